/*
 * Holds the settings and state for one ODU termination and client adaptation as a JSON-bound bean.
 * Jackson maps each hyphenated property name to a field, Bean Validation walks into the nested
 * objects marked @Valid, and the Schema annotations describe the getters for the API model. Every
 * property has a chaining method that returns this, a getter and a plain setter, and all three
 * read or write the same field with no checks. The two list properties also have add methods that
 * create the list on first use. equals, hashCode and toString each cover all nine fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * With NON_EMPTY inclusion, null fields and empty lists are left out of the serialized JSON. A
 * fresh instance has only autoPayloadType and numberOfOduC set to non-null values.
 */
@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)


public class TapiDigitalOtnOduTerminationAndClientAdaptationPac   {
  @JsonProperty("odu-tcm-mep")
  @Valid
  private List<TapiDigitalOtnOduTcmMep> oduTcmMep = null;

  /**
   * Entries are stored as given, and an ArrayList does not reject repeats, so duplicate slot
   * numbers passed in are kept.
   */
  @JsonProperty("odu-cn-effective-time-slot-list")
  @Valid
  private List<Integer> oduCnEffectiveTimeSlotList = null;

  @JsonProperty("accepted-payload-type")
  private TapiDigitalOtnOduPayloadType acceptedPayloadType = null;

  @JsonProperty("odu-mep")
  private TapiDigitalOtnOduMep oduMep = null;

  @JsonProperty("opu-tributary-slot-size")
  private TapiDigitalOtnOduSlotSize opuTributarySlotSize = null;

  @JsonProperty("configured-mapping-type")
  private TapiDigitalOtnMappingType configuredMappingType = null;

  /**
   * Starts as false rather than null, so a new instance reports false until it is changed. The
   * Boolean wrapper type still lets it be set to null.
   */
  @JsonProperty("auto-payload-type")
  private Boolean autoPayloadType = false;

  /**
   * Starts at 1, not null. No range is enforced, so zero, negative numbers or null are stored as
   * given.
   */
  @JsonProperty("number-of-odu-c")
  private Integer numberOfOduC = 1;

  /**
   * A plain string rather than an enum, so any text is accepted as is.
   */
  @JsonProperty("configured-client-type")
  private String configuredClientType = null;

  /**
   * Replaces the whole list with the caller's reference rather than a copy, so later changes made
   * through either side are seen by both. It returns this so calls can chain, e.g. new
   * TapiDigitalOtnOduTerminationAndClientAdaptationPac().oduTcmMep(list).numberOfOduC(2).
   */
  public TapiDigitalOtnOduTerminationAndClientAdaptationPac oduTcmMep(List<TapiDigitalOtnOduTcmMep> oduTcmMep) {
    this.oduTcmMep = oduTcmMep;
    return this;
  }

  /**
   * Appends one element, creating an ArrayList first when the field is null. After oduTcmMep(list)
   * has been called, the element goes into that caller's list instead.
   */
  public TapiDigitalOtnOduTerminationAndClientAdaptationPac addOduTcmMepItem(TapiDigitalOtnOduTcmMep oduTcmMepItem) {
    if (this.oduTcmMep == null) {
      this.oduTcmMep = new ArrayList<TapiDigitalOtnOduTcmMep>();
    }
    this.oduTcmMep.add(oduTcmMepItem);
    return this;
  }

  @Schema(description = "none")
      @Valid
  public List<TapiDigitalOtnOduTcmMep> getOduTcmMep() {
    return oduTcmMep;
  }

  public void setOduTcmMep(List<TapiDigitalOtnOduTcmMep> oduTcmMep) {
    this.oduTcmMep = oduTcmMep;
  }

  public TapiDigitalOtnOduTerminationAndClientAdaptationPac oduCnEffectiveTimeSlotList(List<Integer> oduCnEffectiveTimeSlotList) {
    this.oduCnEffectiveTimeSlotList = oduCnEffectiveTimeSlotList;
    return this;
  }

  /**
   * Null items are accepted and stored. For example, adding 2 and then 3 to a fresh instance gives
   * [2, 3] in insertion order.
   */
  public TapiDigitalOtnOduTerminationAndClientAdaptationPac addOduCnEffectiveTimeSlotListItem(Integer oduCnEffectiveTimeSlotListItem) {
    if (this.oduCnEffectiveTimeSlotList == null) {
      this.oduCnEffectiveTimeSlotList = new ArrayList<Integer>();
    }
    this.oduCnEffectiveTimeSlotList.add(oduCnEffectiveTimeSlotListItem);
    return this;
  }

   /**
   * This attribute contains a set of distinct (i.e. unique) integers (e.g. 2, 3, 5, 9, 15, 34 representing the tributary slots TS#1.2, TS#1.3, TS#1.5, TS#1.9, TS#1.15, and TS#2.14)                  which represents the list of effective time slots which are available for carrying ODUk clients.                  Each entry in the list is an integer value (P) representing the time slot name TS#A.B (see ITU-T Recommendation G.709 (v5) Clause 20.1).                  The mapping between P and A &amp; B is: A &#x3D; [P/20] + 1; B &#x3D; P - (P/20]*20; where the sqaure bracket represents the whole integer.
   * @return oduCnEffectiveTimeSlotList
  **/
  @Schema(description = "This attribute contains a set of distinct (i.e. unique) integers (e.g. 2, 3, 5, 9, 15, 34 representing the tributary slots TS#1.2, TS#1.3, TS#1.5, TS#1.9, TS#1.15, and TS#2.14)                  which represents the list of effective time slots which are available for carrying ODUk clients.                  Each entry in the list is an integer value (P) representing the time slot name TS#A.B (see ITU-T Recommendation G.709 (v5) Clause 20.1).                  The mapping between P and A & B is: A = [P/20] + 1; B = P - (P/20]*20; where the sqaure bracket represents the whole integer.")
  public List<Integer> getOduCnEffectiveTimeSlotList() {
    return oduCnEffectiveTimeSlotList;
  }

  public void setOduCnEffectiveTimeSlotList(List<Integer> oduCnEffectiveTimeSlotList) {
    this.oduCnEffectiveTimeSlotList = oduCnEffectiveTimeSlotList;
  }

  public TapiDigitalOtnOduTerminationAndClientAdaptationPac acceptedPayloadType(TapiDigitalOtnOduPayloadType acceptedPayloadType) {
    this.acceptedPayloadType = acceptedPayloadType;
    return this;
  }

   /**
   * Get acceptedPayloadType
   * @return acceptedPayloadType
  **/
  @Schema(description = "")
      @Valid
  public TapiDigitalOtnOduPayloadType getAcceptedPayloadType() {
    return acceptedPayloadType;
  }

  public void setAcceptedPayloadType(TapiDigitalOtnOduPayloadType acceptedPayloadType) {
    this.acceptedPayloadType = acceptedPayloadType;
  }

  public TapiDigitalOtnOduTerminationAndClientAdaptationPac oduMep(TapiDigitalOtnOduMep oduMep) {
    this.oduMep = oduMep;
    return this;
  }

   /**
   * Get oduMep
   * @return oduMep
  **/
  @Schema(description = "")
      @Valid
  public TapiDigitalOtnOduMep getOduMep() {
    return oduMep;
  }

  public void setOduMep(TapiDigitalOtnOduMep oduMep) {
    this.oduMep = oduMep;
  }

  public TapiDigitalOtnOduTerminationAndClientAdaptationPac opuTributarySlotSize(TapiDigitalOtnOduSlotSize opuTributarySlotSize) {
    this.opuTributarySlotSize = opuTributarySlotSize;
    return this;
  }

   /**
   * Get opuTributarySlotSize
   * @return opuTributarySlotSize
  **/
  @Schema(description = "")
      @Valid
  public TapiDigitalOtnOduSlotSize getOpuTributarySlotSize() {
    return opuTributarySlotSize;
  }

  public void setOpuTributarySlotSize(TapiDigitalOtnOduSlotSize opuTributarySlotSize) {
    this.opuTributarySlotSize = opuTributarySlotSize;
  }

  public TapiDigitalOtnOduTerminationAndClientAdaptationPac configuredMappingType(TapiDigitalOtnMappingType configuredMappingType) {
    this.configuredMappingType = configuredMappingType;
    return this;
  }

   /**
   * Get configuredMappingType
   * @return configuredMappingType
  **/
  @Schema(description = "")
      @Valid
  public TapiDigitalOtnMappingType getConfiguredMappingType() {
    return configuredMappingType;
  }

  public void setConfiguredMappingType(TapiDigitalOtnMappingType configuredMappingType) {
    this.configuredMappingType = configuredMappingType;
  }

  public TapiDigitalOtnOduTerminationAndClientAdaptationPac autoPayloadType(Boolean autoPayloadType) {
    this.autoPayloadType = autoPayloadType;
    return this;
  }

   /**
   * This attribute is applicable when the ODU CTP object instance represents a lower order ODU CTP Source at the client layer of the ODUP/ODUj-21 adaptation function. The value of true of this attribute configures that the adaptation source function shall fall back to the payload type PT&#x3D;20 if the conditions specified in 14.3.10.1/G.798 are satisfied. 
   * @return autoPayloadType
  **/
  @Schema(description = "This attribute is applicable when the ODU CTP object instance represents a lower order ODU CTP Source at the client layer of the ODUP/ODUj-21 adaptation function. The value of true of this attribute configures that the adaptation source function shall fall back to the payload type PT=20 if the conditions specified in 14.3.10.1/G.798 are satisfied. ")
  public Boolean isAutoPayloadType() {
    // Returns the wrapper, so a caller unboxing it to boolean gets a NullPointerException after
    // setAutoPayloadType(null).
    return autoPayloadType;
  }

  public void setAutoPayloadType(Boolean autoPayloadType) {
    this.autoPayloadType = autoPayloadType;
  }

  public TapiDigitalOtnOduTerminationAndClientAdaptationPac numberOfOduC(Integer numberOfOduC) {
    this.numberOfOduC = numberOfOduC;
    return this;
  }

  @Schema(description = "none")
  public Integer getNumberOfOduC() {
    return numberOfOduC;
  }

  public void setNumberOfOduC(Integer numberOfOduC) {
    this.numberOfOduC = numberOfOduC;
  }

  public TapiDigitalOtnOduTerminationAndClientAdaptationPac configuredClientType(String configuredClientType) {
    this.configuredClientType = configuredClientType;
    return this;
  }

   /**
   * This attribute configures the type of the client CTP of the server ODU TTP.
   * @return configuredClientType
  **/
  @Schema(description = "This attribute configures the type of the client CTP of the server ODU TTP.")
  public String getConfiguredClientType() {
    return configuredClientType;
  }

  public void setConfiguredClientType(String configuredClientType) {
    this.configuredClientType = configuredClientType;
  }


  /**
   * Two instances are equal only when they are of exactly the same class and all nine fields match
   * through Objects.equals. Lists compare element by element in order, so [2, 3] and [3, 2]
   * differ.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a base instance,
    // even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOduTerminationAndClientAdaptationPac tapiDigitalOtnOduTerminationAndClientAdaptationPac = (TapiDigitalOtnOduTerminationAndClientAdaptationPac) o;
    return Objects.equals(this.oduTcmMep, tapiDigitalOtnOduTerminationAndClientAdaptationPac.oduTcmMep) &&
        Objects.equals(this.oduCnEffectiveTimeSlotList, tapiDigitalOtnOduTerminationAndClientAdaptationPac.oduCnEffectiveTimeSlotList) &&
        Objects.equals(this.acceptedPayloadType, tapiDigitalOtnOduTerminationAndClientAdaptationPac.acceptedPayloadType) &&
        Objects.equals(this.oduMep, tapiDigitalOtnOduTerminationAndClientAdaptationPac.oduMep) &&
        Objects.equals(this.opuTributarySlotSize, tapiDigitalOtnOduTerminationAndClientAdaptationPac.opuTributarySlotSize) &&
        Objects.equals(this.configuredMappingType, tapiDigitalOtnOduTerminationAndClientAdaptationPac.configuredMappingType) &&
        Objects.equals(this.autoPayloadType, tapiDigitalOtnOduTerminationAndClientAdaptationPac.autoPayloadType) &&
        Objects.equals(this.numberOfOduC, tapiDigitalOtnOduTerminationAndClientAdaptationPac.numberOfOduC) &&
        Objects.equals(this.configuredClientType, tapiDigitalOtnOduTerminationAndClientAdaptationPac.configuredClientType);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares, so equal objects get equal hash codes. The
    // lists are hashed by content, so changing a list while this object sits in a hash-based
    // collection changes its hash.
    return Objects.hash(oduTcmMep, oduCnEffectiveTimeSlotList, acceptedPayloadType, oduMep, opuTributarySlotSize, configuredMappingType, autoPayloadType, numberOfOduC, configuredClientType);
  }

  @Override
  public String toString() {
    // Builds a multi-line dump with one indented line per field. Nested objects go through
    // toIndentedString so their own lines sit under this block.
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOduTerminationAndClientAdaptationPac {\n");
    
    sb.append("    oduTcmMep: ").append(toIndentedString(oduTcmMep)).append("\n");
    sb.append("    oduCnEffectiveTimeSlotList: ").append(toIndentedString(oduCnEffectiveTimeSlotList)).append("\n");
    sb.append("    acceptedPayloadType: ").append(toIndentedString(acceptedPayloadType)).append("\n");
    sb.append("    oduMep: ").append(toIndentedString(oduMep)).append("\n");
    sb.append("    opuTributarySlotSize: ").append(toIndentedString(opuTributarySlotSize)).append("\n");
    sb.append("    configuredMappingType: ").append(toIndentedString(configuredMappingType)).append("\n");
    sb.append("    autoPayloadType: ").append(toIndentedString(autoPayloadType)).append("\n");
    sb.append("    numberOfOduC: ").append(toIndentedString(numberOfOduC)).append("\n");
    sb.append("    configuredClientType: ").append(toIndentedString(configuredClientType)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Shifts every line after the first of the nested text right by four spaces. For example,
    // "class A {\n    x: 1\n}" becomes "class A {\n        x: 1\n    }", matching the nesting
    // depth.
    return o.toString().replace("\n", "\n    ");
  }

}
