/*
 * Holds the fixed set of notification-type identities: three local constants plus the FM
 * identities taken from TapiFmFM_Identities, gathered into one list and indexed by name. Static
 * initialisation runs top to bottom, so the constants exist before the list block reads them, and
 * the list is full before the map block indexes it. Moving a block above its source would leave
 * the list or map short. getValue and valueOf both turn a bare or prefixed name into the shared
 * instance.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities;

import com.fasterxml.jackson.annotation.JsonValue;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmFM;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmFM_Identities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**<BR><BR>
 *NOTIFICATION - List of supported notification types.<BR><BR>
 * NOTIFICATION_TYPE_OBJECT_CREATION - The notification of an object instance creation event.<BR><BR>
 * NOTIFICATION_TYPE_OBJECT_DELETION - The notification of an object instance deletion event.<BR><BR>
 * NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE - The notification of an attribute value change event.<BR><BR>
 */
public final class TapiNotificationNotificationType_Identities {

    private TapiNotificationNotificationType_Identities() {}

    /**
     * Shared by every instance below; prefixedName joins it to the name with a colon, e.g.
     * "tapi-notification:NOTIFICATION_TYPE_OBJECT_CREATION".
     */
    private static final String PREFIX = "tapi-notification";


    public static final TapiNotificationNotificationType NOTIFICATION_TYPE_OBJECT_CREATION =
            new TapiNotificationTypeImpl("NOTIFICATION_TYPE_OBJECT_CREATION");

    public static final TapiNotificationNotificationType NOTIFICATION_TYPE_OBJECT_DELETION =
            new TapiNotificationTypeImpl("NOTIFICATION_TYPE_OBJECT_DELETION");

    public static final TapiNotificationNotificationType NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE =
            new TapiNotificationTypeImpl("NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE");

    private static class TapiNotificationTypeImpl implements TapiNotificationNotificationType {

        private final String name;
        private final String prefixedName;

        private TapiNotificationTypeImpl(String name) {
            this.name = name;
            this.prefixedName = PREFIX + ":" + name;
        }

        @Override
        public String getPrefix() {
            return PREFIX;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPrefixedName() {
            return prefixedName;
        }

        @JsonValue
        @Override
        public String toString() {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * The order here (creation, attribute change, deletion, then the FM entries) is the order
     * getIdentities returns, and callers receive this list itself. addAll compiles only because
     * the FM identities are subtypes of TapiNotificationNotificationType.
     */
    private static final List<TapiNotificationNotificationType> list = new ArrayList<>();
    static {
        list.add(NOTIFICATION_TYPE_OBJECT_CREATION);
        list.add(NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
        list.add(NOTIFICATION_TYPE_OBJECT_DELETION);

        list.addAll(TapiFmFM_Identities.getIdentities());
    }

    public static List<TapiNotificationNotificationType> getIdentities() {
        return list;
    }

    /**
     * Each identity is stored twice, under its bare and its prefixed name, so either spelling
     * finds the same instance; a later entry with an equal key replaces an earlier one.
     */
    private static final Map<String, TapiNotificationNotificationType> valuesMap = new HashMap<>();
    static {
        for (TapiNotificationNotificationType identity : list) {
            valuesMap.put(identity.getName(), identity);
            valuesMap.put(identity.getPrefixedName(), identity);
        }
    }

    /**
     * Returns null for any name that is not in the map.
     */
    public static TapiNotificationNotificationType getValue(String name) {
        return valuesMap.get(name);
    }

    public static TapiNotificationNotificationType valueOf(String name) {
        return getValue(name);
    }

    /**
     * Aliases to the FM constants, so the same instances can also be reached from this class.
     */
    public static class Fm {

        private Fm() {}

        public static final TapiFmFM FM_ALARM_EVENT =
                TapiFmFM_Identities.FM_ALARM_EVENT;

        public static final TapiFmFM FM_THRESHOLD_CROSSING_ALERT =
                TapiFmFM_Identities.FM_THRESHOLD_CROSSING_ALERT;

    }
}
