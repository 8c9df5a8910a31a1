// Starts the host stand-ins (standin.StandIns) inside the service's own JVM before the Spring context is
// built, when the settings file named by -Duser.config.properties.file says standin.enabled=true, and stops
// them when the application fails to start; registered in META-INF/spring.factories. Without that setting
// it does nothing.
package standin;

import org.springframework.boot.context.event.ApplicationEnvironmentPreparedEvent;
import org.springframework.boot.context.event.ApplicationFailedEvent;
import org.springframework.boot.context.event.SpringApplicationEvent;
import org.springframework.context.ApplicationListener;

public class StandInStarter implements ApplicationListener<SpringApplicationEvent> {

	@Override
	public void onApplicationEvent(SpringApplicationEvent event) {
		if (event instanceof ApplicationEnvironmentPreparedEvent) {
			try {
				StandIns.startIfEnabled();
			} catch (Exception e) {
				throw new IllegalStateException("The host stand-ins did not start", e);
			}
		} else if (event instanceof ApplicationFailedEvent) {
			StandIns.stopRunning();
		}
	}
}
