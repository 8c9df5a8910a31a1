/*
 * Maps a connection row of TAPI_CONNECTION_UUID_FDN_MAPPER through JPA, keyed by uuid. It carries
 * fdn, identifier, insertedby, layerRate, four Tpid columns, uuidIdentifier and a tapi_ref path,
 * plus a one-to-many list of TapiLowerConnectionUuidFdnMapper rows. Both data constructors derive
 * tapiRef from the uuid, while the no-argument constructor leaves it to the value JPA loads from
 * the column. Every JPA operation on a connection cascades to its lower-connection list, and an
 * entry dropped from that list is deleted as an orphan.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.entity;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.List;

/**
 * The persistent class for the TAPI_CONNECTION_UUID_FDN_MAPPER database table.
 * 
 */
@Entity
@Table(name = "TAPI_CONNECTION_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiConnectionUuidFdnMapper.findAll", query = "SELECT t FROM TapiConnectionUuidFdnMapper t")
public class TapiConnectionUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so uuid must be supplied at construction; tapiRef is built from it
	 * at that moment.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(nullable = false, length = 100)
	private String fdn;

	@Column(length = 100)
	private String identifier;

	@Column(length = 100)
	private String insertedby;

	/**
	 * Because of mappedBy = "uuid", the child's uuid attribute owns the link, so each
	 * TapiLowerConnectionUuidFdnMapper must carry this connection's uuid for the row to be joined.
	 * CascadeType.ALL applies persist, merge and remove to the children, and orphanRemoval deletes
	 * any child taken out of the list.
	 */
	@OneToMany(targetEntity = TapiLowerConnectionUuidFdnMapper.class, mappedBy = "uuid", orphanRemoval = true, cascade = { CascadeType.ALL })
	private List<TapiLowerConnectionUuidFdnMapper> tapiLowerConnectionUuidFdnMappers;

	@Column(length = 100)
	private String layerRate;

	/**
	 * These four Tpid columns, like layerRate, are set only by the long constructor or their
	 * setters; the four-argument constructor leaves them null.
	 */
	@Column(length = 100)
	private String a1Tpid;

	@Column(length = 100)
	private String z1Tpid;

	@Column(length = 100)
	private String a2Tpid;

	@Column(length = 100)
	private String z2Tpid;

	@Column(length = 255)
	private String uuidIdentifier;

	/**
	 * 255 characters fit the derived value: the fixed prefix is 85 characters and uuid is at most
	 * 100, so tapiRef reaches at most 185.
	 */
	@Column(length = 255, name = "tapi_ref")
	private String tapiRef;

	public TapiConnectionUuidFdnMapper() {
	}

	public TapiConnectionUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby) {
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
		// Example: uuid "c1" gives
		// "tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=c1".
		// uuid is assigned first so the concatenation reads it, and a null uuid yields the text
		// "connection=null".
		this.tapiRef = "tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection="+this.uuid;
	}

	public TapiConnectionUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby,
			List<TapiLowerConnectionUuidFdnMapper> tapiLowerConnectionUuidFdnMappers, String layerRate, String a1Tpid,
			String z1Tpid, String a2Tpid, String z2Tpid,String uuidIdentifier) {
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.tapiLowerConnectionUuidFdnMappers = tapiLowerConnectionUuidFdnMappers;
		this.layerRate = layerRate;
		this.a1Tpid = a1Tpid;
		this.z1Tpid = z1Tpid;
		this.a2Tpid = a2Tpid;
		this.z2Tpid = z2Tpid;
		this.uuidIdentifier = uuidIdentifier;
		// Same derivation as the four-argument constructor; the list passed in is stored by
		// reference and becomes the collection JPA manages.
		this.tapiRef = "tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection="+this.uuid;
	}

	public String getUuid() {
		return this.uuid;
	}

	/**
	 * Changing uuid here does not rebuild tapiRef, so call setTapiRef as well to keep the two in
	 * step.
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getFdn() {
		return this.fdn;
	}

	public void setFdn(String fdn) {
		this.fdn = fdn;
	}

	public List<TapiLowerConnectionUuidFdnMapper> getTapiLowerConnectionUuidFdnMappers() {
		return this.tapiLowerConnectionUuidFdnMappers;
	}

	/**
	 * Replaces the list returned by getTapiLowerConnectionUuidFdnMappers, the same field the
	 * one-to-many mapping manages, so its cascade and orphan rules apply to whatever list is set
	 * here.
	 */
	public void setTapiConnectionEndpointUuidFdnMappers(
			List<TapiLowerConnectionUuidFdnMapper> tapiLowerConnectionUuidFdnMappers) {
		this.tapiLowerConnectionUuidFdnMappers = tapiLowerConnectionUuidFdnMappers;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	public String getLayerRate() {
		return layerRate;
	}

	public void setLayerRate(String layerRate) {
		this.layerRate = layerRate;
	}

	public String getA1Tpid() {
		return a1Tpid;
	}

	public void setA1Tpid(String a1Tpid) {
		this.a1Tpid = a1Tpid;
	}

	public String getZ1Tpid() {
		return z1Tpid;
	}

	public void setZ1Tpid(String z1Tpid) {
		this.z1Tpid = z1Tpid;
	}

	public String getA2Tpid() {
		return a2Tpid;
	}

	public void setA2Tpid(String a2Tpid) {
		this.a2Tpid = a2Tpid;
	}

	public String getZ2Tpid() {
		return z2Tpid;
	}

	public void setZ2Tpid(String z2Tpid) {
		this.z2Tpid = z2Tpid;
	}

	public String getUuidIdentifier() {
		return uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}

	public String getTapiRef() {
		return tapiRef;
	}

	public void setTapiRef(String tapiRef) {
		this.tapiRef = tapiRef;
	}

}
