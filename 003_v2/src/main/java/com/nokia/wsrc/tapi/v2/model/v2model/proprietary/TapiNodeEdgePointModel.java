/*
 * Holds ten text attributes of a node edge point. They are set one at a time through setters after
 * the no-argument constructor. Nothing is validated or derived, and with no equals or hashCode
 * defined, two instances holding the same values are still unequal.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

public class TapiNodeEdgePointModel {

    /**
     * Every field starts as null and stays null until its setter is called.
     */
    private String fdn;
    private String uuid;
    /**
     * The lowercase spelling carries into getLayerrate and setLayerrate, so JavaBeans tools see
     * the property as "layerrate". layerRateQualifier is a separate property.
     */
    private String layerrate;
    /**
     * Stored only as text; the class keeps no reference to a node object.
     */
    private String nodeUuid;
    private String layerRateQualifier;
    private String cardname;
    private String model;
    private String psdMode;
    private String effectiveRate;
    /**
     * The setter and getter for this field sit between those for layerrate and layerRateQualifier,
     * not in field order.
     */
    private String portName;

    /**
     * Leaves every field null.
     */
    public TapiNodeEdgePointModel() {
    }

    public String getFdn() {
        return fdn;
    }

    public void setFdn(String fdn) {
        this.fdn = fdn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLayerrate() {
        return layerrate;
    }

    public void setLayerrate(String layerrate) {
        this.layerrate = layerrate;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getLayerRateQualifier() {
        return layerRateQualifier;
    }

    public void setLayerRateQualifier(String layerRateQualifier) {
        this.layerRateQualifier = layerRateQualifier;
    }

    public String getNodeUuid() {
        return nodeUuid;
    }

    public void setNodeUuid(String nodeUuid) {
        this.nodeUuid = nodeUuid;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPsdMode() {
        return psdMode;
    }

    public void setPsdMode(String psdMode) {
        this.psdMode = psdMode;
    }

    public String getEffectiveRate() {
        return effectiveRate;
    }

    public void setEffectiveRate(String effectiveRate) {
        this.effectiveRate = effectiveRate;
    }

    /**
     * Each value is wrapped in single quotes, and a null field prints as 'null', so an unset field
     * looks the same as the string "null".
     */
    @Override
    public String toString() {
        return "TapiNodeEdgePointModel{" +
                "fdn='" + fdn + '\'' +
                ", uuid='" + uuid + '\'' +
                ", layerrate='" + layerrate + '\'' +
                ", nodeUuid='" + nodeUuid + '\'' +
                ", layerRateQualifier='" + layerRateQualifier + '\'' +
                ", cardname='" + cardname + '\'' +
                ", model='" + model + '\'' +
                ", psdMode='" + psdMode + '\'' +
                ", effectiveRate='" + effectiveRate + '\'' +
                ", portName='" + portName + '\'' +
                '}';
    }
}
