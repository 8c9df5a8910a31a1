/*
 * Describes one port endpoint: network element name, an NfmtNeNode, card, port, PTP id, timeslot,
 * connection id, an ENE flag and an OtnConnectionPortTP detail object. The constructor sets every
 * String field to "", so their getters return empty strings rather than null until a setter runs.
 * neNode is left null and connectinId is 0. toString prints the name, node, card, port, PTP id and
 * timeslot fields only.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

import com.belvevan.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;

public class NfmtPortInfo {
	private String neName;
	private NfmtNeNode neNode;
	private String cardName;
	private String portName;
	private String ptpId;
	/**
	 * Package-private, like isENE, so other classes in this package can reach it without the
	 * accessors.
	 */
	OtnConnectionPortTP portDetail;
	private String timslot;
	boolean isENE = false ;
	private int connectinId ;
	
	public NfmtPortInfo(){
		neName = "";
		cardName = "";
		portName = "";
		timslot = "";
		ptpId = "";
		portDetail = null;
		connectinId = 0;
	}
	

	public String getNeName() {
		return neName;
	}

	public void setNeName(String neName) {
		this.neName = neName;
	}

	public NfmtNeNode getNeNode() {
		return neNode;
	}

	/**
	 * Stores the caller's object by reference, so later changes to that NfmtNeNode show through
	 * getNeNode and toString.
	 */
	public void setNeNode(NfmtNeNode value) {
		this.neNode = value;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public String getPtpId() {
		return ptpId;
	}

	public void setPtpId(String ptpId) {
		this.ptpId = ptpId;
	}

	public OtnConnectionPortTP getPortDetail() {
		return portDetail;
	}

	public void setPortDetail(OtnConnectionPortTP value) {
		this.portDetail = value;
	}

	public String getTimslot() {
		return timslot;
	}

	public void setTimslot(String timslot) {
		this.timslot = timslot;
	}

	public boolean getIsENE() {
		return isENE;
	}

	public void setIsENE(boolean isENE) {
		this.isENE = isENE;
	}

	
	public int getConnectinId() {
		return connectinId;
	}

	public void setConnectinId(int connectinId) {
		this.connectinId = connectinId;
	}

	/**
	 * Output begins "NfmtPortInfo, neName=" and ends with "]". A null neNode prints as "null", and
	 * a set one uses NfmtNeNode.toString.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NfmtPortInfo");
		builder.append(", neName=");
		builder.append(neName);
		builder.append(", neNode=");
		builder.append(neNode);
		builder.append(", cardName=");
		builder.append(cardName);
		builder.append(", portName=");
		builder.append(portName);
		builder.append(", ptpId=");
		builder.append(ptpId);
		builder.append(", timslot=");
		builder.append(timslot);
		builder.append("]");
		return builder.toString();
	}
}
