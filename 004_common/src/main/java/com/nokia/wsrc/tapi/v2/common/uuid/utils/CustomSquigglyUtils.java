/*
 * Converts an object into a target type by writing it as JSON with the given ObjectMapper into a
 * temporary file, then parsing that file back with the same mapper. Any filtering the mapper
 * applies while writing therefore decides which properties the result keeps. The Class overload
 * builds a JavaType and delegates to the JavaType overload.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomSquigglyUtils {
	
	private static final Logger log = LoggerFactory.getLogger(CustomSquigglyUtils.class);

	   //serializes the source with the given mapper into a temporary file and reads it back as the target type
	    public static <T> T customObjectify(ObjectMapper mapper, Object source, JavaType targetType) {
	        File tempFile;
			try {
				// Each call creates its own uniquely named file, so concurrent conversions do not
				// share one.
				tempFile = File.createTempFile("tempJson", ".json");
				log.debug("CustomSquigglyUtil tempFile path : {}", tempFile.getAbsolutePath());
			    // The finally below covers both the write and the read step.
			    try {
			       
			    try (FileOutputStream fos = new FileOutputStream(tempFile);
			        JsonGenerator jsonGenerator = mapper.getFactory().createGenerator(fos)) {
			        mapper.writeValue(jsonGenerator, source);
			        jsonGenerator.flush();
			        }
			  
			    // Reading begins only after the write block has closed the generator and stream,
			    // so the parser sees the complete JSON.
			    try (FileInputStream fis = new FileInputStream(tempFile);
			        JsonParser jsonParser = mapper.getFactory().createParser(fis)) {
			    	return mapper.readValue(jsonParser, targetType);
			    }
			    } finally {
			    	// This runs after both steps, even on failure. A failed delete is only logged,
			    	// so the result or the original exception still propagates.
			    	if (tempFile.exists() && !tempFile.delete()) {
			            log.error("Failed to delete temporary file: {} ", tempFile.getAbsolutePath());
			        }
			    }
				
			} catch (IOException e) {
				// Failures to create the file, write it or read it reach the caller as an
				// unchecked exception.
				throw new RuntimeException(e);
			}
	    }
	   
	public static <T> T customObjectify(ObjectMapper mapper, Object source, Class<T> targetType) {
	        return (T) customObjectify(mapper, source, mapper.getTypeFactory().constructType(targetType));
	    }


	
}
