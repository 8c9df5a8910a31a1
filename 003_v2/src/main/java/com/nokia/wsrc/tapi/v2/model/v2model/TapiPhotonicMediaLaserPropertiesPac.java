/*
 * Holds one optional laser status for JSON binding under the key "laser-status", and NON_EMPTY
 * inclusion leaves the key out when the status is null. The fluent laserStatus method and
 * setLaserStatus assign the same field, and the fluent one returns this for chaining. equals,
 * hashCode and toString all derive from that single field, so two instances with the same status,
 * or with both null, are equal.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Laser properties.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaLaserPropertiesPac  {
  @JsonProperty("laser-status")
  private TapiPhotonicMediaLaserControlStatusType laserStatus = null;

  public TapiPhotonicMediaLaserPropertiesPac laserStatus(TapiPhotonicMediaLaserControlStatusType laserStatus) {
    this.laserStatus = laserStatus;
    return this;
  }

  /**
   * none
   * @return laserStatus
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaLaserControlStatusType getLaserStatus() {
    return laserStatus;
  }

  public void setLaserStatus(TapiPhotonicMediaLaserControlStatusType laserStatus) {
    this.laserStatus = laserStatus;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass is never
    // equal to one of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaLaserPropertiesPac tapiPhotonicMediaLaserPropertiesPac = (TapiPhotonicMediaLaserPropertiesPac) o;
    return Objects.equals(this.laserStatus, tapiPhotonicMediaLaserPropertiesPac.laserStatus);
  }

  @Override
  public int hashCode() {
    return Objects.hash(laserStatus);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaLaserPropertiesPac {\n");
    sb.append("    laserStatus: ").append(toIndentedString(laserStatus)).append("\n");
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
    // Each line after the first of nested multi-line text is indented four spaces; an enum status
    // is one line, so it prints unchanged, e.g. ON.
    return o.toString().replace("\n", "\n    ");
  }
}
