/*
 * Validates the token output of a logical-expression parse against T-API notification filter
 * rules, and holds the lookup tables of accepted attribute names and values. A static initializer
 * fills two shared maps once per class load: one from each accepted attribute spelling to its set
 * of valid values, and one from each spelling to a canonical attribute name. After the parent
 * class has parsed the input, validate() walks the space-separated output, accepts only equality
 * and logical operators, and treats any other token as an attribute name followed by its value,
 * checking both against the maps. Identifier attributes have no value list and are checked by
 * pattern instead; the first failure sets the inherited error flag and message.
 */
package com.nokia.wsrc.tapi.v2.notif.service.restconf.filter;

import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonDc;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonDc_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.TapiCustomIdentityTypeSerializerConfig;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmPerceivedSeverityType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.StringUtils;

/**
 *
 * A logical expression parser for T-API notification filter
 *
 * Only the operators =, ==, !=, and, &&, or and || are accepted.
 * Attribute names are accepted with or without the "/tapi-notification:event-notification/" prefix.
 * Attribute values are checked against the known T-API values; the identifier attributes
 * must be a UUID or a string of digits.
 *
 */
public class TapiNotificationFilterLogicalExpressionParser extends LogicalExpressionParser
{
	/**
	 * Optional leading path; every attribute below is registered both with and without it, so
	 * either spelling passes validation.
	 */
	private static final String TAPI_NOTIFICATION_NAME_PREFIX = "/tapi-notification:event-notification/";

	/**
	 * Bare attribute names; several also serve as canonical names in attributeNameMap, which is
	 * what validate() switches on.
	 */
	public static final String TAPI_NOTIFICATION_NOTIFICATION_TYPE = "event-notification-type";
	public static final String TAPI_NOTIFICATION_OBJECT_TYPE = "object-type";
	public static final String TAPI_NOTIFICATION_LAYER_PROTOCOL_NAME = "layer-protocol-name";
	public static final String TAPI_NOTIFICATION_OBJECT_IDENTIFIER = "object-identifier";
	public static final String TAPI_NOTIFICATION_LAYER_PROTOCOL_QUALIFIER = "layer-protocol-qualifier";
	public static final String TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_TYPE = "target-local-object-type";
	public static final String TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_IDENTIFIER = "target-local-object-identifier";

	/**
	 * Long path form of the detected-condition attribute; the short form below is accepted as a
	 * third spelling that maps to it.
	 */
	public static final String TAPI_DETECTED_CONDITION_NAME = "tapi-fm:detected-condition/tapi-fm:detected-condition-name";
	private static final String TAPI_DETECTED_CONDITION_NAME_SHORT = "detected-condition-name";

	public static final String TAPI_FM_PERCEIVED_SEVERITY = "tapi-fm:detected-condition/tapi-fm:detector-info/tapi-fm:perceived-severity";
	private static final String TAPI_FM_PERCEIVED_SEVERITY_SHORT = "perceived-severity";

	/**
	 * Aliases only: they share the object-type and object-identifier value maps and resolve to
	 * those canonical names.
	 */
	private static final String TAPI_NOTIFICATION_TARGET_OBJECT_TYPE = "target-object-type";
	private static final String TAPI_NOTIFICATION_TARGET_OBJECT_IDENTIFIER = "target-object-identifier";


	/**
	 * Anchored 8-4-4-4-12 hexadecimal layout in either letter case, e.g.
	 * 123e4567-e89b-12d3-a456-426614174000.
	 */
	private static final String UUID_REGEX_PATTERN = "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$";

	/**
	 * The key of the first map is the attribute name.
	 * The key of the second map is the attribute value.
	 */
	private static final Map<String, Map<String, ? >> attributeNameValueMap = new HashMap<>();
	/**
	 * Maps every accepted attribute spelling to its canonical name; it holds exactly the same keys
	 * as attributeNameValueMap, so a name that passed the first lookup always resolves here and
	 * the switch in validate() never sees null.
	 */
	private static final Map<String, String> attributeNameMap = new HashMap<>();

	static
	{
		// Identities whose prefix equals this one are keyed by bare name, all others by their
		// toString() form; the prefix changes when the serializer is context aware, so the value
		// spelling a filter must use follows that setting.
		String lPrefix = "tapi-prefix-default";
		if (TapiCustomIdentityTypeSerializerConfig.isPrefixContextAware())
		{
			lPrefix = "tapi-notification";
		}

		Map<String, TapiNotificationType> lNotificationTypeMap = new HashMap<>();
		String key;
		for (TapiNotificationType lEnum : TapiNotificationType.values())
		{
			key = lPrefix.equals(lEnum.getPrefix()) ? lEnum.getName() : lEnum.toString();
			lNotificationTypeMap.put(key, lEnum);
		}

		// Registered under both the bare and the prefixed attribute name, both pointing to the
		// same value map.
		attributeNameValueMap.put(TAPI_NOTIFICATION_NOTIFICATION_TYPE, lNotificationTypeMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_NOTIFICATION_TYPE, lNotificationTypeMap);
		attributeNameMap.put(TAPI_NOTIFICATION_NOTIFICATION_TYPE, TAPI_NOTIFICATION_NOTIFICATION_TYPE);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_NOTIFICATION_TYPE, TAPI_NOTIFICATION_NOTIFICATION_TYPE);

		Map<String, TapiObjectType> lObjectTypeMap = new HashMap<>();
		for (TapiObjectType lEnum : TapiObjectType.values())
		{
			key = lPrefix.equals(lEnum.getPrefix()) ? lEnum.getName() : lEnum.toString();
			lObjectTypeMap.put(key, lEnum);
		}
		attributeNameValueMap.put(TAPI_NOTIFICATION_OBJECT_TYPE, lObjectTypeMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_OBJECT_TYPE, lObjectTypeMap);
		// target-object-type reuses the object-type values and is normalised to object-type in the
		// name map.
		attributeNameValueMap.put(TAPI_NOTIFICATION_TARGET_OBJECT_TYPE, lObjectTypeMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_TARGET_OBJECT_TYPE, lObjectTypeMap);

		attributeNameMap.put(TAPI_NOTIFICATION_OBJECT_TYPE, TAPI_NOTIFICATION_OBJECT_TYPE);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_OBJECT_TYPE, TAPI_NOTIFICATION_OBJECT_TYPE);
		attributeNameMap.put(TAPI_NOTIFICATION_TARGET_OBJECT_TYPE, TAPI_NOTIFICATION_OBJECT_TYPE);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_TARGET_OBJECT_TYPE, TAPI_NOTIFICATION_OBJECT_TYPE);

		attributeNameValueMap.put(TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_TYPE, lObjectTypeMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_TYPE, lObjectTypeMap);
		attributeNameMap.put(TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_TYPE, TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_TYPE);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_TYPE, TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_TYPE);

		// Keyed by toString() only, with no prefix rule, unlike the identity-based maps.
		Map<String, TapiCommonLayerProtocolName> lLayerProtocolNameMap = new HashMap<>();
		for (TapiCommonLayerProtocolName lEnum : TapiCommonLayerProtocolName.values())
		{
			lLayerProtocolNameMap.put(lEnum.toString(), lEnum);
		}
		attributeNameValueMap.put(TAPI_NOTIFICATION_LAYER_PROTOCOL_NAME, lLayerProtocolNameMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_LAYER_PROTOCOL_NAME, lLayerProtocolNameMap);
		attributeNameMap.put(TAPI_NOTIFICATION_LAYER_PROTOCOL_NAME, TAPI_NOTIFICATION_LAYER_PROTOCOL_NAME);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_LAYER_PROTOCOL_NAME, TAPI_NOTIFICATION_LAYER_PROTOCOL_NAME);

		// Never filled, so every value lookup misses and identifier values fall through to the
		// pattern check in validate().
		Map<String, String> lObjectIdentifierMap = new HashMap<>();
		attributeNameValueMap.put(TAPI_NOTIFICATION_OBJECT_IDENTIFIER, lObjectIdentifierMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_OBJECT_IDENTIFIER, lObjectIdentifierMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_TARGET_OBJECT_IDENTIFIER, lObjectIdentifierMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_TARGET_OBJECT_IDENTIFIER, lObjectIdentifierMap);

		attributeNameMap.put(TAPI_NOTIFICATION_OBJECT_IDENTIFIER, TAPI_NOTIFICATION_OBJECT_IDENTIFIER);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_OBJECT_IDENTIFIER, TAPI_NOTIFICATION_OBJECT_IDENTIFIER);
		attributeNameMap.put(TAPI_NOTIFICATION_TARGET_OBJECT_IDENTIFIER, TAPI_NOTIFICATION_OBJECT_IDENTIFIER);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_TARGET_OBJECT_IDENTIFIER, TAPI_NOTIFICATION_OBJECT_IDENTIFIER);

		attributeNameValueMap.put(TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_IDENTIFIER, lObjectIdentifierMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_IDENTIFIER, lObjectIdentifierMap);
		attributeNameMap.put(TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_IDENTIFIER, TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_IDENTIFIER);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_IDENTIFIER, TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_IDENTIFIER);

		Map<String, TapiLayerProtocolQualifier> lLayerProtocolQualifierMap = new HashMap<>();
		String key1;
		for (TapiLayerProtocolQualifier lQualifier : TapiLayerProtocolQualifier_Identities.getIdentities())
		{
			key1 = lPrefix.equals(lQualifier.getPrefix()) ? lQualifier.getName() : lQualifier.toString();
			lLayerProtocolQualifierMap.put(key1,lQualifier);
		}

		attributeNameValueMap.put(TAPI_NOTIFICATION_LAYER_PROTOCOL_QUALIFIER, lLayerProtocolQualifierMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_LAYER_PROTOCOL_QUALIFIER, lLayerProtocolQualifierMap);
		attributeNameMap.put(TAPI_NOTIFICATION_LAYER_PROTOCOL_QUALIFIER, TAPI_NOTIFICATION_LAYER_PROTOCOL_QUALIFIER);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_NOTIFICATION_LAYER_PROTOCOL_QUALIFIER, TAPI_NOTIFICATION_LAYER_PROTOCOL_QUALIFIER);

		// Detected conditions use their own module prefix; non-matching ones are keyed by
		// getPrefixedName() rather than toString().
		final String lFmPrefix = TapiCustomIdentityTypeSerializerConfig.isPrefixContextAware()
				? "tapi-fm"
				: "tapi-prefix-default";

		Map<String, TapiCommonDc> lDetectedConditionMap = new HashMap<>();
		for (TapiCommonDc lDcType : TapiCommonDc_Identities.getIdentities())
		{
			key = lFmPrefix.equals(lDcType.getPrefix()) ? lDcType.getName() : lDcType.getPrefixedName();
			lDetectedConditionMap.put(key, lDcType);
		}

		attributeNameValueMap.put(TAPI_DETECTED_CONDITION_NAME, lDetectedConditionMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_DETECTED_CONDITION_NAME, lDetectedConditionMap);
		// The short name is accepted only without the notification prefix, unlike the other
		// attributes.
		attributeNameValueMap.put(TAPI_DETECTED_CONDITION_NAME_SHORT, lDetectedConditionMap);
		attributeNameMap.put(TAPI_DETECTED_CONDITION_NAME, TAPI_DETECTED_CONDITION_NAME);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_DETECTED_CONDITION_NAME, TAPI_DETECTED_CONDITION_NAME);
		attributeNameMap.put(TAPI_DETECTED_CONDITION_NAME_SHORT, TAPI_DETECTED_CONDITION_NAME);

		Map<String, TapiFmPerceivedSeverityType> lFmPerceivedSeverityMap = new HashMap<>();
		for (TapiFmPerceivedSeverityType lEnum : TapiFmPerceivedSeverityType.values())
		{
			lFmPerceivedSeverityMap.put(lEnum.toString(), lEnum);
		}

		attributeNameValueMap.put(TAPI_FM_PERCEIVED_SEVERITY, lFmPerceivedSeverityMap);
		attributeNameValueMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_FM_PERCEIVED_SEVERITY, lFmPerceivedSeverityMap);
		attributeNameValueMap.put(TAPI_FM_PERCEIVED_SEVERITY_SHORT, lFmPerceivedSeverityMap);
		attributeNameMap.put(TAPI_FM_PERCEIVED_SEVERITY, TAPI_FM_PERCEIVED_SEVERITY);
		attributeNameMap.put(TAPI_NOTIFICATION_NAME_PREFIX + TAPI_FM_PERCEIVED_SEVERITY, TAPI_FM_PERCEIVED_SEVERITY);
		attributeNameMap.put(TAPI_FM_PERCEIVED_SEVERITY_SHORT, TAPI_FM_PERCEIVED_SEVERITY);


	}

	public TapiNotificationFilterLogicalExpressionParser(String input)
	{
		super(input);
	}

	/**
	 * Returns the shared static map itself, so any change a caller makes alters what every later
	 * validate() accepts.
	 */
	public static Map<String, Map<String,?>> getAttributeNameValueMap()
	{
		return attributeNameValueMap;
	}

	/**
	 * Same shared instance that validate() reads for canonical names and error messages.
	 */
	public static Map<String, String> getAttributeNameMap()
	{
		return attributeNameMap;
	}

	/**
	 * @see com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.LogicalExpressionParser#validate()
	 */
	@Override
	public boolean validate()
	{
		// A parse failure recorded by the parent class wins, and its message is kept.
		if (isErrorOccurred())
		{
			return false;
		}

		// Null, empty or whitespace-only output means no filter terms, which is accepted.
		if (!StringUtils.hasText(getOutput()))
		{
			return true;
		}

		// Tokens are split on single spaces, so each operator, name and value must be its own
		// token and a name must be directly followed by its value. Example: "object-identifier
		// 12345 ==" reads the name and value at 0 and 1, skips 1, then accepts == at 2.
		String[] lTokens = getOutput().split(" ");
		String lName;
		String lValue;
		Map<String, ?> lValueMap;
		TokenEnumType lTokenEnum;
		// Index of the last token already consumed as a value; -1 means none yet.
		int lReadCount = -1;
		boolean lFlag;

		for (int i = 0; i < lTokens.length; i++)
		{
			// Skips the value token read together with the preceding name.
			if (lReadCount >= i)
			{
				continue;
			}

			lTokenEnum = TokenEnumType.getValue(lTokens[i]);
			if (lTokenEnum != null)
			{
				lFlag = true;
				switch (lTokenEnum)
				{
					case ASSIGNMENT_OPERATOR: // =
					case RELATIONAL_NOT_EQUAL_TO: // !=
					case RELATIONAL_EQUAL_TO: // ==
					case LOGICAL_AND: // and
					case LOGICAL_AND_OPERATOR: // &&
					case LOGICAL_OR: // or
					case LOGICAL_OR_OPERATOR: // ||
						break;
					// Parentheses and the ordering comparisons <, <=, > and >= land here and are
					// rejected.
					default:
						lFlag = false;
						break;
				}

				if (!lFlag)
				{
					errorOccurred = true;
					errorMsg ="Operator \"" + lTokenEnum.getName() + "\" is not supported for filtering of T-API notification events.";
					// Leaves the loop with the error set, so the final return reports false.
					break;
				}
			}
			else
			{
				lName = lTokens[i];
				// The token after a name is always taken as its value, even if it is an operator;
				// e.g. "object-type ==" looks up "==" as a value and fails.
				lValue = lTokens[i + 1];
				lReadCount = i + 1;

				lValueMap = attributeNameValueMap.get(lName);
				// Unknown name: the message lists every accepted spelling from attributeNameMap.
				if (lValueMap == null)
				{
					errorOccurred = true;
					errorMsg ="Invalid attribute-name \"" + lName + "\". The expected values: " + getMapKeyNames(attributeNameMap);
					break;
				}
				else
				{
					if (lValueMap.get(lValue) == null)
					{
						// Switching on the canonical name lets the prefixed and
						// target-object-identifier spellings share the identifier check.
						String lAttrName = attributeNameMap.get(lName);
						switch (lAttrName)
						{
							case TAPI_NOTIFICATION_OBJECT_IDENTIFIER:
							case TAPI_NOTIFICATION_TARGET_LOCAL_OBJECT_IDENTIFIER:
								if (validateTargetObjectIdentifier(lValue))
								{
									// Leaves only the switch; the loop goes on to the next token.
									break;
								}
								errorOccurred = true;
								errorMsg = "Invalid attribute-value \"" + lValue + "\" for \"" + lName + "\". "
									+ "The expected value: a UUID or a string of digits";
								return !isErrorOccurred();
							// Any other attribute with an unknown value fails, and the message
							// lists that attribute's valid values.
							default:
								errorOccurred = true;
								errorMsg = "Invalid attribute-value \"" + lValue + "\" for \"" + lName + "\". "
									+ "The expected values: " + getMapKeyNames(lValueMap);
								return !isErrorOccurred();
						}
					}
				}
			}
		}

		return !isErrorOccurred();
	}

	/**
	 * Builds an HTML-style list of the keys in sorted order; setLength at the last comma drops the
	 * trailing one. Example: keys {b, a} give "{<br><pre>  a,<br><pre>  b<br>}".
	 */
	private String getMapKeyNames(Map<String, ?> aInMap)
	{
		List<String> lKeysList = new ArrayList<>(aInMap.keySet());
		Collections.sort(lKeysList);
		StringBuilder lBuilder = new StringBuilder(3000);
		lBuilder.append("{");
		for (String lKey : lKeysList)
		{
			lBuilder.append("<br><pre>  ").append(lKey).append(",");
		}
		lBuilder.setLength(lBuilder.lastIndexOf(","));
		lBuilder.append("<br>}");
		return lBuilder.toString();
	}

	/**
	 * Accepts a UUID first, then a value made only of decimal digits; both patterns are compiled
	 * anew on each call. E.g. "12345" fails the UUID test and passes the digit test.
	 */
	private boolean validateTargetObjectIdentifier(String aInObjectIdentifier)
	{
		Pattern lPattern = Pattern.compile(UUID_REGEX_PATTERN);
		Matcher lMatcher = lPattern.matcher(aInObjectIdentifier);
		if (lMatcher.find())
		{
			return true;
		}

		lPattern = Pattern.compile("^[0-9]*$");
		lMatcher = lPattern.matcher(aInObjectIdentifier);
		return lMatcher.find();
	}
}
