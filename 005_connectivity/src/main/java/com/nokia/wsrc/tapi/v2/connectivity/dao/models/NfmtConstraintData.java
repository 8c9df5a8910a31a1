/*
 * A mutable record for one link used as a route constraint. It holds the link id and name, the
 * names and numeric ids of both end nodes, the layer rate, the grid type, a type and a role.
 * Callers fill it through setters and read it back through getters. Only setRole changes its
 * input: it turns a TAPI protection role into one of two fixed labels. toString prints every field
 * except type.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;

public class NfmtConstraintData {

	private int linkId;
	private String linkName;
	private String aNeName;
	private String zNeName;
	private String layerRate;
	/**
	 * Public, so code can read or write type directly as well as through its accessors.
	 */
	public String type;
	private String role;
	/**
	 * Both start at 0, which toString prints until setaNeid or setzNeid is called.
	 */
	private int aNeid = 0;
	private int zNeid = 0;
	private int aNprneid;
	private int zNprneid;
	private String gridType;

	public int getLinkId() {
		return linkId;
	}

	public void setLinkId(int linkId) {
		this.linkId = linkId;
	}

	public String getRole() {
		return role;
	}

	/**
	 * The argument must not be null, because equals is called on it. Passing
	 * TapiConnectivityProtectionRole.WORK.toString() stores "Service". Any other string, for
	 * example an unknown role, stores "Protection". So getRole returns one of these two labels, or
	 * null if setRole was never called.
	 */
	public void setRole(String role) {
		if(role.equals(TapiConnectivityProtectionRole.WORK.toString()))
			this.role = "Service";
		else
			this.role = "Protection";
	}


	public String getGridType() {
		return gridType;
	}

	public void setGridType(String gridType) {
		this.gridType = gridType;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getaNeName() {
		return aNeName;
	}

	public void setaNeName(String aNeName) {
		this.aNeName = aNeName;
	}

	public String getzNeName() {
		return zNeName;
	}

	public void setzNeName(String zNeName) {
		this.zNeName = zNeName;
	}

	public String getLayerRate() {
		return layerRate;
	}

	public void setLayerRate(String layerRate) {
		this.layerRate = layerRate;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public int getaNeid() {
		return aNeid;
	}

	public void setaNeid(int aNeid) {
		this.aNeid = aNeid;
	}

	public int getzNeid() {
		return zNeid;
	}

	public void setzNeid(int zNeid) {
		this.zNeid = zNeid;
	}

	public int getaNprneid() {
		return aNprneid;
	}

	public void setaNprneid(int aNprneid) {
		this.aNprneid = aNprneid;
	}

	public int getzNprneid() {
		return zNprneid;
	}

	public void setzNprneid(int zNprneid) {
		this.zNprneid = zNprneid;
	}

	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NfmtConstraintData [linkId=");
		builder.append(linkId);
		builder.append(", linkName=");
		builder.append(linkName);
		builder.append(", role=");
		builder.append(role);
		builder.append(", aNeName=");
		builder.append(aNeName);
		builder.append(", zNeName=");
		builder.append(zNeName);
		builder.append(", layerRate=");
		builder.append(layerRate);
		builder.append(", aNeid=");
		builder.append(aNeid);
		builder.append(", zNeid=");
		builder.append(zNeid);
		builder.append(", aNprneid=");
		builder.append(aNprneid);
		builder.append(", zNprneid=");
		builder.append(zNprneid);
		builder.append(", gridType=");
		builder.append(gridType);
		builder.append("]");
		return builder.toString();
	}

}
