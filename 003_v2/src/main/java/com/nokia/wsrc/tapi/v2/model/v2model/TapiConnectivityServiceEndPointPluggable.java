/*
 * Holds two optional strings naming the pluggable module and subtype used by a service endpoint.
 * Each can be set with a fluent method that returns this or with a plain setter. Unlike the other
 * model classes shown here, it has no class-level JsonInclude. Null fields therefore follow the
 * ObjectMapper's default inclusion, which writes them as null unless configured otherwise. equals,
 * hashCode and toString all use both fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Specifies the pluggable-type information.
 */
@Validated

public class TapiConnectivityServiceEndPointPluggable {
   /**
    * Bound to the exact "pluggable-module" key, and the value is kept as free text with no check
    * on its content.
    */
   @JsonProperty("pluggable-module")
  private String pluggableModule = null;

   @JsonProperty("pluggable-subtype")
  private String pluggableSubtype = null;

  /**
   * Returns this so both values can be set in one chain, for example new
   * X().pluggableModule(m).pluggableSubtype(s).
   */
  public TapiConnectivityServiceEndPointPluggable pluggableModule(String pluggableModule) {
    this.pluggableModule = pluggableModule;
    return this;
  }

  /**
   * Specifies the type of pluggable-module to be used during Connectivity-service provisioning. Applicable for specific cases.
   * 
   * @return pluggableModule
   **/
  @Schema(description = "Specifies the type of pluggable-module to be used during Connectivity-service provisioning. Applicable for specific cases.")

  public String getPluggableModule() {
    return pluggableModule;
  }

  /**
   * Accepts any string, including null or empty. No validation happens here.
   */
  public void setPluggableModule(String pluggableModule) {
    this.pluggableModule = pluggableModule;
  }

  /**
   * Fluent form of setPluggableSubtype, independent of the module value. Either field can be set
   * without the other.
   */
  public TapiConnectivityServiceEndPointPluggable pluggableSubtype(String pluggableSubtype) {
    this.pluggableSubtype = pluggableSubtype;
    return this;
  }

  /**
   * Specifies the type of pluggable-subtype to be used during Connectivity-service provisioning. Applicable for specific cases.
   * @return pluggableSubtype
   **/
  @Schema(description = "Specifies the type of pluggable-subtype to be used during Connectivity-service provisioning. Applicable for specific cases.")

  public String getPluggableSubtype() {
    return pluggableSubtype;
  }

  public void setPluggableSubtype(String pluggableSubtype) {
    this.pluggableSubtype = pluggableSubtype;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiConnectivityServiceEndPointPluggable tapiConnectivityServiceEndPointPluggable = (TapiConnectivityServiceEndPointPluggable) o;
    // Compares both strings null-safely and case-sensitively. Two instances with both fields null
    // are equal, while "A" and "a" differ.
    return Objects.equals(this.pluggableModule, tapiConnectivityServiceEndPointPluggable.pluggableModule) &&
        Objects.equals(this.pluggableSubtype, tapiConnectivityServiceEndPointPluggable.pluggableSubtype);
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal instances hash equally.
    return Objects.hash(pluggableModule, pluggableSubtype);
  }

  @Override
  public java.lang.String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class TapiConnectivityServiceEndPointPluggable {\n");
    // An unset field prints as the literal "null".
    sb.append("    pluggableModule: ").append(toIndentedString(pluggableModule)).append("\n");
    sb.append("    pluggableSubtype: ").append(toIndentedString(pluggableSubtype)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents each continuation line of the nested text by four spaces.
    return o.toString().replace("\n", "\n    ");
  }
}
