/*
 * Servlet filter that restricts traffic while this node is in a standby HA state. In standby or
 * hot standby, only GET requests pass, and only while the database is reported up. Anything else
 * receives a 500 with a plain-text message naming the mode. The monitor and role service are
 * injected in init from the web application's Spring context, so doFilter depends on init having
 * run first.
 */
package com.nokia.nrct.common.web.filter;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

public class HaRequestInterceptFilter implements Filter {
  @Autowired
  private NrctHaStateMonitor haStateMonitor;

  @Autowired
  private DBRoleService dbRoleService;

  private static final Logger LOGGER = LoggerFactory.getLogger(HaRequestInterceptFilter.class);

  @Override
  public void destroy() {}

  @Override
  public void init(FilterConfig filterConfig) {
    LOGGER.info("########## Initiating HAStateIntercept filter ##########");
    // Fills the two @Autowired fields from the Spring context bound to the servlet context; until
    // this runs they are null.
    SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(this,
        filterConfig.getServletContext());
  }

  @Override
  public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
      FilterChain chain) throws IOException, ServletException {
    HttpServletRequest request = (HttpServletRequest) servletRequest;
    HttpServletResponse response = (HttpServletResponse) servletResponse;

    if (haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()) {
      // A GET during a database outage is also rejected, e.g. standby with isDbDown true yields
      // the 500 response.
      if (request.getMethod().equalsIgnoreCase(RequestMethod.GET.toString())
          && !dbRoleService.isDbDown()) {
        response.setContentType("application/json");
        response.setCharacterEncoding("UTF-8");
        chain.doFilter(request, response);
      } else {
        response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        response.setContentType("text/plain");
        response.setCharacterEncoding("UTF-8");
        // Hot standby is the only other way into this branch, so the else message covers it.
        if (haStateMonitor.isHaStateStandby()) {
          response.getWriter()
              .write("WS-RC T-API is running in HA_STATE_STANDBY mode. "
                  + "Please retry on the ACTIVE machine");
        } else {
          response.getWriter()
              .write("WS-RC T-API is running in HA_STATE_HOT_STANDBY mode. "
                  + "Please retry on the ACTIVE machine");
        }
        response.getWriter().flush();
      }
    } else {
      // The finally logs after the chain returns or throws, so the line is written for each
      // non-standby request.
      try {
        response.setContentType("application/json");
        response.setCharacterEncoding("UTF-8");
        chain.doFilter(request, response);
      } finally {
        LOGGER.info("The bench is not in STANDBY");
      }
    }
  }
}
