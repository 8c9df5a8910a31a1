// Stand-in for the host's Oracle JDBC driver: a JDBC driver for URLs "jdbc:standin:h2:..." that opens
// the H2 database (MODE=Oracle) behind "jdbc:h2:..." and rewrites, statement by statement, the Oracle
// constructs H2 cannot parse (OracleSql). A statement H2 refuses for an ambiguous column is tried again with
// the column qualified in its ON clauses, as Oracle resolves them.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleH2Driver implements Driver {

	public static final String PREFIX = "jdbc:standin:";

	private static final Pattern AMBIGUOUS = Pattern.compile("Ambiguous column name \\\"(\\w+)\\\"");

	static {
		try {
			DriverManager.registerDriver(new OracleH2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Connection target = new org.h2.Driver().connect("jdbc:" + url.substring(PREFIX.length()), info);
		return (Connection) wrap(target, Connection.class, target);
	}

	/** Whether a table of the connection's schema has the column. */
	private static boolean hasColumn(Connection connection, String table, String column) {
		try (ResultSet rs = connection.getMetaData().getColumns(null, connection.getSchema(),
				table.toUpperCase(Locale.ROOT), column.toUpperCase(Locale.ROOT))) {
			return rs.next();
		} catch (SQLException e) {
			return false;
		}
	}

	/** Wraps a Connection or Statement so that every SQL text passed in is rewritten first. */
	static Object wrap(Object target, Class<?> type, Connection connection) {
		InvocationHandler handler = (proxy, method, args) -> {
			if (args != null && args.length > 0 && args[0] instanceof String && takesSql(method)) {
				args[0] = OracleSql.rewrite((String) args[0]);
			}
			for (int retry = 0;; retry++) {
				try {
					Object result = method.invoke(target, args);
					if (method.getName().equals("createStatement") && result instanceof Statement) {
						return wrap(result, Statement.class, connection);
					}
					if ((method.getName().equals("unwrap") || method.getName().equals("isWrapperFor")) && args != null
							&& args[0] == type) {
						return method.getName().equals("unwrap") ? proxy : Boolean.TRUE;
					}
					return result;
				} catch (InvocationTargetException e) {
					Matcher ambiguous = AMBIGUOUS.matcher(String.valueOf(e.getTargetException().getMessage()));
					if (retry < 5 && args[0] instanceof String && takesSql(method)
							&& e.getTargetException() instanceof SQLException sqlException
							&& sqlException.getErrorCode() == 90059 && ambiguous.find()) {
						String qualified = OracleSql.qualifyColumn((String) args[0], ambiguous.group(1),
								(table, column) -> hasColumn(connection, table, column));
						if (!qualified.equals(args[0])) {
							args[0] = qualified;
							continue;
						}
					}
					throw e.getTargetException();
				}
			}
		};
		return Proxy.newProxyInstance(OracleH2Driver.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	private static boolean takesSql(Method method) {
		String name = method.getName();
		return name.startsWith("prepare") || name.startsWith("execute") || name.equals("addBatch")
				|| name.equals("nativeSQL");
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
