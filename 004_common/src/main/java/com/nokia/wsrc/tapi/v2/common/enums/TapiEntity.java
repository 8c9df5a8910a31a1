/*
 * Names the entity kinds that the three mappers switch on, each constant storing a string equal to
 * its name, returned by getEntity. DIRECTION and OMS_SPAN reach no case in any of those mappers
 * and make each one throw IllegalArgumentException.
 */
package com.nokia.wsrc.tapi.v2.common.enums;

public enum TapiEntity {
	NODE("NODE"),
	LINK("LINK"),
	EQUIPMENT("EQUIPMENT"),
	DIRECTION("DIRECTION"),
	NODE_EDGEPOINT("NODE_EDGEPOINT"),
	SERVICE_INTERFACE_POINTS("SERVICE_INTERFACE_POINTS"),
	CONNECTION("CONNECTION"),
	CONNECTIVITY_SERVICE("CONNECTIVITY_SERVICE"),
	CONNECTIVITY_SERVICE_END_POINTS("CONNECTIVITY_SERVICE_END_POINTS"),
	CONNECTION_ENDPOINT("CONNECTION_ENDPOINT"),
	DEVICE("DEVICE"),
	OMS_SPAN("OMS_SPAN");
	
	private String entity;

    TapiEntity(String entity) {
        this.entity = entity;
    }
    
    public String getEntity() {
    	return this.entity;
    }
 
}
