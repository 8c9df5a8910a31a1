/*
 * Limits T-API context REST requests once the network grows large. At startup, init reads the
 * enabled flag, the refresh interval and the low and high water marks from DefaultProp.map, using
 * the @Value fields as lookup keys. Numbers outside their allowed ranges are replaced by defaults.
 * fetchNetworkSize counts rows in tp and caches that count for the refresh interval. check picks a
 * per-context method by context type; it returns an error message when the size and the requested
 * sub-contexts or components exceed a mark, or null to let the request through.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;

import jakarta.annotation.PostConstruct;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiContextApiScalabilityControl {

    private final static Logger logger = LoggerFactory.getLogger(TapiContextApiScalabilityControl.class.getName());

    // default value to 600,000
    private static final int SCALABILITY_CONTROL_WATER_MARK_DEFAULT = 600000;
    // min value
    private static final int SCALABILITY_CONTROL_WATER_MARK_MIN = 100;
    // max value
    public  static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;
    // default value to 3,600 seconds
    private static final int REFRESH_INTERVAL_DEFAULT = 3600;
    // min value to 600 seconds
    private static final int REFRESH_INTERVAL_MIN = 600;
    // max value to 3,600 seconds
    private static final int REFRESH_INTERVAL_MAX = 3600;
    
    @Autowired
    private Environment environment;

    /**
     * This field, like the next two, holds a lookup key rather than a number: getConfigParameter
     * reads the value under this key from cacheMap and parses it.
     */
    @Value("${context.scalability.control.watermark}")
    private String watermark;

    @Value("${context.scalability.control.watermark.high}")
    private String watermarkHigh;

    @Value("${network.size.refresh.interval}")
    private String networkSizeRefreshInterval;
    
    /**
     * This is a key into cacheMap, whereas the next property is a literal boolean used as the
     * fallback.
     */
    @Value("${context.scalability.control.enabled}")
    private String scalabilityControlEnabled;
    
    @Value("${context.scalability.control.enabled.default.val}")
    private String scalabilityControlEnabledVal;

    /**
     * Used only by the count query in fetchNetworkSize.
     */
    @Autowired
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
    
    private boolean isEnabled = true;
    /**
     * This records the time, in milliseconds, of the last fetch attempt, whether or not the
     * attempt succeeded.
     */
    private long timeStamp = 0;
    /**
     * A value of -1 means no count has been read yet, and it makes every fetch query the database
     * until a count arrives.
     */
    private int networkSize = -1;
    /**
     * Holds seconds only until init multiplies it by 1000. After that, fetchNetworkSize treats it
     * as milliseconds.
     */
    private int refreshInterval = 3600;
    /**
     * These initial mark values stay in force if init returns early because the control is
     * disabled.
     */
    private int scalabilityWaterMark = 600000;
    private int scalabilityWaterMarkHigh = 1000000;
    
    /**
     * This is the same map object as DefaultProp.map, not a copy. It is read only during init, so
     * later changes to it take effect only through the setters.
     */
    private Map<String, String> cacheMap = DefaultProp.map;

    @PostConstruct
    private void init() {
    	// The literal default is applied first, and the map lookup below may replace it.
    	this.isEnabled = Boolean.parseBoolean(this.scalabilityControlEnabledVal);
    	try {
    	// parseBoolean yields false for a missing entry or for any text other than "true" (case
    	// ignored). So once the lookup returns, its result replaces the default; the default
    	// remains only if the lookup throws.
    	this.isEnabled = Boolean.parseBoolean(cacheMap.get(scalabilityControlEnabled));
    	}catch (Exception e) {
    		logger.info("Error retrieving {} dynamic value from sys preference, using default value {}", scalabilityControlEnabled,e.getMessage());                        
		}
        if (logger.isInfoEnabled()) {
            logger.info("Scalability Control for T-API Context REST APIs: is {}", isEnabled ? "enabled" : "disabled");
        }
        
		// When disabled, the interval and marks keep their field initializers and are never read
		// from the map.
		if (!isEnabled) {
			return;
		}
		
        // getting refresh Interval
        
        this.refreshInterval = getConfigParameter(networkSizeRefreshInterval, REFRESH_INTERVAL_MIN, REFRESH_INTERVAL_MAX, REFRESH_INTERVAL_DEFAULT);
        // Converts seconds to milliseconds to match currentTimeMillis; for example, the default
        // 3600 s becomes 3,600,000 ms.
        this.refreshInterval = this.refreshInterval * 1000;

        // getting scalability water mark
        this.scalabilityWaterMark = getConfigParameter(watermark, 
                                                       SCALABILITY_CONTROL_WATER_MARK_MIN, 
                                                       SCALABILITY_CONTROL_WATER_MARK_DEFAULT, 
                                                       SCALABILITY_CONTROL_WATER_MARK_DEFAULT);

        // getting high scalability water mark
        this.scalabilityWaterMarkHigh = getConfigParameter(watermarkHigh, 
                                                            SCALABILITY_CONTROL_WATER_MARK_DEFAULT, 
                                                            SCALABILITY_CONTROL_WATER_MARK_MAX, 
                                                            SCALABILITY_CONTROL_WATER_MARK_MAX);
        // After init, the low mark lies in [100, 600000] and the high mark in [600000, 1000000],
        // so low never exceeds high. The setters below do not enforce this.
        if (logger.isInfoEnabled()) {
            logger.info("Configuration of Scalability Control: refresh interval ({}) seconds, water mark ({}), high water mark ({})", 
            		                                           this.refreshInterval/1000, 
                                                               this.scalabilityWaterMark, 
                                                               this.scalabilityWaterMarkHigh);
        }
    }

    /**
     * Looks up aInName in cacheMap and parses it as an int. A missing entry makes parseInt throw,
     * and that case, like unparsable text, falls back to the default. Both bounds are inclusive.
     * For example, an interval value "300" with range [600, 3600] is out of range and becomes
     * 3600. For the low water mark, max and default are both 600000.
     */
    private int getConfigParameter(String aInName, int aInMinValue, int aInMaxValue /* inclusive */, int aInDefaultValue) {
        int lValue = aInDefaultValue;
        
        try {            
        	lValue = Integer.parseInt(cacheMap.get(aInName));      
        } catch (Exception e) {
        	logger.info("Error retrieving {} dynamic value from sys preference, using default value : {} ", aInName,e.getMessage());     
        }
        
        logger.info("Dynamic value :{} {}", aInName,lValue);
        if (lValue < aInMinValue || lValue > aInMaxValue) {
            if (logger.isInfoEnabled()) {
                logger.info("{} ({}) is not configured properly. The expected range is [{}, {}]. Default value ({}) is used instead.", 
                                aInName, lValue, aInMinValue, aInMaxValue, aInDefaultValue);
            }            
            lValue = aInDefaultValue;
        }
        return lValue;
    }

    /**
     * Synchronized so concurrent callers share one cached count and one timestamp. The cached
     * value is returned while it is non-negative and younger than refreshInterval milliseconds.
     * For example, with 3,600,000 ms, a call ten minutes after a successful fetch returns the
     * cached count.
     */
    public synchronized int fetchNetworkSize() {

        if (this.networkSize >= 0 && System.currentTimeMillis() - timeStamp < this.refreshInterval) {
            return this.networkSize;
        }

        String lQuery = "select count(*) from tp where tptype = :name";
        Map<String, Object> lParameters = new HashMap<String, Object>();
        lParameters.put("name", Integer.valueOf(0));

        try {
            Integer result = namedParameterJdbcTemplateForSmallQuery.queryForObject(lQuery, lParameters, Integer.class);
            // A null result leaves the previous count in place, which is -1 if there was never a
            // success.
            if (result != null) {
                this.networkSize = result.intValue();
            } else {
                logger.debug("Unable to retrieve data from DB; returning the default network size.");
            }
        } catch (Exception e) {
            // A failed query is only logged, and the previous count stays.
            logger.error("Unable to fetch the network size. ", e);
        }

        // The timestamp moves even on failure. After an earlier success, a failed query keeps the
        // old count for another full interval; before any success the count is -1, so the next
        // call retries at once.
        timeStamp = System.currentTimeMillis();
        return this.networkSize;
    }

    /**
     * Returns 0 when disabled, which is below every mark init can set (the minimum is 100). In
     * that case the database is never queried.
     */
    private int getNetworkSize() {
    	if (!isEnabled) {
			return 0;
		}
         
        return this.fetchNetworkSize();
    }

    
    
    /**
     * Returns null to allow the request or a message explaining the refusal. Sizes below the low
     * mark, including -1 before any successful count, always pass. A null context type would make
     * the switch throw a NullPointerException.
     */
    public String check(TapiRestFields anInTapiRestFields, TapiRestFields.TapiContextEnumType aInContextEnumType) {
        
        logger.info("network.size.refresh.interval {} ", refreshInterval);
        if (!isEnabled) {
			return null;
		}
    	
    	int lNetworkSize = getNetworkSize();
        if (lNetworkSize < this.scalabilityWaterMark) {
        	return null;
        }
        
        // The format arguments are, in order: size, mark label, mark value, item label and API
        // name. For example, "(700000) physical ports deployed, above the configured scalability
        // control water mark (600000)".
        String lErrorMsgTemplate =  "The network currently has (%d) physical ports deployed, above the configured scalability control %s (%d). " +
                                    "Please retrieve each individual %s on this %s API using fields filter";
        String lErrorMsg = null;
        
        
        
        switch(aInContextEnumType) {
          	        	
            case TAPI_CONTEXT_COMMON:
            	lErrorMsg = checkForCommonContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
            	break;
            	
            case TAPI_CONTEXT_CONN:
            	lErrorMsg = checkForConnContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
            	break;
            	
            case TAPI_CONTEXT_TOPO:
            case TAPI_CONTEXT_TOPO_TOPOLOGY:
            	lErrorMsg = checkForTopoContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
            	break;
            	
            case TAPI_CONTEXT_EQUIP:
            	lErrorMsg = checkForEquipContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
            	break;
            
            // Any context type without its own case is checked by the common-context rules.
            default:
            	lErrorMsg = checkForCommonContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
        }
        
        return lErrorMsg;
        
    }

    /**
     * With the size at or above the low mark: interface points combined with any other sub-context
     * are refused. Topology, connectivity or physical context requested together with another of
     * them is also refused. A single one of those is refused only above the high mark, and only if
     * it asks for both of its paired components. For example, with marks 600000/1000000 and size
     * 700000, topology plus connectivity is refused, while topology with nodes and links passes.
     */
    private String checkForCommonContext(TapiRestFields aInTapiRestFields, int aInNetworkSize, String aInErrorMsgTemplate) {
    	if (!isEnabled) {
			return null;
		}
    	
    	// Fields meant for another context are logged and allowed, not rejected.
    	if (!aInTapiRestFields.isTapiCommonContext()) {
    		if (logger.isWarnEnabled()) {
    			logger.warn("checkForCommonContext: TapiRestFields ({}) is not for T-API common-context", aInTapiRestFields.getFields());
    		}
    		//log warning and return
    		return null;
    	}
    	
    	// Requests that name no common-context components pass at any size.
    	if (aInTapiRestFields.noTapiCommonContextComponents()) {
    		return null;
    	}
    	
    	if (aInNetworkSize < this.scalabilityWaterMark) {
    		return null;
    	}
    	
    	String lErrorMsg = null;
    	
    	TapiRestFields lFields = aInTapiRestFields;
    	// Interface points on their own pass below the high mark and above it, since no high-mark
    	// check exists in this branch.
    	if (lFields.queryTapiCommonContextSvcInterfacePoints()) {
    		if (lFields.queryTapiCommonContextTopoContext() || 
    			lFields.queryTapiCommonContextConnContext() || 
    			lFields.queryTapiCommonContextEquipContext()) {
    			lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "water mark", this.scalabilityWaterMark, "sub-context", "T-API common-context");
    		}
    	} else {
    		if (lFields.queryTapiCommonContextTopoContext()) {
    			if (lFields.queryTapiCommonContextConnContext() || lFields.queryTapiCommonContextEquipContext()) {
    				lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "water mark", this.scalabilityWaterMark, "sub-context", "T-API common-context");
    			} else if (aInNetworkSize > this.scalabilityWaterMarkHigh) {
    				if (lFields.queryTapiTopoTopologyNodes() && lFields.queryTapiTopoTopologyLinks()) {
    					lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark", this.scalabilityWaterMarkHigh, "sub-component of topology-context", "T-API common-context");
    				}
    			}
    		} else if (lFields.queryTapiCommonContextConnContext()) {
    			if (lFields.queryTapiCommonContextEquipContext()) {
    				lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "water mark", this.scalabilityWaterMark, "sub-context", "T-API common-context");
    			} else if (aInNetworkSize > this.scalabilityWaterMarkHigh) {
    				if (lFields.queryTapiConnServices() && lFields.queryTapiConnConnections()) {
    					lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark", this.scalabilityWaterMarkHigh, "sub-component of connectivity-context", "T-API common-context");
    				}
    			}
			} else if (lFields.queryTapiCommonContextEquipContext()) {
				if (aInNetworkSize > this.scalabilityWaterMarkHigh) {
					if (lFields.queryTapiEquipDevices() && lFields.queryTapiEquipPhySpan()) {
						lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark", this.scalabilityWaterMarkHigh, "sub-component of physical-context", "T-API common-context");
					}
				}
			}
    	}
    	// Every refusal is also logged at info level.
    	if(lErrorMsg!=null && logger.isInfoEnabled()) {logger.info(lErrorMsg);}
    	
    	return lErrorMsg;
    }
    
    /**
     * Between the two marks this always passes. Above the high mark, only a request for both
     * services and connections is refused; for example, size 1,200,000 with both requested yields
     * a message naming the high mark 1000000.
     */
    private String checkForConnContext(TapiRestFields aInTapiRestFields, int aInNetworkSize, String aInErrorMsgTemplate) {
    	if (!isEnabled) {
			return null;
		}
    	
    	if (!aInTapiRestFields.isTapiConnContext()) {
    		if (logger.isWarnEnabled()) {
    			logger.warn("checkForConnContext: TapiRestFields ({}) is not for T-API connectivity-context", aInTapiRestFields.getFields());
    		}
    		//log warning and return
    		return null;
    	}
    	
    	if (aInTapiRestFields.noTapiConnContextComponents()) {
    		return null;
    	}
    	
    	if (aInNetworkSize < this.scalabilityWaterMark) {
    		return null;
    	}
    	
    	String lErrorMsg = null;
    	
    	if (aInNetworkSize > this.scalabilityWaterMarkHigh) {
    		if (aInTapiRestFields.queryTapiConnServices() && aInTapiRestFields.queryTapiConnConnections()) {
    			lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark", this.scalabilityWaterMarkHigh, "component", "T-API connectivity-context");
    		}
    	}
    	if(lErrorMsg!=null && logger.isInfoEnabled()) {logger.info(lErrorMsg);}
    	
    	return lErrorMsg;
    }
    
    /**
     * Accepts both topology-context fields and topology-by-UUID fields. The no-components shortcut
     * applies only to the context form, so a UUID query always reaches the size checks. Above the
     * high mark, requesting both nodes and links is refused, and the message names whichever form
     * was used.
     */
    private String checkForTopoContext(TapiRestFields aInTapiRestFields, int aInNetworkSize, String aInErrorMsgTemplate) {
    	if (!isEnabled) {
			return null;
		}
    	
    	if ((!aInTapiRestFields.isTapiTopoContext()) && (!aInTapiRestFields.isTapiTopoTopology())) {
    		if (logger.isWarnEnabled()) {
    			logger.warn("checkForTopoContext: TapiRestFields ({}) is neither for T-API topology-context, nor for T-API topology query by UUID", aInTapiRestFields.getFields());
    		}
    		//log warning and return
    		return null;
    	}
    	
    	if (aInTapiRestFields.isTapiTopoContext() && aInTapiRestFields.noTapiTopoContextComponents()) {
    		return null;
    	}
    	
    	if (aInNetworkSize < this.scalabilityWaterMark) {
    		return null;
    	}
    	
    	String lErrorMsg = null;
    	
    	if (aInNetworkSize > this.scalabilityWaterMarkHigh) {
			if (aInTapiRestFields.queryTapiTopoTopologyNodes() && 
				aInTapiRestFields.queryTapiTopoTopologyLinks()) {
				
				lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark", this.scalabilityWaterMarkHigh, "component",
						aInTapiRestFields.isTapiTopoContext() ? "T-API topology-context" : "T-API topology by UUID");
			}
    	}
    	if(lErrorMsg!=null && logger.isInfoEnabled()) {logger.info(lErrorMsg);}
    	
    	return lErrorMsg;
    }
    
    /**
     * Follows the same pattern as the connectivity check. Above the high mark, requesting both
     * devices and physical span is refused; otherwise the request passes.
     */
    private String checkForEquipContext(TapiRestFields aInTapiRestFields, int aInNetworkSize, String aInErrorMsgTemplate) {
    	if (!isEnabled) {
			return null;
		}
    	
    	if (!aInTapiRestFields.isTapiEquipContext()) {
    		if (logger.isWarnEnabled()) {
    			logger.warn("checkForEquipContext: TapiRestFields ({}) is not for T-API physical-context", aInTapiRestFields.getFields());
    		}
    		//log warning and return
    		return null;
    	}
    	
    	if (aInTapiRestFields.noTapiEquipContextComponents()) {
    		return null;
    	}
    	
    	if (aInNetworkSize < this.scalabilityWaterMark) {
    		return null;
    	}
    	
    	String lErrorMsg = null;
    	
    	if (aInNetworkSize > this.scalabilityWaterMarkHigh) {
    		if (aInTapiRestFields.queryTapiEquipDevices() && aInTapiRestFields.queryTapiEquipPhySpan()) {
    			lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark", this.scalabilityWaterMarkHigh, "component", "T-API physical-context");
    		}
    	}
    	if(lErrorMsg!=null && logger.isInfoEnabled()) {logger.info(lErrorMsg);}
    	
    	return lErrorMsg;
    }

    
    
    /**
     * True when the size is at or above the low mark. When disabled, the size is 0, so the answer
     * is false for any mark init can set. It is also false while no count has been read.
     */
    public boolean isAboveWaterMark() {
    	
    	int lSize = getNetworkSize();
    	if (lSize < this.scalabilityWaterMark) {
    		return false;
    	}
    	
    	return true;
    	
    }
    
    /**
     * Enabling here does not rerun init. If the control was disabled at startup, it uses the field
     * initializers, including a refresh interval of 3600 treated as milliseconds.
     */
    public void setEnabled(boolean aInEnabled) {
        this.isEnabled = aInEnabled;
    }
    
    /**
     * The value is compared directly against elapsed milliseconds, unlike the configured value,
     * which is in seconds.
     */
    public void setRefreshInterval(int aInRefreshInterval) {
        this.refreshInterval = aInRefreshInterval;
    }
    
    /**
     * Unlike init, this setter and the next one apply no range check.
     */
    public void setScalabilityWaterMark(int aInScalabilityWaterMark) {
        this.scalabilityWaterMark = aInScalabilityWaterMark;
    }
    
    public void setScalabilityWaterMarkHigh(int aInScalabilityWaterMarkHigh) {
        this.scalabilityWaterMarkHigh = aInScalabilityWaterMarkHigh;
    }
    
    public boolean isEnabled() {
    	return this.isEnabled;
    }

}
