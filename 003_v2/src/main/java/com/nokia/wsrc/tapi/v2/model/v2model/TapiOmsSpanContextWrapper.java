/*
 * Wraps a single span context under a namespaced JSON key, so the span data sits one level deeper
 * in the document. NON_EMPTY drops that key when the context is null. The chainable method and the
 * setter both store the reference directly.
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
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiOmsSpanContextWrapper {

	@JsonProperty(value = "tapi-oms-span-nokia:oms-span-context")
	@Valid
	private TapiOmsSpanContext tapiOmsSpanContext = null;

	public TapiOmsSpanContextWrapper tapiOmsSpanContext(TapiOmsSpanContext tapiOmsSpanContext) {
		this.tapiOmsSpanContext = tapiOmsSpanContext;
		return this;
	}

	public TapiOmsSpanContext getTapiOmsSpanContext() {
		return tapiOmsSpanContext;
	}

	public void setTapiOmsSpanContext(TapiOmsSpanContext tapiOmsSpanContext) {
		this.tapiOmsSpanContext = tapiOmsSpanContext;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		TapiOmsSpanContextWrapper tapiOmsSpanContextWrapper = (TapiOmsSpanContextWrapper) o;
		// Delegates to TapiOmsSpanContext.equals, which that class does not override. Two wrappers
		// are therefore equal only when they hold the same context instance or both hold null.
		return Objects.equals(this.tapiOmsSpanContext, tapiOmsSpanContextWrapper.tapiOmsSpanContext);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tapiOmsSpanContext);
	}

	@Override
	public String toString() {
		// Joins three lines with line breaks and concatenates the context as is, with no
		// indenting. Since the context class defines no toString, it appears as its class name and
		// hash code rather than its spans.
		String sb = Stream
				.of("class TapiOmsSpanContextWrapper {", "    tapiOmsSpanContext: " + tapiOmsSpanContext,
						"}")
				.collect(Collectors.joining("\n"));
		return sb;
	}

}
