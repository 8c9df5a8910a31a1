// Stand-in for the host library's system-preference reader: loads the host's system preferences of one
// application (table SYSTEM_PREFERENCES: APPLICATION, NAME, VALUE) through the sysPrefDatasource data source
// and answers them by name from memory.
package com.nokia.nfmt.spcms.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class SystemPreferencesCommonService {

    private static final Logger logger = LoggerFactory.getLogger(SystemPreferencesCommonService.class);

    private static final String QUERY = "SELECT NAME, VALUE FROM SYSTEM_PREFERENCES WHERE APPLICATION = ?";

    @Autowired
    @Qualifier("sysPrefDatasource")
    private DataSource dataSource;

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public void loadAllProperties(String aInApplication) {
        new JdbcTemplate(dataSource).query(QUERY, rs -> {
            String value = rs.getString("VALUE");
            if (value != null) {
                values.put(rs.getString("NAME"), value);
            }
        }, aInApplication);
        logger.info("Loaded {} system preferences of {}", values.size(), aInApplication);
    }

    /** Throws for a preference that was not loaded. */
    public String getPropertyValue(String aInName) {
        String value = values.get(aInName);
        if (value == null) {
            throw new IllegalStateException("System preference not found: " + aInName);
        }
        return value;
    }

    void update(String aInName, String aInValue) {
        if (aInName != null && aInValue != null) {
            values.put(aInName, aInValue);
        }
    }
}
