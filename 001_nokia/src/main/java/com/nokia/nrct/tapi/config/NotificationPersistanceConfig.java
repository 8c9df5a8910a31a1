/*
 * Builds a separate persistence stack for notification data, active only when tapiVersion is
 * Tapi213: a c3p0 connection pool, a datasource-proxy wrapper that logs each query through this
 * class's SLF4J logger, and on top of that proxy a NamedParameterJdbcTemplate and a Hibernate
 * session factory with its own transaction manager. All beans are registered under explicit
 * secondary names. Because the class is a @Configuration, Spring intercepts the inner calls to
 * dataSource() and proxydataSource() and returns the single registered bean instead of building a
 * new pool each time.
 */
package com.nokia.nrct.tapi.config;

import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNodeUuidFdnMapper;

import java.beans.PropertyVetoException;
import java.util.Properties;

import javax.sql.DataSource;

import net.ttddyy.dsproxy.support.ProxyDataSource;
import net.ttddyy.dsproxy.support.ProxyDataSourceBuilder;

import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.LocalSessionFactoryBean;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@EnableTransactionManagement
@Configuration
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class NotificationPersistanceConfig{
	
	private static final Logger logger = LoggerFactory.getLogger(NotificationPersistanceConfig.class);
	
	@Autowired
	private Environment environment;
	
	public NotificationPersistanceConfig() {
		logger.debug("NotificationPersistanceConfig constructor");
	}
	
	/**
	 * destroyMethod close shuts the pool down with the context; the pool gets the driver class and
	 * a program-name connection property here, then the remaining settings from one of the helpers
	 * below.
	 */
	@Bean(name="SecondaryDatasource", destroyMethod="close")
	public DataSource dataSource() {
		ComboPooledDataSource dataSource = new ComboPooledDataSource();

		try {
			dataSource.setDriverClass(environment.getProperty("nrct.jdbc.driverClass"));
			//to distinguish connection pool instances
			Properties props = new Properties();
			props.setProperty("v$session.program", "wsrc-tapi-notification");
			dataSource.setProperties(props);
		} catch (PropertyVetoException e) {
			// setDriverClass rejects an unloadable class with PropertyVetoException; rethrowing as
			// IllegalStateException makes creation of this bean fail.
			logger.error("DriverClass not configured: {}", e.toString());
			throw new IllegalStateException("DriverClass not configured", e);
		}
		
		// A set oracle.net.wallet_location selects the path that sets no user or password from
		// properties; without it, nrct.jdbc.user and nrct.jdbc.password are applied.
		return environment.getProperty("oracle.net.wallet_location")!=null?
				getDataSourceForNotifProdEnv(dataSource):getDataSourceForNotifDevEnv(dataSource);
	}
	
	/**
	 * Add logging capability to DataSource
	 * @return
	 */
	@Bean("secondaryProxydataSource")
	public DataSource proxydataSource() {
		ProxyDataSource dataSource = ProxyDataSourceBuilder.create(dataSource())
				.name("WDM_DATA_SOURCE_PROXY")
				.logQueryBySlf4j(logger.getName()).build();
		return dataSource;
	}
	
	/**
	 * Support for named Parameter. This is a decorator on top of jdbcTemplate
	 * @return
	 */
	@Bean("secondaryNamedParameterJdbcTemplate")
	public NamedParameterJdbcTemplate namedParameterJdbcTemplate() {
	    NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(proxydataSource());
	    logger.debug("namedParameterJdbcTemplate bean initialized");
	    return namedParameterJdbcTemplate;
	}

	@Bean("secondarySessionFactory")
	public LocalSessionFactoryBean sessionFactory() {
		LocalSessionFactoryBean sfb = new LocalSessionFactoryBean();
		// Hibernate uses the logging proxy, so its SQL is logged the same way as the template's.
		sfb.setDataSource(proxydataSource());
		// Entities are discovered in the package of TapiNodeUuidFdnMapper.
		sfb.setPackagesToScan(
				new String[] { TapiNodeUuidFdnMapper.class.getPackage().getName() });
		Properties props = new Properties();
        props.setProperty("hibernate.dialect", "org.hibernate.dialect.Oracle10gDialect" );
        props.setProperty("show_sql", "true");
        sfb.setHibernateProperties(props);
		return sfb;
	}	
	
	@Bean("secondaryHibernateTransactionManager")	
	@Autowired(required = true)
		public HibernateTransactionManager transactionManager(@Qualifier("secondarySessionFactory") SessionFactory sessionFactory) {
		HibernateTransactionManager txManager = new HibernateTransactionManager();
		txManager.setSessionFactory(sessionFactory);
		return txManager;
	}

	private ComboPooledDataSource getDataSourceForNotifProdEnv(ComboPooledDataSource dataSource) {
		return getCommonDataSourcePropsForNotif(dataSource);
	}
	
	private ComboPooledDataSource getDataSourceForNotifDevEnv(ComboPooledDataSource dataSource) {
		ComboPooledDataSource dataSourceForDevNotif=getCommonDataSourcePropsForNotif(dataSource);
		dataSourceForDevNotif.setUser(environment.getProperty("nrct.jdbc.user"));
		dataSourceForDevNotif.setPassword(environment.getProperty("nrct.jdbc.password"));
		
		return dataSourceForDevNotif;
	}
	
	private ComboPooledDataSource getCommonDataSourcePropsForNotif(ComboPooledDataSource dataSource) {
		
		dataSource.setJdbcUrl(environment.getProperty("nrct.jdbc.url"));
		// Pool sizing uses nrct.notification.jdbc keys, while retry, timeout and test settings
		// share nrct.jdbc keys; defaults when unset are 16 helper threads, 15 initial, 16 minimum
		// and 25 maximum connections.
		dataSource.setNumHelperThreads(environment.getProperty("nrct.notification.jdbc.helperThreads",
				Integer.class, 16));
		
		dataSource.setInitialPoolSize(environment.getProperty("nrct.notification.jdbc.initialPoolSize", 
				Integer.class, 15));
		dataSource.setMinPoolSize(environment.getProperty("nrct.notification.jdbc.minPoolSize", Integer.class, 16));
		dataSource.setMaxPoolSize(environment.getProperty("nrct.notification.jdbc.maxPoolSize", Integer.class, 25));
		// c3p0 counts these in seconds: idle connections drop after 3000 s (50 min), and
		// connections above the minimum after 300 s.
		dataSource.setMaxIdleTime(environment.getProperty("nrct.notification.jdbc.maxIdleTime", 
				Integer.class, 3000));
		dataSource.setMaxIdleTimeExcessConnections(environment.getProperty("nrct.jdbc.maxIdleTimeExcessConnections",
				Integer.class, 300));

		// Acquisition is retried 3 times, 4500 ms apart, before it is reported as failed.
		dataSource.setAcquireRetryDelay(environment.getProperty("nrct.jdbc.acquireRetryDelay", Integer.class, 4500));
		dataSource.setAcquireRetryAttempts(environment.getProperty("nrct.jdbc.acquireRetryAttempts", 
				Integer.class, 3));
		
		dataSource.setAcquireIncrement(environment.getProperty("nrct.jdbc.acquireIncrement", Integer.class, 5));
		
		// A connection checked out longer than 10800 s (3 h) is reclaimed by the pool, with its
		// checkout stack trace logged while the debug flag keeps its default of true.
		dataSource.setUnreturnedConnectionTimeout(environment.getProperty("nrct.jdbc.unreturnedConnectionTimeout", 
				Integer.class, 10800));
		dataSource.setDebugUnreturnedConnectionStackTraces(
				environment.getProperty("nrct.jdbc.debugUnreturnedConnectionStackTraces", Boolean.class, true));

		dataSource.setIdleConnectionTestPeriod(environment.getProperty("nrct.jdbc.idleConnectionTestPeriod", Integer.class, 300));
		
		// setProperties replaces the whole set, so the program name set in dataSource() is copied
		// across here or it would be lost; a failure is only logged and the pool is still
		// returned.
		try {
		Properties p = new Properties(); 
		p.put("com.mchange.v2.c3p0.impl.DefaultConnectionTester.isValidTimeout",
				environment.getProperty("nrct.jdbc.isValidTimeout", String.class, "60"));
		p.put("v$session.program",dataSource.getProperties().get("v$session.program"));
		dataSource.setProperties(p);
		} catch (Exception e) {
			logger.error("Exception in Notification datasource {}",e.getMessage());
		}
		// The c3po properties
		if (logger.isInfoEnabled())
			logger.info("Notification datasource props :  {}", dataSource.toString(true));

		logger.debug("DataSource bean initialized: ");
		return dataSource;
	}

}
