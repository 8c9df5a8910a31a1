/*
 * Writes identity values to JSON as strings, choosing the form per property. Jackson first calls
 * createContextual for each property. When prefix-aware mode is on and the property carries a
 * localizable annotation, it returns a serializer bound to that annotation's key; otherwise it
 * returns this unbound one. serialize then writes the bare name when the identity's prefix equals
 * the bound key, and the prefixed name otherwise.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.annotation.TapiJsonLocalizable;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class TapiCustomIdentityTypeSerializer extends StdSerializer<Identity> implements ContextualSerializer {
	/**
	 * One shared serializer per key, across all instances and threads.
	 */
	private static final Map<String, TapiCustomIdentityTypeSerializer> map = new ConcurrentHashMap<>();
	private String localizedKey = null;

	public TapiCustomIdentityTypeSerializer() {
		this(null);
	}

	public TapiCustomIdentityTypeSerializer(Class<Identity> t) {
		super(t);
	}

	public TapiCustomIdentityTypeSerializer(Class<Identity> t, String aInLocalizedKay) {
		super(t);
		localizedKey = aInLocalizedKay;
	}

	@Override
	public void serialize(Identity aInIdentity, JsonGenerator jsonGenerator, SerializerProvider serializerProvider)
			throws IOException {
		// Unbound serializers fall back to the identity's own toString.
		if (localizedKey == null) {
			jsonGenerator.writeString(aInIdentity.toString());
		} else if (localizedKey.equals(aInIdentity.getPrefix())) {
			jsonGenerator.writeString(aInIdentity.getName());
		} else {
			jsonGenerator.writeString(aInIdentity.getPrefixedName());
		}
	}

	@Override
	public JsonSerializer<?> createContextual(SerializerProvider serializerProvider, BeanProperty beanProperty) throws JsonMappingException {
		if (!TapiCustomIdentityTypeSerializerConfig.isPrefixContextAware()) {
			return this;
		}
		if (beanProperty == null) {
			return this;
		}

		TapiJsonLocalizable lTapiJsonLocalizable = beanProperty.getAnnotation(TapiJsonLocalizable.class);
		if (lTapiJsonLocalizable == null) {
			return this;
		}

		String lPrefix = lTapiJsonLocalizable.localizedKey();
		if (lPrefix == null)
			return this;

		TapiCustomIdentityTypeSerializer lCustomSerializer = map.get(lPrefix);
		if (lCustomSerializer != null)
			return lCustomSerializer;

		lCustomSerializer = new TapiCustomIdentityTypeSerializer(Identity.class, lPrefix);
		// If another thread stored a serializer for this key first, that one is returned, so each
		// key keeps one instance.
		TapiCustomIdentityTypeSerializer lExisting = map.putIfAbsent(lPrefix, lCustomSerializer);
		return lExisting != null ? lExisting : lCustomSerializer;
	}
}
