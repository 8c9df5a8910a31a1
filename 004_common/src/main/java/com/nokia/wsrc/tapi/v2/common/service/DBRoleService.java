package com.nokia.wsrc.tapi.v2.common.service;

import com.nokia.wsrc.tapi.v2.common.utils.DBRole;
import com.nokia.wsrc.tapi.v2.common.utils.NrctHaState;

import java.sql.Connection;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Tells the role of the database this server works on. A standby server of an HA pair may work on
 * a standby (read only) copy of the database; the schema must then not be changed from here.
 */
@Service("DBRoleService")
public class DBRoleService {

	private static final Logger logger = LoggerFactory.getLogger(DBRoleService.class);

	@Autowired
	private DataSource dataSource;

	/**
	 * READONLY or READWRITE as the database reports it, DOWN when no connection can be had.
	 */
	public DBRole getDBRole() {
		try (Connection lConnection = dataSource.getConnection()) {
			return lConnection.getMetaData().isReadOnly() ? DBRole.READONLY : DBRole.READWRITE;
		} catch (Exception e) {
			logger.warn("Unable to read the database role: {}", e.getMessage());
			return DBRole.DOWN;
		}
	}

	public boolean isDbDown() {
		return getDBRole() == DBRole.DOWN;
	}

	/**
	 * True when this server is a standby and its database is not writable (a standby copy, or
	 * down).
	 */
	public boolean isStandByEnabled(NrctHaState aInHaState) {
		if (aInHaState != NrctHaState.HA_STATE_STANDBY) {
			return false;
		}
		DBRole lRole = getDBRole();
		logger.info("Database role on {}: {}", aInHaState, lRole);
		return lRole != DBRole.READWRITE;
	}
}
