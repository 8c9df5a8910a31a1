/*
 * Aspect that refuses controller calls while a T-API sync is running. It reads the shared
 * TapiSyncChecker singleton to decide. Each advice runs before its target method, and throwing
 * from it stops that method from executing. Methods marked SyncInterceptor are judged by their
 * signature name. Methods marked BlockedDuringSync are refused whenever a sync is in progress.
 */
package com.nokia.wsrc.common.v2.aop.sync;

import com.nokia.wsrc.tapi.v2.common.userexceptions.GetUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncChecker;

import lombok.SneakyThrows;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Aspect
public class TapiSyncAspect {

    private final Logger log = LoggerFactory.getLogger("NRCT_Controller");

    /**
     * The singleton is fetched once when the aspect is built, so the aspect sees the sync flags
     * that other code sets on that instance.
     */
    private TapiSyncChecker tapiSyncChecker = TapiSyncChecker.getInstance();

    @Pointcut(value = "within(com.nokia.wsrc.tapi.v2.connectivity.newcontroller.DataApiController)")
    public void newVersionApi() {
        // Do nothing
    }

    @SneakyThrows
    @Before("@annotation(com.nokia.wsrc.tapi.v2.common.annotation.SyncInterceptor) ")
    public void interceptAllTapiControllerServices(final JoinPoint joinPoint) {
        // Checks run in order. getTapiSyncStatus always passes and triggerTapiSync is always
        // refused. Any other method is refused only if sync is enabled; otherwise it falls through
        // and runs.
        if (tapiSyncChecker.isTapiSyncInprogress()) {
            if (joinPoint.getSignature().getName().equals("getTapiSyncStatus")) {
                log.debug("Intercepted /getTapiSyncStatus API..");
                // Allow request to pass
                return;
            } else if (joinPoint.getSignature().getName().equals("triggerTapiSync")) {
                log.debug("Blocking {}, since T-API sync is already in-progress", joinPoint.getSignature());
                throw new TapiSyncException("T-API sync is already in-progress. Please wait for the outstanding sync request to complete");
            } else if (tapiSyncChecker.isTapiSyncEnabled()) {
                log.debug("Blocking {}, since T-API sync is in-progress", joinPoint.getSignature());
                // Block request
                if(joinPoint.getSignature().getName().equals("getUuidIdentifier")) {
                    throw new GetUuidException("T-API sync is in-progress. Please wait for the outstanding sync request to complete");
                }
                throw new TapiSyncException("T-API sync is in-progress. Please wait for the outstanding sync request to complete");
            }
        } else {
            log.debug("T-API sync is not in-progress, allow {}  to process", joinPoint.getSignature());
        }
    }

    /**
     * Calls marked BlockedDuringSync are refused while a sync is running.
     */
    @SneakyThrows
    @Before("@annotation(com.nokia.wsrc.tapi.v2.common.annotation.BlockedDuringSync)")
    public void blockDuringSync(final JoinPoint joinPoint) {
        // This check has no name exemptions and no enabled check. A method carrying both
        // annotations is therefore refused during a sync even when isTapiSyncEnabled is false.
        if (tapiSyncChecker.isTapiSyncInprogress()) {
            log.debug("Blocking {}, since T-API sync is in-progress", joinPoint.getSignature());
            throw new TapiSyncException("T-API sync is in-progress. Please wait for the outstanding sync request to complete");
        }
    }
}
