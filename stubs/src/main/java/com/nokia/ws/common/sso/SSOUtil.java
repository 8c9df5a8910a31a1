// Stand-in for the host's single sign-on: sign-in is not rebuilt. The caller is the user named by the
// request (its principal, else the user of a Basic Authorization header, else the header X-Remote-User),
// else the user of the setting nrct.sso.user; the group comes from the setting nrct.sso.group. Without a
// user the call counts as not signed in.
package com.nokia.ws.common.sso;

import com.nokia.ws.common.sso.interfaces.ISSOUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class SSOUtil implements ISSOUtil {

    @Autowired
    private Environment environment;

    @Override
    public boolean isAuthenticated() {
        return StringUtils.hasText(getUserName());
    }

    @Override
    public String getUserName() {
        String user = userOfRequest();
        return StringUtils.hasText(user) ? user : environment.getProperty("nrct.sso.user");
    }

    @Override
    public String getAuthorizationGroup() {
        return environment.getProperty("nrct.sso.group");
    }

    private static String userOfRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (!(attributes instanceof ServletRequestAttributes)) {
            return null;
        }
        HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
        if (request.getUserPrincipal() != null) {
            return request.getUserPrincipal().getName();
        }
        String authorization = request.getHeader("Authorization");
        if (authorization != null && authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                        StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                return colon >= 0 ? decoded.substring(0, colon) : decoded;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return request.getHeader("X-Remote-User");
    }
}
