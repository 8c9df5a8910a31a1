/*
 * Builds the photonic-media parts of TAPI connectivity-service end points from the relational
 * inventory. Four SQL strings are built lazily and cached in static fields; each derives per-TP
 * frequency, spectrum, laser, modulation, wave-shape, phase-encoding and power columns.
 * populateTapiPhotonicMediaConnectivityServiceEndPoint runs one of them with :tpid and
 * :connectionid, falls back to the LC query and then to a default built from the spectrum width
 * alone, and writes layer-protocol constraints and capacity straight into the caller's end point.
 * Row-reading helpers turn each result row into OTSi termination, media-channel frequency and
 * spectrum config objects. A caller-owned HashMap carries the last frequency per TP and the first
 * wave shape and phase encoding seen.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityServiceDetailsMapper;
import com.nokia.wsrc.tapi.v2.enums.TapiAdjustmentGranularity;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonMetricValues;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPmParameterValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaCentralFrequency;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyRange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaLaserControlType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcFrequencyConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcSpectrumConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiTerminationConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerManagementConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardApplicationCodeRec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardModulationTechnique;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Spring bean that is only created when the tapiVersion property selects it. Apart from the lazily
 * filled static query strings it holds only injected collaborators and the constant light_speed,
 * so per-call data travels through parameters and the caller's cacheForAttribute map.
 */
@Component
//Following annotation matchIfMissing ensures it works even when removed from application.properties file
@ConditionalOnProperty(value = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiPhotonicMediaConnectivityServiceEndPointHandler  {

	private static final Logger logger = LoggerFactory.getLogger(TapiPhotonicMediaConnectivityServiceEndPointHandler.class);

	/**
	 * Runs every query in this class; all of them are single-endpoint lookups bound by :tpid and
	 * :connectionid, plus one scalar spectrum-width lookup.
	 */
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	/**
	 * Supplies the depth-filtered OTSiA, OTSi-MCG and OTU specs that are placed into the
	 * layer-protocol constraints; this class only fills the raw specs handed to it.
	 */
	@Autowired
	private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;

	/**
	 * Used only to decide, per line mode profile id, whether a media channel config gets a power
	 * management pac.
	 */
	@Autowired
	TapiCepNepRowMapper tapiCepNepRowMapper;

	/**
	 * Numerator for the integer frequency branches: a central value is round(light_speed / n) and
	 * the band edges use n + 10 and n − 10, each result then multiplied by 1000000. For example, n
	 * = 1550 gives round(193414489.03) = 193414489, so the central value is 193414489000000.
	 */
	private final double light_speed = 2.99792458E11;

	/**
	 * The four static strings below start null and are filled on the first call of their getter.
	 * Every later call returns the same text, so changing a query means editing its getter. Two
	 * threads calling a getter at the same moment may each build the string, but both build
	 * identical text.
	 */
	private static String frequencyCalculationQuery;

	private static String frequencyCalculationConnectivityQuery;

	private static String eneFrequencyCalculationQuery;

	private static String lcFrequencyCalculationQuery;

	/**
	 * Builds the query used when the regular or ENE query returns no rows. Unlike those queries,
	 * it takes the frequency from the lcc row on the route of the connection (l.frequency) rather
	 * than from the TP. It also takes the power parameter from the ENE physical port when the TP
	 * has one. Both :tpid and :connectionid must be bound.
	 */
	public static String getLcFrequencyCalculationQuery() {
		if (lcFrequencyCalculationQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// ENEPHYSICALPORTS maps the bound TP, when it sits on a node of the given model, to
			// its parent PTP, or to itself when it has no parent. A TP on any other node gives an
			// empty CTE, so every join to it is left-joined and drops nothing.
			queryBuilder.append("     WITH ENEPHYSICALPORTS AS (    ");
			queryBuilder.append(
					"         select DISTINCT (CASE WHEN ENETPS.PTPID IS NULL          ");
			queryBuilder.append(
					"         THEN ENETPS.TPID ELSE  ENETPS.PTPID END) PTPID, ENETPS.TPID from                ");
			queryBuilder.append(
					"         NODE ENENODES join TP ENETPS on ENENODES.HANDLE = ENETPS.NEID where ENENODES.model ='BBOX_NE' and ENETPS.TPID = :tpid    ");
			// MANAGEDPORTS pairs that physical port with whichever NC component end is not the
			// port itself, so MANAGEDPTP is the far end of each component that touches it.
			queryBuilder.append("     ), MANAGEDPORTS AS (     ");
			queryBuilder.append(
					"         Select ENE.PTPID ENEPTP, ENE.TPID ENECTP,        ");
			queryBuilder.append(
					"         (CASE WHEN NCC.SRCTPID = ENE.PTPID THEN NCC.SINKTPID        ");
			queryBuilder.append(
					"         ELSE NCC.SRCTPID END) MANAGEDPTP FROM  NCCOMPONENT NCC          ");
			queryBuilder.append(
					"         JOIN ENEPHYSICALPORTS ENE ON NCC.SRCTPID = ENE.PTPID OR NCC.SINKTPID =  ENE.PTPID    ");
			queryBuilder.append("     )     ");
			queryBuilder.append(
					"     select distinct nc.connectionid,params1.NETWORKPARAMETERVALUE laserstatus,nc.spectrumwidth,nc.connectionrate,nc.FREQOFFSET,ochctp.tpid,ochctp.tpnativename,                  ");
			queryBuilder.append(
					"     ochctp.tpprimaryrate,l.frequency,ochctp.effectiverate, params.NETWORKPARAMETERVALUE modulation_technique, lc.wdmfrequency,              ");
			// The three CASE columns share one formula. The center is (10000 + f) / 100 * 1000000,
			// and the lower and upper edges subtract or add half of spectrumwidth / 1000000 before
			// scaling. For f = 9350.5 and spectrumwidth = 50000 the center is 193505000, the lower
			// edge 193480000 and the upper edge 193530000. The Java side multiplies these by
			// 1000000 again.
			queryBuilder.append(
					"     case when l.frequency is not null then ((10000+to_number(l.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000           ");
			queryBuilder.append(
					"     when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000           ");
			queryBuilder.append("     end lowerFreqInMhz,           ");
			queryBuilder.append(
					"     case when l.frequency is not null then ((10000+to_number(l.frequency))/100) * 1000000          ");
			queryBuilder.append(
					"     when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000     ");
			queryBuilder.append("     end centerFreqInMhz,          ");
			queryBuilder.append(
					"     case when l.frequency is not null then ((10000+to_number(l.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000           ");
			queryBuilder.append(
					"     when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000           ");
			queryBuilder.append("     end upperFreqInMhz,           ");
			queryBuilder.append(
					"     connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,                ");
			queryBuilder.append(
					"     connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,                ");
			queryBuilder.append(
					"     params3.NETWORKPARAMETERVALUE as powerparam,    ");
			queryBuilder.append(
					"     profiles.encoding ENCODING,          ");
			queryBuilder.append(
					"     profiles.phaseencoding PROFILE_PHASE_ENCODING,          ");
			// Normalises the profile's tx shape to 'Single' or 'Super' by prefix; any other shape
			// gives NULL here. The ENE query and the union branches instead pass other shapes
			// through unchanged.
			queryBuilder.append(
					"     case when profiles.txshape is not null and profiles.txshape like 'Single%' then 'Single'         ");
			queryBuilder.append(
					"     when profiles.txshape is not null and profiles.txshape like 'Super%' then 'Super'         ");
			queryBuilder.append(
					"     end as PROFILE_WAVE_SHAPE,params2.NETWORKPARAMETERVALUE gridstepsize            ");
			queryBuilder.append("     from networkconnection nc            ");
			queryBuilder.append(
					"     inner join tapi_connectivity_service_uuid_fdn_mapper tapiConnectivity on tapiConnectivity.identifier=nc.invariantconnid          ");
			queryBuilder.append(
					"     inner join nccomponent ncc on (nc.connectionid=ncc.connectionid)        ");
			// Matches the TP at either end of each NC component, so a connection yields rows for
			// both ends before the final ochctp.tpid filter narrows it to the bound TP.
			queryBuilder.append(
					"     inner join tp ochctp on ochctp.tpid in (ncc.srctpid,ncc.sinktpid)           ");
			queryBuilder.append(
					"     inner join routecomponent rt on (rt.nccomponentid = ncc.nccomponentid)     ");
			queryBuilder.append(
					"     inner join lcc l on (rt.lccomponentid = l.lccomponentid)            ");
			// The fixed-code tpparameters joins look up parameters on the TP's parent PTP when it
			// has one, otherwise on the TP itself. They are left joins, so a missing parameter
			// yields NULL columns and does not drop the row.
			queryBuilder.append(
					"     left join  tpparameters params on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params.tpid ) and params.PARAMETERNAME =1336 )                  ");
			queryBuilder.append(
					"     left join  tpparameters params1 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params1.tpid ) and params1.PARAMETERNAME =172 )                  ");
			queryBuilder.append(
					"     left join  tpparameters params2 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params2.tpid ) and params2.PARAMETERNAME =1553 )                  ");
			queryBuilder.append(
					"     left join MANAGEDPORTS mp on mp.enectp = ochctp.tpid    ");
			// Power parameter source: the ENE physical port when the TP is an ENE CTP found by
			// MANAGEDPORTS, otherwise the same PTP-or-self rule as the other parameters.
			queryBuilder.append(
					"     left join  tpparameters params3 on params3.tpid = case when mp.eneptp is not null then mp.eneptp else     ");
			queryBuilder.append(
					"     case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end end and params3.PARAMETERNAME=770    ");
			queryBuilder.append(
					"     left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=nc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'           ");
			queryBuilder.append(
					"     left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=nc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'                ");
			queryBuilder.append(
					"     left join  CONNECTIONPARAMETERS connparam2 on connparam2.connectionid=nc.connectionid and connparam2.CONNECTIONPARAMETERNAME='ProfileId'          ");
			queryBuilder.append(
					"     left join LINE_MODE_PROFILES profiles on profiles.linemodeprofileid=connparam2.connectionparametervalue              ");
			// The ason_lc wdmfrequency is only the second choice in the CASE columns; it is read
			// only when the route's lcc frequency is NULL.
			queryBuilder.append(
					"     left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null     ");
			queryBuilder.append(
					"     left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1    ");
			// A row survives only if the TP has an OTU or OTSIGT effective rate or one of the
			// listed primary rates. It must also have at least one of laser status, frequency,
			// modulation, profile encoding, spectrum width, or both TP frequency and power.
			queryBuilder.append(
					"     where (ochctp.effectiverate LIKE 'OTU%' or ochctp.effectiverate LIKE 'OTSIGT%' or ochctp.tpprimaryrate IN (230,235) )             ");
			queryBuilder.append(
					"     and (params1.NETWORKPARAMETERVALUE is not null or l.frequency is not null or params.NETWORKPARAMETERVALUE is not null or profiles.encoding is not null or nc.spectrumwidth is not null     ");
			queryBuilder.append(
					"     or (ochctp.frequency is not null and params3.NETWORKPARAMETERVALUE is not null ))            ");
			// Binds both named parameters; NamedParameterJdbcTemplate fails the query if either is
			// missing from the map.
			queryBuilder.append(
					"     and ochctp.tpid=:tpid and nc.connectionid=:connectionid         ");
			lcFrequencyCalculationQuery = queryBuilder.toString();
		}
		return lcFrequencyCalculationQuery;
	}

	/**
	 * Builds the default (non-ENE) per-TP query as a UNION of two branches. The first reads
	 * frequency and parameters from the TP itself. The second covers connections whose frequency
	 * lives on lcc rows joined by fixed rate codes. Both branches bind :tpid and :connectionid.
	 */
	public static String getFrequencyCalculationQuery() {
		if (frequencyCalculationQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// Column order here fixes the result labels for the whole UNION, and the second branch
			// must supply the same number of columns in the same order. Adding a column means
			// adding a matching NULL or value in both branches.
			queryBuilder.append(
					"             (select distinct nc.connectionid,params1.NETWORKPARAMETERVALUE laserstatus,params2.NETWORKPARAMETERVALUE as gridstepsize,nc.FREQOFFSET,nc.spectrumwidth,ochctp.tpid,       ");
			queryBuilder.append(
					"              ochctp.effectiverate, ochctp.frequency, params.NETWORKPARAMETERVALUE modulation_technique, lc.wdmfrequency,       ");
			queryBuilder.append(
					"              case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 ");
			queryBuilder.append(
					"              when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 ");
			queryBuilder.append("              end lowerFreqInMhz, ");
			queryBuilder.append(
					"              case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100) * 1000000 ");
			queryBuilder.append(
					"              when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000 ");
			queryBuilder.append("              end centerFreqInMhz, ");
			queryBuilder.append(
					"              case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 ");
			queryBuilder.append(
					"              when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 ");
			queryBuilder.append("              end upperFreqInMhz, ");
			queryBuilder.append(
					"              connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     ");
			queryBuilder.append(
					"              connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,     ");
			queryBuilder.append(
					"              null as ENCODING,   ");
			queryBuilder.append(
					"              null as PROFILE_PHASE_ENCODING,  ");
			queryBuilder.append(
					"              null as PROFILE_WAVE_SHAPE,");
			queryBuilder.append(
					"              params3.NETWORKPARAMETERVALUE as powerparam");
			queryBuilder.append(
					"              from networkconnection nc    ");
			queryBuilder.append(
					"              inner join tapi_connectivity_service_uuid_fdn_mapper tapiConnectivity on tapiConnectivity.identifier=nc.invariantconnid    ");
			// Flattens NC components into one (tpid, connectionid) pair per end, so each end TP of
			// the connection is joined separately.
			queryBuilder.append(
					"              inner join (select srctpid tpid,connectionid from nccomponent union select sinktpid tpid,connectionid from nccomponent) tpc       ");
			queryBuilder.append(
					"              on (nc.connectionid=tpc.connectionid) inner join tp ochctp on (tpc.tpid=ochctp.tpid)       ");
			queryBuilder.append(
					"              left join  tpparameters params on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params.tpid ) and params.PARAMETERNAME =1336 )       ");
			queryBuilder.append(
					"              left join  tpparameters params1 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params1.tpid ) and params1.PARAMETERNAME =172 )       ");
			queryBuilder.append(
					"              left join  tpparameters params2 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params2.tpid ) and params2.PARAMETERNAME =1553 )       ");
			queryBuilder.append(
					"        left join  tpparameters params3 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params3.tpid ) and params3.PARAMETERNAME =770 )       ");
			queryBuilder.append(
					"              left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=nc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     ");
			queryBuilder.append(
					"              left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=nc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'     ");
			queryBuilder.append(
					"              left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null ");
			queryBuilder.append(
					"              left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1 ");
			// Uses upper(), so this branch matches OTU and OCH rates case-insensitively. Only the
			// exact value 'OCH' (any case) later takes the media-channel path in Java.
			queryBuilder.append(
					"              where (upper(ochctp.effectiverate) LIKE 'OTU%' or upper(ochctp.effectiverate) LIKE 'OCH%')      ");
			queryBuilder.append(
					"              and (params1.NETWORKPARAMETERVALUE is not null or ochctp.frequency is not null or params.NETWORKPARAMETERVALUE is not null or params3.NETWORKPARAMETERVALUE is not null )     ");
			// regexp_like keeps a row only when the TP frequency contains at least one character
			// other than a letter or a space. A NULL frequency makes regexp_like NULL, so TPs
			// without a frequency are excluded from this branch.
			queryBuilder.append(
					"              and ochctp.tpid=:tpid and nc.connectionid=:connectionid  and (regexp_like(ochctp.frequency,'.*[^A-Z a-z].*'))) ");
			queryBuilder.append(
					"                      union             ");
			// The second branch reports the effective rate as the literal 'OTSI', so Java always
			// treats its rows as OTSi and never as media channels. Its frequency comes from the
			// rs1 lcc row, and modulation, wdm frequency, wave shape and phase encoding are NULL,
			// leaving only the line-mode-profile values.
			queryBuilder.append(
					"           (select  distinct nc.connectionid,params1.NETWORKPARAMETERVALUE laserstatus, params2.NETWORKPARAMETERVALUE gridstepsize, nc.FREQOFFSET, ");
			queryBuilder.append(
					"              nc.spectrumwidth, ctps.tpid, 'OTSI' as effectiverate, rs1.frequency, null as modulation_technique, null as WDMFREQUENCY,  ");
			queryBuilder.append(
					"              case when rs1.frequency is not null then ((10000+to_number(rs1.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"                          when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"                          end lowerFreqInMhz,  ");
			queryBuilder.append(
					"                          case when rs1.frequency is not null then ((10000+to_number(rs1.frequency))/100) * 1000000  ");
			queryBuilder.append(
					"                          when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000  ");
			queryBuilder.append(
					"                          end centerFreqInMhz,  ");
			queryBuilder.append(
					"                          case when rs1.frequency is not null then ((10000+to_number(rs1.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"                          when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"                          end upperFreqInMhz, ");
			queryBuilder.append(
					"                          null as WAVESHAPE,     ");
			queryBuilder.append(
					"                              null as PHASEENCODING, ");
			queryBuilder.append(
					"              profiles.encoding ENCODING,  ");
			queryBuilder.append(
					"              profiles.phaseencoding PROFILE_PHASE_ENCODING,  ");
			queryBuilder.append(
					"              case when profiles.txshape is not null and profiles.txshape like 'Single%' then 'Single'  ");
			queryBuilder.append(
					"              when profiles.txshape is not null and profiles.txshape like 'Super%' then 'Super'  ");
			queryBuilder.append(
					"              when profiles.txshape is not null then profiles.txshape end as PROFILE_WAVE_SHAPE,  ");
			queryBuilder.append(
					"                         null as powerparam  ");
			// Inner joins on both lcc rows with the given connection and server rate codes mean
			// this branch yields nothing unless both lcc rows exist.
			queryBuilder.append(
					"          from networkconnection nc join lcc rs   ");
			queryBuilder.append(
					"          on rs.inuseconnectionid = nc.connectionid  ");
			queryBuilder.append(
					"          and nc.connectionrate = 100 and rs.serverrate = 20 ");
			queryBuilder.append(
					"          join lcc rs1 on rs1.inuseconnectionid = rs.inuseconnectionid and rs1.serverrate = 40 ");
			queryBuilder.append(
					"          join nccomponent ncc on nc.connectionid = ncc.connectionid ");
			queryBuilder.append(
					"          left join CONNECTIONPARAMETERS connparam2 on connparam2.connectionid=nc.connectionid and connparam2.CONNECTIONPARAMETERNAME='ProfileId'  ");
			queryBuilder.append(
					"          left join LINE_MODE_PROFILES profiles on profiles.linemodeprofileid=connparam2.connectionparametervalue  ");
			queryBuilder.append(
					"          left join tpparameters params1 on (( rs.srctp = params1.tpid ) and params1.PARAMETERNAME =172 )   ");
			queryBuilder.append(
					"          left join tp ptps on ((rs.srctp = ptps.tpid or rs.sinktp = ptps.tpid)  and ptps.tpprimaryrate = 229) ");
			queryBuilder.append(
					"          left join tpparameters params2 on (( ptps.ptpid = params2.tpid ) and params2.PARAMETERNAME =1553 )   ");
			// tps are the NC component end TPs and ctps their children. The inner join with
			// ctps.tpid = :tpid keeps only rows where the bound TP is a child of a component end.
			queryBuilder.append(
					"          left join tp tps on (ncc.srctpid = tps.tpid or ncc.sinktpid = tps.tpid)  ");
			queryBuilder.append(
					"          inner join tp ctps on (tps.tpid = ctps.ptpid and ctps.tpid =:tpid)  ");
			queryBuilder.append(
					"          left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null  ");
			queryBuilder.append(
					"          left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1) ");
			frequencyCalculationQuery = queryBuilder.toString();
		}
		return frequencyCalculationQuery;
	}

	/**
	 * Builds the query used when the caller flags the end point as ENE. It finds the managed-node
	 * CTPs connected to the bound ENE TP and reports their frequency and parameters for the
	 * connection. :tpid is bound only inside the first CTE, and :connectionid in the final filter.
	 */
	public static String getEneFrequencyCalculationQuery() {
			if (eneFrequencyCalculationQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
					// ENEPHYSICALPORTS resolves the bound TP to its parent PTP, or to itself when
					// it has no parent, but only when its node has the given NNETYPE code.
					// Otherwise the whole query returns no rows, because the later joins to these
					// CTEs are inner joins.
					queryBuilder.append("     WITH ENEPHYSICALPORTS AS (select DISTINCT (CASE WHEN ENETPS.PTPID IS NULL      ");
					queryBuilder.append("     THEN ENETPS.TPID ELSE  ENETPS.PTPID END) PTPID, ENETPS.TPID from             ");
					queryBuilder.append("     NODE ENENODES join TP ENETPS on ENENODES.HANDLE = ENETPS.NEID where ENENODES.NNETYPE =2 and ENETPS.TPID = :tpid),      ");
					queryBuilder.append("     MANAGEDPORTS AS ( Select ENE.PTPID ENEPTP, ENE.TPID ENECTP,                ");
					queryBuilder.append("     (CASE WHEN NCC.SRCTPID = ENE.PTPID THEN NCC.SINKTPID     ");
					queryBuilder.append("     ELSE NCC.SRCTPID END) MANAGEDPTP FROM  NCCOMPONENT NCC       ");
					queryBuilder.append("     JOIN ENEPHYSICALPORTS ENE ON NCC.SRCTPID = ENE.PTPID OR NCC.SINKTPID =  ENE.PTPID) ,        ");
					// MANAGEDCTPS lists TPs of type 1 that are either the managed far-end port
					// itself or its children. Each keeps the ENE port and CTP columns from
					// MANAGEDPORTS for the joins below.
					queryBuilder.append("     MANAGEDCTPS AS (SELECT MP.*,CTPSINMANAGEDNODE.TPID, CTPSINMANAGEDNODE.EFFECTIVERATE,             ");
					queryBuilder.append("     CTPSINMANAGEDNODE.TPTYPE,CTPSINMANAGEDNODE.FREQUENCY, CTPSINMANAGEDNODE.TPPRIMARYRATE,           ");
					queryBuilder.append("     CTPSINMANAGEDNODE.TPNATIVENAME,CTPSINMANAGEDNODE.PTPID                ");
					queryBuilder.append("     FROM TP CTPSINMANAGEDNODE JOIN MANAGEDPORTS MP           ");
					queryBuilder.append("     ON CTPSINMANAGEDNODE.TPID = MP.MANAGEDPTP OR CTPSINMANAGEDNODE.PTPID = MP.MANAGEDPTP where tptype = 1)     ");
					queryBuilder.append("     select distinct nc.connectionid,nc.FREQOFFSET,params1.NETWORKPARAMETERVALUE laserstatus,        ");
					queryBuilder.append("     nc.spectrumwidth,nc.connectionrate,ochctp.tpid,ochctp.tpnativename,                     ");
					queryBuilder.append("     ochctp.tpprimaryrate,ochctp.frequency,ochctp.effectiverate, params.NETWORKPARAMETERVALUE      ");
					queryBuilder.append("     modulation_technique, lc.wdmfrequency,        ");
					queryBuilder.append("     case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000  ");
					queryBuilder.append("     when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000  ");
					queryBuilder.append("     end lowerFreqInMhz,  ");
					queryBuilder.append("     case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100) * 1000000  ");
					queryBuilder.append("     when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000  ");
					queryBuilder.append("     end centerFreqInMhz,  ");
					queryBuilder.append("     case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000  ");
					queryBuilder.append("     when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000  ");
					queryBuilder.append("     end upperFreqInMhz,connparam.CONNECTIONPARAMETERVALUE     ");
					queryBuilder.append("     as WAVESHAPE,connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,             ");
					queryBuilder.append("     profiles.encoding ENCODING, profiles.phaseencoding PROFILE_PHASE_ENCODING,       ");
					queryBuilder.append("     case when profiles.txshape is not null and profiles.txshape like 'Single%' then 'Single'              ");
					queryBuilder.append("     when profiles.txshape is not null and profiles.txshape like 'Super%' then 'Super'       ");
					queryBuilder.append("     when profiles.txshape is not null then profiles.txshape end as PROFILE_WAVE_SHAPE "
									+ ",params2.NETWORKPARAMETERVALUE gridstepsize, ");
					queryBuilder.append("     params3.networkparametervalue as powerparam from networkconnection nc       ");
					queryBuilder.append("     join tapi_connectivity_service_uuid_fdn_mapper tapiConnectivity on          ");
					queryBuilder.append("     tapiConnectivity.identifier=nc.invariantconnid        ");
					queryBuilder.append("     join (select srctpid tpid,connectionid from nccomponent union select sinktpid tpid,connectionid  ");
					queryBuilder.append("     from nccomponent) tpc on (nc.connectionid=tpc.connectionid)  ");
					// Joins on ENECTP, so the ENE TP decides which connection ends match, while
					// the selected tpid, frequency and effective rate come from the managed-side
					// TP.
					queryBuilder.append("     join MANAGEDCTPS ochctp on    (tpc.tpid=ochctp.ENECTP) left join  tpparameters params on (( case when ochctp.ptpid is null             ");
					queryBuilder.append("     then ochctp.tpid  else ochctp.ptpid  end = params.tpid ) and params.PARAMETERNAME =1336 )                ");
					queryBuilder.append("     left join  tpparameters params1 on (( case when ochctp.ptpid is null then ochctp.tpid          ");
					queryBuilder.append("     else ochctp.ptpid  end = params1.tpid ) and params1.PARAMETERNAME =172 ) ");
					queryBuilder.append("     left join  tpparameters params2 on (( case when ochctp.ptpid is null then ochctp.tpid          ");
					queryBuilder.append("     else ochctp.ptpid  end = params2.tpid ) and params2.PARAMETERNAME =1553 ) ");
					// Power is read from the ENE physical port, not from the managed TP whose
					// other parameters are used.
					queryBuilder.append("     left join  tpparameters params3 on (ochctp.ENEPTP= params3.tpid and params3.PARAMETERNAME =770) ");
					queryBuilder.append("     left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=nc.connectionid and    ");
					queryBuilder.append("     connparam.CONNECTIONPARAMETERNAME='waveShape'                   ");
					queryBuilder.append("     left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=nc.connectionid and                ");
					queryBuilder.append("     connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'                   ");
					queryBuilder.append("     left join  CONNECTIONPARAMETERS connparam2 on connparam2.connectionid=nc.connectionid and                ");
					queryBuilder.append("     connparam2.CONNECTIONPARAMETERNAME='ProfileId'    ");
					queryBuilder.append("     left join LINE_MODE_PROFILES profiles on profiles.linemodeprofileid=connparam2.connectionparametervalue ");
					queryBuilder.append("     left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null  ");
					queryBuilder.append("     left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1  ");
					queryBuilder.append("     where (ochctp.effectiverate LIKE 'OTU%' or ochctp.effectiverate LIKE 'OTSIGT%' or     ");
					queryBuilder.append("     ochctp.effectiverate LIKE 'OCH%')               ");
					queryBuilder.append("     and (params1.NETWORKPARAMETERVALUE is not null or ochctp.frequency is not null         ");
					queryBuilder.append("     or params.NETWORKPARAMETERVALUE is not null or profiles.encoding is not null)            ");
					// Same frequency regexp as the default query, so managed TPs without a
					// frequency that has a non-letter character are dropped.
					queryBuilder.append("     and nc.connectionid=:connectionid  and regexp_like(ochctp.frequency,'.*[^A-Z a-z].*') ");
			eneFrequencyCalculationQuery = queryBuilder.toString();
		}
		return eneFrequencyCalculationQuery;
	}

	/**
	 * Builds a UNION query with no bind parameters, so it returns rows for every mapped
	 * connectivity service. Its columns include TPID and every label the one-argument
	 * populateOtsiConfigForEndPoints reads, but there is no effective rate, power or
	 * connection-parameter wave shape or phase encoding.
	 */
	public static String getFrequencyCalculationConnectivityQuery() {
		if (frequencyCalculationConnectivityQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("    ");
			queryBuilder.append(
					"   (select distinct nc.connectionid,params1.NETWORKPARAMETERVALUE laserstatus,params2.NETWORKPARAMETERVALUE as gridstepsize, nc.FREQOFFSET, nc.spectrumwidth,ochctp.tpid,       ");
			queryBuilder.append(
					"   ochctp.frequency, params.NETWORKPARAMETERVALUE modulation_technique,lc.wdmfrequency,       ");
			queryBuilder.append(
					"   case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"  		when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"  		end lowerFreqInMhz,  ");
			queryBuilder.append(
					"  		case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100) * 1000000  ");
			queryBuilder.append(
					"  		when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000  ");
			queryBuilder.append(
					"  		end centerFreqInMhz,  ");
			queryBuilder.append(
					"  		case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"  		when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"  		end upperFreqInMhz,  ");
			queryBuilder.append(
					"       null as ENCODING,  ");
			queryBuilder.append(
					"       null as PROFILE_PHASE_ENCODING,  ");
			queryBuilder.append(
					"       null as PROFILE_WAVE_SHAPE  ");
			queryBuilder.append(
					"   from networkconnection nc   ");
			queryBuilder.append(
					"   inner join tapi_connectivity_service_uuid_fdn_mapper tapiConnectivity on tapiConnectivity.identifier=nc.invariantconnid   ");
			queryBuilder.append(
					"   inner join (select srctpid tpid,connectionid from nccomponent union select sinktpid tpid,connectionid from nccomponent) tpc       ");
			queryBuilder.append(
					"   on (nc.connectionid=tpc.connectionid) inner join tp ochctp on (tpc.tpid=ochctp.tpid)       ");
			queryBuilder.append(
					"   left join  tpparameters params on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params.tpid ) and params.PARAMETERNAME =1336 )       ");
			queryBuilder.append(
					"   left join  tpparameters params1 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params1.tpid ) and params1.PARAMETERNAME =172 )       ");
			queryBuilder.append(
					"   left join  tpparameters params2 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params2.tpid ) and params2.PARAMETERNAME =1553 )       ");
			queryBuilder.append(
					"   left join  CONNECTIONPARAMETERS connparam2 on connparam2.connectionid=nc.connectionid and connparam2.CONNECTIONPARAMETERNAME='ProfileId'  ");
			queryBuilder.append(
					"   left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null  ");
			queryBuilder.append(
					"   left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1  ");
			// Only exact-case OTU% rates qualify here, and there is no frequency regexp, so TPs
			// with a NULL frequency can still appear if another listed value is present.
			queryBuilder.append(
					"   where (ochctp.effectiverate LIKE 'OTU%')      ");
			queryBuilder.append(
					"   and (params1.NETWORKPARAMETERVALUE is not null or ochctp.frequency is not null or params.NETWORKPARAMETERVALUE is not null or nc.spectrumwidth is not null))  ");
			queryBuilder.append(
					"                                 ");
			queryBuilder.append(
					"                               union  ");
			// Mirrors the second branch of the default query, but without the :tpid filter and
			// with no effective-rate column. As in the first branch, the column positions must
			// line up for the UNION.
			queryBuilder.append(
					"   (select  distinct nc.connectionid,params1.NETWORKPARAMETERVALUE laserstatus, params2.NETWORKPARAMETERVALUE gridstepsize, nc.FREQOFFSET, ");
			queryBuilder.append(
					"      nc.spectrumwidth, ctps.tpid,rs1.frequency, null as modulation_technique, null as WDMFREQUENCY,  ");
			queryBuilder.append(
					"      case when rs1.frequency is not null then ((10000+to_number(rs1.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"                  when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"                  end lowerFreqInMhz,  ");
			queryBuilder.append(
					"                  case when rs1.frequency is not null then ((10000+to_number(rs1.frequency))/100) * 1000000  ");
			queryBuilder.append(
					"                  when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000  ");
			queryBuilder.append(
					"                  end centerFreqInMhz,  ");
			queryBuilder.append(
					"                  case when rs1.frequency is not null then ((10000+to_number(rs1.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"                  when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000  ");
			queryBuilder.append(
					"                  end upperFreqInMhz,  ");
			queryBuilder.append(
					"      profiles.encoding ENCODING,  ");
			queryBuilder.append(
					"      profiles.phaseencoding PROFILE_PHASE_ENCODING,  ");
			queryBuilder.append(
					"      case when profiles.txshape is not null and profiles.txshape like 'Single%' then 'Single'  ");
			queryBuilder.append(
					"      when profiles.txshape is not null and profiles.txshape like 'Super%' then 'Super'  ");
			queryBuilder.append(
					"      when profiles.txshape is not null then profiles.txshape end as PROFILE_WAVE_SHAPE  ");
			queryBuilder.append(
					"  from networkconnection nc join lcc rs   ");
			queryBuilder.append(
					"  on rs.inuseconnectionid = nc.connectionid  ");
			queryBuilder.append(
					"  and nc.connectionrate = 100 and rs.serverrate = 20 ");
			queryBuilder.append(
					"  join nccomponent ncc on nc.connectionid = ncc.connectionid ");
			// Left join here, unlike the default query's inner join, so a connection lacking the
			// second lcc row still appears, with a NULL frequency and NULL computed frequencies.
			queryBuilder.append(
					"  left join lcc rs1 on rs1.inuseconnectionid = rs.inuseconnectionid and rs1.serverrate = 40 ");
			queryBuilder.append(
					"  left join CONNECTIONPARAMETERS connparam2 on connparam2.connectionid=nc.connectionid and connparam2.CONNECTIONPARAMETERNAME='ProfileId'  ");
			queryBuilder.append(
					"  left join LINE_MODE_PROFILES profiles on profiles.linemodeprofileid=connparam2.connectionparametervalue  ");
			queryBuilder.append(
					"  left join tpparameters params1 on (( rs.srctp = params1.tpid ) and params1.PARAMETERNAME =172 )   ");
			queryBuilder.append(
					"  left join tp ptps on ((rs.srctp = ptps.tpid or rs.sinktp = ptps.tpid)  and ptps.tpprimaryrate = 229) ");
			queryBuilder.append(
					"  left join tpparameters params2 on (( ptps.ptpid = params2.tpid ) and params2.PARAMETERNAME =1553 )   ");
			queryBuilder.append(
					"  left join tp tps on (ncc.srctpid = tps.tpid or ncc.sinktpid = tps.tpid)  ");
			// Left join without a tpid filter, so each child TP of each component end gives a row,
			// and a component end without children gives a NULL tpid.
			queryBuilder.append(
					"  left join tp ctps on (tps.tpid = ctps.ptpid)  ");
			queryBuilder.append(
					"  left join ason_lc lc on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null  ");
			queryBuilder.append(
					"  left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1) ");
			frequencyCalculationConnectivityQuery = queryBuilder.toString();
		}
		return frequencyCalculationConnectivityQuery;
	}

	/**
	 * Reads every row of the given row set and groups OTSi termination configs by the row's TPID.
	 * The first row for a TP creates its spec. Later rows append their config and then collapse
	 * the list through a HashSet, so duplicates by equals are dropped and list order is not kept.
	 * Only otsiConfig is set on each spec.
	 */
	public Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> populateTapiPhotonicMediaConnectivityServiceEndPointCache(
	        ResultSetWrappingSqlRowSet rsw) throws SQLException {
		long start = System.currentTimeMillis();
		ResultSet rs = rsw.getResultSet();
		// Pre-sized for a few thousand distinct TPs to limit rehashing; the map grows as usual
		// beyond that.
		Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> lPhotonicMediaEndPoint = new HashMap<>(5000);
		while (rs.next()) {
			TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
			// TPID is the grouping key; a NULL TPID is a valid HashMap key, so rows without one
			// are grouped together under null.
			if (lPhotonicMediaEndPoint.containsKey(rs.getString("TPID"))) {
				tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = lPhotonicMediaEndPoint.get(rs.getString("TPID"));
				List<TapiPhotonicMediaOtsiTerminationConfigPac> lTapiPhotonicMediaOtsiTerminationConfigPac = tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec
				        .getOtsiConfig();
				if (lTapiPhotonicMediaOtsiTerminationConfigPac != null) {
					lTapiPhotonicMediaOtsiTerminationConfigPac.addAll(populateOtsiConfigForEndPoints(rs));
				}
				tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.setOtsiConfig(
				        new ArrayList<>(new HashSet<>(lTapiPhotonicMediaOtsiTerminationConfigPac)));
			} else {
				// Each row contributes a list holding one config, or an empty list when building
				// the config threw and was logged.
				tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.setOtsiConfig(populateOtsiConfigForEndPoints(rs));
				lPhotonicMediaEndPoint.put(rs.getString("TPID"), tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec);
			}
		}
		// Logs elapsed milliseconds for the whole grouping pass.
		logger.info("time taken Connection End Point For OTSi : {}", (System.currentTimeMillis() - start));
		return lPhotonicMediaEndPoint;
	}
	
	/**
	 * Fills tapiConnectivityConnectivityServiceEndPoint in place; nothing is returned. It chooses
	 * the ENE or default query, then the LC query if that found no rows, then a default OTSiA plus
	 * OTU constraint built from the connection's spectrum width if both were empty and the depth
	 * is valid. Every row mapper returns the same end point object, so the result lists only
	 * signal whether any row matched. Any exception along the way is caught and logged with its
	 * message, leaving whatever was set so far.
	 */
	public void populateTapiPhotonicMediaConnectivityServiceEndPoint(
	        TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint, String tpid,
	        HashMap<String, String> cacheForAttribute, String connectionid, String connectionName, String fecType,
	        boolean isEne, TapiObjectDepthEnumType aInDepthEnum, String noOfCarrier, String lineModeProfileId) {
		try {
			Map<String, Object> mapParams = new HashMap<>();
			String frequencyQuery = "";
			mapParams.put("tpid", tpid);
			mapParams.put("connectionid", connectionid);
			// isEne switches between two queries that return the same labels the row mapper reads,
			// so the mapper below serves both.
			if (isEne) {
				frequencyQuery = getEneFrequencyCalculationQuery();
			} else {
				frequencyQuery = getFrequencyCalculationQuery();
			}
			// Runs once per row. With several rows (for example both the OTSi and OCH rows of a
			// TP) each call adds further constraints to the same end point and overwrites its
			// capacity.
			List<TapiConnectivityConnectivityServiceEndPoint> csep = namedParameterJdbcTemplateForSmallQuery
			        .query(frequencyQuery, mapParams, (rs, row) -> {
				        TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityConnectivityserviceendpointLayerProtocolConstraint1 =null;
				        List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList1 = new ArrayList<>();
				        																				
				        // When the end point already has constraints, that list itself is reused
				        // and mutated; otherwise a fresh list is started and later set on the end
				        // point.
				        if(tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolConstraint() != null && !tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolConstraint().isEmpty()){
							connectivityserviceendpointLayerProtocolConstraintList1 = tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolConstraint();
						}
						int spectrumwidth = rs.getInt("spectrumwidth");
						// Read before this row is processed. The value is whatever an earlier row
						// or call stored for this TP, and it tells populateOtsiConfigForEndPoints
						// whether a second, different frequency is being added.
						String dualFrequency = cacheForAttribute.get(tpid + "-FREQUENCY");
						// Only the exact effective rate OCH (any case) produces a media-channel
						// (OTSi-MCG) constraint; every other rate, including the 'OTSI' literal
						// from the union branch, takes the OTSiA/OTU path below.
						if ("OCH".equalsIgnoreCase(rs.getString("effectiverate"))) {
							TapiPhotonicMediaOtsiMcFrequencyConfigPac tapiPhotonicMediaMediaChannelConfigPac = null;
							TapiPhotonicMediaOtsiMcSpectrumConfigPac tapiPhotonicMediaOtsiMcSpectrumConfigPac = null;
							tapiPhotonicMediaMediaChannelConfigPac = populateTapiPhotonicMediaMediaChannelConfigPac(rs, connectionName,lineModeProfileId);
							tapiPhotonicMediaOtsiMcSpectrumConfigPac = populateTapiPhotonicMediaOtsiMcSpectrumConfigPac(rs);
							// A row with no frequency gives no media-channel constraint and leaves
							// capacity unchanged.
							if (tapiPhotonicMediaMediaChannelConfigPac != null) {
								// For a valid depth the spec is built with one frequency pac and
								// one spectrum pac; the spectrum pac may be null if its frequency
								// read failed. The spec is then passed through the mapper's depth
								// filtering.
								if (!aInDepthEnum.isInvalid()) {
									TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec tapiPhotonicMediaMcaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec();
									List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> tapiPhotonicMediaMediaChannelConfigPacList = new ArrayList<>();
									List<TapiPhotonicMediaOtsiMcSpectrumConfigPac> tapiPhotonicMediaOtsiMcSpectrumConfigPacList = new ArrayList<>();
									tapiPhotonicMediaMediaChannelConfigPacList.add(tapiPhotonicMediaMediaChannelConfigPac);
									tapiPhotonicMediaOtsiMcSpectrumConfigPacList.add(tapiPhotonicMediaOtsiMcSpectrumConfigPac);
									tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.setOtsiMcFrequencyConfigPac(tapiPhotonicMediaMediaChannelConfigPacList);
									tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.setOtsiMcSpectrumConfigPac(tapiPhotonicMediaOtsiMcSpectrumConfigPacList);
									tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.setNumberOfOtsiMc(1);
									connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
									connectivityConnectivityserviceendpointLayerProtocolConstraint1
									        .setOtsiMcgConnectivityServiceEndPointSpec(connectivityServiceDetailsMapper
									                .getLayeredMcaConnSrvEpSpec(tapiPhotonicMediaMcaConnectivityServiceEndPointSpec,aInDepthEnum, lineModeProfileId));
								} else {
									// An invalid depth still records an empty OTSi-MCG spec, so
									// the constraint's layer protocol name and qualifier are set.
									connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
									connectivityConnectivityserviceendpointLayerProtocolConstraint1.setOtsiMcgConnectivityServiceEndPointSpec(new TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec());
								}
								if (connectivityConnectivityserviceendpointLayerProtocolConstraint1
								        .getOtsiMcgConnectivityServiceEndPointSpec() != null) {
									populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint1,
									        connectivityserviceendpointLayerProtocolConstraintList1,
									        tapiConnectivityConnectivityServiceEndPoint);
								}
								// spectrumwidth is 0 when the column is NULL, in which case
								// populateTapiCommonCapacity returns null and the end point's
								// capacity is cleared.
								tapiConnectivityConnectivityServiceEndPoint.setCapacity(populateTapiCommonCapacity(spectrumwidth, aInDepthEnum));
							}
						} else {
							// OTSi path: adds an OTSiA constraint and then a separate OTU
							// constraint, both stamped with the end point's layer protocol name
							// and qualifier.
							if (!aInDepthEnum.isInvalid()) {
								TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec1 = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
								tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec1.setNumberOfOtsi(populateNumberOfOtsi(noOfCarrier));
								tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec1.setOtsiConfig(populateOtsiConfigForEndPoints(rs, cacheForAttribute, connectionName,dualFrequency, tapiConnectivityConnectivityServiceEndPoint));
								connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
								connectivityConnectivityserviceendpointLayerProtocolConstraint1.setOtsiaConnectivityServiceEndPointSpec(connectivityServiceDetailsMapper.getLayeredOtsiaConnSrvEpSpec(tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec1, aInDepthEnum));
								// Stored after the OTSi config is built, so this row's frequency
								// becomes the dualFrequency that the next row or call for the same
								// TP compares against.
								cacheForAttribute.put(tpid + "-FREQUENCY", populateFrequency(rs));
								populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint1,connectivityserviceendpointLayerProtocolConstraintList1, tapiConnectivityConnectivityServiceEndPoint);
								// A new constraint object is needed because the previous one is
								// already held in the list; reusing it would overwrite the OTSiA
								// constraint with the OTU one.
								connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
								connectivityConnectivityserviceendpointLayerProtocolConstraint1.setOtuConnectivityServiceEndPointSpec(connectivityServiceDetailsMapper.populateOtuCsepSpec(fecType, aInDepthEnum));
								populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint1, connectivityserviceendpointLayerProtocolConstraintList1,
								        tapiConnectivityConnectivityServiceEndPoint);
							} else {
								// With an invalid depth only an empty OTSiA constraint is added;
								// no OTU constraint is added and the frequency cache is not
								// updated.
								connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
								connectivityConnectivityserviceendpointLayerProtocolConstraint1.setOtsiaConnectivityServiceEndPointSpec(new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1());
								populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint1,connectivityserviceendpointLayerProtocolConstraintList1, tapiConnectivityConnectivityServiceEndPoint);
							}
							tapiConnectivityConnectivityServiceEndPoint.setCapacity(populateTapiCommonCapacity(spectrumwidth, aInDepthEnum));
						}
						return tapiConnectivityConnectivityServiceEndPoint;
					});
			// Fall back to the LC based query when no endpoint was found
			if(csep == null || csep.isEmpty()){
				// The LC query has its own result shape but keeps the labels this mapper reads.
				// Its mapper matches the one above except for the effective-rate test and where
				// capacity is set.
				frequencyQuery = getLcFrequencyCalculationQuery();
				csep = namedParameterJdbcTemplateForSmallQuery
			        .query(frequencyQuery, mapParams, (rs, row) -> {
				        TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityConnectivityserviceendpointLayerProtocolConstraint1 =null;
				        List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList1 = new ArrayList<>();
				        																				
				        if(tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolConstraint() != null && !tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolConstraint().isEmpty()){
							connectivityserviceendpointLayerProtocolConstraintList1 = tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolConstraint();
						}
						int spectrumwidth = rs.getInt("spectrumwidth");
						String dualFrequency = cacheForAttribute.get(tpid + "-FREQUENCY");
						// Here OCHT also selects the media-channel path, because the LC query
						// admits OTSIGT and primary-rate TPs that the default query does not.
						if ("OCH".equalsIgnoreCase(rs.getString("effectiverate"))
								|| "OCHT".equalsIgnoreCase(rs.getString("effectiverate"))) {
							TapiPhotonicMediaOtsiMcFrequencyConfigPac tapiPhotonicMediaMediaChannelConfigPac = null;
							TapiPhotonicMediaOtsiMcSpectrumConfigPac tapiPhotonicMediaOtsiMcSpectrumConfigPac = null;
							tapiPhotonicMediaMediaChannelConfigPac = populateTapiPhotonicMediaMediaChannelConfigPac(rs, connectionName,
									lineModeProfileId);
							tapiPhotonicMediaOtsiMcSpectrumConfigPac = populateTapiPhotonicMediaOtsiMcSpectrumConfigPac(rs);
							if (tapiPhotonicMediaMediaChannelConfigPac != null) {
								if (!aInDepthEnum.isInvalid()) {
									TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec tapiPhotonicMediaMcaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec();
									List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> tapiPhotonicMediaMediaChannelConfigPacList = new ArrayList<>();
									List<TapiPhotonicMediaOtsiMcSpectrumConfigPac> tapiPhotonicMediaOtsiMcSpectrumConfigPacList = new ArrayList<>();
									tapiPhotonicMediaMediaChannelConfigPacList.add(tapiPhotonicMediaMediaChannelConfigPac);
									tapiPhotonicMediaOtsiMcSpectrumConfigPacList.add(tapiPhotonicMediaOtsiMcSpectrumConfigPac);
									tapiPhotonicMediaMcaConnectivityServiceEndPointSpec
											.setOtsiMcFrequencyConfigPac(tapiPhotonicMediaMediaChannelConfigPacList);
									tapiPhotonicMediaMcaConnectivityServiceEndPointSpec
											.setOtsiMcSpectrumConfigPac(tapiPhotonicMediaOtsiMcSpectrumConfigPacList);
									tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.setNumberOfOtsiMc(1);
									connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
									connectivityConnectivityserviceendpointLayerProtocolConstraint1.setOtsiMcgConnectivityServiceEndPointSpec(
											connectivityServiceDetailsMapper.getLayeredMcaConnSrvEpSpec(
													tapiPhotonicMediaMcaConnectivityServiceEndPointSpec, aInDepthEnum, lineModeProfileId));
									// In this mapper capacity is set only for a valid depth; an
									// invalid depth records the empty spec and leaves capacity
									// unchanged.
									tapiConnectivityConnectivityServiceEndPoint.setCapacity(populateTapiCommonCapacity(spectrumwidth, aInDepthEnum));
								} else {
									connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
									connectivityConnectivityserviceendpointLayerProtocolConstraint1.setOtsiMcgConnectivityServiceEndPointSpec(
											new TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec());
								}
								if (connectivityConnectivityserviceendpointLayerProtocolConstraint1
										.getOtsiMcgConnectivityServiceEndPointSpec() != null) {
									populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint1,
											connectivityserviceendpointLayerProtocolConstraintList1,
											tapiConnectivityConnectivityServiceEndPoint);
								}
							}
						} else {
							// OTSi path for LC rows. Capacity is set before the frequency cache
							// update, and the frequency stored is the lcc frequency when present,
							// otherwise the wdm frequency.
							if (!aInDepthEnum.isInvalid()) {
								TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec1 = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
								tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec1.setNumberOfOtsi(populateNumberOfOtsi(noOfCarrier));
								
								tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec1
										.setOtsiConfig(populateOtsiConfigForEndPoints(rs, cacheForAttribute, connectionName, dualFrequency,
												tapiConnectivityConnectivityServiceEndPoint));
								connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
								connectivityConnectivityserviceendpointLayerProtocolConstraint1
										.setOtsiaConnectivityServiceEndPointSpec(connectivityServiceDetailsMapper
												.getLayeredOtsiaConnSrvEpSpec(tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec1, aInDepthEnum));
								populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint1,
										connectivityserviceendpointLayerProtocolConstraintList1, tapiConnectivityConnectivityServiceEndPoint);
								tapiConnectivityConnectivityServiceEndPoint.setCapacity(populateTapiCommonCapacity(spectrumwidth, aInDepthEnum));
								cacheForAttribute.put(tpid + "-FREQUENCY", populateFrequency(rs));
								connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
								connectivityConnectivityserviceendpointLayerProtocolConstraint1
										.setOtuConnectivityServiceEndPointSpec(connectivityServiceDetailsMapper.populateOtuCsepSpec(fecType, aInDepthEnum));
								populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint1,
										connectivityserviceendpointLayerProtocolConstraintList1, tapiConnectivityConnectivityServiceEndPoint);
							} else {
								connectivityConnectivityserviceendpointLayerProtocolConstraint1 = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
								connectivityConnectivityserviceendpointLayerProtocolConstraint1
										.setOtsiaConnectivityServiceEndPointSpec(new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1());
								populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint1,
										connectivityserviceendpointLayerProtocolConstraintList1, tapiConnectivityConnectivityServiceEndPoint);
							}
						}
						return tapiConnectivityConnectivityServiceEndPoint;
					});
			}
			// Reached only when neither query matched any row. An invalid depth leaves the end
			// point untouched.
			if ((csep == null || csep.isEmpty()) && !aInDepthEnum.isInvalid() ) {
				// queryForObject throws when the connection row does not exist; the outer catch
				// then logs it and no default constraints are added.
				Integer spectrumWidth = namedParameterJdbcTemplateForSmallQuery
				        .queryForObject("SELECT n.spectrumwidth FROM networkconnection n WHERE connectionid = :connectionid", mapParams,
				                Integer.class);
				TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityConnectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList = new ArrayList<>();
				TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
				tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.setNumberOfOtsi(populateNumberOfOtsi(noOfCarrier));
				connectivityConnectivityserviceendpointLayerProtocolConstraint.setOtsiaConnectivityServiceEndPointSpec(connectivityServiceDetailsMapper
				        .getLayeredOtsiaConnSrvEpSpec(tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, aInDepthEnum));
				populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint,
				        connectivityserviceendpointLayerProtocolConstraintList, tapiConnectivityConnectivityServiceEndPoint);
				// A NULL spectrum width becomes 0, which yields a null capacity.
				tapiConnectivityConnectivityServiceEndPoint.setCapacity(populateTapiCommonCapacity(spectrumWidth != null ? spectrumWidth : 0, aInDepthEnum));
				connectivityConnectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityConnectivityserviceendpointLayerProtocolConstraint
				        .setOtuConnectivityServiceEndPointSpec(connectivityServiceDetailsMapper.populateOtuCsepSpec(fecType, aInDepthEnum));
				populateLayerProtocolConstraintAttribute(connectivityConnectivityserviceendpointLayerProtocolConstraint,
				        connectivityserviceendpointLayerProtocolConstraintList, tapiConnectivityConnectivityServiceEndPoint);
			}
		} catch (Exception e) {
			// Only the message is logged, without the stack trace, and the end point keeps any
			// constraints already added before the failure.
			logger.warn("Exception occurred in populateTapiPhotonicMediaConnectivityServiceEndPoint:{}", e.getMessage());
		}
	}

	/**
	 * Returns null for a zero capacity. Otherwise returns a capacity whose totalSize is set only
	 * when the depth is greater than DEPTH_1; that totalSize gets its MHz unit and value only when
	 * the depth is also greater than DEPTH_2. For example, 50000 at DEPTH_2 gives a capacity
	 * holding an empty value object.
	 */
	private TapiCommonCapacity populateTapiCommonCapacity(int capacity, TapiObjectDepthEnumType aInDepthEnum) {
		if (capacity != 0) {
	        TapiCommonCapacity commonCapacity = new TapiCommonCapacity();
	        if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
	        	TapiCommonCapacityValue tapiCommonCapacityValue = new TapiCommonCapacityValue();
				if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)){
	        		tapiCommonCapacityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_MHz);
					tapiCommonCapacityValue.setValue(new BigDecimal(capacity));
				}
				commonCapacity.setTotalSize(tapiCommonCapacityValue);
			}
	        return commonCapacity;
		}
		return null;
	}
	
	/**
	 * Same zero-to-null rule as populateTapiCommonCapacity, but one depth step shallower: unit and
	 * value are filled when the depth is greater than DEPTH_1.
	 */
	private TapiCommonCapacityValue populateTapiCommonCapacityValue(int capacity, TapiObjectDepthEnumType aInDepthEnum) {
		if (capacity != 0) {
			TapiCommonCapacityValue tapiCommonCapacityValue = new TapiCommonCapacityValue();
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				tapiCommonCapacityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_MHz);
	        	tapiCommonCapacityValue.setValue(new BigDecimal(capacity));
	        }
			return tapiCommonCapacityValue;
		}
		return null;
	}

	/**
	 * Builds the media-channel frequency pac from the row's frequency column, with no fallback to
	 * wdmfrequency. Returns null when that column is NULL or its read throws SQLException. A
	 * non-numeric value without a dot throws NumberFormatException out of this method, and the
	 * caller's outer catch ends the whole population.
	 */
	private TapiPhotonicMediaOtsiMcFrequencyConfigPac populateTapiPhotonicMediaMediaChannelConfigPac(ResultSet rs,
	        String connectionName,String lineModeProfileId) {
		try {
			String frequency = rs.getString("frequency");
			if (frequency == null) {
				return null;
			}
			TapiPhotonicMediaOtsiMcFrequencyConfigPac tapiPhotonicMediaMediaChannelConfigPac = new TapiPhotonicMediaOtsiMcFrequencyConfigPac();
			tapiPhotonicMediaMediaChannelConfigPac.setName(populateName("MCA_CONN_NAME", connectionName));
			// Power is attached only for profiles the TP row mapper approves. populateTotalPower
			// may still return null when powerparam is blank or unparsable.
			if(tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId))
				tapiPhotonicMediaMediaChannelConfigPac.setPowerManagementConfigPac(populateTotalPower(rs));
			int spectrumWidth = rs.getInt("spectrumwidth");
			tapiPhotonicMediaMediaChannelConfigPac.setSpectrumBandwidth(spectrumWidth);
			// A frequency with a dot is taken as already converted by the SQL CASE columns, so the
			// center comes from centerFreqInMhz scaled by 1000000. For 193505000 that is
			// 193505000000000.
			if (frequency.contains(".")) {
				tapiPhotonicMediaMediaChannelConfigPac.setCentralFrequency(
				        (Long.valueOf(rs.getInt("centerFreqInMhz"))) * 1000000L);
				return tapiPhotonicMediaMediaChannelConfigPac;
			}
			// A frequency without a dot goes through light_speed instead of the SQL columns.
			int input = Integer.parseInt(frequency);
			tapiPhotonicMediaMediaChannelConfigPac.setCentralFrequency(
			        Math.round(light_speed / input) * 1000000L);
			return tapiPhotonicMediaMediaChannelConfigPac;
		} catch (SQLException e) {
			logger.warn("Exception while fetching frequency for MC Config data from db");
			return null;
		}
	}
	
	/**
	 * Builds the media-channel spectrum range from the row's frequency column, following the same
	 * dot rule as the frequency pac. Note that the integer branch's lower edge uses n + 10, so the
	 * larger divisor gives the smaller value. Returns null on a NULL frequency or SQLException.
	 */
	public  TapiPhotonicMediaOtsiMcSpectrumConfigPac populateTapiPhotonicMediaOtsiMcSpectrumConfigPac(ResultSet rs) {
		try {
			String frequency = rs.getString("frequency");
			if (frequency == null) {
				return null;
			}
			TapiPhotonicMediaOtsiMcSpectrumConfigPac tapiPhotonicMediaOtsiMcSpectrumConfigPac = new TapiPhotonicMediaOtsiMcSpectrumConfigPac();
			TapiPhotonicMediaFrequencyRange tapiPhotonicMediaFrequencyRange = new TapiPhotonicMediaFrequencyRange();
			// Lower and upper edges come from the SQL-computed columns, each scaled by 1000000.
			if (frequency.contains(".")) {
				tapiPhotonicMediaFrequencyRange.setLowerFrequency(
				        Long.valueOf(rs.getInt("lowerFreqInMhz")) * 1000000L);
				tapiPhotonicMediaFrequencyRange.setUpperFrequency(
				        (Long.valueOf(rs.getInt("upperFreqInMhz"))) * 1000000L);
				tapiPhotonicMediaOtsiMcSpectrumConfigPac.setSpectrum(tapiPhotonicMediaFrequencyRange);
				return tapiPhotonicMediaOtsiMcSpectrumConfigPac;
			}
			// Uses input+10 and input−10. For 1550 the lower field gets round(2.99792458E11/1560)
			// = 192,174,653 and the upper field gets round(2.99792458E11/1540) = 194,670,427, each
			// times 1000000.
			int input = Integer.parseInt(frequency);
			tapiPhotonicMediaFrequencyRange.setLowerFrequency(
			        Math.round(light_speed / (input + 10)) * 1000000L);
			tapiPhotonicMediaFrequencyRange.setUpperFrequency(
			        Math.round(light_speed / (input - 10)) * 1000000L);
			tapiPhotonicMediaOtsiMcSpectrumConfigPac.setSpectrum(tapiPhotonicMediaFrequencyRange);
			return tapiPhotonicMediaOtsiMcSpectrumConfigPac;
		} catch (SQLException e) {
			logger.warn("Exception while fetching Spectrum for MC Config data from db {}", e);
			return null;
		}
	}

	/**
	 * Wraps one name/value pair in a new list; the name argument becomes the value name and
	 * connectionName the value.
	 */
	private List<TapiCommonNameAndValue> populateName(String name, String connectionName) {
		List<TapiCommonNameAndValue> lListName = new ArrayList<>();
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		commonNameAndValue.setValue(connectionName);
		commonNameAndValue.setValueName(name);
		lListName.add(commonNameAndValue);
		return lListName;
	}

	/**
	 * Single pair with name as value name and value as value.
	 */
	private TapiCommonNameAndValue populateNameValuePair(String name, String value) {
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		commonNameAndValue.setValue(value);
		commonNameAndValue.setValueName(name);
		return commonNameAndValue;
	}

	
	/**
	 * Builds a power management pac from the powerparam column. Returns null when the column is
	 * blank or anything throws, including a non-numeric value.
	 */
	private TapiPhotonicMediaPowerManagementConfigPac populateTotalPower(ResultSet rs) {
		try {
			String totalPower = rs.getString("powerparam");
			if (!StringUtils.hasText(totalPower)) {
				return null;
			}
			TapiPhotonicMediaPowerManagementConfigPac photonicMediaPowerPropertiesPac = new TapiPhotonicMediaPowerManagementConfigPac();
			TapiPhotonicMediaPowerProperties  mediaPowerProperties = new TapiPhotonicMediaPowerProperties();
			TapiCommonPmParameterValue parameterValue = new TapiCommonPmParameterValue();
			TapiCommonMetricValues commonMetricValues = new TapiCommonMetricValues();
			// The stored value is in hundredths, so "250" becomes 2.5 dBm and "-150" becomes -1.5
			// dBm.
			Double powerDbm = (Double.parseDouble(totalPower)) / 100.0;
			parameterValue.setPmParameterValue(powerDbm);
			parameterValue.setPmParameterUnit("dBm");
			commonMetricValues.setMetricValues(Arrays.asList(parameterValue));
			mediaPowerProperties.setTotalPower(commonMetricValues);
			// The same power properties object is set as both minimum and maximum, so a later
			// change through one changes the other.
			photonicMediaPowerPropertiesPac.setMinOutputPower(mediaPowerProperties);
			photonicMediaPowerPropertiesPac.setMaxOutputPower(mediaPowerProperties);
			return photonicMediaPowerPropertiesPac;
		} catch (Exception e) {
			logger.warn("Exception while fetching total-power for MC Config data from db. Exception {} ",e);
			return null;
		}
	}

	/**
	 * Returns the parsed carrier count, or 1 when the text is blank or not an integer. For example
	 * "2" gives 2 and "two" gives 1 after a warning.
	 */
	private Integer populateNumberOfOtsi(String numOtsi) {
		if (StringUtils.hasText(numOtsi)) {
			try {
				return Integer.valueOf(numOtsi);
			} catch (NumberFormatException e) {
				logger.warn("Exception while calculating Number of OTSi for Connetivity Sevice end point");
			}
		}
		return 1;
	}

	/**
	 * Builds the OTSi termination configs for one row. When the cached frequency for this TP
	 * differs from the row's frequency, the new config is appended to the otsiConfig list of the
	 * first OTSiA spec already on the end point. That list is mutated and also returned, so both
	 * places share it. Otherwise a fresh one-element list is returned. Any exception is logged and
	 * the list built so far is returned.
	 */
	private List<TapiPhotonicMediaOtsiTerminationConfigPac> populateOtsiConfigForEndPoints(ResultSet rs,
	        HashMap<String, String> cacheForAttribute, String connectionName, String dualFrequency,
	        TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint) {
		List<TapiPhotonicMediaOtsiTerminationConfigPac> mediaOtsiTerminationConfigPacs = new ArrayList<>();
		try {
			TapiPhotonicMediaOtsiTerminationConfigPac tapiPhotonicMediaOtsiTerminationConfigPac = null;
			// A blank cached frequency, or one equal to this row's (frequency, else wdmfrequency),
			// takes the fresh-list branch, so repeated rows for the same frequency never append.
			if (StringUtils.hasText(dualFrequency) && !dualFrequency.equals(populateFrequency(rs))) {
				TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 lTapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = null;
				// Only the first constraint carrying an OTSiA spec is used; later ones are
				// ignored.
				for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityserviceendpointLayerProtocolConstraint : tapiConnectivityConnectivityServiceEndPoint
				        .getLayerProtocolConstraint()) {
					if (connectivityserviceendpointLayerProtocolConstraint
					        .getOtsiaConnectivityServiceEndPointSpec() != null) {
						lTapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = connectivityserviceendpointLayerProtocolConstraint
						        .getOtsiaConnectivityServiceEndPointSpec();
						break;
					}
				}
				if (lTapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec != null) {
					// This is the existing spec's own list, so the add below changes that spec as
					// well as the returned value.
					mediaOtsiTerminationConfigPacs = lTapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec
					        .getOtsiConfig();
					tapiPhotonicMediaOtsiTerminationConfigPac = new TapiPhotonicMediaOtsiTerminationConfigPac();
					List<TapiCommonNameAndValue> lListNameValuePair = new ArrayList<>();
					lListNameValuePair.add(populateNameValuePair("OTSI_CONN_NAME", connectionName));
					tapiPhotonicMediaOtsiTerminationConfigPac.setName(lListNameValuePair);
					tapiPhotonicMediaOtsiTerminationConfigPac
					        .setApplicationIdentifier(populateApplicationIdentifier(rs, cacheForAttribute));
					populateFrequencyForPhotonicMedia(rs, tapiPhotonicMediaOtsiTerminationConfigPac);
					 tapiPhotonicMediaOtsiTerminationConfigPac.setModulation(prepareModulation(rs));
				}
			} else {
				// The fresh-list branch is the only one that sets laser control, so an appended
				// second-frequency config carries no laser state.
				mediaOtsiTerminationConfigPacs = new ArrayList<>();
				tapiPhotonicMediaOtsiTerminationConfigPac = new TapiPhotonicMediaOtsiTerminationConfigPac();
				List<TapiCommonNameAndValue> lListNameValuePair = new ArrayList<>();
				lListNameValuePair.add(populateNameValuePair("OTSI_CONN_NAME", connectionName));
				tapiPhotonicMediaOtsiTerminationConfigPac.setName(lListNameValuePair);
				tapiPhotonicMediaOtsiTerminationConfigPac
				        .setApplicationIdentifier(populateApplicationIdentifier(rs, cacheForAttribute));
				populateFrequencyForPhotonicMedia(rs, tapiPhotonicMediaOtsiTerminationConfigPac);
				tapiPhotonicMediaOtsiTerminationConfigPac.setLaserControl(populateLaserControl(rs));
				tapiPhotonicMediaOtsiTerminationConfigPac.setModulation(prepareModulation(rs));
			}
			// Runs for both branches, after the config is fully filled.
			mediaOtsiTerminationConfigPacs.add(tapiPhotonicMediaOtsiTerminationConfigPac);
		} catch (Exception e) {
			logger.warn("Exception while fetching Tapi Photonic Media OTSi data from db:{}", e);
		}
		return mediaOtsiTerminationConfigPacs;
	}

	/**
	 * Row-only variant used by the grouping method: no name, no laser control and no cache side
	 * effects. The application identifier is built from the profile columns alone. If anything
	 * throws, the config is not added and the returned list is empty.
	 */
	private List<TapiPhotonicMediaOtsiTerminationConfigPac> populateOtsiConfigForEndPoints(ResultSet rs) {
		List<TapiPhotonicMediaOtsiTerminationConfigPac> mediaOtsiTerminationConfigPacs = new ArrayList<>();
		TapiPhotonicMediaOtsiTerminationConfigPac tapiPhotonicMediaOtsiTerminationConfigPac = new TapiPhotonicMediaOtsiTerminationConfigPac();
		try {
			tapiPhotonicMediaOtsiTerminationConfigPac.setApplicationIdentifier(populateApplicationIdentifier(rs));
			populateFrequencyForPhotonicMedia(rs, tapiPhotonicMediaOtsiTerminationConfigPac);
			tapiPhotonicMediaOtsiTerminationConfigPac.setModulation(prepareModulation(rs));
			mediaOtsiTerminationConfigPacs.add(tapiPhotonicMediaOtsiTerminationConfigPac);
		} catch (Exception e) {
			logger.warn("Exception while fetching Tapi Photonic Media OTSi data from db:{}", e);
		}
		return mediaOtsiTerminationConfigPacs;
	}

	/**
	 * Returns a proprietary application identifier whose code joins the wave shape and phase
	 * encoding, or null when both are blank or an exception is caught. Building the code may
	 * record the first wave shape and phase encoding in cacheForAttribute.
	 */
	private TapiPhotonicMediaApplicationIdentifier populateApplicationIdentifier(ResultSet rs,
	        HashMap<String, String> cacheForAttribute) {
		try {
			// The two values use opposite precedence: the profile wave shape wins over the
			// connection parameter, while the connection phase encoding wins over the profile one.
			String waveShape = populateWaveShape(rs), phaseEncoding = populatePhaseEncoding(rs);
			if (!StringUtils.hasText(waveShape) && !StringUtils.hasText(phaseEncoding)) {
				return null;
			}
			TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier = new TapiPhotonicMediaApplicationIdentifier();
			tapiPhotonicMediaApplicationIdentifier
			        .setApplicationIdentifierType(TapiPhotonicMediaStandardApplicationCodeRec.PROPRIETARY);
			tapiPhotonicMediaApplicationIdentifier
			        .setApplicationCode(populateApplicationCode(waveShape, phaseEncoding, cacheForAttribute));
			return tapiPhotonicMediaApplicationIdentifier;
		} catch (Exception e) {
			logger.warn("Exception while fetching WaveShape and PhaseEncoding value for Photonic Media from db");
		}
		return null;
	}

	/**
	 * Returns PROFILE_WAVE_SHAPE when it has text, otherwise WAVESHAPE, which may be null. Any
	 * SQLException, such as a missing label, gives null.
	 */
	private String populateWaveShape(ResultSet rs) {
		try {
			String waveShape = rs.getString("PROFILE_WAVE_SHAPE");
			if (StringUtils.hasText(waveShape)) {
				return waveShape;
			}
			return rs.getString("WAVESHAPE");
		} catch (SQLException e) {
			logger.warn("Exception while fetching WaveShape value for Photonic Media from db");
			return null;
		}
	}

	/**
	 * Returns PHASEENCODING when it has text, otherwise PROFILE_PHASE_ENCODING. Null on
	 * SQLException.
	 */
	private String populatePhaseEncoding(ResultSet rs) {
		try {
			String phaseEncoding = rs.getString("PHASEENCODING");
			if (StringUtils.hasText(phaseEncoding)) {
				return phaseEncoding;
			}
			return rs.getString("PROFILE_PHASE_ENCODING");
		} catch (SQLException e) {
			logger.warn("Exception while fetching PhaseEncoding value for Photonic Media from db");
			return null;
		}
	}

	/**
	 * Appends "-" plus the wave shape, lower-cased with its first letter capitalised, then "-"
	 * plus the phase encoding, to the fixed prefix. Blank parts are skipped. For example "SUPER"
	 * and "X" give the prefix followed by "-Super-X".
	 */
	private String populateApplicationCode(String waveShape, String phaseEncoding,
	        HashMap<String, String> cacheForAttribute) {
		String applicationCode = "C04121";
		if (StringUtils.hasText(waveShape)) {
			applicationCode = applicationCode.concat("-").concat(StringUtils.capitalize(waveShape.toLowerCase()));
			// putIfAbsent keeps the first value seen in this map across all rows and calls; later,
			// different wave shapes or phase encodings do not replace it.
			cacheForAttribute.putIfAbsent("waveShape", StringUtils.capitalize(waveShape.toLowerCase()));
		}
		if (StringUtils.hasText(phaseEncoding)) {
			cacheForAttribute.putIfAbsent("phaseEncoding", phaseEncoding);
			applicationCode = applicationCode.concat("-" + phaseEncoding);
		}
		return applicationCode;
	}

	/**
	 * Sets the central frequency and spectrum band on the config from the row's frequency, falling
	 * back to wdmfrequency. When there is no frequency it does nothing. Any failure, including a
	 * non-integer frequency or offset, is logged and leaves whatever was already set.
	 */
	private void populateFrequencyForPhotonicMedia(ResultSet rs,
	        TapiPhotonicMediaOtsiTerminationConfigPac tapiPhotonicMediaOtsiTerminationConfigPac) {
		try {
			String frequency = populateFrequency(rs);
			if (frequency != null) {
				TapiPhotonicMediaCentralFrequency photonicMediaCentralFrequency = new TapiPhotonicMediaCentralFrequency();
				TapiPhotonicMediaSpectrumBand tapiPhotonicMediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
				// Dotted frequencies use the SQL-computed MHz columns scaled by 1000000, then
				// apply any FREQOFFSET shift to all three values.
				if (frequency.contains(".")) {
					photonicMediaCentralFrequency.setCentralFrequency(
					        (Long.valueOf(rs.getInt("centerFreqInMhz"))) * 1000000L);
					// A grid step size of 1.25 maps to the 1.25GHz adjustment granularity
					if("1.25".equals(rs.getString("gridstepsize"))) {
						TapiPhotonicMediaFrequencyConstraint constraint = new TapiPhotonicMediaFrequencyConstraint();
						constraint.adjustmentGranularity(TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_1_25GHZ);
						photonicMediaCentralFrequency.setFrequencyConstraint(constraint);
					}
					tapiPhotonicMediaOtsiTerminationConfigPac.setCentralFrequency(photonicMediaCentralFrequency);
					tapiPhotonicMediaSpectrumBand.setLowerFrequency(
					        (Long.valueOf(rs.getInt("lowerFreqInMhz"))) * 1000000L);
					tapiPhotonicMediaSpectrumBand.setUpperFrequency(
					        (Long.valueOf(rs.getInt("upperFreqInMhz"))) * 1000000L);
					tapiPhotonicMediaOtsiTerminationConfigPac.setSpectrum(tapiPhotonicMediaSpectrumBand);
					// The offset is applied only when present and not the text "0"; an unparsable
					// offset throws after the band is set, so the config keeps the unshifted
					// values.
					String offSet = rs.getString("FREQOFFSET");
					if (offSet != null && !"0".equals(offSet)) {
						int freqOffset = Integer.parseInt(offSet);
						calculateCentralFrequencyWithOffset(tapiPhotonicMediaOtsiTerminationConfigPac, freqOffset);
					}
				} else {					
					// Integer frequencies use light_speed as in the media-channel helpers. This
					// branch sets no frequency constraint and ignores FREQOFFSET.
					int input = Integer.parseInt(frequency);
					photonicMediaCentralFrequency
					        .setCentralFrequency(Math.round(light_speed / input) * 1000000L);
					tapiPhotonicMediaOtsiTerminationConfigPac.setCentralFrequency(photonicMediaCentralFrequency);
					tapiPhotonicMediaSpectrumBand
					        .setLowerFrequency(Math.round(light_speed / (input + 10)) * 1000000L);
					tapiPhotonicMediaSpectrumBand
					        .setUpperFrequency(Math.round(light_speed / (input - 10)) * 1000000L);
					tapiPhotonicMediaOtsiTerminationConfigPac.setSpectrum(tapiPhotonicMediaSpectrumBand);
				}
			}
		} catch (Exception e) {
			logger.warn("Exception while fetching frequency for Tapi Photonic Media OTSi data from db:{}", e);
		}
	}

	/**
	 * Shifts the central frequency and both band edges by 1250 × freqOffset in the divided-down
	 * unit. Each value is divided by 1000000, the shift is added, and the result is multiplied
	 * back. For offset 2 a lower edge of 193480000000000 becomes (193480000 + 2500) × 1000000 =
	 * 193482500000000. It requires the spectrum and central frequency to be set already.
	 */
	private void calculateCentralFrequencyWithOffset(
	        TapiPhotonicMediaOtsiTerminationConfigPac tapiPhotonicMediaOtsiTerminationConfigPac, int freqOffset) {
		
		// multiplyExact throws ArithmeticException instead of wrapping on int overflow; the
		// caller's catch then logs it and no shift is applied.
		int adjustmentFreq = Math.multiplyExact(1250, freqOffset);
		TapiPhotonicMediaSpectrumBand tapiPhotonicMediaSpectrumBand = tapiPhotonicMediaOtsiTerminationConfigPac.getSpectrum();
        tapiPhotonicMediaSpectrumBand.setLowerFrequency(Long.sum(tapiPhotonicMediaSpectrumBand.getLowerFrequency()/ 1000000L, adjustmentFreq)
                * 1000000L);
        tapiPhotonicMediaSpectrumBand.setUpperFrequency(Long.sum(tapiPhotonicMediaSpectrumBand.getUpperFrequency()/ 1000000L, adjustmentFreq)
                * 1000000L);
        long centralFreq = Long.sum(tapiPhotonicMediaOtsiTerminationConfigPac.getCentralFrequency().getCentralFrequency()/ 1000000L, adjustmentFreq)
                * 1000000L;
        tapiPhotonicMediaOtsiTerminationConfigPac.getCentralFrequency().setCentralFrequency(centralFreq);
		logger.debug("TapiPhotonicMediaOtsiTerminationConfigPac for SubSea : {} with freqOffset : {} ",
				tapiPhotonicMediaOtsiTerminationConfigPac, freqOffset);
	}

	/**
	 * Returns the frequency column when it has text, otherwise wdmfrequency. Null on SQLException,
	 * for example when the query has no wdmfrequency label.
	 */
	private String populateFrequency(ResultSet rs) {
		try {
			String frequency = rs.getString("frequency");
			if (StringUtils.hasText(frequency)) {
				return frequency;
			}
			return rs.getString("wdmfrequency");
		} catch (SQLException e) {
			logger.warn("Exception while fetching frequency for Tapi Photonic Media OTSi data from db");
			return null;
		}
	}

	/**
	 * Maps laserstatus case-insensitively: NULL gives UNDEFINED, laser_on gives FORCED_ON,
	 * laser_off gives FORCED_OFF, and any other text, or a read failure, gives null.
	 */
	private TapiPhotonicMediaLaserControlType populateLaserControl(ResultSet rs) {
		try {
			String laserStatus = rs.getString("laserstatus");
			if (laserStatus == null) {
				return TapiPhotonicMediaLaserControlType.UNDEFINED;
			} else {
				if (laserStatus.equalsIgnoreCase("laser_on")) {
					return TapiPhotonicMediaLaserControlType.FORCED_ON;
				} else if (laserStatus.equalsIgnoreCase("laser_off")) {
					return TapiPhotonicMediaLaserControlType.FORCED_OFF;
				} else {
					return null;
				}
			}
		} catch (SQLException e) {
			logger.warn("Exception while fetching Laser Status for Tapi Photonic Media OTSi data from db");
			return null;
		}
	}
	
	/**
	 * Maps free text to the first enum whose toString text occurs anywhere in it. Order decides
	 * ties: text containing the strings of two constants maps to the one checked earlier, so
	 * reordering these tests changes results. Null input or no match gives null.
	 */
	public TapiPhotonicMediaStandardModulationTechnique prepareModulationEnum(String modulation) {
		if (modulation == null) {
			return null;
		}
		TapiPhotonicMediaStandardModulationTechnique modulationEnum = null;
		if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.SP_QPSK.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.SP_QPSK;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16SQAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._16SQAM;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._32QAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._32QAM;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._64QAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._64QAM;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._64SQAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._64SQAM;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._16QAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._16QAM;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.NRZ.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.NRZ;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.BPSK.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.BPSK;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.DPSK.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.DPSK;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.QPSK.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.QPSK;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique._8QAM.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique._8QAM;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.PAM4.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.PAM4;
		} else if (modulation.contains(TapiPhotonicMediaStandardModulationTechnique.PAM8.toString())) {
			modulationEnum = TapiPhotonicMediaStandardModulationTechnique.PAM8;
		}
		return modulationEnum;
	}


	/**
	 * Profile-only application identifier: reads the two profile columns, builds the code without
	 * touching any cache, and returns null when both are blank or a read fails.
	 */
	private TapiPhotonicMediaApplicationIdentifier populateApplicationIdentifier(ResultSet rs) {
		try {
			String waveShape = rs.getString("PROFILE_WAVE_SHAPE"), phaseEncoding = rs
			        .getString("PROFILE_PHASE_ENCODING");
			if (!StringUtils.hasText(waveShape) && !StringUtils.hasText(phaseEncoding)) {
				return null;
			}
			TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier = new TapiPhotonicMediaApplicationIdentifier();
			tapiPhotonicMediaApplicationIdentifier
			        .setApplicationIdentifierType(TapiPhotonicMediaStandardApplicationCodeRec.PROPRIETARY);
			tapiPhotonicMediaApplicationIdentifier.setApplicationCode(populateApplicationCode(waveShape, phaseEncoding));
			return tapiPhotonicMediaApplicationIdentifier;
		} catch (Exception e) {
			logger.warn("Exception while fetching WaveShape and PhaseEncoding value for Photonic Media from db");
		}
		return null;
	}
	
	
	/**
	 * Prefers modulation_technique and falls back to ENCODING only when the first is blank. Blank,
	 * unmatched or unreadable values give null.
	 */
	private TapiPhotonicMediaStandardModulationTechnique prepareModulation(ResultSet rs){
		try {
			String encoding = rs.getString("modulation_technique");
			if(StringUtils.hasText(encoding)) {
				return prepareModulationEnum(encoding);
			}
			encoding = rs.getString("ENCODING");
			if(!StringUtils.hasText(encoding)) {
				return null;
			}
			return prepareModulationEnum(encoding);
		} catch (SQLException e) {
			logger.warn("Exception while fetching Encoding value for Photonic Media from db");
		}
		return null;
	}
	
	
	/**
	 * Same code format as the cache-writing overload, but without side effects.
	 */
	private String populateApplicationCode(String waveShape, String phaseEncoding) {
		String applicationCode = "C04121";
		if (StringUtils.hasText(waveShape)) {
			applicationCode = applicationCode.concat("-").concat(StringUtils.capitalize(waveShape.toLowerCase()));
		}
		if (StringUtils.hasText(phaseEncoding)) {
			applicationCode = applicationCode.concat("-" + phaseEncoding);
		}
		return applicationCode;
	}

	/**
	 * Appends a name/value pair to the config's existing name list, which is mutated in place.
	 * When that list is null or empty a new list is used, which is not set back on the config.
	 * Returns the list it appended to.
	 */
	private List<TapiCommonNameAndValue> populateInfo(
	        TapiPhotonicMediaOtsiTerminationConfigPac tapiPhotonicMediaOtsiTerminationConfigPac, String name,
	        String connectionName) {
		List<TapiCommonNameAndValue> lListName = tapiPhotonicMediaOtsiTerminationConfigPac.getName();
		if (lListName == null || lListName.isEmpty()) {
			lListName = new ArrayList<TapiCommonNameAndValue>();
		}
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		commonNameAndValue.setValue(connectionName);
		commonNameAndValue.setValueName(name);
		lListName.add(commonNameAndValue);
		return lListName;
	}

	/**
	 * Stamps the constraint with the end point's layer protocol name and qualifier, adds it to the
	 * list, removes duplicates by equals through a HashSet, and sets the list on the end point.
	 * When the list is the end point's own, it is changed in place. The list's order afterwards
	 * follows the HashSet and is not the order of insertion.
	 */
	private void populateLayerProtocolConstraintAttribute(
	        TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityConnectivityserviceendpointLayerProtocolConstraint,
	        List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList,
	        TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint) {
		connectivityConnectivityserviceendpointLayerProtocolConstraint
		        .setLayerProtocolName(tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolName());
		connectivityConnectivityserviceendpointLayerProtocolConstraint
		        .setLayerProtocolQualifier(tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolQualifier());
		connectivityserviceendpointLayerProtocolConstraintList
		        .add(connectivityConnectivityserviceendpointLayerProtocolConstraint);
		// Rebuilding through a HashSet makes repeated rows that produce equal constraints collapse
		// to one entry. Clearing and refilling keeps the same list object, so a reference to it
		// from earlier in the row mapper stays valid.
		final HashSet<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> lpcSet = new HashSet<>();
		lpcSet.addAll(connectivityserviceendpointLayerProtocolConstraintList);
		connectivityserviceendpointLayerProtocolConstraintList.clear();
		connectivityserviceendpointLayerProtocolConstraintList.addAll(lpcSet);
		tapiConnectivityConnectivityServiceEndPoint
		        .setLayerProtocolConstraint(connectivityserviceendpointLayerProtocolConstraintList);
	}
}
