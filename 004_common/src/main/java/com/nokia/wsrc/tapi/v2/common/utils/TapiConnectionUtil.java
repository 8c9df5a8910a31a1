/*
 * Turns TAPI connection data from the database into name/value pairs and TAPI qualifier strings.
 * getConnIdFromInvariantConnId runs a small named-parameter query that maps an invariant
 * connection id to its current connection id. The two prepare methods read the current row of a
 * ResultSet that the caller has already positioned, and append a CONNECTION_ID entry and then a
 * CONNECTION_TYPE entry (path, trail or physicalLink) to the caller's list. getSupportedQualifier
 * picks one of three injected signal-type maps by layer protocol and looks up the effective rate,
 * with a few fixed fallbacks. The bean exists only when tapiVersion is Tapi251 or unset.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component("tapiConnectionUtil")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)

public class TapiConnectionUtil {

    private static final Logger logger = LoggerFactory.getLogger(TapiCommonCardUtils.class);

    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    /**
     * Layer rate names that the general connection-type check reports as physicalLink; the link
     * variant uses its own OMS/OTS pair instead.
     */
    private static final String[] PHYSICAL_LINKS = {"OS", "OTS", "OPS"};

    /**
     * Lookup tables keyed by effective rate that give the qualifier string returned by
     * getSupportedQualifier; DSR, ODU and photonic-media protocols each use their own map.
     */
    @Resource
    @Qualifier(value = "signalTypeDsrProperties")
    private Map<String, String> signalTypeDsrProperties;
    @Resource
    @Qualifier(value = "signalTypeOduProperties")
    private Map<String, String> signalTypeOduProperties;
    @Resource
    @Qualifier(value = "signalTypePhotonicMediaProperties")
    private Map<String, String> signalTypePhotonicMediaProperties;

    /**
     * Returns the connection id recorded for invariantConnId, or -1 when the query yields no row.
     * When more than one row comes back it still returns the first one after logging an error, so
     * callers get a single id either way.
     */
    public int getConnIdFromInvariantConnId(int invariantConnId) {
        String query = TapiCommonRetrievalQueries.getConnIdFromInvariantConnid();
        Map<String, String> params = new HashMap<String, String>();
        // The id is bound as a string parameter named INVARIANTCONNID, which the shared query text
        // must reference.
        params.put("INVARIANTCONNID", String.valueOf(invariantConnId));
        List<Integer> connIds = namedParameterJdbcTemplateForSmallQuery.queryForList(query, params, Integer.class);

        if (connIds == null) {
            logger.error(
                    "getConnIdFromInvariantConnId, couldn't find connid for invariant id : {}", invariantConnId);
            return -1;
        }
        if (connIds.size() > 1) {
            logger.error(
                    "getConnIdFromInvariantConnId, found more than one connectionid for same invariant ID, probably the connection is being modified invariantConnId : {}, connIds : {}",
                    invariantConnId, connIds);
            return connIds.get(0);
        } else if (connIds.size() == 0)
        {

            if (logger.isDebugEnabled()) {
                logger.debug("getConnIdFromInvariantConnId, no connectionId available");
            }
            return -1;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("getConnIdFromInvariantConnId, connectionIds = {}", connIds);
        }
        return connIds.get(0);

    }

    /**
     * Reads the current row of rs and appends two entries to names: CONNECTION_ID with the raw
     * column value, then CONNECTION_TYPE. All four columns are read before anything is added, so a
     * failed read leaves names untouched, and the SQLException is only logged.
     */
    public void prepareConnectionIdAndConnectionType(ResultSet rs, List<TapiCommonNameAndValue> names){

        try {
            String connectionId = rs.getString("CONNECTIONID");
            String connectionRate = rs.getString("CONNECTIONRATE");
            String layerrateName = rs.getString("LAYERRATENAME");
            String serviceConnection = rs.getString("SERVICECONNECTION");
            TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName("CONNECTION_ID");
            tapiCommonNameAndValue.setValue(connectionId);
            names.add(tapiCommonNameAndValue);
            tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName("CONNECTION_TYPE");
            //Connection type depends on the service connection flag, the connection rate and the layer rate; the order of the checks matters
            if (StringUtils.isNotBlank(serviceConnection)&&serviceConnection.equals("1")) {// path type of connections
                tapiCommonNameAndValue.setValue("path");

            } else if (StringUtils.isNotBlank(connectionRate) && ("40".equals(connectionRate))) {// connection rate 40 is reported as trail
                tapiCommonNameAndValue.setValue("trail");

            } else if (StringUtils.isNotBlank(connectionRate) && Stream.of(PHYSICAL_LINKS).anyMatch(physicalLinkRate -> physicalLinkRate.equals(layerrateName))) {// physical layer rates are reported as physical links
                // Reached only when the service flag is not 1 and the rate is not 40. For example,
                // SERVICECONNECTION 0, rate 10 and layer OTS land here, whereas rate 40 with layer
                // OTS was already reported as trail. A blank rate skips this branch even for OS,
                // OTS or OPS.
                tapiCommonNameAndValue.setValue("physicalLink");

            } 

            else {
                // Blank rates and any layer name outside PHYSICAL_LINKS end up here.
                tapiCommonNameAndValue.setValue("trail");//Otherwise,trail type of connection
            }

            names.add(tapiCommonNameAndValue);

        } catch (SQLException e) {
            if (logger.isErrorEnabled()) {
                logger.error(
                        "Error occurred while preparing connectionid and the connectionType : {}",
                        e.toString());
            }
            if (logger.isDebugEnabled()) {
                logger.error(
                        "Error occurred while preparing connectionid and the connectionType : {}",
                        e.getMessage());
            }
        } 

    }

    /**
     * Link variant of the method above: it adds the same two entries in the same order, but it
     * does not read the rate column and chooses physicalLink from the layer name alone. It catches
     * any Exception, not only SQLException, so any failure while reading or adding is logged and
     * not rethrown.
     */
    public void prepareConnectionIdAndConnectionTypeForLink(ResultSet rs,
            List<TapiCommonNameAndValue> names) {

        try {
            String connectionId = rs.getString("CONNECTIONID");
            String layerrateName = rs.getString("LAYERRATENAME");
            String serviceConnection = rs.getString("SERVICECONNECTION");
            TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName("CONNECTION_ID");
            tapiCommonNameAndValue.setValue(connectionId);
            names.add(tapiCommonNameAndValue);
            tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName("CONNECTION_TYPE");

            if (StringUtils.isNotBlank(serviceConnection) && serviceConnection.equals("1")) {// path type of
                                                                                             // connections

                tapiCommonNameAndValue.setValue("path");

            }else if (StringUtils.isNotBlank(layerrateName) && ("OMS".equals(layerrateName)
                    || "OTS".equals(layerrateName))) {// OMS and OTS layer rates are physical links

                // For example, layer OMS with service flag 0 gives physicalLink here, while the
                // general method returns trail for OMS because OMS is not in PHYSICAL_LINKS.
                tapiCommonNameAndValue.setValue("physicalLink");

            } else {

                tapiCommonNameAndValue.setValue("trail");
            }
            names.add(tapiCommonNameAndValue);

        } catch (Exception  e) {
            if (logger.isErrorEnabled()) {
                logger.error(
                        "Error occurred while preparing connectionid and the connectionType : {}",
                        e.toString());
            }
            if (logger.isDebugEnabled()) {
                logger.error(
                        "Error occurred while preparing connectionid and the connectionType : {}",
                        e.getMessage());
            }
        } 

    }


    /**
     * Maps an effective rate to the qualifier string for the given layer protocol. It returns null
     * when either argument is null, the protocol is not recognised or no mapping applies, and it
     * returns an empty string for FE under a DSR protocol.
     */
    public String getSupportedQualifier(String effectiveRate, String layerProtocol) {
        logger.info("Preparing supported layer protocol qualifier using effectiveRate:{} and layerProtocolName:{}", effectiveRate,
                layerProtocol);
        String supportedQualifier = null;
        if (effectiveRate != null && layerProtocol != null) {
            // Matched with contains, so any protocol name that includes DSR takes this branch,
            // while the other protocols must match exactly.
            if (layerProtocol.contains("DSR")) {
                String ctpRate = signalTypeDsrProperties.get(effectiveRate);
                if (ctpRate != null) {
                    supportedQualifier = ctpRate;
                } else {
                    if ("FE".equalsIgnoreCase(effectiveRate)) {
                        return "";
                    }
                    // Second lookup for Ethernet rates: the GBE token is rewritten
                    // case-insensitively to GbE and looked up again, so 10GBE or 10gbe becomes the
                    // key 10GbE. If that key is missing too, the result stays null.
                    String nmftformate = "GBE";
                    String tapiformate = "GbE";
                    Pattern pattern = Pattern.compile(nmftformate, Pattern.CASE_INSENSITIVE);
                    if (pattern.matcher(effectiveRate).find()) {
                        effectiveRate = effectiveRate.replaceAll("(?i)" + nmftformate, tapiformate);
                        ctpRate = signalTypeDsrProperties.get(effectiveRate);
                        if (ctpRate != null) {
                            supportedQualifier = ctpRate;
                        }
                    }
                }
            } else if (layerProtocol.equals("DIGITAL_OTN")
                    && effectiveRate.toUpperCase().contains("OTSIGTUNNEL")) {
                // OTSiG tunnel rates under DIGITAL_OTN are resolved in the photonic-media map, not
                // the ODU map. This check must stay ahead of the plain DIGITAL_OTN branch, or it
                // would never be reached.
                String ctpRate = signalTypePhotonicMediaProperties.get(effectiveRate);
                if (ctpRate != null) {
                    supportedQualifier = ctpRate;
                }
              
            } else if (layerProtocol.equals("DIGITAL_OTN")) {
                String ctpRate = signalTypeOduProperties.get(effectiveRate);
                if (ctpRate != null) {
                    supportedQualifier = ctpRate;
                }
            } else if (layerProtocol.equals("PHOTONIC_MEDIA")) {

                String ctpRate = signalTypePhotonicMediaProperties.get(effectiveRate);
                if (ctpRate != null) {
                    supportedQualifier = ctpRate;
                } else if (effectiveRate.startsWith("OTU")
                        || effectiveRate.toUpperCase().contains("OTSIG")) {
                    // Unmapped rates that start with OTU (case-sensitive) or contain OTSIG in any
                    // case fall back to the photonic-media map's entry for the key OTSiMC, which
                    // may itself be null.
                    supportedQualifier = signalTypePhotonicMediaProperties.get("OTSiMC");
                } else if (effectiveRate.startsWith("OCH")) {
                    // Unmapped rates that start with OCH get this fixed media-channel qualifier.
                    supportedQualifier = "tapi-photonic-media:PHOTONIC_LAYER_QUALIFIER_MC";
                }
            }


        } 

        return supportedQualifier;
    }
}
