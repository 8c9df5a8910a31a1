/*
 * Wraps one simple detector under the JSON key "simple-detector"; the getter's @Valid makes Bean
 * Validation descend into the detector, and equals, hashCode and toString all depend on that
 * single field.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Holds one simple detector under the JSON key "simple-detector".
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiFmSimpleDetectorWrapper {
  @JsonProperty("simple-detector")
  private TapiFmSimpleDetector simpleDetector = null;

  /**
   * Sets the field and returns this, so it can be chained where setSimpleDetector cannot.
   */
  public TapiFmSimpleDetectorWrapper simpleDetector(TapiFmSimpleDetector simpleDetector) {
    this.simpleDetector = simpleDetector;
    return this;
  }

  /**
   * Get simpleDetector
   * @return simpleDetector
  **/
  @Schema(description = "")
  @Valid
  public TapiFmSimpleDetector getSimpleDetector() {
    return simpleDetector;
  }

  public void setSimpleDetector(TapiFmSimpleDetector simpleDetector) {
    this.simpleDetector = simpleDetector;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass equality means an instance of a subclass is never equal to this class, even when it
    // holds the same detector.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiFmSimpleDetectorWrapper tapiFmSimpleDetectorWrapper = (TapiFmSimpleDetectorWrapper) o;
    return Objects.equals(this.simpleDetector, tapiFmSimpleDetectorWrapper.simpleDetector);
  }

  @Override
  public int hashCode() {
    // Kept in step with equals: equal wrappers hold equal detectors and so hash alike.
    return Objects.hash(simpleDetector);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiFmSimpleDetectorWrapper {\n");
    sb.append("    simpleDetector: ").append(toIndentedString(simpleDetector)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A missing detector prints as null rather than failing; nested lines are indented four extra
    // spaces.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
