package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Schema-only marker for one oneOf choice of TapiCommonMetricValueType; the identity constant never implements it.
 */
@Schema(name = "METRIC_VALUE_TYPE_MAX_TIME")
public interface Metric_VALUE_TYPE_MAX_TIME extends TapiCommonMetricValueType {

}
