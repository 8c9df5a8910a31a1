/*
 * Empty interface that groups OTU kinds as layer protocol qualifiers. Its schema annotation offers
 * the five OTU marker types of this package as a oneOf, with OTU_TYPE_OTU1 as the example.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(
        example = "OTU_TYPE_OTU1",
        oneOf = {
                Otu_TYPE_OTU1.class,
                Otu_TYPE_OTU2.class,
                Otu_TYPE_OTU3.class,
                Otu_TYPE_OTU4.class,
                Otu_TYPE_OTU_CN.class
        }
)
public interface TapiDigitalOtnOtuType extends TapiLayerProtocolQualifier {

}
