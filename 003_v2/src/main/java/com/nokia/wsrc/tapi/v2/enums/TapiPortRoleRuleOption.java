/*
 * Enumerates the topology port-role rule options, each constant bound to its prefixed identity
 * text. The same string goes out through toString when Jackson writes a value and must come back
 * unchanged for fromValue to return the constant.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiPortRoleRuleOption {
    PORT_ROLE_RULE_OPTION_SAME_ROLE ("tapi-topology:PORT_ROLE_RULE_OPTION_SAME_ROLE"),
    PORT_ROLE_RULE_OPTION_DIFFERENT_ROLE ("tapi-topology:PORT_ROLE_RULE_OPTION_DIFFERENT_ROLE"),
    PORT_ROLE_RULE_OPTION_ANY_ROLE ("tapi-topology:PORT_ROLE_RULE_OPTION_ANY_ROLE"),
    PORT_ROLE_RULE_OPTION_NOT_ROLE ("tapi-topology:PORT_ROLE_RULE_OPTION_NOT_ROLE");

    private String value;

    TapiPortRoleRuleOption(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    @JsonCreator
    public static TapiPortRoleRuleOption fromValue(String text) {
        // Compares the input against each stored prefixed string; the first exact match wins, and
        // all four strings differ, so at most one can match.
        for (TapiPortRoleRuleOption b : TapiPortRoleRuleOption.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // Unknown non-empty text is rejected with an exception, while null or empty text yields
        // null.
        if (text != null && !text.isEmpty()) {
            throw new RuntimeException("Invalid PortRoleRuleOption value : " + text);
        }
        return null;
    }
}
