package com.nokia.wsrc.tapi.v2.fm.dao;

import java.util.List;
import java.util.Map;

/**
 * Interface to TAPI Fault Management Synchronisation DAO class
 */
public interface TapiFaultManagementSyncDao {

  public Map<String, Map<String, String>> getAllActiveConditionDetails(String neId);

  public List<String> prepareActiveConditionCache(String neId);

  /**
   * Deletes identifiers that are in the second list but not in the first.
   */
  public void removeStaleEntries(List<String> alarmIdList, List<String> prepareActiveConditionCache);

} // end TapiFaultManagementSyncDao
