package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.AbstractConnectionDetailsExtractor;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDaoImpl;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityServiceUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityServiceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyCepNepRetrievalQueries;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import jakarta.annotation.Resource;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.validation.ConstraintViolationException;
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
 * The bean is created when tapiVersion is Tapi251, and also when that property is not set at all.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {

  private static final Logger logger = LoggerFactory.getLogger(ConnectivityRowMappers.class);

  @Resource
  @Qualifier("signalTypeDsrProperties")
  private Map<String, String> signalTypeDsrProperties;

  @Resource
  @Qualifier("signalTypeOduProperties")
  private Map<String, String> signalTypeOduProperties;

  @Autowired
  private ConnectionDaoImpl connectiondaoimpl;

  @Qualifier("primaryNamedParameterJdbcTemplate")
  @Autowired
  protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

  @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
  @Autowired
  private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

  @Autowired
  AbstractConnectionDetailsExtractor connectionDetailsExtractor;

  @Autowired
  private TapiConnectivityServiceUtil connServiceUtil;

  @Autowired
  TapiCepNepRowMapper tapiCepNepRowMapper;

  private List<String> getProtectionType = Arrays.asList(new String[]{"PROTECTED", "OPSA", "SNCP", "OMSP", "ESNCP",
      "SNC_I", "SNC_N", "SNC_NC", "SNCP_N", "OLP"});

  /**
   * Builds a map from layer rate name to PTPID. When several rows share a layer rate name, the
   * last row wins. No rows give an empty map.
   */
  protected Map<String, String> getNepsFromLcc(String ctpid, String tpNativename) {

    Map<String, Object> params = new HashMap<>();

    params.put("ctpid", ctpid);

    params.put("tpnativename", tpNativename);

    return namedParameterJdbcTemplateForSmallQuery.query(
        TapiTopologyCepNepRetrievalQueries.getClientNepQuery(), params, rs -> {
          Map<String, String> clientNep = new HashMap<>();

          while (rs.next()) {
            clientNep.put(rs.getString("LAYERRATENAME"), rs.getString("PTPID"));
          }

          return clientNep;

        });
  }

  private RowMapper<String> connectivityServiceEndPointsRowMapper = new RowMapper<String>() {

    @Override
    public String mapRow(ResultSet rs, int rownum) throws SQLException {
      return rs.getString("LOCAL_ID");
    }
  };

  public RowMapper<String> getConnectivityServiceEndPointsRowMapper() {
    return connectivityServiceEndPointsRowMapper;
  }

  private String getOperationalStatusCode(ResultSet rs) throws SQLException {
    String operationalState = null;
    String connectionState = rs.getString("connectionstate");

    // Only connection states 8 and 9 look at OPERATIONAL_STATE. There, a null, "0" or "2" gives
    // "0" and any other value gives "1". Every other connection state gives "1". A null
    // connectionstate throws NullPointerException here.
    if (connectionState.equals("8") || connectionState.equals("9")) {
      String opState = rs.getString("OPERATIONAL_STATE");

      if (opState != null && !opState.equals("0") && !opState.equals("2")) {
        operationalState = "1";
      } else {
        operationalState = "0";
      }

    } else {
      operationalState = "1";
    }
    logger.debug("operationalState:{}", operationalState);
    return operationalState;
  }

  private RowMapper<TapiConnectivityConnectivityServiceRef> tapiConnectivityConnectivityServiceRefRowMapper =
      new RowMapper<TapiConnectivityConnectivityServiceRef>() {

        @Override
        public TapiConnectivityConnectivityServiceRef mapRow(
            ResultSet rs, int rownum) {
          TapiConnectivityConnectivityServiceRef tapiConnectivityConnectivityServiceRef = null;

          try {
            tapiConnectivityConnectivityServiceRef = new TapiConnectivityConnectivityServiceRef();

          } catch (IllegalArgumentException e) {
            logger.warn("error in ConnectivieService RowMapper:", e);
          }

          return tapiConnectivityConnectivityServiceRef;
        }

      };

  public RowMapper<TapiConnectivityConnectivityServiceRef> getTapiConnectivityConnectivityServiceRefRowMapper() {
    return tapiConnectivityConnectivityServiceRefRowMapper;
  }

  private RowMapper<TapiConnectivityConnectivitycontextConnectivityService> tapiConnectivityConnectivityServiceAsonSncRowMapper(
      TapiObjectDepthEnumType aInDepthEnum) {
    return new RowMapper<TapiConnectivityConnectivitycontextConnectivityService>() {

      @Override
      public TapiConnectivityConnectivitycontextConnectivityService mapRow(
          ResultSet rs, int rownum) throws SQLException {
        TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService =
            new TapiConnectivityConnectivitycontextConnectivityService();

        updateAsonAttributes(tapiConnectivityService, rs, aInDepthEnum);

        return tapiConnectivityService;
      }

    };
  }

  /**
   * The uuid and payload are fixed when the mapper is built. Every row mapped by it gets the same
   * uuid and the same stored payload.
   */
  private RowMapper<TapiConnectivityConnectivitycontextConnectivityService> tapiConnectivityConnectivityServiceRowMapper(
      TapiObjectDepthEnumType aInDepthEnum, final String uuid, final String payload) {
    return new RowMapper<TapiConnectivityConnectivitycontextConnectivityService>() {

      @Override
      public TapiConnectivityConnectivitycontextConnectivityService mapRow(
          ResultSet rs, int rownum) throws SQLException {
        logger.info("Fetching connectivity service for UUID:{} and payload:{}", uuid, payload);
        TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService = null;
        TapiConnectivityConnectivitycontextConnectivityService dbPayload = null;

        try {
          // A null payload skips the override step. Malformed JSON is only logged, which leaves
          // dbPayload null, so the override at the end is skipped as well.
          if (null != payload) {
            ObjectMapper objMapper = new ObjectMapper();
            dbPayload = objMapper.readValue(payload,
                TapiConnectivityConnectivitycontextConnectivityService.class);
          }
        } catch (JsonProcessingException je) {
          logger.warn("JSON processing exception occurred:{}", je);
        }

        // This cache is filled while the end points are built and is read later by the wave key
        // and phase encoding step for this row.
        HashMap<String, String> cacheForAttribute = new HashMap<String, String>();

        try {
          tapiConnectivityService = new TapiConnectivityConnectivitycontextConnectivityService();
          tapiConnectivityService.setUuid(uuid);
          List<TapiCommonNameAndValue> names = new ArrayList<>();
          // PROTECTIONTYPE is read as an ordinal. A null or non-numeric value throws
          // NumberFormatException, an IllegalArgumentException. The catch below logs it and
          // returns the service populated only up to that point.
          TapiProtectionType value =
              TapiProtectionType.fromOrdinal(Integer.valueOf(rs.getString("PROTECTIONTYPE")));
          String connName = rs.getString("CONNECTIONNAME");

          // The name list is filled only above depth 1, so at depth 1 it holds no SERVICE_NAME or
          // ASON_ROUTED entry.
          if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            populateTapiCommonNameAndValueForCs("SERVICE_NAME", connName, names);
            populateNameValuePairForCs(rs, names, value);
            prepareNameAndValueComputeLatency(rs, names);
          }

          String connEffectiveRate = rs.getString("EFFECTIVERATE");
          populateConnectivityServiceAttribute(tapiConnectivityService, rs, connEffectiveRate, value,
              aInDepthEnum);

          List<TapiConnectivityConnectivityServiceEndPoint> endPoints =
              getEndPoint(rs, connName, cacheForAttribute, aInDepthEnum);
          String signalRate = "";

          // ODU rates are looked up in the ODU map and all others in the DSR map. A rate missing
          // from its map is used unchanged, so an unmapped "ODU2" stays "ODU2". EFFECTIVERATE must
          // be non-null, because the NullPointerException from startsWith is not among the caught
          // exceptions.
          if (connEffectiveRate.startsWith("ODU")) {
            signalRate = (signalTypeOduProperties.get(connEffectiveRate) != null)
                ? signalTypeOduProperties.get(connEffectiveRate) : connEffectiveRate;
          } else {
            signalRate = (signalTypeDsrProperties.get(connEffectiveRate) != null)
                ? signalTypeDsrProperties.get(connEffectiveRate) : connEffectiveRate;
          }

          String protectType = rs.getString("PROTECTIONTYPE");
          String connectionId = rs.getString("connectionid");
          final boolean isYcableProtected = tapiCepNepRowMapper.isProtTypeYCable(connectionId);

          // Protection type 3, or type 2 on a Y-cable, rebuilds the end points from the Y-cable data
          if ("3".equals(protectType) || ("2".equals(protectType) && isYcableProtected)) {
            endPoints = updateEndPointsForYcable(tapiConnectivityService, connectionId,
                cacheForAttribute, connName, aInDepthEnum, rs.getString("NO_OF_CARRIER"),
                rs.getString("connectionrate"), rs.getString("LINE_MODE_PROFILEID"));
            protectionForEndPointsYcable(endPoints, rs, uuid);

          } else {
            protectionForEndPoints(endPoints, rs, uuid);
          }

          // An empty or null list is never set, so the service keeps its existing end point value.
          if (endPoints != null && !endPoints.isEmpty()) {
            tapiConnectivityService.setEndPoint(endPoints);
          }

          populateEndPointDetails(value, connEffectiveRate, endPoints, aInDepthEnum, signalRate,
              rs);

          List<TapiConnectivityConnectionRef> connections =
              connectiondaoimpl.getConnectionsRefForConnectivityService(
                  rs.getInt("CONNECTIONID"), aInDepthEnum);
          tapiConnectivityService.setConnection(connections);

          // An unknown LAYERPROTOCOL name throws IllegalArgumentException, which the catch below
          // handles.
          TapiCommonLayerProtocolName layerProtocolName =
              TapiCommonLayerProtocolName.valueOf(rs.getString("LAYERPROTOCOL"));

          if (layerProtocolName.equals(TapiCommonLayerProtocolName.DSR)
              && isServiceOnZrNodes(rs)) {
            populateProfileIDForZrService(connections, names);
          }

          // The end points are still built at depth 1 because this count decides the service type.
          // Two or more end points mean point to point.
          if (endPoints != null && !endPoints.isEmpty()) {
            int connectionCount = tapiConnectivityService.getEndPoint().size();

            if (connectionCount
                >= 2) {
              tapiConnectivityService.getConnectivityConstraint()
                  .setServiceType(TapiConnectivityServiceType.POINT_TO_POINT_CONNECTIVITY);
            }
          }

          // This runs before the restore-priority and hold-off checks below, which read the
          // resilience constraint.
          updateAsonAttributes(tapiConnectivityService, rs, aInDepthEnum);

          // The restore priority is kept only when the resilience type is control-plane managed or
          // the name list has ASON_ROUTED set to TRUE.
          if (!connectionDetailsExtractor
              .isControlPlaneManaged(tapiConnectivityService.getResilienceConstraint()
                  .getResilienceType())
              && names.stream().noneMatch(
                  x -> x.getValueName().equals("ASON_ROUTED") && x.getValue().equals("TRUE"))) {
            tapiConnectivityService.getResilienceConstraint().setRestorePriority(null);
          }

          // The hold-off time is cleared when there is no resilience type or the protection type
          // is NO_PROTECTION. A resilience type with a null protection type keeps it.
          if (tapiConnectivityService.getResilienceConstraint().getResilienceType() == null || (tapiConnectivityService
              .getResilienceConstraint().getResilienceType().getProtectionType() != null
              && tapiConnectivityService.getResilienceConstraint().getResilienceType()
                  .getProtectionType().equals(TapiTopologyProtectionType.NO_PROTECTION))) {
            tapiConnectivityService.getResilienceConstraint().setHoldOffTime(null);
          }

          // The override runs after the cleanups above, so attributes taken from the stored
          // payload win over the derived ones.
          if (dbPayload != null) {
            connServiceUtil.overrideClientConfigurableAttributes(tapiConnectivityService,
                dbPayload);
          }

          if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            tapiCepNepRowMapper.populateWaveKeyandPhaseEncoding(cacheForAttribute, names);
          }

          tapiConnectivityService.setName(names);

          // At depth 1 the end points are dropped from the result after they have been used for
          // the service type.
          if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            tapiConnectivityService.setEndPoint(new ArrayList<>());

          }

        } catch (IllegalArgumentException | SQLException | ConstraintViolationException e) {
          logger.error("Exception while fetching connectivity service object: {}", e.getMessage());
        }

        // On a caught exception this returns the partly filled service, not null, unless the
        // constructor itself failed.
        return tapiConnectivityService;
      }

    };
  }

  private boolean isServiceOnZrNodes(ResultSet rs) throws SQLException {
    String srcProductName1 = rs.getString("srcProductName1");
    String sinkProductName1 = rs.getString("sinkProductName1");
    String srcProductName2 = rs.getString("srcProductName2");
    String sinkProductName2 = rs.getString("sinkProductName2");
    boolean isServiceOnZrNodes = false;
    Set<String> productNames = new HashSet<>();

    if (StringUtils.hasText(srcProductName1)) {
      productNames.add(srcProductName1);
    }
    if (StringUtils.hasText(sinkProductName1)) {
      productNames.add(sinkProductName1);
    }
    if (StringUtils.hasText(srcProductName2)) {
      productNames.add(srcProductName2);
    }
    if (StringUtils.hasText(sinkProductName2)) {
      productNames.add(sinkProductName2);
    }

    // The service counts as on ZR nodes only when every non-blank product name among the four is
    // "Service Router". For example, src1 and sink1 set to "Service Router" with the rest blank
    // gives true. If all four are blank the result is false.
    if (!productNames.isEmpty() && productNames.size() == 1
        && productNames.contains("Service Router")) {
      isServiceOnZrNodes = true;
    }

    return isServiceOnZrNodes;
  }

  private void populateProfileIDForZrService(final List<TapiConnectivityConnectionRef> connections,
      final List<TapiCommonNameAndValue> names) {
    final Map<String, String> lMap = new HashMap<String, String>();
    // With null or no connections, no query runs and names is left unchanged.
    if (Objects.nonNull(connections) && !connections.isEmpty()) {
      StringBuilder queryBuilder = new StringBuilder();
      queryBuilder.append("\tSELECT cp.CONNECTIONPARAMETERVALUE AS LINE_MODE_PROFILEID,\t");
      queryBuilder.append("\tlmp.baseprofileid AS BASE_PROFILE_ID\t");
      queryBuilder.append(
          "\tFROM CONNECTIONPARAMETERS cp JOIN tapi_connection_uuid_fdn_mapper tcufm\t");
      queryBuilder.append(
          "\tON cp.CONNECTIONID =TCUFM.IDENTIFIER\t");
      queryBuilder.append(
          "\tJOIN line_mode_profiles lmp on lmp.linemodeprofileid=cp.CONNECTIONPARAMETERVALUE\t");
      // The uuid list is expanded into the IN clause. Only otsigtunnel connections with a
      // ProfileId parameter match.
      queryBuilder.append("\tWHERE uuid in ( :allConn )\t");
      queryBuilder.append(
          "\tAND tcufm.layerrate='otsigtunnel' AND cp.CONNECTIONPARAMETERNAME ='ProfileId' ");

      List<String> allUuid = new ArrayList<>();

      for (TapiConnectivityConnectionRef connection : connections) {
        allUuid.add(connection.getConnectionUuid());
      }

      Map<String, List<String>> paramsMap = new HashMap<String, List<String>>();
      paramsMap.put("allConn", allUuid);

      try {
        namedParameterJdbcTemplate.query(queryBuilder.toString(), paramsMap, new RowMapper<Object>() {

          @Override
          public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            // Each matching row adds its line mode profile to names through this callback.
            populateLineModeProfileId(rs, names);
            return lMap;
          }

        });
      } catch (Exception e) {
        // On failure only a warning is logged. Names keeps any entries added before the error.
        logger.warn("Exception while fetching otsigtunnel profile id for Zr DSR Service : {}",
            e.getMessage());
      }
    }
  }

}
