/*
 * Blocks methods annotated @SyncInterceptor while a T-API sync is running, reading the in-progress
 * and enabled flags from the shared TapiSyncChecker singleton. During a sync the status query
 * always passes and a second trigger is always rejected. Other calls are rejected only when sync
 * is enabled, and when no sync is in progress every call passes.
 */
package com.nokia.nrct.common.aop.sync;

import com.nokia.nrct.tapi.common.userexceptions.GetUuidException;
import com.nokia.nrct.tapi.common.userexceptions.TapiSyncException;
import com.nokia.nrct.tapi.common.utils.TapiSyncChecker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spring AOP for TAPI Sync, intercepting the T-API request when TAPI sync is in
 * progress
 * 
 *
 */
@Aspect
public class TapiSyncAspect {
    private final Logger log = LoggerFactory.getLogger("NRCT_Controller");
    /**
     * Obtained once per aspect instance; its flags are read afresh on each intercepted call.
     */
    private TapiSyncChecker tapiSyncChecker = TapiSyncChecker.getInstance();

    @Pointcut("within(com.nokia.nrct.tapi.connectivity.newcontroller.DataApiController)")
    public void oldVersionApi() {}

    @Before("@annotation(com.nokia.nrct.tapi.common.annotation.SyncInterceptor)")
    public void interceptAllTapiControllerServices(JoinPoint joinPoint) {

        // Branch order matters: the status check comes before the trigger check, and both come
        // before the enabled flag. So a running sync with sync disabled rejects only
        // triggerTapiSync.
        if (tapiSyncChecker.isTapiSyncInprogress()) {
            if (joinPoint.getSignature().getName().equals("getTapiSyncStatus")) {
                log.debug("Intercepted /getTapiSyncStatus API..");
            } else if (joinPoint.getSignature().getName().equals("triggerTapiSync")) {
                // Reject the request if we already have one in-progress
                log.debug("Blocking {}, since T-API sync is already in-progress", joinPoint.getSignature());
                // Blocked calls fail with an exception thrown before the target method runs.
                // Further down, getUuidIdentifier gets GetUuidException and other blocked methods
                // get TapiSyncException, both chosen by method name.
                throw new TapiSyncException("T-API sync is already in-progress. Please wait for the outstanding sync request to complete");
            } else if (tapiSyncChecker.isTapiSyncEnabled()) {
                // Reject the request while the sync is running
                log.debug("Blocking {}, since T-API sync is in-progress", joinPoint.getSignature());
                // When intercepting get-uuid-identifier, throw GetUuidException;
                // for other operations, throw TapiSyncException
                throw (joinPoint.getSignature().getName().equals("getUuidIdentifier")
                        ? new GetUuidException("T-API sync is in-progress. Please wait for the outstanding sync request to complete")
                        : new TapiSyncException("T-API sync is in-progress. Please wait for the outstanding sync request to complete"));
            }
        } else {
            log.debug("T-API sync is not in-progress, allow {}  to process", joinPoint.getSignature());
        }
    }

}
