/*
 * Configures and starts the shared StatefulRestTemplate once after injection, and stops it when
 * the bean is destroyed. A single property chooses between certificate-based and token-based auth
 * and between the two HTTP clients.
 */
package com.nokia.nrct.tapi.config;

import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.AuthInfo;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class StatefulRestTemplateTask {

	private static final Logger logger = LoggerFactory.getLogger(StatefulRestTemplateTask.class);

    @Autowired
    StatefulRestTemplate statefulRestTemplate;

    @Autowired
    AuthInfo authInfo;

    @Autowired
    private Environment environment;

	@PostConstruct
    public void performAuthTask() {
        if (logger.isInfoEnabled()) {
            logger.info("Initializing RestTemplate for http access ...");
        }

        boolean isOkHttpClient = true;
        boolean isCertificateBasedAuth = true;

        final String nfmtAccessEnable = environment.getProperty("nfmt-access-enabled-via-stores");
        // Both flags fall back to false together when nfmt-access-enabled-via-stores is missing,
        // blank or exactly false; the comparison is case-sensitive, so False keeps both true.
        if (!StringUtils.hasText(nfmtAccessEnable) || "false".equals(nfmtAccessEnable)) {
            isCertificateBasedAuth = false;
            isOkHttpClient = false;
        }

        if (logger.isInfoEnabled()) {
            logger.info("Use {} authentication and authorization.", isCertificateBasedAuth ? "certificate-based" : "token-based");
            logger.info("Use {}", isOkHttpClient ? "OkHttpClient" : "jetty httpClient");
        }

        statefulRestTemplate.setUseCertificateBasedAuth(isCertificateBasedAuth);
        statefulRestTemplate.setUseOkHttpClient(isOkHttpClient);

        try {

        	// initializeComet runs only when initialization returns true; a false result starts
        	// neither it nor polling, while any exception hands over to pollNfmtAuthentication.
        	if (statefulRestTemplate.initializeRestTemplate(authInfo)) {
                statefulRestTemplate.initializeComet();
            }
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                // The trailing exception has no placeholder of its own, so SLF4J logs it as a
                // stack trace after the message.
                logger.error("Exception: Cause: {}, Message: {}, StackTrace: ", e.getCause(), e.getMessage(), e);
            }
            if (logger.isInfoEnabled()) {
                logger.info("Start to poll NFMT authentication ...");
            }
            statefulRestTemplate.pollNfmtAuthentication();
        }
    }

    @PreDestroy
    public void stop(){
    	statefulRestTemplate.stop();
    }
}
