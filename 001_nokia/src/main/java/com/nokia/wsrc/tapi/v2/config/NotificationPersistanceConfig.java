/*
 * Builds a second Oracle connection pool and the JDBC and Hibernate beans on top of it, registered
 * only when the tapiVersion property is Tapi251 or absent. dataSource() creates and tunes a c3p0
 * pool, and proxydataSource() wraps it so each query is logged. The NamedParameterJdbcTemplate and
 * the Hibernate session factory both use that proxy, and the transaction manager binds to the
 * resulting SessionFactory. Because this is a Spring @Configuration class, the internal calls to
 * dataSource() and proxydataSource() return the one shared bean rather than new pools.
 */
package com.nokia.wsrc.tapi.v2.config;

import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeUuidFdnMapper;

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
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NotificationPersistanceConfig {

    private static final Logger logger = LoggerFactory.getLogger(NotificationPersistanceConfig.class);

    @Autowired
    private Environment environment;

    public NotificationPersistanceConfig() {
        logger.debug("NotificationPersistanceConfig constructor");
    }

    @Bean(name = "SecondaryDatasource", destroyMethod = "close")
    public DataSource dataSource() {
        ComboPooledDataSource dataSource = new ComboPooledDataSource();
        try {
            // The driver class comes from nrct.jdbc.driverClass; c3p0 reports an unusable class
            // with PropertyVetoException.
            dataSource.setDriverClass(environment.getProperty("nrct.jdbc.driverClass"));
            Properties props = new Properties();
            // This program name tells this pool's sessions apart from the primary pool's
            // wsrc-tapi-primary. getCommonDataSourcePropsForNotif copies it forward when it
            // replaces the properties.
            props.setProperty("v$session.program", "wsrc-tapi-notification");
            dataSource.setProperties(props);
        } catch (PropertyVetoException e) {
            // A vetoed driver class stops the pool from being built.
            logger.error("DriverClass not configured: {}", e.toString());
            throw new IllegalStateException("DriverClass not configured", e);
        }
        
        // A set oracle.net.wallet_location selects the production path, which sets no user or
        // password on the pool. Otherwise the dev path adds nrct.jdbc.user and nrct.jdbc.password.
        return environment.getProperty("oracle.net.wallet_location") != null
                ? getDataSourceForNotifProdEnv(dataSource)
                : getDataSourceForNotifDevEnv(dataSource);
    }

    @Bean(name = "secondaryProxydataSource")
    public DataSource proxydataSource() {
        // The proxy sends each executed query to SLF4J under this class's logger name, so query
        // logging follows that logger's level.
        ProxyDataSource dataSource = ProxyDataSourceBuilder.create(dataSource()).name("WDM_DATA_SOURCE_PROXY")
                .logQueryBySlf4j(logger.getName()).build();
        return dataSource;
    }

    @Bean(name = "secondaryNamedParameterJdbcTemplate")
    public NamedParameterJdbcTemplate namedParameterJdbcTemplate() {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(proxydataSource());
        logger.debug("namedParameterJdbcTemplate bean initialized");
        return namedParameterJdbcTemplate;

    }

    @Bean(name = "secondarySessionFactory")
    public LocalSessionFactoryBean sessionFactory() {
        LocalSessionFactoryBean sfb = new LocalSessionFactoryBean();
        sfb.setDataSource(proxydataSource());
        // Hibernate maps the entity classes it finds by scanning the package that holds
        // TapiNodeUuidFdnMapper.
        sfb.setPackagesToScan(new String[] { TapiNodeUuidFdnMapper.class.getPackage().getName() });
        Properties props = new Properties();
        props.setProperty("hibernate.dialect", "org.hibernate.dialect.Oracle10gDialect");
        props.setProperty("show_sql", "true");
        sfb.setHibernateProperties(props);
        return sfb;
    }

    @Bean(name = "secondaryHibernateTransactionManager")
    public HibernateTransactionManager transactionManager(
            @Qualifier("secondarySessionFactory") SessionFactory sessionFactory) {
        HibernateTransactionManager txManager = new HibernateTransactionManager();
        // The SessionFactory produced by the LocalSessionFactoryBean above arrives through the
        // qualifier, so transactions run on the proxied secondary pool.
        txManager.setSessionFactory(sessionFactory);
        return txManager;
    }

    private ComboPooledDataSource getDataSourceForNotifProdEnv(ComboPooledDataSource dataSource) {
        return getCommonDataSourcePropsForNotif(dataSource);
    }

    private ComboPooledDataSource getDataSourceForNotifDevEnv(ComboPooledDataSource dataSource) {
        ComboPooledDataSource dataSourceForDevNotif = getCommonDataSourcePropsForNotif(dataSource);
        dataSourceForDevNotif.setUser(environment.getProperty("nrct.jdbc.user"));
        dataSourceForDevNotif.setPassword(environment.getProperty("nrct.jdbc.password"));
        return dataSourceForDevNotif;
    }

    private ComboPooledDataSource getCommonDataSourcePropsForNotif(ComboPooledDataSource dataSource) {
        dataSource.setJdbcUrl(environment.getProperty("nrct.jdbc.url"));
        // Helper threads, pool sizes and idle time read nrct.notification.jdbc.* keys, so this
        // pool can be sized apart from the primary one. The remaining settings share nrct.jdbc.*
        // keys with it. maxIdleTime defaults to 3000 seconds here, against 10800 there.
        dataSource.setNumHelperThreads(
                environment.getProperty("nrct.notification.jdbc.helperThreads", Integer.class, 16));
        dataSource.setInitialPoolSize(
                environment.getProperty("nrct.notification.jdbc.initialPoolSize", Integer.class, 15));
        dataSource.setMinPoolSize(environment.getProperty("nrct.notification.jdbc.minPoolSize", Integer.class, 16));
        dataSource.setMaxPoolSize(environment.getProperty("nrct.notification.jdbc.maxPoolSize", Integer.class, 25));
        dataSource.setMaxIdleTime(environment.getProperty("nrct.notification.jdbc.maxIdleTime", Integer.class, 3000));
        dataSource.setMaxIdleTimeExcessConnections(
                environment.getProperty("nrct.jdbc.maxIdleTimeExcessConnections", Integer.class, 300));
        // With the defaults, a failed acquisition is tried 3 times, 4500 ms apart, and the pool
        // grows 5 connections at a time up to 25.
        dataSource.setAcquireRetryDelay(environment.getProperty("nrct.jdbc.acquireRetryDelay", Integer.class, 4500));
        dataSource.setAcquireRetryAttempts(environment.getProperty("nrct.jdbc.acquireRetryAttempts", Integer.class, 3));
        dataSource.setAcquireIncrement(environment.getProperty("nrct.jdbc.acquireIncrement", Integer.class, 5));
        // A connection held past 10800 seconds is reclaimed. With stack-trace debugging on, c3p0
        // logs where that connection was checked out.
        dataSource.setUnreturnedConnectionTimeout(
                environment.getProperty("nrct.jdbc.unreturnedConnectionTimeout", Integer.class, 10800));
        dataSource.setDebugUnreturnedConnectionStackTraces(
                environment.getProperty("nrct.jdbc.debugUnreturnedConnectionStackTraces", Boolean.class, true));
        dataSource.setIdleConnectionTestPeriod(
                environment.getProperty("nrct.jdbc.idleConnectionTestPeriod", Integer.class, 300));
        try {
            Properties p = new Properties();
            // This Properties object replaces the one set in dataSource(), so the program name is
            // copied across. The tester timeout comes from nrct.jdbc.isValidTimeout, default "60".
            p.put("com.mchange.v2.c3p0.impl.DefaultConnectionTester.isValidTimeout",
                    environment.getProperty("nrct.jdbc.isValidTimeout", String.class, "60"));
            p.put("v$session.program", dataSource.getProperties().get("v$session.program"));
            dataSource.setProperties(p);
        } catch (Exception e) {
            // A failure here is only logged, and the pool is still returned with the settings made
            // so far.
            logger.error("Exception in Notification datasource {}", e.getMessage());
        }
        // toString(true) renders the whole pool configuration, so it is built only when INFO is
        // on.
        if (logger.isInfoEnabled()) {
            logger.info("Notification datasource props :  {}", dataSource.toString(true));
        }
        logger.debug("DataSource bean initialized: ");
        return dataSource;
    }

}
