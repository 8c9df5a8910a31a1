// Runs the host stand-ins alone (database, REST server, Kafka broker) from the settings file named by
// -Duser.config.properties.file, until the process is stopped.
package standin;

public final class StandInMain {

	private StandInMain() {
	}

	public static void main(String[] args) throws Exception {
		if (StandIns.startIfEnabled() == null) {
			System.err.println("No stand-ins started: pass -D" + StandIns.SETTINGS_FILE_PROPERTY
					+ "=stubs/standin.properties (with standin.enabled=true)");
			System.exit(1);
		}
		Thread.currentThread().join();
	}
}
