// Stand-in for the host library's card catalog (the card-capability data its jars carry): read from the
// JSON resource named by the setting nfmt.card.catalog (a Spring resource location such as
// file:/path/cards.json or classpath:cards.json), a list of entries
//   {"card": "11QPA4", "cardClass": "PhotonicAggregatingTransponder", "behavesLikeCard": "11QPA4",
//    "numLinePorts": 4, "numHighSpeedPorts": 4, "cardCapacity": 100, "add4": false,
//    "neModel": "1830PSS", "neVersion": "23"}
// where neModel/neVersion (optional) restrict an entry to NEs of that model and software version prefix.
// Without the setting the catalog is empty and every card is unknown.
package com.nokia.nfmt.capability.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nokia.nfmt.capability.enums.CardClass;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.util.StringUtils;

public final class CardCatalog {

    private static final Logger logger = LoggerFactory.getLogger(CardCatalog.class);

    public static final String CATALOG_SETTING = "nfmt.card.catalog";

    private static final Map<String, List<Entry>> CATALOGS = new ConcurrentHashMap<>();

    /** One catalog line. */
    public static class Entry {
        public String card;
        public String cardClass;
        public String behavesLikeCard;
        public int numLinePorts;
        public Integer numHighSpeedPorts;
        public Integer cardCapacity;
        public boolean add4;
        public String neModel;
        public String neVersion;

        public CardClass cardClassValue() {
            if (!StringUtils.hasText(cardClass)) {
                return CardClass.Other;
            }
            try {
                return CardClass.valueOf(cardClass.trim());
            } catch (IllegalArgumentException e) {
                return CardClass.Other;
            }
        }

        boolean matches(String aInModel, String aInVersion) {
            return neModel == null || (neModel.equals(aInModel)
                    && (neVersion == null || (aInVersion != null && aInVersion.startsWith(neVersion))));
        }
    }

    private CardCatalog() {
    }

    /** The entries of the catalog the settings name (read once per location). */
    public static List<Entry> entries(Environment aInEnvironment) {
        String location = aInEnvironment == null ? null : aInEnvironment.getProperty(CATALOG_SETTING);
        if (!StringUtils.hasText(location)) {
            return Collections.emptyList();
        }
        return CATALOGS.computeIfAbsent(location.trim(), CardCatalog::read);
    }

    private static List<Entry> read(String aInLocation) {
        Resource resource = new DefaultResourceLoader().getResource(aInLocation);
        try (InputStream in = resource.getInputStream()) {
            List<Entry> entries = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(in, new TypeReference<List<Entry>>() {});
            logger.info("Card catalog {}: {} entries", aInLocation, entries.size());
            return Collections.unmodifiableList(new ArrayList<>(entries));
        } catch (IOException e) {
            logger.error("Card catalog {} cannot be read: {}", aInLocation, e.getMessage());
            return Collections.emptyList();
        }
    }

    /** The entry for a card type that applies to any NE, else the first entry of that card type. */
    public static Entry find(Environment aInEnvironment, String aInCard) {
        Entry first = null;
        for (Entry entry : entries(aInEnvironment)) {
            if (entry.card != null && entry.card.equals(aInCard)) {
                if (entry.neModel == null) {
                    return entry;
                }
                if (first == null) {
                    first = entry;
                }
            }
        }
        return first;
    }

    /** The entry for a card type on an NE of the given model and version, or null. */
    public static Entry find(Environment aInEnvironment, String aInCard, String aInModel, String aInVersion) {
        for (Entry entry : entries(aInEnvironment)) {
            if (entry.card != null && entry.card.equals(aInCard) && entry.matches(aInModel, aInVersion)) {
                return entry;
            }
        }
        return null;
    }
}
