/*
 * Checks the decisions of TapiNotificationFilter without the application: a device-creation
 * notification is matched against lists of subscription filters and against RESTCONF filter
 * expressions. The restconf helper runs the parser's translate and validate steps in that order
 * and turns the translated output into the token list a RestconfNotificationFilter holds. Together
 * the tests fix the matching rules. A missing filter passes everything; filters in a list are ORed
 * and criteria inside one filter are ANDed. An identifier criterion decides over the type, and an
 * additional-text name with a value passes a non-matching type filter.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.photonic.media.identities.TapiPhotonicMediaPhotonicLayerQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilter;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.RestconfNotificationFilter;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.TapiNotificationFilterLogicalExpressionParser;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules by which a notification reaches a subscriber: the subscription filters of a subscription and the
 * RESTCONF filter expression of an event stream.
 */
class TapiNotificationFilterTest {

    /**
     * Identifier of the test device; the other uuids used differ only in the last digit, so they
     * never match it.
     */
    static final String DEV = "0b1c2d3e-0000-4000-8000-000000000001";

    /**
     * JUnit creates a new test instance per method, so each test gets its own filter.
     */
    final TapiNotificationFilter filter = new TapiNotificationFilter();

    /**
     * A device creation on the photonic media layer with DEV as identifier; each call builds a
     * fresh message, so changes stay within one test.
     */
    static TapiNotificationNotificationcontextEventNotification deviceCreation() {
        TapiNotificationNotificationcontextEventNotification message = new TapiNotificationNotificationcontextEventNotification();
        message.setTargetObjectType(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE);
        message.setTargetObjectIdentifier(DEV);
        message.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
        message.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
        return message;
    }

    /**
     * A subscription filter that requests only the given object types.
     */
    static TapiNotificationSubscriptionFilter types(TapiObjectType... types) {
        TapiNotificationSubscriptionFilter filter = new TapiNotificationSubscriptionFilter();
        filter.setRequestedObjectTypes(Arrays.asList(types));
        return filter;
    }

    @Test
    void subscriptionFiltersAndTheirCriteria() {
        TapiNotificationNotificationcontextEventNotification message = deviceCreation();
        // The cast selects the List overload of apply; a null filter list lets the message pass.
        assertTrue(filter.apply(message, (List<TapiNotificationSubscriptionFilter>) null));
        assertTrue(filter.apply(message, List.of(types(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE))));
        assertFalse(filter.apply(message, List.of(types(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE))));
        // filters of a list are ORed
        assertTrue(filter.apply(message, List.of(types(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE),
                types(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE))));

        // criteria of one filter are ANDed
        TapiNotificationSubscriptionFilter deviceDeletions = types(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE);
        // The object type matches but the notification type does not, so the filter fails.
        deviceDeletions.setRequestedNotificationTypes(List.of(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION));
        assertFalse(filter.apply(message, List.of(deviceDeletions)));
        TapiNotificationSubscriptionFilter odu = types(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE);
        // The same holds for the ODU layer against a photonic media message.
        odu.setRequestedLayerProtocols(List.of(TapiCommonLayerProtocolName.ODU));
        assertFalse(filter.apply(message, List.of(odu)));

        // object identifiers decide alone
        TapiNotificationSubscriptionFilter byId = types(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE);
        // The identifier matches while the requested type is a connectivity service, and the
        // message still passes; with another identifier it fails.
        byId.setRequestedObjectIdentifier(List.of(DEV));
        assertTrue(filter.apply(message, List.of(byId)));
        byId.setRequestedObjectIdentifier(List.of("0b1c2d3e-0000-4000-8000-000000000002"));
        assertFalse(filter.apply(message, List.of(byId)));
    }

    @Test
    void namedNotificationsPassOnlyWithAnAdditionalText() {
        TapiNotificationNotificationcontextEventNotification message = deviceCreation();
        TapiCommonNameAndValue name = new TapiCommonNameAndValue();
        name.setValueName("additional-text");
        name.setValue("T-API sync has been started");
        message.setName(List.of(name));
        List<TapiNotificationSubscriptionFilter> services = List.of(types(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE));
        assertTrue(filter.apply(message, services));
        name.setValue("");
        assertFalse(filter.apply(message, services));
    }

    @Test
    void namedNotificationsWithoutATextAreFilteredLikeOthers() {
        TapiNotificationNotificationcontextEventNotification message = deviceCreation();
        TapiCommonNameAndValue name = new TapiCommonNameAndValue();
        // A name other than additional-text gives no pass, so both filter kinds decide as usual.
        name.setValueName("NE_NAME");
        name.setValue("NE-A");
        message.setName(List.of(name));
        assertTrue(filter.apply(message, List.of(types(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE))));
        assertTrue(filter.apply(message, restconf("object-type='tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE'")));
    }

    /**
     * Builds the filter an event stream would use: translate must succeed and validate must pass,
     * reporting its error message if not.
     */
    static RestconfNotificationFilter restconf(String expression) {
        TapiNotificationFilterLogicalExpressionParser parser = new TapiNotificationFilterLogicalExpressionParser(expression);
        assertTrue(parser.translate());
        assertTrue(parser.validate(), parser.getErrorMsg());
        RestconfNotificationFilter filter = new RestconfNotificationFilter();
        filter.setInput(expression);
        // The translated output is trimmed and split on single spaces, so each token must be
        // separated by exactly one space.
        filter.setFilter(Arrays.asList(parser.getOutput().trim().split(" ")));
        return filter;
    }

    @Test
    void restconfFilterExpressions() {
        TapiNotificationNotificationcontextEventNotification message = deviceCreation();
        // The cast selects the RESTCONF overload; a null filter passes.
        assertTrue(filter.apply(message, (RestconfNotificationFilter) null));
        assertTrue(filter.apply(message, restconf("object-type='tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE'")));
        assertFalse(filter.apply(message, restconf("object-type!='tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE'")));
        // and needs both sides: the type matches but the identifier does not.
        assertFalse(filter.apply(message, restconf("object-type='tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE'"
                + " and object-identifier='0b1c2d3e-0000-4000-8000-000000000002'")));
        // or needs one side: the type fails but the identifier matches.
        assertTrue(filter.apply(message, restconf("object-type='tapi-connectivity:CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE'"
                + " or object-identifier='" + DEV + "'")));
        assertTrue(filter.apply(message, restconf("object-identifier='" + DEV + "'")));
    }

    @Test
    void notEqualOnAListAttributeFailsWhenTheListHoldsTheValue() {
        TapiNotificationNotificationcontextEventNotification message = deviceCreation();
        // Identities are compared through toString, the form stored in the qualifier list.
        String oms = TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OMS.toString();
        message.setLayerProtocolQualifier(List.of(oms, TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_OTS.toString()));
        // != against a list fails when any element equals the value, here OMS, and passes when
        // none does, here MC.
        assertFalse(filter.apply(message, restconf("layer-protocol-qualifier!='" + oms + "'")));
        assertTrue(filter.apply(message, restconf("layer-protocol-qualifier!='"
                + TapiPhotonicMediaPhotonicLayerQualifier_Identities.PHOTONIC_LAYER_QUALIFIER_MC + "'")));
    }

    @Test
    void invalidRestconfFiltersAreRejected() {
        // translate accepts any well-formed expression; names and values are checked only by
        // validate, whose message quotes the bad part.
        TapiNotificationFilterLogicalExpressionParser unknownName = new TapiNotificationFilterLogicalExpressionParser("colour='red'");
        assertTrue(unknownName.translate());
        assertFalse(unknownName.validate());
        assertTrue(unknownName.getErrorMsg().startsWith("Invalid attribute-name \"colour\""), unknownName.getErrorMsg());
        TapiNotificationFilterLogicalExpressionParser unknownValue = new TapiNotificationFilterLogicalExpressionParser("object-type='DEVICE'");
        assertTrue(unknownValue.translate());
        assertFalse(unknownValue.validate());
        assertTrue(unknownValue.getErrorMsg().startsWith("Invalid attribute-value \"DEVICE\""), unknownValue.getErrorMsg());
    }
}
