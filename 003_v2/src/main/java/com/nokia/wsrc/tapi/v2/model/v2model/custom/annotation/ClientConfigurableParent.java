package com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field whose value is an object (or list of objects) holding client-configurable fields of its own.
 * Read by reflection at run time (Field.isAnnotationPresent, FieldUtils.getFieldsListWithAnnotation).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ClientConfigurableParent {
}
