/*
 * Declares an enum with no constants, so it has no values.
 */
package com.nokia.wsrc.tapi.v2.enums;

public enum TapiLayerProtocolQualifier {
    ;
}
