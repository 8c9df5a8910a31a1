/*
 * At startup, reads the distinct card names recorded on termination points and the protection card
 * names from the cardType settings. It sorts each name into public static lists and maps that
 * other code reads without an instance. loadCardTypes drives the pass and hands each name to
 * classify, which asks the card catalog for the card's class and records its kind. names splits a
 * setting into card names, and addOnce keeps each list free of duplicates. Nothing here clears the
 * static collections, so a second load adds to what the first one left.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

import com.nokia.nfmt.api.CardStaticCapability;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.nfmt.model.CardDescription;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.Resource;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * The kinds of the card types deployed in the network, read once at start: each card type found
 * on the host's ports is classified by the card catalog (CardStaticCapability): photonic cards
 * (PHOTONIC), uplink cards of electrical shelves (OCS), transponder-like cards (OT); the cards the
 * setting LINE_PROTECTION_CARD or CLIENT_PROTECTION_CARD names are protection cards (PROTECTED).
 * cardCapacityMap holds the class and capacity of every classified card; getAllCardsMap its kind.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiCommonGetCardTypes {
	private static final Logger logger = LoggerFactory.getLogger(TapiCommonGetCardTypes.class);

	/**
	 * Distinct and non-null, so each name is classified once; names that differ only by
	 * surrounding blanks are merged later by trim and addOnce.
	 */
	private static final String CARD_NAMES_QUERY = "select distinct tpcardname as cardname from tp where tpcardname is not null";

	/**
	 * Card classes counted as OT; a card of any other class outside Photonic and UplinkCard gets a
	 * cardCapacityMap entry but no kind.
	 */
	private static final Set<CardClass> OT_CLASSES = EnumSet.of(CardClass.Transponder, CardClass.MultiTransponder,
			CardClass.Multi10GSwitchponder, CardClass.SwitchTransponder, CardClass.Beyond100GSwitchponder,
			CardClass.PhotonicAggregatingTransponder);

	/**
	 * Static copy-on-write lists filled at start by loadCardTypes and then read by many threads
	 * without locking; addOnce keeps each name at most once per list.
	 */
	public static final List<String> getOTCardList = new CopyOnWriteArrayList<>();
	public static final List<String> getPhnCardList = new CopyOnWriteArrayList<>();
	public static final List<String> getOcsCardList = new CopyOnWriteArrayList<>();
	public static final List<String> getProtectionCardList = new CopyOnWriteArrayList<>();
	public static final Set<String> getExcludedCardList = ConcurrentHashMap.newKeySet();
	/**
	 * Card name to PROTECTED, PHOTONIC, OCS or OT; PROTECTED is written with putIfAbsent and
	 * classify returns before the other kinds, so a protection card keeps it.
	 */
	public static final Map<String, String> getAllCardsMap = new ConcurrentHashMap<>();
	/**
	 * Only cards whose catalog description has a class get an entry, protection cards included.
	 */
	public static final Map<String, CardInfo> cardCapacityMap = new ConcurrentHashMap<>();

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Autowired
	private CardStaticCapability cardStaticCapability;

	/**
	 * Read by names; when it is null, no protection cards are configured.
	 */
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardType;

	@PostConstruct
	public void loadCardTypes() {
		List<String> lCardNames;
		try {
			// A failed read leaves only the configured protection cards, which the second loop
			// still adds.
			lCardNames = namedParameterJdbcTemplate.queryForList(CARD_NAMES_QUERY, Collections.emptyMap(), String.class);
		} catch (Exception e) {
			logger.warn("Unable to read the card types of the network: {}", e.getMessage());
			lCardNames = Collections.emptyList();
		}
		// Both settings merged into one set, so a card named in both is held once.
		final Set<String> lProtectionCards = ConcurrentHashMap.newKeySet();
		lProtectionCards.addAll(names("LINE_PROTECTION_CARD"));
		lProtectionCards.addAll(names("CLIENT_PROTECTION_CARD"));
		for (String lCardName : lCardNames) {
			// Example: with LINE_PROTECTION_CARD "OPSB, OPSA" and a termination point card "
			// OPSA", the trimmed name OPSA is classified as a protection card.
			classify(lCardName.trim(), lProtectionCards.contains(lCardName.trim()));
		}
		// Configured protection cards that no termination point uses are added here; the contains
		// check skips those the first loop already listed.
		for (String lCardName : lProtectionCards) {
			if (!getProtectionCardList.contains(lCardName)) {
				classify(lCardName, true);
			}
		}
		logger.info("Card types: OT {}, PHOTONIC {}, OCS {}, PROTECTED {}", getOTCardList, getPhnCardList, getOcsCardList,
				getProtectionCardList);
	}

	/**
	 * The protection flag is recorded before the catalog result is checked, so a card the catalog
	 * does not know still counts as protected.
	 */
	private void classify(String aInCardName, boolean aInProtection) {
		CardDescription lDescription = null;
		try {
			lDescription = cardStaticCapability.getCardDescription(aInCardName);
		} catch (Exception e) {
			logger.debug("No card description for {}: {}", aInCardName, e.getMessage());
		}
		if (aInProtection) {
			addOnce(getProtectionCardList, aInCardName);
			getAllCardsMap.putIfAbsent(aInCardName, "PROTECTED");
		}
		// Without a class the card gets no capacity entry and no other kind.
		if (lDescription == null || lDescription.getCardClass() == null) {
			return;
		}
		final CardClass lClass = lDescription.getCardClass();
		cardCapacityMap.put(aInCardName, new CardInfo(aInCardName, lClass, null));
		// Protection cards stop here: they get a capacity entry but never a PHOTONIC, OCS or OT
		// kind.
		if (aInProtection) {
			return;
		}
		if (lClass == CardClass.Photonic) {
			addOnce(getPhnCardList, aInCardName);
			getAllCardsMap.put(aInCardName, "PHOTONIC");
		} else if (lClass == CardClass.UplinkCard) {
			addOnce(getOcsCardList, aInCardName);
			getAllCardsMap.put(aInCardName, "OCS");
		} else if (OT_CLASSES.contains(lClass)) {
			addOnce(getOTCardList, aInCardName);
			getAllCardsMap.put(aInCardName, "OT");
		}
	}

	private static void addOnce(List<String> aInList, String aInCardName) {
		if (!aInList.contains(aInCardName)) {
			aInList.add(aInCardName);
		}
	}

	private List<String> names(String aInKey) {
		final String lValue = cardType == null ? null : cardType.get(aInKey);
		if (!StringUtils.hasText(lValue)) {
			return Collections.emptyList();
		}
		// Example: "A, ,B" gives [A, B]; blank parts are dropped.
		return Arrays.stream(lValue.split(",")).map(String::trim).filter(StringUtils::hasText).toList();
	}
}
