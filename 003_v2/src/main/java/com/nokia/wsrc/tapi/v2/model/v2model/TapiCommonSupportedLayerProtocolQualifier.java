/*
 * Pairs a layer protocol qualifier identity with a count of connection end point instances,
 * forming one element of a supported-qualifier list. The qualifier can be set either as an
 * identity object or by name. The by-name setter resolves the name through
 * TapiLayerProtocolQualifier_Identities and refuses names it cannot resolve. On output the
 * qualifier is written by TapiCustomIdentityTypeSerializer, and either field left null is omitted.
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
 * A layer protocol qualifier supported by an entity, with the number of instances.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonSupportedLayerProtocolQualifier {
  /**
   * Written with the custom identity serializer instead of Jackson's default bean output, so the
   * JSON form of this key depends on that serializer.
   */
  @JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
  @JsonProperty("layer-protocol-qualifier")
  private TapiLayerProtocolQualifier layerProtocolQualifier = null;

  /**
   * Boxed Integer so that null can mean not reported; no range check is made, so zero or negative
   * counts are stored as given.
   */
  @JsonProperty("number-of-cep-instances")
  private Integer numberOfCepInstances = null;

  /**
   * Fluent form taking the identity object directly, with no lookup or check.
   */
  public TapiCommonSupportedLayerProtocolQualifier layerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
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
   * Two setLayerProtocolQualifier overloads exist and the compiler picks one by argument type: a
   * String goes to the by-name lookup below, while a bare null argument matches both and does not
   * compile.
   */
  public void setLayerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
    this.layerProtocolQualifier = layerProtocolQualifier;
  }

  /**
   * Returns null while no qualifier is set; otherwise the qualifier's prefixed name.
   */
  public String layerProtocolQualifierNameGet() {
    // The name does not start with get, so Jackson's default getter detection does not read it as
    // an extra JSON property.
    if (this.layerProtocolQualifier == null)
      return null;
    // Gives the prefixed form even when the qualifier was set by its plain name, since the by-name
    // setter stores the resolved identity object, not the text passed in.
    return this.layerProtocolQualifier.getPrefixedName();
  }

  /**
   * Looks the qualifier up by its plain or prefixed name. An unknown name throws a RuntimeException
   * naming it, and the field keeps its previous value.
   */
  public void setLayerProtocolQualifier(String layerProtocolQualifier) {
    TapiLayerProtocolQualifier qualifier = TapiLayerProtocolQualifier_Identities.getValue(layerProtocolQualifier);
    if (qualifier == null) {
      throw new RuntimeException("Error when setting layer-protocol-qualifier. Invalid layer-protocol-qualifier name: " + layerProtocolQualifier + ".");
    }
    this.layerProtocolQualifier = qualifier;
  }

  public TapiCommonSupportedLayerProtocolQualifier numberOfCepInstances(Integer numberOfCepInstances) {
    this.numberOfCepInstances = numberOfCepInstances;
    return this;
  }

  /**
   * Get numberOfCepInstances
   * @return numberOfCepInstances
  **/
  @Schema(description = "")
  public Integer getNumberOfCepInstances() {
    return numberOfCepInstances;
  }

  public void setNumberOfCepInstances(Integer numberOfCepInstances) {
    this.numberOfCepInstances = numberOfCepInstances;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonSupportedLayerProtocolQualifier tapiCommonSupportedLayerProtocolQualifier = (TapiCommonSupportedLayerProtocolQualifier) o;
    // Both fields must match, and the count compares by Integer value, so two separately boxed 3s
    // are equal.
    return Objects.equals(this.layerProtocolQualifier, tapiCommonSupportedLayerProtocolQualifier.layerProtocolQualifier) &&
        Objects.equals(this.numberOfCepInstances, tapiCommonSupportedLayerProtocolQualifier.numberOfCepInstances);
  }

  @Override
  public int hashCode() {
    return Objects.hash(layerProtocolQualifier, numberOfCepInstances);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonSupportedLayerProtocolQualifier {\n");
    sb.append("    layerProtocolQualifier: ").append(toIndentedString(layerProtocolQualifier)).append("\n");
    // A null count prints as null, which keeps an unreported count distinct from 0.
    sb.append("    numberOfCepInstances: ").append(toIndentedString(numberOfCepInstances)).append("\n");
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
