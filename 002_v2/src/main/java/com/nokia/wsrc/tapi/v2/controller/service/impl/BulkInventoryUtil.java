/*
 * Builds and publishes bulk inventory sync notifications, and resets stale sync status when the
 * application starts. generateBulkInvStatusNotification assembles an attribute-value-change
 * notification with a UTC timestamp, a new UUID, a state-dependent additional-text item and a list
 * of name/value entries. Once the state is COMPLETED, that list also carries a cksum-based
 * checksum of the generated JSON file. generateBulkInvFileDeleteNotif sends a shorter notice for a
 * deleted file, and both methods hand their message to the sync notification publisher. On
 * application ready, a non-standby instance moves bulk inventory status parameters from INPROGRESS
 * to FAILED.
 */
package com.nokia.wsrc.tapi.v2.controller.service.impl;

import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncStates;
import com.nokia.wsrc.tapi.v2.notif.service.TapiSyncNotificationPublisher;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.SystemUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * The bean exists only when the tapiVersion property is Tapi251 or absent, so under any other
 * value there is no instance to inject.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class BulkInventoryUtil {

    @Autowired
    private TapiParameterDao tapiParameterDaoImpl;

    @Autowired
    private TapiSyncNotificationPublisher tapiSyncNotificationPublisher;

    @Autowired
    private NrctHaStateMonitor haStateMonitor;

    @Autowired
    TapiNotificationCommonUtil tapiNotificationCommonUtil;

    private static final Logger log = LoggerFactory.getLogger( BulkInventoryUtil.class );

    /**
     * contextType names both the reported context and the JSON file, while bulkFileLocation is a
     * directory prefix used only for the checksum. Entries are added in a fixed order: status,
     * context-type, progress, error-reason, checksum. Status is dropped when state is null,
     * error-reason when errorMessage is null, and checksum whenever state is not COMPLETED.
     */
    public void generateBulkInvStatusNotification(String contextType, TapiSyncStates state, String errorMessage, String progress, String bulkFileLocation)
    {
        TapiNotificationNotificationcontextEventNotification notifMessage = new TapiNotificationNotificationcontextEventNotification();
        notifMessage.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
        notifMessage.setEventTimeStamp(generateEventTimeStamp());
        notifMessage.setUuid(Uuid.generateUuid());
        // The additional-text name item is attached separately from the info list; with a null or
        // unlisted state it carries a name but no value.
        prepareAdditionalText(notifMessage, state, contextType);
        List<TapiCommonNameAndValue> invMessges = new ArrayList<>();
        if(state != null) {
            invMessges.add(prepareInvMessages("status", state.getValue()));
        }
        invMessges.add(prepareInvMessages("context-type", contextType));
        invMessges.add(prepareInvMessages("progress", progress));

        if(errorMessage != null)
            invMessges.add(prepareInvMessages("error-reason", errorMessage));

        if(state == TapiSyncStates.COMPLETED)
            invMessges.add(prepareInvMessages("checksum", getFileChecksum(contextType, bulkFileLocation)));

        notifMessage.additionalInfo(invMessges);
        tapiSyncNotificationPublisher.publishTapiSyncNotification(notifMessage);
    }

    public void generateBulkInvFileDeleteNotif(String contextType) {
        TapiNotificationNotificationcontextEventNotification notifMessage = new TapiNotificationNotificationcontextEventNotification();
        notifMessage.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
        notifMessage.setEventTimeStamp(generateEventTimeStamp());
        notifMessage.setUuid(Uuid.generateUuid());
        // For contextType physical-context the text reads "Bulk inventory file
        // physical-context.json deleted successfully."; unlike the status path, no additional-info
        // list is attached.
        String additionalText = "Bulk inventory file ".concat(contextType).concat(".json").concat(" deleted successfully.");

        tapiNotificationCommonUtil.prepareAdditionalText(notifMessage, additionalText);

        tapiSyncNotificationPublisher.publishTapiSyncNotification(notifMessage);
    }

    private TapiCommonNameAndValue prepareInvMessages(String name, String value)
    {
        TapiCommonNameAndValue bulkMessge = new TapiCommonNameAndValue();
        bulkMessge.setValueName(name);
        bulkMessge.setValue(value);
        return bulkMessge;
    }

    private void prepareAdditionalText(TapiNotificationNotificationcontextEventNotification notifMessage, TapiSyncStates state, String contextType)
    {
        TapiCommonNameAndValue additionalText = new TapiCommonNameAndValue();
        // The item is added to the message first and filled in afterwards, so it appears in the
        // notification even when no branch below sets its value.
        notifMessage.addNameItem(additionalText);
        additionalText.setValueName("additional-text");
        if(state == TapiSyncStates.COMPLETED) {
            additionalText.setValue("Bulk inventory generation completed for ".concat(contextType));
        } else if(state == TapiSyncStates.INPROGRESS) {
            additionalText.setValue("Bulk inventory generation in-progress for ".concat(contextType));
        } else if(state == TapiSyncStates.FAILED) {
            additionalText.setValue("Bulk inventory generation failed for ".concat(contextType));
        }
    }

    /* Generate current time stamp in String to sent as an event time stamp in notification */
    protected String generateEventTimeStamp(){
        // SimpleDateFormat is not thread-safe, so a new one is built per call instead of shared.
        SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The zone is forced to UTC so that the literal Z suffix in the pattern matches the real
        // offset of the formatted time, whatever the server's default zone is.
        lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date lDate = new Date();
        return lSimpleDateFormat.format(lDate);
    }

    @EventListener(ApplicationReadyEvent.class)
    public void onApplicationEvent() {
        // A standby or hot-standby instance returns without touching the parameters, which leaves
        // the status reset to the active instance.
        if (haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()) {
            log.info("cannot update Bulk Inventory TAPI parameters as the bench is standby/hotstandby mode ...");
            return;
        }

        //As part of TAPI Sync generation during bench startup if any of context-type status = INPROGRESS in case of bench restart set the status = FAILED.
        tapiParameterDaoImpl.updateTapiParameter("bulkinventory:context:status", TapiSyncStates.INPROGRESS.getValue(), TapiSyncStates.FAILED.getValue());
        tapiParameterDaoImpl.updateTapiParameter("bulkinventory:common-context:status", TapiSyncStates.INPROGRESS.getValue(), TapiSyncStates.FAILED.getValue());
        tapiParameterDaoImpl.updateTapiParameter("bulkinventory:connectivity-context:status", TapiSyncStates.INPROGRESS.getValue(), TapiSyncStates.FAILED.getValue());
        tapiParameterDaoImpl.updateTapiParameter("bulkinventory:topology-context:status", TapiSyncStates.INPROGRESS.getValue(), TapiSyncStates.FAILED.getValue());
        // Each context key is reset by its own call, so a new context type needs its own line here
        // to be recovered after a restart.
        tapiParameterDaoImpl.updateTapiParameter("bulkinventory:physical-context:status", TapiSyncStates.INPROGRESS.getValue(), TapiSyncStates.FAILED.getValue());
    }

    /**
     * Returns the first line of cksum output for bulkFileLocation + contextType + ".json", with
     * the path replaced by the bare file name. bulkFileLocation is joined without a separator, so
     * it must already end with one. The result is an empty string on non-Linux systems, on
     * IOException, or when cksum prints nothing.
     */
    public String getFileChecksum(String contextType, String bulkFileLocation) {
        String checksum = "";
        if (SystemUtils.IS_OS_LINUX) {
            StringBuffer output = new StringBuffer();
            Process p = null;
            try
            {
                // Pass the file path as a single argument so it is never split or reinterpreted
                p = Runtime.getRuntime().exec(new String[] {"cksum", bulkFileLocation.concat(contextType).concat(".json")});
                BufferedReader stdInput = new BufferedReader(new
                        InputStreamReader(p.getInputStream()));
                String line = "";
                // Only the first output line is read; readLine blocks until cksum writes a line or
                // closes its output.
                if ((line = stdInput.readLine()) != null) {
                    output.append(line);
                    checksum = output.toString();
                }
                if (log.isDebugEnabled()) {
                    log.debug("getFileChecksum, checksum = {}", checksum);
                }
                if (!checksum.isEmpty()) {
                    // cksum prints the checksum, byte count and path separated by spaces. Cutting
                    // after the last space keeps the first two fields and swaps the path for the
                    // file name, so "123 456 /data/topology-context.json" becomes "123 456
                    // topology-context.json".
                    checksum = checksum.substring(0, checksum.lastIndexOf(" ") + 1).concat(contextType).concat(".json");
                }
            } catch (IOException e) {
                log.warn("getFileChecksum, Unable to get file checksum : {}", e.getMessage());
            } finally {
                if (p != null) {
                    // Releases the process and closes its pipe streams
                    p.destroy();
                }
            }
        } else if (log.isDebugEnabled()) {
            log.debug("getFileChecksum, {} OS not supported", SystemUtils.OS_NAME);
        }
        return checksum;
    }

}
