package com.nokia.nrct.tapi.swaggerdiff;

import java.util.List;

import com.deepoove.swagger.diff.SwaggerDiff;
import com.deepoove.swagger.diff.model.ChangedEndpoint;
import com.deepoove.swagger.diff.model.Endpoint;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * The difference between two API descriptions (previous and current release), computed by swagger-diff.
 */
public class SwaggerDiffNrct {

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
		return new SwaggerDiffNrct(SwaggerDiff.compareV2Raw(oldSpec, newSpec));
	}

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
