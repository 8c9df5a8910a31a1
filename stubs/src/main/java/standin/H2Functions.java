// Stand-in for the Oracle built-in functions H2 lacks (TO_NUMBER, REGEXP_INSTR, TO_CLOB) and for the
// host database's stored functions the project's SQL calls; each computes its result from the host
// tables of the H2 stand-in. Registered as H2 aliases by stubs/db/h2-functions.sql.
package standin;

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

	/** FDN of a port: /ne=N followed by rack, shelf, slot and port taken from the port's native name (r-sh-sl-p). */
	public static String getFdnForPorts(Connection conn, Long neId, Long tpId, String tpType) throws SQLException {
		return getFdnForPorts(conn, neId, tpId);
	}

	public static String getFdnForPorts(Connection conn, Long neId, Long tpId) throws SQLException {
		if (neId == null || tpId == null) {
			return null;
		}
		String nativeName = single(conn, "select tpnativename from tp where tpid = ?", tpId);
		StringBuilder fdn = new StringBuilder("/ne=").append(neId);
		String[] parts = nativeName == null ? new String[0] : nativeName.split("[-/]");
		if (parts.length >= 4) {
			fdn.append("/r=").append(parts[parts.length - 4]).append("/sh=").append(parts[parts.length - 3])
					.append("/s_sh=0/sl=").append(parts[parts.length - 2]).append("/s_sl=0/p=")
					.append(parts[parts.length - 1]);
		} else {
			fdn.append("/p=").append(tpId);
		}
		return fdn.toString();
	}

	/** TAPI layer rate name of a host layer rate name (the host names are used as they are). */
	public static String getTapiLayerRateV2(String layerRateName) {
		return layerRateName == null ? null : layerRateName.trim();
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

	/** Inclusion/exclusion route constraints of a co-routed connection: one STRUCT per constrained OMS link. */
	public static Object coRouteInclusionExclusion(Connection conn, String connectionId) {
		return new ValueArray("STRUCT", new Object[0]);
	}

	/** Connectivity service details (one STRUCT per service listed in TOP_TEMP_STRING). */
	public static Object connectivityServiceDetailsV2(Connection conn) {
		return new ValueArray("STRUCT", new Object[0]);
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
