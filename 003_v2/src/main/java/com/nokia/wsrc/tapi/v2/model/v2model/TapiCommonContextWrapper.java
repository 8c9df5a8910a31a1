/*
 * Wraps a single TapiCommonContext so that it is serialized and deserialized under the
 * "tapi-common:context" key, giving an object with that one entry. equals and hashCode depend only
 * on that context, and toString prints it between fixed header and closing lines.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * A wrapper to hold the tapi common context
 */
@Validated 
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiCommonContextWrapper  {
  

  /**
   * With NON_EMPTY on the class, a wrapper whose context is null serializes as an empty object.
   */
  @JsonProperty("tapi-common:context")
  private TapiCommonContext tapiCommoncontext = null;



  /**
   * Get tapiCommoncontext
   * @return tapiCommoncontext
  **/
  @Schema(description = "")
  @Valid
   public TapiCommonContext getTapiCommoncontext() {
    return tapiCommoncontext;
  }
  public void setTapiCommoncontext(TapiCommonContext tapiCommoncontext) {
    this.tapiCommoncontext = tapiCommoncontext;
  }

  /**
   * Text pieces read only by toString.
   */
  final String OPENING_CLASS = "class TapiCommonContextWrapper {";
  final String TAPI_COMMON_CONTEXT = "    tapiCommoncontext: ";
  final String CLOSING_BRACE = "}";

  /**
   * Fluent counterpart of setTapiCommoncontext, returning this for chaining.
   */
  public TapiCommonContextWrapper tapiCommoncontext(TapiCommonContext tapiCommoncontext) {
    this.tapiCommoncontext = tapiCommoncontext;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonContextWrapper tapiCommonContextWrapper = (TapiCommonContextWrapper) o;
    return Objects.equals(this.tapiCommoncontext, tapiCommonContextWrapper.tapiCommoncontext);
  }

  @Override
  public int hashCode() {
    return Objects.hash(tapiCommoncontext);
  }

  @Override
  public String toString() {
    
    // The context text is wrapped in double quotes, so a null context prints as tapiCommoncontext:
    // "null", and a multi-line context prints unindented inside the quotes.
    String result = Stream.of(
            OPENING_CLASS,
            TAPI_COMMON_CONTEXT + "\"" + tapiCommoncontext + "\"",
            CLOSING_BRACE)
            .collect(Collectors.joining("\n"));

    return result;
  }
}
