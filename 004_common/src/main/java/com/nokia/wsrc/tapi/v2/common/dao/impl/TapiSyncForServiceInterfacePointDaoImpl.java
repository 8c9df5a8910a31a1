/*
 * Reads the port sync query once, passes each row's rates through eligibleRates, and gathers the
 * work in maps: new rows keyed by fdn, and qualifier, uuid-identifier and identifier changes keyed
 * by uuid. Nothing is written while the result set is being read. Once it has been read, the maps
 * go to TapiUuidFdnMapperDaoImpl, and then staleSips compares the stored rows with the fdns seen
 * to choose which rows to delete. Any exception along the way becomes a TapiSyncException.
 */
package com.nokia.wsrc.tapi.v2.common.dao.impl;

import com.nokia.wsrc.tapi.v2.common.cardFilter.SipPredicateWrapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.dao.TapiSyncForServiceInterfacePointDao;
import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDaoImpl;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Syncs the service interface point table with the host's ports (TapiServiceIntefacePointSyncQueries):
 * each eligible port gets a row keyed by its SIP fdn, with the CTP rates the port can carry as
 * layer protocol qualifier; rows of ports that no longer qualify are removed.
 */
@Repository
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiSyncForServiceInterfacePointDaoImpl implements TapiSyncForServiceInterfacePointDao {
	private static final Logger logger = LoggerFactory.getLogger(TapiSyncForServiceInterfacePointDaoImpl.class);

	private static final String SIPS_OF_ALL_NES = "select uuid, fdn from tapi_service_interface_point_uuid_fdn_mapper";
	private static final String SIPS_OF_NE = "select uuid, fdn from tapi_service_interface_point_uuid_fdn_mapper where fdn like :fdn";

	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Autowired
	private TapiUuidFdnMapperDaoImpl tapiUuidFdnMapperDaoImpl;

	@Autowired
	private TpEligiblePortPredicates tpEligiblePortPredicates;

	/**
	 * Syncs the service interface points of the NE with this NPR component id, or of all NEs when
	 * it is null. Failures raise TapiSyncException.
	 */
	@Override
	public void tapiSyncForServiceInterfacePoint(final String aInNeId) {
		final Map<String, Object> lParams = new HashMap<>();
		lParams.put("neid", aInNeId);
		// Keyed by fdn, so a port that comes back in several rows gets only one new row and one
		// generated uuid.
		final Map<String, TapiServiceInterfacePointUuidFdnMapper> lNewSips = new HashMap<>();
		// A later row for the same uuid overwrites an earlier entry, so the last row read decides
		// the value.
		final Map<String, String> lQualifierUpdates = new HashMap<>();
		final Map<String, String> lUuidIdentifierUpdates = new HashMap<>();
		final Map<String, String> lIdentifierUpdates = new HashMap<>();
		// Holds every fdn that is still eligible, both new and existing; staleSips keeps the rows
		// whose fdn is in this set.
		final Set<String> lValidFdns = new HashSet<>();
		try {
			namedParameterJdbcTemplate.query(TapiServiceIntefacePointSyncQueries.getSrviceInterfacePointSyncQuery(), lParams, rs -> {
				final String lFdn = rs.getString("SERVICE_INTERFACE_POINT_FDN");
				final String lQualifier = eligibleRates(rs.getString("LAYERPROTOCOLQUALIFIER"), rs.getString("CARDTYPE"),
						rs.getString("TPNAME"), rs.getString("capability"), rs.getString("CARDMODE"));
				// A row with no fdn, or with no rate left after filtering, is not added to
				// lValidFdns, so any stored row for it is later deleted as stale.
				if (lFdn == null || lQualifier == null) {
					return;
				}
				lValidFdns.add(lFdn);
				final String lUuid = rs.getString("SERVICE_INTERFACE_POINT_UUID");
				final String lIdentifier = rs.getString("TPID");
				final String lUuidIdentifier = rs.getString("uuididentifier");
				// A null uuid is treated as a port that has no stored row yet, so it gets a
				// freshly generated uuid.
				if (lUuid == null) {
					// The first row seen for an fdn wins, and the qualifier and identifiers of
					// later rows for that fdn are ignored.
					if (!lNewSips.containsKey(lFdn)) {
						lNewSips.put(lFdn, new TapiServiceInterfacePointUuidFdnMapper(lFdn, Uuid.generateUuid(), lQualifier,
								lIdentifier, InsertedByEnum.SYNC.name(), lUuidIdentifier));
					}
					// Returns early because the comparisons below are keyed by a stored uuid,
					// which a new port does not have.
					return;
				}
				// This is a plain string comparison, so order counts: "ODU2,ODU4" against a stored
				// "ODU4,ODU2" is queued as an update.
				if (!lQualifier.equals(rs.getString("layer_protocol_in_db"))) {
					lQualifierUpdates.put(lUuid, lQualifier);
				}
				// Objects.equals counts null against null as unchanged, while a null new value
				// against a stored one is queued as an update to null.
				if (!Objects.equals(lUuidIdentifier, rs.getString("uuididentifier_in_db"))) {
					lUuidIdentifierUpdates.put(lUuid, lUuidIdentifier);
				}
				if (!Objects.equals(lIdentifier, rs.getString("identifier_in_db"))) {
					lIdentifierUpdates.put(lUuid, lIdentifier);
				}
			});
			if (!lNewSips.isEmpty()) {
				tapiUuidFdnMapperDaoImpl.persistSipUuidList(lNewSips);
			}
			tapiUuidFdnMapperDaoImpl.updateTapiSipLayerRateQualifier(lQualifierUpdates);
			tapiUuidFdnMapperDaoImpl.updateTapiSipUuidIdentifier(lUuidIdentifierUpdates);
			tapiUuidFdnMapperDaoImpl.updateTapiSipIdentifier(lIdentifierUpdates);
			// Runs after the persist, but the new fdns are already in lValidFdns, so rows
			// persisted just now are never picked as stale.
			final List<String> lStale = staleSips(aInNeId, lValidFdns);
			tapiUuidFdnMapperDaoImpl.deleteTapiObjects(lStale, ElementTypeEnum.SERVICE_INTERFACE_POINT);
			logger.info("T-API service-interface-point sync{}: {} added, {} qualifiers updated, {} removed.",
					aInNeId == null ? "" : " of NE " + aInNeId, lNewSips.size(), lQualifierUpdates.size(), lStale.size());
		} catch (Exception e) {
			// Only the exception's toString is logged, and the caller gets a TapiSyncException
			// with a fixed message and no cause attached.
			logger.error("Error occurred on T-API service-interface-point sync : {}", e.toString());
			throw new TapiSyncException("\r\n ERROR: Unable to sync T-API service-interface-point. ");
		}
	}

	/**
	 * The comma separated rates the port can carry, or null when none is left.
	 */
	private String eligibleRates(String aInRates, String aInCardName, String aInTpName, String aInCapability, String aInCardMode) {
		// A blank or null rate string means the port carries nothing, and the caller then skips
		// the port.
		if (!StringUtils.hasText(aInRates)) {
			return null;
		}
		final SipPredicateWrapper lData = new SipPredicateWrapper();
		// Splitting does not trim. The LinkedHashSet keeps first-seen order and drops exact
		// duplicates, and filterRate then trims entries and drops blanks. For example, "DSR,
		// ODU2,,DSR" with no mapped card mode ends up as DSR and ODU2.
		lData.setSupportedLayerProtocol(new LinkedHashSet<>(Arrays.asList(aInRates.split(","))));
		lData.setCardName(aInCardName);
		lData.setTpName(aInTpName);
		lData.setTpCapability(aInCapability);
		lData.setCardMode(aInCardMode);
		tpEligiblePortPredicates.filterRate(lData);
		final Set<String> lRates = lData.getSupportedLayerProtocol();
		// Joins with commas, e.g. {DSR, ODU2} gives "DSR,ODU2"; an empty set gives null, and the
		// caller then drops the port.
		return (lRates == null || lRates.isEmpty()) ? null : String.join(",", lRates);
	}

	/**
	 * Uuids of the stored service interface points (of the NE, or all) whose fdn is not among the
	 * synced ones.
	 */
	private List<String> staleSips(String aInNeId, Set<String> aInValidFdns) {
		final List<String> lStale = new ArrayList<>();
		final Map<String, Object> lParams = new HashMap<>();
		// With NE id "12" the pattern is "sipn12:%". The colon keeps it from matching fdns of NE
		// 123. The all-NE query has no :fdn parameter.
		lParams.put("fdn", "sipn" + aInNeId + ":%");
		namedParameterJdbcTemplate.query(aInNeId == null ? SIPS_OF_ALL_NES : SIPS_OF_NE, lParams, rs -> {
			// A stored row whose fdn was not among the eligible ones is collected by uuid so that
			// it can be deleted.
			if (!aInValidFdns.contains(rs.getString("fdn"))) {
				lStale.add(rs.getString("uuid"));
			}
		});
		return lStale;
	}
}
