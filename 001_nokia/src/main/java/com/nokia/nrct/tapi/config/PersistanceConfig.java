/*
 * Builds the database layer for the Tapi213 profile: one c3p0 pool wrapped in a query-logging
 * proxy that backs the JDBC templates and the Hibernate session factory, plus a separate Oracle
 * data source. Calls to dataSource() and proxydataSource() inside this @Configuration class go
 * through Spring's bean proxy, so all consumers share one pool. The Liquibase bean is returned
 * only after databaseStartupValidator has either got a connection and cleared the changelog lock
 * table, or thrown.
 */
package com.nokia.nrct.tapi.config;

import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.nokia.nrct.tapi.common.applicationcontext.NrctApplicationContext;
import com.nokia.nrct.tapi.common.service.DBRoleService;
import com.nokia.nrct.tapi.common.utils.NrctHaState;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNodeUuidFdnMapper;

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
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class PersistanceConfig {

	private static final Logger logger = LoggerFactory.getLogger(PersistanceConfig.class);
	/**
	 * Only this logger's name is used: it is handed to the data source proxy, so executed SQL is
	 * logged under TAPI_DB_LOG.
	 */
	private static final Logger dbLoggger = LoggerFactory.getLogger("TAPI_DB_LOG");
	private static final String liquibaseHostDescription="liquibase.hostDescription";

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
	    // The v$session.program property set here survives because getDataSourceCommonProps copies
	    // it into the property set that replaces this one.
	    ComboPooledDataSource dataSource = new ComboPooledDataSource();
	    try {
	      dataSource.setDriverClass(environment.getProperty("nrct.jdbc.driverClass"));
	      Properties props = new Properties();
	      props.setProperty("v$session.program", "wsrc-tapi-primary");
	      dataSource.setProperties(props);
		} catch (PropertyVetoException e) {
			logger.error("DriverClass not configured: {}", e.toString());
			throw new IllegalStateException("DriverClass not configured", e);
		}

		logger.debug("dataSource bean initialized");

		// Only the presence of oracle.net.wallet_location matters here: when it is set, no user or
		// password is put on the pool; otherwise nrct.jdbc.user and nrct.jdbc.password are
		// applied.
		return (environment.getProperty("oracle.net.wallet_location") != null ? getDataSourceForProdEnv(dataSource)
				: getDataSourceForDevEnv(dataSource));
	}

    @Bean("primaryProxydataSource")
    public DataSource proxydataSource() {

		// dataSource() returns the existing primaryDataSource singleton through the configuration
		// proxy, so this wraps the shared pool rather than a new one.
		ProxyDataSource dataSource = ProxyDataSourceBuilder.create(dataSource()).name("WDM_DATA_SOURCE_PROXY")
				.logQueryBySlf4j(dbLoggger.getName()).build();
		return dataSource;
	}

	@Bean("primaryJdbcTemplate")
	@Primary
	public JdbcTemplate jdbcTemplate() {
		JdbcTemplate jdbcTemplate = new JdbcTemplate();
		jdbcTemplate.setDataSource(proxydataSource());
		// Defaults to 1000 rows per round trip when nrct.jdbc.fetchsize is unset; the
		// ForSmallQuery templates below keep the driver's default instead.
		jdbcTemplate.setFetchSize(environment.getProperty("nrct.jdbc.fetchsize", Integer.class, 1000));
		if (logger.isInfoEnabled()) {
			logger.info(new StringBuilder()
					.append("Primary jdbcTemplate bean is initialized with fetch-size (")
					.append(jdbcTemplate.getFetchSize()).append(").").toString());
		}
		return jdbcTemplate;
	}

	@Bean("primaryNamedParameterJdbcTemplate")
	@Primary
	public NamedParameterJdbcTemplate namedParameterJdbcTemplate() {
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(proxydataSource());
		namedParameterJdbcTemplate.getJdbcTemplate().setFetchSize(environment.getProperty("nrct.jdbc.fetchsize", Integer.class, 1000));
		if (logger.isInfoEnabled()) {
			logger.info(new StringBuilder()
					.append("Primary namedParameterJdbcTemplate bean is initialized with fetch-size (")
					.append(namedParameterJdbcTemplate.getJdbcTemplate().getFetchSize()).append(").").toString());
		}
		return namedParameterJdbcTemplate;
	}

    @Bean
    public JdbcTemplate jdbcTemplatePrimaryForSmallQuery() {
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

	@Bean("primarySessionFactory")
	@Primary
	public LocalSessionFactoryBean sessionFactory() {
	LocalSessionFactoryBean  sfb = new LocalSessionFactoryBean();
	sfb.setDataSource(proxydataSource());
	// Scanning is anchored on the package of TapiNodeUuidFdnMapper, so entities outside that
	// package and its subpackages are not mapped.
	sfb.setPackagesToScan(TapiNodeUuidFdnMapper.class.getPackage().getName());

	Properties props = new Properties();
	props.setProperty("hibernate.dialect", "org.hibernate.dialect.Oracle10gDialect");
	props.setProperty("show_sql", "true");

	// Sets hibernate batch mode through properties
	props.setProperty("hibernate.jdbc.batch_size", environment.getProperty("nrct.jdbc.batch.size", String.class, "1000"));
	// Ordering inserts and updates groups statements per entity, so consecutive statements can
	// share one JDBC batch of up to the size set above.
	props.setProperty("hibernate.order_inserts", "true");
	props.setProperty("hibernate.order_updates","true");

	sfb.setHibernateProperties(props);
	return sfb;
	}

	/**
	 * Spring injects the SessionFactory produced by the LocalSessionFactoryBean above, so
	 * transactions run on connections from the proxied pool.
	 */
	@Bean("primaryHibernateTransactionManager")
	@Autowired(required = true)
	@Primary
	public HibernateTransactionManager transactionManager(
			@Qualifier("primarySessionFactory") SessionFactory sessionFactory) {
			HibernateTransactionManager txManager = new HibernateTransactionManager();
			txManager.setSessionFactory(sessionFactory);
			return txManager;
	}

	@Bean
	public SpringLiquibase liquibase() {

		final GlobalConfiguration liquibaseConfiguration =
		LiquibaseConfiguration.getInstance().getConfiguration(GlobalConfiguration.class);
		// This sets the name in Liquibase's global configuration singleton, so it holds for every
		// Liquibase run in the JVM; databaseStartupValidator deletes from the same table.
		liquibaseConfiguration.setDatabaseChangeLogLockTableName("TAPI_DATABASECHANGELOGLOCK");
		logger.info("Creating SpringLiquibase bean");
		SpringLiquibase  springLiquibase = new SpringLiquibase();
		// Uses the pool directly rather than the logging proxy, so migration SQL does not reach
		// TAPI_DB_LOG.
		springLiquibase.setDataSource(dataSource());
		springLiquibase.setDefaultSchema("wdm");

		String currentTapiVersion = "Tapi213";
		logger.info("currentTapiVersion in V1 {}", currentTapiVersion);
		Map<String, String> changeLogParameters = new HashMap<>();
		changeLogParameters.put("tapiVersion", currentTapiVersion);
		springLiquibase.setChangeLogParameters(changeLogParameters);
		springLiquibase.setChangeLog("classpath:tapi_liquibase/tapi-changelog-master.xml");

        NrctHaState haState = NrctHaState.getCurrentState();
	logger.info("liquibase HA state on start up: {}", haState);
        DBRoleService dbRoleService = (DBRoleService) NrctApplicationContext.getBean("DBRoleService");
        // Migrations are skipped when the HA state is HA_STATE_HOT_STANDBY or when DBRoleService
        // reports standby for that state; otherwise the shouldRun default stays in effect.
        if (haState.equals(NrctHaState.HA_STATE_HOT_STANDBY) || dbRoleService.isStandByEnabled(haState)) {
	logger.info("Liquibase execution is set to false, since server is on : {}", haState);
            springLiquibase.setShouldRun(false);
        } else {
	logger.info("Liquibase execution is set to true, since server is on : {}", haState);
	}


	// Check availability of the database
         if (databaseStartupValidator()) {
        	 logger.info("Database connection established");
         } else {
        	 logger.info("Database connection could not be established");
         }
		return springLiquibase;
	 }
	/**
	 * The loop increments retryCount before testing retryCount <= maxRetry, which allows maxRetry
	 * + 1 attempts. With the defaults of 60 and 30000 ms, that is 61 attempts and about 30.5
	 * minutes of sleep before CannotGetJdbcConnectionException. Success is recorded as soon as
	 * getConnection returns, so a failed DELETE is only logged and not retried.
	 */
	public boolean databaseStartupValidator() {

		boolean isDatabaseStartupValidated = false;

		int retryCount = 0;
		int maxRetry = environment.getProperty("nrct.tapi.validate.database.connection.numberof.retry", Integer.class, 60);
		int pollInterval = environment.getProperty("nrct.tapi.validate.database.connection.poll.interval", Integer.class, 30000);
		while (!isDatabaseStartupValidated && retryCount <= maxRetry) {

			retryCount++;
			Connection con = null;
			try {
	           con = dataSource().getConnection();
	           PreparedStatement prest = null;
	           isDatabaseStartupValidated = true;

	            if (con != null)
	            {
	                try {
	                    // With autocommit off, the DELETE takes effect only through the commit
	                    // below, which is skipped if the DELETE throws.
	                    con.setAutoCommit(false);

	                    // Removing every row clears a changelog lock left by a process that
	                    // stopped without releasing it, which would otherwise make Liquibase wait
	                    // on that lock.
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

	        }catch (SQLException e) {

	            // Reached when getConnection or a later close throws. The thread sleeps
	            // pollInterval ms, and if validation was already set true, the loop still ends
	            // afterwards. An interrupt cuts the sleep short and restores the interrupt flag
	            // without ending the loop.
	            logger.warn("Unable to get database connection. Retry acquiring database connection...");
	            try {
					Thread.sleep(pollInterval);
				} catch (InterruptedException ie) {
					logger.warn("Unable to wait to poll the database connection : {}", ie);
					Thread.currentThread().interrupt();
				}

	        } finally {
	        	// Closes the connection on every path so a failed attempt does not leave a pooled
	        	// connection checked out.
	        	if(con!=null)
	        	{
	        		try {
						con.close();
					} catch (SQLException e) {
					logger.error("Exception occurred in databaseStartupValidator:{}",e);
					}
	        	}

			}
		}
		if (!isDatabaseStartupValidated) {
			throw new CannotGetJdbcConnectionException("Failed to execute validation: DataSource returned null from getConnection(): "
					+ dataSource());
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

		/**
		 * Configures the passed pool in place and returns it. c3p0 times are in seconds, except
		 * acquireRetryDelay, which is in milliseconds. So the defaults retire connections idle
		 * 10800 s and surplus ones idle 300 s, retry failed acquisitions 3 times 4500 ms apart,
		 * destroy a connection held out 10800 s while logging its checkout stack, and test idle
		 * connections every 300 s.
		 */
		private ComboPooledDataSource getDataSourceCommonProps(ComboPooledDataSource dataSource) {
	        dataSource.setJdbcUrl(environment.getProperty("nrct.jdbc.url"));
	        dataSource.setNumHelperThreads(environment.getProperty("nrct.jdbc.helperThreads", Integer.class, 16));
	        dataSource.setInitialPoolSize(environment.getProperty("nrct.jdbc.initialPoolSize", Integer.class, 15));
	        dataSource.setMinPoolSize(environment.getProperty("nrct.jdbc.minPoolSize", Integer.class, 16));
	        dataSource.setMaxPoolSize(environment.getProperty("nrct.jdbc.maxPoolSize", Integer.class, 25));
	        dataSource.setMaxIdleTime(environment.getProperty("nrct.jdbc.maxIdleTime", Integer.class, 3 * 60 * 60));
	        dataSource.setMaxIdleTimeExcessConnections(environment.getProperty("nrct.jdbc.maxIdleTimeExcessConnections", Integer.class, 5*60));
	        dataSource.setAcquireRetryDelay(environment.getProperty("nrct.jdbc.acquireRetryDelay", Integer.class, 1500*3));
	        dataSource.setAcquireRetryAttempts(environment.getProperty("nrct.jdbc.acquireRetryAttempts", Integer.class, 3));
	        dataSource.setAcquireIncrement(environment.getProperty("nrct.jdbc.acquireIncrement", Integer.class, 5));
	        dataSource.setUnreturnedConnectionTimeout(environment.getProperty("nrct.jdbc.unreturnedConnectionTimeout", Integer.class, 3*60*60));
	        dataSource.setDebugUnreturnedConnectionStackTraces(environment.getProperty("nrct.jdbc.debugUnreturnedConnectionStackTraces", Boolean.class, true));
	        dataSource.setIdleConnectionTestPeriod(environment.getProperty("nrct.jdbc.idleConnectionTestPeriod", Integer.class, 5*60));
        	try{
        		Properties p = new Properties();
        		// setProperties replaces the whole set, so the program name from dataSource() is
        		// read back and copied in; any failure is only logged.
        		p.put("com.mchange.v2.c3p0.impl.DefaultConnectionTester.isValidTimeout", environment.getProperty("nrct.jdbc.isValidTimeout", String.class, "60"));
        		Object program = dataSource.getProperties().get("v$session.program");
        		if (program != null) {
        			p.put("v$session.program", program);
        		}
        		dataSource.setProperties(p);
        	}catch(Exception e){
        		logger.error("Exception in datasource ", e);
        	}
	        logger.debug("DataSource bean initialized: ");
	        if (logger.isInfoEnabled()) {
	        	logger.info("primary datasource props :  {}", dataSource.toString(true));
	        }

	        return dataSource;
	}

    	/**
    	 * Built apart from the pool: an OracleDataSource on the same nrct.jdbc.url, with no pool
    	 * settings applied and no logging proxy.
    	 */
    	@Bean(name = "sysPrefDatasource")
    	public DataSource sysPrefDataSource(){
    		OracleDataSource dataSource = null;
    		String url = null;
    		try{

    			url = environment.getProperty("nrct.jdbc.url", String.class);
    			dataSource = new OracleDataSource();
    	    	final Properties properties = new Properties();
            	final String oracle_net_wallet_location=environment.getProperty("oracle.net.wallet_location");
            	logger.info("oracle_net_wallet_location : {}",oracle_net_wallet_location);

            	// Read only for logging; it is not applied to the data source.
            	final String oracle_net_tns_admin=environment.getProperty("oracle.net.tns_admin");
            	logger.info("oracle_net_tns_admin : {}",oracle_net_tns_admin);

            	if (oracle_net_wallet_location != null) {
            		// The directory is wrapped into Oracle's file-wallet descriptor, and no user
            		// or password is set, mirroring the wallet branch of the pool.
            		properties.put("oracle.net.wallet_location", "(source=(method=file)(method_data=(directory=" + oracle_net_wallet_location + ")))");
            	} else {
            		dataSource.setUser(environment.getProperty("nrct.jdbc.user"));
            		dataSource.setPassword(environment.getProperty("nrct.jdbc.password"));
            	}
            	dataSource.setConnectionProperties(properties);
            	dataSource.setURL(url);

    		}catch(Exception e){
    			// Failures are only logged: if the constructor threw, null is returned, otherwise
    			// a possibly partly configured instance.
    			e.printStackTrace();
    			logger.error("Exception : " + e);
    		}
    		return dataSource;
    	}

	}
