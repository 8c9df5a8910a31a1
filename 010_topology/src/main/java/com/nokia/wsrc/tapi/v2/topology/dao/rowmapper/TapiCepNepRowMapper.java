/*
 * Turns database rows about connection end points (CEPs) into TAPI connectivity model objects. It
 * fills in layer, state, direction, names, client and parent node edge point references,
 * protection role, and photonic, OTN or OMS details for the layer. The row mapper from
 * getTapiConnectivityConnectionEndPointByIdRowMapper drives all of it: for each row it picks a
 * layer protocol from the layer rate, runs layer helpers that send their own named-parameter
 * queries keyed by the row's TPID, then sets the common attributes. A TapiObjectDepthEnumType is
 * passed down; each nested level decrements it, and at DEPTH_1 or below a helper sets an empty
 * placeholder instead of querying or copying detail. Several lookups fall back to a second query
 * (an LCC variant or an ENE end point) when the first finds nothing.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.rowmapper;

import com.nokia.wsrc.tapi.v2.common.dao.rowmapper.CommonRowMappers;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.enums.TapiAdjustmentGranularity;
import com.nokia.wsrc.tapi.v2.enums.TapiGridType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPortRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTerminationState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnFecType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCommonPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCtpPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduTerminationAndClientAdaptationPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOtuConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOtuTtpPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaCentralFrequency;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyRange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaLaserControlStatusType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaLaserPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaMediaChannelConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaMediaChannelPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOmsConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiTerminationPacV1;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardApplicationCodeRec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardModulationTechnique;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.PhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyCepNepRetrievalQueries;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.EnumUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Spring repository bean named tapiCepNepRowMapper, created only when the tapiVersion property
 * equals Tapi251 or is absent. It uses members it does not declare or import: logger,
 * namedParameterJdbcTemplate, namedParameterJdbcTemplateForSmallQuery, and the property maps
 * signalTypeDsrProperties, signalTypeOduProperties, signalTypePhotonicMediaProperties and
 * tapiCapacityRateProperties. These therefore come from TapiNepRowMapper or its ancestors.
 */
@Repository("tapiCepNepRowMapper")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiCepNepRowMapper extends TapiNepRowMapper{
	
	
	/**
	 * Speed of light scaled so that dividing it by a wavelength in nanometres gives MHz. For
	 * example 2.99792458E11 / 1550 is about 193414489 MHz; the CWDM branches round this and
	 * multiply by 1000000 to get Hz.
	 */
	private final double light_speed = 2.99792458E11;

	
	/**
	 * Finds the connection that owns an OMS CEP in prepareOMSPropertiesOfConnectionEndPoint; the
	 * identifier of that connection keys the OMS spectrum query.
	 */
	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	
	/**
	 * Supplies the SQL text for OTSi photonic media properties (plain or OTSIG) and for the OMS
	 * spectrum query, which is chosen by flex-grid capability.
	 */
	@Autowired
	private CommonRowMappers commonRowMappers;
	
	/**
	 * Injected configuration map. Only its power_line_mode_profile entry is read, as a
	 * comma-separated list of line mode profile ids that may report measured egress power.
	 */
	@Resource
	@Qualifier("lineModeProfilePowerValidation")
	private Map<String, String> lineModeProfilePowerValidation;
	
	/**
	 * Protection type names for which a CEP whose route protection set holds "1" is still reported
	 * as PROTECTED. setProtectionRoleForConnectionEndPoint compares them with String.valueOf of
	 * the TapiProtectionType found by ordinal.
	 */
	private  List<String> getProtectionType = Arrays.asList("PROTECTED", "OPSA", "SNCP", "OMSP", "ESNCP", 
			"SNC_I", "SNC_N", "SNC_NC", "SNCP_N", "OLP");
	
	
	/**
	 * Builds a RowMapper that turns each CEP row into a TapiConnectivityCeplistConnectionEndPoint.
	 * A non-null layerrate is used for every row. A null one makes each row supply its own
	 * layerrate column and also triggers setUuidAndCEPRef, so only that mode fills the uuid and
	 * parent references. topoUuid is stamped onto the client node edge point references, and
	 * aInDepthEnum decides how much nested detail is filled. Each mapped row sends further queries
	 * through the helpers below, so the cost grows with the row count.
	 */
	public RowMapper<TapiConnectivityCeplistConnectionEndPoint> getTapiConnectivityConnectionEndPointByIdRowMapper(
		final String layerrate, final String topoUuid,TapiObjectDepthEnumType aInDepthEnum) {
		
		return new RowMapper<TapiConnectivityCeplistConnectionEndPoint>() {
			
			@Override
			public TapiConnectivityCeplistConnectionEndPoint mapRow(ResultSet rs, int rownum) throws SQLException {
				TapiConnectivityCeplistConnectionEndPoint tapiConnectivityConnectionEndPoint = new TapiConnectivityCeplistConnectionEndPoint();
				
				String lpq = null;
				HashMap<String, String> cacheForPhotonicMediaMap = null; //Used to cache value of particuler details like WAVESHAPE, PHASEENCODING associated with photonic  media CEP
				
				// The layer rate name drives the protocol choice and the later branches.
				// getTapiCommonLayerProtocolName needs it non-null, so in per-row mode the
				// layerrate column must be filled.
				String layerRateName = (layerrate == null) ? rs.getString("layerrate") : layerrate;			
				TapiCommonLayerProtocolName tapiCommonLayerProtocolName = getTapiCommonLayerProtocolName(layerRateName);			
				String layerProtocol = tapiCommonLayerProtocolName.name();
				String effectiverate = rs.getString("EFFECTIVERATE");
				// For DSR or OCHT end points, the connection's rate, when present, replaces the
				// end point's own rate before the qualifier lookups below. For example
				// EFFECTIVERATE DSR with connectioneffectiverate X makes effectiverate X.
				if(effectiverate != null && ("DSR".equals(effectiverate) || "OCHT".equals(effectiverate)) &&
						rs.getString("connectioneffectiverate") != null){
					effectiverate = rs.getString("connectioneffectiverate");
				}

				// DSR takes its qualifier from the DSR signal type map, keyed by effective rate. A
				// null rate or a blank mapping leaves the qualifier unset.
				if (layerProtocol.equalsIgnoreCase("dsr")) {					
					lpq = effectiverate!=null ?signalTypeDsrProperties.get(effectiverate):null;
					
					if(StringUtils.hasText(lpq)) {
						tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(lpq);
					}										
				} else if (layerProtocol.equalsIgnoreCase("DIGITAL_OTN")) {
					
					// Tributary slots, tributary port and ODU common data are filled before the
					// qualifier, for the OTSiMCA case and the ODU case alike.
					prepareConnectionEndPointTributaryDetails(tapiConnectivityConnectionEndPoint,
							rs.getString("TPID"), rs.getInt("RELATIVETIMESLOT"), rs.getString("neType"),effectiverate,aInDepthEnum);
					
					// OTSiMCA takes its qualifier from the photonic media map under the
					// upper-cased name. Other OTN rates use the ODU map keyed by effective rate.
					if("OTSiMCA".equals(layerRateName)) {
						lpq = signalTypePhotonicMediaProperties.get(layerRateName.toUpperCase());
						if(StringUtils.hasText(lpq)) {
							tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(lpq);
						}
					}else {
						lpq = effectiverate!=null ? signalTypeOduProperties.get(effectiverate):null;
						if(StringUtils.hasText(lpq)) {
							tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(lpq);
						}
					}
				}else if(layerProtocol.equalsIgnoreCase("PHOTONIC_MEDIA")) {
					String photonicLayerQualifierValue = null;
					Boolean mcFlag = false;
					// Each named branch also requires the name to be a PhotonicLayerQualifier
					// constant; otherwise the last branch tries effectiverate instead. OMS, MC and
					// OCH set mcFlag, so the OTSi property query below is skipped for them. OTS
					// and effective-rate matches fall through to it.
					if("OMS".equals(layerRateName) && EnumUtils.isValidEnum(PhotonicLayerQualifier.class,layerRateName)) {
						photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
						// Populate OMS Properties of Connection End Point
						prepareOMSPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, rs.getString("tpid"),
								rs.getString("actualeffectiverate"), cacheForPhotonicMediaMap,aInDepthEnum);
						mcFlag = true;
					}  else if("OTS".equals(layerRateName) && EnumUtils.isValidEnum(PhotonicLayerQualifier.class,layerRateName)) {	
						photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
					}else if(("MC".equals(layerRateName) || "OCH".equals(layerRateName)) && EnumUtils.isValidEnum(PhotonicLayerQualifier.class,layerRateName)) {
						photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
						preparePhotonicMediaChannelPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint, 
								rs.getString("tpid"),aInDepthEnum);
						mcFlag = true;
					}else if(EnumUtils.isValidEnum(PhotonicLayerQualifier.class,effectiverate)){
						photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(effectiverate);
	                }
					// The cache is created only here. Wave shape and phase encoding names are
					// therefore added only for CEPs that went through the OTSi property query,
					// which fills the cache through populateApplicationCode.
					if(!mcFlag) {
						cacheForPhotonicMediaMap = new HashMap<>();
						preparePhotonicMediaPropertiesOfConnectionEndPoint(tapiConnectivityConnectionEndPoint,
								rs.getString("tpid"), rs.getString("actualeffectiverate"), cacheForPhotonicMediaMap,aInDepthEnum);
					}

					if(photonicLayerQualifierValue != null) {
						if(logger.isInfoEnabled()) logger.info("Photonic Layer Qualifier:{} for effective rate:{}",photonicLayerQualifierValue,effectiverate);
						tapiConnectivityConnectionEndPoint.setLayerProtocolQualifier(photonicLayerQualifierValue);
					}						
				}
				
				// The common attributes below are set for every layer, after the layer blocks
				// above.
				if(tapiConnectivityConnectionEndPoint != null) {
					if(layerrate == null)
					{
						setUuidAndCEPRef( tapiConnectivityConnectionEndPoint, rs,aInDepthEnum);
					}
					
					// Forces DIGITAL_OTN for names starting with OTSiMCA, whatever protocol was
					// chosen earlier.
					if (layerRateName.startsWith("OTSiMCA")) {
						tapiCommonLayerProtocolName = TapiCommonLayerProtocolName.DIGITAL_OTN ;
					}
					tapiConnectivityConnectionEndPoint.setLayerProtocolName(tapiCommonLayerProtocolName);
			
					String tpPortRole = rs.getString("TPPORTROLE");
					Integer tpDirection = rs.getInt("TPDIRECTION");
					EnumValuesMapper mapper = new TapiCommonLifecycleStateMapper();
					EnumValuesMapper enumValueMapperForOperationalState = new TapiCommonOperationalStateMapper();
					// CEP_NAME from TPNATIVENAME is always the first name entry; PHASE_ENCODING
					// and WAVE_SHAPE may follow it.
					List<TapiCommonNameAndValue> nodeNameList = new LinkedList<TapiCommonNameAndValue>();
					TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
					tapiCommonNameAndValue.setValueName("CEP_NAME");
					tapiCommonNameAndValue.setValue(rs.getString("TPNATIVENAME"));
					nodeNameList.add(tapiCommonNameAndValue);
					
					if (cacheForPhotonicMediaMap != null && !cacheForPhotonicMediaMap.isEmpty()) {
						populateWaveKeyandPhaseEncoding(cacheForPhotonicMediaMap, nodeNameList);
					}					
					// At DEPTH_1 or below the name list is replaced by an empty list, so the names
					// built above are dropped.
					if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) 
					{
						tapiConnectivityConnectionEndPoint.setName(nodeNameList);
					}else {
						tapiConnectivityConnectionEndPoint.setName(new ArrayList<>());
					}
			
					// Every CEP is reported as CAN_NEVER_TERMINATE and, further down, SYMMETRIC,
					// whatever the row holds.
					tapiConnectivityConnectionEndPoint.setTerminationState(TapiCommonTerminationState.CAN_NEVER_TERMINATE);				
					tapiConnectivityConnectionEndPoint.setLifecycleState((TapiCommonLifecycleState) mapper.getMappedValue(TapiEntity.CONNECTION_ENDPOINT,
									rs.getString("LIFECYCLE_STATE")));
					// A null ADMIN_STATE defaults to ENABLED. Otherwise the operational state
					// mapper translates the value for the CONNECTION_ENDPOINT entity.
					if(rs.getString("ADMIN_STATE") == null) {
						tapiConnectivityConnectionEndPoint.setOperationalState(TapiCommonOperationalState.ENABLED);
					} else {
						tapiConnectivityConnectionEndPoint.setOperationalState(
								(TapiCommonOperationalState) enumValueMapperForOperationalState
								.getMappedValue(TapiEntity.CONNECTION_ENDPOINT, rs.getString("ADMIN_STATE")));						
					}
					// A non-empty TPPORTROLE is mapped through the termination direction mapper,
					// and TPDIRECTION is then ignored.
					if(tpPortRole != null && !tpPortRole.isEmpty())
					{
						EnumValuesMapper enumValuesMapper = new TapiCommonTerminationDirectionMapper();
						
						tapiConnectivityConnectionEndPoint.setDirection((TapiCommonDirection)enumValuesMapper.getMappedValue(TapiEntity.CONNECTION_ENDPOINT, tpPortRole));
					}else {
						// getInt yields 0 for SQL NULL. Like any code other than 1, 2 or 3, that
						// becomes UNDEFINED_OR_UNKNOWN; codes 1, 2 and 3 give BIDIRECTIONAL,
						// SOURCE and SINK.
						if(tpDirection == 1)
						{
							tapiConnectivityConnectionEndPoint.setDirection(TapiCommonDirection.BIDIRECTIONAL);
						}else if (tpDirection == 2) 
						{
							tapiConnectivityConnectionEndPoint.setDirection(TapiCommonDirection.SOURCE);
						}else if(tpDirection == 3)
						{
							tapiConnectivityConnectionEndPoint.setDirection(TapiCommonDirection.SINK) ;
						}else {
							tapiConnectivityConnectionEndPoint.setDirection(TapiCommonDirection.UNDEFINED_OR_UNKNOWN) ;
						}
					}				
		
					tapiConnectivityConnectionEndPoint.setConnectionPortRole(TapiCommonPortRole.SYMMETRIC);				

					// Drops everything up to the first hyphen of the PTP native name before it is
					// used to match client NEPs. For example "1-1-2-3" becomes "1-2-3"; a name
					// without a hyphen is kept whole.
					String tpNativename = rs.getString("PTPNATIVENAME");
					if(StringUtils.hasText(tpNativename)) {
						String[] nativeNameArr = tpNativename.split("-",2);	
						if(nativeNameArr.length == 2) {
							tpNativename = nativeNameArr[1];
						}
					}

					// Column names are lower-cased with Locale.ENGLISH. How client NEPs are found
					// depends on the layer rate, as getClientNodeEdgePointForCep shows.
					List<TapiTopologyNodeEdgePointRef> clientNodeEdgePoint =
							getClientNodeEdgePointForCep(layerRateName, rs.getString("TPID".toLowerCase(Locale.ENGLISH)), 
									rs.getString("PTPID".toLowerCase(Locale.ENGLISH)), tpNativename);
					if(clientNodeEdgePoint != null && !clientNodeEdgePoint.isEmpty()) {
						// Client references carry the topology uuid passed to the row mapper, not
						// one taken from the row.
						clientNodeEdgePoint.forEach(nep->nep.setTopologyUuid(topoUuid));
					}
					
					// When no client NEP is found, the field is left unset rather than set to an
					// empty list. When some are found, a depth of DEPTH_1 or below still replaces
					// them with an empty list.
					if(clientNodeEdgePoint != null && !clientNodeEdgePoint.isEmpty()) 
					{	
						if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) 
						{
							tapiConnectivityConnectionEndPoint.setClientNodeEdgePoint(clientNodeEdgePoint);
							
						}else {
							tapiConnectivityConnectionEndPoint.setClientNodeEdgePoint(new ArrayList<>());
						}
					}
					
					// Names with an OTU or OTSI prefix, in any case, get an OTU spec. Its FEC type
					// is FEC_TYPE, or USE_NE_VALUE when that column is null or empty.
					if(layerRateName.toUpperCase(Locale.ENGLISH).startsWith("OTU")
							||layerRateName.toUpperCase(Locale.ENGLISH).startsWith("OTSI"))
					{
						TapiDigitalOtnOtuConnectionEndPointSpec otuCepSpec = new TapiDigitalOtnOtuConnectionEndPointSpec();
						TapiDigitalOtnOtuTtpPac otuCepTtpPac = new TapiDigitalOtnOtuTtpPac();
						TapiDigitalOtnFecType fecType = new TapiDigitalOtnFecType();						
						String fecValue=rs.getString("FEC_TYPE");
						if(fecValue==null) {
							fecType.setProprietaryFecType("USE_NE_VALUE");
						}else {
							fecType.setProprietaryFecType((fecValue.isEmpty())?"USE_NE_VALUE":fecValue);							
						}
						otuCepTtpPac.setFecType(fecType);
						otuCepSpec.setOtuTtpPac(otuCepTtpPac);
						tapiConnectivityConnectionEndPoint.setOtuConnectionEndPointSpec(otuCepSpec);
					}

					// Protection role is set last, through further queries keyed by the row's
					// TPID; an ENE TPID may take its place.
					prepareProtectionForConnectionEndPoint(tapiConnectivityConnectionEndPoint,
							rs.getString("TPID"));
				}					
				
				return tapiConnectivityConnectionEndPoint;
			}
			
			// Fills the media channel spec for MC and OCH CEPs. Spectrum band and measured power
			// are fetched first; if both are null nothing is set. At DEPTH_1 or below only an
			// empty spec is set. Otherwise the occupied spectrum is copied when present, and power
			// only when the line mode profile is in the configured list. The result is rebuilt by
			// getLayeredMediaChannelConnectionEndPointSpec.
			private void preparePhotonicMediaChannelPropertiesOfConnectionEndPoint(
					TapiConnectivityCeplistConnectionEndPoint tapiConnectivityConnectionEndPoint,
					String tpid,TapiObjectDepthEnumType aInDepthEnum) {
				String lineModeProfileId = getLineModeProfileIdForCEP(tpid);
	            TapiPhotonicMediaSpectrumBand tapiPhotonicMediaSpectrumBand = populateTapiPhotonicMediaSpectrumBandForCEP(tpid);
	            TapiPhotonicMediaPowerPropertiesPac photonicMediaPowerPropertiesPac = populateTapiPhotonicMediaPowerPropertiesPacForCEP(tpid);
	            if (tapiPhotonicMediaSpectrumBand != null || photonicMediaPowerPropertiesPac != null) {
	                if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
	                	tapiConnectivityConnectionEndPoint.setMediaChannelConnectionEndPointSpec( new TapiPhotonicMediaMediaChannelConnectionEndPointSpec());
	                }else {	                
		                TapiPhotonicMediaMediaChannelConnectionEndPointSpec mediaChannelAug = new TapiPhotonicMediaMediaChannelConnectionEndPointSpec();
		                TapiPhotonicMediaMediaChannelPropertiesPac photonicMediaMediaChannelPropertiesPac = new TapiPhotonicMediaMediaChannelPropertiesPac();
		                if (tapiPhotonicMediaSpectrumBand != null) {
		                    photonicMediaMediaChannelPropertiesPac.setOccupiedSpectrum(tapiPhotonicMediaSpectrumBand);
		                }
		                if (isLineModeProfileValidForPower(lineModeProfileId) && photonicMediaPowerPropertiesPac != null) {
		                    photonicMediaMediaChannelPropertiesPac.setMeasuredPowerEgress(photonicMediaPowerPropertiesPac);
		                }
		                mediaChannelAug.setMediaChannel(photonicMediaMediaChannelPropertiesPac);
		                // This decrement, plus the two inside the layering helper, means the
		                // spectrum band is trimmed at a depth three levels below the one given to
		                // the row mapper.
		                tapiConnectivityConnectionEndPoint.setMediaChannelConnectionEndPointSpec(getLayeredMediaChannelConnectionEndPointSpec(mediaChannelAug,aInDepthEnum.decrement(), lineModeProfileId));
	                }
	            }
			}
		};
	}
	
	/**
	 * Derives the occupied spectrum band of an MC CEP from getOccupiedSpectrumDetails, or null
	 * when there is no row or no frequency. A frequency containing a dot is treated as DWDM:
	 * lowerFreqInMhz and upperFreqInMhz must parse as whole numbers and are multiplied by 1000000,
	 * e.g. 191325000 MHz becomes 191325000000000 Hz. The constraint from
	 * getAdjustMentGranularityAndGridTypeForPort is attached only if it set a granularity or a
	 * grid type.
	 */
	public TapiPhotonicMediaSpectrumBand populateTapiPhotonicMediaSpectrumBandForCEP(String tpId) 
	{
		Map<String, String> lOccupiedSpectrumDetailMap = getOccupiedSpectrumDetails(tpId);
		TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = null;
		if(lOccupiedSpectrumDetailMap != null && !lOccupiedSpectrumDetailMap.isEmpty()) {
			String frequency = lOccupiedSpectrumDetailMap.get("frequency");
			if (null != frequency) {
				lTapiPhotonicMediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
				if(frequency.contains(".")) {
					TapiPhotonicMediaFrequencyConstraint constraint = new TapiPhotonicMediaFrequencyConstraint();
					getAdjustMentGranularityAndGridTypeForPort(tpId, constraint);
					lTapiPhotonicMediaSpectrumBand.setLowerFrequency(Long.valueOf(lOccupiedSpectrumDetailMap.get("lowerFreqInMhz")) * 1000000);
					lTapiPhotonicMediaSpectrumBand.setUpperFrequency(Long.valueOf(lOccupiedSpectrumDetailMap.get("upperFreqInMhz")) * 1000000);
					
					if(constraint.getAdjustmentGranularity() != null || constraint.getGridType() != null) {
						lTapiPhotonicMediaSpectrumBand.setFrequencyConstraint(constraint);
					}
				}else {
					// CWDM: the value is a wavelength, so the longer wavelength gives the lower frequency
					int input = Integer.parseInt(frequency);
					TapiPhotonicMediaFrequencyConstraint constraint = new TapiPhotonicMediaFrequencyConstraint();	
					constraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
					// The band edges lie 10 either side of the wavelength. For example 1551 gives
					// a lower edge of about 192051543 MHz (from 1561) and an upper edge of about
					// 194544100 MHz (from 1541), each then multiplied by 1000000.
					lTapiPhotonicMediaSpectrumBand.setLowerFrequency(Math.round(light_speed/(input + 10)) * 1000000);
					lTapiPhotonicMediaSpectrumBand.setUpperFrequency(Math.round(light_speed/(input - 10)) * 1000000);					
					lTapiPhotonicMediaSpectrumBand.setFrequencyConstraint(constraint);				
				}
			}			
		}
		return lTapiPhotonicMediaSpectrumBand;		
	}

	/**
	 * True only when lineModeProfileId is non-blank and appears, after trimming, in the
	 * comma-separated power_line_mode_profile entry; matching is exact and case-sensitive. For
	 * example " P1, P2" with id "P2" gives true. A null map or a missing entry gives false.
	 */
	public boolean isLineModeProfileValidForPower(String lineModeProfileId) {
        if (StringUtils.hasText(lineModeProfileId) && lineModeProfilePowerValidation != null) {
            String powerLineModeProfieList = lineModeProfilePowerValidation.get("power_line_mode_profile");
            if (StringUtils.hasText(powerLineModeProfieList)) {
                String[] profileList = powerLineModeProfieList.split(",");
                return Arrays.asList(profileList)		
                        .stream()
                        .map(String::trim)  
                        .anyMatch(lineModeProfileId::equals); 
            }
        }
        return false;
    }

	/**
	 * Gathers spectrum width, frequency and frequency bounds for a CEP into one map. The row
	 * mappers write into this shared map rather than building results per row, so with several
	 * rows the last row's values win. If the first query finds no row, the LCC variant runs with
	 * the same tpid. Any exception is logged and whatever was collected is returned, so callers
	 * get an empty map, never null.
	 */
	public Map<String, String> getOccupiedSpectrumDetails(String tpid){

		Map<String, String> deviceEquipDetailIMap = new HashMap<>();
		try {
			String query = TapiTopologyCepNepRetrievalQueries.getOccupiedSpectrumQueryForMCCEP();
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("tpid", tpid);

			namedParameterJdbcTemplate.query(query, mapParams, new RowMapper<Map<String, String>>() {

				@Override
				public Map<String, String> mapRow(ResultSet rs, int rowNum) throws SQLException {
					deviceEquipDetailIMap.put("spectrumwidth", rs.getString("spectrumwidth"));
					deviceEquipDetailIMap.put("frequency", rs.getString("frequency"));
					deviceEquipDetailIMap.put("lowerFreqInMhz", rs.getString("lowerFreqInMhz"));
					deviceEquipDetailIMap.put("upperFreqInMhz", rs.getString("upperFreqInMhz"));

					return deviceEquipDetailIMap;
				}
			});
			// Only an empty first result triggers the LCC query. A first row with null columns
			// still puts keys into the map and stops the fallback.
			if(deviceEquipDetailIMap.isEmpty()) {
				logger.info("Attempting to fetch occupied spectrum data from LCC for TPID:{}", tpid);
				query = TapiTopologyCepNepRetrievalQueries.getOccupiedSpectrumQueryForMCCEPFromLcc();
				namedParameterJdbcTemplate.query(query, mapParams, new RowMapper<Map<String, String>>() {

					@Override
					public Map<String, String> mapRow(ResultSet rs, int rowNum) throws SQLException {
						deviceEquipDetailIMap.put("spectrumwidth", rs.getString("spectrumwidth"));
						deviceEquipDetailIMap.put("frequency", rs.getString("frequency"));
						deviceEquipDetailIMap.put("lowerFreqInMhz", rs.getString("lowerFreqInMhz"));
						deviceEquipDetailIMap.put("upperFreqInMhz", rs.getString("upperFreqInMhz"));

						return deviceEquipDetailIMap;
					}
				});
			}			
		} catch (Exception e) {
			logger.error("Exception in getOccupiedSpectrumDetails for tpid : {}, exception : {}  ", tpid, e);
		}
		return deviceEquipDetailIMap;
	}

	/**
	 * Fills the constraint in place from getAdjustmentGranularity; an empty result leaves it
	 * untouched. Grid type is set only when a CONNECTIONID value exists: FLEX when FLEXGRID equals
	 * yes in any case, DWDM otherwise. Granularity is then always assigned, and may be null when
	 * the code is absent or not recognised.
	 */
	public void getAdjustMentGranularityAndGridTypeForPort(String tpId, TapiPhotonicMediaFrequencyConstraint constraint) {

		Map<String, String> granularity = getAdjustmentGranularity(tpId);
		if (granularity.isEmpty()) {
			return;
		}
		
		TapiAdjustmentGranularity adjustmentgranularity = getAdjustmentGranularityFromString(granularity.get("GRANULARITY"));
		String connectionId = granularity.get("CONNECTIONID");
		String flexGrid;
		if (connectionId != null) {
			flexGrid = granularity.get("FLEXGRID");
			if (flexGrid != null && "Yes".equalsIgnoreCase(flexGrid)) {
				constraint.setGridType(TapiGridType.GRID_TYPE_FLEX);
			} else {
				constraint.setGridType(TapiGridType.GRID_TYPE_DWDM);
			}

		} 
		constraint.setAdjustmentGranularity(adjustmentgranularity);

	}
	
	/**
	 * Maps a granularity code string to the enum by exact match, e.g. "12500" to G_12_5GHZ and
	 * "3125" to G_3_125GHZ. Null or any other text returns null.
	 */
	protected TapiAdjustmentGranularity getAdjustmentGranularityFromString(String granular) {
		
		TapiAdjustmentGranularity adjustmentgranularity = null;
		
		if (granular != null) {
			if ("6250".equals(granular)) {
				adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_6_25GHZ;
			} else if ("50000".equals(granular)) {
				adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_50GHZ;
			} else if ("100000".equals(granular)) {
				adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_100GHZ;
			} else if ("12500".equals(granular)) {
				adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_12_5GHZ;
			} else if ("25000".equals(granular)) {
				adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_25GHZ;
			} else if ("3125".equals(granular)) {
				adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_3_125GHZ;
			}
		}
		return adjustmentgranularity;
	}

	/**
	 * Reads granularity, connection id and flex-grid flag for a port into a map. A granularity of
	 * "0" is not stored, so the GRANULARITY key is absent and the later lookup yields null. With
	 * several rows each key keeps the last row's value. A failure is logged with its message only,
	 * and the partly filled map is returned.
	 */
	private Map<String, String> getAdjustmentGranularity(String tpid) {
		Map<String,String> granularity = new HashMap<>();
		try {
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("tpid", tpid);

			namedParameterJdbcTemplate.query(TapiTopologyCepNepRetrievalQueries.getAdjustmentGranularityQuery(), mapParams,
					new ResultSetExtractor<Map<String, String>>() {
						@Override
						public Map<String, String> extractData(ResultSet rs)
								throws SQLException, DataAccessException {

							String result;
							while (rs.next()) {
								result = rs.getString("granularity") ;
								if(!"0".equals(result)) {
									granularity.put("GRANULARITY", rs.getString("granularity"));
								}
								granularity.put("CONNECTIONID", rs.getString("connectionid"));
								granularity.put("FLEXGRID", rs.getString("flexgrid"));

							}
							return granularity;
						}
					});
			
		} catch (Exception e) {
			logger.warn("Exception in getAdjustmentGranularity for tpid  : {} , exception : {}  ", tpid,
					e.getMessage());
		}
		if (logger.isDebugEnabled())
			logger.debug(" getAdjustmentGranularity for tpid  : {} , granularity : {}  ", tpid,
					granularity.get("GRANULARITY"));
		return granularity;
	}
	
	/**
	 * Rebuilds a media channel spec as new objects trimmed to the given depth. A null input gives
	 * null, a spec without a media channel gives an empty spec, and DEPTH_1 or below gives an
	 * empty media channel. Otherwise one more level is used up. Occupied spectrum, and measured
	 * egress power when the line mode profile allows it, are copied only if the remaining depth is
	 * above DEPTH_1; below that they become empty objects.
	 */
	private TapiPhotonicMediaMediaChannelConnectionEndPointSpec getLayeredMediaChannelConnectionEndPointSpec(
			TapiPhotonicMediaMediaChannelConnectionEndPointSpec aInEndPointSpec,
			TapiObjectDepthEnumType aInDepthEnum,String lineModeProfileId) {

		if (aInEndPointSpec == null) {
			return null;
		}

		TapiPhotonicMediaMediaChannelConnectionEndPointSpec lLayeredEndPointSpec = new TapiPhotonicMediaMediaChannelConnectionEndPointSpec();

		TapiPhotonicMediaMediaChannelPropertiesPac lMediaChannelPac = aInEndPointSpec.getMediaChannel();
		if (lMediaChannelPac == null) {
			return lLayeredEndPointSpec;
		}

		TapiPhotonicMediaMediaChannelPropertiesPac lLayeredMediaChannelPac = new TapiPhotonicMediaMediaChannelPropertiesPac();
		lLayeredEndPointSpec.setMediaChannel(lLayeredMediaChannelPac);

		if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			return lLayeredEndPointSpec;
		}

		TapiObjectDepthEnumType lMediaChannelDepthEnum = aInDepthEnum.decrement();

		if (lMediaChannelPac.getOccupiedSpectrum() != null) {
			if (lMediaChannelDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				lLayeredMediaChannelPac.setOccupiedSpectrum(getLayeredSpectrumBand(lMediaChannelPac.getOccupiedSpectrum(),
						lMediaChannelDepthEnum.decrement()));
			} else {
				lLayeredMediaChannelPac.setOccupiedSpectrum(new TapiPhotonicMediaSpectrumBand());
			}
		}
		if (isLineModeProfileValidForPower(lineModeProfileId) && lMediaChannelPac.getMeasuredPowerEgress() != null) {
			if (lMediaChannelDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				lLayeredMediaChannelPac.setMeasuredPowerEgress(lMediaChannelPac.getMeasuredPowerEgress());
			} else {
				lLayeredMediaChannelPac.setMeasuredPowerEgress(new TapiPhotonicMediaPowerPropertiesPac());
			}
		}
		return lLayeredEndPointSpec;
	}
	
	/**
	 * Returns null for a null band or an invalid depth. At DEPTH_1 or below, a new band keeps only
	 * the lower and upper frequencies and gets an empty constraint. Above that, the same instance
	 * is returned unchanged.
	 */
	public TapiPhotonicMediaSpectrumBand getLayeredSpectrumBand(TapiPhotonicMediaSpectrumBand aInSpectrumBand,
			TapiObjectDepthEnumType aInDepthEnum) {

		if (aInSpectrumBand != null && !aInDepthEnum.isInvalid()) {
			if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				TapiPhotonicMediaSpectrumBand lSpectrumBand = new TapiPhotonicMediaSpectrumBand();
				lSpectrumBand.setLowerFrequency(aInSpectrumBand.getLowerFrequency());
				lSpectrumBand.setUpperFrequency(aInSpectrumBand.getUpperFrequency());
				lSpectrumBand.setFrequencyConstraint(new TapiPhotonicMediaFrequencyConstraint());
				return lSpectrumBand;
			}
		} else {
			return null;
		}
		return aInSpectrumBand;
	}


	/**
	 * Finds the client node edge point references of a CEP by layer rate. MC returns null without
	 * any query. DSR uses the client PTPs from getNepsFromLcc and returns null when there are
	 * none. Every other rate goes through getNepFromCepLayerrate, which also returns null for
	 * rates it does not handle.
	 */
	public List<TapiTopologyNodeEdgePointRef> getClientNodeEdgePointForCep(String layerRate, String tpId, String ptpId,
			String tpNativename) {
		logger.info("ConnectivityRowMappers::getClientNodeEdgePointForCep layerRate : {}, tpId {}, ptpId{},  tpNativename {}  ", layerRate, tpId,ptpId,tpNativename);

		if("MC".equals(layerRate)) {
			return null;
		}else if("DSR".equals(layerRate)) {
			Map<String, String> neps = getNepsFromLcc(tpId,tpNativename);
			if(neps!= null && !neps.isEmpty() && neps.size()>0) {
				List<TapiTopologyNodeEdgePointRef> nepsList = new ArrayList<>();
				getNodeEdgePoint(neps,nepsList,false);
				return nepsList;
			}else {
				return null;
			}
		}else {
			logger.debug("tpid : {}, ptpId : {} ", tpId , ptpId);
			return  getNepFromCepLayerrate(layerRate, tpId, ptpId, tpNativename);
		}
	}

	/**
	 * Returns the client PTP ids of a CTP, each mapped to its layer rate name. A count query picks
	 * the lookup: a positive count uses the 3R client query, which also filters on tpnativename,
	 * while zero uses the plain client query by ctpid. A null count returns an empty map.
	 * Duplicate PTPID rows keep the last layer rate read.
	 */
	protected Map<String, String> getNepsFromLcc(String ctpid, String tpNativename) {
		logger.info("TapiCepNepRowMapper::getNepsFromLcc ctpid : {} , tpNativename {}  ", ctpid, tpNativename);
		Map<String, Object> param = new HashMap<>();
		param.put("ctpid", ctpid);
		Integer count = namedParameterJdbcTemplateForSmallQuery.queryForObject(TapiTopologyCepNepRetrievalQueries.getCountFor3RDetailQuery(), param, Integer.class);
		Map<String, String> clientNep = new HashMap<>();
		logger.debug("TapiCepNepRowMapper::getNepsFromLcc 3Rcount : {}   ", count);
		if(count != null) {
			if(count.intValue() > 0) {
				Map<String, Object> params = new HashMap<>();
				params.put("ctpid", ctpid);
				params.put("tpnativename", tpNativename);
				return  namedParameterJdbcTemplateForSmallQuery.query(TapiTopologyCepNepRetrievalQueries.getClientNepQueryFor3R(),
						params, rs->{while (rs.next()) {
							clientNep.put(rs.getString("PTPID"), rs.getString("LAYERRATENAME"));
							
						}
						return clientNep;
					});
			}else {
				return  namedParameterJdbcTemplateForSmallQuery.query(TapiTopologyCepNepRetrievalQueries.getClientNepQuery(),
								param, rs->{
								while (rs.next()) {
									clientNep.put(rs.getString("PTPID"), rs.getString("LAYERRATENAME"));									
								}
								logger.debug("TapiCepNepRowMapper::getNepsFromLcc clientNep : {}  ", clientNep);
								return clientNep;
							});
			}			
		}else {
			logger.debug("Unable to retrieve the data from DB for ctpId :{} and tpNativeName :{}", ctpid, tpNativename);
			return clientNep;
		}		
	}

	/**
	 * Chooses the client lookup by rate, checking in this order. OMS and OTS, rates starting with
	 * OTU or OTSIG, and names containing OTSiMC (which covers OTSiMCA) use handleOmsOtuClientNep.
	 * Names containing ODU use handleODUClientNep. Any other rate returns null.
	 */
	private List<TapiTopologyNodeEdgePointRef> getNepFromCepLayerrate(String layerRate, String ctpId, String ptpId, String tpNativename) {
		logger.info("ConnectivityRowMappers::getNepFromCepLayerrate layerRate : {}, tpId {}, ptpId{},  tpNativename {}  ", layerRate, ctpId,ptpId,tpNativename);
		List<TapiTopologyNodeEdgePointRef> nep = null;
		if("OMS".equals(layerRate) || "OTS".equals(layerRate)) {
			nep = handleOmsOtuClientNep(layerRate, ctpId,tpNativename);
		}else if (layerRate.startsWith("OTU")||layerRate.contains("OTSiMCA") || layerRate.contains("OTSiMC")
				|| layerRate.startsWith("OTSIG")) {
			nep = handleOmsOtuClientNep(layerRate, ctpId,tpNativename);
		}else if(layerRate.contains("ODU")) {
			nep = handleODUClientNep(ctpId,tpNativename);
		}
		logger.debug("ConnectivityRowMappers::getNepFromCepLayerrate nep : {}  ", nep);
		return nep;
	}

	/**
	 * Turns client PTPs into NEP references. OTSiMCA and OTSiMC always look up each PTP by its
	 * layer rate. For other rates, when more than one PTP exists and every PTP id starts with
	 * lower-case odu, the lookup switches to the ODU key and stops after the first PTP, giving at
	 * most one reference. A single PTP, or mixed ids, keeps the lookup per PTP.
	 */
	private List<TapiTopologyNodeEdgePointRef> handleOmsOtuClientNep(String cepLayerRate, String ctpId, String tpNativename) {
		logger.info("ConnectivityRowMappers::handleOmsOtuClientNep cepLayerRate : {}, ctpId {}, tpNativename {}  ", cepLayerRate, ctpId, tpNativename);
		List<TapiTopologyNodeEdgePointRef> nepsList =  new ArrayList<>();
		
		if (cepLayerRate.equals("OTSiMCA")) {
			getNodeEdgePoint(getNepsFromLcc(ctpId,tpNativename),nepsList,false);
		} else if (cepLayerRate.equals("OTSiMC")) {
			getNodeEdgePoint(getNepsFromLcc(ctpId,tpNativename),nepsList,false);
		} else {
			Map<String, String> neps = getNepsFromLcc(ctpId,tpNativename);
			if (neps.size() > 1) {
				getNodeEdgePoint(neps,nepsList,(neps.entrySet().stream().allMatch(a->a.getKey().startsWith("odu"))));
			}else {
				getNodeEdgePoint(neps,nepsList,false);
			}
		}
		return nepsList;
	}

	/**
	 * Appends one reference for each PTP whose NEPs can be matched. The PTP's NEPs are keyed by
	 * fdn layer rate; the key looked up is "ODU" in lower-order mode, or the PTP's layer rate name
	 * otherwise. Without an exact hit, the first NEP key contained in the layer rate name is used,
	 * e.g. rate OTU4 matches a key OTU; HashMap order decides the winner when several keys match.
	 * In lower-order mode only the first map entry is visited, whether or not it matched.
	 */
	private void getNodeEdgePoint(Map<String,String> neps, List<TapiTopologyNodeEdgePointRef> refList, boolean isLowerOrder) {
		logger.debug("ConnectivityRowMappers::getNep neps : {} , refList {}, isLowerOrder {}  ", neps, refList, isLowerOrder);
		for(Map.Entry<String,String> entry :neps.entrySet()) {
			Map<String, TapiNodeEdgePointUuidFdnMapper> clientNeps = getNepsWithPtpid(entry.getKey());
			if (clientNeps != null && !clientNeps.isEmpty()) {
				TapiNodeEdgePointUuidFdnMapper mapper = clientNeps.get(isLowerOrder ? "ODU" : entry.getValue());
				if(mapper == null )
				{
					for (Map.Entry<String, TapiNodeEdgePointUuidFdnMapper> clientNepEntry : clientNeps.entrySet()) {
						if(entry.getValue().contains(clientNepEntry.getKey()))
						{
							mapper = clientNepEntry.getValue();
							TapiTopologyNodeEdgePointRef ref = new TapiTopologyNodeEdgePointRef();
							ref.setNodeEdgePointUuid(mapper.getUuid());
							ref.setNodeUuid(mapper.getParentuuid());
							refList.add(ref);
							break;
						}
					}
				}else {
					TapiTopologyNodeEdgePointRef ref = new TapiTopologyNodeEdgePointRef();
					ref.setNodeEdgePointUuid(mapper.getUuid());
					ref.setNodeUuid(mapper.getParentuuid());
					refList.add(ref);
				}
			}
			if(isLowerOrder) {
				break;
			}
		}
	}

	/**
	 * Loads the NEPs under a PTP, keyed by fdnlayerrate, each with its uuid, parent node uuid and
	 * layer rate. A repeated fdnlayerrate keeps the last row; no rows yields an empty map.
	 */
	protected Map<String, TapiNodeEdgePointUuidFdnMapper> getNepsWithPtpid(String ptpId) {
		Map<String, Object> params = new HashMap<>();
		params.put("ptpId", ptpId);
		return namedParameterJdbcTemplate.query(TapiTopologyCepNepRetrievalQueries.nepQueryWithPtpIdentifier,params, rs->{
			Map<String, TapiNodeEdgePointUuidFdnMapper> clientNep = new HashMap<>();
			while (rs.next()) {
				TapiNodeEdgePointUuidFdnMapper nep = new TapiNodeEdgePointUuidFdnMapper();
				nep.setUuid(rs.getString("uuid"));
				nep.setParentuuid(rs.getString("parentuuid"));
				nep.setLayerrate(rs.getString("layerrate"));
				clientNep.put(rs.getString("fdnlayerrate"), nep);
			}
			return clientNep;
		});}

	/**
	 * Finds client NEPs for an ODU CEP. When every PTP id starts with upper-case ODU, the ODU key
	 * is used and only the first PTP counts. Otherwise each PTP is matched by its own layer rate.
	 * An empty map adds nothing.
	 */
	private List<TapiTopologyNodeEdgePointRef> handleODUClientNep(String ctpId, String tpNativename) {
		logger.info("ConnectivityRowMappers::handleODUClientNep ctpid : {} , tpNativename {}  ", ctpId, tpNativename);
		List<TapiTopologyNodeEdgePointRef> nepsList =  new ArrayList<>();
		
			Map<String, String> neps = getNepsFromLcc(ctpId,tpNativename);
			logger.debug("ConnectivityRowMappers::handleODUClientNep neps : {}  ", neps);
			if(neps.size() > 0) {
				getNodeEdgePoint(neps,nepsList,neps.entrySet().stream().allMatch(a->a.getKey().startsWith("ODU")));
			}else {
				getNodeEdgePoint(neps,nepsList,false);
			}
		return nepsList;
	}

	/**
	 * Appends a PHASE_ENCODING entry and then a WAVE_SHAPE entry from the cache that
	 * populateApplicationCode fills, skipping blank values.
	 */
	public void populateWaveKeyandPhaseEncoding(HashMap<String, String> cacheForAttribute,
			List<TapiCommonNameAndValue> names) {
		
		if (cacheForAttribute != null && !cacheForAttribute.isEmpty()) {
			String phaseEncodingValue = cacheForAttribute.get("phaseEncoding");
			if (StringUtils.hasText(phaseEncodingValue)) {
				populateTapiCommonNameAndValue("PHASE_ENCODING", phaseEncodingValue, names);
			}
			String waveShapeValue = cacheForAttribute.get("waveShape");
			if (StringUtils.hasText(waveShapeValue)) {
				populateTapiCommonNameAndValue("WAVE_SHAPE", waveShapeValue, names);
			}
		}
	}

	/**
	 * Appends one name and value pair to the caller's list, changing it in place.
	 */
	private void populateTapiCommonNameAndValue(String valueName, String value,
			List<TapiCommonNameAndValue> names) {
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		commonNameAndValue.setValue(value);
		commonNameAndValue.setValueName(valueName);
		names.add(commonNameAndValue);
	}
	
	/**
	 * Sets the CEP uuid from connUuid and sets its parent NEP reference. That reference object is
	 * always attached, but its uuids are filled only above DEPTH_1. Each comma-separated entry of
	 * parentuuids becomes an extra parent reference with the row's topology and node uuids,
	 * whatever the depth. Entries are not trimmed, and a blank value leaves parentNodeEdgePoints
	 * unset.
	 */
	public void setUuidAndCEPRef(TapiConnectivityCeplistConnectionEndPoint tapiConnectivityConnectionEndPoint,ResultSet rs,TapiObjectDepthEnumType aInDepthEnum)
			throws SQLException {

		tapiConnectivityConnectionEndPoint.setUuid(rs.getString("connUuid"));
		TapiTopologyNodeEdgePointRef tapiTopologyNodeEdgePointRef = new TapiTopologyNodeEdgePointRef();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) 
		{
			tapiTopologyNodeEdgePointRef.setNodeEdgePointUuid(rs.getString("nepUuid"));
			tapiTopologyNodeEdgePointRef.setTopologyUuid(rs.getString("topoUuid"));
			tapiTopologyNodeEdgePointRef.setNodeUuid(rs.getString("nodeUuid"));
		}
		tapiConnectivityConnectionEndPoint.setParentNodeEdgePoint(tapiTopologyNodeEdgePointRef);
		
		// upward layer's Node Edge Point		
		String parentUuids = rs.getString("parentuuids");
		if(StringUtils.hasText(parentUuids)) 
		{
			List<TapiTopologyNodeEdgePointRef> tapiTopologyNodeEdgePointRefList = new ArrayList<>();			
	        String[] ptpNodeEdgePointArr = parentUuids.split(",");
	        for (String nodeEdgePointUuid : ptpNodeEdgePointArr) {
	        	TapiTopologyNodeEdgePointRef tapiTopologyNodeEdgePointRefPtp = new TapiTopologyNodeEdgePointRef();
	        	tapiTopologyNodeEdgePointRefPtp.setNodeEdgePointUuid(nodeEdgePointUuid);
	        	tapiTopologyNodeEdgePointRefPtp.setTopologyUuid(rs.getString("topoUuid"));
	        	tapiTopologyNodeEdgePointRefPtp.setNodeUuid(rs.getString("nodeUuid"));
	        	tapiTopologyNodeEdgePointRefList.add(tapiTopologyNodeEdgePointRefPtp);
	        }		
			tapiConnectivityConnectionEndPoint.setParentNodeEdgePoints(tapiTopologyNodeEdgePointRefList);	
 		}
	}
	
	/**
	 * Fills the OTSi spec of a photonic media CEP; OTSIG picks its own query. Each row rebuilds
	 * and replaces the spec, so the last row decides. At DEPTH_1 or below an empty spec is set
	 * without reading any column. Otherwise centre frequency, spectrum, application identifier,
	 * modulation and laser status are read and passed through
	 * getLayeredMediaOtsiConnectionEndPointSpec, using up one depth level.
	 */
	public void preparePhotonicMediaPropertiesOfConnectionEndPoint(
			TapiConnectivityCeplistConnectionEndPoint tapiPhotonicMediaConnectionEndPointSpecAugmentation, String tpid,
			String actualeffectiverate, HashMap<String, String> cacheForPhotonicMediaMap,TapiObjectDepthEnumType aInDepthEnum) {
		
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("tpid", tpid);		
		
		String query = "OTSIG".equals(actualeffectiverate) ? commonRowMappers.getPhotonicMediaPropertiesQueryForOtsig() : commonRowMappers.getPhotonicMediaPropertiesQuery();
		namedParameterJdbcTemplate.query(query, mapParams,
				(RowMapper<TapiConnectivityCeplistConnectionEndPoint>) (rs, row) -> {
					TapiPhotonicMediaOtsiTerminationPacV1 otsiTermination = new TapiPhotonicMediaOtsiTerminationPacV1();
					if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
						tapiPhotonicMediaConnectionEndPointSpecAugmentation.setOtsiConnectionEndPointSpec(
								new TapiPhotonicMediaOtsiConnectionEndPointSpec());		
					}else {
						String frequency = populateFrequency(rs);
						if(frequency != null) 
						{
							// A frequency with a dot means flex grid. Centre and band edges are
							// int MHz columns widened to long before the multiply, e.g. 193100000
							// MHz gives 193100000000000 Hz, which int cannot hold. A grid step of
							// 1.25 or 6.25 sets the granularity; other steps leave it null. The
							// central frequency and the spectrum band share the same constraint
							// object.
							if(frequency.contains(".")) {
								TapiPhotonicMediaFrequencyConstraint constraint = null;
								TapiPhotonicMediaCentralFrequency centralFreq = new TapiPhotonicMediaCentralFrequency()
										.centralFrequency((long)(rs.getInt("centerFreqInMhz")) * 1000000);
								constraint = new TapiPhotonicMediaFrequencyConstraint();
								constraint.setGridType(TapiGridType.GRID_TYPE_FLEX);
								if ("1.25".equals(rs.getString("gridstepsize"))) {
									constraint.adjustmentGranularity(TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_1_25GHZ);
								} else if ("6.25".equals(rs.getString("gridstepsize"))) {
									constraint.adjustmentGranularity(TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_6_25GHZ);
								}
								centralFreq.setFrequencyConstraint(constraint);
								otsiTermination.setSelectedCentralFrequency(centralFreq);
								TapiPhotonicMediaSpectrumBand spectrumBand = new TapiPhotonicMediaSpectrumBand().lowerFrequency((long)(rs.getInt("lowerFreqInMhz")) * 1000000);
								spectrumBand.setUpperFrequency((long)(rs.getInt("upperFreqInMhz")) * 1000000);
								spectrumBand.setFrequencyConstraint(constraint);
								otsiTermination.setSelectedSpectrum(spectrumBand);
							}else {
								// Without a dot the value is a CWDM wavelength, turned into a
								// single centre frequency; e.g. 1471 gives about 203801807 MHz,
								// then Hz. This branch sets no spectrum band.
								long input = Integer.parseInt(frequency);
								input = Math.round(light_speed/input) * 1000000 ;
								TapiPhotonicMediaCentralFrequency centralFreq = new TapiPhotonicMediaCentralFrequency().centralFrequency(input);
								TapiPhotonicMediaFrequencyConstraint constraint = new TapiPhotonicMediaFrequencyConstraint();	                	
								constraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
								centralFreq.setFrequencyConstraint(constraint);	                	
								otsiTermination.setSelectedCentralFrequency(centralFreq);		
							}		
							// The application identifier is read only when a frequency exists;
							// that read also fills the wave shape and phase encoding cache.
							otsiTermination.setSelectedApplicationIdentifier(populateSelectedApplicationIdentifier(rs, cacheForPhotonicMediaMap));	
						}
						// Modulation and laser status are set even when no frequency was found. A
						// null LASERSTATUS gives UNDEFINED, while an unrecognised non-null value
						// leaves the status unset.
						otsiTermination.selectedModulation(prepareModulationEnum(rs.getString("modulation_technique")));
						TapiPhotonicMediaLaserPropertiesPac laserProperties = new TapiPhotonicMediaLaserPropertiesPac();
						String laserStatus = rs.getString("LASERSTATUS");
						if (laserStatus != null) {
							if (laserStatus.equalsIgnoreCase("laser_on")) {
								laserProperties.setLaserStatus(TapiPhotonicMediaLaserControlStatusType.ON);
							} else if (laserStatus.equalsIgnoreCase("laser_off")) {
								laserProperties.setLaserStatus(TapiPhotonicMediaLaserControlStatusType.OFF);
							}
						}
						else {
							laserProperties.setLaserStatus(TapiPhotonicMediaLaserControlStatusType.UNDEFINED);
						}
						otsiTermination.setLaserProperties(laserProperties);
						TapiPhotonicMediaOtsiConnectionEndPointSpec otsiSpec = new TapiPhotonicMediaOtsiConnectionEndPointSpec();
						otsiSpec.setOtsiTermination(otsiTermination);
						tapiPhotonicMediaConnectionEndPointSpecAugmentation.setOtsiConnectionEndPointSpec(getLayeredMediaOtsiConnectionEndPointSpec(otsiSpec,aInDepthEnum.decrement()));	
					}
					return tapiPhotonicMediaConnectionEndPointSpecAugmentation;
				});
	}

	/**
	 * Uses the frequency column, and falls back to wdmfrequency when it is blank. A read error is
	 * logged and gives null, which skips the frequency block.
	 */
	private String populateFrequency(ResultSet rs) 
	{
		try {
			String frequency = rs.getString("frequency");
			if(StringUtils.hasText(frequency)) {
				return frequency;
			}
			return rs.getString("wdmfrequency");
		} catch (SQLException e) {
			logger.error("Exception while fetching frequency for Tapi Photonic Media OTSi data from db");
			return null;
		}
	}
	
	/**
	 * Copies an OTSi spec into new objects trimmed to depth, with the same entry checks as the
	 * media channel version. Selected central frequency and modulation are copied at any remaining
	 * depth. Application identifier, received and transmitted power and laser properties are
	 * copied only above DEPTH_1 after one decrement, and are otherwise replaced by empty objects.
	 * Selected spectrum is trimmed further by getLayeredSpectrumBandOtsi.
	 */
	private TapiPhotonicMediaOtsiConnectionEndPointSpec getLayeredMediaOtsiConnectionEndPointSpec(
			TapiPhotonicMediaOtsiConnectionEndPointSpec aInEndPointSpec, TapiObjectDepthEnumType aInDepthEnum) {

		if(aInEndPointSpec == null) {
			return null;
		}

		TapiPhotonicMediaOtsiConnectionEndPointSpec lLayeredEndPointSpec = new TapiPhotonicMediaOtsiConnectionEndPointSpec();

		TapiPhotonicMediaOtsiTerminationPacV1 lTerminationPac = aInEndPointSpec.getOtsiTermination();
		if(lTerminationPac == null) {
			return lLayeredEndPointSpec;		
		}

		TapiPhotonicMediaOtsiTerminationPacV1 lLayeredTerminationPac = new TapiPhotonicMediaOtsiTerminationPacV1();
		lLayeredEndPointSpec.setOtsiTermination(lLayeredTerminationPac);

		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			return lLayeredEndPointSpec;
		}

		TapiObjectDepthEnumType lTerminationPacDepthEnum = aInDepthEnum.decrement();

		if(lTerminationPac.getSelectedApplicationIdentifier() != null) {
			if(lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				lLayeredTerminationPac.setSelectedApplicationIdentifier(lTerminationPac.getSelectedApplicationIdentifier());
			}
			else {
				lLayeredTerminationPac.setSelectedApplicationIdentifier(new TapiPhotonicMediaApplicationIdentifier());
			}
		}
		if(lTerminationPac.getReceivedPower() != null) {
			if(lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				lLayeredTerminationPac.setReceivedPower(lTerminationPac.getReceivedPower());
			}
			else {
				lLayeredTerminationPac.setReceivedPower(new TapiPhotonicMediaPowerPropertiesPac());
			}
		}
		if(lTerminationPac.getSelectedCentralFrequency() != null) {
			lLayeredTerminationPac.setSelectedCentralFrequency(lTerminationPac.getSelectedCentralFrequency());
		}
		if(lTerminationPac.getTransmitedPower() != null) {
			if(lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				lLayeredTerminationPac.setTransmitedPower(lTerminationPac.getTransmitedPower());
			}
			else {
				lLayeredTerminationPac.setTransmitedPower(new TapiPhotonicMediaPowerPropertiesPac());
			}
		}
		lLayeredTerminationPac.setSelectedModulation(lTerminationPac.getSelectedModulation());
		if(lTerminationPac.getLaserProperties() != null) {
			if(lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				lLayeredTerminationPac.setLaserProperties(lTerminationPac.getLaserProperties());
			}
			else {
				lLayeredTerminationPac.setLaserProperties(new TapiPhotonicMediaLaserPropertiesPac());
			}
		}
		if(lTerminationPac.getSelectedSpectrum() != null) {
			if(lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				lLayeredTerminationPac.setSelectedSpectrum(getLayeredSpectrumBandOtsi(lTerminationPac.getSelectedSpectrum(),
						lTerminationPacDepthEnum.decrement()));
			}
			else {
				lLayeredTerminationPac.setSelectedSpectrum(new TapiPhotonicMediaSpectrumBand());
			}
		}

		return lLayeredEndPointSpec;
	}

	/**
	 * Follows the same rules as getLayeredSpectrumBand: null for a null band or an invalid depth,
	 * a copy holding only the bounds at DEPTH_1 or below, and the original instance otherwise.
	 */
	public TapiPhotonicMediaSpectrumBand getLayeredSpectrumBandOtsi(TapiPhotonicMediaSpectrumBand aInSpectrumBand,
			TapiObjectDepthEnumType aInDepthEnum) {

		if (aInSpectrumBand != null && !aInDepthEnum.isInvalid()) {
			if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				TapiPhotonicMediaSpectrumBand lSpectrumBand = new TapiPhotonicMediaSpectrumBand();
				lSpectrumBand.setLowerFrequency(aInSpectrumBand.getLowerFrequency());
				lSpectrumBand.setUpperFrequency(aInSpectrumBand.getUpperFrequency());
				lSpectrumBand.setFrequencyConstraint(new TapiPhotonicMediaFrequencyConstraint());
				return lSpectrumBand;
			}
		} else {
			return null;
		}
		return aInSpectrumBand;
	}
	
	/**
	 * The checks use substring matching in a fixed order, and the first hit wins. The QPSK and
	 * 16QAM tests skip text that contains SP_QPSK or 16QAM_250G, so those stay reachable. Text
	 * matching no entry returns null.
	 */
	public TapiPhotonicMediaStandardModulationTechnique prepareModulationEnum(String modulation) 
	{	
		if(modulation==null) {
			return null;
		}
		
		TapiPhotonicMediaStandardModulationTechnique modulationEnum = null;
		// Earlier tests win, so text that matches both the _16QAM and NRZ strings yields _16QAM;
		// moving a test changes the result for such text.
		if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16QAM.toString())
				&& !modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16QAM_250G.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique._16QAM;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.NRZ.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique.NRZ;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.BPSK.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique.BPSK;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.DPSK.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique.DPSK;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.QPSK.toString())
				&& !modulation.contains(TapiPhotonicMediaStandardModulationTechnique.SP_QPSK.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique.QPSK;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._8QAM.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique._8QAM;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.PAM4.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique.PAM4;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.PAM8.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique.PAM8;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16SQAM.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique._16SQAM;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.SP_QPSK.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique.SP_QPSK;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._32QAM.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique._32QAM;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._64QAM.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique._64QAM;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._64SQAM.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique._64SQAM;
		}
		else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16QAM_250G.toString())) 
		{
			modulationEnum =  TapiPhotonicMediaStandardModulationTechnique._16QAM_250G;
		}
		return modulationEnum;
	}
	
	/**
	 * Returns null when WAVESHAPE and PHASEENCODING are both blank or cannot be read. Otherwise it
	 * returns a PROPRIETARY identifier whose code is built by populateApplicationCode.
	 */
	private TapiPhotonicMediaApplicationIdentifier populateSelectedApplicationIdentifier(ResultSet rs,
			HashMap<String, String> cacheForPhotonicMediaMap) {
		try {
			String waveShape = rs.getString("WAVESHAPE");
			String phaseEncoding = rs.getString("PHASEENCODING");
			if (!StringUtils.hasText(waveShape) && !StringUtils.hasText(phaseEncoding)) {
				return null;
			}
			TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier = new TapiPhotonicMediaApplicationIdentifier();
			tapiPhotonicMediaApplicationIdentifier
					.setApplicationIdentifierType(TapiPhotonicMediaStandardApplicationCodeRec.PROPRIETARY);
			tapiPhotonicMediaApplicationIdentifier
					.setApplicationCode(populateApplicationCode(waveShape, phaseEncoding, cacheForPhotonicMediaMap));
			return tapiPhotonicMediaApplicationIdentifier;
		} catch (SQLException e) {
			logger.warn("Exception while fetching WaveShape and PhaseEncoding value for Photonic Media from db");
			return null;
		}
	}

	/**
	 * Appends "-" plus the wave shape (lower-cased, then capitalised) and then "-" plus the phase
	 * encoding as read, to the fixed prefix; e.g. wave shape RECT and phase encoding PE give
	 * prefix-Rect-PE. putIfAbsent keeps the first values cached for the CEP when several rows are
	 * read.
	 */
	private String populateApplicationCode(String waveShape, String phaseEncoding,
			HashMap<String, String> cacheForAttribute) {
		String applicationCode = "C04121";
		if (StringUtils.hasText(waveShape)) {
			applicationCode = applicationCode.concat("-").concat(StringUtils.capitalize(waveShape.toLowerCase()));
			cacheForAttribute.putIfAbsent("waveShape",StringUtils.capitalize(waveShape.toLowerCase()));
		}
		if (StringUtils.hasText(phaseEncoding)) {
			cacheForAttribute.putIfAbsent("phaseEncoding", phaseEncoding);
			applicationCode = applicationCode.concat("-" + phaseEncoding);
		}
		return applicationCode;
	}
	
	/**
	 * Builds the OMS spectrum list of an OMS CEP. The owning connection is found from the TPID and
	 * the lower-cased actual effective rate, which therefore must be non-null; with no connection
	 * the CEP is left unchanged. The connection identifier must be numeric text. Its flex-grid
	 * capability picks the spectrum query. Each row with both bounds adds one entry to a single
	 * list, which is attached to the CEP again each time.
	 */
	public void prepareOMSPropertiesOfConnectionEndPoint(
			TapiConnectivityCeplistConnectionEndPoint tapiPhotonicMediaConnectionEndPointSpecAugmentation, String tpid,
			String actualeffectiverate, HashMap<String, String> cacheForPhotonicMediaMap,TapiObjectDepthEnumType aInDepthEnum) {

		TapiConnectionUuidFdnMapper conn =(TapiConnectionUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchConnectionFromCEP(tpid, actualeffectiverate.toLowerCase(), ElementTypeEnum.CONNECTION);
		if (null != conn) {
			Integer connId = Integer.valueOf(conn.getIdentifier());

			// At first connId and flexible capability of OMS is available.
			// Now get the spectrum information of OMS from connection id and using spectrum information
			// populate OMS properties of connection end point.
			Integer isflexgridcapableoms = checkIfOMSisFlexGridCapable(connId);
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("ncid", connId);
			String query = commonRowMappers.getSpectrumPacQueryForOMS(isflexgridcapableoms);
			TapiPhotonicMediaOmsConnectionEndPointSpec omsCepSpec = new TapiPhotonicMediaOmsConnectionEndPointSpec();
			List<TapiPhotonicMediaSpectrumPac> spectrumPacs = new ArrayList<>();
			namedParameterJdbcTemplate.query(query, mapParams,
					(RowMapper<TapiConnectivityCeplistConnectionEndPoint>) (rs, row) -> {
						// Rows missing either bound are skipped and add nothing.
						if (rs.getString("maxfreq") != null && rs.getString("minfreq") != null) {
							TapiPhotonicMediaSpectrumPac spectrumPac = new TapiPhotonicMediaSpectrumPac();
							TapiPhotonicMediaFrequencyRange frequencyRange = new TapiPhotonicMediaFrequencyRange();
							// Upper Frequency is max frequency
							float maxfreq = Float.parseFloat(rs.getString("maxfreq"));
							// Each bound is offset by 10000 and divided by 100, then scaled by
							// 1000000 twice; e.g. maxfreq 9600 gives 196.0, then 196000000, then
							// 196000000000000. The sum is done in float before widening to double,
							// so fractional inputs carry float rounding.
							double maxfreqdouble = (10000.0F+maxfreq)/100.0;
							long targetmaxfreq = (long)(maxfreqdouble*1000000);
							frequencyRange.setUpperFrequency(targetmaxfreq*1000000);
							// Lower Frequency is min frequency
							float minfreq = Float.parseFloat(rs.getString("minfreq"));
							double minfreqdouble = (10000.0F+minfreq)/100.0;
							long targetminfreq = (long)(minfreqdouble*1000000);
							frequencyRange.setLowerFrequency(targetminfreq*1000000);
							spectrumPac.setOccupiedSpectrum(frequencyRange);
							spectrumPacs.add(spectrumPac);
							omsCepSpec.setSpectrumPac(spectrumPacs);
							tapiPhotonicMediaConnectionEndPointSpecAugmentation.setOmsConnectionEndPointSpec(omsCepSpec);
							
						}
						return tapiPhotonicMediaConnectionEndPointSpecAugmentation;
					});
		}
	}
	/**
	 * Calls the isflexgridcapableoms database function for the OMS connection and returns its
	 * value as an Integer. The values from all rows are joined into one string, so the query must
	 * return exactly one row with numeric text.
	 */
	public Integer checkIfOMSisFlexGridCapable(Integer connId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("omsconnid", connId);
		return namedParameterJdbcTemplateForSmallQuery.query(
				"select isflexgridcapableoms(:omsconnid) as isflexgridcapableoms from dual", params, rs -> {
					StringBuilder isFGCapable = new StringBuilder();
					while (rs.next()) {
						isFGCapable.append(rs.getString("isflexgridcapableoms"));
					}
					logger.debug("returning checkIfOMSisFlexGridCapable: isFGCapable = {}", isFGCapable.toString());
					return Integer.valueOf(isFGCapable.toString());
				});
	}
	
	/**
	 * Fills the ODU spec of an OTN CEP; at DEPTH_1 or below an empty spec is set. Otherwise the
	 * tributary slot list and the ODU common data are queried in one try block, so a failure in
	 * the slot query also skips the ODU rate query and is only logged. Slots come from the slot
	 * query or, if it found none, from the comma-separated list returned by getTributoryList.
	 */
	public void prepareConnectionEndPointTributaryDetails(
			TapiConnectivityCeplistConnectionEndPoint tapiOduConnectionEndPointSpecAugmentation, String tpid,
			int relativeTimeSlot, String neType,String effectiverate,TapiObjectDepthEnumType aInDepthEnum) {

		TapiDigitalOtnOduConnectionEndPointSpec tapiOduConnectionEndPointAugmentation = new TapiDigitalOtnOduConnectionEndPointSpec();
		
		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			tapiOduConnectionEndPointSpecAugmentation.setOduConnectionEndPointSpec(tapiOduConnectionEndPointAugmentation);
		}else {
			TapiObjectDepthEnumType lEndPointSpecDepthEnum = aInDepthEnum.decrement(); 

			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("tpid", tpid);
			Map<String, TapiDigitalOtnOduConnectionEndPointSpec> mapTapiOduCommonPac = new HashMap<String, TapiDigitalOtnOduConnectionEndPointSpec>();

			final List<Integer> tributaryList = new ArrayList<Integer>();
			try {
				prepareTributarySlotList(tributaryList, mapParams);
				prepareTapiOduOduCommonPac(tpid, mapTapiOduCommonPac,effectiverate);
			} catch (Exception e) {
				logger.warn("Error occurred while calculating the tributary slots for tp : {} ",tpid);
			}

			if (!tributaryList.isEmpty()) {
				TapiDigitalOtnOduCtpPac tapiOduOduCtpPac = new TapiDigitalOtnOduCtpPac();				
				// With one level used up, the port number needs more than DEPTH_1 and the full
				// slot list needs more than DEPTH_2. Between the two an empty slot list is sent;
				// at lower depth the CTP pac stays empty.
				if(lEndPointSpecDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
					if(lEndPointSpecDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
						tapiOduOduCtpPac.setTributarySlotList(tributaryList);	
					}
					else {
						tapiOduOduCtpPac.setTributarySlotList(new ArrayList<Integer>());
					}
					tapiOduOduCtpPac.setTributaryPortNumber(relativeTimeSlot);
				}
				tapiOduConnectionEndPointAugmentation.setOduCtp(tapiOduOduCtpPac);
				tapiOduConnectionEndPointSpecAugmentation.setOduConnectionEndPointSpec(tapiOduConnectionEndPointAugmentation);
			} else {
				// Fallback list text such as "1, 2, 3" is split on commas and trimmed into [1, 2,
				// 3], and each piece must be an integer. A blank or missing list leaves the ODU
				// spec unset at this point.
				String tributoryList = getTributoryList(tpid);
				if(StringUtils.hasText(tributoryList)) {
					TapiDigitalOtnOduCtpPac tapiOduOduCtpPac = new TapiDigitalOtnOduCtpPac();
					if(lEndPointSpecDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
						if(lEndPointSpecDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
							tapiOduOduCtpPac.setTributarySlotList(Arrays.stream(tributoryList.split(","))
									.map(s -> Integer.parseInt(s.trim())).collect(Collectors.toList()));
						}else {
							tapiOduOduCtpPac.setTributarySlotList(new ArrayList<Integer>());
						}
						tapiOduOduCtpPac.setTributaryPortNumber(relativeTimeSlot);
					}
					tapiOduConnectionEndPointAugmentation.setOduCtp(tapiOduOduCtpPac);
					tapiOduConnectionEndPointSpecAugmentation.setOduConnectionEndPointSpec(tapiOduConnectionEndPointAugmentation);
				}			
			}
			//Augmenting odu rate into ODU
			if(mapTapiOduCommonPac.size()>0) {
				// The common pac comes from the entry stored under this CEP's TPID. The map is
				// keyed by the TPID column of the rate query, so the two must match.
				TapiDigitalOtnOduCommonPac lTapiOduOduCommonPac = mapTapiOduCommonPac.get(tpid).getOduCommon();
				if(lTapiOduOduCommonPac!=null) {
					if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
						tapiOduConnectionEndPointAugmentation.setOduCommon(lTapiOduOduCommonPac);
					}else {
						tapiOduConnectionEndPointAugmentation.setOduCommon(new TapiDigitalOtnOduCommonPac());
					}
					tapiOduConnectionEndPointSpecAugmentation.setOduConnectionEndPointSpec(tapiOduConnectionEndPointAugmentation);
				}
			}
		}
	}
	
	/**
	 * Adds the first column of each row to the caller's list; getInt reads SQL NULL as 0.
	 */
	public void prepareTributarySlotList(final List<Integer> tributaryList, Map<String, Object> mapParams) {
		namedParameterJdbcTemplate.query(TapiTopologyCepNepRetrievalQueries.getConnectionEndPointTributaryDetails(),
				mapParams, new RowMapper<Integer>() {
					@Override
					public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
						tributaryList.add(rs.getInt(1));
						return rs.getInt(1);
					}
				});
	}
	
	/**
	 * Reads the tributary slot list text, using the first ENE end point in place of the given TPID
	 * when one exists. Any query exception, including no row, is logged and returns null.
	 */
	public String getTributoryList(String tpid) {
		List<String> eneTpid = getEneEndPoint(tpid);
		if(eneTpid != null && !eneTpid.isEmpty()) {
			logger.debug("Enetpid :{}, is used to derive tributary slot list info instead of managed tpid :{}",
					eneTpid.get(0), tpid);
			tpid = eneTpid.get(0);
		}
		String query = TapiTopologyCepNepRetrievalQueries.getTributoryListQuery();
		Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		String tpSlotList;
		try {
			tpSlotList = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, params, String.class);
		} catch (Exception e) {
			logger.warn("getTributorySlotList, couldn't find id : {}", tpid);
			return null;
		}
		if(logger.isTraceEnabled()) logger.trace("getTributorySlotList, Tpid = {}", tpSlotList);
		return tpSlotList;
	}
	
	/**
	 * Fills the map with one ODU spec per row of the rate query, then applies the ODUC count. For
	 * effectiverate ODUC4, the number 4 is set on the entry for tpid, and that entry is created
	 * when the query found nothing; the text after ODUC must be an integer. For any other rate, an
	 * existing count is cleared to null.
	 */
	public void prepareTapiOduOduCommonPac(String tpid, final Map<String, TapiDigitalOtnOduConnectionEndPointSpec> mapTapiOduCommonPac, String effectiverate) {

		Map<String,String> paramMap = new HashMap<>();
		paramMap.put("tpid", tpid);

		namedParameterJdbcTemplate.query(TapiTopologyCepNepRetrievalQueries.getOduRateForConnectionEndPointQuery(), paramMap,
				getOduRateForCepRowMapper(mapTapiOduCommonPac,effectiverate));

		if(effectiverate != null && effectiverate.startsWith("ODUC")) {
			if(!mapTapiOduCommonPac.isEmpty()) {
				TapiDigitalOtnOduConnectionEndPointSpec oduSpec = mapTapiOduCommonPac.get(tpid);
				if(oduSpec.getOduTermAndAdapter() == null) {
					oduSpec.setOduTermAndAdapter(new TapiDigitalOtnOduTerminationAndClientAdaptationPac());
				}
				oduSpec.getOduTermAndAdapter().setNumberOfOduC(Integer.valueOf(effectiverate.replace("ODUC", "")));
			}
			else {
				TapiDigitalOtnOduConnectionEndPointSpec digitalOtnOduConnectionEndPointSpec = new TapiDigitalOtnOduConnectionEndPointSpec();
				TapiDigitalOtnOduTerminationAndClientAdaptationPac digitalOtnOduTerminationAndClientAdaptationPac = new TapiDigitalOtnOduTerminationAndClientAdaptationPac();
				digitalOtnOduTerminationAndClientAdaptationPac.setNumberOfOduC(Integer.valueOf(effectiverate.replace("ODUC", ""))); 
				digitalOtnOduConnectionEndPointSpec.setOduTermAndAdapter(digitalOtnOduTerminationAndClientAdaptationPac);
				mapTapiOduCommonPac.put(tpid, digitalOtnOduConnectionEndPointSpec);
			}
		}
		//For a rate other than ODUC, the number of ODUC is cleared
		else {
			if(!mapTapiOduCommonPac.isEmpty()) {
				TapiDigitalOtnOduTerminationAndClientAdaptationPac termAndAdapter = mapTapiOduCommonPac.get(tpid).getOduTermAndAdapter();
				if(termAndAdapter != null) {
					termAndAdapter.setNumberOfOduC(null);
				}
			}
		}
	}

	/**
	 * Row mapper used for its effect on the map. Each row stores a spec under its TPID, with
	 * oduCommon only when NETWORKPARAMETERVALUE has an entry in tapiCapacityRateProperties. That
	 * entry is value_unit text: 100_GBPS gives oduRate 100000000, 10_MBPS gives 10000, and any
	 * other unit keeps the number as it is.
	 */
	private RowMapper<Boolean> getOduRateForCepRowMapper(final Map<String, TapiDigitalOtnOduConnectionEndPointSpec> mapTapiOduCommonPac, String effectiverate) {
		return new RowMapper<Boolean>() {

			@Override
			public Boolean mapRow(ResultSet rs, int rownum) throws SQLException {
				String tpid = rs.getString("TPID");
				String rate = rs.getString("NETWORKPARAMETERVALUE");
				TapiDigitalOtnOduConnectionEndPointSpec digitalOtnOduConnectionEndPointSpec = new TapiDigitalOtnOduConnectionEndPointSpec();
				TapiDigitalOtnOduCommonPac tapiOduOduCommonPac = null;
				String mapValue = tapiCapacityRateProperties.get(rate);
				if(mapValue != null) {

					tapiOduOduCommonPac = new TapiDigitalOtnOduCommonPac();
					String[] rateValueAndUnit = mapValue.split("_");					
					String rateValue = rateValueAndUnit[0];	

					logger.debug("Computing capacity for rate:{} and unit:{}", rateValue,rateValueAndUnit[1]);

					if ( rateValueAndUnit[1] != null && "GBPS".equalsIgnoreCase(rateValueAndUnit[1])){
						tapiOduOduCommonPac.setOduRate(Integer.parseInt(rateValue)*1000000);
					}else if (rateValueAndUnit[1] != null && "MBPS".equalsIgnoreCase(rateValueAndUnit[1])){
						tapiOduOduCommonPac.setOduRate(Integer.parseInt(rateValue)*1000);
					}else{
						tapiOduOduCommonPac.setOduRate(Integer.parseInt(rateValue));
					}

					digitalOtnOduConnectionEndPointSpec.setOduCommon(tapiOduOduCommonPac);

				}

				mapTapiOduCommonPac.put(tpid, digitalOtnOduConnectionEndPointSpec);
				return true;
			}
		};
	}
	
	/**
	 * Reads the power parameter for a TPID. No row, or a null value, makes it try the ENE query
	 * with the same parameter. Any other exception on the first query, or any exception on the
	 * second, is logged and returns null.
	 */
	public String getPowerParameter(String tpid) {
		String query = TapiTopologyCepNepRetrievalQueries.getPowerParamQuery();
		Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		String powerParam;
		try {
			powerParam = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, params, String.class);
		} catch (EmptyResultDataAccessException e) {
			powerParam = null;
		} catch (Exception e) {
			logger.warn("No power parameter found for TPID: {} due to exception:{}", tpid, e);
			return null;
		}
		if(powerParam == null) {
			logger.debug("Retrieve power parameter if ene for TPID '{}'", tpid);
			query = TapiTopologyCepNepRetrievalQueries.getPowerParamQueryForEne();
			try {
				powerParam = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, params, String.class);
			} catch (Exception e) {
				logger.warn("No power parameter found for TPID: {}", tpid);
				return null;
			}
		}		
		logger.debug("Retrieved power parameter '{}' for TPID '{}'", powerParam, tpid);
		return powerParam;
	}
	
	/**
	 * Reads the line mode profile id of a CEP. Any exception, including no row, is logged and
	 * gives null, which isLineModeProfileValidForPower treats as not allowed.
	 */
	public String getLineModeProfileIdForCEP(String tpid) {
		String query = TapiTopologyCepNepRetrievalQueries.getLineModeProfileId();
		Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		String lineModeProfileId;
		try {
			lineModeProfileId = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, params, String.class);
		} catch (Exception e) {
			logger.warn("No LineModeProfileId found for TPID: {} due to exception:{}", tpid, e);
			return null;
		}
		logger.debug("Retrieved LineModeProfile '{}' for TPID '{}'", lineModeProfileId, tpid);
		return lineModeProfileId;
	}
	
	/**
	 * Converts the power parameter into a total power string, or returns null when the parameter
	 * is blank, missing or not a number.
	 */
	public TapiPhotonicMediaPowerPropertiesPac populateTapiPhotonicMediaPowerPropertiesPacForCEP(String tpid) {
		String powerParam = getPowerParameter(tpid);
		if (StringUtils.hasText(powerParam)) {
			try {
				// The stored value is in hundredths, e.g. "-250" → -2.5 → "-2.5000000", always with a
				// dot as decimal separator.
				Double powerDbm = Double.parseDouble(powerParam) / 100;
				TapiPhotonicMediaPowerPropertiesPac photonicMediaPowerPropertiesPac = new TapiPhotonicMediaPowerPropertiesPac();
				photonicMediaPowerPropertiesPac.setTotalPower(String.format(Locale.ROOT, "%.7f", powerDbm));
				return photonicMediaPowerPropertiesPac;
			} catch (NumberFormatException e) {
				logger.warn("Invalid power parameter format for TPID: {} with powerParam: {}", tpid, powerParam);
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Chooses the protocol from the layer rate. Exactly DSR gives DSR. A name starting with ODU or
	 * DIGITAL_OTN, or containing OTSiMCA, gives DIGITAL_OTN. Everything else, e.g. OTU4 or OMS,
	 * gives PHOTONIC_MEDIA. layerrate must be non-null.
	 */
	public TapiCommonLayerProtocolName getTapiCommonLayerProtocolName(String layerrate) {
		TapiCommonLayerProtocolName name =  TapiCommonLayerProtocolName.PHOTONIC_MEDIA ;
		if ("DSR".equals(layerrate)) {
			name = TapiCommonLayerProtocolName.DSR;
		} else if (layerrate.startsWith("ODU") || layerrate.contains("OTSiMCA") || layerrate.startsWith("DIGITAL_OTN")) {
			name = TapiCommonLayerProtocolName.DIGITAL_OTN;
		} 
		return name;
	}
	
	/**
	 * Looks up the protection detail of the CEP, using the first ENE end point in place of the
	 * TPID when one exists. The protection role is set only when a row is found; without one it is
	 * left unset. With several rows, the last row's values are kept.
	 */
	public void prepareProtectionForConnectionEndPoint(TapiConnectivityConnectionEndPoint endPoint,String tpid) throws SQLException {

		logger.debug("Protection Role for end Points for tpid :{}", tpid);
		List<String> eneTpid = getEneEndPoint(tpid);
		if(eneTpid != null && !eneTpid.isEmpty()) {
			logger.debug("Enetpid :{}, is used to derive protection-role instead of managed tpid :{}",
					eneTpid.get(0), tpid);
			tpid = eneTpid.get(0);
		}

		Map<String, Object> parameters = new HashMap<>();
		parameters.put("TPID", tpid);

		Map<String,String> protectedConnectionDetail =  new HashMap<>();

		namedParameterJdbcTemplateForSmallQuery.query(
				TapiTopologyCepNepRetrievalQueries.getProtectionDetailQueryForCep(), parameters, (ResultSetExtractor<Map<String, String>>) rs1 -> {
					while (rs1.next()) {
						protectedConnectionDetail.put("displayProtectionType", rs1.getString("displayProtectionType"));
						protectedConnectionDetail.put("CONNECTIONID", rs1.getString("CONNECTIONID"));
						protectedConnectionDetail.put("CONNECTIONRATE", rs1.getString("CONNECTIONRATE"));
					}
					return null;
				});
		if(!protectedConnectionDetail.isEmpty()) {
			setProtectionRoleForConnectionEndPoint(endPoint, tpid,protectedConnectionDetail);
		}	
	}
	
	/**
	 * Counts the y-cableProtected parameters of the connection. Returns true only for a count of
	 * exactly one; a blank id, zero or several matches give false.
	 */
	public boolean isProtTypeYCable(String connectionid) {	
		if(StringUtils.hasText(connectionid)) {	
			StringBuilder queryBuilder = new StringBuilder();	
			queryBuilder.append("select count (connectionparametername) as isYCableProt from connectionparameters where connectionid=:connid and  ");	
			queryBuilder.append(" connectionparametername = 'y-cableProtected' ");	
			String query = String.valueOf(queryBuilder);	
			Map<String, Object> parameters = new HashMap<>();	
			parameters.put("connid", connectionid);	
			Integer count = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, parameters, Integer.class);	
			if(count != null && count.intValue() == 1) {	
				return true;	
			}	
		}	
		return false;	
	}
	
	/**
	 * Chooses the protection role query. When the display protection type is "20" and the
	 * connection rate is "30", route types are read for the server connection id; otherwise they
	 * are read for the TPID. The set of route protection types then decides the role.
	 */
	private void setProtectionRoleForConnectionEndPoint(TapiConnectivityConnectionEndPoint endPoint,String tpid,Map<String,String> protectedConnectionDetail) {

		logger.debug("Preparing CEP protection role for tpid:{} ,using protection detail :{}", tpid,
				protectedConnectionDetail);
		
		String displayProtectionType = protectedConnectionDetail.get("displayProtectionType");
		String connectionRate = protectedConnectionDetail.get("CONNECTIONRATE");

		String cepProtectionRoleQuery = null;

		Map<String, Object> parameters = new HashMap<>();
		
		if(StringUtils.hasText(displayProtectionType) && StringUtils.hasText(connectionRate) && 
				displayProtectionType.equals("20") && connectionRate.equals("30")) {

			String serverId = protectedConnectionDetail.get("CONNECTIONID");
			
			cepProtectionRoleQuery = TapiTopologyCepNepRetrievalQueries.getCepProtectionRoleQueryForCepOlp();
			parameters.put("serverId", serverId);


		} else {
			cepProtectionRoleQuery = TapiTopologyCepNepRetrievalQueries.getCepProtectionRoleQueryForCep();
			parameters.put("TPID", tpid);

		}
		
		logger.debug("Protection Role for connection end Point tpid :{} , displayProtectionType :{}", tpid,
				displayProtectionType);

		Set<String> protectionMap =  new HashSet<>();

		namedParameterJdbcTemplateForSmallQuery.query(
				cepProtectionRoleQuery, parameters, (ResultSetExtractor<Map<String, String>>) rs1 -> {
			while (rs1.next()) {
				protectionMap.add(rs1.getString("ROUTEPROTECTIONTYPE"));
			}
			return null;
		});
		
		// displayProtectionType is parsed here in every case, so any row reaching this method
		// needs numeric text in that column. Both "2" and "3" give PROTECTED, "2" alone gives
		// WORK, and "3" alone gives PROTECT. A "1" gives PROTECTED only when the protection type's
		// name is in getProtectionType; everything else gives NA.
		TapiProtectionType  value = TapiProtectionType.fromOrdinal(Integer.parseInt(displayProtectionType));
		List<String> type = Arrays.asList("2", "3");
		if(protectionMap.containsAll(type)) {
			endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
		} else if(protectionMap.contains("2")) {
			endPoint.setProtectionRole(TapiConnectivityProtectionRole.WORK);
		} else if(protectionMap.contains("3")) {
			endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECT);
		} else if(getProtectionType.stream().anyMatch(protectionType -> String.valueOf(value).equals(protectionType)) && protectionMap.contains("1")) {			
			endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
		} else {
			endPoint.setProtectionRole(TapiConnectivityProtectionRole.NA);
		}
	}
	
	/**
	 * Returns the ENE end point TPIDs for a TPID: an empty list when there are none, or null after
	 * a logged exception. Callers use only the first entry.
	 */
	public List<String> getEneEndPoint(String tpid) {
		logger.info("Get ENE endpoint for TPID:{}", tpid);
		Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		List<String> eneTpid;
		try {
			eneTpid = namedParameterJdbcTemplateForSmallQuery.queryForList(
					TapiTopologyCepNepRetrievalQueries.getEneEndPointQuery(), params, String.class);
		} catch (Exception e) {
			logger.warn("getEneEndPoint, couldn't find Ene id : {} due to exception:{}", tpid, e);
			return null;
		}
		if (logger.isTraceEnabled())
			logger.trace("getEneEndPoint, Ene Tpid = {}", eneTpid);
		return eneTpid;
	}
}
