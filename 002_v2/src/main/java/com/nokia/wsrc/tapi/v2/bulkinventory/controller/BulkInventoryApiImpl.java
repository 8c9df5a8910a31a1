/*
 * Serves the bulk inventory endpoints by logging each call at debug level and handing it to
 * BulkInventoryServiceImpl. The only transformation done here is rewriting the fields filter for
 * the common-context type before generation starts. The bean is registered when the tapiVersion
 * property equals Tapi251 or is absent.
 */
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

@RestController("nokia-bulk-inventory")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class BulkInventoryApiImpl implements BulkInventoryApi {
	@Autowired
	BulkInventoryServiceImpl bulkInventoryServiceImpl;

	private static final Logger log = LoggerFactory.getLogger(BulkInventoryApiImpl.class);

	@BlockedDuringSync
	@SyncInterceptor
	@Override
        public void createWsrcBulkInventoryFile(String contextType, String fields) {
		if (log.isDebugEnabled()) {
			log.debug("Method : POST /bulk-inventory/context-type={}/", contextType);
		}

		// Other context types pass fields through untouched, including null.
		String lFields = fields;

		// For common-context the filter always starts with "*int*", and a caller filter is
		// appended inside parentheses unless it already opens with a bracket. Examples: null or ""
		// gives "*int*"; "name" gives "*int*(name)"; "(name)" is appended as is, giving
		// "*int*(name)", and "[a]" gives "*int*[a]".
		if (BulkInvContextType.fromValue(contextType) == BulkInvContextType.COMMON_CONTEXT)
			{
			lFields = "*int*";
			if ( fields != null && !fields.isEmpty() )
				{
				char lFirstChar = fields.charAt(0);
				if ( lFirstChar != '(' && lFirstChar != '[' && lFirstChar != '{' )
					{
					lFields += '(' + fields + ')';
					}
				else
					{
					lFields += fields;
					}
				}
			}
		bulkInventoryServiceImpl.startBulkDataGeneration(contextType, lFields);
	}

	@SyncInterceptor
	@Override
	public ResponseEntity<BulkInvStatus> getWSRCBulkInventoryStatus(String contextType) {
		if (log.isDebugEnabled()) {
			log.debug("Method : GET /bulk-inventory/context-type={}/status/", contextType);
		}
		// The status code is always 200 and does not depend on the returned value.
		return new ResponseEntity<>(bulkInventoryServiceImpl.getInventoryStatus(contextType), HttpStatus.OK);
	}

	@SyncInterceptor
	@Override
	public void deleteWsrcBulkInventoryFile(String contextType) throws FileNotFoundException {
		if (log.isDebugEnabled()) {
			log.debug("Method : DELETE /bulk-inventory/context-type={}/", contextType);
		}
		bulkInventoryServiceImpl.deleteInventoryFile(contextType);

	}

	@SyncInterceptor
	@Override
	public void downloadWsrcBulkInventoryFile(String contextType, HttpServletResponse response)
			throws FileNotFoundException {
		if (log.isDebugEnabled()) {
			log.debug("Method : GET /bulk-inventory/context-type={}/", contextType);
		}
		bulkInventoryServiceImpl.downloadInventoryFile(contextType, response);
	}

}
