/*
 * Holds constants for the diff page and the spec fetch: a stylesheet URL, the output file name,
 * script fragments, and URL templates that contain an ip_address placeholder.
 */
package com.nokia.nrct.tapi.swaggerdiff;

public class Util {

	
	public static final String DEMO_CSS_URL   = "http://deepoove.com/swagger-diff/stylesheets/demo.css";
	public static final String JSP_FILE_NAME = "NRCT_Swagger_diff.jsp"; 

	// Replace ip_address with localhost for redirection url
	public static final String jquery_library = "</script> <script src=\"https://code.jquery.com/jquery-3.5.1.min.js\"></script>";
    public static final String jquery =
            "<script>\r\n" + 
            "    $(document).ready(function(){\r\n" + 
            "        $('a[href^=\"https://\"]').each(function(){ \r\n" + 
            "            var oldUrl = $(this).attr(\"href\"); // Get current url\r\n" +
            "\t\t\tvar localhost = window.location.hostname;\r\n"+
            "            var newUrl = oldUrl.replace(\"ip_address\", localhost); // Create new url\r\n" + 
            "            $(this).attr(\"href\", newUrl); // Set herf value\r\n" + 
            "        });\r\n" + 
            "    });\r\n";
	
	/**
	 * Carries the ip_address placeholder that the script above replaces.
	 */
	public static final String TAPI_URL = "https://ip_address:8443/tapi/swagger-ui.html#!/";
	/**
	 * Default for the tapi.swagger.json.url property; only its protocol, port and path are used,
	 * and the host is replaced by the target IP.
	 */
	public static final String TAPI_SWAGGER_JSON_URL = "http://api-host.example:8109/tapi/v2/api-docs/";
}
