/*
 * Carries one sub-node record: identity values set by the constructor, of which only fdn and uuid
 * have setters, plus state values and a model set afterwards. Its fdn drives both the derived name
 * and the choice of which state field supplies the primary state.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

public class SubNodeData
{
    private String fdn;

    private String uuid;

    private String subnodeID;

    private String neID;

    private String cardState;

    private String shelfState;

    private String model;

    /**
     * Of the three integer codes, only communicationState feeds the derived primary state.
     */
    private int communicationState;

    private int confDownloadState;

    private int supervisionState;


    public SubNodeData(final String fdn, final String uuid, final String subnodeID,
            final String neID)
    {
        this.fdn = fdn;
        this.uuid = uuid;
        this.subnodeID = subnodeID;
        this.neID = neID;
    }


    public void setFdn(final String fdn)
    {
        this.fdn = fdn;
    }


    public void setUuid(final String uuid)
    {
        this.uuid = uuid;
    }


    public void setCardState(final String cardState)
    {
        this.cardState = cardState;
    }


    public void setShelfState(final String shelfState)
    {
        this.shelfState = shelfState;
    }


    public void setCommunicationState(final int communicationState)
    {
        this.communicationState = communicationState;
    }


    public void setConfDownloadState(final int confDownloadState)
    {
        this.confDownloadState = confDownloadState;
    }


    public void setSupervisionState(final int supervisionState)
    {
        this.supervisionState = supervisionState;
    }


    public String getFdn()
    {
        return fdn;
    }


    public String getUuid()
    {
        return uuid;
    }


    public String getSubnodeID()
    {
        return subnodeID;
    }


    public String getNeID()
    {
        return neID;
    }


    public String getCardState()
    {
        return cardState;
    }


    public String getShelfState()
    {
        return shelfState;
    }


    public int getCommunicationState()
    {
        return communicationState;
    }


    public int getConfDownloadState()
    {
        return confDownloadState;
    }


    public int getSupervisionState()
    {
        return supervisionState;
    }


    public String getModel()
    {
        return model;
    }


    public void setModel(final String model)
    {
        this.model = model;
    }


    /**
     * Same rule as the equipment name fallback: the text after the first dash, or the whole fdn if
     * it has no dash; a null fdn gives null.
     */
    public String getSubNodeName()
    {
        if (fdn == null) {
            return null;
        }
        return fdn.substring(fdn.indexOf('-') + 1);
    }


    /**
     * Requires a non-null fdn. SHELF is tested first and uses shelfState; PHOTONIC maps
     * communicationState 0 or 1 to IS and anything else to OOS-AUMA; any other fdn uses cardState.
     */
    public String getSubNodePrimaryState()
    {
        String lSubNodeState = null;
        if (fdn.contains("SHELF")) {
            lSubNodeState = shelfState;
        } else if (fdn.contains("PHOTONIC")) {
            switch (communicationState) {
                case 0:
                case 1:
                    lSubNodeState = "IS";
                    break;
                default:
                    lSubNodeState = "OOS-AUMA";
            }
        } else if (fdn.contains("CARDCLUSTER")) {
            // Returns at once, so a null cardState stays null here instead of defaulting to IS as
            // in the other branches.
            return cardState;
        } else {
            lSubNodeState = cardState;
        }

        if (lSubNodeState == null) {
            lSubNodeState = "IS";
        }
        return lSubNodeState;
    }
}
