/*
 * Lists three database roles: read-only, read-write and down.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

public enum DBRole {
    READONLY, READWRITE, DOWN
}
