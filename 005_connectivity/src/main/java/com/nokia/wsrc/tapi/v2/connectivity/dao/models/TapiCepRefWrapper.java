/*
 * Pairs connection-end-point references with their layer rate, two slots at a time. Each CepLayer
 * is a Map.Entry keyed by the rate string, whose value is the endpoint reference.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;

import java.util.Map;

public class TapiCepRefWrapper {
	
	/**
	 * Both slots start null until filled or replaced.
	 */
	private CepLayer[] ceps = new CepLayer[2];

	public CepLayer[] getCeps() {
		return ceps;
	}

	/**
	 * Replaces the array itself. Its length is not checked, so it may differ from two.
	 */
	public void setCeps(CepLayer[] ceps) {
		this.ceps = ceps;
	}

	/**
	 * Only the value can change; the key is fixed at construction. equals and hashCode are not
	 * overridden here, so two entries are equal only if they are the same object.
	 */
	public static class CepLayer implements Map.Entry<String, TapiConnectivityConnectionEndPointRef>{
		
		private String cepLayerRate;
		private TapiConnectivityConnectionEndPointRef cepRef;
		
		public CepLayer(String cepLayerRate, TapiConnectivityConnectionEndPointRef cepRef) {
			this.cepLayerRate = cepLayerRate;
			this.cepRef = cepRef;
		}

		@Override
		public String getKey() {
			return cepLayerRate;
		}

		@Override
		public TapiConnectivityConnectionEndPointRef getValue() {
			return cepRef;
		}

		/**
		 * Returns the value previously stored.
		 */
		@Override
		public TapiConnectivityConnectionEndPointRef setValue(
				TapiConnectivityConnectionEndPointRef value) {
			TapiConnectivityConnectionEndPointRef old = cepRef;
			cepRef = value;
			return old;
		}
		
	}
	
}
