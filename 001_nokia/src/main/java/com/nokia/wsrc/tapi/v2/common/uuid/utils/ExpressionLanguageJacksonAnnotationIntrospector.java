/*
 * A Jackson annotation introspector that takes each name found by the standard introspector, for
 * writing and for reading alike, and resolves it against the Spring Environment when it contains
 * "${". Null names, names without a simple name and names without a placeholder are returned as
 * they are.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import org.springframework.core.env.Environment;

/**
 * Jackson introspector that resolves ${...} placeholders in the names given by @JsonProperty
 * against the environment, so JSON names can carry a configured name space.
 */
public class ExpressionLanguageJacksonAnnotationIntrospector extends JacksonAnnotationIntrospector {

	private static final long serialVersionUID = 1L;

	private final transient Environment environment;

	public ExpressionLanguageJacksonAnnotationIntrospector(Environment environment) {
		this.environment = environment;
	}

	@Override
	public PropertyName findNameForSerialization(Annotated a) {
		return resolve(super.findNameForSerialization(a));
	}

	@Override
	public PropertyName findNameForDeserialization(Annotated a) {
		return resolve(super.findNameForDeserialization(a));
	}

	private PropertyName resolve(PropertyName name) {
		if (name == null || !name.hasSimpleName() || !name.getSimpleName().contains("${")) {
			return name;
		}
		// Spring's resolvePlaceholders leaves an unresolvable placeholder in place instead of
		// failing. With ns=tapi-fm, "${ns}:name" becomes "tapi-fm:name", and the name's namespace
		// is kept.
		return name.withSimpleName(environment.resolvePlaceholders(name.getSimpleName()));
	}
}
