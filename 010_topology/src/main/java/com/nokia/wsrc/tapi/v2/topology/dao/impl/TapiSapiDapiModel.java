/*
 * Mutable holder for one connection endpoint's identifiers (connection id, managed CTP, PTP id,
 * local and remote inter-domain ids) plus free-form string parameters; TapiTopologyNodeUtils
 * passes maps of these, keyed by string, through to node-edge-point retrieval.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import java.util.HashMap;
import java.util.Map;

public class TapiSapiDapiModel {
	private String connectionId;
	private String managedctp;
	private String ptpid;
	private String interDomainLocalId;
	private String interDomainRemoteId;
	/**
	 * Starts as an empty map, so the getter returns non-null until a setter replaces it; the
	 * getter hands out this live map, so callers' puts change the model itself.
	 */
	private Map<String,String> parameterValuesMap = new HashMap<>();
	
	public String getConnectionId() {
		return connectionId;
	}
	public void setConnectionId(String connectionId) {
		this.connectionId = connectionId;
	}
	public String getManagedctp() {
		return managedctp;
	}
	public void setManagedctp(String managedctp) {
		this.managedctp = managedctp;
	}
	public String getPtpid() {
		return ptpid;
	}
	public void setPtpid(String ptpid) {
		this.ptpid = ptpid;
	}
	public Map<String, String> getParameterValuesMap() {
		return parameterValuesMap;
	}
	public void setParameterValuesMap(Map<String, String> parameterValuesMap) {
		this.parameterValuesMap = parameterValuesMap;
	}
	public String getInterDomainLocalId() {
		return interDomainLocalId;
	}
	public void setInterDomainLocalId(String interDomainLocalId) {
		this.interDomainLocalId = interDomainLocalId;
	}
	public String getInterDomainRemoteId() {
		return interDomainRemoteId;
	}
	public void setInterDomainRemoteId(String interDomainRemoteId) {
		this.interDomainRemoteId = interDomainRemoteId;
	}
	
	
}
