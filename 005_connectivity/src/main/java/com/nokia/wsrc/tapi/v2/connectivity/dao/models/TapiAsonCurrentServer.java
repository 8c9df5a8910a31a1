/*
 * Holds the server-side details of an ASON path: an end-to-end OTN trail id, a mapper string, a
 * control plane type and four lists of connection references. The include and exclude lists are
 * deduplicated when set, while the two edge-link lists are stored as given. Three getters create
 * an empty list on first access if none is held, and return it by reference, so callers can add to
 * it in place.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TapiAsonCurrentServer {
	
	private String endToEndOtnTrailId;
	private String otnMapper;
	/**
	 * Starts at -1 rather than null, so getControlPlanetype returns -1 until it is set.
	 */
	private Integer controlPlanetype=-1;
	private List<TapiConnectivityConnectionRef> includeList; 
	private List<TapiConnectivityConnectionRef> excludeListList; 
	private List<TapiConnectivityConnectionRef> asonEdgeLinks;
	private List<TapiConnectivityConnectionRef> asonEdgeLinksClient;

	public String getEndToEndOtnTrailId() {
		return endToEndOtnTrailId;
	}

	public void setEndToEndOtnTrailId(String endToEndOtnTrailId) {
		this.endToEndOtnTrailId = endToEndOtnTrailId;
	}

	public String getOtnMapper() {
		return otnMapper;
	}

	public void setOtnMapper(String otnMapper) {
		this.otnMapper = otnMapper;
	}

	public Integer getControlPlanetype() {
		return controlPlanetype;
	}

	public void setControlPlanetype(Integer controlPlanetype) {
		this.controlPlanetype = controlPlanetype;
	}

	/**
	 * Creating the list here lets callers add to the returned list directly, and the additions
	 * persist.
	 */
	public List<TapiConnectivityConnectionRef> getIncludeList() {
		if(includeList ==null){
			includeList = new ArrayList<TapiConnectivityConnectionRef>();
		}
		return includeList;
	}

	public void setIncludeList(List<TapiConnectivityConnectionRef> includeList) {
		// Copying through a HashSet drops entries that are equal by equals and hashCode, and the
		// original order is not kept. For example, [r1, r2, r1] is stored as two elements in
		// unspecified order. A null argument throws NullPointerException. Later changes to the
		// caller's list do not affect the stored copy.
		this.includeList = new ArrayList<TapiConnectivityConnectionRef>(new HashSet<TapiConnectivityConnectionRef>(includeList));
		
	}

	public List<TapiConnectivityConnectionRef> getExcludeListList() {
		if(excludeListList ==null){
			excludeListList = new ArrayList<TapiConnectivityConnectionRef>();
		}
		return excludeListList;
	}

	public void setExcludeListList(
			List<TapiConnectivityConnectionRef> excludeListList) {
		// Same handling as setIncludeList: duplicates are removed, order is lost, and null input
		// throws.
		this.excludeListList = new ArrayList<TapiConnectivityConnectionRef>(new HashSet<TapiConnectivityConnectionRef>(excludeListList));
	}


	public List<TapiConnectivityConnectionRef> getAsonEdgeLinks() {
		if(asonEdgeLinks ==null){
			asonEdgeLinks = new ArrayList<TapiConnectivityConnectionRef>();
		}
		return asonEdgeLinks;
	}

	public void setAsonEdgeLinks(
			List<TapiConnectivityConnectionRef> asonEdgeLinks) {
		// Stores the caller's list itself, with duplicates kept. If null is stored, the next
		// getAsonEdgeLinks call replaces it with an empty list.
		this.asonEdgeLinks = asonEdgeLinks;
	}

	public List<TapiConnectivityConnectionRef> getAsonEdgeLinksClient() {
		// Unlike the other list getters, this one creates no list, so it returns null until a
		// setter supplies one.
		return asonEdgeLinksClient;
	}

	public void setAsonEdgeLinksClient(
			List<TapiConnectivityConnectionRef> asonEdgeLinksClient) {
		this.asonEdgeLinksClient = asonEdgeLinksClient;
	}

	@Override
	public String toString() {
		// Lists that were never read or set print as null. asonEdgeLinksClient is not printed.
		return "TapiAsonCurrentServer [endToEndOtnTrailId="
				+ endToEndOtnTrailId + ", otnMapper=" + otnMapper
				+ ", controlPlanetype=" + controlPlanetype + ", includeList="
				+ includeList + ", excludeListList=" + excludeListList
				+", asonEdgeLinks="
				+ asonEdgeLinks+"]";
	}






}
