// Stand-in for the host library's card context: a card type on an NE of a given model and software version,
// the key of a client-capability lookup.
package com.nokia.nfmt.capability.model;

public class CardContext {

    private final String model;
    private final String version;
    private final String card;

    public CardContext(String model, String version, String card) {
        this.model = model;
        this.version = version;
        this.card = card;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public String getCard() {
        return card;
    }

    @Override
    public String toString() {
        return "CardContext [model=" + model + ", version=" + version + ", card=" + card + "]";
    }
}
