/*
 * A Spring component, active when tapiVersion is Tapi251 or unset, that prunes objects to the
 * requested fields and validates field strings. apply rewrites a fields expression into Squiggly
 * syntax and installs it on a copy of a shared ObjectMapper. It then round-trips the object
 * through CustomSquigglyUtils, so only the selected properties are written and read back.
 * getTapiFields checks the string with NestedContext before wrapping it in TapiRestFields.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.bohnman.squiggly.Squiggly;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidRestFieldsException;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * This component is used to prune fields from a resolved object that are unwanted by caller.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class FieldsFilter {
    
	/**
	 * This base mapper is never given a filter itself; each request works on a copy.
	 */
	private static ObjectMapper objectMapper = new ObjectMapper();
	
	  /**
     * @param aInObject The object to be filtered. 
     * @param aInFields The fields string that is used to filter for "aInObject".
     * @return The object after filtered by the fields. 
     */
    public <T> T apply(T aInObject, String aInFields) {
    	// A null object or null fields string returns the input unchanged, with no copy made.
    	if(aInObject == null || aInFields == null) return aInObject;
    	String lFields = prepareFieldsForSquiggly(aInFields);
    	
    	ObjectMapper lObjectMapper = getObjectMapper(lFields);
    	// The input's runtime class is the target type, so properties left out of the JSON are
    	// simply not set on the new instance.
    	return (T) CustomSquigglyUtils.customObjectify(lObjectMapper, aInObject, aInObject.getClass());
    	
    }
    
    private ObjectMapper getObjectMapper(String aInRequestFields) {
    	// The copy keeps the Squiggly filter from altering the shared mapper, so filters from
    	// different requests do not mix.
    	ObjectMapper lObjectMapper = objectMapper.copy();
    	lObjectMapper = Squiggly.init(lObjectMapper, aInRequestFields);
    	return lObjectMapper;
    }
    
	/**
	 * Maps each separator character to its Squiggly equivalent. For example, "name;node/uuid(id)"
	 * becomes "name,node.uuid[id]", and ':' turns into '*'.
	 */
	private String prepareFieldsForSquiggly(String aInFields) {
		String lFields = aInFields;
      

    	if(lFields.contains(";")) lFields = lFields.replace(';', ',');
        if(lFields.contains("/")) lFields = lFields.replace('/', '.');
        if(lFields.contains("(")) lFields = lFields.replace('(', '[');
        if(lFields.contains(")")) lFields = lFields.replace(')', ']');
        if(lFields.contains(":")) lFields = lFields.replace(':', '*');
       
    	return lFields;
    }
    
    public TapiRestFields getTapiFields(String aInFields, TapiRestFields.TapiContextEnumType aInContextEnum) {
    	NestedContext lNestedContext = new NestedContext(aInFields);
		// The original, untranslated string is validated and stored. On failure, NestedContext's
		// message becomes an InvalidRestFieldsException.
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		
		return new TapiRestFields(aInFields, aInContextEnum);
	}

	/**
	 * Returns one shared default instance rather than a new object.
	 */
	public TapiRestFields getTapiFieldsDefault() {
		return TapiRestFields.tapiFieldsDefault;
	}
}
