/*
 * Holds the list of OMS spans for one context, which Jackson reads and writes under the oms-span
 * key. NON_EMPTY leaves a null or empty list out of the output.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Schema class for 'tapi-oms-span-nokia:oms-span-context' object
 */

@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiOmsSpanContext {

  @JsonProperty("oms-span")
  @Valid
  private List<TapiOmsSpan> tapiOmsSpan = null;

  /**
   * Nothing here overrides equals or hashCode, so two contexts compare by identity.
   */
  public List<TapiOmsSpan> getTapiOmsSpan() {
    return tapiOmsSpan;
  }

  public void setTapiOmsSpan(List<TapiOmsSpan> tapiOmsSpan) {
    this.tapiOmsSpan = tapiOmsSpan;
  }
}
