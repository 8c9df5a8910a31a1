/*
 * Groups three optional nested MEP objects, odu-tcm, odu and otu, each mapped to the JSON key of
 * the same name. Each can be set through a fluent method that returns this for chaining, or
 * through a plain setter; unset ones stay null and are dropped from JSON output. Nothing here
 * requires any of them or stops more than one from being set at once.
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
public class TapiDigitalOtnOtnMepSpec   {
  @JsonProperty("odu-tcm-mep")
  private TapiDigitalOtnOduTcmMep oduTcmMep = null;

  @JsonProperty("odu-mep")
  private TapiDigitalOtnOduMep oduMep = null;

  @JsonProperty("otu-mep")
  private TapiDigitalOtnOtuMep otuMep = null;

  public TapiDigitalOtnOtnMepSpec oduTcmMep(TapiDigitalOtnOduTcmMep oduTcmMep) {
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
    // Returns the stored object itself, so changes made through it alter this spec.
    return oduTcmMep;
  }

  public void setOduTcmMep(TapiDigitalOtnOduTcmMep oduTcmMep) {
    this.oduTcmMep = oduTcmMep;
  }

  public TapiDigitalOtnOtnMepSpec oduMep(TapiDigitalOtnOduMep oduMep) {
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

  public TapiDigitalOtnOtnMepSpec otuMep(TapiDigitalOtnOtuMep otuMep) {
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
    // Comparing getClass means this type never equals the service-point class that follows, even
    // when all three fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOtnMepSpec tapiDigitalOtnOtnMepSpec = (TapiDigitalOtnOtnMepSpec) o;
    // Two specs are equal only when each of the three nested objects is equal or both are null.
    return Objects.equals(this.oduTcmMep, tapiDigitalOtnOtnMepSpec.oduTcmMep) &&
        Objects.equals(this.oduMep, tapiDigitalOtnOtnMepSpec.oduMep) &&
        Objects.equals(this.otuMep, tapiDigitalOtnOtnMepSpec.otuMep);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal specs produce equal hashes.
    return Objects.hash(oduTcmMep, oduMep, otuMep);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOtnMepSpec {\n");
    // Nested objects print through toIndentedString so their inner lines stay indented under this
    // block.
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
    // Inserts four spaces after each newline, so a nested two-line value gains one extra indent
    // level on its second line.
    return o.toString().replace("\n", "\n    ");
  }
}
