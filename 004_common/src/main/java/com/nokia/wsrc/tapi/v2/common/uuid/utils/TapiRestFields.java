package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import java.util.List;

/**
 * The "fields" of a GET on one T-API context, read for the components that the request asks for.
 * No fields at all ask for every component. The fields are relative to the object the API returns:
 * the common context, the connectivity context, the topology context, one topology, or the
 * physical context (TapiContextEnumType).
 */
public class TapiRestFields {

	/**
	 * The object a fields string is relative to.
	 */
	public enum TapiContextEnumType {
		TAPI_CONTEXT_COMMON,
		TAPI_CONTEXT_CONN,
		TAPI_CONTEXT_TOPO,
		TAPI_CONTEXT_TOPO_TOPOLOGY,
		TAPI_CONTEXT_EQUIP
	}

	private static final String SIP = "service-interface-point";
	private static final String TOPOLOGY_CONTEXT = "topology-context";
	private static final String CONNECTIVITY_CONTEXT = "connectivity-context";
	private static final String PHYSICAL_CONTEXT = "physical-context";
	private static final String TOPOLOGY = "topology";
	private static final String NW_TOPOLOGY_SERVICE = "nw-topology-service";
	private static final String NODE = "node";
	private static final String LINK = "link";
	private static final String CONNECTIVITY_SERVICE = "connectivity-service";
	private static final String CONNECTION = "connection";
	private static final String DEVICE = "device";
	private static final String PHYSICAL_SPAN = "physical-span";
	private static final String UUID = "uuid";

	/** No fields on the common context: everything. */
	public static final TapiRestFields tapiFieldsDefault = new TapiRestFields(null, TapiContextEnumType.TAPI_CONTEXT_COMMON);

	private final String fields;

	private final TapiContextEnumType contextEnumType;

	public TapiRestFields(String aInFields, TapiContextEnumType aInContextEnumType) {
		this.fields = aInFields;
		this.contextEnumType = aInContextEnumType;
	}

	public String getFields() {
		return fields;
	}

	/**
	 * Key under which the result of a request on this context with these fields can be shared:
	 * the context and the fields without white space.
	 */
	public String generateCacheKey(TapiContextEnumType aInContextEnumType) {
		return aInContextEnumType.name() + "#" + (fields == null ? "" : fields.replaceAll("\\s", ""));
	}

	public boolean isTapiCommonContext() {
		return contextEnumType == TapiContextEnumType.TAPI_CONTEXT_COMMON;
	}

	public boolean isTapiConnContext() {
		return contextEnumType == TapiContextEnumType.TAPI_CONTEXT_CONN;
	}

	public boolean isTapiTopoContext() {
		return contextEnumType == TapiContextEnumType.TAPI_CONTEXT_TOPO;
	}

	public boolean isTapiTopoTopology() {
		return contextEnumType == TapiContextEnumType.TAPI_CONTEXT_TOPO_TOPOLOGY;
	}

	public boolean isTapiEquipContext() {
		return contextEnumType == TapiContextEnumType.TAPI_CONTEXT_EQUIP;
	}

	// ---- the common context

	public boolean queryTapiCommonContextSvcInterfacePoints() {
		return isTapiCommonContext() && asks(fields, SIP);
	}

	public boolean queryTapiCommonContextTopoContext() {
		return isTapiCommonContext() && asks(fields, TOPOLOGY_CONTEXT);
	}

	public boolean queryTapiCommonContextConnContext() {
		return isTapiCommonContext() && asks(fields, CONNECTIVITY_CONTEXT);
	}

	public boolean queryTapiCommonContextEquipContext() {
		return isTapiCommonContext() && asks(fields, PHYSICAL_CONTEXT);
	}

	/**
	 * True when fields are given and none of them is a component of the common context.
	 */
	public boolean noTapiCommonContextComponents() {
		return fields != null && !queryTapiCommonContextSvcInterfacePoints() && !queryTapiCommonContextTopoContext()
				&& !queryTapiCommonContextConnContext() && !queryTapiCommonContextEquipContext();
	}

	// ---- topology

	public boolean queryTapiTopoTopology() {
		final Level lTopoContext = topologyContextLevel();
		return lTopoContext.asked && asks(lTopoContext.fields, TOPOLOGY);
	}

	public boolean queryTapiTopoTopologyNodes() {
		final Level lTopology = topologyLevel();
		return lTopology.asked && asks(lTopology.fields, NODE);
	}

	public boolean queryTapiTopoTopologyLinks() {
		final Level lTopology = topologyLevel();
		return lTopology.asked && asks(lTopology.fields, LINK);
	}

	/**
	 * True when fields are given and none of them is a component of the topology context (a
	 * topology or the network topology service), or, for one topology, neither nodes nor links.
	 */
	public boolean noTapiTopoContextComponents() {
		if (fields == null) {
			return false;
		}
		if (isTapiTopoTopology()) {
			return !queryTapiTopoTopologyNodes() && !queryTapiTopoTopologyLinks();
		}
		final Level lTopoContext = topologyContextLevel();
		return !(lTopoContext.asked && (asks(lTopoContext.fields, TOPOLOGY) || asks(lTopoContext.fields, NW_TOPOLOGY_SERVICE)));
	}

	// ---- connectivity

	public boolean queryTapiConnServices() {
		final Level lConnContext = connectivityContextLevel();
		return lConnContext.asked && asks(lConnContext.fields, CONNECTIVITY_SERVICE);
	}

	public boolean queryTapiConnConnections() {
		final Level lConnContext = connectivityContextLevel();
		return lConnContext.asked && asks(lConnContext.fields, CONNECTION);
	}

	public boolean noTapiConnContextComponents() {
		return fields != null && !queryTapiConnServices() && !queryTapiConnConnections();
	}

	// ---- physical context

	public boolean queryTapiEquipDevices() {
		final Level lEquipContext = physicalContextLevel();
		return lEquipContext.asked && asks(lEquipContext.fields, DEVICE);
	}

	public boolean queryTapiEquipPhySpan() {
		final Level lEquipContext = physicalContextLevel();
		return lEquipContext.asked && asks(lEquipContext.fields, PHYSICAL_SPAN);
	}

	public boolean noTapiEquipContextComponents() {
		return fields != null && !queryTapiEquipDevices() && !queryTapiEquipPhySpan();
	}

	/**
	 * True when the fields ask, at any level, for the list aInFieldName with its uuid only, e.g.
	 * "topology(node(uuid))" for "node".
	 */
	public boolean isTapiContext_with_UUIDField(String aInFieldName) {
		return fields != null && hasUuidOnly(fields, aInFieldName);
	}

	private static boolean hasUuidOnly(String aInFields, String aInFieldName) {
		final List<String> lItems = NestedContext.splitTopLevel(aInFields);
		if (lItems == null) {
			return false;
		}
		for (String lItem : lItems) {
			final String lSub = NestedContext.itemSubFields(lItem);
			if (lSub == null) {
				continue;
			}
			if (NestedContext.itemName(lItem).equals(aInFieldName) && UUID.equals(lSub)) {
				return true;
			}
			if (hasUuidOnly(lSub, aInFieldName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A level of the tree: whether the request reaches it and what it asks for there (null for
	 * everything).
	 */
	private static final class Level {
		private final boolean asked;
		private final String fields;

		private Level(boolean aInAsked, String aInFields) {
			this.asked = aInAsked;
			this.fields = aInFields;
		}
	}

	private static final Level NOT_ASKED = new Level(false, null);

	private Level rootLevel() {
		return new Level(true, fields);
	}

	private Level topologyContextLevel() {
		switch (contextEnumType) {
		case TAPI_CONTEXT_COMMON:
			return down(rootLevel(), TOPOLOGY_CONTEXT);
		case TAPI_CONTEXT_TOPO:
			return rootLevel();
		default:
			return NOT_ASKED;
		}
	}

	private Level topologyLevel() {
		if (isTapiTopoTopology()) {
			return rootLevel();
		}
		return down(topologyContextLevel(), TOPOLOGY);
	}

	private Level connectivityContextLevel() {
		switch (contextEnumType) {
		case TAPI_CONTEXT_COMMON:
			return down(rootLevel(), CONNECTIVITY_CONTEXT);
		case TAPI_CONTEXT_CONN:
			return rootLevel();
		default:
			return NOT_ASKED;
		}
	}

	private Level physicalContextLevel() {
		switch (contextEnumType) {
		case TAPI_CONTEXT_COMMON:
			return down(rootLevel(), PHYSICAL_CONTEXT);
		case TAPI_CONTEXT_EQUIP:
			return rootLevel();
		default:
			return NOT_ASKED;
		}
	}

	private static Level down(Level aInLevel, String aInName) {
		if (!aInLevel.asked || !asks(aInLevel.fields, aInName)) {
			return NOT_ASKED;
		}
		if (aInLevel.fields == null) {
			return new Level(true, null);
		}
		final NestedContext lNestedContext = new NestedContext(aInLevel.fields);
		lNestedContext.searchForTopLevelNestedContext(aInName);
		return new Level(true, lNestedContext.getSubContextString());
	}

	/**
	 * Whether fields (null: everything) ask for the top-level component aInName.
	 */
	private static boolean asks(String aInFields, String aInName) {
		if (aInFields == null) {
			return true;
		}
		final NestedContext lNestedContext = new NestedContext(aInFields);
		lNestedContext.searchForTopLevelNestedContext(aInName);
		return lNestedContext.isContextFound();
	}
}
