package com.nokia.wsrc.tapi.v2.model.v2model.Identities.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an identity property whose JSON form depends on its module: TapiCustomIdentityTypeSerializer
 * writes the bare name when the identity's prefix equals localizedKey, and the prefixed name
 * otherwise.
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TapiJsonLocalizable {

    /**
     * The module prefix, e.g. "tapi-fm", whose identities are written without it.
     */
    String localizedKey();
}
