/*
 * Describes an OAM job: its schedule, creation time, state, type and a results locator, plus three
 * lists of mep, cep and mip PM data references, on top of what TapiCommonGlobalClass holds.
 * Jackson maps each field to and from JSON under its hyphenated key, with no class-level inclusion
 * rule. Each field is set by a fluent method that returns this or by a void setter, and each list
 * can also grow item by item through an add method that creates it on first use. equals, hashCode
 * and toString cover all eight own fields and defer to the superclass for the inherited part.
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
 * The TapiOamOamJobDescriptor class
 */
@Validated

public class TapiOamOamJobDescriptor extends TapiCommonGlobalClass {

    @JsonProperty("schedule")
    private TapiCommonTimeRange schedule = null;

    @JsonProperty("mep-pm-data")
    @Valid
    private List<TapiOamMepPmDataRef> mepPmData = null;

    /**
     * Creation time, state and type are plain strings with no format or value check here, so any
     * text is stored as given.
     */
    @JsonProperty("creation-time")
    private String creationTime = null;

    @JsonProperty("oam-job-state")
    private String oamJobState = null;

    @JsonProperty("cep-pm-data")
    @Valid
    private List<TapiOamCepPmDataRef> cepPmData = null;

    @JsonProperty("mip-pm-data")
    @Valid
    private List<TapiOamMipPmDataRef> mipPmData = null;

    @JsonProperty("oam-job-type")
    private String oamJobType = null;

    @JsonProperty("results")
    private String results = null;

    public TapiOamOamJobDescriptor schedule(TapiCommonTimeRange schedule) {
        this.schedule = schedule;
        return this;
    }

    /**
     * Get schedule
     * @return schedule
     */
    @Schema(description = "")

    @Valid
    public TapiCommonTimeRange getSchedule() {
        return schedule;
    }

    public void setSchedule(TapiCommonTimeRange schedule) {
        this.schedule = schedule;
    }

    public TapiOamOamJobDescriptor mepPmData(List<TapiOamMepPmDataRef> mepPmData) {
        this.mepPmData = mepPmData;
        return this;
    }

    /**
     * Creates an ArrayList on the first add, and later adds go into the held list. After
     * mepPmData(list), that held list is the caller's own object. Example: two adds on a fresh
     * descriptor give a two-item list in call order.
     */
    public TapiOamOamJobDescriptor addMepPmDataItem(TapiOamMepPmDataRef mepPmDataItem) {
        if (this.mepPmData == null) {
            this.mepPmData = new ArrayList<>();
        }
        this.mepPmData.add(mepPmDataItem);
        return this;
    }

    /**
     * @return mepPmData
     */
    @Schema(description = "none")
    @Valid
    public List<TapiOamMepPmDataRef> getMepPmData() {
        return mepPmData;
    }

    public void setMepPmData(List<TapiOamMepPmDataRef> mepPmData) {
        this.mepPmData = mepPmData;
    }

    public TapiOamOamJobDescriptor creationTime(String creationTime) {
        this.creationTime = creationTime;
        return this;
    }

    /**
     * The OamJob creation time.
     * @return creationTime
     */
    @Schema(description = "The OamJob creation time.")

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * Accepts any string; nothing here limits the state to a fixed set of values.
     */
    public TapiOamOamJobDescriptor oamJobState(String oamJobState) {
        this.oamJobState = oamJobState;
        return this;
    }

    /**
     * @return oamJobState
     */
    @Schema(description = "none")

    public String getOamJobState() {
        return oamJobState;
    }

    public void setOamJobState(String oamJobState) {
        this.oamJobState = oamJobState;
    }

    public TapiOamOamJobDescriptor cepPmData(List<TapiOamCepPmDataRef> cepPmData) {
        this.cepPmData = cepPmData;
        return this;
    }

    /**
     * Uses the same lazy creation as addMepPmDataItem, applied to the cep list.
     */
    public TapiOamOamJobDescriptor addCepPmDataItem(TapiOamCepPmDataRef cepPmDataItem) {
        if (this.cepPmData == null) {
            this.cepPmData = new ArrayList<>();
        }
        this.cepPmData.add(cepPmDataItem);
        return this;
    }

    /**
     * @return cepPmData
     */
    @Schema(description = "none")
    @Valid
    public List<TapiOamCepPmDataRef> getCepPmData() {
        return cepPmData;
    }

    public void setCepPmData(List<TapiOamCepPmDataRef> cepPmData) {
        this.cepPmData = cepPmData;
    }

    public TapiOamOamJobDescriptor mipPmData(List<TapiOamMipPmDataRef> mipPmData) {
        this.mipPmData = mipPmData;
        return this;
    }

    /**
     * Uses the same lazy creation for the mip list. A null item is also stored, since add makes no
     * check.
     */
    public TapiOamOamJobDescriptor addMipPmDataItem(TapiOamMipPmDataRef mipPmDataItem) {
        if (this.mipPmData == null) {
            this.mipPmData = new ArrayList<>();
        }
        this.mipPmData.add(mipPmDataItem);
        return this;
    }

    /**
     * @return mipPmData
     */
    @Schema(description = "none")
    @Valid
    public List<TapiOamMipPmDataRef> getMipPmData() {
        return mipPmData;
    }

    public void setMipPmData(List<TapiOamMipPmDataRef> mipPmData) {
        this.mipPmData = mipPmData;
    }

    public TapiOamOamJobDescriptor oamJobType(String oamJobType) {
        this.oamJobType = oamJobType;
        return this;
    }

    /**
     * The OamJob type.
     * @return oamJobType
     */
    @Schema(description = "The OamJob type.")

    public String getOamJobType() {
        return oamJobType;
    }

    public void setOamJobType(String oamJobType) {
        this.oamJobType = oamJobType;
    }

    /**
     * Stores the results text unchanged and returns this for chaining.
     */
    public TapiOamOamJobDescriptor results(String results) {
        this.results = results;
        return this;
    }

    /**
     * Information allowing to retrieve the OAM job results by other means., e.g. file name.
     * @return results
     */
    @Schema(description = "Information allowing to retrieve the OAM job results by other means., e.g. file name.")

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check comes before the cast, so the cast cannot fail and a subclass
        // instance never compares equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiOamOamJobDescriptor tapiOamOamJobDescriptor = (TapiOamOamJobDescriptor) o;
        // Own fields are compared first and super.equals last, so a mismatch in any own field
        // returns false without calling the superclass. Otherwise the superclass's equals decides
        // the outcome.
        return Objects.equals(this.schedule, tapiOamOamJobDescriptor.schedule) &&
                Objects.equals(this.mepPmData, tapiOamOamJobDescriptor.mepPmData) &&
                Objects.equals(this.creationTime, tapiOamOamJobDescriptor.creationTime) &&
                Objects.equals(this.oamJobState, tapiOamOamJobDescriptor.oamJobState) &&
                Objects.equals(this.cepPmData, tapiOamOamJobDescriptor.cepPmData) &&
                Objects.equals(this.mipPmData, tapiOamOamJobDescriptor.mipPmData) &&
                Objects.equals(this.oamJobType, tapiOamOamJobDescriptor.oamJobType) &&
                Objects.equals(this.results, tapiOamOamJobDescriptor.results) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // super.hashCode() is folded in as a ninth value, so the hash tracks both the own and the
        // inherited state that equals compares.
        return Objects.hash(schedule, mepPmData, creationTime, oamJobState, cepPmData, mipPmData, oamJobType, results, super.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiOamOamJobDescriptor {\n");
        // The superclass's text goes first, passed through toIndentedString so that its lines sit
        // inside this block.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    schedule: ").append(toIndentedString(schedule)).append("\n");
        sb.append("    mepPmData: ").append(toIndentedString(mepPmData)).append("\n");
        sb.append("    creationTime: ").append(toIndentedString(creationTime)).append("\n");
        sb.append("    oamJobState: ").append(toIndentedString(oamJobState)).append("\n");
        sb.append("    cepPmData: ").append(toIndentedString(cepPmData)).append("\n");
        sb.append("    mipPmData: ").append(toIndentedString(mipPmData)).append("\n");
        sb.append("    oamJobType: ").append(toIndentedString(oamJobType)).append("\n");
        sb.append("    results: ").append(toIndentedString(results)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null value becomes the text null. Otherwise each newline gains four trailing spaces,
        // e.g. "x\ny" becomes "x\n    y".
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
