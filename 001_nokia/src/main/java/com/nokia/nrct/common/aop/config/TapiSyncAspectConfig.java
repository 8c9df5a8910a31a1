package com.nokia.nrct.common.aop.config;

import com.nokia.nrct.common.aop.sync.TapiSyncAspect;

import org.aspectj.lang.Aspects;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class TapiSyncAspectConfig {

	@Bean
	public TapiSyncAspect tapiSyncAspect() {
		TapiSyncAspect aspect = Aspects.aspectOf(TapiSyncAspect.class);
		return aspect;
	}
}
