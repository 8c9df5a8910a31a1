/*
 * Deletes database records of one element type whose identifiers no longer appear in the latest
 * sync result. Identifiers stored for the type and partial FDN are fetched and the valid ones are
 * subtracted. What remains is removed through the DAO in chunks of at most 500, with filterName
 * passed through to each delete call.
 */
package com.nokia.wsrc.tapi.v2.topology.service.util;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.topology.dao.TapiTopologySyncDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Helper for removing stale entries during T-API topology sync
 * 
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiTopologySyncUtil {

	@Autowired
	private TapiTopologySyncDao tapiSyncDaoImpl;

	private static final Logger log = LoggerFactory.getLogger(TapiTopologySyncUtil.class);
	/**
	 * this method is used for removing stale entries from tapi db
	 */
	public void removeStaleEntries(final List<String> valididentifiers, final ElementTypeEnum elementTypeEnum, final String partialFdn,final String filterName)
			throws SQLException {
		// The returned list is modified in place by removeAll, so it must be mutable.
		final List<String> equipmentIdentifierInDB = tapiSyncDaoImpl.getListOfIdentifiers(elementTypeEnum, partialFdn);
		// Wrapping the valid identifiers in a HashSet makes each membership check during removeAll
		// constant time.
		equipmentIdentifierInDB.removeAll(new HashSet<String>(valididentifiers));
		List<String> equipmentbatchDeletion = new ArrayList<>(500);
		if (!equipmentIdentifierInDB.isEmpty()) {
			// Up to 500 stale entries are removed with a single delete call.
			if (equipmentIdentifierInDB.size() <= 500) {
				tapiSyncDaoImpl.removeBulkStaleTapiObjects(equipmentIdentifierInDB, elementTypeEnum,filterName);
				if (log.isDebugEnabled()) {
	        		log.debug("Succesfully deleted stale {} records : {}",elementTypeEnum,equipmentIdentifierInDB);
	            }
			} else {
				// Larger sets are split: for 1200 stale entries this loop deletes two batches of
				// 500, and the call after the loop deletes the remaining 200.
				for (String staleEquipmentEntries : equipmentIdentifierInDB) {
					equipmentbatchDeletion.add(staleEquipmentEntries);
					if (equipmentbatchDeletion.size() == 500) {
						tapiSyncDaoImpl.removeBulkStaleTapiObjects(equipmentbatchDeletion, elementTypeEnum,filterName);
						if (log.isDebugEnabled()) {
			        		log.debug("Succesfully deleted stale {} records : {}",elementTypeEnum,equipmentbatchDeletion);
			            }
						// Clearing lets the same list collect the next batch of 500.
						equipmentbatchDeletion.clear();
					}
				}
				tapiSyncDaoImpl.removeBulkStaleTapiObjects(equipmentbatchDeletion, elementTypeEnum,filterName);
				if (log.isDebugEnabled()) {
	        		log.debug("Succesfully deleted stale {} records : {}",elementTypeEnum,equipmentbatchDeletion);
	            }
			}
			if (log.isInfoEnabled()) {
        		log.info("Stale {} records has been deleted successfully",elementTypeEnum);
            }
		}else {
			if (log.isInfoEnabled()) {
        		log.info("No stale {} entries present in the DB",elementTypeEnum);
            }
		}
	}
}
