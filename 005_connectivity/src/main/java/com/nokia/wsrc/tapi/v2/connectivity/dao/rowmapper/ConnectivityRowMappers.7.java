package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.AbstractConnectionDetailsExtractor;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.TapiPhotonicMediaConnectivityServiceEndPointHandler;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityServiceUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPortRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * This bean is created only when tapiVersion is Tapi251 or when the property is absent.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {
    
   

    @Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    
    @Autowired
    private TapiConnectionUtil tapiConnectionUtil;
    
    
    @Autowired
    private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;

    @Autowired
    AbstractConnectionDetailsExtractor connectionDetailsExtractor;
    
    @Autowired
	private TapiConnectivityServiceUtil connServiceUtil;
    
    @Autowired
	private TapiPhotonicMediaConnectivityServiceEndPointHandler tapiPhotonicMediaConnectivityServiceEndPointHandler;
    
    
    
    /**
     * Maps one row of rs to connectivity service end points and appends them to listEndPoints. The
     * string parameters are column labels to read from rs, not values. NE type "2" can add zero or
     * more end points, one per row of the secondary query. Any other non-null type adds at most
     * one. A null type adds nothing.
     */
    @SuppressWarnings("unlikely-arg-type")
    public void getServiceInterfacePoint(final ResultSet rs, final String serviceIntefacePointFdn,
            final String tppdirection, final String effectiverate, final String adminstate,
            final String lifecyclestate, final String ctpid, final String ptpnativename,
            final String userlabel, final String nnetype, final String ptpid,
            final String serviceIntefacePointUuid, final String adap_ODU_TRIBUTARYTIMESLOTNUMBER1,
            String adap_ODU_RELATIVETIMESLOTNUMBER1, String csluniteTpportrole, String nodeID,
            String slotInfo, final String connID, String connName,
            final HashMap<String, String> cacheForAttribute, final TapiObjectDepthEnumType depthEnum,
            final List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints)
            throws SQLException {

        // This uuid is overwritten by each row of the secondary query in the type "2" branch.
        String uuid = rs.getString(serviceIntefacePointUuid);
        String type = rs.getString(nnetype);
        String tributaryTimeSlot = null;
        String tributaryPortNumber = null;
        String otuType = null;
        String lineModeProfileId = null;
        
        // The tributary time slot is read only for the ODU layer. The tributary port number and
        // the OTU fields are read for every layer.
        if ("ODU".equals(rs.getString("LAYERPROTOCOL"))) {
            tributaryTimeSlot = rs.getString(adap_ODU_TRIBUTARYTIMESLOTNUMBER1);
            if (tributaryTimeSlot==null)
            {
                tributaryTimeSlot=null;
            }
        }
        tributaryPortNumber = rs.getString(adap_ODU_RELATIVETIMESLOTNUMBER1);
        if (tributaryPortNumber==null)
        {
            tributaryPortNumber=null;
        }
        otuType = rs.getString("OTU_TYPE");
        lineModeProfileId = rs.getString("LINE_MODE_PROFILEID");

        // NE type "2": the end points are read from a separate query on the PTP and CTP ids
        if (type != null && type.equals("2")) {
            // A null result set from the secondary query adds no end points.
            final ResultSet rs1 = this.updateEndPointOfEne(rs.getString(ptpid), rs.getString(ctpid));
            if (rs1 != null) {
                while (rs1.next()) {
                    String sipFdn = rs1.getString("SERVICEINTEFACEPOINTFDN");
                    uuid = rs1.getString("SERVICEINTEFACEPOINTUUID");
                    TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
                    TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
                    List<TapiConnectivityConnectionEndPointRef> cepRef = new ArrayList<TapiConnectivityConnectionEndPointRef>(); 

                    // Secondary rows without a SIP uuid are skipped.
                    if (uuid != null) {

                        // At DEPTH_1 or below, the SIP ref is still attached but carries no uuid,
                        // and the name list stays empty.
                        if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                            tapiSipRef.serviceInterfacePointUuid(uuid);
                        }
                        endPoint.setServiceInterfacePoint(tapiSipRef);
                        endPoint.setLocalId(rs1.getString("CTPID")); 
                        
                        // The CEP ref comes from the ENE TP id of the secondary row, while the
                        // connection rate comes from the outer row. If the id is blank, an empty
                        // CEP list is set.
                        final String eneTpid =  rs1.getString("enetpid"); 
                            if (StringUtils.hasText(eneTpid)) {
                               cepRef.add(connectionDetailsExtractor.prepareTapiConnectivityConnectionEndPointRef(eneTpid,
                                        rs.getString("connectionrate")));
                            }
                            endPoint.connectionEndPoint(cepRef );

                        List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();
                        // Read outside the depth check because the photonic handler also needs the
                        // FEC type.
                        final String fecType = populateFecType(rs, ptpnativename); 
                        if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                            final TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
                            tapiCommonNameAndValue.setValueName("CSEP_NAME"); 
                            tapiCommonNameAndValue.setValue(rs1.getString("USERLABEL").concat(":")
                                    .concat(rs1.getString("PTPNATIVENAME")));
                            listName.add(tapiCommonNameAndValue);

                            if ("DSR".equals(rs.getString("LAYERPROTOCOL"))) {
                                final TapiCommonNameAndValue tapiCommonNameAndValueFec = new TapiCommonNameAndValue();
                                tapiCommonNameAndValueFec.setValueName("FEC_TYPE");
                               
                                // For DSR, a blank FEC type is reported as "USE_NE_VALUE".
                                if(!StringUtils.hasText(fecType))
                                {    
                                   tapiCommonNameAndValueFec.setValue("USE_NE_VALUE");  
                                }
                                else
                                {
                                    tapiCommonNameAndValueFec.setValue(fecType);
                                }
                                listName.add(tapiCommonNameAndValueFec);
                            }
                        }

                        endPoint.setName(listName);

                        // The second ':'-separated field of the SIP FDN is the layer token. For
                        // "a:ODU2:b" the token is "ODU2", which gives DIGITAL_OTN. Any other token
                        // goes to valueOf and must match a TapiCommonLayerProtocolName constant
                        // name exactly, or an IllegalArgumentException is thrown.
                        String[] splipValues = sipFdn.split(":");

                        if (splipValues[1].startsWith("ODU")) {
                            endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                            if (StringUtils.hasText(otuType)) {
                                // An ODU-layer end point whose OTU type contains "OTU" is reported
                                // as PHOTONIC_MEDIA instead. That change sends it through the
                                // photonic handler further down.
                                if (otuType.contains("OTU")) {
                                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
                                }
                            }
                        } else {
                            endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
                        }
                        EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
                        // The port role takes precedence over the TP direction when both are
                        // present.
                        if (rs1.getString("TPPORTROLE") != null) {
                            endPoint.setDirection(TapiCommonDirection.fromValue(
                                    enumValueMapper
                                            .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                                    rs1.getString("TPPORTROLE"))
                                            .toString()));
                        } else {
                            endPoint.setDirection(TapiCommonDirection.fromValue(enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                            rs1.getString("TPDIRECTION"))
                                    .toString()));
                        }
                        
                        
                        String lEndPointEffectiveRate = rs1.getString("EFFECTIVERATE");
						String lCsLayerProtocol = rs.getString("LAYERPROTOCOL");
						// If the connectivity service is DSR but the layer token in the SIP FDN is
						// not DSR, the end point is reported as DSR and its rate comes from the
						// outer row's EFFECTIVERATE. This must stay after the layer name is set
						// and before the qualifier lookup, because the lookup uses both the layer
						// name and the rate.
						if (lCsLayerProtocol.equalsIgnoreCase("DSR")
								&& !splipValues[1].equals("DSR")) {
							endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
							lEndPointEffectiveRate = rs.getString("EFFECTIVERATE");
						}
                        
                        // The qualifier is set only when a non-blank one is found for this rate
                        // and layer.
                        final String supportedQualifier =  tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
                                endPoint.getLayerProtocolName().toString());
                        if(StringUtils.hasText(supportedQualifier)) {
                        	endPoint.setLayerProtocolQualifier(supportedQualifier); 
                        }
                        // Must run after the qualifier is set, because setLayerProtocolConstraint
                        // copies the end point's qualifier into the constraint when it is not an
                        // ODUCn TTP PAC.
                        this.setLayerProtocolConstraint(endPoint, tributaryTimeSlot,
                                tributaryPortNumber, otuType);
                        enumValueMapper = new TapiCommonAdminStateMapper();
                        endPoint.setAdministrativeState(TapiCommonAdministrativeState
                                .fromValue(enumValueMapper
                                        .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                                rs1.getString("ADMINSTATE"))
                                        .toString()));
                        enumValueMapper = new TapiOperationalStateMapper();
                        endPoint.setOperationalState(TapiCommonOperationalState
                                .fromValue(enumValueMapper
                                        .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                                rs1.getString("ADMINSTATE"))
                                        .toString()));
                        // Every mapped end point is INSTALLED with a SYMMETRIC role, whatever the
                        // row holds.
                        endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
                        endPoint.setRole(TapiCommonPortRole.SYMMETRIC);
                        // The flag is true here and false in the other branch, so the handler can
                        // tell the two sources of end points apart.
                        if (TapiCommonLayerProtocolName.PHOTONIC_MEDIA.equals(endPoint.getLayerProtocolName())) {
                            this.tapiPhotonicMediaConnectivityServiceEndPointHandler
                                    .populateTapiPhotonicMediaConnectivityServiceEndPoint(endPoint,
                                            rs1.getString("CTPID"), cacheForAttribute, connID, connName,
                                            fecType, true, depthEnum,
                                            rs.getString("NO_OF_CARRIER"), lineModeProfileId);
                        }                        
                        listEndPoints.add(endPoint);
                    }

                }
            }
        } else if (type != null && !type.equals("2")) {

            String sipFdn = rs.getString(serviceIntefacePointFdn);
            TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
            TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
            List<TapiConnectivityConnectionEndPointRef> cepRef = new ArrayList<TapiConnectivityConnectionEndPointRef>(); 
            // A row without a SIP uuid gets a second chance. The CSEP FDN is rebuilt from the
            // node, slot, PTP native name and layer rate, and the uuid is looked up by that FDN.
            // If nothing is found, the row yields no end point.
            if (uuid == null) {
                final String connectionEffectiverate = rs.getString("EFFECTIVERATE");
                final String connectionRate = rs.getString("connectionrate");
                
                final String sipFdnNew = connServiceUtil.buildCSEPFDN(rs.getString(nodeID), rs.getString(slotInfo), null,
                        rs.getString(ptpnativename),
                        connServiceUtil.getLayerRate(rs.getString(effectiverate), connectionEffectiverate,connectionRate));
                if (StringUtils.hasText(sipFdnNew)) {
                    TapiServiceInterfacePointUuidFdnMapper mapperSip = (TapiServiceInterfacePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                            .fetchSingleRecord("fdn", sipFdnNew, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                    if (mapperSip != null) {
                        uuid = mapperSip.getUuid();
                    }
                }
            }

            if (uuid != null) {
                if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    tapiSipRef.serviceInterfacePointUuid(uuid);
                }
                endPoint.setServiceInterfacePoint(tapiSipRef);
                endPoint.setLocalId(rs.getString(ctpid)); 

                List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();
                final String fecType = populateFecType(rs, ptpnativename);
                if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                	 final TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
                     tapiCommonNameAndValue.setValueName("CSEP_NAME"); 
                     tapiCommonNameAndValue
                             .setValue(rs.getString(userlabel).concat(":").concat(rs.getString(ptpnativename)));
                     listName.add(tapiCommonNameAndValue);

                     if ("DSR".equals(rs.getString("LAYERPROTOCOL"))) {
                                 
                         final TapiCommonNameAndValue tapiCommonNameAndValueFec = new TapiCommonNameAndValue();
                         tapiCommonNameAndValueFec.setValueName("FEC_TYPE");
                      
                         if(!StringUtils.hasText(fecType))
                         {    
                            tapiCommonNameAndValueFec.setValue("USE_NE_VALUE");  
                         }
                         else
                         {
                             tapiCommonNameAndValueFec.setValue(fecType);
                         }
                         listName.add(tapiCommonNameAndValueFec);
                     }
                }
                
               
                
                endPoint.setName(listName);

                String[] splipValues = sipFdn.split(":");
                if (splipValues[1].startsWith("ODU")) {
                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                } else if (rs.getString("EFFECTIVERATE").equalsIgnoreCase("OTSIGTUNNEL")) {
                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                } else {
                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
                }
                EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
                // The CSL unite TP port role column wins over the TP direction column when it is
                // set.
                if (rs.getString(csluniteTpportrole) != null) {
                    endPoint.setDirection(TapiCommonDirection
                            .fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                    rs.getString(csluniteTpportrole)).toString()));
                } else {
                    endPoint.setDirection(TapiCommonDirection
                            .fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                    rs.getString(tppdirection)).toString()));
                }
                
                String lEndPointEffectiveRate = rs.getString(effectiverate);
              
                String lCsLayerProtocol = rs.getString("LAYERPROTOCOL");
                if (lCsLayerProtocol.equalsIgnoreCase("DSR")
                        && !splipValues[1].equals("DSR")) {
                    endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
                    lEndPointEffectiveRate = rs.getString("EFFECTIVERATE");
                }
                
               final String supportedQualifier =  tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
                        endPoint.getLayerProtocolName().toString());
                if(StringUtils.hasText(supportedQualifier)) {
                	endPoint.setLayerProtocolQualifier(supportedQualifier); 
                }
                this.setLayerProtocolConstraint(endPoint, tributaryTimeSlot, tributaryPortNumber,
                        otuType);
              
                
                enumValueMapper = new TapiCommonAdminStateMapper();
                endPoint.setAdministrativeState(TapiCommonAdministrativeState
                        .fromValue(enumValueMapper
                                .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                        rs.getString(adminstate))
                                .toString()));
                enumValueMapper = new TapiOperationalStateMapper();
                endPoint.setOperationalState(TapiCommonOperationalState
                        .fromValue(enumValueMapper
                                .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
                                        rs.getString(adminstate))
                                .toString()));
                
                endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
                
             
                // A CEP ref is added only for a non-blank CTP id with a non-null extractor result.
                // The end point still gets a list, which may be empty.
                final String cepCtpId = rs.getString(ctpid);
                if (StringUtils.hasText(cepCtpId)) {
                    TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef     =  connectionDetailsExtractor.prepareTapiConnectivityConnectionEndPointRef(cepCtpId,
                            rs.getString("connectionrate"));
                    if (tapiConnectivityConnectionEndPointRef != null) {
                       cepRef.add(tapiConnectivityConnectionEndPointRef);
                    }
                }
                endPoint.connectionEndPoint(cepRef); 
                endPoint.setRole(TapiCommonPortRole.SYMMETRIC);

                if (TapiCommonLayerProtocolName.PHOTONIC_MEDIA.equals(endPoint.getLayerProtocolName())) {
                    this.tapiPhotonicMediaConnectivityServiceEndPointHandler
                            .populateTapiPhotonicMediaConnectivityServiceEndPoint(endPoint,
                                    rs.getString(ctpid), cacheForAttribute, connID, connName, fecType,
                                    false, depthEnum, rs.getString("NO_OF_CARRIER"), lineModeProfileId);
                }                

                // DIGITAL_OTN end points with an OTSIGTUNNEL rate also receive photonic media
                // attributes. The rate checked here may be the outer EFFECTIVERATE substituted in
                // the DSR case above.
                if (TapiCommonLayerProtocolName.DIGITAL_OTN.equals(endPoint.getLayerProtocolName())) {
                    if ("OTSIGTUNNEL".equalsIgnoreCase(lEndPointEffectiveRate)) {
                        this.tapiPhotonicMediaConnectivityServiceEndPointHandler
                                .populateTapiPhotonicMediaConnectivityServiceEndPoint(endPoint,
                                        rs.getString(ctpid), cacheForAttribute, connID, connName, fecType,
                                        false, depthEnum, rs.getString("NO_OF_CARRIER"), lineModeProfileId);
                    }
                }
                listEndPoints.add(endPoint);
            }
        }
    }
    
    /**
     * Adds a single-entry layer protocol constraint list to the end point, but only when an ODU
     * end point spec can be prepared from the time slot, port number and OTU type. Otherwise the
     * end point's constraint is left unchanged.
     */
    private void setLayerProtocolConstraint(
            TapiConnectivityConnectivityServiceEndPoint endPoint, final String tributaryTimeSlot,
            final String tributaryPortNumber, final String otuType) {
        TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityserviceendpointLayerProtocolConstraint = null;
        List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList = new ArrayList<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint>();
        connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
        connectivityserviceendpointLayerProtocolConstraint
                .setOduConnectivityServiceEndPointSpec(connectivityServiceDetailsMapper
                        .prepareTapiOduOduConnectivityServiceEndPointSpec(tributaryTimeSlot,
                                tributaryPortNumber, otuType));

        if (connectivityserviceendpointLayerProtocolConstraint
                .getOduConnectivityServiceEndPointSpec() != null) {
            connectivityserviceendpointLayerProtocolConstraint
                    .setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
            // ODUCn TTP PAC constraints take the qualifier looked up for "ODUC" on DIGITAL_OTN.
            // All others inherit the end point's own qualifier when it has one.
            if (connectivityServiceDetailsMapper.isOduCnCsepTtpPac(connectivityserviceendpointLayerProtocolConstraint)) {

                final String supportedQualifier =  tapiConnectionUtil.getSupportedQualifier("ODUC","DIGITAL_OTN");
                if(StringUtils.hasText(supportedQualifier)) {
                    connectivityserviceendpointLayerProtocolConstraint.setLayerProtocolQualifier(supportedQualifier); 
                }
            } else if(null != endPoint.getLayerProtocolQualifier()) {
                connectivityserviceendpointLayerProtocolConstraint
                		.setLayerProtocolQualifier(endPoint.getLayerProtocolQualifier());            	
            }
            connectivityserviceendpointLayerProtocolConstraintList
                    .add(connectivityserviceendpointLayerProtocolConstraint);
            endPoint.setLayerProtocolConstraint(connectivityserviceendpointLayerProtocolConstraintList);
        }
    }
}
