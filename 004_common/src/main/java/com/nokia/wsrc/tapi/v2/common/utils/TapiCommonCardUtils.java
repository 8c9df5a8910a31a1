/*
 * Answers card and port questions for TAPI processing by combining SQL lookups with static card
 * capability data. Lookups run through two named-parameter JDBC templates: the primary one for the
 * port-detail query and a small-query one for the others. Card names are classified by membership
 * in fixed lists, by line-port count, by card class or by behaves-like text. Name lookups return
 * the first row, but drop YCABLE when other names also come back. Failure handling differs per
 * method: one throws InvalidFdnException, others return an empty string, the input unchanged or
 * false.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

import com.nokia.nfmt.api.CardStaticCapability;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.intfc.CardCapabilityProvider;
import com.nokia.nfmt.model.CardDescription;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidFdnException;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("tapiCommonCardUtils")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiCommonCardUtils {
    @Resource
    @Qualifier("electricalShelfIdentifier")
    private Map<String, String> electricalShelfIdentifier;
    private static final Logger logger = LoggerFactory.getLogger(TapiCommonCardUtils.class);

    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
    @Autowired
    CardStaticCapability cardStaticCapability;
    @Autowired
    @Qualifier("localCardCapabilityProvider")
    private CardCapabilityProvider cardCapabilityProvider;

    /**
     * Lists are checked in a fixed order (OCS, OT, photonic, protection), so a name in several
     * lists gets the first match; a name in none yields null.
     */
    public String getCardType(String cardName) {

        logger.debug("getCardType: cardName:{}   ", cardName);
        if (TapiCommonGetCardTypes.getOcsCardList.contains(cardName)) {
            return "OCS";
        } else if (TapiCommonGetCardTypes.getOTCardList.contains(cardName)) {
            return "OT";
        } else if (TapiCommonGetCardTypes.getPhnCardList.contains(cardName)) {
            return "PHOTONIC";
        } else if (TapiCommonGetCardTypes.getProtectionCardList.contains(cardName)) {
            return "PROTECTED";
        }
        return null;
    }

    /**
     * NetconfNE models accept any name; for others the name must contain exactly two hyphens, so
     * 1-2-3 passes while 1-2 or 1-2-3-4 fail. A null model throws NullPointerException.
     */
    public boolean validateCard(String cardName, String model) {
        int countHyphen = StringUtils.countOccurrencesOf(cardName, "-");
        if (model.equalsIgnoreCase("NetconfNE")) {
            return true;
        } else {
            return countHyphen == 2;
        }
    }

    /**
     * Slashes in the slot become hyphens before the query, so slot 1/2 is matched as 1-2; the fdn
     * is used only in the log and exception messages.
     */
    public String getCardNameFromPortDetail(String shelf, String slot, String port, String nprNeid, String fdn) {
        String query = TapiCommonRetrievalQueries.getTpDetailFromFdnQuery();
        Map<String, String> params = new HashMap<>();
        params.put("shelf", shelf);
        params.put("slot", slot.replace("/", "-"));
        params.put("port", port);
        params.put("nprneid", nprNeid);
        List<String> cardNames = namedParameterJdbcTemplate.queryForList(query, params, String.class);
        if (cardNames != null && cardNames.size() > 0) {
            // YCABLE is dropped only when other names exist, so a lone YCABLE row is still
            // returned; which name comes first otherwise depends on row order from the query.
            if (cardNames.size() > 1 && cardNames.contains("YCABLE")) {
                cardNames.remove("YCABLE");
            }
            String cardNameValue = cardNames.get(0);
            logger.debug("{} is the card name for given fdn {}", cardNameValue, fdn);
            return cardNameValue;
        } else {
            logger.error("getCardNameFromPortDetail given input is null or empty.");
            // An empty result is reported as InvalidFdnException carrying the fdn, so callers must
            // handle it rather than a null return.
            throw new InvalidFdnException("Invalid endPoint : " + fdn);
        }
    }

    /**
     * Uses the same first-name and YCABLE rule as getCardNameFromPortDetail, but queries by native
     * TP name and node id and returns an empty string instead of throwing when nothing matches.
     */
    public String getCardNameFromNodeNrpNeId(String tpnativename, String nprNeid) {
        logger.debug("getCardNameFromNodeNrpNeId: tpnativename:{} , nprNeid : {}  ", tpnativename, nprNeid);
        String query = TapiCommonRetrievalQueries.getCardNameFromShelfSlotNrpNeId();
        Map<String, String> params = new HashMap<>();
        params.put("tpnativename", tpnativename);
        params.put("nodeid", nprNeid);
        List<String> cardNames = namedParameterJdbcTemplateForSmallQuery.queryForList(query, params, String.class);
        if (!cardNames.isEmpty() && cardNames != null) {
            if (cardNames.size() > 1 && cardNames.contains("YCABLE")) {
                cardNames.remove("YCABLE");
            }
            String cardNameValue = cardNames.get(0);
            logger.debug("{} is the card name ", cardNameValue);
            return cardNameValue;
        } else {
            logger.error("getCardNameFromShelfSlotNrpNeId given input is null or empty for port:{}. Exception:{}",
                    tpnativename, nprNeid);
            return "";
        }
    }

    /**
     * queryForObject expects exactly one row: no row throws EmptyResultDataAccessException and
     * several rows throw IncorrectResultSizeDataAccessException, and neither is caught here. A
     * null or empty identifier is returned unchanged without querying.
     */
    public String getPtpIdFromIdentifier(String identifier) throws InvalidFdnException {
        if (identifier != null && !identifier.isEmpty()) {
            String query = TapiCommonRetrievalQueries.getPtpIdFromIdentifierQuery();
            Map<String, String> params = new HashMap<>();
            params.put("tpid", identifier);
            String ptpId = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, params, String.class);
            logger.debug("{} is the PTP ID for given Fdn {}", ptpId, identifier);
            return ptpId;
        } else {
            logger.error("Given Fdn is null or empty for identifier:{}", identifier);
            return identifier;
        }
    }

    public String getNeIdFromCsepFDN(String fdn) {
        // Takes the text between the end of the first "sipn" and the first colon; for
        // x/sipn42:rest, the start is 2+4=6 and the colon is at 8, giving 42. A missing colon, or
        // a colon before that start, makes substring throw StringIndexOutOfBoundsException.
        return fdn.substring(fdn.indexOf("sipn") + 4, fdn.indexOf(":"));
    }

    /**
     * True only when the TP group type read for the tpid equals 14, ignoring case; a null or empty
     * tpid, or no matching row, gives false without error.
     */
    public boolean isWanifPort(String tpid) {
        logger.debug("isWanifPort tpid:{}", tpid);
        if (tpid != null && !tpid.isEmpty()) {
            String query = TapiCommonRetrievalQueries.getTpGroupType();
            Map<String, String> params = new HashMap<>();
            params.put("tpid", tpid);
            try {
                String tpGroupType = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, params,
                        String.class);
                logger.debug("isWanifPort :: tpGroupType {}", tpGroupType);
                if (tpGroupType != null && !tpGroupType.isEmpty() && tpGroupType.equalsIgnoreCase("14")) {
                    return true;
                } else {
                    return false;
                }
            } catch (EmptyResultDataAccessException e) {
                logger.debug("isWanifPort Exception:{}", e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Exactly two line ports gives true; a card unknown to the static capability data gives false.
     */
    public boolean is2LinePortWDMCard(String cardName) {
        CardDescription cardDescription = cardStaticCapability.getCardDescription(cardName);
        logger.debug("is2LinePortWDMCard: cardDescription:{}  ", cardDescription);
        if (cardDescription == null) {
            return false;
        }
        int numLinePorts = cardDescription.getNumLinePorts();
        if (numLinePorts == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs more than two line ports, so this and is2LinePortWDMCard are never both true for the
     * same card.
     */
    public boolean is2PlusLinePortWDMCard(String cardName) {
        logger.debug("is2PlusLinePortWDMCard: cardName:{}  ", cardName);
        CardDescription cardDescription = cardStaticCapability.getCardDescription(cardName);
        logger.debug("is2PlusLinePortWDMCard: cardDescription:{}  ", cardDescription);
        if (cardDescription == null) {
            return false;
        }
        int numLinePorts = cardDescription.getNumLinePorts();
        if (numLinePorts > 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for the photonic aggregating transponder or beyond-100G switchponder classes, or when
     * the behaves-like text contains 11QPA4; an unknown card is logged as an error and gives
     * false.
     */
    public boolean isLopcCard(String cardName) {
        CardDescription cardDescription = cardStaticCapability.getCardDescription(cardName);
        if (cardDescription == null) {
            logger.error("Invalid card name or unsupported card: {} ", cardName);
            return false;
        }
        String behavesLikeCard = cardDescription.getBehavesLikeCard();
        if (cardDescription.getCardClass() == CardClass.PhotonicAggregatingTransponder
                || cardDescription.getCardClass() == CardClass.Beyond100GSwitchponder
                || (behavesLikeCard != null && behavesLikeCard.contains("11QPA4"))) {
            return true;

        }
        return false;
    }

    /**
     * Any exception from the capability provider is logged and turned into false, so callers
     * cannot tell a failed lookup from a card that is not ADD4.
     */
    public boolean isAdd4Card(String cardName) {
        try {
            return cardCapabilityProvider.isADD4Card(cardName);
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(" isAdd4Card() in exception {}", e.getMessage());
            }
            return false;
        }
    }

    public boolean isSFDtypeCard(String cardName) {
        CardDescription cardDescription = cardStaticCapability.getCardDescription(cardName);
        if (cardDescription == null) {
            logger.error("Invalid card name or unsupported card: {} ", cardName);
            return false;
        }

        String behavesLikeCard = cardDescription.getBehavesLikeCard();
        // Matches by substring, so either filter marker anywhere in the behaves-like text counts;
        // null text gives false.
        boolean isSFDCard = behavesLikeCard != null
                && (behavesLikeCard.contains("BasicSFDFilter") || behavesLikeCard.contains("BasicSFCFilter"));
        if (logger.isDebugEnabled()) {
            logger.debug(" Card name is {}, and is SFD/SFC = {} ", cardName, isSFDCard);
        }
        return isSFDCard;
    }

}
