/*
 * A model object for the topology part of a path-computation request, mapped to JSON with Jackson.
 * It holds include and exclude lists of node, link, topology, path and node-edge-point references,
 * plus partition variants of some of these. It also holds an explicit-route flag, a preferred
 * transport layer and a signed constraint weight. Each list can be replaced whole through a fluent
 * method or a setter, or grown one element at a time; the add method creates the list on first
 * use. equals, hashCode and toString read the same seventeen fields and then fold in the
 * superclass state, so the three methods must be changed together.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class TapiPathComputationPathcomputationserviceTopologyConstraint extends TapiCommonLocalClass {
    /**
     * Serialized under the key "include-node"; null until a caller or the deserializer sets it.
     */
    @JsonProperty("include-node")
    @Valid
    private List<TapiTopologyNodeRef> includeNode = null;

    @JsonProperty("exclude-topology")
    @Valid
    private List<TapiTopologyTopologyRef> excludeTopology = null;

    /**
     * Links to keep out of the route; starts as null, like the other lists.
     */
    @JsonProperty("exclude-link")
    @Valid
    private List<TapiTopologyLinkRef> excludeLink = null;

    @JsonProperty("exclude-link-and-partition")
    @Valid
    private List<TapiPathComputationTopologyconstraintExcludeLinkAndPartition> excludeLinkAndPartition = null;

    /**
     * Paths whose route must not be reused; shares its element type with includePath.
     */
    @JsonProperty("exclude-path")
    @Valid
    private List<TapiPathComputationPathRef> excludePath = null;

    /**
     * Topologies the route must use; shares its element type with excludeTopology.
     */
    @JsonProperty("include-topology")
    @Valid
    private List<TapiTopologyTopologyRef> includeTopology = null;

    /**
     * Paths the route should follow; same element type as excludePath, so the two lists can hold
     * the same reference.
     */
    @JsonProperty("include-path")
    @Valid
    private List<TapiPathComputationPathRef> includePath = null;

    /**
     * Node edge points to avoid; same element type as includeNodeEdgePoint.
     */
    @JsonProperty("exclude-node-edge-point")
    @Valid
    private List<TapiTopologyNodeEdgePointRef> excludeNodeEdgePoint = null;

    /**
     * NEP-plus-partition entries to include; the element type is a separate model class.
     */
    @JsonProperty("include-nep-and-partition")
    @Valid
    private List<TapiPathComputationTopologyconstraintIncludeNepAndPartition> includeNepAndPartition = null;

    /**
     * Node edge points the route must pass through.
     */
    @JsonProperty("include-node-edge-point")
    @Valid
    private List<TapiTopologyNodeEdgePointRef> includeNodeEdgePoint = null;

    /**
     * Link-plus-partition entries to include, mirroring excludeLinkAndPartition on the include
     * side.
     */
    @JsonProperty("include-link-and-partition")
    @Valid
    private List<TapiPathComputationTopologyconstraintIncludeLinkAndPartition> includeLinkAndPartition = null;

    /**
     * The only field with a non-null default: a new instance holds false. A JSON body that omits
     * "explicit-route" leaves it false, but an explicit JSON null, or a null passed in code,
     * replaces it with null.
     */
    @JsonProperty("explicit-route")
    private Boolean explicitRoute = false;

    /**
     * Links the route must use; same element type as excludeLink.
     */
    @JsonProperty("include-link")
    @Valid
    private List<TapiTopologyLinkRef> includeLink = null;

    /**
     * Nodes to keep out of the route; same element type as includeNode.
     */
    @JsonProperty("exclude-node")
    @Valid
    private List<TapiTopologyNodeRef> excludeNode = null;

    /**
     * A single layer value rather than a list; null means no preference was given.
     */
    @JsonProperty("preferred-transport-layer")
    private TapiCommonLayerProtocolName preferredTransportLayer = null;

    /**
     * NEP-plus-partition entries to exclude, the counterpart of includeNepAndPartition.
     */
    @JsonProperty("exclude-nep-and-partition")
    @Valid
    private List<TapiPathComputationTopologyconstraintExcludeNepAndPartition> excludeNepAndPartition = null;

    /**
     * A signed weight whose meaning is set out in its getter's text: zero and above ask for
     * inclusion, negatives ask for exclusion. For example, 0 is the strongest include and -1 the
     * strongest exclude. Nothing here checks the range, and null means no weight was given.
     */
    @JsonProperty("constraint-weight")
    private Integer constraintWeight = null;

    /**
     * Stores the caller's list reference as it is, with no copy, so later changes the caller makes
     * to that list show up in this object. Returning this lets calls be chained; passing null
     * returns the field to its "not given" state.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint includeNode(List<TapiTopologyNodeRef> includeNode) {
        this.includeNode = includeNode;
        return this;
    }

    /**
     * Creates an ArrayList on the first call, when the field is still null, and appends after
     * that. Two calls with a and then b give [a, b] in call order. If an earlier includeNode call
     * stored a list that does not support add, this call fails with that list's exception. A null
     * item is appended like any other value.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addIncludeNodeItem(TapiTopologyNodeRef includeNodeItem) {
        if (this.includeNode == null) {
            this.includeNode = new ArrayList<TapiTopologyNodeRef>();
        }

        this.includeNode.add(includeNodeItem);
        return this;
    }

    /**
     * The Node instance to be included in the connectivity route.
     *
     * @return includeNode
     **/
    @Schema(description = "The Node instance to be included in the connectivity route.")
    @Valid
    public List<TapiTopologyNodeRef> getIncludeNode() {
        // Returns the stored list itself, not a copy. Adding to or removing from it changes this
        // object and therefore its equals and hashCode results.
        return includeNode;
    }

    /**
     * Same effect as the fluent includeNode, but returns nothing, in the plain bean setter form.
     */
    public void setIncludeNode(List<TapiTopologyNodeRef> includeNode) {
        this.includeNode = includeNode;
    }

    /**
     * Replaces the whole exclude-topology list by reference and returns this for chaining.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint excludeTopology(List<TapiTopologyTopologyRef> excludeTopology) {
        this.excludeTopology = excludeTopology;
        return this;
    }

    /**
     * Lazily creates the list, then appends. Mixing this with excludeTopology(list) appends to
     * whatever list was stored last.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addExcludeTopologyItem(TapiTopologyTopologyRef excludeTopologyItem) {
        if (this.excludeTopology == null) {
            this.excludeTopology = new ArrayList<TapiTopologyTopologyRef>();
        }

        this.excludeTopology.add(excludeTopologyItem);
        return this;
    }

    /**
     * The Topology instance to be excluded from the connectivity route.
     *
     * @return excludeTopology
     **/
    @Schema(description = "The Topology instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiTopologyTopologyRef> getExcludeTopology() {
        // May return null when nothing was set or added, so callers must check before iterating.
        return excludeTopology;
    }

    /**
     * Plain setter; a null argument clears the list back to the "not given" state.
     */
    public void setExcludeTopology(List<TapiTopologyTopologyRef> excludeTopology) {
        this.excludeTopology = excludeTopology;
    }

    /**
     * Stores the list by reference; the caller keeps sharing it with this object.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint excludeLink(List<TapiTopologyLinkRef> excludeLink) {
        this.excludeLink = excludeLink;
        return this;
    }

    /**
     * First call creates an empty ArrayList, then each call appends one link reference. Duplicates
     * are kept, because a list does not deduplicate.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addExcludeLinkItem(TapiTopologyLinkRef excludeLinkItem) {
        if (this.excludeLink == null) {
            this.excludeLink = new ArrayList<TapiTopologyLinkRef>();
        }

        this.excludeLink.add(excludeLinkItem);
        return this;
    }

    /**
     * The Link instance to be excluded from the connectivity route.
     *
     * @return excludeLink
     **/
    @Schema(description = "The Link instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiTopologyLinkRef> getExcludeLink() {
        // Returns the live list or null.
        return excludeLink;
    }

    public void setExcludeLink(List<TapiTopologyLinkRef> excludeLink) {
        this.excludeLink = excludeLink;
    }

    /**
     * Replaces the link-and-partition exclusions as a unit.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint excludeLinkAndPartition(List<TapiPathComputationTopologyconstraintExcludeLinkAndPartition> excludeLinkAndPartition) {
        this.excludeLinkAndPartition = excludeLinkAndPartition;
        return this;
    }

    /**
     * Same lazy-create-then-append pattern as the other add methods; elements keep insertion
     * order, and that order counts in equals.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addExcludeLinkAndPartitionItem(TapiPathComputationTopologyconstraintExcludeLinkAndPartition excludeLinkAndPartitionItem) {
        if (this.excludeLinkAndPartition == null) {
            this.excludeLinkAndPartition = new ArrayList<TapiPathComputationTopologyconstraintExcludeLinkAndPartition>();
        }

        this.excludeLinkAndPartition.add(excludeLinkAndPartitionItem);
        return this;
    }

    /**
     * Get excludeLinkAndPartition
     *
     * @return excludeLinkAndPartition
     **/
    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationTopologyconstraintExcludeLinkAndPartition> getExcludeLinkAndPartition() {
        // The schema text for this property is "none", so the element type defines its content.
        return excludeLinkAndPartition;
    }

    public void setExcludeLinkAndPartition(List<TapiPathComputationTopologyconstraintExcludeLinkAndPartition> excludeLinkAndPartition) {
        this.excludeLinkAndPartition = excludeLinkAndPartition;
    }

    /**
     * Stores the excluded-path list by reference and returns this.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint excludePath(List<TapiPathComputationPathRef> excludePath) {
        this.excludePath = excludePath;
        return this;
    }

    /**
     * Creates the list if absent, then appends one path reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addExcludePathItem(TapiPathComputationPathRef excludePathItem) {
        if (this.excludePath == null) {
            this.excludePath = new ArrayList<TapiPathComputationPathRef>();
        }

        this.excludePath.add(excludePathItem);
        return this;
    }

    /**
     * The Path instance to be excluded from the connectivity route.
     *
     * @return excludePath
     **/
    @Schema(description = "The Path instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiPathComputationPathRef> getExcludePath() {
        // Returns the live list, or null if it was never populated.
        return excludePath;
    }

    public void setExcludePath(List<TapiPathComputationPathRef> excludePath) {
        this.excludePath = excludePath;
    }

    /**
     * Replaces the included-topology list by reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint includeTopology(List<TapiTopologyTopologyRef> includeTopology) {
        this.includeTopology = includeTopology;
        return this;
    }

    /**
     * Appends to the include-topology list, creating it on first use.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addIncludeTopologyItem(TapiTopologyTopologyRef includeTopologyItem) {
        if (this.includeTopology == null) {
            this.includeTopology = new ArrayList<TapiTopologyTopologyRef>();
        }

        this.includeTopology.add(includeTopologyItem);
        return this;
    }

    /**
     * The Topology instance to be included in the connectivity route.
     *
     * @return includeTopology
     **/
    @Schema(description = "The Topology instance to be included in the connectivity route.")
    @Valid
    public List<TapiTopologyTopologyRef> getIncludeTopology() {
        return includeTopology;
    }

    public void setIncludeTopology(List<TapiTopologyTopologyRef> includeTopology) {
        this.includeTopology = includeTopology;
    }

    /**
     * Replaces the list of paths to follow.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint includePath(List<TapiPathComputationPathRef> includePath) {
        this.includePath = includePath;
        return this;
    }

    /**
     * Appends one path reference; the list is created on first use and keeps call order.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addIncludePathItem(TapiPathComputationPathRef includePathItem) {
        if (this.includePath == null) {
            this.includePath = new ArrayList<TapiPathComputationPathRef>();
        }

        this.includePath.add(includePathItem);
        return this;
    }

    /**
     * The Path instance to be followed by the connectivity route.
     *
     * @return includePath
     **/
    @Schema(description = "The Path instance to be followed by the connectivity route.")
    @Valid
    public List<TapiPathComputationPathRef> getIncludePath() {
        return includePath;
    }

    public void setIncludePath(List<TapiPathComputationPathRef> includePath) {
        this.includePath = includePath;
    }

    /**
     * Replaces the excluded-NEP list by reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint excludeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> excludeNodeEdgePoint) {
        this.excludeNodeEdgePoint = excludeNodeEdgePoint;
        return this;
    }

    /**
     * Lazily creates the excluded-NEP list, then appends.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addExcludeNodeEdgePointItem(TapiTopologyNodeEdgePointRef excludeNodeEdgePointItem) {
        if (this.excludeNodeEdgePoint == null) {
            this.excludeNodeEdgePoint = new ArrayList<TapiTopologyNodeEdgePointRef>();
        }

        this.excludeNodeEdgePoint.add(excludeNodeEdgePointItem);
        return this;
    }

    /**
     * The NodeEdgePoint (NEP) instance to be excluded from the connectivity route.
     *
     * @return excludeNodeEdgePoint
     **/
    @Schema(description = "The NodeEdgePoint (NEP) instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiTopologyNodeEdgePointRef> getExcludeNodeEdgePoint() {
        return excludeNodeEdgePoint;
    }

    public void setExcludeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> excludeNodeEdgePoint) {
        this.excludeNodeEdgePoint = excludeNodeEdgePoint;
    }

    /**
     * Replaces the NEP-and-partition inclusions by reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint includeNepAndPartition(List<TapiPathComputationTopologyconstraintIncludeNepAndPartition> includeNepAndPartition) {
        this.includeNepAndPartition = includeNepAndPartition;
        return this;
    }

    /**
     * First call turns null into a new ArrayList; later calls only append.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addIncludeNepAndPartitionItem(TapiPathComputationTopologyconstraintIncludeNepAndPartition includeNepAndPartitionItem) {
        if (this.includeNepAndPartition == null) {
            this.includeNepAndPartition = new ArrayList<TapiPathComputationTopologyconstraintIncludeNepAndPartition>();
        }

        this.includeNepAndPartition.add(includeNepAndPartitionItem);
        return this;
    }

    /**
     * Get includeNepAndPartition
     *
     * @return includeNepAndPartition
     **/
    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationTopologyconstraintIncludeNepAndPartition> getIncludeNepAndPartition() {
        return includeNepAndPartition;
    }

    public void setIncludeNepAndPartition(List<TapiPathComputationTopologyconstraintIncludeNepAndPartition> includeNepAndPartition) {
        this.includeNepAndPartition = includeNepAndPartition;
    }

    /**
     * Replaces the included-NEP list by reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint includeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> includeNodeEdgePoint) {
        this.includeNodeEdgePoint = includeNodeEdgePoint;
        return this;
    }

    /**
     * Appends one NEP reference, creating the list when it is still null.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addIncludeNodeEdgePointItem(TapiTopologyNodeEdgePointRef includeNodeEdgePointItem) {
        if (this.includeNodeEdgePoint == null) {
            this.includeNodeEdgePoint = new ArrayList<TapiTopologyNodeEdgePointRef>();
        }

        this.includeNodeEdgePoint.add(includeNodeEdgePointItem);
        return this;
    }

    /**
     * The NodeEdgePoint (NEP) instance to be included in the connectivity route.
     *
     * @return includeNodeEdgePoint
     **/
    @Schema(description = "The NodeEdgePoint (NEP) instance to be included in the connectivity route.")
    @Valid
    public List<TapiTopologyNodeEdgePointRef> getIncludeNodeEdgePoint() {
        return includeNodeEdgePoint;
    }

    public void setIncludeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> includeNodeEdgePoint) {
        this.includeNodeEdgePoint = includeNodeEdgePoint;
    }

    /**
     * Replaces the link-and-partition inclusions by reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint includeLinkAndPartition(List<TapiPathComputationTopologyconstraintIncludeLinkAndPartition> includeLinkAndPartition) {
        this.includeLinkAndPartition = includeLinkAndPartition;
        return this;
    }

    /**
     * Lazily creates the list, then appends one entry.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addIncludeLinkAndPartitionItem(TapiPathComputationTopologyconstraintIncludeLinkAndPartition includeLinkAndPartitionItem) {
        if (this.includeLinkAndPartition == null) {
            this.includeLinkAndPartition = new ArrayList<TapiPathComputationTopologyconstraintIncludeLinkAndPartition>();
        }

        this.includeLinkAndPartition.add(includeLinkAndPartitionItem);
        return this;
    }

    /**
     * Get includeLinkAndPartition
     *
     * @return includeLinkAndPartition
     **/
    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationTopologyconstraintIncludeLinkAndPartition> getIncludeLinkAndPartition() {
        return includeLinkAndPartition;
    }

    public void setIncludeLinkAndPartition(List<TapiPathComputationTopologyconstraintIncludeLinkAndPartition> includeLinkAndPartition) {
        this.includeLinkAndPartition = includeLinkAndPartition;
    }

    /**
     * Accepts null as well as true or false. After a null, isExplicitRoute returns null, and
     * unboxing that result to a primitive boolean throws a NullPointerException.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint explicitRoute(Boolean explicitRoute) {
        this.explicitRoute = explicitRoute;
        return this;
    }

    /**
     * If true, indicates that the route constraints are specified with full detail, i.e. no need for further route computation.
     *
     * @return explicitRoute
     **/
    @Schema(description = "If true, indicates that the route constraints are specified with full detail, i.e. no need for further route computation.")
    public Boolean isExplicitRoute() {
        // Returns the boxed value as it is: false by default, or whatever was last set, including
        // null.
        return explicitRoute;
    }

    public void setExplicitRoute(Boolean explicitRoute) {
        this.explicitRoute = explicitRoute;
    }

    /**
     * Replaces the included-link list by reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint includeLink(List<TapiTopologyLinkRef> includeLink) {
        this.includeLink = includeLink;
        return this;
    }

    /**
     * Creates the list on first use, then appends one link reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addIncludeLinkItem(TapiTopologyLinkRef includeLinkItem) {
        if (this.includeLink == null) {
            this.includeLink = new ArrayList<TapiTopologyLinkRef>();
        }

        this.includeLink.add(includeLinkItem);
        return this;
    }

    /**
     * The Link instance to be included in the connectivity route.
     *
     * @return includeLink
     **/
    @Schema(description = "The Link instance to be included in the connectivity route.")
    @Valid
    public List<TapiTopologyLinkRef> getIncludeLink() {
        return includeLink;
    }

    public void setIncludeLink(List<TapiTopologyLinkRef> includeLink) {
        this.includeLink = includeLink;
    }

    /**
     * Replaces the excluded-node list by reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint excludeNode(List<TapiTopologyNodeRef> excludeNode) {
        this.excludeNode = excludeNode;
        return this;
    }

    /**
     * Appends one node reference, creating the list if it is still null. The same node reference
     * may also sit in includeNode, since nothing here cross-checks the two lists.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addExcludeNodeItem(TapiTopologyNodeRef excludeNodeItem) {
        if (this.excludeNode == null) {
            this.excludeNode = new ArrayList<TapiTopologyNodeRef>();
        }

        this.excludeNode.add(excludeNodeItem);
        return this;
    }

    /**
     * The Node instance to be excluded from the connectivity route.
     *
     * @return excludeNode
     **/
    @Schema(description = "The Node instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiTopologyNodeRef> getExcludeNode() {
        return excludeNode;
    }

    public void setExcludeNode(List<TapiTopologyNodeRef> excludeNode) {
        this.excludeNode = excludeNode;
    }

    /**
     * Sets the preferred layer and returns this for chaining; null clears it.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint preferredTransportLayer(TapiCommonLayerProtocolName preferredTransportLayer) {
        this.preferredTransportLayer = preferredTransportLayer;
        return this;
    }

    /**
     * Get preferredTransportLayer
     *
     * @return preferredTransportLayer
     **/
    @Schema(description = "")
    @Valid
    public TapiCommonLayerProtocolName getPreferredTransportLayer() {
        // Returns null unless a layer was set.
        return preferredTransportLayer;
    }

    public void setPreferredTransportLayer(TapiCommonLayerProtocolName preferredTransportLayer) {
        this.preferredTransportLayer = preferredTransportLayer;
    }

    /**
     * Replaces the NEP-and-partition exclusions by reference.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint excludeNepAndPartition(List<TapiPathComputationTopologyconstraintExcludeNepAndPartition> excludeNepAndPartition) {
        this.excludeNepAndPartition = excludeNepAndPartition;
        return this;
    }

    /**
     * Lazily creates the list, then appends one entry.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint addExcludeNepAndPartitionItem(TapiPathComputationTopologyconstraintExcludeNepAndPartition excludeNepAndPartitionItem) {
        if (this.excludeNepAndPartition == null) {
            this.excludeNepAndPartition = new ArrayList<TapiPathComputationTopologyconstraintExcludeNepAndPartition>();
        }

        this.excludeNepAndPartition.add(excludeNepAndPartitionItem);
        return this;
    }

    /**
     * Get excludeNepAndPartition
     *
     * @return excludeNepAndPartition
     **/
    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationTopologyconstraintExcludeNepAndPartition> getExcludeNepAndPartition() {
        return excludeNepAndPartition;
    }

    public void setExcludeNepAndPartition(List<TapiPathComputationTopologyconstraintExcludeNepAndPartition> excludeNepAndPartition) {
        this.excludeNepAndPartition = excludeNepAndPartition;
    }

    /**
     * Stores any Integer unchecked, whether negative, zero, positive or null, and returns this.
     */
    public TapiPathComputationPathcomputationserviceTopologyConstraint constraintWeight(Integer constraintWeight) {
        this.constraintWeight = constraintWeight;
        return this;
    }

    /**
     * Zero and positive values: zero means 'strongly required to be included', +1 means 'less strongly required to be included', etc.                  For example the work/intended route will be calculated considering the topologies which weights are lowest (but not negative).                  Negative values: -1 means 'strongly required to be excluded', -2 means 'less strongly required to be excluded', etc.
     *
     * @return constraintWeight
     **/
    @Schema(description = "Zero and positive values: zero means 'strongly required to be included', +1 means 'less strongly required to be included', etc.                  For example the work/intended route will be calculated considering the topologies which weights are lowest (but not negative).                  Negative values: -1 means 'strongly required to be excluded', -2 means 'less strongly required to be excluded', etc.")
    public Integer getConstraintWeight() {
        return constraintWeight;
    }

    public void setConstraintWeight(Integer constraintWeight) {
        this.constraintWeight = constraintWeight;
    }


    /**
     * Two instances are equal only if they have exactly the same runtime class, all seventeen
     * fields match, and the superclass also reports them equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        // Identity short-cut: an object always equals itself, which also skips the field-by-field
        // walk.
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class, and equality stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The cast cannot fail, because the class check above has already passed.
        TapiPathComputationPathcomputationserviceTopologyConstraint tapiPathComputationPathcomputationserviceTopologyConstraint = (TapiPathComputationPathcomputationserviceTopologyConstraint) o;
        // Objects.equals treats two nulls as equal but null and an empty list as different. List
        // equality compares elements in order, so [a, b] and [b, a] are unequal. The chain
        // short-circuits, and super.equals runs only after every local field matches.
        return Objects.equals(this.includeNode, tapiPathComputationPathcomputationserviceTopologyConstraint.includeNode) &&
                Objects.equals(this.excludeTopology, tapiPathComputationPathcomputationserviceTopologyConstraint.excludeTopology) &&
                Objects.equals(this.excludeLink, tapiPathComputationPathcomputationserviceTopologyConstraint.excludeLink) &&
                Objects.equals(this.excludeLinkAndPartition, tapiPathComputationPathcomputationserviceTopologyConstraint.excludeLinkAndPartition) &&
                Objects.equals(this.excludePath, tapiPathComputationPathcomputationserviceTopologyConstraint.excludePath) &&
                Objects.equals(this.includeTopology, tapiPathComputationPathcomputationserviceTopologyConstraint.includeTopology) &&
                Objects.equals(this.includePath, tapiPathComputationPathcomputationserviceTopologyConstraint.includePath) &&
                Objects.equals(this.excludeNodeEdgePoint, tapiPathComputationPathcomputationserviceTopologyConstraint.excludeNodeEdgePoint) &&
                Objects.equals(this.includeNepAndPartition, tapiPathComputationPathcomputationserviceTopologyConstraint.includeNepAndPartition) &&
                Objects.equals(this.includeNodeEdgePoint, tapiPathComputationPathcomputationserviceTopologyConstraint.includeNodeEdgePoint) &&
                Objects.equals(this.includeLinkAndPartition, tapiPathComputationPathcomputationserviceTopologyConstraint.includeLinkAndPartition) &&
                Objects.equals(this.explicitRoute, tapiPathComputationPathcomputationserviceTopologyConstraint.explicitRoute) &&
                Objects.equals(this.includeLink, tapiPathComputationPathcomputationserviceTopologyConstraint.includeLink) &&
                Objects.equals(this.excludeNode, tapiPathComputationPathcomputationserviceTopologyConstraint.excludeNode) &&
                Objects.equals(this.preferredTransportLayer, tapiPathComputationPathcomputationserviceTopologyConstraint.preferredTransportLayer) &&
                Objects.equals(this.excludeNepAndPartition, tapiPathComputationPathcomputationserviceTopologyConstraint.excludeNepAndPartition) &&
                Objects.equals(this.constraintWeight, tapiPathComputationPathcomputationserviceTopologyConstraint.constraintWeight) &&
                super.equals(o);
    }

    /**
     * Hashes the same seventeen fields that equals compares, plus the superclass hash, so equal
     * objects get equal hashes. Because the lists are live and mutable, changing one after the
     * object is placed in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(includeNode, excludeTopology, excludeLink, excludeLinkAndPartition, excludePath, includeTopology, includePath, excludeNodeEdgePoint, includeNepAndPartition, includeNodeEdgePoint, includeLinkAndPartition, explicitRoute, includeLink, excludeNode, preferredTransportLayer, excludeNepAndPartition, constraintWeight, super.hashCode());
    }


    /**
     * Builds a multi-line description: a class header, then the superclass text, then one line per
     * field in declaration order.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiPathComputationPathcomputationserviceTopologyConstraint {\n");
        // The superclass text goes through toIndentedString, so any multi-line output it produces
        // stays indented under this object's header.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    includeNode: ").append(toIndentedString(includeNode)).append("\n");
        sb.append("    excludeTopology: ").append(toIndentedString(excludeTopology)).append("\n");
        sb.append("    excludeLink: ").append(toIndentedString(excludeLink)).append("\n");
        sb.append("    excludeLinkAndPartition: ").append(toIndentedString(excludeLinkAndPartition)).append("\n");
        sb.append("    excludePath: ").append(toIndentedString(excludePath)).append("\n");
        sb.append("    includeTopology: ").append(toIndentedString(includeTopology)).append("\n");
        sb.append("    includePath: ").append(toIndentedString(includePath)).append("\n");
        sb.append("    excludeNodeEdgePoint: ").append(toIndentedString(excludeNodeEdgePoint)).append("\n");
        sb.append("    includeNepAndPartition: ").append(toIndentedString(includeNepAndPartition)).append("\n");
        sb.append("    includeNodeEdgePoint: ").append(toIndentedString(includeNodeEdgePoint)).append("\n");
        sb.append("    includeLinkAndPartition: ").append(toIndentedString(includeLinkAndPartition)).append("\n");
        // Boxed values such as explicitRoute go through the same helper, so a null one prints as
        // the word null.
        sb.append("    explicitRoute: ").append(toIndentedString(explicitRoute)).append("\n");
        sb.append("    includeLink: ").append(toIndentedString(includeLink)).append("\n");
        sb.append("    excludeNode: ").append(toIndentedString(excludeNode)).append("\n");
        sb.append("    preferredTransportLayer: ").append(toIndentedString(preferredTransportLayer)).append("\n");
        sb.append("    excludeNepAndPartition: ").append(toIndentedString(excludeNepAndPartition)).append("\n");
        sb.append("    constraintWeight: ").append(toIndentedString(constraintWeight)).append("\n");
        // The closing brace sits at column zero; an enclosing object's toIndentedString adds the
        // outer indent.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
