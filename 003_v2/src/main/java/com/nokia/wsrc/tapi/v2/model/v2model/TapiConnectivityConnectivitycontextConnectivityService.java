/*
 * Holds one connectivity service as a JSON-bound model. Each field maps to a hyphenated JSON key
 * through Jackson, and admin-state data comes from the parent class. Values arrive through
 * Jackson, through plain setters, or through fluent methods that return this so calls can chain.
 * List fields start null and are created lazily by the add...Item methods, so an unset list and an
 * empty list are distinct states that equality and serialization can treat differently. The
 * layer-protocol qualifier can be set from an object or from a name looked up in an identity
 * table. equals, hashCode and toString each cover all nineteen JSON-mapped fields plus the
 * parent's result.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializer;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurable;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurableParent;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.Constraints;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.EmptyObjectFilter;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.PreconfiguredConstraints;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiBackupRoute;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Class-level NON_EMPTY leaves out null fields, empty lists and empty strings when the object is
 * written as JSON. The field-level JsonInclude on connectivityConstraint and on
 * preconfiguredBackupRoute replaces that rule for those two properties only.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivitycontextConnectivityService extends TapiCommonAdminStatePac {

	@JsonProperty("name")
	@Valid
	private List<TapiCommonNameAndValue> name = null;

	/**
	 * Stored as a plain string. Nothing in this class checks it against the pattern given in its
	 * schema text, so any value, including an empty one, is accepted.
	 */
	@JsonProperty("uuid")
	private String uuid = null;

	@JsonProperty("connectivity-protection-service")
	private TapiConnectivityConnectivityProtectionService connectivityProtectionService = null;

	@JsonProperty("connectivity-oam-job-service")
	private TapiOamConnectivityOamJobService connectivityOamJobService = null;

	@JsonProperty("connectivity-oam-service")
	private TapiOamConnectivityOamService connectivityOamService = null;

	@JsonProperty("connectivity-service")
	@Valid
	private List<TapiConnectivityConnectivityServiceRef> connectivityService = null;

	@JsonProperty("topology-constraint")
	@Valid
	@ClientConfigurableParent
	@Constraints
	private List<TapiConnectivityConnectivityserviceTopologyConstraint> topologyConstraint = null;

	@JsonProperty("internal-point")
	@Valid
	private List<TapiConnectivityConnectivityServiceInternalPoint> internalPoint = null;

	@JsonProperty("end-point")
	@Valid
	@ClientConfigurableParent
	private List<TapiConnectivityConnectivityServiceEndPoint> endPoint = null;

	@JsonProperty("resilience-constraint")
	private TapiConnectivityResilienceConstraint resilienceConstraint = null;

	@JsonProperty("layer-protocol-name")
	private TapiCommonLayerProtocolName layerProtocolName = null;

	@JsonProperty("routing-constraint")
	@ClientConfigurableParent
	private TapiPathComputationRoutingConstraint routingConstraint = null;

	/**
	 * Written by TapiCustomIdentityTypeSerializer instead of Jackson's default bean serialization,
	 * so the JSON shape of this value is decided by that serializer.
	 */
	@JsonProperty("layer-protocol-qualifier")
	@JsonSerialize(using = TapiCustomIdentityTypeSerializer.class)
	private TapiLayerProtocolQualifier layerProtocolQualifier = null;

	@JsonProperty("connection")
	@Valid
	private List<TapiConnectivityConnectionRef> connection = null;

	/**
	 * CUSTOM inclusion makes Jackson create an EmptyObjectFilter and omit the property whenever
	 * the filter's equals returns true for the value. This replaces the class-level NON_EMPTY rule
	 * for this field.
	 */
	@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = EmptyObjectFilter.class)
	@JsonProperty("connectivity-constraint")
	@ClientConfigurableParent
	@Constraints
	private TapiConnectivityConnectivityConstraint connectivityConstraint = null;

	@JsonProperty("direction")
	private TapiCommonForwardingDirection direction = null;

	@JsonProperty("protection-control")
	@Valid
	private TapiConnectivityProtectionControl protectionControl = null;

	@JsonProperty("restoration-control")
	@Valid
	private TapiConnectivityRestorationControl restorationControl = null;
	
	/**
	 * NON_NULL overrides the class-level NON_EMPTY rule. A null list drops the key, but an empty
	 * list is still written as "preconfigured-backup-route": []. For example, after
	 * preconfiguredBackupRoute(new ArrayList<>()) the key appears, whereas an empty endPoint list
	 * would be left out.
	 */
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	@JsonProperty("preconfigured-backup-route")
    @Valid
	@ClientConfigurable
	@PreconfiguredConstraints
    private List<TapiBackupRoute> preconfiguredBackupRoute = null;

  //toString data member strings
	final String classDeclaration =           "class TapiConnectivityConnectivitycontextConnectivityService {";
	/**
	 * Label prefixes used only by toString, one per field, each concatenated with its field's
	 * value. They are final instance fields rather than static, so every object holds its own
	 * references to the same literals.
	 */
	final String nameLine =                            "    name: ";
	final String uuidLine =                            "    uuid: ";
	final String connectivityProtectionServiceLine =   "    connectivityProtectionService: ";
	final String connectivityOamJobServiceLine =       "    connectivityOamJobService: ";
	final String connectivityOamServiceLine =          "    connectivityOamService: ";
	final String connectivityServiceLine =             "    connectivityService: ";
	final String topologyConstraintLine =              "    topologyConstraint: ";
	final String internalPointLine =                   "    internalPoint: ";
	final String endPointLine =                        "    endPoint: ";
	final String resilienceConstraintLine =            "    resilienceConstraint: ";
	final String layerProtocolNameLine =               "    layerProtocolName: ";
	final String routingConstraintLine =               "    routingConstraint: ";
	final String layerProtocolQualifierLine =          "    layerProtocolQualifier: ";
	final String connectionLine =                      "    connection: ";
	final String connectivityConstraintLine =          "    connectivityConstraint: ";
	final String directionLine =                       "    direction: ";
	final String protectionControlLine =               "    protectionControl: ";
	final String restorationControlLine =              "    restorationControl: ";
	/**
	 * This label carries two leading spaces where the others carry four, so its line in toString
	 * output is indented less than the rest.
	 */
	final String PRECONFIGURED_BACKUP_ROUTE =          "  preconfiguredBackupRoute: ";
	
	/**
	 * Stores the given list itself, not a copy. Later addNameItem calls therefore append to the
	 * caller's list, and changes the caller makes show up here and in equals and hashCode.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService name(List<TapiCommonNameAndValue> name) {
		this.name = name;
		return this;
	}

	/**
	 * Creates an ArrayList on the first call while name is null, then appends. Duplicate and null
	 * items are accepted as they are. If name was set to an unmodifiable list, the add fails
	 * inside that list instead.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService addNameItem(TapiCommonNameAndValue nameItem) {
		if (this.name == null) {
			this.name = new ArrayList<>();
		}
		this.name.add(nameItem);
		return this;
	}

	/**
	 * Get name
	 * 
	 * @return name
	 **/
	@Schema(description = "List of names. This value is unique in some namespace but may change during the life of the entity.    "
			+ "              A name carries no semantics with respect to the purpose of the entity.<br />If the value name is SERVICE_NAME,<br />the value is Connection Name from WSNOC. <br />If the value name is preferred-protection-type,<br />Allowed values: OCHP, OPSB, YCABLE and ESNCP. <br />If the value name is MRN_TUNNEL,<br />Allowed values: TRUE, FALSE.<br />If the value name is USE_SINGLE_STEP_TEMPLATE,<br />Allowed values: TRUE, FALSE.<br />If the value name is PM_15M_ENABLE,<br />Allowed values: YES, NO.<br />If the value name is PM_24H_ENABLE,<br />Allowed values: YES, NO.<br />If the value name is PM_15M_MONITORING_PORTS,<br />Allowed values: End-points only, All.<br />If the value name is PM_24H_MONITORING_PORTS,<br />Allowed values: End-points only, All.<br />If the value name is LINE_MODE_PROFILEID,<br />Allowed values: ADD4 cards: 1,2...34 as per WSNOC documentation. <br />If the value name is WAVE_KEY,<br />Allowed values: KEYED, UNKEYED, NA.<br />If the value name is WAVE_KEY_TYPE,<br />Allowed values: AUTOMATIC, MANUAL, NA.<br />If the value name is ASON_ROUTED,<br />Allowed values: TRUE, FALSE.<br />If the value name is SLICE_ID,<br />Allowed values: Any string.<br />If the value name is L_BAND,<br />Allowed values: TRUE, FALSE.<br />If the value name is OTU_TYPE,<br />Allowed values: Please refer WSNOC to get the values, OTU_TYPE values must match with WSNOC GUI values.<br />If the value name is OPEN_SNCP,<br />Allowed values: TRUE, FALSE.<br />If the value name is COMPUTE_LATENCY,<br />Allowed values: TRUE, FALSE.<br />If the value name is ACTUAL_LATENCY_WORK,<br />the value is the computed working latency in microseconds.<br />If the value name is ACTUAL_LATENCY_PROTECT,<br />the value is the computed protected latency in microseconds.<br />If the value name is LATENCY_STATUS,<br />the value is an indication of the status of the Compute Latency operation. Possible values are: SUCCESS, NOT COMPUTED, DMF,NOT AVAILABLE and NOT SUPPORTED. <br />If the value name is LATENCY_TIMESTAMP,<br />the value is the time at which the Compute Latency operation was executed on the Network Element.<br />If the value name is LOGICAL_LINK,<br />Allowed values: TRUE, FALSE.<br />If the value name is PATH_ALARM_MOVEMENT_MAX_ATTEMPT,<br />Allowed values: 0...5.<br />If the value name is PATH_ALARM_MOVEMENT_HOLD_OFF_TIME,<br />Allowed values(in secs): 30...3600 as per WSNOC documentation.<br />")
	@Valid
	public List<TapiCommonNameAndValue> getName() {
		// Returns the live list or null. Modifying the returned list changes this object directly.
		return name;
	}

	/**
	 * Same assignment as name(...) but without chaining. Passing null clears the list, and the
	 * "name" key then disappears from the JSON output.
	 */
	public void setName(List<TapiCommonNameAndValue> name) {
		this.name = name;
	}

	/**
	 * Fluent counterpart of setUuid; returns this so further setters can chain on the same
	 * instance.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService uuid(String uuid) {
		this.uuid = uuid;
		return this;
	}

	/**
	 * UUID for the Connectivity Service
	 * 
	 * @return uuid
	 **/
	@Schema(description = "UUID: An identifier that is universally unique within an identifier space, where the identifier space is itself globally unique, and immutable.                  An UUID carries no semantics with respect to the purpose or state of the entity.                  UUID here uses string representation as defined in RFC 4122.  The canonical representation uses lowercase characters.                  Pattern: [0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-' + '[0-9a-fA-F]{4}-[0-9a-fA-F]{12}                   Example of a UUID in string representation: f81d4fae-7dec-11d0-a765-00a0c91e6bf6")

	public String getUuid() {
		// Null until a value is set, in which case the "uuid" key is omitted from JSON.
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Stores the reference as given and returns this; the value takes part in equals, hashCode and
	 * toString like every other field.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService connectivityProtectionService(
			TapiConnectivityConnectivityProtectionService connectivityProtectionService) {
		this.connectivityProtectionService = connectivityProtectionService;
		return this;
	}

	/**
	 * Get connectivityProtectionService
	 * 
	 * @return connectivityProtectionService
	 **/
	@Schema(description = "")
	@Valid

	public TapiConnectivityConnectivityProtectionService getConnectivityProtectionService() {
		return connectivityProtectionService;
	}

	public void setConnectivityProtectionService(
			TapiConnectivityConnectivityProtectionService connectivityProtectionService) {
		this.connectivityProtectionService = connectivityProtectionService;
	}

	/**
	 * Stored, compared and printed like the other fields even though its schema text marks it as
	 * unsupported; nothing here rejects a value.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService connectivityOamJobService(
			TapiOamConnectivityOamJobService connectivityOamJobService) {
		this.connectivityOamJobService = connectivityOamJobService;
		return this;
	}

	/**
	 * Get connectivityOamJobService
	 * 
	 * @return connectivityOamJobService
	 **/
	@Schema(description = "This attribute is not supported")
	@Valid

	public TapiOamConnectivityOamJobService getConnectivityOamJobService() {
		return connectivityOamJobService;
	}

	public void setConnectivityOamJobService(TapiOamConnectivityOamJobService connectivityOamJobService) {
		this.connectivityOamJobService = connectivityOamJobService;
	}

	/**
	 * Same store-and-return-this pattern as connectivityOamJobService, with no check on the
	 * argument.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService connectivityOamService(
			TapiOamConnectivityOamService connectivityOamService) {
		this.connectivityOamService = connectivityOamService;
		return this;
	}

	/**
	 * Get connectivityOamService
	 * 
	 * @return connectivityOamService
	 **/
	@Schema(description = "This attribute is not supported")
	@Valid

	public TapiOamConnectivityOamService getConnectivityOamService() {
		return connectivityOamService;
	}

	public void setConnectivityOamService(TapiOamConnectivityOamService connectivityOamService) {
		this.connectivityOamService = connectivityOamService;
	}

	/**
	 * Replaces the whole list, dropping any items added earlier through
	 * addConnectivityServiceItem.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService connectivityService(
			List<TapiConnectivityConnectivityServiceRef> connectivityService) {
		this.connectivityService = connectivityService;
		return this;
	}

	/**
	 * Lazily creates the list, then appends, so the first call turns a null field into a
	 * one-element list.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService addConnectivityServiceItem(
			TapiConnectivityConnectivityServiceRef connectivityServiceItem) {
		if (this.connectivityService == null) {
			this.connectivityService = new ArrayList<>();
		}
		this.connectivityService.add(connectivityServiceItem);
		return this;
	}

	/**
	 * Association to other ConnectivityService instances for complex connectivity
	 * provisioning.
	 * 
	 * @return connectivityService
	 **/
	@Schema(description = "Association to other ConnectivityService instances for complex connectivity provisioning.")
	@Valid
	public List<TapiConnectivityConnectivityServiceRef> getConnectivityService() {
		return connectivityService;
	}

	public void setConnectivityService(List<TapiConnectivityConnectivityServiceRef> connectivityService) {
		this.connectivityService = connectivityService;
	}

	/**
	 * Replaces the stored list with the caller's list instance; passing null resets the field to
	 * its unset state.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService topologyConstraint(
			List<TapiConnectivityConnectivityserviceTopologyConstraint> topologyConstraint) {
		this.topologyConstraint = topologyConstraint;
		return this;
	}

	/**
	 * Same lazy-create-then-append pattern as addNameItem; order of calls is kept, and that order
	 * matters to equals.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService addTopologyConstraintItem(
			TapiConnectivityConnectivityserviceTopologyConstraint topologyConstraintItem) {
		if (this.topologyConstraint == null) {
			this.topologyConstraint = new ArrayList<>();
		}
		this.topologyConstraint.add(topologyConstraintItem);
		return this;
	}

	/**
	 * The associated topology constraints. Different instances of
	 * TopologyConstraints may be used to specify constraints at different layer
	 * networks.
	 * 
	 * @return topologyConstraint
	 **/
	@Schema(description = "The associated topology constraints. Different instances of TopologyConstraints may be used to specify constraints at different layer networks.")
	@Valid

	public List<TapiConnectivityConnectivityserviceTopologyConstraint> getTopologyConstraint() {
		return topologyConstraint;
	}

	public void setTopologyConstraint(List<TapiConnectivityConnectivityserviceTopologyConstraint> topologyConstraint) {
		this.topologyConstraint = topologyConstraint;
	}

	public TapiConnectivityConnectivitycontextConnectivityService internalPoint(
			List<TapiConnectivityConnectivityServiceInternalPoint> internalPoint) {
		this.internalPoint = internalPoint;
		return this;
	}

	/**
	 * Appends to internalPoint, creating an empty ArrayList first when the field is null.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService addInternalPointItem(
			TapiConnectivityConnectivityServiceInternalPoint internalPointItem) {
		if (this.internalPoint == null) {
			this.internalPoint = new ArrayList<>();
		}
		this.internalPoint.add(internalPointItem);
		return this;
	}

	/**
	 * The ConnectivityServiceInternalPoint (CSIP) instances of the
	 * ConnectivityService.
	 * 
	 * @return internalPoint
	 **/
	@Schema(description = "The ConnectivityServiceInternalPoint (CSIP) instances of the ConnectivityService.")
	@Valid

	public List<TapiConnectivityConnectivityServiceInternalPoint> getInternalPoint() {
		return internalPoint;
	}

	public void setInternalPoint(List<TapiConnectivityConnectivityServiceInternalPoint> internalPoint) {
		this.internalPoint = internalPoint;
	}

	/**
	 * Stores the caller's list as is. An empty list is then omitted from JSON by the class-level
	 * rule, but it still compares unequal to null in equals.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService endPoint(
			List<TapiConnectivityConnectivityServiceEndPoint> endPoint) {
		this.endPoint = endPoint;
		return this;
	}

	/**
	 * Lazily creates the end-point list and appends; repeated calls with the same item add it
	 * again.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService addEndPointItem(
			TapiConnectivityConnectivityServiceEndPoint endPointItem) {
		if (this.endPoint == null) {
			this.endPoint = new ArrayList<>();
		}
		this.endPoint.add(endPointItem);
		return this;
	}

	/**
	 * The ConnectivityServiceEndPoint (CSEP) instances of the ConnectivityService.
	 * 
	 * @return endPoint
	 **/
	@Schema(description = "The ConnectivityServiceEndPoint (CSEP) instances of the ConnectivityService.")
	@Valid

	public List<TapiConnectivityConnectivityServiceEndPoint> getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(List<TapiConnectivityConnectivityServiceEndPoint> endPoint) {
		this.endPoint = endPoint;
	}

	/**
	 * Single-object field; replacing it discards the previous constraint object entirely.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService resilienceConstraint(
			TapiConnectivityResilienceConstraint resilienceConstraint) {
		this.resilienceConstraint = resilienceConstraint;
		return this;
	}

	/**
	 * Get resilienceConstraint
	 * 
	 * @return resilienceConstraint
	 **/
	@Schema(description = "The parameters of a protection/restoration scheme of a ConnectivityService or Connection.")
	@Valid
	public TapiConnectivityResilienceConstraint getResilienceConstraint() {
		return resilienceConstraint;
	}

	public void setResilienceConstraint(TapiConnectivityResilienceConstraint resilienceConstraint) {
		this.resilienceConstraint = resilienceConstraint;
	}

	/**
	 * Accepts any value of the given type; the supported subset named in the schema text is not
	 * enforced here.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService layerProtocolName(
			TapiCommonLayerProtocolName layerProtocolName) {
		this.layerProtocolName = layerProtocolName;
		return this;
	}

	/**
	 * Get layerProtocolName
	 * 
	 * @return layerProtocolName
	 **/
	@Schema(description = "The layer protocol of the connectivity-service<br/>Supported values : ODU, DSR, DIGITAL_OTN, PHOTONIC_MEDIA")
	@Valid
	public TapiCommonLayerProtocolName getLayerProtocolName() {
		return layerProtocolName;
	}

	public void setLayerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
		this.layerProtocolName = layerProtocolName;
	}

	/**
	 * Stores the routing constraint and returns this for chaining.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService routingConstraint(
			TapiPathComputationRoutingConstraint routingConstraint) {
		this.routingConstraint = routingConstraint;
		return this;
	}

	/**
	 * The associated routing constraints.
	 * 
	 * @return routingConstraint
	 **/
	@Schema(description = "The associated routing constraints.")
	@Valid
	public TapiPathComputationRoutingConstraint getRoutingConstraint() {
		return routingConstraint;
	}

	public void setRoutingConstraint(TapiPathComputationRoutingConstraint routingConstraint) {
		this.routingConstraint = routingConstraint;
	}

	/**
	 * Object overload of the qualifier setter, usable in a chain; it performs no lookup or check.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService layerProtocolQualifier(
			TapiLayerProtocolQualifier layerProtocolQualifier) {
		this.layerProtocolQualifier = layerProtocolQualifier;
		return this;
	}

	/**
	 * The layer protocol qualifier of the CS.
	 * 
	 * @return layerProtocolQualifier
	 **/
	@Schema(description = "The layer protocol qualifier of the CS.")
	public TapiLayerProtocolQualifier getLayerProtocolQualifier() {
		return layerProtocolQualifier;
	}

	/**
	 * Null-safe accessor: returns null when no qualifier is set instead of throwing, and otherwise
	 * delegates to the stored qualifier's getPrefixedName. Its name does not follow the getX
	 * pattern, so Jackson's default getter detection does not treat it as a property.
	 */
	public String layerProtocolQualifierNameGet() {
		if (this.layerProtocolQualifier == null)
			return null;
		return this.layerProtocolQualifier.getPrefixedName();
	}

	/**
	 * Stores the qualifier object directly, with no lookup. Unlike the String overload, a null
	 * argument is accepted and clears the field.
	 */
	public void setLayerProtocolQualifier(TapiLayerProtocolQualifier layerProtocolQualifier) {
		this.layerProtocolQualifier = layerProtocolQualifier;
	}

	/**
	 * Resolves a qualifier name through the identity table. The assignment comes after the check,
	 * so a failed lookup leaves the previous qualifier in place. For example, an unknown name "X"
	 * throws with the message ending "Invalid layer-protocol-qualifier name: X." and the old value
	 * is kept.
	 */
	public void setLayerProtocolQualifier(String layerProtocolQualifier) {
		TapiLayerProtocolQualifier qualifier = TapiLayerProtocolQualifier_Identities
				.getValue(layerProtocolQualifier);
		// A null result from the lookup means the name is not known to the table, and the method
		// stops with an unchecked exception.
		if (qualifier == null) {
			String lErrorMsg = "Error when setting layer-protocol-qualifier. Invalid layer-protocol-qualifier name: "
					+ layerProtocolQualifier + ".";
			throw new RuntimeException(lErrorMsg);
		}
		this.layerProtocolQualifier = qualifier;
	}

	/**
	 * Replaces the connection reference list with the caller's instance and returns this.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService connection(List<TapiConnectivityConnectionRef> connection) {
		this.connection = connection;
		return this;
	}

	/**
	 * Creates the connection list on first use, then appends the reference.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService addConnectionItem(TapiConnectivityConnectionRef connectionItem) {
		if (this.connection == null) {
			this.connection = new ArrayList<>();
		}
		this.connection.add(connectionItem);
		return this;
	}

	/**
	 * The Connection instance(s) tracking the state of the allocated resources for
	 * the support of the ConnectivityService.
	 * 
	 * @return connection
	 **/
	@Schema(description = "The Connection instance(s) tracking the state of the allocated resources for the support of the ConnectivityService.")
	@Valid
	public List<TapiConnectivityConnectionRef> getConnection() {
		return connection;
	}

	public void setConnection(List<TapiConnectivityConnectionRef> connection) {
		this.connection = connection;
	}

	/**
	 * Stores the constraint object. Whether it is written to JSON depends on the EmptyObjectFilter
	 * check on this field, not on whether it is null alone.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService connectivityConstraint(
            TapiConnectivityConnectivityConstraint connectivityConstraint) {
		this.connectivityConstraint = connectivityConstraint;
		return this;
	}

	/**
	 * Get connectivityConstraint
	 * 
	 * @return connectivityConstraint
	 **/
	@Schema(description = "")
	@Valid
	public TapiConnectivityConnectivityConstraint getConnectivityConstraint() {
		return connectivityConstraint;
	}

	public void setConnectivityConstraint(TapiConnectivityConnectivityConstraint connectivityConstraint) {
		this.connectivityConstraint = connectivityConstraint;
	}

	/**
	 * Stores the direction value; the values listed in the schema text are not checked here.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService direction(TapiCommonForwardingDirection direction) {
		this.direction = direction;
		return this;
	}

	/**
	 * Get direction
	 * 
	 * @return direction
	 **/
	@Schema(description = "Supported values : BIDIRECTIONAL, UNIDIRECTIONAL")
	@Valid
	public TapiCommonForwardingDirection getDirection() {
		return direction;
	}

	public void setDirection(TapiCommonForwardingDirection direction) {
		this.direction = direction;
	}

	/**
	 * Get protectionControl
	 * 
	 * @return protectionControl
	 **/
	@Schema(description = "It captures the protection control of the connectivity service.<br/> Supported values : ADD_PROTECTION, ADD_PROTECTION_SYSTEM_ROUTED, ADD_PROTECTION_OPENSNCP, ADD_ASON_PROTECTION_SYSTEM_ROUTED, REMOVE_ASON_PROTECTION_RETAIN_WORK_PATH, REMOVE_ASON_PROTECTION_RETAIN_PROTECT_PATH, REMOVE_PROTECTION_RETAIN_WORK_PATH, REMOVE_PROTECTION_RETAIN_PROTECT_PATH")
	@Valid
	public TapiConnectivityProtectionControl getProtectionControl() {
		return protectionControl;
	}

	/**
	 * Assigns protectionControl exactly as setProtectionControl does and returns void. There is no
	 * fluent method for this field, so it cannot be set inside a chain.
	 */
	public void TapiConnectivityProtectionControl(TapiConnectivityProtectionControl protectionControl) {
		this.protectionControl = protectionControl;
	}

	public void setProtectionControl(TapiConnectivityProtectionControl protectionControl) {
		this.protectionControl = protectionControl;
	}

	/**
	 * 'It captures the restoration performed on protected connection.<br/>' +
	 * 'Supported values : SWITCH_TO_NOMINAL, FORCE_SWITCH_TO_NOMINAL, CONVERT_CURRENT_TO_NOMINAL'
	 * 
	 * @return restorationControl
	 **/
	@Schema(description = "It captures the restoration performed on protected connection.<br/>Supported values : SWITCH_TO_NOMINAL, FORCE_SWITCH_TO_NOMINAL, CONVERT_CURRENT_TO_NOMINAL")
	@Valid
	public TapiConnectivityRestorationControl getRestorationControl() {
		return restorationControl;
	}

	/**
	 * No fluent counterpart exists for restorationControl either; callers set it through this void
	 * setter.
	 */
	public void setRestorationControl(TapiConnectivityRestorationControl restorationControl) {
		this.restorationControl = restorationControl;
	}

    /**
     * Stores the list as given. Because this field uses NON_NULL, passing an empty list still
     * makes the key appear in JSON output.
     */
    public TapiConnectivityConnectivitycontextConnectivityService preconfiguredBackupRoute(List<TapiBackupRoute> preconfiguredBackupRoute) {
        this.preconfiguredBackupRoute = preconfiguredBackupRoute;
        return this;
    }

    /**
     * Lazily creates the backup-route list and appends, so after one call the key is always
     * written.
     */
    public TapiConnectivityConnectivitycontextConnectivityService addPreconfiguredBackupRouteItem(TapiBackupRoute backupRouteItem) {
        if (this.preconfiguredBackupRoute == null) {
            this.preconfiguredBackupRoute = new ArrayList<>();
        }
        this.preconfiguredBackupRoute.add(backupRouteItem);
        return this;
    }

    /**
     * Returns the live list or null. Null omits the key from JSON, while an empty list is written
     * as [].
     */
    public List<TapiBackupRoute> getPreconfiguredBackupRoute() {
        return preconfiguredBackupRoute;
    }

    /**
     * Null clears the field and drops the key from JSON; an empty list keeps the key.
     */
    public void setPreconfiguredBackupRoute(List<TapiBackupRoute> preconfiguredBackupRoute) {
        this.preconfiguredBackupRoute = preconfiguredBackupRoute;
    }
    
	@Override
	public boolean equals(java.lang.Object o) {
		// Identity shortcut that avoids comparing nineteen fields when both references point to
		// the same object.
		if (this == o) {
			return true;
		}
		// Uses getClass rather than instanceof, so a subclass instance never equals a base
		// instance even with identical fields. This keeps equals symmetric.
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}
		TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityConnectivitycontextConnectivityService = (TapiConnectivityConnectivitycontextConnectivityService) o;
		// Objects.equals handles nulls, but a null list and an empty list are not equal. For
		// example, name == null versus name == new ArrayList<>() gives false, even though both are
		// omitted from JSON. Lists compare element by element in order. super.equals comes last,
		// so the parent's fields must match too.
		return Objects.equals(this.name, tapiConnectivityConnectivitycontextConnectivityService.name)
				&& Objects.equals(this.uuid, tapiConnectivityConnectivitycontextConnectivityService.uuid)
				&& Objects.equals(this.connectivityProtectionService,
						tapiConnectivityConnectivitycontextConnectivityService.connectivityProtectionService)
				&& Objects.equals(this.connectivityOamJobService,
						tapiConnectivityConnectivitycontextConnectivityService.connectivityOamJobService)
				&& Objects.equals(this.connectivityOamService,
						tapiConnectivityConnectivitycontextConnectivityService.connectivityOamService)
				&& Objects.equals(this.connectivityService,
						tapiConnectivityConnectivitycontextConnectivityService.connectivityService)
				&& Objects.equals(this.topologyConstraint,
						tapiConnectivityConnectivitycontextConnectivityService.topologyConstraint)
				&& Objects.equals(this.internalPoint,
						tapiConnectivityConnectivitycontextConnectivityService.internalPoint)
				&& Objects.equals(this.endPoint, tapiConnectivityConnectivitycontextConnectivityService.endPoint)
				&& Objects.equals(this.resilienceConstraint,
						tapiConnectivityConnectivitycontextConnectivityService.resilienceConstraint)
				&& Objects.equals(this.layerProtocolName,
						tapiConnectivityConnectivitycontextConnectivityService.layerProtocolName)
				&& Objects.equals(this.routingConstraint,
						tapiConnectivityConnectivitycontextConnectivityService.routingConstraint)
				&& Objects.equals(this.layerProtocolQualifier,
						tapiConnectivityConnectivitycontextConnectivityService.layerProtocolQualifier)
				&& Objects.equals(this.connection,
						tapiConnectivityConnectivitycontextConnectivityService.connection)
				&& Objects.equals(this.connectivityConstraint,
						tapiConnectivityConnectivitycontextConnectivityService.connectivityConstraint)
				&& Objects.equals(this.direction, tapiConnectivityConnectivitycontextConnectivityService.direction)
				&& Objects.equals(this.protectionControl,
						tapiConnectivityConnectivitycontextConnectivityService.protectionControl)
				&& Objects.equals(this.restorationControl,
						tapiConnectivityConnectivitycontextConnectivityService.restorationControl)
				&& Objects.equals(this.preconfiguredBackupRoute,
		                tapiConnectivityConnectivitycontextConnectivityService.preconfiguredBackupRoute)
				&& super.equals(o);
	}

	@Override
	public int hashCode() {
		// Hashes the same nineteen fields as equals plus super.hashCode, so equal objects get
		// equal hashes. List hashes depend on element order, and mutating a stored list after the
		// object is placed in a hash-based collection changes its hash and breaks lookup.
		return Objects.hash(name, uuid, connectivityProtectionService, connectivityOamJobService,
				connectivityOamService, connectivityService, topologyConstraint, internalPoint, endPoint,
				resilienceConstraint, layerProtocolName, routingConstraint, layerProtocolQualifier, connection, connectivityConstraint,
				direction, protectionControl, restorationControl, preconfiguredBackupRoute, super.hashCode());
	}

	@Override
	public String toString() {
        // Output starts with the class-declaration line and is built as a stream of lines.
        Stream<String> stream = Stream.of(classDeclaration);
		// The parent's toString goes in as one element and keeps any newlines of its own. Null
		// fields print as "null" through string concatenation, and lists print through their own
		// toString.
		stream = Stream.concat(stream, Stream.of(super.toString(), nameLine + name, uuidLine + uuid,
			              connectivityProtectionServiceLine + connectivityProtectionService,
			              connectivityOamJobServiceLine + connectivityOamJobService,
			              connectivityOamServiceLine + connectivityOamService,
			              connectivityServiceLine + connectivityService, topologyConstraintLine + topologyConstraint,
			              internalPointLine + internalPoint, endPointLine + endPoint,
			              resilienceConstraintLine + resilienceConstraint, layerProtocolNameLine + layerProtocolName, routingConstraintLine + routingConstraint,
			              layerProtocolQualifierLine + layerProtocolQualifier, connectionLine + connection, 
			              connectivityConstraintLine + connectivityConstraint, directionLine + direction, protectionControlLine + protectionControl,
			              restorationControlLine + restorationControl, PRECONFIGURED_BACKUP_ROUTE + preconfiguredBackupRoute));

		// The closing brace is added as a separate final element so it lands on its own line.
		String closingBrace = "}";

		stream = Stream.concat(stream, Stream.of(closingBrace));

		// Lines are joined with "\n" and no trailing newline. For example, with only uuid "a" set,
		// the output contains "    uuid: a" next to lines such as "    name: null".
		String result = stream.collect(Collectors.joining("\n"));
		return result;
	}

}
