/*
 * Wraps a swagger-diff comparison of two API description JSON strings. compareV2Raw passes each
 * side through asSwagger2, then the getters expose the library's result. A document without a
 * top-level "openapi" key is left unchanged; any other is rebuilt as Swagger 2.0. The rebuild
 * folds parameter schemas into the parameters and turns the first requestBody media type into a
 * "body" parameter. It moves the first response media type to the response's "schema" and rewrites
 * schema references to point at definitions.
 */
package com.nokia.nrct.tapi.swaggerdiff;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.deepoove.swagger.diff.SwaggerDiff;
import com.deepoove.swagger.diff.model.ChangedEndpoint;
import com.deepoove.swagger.diff.model.Endpoint;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The difference between two API descriptions (previous and current release), computed by swagger-diff, which reads
 * Swagger 2.0. The running service describes its API in OpenAPI 3 (springdoc): such a description is first written
 * in its Swagger 2.0 form (paths, parameters, bodies, responses and schemas; what swagger-diff compares).
 */
public class SwaggerDiffNrct {

	/**
	 * Library result computed once by compareV2Raw; every getter reads from it.
	 */
	private final SwaggerDiff diff;

	private SwaggerDiffNrct(SwaggerDiff diff) {
		this.diff = diff;
	}

	/**
	 * Compares two raw API description JSON strings.
	 *
	 * @param oldSpec the previous release's description
	 * @param newSpec the current release's description
	 */
	public static SwaggerDiffNrct compareV2Raw(String oldSpec, String newSpec) {
		// Each side is converted on its own, so an OpenAPI 3 description can be compared with one
		// already in Swagger 2.0.
		return new SwaggerDiffNrct(SwaggerDiff.compareV2Raw(asSwagger2(oldSpec), asSwagger2(newSpec)));
	}

	/**
	 * Shared mapper, used here only to parse, build and write JSON trees.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	static String asSwagger2(String spec) {
		try {
			JsonNode root = MAPPER.readTree(spec);
			// A null root or a root without "openapi" is taken to be Swagger 2.0 already and is
			// returned as the original text.
			if (root == null || !root.has("openapi")) {
				return spec;
			}
			// Only swagger, info, paths and definitions are written; other top-level OpenAPI
			// sections are dropped.
			ObjectNode v2 = MAPPER.createObjectNode().put("swagger", "2.0");
			v2.set("info", root.path("info"));
			ObjectNode paths = v2.putObject("paths");
			for (Iterator<Map.Entry<String, JsonNode>> it = root.path("paths").fields(); it.hasNext();) {
				Map.Entry<String, JsonNode> path = it.next();
				ObjectNode operations = paths.putObject(path.getKey());
				for (Iterator<Map.Entry<String, JsonNode>> ops = path.getValue().fields(); ops.hasNext();) {
					Map.Entry<String, JsonNode> op = ops.next();
					// Object values go through asSwagger2Operation, which edits them in place
					// inside the parsed root. Any other value is copied as it is.
					operations.set(op.getKey(), op.getValue().isObject() ? asSwagger2Operation((ObjectNode) op.getValue()) : op.getValue());
				}
			}
			v2.set("definitions", root.path("components").path("schemas"));
			// References are rewritten in the text, so "#/components/schemas/Foo" becomes
			// "#/definitions/Foo" wherever it occurs, descriptions included.
			return MAPPER.writeValueAsString(v2).replace("#/components/schemas/", "#/definitions/");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Changes the given operation node in place and returns it.
	 */
	private static JsonNode asSwagger2Operation(ObjectNode operation) {
		// An entry with neither responses nor parameters is returned untouched, even if it carries
		// a requestBody.
		if (!operation.has("responses") && !operation.has("parameters")) {
			return operation; // path-level entries such as summary
		}
		ArrayNode parameters = MAPPER.createArrayNode();
		for (JsonNode parameter : operation.path("parameters")) {
			// Swagger 2.0 puts type and format on the parameter itself.
			// {"name":"id","in":"path","schema":{"type":"string"}} becomes
			// {"name":"id","in":"path","type":"string"}, and a schema key overwrites a parameter
			// key of the same name.
			ObjectNode v2 = parameter.deepCopy();
			JsonNode schema = v2.remove("schema");
			if (schema != null) {
				schema.fields().forEachRemaining(f -> v2.set(f.getKey(), f.getValue()));
			}
			parameters.add(v2);
		}
		// The requestBody is removed, and its first media type's schema becomes one in:"body"
		// parameter named "body", added after the others.
		JsonNode body = firstSchema(operation.remove("requestBody"));
		if (body != null) {
			parameters.addObject().put("name", "body").put("in", "body").set("schema", body);
		}
		// Set even when no parameters existed, which leaves an empty array.
		operation.set("parameters", parameters);
		// Each response loses "content". A response without content, or without a schema in its
		// first media type, ends up with no schema.
		for (JsonNode response : operation.path("responses")) {
			JsonNode schema = firstSchema(response);
			((ObjectNode) response).remove("content");
			if (schema != null) {
				((ObjectNode) response).set("schema", schema);
			}
		}
		return operation;
	}

	/**
	 * Takes the schema of the first entry under "content" in document order and ignores any other
	 * media type. Returns null for null input, a missing content entry or a missing schema key.
	 */
	private static JsonNode firstSchema(JsonNode withContent) {
		if (withContent == null) {
			return null;
		}
		Iterator<JsonNode> media = withContent.path("content").elements();
		return media.hasNext() ? media.next().get("schema") : null;
	}

	/**
	 * Keeps the raw library object out of Jackson output, while the delegating getters below are
	 * serialized.
	 */
	@JsonIgnore
	public SwaggerDiff getSwaggerDiff() {
		return diff;
	}

	public List<Endpoint> getNewEndpoints() {
		return diff.getNewEndpoints();
	}

	public List<Endpoint> getMissingEndpoints() {
		return diff.getMissingEndpoints();
	}

	public List<ChangedEndpoint> getChangedEndpoints() {
		return diff.getChangedEndpoints();
	}

	public String getOldVersion() {
		return diff.getOldVersion();
	}

	public String getNewVersion() {
		return diff.getNewVersion();
	}
}
