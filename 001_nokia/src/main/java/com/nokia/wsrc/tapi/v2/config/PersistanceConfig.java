/*
 * Sets up the primary Oracle connection pool, the JDBC templates, Hibernate session factory and
 * transaction manager built on it, plus Liquibase migration and a plain Oracle data source named
 * sysPrefDatasource. All of these are registered only when tapiVersion is Tapi251 or absent.
 * dataSource() builds a c3p0 pool and proxydataSource() wraps it for query logging; the templates
 * and session factory use the proxy, and @Primary makes them the default for unqualified
 * injection. Calls between @Bean methods return the one shared bean, so the repeated dataSource()
 * calls all reach one pool. liquibase() decides from the HA state whether migrations run, then
 * waits in databaseStartupValidator until the database answers or the retries run out.
 */
package com.nokia.wsrc.tapi.v2.config;

import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.nokia.wsrc.tapi.v2.common.applicationcontext.NrctApplicationContext;
import com.nokia.wsrc.tapi.v2.common.service.DBRoleService;
import com.nokia.wsrc.tapi.v2.common.utils.NrctHaState;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeUuidFdnMapper;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import liquibase.configuration.GlobalConfiguration;
import liquibase.configuration.LiquibaseConfiguration;
import liquibase.integration.spring.SpringLiquibase;

import net.ttddyy.dsproxy.support.ProxyDataSource;
import net.ttddyy.dsproxy.support.ProxyDataSourceBuilder;

import oracle.jdbc.pool.OracleDataSource;

import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.CannotGetJdbcConnectionException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@EnableTransactionManagement
@Configuration
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class PersistanceConfig {

    private static final Logger logger = LoggerFactory.getLogger(PersistanceConfig.class);
    /**
     * The proxy logs queries under this named logger, so SQL logging can be switched on apart from
     * this class's own log.
     */
    private static final Logger dbLoggger = LoggerFactory.getLogger("TAPI_DB_LOG");

    private static final String liquibaseHostDescription = "liquibase.hostDescription";
    public static final String liquibaseHostDescription_value = "nrct-tapi";
    
    @Autowired
    private Environment environment;
    
    @Autowired
    NrctApplicationContext nrctApplicationContext;

    public PersistanceConfig() {
        logger.debug("PersistanceConfig constructor");
    }

    @Primary
    @Bean(name = "primaryDataSource", destroyMethod = "close")
    public DataSource dataSource() {
    	ComboPooledDataSource dataSource = new ComboPooledDataSource();
        try {
            // The driver class comes from nrct.jdbc.driverClass; c3p0 reports an unusable class
            // with PropertyVetoException, which is rethrown as IllegalStateException so the
            // context fails to start.
            dataSource.setDriverClass(environment.getProperty("nrct.jdbc.driverClass"));
            // Sets the program name shown in v$session, for tracking the queries
            Properties props = new Properties();
            props.setProperty("v$session.program", "wsrc-tapi-primary");
            dataSource.setProperties(props);
        } catch (PropertyVetoException e) {
            logger.error("DriverClass not configured: {}", e.toString());
            throw new IllegalStateException("DriverClass not configured", e);
        }        
        logger.debug("dataSource bean initialized");
        // A set oracle.net.wallet_location selects the production path, which sets no user or
        // password on the pool. Otherwise the dev path adds nrct.jdbc.user and nrct.jdbc.password.
        return environment.getProperty("oracle.net.wallet_location") != null ? getDataSourceForProdEnv(
                dataSource) : getDataSourceForDevEnv(dataSource);
    }
    
    @Bean(name = "primaryProxydataSource")
    public DataSource proxydataSource() {
    	// Every query through this proxy is sent to SLF4J under the TAPI_DB_LOG logger.
    	ProxyDataSource dataSource = ProxyDataSourceBuilder
                .create(dataSource())
                .name("WDM_DATA_SOURCE_PROXY")
                .logQueryBySlf4j(dbLoggger.getName())
                .build();
        return dataSource;
    }

    @Bean(name = "primaryJdbcTemplate")
    @Primary
    public JdbcTemplate jdbcTemplate() {

        JdbcTemplate jdbcTemplate = new JdbcTemplate();
        jdbcTemplate.setDataSource(proxydataSource());
        // The fetch size comes from nrct.jdbc.fetchsize, default 1000 rows per round trip, so
        // large result sets are read in fewer trips.
        jdbcTemplate.setFetchSize(
                environment.getProperty("nrct.jdbc.fetchsize", Integer.class, 1000));
        if (logger.isInfoEnabled()) {
            logger.info("Primary jdbcTemplate bean is initialized with fetch-size ("
                    + jdbcTemplate.getFetchSize() + ").");
        }

        return jdbcTemplate;
    }

    @Bean(name = "primaryNamedParameterJdbcTemplate")
    @Primary
    public NamedParameterJdbcTemplate namedParameterJdbcTemplate() {

        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(
                proxydataSource());

        // The same fetch size is set on the JdbcTemplate inside, because
        // NamedParameterJdbcTemplate runs its queries through it.
        namedParameterJdbcTemplate.getJdbcTemplate().setFetchSize(
                environment.getProperty("nrct.jdbc.fetchsize", Integer.class, 1000));
        if (logger.isInfoEnabled()) {
            logger.info("Primary namedParameterJdbcTemplate bean is initialized with fetch-size ("
                    + namedParameterJdbcTemplate.getJdbcTemplate().getFetchSize() + ").");
        }
        return namedParameterJdbcTemplate;

    }
    
	@Bean
	public JdbcTemplate jdbcTemplatePrimaryForSmallQuery() {
		// Unlike the primary templates, this one and the named-parameter one below leave the fetch
		// size unset, so the driver's default applies.
		JdbcTemplate jdbcTemplate = new JdbcTemplate();
		jdbcTemplate.setDataSource(proxydataSource());
		if (logger.isInfoEnabled()) {
			logger.info("Primary jdbcTemplateForSmallQuery bean is initialized.");
		}
		return jdbcTemplate;
	}

	@Bean
	public NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery() {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(proxydataSource());
		if (logger.isInfoEnabled()) {
			logger.info("Primary namedParameterJdbcTemplateForSmallQuery bean is initialized.");
		}

		return namedParameterJdbcTemplate;
	}
	
	@Bean(name = "primarySessionFactory")
	@Primary()
	public LocalSessionFactoryBean sessionFactory() {
		LocalSessionFactoryBean sfb = new LocalSessionFactoryBean();
		sfb.setDataSource(proxydataSource());
		// Hibernate maps the entity classes it finds by scanning the package that holds
		// TapiNodeUuidFdnMapper.
		sfb.setPackagesToScan(new String[] { TapiNodeUuidFdnMapper.class.getPackage().getName() });
		Properties props = new Properties();
		props.setProperty("hibernate.dialect", "org.hibernate.dialect.Oracle10gDialect");
		props.setProperty("show_sql", "true");
		// Inserts and updates are sent in JDBC batches of nrct.jdbc.batch.size statements, default
		// 1000. Ordering them by entity lets consecutive statements of one type share a batch.
		props.setProperty("hibernate.jdbc.batch_size",
				environment.getProperty("nrct.jdbc.batch.size", String.class, "1000"));
		props.setProperty("hibernate.order_inserts", "true");
		props.setProperty("hibernate.order_updates", "true");
		sfb.setHibernateProperties(props);
		return sfb;
	}
	
    @Bean(name = "primaryHibernateTransactionManager")
    @Primary()
    public HibernateTransactionManager transactionManager(@Qualifier("primarySessionFactory") SessionFactory sessionFactory){
        HibernateTransactionManager txManager = new HibernateTransactionManager();
        // The SessionFactory produced by primarySessionFactory arrives through the qualifier, so
        // transactions run on the proxied primary pool.
        txManager.setSessionFactory(sessionFactory);
        return txManager;
    }

    
    /**
     * Creates the Liquibase bean. Liquibase is not run when the server is a
     * hot standby or standby is enabled for the current HA state.
     * 
     * @return SpringLiquibase
     */
    @Bean
	public SpringLiquibase liquibase() {
		// The lock table name is set on Liquibase's global configuration, so it holds for every
		// Liquibase run in the process; databaseStartupValidator clears this same table.
		GlobalConfiguration liquibaseConfiguration = LiquibaseConfiguration.getInstance()
				.getConfiguration(GlobalConfiguration.class);
		liquibaseConfiguration.setDatabaseChangeLogLockTableName("TAPI_DATABASECHANGELOGLOCK");
		logger.info("Creating SpringLiquibase bean");
		SpringLiquibase liquibase = new SpringLiquibase();
		// Migrations use the raw pool, not the logging proxy, so changelog SQL does not pass
		// through TAPI_DB_LOG.
		liquibase.setDataSource(dataSource());
		liquibase.setDefaultSchema("wdm");
		String currentTapiVersion = "Tapi25";
		logger.info("currentTapiVersion in V2 {}", currentTapiVersion);
		Map<String, String> changeLogParameters = new HashMap<String, String>();
		// The changelog can read this value, fixed to Tapi25, as the tapiVersion parameter.
		changeLogParameters.put("tapiVersion", currentTapiVersion);
		liquibase.setChangeLogParameters(changeLogParameters);
		liquibase.setChangeLog("classpath:tapi_liquibase/tapi-changelog-master.xml");
		NrctHaState haState = NrctHaState.getCurrentState();
		logger.info("liquibase HA state on start up: {}", haState);
		DBRoleService dbRoleService = (DBRoleService) NrctApplicationContext.getBean("DBRoleService");
		// A hot standby, or any state for which DBRoleService reports standby enabled, skips
		// migrations. Every other state leaves Liquibase to run when the returned bean is
		// initialised.
		if(haState.equals(NrctHaState.HA_STATE_HOT_STANDBY) || dbRoleService.isStandByEnabled(haState)) {
			logger.info("Liquibase execution is set to false, since server is on : {}", haState);
			liquibase.setShouldRun(false);
		}else {
			logger.info("Liquibase execution is set to true, since server is on : {}", haState);
		}
		// The check runs in every HA state and either returns true or throws. A thrown exception
		// stops the liquibase bean from being created.
		if(databaseStartupValidator()) {
			logger.info("Database connection established");
		}else {
			logger.info("Database connection could not be established");
		}		
		return liquibase;
	}
    
    	/**
    	 * Tries to get a connection until one succeeds, up to maxRetry + 1 times because the loop
    	 * test is retryCount <= maxRetry. With the defaults 60 and 30000 ms, that is 61 tries and,
    	 * since each failure sleeps, up to 1830 seconds of waiting. On success it deletes every
    	 * row of the Liquibase lock table and commits, so a leftover lock row cannot make the
    	 * migration wait.
    	 */
    	public boolean databaseStartupValidator() {
		boolean isDatabaseStartupValidated = false;
		int retryCount = 0;
		int maxRetry = environment.getProperty("nrct.tapi.validate.database.connection.numberof.retry", Integer.class,
				60);
		int pollInterval = environment.getProperty("nrct.tapi.validate.database.connection.poll.interval", Integer.class,
				30000);
		while ((!isDatabaseStartupValidated) && (retryCount <= maxRetry)) {
			retryCount++;
			java.sql.Connection con = null;
			try {
				con = dataSource().getConnection();
				PreparedStatement prest = null;
				// Success is marked as soon as a connection is obtained, before the cleanup, so a
				// failing DELETE is logged but not retried.
				isDatabaseStartupValidated = true;
				if (con != null) {
					try {
						// With auto-commit off, the delete takes effect only at the commit below.
						con.setAutoCommit(false);
						String sql = "DELETE FROM TAPI_DATABASECHANGELOGLOCK";
						prest = con.prepareStatement(sql);
						prest.executeUpdate();
						logger.info("Records are cleaned up in TAPI_DATABASECHANGELOGLOCK successfully");
						con.commit();
					} catch (SQLException e) {
						logger.error("In cleanupLiquibaseLock method Exception {}", e);
					} finally {
						if (prest != null) {
							prest.close();
						}
					}
				}
				logger.info("Successfully acquired underlying database connection!!");
				con.close();
			} catch (SQLException e) {
				logger.warn("Unable to get database connection. Retry acquiring database connection...");
				try {
					Thread.sleep(pollInterval);
				} catch (InterruptedException ie) {
					logger.warn("Unable to wait to poll the database connection : {}", ie);
					// The interrupt flag is restored. Every later Thread.sleep then throws at
					// once, so the remaining tries run without waiting.
					Thread.currentThread().interrupt();
				}
			} finally {
				// Closing here covers the paths where an exception skipped the close inside the
				// try.
				if (con != null) {
					try {
						con.close();
					} catch (SQLException e) {
						logger.error("Exception occurred in databaseStartupValidator:{}", e);
					}
				}
			}
		}
		if (!isDatabaseStartupValidated) {
			// This is reached only after every try failed; the message includes the pool's
			// toString.
			throw new CannotGetJdbcConnectionException("Failed to execute validation: DataSource returned null from getConnection(): " + dataSource());
		}
		return isDatabaseStartupValidated;
	}

    private ComboPooledDataSource getDataSourceForProdEnv(ComboPooledDataSource dataSource) {
        return getDataSourceCommonProps(dataSource);
    }

    private ComboPooledDataSource getDataSourceForDevEnv(ComboPooledDataSource dataSource) {
        ComboPooledDataSource devDataSource = getDataSourceCommonProps(dataSource);
        devDataSource.setUser(environment.getProperty("nrct.jdbc.user"));
        devDataSource.setPassword(environment.getProperty("nrct.jdbc.password"));
        return devDataSource;
    }

    private ComboPooledDataSource getDataSourceCommonProps(ComboPooledDataSource dataSource) {
        dataSource.setJdbcUrl(environment.getProperty("nrct.jdbc.url"));
        // All keys here are nrct.jdbc.*. Compared with the notification pool, maxIdleTime defaults
        // to 10800 seconds rather than 3000.
        dataSource.setNumHelperThreads(environment.getProperty("nrct.jdbc.helperThreads", Integer.class, 16));
        dataSource.setInitialPoolSize(environment.getProperty("nrct.jdbc.initialPoolSize", Integer.class, 15));
        dataSource.setMinPoolSize(environment.getProperty("nrct.jdbc.minPoolSize", Integer.class, 16));
        dataSource.setMaxPoolSize(environment.getProperty("nrct.jdbc.maxPoolSize", Integer.class, 25));
        dataSource.setMaxIdleTime(environment.getProperty("nrct.jdbc.maxIdleTime", Integer.class, 10800));
        dataSource.setMaxIdleTimeExcessConnections(environment.getProperty("nrct.jdbc.maxIdleTimeExcessConnections",
                Integer.class, 300));
        dataSource.setAcquireRetryDelay(environment.getProperty("nrct.jdbc.acquireRetryDelay", Integer.class, 4500));
        dataSource.setAcquireRetryAttempts(environment.getProperty("nrct.jdbc.acquireRetryAttempts", Integer.class, 3));
        dataSource.setAcquireIncrement(environment.getProperty("nrct.jdbc.acquireIncrement", Integer.class, 5));
        // A connection held past 10800 seconds is reclaimed. With stack-trace debugging on, c3p0
        // logs where that connection was checked out.
        dataSource.setUnreturnedConnectionTimeout(environment.getProperty("nrct.jdbc.unreturnedConnectionTimeout",
                Integer.class, 10800));
        dataSource.setDebugUnreturnedConnectionStackTraces(environment.getProperty(
                "nrct.jdbc.debugUnreturnedConnectionStackTraces", Boolean.class, true));
        dataSource.setIdleConnectionTestPeriod(environment.getProperty("nrct.jdbc.idleConnectionTestPeriod",
                Integer.class, 300));
        try {
            // This Properties object replaces the one set in dataSource(). The connection tester's
            // timeout comes from nrct.jdbc.isValidTimeout, default "60".
            Properties p = new Properties();
            p.put("com.mchange.v2.c3p0.impl.DefaultConnectionTester.isValidTimeout",
                    environment.getProperty("nrct.jdbc.isValidTimeout", String.class, "60"));
            // Keeps the program name shown in v$session, for tracking the queries
            p.put("v$session.program", dataSource.getProperties().get("v$session.program"));
            dataSource.setProperties(p);
        } catch (Exception e) {
            // A failure here is only logged, and the pool is still returned with the settings made
            // so far.
            logger.error("Exception in datasource {}", e.getMessage());
        }
        logger.debug("DataSource bean initialized: ");
        if (logger.isInfoEnabled()) {
            logger.info("primary datasource props :  {}", dataSource.toString(true));
        }
        return dataSource;
    }
    
    /**
     * Builds a plain OracleDataSource, not a c3p0 pool and not proxied, on the same nrct.jdbc.url
     * and with the same choice between wallet and user/password.
     */
    @Bean(name = "sysPrefDatasource")
	public DataSource sysPrefDataSource() {
		OracleDataSource dataSource = null;
		String url = null;
		try {
			url = environment.getProperty("nrct.jdbc.url", String.class);
			dataSource = new OracleDataSource();
			Properties properties = new Properties();
			String oracle_net_wallet_location = environment.getProperty("oracle.net.wallet_location");
			logger.info("oracle_net_wallet_location : {}", oracle_net_wallet_location);
			String oracle_net_tns_admin = environment.getProperty("oracle.net.tns_admin");
			logger.info("oracle_net_tns_admin : {}", oracle_net_tns_admin);
			if (oracle_net_wallet_location != null) {
				// The wallet directory is wrapped in a file-method descriptor, so a value D
				// becomes "(source=(method=file)(method_data=(directory=D)))". No user or password
				// is set on this path.
				properties.put("oracle.net.wallet_location",
						"(source=(method=file)(method_data=(directory=" + oracle_net_wallet_location + ")))");
			} else {
				dataSource.setUser(environment.getProperty("nrct.jdbc.user"));
				dataSource.setPassword(environment.getProperty("nrct.jdbc.password"));
			}
			dataSource.setConnectionProperties(properties);
			dataSource.setURL(url);
		} catch (Exception e) {
			// Any exception is only printed and logged. If the OracleDataSource constructor
			// failed, the bean is null; otherwise the source is returned configured up to the
			// failing step.
			e.printStackTrace();
			logger.error("Exception : " + e);
		}
		return dataSource;
	}
    
}
