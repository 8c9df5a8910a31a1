/*
 * Keeps two in-memory caches, one for node edge points (NEP) and one for service interface points
 * (SIP), each mapping an identifier to an inner map from uuid to cached TAPI object. The element
 * type picks the cache in every method; any other type leaves both caches untouched, and reads
 * then return null. Entries are added per uuid under an identifier and removed either one uuid at
 * a time or a whole identifier at once, and each cache can be wiped completely. Outer maps are
 * ConcurrentHashMaps and inner maps are synchronized wrappers, so several threads can share one
 * instance.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiCacheObjectModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class CacheIdentifierUuidForTapiObjects {
    /**
     * Both sizes are used only as the initial capacity of the outer maps, not as a limit; nothing
     * in this class caps how many identifiers are stored.
     */
    private static final int MAX_NEP_SIZE = 1591373;
    private static final int MAX_SIP_SIZE = 1591373;

    private Map<String, Map<String, TapiCacheObjectModel>> tapiNEPCache;

    private Map<String, Map<String, TapiCacheObjectModel>> tapiSIPCache;

    public CacheIdentifierUuidForTapiObjects() {
        tapiNEPCache = new ConcurrentHashMap<>(CacheIdentifierUuidForTapiObjects.MAX_NEP_SIZE);
        tapiSIPCache = new ConcurrentHashMap<>(CacheIdentifierUuidForTapiObjects.MAX_SIP_SIZE);
    }

    /**
     * Drops the identifier together with every uuid entry beneath it; an absent identifier is a
     * no-op.
     */
    public <T> void deleteEntryInTapiCache(ElementTypeEnum elementType, String identifier) {
        switch (elementType) {
            case NODE_EDGE_POINT:
                tapiNEPCache.remove(identifier);
                break;
            case SERVICE_INTERFACE_POINT:
                tapiSIPCache.remove(identifier);
                break;
            default:
                break;
        }
    }

    /**
     * Removes one uuid but keeps the identifier even if its inner map becomes empty; the null
     * check skips identifiers that were never added.
     */
    public <T> void deleteUuidEntryForGivenIdentifierInTapiCache(ElementTypeEnum elementType, String identifier,
            String uuid) {
        switch (elementType) {
            case NODE_EDGE_POINT:
                if (tapiNEPCache.get(identifier) != null) {
                    tapiNEPCache.get(identifier).remove(uuid);
                }
                break;
            case SERVICE_INTERFACE_POINT:
                if (tapiSIPCache.get(identifier) != null) {
                    tapiSIPCache.get(identifier).remove(uuid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the stored inner map itself, not a copy, so caller changes show in the cache;
     * iterating it should hold the map's lock, as for any Collections.synchronizedMap.
     */
    public Map<String, TapiCacheObjectModel> getUuidInTapiCache(ElementTypeEnum elementType, String identifier) {
        switch (elementType) {
            case NODE_EDGE_POINT:
                return tapiNEPCache.get(identifier);
            case SERVICE_INTERFACE_POINT:
                return tapiSIPCache.get(identifier);
            default:
                break;
        }
        return null;

    }

    /**
     *
     * @param elementType - Type of the model i.e. NEP, SIP
     * @param key         - identifier under which the entry is cached
     * @param value       - represents object which contains the uuid
     */
    public <T> void AddEntryInTapiCache(ElementTypeEnum elementType, String key, TapiCacheObjectModel value) {
        switch (elementType) {
            case NODE_EDGE_POINT:
                // computeIfAbsent creates the inner map atomically on first use of a key, so two
                // threads adding under a new identifier share one map; a second value with the
                // same uuid replaces the first.
                tapiNEPCache.computeIfAbsent(key, k -> Collections.synchronizedMap(new HashMap<>()))
                        .put(value.getUuid(), value);

                break;
            case SERVICE_INTERFACE_POINT:
                tapiSIPCache.computeIfAbsent(key, k -> Collections.synchronizedMap(new HashMap<>()))
                        .put(value.getUuid(), value);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when a NEP or SIP cache was actually targeted; other element types change
     * nothing and yield false.
     */
    public boolean clearCache(ElementTypeEnum elementType) {
        boolean isCacheCleared = false;
        switch (elementType) {
            case NODE_EDGE_POINT:
                tapiNEPCache.clear();
                isCacheCleared = true;
                break;
            case SERVICE_INTERFACE_POINT:
                tapiSIPCache.clear();
                isCacheCleared = true;
                break;
            default:
                break;
        }
        return isCacheCleared;
    }
}
