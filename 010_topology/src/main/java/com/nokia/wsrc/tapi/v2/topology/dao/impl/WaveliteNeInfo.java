/*
 * Loads a static table of port rates per NE type, release and mode from a REST endpoint, and
 * answers port-rate lookups from it. The table is built once through the synchronized
 * getWaveliteNeInfoListMap; start triggers that load at startup and swallows failures, so the
 * first lookup after a failure retries. Each successful load sets a volatile flag so that later
 * reads skip the lock. The map itself is static, so every instance shares it.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NfmtErrorHandlerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * This class extracts the static Wavelite Ne Info from REST mediator
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue="Tapi251", matchIfMissing = true)
public class WaveliteNeInfo {


	@Autowired
	private StatefulRestTemplate omsRestTemplate;

	
	/**
	 * The flag is set only after a full successful parse, so a blank URL prefix or any exception
	 * leaves it false and causes a retry.
	 */
	private volatile boolean isWaveliteNeInfoInitialized = false;

	private static final Logger log = LoggerFactory.getLogger(WaveliteNeInfo.class);

	static Map<String, Map<String, List<String>>> waveliteNeInfoListMap = new HashMap<String, Map<String, List<String>>>();

	/**
	 * Always returns true, even when loading failed; the failure is only logged here.
	 */
	public boolean start() {
		try {
			getWaveliteNeInfoListMap();
		} catch (Exception e) {
			log.warn("Error while building WaveliteNeInfo during startup ..", e);
		}
		return true;

	}

	private void prepareWavelitePortRateDetails() throws NfmtErrorHandlerException {

    	try {
	 		String lUrlPrefix = omsRestTemplate.getUrlPrefix();
			// The map is left uninitialised and the flag stays false, so a later call fetches
			// again.
			if (!StringUtils.hasText(lUrlPrefix)) {
				if (log.isInfoEnabled()) {
					log.info(" Unable to initialise WaveliteNeInfo as rest template is not up .. ");	
				}
				return;
			}
	
			log.info("WaveliteNeDetails : omsRestTemplate Url Prefix : {} ", lUrlPrefix);
			final String retrieveWaveliteDetailsUrl = lUrlPrefix + "/eqm/Ports/Wavelitejsondata";
			JsonNode lJsonRoot = omsRestTemplate.getForObject(retrieveWaveliteDetailsUrl,JsonNode.class);
			ObjectMapper lObjMapper = new ObjectMapper();
			JsonNode lJsonwavelNeInfoList = lJsonRoot.get("waveliteNeinfolist");
			Iterator<JsonNode> lJsonwavelNeInfoListIt = lJsonwavelNeInfoList.iterator();
			while (lJsonwavelNeInfoListIt.hasNext()) {
				JsonNode lNode = lJsonwavelNeInfoListIt.next();
				// Key prefix from type and release; type T, release 5, mode M gives T_R5_M once
				// the mode is appended below.
				String lKey = lNode.get("waveliteType").asText() + "_R"
						+ lNode.get("release").asText() + "_";
				JsonNode lModeslist = lNode.get("listofModes");

				Iterator<JsonNode> lModeListIterator = lModeslist.iterator();
				while(lModeListIterator.hasNext())
				{
					StringBuilder lKeyObj = new StringBuilder(lKey);
					JsonNode lWavliteModeNode = lModeListIterator.next();
					lKeyObj.append(lWavliteModeNode.get("modeValue").asText());

					// Extract the Port and Port rate details
					JsonNode lWavelitePortsNode = lWavliteModeNode.get("ports");
					Iterator<JsonNode> lWavelitePortsIterator = lWavelitePortsNode.iterator(); 
					Map<String, List<String>> lWaveLitPortRateMapping = new HashMap<String, List<String>>();
						
					while(lWavelitePortsIterator.hasNext())
					{
						JsonNode lWavlitePortNode = lWavelitePortsIterator.next();
						String lPortAid = lWavlitePortNode.get("portAid").asText();
						// The port name is the fourth hyphen-separated part of the AID (A-B-C-D
						// gives D); fewer than four parts throws, and the whole load then fails
						// through the catch below.
						String lPortName = lPortAid.split("-")[3];
						// findValue takes the first "rates" field anywhere under the port node; a
						// port with no rates is left out.
						List<String> lPortRateList = lObjMapper.convertValue(lWavlitePortNode.findValue("rates"), new TypeReference<List<String>>() {});
						if(lPortRateList != null) {
							lWaveLitPortRateMapping.put(lPortName, lPortRateList);
						}
					}

					// Entries are stored as they are built, so the ones parsed before a later
					// failure stay in the shared map.
					waveliteNeInfoListMap.put(lKeyObj.toString(), lWaveLitPortRateMapping);
				}

			}

			// set flag to true 
			isWaveliteNeInfoInitialized = true;

			if (log.isDebugEnabled()) {
				log.debug("WaveliteNeInfoListMap value is : {} ", waveliteNeInfoListMap);
			}
			
			if (log.isInfoEnabled()) {
				log.info("Static Mapping for wavelite is initialized .... ");
			}
		} catch (Exception e) {
			final String errMsg = "Unable to fetch Wavelite NE static details from NFMT REST interface ";
			log.warn("Exception : {} due to  {}", errMsg, e.getMessage());
			// The cause is logged only by its message, and callers get a fixed-text
			// NfmtErrorHandlerException.
			throw new NfmtErrorHandlerException(errMsg);
		}
	}

	@Override
	public String toString() {
		return "waveliteNeInfolist : " + waveliteNeInfoListMap;
	}


	
	/**
	 * The lock makes sure only one thread runs the load at a time; the others wait and then see
	 * the flag already set.
	 */
	public synchronized Map<String, Map<String, List<String>>> getWaveliteNeInfoListMap() throws NfmtErrorHandlerException {
		// Initialized the mapping only once
		if(!isWaveliteNeInfoInitialized) {
			log.info("The waveliteNeInfoMap is not initialized yet. Initialize it ... " );
			prepareWavelitePortRateDetails();
			return waveliteNeInfoListMap;
		}
		else
			return waveliteNeInfoListMap;
	}


	/*
	 * Function for fetching the Port rates for a wavelite NE name Based
	 */
	public List<String> fetchPortRates(String aInNeType, String aInNeRelease, String aInMode, String aInPortAid) throws NfmtErrorHandlerException {

		Map<String, Map<String, List<String>>> lWaveliteNedetails = null;

		// The flag is read without the lock; only the uninitialised path goes through the
		// synchronized getter.
		if(!isWaveliteNeInfoInitialized) {
			lWaveliteNedetails  = getWaveliteNeInfoListMap();
		}
		else  
			lWaveliteNedetails = waveliteNeInfoListMap;

		List<String> lRetPortRateList = new ArrayList<String>();

		// Stored keys are type_Rrelease_mode, so a match needs aInNeRelease to already begin with
		// R, and aInPortAid must be the cut port name, not the full AID.
		Map<String, List<String>> lWavliteNe = lWaveliteNedetails.get(aInNeType+"_"+
				aInNeRelease+"_"+
				aInMode);

		if(lWavliteNe != null)
			lRetPortRateList = lWavliteNe.get(aInPortAid);

		if(log.isDebugEnabled()) {
			log.debug("PortRateList value - [ Ne:{}, version:{}, Mode:{}, Port {} ] is - {}"
					,aInNeType ,aInNeRelease, aInMode, aInPortAid, lRetPortRateList);
		}

		return lRetPortRateList;

	}


	public void stop() {
		if(log.isInfoEnabled()) {
			log.info("WaveliteNeInfo is terminated...");
		}
	}
}
