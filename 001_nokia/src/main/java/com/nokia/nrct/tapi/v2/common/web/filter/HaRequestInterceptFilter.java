/*
 * Filter that restricts HTTP traffic while the node is in a standby high-availability state. In
 * standby or hot standby, it passes only GET requests, and only while dbRoleService reports the
 * database up; every other request gets a plain-text 500 and never reaches the chain. Outside
 * standby, it sets a JSON UTF-8 content type and passes every request on. It depends on init
 * having run first, because that call fills the two autowired fields that doFilter reads.
 */
package com.nokia.nrct.tapi.v2.common.web.filter;

import com.nokia.wsrc.tapi.v2.common.service.DBRoleService;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

public class HaRequestInterceptFilter implements Filter {

    @Autowired
    private NrctHaStateMonitor haStateMonitor;

    @Autowired
    private DBRoleService dbRoleService;

    private static final Logger LOGGER = LoggerFactory.getLogger(HaRequestInterceptFilter.class);

    @Override
    public void init(final FilterConfig filterConfig) throws ServletException {
        LOGGER.info("########## Initiating HAStateIntercept filter ##########");
        // Injects haStateMonitor and dbRoleService from the Spring context bound to this servlet
        // context; doFilter dereferences both, so it relies on this step.
        SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(this, filterConfig.getServletContext());
    }

    @Override
    public void doFilter(final ServletRequest servletRequest, final ServletResponse servletResponse,
            final FilterChain chain) throws IOException, ServletException {
        final HttpServletRequest request = (HttpServletRequest)servletRequest;
        final HttpServletResponse response = (HttpServletResponse)servletResponse;
        // Standby and hot standby share the read-only rule below; any other state takes the
        // pass-through branch.
        if(haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()){
            // The method name is compared case-insensitively, and the database check only runs for
            // GET. For example, a GET while the database is down, or any POST, falls to the 500
            // branch.
            if(request.getMethod().equalsIgnoreCase(RequestMethod.GET.toString())
                && !dbRoleService.isDbDown()){
                // The content type is set before the chain runs, so downstream handlers start with
                // JSON UTF-8 unless they override it.
                response.setContentType(MediaType.APPLICATION_JSON_VALUE);
                response.setCharacterEncoding(StandardCharsets.UTF_8.name());
                chain.doFilter(request, response);
            }else{
                response.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
                response.setContentType(MediaType.TEXT_PLAIN_VALUE);
                response.setCharacterEncoding(StandardCharsets.UTF_8.name());
                // The monitor is queried again here; if this check is false, the hot-standby text
                // is written.
                if(haStateMonitor.isHaStateStandby()){
                    response.getWriter().write("WS-RC T-API is running in HA_STATE_STANDBY mode. Please retry on the ACTIVE machine");
                } else {
                    response.getWriter().write("WS-RC T-API is running in HA_STATE_HOT_STANDBY mode. Please retry on the ACTIVE machine");
                }
                // Flushing commits the error response; the chain is skipped, so the request never
                // reaches later filters or controllers.
                response.getWriter().flush();
            }
        }else{
            try{
                response.setContentType(MediaType.APPLICATION_JSON_VALUE);
                response.setCharacterEncoding(StandardCharsets.UTF_8.name());
                chain.doFilter(request, response);
            }finally{
                 // Runs after each non-standby request, even when the chain throws.
                 LOGGER.info("The bench is not in STANDBY");
            }
        }
    }

    @Override
    public void destroy() {
        // no needed
    }

}
