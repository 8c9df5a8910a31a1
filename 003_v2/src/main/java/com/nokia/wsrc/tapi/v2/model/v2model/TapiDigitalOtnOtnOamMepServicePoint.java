/*
 * Describes an OTN OAM MEP service point as the same three optional nested objects, odu-tcm, odu
 * and otu MEP, under the same JSON keys as the spec class above. Fluent methods set a field and
 * return this for chaining; setters and getters serve Jackson and bean tools. Null fields are
 * omitted from JSON, and present nested objects are checked by Bean Validation through @Valid.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOtnOamMepServicePoint   {
  /**
   * Fields start null; any combination of the three may be set, including none or all.
   */
  @JsonProperty("odu-tcm-mep")
  private TapiDigitalOtnOduTcmMep oduTcmMep = null;

  @JsonProperty("odu-mep")
  private TapiDigitalOtnOduMep oduMep = null;

  @JsonProperty("otu-mep")
  private TapiDigitalOtnOtuMep otuMep = null;

  public TapiDigitalOtnOtnOamMepServicePoint oduTcmMep(TapiDigitalOtnOduTcmMep oduTcmMep) {
    this.oduTcmMep = oduTcmMep;
    return this;
  }

  /**
   * Get oduTcmMep
   * @return oduTcmMep
  */
  @Schema(description = "")
  @Valid
  public TapiDigitalOtnOduTcmMep getOduTcmMep() {
    // Hands back the stored reference, so edits to the returned object change this service point.
    return oduTcmMep;
  }

  public void setOduTcmMep(TapiDigitalOtnOduTcmMep oduTcmMep) {
    this.oduTcmMep = oduTcmMep;
  }

  public TapiDigitalOtnOtnOamMepServicePoint oduMep(TapiDigitalOtnOduMep oduMep) {
    this.oduMep = oduMep;
    return this;
  }

  /**
   * Get oduMep
   * @return oduMep
  */
  @Schema(description = "")
  @Valid
  public TapiDigitalOtnOduMep getOduMep() {
    return oduMep;
  }

  public void setOduMep(TapiDigitalOtnOduMep oduMep) {
    this.oduMep = oduMep;
  }

  public TapiDigitalOtnOtnOamMepServicePoint otuMep(TapiDigitalOtnOtuMep otuMep) {
    this.otuMep = otuMep;
    return this;
  }

  /**
   * Get otuMep
   * @return otuMep
  */
  @Schema(description = "")
  @Valid
  public TapiDigitalOtnOtuMep getOtuMep() {
    return otuMep;
  }

  public void setOtuMep(TapiDigitalOtnOtuMep otuMep) {
    this.otuMep = otuMep;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof keeps an instance from ever equaling the spec class above or
    // any subclass, despite identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtnOamMepServicePoint tapiDigitalOtnOtnOamMepServicePoint = (TapiDigitalOtnOtnOamMepServicePoint) o;
    // Null on both sides counts as equal for each field, through Objects.equals.
    return Objects.equals(this.oduTcmMep, tapiDigitalOtnOtnOamMepServicePoint.oduTcmMep) &&
        Objects.equals(this.oduMep, tapiDigitalOtnOtnOamMepServicePoint.oduMep) &&
        Objects.equals(this.otuMep, tapiDigitalOtnOtnOamMepServicePoint.otuMep);
  }

  @Override
  public int hashCode() {
    // Built from the same fields as equals, keeping the equal-objects-equal-hashes rule.
    return Objects.hash(oduTcmMep, oduMep, otuMep);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOtnOamMepServicePoint {\n");
    // Uses toIndentedString so a nested object's multi-line text sits indented beneath its label.
    sb.append("    oduTcmMep: ").append(toIndentedString(oduTcmMep)).append("\n");
    sb.append("    oduMep: ").append(toIndentedString(oduMep)).append("\n");
    sb.append("    otuMep: ").append(toIndentedString(otuMep)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Replaces each newline with a newline plus four spaces; a first line gets no added indent
    // because it already follows the label.
    return o.toString().replace("\n", "\n    ");
  }
}
