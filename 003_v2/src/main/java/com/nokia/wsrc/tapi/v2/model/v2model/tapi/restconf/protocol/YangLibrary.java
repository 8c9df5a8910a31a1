/*
 * Aggregates module sets, schemas and datastores, plus a content id, for the yang-library
 * response. Each list can be replaced whole through its set method or grown one entry at a time
 * through its add method. Add methods skip null and create the list lazily with capacity 20, so
 * lists that are never touched stay null and NON_EMPTY omits them.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class YangLibrary
{

    @JsonProperty("module-set")
    private List<ModuleSet> moduleSet;

    @JsonProperty("schema")
    private List<Schema> schema;

    @JsonProperty("datastore")
    private List<DataStore> datastore;
    
    @JsonProperty("content-id")
    private String contentid;

    public String getContentid()
    {
        return contentid;
    }

    public void setContentid(final String contentid)
    {
        this.contentid = contentid;
    }

    /**
     * Replaces any entries added earlier; if called after addModuleSet, those additions are lost,
     * and the caller's list is then the one that later adds modify.
     */
    public void setModulesSet(final List<ModuleSet> moduleSetList)
    {
        this.moduleSet = moduleSetList;
    }

    public void setSchema(final List<Schema> schema)
    {
        this.schema = schema;
    }

    public void setDataStore(final List<DataStore> datastore)
    {
        this.datastore = datastore;
    }

    /**
     * Skips null. The first add creates the list, and later calls append to it in order.
     */
    public void addModuleSet(final ModuleSet aInModuleSet)
    {
        if (aInModuleSet == null)
            return;

        if (moduleSet == null)
            moduleSet = new ArrayList<>(20);

        moduleSet.add(aInModuleSet);
    }

    public void addSchema(final Schema aInschema)
    {
        if (aInschema == null)
            return;

        if (schema == null)
            schema = new ArrayList<>(20);

        schema.add(aInschema);
    }

    /**
     * Appends to the "datastore" list under the same null and lazy-creation rules as addSchema.
     */
    public void addDataStore(final DataStore aIndatasource)
    {
        if (aIndatasource == null)
            return;

        if (datastore == null)
            datastore = new ArrayList<>(20);

        datastore.add(aIndatasource);
    }
}
