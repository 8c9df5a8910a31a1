/*
 * Registers a servlet filter on the /data, /sync, /streams and /bulk-inventory paths and picks the
 * Tapi213 or the Tapi251 filter class by the tapiVersion property. An unset property selects the
 * Tapi251 one. Requests to other paths are not routed to the filter by these registrations.
 */
package com.nokia.nrct.tapi.config;

import com.nokia.nrct.common.web.filter.HaRequestInterceptFilter;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FilterConfig {
	
	@Bean
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213",  matchIfMissing = false)
	public FilterRegistrationBean<HaRequestInterceptFilter> getHaStateRequestInterceptBean() {
		FilterRegistrationBean<HaRequestInterceptFilter> registrationBean = new FilterRegistrationBean<>();
		HaRequestInterceptFilter haStateInterceptFilter = new HaRequestInterceptFilter();
		registrationBean.addUrlPatterns("/data/*", "/sync/*", "/streams/*","/bulk-inventory/*");
		registrationBean.setFilter(haStateInterceptFilter);
		return registrationBean;
	}
	
    @Bean
    @ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",  matchIfMissing = true)
    public FilterRegistrationBean<com.nokia.nrct.tapi.v2.common.web.filter.HaRequestInterceptFilter> 
    getHaStateRequestInterceptBeanV2() {
		FilterRegistrationBean<com.nokia.nrct.tapi.v2.common.web.filter.HaRequestInterceptFilter> registrationBean = new FilterRegistrationBean<>();
		com.nokia.nrct.tapi.v2.common.web.filter.HaRequestInterceptFilter haStateInterceptFilter = 
		        new com.nokia.nrct.tapi.v2.common.web.filter.HaRequestInterceptFilter();
		registrationBean.addUrlPatterns("/data/*", "/sync/*", "/streams/*","/bulk-inventory/*");
		registrationBean.setFilter(haStateInterceptFilter);
		return registrationBean;
	}
	
}
