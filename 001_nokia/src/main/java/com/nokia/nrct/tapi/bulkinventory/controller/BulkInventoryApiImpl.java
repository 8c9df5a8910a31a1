/*
 * REST controller for bulk inventory files. It is registered only when the tapiVersion property
 * equals Tapi213, and a missing property counts as no match. Each endpoint logs its request and
 * hands the work to BulkInventoryServiceImpl: start generation, read status, delete, or stream the
 * file. Every method is wrapped by @SyncInterceptor. Only the POST that starts generation is also
 * marked @BlockedDuringSync.
 */
package com.nokia.nrct.tapi.bulkinventory.controller;

import com.nokia.nrct.tapi.common.annotation.BlockedDuringSync;
import com.nokia.nrct.tapi.common.annotation.SyncInterceptor;
import com.nokia.nrct.tapi.controller.service.impl.BulkInventoryServiceImpl;
import com.nokia.nrct.tapi.model.model.proprietary.BulkInvContextType;
import com.nokia.nrct.tapi.model.model.proprietary.BulkInvStatus;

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
 * Bulk Inventory API controller implementation class.
 *
 */
@RestController("nokia-bulk-inventory")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class BulkInventoryApiImpl implements BulkInventoryApi {

  @Autowired
  BulkInventoryServiceImpl bulkInventoryServiceImpl;

  private static final Logger log = LoggerFactory.getLogger(BulkInventoryApiImpl.class);

  /**
   * BulkInventory API POST implementation.
   *
   * @param contextType the context type
   * @param fields the context fields
   */
  @SyncInterceptor
  @BlockedDuringSync
  @Override
  public void createWsrcBulkInventoryFile(String contextType, String fields) {
    if (log.isDebugEnabled()) {
      log.debug("Method : POST /bulk-inventory/context-type={}/", contextType);
    }
    // Context types other than COMMON_CONTEXT pass fields through to the service unchanged, null
    // included.
    String lFieldsFinal = fields;
    if (BulkInvContextType.fromValue(contextType) == BulkInvContextType.COMMON_CONTEXT) {
      // For the common context the field list always gets the *int* prefix. When fields is null or
      // empty the service receives just "*int*".
      lFieldsFinal = "*int*";
      if (fields != null && !fields.isEmpty()) {
        char lFirstChar = fields.charAt(0);
        // A list that already opens with a bracket is appended as is, for example "[a,b]" gives
        // "*int*[a,b]". Otherwise it is wrapped in parentheses, for example "name" gives
        // "*int*(name)".
        if ((lFirstChar == '(') || (lFirstChar == '[') || (lFirstChar == '{')) {
          lFieldsFinal = lFieldsFinal + fields;
        } else {
          lFieldsFinal = lFieldsFinal + "(" + fields + ")";
        }
      }
    }
    bulkInventoryServiceImpl.startBulkDataGeneration(contextType, lFieldsFinal);
  }

  /**
   * BulkInventory API GET implementation.
   *
   * @param contextType the context type
   * @return ResponseEntity<BulkInvStatus>
   */
  @SyncInterceptor
  @Override
  public ResponseEntity<BulkInvStatus> getWSRCBulkInventoryStatus(String contextType) {
    if (log.isDebugEnabled()) {
      log.debug("Method : GET /bulk-inventory/context-type={}/status/", contextType);
    }
    // Always answers 200 OK with whatever status object the service returns for this context type.
    return new ResponseEntity<BulkInvStatus>(
        bulkInventoryServiceImpl.getInventoryStatus(contextType), HttpStatus.OK);
  }

  /**
   * BulkInventory API DELETE implementation.
   *
   * @param contextType the context type
   */
  @SyncInterceptor
  @Override
  public void deleteWsrcBulkInventoryFile(String contextType)
      throws FileNotFoundException {
    if (log.isDebugEnabled()) {
      log.debug("Method : DELETE /bulk-inventory/context-type={}/", contextType);
    }
    // FileNotFoundException from the service is declared here and passes straight through to the
    // caller.
    bulkInventoryServiceImpl.deleteInventoryFile(contextType);
  }

  /**
   * BulkInventory API GET implementation.
   *
   * @param contextType the context type
   */
  @SyncInterceptor
  @Override
  public void downloadWsrcBulkInventoryFile(String contextType,
      HttpServletResponse response) throws FileNotFoundException {
    if (log.isDebugEnabled()) {
      log.debug("Method : GET /bulk-inventory/context-type={}/", contextType);
    }
    // The service writes the file into the servlet response directly, so this method returns no
    // body of its own.
    bulkInventoryServiceImpl.downloadInventoryFile(contextType, response);
  }
}
