/*
 * Boots the Spring application either standalone through main or inside a servlet container
 * through onStartup. Components are scanned across several packages, and an external properties
 * file named by user.config.properties.file is added to the environment. Security, Liquibase,
 * Hibernate JPA and Kafka auto-configuration are switched off. Once injection is done,
 * initApplication copies the trust-store and key-store passwords from SecretVaultConfiguration
 * into JVM system properties, reports conflicting profiles and logs feature flags. onStartup
 * stores beginTime, and StartupMonitor later subtracts it from the context-ready time to report
 * how long start-up took.
 */
package com.nokia.nrct.tapi;

import com.nokia.nrct.common.config.DefaultProfileUtil;
import com.nokia.oms.restclient.SecretVaultConfiguration;

import jakarta.annotation.PostConstruct;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;

import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collection;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.kafka.KafkaAutoConfiguration;
import org.springframework.boot.autoconfigure.liquibase.LiquibaseAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.autoconfigure.security.servlet.SecurityAutoConfiguration;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.env.Environment;

/**
 * This is a helper Java class that provides an alternative to creating a
 * <code>web.xml</code>. This will be invoked only when the application is
 * deployed to a servlet container like Tomcat, Jetty, etc.
 */
@ComponentScan({ "com.nokia.nrct.common", "com.nokia.nrct.tapi", "com.nokia.oms.restclient", "com.nokia.wsrc.tapi",
		"com.nokia.ws.common.sso" })
@PropertySources({
		// Because ignoreResourceNotFound is true, start-up carries on with the other property
		// sources when the named file is absent.
		@PropertySource(value = "file:" + "${user.config.properties.file}", ignoreResourceNotFound = true) })
@SpringBootApplication(exclude = { SecurityAutoConfiguration.class, LiquibaseAutoConfiguration.class,
		HibernateJpaAutoConfiguration.class, KafkaAutoConfiguration.class })
public class NrctApplication extends SpringBootServletInitializer {

	private static final Logger log = LoggerFactory.getLogger(NrctApplication.class);

	// Static and mutable so that StartupMonitor can read it without a bean reference; only
	// onStartup assigns it, so it stays null until that runs.
	public static LocalDateTime beginTime = null;

	@Autowired
	private SecretVaultConfiguration secretVaultConfiguration;

	@Inject
	private Environment env;

	// Declared static so Spring can build this post-processor before the configuration instance
	// and its injected fields exist, which is the usual rule for placeholder configurers.
	@Bean
	public static PropertySourcesPlaceholderConfigurer placeholderConfigurer() {
		PropertySourcesPlaceholderConfigurer configurer = new PropertySourcesPlaceholderConfigurer();
		// Leaves a ${...} placeholder with no value unresolved instead of failing context
		// start-up.
		configurer.setIgnoreUnresolvablePlaceholders(true);
		return configurer;
	}

	/**
	 * Initializes app.
	 * <p>
	 * Spring profiles can be configured with a program arguments --spring.profiles.active=your-active-profile
	 */
	@PostConstruct
	public void initApplication() {
		// Runs after field injection, so secretVaultConfiguration is available here. Later code in
		// the same JVM can read these values through System.getProperty. A null password makes
		// System.setProperty throw, which aborts start-up.
		System.setProperty("TRUSTSTORE_PASSWORD", secretVaultConfiguration.getTrustStorePwd());
		System.setProperty("KEYSTORE_PASSWORD", secretVaultConfiguration.getKeyStorePwd());
		if (log.isInfoEnabled()) {
			log.info("Running with Spring profile(s) : {}", Arrays.toString(env.getActiveProfiles()));
		}
		Collection<String> activeProfiles = Arrays.asList(env.getActiveProfiles());

		// The conflicting-profile checks only log an error; the application still starts with
		// every profile active.
		if (activeProfiles.contains("dev") && activeProfiles.contains("prod")) {
			log.error("You have misconfigured your application! It should not run "
					+ "with both the 'dev' and 'prod' profiles at the same time.");
		}
		if (activeProfiles.contains("dev") && activeProfiles.contains("cloud")) {
			log.error("You have misconfigured your application! It should not"
					+ "run with both the 'dev' and 'cloud' profiles at the same time.");
		}

		// These three flags are only logged here. tapiVersion also decides whether version-gated
		// beans such as BulkInventoryApiImpl (which needs Tapi213) get registered. A property that
		// is missing is logged as null.
		String tapiV2Flag = env.getProperty("tapiVersion");
		log.info("initApplication() is-tapi-v2-enabled = {}", tapiV2Flag);

		String nameSpaceFlag = env.getProperty("is-tapi-name-space-enabled");
		log.info("initApplication() is-tapi-name-space-enabled = {}", nameSpaceFlag);

		String clientConfigurableFlag = env.getProperty("is-client-configurable-enabled");
		log.info("initApplication() is-client-configurable-enabled = {}", clientConfigurableFlag);
	}

	/**
	 * Main method, used to run the application.
	 *
	 * @param args the command line arguments.
	 * @throws UnknownHostException if the local host name could not be resolved
	 *                              into an address.
	 */
	public static void main(String[] args) throws UnknownHostException {
		SpringApplication app = new SpringApplication(NrctApplication.class);
		DefaultProfileUtil.addDefaultProfile(app);
		// The Environment comes from the started context, so the logged name and port reflect
		// every property source, the external file included.
		Environment env = app.run(args).getEnvironment();
		String applicationName = env.getProperty("spring.application.name");
		String serverPortName = env.getProperty("server.port");
		log.info(
				"\n----------------------------------------------------------\n\t"
						+ "Application '{}' is running! Access URLs:\n\t" + "Local: \t\thttp://localhost:{}\n\t",
				applicationName, serverPortName);
	}

	/*
	 * Added for initialising beginTime before springboot application
	 */
	@Override
	public void onStartup(ServletContext servletContext) throws ServletException {
		// The timestamp is taken before super.onStartup, because that call builds and refreshes
		// the whole application context, and the measured start-up time is meant to include it.
		beginTime = LocalDateTime.now();
		log.debug("startupinfo:: beginTime = {}", beginTime);
		super.onStartup(servletContext);
	}
}
