package com.nokia.wsrc.tapi.v2.model.v2model;

/**
 * One card type as the host classifies it: its name, class, category and capacity. Read from the
 * host database and used to pick the capacity of a port's card; it is never written as JSON.
 */
public class TapiCardClassifierModel {

    private String cardName;

    private String cardClass;

    private String cardCategory;

    private String cardCapacity;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardClass() {
        return cardClass;
    }

    public void setCardClass(String cardClass) {
        this.cardClass = cardClass;
    }

    public String getCardCategory() {
        return cardCategory;
    }

    public void setCardCategory(String cardCategory) {
        this.cardCategory = cardCategory;
    }

    public String getCardCapacity() {
        return cardCapacity;
    }

    public void setCardCapacity(String cardCapacity) {
        this.cardCapacity = cardCapacity;
    }

    @Override
    public String toString() {
        return "TapiCardClassifierModel [cardName=" + cardName + ", cardClass=" + cardClass + ", cardCategory="
                + cardCategory + ", cardCapacity=" + cardCapacity + "]";
    }
}
