/*
 * Acts as its own registration condition: Spring evaluates matches() on this same class before
 * importing the two security XML resources, so they load only when security is not switched off.
 */
package com.nokia.nrct.tapi.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ConfigurationCondition;
import org.springframework.context.annotation.ImportResource;
import org.springframework.core.type.AnnotatedTypeMetadata;

@Configuration
@Conditional(SpringSecurityConfig.class)
@ImportResource({"classpath*:spring-security.xml", "classpath*:spring-descriptor.xml"})
public class SpringSecurityConfig implements ConfigurationCondition{

    private static final Logger logger = LoggerFactory.getLogger(ApplicationConfig.class);
    
    // REGISTER_BEAN defers the check to bean registration, after all configuration classes have
    // been parsed.
    @Override
    public ConfigurationPhase getConfigurationPhase() {
    	return ConfigurationPhase.REGISTER_BEAN;
    }
  
	@Override
	public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
		
		final String enableTapiSecurity = context.getEnvironment().getProperty("nrct.tapi.enable.security");

		// Only the value false, in any letter case and with surrounding spaces, disables security;
		// a missing property or any other value leaves it on.
		if (enableTapiSecurity !=null && "false".equalsIgnoreCase(enableTapiSecurity.trim())) {

			logger.debug("Is Spring Security Enabled : {} ", enableTapiSecurity);
			return Boolean.FALSE;
		}
		logger.debug("Is Spring Security Enabled : {} ", "true");
		return Boolean.TRUE;
	}
}
