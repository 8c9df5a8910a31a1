/*
 * Toggles a process-wide admin flag from a REST request. When the value actually changes, it
 * destroys the PrivateGroupedOpenApiBean singleton so that bean is no longer taken from the
 * singleton cache. The flag is static, and every read and write of it holds the class monitor.
 */
package com.nokia.wsrc.tapi.v2.tapi.config.swagger;

import com.nokia.wsrc.tapi.v2.common.applicationcontext.NrctApplicationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.support.DefaultSingletonBeanRegistry;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ApplicationContext;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController("tapi-swagger-config")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiSwaggerConfigController implements TapiSwaggerConfigApi {

    private static final Logger logger = LoggerFactory.getLogger(TapiSwaggerConfigController.class);

    private static boolean adminFlag = false;

    public static synchronized boolean isAdminFlag() {
        return adminFlag;
    }

    private static synchronized void setAdminToolFlag(boolean adminFlag) {
        TapiSwaggerConfigController.adminFlag = adminFlag;
    }

    @Override
    public String setSwaggerConfigAdminFlag(
            @RequestBody SwaggerAdminInfo aInAdminInfo) {

        // Holding the class lock makes the read, compare and write one step; the static
        // synchronized accessors take the same monitor again, which is reentrant. Example: with
        // the flag false and a request with admin true, the flag becomes true, the bean is
        // destroyed and "admin-tools is on" is returned. Repeating the request destroys nothing
        // and returns the same text.
        synchronized (TapiSwaggerConfigController.class) {

            boolean adminFlagOriginal = isAdminFlag();
            if (adminFlagOriginal != aInAdminInfo.isAdmin()) {

                setAdminToolFlag(aInAdminInfo.isAdmin());

                ApplicationContext appContext = NrctApplicationContext.getApplicationContext();
                // The cast requires the context's bean factory to be a
                // DefaultSingletonBeanRegistry; any other type throws ClassCastException.
                DefaultSingletonBeanRegistry registry = (DefaultSingletonBeanRegistry) appContext.getAutowireCapableBeanFactory();

                // Destroy the bean
                registry.destroySingleton("PrivateGroupedOpenApiBean");

                logger.info("Bean (PrivateGroupedOpenApiBean) is destroyed. The admin flag is now turned '{}'.", isAdminFlag() ? "on" : "off");
            }
        }
        return String.format("admin-tools is %s", isAdminFlag() ? "on" : "off");
    }
}
