/*
 * Spring RowMapper that turns each result row into a TapiCommonNodeEdgeDetails from three columns;
 * cepUuid stays null.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TapiCommonNodeEdgeDetailsMapper implements RowMapper<TapiCommonNodeEdgeDetails> {
	@Override
	public TapiCommonNodeEdgeDetails mapRow(ResultSet rs, int rowNum) throws SQLException {
		// The query must select NEP_UUID, NODE_UUID and PARENTUUID by these labels, or getString
		// throws SQLException.
		TapiCommonNodeEdgeDetails TapiCommonNodeEdgeDetails=new TapiCommonNodeEdgeDetails();
		TapiCommonNodeEdgeDetails.setNepUuid(rs.getString("NEP_UUID"));
		TapiCommonNodeEdgeDetails.setNodeUuid(rs.getString("NODE_UUID"));
		TapiCommonNodeEdgeDetails.setParentUuid(rs.getString("PARENTUUID"));
		return TapiCommonNodeEdgeDetails;
	}
	
}
