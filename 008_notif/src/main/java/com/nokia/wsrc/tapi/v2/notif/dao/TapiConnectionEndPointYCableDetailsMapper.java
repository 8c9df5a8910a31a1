/*
 * Maps each result row to a TapiConnectionEndPointDetails that holds only cepFdn, nodeEdgePoint
 * and tpid, read from the CEPFDN, NODE_EDGE_POINT and tpid columns.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TapiConnectionEndPointYCableDetailsMapper implements RowMapper<TapiConnectionEndPointDetails> 
{

	@Override
	public TapiConnectionEndPointDetails mapRow(ResultSet rs, int rowNum) throws SQLException {
		
		TapiConnectionEndPointDetails connectionEndPointDetails = new TapiConnectionEndPointDetails();
		
			// Values are set without null checks, so a null column gives a null field.
			connectionEndPointDetails.setCepFdn(rs.getString("CEPFDN"));
			connectionEndPointDetails.setNodeEdgePoint(rs.getString("NODE_EDGE_POINT"));
			connectionEndPointDetails.setTpid(rs.getString("tpid"));

				return connectionEndPointDetails;
	}

}
