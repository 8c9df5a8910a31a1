/*
 * JPA entity that maps one row of the PM data table to a bean with a no-argument constructor, one
 * field per column, and plain getter and setter pairs. Rows are keyed by fdn, and every other
 * column may be null. The findAll named query loads the whole table. No method here checks or
 * converts a value, so the column lengths are not checked in Java.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import java.io.Serializable;

/**
 * The persistent class for the TAPI_CONNECTIVITY_SERVICE_PM_DATA database table: the PM collection asked for
 * when a connectivity service was created, kept until the host has built the service.
 */
@Entity
@Table(name = "TAPI_CONNECTIVITY_SERVICE_PM_DATA")
@NamedQuery(name = "TapiConnectivityServicePMdata.findAll", query = "SELECT t FROM TapiConnectivityServicePMdata t")
public class TapiConnectivityServicePMdata implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key of up to 255 characters with no generator, so each row must be given one before
	 * it is persisted.
	 */
	@Id
	@Column(unique = true, nullable = false, length = 255)
	private String fdn;

	/**
	 * connectionid, orderid and ordernumber are optional text of at most 100 characters.
	 */
	@Column(length = 100)
	private String connectionid;

	@Column(length = 100)
	private String orderid;

	@Column(length = 100)
	private String ordernumber;

	/**
	 * The four PM columns take short text of at most 10 characters each; nothing in this class
	 * checks the length.
	 */
	@Column(length = 10)
	private String pm15m;

	@Column(length = 10)
	private String pm15MonitoringPorts;

	@Column(length = 10)
	private String pm24h;

	@Column(length = 10)
	private String pm24MonitoringPorts;

	/**
	 * No-argument constructor that JPA needs to build instances from rows.
	 */
	public TapiConnectivityServicePMdata() {
	}

	public String getFdn() {
		return this.fdn;
	}

	public void setFdn(String fdn) {
		this.fdn = fdn;
	}

	public String getConnectionid() {
		return this.connectionid;
	}

	public void setConnectionid(String connectionid) {
		this.connectionid = connectionid;
	}

	public String getOrderid() {
		return this.orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrdernumber() {
		return this.ordernumber;
	}

	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}

	public String getPm15m() {
		return this.pm15m;
	}

	public void setPm15m(String pm15m) {
		this.pm15m = pm15m;
	}

	public String getPm15MonitoringPorts() {
		return this.pm15MonitoringPorts;
	}

	public void setPm15MonitoringPorts(String pm15MonitoringPorts) {
		this.pm15MonitoringPorts = pm15MonitoringPorts;
	}

	public String getPm24h() {
		return this.pm24h;
	}

	public void setPm24h(String pm24h) {
		this.pm24h = pm24h;
	}

	public String getPm24MonitoringPorts() {
		return this.pm24MonitoringPorts;
	}

	public void setPm24MonitoringPorts(String pm24MonitoringPorts) {
		this.pm24MonitoringPorts = pm24MonitoringPorts;
	}
}
