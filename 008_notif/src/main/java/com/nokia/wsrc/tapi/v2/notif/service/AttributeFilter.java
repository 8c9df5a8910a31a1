/*
 * Declares a check of one TAPI event notification against subscriber filters in three forms: a
 * list of subscription filters, a RESTCONF notification filter, or a whole subscription context.
 * Each overload returns a boolean for that notification.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilter;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.RestconfNotificationFilter;

import java.util.List;

public interface AttributeFilter {
	boolean apply(TapiNotificationNotificationcontextEventNotification notification,
			List<TapiNotificationSubscriptionFilter> filterList);

	boolean apply(TapiNotificationNotificationcontextEventNotification notification, RestconfNotificationFilter filter);

	boolean apply(TapiNotificationNotificationcontextEventNotification notification,
			SubscriptionContext subscriptionContext);
}
