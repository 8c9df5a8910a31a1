package com.nokia.wsrc.tapi.v2.bulkinventory.controller;

import com.nokia.wsrc.tapi.v2.common.annotation.BlockedDuringSync;
import com.nokia.wsrc.tapi.v2.common.annotation.SyncInterceptor;
import com.nokia.wsrc.tapi.v2.controller.service.impl.BulkInventoryServiceImpl;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.BulkInvContextType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.BulkInvStatus;

import jakarta.servlet.http.HttpServletResponse;

import java.io.FileNotFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

/**
 * This bean exists only when tapiVersion is Tapi251 or the property is not set at all.
 */
@SuppressWarnings("java:S1123")
@RestController(value = "nokia-bulk-inventory")
@ConditionalOnProperty(value = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class BulkInventoryApiImpl implements BulkInventoryApi {

    @Autowired
    BulkInventoryServiceImpl bulkInventoryServiceImpl;

    private static final Logger log = LoggerFactory.getLogger(BulkInventoryApiImpl.class);

    /**
     * This method is used to generate Bulk Inventory file
     * @param contextType  the type of file to be generated
     * @param fields the fields to be added to file
     */
    @Override
    @BlockedDuringSync
    @SyncInterceptor
    public void createWsrcBulkInventoryFile(String contextType, String fields) {
        if (log.isDebugEnabled()){
            log.debug("Method : POST /bulk-inventory/context-type={}/", contextType);
        }
        // Contexts other than COMMON_CONTEXT pass the caller's fields through unchanged, including
        // null.
        String lFields = fields;
        // For common context interaction filed is must so providing default value
        if (BulkInvContextType.fromValue(contextType) == BulkInvContextType.COMMON_CONTEXT) {
            lFields = "*int*" ;
            // The null and empty checks must come before charAt(0), which would fail on an empty
            // string.
            if(null != fields && !fields.isEmpty()) {
                char lFirstChar = fields.charAt(0);
                // Checking if user have already passed fields item in any paranthesis
                if(lFirstChar == '(' || lFirstChar == '[' || lFirstChar == '{') {
                    // Appending field value directly with *int*
                    lFields = lFields+fields;
                } else {
                    // Adding the provided fields within parathesis
                    lFields = lFields+"("+fields+")";
                }
            }
        }
        bulkInventoryServiceImpl.startBulkDataGeneration(contextType,lFields);
    }

    /**
     * This method is used to get the current status of Bulk Inventory file
     * @param contextType the type of file
     * @return Returns the status of the file being generated
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<BulkInvStatus> getWSRCBulkInventoryStatus(String contextType) {
        if (log.isDebugEnabled()){
            log.debug("Method : GET /bulk-inventory/context-type={}/status/", contextType);
        }
        return new ResponseEntity<BulkInvStatus>(bulkInventoryServiceImpl.getInventoryStatus(contextType),HttpStatus.OK);
    }

    /**
     * This method is used to delete wsrc bulk inventory file
     * @param contextType the type of file
     * @throws FileNotFoundException
     */
    @Override
    @SyncInterceptor
    public void deleteWsrcBulkInventoryFile(String contextType) throws FileNotFoundException {
        if (log.isDebugEnabled()){
            log.debug("Method : DELETE /bulk-inventory/context-type={}/", contextType);
        }
        bulkInventoryServiceImpl.deleteInventoryFile(contextType);
    }

    /**
     * This method is used to download bulk inventory file
     * @param contextType the type of file
     * @param response  HttpServletResponse carrying the bulk inventory data
     * @throws FileNotFoundException
     */
    @Override
    @SyncInterceptor
    public void downloadWsrcBulkInventoryFile(String contextType, HttpServletResponse response) throws FileNotFoundException {
        if (log.isDebugEnabled()){
            log.debug("Method : GET /bulk-inventory/context-type={}/", contextType);
        }
        bulkInventoryServiceImpl.downloadInventoryFile(contextType,response);
    }
}
