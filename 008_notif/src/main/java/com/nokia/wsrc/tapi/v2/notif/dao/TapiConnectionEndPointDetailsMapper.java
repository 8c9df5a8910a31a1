/*
 * Turns one row of a connection end point query into a TapiConnectionEndPointDetails by copying
 * fourteen named columns onto the matching fields. A Spring JDBC query calls mapRow once for each
 * row and collects the returned objects.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TapiConnectionEndPointDetailsMapper implements RowMapper<TapiConnectionEndPointDetails> {

	@Override
	public TapiConnectionEndPointDetails mapRow(ResultSet rs, int rowNum) throws SQLException {
		
		TapiConnectionEndPointDetails connectionEndPointDetails = new TapiConnectionEndPointDetails();
		// Each column is read twice, once for the null check and once for the value. Because the
		// object is new, skipping the setter on null leaves the same null field that setting it
		// would. A column missing from the select list makes getString throw SQLException.
		if(rs.getString("CEP_FDN1")!=null)
		connectionEndPointDetails.setConnectionEndPoint1(rs.getString("CEP_FDN1"));
		if(rs.getString("CEP_FDN2")!=null)
		connectionEndPointDetails.setConnectionEndPoint2(rs.getString("CEP_FDN2"));
		if(rs.getString("CEP_FDN3")!=null)
		connectionEndPointDetails.setConnectionEndPoint3(rs.getString("CEP_FDN3"));
		if(rs.getString("CEP_FDN4")!=null)
		connectionEndPointDetails.setConnectionEndPoint4(rs.getString("CEP_FDN4"));
		
		if(rs.getString("srctp1_tpid")!=null)
		connectionEndPointDetails.setSrctp1_tpid(rs.getString("srctp1_tpid"));
		if(rs.getString("sinktp1_tpid")!=null)
		connectionEndPointDetails.setSinktp1_tpid(rs.getString("sinktp1_tpid"));
		if(rs.getString("srctp2_tpid")!=null)
		connectionEndPointDetails.setSrctp2_tpid(rs.getString("srctp2_tpid"));
		if(rs.getString("sinktp2_tpid")!=null)
		connectionEndPointDetails.setSinktp2_tpid(rs.getString("sinktp2_tpid"));
		
		if(rs.getString("srctp1_ptpid")!=null)
		connectionEndPointDetails.setSrctp1_ptpid(rs.getString("srctp1_ptpid"));
		if(rs.getString("sinktp1_ptpid")!=null)
		connectionEndPointDetails.setSinktp1_ptpid(rs.getString("sinktp1_ptpid"));
		if(rs.getString("srctp2_ptpid")!=null)
		connectionEndPointDetails.setSrctp2_ptpid(rs.getString("srctp2_ptpid"));
		if(rs.getString("sinktp2_ptpid")!=null)
		connectionEndPointDetails.setSinktp2_ptpid(rs.getString("sinktp2_ptpid"));
		
		// These labels are lower case while CEP_FDN1 to CEP_FDN4 are upper case. JDBC matches
		// column labels without regard to case, so both forms resolve.
		if(rs.getString("srcneid")!=null)
			connectionEndPointDetails.setSrcNeId(rs.getString("srcneid"));
		if(rs.getString("sinkneid")!=null)
			connectionEndPointDetails.setSinkNeId(rs.getString("sinkneid"));
		
		return connectionEndPointDetails;
	}
	
	
	
	
}
