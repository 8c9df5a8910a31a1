/*
 * Declares an interface for OMS spans with three operations: a no-argument sync, a lookup by uuid,
 * and a call returning the span context.
 */
package com.nokia.wsrc.tapi.v2.oms.span.dao;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpan;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanContext;

public interface I_TapiOmsSpanDao
{

  public void tapiSyncForOmsSpan();
  
  public TapiOmsSpan populateTapiOmsSpanObjectbyUuid(String uuid);
  
  public TapiOmsSpanContext populateTapiOmsSpanObjectDetails();
}
