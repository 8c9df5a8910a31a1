/*
 * A mutable bean of string identifiers for connection end points, with no logic of its own. The
 * two row mappers in this package build it from query results. One fills the four numbered
 * connection end points, the source and sink tp ids and ptp ids for tp1 and tp2, and the source
 * and sink NE ids. The Y-cable mapper fills only the cep FDN, the node edge point and the tp id.
 * Every field starts as null and stays null unless something sets it, so any getter may return
 * null.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

public class TapiConnectionEndPointDetails {
	
	String nodeEdgePoint1;
	String nodeEdgePoint2;
	String nodeEdgePoint3;
	String nodeEdgePoint4;
	
	/**
	 * The mapper fills these from columns CEP_FDN1 to CEP_FDN4, and a null column leaves its field
	 * null.
	 */
	String connectionEndPoint1;
	String connectionEndPoint2;
	String connectionEndPoint3;
	String connectionEndPoint4;
	/**
	 * Set from the CEPFDN column by the Y-cable mapper, which otherwise fills only nodeEdgePoint
	 * and tpid.
	 */
	String cepFdn;
	
	String nodeEdgePoint;
	String connectionEndPoint;
	/**
	 * Source and sink tp ids for tp1 and tp2, each copied from the column of the same name, for
	 * example srctp1_tpid, only when that column is not null.
	 */
	String srctp1_tpid;
	String sinktp1_tpid;
	String srctp2_tpid;
	String sinktp2_tpid;
	/**
	 * Read from the tpid column by the Y-cable mapper, which sets it even when the column is null.
	 */
	String tpid;
	/**
	 * The ptp id counterparts of the tp ids above, read from srctp1_ptpid through sinktp2_ptpid.
	 */
	String srctp1_ptpid;
	String sinktp1_ptpid;
	String srctp2_ptpid;
	String sinktp2_ptpid;
	
	/**
	 * Read from the lower-case srcneid and sinkneid columns.
	 */
	String srcNeId;
	String sinkNeId;
	
	/**
	 * Accessors store and return the reference exactly as given, with no trimming or checks, so an
	 * empty string passes through unchanged.
	 */
	public String getNodeEdgePoint1() {
		return nodeEdgePoint1;
	}
	public void setNodeEdgePoint1(String nodeEdgePoint1) {
		this.nodeEdgePoint1 = nodeEdgePoint1;
	}
	public String getNodeEdgePoint2() {
		return nodeEdgePoint2;
	}
	public void setNodeEdgePoint2(String nodeEdgePoint2) {
		this.nodeEdgePoint2 = nodeEdgePoint2;
	}
	public String getNodeEdgePoint3() {
		return nodeEdgePoint3;
	}
	public void setNodeEdgePoint3(String nodeEdgePoint3) {
		this.nodeEdgePoint3 = nodeEdgePoint3;
	}
	public String getNodeEdgePoint4() {
		return nodeEdgePoint4;
	}
	public void setNodeEdgePoint4(String nodeEdgePoint4) {
		this.nodeEdgePoint4 = nodeEdgePoint4;
	}
	public String getConnectionEndPoint1() {
		return connectionEndPoint1;
	}
	public void setConnectionEndPoint1(String connectionEndPoint1) {
		this.connectionEndPoint1 = connectionEndPoint1;
	}
	public String getConnectionEndPoint2() {
		return connectionEndPoint2;
	}
	public void setConnectionEndPoint2(String connectionEndPoint2) {
		this.connectionEndPoint2 = connectionEndPoint2;
	}
	public String getConnectionEndPoint3() {
		return connectionEndPoint3;
	}
	public void setConnectionEndPoint3(String connectionEndPoint3) {
		this.connectionEndPoint3 = connectionEndPoint3;
	}
	public String getConnectionEndPoint4() {
		return connectionEndPoint4;
	}
	public void setConnectionEndPoint4(String connectionEndPoint4) {
		this.connectionEndPoint4 = connectionEndPoint4;
	}
	public String getCepFdn() {
		return cepFdn;
	}
	public void setCepFdn(String cepFdn) {
		this.cepFdn = cepFdn;
	}
	public String getNodeEdgePoint() {
		return nodeEdgePoint;
	}
	public void setNodeEdgePoint(String nodeEdgePoint) {
		this.nodeEdgePoint = nodeEdgePoint;
	}
	public String getConnectionEndPoint() {
		return connectionEndPoint;
	}
	public void setConnectionEndPoint(String connectionEndPoint) {
		this.connectionEndPoint = connectionEndPoint;
	}
	public String getSrctp1_tpid() {
		return srctp1_tpid;
	}
	public void setSrctp1_tpid(String srctp1_tpid) {
		this.srctp1_tpid = srctp1_tpid;
	}
	public String getSinktp1_tpid() {
		return sinktp1_tpid;
	}
	public void setSinktp1_tpid(String sinktp1_tpid) {
		this.sinktp1_tpid = sinktp1_tpid;
	}
	public String getSrctp2_tpid() {
		return srctp2_tpid;
	}
	public void setSrctp2_tpid(String srctp2_tpid) {
		this.srctp2_tpid = srctp2_tpid;
	}
	public String getSinktp2_tpid() {
		return sinktp2_tpid;
	}
	public void setSinktp2_tpid(String sinktp2_tpid) {
		this.sinktp2_tpid = sinktp2_tpid;
	}
	public String getTpid() {
		return tpid;
	}
	public void setTpid(String tpid) {
		this.tpid = tpid;
	}
	public String getSrctp1_ptpid() {
		return srctp1_ptpid;
	}
	public void setSrctp1_ptpid(String srctp1_ptpid) {
		this.srctp1_ptpid = srctp1_ptpid;
	}
	public String getSinktp1_ptpid() {
		return sinktp1_ptpid;
	}
	public void setSinktp1_ptpid(String sinktp1_ptpid) {
		this.sinktp1_ptpid = sinktp1_ptpid;
	}
	public String getSrctp2_ptpid() {
		return srctp2_ptpid;
	}
	public void setSrctp2_ptpid(String srctp2_ptpid) {
		this.srctp2_ptpid = srctp2_ptpid;
	}
	public String getSinktp2_ptpid() {
		return sinktp2_ptpid;
	}
	public void setSinktp2_ptpid(String sinktp2_ptpid) {
		this.sinktp2_ptpid = sinktp2_ptpid;
	}
	public String getSrcNeId() {
		return srcNeId;
	}
	public void setSrcNeId(String srcNeId) {
		this.srcNeId = srcNeId;
	}
	public String getSinkNeId() {
		return sinkNeId;
	}
	public void setSinkNeId(String sinkNeId) {
		this.sinkNeId = sinkNeId;
	}
	
	
	
	
}
