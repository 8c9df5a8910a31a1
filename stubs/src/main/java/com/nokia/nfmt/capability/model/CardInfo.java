// Stand-in for the host library's card summary: class and capacity (Gbit/s, null when the catalog gives
// none) of a card type.
package com.nokia.nfmt.capability.model;

import com.nokia.nfmt.capability.enums.CardClass;

public class CardInfo {

    private final String cardName;
    private final CardClass cardClass;
    private final Integer cardCapacity;

    public CardInfo(String cardName, CardClass cardClass, Integer cardCapacity) {
        this.cardName = cardName;
        this.cardClass = cardClass;
        this.cardCapacity = cardCapacity;
    }

    public String getCardName() {
        return cardName;
    }

    public CardClass getCardClass() {
        return cardClass;
    }

    public Integer getCardCapacity() {
        return cardCapacity;
    }

    @Override
    public String toString() {
        return "CardInfo [cardName=" + cardName + ", cardClass=" + cardClass + ", cardCapacity=" + cardCapacity + "]";
    }
}
