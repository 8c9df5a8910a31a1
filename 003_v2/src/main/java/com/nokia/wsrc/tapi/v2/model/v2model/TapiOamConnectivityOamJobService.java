/*
 * Holds a list of OAM job service entries under the JSON key oam-job-service. There is no
 * class-level inclusion rule, so the mapper's defaults decide whether a null list is written. The
 * list can be replaced whole, fluently or by setter, or grown one item at a time. equals, hashCode
 * and toString all reflect the list's contents.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * The TapiOamConnectivityOamJobService class
 */
@Validated

public class TapiOamConnectivityOamJobService {

    @JsonProperty("oam-job-service")
    @Valid
    private List<TapiOamOamJobService> oamJobService = null;

    public TapiOamConnectivityOamJobService oamJobService(List<TapiOamOamJobService> oamJobService) {
        this.oamJobService = oamJobService;
        return this;
    }

    /**
     * Creates an ArrayList on first use, so adding works on an unset list. Otherwise the item goes
     * into the list already held, which after oamJobService(list) is the caller's own list object.
     */
    public TapiOamConnectivityOamJobService addOamJobServiceItem(TapiOamOamJobService oamJobServiceItem) {
        if (this.oamJobService == null) {
            this.oamJobService = new ArrayList<>();
        }
        this.oamJobService.add(oamJobServiceItem);
        return this;
    }

    /**
     * @return oamJobService
     */
    @Schema(description = "none")
    @Valid
    public List<TapiOamOamJobService> getOamJobService() {
        // Returns the held list itself, so changes made through it also change this object.
        return oamJobService;
    }

    public void setOamJobService(List<TapiOamOamJobService> oamJobService) {
        this.oamJobService = oamJobService;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiOamConnectivityOamJobService tapiOamConnectivityOamJobService = (TapiOamConnectivityOamJobService) o;
        // Lists compare element by element in order, and a null list does not equal an empty one.
        return Objects.equals(this.oamJobService, tapiOamConnectivityOamJobService.oamJobService);
    }

    @Override
    public int hashCode() {
        return Objects.hash(oamJobService);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiOamConnectivityOamJobService {\n");

        sb.append("    oamJobService: ").append(toIndentedString(oamJobService)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
