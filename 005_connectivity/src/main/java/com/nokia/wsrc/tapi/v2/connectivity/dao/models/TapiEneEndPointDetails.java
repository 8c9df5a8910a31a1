package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

/**
 * Four TP ids, an a and z end for 1 and for 2. All are null until set, and none is checked.
 */
public class TapiEneEndPointDetails {

	private String a1TpId;
	private String z1TpId;
	private String a2TpId;
	private String z2TpId;
	
	/**
	 * @return the a1TpId
	 */
	public String getA1TpId() {
		return a1TpId;
	}
	/**
	 * @param a1TpId the a1TpId to set
	 */
	public void setA1TpId(String a1TpId) {
		this.a1TpId = a1TpId;
	}
	/**
	 * @return the z1TpId
	 */
	public String getZ1TpId() {
		return z1TpId;
	}
	/**
	 * @param z1TpId the z1TpId to set
	 */
	public void setZ1TpId(String z1TpId) {
		this.z1TpId = z1TpId;
	}
	/**
	 * @return the a2TpId
	 */
	public String getA2TpId() {
		return a2TpId;
	}
	/**
	 * @param a2TpId the a2TpId to set
	 */
	public void setA2TpId(String a2TpId) {
		this.a2TpId = a2TpId;
	}
	/**
	 * @return the z2TpId
	 */
	public String getZ2TpId() {
		return z2TpId;
	}
	/**
	 * @param z2TpId the z2TpId to set
	 */
	public void setZ2TpId(String z2TpId) {
		this.z2TpId = z2TpId;
	}
	
}
