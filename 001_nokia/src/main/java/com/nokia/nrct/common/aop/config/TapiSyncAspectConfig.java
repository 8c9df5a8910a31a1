package com.nokia.nrct.common.aop.config;

import com.nokia.wsrc.common.v2.aop.sync.TapiSyncAspect;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class TapiSyncAspectConfig {

	@Bean
	public TapiSyncAspect tapiSyncAspect() {
		// No ajc weaving here: Spring AOP applies this @Aspect bean to the annotated controller methods.
		TapiSyncAspect aspect = new TapiSyncAspect();
		return aspect;
	}
}
