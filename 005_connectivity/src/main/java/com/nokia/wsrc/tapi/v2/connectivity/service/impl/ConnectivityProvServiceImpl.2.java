package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServicePMdata;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;

import jakarta.annotation.Resource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * The bean is created when tapiVersion is Tapi251 or when the property is unset.
 */
@Service("connectivityProvService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityProvServiceImpl extends AbstractBaseService implements I_ConnectivityProvService {
	private static final Logger logger = LoggerFactory.getLogger(ConnectivityProvServiceImpl.class);

	@Autowired
	StatefulRestTemplate omsRestTemplate;
	
	@Qualifier("tapiUuidFdnMapperDaoImpl")
	@Autowired
	TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    @Resource(name = "pmDefaultMappings")
    private Map<String, String> pmDefaultMappings;

	@Autowired
	private I_CommonRetrievalDao commonRetrievalDaoImpl;
	
	/**
	 * Each profile maps to itself, so the map serves only as a membership set for profilesForZR.
	 * Collectors.toMap throws on a repeated profile, which fails construction of this bean.
	 */
	Map<String, Object> ZrProfiles = Stream.of(profiles).map(Function.identity()).map(profile -> profile)
			.collect(Collectors.toMap(Function.identity(), profile -> profile));

	/**
	 * Derives tunnel endpoints from DSR endpoints in steps: the DSR SIP uuids, then their mapper
	 * records, then the line TP for each record's identifier from the REST map, then the SIP
	 * records for those line TPs, keeping only the OTSIGTunnel ones. Duplicate SIP uuids collapse
	 * in the set, and a client TP with no line TP is dropped by the hasText filter.
	 */
	private List<TapiConnectivityConnectivityServiceEndPoint> buildTunnelEndPointsFromDSREndpoints(List<TapiConnectivityConnectivityServiceEndPoint> dsrEndPoints) {
		List<TapiConnectivityConnectivityServiceEndPoint> tunnelEndPoints = new ArrayList<>();
		// Fetch SIP corresponding to mapping        
        Set<String> sipUuids = dsrEndPoints.stream().map(endPoint ->endPoint.getServiceInterfacePoint().getServiceInterfacePointUuid()).collect(Collectors.toSet());

		final List<TapiServiceInterfacePointUuidFdnMapper> sipMapper = (List) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(sipUuids, "uuid", ElementTypeEnum.SERVICE_INTERFACE_POINT);		
		// Fetch Line sip corresponding to Trail Termination Point
		Set<String> lineTpids=sipMapper.stream().map(clientToLine->getLineTpsFromClientTps(clientToLine.getIdentifier())).filter(StringUtils::hasText).collect(Collectors.toSet());
		// Fetch the SIP details for TPT of the Line
		logger.debug("Line Tpids of ZR request : {} ", lineTpids);
		final List<TapiServiceInterfacePointUuidFdnMapper> sipList = (List) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(lineTpids, "identifier", ElementTypeEnum.SERVICE_INTERFACE_POINT);		
		tunnelEndPoints=sipList.stream().filter(sips->sips.getLayerProtocolQualifier().contains("OTSIGTunnel")).
		map(mapper->commonRetrievalDaoImpl.getTapiCommonServiceInterfacePointDetail(mapper.getUuid(),TapiObjectDepthEnumType.DEPTH_DEFAULT)).
		map(siptoEndPoint->{
			TapiConnectivityConnectivityServiceEndPoint tunnelEndPoint=mapEndPointFromSip(siptoEndPoint);			
			return tunnelEndPoint;
			}).collect(Collectors.toList());
		
		// Capacity and the OTSi-A spec go only onto the first tunnel endpoint, so the order of
		// sipList decides which endpoint carries them.
		mapCapacity(dsrEndPoints,tunnelEndPoints);
		mapOtsiACsepSpec(dsrEndPoints,tunnelEndPoints);
		logger.debug("ZR Tunnel Endpoints  : {} ", tunnelEndPoints);
		return tunnelEndPoints;
	}
	private void mapOtsiACsepSpec(List<TapiConnectivityConnectivityServiceEndPoint> dsrEndPoints, List<TapiConnectivityConnectivityServiceEndPoint> tunnelEndPoints) {
		List<TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> otsiaCsep = new ArrayList<>();
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : dsrEndPoints) {
			if(endPoint.getLayerProtocolConstraint() != null) {
				for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : endPoint.getLayerProtocolConstraint()) {
					if(lpc.getOtsiaConnectivityServiceEndPointSpec() != null) {
						otsiaCsep.add(lpc.getOtsiaConnectivityServiceEndPointSpec());
					}
				}
			}
		}
		if (otsiaCsep != null && !otsiaCsep.isEmpty()) {
			// The first spec found across all DSR endpoints wins and later ones are ignored.
			// Nothing is added when no spec exists or no tunnel endpoint was built.
			TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 otsiACsep = otsiaCsep.get(0);
			if (tunnelEndPoints != null && !tunnelEndPoints.isEmpty()) {
				TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint tunnelConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				tunnelConstraint.setOtsiaConnectivityServiceEndPointSpec(otsiACsep);
				tunnelEndPoints.get(0).addLayerProtocolConstraintItem(tunnelConstraint);
			}
		}
	}

	
	private void mapCapacity(List<TapiConnectivityConnectivityServiceEndPoint> dsrEndPoints, List<TapiConnectivityConnectivityServiceEndPoint> tunnelEndPoints) {
		List<TapiCommonCapacity> dsrCapacity = dsrEndPoints.stream().map(endPoint ->endPoint.getCapacity()).collect(Collectors.toList());
		if(dsrCapacity != null && !dsrCapacity.isEmpty()) {
			// toList keeps nulls, so a null capacity on the first DSR endpoint is copied as null
			// rather than falling through to a later endpoint.
			TapiCommonCapacity endPoint1Capacity = dsrCapacity.get(0);
			if(tunnelEndPoints != null && !tunnelEndPoints.isEmpty()) {
				tunnelEndPoints.get(0).setCapacity(endPoint1Capacity);	
			}	
		}
	}
	/**
	 * Returns the tpId of the first entry under "items", or null when the response is null or the
	 * list is empty; further entries are ignored. The caller makes one REST call per mapper
	 * record.
	 */
	private String getLineTpsFromClientTps(String clientTpId) {
		String connCreatUrl= omsRestTemplate.getUrlPrefix() + "/data/otn/clientLineMap/" + clientTpId;
		JsonNode response=omsRestTemplate.getForObject(connCreatUrl,JsonNode.class);
		if(response==null) {
			logger.warn("{} returned empty response! Hence, skipping step to fetch line TPs from client TPs", connCreatUrl);
			return null;
		}
		Iterator<JsonNode> groupIt =response.get("items").iterator();
		if(groupIt.hasNext()) {
			JsonNode n=groupIt.next();
			String lineTpId = n.get("tpId").asText();
			return lineTpId;
		}
		return null;
	}
	/**
	 * Capacity and layer protocol constraints are not set here; the caller adds them afterwards,
	 * to the first endpoint only.
	 */
	private TapiConnectivityConnectivityServiceEndPoint mapEndPointFromSip(TapiCommonContextServiceInterfacePoint tunnel) {
		TapiConnectivityConnectivityServiceEndPoint endPoint=new TapiConnectivityConnectivityServiceEndPoint();
		endPoint.setAdministrativeState(tunnel.getAdministrativeState());
		endPoint.setLifecycleState(tunnel.getLifecycleState());
		endPoint.setOperationalState(tunnel.getOperationalState());
		endPoint.setLayerProtocolName(tunnel.getLayerProtocolName());
		endPoint.setServiceInterfacePoint(new TapiCommonServiceInterfacePointRef().serviceInterfacePointUuid(tunnel.getUuid()));
		// The qualifier is fixed to OTSiMCA here rather than taken from the SIP detail.
		endPoint.setLayerProtocolQualifier(TapiLayerProtocolQualifier_Identities.PhotonicMedia.PHOTONIC_LAYER_QUALIFIER_OTSiMCA);
		return endPoint;

	}

	/**
	 * Collectors.toMap throws on two names with the same valueName or on a null value.
	 * SERVICE_NAME may be up to 193 characters, and a missing SERVICE_NAME passes.
	 */
	private Map<String, String> validateZRProvisioningRequest(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		Map<String, String> nameMap = connectivityService.getName().stream()
				.collect(Collectors.toMap(TapiCommonNameAndValue::getValueName, TapiCommonNameAndValue::getValue));
		String name = nameMap.get("SERVICE_NAME");
		if (name != null && name.length() > 193) {
			logger.warn("Connectivity service  Name Exceeds Maximum length Permitted : {} ", name);
			throw new RequestValidationException("Connectivity service  Name Exceeds Maximum length Permitted : " + name);
		}
		return nameMap;
	}
	private boolean isZRProvisioningRequest(TapiConnectivityConnectivitycontextConnectivityService connectivityService,
				TapiCommonLayerProtocolName layerProtocol) {
		// Only a DSR request whose LINE_MODE_PROFILEID value is a known ZR profile counts as ZR.
		if(TapiCommonLayerProtocolName.DSR.name().equals(layerProtocol.name()))
     		return connectivityService.getName().stream().anyMatch(predicate -> 
					("LINE_MODE_PROFILEID".equals(predicate.getValueName()) && profilesForZR(predicate.getValue())));
		return false;
	}

	private boolean profilesForZR(String profileId) {
		return ZrProfiles.get(profileId)!=null;
	}

	/**
	 * Resolves the service UUID from the request uuid and the body uuid. Both absent fails. A body
	 * uuid alone must match the 8-4-4-4-12 hex pattern. When both are present, each must match and
	 * they must be equal. A request uuid with no body uuid is returned without the pattern check.
	 */
	private String validateUuid(String uuid, TapiConnectivityConnectivitycontextConnectivityService connectivityService){
		String finalUuid = uuid;
		if(uuid == null && connectivityService.getUuid() == null){
            logger.debug("Connectivity service UUID not provided in request and payload:{}", uuid);
            throw new InvalidUuidException("Connectivity service UUID not provided in request and payload : ");
        }else if(uuid == null && !Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", connectivityService.getUuid())){
        	logger.debug("Connectivity service UUID provided in payload :{} invalid or missing or unsupported,", connectivityService.getUuid());
        	throw new InvalidUuidException("Connectivity service UUID provided in payload invalid or missing or unsupported : " + connectivityService.getUuid());
		}else if(uuid != null  && connectivityService.getUuid() != null && (!Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", uuid) || !Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", connectivityService.getUuid()))){
			logger.debug("Connectivity service UUID provided in payload:{} , request:{} invalid or missing or unsupported,", connectivityService.getUuid(), uuid);
			throw new InvalidUuidException("Connectivity service UUID provided in payload: " + connectivityService.getUuid() + ", request: " + uuid + " invalid or missing or unsupported");
		}else if(uuid != null  && connectivityService.getUuid() != null && !uuid.equals(connectivityService.getUuid())){
			throw new InvalidUuidException("Connectivity service UUID provided in request and body is not matching, uuid in request : " + uuid + ", body uuid: " + connectivityService.getUuid());
		}
		if(uuid == null){
			finalUuid = connectivityService.getUuid();
		}
		return finalUuid;
	}

	/**
	 * Values are compared case-sensitively after trimming. Exactly "Enabled" gives "true" and
	 * anything else gives "false"; exactly "All" gives "1" and anything else gives "2". Unknown
	 * names are skipped, and a repeated name overwrites the earlier one.
	 */
	private void isProvisioningRequestContainsPMData(List<TapiCommonNameAndValue> names, String fdn){
        TapiConnectivityServicePMdata pmData=new TapiConnectivityServicePMdata();
        for (TapiCommonNameAndValue nameAndValue: names){
            switch(nameAndValue.getValueName()) {
                case "PM_15M_ENABLE":
                    pmData.setPm15m(nameAndValue.getValue().trim().equals("Enabled") ? "true" : "false");
                    break;
                case "PM_15M_MONITORING_PORTS":
                    pmData.setPm15MonitoringPorts(nameAndValue.getValue().trim().equals("All") ? "1" : "2");
                    break;
                case "PM_24H_ENABLE":
                    pmData.setPm24h(nameAndValue.getValue().trim().equals("Enabled") ? "true" : "false");
                    break;
                case "PM_24H_MONITORING_PORTS":
                    pmData.setPm24MonitoringPorts(nameAndValue.getValue().trim().equals("All") ? "1" : "2");
                    break;
            }
        }
        if(isPMDataConfigured(pmData)){
            pmData.setFdn(fdn);
            tapiUuidFdnMapperDaoImpl.persistPMData(pmData);
        }
    }

	/**
	 * Monitoring-port settings alone do not count. At least one of the 15-minute or 24-hour enable
	 * flags must have been given for the data to be persisted.
	 */
	private boolean isPMDataConfigured(TapiConnectivityServicePMdata pmData){
        if(pmData.getPm15m()==null && pmData.getPm24h() == null){
            return false;
        }
        return true;
    }

	/**
	 * Only the four known keys are checked, each after trimming, and unknown keys pass. The first
	 * invalid value throws, so later entries are not checked.
	 */
	private  void validatePMDefaultMappings(Map<String, String> pmDefaultMappings){
        for (Map.Entry<String,String> mappings: pmDefaultMappings.entrySet()){
            switch(mappings.getKey()) {
                case "pm15min":
                    if(!(mappings.getValue().trim().equals("true") || mappings.getValue().trim().equals("false"))){
                        throw new RequestValidationException("Connectivity service  Default value pm15min: invalid ");
                    }
                    break;
                case "tpmonitor15":
                    if(!(mappings.getValue().trim().equals("0") || mappings.getValue().trim().equals("1") || mappings.getValue().trim().equals("2"))){
                        throw new RequestValidationException("Connectivity service  Default value tpmonitor15: invalid ");
                    }
                    break;
                case "pm24hr":
                    if(!(mappings.getValue().trim().equals("true") || mappings.getValue().trim().equals("false"))){
                        throw new RequestValidationException("Connectivity service  Default value pm24hr: invalid ");
                    }
                    break;
                case "tpmonitor24":
                    if(!(mappings.getValue().trim().equals("0") || mappings.getValue().trim().equals("1") || mappings.getValue().trim().equals("2"))){
                        throw new RequestValidationException("Connectivity service  Default value tpmonitor24: invalid ");
                    }
                    break;
            }
        }
    }

	private void handleNameUUIDMap(String uuid, String connectionName, TapiConnectivityConnectivitycontextConnectivityService connectivityService){

		logger.info("Temporary FDN-UUID committed into DB FDN= {}, uuid={}", connectionName, uuid);
		// An existing mapping for this name means an earlier request wrote its record and has not
		// finished. setUuid below writes the same kind of record, so a repeat request with this
		// name is rejected while that record exists.
		if(tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(connectionName, ElementTypeEnum.CONNECTIVITY_SERVICE) != null){
			logger.info("The service with the specified name {} is still under creation, please wait it to finish", connectionName);
			throw new  RequestValidationException("The service with the specified name is still under creation, please wait it to finish");
		}
		HashMap <String, String> addnlFields = new HashMap<>();  
		addnlFields.put("payload", getLighterPayloadFromFile(connectivityService, null));
		tapiUuidFdnMapperDaoImpl.setUuid(uuid, connectionName, null, addnlFields, ElementTypeEnum.CONNECTIVITY_SERVICE, InsertedByEnum.PROVISIONING.name());
	}
}
