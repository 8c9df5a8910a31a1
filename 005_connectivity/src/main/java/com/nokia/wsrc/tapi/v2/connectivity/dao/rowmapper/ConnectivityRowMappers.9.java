package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDaoImpl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriod;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimeUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityServiceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaLaserPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiConnectionEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiTerminationPacV1;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import jakarta.annotation.Resource;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.validation.ConstraintViolationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * This bean exists only when tapiVersion is Tapi251 or unset.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {

  /**
   * logger for this class.
   */
  private static final Logger logger = LoggerFactory.getLogger(ConnectivityRowMappers.class);

  @Resource
  @Qualifier("signalTypeDsrProperties")
  private Map<String, String> signalTypeDsrProperties;

  @Resource
  @Qualifier("signalTypeOduProperties")
  private Map<String, String> signalTypeOduProperties;

  @Autowired
  private ConnectionDaoImpl connectiondaoimpl;

  /**
   * Tapi Cep Nep Row Mapper initialization.
   **/
  @Autowired
  TapiCepNepRowMapper tapiCepNepRowMapper;

  private List<String> getProtectionType = Arrays.asList("PROTECTED", "OPSA", "SNCP", "OMSP", "ESNCP", "SNC_I", "SNC_N",
      "SNC_NC", "SNCP_N", "OLP");

  private TapiPhotonicMediaOtsiConnectionEndPointSpec
      getLayeredMediaOtsiConnectionEndPointSpec(TapiPhotonicMediaOtsiConnectionEndPointSpec aInEndPointSpec,
          TapiObjectDepthEnumType aInDepthEnum) {
    if (aInEndPointSpec == null) {
      return null;
    }

    TapiPhotonicMediaOtsiConnectionEndPointSpec lLayeredEndPointSpec =
        new TapiPhotonicMediaOtsiConnectionEndPointSpec();
    TapiPhotonicMediaOtsiTerminationPacV1 lTerminationPac = aInEndPointSpec.getOtsiTermination();

    // With no termination pac, an empty spec without otsiTermination is returned.
    if (lTerminationPac == null) {
      return lLayeredEndPointSpec;
    }

    TapiPhotonicMediaOtsiTerminationPacV1 lLayeredTerminationPac = new TapiPhotonicMediaOtsiTerminationPacV1();
    lLayeredEndPointSpec.setOtsiTermination(lLayeredTerminationPac);

    // At DEPTH_1 or below, the spec carries only an empty termination pac, which marks that one
    // exists. Deeper levels are judged on the depth reduced by one.
    if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
      return lLayeredEndPointSpec;
    }

    TapiObjectDepthEnumType lTerminationPacDepthEnum = aInDepthEnum.decrement();

    if (lTerminationPac.getSelectedApplicationIdentifier() != null) {
      // Nested objects are copied whole only while the reduced depth is still above DEPTH_1.
      // Otherwise an empty instance stands in, so the field stays present without its content.
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        lLayeredTerminationPac.setSelectedApplicationIdentifier(lTerminationPac.getSelectedApplicationIdentifier());
      } else {
        lLayeredTerminationPac.setSelectedApplicationIdentifier(new TapiPhotonicMediaApplicationIdentifier());
      }
    }

    if (lTerminationPac.getReceivedPower() != null) {
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        lLayeredTerminationPac.setReceivedPower(lTerminationPac.getReceivedPower());
      } else {
        lLayeredTerminationPac.setReceivedPower(new TapiPhotonicMediaPowerPropertiesPac());
      }
    }

    // Central frequency and, below, modulation are copied at any depth that reaches this point,
    // with no empty placeholder.
    if (lTerminationPac.getSelectedCentralFrequency() != null) {
      lLayeredTerminationPac.setSelectedCentralFrequency(lTerminationPac.getSelectedCentralFrequency());
    }

    if (lTerminationPac.getTransmitedPower() != null) {
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        lLayeredTerminationPac.setTransmitedPower(lTerminationPac.getTransmitedPower());
      } else {
        lLayeredTerminationPac.setTransmitedPower(new TapiPhotonicMediaPowerPropertiesPac());
      }
    }

    lLayeredTerminationPac.setSelectedModulation(lTerminationPac.getSelectedModulation());

    if (lTerminationPac.getLaserProperties() != null) {
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        lLayeredTerminationPac.setLaserProperties(lTerminationPac.getLaserProperties());
      } else {
        lLayeredTerminationPac.setLaserProperties(new TapiPhotonicMediaLaserPropertiesPac());
      }
    }

    if (lTerminationPac.getSelectedSpectrum() != null) {
      if (lTerminationPacDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        // The spectrum band is rebuilt with the depth reduced twice. For example, DEPTH_3 becomes
        // DEPTH_2 for this check and DEPTH_1 for the band.
        lLayeredTerminationPac
            .setSelectedSpectrum(tapiCepNepRowMapper.getLayeredSpectrumBandOtsi(lTerminationPac.getSelectedSpectrum(),
                lTerminationPacDepthEnum.decrement()));
      } else {
        lLayeredTerminationPac.setSelectedSpectrum(new TapiPhotonicMediaSpectrumBand());
      }
    }
    return lLayeredEndPointSpec;
  }

  /**
   * Uses Row Mapper to obtain Connectivity Service details from SQL query as per the given Depth.
   **/

  public RowMapper<List<TapiConnectivityConnectivitycontextConnectivityService>>
      getTapiConnectivityConnectivityServiceRowMapperForNotification(TapiObjectDepthEnumType aInDepthEnum) {
    return tapiConnectivityConnectivityServiceRowMapperForNotification(aInDepthEnum);
  }

  /**
   * Uses Row Mapper to obtain Connectivity Service details from SQL query as per the given Depth.
   * It obtain the Connectivity Service list's using the Row Mapper.
   **/

  private RowMapper<List<TapiConnectivityConnectivitycontextConnectivityService>>
      tapiConnectivityConnectivityServiceRowMapperForNotification(TapiObjectDepthEnumType aInDepthEnum) {
    // One list is created per returned mapper and shared by every mapRow call, so each call
    // appends its row and returns the same list holding all rows mapped so far. Reusing one mapper
    // for a second query keeps the first query's rows.
    List<TapiConnectivityConnectivitycontextConnectivityService> lList = new ArrayList<>();
    return new RowMapper<List<TapiConnectivityConnectivitycontextConnectivityService>>() {
      @Override
      public List<TapiConnectivityConnectivitycontextConnectivityService> mapRow(ResultSet rs, int rownum)
          throws SQLException {
        TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService = null;
        try {
          tapiConnectivityService = new TapiConnectivityConnectivitycontextConnectivityService();

          String waitToRevertTime = rs.getString("WAITTOREVERTTIME");
          String reversionMode = rs.getString("REVERSIONMODE");

          // Runs before the revert and hold-off steps, which read the resilience constraint and
          // its type from the service.
          updateAsonAttributes(tapiConnectivityService, rs, aInDepthEnum);

          // Wait-to-revert is set only when both columns are present and the mode is not DISABLED
          // or DISABLE, in any case. The number is taken as minutes, so "5" gives 5 MINUTES.
          if (waitToRevertTime != null && reversionMode != null
              && !reversionMode.equalsIgnoreCase("DISABLED")
              && !reversionMode.equalsIgnoreCase("DISABLE")) {
            TapiCommonTimePeriod tapiCommonTimePeriod = new TapiCommonTimePeriod();
            tapiCommonTimePeriod.setValue(Long.valueOf(waitToRevertTime));
            tapiCommonTimePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
            tapiConnectivityService.getResilienceConstraint().setWaitToRevertTime(tapiCommonTimePeriod);
          }
          String holdOfTime = rs.getString("HOLDOFFTIME");
          // Hold-off is set only when a protection type exists and is not NO_PROTECTION.
          if ((tapiConnectivityService.getResilienceConstraint().getResilienceType() != null && tapiConnectivityService
              .getResilienceConstraint().getResilienceType().getProtectionType() != null
              && !tapiConnectivityService.getResilienceConstraint().getResilienceType().getProtectionType()
                  .equals(TapiTopologyProtectionType.NO_PROTECTION)
              && holdOfTime != null)) {
            tapiConnectivityService.getResilienceConstraint().setHoldOffTime(Long.valueOf(holdOfTime));
          }
          lList.add(tapiConnectivityService);

        } catch (IllegalArgumentException | SQLException | ConstraintViolationException e) {
          // A failure anywhere above line 188 means the row is never added, while the list of
          // earlier rows is still returned. A non-numeric WAITTOREVERTTIME or HOLDOFFTIME throws
          // NumberFormatException, which is an IllegalArgumentException and is caught here.
          logger.error("error in ConnectivityServiceRowMapper: {}", e);
        }
        return lList;
      }
    };
  }

  /**
   * Uses Row Mapper to obtain Connectivity Service details from SQL query with the default Depth.
   **/

  public RowMapper<TapiConnectivityConnectivitycontextConnectivityService>
      getTapiConnectivityConnectivityServiceForNotification() {
    return tapiConnectivityConnectivityServiceNotifRowMapper(TapiObjectDepthEnumType.DEPTH_DEFAULT);
  }

  /**
   * Uses Row Mapper to obtain Connectivity Service details from SQL query as per the given Depth.
   **/

  private RowMapper<TapiConnectivityConnectivitycontextConnectivityService>
      tapiConnectivityConnectivityServiceNotifRowMapper(TapiObjectDepthEnumType aInDepthEnum) {
    return new RowMapper<TapiConnectivityConnectivitycontextConnectivityService>() {
      @Override
      public TapiConnectivityConnectivitycontextConnectivityService mapRow(ResultSet rs, int rownum) {
        TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService = null;
        try {
          tapiConnectivityService = new TapiConnectivityConnectivitycontextConnectivityService();
          List<TapiCommonNameAndValue> names = new ArrayList<>();
          TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(rs.getString("PROTECTIONTYPE")));
          populateNameValuePairForCs(rs, names, value);
          String connEffectiveRate = rs.getString("EFFECTIVERATE");
          populateConnectivityServiceAttribute(tapiConnectivityService, rs, connEffectiveRate, value, aInDepthEnum);
          List<TapiConnectivityConnectivityServiceEndPoint> endPoints = getEndPointForNotif(rs);
          tapiConnectivityService.setEndPoint(endPoints);
          String signalRate = "";
          // ODU rates are looked up in the ODU map and all others in the DSR map. A rate with no
          // entry is used as it stands.
          if (connEffectiveRate.startsWith("ODU")) {
            signalRate = signalTypeOduProperties.get(connEffectiveRate) != null
                ? signalTypeOduProperties.get(connEffectiveRate)
                : connEffectiveRate;
          } else {
            signalRate = signalTypeDsrProperties.get(connEffectiveRate) != null
                ? signalTypeDsrProperties.get(connEffectiveRate)
                : connEffectiveRate;
          }
          String protectType = rs.getString("PROTECTIONTYPE");
          String connectionId = rs.getString("connectionid");
          boolean isYcableProtected = tapiCepNepRowMapper.isProtTypeYCable(connectionId);
          // Type "3", or type "2" on a Y-cable connection, replaces the endpoints with the Y-cable
          // set. Later steps read the service's endpoints, not the local list.
          if (protectType.equals("3") || (protectType.equals("2") && isYcableProtected)) {
            tapiConnectivityService
                .setEndPoint(updateEndPointsForYcableNotif(connectionId, aInDepthEnum));
          }
          populateEndPointDetails(value, connEffectiveRate, endPoints, aInDepthEnum, signalRate, rs);
          List<TapiConnectivityConnectionRef> connections = ConnectivityRowMappers.this.connectiondaoimpl
              .getConnectionsRefForConnectivityService(rs.getInt("CONNECTIONID"), aInDepthEnum);
          tapiConnectivityService.setConnection(connections);
          int connectionCount = tapiConnectivityService.getEndPoint().size();
          // Two or more endpoints, counted after any Y-cable replacement, make the service
          // point-to-point.
          if (connectionCount >= 2) {
            tapiConnectivityService.getConnectivityConstraint()
                .setServiceType(TapiConnectivityServiceType.POINT_TO_POINT_CONNECTIVITY);
          }

          tapiConnectivityService.setName(names);
          // Runs after the endpoints and names are set. The hold-off clearing below depends on the
          // resilience type this leaves.
          updateAsonAttributes(tapiConnectivityService, rs, aInDepthEnum);
          // && binds tighter than ||. Hold-off is cleared when the resilience type is missing, or
          // when the protection type is NO_PROTECTION.
          if (tapiConnectivityService.getResilienceConstraint() != null
              && tapiConnectivityService.getResilienceConstraint().getResilienceType() == null
              || (tapiConnectivityService.getResilienceConstraint().getResilienceType().getProtectionType() != null
                  && tapiConnectivityService.getResilienceConstraint().getResilienceType().getProtectionType()
                      .equals(TapiTopologyProtectionType.NO_PROTECTION))) {
            tapiConnectivityService.getResilienceConstraint().setHoldOffTime(null);
          }
        } catch (IllegalArgumentException | SQLException | ConstraintViolationException e) {
          // The service object exists before anything is read, so on a caught error a partly
          // filled service is returned, not null. A non-numeric PROTECTIONTYPE ends mapping at
          // line 220 with an empty service.
          logger.error("Exception while fetching connectivity service object: {}", e.getMessage());
        }

        return tapiConnectivityService;
      }
    };
  }

}
