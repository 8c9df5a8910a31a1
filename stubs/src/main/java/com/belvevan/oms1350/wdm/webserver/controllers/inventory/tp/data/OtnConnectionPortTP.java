// Stand-in for the host library's port detail: a termination point as the host's port REST API describes
// it (node, port and PTP names, rate, card).
package com.belvevan.oms1350.wdm.webserver.controllers.inventory.tp.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OtnConnectionPortTP {

    private long portId;
    private String label;
    private int neId;
    private String neName;
    private String portName;
    private String ptpName;
    private String rate;
    private String portGrpMode;
    private String cardName;
    private String odukPort;

    @JsonProperty("portId")
    public long getportId() {
        return portId;
    }

    @JsonProperty("portId")
    public void setportId(long portId) {
        this.portId = portId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getNeId() {
        return neId;
    }

    public void setNeId(int neId) {
        this.neId = neId;
    }

    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getPtpName() {
        return ptpName;
    }

    public void setPtpName(String ptpName) {
        this.ptpName = ptpName;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPortGrpMode() {
        return portGrpMode;
    }

    public void setPortGrpMode(String portGrpMode) {
        this.portGrpMode = portGrpMode;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getOdukPort() {
        return odukPort;
    }

    public void setOdukPort(String odukPort) {
        this.odukPort = odukPort;
    }

    @Override
    public String toString() {
        return "OtnConnectionPortTP [portId=" + portId + ", neName=" + neName + ", portName=" + portName
                + ", ptpName=" + ptpName + ", rate=" + rate + ", cardName=" + cardName + "]";
    }
}
