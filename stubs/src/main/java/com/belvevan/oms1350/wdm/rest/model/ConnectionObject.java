// Stand-in for the host library's connection summary: a connection as the host's REST API returns it
// (id, label shown to users, protection type as displayed).
package com.belvevan.oms1350.wdm.rest.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectionObject {

    private String id;
    private String guiLabel;
    private String displayProtectionType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGuiLabel() {
        return guiLabel;
    }

    public void setGuiLabel(String guiLabel) {
        this.guiLabel = guiLabel;
    }

    public String getDisplayProtectionType() {
        return displayProtectionType;
    }

    public void setDisplayProtectionType(String displayProtectionType) {
        this.displayProtectionType = displayProtectionType;
    }

    @Override
    public String toString() {
        return "ConnectionObject [id=" + id + ", guiLabel=" + guiLabel + ", displayProtectionType="
                + displayProtectionType + "]";
    }
}
