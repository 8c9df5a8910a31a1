/*
 * Runs before every public method of classes annotated @RestController or @Controller and decides
 * whether the signed-in user may call it. Unauthenticated calls and three named methods pass at
 * once. Otherwise getFADList posts the user name to the platform user-profile service, and the
 * returned list is checked for the entry matching the HTTP method or for the admin entry. A denied
 * call gets a 403 JSON body written to the servlet response and then a UserRestrictedException,
 * which stops the controller method from running.
 */
package com.nokia.nrct.common.aop.restcontroller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.userexceptions.UserRestrictedException;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.ws.common.sso.interfaces.ISSOUtil;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Spring AOP for WS_RCT, intercepting the requests
 * 
 *
 */
@Aspect
@Component
public class NrctAdminAccessAspect {
	private static final String ADMINISTRATOR = "Administrator";
    private Logger logger = LoggerFactory.getLogger("NRCT_Controller");
    
    @Autowired
    ISSOUtil ssoUtil;
    
    @Autowired
    StatefulRestTemplate omsRestTemplate;

	@Pointcut("within(@org.springframework.web.bind.annotation.RestController *)")
	public void restController(){}
	
	@Pointcut("within(@org.springframework.stereotype.Controller *)")
	public void controller(){}
	
	@Pointcut("execution(public * *(..))")
	public void publicMethod(){}
	
	/**
	 * Combines the pointcuts so the advice fires only for public methods declared inside
	 * controller classes. An IllegalStateException raised anywhere below is logged and the call is
	 * allowed; Spring raises one when no request is bound to the thread.
	 */
	@Before("publicMethod() && (restController() || controller())")
	public void interceptAllRestControllers(JoinPoint joinPoint) {
	    String role=null;
	    try {
	        // Returning here lets unauthenticated calls through, so this check never blocks them.
	        if(!ssoUtil.isAuthenticated()) {
	            return;
	        }
	        logger.debug("API signature invoked:{}",joinPoint.getSignature().getName());
			// The name checks that follow match only the simple method name, so any controller
			// method called getTapiVersions, redirectToUi or openapiJson is exempt, whatever its
			// class.
			role = ssoUtil.getAuthorizationGroup();
					
			// APIs that are always allowed
			if(joinPoint.getSignature().getName().equals("getTapiVersions") || 
			   joinPoint.getSignature().getName().equals("redirectToUi") ||
			   joinPoint.getSignature().getName().equals("openapiJson")) {
			    logger.debug("Intercepted /getTapiVersions API..,redirectToUi API..,openapiJson..");
			    logger.debug("User: {} with profile: {} has access to getTapiVersions",ssoUtil.getUserName(),role);
			    return;
			}
			
			// The list is fetched over REST on each intercepted call. A null result from a failed
			// fetch fails the check below and denies access.
			List <String> fadList = getFADList();
			String wsrcFAD = "";
			ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
			String requestMethod = "";
			if (attr!= null) {	
				HttpServletRequest request = attr.getRequest();
			    requestMethod = request.getMethod();
			    // Capitalises the verb, e.g. POST becomes Post and the key becomes WSRCPostAPI;
			    // this needs a non-empty method string.
			    String formattedString = "" + Character.toUpperCase(requestMethod.charAt(0)) + requestMethod.substring(1).toLowerCase();
				wsrcFAD = "WSRC" + formattedString + "API";
				logger.debug("wsrcFAD is: {}", wsrcFAD);//GET - WSRCGetAPI
			}
			// Either the per-method key or WSRCAdminAPI is enough, so WSRCAdminAPI grants every
			// HTTP method.
			if((fadList!=null && fadList.contains(wsrcFAD)) || (fadList !=null && fadList.contains("WSRCAdminAPI"))) {						
				logger.debug("Intercepted {} Request..", requestMethod);
				logger.debug("User: {} with profile: {} has access to {} APIs",ssoUtil.getUserName(),role, requestMethod);
				return;			
			}
			// accesses that are not in the above 1 case.
			else {
				logger.debug("Non admin user attempting access. User:{}, Role:{}", ssoUtil.getUserName(), role);

				RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();

				// Building error response message
				if (requestAttributes != null) {
				    HttpServletResponse response = ((ServletRequestAttributes)requestAttributes).getResponse();
					ObjectMapper mapper = new ObjectMapper();
					Map<String, Object> errorDetails = new HashMap<String, Object>();
					// The timestamp is epoch milliseconds as a string; with the status, reason
					// phrase and method-specific message it forms the JSON error body.
					errorDetails.put("timestamp", String.valueOf(new Date().getTime()));
					errorDetails.put("status", HttpStatus.FORBIDDEN.value());
					errorDetails.put("error",  HttpStatus.FORBIDDEN.getReasonPhrase());
					errorDetails.put("message", "User does not have access to " + requestMethod + " APIs");
					if(response==null){
						logger.warn("Unable to set the HTTP status on the response as the object is null");
					} else {
						try {
							response.setContentType("application/json");
							response.setStatus(HttpStatus.FORBIDDEN.value());
							mapper.writeValue(response.getWriter(), errorDetails);
						} catch(IOException e) {
							logger.error("Exception in interceptAllRestControllers:{}",e);
						}
					}
					// Thrown after the body has been written, so the controller method never runs
					// and the response already carries the 403 payload.
					throw new UserRestrictedException(errorDetails.toString());
				} else {
					logger.warn("No request attributes fetched against the request context holder. Hence, skipping building response message");
				}
			}
			
		} catch(IllegalStateException ise) {
		    logger.error("IllegalStateException occurred in interceptAllRestControllers:{}",ise);
		}
	}

	/**
	 * This function fetches FAD list
	 * @return the FAD list, or null if it could not be fetched
	 */
	public List <String> getFADList(){
		// Raw List because postForObject is asked for List.class; it stays null if any step below
		// fails.
		List response = null;
	    logger.debug("fadList url prefix is:{}", omsRestTemplate.getUrlPrefix());
	    String URI = omsRestTemplate.getUrlPrefix() +"/data/plat/userprofile/FAD";
	    logger.debug("fadList URI is:{}", URI);

	    final JSONObject request = new JSONObject();

	    HttpHeaders headers = new HttpHeaders();
	    String userName = null;
	    try {
	    	userName = ssoUtil.getUserName();} 
	    catch(Exception e) {
	    	// If the SSO lookup fails, the request is made for user admin instead.
	    	userName = "admin"; //default	    	
	    	logger.error("Error while getting user name :{} ", e);
	    }

		try {
	    	// The body is a JSON object holding application MSGUI and the user name, sent with a
	    	// JSON content type.
	    	request.put("application", "MSGUI");
	    	request.put("user", userName);
	    	headers.setContentType(MediaType.APPLICATION_JSON);
	    	HttpEntity<String> requestEntity = new HttpEntity<String>(request.toString(), headers);

	    	response = omsRestTemplate.postForObject(URI, requestEntity, List.class);
	
	    	logger.debug("fadList response is:{}",response);
		} catch (Exception e) {
			// Every failure is logged and swallowed, so the caller sees null.
			logger.error("Exception while getting FAD list :{}", e);
		}
		return response;
	}
	
}
