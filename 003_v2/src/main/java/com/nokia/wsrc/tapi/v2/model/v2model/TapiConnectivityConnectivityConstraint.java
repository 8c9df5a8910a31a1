/*
 * Carries the connectivity constraint of a service: a service type, a requested capacity, one
 * co-route service reference, and three reference lists for diversity exclusion, connection
 * inclusion and connection exclusion. The four reference fields carry the ClientConfigurable and
 * Constraints markers, which code reading those annotations can use to pick them out. Every field
 * starts null. The fluent setters return this for chaining, and the add...Item methods create
 * their list on first use. NON_EMPTY inclusion leaves null and empty values out of the JSON, and
 * equals, hashCode and toString all cover the same six fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurable;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.Constraints;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Connectivity constraint of a connectivity service. The inclusion and exclusion lists are the constraints a client may change.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityConstraint {
  /**
   * Written to JSON under the hyphenated key given here, not the Java field name. While the field
   * is null the key is left out entirely.
   */
  @JsonProperty("service-type")
  private TapiConnectivityServiceType serviceType = null;

  @JsonProperty("requested-capacity")
  private TapiCommonCapacity requestedCapacity = null;

  /**
   * A single reference rather than a list, unlike the other three marked fields below.
   */
  @ClientConfigurable
  @Constraints
  @JsonProperty("coroute-inclusion")
  private TapiConnectivityConnectivityServiceRef corouteInclusion = null;

  @ClientConfigurable
  @Constraints
  @JsonProperty("diversity-exclusion")
  @Valid
  private List<TapiConnectivityConnectivityServiceRef> diversityExclusion = null;

  @ClientConfigurable
  @Constraints
  @JsonProperty("connection-inclusion")
  @Valid
  private List<TapiConnectivityConnectionRef> connectionInclusion = null;

  @ClientConfigurable
  @Constraints
  @JsonProperty("connection-exclusion")
  @Valid
  private List<TapiConnectivityConnectionRef> connectionExclusion = null;

  /**
   * Fluent form of setServiceType. It returns this so that several fields can be set in one
   * chained expression.
   */
  public TapiConnectivityConnectivityConstraint serviceType(TapiConnectivityServiceType serviceType) {
    this.serviceType = serviceType;
    return this;
  }

  /**
   * Get serviceType
   * @return serviceType
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityServiceType getServiceType() {
    return serviceType;
  }

  public void setServiceType(TapiConnectivityServiceType serviceType) {
    this.serviceType = serviceType;
  }

  public TapiConnectivityConnectivityConstraint requestedCapacity(TapiCommonCapacity requestedCapacity) {
    this.requestedCapacity = requestedCapacity;
    return this;
  }

  /**
   * Get requestedCapacity
   * @return requestedCapacity
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonCapacity getRequestedCapacity() {
    return requestedCapacity;
  }

  public void setRequestedCapacity(TapiCommonCapacity requestedCapacity) {
    this.requestedCapacity = requestedCapacity;
  }

  public TapiConnectivityConnectivityConstraint corouteInclusion(TapiConnectivityConnectivityServiceRef corouteInclusion) {
    this.corouteInclusion = corouteInclusion;
    return this;
  }

  /**
   * Get corouteInclusion
   * @return corouteInclusion
  **/
  @Schema(description = "")
  @Valid
  public TapiConnectivityConnectivityServiceRef getCorouteInclusion() {
    return corouteInclusion;
  }

  public void setCorouteInclusion(TapiConnectivityConnectivityServiceRef corouteInclusion) {
    this.corouteInclusion = corouteInclusion;
  }

  /**
   * Stores the caller's list object itself, so later changes to that list show up here. Items
   * added through addDiversityExclusionItem also go into that same list.
   */
  public TapiConnectivityConnectivityConstraint diversityExclusion(List<TapiConnectivityConnectivityServiceRef> diversityExclusion) {
    this.diversityExclusion = diversityExclusion;
    return this;
  }

  /**
   * Creates an ArrayList the first time an item is added, so callers need not set the list first.
   * A null item is still appended, because ArrayList accepts null.
   */
  public TapiConnectivityConnectivityConstraint addDiversityExclusionItem(TapiConnectivityConnectivityServiceRef diversityExclusionItem) {
    if (this.diversityExclusion == null) {
      this.diversityExclusion = new ArrayList<>();
    }
    this.diversityExclusion.add(diversityExclusionItem);
    return this;
  }

  /**
   * Get diversityExclusion
   * @return diversityExclusion
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectivityServiceRef> getDiversityExclusion() {
    // Returns the stored list itself, or null, rather than a copy, so changing the returned list
    // changes this object.
    return diversityExclusion;
  }

  public void setDiversityExclusion(List<TapiConnectivityConnectivityServiceRef> diversityExclusion) {
    this.diversityExclusion = diversityExclusion;
  }

  /**
   * Replaces the whole inclusion list, discarding any items added earlier.
   */
  public TapiConnectivityConnectivityConstraint connectionInclusion(List<TapiConnectivityConnectionRef> connectionInclusion) {
    this.connectionInclusion = connectionInclusion;
    return this;
  }

  /**
   * Uses the same lazy creation as addDiversityExclusionItem. For example, two calls on a fresh
   * object leave a two-element ArrayList in this field.
   */
  public TapiConnectivityConnectivityConstraint addConnectionInclusionItem(TapiConnectivityConnectionRef connectionInclusionItem) {
    if (this.connectionInclusion == null) {
      this.connectionInclusion = new ArrayList<>();
    }
    this.connectionInclusion.add(connectionInclusionItem);
    return this;
  }

  /**
   * Get connectionInclusion
   * @return connectionInclusion
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectionRef> getConnectionInclusion() {
    return connectionInclusion;
  }

  public void setConnectionInclusion(List<TapiConnectivityConnectionRef> connectionInclusion) {
    this.connectionInclusion = connectionInclusion;
  }

  /**
   * Replaces the whole exclusion list, discarding any items added earlier.
   */
  public TapiConnectivityConnectivityConstraint connectionExclusion(List<TapiConnectivityConnectionRef> connectionExclusion) {
    this.connectionExclusion = connectionExclusion;
    return this;
  }

  /**
   * Creates the exclusion list on first use. Duplicates are not filtered, so adding the same
   * reference twice stores it twice.
   */
  public TapiConnectivityConnectivityConstraint addConnectionExclusionItem(TapiConnectivityConnectionRef connectionExclusionItem) {
    if (this.connectionExclusion == null) {
      this.connectionExclusion = new ArrayList<>();
    }
    this.connectionExclusion.add(connectionExclusionItem);
    return this;
  }

  /**
   * Get connectionExclusion
   * @return connectionExclusion
  **/
  @Schema(description = "")
  @Valid
  public List<TapiConnectivityConnectionRef> getConnectionExclusion() {
    return connectionExclusion;
  }

  public void setConnectionExclusion(List<TapiConnectivityConnectionRef> connectionExclusion) {
    this.connectionExclusion = connectionExclusion;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Lists compare by element order and content, so [a, b] does not equal [b, a]. A null list and
    // an empty list are also unequal, even though NON_EMPTY leaves both out of the JSON.
    TapiConnectivityConnectivityConstraint tapiConnectivityConnectivityConstraint = (TapiConnectivityConnectivityConstraint) o;
    return Objects.equals(this.serviceType, tapiConnectivityConnectivityConstraint.serviceType) &&
        Objects.equals(this.requestedCapacity, tapiConnectivityConnectivityConstraint.requestedCapacity) &&
        Objects.equals(this.corouteInclusion, tapiConnectivityConnectivityConstraint.corouteInclusion) &&
        Objects.equals(this.diversityExclusion, tapiConnectivityConnectivityConstraint.diversityExclusion) &&
        Objects.equals(this.connectionInclusion, tapiConnectivityConnectivityConstraint.connectionInclusion) &&
        Objects.equals(this.connectionExclusion, tapiConnectivityConnectivityConstraint.connectionExclusion);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal objects get equal hash codes.
    // Hashing a list walks every element in it.
    return Objects.hash(serviceType, requestedCapacity, corouteInclusion, diversityExclusion, connectionInclusion, connectionExclusion);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityConnectivityConstraint {\n");
    // Each nested value goes through toIndentedString, so its own multi-line output stays indented
    // under its field label.
    sb.append("    serviceType: ").append(toIndentedString(serviceType)).append("\n");
    sb.append("    requestedCapacity: ").append(toIndentedString(requestedCapacity)).append("\n");
    sb.append("    corouteInclusion: ").append(toIndentedString(corouteInclusion)).append("\n");
    sb.append("    diversityExclusion: ").append(toIndentedString(diversityExclusion)).append("\n");
    sb.append("    connectionInclusion: ").append(toIndentedString(connectionInclusion)).append("\n");
    sb.append("    connectionExclusion: ").append(toIndentedString(connectionExclusion)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces. For example, "a", newline, "b" becomes
    // "a", newline, four spaces, "b".
    return o.toString().replace("\n", "\n    ");
  }
}
