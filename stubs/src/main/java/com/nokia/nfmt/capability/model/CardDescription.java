// Stand-in for the host library's client-capability card description: the class and the port summary of a
// card type on a given NE model and version.
package com.nokia.nfmt.capability.model;

import com.nokia.nfmt.capability.enums.CardClass;

public class CardDescription {

    private final CardClass cardClass;
    private final PortsDescription portsDescription;

    public CardDescription(CardClass cardClass, PortsDescription portsDescription) {
        this.cardClass = cardClass;
        this.portsDescription = portsDescription;
    }

    public CardClass getCardClass() {
        return cardClass;
    }

    public PortsDescription getPortsDescription() {
        return portsDescription;
    }
}
