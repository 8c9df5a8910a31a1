/*
 * Translates the TAPI routing constraints of one connectivity service into entries of the host
 * connection's routing-constraint list. Each public update method reads one constraint group from
 * the service and resolves every reference through the uuid-to-FDN mapper and the retrieval DAO.
 * The result goes through add, which appends one string map per constrained object to connInfo.
 * The methods share no state beyond connInfo, and each appends rather than replaces. A failed
 * lookup throws RequestValidationException partway through, and the entries appended before it
 * stay in connInfo.
 */
package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.NfmtConstraintData;
import com.nokia.wsrc.tapi.v2.connectivity.utils.NfmtServiceUtility;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLinkRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeRef;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the routing constraints of a connectivity service request (include/exclude node and link,
 * connection inclusion/exclusion, co-route inclusion and diversity exclusion) into the routing
 * constraints of the host connection request. Each TAPI reference is resolved to the host object
 * it names (NE, link or trail); a reference that resolves to nothing rejects the request.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class RouteConstraintHandler {
    private static final Logger logger = LoggerFactory.getLogger(RouteConstraintHandler.class);

    /**
     * Constraint kinds written under the "constraint" key of each map. Node, link and connection
     * references use INCLUDE or EXCLUDE, co-route inclusion uses COROUTE and diversity exclusion
     * uses DIVERSE.
     */
    static final String INCLUDE = "INCLUDE";
    static final String EXCLUDE = "EXCLUDE";
    static final String COROUTE = "COROUTE";
    static final String DIVERSE = "DIVERSE";

    /**
     * Resolves NE names, link connections, co-routed tunnels and physical links for the
     * constraints.
     */
    @Autowired
    private ConnectivityReterivalDao connectivityReterivalDao;
    /**
     * Maps TAPI uuids of nodes, links and connections to their mapper records and FDNs.
     */
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    /**
     * Turns a service uuid into its host connection id and decides the client-split co-route case.
     */
    @Autowired
    private NfmtServiceUtility nfmtServiceUtility;

    /**
     * Include and exclude nodes of the topology constraints, each resolved to its NE name.
     */
    public void updateNodeConstraints(CreateConnectionInfo connInfo,
            TapiConnectivityConnectivitycontextConnectivityService connectivityService, String role) {
        // A service with no topology constraints adds nothing, and an empty list likewise adds
        // nothing.
        if (connectivityService.getTopologyConstraint() == null) {
            return;
        }
        // Within each constraint, include nodes are added before exclude nodes, and each group
        // keeps the order given in the request.
        for (TapiConnectivityConnectivityserviceTopologyConstraint topoConstraint : connectivityService.getTopologyConstraint()) {
            if (topoConstraint.getIncludeNode() != null) {
                for (TapiTopologyNodeRef node : topoConstraint.getIncludeNode()) {
                    addNode(connInfo, INCLUDE, node.getNodeUuid(), role);
                }
            }
            if (topoConstraint.getExcludeNode() != null) {
                for (TapiTopologyNodeRef node : topoConstraint.getExcludeNode()) {
                    addNode(connInfo, EXCLUDE, node.getNodeUuid(), role);
                }
            }
        }
    }

    /**
     * Include and exclude links of the topology constraints, each resolved to the link connection
     * it stands for.
     */
    public void updateLinkConstraints(CreateConnectionInfo connInfo,
            TapiConnectivityConnectivitycontextConnectivityService connectivityService, boolean isCreate, String role) {
        if (connectivityService.getTopologyConstraint() == null) {
            return;
        }
        for (TapiConnectivityConnectivityserviceTopologyConstraint topoConstraint : connectivityService.getTopologyConstraint()) {
            if (topoConstraint.getIncludeLink() != null) {
                for (TapiTopologyLinkRef link : topoConstraint.getIncludeLink()) {
                    // Links and connections share addConnection. The type string becomes the map's
                    // "type", and the element type picks which mapper entries the uuid is looked
                    // up in.
                    addConnection(connInfo, INCLUDE, "Link", link.getLinkUuid(), ElementTypeEnum.LINK, role);
                }
            }
            if (topoConstraint.getExcludeLink() != null) {
                for (TapiTopologyLinkRef link : topoConstraint.getExcludeLink()) {
                    addConnection(connInfo, EXCLUDE, "Link", link.getLinkUuid(), ElementTypeEnum.LINK, role);
                }
            }
        }
        // isCreate only appears in this log line; it does not change which constraints are added.
        logger.debug("updateLinkConstraints, isCreate = {}, constraints = {}", isCreate, connInfo.getRoutingConstraints());
    }

    /**
     * Connection inclusion and exclusion: each connection is resolved to its trail.
     */
    public void updateConnectionConstraints(CreateConnectionInfo connInfo,
            TapiConnectivityConnectivitycontextConnectivityService connectivityService, boolean isCreate, String role) {
        TapiConnectivityConnectivityConstraint constraint = connectivityService.getConnectivityConstraint();
        if (constraint == null) {
            return;
        }
        if (constraint.getConnectionInclusion() != null) {
            for (TapiConnectivityConnectionRef connection : constraint.getConnectionInclusion()) {
                addConnection(connInfo, INCLUDE, "Trail", connection.getConnectionUuid(), ElementTypeEnum.CONNECTION, role);
            }
        }
        if (constraint.getConnectionExclusion() != null) {
            for (TapiConnectivityConnectionRef connection : constraint.getConnectionExclusion()) {
                addConnection(connInfo, EXCLUDE, "Trail", connection.getConnectionUuid(), ElementTypeEnum.CONNECTION, role);
            }
        }
        logger.debug("updateConnectionConstraints, isCreate = {}, constraints = {}", isCreate, connInfo.getRoutingConstraints());
    }

    /**
     * Co-route inclusion: the new service follows the referenced service. A transparent service, or
     * one whose end cards support client split, rides the same tunnel; any other follows the
     * physical links of the referenced service.
     */
    public void updateCoRouteInclusion(CreateConnectionInfo connInfo,
            TapiConnectivityConnectivitycontextConnectivityService connectivityService, boolean isCreate, boolean isTransparent) {
        TapiConnectivityConnectivityConstraint constraint = connectivityService.getConnectivityConstraint();
        // Co-route inclusion names a single service, while diversity exclusion below takes a list.
        if (constraint == null || constraint.getCorouteInclusion() == null) {
            return;
        }
        // The service is resolved before the tunnel or link branch is chosen, so a missing or
        // unknown service uuid is rejected on either branch.
        int connId = getServiceConnectionId(constraint.getCorouteInclusion(), "corouteInclusion");
        // When isTransparent is true, the short-circuit skips the client-split check altogether.
        if (isTransparent || nfmtServiceUtility.isClientSplitSupportedForCoRoute(connInfo, connectivityService)) {
            // One tunnel yields exactly one COROUTE entry, and a missing tunnel rejects the
            // request.
            NfmtConstraintData tunnel = connectivityReterivalDao.getCoRoutedTunnelByConnId(connId);
            if (tunnel == null) {
                throw new RequestValidationException("Connectivity service corouteInclusion: no tunnel found for "
                        + constraint.getCorouteInclusion().getConnectivityServiceUuid());
            }
            add(connInfo, COROUTE, tunnel);
        } else {
            // physicalLinks throws when it finds no links, so this branch either adds at least one
            // COROUTE entry or fails.
            for (NfmtConstraintData link : physicalLinks(connId, constraint.getCorouteInclusion())) {
                add(connInfo, COROUTE, link);
            }
        }
        logger.debug("updateCoRouteInclusion, isCreate = {}, constraints = {}", isCreate, connInfo.getRoutingConstraints());
    }

    /**
     * Diversity exclusion: the new service avoids the physical links of each referenced service.
     */
    public void updateDiversityExclusion(CreateConnectionInfo connInfo,
            TapiConnectivityConnectivitycontextConnectivityService connectivityService, boolean isCreate, boolean isTransparent) {
        TapiConnectivityConnectivityConstraint constraint = connectivityService.getConnectivityConstraint();
        if (constraint == null || constraint.getDiversityExclusion() == null) {
            return;
        }
        // Every referenced service contributes all of its physical links as DIVERSE entries, one
        // resolution per reference.
        for (TapiConnectivityConnectivityServiceRef service : constraint.getDiversityExclusion()) {
            int connId = getServiceConnectionId(service, "diversityExclusion");
            for (NfmtConstraintData link : physicalLinks(connId, service)) {
                add(connInfo, DIVERSE, link);
            }
        }
        // isTransparent is only logged here; it does not change which links are excluded.
        logger.debug("updateDiversityExclusion, isCreate = {}, isTransparent = {}, constraints = {}", isCreate,
                isTransparent, connInfo.getRoutingConstraints());
    }

    /**
     * Shared by co-route and diversity. A null or empty link list becomes a rejection, so callers
     * never receive an empty list.
     */
    private List<NfmtConstraintData> physicalLinks(int connId, TapiConnectivityConnectivityServiceRef service) {
        List<NfmtConstraintData> links = connectivityReterivalDao.getPhysicalLinksFromConnId(connId);
        if (links == null || links.isEmpty()) {
            throw new RequestValidationException("Connectivity service " + service.getConnectivityServiceUuid()
                    + " has no physical links to route along or apart from");
        }
        return links;
    }

    /**
     * Maps a service reference to a positive host connection id. A missing uuid, or an id of zero
     * or less, rejects the request with the constraint name in the message.
     */
    private int getServiceConnectionId(TapiConnectivityConnectivityServiceRef service, String constraintName) {
        if (service.getConnectivityServiceUuid() == null) {
            throw new RequestValidationException("Connectivity service " + constraintName
                    + ": connectivity-service-uuid is mandatory");
        }
        long connId = nfmtServiceUtility.getConnectionIdFromServiceUUID(service.getConnectivityServiceUuid());
        if (connId <= 0) {
            throw new RequestValidationException("Connectivity service " + constraintName + ": unknown service "
                    + service.getConnectivityServiceUuid());
        }
        // The id is checked as a long and then handed on as an int, the type the tunnel and link
        // queries take.
        return (int) connId;
    }

    /**
     * Each node reference becomes a "Node" entry whose A and Z NE names both hold the same NE.
     */
    private void addNode(CreateConnectionInfo connInfo, String kind, String nodeUuid, String role) {
        // A null uuid, an unmapped uuid, a record without an NE id or a blank NE name all end in
        // the same rejection. For example, kind EXCLUDE gives "exclude-node not found".
        TapiNodeUuidFdnMapper node = nodeUuid == null ? null
                : tapiUuidFdnMapperDaoImpl.fetchSingleRecord("uuid", nodeUuid, ElementTypeEnum.NODE);
        String neName = (node == null || node.getNeid() == null) ? null
                : connectivityReterivalDao.getNeNameFromNprNeid(node.getNeid());
        if (!StringUtils.hasText(neName)) {
            throw new RequestValidationException("Connectivity service " + kind.toLowerCase() + "-node not found: " + nodeUuid);
        }
        NfmtConstraintData data = new NfmtConstraintData();
        data.setType("Node");
        data.setaNeName(neName);
        data.setzNeName(neName);
        data.setRole(roleOf(role));
        add(connInfo, kind, data);
    }

    /**
     * The connection or link id is the number after "nc" in the FDN, e.g. "connection-nc7-odu2"
     * or "link-nc12-ots" give 7 and 12.
     */
    private void addConnection(CreateConnectionInfo connInfo, String kind, String type, String uuid,
            ElementTypeEnum elementType, String role) {
        NfmtConstraintData data = null;
        String fdn = null;
        // isUuidExist guards getFdn, so an unmapped uuid leaves fdn null and falls through to the
        // rejection below.
        if (uuid != null && tapiUuidFdnMapperDaoImpl.isUuidExist(uuid, elementType)) {
            fdn = tapiUuidFdnMapperDaoImpl.getFdn(uuid, elementType);
        }
        if (fdn != null && fdn.contains("-nc")) {
            // Splitting with a limit of 3 keeps any later dashes in the third part. For example,
            // "connection-nc7-odu2" gives "connection", "nc7" and "odu2", and removing "nc" from
            // the second part leaves "7".
            String id = fdn.split("-", 3)[1].replace("nc", "");
            // Only an all-digit id is looked up; any other second field leaves data null, which
            // leads to the rejection.
            if (id.matches("[0-9]+")) {
                data = connectivityReterivalDao.getLinkForConstraints(Integer.valueOf(id));
            }
        }
        // This rejection covers a null uuid, an unmapped uuid, an FDN without an nc id and a DAO
        // miss. With type "Trail" and kind INCLUDE, the message reads "include trail not found".
        if (data == null) {
            throw new RequestValidationException("Connectivity service " + kind.toLowerCase() + " "
                    + type.toLowerCase() + " not found: " + uuid);
        }
        // Type and role are set on the object the DAO returned, replacing whatever values it
        // carried.
        data.setType(type);
        data.setRole(roleOf(role));
        add(connInfo, kind, data);
    }

    /**
     * An empty role (create) counts as the working route.
     */
    private String roleOf(String role) {
        // hasText treats null, empty and whitespace-only roles alike; all of them become the WORK
        // role's string form.
        return StringUtils.hasText(role) ? role : TapiConnectivityProtectionRole.WORK.toString();
    }

    private void add(CreateConnectionInfo connInfo, String kind, NfmtConstraintData data) {
        // A fresh map is built per entry. HashMap accepts null values, so unset fields of data are
        // stored as null values rather than left out.
        Map<String, String> constraint = new HashMap<>();
        constraint.put("constraint", kind);
        constraint.put("type", data.getType());
        constraint.put("name", data.getLinkName());
        constraint.put("aNeName", data.getaNeName());
        constraint.put("zNeName", data.getzNeName());
        constraint.put("layerRate", data.getLayerRate());
        constraint.put("role", data.getRole());
        constraint.put("gridType", data.getGridType());
        // Appends without checking for an equal entry, so a reference repeated in the request, or
        // links shared by two diversity references, appear more than once.
        connInfo.getRoutingConstraints().add(constraint);
    }
}
