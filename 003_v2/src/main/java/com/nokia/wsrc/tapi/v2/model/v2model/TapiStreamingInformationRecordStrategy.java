package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * TapiStreamingInformationRecordStrategy
 */
@Validated


public class TapiStreamingInformationRecordStrategy   {
  /**
   * Unlike the null defaults elsewhere, these fields start with fixed constant strings. A property
   * missing from incoming JSON keeps its default, while an explicit JSON null replaces it with
   * null.
   */
  @JsonProperty("record-suppression")
  private String recordSuppression = "RECORD_SUPPRESSION_NO_SUPPRESSION";

  @JsonProperty("allowed-dither-from-value-expectation")
  private String allowedDitherFromValueExpectation = "VALUE_EXPECTATION_DITHER_NO_DITHER";

  @JsonProperty("value-expectation")
  private String valueExpectation = "VALUE_EXPECTATION_NO_EXPECTATION";

  /**
   * Any string is accepted. Nothing here checks the value against the constant names used as
   * defaults.
   */
  public TapiStreamingInformationRecordStrategy recordSuppression(String recordSuppression) {
    this.recordSuppression = recordSuppression;
    return this;
  }

  /**
   * Indicates whether records are suppressed and if so, what the suppression strategy is. 
                 CONDITION: Mandatory where not default.
   * @return recordSuppression
  **/
  @Schema(description = "Indicates whether records are suppressed and if so, what the suppression strategy is.                  CONDITION: Mandatory where not default.")
  
    public String getRecordSuppression() {
    return recordSuppression;
  }

  public void setRecordSuppression(String recordSuppression) {
    this.recordSuppression = recordSuppression;
  }

  public TapiStreamingInformationRecordStrategy allowedDitherFromValueExpectation(String allowedDitherFromValueExpectation) {
    this.allowedDitherFromValueExpectation = allowedDitherFromValueExpectation;
    return this;
  }

  /**
   * Defines the dither in an expected value that is allowed for the value to still be considered as expected. 
                 CONDITION: Mandatory where not default.
   * @return allowedDitherFromValueExpectation
  **/
  @Schema(description = "Defines the dither in an expected value that is allowed for the value to still be considered as expected.                  CONDITION: Mandatory where not default.")
  
    public String getAllowedDitherFromValueExpectation() {
    return allowedDitherFromValueExpectation;
  }

  public void setAllowedDitherFromValueExpectation(String allowedDitherFromValueExpectation) {
    this.allowedDitherFromValueExpectation = allowedDitherFromValueExpectation;
  }

  public TapiStreamingInformationRecordStrategy valueExpectation(String valueExpectation) {
    this.valueExpectation = valueExpectation;
    return this;
  }

  /**
   * Where there is record suppression this indicates what the relevant expected value is. 
                 If the value is as expected the record will be suppressed. 
                 CONDITION: Mandatory where not default.
   * @return valueExpectation
  **/
  @Schema(description = "Where there is record suppression this indicates what the relevant expected value is.                  If the value is as expected the record will be suppressed.                  CONDITION: Mandatory where not default.")
  
    public String getValueExpectation() {
    return valueExpectation;
  }

  public void setValueExpectation(String valueExpectation) {
    this.valueExpectation = valueExpectation;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so a subclass instance never equals this type even when all fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiStreamingInformationRecordStrategy tapiStreamingInformationRecordStrategy = (TapiStreamingInformationRecordStrategy) o;
    // The defaults take part in the comparison. An instance built with no setters equals one
    // explicitly set to the same three default strings.
    return Objects.equals(this.recordSuppression, tapiStreamingInformationRecordStrategy.recordSuppression) &&
        Objects.equals(this.allowedDitherFromValueExpectation, tapiStreamingInformationRecordStrategy.allowedDitherFromValueExpectation) &&
        Objects.equals(this.valueExpectation, tapiStreamingInformationRecordStrategy.valueExpectation);
  }

  @Override
  public int hashCode() {
    // This hashes exactly the fields equals compares, which equal objects need in order to hash
    // alike.
    return Objects.hash(recordSuppression, allowedDitherFromValueExpectation, valueExpectation);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiStreamingInformationRecordStrategy {\n");
    
    sb.append("    recordSuppression: ").append(toIndentedString(recordSuppression)).append("\n");
    sb.append("    allowedDitherFromValueExpectation: ").append(toIndentedString(allowedDitherFromValueExpectation)).append("\n");
    sb.append("    valueExpectation: ").append(toIndentedString(valueExpectation)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as "null", which is possible after an explicit null overrides a default.
    if (o == null) {
      return "null";
    }
    // Example: "x\ny" becomes "x\n    y", keeping multi-line values indented.
    return o.toString().replace("\n", "\n    ");
  }
}
