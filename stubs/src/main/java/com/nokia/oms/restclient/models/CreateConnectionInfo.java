// Stand-in for the host library's connection provisioning request: every detail of a connectivity
// service that the project's code works out from the user's TAPI body (end points, rates, protection,
// ASON/routing settings, templates). services.v2.ConnectionService turns it into the host's REST requests;
// the host's answers about an existing connection are merged back into it. Serialised field by field.
// A text field not set is empty text (""), as its callers read it (isEmpty, equals, equalsIgnoreCase).
package com.nokia.oms.restclient.models;

import com.belvevan.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE,
        isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateConnectionInfo {

    private String aEndFec = "";
    private String alarmProfile = "";
    private boolean alienWavelengthService;
    private String allowAson = "";
    private String asonDefaultPriorityl = "";
    private String asonRestoration = "";
    private String asonRouted = "";
    private String asonTunnel = "";
    private String autoServerCreation = "";
    private String bandwidth = "";
    private String baudRate = "";
    private String category = "";
    private String centralFrequency = "";
    private String centralFrequency2 = "";
    private String channelWidth = "";
    private long connectionId;
    private String connectionName = "";
    private String connectionType = "";
    private String container = "";
    private String customerName = "";
    private int endpointNum;
    private boolean explicitContainer;
    private String fec = "";
    private String fromNodeName = "";
    private String fromNodeName2 = "";
    private String fromPort1PluggableModule = "";
    private String fromPort1PluggableSubType = "";
    private OtnConnectionPortTP fromPortDetail;
    private OtnConnectionPortTP fromPortDetail2;
    private String fromPortDirection = "";
    private boolean fromPortEne1;
    private boolean fromPortEne2;
    private String fromPortId = "";
    private String fromPortId2 = "";
    private String fromPortName = "";
    private String fromPortName2 = "";
    private String fromPortRate = "";
    private String fromPortRate2 = "";
    private String fromPortTimeSlot = "";
    private String fromPortTimeSlot2 = "";
    private String fromPortType1 = "";
    private String fromPortType2 = "";
    private int fromTrailId;
    private int fromTrailId2;
    private String hasESncp = "";
    private String hasOpsa = "";
    private String hasOpsb = "";
    private String hasSncNc = "";
    private String hasYCable = "";
    private String holdOffTime = "";
    private String keyedService = "";
    private String latency = "";
    private String latencyConstraintPolicy = "";
    private String latencyValue = "";
    private String lBand = "";
    private String lifecycleState = "";
    private String lineModeProfileId = "";
    private boolean loOdu;
    private String lopc = "";
    private boolean modifyServiceName;
    private String modulation = "";
    private String mrnTunnel = "";
    private String noOfCarrier = "";
    private String ntwSliceId = "";
    private String oduFlexResizing = "";
    private String oldConnectionName = "";
    private String oneNode = "";
    private String openSNCP = "";
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Enum<?> operationType;
    private String otuType = "";
    private String pathAlarmMoveHoldOffTime = "";
    private String pathAlarmMoveMaxAttempt = "";
    private boolean photonic;
    private String pm15min = "";
    private String pm24hr = "";
    private String protectedService = "";
    private String protectionDetail = "";
    private String protectionFromNe = "";
    private String protectionFromPort = "";
    private String protectionToNe = "";
    private String protectionToPort = "";
    private String protectionType = "";
    private String psdNode = "";
    private String requestProtectionType = "";
    private String reversionMode = "";
    private String routing = "";
    /** Route constraints (include/exclude of nodes, links, connections), each a map of its attributes. */
    private List<Map<String, String>> routingConstraints = new ArrayList<>();
    private String serverAsonRouted = "";
    private String serviceConnName = "";
    private String serviceRate = "";
    private String serviceUuid = "";
    private String switchCriteria = "";
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    private Enum<?> switchDirectionControl;
    private String switchMode = "";
    private String templateName = "";
    private String templatePath = "";
    private String toNodeName = "";
    private String toNodeName2 = "";
    private String toPort1PluggableModule = "";
    private String toPort1PluggableSubType = "";
    private OtnConnectionPortTP toPortDetail;
    private OtnConnectionPortTP toPortDetail2;
    private String toPortDirection = "";
    private boolean toPortEne1;
    private boolean toPortEne2;
    private String toPortId = "";
    private String toPortId2 = "";
    private String toPortName = "";
    private String toPortName2 = "";
    private String toPortRate = "";
    private String toPortRate2 = "";
    private String toPortTimeSlot = "";
    private String toPortTimeSlot2 = "";
    private String toPortType1 = "";
    private String toPortType2 = "";
    private int toTrailId;
    private int toTrailId2;
    private String tpmonitor15 = "";
    private String tpmonitor24 = "";
    private String trailRate = "";
    private boolean useServiceTemplate;
    private String useSingleStepTemplate = "";
    private String uuid = "";
    private String waitForServerRestoration = "";
    private String waitToRevertTime = "";
    private String waveKeyType = "";
    private String waveliteNode = "";
    private String waveShape = "";
    private String workingFromNe = "";
    private String workingFromPort = "";
    private String workingToNe = "";
    private String workingToPort = "";
    private String yCableMode = "";
    private String zEndFec = "";

    public String getAEndFec() {
        return aEndFec;
    }

    public void setAEndFec(String aEndFec) {
        this.aEndFec = aEndFec;
    }

    public String getAlarmProfile() {
        return alarmProfile;
    }

    public void setAlarmProfile(String alarmProfile) {
        this.alarmProfile = alarmProfile;
    }

    public boolean isAlienWavelengthService() {
        return alienWavelengthService;
    }

    public void setAlienWavelengthService(boolean alienWavelengthService) {
        this.alienWavelengthService = alienWavelengthService;
    }

    public String getAllowAson() {
        return allowAson;
    }

    public void setAllowAson(String allowAson) {
        this.allowAson = allowAson;
    }

    public String getAsonDefaultPriorityl() {
        return asonDefaultPriorityl;
    }

    public void setAsonDefaultPriorityl(String asonDefaultPriorityl) {
        this.asonDefaultPriorityl = asonDefaultPriorityl;
    }

    public String getAsonRestoration() {
        return asonRestoration;
    }

    public void setAsonRestoration(String asonRestoration) {
        this.asonRestoration = asonRestoration;
    }

    public String getAsonRouted() {
        return asonRouted;
    }

    public void setAsonRouted(String asonRouted) {
        this.asonRouted = asonRouted;
    }

    public String getAsonTunnel() {
        return asonTunnel;
    }

    public void setAsonTunnel(String asonTunnel) {
        this.asonTunnel = asonTunnel;
    }

    public String getAutoServerCreation() {
        return autoServerCreation;
    }

    public void setAutoServerCreation(String autoServerCreation) {
        this.autoServerCreation = autoServerCreation;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(String bandwidth) {
        this.bandwidth = bandwidth;
    }

    public String getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(String baudRate) {
        this.baudRate = baudRate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCentralFrequency() {
        return centralFrequency;
    }

    public void setCentralFrequency(String centralFrequency) {
        this.centralFrequency = centralFrequency;
    }

    public String getCentralFrequency2() {
        return centralFrequency2;
    }

    public void setCentralFrequency2(String centralFrequency2) {
        this.centralFrequency2 = centralFrequency2;
    }

    public String getChannelWidth() {
        return channelWidth;
    }

    public void setChannelWidth(String channelWidth) {
        this.channelWidth = channelWidth;
    }

    public long getconnectionId() {
        return connectionId;
    }

    public void setconnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getEndpointNum() {
        return endpointNum;
    }

    public void setEndpointNum(int endpointNum) {
        this.endpointNum = endpointNum;
    }

    public boolean isExplicitContainer() {
        return explicitContainer;
    }

    public void setExplicitContainer(boolean explicitContainer) {
        this.explicitContainer = explicitContainer;
    }

    public String getFec() {
        return fec;
    }

    public void setFec(String fec) {
        this.fec = fec;
    }

    public String getFromNodeName() {
        return fromNodeName;
    }

    public void setFromNodeName(String fromNodeName) {
        this.fromNodeName = fromNodeName;
    }

    public String getFromNodeName2() {
        return fromNodeName2;
    }

    public void setFromNodeName2(String fromNodeName2) {
        this.fromNodeName2 = fromNodeName2;
    }

    public String getFromPort1PluggableModule() {
        return fromPort1PluggableModule;
    }

    public void setFromPort1PluggableModule(String fromPort1PluggableModule) {
        this.fromPort1PluggableModule = fromPort1PluggableModule;
    }

    public String getFromPort1PluggableSubType() {
        return fromPort1PluggableSubType;
    }

    public void setFromPort1PluggableSubType(String fromPort1PluggableSubType) {
        this.fromPort1PluggableSubType = fromPort1PluggableSubType;
    }

    public OtnConnectionPortTP getFromPortDetail() {
        return fromPortDetail;
    }

    public void setFromPortDetail(OtnConnectionPortTP fromPortDetail) {
        this.fromPortDetail = fromPortDetail;
    }

    public OtnConnectionPortTP getFromPortDetail2() {
        return fromPortDetail2;
    }

    public void setFromPortDetail2(OtnConnectionPortTP fromPortDetail2) {
        this.fromPortDetail2 = fromPortDetail2;
    }

    public String getFromPortDirection() {
        return fromPortDirection;
    }

    public void setFromPortDirection(String fromPortDirection) {
        this.fromPortDirection = fromPortDirection;
    }

    public boolean getFromPortEne1() {
        return fromPortEne1;
    }

    public void setFromPortEne1(boolean fromPortEne1) {
        this.fromPortEne1 = fromPortEne1;
    }

    public boolean getFromPortEne2() {
        return fromPortEne2;
    }

    public void setFromPortEne2(boolean fromPortEne2) {
        this.fromPortEne2 = fromPortEne2;
    }

    public String getFromPortId() {
        return fromPortId;
    }

    public void setFromPortId(String fromPortId) {
        this.fromPortId = fromPortId;
    }

    public String getFromPortId2() {
        return fromPortId2;
    }

    public void setFromPortId2(String fromPortId2) {
        this.fromPortId2 = fromPortId2;
    }

    public String getFromPortName() {
        return fromPortName;
    }

    public void setFromPortName(String fromPortName) {
        this.fromPortName = fromPortName;
    }

    public String getFromPortName2() {
        return fromPortName2;
    }

    public void setFromPortName2(String fromPortName2) {
        this.fromPortName2 = fromPortName2;
    }

    public String getFromPortRate() {
        return fromPortRate;
    }

    public void setFromPortRate(String fromPortRate) {
        this.fromPortRate = fromPortRate;
    }

    public String getFromPortRate2() {
        return fromPortRate2;
    }

    public void setFromPortRate2(String fromPortRate2) {
        this.fromPortRate2 = fromPortRate2;
    }

    public String getFromPortTimeSlot() {
        return fromPortTimeSlot;
    }

    public void setFromPortTimeSlot(String fromPortTimeSlot) {
        this.fromPortTimeSlot = fromPortTimeSlot;
    }

    public String getFromPortTimeSlot2() {
        return fromPortTimeSlot2;
    }

    public void setFromPortTimeSlot2(String fromPortTimeSlot2) {
        this.fromPortTimeSlot2 = fromPortTimeSlot2;
    }

    public String getFromPortType1() {
        return fromPortType1;
    }

    public void setFromPortType1(String fromPortType1) {
        this.fromPortType1 = fromPortType1;
    }

    public String getFromPortType2() {
        return fromPortType2;
    }

    public void setFromPortType2(String fromPortType2) {
        this.fromPortType2 = fromPortType2;
    }

    public int getFromTrailId() {
        return fromTrailId;
    }

    public void setFromTrailId(int fromTrailId) {
        this.fromTrailId = fromTrailId;
    }

    public int getFromTrailId2() {
        return fromTrailId2;
    }

    public void setFromTrailId2(int fromTrailId2) {
        this.fromTrailId2 = fromTrailId2;
    }

    public String getHasESncp() {
        return hasESncp;
    }

    public void setHasESncp(String hasESncp) {
        this.hasESncp = hasESncp;
    }

    public String getHasOpsa() {
        return hasOpsa;
    }

    public void setHasOpsa(String hasOpsa) {
        this.hasOpsa = hasOpsa;
    }

    public String getHasOpsb() {
        return hasOpsb;
    }

    public void setHasOpsb(String hasOpsb) {
        this.hasOpsb = hasOpsb;
    }

    public String getHasSncNc() {
        return hasSncNc;
    }

    public void setHasSncNc(String hasSncNc) {
        this.hasSncNc = hasSncNc;
    }

    public String getHasYCable() {
        return hasYCable;
    }

    public void setHasYCable(String hasYCable) {
        this.hasYCable = hasYCable;
    }

    public String getHoldOffTime() {
        return holdOffTime;
    }

    public void setHoldOffTime(String holdOffTime) {
        this.holdOffTime = holdOffTime;
    }

    public String getKeyedService() {
        return keyedService;
    }

    public void setKeyedService(String keyedService) {
        this.keyedService = keyedService;
    }

    public String getLatency() {
        return latency;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public String getLatencyConstraintPolicy() {
        return latencyConstraintPolicy;
    }

    public void setLatencyConstraintPolicy(String latencyConstraintPolicy) {
        this.latencyConstraintPolicy = latencyConstraintPolicy;
    }

    public String getLatencyValue() {
        return latencyValue;
    }

    public void setLatencyValue(String latencyValue) {
        this.latencyValue = latencyValue;
    }

    public String getLBand() {
        return lBand;
    }

    public void setLBand(String lBand) {
        this.lBand = lBand;
    }

    public String getLifecycleState() {
        return lifecycleState;
    }

    public void setLifecycleState(String lifecycleState) {
        this.lifecycleState = lifecycleState;
    }

    public String getLineModeProfileId() {
        return lineModeProfileId;
    }

    public void setLineModeProfileId(String lineModeProfileId) {
        this.lineModeProfileId = lineModeProfileId;
    }

    public boolean getIsLoOdu() {
        return loOdu;
    }

    public void setIsLoOdu(boolean loOdu) {
        this.loOdu = loOdu;
    }

    public String getLopc() {
        return lopc;
    }

    public void setLopc(String lopc) {
        this.lopc = lopc;
    }

    public boolean getModifyServiceName() {
        return modifyServiceName;
    }

    public void setModifyServiceName(boolean modifyServiceName) {
        this.modifyServiceName = modifyServiceName;
    }

    public String getModulation() {
        return modulation;
    }

    public void setModulation(String modulation) {
        this.modulation = modulation;
    }

    public String getMrnTunnel() {
        return mrnTunnel;
    }

    public void setMrnTunnel(String mrnTunnel) {
        this.mrnTunnel = mrnTunnel;
    }

    public String getNoOfCarrier() {
        return noOfCarrier;
    }

    public void setNoOfCarrier(String noOfCarrier) {
        this.noOfCarrier = noOfCarrier;
    }

    public String getNtwSliceId() {
        return ntwSliceId;
    }

    public void setNtwSliceId(String ntwSliceId) {
        this.ntwSliceId = ntwSliceId;
    }

    public String isOduFlexResizing() {
        return oduFlexResizing;
    }

    public void setOduFlexResizing(String oduFlexResizing) {
        this.oduFlexResizing = oduFlexResizing;
    }

    public String getOldConnectionName() {
        return oldConnectionName;
    }

    public void setOldConnectionName(String oldConnectionName) {
        this.oldConnectionName = oldConnectionName;
    }

    public String isONENode() {
        return oneNode;
    }

    public void setONENode(String oneNode) {
        this.oneNode = oneNode;
    }

    public String getOpenSNCP() {
        return openSNCP;
    }

    public void setOpenSNCP(String openSNCP) {
        this.openSNCP = openSNCP;
    }

    public Enum<?> getOperationType() {
        return operationType;
    }

    public void setOperationType(Enum<?> operationType) {
        this.operationType = operationType;
    }

    public String getOtuType() {
        return otuType;
    }

    public void setOtuType(String otuType) {
        this.otuType = otuType;
    }

    public String getPathAlarmMoveHoldOffTime() {
        return pathAlarmMoveHoldOffTime;
    }

    public void setPathAlarmMoveHoldOffTime(String pathAlarmMoveHoldOffTime) {
        this.pathAlarmMoveHoldOffTime = pathAlarmMoveHoldOffTime;
    }

    public String getPathAlarmMoveMaxAttempt() {
        return pathAlarmMoveMaxAttempt;
    }

    public void setPathAlarmMoveMaxAttempt(String pathAlarmMoveMaxAttempt) {
        this.pathAlarmMoveMaxAttempt = pathAlarmMoveMaxAttempt;
    }

    public boolean getIsPhotonic() {
        return photonic;
    }

    public void setIsPhotonic(boolean photonic) {
        this.photonic = photonic;
    }

    public String getPm15min() {
        return pm15min;
    }

    public void setPm15min(String pm15min) {
        this.pm15min = pm15min;
    }

    public String getPm24hr() {
        return pm24hr;
    }

    public void setPm24hr(String pm24hr) {
        this.pm24hr = pm24hr;
    }

    public String getProtectedService() {
        return protectedService;
    }

    public void setProtectedService(String protectedService) {
        this.protectedService = protectedService;
    }

    public String getProtectionDetail() {
        return protectionDetail;
    }

    public void setProtectionDetail(String protectionDetail) {
        this.protectionDetail = protectionDetail;
    }

    public String getProtectionFromNe() {
        return protectionFromNe;
    }

    public void setProtectionFromNe(String protectionFromNe) {
        this.protectionFromNe = protectionFromNe;
    }

    public String getProtectionFromPort() {
        return protectionFromPort;
    }

    public void setProtectionFromPort(String protectionFromPort) {
        this.protectionFromPort = protectionFromPort;
    }

    public String getProtectionToNe() {
        return protectionToNe;
    }

    public void setProtectionToNe(String protectionToNe) {
        this.protectionToNe = protectionToNe;
    }

    public String getProtectionToPort() {
        return protectionToPort;
    }

    public void setProtectionToPort(String protectionToPort) {
        this.protectionToPort = protectionToPort;
    }

    public String getProtectionType() {
        return protectionType;
    }

    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }

    public String isPSDNode() {
        return psdNode;
    }

    public void setPSDNode(String psdNode) {
        this.psdNode = psdNode;
    }

    public String getRequestProtectionType() {
        return requestProtectionType;
    }

    public void setRequestProtectionType(String requestProtectionType) {
        this.requestProtectionType = requestProtectionType;
    }

    public String getReversionMode() {
        return reversionMode;
    }

    public void setReversionMode(String reversionMode) {
        this.reversionMode = reversionMode;
    }

    public List<Map<String, String>> getRoutingConstraints() {
        return routingConstraints;
    }

    public void setRoutingConstraints(List<Map<String, String>> routingConstraints) {
        this.routingConstraints = routingConstraints;
    }

    public String getRouting() {
        return routing;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    public String getServerAsonRouted() {
        return serverAsonRouted;
    }

    public void setServerAsonRouted(String serverAsonRouted) {
        this.serverAsonRouted = serverAsonRouted;
    }

    public String getServiceConnName() {
        return serviceConnName;
    }

    public void setServiceConnName(String serviceConnName) {
        this.serviceConnName = serviceConnName;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(String serviceRate) {
        this.serviceRate = serviceRate;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getSwitchCriteria() {
        return switchCriteria;
    }

    public void setSwitchCriteria(String switchCriteria) {
        this.switchCriteria = switchCriteria;
    }

    public Enum<?> getSwitchDirectionControl() {
        return switchDirectionControl;
    }

    public void setSwitchDirectionControl(Enum<?> switchDirectionControl) {
        this.switchDirectionControl = switchDirectionControl;
    }

    public String getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(String switchMode) {
        this.switchMode = switchMode;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public String getToNodeName() {
        return toNodeName;
    }

    public void setToNodeName(String toNodeName) {
        this.toNodeName = toNodeName;
    }

    public String getToNodeName2() {
        return toNodeName2;
    }

    public void setToNodeName2(String toNodeName2) {
        this.toNodeName2 = toNodeName2;
    }

    public String getToPort1PluggableModule() {
        return toPort1PluggableModule;
    }

    public void setToPort1PluggableModule(String toPort1PluggableModule) {
        this.toPort1PluggableModule = toPort1PluggableModule;
    }

    public String getToPort1PluggableSubType() {
        return toPort1PluggableSubType;
    }

    public void setToPort1PluggableSubType(String toPort1PluggableSubType) {
        this.toPort1PluggableSubType = toPort1PluggableSubType;
    }

    public OtnConnectionPortTP getToPortDetail() {
        return toPortDetail;
    }

    public void setToPortDetail(OtnConnectionPortTP toPortDetail) {
        this.toPortDetail = toPortDetail;
    }

    public OtnConnectionPortTP getToPortDetail2() {
        return toPortDetail2;
    }

    public void setToPortDetail2(OtnConnectionPortTP toPortDetail2) {
        this.toPortDetail2 = toPortDetail2;
    }

    public String getToPortDirection() {
        return toPortDirection;
    }

    public void setToPortDirection(String toPortDirection) {
        this.toPortDirection = toPortDirection;
    }

    public boolean getToPortEne1() {
        return toPortEne1;
    }

    public void setToPortEne1(boolean toPortEne1) {
        this.toPortEne1 = toPortEne1;
    }

    public boolean getToPortEne2() {
        return toPortEne2;
    }

    public void setToPortEne2(boolean toPortEne2) {
        this.toPortEne2 = toPortEne2;
    }

    public String getToPortId() {
        return toPortId;
    }

    public void setToPortId(String toPortId) {
        this.toPortId = toPortId;
    }

    public String getToPortId2() {
        return toPortId2;
    }

    public void setToPortId2(String toPortId2) {
        this.toPortId2 = toPortId2;
    }

    public String getToPortName() {
        return toPortName;
    }

    public void setToPortName(String toPortName) {
        this.toPortName = toPortName;
    }

    public String getToPortName2() {
        return toPortName2;
    }

    public void setToPortName2(String toPortName2) {
        this.toPortName2 = toPortName2;
    }

    public String getToPortRate() {
        return toPortRate;
    }

    public void setToPortRate(String toPortRate) {
        this.toPortRate = toPortRate;
    }

    public String getToPortRate2() {
        return toPortRate2;
    }

    public void setToPortRate2(String toPortRate2) {
        this.toPortRate2 = toPortRate2;
    }

    public String getToPortTimeSlot() {
        return toPortTimeSlot;
    }

    public void setToPortTimeSlot(String toPortTimeSlot) {
        this.toPortTimeSlot = toPortTimeSlot;
    }

    public String getToPortTimeSlot2() {
        return toPortTimeSlot2;
    }

    public void setToPortTimeSlot2(String toPortTimeSlot2) {
        this.toPortTimeSlot2 = toPortTimeSlot2;
    }

    public String getToPortType1() {
        return toPortType1;
    }

    public void setToPortType1(String toPortType1) {
        this.toPortType1 = toPortType1;
    }

    public String getToPortType2() {
        return toPortType2;
    }

    public void setToPortType2(String toPortType2) {
        this.toPortType2 = toPortType2;
    }

    public int getToTrailId() {
        return toTrailId;
    }

    public void setToTrailId(int toTrailId) {
        this.toTrailId = toTrailId;
    }

    public int getToTrailId2() {
        return toTrailId2;
    }

    public void setToTrailId2(int toTrailId2) {
        this.toTrailId2 = toTrailId2;
    }

    public String getTpmonitor15() {
        return tpmonitor15;
    }

    public void setTpmonitor15(String tpmonitor15) {
        this.tpmonitor15 = tpmonitor15;
    }

    public String getTpmonitor24() {
        return tpmonitor24;
    }

    public void setTpmonitor24(String tpmonitor24) {
        this.tpmonitor24 = tpmonitor24;
    }

    public String getTrailRate() {
        return trailRate;
    }

    public void setTrailRate(String trailRate) {
        this.trailRate = trailRate;
    }

    public boolean getUseServiceTemplate() {
        return useServiceTemplate;
    }

    public void setUseServiceTemplate(boolean useServiceTemplate) {
        this.useServiceTemplate = useServiceTemplate;
    }

    public String getUseSingleStepTemplate() {
        return useSingleStepTemplate;
    }

    public void setUseSingleStepTemplate(String useSingleStepTemplate) {
        this.useSingleStepTemplate = useSingleStepTemplate;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWaitForServerRestoration() {
        return waitForServerRestoration;
    }

    public void setWaitForServerRestoration(String waitForServerRestoration) {
        this.waitForServerRestoration = waitForServerRestoration;
    }

    public String getWaitToRevertTime() {
        return waitToRevertTime;
    }

    public void setWaitToRevertTime(String waitToRevertTime) {
        this.waitToRevertTime = waitToRevertTime;
    }

    public String getWaveKeyType() {
        return waveKeyType;
    }

    public void setWaveKeyType(String waveKeyType) {
        this.waveKeyType = waveKeyType;
    }

    public String isWaveliteNode() {
        return waveliteNode;
    }

    public void setWaveliteNode(String waveliteNode) {
        this.waveliteNode = waveliteNode;
    }

    public String getWaveShape() {
        return waveShape;
    }

    public void setWaveShape(String waveShape) {
        this.waveShape = waveShape;
    }

    public String getWorkingFromNe() {
        return workingFromNe;
    }

    public void setWorkingFromNe(String workingFromNe) {
        this.workingFromNe = workingFromNe;
    }

    public String getWorkingFromPort() {
        return workingFromPort;
    }

    public void setWorkingFromPort(String workingFromPort) {
        this.workingFromPort = workingFromPort;
    }

    public String getWorkingToNe() {
        return workingToNe;
    }

    public void setWorkingToNe(String workingToNe) {
        this.workingToNe = workingToNe;
    }

    public String getWorkingToPort() {
        return workingToPort;
    }

    public void setWorkingToPort(String workingToPort) {
        this.workingToPort = workingToPort;
    }

    public String getYCableMode() {
        return yCableMode;
    }

    public void setYCableMode(String yCableMode) {
        this.yCableMode = yCableMode;
    }

    public String getZEndFec() {
        return zEndFec;
    }

    public void setZEndFec(String zEndFec) {
        this.zEndFec = zEndFec;
    }

    @Override
    public String toString() {
        return "CreateConnectionInfo ["
                + "aEndFec=" + aEndFec
                + ", alarmProfile=" + alarmProfile
                + ", alienWavelengthService=" + alienWavelengthService
                + ", allowAson=" + allowAson
                + ", asonDefaultPriorityl=" + asonDefaultPriorityl
                + ", asonRestoration=" + asonRestoration
                + ", asonRouted=" + asonRouted
                + ", asonTunnel=" + asonTunnel
                + ", autoServerCreation=" + autoServerCreation
                + ", bandwidth=" + bandwidth
                + ", baudRate=" + baudRate
                + ", category=" + category
                + ", centralFrequency=" + centralFrequency
                + ", centralFrequency2=" + centralFrequency2
                + ", channelWidth=" + channelWidth
                + ", connectionId=" + connectionId
                + ", connectionName=" + connectionName
                + ", connectionType=" + connectionType
                + ", container=" + container
                + ", customerName=" + customerName
                + ", endpointNum=" + endpointNum
                + ", explicitContainer=" + explicitContainer
                + ", fec=" + fec
                + ", fromNodeName=" + fromNodeName
                + ", fromNodeName2=" + fromNodeName2
                + ", fromPort1PluggableModule=" + fromPort1PluggableModule
                + ", fromPort1PluggableSubType=" + fromPort1PluggableSubType
                + ", fromPortDetail=" + fromPortDetail
                + ", fromPortDetail2=" + fromPortDetail2
                + ", fromPortDirection=" + fromPortDirection
                + ", fromPortEne1=" + fromPortEne1
                + ", fromPortEne2=" + fromPortEne2
                + ", fromPortId=" + fromPortId
                + ", fromPortId2=" + fromPortId2
                + ", fromPortName=" + fromPortName
                + ", fromPortName2=" + fromPortName2
                + ", fromPortRate=" + fromPortRate
                + ", fromPortRate2=" + fromPortRate2
                + ", fromPortTimeSlot=" + fromPortTimeSlot
                + ", fromPortTimeSlot2=" + fromPortTimeSlot2
                + ", fromPortType1=" + fromPortType1
                + ", fromPortType2=" + fromPortType2
                + ", fromTrailId=" + fromTrailId
                + ", fromTrailId2=" + fromTrailId2
                + ", hasESncp=" + hasESncp
                + ", hasOpsa=" + hasOpsa
                + ", hasOpsb=" + hasOpsb
                + ", hasSncNc=" + hasSncNc
                + ", hasYCable=" + hasYCable
                + ", holdOffTime=" + holdOffTime
                + ", keyedService=" + keyedService
                + ", latency=" + latency
                + ", latencyConstraintPolicy=" + latencyConstraintPolicy
                + ", latencyValue=" + latencyValue
                + ", lBand=" + lBand
                + ", lifecycleState=" + lifecycleState
                + ", lineModeProfileId=" + lineModeProfileId
                + ", loOdu=" + loOdu
                + ", lopc=" + lopc
                + ", modifyServiceName=" + modifyServiceName
                + ", modulation=" + modulation
                + ", mrnTunnel=" + mrnTunnel
                + ", noOfCarrier=" + noOfCarrier
                + ", ntwSliceId=" + ntwSliceId
                + ", oduFlexResizing=" + oduFlexResizing
                + ", oldConnectionName=" + oldConnectionName
                + ", oneNode=" + oneNode
                + ", openSNCP=" + openSNCP
                + ", operationType=" + operationType
                + ", otuType=" + otuType
                + ", pathAlarmMoveHoldOffTime=" + pathAlarmMoveHoldOffTime
                + ", pathAlarmMoveMaxAttempt=" + pathAlarmMoveMaxAttempt
                + ", photonic=" + photonic
                + ", pm15min=" + pm15min
                + ", pm24hr=" + pm24hr
                + ", protectedService=" + protectedService
                + ", protectionDetail=" + protectionDetail
                + ", protectionFromNe=" + protectionFromNe
                + ", protectionFromPort=" + protectionFromPort
                + ", protectionToNe=" + protectionToNe
                + ", protectionToPort=" + protectionToPort
                + ", protectionType=" + protectionType
                + ", psdNode=" + psdNode
                + ", requestProtectionType=" + requestProtectionType
                + ", reversionMode=" + reversionMode
                + ", routing=" + routing
                + ", routingConstraints=" + routingConstraints
                + ", serverAsonRouted=" + serverAsonRouted
                + ", serviceConnName=" + serviceConnName
                + ", serviceRate=" + serviceRate
                + ", serviceUuid=" + serviceUuid
                + ", switchCriteria=" + switchCriteria
                + ", switchDirectionControl=" + switchDirectionControl
                + ", switchMode=" + switchMode
                + ", templateName=" + templateName
                + ", templatePath=" + templatePath
                + ", toNodeName=" + toNodeName
                + ", toNodeName2=" + toNodeName2
                + ", toPort1PluggableModule=" + toPort1PluggableModule
                + ", toPort1PluggableSubType=" + toPort1PluggableSubType
                + ", toPortDetail=" + toPortDetail
                + ", toPortDetail2=" + toPortDetail2
                + ", toPortDirection=" + toPortDirection
                + ", toPortEne1=" + toPortEne1
                + ", toPortEne2=" + toPortEne2
                + ", toPortId=" + toPortId
                + ", toPortId2=" + toPortId2
                + ", toPortName=" + toPortName
                + ", toPortName2=" + toPortName2
                + ", toPortRate=" + toPortRate
                + ", toPortRate2=" + toPortRate2
                + ", toPortTimeSlot=" + toPortTimeSlot
                + ", toPortTimeSlot2=" + toPortTimeSlot2
                + ", toPortType1=" + toPortType1
                + ", toPortType2=" + toPortType2
                + ", toTrailId=" + toTrailId
                + ", toTrailId2=" + toTrailId2
                + ", tpmonitor15=" + tpmonitor15
                + ", tpmonitor24=" + tpmonitor24
                + ", trailRate=" + trailRate
                + ", useServiceTemplate=" + useServiceTemplate
                + ", useSingleStepTemplate=" + useSingleStepTemplate
                + ", uuid=" + uuid
                + ", waitForServerRestoration=" + waitForServerRestoration
                + ", waitToRevertTime=" + waitToRevertTime
                + ", waveKeyType=" + waveKeyType
                + ", waveliteNode=" + waveliteNode
                + ", waveShape=" + waveShape
                + ", workingFromNe=" + workingFromNe
                + ", workingFromPort=" + workingFromPort
                + ", workingToNe=" + workingToNe
                + ", workingToPort=" + workingToPort
                + ", yCableMode=" + yCableMode
                + ", zEndFec=" + zEndFec
                + "]";
    }
}
