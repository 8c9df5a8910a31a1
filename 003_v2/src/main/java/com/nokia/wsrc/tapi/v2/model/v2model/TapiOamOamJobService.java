/*
 * Holds one OAM job as a mutable bean that Jackson maps to and from JSON under the hyphenated keys
 * on its fields, adding job-specific data to what TapiCommonGlobalClass contributes. Callers build
 * it either through the chainable methods, which set a field and return the same instance, or
 * through plain setters. The add...Item methods grow the four list fields and create each list on
 * first use. Every field starts as null. equals, hashCode and toString fold in the superclass
 * result alongside all nine fields, so two jobs match only when both their own fields and the
 * inherited part agree.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * TapiOamOamJobService
 */
@Validated

public class TapiOamOamJobService extends TapiCommonGlobalClass {
  @JsonProperty("schedule")
  private TapiCommonTimeRange schedule = null;

  @JsonProperty("pm-parameter-config")
  @Valid
  private List<TapiOamPmParameterConfig> pmParameterConfig = null;

  @JsonProperty("profile")
  private TapiCommonProfileRef profile = null;

  @JsonProperty("connection")
  @Valid
  private List<TapiConnectivityConnectionRef> connection = null;

  @JsonProperty("oam-service-point")
  @Valid
  private List<TapiOamOamServicePoint> oamServicePoint = null;

  @JsonProperty("oam-service")
  private TapiOamOamServiceRef oamService = null;

  /**
   * Kept as a free-form string: no check limits it to particular job types, so any value, null
   * included, is stored and compared exactly as given.
   */
  @JsonProperty("oam-job-type")
  private String oamJobType = null;

  @JsonProperty("oam-job-descriptor")
  private TapiOamOamJobDescriptorRef oamJobDescriptor = null;

  @JsonProperty("connection-end-point")
  @Valid
  private List<TapiConnectivityConnectionEndPointRef> connectionEndPoint = null;

  /**
   * Chainable form of setSchedule. It stores the reference and returns this, so new
   * TapiOamOamJobService().schedule(r).oamJobType("x") builds the object in one expression.
   */
  public TapiOamOamJobService schedule(TapiCommonTimeRange schedule) {
    this.schedule = schedule;
    return this;
  }

  /**
   * Get schedule
   * @return schedule
   **/
  @Schema(description = "")
  
    @Valid
    public TapiCommonTimeRange getSchedule() {
    return schedule;
  }

  public void setSchedule(TapiCommonTimeRange schedule) {
    this.schedule = schedule;
  }

  /**
   * Stores the caller's list itself rather than a copy, so later addPmParameterConfigItem calls
   * append to that same list and the caller sees them. A list from List.of would make those calls
   * throw UnsupportedOperationException.
   */
  public TapiOamOamJobService pmParameterConfig(List<TapiOamPmParameterConfig> pmParameterConfig) {
    this.pmParameterConfig = pmParameterConfig;
    return this;
  }

  /**
   * Creates an ArrayList only while the field is still null, so the first call on a fresh object
   * yields a one-element list. Null items are accepted and stored like any other.
   */
  public TapiOamOamJobService addPmParameterConfigItem(TapiOamPmParameterConfig pmParameterConfigItem) {
    if (this.pmParameterConfig == null) {
      this.pmParameterConfig = new ArrayList<>();
    }
    this.pmParameterConfig.add(pmParameterConfigItem);
    return this;
  }

  /**
   * Get pmParameterConfig
   * @return pmParameterConfig
   **/
  @Schema(description = "none")
  
    @Valid
    public List<TapiOamPmParameterConfig> getPmParameterConfig() {
    // Returns the live internal list, or null if none was ever set or added. Changes made through
    // it alter this object and its hashCode.
    return pmParameterConfig;
  }

  public void setPmParameterConfig(List<TapiOamPmParameterConfig> pmParameterConfig) {
    this.pmParameterConfig = pmParameterConfig;
  }

  public TapiOamOamJobService profile(TapiCommonProfileRef profile) {
    this.profile = profile;
    return this;
  }

  /**
   * Get profile
   * @return profile
   **/
  @Schema(description = "")
  
    @Valid
    public TapiCommonProfileRef getProfile() {
    return profile;
  }

  public void setProfile(TapiCommonProfileRef profile) {
    this.profile = profile;
  }

  public TapiOamOamJobService connection(List<TapiConnectivityConnectionRef> connection) {
    this.connection = connection;
    return this;
  }

  /**
   * Uses the same lazy creation as the other add methods: with connection null, two calls leave a
   * two-element ArrayList in call order.
   */
  public TapiOamOamJobService addConnectionItem(TapiConnectivityConnectionRef connectionItem) {
    if (this.connection == null) {
      this.connection = new ArrayList<>();
    }
    this.connection.add(connectionItem);
    return this;
  }

  /**
   * Get connection
   * @return connection
   **/
  @Schema(description = "none")
  
    @Valid
    public List<TapiConnectivityConnectionRef> getConnection() {
    // Callers must handle null here, since the list exists only after connection(...),
    // setConnection or addConnectionItem.
    return connection;
  }

  public void setConnection(List<TapiConnectivityConnectionRef> connection) {
    this.connection = connection;
  }

  public TapiOamOamJobService oamServicePoint(List<TapiOamOamServicePoint> oamServicePoint) {
    this.oamServicePoint = oamServicePoint;
    return this;
  }

  public TapiOamOamJobService addOamServicePointItem(TapiOamOamServicePoint oamServicePointItem) {
    if (this.oamServicePoint == null) {
      this.oamServicePoint = new ArrayList<>();
    }
    this.oamServicePoint.add(oamServicePointItem);
    return this;
  }

  /**
   * Get oamServicePoint
   * @return oamServicePoint
   **/
  @Schema(description = "none")
  
    @Valid
    public List<TapiOamOamServicePoint> getOamServicePoint() {
    return oamServicePoint;
  }

  public void setOamServicePoint(List<TapiOamOamServicePoint> oamServicePoint) {
    this.oamServicePoint = oamServicePoint;
  }

  public TapiOamOamJobService oamService(TapiOamOamServiceRef oamService) {
    this.oamService = oamService;
    return this;
  }

  /**
   * Get oamService
   * @return oamService
   **/
  @Schema(description = "")
  
    @Valid
    public TapiOamOamServiceRef getOamService() {
    return oamService;
  }

  public void setOamService(TapiOamOamServiceRef oamService) {
    this.oamService = oamService;
  }

  public TapiOamOamJobService oamJobType(String oamJobType) {
    this.oamJobType = oamJobType;
    return this;
  }

  /**
   * The OamJob type.
   * @return oamJobType
   **/
  @Schema(description = "The OamJob type.")
  
    public String getOamJobType() {
    return oamJobType;
  }

  public void setOamJobType(String oamJobType) {
    this.oamJobType = oamJobType;
  }

  public TapiOamOamJobService oamJobDescriptor(TapiOamOamJobDescriptorRef oamJobDescriptor) {
    this.oamJobDescriptor = oamJobDescriptor;
    return this;
  }

  /**
   * Get oamJobDescriptor
   * @return oamJobDescriptor
   **/
  @Schema(description = "")
  
    @Valid
    public TapiOamOamJobDescriptorRef getOamJobDescriptor() {
    return oamJobDescriptor;
  }

  public void setOamJobDescriptor(TapiOamOamJobDescriptorRef oamJobDescriptor) {
    this.oamJobDescriptor = oamJobDescriptor;
  }

  public TapiOamOamJobService connectionEndPoint(List<TapiConnectivityConnectionEndPointRef> connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
    return this;
  }

  public TapiOamOamJobService addConnectionEndPointItem(TapiConnectivityConnectionEndPointRef connectionEndPointItem) {
    if (this.connectionEndPoint == null) {
      this.connectionEndPoint = new ArrayList<>();
    }
    this.connectionEndPoint.add(connectionEndPointItem);
    return this;
  }

  /**
   * Get connectionEndPoint
   * @return connectionEndPoint
   **/
  @Schema(description = "none")
  
    @Valid
    public List<TapiConnectivityConnectionEndPointRef> getConnectionEndPoint() {
    return connectionEndPoint;
  }

  public void setConnectionEndPoint(List<TapiConnectivityConnectionEndPointRef> connectionEndPoint) {
    this.connectionEndPoint = connectionEndPoint;
  }

  /**
   * Compares by exact runtime class, so an instance of a subclass never equals a plain
   * TapiOamOamJobService even when all fields are identical.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiOamOamJobService tapiOamOamJobService = (TapiOamOamJobService) o;
    // The field checks run first and super.equals(o) runs last, so the inherited comparison is
    // reached only when all nine local fields match. A null list and an empty list differ here, so
    // an object whose connection is an empty ArrayList is not equal to one whose connection is
    // null.
    return Objects.equals(this.schedule, tapiOamOamJobService.schedule) &&
        Objects.equals(this.pmParameterConfig, tapiOamOamJobService.pmParameterConfig) &&
        Objects.equals(this.profile, tapiOamOamJobService.profile) &&
        Objects.equals(this.connection, tapiOamOamJobService.connection) &&
        Objects.equals(this.oamServicePoint, tapiOamOamJobService.oamServicePoint) &&
        Objects.equals(this.oamService, tapiOamOamJobService.oamService) &&
        Objects.equals(this.oamJobType, tapiOamOamJobService.oamJobType) &&
        Objects.equals(this.oamJobDescriptor, tapiOamOamJobService.oamJobDescriptor) &&
        Objects.equals(this.connectionEndPoint, tapiOamOamJobService.connectionEndPoint) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields plus super.hashCode(), which keeps hashCode consistent with
    // equals. Lists hash by content, so changing a list held by an object already stored in a
    // HashSet changes its hash and leaves it unreachable there.
    return Objects.hash(schedule, pmParameterConfig, profile, connection, oamServicePoint, oamService, oamJobType, oamJobDescriptor, connectionEndPoint, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiOamOamJobService {\n");
    // The superclass text comes first, on its own indented line with no label. Its inner line
    // breaks are indented so nested output stays aligned.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    schedule: ").append(toIndentedString(schedule)).append("\n");
    sb.append("    pmParameterConfig: ").append(toIndentedString(pmParameterConfig)).append("\n");
    sb.append("    profile: ").append(toIndentedString(profile)).append("\n");
    sb.append("    connection: ").append(toIndentedString(connection)).append("\n");
    sb.append("    oamServicePoint: ").append(toIndentedString(oamServicePoint)).append("\n");
    sb.append("    oamService: ").append(toIndentedString(oamService)).append("\n");
    sb.append("    oamJobType: ").append(toIndentedString(oamJobType)).append("\n");
    sb.append("    oamJobDescriptor: ").append(toIndentedString(oamJobDescriptor)).append("\n");
    sb.append("    connectionEndPoint: ").append(toIndentedString(connectionEndPoint)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null fields print as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, so "a\nb" becomes "a\n    b" and
    // multi-line nested output stays under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
