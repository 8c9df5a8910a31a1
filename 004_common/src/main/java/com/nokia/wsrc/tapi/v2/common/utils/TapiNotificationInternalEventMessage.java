/*
 * Builds a CometD Message carrying an internal connection event, backed by a private HashMap. The
 * first constructor nests the payload as data holding type CONNECTION_EVENT, targetObj and
 * attributes with the connection name, error text and uuid, and it stores the fixed
 * internal-events channel under channel. The second constructor adopts a caller's map as it is.
 * Only channel id, client id, data, id, size, isEmpty, get and put touch the map; the other
 * Message and Map methods return fixed values or do nothing.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.cometd.bayeux.ChannelId;
import org.cometd.bayeux.Message;

public class TapiNotificationInternalEventMessage implements Message {

	private HashMap<String, Object> map = new HashMap<String, Object>();
	public static final String COMET_OTN_INTERNAL_EVENTS = "/mcp/wsrc/internal/events";

	public TapiNotificationInternalEventMessage(String connName, String errorMsg, String uuid) {
		HashMap lAttributes = new HashMap();
		HashMap lData = new HashMap();
		HashMap lTargetObject = new HashMap();
		lAttributes.put("msg", errorMsg);
		// CONNECTION_ID is always 0 for events built here; the connection is carried only by its
		// name and uuid.
		lAttributes.put("CONNECTION_ID", 0);
		lAttributes.put("uuid", uuid);
		lAttributes.put("CONNECTION_NAME", connName);
		lTargetObject.put("className", connName);
		lTargetObject.put("id", "");
		lTargetObject.put("key", "");
		lData.put("type", "CONNECTION_EVENT");
		lData.put("targetObj", lTargetObject);
		lData.put("attributes", lAttributes);
		map.put("data", lData);
		map.put("channel", this.getChannel());
	}

	/**
	 * The given map becomes the backing map without copying, so later changes made by either side
	 * are shared.
	 */
	public TapiNotificationInternalEventMessage(HashMap aInHashMap) {
		map = aInHashMap;
	}

	public Map<String, Object> getAdvice() {
		return null;
	}

	public String getChannel() {

		return COMET_OTN_INTERNAL_EVENTS;
	}

	/**
	 * Read from the map rather than from getChannel, so an instance built from a map without a
	 * channel key returns null here, even though getChannel still returns the constant.
	 */
	public ChannelId getChannelId() {
		Object channel = map.get("channel");
		return channel == null ? null : new ChannelId(channel.toString());
	}

	public String getClientId() {
		return (String) map.get("clientId");
	}

	public Object getData() {
		return map.get("data");
	}

	public Map<String, Object> getDataAsMap() {
		return null;
	}

	public Map<String, Object> getExt() {
		return null;
	}

	public String getId() {
		return (String) map.get("id");
	}

	public boolean isMeta() {
		return false;
	}

	public boolean isPublishReply() {
		return false;
	}

	public boolean isSuccessful() {
		return false;
	}

	public int size() {
		return map.size();
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	public boolean containsKey(Object key) {
		return false;
	}

	public boolean containsValue(Object value) {
		return false;
	}

	public Object get(Object key) {
		return map.get((String) key);
	}

	/**
	 * Stores the pair and returns the whole backing map.
	 */
	@Override
	public Object put(String key, Object value) {
		map.put(key, value);
		return map;
	}

	public Object remove(Object key) {
		return null;
	}

	public void putAll(Map<? extends String, ? extends Object> m) {

	}

	public void clear() {

	}

	public Set<String> keySet() {
		return null;
	}

	public Collection<Object> values() {
		return null;
	}

	public Set<Entry<String, Object>> entrySet() {
		return null;
	}

}
