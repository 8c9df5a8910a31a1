/*
 * Resolves TAPI connectivity-service endpoints and constraints into the fields a connection
 * request needs, and fills a shared CreateConnectionInfo as it goes. Endpoint rates come from the
 * injected signal-type maps and from database lookups through nfmtReterivalDao. Port availability
 * and port details come from ConnectionService calls made with omsRestTemplate.
 * getInputTpNameForConnectionCreation is the main per-endpoint path: it builds an NfmtPortInfo,
 * sets node-kind and lopc flags on the request, checks timeslots and port details, and may switch
 * the request to the service template. Later steps such as locateNfmtTemplate and
 * updateAsonDetails read flags and counts that earlier steps set, so the request object must pass
 * through them in order. Two static fields cache database parameter names across calls.
 */
package com.nokia.wsrc.tapi.v2.connectivity.utils;

import com.belvevan.oms1350.wdm.rest.model.ConnectionObject;
import com.belvevan.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnRoutingConstraints;
import com.belvevan.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nfmt.api.CardStaticCapability;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.intfc.CardCapabilityProvider;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.capability.model.CardContextBuilder;
import com.nokia.nfmt.model.CardDescription;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.services.v2.ConnectionService;
import com.nokia.wsrc.tapi.v2.common.constants.NrctConstants;
import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidFdnException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NfmtErrorHandlerException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonCardUtils;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.NfmtReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.NfmtNeNode;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.NfmtPortInfo;
import com.nokia.wsrc.tapi.v2.connectivity.service.impl.ConnectivityProvServiceImpl;
import com.nokia.wsrc.tapi.v2.enums.TapiFaultConditionDetermination;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCommonPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCtpPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.PhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.topology.dao.TopologyNodeReterivalDao;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * An utility class to provide all the common utilities required by the Service
 * Models.
 */

@Service("nfmtServiceUtility")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NfmtServiceUtility {

	private static final Logger logger = LoggerFactory.getLogger(NfmtServiceUtility.class);

	/**
	 * DAO behind most database lookups here: port names, tpids, connected ports, card names, NE
	 * details, templates and 3R constraint data.
	 */
	@Autowired
	private NfmtReterivalDao nfmtReterivalDao;
	@Lazy
	@Autowired
	TopologyNodeReterivalDao topologynodereterivaldaoimpl;
	@Autowired
	TapiCommonCardUtils tapiCommonCardUtils;
	@Autowired
	TapiConnectionUtil tapiConnectionUtil;
	@Autowired
	TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	@Autowired
	ConnectivityReterivalDao connectivityReterivalDao;
	/**
	 * Static card description source used by checkCascade; when the capability provider below also
	 * defines the card, the provider's card class is used instead.
	 */
	@Autowired
	CardStaticCapability cardStaticCapability;
	/**
	 * Consulted in checkCascade with a CardContext built from NE model, NE version and card name;
	 * a defined card yields the client-capability description.
	 */
	@Autowired
	@Qualifier("localNfmtCardStaticCapabilityProvider")
	private CardCapabilityProvider cardCapabilityProvider;
	/**
	 * Passed as the REST session to the ConnectionService calls, such as checkTimeSlot and
	 * getPortDetailsByPtpId.
	 */
	@Autowired
	StatefulRestTemplate omsRestTemplate;
	/**
	 * Supplies node details, whose "Model" entry tags Wavelite, PSD and ONE nodes, and the tpid
	 * lookup by PTP name used as a fallback in arePortConnectedToSameFilter.
	 */
	@Autowired
	private I_CommonRetrievalDao commonRetrivalDaoImpl;

	@Autowired
	private ConnectionService connService;

	/**
	 * Maps a DSR layer protocol qualifier to a port rate; read by getPortRate, validateLPQ and
	 * getPortContainerRate, which checks it before the ODU map.
	 */
	@Resource
	@Qualifier("signalTypeDsrProperties")
	private Map<String, String> signalTypeDsrMap;

	/**
	 * Maps ODU qualifiers and SIGNAL_TYPE values to rates or containers; a mapped value containing
	 * "_" requires the request value to contain "_" too.
	 */
	@Resource
	@Qualifier("signalTypeOduProperties")
	private Map<String, String> signalTypeOduMap;

	/**
	 * Maps photonic qualifiers, and DIGITAL_OTN qualifiers containing OTSiMCA, to photonic rates
	 * in phyRate and validateLPQ.
	 */
	@Resource
	@Qualifier("signalTypePhotonicMediaProperties")
	private Map<String, String> signalTypePhontonicMap;

	@Resource
	@Qualifier("signalTypeOcsDeployTypeProperties")
	private Map<String, String> signalRateOcsMap;

	/**
	 * Holds card-name lists under keys such as ALIEN_WAVE_LENGTH_CARDS and
	 * SINGLE_STEP_NOT_SUPPORTED_CARDS. Membership is tested with String.contains on the stored
	 * value, so any card name that appears as a substring of the list counts as listed.
	 */
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardTypeInfo;


	/**
	 * Static cache of the PortManagementMode parameter name, filled on first use in phyRate. While
	 * it is empty, each call repeats the lookup. Because it is static, every instance and thread
	 * shares it.
	 */
	private static String paraNamePortMode = "";
	/**
	 * Same caching for the portRole parameter name, filled in getServiceLayerFromEndpoint.
	 */
	private static String paraNamePortRole = "";

	/**
	 * This method will retrieve the Connection template details, after receiving
	 * the rate, Protection , rearrangment and ASON parameters
	 *
	 * @param rate
	 * @param protectedConnection
	 * @param protectionType
	 * @param asonRestored
	 * @param layerProtocol
	 * @return template details
	 *
	 */
	public Map<String, String> locateNfmtTemplate(String rate, boolean protectedConnection, String protectionType,
			boolean asonRestored, TapiCommonLayerProtocolName layerProtocol, CreateConnectionInfo connCrInfo,
			String dsrRate) {
		// Rate family used as the template lookup key; every branch below sets it, and "FC" is the
		// fallback.
		String queryRate = "";
		// DSR lookups ignore the protection type by default; only the STM and OC branches with
		// more than two endpoints put it back.
		String queryProtection = layerProtocol.equals(TapiCommonLayerProtocolName.DSR) ? "" : protectionType;

		// Order matters: ODU, OTU and OTSIGTunnel all map to "ODU", and the "OCH" test comes after
		// "OC-", so "OC-48" never reaches it. For example, "ODU2" queries "ODU".
		if (rate.startsWith("ODU") || rate.startsWith("OTU") || rate.startsWith("OTSIGTunnel")) {
			queryRate = "ODU";
		} else if (rate.startsWith("FlexClientRate") && dsrRate != null) {
			queryRate = dsrRate + "GbE";
		} else if (rate.startsWith("FlexClientRate")) {
			queryRate = "10GbE";
		} else if (rate.contains("GbE")) {
			String lRate = rate;
			// These two rates share the "1GbE" template key, so "800GbE" queries "1GbE" while
			// "100GbE" queries itself.
			if (rate.equals("1GbEConv") || rate.equals("800GbE")) {
				lRate = "1GbE";
			}

			queryRate = lRate;
		} else if (rate.startsWith("STM-")) {
			queryRate = "STM";
			// getEndpointNum is set by populateModifyPortDetails; with three or four endpoints the
			// protection type is restored, so a protected template is sought.
			if(connCrInfo.getEndpointNum() > 2) {
				queryProtection = protectionType;
			}
		} else if (rate.startsWith("OC-")) {
			queryRate = "OC";
			if(connCrInfo.getEndpointNum() > 2) {
			 queryProtection = protectionType;
			}
		} else if (rate.startsWith("OCH")) {
			// Alien wave lookups add "-UnKeyed" for an UNKEYED service, turn ASON restoration off,
			// drop protection for protected connections and force the service template.
			// asonRestored is a parameter copy, so the caller's value is unchanged.
			queryRate = "AlienWave";
			if (connCrInfo.getKeyedService().equalsIgnoreCase("UNKEYED"))
				queryRate += "-UnKeyed";
			asonRestored = false;
			queryProtection = (protectedConnection == true) ? "" : queryProtection;
			connCrInfo.setUseServiceTemplate(true);
		} else {
			// Any rate not matched above is looked up as "FC" with ASON restoration off.
			queryRate = "FC";
			asonRestored = false;
		}

		logger.debug(
				"locateNfmtTemplate, rate={}, queryRate={}, queryProtection={}, protectedConnection={}, asonRestored={}, ServiceTemplate={}, useServiceTemplate={}",
				rate, queryRate, queryProtection, protectedConnection, asonRestored,
				layerProtocol.equals(TapiCommonLayerProtocolName.DSR), connCrInfo.getUseServiceTemplate());

		// useServiceTemplate, set just above or by earlier endpoint processing, selects the
		// template kind in the DAO query.
		Map<String, String> templateDetails = nfmtReterivalDao.getNfmtTemplate(queryRate, protectedConnection,
				queryProtection, asonRestored, layerProtocol, connCrInfo.getUseServiceTemplate());

		logger.debug("locateNfmtTemplate, templateDetails = {}", templateDetails);
		return templateDetails;
	}

	/**
	 * Maps the request's protection flags to a protection-type string, and the first match wins.
	 * For DSR the order is SNC-NC, Y, OPSB, then ESNCP; otherwise it is OCHP, SNCI, then SNCN. An
	 * unprotected request, or one with no match, gives "".
	 */
	public String getDetailProtectionType(CreateConnectionInfo connCrInfo, boolean protectionType,
			String switchCriteria, boolean isDSR) {

		if (protectionType == true) {
			if (isDSR) {
				if (connCrInfo.getHasSncNc().equals("Yes") || connCrInfo.getProtectionDetail().equals("SNCNC"))
					return "SNC-NC";

				if (connCrInfo.getHasYCable().equals("Yes") || connCrInfo.getProtectionDetail().equals("YCABLE"))
					return "Y";

				if (connCrInfo.getHasOpsb().equals("Yes") || connCrInfo.getProtectionDetail().equals("OPSB"))
					return "OPSB";

				if (connCrInfo.getHasESncp().equals("Yes") || connCrInfo.getProtectionDetail().equals("SNCP"))
					return "ESNCP";
			} else {
				// For non-DSR, a switch criteria of FAULT_CONDITION_DETERMINATION_INHERENT gives
				// SNCI and NON_INTRUSIVE gives SNCN; a protectionDetail of SNCI or SNCN chooses
				// the same without any criteria.
				if (connCrInfo.getHasOpsa().equals("Yes") || connCrInfo.getProtectionDetail().equals("OCHP"))
					return "OCHP";
				else if ((switchCriteria != null) && (switchCriteria
						.equals(TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_INHERENT.toString()))
						|| connCrInfo.getProtectionDetail().equals("SNCI"))
					return "SNCI";
				else if ((switchCriteria != null) && (switchCriteria.equals(
						TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE.toString()))
						|| connCrInfo.getProtectionDetail().equals("SNCN"))
					return "SNCN";
			}
		}
		return "";
	}

	/**
	 * Returns a map with keys "ExtNode" and "NprNeId"; callers compare "ExtNode" with "Yes". A
	 * tpid of 0 means no connected port and gives ExtNode "No" without a DAO call; any other value
	 * is answered by the DAO.
	 */
	public Map<String, String> isConnectedToUnmanagedNe(Integer tpid) {
		Map<String, String> lResult = new HashMap<String, String>();
		if (tpid != 0)
			return nfmtReterivalDao.getNprneidFromTpid(tpid);
		else {
			lResult.put("ExtNode", "No");
			lResult.put("NprNeId", "");
		}
		return lResult;
	}

    /**
     * Resolves one endpoint into an NfmtPortInfo and records on connCrInfo what the endpoint
     * implies: timeslots, bandwidth, alien wavelength, node kind, lopc and service-template use.
     * With isCreate false it stops after setLopc. Otherwise it checks timeslot availability,
     * fetches port details and applies card-based template and cascade rules. Validation failures
     * throw RequestValidationException.
     */
    public NfmtPortInfo getInputTpNameForConnectionCreation(CreateConnectionInfo connCrInfo,
            TapiConnectivityConnectivityServiceEndPoint tapiCsep, String aneId, String portRate, String aInFdn,
            String ptpId, TapiCommonLayerProtocolName layerProtocol, boolean isCreate, String autoServerCreation,
            String logicalLink, String layerProtocolQualifier) {

        String tapiCsepValue = tapiCsep.toString();
        logger.info(
                "getInputTpNameForConnectionCreation CSEP:{}, tpid:{}, connCrInfo:{}, aneId:{}, portRate:{} , aInFdn:{}, layerProtocol:{}, isCreate:{}, autoServerCreation:{}, logicalLink:{}, layerProtocolQualifier:{} ",
                tapiCsepValue, ptpId, connCrInfo, aneId, portRate, aInFdn, layerProtocol, isCreate, autoServerCreation,
                logicalLink, layerProtocolQualifier);

        // Tributary port number passed later to getPortDetailsByPtpId; a value in the ODU layer
        // constraint below overrides the name pair.
        String lChannel = "";
        NfmtPortInfo lNfmtPortInfo = new NfmtPortInfo();
        if (tapiCsep.getName() != null) {
            for (TapiCommonNameAndValue name : tapiCsep.getName()) {
                // A TRIBUTARY_SLOT_LIST is accepted only for ODU port rates and is stored sorted,
                // so "5,1,3" becomes "1,3,5".
                if (name.getValueName().equals("TRIBUTARY_PORT_NUMBER")) {
					lChannel = name.getValue();
                } else if (name.getValueName().equals("TRIBUTARY_SLOT_LIST")) {
					String timeSlot = name.getValue();
					if (timeSlot != null && !timeSlot.isEmpty()) {
						if (portRate.startsWith("ODU")) {
							lNfmtPortInfo.setTimslot(sortTimeslot(timeSlot));
							// Explicit timeslots force the service template.
							connCrInfo.setUseServiceTemplate(true);
						} else {
							logger.debug("endpoint name pair TRIBUTARY_SLOT_LIST:{} apply to ODU rate endpoint only",
									timeSlot);
							throw new RequestValidationException(
									"Connectivity service endpoint name pair TRIBUTARY_SLOT_LIST:"
											+ "apply to DIGITAL_OTN rate endpoint only " + timeSlot);
						}
					}
				}
            }
        }

        if (tapiCsep != null && tapiCsep.getLayerProtocolConstraint() != null) {
            for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : tapiCsep
                    .getLayerProtocolConstraint()) {
                // ODU specs in the layer protocol constraints are read after the name pairs, so
                // their tributary slots and port number replace any taken from names.
                TapiDigitalOtnOduConnectivityServiceEndPointSpec oduCsepPac = lpc.getOduConnectivityServiceEndPointSpec();
                if (oduCsepPac != null) {
					TapiDigitalOtnOduCsepCtpPac csepCtpPac = oduCsepPac.getOduCsepCtpPac();
					TapiDigitalOtnOduCsepCommonPac csepCommonPac = oduCsepPac.getOduCsepCommonPac();
					oduCsepPac.getOduCnCsepTtpPac();
					if (csepCtpPac != null) {
						List<Integer> timeSlots = csepCtpPac.getTributarySlotList();
						if(timeSlots != null) {
							lNfmtPortInfo.setTimslot(sortConvertTimeslot(timeSlots));
							connCrInfo.setUseServiceTemplate(true);
						}
						Integer portNumber = csepCtpPac.getTributaryPortNumber();
						if(portNumber != null) {
							lChannel = portNumber.toString();
						}
					}

					if (csepCommonPac != null) {
						// An oduRate becomes the request bandwidth in Gbps through
						// convertBandwidth, so 10312500 gives "10.31". A FlexClient port rate
						// without an oduRate is rejected.
						Integer oduRate = csepCommonPac.getOduRate();
						if (oduRate != null) {
							connCrInfo.setBandwidth(convertBandwidth(oduRate));
						} else {
							if (portRate.contains("FlexClient")) {
								throw new RequestValidationException(
										"Connectivity service FlexClientRate, the oduRate must be specified");
							}
						}

					}
				}
            }
        }

        // Fills the NE node, ptpId, port name and connection id, and may swap them to the far port
        // when the endpoint connects to an external NE.
        buildNfmtTpDetailsFromPtpId(aneId, portRate, ptpId, connCrInfo, lNfmtPortInfo, layerProtocol);
		// The card name comes from the requested ptpId, not from any swapped ENE port.
		String cardName = nfmtReterivalDao.getCardNameFromPtpid(Integer.valueOf(ptpId));
		// A match marks the whole request as an alien wavelength service, which later changes the
		// object type and the choice of port name.
		if (cardTypeInfo.get("ALIEN_WAVE_LENGTH_CARDS").contains(cardName)) {
			logger.debug("Alien wavelength card being used : {}", cardName);
			connCrInfo.setAlienWavelengthService(true);
		}
        lNfmtPortInfo.setCardName(cardName);

		/* Identify Wavelite, PSD and ONE nodes */
		Map<String, String> nodeDetails = commonRetrivalDaoImpl.getNodeDetails(Integer.parseInt(ptpId));
		// The node model decides which node-kind field receives this ptpId; setLopc reads these
		// fields, so this step must run before it.
		String nodeModel = nodeDetails.get("Model");

		if (nodeModel.contains("Wavelite")) {
			connCrInfo.setWaveliteNode(ptpId);
		} else if (nodeModel.contains("1830PSD")) {
			connCrInfo.setPSDNode(ptpId);
		} else if (nodeModel.contains("1830ONE")) {
			connCrInfo.setONENode(ptpId);
		}

		boolean ocsInvolved = checkOCS(cardName);


        setLopc(connCrInfo, cardName, ocsInvolved, layerProtocol, isCreate, layerProtocolQualifier);

        // Non-create callers need only the resolved port and lopc, without availability checks.
        if (isCreate == false) {
            return lNfmtPortInfo;
        }

        // Check the timeslot availability
        String portName = "";
        String objectType = "Optical";

		// Object type sent to the timeslot and port checks: Optical for DSR or alien wave, Trail
		// when lopc is not "true", and Logicallink otherwise.
		if ((layerProtocol == TapiCommonLayerProtocolName.DSR) || (connCrInfo.isAlienWavelengthService())) {
			objectType = "Optical";
		} else if (!connCrInfo.getLopc().equalsIgnoreCase("true")) {
			objectType = "Trail";
		} else {
			objectType = "Logicallink";
		}

        // A non-null result names slots already in use and stops the request.
        String unavailableTs = connService.checkTimeSlot(omsRestTemplate, portRate,
                lNfmtPortInfo.getNeNode().getOtnNeId(), lNfmtPortInfo.getNeNode().getNodeName(),
                lNfmtPortInfo.getPortName(), objectType, lNfmtPortInfo.getIsENE(), connCrInfo,
                lNfmtPortInfo.getTimslot());
        if (unavailableTs != null) {
            throw new RequestValidationException("The requested timeslot is not available " + unavailableTs);
        }

        String cardType = tapiCommonCardUtils.getCardType(cardName);
		// For an ENE endpoint on an OT card in a DSR request, a non-ODU service rate replaces the
		// port rate for the port-detail lookup.
		if ((("OT").equals(cardType)) && lNfmtPortInfo.getIsENE()
				&& (layerProtocol == TapiCommonLayerProtocolName.DSR)
				&& (!(connCrInfo.getServiceRate().contains("ODU")))) {
			portRate = connCrInfo.getServiceRate();
		}

        // Get all the port details and validate
        OtnConnectionPortTP portDetail = connService.getPortDetailsByPtpId(omsRestTemplate,
                (layerProtocol == TapiCommonLayerProtocolName.DSR)
                        || (connCrInfo.isAlienWavelengthService()),
                portRate, lNfmtPortInfo.getNeNode().getNprNodeId(), lNfmtPortInfo.getPtpId(),
				lNfmtPortInfo.getNeNode().getOtnNeId(), lNfmtPortInfo.getPortName(), objectType,
				lNfmtPortInfo.getIsENE(), lChannel, connCrInfo, lNfmtPortInfo.getNeNode().getNodeName(),
                autoServerCreation, logicalLink);
        // When no port detail is found and ConnectivityProvServiceImpl.ZRServiceName holds a
        // value, a port detail is built locally from known fields instead of failing.
        if (Objects.isNull(portDetail) && Objects.nonNull(ConnectivityProvServiceImpl.ZRServiceName.get())) {
            portDetail = buildPortDetailsForZRUseCase(portRate, lNfmtPortInfo.getNeNode().getNprNodeId(),
                    lNfmtPortInfo.getPtpId(), lNfmtPortInfo.getPortName(), lNfmtPortInfo.getNeNode().getNodeName());

        }

        if (portDetail != null) {
            lNfmtPortInfo.setNeName(portDetail.getNeName());
			// Alien wave services take the PTP name and others the port name; the chosen name
			// replaces the one set by buildNfmtTpDetailsFromPtpId.
			if (connCrInfo.isAlienWavelengthService()) {
				portName = portDetail.getPtpName();
			} else {
				portName = portDetail.getPortName();
			}
            lNfmtPortInfo.setPortName(portName);
            lNfmtPortInfo.setPortDetail(portDetail);
        } else {
            // Only ENE endpoints get a second attempt, made with the service rate; any other
            // endpoint fails here.
            if (lNfmtPortInfo.getIsENE() == false) {
                throw new RequestValidationException("The endpoint requested is not available "
                        + lNfmtPortInfo.getNeNode().getNodeName() + "/" + lNfmtPortInfo.getPortName());
            }

            // using service rate
            portRate = connCrInfo.getServiceRate();

            portDetail = connService.getPortDetailsByPtpId(omsRestTemplate,
                    (layerProtocol == TapiCommonLayerProtocolName.DSR)
                            || (connCrInfo.isAlienWavelengthService()),
                    portRate, lNfmtPortInfo.getNeNode().getNprNodeId(), lNfmtPortInfo.getPtpId(),
					lNfmtPortInfo.getNeNode().getOtnNeId(), lNfmtPortInfo.getPortName(),
					objectType, lNfmtPortInfo.getIsENE(), lChannel, connCrInfo,
                    lNfmtPortInfo.getNeNode().getNodeName(), autoServerCreation, logicalLink);
            if (portDetail == null) {
                throw new RequestValidationException("The endpoint requested is not available "
                        + lNfmtPortInfo.getNeNode().getNodeName() + "/" + lNfmtPortInfo.getPortName());
            }
            lNfmtPortInfo.setNeName(portDetail.getNeName());
			if (connCrInfo.isAlienWavelengthService()) {
				portName = portDetail.getPtpName();
			} else {
				portName = portDetail.getPortName();
			}
            lNfmtPortInfo.setPortName(portName);
            lNfmtPortInfo.setPortDetail(portDetail);
        }

		// Cards in the single-step-not-supported list, or ADD4 cards, force the service template;
		// cardName must have text for either test to apply.
		if ((StringUtils.hasText(cardName)) && ((cardTypeInfo.get("SINGLE_STEP_NOT_SUPPORTED_CARDS") != null)
				&& (cardTypeInfo.get("SINGLE_STEP_NOT_SUPPORTED_CARDS").contains(cardName))
				|| tapiCommonCardUtils.isAdd4Card(cardName))) {
			connCrInfo.setUseServiceTemplate(true);

		}

        // Generic check for rate and card type
		if (("OCS").equals(cardType)) {
			if (portName.startsWith("MDL")) {
				logger.error("OCS SIP Endpoint {} is not configured", aInFdn);
				throw new RequestValidationException(
						"Connectivity service OCS SIP Endpoint is not configured, " + aInFdn);
			}
		} else if (((("OT").equals(cardType)) || ("PROTECTED").equals(cardType))
				&& (layerProtocol == TapiCommonLayerProtocolName.DSR)
				&& (!connCrInfo.getUseServiceTemplate())) {
			// For an OT card on a DSR request not yet on the service template, a cascade found by
			// checkCascade switches the request to it; PROTECTED cards pass this branch without a
			// change.
			if (("OT").equals(cardType)) {
				if (checkCascade(ptpId, cardName, lNfmtPortInfo.getNeNode().getOtnNeId()))
					connCrInfo.setUseServiceTemplate(true);
			}
		}

        return lNfmtPortInfo;
    }

	/**
	 * Returns the value of the endpoint's FEC_TYPE name pair, or null when there is none; with
	 * repeated pairs the last one wins. connCrInfo and layerProtocol are not read.
	 */
	public String getEndPointFecConnectionCreation(CreateConnectionInfo connCrInfo,
			TapiConnectivityConnectivityServiceEndPoint tapiCsep, TapiCommonLayerProtocolName layerProtocol) {
		String endFecType = null;
		if (tapiCsep.getName() != null) {
			for (TapiCommonNameAndValue name : tapiCsep.getName()) {
				if ("FEC_TYPE".equals(name.getValueName())) {
					endFecType = name.getValue();
				}
			}
		}

		return endFecType;
	}

    /**
     * Builds a port detail from values the caller already holds, with port group mode "N/A" and an
     * empty ODUk port; the port id is set only when ptpId has text.
     */
    private OtnConnectionPortTP buildPortDetailsForZRUseCase(String portRate, int nprNodeId, String ptpId,
            String portName, String nodeName) {
        OtnConnectionPortTP portDetail = new OtnConnectionPortTP();
        portDetail.setLabel(portName);
        portDetail.setNeId(nprNodeId);
        portDetail.setNeName(nodeName);
        portDetail.setPortName(portName);
        portDetail.setRate(portRate);
        portDetail.setPortGrpMode("N/A");
        if (StringUtils.hasText(ptpId)) {
            portDetail.setportId(Long.parseLong(ptpId));
        }
        portDetail.setCardName("QSFP-DD"); // placeholder card name
        portDetail.setOdukPort("");
        return portDetail;
    }

	/**
	 * Reports whether a line port of this card is connected to an OT or OCS card. Card data comes
	 * from the static description and, when the provider defines the card for the NE model and
	 * version, from the client-capability description. Switch-transponder cards check line ports
	 * L1 to Ln; MultiTransponder cards check the line port paired with the client port.
	 */
	private boolean checkCascade(String ptpId, String cardName, int otnNeId) {

		CardDescription cardDescription = cardStaticCapability.getCardDescription(cardName);
		com.nokia.nfmt.capability.model.CardDescription cardDescriptionCcs = null;
		CardClass cardClass = null;
		boolean isClientCapApi = false;
		String neModel = "", neVersion = "", behavesLikeCard = "";
		// Failures on the provider route are logged and ignored, which leaves the static
		// description to decide.
		try {
			Map<String, String> lResult = nfmtReterivalDao.getNeModelVersionFromPtpid(Integer.parseInt(ptpId));
			if (lResult.size() > 0) {
				neModel = lResult.get("MODEL");
				neVersion = lResult.get("SOFTWAREVERSION");
			}
			CardContext ctx = new CardContextBuilder().setModel(neModel).setVersion(neVersion).setCard(cardName)
					.createCardContext();
			if (ctx != null && cardCapabilityProvider.isCardCapabilityDefined(ctx)) {
				com.nokia.nfmt.capability.intfc.CardStaticCapability capablityCCs = cardCapabilityProvider
						.getCardStaticCapability(ctx);
				if (capablityCCs instanceof com.nokia.nfmt.capability.intfc.CardStaticCapability) {
					isClientCapApi = true;
					cardDescriptionCcs = capablityCCs.getCardDescription();
				}
			}
		} catch (Exception e) {
			logger.error("Exception occur to get client-capability api object : {}", e);
		}

		logger.debug("Does Card applicable for  Client-Capability api: {} ", isClientCapApi);

		// With neither description available, no cascade is reported.
		if (cardDescription == null && cardDescriptionCcs == null) {
			logger.error("Invalid card name or unsupported card for card:{}", cardName);
			return false;
		}

		String portName = nfmtReterivalDao.getPortNameFromTpid(Integer.valueOf(ptpId));
		// The provider's card class is preferred; behavesLikeCard stays "" on that route, so the
		// MultiTransponder branch below matches only through the static description.
		if (isClientCapApi && cardDescriptionCcs != null) {
			cardClass = cardDescriptionCcs.getCardClass();
		} else if (cardDescription != null) {
			cardClass = cardDescription.getCardClass();
			behavesLikeCard = cardDescription.getBehavesLikeCard();

			// A static description without a behaves-like card returns false at once.
			if (behavesLikeCard == null) {
				logger.info("cascade check for Wavelite NE from CCS: {} ", cardName);
				return false;
			}
		}
		if (cardClass.name() != null && !cardClass.name().equals("")) {
			if (cardDescription != null && (behavesLikeCard.contains("10GSwitchponde")
					|| behavesLikeCard.contains("SwitchTransponder"))) {

				// Line port names are rebuilt from the first three dash parts of the port name;
				// with two line ports, "X-1-2-C3" leads to checks of "X-1-2-L1" and then
				// "X-1-2-L2".
				String[] portParts = portName.split("-");
				int numLinePorts = cardDescription.getNumLinePorts();

				for (int i = 1; i <= numLinePorts; i++) {
					portName = portParts[0] + "-" + portParts[1] + "-" + portParts[2] + "-L" + i;

					if (isCascade(otnNeId, portName))
						return true;
				}
			} else if (isClientCapApi && (cardClass.name().contains("10GSwitchponde")
					|| cardClass.name().contains("SwitchTransponder"))) {

				String[] portParts = portName.split("-");
				int numLinePorts = 0;
				if (cardDescriptionCcs != null && cardDescriptionCcs.getPortsDescription() != null) {
					// The provider route takes the line-port count from numHighSpeedPorts; without
					// a port description the count is 0 and nothing is checked.
					numLinePorts = cardDescriptionCcs.getPortsDescription().numHighSpeedPorts;
				}

				for (int i = 1; i <= numLinePorts; i++) {
					portName = portParts[0] + "-" + portParts[1] + "-" + portParts[2] + "-L" + i;

					if (isCascade(otnNeId, portName))
						return true;
				}
			} else {
				if (behavesLikeCard.contains("MultiTransponder")) {
					// A MultiTransponder client port maps to its line port by swapping "-C" for
					// "-L", so "X-1-2-C1" becomes "X-1-2-L1".
					portName = portName.replace("-C", "-L");
					if (isCascade(otnNeId, portName))
						return true;
				}
			}
		} else {
			logger.info("cascade check for Wavelite NE from client-capability: {} ", cardName);
			return false;
		}

		return false;
	}

	/**
	 * Looks up the line port's tpid, follows its connection to the far port, and reports a cascade
	 * when the far card is of type OT or OCS; an empty far card name gives false.
	 */
	private boolean isCascade(int otnNeId, String portName) {
		int linePortId = nfmtReterivalDao.getPortTpidFromPortNameNeId(otnNeId, portName);

		String cardName = nfmtReterivalDao
				.getCardNameFromPtpid(nfmtReterivalDao.getConnectedPortId(linePortId));

		if (!cardName.isEmpty()) {

			String cardType = tapiCommonCardUtils.getCardType(cardName);

			if (("OT").equals(cardType) || ("OCS").equals(cardType)) {
				logger.info("Cascaded link detected on port {}", portName);
				return true;
			}
		}
		return false;
	}

	/**
	 * Detects if a co-routed service should be modeled as client-split.
	 * Client split supported only for CHM7 and CHMQ6.
	 * Endpoint cards come from connInfo (fromPortId/toPortId) or from SIP FDN.
	 * Requires at least two endpoint cards, all of them CHM7/CHMQ6.
	 *
	 * @param connInfo CreateConnectionInfo containing fromPortId etc. (may be null)
	 * @param connectivityService TAPI context (may be null; used when connInfo has no port ids)
	 * @return true if all resolved endpoint cards are client-split capable
	 */
	public boolean isClientSplitSupportedForCoRoute(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		java.util.List<String> cardNames = new java.util.ArrayList<>();
		// Port ids from connInfo are tried first; a port that fails to parse or resolve is logged
		// at debug and skipped.
		if (connInfo != null && StringUtils.hasText(connInfo.getFromPortId())) {
			try {
				String cardName = nfmtReterivalDao.getCardNameFromPtpid(Integer.parseInt(connInfo.getFromPortId()));
				if (StringUtils.hasText(cardName)) {
					cardNames.add(cardName);
				}
			} catch (Exception e) {
				logger.debug("Could not resolve card from fromPortId: {}", e.getMessage());
			}
		}
		if (connInfo != null && StringUtils.hasText(connInfo.getToPortId())) {
			try {
				String cardName = nfmtReterivalDao.getCardNameFromPtpid(Integer.parseInt(connInfo.getToPortId()));
				if (StringUtils.hasText(cardName)) {
					cardNames.add(cardName);
				}
			} catch (Exception e) {
				logger.debug("Could not resolve card from toPortId: {}", e.getMessage());
			}
		}
		// SIP FDNs are consulted only when neither port id yielded a card name.
		if (cardNames.isEmpty() && connectivityService != null && connectivityService.getEndPoint() != null) {
			for (TapiConnectivityConnectivityServiceEndPoint csep : connectivityService.getEndPoint()) {
				if (csep.getServiceInterfacePoint() != null
						&& StringUtils.hasText(csep.getServiceInterfacePoint().getServiceInterfacePointUuid())) {
					try {
						String sipFdn = tapiUuidFdnMapperDaoImpl.getFdn(
								csep.getServiceInterfacePoint().getServiceInterfacePointUuid(),
								ElementTypeEnum.SERVICE_INTERFACE_POINT);
						String cardName = getCardNameFromFDN(sipFdn);
						if (StringUtils.hasText(cardName)) {
							cardNames.add(cardName);
						}
					} catch (Exception e) {
						logger.debug("Could not resolve card from endpoint SIP: {}", e.getMessage());
					}
				}
			}
		}
		// Fewer than two resolved cards gives false, even when the one card found is capable.
		if (cardNames.size() < 2) {
			logger.debug("Client-split co-route: need both endpoint cards, found {}", cardNames.size());
			return false;
		}
		for (String cardName : cardNames) {
			if (!isCardClientSplitCapable(cardName)) {
				logger.debug("Client-split co-route: card {} is not client-split capable", cardName);
				return false;
			}
		}
		logger.debug("Client-split supported for co-route: both cards capable, cards={}", cardNames);
		return true;
	}

	/**
	 * Returns true only for card names containing CHM7 or CHMQ6.
	 */
	private boolean isCardClientSplitCapable(String cardName) {
		if (!StringUtils.hasText(cardName)) {
			return false;
		}
		// Case is ignored, so "chmq6" also matches.
		String upper = cardName.toUpperCase(java.util.Locale.ENGLISH);
		// Only CHM7 and CHMQ6 support client-split
		if (upper.contains("CHM7") || upper.contains("CHMQ6")) {
			return true;
		}
		return false;
	}

	/**
	 * Return the link connection for the given OMS connection
	 *
	 * @constraint otn connection routing constraints
	 * @gridTyp otn connection grid type
	 *
	 * @return String
	 */
	public String getLinkConnectionForConstraints(OtnRoutingConstraints constraint, Integer omsConnId, String frequency,
			String gridTyp) {
		return connService.getLCDetailByOmsConnectionid(omsRestTemplate, constraint, omsConnId, frequency, gridTyp);
	}

	/**
	 * Return the link connection for the given link connection id
	 *
	 * @constraint otn connection routing constraints
	 *
	 * @return String
	 */
	public String getLinkConnectionForConstraintsByLcId(JsonNode lcsList, OtnRoutingConstraints constraint,
			Integer connId, int lcId, String effRate, boolean isCreate, int connIdCS, String connInclusionUuid) {
		// Unlike the neighbouring wrappers, this call takes no REST template and works from the
		// given lcsList.
		return connService.getLCDetailConnectionidByLcId(lcsList, constraint, connId, lcId, effRate, isCreate, connIdCS,
				connInclusionUuid);
	}

	/**
	 * Return the link connection details for the given connection
	 *
	 * @return JsonNode
	 */
	public JsonNode getLCDetailByConnectionid(int connId) {
		return connService.getLCDetailByConnectionid(omsRestTemplate, connId);
	}

	/**
	 * Return the client connection id for OTN connection
	 *
	 * @return int
	 */
	public int getClientConnectionId(Integer connId) {
		return connService.getClientConnectionId(omsRestTemplate, connId);
	}

	/**
	 * Return the client connection for OTN connection
	 *
	 * @return ConnectionObject
	 */
	public ConnectionObject getClientConnection(Integer connId) {
		return connService.getClientConnection(omsRestTemplate, connId);
	}

	/**
	 * Return the frequency rounded to the flex grid.
	 *
	 * @freq central frequency, format 192050000
	 *
	 * @return String
	 */
	public String getStandardGridFreq(Integer freq) {
		// Rounds freq to the nearest multiple of NrctConstants.FLEX_GRID_DELTA, then formats that
		// multiple with convertCentralFrequency.
		Integer standardFreq = (int) Math.round((double) freq / NrctConstants.FLEX_GRID_DELTA);
		return convertCentralFrequency(standardFreq * NrctConstants.FLEX_GRID_DELTA);
	}

	/**
	 * Return the central frequency as a decimal string.
	 *
	 * @input input central frequency, format 192050000
	 *
	 * @return String
	 */
	public String convertCentralFrequency(Integer input) {
		if (input == null || input == 0)
			return "";

		// Worked example: 192056250 minus 100000000 is 92056250; dividing by 10000 gives 9205, and
		// the remainder 6250 divided by 10 gives 625, so the result is "9205.625". A zero
		// remainder gives the digits "000", so 192050000 gives "9205.000". Null or 0 gives "".
		input = input - 100000000;
		String dot = input % 10000 == 0 ? "000" : Integer.toString((input % 10000) / 10);
		return (input / 10000) + "." + dot;
	}

	/**
	 * Return the bandwidth in Gbps.
	 *
	 * @return String
	 */
	public String convertBandwidth(Integer input) {
		String dot = "";
		if (input == null || input == 0)
			return dot;

		// The result is input / 1000000 with at most two truncated decimals. For example,
		// 100000000 gives "100" and 10312500 gives "10.31" (312500 / 10000 = 31). A remainder of
		// 50000 gives "1.05", padded to two digits. Null or 0 returns "".
		if (input % 1000000 == 0) {
			dot = Integer.toString(input / 1000000);
		} else {
			int fraction = (input % 1000000) / 10000;
			dot = Integer.toString(input / 1000000) + "." + (fraction < 10 ? "0" : "") + Integer.toString(fraction);
		}
		return dot;
	}

	/**
	 * Fills the given NfmtPortInfo for the given Neid, ptpid and rate
	 *
	 * @param nprNeId
	 * @param portRate
	 * @param ptpid
	 * @param connCrInfo
	 * @param lNfmtPortInfo
	 *
	 */
	private void buildNfmtTpDetailsFromPtpId(String nprNeId, String portRate, String ptpid,
			CreateConnectionInfo connCrInfo, NfmtPortInfo lNfmtPortInfo, TapiCommonLayerProtocolName layerProtocol) {

		logger.debug("buildNfmtTpDetails, ptpid = {}", ptpid);
		int lPtpId = Integer.parseInt(ptpid);
		NfmtNeNode neNode = nfmtReterivalDao.getNfmtNeDetails(Integer.valueOf(nprNeId));
		lNfmtPortInfo.setNeNode(neNode);
		lNfmtPortInfo.setPtpId(ptpid);
		lNfmtPortInfo.setNeName(neNode.getNeName());
		lNfmtPortInfo.setPortName(nfmtReterivalDao.getPortNameFromTpid(lPtpId));

		// A connected far port, if any, supplies the connection id. A value of 0 means no
		// connected port and makes isConnectedToUnmanagedNe return ExtNode "No".
		int connectedTp = nfmtReterivalDao.getConnectedPortId(lPtpId);
		if (connectedTp != 0) {
			int connectionId = nfmtReterivalDao.getConnidFromPtpid(connectedTp);
			lNfmtPortInfo.setConnectinId(connectionId);
		}

		Map<String, String> lExtNode = isConnectedToUnmanagedNe(connectedTp);

		// When the far port belongs to an external NE, the endpoint becomes that far port and its
		// NE, is marked ENE, and the service template is forced; the NE name set above stays that
		// of the original NE.
		if (lExtNode.get("ExtNode").equalsIgnoreCase("Yes")) {
			lPtpId = connectedTp;
			nprNeId = lExtNode.get("NprNeId");
			neNode = nfmtReterivalDao.getNfmtNeDetails(Integer.valueOf(nprNeId));
			lNfmtPortInfo.setNeNode(neNode);
			lNfmtPortInfo.setPtpId(Integer.toString(lPtpId));
			lNfmtPortInfo.setPortName(nfmtReterivalDao.getPortNameFromTpid(lPtpId));
			logger.info("ENE port ptpId= {}", lPtpId);
			connCrInfo.setUseServiceTemplate(true);
			lNfmtPortInfo.setIsENE(true);
		}
	}

	/**
	 * Translate FDN to CardName for SIP
	 *
	 * @param fdn
	 *            the SIP port FDN
	 * @return String containing the card name, null if the FDN structure is
	 *         invalid, or the given fdn if it is null or empty
	 */
	public String getCardNameFromFDN(String fdn) throws InvalidFdnException {
		if (fdn == null || fdn.isEmpty()) {
			logger.error("Given Fdn is null or empty.");
			return fdn;
		}
		// Accepts six colon-separated fields ending in "card:port-..." or "card:lport-...". For
		// example, "ne12:x:shelf-1:slot-3:card:port-C4" yields neid "12", shelf "1", slot "3" and
		// port "C4".
		if (fdn.matches("^[a-zA-Z0-9]*:[a-zA-Z_0-9]*:shelf-[0-9]*:slot-[A-Z0-9/]*:card:port-[a-zA-Z_0-9-\\.0-9]*$")
				|| fdn.matches("^[a-zA-Z0-9]*:[a-zA-Z_0-9]*:shelf-[0-9]*:slot-[A-Z0-9/]*:card:lport-[a-zA-Z_0-9-\\.0-9]*$")) {
			String[] splitValues = fdn.split(":", 6);
			// Only the digits of the first field form the NE id.
			String neid = splitValues[0].replaceAll("[^0-9]", "");
			String shelf = splitValues[2].replace("shelf-", "");
			String slot = splitValues[3].replace("slot-", "");
			String port = splitValues[5].contains("lport") ? splitValues[5].replace("lport-", "")
					: splitValues[5].replace("port-", "");
			return tapiCommonCardUtils.getCardNameFromPortDetail(shelf, slot, port, neid, fdn);
		} else {
			logger.error("Invalid FDN Structure : {}", fdn);
			return null;
		}

	}

	/**
	 * Transparent DSR and DIGITAL_OTN service request conversion
	 * 
	 * @param portfdn
	 * @param lServiceLayer,
	 * @param portRate
	 * @param identifier
	 * @return
	 */
	public TapiCommonLayerProtocolName getServiceLayerFromEndpoint(String portfdn,
			TapiCommonLayerProtocolName lServiceLayer, String portRate, String identifier) {
		// Decides whether a DIGITAL_OTN request at an ODU rate is really a transparent DSR
		// service; other layers or rates are returned unchanged. ports[1] is the token after the
		// port prefix, so "port-C4" gives "C4".
		String[] lFdnParts = portfdn.split(":");
		String[] ports = lFdnParts[5].split("-");
		String cardName = getCardNameFromFDN(portfdn);
		String cardType = tapiCommonCardUtils.getCardType(cardName);

		String ptpid = tapiCommonCardUtils.getPtpIdFromIdentifier(identifier);

		// The role parameter name is fetched once and kept in the static cache.
		if (paraNamePortRole.isEmpty()) {
			paraNamePortRole = nfmtReterivalDao.getPortParameterName("portRole");
		}

		// check service transparency
		if ((lServiceLayer.equals(TapiCommonLayerProtocolName.DIGITAL_OTN)) && (portRate.startsWith("ODU"))) {

			if (!("OCS").equals(cardType)) {
				// On a non-OCS card, a port named C..., SIG... or CLIENT... becomes DSR unless its
				// portRole is "Line".
				if ((ports[1].startsWith("C") || ports[1].startsWith("SIG") || ports[1].startsWith("CLIENT"))) {

					logger.info("This is transparent service WDM request layer {}, rate= {}, SIP FDN = {}",
							lServiceLayer, portRate, portfdn);

					String portRole = nfmtReterivalDao.getPortParameterFromName(Integer.valueOf(ptpid),
							paraNamePortRole);
					if (!portRole.equalsIgnoreCase("Line")) {
						lServiceLayer = TapiCommonLayerProtocolName.DSR;
					}

				} else {
					// Other ports on such cards become DSR only when they have a non-Line role and
					// no connected port.
					String portRole = nfmtReterivalDao.getPortParameterFromName(Integer.valueOf(ptpid),
							paraNamePortRole);
					if ((StringUtils.hasText(portRole)) && (!portRole.equalsIgnoreCase("Line"))) {
						int connectedTp = nfmtReterivalDao.getConnectedPortId(Integer.valueOf(ptpid));
						if (connectedTp == 0) {
							logger.info(
									"This is transparent service NON-OCS request layer {}, rate= {}, SIP FDN = {}, connectedTP {}",
									lServiceLayer, portRate, portfdn, connectedTp);
							lServiceLayer = TapiCommonLayerProtocolName.DSR;
						}
					}
				}
			} else {
				// On an OCS card, an unconnected port, or one linked to an external NE, makes the
				// service DSR.
				boolean eneConnected = false;
				int connectedTp = nfmtReterivalDao.getConnectedPortId(Integer.valueOf(ptpid));
				if (connectedTp != 0) {
					Map<String, String> lExtNode = isConnectedToUnmanagedNe(connectedTp);

					if (lExtNode.get("ExtNode").equalsIgnoreCase("Yes")) {
						eneConnected = true;
					}
				}
				if ((connectedTp == 0) || (eneConnected == true)) {
					logger.info(
							"This is transparent service OCS request layer {}, rate= {}, SIP FDN = {}, connectedTP {}, ENE {}",
							lServiceLayer, portRate, portfdn, connectedTp, eneConnected);
					lServiceLayer = TapiCommonLayerProtocolName.DSR;
				}
			}

		}
		return lServiceLayer;
	}

	/**
	 * Method to determine whether it is logical link or not.
	 * 
	 * @param connCrInfo
	 * @param cardName
	 */
	public void setLopc(CreateConnectionInfo connCrInfo, String cardName, boolean ocsInvolved,
			TapiCommonLayerProtocolName layerProtocol, boolean isCreate, String layerProtocolQualifier) {

		// On modify, lopc follows the stored connection type: "lopc" gives "true" and anything
		// else gives "false".
		if (!isCreate) {
			String connType = connCrInfo.getConnectionType();
			if (StringUtils.hasText(connType) && connType.equals("lopc")) {
				connCrInfo.setLopc("true");
			} else {
				connCrInfo.setLopc("false");
			}
		} else {
			// On create, an existing value is kept, so the first endpoint processed sets lopc for
			// the whole request.
			if (!StringUtils.hasText(connCrInfo.getLopc())) {

				// Only the card name before the first dash is checked, so "ABC-2" is tested as
				// "ABC".
				String[] cardNames = cardName.split("-");
				if (cardNames.length > 1) {
					cardName = cardNames[0];
				}
				// "true" needs DIGITAL_OTN with a qualifier that has text and no OTSiMCA, plus one
				// of: a lopc card, a Wavelite, PSD or ONE node already recorded on the request, or
				// an OCS card.
				if (layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN)
						&& StringUtils.hasText(layerProtocolQualifier) && (!layerProtocolQualifier.contains("OTSiMCA"))
						&& ((tapiCommonCardUtils.isLopcCard(cardName)) || (!connCrInfo.isWaveliteNode().isEmpty())
								|| (!connCrInfo.isPSDNode().isEmpty()) || (!connCrInfo.isONENode().isEmpty())
								|| (ocsInvolved))) {
					connCrInfo.setLopc("true");
				} else {
					connCrInfo.setLopc("false");
				}

			}
		}
	}

	/**
	 * Besides answering, marks the request to use the service template when the endpoint's card
	 * type is OCS.
	 */
	public boolean isOCS(CreateConnectionInfo connCrInfo, NfmtPortInfo lPortInfo) {

		if (checkOCS(lPortInfo.getCardName())) {
			connCrInfo.setUseServiceTemplate(true);
			return true;
		} else {
			return false;
		}
	}

	private boolean checkOCS(String cardName) {
		String cardType = tapiCommonCardUtils.getCardType(cardName);

		if (("OCS").equals(cardType)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * get the service layer protocol
	 * 
	 * @param serviceConnId
	 * @return
	 */
	public TapiCommonLayerProtocolName getServiceLayerFromDBQuery(long serviceConnId) {
		// Derives the layer from the stored service rate: "ODU4" gives DIGITAL_OTN; "OTU4", "och"
		// or "OTSIGTunnel" give PHOTONIC_MEDIA; anything else gives DSR.
		Map<String, String> serviceDetails = connectivityReterivalDao.getServiceNameByConnectionId(serviceConnId);
		String connNamePairRate = serviceDetails.get("rate");
		if ((connNamePairRate.startsWith("ODU"))) {
			return TapiCommonLayerProtocolName.DIGITAL_OTN;
		} else if ((connNamePairRate.startsWith("OTU")) || (connNamePairRate.equalsIgnoreCase("och"))
				|| (connNamePairRate.equalsIgnoreCase("OTSIGTunnel"))) {
			return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
		}
		return TapiCommonLayerProtocolName.DSR;
	}

	/**
	 * Generate the details for the initial modify connection call to create the
	 * staging service which will have the details of all the ports
	 * 
	 * @param connInfo
	 * @param layerProtocol
	 */
	public void populateModifyPortDetails(CreateConnectionInfo connInfo, TapiCommonLayerProtocolName layerProtocol) {
		// Counts the distinct endpoints; the total goes to setEndpointNum, which
		// locateNfmtTemplate compares with 2.
		int endNum = 0;

		// Each present port gets its rate, type "ocs", lopc from the connection type (isCreate
		// false) and its stored timeslot map under key A1, A2, Z1 or Z2.
		if (!connInfo.getFromPortId().isEmpty()) {
			connInfo.setFromPortRate(nfmtReterivalDao.getPortRate(Integer.parseInt(connInfo.getFromPortId())));
			connInfo.setFromPortType1("ocs");
			setLopc(connInfo, connInfo.getFromPortName(), false, layerProtocol, false, null);
			connInfo.setFromPortTimeSlot(
					nfmtReterivalDao.getServiceTimeSlot("A1_Timeslot_Map", connInfo.getconnectionId()));
			endNum++;
		}

		// A second port equal to the first from-port or to-port is not filled or counted again.
		if (!connInfo.getFromPortId2().isEmpty() && !connInfo.getFromPortId().equals(connInfo.getFromPortId2())
				&& !connInfo.getToPortId().equals(connInfo.getFromPortId2())) {
			connInfo.setFromPortRate2(nfmtReterivalDao.getPortRate(Integer.parseInt(connInfo.getFromPortId2())));
			connInfo.setFromPortType2("ocs");
			setLopc(connInfo, connInfo.getFromPortName2(), false, layerProtocol, false, null);
			connInfo.setFromPortTimeSlot2(
					nfmtReterivalDao.getServiceTimeSlot("A2_Timeslot_Map", connInfo.getconnectionId()));
			endNum++;
		}

		if (!connInfo.getToPortId().isEmpty()) {
			connInfo.setToPortRate(nfmtReterivalDao.getPortRate(Integer.parseInt(connInfo.getToPortId())));
			connInfo.setToPortType1("ocs");
			setLopc(connInfo, connInfo.getToPortName(), false, layerProtocol, false, null);
			connInfo.setToPortTimeSlot(
					nfmtReterivalDao.getServiceTimeSlot("Z1_Timeslot_Map", connInfo.getconnectionId()));
			endNum++;
		}

		if (!connInfo.getToPortId2().isEmpty() && !connInfo.getFromPortId().equals(connInfo.getToPortId2())
				&& !connInfo.getToPortId().equals(connInfo.getToPortId2())) {
			connInfo.setToPortRate2(nfmtReterivalDao.getPortRate(Integer.parseInt(connInfo.getToPortId2())));
			connInfo.setToPortType2("ocs");
			setLopc(connInfo, connInfo.getToPortName2(), false, layerProtocol, false, null);
			connInfo.setToPortTimeSlot2(
					nfmtReterivalDao.getServiceTimeSlot("Z2_Timeslot_Map", connInfo.getconnectionId()));
			endNum++;
		}
		connInfo.setEndpointNum(endNum);
	}

	/**
	 * To find the pair of 3R port pair based on the endpoint s.
	 * 
	 * @param threeRNodes
	 * @param outterNodes
	 * @param threeRPairs receives the 3R port pairs and the 3R constraints ID
	 */
	public void find3RPortPairs(Map<String, String> threeRNodes, Map<String, String> outterNodes,
			List<ArrayList<String>> threeRPairs) {

		// For each node key in threeRNodes, finds the 3R constraint its first line port belongs to
		// and builds one list per pair. Each list holds the OTN NE id, node name and first port;
		// then the two tpids and layer rate from arePortConnectedToSameFilter; then the second
		// port and the shared role value. Nodes without a constraint go to outterNodes by node
		// part. A constraint with no partner, or partners with different role values, throws.
		logger.info(
				"find3RPortPairs  threeRNodes : {},  outterNodes : {},  threeRPairs : {} ",
				threeRNodes,outterNodes, threeRPairs);
		String linePortNum1 = "-L1";

		for (Map.Entry<String, String> nodeMap : threeRNodes.entrySet()) {
			logger.debug("find3RPortPairs  nodeMap : {}", nodeMap);

			String node = nodeMap.getKey();
			String cardPrefix1 = getCardPortion(node);
			String[] nodes = node.split("-");
			
			String cardName = tapiCommonCardUtils.getCardNameFromNodeNrpNeId(cardPrefix1,nodes[0].replace("n", ""));
			String cardType1 = tapiCommonCardUtils.getCardType(cardName);
			// Keys are a one-letter prefix, the NPR NE id, then dash-separated card parts, so
			// "n12-X-1-2" gives NE id 12 and card portion "X-1-2".
			int nprNeId = Integer.parseInt(node.substring(1, node.indexOf("-")));
			
			logger.debug("find3RPortPairs  cardName : {},  cardType1 : {},  nprNeId : {} ",cardName,cardType1,nprNeId);
			NfmtNeNode neNode = nfmtReterivalDao.getNfmtNeDetails(nprNeId);

			// OCS cards number their first line port "-1"; other cards use "-L1".
			linePortNum1 = ((cardType1 != null) && (cardType1.equals("OCS"))) ? "-1" : "-L1";
			String ThreeRport2 = isPortIn3R(neNode.getOtnNeId(), cardPrefix1 + linePortNum1);
			if (ThreeRport2 != null && !ThreeRport2.isEmpty()) {
				logger.debug("find3RPortPairs  ThreeRport2 : {}", ThreeRport2);
				ArrayList<String> threeR = new ArrayList<>();

				// A port already recorded in an earlier pair is skipped, so each pair is added
				// once even though both of its nodes appear in threeRNodes.
				if (!isInTheList(threeRPairs, String.valueOf(neNode.getOtnNeId()), cardPrefix1 + linePortNum1)) {

					String port1 = cardPrefix1 + linePortNum1;
					
					
					// add otnneId into ThreeR list
					threeR.add(String.valueOf(neNode.getOtnNeId()));
					threeR.add(neNode.getNodeName());
					threeR.add(cardPrefix1 + linePortNum1);
					String port2 = cardPrefix1 + "-L2";
					logger.debug("isInTheList  threeRPairs : {},  neNode : {},  port1 : {}, port2: {}",threeRPairs,neNode,port1,port2);
					
					// When the card is not a two-line-port WDM card, or the constraint's other
					// port is not its own L2, the partner is searched among the other nodes on the
					// same NE.
					if ((!((tapiCommonCardUtils.is2LinePortWDMCard(cardName))
							|| (tapiCommonCardUtils.is2PlusLinePortWDMCard(cardName))))
							|| !(ThreeRport2.equalsIgnoreCase(port2))) {
						logger.debug("find3RPortPairs else case");
						for (Map.Entry<String, String> node2Map : threeRNodes.entrySet()) {
							logger.debug("find3RPortPairs  node2Map : {}", node2Map);
							String node2 = node2Map.getKey();
							String cardPrefix2 = getCardPortion(node2);
							logger.debug("find3RPortPairs node:{}, node2 : {}, cardPrefix2:{}, threeR:{}",node,node2,cardPrefix2,threeR);
							
							// Other nodes on the same NPR NE whose first line port is not yet in
							// the list are tested; each matching partner is appended with its
							// role, and a role that differs throws.
							if (!node2.equals(node) && !threeR.contains(cardPrefix2 + linePortNum1)) {
								
																
								int nprNeId2 = Integer.parseInt(node2.substring(1, node2.indexOf("-")));
								if (nprNeId2 == nprNeId) {
									String linePortNum2 = "-L1";
									String[] node2s = node2.split("-");
									String cardName2 = tapiCommonCardUtils.getCardNameFromNodeNrpNeId(cardPrefix2,node2s[0].replace("n", ""));
									String cardType2 = tapiCommonCardUtils.getCardType(cardName2);
									logger.debug("find3RPortPairs cardName2:{}, cardType2 : {}",cardName2,cardType2);
									if ((cardType2 != null) && (cardType2.equals("OCS")))
										linePortNum2 = "-1";
									if (arePortConnectedToSameFilter(neNode.getOtnNeId(),
											cardPrefix1 + linePortNum1, cardPrefix2 + linePortNum2, threeR)) {
										threeR.add(cardPrefix2 + linePortNum2);
										if (node2Map.getValue().equals(nodeMap.getValue())) {
											threeR.add(node2Map.getValue());
										} else {
											String threeRValue = threeR.get(0);
											logger.debug(
													"3R constraint port pair constraint role must match for node {}", threeRValue);
											throw new RequestValidationException(
													"3R constraint port pair constraint role must match for node "
															+ threeRValue);
										}
									}
								}
							}
						}
					} else {
							
						// For a same-card pair the L1/L2 order stored in the constraint is not
						// known, so both orders are tried.
						boolean found = false;
						found = arePortConnectedToSameFilter(neNode.getOtnNeId(), port1, port2, threeR);
						if(!found)
						{
							found = arePortConnectedToSameFilter(neNode.getOtnNeId(), port2, port1, threeR);
						}
						
						logger.debug("arePortConnectedToSameFilter in all condition  found : {}, threeR:{}, node:{},nodeMap:{}",found,threeR,node,nodeMap);
						if(found)
						{
							threeR.add(cardPrefix1 + "-L2");
							threeR.add(nodeMap.getValue());
						}
						logger.debug("threeR size threeR:{}",threeR);
					}

					// A list of three entries holds only the NE id, node name and first port,
					// which means no partner was found.
					if (threeR.size() < 4) {
						String threeRValue = threeR.get(0);
						logger.debug("3R constraint port pair not found for OTNNeId {}", threeRValue);
						throw new RequestValidationException(
								"3R constraint port pair not found for OTNNeId " + threeRValue);
					}
					threeRPairs.add(threeR);
				}
			} else {
				outterNodes.put(getNodePortion(node), nodeMap.getValue());
			}
		}
	}

	/**
	 * True when a pair list for the same OTN NE id, held in its first entry, has an entry
	 * containing the port text; because contains is used, "X-1-2-L1" also matches an entry
	 * "X-1-2-L10".
	 */
	private boolean isInTheList(List<ArrayList<String>> threeRPairs, String otnNeId, String port) {
		logger.debug("isInTheList  threeRPairs : {},  otnNeId : {},  port : {} ",threeRPairs,otnNeId,port);
		for (ArrayList<String> threeRPorts : threeRPairs) {
			for (String portEntry : threeRPorts) {
				if (threeRPorts.get(0).equals(otnNeId) && portEntry.contains(port)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Check if two ports connect to the same filter.
	 * 
	 * @param OtnNeId Otn Node id
	 * @param port1,L1 card port id
	 * @param port2,L1 card port id
	 * @param threeR  card port List
	 * @return
	 */
	public boolean arePortConnectedToSameFilter(int OtnNeId, String port1, String port2, ArrayList<String> threeR) {

		logger.debug("arePortConnectedToSameFilter  OtnNeId : {},  port1 : {},  port2: {}  , threeR:{}",OtnNeId,port1,port2,threeR);
		// The tpid lookup by port name falls back to the PTP-name lookup when it gives 0; if both
		// fail, the tpid stays 0.
		int portTpId1 = nfmtReterivalDao.getPortTpidFromPortNameNeId(OtnNeId, port1);
		if(portTpId1 == 0) {
			String portTpId1Gx = commonRetrivalDaoImpl.getTpIDFromPtpName(OtnNeId, port1);
			if (StringUtils.hasText(portTpId1Gx))
				portTpId1 = Integer.valueOf(portTpId1Gx);
		}
		
		int portTpId2 = nfmtReterivalDao.getPortTpidFromPortNameNeId(OtnNeId, port2);
		if(portTpId2 == 0) {
			String portTpId2Gx = commonRetrivalDaoImpl.getTpIDFromPtpName(OtnNeId, port2);
			if (StringUtils.hasText(portTpId2Gx))
				portTpId2 = Integer.valueOf(portTpId2Gx);
		}
		
		// A non-empty rate from the 3R constraint query means the two ports form a pair. On
		// success, tpid1, rate and tpid2 are appended to threeR in that order; on failure threeR
		// is left unchanged.
		String layerRate = nfmtReterivalDao.get3RConstraintPairRate(OtnNeId, port1, port2);

		logger.debug("arePortConnectedToSameFilter  portTpId1 : {},  portTpId2 : {},  layerRate: {}",
				portTpId1,portTpId2,layerRate);
		
		if (!layerRate.isEmpty()) {
			threeR.add(Integer.toString(portTpId1));
			threeR.add(layerRate);
			threeR.add(Integer.toString(portTpId2));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * To find the pair of 3R port pair based on the endpoints.
	 * 
	 * @param fdn the end point
	 * @return port
	 */
	public String getCardPortion(String fdn) {
		logger.info("getCardPortion: fdn :{}  ",fdn);
		// Drops the node part up to the first dash, so "n12-X-1-2" gives "X-1-2". For ADD4 cards,
		// or a first part containing "CARD", the result becomes "PORT" plus the next two parts, so
		// "n12-CARD-1-2-3" gives "PORT-1-2".
		String cardPortion = fdn.substring(fdn.indexOf("-") + 1, fdn.length());
		String[] cardPortions = cardPortion.split("-");

		if (tapiCommonCardUtils.isAdd4Card(cardPortions[0])
				|| (cardPortions[0] != null && cardPortions[0].contains("CARD"))) {
			cardPortion = "PORT" + "-" + cardPortions[1] + "-" + cardPortions[2];
		}
		return cardPortion;
	}

	/***************************************************************************************
	 * SNCNC Util Functions Start
	 ***************************************************************************************/
	/**
	 * Handle client SNCNC connection
	 * 
	 * @param lWPortInfo
	 * @param lPPortInfo
	 * @param connCrInfo
	 * @param aSide
	 * @return
	 */
	public void handleClientSNCNc(NfmtPortInfo lWPortInfo, NfmtPortInfo lPPortInfo, CreateConnectionInfo connCrInfo,
			boolean aSide) {
		// Copies the working and protection NE and port names to the from side when aSide is true,
		// and to the to side otherwise.
		if (aSide) {
			connCrInfo.setWorkingFromNe(lWPortInfo.getNeName());
			connCrInfo.setWorkingFromPort(lWPortInfo.getPortName());
			connCrInfo.setProtectionFromNe(lPPortInfo.getNeName());
			connCrInfo.setProtectionFromPort(lPPortInfo.getPortName());
		} else {
			connCrInfo.setWorkingToNe(lWPortInfo.getNeName());
			connCrInfo.setWorkingToPort(lWPortInfo.getPortName());
			connCrInfo.setProtectionToNe(lPPortInfo.getNeName());
			connCrInfo.setProtectionToPort(lPPortInfo.getPortName());
		}

		return;
	}

	/**
	 * Handle Ycable connection
	 * 
	 * @param lWPortInfo
	 * @param lPPortInfo
	 * @param connCrInfo
	 * @param aSide
	 * @return
	 */
	public void handleYcable(NfmtPortInfo lWPortInfo, NfmtPortInfo lPPortInfo, CreateConnectionInfo connCrInfo,
			boolean aSide) {
		// Works like handleClientSNCNc and also sets the from-node or to-node name to the working
		// port's NE.
		if (aSide) {
			connCrInfo.setWorkingFromNe(lWPortInfo.getNeName());
			connCrInfo.setWorkingFromPort(lWPortInfo.getPortName());
			connCrInfo.setProtectionFromNe(lPPortInfo.getNeName());
			connCrInfo.setProtectionFromPort(lPPortInfo.getPortName());
			connCrInfo.setFromNodeName(lWPortInfo.getNeName());
		} else {
			connCrInfo.setWorkingToNe(lWPortInfo.getNeName());
			connCrInfo.setWorkingToPort(lWPortInfo.getPortName());
			connCrInfo.setProtectionToNe(lPPortInfo.getNeName());
			connCrInfo.setProtectionToPort(lPPortInfo.getPortName());
			connCrInfo.setToNodeName(lWPortInfo.getNeName());
		}

		return;
	}

	/**
	 * Handle OPSB connection
	 * 
	 * @param lPortInfo
	 * @param connCrInfo
	 * @param portRate
	 * @param aSide
	 * @return
	 * @throws NfmtErrorHandlerException
	 */
	public boolean handleOpsb(NfmtPortInfo lPortInfo, CreateConnectionInfo connCrInfo, String portRate, boolean aSide,
			boolean opsbType) throws NfmtErrorHandlerException {
		// Applies only to an OPSB card whose port name starts with "OPS" and contains "-SIG"; any
		// other endpoint returns false without touching connCrInfo.
		if (lPortInfo.getCardName().startsWith("OPSB") && ((lPortInfo.getPortName().startsWith("OPS")))
				&& (lPortInfo.getPortName().contains("-SIG"))) {

			// An OPSB SIG endpoint requires the request to be OPSB protected.
			if (opsbType == false) {
				logger.debug("Connectivity service OPSB service endpoint selected, it shall be OPSB protected service");
				throw new RequestValidationException(
						"Connectivity service OPSB service endpoint selected, it shall be OPSB protected service");
			}

			String sigPort = lPortInfo.getPortName();
			// The A and B ports are named from the SIG port, so "OPS-1-2-SIG" gives "OPS-1-2-A"
			// and "OPS-1-2-B".
			String opsbAport = sigPort.replace("-SIG", "-A");
			String opsbBport = sigPort.replace("-SIG", "-B");
			int aPortTpid = nfmtReterivalDao.getPortTpidFromPortNameNeId(lPortInfo.getNeNode().getOtnNeId(), opsbAport);
			int bPortTpid = nfmtReterivalDao.getPortTpidFromPortNameNeId(lPortInfo.getNeNode().getOtnNeId(), opsbBport);

			// validate opsb Aside connection
			int aConnectedTpid = nfmtReterivalDao.getConnectedPortId(aPortTpid);
			// The far end of the A port becomes the working side and the far end of the B port the
			// protection side; a missing link on either side throws NfmtErrorHandlerException.
			if (aConnectedTpid != 0) {
				Map<String, String> lANeId = nfmtReterivalDao.getNprneidFromTpid(aConnectedTpid);
				NfmtNeNode neNodeA = nfmtReterivalDao.getNfmtNeDetails(Integer.valueOf(lANeId.get("NprNeId")));
				if (aSide) {
					connCrInfo.setWorkingFromNe(neNodeA.getNeName());
					connCrInfo.setWorkingFromPort(nfmtReterivalDao.getPortNameFromTpid(aConnectedTpid));
				} else {
					connCrInfo.setWorkingToNe(neNodeA.getNeName());
					connCrInfo.setWorkingToPort(nfmtReterivalDao.getPortNameFromTpid(aConnectedTpid));
				}
			} else {
				logger.debug("OPSB connecion on Aside is missing = {}", aConnectedTpid);
				throw new NfmtErrorHandlerException(
						"Connectivity service OPSB Aside link is missing, port:" + opsbAport);
			}

			// validate opsb Bside connection
			int bConnectedTpid = nfmtReterivalDao.getConnectedPortId(bPortTpid);
			if (bConnectedTpid != 0) {
				Map<String, String> lBNeId = nfmtReterivalDao.getNprneidFromTpid(bConnectedTpid);
				NfmtNeNode neNodeB = nfmtReterivalDao.getNfmtNeDetails(Integer.valueOf(lBNeId.get("NprNeId")));
				if (aSide) {
					connCrInfo.setProtectionFromNe(neNodeB.getNeName());
					connCrInfo.setProtectionFromPort(nfmtReterivalDao.getPortNameFromTpid(bConnectedTpid));
				} else {
					connCrInfo.setProtectionToNe(neNodeB.getNeName());
					connCrInfo.setProtectionToPort(nfmtReterivalDao.getPortNameFromTpid(bConnectedTpid));
				}
				// HasOpsb is set only after both sides resolve; getDetailProtectionType then
				// returns OPSB for DSR.
				connCrInfo.setHasOpsb("Yes");
			} else {
				logger.debug("OPSB connecion on Bside is missing = {}", bConnectedTpid);
				throw new NfmtErrorHandlerException(
						"Connectivity service OPSB Bside link is missing, port:" + opsbBport);
			}
			return true;
		}
		return false;
	}

	/***************************************************************************************
	 * SNCNC Util Functions End
	 ***************************************************************************************/

	/**
	 * Update ASON restore policy for connection creation.
	 */
	public void updateAsonDetails(TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			CreateConnectionInfo connCrInfo) {
		// Validates the request's ASON flags against the service's resilience constraint and sets
		// restoration, reversion and tunnel fields from them; inconsistent combinations throw
		// RequestValidationException.
		boolean asonRestored = connCrInfo.getAsonRouted().equalsIgnoreCase("true");
		// Either ASON flag starts restoration at "norestore"; a protection type further down may
		// replace it with GR or SBR.
		if (asonRestored || connCrInfo.getServerAsonRouted().equalsIgnoreCase("true")) {
			connCrInfo.setAsonRestoration("norestore");
		}

		if (connectivityService.getResilienceConstraint() != null) {
			if (connectivityService.getResilienceConstraint().getReversionMode() != null) {
				if (connectivityService.getResilienceConstraint().getReversionMode() == TapiConnectivityReversionMode.REVERTIVE) {
					connCrInfo.setReversionMode("auto");
				}
			}

			if (connectivityService.getResilienceConstraint().getResilienceType() != null) {
				TapiTopologyRestorationPolicy lRestorationPolicy = connectivityService.getResilienceConstraint()
						.getResilienceType().getRestorationPolicy();
				// Without ASON routing at either level, any restoration policy other than NA is
				// rejected.
				if (lRestorationPolicy != null && !asonRestored
						&& (!connCrInfo.getServerAsonRouted().equalsIgnoreCase("true"))) {
					if (!(lRestorationPolicy.equals(TapiTopologyRestorationPolicy.NA))) {
						// For MP: only NA is allowed
						throw new RequestValidationException(
								"Connectivity service RestorationPolicy: not supported for MP " + lRestorationPolicy);
					}
				}
			}

		}

		// handle ASON tunnel
		String allowAson = connCrInfo.getAllowAson();

		// split allow-ASON and Tunnel parameters
		if (asonRestored && allowAson.equalsIgnoreCase("TRUE")) {
			throw new RequestValidationException(
					"Connectivity service: ASON_ROUTED and ALLOW_ASON can not be both enabled");
		}
		// Any MRN tunnel value other than "false", including "", counts as requested here.
		boolean mrnTunnel = (!connCrInfo.getMrnTunnel().equalsIgnoreCase("false"));
		if ((connCrInfo.getMrnTunnel().equalsIgnoreCase("true")) && (!asonRestored)) {
			throw new RequestValidationException("To configure MRN tunnel, ASON_ROUTED is mandatory");
		}

		// handle asonTunnelType
		String asonTunnel = connCrInfo.getAsonTunnel();
		boolean nomrnFromAsonTunnel = false;
		if (!asonTunnel.isEmpty()) {
			if (!asonRestored) {
				throw new RequestValidationException("To configure ASON_TUNNEL_TYPE, ASON_ROUTED is mandatory");
			}
			// check parameters are consistent
			if ((connCrInfo.getMrnTunnel().equalsIgnoreCase("true"))
					&& ((!asonTunnel.equalsIgnoreCase("TERMINATED"))
							&& (!asonTunnel.equalsIgnoreCase("UNTERMINATED")))
					|| (connCrInfo.getMrnTunnel().equalsIgnoreCase("false")) && ((asonTunnel.equalsIgnoreCase("TERMINATED"))
							|| (asonTunnel.equalsIgnoreCase("UNTERMINATED")))) {
				throw new RequestValidationException(
						"Connectivity service: ASO_TUNNEL_TYPE, L0L1_OVERLAY and MRN_TUNNEL are inconstistent");
			}
			// Non-logical-link requests accept only TERMINATED; this reads the request's lopc
			// value, which setLopc fills.
			if ((connCrInfo.getLopc().equalsIgnoreCase("false"))
					&& (!asonTunnel.equalsIgnoreCase("TERMINATED"))) {
				throw new RequestValidationException(
						"Connectivity service: ASO_TUNNEL_TYPE value unsupported for non-LogicalLink");
			}

			// Any other tunnel type turns MRN tunnelling off and stops the later step from turning
			// it back on.
			if ((!asonTunnel.equalsIgnoreCase("TERMINATED")) && (!asonTunnel.equalsIgnoreCase("UNTERMINATED"))) {
				nomrnFromAsonTunnel = true;
				connCrInfo.setMrnTunnel("false");
			}
		}

		// For ASON-routed DIGITAL_OTN services not qualified as OTSiMCA, an empty MRN tunnel value
		// means off.
		if ((asonRestored == true) && (TapiCommonLayerProtocolName.DIGITAL_OTN
				.equals(connectivityService.getLayerProtocolName())
				&& (TapiLayerProtocolQualifier_Identities.PhotonicMedia.PHOTONIC_LAYER_QUALIFIER_OTSiMCA != connectivityService
						.getLayerProtocolQualifier()))) {
			if (!StringUtils.hasText(connCrInfo.getMrnTunnel())) {
				mrnTunnel = false;
				connCrInfo.setMrnTunnel("false");
			}

		}
		// Otherwise, an ASON-routed request that still asks for tunnelling gets MRN tunnel "true".
		if ((asonRestored) && (mrnTunnel) && (nomrnFromAsonTunnel == false))
			connCrInfo.setMrnTunnel("true");

		// check for mesh restored connection
		if (connectivityService.getResilienceConstraint() != null) {
			Integer restorePriority = connectivityService.getResilienceConstraint().getRestorePriority();
			if (restorePriority != null) {
				connCrInfo.setAsonDefaultPriorityl(restorePriority.toString());
			}

			List<TapiCommonLayerProtocolName> lAsonLayers = connectivityService.getResilienceConstraint()
					.getPreferredRestorationLayer();
			if (lAsonLayers != null) {
				// Listing PHOTONIC_MEDIA among the preferred restoration layers makes the service
				// wait for server restoration.
				for (TapiCommonLayerProtocolName lAsonLayer : lAsonLayers) {
					if (lAsonLayer.equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA)) {
						connCrInfo.setWaitForServerRestoration("true");
					}
				}
			}

			if (connectivityService.getResilienceConstraint().getResilienceType() == null) {
				return;
			}
			TapiTopologyProtectionType lProtectiontype = connectivityService.getResilienceConstraint()
					.getResilienceType().getProtectionType();
			if (lProtectiontype == null) {
				return;
			}

			// Pre-computed restoration types give "GR" and dynamic ones give "SBR"; other
			// protection types keep the earlier value.
			if ((lProtectiontype == TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION)
					|| (lProtectiontype == TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION)) {
				connCrInfo.setAsonRestoration("GR");
			} else if ((lProtectiontype == TapiTopologyProtectionType.DYNAMIC_RESTORATION)
					|| (lProtectiontype == TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION)) {
				connCrInfo.setAsonRestoration("SBR");
			}
		}
	}

	public long getConnectionIdFromServiceUUID(String uuid) {
		String lServiceFdn = null;
		// Any mapping failure is rethrown as InvalidUuidException carrying the UUID.
		try {
			lServiceFdn = tapiUuidFdnMapperDaoImpl.getFdn(uuid, ElementTypeEnum.CONNECTIVITY_SERVICE);
		} catch (Exception e) {
			throw new InvalidUuidException("Connectivity service UUID: FDN mapping not found: " + uuid);
		}

		// connservice FDN carries the invariant connection id
		if ((!lServiceFdn.isEmpty()) && (lServiceFdn.startsWith("connservice-"))) {
			String[] serviceName = lServiceFdn.split("-");
			return tapiConnectionUtil.getConnIdFromInvariantConnId(Integer.valueOf(serviceName[1]));
		}
		return connectivityReterivalDao.getConnectionIdFromName(lServiceFdn);
	}

	public String getContainerFromServiceRate(String serviceRate, String serviceContainer) {
		// ODU0 to ODU4 and ODU2E map to themselves, STM-64 and OC-192 always give ODU2, and 40GbE,
		// STM-256 and OC-768 always give ODU3. Other rates prefer a non-empty serviceContainer and
		// otherwise take the listed default, so "10GbE" with "" gives "ODU2E". Unlisted rates fall
		// back to the rate itself.
		switch (serviceRate) {
		case "ODU0":
		case "ODU1":
		case "ODU2":
		case "ODU2E":
		case "ODU3":
		case "ODU4":
			return serviceRate;
		case "FC100":
		case "SDSDI":
		case "FE":
		case "1GbE":
		case "1GbEConv":
		case "STM-1":
		case "STM-4":
		case "OC-3":
		case "OC-12":
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			return "ODU0";
		case "FC200":
		case "HDSDI":
		case "HDSDI_Subrate":
		case "HDSDI_Nominal":
		case "STM-16":
		case "OC-48":
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			return "ODU1";
		case "FC1200":
		case "10GbE":
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			return "ODU2E";
		case "STM-64":
		case "OC-192":
			return "ODU2";
		case "25GbE":
		case "FC800":
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			return "ODUFlex";
		case "FC400":
		case "FC1600":
		case "FC3200":
		case "3GSDI":
		case "3GSDI_Nominal":
		case "3GSDI_Subrate":
		case "DDR":
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			return "ODUFlex";
		case "DVBASI":
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			return "N/A";
		case "800GbE":
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			return "ODUTC8";
		case "40GbE":
		case "STM-256":
		case "OC-768":
			return "ODU3";
		case "100GbE":
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			return "ODU4";
		case "400GbE":
		case "FlexClientRate":
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			return "ODUflex";
		default:
			if (!serviceContainer.isEmpty())
				return serviceContainer;
			else
				return serviceRate;
		}
	}

	/**
	 * Get service rate
	 * 
	 * @param connectivityService
	 * @return serviceRate
	 */

	public String getServiceRate(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		Set<String> serviceRateSet = new HashSet<>();
		String serviceRate = "";

		// Only endpoints with a qualifier contribute, and each rate comes from getPortRate without
		// database queries.
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : connectivityService.getEndPoint()) {
			if (endPoint.getLayerProtocolQualifier() != null) {
				serviceRateSet.add(getPortRate(endPoint, false, "", null, null,
						connectivityService.getLayerProtocolName(),
						connectivityService.layerProtocolQualifierNameGet()));
			}

		}
		logger.debug("getServiceRate, serviceRateSet:{},", serviceRateSet);

		// A single distinct rate is used as is. With several, a non-ODU rate is chosen; with more
		// than one non-ODU rate, the HashSet's iteration order decides which one. No contributing
		// endpoint gives "".
		if (serviceRateSet.size() == 1) {
			serviceRate = serviceRateSet.iterator().next();
		} else {
			for (String value : serviceRateSet) {
				// set serviceRate to non ODU value
				if (!value.startsWith("ODU")) {
					serviceRate = value;
				}
			}
		}

		logger.debug("return getServiceRate, serviceRate:{},", serviceRate);

		return serviceRate;

	}

	/**
	 * 
	 * Get service rate
	 * 
	 * @param connCrInfo
	 * @return
	 */
	public String getServiceRateForPhotonic(CreateConnectionInfo connCrInfo) {
		// Returns the from-port rate already set on the request, for example by
		// populateModifyPortDetails.
		return connCrInfo.getFromPortRate();
	}

	/**
	 * Get service container rate
	 * 
	 * @param connectivityService
	 * @param layerProtocol
	 * @return containerRate, empty if none found
	 */

	public String getServiceContainerRate(TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			TapiCommonLayerProtocolName layerProtocol) {
		Set<String> containerRateSet = new HashSet<>();

		for (TapiConnectivityConnectivityServiceEndPoint endPoint : connectivityService.getEndPoint()) {
			if ((layerProtocol == TapiCommonLayerProtocolName.DSR) && (endPoint.getName() != null)) {
				for (TapiCommonNameAndValue name : endPoint.getName()) {
					// DSR MAPPING_TYPE values are split on ";" and the second part is looked up as
					// the container qualifier.
					if (name.getValueName().equals("MAPPING_TYPE")) {
						String lContainer = name.getValue();
						String[] lContainers = lContainer.split(";");
						containerRateSet.add(getPortContainerRate(lContainers[1]));
					}
				}
			}

			if (endPoint.getLayerProtocolConstraint() != null) {
				for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : endPoint
						.getLayerProtocolConstraint()) {
					// For DSR services, a DIGITAL_OTN constraint qualifier also contributes a
					// container.
					if ((layerProtocol == TapiCommonLayerProtocolName.DSR)
							&& (lpc.getLayerProtocolName() == TapiCommonLayerProtocolName.DIGITAL_OTN)
							&& (lpc.getLayerProtocolQualifier() != null)) {
						containerRateSet.add(getPortContainerRate(lpc.layerProtocolQualifierNameGet()));
					}

				}
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("getContainerRate, containerRateSet:{},", containerRateSet);
		}
		String serviceRate = "";
		int current = 999;
		// With several containers, any ODUFlex wins; otherwise the smallest score wins. "ODU2"
		// scores 20, "ODU2E" fails the integer parse and scores 2*10+1 = 21, and "ODU0" scores 0,
		// so ODU0 beats both. No container gives "".
		if (containerRateSet.size() == 1) {
			serviceRate = containerRateSet.iterator().next();
		} else if (containerRateSet.size() > 1) {
			for (String value : containerRateSet) {
				// set flex as default serviceRate
				if (!value.equals("ODUFlex")) {
					int rate = 0;
					try {
						rate = Integer.parseInt(value.replace("ODU", "")) * 10;
					} catch (java.lang.NumberFormatException e) {
						rate = (Integer.parseInt(value.substring(3, 4))) * 10 + 1;
					}
					if (rate < current) {
						current = rate;
						serviceRate = value;
					}
				} else {
					serviceRate = "ODUFlex";
					break;
				}
			}
		}

		logger.debug("return getContainerRate, containerRate:{},", serviceRate);

		return serviceRate;

	}

	/**
	 * Get serviceport rate
	 * 
	 * @param endPoint
	 * @return null for invalid otn case or serviceRate
	 */
	public String getPortRate(TapiConnectivityConnectivityServiceEndPoint endPoint, boolean queryDb, String ptpId,
			CreateConnectionInfo connCrInfo, String portFdn, TapiCommonLayerProtocolName csLayerProtocolName,
			String csLayerProtocolQualifier) {

		// check if endpoint signal type is provided, checking for ODUflex
		String portRate = "";

		// A SIGNAL_TYPE name pair takes precedence over layer qualifiers: its ODU mapping becomes
		// both the returned rate and the request container.
		if (endPoint.getName() != null) {
			String lsignal = "";
			for (TapiCommonNameAndValue name : endPoint.getName()) {
				if (name.getValueName().equals("SIGNAL_TYPE")) {

					lsignal = signalTypeOduMap.get(name.getValue());
					if ((lsignal == null) || (lsignal.isEmpty())) {
						logger.debug("endpoint SIGNAL_TYPE:{} invalid or missing", endPoint);
						throw new RequestValidationException(
								"Connectivity service SIGNAL_TYPE: invalid or missing, " + endPoint.toString());
					}

					// A mapped value containing "_" requires the request value to contain "_" as
					// well.
					if ((lsignal.contains("_")) && (!name.getValue().contains("_"))) {
						logger.debug("endpoint SIGNAL_TYPE:{} invalid", endPoint);
						throw new RequestValidationException(
								"Connectivity service SIGNAL_TYPE: invalid, " + endPoint.toString());
					}
				}
			}

			if ((lsignal != null) && (!lsignal.isEmpty())) {
				logger.debug("endpoint SIGNAL_TYPE:{} is specified and timeslot is also specified", lsignal);
				if (connCrInfo != null && !lsignal.equals(connCrInfo.getContainer())) {
					connCrInfo.setContainer(lsignal);
				}
				return lsignal;
			}

		}

		// DSR endpoints map their own qualifier; when the port FDN's second field starts with
		// DIGITAL_OTN, the request's container is used instead.
		if (TapiCommonLayerProtocolName.DSR.equals(endPoint.getLayerProtocolName())) {
			portRate = signalTypeDsrMap.get(endPoint.layerProtocolQualifierNameGet());
			// asymmetric case: DIGITAL_OTN port FDN uses the container rate
			if (portFdn != null) {
				String[] portFdns = portFdn.split(":");
				if (portFdns[1].startsWith(TapiCommonLayerProtocolName.DIGITAL_OTN.toString())) {
					logger.info("Asymmetric case CSEP :{},", portFdn);
					portRate = connCrInfo.getContainer();
				}
			}
			return validPortRate(portRate, endPoint, csLayerProtocolQualifier);
		}

		else if ((endPoint.getLayerProtocolName() == null) && (csLayerProtocolName != null)
				&& (csLayerProtocolQualifier != null)
				&& (TapiCommonLayerProtocolName.DSR.equals(csLayerProtocolName))) {
			portRate = signalTypeDsrMap.get(csLayerProtocolQualifier);
			// asymmetric case: DIGITAL_OTN port FDN uses the container rate
			if (portFdn != null) {
				String[] portFdns = portFdn.split(":");
				if (portFdns[1].startsWith(TapiCommonLayerProtocolName.DIGITAL_OTN.toString())) {
					logger.info("Asymmetric case CSEP :{},", portFdn);
					portRate = connCrInfo.getContainer();
				}
			}
			return validPortRate(portRate, endPoint, csLayerProtocolQualifier);
		}

		TapiCommonLayerProtocolName tapiCommonLayerProtocolName = null;
		String layerProtocolQualifier = "";
		// The first constraint with both a name and a qualifier decides the rate; constraints
		// missing either are skipped, and if all are skipped the result is null.
		if (endPoint.getLayerProtocolConstraint() != null) {
			for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : endPoint
					.getLayerProtocolConstraint()) {
				tapiCommonLayerProtocolName = lpc.getLayerProtocolName();
				layerProtocolQualifier = lpc.layerProtocolQualifierNameGet();
				logger.debug("LPQ & LPN for LayerProtocolConstraint, LPN : {}, LPQ : {}", tapiCommonLayerProtocolName,
						layerProtocolQualifier);
				if ((tapiCommonLayerProtocolName == null) || (layerProtocolQualifier == null)) {
					continue;
				}
				return phyRate(endPoint, queryDb, ptpId, connCrInfo, portFdn, tapiCommonLayerProtocolName,
						layerProtocolQualifier);
			}
		} else {
			// Without constraints, the endpoint's own layer name and qualifier are both needed,
			// otherwise the result is null.
			if ((endPoint.getLayerProtocolName() == null) || (endPoint.getLayerProtocolQualifier() == null)) {
				return null;
			}
			tapiCommonLayerProtocolName = endPoint.getLayerProtocolName();
			layerProtocolQualifier = endPoint.layerProtocolQualifierNameGet();
			logger.debug("LPQ & LPN for endPoint, LPN : {}, LPQ : {}", tapiCommonLayerProtocolName,
					layerProtocolQualifier);
			if ((tapiCommonLayerProtocolName == null) || (layerProtocolQualifier == null)) {
				return null;
			}
			return phyRate(endPoint, queryDb, ptpId, connCrInfo, portFdn, tapiCommonLayerProtocolName,
					layerProtocolQualifier);
		}

		return null;
	}

	private String phyRate(TapiConnectivityConnectivityServiceEndPoint endPoint, boolean queryDb, String ptpId,
			CreateConnectionInfo connCrInfo, String portFdn, TapiCommonLayerProtocolName tapiCommonLayerProtocolName,
			String layerProtocolQualifier) {
		String portRate = "";
		// DIGITAL_OTN qualifiers without OTSiMCA are ODU rates and go through validPortRate.
		if (TapiCommonLayerProtocolName.DIGITAL_OTN.equals(tapiCommonLayerProtocolName)
				&& (!layerProtocolQualifier.contains("OTSiMCA"))) {

			portRate = signalTypeOduMap.get(layerProtocolQualifier);
			return validPortRate(portRate, endPoint, null);
		} else if ((TapiCommonLayerProtocolName.PHOTONIC_MEDIA.equals(tapiCommonLayerProtocolName)
				|| layerProtocolQualifier.contains("OTSiMCA"))) {

			String phyRate = signalTypePhontonicMap.get(layerProtocolQualifier);
			// The database checks below run only when queryDb is true and the qualifier maps to a
			// photonic rate.
			if ((phyRate != null) && (queryDb)) {
				// A rate containing the MC qualifier value but neither OTSiMC nor OTSiMCA marks an
				// alien wavelength request.
				if ((phyRate.contains(PhotonicLayerQualifier.MC.getValue())) && !phyRate.contains("OTSiMCA")
						&& !phyRate.contains("OTSiMC")) {
					// Alien wavelength request
					logger.info("Alien wavelength request");
					connCrInfo.setAlienWavelengthService(true);
				}
				if (!ptpId.isEmpty()) {
					// The port's signal type from the database replaces the mapped rate; a signal
					// type starting with OTSI, or a management mode containing OTSI, becomes
					// "OTSIGTunnel".
					phyRate = nfmtReterivalDao.getPortSignalType(Integer.valueOf(ptpId));
					if (phyRate.toUpperCase(Locale.ENGLISH).startsWith("OTSI"))
						phyRate = "OTSIGTunnel";
					
					if(paraNamePortMode.isEmpty())
						paraNamePortMode = nfmtReterivalDao.getPortParameterName("PortManagementMode");
					
					String portMgMode = nfmtReterivalDao.getPortParameterFromName(Integer.valueOf(ptpId), paraNamePortMode);
					if(portMgMode.contains("OTSI")) {
						logger.info("PortManagementMode is OTSiG for {}", ptpId);
						phyRate = "OTSIGTunnel";
					}
					
					// Alien wavelength endpoints must have an "och" rate.
					if ((connCrInfo.isAlienWavelengthService()) && (!phyRate.equalsIgnoreCase("och"))) {
						throw new RequestValidationException(
								"Alien Wavelength endpoint needs to be OCH rate, " + phyRate);
					}
				} else {
					logger.warn("endpoint getPortRate() ptpId is empty for {}", endPoint);
				}
			}
			// An empty rate means the port is not configured and is rejected; a null rate is
			// passed back to the caller.
			if ((phyRate != null) && phyRate.isEmpty()) {
				logger.debug("Connectivity service photonic layer endpoint is not configured:{}", endPoint);
				throw new RequestValidationException(
						"Connectivity service photonic layer endpoint is not configured, " + endPoint.toString());
			}

			return phyRate;
		}
		// Layers other than DIGITAL_OTN and PHOTONIC_MEDIA give null.
		return null;

	}

	private String validPortRate(String portRate, TapiConnectivityConnectivityServiceEndPoint endPoint,
			String csLayerProtocolQualifier) {
		// A non-empty rate is returned after the underscore rule: if the rate contains "_", its
		// source qualifier must too. That qualifier is the endpoint's own, else each constraint's,
		// else the service's. A null or empty rate throws.
		if ((portRate != null) && (!portRate.isEmpty())) {
			if ((portRate.contains("_")) && (endPoint.getLayerProtocolQualifier() != null)
					&& (!endPoint.layerProtocolQualifierNameGet().contains("_"))) {
				logger.debug("endpoint layer protocol qualifier:{} invalid", endPoint);
				throw new RequestValidationException(
						"Connectivity service endpoint layer protocol qualifier: invalid, " + endPoint.toString());
			} else if ((endPoint.getLayerProtocolConstraint() != null)
					&& (!endPoint.getLayerProtocolConstraint().isEmpty())) {
				for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : endPoint
						.getLayerProtocolConstraint()) {
					if ((portRate.contains("_")) && (!lpc.layerProtocolQualifierNameGet().contains("_"))) {
						logger.debug("endpoint layer protocol qualifier:{} invalid", endPoint);
						throw new RequestValidationException(
								"Connectivity service endpoint layer protocol qualifier: invalid, " + endPoint.toString());
					}
				}
			} else {
				if ((portRate.contains("_")) && (csLayerProtocolQualifier != null)
						&& (!csLayerProtocolQualifier.contains("_"))) {
					logger.debug("CS layer protocol qualifier:{} invalid", csLayerProtocolQualifier);
					throw new RequestValidationException(
							"Connectivity service layer protocol qualifier: invalid, " + csLayerProtocolQualifier);
				}
			}
			return portRate;
		} else {
			logger.debug("endpoint layer protocol qualifier:{} invalid or missing", endPoint);
			throw new RequestValidationException(
					"Connectivity service endpoint layer protocol qualifier: invalid, " + endPoint.toString());
		}
	}

	public String getPortContainerRate(String containerRate) {
		// The DSR mapping is tried first, then the ODU mapping; no match in either gives null.
		if (signalTypeDsrMap.get(containerRate) != null) {
			return signalTypeDsrMap.get(containerRate);
		}
		return signalTypeOduMap.get(containerRate);

	}

	private String getNodePortion(String fdn) {
		// Returns the node part of a key, so "n12-X-1-2" gives "n12".
		return fdn.substring(0, fdn.indexOf("-"));
	}

	/**
	 * Check the port is in integrated 3R
	 * 
	 * @param OtnNeId
	 * @param port1
	 * @return
	 */
	private String isPortIn3R(int OtnNeId, String port1) {
		logger.info("isPortIn3R  OtnNeId : {},  port1 : {}",OtnNeId,port1);
		// The port is looked up first as the first port of a 3R constraint, then as the second; an
		// empty result means no constraint, and the caller treats the node as outer.
		String threeRPort = nfmtReterivalDao.get3RConstraintidFromPortNameNeId(OtnNeId, port1);
		if (threeRPort.isEmpty()) {
			threeRPort = nfmtReterivalDao.get3RConstraintidFromPortNameNeIdByPort2(OtnNeId, port1);
		}
		logger.debug("isPortIn3R: threeRPort : {}", threeRPort);
		return threeRPort;
	}

	public boolean getUseSingleStepTemplate() {
		return connService.getUseSinlgeStepTemplate();
	}

	/**
	 * Sort time slot
	 * 
	 * 
	 * @param timeSlot
	 * @return
	 */
	private static String sortConvertTimeslot(List<Integer> timeSlot) {

		StringBuilder sorted = new StringBuilder();
		if (timeSlot.size() != 0) {
			// Sorts a copy in natural Integer order and joins it with commas, so [8,2,5] gives
			// "2,5,8"; an empty list gives "".
			Object[] tssInt = timeSlot.toArray();
			Arrays.sort(tssInt);
			for (int i = 0; i < timeSlot.size(); i++) {
				if (i == 0)
					sorted.append(tssInt[i].toString());
				else {
					sorted.append(",");
					sorted.append(tssInt[i].toString());
				}
			}
		}
		return sorted.toString();
	}

	/**
	 * Sort time slot
	 * 
	 * 
	 * @param timeSlot
	 * @return
	 */
	private static String sortTimeslot(String timeSlot) {

		StringBuilder sorted = new StringBuilder();
		if (!timeSlot.isEmpty()) {

			// Each comma part is parsed as an integer, so the order is numeric: "10,9,1" gives
			// "1,9,10". A part that is not a plain integer, such as " 2", throws
			// NumberFormatException.
			String tss[] = timeSlot.split(",");
			Integer tssInt[] = new Integer[tss.length];
			for (int i = 0; i < tss.length; i++) {
				tssInt[i] = Integer.parseInt(tss[i]);
			}
			Arrays.sort(tssInt);
			for (int i = 0; i < tssInt.length; i++) {
				if (i == 0)
					sorted.append(tssInt[i].toString());
				else {
					sorted.append(",");
					sorted.append(tssInt[i].toString());
				}
			}
		}
		return sorted.toString();
	}

	public static int getActualNumberOfCSEP(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// A null endpoint list counts as 0.
		int lSizeOfEnpoint = 0;
		if (connectivityService.getEndPoint() != null) {
			lSizeOfEnpoint = connectivityService.getEndPoint().size();
		}
		return lSizeOfEnpoint;
	}

	public static boolean isBandwidthResizing(
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			TapiCommonLayerProtocolName layer) {
		// Only DSR and DIGITAL_OTN services can resize. The first constraint with an ODU common
		// pac holding an oduRate decides: true when that constraint names DIGITAL_OTN and has a
		// qualifier, otherwise RequestValidationException. No oduRate anywhere gives false.
		if (connectivityService.getEndPoint() != null && (layer.equals(TapiCommonLayerProtocolName.DSR)
				|| layer.equals(TapiCommonLayerProtocolName.DIGITAL_OTN))) {
			for (TapiConnectivityConnectivityServiceEndPoint endPoint : connectivityService.getEndPoint()) {
				if (endPoint.getLayerProtocolConstraint() != null) {
					for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : endPoint
							.getLayerProtocolConstraint()) {
						TapiCommonLayerProtocolName layerProtocolName = lpc.getLayerProtocolName();
						String layerProtocolQualifier = lpc.layerProtocolQualifierNameGet();
						
						TapiDigitalOtnOduConnectivityServiceEndPointSpec oduSpec = lpc.getOduConnectivityServiceEndPointSpec();
						if (oduSpec != null) {
							TapiDigitalOtnOduCsepCommonPac commonPac = oduSpec.getOduCsepCommonPac();
							if (commonPac != null) {
								Integer oduRate = commonPac.getOduRate();
								if(oduRate!=null) {
									if (null != layerProtocolName && layerProtocolName.equals(TapiCommonLayerProtocolName.DIGITAL_OTN)
											&& null != layerProtocolQualifier) {
										return true;
									} else
										logger.debug(
												"To modify bandwidth,Connectivity service : end-point/layer-protocol-constraint/layer-protocol-name is mandatory and layer-protocol-qualifier is mandatory.");
									throw new RequestValidationException(
											"To modify bandwidth,Connectivity service : "+
													"end-point/layer-protocol-constraint/layer-protocol-name and layer-protocol-qualifier is mandatory.");
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Validate the layer protocol qualifier against the signal type maps.
	 */
	public void validateLPQ(TapiCommonLayerProtocolName layerProtocolName, String layerProtocolQualifier,
			String sourceOfLPQ) {
		String mappedLPQ = "";

		// The map is chosen by layer, and DIGITAL_OTN qualifiers containing OTSiMCA use the
		// photonic map. Any other layer leaves mappedLPQ as "" and is always rejected, with
		// sourceOfLPQ starting the message.
		if (TapiCommonLayerProtocolName.DSR.equals(layerProtocolName)) {
			mappedLPQ = signalTypeDsrMap.get(layerProtocolQualifier);
		} else if (TapiCommonLayerProtocolName.PHOTONIC_MEDIA.equals(layerProtocolName)
				|| (TapiCommonLayerProtocolName.DIGITAL_OTN.equals(layerProtocolName)
						&& layerProtocolQualifier.contains("OTSiMCA"))) {
			mappedLPQ = signalTypePhontonicMap.get(layerProtocolQualifier);
		} else if (TapiCommonLayerProtocolName.DIGITAL_OTN.equals(layerProtocolName)) {
			mappedLPQ = signalTypeOduMap.get(layerProtocolQualifier);
		}

		if ((mappedLPQ == null) || (mappedLPQ.isEmpty())) {
			throw new RequestValidationException(sourceOfLPQ + " layer-protocol-qualifier: " + layerProtocolQualifier
					+ " is invalid.");
		}
	}
}
