package com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field whose constraints come preconfigured and are taken over again when path restoration changes.
 * Read by reflection at run time (Field.isAnnotationPresent, FieldUtils.getFieldsListWithAnnotation).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PreconfiguredConstraints {
}
