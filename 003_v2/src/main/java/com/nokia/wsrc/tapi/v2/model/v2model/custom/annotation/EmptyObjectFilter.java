/*
 * Decides by reflection whether an object counts as empty, and reports it through equals, where
 * true means empty rather than equal. equals reads every field, including private and inherited
 * ones, and ignores null fields, blank strings, empty collections and maps, and nested objects
 * whose own fields are all null. allFieldsNull and isPojo serve only that nested-object test.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.reflect.FieldUtils;

public class EmptyObjectFilter {

    @Override
    public boolean equals(Object obj) {
        // A null value counts as empty.
        if (obj == null) {
            return true;
        }

        try {
            List<Field> allFields = FieldUtils.getAllFieldsList(obj.getClass());
            for (Field field : allFields) {
                Object value = FieldUtils.readField(field, obj, true);
                // Any one field that is not empty ends the loop with false. For example, an object
                // whose only field holds "  " gives true, but one that holds "a" gives false.
                if (value != null &&
                        !(value instanceof String && ((String) value).isBlank()) &&
                        !(value instanceof Collection && ((Collection) value).isEmpty()) &&
                        !(value instanceof Map && ((Map) value).isEmpty()) &&
                        !(isPojo(value.getClass()) && allFieldsNull(value))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks whether all fields of the given object are null.
     * An object whose fields cannot be read is treated as having all fields null.
     */
    private boolean allFieldsNull(Object obj) {
        try {
            List<Field> allFields = FieldUtils.getAllFieldsList(obj.getClass());
            for (Field field : allFields) {
                Object value = FieldUtils.readField(field, obj, true);
                if (value != null) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    private boolean isPojo(Class<?> clazz) {
        // Classes from the bootstrap loader, such as String or Integer, have a null class loader,
        // so they are never checked as nested objects. A class that declares no fields of its own
        // is also excluded, even if it inherits some.
        return clazz.getClassLoader() != null && clazz.getDeclaredFields().length > 0;
    }
}
