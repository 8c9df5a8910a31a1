/*
 * Supplies two cached SQL strings for reading OMS span details: one limited to a single span by
 * the named parameter :uuid, and one covering every span. Each getter builds its string on the
 * first call, stores it in its field and returns that same string afterwards. Both queries join a
 * span to its map entries, connection UUIDs, both end nodes and the ports on those nodes, so one
 * span comes back as several rows.
 */
package com.nokia.wsrc.tapi.v2.oms.span.dao;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Builds queries related to TAPI operations for OMS spans.
 *
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiOmsSpanQueryBuilder {

	/**
	 * Stays null until getOmsSpanDetailQuery first runs, and from then on holds the built query.
	 */
	private String omsSpanDetailQuery;
	private String omsSpanDetailListQuery;

	/**
	 * Retrieves the SQL query for fetching a single OMS span's details.
	 * @return Query for fetching a single OMS SPAN's details.
	 */
	public String getOmsSpanDetailQuery() {
		if(omsSpanDetailQuery==null) {
			final StringBuilder queryBuilder = new StringBuilder();
			// Each fragment starts with a tab because the one before ends with "," or "join" and
			// has no trailing space. Without the tab, "join" and "oms_span" would run together
			// into invalid SQL.
			queryBuilder.append("\tselect span.spanid," + 
								"span.spanname as SPAN_NAME," + 
								"span.operationalstate as SPAN_STATE," + 
								"tspan.uuid as SPAN_UUID," + 
								"node.userlabel as NODE_NAME," + 
								"node.wdmnodehandle as NODE_ID," + 
								"tp.tpnativename as PORT_NAME,");
			
			queryBuilder.append("\ttp.tpid as PORT_ID," + 
								"conn.uuid as CONN_UUID," + 
								"smap.sequence_num as CONN_SEQ ,");
			
			queryBuilder.append("\tspan.fromnode as FROM_NODE," + 
								"span.tonode as TO_NODE," + 
								"span.fromport1 as FROM_PORT1," + 
								"span.fromport2 as FROM_PORT2," + 
								"span.toport1 as TO_PORT1," + 
								"span.toport2 as TO_PORT2 from tapi_oms_span tspan join");
			
			// The UUID filter sits in the join condition, so callers must bind :uuid before
			// running the query.
			queryBuilder.append("\toms_span span on tspan.identifier=span.spanid and tspan.uuid=:uuid");
			
			queryBuilder.append("\tjoin oms_span_map smap on smap.spanid=span.spanid");
			
			queryBuilder.append("\tjoin tapi_connection_uuid_fdn_mapper conn on conn.identifier=smap.otn_oms_id");
			
			// A node matches when it is either end of the span, which gives rows for both nodes.
			// The port join then keeps only ports that belong to that node.
			queryBuilder.append("\tjoin ason_ne node on node.wdmnodehandle in (span.fromnode,span.tonode)");
			
			queryBuilder.append("\tjoin tp tp on tp.tpid in (span.fromport1,span.fromport2,span.toport1,span.toport2) and tp.neid=node.wdmnodehandle");

			// Caching means the string is built once per component instance.
			omsSpanDetailQuery = String.valueOf(queryBuilder);
		}
		
		return omsSpanDetailQuery;
	}
	
	/**
	 * Retrieves the SQL query for fetching OMS spans and their details.
	 * @return Query for fetching multiple OMS SPANs and their details.
	 */
	public String getOmsSpanDetailListQuery() {
		if(omsSpanDetailListQuery==null) {
			final StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("\tselect span.spanid," + 
								"span.spanname as SPAN_NAME," + 
								"span.operationalstate as SPAN_STATE," + 
								"tspan.uuid as SPAN_UUID," + 
								"node.userlabel as NODE_NAME," + 
								"node.wdmnodehandle as NODE_ID," + 
								"tp.tpnativename as PORT_NAME,");
			
			queryBuilder.append("\ttp.tpid as PORT_ID," + 
								"conn.uuid as CONN_UUID," + 
								"smap.sequence_num as CONN_SEQ ,");
			
			queryBuilder.append("\tspan.fromnode as FROM_NODE," + 
								"span.tonode as TO_NODE," + 
								"span.fromport1 as FROM_PORT1," + 
								"span.fromport2 as FROM_PORT2," + 
								"span.toport1 as TO_PORT1," + 
								"span.toport2 as TO_PORT2 from tapi_oms_span tspan join");
			
			// This matches the single-span query except that it has no :uuid condition, so it
			// returns rows for every span in tapi_oms_span.
			queryBuilder.append("\toms_span span on tspan.identifier=span.spanid");
			
			queryBuilder.append("\tjoin oms_span_map smap on smap.spanid=span.spanid");
			
			queryBuilder.append("\tjoin tapi_connection_uuid_fdn_mapper conn on conn.identifier=smap.otn_oms_id");
			
			queryBuilder.append("\tjoin ason_ne node on node.wdmnodehandle in (span.fromnode,span.tonode)");
			
			queryBuilder.append("\tjoin tp tp on tp.tpid in (span.fromport1,span.fromport2,span.toport1,span.toport2) and tp.neid=node.wdmnodehandle");

			omsSpanDetailListQuery = String.valueOf(queryBuilder);
		}
		
		return omsSpanDetailListQuery;
	}
	
}
