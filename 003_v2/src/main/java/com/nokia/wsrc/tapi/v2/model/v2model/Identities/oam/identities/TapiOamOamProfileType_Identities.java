/*
 * Defines the one OAM profile-type identity with the prefix "tapi-oam", plus a lookup that accepts
 * its bare name or "tapi-oam:OAM_PROFILE_TYPE_OAM". There is no identity list here: getValue
 * checks the single constant directly, and valueOf delegates to it.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities;

import com.fasterxml.jackson.annotation.JsonValue;

/**<BR><BR>
 *OAM - List of supported OAM profile types.<BR><BR>
 */
public class TapiOamOamProfileType_Identities {

    /**
     * The constructor is private because the class only holds a constant and static lookups.
     */
    private TapiOamOamProfileType_Identities() {}

    private static final String PREFIX = "tapi-oam";

    public static final TapiOamOamProfileType OAM_PROFILE_TYPE_OAM =
            new TapiOamOamProfileTypeImpl("OAM_PROFILE_TYPE_OAM");

    private static class TapiOamOamProfileTypeImpl implements TapiOamOamProfileType {

        private final String name;
        private final String prefixedName;

        private TapiOamOamProfileTypeImpl(String name) {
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

        /**
         * Jackson serialises the identity as the string toString returns.
         */
        @JsonValue
        @Override
        public String toString() {
            return getDefaultNameRepresentation();
        }
    }

    /**
     * Any string other than the two accepted spellings, including null, yields null.
     */
    public static TapiOamOamProfileType getValue(String name) {
        if (OAM_PROFILE_TYPE_OAM.getName().equals(name) ||
            OAM_PROFILE_TYPE_OAM.getPrefixedName().equals(name)) {
            return OAM_PROFILE_TYPE_OAM;
        }
        return null;
    }

    public static TapiOamOamProfileType valueOf(String name) {
        return getValue(name);
    }
}
