/*
 * Builds the spectrum bands a termination point supports, from its parameters in the database.
 * getSupportableSpectrumDetails runs a cached native query for one tpid and turns each row into a
 * string map holding the aggregated FREQUENCYPARAM list, the connection id, the flex-grid flag and
 * the granularity. populateTapiPhotonicMediaSpectrumBandForNep passes each map to
 * populateTapiPhotonicMediaSpectrumBand and appends the resulting bands to the caller's list. That
 * method splits the list into decimal values, which become DWDM or flex-grid bands, and
 * whole-number values, which become CWDM bands computed through light_speed. The query strings are
 * built on first use and kept in instance fields.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.rowmapper;

import com.nokia.wsrc.tapi.v2.enums.TapiAdjustmentGranularity;
import com.nokia.wsrc.tapi.v2.enums.TapiGridType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * The bean is created only when the tapiVersion property is Tapi251 or not set; the JDBC template
 * below is field-injected, so the query methods work only on a Spring-managed instance.
 */
@Repository("commonRowMapperForSpectrumWidth")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class CommonRowMapperForSpectrumWidth {

	private static final Logger logger = LoggerFactory.getLogger(CommonRowMapperForSpectrumWidth.class);

	private String supportableSpectrumQuery;
	private String occupiedSpectrumQuery;


	/**
	 * Runs the supportable-spectrum query, binding the caller's tp id to the :tpid named
	 * parameter.
	 */
	@Qualifier(value = "primaryNamedParameterJdbcTemplate")
	@Autowired
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * Dividend in populateTapiPhotonicMediaSpectrumBandForFixedFrequency; the quotient is rounded
	 * and then multiplied by 1000000 to give a band edge.
	 */
	private final double light_speed = 2.99792458E11;
	private String occupiedSpectrumQueryForMCCep;
	private String occupiedSpectrumQueryForMCCepFromLcc;

	private String adjustmentGranularityQuery;

	/**
	 * Built once and then returned from the field on every call. The tp's parent id is used when
	 * it has one, otherwise its own id. Only parameter 1551 and parameters 1403 to 1410 are read,
	 * and values equal to '0' are dropped before listagg joins them as name=value pairs separated
	 * by commas.
	 */
	public String getSupportableSpectrumQuery() {
		if (supportableSpectrumQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append(" select distinct case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid end as tpid,ochctp.tpnativename,listagg(params.PARAMETERNAME  ||'='|| params.NETWORKPARAMETERVALUE /** ||'='||((10000+to_number(params.NETWORKPARAMETERVALUE))/100) * 1000000 **/ , ',')      ");
			queryBuilder.append(" \t\t\twithin group (order by params.tpid) as FREQUENCYPARAM,conparams.CONNECTIONPARAMETERVALUE flexgrid,ncc.connectionid ,tparams.networkparametervalue granularity ");
			queryBuilder.append(" \t\t\tfrom tp ochctp        ");
			queryBuilder.append(" \t\t\tinner join tpparameters params on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params.tpid ) and (params.PARAMETERNAME = 1551 or params.PARAMETERNAME between 1403 and 1410) )       ");
			queryBuilder.append(" \t\t\tleft join tp omsctp on omsctp.ptpid =  params.tpid  and omsctp.tpprimaryrate = 40  ");
			// Joining on either end of the component can yield several rows per tp, one per
			// connection, flex-grid value and granularity, and each row becomes its own detail
			// map.
			queryBuilder.append("             left join nccomponent ncc on ncc.srctpid =omsctp.tpid  or  ncc.sinktpid =omsctp.tpid   ");
			queryBuilder.append("             left join connectionparameters conparams on conparams.connectionid = ncc.connectionid   ");
			queryBuilder.append("             and conparams.connectionparametername ='FlexGridEnabled' ");
			queryBuilder.append("             left join tpparameters tparams on (omsctp.ptpid = tparams.TPID and tparams.PARAMETERNAME  in (1351,1345,1448)) ");
			queryBuilder.append("             where ochctp.tpid=:tpid and params.NETWORKPARAMETERVALUE <> '0'   ");
			queryBuilder.append(" \t\t\tgroup BY ochctp.tpid,ochctp.ptpid, ochctp.tpnativename,conparams.CONNECTIONPARAMETERVALUE ,ncc.connectionid ,tparams.networkparametervalue   ");

			supportableSpectrumQuery = queryBuilder.toString();
		}
		return supportableSpectrumQuery;
	}

	/**
	 * Band edges are ((10000+frequency)/100 ∓ (spectrumwidth/1000000)/2) * 1000000. For frequency
	 * 9350 and width 50000: 19350/100 = 193.5, half-width 0.025, so the lower edge is 193475000
	 * and the upper edge is 193525000.
	 */
	public String getOccupiedSpectrumQuery() {
		if (occupiedSpectrumQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();

			queryBuilder.append("select nc.connectionid,nc.spectrumwidth,ochctp.tpid,ochctp.tpnativename,ochctp.frequency,ochctp.effectiverate,  ");
			queryBuilder.append("case when ochctp.frequency is null then null else ((10000+to_number(ochctp.frequency))/100 - (nc.spectrumwidth/1000000)/2) * 1000000 end lowerFreqInMhz,  ");
			queryBuilder.append("case when ochctp.frequency is null then null else ((10000+to_number(ochctp.frequency))/100 + (nc.spectrumwidth/1000000)/2) * 1000000 end upperFreqInMhz  ");
			queryBuilder.append("from networkconnection nc ");
			queryBuilder.append("inner join (select srctpid tpid,connectionid from nccomponent union select sinktpid tpid,connectionid from nccomponent) tpc  ");
			queryBuilder.append("on (nc.connectionid=tpc.connectionid) inner join tp ochctp on (tpc.tpid=ochctp.tpid)  ");
			queryBuilder.append("left join  tpparameters params on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params.tpid ) and params.PARAMETERNAME =1336 )  ");
			queryBuilder.append("left join  tpparameters params1 on (( case when ochctp.ptpid is null then ochctp.tpid  else ochctp.ptpid  end = params1.tpid ) and params1.PARAMETERNAME =172 )  ");
			queryBuilder.append("where ochctp.frequency is not null and ochctp.tpid= :tpid  ");

			occupiedSpectrumQuery = queryBuilder.toString();
		}
		return occupiedSpectrumQuery;
	}

	/**
	 * Same edge arithmetic as getOccupiedSpectrumQuery, using lcc.inusespectrumwidth as the width,
	 * for rows where the tp is either the source or the sink.
	 */
	public String getOccupiedSpectrumQueryForMCCEPFromLcc() {
		if (occupiedSpectrumQueryForMCCepFromLcc == null) {
			StringBuilder queryBuilder = new StringBuilder();

			queryBuilder.append("select l.frequency,l.inusespectrumwidth as spectrumwidth, ");
			queryBuilder.append("case when l.frequency is null then null else ((10000+to_number(l.frequency))/100 - (l.inusespectrumwidth/1000000)/2) * 1000000 end lowerFreqInMhz, ");
			queryBuilder.append("case when l.frequency is null then null else ((10000+to_number(l.frequency))/100 + (l.inusespectrumwidth/1000000)/2) * 1000000 end upperFreqInMhz ");
			queryBuilder.append("from lcc l where srctp =:tpid or sinktp =:tpid");

			occupiedSpectrumQueryForMCCepFromLcc = queryBuilder.toString();
		}
		return occupiedSpectrumQueryForMCCepFromLcc;
	}

	/**
	 * When no rows match, the result is an empty set. Each map has exactly four keys, and any of
	 * their values may be null.
	 */
	public Set<HashMap<String, String>> getSupportableSpectrumDetails(String tpid) {
		String query = getSupportableSpectrumQuery();
		Set<HashMap<String, String>> occupiedSpectrumDetailsList = new HashSet<HashMap<String, String>>();
		Map<String, Object> mapParams = new HashMap<String, Object>();
		mapParams.put("tpid", tpid);
		namedParameterJdbcTemplate.query(query,
				mapParams,
				new RowMapper<Object>() {

					@Override
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						HashMap<String, String> occupiedSpectrumDetailsMap = new HashMap<String, String>();
						occupiedSpectrumDetailsMap.put("FREQUENCYPARAM", rs.getString("FREQUENCYPARAM"));
						occupiedSpectrumDetailsMap.put("CONNECTIONID", rs.getString("CONNECTIONID"));
						occupiedSpectrumDetailsMap.put("FLEXGRID", rs.getString("FLEXGRID"));
						occupiedSpectrumDetailsMap.put("GRANULARITY", rs.getString("GRANULARITY"));
						// Rows are collected through this captured set, not through the list that
						// query() returns. Rows that produce equal maps therefore merge into one
						// entry.
						occupiedSpectrumDetailsList.add(occupiedSpectrumDetailsMap);
						return occupiedSpectrumDetailsList;

					}
				});

		return occupiedSpectrumDetailsList;
	}

	/**
	 * The bands are appended to the caller's list and nothing in it is removed. The result is
	 * false when the query returns no rows.
	 */
	public boolean populateTapiPhotonicMediaSpectrumBandForNep(String tpId,List<TapiPhotonicMediaSpectrumBand> lTapiPhotonicMediaSpectrumBandList) {

		Set<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new HashSet<TapiPhotonicMediaSpectrumBand>();
		Set<HashMap<String, String>> lSupportableSpectrumDetails = getSupportableSpectrumDetails(tpId);
		boolean subSea = false;
		for (HashMap<String, String> lSupportableSpectrumDetailMap : lSupportableSpectrumDetails) {
			// Each call overwrites subSea, so the method returns the flag from the map that comes
			// last in the HashSet's iteration order.
			subSea = populateTapiPhotonicMediaSpectrumBand(supportableSpectrum, lSupportableSpectrumDetailMap);
	}
		    if( null != supportableSpectrum && !supportableSpectrum.isEmpty())
			{
				lTapiPhotonicMediaSpectrumBandList.addAll(supportableSpectrum.stream().collect(Collectors.toList()));
			}
		return subSea;
	}

	/**
	 * Maps exact string values to granularity constants; "6250" gives G_6_25GHZ. Null, or any
	 * other string such as "6250.0", gives null.
	 */
	protected TapiAdjustmentGranularity getAdjustmentGranularityFromString(String granular) {
		TapiAdjustmentGranularity adjustmentgranularity = null;
		if(granular != null){
		if("6250".equals(granular)) {
			adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_6_25GHZ;
		} else if ("50000".equals(granular)) {
			adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_50GHZ;
		} else if ("100000".equals(granular)) {
			adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_100GHZ;
		} else if ("12500".equals(granular)) {
			adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_12_5GHZ;
		}  else if ("25000".equals(granular)) {
			adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_25GHZ;
		}  else if ("3125".equals(granular)) {
			adjustmentgranularity = TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_3_125GHZ;
		}
		}
		return adjustmentgranularity;
	}

	/**
	 * FREQUENCYPARAM must be non-null, because split is called on it directly. Bands are added to
	 * supportableSpectrum, and the return value is true only if a 1551=1.25 entry is present.
	 */
	public boolean populateTapiPhotonicMediaSpectrumBand(Set<TapiPhotonicMediaSpectrumBand> supportableSpectrum, Map<String,String> map) {
		String frequencyParam = map.get("FREQUENCYPARAM");
		String frequencyParamList[] = frequencyParam.split(",");
		HashMap<String,String> frequencyParamMap = new HashMap<String,String>();
		HashMap<String,String> fixedFrequencyParamMap = new HashMap<String,String>();
		boolean isSubSea = false;
		for(String freqParam : frequencyParamList) {
			String[] freqParamList = freqParam.split("=");
			// An entry that does not split into exactly two parts, such as "1403" or "a=b=c", is
			// ignored.
			if(freqParamList.length == 2){
				if(freqParamList[1].contains(".")) {//Decimal values, including the subsea case, are handled here
					// This pair only sets the flag and produces no frequency value.
					if("1551".equals(freqParamList[0]) && "1.25".equals(freqParamList[1])) //Parameter 1551 with value 1.25 marks the subsea case
					{
						isSubSea = true;
					}
					else
					{
					// "9350.0" gives (10000+9350)/100 = 193.5, times 1000000 = 193500000,
					// truncated to an int. The int result is needed because
					// populateTapiPhotonicMediaSpectrumBandForFrequency parses it with
					// Long.valueOf.
					Integer convertedValue = (int)((10000 + Double.valueOf(freqParamList[1]))/100d * 1000000);
					frequencyParamMap.put(freqParamList[0], String.valueOf(convertedValue));
				}
			}
				else
				{
					// Values without a decimal point are kept unconverted for the fixed-frequency
					// path. A whole-number 1551 value lands here as well, but nothing below reads
					// it.
					fixedFrequencyParamMap.put(freqParamList[0], freqParamList[1]);
			    }
		}
			}
		if(frequencyParamMap != null && !frequencyParamMap.isEmpty()) {
			// Odd codes 1403, 1405, 1407 and 1409 are lower edges, each paired with the next even
			// code as its upper edge. A band is built only when the lower edge is present, and a
			// missing upper edge leaves that field unset.
			if(frequencyParamMap.get("1403") != null)
			{
				populateTapiPhotonicMediaSpectrumBandForFrequency(frequencyParamMap.get("1403"), frequencyParamMap.get("1404"), supportableSpectrum, map);
			}
			if(frequencyParamMap.get("1405") != null)
			{
				populateTapiPhotonicMediaSpectrumBandForFrequency(frequencyParamMap.get("1405"), frequencyParamMap.get("1406"), supportableSpectrum, map);
			}
			if(frequencyParamMap.get("1407") != null)
			{
				populateTapiPhotonicMediaSpectrumBandForFrequency(frequencyParamMap.get("1407"), frequencyParamMap.get("1408"), supportableSpectrum, map);
			}
			if(frequencyParamMap.get("1409") != null)
			{
				populateTapiPhotonicMediaSpectrumBandForFrequency(frequencyParamMap.get("1409"), frequencyParamMap.get("1410"), supportableSpectrum, map);
			}

		}
		// The same four pairs, but read from whole-number values, each giving a CWDM band. A tp
		// can receive bands from both paths.
		if(fixedFrequencyParamMap != null && !fixedFrequencyParamMap.isEmpty()) {
			if(fixedFrequencyParamMap.get("1403") != null)
			{
				populateTapiPhotonicMediaSpectrumBandForFixedFrequency(fixedFrequencyParamMap.get("1403"), fixedFrequencyParamMap.get("1404"), supportableSpectrum);
			}
			if(fixedFrequencyParamMap.get("1405") != null)
			{
				populateTapiPhotonicMediaSpectrumBandForFixedFrequency(fixedFrequencyParamMap.get("1405"), fixedFrequencyParamMap.get("1406"), supportableSpectrum);
			}
			if(fixedFrequencyParamMap.get("1407") != null)
			{
				populateTapiPhotonicMediaSpectrumBandForFixedFrequency(fixedFrequencyParamMap.get("1407"), fixedFrequencyParamMap.get("1408"), supportableSpectrum);
			}
			if(fixedFrequencyParamMap.get("1409") != null)
			{
				populateTapiPhotonicMediaSpectrumBandForFixedFrequency(fixedFrequencyParamMap.get("1409"), fixedFrequencyParamMap.get("1410"), supportableSpectrum);
			}

	}
		return isSubSea;
	}

	/**
	 * The edge is round(light_speed / (value ∓ 10)) * 1000000. For lower "1500":
	 * 2.99792458E11/1490 ≈ 201202991.95, which rounds to 201202992 and becomes 201202992000000. A
	 * value that is not an integer throws NumberFormatException.
	 */
	private void populateTapiPhotonicMediaSpectrumBandForFixedFrequency(String lower, String upper, Set<TapiPhotonicMediaSpectrumBand> supportableSpectrum) {
		TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
		TapiPhotonicMediaFrequencyConstraint constraint = new TapiPhotonicMediaFrequencyConstraint();
		constraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
		if (StringUtils.hasText(lower)) {
			lTapiPhotonicMediaSpectrumBand.setLowerFrequency(Math.round(light_speed/(Integer.valueOf(lower)-10)) * 1000000);
		}
		if (StringUtils.hasText(upper)) {
			lTapiPhotonicMediaSpectrumBand.setUpperFrequency(Math.round(light_speed/(Integer.valueOf(upper)+10)) * 1000000);
		}
		lTapiPhotonicMediaSpectrumBand.setFrequencyConstraint(constraint);
		if (null != lTapiPhotonicMediaSpectrumBand) {
			supportableSpectrum.add(lTapiPhotonicMediaSpectrumBand);
		}
	}

	/**
	 * Edges are the converted values times 1000000, so 193500000 becomes 193500000000000.
	 */
	private void populateTapiPhotonicMediaSpectrumBandForFrequency(String lowerFrequency,
			String upperFrequency, Set<TapiPhotonicMediaSpectrumBand> supportableSpectrum,Map<String,String> map) {
		TapiPhotonicMediaSpectrumBand  lTapiPhotonicMediaSpectrumBand  = new TapiPhotonicMediaSpectrumBand();
			if (StringUtils.hasText(lowerFrequency)) {
				lTapiPhotonicMediaSpectrumBand.setLowerFrequency(Long.valueOf(lowerFrequency)*1000000);
			}
			if (StringUtils.hasText(upperFrequency)) {
				lTapiPhotonicMediaSpectrumBand.setUpperFrequency(Long.valueOf(upperFrequency)*1000000);
			}
			String connectionid = map.get("CONNECTIONID");
			// Without a connection id the band gets no frequency constraint at all. With one,
			// FLEXGRID "Yes" in any case gives a flex grid; null or any other value gives DWDM.
			if(connectionid != null) {
				TapiPhotonicMediaFrequencyConstraint constraint = new TapiPhotonicMediaFrequencyConstraint();
				String flexGrid = map.get("FLEXGRID");
				if(flexGrid != null && "Yes".equalsIgnoreCase(flexGrid)) {
					constraint.setGridType(TapiGridType.GRID_TYPE_FLEX);
				} else {
					constraint.setGridType(TapiGridType.GRID_TYPE_DWDM);
				}
				constraint.setAdjustmentGranularity(getAdjustmentGranularityFromString(map.get("GRANULARITY")));

				lTapiPhotonicMediaSpectrumBand.setFrequencyConstraint(constraint);
		}

			if (null != lTapiPhotonicMediaSpectrumBand) {
					supportableSpectrum.add(lTapiPhotonicMediaSpectrumBand);
			}
	}
}
