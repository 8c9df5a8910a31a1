package com.nokia.wsrc.tapi.v2.oms.span.service;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpan;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanContext;
import com.nokia.wsrc.tapi.v2.oms.span.dao.I_TapiOmsSpanDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * This class delegates to the DAO to start syncing of TAPI OMS SPANS,
 * to get a TAPI OMS span by UUID and to get the details of all OMS spans.
 *
 */
@Service("tapiOmsSpanserviceImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiOmsSpanserviceImpl implements I_TapiOmsSpanService {
  /**
   * This bean exists only when tapiVersion is Tapi251 or unset, the same condition as the query
   * builder.
   */
  @Autowired
  private I_TapiOmsSpanDao tapiOmsSpanDao;

  /**
   * Synchronizes OMS Spans with T-API.
   */
  @Override
  public void tapiSyncForOmsSpan() {
    tapiOmsSpanDao.tapiSyncForOmsSpan();
  }

  /**
   * Retrieves an OMS SPAN object by the UUID.
   * @param uuid UUID of OMS SPAN to retrieve.
   * @return Object containing information about the OMS span.
   */
  @Override
  public TapiOmsSpan getOmsSpanById(String uuid) {
    // The uuid is passed through unchanged; handling of null or unknown values rests with the DAO.
    return tapiOmsSpanDao.populateTapiOmsSpanObjectbyUuid(uuid);
  }

  /**
   * Retrieves details of all OMS spans.
   * @return Object containing the OMS span details.
   */
  @Override
  public TapiOmsSpanContext getOmsSpanDetails() {
    return tapiOmsSpanDao.populateTapiOmsSpanObjectDetails();
  }
}
