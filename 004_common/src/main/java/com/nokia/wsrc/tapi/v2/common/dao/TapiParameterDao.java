/*
 * Name-keyed access to TAPI parameters: read one or several, read just a value, update, or delete
 * by name.
 */
package com.nokia.wsrc.tapi.v2.common.dao;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidParameterException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;

import java.util.List;

public interface TapiParameterDao {
	
	/**
	 * Callers must handle the checked InvalidParameterException.
	 */
	public TapiParameter getTapiParameter(String name) throws InvalidParameterException;

	public void updateTapiParameter(String name, String blockInventoryLog);

    public String getParameterValue(String tapiParamName);
    
    public boolean deleteParameter(String name);

    public List<TapiParameter> getTapiParameters(String[] names);

	/**
	 * This overload takes an expected value in addition to the actual value.
	 */
	public void updateTapiParameter(String name, String actualValue, String expectedValue);

}
