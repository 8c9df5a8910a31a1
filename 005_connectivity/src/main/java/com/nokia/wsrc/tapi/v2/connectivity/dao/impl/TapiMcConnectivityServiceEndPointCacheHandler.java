/*
 * Turns SQL rows into photonic-media end-point specs keyed by termination point id. Each spec
 * holds a media-channel frequency, a spectrum and a power configuration. Two lazily cached Oracle
 * query texts each return rows with a connection's spectrum width, a TP's frequency, lower, center
 * and upper frequencies worked out in SQL, and a raw power parameter.
 * populateTapiPhotonicMediaConnectivityServiceEndPointCache walks such a row set. It builds the
 * frequency pac through the private helpers and gets the spectrum pac from the injected handler.
 * The helpers read columns by the aliases the queries select, and the wdmfrequency alias exists
 * only in the ENE query.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonMetricValues;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPmParameterValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcFrequencyConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcSpectrumConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerManagementConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerProperties;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Spring creates this bean only when the tapiVersion property equals "Tapi251" or is not set at
 * all.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiMcConnectivityServiceEndPointCacheHandler {
    private static final Logger logger = LoggerFactory.getLogger(TapiMcConnectivityServiceEndPointCacheHandler.class);
    /**
     * Dividend for turning an integer frequency value into a central frequency. For example,
     * 299792458000 / 1550 rounds to 193414489, which is then multiplied by 1000000.
     */
    private final double light_speed = 299792458000D;

    /**
     * Cached query text, null until the first call to getFrequencyCalculationConnectivityQuery.
     * Later calls return the same string.
     */
    private static String frequencyCalculationQuery;
    /**
     * Cached query text, null until the first call to getEneFrequencyCalculationQuery.
     */
    private static String eneFrequencyCalculationQuery;

    /**
     * Builds the ENE query text once and caches it in a static field. The check is not
     * synchronized, so two threads making the first call together may each build it, and both get
     * identical text. The query follows ports on 'External Network' nodes through link connections
     * to the TPs they reach in managed nodes. It then unions two ways of getting a frequency.
     */
    public static String getEneFrequencyCalculationQuery() {
        if(eneFrequencyCalculationQuery==null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("           WITH ENEPHYSICALPORTS AS (    ");
            // COALESCE makes a TP with no parent PTP stand as its own physical port.
            queryBuilder.append("           select  /*+ MATERIALIZE */ DISTINCT  COALESCE(ENETPS.PTPID, ENETPS.TPID)     ");
            queryBuilder.append("           AS PTPID, ENETPS.TPID from ASON_NE ENENODES join TP ENETPS /*+ INDEX(ENETPS TP_NEID_NATIVENAME_INTERFACE) */     ");
            queryBuilder.append("           on ENENODES.WDMNODEHANDLE = ENETPS.NEID where ENENODES.PRODUCTNAME = 'External Network'),    ");
            queryBuilder.append("           MANAGEDPORTS AS (    ");
            // MANAGEDPTP is the link-connection end that is not the ENE TP. If lcc.SRCTP equals
            // ENE.TPID, NULLIF yields null and COALESCE takes SINKTP; otherwise SRCTP is taken.
            queryBuilder.append("           Select /*+ MATERIALIZE */ ENE.PTPID ENEPTP, ENE.TPID ENECTP, COALESCE(NULLIF(lcc.SRCTP, ENE.TPID), lcc.SINKTP)       ");
            queryBuilder.append("           AS MANAGEDPTP, NCC.CONNECTIONID, NCC.NCCOMPONENTID FROM  NCCOMPONENT NCC JOIN ENEPHYSICALPORTS ENE     ");
            queryBuilder.append("           ON NCC.SRCTPID in (ENE.PTPID,ENE.TPID) OR NCC.SINKTPID in (ENE.PTPID,ENE.TPID)    ");
            // The link connection must touch the ENE TP, must have lcrate other than 200, and must
            // be the one in use by the same connection as the NC component.
            queryBuilder.append("           join lcc lcc on (ENE.tpid in (lcc.srctp,lcc.sinktp)) and lcc.lcrate <> 200 and ncc.connectionid=lcc.inuseconnectionid ),   ");
            queryBuilder.append("           MANAGEDCTPS AS (    ");
            queryBuilder.append("           SELECT /*+ MATERIALIZE */ MP.ENECTP ENECTP,MP.ENEPTP ENEPTP,MP.CONNECTIONID,MP.NCCOMPONENTID,CTPSINMANAGEDNODE.TPID, CTPSINMANAGEDNODE.PTPID, CTPSINMANAGEDNODE.EFFECTIVERATE, CTPSINMANAGEDNODE.TPTYPE,     ");
            queryBuilder.append("           CTPSINMANAGEDNODE.FREQUENCY, CTPSINMANAGEDNODE.TPPRIMARYRATE, CTPSINMANAGEDNODE.TPNATIVENAME FROM TP     ");
            // A TP counts as managed when either its own id or its parent PTPID equals the far-end
            // port; only rows with tptype 1 are kept.
            queryBuilder.append("           /*+ INDEX(CTPSINMANAGEDNODE TP_NE_PTP_TYPE_RATE_NATIVENAME) */ CTPSINMANAGEDNODE JOIN MANAGEDPORTS MP ON CTPSINMANAGEDNODE.TPID = MP.MANAGEDPTP OR     ");
            queryBuilder.append("           CTPSINMANAGEDNODE.PTPID = MP.MANAGEDPTP where CTPSINMANAGEDNODE.tptype = 1)     ");
            queryBuilder.append("           select distinct       ");
            queryBuilder.append("           nc.connectionid,nc.spectrumwidth,nc.connectionrate,ochctp.tpnativename,ochctp.tpid as tpid,     ");
            queryBuilder.append("           ochctp.tpprimaryrate,ochctp.frequency,ochctp.effectiverate,lc.wdmfrequency,     ");
            // Worked values: frequency '9350' and spectrumwidth 50000000 give (10000+9350)/100 =
            // 193.5 and 50000000/1000000/2 = 25. So lower = 168500000, center = 193500000 and
            // upper = 218500000.
            queryBuilder.append("           case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000     ");
            queryBuilder.append("           when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000     ");
            queryBuilder.append("           end lowerFreqInMhz,     ");
            queryBuilder.append("           case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100) * 1000000     ");
            queryBuilder.append("           when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100) * 1000000     ");
            queryBuilder.append("           end centerFreqInMhz,     ");
            queryBuilder.append("           case when ochctp.frequency is not null then ((10000+to_number(ochctp.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000     ");
            queryBuilder.append("           when lc.wdmfrequency is not null then ((10000+to_number(lc.wdmfrequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000     ");
            queryBuilder.append("           end upperFreqInMhz ,params.NETWORKPARAMETERVALUE as powerparam    ");
            queryBuilder.append("           from base_networkconnection nc         ");
            queryBuilder.append("           inner join tapi_connectivity_service_uuid_fdn_mapper tapiConnectivity on tapiConnectivity.identifier=nc.invariantconnid      ");
            queryBuilder.append("           inner join MANAGEDCTPS ochctp on (nc.connectionid = ochctp.connectionid)    ");
            // Left joins keep connections that have no matching ason_lc row; in that case
            // lc.wdmfrequency is null.
            queryBuilder.append("           left join ason_lc lc /*+ INDEX(lc LC_BELONGTRAILID_INDEX) */ on lc.belongtrailid=nc.sdhconnectionid and lc.width is not null     ");
            queryBuilder.append("           left join ason_trail trail on lc.trailid=trail.trailid and trail.wdmtraillayer=1    ");
            // Power is looked up on the ENE PTP, or on the ENE CTP when the PTP is null. The left
            // join leaves powerparam null when no parameter row exists.
            queryBuilder.append("           left join  tpparameters params on (params.tpid = COALESCE(ochctp.ENEPTP,ochctp.ENECTP) and params.PARAMETERNAME =770 )     ");
            queryBuilder.append("           where ochctp.tpprimaryrate = 230       ");
            // The regular expression keeps only values that contain at least one character that is
            // neither a letter nor a space, so purely alphabetic frequencies are dropped.
            queryBuilder.append("           and ochctp.frequency is not null and regexp_like(ochctp.frequency,'.*[^A-Z a-z].*')     ");
            // UNION removes rows that are identical across the two branches. Result column names
            // come from the first select, so l.frequency below is read under both the frequency
            // and the wdmfrequency aliases.
            queryBuilder.append("           union      ");
            queryBuilder.append("           select distinct nc.connectionid,nc.spectrumwidth,nc.connectionrate,ochctp.tpnativename,ochctp.tpid,      ");
            queryBuilder.append("           ochctp.tpprimaryrate,l.frequency,ochctp.effectiverate, l.frequency,      ");
            queryBuilder.append("           case when l.frequency is null then null else ((10000+to_number(l.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 end lowerFreqInMhz,      ");
            queryBuilder.append("           case when l.frequency is null then null else ((10000+to_number(l.frequency))/100) * 1000000 end centerFreqInMhz,     ");
            queryBuilder.append("                 case when l.frequency is null then null else ((10000+to_number(l.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 end upperFreqInMhz,    ");
            queryBuilder.append("                params.NETWORKPARAMETERVALUE as powerparam    ");
            queryBuilder.append("           from base_networkconnection nc        ");
            queryBuilder.append("           inner join tapi_connectivity_service_uuid_fdn_mapper tapiConnectivity on tapiConnectivity.identifier=nc.invariantconnid    ");
            queryBuilder.append("           inner join managedctps ochctp on ochctp.connectionid  = nc.connectionid     ");
            // Second branch: the frequency comes from the LC row reached through the NC
            // component's route component and link-connection component.
            queryBuilder.append("           inner join routecomponent rt on (rt.nccomponentid = ochctp.nccomponentid)     ");
            queryBuilder.append("           inner join baselccomponent lcc on (rt.lccomponentid = lcc.lccomponentid)      ");
            queryBuilder.append("           inner join lc l on l.LCID = lcc.LCID       ");
            queryBuilder.append("           left join tpparameters params on (params.tpid = COALESCE(ochctp.ENEPTP,ochctp.ENECTP) and params.PARAMETERNAME =770 )            ");
            // Unlike the first branch, this branch applies no regular-expression filter to
            // l.frequency.
            queryBuilder.append("           where ochctp.tpprimaryrate = 230 and l.frequency is not null      ");
            eneFrequencyCalculationQuery = queryBuilder.toString();
        }
        return eneFrequencyCalculationQuery;

    }

    /**
     * Builds and caches the non-ENE query the same lazy, unsynchronized way. It selects no
     * wdmfrequency column. Both branches keep only TPs with tpprimaryrate 230 or 235.
     */
    public static String getFrequencyCalculationConnectivityQuery(){
        if(frequencyCalculationQuery == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("                WITH ENEPHYSICALPORTS AS (    ");
            // Same fallback as COALESCE: a TP with no parent PTP is its own physical port. Only
            // TPs on nodes whose model is 'BBOX_NE' are used.
            queryBuilder.append("                    select DISTINCT (CASE WHEN ENETPS.PTPID IS NULL          ");
            queryBuilder.append("                    THEN ENETPS.TPID ELSE  ENETPS.PTPID END) PTPID, ENETPS.TPID from                ");
            queryBuilder.append("                    NODE ENENODES join TP ENETPS on ENENODES.HANDLE = ENETPS.NEID where ENENODES.model ='BBOX_NE'   ");
            queryBuilder.append("                ), MANAGEDPORTS AS (     ");
            queryBuilder.append("                    Select ENE.PTPID ENEPTP, ENE.TPID ENECTP,        ");
            // The managed port is whichever end of the NC component is not the ENE PTP.
            queryBuilder.append("                    (CASE WHEN NCC.SRCTPID = ENE.PTPID THEN NCC.SINKTPID        ");
            queryBuilder.append("                    ELSE NCC.SRCTPID END) MANAGEDPTP FROM  NCCOMPONENT NCC          ");
            queryBuilder.append("                    JOIN ENEPHYSICALPORTS ENE ON NCC.SRCTPID = ENE.PTPID OR NCC.SINKTPID =  ENE.PTPID    ");
            queryBuilder.append("                )     ");
            queryBuilder.append("                    select distinct nc.connectionid,nc.spectrumwidth,nc.connectionrate,ochctp.tpnativename,ochctp.tpid,         ");
            queryBuilder.append("                    ochctp.tpprimaryrate,ochctp.frequency,ochctp.effectiverate,         ");
            queryBuilder.append("                    case when ochctp.frequency is null then null else ((10000+to_number(ochctp.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 end lowerFreqInMhz,          ");
            queryBuilder.append("                    case when ochctp.frequency is null then null else ((10000+to_number(ochctp.frequency))/100) * 1000000 end centerFreqInMhz,     ");
            queryBuilder.append("                    case when ochctp.frequency is null then null else ((10000+to_number(ochctp.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 end upperFreqInMhz,     ");
            queryBuilder.append("                    params.NETWORKPARAMETERVALUE as powerparam     ");
            queryBuilder.append("                    from networkconnection nc         ");
            queryBuilder.append("                    inner join tapi_connectivity_service_uuid_fdn_mapper tapiConnectivity on tapiConnectivity.identifier=nc.invariantconnid     ");
            // Distinct set of TP ids at either end of every component of a connection, so both
            // endpoints of each connection are considered.
            queryBuilder.append("                    inner join (select srctpid tpid,connectionid from nccomponent union select sinktpid tpid,connectionid from nccomponent) tpc         ");
            queryBuilder.append("                    on (nc.connectionid=tpc.connectionid) inner join tp ochctp on (tpc.tpid=ochctp.tpid)      ");
            // The power parameter is taken from the TP's parent PTP, or from the TP itself when it
            // has no parent.
            queryBuilder.append("                    left join tpparameters params on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params.tpid ) and params.PARAMETERNAME =770 )            ");
            queryBuilder.append("                    where ochctp.tpprimaryrate IN (230,235)     ");
            queryBuilder.append("                    and ochctp.frequency is not null and regexp_like(ochctp.frequency,'.*[^A-Z a-z].*')     ");
            queryBuilder.append("                union         ");
            // Second branch: the frequency comes from the link-connection component reached
            // through the connection's route components.
            queryBuilder.append("                    select distinct nc.connectionid,nc.spectrumwidth,nc.connectionrate,ochctp.tpnativename,ochctp.tpid,         ");
            queryBuilder.append("                    ochctp.tpprimaryrate,l.frequency,ochctp.effectiverate,         ");
            queryBuilder.append("                    case when l.frequency is null then null else ((10000+to_number(l.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 end lowerFreqInMhz,          ");
            queryBuilder.append("                    case when l.frequency is null then null else ((10000+to_number(l.frequency))/100) * 1000000 end centerFreqInMhz,     ");
            queryBuilder.append("                    case when l.frequency is null then null else ((10000+to_number(l.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 end upperFreqInMhz,    ");
            queryBuilder.append("                    params.NETWORKPARAMETERVALUE as powerparam    ");
            queryBuilder.append("                    from networkconnection nc         ");
            queryBuilder.append("                    inner join tapi_connectivity_service_uuid_fdn_mapper tapiConnectivity on tapiConnectivity.identifier=nc.invariantconnid     ");
            queryBuilder.append("                    inner join nccomponent ncc on (nc.connectionid=ncc.connectionid)      ");
            queryBuilder.append("                    inner join routecomponent rt on (rt.nccomponentid = ncc.nccomponentid)                 ");
            queryBuilder.append("                    inner join lcc l on (rt.lccomponentid = l.lccomponentid)                 ");
            // Matches the TPs at either end of the NC component.
            queryBuilder.append("                    inner join tp ochctp  on ochctp.tpid in (ncc.srctpid,ncc.sinktpid)     ");
            // When the TP is an ENE CTP found in MANAGEDPORTS, power is read from its ENE PTP.
            // Otherwise the same PTP-or-self rule as the first branch applies.
            queryBuilder.append("                    left join MANAGEDPORTS mp on mp.enectp = ochctp.tpid    ");
            queryBuilder.append("                    left join  tpparameters params on params.tpid = case when mp.enectp is not null then mp.eneptp   ");
            queryBuilder.append("                    else case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end end    ");
            queryBuilder.append("                    and params.PARAMETERNAME =770 where ochctp.tpprimaryrate IN (230,235) and l.frequency is not null  and regexp_like(l.frequency,'.*[^A-Z a-z].*')      ");
            frequencyCalculationQuery = queryBuilder.toString();
        }
        return frequencyCalculationQuery;
    }

    /**
     * Injected by bean name. It is used only to build the spectrum config pac for each row.
     */
    @Autowired
    @Qualifier("tapiPhotonicMediaConnectivityServiceEndPointHandler")
    TapiPhotonicMediaConnectivityServiceEndPointHandler tapiPhotonicMediaConnectivityServiceEndPointHandler;

    /**
     * Maps each row to a spec holding one frequency pac and one spectrum pac. An empty row set
     * yields an empty map. A NumberFormatException from an integer frequency propagates out and
     * stops the loop.
     */
    public Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> populateTapiPhotonicMediaConnectivityServiceEndPointCache(ResultSetWrappingSqlRowSet rsw)
            throws SQLException {
        long start = System.currentTimeMillis();
        // Iterates the wrapped JDBC ResultSet directly, so this call moves the cursor of the row
        // set it was given.
        ResultSet rs = rsw.getResultSet();
        // The initial capacity of 5000 only sizes the map in advance; it sets no limit.
        Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> lPhotonicMediaEndPoint =
                new HashMap<>(5000);
        while (rs.next()) {
            TapiPhotonicMediaOtsiMcFrequencyConfigPac tapiPhotonicMediaMediaChannelConfigPac =
                    populateTapiPhotonicMediaMediaChannelConfigPac(rs);
            // Called for every row, including rows that are then skipped because they have no
            // frequency.
            TapiPhotonicMediaOtsiMcSpectrumConfigPac tapiPhotonicMediaOtsiMcSpectrumConfigPac=tapiPhotonicMediaConnectivityServiceEndPointHandler.populateTapiPhotonicMediaOtsiMcSpectrumConfigPac(rs);
            // A null frequency pac means the row had no usable frequency or a column read failed.
            // Such a row is left out of the map.
            if (tapiPhotonicMediaMediaChannelConfigPac != null) {
                TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec tapiPhotonicMediaMcgConnectivityServiceEndPointSpec=new TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec();
                List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> tapiPhotonicMediaMediaChannelConfigPacList=new ArrayList<>();
                List<TapiPhotonicMediaOtsiMcSpectrumConfigPac> tapiPhotonicMediaOtsiMcSpectrumConfigPacList=new ArrayList<>();
                tapiPhotonicMediaMediaChannelConfigPacList.add(tapiPhotonicMediaMediaChannelConfigPac);
                tapiPhotonicMediaOtsiMcSpectrumConfigPacList.add(tapiPhotonicMediaOtsiMcSpectrumConfigPac);
                tapiPhotonicMediaMcgConnectivityServiceEndPointSpec.setOtsiMcFrequencyConfigPac(tapiPhotonicMediaMediaChannelConfigPacList);
                tapiPhotonicMediaMcgConnectivityServiceEndPointSpec.setOtsiMcSpectrumConfigPac(tapiPhotonicMediaOtsiMcSpectrumConfigPacList);
                // Each spec describes exactly one media channel, matching the single-element lists
                // set above.
                tapiPhotonicMediaMcgConnectivityServiceEndPointSpec.setNumberOfOtsiMc(1);
                // When several rows share a TPID, each later row replaces the earlier spec, so the
                // last row read wins.
                lPhotonicMediaEndPoint.put(rs.getString("TPID"),tapiPhotonicMediaMcgConnectivityServiceEndPointSpec);
            }
        }
        // Logs the elapsed wall-clock time in milliseconds.
        logger.info("time taken Connection End Point For MC : {}", System.currentTimeMillis() - start);
        return lPhotonicMediaEndPoint;
    }

    /**
     * Returns null when no frequency can be read. Otherwise it sets power, spectrum bandwidth and
     * central frequency, choosing one of two conversions based on the frequency text.
     */
    private TapiPhotonicMediaOtsiMcFrequencyConfigPac populateTapiPhotonicMediaMediaChannelConfigPac(ResultSet rs) {
        try {
            String frequency = populateFrequency(rs);
            if (frequency == null) {
                return null;
            }
            TapiPhotonicMediaOtsiMcFrequencyConfigPac tapiPhotonicMediaMediaChannelConfigPac =
                    new TapiPhotonicMediaOtsiMcFrequencyConfigPac();
            // May set null when the row carries no usable power parameter.
            tapiPhotonicMediaMediaChannelConfigPac.setPowerManagementConfigPac(populateTotalPower(rs));
            // JDBC getInt returns 0 for SQL NULL, so a missing spectrum width becomes a bandwidth
            // of 0.
            int spectrumWidth=rs.getInt("spectrumwidth");
            tapiPhotonicMediaMediaChannelConfigPac.setSpectrumBandwidth(spectrumWidth);
            // A decimal value uses the center frequency the query already computed. Long.valueOf
            // makes the multiplication long arithmetic: 193500000 becomes 193500000000000 without
            // int overflow.
            if (frequency.contains(".")){
                tapiPhotonicMediaMediaChannelConfigPac.setCentralFrequency(Long.valueOf(rs.getInt("centerFreqInMhz"))*1000000);
                return tapiPhotonicMediaMediaChannelConfigPac;
            }
            // a value without a decimal point is converted through the speed of light
            int input = Integer.parseInt(frequency);
            tapiPhotonicMediaMediaChannelConfigPac
                    .setCentralFrequency(Math.round(light_speed / input) * 1000000);
            return tapiPhotonicMediaMediaChannelConfigPac;
        } catch (SQLException e) {
            logger.warn("Exception while fetching frequency for MC Config data from db");
            return null;
        }
    }

    /**
     * Prefers the frequency column. It falls back to wdmfrequency only when frequency is null or
     * blank.
     */
    private String populateFrequency(ResultSet rs) {
        try {
            String frequency = rs.getString("frequency");
            // hasText is false for null, empty and whitespace-only strings.
            if (StringUtils.hasText(frequency)) {
                return frequency;
            } else {
                // Only the ENE query selects wdmfrequency. On the other query this read throws
                // SQLException, which is caught below and turns into null.
                return rs.getString("wdmfrequency");
            }
        } catch (SQLException e) {
            logger.warn("Exception while fetching frequency for Tapi Photonic Media OTSi data from db {}", e);
            return null;
        }
    }

    /**
     * Returns null for a blank or unparsable power value. Otherwise it wraps the value in the
     * nested pm-parameter objects.
     */
    private TapiPhotonicMediaPowerManagementConfigPac populateTotalPower(ResultSet rs) {
        try {
            String totalPower = rs.getString("powerparam");
            if (!StringUtils.hasText(totalPower)) {
                return null;
            }
            TapiPhotonicMediaPowerManagementConfigPac photonicMediaPowerPropertiesPac =
                    new TapiPhotonicMediaPowerManagementConfigPac();
            TapiPhotonicMediaPowerProperties mediaPowerProperties = new TapiPhotonicMediaPowerProperties();
            TapiCommonPmParameterValue parameterValue = new TapiCommonPmParameterValue();
            TapiCommonMetricValues commonMetricValues=new TapiCommonMetricValues();
            // The stored value is scaled down by 100, for example "-350" becomes -3.5 dBm.
            Double powerDbm = Double.parseDouble(totalPower) / 100.0;
            parameterValue.setPmParameterValue(powerDbm);
            parameterValue.setPmParameterUnit("dBm");
            commonMetricValues.setMetricValues(Arrays.asList(parameterValue));
            mediaPowerProperties.setTotalPower(commonMetricValues);
            // The same properties object is set as both minimum and maximum output power, so
            // changing one also changes the other.
            photonicMediaPowerPropertiesPac.setMinOutputPower(mediaPowerProperties);
            photonicMediaPowerPropertiesPac.setMaxOutputPower(mediaPowerProperties);
            return photonicMediaPowerPropertiesPac;
        } catch (Exception e) {
            logger.warn("Exception while fetching total-power for MC Config data from db. Exception {} ", e);
            return null;
        }
    }
}
