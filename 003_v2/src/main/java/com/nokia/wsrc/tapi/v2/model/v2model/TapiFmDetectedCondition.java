package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonDc;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Set of attributes of the fault detection system and its source, as reported when an AlarmDetectionNotification is emitted.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmDetectedCondition   {
  /**
   * With NON_EMPTY on the class, each null field below is left out of the JSON, and so is each
   * empty string. Such a field comes back as null when the JSON is read.
   */
  @JsonProperty("simple-detector")
  private TapiFmSimpleDetector simpleDetector = null;

  @JsonProperty("detector-info")
  private TapiFmDetectorInfo detectorInfo = null;

  /**
   * Set when the condition name alone does not single out the detector. For example, two
   * monitoring layers on the same CEP can report the same condition.
   */
  @JsonProperty("detected-condition-qualifier")
  private String detectedConditionQualifier = null;

  /**
   * A plain string reference to an OamJob. Its format is not checked here.
   */
  @JsonProperty("oam-job")
  private String oamJob = null;

  @JsonProperty("detected-condition-name")
  private TapiCommonDc detectedConditionName = null;

  /**
   * The native name and info are kept exactly as the source reports them. This class does not map
   * them to detectedConditionName.
   */
  @JsonProperty("detected-condition-native-name")
  private String detectedConditionNativeName = null;

  @JsonProperty("detected-condition-native-info")
  private String detectedConditionNativeInfo = null;

  @JsonProperty("pm-metric-info")
  private TapiFmPmMetricInfo pmMetricInfo = null;

  /**
   * The fluent setters store the given reference and return this so calls can be chained. Each one
   * has the same effect as the matching set method.
   */
  public TapiFmDetectedCondition simpleDetector(TapiFmSimpleDetector simpleDetector) {
    this.simpleDetector = simpleDetector;
    return this;
  }

  /**
   * Get simpleDetector
   * @return simpleDetector
  */
  @Schema(description = "")

  @Valid

  public TapiFmSimpleDetector getSimpleDetector() {
    return simpleDetector;
  }

  public void setSimpleDetector(TapiFmSimpleDetector simpleDetector) {
    this.simpleDetector = simpleDetector;
  }

  public TapiFmDetectedCondition detectorInfo(TapiFmDetectorInfo detectorInfo) {
    this.detectorInfo = detectorInfo;
    return this;
  }

  /**
   * Get detectorInfo
   * @return detectorInfo
  */
  @Schema(description = "")

  @Valid

  public TapiFmDetectorInfo getDetectorInfo() {
    return detectorInfo;
  }

  public void setDetectorInfo(TapiFmDetectorInfo detectorInfo) {
    this.detectorInfo = detectorInfo;
  }

  public TapiFmDetectedCondition detectedConditionQualifier(String detectedConditionQualifier) {
    this.detectedConditionQualifier = detectedConditionQualifier;
    return this;
  }

  /**
   * Further information necessary to precisely/uniquely/unambiguously identify the Condition Detector.
                             For Equipment and Processing Alarm Category, e.g. the local id of the ActualNonFieldReplaceableModule which identifies exact alarm source.
                             For Environment Alarm Category, e.g. on the same Device instance may appear more Environmental alarm notifications with same Alarn Name.
                             For Connectivity Alarm Category in case that same CEP instance includes e.g. both OTS and OMS monitoring layers.
   * @return detectedConditionQualifier
  */
  @Schema(description = "Further information necessary to precisely/uniquely/unambiguously identify the Condition Detector.                  For Equipment and Processing Alarm Category, e.g. the local id of the ActualNonFieldReplaceableModule which identifies exact alarm source.                  For Environment Alarm Category, e.g. on the same Device instance may appear more Environmental alarm notifications with same Alarn Name.                  For Connectivity Alarm Category in case that same CEP instance includes e.g. both OTS and OMS monitoring layers.")


  public String getDetectedConditionQualifier() {
    return detectedConditionQualifier;
  }

  public void setDetectedConditionQualifier(String detectedConditionQualifier) {
    this.detectedConditionQualifier = detectedConditionQualifier;
  }

  public TapiFmDetectedCondition oamJob(String oamJob) {
    this.oamJob = oamJob;
    return this;
  }

  /**
   * Reference to the OamJob instance for which the Condition detection has been configured, e.g. configuration of PM metrics and threshold values and/or of the (alarm) Conditions.
                             The reference is defined as simple UUID because TapiFm does not import TapiOam.
                             MEF 35.1: Identification of the PM Session for which the TCA Function was configured.
   * @return oamJob
  */
  @Schema(description = "Reference to the OamJob instance for which the Condition detection has been configured, e.g. configuration of PM metrics and threshold values and/or of the (alarm) Conditions.                  The reference is defined as simple UUID because TapiFm does not import TapiOam.                  MEF 35.1: Identification of the PM Session for which the TCA Function was configured.")


  public String getOamJob() {
    return oamJob;
  }

  public void setOamJob(String oamJob) {
    this.oamJob = oamJob;
  }

  public TapiFmDetectedCondition detectedConditionName(TapiCommonDc detectedConditionName) {
    this.detectedConditionName = detectedConditionName;
    return this;
  }

  /**
   * The name of the Condition, e.g. an alarm probable cause or the PM metric name which threshold crossing alert refers to.
                             ITU-T probable cause of the failure (detected fault).
                             G.806:
                             - fault: A fault is the inability of a function to perform a required action. This does not include an inability due to preventive maintenance, lack of external resources or planned actions.
                             - fault cause: A single disturbance or fault may lead to the detection of multiple defects.
                             - defect: The density of anomalies has reached a level where the ability to perform a required function has been interrupted.
                             Defects are used as input for performance monitoring, the control of consequent actions and for the determination of fault causes.
                             A fault cause is the result of a correlation process which is intended to identify the defect that is representative of the disturbance or fault that is causing the problem.
                             - failure: The fault cause persisted long enough to consider the ability of an item to perform a required function to be terminated. The item may be considered as failed; a fault has now been detected.
                             - alarm: A human-observable indication that draws attention to a failure (detected fault) usually giving an indication of the severity of the fault.
   * @return detectedConditionName
  */
  @Schema(description = "The name of the Condition, e.g. an alarm probable cause or the PM metric name which threshold crossing alert refers to.                  ITU-T probable cause of the failure (detected fault).                  G.806:                  - fault: A fault is the inability of a function to perform a required action. This does not include an inability due to preventive maintenance, lack of external resources or planned actions.                  - fault cause: A single disturbance or fault may lead to the detection of multiple defects.                  - defect: The density of anomalies has reached a level where the ability to perform a required function has been interrupted.                  Defects are used as input for performance monitoring, the control of consequent actions and for the determination of fault causes.                  A fault cause is the result of a correlation process which is intended to identify the defect that is representative of the disturbance or fault that is causing the problem.                  - failure: The fault cause persisted long enough to consider the ability of an item to perform a required function to be terminated. The item may be considered as failed; a fault has now been detected.                  - alarm: A human-observable indication that draws attention to a failure (detected fault) usually giving an indication of the severity of the fault.")

  public TapiCommonDc getDetectedConditionName() {
    return detectedConditionName;
  }

  public void setDetectedConditionName(TapiCommonDc detectedConditionName) {
    this.detectedConditionName = detectedConditionName;
  }

  public TapiFmDetectedCondition detectedConditionNativeName(String detectedConditionNativeName) {
    this.detectedConditionNativeName = detectedConditionNativeName;
    return this;
  }

  /**
   * The name used for the Condition by the source of the information.
   * @return detectedConditionNativeName
  */
  @Schema(description = "The name used for the Condition by the source of the information.")


  public String getDetectedConditionNativeName() {
    return detectedConditionNativeName;
  }

  public void setDetectedConditionNativeName(String detectedConditionNativeName) {
    this.detectedConditionNativeName = detectedConditionNativeName;
  }

  public TapiFmDetectedCondition detectedConditionNativeInfo(String detectedConditionNativeInfo) {
    this.detectedConditionNativeInfo = detectedConditionNativeInfo;
    return this;
  }

  /**
   * Additional info of the Condition provided by the source of the information.
   * @return detectedConditionNativeInfo
  */
  @Schema(description = "Additional info of the Condition provided by the source of the information.")


  public String getDetectedConditionNativeInfo() {
    return detectedConditionNativeInfo;
  }

  public void setDetectedConditionNativeInfo(String detectedConditionNativeInfo) {
    this.detectedConditionNativeInfo = detectedConditionNativeInfo;
  }

  public TapiFmDetectedCondition pmMetricInfo(TapiFmPmMetricInfo pmMetricInfo) {
    this.pmMetricInfo = pmMetricInfo;
    return this;
  }

  /**
   * Get pmMetricInfo
   * @return pmMetricInfo
  */
  @Schema(description = "")

  @Valid

  public TapiFmPmMetricInfo getPmMetricInfo() {
    return pmMetricInfo;
  }

  public void setPmMetricInfo(TapiFmPmMetricInfo pmMetricInfo) {
    this.pmMetricInfo = pmMetricInfo;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmDetectedCondition tapiFmDetectedCondition = (TapiFmDetectedCondition) o;
    // Equal only when all eight fields are equal. Nested objects are compared with their own
    // equals. No parent fields take part, since this class extends nothing.
    return Objects.equals(this.simpleDetector, tapiFmDetectedCondition.simpleDetector) &&
        Objects.equals(this.detectorInfo, tapiFmDetectedCondition.detectorInfo) &&
        Objects.equals(this.detectedConditionQualifier, tapiFmDetectedCondition.detectedConditionQualifier) &&
        Objects.equals(this.oamJob, tapiFmDetectedCondition.oamJob) &&
        Objects.equals(this.detectedConditionName, tapiFmDetectedCondition.detectedConditionName) &&
        Objects.equals(this.detectedConditionNativeName, tapiFmDetectedCondition.detectedConditionNativeName) &&
        Objects.equals(this.detectedConditionNativeInfo, tapiFmDetectedCondition.detectedConditionNativeInfo) &&
        Objects.equals(this.pmMetricInfo, tapiFmDetectedCondition.pmMetricInfo);
  }

  @Override
  public int hashCode() {
    // Uses the same eight fields as equals, so hash codes stay consistent with it.
    return Objects.hash(simpleDetector, detectorInfo, detectedConditionQualifier, oamJob, detectedConditionName, detectedConditionNativeName, detectedConditionNativeInfo, pmMetricInfo);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiFmDetectedCondition {\n");
    
    // Nested objects print through their own toString and are indented one level by
    // toIndentedString.
    sb.append("    simpleDetector: ").append(toIndentedString(simpleDetector)).append("\n");
    sb.append("    detectorInfo: ").append(toIndentedString(detectorInfo)).append("\n");
    sb.append("    detectedConditionQualifier: ").append(toIndentedString(detectedConditionQualifier)).append("\n");
    sb.append("    oamJob: ").append(toIndentedString(oamJob)).append("\n");
    sb.append("    detectedConditionName: ").append(toIndentedString(detectedConditionName)).append("\n");
    sb.append("    detectedConditionNativeName: ").append(toIndentedString(detectedConditionNativeName)).append("\n");
    sb.append("    detectedConditionNativeInfo: ").append(toIndentedString(detectedConditionNativeInfo)).append("\n");
    sb.append("    pmMetricInfo: ").append(toIndentedString(pmMetricInfo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // For example, a nested value that prints as "class X {\n    a: 1\n}" appears as "class X {\n
    // a: 1\n    }", so its closing brace lines up with the label.
    return o.toString().replace("\n", "\n    ");
  }
}
