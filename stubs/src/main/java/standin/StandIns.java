// Starts the stand-ins for the host on this machine, from the stand-in settings file (the file named by
// -Duser.config.properties.file, e.g. stubs/standin.properties): the host database (H2 in MODE=Oracle,
// reached through standin.OracleH2Driver at nrct.jdbc.url, filled from stubs/db), the host REST server
// (standin.HostRestServer on standin.host.http.port; with 0 on a free port, handed to the service's
// nrct.host.url, auth.server.port and nrct.tapi.version.url as system properties) and the host event broker (an embedded KRaft Kafka
// broker with the topics of standin.kafka.topics, whose address is handed to the service's Kafka settings
// nfmt.kafka.connectionstring, KAFKA_BROKER and NFMT_KAFKA_SECURE_PORT as system properties, and on which the host REST
// server announces the connections it creates).
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.kafka.test.EmbeddedKafkaKraftBroker;

public final class StandIns {

	private static final Logger logger = LoggerFactory.getLogger(StandIns.class);

	public static final String SETTINGS_FILE_PROPERTY = "user.config.properties.file";

	private static StandIns running;

	private final Properties settings;
	private Database database;
	private HostRestServer hostRestServer;
	private EmbeddedKafkaKraftBroker kafka;
	/** Connection that keeps the in-memory host database open while the stand-ins run. */
	private Connection keepOpen;

	private StandIns(Properties settings) {
		this.settings = settings;
	}

	/** Starts the stand-ins once per JVM when the settings file says standin.enabled=true; returns the running ones or null. */
	public static synchronized StandIns startIfEnabled() throws Exception {
		if (running != null) {
			return running;
		}
		String file = System.getProperty(SETTINGS_FILE_PROPERTY);
		if (file == null || !Files.isRegularFile(Paths.get(file))) {
			return null;
		}
		Properties settings = load(Paths.get(file));
		if (!Boolean.parseBoolean(settings.getProperty("standin.enabled", "false").trim())) {
			return null;
		}
		StandIns standIns = new StandIns(settings);
		standIns.start();
		running = standIns;
		Runtime.getRuntime().addShutdownHook(new Thread(StandIns::stopRunning, "standin-stop"));
		return running;
	}

	/** Stops the running stand-ins, if any. */
	public static synchronized void stopRunning() {
		if (running != null) {
			running.stop();
			running = null;
		}
	}

	public static synchronized StandIns getRunning() {
		return running;
	}

	/** The settings of the file; a system property of the same name wins (e.g. -Dstandin.host.http.port=0 for runs side by side). */
	static Properties load(Path file) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = Files.newInputStream(file)) {
			properties.load(in);
		}
		for (String key : properties.stringPropertyNames()) {
			String value = System.getProperty(key);
			if (value != null) {
				properties.setProperty(key, value);
			}
		}
		return properties;
	}

	private void start() throws Exception {
		database = new Database(setting("nrct.jdbc.url"), setting("nrct.jdbc.user"), setting("nrct.jdbc.password"));
		keepOpen = database.connect();
		for (String script : list("standin.db.scripts")) {
			database.runScript(keepOpen, Paths.get(script));
		}
		logger.info("Host database stand-in ready at {}", database.url);

		hostRestServer = new HostRestServer(settings, database);
		hostRestServer.start(Integer.parseInt(setting("standin.host.http.port")));
		if (Integer.parseInt(setting("standin.host.http.port")) == 0) {
			// Port 0 (e.g. for tests run side by side): hand the port the server got to the service's host settings.
			String hostUrl = "http://localhost:" + hostRestServer.getPort();
			System.setProperty("nrct.host.url", hostUrl);
			System.setProperty("auth.server.port", String.valueOf(hostRestServer.getPort()));
			System.setProperty("nrct.tapi.version.url", hostUrl + "/systemmonitor/sysadmin/data/system/getVersion");
		}

		if (Boolean.parseBoolean(settings.getProperty("standin.kafka.enabled", "false").trim())) {
			kafka = new EmbeddedKafkaKraftBroker(1, 1, list("standin.kafka.topics").toArray(new String[0]));
			kafka.afterPropertiesSet();
			// The KRaft test broker listens on a free port: hand its address to the service's Kafka settings.
			String brokers = kafka.getBrokersAsString();
			System.setProperty("nfmt.kafka.connectionstring", brokers);
			System.setProperty("KAFKA_BROKER", brokers.substring(0, brokers.lastIndexOf(':')));
			System.setProperty("NFMT_KAFKA_SECURE_PORT", brokers.substring(brokers.lastIndexOf(':') + 1));
			hostRestServer.setEventBroker(brokers);
			logger.info("Kafka stand-in broker ready at {}", brokers);
		}
	}

	public void stop() {
		if (hostRestServer != null) {
			hostRestServer.stop();
		}
		if (kafka != null) {
			kafka.destroy();
			kafka = null;
		}
		try {
			if (keepOpen != null) {
				keepOpen.close();
			}
		} catch (SQLException e) {
			logger.debug("Closing the host database stand-in: {}", e.toString());
		}
	}

	public Database getDatabase() {
		return database;
	}

	public HostRestServer getHostRestServer() {
		return hostRestServer;
	}

	public EmbeddedKafkaKraftBroker getKafka() {
		return kafka;
	}

	private String setting(String key) {
		String value = settings.getProperty(key);
		if (value == null) {
			throw new IllegalStateException("Stand-in setting " + key + " is missing");
		}
		return value.trim();
	}

	private List<String> list(String key) {
		List<String> values = new ArrayList<>();
		for (String value : settings.getProperty(key, "").split(",")) {
			if (!value.isBlank()) {
				values.add(value.trim());
			}
		}
		return values;
	}

	/** The host database stand-in: H2 behind the stand-in driver. */
	public static final class Database {
		private final String url;
		private final String user;
		private final String password;

		Database(String url, String user, String password) throws ClassNotFoundException {
			Class.forName(OracleH2Driver.class.getName());
			this.url = url;
			this.user = user;
			this.password = password;
		}

		public Connection connect() throws SQLException {
			return DriverManager.getConnection(url, user, password);
		}

		/** Runs a script of statements ended by ';' at line end; lines starting with -- are comments. */
		void runScript(Connection connection, Path script) throws IOException, SQLException {
			StringBuilder statement = new StringBuilder();
			int count = 0;
			try (Statement st = connection.createStatement()) {
				for (String line : Files.readAllLines(script, StandardCharsets.UTF_8)) {
					if (line.trim().startsWith("--") || line.isBlank()) {
						continue;
					}
					statement.append(line).append('\n');
					if (line.trim().endsWith(";")) {
						String sql = statement.substring(0, statement.lastIndexOf(";"));
						statement.setLength(0);
						st.execute(sql);
						count++;
					}
				}
			}
			logger.info("Ran {} statements of {}", count, script);
		}
	}
}
