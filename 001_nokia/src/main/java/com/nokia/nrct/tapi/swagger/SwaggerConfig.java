/*
 * Configures the OpenAPI documentation. It builds the title, version, HTML description and
 * bearer-token security scheme, optionally adds two external server URLs, and splits endpoints
 * into a public group and an admin-tools group by whether a method or its class carries
 * TAPI_Private. It also registers a servlet filter. The environment bean is fetched through the
 * static application context, so that context must be ready before customOpenAPI runs.
 */
package com.nokia.nrct.tapi.swagger;

import com.nokia.nrct.common.web.filter.RequestRedirectFilter;
import com.nokia.wsrc.tapi.v2.common.annotation.TAPI_Private;
import com.nokia.wsrc.tapi.v2.common.applicationcontext.NrctApplicationContext;
import com.nokia.wsrc.tapi.v2.tapi.config.swagger.TapiSwaggerConfigController;

import io.swagger.v3.oas.models.Components;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.info.Info;
import io.swagger.v3.oas.models.security.SecurityRequirement;
import io.swagger.v3.oas.models.security.SecurityScheme;
import io.swagger.v3.oas.models.servers.Server;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springdoc.core.models.GroupedOpenApi;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;

/**
 * Every branch below turns on isTapiV2Enabled. Both branches use the v2 application context,
 * swagger controller and TAPI_Private annotation, the only copies that build.
 */
@Configuration
@PropertySource("classpath:application.properties")
public class SwaggerConfig {
  
  @Value("${nrct.tapi.version:2.1.3}")
  private String tapiVersion;
  
  @Value("${wsrc.tapi.version.v2:2.5.1}")
  private String tapiVersion2;
  
  /**
   * Despite its name this holds a string. Only the exact value Tapi251 selects the second version
   * number, and the default makes that the case when the property is unset.
   */
  @Value("${tapiVersion:Tapi251}")
  private String isTapiV2Enabled;
  
  /**
   * Address and port default to empty strings. customOpenAPI adds servers only when both are
   * non-empty, while swaggerDescription embeds them even when empty.
   */
  @Value("${nrct_tapi_web_Ext_Addr:}")
  private String nrct_tapi_web_Ext_Addr;

  @Value("${nrct_tapi_web_Ext_Port:}")
  private String nrct_tapi_web_Ext_Port;

  private static final Logger logger = LoggerFactory.getLogger(SwaggerConfig.class);

  @Bean
  public OpenAPI customOpenAPI() {
    Environment environment = null;
    if("Tapi251".equals(isTapiV2Enabled)) {
      environment = (Environment) NrctApplicationContext.getBean("environment");
    } else {
      environment = (Environment) NrctApplicationContext.getBean("environment");
    }
    // Either value is null if its property is unset; a null version goes into Info as is, and a
    // null context path skips the server list below.
    String version = environment.getProperty("umc.release.version");
    String contextPath = environment.getProperty("server.context-path");
    logger.debug("WSRC release version is {}", version);
    OpenAPI oa = new OpenAPI()
      .info(new Info().title("WSRC REST APIs").description(swaggerDescription()).version(version))
      .addSecurityItem(new SecurityRequirement().
          addList("bearerAuth"))
      .components(new Components().addSecuritySchemes("bearerAuth",
          new SecurityScheme()
          .name("bearerAuth")
          .type(SecurityScheme.Type.HTTP)
          .scheme("bearer")
          .bearerFormat("JWT")
          ));
    
    // Servers are set only when address, port and context path are all present; otherwise this
    // method leaves the document with no explicit server list.
    if (nrct_tapi_web_Ext_Port != null && !nrct_tapi_web_Ext_Port.isEmpty() && nrct_tapi_web_Ext_Addr != null
        && !nrct_tapi_web_Ext_Addr.isEmpty() && contextPath != null) {
      logger.info(
          "Setting host details to swagger docket bean, nrct_tapi_web_Ext_Addr = {}, nrct_tapi_web_Ext_Port = {}",
          nrct_tapi_web_Ext_Addr, nrct_tapi_web_Ext_Port);

      Server baseServer1 = new Server();
      Server baseServer2 = new Server();
      baseServer1.setUrl("https://" + nrct_tapi_web_Ext_Addr + ":" + nrct_tapi_web_Ext_Port + contextPath);
      // The second base inserts /mnc before the context path: with port 8443 and context /tapi the
      // two URLs differ only by /mnc between 8443 and /tapi.
      baseServer2.setUrl("https://" + nrct_tapi_web_Ext_Addr + ":" + nrct_tapi_web_Ext_Port + "/mnc" + contextPath);

      // The double-brace initializer creates an anonymous ArrayList subclass holding the two
      // servers in this order.
      oa.setServers(new ArrayList<Server>() {
        {
          add(baseServer1);
          add(baseServer2);
        }
      });
    }
    return oa;
  }

  /**
   * The filter is registered with the registration bean's default URL mapping and order.
   */
  @Bean
  public FilterRegistrationBean<RequestRedirectFilter> getRequestRedirectFilter() {
    FilterRegistrationBean<RequestRedirectFilter> filterRegistrationBean = new FilterRegistrationBean<>();
    RequestRedirectFilter swaggerRedirectFilter = new RequestRedirectFilter();
    filterRegistrationBean.setFilter(swaggerRedirectFilter);
    return filterRegistrationBean;
  }

  private String swaggerDescription() {
    StringBuilder swaggerDesc = new StringBuilder();
    swaggerDesc.append("<p>This page lists all the rest APIs for WS-RC</p>");
    
    swaggerDesc.append("<p><b>Access Information</b></p>");
    swaggerDesc.append("<p>Prior to accessing the API services below, the API client must authenticate the user via the NSP REST Gateway's authentication API service and use the obtained token in the Authorize option below.");
    swaggerDesc.append(" The api-docs for the REST Gateway can be found with the NSP Product at:</p>");
    swaggerDesc.append("<p><a href='https://" + nrct_tapi_web_Ext_Addr + ":" + nrct_tapi_web_Ext_Port
        + "/rest-gateway/api-docs/'>" + "https://" + nrct_tapi_web_Ext_Addr + ":" + nrct_tapi_web_Ext_Port
        + "/rest-gateway/api-docs/</a></p>");
    swaggerDesc.append("<p>or via the NSP DevPortal at: </p>");
    swaggerDesc.append(
        "<p><a href='https://devportal.example/api-documentation/'>https://devportal.example/api-documentation/</a> - you will need to create an account on the NSP DevPortal to gain access to the api-docs</p>");
    return swaggerDesc.toString();
  }
  
  private String getPublicGroupName() {
    // With the property at Tapi251 and default versions the group is named TAPI v2.5.1; any other
    // value gives TAPI v2.1.3.
    return "TAPI v" + (("Tapi251".equals(isTapiV2Enabled))? tapiVersion2 : tapiVersion);
  }
  @Bean
  public GroupedOpenApi publicApi() {
    // The public group keeps a method only when neither the method nor its declaring class carries
    // TAPI_Private.
    return GroupedOpenApi.builder()
        .group(getPublicGroupName())
        .addOpenApiMethodFilter(
        method -> ("Tapi251".equals(isTapiV2Enabled)) ? 
            (!method.isAnnotationPresent(TAPI_Private.class) && !method.getDeclaringClass().isAnnotationPresent(TAPI_Private.class)): 
              (!method.isAnnotationPresent(TAPI_Private.class) && !method.getDeclaringClass().isAnnotationPresent(TAPI_Private.class)))
        .build();
  }

  @Bean(name = "PrivateGroupedOpenApiBean")
  public GroupedOpenApi privateApi() {
    return GroupedOpenApi.builder().group("admin-tools")
        .addOpenApiMethodFilter(method -> isAdminFlag()
            && (("Tapi251".equals(isTapiV2Enabled)) ? 
                (method.isAnnotationPresent(TAPI_Private.class)
            || method.getDeclaringClass().isAnnotationPresent(TAPI_Private.class))
          : 
            (method.isAnnotationPresent(TAPI_Private.class)
              || method.getDeclaringClass().isAnnotationPresent(TAPI_Private.class))
          ))
        .build();
  }
  private boolean isAdminFlag() {
    if("Tapi251".equals(isTapiV2Enabled)) {
      return TapiSwaggerConfigController.isAdminFlag();
    } else {
      return TapiSwaggerConfigController.isAdminFlag();
    }
  }
}
