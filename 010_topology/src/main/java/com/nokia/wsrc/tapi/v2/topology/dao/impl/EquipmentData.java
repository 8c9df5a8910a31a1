/*
 * Holds one equipment record for a TAPI node and derives display values from its dash-separated
 * fdn. The fdn's content picks the rule: the markers SHELF, PHOTONIC and CARDCLUSTER are tested in
 * that order, and any other fdn is treated as a card whose token count chooses a network NE path
 * template. The same fdn decides whether the primary state comes from the numeric NE state or from
 * the stored equipment state. Fields are filled through setters, and the derived getters only read
 * them.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class EquipmentData
{
    private static final Logger logger =
            LoggerFactory.getLogger(EquipmentData.class.getName());

    /**
     * Each template's %s slots are filled in order with neName and then the chosen fdn tokens.
     */
    private static final String ERROR_MSG_TEMPLATE = "Invalid fdn (%s) for %s equipment.";

    private static final String ONE_H_CARD_NW_NE_NAME_TEMPLATE = "/ne=%s/r=0/sh=%s/s_sh=0/sl=%s/s_sl=%s";

    private static final String CARD_NW_NE_NAME_TEMPLATE = "/ne=%s/r=0/sh=%s/s_sh=0/sl=%s";

    private static final String PHN_SHELF_NW_NE_NAME_TEMPLATE = "/ne=%s/r=0/sh=%s";

    private static final String OCS_SHELF_NW_NE_NAME_TEMPLATE = "/ne=%s/r=%s/sh=%s";

    private static final String PHOTONIC_NW_NE_NAME_TEMPLATE = "/ne=%s";

    private String uuid;

    private String fdn;

    private String neID;

    private String eqmState;

    /**
     * Numeric NE state, read only for PHOTONIC fdns, where 0 and 1 map to IS.
     */
    private int neState;

    private String neName;

    private String nodeModel;

    private boolean nepsPerNode;

    private String eqName;


    public String getUuid()
    {
        return uuid;
    }


    public String getFdn()
    {
        return fdn;
    }


    public String getNeID()
    {
        return neID;
    }


    public String getEqmState()
    {
        return eqmState;
    }


    public int getNeState()
    {
        return neState;
    }


    public String getNeName()
    {
        return neName;
    }


    /**
     * Returns null when fdn is null, when a shelf or card fdn has an unexpected token count, or
     * for a card cluster. In each of those cases except a null fdn, it logs the reason at info
     * level.
     */
    public String getNwNeNameForTapiNode()
    {
        String lErrorMsg = null;
        String lTapiNodeNwNeName = null;
        if (fdn == null) {
            lErrorMsg = "Invalid equipment data: fdn is null.";
        } else if (fdn.contains("SHELF")) {
            final String[] lTokens = fdn.split("-");
            if (lTokens.length == 3) {
                lTapiNodeNwNeName = String.format(PHN_SHELF_NW_NE_NAME_TEMPLATE, neName,
                        lTokens[2]);
            } else if (lTokens.length == 4) {
                lTapiNodeNwNeName = String.format(OCS_SHELF_NW_NE_NAME_TEMPLATE, neName,
                        lTokens[2], lTokens[3]);
            } else {
                lErrorMsg = String.format(ERROR_MSG_TEMPLATE, fdn, "shelf");
            }
        } else if (fdn.contains("PHOTONIC")) {
            lTapiNodeNwNeName = String.format(PHOTONIC_NW_NE_NAME_TEMPLATE, neName);
        } else if (fdn.contains("CARDCLUSTER")) {
            lErrorMsg = String.format("Invalid equipment data for fdn (%s). "
                    + "Card-cluster is not supported in this release.", fdn);
        } else {
            // Cards: 4 tokens A,B,3,7 give /ne=<neName>/r=0/sh=3/s_sh=0/sl=7; 5 tokens fill sh, sl
            // and s_sl from indexes 2 to 4; 6 tokens skip index 2 and use indexes 3 to 5.
            final String[] lTokens = fdn.split("-");
            if (lTokens.length == 5) {
                lTapiNodeNwNeName = String.format(ONE_H_CARD_NW_NE_NAME_TEMPLATE, neName,
                        lTokens[2], lTokens[3], lTokens[4]);
            } else if (lTokens.length == 6) {
                lTapiNodeNwNeName = String.format(ONE_H_CARD_NW_NE_NAME_TEMPLATE, neName,
                        lTokens[3], lTokens[4], lTokens[5]);
            } else if (lTokens.length != 4) {
                lErrorMsg = String.format(ERROR_MSG_TEMPLATE, fdn, "card");
            } else {
                lTapiNodeNwNeName = String.format(CARD_NW_NE_NAME_TEMPLATE, neName, lTokens[2],
                        lTokens[3]);
            }
        }
        if (lErrorMsg != null && logger.isInfoEnabled()) {
            logger.info(lErrorMsg);
        }
        return lTapiNodeNwNeName;
    }


    public void setEqmName(final String eqName)
    {
        this.eqName = eqName;
    }


    /**
     * An explicit name with text wins; otherwise the result is everything after the first dash,
     * e.g. A-B-3 gives B-3. An fdn without a dash is returned whole because indexOf yields -1.
     */
    public String getEqmName()
    {
        if (StringUtils.hasText(eqName)) {
            return eqName;
        }
        if (fdn == null) {
            return null;
        }
        return fdn.substring(fdn.indexOf('-') + 1);
    }


    /**
     * Requires a non-null fdn, which is dereferenced without a check. PHOTONIC equipment maps
     * neState 0 or 1 to IS and any other code to OOS-AUMA; other equipment uses eqmState, and a
     * null result becomes IS.
     */
    public String getPrimaryState()
    {
        String lPrimaryState = null;
        if (fdn.contains("PHOTONIC")) {
            switch (neState) {
                case 0:
                case 1:
                    lPrimaryState = "IS";
                    break;
                default:
                    lPrimaryState = "OOS-AUMA";
            }
        } else {
            lPrimaryState = eqmState;
        }

        if (lPrimaryState == null) {
            lPrimaryState = "IS";
        }
        return lPrimaryState;
    }


    public boolean isNepsPerNode()
    {
        return nepsPerNode;
    }


    public void setUuid(final String uuid)
    {
        this.uuid = uuid;
    }


    public void setFdn(final String fdn)
    {
        this.fdn = fdn;
    }


    public void setNeID(final String neID)
    {
        this.neID = neID;
    }


    public void setEqmState(final String eqmState)
    {
        this.eqmState = eqmState;
    }


    public void setNeState(final int neState)
    {
        this.neState = neState;
    }


    public void setNeName(final String neName)
    {
        this.neName = neName;
    }


    public void setNepsPerNode(final boolean nepsPerNode)
    {
        this.nepsPerNode = nepsPerNode;
    }


    public String getNodeModel()
    {
        return nodeModel;
    }


    public void setNodeModel(final String nodeModel)
    {
        this.nodeModel = nodeModel;
    }
}
