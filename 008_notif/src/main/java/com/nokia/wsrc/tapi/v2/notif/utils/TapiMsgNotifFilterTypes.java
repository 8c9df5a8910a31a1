/*
 * Loads comma-separated value lists from the classpath resource
 * "tapi-notification-filtertype-V2.properties" into public static sets that serve as notification
 * filter rules. Each method annotated @PostConstruct opens the resource anew, reads one key,
 * splits its value on commas into a fresh HashSet and then replaces one static field with that
 * set; buildRemoveAttrList instead drives a shared helper for three keys. The loaders write
 * distinct fields and none reads what another writes, so their relative order does not matter. Any
 * failure is caught and logged as a warning, leaving the affected field at its previous value,
 * initially an empty set.
 */
package com.nokia.wsrc.tapi.v2.notif.utils;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.Resource;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Because of matchIfMissing = true, the bean is created when tapiVersion is unset as well as when
 * it equals Tapi251; with any other value no instance exists, its post-construct methods are not
 * invoked, and nothing in this class fills the sets.
 */
@Component("tapiMsgNotifFilterTypes")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiMsgNotifFilterTypes {

	private static final Logger logger = LoggerFactory.getLogger(TapiMsgNotifFilterTypes.class);


	@Resource(name = "msgNotifFilter")
	private Map<String, String> msgNotifFilter;

	/**
	 * These sets are public, mutable and shared across the JVM; each starts empty and is replaced,
	 * not updated, by its loader, so code holding an earlier reference keeps the earlier contents,
	 * and a lookup before loading or after a failed load sees an empty set. This one is filled
	 * from key IncludeModifyFilterForNode.
	 */
	public static Set<String> getModifyFilterListForNode = new HashSet<>();
	public static Set<String> getExcludedCardList = new HashSet<>();
	/**
	 * Filled from key ExcludeLayerRateForConnectivityService.
	 */
	public static Set<String> getExcludeConnList = new HashSet<>();
	public static Set<String> includeAdditionalInfoList = new HashSet<>();
	/**
	 * Filled from key ChangedAttributesParameters.
	 */
	public static Set<String> includeChangedAttributeList = new HashSet<>();
	public static Set<String> excludePort = new HashSet<>();
	public static Set<String> includeLinkLayerRate = new HashSet<>();
	public static Set<String> waveliteShelfForPhotonicNode = new HashSet<>();
	public static Set<String> createWaveliteShelfForWLM = new HashSet<>();
	public static Set<String> createWaveliteShelfForWLA = new HashSet<>();
	/**
	 * Filled from key IncludeMasterShelfTypeForPhotonicNode.
	 */
	public static Set<String> includeShelfTypeForPhotonicNode = new HashSet<>();
	public static Set<String> includeEquipmentHolder = new HashSet<>();
	public static Set<String> includeEquipment = new HashSet<>();
	/**
	 * This set and the next two are filled by buildExclusionArrayList from keys
	 * RemoveUnwantedAttributeFromLink, RemoveUnwantedAttributeFromNEP and
	 * RemoveUnwantedAttributeFromSIP.
	 */
	public static Set<String> excludeAttributeForLink = new HashSet<>();
	public static Set<String> excludeAttributeForNEP = new HashSet<>();
	public static Set<String> excludeAttributeForSIP = new HashSet<>();
	/**
	 * Filled from key IncludeLayerRateForReRouteConnection.
	 */
	public static Set<String> includeReRouteLayerRate = new HashSet<>();
	/**
	 * Filled from key IncludeParameterForEquipmentModify.
	 */
	public static Set<String> includeParameterForEquipment = new HashSet<>();


	/**
	 * Reads key ExcludeCards into getExcludedCardList; the single-key loaders below follow the
	 * same steps and differ only in key and target field.
	 */
	@PostConstruct
	private static void getExcludedCard() {
		// getResourceAsStream returns null when the resource is absent; try-with-resources accepts
		// a null resource, and the resulting NullPointerException comes from load and lands in the
		// catch.
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {
			Set<String> excludedCardList = new HashSet<>();

			Properties configProperties = new Properties();
			// The whole file is parsed for one key, so at startup the resource is read once per
			// loader and once per element type in buildExclusionArrayList.
			configProperties.load(inputStream);
			// Properties.get returns null for an absent key, so split then throws and the catch
			// logs the file-load warning even though the file itself was read.
			String excludeCardType = (String) configProperties.get("ExcludeCards");
			// split keeps surrounding spaces and drops trailing empty pieces: "A, B,," yields
			// {"A", " B"}, while an empty value yields a set holding one empty string.
			Collections.addAll(excludedCardList, excludeCardType.split(","));
			// Assigning only after the set is complete means a failure earlier in the block leaves
			// the previous set in place rather than a partly filled one.
			getExcludedCardList = excludedCardList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key IncludeModifyFilterForNode into getModifyFilterListForNode.
	 */
	@PostConstruct
	private static void getIncludedModifyFilterForCard() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {
			Set<String> includedModifyFilterList = new HashSet<>();

			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String excludeCardType = (String) configProperties.get("IncludeModifyFilterForNode");
			Collections.addAll(includedModifyFilterList, excludeCardType.split(","));
			getModifyFilterListForNode = includedModifyFilterList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key ExcludeLayerRateForConnectivityService into getExcludeConnList.
	 */
	@PostConstruct
	private static void getExcludeLayerRateForConnectivityService() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {
			Set<String> excludedConnFilterList = new HashSet<>();

			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String excludeLayerForConnSer = (String) configProperties.get("ExcludeLayerRateForConnectivityService");
			Collections.addAll(excludedConnFilterList, excludeLayerForConnSer.split(","));
			getExcludeConnList = excludedConnFilterList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key IncludeAdditionalInfoParameters into the static field includeAdditionalInfoList,
	 * which shares its name with this method.
	 */
	@PostConstruct
	private static void includeAdditionalInfoList() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {
			Set<String> includeAdditionalInfo = new HashSet<>();
			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String includeAddInfoList = (String) configProperties.get("IncludeAdditionalInfoParameters");
			Collections.addAll(includeAdditionalInfo, includeAddInfoList.split(","));
			includeAdditionalInfoList = includeAdditionalInfo;
		} catch (Exception e) {

			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key ChangedAttributesParameters into includeChangedAttributeList.
	 */
	@PostConstruct
	private static void includeChangedAttributeList() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {
			Set<String> includeChangedAttributeInfo = new HashSet<>();
			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String includeChangedAttrList = (String) configProperties.get("ChangedAttributesParameters");
			Collections.addAll(includeChangedAttributeInfo, includeChangedAttrList.split(","));
			includeChangedAttributeList = includeChangedAttributeInfo;
		} catch (Exception e) {

			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key ExcludePorts into excludePort.
	 */
	@PostConstruct
	private static void excludePort() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {

			Set<String> excludePortList = new HashSet<>();

			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String excludePorts = (String) configProperties.get("ExcludePorts");
			Collections.addAll(excludePortList, excludePorts.split(","));
			excludePort = excludePortList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	@PostConstruct
	private static void includeLinkLayerRate() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {
			Set<String> includeLinkLayerRateList = new HashSet<>();
			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			// This local String shadows the static Set of the same name, so the assignment below
			// must qualify the field with the class name; unqualified, it would try to assign a
			// Set to the String and not compile.
			String includeLinkLayerRate = (String) configProperties.get("IncludeLayerRateForLink");
			Collections.addAll(includeLinkLayerRateList, includeLinkLayerRate.split(","));
			TapiMsgNotifFilterTypes.includeLinkLayerRate = includeLinkLayerRateList;
		} catch (Exception e) {

			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key WaveliteShelfForPhotonicNode into waveliteShelfForPhotonicNode.
	 */
	@PostConstruct
	private static void createPhotonicNodeForWavelite() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {

			Set<String> createPhotonicNodeForWaveliteList = new HashSet<>();

			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String createPhotonicNodeForWavelite = (String) configProperties.get("WaveliteShelfForPhotonicNode");
			Collections.addAll(createPhotonicNodeForWaveliteList, createPhotonicNodeForWavelite.split(","));
			waveliteShelfForPhotonicNode = createPhotonicNodeForWaveliteList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key WaveliteShelfForWLM; a same-named local shadows the field here too, hence the
	 * qualified assignment.
	 */
	@PostConstruct
	private static void createWaveliteShelfForWLM() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {

			Set<String> createWaveliteShelfForWLMList = new HashSet<>();

			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String createWaveliteShelfForWLM = (String) configProperties.get("WaveliteShelfForWLM");
			Collections.addAll(createWaveliteShelfForWLMList, createWaveliteShelfForWLM.split(","));
			TapiMsgNotifFilterTypes.createWaveliteShelfForWLM = createWaveliteShelfForWLMList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key WaveliteShelfForWLA into createWaveliteShelfForWLA, with the same shadowing and
	 * qualified assignment as above.
	 */
	@PostConstruct
	private static void createWaveliteShelfForWLA() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {

			Set<String> createWaveliteShelfForWLAList = new HashSet<>();

			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String createWaveliteShelfForWLA = (String) configProperties.get("WaveliteShelfForWLA");
			Collections.addAll(createWaveliteShelfForWLAList, createWaveliteShelfForWLA.split(","));
			TapiMsgNotifFilterTypes.createWaveliteShelfForWLA = createWaveliteShelfForWLAList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	@PostConstruct
	private static void includeShelfTypeForPhotonicNode() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {

			Set<String> includeShelfTypeForPhotonicNodeList = new HashSet<>();

			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			// The key carries "Master", which the field name does not, so a search by field name
			// will not find the property.
			String includeShelfTypeForPhotonicNode = (String) configProperties
					.get("IncludeMasterShelfTypeForPhotonicNode");
			Collections.addAll(includeShelfTypeForPhotonicNodeList, includeShelfTypeForPhotonicNode.split(","));
			TapiMsgNotifFilterTypes.includeShelfTypeForPhotonicNode = includeShelfTypeForPhotonicNodeList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key IncludeEquipmentHolder into includeEquipmentHolder.
	 */
	@PostConstruct
	private static void includeEquipmentHolder() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {

			Set<String> includeEquipmentHolderList = new HashSet<>();

			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String includeEquipmentHolder = (String) configProperties.get("IncludeEquipmentHolder");
			Collections.addAll(includeEquipmentHolderList, includeEquipmentHolder.split(","));
			TapiMsgNotifFilterTypes.includeEquipmentHolder = includeEquipmentHolderList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Reads key IncludeEquipment, an exact key distinct from IncludeEquipmentHolder, into
	 * includeEquipment.
	 */
	@PostConstruct
	private static void includeEquipment() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {

			Set<String> includeEquipmentList = new HashSet<>();

			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String includeEquipment = (String) configProperties.get("IncludeEquipment");
			Collections.addAll(includeEquipmentList, includeEquipment.split(","));
			TapiMsgNotifFilterTypes.includeEquipment = includeEquipmentList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}

	/**
	 * Fills the three attribute-exclusion sets with one helper call per element type; each call
	 * reopens and reparses the resource and catches its own exceptions, so a failure for one type
	 * does not stop the others.
	 */
	@PostConstruct
	private static void buildRemoveAttrList() {
		logger.info("Building attribute exclusion list for LINK , NEP , SIP");
		buildExclusionArrayList(ElementTypeEnum.LINK);
		buildExclusionArrayList(ElementTypeEnum.NODE_EDGE_POINT);
		buildExclusionArrayList(ElementTypeEnum.SERVICE_INTERFACE_POINT);
	}

	/**
	 * Picks the key and target field from the element type; any type other than the three handled
	 * ones only logs at debug level and changes no set.
	 */
	private static void buildExclusionArrayList(ElementTypeEnum type) {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {
			Set<String> excludeAttributeList = new HashSet<>();
			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String excludeAttributes = null;
			if (ElementTypeEnum.LINK.equals(type)) {
				excludeAttributes = (String) configProperties.get("RemoveUnwantedAttributeFromLink");
				Collections.addAll(excludeAttributeList, excludeAttributes.split(","));
				excludeAttributeForLink = excludeAttributeList;
			} else if (ElementTypeEnum.NODE_EDGE_POINT.equals(type)) {
				excludeAttributes = (String) configProperties.get("RemoveUnwantedAttributeFromNEP");
				Collections.addAll(excludeAttributeList, excludeAttributes.split(","));
				excludeAttributeForNEP = excludeAttributeList;
			} else if (ElementTypeEnum.SERVICE_INTERFACE_POINT.equals(type)) {
				excludeAttributes = (String) configProperties.get("RemoveUnwantedAttributeFromSIP");
				Collections.addAll(excludeAttributeList, excludeAttributes.split(","));
				excludeAttributeForSIP = excludeAttributeList;
			}else {
				logger.debug("Invalid object type sent : {}",type);
			}

		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the tapi-notification-filtertype.properties property file for {}", type);
			}
		}
	}
	
	/**
	 * Include Link layer rate to construct the Reroute .
	 */
	@PostConstruct
	private static void includeLinkLayerRateForReroute() {
		// Reads key IncludeLayerRateForReRouteConnection into includeReRouteLayerRate.
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {
			Set<String> includeReRouteLayerRateList = new HashSet<>();
			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String includeReRouteLayerRate = (String) configProperties.get("IncludeLayerRateForReRouteConnection");
			Collections.addAll(includeReRouteLayerRateList, includeReRouteLayerRate.split(","));
			TapiMsgNotifFilterTypes.includeReRouteLayerRate = includeReRouteLayerRateList;
		} catch (Exception e) {

			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}
	
	/**
	 * Reads key IncludeParameterForEquipmentModify into includeParameterForEquipment; the key's
	 * Modify suffix has no counterpart in the field name.
	 */
	@PostConstruct
	private static void includeParameterForEquipment() {
		try (InputStream inputStream = TapiMsgNotifFilterTypes.class.getClassLoader()
				.getResourceAsStream("tapi-notification-filtertype-V2.properties");) {
			Set<String> ncludeParameterForEquipmentList = new HashSet<>();
			Properties configProperties = new Properties();
			configProperties.load(inputStream);
			String includeParameterForEquipment = (String) configProperties.get("IncludeParameterForEquipmentModify");
			Collections.addAll(ncludeParameterForEquipmentList, includeParameterForEquipment.split(","));
			TapiMsgNotifFilterTypes.includeParameterForEquipment = ncludeParameterForEquipmentList;
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Could not load the {} property file", "tapi-notification-filtertype-V2.properties");
			}
		}
	}
	
}
