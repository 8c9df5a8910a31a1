/*
 * Wraps a single TapiOmsSpan under a namespaced JSON property so Jackson can read and write it,
 * and @Valid carries bean validation into the span. The class-level NON_EMPTY rule makes Jackson
 * omit that property while the span is null. The chaining method and the plain setter both write
 * the one field, and equals, hashCode and toString are all derived from it.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiOmsSpanWrapper   {
  @JsonProperty("tapi-oms-span-nokia:oms-span")
  @Valid
    private TapiOmsSpan tapiOmsSpan = null;

  /**
   * Fluent setter: stores the span and returns this so calls can be chained, and passing null
   * clears it.
   */
  public TapiOmsSpanWrapper tapiOmsSpanContext(TapiOmsSpan tapiOmsSpan) {
    this.tapiOmsSpan = tapiOmsSpan;
    return this;
  }

    /**
     * Get tapiOmsSpan
     * @return tapiOmsSpan
    **/
        public TapiOmsSpan getTapiOmsSpan() {
    return tapiOmsSpan;
  }

  public void setTapiOmsSpan(TapiOmsSpan tapiOmsSpan) {
    this.tapiOmsSpan = tapiOmsSpan;
  }


  /**
   * The getClass check means an instance of a subclass never equals an instance of this class.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiOmsSpanWrapper tapiOmsSpanWrapper = (TapiOmsSpanWrapper) o;
    return Objects.equals(tapiOmsSpan, tapiOmsSpanWrapper.tapiOmsSpan);
  }

  @Override
  public int hashCode() {
    // With one field this hashes a one-element array, so a null span gives 31 * 1 + 0 = 31.
    return Objects.hash(tapiOmsSpan);
  }

  @Override
  public String toString() {
    // Joins three lines with "\n" and adds no trailing newline; unlike the other models, the
    // span's own multi-line text is not re-indented.
    String sb = Stream.of("class TapiOmsSpanContextWrapper {"
            , "    tapiOmsSpan: " + tapiOmsSpan
            , "}"
    ).collect(Collectors.joining("\n"));
    return sb;
  }

}
