/*
 * Holds one profile UUID string as a JSON object keyed "profile-uuid", with chainable and
 * bean-style setters, value-based equality and a readable text dump. With NON_EMPTY inclusion a
 * null or empty UUID is left out, so an unset reference serializes as {}.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Reference to a profile.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonProfileRef {
  @JsonProperty("profile-uuid")
  private String profileUuid = null;

  /**
   * Returns this so calls can be chained; the string is stored unchecked, so any text is accepted.
   */
  public TapiCommonProfileRef profileUuid(String profileUuid) {
    this.profileUuid = profileUuid;
    return this;
  }

  /**
   * Get profileUuid
   * @return profileUuid
  **/
  @Schema(description = "")
  public String getProfileUuid() {
    return profileUuid;
  }

  public void setProfileUuid(String profileUuid) {
    this.profileUuid = profileUuid;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison means a subclass instance never equals this one, even with the same
    // UUID, while two unset references are equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonProfileRef tapiCommonProfileRef = (TapiCommonProfileRef) o;
    return Objects.equals(this.profileUuid, tapiCommonProfileRef.profileUuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(profileUuid);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiCommonProfileRef {\n");
    // A null UUID prints as the word null.
    sb.append("    profileUuid: ").append(toIndentedString(profileUuid)).append("\n");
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
