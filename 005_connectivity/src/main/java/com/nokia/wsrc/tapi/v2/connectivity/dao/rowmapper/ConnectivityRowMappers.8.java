package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.dao.rowmapper.CommonRowMappers;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyRange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaMediaChannelConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaMediaChannelPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOmsConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsMediaConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumPac;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository("connectivityRowMappers")
@ConditionalOnProperty(value = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityRowMappers.class);

	/**
	 * Holds the query text for updateEndPointOfEne. It is built on the first call and reused
	 * afterwards.
	 */
	private String updateEndPointOfEneQuery = null;

	@Qualifier(value = "primaryNamedParameterJdbcTemplate")
	@Autowired
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Qualifier(value = "namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	@Autowired
	private CommonRowMappers commonRowMappers;

	@Autowired
	TapiCepNepRowMapper tapiCepNepRowMapper;

	/**
	 * Picks the FEC type for one end point. OTSIGTUNNEL rows take TUNNEL_FEC_TYPE; other rows
	 * choose the end by the port's native name. Returns "" when nothing fits, and ptpnativename
	 * must not be null.
	 */
	private String populateFecType(ResultSet rs, String ptpnativename) throws SQLException {

		String fecType = "";

		String TunnelFecType = rs.getString("TUNNEL_FEC_TYPE");
		String aEndFecType = rs.getString("A_FEC_TYPE");
		String zEndFecType = rs.getString("Z_FEC_TYPE");
		String LayerRate = rs.getString("LAYERRATENAME");

		if (StringUtils.hasText(LayerRate) && "OTSIGTUNNEL".equals(LayerRate)) {
			if (StringUtils.hasText(TunnelFecType)) {
				fecType = TunnelFecType;
			} else {
				logger.warn("Fec Type value is empty for tunnel, LayerRate:{}, TunnelFecType :{}", LayerRate,
						TunnelFecType);
			}
		} else {
			if (ptpnativename.contains("src")) {
				if (StringUtils.hasText(aEndFecType)) {
					fecType = aEndFecType;
				} else {
					logger.warn("Fec Type value is empty for CS, LayerRate:{}, aEndFecType :{}", LayerRate, aEndFecType);
				}
			}
			// This check runs after the "src" check, so a name containing both "src" and "sink"
			// ends up with the Z-end value.
			if (ptpnativename.contains("sink")) {
				if (StringUtils.hasText(zEndFecType)) {
					fecType = zEndFecType;
				} else {
					logger.warn("Fec Type value is empty for CS, LayerRate:{}, zEndFecType :{}", LayerRate, zEndFecType);
				}
			}
		}
		return fecType;

	}

	/**
	 * Reads the single FEC_TYPE column. The warning always reports "DSR" as the layer rate,
	 * whatever the row holds.
	 */
	private String populateFecType_YCable( ResultSet rs) throws SQLException {

		String fecType = "";
		String EndFecType = rs.getString("FEC_TYPE");
		if (StringUtils.hasText(EndFecType)) {
			fecType = EndFecType;
		} else {
			logger.warn("Fec Type value is empty for CS, LayerRate:{}, aEndFecType :{}", "DSR", EndFecType);
		}
		return fecType;
	}

	/**
	 * Only :ctpid is bound. ptpid plays no part in the query. Returns null on any failure, so
	 * callers must check for null.
	 */
	private ResultSet updateEndPointOfEne(String ptpid, String ctpid) {

		try {
			if (this.updateEndPointOfEneQuery == null) {
				StringBuilder queryBuilder = new StringBuilder();
				// filteredtp picks the far end of each lcc row that touches the CTP, leaving out
				// rows whose lcrate is 200.
				queryBuilder.append(
						"            with filteredtp as (");
				queryBuilder.append(
						"            select case when srctp=:ctpid then sinktp else srctp end tpid from lcc lc");
				queryBuilder.append(
						"            where  (lc.srctp=:ctpid or lc.sinktp=:ctpid) and lc.lcrate<>200 ),");
				queryBuilder.append(
						"            Managed_NE_Port as( ");
				// Uses the parent PTP when the far-end TP has one, and otherwise the TP itself.
				queryBuilder.append(
						"            select case when tp.ptpid is not null then tp.ptpid else tp.tpid end tpid, ftp.tpid as enetpid from tp tp join filteredtp ftp");
				queryBuilder.append("            on tp.tpid=ftp.tpid      ");
				queryBuilder.append("            ),");
				queryBuilder.append(
						"            SERVICE_INTERFACE_POINT2 as(   ");
				queryBuilder.append(
						"            select   distinct   ");
				queryBuilder.append(
						"            case          ");
				// The rate decides the SIP FDN prefix: OTU/OCH/OTSIGTunnel map to PHOTONIC_MEDIA,
				// ODU to ODU, and anything else to DSR. The ODU branch passes 0 as the port type
				// instead of ptp.tptype.
				queryBuilder.append(
						"                 when (ctp.effectiverate like 'OTU%' or ctp.effectiverate like 'OCH' or ctp.effectiverate like 'OTSIGTunnel')         ");
				queryBuilder.append(
						"                 then 'sipn'||node.neid||':'||'PHOTONIC_MEDIA'||(select getFDNforPorts(node.neid,  case when ptp.tptype =1 then ptp.ptpid else ptp.tpid end, ptp.tptype) from dual )      ");
				queryBuilder.append(
						"                 when (ctp.effectiverate like 'ODU%')         ");
				queryBuilder.append(
						"                 then 'sipn'||node.neid||':'||'ODU'||(select getFDNforPorts(node.neid,  case when ptp.tptype =1 then ptp.ptpid else ptp.tpid end, 0) from dual )          ");
				queryBuilder.append(
						"                 else 'sipn'||node.neid||':'||'DSR'||(select getFDNforPorts(node.neid,  case when ptp.tptype =1 then ptp.ptpid else ptp.tpid end, ptp.tptype) from dual)    ");
				queryBuilder.append(
						"             end  ");
				queryBuilder.append(
						"            as serviceIntefacePointFdn ,     ");
				queryBuilder.append(
						"            :ctpid as ctpid, ctp.tpdirection,  ctp.effectiverate, ptp.tpnativename as ptpnativename, node.userlabel,       ");
				queryBuilder.append(
						"            tpparams.NETWORKPARAMETERVALUE as adminState, tpparams1.NETWORKPARAMETERVALUE as TPPORTROLE, mgnport.enetpid       ");
				queryBuilder.append("            from Managed_NE_Port mgnport       ");
				queryBuilder.append("            join tp ptp on (ptp.tpid = mgnport.tpid) ");
				queryBuilder.append("            Left join tp ctp on (ctp.tpid = :ctpid) ");
				queryBuilder.append(
						"            join ason_ne node on (node.wdmnodehandle = ptp.neid"
								+ " and node.productname <> 'External Network')       ");
				queryBuilder.append(
						"            LEFT OUTER join TPPARAMETERS tpparams on (case when ptp.ptpid is null then mgnport.tpid else ptp.ptpid end = tpparams.TPID AND tpparams.PARAMETERNAME in(426))    ");
				queryBuilder.append(
						"            LEFT OUTER join TPPARAMETERS tpparams1 on (case when ptp.ptpid is null then mgnport.tpid else ptp.ptpid end = tpparams1.TPID AND tpparams1.PARAMETERNAME in(1639))    ");
				queryBuilder.append(
						"            )\t ");
				queryBuilder.append(
						"         Select distinct   ");
				queryBuilder.append(
						"            sip2.serviceIntefacePointFdn , tapiServ.uuid  serviceIntefacePointuuid,   ");
				queryBuilder.append(
						"            sip2.ctpid, sip2.tpdirection,  sip2.effectiverate, sip2.ptpnativename, sip2.userlabel,       ");
				queryBuilder.append(
						"            sip2.adminState, sip2.tpportrole, sip2.enetpid   ");
				queryBuilder.append("            from SERVICE_INTERFACE_POINT2 sip2   ");
				// This is a left join, so serviceIntefacePointuuid is null when no mapper row
				// matches the FDN.
				queryBuilder.append(
						"            left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper tapiServ on (tapiServ.fdn = sip2.serviceIntefacePointFdn) ");
				this.updateEndPointOfEneQuery = queryBuilder.toString();
			}

			MapSqlParameterSource paramSource = new MapSqlParameterSource();
			paramSource.addValue("ctpid", ctpid);
			ResultSetWrappingSqlRowSet wrappedResultSet = (ResultSetWrappingSqlRowSet) this.namedParameterJdbcTemplate
					.queryForRowSet(this.updateEndPointOfEneQuery, paramSource);
			// Unwraps the ResultSet behind the row set. The cast above assumes the template
			// returns a ResultSetWrappingSqlRowSet.
			return ((ResultSetWrappingSqlRowSet) wrappedResultSet).getResultSet();
		}

		catch (Exception e) {
			System.out.println(e);
			return null;
		}

	}

	/**
	 * Fills the OMS spectrum from the connection found for the CEP. actualeffectiverate must not
	 * be null. If no connection is found, or no row has both frequencies, the OMS spec is left
	 * unset.
	 */
	private void prepareOMSPropertiesOfConnectionEndPoint(
			TapiConnectivityCeplistConnectionEndPoint tapiPhotonicMediaConnectionEndPointSpecAugmentation, String tpid,
			String actualeffectiverate, HashMap<String, String> cacheForPhotonicMediaMap,
			TapiObjectDepthEnumType aInDepthEnum) {

		TapiConnectionUuidFdnMapper conn = (TapiConnectionUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchConnectionFromCEP(tpid,
				actualeffectiverate.toLowerCase(), ElementTypeEnum.CONNECTION);
		if (null != conn) {
			Integer connId = Integer.valueOf(conn.getIdentifier());

			Integer isflexgridcapableoms = tapiCepNepRowMapper.checkIfOMSisFlexGridCapable(connId);

			Map<String, Object> mapParams = new HashMap<>();
			mapParams.put("ncid", connId);

			final String query = commonRowMappers.getSpectrumPacQueryForOMS(isflexgridcapableoms);

			TapiPhotonicMediaOmsConnectionEndPointSpec omsCepSpec = new TapiPhotonicMediaOmsConnectionEndPointSpec();

			final List<TapiPhotonicMediaSpectrumPac> spectrumPacs = new ArrayList<>();
			this.namedParameterJdbcTemplate.query(query, mapParams,
					(final ResultSet rs, final int row) -> {
						if (rs.getString("maxfreq") != null && rs.getString("minfreq") != null) {
							TapiPhotonicMediaSpectrumPac spectrumPac = new TapiPhotonicMediaSpectrumPac();
							TapiPhotonicMediaFrequencyRange frequencyRange = new TapiPhotonicMediaFrequencyRange();
							 // Worked example: maxfreq "9350" gives (10000 + 9350) / 100.0 =
							 // 193.5, then 193500000, then 193500000000000. The long cast
							 // truncates before the last multiply, so the result is always a
							 // multiple of 1000000.
							 float f = Float.parseFloat(rs.getString("maxfreq"));
			                 double finaltarget = (10000 + f) / 100.0;
			                 long targetmaxfreq = (long) (finaltarget * 1000000);
							frequencyRange.setUpperFrequency(targetmaxfreq * 1000000L);

							float f1 = Float.parseFloat(rs.getString("minfreq"));
			                  double finaltarget2 = (10000 + f1) / 100.0;
			                  long targetminfreq = (long) (finaltarget2 * 1000000);
							frequencyRange.setLowerFrequency(targetminfreq * 1000000L);

							spectrumPac.setOccupiedSpectrum(frequencyRange);
							spectrumPacs.add(spectrumPac);
							// This runs again on every qualifying row, re-attaching the same
							// growing list and spec, so the end point carries every range read.
							omsCepSpec.setSpectrumPac(spectrumPacs);
							tapiPhotonicMediaConnectionEndPointSpecAugmentation.setOmsConnectionEndPointSpec(omsCepSpec);
						}
						return tapiPhotonicMediaConnectionEndPointSpecAugmentation;
					});
		}

	}
	
	/**
	 * The OTS spec is filled only when depth is above DEPTH_2. At that depth it collects spectrum
	 * from every client connection of the server connection found for the CEP. A null rate skips
	 * the method entirely.
	 */
	private void prepareOTSPropertiesOfConnectionEndPoint(
			TapiConnectivityCeplistConnectionEndPoint tapiPhotonicMediaConnectionEndPointSpecAugmentation, String tpid,
			String actualeffectiverate, TapiObjectDepthEnumType aInDepthEnum) {
		logger.info("prepareOTSPropertiesOfConnectionEndPoint called for tpid:{} for effective rate:{}",tpid,actualeffectiverate);
		if(actualeffectiverate != null) {
			try {
			TapiPhotonicMediaOtsMediaConnectionEndPointSpec otsCepSpec = new TapiPhotonicMediaOtsMediaConnectionEndPointSpec();
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
				TapiConnectionUuidFdnMapper conn = (TapiConnectionUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchConnectionFromCEP(tpid,actualeffectiverate.toLowerCase(), ElementTypeEnum.CONNECTION);
				if(conn != null) {
					Integer serverConnId = Integer.valueOf(conn.getIdentifier());
					List<Integer> clientConnIdsForServerId = getClientConnIdsForServerId(serverConnId);
					for(Integer connId : clientConnIdsForServerId) {

			Integer isflexgridcapableoms = tapiCepNepRowMapper.checkIfOMSisFlexGridCapable(connId);

			Map<String, Object> mapParams = new HashMap<>();
			mapParams.put("ncid", connId);

			final String query = commonRowMappers.getSpectrumPacQueryForOMS(isflexgridcapableoms);

			// This list is never read; ranges go straight into otsCepSpec.
			final List<TapiPhotonicMediaSpectrumPac> spectrumPacs = new ArrayList<>();
			this.namedParameterJdbcTemplate.query(query, mapParams,
					(final ResultSet rs, final int row) -> {
						if (rs.getString("maxfreq") != null && rs.getString("minfreq") != null) {
							TapiPhotonicMediaSpectrumPac spectrumPac = new TapiPhotonicMediaSpectrumPac();
							TapiPhotonicMediaFrequencyRange frequencyRange = new TapiPhotonicMediaFrequencyRange();
							 float f = Float.parseFloat(rs.getString("maxfreq"));
			                 double finaltarget = (10000 + f) / 100.0;
			                 long targetmaxfreq = (long) (finaltarget * 1000000);
							frequencyRange.setUpperFrequency(targetmaxfreq * 1000000L);

							float f1 = Float.parseFloat(rs.getString("minfreq"));
			                  double finaltarget2 = (10000 + f1) / 100.0;
			                  long targetminfreq = (long) (finaltarget2 * 1000000);
							frequencyRange.setLowerFrequency(targetminfreq * 1000000L);

							spectrumPac.setOccupiedSpectrum(frequencyRange);
							// One otsCepSpec is shared across all client connections, so items
							// from every client end up together in one spec.
							otsCepSpec.addSpectrumPacItem(spectrumPac);
							tapiPhotonicMediaConnectionEndPointSpecAugmentation.setOtsMediaConnectionEndPointSpec(otsCepSpec);
						}
						return tapiPhotonicMediaConnectionEndPointSpecAugmentation;
					});
			}
		}
			}else {
				// At DEPTH_2 or lower, an empty OTS spec is attached without any query.
				tapiPhotonicMediaConnectionEndPointSpecAugmentation.setOtsMediaConnectionEndPointSpec(otsCepSpec);
			}
			
    	}catch (Exception e) {
			// The exception is only logged, so any ranges added before the failure stay on the end
			// point.
			logger.error("error in prepareOTSPropertiesOfConnectionEndPoint: {}", e);
		}
	  }
	}

	private List<Integer> getClientConnIdsForServerId(Integer connId) {
		Map<String, Object> params = new HashMap<>();
		params.put("serverconnid", connId);
		return namedParameterJdbcTemplateForSmallQuery.query(
				"SELECT nc.connectionid as connid\n" +
						"FROM networkconnection nc\n" +
						"JOIN connclientserver cs ON nc.connectionid = cs.clientncid\n" +
						"WHERE cs.serverncid = :serverconnid",
				params,
				rs -> {
					List<Integer> clientConnIds = new ArrayList<>();
					while (rs.next()) {
						// The column label is lowercased with Locale.ENGLISH so that "CONNID" maps
						// to "connid" under any default locale. Each value must parse as an int.
						clientConnIds.add(Integer.parseInt(rs.getString("CONNID".toLowerCase(Locale.ENGLISH))));
					}
					logger.debug("returning getClientConnIdsForServerId: clientConnIds.size = {}",clientConnIds.size());
					return clientConnIds;
				});
	}

    /**
     * Copies a media-channel spec trimmed to the requested depth, and each nested level is copied
     * one depth lower. Returns null for null input, an empty spec when there is no media channel,
     * and an empty channel pac at DEPTH_1 or lower.
     */
    private TapiPhotonicMediaMediaChannelConnectionEndPointSpec getLayeredMediaChannelConnectionEndPointSpec(
            TapiPhotonicMediaMediaChannelConnectionEndPointSpec aInEndPointSpec, TapiObjectDepthEnumType aInDepthEnum, String lineModeProfileId) {
        if(aInEndPointSpec == null) {
            return null;
        }

        TapiPhotonicMediaMediaChannelConnectionEndPointSpec lLayeredEndPointSpec = new TapiPhotonicMediaMediaChannelConnectionEndPointSpec();


        TapiPhotonicMediaMediaChannelPropertiesPac lMediaChannelPac = aInEndPointSpec.getMediaChannel();

        if(lMediaChannelPac == null) {
            return lLayeredEndPointSpec;
        }

        TapiPhotonicMediaMediaChannelPropertiesPac lLayeredMediaChannelPac = new TapiPhotonicMediaMediaChannelPropertiesPac();
        lLayeredEndPointSpec.setMediaChannel(lLayeredMediaChannelPac);

        if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            return lLayeredEndPointSpec;
        }

        TapiObjectDepthEnumType lMediaChannelDepthEnum = aInDepthEnum.decrement();

        if(lMediaChannelPac.getOccupiedSpectrum() != null) {
            if(lMediaChannelDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                // The spectrum band is built with the depth lowered once more. At the shallowest
                // level an empty band keeps the field present.
                lLayeredMediaChannelPac.setOccupiedSpectrum(tapiCepNepRowMapper.getLayeredSpectrumBand(lMediaChannelPac.getOccupiedSpectrum(), lMediaChannelDepthEnum.decrement()));
            } else {
                lLayeredMediaChannelPac.setOccupiedSpectrum(new TapiPhotonicMediaSpectrumBand());
            }
        }

        // Egress power is kept only when the line mode profile passes the power check. Below the
        // depth limit an empty power pac stands in.
        if (tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId) && lMediaChannelPac.getMeasuredPowerEgress() != null) {
            if(lMediaChannelDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lLayeredMediaChannelPac.setMeasuredPowerEgress(lMediaChannelPac.getMeasuredPowerEgress());
            } else {
                lLayeredMediaChannelPac.setMeasuredPowerEgress(new TapiPhotonicMediaPowerPropertiesPac());
            }
        }

        return lLayeredEndPointSpec;
    }
}
