/*
 * Turns database rows of active fault conditions into TAPI active-condition objects. A Spring JDBC
 * caller gets the RowMapper from the factory method. For each row it fills the identity, target
 * object type and name, a UTC event timestamp, detector details and a RESTCONF reference. For
 * connection end points it also runs a second small query to derive the layer protocol name and
 * qualifier. The injected maps translate rates and alarm identities into identity names, and
 * errors are logged rather than thrown, so a row can come back only partly filled.
 */
package com.nokia.wsrc.tapi.v2.fm.dao.rowmapper;

import com.nokia.wsrc.tapi.v2.fm.dao.querybuilders.TapiFaultManagementRetrievalQueries;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonDc_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmDetectorCategory_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmSimpleDetectorState_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmDetectedCondition;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmDetectorInfo;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveCondition;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmPerceivedSeverityType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmServiceAffecting;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmSimpleDetector;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.PhotonicLayerQualifier;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.EnumUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * The bean is registered only when the tapiVersion property is Tapi251 or is not set at all.
 */
@Repository
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiFmCommonRowMapper {

	@Autowired
	TapiFaultManagementRetrievalQueries faultManagementRetrievalQueries;
	
	/**
	 * Used only for the per-row connection end point lookup, so each mapped CEP row costs one
	 * extra query on this template.
	 */
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	/**
	 * Values are colon-separated strings; only the second colon-separated part is used, as the
	 * name of a layer protocol qualifier identity.
	 */
	@Resource
	@Qualifier("signalTypeDsrProperties")
	private Map<String, String> signalTypeDsrProperties;

	@Resource
	@Qualifier("signalTypePhotonicMediaProperties")
	private Map<String, String> signalTypePhotonicMediaProperties;

	@Resource
	@Qualifier("signalTypeOduProperties")
	private Map<String, String> signalTypeOduProperties;
	
	/**
	 * Keyed by the row's alr_identity value; the mapped string is resolved through
	 * TapiFmDetectorCategory_Identities.getValue.
	 */
	@Resource
	@Qualifier("fmDetectorCategoryMapping")
	private Map<String, String> fmDetectorCategoryMap;

	private static final Logger log = LoggerFactory.getLogger(TapiFmCommonRowMapper.class);

	/**
	 * Each call returns a new anonymous mapper; it keeps no state between rows and only reads the
	 * injected maps and template.
	 */
	public RowMapper<TapiFmFaultmanagementcontextActiveCondition> getTapiFmFaultmanagementcontextActiveConditionRowMapper() {
		return new RowMapper<TapiFmFaultmanagementcontextActiveCondition>() {

			@Override
			public TapiFmFaultmanagementcontextActiveCondition mapRow(ResultSet rs, int rowNum) throws SQLException {
				return getFmActiveConditionDetails(rs);

			}

			// Step order matters: the target type must be set before the name list and the CEP
			// check read it, and the target identifier must be set before the CEP lookup uses it
			// as its uuid parameter.
			private TapiFmFaultmanagementcontextActiveCondition getFmActiveConditionDetails(
					ResultSet rs) {

				TapiFmFaultmanagementcontextActiveCondition activeCondition = new TapiFmFaultmanagementcontextActiveCondition();
				try {
					activeCondition.setUuid(rs.getString("uuid"));
					// A null targetobjecttype makes the string switch throw NullPointerException,
					// which the broad catch below logs, leaving the rest of the object empty.
					activeCondition.setTargetObjectType(deriveTargetObjectType(rs.getString("targetobjecttype")));
					activeCondition.setTargetObjectIdentifier(rs.getString("target_object_uuid"));
					List<TapiCommonNameAndValue> targetNameValueList = populateTargetObjectName(
							rs.getString("target_object_name"), activeCondition.getTargetObjectType());
					activeCondition.setTargetObjectName(targetNameValueList);
					/** converting time stamp format from epochTime to readeableFormat*/
					String timeStampStr = rs.getString("CREATIONTIME");
					if (timeStampStr != null) {
						// A non-numeric value throws NumberFormatException, so the remaining
						// fields stay unset and the row is returned as it stands.
						long epochSeconds = Long.parseLong(timeStampStr);
						
						// The column holds epoch seconds, so 1,700,000,000 becomes
						// 1,700,000,000,000 milliseconds for Date.
						Date lDate = new Date(epochSeconds * 1000);
						// A new formatter is built per row because SimpleDateFormat is not
						// thread-safe; with whole-second input the fraction field always prints
						// 00.
						SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
						lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
						String time=lSimpleDateFormat.format(lDate);
						activeCondition.setEventTimeStamp(time);
					}
					activeCondition.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);

					/**
					 * populate layer protocol name and qualifier details
					 */
					if (TapiObjectType_Identities.Connectivity.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT
							.equals(activeCondition.getTargetObjectType())) {

						// This runs before the detector info and reference steps, so an exception
						// escaping it also skips those steps.
						populateLayerProtocolNameandQualifierForCEP(activeCondition);
					}

					/**
					 * populate detector info details
					 */
					populateDetectorInfoDetails(activeCondition, rs);
					// The prefix length is "tapi-ref" plus one separator character, 9 characters
					// in all, so "tapi-ref:/a/b" becomes "/a/b" and then "/restconf/a/b".
					String tapiRef = rs.getString("tapi_ref");
					tapiRef = tapiRef.substring(("tapi-ref".length() + 1));
					tapiRef = "/restconf" + tapiRef;
					activeCondition.setTargetObjectDri(tapiRef);

				} catch (EmptyResultDataAccessException e) {
					// Any exception stops the remaining steps; the handlers only log, and the
					// partly filled object is still returned.
					log.error("Error while retrieving ActiveCondition Details {}", e);
				} catch (SQLException e) {
					log.error("Error while retrieving ActiveCondition Details {}", e);
				} catch (Exception e) {
					log.error("Exception occurred while fetching ActiveCondition details:{}", e);
				}
				return activeCondition;
			}

			private void populateLayerProtocolNameandQualifierForCEP(TapiFmFaultmanagementcontextActiveCondition activeCondition) {

				try {
					String query = TapiFaultManagementRetrievalQueries.getLPNLPQQueryForCEP();
					Map<String, String> params = new HashMap<>();
					params.put("uuid", activeCondition.getTargetObjectIdentifier());
					final Map<String, String> rateMap = new HashMap<>();
					// Only the first result row is read, and rateMap is filled from inside the
					// extractor; it is declared final so the inner class can capture it.
					namedParameterJdbcTemplateForSmallQuery.query(query, params, new ResultSetExtractor<Void>() {

						@Override
						public Void extractData(ResultSet rs) throws SQLException, DataAccessException {

							if (rs.next()) {
								rateMap.put("FDN", rs.getString("FDN"));
								rateMap.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
							}

							return null;
						}
					});

					// With no row or a null FDN the layer protocol name and qualifier are left
					// unset.
					if (!(rateMap.isEmpty()) && rateMap.get("FDN") != null) {
						// The split limit is 7, so the second field comes out whole; for
						// "a:b|OTSIGTunnel:c" the field is "b|OTSIGTunnel", the part after the bar
						// is "OTSIGTunnel", and that becomes "OTSiMCA".
						String[] splitValues = rateMap.get("FDN").split(":", 7);
						String layerRateName = splitValues[1].contains("|") ? splitValues[1].split("\\|")[1]
								: splitValues[1];

						// The tunnel test must come first, because any name containing
						// "OTSIGTunnel" also contains "OTSIG".
						if (layerRateName.contains("OTSIGTunnel")) {
							layerRateName = "OTSiMCA";
						} else if (layerRateName.contains("OTSIG")) {
							layerRateName = "OTSiMC";
						}
						
						// Photonic media is the default; only DSR, names starting with ODU, and
						// OTSiMCA are moved to another protocol.
						TapiCommonLayerProtocolName tapiCommonLayerProtocolName = TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
						if ("DSR".equals(layerRateName)) {
							tapiCommonLayerProtocolName = TapiCommonLayerProtocolName.DSR;
						} else if (layerRateName.startsWith("ODU")
								|| (layerRateName.contains("OTSiMCA"))) {
							tapiCommonLayerProtocolName = TapiCommonLayerProtocolName.DIGITAL_OTN;
						}

						// The branch below is chosen by this string, taken from the name decided
						// just above.
						String layerProtocol = tapiCommonLayerProtocolName.name(); // PHOTONIC_MEDIA for all rates except
																					// DSR, ODU & OTSiMCA

						if (layerRateName.startsWith("OTSiMCA"))
							tapiCommonLayerProtocolName = TapiCommonLayerProtocolName.DIGITAL_OTN;

						activeCondition.setLayerProtocolName(tapiCommonLayerProtocolName);

						// May be null, and that decides several branches: DSR and ODU then yield
						// no qualifier, and the photonic fallback finds no valid enum.
						String effectiveRate = rateMap.get("EFFECTIVERATE");
						String layerProtocolQualifierValue = null;

						/** PNP identity mapping */
						List<TapiLayerProtocolQualifier> tapiLayerProtocolQualifier = new ArrayList<TapiLayerProtocolQualifier>();

						// For a DSR property value "x:Y", the qualifier name becomes "Y".
						if (layerProtocol.equalsIgnoreCase("dsr")) {
							if (effectiveRate != null
									&& signalTypeDsrProperties.get(effectiveRate).contains(":")) {
								layerProtocolQualifierValue = signalTypeDsrProperties.get(effectiveRate)
										.split(":")[1];
							}
						}

						else if (layerProtocol.equalsIgnoreCase("DIGITAL_OTN")) {
							// OTSiMCA is looked up in the photonic media map under its upper-cased
							// name, "OTSIMCA", not by effective rate.
							if (layerRateName.equals("OTSiMCA")) {
								if (layerRateName != null
										&& signalTypePhotonicMediaProperties.get(layerRateName.toUpperCase()).contains(":")) {
									layerProtocolQualifierValue = signalTypePhotonicMediaProperties
											.get(layerRateName.toUpperCase()).split(":")[1];
								}

							}

							else if (effectiveRate != null
									&& signalTypeOduProperties.get(effectiveRate).contains(":")) {
								layerProtocolQualifierValue = signalTypeOduProperties.get(effectiveRate)
										.split(":")[1];
							}
						}

						else if (layerProtocol.equalsIgnoreCase("PHOTONIC_MEDIA")) {
							String photonicLayerQualifierValue = null;
							// Each of these names is used as a map key only if it is also a
							// PhotonicLayerQualifier constant.
							if (("OMS".equals(layerRateName))
									&& EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerRateName)) {
								photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
							} else if (("OTS".equals(layerRateName))
									&& EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerRateName)) {
								photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
							} else if ((("MC".equals(layerRateName)) || ("OCH".equals(layerRateName)))
									&& EnumUtils.isValidEnum(PhotonicLayerQualifier.class, layerRateName)) {
								photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(layerRateName);
							} else {
								// EnumUtils.isValidEnum returns false for a null name, so a null
								// effective rate leaves the photonic qualifier unset here.
								if (EnumUtils.isValidEnum(PhotonicLayerQualifier.class, effectiveRate)) {
									photonicLayerQualifierValue = signalTypePhotonicMediaProperties.get(effectiveRate);
								}
							}
							/** PNP identity mapping */
							if (photonicLayerQualifierValue != null && photonicLayerQualifierValue.contains(":")) {
								layerProtocolQualifierValue = photonicLayerQualifierValue.split(":")[1];
							}
						}

						if (layerProtocolQualifierValue != null) {
							// valueOf throws IllegalArgumentException when the name has no
							// matching constant; the catch below does not handle that type, so it
							// reaches the mapper's broad catch.
							tapiLayerProtocolQualifier.add(TapiLayerProtocolQualifier_Identities.valueOf(layerProtocolQualifierValue));
						}
						// An empty list is set when no qualifier was found.
						activeCondition.setLayerProtocolQualifier(tapiLayerProtocolQualifier);
					}

				} catch (EmptyResultDataAccessException e) {
					// Only this exception type is handled here; any other propagates to the caller
					// in the row mapper.
					log.error("Error occured while populating layer-protocol-name and layer-protocol-qualifier Details");
				}

			}
		};
	}

	/**
	 * Builds the detected condition from the current row; the simple detector state is always
	 * ACTIVE, whatever the row holds.
	 */
	private void populateDetectorInfoDetails(TapiFmFaultmanagementcontextActiveCondition activeCondition, ResultSet rs) {

		try {
			TapiFmDetectedCondition tapiFmDetectedCondition = new TapiFmDetectedCondition();
			TapiFmSimpleDetector tapiFmSimpleDetector = new TapiFmSimpleDetector();
			tapiFmSimpleDetector.setSimpleDetectorState(TapiFmSimpleDetectorState_Identities.SIMPLE_DETECTOR_STATE_ACTIVE);
			tapiFmDetectedCondition.setSimpleDetector(tapiFmSimpleDetector);
			// Resolved through TapiCommonDc_Identities.getValue from the row's alarm identity.
			tapiFmDetectedCondition.setDetectedConditionName(TapiCommonDc_Identities.getValue(rs.getString("alr_identity")));

			String severity = rs.getString("SEVERITY");
			String serviceAffecting = rs.getString("NOTIFIEDSA");
			TapiFmDetectorInfo tapiFmDetectorInfo = new TapiFmDetectorInfo();
			tapiFmDetectorInfo.setPerceivedSeverity(derivePerceivedSeverity(severity));
			// "1" means service affecting, any other non-null value means not service affecting,
			// and null leaves the field unset.
			if(serviceAffecting !=null)
			tapiFmDetectorInfo.setServiceAffecting(
					serviceAffecting.equals("1") ? TapiFmServiceAffecting.SERVICE_AFFECTING : TapiFmServiceAffecting.NOT_SERVICE_AFFECTING);
			// The same alarm identity is the key into the category map, so one alr_identity value
			// drives both the condition name and the detector category.
			tapiFmDetectorInfo.setDetectorCategory(TapiFmDetectorCategory_Identities.getValue(fmDetectorCategoryMap.get(rs.getString("alr_identity"))));
			tapiFmDetectedCondition.setDetectorInfo(tapiFmDetectorInfo);
			tapiFmDetectedCondition.setDetectedConditionNativeName(rs.getString("NATIVE_NAME"));
			tapiFmDetectedCondition.setDetectedConditionNativeInfo(rs.getString("ADDITIONALINFO"));
			// Attached only after every step succeeds; if anything above throws, the active
			// condition has no detected condition at all.
			activeCondition.setDetectedCondition(tapiFmDetectedCondition);
		} catch (SQLException e) {
			log.error("Error occured while populating Detector Info Details {}", e);
		} catch (Exception e) {
			log.error("Error occured while populating Detector Info Details {}", e);
		}

	}

	/**
	 * derive target object type based on Device, Equipment, Connection & Connection End Point
	 * 
	 * @param targetObjectType
	 * @return TapiObjectType
	 */
	public TapiObjectType deriveTargetObjectType(String targetObjectType) {
		// Accepts both the short and the full identity names, so "DEVICE" and
		// "EQUIPMENT_OBJECT_TYPE_DEVICE" give the same result; unknown values give null, and a
		// null input throws NullPointerException.
		switch (targetObjectType) {
		case "DEVICE":
		case "EQUIPMENT_OBJECT_TYPE_DEVICE":
			return TapiObjectType_Identities.getValue("EQUIPMENT_OBJECT_TYPE_DEVICE");
		case "EQUIPMENT":
		case "EQUIPMENT_OBJECT_TYPE_EQUIPMENT":
			return TapiObjectType_Identities.getValue("EQUIPMENT_OBJECT_TYPE_EQUIPMENT");
		case "CONNECTION":
		case "CONNECTIVITY_OBJECT_TYPE_CONNECTION":
			return TapiObjectType_Identities.getValue("CONNECTIVITY_OBJECT_TYPE_CONNECTION");
		case "CONNECTION_END_POINT":
		case "CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT":
			return TapiObjectType_Identities.getValue("CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT");
		default:
			return null;
		}

	}

	/**
	 * Always returns a one-element list; the value name depends on the target type, and for a null
	 * or unmatched type only the value is set.
	 */
	private List<TapiCommonNameAndValue> populateTargetObjectName(String targetObjectName, TapiObjectType tapiObjectType) {

		List<TapiCommonNameAndValue> targetObjectNameList = new ArrayList<TapiCommonNameAndValue>();
		TapiCommonNameAndValue nameAndValueTargetObjectName = new TapiCommonNameAndValue();
		if (tapiObjectType != null) {
			if (tapiObjectType.equals(TapiObjectType_Identities.Equipment.EQUIPMENT_OBJECT_TYPE_DEVICE)) {

				nameAndValueTargetObjectName.setValueName("NE_NAME");

			} else if (tapiObjectType.equals(TapiObjectType_Identities.Equipment.EQUIPMENT_OBJECT_TYPE_EQUIPMENT)) {
				nameAndValueTargetObjectName.setValueName("EQUIPMENT_NAME");
			}

			else if (tapiObjectType.equals(TapiObjectType_Identities.Connectivity.CONNECTIVITY_OBJECT_TYPE_CONNECTION)) {
				nameAndValueTargetObjectName.setValueName("CONNECTION_NAME");
			} else if (tapiObjectType.equals(TapiObjectType_Identities.Connectivity.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT)) {
				nameAndValueTargetObjectName.setValueName("CEP_NAME");
			}

		}

		nameAndValueTargetObjectName.setValue(targetObjectName);
		targetObjectNameList.add(nameAndValueTargetObjectName);

		return targetObjectNameList;

	}

	/**
	 * Maps the numeric severity codes "1" to "4" to CRITICAL down to WARNING; any other code gives
	 * null, and a null code throws NullPointerException from the switch.
	 */
	public TapiFmPerceivedSeverityType derivePerceivedSeverity(String severity) {
		switch (severity) {
		case "1":
			return TapiFmPerceivedSeverityType.CRITICAL;

		case "2":
			return TapiFmPerceivedSeverityType.MAJOR;
		case "3":
			return TapiFmPerceivedSeverityType.MINOR;
		case "4":
			return TapiFmPerceivedSeverityType.WARNING;
		default:
			return null;
		}
	}
}
