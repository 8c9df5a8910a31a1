/*
 * Describes one yang-library module as a Jackson bean. name, revision, namespace and location have
 * plain getter and setter pairs. The feature, deviation and submodule lists can only be appended
 * to through their add methods, which keep insertion order and keep duplicates. With NON_EMPTY, a
 * list that was never added to stays null and is left out of the JSON, as is any unset string.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A module of the yang-library: name, revision, namespace, the URL its schema is served from,
 * and its features, deviations and submodules. Lists are created on the first add.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Module
{
    @JsonProperty("name")
    private String name;

    @JsonProperty("revision")
    private String revision;

    @JsonProperty("namespace")
    private String namespace;

    @JsonProperty("location")
    private String location;

    /**
     * The JSON key is the singular "feature" even though it holds every feature of the module.
     */
    @JsonProperty("feature")
    private List<String> featureList;

    @JsonProperty("deviation")
    private List<Deviation> deviationList;

    @JsonProperty("submodule")
    private List<SubModule> subModuleList;

    public String getName(){
        return name;
    }

    public void setName(final String name){
        this.name=name;
    }

    public String getRevision(){
        return revision;
    }

    public void setRevision(final String revision){
        this.revision=revision;
    }

    public String getNamespace(){
        return namespace;
    }

    public void setNamespace(final String namespace){
        this.namespace=namespace;
    }

    public String getLocation(){
        return location;
    }

    public void setLocation(final String location){
        this.location=location;
    }

    public void addFeature(final String aInFeature){
        if(featureList == null)
            featureList=new ArrayList<>();
        // Duplicates are not checked, so adding the same feature twice writes it twice.
        featureList.add(aInFeature);
    }

    public void addDeviation(final Deviation aInDeviation){
        if(deviationList == null)
            deviationList=new ArrayList<>();
        deviationList.add(aInDeviation);
    }

    public void addSubModule(final SubModule aInSubModule){
        if(subModuleList == null)
            subModuleList=new ArrayList<>();
        // Appends in call order, and that order is the order in which Jackson writes the
        // submodules.
        subModuleList.add(aInSubModule);
    }
}
