/*
 * Maps the ETH_ALARM_CONDITION_NAME_ constants to qualified "tapi-common:" strings that form their
 * JSON representation. Jackson serializes a constant through toString and resolves incoming text
 * through fromValue. fromValue checks every constant for an exact string match, returns null for
 * null or empty input, and throws a RuntimeException for any other unknown value.
 */
package com.nokia.wsrc.tapi.v2.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum TapiEthAlarmConditionIName {
    ETH_ALARM_CONDITION_NAME_LOSS_OF_CONTINUITY("tapi-common:ETH_ALARM_CONDITION_NAME_LOSS_OF_CONTINUITY"),
    ETH_ALARM_CONDITION_NAME_UNEXPECTED_MEL("tapi-common:ETH_ALARM_CONDITION_NAME_UNEXPECTED_MEL"),
    ETH_ALARM_CONDITION_NAME_UNEXPECTED_MEP("tapi-common:ETH_ALARM_CONDITION_NAME_UNEXPECTED_MEP"),
    ETH_ALARM_CONDITION_NAME_MISMERGE_UNEXPECTED_MEG("tapi-common:ETH_ALARM_CONDITION_NAME_MISMERGE_UNEXPECTED_MEG"),
    ETH_ALARM_CONDITION_NAME_UNEXPECTED_PERIODICITY("tapi-common:ETH_ALARM_CONDITION_NAME_UNEXPECTED_PERIODICITY"),
    ETH_ALARM_CONDITION_NAME_UNEXPECTED_PRIORITY("tapi-common:ETH_ALARM_CONDITION_NAME_UNEXPECTED_PRIORITY"),
    ETH_ALARM_CONDITION_NAME_LOCKED("tapi-common:ETH_ALARM_CONDITION_NAME_LOCKED"),
    ETH_ALARM_CONDITION_NAME_AIS("tapi-common:ETH_ALARM_CONDITION_NAME_AIS"),
    ETH_ALARM_CONDITION_NAME_DEGRADED("tapi-common:ETH_ALARM_CONDITION_NAME_DEGRADED"),
    ETH_ALARM_CONDITION_NAME_RDI("tapi-common:ETH_ALARM_CONDITION_NAME_RDI"),
    ETH_ALARM_CONDITION_NAME_CSF("tapi-common:ETH_ALARM_CONDITION_NAME_CSF"),
    ETH_ALARM_CONDITION_NAME_TOTAL_LINK_LOSS("tapi-common:ETH_ALARM_CONDITION_NAME_TOTAL_LINK_LOSS"),
    ETH_ALARM_CONDITION_NAME_PARTIAL_LINK_LOSS("tapi-common:ETH_ALARM_CONDITION_NAME_PARTIAL_LINK_LOSS"),
    ETH_ALARM_CONDITION_NAME_PLM("tapi-common:ETH_ALARM_CONDITION_NAME_PLM"),
    ETH_ALARM_CONDITION_NAME_LFD("tapi-common:ETH_ALARM_CONDITION_NAME_LFD"),
    ETH_ALARM_CONDITION_NAME_EXM("tapi-common:ETH_ALARM_CONDITION_NAME_EXM"),
    ETH_ALARM_CONDITION_NAME_UPM("tapi-common:ETH_ALARM_CONDITION_NAME_UPM");


    /**
     * The qualified identity string, set once per constant in the constructor. Every entry is the
     * "tapi-common:" prefix followed by the constant name, so no two entries share a string.
     */
    private String value;

    TapiEthAlarmConditionIName(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * The loop compares whole strings case-sensitively, so
     * "tapi-common:ETH_ALARM_CONDITION_NAME_AIS" maps to ETH_ALARM_CONDITION_NAME_AIS but a
     * lowercase variant of it throws.
     */
    @JsonCreator
    public static TapiEthAlarmConditionIName fromValue(String text) {
        for (TapiEthAlarmConditionIName b : TapiEthAlarmConditionIName.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        // The null and empty checks keep a blank value from failing the parse; such input falls
        // through and returns null instead.
        if ((null != text) && (! text.isEmpty())){
            throw new RuntimeException("Unsupported EthAlarmConditionName value : " + text);
        }
        return null;
    }
}
