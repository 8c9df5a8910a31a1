/*
 * Lists the two content encodings and maps each constant to its lowercase wire string, used both
 * for JSON output and for parsing text back into a constant.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum Encoding
{
	@JsonProperty("xml")
	XML("xml"),
	
	@JsonProperty("json")
	JSON("json");
	
        private String value;

        // Build an enumtype from a constant.
        private Encoding(final String value)
        {
            this.value = value;
        }
	
    /**
     * Compares the input against each constant's toString, which is the lowercase value: "json"
     * returns JSON, but "JSON", any unknown text, or null returns null.
     */
    public static Encoding getValue(final String encoding)
    {
        
        if(encoding==null)
            return null;

        for (Encoding lEncoding : Encoding.values())
        {

            if (encoding.equals(lEncoding.toString()))
            {
                return lEncoding;
            }
        }
        return null;
    }
	
    @Override
    public String toString()
    {
        // Returns the lowercase value instead of the constant name, which is why getValue matches
        // lowercase input.
        return String.valueOf(value);
    }

}
