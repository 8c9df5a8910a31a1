package com.nokia.wsrc.tapi.v2.tapi.config.swagger;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the admin-tools switch: {"admin": true} lists the TAPI_Private APIs in the
 * "admin-tools" OpenAPI group, {"admin": false} hides them again.
 */
public class SwaggerAdminInfo {

    @JsonProperty("admin")
    private boolean admin;

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
