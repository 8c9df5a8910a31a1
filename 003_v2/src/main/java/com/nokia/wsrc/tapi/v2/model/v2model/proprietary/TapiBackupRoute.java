/*
 * Describes one element of a backup route: an object type, a uuid and a role. Each is a JSON
 * property that is omitted when null. equals and hashCode both use all three fields, so routes
 * with equal values match each other in sets and as map keys.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.proprietary;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TapiBackupRoute {

    /**
     * The fields are package-private and start as null, so code in the same package can read and
     * set them without the accessors.
     */
    @JsonProperty(value = "route-object-type")
    TapiRouteObjectType routeObjectType = null;

    @JsonProperty(value = "uuid")
    String uuid = null;

    @JsonProperty(value = "role")
    TapiBackupRouteRole role = null;

    /**
     * Deserializing any text other than the two constants fails in TapiRouteObjectType.fromValue.
     */
    @Schema(description = "Supported values : NODE, CONNECTION")
    public TapiRouteObjectType getRouteObjectType() {
        return routeObjectType;
    }

    public void setRouteObjectType(TapiRouteObjectType routeObjectType) {
        this.routeObjectType = routeObjectType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Schema(description = "Supported values : WORK, PROTECT, WORK_AND_PROTECT")
    public TapiBackupRouteRole getRole() {
        return role;
    }

    public void setRole(TapiBackupRouteRole role) {
        this.role = role;
    }

    @Override
    public int hashCode() {
        return Objects.hash(routeObjectType, uuid, role);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TapiBackupRoute other = (TapiBackupRoute) obj;
        // routeObjectType is an enum, so == gives the same result as equals. The exact-class check
        // above keeps subclasses from being equal to this class.
        return routeObjectType == other.routeObjectType
                && Objects.equals(uuid, other.uuid)
                && Objects.equals(role, other.role);
    }
}
