/*
 * Unit checks, with no running application, of how the "fields" and "depth" query values are
 * parsed. NestedContext validates a fields string and looks up one top-level item at a time,
 * giving its whole text and the part inside its parentheses or after its slash. TapiRestFields
 * turns the same string, read relative to a context type, into yes/no flags for each component,
 * plus a cache key. TapiObjectDepthEnumType maps a depth string to a level, with DEPTH_DEFAULT
 * standing for the whole tree.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiRestFields.TapiContextEnumType;

/**
 * How the GETs read their "fields" and "depth" query parameters: NestedContext (the read dispatcher and the bulk
 * inventory pick the sub-contexts with it), TapiRestFields (the context retrievals) and TapiObjectDepthEnumType.
 */
class RestFieldsRulesTest {

    @Test
    void noFieldsAskForEveryContext() {
        // A null fields value means no filter, so every lookup succeeds.
        NestedContext none = new NestedContext(null);
        assertTrue(none.validateFields());
        for (String context : new String[] {"service-interface-point", "connectivity-context", "topology-context", "physical-context"}) {
            // searchForTopLevelNestedContext sets the state that isContextFound and
            // getSubContextString read afterwards, so those two getters must be called after a
            // search.
            none.searchForTopLevelNestedContext(context);
            assertTrue(none.isContextFound(), context);
            // A null sub-context means nothing was selected below this item, so the whole item is
            // wanted.
            assertNull(none.getSubContextString(), context);
        }
        TapiRestFields all = new TapiRestFields(null, TapiContextEnumType.TAPI_CONTEXT_COMMON);
        assertTrue(all.queryTapiCommonContextSvcInterfacePoints() && all.queryTapiCommonContextConnContext()
                && all.queryTapiCommonContextTopoContext() && all.queryTapiCommonContextEquipContext());
        // With no fields, even the components below the sub-contexts report as asked for.
        assertTrue(all.queryTapiTopoTopologyNodes() && all.queryTapiConnConnections() && all.queryTapiEquipDevices());
        // noTapiCommonContextComponents is true only when no component is selected, so with
        // everything asked it is false.
        assertFalse(all.noTapiCommonContextComponents());
    }

    @Test
    void topLevelItemsAreFoundWithoutModulePrefixWithWhatTheyAskBelow() {
        // Two top-level items are separated by ";" (the space is allowed). The first uses a module
        // prefix and nested parentheses; the second uses the slash form.
        NestedContext fields = new NestedContext("tapi-topology:topology-context(topology(node)); service-interface-point/uuid");
        assertTrue(fields.validateFields());
        fields.searchForTopLevelNestedContext("topology-context");
        assertTrue(fields.isContextFound());
        // The whole item, including its module prefix, is returned even though the search named it
        // without one.
        assertEquals("tapi-topology:topology-context(topology(node))", fields.getNestedContextString());
        // Only the outermost parentheses are stripped: "(topology(node))" gives "topology(node)".
        assertEquals("topology(node)", fields.getSubContextString());
        fields.searchForTopLevelNestedContext("service-interface-point");
        // For the slash form, the text after the slash plays the role of the parenthesised part.
        assertEquals("uuid", fields.getSubContextString());
        // Lookup compares only top-level names, so "topology", which sits inside topology-context,
        // is not found.
        fields.searchForTopLevelNestedContext("topology");
        assertFalse(fields.isContextFound(), "a nested name is not a top-level item");
        fields.searchForTopLevelNestedContext("connectivity-context");
        assertFalse(fields.isContextFound());
    }

    @Test
    void malformedFieldsAreRejectedWithTheReason() {
        assertInvalid("a(b", "unbalanced parentheses");
        assertInvalid("a);b(", "unbalanced parentheses");
        assertInvalid("a;;b", "empty field");
        assertInvalid("a b", "\"a b\" is not a field name");
        assertInvalid("a(b)c", "text after \")\"");
        // "b(;c)" opens with an empty item before the ";", so the empty-field rule also applies
        // inside parentheses.
        assertInvalid("a(b(;c))", "empty field");
    }

    /**
     * Every rejection message has the form Invalid fields "<input>": <reason>. The input is quoted
     * as given, and the reason follows the colon.
     */
    private static void assertInvalid(String fields, String reason) {
        NestedContext context = new NestedContext(fields);
        assertFalse(context.validateFields(), fields);
        assertTrue(context.getErrorMsg().startsWith("Invalid fields \"" + fields + "\": ") && context.getErrorMsg().contains(reason),
                context.getErrorMsg());
    }

    @Test
    void restFieldsFollowTheTreeOfTheirContext() {
        // Selecting node(uuid) switches on each level on the way down (topology-context, topology,
        // node). Siblings such as links, and other sub-contexts, stay off.
        TapiRestFields nodeUuids = new TapiRestFields("tapi-topology:topology-context(topology(node(uuid)))", TapiContextEnumType.TAPI_CONTEXT_COMMON);
        assertTrue(nodeUuids.queryTapiCommonContextTopoContext() && nodeUuids.queryTapiTopoTopology() && nodeUuids.queryTapiTopoTopologyNodes());
        assertFalse(nodeUuids.queryTapiTopoTopologyLinks() || nodeUuids.queryTapiCommonContextConnContext() || nodeUuids.queryTapiCommonContextSvcInterfacePoints());
        // isTapiContext_with_UUIDField holds for "node" because its parentheses ask for uuid; it
        // does not hold for "topology", whose parentheses ask for node.
        assertTrue(nodeUuids.isTapiContext_with_UUIDField("node"));
        assertFalse(nodeUuids.isTapiContext_with_UUIDField("topology"));

        // The context type sets where the fields are read from: "connection" is a top-level item
        // of the connectivity context.
        TapiRestFields connections = new TapiRestFields("connection", TapiContextEnumType.TAPI_CONTEXT_CONN);
        assertTrue(connections.queryTapiConnConnections());
        assertFalse(connections.queryTapiConnServices() || connections.noTapiConnContextComponents());
        // Flags for a tree the context type doesn't have stay false even though nothing excludes
        // them.
        assertFalse(connections.queryTapiTopoTopology(), "a connectivity context has no topology");

        TapiRestFields links = new TapiRestFields("link", TapiContextEnumType.TAPI_CONTEXT_TOPO_TOPOLOGY);
        assertTrue(links.queryTapiTopoTopologyLinks() && !links.queryTapiTopoTopologyNodes() && !links.noTapiTopoContextComponents());

        // "name" is a plain attribute, not a component, so the context counts as having no
        // components asked.
        assertTrue(new TapiRestFields("name", TapiContextEnumType.TAPI_CONTEXT_COMMON).noTapiCommonContextComponents());
        assertTrue(new TapiRestFields("name", TapiContextEnumType.TAPI_CONTEXT_EQUIP).noTapiEquipContextComponents());
        assertTrue(new TapiRestFields("physical-span", TapiContextEnumType.TAPI_CONTEXT_EQUIP).queryTapiEquipPhySpan());
        // The cache key ignores the space after ";", so "a; b(c)" and "a;b(c)" share one cached
        // result.
        assertEquals(new TapiRestFields("a; b(c)", TapiContextEnumType.TAPI_CONTEXT_TOPO).generateCacheKey(TapiContextEnumType.TAPI_CONTEXT_TOPO),
                new TapiRestFields("a;b(c)", TapiContextEnumType.TAPI_CONTEXT_TOPO).generateCacheKey(TapiContextEnumType.TAPI_CONTEXT_TOPO));
    }

    @Test
    void depthParameterGivesItsLevelOrTheWholeTree() {
        // Surrounding spaces are trimmed before the number is read.
        assertEquals(TapiObjectDepthEnumType.DEPTH_3, TapiObjectDepthEnumType.getValue(" 3 ", null));
        // Missing, empty, "unbounded" in either case, zero, negative, non-numeric and numbers with
        // no level, such as 99, all fall back to the whole tree.
        for (String whole : new String[] {null, "", "unbounded", "UNBOUNDED", "0", "-2", "abc", "99"}) {
            assertEquals(TapiObjectDepthEnumType.DEPTH_DEFAULT, TapiObjectDepthEnumType.getValue(whole, null), whole);
        }
        assertEquals("unbounded", TapiObjectDepthEnumType.DEPTH_DEFAULT.getDepth());
        // decrement steps one level down. The unbounded default stays unbounded, and stepping
        // below 1 gives DEPTH_INVALID, for example 1 → INVALID.
        assertEquals(TapiObjectDepthEnumType.DEPTH_2, TapiObjectDepthEnumType.DEPTH_3.decrement());
        assertEquals(TapiObjectDepthEnumType.DEPTH_DEFAULT, TapiObjectDepthEnumType.DEPTH_DEFAULT.decrement());
        assertEquals(TapiObjectDepthEnumType.DEPTH_INVALID, TapiObjectDepthEnumType.DEPTH_1.decrement());
        // Unbounded counts as deeper than any numbered level; isGreaterThan is strict, so a level
        // is not greater than itself.
        assertTrue(TapiObjectDepthEnumType.DEPTH_DEFAULT.isGreaterThan(TapiObjectDepthEnumType.DEPTH_20));
        assertFalse(TapiObjectDepthEnumType.DEPTH_1.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1));
    }
}
