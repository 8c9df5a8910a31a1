/*
 * Generates, reports on, downloads and deletes JSON inventory files, one per context type, named
 * "<context-type>.json" under a configurable directory. A start request checks the type and takes
 * an in-memory flag for that type, so a second request for the same type is refused while one
 * runs. It then resets the status, progress and error-reason parameters keyed
 * "bulkinventory:<type>:", opens an operation-log entry, and hands the work to a one-thread
 * executor so the caller returns at once. Below the network-size watermarks the requested context
 * is built in memory and streamed to the file in chunks. Above them, UUIDs are split into queued
 * batches, each batch is appended to scratch JSON files, and the scratch files are merged token by
 * token into the target; a full-context run writes its four parts in parallel into temp_ files and
 * waits on a shared latch before merging. Each background run ends by publishing a status
 * notification and then clearing its flag.
 */
package com.nokia.wsrc.tapi.v2.controller.service.impl;

import static com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType.DEPTH_DEFAULT;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.service.I_TapiCommonService;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.ScalabilityControlException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.utils.TransactionHelper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.FieldsFilter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.NestedContext;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiRestFields;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiRestFields.TapiContextEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityContextRetrieval;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.TapiConnectivityTransaction;
import com.nokia.wsrc.tapi.v2.equipment.dao.TapiEquipmentDao;
import com.nokia.wsrc.tapi.v2.equipment.service.TapiEquipmentService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentPhysicalContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopology;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContext;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.BulkInvContextType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.BulkInvStatus;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncStates;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyContextUtils;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyTransaction;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Spring bean created when the tapiVersion property is Tapi251 or absent. One instance serves
 * every request, so its instance fields are shared by all runs: the per-type operation-log
 * wrappers, the per-type in-progress flags with their monitors, the chunk size and the latch. Runs
 * of different context types may overlap, since each type has its own flag and wrapper.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class BulkInventoryServiceImpl {

    /**
     * Fallback batch size for writeChunks: getChunkSize returns it whenever the configured value
     * is absent, not all digits, or below 1.
     */
    private static final int CHUNK_SIZE = 5000;

    @Autowired
    private I_TapiCommonService tapiCommonService;

    @Autowired
    TapiEquipmentService tapiEquipmentService;

    @Autowired
    private BulkInventoryUtil bulkInventoryUtil;

    @Autowired
    private TapiParameterDao tapiParameterDao;

    @Autowired
    private ClogRestService clogRestService;

    @Autowired
    TapiEquipmentDao tapiEquipmentDao;

    @Autowired
    private TapiConnectivityTransaction tapiConnectivityTransaction;

    @Autowired
    private ConnectivityContextRetrieval connectivityContextRetrieval;

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    @Autowired
    private TapiTopologyTransaction tapiTopologyTransaction;

    @Autowired
    private TapiTopologyContextUtils tapiTopologyContextUtils;

    @Autowired
    private TransactionHelper txHelper;

    @Autowired
    private ObjectMapper objMapper;
    
    @Autowired
    private TapiCommonUtil tapiCommonUtil;

    /**
     * Operation-log entries, one per context type. markClogInprogress sets the matching field when
     * a run of that type starts, and every later success or failure report for that run reads it
     * back, so both must name the same type. A new run of the same type replaces the field; the
     * in-progress flag keeps two such runs from overlapping.
     */
    private NbiClogMessageWrapper clogMessageWrapperPhysical;
    private NbiClogMessageWrapper clogMessageWrapperConnectivity;
    private NbiClogMessageWrapper clogMessageWrapperTopology;
    private NbiClogMessageWrapper clogMessageWrapperCommon;
    private NbiClogMessageWrapper clogMessageWrapperFullContext;
    /**
     * Batch size used by writeChunks. writeChunks reloads it from getChunkSize on each call, so a
     * value given through setChunkSize lasts only until the next call.
     */
    private int chunkSize = CHUNK_SIZE;
    /**
     * Directory for all inventory and scratch files. Some paths are built by plain concatenation
     * (directory, then type, then ".json"), so the value needs its trailing separator; others go
     * through Paths.get or File.separator, where a trailing separator does no harm.
     */
    @Value("${nrct.bulk.inventory.path:/nfmt/data/nrct-tapi/bulk-inventory/}")
    private String bulkFileLocation;
    /**
     * Property map read by getChunkSize with chunkSizeStr as the key; it is read afresh on every
     * writeChunks call rather than once at startup.
     */
    private Map<String, String> cacheMap = DefaultProp.map;

    /**
     * Name of the key looked up in cacheMap, not the chunk size itself.
     */
    @Value("${chunk.size}")
    private String chunkSizeStr;

    /**
     * Chunk-size string that getChunkSize starts from; it survives only if the cacheMap lookup
     * throws, because a successful lookup replaces it even when it returns null.
     */
    @Value("${chunk.size.default.val}")
    private String chunkSizeStrVal;

    private static final Logger log = LoggerFactory.getLogger(BulkInventoryServiceImpl.class);

    /**
     * In-progress flags, one per context type. preValidateAndMarkInprogress sets one to true under
     * its monitor when a run starts, setResetInprogressLock clears it when the run ends or fails
     * to start, and checkIfInventoryCreationInProgress reads it to refuse download and delete
     * while that type's file is being rewritten.
     */
    private Boolean contextLock = Boolean.FALSE;
    private Boolean commoncontextLock = Boolean.FALSE;
    private Boolean connectivitycontextLock = Boolean.FALSE;
    private Boolean topologycontextLock = Boolean.FALSE;
    private Boolean physicalcontextLock = Boolean.FALSE;

    /**
     * Monitors for the flags above. Holding one while reading and setting its flag makes the check
     * and the set one step, so of two requests for the same type arriving together, one gets the
     * flag and the other gets a TapiSyncException.
     */
    private final Object contextLockObj = new Object();
    private final Object commoncontextLockObj = new Object();
    private final Object connectivitycontextLockObj = new Object();
    private final Object topologycontextLockObj = new Object();
    private final Object physicalcontextLockObj = new Object();
    /**
     * Network-size thresholds for choosing chunked generation. A full-context request switches
     * above the lower one and a single sub-context request above the higher one; for a network
     * size of 800000, "context" is generated in chunks while "topology-context" is still built in
     * memory.
     */
    private int scalabilityWaterMark = 600000;
    private int scalabilityWaterMarkHigh = 1000000;
    /**
     * The count of four matches the four sub-contexts of a full-context chunked run, which starts
     * with a new latch. In that run each chunk writer counts down in its finally block, and each
     * skipped sub-context counts down directly.
     * This lets await() return once all four have ended, whether they succeeded or failed.
     */
    CountDownLatch latch = new CountDownLatch(4);
    @Autowired
    private FieldsFilter fieldsFilter;

    /**
     * Supplies the network size that picks the generation mode, and the field checks run before an
     * in-memory full-context build.
     */
    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

    /**
     * Rejects a non-null context type that BulkInvContextType.fromValue cannot map, logging it and
     * throwing TapiSyncException. A null type passes this check.
     */
    public void validateInput(String contextType) {

        if (contextType != null) {
            BulkInvContextType contextTypeEnum = BulkInvContextType.fromValue(contextType);
            if (contextTypeEnum == null) {
                log.error("Error : Invalid value found for param 'contextType' : {}. Bulk inventory file API failed.", contextType);
                throw new TapiSyncException("Invalid input for context-type, please provide a valid context-type.");

            }
        }
    }

    /**
     * Public entry that starts a generation run and returns before the file is written. The
     * context type and the network size choose between the chunked path and the in-memory path.
     * The in-memory path marks the run as started on the caller thread, then builds, checks and
     * writes on a private one-thread executor and publishes the final status from there.
     */
    public void startBulkDataGeneration(String contextType, String aInFields) {

        validateInput(contextType);

        // Parameter-name prefix for this run; for "physical-context" it is
        // "bulkinventory:physical-context:", to which "status", "progress" and "errorreason" are
        // appended. getInventoryStatus builds the same prefix, which is how the two reach the same
        // rows.
        String bulkDbParamPrefix = "bulkinventory".concat(":").concat(contextType).concat(":");
        BulkInvContextType inventoryTypeEnum = BulkInvContextType.fromValue(contextType);

        // Read once per request; the branches below use it only to choose the path, not to limit
        // what is fetched.
        int networkSize = scalabilityControl.fetchNetworkSize();

        // The four single sub-contexts are chunked only above the higher watermark.
        if ((contextType.equalsIgnoreCase("physical-context")
                || contextType.equalsIgnoreCase("connectivity-context")
                || contextType.equalsIgnoreCase("topology-context")
                || contextType.equalsIgnoreCase("common-context")) && networkSize > scalabilityWaterMarkHigh) {
            log.info("startChunkBulkDataGeneration method executed for context {}", contextType);
            startChunkBulkDataGeneration(contextType, aInFields);
        } else if (contextType.equalsIgnoreCase("context") && networkSize > scalabilityWaterMark) {
            log.info("startChunkBulkDataGeneration method executed for context {}", contextType);
            startChunkBulkDataGeneration(contextType, aInFields);
        } else {
            // Runs on the caller thread before any background work, so a request for a type
            // already in progress, or a failure to record the start, reaches the caller as
            // TapiSyncException and no task is submitted.
            validateAndTriggerBulkInventory(bulkDbParamPrefix, inventoryTypeEnum, contextType);
            // A new one-thread pool per request. The task shuts it down from its own finally
            // block; shutdown lets the running task finish and then lets the thread end, so
            // nothing else has to track the pool.
            ExecutorService executor = Executors.newFixedThreadPool(1);
            CompletableFuture.supplyAsync(() -> {
                try {
                    // Builds the requested context in memory. The single-part retrievers record
                    // the error reason and close the operation-log entry before rethrowing, and
                    // the exception then lands in the catch below.
                    TapiCommonContext context = retrieveContext(inventoryTypeEnum, bulkDbParamPrefix, contextType, aInFields);
                    log.info("Bulk data generation completed for {}", contextType);
                    // Judges the run by the stored error reason rather than by an exception, so a
                    // problem recorded without throwing still keeps the file from being marked
                    // complete.
                    boolean isSuccess = postProcessInventoryrequest(bulkDbParamPrefix);
                    if (isSuccess) {
                        boolean lPrettyPrint = !scalabilityControl.isAboveWaterMark();

                        // Writes the file from the in-memory context; it stores its own error
                        // reason before throwing, and the throw is handled by the catch below.
                        generateBulkInvFile(bulkDbParamPrefix, contextType, context);

                        // Progress 100 and COMPLETED are stored only after the file is fully
                        // written, so a reader of these rows does not see COMPLETED while the file
                        // is still being written.
                        tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "100");
                        tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.COMPLETED.name());
                        updateClogStatusSuccessOrFailedForContext(inventoryTypeEnum, null);
                    }
                } catch (Exception e) {
                    // Any failure in building, checking or writing ends here: status becomes
                    // FAILED and the operation-log entry for this type is closed as failed with
                    // the exception text.
                    log.warn("Error occured while generating bulk inventory data for : {}", contextType);
                    // If an exception occurs, don't update the progress to 100, let the flow get impacted.
                    tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
                    updateClogStatusSuccessOrFailedForContext(inventoryTypeEnum, e);
                } finally {
                    try {
                        executor.shutdown();
                        // Status, error reason and progress are read back from the parameter rows
                        // rather than taken from local variables, so the notification carries
                        // whatever the try or catch stored last. A failure to publish is only
                        // logged, so the flag below is still cleared.
                        bulkInventoryUtil.generateBulkInvStatusNotification(contextType,
                                TapiSyncStates.fromValue(tapiParameterDao.getParameterValue(bulkDbParamPrefix + "status")),
                                tapiParameterDao.getParameterValue(bulkDbParamPrefix.concat("errorreason")),
                                tapiParameterDao.getParameterValue(bulkDbParamPrefix.concat("progress")), bulkFileLocation);
                    } catch (Exception e) {
                        log.warn("Unable to publish Bulk inventory status: {}", e);
                    }
                    // Clearing the flag is the last step, so download and delete of this type stay
                    // refused until the final status has been published.
                    setResetInprogressLock(BulkInvContextType.fromValue(contextType), false);
                }
                return true;
            }, executor);

        }
    }

    /**
     * Marks a run as started, in this order: take the in-memory flag, reset the parameter rows and
     * send the INPROGRESS notification, then open an operation-log entry and keep its wrapper in
     * the field for this type. A failure other than TapiSyncException is turned into FAILED rows
     * with progress 100, a failure notification, a failed operation-log entry and a cleared flag,
     * and is then reported as TapiSyncException.
     */
    private void validateAndTriggerBulkInventory(String bulkDbParamPrefix, BulkInvContextType inventoryTypeEnum, String contextType) {

        try {
            preValidateAndMarkInprogress(inventoryTypeEnum);

            if (log.isInfoEnabled()) {
                log.info("Bulk data generation for {} is getting triggered.", inventoryTypeEnum.name());
            }

            // Must follow the flag check: resetting the rows before it would overwrite the status
            // of a run of the same type that is still going.
            updateInprogressInDB(bulkDbParamPrefix, contextType);
            // The new wrapper is stored in this type's field, which every later report for this
            // run reads; a type without a case here gets no entry.
            switch (inventoryTypeEnum) {
            case PHYSICAL_CONTEXT:
                clogMessageWrapperPhysical = markClogInprogress(inventoryTypeEnum, contextType, clogMessageWrapperPhysical);
                break;

            case TOPOLOGY_CONTEXT:
                clogMessageWrapperTopology = markClogInprogress(inventoryTypeEnum, contextType, clogMessageWrapperTopology);
                break;

            case CONNECTIVITY_CONTEXT:
                clogMessageWrapperConnectivity = markClogInprogress(inventoryTypeEnum, contextType, clogMessageWrapperConnectivity);
                break;

            case COMMON_CONTEXT:
                clogMessageWrapperCommon = markClogInprogress(inventoryTypeEnum, contextType, clogMessageWrapperCommon);
                break;

            case CONTEXT:
                clogMessageWrapperFullContext = markClogInprogress(inventoryTypeEnum, contextType, clogMessageWrapperFullContext);
                break;

            default:
                break;
            }
        } catch (Exception e) {
            // The already-in-progress refusal is passed on untouched, so the rows, notification
            // and flag of the run that holds the flag are left as they are.
            if (e instanceof TapiSyncException) {
                throw e;
            }

            // Progress is stored as 100 together with the FAILED status. Any error while recording
            // or reporting is only logged, so the flag is still cleared and the caller still gets
            // the exception below.
            try {
                tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
                tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                        "Error generating bulk inventory data for : ".concat(inventoryTypeEnum.name()));
                tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "100");
                bulkInventoryUtil.generateBulkInvStatusNotification(inventoryTypeEnum.name(), TapiSyncStates.FAILED,
                        "Error generating bulk inventory data for : ".concat(inventoryTypeEnum.name()),
                        "100", bulkFileLocation);
                updateClogStatusSuccessOrFailedForContext(inventoryTypeEnum, e);

            } catch (Exception e1) {
                log.warn("Unable to publish Bulk inventory status: {}", e1);
            }

            log.error("Unable to trigger Bulk data generation for : {}", inventoryTypeEnum.name());
            // Releases the flag taken above, so a new request for this type can start at once.
            setResetInprogressLock(inventoryTypeEnum, false);
            throw new TapiSyncException(
                    "Unable to process bulk inventory request for : " + inventoryTypeEnum.getValue());
        }

    }

    /**
     * Picks the operation-log wrapper stored for the type and closes it: a null exception closes
     * it as success, a non-null one as failed with the exception text.
     */
    private void updateClogStatusSuccessOrFailedForContext(BulkInvContextType inventoryTypeEnum, Exception e) {

        log.info("updateClogStatusSuccessOrFailedForContext inventoryTypeEnum {} ,  Exception {}  ", inventoryTypeEnum, e);
        switch (inventoryTypeEnum) {
        case PHYSICAL_CONTEXT:
            updateClogStatusSuccessOrFailed(clogMessageWrapperPhysical, e);
            break;

        case TOPOLOGY_CONTEXT:
            updateClogStatusSuccessOrFailed(clogMessageWrapperTopology, e);
            break;

        case CONNECTIVITY_CONTEXT:
            updateClogStatusSuccessOrFailed(clogMessageWrapperConnectivity, e);
            break;

        case COMMON_CONTEXT:
            updateClogStatusSuccessOrFailed(clogMessageWrapperCommon, e);
            break;

        case CONTEXT:
            updateClogStatusSuccessOrFailed(clogMessageWrapperFullContext, e);
            break;

        default:
            break;
        }
    }

    /**
     * Opens an operation-log entry for a create request and posts its start message. The wrapper
     * passed in is not read; it is replaced by the new one, which is returned so the caller can
     * store it in the matching field. getRequest yields null when no HTTP request is bound to the
     * thread.
     */
    private NbiClogMessageWrapper markClogInprogress(BulkInvContextType inventoryTypeEnum, String contextType,
            NbiClogMessageWrapper nbiClogMessageWrapper) {
        nbiClogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(), "", RequestMethod.POST, inventoryTypeEnum.getValue(),
                "Create WS-RC Network Data File");
        log.info("Inside method retrieveChunkContextAndWriteInFile: contextType {}, clogMessageWrapperPhysical {} ", contextType,
                nbiClogMessageWrapper);
        clogRestService.postStartOpMessage(nbiClogMessageWrapper);
        return nbiClogMessageWrapper;

    }

    /**
     * Streams an existing inventory file to the HTTP response as a JSON attachment named
     * "<context-type>.json". It refuses while a run of the same type holds its flag, and reports
     * both a missing file and a copy failure as FileNotFoundException with the same message.
     */
    public void downloadInventoryFile(String contextType, HttpServletResponse response)
            throws TapiSyncException, FileNotFoundException {

        validateInput(contextType);
        checkIfInventoryCreationInProgress(BulkInvContextType.fromValue(contextType));

        String fileName = contextType.concat(".json");
        Path filePath = Paths.get(bulkFileLocation, fileName);

        // Checked before any header is set, so a missing file leaves the response headers unset.
        if (Files.exists(filePath)) {

            response.setContentType("application/json");
            response.addHeader("Content-Disposition", "attachment; filename=".concat(fileName));

            try {
                // An IOException here can come after part of the file has been sent; it is still
                // reported as FileNotFoundException.
                Files.copy(filePath, response.getOutputStream());
                response.getOutputStream().flush();
            } catch (IOException ex) {
                log.error("downloadInventoryFile, Unable to download {} from {}", fileName, bulkFileLocation);
                throw new FileNotFoundException(
                        "Bulk inventory data file for ".concat(contextType).concat(" not found."));
            }

        } else {
            log.error("downloadInventoryFile, {} not found in {}", fileName, bulkFileLocation);
            throw new FileNotFoundException(
                    "Bulk inventory data file for ".concat(contextType).concat(" not found."));
        }

    }

    /**
     * Reads the status, progress and error-reason rows of one type in a single query and maps them
     * onto BulkInvStatus by name suffix. An absent row leaves its field unset, a null error reason
     * is skipped, and a checksum of the file is added only when the stored state equals the
     * COMPLETED value.
     */
    public BulkInvStatus getInventoryStatus(String contextType) {

        validateInput(contextType);
        String bulkDbParamPrefix = "bulkinventory".concat(":").concat(contextType).concat(":");
        String[] tapiSyncParams = { bulkDbParamPrefix.concat("progress"), bulkDbParamPrefix.concat("errorreason"),
                bulkDbParamPrefix.concat("status") };
        List<TapiParameter> invparametes = tapiParameterDao.getTapiParameters(tapiSyncParams);
        BulkInvStatus bulkInvStatus = new BulkInvStatus();

        // Rows are told apart by the end of their names, so their order in the result does not
        // matter; each prefix-plus-suffix name ends in exactly one of the three suffixes.
        for (TapiParameter tapiParameter : invparametes) {
            if (tapiParameter.getParameterName().endsWith("progress")) {
                bulkInvStatus.setInventoryProgress(tapiParameter.getParameterValue());
            } else if (tapiParameter.getParameterName().endsWith("status")) {
                bulkInvStatus.setState(tapiParameter.getParameterValue());
            } else if (tapiParameter.getParameterName().endsWith("errorreason") && tapiParameter.getParameterValue() != null) {
                bulkInvStatus.setErrorReason(tapiParameter.getParameterValue());
            }
        }

        bulkInvStatus.setInventoryType(contextType);

        // The state is compared with TapiSyncStates.COMPLETED.getValue(); any other state, or no
        // status row, returns without a checksum.
        if (bulkInvStatus.getState() != null && bulkInvStatus.getState().equals(TapiSyncStates.COMPLETED.getValue())) {
            bulkInvStatus.setChecksum(bulkInventoryUtil.getFileChecksum(contextType, bulkFileLocation));
        }

        return bulkInvStatus;

    }

    /**
     * Builds the requested part of the context in memory for the non-chunked path. Each run starts
     * from a new context holding only the uuid and name of the common context reference; the
     * switch fills in the one requested part, or all four for "context", and leaves the others
     * null.
     */
    private TapiCommonContext retrieveContext(BulkInvContextType inventoryType, String bulkDbParamPrefix,
            String contextType, String aInFields) throws Exception {

        TapiCommonContext context = new TapiCommonContext();
        context.setUuid(tapiCommonService.getTapiCommonTapiContextRef().getUuid());
        context.setName(tapiCommonService.getTapiCommonTapiContextRef().getName());

        switch (inventoryType) {

        case PHYSICAL_CONTEXT:
            retrievePhysicalContext(bulkDbParamPrefix, context, contextType, aInFields);
            break;

        case TOPOLOGY_CONTEXT:
            retrieveTopologyContext(bulkDbParamPrefix, context, contextType, aInFields);
            break;

        case CONNECTIVITY_CONTEXT:
            retrieveConnectivityContext(bulkDbParamPrefix, context, contextType, aInFields);
            break;

        case COMMON_CONTEXT:
            retrieveCommonContext(bulkDbParamPrefix, context, contextType, aInFields);
            break;

        case CONTEXT:
            // A four-thread pool for the full context; every thread carries the same name, which
            // shows only in logs and thread dumps.
            ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "BulkInventoryExecutor");
                }
            });
            try {
                retrieveFullContext(bulkDbParamPrefix, context, executor, contextType, aInFields);
                // For the full context the field filter runs once on the assembled whole; the
                // single-part retrievers filter their own part instead.
                context = fieldsFilter.apply(context, aInFields);
            } finally {
                // Shut down in finally so the pool threads end even when retrieval throws; tasks
                // already queued still run to completion.
                executor.shutdown();
                log.info("BulkInventoryExecutor has shutdown ");
            }
            break;

        default:
            log.error("retrieveContext, Invalid context passed in the input");
            break;
        }

        return context;

    }

    /**
     * Assembles all four parts for the non-chunked full context. The requested fields are first
     * checked against scalability limits, and a violation aborts before any query. Only parts
     * named at top level in the fields string are fetched: the SIP future is started first,
     * connectivity is fetched and waited for next, and topology and physical are started after it,
     * all on the given executor. Parts are then set in a fixed order with 20 added to progress
     * after each, reaching 80.
     */
    private void retrieveFullContext(String bulkDbParamPrefix, TapiCommonContext context, ExecutorService executor,
            String contextType, String aInFields) throws Exception {

        final String lMsgFormatString = "T-API Common Context: User specified fields \"%s\" does not match %s. Skip %s.";
        log.trace("Inside Retrieve Full Context method");
        // The fields string is parsed against the common context; a non-null message from check
        // means the request would exceed the limits and is raised as ScalabilityControlException.
        TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiContextEnumType.TAPI_CONTEXT_COMMON);
        final String lMsg = scalabilityControl.check(lFields, TapiContextEnumType.TAPI_CONTEXT_COMMON);

        if (lMsg != null) {
            throw new ScalabilityControlException(lMsg);
        }

        // Each searchForTopLevelNestedContext call is followed at once by isContextFound and, when
        // found, getSubContextString; that sub-context string is what the part's retriever
        // receives as its own fields filter.
        NestedContext lNestedContext = new NestedContext(aInFields);
        CompletableFuture<TapiCommonContext> sip = null;

        lNestedContext.searchForTopLevelNestedContext("service-interface-point");
        if (lNestedContext.isContextFound()) {
            // The UUID list is read on the current thread; only the detail query runs on the
            // executor.
            List<String> sipUuidsList = serviceHandlerImpl.getSIPUuidsList();
            sip = CompletableFuture.supplyAsync(
                    () -> tapiCommonService.getTapiCommonTapiContextDetail(TapiObjectDepthEnumType.DEPTH_DEFAULT, sipUuidsList), executor);
        } else if (log.isInfoEnabled()) {
            log.info(String.format(lMsgFormatString, aInFields, "service-interface-point",
                    "service interface points"));
        }

        TapiConnectivityContextConnectivityContext tempConnectivityContext = null;
        CompletableFuture<TapiConnectivityContextConnectivityContext> connectivityContext = null;

        lNestedContext.searchForTopLevelNestedContext("connectivity-context");
        if (lNestedContext.isContextFound()) {
            String lSubContextString = lNestedContext.getSubContextString();
            // Two extra pools serve the connectivity queries only. They are shut down in finally
            // after get() below has returned, so they stay available for the whole retrieval.
            final ExecutorService resultHandlerExecutor = connectivityContextRetrieval
                    .getNewExecutor("Connectivity-Context-ResultExecutor");
            final ExecutorService queryExecutor = connectivityContextRetrieval.getNewExecutor("Connectivity-Context-QueryExecutor");
            try {

                List<String> connectionIdsList = tapiConnectivityTransaction.getConnectionIdsList();
                List<String> connectivityIdsList = tapiConnectivityTransaction.getConnectivityServiceIdsList();
                CompletableFuture<Map<String, Map<String, String>>> connectionParameterData = connectivityContextRetrieval
                        .getConnectionParametersData(resultHandlerExecutor);

                // getQueries returns one map holding three query maps keyed CONNECTION_QUERY,
                // CONNECTIVITY_QUERY and END_POINT_QUERY; the casts below unwrap them without
                // checks, so a missing key yields a null map.
                Map<String, Object> queriesResultMap = serviceHandlerImpl.getQueries(connectionParameterData, queryExecutor,
                        resultHandlerExecutor);
                Map<String, CompletableFuture<Object>> queries = (Map<String, CompletableFuture<Object>>) queriesResultMap
                        .get("CONNECTION_QUERY");
                Map<String, CompletableFuture> connectivityQueriesResult = (Map<String, CompletableFuture>) queriesResultMap
                        .get("CONNECTIVITY_QUERY");
                Map<String, CompletableFuture<Object>> endPointqueries = (Map<String, CompletableFuture<Object>>) queriesResultMap
                        .get("END_POINT_QUERY");
                connectivityContext = CompletableFuture
                        .supplyAsync(
                                () -> connectivityContextRetrieval.getTapiConnectivityContextDetails(connectionIdsList,
                                        connectivityIdsList, connectionParameterData, queries, connectivityQueriesResult,
                                        TapiObjectDepthEnumType.DEPTH_DEFAULT, lSubContextString, true, endPointqueries, queryExecutor),
                                        executor);

                if (connectivityContext != null) {
                    // Blocks until the connectivity part is built. The topology and physical
                    // futures are not yet submitted here, so on this path they start only after
                    // connectivity has finished, while the SIP future may already be running.
                    tempConnectivityContext = connectivityContext.get();
                }
            } finally {
                if (resultHandlerExecutor != null) {
                    resultHandlerExecutor.shutdown();
                }
                if (queryExecutor != null) {
                    queryExecutor.shutdown();
                }
            }
        } else if (log.isInfoEnabled()) {
            log.info(String.format(lMsgFormatString, aInFields, "connectivity-context",
                    "connectivity-context"));
        }

        CompletableFuture<TapiTopologyTopologyContext> topologyContext = null;

        lNestedContext.searchForTopLevelNestedContext("topology-context");
        if (lNestedContext.isContextFound()) {
            String lSubContextString = lNestedContext.getSubContextString();
            List<String> nodeUuidsList = tapiTopologyTransaction.getNodeIdsList();
            List<String> linkUuidsList = tapiTopologyTransaction.getLinkIdsList();

            topologyContext = CompletableFuture
                    .supplyAsync(() -> tapiTopologyContextUtils.prepareTopologyContext(nodeUuidsList, linkUuidsList,
                            TapiObjectDepthEnumType.DEPTH_DEFAULT, lSubContextString), executor);
        } else if (log.isInfoEnabled()) {
            log.info(String.format(lMsgFormatString, aInFields, "topology-context",
                    "topology-context"));
        }

        CompletableFuture<TapiEquipmentPhysicalContext> equipmentPhyscialContext = null;

        lNestedContext.searchForTopLevelNestedContext("physical-context");
        if (lNestedContext.isContextFound()) {
            String lSubContextString = lNestedContext.getSubContextString();
            equipmentPhyscialContext = CompletableFuture.supplyAsync(
                    () -> tapiEquipmentService.getTapiEquipmentPhysicalContext(DEPTH_DEFAULT, lSubContextString), executor);
        } else if (log.isInfoEnabled()) {
            log.info(String.format(lMsgFormatString, aInFields, "physical-context",
                    "physical-context"));
        }

        // Progress runs 20, 40, 60, 80 as connectivity, SIP, topology and physical are set; the
        // caller writes 100 after the file is done. A part that was not requested is set to an
        // empty object rather than left null.
        int completion = 0;
        try {
            if (tempConnectivityContext != null) {
                context.setConnectivityContext(tempConnectivityContext);
            } else {
                context.setConnectivityContext(new TapiConnectivityContextConnectivityContext());
            }
            completion += 20;
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), String.valueOf(completion));
        } catch (Exception e) {
            // Each part's failure is recorded under the name of that part, here
            // "connectivity-context", closes the full-context operation-log entry as failed and is
            // rethrown to retrieveContext.
            log.error("retrieveFullContext, Exception while setting connectivity context {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(BulkInvContextType.CONNECTIVITY_CONTEXT.getValue()));
            updateClogStatusSuccessOrFailed(clogMessageWrapperFullContext, e);

            throw e;
        }
        try {

            if (sip != null) {
                // get() waits for the SIP future; an ExecutionException from the query lands in
                // the catch below.
                context.setServiceInterfacePoint(sip.get().getServiceInterfacePoint());
            } else {
                context.setServiceInterfacePoint(new ArrayList<TapiCommonContextServiceInterfacePoint>());
            }

            completion += 20;
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), String.valueOf(completion));
        } catch (Exception e) {
            log.error("retrieveFullContext, Exception while setting sip {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(BulkInvContextType.COMMON_CONTEXT.getValue()));
            updateClogStatusSuccessOrFailed(clogMessageWrapperFullContext, e);

            throw e;
        }

        try {
            if (topologyContext != null) {
                context.setTopologyContext(topologyContext.get());
            } else {
                context.setTopologyContext(new TapiTopologyTopologyContext());
            }
            completion += 20;
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), String.valueOf(completion));
        } catch (Exception e) {
            log.error("retrieveFullContext, Exception while setting topology context {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(BulkInvContextType.TOPOLOGY_CONTEXT.getValue()));
            updateClogStatusSuccessOrFailed(clogMessageWrapperFullContext, e);

            throw e;
        }

        try {
            if (equipmentPhyscialContext != null) {
                context.setPhysicalContext(equipmentPhyscialContext.get());
            } else {
                context.setPhysicalContext(new TapiEquipmentPhysicalContext());
            }
            completion += 20;
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), String.valueOf(completion));
        } catch (Exception e) {
            // A failure here records the physical-context error reason and closes the full-context
            // entry as failed; with that error reason stored, postProcessInventoryrequest later
            // keeps the run from being marked complete.
            log.error("retrieveFullContext, Exception while setting physical context : {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(BulkInvContextType.PHYSICAL_CONTEXT.getValue()));
            updateClogStatusSuccessOrFailed(clogMessageWrapperFullContext, e);
        }
    }

    /**
     * Fetches every service interface point in one query, filters them by the fields string and
     * sets them on the context. Progress is set to 50; on failure the error reason names the
     * requested type, the common-context entry is closed as failed and the exception is rethrown.
     */
    private void retrieveCommonContext(String bulkDbParamPrefix, TapiCommonContext context, String contextType, String aInFields) {
        log.trace("Inside retrieve Common Context");
        try {
            List<String> sipUuidsList = serviceHandlerImpl.getSIPUuidsList();
            TapiCommonContext sip = tapiCommonService.getTapiCommonTapiContextDetail(TapiObjectDepthEnumType.DEPTH_DEFAULT,
                    sipUuidsList);
            sip = fieldsFilter.apply(sip, aInFields);
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "50");
            context.setServiceInterfacePoint(sip.getServiceInterfacePoint());
        } catch (Exception e) {
            log.error("retrieveCommonContext, Exception while setting common-context : {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(contextType));
            updateClogStatusSuccessOrFailed(clogMessageWrapperCommon, e);
            throw e;
        }
        tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "50");
    }

    /**
     * Builds the topology context from the full node and link UUID lists in one call, filters it
     * and sets it on the context; failures record the error reason, close the topology entry as
     * failed and are rethrown.
     */
    private void retrieveTopologyContext(String bulkDbParamPrefix, TapiCommonContext context, String contextType,
            String aInFields) {
        log.trace("Inside Retrieve Topology Context");
        try {

            List<String> nodeUuidsList = tapiTopologyTransaction.getNodeIdsList();
            List<String> linkUuidsList = tapiTopologyTransaction.getLinkIdsList();
            
            TapiTopologyTopologyContext topologyContext = tapiTopologyContextUtils.prepareTopologyContext(nodeUuidsList, linkUuidsList,
                    TapiObjectDepthEnumType.DEPTH_DEFAULT, aInFields);
            topologyContext = fieldsFilter.apply(topologyContext, aInFields);

            context.setTopologyContext(topologyContext);
        } catch (Exception e) {
            log.error("retrieveTopologyContext, Exception while setting common-context : {}", e);
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(contextType));
            updateClogStatusSuccessOrFailed(clogMessageWrapperTopology, e);
            throw e;
        }
        tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "50");
    }

    /**
     * Builds the connectivity context from all connection and connectivity-service UUIDs in one
     * call. Two pools are created for the query and result-handling work and shut down in finally
     * whatever the outcome; otherwise it follows the other single-part retrievers: filter, set,
     * progress 50, or record and rethrow.
     */
    private void retrieveConnectivityContext(String bulkDbParamPrefix, TapiCommonContext context, String contextType,
            String aInFields) {

        log.trace("Inside Retrieve Connectivity Context");
        ExecutorService resultHandlerExecutor = null;
        ExecutorService queryExecutor = null;
        try {

            List<String> connectionIdsList = tapiConnectivityTransaction.getConnectionIdsList();
            List<String> connectivityIdsList = tapiConnectivityTransaction.getConnectivityServiceIdsList();

            resultHandlerExecutor = connectivityContextRetrieval.getNewExecutor("Connectivity-Context-ResultExecutor");
            queryExecutor = connectivityContextRetrieval.getNewExecutor("Connectivity-Context-QueryExecutor");

            // The connection-parameter future is started before the queries and handed both to
            // getQueries and to the detail call.
            CompletableFuture<Map<String, Map<String, String>>> connectionParameterData = connectivityContextRetrieval
                    .getConnectionParametersData(resultHandlerExecutor);

            Map<String, Object> queriesResultMap = serviceHandlerImpl.getQueries(connectionParameterData, queryExecutor,
                    resultHandlerExecutor);
            Map<String, CompletableFuture<Object>> queries = (Map<String, CompletableFuture<Object>>) queriesResultMap
                    .get("CONNECTION_QUERY");
            Map<String, CompletableFuture> connectivityQueriesResult = (Map<String, CompletableFuture>) queriesResultMap
                    .get("CONNECTIVITY_QUERY");
            Map<String, CompletableFuture<Object>> endPointqueries = (Map<String, CompletableFuture<Object>>) queriesResultMap
                    .get("END_POINT_QUERY");
            TapiConnectivityContextConnectivityContext connectivityContext = connectivityContextRetrieval
                    .getTapiConnectivityContextDetails(connectionIdsList, connectivityIdsList, connectionParameterData,
                            queries, connectivityQueriesResult,
                            TapiObjectDepthEnumType.DEPTH_DEFAULT, aInFields, true, endPointqueries, queryExecutor);
            
            connectivityContext = fieldsFilter.apply(connectivityContext, aInFields);
            context.setConnectivityContext(connectivityContext);
        } catch (Exception e) {

            log.error("retrieveTopologyContext, Exception while setting common-context : {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(contextType));
            updateClogStatusSuccessOrFailed(clogMessageWrapperConnectivity, e);
            throw e;
        }

        finally {
            if (resultHandlerExecutor != null) {
                resultHandlerExecutor.shutdown();
            }
            if (queryExecutor != null) {
                queryExecutor.shutdown();
            }
        }

        tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "50");
    }

    /**
     * Fetches the whole physical context in one call, with the fields string passed to the service
     * and applied again through fieldsFilter, then sets it; failures record the error reason,
     * close the physical entry as failed and are rethrown.
     */
    private void retrievePhysicalContext(String bulkDbParamPrefix, TapiCommonContext context, String contextType,
            String aInFields) {

        log.trace("Inside Retrieve Physical Context");
        try {

            TapiEquipmentPhysicalContext equipmentPhyscialContext = tapiEquipmentService
                    .getTapiEquipmentPhysicalContext(DEPTH_DEFAULT, aInFields);

            equipmentPhyscialContext = fieldsFilter.apply(equipmentPhyscialContext, aInFields);
            context.setPhysicalContext(equipmentPhyscialContext);
        } catch (Exception e) {
            log.error("Exception while setting physical context depthUndefinedResponse {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(contextType));
            updateClogStatusSuccessOrFailed(clogMessageWrapperPhysical, e);
            throw e;
        }
        tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "50");
    }

    /**
     * The error reason parameter decides the outcome; null means success. It is deleted when a run
     * starts, so only errors of the current run count. On success the caller then sets progress
     * "100" and status COMPLETED; on failure the status is FAILED here.
     */
    @SuppressWarnings("unused")
    private boolean postProcessInventoryrequest(String bulkDbParamPrefix) {

        // Any non-null value in the error-reason row counts as a failure.
        String inventoryError = null;
        inventoryError = tapiParameterDao.getParameterValue(bulkDbParamPrefix.concat("errorreason"));

        if (inventoryError == null) {
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), TapiSyncStates.COMPLETED.name());
            return true;
        } else {
            log.error("postProcessInventoryrequest, bulk inventory generation has failed for : {}", bulkDbParamPrefix);
            // If an exception occurs, don't update the progress to 100, let the flow get
            // impacted.
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
            return false;
        }

    }

    /**
     * Takes the in-memory flag for one type, or throws TapiSyncException if it is already taken.
     * Check and set happen inside the type's monitor, so two requests cannot both pass. Flags are
     * per type, so a full-context run and a single sub-context run can be in progress together. A
     * type with no case is only logged.
     */
    private void preValidateAndMarkInprogress(BulkInvContextType contextType) {
        switch (contextType) {

        case PHYSICAL_CONTEXT:
            synchronized (physicalcontextLockObj) {

                if (physicalcontextLock) {
                    throw new TapiSyncException(
                            "A bulk inventory generation request is already in progress for ".concat(contextType.getValue()));
                } else {
                    physicalcontextLock = true;
                }
            }
            break;

        case TOPOLOGY_CONTEXT:
            synchronized (topologycontextLockObj) {

                if (topologycontextLock) {
                    throw new TapiSyncException(
                            "A bulk inventory generation request is already in progress for ".concat(contextType.getValue()));
                } else {
                    topologycontextLock = true;
                }
            }
            break;

        case CONNECTIVITY_CONTEXT:
            synchronized (connectivitycontextLockObj) {

                if (connectivitycontextLock) {
                    throw new TapiSyncException(
                            "A bulk inventory generation request is already in progress for ".concat(contextType.getValue()));
                } else {
                    connectivitycontextLock = true;
                }
            }
            break;

        case COMMON_CONTEXT:
            synchronized (commoncontextLockObj) {

                if (commoncontextLock) {
                    throw new TapiSyncException(
                            "A bulk inventory generation request is already in progress for ".concat(contextType.getValue()));
                } else {
                    commoncontextLock = true;
                }
            }
            break;

        case CONTEXT:
            synchronized (contextLockObj) {

                if (contextLock) {
                    throw new TapiSyncException(
                            "A bulk inventory generation request is already in progress for ".concat(contextType.getValue()));
                } else {
                    contextLock = true;
                }
            }
            break;
        default:
            if (log.isDebugEnabled()) {
                log.debug("setResetInprogressFlag, invalid input : {}", contextType);
            }

        }
    }

    /**
     * Refuses an operation on a type whose flag is set. It reads the flag without taking it, so
     * nothing is reserved for the caller.
     */
    private void checkIfInventoryCreationInProgress(BulkInvContextType contextType) throws TapiSyncException {

        switch (contextType) {

        case PHYSICAL_CONTEXT:

            if (physicalcontextLock) {
                throw new TapiSyncException(
                        "Bulk inventory generation request is in progress for " + contextType.getValue());
            }

            break;

        case TOPOLOGY_CONTEXT:

            if (topologycontextLock) {
                throw new TapiSyncException(
                        "Bulk inventory generation request is in progress for " + contextType.getValue());
            }

            break;

        case CONNECTIVITY_CONTEXT:

            if (connectivitycontextLock) {
                throw new TapiSyncException(
                        "Bulk inventory generation request is in progress for " + contextType.getValue());
            }

            break;

        case COMMON_CONTEXT:

            if (commoncontextLock) {
                throw new TapiSyncException(
                        "Bulk inventory generation request is in progress for " + contextType.getValue());
            }

            break;

        case CONTEXT:

            if (contextLock) {
                throw new TapiSyncException(
                        "Bulk inventory generation request is in progress for " + contextType.getValue());
            }

            break;
        default:
            if (log.isDebugEnabled()) {
                log.debug("setResetInprogressFlag, invalid input : {}", contextType);
            }

        }

    }

    /**
     * Sets or clears one type's flag under its monitor; setReset is the new value, and runs pass
     * false when they end or fail to start.
     */
    private void setResetInprogressLock(BulkInvContextType contextType, boolean setReset) {

        switch (contextType) {

        case PHYSICAL_CONTEXT:

            synchronized (physicalcontextLockObj) {
                physicalcontextLock = setReset;
            }
            break;

        case TOPOLOGY_CONTEXT:

            synchronized (topologycontextLockObj) {
                topologycontextLock = setReset;
            }
            break;

        case CONNECTIVITY_CONTEXT:

            synchronized (connectivitycontextLockObj) {
                connectivitycontextLock = setReset;
            }
            break;

        case COMMON_CONTEXT:

            synchronized (commoncontextLockObj) {
                commoncontextLock = setReset;
            }
            break;

        case CONTEXT:

            synchronized (contextLockObj) {
                contextLock = setReset;
            }
            break;
        default:
            if (log.isDebugEnabled()) {
                log.debug("setResetInprogressFlag, invalid input : {}", contextType);
            }

        }
    }

    /**
     * Marks a run as started in the parameter rows: status INPROGRESS, progress "0" and no error
     * reason, then publishes a matching notification with no error text.
     */
    private void updateInprogressInDB(String bulkDbParamPrefix, String contextType) {

        tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.INPROGRESS.getValue());
        tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "0");
        tapiParameterDao.deleteParameter(bulkDbParamPrefix.concat("errorreason"));

        bulkInventoryUtil.generateBulkInvStatusNotification(contextType, TapiSyncStates.INPROGRESS, null,
                "0", bulkFileLocation);

    }

    /**
     * Writes the in-memory context to the directory plus "<type>.json" for the non-chunked path.
     * The directory is created if needed; opening in "rw" mode keeps any old content, so
     * setLength(0) truncates it first. Each single type is written with isIndividualContext true,
     * while "context" is written with false so the sub-writers skip their own closing root brace
     * and writeFullContextChunksInFile closes the object. Failures record an error reason and are
     * rethrown.
     */
    private void generateBulkInvFile(String bulkDbParamPrefix, String contextType, TapiCommonContext context) throws Exception {
        // A local ObjectMapper serializes here, not the injected objMapper, so configuration of
        // the injected mapper does not reach this output.
        ObjectMapper mapper = new ObjectMapper();

        try {
            Files.createDirectories(Paths.get(bulkFileLocation));
        } catch (IOException e) {
            log.error("generateBulkInvFile exception creating the bulk inventory directory structure file : {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error creating required directory for bulk inventory data.".concat(contextType));
            throw e;
        }

        try {
            try (RandomAccessFile file = new RandomAccessFile(
                    bulkFileLocation.concat(contextType).concat(".json"), "rw")) {
                file.setLength(0);
                log.info("Start to generate chunking based file for context {}", contextType);
                if (contextType.equalsIgnoreCase("connectivity-context")) {

                    writeConnectivityContextChunksInFile(file, mapper, context, true);
                } else if (contextType.equalsIgnoreCase("topology-context")) {
                    writeTopologyContextChunksinFile(file, mapper, context, true);
                } else if (contextType.equalsIgnoreCase("common-context")) {
                    writeServiceInterfacePointChunksinFile(file, mapper, context, true);
                } else if (contextType.equalsIgnoreCase("physical-context")) {
                    writePhysicalContextChunksinFile(file, mapper, context, true);
                } else if (contextType.equalsIgnoreCase("context")) {
                    // For the full context the four parts share one file, and each opens the root
                    // or adds a comma depending on whether the file is still empty.
                    writeFullContextChunksInFile(file, mapper, context,false);
                }
                log.info("End of generate chunking based file for context {}", contextType);

                if (log.isDebugEnabled()) {
                    log.debug("generateBulkInvFile, path : {}", file.getFD());
                }
            }
        } catch (Exception ex) {
            log.error("generateBulkInvFile exception creating the bulk inventory json file : {}", ex.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error creating bulk inventory data json file for ".concat(contextType));
            throw ex;
        }
    }

    /**
     * Writes the connectivity-context key, then a connectivity-service array and a connection
     * array inside it. The root's closing brace is written only when isIndividualContext is true;
     * in full-context mode writeFullContextChunksInFile closes it. Errors are logged and
     * rethrown.
     */
    private void writeConnectivityContextChunksInFile(RandomAccessFile file, ObjectMapper mapper, TapiCommonContext context,
            boolean isIndividualContext) {
        // Sizes stay 0 when the context, its connectivity part or the list is null, so a missing
        // list is treated like an empty one.
        long connectionSize = 0;
        long connectivityServiceSize = 0;
        try {
            if (null != context && null != context.getConnectivityContext() && null != context.getConnectivityContext().getConnection()) {
                connectionSize = context.getConnectivityContext().getConnection().size();
            }
            if (null != context && null != context.getConnectivityContext()
                    && null != context.getConnectivityContext().getConnectivityService()) {
                connectivityServiceSize = context.getConnectivityContext().getConnectivityService().size();
            }

            // With nothing to stream, a single-type file gets the whole context in one
            // pretty-printed write, while in full-context mode nothing is written, so the
            // connectivity key is absent from the merged file.
            if (connectionSize == 0 && connectivityServiceSize == 0) {
                if (isIndividualContext)
                    file.writeBytes(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context));
                return;
            }
            log.info("Start to generate chunking based file for connectivity-context");
            // Opens the root object and writes name, uuid and the connectivity-context key with
            // its opening brace, so the arrays below land inside it. With two services and one
            // connection the result reads { name, uuid, "tapi-connectivity:connectivity-context" :
            // { "connectivity-service" : [ s1, s2 ], "connection" : [ c1 ] } }.
            writeStartConnectivityContextConstants(context, file, mapper);

            if (connectivityServiceSize > 0) {
                log.info("Start to writing connectivity-service chunks in file");
                // Each write is preceded by a seek to the end, so it appends wherever an earlier
                // read or write left the file pointer.
                file.seek(file.length());

                file.writeBytes("\r\n\"connectivity-service\" : [ ");
                writeChunks(file, mapper, context.getConnectivityContext().getConnectivityService());
                log.info("End of writing connectivity-service chunks in file");
            }

            if (connectionSize > 0) {
                log.info("Start to writing connection chunks in file");
                // A comma separates the two arrays only when the service array was written before.
                if (connectivityServiceSize > 0) {
                    file.seek(file.length());
                    file.writeBytes(",\r\n\"connection\" : [ ");
                } else {
                    file.seek(file.length());
                    file.writeBytes("\r\n\"connection\" : [ ");
                }
                writeChunks(file, mapper, context.getConnectivityContext().getConnection());
                log.info("End of writing connection chunks in file");
            }

            file.seek(file.length());
            // Closes the connectivity-context object; writeChunks has already closed the last
            // array.
            file.writeBytes("\r\n  }\r\n");

            if (isIndividualContext) {
                file.seek(file.length());
                file.writeBytes("}");
            }
        } catch (Exception e) {
            log.error("writeConnectivityContextChunksInFile, Exception while writing chunks for connectivity-context : {}",
                    e.getMessage());
            throw new IllegalStateException(e);
        }
        log.info("End of generate chunking based file for connectivity-context");
    }

    /**
     * Writes the opening of a file that starts with connectivity: root brace, name, uuid and the
     * connectivity-context key with its brace. Nothing is written when the context or its
     * connectivity part is null. The uuid entry carries a leading comma after the name and a
     * trailing comma before the context key.
     */
    private void writeStartConnectivityContextConstants(TapiCommonContext context, RandomAccessFile file, ObjectMapper mapper) {
        try {
            if (null != context && null != context.getConnectivityContext()) {

                file.writeBytes("{\r\n");
                if (null != context.getName()) {
                    file.seek(file.length());
                    file.writeBytes(
                            "\"name\" : "
                                    + mapper.writerWithDefaultPrettyPrinter()
                                            .writeValueAsString(context.getName()));
                }
                if (null != context.getUuid()) {
                    file.seek(file.length());
                    file.writeBytes(
                            ",\r\n\"uuid\" : "
                                    + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getUuid())
                                    + ",\r\n");
                }
                file.seek(file.length());
                file.writeBytes("\"tapi-connectivity:connectivity-context\" : {");
            }
        } catch (Exception e) {
            log.error(
                    "writeStartConnectivityContextConstants, Exception while writing start constant for connectivity-context : {}",
                    e.getMessage());
            throw new IllegalStateException(e);
        }
    }

    /**
     * Streams the topology context into the file, reading only the first topology in the list.
     * Links are written before nodes, each through writeChunks; the closing text ends the topology
     * element, the topology array and the topology-context object, and a single-type file then
     * gets the root's closing brace.
     */
    private void writeTopologyContextChunksinFile(RandomAccessFile file, ObjectMapper mapper, TapiCommonContext context,
            boolean isIndividualContext) {

        int nodeSize = 0;
        int linkSize = 0;
        try {
            if (null != context && null != context.getTopologyContext() && null != context.getTopologyContext().getTopology()
                    && null != context.getTopologyContext().getTopology().get(0).getNode()) {
                nodeSize = context.getTopologyContext().getTopology().get(0).getNode().size();
            }
            if (null != context && null != context.getTopologyContext() && null != context.getTopologyContext().getTopology()
                    && null != context.getTopologyContext().getTopology().get(0).getLink()) {
                linkSize = context.getTopologyContext().getTopology().get(0).getLink().size();
            }

            // Without nodes or links there is nothing to chunk, so the topology context is
            // serialized in one write. In full-context mode the choice follows what is already in
            // the file: a comma and a keyed value when earlier parts exist, a new root with the
            // key when the file is empty but SIP data is present, otherwise the whole context.
            if (nodeSize == 0 && linkSize == 0) {

                if (file.length() > 0) {
                    if (null != context.getTopologyContext()) {
                        file.seek(file.length());
                        file.writeBytes(",\r\n");
                    }
                }
                if (isIndividualContext) {
                    file.writeBytes(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context));
                } else {
                    if (null != context.getTopologyContext()) {

                        if (file.length() > 0) {
                            file.writeBytes(
                                    "\"tapi-topology:topology-context\" :"
                                            + mapper.writerWithDefaultPrettyPrinter()
                                                    .writeValueAsString(context.getTopologyContext()));
                        } else if (null != context.getServiceInterfacePoint()) {
                            file.writeBytes("{\"tapi-topology:topology-context\" :"
                                    + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getTopologyContext()));
                        } else {
                            file.writeBytes(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context));
                        }
                    }
                }
                return;
            }

            log.info("Start to generate chunking based file for topology-context");
            // Opens the topology context and its first topology element, leaving a trailing comma
            // after the element's attributes so the link or node array follows directly.
            writeStartTopologyConstants(context, file, mapper, isIndividualContext);

            if (linkSize > 0) {
                log.info("Start to writing link chunks in file");
                file.seek(file.length());
                file.writeBytes("\r\n\"link\" : [ ");
                writeChunks(file, mapper, context.getTopologyContext().getTopology().get(0).getLink());
                log.info("End of writing link chunks in file");
            }

            if (nodeSize > 0) {
                log.info("Start to writing node chunks in file");
                // Nodes get a leading comma only when a link array precedes them.
                if (linkSize > 0) {
                    file.seek(file.length());
                    file.writeBytes(",\r\n\"node\" : [ ");
                } else {
                    file.seek(file.length());
                    file.writeBytes("\r\n\"node\" : [ ");
                }
                writeChunks(file, mapper, context.getTopologyContext().getTopology().get(0).getNode());
                log.info("End of writing node chunks in file");
            }

            file.seek(file.length());
            file.writeBytes("} ]\r\n }\r\n");

            if (isIndividualContext) {
                file.seek(file.length());
                file.writeBytes("}");
            }

        } catch (Exception e) {
            log.error("writeTopologyContextChunksinFile, Exception while writing chunks for topology-context : {}",
                    e.getMessage());
            throw new IllegalStateException(e);
        }
        log.info("End of generate chunking based file for topology-context");
    }

    /**
     * Writes the opening of the topology context. A single-type file also gets the root brace,
     * name and uuid; otherwise the file length decides between opening a new root and adding a
     * comma after earlier parts. The optional nw-topology-service is written with a trailing
     * comma, then the topology array and its first element are opened, followed by the element's
     * name, uuid and layer-protocol-name, the last ending with a comma.
     */
    private void writeStartTopologyConstants(TapiCommonContext context, RandomAccessFile file, ObjectMapper mapper,
            boolean isIndividualContext) {

        if (null != context && null != context.getTopologyContext()) {
            try {
                if (null != context.getName() && isIndividualContext) {
                    file.writeBytes("{\r\n");
                    file.seek(file.length());
                    file.writeBytes("\"name\" : ");
                    file.writeBytes(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getName()));

                }
                if (null != context.getUuid() && isIndividualContext) {

                    file.seek(file.length());
                    file.writeBytes(",\r\n\"uuid\" : "
                            + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getUuid()));
                }

                // file.length() is read before this write: 0 means nothing precedes the key, so
                // the root brace is opened instead of a comma.
                if (null != context.getTopologyContext().getNwTopologyService()) {
                    file.seek(file.length());
                    if (file.length() == 0) {
                        file.writeBytes("{\r\n\"tapi-topology:topology-context\" : {\r\n\"nw-topology-service\" :");
                    } else {
                        file.writeBytes(",\r\n\"tapi-topology:topology-context\" : {\r\n\"nw-topology-service\" :");
                    }
                    file.writeBytes(mapper.writerWithDefaultPrettyPrinter()
                            .writeValueAsString(context.getTopologyContext().getNwTopologyService()) + ",");
                } else {
                    file.seek(file.length());
                    if (file.length() > 0) {
                        file.writeBytes(",\r\n\"tapi-topology:topology-context\" : {");
                    } else {
                        file.writeBytes("{\r\n\"tapi-topology:topology-context\" : {");

                    }
                }

                file.seek(file.length());
                file.writeBytes("\r\n\"topology\" : [ ");
                file.writeBytes("{");
                if(null!=context.getTopologyContext().getTopology())
                {
                if (null != context.getTopologyContext().getTopology().get(0).getName()) {
                    file.seek(file.length());
                    file.writeBytes("\r\n\"name\" : " + mapper.writerWithDefaultPrettyPrinter()
                                    .writeValueAsString(context.getTopologyContext().getTopology().get(0).getName()));
                }
                if (null != context.getTopologyContext().getTopology().get(0).getUuid()) {
                    file.seek(file.length());
                    file.writeBytes(",\r\n\"uuid\" : "
                            + mapper.writerWithDefaultPrettyPrinter()
                                    .writeValueAsString(context.getTopologyContext().getTopology().get(0).getUuid()));
                }
                if (null != context.getTopologyContext().getTopology().get(0)
                        .getLayerProtocolName()) {
                    file.seek(file.length());
                    file.writeBytes(",\r\n\"layer-protocol-name\" : "
                            + mapper.writerWithDefaultPrettyPrinter()
                                    .writeValueAsString(context.getTopologyContext().getTopology().get(0)
                                            .getLayerProtocolName())
                            + ",");
                }
                }
            } catch (IOException e) {
                log.error(
                        "getStartTopologyConstants, Exception while writing start constant for topology-context : {}",
                        e.getMessage());
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Streams the service interface points as an array. An empty or missing list gives a
     * single-type file the whole context in one write and leaves a full-context file untouched;
     * otherwise the start text opens the array, writeChunks fills and closes it, and a single-type
     * file gets its root closed.
     */
    private void writeServiceInterfacePointChunksinFile(RandomAccessFile file, ObjectMapper mapper, TapiCommonContext context,
            boolean isIndividualContext) {
        try {
            log.info("Start to generate chunking based file for SIP-context");

            long sipSize = 0;
            if (null != context && null != context.getServiceInterfacePoint()) {
                sipSize = context.getServiceInterfacePoint().size();
            }

            if (sipSize == 0) {
                if (isIndividualContext)
                    file.writeBytes(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context));
                return;
            }

            writeStartCommonContext(context, file, mapper, isIndividualContext);

            writeChunks(file, mapper, context.getServiceInterfacePoint());

            file.seek(file.length());
            file.writeBytes("\r\n");

            if (isIndividualContext) {
                file.seek(file.length());
                file.writeBytes("}");
            }

        } catch (Exception e) {
            log.error("writeServiceInterfacePointChunksinFile, Exception while writing chunks for sip-context : {}",
                    e.getMessage());
            throw new IllegalStateException(e);
        }
        log.info("End of generate chunking based file for SIP-context");

    }

    /**
     * Writes the text that opens the SIP array. A single-type file gets the root brace, name and
     * uuid, with the array key written after the uuid; in full-context mode the file length picks
     * between a comma after earlier parts and a new root brace. Nothing is written when the list
     * is null.
     */
    private void writeStartCommonContext(TapiCommonContext context, RandomAccessFile file, ObjectMapper mapper,
            boolean isIndividualContext) {
        if (null != context && null != context.getServiceInterfacePoint()) {
            try {
                if (isIndividualContext) {
                    file.writeBytes("{\r\n");
                    if (null != context.getName()) {
                        file.seek(file.length());
                        file.writeBytes("\"name\" : "
                                + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getName()));
                    }
                    if (null != context.getUuid()) {
                        file.seek(file.length());
                        file.writeBytes(",\r\n\"uuid\" : "
                                + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getUuid())
                                + ",\r\n");
                        file.writeBytes("\"service-interface-point\" : [ ");
                    }
                } else {
                    if (file.length() > 0) {
                        file.writeBytes(",\r\n\"service-interface-point\" : [ ");
                    } else {
                        file.writeBytes("{\r\n\"service-interface-point\" : [ ");
                    }
                }
            } catch (IOException e) {
                log.error("writeStartCommonContext, Exception while writing start constant for sip-context : {}",
                        e.getMessage());
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Streams the devices of the physical context. An empty or missing device list gives a
     * single-type file the whole context in one write and adds nothing in full-context mode;
     * otherwise the device array is opened and filled in chunks, then the physical-context object
     * and, in single-type mode, the root are closed.
     */
    private void writePhysicalContextChunksinFile(RandomAccessFile file, ObjectMapper mapper, TapiCommonContext context,
            boolean isIndividualContext) {
        try {
            log.info("Start to generate chunking based file for physical-context");
            long deviceSize = 0;
            if (null != context && null != context.getPhysicalContext() && null != context.getPhysicalContext().getDevice()) {
                deviceSize = context.getPhysicalContext().getDevice().size();
            }
            if (deviceSize == 0) {
                if (isIndividualContext)
                    file.writeBytes(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context));
                return;
            }

            writeStartPhysicalContext(context, file, mapper, isIndividualContext);

            writeChunks(file, mapper, context.getPhysicalContext().getDevice());

            file.seek(file.length());
            file.writeBytes("\r\n  }\r\n");

            if (isIndividualContext) {
                file.seek(file.length());
                file.writeBytes("}");
            }

        } catch (Exception e) {
            log.error("writePhysicalContextChunksinFile, Exception while writing chunks for physical-context : {}",
                    e.getMessage());
            throw new IllegalStateException(e);
        }
        log.info("End of generate chunking based file for physical-context");
    }

    /**
     * Writes the text that opens the physical-context object and its device array: in single-type
     * mode after the root brace, name and uuid; in full-context mode after a comma, or after a new
     * root brace when the file is still empty.
     */
    private void writeStartPhysicalContext(TapiCommonContext context, RandomAccessFile file, ObjectMapper mapper,
            boolean isIndividualContext) {
        if (null != context && null != context.getPhysicalContext()) {
            try {
                if (isIndividualContext) {
                    file.writeBytes("{\r\n");
                    if (null != context.getName()) {
                        file.seek(file.length());
                        file.writeBytes("\"name\" : "
                                + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getName()));
                    }
                    if (null != context.getUuid()) {
                        file.seek(file.length());
                        file.writeBytes(",\r\n\"uuid\" : "
                                + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getUuid())
                                + ",\r\n");
                        file.writeBytes("\"tapi-equipment:physical-context\" : {\r\n\"device\" : [ ");
                    }
                } else {
                    if (file.length() > 0) {
                        file.writeBytes(",\r\n\"tapi-equipment:physical-context\" : {\r\n\"device\" : [ ");
                    } else {
                        file.writeBytes("{\"tapi-equipment:physical-context\" : {\r\n\"device\" : [ ");
                    }
                }

            } catch (IOException e) {
                log.error("writeStartPhysicalContext, Exception while writing start constant for physical-context : {}",
                        e.getMessage());
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Writes the four parts of an in-memory full context into one file in the order connectivity,
     * physical, topology, SIP, each with isIndividualContext false. Each part reads the file
     * length to choose between opening the root and adding a comma, so this order decides which
     * part opens the object. The root is closed here only when something was written and the
     * context has at least one part.
     */
    private void writeFullContextChunksInFile(RandomAccessFile file, ObjectMapper mapper, TapiCommonContext context, boolean isIndividualContext) {
        try {

            log.info("Start to generate chunking based file for full-context");
            writeConnectivityContextChunksInFile(file, mapper, context,isIndividualContext);
            writePhysicalContextChunksinFile(file, mapper, context,isIndividualContext);
            writeTopologyContextChunksinFile(file, mapper, context,isIndividualContext);
            writeServiceInterfacePointChunksinFile(file, mapper, context,isIndividualContext);

            if (file.length() > 0 && null!=context && (null != context.getConnectivityContext()
                    || (null != context.getTopologyContext() && null != context.getTopologyContext().getTopology())
                    || null != context.getPhysicalContext() || null != context.getServiceInterfacePoint())) {
                file.seek(file.length());
                file.writeBytes("}");
            }
        } catch (Exception e) {
            log.error("writeFullContextChunksInFile, Exception while writing chunks for full-context : {}", e.getMessage());
            throw new IllegalStateException(e);
        }
        log.info("End of generate chunking based file for full-context");
    }

    /**
     * Writes a list's elements in batches of chunkSize, each batch serialized as a JSON array with
     * its outer brackets cut off, a comma after every batch but the last, and a final "]"; the
     * caller writes the opening bracket. For 12001 items and chunkSize 5000 the batches are 0 to
     * 5000, 5000 to 10000 and 10000 to 12001, size goes 12001, 7001, 2001, then below zero to end
     * the loop, and chunkCount is 3. An empty list writes nothing, not even the closing bracket.
     */
    private void writeChunks(RandomAccessFile file, ObjectMapper mapper, List<?> list) {
        chunkSize = getChunkSize();

        int size = list.size();
        int chunkCount = 0;
        if (size > 0) {
            int lStartPoint = 0;
            List<?> subList;
            try {
                while (size > 0) {

                    int lEndListPoint = lStartPoint + chunkSize;
                    // size is the count still to write; while it exceeds chunkSize a full batch is
                    // taken, otherwise the remainder, which keeps subList's end index inside the
                    // list.
                    if (size > chunkSize) {
                        subList = list.subList(lStartPoint, lEndListPoint);
                    } else {
                        subList = list.subList(lStartPoint, lStartPoint + size);
                    }
                    String subListStr = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(subList);
                    if (size > chunkSize) {
                        file.seek(file.length());
                        // substring(1, length - 1) drops exactly the first and last character, the
                        // brackets the pretty printer puts around the array, so consecutive
                        // batches join into one array.
                        file.writeBytes(subListStr.substring(1, subListStr.length() - 1));
                        file.seek(file.length());
                        file.writeBytes(",");
                    } else {
                        file.seek(file.length());
                        file.writeBytes(subListStr.substring(1, subListStr.length() - 1));
                    }

                    lStartPoint = lEndListPoint;
                    size -= chunkSize;
                    chunkCount++;
                }
                file.seek(file.length());
                file.writeBytes("]");
                log.info("Total chunk iteration is: {} ", chunkCount);
            } catch (Exception e) {
                log.error("writeChunks, Exception while writing chunks in file: {}", e.getMessage());
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Resolves the batch size from the property map. "2000" gives 2000; "0" parses but is below 1
     * and falls back to 5000; "-5" and "abc" fail the isNumeric check and fall back to 5000 with
     * an info log; a null lookup result also falls back, without the log.
     */
    private int getChunkSize() {
        String lChunkSize = chunkSizeStrVal;
        try {
            // A successful lookup replaces the default string even when it returns null, so
            // chunkSizeStrVal is kept only if the lookup throws.
            lChunkSize = cacheMap.get(chunkSizeStr);
            log.info("Chunk size from system prefrence {}", lChunkSize);
        } catch (Exception e) {
            log.error("Error retrieving {} dynamic value from sys preference, using default value {}", lChunkSize, e.getMessage());
        }
        Integer apiChunkSize = null;

        // isNumeric accepts digits only, so signs, spaces and decimal points are rejected before
        // parsing.
        if (lChunkSize != null && !lChunkSize.isEmpty() && StringUtils.isNumeric(lChunkSize)) {
            apiChunkSize = Integer.parseInt(lChunkSize);
            log.debug("Chunk size from system prefrence after parsing {}", lChunkSize);
            if (apiChunkSize < 1) {
                apiChunkSize = null;
            }
        }

        // If value is not set or set but not correct, warn users.
        if (apiChunkSize == null && lChunkSize != null && log.isInfoEnabled()) {
            log.info(
                    "T-API BulkInventory service, invalid configuration ({}) for \"{}\". Default value shall be used instead.",
                    lChunkSize, chunkSizeStr);
        }

        // set default value.
        if (apiChunkSize == null) {
            apiChunkSize = CHUNK_SIZE;
            log.info("Default Chunk size value is {}", apiChunkSize);
        }
        return apiChunkSize;
    }

    /**
     * Method to delete a T-API Bulk Inventory data file
     * 
     * @param contextType one of the values as defined in {@link BulkInvContextType}
     * 
     * @throws FileNotFoundException
     */
    public void deleteInventoryFile(String contextType) throws FileNotFoundException {
        // Refused while the flag of this type is set, then logged as a delete operation: a start
        // message, followed either by a failure intermediate and stop message when there is no
        // file, or by a delete notification and a success stop message.
        validateInput(contextType);
        checkIfInventoryCreationInProgress(BulkInvContextType.fromValue(contextType));
        NbiClogMessageWrapper clogMessageWrapper = null;

        try {

            clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(), "", RequestMethod.DELETE, contextType,
                    "Delete WS-RC Network Data File");
            clogRestService.postStartOpMessage(clogMessageWrapper);

            String qualifiedFilename = bulkFileLocation.concat(contextType).concat(".json");
            // deleteIfExists returns false rather than throwing when the file is absent, which
            // sends the request into the not-found branch.
            boolean isDeleted = Files.deleteIfExists(Paths.get(qualifiedFilename));

            if (!isDeleted) {
                log.error("deleteInventoryFile, bulk inventory data file not found for : {}", contextType);
                NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(clogMessageWrapper.getSessionId(),
                        clogMessageWrapper.getRequestId(), "Bulk inventory data file not found");
                clogRestService.postIntermediateOpMessage(clogIntMsg);
                NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(clogMessageWrapper.getSessionId(),
                        clogMessageWrapper.getRequestId(), RequestStatus.Failed);
                if (msgWrapper != null) {
                    clogRestService.postStopOpMessage(msgWrapper);
                }
                // FileNotFoundException is a subclass of IOException, so the handler for it has to
                // come before the IOException handler or this failure would be logged to the
                // operation log a second time.
                throw new FileNotFoundException(
                        "Bulk inventory data file not found for ".concat(contextType));
            }
            if (log.isDebugEnabled()) {
                log.debug("deleteInventoryFile, file deleted successfully : {}", qualifiedFilename);
            }
            bulkInventoryUtil.generateBulkInvFileDeleteNotif(contextType);

            NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(clogMessageWrapper.getSessionId(),
                    clogMessageWrapper.getRequestId(), RequestStatus.Success);
            if (msgWrapper != null) {
                clogRestService.postStopOpMessage(msgWrapper);
            }

        } catch (FileNotFoundException e) {
            // Already reported to the operation log above
            throw e;
        } catch (IOException e) {
            // Other I/O errors from the delete are reported like a missing file: failure
            // intermediate message, failed stop message, then FileNotFoundException.
            log.error("deleteInventoryFile, bulk inventory data file not found for : {}", contextType);
            NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(clogMessageWrapper.getSessionId(),
                    clogMessageWrapper.getRequestId(), "Bulk inventory data file not found");
            clogRestService.postIntermediateOpMessage(clogIntMsg);
            NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(clogMessageWrapper.getSessionId(),
                    clogMessageWrapper.getRequestId(), RequestStatus.Failed);
            if (msgWrapper != null) {
                clogRestService.postStopOpMessage(msgWrapper);
            }
            throw new FileNotFoundException(
                    "Bulk inventory data file not found for ".concat(contextType));
        }
    }

    /**
     * Returns the HTTP request bound to the current thread, or null when none is bound; the
     * exception RequestContextHolder throws in that case is logged and swallowed.
     */
    protected HttpServletRequest getRequest() {
        HttpServletRequest request = null;

        try {
            ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
            request = attr.getRequest();
        } catch (Exception e) {
            log.info("Ignoring the exception : {}", e.getMessage());
            log.info("And proceeding futher...");
        }
        return request;
    }

    /**
     * Method that checks if requested fields may pass scalability limits.
     * 
     * @param aInBulkContextType bulk inventory context type
     * @param aInFields requested fields
     * @return error message if query fields could result in scalability issues
     */
    private String quickScalabilityControlCheck(final BulkInvContextType aInBulkContextType, String aInFields) {
        // Single sub-contexts map to their own field scope; COMMON_CONTEXT and CONTEXT keep the
        // common scope set here.
        TapiContextEnumType lTapiFieldsTapiContextEnum = TapiContextEnumType.TAPI_CONTEXT_COMMON;
        switch (aInBulkContextType) {
        case PHYSICAL_CONTEXT:
            lTapiFieldsTapiContextEnum = TapiContextEnumType.TAPI_CONTEXT_EQUIP;
            break;
        case TOPOLOGY_CONTEXT:
            lTapiFieldsTapiContextEnum = TapiContextEnumType.TAPI_CONTEXT_TOPO;
            break;
        case CONNECTIVITY_CONTEXT:
            lTapiFieldsTapiContextEnum = TapiContextEnumType.TAPI_CONTEXT_CONN;
            break;
        default:
            break;
        }
        TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, lTapiFieldsTapiContextEnum);
        return scalabilityControl.check(lFields, lTapiFieldsTapiContextEnum);
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /**
     * Runs the chunked path: the start is marked on the caller thread as on the in-memory path,
     * then a private one-thread executor fetches the data batch by batch and writes the file
     * directly. The chunk writers record failures and return false instead of throwing, so success
     * is judged by postProcessInventoryrequest reading the error reason, not by the absence of an
     * exception. The final notification and flag release follow the same order as in
     * startBulkDataGeneration.
     */
    public void startChunkBulkDataGeneration(String contextType, String aInFields) {

        log.info("Inside startChunkBulkDataGeneration.. contextType {}, aInFields {}", contextType, aInFields);
        String bulkDbParamPrefix = "bulkinventory".concat(":").concat(contextType).concat(":");
        BulkInvContextType inventoryTypeEnum = BulkInvContextType.fromValue(contextType);

        // No validateInput call here; startBulkDataGeneration has already validated the type
        // before choosing this path.
        validateAndTriggerBulkInventory(bulkDbParamPrefix, inventoryTypeEnum, contextType);
        ExecutorService executor = Executors.newFixedThreadPool(1);
        CompletableFuture.supplyAsync(() -> {
            try {
                long startTime = System.currentTimeMillis();
                retrieveChunkContextAndWriteInFile(inventoryTypeEnum, bulkDbParamPrefix, contextType, aInFields);
                log.info("Bulk data generation completed with chunk for {} and time taken {} ms", contextType,
                        (System.currentTimeMillis() - startTime));
                boolean isSuccess = postProcessInventoryrequest(bulkDbParamPrefix);
                // A failed chunk writer has already stored FAILED and closed the operation-log
                // entry, so only the success case is handled here.
                if (isSuccess) {
                    tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "100");
                    tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.COMPLETED.name());
                    updateClogStatusSuccessOrFailedForContext(inventoryTypeEnum, null);
                }

            } catch (Exception e) {
                // Reached by failures outside the chunk writers, such as creating the directory or
                // opening the target file.
                log.error("Error occured: {} while generating bulk inventory data for contextType: {}", e, contextType);
                tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
                updateClogStatusSuccessOrFailedForContext(inventoryTypeEnum, e);
            } finally {
                try {
                    executor.shutdown();
                    bulkInventoryUtil.generateBulkInvStatusNotification(contextType,
                            TapiSyncStates.fromValue(tapiParameterDao.getParameterValue(bulkDbParamPrefix + "status")),
                            tapiParameterDao.getParameterValue(bulkDbParamPrefix.concat("errorreason")),
                            tapiParameterDao.getParameterValue(bulkDbParamPrefix.concat("progress")), bulkFileLocation);
                } catch (Exception e) {
                    log.warn("Unable to publish chunk Bulk inventory status: {0}", e);
                }
                setResetInprogressLock(BulkInvContextType.fromValue(contextType), false);
            }
            return true;
        }, executor);

    }

    /**
     * Closes an operation-log entry. A failure first posts an intermediate message carrying the
     * exception text and then a stop with status Failed; success posts only a stop with status
     * Success. A null stop wrapper is not posted.
     */
    private void updateClogStatusSuccessOrFailed(NbiClogMessageWrapper nbiClogMessageWrapper, Exception e) {
        if (null != e) {
            log.info("updateClogStatusFailed nbiClogMessageWrapper {} ,  Exception {}  ", nbiClogMessageWrapper, e);
            NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(nbiClogMessageWrapper.getSessionId(),
                    nbiClogMessageWrapper.getRequestId(), e.getMessage());
            clogRestService.postIntermediateOpMessage(clogIntMsg);

            NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(nbiClogMessageWrapper.getSessionId(),
                    nbiClogMessageWrapper.getRequestId(), RequestStatus.Failed);
            if (msgWrapper != null) {
                clogRestService.postStopOpMessage(msgWrapper);
            }
        } else {

            log.info("updateClogStatusSuccess nbiClogMessageWrapper {} ", nbiClogMessageWrapper);
            NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(nbiClogMessageWrapper.getSessionId(),
                    nbiClogMessageWrapper.getRequestId(), RequestStatus.Success);
            if (msgWrapper != null) {
                clogRestService.postStopOpMessage(msgWrapper);
            }
        }
    }

    /**
     * Prepares the chunked run: creates the directory, builds a context holding the common uuid
     * and name, opens and truncates the target "<type>.json", and hands the open file to the
     * writer for the type with isIndividualContext true. The full context gets a four-thread pool
     * for its parallel parts and uses the target file only for the final merge.
     */
    private void retrieveChunkContextAndWriteInFile(BulkInvContextType inventoryType, String bulkDbParamPrefix, String contextType,
            String aInFields) throws Exception {

        try {
            Files.createDirectories(Paths.get(bulkFileLocation));
        } catch (IOException e) {
            log.error("generateBulkInvFile exception creating the bulk inventory directory structure file : {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error creating required directory for bulk inventory data.".concat(contextType));
            throw e;
        }
        log.debug("Inside method retrieveChunkContextAndWriteInFile: contextType {}, aInFields {} ", contextType, aInFields);
        TapiCommonContext context = new TapiCommonContext();
        context.setUuid(tapiCommonService.getTapiCommonTapiContextRef().getUuid());
        context.setName(tapiCommonService.getTapiCommonTapiContextRef().getName());

        // The try-with-resources closes the file again after the writers close it in their finally
        // blocks; closing a RandomAccessFile that is already closed has no effect.
        try (RandomAccessFile file = new RandomAccessFile(
                bulkFileLocation.concat(contextType).concat(".json"), "rw")) {

            file.setLength(0);

            switch (inventoryType) {

            case PHYSICAL_CONTEXT:
                retrievePhysicalContextChunksResponseAndWriteInFile(file, bulkDbParamPrefix, context, contextType, aInFields, true);
                break;

            case TOPOLOGY_CONTEXT:
                retrieveTopologyContextChunksResponseAndWriteInFile(file, bulkDbParamPrefix, context, contextType, aInFields, true);
                break;

            case CONNECTIVITY_CONTEXT:
                retrieveConnContextChunksResponseAndWriteInFile(file, bulkDbParamPrefix, context, contextType, aInFields, true);
                break;

            case COMMON_CONTEXT:
                retrieveCommonContextChunksResponseAndWriteInFile(file, bulkDbParamPrefix, context, contextType, aInFields, true);
                break;

            case CONTEXT:
                ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "BulkInventoryExecutor");
                    }
                });
                try {
                    retrieveFullContextChunksResponseAndWriteInFile(file, bulkDbParamPrefix, context, executor, contextType, aInFields);
                } finally {
                    executor.shutdown();
                    log.info("BulkInventoryExecutor has shutdown ");
                }
                break;

            default:
                log.error("retrieveContext, Invalid context passed in the input contextType :{}", contextType);
                break;
            }
        }
    }

    /**
     * Fetches connections and connectivity services in batches, appends each batch's lists to two
     * scratch files, then merges those into the target as the connectivity-service and connection
     * arrays. In full-context mode the file argument is replaced by a new temp_<type>.json holding
     * a bare object, and the scratch names get a temp_ prefix so they differ from those of a
     * single-type run. Failures are recorded and reported as false rather than thrown.
     */
    @SuppressWarnings("unused")
    private Boolean retrieveConnContextChunksResponseAndWriteInFile(RandomAccessFile file, String bulkDbParamPrefix,
            TapiCommonContext context, String contextType, String aInFields, boolean isIndividualContext) {

        log.info(
                "Inside the write connectivity-context in chunks if networksize is above the watermark. Retrieving for isIndividualContext: {} with aInFields :{}",
                isIndividualContext, aInFields);
        long startTime = System.currentTimeMillis();
        List<String> connectionIdsList = new ArrayList<String>();
        List<String> connectivityIdsList = new ArrayList<String>();
        Queue<List<String>> connectionIdQueue = null;
        Queue<List<String>> connectivityServiceIdQueue = null;
        String tempConnectivityFile = "connectivity-service.json";
        String tempConnectionFile = "connection.json";
        TapiConnectivityContextConnectivityContext connectivityContext = null;
        String connServiceStartConstant = "\"connectivity-service\" : [ ";
        String connectionStartConstant = "\"connection\" : [ ";
        ExecutorService resultHandlerExecutor = null;
        ExecutorService queryExecutor = null;

        try {

            // In full-context mode the caller passes a null file; this method opens, truncates and
            // later closes its own temp file, which the full-context merge reads.
            if(!isIndividualContext) {
                file = new RandomAccessFile(
                        bulkFileLocation.concat("temp_").concat(contextType).concat(".json"), "rw");
                file.setLength(0);
                tempConnectivityFile = "temp_".concat(tempConnectivityFile);
                tempConnectionFile = "temp_".concat(tempConnectionFile);
            }
            TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields,TapiContextEnumType.TAPI_CONTEXT_CONN);
            
            // Only the lists the fields ask for are loaded; an unrequested list stays empty and
            // its queue stays null, which the loop below treats as exhausted.
            if (lFields.queryTapiConnConnections()) {
                connectionIdsList = tapiConnectivityTransaction.getConnectionIdsList();
                // getChunkedQueue splits the UUID list into sub-lists, one per fetch; the second
                // argument names the context it is split for.
                connectionIdQueue = tapiCommonUtil.getChunkedQueue(connectionIdsList, "connectivity-context");
            }
            if (lFields.queryTapiConnServices()) {
                connectivityIdsList = tapiConnectivityTransaction.getConnectivityServiceIdsList();
                connectivityServiceIdQueue = tapiCommonUtil.getChunkedQueue(connectivityIdsList, "connectivity-context");
            }

            int connectionIdsListSize = connectionIdsList.size();
            int connectivityIdsListSize = connectivityIdsList.size();
            log.debug("retrieveConnectivityContextChunks, connectionIdsListSize : {}", connectionIdsListSize);
            log.debug("retrieveConnectivityContextChunks, connectivityIdsListSize : {}", connectivityIdsListSize);

            resultHandlerExecutor = connectivityContextRetrieval.getNewExecutor("Connectivity-Context-ResultExecutor");
            queryExecutor = connectivityContextRetrieval.getNewExecutor("Connectivity-Context-QueryExecutor");

            CompletableFuture<Map<String, Map<String, String>>> connectionParameterData = connectivityContextRetrieval
                    .getConnectionParametersData(resultHandlerExecutor);

            Map<String, Object> queriesResultMap = serviceHandlerImpl.getQueries(connectionParameterData, queryExecutor,
                    resultHandlerExecutor);
            Map<String, CompletableFuture<Object>> queries = (Map<String, CompletableFuture<Object>>) queriesResultMap.get("CONNECTION_QUERY");
            Map<String, CompletableFuture> connectivityQueriesResult = (Map<String, CompletableFuture>) queriesResultMap
                    .get("CONNECTIVITY_QUERY");
            Map<String, CompletableFuture<Object>> endPointqueries = (Map<String, CompletableFuture<Object>>) queriesResultMap
                    .get("END_POINT_QUERY");
            
            // Scratch files left from an earlier run are removed first, because appendToJsonFile
            // extends an existing file instead of replacing it.
            deleteFileIfExists(tempConnectivityFile);
            deleteFileIfExists(tempConnectionFile);
            
            int count = 0;
            // Each pass takes one batch from each queue that still has one; when one queue runs
            // out first, the other goes on with an empty list for the exhausted side, so unequal
            // list sizes are still read fully. With 3 connection batches and 1 service batch the
            // loop runs 3 times.
            while ((null != connectionIdQueue && !connectionIdQueue.isEmpty())
                    || (null != connectivityServiceIdQueue && !connectivityServiceIdQueue.isEmpty())) {
                count++;
                List<String> connectionIdSubList = new ArrayList<String>();
                List<String> connectivityServiceIdSubList = new ArrayList<String>();

                if (null != connectionIdQueue && !connectionIdQueue.isEmpty()) {
                    connectionIdSubList = connectionIdQueue.poll();
                }
                if (null != connectivityServiceIdQueue && !connectivityServiceIdQueue.isEmpty()) {
                    connectivityServiceIdSubList = connectivityServiceIdQueue.poll();
                }

                long dbStartTime = System.currentTimeMillis();
                // One batch per call; the same query futures and connection-parameter data are
                // passed to every pass.
                connectivityContext = connectivityContextRetrieval.getTapiConnectivityTapiContextDetails(connectionIdSubList,
                        connectivityServiceIdSubList, connectionParameterData, queries, connectivityQueriesResult,
                        DEPTH_DEFAULT, aInFields, true, endPointqueries, queryExecutor);
                long dbEndTime = (System.currentTimeMillis() - dbStartTime);
                log.debug("End time to get the data from DB for connectivity context {} for chunk{} ", dbEndTime, count);

                connectivityContext = fieldsFilter.apply(connectivityContext, aInFields);

                if (null != connectivityContext) {
                    List<TapiConnectivityConnectivitycontextConnectivityService> connectivityServiceList = connectivityContext
                            .getConnectivityService();
                    if (null != connectivityServiceList && !connectivityServiceList.isEmpty()) {
                        long connSerTempFileStartTime = System.currentTimeMillis();

                        appendToJsonFile(tempConnectivityFile, connectivityServiceList);

                        long connSerTempFileEndime = (System.currentTimeMillis() - connSerTempFileStartTime);
                        log.debug("End time for connectivity service temp file writing in chunk for connectivity context {} for chunk{} ",
                                connSerTempFileEndime, count);
                    }

                    List<TapiConnectivityConnection> connectionList = connectivityContext.getConnection();
                    if (null != connectionList && !connectionList.isEmpty()) {
                        long connectionTempFileStartTime = System.currentTimeMillis();

                        appendToJsonFile(tempConnectionFile, connectionList);

                        long connectionTempFileEndime = (System.currentTimeMillis() - connectionTempFileStartTime);
                        log.debug("End time for connectivity service temp file writing in chunk for connectivity context {} for chunk{} ",
                                connectionTempFileEndime, count);
                    }
                }

            }

            // When neither scratch file has data, the target is left as it is, empty in
            // full-context mode, and true is returned; the merge then skips this part through its
            // fileHasData check. The progress update after finally is not reached on this return.
            if (!fileHasData(tempConnectivityFile) && !fileHasData(tempConnectionFile)) {
                log.info("Time taken for computing retrieveConnContextChunksResponseAndWriteInFile: {} ms",
                        (System.currentTimeMillis() - startTime));
                return true;
            }

            // The context keeps only the last batch's connectivity object; the start writer uses
            // it for its null check, while the data itself comes from the scratch files.
            context.setConnectivityContext(connectivityContext);

            long mainFileWritingStartTime = System.currentTimeMillis();

            if (isIndividualContext) {
                writeStartConnectivityContextConstants(context, file, objMapper);
            } else {
                // In full-context mode the temp file holds a bare object, { "connectivity-service"
                // : [...], "connection" : [...] }, which the merge places after the connectivity
                // key.
                file.writeBytes("{");
            }

            // The key text loses its "[", leaving "connectivity-service" and the colon, because
            // the scratch file copied after it is already a complete JSON array with its own
            // brackets.
            connServiceStartConstant = connServiceStartConstant.replace("[", "");
            writeJsonFileInContextFile(file, tempConnectivityFile, connServiceStartConstant, bulkDbParamPrefix, contextType);

            // The comma between the arrays is written only when both scratch files have data;
            // writeJsonFileInContextFile writes nothing at all for an empty file, key included.
            if (fileHasData(tempConnectivityFile) && fileHasData(tempConnectionFile)) {
                file.seek(file.length());
                file.writeBytes(",\r\n");
            }

            connectionStartConstant = connectionStartConstant.replace("[", "");
            writeJsonFileInContextFile(file, tempConnectionFile, connectionStartConstant, bulkDbParamPrefix, contextType);

            file.seek(file.length());
            file.writeBytes("\r\n  }\r\n");

            file.seek(file.length());
            if (isIndividualContext) {
                file.writeBytes("}");
            }
            deleteFileIfExists(tempConnectivityFile);
            deleteFileIfExists(tempConnectionFile);
            // force(true) pushes content and metadata to storage before the file is closed and the
            // run reported.
            file.getChannel().force(true);

            long mainFileWritingEndTime = (System.currentTimeMillis() - mainFileWritingStartTime);
            log.debug("End time to writing the main file for connectivity context {} ", mainFileWritingEndTime);

        } catch (Exception e) {
            // Failures are recorded as error reason and FAILED status, and the entry of the single
            // type or of the full context, chosen by isIndividualContext, is closed; returning
            // false lets the full-context caller and postProcessInventoryrequest see the failure
            // without an exception.
            log.error(
                    "Retrieve  and write ConnectivityContextChunksInFile, Exception while writing chunks for connectivity-context : {0}", e);
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(contextType));
            log.info("Time taken for computing retrieveConnContextChunksResponseAndWriteInFile: {} ms",
                    (System.currentTimeMillis() - startTime));
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
            updateClogStatusSuccessOrFailed(isIndividualContext ? clogMessageWrapperConnectivity : clogMessageWrapperFullContext, e);
            return false;
        } finally {
            if (resultHandlerExecutor != null) {
                resultHandlerExecutor.shutdown();
            }
            if (queryExecutor != null) {
                queryExecutor.shutdown();
            }
            // Closes whichever file this method wrote to: its own temp file in full-context mode,
            // or the caller's target file, which the caller's try-with-resources then closes again
            // without effect.
            if (null != file) {
                try {
                    file.close();
                } catch (IOException e) {
                    log.info("File does not exist so unable to close: {0}", e);
                }
            }
            // In full-context mode it is counted down on every exit path, so the run waiting on
            // the latch is released even after a failure.
            if (!isIndividualContext) {
                latch.countDown();
            }
        }

        // Single-type runs set progress 100 here; in full-context mode progress is set by the
        // merging caller.
        if (isIndividualContext) {
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "100");
        }
        log.info("Time taken for computing retrieveConnContextChunksResponseAndWriteInFile: {} ms", (System.currentTimeMillis() - startTime));
        return true;
    }

    /**
     * Fetches service interface points in batches, appends each batch to a scratch file and merges
     * it into the target as the service-interface-point array. In full-context mode it writes to
     * temp_common-context.json, which then holds only the array, since no root brace is written
     * there.
     */
    @SuppressWarnings("unused")
    private Boolean retrieveCommonContextChunksResponseAndWriteInFile(RandomAccessFile file, String bulkDbParamPrefix,
            TapiCommonContext context, String contextType, String aInFields, boolean isIndividualContext) {
        log.info(
                "Inside the write common-context in chunks method retrieveCommonContextChunksResponseAndWriteInFile if networksize is above the watermark for contextType :{}",
                contextType);
        long startTime = System.currentTimeMillis();
        String tempSIPFile = "service-interface-point.json";
        TapiCommonContext sip = null;

        try {
            
            if(!isIndividualContext) {
                file = new RandomAccessFile(
                        bulkFileLocation.concat("temp_").concat(contextType).concat(".json"), "rw");
                file.setLength(0);
                tempSIPFile = "temp_".concat(tempSIPFile);
            }
            
            List<String> sipIdsList = serviceHandlerImpl.getSIPUuidsList();
            Queue<List<String>> sipIdQueue = tapiCommonUtil.getChunkedQueue(sipIdsList, "common-context");

            deleteFileIfExists(tempSIPFile);
            int count = 0;
            while (null != sipIdQueue && !sipIdQueue.isEmpty()) {
                count++;

                List<String> sipUuidsList = sipIdQueue.poll();

                // When the fields string is exactly "uuid", ignoring case, getSipUuidList is used
                // instead of the detail query and no field filter is applied; any other value
                // fetches full details and filters them.
                if (null != aInFields && aInFields.equalsIgnoreCase("uuid")) {
                    List<TapiCommonContextServiceInterfacePoint> sipUuidList = serviceHandlerImpl.getSipUuidList(sipUuidsList);
                    sip = new TapiCommonContext();
                    sip.setServiceInterfacePoint(sipUuidList);
                } else {
                    long dbStartTime = System.currentTimeMillis();

                    sip = tapiCommonService.getTapiCommonTapiContextDetail(DEPTH_DEFAULT, sipUuidsList);

                    long dbEndTime = (System.currentTimeMillis() - dbStartTime);
                    log.debug("End time to get the data from DB for common context {} for chunk{} ", dbEndTime, count);

                    sip = fieldsFilter.apply(sip, aInFields);
                }

                if (null != sip && !sip.getServiceInterfacePoint().isEmpty()) {
                    long sipTempFileStartTime = System.currentTimeMillis();

                    appendToJsonFile(tempSIPFile, sip.getServiceInterfacePoint());

                    long sipTempFileEndime = (System.currentTimeMillis() - sipTempFileStartTime);
                    log.debug("End time for sip temp file writing in chunk for common context {} for chunk{} ", sipTempFileEndime, count);
                }

            }

            // Only the last batch's list is kept on the context, for the null check in
            // writeStartCommonContext.
            if (null != sip) {
                context.setServiceInterfacePoint(sip.getServiceInterfacePoint());
            }

            if (!fileHasData(tempSIPFile)) {
                log.info("Time taken for computing retrieveCommonContextChunksResponseAndWriteInFile: {} ms",
                        (System.currentTimeMillis() - startTime));
                return true;
            }

            long mainFileWritingStartTime = System.currentTimeMillis();
            // Only single-type files get a start text; in full-context mode the temp file begins
            // directly with the merged array.
            if (isIndividualContext) {
                writeStartCommonContext(context, file, objMapper, isIndividualContext);
            }

            // Drop the trailing "[ " of the start constant; the merged array brings its own brackets
            if(file.length() > 0) {
                file.setLength(file.length() - 2);
            }
            
            // A null key means only a newline precedes the copied array.
            writeJsonFileInContextFile(file, tempSIPFile, null, bulkDbParamPrefix, contextType);

            // The SIP array is the last member of a single-type root, which is closed here.
            if (isIndividualContext) {
                file.seek(file.length());
                file.writeBytes("\r\n");
                file.seek(file.length());
                file.writeBytes("}");
            }
            deleteFileIfExists(tempSIPFile);
            file.getChannel().force(true);

            long mainFileWritingEndTime = (System.currentTimeMillis() - mainFileWritingStartTime);
            log.debug("End time to writing the main file for Common context {} ", mainFileWritingEndTime);
        } catch (Exception e) {
            log.error("Retrieve  and write CommonContextChunksInFile, Exception while writing chunks for common-context : {0}", e);
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(contextType));
            log.info("Time taken for computing retrieveCommonContextChunksResponseAndWriteInFile: {} ms",
                    (System.currentTimeMillis() - startTime));
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
            updateClogStatusSuccessOrFailed(isIndividualContext ? clogMessageWrapperCommon : clogMessageWrapperFullContext, e);
            return false;
        } finally {
            if (null != file) {
                try {
                    file.close();
                } catch (IOException e) {
                    log.info("File does not exist: {0}", e);
                }
            }
            if (!isIndividualContext) {
                latch.countDown();
            }
        }

        if (isIndividualContext) {
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "100");
        }
        log.info("Time taken for computing retrieveCommonContextChunksResponseAndWriteInFile: {} ms",
                (System.currentTimeMillis() - startTime));
        return true;
    }

    /**
     * Fetches nodes and links in batches, appends each batch's node and link lists of the first
     * topology to scratch files, and merges them into the target with links before nodes. Header
     * data such as nw-topology-service and the topology's name, uuid and layer-protocol-name comes
     * from the context of the last batch. In full-context mode the output goes to
     * temp_topology-context.json as a bare object that the merge places after the topology-context
     * key.
     */
    @SuppressWarnings("unused")
    private Boolean retrieveTopologyContextChunksResponseAndWriteInFile(RandomAccessFile file, String bulkDbParamPrefix,
            TapiCommonContext context, String contextType, String aInFields, boolean isIndividualContext) {
        log.info(
                "Inside the write Topology-context in chunks method retrieveTopologyContextChunksResponseAndWriteInFile if networksize is above the watermark. Retrieving for isIndividualContext: {} with aInFields :{}",
                isIndividualContext, aInFields);
        long startTime = System.currentTimeMillis();

        TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiContextEnumType.TAPI_CONTEXT_TOPO);
        TapiTopologyTopologyContext lTopologyContext = null;
        TapiTopologyTopology lTapiTopologyTopology = null;
        Queue<List<String>> nodeIdQueue = null;
        Queue<List<String>> linkIdQueue = null;

        String tempLinkFile = "link.json";
        String tempNodeFile = "node.json";

        try {
            if(!isIndividualContext) {
                file = new RandomAccessFile(
                        bulkFileLocation.concat("temp_").concat(contextType).concat(".json"), "rw");
                file.setLength(0);
                tempLinkFile = "temp_".concat(tempLinkFile);
                tempNodeFile = "temp_".concat(tempNodeFile);
            }
            List<String> nodeIdsList = tapiTopologyTransaction.getNodeIdsList();
            List<String> linkIdsList = tapiTopologyTransaction.getLinkIdsList();
            
            deleteFileIfExists(tempLinkFile);
            deleteFileIfExists(tempNodeFile);

            // No need to perform any query
            if (!lFields.queryTapiTopoTopologyLinks() && !lFields.queryTapiTopoTopologyNodes()
                    && !lFields.queryTapiTopoTopology()) {
                // The context is prepared from two empty UUID lists and filtered; the loop below
                // then has no queue to read, so this is the context that gets written.
                lTopologyContext = tapiTopologyContextUtils.prepareTapiTopologyContext(new ArrayList<String>(),
                        new ArrayList<String>(), TapiObjectDepthEnumType.DEPTH_DEFAULT, aInFields);
                if (null != lTopologyContext) {
                    lTopologyContext = fieldsFilter.apply(lTopologyContext, aInFields);
                }
            }

            // Queues are built only for what the fields ask for; an unrequested side stays null
            // and is skipped by the loop.
            if (lFields.queryTapiTopoTopologyLinks() && lFields.queryTapiTopoTopologyNodes()) {
                nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList, "node");
                linkIdQueue = tapiCommonUtil.getChunkedQueue(linkIdsList, "link");
            } else if (lFields.queryTapiTopoTopologyLinks()) {
                linkIdQueue = tapiCommonUtil.getChunkedQueue(linkIdsList, "link");
            } else if (lFields.queryTapiTopoTopologyNodes()) {
                nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList, "node");
            }

            int count = 0;

            while ((null != nodeIdQueue && !nodeIdQueue.isEmpty()) || (null != linkIdQueue && !linkIdQueue.isEmpty())) {
                count++;
                // Each pass builds a fresh context from one node batch and one link batch; when
                // one queue is exhausted its side gets an empty list.
                lTopologyContext = new TapiTopologyTopologyContext();
                List<TapiTopologyNode> topoNodeList = new ArrayList<TapiTopologyNode>();
                List<TapiTopologyLink> topoLinkList = new ArrayList<TapiTopologyLink>();
                List<String> nodeSubList = new ArrayList<String>();
                List<String> linkSubList = new ArrayList<String>();

                if (null != nodeIdQueue && !nodeIdQueue.isEmpty()) {
                    nodeSubList = nodeIdQueue.poll();
                }
                if (null != linkIdQueue && !linkIdQueue.isEmpty()) {
                    linkSubList = linkIdQueue.poll();
                }

                long dbStartTime = System.currentTimeMillis();
                lTopologyContext = tapiTopologyContextUtils.prepareTapiTopologyContext(nodeSubList, linkSubList,
                        DEPTH_DEFAULT, aInFields);
                long dbEndTime = (System.currentTimeMillis() - dbStartTime);
                log.debug("End time to get the data from DB for topology context {} for chunk{} ", dbEndTime, count);

                lTopologyContext = fieldsFilter.apply(lTopologyContext, aInFields);

                if (null != lTopologyContext && null != lTopologyContext.getTopology()) {
                    // Only the first topology of each batch is read; nodes and links of any
                    // further topology in the list are not appended.
                    lTapiTopologyTopology = lTopologyContext.getTopology().get(0);
                    if (null != lTapiTopologyTopology.getNode()) {
                        topoNodeList = lTapiTopologyTopology.getNode();
                    }

                    if (null != lTapiTopologyTopology.getLink()) {
                        topoLinkList = lTapiTopologyTopology.getLink();
                    }

                    if (null != topoLinkList && !topoLinkList.isEmpty()) {
                        long linkTempFileStartTime = System.currentTimeMillis();

                        appendToJsonFile(tempLinkFile, topoLinkList);

                        long linkTempFileEndime = (System.currentTimeMillis() - linkTempFileStartTime);
                        log.debug("End time for link temp file writing in chunk for topology context {} for chunk{} ", linkTempFileEndime,
                                count);
                    }

                    if (null != topoNodeList && !topoNodeList.isEmpty()) {
                        long nodeTempFileStartTime = System.currentTimeMillis();

                        appendToJsonFile(tempNodeFile, topoNodeList);

                        long nodeTempFileEndime = (System.currentTimeMillis() - nodeTempFileStartTime);
                        log.debug("End time for node temp file writing in chunk for topology context {} for chunk{} ", nodeTempFileEndime,
                                count);
                    }
                }
            }

            // The context of the last pass supplies the header fields and the null checks of the
            // writers below.
            context.setTopologyContext(lTopologyContext);

            // Without link or node data the context is written as it is
            if (writeContextIfNoLinkAndNode(file, bulkDbParamPrefix, context, isIndividualContext, startTime, tempLinkFile, tempNodeFile))
                return true;

            long mainFileWritingStartTime = System.currentTimeMillis();

            if (isIndividualContext) {
                writeStartTopologyConstants(context, file, objMapper, isIndividualContext);
            } else {
                // Full-context mode opens a bare object with nw-topology-service and the topology
                // element's attributes but without the topology-context key, which the merge adds.
                writeStartTopologyConstantsBulk(context, file, objMapper);
            }

            if (fileHasData(tempLinkFile)) {
                log.debug("Start to writing link chunks in file");
                file.seek(file.length());

                String linkStartConstant = "\"link\" : [ ";
                // As for connectivity, the key loses its "[" because the copied scratch file
                // brings its own array brackets.
                linkStartConstant = linkStartConstant.replace("[", "");
                writeJsonFileInContextFile(file, tempLinkFile, linkStartConstant, bulkDbParamPrefix, contextType);
                log.debug("End of writing link chunks in file");
            }

            if (fileHasData(tempNodeFile)) {
                String nodeStartConstant = "\"node\" : [ ";
                nodeStartConstant = nodeStartConstant.replace("[", "");

                log.debug("Start to writing node chunks in file");
                // Nodes are preceded by a comma only when a link array was written before them.
                if (fileHasData(tempLinkFile)) {
                    file.seek(file.length());
                    file.writeBytes(",");
                    writeJsonFileInContextFile(file, tempNodeFile, nodeStartConstant, bulkDbParamPrefix, contextType);
                } else {
                    file.seek(file.length());
                    writeJsonFileInContextFile(file, tempNodeFile, nodeStartConstant, bulkDbParamPrefix, contextType);

                }
                log.debug("End of writing node chunks in file");
            }

            file.seek(file.length());
            // Closes the topology element, the topology array and the enclosing object: the
            // topology-context object in single-type mode, the temp file's bare object in
            // full-context mode.
            file.writeBytes("} ]\r\n }\r\n");

            if (isIndividualContext) {
                file.seek(file.length());
                file.writeBytes("}");
            }
            
            deleteFileIfExists(tempLinkFile);
            deleteFileIfExists(tempNodeFile);
            file.getChannel().force(true);

            long mainFileWritingEndTime = (System.currentTimeMillis() - mainFileWritingStartTime);
            log.debug("End time to writing the main file for topology context {} ", mainFileWritingEndTime);
        } catch (Exception e) {
            log.error("retrieveTopologyContext, Exception while setting common-context : {}", e.getMessage());
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(contextType));
            log.info("Time taken for computing retrieveTopologyContextChunksResponseAndWriteInFile: {} ms",
                    (System.currentTimeMillis() - startTime));
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
            updateClogStatusSuccessOrFailed(isIndividualContext ? clogMessageWrapperTopology : clogMessageWrapperFullContext, e);
            return false;
        } finally {
            if (null != file) {
                try {
                    file.close();
                } catch (IOException e) {
                    log.error("An error occurred while closing temp file:{0} ", e);
                }
            }
            if (!isIndividualContext) {
                latch.countDown();
            }
        }

        if (isIndividualContext) {
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "100");
        }
        log.info("Time taken for computing retrieveTopologyContextChunksResponseAndWriteInFile: {} ms",
                (System.currentTimeMillis() - startTime));
        return true;
    }

    /**
     * Handles the case where no batch produced a node or link. It returns false as soon as either
     * scratch file has data, leaving streaming to the caller; otherwise it writes the context in
     * one piece and returns true. A single-type file gets the whole context and progress 100; in
     * full-context mode the temp file gets either the topology context or an object holding only
     * nw-topology-service. Exceptions are logged and reported as false, so the caller then goes on
     * to the streaming path.
     */
    private boolean writeContextIfNoLinkAndNode(RandomAccessFile file, String bulkDbParamPrefix, TapiCommonContext context,
            boolean isIndividualContext, long startTime, String tempLinkFile, String tempNodeFile) {

        log.debug("Start writing context in chunk for nw-topology-service :{}", isIndividualContext);
        try {
            if (fileHasData(tempLinkFile) || fileHasData(tempNodeFile)) {
                return false;
            }

            // In full-context mode the temp file was truncated at the start and nothing has been
            // written to it, so file.length() is 0 here and no comma is added.
            if (file.length() > 0 && null != context.getTopologyContext()) {
                file.seek(file.length());
                file.writeBytes(",\r\n");
            }
            if (isIndividualContext) {
                file.writeBytes(objMapper.writerWithDefaultPrettyPrinter().writeValueAsString(context));
                tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "100");
            } else if (null != context.getTopologyContext()) {
                if (file.length() > 0) {
                    file.writeBytes("\"tapi-topology:topology-context\" : " + objMapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getTopologyContext()));
                } else {
                    if (null != context.getServiceInterfacePoint()) {
                        file.writeBytes(
                                objMapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getTopologyContext()));
                    } else {
                        if (null != context.getTopologyContext() && null != context.getTopologyContext().getNwTopologyService()) {
                            file.writeBytes("{\r\n\r\n\"nw-topology-service\" :");
                            file.seek(file.length());
                            file.writeBytes(objMapper.writerWithDefaultPrettyPrinter()
                                    .writeValueAsString(context.getTopologyContext().getNwTopologyService()));
                            file.seek(file.length());
                            file.writeBytes("}");
                        }
                    }
                }
            }
            log.info("Time taken for computing retrieveTopologyContextChunksResposneAndWriteInFile: {} ms",
                    (System.currentTimeMillis() - startTime));
            return true;
        } catch (Exception e) {
            log.error("Exception occur in writeContextIfNoLinkAndNode {0}", e);
            return false;
        }
    }

    /**
     * Fetches devices in batches, each fetch run through txHelper.processInTransaction, appends
     * them to a scratch file and merges it into the target as the device array. In full-context
     * mode the target is temp_physical-context.json holding { "device" : [...] }, which the merge
     * places after the physical-context key.
     */
    @SuppressWarnings("unused")
    private Boolean retrievePhysicalContextChunksResponseAndWriteInFile(RandomAccessFile file, String bulkDbParamPrefix,
            TapiCommonContext context, String contextType, String aInFields, boolean isIndividualContext) {
        log.info(
                "Inside the write physical-context in chunks method retrievePhysicalContextChunksResponseAndWriteInFile if networksize is above the watermark. Retrieving for isIndividualContext: {} with aInFields :{}",
                isIndividualContext, aInFields);
        long startTime = System.currentTimeMillis();
        String tempDeviceFile = "device.json";
        TapiEquipmentPhysicalContext physicalContext = null;

        try {
            if(!isIndividualContext) {
                file = new RandomAccessFile(
                        bulkFileLocation.concat("temp_").concat(contextType).concat(".json"), "rw");
                file.setLength(0);
                tempDeviceFile = "temp_".concat(tempDeviceFile);
            }
            
            // The device UUIDs come from the equipment store, not from the fields string; the
            // fields are applied per batch by the service and again by fieldsFilter.
            List<String> deviceIdsList = tapiEquipmentDao.getListOfUuids(ElementTypeEnum.DEVICE);
            Queue<List<String>> deviceIdQueue = tapiCommonUtil.getChunkedQueue(deviceIdsList, "physical-context");

            deleteFileIfExists(tempDeviceFile);
            int count = 0;

            while (null != deviceIdQueue && !deviceIdQueue.isEmpty()) {
                count++;
                List<String> deviceUuidsList = deviceIdQueue.poll();

                long dbStartTime = System.currentTimeMillis();
                physicalContext = txHelper.processInTransaction(
                        () -> tapiEquipmentService.getEquipPhyCxtForDeviceList(DEPTH_DEFAULT, deviceUuidsList, aInFields));
                long dbEndTime = (System.currentTimeMillis() - dbStartTime);
                log.debug("End time to get the data from DB for physical context {} for chunk{} ", dbEndTime, count);

                physicalContext = fieldsFilter.apply(physicalContext, aInFields);

                // A batch whose filtered result has no devices adds nothing to the scratch file;
                // if no batch adds anything, the method returns before writing the target.
                if (null != physicalContext && !physicalContext.getDevice().isEmpty()) {
                    long tempFileWriteStartTime = System.currentTimeMillis();

                    appendToJsonFile(tempDeviceFile, physicalContext.getDevice());

                    long tempFileWriteEndTime = (System.currentTimeMillis() - tempFileWriteStartTime);
                    log.debug("End time for device temp file writing in chunk for physical context {} for chunk{} ", tempFileWriteEndTime,
                            count);
                }
            }
            // The last batch's physical context is kept only for the null check in
            // writeStartPhysicalContext; the devices written come from the scratch file.
            if (null != physicalContext) {
                context.setPhysicalContext(physicalContext);
            }

            if (!fileHasData(tempDeviceFile)) {
                log.info("Time taken for computing retrievePhysicalContextChunksResponseAndWriteInFile: {} ms",
                        (System.currentTimeMillis() - startTime));
                return true;
            }

            long mainFileWriteStartTime = System.currentTimeMillis();

            if (isIndividualContext) {
                writeStartPhysicalContext(context, file, objMapper, isIndividualContext);
            } else {
                // In full-context mode the temp file is still empty here, so the bare object
                // starts at its first byte.
                file.seek(file.length());
                file.writeBytes("{");
                file.seek(file.length());
                file.writeBytes("\"device\" : [ ");
            }

            // Drop the trailing "[ " of the start constant; the merged array brings its own brackets
            if(file.length() > 0) {
                file.setLength(file.length() - 2);
            }
            
            writeJsonFileInContextFile(file, tempDeviceFile, null, bulkDbParamPrefix, contextType);

            file.seek(file.length());
            file.writeBytes("\r\n");
            file.seek(file.length());
            // Closes the physical-context object in single-type mode, or the bare object in
            // full-context mode.
            file.writeBytes(
                    "}");

            if (isIndividualContext) {
                file.seek(file.length());
                file.writeBytes("\r\n");
                file.seek(file.length());
                file.writeBytes("}");
            }
            // The scratch file is removed only after a successful merge; after a failure it stays
            // until the next run deletes it at its start.
            deleteFileIfExists(tempDeviceFile);
            file.getChannel().force(true);

            long mainFileWriteEndTime = (System.currentTimeMillis() - mainFileWriteStartTime);
            log.debug("End time to writing the main file for physical context {} ", mainFileWriteEndTime);
        } catch (Exception e) {
            log.error("Retrieve  and write Physical ContextChunksInFile, Exception while writing chunks for physical-context : {0}", e);
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(contextType));
            log.info("Time taken for computing retrievePhysicalContextChunksResponseAndWriteInFile: {} ms",
                    (System.currentTimeMillis() - startTime));
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
            updateClogStatusSuccessOrFailed(isIndividualContext ? clogMessageWrapperPhysical : clogMessageWrapperFullContext, e);
            return false;
        } finally {
            if (null != file) {
                try {
                    file.close();
                } catch (IOException e) {
                    log.info("File does not exist: {0}", e);
                }
            }
            if (!isIndividualContext) {
                latch.countDown();
            }
        }

        if (isIndividualContext) {
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "100");
        }
        log.info("Time taken for computing retrievePhysicalContextChunksResponseAndWriteInFile: {} ms",
                (System.currentTimeMillis() - startTime));
        return true;
    }

    /**
     * Runs the chunked full context. Each requested part is written by its own writer on the
     * four-thread executor into its own temp_<type>.json, while a part not named in the fields
     * only counts the latch down. Once all parts have finished, the target file is cleared and
     * rebuilt: header with name and uuid, then connectivity, physical, topology and SIP, each
     * keyed and merged only if its writer returned true and its temp file has data. Progress moves
     * 20, 40, 60, 80, then 100; failures are recorded, not rethrown.
     */
    @SuppressWarnings("unused")
    private void retrieveFullContextChunksResponseAndWriteInFile(RandomAccessFile file, String bulkDbParamPrefix,
            TapiCommonContext context, ExecutorService executor, String contextType, String aInFields) throws Exception {

        log.info("Inside Retrieve Full Context chunk method retrieveFullContextChunksResponseAndWriteInFile");
        latch = new CountDownLatch(4);
        long startTime = System.currentTimeMillis();
        int completion = 0;
        CompletableFuture<Boolean> sipResult = null;
        CompletableFuture<Boolean> connectivityResult = null;
        CompletableFuture<Boolean> physicalResult = null;
        CompletableFuture<Boolean> topologyResult = null;

        final String lMsgFormatString = "T-API Common Context: User specified fields \"%s\" does not match %s. Skip %s.";
        NestedContext lNestedContext = new NestedContext(aInFields);
        lNestedContext.searchForTopLevelNestedContext("physical-context");
        if (lNestedContext.isContextFound()) {
            String lSubContextString = lNestedContext.getSubContextString();

            physicalResult = CompletableFuture.supplyAsync(() -> {
                // Each part writer gets a null file and the sub-context string of the fields, so
                // it opens its own temp file and filters with only its part of the request.
                return retrievePhysicalContextChunksResponseAndWriteInFile(null, bulkDbParamPrefix, context, "physical-context", lSubContextString, false);
            }, executor);
        } else {
            final String physicalContext = String.format(lMsgFormatString, aInFields, "physical-context",
                    "physical-context");
            log.warn(physicalContext);
            latch.countDown();
        }

        lNestedContext.searchForTopLevelNestedContext("connectivity-context");
        if (lNestedContext.isContextFound()) {
            String lSubContextString = lNestedContext.getSubContextString();
            connectivityResult = CompletableFuture.supplyAsync(() -> {
                return retrieveConnContextChunksResponseAndWriteInFile(null, bulkDbParamPrefix, context, "connectivity-context", lSubContextString,
                        false);
            }, executor);
        } else {
            final String connectivityContext = String.format(lMsgFormatString, aInFields, "connectivity-context",
                    "connectivity-context");
            log.warn(connectivityContext);
            latch.countDown();
        }

        lNestedContext.searchForTopLevelNestedContext("topology-context");
        if (lNestedContext.isContextFound()) {
            String lSubContextString = lNestedContext.getSubContextString();
            topologyResult = CompletableFuture.supplyAsync(() -> {
                return retrieveTopologyContextChunksResponseAndWriteInFile(null, bulkDbParamPrefix, context, "topology-context", lSubContextString,
                        false);
            }, executor);
        } else {
            final String topologyContext = String.format(lMsgFormatString, aInFields, "topology-context",
                    "topology-context");
            log.warn(topologyContext);
            latch.countDown();
        }

        lNestedContext.searchForTopLevelNestedContext("service-interface-point");
        if (lNestedContext.isContextFound()) {
            String lSubContextString = lNestedContext.getSubContextString();
            sipResult = CompletableFuture.supplyAsync(() -> {
                // SIP data is written under the common-context type, so its temp file is
                // temp_common-context.json, the name the merge below looks for.
                return retrieveCommonContextChunksResponseAndWriteInFile(null, bulkDbParamPrefix, context, "common-context", lSubContextString,
                        false);
            }, executor);
        } else {
            final String sipContext = String.format(lMsgFormatString, aInFields, "service-interface-point",
                    "service interface points");
            log.warn(sipContext);
            latch.countDown();
        }

        try {
            log.debug("Current thread name {}", Thread.currentThread().getName());
            // await has no timeout; the merge starts only once all four counts are in.
            latch.await();
            Thread.currentThread().getName();
        } catch (InterruptedException e) {
            log.error("Exception occur in countdown latches: {0}", e);
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
            updateClogStatusSuccessOrFailed(clogMessageWrapperFullContext, e);
        }

        completion += 20;
        tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), String.valueOf(completion));

        // The part writers wrote only temp files, so the target is cleared again here before the
        // header is written.
        file.setLength(0);
        try {
            long mainContextFileStartTime = System.currentTimeMillis();
            // When a uuid is set, the header ends with a comma after it, so the first part's key
            // follows directly.
            writeStartFullContextConstants(context, file, objMapper);
            String tempConnectivityFile = "temp_".concat("connectivity-context").concat(".json");
            // get() returns the writer's result after its finally block has run. The key text ends
            // with " {", and cutting two characters leaves the key and colon, so the temp file's
            // own object becomes the value: "tapi-connectivity:connectivity-context" : { ... }.
            if (null != connectivityResult && null != connectivityResult.get() && Boolean.TRUE.equals(connectivityResult.get())
                    && fileHasData(tempConnectivityFile)) {
                file.seek(file.length());
                file.writeBytes("\r\n" + "\"tapi-connectivity:connectivity-context\" : {");
                if (file.length() > 0) {
                    file.setLength(file.length() - 2);
                }
                writeJsonFileInContextFile(file, tempConnectivityFile, null, bulkDbParamPrefix, contextType);
            }

            completion += 20;
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), String.valueOf(completion));

            String tempPhysicalFile = "temp_".concat("physical-context").concat(".json");
            if (null != physicalResult && null != physicalResult.get() && Boolean.TRUE.equals(physicalResult.get())
                    && fileHasData(tempPhysicalFile)) {
                // A part gets a leading comma only if the temp file of at least one part merged
                // before it has data.
                if (fileHasData(tempConnectivityFile)) {
                    file.seek(file.length());
                    file.writeBytes(",");
                }
                file.seek(file.length());
                file.writeBytes("\r\n" + "\"tapi-equipment:physical-context\" : {");
                if (file.length() > 0) {
                    file.setLength(file.length() - 2);
                }
                writeJsonFileInContextFile(file, tempPhysicalFile, null, bulkDbParamPrefix, contextType);
            }

            completion += 20;
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), String.valueOf(completion));

            String tempTopologyFile = "temp_".concat("topology-context").concat(".json");
            if (null != topologyResult && null != topologyResult.get() && Boolean.TRUE.equals(topologyResult.get())
                    && fileHasData(tempTopologyFile)) {
                if (fileHasData(tempConnectivityFile) || fileHasData(tempPhysicalFile)) {
                    file.seek(file.length());
                    file.writeBytes(",");
                }
                file.seek(file.length());
                file.writeBytes("\r\n" + "\"tapi-topology:topology-context\" : {");
                if (file.length() > 0) {
                    file.setLength(file.length() - 2);
                }
                writeJsonFileInContextFile(file, tempTopologyFile, null, bulkDbParamPrefix, contextType);
            }

            completion += 20;
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), String.valueOf(completion));

            String tempCommonFile = "temp_".concat("common-context").concat(".json");
            if (null != sipResult && null != sipResult.get() && Boolean.TRUE.equals(sipResult.get()) && fileHasData(tempCommonFile)) {
                if (fileHasData(tempConnectivityFile) || fileHasData(tempTopologyFile) || fileHasData(tempPhysicalFile)) {
                    file.seek(file.length());
                    file.writeBytes(",");
                }
                file.seek(file.length());
                // For SIP the key ends with "[ "; removing those two characters lets the copied
                // temp file supply the complete array.
                file.writeBytes("\r\n" + "\"service-interface-point\" : [ ");
                if (file.length() > 0) {
                    file.setLength(file.length() - 2);
                }
                writeJsonFileInContextFile(file, tempCommonFile, null, bulkDbParamPrefix, contextType);
            }

            file.seek(file.length());
            // Closes the root opened by the header.
            file.writeBytes("}");
            
            // All four temp files are removed after the merge, including those of parts that were
            // skipped or failed.
            deleteFileIfExists(tempConnectivityFile);
            deleteFileIfExists(tempPhysicalFile);
            deleteFileIfExists(tempCommonFile);
            deleteFileIfExists(tempTopologyFile);

            long mainContextFileEndTime = (System.currentTimeMillis() - mainContextFileStartTime);
            log.debug("End time to merge all context temp file into main context file for full Context {} ", mainContextFileEndTime);
            // Progress reaches 100 only after the merge; the status stays INPROGRESS until the
            // caller's postProcessInventoryrequest check.
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("progress"), "100");
            log.info("Time taken for computing retrieveFullContextChunksResponseAndWriteInFile: {} ms",
                    (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            // Merge failures record the error reason and FAILED status and close the full-context
            // entry; the caller's postProcessInventoryrequest then finds the error reason and does
            // not mark the run complete.
            log.error("Retrieve and write Full ContextChunksInFile, Exception while writing chunks for full-context : {0}", e);
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("errorreason"),
                    "Error generating bulk inventory data for : ".concat(contextType));
            log.info("Time taken for computing retrieveFullContextChunksResponseAndWriteInFile: {} ms",
                    (System.currentTimeMillis() - startTime));
            tapiParameterDao.updateTapiParameter(bulkDbParamPrefix.concat("status"), TapiSyncStates.FAILED.name());
            updateClogStatusSuccessOrFailed(clogMessageWrapperFullContext, e);
        }
    }

    /**
     * A missing file and an empty file both count as no data; the name is resolved under the
     * inventory directory.
     */
    private boolean fileHasData(String fileName) {

        File file = new File(bulkFileLocation + File.separator + fileName);
        return file.exists() && file.length() > 0;
    }

    /**
     * Appends a list to a scratch file that holds one JSON array. The first call writes the list
     * as an array; later calls turn the final "]" into a comma, write the list's elements without
     * their brackets and close the array again. A file holding [a] and a list [b, c] end as [a, b,
     * c], apart from whitespace. Errors are logged and rethrown as IllegalStateException.
     */
    public void appendToJsonFile(String fileName, List<?> list) {
        try {
            File file = new File(bulkFileLocation + File.separator + fileName);

            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                // Opening in "rw" mode creates a missing file, so a new file reaches this check
                // with length 0 and takes the first branch.
                if (!file.exists() || file.length() == 0) {
                    raf.writeBytes(objMapper.writerWithDefaultPrettyPrinter().writeValueAsString(list));
                } else {
                    // The last byte is read to confirm it is the array's closing bracket before it
                    // is overwritten; readByte advances the pointer, hence the seek back.
                    raf.seek(file.length() - 1);

                    if (raf.readByte() == (int) ']') {
                        raf.seek(raf.length() - 1);
                        raf.writeBytes(",");
                    }

                    String json = objMapper.writerWithDefaultPrettyPrinter().writeValueAsString(list);
                    raf.writeBytes(json.substring(1, json.length() - 1));
                    raf.writeBytes("]");
                }
            }

            log.debug("Data successfully appended to the JSON file: {}", file.getAbsolutePath());
        } catch (Exception e) {
            // Errors are logged and rethrown, so the caller records the run as failed.
            e.printStackTrace();
            log.error("An error occurred while appending to the JSON file:{0} ", e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies a scratch JSON file to the end of the target, after an optional key text, by
     * streaming Jackson tokens from a parser into a generator. The whole document is never held in
     * memory, and the copy is re-indented by the default pretty printer. An empty source writes
     * nothing, not even the key, so callers check fileHasData themselves before writing a comma.
     */
    private void writeJsonFileInContextFile(RandomAccessFile file, String sourceFileName, String subContext, String bulkDbParamPrefix,
            String contextType) {
        BulkInvContextType inventoryTypeEnum = BulkInvContextType.fromValue(contextType);

        File sourceFile = new File(bulkFileLocation + File.separator + sourceFileName);
        JsonFactory factory = new JsonFactory();

        if (sourceFile.length() == 0) {
            return;
        }

        // The source is read through ControlCharacterFilterInputStream and decoded as UTF-8 before
        // parsing.
        try (InputStream inputStream = new FileInputStream(sourceFile);
                Reader filteringReader = new InputStreamReader(new ControlCharacterFilterInputStream(inputStream),
                        StandardCharsets.UTF_8);
                JsonParser sourceParser = factory.createParser(filteringReader)) {
            file.seek(file.length());
            if (null != subContext) {
                file.writeBytes(subContext + "\n");
            } else {
                file.writeBytes("\n");
            }

            // Adapter that sends the generator's bytes to the RandomAccessFile at its current
            // position, the end set by the seek above. Its close() is the inherited no-op, so
            // closing the generator, which by default closes its target, leaves the target file
            // open for the caller.
            OutputStream rafOutputStream = new OutputStream() {

                @Override
                public void write(int b) throws IOException {
                    file.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    file.write(b, off, len);
                }
            };

            try (JsonGenerator generator = factory.createGenerator(rafOutputStream)) {
                generator.useDefaultPrettyPrinter();

                // copyCurrentEvent copies one token at a time, so arrays and objects of any size
                // pass through without being built in memory.
                while (sourceParser.nextToken() != null) {
                    generator.copyCurrentEvent(sourceParser);
                }

                generator.flush();
            }
            log.debug("writeJsonFileInContextFile successful..");
        } catch (Exception e) {
            log.error("Error while merging JSON files: {0}", e);
            // A merge failure is rethrown, so the calling writer records the error reason, the
            // failed status and the failed clog status.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deletes a file under the inventory directory if present; errors are only logged, so a failed
     * delete does not fail the run.
     */
    private void deleteFileIfExists(String fileName) {

        Path filePath = Paths.get(bulkFileLocation, fileName);
        log.debug("File is being attempted to be deleted if exists: {}", fileName);
        try {
            if (filePath != null && Files.exists(filePath)) {
                Files.delete(filePath);
                log.debug("File deleted successfully.");
            } else {
                log.debug("File does not exist: {}", fileName);
            }
        } catch (Exception e) {
            log.error("Failed to delete the file: {0}", e);
        }
    }

    /**
     * Writes the root brace, name and uuid of the merged full-context file; the uuid entry ends
     * with a comma so the first part's key follows. Errors are only logged, and the merge then
     * goes on.
     */
    private void writeStartFullContextConstants(TapiCommonContext context, RandomAccessFile file, ObjectMapper mapper) {
        try {

            file.writeBytes("{\r\n");

            if (null != context.getName()) {
                file.seek(file.length());
                file.writeBytes(
                        "\"name\" : "
                                + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getName()));
            }
            if (null != context.getUuid()) {
                file.seek(file.length());
                file.writeBytes(
                        ",\r\n\"uuid\" : "
                                + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(context.getUuid())
                                + ",\r\n");
            }
        } catch (Exception e) {
            log.error("writeStartConnectivityContextConstants, Exception while writing start constant for connectivity-context : {}",
                    e.getMessage());
        }
    }

    /**
     * Opens the bare object of the full-context topology temp file: optional nw-topology-service
     * with a trailing comma, then the topology array and its first element with name, uuid and
     * layer-protocol-name, the last followed by a comma for the link or node array. Nothing is
     * written without a topology context, and I/O errors are only logged.
     */
    private void writeStartTopologyConstantsBulk(TapiCommonContext context, RandomAccessFile file, ObjectMapper mapper) {
        if (null != context && null != context.getTopologyContext()) {
            try {

                file.seek(file.length());
                file.writeBytes("{");
                if (null != context.getTopologyContext() && null != context.getTopologyContext().getNwTopologyService()) {
                    file.seek(file.length());
                    file.writeBytes("\r\n\"nw-topology-service\" :");
                    file.seek(file.length());
                    file.writeBytes(objMapper.writerWithDefaultPrettyPrinter()
                            .writeValueAsString(context.getTopologyContext().getNwTopologyService()) + ",");
                }
                file.seek(file.length());
                file.writeBytes("\r\n\"topology\" : [ {");
                if(null!=context.getTopologyContext().getTopology() && null != context.getTopologyContext().getTopology().get(0)) {
                    if (null != context.getTopologyContext().getTopology().get(0).getName()) {
                        file.seek(file.length());
                        file.writeBytes("\r\n\"name\" : "
                                + mapper.writerWithDefaultPrettyPrinter()
                                        .writeValueAsString(context.getTopologyContext().getTopology().get(0).getName()));
                    }
                    if (null != context.getTopologyContext().getTopology().get(0).getUuid()) {
                        file.seek(file.length());
                        file.writeBytes(",\r\n\"uuid\" : "
                                + mapper.writerWithDefaultPrettyPrinter()
                                        .writeValueAsString(context.getTopologyContext().getTopology().get(0).getUuid()));
                    }
                    if (null != context.getTopologyContext().getTopology().get(0).getLayerProtocolName()) {
                        file.seek(file.length());
                        file.writeBytes(",\r\n\"layer-protocol-name\" : "
                                + mapper.writerWithDefaultPrettyPrinter()
                                        .writeValueAsString(context.getTopologyContext().getTopology().get(0).getLayerProtocolName())
                                + ",");
                    }
                }
            } catch (IOException e) {
                log.error(
                        "getStartTopologyConstantsBulk, Exception while writing start constant for topology-context : {}",
                        e.getMessage());
            }
        }
    }
    
}
