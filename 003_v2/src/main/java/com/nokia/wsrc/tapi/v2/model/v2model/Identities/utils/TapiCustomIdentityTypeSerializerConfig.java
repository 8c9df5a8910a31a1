/*
 * Carries the prefix-context switch from Spring configuration, default true, into a static flag
 * that the serializer reads.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class TapiCustomIdentityTypeSerializerConfig {

	/**
	 * Stays false until Spring calls the setter.
	 */
	private static boolean prefixContextAware;

	@Value("${nrct.tapi.identity.prefix.context.aware:true}")
	public void setPrefixContextAware(boolean prefixContextAware) {
		TapiCustomIdentityTypeSerializerConfig.prefixContextAware = prefixContextAware;
	}
	
	public static boolean isPrefixContextAware() {
		return prefixContextAware;
	}
}
