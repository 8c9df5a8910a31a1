/*
 * Turns a connection notification into T-API connection-end-point (CEP) references and one child
 * event notification per CEP. populateConnectionEndPointForConnection, and the simpler
 * populateConnectionEndPointForRearrangeConnection, query the CEP FDNs of the target connection
 * and pass each one to a per-CEP routine. That routine either updates the stored UUID/FDN mapping
 * record or creates one under a parent node edge point (NEP), which it resolves from the FDN's
 * layer rate and a ptpid. Each resulting reference goes into a caller's list, and
 * populateConnectionEndPoint adds a matching notification to lNotificationMsgList. The incoming
 * comet message map is shared state: its "topology-uuid" entry is filled from the root topology
 * before any reference is built, because every reference reads it.
 */
package com.nokia.wsrc.tapi.v2.notif.utils;

import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionRetrievalQueries;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.notif.dao.TapiConnectionEndPointDetails;
import com.nokia.wsrc.tapi.v2.notif.dao.TapiConnectionEndPointDetailsMapper;
import com.nokia.wsrc.tapi.v2.notif.dao.TapiConnectionEndPointYCableDetailsMapper;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * The bean is created lazily, and only when the property tapiVersion equals Tapi251 or is absent.
 */
@Lazy
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNotifCommonConnectionEndPointUtil extends TapiNotificationCommonUtil {

	private static final Logger logger = LoggerFactory.getLogger(TapiNotifCommonConnectionEndPointUtil.class);

    /**
     * Store for the UUID/FDN mapping records of connections, CEPs and NEPs; every lookup, insert
     * and update in this class goes through it.
     */
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    /**
     * Template on the secondary data source, used for the per-connection CEP queries from
     * ConnectionRetrievalQueries.
     */
    @Qualifier("secondaryNamedParameterJdbcTemplate")
    @Autowired
    NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * Supplies the root topology UUID, NE handles by NE name, ENE CEP details by tpid and NE types
	 * by NE name.
	 */
	@Autowired
    NotificationDbTaskManager dbTaskManager;

    /**
     * Loads the full CEP object that is embedded in each child notification.
     */
    @Autowired
    private ConnectivityReterivalDao connectivityReterivalDao;

    /**
     * Used here only to ask whether a connection's protection type is Y-cable.
     */
    @Autowired
    private TapiCepNepRowMapper tapiCepNepRowMapper;

    /**
     * Picks one of three CEP sources: Y-cable rows, ENE endpoints, or the normal connection rows.
     * It then removes duplicate references and attaches them to lNotification's connection and to
     * the comet message. Any exception is only logged. Because the attach step sits inside the
     * try, a failure midway attaches nothing, but child notifications that were already added to
     * lNotificationMsgList stay there.
     */
    public void populateConnectionEndPointForConnection(TapiNotificationNotificationcontextEventNotification lNotification, NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, Map<String, String> tpIdNeIdMapFromLcc) {
        try {
            // Both values come from the comet message; a missing key gives no text, which rules
            // out the Y-cable branch.
            String protectionType = getAttrValue("displayProtectionType",
                    aInNotification.getCometMsg());
            String lifeCycleState = getAttrValue("orderStep",
                    aInNotification.getCometMsg());
            List<TapiConnectivityConnectionEndPointRef> lTapiConnectivityConnectionEndPointRef = new ArrayList<>();
            Map<String, Object> mapParams = new HashMap<>();

            String connectionId = aInNotification.getNotification().getTargetObjectIdentifier();
            // Queried up front from the connection id, but only read in the planned-protected case
            // of the condition below.
            boolean isYcableProtected = tapiCepNepRowMapper.isProtTypeYCable(connectionId);
            // Y-cable path when displayProtectionType is DPT_YCABLE in any case, or when orderStep
            // is CST_PLANNED, the type is DPT_PROTECTED and the stored protection is Y-cable. For
            // example, "dpt_protected" with CST_PLANNED but no stored Y-cable falls through to the
            // ENE check.
            if (StringUtils.hasText(protectionType)
                    && ("DPT_YCABLE".equalsIgnoreCase(protectionType)
                            || ("CST_PLANNED".equalsIgnoreCase(lifeCycleState)
                                    && "DPT_PROTECTED".equalsIgnoreCase(protectionType)
                                            && isYcableProtected))) {
                // The Y-cable query binds CONNECTIONID, while the other queries bind connid; each
                // key must match the named parameter of its own query.
                mapParams.put("CONNECTIONID", aInNotification.getNotification().getTargetObjectIdentifier());
                List<TapiConnectionEndPointDetails> tapiConnectionEndPointDetails = namedParameterJdbcTemplate.query(
                        ConnectionRetrievalQueries.getconnectionEndPointsForYCable(), mapParams,
                        new TapiConnectionEndPointYCableDetailsMapper());

                if (tapiConnectionEndPointDetails != null && !tapiConnectionEndPointDetails.isEmpty()) {
                    List<String> lConnUuid = new ArrayList<>();
                    // The LinkedHashSet drops equal detail rows but keeps query order. Order
                    // matters because lConnUuid positions 0 to 3 later become A1, Z1, A2 and Z2.
                    Set<TapiConnectionEndPointDetails> lTapiConnectionEndPointDetails = tapiConnectionEndPointDetails
                            .stream().collect(Collectors.toCollection(LinkedHashSet::new));

                    for (TapiConnectionEndPointDetails tapiConnectionEndPointDetail : lTapiConnectionEndPointDetails) {
                        // The tpid is recorded before CEP processing and whatever its outcome, so
                        // the list positions follow row order.
                        lConnUuid.add(tapiConnectionEndPointDetail.getTpid());

                        populateCEPForYCableConnectionOrENE(tapiConnectionEndPointDetail.getCepFdn(),
                                tapiConnectionEndPointDetail.getNodeEdgePoint(), lTapiConnectivityConnectionEndPointRef,
                                aInNotification, lNotificationMsgList, tapiConnectionEndPointDetail.getTpid());

                    }
                    // Writes the collected tpids onto the connection's own mapping record.
                    updateConnectionEndPoint(lConnUuid, aInNotification.getNotification().getTargetObjectIdentifier());
                }
            } else if (checkENEEndPoints(aInNotification, lTapiConnectivityConnectionEndPointRef, lNotificationMsgList,
                    mapParams)) {
                logger.trace("Connection End Point For ENE Node");
            } else {

                mapParams.put("connid", aInNotification.getNotification().getTargetObjectIdentifier());
                List<TapiConnectionEndPointDetails> tapiConnectionEndPointDetails = namedParameterJdbcTemplate.query(
                        ConnectionRetrievalQueries.getNcConnectionForNotification(), mapParams,
                        new TapiConnectionEndPointDetailsMapper());
              // Filled before the loop because every newly built reference copies topology-uuid
              // from the comet message.
              String topologyUuid = getAttrValue("topology-uuid",
                      aInNotification.getCometMsg());
              if (!StringUtils.hasText(topologyUuid)) {
                aInNotification.getCometMsg().put("topology-uuid",
                        dbTaskManager.fetchRootTopologyUUID());
              }

                // Each row carries up to four CEP FDNs. Endpoints 1 and 2 pair with
                // srctp1/sinktp1, and 3 and 4 with srctp2/sinktp2, for their tpid and ptpid.
                for (TapiConnectionEndPointDetails tapiConnectionEndPointDetail : tapiConnectionEndPointDetails) {

                    String lConnectionEndpoint1 = tapiConnectionEndPointDetail.getConnectionEndPoint1();
                    String lConnectionEndpoint2 = tapiConnectionEndPointDetail.getConnectionEndPoint2();
                    String lConnectionEndpoint3 = tapiConnectionEndPointDetail.getConnectionEndPoint3();
                    String lConnectionEndpoint4 = tapiConnectionEndPointDetail.getConnectionEndPoint4();
                    
                    // data part from map for each connection end point / sub connection end point
                    String a1PortName = getAttrValue("a1PortName", aInNotification.getCometMsg());
                    String z1PortName = getAttrValue("z1PortName", aInNotification.getCometMsg());
                    String a2PortName = getAttrValue("a2PortName", aInNotification.getCometMsg());
                    String z2PortName = getAttrValue("z2PortName", aInNotification.getCometMsg());
                    String a1NeName = getAttrValue("a1NeName", aInNotification.getCometMsg());
                    String z1NeName = getAttrValue("z1NeName", aInNotification.getCometMsg());
                    String a2NeName = getAttrValue("a2NeName", aInNotification.getCometMsg());
                    String z2NeName = getAttrValue("z2NeName", aInNotification.getCometMsg());
                    
                    logger.debug("populateConnectionEndPointForConnection :lConnectionEndpoint1 {} , lConnectionEndpoint2 {},  lConnectionEndpoint3 {}, lConnectionEndpoint4{} :: ", lConnectionEndpoint1 , lConnectionEndpoint2 ,lConnectionEndpoint3, lConnectionEndpoint4);

                    // Endpoint 1 uses the a1 port and NE. The partial port and the NE handle only
                    // serve to match parent NEPs in tpIdNeIdMapFromLcc.
                    if (StringUtils.hasText(lConnectionEndpoint1)) {
                      String partialPort = getPartialPortDetail(a1PortName);
                      String neId = dbTaskManager
                          .getHandleFromNeName(a1NeName);
                      logger.debug("populateConnectionEndPointForConnection :partialPort1 {} , neId1 {}:: ", partialPort , neId);
                        populateCEPForConnection(lConnectionEndpoint1, lTapiConnectivityConnectionEndPointRef,
                                aInNotification, lNotificationMsgList, tapiConnectionEndPointDetail.getSrctp1_tpid(),
                                tapiConnectionEndPointDetail.getSrctp1_ptpid(), neId, partialPort, tpIdNeIdMapFromLcc);
                    }

                    if (StringUtils.hasText(lConnectionEndpoint2)) {
                      String partialPort = getPartialPortDetail(z1PortName);
                      String neId = dbTaskManager
                          .getHandleFromNeName(z1NeName);
                      logger.debug("populateConnectionEndPointForConnection :partialPort2 {} , neId2 {}:: ", partialPort , neId);
                        populateCEPForConnection(lConnectionEndpoint2, lTapiConnectivityConnectionEndPointRef,
                                aInNotification, lNotificationMsgList, tapiConnectionEndPointDetail.getSinktp1_tpid(),
                                tapiConnectionEndPointDetail.getSinktp1_ptpid(), neId, partialPort, tpIdNeIdMapFromLcc);
                    }

                    // The third FDN is handled only when all four are present and it differs from
                    // each of the other three. A row whose third FDN repeats the first therefore
                    // yields one CEP, not two.
                    if (StringUtils.hasText(lConnectionEndpoint3) && StringUtils.hasText(lConnectionEndpoint1)
                            && !lConnectionEndpoint3.equals(lConnectionEndpoint1)
                            && StringUtils.hasText(lConnectionEndpoint2)
                            && !lConnectionEndpoint3.equals(lConnectionEndpoint2)
                            && StringUtils.hasText(lConnectionEndpoint4)
                            && !lConnectionEndpoint3.equals(lConnectionEndpoint4)) {
                      String partialPort = getPartialPortDetail(a2PortName);
                      String neId = dbTaskManager
                          .getHandleFromNeName(a2NeName);
                      logger.debug("populateConnectionEndPointForConnection :partialPort3 {} , neId3 {}:: ", partialPort , neId);
                        populateCEPForConnection(lConnectionEndpoint3, lTapiConnectivityConnectionEndPointRef,
                                aInNotification, lNotificationMsgList, tapiConnectionEndPointDetail.getSrctp2_tpid(),
                                tapiConnectionEndPointDetail.getSrctp2_ptpid(), neId, partialPort, tpIdNeIdMapFromLcc);
                    }

                    // Same rule for the fourth FDN, which takes the z2 port and NE.
                    if (StringUtils.hasText(lConnectionEndpoint4) && StringUtils.hasText(lConnectionEndpoint1)
                            && !lConnectionEndpoint4.equals(lConnectionEndpoint1)
                            && StringUtils.hasText(lConnectionEndpoint2)
                            && !lConnectionEndpoint4.equals(lConnectionEndpoint2)
                            && StringUtils.hasText(lConnectionEndpoint3)
                            && !lConnectionEndpoint4.equals(lConnectionEndpoint3)) {
                      String partialPort = getPartialPortDetail(z2PortName);
                      String neId = dbTaskManager
                          .getHandleFromNeName(z2NeName);
                      logger.debug("populateConnectionEndPointForConnection :partialPort4 {} , neId4 {}:: ", partialPort , neId);
                        populateCEPForConnection(lConnectionEndpoint4, lTapiConnectivityConnectionEndPointRef,
                                aInNotification, lNotificationMsgList, tapiConnectionEndPointDetail.getSinktp2_tpid(),
                                tapiConnectionEndPointDetail.getSinktp2_ptpid(), neId, partialPort, tpIdNeIdMapFromLcc);
                    }
                }
            }
            // Collecting into a set removes equal references. Refilling the same list makes its
            // order the set's iteration order, not insertion order. The connection gets that list
            // object; the comet message gets a separate copy.
            List<TapiConnectivityConnectionEndPointRef> lTapiConnectionEndPointRef = lTapiConnectivityConnectionEndPointRef;
            if (lTapiConnectionEndPointRef != null && !lTapiConnectionEndPointRef.isEmpty()) {
                Set<TapiConnectivityConnectionEndPointRef> lSet = lTapiConnectionEndPointRef.stream()
                        .collect(Collectors.toSet());
                lTapiConnectionEndPointRef.clear();
                lTapiConnectionEndPointRef.addAll(lSet);
                // A notification without a connection object still gets the references in its
                // comet message.
                if (lNotification.getConnection() != null)
                    lNotification.getConnection().setConnectionEndPoint(lTapiConnectionEndPointRef);
                aInNotification.getCometMsg().put("connection-end-point", lSet.stream().collect(Collectors.toList()));
            }

        } catch (Exception ex) {
            // Failures are reported only through this warning; callers receive no signal.
            if (logger.isWarnEnabled()) {
                logger.warn("Exception while retriving data from NFMT" + ex);
            }
        }
    }
    
    /**
     * Returns the second and third '-'-separated fields joined by '-', for example "x-1-5-y" gives
     * "1-5". Blank names or names with fewer than three fields give null, which later disables
     * parent-NEP matching for that endpoint.
     */
    private String getPartialPortDetail(String portName) {
      if (StringUtils.hasText(portName)) {
        String[] portNameArr = portName.split("-");
        if (portNameArr.length > 2) {
            String shelf = portNameArr[1];
            String slot = portNameArr[2];
            return shelf + "-" + slot;
        }
      }
      return null;
    }
    
	/**
	 * Returns false with no side effects unless at least one of the four ENE flags is set.
	 * Otherwise it creates or updates CEP records for the ENE tpids and then processes the
	 * connection's regular endpoints whose tpid matches a port id in the message. In that case it
	 * always returns true, even when nothing was found.
	 */
	private boolean checkENEEndPoints(NotificationMessage aInNotification,
			List<TapiConnectivityConnectionEndPointRef> lTapiConnectivityConnectionEndPointRef,
			List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
			Map<String, Object> mapParams) {

		String a1NeFlag = getAttrValue("AENETPID", aInNotification.getCometMsg());
		String z1NeFlag = getAttrValue("ZENETPID", aInNotification.getCometMsg());
		String a2NeFlag = getAttrValue("A2ENETPID", aInNotification.getCometMsg());
		String z2NeFlag = getAttrValue("Z2ENETPID", aInNotification.getCometMsg());

		boolean flag = false;
		List<String> tpidList = new ArrayList<>();

		// The comparison is case-sensitive, so "true" or "True" does not mark an ENE endpoint.
		// Each flag adds its own tpid string, which may hold several comma-separated tpids.
		if (StringUtils.hasText(a1NeFlag) && "TRUE".equals(a1NeFlag)) {
			String a1ENETpId = getAttrValue("a1EneTpid", aInNotification.getCometMsg());
            getListConnection(a1ENETpId, tpidList);

			flag = true;
		}
		if (StringUtils.hasText(z1NeFlag) && "TRUE".equals(z1NeFlag)) {
			String z1ENETpId = getAttrValue("z1EneTpid", aInNotification.getCometMsg());
            getListConnection(z1ENETpId, tpidList);
			flag = true;
		}
		if (StringUtils.hasText(a2NeFlag) && "TRUE".equals(a2NeFlag)) {
			String a2ENETpId = getAttrValue("a2EneTpid", aInNotification.getCometMsg());
            getListConnection(a2ENETpId, tpidList);
			flag = true;
		}
		if (StringUtils.hasText(z2NeFlag) && "TRUE".equals(z2NeFlag)) {
			String z2ENETpId = getAttrValue("z2EneTpid", aInNotification.getCometMsg());
            getListConnection(z2ENETpId, tpidList);
			flag = true;
		}

		if (flag) {
		  String topologyUuid = getAttrValue("topology-uuid",
              aInNotification.getCometMsg());
		  if (!StringUtils.hasText(topologyUuid)) {
	        aInNotification.getCometMsg().put("topology-uuid",
	              dbTaskManager.fetchRootTopologyUUID());
		  }

			// The result maps a tpid to a detail list; index 0 is used as the CEP FDN and index 1
			// as the ptpid for parent-NEP lookup.
			HashMap<String, List<String>> cFdn = dbTaskManager.getEneCepDetails(tpidList);
			if (cFdn != null && !cFdn.isEmpty()) {
				if (logger.isTraceEnabled()) {
					logger.trace("Total ENE CEP FDNs retrieved : {}", cFdn.size());
				}
                //for none NID port tp id will be 0, we are not inserting any CEP for none NID ENE
				
				for (String tpid : tpidList) {
				    if("0".equals(tpid)) {
				        logger.trace("CEP Tpid is not applicable for ENE connection. Skippping it.");
				        continue;
				    }
				    
                    if (cFdn.get(tpid) == null) {
                        continue;
                    }
                    if (logger.isTraceEnabled()) {
                        // A tpid without an entry in cFdn has already been skipped above.
                        logger.trace("CEP Details size : {} for TPID : {}", cFdn.get(tpid).size(), tpid);
                    }
				    
					List<String> cepDetails = cFdn.get(tpid);
					// Lists of any other size are ignored without logging.
					if (cepDetails.size() == 2) {
						TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper = (TapiConnectionEndpointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
								.fetchSingleRecord("fdn", cepDetails.get(0),
										ElementTypeEnum.CONNECTION_END_POINT);
						
						// Unknown CEP: a record is created under the NEP resolved from the FDN and
						// cepDetails[1], with no extra parent UUIDs, and a notification follows.
						if (tapiConnectionEndpointUuidFdnMapper == null) {
							TapiConnectivityConnectionEndPointRef cepRef = populateTapiConnectivityConnectionEndPointRef(cepDetails.get(0), aInNotification.getCometMsg(), tpid, cepDetails.get(1),
									null, null);
							if (cepRef != null) {
								if (cepRef != null) {
									lTapiConnectivityConnectionEndPointRef.add(cepRef);
									populateConnectionEndPoint(cepRef, aInNotification, lNotificationMsgList, cepDetails.get(0), tpid, null);
								}
							}
						} else {
							// Known CEP: only the identifier is refreshed, and only if the tpid
							// changed; no reference or notification is produced for it here.
							TapiConnectionEndpointUuidFdnMapper existingConnectionEndpointUuidFdnMapper = tapiConnectionEndpointUuidFdnMapper;
							updateConnectionEndPoint(existingConnectionEndpointUuidFdnMapper, tpid,new StringBuilder());
						}
					}
				}
			}

			// After the ENE CEPs, the normal connection rows are read too, but filtered by port id
			// below.
			mapParams.put("connid", aInNotification.getNotification().getTargetObjectIdentifier());
			List<TapiConnectionEndPointDetails> tapiConnectionEndPointDetails = namedParameterJdbcTemplate.query(
					ConnectionRetrievalQueries.getNcConnectionForNotification(), mapParams,
					new TapiConnectionEndPointDetailsMapper());

			for (TapiConnectionEndPointDetails tapiConnectionEndPointDetail : tapiConnectionEndPointDetails) {

				String lConnectionEndpoint1 = tapiConnectionEndPointDetail.getConnectionEndPoint1();
				String lConnectionEndpoint2 = tapiConnectionEndPointDetail.getConnectionEndPoint2();
				String lConnectionEndpoint3 = tapiConnectionEndPointDetail.getConnectionEndPoint3();
				String lConnectionEndpoint4 = tapiConnectionEndPointDetail.getConnectionEndPoint4();

				String aPortId = getAttrValue("aPortId", aInNotification.getCometMsg());
				String zPortId = getAttrValue("zPortId", aInNotification.getCometMsg());
				String a2PortId = getAttrValue("a2PortId", aInNotification.getCometMsg());
				String z2PortId = getAttrValue("z2PortId", aInNotification.getCometMsg());

				String srcTp1 = tapiConnectionEndPointDetail.getSrctp1_tpid();
				String sinkTp1 = tapiConnectionEndPointDetail.getSinktp1_tpid();
				String srcTp2 = tapiConnectionEndPointDetail.getSrctp2_tpid();
				String sinkTp2 = tapiConnectionEndPointDetail.getSinktp2_tpid();

				// Unlike the normal path, there is no distinctness check between FDNs, and an
				// empty LCC map is passed, so no parent UUIDs are collected. For example, srctp1
				// "17" with aPortId "17" is processed, while srctp1 "18" with no matching port id
				// is skipped.
				if (StringUtils.hasText(lConnectionEndpoint1) && StringUtils.hasText(srcTp1) && (srcTp1.equals(aPortId) || srcTp1.equals(a2PortId)
						|| srcTp1.equals(zPortId) || srcTp1.equals(z2PortId))) {

					populateCEPForConnection(lConnectionEndpoint1, lTapiConnectivityConnectionEndPointRef,
							aInNotification, lNotificationMsgList, srcTp1, tapiConnectionEndPointDetail.getSrctp1_ptpid(), null, null,new HashMap<String, String>());
				}

				if (StringUtils.hasText(lConnectionEndpoint2) && StringUtils.hasText(sinkTp1) && (sinkTp1.equals(aPortId) || sinkTp1.equals(a2PortId)
						|| sinkTp1.equals(zPortId) || sinkTp1.equals(z2PortId))) {
					
					populateCEPForConnection(lConnectionEndpoint2, lTapiConnectivityConnectionEndPointRef,
							aInNotification, lNotificationMsgList, sinkTp1, tapiConnectionEndPointDetail.getSinktp1_ptpid(), null, null, new HashMap<String, String>());

				}

				if (StringUtils.hasText(lConnectionEndpoint3) && StringUtils.hasText(srcTp2) && (srcTp2.equals(aPortId) || srcTp2.equals(a2PortId)
						|| srcTp2.equals(zPortId) || srcTp2.equals(z2PortId))) {
				
					populateCEPForConnection(lConnectionEndpoint3, lTapiConnectivityConnectionEndPointRef,
							aInNotification, lNotificationMsgList, srcTp2, tapiConnectionEndPointDetail.getSrctp2_ptpid(), null, null, new HashMap<String, String>());

				}
				
				if (StringUtils.hasText(lConnectionEndpoint4) && StringUtils.hasText(sinkTp2) && (sinkTp2.equals(aPortId) || sinkTp2.equals(a2PortId)
						|| sinkTp2.equals(zPortId) || sinkTp2.equals(z2PortId))) {
					
					populateCEPForConnection(lConnectionEndpoint4, lTapiConnectivityConnectionEndPointRef,
							aInNotification, lNotificationMsgList, sinkTp2, tapiConnectionEndPointDetail.getSinktp2_ptpid(), null, null, new HashMap<String, String>());
				}
			}
			return true;
		}
		return false;
	}

    /**
     * Appends the comma-separated tpids to tpidList in order, for example "5,7" adds "5" then "7".
     * A null value adds nothing; a single token is added as the original string.
     */
    public void getListConnection(String eneTpId, List<String> tpidList) {
        if (eneTpId != null) {
            String[] list = eneTpId.split(",");

            if (list.length == 1) {
                tpidList.add(eneTpId);
            } else {

                for (String tpid : list) {
                    tpidList.add(tpid);
                }
            }

        }
    }

    /**
     * Updates the connection record found by identifier. At least two tpids are needed: positions
     * 0 and 1 set A1/Z1, and positions 2 and 3 set A2/Z2 only when four or more exist. With three
     * tpids, only A1 and Z1 change. If no record exists, nothing is written.
     */
    private void updateConnectionEndPoint(List<String> lConnUuid, String targetObjectIdentifier) {
        TapiConnectionUuidFdnMapper tapiConnectionUuidFdnMapper = (TapiConnectionUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                .fetchSingleRecord("identifier", targetObjectIdentifier, ElementTypeEnum.CONNECTION);
        if (tapiConnectionUuidFdnMapper != null && lConnUuid != null && !lConnUuid.isEmpty()
                && lConnUuid.size() > 1) {
            tapiConnectionUuidFdnMapper.setA1Tpid(lConnUuid.get(0));
            tapiConnectionUuidFdnMapper.setZ1Tpid(lConnUuid.get(1));
            if (lConnUuid.size() > 3) {
                tapiConnectionUuidFdnMapper.setA2Tpid(lConnUuid.get(2));
                tapiConnectionUuidFdnMapper.setZ2Tpid(lConnUuid.get(3));
            }
            tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiConnectionUuidFdnMapper);
        }

    }

    /**
     * True only when both first-pair NE names have text and the NE-type lookup for the four names
     * returns a non-empty list; the second-pair names are passed on as given, possibly null.
     */
    public boolean checkExternalOS(String a1NeName, String z1NeName, String a2NeName, String z2NeName) {
        if (StringUtils.hasText(a1NeName) && StringUtils.hasText(z1NeName)) {
            List<String> lNeTypeList = dbTaskManager.getNeTypeFromNeName(a1NeName, z1NeName, a2NeName,
                    z2NeName);

            if (lNeTypeList != null && !lNeTypeList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the full CEP for the reference's topology, node, NEP and CEP UUIDs at default depth.
     * If it is found, a child notification is built and appended to lNotificationMsgList. If it is
     * not found, nothing is appended, although the caller has already added the reference.
     */
    public void populateConnectionEndPoint(TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef, NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String cepfdn, String tpid, String parentUuids) {

        TapiConnectivityCeplistConnectionEndPoint tapiConnectivityConnectionEndPoint = null;
            tapiConnectivityConnectionEndPoint = connectivityReterivalDao.getTapiConnectivityConnectionEndPointByUuid(
                    tapiConnectivityConnectionEndPointRef.getTopologyUuid(),
                    tapiConnectivityConnectionEndPointRef.getNodeUuid(),
                    tapiConnectivityConnectionEndPointRef.getNodeEdgePointUuid(),
                    tapiConnectivityConnectionEndPointRef.getConnectionEndPointUuid(), false,
                    TapiObjectDepthEnumType.DEPTH_DEFAULT, tapiConnectivityConnectionEndPoint);

        if (tapiConnectivityConnectionEndPoint != null) {

            logger.debug("prepare T-API connection-end-point notification for Fdn : {}", cepfdn);
            // The child starts as a copy of the parent notification's type, names and layer
            // protocol; the steps below override CEP-specific fields.
            TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(
                    aInNotification.getNotification());
            lNotification.setConnectionEndPoint(tapiConnectivityConnectionEndPoint);
            populateAdditionalInfoForConnectionEndPoint(lNotification, tpid);
            // The target becomes the CEP itself, and every child gets a freshly generated
            // notification UUID.
            lNotification.setTargetObjectIdentifier(tapiConnectivityConnectionEndPoint.getUuid());
            lNotification.setUuid(Uuid.generateUuid());
            lNotification.setTargetObjectType(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT);
            // Derived from the CEP FDN text, replacing the layer protocol copied from the parent.
            populateLayerProtocolName(cepfdn, lNotification);

            // The comma-separated qualifier name becomes a list, for example "A,B" gives
            // ["A","B"].
            if (tapiConnectivityConnectionEndPoint.getLayerProtocolQualifier() != null) {
                lNotification.setLayerProtocolQualifier(Arrays.asList(tapiConnectivityConnectionEndPoint
                        .layerProtocolQualifierNameGet().split(",")));
            }
            lNotification.setEventTimeStamp(generateEventTimeStamp());
            lNotification.setAttributeValueChange(null);
            // DRI information is added only for creation and attribute-value-change events, so
            // deletion children go without it.
            if (lNotification.getEventNotificationType()
                    .equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)
                    || lNotification.getEventNotificationType()
                            .equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)) {

                prepareDriInformation(lNotification, null, ElementTypeEnum.CONNECTION_END_POINT);
            }

            lNotificationMsgList.add(lNotification);
        }
    }
    
    /**
     * Copies only the event type, target object name and layer protocol name. It gives the child
     * its own empty LinkedList for additional info, so the clear and add calls made on the child
     * later do not act on the parent's list.
     */
    @Override
    protected TapiNotificationNotificationcontextEventNotification createShallowCopy(
        TapiNotificationNotificationcontextEventNotification notification) {
        TapiNotificationNotificationcontextEventNotification notificationNotification = new TapiNotificationNotificationcontextEventNotification();
        notificationNotification.setEventNotificationType(notification.getEventNotificationType());
        // Treating this change as caused by management-operation for all the notification to child
        notificationNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
        notificationNotification.setTargetObjectName(notification.getTargetObjectName());
        notificationNotification.setLayerProtocolName(notification.getLayerProtocolName());
        notificationNotification.setAdditionalInfo(new LinkedList<>());
        return notificationNotification;
    }

    /**
     * Clears the additional info, then replaces the target object name with the CEP's CEP_NAME
     * entry when one exists; otherwise the name copied from the parent stays. Creation events also
     * get an ObjectIdentifier entry holding the tpid.
     */
    public void populateAdditionalInfoForConnectionEndPoint(TapiNotificationNotificationcontextEventNotification lNotification, String tpid) {
        lNotification.getAdditionalInfo().clear();

        TapiCommonNameAndValue cepName = lNotification.getConnectionEndPoint().getName().stream()
                .filter(p -> p.getValueName().equals("CEP_NAME")).findFirst()
                .orElse(null);
        List<TapiCommonNameAndValue> targetObjectNameList = new ArrayList<>();
        if (cepName != null) {
            targetObjectNameList.add(cepName);
            lNotification.setTargetObjectName(targetObjectNameList);
        }

        if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION) {
            populateAdditionalInfo(lNotification, "ObjectIdentifier", tpid);
        }

    }

    /**
     * Only FDNs that start with "cepn" but not with "cepn:" are handled; others are ignored.
     * Parent NEP UUIDs are first gathered from tpIdNeIdMapFromLcc. The existing mapping record is
     * then updated, or a new one is created. A reference and notification follow, except that
     * create and delete events on an existing CEP stop after the update.
     */
    public void populateCEPForConnection(String cepFdn,
            List<TapiConnectivityConnectionEndPointRef> lTapiConnectivityConnectionEndPointRef,
            NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String tpid,
            String ptpid, String neId, String partialPort, Map<String, String> tpIdNeIdMapFromLcc) {

        if (StringUtils.hasText(cepFdn) && !cepFdn.startsWith("cepn:") && cepFdn.startsWith("cepn")) {
            StringBuilder parentUuids = new StringBuilder();

            // Matching needs a non-empty map and both the NE handle and the partial port; the
            // rearrange and ENE paths pass an empty map, so they never collect parent UUIDs.
            if (null != tpIdNeIdMapFromLcc && !tpIdNeIdMapFromLcc.isEmpty() && StringUtils.hasText(neId)
                    && StringUtils.hasText(partialPort)) {
                for (Map.Entry<String, String> entry : tpIdNeIdMapFromLcc.entrySet()) {
                    String neIdTpId = entry.getKey();
                    // Keys have the form neId#ptpId. For example, key "12#345" with neId "12" and
                    // a native name containing partialPort "1-5" yields ptpId "345", whose NEP
                    // UUID is collected.
                    String neIdFromMap = neIdTpId.substring(0, neIdTpId.indexOf("#"));
                    String tpNativeName = entry.getValue();

                    if (StringUtils.hasText(neIdTpId) && StringUtils.hasText(neIdFromMap)
                            && StringUtils.hasText(tpNativeName) && neIdFromMap.equals(neId)
                            && tpNativeName.contains(partialPort)) {
                        String ptpId = neIdTpId.substring(neIdTpId.indexOf("#") + 1);
                        if (StringUtils.hasText(ptpId)) {
                            TapiNodeEdgePointUuidFdnMapper lParentsTapiNodeEdgePointUuidFdnMapper = populateNepUuid(
                                    cepFdn, ptpId);
                            if (null != lParentsTapiNodeEdgePointUuidFdnMapper) {
                              // The UUIDs are joined by commas, in map iteration order, into the
                              // value later stored as parentuuids.
                              if (parentUuids.length() == 0) {
                                parentUuids.append(lParentsTapiNodeEdgePointUuidFdnMapper.getUuid());
                              } else {
                                parentUuids.append(',')
                                    .append(lParentsTapiNodeEdgePointUuidFdnMapper.getUuid());
                              }

                            }
                        }
                    }
                }
            }
            logger.debug("populateCEPForConnection :parentUuids {} :: ", parentUuids);

            TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper = (TapiConnectionEndpointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                    .fetchSingleRecord("fdn", cepFdn, ElementTypeEnum.CONNECTION_END_POINT);

            if (tapiConnectionEndpointUuidFdnMapper != null) {
                logger.debug("update connection end point :parentUuids {},  tapiConnectionEndpointUuidFdnMapper {} :: ", parentUuids , tapiConnectionEndpointUuidFdnMapper);
                // The update runs before the create/delete early return, so the identifier and
                // parent UUIDs are refreshed even when no notification is sent.
                updateConnectionEndPoint(tapiConnectionEndpointUuidFdnMapper, tpid, parentUuids);

                // Publish CEP create/delete event only if the event is not linked to lower
                // connection
                if (TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
                        .equals(aInNotification.getNotification().getEventNotificationType())
                        || TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION
                                .equals(aInNotification.getNotification().getEventNotificationType())) {

                    logger.info(
                            "CEP create/delete event has already been published against lower connection. Hence, skipping CEP create/delete event for object:{}",
                            tapiConnectionEndpointUuidFdnMapper.getUuid());
                    return;
                }

                // A reference can only be built if the stored record has a parent NEP UUID;
                // otherwise the CEP produces no reference or notification.
                TapiConnectivityConnectionEndPointRef connectionEndPointRef = populateTapiConnectivityConnectionEndPointRef(tapiConnectionEndpointUuidFdnMapper,
                        aInNotification.getCometMsg());
                if (connectionEndPointRef != null) {
                    lTapiConnectivityConnectionEndPointRef.add(connectionEndPointRef);
                    populateConnectionEndPoint(connectionEndPointRef, aInNotification, lNotificationMsgList, cepFdn,
                            tpid, parentUuids.toString());
                }

            } else {
                // The ptpid and the collected parent UUIDs are used only when a new record must be
                // created.
                TapiConnectivityConnectionEndPointRef connectionEndPointRef = populateTapiConnectivityConnectionEndPointRef(cepFdn, 
                        aInNotification.getCometMsg(), tpid, ptpid,
                        null, parentUuids.toString());
                if (connectionEndPointRef != null) {
                    lTapiConnectivityConnectionEndPointRef.add(connectionEndPointRef);
                    populateConnectionEndPoint(connectionEndPointRef, aInNotification, lNotificationMsgList, cepFdn,
                            tpid, parentUuids.toString());
                }
            }
        }
    }

    /**
     * Builds a reference from a stored record: the NEP is the record's parent, the node is that
     * NEP's parent, and the topology comes from the comet message. Returns null when the record
     * has no parent UUID.
     */
    private TapiConnectivityConnectionEndPointRef populateTapiConnectivityConnectionEndPointRef(
      TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper, HashMap cometMsg) {

      if (tapiConnectionEndpointUuidFdnMapper.getParentuuid() != null) {
        TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = new TapiConnectivityConnectionEndPointRef();

        tapiConnectivityConnectionEndPointRef
            .setConnectionEndPointUuid(tapiConnectionEndpointUuidFdnMapper.getUuid());
        tapiConnectivityConnectionEndPointRef.setNodeUuid(tapiUuidFdnMapperDaoImpl.getNodeParentUuid(
            tapiConnectionEndpointUuidFdnMapper.getParentuuid(), ElementTypeEnum.NODE_EDGE_POINT));
        tapiConnectivityConnectionEndPointRef
            .setNodeEdgePointUuid(tapiConnectionEndpointUuidFdnMapper.getParentuuid());
        tapiConnectivityConnectionEndPointRef.setTopologyUuid(getAttrValue("topology-uuid", cometMsg));
        return tapiConnectivityConnectionEndPointRef;
      }
      return null;
    }

   private TapiNodeEdgePointUuidFdnMapper populateNepUuid(String cepFdn, String ptpid) {
     TapiNodeEdgePointUuidFdnMapper lTapiNodeEdgePointUuidFdnMapper = populateNodeEdgePointUuid(cepFdn,
         ptpid);
     return lTapiNodeEdgePointUuidFdnMapper;
   }

   /**
    * Needs an FDN with at least six ':'-separated fields; its second field, mapped by
    * getNepLayerRate, selects the NEP. For example, "OTU4" maps to "OTSiMC" for a single lookup,
    * while "ODU4i" stays unchanged and goes through handleODUCep's fallbacks because it starts
    * with "OD".
    */
   private TapiNodeEdgePointUuidFdnMapper populateNodeEdgePointUuid(String cepFdn, String ptpid) {
     String[] cepFdnList = cepFdn.split(":");
     if (cepFdnList != null && cepFdnList.length > 5) {
       String layerRate = getNepLayerRate(cepFdnList[1]);
       logger.debug("cepFDN : {} and Nep layerRate:{}", cepFdn , layerRate);
       return layerRate.startsWith("OD")
           ? handleODUCep(layerRate, ptpid)
           : (TapiNodeEdgePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchRecord(layerRate, ptpid,
           ElementTypeEnum.NODE_EDGE_POINT);
       }
     return null;
   }

    /**
     * Creates and stores a new CEP mapping record with a random UUID, the tpid as both
     * identifiers, the FDN's second field as layer rate, and the resolved NEP as parent. Returns
     * the matching reference, or null when no NEP is found, the insert does not report exactly one
     * row, or it throws.
     */
    public TapiConnectivityConnectionEndPointRef populateTapiConnectivityConnectionEndPointRef(String lConnectionEndpoint,
            HashMap comMsg, String tpid, String ptpid,String sncConnUuid,String parentUuids) {
      TapiNodeEdgePointUuidFdnMapper lTapiNodeEdgePointUuidFdnMapper = populateNepUuid(
              lConnectionEndpoint, ptpid);
      logger.debug("CEP with fdn {} and ptpid : {} have parent Nep uuid  as {} , nep fdn {} ", lConnectionEndpoint,ptpid, lTapiNodeEdgePointUuidFdnMapper != null ? lTapiNodeEdgePointUuidFdnMapper.getUuid() : null
              , lTapiNodeEdgePointUuidFdnMapper != null ? lTapiNodeEdgePointUuidFdnMapper.getFdn() : null);
      if (lTapiNodeEdgePointUuidFdnMapper != null) {
        TapiConnectionEndpointUuidFdnMapper connectionEndpointUuidFdnMapper = new TapiConnectionEndpointUuidFdnMapper();
        connectionEndpointUuidFdnMapper.setFdn(lConnectionEndpoint);
        connectionEndpointUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());
        connectionEndpointUuidFdnMapper.setIdentifier(tpid);
        connectionEndpointUuidFdnMapper.setLayerRate(lConnectionEndpoint.split(":")[1]);
        connectionEndpointUuidFdnMapper.setParentuuid(lTapiNodeEdgePointUuidFdnMapper.getUuid());
        connectionEndpointUuidFdnMapper.setUuid(java.util.UUID.randomUUID().toString());
        connectionEndpointUuidFdnMapper.setUuidIdentifier(tpid);
        
        // The direct parent NEP is removed from the extra parent list. For example, "n1,n2" with
        // parent n1 stores "n2"; "n1" alone leaves parentuuids unset.
        if (StringUtils.hasText(parentUuids)) {
          ArrayList<String> parentUuidsList = Arrays.stream(parentUuids.split(",")).collect(Collectors.toCollection(ArrayList::new));
          if (null != parentUuidsList && !parentUuidsList.isEmpty()) {
            if (parentUuidsList.contains(lTapiNodeEdgePointUuidFdnMapper.getUuid())) {

              parentUuidsList.remove(lTapiNodeEdgePointUuidFdnMapper.getUuid());
              if(!parentUuidsList.isEmpty()) {
                parentUuids = String.join(",", parentUuidsList);
                connectionEndpointUuidFdnMapper.setParentuuids(parentUuids);
              }

            } else {
              parentUuids = String.join(",", parentUuidsList);
              connectionEndpointUuidFdnMapper.setParentuuids(parentUuids);
            }
          }
        }

        logger.debug("populateTapiConnectivityConnectionEndPointRef :connectionEndpointUuidFdnMapper {} :: ", connectionEndpointUuidFdnMapper);

        boolean isSuccess=false;
        try{
        	// Insert failures are logged and turned into a null result instead of propagating, so
        	// the caller just skips this CEP.
        	isSuccess = tapiUuidFdnMapperDaoImpl.insertUpdateToCEPUuidFdnMapper(connectionEndpointUuidFdnMapper) == 1;
        }catch(Exception e){
            logger.warn("Exception in populateTapiConnectivityConnectionEndPointRef while persisting tpid : {} , sncConnuuid : {} , nep : {} ",tpid,sncConnUuid,lTapiNodeEdgePointUuidFdnMapper);
        }
        if (isSuccess) {
          TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = new TapiConnectivityConnectionEndPointRef();
          tapiConnectivityConnectionEndPointRef
                  .setConnectionEndPointUuid(connectionEndpointUuidFdnMapper.getUuid());
          // The node UUID is the NEP record's own parent, and the CEP's parent is that NEP.
          tapiConnectivityConnectionEndPointRef.setNodeUuid(lTapiNodeEdgePointUuidFdnMapper.getParentuuid());
          tapiConnectivityConnectionEndPointRef
                  .setNodeEdgePointUuid(connectionEndpointUuidFdnMapper.getParentuuid());
          tapiConnectivityConnectionEndPointRef.setTopologyUuid(getAttrValue("topology-uuid", comMsg));
          return tapiConnectivityConnectionEndPointRef;
        }
    }
        return null;
    }

    /**
     * Handles an MC CEP with the same FDN prefix rule. A known CEP is referenced as stored; an
     * unknown one is created under the given NEP and node. Unlike the other paths, the existing
     * record's identifier is never refreshed here, and any exception is logged by message only.
     */
    public void populateCEPForMCConnection(String cepFdn, NotificationMessage aInNotification,
            TapiNotificationNotificationcontextEventNotification lTapiNotificationNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String tpid,
            String nepUuid, String nodeUuid,
            List<TapiConnectivityConnectionEndPointRef> lTapiConnectivityConnectionEndPointRef) {
        try {
            if (StringUtils.hasText(cepFdn) && !cepFdn.startsWith("cepn:") && cepFdn.startsWith("cepn")) {
                TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper = (TapiConnectionEndpointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                        .fetchSingleRecord("fdn", cepFdn, ElementTypeEnum.CONNECTION_END_POINT);

                if (tapiConnectionEndpointUuidFdnMapper != null) {

                    TapiConnectivityConnectionEndPointRef nodeEdgePointRef = populateTapiConnectionEndPointRefForMc(
                            tapiConnectionEndpointUuidFdnMapper);
                    if (nodeEdgePointRef != null) {
                        lTapiConnectivityConnectionEndPointRef.add(nodeEdgePointRef);
                        populateConnectionEndPoint(nodeEdgePointRef, aInNotification, lNotificationMsgList, cepFdn,
                                tpid, null);
                    }

                } else {
                    TapiConnectivityConnectionEndPointRef nodeEdgePointRef = populateTapiConnectionEndPointRefForMcConnection(
                            cepFdn, nepUuid, nodeUuid, tpid);
                    if (nodeEdgePointRef != null) {
                        lTapiConnectivityConnectionEndPointRef.add(nodeEdgePointRef);
                        populateConnectionEndPoint(nodeEdgePointRef, aInNotification, lNotificationMsgList, cepFdn,
                                tpid, null);
                    }
                }
            }
        } catch (Exception ex) {
            logger.warn("Exception while fetching MC CEP Details : {}", ex.getMessage());
        }
    }

    /**
     * Same as the comet-message variant, except the topology is always the root topology UUID.
     */
    private TapiConnectivityConnectionEndPointRef populateTapiConnectionEndPointRefForMc(
            TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper) {
        if (tapiConnectionEndpointUuidFdnMapper.getParentuuid() != null) {
            TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = new TapiConnectivityConnectionEndPointRef();
            tapiConnectivityConnectionEndPointRef
                    .setConnectionEndPointUuid(tapiConnectionEndpointUuidFdnMapper.getUuid());
            tapiConnectivityConnectionEndPointRef
                    .setNodeUuid(tapiUuidFdnMapperDaoImpl.getNodeParentUuid(
                            tapiConnectionEndpointUuidFdnMapper.getParentuuid(), ElementTypeEnum.NODE_EDGE_POINT));
            tapiConnectivityConnectionEndPointRef
                    .setNodeEdgePointUuid(tapiConnectionEndpointUuidFdnMapper.getParentuuid());
            tapiConnectivityConnectionEndPointRef.setTopologyUuid(dbTaskManager.fetchRootTopologyUUID());
            return tapiConnectivityConnectionEndPointRef;
        }
        return null;
    }

    /**
     * Creates nothing unless the NEP UUID, node UUID and FDN all have text. The layer rate is
     * fixed to "MC", and the given node UUID is used directly instead of being looked up.
     */
    private TapiConnectivityConnectionEndPointRef populateTapiConnectionEndPointRefForMcConnection(
            String lConnectionEndpoint, String nepUuid, String nodeUuid, String tpid) {

        if (StringUtils.hasText(nepUuid) && StringUtils.hasText(nodeUuid) && StringUtils.hasText(lConnectionEndpoint)) {
            TapiConnectionEndpointUuidFdnMapper connectionEndpointUuidFdnMapper = new TapiConnectionEndpointUuidFdnMapper();
            connectionEndpointUuidFdnMapper.setFdn(lConnectionEndpoint);
            connectionEndpointUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());
            connectionEndpointUuidFdnMapper.setIdentifier(tpid);
            connectionEndpointUuidFdnMapper.setLayerRate("MC");
            connectionEndpointUuidFdnMapper.setParentuuid(nepUuid);
            connectionEndpointUuidFdnMapper.setUuid(java.util.UUID.randomUUID().toString());
            connectionEndpointUuidFdnMapper.setUuidIdentifier(tpid);

            if (tapiUuidFdnMapperDaoImpl.insertUpdateToCEPUuidFdnMapper(connectionEndpointUuidFdnMapper) == 1) {
                TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = new TapiConnectivityConnectionEndPointRef();
                tapiConnectivityConnectionEndPointRef.setConnectionEndPointUuid(connectionEndpointUuidFdnMapper.getUuid());
                tapiConnectivityConnectionEndPointRef.setNodeUuid(nodeUuid);
                tapiConnectivityConnectionEndPointRef
                        .setNodeEdgePointUuid(connectionEndpointUuidFdnMapper.getParentuuid());
                tapiConnectivityConnectionEndPointRef.setTopologyUuid(dbTaskManager.fetchRootTopologyUUID());
                return tapiConnectivityConnectionEndPointRef;
            }
        }
        return null;
    }

    /**
     * The checks run in order: "odu" in any case, then "dsr" in any case, then the case-sensitive
     * "OTSIGTunnel". An FDN containing both "odu" and "dsr" therefore gets DIGITAL_OTN, and
     * anything unmatched gets PHOTONIC_MEDIA.
     */
    private void populateLayerProtocolName(String fdn, TapiNotificationNotificationcontextEventNotification lNotif) {
        if (fdn.toLowerCase().contains("ODU".toLowerCase()))
            lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
        else if (fdn.toLowerCase().contains("dsr"))
            lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
        else if (fdn.contains(("OTSIGTunnel")))
            lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
        else
            lNotif.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
    }

    /**
     * Used for Y-cable rows. A known CEP has its identifier refreshed with no parent UUIDs and
     * always gets a reference and notification, with no create/delete skip. An unknown CEP is
     * created under the NEP whose FDN comes from nodeEdgePoint.
     */
    public void populateCEPForYCableConnectionOrENE(String cepFdn, String nodeEdgePoint,
            List<TapiConnectivityConnectionEndPointRef> lTapiConnectivityConnectionEndPointRef,
            NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String tpid) {

        if (StringUtils.hasText(cepFdn) && !cepFdn.startsWith("cepn:") && cepFdn.startsWith("cepn")) {
		  String topologyUuid = getAttrValue("topology-uuid",
                  aInNotification.getCometMsg());
		  if (!StringUtils.hasText(topologyUuid)) {
            aInNotification.getCometMsg().put("topology-uuid",
                    dbTaskManager.fetchRootTopologyUUID());
		  }
            TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper = (TapiConnectionEndpointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                    .fetchSingleRecord("fdn", cepFdn, ElementTypeEnum.CONNECTION_END_POINT);
            if (tapiConnectionEndpointUuidFdnMapper != null) {
                updateConnectionEndPoint(tapiConnectionEndpointUuidFdnMapper, tpid, new StringBuilder());
                TapiConnectivityConnectionEndPointRef nodeEdgePointRef = populateTapiConnectivityConnectionEndPointRef(
                        tapiConnectionEndpointUuidFdnMapper, aInNotification.getCometMsg());

                if (nodeEdgePointRef != null) {
                    lTapiConnectivityConnectionEndPointRef.add(nodeEdgePointRef);
                    populateConnectionEndPoint(nodeEdgePointRef, aInNotification, lNotificationMsgList, cepFdn, tpid,
                            null);
                }
            } else {
                TapiConnectivityConnectionEndPointRef nodeEdgePointRef = populateTapiConnectionEndPointRef(cepFdn,
                        aInNotification.getCometMsg(), tpid, nodeEdgePoint);

                if (nodeEdgePointRef != null) {
                    lTapiConnectivityConnectionEndPointRef.add(nodeEdgePointRef);
                    populateConnectionEndPoint(nodeEdgePointRef, aInNotification, lNotificationMsgList, cepFdn, tpid,
                            null);
                }
            }
        }
    }

    /**
     * Unlike the layer-rate lookup, the parent NEP here is found by FDN. A CEP record is stored,
     * and a reference is returned only when the insert reports exactly one row.
     */
    public TapiConnectivityConnectionEndPointRef populateTapiConnectionEndPointRef(String lConnectionEndpoint,
            HashMap comMsg, String tpid, String nodeEdgePoint) {

        // fetch NodeEdgePoint fdn
        TapiNodeEdgePointUuidFdnMapper lTapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                .fetchSingleRecord("fdn", populateFdnForENE(nodeEdgePoint),
                        ElementTypeEnum.NODE_EDGE_POINT);
        if (lTapiNodeEdgePointUuidFdnMapper != null) {
            TapiConnectionEndpointUuidFdnMapper connectionEndpointUuidFdnMapper = new TapiConnectionEndpointUuidFdnMapper();
            connectionEndpointUuidFdnMapper.setFdn(lConnectionEndpoint);
            connectionEndpointUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());
            connectionEndpointUuidFdnMapper.setIdentifier(tpid);
            connectionEndpointUuidFdnMapper.setLayerRate(lConnectionEndpoint.split(":")[1]);
            connectionEndpointUuidFdnMapper.setParentuuid(lTapiNodeEdgePointUuidFdnMapper.getUuid());
            connectionEndpointUuidFdnMapper.setUuid(java.util.UUID.randomUUID().toString());
            connectionEndpointUuidFdnMapper.setUuidIdentifier(tpid);

            if (tapiUuidFdnMapperDaoImpl.insertUpdateToCEPUuidFdnMapper(connectionEndpointUuidFdnMapper) == 1) {
                TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = new TapiConnectivityConnectionEndPointRef();
                tapiConnectivityConnectionEndPointRef
                        .setConnectionEndPointUuid(connectionEndpointUuidFdnMapper.getUuid());
                tapiConnectivityConnectionEndPointRef.setNodeUuid(lTapiNodeEdgePointUuidFdnMapper.getParentuuid());
                tapiConnectivityConnectionEndPointRef
                        .setNodeEdgePointUuid(connectionEndpointUuidFdnMapper.getParentuuid());
                tapiConnectivityConnectionEndPointRef.setTopologyUuid(getAttrValue("topology-uuid", comMsg));
                return tapiConnectivityConnectionEndPointRef;
            }
        }
        return null;
    }

    /**
     * Looks at the last ':'-separated field; if it has three or more '-'-separated parts, the text
     * after the final '-' is dropped. For example, "a:b:1-2-3" gives "a:b:1-2", while "a:b:1-2" is
     * returned unchanged. Blank input gives null.
     */
    private String populateFdnForENE(String nodeEdgePoint) {
        if (StringUtils.hasText(nodeEdgePoint)) {
            String lastItem = Stream.of(nodeEdgePoint.split(":")).reduce((first, last) -> last).get();
            String[] lListnodeEdgePoint = lastItem.split("-");
            if (lListnodeEdgePoint != null && lListnodeEdgePoint.length > 2) {
                return nodeEdgePoint.substring(0, nodeEdgePoint.lastIndexOf("-"));
            }

            return nodeEdgePoint;
        }
        return null;
    }

  /**
   * Maps a CEP layer rate to the rate used for the NEP lookup, with case-insensitive prefix tests.
   * With a '|', the part after it is used: OTSIGTU gives "OTSiMCA", ODUC gives "ODUC", and
   * otherwise that part is returned as is. Without one, OTSIGTU gives "OTSiMCA", OTU or OTSI gives
   * "OTSiMC", and MC gives "OCH"; any other rate is returned unchanged.
   */
  public String getNepLayerRate(String layerrate) {
    logger.info("getNepLayerRate :: layerrate : {} ", layerrate);
    String upperCaseLayerrate = layerrate.toUpperCase(Locale.ENGLISH);

    if (upperCaseLayerrate.contains("|")) {
      // Only the second '|' field is kept, for example "X|ODUC2" yields "ODUC".
      String layerRate = layerrate.split("\\|")[1];
      if (layerRate.toUpperCase(Locale.ENGLISH).startsWith("OTSIGTU")) {
        return "OTSiMCA";
      }
      if (layerRate.toUpperCase(Locale.ENGLISH).startsWith("ODUC")) {
        return "ODUC";
      } else {
        if(layerrate.equalsIgnoreCase("ODUFLEXi"))
          layerrate=layerrate.toUpperCase(Locale.ENGLISH);
        
        return layerRate;
      }
    } else if (upperCaseLayerrate.startsWith("OT")) {
      if (upperCaseLayerrate.startsWith("OTSIGTU")) {
        return "OTSiMCA";
      }
      if (upperCaseLayerrate.startsWith("OTU") || upperCaseLayerrate.startsWith("OTSI")) {
        return "OTSiMC";
      }
    } else if (upperCaseLayerrate.startsWith("MC")) {
      return "OCH";
    }
    return layerrate;
  }

    /**
     * Two independent writes. When the stored identifier differs from tpid, the identifiers, the
     * insertedby marker and the parent UUIDs (possibly empty) are saved. When parentUuids is
     * non-empty, it is saved again. For example, the same tpid with "n1" triggers only the second
     * write, and the same tpid with an empty builder writes nothing.
     */
    private void updateConnectionEndPoint(TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper, String tpid, StringBuilder parentUuids) {
        logger.debug("updateConnectionEndPoint :tapiConnectionEndpointUuidFdnMapper {} , tpid {},  parentUuids {}:: ", tapiConnectionEndpointUuidFdnMapper , tpid , parentUuids);
		if (tapiConnectionEndpointUuidFdnMapper != null && !tapiConnectionEndpointUuidFdnMapper.getIdentifier().equals(tpid)) {
            tapiConnectionEndpointUuidFdnMapper.setIdentifier(tpid);
            tapiConnectionEndpointUuidFdnMapper.setUuidIdentifier(tpid);
            tapiConnectionEndpointUuidFdnMapper.setInsertedby(InsertedByEnum.NOTIFICATION.name());
            tapiConnectionEndpointUuidFdnMapper.setParentuuids(parentUuids.toString());
            tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiConnectionEndpointUuidFdnMapper);
        }
        if (!parentUuids.isEmpty()) {
          if (null != tapiConnectionEndpointUuidFdnMapper) {
            tapiConnectionEndpointUuidFdnMapper.setParentuuids(parentUuids.toString());
            tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiConnectionEndpointUuidFdnMapper);
          }
        }

      }
      
    /**
     * Tries several rate spellings until one finds a NEP for the ptpid: the rate as given (with
     * ODU4i or ODUFLEXi uppercased), then ODU2E and ODU2 swapped, then the uppercase rate. For
     * rates containing '|', it next tries the first field plus "|ODU", then "ODUC". Returns null
     * if every lookup misses.
     */
    private TapiNodeEdgePointUuidFdnMapper handleODUCep(String nepLayerRate, String ptpid){
      logger.info("handleODUCep : ptpid : {} and Nep layerRate:{}", ptpid , nepLayerRate );
      if(nepLayerRate.equals("ODU4i") || nepLayerRate.equalsIgnoreCase("ODUFLEXi"))
        nepLayerRate=nepLayerRate.toUpperCase();
      
      TapiNodeEdgePointUuidFdnMapper lTapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
          .fetchRecord(nepLayerRate, ptpid, ElementTypeEnum.NODE_EDGE_POINT);
      if (lTapiNodeEdgePointUuidFdnMapper == null) {
        if ("ODU2E".equals(nepLayerRate)) {
          lTapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
              .fetchRecord("ODU2", ptpid, ElementTypeEnum.NODE_EDGE_POINT);
        } else if ("ODU2".equals(nepLayerRate)) {
          lTapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
              .fetchRecord("ODU2E", ptpid, ElementTypeEnum.NODE_EDGE_POINT);
        }
        if (lTapiNodeEdgePointUuidFdnMapper == null) {
          lTapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
              .fetchRecord(nepLayerRate.toUpperCase(Locale.ENGLISH), ptpid, ElementTypeEnum.NODE_EDGE_POINT);
        }
        if (lTapiNodeEdgePointUuidFdnMapper == null && nepLayerRate.contains("|")) {

          String rate = nepLayerRate.split("\\|")[0];
          lTapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
              .fetchRecord(rate + "|ODU", ptpid, ElementTypeEnum.NODE_EDGE_POINT);

          // fall back to the ODUC node edge point
          if (lTapiNodeEdgePointUuidFdnMapper == null) {
            lTapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                .fetchRecord("ODUC", ptpid, ElementTypeEnum.NODE_EDGE_POINT);
          }
        }
      }
      return lTapiNodeEdgePointUuidFdnMapper;
  }

    /**
     * Like the normal branch of populateConnectionEndPointForConnection, but without port names or
     * an LCC map, so no parent UUIDs are collected. References are kept only in a local list; only
     * the child notifications reach the caller. Exceptions are logged and swallowed.
     */
    public void populateConnectionEndPointForRearrangeConnection(NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        try {
            List<TapiConnectivityConnectionEndPointRef> lTapiConnectivityConnectionEndPointRef = new ArrayList<>();
            Map<String, Object> mapParams = new HashMap<>();

            mapParams.put("connid", aInNotification.getNotification().getTargetObjectIdentifier());
            List<TapiConnectionEndPointDetails> tapiConnectionEndPointDetails = namedParameterJdbcTemplate.query(
                    ConnectionRetrievalQueries.getNcConnectionForNotification(), mapParams,
                    new TapiConnectionEndPointDetailsMapper());
            String topologyUuid = getAttrValue("topology-uuid",
                    aInNotification.getCometMsg());
            // Filled before the loop so that newly created references carry a topology UUID.
            if (!StringUtils.hasText(topologyUuid)) {
              aInNotification.getCometMsg().put("topology-uuid",
                      dbTaskManager.fetchRootTopologyUUID());
            }
            for (TapiConnectionEndPointDetails tapiConnectionEndPointDetail : tapiConnectionEndPointDetails) {

                String lConnectionEndpoint1 = tapiConnectionEndPointDetail.getConnectionEndPoint1();
                String lConnectionEndpoint2 = tapiConnectionEndPointDetail.getConnectionEndPoint2();
                String lConnectionEndpoint3 = tapiConnectionEndPointDetail.getConnectionEndPoint3();
                String lConnectionEndpoint4 = tapiConnectionEndPointDetail.getConnectionEndPoint4();

                if (StringUtils.hasText(lConnectionEndpoint1)) {
                    populateCEPForConnection(lConnectionEndpoint1, lTapiConnectivityConnectionEndPointRef,
                            aInNotification, lNotificationMsgList, tapiConnectionEndPointDetail.getSrctp1_tpid(),
                            tapiConnectionEndPointDetail.getSrctp1_ptpid(), null, null, new HashMap<String, String>());
                }

                if (StringUtils.hasText(lConnectionEndpoint2)) {
                    populateCEPForConnection(lConnectionEndpoint2, lTapiConnectivityConnectionEndPointRef,
                            aInNotification, lNotificationMsgList, tapiConnectionEndPointDetail.getSinktp1_tpid(),
                            tapiConnectionEndPointDetail.getSinktp1_ptpid(), null, null, new HashMap<String, String>());
                }

                // As in the normal path, the third and fourth FDNs are processed only when all
                // four are present and each differs from the other three.
                if (StringUtils.hasText(lConnectionEndpoint3) && StringUtils.hasText(lConnectionEndpoint1)
                        && !lConnectionEndpoint3.equals(lConnectionEndpoint1)
                        && StringUtils.hasText(lConnectionEndpoint2)
                        && !lConnectionEndpoint3.equals(lConnectionEndpoint2)
                        && StringUtils.hasText(lConnectionEndpoint4)
                        && !lConnectionEndpoint3.equals(lConnectionEndpoint4)) {
                    populateCEPForConnection(lConnectionEndpoint3, lTapiConnectivityConnectionEndPointRef,
                            aInNotification, lNotificationMsgList, tapiConnectionEndPointDetail.getSrctp2_tpid(),
                            tapiConnectionEndPointDetail.getSrctp2_ptpid(), null, null, new HashMap<String, String>());
                }

                if (StringUtils.hasText(lConnectionEndpoint4) && StringUtils.hasText(lConnectionEndpoint1)
                        && !lConnectionEndpoint4.equals(lConnectionEndpoint1)
                        && StringUtils.hasText(lConnectionEndpoint2)
                        && !lConnectionEndpoint4.equals(lConnectionEndpoint2)
                        && StringUtils.hasText(lConnectionEndpoint3)
                        && !lConnectionEndpoint4.equals(lConnectionEndpoint3)) {
                    populateCEPForConnection(lConnectionEndpoint4, lTapiConnectivityConnectionEndPointRef,
                            aInNotification, lNotificationMsgList, tapiConnectionEndPointDetail.getSinktp2_tpid(),
                            tapiConnectionEndPointDetail.getSinktp2_ptpid(), null, null, new HashMap<String, String>());
                }

            }
        } catch (Exception ex) {
            if (logger.isWarnEnabled()) {
                logger.warn("Exception while retriving data from NFMT" + ex);
            }
        }
    }
    
}
