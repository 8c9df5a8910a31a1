package com.nokia.wsrc.tapi.v2.oms.span.service;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpan;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanContext;

/**
 * This class is a services interface implemented by {@link TapiOmsSpanserviceImpl}.
 *
 */
public interface I_TapiOmsSpanService {
  /**
   * Synchronizes OMS Spans with T-API.
   */
  public void tapiSyncForOmsSpan();

  /**
   * Retrieves an OMS SPAN object by the UUID.
   * @param uuid UUID of OMS SPAN to retrieve.
   * @return Object containing information about the OMS span.
   */
  public TapiOmsSpan getOmsSpanById(String uuid);

  /**
   * Retrieves details of all OMS spans.
   * @return Object containing the OMS span details.
   */
  public TapiOmsSpanContext getOmsSpanDetails();

}
