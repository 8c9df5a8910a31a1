/*
 * Holds the top-level context of the JSON model: eight sub-contexts, each mapped to a
 * module-prefixed JSON key such as tapi-oam:oam-context, two lists for service interface points
 * and profiles, and an is-last-chunk flag. Each field can be set through a plain setter or through
 * a same-named method that returns this, so calls chain, for example new
 * TapiCommonContext().oamContext(o).addProfileItem(p). equals, hashCode and toString combine the
 * ten model fields with the parent class's result. All fields start null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * With NON_EMPTY inclusion, Jackson leaves out of the written JSON every field that is null and
 * every list that is empty, so an unset context adds no key at all.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonContext extends TapiCommonGlobalClass  {
  /**
   * JSON key names carry the module prefix, so input must use
   * tapi-connectivity:connectivity-context rather than connectivity-context for the value to land
   * here.
   */
  @JsonProperty("tapi-connectivity:connectivity-context")
  private TapiConnectivityContextConnectivityContext connectivityContext = null;

  @JsonProperty("tapi-equipment:physical-context")
  private TapiEquipmentPhysicalContext physicalContext = null;

  @JsonProperty("tapi-notification:notification-context")
  private TapiNotificationNotificationContext notificationContext = null;

  @JsonProperty("tapi-oam:oam-context")
  private TapiOamContextOamContext oamContext = null;

  @JsonProperty("tapi-path-computation:path-computation-context")
  private TapiPathComputationPathComputationContext pathComputationContext = null;

  @JsonProperty("tapi-streaming:stream-context")
  private TapiStreamingContextStreamContext streamContext = null;

  @JsonProperty("tapi-streaming:stream-admin-context")
  private TapiStreamingStreamAdminContext streamAdminContext = null;

  @JsonProperty("tapi-topology:topology-context")
  private TapiTopologyTopologyContext topologyContext = null;

  @JsonProperty("service-interface-point")
  @Valid
  private List<TapiCommonContextServiceInterfacePoint> serviceInterfacePoint = null;

  @JsonProperty("profile")
  @Valid
  private List<TapiCommonContextProfile> profile = null;

  /**
   * Read and written as is-last-chunk but left out of equals, hashCode and toString, so two
   * contexts that differ only here compare equal and print the same.
   */
  @JsonProperty("is-last-chunk")
  @Valid
  private Boolean isLastChunk;

  /**
   * Fluent setter: it stores the value and returns this same instance, not a copy, so calls can be
   * chained.
   */
  public TapiCommonContext connectivityContext(TapiConnectivityContextConnectivityContext connectivityContext) {
    this.connectivityContext = connectivityContext;
    return this;
  }
  
  /**
   * CLASS_HEADER and CLASS_FOOTER open and close the text that toString builds; they are instance
   * fields with no getter.
   */
  final String CLASS_HEADER = "class TapiCommonContext {\n";
  final String CLASS_FOOTER = "}";

   /**
   * Get connectivityContext
   * @return connectivityContext
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityContextConnectivityContext getConnectivityContext() {
    return connectivityContext;
  }

  /**
   * Plain setter used alongside the fluent one; both write the same field, and passing null clears
   * it, so it is dropped from the JSON output.
   */
  public void setConnectivityContext(TapiConnectivityContextConnectivityContext connectivityContext) {
    this.connectivityContext = connectivityContext;
  }

  public TapiCommonContext physicalContext(TapiEquipmentPhysicalContext physicalContext) {
    this.physicalContext = physicalContext;
    return this;
  }

   /**
   * Get physicalContext
   * @return physicalContext
  **/
  @Schema(description = "")
  @Valid
  public TapiEquipmentPhysicalContext getPhysicalContext() {
    return physicalContext;
  }

  public void setPhysicalContext(TapiEquipmentPhysicalContext physicalContext) {
    this.physicalContext = physicalContext;
  }

  public TapiCommonContext notificationContext(TapiNotificationNotificationContext notificationContext) {
    this.notificationContext = notificationContext;
    return this;
  }

   /**
   * Get notificationContext
   * @return notificationContext
  **/
  @Schema(description = "")
  @Valid
  public TapiNotificationNotificationContext getNotificationContext() {
    return notificationContext;
  }

  public void setNotificationContext(TapiNotificationNotificationContext notificationContext) {
    this.notificationContext = notificationContext;
  }

  public TapiCommonContext oamContext(TapiOamContextOamContext oamContext) {
    this.oamContext = oamContext;
    return this;
  }

   /**
   * Get oamContext
   * @return oamContext
  **/
  @Schema(description = "")
  @Valid
  public TapiOamContextOamContext getOamContext() {
    return oamContext;
  }

  public void setOamContext(TapiOamContextOamContext oamContext) {
    this.oamContext = oamContext;
  }

  public TapiCommonContext pathComputationContext(TapiPathComputationPathComputationContext pathComputationContext) {
    this.pathComputationContext = pathComputationContext;
    return this;
  }

   /**
   * Get pathComputationContext
   * @return pathComputationContext
  **/
  @Schema(description = "")
  @Valid
  public TapiPathComputationPathComputationContext getPathComputationContext() {
    return pathComputationContext;
  }

  public void setPathComputationContext(TapiPathComputationPathComputationContext pathComputationContext) {
    this.pathComputationContext = pathComputationContext;
  }

  public TapiCommonContext streamContext(TapiStreamingContextStreamContext streamContext) {
    this.streamContext = streamContext;
    return this;
  }

   /**
   * Get streamContext
   * @return streamContext
  **/
  @Schema(description = "")
  @Valid
  public TapiStreamingContextStreamContext getStreamContext() {
    return streamContext;
  }

  public void setStreamContext(TapiStreamingContextStreamContext streamContext) {
    this.streamContext = streamContext;
  }

  public TapiCommonContext streamAdminContext(TapiStreamingStreamAdminContext streamAdminContext) {
    this.streamAdminContext = streamAdminContext;
    return this;
  }
  
  /**
   * Returns the Boolean object, so callers must allow for null when the flag was never set or was
   * absent from the JSON, since the field has no initial value.
   */
  public Boolean getIsLastChunk() {
      return isLastChunk;
  }

  public void setIsLastChunk(Boolean isLastChunk) {
      this.isLastChunk = isLastChunk;
  }

   /**
   * Get streamAdminContext
   * @return streamAdminContext
  **/
  @Schema(description = "")
  @Valid
  public TapiStreamingStreamAdminContext getStreamAdminContext() {
    return streamAdminContext;
  }

  public void setStreamAdminContext(TapiStreamingStreamAdminContext streamAdminContext) {
    this.streamAdminContext = streamAdminContext;
  }

  public TapiCommonContext topologyContext(TapiTopologyTopologyContext topologyContext) {
    this.topologyContext = topologyContext;
    return this;
  }

   /**
   * Get topologyContext
   * @return topologyContext
  **/
  @Schema(description = "")
  @Valid
  public TapiTopologyTopologyContext getTopologyContext() {
    return topologyContext;
  }

  public void setTopologyContext(TapiTopologyTopologyContext topologyContext) {
    this.topologyContext = topologyContext;
  }

  /**
   * Keeps the given list itself, not a copy, so later changes made by the caller show up here and
   * the other way round.
   */
  public TapiCommonContext serviceInterfacePoint(List<TapiCommonContextServiceInterfacePoint> serviceInterfacePoint) {
    this.serviceInterfacePoint = serviceInterfacePoint;
    return this;
  }

  /**
   * Creates an ArrayList on the first add when no list is held, so a fresh context can be filled
   * item by item; otherwise it appends to the held list, which may be the caller's own list passed
   * to the setter.
   */
  public TapiCommonContext addServiceInterfacePointItem(TapiCommonContextServiceInterfacePoint serviceInterfacePointItem) {
    if (this.serviceInterfacePoint == null) {
      this.serviceInterfacePoint = new ArrayList<>();
    }
    this.serviceInterfacePoint.add(serviceInterfacePointItem);
    return this;
  }

   /**
   * The ServiceInterfacePoint (SIP) instances belonging to this context.
   * @return serviceInterfacePoint
  **/
  @Schema(description = "The ServiceInterfacePoint (SIP) instances belonging to this context.")
  @Valid
  public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePoint() {
    return serviceInterfacePoint;
  }

  public void setServiceInterfacePoint(List<TapiCommonContextServiceInterfacePoint> serviceInterfacePoint) {
    this.serviceInterfacePoint = serviceInterfacePoint;
  }

  public TapiCommonContext profile(List<TapiCommonContextProfile> profile) {
    this.profile = profile;
    return this;
  }

  /**
   * Same lazy creation as addServiceInterfacePointItem: with profile null, the first call makes a
   * one-element list, and a null item is appended like any other.
   */
  public TapiCommonContext addProfileItem(TapiCommonContextProfile profileItem) {
    if (this.profile == null) {
      this.profile = new ArrayList<>();
    }
    this.profile.add(profileItem);
    return this;
  }

   /**
   * none
   * @return profile
  **/
  @Schema(description = "none")
  @Valid
  public List<TapiCommonContextProfile> getProfile() {
    return profile;
  }

  public void setProfile(List<TapiCommonContextProfile> profile) {
    this.profile = profile;
  }


  /**
   * An exact class match is required, so an instance of a subclass never equals a plain
   * TapiCommonContext. The ten fields are compared with Objects.equals, which treats two nulls as
   * equal, and super.equals runs last, only when all ten match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonContext tapiCommonContext = (TapiCommonContext) o;
    return Objects.equals(this.connectivityContext, tapiCommonContext.connectivityContext) &&
        Objects.equals(this.physicalContext, tapiCommonContext.physicalContext) &&
        Objects.equals(this.notificationContext, tapiCommonContext.notificationContext) &&
        Objects.equals(this.oamContext, tapiCommonContext.oamContext) &&
        Objects.equals(this.pathComputationContext, tapiCommonContext.pathComputationContext) &&
        Objects.equals(this.streamContext, tapiCommonContext.streamContext) &&
        Objects.equals(this.streamAdminContext, tapiCommonContext.streamAdminContext) &&
        Objects.equals(this.topologyContext, tapiCommonContext.topologyContext) &&
        Objects.equals(this.serviceInterfacePoint, tapiCommonContext.serviceInterfacePoint) &&
        Objects.equals(this.profile, tapiCommonContext.profile) &&
        super.equals(o);
  }

  /**
   * Hashes the same ten fields plus the parent hash, so objects that are equal under equals get
   * equal hashes; a null field hashes as zero instead of failing.
   */
  @Override
  public int hashCode() {
    return Objects.hash(connectivityContext, physicalContext, notificationContext, oamContext, pathComputationContext, streamContext, streamAdminContext, topologyContext, serviceInterfacePoint, profile, super.hashCode());
  }

  /**
   * Null fields print as the word null through string concatenation, and each value's own toString
   * decides how nested objects appear.
   */
  @Override
  public String toString() {
    // Joins the strings built from the current field values in this fixed order, header first and
    // footer last. A new field needs its own string inserted here as well.
    return Stream.of(CLASS_HEADER,
            "    " + super.toString() + "\n",
            "    tapi-connectivity:connectivity-context: " + connectivityContext + "\n",
            "    tapi-equipment:physical-context: " + physicalContext + "\n",
            "    tapi-notification:notification-context: " + notificationContext + "\n",
            "    tapi-oam:oam-context: " + oamContext + "\n",
            "    tapi-path-computation:path-computation-context: " + pathComputationContext + "\n",
            "    tapi-streaming:stream-context: " + streamContext + "\n",
            "    tapi-streaming:stream-admin-context: " + streamAdminContext + "\n",
            "    tapi-topology:topology-context: " + topologyContext + "\n",
            "    serviceInterfacePoint: " + serviceInterfacePoint + "\n",
            "    profile: " + profile + "\n",
            CLASS_FOOTER).collect(Collectors.joining());
  }
}
