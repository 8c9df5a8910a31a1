/*
 * Wraps one optional media-channel properties object under the JSON key "media-channel", and
 * NON_EMPTY inclusion drops the key when it is null. The fluent mediaChannel method and
 * setMediaChannel both store the given reference, and the fluent one returns this so calls chain.
 * equals, hashCode and toString delegate to the wrapped object's own versions, so two specs are
 * equal exactly when their channel properties compare equal or are both null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Media channel connection end point spec.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPhotonicMediaMediaChannelConnectionEndPointSpec  {
  @JsonProperty("media-channel")
  private TapiPhotonicMediaMediaChannelPropertiesPac mediaChannel = null;

  public TapiPhotonicMediaMediaChannelConnectionEndPointSpec mediaChannel(TapiPhotonicMediaMediaChannelPropertiesPac mediaChannel) {
    this.mediaChannel = mediaChannel;
    return this;
  }

  /**
   * none
   * @return mediaChannel
   **/
  @Schema(description = "none")
  @Valid
  public TapiPhotonicMediaMediaChannelPropertiesPac getMediaChannel() {
    // Returns the stored reference itself, so changes made through it show up in this spec and in
    // its equals result.
    return mediaChannel;
  }

  public void setMediaChannel(TapiPhotonicMediaMediaChannelPropertiesPac mediaChannel) {
    this.mediaChannel = mediaChannel;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPhotonicMediaMediaChannelConnectionEndPointSpec tapiPhotonicMediaMediaChannelConnectionEndPointSpec = (TapiPhotonicMediaMediaChannelConnectionEndPointSpec) o;
    return Objects.equals(this.mediaChannel, tapiPhotonicMediaMediaChannelConnectionEndPointSpec.mediaChannel);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mediaChannel);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPhotonicMediaMediaChannelConnectionEndPointSpec {\n");
    // A nested object's multi-line text is indented under this label, e.g. "class X {\n}" is
    // appended as "class X {\n    }".
    sb.append("    mediaChannel: ").append(toIndentedString(mediaChannel)).append("\n");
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
