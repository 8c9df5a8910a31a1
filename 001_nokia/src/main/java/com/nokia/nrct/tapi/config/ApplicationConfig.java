/*
 * Registers the application's Spring beans: lookup tables read from classpath property files, REST
 * client services, server credentials, and the JSON mapping chain used by the REST template. The
 * tapiVersion property chooses between two bean sets. Tapi213 beans exist only when the property
 * holds that value, and Tapi251 beans exist when it holds that value or is absent. Several bean
 * names are declared once in each set, so consumers inject the same name under either version.
 * Instance methods read the Environment, and static methods read only their own files. Beans built
 * from other beans here call those methods directly and rely on configuration-class proxying to
 * get back the registered singletons.
 */
package com.nokia.nrct.tapi.config;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nfmt.sna.commonLib.AESEncrypter;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.AuthInfo;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms.restclient.services.ConnectionService;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ExpressionLanguageJacksonAnnotationIntrospector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.PropertiesFactoryBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.ImportResource;
import org.springframework.context.annotation.Primary;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.StringUtils;
import org.springframework.validation.beanvalidation.MethodValidationPostProcessor;

/**
 * spring java config file for nrct-tapi application, declaring the spring
 * beans backed by property files and xml resources.
 */
@Configuration
@PropertySources({ @PropertySource("classpath:application.properties"),
	@PropertySource("classpath:/persistence-oracle.properties"),
	@PropertySource("classpath:/nfmt-auth-server.properties"),
	@PropertySource("classpath:/ssl-cert-store.properties")
})
@EnableAspectJAutoProxy(proxyTargetClass = true)
@ImportResource(value = { "classpath*:CardCapabilityConfig.xml", "classpath*:spring-descriptor.xml",
		"classpath*:LocalCardCapabilityConfig.xml" })

public class ApplicationConfig {
    // Static because the static bean methods below log through it and run without an instance of
    // this class.
    private static final Logger logger = LoggerFactory.getLogger(ApplicationConfig.class);

    // Resolves keys from the four property files declared on the class as well as other Spring
    // sources. None of those @PropertySource entries ignores a missing resource, so startup fails
    // if any of the files is absent. It is injected after construction, so only instance bean
    // methods can read it; the static methods never do.
    @Autowired
    private Environment environment;
    
    // Package-private is enough because Spring creates this class reflectively.
    ApplicationConfig()
    {
        logger.debug("ApplicationConfig Constructor");
    }
    
    // Turns on method-level Bean Validation, so constraint annotations on parameters and return
    // values of @Validated beans are checked on each call and a violation throws
    // ConstraintViolationException.
    @Bean
    public MethodValidationPostProcessor methodValidationPostProcessor() {
        return new MethodValidationPostProcessor();
    }
    


	// Static so the factory can be created without this class's instance or its Environment. The
	// bean injected under this name is the Properties object the factory loads once at
	// initialization, not the factory itself, and a missing file makes initialization fail. Every
	// PropertiesFactoryBean method in this class follows the same pattern.
	@Bean(name = "psdModeBasedDSRMapping")
    public static PropertiesFactoryBean psdModeBasedDSRMapping()
    {
	    PropertiesFactoryBean bean = new PropertiesFactoryBean();
        bean.setLocation(new ClassPathResource("psd_mode_based_dsr_rates.properties"));
        logger.debug("signalTypeDsrProperties bean Initialized");
        return bean;
    }
	
	// Created only when tapiVersion equals Tapi213. The Tapi251 method with the same bean name
	// covers the absent case, so a value matching neither leaves this name undefined. Keys go into
	// a TreeMap ordered by String.CASE_INSENSITIVE_ORDER, so looking up "abc" finds an entry
	// stored as "ABC". If the file holds two keys differing only in case, putAll keeps whichever
	// one Properties yields last. The raw Map cast copies the Object-typed Properties entries into
	// the String map.
	@Bean(name = "signalTypeDsrProperties")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",  matchIfMissing = false)
    public static Map<String, String> signalTypeDsrProperties() throws IOException {
	    ClassPathResource resource = new ClassPathResource("TAPI_NFMT_SIGNAL_TYPE_DSR_UPDATED.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("signalTypeDsrProperties bean Initialized");
        Map<String,String> caseInsensitiveDsrMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitiveDsrMap.putAll((Map)props);
    	return caseInsensitiveDsrMap;
    }
	
	// Same case-insensitive loading as the DSR table above, reading the ODU file.
	@Bean(name = "signalTypeOduProperties")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",  matchIfMissing = false)
    public static Map<String, String> signalTypeOduProperties() throws IOException {
        ClassPathResource resource = new ClassPathResource("TAPI_NFMT_SIGNAL_TYPE_ODU_UPDATED.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("signalTypeOduProperties bean Initialized");
        Map<String,String> caseInsensitiveOduMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitiveOduMap.putAll((Map)props);
        return caseInsensitiveOduMap;
    }
	
	// Last of the three Tapi213-only signal-type tables, each of which has a Tapi251 twin further
	// down under the same bean name.
	@Bean(name = "signalTypePhotonicMediaProperties")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",  matchIfMissing = false)
    public static Map<String, String> signalTypePhotonicMediaProperties() throws IOException {
        ClassPathResource resource = new ClassPathResource("TAPI_NFMT_SIGNAL_TYPE_PHOTONIC_MEDIA_UPDATED.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("signalTypePhotonicMediaProperties bean Initialized");
        Map<String,String> caseInsensitivePhotonicMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitivePhotonicMap.putAll((Map)props);
         return caseInsensitivePhotonicMap;
     }

	// Has no version condition, so this table exists under every tapiVersion value, and its
	// lookups ignore key case like the signal-type tables.
	@Bean(name = "tapiCapacityRateProperties")
    public static Map<String, String> tapiCapacityRateProperties() throws IOException {
		ClassPathResource resource = new ClassPathResource("TAPI_CAPACITY_RATE.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("tapiCapacityRateProperties bean Initialized");
        Map<String,String> caseInsensitiveCapacityProperties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitiveCapacityProperties.putAll((Map)props);
        return caseInsensitiveCapacityProperties;
    }
    
	// The name in the annotation, not the method name, is the bean name, so name-based injection
	// must use "cardType"; the next two methods differ the same way.
	@Bean(name = "cardType")
    public static PropertiesFactoryBean excludedCardTypeList() {
	    PropertiesFactoryBean bean = new PropertiesFactoryBean();
        bean.setLocation(new ClassPathResource("CardType.properties"));
        logger.debug("CardType bean Initialized");
        return bean;
    }
	
	@Bean(name = "electricalShelfIdentifier")
    public static PropertiesFactoryBean ocsCardIdentifierList() {
	    PropertiesFactoryBean bean = new PropertiesFactoryBean();
        bean.setLocation(new ClassPathResource("electrical_shelf_identifier.properties"));
        logger.debug("ocs card identifier bean Initialized");
        return bean;
    }
	
	@Bean(name = "signalTypeOcsDeployTypeProperties")
    public static PropertiesFactoryBean signalTypeOcsDeployProperties() {
	    PropertiesFactoryBean bean = new PropertiesFactoryBean();
        bean.setLocation(new ClassPathResource("TAPI_NFMT_SIGNALRATE.properties"));
        logger.debug("signalRateOcsProperties bean Initialized");
        return bean;
    }
	
	// Tapi213 variant of msgNotifFilter; the Tapi251 variant below reads a different file, so this
	// table's contents change with the version.
	@Bean(name = "msgNotifFilter")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",  matchIfMissing = false)
    public static PropertiesFactoryBean getMsgNotifFilter() {
	    PropertiesFactoryBean bean = new PropertiesFactoryBean();
        bean.setLocation(new ClassPathResource("tapi-notification-filtertype.properties"));
        logger.debug("MsgNotifFilterTypeProperties bean Initialized");
        return bean;
    }
	
	@Bean(name = "pmDefaultMappings")
    public static PropertiesFactoryBean pmDefaultProperties() {
	    PropertiesFactoryBean bean = new PropertiesFactoryBean();
        bean.setLocation(new ClassPathResource("PM_Default_Mappings.properties"));
        logger.debug("pmDefaultMappings bean Initialized");
        return bean;
    }
	
	// Unconditional Properties bean, available under both versions.
	@Bean(name = "psdModeBasedODUMapping")
    public static PropertiesFactoryBean psdModeBasedODUMapping()
    {
		PropertiesFactoryBean bean = new PropertiesFactoryBean();
        bean.setLocation(new ClassPathResource("psd_mode_based_odu_rates.properties"));
        logger.debug("signalTypeODUProperties bean Initialized");
        return bean;
    }
	
	// Unconditional Properties bean, injected by the name given in the annotation.
	@Bean(name = "otuTypeMapping")
    public static PropertiesFactoryBean otuTypeMapping()
    {
		PropertiesFactoryBean bean = new PropertiesFactoryBean();
        bean.setLocation(new ClassPathResource("TAPI_OTU_TYPE.properties"));
        logger.debug("otuTypeMapping bean Initialized");
        return bean;
    }
	
	// Created only for Tapi213; connectionServicev2 handles the same property in the same way for
	// Tapi251.
	@Bean
	@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",  matchIfMissing = false)
    public ConnectionService connectionService() {
        final ConnectionService service = new ConnectionService();
     // set the default template value from the configuration file
        String useSingleStepDefault = environment.getProperty("connection.service.default.userSingleStepTemplate");
        // Boolean.parseBoolean yields true only for "true" in any case, so the setter runs
        // whenever the property is present with any other text. With "TRUE" the service default is
        // kept, while "false", "no" or "" pass false. With the property absent the default is also
        // kept.
        if (useSingleStepDefault != null)
        {
        	boolean sstep = Boolean.parseBoolean(useSingleStepDefault);
        	// we don't need to set this, if the property is set to true. 
        	if(sstep == false)
        		service.setUseSinlgeStepTemplate(sstep);
        }
        logger.debug("connectionService bean Initialized");
        return service;
    }
	
	// Tapi251 twin of signalTypeOduProperties, also chosen when tapiVersion is unset. The two
	// conditions never both match, so exactly one bean of this name exists when the property is
	// unset, Tapi213 or Tapi251.
	@Bean(name = "signalTypeOduProperties")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",  matchIfMissing = true)
    public static Map<String, String> signalTypeOduPropertiesV2() throws IOException {
	    ClassPathResource resource = new ClassPathResource("TAPI_NFMT_SIGNAL_TYPE_ODU_V2.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("signalTypeOduProperties bean Initialized");
        Map<String,String> caseInsensitiveOduMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitiveOduMap.putAll((Map)props);
        return caseInsensitiveOduMap;
    }
    @Bean(name = "signalTypeDsrProperties")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",  matchIfMissing = true)
    public static Map<String, String> signalTypeDsrPropertiesV2() throws IOException {
	    ClassPathResource resource = new ClassPathResource("TAPI_NFMT_SIGNAL_TYPE_DSR_V2.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("signalTypeDsrProperties bean Initialized");
        Map<String,String> caseInsensitiveDsrMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitiveDsrMap.putAll((Map)props);
    	return caseInsensitiveDsrMap;
    }
    // Tapi251 variant of msgNotifFilter, reading the V2 filter-type file.
    @Bean(name = "msgNotifFilter")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",  matchIfMissing = true)
    public static PropertiesFactoryBean getMsgNotifFilterv2() {
	    PropertiesFactoryBean bean = new PropertiesFactoryBean();
        bean.setLocation(new ClassPathResource("tapi-notification-filtertype-V2.properties"));
        logger.debug("MsgNotifFilterTypeProperties bean Initialized");
        return bean;
    }
    // Tapi251 twin of the photonic media table, loaded case-insensitively.
    @Bean(name = "signalTypePhotonicMediaProperties")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",  matchIfMissing = true)
    public static Map<String, String> signalTypePhotonicMediaPropertiesV2() throws IOException {
	    ClassPathResource resource = new ClassPathResource("TAPI_NFMT_SIGNAL_TYPE_PHOTONIC_MEDIA_V2.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("signalTypePhotonicMediaProperties bean Initialized");
        Map<String,String> caseInsensitivePhotonicMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitivePhotonicMap.putAll((Map)props);
    	return caseInsensitivePhotonicMap;
    }
    
    // Unlike the other tables, this map is a case-sensitive HashMap with trimmed keys and values.
    // The Properties loader already drops leading whitespace but keeps trailing spaces in values,
    // so a line "LM1 = -3.5  " becomes key "LM1" with value "-3.5". A line starting with "=" gives
    // an empty key and is skipped. Iterating stringPropertyNames means every value read back is a
    // String.
    @Bean(name = "lineModeProfilePowerValidation")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",  matchIfMissing = true)
    public static Map<String, String> lineModeProfilePowerValidation() throws IOException {
        ClassPathResource resource = new ClassPathResource("line-mode-profile-power-validation.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("lineModeProfilePowerValidation bean Initialized");
        Map<String, String> map = new HashMap<>();
        for (String key : props.stringPropertyNames()) {
            String trimmedKey = key.trim();  // Trim the key
            if (!trimmedKey.isEmpty()) {  // Skip entries with blank keys
                map.put(trimmedKey, props.getProperty(key).trim()); // Trim the value
            }
        }
        return map;
    }
    
    // Case-insensitive like the signal-type tables; created only for Tapi251 or an unset
    // tapiVersion.
    @Bean(name = "probableCauseMappingProperties")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
    public static Map<String, String> probableCauseMappingProperties() throws IOException{
        ClassPathResource resource = new ClassPathResource("probable-cause-mapping.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("probableCauseMappingProperties bean initialised");
        Map<String, String> caseInsensitiveProbableCauseMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitiveProbableCauseMap.putAll((Map)props);
        return caseInsensitiveProbableCauseMap;
    }
    
    // Loaded the same way as the probable-cause table above, reading its own mapping file.
    @Bean(name = "fmDetectorCategoryMapping")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
    public static Map<String, String> fmDetectorCategoryMappingProperties() throws IOException{
        ClassPathResource resource = new ClassPathResource("fm-detector-category-mapping.properties");
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("fmDetectorCategoryMapping bean initialised");
        Map<String, String> caseInsensitiveProbableCauseMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitiveProbableCauseMap.putAll((Map)props);
        return caseInsensitiveProbableCauseMap;
    }
    
    // Tapi251 counterpart of connectionService with a different class of the same simple name.
    // Each version therefore provides only one of the two types, and a consumer of the other type
    // finds no bean.
    @Bean
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",  matchIfMissing = true)
    public com.nokia.oms.restclient.services.v2.ConnectionService connectionServicev2() {
        final com.nokia.oms.restclient.services.v2.ConnectionService service = new com.nokia.oms.restclient.services.v2.ConnectionService();
     // set the default template value from the configuration file
        String useSingleStepDefault = environment.getProperty("connection.service.default.userSingleStepTemplate");
        if (useSingleStepDefault != null)
        {
        	boolean sstep = Boolean.parseBoolean(useSingleStepDefault);
        	// we don't need to set this, if the property is set to true. 
        	if(sstep == false)
        		service.setUseSinlgeStepTemplate(sstep);
        }
        logger.debug("connectionService bean Initialized");
        return service;
    }
	
	// Copies connection settings from the Environment. Absent keys are passed on as null, except
	// the two ports, which fall back to "8443". For example, with the proxy port unset and the
	// server port set to 9443, the server port becomes "9443" and the proxy port "8443".
	@Bean
    public AuthInfo authInfo() {

        final AuthInfo authInfo = new AuthInfo();

        authInfo.setServerIP(environment.getProperty("auth.server.ip"));
        authInfo.setServerPort(environment.getProperty("auth.server.port") != null? environment.getProperty("auth.server.port"):"8443");
		authInfo.setServerUser(environment.getProperty("auth.server.user"));
		authInfo.setServerPwd(environment.getProperty("auth.server.password"));
		authInfo.setPresentationIP(environment.getProperty("auth.server.presentation.ip"));
        authInfo.setMsgNotif(environment.getProperty("tapi.message.notif.enabled"));
		authInfo.setNspServerIp(environment.getProperty("nsp.server.ip"));
		authInfo.setHaProxyPort(environment.getProperty("haproxy.port") != null? environment.getProperty("haproxy.port"):"8443");
		
		// When enabled, the plain value set above is replaced by its decryption. If decryption
		// throws, the message is logged and bean creation fails instead of keeping the
		// undecrypted value as the credential.
		if (environment.getProperty("oms-server-conf-encrypt-enabled") != null && Boolean.parseBoolean(environment.getProperty("oms-server-conf-encrypt-enabled"))){
            // The flag is read with Boolean.parseBoolean, so "TRUE" or "True" also enables
            // decryption; any other text leaves the plain value in place.
            try {
			    logger.info("oms server config encryption is enabled");
                // Calling aESEncrypter() inside this configuration class goes through the Spring
                // proxy, so it returns the registered AESEncrypter bean instead of constructing a
                // new one.
                AESEncrypter aESEncrypter = aESEncrypter();
                String decryptedPwd = aESEncrypter.decrypt(environment.getProperty("auth.server.password"));
			    authInfo.setServerPwd(decryptedPwd);
            } catch (Exception e) {
                logger.error(e.getMessage());
                throw new IllegalStateException("unable to decrypt auth server password", e);
            } 
		}
		
        logger.debug("authInfo bean Initialized : {}", authInfo);
        return authInfo;
    }
	
	@Bean
    public ClogRestService clogRestService() {
		
        logger.debug("clogRestService bean Initialized");
        final ClogRestService clogRestService = new ClogRestService();
        return clogRestService;
    }

	// Always registered, so injection works under every version. The map stays empty unless the
	// flag is exactly "true". That check is case-sensitive, unlike the Boolean.parseBoolean in
	// customObjectMapper: with the flag set to "TRUE" this map is empty, while the mapper still
	// installs the custom introspector.
	@Bean(name = "tapiNameSpace")
	public Map<String, String> nameSpaceProperties() throws IOException {
		Map<String, String> caseInsensitiveJsonProperties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		String isNameSpaceEnabled = environment.getProperty("is-tapi-name-space-enabled");
			logger.info("tapiNameSpace bean nameSpaceEnabledProperties : {} ",isNameSpaceEnabled);
		if(StringUtils.hasText(isNameSpaceEnabled) && isNameSpaceEnabled.equals("true")) {
			ClassPathResource resource = new ClassPathResource("tapi-namespace.properties");
			Properties props = PropertiesLoaderUtils.loadProperties(resource);
			caseInsensitiveJsonProperties.putAll((Map)props);
			logger.debug("tapiNameSpace bean Initialized : {} ",caseInsensitiveJsonProperties);
		}
		return caseInsensitiveJsonProperties;
	}

	// Tapi213 only and given the Environment. Within this class its only caller is
	// customObjectMapper, which installs it when the namespace flag is on.
	@Bean("expLangJacksonAnnotationIntrospector")
	@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",  matchIfMissing = false)
	public AnnotationIntrospector jacksonAnnotationIntrospector() throws IOException {
		ExpressionLanguageJacksonAnnotationIntrospector expLangjacksonAnnotationIntrospector = new ExpressionLanguageJacksonAnnotationIntrospector(environment);
		logger.debug("jacksonAnnotationIntrospector bean initialised ");
		return expLangjacksonAnnotationIntrospector;
	}

	// @Primary makes this the ObjectMapper chosen for unqualified ObjectMapper injection ahead of
	// any other ObjectMapper bean. The introspector is installed only when the flag parses as
	// true. If creating it throws IOException, the error is logged and the mapper is returned with
	// default annotation handling, so startup continues.
	@Bean("customObjectMapper")
	@Primary
	@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",  matchIfMissing = false)
	public ObjectMapper customObjectMapper() {
		ObjectMapper mapper = new ObjectMapper();
		try {

			String isTapiNameSpaceEnabled = environment.getProperty("is-tapi-name-space-enabled");
			boolean isNameSpaceEnabled = Boolean.parseBoolean(isTapiNameSpaceEnabled);
			if (isNameSpaceEnabled) {
				// Through the configuration proxy this returns the registered introspector bean,
				// not a fresh instance.
				mapper.setAnnotationIntrospector(jacksonAnnotationIntrospector());
			}
		} catch (IOException e) {
			logger.error("unable to set custom annotation introspector due to : {}", e);
		}
		return mapper;
	}

	// Wraps the primary mapper. Because customObjectMapper() is routed through the proxy, this
	// converter and any direct ObjectMapper consumer share one instance.
	@Bean
	@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",  matchIfMissing = false)
	public MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter() {

		MappingJackson2HttpMessageConverter jacksonConverter = new MappingJackson2HttpMessageConverter(customObjectMapper());
		return jacksonConverter;

	}
	
    // Registered under every version, but the custom converter is appended to the template's
    // existing converters only when tapiVersion is Tapi213, compared ignoring case. The guard
    // matters because mappingJackson2HttpMessageConverter and customObjectMapper are conditional
    // beans that are not registered under Tapi251.
    @Bean
    public StatefulRestTemplate statefulRestTemplate() {
    	logger.debug("statefulRestTemplate bean Initialized");
    	StatefulRestTemplate lStatefulRestTemplate = new StatefulRestTemplate();
		String isTapiV2Enabled = environment.getProperty("tapiVersion");
		if(isTapiV2Enabled != null && "Tapi213".equalsIgnoreCase(isTapiV2Enabled)) {
			lStatefulRestTemplate.getMessageConverters().add(mappingJackson2HttpMessageConverter());
		}
        return lStatefulRestTemplate;
    }
    
    // authInfo reaches this bean through the configuration proxy, so decryption uses this
    // registered instance.
    @Bean
	public AESEncrypter aESEncrypter() {
		logger.debug("AESEncrypter bean Initialized");
		return new AESEncrypter();
	}
    
    // Unconditional Properties bean, present under both versions.
    @Bean(name = "categoryEquipmentProperties")
	public static PropertiesFactoryBean categoryEquipmentProperties() { 
	    PropertiesFactoryBean bean = new PropertiesFactoryBean();
	    bean.setLocation(new ClassPathResource("TAPI_CATEGORY_EQUIPMENT.properties"));
	    logger.debug("categoryEquipmentProperties bean Initialized");
	    return bean;
	}
    
    // Tapi251-only case-insensitive table, loaded like the signal-type maps; an unset tapiVersion
    // also creates it.
    @Bean(name = "ccaSupportedAttributeForCSV2")
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",  matchIfMissing = true)
    public static Map<String, String> ccaSupportedAttributeForCSV2() throws IOException {
        ClassPathResource resource = new ClassPathResource("CS_CCA_SUPPORT_V2.properties"); //NOSONAR
        Properties props = PropertiesLoaderUtils.loadProperties(resource);
        logger.debug("ccaSupportedAttributeForCSV2 bean Initialized"); //NOSONAR
        Map<String,String> caseInsensitiveCcaAttributeMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        caseInsensitiveCcaAttributeMap.putAll((Map)props);
        return caseInsensitiveCcaAttributeMap;
    }
}
