// Stand-in for the Oracle built-in functions H2 lacks (TO_NUMBER, REGEXP_INSTR, TO_CLOB) and for the
// host database's stored functions the project's SQL calls; each computes its result from the host
// tables of the H2 stand-in. Registered as H2 aliases by stubs/db/h2-functions.sql.
package standin;

import com.nokia.wsrc.tapi.v2.common.enums.ConnectivityServiceColumns;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

public final class H2Functions {

	private H2Functions() {
	}

	/** Table function: one row (column TOKEN) per comma-separated element of csv; the second copy of the list is the same value. */
	public static ResultSet csvRows(Connection conn, String csv, String sameCsv) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("TOKEN", Types.VARCHAR, 4000, 0);
		if (conn.getMetaData().getURL().equals("jdbc:columnlist:connection") || csv == null) {
			return rs;
		}
		for (String token : csv.split(",")) {
			if (!token.isEmpty()) {
				rs.addRow(token);
			}
		}
		return rs;
	}

	public static BigDecimal toNumber(String value) {
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		return new BigDecimal(value.trim());
	}

	public static BigDecimal toNumber(String value, String format) {
		return toNumber(value);
	}

	public static String toClob(String value) {
		return value;
	}

	public static int regexpInstr(String source, String pattern) {
		return regexpInstr(source, pattern, 1, 1, 0);
	}

	public static int regexpInstr(String source, String pattern, int position) {
		return regexpInstr(source, pattern, position, 1, 0);
	}

	public static int regexpInstr(String source, String pattern, int position, int occurrence) {
		return regexpInstr(source, pattern, position, occurrence, 0);
	}

	/** Oracle REGEXP_INSTR: 1-based position of the occurrence-th match from position (after it when returnEnd=1), 0 if none. */
	public static int regexpInstr(String source, String pattern, int position, int occurrence, int returnEnd) {
		if (source == null || pattern == null) {
			return 0;
		}
		Matcher m = Pattern.compile(pattern).matcher(source);
		int found = 0;
		int from = Math.max(0, position - 1);
		while (from <= source.length() && m.find(from)) {
			if (++found == occurrence) {
				return (returnEnd == 0 ? m.start() : m.end()) + 1;
			}
			from = m.end() > m.start() ? m.end() : m.end() + 1;
		}
		return 0;
	}

	/**
	 * FDN tail of a port as the project's NEP FDNs carry it after 'nepn'||neid||':'||rate: ':shelf-S:slot-L:card:port-P',
	 * ':lport-P' for a logical port (tptype 2); S/L from tp.slotinfo 'S/L', P from the native name after '-S-L-'.
	 */
	public static String getFdnForPorts(Connection conn, Long neId, Long tpId, String tpType) throws SQLException {
		String fdn = getFdnForPorts(conn, neId, tpId);
		return fdn != null && "2".equals(tpType) ? fdn.replace(":card:port-", ":card:lport-") : fdn;
	}

	public static String getFdnForPorts(Connection conn, Long neId, Long tpId) throws SQLException {
		if (neId == null || tpId == null) {
			return null;
		}
		String slotInfo = single(conn, "select slotinfo from tp where tpid = ?", tpId);
		String nativeName = single(conn, "select tpnativename from tp where tpid = ?", tpId);
		if (slotInfo == null || nativeName == null || !slotInfo.contains("/")) {
			return null;
		}
		String shelfSlot = "-" + slotInfo.replace('/', '-') + "-";
		int at = nativeName.lastIndexOf(shelfSlot);
		String port = at >= 0 ? nativeName.substring(at + shelfSlot.length()) : nativeName.substring(nativeName.lastIndexOf('-') + 1);
		return ":shelf-" + slotInfo.substring(0, slotInfo.indexOf('/')) + ":slot-" + slotInfo.substring(slotInfo.indexOf('/') + 1)
				+ ":card:port-" + port;
	}

	/**
	 * TAPI layer rate name of a host layer rate name, as the project's own SQL maps port rates (TopologyQueryBuilder):
	 * client rates (DSR, GbE, FC, STM, OC) give DSR, OTSIGTU* OTSiMCA, OTU* and OTSI* OTSiMC, ODU2* ODU2, ODU3* ODU3,
	 * any other the upper-case name.
	 */
	public static String getTapiLayerRateV2(String layerRateName) {
		if (layerRateName == null) {
			return null;
		}
		String name = layerRateName.trim().toUpperCase();
		if (name.matches(".+OC.*") || name.contains("STM") || name.contains("DSR") || name.contains("GBE") || name.contains("FC")) {
			return "DSR";
		}
		if (name.startsWith("OTSIGTU")) {
			return "OTSiMCA";
		}
		if (name.startsWith("OTU") || name.startsWith("OTSI")) {
			return "OTSiMC";
		}
		return name.startsWith("ODU2") ? "ODU2" : name.startsWith("ODU3") ? "ODU3" : name;
	}

	/** Layer rate name of the port's primary rate. */
	public static String layerRateForProtectedCards(Connection conn, Long tpId) throws SQLException {
		return single(conn, "select l.layerratename from tp t join layerratemap l on l.layerratevalue = t.tpprimaryrate"
				+ " where t.tpid = ?", tpId);
	}

	/** 1 when the OMS connection's grid type is flex grid, else 0. */
	public static int isFlexGridCapableOms(Connection conn, Long omsConnectionId) throws SQLException {
		String gridType = single(conn, "select gridtype from networkconnection where connectionid = ?", omsConnectionId);
		return gridType != null && gridType.toUpperCase().contains("FLEX") ? 1 : 0;
	}

	/** UUIDs of the TAPI connections that serve the connectivity service (its own and its servers' connections). */
	public static Array connectionListInConnectivityService(Connection conn, Long connectionId) throws SQLException {
		List<Object> uuids = new ArrayList<>();
		try (PreparedStatement ps = conn.prepareStatement("select m.uuid from tapi_connection_uuid_fdn_mapper m"
				+ " where m.identifier = ? or m.identifier in (select to_char(r.serverconnid) from connserverrelation r"
				+ " where r.connectionid = ?)")) {
			ps.setString(1, String.valueOf(connectionId));
			ps.setObject(2, connectionId);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					uuids.add(rs.getString(1));
				}
			}
		}
		return new ValueArray("VARCHAR", uuids.toArray());
	}

	/**
	 * The physical links a connection runs over, for co-route inclusion and diversity exclusion: one STRUCT per link
	 * (protection type, link name, link id, rate, A end NE id, name and NPR NE id, Z end the same; all text). The
	 * links are found by descending from the connection through its servers (CONNSERVERRELATION, and the SERVERID
	 * of its route components) down to connections that are physical links (PHYSICALLINK 1) or OMS trails. The
	 * protection type is that of the route component that leads to the server (ROUTEPROTECTIONTYPE '2' WORK, '3'
	 * PROTECT), UNPROTECTED where none tells; a link whose ends the host does not hold is left out.
	 */
	public static Object coRouteInclusionExclusion(Connection conn, String connectionId) throws SQLException {
		List<Object> records = new ArrayList<>();
		if (connectionId == null || !connectionId.trim().matches("\\d+")) {
			return new ValueArray("STRUCT", records.toArray());
		}
		Map<Long, String> protection = new HashMap<>();
		List<Long> pending = new ArrayList<>();
		pending.add(Long.valueOf(connectionId.trim()));
		protection.put(pending.get(0), "UNPROTECTED");
		while (!pending.isEmpty()) {
			long id = pending.remove(0);
			String inherited = protection.get(id);
			try (PreparedStatement ps = conn.prepareStatement("select r.serverconnid, null from connserverrelation r"
					+ " where r.connectionid = ? and r.serverconnid is not null union all"
					+ " select rc.serverid, rc.routeprotectiontype from nccomponent ncc"
					+ " join routecomponent rc on rc.nccomponentid = ncc.nccomponentid"
					+ " where ncc.connectionid = ? and rc.serverid is not null")) {
				ps.setLong(1, id);
				ps.setLong(2, id);
				try (ResultSet rs = ps.executeQuery()) {
					while (rs.next()) {
						long server = rs.getLong(1);
						String type = "2".equals(rs.getString(2)) ? "WORK" : "3".equals(rs.getString(2)) ? "PROTECT" : inherited;
						if (protection.putIfAbsent(server, type) == null && !server(conn, server, type, records)) {
							pending.add(server);
						}
					}
				}
			}
		}
		return new ValueArray("STRUCT", records.toArray());
	}

	/** Adds the connection's record when it is a physical link or OMS trail (true), else false: descend further. */
	private static boolean server(Connection conn, long id, String protectionType, List<Object> records) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement("select nc.connectionname, nc.effectiverate, a.wdmnodehandle,"
				+ " a.userlabel, a.neid, z.wdmnodehandle, z.userlabel, z.neid, nc.physicallink, lm.layerratename"
				+ " from networkconnection nc left join layerratemap lm on lm.layerratevalue = nc.connectionrate"
				+ " left join nccomponent ncc on ncc.connectionid = nc.connectionid"
				+ " left join ason_ne a on a.wdmnodehandle = to_char(ncc.srcneid)"
				+ " left join ason_ne z on z.wdmnodehandle = to_char(ncc.sinkneid)"
				+ " where nc.connectionid = ? order by ncc.nccomponentid")) {
			ps.setLong(1, id);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next() || !(rs.getInt(9) == 1 || "oms".equalsIgnoreCase(rs.getString(10)))) {
					return false;
				}
				if (rs.getString(5) != null && rs.getString(8) != null) {
					records.add(new ValueStruct("TAPI_COROUTE_LINK", new Object[] { protectionType, rs.getString(1),
							String.valueOf(id), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5),
							rs.getString(6), rs.getString(7), rs.getString(8) }));
				}
				return true;
			}
		}
	}

	/**
	 * Connectivity service details: one STRUCT per connectivity service whose UUID is listed in TOP_TEMP_STRING,
	 * its attributes in the order of the host's record type (as the project's ConnectivityServiceColumns lists
	 * it), taken from the service's mapper row, its host connection (NETWORKCONNECTION, LAYERRATEMAP; a service
	 * whose connection the host does not hold gives no record, as in the host function) and the row the
	 * project's own read by uuid gets for it (ConnectivityServiceQueryBuilder's detail query, by invariant
	 * connection id): end points, service interface points, states; attributes without a source here stay null.
	 */
	public static Object connectivityServiceDetailsV2(Connection conn) throws SQLException {
		List<Object> records = new ArrayList<>();
		ConnectivityServiceColumns[] columns = ConnectivityServiceColumns.values();
		String detailQuery = new ConnectivityServiceQueryBuilder().getConnectivityServiceDetailQuery().replace(":INVARIANTCONNID", "?");
		try (PreparedStatement details = ((Connection) OracleH2Driver.wrap(conn, Connection.class, conn)).prepareStatement(detailQuery);
				PreparedStatement ps = conn.prepareStatement("select m.uuid as connectivity_service_uuid,"
				+ " m.fdn as connectivity_service_fdn, m.payload, lm.layerratename, nc.*"
				+ " from top_temp_string t join tapi_connectivity_service_uuid_fdn_mapper m on m.uuid = t.name"
				+ " join networkconnection nc on to_char(nc.connectionid) = m.identifier"
				+ " left join layerratemap lm on lm.layerratevalue = nc.connectionrate");
				ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				Map<String, Object> row = new HashMap<>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					Object value = rs.getObject(i);
					if (value instanceof java.sql.Clob) {
						java.sql.Clob clob = (java.sql.Clob) value;
						value = clob.getSubString(1, (int) clob.length());
					}
					row.putIfAbsent(rs.getMetaData().getColumnLabel(i).toUpperCase(), value);
				}
				addDetails(details, row);
				row.put("LAYERPROTOCOL", layerProtocol((String) row.get("LAYERRATENAME")));
				Object[] attributes = new Object[columns.length];
				for (ConnectivityServiceColumns column : columns) {
					Object value = row.get(column.name().toUpperCase());
					if (value != null) {
						value = NUMBER_ATTRIBUTES.contains(column.name()) ? new BigDecimal(value.toString()) : value.toString();
					}
					attributes[column.ordinal()] = value;
				}
				records.add(new ValueStruct("TAPI_CONNECTIVITY_SERVICE_V2", attributes));
			}
		}
		return new ValueArray("STRUCT", records.toArray());
	}

	/** TAPI layer protocol of a host layer rate name: dsr* DSR, odu* DIGITAL_OTN, other rates PHOTONIC_MEDIA. */
	private static String layerProtocol(String layerRateName) {
		if (layerRateName == null) {
			return null;
		}
		String name = layerRateName.trim().toLowerCase();
		return name.startsWith("dsr") ? "DSR" : name.startsWith("odu") ? "DIGITAL_OTN" : "PHOTONIC_MEDIA";
	}

	/** Attributes the host's connectivity service record type declares as NUMBER; the others are VARCHAR2. */
	private static final List<String> NUMBER_ATTRIBUTES = Arrays.asList("connectionid", "SRCTPID1", "SINKTPID1",
			"SRCTPID2", "SINKTPID2", "SRC1PTPID", "SINK1PTPID", "SRC2PTPID", "SINK2PTPID", "SRC1ENETPID", "SINK1ENETPID",
			"SRC2ENETPID", "SINK2ENETPID", "SRCNODE1NNETYPE", "SINKNODE1NNETYPE", "SRCNODE2NNETYPE", "SINKNODE2NNETYPE",
			"PATHALARMMOVEHOLDOFFTIME", "PATHALARMMOVEMAXATTEMPTS", "TRANSPORTNTW", "WDMTRAILLAYER");

	/**
	 * The columns of the by-uuid detail query (prepared once per call) for the service's invariant connection id, by the record's names
	 * (srcNrelativetimeslot as SRCN_REL_TIME_SLOT, srcNslotinfo as srcNtpslotinfo); its Connectivity_service_uuid
	 * is the service FDN, the record keeps the mapper's uuid.
	 */
	private static void addDetails(PreparedStatement details, Map<String, Object> row) throws SQLException {
		details.setObject(1, row.get("INVARIANTCONNID"));
		details.setObject(2, row.get("INVARIANTCONNID"));
		try (ResultSet rs = details.executeQuery()) {
			if (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					String label = rs.getMetaData().getColumnLabel(i).toUpperCase().replaceFirst("^(SRC|SINK)(\\d)RELATIVETIMESLOT$",
							"$1$2_REL_TIME_SLOT").replaceFirst("^(SRC|SINK)(\\d)SLOTINFO$", "$1$2TPSLOTINFO");
					if (!label.equals("CONNECTIVITY_SERVICE_UUID")) {
						row.put(label, rs.getObject(i));
					}
				}
			}
		}
	}

	private static String single(Connection conn, String sql, Object arg) throws SQLException {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			ps.setObject(1, arg);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/** java.sql.Array over plain values, serializable so that H2 hands it back from rs.getObject. */
	public static class ValueArray implements Array, Serializable {
		private static final long serialVersionUID = 1L;
		private final String baseType;
		private final Object[] values;

		public ValueArray(String baseType, Object[] values) {
			this.baseType = baseType;
			this.values = values;
		}

		@Override
		public String getBaseTypeName() {
			return baseType;
		}

		@Override
		public int getBaseType() {
			return "STRUCT".equals(baseType) ? Types.STRUCT : Types.VARCHAR;
		}

		@Override
		public Object getArray() {
			return values.clone();
		}

		@Override
		public Object getArray(Map<String, Class<?>> map) {
			return getArray();
		}

		@Override
		public Object getArray(long index, int count) {
			return Arrays.copyOfRange(values, (int) index - 1, (int) index - 1 + count);
		}

		@Override
		public Object getArray(long index, int count, Map<String, Class<?>> map) {
			return getArray(index, count);
		}

		@Override
		public ResultSet getResultSet() throws SQLException {
			throw new SQLException("not supported");
		}

		@Override
		public ResultSet getResultSet(Map<String, Class<?>> map) throws SQLException {
			throw new SQLException("not supported");
		}

		@Override
		public ResultSet getResultSet(long index, int count) throws SQLException {
			throw new SQLException("not supported");
		}

		@Override
		public ResultSet getResultSet(long index, int count, Map<String, Class<?>> map) throws SQLException {
			throw new SQLException("not supported");
		}

		@Override
		public void free() {
		}
	}

	/** java.sql.Struct over plain attribute values. */
	public static class ValueStruct implements Struct, Serializable {
		private static final long serialVersionUID = 1L;
		private final String typeName;
		private final Object[] attributes;

		public ValueStruct(String typeName, Object[] attributes) {
			this.typeName = typeName;
			this.attributes = attributes;
		}

		@Override
		public String getSQLTypeName() {
			return typeName;
		}

		@Override
		public Object[] getAttributes() {
			return attributes.clone();
		}

		@Override
		public Object[] getAttributes(Map<String, Class<?>> map) {
			return getAttributes();
		}
	}
}
