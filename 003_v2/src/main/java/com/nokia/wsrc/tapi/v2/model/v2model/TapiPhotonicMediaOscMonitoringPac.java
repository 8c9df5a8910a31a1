/*
 * Carries two optional power-property objects, read from and written to JSON as
 * optical-input-power and optical-output-power. The fluent methods and the plain setters write the
 * same fields, the getters return them as stored, and equals, hashCode and toString all work from
 * that same pair of fields.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOscMonitoringPac   {
  /**
   * Null until set; with NON_EMPTY on the class, a null value is left out of serialized JSON
   * rather than written as null.
   */
  @JsonProperty("optical-input-power")
  private TapiPhotonicMediaPowerProperties opticalInputPower = null;

  @JsonProperty("optical-output-power")
  private TapiPhotonicMediaPowerProperties opticalOutputPower = null;

  /**
   * Returns this so calls can chain, as in new
   * TapiPhotonicMediaOscMonitoringPac().opticalInputPower(in).opticalOutputPower(out).
   */
  public TapiPhotonicMediaOscMonitoringPac opticalInputPower(TapiPhotonicMediaPowerProperties opticalInputPower) {
    this.opticalInputPower = opticalInputPower;
    return this;
  }

  /**
   * Get opticalInputPower
   * @return opticalInputPower
   **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaPowerProperties getOpticalInputPower() {
    return opticalInputPower;
  }

  public void setOpticalInputPower(TapiPhotonicMediaPowerProperties opticalInputPower) {
    this.opticalInputPower = opticalInputPower;
  }

  public TapiPhotonicMediaOscMonitoringPac opticalOutputPower(TapiPhotonicMediaPowerProperties opticalOutputPower) {
    this.opticalOutputPower = opticalOutputPower;
    return this;
  }

  /**
   * Get opticalOutputPower
   * @return opticalOutputPower
   **/
  @Schema(description = "")
  
    @Valid
    public TapiPhotonicMediaPowerProperties getOpticalOutputPower() {
    return opticalOutputPower;
  }

  public void setOpticalOutputPower(TapiPhotonicMediaPowerProperties opticalOutputPower) {
    this.opticalOutputPower = opticalOutputPower;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals an
    // instance of this class, even with the same fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOscMonitoringPac tapiPhotonicMediaOscMonitoringPac = (TapiPhotonicMediaOscMonitoringPac) o;
    // Objects.equals counts two null fields as equal, so two objects with nothing set compare
    // equal.
    return Objects.equals(this.opticalInputPower, tapiPhotonicMediaOscMonitoringPac.opticalInputPower) &&
        Objects.equals(this.opticalOutputPower, tapiPhotonicMediaOscMonitoringPac.opticalOutputPower);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects get equal hashes.
    return Objects.hash(opticalInputPower, opticalOutputPower);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOscMonitoringPac {\n");
    
    sb.append("    opticalInputPower: ").append(toIndentedString(opticalInputPower)).append("\n");
    sb.append("    opticalOutputPower: ").append(toIndentedString(opticalOutputPower)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents each line after the first by four spaces, so a nested value whose text spans two
    // lines has its second line shifted under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
