// Stand-in for the host library's connection provisioning service: turns a CreateConnectionInfo into the
// host's REST requests, sent through the StatefulRestTemplate to {prefix} = getUrlPrefix():
//   POST   {prefix}/data/otn/Connection                          create (body: OtnConnectionRequest)
//   PUT    {prefix}/data/otn/Connection/{id}                     modify (body: OtnConnectionRequest)
//   DELETE {prefix}/data/otn/Connection/{id}?name={name}         delete
//   GET    {prefix}/data/otn/Connection/{id}?layer=odu|service   current details (merged into the info)
//   PUT    {prefix}/data/otn/Connection/{id}/name                rename {oldName, newName}
//   POST   {prefix}/data/otn/Connection/{id}/operation           managed-plane operation {operation, plane, ...}
//   POST   {prefix}/data/ason/snc/{sncId}/operation              control-plane (ASON SNC) operation
//   PUT    {prefix}/data/ason/snc/{sncId}                        ASON SNC settings
//   POST   {prefix}/data/npr/link/{id}/lock                      lock an NPA link (answer: NprResponse)
//   GET    {prefix}/data/otn/Connection/{id}/linkConnections     link connections {items: [{id, frequency,
//                                                                gridType, rate, usedBy}]}
//   GET    {prefix}/data/otn/Connection/{id}/clientConnection    client connection (ConnectionObject)
//   GET    {prefix}/data/otn/port/{ptpId}?...                    port detail (OtnConnectionPortTP)
//   GET    {prefix}/data/otn/port/timeslots?neId=&port=&rate=    {usedTimeslots: ["1", ...]}
// Operations answer null when the host accepts them, else the host's error text (its "message" field,
// else its body, else the HTTP status); a host that cannot be reached makes them throw.
package com.nokia.oms.restclient.services.v2;

import com.belvevan.oms1350.ason.common.AsonResponse;
import com.belvevan.oms1350.ason.common.NprResponse;
import com.belvevan.oms1350.wdm.rest.model.ConnectionObject;
import com.belvevan.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.belvevan.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnRoutingConstraints;
import com.belvevan.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.reqresp.models.TeLinkWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.util.StringUtils;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.util.UriComponentsBuilder;

public class ConnectionService {

    private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private boolean useSinlgeStepTemplate = true;

    public boolean getUseSinlgeStepTemplate() {
        return useSinlgeStepTemplate;
    }

    public void setUseSinlgeStepTemplate(boolean useSinlgeStepTemplate) {
        this.useSinlgeStepTemplate = useSinlgeStepTemplate;
    }

    // ---- create / modify / delete ----

    /**
     * Fills the request from the connection info. A create is only prepared here (sent later by
     * PostConnectivityServiceRequest); a modify is sent at once.
     */
    public String createServiceConnection(StatefulRestTemplate aInRestTemplate, CreateConnectionInfo aInInfo,
            OtnConnectionRequest aInRequest, boolean aInIsCreate, boolean aInProtectionControlModified,
            boolean aInFecModeModified, boolean aInWaitToRevertModified) {
        fillRequest(aInInfo, aInRequest, aInIsCreate, "service");
        aInRequest.getParameters().put("protectionControlModified", aInProtectionControlModified);
        aInRequest.getParameters().put("fecModeModified", aInFecModeModified);
        aInRequest.getParameters().put("waitToRevertModified", aInWaitToRevertModified);
        return aInIsCreate ? validate(aInRequest) : PostConnectivityServiceRequest(aInRestTemplate, aInRequest, false);
    }

    /** As createServiceConnection, for infrastructure (trail, ODU, photonic) connections. */
    public String createInfraConnection(StatefulRestTemplate aInRestTemplate, CreateConnectionInfo aInInfo,
            OtnConnectionRequest aInRequest, boolean aInIsCreate) {
        fillRequest(aInInfo, aInRequest, aInIsCreate, "infrastructure");
        return aInIsCreate ? validate(aInRequest) : PostConnectivityServiceRequest(aInRestTemplate, aInRequest, false);
    }

    /** Sends a prepared request: POST for a create, PUT to the connection for a modify. */
    public String PostConnectivityServiceRequest(StatefulRestTemplate aInRestTemplate, OtnConnectionRequest aInRequest,
            boolean aInIsCreate) {
        if (aInIsCreate) {
            return exchange(aInRestTemplate, HttpMethod.POST, url(aInRestTemplate, "/data/otn/Connection"), aInRequest);
        }
        return exchange(aInRestTemplate, HttpMethod.PUT,
                url(aInRestTemplate, "/data/otn/Connection/" + aInRequest.getConnectionId()), aInRequest);
    }

    public String deleteServiceConnection(StatefulRestTemplate aInRestTemplate, long aInConnectionId,
            String aInConnectionName) {
        String target = UriComponentsBuilder.fromUriString(url(aInRestTemplate, "/data/otn/Connection/" + aInConnectionId))
                .queryParam("name", aInConnectionName).build().toUriString();
        return exchange(aInRestTemplate, HttpMethod.DELETE, target, null);
    }

    private void fillRequest(CreateConnectionInfo aInInfo, OtnConnectionRequest aInRequest, boolean aInIsCreate,
            String aInKind) {
        aInRequest.setConnectionname(aInInfo.getConnectionName());
        aInRequest.setConnectionId(aInInfo.getconnectionId());
        aInRequest.setOperation(aInIsCreate ? "create" : "modify");
        Map<String, Object> parameters = MAPPER.convertValue(aInInfo, new TypeReference<LinkedHashMap<String, Object>>() {});
        parameters.values().removeIf(v -> v == null || "".equals(v));
        parameters.put("kind", aInKind);
        parameters.put("useSingleStepTemplate", useSinlgeStepTemplate);
        aInRequest.setParameters(parameters);
    }

    /** The checks a create request must pass before it is sent. */
    private static String validate(OtnConnectionRequest aInRequest) {
        if (!StringUtils.hasText(aInRequest.getConnectionname())) {
            return "Connection name is missing";
        }
        Map<String, Object> p = aInRequest.getParameters();
        if (p.get("fromPortName") == null && p.get("fromPortId") == null) {
            return "A end point of connection " + aInRequest.getConnectionname() + " is missing";
        }
        if (p.get("toPortName") == null && p.get("toPortId") == null) {
            return "Z end point of connection " + aInRequest.getConnectionname() + " is missing";
        }
        return null;
    }

    // ---- modify helpers ----

    public void modifyConnectionName(CreateConnectionInfo aInInfo, StatefulRestTemplate aInRestTemplate) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("oldName", aInInfo.getOldConnectionName());
        body.put("newName", aInInfo.getConnectionName());
        String error = exchange(aInRestTemplate, HttpMethod.PUT,
                url(aInRestTemplate, "/data/otn/Connection/" + aInInfo.getconnectionId() + "/name"), body);
        if (error != null) {
            throw new IllegalStateException("Rename of connection " + aInInfo.getOldConnectionName() + " failed: " + error);
        }
    }

    /**
     * Reads the host's current details of the connection (as an ODU/trail connection or as a service) and
     * merges them into the info. False when the host does not know it in that layer.
     */
    public boolean populateModifyRequestDetails(CreateConnectionInfo aInInfo, StatefulRestTemplate aInRestTemplate,
            boolean aInIsOdu) {
        String target = UriComponentsBuilder
                .fromUriString(url(aInRestTemplate, "/data/otn/Connection/" + aInInfo.getconnectionId()))
                .queryParam("layer", aInIsOdu ? "odu" : "service").build().toUriString();
        JsonNode details;
        try {
            details = aInRestTemplate.getForObject(target, JsonNode.class);
        } catch (HttpClientErrorException.NotFound e) {
            return false;
        }
        if (details == null || !details.isObject() || details.isEmpty()) {
            return false;
        }
        try {
            MAPPER.readerForUpdating(aInInfo).readValue(details);
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable details of connection " + aInInfo.getconnectionId(), e);
        }
        return true;
    }

    public void buildComputeLatencyRequest(CreateConnectionInfo aInInfo, StatefulRestTemplate aInRestTemplate,
            String aInComputeLatency) {
        Map<String, Object> body = operationBody(aInInfo, "computeLatency", "MP");
        body.put("computeLatency", aInComputeLatency);
        String error = managedPlane(aInRestTemplate, aInInfo, body);
        if (error != null) {
            throw new IllegalStateException("Latency computation of connection " + aInInfo.getConnectionName()
                    + " failed: " + error);
        }
    }

    public String modifyAsonSNC(String aInReversionMode, String aInRestorationType, int aInSncId,
            StatefulRestTemplate aInRestTemplate, String aInConnectionName, String aInPathAlarmMoveMaxAttempt,
            String aInPathAlarmMoveHoldOffTime, String aInPathRestoration, Map<Integer, TeLinkWrapper> aInBackupRoute,
            Object aInConnectivityService) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("connectionName", aInConnectionName);
        body.put("reversionMode", aInReversionMode);
        body.put("restorationType", aInRestorationType);
        body.put("pathAlarmMoveMaxAttempt", aInPathAlarmMoveMaxAttempt);
        body.put("pathAlarmMoveHoldOffTime", aInPathAlarmMoveHoldOffTime);
        body.put("pathRestoration", aInPathRestoration);
        body.put("backupRoute", aInBackupRoute == null ? new ArrayList<>() : new ArrayList<>(aInBackupRoute.values()));
        body.put("connectivityService", aInConnectivityService);
        return exchange(aInRestTemplate, HttpMethod.PUT, url(aInRestTemplate, "/data/ason/snc/" + aInSncId), body);
    }

    // ---- managed-plane and control-plane operations ----

    public String performAlarmProfileModification(CreateConnectionInfo aInInfo, StatefulRestTemplate aInRestTemplate,
            String aInAlarmProfile, String aInType, String aInTag) {
        Map<String, Object> body = operationBody(aInInfo, "alarmProfile", "MP");
        body.put("alarmProfile", aInAlarmProfile);
        body.put("type", aInType);
        body.put("tag", aInTag);
        return managedPlane(aInRestTemplate, aInInfo, body);
    }

    public String performLifecycleStateModification(CreateConnectionInfo aInInfo, StatefulRestTemplate aInRestTemplate,
            Object aInLifecycleState, String aInType, String aInTag) {
        Map<String, Object> body = operationBody(aInInfo, "lifecycleState", "MP");
        body.put("lifecycleState", String.valueOf(aInLifecycleState));
        body.put("type", aInType);
        body.put("tag", aInTag);
        return managedPlane(aInRestTemplate, aInInfo, body);
    }

    public String performAdminStateModification(CreateConnectionInfo aInInfo, StatefulRestTemplate aInRestTemplate,
            Object aInAdminState, String aInType, String aInTag) {
        Map<String, Object> body = operationBody(aInInfo, "adminState", "MP");
        body.put("adminState", String.valueOf(aInAdminState));
        body.put("type", aInType);
        body.put("tag", aInTag);
        return managedPlane(aInRestTemplate, aInInfo, body);
    }

    public String switchToNominal(CreateConnectionInfo aInInfo, Object aInConnectivityService, String aInCommand,
            int aInSncId, StatefulRestTemplate aInRestTemplate) {
        return controlPlane(aInRestTemplate, aInSncId, operationBody(aInInfo, aInCommand, "CP"));
    }

    public String switchCurrentToNominal(CreateConnectionInfo aInInfo, Object aInConnectivityService, int aInSncId,
            StatefulRestTemplate aInRestTemplate) {
        return controlPlane(aInRestTemplate, aInSncId, operationBody(aInInfo, "F_POP_currentToNominal", "CP"));
    }

    public String performProtectionSwitchOperationPerDirection(CreateConnectionInfo aInInfo, String aInCommand,
            StatefulRestTemplate aInRestTemplate, int aInSncId, String aInSwitches) {
        Map<String, Object> body = operationBody(aInInfo, aInCommand, "CP");
        body.put("switches", StringUtils.hasText(aInSwitches) ? Arrays.asList(aInSwitches.split(",")) : new ArrayList<>());
        return controlPlane(aInRestTemplate, aInSncId, body);
    }

    public String performProtectionSwitchOperationOnCP(CreateConnectionInfo aInInfo, String aInCommand,
            StatefulRestTemplate aInRestTemplate, int aInSncId) {
        return controlPlane(aInRestTemplate, aInSncId, operationBody(aInInfo, aInCommand, "CP"));
    }

    public String performProtectionSwitchOperationOnMP(CreateConnectionInfo aInInfo, String aInCommand,
            StatefulRestTemplate aInRestTemplate) {
        return managedPlane(aInRestTemplate, aInInfo, operationBody(aInInfo, aInCommand, "MP"));
    }

    public String performExerciseOperationOnMP(CreateConnectionInfo aInInfo, String aInCommand, String aInSubCommand,
            StatefulRestTemplate aInRestTemplate) {
        Map<String, Object> body = operationBody(aInInfo, aInCommand, "MP");
        body.put("command", aInSubCommand);
        return managedPlane(aInRestTemplate, aInInfo, body);
    }

    public String performAddProtectionOnMP(CreateConnectionInfo aInInfo, String aInType, String aInTag,
            boolean aInIsOpenSNCP, StatefulRestTemplate aInRestTemplate) {
        Map<String, Object> body = protectionBody(aInInfo, "addProtection", "MP", aInType, aInTag);
        body.put("openSNCP", aInIsOpenSNCP);
        return managedPlane(aInRestTemplate, aInInfo, body);
    }

    public String performAddProtectionOnCP(CreateConnectionInfo aInInfo, String aInType, String aInTag,
            StatefulRestTemplate aInRestTemplate) {
        return managedPlane(aInRestTemplate, aInInfo, protectionBody(aInInfo, "addProtection", "CP", aInType, aInTag));
    }

    public String performRemoveProtectionOnMP(CreateConnectionInfo aInInfo, String aInType, String aInTag,
            StatefulRestTemplate aInRestTemplate) {
        return managedPlane(aInRestTemplate, aInInfo, protectionBody(aInInfo, "removeProtection", "MP", aInType, aInTag));
    }

    public String performRemoveProtectionOnCP(CreateConnectionInfo aInInfo, String aInType, String aInTag,
            StatefulRestTemplate aInRestTemplate) {
        return managedPlane(aInRestTemplate, aInInfo, protectionBody(aInInfo, "removeProtection", "CP", aInType, aInTag));
    }

    private static Map<String, Object> protectionBody(CreateConnectionInfo aInInfo, String aInOperation, String aInPlane,
            String aInType, String aInTag) {
        Map<String, Object> body = operationBody(aInInfo, aInOperation, aInPlane);
        body.put("type", aInType);
        body.put("tag", aInTag);
        body.put("protectionType", aInInfo.getProtectionType());
        body.put("protectionDetail", aInInfo.getProtectionDetail());
        return body;
    }

    private static Map<String, Object> operationBody(CreateConnectionInfo aInInfo, String aInOperation, String aInPlane) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("operation", aInOperation);
        body.put("plane", aInPlane);
        body.put("connectionId", aInInfo.getconnectionId());
        body.put("connectionName", aInInfo.getConnectionName());
        return body;
    }

    private String managedPlane(StatefulRestTemplate aInRestTemplate, CreateConnectionInfo aInInfo, Map<String, Object> aInBody) {
        return exchange(aInRestTemplate, HttpMethod.POST,
                url(aInRestTemplate, "/data/otn/Connection/" + aInInfo.getconnectionId() + "/operation"), aInBody);
    }

    private String controlPlane(StatefulRestTemplate aInRestTemplate, int aInSncId, Map<String, Object> aInBody) {
        aInBody.put("sncId", aInSncId);
        return exchange(aInRestTemplate, HttpMethod.POST, url(aInRestTemplate, "/data/ason/snc/" + aInSncId + "/operation"),
                aInBody);
    }

    // ---- NPA link ----

    public NprResponse lockNPALink(StatefulRestTemplate aInRestTemplate, int aInLinkId) {
        try {
            NprResponse response = aInRestTemplate.postForObject(
                    url(aInRestTemplate, "/data/npr/link/" + aInLinkId + "/lock"), null, NprResponse.class);
            return response != null ? response : failure("Empty answer to lock of NPA link " + aInLinkId);
        } catch (HttpStatusCodeException e) {
            try {
                return MAPPER.readValue(e.getResponseBodyAsString(), NprResponse.class);
            } catch (IOException notNpr) {
                return failure(errorText(e));
            }
        }
    }

    private static NprResponse failure(String aInText) {
        AsonResponse message = new AsonResponse();
        message.setMessagetag(aInText);
        NprResponse response = new NprResponse();
        response.setOk(false);
        response.getResponseList().add(MAPPER.convertValue(message, Map.class));
        return response;
    }

    // ---- ports and time slots ----

    /**
     * The time slots of the request (e.g. "1-4,7") that the host already uses on the port, as a comma list;
     * null when they are all free or none are requested.
     */
    public String checkTimeSlot(StatefulRestTemplate aInRestTemplate, String aInPortRate, int aInOtnNeId,
            String aInNodeName, String aInPortName, String aInObjectType, boolean aInIsEne, CreateConnectionInfo aInInfo,
            String aInTimeslot) {
        Set<String> requested = expandTimeslots(aInTimeslot);
        if (requested.isEmpty()) {
            return null;
        }
        String target = UriComponentsBuilder.fromUriString(url(aInRestTemplate, "/data/otn/port/timeslots"))
                .queryParam("neId", aInOtnNeId).queryParam("node", aInNodeName).queryParam("port", aInPortName)
                .queryParam("rate", aInPortRate).queryParam("objectType", aInObjectType).queryParam("ene", aInIsEne)
                .build().toUriString();
        JsonNode answer = aInRestTemplate.getForObject(target, JsonNode.class);
        Set<String> used = new LinkedHashSet<>();
        if (answer != null && answer.has("usedTimeslots")) {
            answer.get("usedTimeslots").forEach(ts -> used.addAll(expandTimeslots(ts.asText())));
        }
        List<String> clash = new ArrayList<>();
        for (String ts : requested) {
            if (used.contains(ts)) {
                clash.add(ts);
            }
        }
        return clash.isEmpty() ? null : String.join(",", clash);
    }

    private static Set<String> expandTimeslots(String aInTimeslots) {
        Set<String> result = new LinkedHashSet<>();
        if (!StringUtils.hasText(aInTimeslots)) {
            return result;
        }
        for (String part : aInTimeslots.split(",")) {
            String p = part.trim();
            int dash = p.indexOf('-');
            if (dash > 0) {
                try {
                    int from = Integer.parseInt(p.substring(0, dash).trim());
                    int to = Integer.parseInt(p.substring(dash + 1).trim());
                    for (int i = from; i <= to; i++) {
                        result.add(String.valueOf(i));
                    }
                    continue;
                } catch (NumberFormatException e) {
                    // not a range: kept as it is
                }
            }
            if (!p.isEmpty()) {
                result.add(p);
            }
        }
        return result;
    }

    /** The host's detail of the port, or null when the host has no such port at that rate. */
    public OtnConnectionPortTP getPortDetailsByPtpId(StatefulRestTemplate aInRestTemplate, boolean aInIsClientPort,
            String aInPortRate, int aInNprNodeId, String aInPtpId, int aInOtnNeId, String aInPortName,
            String aInObjectType, boolean aInIsEne, String aInChannel, CreateConnectionInfo aInInfo, String aInNodeName,
            String aInAutoServerCreation, String aInLogicalLink) {
        String target = UriComponentsBuilder.fromUriString(url(aInRestTemplate, "/data/otn/port/" + aInPtpId))
                .queryParam("client", aInIsClientPort).queryParam("rate", aInPortRate)
                .queryParam("nprNodeId", aInNprNodeId).queryParam("neId", aInOtnNeId).queryParam("port", aInPortName)
                .queryParam("node", aInNodeName).queryParam("objectType", aInObjectType).queryParam("ene", aInIsEne)
                .queryParam("channel", aInChannel).queryParam("autoServerCreation", aInAutoServerCreation)
                .queryParam("logicalLink", aInLogicalLink).build().toUriString();
        try {
            return aInRestTemplate.getForObject(target, OtnConnectionPortTP.class);
        } catch (HttpClientErrorException.NotFound e) {
            return null;
        }
    }

    // ---- link connections and client connections ----

    /** The link connections of a connection (the items array of the host's answer). */
    public JsonNode getLCDetailByConnectionid(StatefulRestTemplate aInRestTemplate, int aInConnectionId) {
        JsonNode answer = aInRestTemplate.getForObject(
                url(aInRestTemplate, "/data/otn/Connection/" + aInConnectionId + "/linkConnections"), JsonNode.class);
        if (answer == null) {
            return MAPPER.createArrayNode();
        }
        return answer.has("items") ? answer.get("items") : answer;
    }

    /**
     * The link connection of an OMS connection at the given central frequency (and grid type, when given);
     * it is added to the routing constraints. Null when there is none.
     */
    public String getLCDetailByOmsConnectionid(StatefulRestTemplate aInRestTemplate, OtnRoutingConstraints aInConstraints,
            Integer aInOmsConnectionId, String aInFrequency, String aInGridType) {
        for (JsonNode lc : getLCDetailByConnectionid(aInRestTemplate, aInOmsConnectionId)) {
            boolean frequencyMatches = aInFrequency == null || sameNumber(lc.path("frequency").asText(), aInFrequency);
            boolean gridMatches = !StringUtils.hasText(aInGridType)
                    || aInGridType.equalsIgnoreCase(lc.path("gridType").asText(aInGridType));
            if (frequencyMatches && gridMatches && lc.hasNonNull("id")) {
                return include(aInConstraints, lc.get("id").asText());
            }
        }
        return null;
    }

    /**
     * The link connection lcId from the list, if its rate fits and (for a create) no other connection than
     * connIdCS uses it; it is added to the routing constraints. Null otherwise.
     */
    public String getLCDetailConnectionidByLcId(JsonNode aInLcs, OtnRoutingConstraints aInConstraints,
            Integer aInConnectionId, int aInLcId, String aInRate, boolean aInIsCreate, int aInConnIdCS,
            String aInInclusionUuid) {
        if (aInLcs == null) {
            return null;
        }
        for (JsonNode lc : aInLcs) {
            if (lc.path("id").asText().equals(String.valueOf(aInLcId))) {
                if (StringUtils.hasText(aInRate) && lc.hasNonNull("rate") && !aInRate.equalsIgnoreCase(lc.get("rate").asText())) {
                    logger.info("Link connection {} of connection {} has rate {}, not {} (inclusion {})", aInLcId,
                            aInConnectionId, lc.get("rate").asText(), aInRate, aInInclusionUuid);
                    return null;
                }
                String usedBy = lc.path("usedBy").asText("");
                if (aInIsCreate && StringUtils.hasText(usedBy) && !usedBy.equals(String.valueOf(aInConnIdCS))) {
                    logger.info("Link connection {} of connection {} is used by {} (inclusion {})", aInLcId,
                            aInConnectionId, usedBy, aInInclusionUuid);
                    return null;
                }
                return include(aInConstraints, String.valueOf(aInLcId));
            }
        }
        return null;
    }

    private static String include(OtnRoutingConstraints aInConstraints, String aInLcId) {
        if (aInConstraints != null && !aInConstraints.getIncludedLinkConnections().contains(aInLcId)) {
            aInConstraints.getIncludedLinkConnections().add(aInLcId);
        }
        return aInLcId;
    }

    private static boolean sameNumber(String aInA, String aInB) {
        try {
            return Double.compare(Double.parseDouble(aInA.trim()), Double.parseDouble(aInB.trim())) == 0;
        } catch (NumberFormatException e) {
            return aInA.trim().equals(aInB.trim());
        }
    }

    /** The client connection carried by a server connection, or null when it has none. */
    public ConnectionObject getClientConnection(StatefulRestTemplate aInRestTemplate, Integer aInConnectionId) {
        try {
            return aInRestTemplate.getForObject(
                    url(aInRestTemplate, "/data/otn/Connection/" + aInConnectionId + "/clientConnection"),
                    ConnectionObject.class);
        } catch (HttpClientErrorException.NotFound e) {
            return null;
        }
    }

    /** The id of the client connection carried by a server connection, -1 when it has none. */
    public int getClientConnectionId(StatefulRestTemplate aInRestTemplate, Integer aInConnectionId) {
        ConnectionObject client = getClientConnection(aInRestTemplate, aInConnectionId);
        if (client == null || !StringUtils.hasText(client.getId())) {
            return -1;
        }
        return Integer.parseInt(client.getId().trim());
    }

    // ---- HTTP ----

    private static String url(StatefulRestTemplate aInRestTemplate, String aInPath) {
        String prefix = aInRestTemplate.getUrlPrefix();
        if (!StringUtils.hasText(prefix)) {
            throw new IllegalStateException("Not signed in to the host");
        }
        return prefix + aInPath;
    }

    private static String exchange(StatefulRestTemplate aInRestTemplate, HttpMethod aInMethod, String aInUrl, Object aInBody) {
        try {
            aInRestTemplate.exchange(aInUrl, aInMethod, aInBody == null ? HttpEntity.EMPTY : new HttpEntity<>(aInBody),
                    String.class);
            return null;
        } catch (HttpStatusCodeException e) {
            String error = errorText(e);
            logger.info("Host refused {} {}: {}", aInMethod, aInUrl, error);
            return error;
        }
    }

    private static String errorText(HttpStatusCodeException aInError) {
        String body = aInError.getResponseBodyAsString();
        if (StringUtils.hasText(body)) {
            try {
                JsonNode json = MAPPER.readTree(body);
                if (json != null && json.hasNonNull("message")) {
                    return json.get("message").asText();
                }
            } catch (IOException e) {
                // not JSON: the body itself is the error text
            }
            return body;
        }
        HttpStatus status = HttpStatus.resolve(aInError.getStatusCode().value());
        return status != null ? status.value() + " " + status.getReasonPhrase() : aInError.getMessage();
    }
}
