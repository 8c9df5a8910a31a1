/*
 * Builds an HTML changelog, saved under a JSP file name, that compares two Swagger JSON specs, and
 * also writes a JSON dump of the diff. main takes the previous release from the first argument,
 * and the current release from the second argument or else from the NMS_IPADDRESS environment
 * variable. Each value goes through getJsonDatabyIP, which treats a dotted IPv4 address as a
 * server to fetch the spec from and anything else as a file name under the resource folder. A null
 * spec stops the run; otherwise generateSwaggerDiffHTML compares the two specs and writes both
 * outputs under the directory that getCommonResourePath finds.
 */
package com.nokia.nrct.tapi.swaggerdiff;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class NrctSwaggerDiffMain {
	
	private static final Gson gson = new Gson();
	/**
	 * Parses with Gson only to check the syntax and discards the parsed value; on malformed input
	 * it prints an error and returns false.
	 */
	private static boolean validationOfJson(String jsonInString) {
	    try {
	       gson.fromJson(jsonInString, Object.class);
	       return true;
	    } catch(JsonSyntaxException ex) { 
	    	System.out.println("ERROR : Invalid Json data : JsonSyntaxException");
	        return false;
	    }
	}
	
	/**
	 * Both separator kinds become the platform one, so mixed paths work anywhere, e.g. "a/b\c"
	 * becomes "a\b\c" on Windows and "a/b/c" on Unix.
	 */
	public static String getFormatedTapiUrl(String TAPI_URL) {
		String formated = TAPI_URL.replace("/", File.separator).replace("\\", File.separator);
		return formated;
	}  	
	
	/**
	 * Appends "\n" after each UTF-8 line; on IOException it prints the trace and returns what was
	 * read so far, possibly "", which callers reject as empty.
	 */
	private static String readJsonAsString(String filePath) {
	    StringBuilder contentBuilder = new StringBuilder();
	    try (Stream<String> stream = Files.lines( Paths.get(filePath), StandardCharsets.UTF_8)) 
	    {
	        stream.forEach(s -> contentBuilder.append(s).append("\n"));
	    }
	    catch (IOException e) 
	    {
	        e.printStackTrace();
	    }
	    return contentBuilder.toString();
	}
	
	/**
	 * Finds "swagger_diff_tool" on the system class path and converts its URL to a file-system
	 * path; every input and output file is located relative to this directory, so it has to
	 * resolve to a plain file-system location.
	 */
	public static String getCommonResourePath() {
		
		String fileName = "swagger_diff_tool";
		URI uri = null;
		try {
			uri = ClassLoader.getSystemResource(fileName).toURI();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		String mainPath = Paths.get(uri).toString();        		
		return mainPath ;
	}
	
	/**
	 * Passes previous before current so the diff reads old to new. The JSON dump goes to path with
	 * "generated_files" removed, which is the resource directory itself, and a failure there is
	 * only printed; false comes back only when writing the HTML fails.
	 */
	private static boolean generateSwaggerDiffHTML(String current_release_json, String previous_release_json,
	    String path) throws IOException {
	String html_Path = path + Util.JSP_FILE_NAME;
	SwaggerDiffNrct diff = SwaggerDiffNrct.compareV2Raw(previous_release_json, current_release_json);
	String html = new HtmlRenderNrct("Changelog", Util.DEMO_CSS_URL).render(diff);

	ObjectMapper mapper = new ObjectMapper();
	FileWriter fw = null;
	try {
	    try {
	        // Convert object to JSON file
	    	mapper.writeValue(new File(path.replace("generated_files", "")+"result.json"), diff);
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }

	fw = new FileWriter(html_Path);
	fw.write(html);
	System.out.println("================= SWAGGER DIFF JSP FILE GENERATED ==================");
	System.out.println();
	System.out.println("SWAGGER DIFF JSP FILE PATH : ");
	System.out.println(html_Path);
	System.out.println();
	} 
	catch (IOException e) {
	e.printStackTrace();
	return false;
	} 
	finally {
	// Close Resources
	if (fw != null) {
	// Closing in finally releases the writer even when write throws.
	try {
	fw.close();
	} catch (IOException e) {
	e.printStackTrace();
	}
	}
	}
	return true;
	}
	
	//for validation of Ip address 
	public static boolean isValidIPAddress(String ip) {

		String zeroTo255 = "(\\d{1,2}|(0|1)\\" + "d{2}|2[0-4]\\d|25[0-5])";
		
		String regex = zeroTo255 + "\\." + zeroTo255 + "\\." + zeroTo255 + "\\." + zeroTo255;
		
		Pattern p = Pattern.compile(regex);
		
		// Must come before matcher(), which cannot take null.
		if(ip == null) {
			return false;
		}
		
		Matcher m = p.matcher(ip);
		
		return m.matches();
	}
	
	private static boolean isFilePresent(String filepath) {
		// Creating file object by passing file path
		File file = new File(filepath);
		// If the file is present, it returns true
		if (file.isFile()) 
		{
			return true;
		}	
		else
		{
			return false;
		} 
	}
	
	/**
	 * A literal IPv4 address needs no DNS lookup; isReachable waits up to 5000 ms, and any
	 * exception counts as unreachable.
	 */
	private static boolean pingIpAddress(String ip) {
		boolean reachable = false;
		try {
			InetAddress address = InetAddress.getByName(ip);
			reachable = address.isReachable(5000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reachable;
	}
	
	/**
	 * Returns validated spec JSON or null on any failure, including null input.
	 */
	private static String getJsonDatabyIP(String input) {
		String json_data = null;
		
		if (isValidIPAddress(input)) 
		{
			if(!pingIpAddress(input))
			{
				System.out.println("ERROR : IP ADDRESS "+input+" IS NOT REACHABLE !!!!!!");
				System.out.println();
				return null;
			}
			
			// The request goes to this IP, at the port and path of the setting tapi.swagger.json.url
			// (Util.TAPI_SWAGGER_JSON_URL when unset).
			json_data = generateSwaggerJsonFile(input);
			System.out.println("======= URL USED TO GET SWAGGER JSON DATA FROM REMOTE SERVER =======");
			System.out.println("------> EXAMPLE URL AS : http://api-host.example:8109/tapi/v2/api-docs/");
			System.out.println();
			// generateSwaggerJsonFile returns "" rather than null when the fetch fails, so the
			// isEmpty check is what catches failed downloads.
			if(json_data != null && !json_data.isEmpty() && validationOfJson(json_data))
			{
				System.out.println("=== NRCT SWAGGER JSON GENERATED AND VALIDATED FROM REMOTE SERVER ===");
				System.out.println();
				return json_data;
			}
			else
			{
				System.out.println("ERROR : NRCT SWAGGER JSON IS NOT GENERATED FROM REMOTE SERVER ");
				return null;
			}
		} 
		else 
		{
			if (input != null)
			{
				// Local files are always looked up in previous_version, whichever release argument
				// names them, e.g. "r1.json" resolves to
				// <resource>/swagger_json_files/previous_version/r1.json.
				String jsonFile = getFormatedTapiUrl(getCommonResourePath() + File.separator + "swagger_json_files"+ File.separator + "previous_version" + File.separator + input);
				
				
				// to get extension details
				int json_extension = input.length() - input.lastIndexOf(".");
				
				// contains(".") is required because a name with no dot such as "abcd" also gives 4
				// - (-1) = 5.
				if (input.contains(".") && json_extension == 5 && isFilePresent(jsonFile)) 
				{
					json_data =  readJsonAsString(jsonFile);
					if(json_data != null && !json_data.isEmpty() && validationOfJson(json_data))
					{
						System.out.println("========= NRCT SWAGGER JSON VALIDATED FROM LOCAL DIRECTORY =========");
						System.out.println();
						return json_data;
					}
					else
					{
						System.out.println("ERROR :  VALIDATED FAILED FOR NRCT SWAGGER JSON FROM LOCAL DIRECTORY ");
						System.out.println();
						return null;
					}
				} 
				else 
				{
					System.out.println("ERROR :  INVALID SERVER IP OF NRCT SERVER OR JSON FILE NOT PRESENT IN THE DIRECTORY");
					System.out.println();
					return null;
				}
			}
			else
			{
				
				return null;
			}
		}
		
	}
	
	/**
	 * Lines are joined with no separator, which keeps JSON valid; any error is printed and "" is
	 * returned.
	 */
	private static String generateSwaggerJsonFile(String serverip) {
		
		BufferedReader br = null;
		String file_data = "";
		StringBuilder fileDataCopy = new StringBuilder();
		try
		{
			URL setting = new URL(System.getProperty("tapi.swagger.json.url", Util.TAPI_SWAGGER_JSON_URL));
			URL url = new URL(setting.getProtocol(), serverip, setting.getPort(), setting.getFile());
			br = new BufferedReader(new InputStreamReader(url.openStream()));			
			String strTemp = ""; 
			while (null != (strTemp = br.readLine())) 
			{
				fileDataCopy.append(strTemp);
			}
			file_data = fileDataCopy.toString();
			}
			catch (ConnectException cex) 
			{
				System.out.println("ERROR : CHECK NRCT IS UP AND RUNNING AT SERVER "+serverip);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			} 
			finally 
			{
				if (null != br) 
				{
					try 
					{
						br.close();
					} 
					catch (IOException ex) 
					{
						ex.printStackTrace();
					}
				}
			}
		return file_data;
	}
	
	
	/**
	 * Returns null when the variable is unset; main checks both null and empty.
	 */
	private static String getIPfromSystemEnv()
	{
		String ip = System.getenv("NMS_IPADDRESS");
		return ip;
	}
	
	/**
	 * Arguments are trimmed; an empty or missing first argument ends the run with a prompt.
	 */
	public static void main(String[] args) {
		
		System.out.println();
		System.out.println("=============== SWAGGER DIFF JSP GENERATION STARTED ================");
		System.out.println();
		
		String current_release_json = "";
		String previous_release_json = "";
		
		// Get details (IP address or JSON file) of previous release
		if (args.length >= 1 && args[0] != null && !args[0].isEmpty()) 
		{
			System.out.println("NRCT PREVIOUS RELEASE DETAILS FROM USER AS : "+args[0]);
			System.out.println();
			//prepare json string from ip data
			previous_release_json = getJsonDatabyIP(args[0].trim());
		} 
		else 
		{
			System.out.println("PLEASE PROVIDE NRCT PREVIOUS RELEASE DETAILS");
			return;
		}
		if(previous_release_json == null) 
		{
			return;
		}
		
		
		// Get details (IP address or JSON file) of current release
		if (args.length >= 2 && args[1] != null && !args[1].isEmpty())
		{
			System.out.println("NRCT CURRENT RELEASE DETAILS FROM USER AS : "+args[1]);
			System.out.println();
			// prepare json string from input ip data
			current_release_json = getJsonDatabyIP(args[1].trim());
			
		} 
		else 
		{		
			// Used only when no second argument is given.
			String current_release_ip = getIPfromSystemEnv();
			 System.out.println("NRCT CURRENT RELEASE SERVER IP : "+ current_release_ip);
			if (current_release_ip != null && !current_release_ip.isEmpty()) 
			{				 
				// prepare json string from current running server ip data
				current_release_json = getJsonDatabyIP(current_release_ip);
				
			} 
			else 
			{
				System.out.println("PLEASE ENTER NRCT CURRENT RELEASE DETAILS (JSON FILE/IP ADDRESS), AS ENV variable of NMS_IPADDRESS is not confiured");
				return;
				
			}
		}
		if(current_release_json == null) 
		{
			return;
		}
		
		try {
			// The path ends with a separator, so generateSwaggerDiffHTML appends the file name
			// directly.
			String generate_html_path = getFormatedTapiUrl(getCommonResourePath() + File.separator +  "generated_files" + File.separator);
			if (generateSwaggerDiffHTML(current_release_json, previous_release_json, generate_html_path)) 
			{
				System.out.println("============ SWAGGER DIFF JSP FILE GENERATION FINISHED =============");
				System.out.println();
			}
			else
			{
				System.out.println();
				System.out.println("ERROR : SWAGGER DIFF JSP FILE NOT GENERATED");
				System.out.println();
			}
		} 
		catch (IOException e) 
		{
			System.out.println();
			System.out.println("ERROR : EXCEPTION IN SWAGGER DIFF API ");
			e.printStackTrace();
		}
		
	}

}
