/*
 * Unchecked exception that holds only a message, so callers need not declare it.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

public class AttributeValidationException extends RuntimeException {
	public AttributeValidationException(String errorMessage) {
        super(errorMessage);
    }
	
}
