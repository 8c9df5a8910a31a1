/*
 * Serves a REST request that turns the admin-tools flag on or off, active when property
 * tapiVersion is Tapi251 or unset. The flag is a static boolean guarded by the class lock. When a
 * request changes it, the PrivateGroupedOpenApiBean singleton is destroyed in the application
 * context, and the reply reports the flag's state.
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
@ConditionalOnProperty(
        name = "tapiVersion",
        havingValue = "Tapi251",
        matchIfMissing = true)
public class TapiSwaggerConfigController implements TapiSwaggerConfigApi {
private static final Logger logger = LoggerFactory.getLogger(TapiSwaggerConfigController.class);

/**
 * Shared by all instances and threads, and read and written only through the synchronized static
 * accessors, which lock the class object.
 */
private static boolean adminFlag = false;

/**
* @return true:tapi-admin is enabled, false: tapi-admin is disabled
*/
public static synchronized boolean isAdminFlag() {
    return adminFlag;
}

private static synchronized void setAdminToolFlag(final boolean aInToolFlag) {
    adminFlag = aInToolFlag;
}

@Override
public String setSwaggerConfigAdminFlag(@RequestBody
final SwaggerAdminInfo aInAdminInfo) {

    // Holding the class lock across compare, set and destroy keeps the check and update atomic.
    // The synchronized accessors re-enter the same lock.
    synchronized (TapiSwaggerConfigController.class) {

        final boolean adminFlagOriginal = isAdminFlag();

        // If the new flag value is different from the original
        if (adminFlagOriginal != aInAdminInfo.isAdmin()) {
            setAdminToolFlag(aInAdminInfo.isAdmin());
            final ApplicationContext appContext = NrctApplicationContext.getApplicationContext();
            // The cast throws ClassCastException unless the context's bean factory is a
            // DefaultSingletonBeanRegistry.
            final DefaultSingletonBeanRegistry registry = (DefaultSingletonBeanRegistry) appContext
                    .getAutowireCapableBeanFactory();
            registry.destroySingleton("PrivateGroupedOpenApiBean");
            logger.info("Bean (PrivateGroupedOpenApiBean) is destroyed. The admin flag is now turned '{}'.",
                    (isAdminFlag() ? "on" : "off"));
        }
    }

    // Read after the lock is released, so a concurrent request may already have changed the flag
    // being reported.
    return String.format("admin-tools is %s", (isAdminFlag() ? "on" : "off"));

}
}
