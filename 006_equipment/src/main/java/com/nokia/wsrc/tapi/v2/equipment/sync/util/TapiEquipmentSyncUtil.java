/*
 * Deletes stored equipment records of one element type under one parent when their identifiers are
 * missing from the list the caller found valid. removeStaleEntries diffs the valid identifiers
 * against those the DAO holds for that type and parent, then deletes the leftovers through the DAO
 * in batches of at most 500. The class is a Spring bean, active when tapiVersion is Tapi251 or
 * unset.
 */
package com.nokia.wsrc.tapi.v2.equipment.sync.util;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.equipment.dao.TapiEquipmentDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Util for Delete the stale Equipment Objects
 */
@Component
@ConditionalOnProperty(name="tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiEquipmentSyncUtil {
	
	private static final Logger log = LoggerFactory
			.getLogger(TapiEquipmentSyncUtil.class);
	
	@Autowired
	private TapiEquipmentDao tapiEquipmentDao;
	
	/**
	 * Delete the stale entries present in Database 
	 * @param validtidentifiers
	 * @param elementTypeEnum
	 * @param parentUuid
	 */
	public void removeStaleEntries(List<String> validtidentifiers, ElementTypeEnum elementTypeEnum, String parentUuid){
		
		// This list is modified in place below, so the DAO must return a list that supports
		// removal.
		List<String> equipmentIdentifierInDB = tapiEquipmentDao.getListOfIdentifiers(elementTypeEnum, parentUuid);
		// removeAll calls contains on its argument once per stored id, so wrapping the valid ids
		// in a HashSet keeps each check constant time; every copy of a valid id is removed.
		equipmentIdentifierInDB.removeAll(new HashSet<>(validtidentifiers));
		
		List<String>  equipmentbatchDeletion = new ArrayList<>();
		
		if(!equipmentIdentifierInDB.isEmpty()){
			
			// Up to 500 stale ids go in one delete call; larger sets are split so that no single
			// call gets more than 500 ids.
			if(equipmentIdentifierInDB.size() <= 500)
			{
				tapiEquipmentDao.deleteEquipmentObjects(equipmentIdentifierInDB, elementTypeEnum);
				
				if(log.isDebugEnabled()){
					log.debug("Succesfully deleted stale {} records : {}", elementTypeEnum, equipmentIdentifierInDB);
				}
			}else{
				
				for (String staleEquipmentEntries : equipmentIdentifierInDB)
					
				{
					equipmentbatchDeletion.add(staleEquipmentEntries);
					
					// Example: 1203 stale ids give two calls of 500 inside the loop, then one call
					// of 203 after it.
					if (equipmentbatchDeletion.size() == 500)
					{
						tapiEquipmentDao.deleteEquipmentObjects(equipmentbatchDeletion, elementTypeEnum);
						
						if(log.isDebugEnabled()){
							log.debug("Succesfully deleted stale {} records : {}", elementTypeEnum, equipmentbatchDeletion);
						}	
						
						// Clearing lets the next batch reuse the same list.
						equipmentbatchDeletion.clear();
					}
				}
		
				// Deletes whatever remains after the last full batch of 500.
				tapiEquipmentDao.deleteEquipmentObjects(equipmentbatchDeletion, elementTypeEnum);
				
				if(log.isDebugEnabled()){
					log.debug("Succesfully deleted stale {} records : {}", elementTypeEnum, equipmentbatchDeletion);
				}
			}
			
			if(log.isInfoEnabled()){
				log.info("Stale {} records has been deleted successfully" ,elementTypeEnum);
			}
		}else{
			if(log.isInfoEnabled()){
				log.info("No stale {} entries present in the DB" ,elementTypeEnum);
			}
		}
	}

}
