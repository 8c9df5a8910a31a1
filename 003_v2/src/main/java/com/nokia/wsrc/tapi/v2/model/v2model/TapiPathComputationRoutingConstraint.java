/*
 * Models a routing constraint that carries an exclusive-resources flag, a route objective function
 * and a maximum allowed delay, each bound to its hyphenated JSON name. The last two fields carry
 * the ClientConfigurable and Constraints annotations, and isExclusive does not. Each field has a
 * fluent method that returns this for chaining, plus a plain setter. All three start null, and
 * null fields are left out of the JSON. equals and hashCode use all three fields, so two
 * constraints match only when the flag, the function and the delay all match.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurable;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.Constraints;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The routing constraint of a connectivity service: the route objective function and the maximum
 * allowed delay a client may ask for, and whether the route is exclusive.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPathComputationRoutingConstraint {
  /**
   * A boxed Boolean allows three states: true, false and not given (null); null is left out of the
   * JSON.
   */
  @JsonProperty("is-exclusive")
  private Boolean isExclusive = null;

  @JsonProperty("route-objective-function")
  @ClientConfigurable
  @Constraints
  private TapiPathComputationRouteObjectiveFunction routeObjectiveFunction = null;

  @JsonProperty("max-allowed-delay")
  @ClientConfigurable
  @Constraints
  private TapiPathComputationValueOrPriority maxAllowedDelay = null;

  /**
   * Returns this so calls chain, for example new
   * TapiPathComputationRoutingConstraint().isExclusive(true).routeObjectiveFunction(f).maxAllowedDelay(d).
   */
  public TapiPathComputationRoutingConstraint isExclusive(Boolean isExclusive) {
    this.isExclusive = isExclusive;
    return this;
  }

  /**
   * To distinguish if the resources are to be exclusive to the service
   * @return isExclusive
  **/
  @Schema(description = "To distinguish if the resources are to be exclusive to the service")
  public Boolean getIsExclusive() {
    return isExclusive;
  }

  public void setIsExclusive(Boolean isExclusive) {
    this.isExclusive = isExclusive;
  }

  public TapiPathComputationRoutingConstraint routeObjectiveFunction(TapiPathComputationRouteObjectiveFunction routeObjectiveFunction) {
    this.routeObjectiveFunction = routeObjectiveFunction;
    return this;
  }

  /**
   * Get routeObjectiveFunction
   * @return routeObjectiveFunction
  **/
  @Schema(description = "")
  @Valid
  public TapiPathComputationRouteObjectiveFunction getRouteObjectiveFunction() {
    return routeObjectiveFunction;
  }

  public void setRouteObjectiveFunction(TapiPathComputationRouteObjectiveFunction routeObjectiveFunction) {
    this.routeObjectiveFunction = routeObjectiveFunction;
  }

  /**
   * Keeps the given object by reference, so later changes made to it elsewhere show up here too.
   */
  public TapiPathComputationRoutingConstraint maxAllowedDelay(TapiPathComputationValueOrPriority maxAllowedDelay) {
    this.maxAllowedDelay = maxAllowedDelay;
    return this;
  }

  /**
   * Get maxAllowedDelay
   * @return maxAllowedDelay
  **/
  @Schema(description = "")
  @Valid
  public TapiPathComputationValueOrPriority getMaxAllowedDelay() {
    return maxAllowedDelay;
  }

  public void setMaxAllowedDelay(TapiPathComputationValueOrPriority maxAllowedDelay) {
    this.maxAllowedDelay = maxAllowedDelay;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPathComputationRoutingConstraint tapiPathComputationRoutingConstraint = (TapiPathComputationRoutingConstraint) o;
    // Compares null-safely; a null delay never equals a delay object whose value is null, because
    // Objects.equals(null, obj) is false for any non-null obj.
    return Objects.equals(this.isExclusive, tapiPathComputationRoutingConstraint.isExclusive) &&
        Objects.equals(this.routeObjectiveFunction, tapiPathComputationRoutingConstraint.routeObjectiveFunction) &&
        Objects.equals(this.maxAllowedDelay, tapiPathComputationRoutingConstraint.maxAllowedDelay);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal constraints always share a hash.
    return Objects.hash(isExclusive, routeObjectiveFunction, maxAllowedDelay);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPathComputationRoutingConstraint {\n");
    // The enum prints as its JSON text through toString, and the nested delay prints as its own
    // indented block.
    sb.append("    isExclusive: ").append(toIndentedString(isExclusive)).append("\n");
    sb.append("    routeObjectiveFunction: ").append(toIndentedString(routeObjectiveFunction)).append("\n");
    sb.append("    maxAllowedDelay: ").append(toIndentedString(maxAllowedDelay)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // An unset field prints as the text null instead of calling toString on it.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
