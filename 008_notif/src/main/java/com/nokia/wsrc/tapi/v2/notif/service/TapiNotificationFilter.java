/*
 * Decides whether a T-API notification is delivered to a subscriber. The context entry point picks
 * one of two filter forms: a RESTCONF logical expression for stream services, or a list of
 * subscription filters otherwise. The filters in a list are OR-ed, and inside one filter every
 * configured criterion must match, except that an object identifier list decides on its own. The
 * expression is a token list evaluated on a stack in postfix order. Attribute tokens are
 * translated through the parser's name and value maps, and the values they name are read from the
 * notification.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmDetectedCondition;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilter;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.RestconfNotificationFilter;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.TapiNotificationFilterLogicalExpressionParser;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.TokenEnumType;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(
    name = "tapiVersion",
    havingValue = "Tapi251",
    matchIfMissing = true)
public class TapiNotificationFilter implements AttributeFilter
{
	private final static Logger logger = LoggerFactory.getLogger(TapiNotificationFilter.class.getName());

	@Override
    public boolean apply(TapiNotificationNotificationcontextEventNotification aInMessage, SubscriptionContext aInContext)
	{
		// A missing context rejects the notification, while a missing or empty filter further down
		// accepts it.
		if (aInContext == null)
		{
			return false;
		}
		if (aInContext.isStreamService())
		{
			return apply(aInMessage, aInContext.getRestconfFilter());
		}
		return apply(aInMessage, aInContext.getNotificationFilter());
	}

	@Override
	public boolean apply(TapiNotificationNotificationcontextEventNotification message, List<TapiNotificationSubscriptionFilter> filter)
	{
		// No filters means no restriction, so every notification passes.
		if (filter == null || filter.isEmpty()) return true;

		// A notification with an additional text (sync, job and internal events) reaches every
		// subscriber; other named notifications are filtered like the rest.
		List<TapiCommonNameAndValue> name = message.getName();
		if (name != null && name.stream().anyMatch(x -> x.getValueName().equals("additional-text") && !StringUtils.isEmpty(x.getValue()))) return true;

		// Filters are OR-ed: the first one that matches accepts the message. For example, with one
		// filter on an object type and another on an identifier, a message matching either is
		// delivered.
		for (TapiNotificationSubscriptionFilter lFilter : filter)
		{
			if (apply(message, lFilter))
				return true;
		}
		return false;
	}

	/**
	 * For a given T-API notification message, return true if it matches with the subscription
	 * filter, and false otherwise.
	 * @param message a {@link TapiNotificationNotificationcontextEventNotification}
	 * @param filter a {@link TapiNotificationSubscriptionFilter}
	 * @return true if the filter is null or the message matches it.
	 */
	private boolean apply(TapiNotificationNotificationcontextEventNotification message, TapiNotificationSubscriptionFilter filter)
	{
		if (filter == null) return true;

		boolean lMatched = false;

		List<String> lObjectIdList = filter.getRequestedObjectIdentifier();
		// A non-empty identifier list decides the outcome alone; the type, layer and notification
		// type lists of the same filter are not checked.
		if (lObjectIdList != null && !lObjectIdList.isEmpty())
		{
			if (lObjectIdList.contains(message.getTargetObjectIdentifier()))
			{
				lMatched = true;
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("T-API notification uuid ({}): object id filter is configured and {}.", message.getUuid(), lMatched ? "matched" : "not matched");
			}
			return lMatched;
		}

		List<TapiObjectType> lObjectTypeList = filter.getRequestedObjectTypes();

		// From here on the criteria are AND-ed. A null or empty list places no restriction, and a
		// non-empty list must contain the message's value, compared by identity.
		if (lObjectTypeList != null && !lObjectTypeList.isEmpty())
		{
			lMatched = false;
			for (TapiObjectType lTypeToMatch : lObjectTypeList)
			{
				if (lTypeToMatch == message.getTargetObjectType())
				{
					lMatched = true;
					break;
				}
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("T-API notification uuid ({}): notification object type filter is configured and {}.", message.getUuid(), lMatched ? "matched" : "not matched");
			}
			if (!lMatched)
			{
				return lMatched;
			}
		}

		List<TapiCommonLayerProtocolName> lLayerProtocolNameList = filter.getRequestedLayerProtocols();

		if (lLayerProtocolNameList != null && !lLayerProtocolNameList.isEmpty())
		{
			lMatched = false;
			for (TapiCommonLayerProtocolName lLayerProtocolName : lLayerProtocolNameList)
			{
				if (lLayerProtocolName == message.getLayerProtocolName())
				{
					lMatched = true;
					break;
				}
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("T-API notification uuid ({}): common layer protocol name filter is configured and {}.", message.getUuid(), lMatched ? "matched" : "not matched");
			}
			if (!lMatched)
			{
				return lMatched;
			}
		}

		List<TapiNotificationType> lNotificationTypeList = filter.getRequestedNotificationTypes();

		if (lNotificationTypeList != null && !lNotificationTypeList.isEmpty())
		{
			lMatched = false;
			for (TapiNotificationType lNotificationType : lNotificationTypeList)
			{
				if (lNotificationType == message.getEventNotificationType())
				{
					lMatched = true;
					break;
				}
			}
			if (logger.isDebugEnabled())
			{
				logger.debug("T-API notification uuid ({}): notification type filter is configured and {}.", message.getUuid(), lMatched ? "matched" : "not matched");
			}
			if (!lMatched)
			{
				return lMatched;
			}
		}

		// Reached only when every configured criterion matched, or when none was configured.
		return true;
	}

	/**
	 * Apply the configured logical filter expression to the given T-API notification message. If the
	 * expression evaluates to true, return true, otherwise false. If the filter is not configured
	 * (=null), then assume that it is evaluated to true.
	 * @param message a {@link TapiNotificationNotificationcontextEventNotification}
	 * @param filter a {@link RestconfNotificationFilter}
	 * @return true if the logical filter expression is null or evaluated to true.
	 */
	@Override
	public boolean apply(TapiNotificationNotificationcontextEventNotification message, RestconfNotificationFilter filter)
	{
		if (filter == null || filter.getFilter() == null || filter.getFilter().isEmpty()) return true;

		List<TapiCommonNameAndValue> name = message.getName();
		if (name != null && name.stream().anyMatch(x -> x.getValueName().equals("additional-text") && !StringUtils.isEmpty(x.getValue()))) return true;

		// The name map turns an attribute token of the expression into an internal attribute name.
		// The value map, per attribute, turns the filter's value string into the object that is
		// compared with the notification field.
		Map<String, String> lAttributeNameMap = TapiNotificationFilterLogicalExpressionParser.getAttributeNameMap();
		Map<String, Map<String, ?>> lAttributeNameValueMap = TapiNotificationFilterLogicalExpressionParser.getAttributeNameValueMap();
		// Holds operand strings and the Boolean results of operators evaluated so far.
		final Deque<Object> lTokenStack = new ArrayDeque<>();

		// Tokens are in postfix order. For example, a, v1, EQ, b, v2, EQ, AND pushes a and v1. The
		// first EQ pops both and pushes a Boolean, and the second EQ does the same for b and v2.
		// AND then pops the two Booleans and pushes their conjunction, which is popped as the
		// result.
		for(final String lToken : filter.getFilter())
		{
			// A token with no operator meaning is an operand and is pushed unchanged.
			final TokenEnumType lTokenEnum = TokenEnumType.getValue(lToken);
			if(lTokenEnum == null)
			{
				lTokenStack.push(lToken);
			}
			else
			{
				Object lFirstOperand;
				// The right operand was pushed last, so it is popped first. A stack with fewer
				// than two entries makes pop throw NoSuchElementException.
				Object lSecondOperand = lTokenStack.pop();
				lFirstOperand = lTokenStack.pop();
				// The default of false is what gets pushed whenever a comparison stops early, such
				// as for an unknown attribute, a missing notification value or a missing value
				// map.
				boolean lResult = false;

				switch(lTokenEnum)
				{
					case RELATIONAL_EQUAL_TO:
					case RELATIONAL_NOT_EQUAL_TO:
					case ASSIGNMENT_OPERATOR:
					if ((lFirstOperand instanceof String) && (lSecondOperand instanceof String))
					{
						String lAttributeName = lAttributeNameMap.get(lFirstOperand);
						if (lAttributeName == null)
						{
							if (logger.isInfoEnabled())
							{
								logger.info("The attribute-name \"{}\" is not found in attribute name map. This should never happen.", lFirstOperand);
							}
							break;
						}

						// The attribute token is replaced by the notification's own value. A null
						// value ends the comparison as false for both equal and not equal.
						lFirstOperand = getAttributeValueFromTapiNotificationMsg(lAttributeName, message);
						if (lFirstOperand == null)
						{
							break;
						}

						// Identifiers are compared as raw strings. For every other attribute the
						// filter string is translated through its value map first, and a string
						// absent from that map turns the right operand into null.
						if (!("object-identifier".equals(lAttributeName) || "target-local-object-identifier".equals(lAttributeName)))
						{
							Map<String, ?> lValueMap = lAttributeNameValueMap.get(lAttributeName);
							if (lValueMap == null)
							{
								if (logger.isInfoEnabled())
								{
									logger.info("The value map for attribute-name \"{}\" is not found. This should never happen.", lAttributeName);
								}
								break;
							}

							lSecondOperand = lValueMap.get(lSecondOperand);
						}

						if ((lTokenEnum == TokenEnumType.ASSIGNMENT_OPERATOR)
						|| (lTokenEnum == TokenEnumType.RELATIONAL_EQUAL_TO))
						{
							// A string field uses equals, and a list field matches when any
							// element matches. Any other field is compared by reference, which
							// relies on the value map returning the same instance that the
							// notification holds.
							if (lFirstOperand instanceof String)
							{
								lResult = lFirstOperand.equals(lSecondOperand);
							}
							else if (lFirstOperand instanceof List<?>)
							{
								for (Object lElement : (List<?>)lFirstOperand)
								{
									if (lElement instanceof String)
									{
										lResult = lElement.equals(lSecondOperand.toString());
									}
									else
									{
										lResult = (lElement == lSecondOperand);
									}
									if (lResult)
									{
										break;
									}
								}
							}
							else
							{
								lResult = (lFirstOperand == lSecondOperand);
							}
						}
						else
						{
							if (lFirstOperand instanceof String)
							{
								// Not-equal on a list is true only when no element equals the
								// right operand. For example, a list of x and y compared against y
								// gives false.
								lResult = !lFirstOperand.equals(lSecondOperand);
							}
							else if (lFirstOperand instanceof List<?>)
							{
								lResult = true;
								for (Object lElement : (List<?>)lFirstOperand)
								{
									boolean lEqual;
									if (lElement instanceof String)
									{
										lEqual = lSecondOperand != null && lElement.equals(lSecondOperand.toString());
									}
									else
									{
										lEqual = (lElement == lSecondOperand);
									}
									if (lEqual)
									{
										lResult = false;
										break;
									}
								}
							}
							else
							{
								lResult = (lFirstOperand != lSecondOperand);
							}
						}
					}
					else
					{
						// Operands that are not strings, such as a Boolean from an earlier
						// sub-expression, leave the result false.
						if (logger.isInfoEnabled())
						{
							logger.info("Invalid operand detected in \"{} " + lTokenEnum.getName() + " {}\"", lFirstOperand.toString(), lSecondOperand.toString());
						}
					}
					break;

					case LOGICAL_AND:
					case LOGICAL_AND_OPERATOR:
					case LOGICAL_OR:
					case LOGICAL_OR_OPERATOR:
					// The word and symbol forms of AND and OR behave the same. Anything other than
					// two Booleans yields false.
					if ((lFirstOperand instanceof Boolean) && (lSecondOperand instanceof Boolean))
					{
						if ((lTokenEnum == TokenEnumType.LOGICAL_AND) || (lTokenEnum == TokenEnumType.LOGICAL_AND_OPERATOR))
						{
							lResult = (Boolean) (lFirstOperand) && (Boolean) (lSecondOperand);
						}
						else
						{
							lResult = (Boolean) (lFirstOperand) || (Boolean) (lSecondOperand);
						}
					}
					else
					{
						if (logger.isInfoEnabled())
						{
							logger.info("Non-Boolean instance detected in \"{} " + lTokenEnum.getName() + " {}\"", lFirstOperand.toString(), lSecondOperand.toString());
						}
					}
					break;

					default:
					if (logger.isInfoEnabled())
					{
						logger.info("Unsupported operator \"{}\" is detected. This should never happen.", lTokenEnum.getName());
					}
					break;
				}

				// Each operator leaves exactly one Boolean in place of the two operands it
				// removed.
				lTokenStack.push(lResult);
			}
		}

		if (lTokenStack.isEmpty())
		{
			if (logger.isInfoEnabled())
			{
				logger.info("There is no result in the stack");
			}
			return false;
		}

		// Only the top entry is read, and anything below it is ignored. For example, a single
		// operand token leaves a string on top, which gives false.
		Object lLastResult = lTokenStack.pop();
		if (lLastResult instanceof Boolean)
		{
			return (Boolean) (lLastResult);
		}
		else
		{
			if (logger.isInfoEnabled())
			{
				logger.info("The result ({}) is not a Boolean. So, assume false", lLastResult.toString());
			}
			return false;
		}
	}

	/**
	 * Maps an internal attribute name to the matching getter of the notification. A null or empty
	 * name, an unknown name, or a detected-condition path with a missing intermediate object
	 * yields null, and the caller treats null as no match.
	 */
	private Object getAttributeValueFromTapiNotificationMsg(String aInAttributeName, TapiNotificationNotificationcontextEventNotification aInTapiNotification)
	{
		if ((aInAttributeName == null) || aInAttributeName.isEmpty())
		{
			return null;
		}
		switch(aInAttributeName)
		{
			case "event-notification-type":
			return aInTapiNotification.getEventNotificationType();

			case "object-type":
			return aInTapiNotification.getTargetObjectType();

			case "layer-protocol-name":
			return aInTapiNotification.getLayerProtocolName();

			case "object-identifier":
			return aInTapiNotification.getTargetObjectIdentifier();

			case "target-local-object-type":
			return aInTapiNotification.getTargetLocalObjectType();

			case "target-local-object-identifier":
			return aInTapiNotification.getTargetLocalObjectIdentifier();

			case "layer-protocol-qualifier":
			return aInTapiNotification.getLayerProtocolQualifier();

			case "tapi-fm:detected-condition/tapi-fm:detected-condition-name":
			if (aInTapiNotification.getDetectedCondition() != null)
			{
				return aInTapiNotification.getDetectedCondition().getDetectedConditionName();
			}
			return null;

			case "tapi-fm:detected-condition/tapi-fm:detector-info/tapi-fm:perceived-severity":
			TapiFmDetectedCondition lDetectedCondition = aInTapiNotification.getDetectedCondition();
			if (lDetectedCondition != null && lDetectedCondition.getDetectorInfo() != null)
			{
				return lDetectedCondition.getDetectorInfo().getPerceivedSeverity();
			}
			return null;

			default:
			if (logger.isInfoEnabled())
			{
				logger.info("Invalid attribute-name \"{}\". This should never happen", aInAttributeName);
			}
			return null;
		}
	}
}
