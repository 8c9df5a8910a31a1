/*
 * Carries one optional Integer count for JSON binding. The count can be set through the chained
 * method, which returns the same instance, or through the plain setter. equals, hashCode and
 * toString all derive from that single field, so two instances match only when both counts are
 * equal or both are null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * ODUCn trail termination properties of a connectivity service end point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOduCnCsepTtpPac  {
  /**
   * Null means absent, and NON_EMPTY keeps a null value out of the JSON output.
   */
  @JsonProperty("number-of-odu-c")
  private Integer numberOfOduC = null;

  /**
   * Returns this so the call can be chained straight after construction.
   */
  public TapiDigitalOtnOduCnCsepTtpPac numberOfOduC(Integer numberOfOduC) {
    this.numberOfOduC = numberOfOduC;
    return this;
  }

  /**
   * none
   * @return numberOfOduC
   **/
  @Schema(description = "none")
  public Integer getNumberOfOduC() {
    return numberOfOduC;
  }

  public void setNumberOfOduC(Integer numberOfOduC) {
    this.numberOfOduC = numberOfOduC;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOduCnCsepTtpPac tapiDigitalOtnOduCnCsepTtpPac = (TapiDigitalOtnOduCnCsepTtpPac) o;
    return Objects.equals(this.numberOfOduC, tapiDigitalOtnOduCnCsepTtpPac.numberOfOduC);
  }

  @Override
  public int hashCode() {
    // With a count of 4 this is 31 * 1 + 4 = 35; a null count hashes as 0, giving 31.
    return Objects.hash(numberOfOduC);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOduCnCsepTtpPac {\n");
    sb.append("    numberOfOduC: ").append(toIndentedString(numberOfOduC)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
