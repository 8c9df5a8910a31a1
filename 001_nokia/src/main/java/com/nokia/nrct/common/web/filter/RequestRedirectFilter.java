/*
 * Redirects requests for the application root to the Swagger UI page and passes every other
 * request on unchanged.
 */
package com.nokia.nrct.common.web.filter;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

/**
 * filter to intercept the root request and redirect to Swagger-doc.
 */
public class RequestRedirectFilter implements Filter {

  String SWAGGER_DOC_URL = "%s/swagger-ui.html";

  public RequestRedirectFilter() {}

  @Override
  public void destroy() {}

  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException {

    HttpServletRequest servletRequest = (HttpServletRequest) request;
    HttpServletResponse servletResponse = (HttpServletResponse) response;
    String lContextPath = servletRequest.getContextPath();

    // Both the bare context path and the path with a trailing slash count as root. With context
    // /api, both /api and /api/ redirect, while /api/x goes down the chain.
    if (servletRequest.getRequestURI().equals(lContextPath)
        || servletRequest.getRequestURI().equals(lContextPath + "/")) {

      // Fills %s with the context path, e.g. /api gives /api/swagger-ui.html. With an empty root
      // context the URI / matches and goes to /swagger-ui.html.
      String lRedirectURL = String.format(SWAGGER_DOC_URL, lContextPath);
      servletResponse.sendRedirect(lRedirectURL);
    } else {
      chain.doFilter(servletRequest, servletResponse);
    }

  }

  @Override
  public void init(FilterConfig filterconfig) throws ServletException {}
}
