// Stand-in for the host library's static card description: class, behaves-like card type and number of
// line ports of a card type, from the card catalog.
package com.nokia.nfmt.model;

import com.nokia.nfmt.capability.enums.CardClass;

public class CardDescription {

    private final String cardName;
    private final CardClass cardClass;
    private final String behavesLikeCard;
    private final int numLinePorts;

    public CardDescription(String cardName, CardClass cardClass, String behavesLikeCard, int numLinePorts) {
        this.cardName = cardName;
        this.cardClass = cardClass;
        this.behavesLikeCard = behavesLikeCard;
        this.numLinePorts = numLinePorts;
    }

    public String getCardName() {
        return cardName;
    }

    public CardClass getCardClass() {
        return cardClass;
    }

    public String getBehavesLikeCard() {
        return behavesLikeCard;
    }

    public int getNumLinePorts() {
        return numLinePorts;
    }

    @Override
    public String toString() {
        return "CardDescription [cardName=" + cardName + ", cardClass=" + cardClass + ", behavesLikeCard="
                + behavesLikeCard + ", numLinePorts=" + numLinePorts + "]";
    }
}
