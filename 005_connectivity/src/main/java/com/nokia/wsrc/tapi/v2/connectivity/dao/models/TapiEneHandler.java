package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

/**
 * String holder for one ENE termination point. enePtpId, ptpId and tpid are three separate fields.
 * getPtpId and getTpid differ only by one letter and case, so take care which is meant.
 */
public class TapiEneHandler {

	private String enePtpId;
	private String ptpId;
	private String tpid;
	private String tpEffectiverate;
	private String tpType;
	/**
	 * @return the enePtpId
	 */
	public String getEnePtpId() {
		return enePtpId;
	}
	/**
	 * @param enePtpId the enePtpId to set
	 */
	public void setEnePtpId(String enePtpId) {
		this.enePtpId = enePtpId;
	}
	/**
	 * @return the ptpId
	 */
	public String getPtpId() {
		return ptpId;
	}
	/**
	 * @param ptpId the ptpId to set
	 */
	public void setPtpId(String ptpId) {
		this.ptpId = ptpId;
	}
	/**
	 * @return the tpid
	 */
	public String getTpid() {
		return tpid;
	}
	/**
	 * @param tpid the tpid to set
	 */
	public void setTpid(String tpid) {
		this.tpid = tpid;
	}
	/**
	 * @return the tpEffectiverate
	 */
	public String getTpEffectiverate() {
		return tpEffectiverate;
	}
	/**
	 * @param tpEffectiverate the tpEffectiverate to set
	 */
	public void setTpEffectiverate(String tpEffectiverate) {
		this.tpEffectiverate = tpEffectiverate;
	}
	/**
	 * @return the tpType
	 */
	public String getTpType() {
		return tpType;
	}
	/**
	 * @param tpType the tpType to set
	 */
	public void setTpType(String tpType) {
		this.tpType = tpType;
	}
	
	
	
}
