/*
 * Describes one layer protocol constraint as a protocol name plus an optional qualifier, each
 * written under its hyphenated JSON key and dropped while null. The qualifier can be set in two
 * ways. One is directly as a TapiLayerProtocolQualifier; the other is from text through the String
 * overload, which resolves it with TapiLayerProtocolQualifier_Identities.getValue and rejects
 * names the lookup does not return. layerProtocolQualifierNameGet goes the other way, producing
 * text from the stored object. The qualifier is written through TapiCustomIdentityTypeSerializer
 * rather than Jackson's default handling.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Layer protocol constraint of a connectivity service end point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityLayerProtocolConstraint {
  /**
   * Has no default value, so NON_EMPTY leaves "layer-protocol-name" out of the JSON until it is
   * set.
   */
  @JsonProperty("layer-protocol-name")
  private TapiCommonLayerProtocolName layerProtocolName = null;

  /**
   * Only the write side is customised here; this class names no matching deserializer.
   */
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  @JsonProperty("layer-protocol-qualifier")
  private TapiLayerProtocolQualifier layerProtocolQualifier = null;

  public TapiConnectivityLayerProtocolConstraint layerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
    return this;
  }

  /**
   * Get layerProtocolName
   * @return layerProtocolName
  **/
  @Schema(description = "")
  @Valid
  public TapiCommonLayerProtocolName getLayerProtocolName() {
    return layerProtocolName;
  }

  public void setLayerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
    this.layerProtocolName = layerProtocolName;
  }

  public TapiConnectivityLayerProtocolConstraint layerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
    return this;
  }

  /**
   * Get layerProtocolQualifier
   * @return layerProtocolQualifier
  **/
  @Schema(description = "")
  public TapiLayerProtocolQualifier getLayerProtocolQualifier() {
    return layerProtocolQualifier;
  }

  /**
   * This object overload accepts null and clears the qualifier, unlike the String overload, which
   * throws whenever the lookup returns null.
   */
  public void setLayerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
  }

  /**
   * Returns null while no qualifier is set; otherwise the qualifier's prefixed name.
   */
  public String layerProtocolQualifierNameGet() {
    // Guards the dereference below, so an unset qualifier yields null instead of a
    // NullPointerException.
    if (this.layerProtocolQualifier == null)
      return null;
    return this.layerProtocolQualifier.getPrefixedName();
  }

  /**
   * Looks the qualifier up by its plain or prefixed name. An unknown name throws a RuntimeException
   * naming it, and the field keeps its previous value.
   */
  public void setLayerProtocolQualifier(String layerProtocolQualifier) {
    // The name is resolved into a local first and assigned only after the null check; that order
    // leaves the field untouched when the exception is thrown.
    TapiLayerProtocolQualifier qualifier = TapiLayerProtocolQualifier_Identities.getValue(layerProtocolQualifier);
    if (qualifier == null) {
      // For example, a name such as "FOO" that the lookup does not return gives a message ending
      // in "Invalid layer-protocol-qualifier name: FOO."
      throw new RuntimeException("Error when setting layer-protocol-qualifier. Invalid layer-protocol-qualifier name: " + layerProtocolQualifier + ".");
    }
    this.layerProtocolQualifier = qualifier;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityLayerProtocolConstraint tapiConnectivityLayerProtocolConstraint = (TapiConnectivityLayerProtocolConstraint) o;
    // Both the name and the qualifier must match, and two constraints with null in the same fields
    // count as equal.
    return Objects.equals(this.layerProtocolName, tapiConnectivityLayerProtocolConstraint.layerProtocolName) &&
        Objects.equals(this.layerProtocolQualifier, tapiConnectivityLayerProtocolConstraint.layerProtocolQualifier);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal constraints always get equal
    // hashes.
    return Objects.hash(layerProtocolName, layerProtocolQualifier);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiConnectivityLayerProtocolConstraint {\n");
    sb.append("    layerProtocolName: ").append(toIndentedString(layerProtocolName)).append("\n");
    // Prints the qualifier's toString rather than getPrefixedName, so this text need not show the
    // prefixed form.
    sb.append("    layerProtocolQualifier: ").append(toIndentedString(layerProtocolQualifier)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
