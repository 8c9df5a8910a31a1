/*
 * Spring RowMapper that fills TapiCommonNodeEdgeDetails from CEP_UUID, NEP_UUID and NODE_UUID, so
 * parentUuid stays null.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TapiConnectionEndPointDetailsMapper implements RowMapper<TapiCommonNodeEdgeDetails> {

	@Override
	public TapiCommonNodeEdgeDetails mapRow(ResultSet rs, int rowNum) throws SQLException {
		TapiCommonNodeEdgeDetails TapiCommonNodeEdgeDetails=new TapiCommonNodeEdgeDetails();
		// rowNum is unused; each row maps on its own, and a missing column label makes getString
		// throw SQLException.
		TapiCommonNodeEdgeDetails.setCepUuid(rs.getString("CEP_UUID"));
		TapiCommonNodeEdgeDetails.setNepUuid(rs.getString("NEP_UUID"));
		TapiCommonNodeEdgeDetails.setNodeUuid(rs.getString("NODE_UUID"));
		return TapiCommonNodeEdgeDetails;
	}
}
