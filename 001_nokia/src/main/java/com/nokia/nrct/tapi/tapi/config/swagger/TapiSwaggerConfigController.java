/*
 * Exposes an endpoint, active only when the property tapiVersion is Tapi213, that sets a static
 * admin flag shared by the whole process. When a request changes the flag, it also destroys the
 * PrivateGroupedOpenApiBean singleton. All reads and writes of the flag lock on the class object.
 */
package com.nokia.nrct.tapi.tapi.config.swagger;

import com.nokia.nrct.tapi.common.applicationcontext.NrctApplicationContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.support.DefaultSingletonBeanRegistry;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ApplicationContext;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController("tapi-swagger-config")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213" , matchIfMissing = false)
public class TapiSwaggerConfigController implements TapiSwaggerConfigApi {
    
    private final static Logger logger = LoggerFactory.getLogger(TapiSwaggerConfigController.class);
    
    /**
     * Static, so every instance shares it; it starts false.
     */
    private static boolean adminFlag = false;

    public synchronized static boolean isAdminFlag() {
        return adminFlag;
    }
    
    private synchronized static void setAdminToolFlag(boolean aFlag) {
        adminFlag = aFlag;
    }

    @Override
    public String setSwaggerConfigAdminFlag(@RequestBody SwaggerAdminInfo aInAdminInfo) {
        // Holding the class lock across the compare and the set keeps concurrent requests from
        // acting on a stale value; the nested synchronized static calls re-enter the same lock.
        synchronized (TapiSwaggerConfigController.class) {
            boolean adminFlagOriginal = isAdminFlag();
            // Sending the current value again skips the bean destruction.
            if (adminFlagOriginal != aInAdminInfo.isAdmin()) {
                setAdminToolFlag(aInAdminInfo.isAdmin());
                // Destroy the grouped OpenAPI bean so it is rebuilt with the new admin flag
                ApplicationContext applicationContext = NrctApplicationContext.getApplicationContext();
                // If the factory is not a DefaultSingletonBeanRegistry, this cast throws
                // ClassCastException.
                DefaultSingletonBeanRegistry registry =
                        (DefaultSingletonBeanRegistry) applicationContext.getAutowireCapableBeanFactory();
                registry.destroySingleton("PrivateGroupedOpenApiBean");

                logger.info("Bean (PrivateGroupedOpenApiBean) is destroyed. The admin flag is now turned '{}'.",
                        isAdminFlag() ? "on" : "off");
            }
        }
        // Read after the lock is released, so a concurrent request may already have changed the
        // value.
        return String.format("admin-tools is %s", isAdminFlag() ? "on" : "off");
    }

    
}
