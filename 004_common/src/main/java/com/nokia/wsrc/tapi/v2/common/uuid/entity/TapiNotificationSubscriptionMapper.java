/*
 * Stores each notification subscription's content as one row keyed by its uuid, in a large-object
 * column. Rows are built with the two-argument constructor, or empty and filled by setters. The
 * named query findAll loads every stored subscription.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_NOTIFICATION_SUBSCRIPTION database table: the JSON of each notification
 * subscription service, keyed by its uuid, so that subscriptions outlive a restart.
 */
@Entity
@Table(name = "TAPI_NOTIFICATION_SUBSCRIPTION")
@NamedQuery(name = "TapiNotificationSubscriptionMapper.findAll", query = "SELECT t FROM TapiNotificationSubscriptionMapper t")
public class TapiNotificationSubscriptionMapper implements Serializable {
	/**
	 * Keep this value unchanged so that instances serialized earlier can still be deserialized.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	/**
	 * Lob maps the String to a character large object, so the content is not bound by the default
	 * 255-character length of a String column.
	 */
	@Lob
	@Column
	private String subscriptionContent;

	/**
	 * JPA needs this constructor to create instances on load.
	 */
	public TapiNotificationSubscriptionMapper() {
	}

	public TapiNotificationSubscriptionMapper(String uuid, String subscriptionContent) {
		this.uuid = uuid;
		this.subscriptionContent = subscriptionContent;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSubscriptionContent() {
		return this.subscriptionContent;
	}

	public void setSubscriptionContent(String subscriptionContent) {
		this.subscriptionContent = subscriptionContent;
	}
}
