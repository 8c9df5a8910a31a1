/*
 * Turns JDBC result rows about topology links into TapiTopologyLink objects, and simpler rows into
 * link id strings or name lists. getLinkRowMapper and getLinkDetailsExtractor both send each row
 * to prepareLink. prepareLink drops repeated mapped uuids through the caller's shared
 * linkUuidList, then fills, in order, risk, cost and latency, names, node edge points, states,
 * layer protocol, resilience and capacity. The depth enum controls detail: at DEPTH_1 most
 * containers are set but left empty, and numeric values appear only above DEPTH_2. Node edge point
 * uuids come from the nepCache and eneCache maps, or from topologyRetrievalDaoImpl queries when no
 * NEP cache is given.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.rowmapper;

import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiDirection;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.common.enums.TapiOperationalState;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyCostCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLatencyCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRiskCharacteristic;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.PhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TopologyReterivalDaoImpl;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * The bean is created only when the tapiVersion property is Tapi251 or is not set at all.
 */
@Repository("tapiTopologyRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiTopologyRowMappers {

    /**
     * Number of numbered endpoint column pairs (nnetype1..nnetype4 and tpid1..tpid4) that
     * prepareNodeEdgePoint reads from each link row.
     */
    private static final int MAX_NODE_EDGE_POINT = 4;
    private static final Logger logger = LoggerFactory.getLogger(TapiTopologyRowMappers.class);
    /**
     * getLayerRateForLink returns these for OTSIGTU and OTU layer rates, and getNepUuid appends
     * them to a tpid to form NEP cache keys.
     */
    public static final String OTSIMCA = "OTSiMCA";
    public static final String OTSIMC = "OTSiMC";

    @Autowired
    protected Environment environment;

    @Autowired
    StatefulRestTemplate omsRestTemplate;

    /**
     * Used by prepareLink above DEPTH_1 to add connection id and connection type entries to the
     * link's name list.
     */
    @Autowired
    TapiConnectionUtil tapiConnectionUtil;

    /**
     * Maps rate names to total capacity strings. Lookups use the connection rate name, the
     * upper-cased EFFECTIVERATE, or the literal key "OTU4". A value may carry an underscore
     * suffix, and only the part before the first '_' is used as the number: "1000_X" gives 1000.
     */
    @Resource(name = "tapiCapacityRateProperties")
    private Map<String, String> tapiCapacityRateProperties;

    /**
     * Queried by getNepUuid only when the NEP cache is null or empty, for example on every path
     * from getLinkDetailsExtractor.
     */
    @Autowired
    private TopologyReterivalDaoImpl topologyRetrievalDaoImpl;

    /**
     * mapRow returns null for rows that are repeats, have an invalid depth, have a null
     * Mapped_uuid, or fail while being mapped. linkUuidList is mutated across rows and must be a
     * modifiable list that lives for the whole query, because it is what marks a uuid as already
     * mapped.
     */
    public RowMapper<TapiTopologyLink> getLinkRowMapper(final String topologyid, final Map<String, String> nepCache,
                                                        final Map<String, String> eneCache, final Map<String, Map<String, String>> profileCache, TapiObjectDepthEnumType aInDepthEnum,
                                                        List<String> linkUuidList) {

        return new RowMapper<TapiTopologyLink>() {
            // Copied once when the mapper is created and used as the topology uuid on every node
            // edge point reference built for these rows.
            private String topologyUuid = topologyid;

            public TapiTopologyLink mapRow(ResultSet rs, int rownum) {

                return prepareLink(rs, topologyUuid, nepCache, eneCache, profileCache, aInDepthEnum, linkUuidList);
            }
        };
    }

    /**
     * Builds one link from the first row only, and returns null when the result set is empty. The
     * null NEP cache makes getNepUuid query the DAO for each endpoint. External NE endpoints still
     * go through eneCache.
     */
    public ResultSetExtractor<TapiTopologyLink> getLinkDetailsExtractor(final String topologyid,
                                                                        final Map<String, String> eneCache, final Map<String, Map<String, String>> profileCache,
                                                                        final TapiObjectDepthEnumType aInDepthEnum, final List<String> linkUuidList) {
        return new ResultSetExtractor<TapiTopologyLink>() {

            public TapiTopologyLink extractData(ResultSet rs) throws SQLException, DataAccessException {

                // Rows after the first are never read.
                if (rs.next()) {
                    return prepareLink(rs, topologyid, null, eneCache, profileCache, aInDepthEnum, linkUuidList);
                } else {
                    return null;
                }
            }
        };
    }

    /**
     * Shared by both mappers. Returns the filled link, or null when the row is a repeat or fails.
     * Any exception from the helpers below, such as an unknown layer protocol name or a null
     * connectionstate, is logged here, and the whole link is dropped.
     */
    private TapiTopologyLink prepareLink(ResultSet rs, String parentUUid, Map<String, String> nepCache,
                                         Map<String, String> eneCache, Map<String, Map<String, String>> profileCache,
                                         TapiObjectDepthEnumType aInDepthEnum, List<String> linkUuidList) {

        // The check runs before anything is read from the row, so an invalid depth doesn't record
        // the uuid in linkUuidList.
        if (aInDepthEnum.isInvalid()) {
            if (logger.isInfoEnabled()) {
                logger.info("Invalid depth detected. Please check the code.");
            }
            return null;
        }

        TapiTopologyLink link = new TapiTopologyLink();

        try {
            String linkUuid = rs.getString("Mapped_uuid");

            // The first row with a given mapped uuid wins. The uuid is recorded before the null
            // check below, so after one row with a null Mapped_uuid, any later null-uuid row is
            // dropped here as a repeat.
            if (linkUuidList.contains(linkUuid)) {
                // Skip duplicate data
                return null;
            }

            linkUuidList.add(linkUuid);
            String fdn = rs.getString("LINK_UUID");

            // The suffix of LINK_UUID decides which characteristics apply. "x-ots" and "x-os" get
            // risk, cost and latency, "x-oms" gets none of them, and any other suffix gets latency
            // only. A null LINK_UUID throws here, and the catch below turns that into a null
            // result.
            if (fdn.endsWith("-ots") || fdn.endsWith("-os")) {
                setRiskCharacterestics(rs, link, aInDepthEnum);
                setCost(rs, link, aInDepthEnum);
            }
            if (!fdn.endsWith("-oms")) {
                setLatency(rs, link, aInDepthEnum);
            }

            // The characteristics above may already be set on the link, but the link is thrown
            // away when its uuid is null.
            if (linkUuid == null) {
                if (logger.isInfoEnabled()) {
                    logger.info("Link UUID is null for fdn ({}).", fdn);
                }
                return null;
            }

            link.setUuid(linkUuid);

            List<TapiCommonNameAndValue> nodeNames = new ArrayList<TapiCommonNameAndValue>();

            // At DEPTH_1 the name list stays empty but is still set on the link.
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                LinkedList<String> attributes = new LinkedList<String>(
                        Arrays.asList("CONNECTIONNAME"));

                // Adds a LINK_NAME entry whose value is the CONNECTIONNAME column. The single
                // attribute means getNameAndValueG leaves no ':' separator.
                nodeNames.add(getNameAndValueG(rs, "LINK_NAME", attributes));

                String opState = rs.getString("OPERATIONAL_STATE");

                // The same OPERATIONAL_STATE value "2" also makes getOperationalStatusCode return
                // "0" when connectionstate is 8 or 9.
                if (opState != null && opState.equals("2")) {
                    TapiCommonNameAndValue operationalState = new TapiCommonNameAndValue();

                    operationalState.setValueName("OperationalState");
                    operationalState.setValue("Degraded");

                    nodeNames.add(operationalState);
                }
                String sliceIdvalue = rs.getString("SLICE_ID");
                if (sliceIdvalue != null ) {
                    TapiCommonNameAndValue sliceId = new TapiCommonNameAndValue();
                    sliceId.setValueName("SLICE_ID");
                    sliceId.setValue(sliceIdvalue);
                    nodeNames.add(sliceId);
                }

                tapiConnectionUtil.prepareConnectionIdAndConnectionTypeForLink(rs,nodeNames);
            }

            link.setName(nodeNames);

            // Must run before prepareAttributesStates, which reads the size of the node edge point
            // list to decide whether to force the link to bidirectional.
            prepareNodeEdgePoint(rs, link, parentUUid, nepCache, eneCache, aInDepthEnum);
            prepareAttributesStates(rs, link);
            prepareLayerProtocolName(rs, link, aInDepthEnum);
            updateAsonAttributes(link, rs, aInDepthEnum);
            //To set availableCapacity and totalPotentialCapacity
            updateAvailableCapacity(link,rs, profileCache, aInDepthEnum);
            return link;

        } catch (Exception e) {
            logger.warn("linkRowMapper, mapRow : {} ", e);
        }
        return null;
    }

    /**
     * Sets available capacity from the availablecapacity column, then finds total capacity in this
     * order: the connectionratename property, the upper-cased EFFECTIVERATE property, then an
     * ODUFLEX calculation. For ODUFLEX the value is TSCOUNT times the slot size: TSCOUNT 8 gives
     * 10000000, or 40000000 when IS_TRIBUTARY_SIZE is "true". The multiply is int arithmetic, so
     * with the 5000000 slot a TSCOUNT above 429 wraps. Exceptions are logged and leave whatever
     * capacities are not yet set unset, without dropping the link.
     */
    private void updateAvailableCapacity(TapiTopologyLink link, ResultSet rs, Map<String, Map<String, String>> profileCache, TapiObjectDepthEnumType aInDepthEnum) {

        try {
            // A null or empty availablecapacity skips both available and total capacity.
            if(!StringUtils.isEmpty(rs.getString("availablecapacity"))){
                String availableCapacity = rs.getString("availablecapacity");
                String totalCapacity = tapiCapacityRateProperties.get(rs.getString("connectionratename"));
                if(null == totalCapacity){
                    // A null EFFECTIVERATE throws at toUpperCase, is logged by the catch below,
                    // and leaves both capacities unset.
                    totalCapacity = tapiCapacityRateProperties.get(rs.getString("EFFECTIVERATE").toUpperCase());
                    if(null == totalCapacity){
                        if("ODUFLEX".equalsIgnoreCase(rs.getString("EFFECTIVERATE").toUpperCase())){
                            String bandwidth = rs.getString("TSCOUNT");
                            if(StringUtils.hasText(bandwidth)) {
                                String isTributarySize = rs.getString("IS_TRIBUTARY_SIZE");
                                int slotSize = 1250000;
                                if(StringUtils.hasText(isTributarySize) && isTributarySize.equalsIgnoreCase("true"))
                                    slotSize = 5000000;
                                totalCapacity = String.valueOf(Integer.parseInt(bandwidth) * slotSize);
                            }
                        }
                    }
                }
                // At DEPTH_1 the capacity has no total size, at DEPTH_2 it holds an empty value,
                // and above DEPTH_2 it holds the number in kbps. A non-numeric availablecapacity
                // throws before the link's available capacity is set.
                TapiCommonCapacity capacity = new TapiCommonCapacity();
                TapiCommonCapacityValue capValue = new TapiCommonCapacityValue();
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                        capValue.setValue(new BigDecimal(availableCapacity));
                        capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                    }
                    capacity.setTotalSize(capValue);
                }
                link.setAvailableCapacity(capacity);
                // Total capacity follows the same depth shaping. A property value with an
                // underscore, such as "1000_X", is cut to "1000" before it is parsed.
                if(totalCapacity != null) {
                    capacity = new TapiCommonCapacity();
                    capValue = new TapiCommonCapacityValue();

                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                            if(!totalCapacity.contains("_")) {
                                capValue.setValue(new BigDecimal(totalCapacity));
                                capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                            } else {
                                String rateValue = totalCapacity.substring(0, totalCapacity.indexOf('_'));
                                capValue.setValue(new BigDecimal(rateValue));
                                capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                            }
                        }
                        capacity.setTotalSize(capValue);
                    }
                    link.setTotalPotentialCapacity(capacity);

                } else if((rs.getString("connectionratename").equalsIgnoreCase("OTSIGTunnel") || rs.getString("connectionratename").equalsIgnoreCase("OTSIG")) && profileCache != null && !profileCache.isEmpty()) {
                    Integer otsigCount = null;
                    Integer noOfCarrier = null;
                    Map<String, String> profileMap = profileCache.get(rs.getString("CONNECTIONID"));
                    if(null != profileMap && profileMap.size() > 0) {
                        // A missing otsig_count or noOfCarrier key makes parseInt throw, and the
                        // outer catch logs it, so total capacity stays unset.
                        otsigCount = Integer.parseInt(profileMap.get("otsig_count"));
                        noOfCarrier = Integer.parseInt(profileMap.get("noOfCarrier"));
                        // The carrier count multiplies only when both values are positive:
                        // otsig_count 2 with noOfCarrier 3 gives 6, while noOfCarrier 0 leaves 2.
                        if(otsigCount != null && otsigCount > 0 && noOfCarrier > 0) {
                            otsigCount = otsigCount * noOfCarrier;
                        }
                    }
                    if(otsigCount != null) {
                        totalCapacity = tapiCapacityRateProperties.get("OTU4");
                        // The OTU4 property's number before '_' is scaled by the count: a value of
                        // "1000_X" with count 6 gives "6000". This is int multiplication.
                        String totalCap = String.valueOf(Integer.parseInt(totalCapacity.substring(0, totalCapacity.indexOf('_'))) * otsigCount);
                        capacity = new TapiCommonCapacity();
                        capValue = new TapiCommonCapacityValue();
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                                capValue.setValue(new BigDecimal(totalCap));
                                capValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                            }
                            capacity.setTotalSize(capValue);
                        }
                        link.setTotalPotentialCapacity(capacity);
                    } else {
                        logger.debug("Skipping total capacity calculation because otsigCount is null.");
                    }
                }
            } else {
                logger.debug("Skipping available capacity as its set to null");
            }
        } catch (SQLException se) {
            logger.warn("SQLException occurred while updating available capacity: {} ", se);
        } catch (Exception e) {
            logger.warn("Exception occurred while updating available capacity: {} ", e);
        }

    }

    /**
     * Reads RISKCHARACTERISTIC only for ots/os links and sets nothing when the column is null. At
     * DEPTH_1 it sets an empty list, and at DEPTH_2 one SRLG entry with no identifiers. Above
     * DEPTH_2 the comma-separated ids are de-duplicated through a HashSet, so "a,b,a" becomes a
     * and b in no fixed order. Items are not trimmed, so "a, b" yields "a" and " b".
     */
    private void setRiskCharacterestics(ResultSet rs, TapiTopologyLink link, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        String riskCharacterestics = rs.getString("RISKCHARACTERISTIC");

        if (riskCharacterestics != null) {

            List<TapiTopologyRiskCharacteristic> tapiTopologyRiskCharacteristicList = new ArrayList<TapiTopologyRiskCharacteristic>();

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                TapiTopologyRiskCharacteristic tapiTopologyRiskCharacteristic = new TapiTopologyRiskCharacteristic();
                tapiTopologyRiskCharacteristic.setRiskCharacteristicName("SRLG");

                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                    Set<String> riskCharacteresticsSet = new HashSet<String>(Arrays.asList(riskCharacterestics.split(",")));
                    tapiTopologyRiskCharacteristic.setRiskIdentifierList(new ArrayList<String>(riskCharacteresticsSet));
                } else {
                    tapiTopologyRiskCharacteristic.setRiskIdentifierList(new ArrayList<String>());

                }
                tapiTopologyRiskCharacteristicList.add(tapiTopologyRiskCharacteristic);
            }
            link.setRiskCharacteristic(tapiTopologyRiskCharacteristicList);
        }
    }

    /**
     * Latency is kept only when the value has a space and a non-empty first token. "5 ms" is
     * stored whole as the fixed latency, while "5" or " 5" (split gives "" first) sets nothing. At
     * DEPTH_1 an empty list is set.
     */
    private void setLatency(ResultSet rs, TapiTopologyLink link, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        String latency = rs.getString("LATENCY");
        if (latency != null) {
            String[] values = latency.split(" ");
            if (values.length > 1 && !"".equals(values[0])) {
                List<TapiTopologyLatencyCharacteristic> tapiTopologyLatencyCharacteristicList = new ArrayList<TapiTopologyLatencyCharacteristic>();
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    TapiTopologyLatencyCharacteristic tapiTopologyLatencyCharacteristic = new TapiTopologyLatencyCharacteristic();
                    tapiTopologyLatencyCharacteristic.setFixedLatencyCharacteristic(latency);
                    tapiTopologyLatencyCharacteristicList.add(tapiTopologyLatencyCharacteristic);
                }
                link.setLatencyCharacteristic(tapiTopologyLatencyCharacteristicList);
            }
        }

    }

    /**
     * The cost string is stored unparsed under the name "Allocation Cost" for ots and os links
     * only.
     */
    private void setCost(ResultSet rs, TapiTopologyLink link, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        String cost = rs.getString("ALLPATHCOST");
        if (cost != null) {
            List<TapiTopologyCostCharacteristic> tapiTopologyCostCharacteristicList = new ArrayList<TapiTopologyCostCharacteristic>();
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                TapiTopologyCostCharacteristic tapiTopologyCostCharacteristic = new TapiTopologyCostCharacteristic();
                tapiTopologyCostCharacteristic.setCostName("Allocation Cost");
                tapiTopologyCostCharacteristic.setCostValue(cost);
                tapiTopologyCostCharacteristicList.add(tapiTopologyCostCharacteristic);
            }
            link.setCostCharacteristic(tapiTopologyCostCharacteristicList);
        }

    }

    /**
     * Maps LAYERRATENAME to a protocol name. A result equal to any PhotonicLayerQualifier constant
     * name is reported as PHOTONIC_MEDIA. Otherwise the name must match a
     * TapiCommonLayerProtocolName constant exactly, or valueOf throws; the error is logged and
     * rethrown, and prepareLink drops the link.
     */
    private void prepareLayerProtocolName(ResultSet rs, TapiTopologyLink link, TapiObjectDepthEnumType aInDepthEnum) throws Exception {

        String protocolName = getLayerRateNameFoLink(rs.getString("LAYERRATENAME"));

        if ((protocolName != null) && (!StringUtils.isEmpty(protocolName))) {

            boolean isPhotonicLayer = false;
            for (PhotonicLayerQualifier qualifier : PhotonicLayerQualifier.values()) {

                if (qualifier.name().equals(protocolName)) {
                    isPhotonicLayer = true;
                    break;
                }
            }

            try {
                List<TapiCommonLayerProtocolName> layerProtocolEnumValues;

                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    // Only above DEPTH_1 is the protocol resolved. At DEPTH_1 an empty list is
                    // set, so an unknown name can't fail at that depth.
                    layerProtocolEnumValues = Arrays.asList(TapiCommonLayerProtocolName.valueOf(isPhotonicLayer ? "PHOTONIC_MEDIA" : protocolName));
                } else {
                    layerProtocolEnumValues = new ArrayList<TapiCommonLayerProtocolName>();
                }

                link.setLayerProtocolName(layerProtocolEnumValues);

            } catch (Exception e) {
                logger.error("Invalid LayerProtocolName : {} for the link : {}, exception : {}  ", protocolName, link,
                        e.getMessage());
                throw e;
            }
        } else {
            // A blank layer rate leaves layerProtocolName unset on the link.
            String linkUuid = rs.getString("LINK_UUID");
            logger.info("Layer rate is empty for link:{}", linkUuid);
        }

    }

    /**
     * Checks prefixes in order: ODU gives DIGITAL_OTN, DSR gives DSR, OCH gives MC, OTSIGTU gives
     * OTSiA, then OTU or OTSI gives OTSi. OTSIGTU must be tested before OTSI, since "OTSIGTU4"
     * also starts with OTSI. Unmatched, null or blank input is returned unchanged.
     */
    private String getLayerRateNameFoLink(String layerRateName) {

        if (StringUtils.hasText(layerRateName)) {
            if (layerRateName.startsWith("ODU")) {
                return "DIGITAL_OTN";
            } else {
                if (layerRateName.startsWith("DSR")) {
                    return "DSR";
                } else {
                    if (layerRateName.startsWith("OCH")) {
                        return "MC";
                    } else {
                        if (layerRateName.startsWith("OTSIGTU")) {
                            return "OTSiA";
                        } else {
                            if (layerRateName.startsWith("OTU") || layerRateName.startsWith("OTSI")) {
                                return "OTSi";
                            }
                        }
                    }
                }
            }
        }
        return layerRateName;
    }

    /**
     * Visits up to four endpoints. nnetype "2" resolves through the external NE cache, an empty
     * tpid is skipped, and any other tpid is resolved by getNepUuid. Refs are made only when a NEP
     * uuid is found, and repeats are removed through a HashSet, so list order is lost and the
     * removal depends on the ref type's equality. On an exception the node edge point list is left
     * unset.
     */
    private void prepareNodeEdgePoint(ResultSet rs, TapiTopologyLink link, String parentUUid, Map<String, String> nepCache,
                                      Map<String, String> eneCache, TapiObjectDepthEnumType aInDepthEnum)
            throws SQLException, InvalidUuidException {
        try {
            LinkedList<TapiTopologyNodeEdgePointRef> listNodeEdgePoint = new LinkedList<TapiTopologyNodeEdgePointRef>();

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                HashSet<TapiTopologyNodeEdgePointRef> setNodeEdgePoint = new HashSet<TapiTopologyNodeEdgePointRef>();
                TapiTopologyNodeEdgePointRef tapiTopologyNodeEdgePointRef = null;
                String nepDetails = null;
                String nodeEdgePointUuid = null;
                String nodeUuid = null;
                String nnetype = null;
                for (int index = 1; index <= MAX_NODE_EDGE_POINT; index++) {
                    nnetype = rs.getString("nnetype" + index);
                    String tpid = rs.getString("tpid" + index);

                    // Converts LAYERRATENAME to the suffix used in NEP keys. This is a different
                    // mapping from getLayerRateNameFoLink.
                    String layerRate = getLayerRateForLink(rs.getString("LAYERRATENAME"));
                    // This branch is taken even when this endpoint's tpid is empty.
                    if ((nnetype != null) && (!nnetype.isEmpty()) && (nnetype.equals("2"))) {
                        prepareNepForExternalNE(rs.getString("tpid" + index), parentUUid, layerRate, listNodeEdgePoint, nepCache,
                                rs.getString("EFFECTIVERATE"), eneCache);
                    } else if ((tpid == null) || (tpid.isEmpty())) {
                        logger.debug("TPID is empty. Hence skipping the NEP retrieval");
                        continue;
                    } else {

                        nodeEdgePointUuid = null;
                        nodeUuid = null;
                        nepDetails = getNepUuid(tpid, layerRate, nepCache, rs.getString("EFFECTIVERATE"));

                        if (nepDetails == null) {
                            if (logger.isDebugEnabled()) {
                                logger.debug("NEP UUID not fetched for TPID:{}", tpid);
                            }
                        } else if (nepDetails.contains("#")) {
                            // Cache and DAO values may be "nepUuid#nodeUuid": "n1#d1" gives NEP n1
                            // and node d1. Without '#' the node uuid stays null.
                            nodeEdgePointUuid = nepDetails.split("#")[0];
                            nodeUuid = nepDetails.split("#")[1];
                        } else {
                            nodeEdgePointUuid = nepDetails;
                        }

                        if (logger.isTraceEnabled()) {
                            logger.trace("Inside prepareNodeEdgePoint. NEP UUID : {}, Node UUID : {}", nodeEdgePointUuid,
                                    nodeUuid);
                        }

                        if (nodeEdgePointUuid != null) {
                            tapiTopologyNodeEdgePointRef = new TapiTopologyNodeEdgePointRef();
                            tapiTopologyNodeEdgePointRef.setNodeEdgePointUuid(nodeEdgePointUuid);
                            tapiTopologyNodeEdgePointRef.setTopologyUuid(parentUUid);
                            tapiTopologyNodeEdgePointRef.setNodeUuid(nodeUuid);
                            listNodeEdgePoint.add(tapiTopologyNodeEdgePointRef);
                        }
                    }
                }
                // Passing the list through the set keeps one ref per distinct endpoint, for
                // example when two endpoint columns resolve to the same NEP.
                setNodeEdgePoint.addAll(listNodeEdgePoint);
                listNodeEdgePoint.clear();
                listNodeEdgePoint.addAll(setNodeEdgePoint);
            }
            link.setNodeEdgePoint(listNodeEdgePoint);

        } catch (Exception e) {
            logger.warn("Exception occurred while preparing NEP for link:", e);
        }
    }

    /**
     * Maps a layer rate to the suffix for NEP lookup keys: OTSIGTU gives OTSiMCA, OTU gives
     * OTSiMC, DSR gives DSR. Anything else, for example "ODU2E", is returned as is, and getNepUuid
     * handles its ODU fallbacks.
     */
    private String getLayerRateForLink(String layerrate) {

        if (StringUtils.hasText(layerrate)) {
            if (layerrate.startsWith("OTSIGTU")) {
                return OTSIMCA;
            } else {
                if (layerrate.startsWith("OTU")) {
                    return OTSIMC;
                } else {
                    if (layerrate.startsWith("DSR")) {
                        return "DSR";
                    }
                }
            }
        }
        return layerrate;
    }

    /**
     * eneCache maps an external NE tpid to a managed tpid, which is then resolved like any other
     * endpoint and added to the caller's list. Nothing is added when eneCache is null or empty,
     * when it has no entry for the tpid, or when no NEP is found.
     */
    private void prepareNepForExternalNE(String tpid, String parentUUid, String layerRate,
                                         LinkedList<TapiTopologyNodeEdgePointRef> listNodeEdgePoint, Map<String, String> nepCache,
                                         String effectiveRate, Map<String, String> eneCache) throws Exception {

        String nepDetails = null;
        String nodeEdgePointUuid = null;
        String nodeUuid = null;
        if ((eneCache != null) && (!eneCache.isEmpty())) {
            if (eneCache.get(tpid) != null) {
                nepDetails = getNepUuid(eneCache.get(tpid), layerRate, nepCache, effectiveRate);

                if (nepDetails == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Unable to fetch managed NEP for ENE TPID:{}", eneCache.get(tpid));
                    }

                } else if (nepDetails.contains("#")) {
                    nodeEdgePointUuid = nepDetails.split("#")[0];
                    nodeUuid = nepDetails.split("#")[1];
                } else {
                    nodeEdgePointUuid = nepDetails;
                }

                if (logger.isTraceEnabled()) {
                    logger.trace("Inside prepareNepForExternalNE. NEP UUID : {}, Node UUID : {}", nodeEdgePointUuid,
                            nodeUuid);
                }

                if (nodeEdgePointUuid != null) {
                    TapiTopologyNodeEdgePointRef tapiTopologyNodeEdgePointRef = new TapiTopologyNodeEdgePointRef();
                    tapiTopologyNodeEdgePointRef.setNodeEdgePointUuid(nodeEdgePointUuid);
                    tapiTopologyNodeEdgePointRef.setTopologyUuid(parentUUid);
                    tapiTopologyNodeEdgePointRef.setNodeUuid(nodeUuid);
                    listNodeEdgePoint.add(tapiTopologyNodeEdgePointRef);
                }

            } else {
                logger.info("No managed port entry found in ENE cache for TPID:{}", tpid);
            }
        }
    }

    /**
     * Returns the NEP value, possibly "nep#node", or null. With tpid "T", layer rate "ODU2E" and
     * effective rate "R", the cache keys tried are "TODU2E", "TR|ODU", "TODU", then "TODU2". A
     * layer rate with a comma is looked up as "TODU", but its ODU fallbacks run only if the
     * original string contains ODU.
     */
    private String getNepUuid(String tpid, String layerRate, Map<String, String> nepCache, String effectiveRate) {

        logger.debug("Inside getNepUuid. TPID : {}, layerRate : {}, effectiveRate : {}", tpid, layerRate, effectiveRate);

        //With the NEP cache: a layer rate listing several rates (e.g. OTUC2,OTUC4) is looked up as ODU
        if ((nepCache != null) && (!nepCache.isEmpty())) {

            String key = tpid.concat(layerRate.contains(",") ? "ODU" : layerRate);
            // The fallbacks apply only to layer rates that mention ODU. Each later key replaces
            // the earlier one only while the lookup is still empty.
            if (nepCache.get(key) == null && layerRate.contains("ODU")) {
                key = tpid.concat(effectiveRate).concat("|").concat("ODU");
                if (nepCache.get(key) == null) {
                    key = tpid.concat("ODU");
                }

                if (nepCache.get(key) == null) {
                    if (layerRate.equals("ODU2E")) {
                        key = tpid.concat("ODU2");
                    } else if (layerRate.equals("ODU3E2")) {
                        key = tpid.concat("ODU3");
                    }
                }
            }

            return nepCache.get(key);
        }

        //Without the NEP cache: a layer rate listing several rates (e.g. OTUC2,OTUC4) is looked up as ODU
        String uuid = topologyRetrievalDaoImpl.getNepUuid(tpid, layerRate.contains(",") ? "ODU" : layerRate);

        // The DAO path tries the same order of keys as the cache path: the exact layer rate,
        // effective rate plus "|ODU", plain "ODU", then ODU2 or ODU3 for ODU2E or ODU3E2.
        if ((uuid == null) && (layerRate.contains("ODU"))) {
            uuid = topologyRetrievalDaoImpl.getNepUuid(tpid, effectiveRate.concat("|").concat("ODU"));
            if (uuid == null) {
                uuid = topologyRetrievalDaoImpl.getNepUuid(tpid, "ODU");

                if (uuid == null) {
                    if (layerRate.equals("ODU2E")) {
                        uuid = topologyRetrievalDaoImpl.getNepUuid(tpid, "ODU2");
                    } else if (layerRate.equals("ODU3E2")) {
                        uuid = topologyRetrievalDaoImpl.getNepUuid(tpid, "ODU3");
                    }
                }
            }
        }

        return uuid;
    }

    /**
     * Sets lifecycle, administrative, direction and operational states through the enum mappers.
     * The mapped getState() text must match the target enum constant names, or valueOf throws and
     * prepareLink drops the link. A null LIFECYCLE_STATE only logs a warning and leaves the
     * lifecycle unset.
     */
    private void prepareAttributesStates(ResultSet rs, TapiTopologyLink link) throws SQLException {

        EnumValuesMapper enumValueMapper = new TapiLifecycleStateMapper();

        String lifeCycleState = rs.getString("LIFECYCLE_STATE");
        if (lifeCycleState != null) {
            List<String> lifeCycleStateList = Arrays.asList(lifeCycleState.split(","));

            // For "a,b" only "a" is mapped. "a," splits to one element (trailing empties are
            // dropped), so the else branch maps the whole string "a,".
            if (lifeCycleStateList != null && lifeCycleStateList.size() > 1) {
                String lifeCyclevalue = lifeCycleStateList.get(0);
                if (lifeCyclevalue != null) {
                    TapiLifecycleState tapiLifecycleState = (TapiLifecycleState) enumValueMapper
                            .getMappedValue(TapiEntity.LINK, lifeCyclevalue);
                    link.setLifecycleState(TapiCommonLifecycleState.valueOf(tapiLifecycleState.getState().toString()));
                }
            } else {
                TapiLifecycleState tapiLifecycleState = (TapiLifecycleState) enumValueMapper
                        .getMappedValue(TapiEntity.LINK, lifeCycleState);
                link.setLifecycleState(TapiCommonLifecycleState.valueOf(tapiLifecycleState.getState().toString()));
            }

        } else {
            logger.warn("LifeCycleState value is invalid, LifeCycleState : {}", lifeCycleState);

        }

        enumValueMapper = new TapiCommonAdminStateMapper();
        link.setAdministrativeState((TapiCommonAdministrativeState) enumValueMapper.getMappedValue(TapiEntity.LINK,
                rs.getString("ADMIN_STATE")));

        enumValueMapper = new TapiDirectionMapper();
        TapiDirection tapiDirectionState = (TapiDirection) enumValueMapper.getMappedValue(TapiEntity.LINK,
                rs.getString("CONNECTIONDIRECTION"));

        // Make the link bidirectional if it has more than two node edge points
        link.setDirection(TapiCommonForwardingDirection.valueOf(tapiDirectionState.getState().toString()));
        // Only UNIDIRECTIONAL is upgraded, and only when three or four distinct node edge points
        // were resolved. This relies on prepareNodeEdgePoint having already run.
        if (link.getDirection().equals(TapiCommonForwardingDirection.UNIDIRECTIONAL)
                && link.getNodeEdgePoint() != null && link.getNodeEdgePoint().size() > 2) {
            link.setDirection(TapiCommonForwardingDirection.BIDIRECTIONAL);
        }
        String operationalStatus = getOperationalStatusCode(rs);
        enumValueMapper = new TapiOperationalStateMapper();
        TapiOperationalState tapiOperationalState = (TapiOperationalState) enumValueMapper.getMappedValue(
                TapiEntity.LINK, operationalStatus);
        // Here the mapped value's toString(), not getState(), must match a
        // TapiCommonOperationalState constant.
        link.setOperationalState(TapiCommonOperationalState.valueOf(tapiOperationalState.toString()));

    }

    /**
     * Joins the listed columns with ':' after the given value name: columns holding "x" and "y"
     * give "x:y", and a null column appears as "null". An empty attribute list makes
     * deleteCharAt(-1) throw StringIndexOutOfBoundsException.
     */
    public TapiCommonNameAndValue getNameAndValueG(ResultSet rs, String nameValue, LinkedList<String> attributes)
            throws SQLException {

        TapiCommonNameAndValue NameAndValue = new TapiCommonNameAndValue();
        NameAndValue.setValueName(nameValue);// Mapped name

        // To fill Value in NameAndValue
        StringBuilder value = new StringBuilder();

        for (String attribute : attributes) {
            String name = rs.getString(attribute);
            value.append(name + ":");
        }
        value.deleteCharAt(value.lastIndexOf(":"));
        NameAndValue.setValue(value.toString());

        return NameAndValue;

    }

    /**
     * Returns "0" only when connectionstate is 8 or 9 and OPERATIONAL_STATE is null, "0" or "2".
     * Every other case returns "1". A null connectionstate throws, and prepareLink drops the link.
     */
    private String getOperationalStatusCode(ResultSet rs) throws SQLException {
        String operationalState = null;
        String connectionState = rs.getString("connectionstate");

        if (connectionState.equals("8") || connectionState.equals("9")){
            String opState = rs.getString("OPERATIONAL_STATE");
            if(opState == null || opState.equals("0") || opState.equals("2"))
                operationalState = "0";
            else
                operationalState = "1";
        }
        else
            operationalState = "1";

        return operationalState;
    }

    /**
     * PROTECTIONTYPE counts as protection when it is non-null and neither "0" nor "1". The checks
     * run in priority order: DEFAULTREROUTING "2" with PROTECTIONTYPE "3" gives
     * ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION, while "0" with "3" gives
     * ONE_PLUS_ONE_PROTECTION. When neither restoration nor protection applies, the else branch
     * reports NO_PROTECTION.
     */
    private void updateAsonAttributes(TapiTopologyLink link, ResultSet rs, TapiObjectDepthEnumType aInDepthEnum)
            throws SQLException {

        /* Defaultrerouting = 0 -- No restoration
         * Defaultrerouting = 1 -- Dynamic rerouting
         * Defaultrerouting = 2 -- Precomputed path */

        String defaultrerouting = rs.getString("DEFAULTREROUTING");
        boolean isDynamicRestoration = (defaultrerouting != null && defaultrerouting.equals("1")) ? true : false;
        boolean isPrecomputedRestoration = (defaultrerouting != null && defaultrerouting.equals("2")) ? true : false;
        boolean isNoRestoration = (defaultrerouting != null && defaultrerouting.equals("0")) ? true : false;
        String nfmtProtection = rs.getString("PROTECTIONTYPE");
        boolean isNfmtProtectionEnabled = (nfmtProtection != null && !nfmtProtection.equals("0") && !nfmtProtection.equals("1")) ? true : false;


        if (logger.isTraceEnabled())
            logger.trace("Inside updateAsonAttributes, defaultrerouting : {}", defaultrerouting);
        TapiTopologyProtectionType protectionType = null;
        if (isDynamicRestoration && isNfmtProtectionEnabled) {
            protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION;
        } else if (isPrecomputedRestoration && isNfmtProtectionEnabled) {
            protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION;
        } else if (isDynamicRestoration) {
            protectionType = TapiTopologyProtectionType.DYNAMIC_RESTORATION;
        } else if (isNfmtProtectionEnabled) {
            protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION;
        } else if (isPrecomputedRestoration) {
            protectionType = TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION;
        }

        // At DEPTH_1 an empty resilience object is set in both branches.
        if (protectionType != null) {
            TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

                tapiTopologyResilienceType.setProtectionType(protectionType);
                // A null DEFAULTREROUTING can only reach here as plain ONE_PLUS_ONE_PROTECTION,
                // which gets NA either way.
                if (defaultrerouting != null) {

                    // Protection-only types get NA, and any type with restoration gets
                    // PER_DOMAIN_RESTORATION.
                    switch (protectionType) {

                        case NO_PROTECTION:
                        case ONE_PLUS_ONE_PROTECTION:
                            tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
                            break;
                        case DYNAMIC_RESTORATION:
                        case PRE_COMPUTED_RESTORATION:
                        case ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION:
                        case ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION:
                        	tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.PER_DOMAIN_RESTORATION);
                            break;
                        default:
                        	tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
                            break;
                    }
                } else {
                	tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
                }
            }
            link.setResilienceType(tapiTopologyResilienceType);
        } else {

            TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                tapiTopologyResilienceType.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);
            	tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
            }
            link.setResilienceType(tapiTopologyResilienceType);
        }
    }

    /**
     * Holds no state, so the one instance is reused across queries. It returns the Mapped_uuid
     * column, or null after logging an SQLException.
     */
    private RowMapper<String> topologicalLinkIdsRowMapper = new RowMapper<String>() {

        public String mapRow(ResultSet rs, int rownum) {
            String result = null;
            try {
                result = rs.getString("Mapped_uuid");

            } catch (SQLException e) {
                logger.warn("topologicalLinkIdsRowMapper, mapRow : {} ", e);
            }
            return result;
        }
    };

    /**
     * Returns the same shared mapper instance on every call.
     */
    public RowMapper<String> getTopologicalLinkIdsRowMapper() {
        return topologicalLinkIdsRowMapper;
    }

    /**
     * Returns [userlabel, ipaddress, localization] in that order. If a read fails part way, the
     * columns already read are still returned in the shorter list.
     */
    private RowMapper<List<String>> nameRowMapper = new RowMapper<List<String>>() {

        public List<String> mapRow(ResultSet rs, int rownum) {
            List<String> result = null;
            try {
                result = new ArrayList<String>();

                result.add(rs.getString("userlabel"));
                result.add(rs.getString("ipaddress"));
                result.add(rs.getString("localization"));

            } catch (SQLException e) {
                logger.warn("Exception: {}", e);
            }
            return result;
        }
    };

    /**
     * Returns the same shared mapper instance on every call.
     */
    public RowMapper<List<String>> getNameRowMapper() {
        return nameRowMapper;
    }
}
