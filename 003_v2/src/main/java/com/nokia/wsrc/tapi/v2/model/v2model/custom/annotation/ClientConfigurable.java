package com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a connectivity service model that a client may set or modify itself.
 * Read by reflection at run time (Field.isAnnotationPresent, FieldUtils.getFieldsListWithAnnotation).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ClientConfigurable {
}
