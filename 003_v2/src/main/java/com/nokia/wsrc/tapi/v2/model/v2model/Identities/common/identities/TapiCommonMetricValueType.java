/*
 * Declares the identity type for metric value types, a subtype of Identity with no members of its
 * own, whose concrete values are the constants in TapiCommonMetricValueType_Identities.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer.TapiCommonMetricValueTypeDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Lists the five allowed schema variants for the generated API description, and routes Jackson
 * deserialization of this type through TapiCommonMetricValueTypeDeserializer.
 */
@Schema(example = "METRIC_VALUE_TYPE_MIN_TIME", oneOf = {
    Metric_VALUE_TYPE_MIN_TIME.class,
    Metric_VALUE_TYPE_MAX_TIME.class,
    Metric_VALUE_TYPE_MAX.class,
    Metric_VALUE_TYPE_MIN.class,
    Metric_VALUE_TYPE_AVERAGE.class
})
@JsonDeserialize(using = TapiCommonMetricValueTypeDeserializer.class)
public interface TapiCommonMetricValueType extends Identity {
}
