/*
 * Plain holder, not a JPA entity, for nepUuid, cepUuid, nodeUuid and parentUuid, filled by the
 * JDBC row mappers in this package.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

public class TapiCommonNodeEdgeDetails {
	
	private String nepUuid;
	private String cepUuid;
	private String nodeUuid;
	private String parentUuid;
	public String getNepUuid() {
		return nepUuid;
	}
	public void setNepUuid(String nepUuid) {
		this.nepUuid = nepUuid;
	}
	public String getCepUuid() {
		return cepUuid;
	}
	public void setCepUuid(String cepUuid) {
		this.cepUuid = cepUuid;
	}
	public String getNodeUuid() {
		return nodeUuid;
	}
	public void setNodeUuid(String nodeUuid) {
		this.nodeUuid = nodeUuid;
	}
	public String getParentUuid() {
		return parentUuid;
	}
	public void setParentUuid(String parentUuid) {
		this.parentUuid = parentUuid;
	}

}
