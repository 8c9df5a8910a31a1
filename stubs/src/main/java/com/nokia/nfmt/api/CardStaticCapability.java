// Stand-in for the host library's static card data: the description of a card type from the card catalog
// (see com.nokia.nfmt.capability.impl.CardCatalog; setting nfmt.card.catalog).
package com.nokia.nfmt.api;

import com.nokia.nfmt.capability.impl.CardCatalog;
import com.nokia.nfmt.model.CardDescription;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class CardStaticCapability {

    @Autowired
    private Environment environment;

    /** Null for a card type the catalog does not know. */
    public CardDescription getCardDescription(String aInCardName) {
        CardCatalog.Entry entry = CardCatalog.find(environment, aInCardName);
        if (entry == null) {
            return null;
        }
        return new CardDescription(entry.card, entry.cardClassValue(), entry.behavesLikeCard, entry.numLinePorts);
    }
}
