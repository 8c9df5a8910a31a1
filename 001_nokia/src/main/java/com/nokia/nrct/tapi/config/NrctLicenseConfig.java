/*
 * Loads the bean definitions from every license-manager-context.xml on the classpath, across all
 * jars because of the classpath*: prefix, into the application context, and keeps that context
 * once Spring passes it in after construction.
 */
package com.nokia.nrct.tapi.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

@Configuration
@ImportResource(locations = {"classpath*:license-manager-context.xml"})
public class NrctLicenseConfig implements ApplicationContextAware{
	
	private static final Logger logger = LoggerFactory.getLogger(NrctLicenseConfig.class);
	ApplicationContext context;
    
    NrctLicenseConfig(){
        logger.debug("Created NrctLicenseConfig from Constructor");
    }
	
	@Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Called by Spring after construction; until then context is null.
        context = applicationContext;
    }
}
