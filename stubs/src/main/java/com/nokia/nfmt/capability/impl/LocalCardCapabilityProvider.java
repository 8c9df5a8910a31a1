// Stand-in for the host library's local card capability provider: answers card capability questions from
// the card catalog (see CardCatalog; setting nfmt.card.catalog).
package com.nokia.nfmt.capability.impl;

import com.nokia.nfmt.capability.intfc.CardCapabilityProvider;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.capability.model.CardDescription;
import com.nokia.nfmt.capability.model.PortsDescription;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class LocalCardCapabilityProvider implements CardCapabilityProvider {

    @Autowired
    private Environment environment;

    @Override
    public boolean isCardCapabilityDefined(CardContext aInContext) {
        return aInContext != null
                && CardCatalog.find(environment, aInContext.getCard(), aInContext.getModel(), aInContext.getVersion()) != null;
    }

    /** Null when the catalog has no entry for the card in that context. */
    @Override
    public CardStaticCapability getCardStaticCapability(CardContext aInContext) {
        if (aInContext == null) {
            return null;
        }
        final CardCatalog.Entry entry = CardCatalog.find(environment, aInContext.getCard(), aInContext.getModel(),
                aInContext.getVersion());
        if (entry == null) {
            return null;
        }
        final int highSpeedPorts = entry.numHighSpeedPorts != null ? entry.numHighSpeedPorts : entry.numLinePorts;
        final CardDescription description = new CardDescription(entry.cardClassValue(), new PortsDescription(highSpeedPorts));
        return () -> description;
    }

    /** Throws when the card is not in the catalog. */
    @Override
    public boolean isADD4Card(String aInCardName) {
        CardCatalog.Entry entry = CardCatalog.find(environment, aInCardName);
        if (entry == null) {
            throw new IllegalArgumentException("Card not in the card catalog: " + aInCardName);
        }
        return entry.add4;
    }
}
