/*
 * Wraps one optional OTSi termination record under the JSON key "otsi-termination", which is
 * omitted when null because of NON_EMPTY. The fluent otsiTermination method and the setter assign
 * the same field, and the fluent one returns this for chaining. Equality, hashing and the printed
 * form all come from that record alone, so two specs holding equal termination records are equal
 * even when the records are different objects.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * OTSi connection end point spec.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaOtsiConnectionEndPointSpec  {
  @JsonProperty("otsi-termination")
  private TapiPhotonicMediaOtsiTerminationPacV1 otsiTermination = null;

  public TapiPhotonicMediaOtsiConnectionEndPointSpec otsiTermination(TapiPhotonicMediaOtsiTerminationPacV1 otsiTermination) {
    this.otsiTermination = otsiTermination;
    return this;
  }

  /**
   * none
   * @return otsiTermination
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaOtsiTerminationPacV1 getOtsiTermination() {
    return otsiTermination;
  }

  public void setOtsiTermination(TapiPhotonicMediaOtsiTerminationPacV1 otsiTermination) {
    this.otsiTermination = otsiTermination;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass is never
    // equal to one of this class, and it guarantees the cast below succeeds.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaOtsiConnectionEndPointSpec tapiPhotonicMediaOtsiConnectionEndPointSpec = (TapiPhotonicMediaOtsiConnectionEndPointSpec) o;
    return Objects.equals(this.otsiTermination, tapiPhotonicMediaOtsiConnectionEndPointSpec.otsiTermination);
  }

  @Override
  public int hashCode() {
    return Objects.hash(otsiTermination);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaOtsiConnectionEndPointSpec {\n");
    // The termination record prints on several lines, and toIndentedString shifts its later lines
    // right by four spaces so they nest under this label.
    sb.append("    otsiTermination: ").append(toIndentedString(otsiTermination)).append("\n");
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
