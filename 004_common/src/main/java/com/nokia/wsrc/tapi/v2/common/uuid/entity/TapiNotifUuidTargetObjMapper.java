/*
 * Stores, for each notification uuid, the identifier and type of the target object, the
 * notification type and the event time stamp, all as text columns. Rows are created with the
 * five-argument constructor, or empty and filled by setters. The named query findAll reads every
 * row. Only the uuid key is required, and any other column may be NULL.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_NOTIF_UUID_TARGET_OBJ_MAPPER database table: one row per sent notification,
 * keyed by the notification uuid, naming the object it was about.
 */
@Entity
@Table(name = "TAPI_NOTIF_UUID_TARGET_OBJ_MAPPER")
@NamedQuery(name = "TapiNotifUuidTargetObjMapper.findAll", query = "SELECT t FROM TapiNotifUuidTargetObjMapper t")
public class TapiNotifUuidTargetObjMapper implements Serializable {
	/**
	 * Keep this value unchanged so that instances serialized earlier can still be deserialized.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. The escaped quotes make UUID a delimited column name with exact case.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(length = 100)
	private String targetObjectIdentifier;

	@Column(length = 100)
	private String targetObjectType;

	@Column(length = 100)
	private String notificationType;

	/**
	 * The time stamp is kept as text of up to 100 characters, with no parsing or format check
	 * here. Sorting by this column therefore compares strings, not times.
	 */
	@Column(length = 100)
	private String eventTimeStamp;

	public TapiNotifUuidTargetObjMapper() {
	}

	/**
	 * The arguments follow the field order. All are Strings, so a swapped pair compiles unnoticed.
	 */
	public TapiNotifUuidTargetObjMapper(String uuid, String targetObjectIdentifier, String targetObjectType, String notificationType, String eventTimeStamp) {
		this.uuid = uuid;
		this.targetObjectIdentifier = targetObjectIdentifier;
		this.targetObjectType = targetObjectType;
		this.notificationType = notificationType;
		this.eventTimeStamp = eventTimeStamp;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getTargetObjectIdentifier() {
		return this.targetObjectIdentifier;
	}

	public void setTargetObjectIdentifier(String targetObjectIdentifier) {
		this.targetObjectIdentifier = targetObjectIdentifier;
	}

	public String getTargetObjectType() {
		return this.targetObjectType;
	}

	public void setTargetObjectType(String targetObjectType) {
		this.targetObjectType = targetObjectType;
	}

	public String getNotificationType() {
		return this.notificationType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public String getEventTimeStamp() {
		return this.eventTimeStamp;
	}

	public void setEventTimeStamp(String eventTimeStamp) {
		this.eventTimeStamp = eventTimeStamp;
	}
}
