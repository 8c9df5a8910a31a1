/*
 * Empty interface that groups ODU kinds as layer protocol qualifiers. Its schema annotation offers
 * nine alternatives as a oneOf: the eight ODU marker types of this package plus one type from
 * another package. ODU_TYPE_ODU_CN serves as the example value.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.digital.otn.identities.TapiDigitalOtnNokiaOduType;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(
        example = "ODU_TYPE_ODU_CN",
        oneOf = {
                Odu_TYPE_ODU0.class,
                Odu_TYPE_ODU1.class,
                Odu_TYPE_ODU2.class,
                Odu_TYPE_ODU2E.class,
                Odu_TYPE_ODU3.class,
                Odu_TYPE_ODU4.class,
                Odu_TYPE_ODU_FLEX.class,
                Odu_TYPE_ODU_CN.class,
                TapiDigitalOtnNokiaOduType.class
        }
)
public interface TapiDigitalOtnOduType extends TapiLayerProtocolQualifier {

}
