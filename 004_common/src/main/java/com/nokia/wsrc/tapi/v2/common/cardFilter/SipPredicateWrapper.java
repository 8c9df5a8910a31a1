/*
 * Mutable holder pairing a TapiCommonServiceInterfacePoint with the card fields that
 * NepPredicateWrapper also carries (card name, tp name, card mode, supported layer protocols) plus
 * a tp capability string. All state lives in private fields, reached through plain getters and
 * setters that do no checks, copies or defaulting. Each field is null until its setter runs.
 */
package com.nokia.wsrc.tapi.v2.common.cardFilter;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePoint;

import java.util.Set;

public class SipPredicateWrapper {	
	
	private TapiCommonServiceInterfacePoint tapiCommonServiceInterfacePoint;	
	private String cardName;
	private String tpName;
	private String tpCapability;
	private String cardMode;
	/**
	 * The set reference is kept as given, so the caller and this holder share one set.
	 */
	private Set<String> supportedLayerProtocol;

	public TapiCommonServiceInterfacePoint getTapiCommonServiceInterfacePoint() {
		return tapiCommonServiceInterfacePoint;
	}
	public void setTapiCommonServiceInterfacePoint(TapiCommonServiceInterfacePoint tapiCommonServiceInterfacePoint) {
		this.tapiCommonServiceInterfacePoint = tapiCommonServiceInterfacePoint;
	}
	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public String getTpName() {
		return tpName;
	}
	public void setTpName(String tpName) {
		this.tpName = tpName;
	}
	public Set<String> getSupportedLayerProtocol() {
		return supportedLayerProtocol;
	}
	public void setSupportedLayerProtocol(Set<String> supportedLayerProtocol) {
		this.supportedLayerProtocol = supportedLayerProtocol;
	}
	public String getTpCapability() {
		return tpCapability;
	}
	public void setTpCapability(String tpCapability) {
		this.tpCapability = tpCapability;
	}
	public String getCardMode() {
		return cardMode;
	}
	public void setCardMode(String cardMode) {
		this.cardMode = cardMode;
	}

}
