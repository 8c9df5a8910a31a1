/*
 * Mutable holder for a card name, tp name, card mode and set of supported layer protocols, read
 * and written through plain getters and setters. Every field stays null until it is set.
 */
package com.nokia.wsrc.tapi.v2.common.cardFilter;

import java.util.Set;

public class NepPredicateWrapper {	

	private String cardName;
	private String tpName;
	private String cardMode;
	/**
	 * The setter stores the given set reference unchanged, so later changes to that set are seen
	 * through the getter.
	 */
	private Set<String> supportedLayerProtocol;
	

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
	public String getCardMode() {
		return cardMode;
	}
	public void setCardMode(String cardMode) {
		this.cardMode = cardMode;
	}

}
