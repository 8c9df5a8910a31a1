/*
 * Keeps the tapi_oms_span mapper table in step with the host's oms_span rows and builds
 * TapiOmsSpan objects from detail queries supplied by TapiOmsSpanQueryBuilder. tapiSyncForOmsSpan
 * inserts a UUID row for each unmapped span, then deletes rows whose span id is gone. Both
 * populate methods run their query through readSpans, which folds the flat result rows into one
 * SpanRows per SPAN_UUID in first-seen order. Each SpanRows then turns its collected name, state,
 * end points and connections into one span object.
 */
package com.nokia.wsrc.tapi.v2.oms.span.dao;

import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpan;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanContext;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Maps the host's OMS spans to TAPI_OMS_SPAN UUIDs and reads them back as TapiOmsSpan objects:
 * name, operational state, end points ("a1-port", "z1-port", "a2-port", "z2-port" as
 * "node:port") and the OMS connections in span sequence order.
 */
@Repository("tapiOmsSpanDao")
@Transactional("primaryHibernateTransactionManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiOmsSpanDaoImpl implements I_TapiOmsSpanDao {

	private static final Logger log = LoggerFactory.getLogger(TapiOmsSpanDaoImpl.class);

	/**
	 * Checked with Pattern.matches, so the whole string must fit the 8-4-4-4-12 hex layout: "abc",
	 * or a valid UUID with trailing text, is rejected before any query runs.
	 */
	private static final String UUID_PATTERN = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";

	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Autowired
	private TapiOmsSpanQueryBuilder tapiOmsSpanQueryBuilder;

	/**
	 * Gives each host span without a mapping a new UUID and drops mappings whose span is gone.
	 */
	@Override
	public void tapiSyncForOmsSpan() {
		long start = System.currentTimeMillis();
		// Span ids are compared as text because identifier holds to_char(spanid), and the delete
		// below uses the same string form.
		List<String> newSpanIds = namedParameterJdbcTemplate.queryForList(
				"select to_char(span.spanid) from oms_span span where not exists "
						+ "(select 1 from tapi_oms_span tspan where tspan.identifier = to_char(span.spanid))",
				Collections.emptyMap(), String.class);
		// One insert per new span with a UUID generated in Java, marked as inserted by SYNC.
		// Existing rows are never updated, so a span keeps its UUID across syncs.
		for (String spanId : newSpanIds) {
			Map<String, Object> params = new HashMap<>();
			params.put("uuid", Uuid.generateUuid());
			params.put("identifier", spanId);
			params.put("insertedby", InsertedByEnum.SYNC.name());
			namedParameterJdbcTemplate.update(
					"insert into tapi_oms_span (uuid, identifier, insertedby) values (:uuid, :identifier, :insertedby)", params);
		}
		// Runs after the inserts, and those identifiers come from oms_span, so they survive. The
		// "spanid is not null" filter matters: NOT IN against a subquery holding a null matches no
		// row, so a single null spanid would stop every delete.
		int deleted = namedParameterJdbcTemplate.update("delete from tapi_oms_span where identifier not in "
				+ "(select to_char(spanid) from oms_span where spanid is not null)", Collections.emptyMap());
		log.info("OMS span sync: {} new, {} stale removed, time taken: {}", newSpanIds.size(), deleted,
				(System.currentTimeMillis() - start));
	}

	@Override
	public TapiOmsSpan populateTapiOmsSpanObjectbyUuid(String uuid) {
		// A null or malformed UUID raises the same exception as an unknown one, without touching
		// the database.
		if (uuid == null || !Pattern.matches(UUID_PATTERN, uuid)) {
			throw new InvalidUuidException("Invalid OMS span UUID (" + uuid + ").");
		}
		Map<String, Object> params = new HashMap<>();
		params.put("uuid", uuid);
		Map<String, SpanRows> spans = readSpans(tapiOmsSpanQueryBuilder.getOmsSpanDetailQuery(), params);
		// A well-formed UUID that yields no rows is treated as invalid.
		if (spans.isEmpty()) {
			throw new InvalidUuidException("Invalid OMS span UUID (" + uuid + ").");
		}
		// Only the first folded span, in row order, is returned.
		return spans.values().iterator().next().toSpan();
	}

	@Override
	public TapiOmsSpanContext populateTapiOmsSpanObjectDetails() {
		List<TapiOmsSpan> spans = new ArrayList<>();
		// Spans keep the order in which their first row arrived. An empty result gives a context
		// with an empty list.
		for (SpanRows rows : readSpans(tapiOmsSpanQueryBuilder.getOmsSpanDetailListQuery(), Collections.emptyMap()).values()) {
			spans.add(rows.toSpan());
		}
		TapiOmsSpanContext context = new TapiOmsSpanContext();
		context.setTapiOmsSpan(spans);
		return context;
	}

	/**
	 * The query gives one row per span, connection and end node/port; rows are folded per span
	 * UUID.
	 */
	private Map<String, SpanRows> readSpans(String query, Map<String, ?> params) {
		// LinkedHashMap keeps spans in the order their UUID first appears in the result.
		Map<String, SpanRows> spans = new LinkedHashMap<>();
		// Called once per row. Rows of one span need not be adjacent because grouping is by key.
		namedParameterJdbcTemplate.query(query, params, (ResultSet rs) -> {
			spans.computeIfAbsent(rs.getString("SPAN_UUID"), k -> new SpanRows()).add(rs);
		});
		return spans;
	}

	/**
	 * Accumulates all rows of one span. add may run any number of times; toSpan is called only
	 * after every row has been read.
	 */
	private static final class SpanRows {
		private String uuid;
		private String name;
		private String state;
		/**
		 * Port id to end-point role, filled from the first row only.
		 */
		private final Map<String, String> portIdToEndPoint = new HashMap<>();
		/**
		 * TreeMap sorts by role name, so entries always come out as a1-port, a2-port, z1-port,
		 * z2-port, whatever the row order.
		 */
		private final Map<String, String> endPoints = new TreeMap<>();
		/**
		 * Keyed by CONN_SEQ, so connections come out in ascending sequence. Repeated rows for one
		 * sequence (one per end port) collapse to one entry, and the last CONN_UUID wins.
		 */
		private final TreeMap<Long, String> connections = new TreeMap<>();

		void add(ResultSet rs) throws SQLException {
			// Span-level columns and the four port ids are taken from the first row; later rows'
			// values for them are ignored.
			if (uuid == null) {
				uuid = rs.getString("SPAN_UUID");
				name = rs.getString("SPAN_NAME");
				state = rs.getString("SPAN_STATE");
				// If two port columns hold the same id, the later put wins: FROM_PORT1 = TO_PORT2
				// = "7" maps "7" to z2-port.
				portIdToEndPoint.put(rs.getString("FROM_PORT1"), "a1-port");
				portIdToEndPoint.put(rs.getString("TO_PORT1"), "z1-port");
				portIdToEndPoint.put(rs.getString("FROM_PORT2"), "a2-port");
				portIdToEndPoint.put(rs.getString("TO_PORT2"), "z2-port");
			}
			// A PORT_ID that is none of the span's four ports gives null, and no end point is
			// recorded for that row.
			String endPoint = portIdToEndPoint.get(rs.getString("PORT_ID"));
			// Both names must have text. NODE_NAME "N1" with PORT_NAME "P3" gives "N1:P3"; a later
			// row for the same role overwrites it.
			if (endPoint != null && StringUtils.hasText(rs.getString("NODE_NAME")) && StringUtils.hasText(rs.getString("PORT_NAME"))) {
				endPoints.put(endPoint, rs.getString("NODE_NAME") + ":" + rs.getString("PORT_NAME"));
			}
			// getLong reads a SQL null CONN_SEQ as 0.
			connections.put(rs.getLong("CONN_SEQ"), rs.getString("CONN_UUID"));
		}

		TapiOmsSpan toSpan() {
			TapiOmsSpan span = new TapiOmsSpan();
			span.setUuid(uuid);
			List<TapiCommonNameAndValue> names = new ArrayList<>();
			// The "name" entry always comes first, followed by the end points in sorted order.
			names.add(nameAndValue("name", name));
			endPoints.forEach((endPoint, value) -> names.add(nameAndValue(endPoint, value)));
			span.setName(names);
			// The state is mapped with the LINK entity's mapping.
			span.setOperationalState(new TapiCommonOperationalStateMapper().getMappedValue(TapiEntity.LINK, state));
			List<TapiConnectivityConnectionRef> connectionRefs = new ArrayList<>();
			// values() of a TreeMap iterates in ascending CONN_SEQ order.
			for (String connectionUuid : connections.values()) {
				TapiConnectivityConnectionRef connectionRef = new TapiConnectivityConnectionRef();
				connectionRef.setConnectionUuid(connectionUuid);
				connectionRefs.add(connectionRef);
			}
			span.setConnection(connectionRefs);
			return span;
		}

		private static TapiCommonNameAndValue nameAndValue(String valueName, String value) {
			TapiCommonNameAndValue nameAndValue = new TapiCommonNameAndValue();
			nameAndValue.setValueName(valueName);
			nameAndValue.setValue(value);
			return nameAndValue;
		}
	}
}
