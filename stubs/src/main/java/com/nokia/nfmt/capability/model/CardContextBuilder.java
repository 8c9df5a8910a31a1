// Stand-in for the host library's card context builder (fluent).
package com.nokia.nfmt.capability.model;

public class CardContextBuilder {

    private String model;
    private String version;
    private String card;

    public CardContextBuilder setModel(String model) {
        this.model = model;
        return this;
    }

    public CardContextBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    public CardContextBuilder setCard(String card) {
        this.card = card;
        return this;
    }

    /** Null when no card type is given. */
    public CardContext createCardContext() {
        return card == null || card.isEmpty() ? null : new CardContext(model, version, card);
    }
}
