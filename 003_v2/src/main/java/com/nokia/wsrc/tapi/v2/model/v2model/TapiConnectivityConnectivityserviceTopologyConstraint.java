/*
 * Holds the routing constraints for a connectivity service as a JSON-mapped bean. The constraints
 * are fourteen lists of node, link, topology, path, node-edge-point and partition references to
 * include or exclude, plus an explicit-route flag, a preferred transport layer and a constraint
 * weight. Jackson maps each field to its hyphenated property name, leaves null or empty values out
 * of the output, and bean validation cascades into list elements. Each list has a chaining setter,
 * an add-item method that creates the list on first use, a getter and a plain setter. The three
 * scalar fields have no add-item method. equals, hashCode and toString combine these seventeen
 * fields with the superclass state.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurable;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.Constraints;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class TapiConnectivityConnectivityserviceTopologyConstraint extends TapiConnectivityTopologyConstraintAugmentation1  {
    @JsonProperty("include-node")
    @Valid
    @ClientConfigurable
    @Constraints
    private List<TapiTopologyNodeRef> includeNode;

    @JsonProperty("exclude-topology")
    @Valid
    private List<TapiTopologyTopologyRef> excludeTopology;

    @JsonProperty("exclude-link")
    @Valid
    @ClientConfigurable
    @Constraints
    private List<TapiTopologyLinkRef> excludeLink;

    /**
     * The same element type is used by includeLinkAndPartition, so the include and exclude forms
     * share validation rules for their elements.
     */
    @JsonProperty("exclude-link-and-partition")
    @Valid
    private List<TapiPathComputationLinkAndPartition> excludeLinkAndPartition;

    /**
     * A path reference list; includePath uses the same element type for the opposite sense.
     */
    @JsonProperty("exclude-path")
    @Valid
    private List<TapiPathComputationPathRef> excludePath;

    @JsonProperty("include-topology")
    @Valid
    private List<TapiTopologyTopologyRef> includeTopology;

    @JsonProperty("include-path")
    @Valid
    private List<TapiPathComputationPathRef> includePath;

    /**
     * The include and exclude node-edge-point lists share TapiTopologyNodeEdgePointRef as their
     * element type.
     */
    @JsonProperty("exclude-node-edge-point")
    @Valid
    private List<TapiTopologyNodeEdgePointRef> excludeNodeEdgePoint;

    @JsonProperty("include-nep-and-partition")
    @Valid
    private List<TapiPathComputationNepAndPartition> includeNepAndPartition;

    @JsonProperty("include-node-edge-point")
    @Valid
    private List<TapiTopologyNodeEdgePointRef> includeNodeEdgePoint;

    @JsonProperty("include-link-and-partition")
    @Valid
    private List<TapiPathComputationLinkAndPartition> includeLinkAndPartition;

    @JsonProperty("explicit-route")
    private Boolean explicitRoute;

    @JsonProperty("include-link")
    @Valid
    @ClientConfigurable
    @Constraints
    private List<TapiTopologyLinkRef> includeLink;

    @JsonProperty("exclude-node")
    @Valid
    @ClientConfigurable
    @Constraints
    private List<TapiTopologyNodeRef> excludeNode;

    @JsonProperty("preferred-transport-layer")
    private TapiCommonLayerProtocolName preferredTransportLayer;

    @JsonProperty("exclude-nep-and-partition")
    @Valid
    private List<TapiPathComputationNepAndPartition> excludeNepAndPartition;

    /**
     * This is a nullable Integer with no range check in this class. Any value, negative or null,
     * is stored as given.
     */
    @JsonProperty("constraint-weight")
    private Integer constraintWeight;

    /**
     * Replaces the stored reference and returns this, so calls chain, for example new
     * TapiConnectivityConnectivityserviceTopologyConstraint().includeNode(nodes).explicitRoute(true).
     * The caller's list is stored without copying, so later edits by the caller show up here.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint includeNode(List<TapiTopologyNodeRef> includeNode) {
        this.includeNode = includeNode;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addIncludeNodeItem(TapiTopologyNodeRef includeNodeItem) {
        // The list stays null until the first item is added, so an untouched constraint serializes
        // with no include-node key. For example, addIncludeNodeItem(a).addIncludeNodeItem(b)
        // builds [a, b] in insertion order.
        if (this.includeNode == null) {
            this.includeNode = new ArrayList<>();
        }
        // Appends to whatever list is stored. If a caller supplied an unmodifiable list through
        // includeNode or setIncludeNode, this add throws UnsupportedOperationException. A list
        // created just above is an ArrayList, which accepts null items.
        this.includeNode.add(includeNodeItem);
        return this;
    }

    /**
     * The Node instance to be included in the connectivity route.&lt;br /&gt;This is a loose constraint - that is it is unordered and could be a partial list &lt;br /&gt;Even though the input passed has INCLUDE_NODE constraints WSNOC does not maintain it, Instead it will be change that to INCLUDE_LINK constraints which is the route picked during the Provisioning.
     * @return includeNode
     */
    @Schema(description = "The Node instance to be included in the connectivity route.<br />This is a loose constraint - that is it is unordered and could be a partial list <br />Even though the input passed has INCLUDE_NODE constraints WSNOC does not maintain it, Instead it will be change that to INCLUDE_LINK constraints which is the route picked during the Provisioning.")
    @Valid
    public List<TapiTopologyNodeRef> getIncludeNode() {
        // Returns the live internal list, or null if none was set or added. Changes made through
        // the returned list alter this object's equals and hashCode results.
        return includeNode;
    }

    /**
     * Has the same effect as the chaining form but returns nothing. Passing null clears the list,
     * so the next addIncludeNodeItem starts a fresh ArrayList.
     */
    public void setIncludeNode(List<TapiTopologyNodeRef> includeNode) {
        this.includeNode = includeNode;
    }

    /**
     * Replaces the whole list in one step. Items added earlier through addExcludeTopologyItem are
     * lost unless they are also in the new list.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint excludeTopology(List<TapiTopologyTopologyRef> excludeTopology) {
        this.excludeTopology = excludeTopology;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addExcludeTopologyItem(TapiTopologyTopologyRef excludeTopologyItem) {
        // Lazy creation as in the other add methods: no list exists until the first exclusion is
        // added.
        if (this.excludeTopology == null) {
            this.excludeTopology = new ArrayList<>();
        }
        this.excludeTopology.add(excludeTopologyItem);
        return this;
    }

    /**
     * The Topology instance to be excluded from the connectivity route.
     * @return excludeTopology
     */
    @Schema(description = "The Topology instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiTopologyTopologyRef> getExcludeTopology() {
        // Returns the stored reference, which may be null; callers should check for null before
        // iterating.
        return excludeTopology;
    }

    public void setExcludeTopology(List<TapiTopologyTopologyRef> excludeTopology) {
        this.excludeTopology = excludeTopology;
    }

    /**
     * Stores the caller's list as is. This field is one of the four carrying the custom
     * client-configurable and constraint annotations.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint excludeLink(List<TapiTopologyLinkRef> excludeLink) {
        this.excludeLink = excludeLink;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addExcludeLinkItem(TapiTopologyLinkRef excludeLinkItem) {
        // Created on first use, so excluding one link, for example addExcludeLinkItem(l1), leaves
        // a one-element list [l1].
        if (this.excludeLink == null) {
            this.excludeLink = new ArrayList<>();
        }
        this.excludeLink.add(excludeLinkItem);
        return this;
    }

    /**
     * The Link instance to be excluded from the connectivity route.
     * @return excludeLink
     */
    @Schema(description = "The Link instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiTopologyLinkRef> getExcludeLink() {
        return excludeLink;
    }

    public void setExcludeLink(List<TapiTopologyLinkRef> excludeLink) {
        this.excludeLink = excludeLink;
    }

    /**
     * Setting this list does not touch includeLinkAndPartition; nothing in this class checks that
     * the two lists do not name the same link.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint excludeLinkAndPartition(List<TapiPathComputationLinkAndPartition> excludeLinkAndPartition) {
        this.excludeLinkAndPartition = excludeLinkAndPartition;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addExcludeLinkAndPartitionItem(TapiPathComputationLinkAndPartition excludeLinkAndPartitionItem) {
        // The add-item method chains like the setters, so several exclusions can be built in one
        // expression.
        if (this.excludeLinkAndPartition == null) {
            this.excludeLinkAndPartition = new ArrayList<>();
        }
        this.excludeLinkAndPartition.add(excludeLinkAndPartitionItem);
        return this;
    }

    /**
     * none
     * @return excludeLinkAndPartition
     */
    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationLinkAndPartition> getExcludeLinkAndPartition() {
        return excludeLinkAndPartition;
    }

    public void setExcludeLinkAndPartition(List<TapiPathComputationLinkAndPartition> excludeLinkAndPartition) {
        this.excludeLinkAndPartition = excludeLinkAndPartition;
    }

    /**
     * Chaining setter for the excluded paths; the list is taken by reference.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint excludePath(List<TapiPathComputationPathRef> excludePath) {
        this.excludePath = excludePath;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addExcludePathItem(TapiPathComputationPathRef excludePathItem) {
        // Creates the list on the first exclusion and keeps insertion order for later items.
        if (this.excludePath == null) {
            this.excludePath = new ArrayList<>();
        }
        this.excludePath.add(excludePathItem);
        return this;
    }

    /**
     * The Path instance to be excluded from the connectivity route.
     * @return excludePath
     */
    @Schema(description = "The Path instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiPathComputationPathRef> getExcludePath() {
        return excludePath;
    }

    public void setExcludePath(List<TapiPathComputationPathRef> excludePath) {
        this.excludePath = excludePath;
    }

    /**
     * Replaces the include-topology list; the exclude-topology list is stored independently.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint includeTopology(List<TapiTopologyTopologyRef> includeTopology) {
        this.includeTopology = includeTopology;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addIncludeTopologyItem(TapiTopologyTopologyRef includeTopologyItem) {
        // The first call creates an ArrayList. Each later call appends, so duplicates are kept
        // rather than merged.
        if (this.includeTopology == null) {
            this.includeTopology = new ArrayList<>();
        }
        this.includeTopology.add(includeTopologyItem);
        return this;
    }

    /**
     * The Topology instance to be included in the connectivity route.
     * @return includeTopology
     */
    @Schema(description = "The Topology instance to be included in the connectivity route.")
    @Valid
    public List<TapiTopologyTopologyRef> getIncludeTopology() {
        return includeTopology;
    }

    public void setIncludeTopology(List<TapiTopologyTopologyRef> includeTopology) {
        this.includeTopology = includeTopology;
    }

    /**
     * Chaining setter for the paths to follow; the list is stored without copying.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint includePath(List<TapiPathComputationPathRef> includePath) {
        this.includePath = includePath;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addIncludePathItem(TapiPathComputationPathRef includePathItem) {
        // Items are kept in the order added. Because List.equals compares positions, order matters
        // for equality.
        if (this.includePath == null) {
            this.includePath = new ArrayList<>();
        }
        this.includePath.add(includePathItem);
        return this;
    }

    /**
     * The Path instance to be followed by the connectivity route.
     * @return includePath
     */
    @Schema(description = "The Path instance to be followed by the connectivity route.")
    @Valid
    public List<TapiPathComputationPathRef> getIncludePath() {
        return includePath;
    }

    public void setIncludePath(List<TapiPathComputationPathRef> includePath) {
        this.includePath = includePath;
    }

    /**
     * Stores the excluded node-edge-point list by reference and returns this for chaining.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint excludeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> excludeNodeEdgePoint) {
        this.excludeNodeEdgePoint = excludeNodeEdgePoint;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addExcludeNodeEdgePointItem(TapiTopologyNodeEdgePointRef excludeNodeEdgePointItem) {
        // Lazy creation keeps the field null, and absent from JSON, until an exclusion is added.
        if (this.excludeNodeEdgePoint == null) {
            this.excludeNodeEdgePoint = new ArrayList<>();
        }
        this.excludeNodeEdgePoint.add(excludeNodeEdgePointItem);
        return this;
    }

    /**
     * The NodeEdgePoint (NEP) instance to be excluded from the connectivity route.
     * @return excludeNodeEdgePoint
     */
    @Schema(description = "The NodeEdgePoint (NEP) instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiTopologyNodeEdgePointRef> getExcludeNodeEdgePoint() {
        return excludeNodeEdgePoint;
    }

    public void setExcludeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> excludeNodeEdgePoint) {
        this.excludeNodeEdgePoint = excludeNodeEdgePoint;
    }

    /**
     * Chaining setter for the included NEP-and-partition list, which is independent of
     * excludeNepAndPartition.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint includeNepAndPartition(List<TapiPathComputationNepAndPartition> includeNepAndPartition) {
        this.includeNepAndPartition = includeNepAndPartition;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addIncludeNepAndPartitionItem(TapiPathComputationNepAndPartition includeNepAndPartitionItem) {
        if (this.includeNepAndPartition == null) {
            this.includeNepAndPartition = new ArrayList<>();
        }
        this.includeNepAndPartition.add(includeNepAndPartitionItem);
        return this;
    }

    /**
     * none
     * @return includeNepAndPartition
     */
    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationNepAndPartition> getIncludeNepAndPartition() {
        return includeNepAndPartition;
    }

    public void setIncludeNepAndPartition(List<TapiPathComputationNepAndPartition> includeNepAndPartition) {
        this.includeNepAndPartition = includeNepAndPartition;
    }

    /**
     * Replaces the included node-edge-point list and returns this.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint includeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> includeNodeEdgePoint) {
        this.includeNodeEdgePoint = includeNodeEdgePoint;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addIncludeNodeEdgePointItem(TapiTopologyNodeEdgePointRef includeNodeEdgePointItem) {
        // Created on first use; an empty list set here earlier is appended to rather than
        // replaced.
        if (this.includeNodeEdgePoint == null) {
            this.includeNodeEdgePoint = new ArrayList<>();
        }
        this.includeNodeEdgePoint.add(includeNodeEdgePointItem);
        return this;
    }

    /**
     * The NodeEdgePoint (NEP) instance to be included in the connectivity route.
     * @return includeNodeEdgePoint
     */
    @Schema(description = "The NodeEdgePoint (NEP) instance to be included in the connectivity route.")
    @Valid
    public List<TapiTopologyNodeEdgePointRef> getIncludeNodeEdgePoint() {
        return includeNodeEdgePoint;
    }

    public void setIncludeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> includeNodeEdgePoint) {
        this.includeNodeEdgePoint = includeNodeEdgePoint;
    }

    /**
     * Chaining setter for the included link-and-partition list.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint includeLinkAndPartition(List<TapiPathComputationLinkAndPartition> includeLinkAndPartition) {
        this.includeLinkAndPartition = includeLinkAndPartition;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addIncludeLinkAndPartitionItem(TapiPathComputationLinkAndPartition includeLinkAndPartitionItem) {
        if (this.includeLinkAndPartition == null) {
            this.includeLinkAndPartition = new ArrayList<>();
        }
        this.includeLinkAndPartition.add(includeLinkAndPartitionItem);
        return this;
    }

    /**
     * none
     * @return includeLinkAndPartition
     */
    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationLinkAndPartition> getIncludeLinkAndPartition() {
        return includeLinkAndPartition;
    }

    public void setIncludeLinkAndPartition(List<TapiPathComputationLinkAndPartition> includeLinkAndPartition) {
        this.includeLinkAndPartition = includeLinkAndPartition;
    }

    /**
     * Scalar chaining setter: there is no add-item form, and passing null returns the field to the
     * unset state.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint explicitRoute(Boolean explicitRoute) {
        this.explicitRoute = explicitRoute;
        return this;
    }

    /**
     * If true, indicates that the route constraints are specified with full detail, i.e. no need for further route computation.
     * @return explicitRoute
     */
    @Schema(description = "If true, indicates that the route constraints are specified with full detail, i.e. no need for further route computation.")
    public Boolean isExplicitRoute() {
        // May return null when the flag was never set. Unboxing the result straight into a boolean
        // then throws NullPointerException, so check for null first.
        return explicitRoute;
    }

    public void setExplicitRoute(Boolean explicitRoute) {
        this.explicitRoute = explicitRoute;
    }

    /**
     * Stores the included links by reference. This is one of the four fields with the custom
     * annotations.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint includeLink(List<TapiTopologyLinkRef> includeLink) {
        this.includeLink = includeLink;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addIncludeLinkItem(TapiTopologyLinkRef includeLinkItem) {
        // For example, addIncludeLinkItem(x) on a fresh object creates the list and yields [x].
        if (this.includeLink == null) {
            this.includeLink = new ArrayList<>();
        }
        this.includeLink.add(includeLinkItem);
        return this;
    }

    /**
     * The Link instance to be included in the connectivity route.&lt;br /&gt;This is a loose constraint - that is it is unordered and could be a partial list &lt;br /&gt;WSNOC does not maintain the constraints that are being passed in the input, while creating the service instead everthing is converted into INCLUDE_LINK constraints. And this would be retrieved from the URL : /data/otn/Connection/{id}?connid={id}
     * @return includeLink
     */
    @Schema(description = "The Link instance to be included in the connectivity route.<br />This is a loose constraint - that is it is unordered and could be a partial list <br />WSNOC does not maintain the constraints that are being passed in the input, while creating the service instead everthing is converted into INCLUDE_LINK constraints. And this would be retrieved from the URL : /data/otn/Connection/{id}?connid={id}")
    @Valid
    public List<TapiTopologyLinkRef> getIncludeLink() {
        // Returns the internal list itself, or null, rather than a copy.
        return includeLink;
    }

    public void setIncludeLink(List<TapiTopologyLinkRef> includeLink) {
        this.includeLink = includeLink;
    }

    /**
     * Replaces the excluded-node list and returns this for chaining.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint excludeNode(List<TapiTopologyNodeRef> excludeNode) {
        this.excludeNode = excludeNode;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addExcludeNodeItem(TapiTopologyNodeRef excludeNodeItem) {
        // The first exclusion creates the list; later ones append in order.
        if (this.excludeNode == null) {
            this.excludeNode = new ArrayList<>();
        }
        this.excludeNode.add(excludeNodeItem);
        return this;
    }

    /**
     * The Node instance to be excluded from the connectivity route.
     * @return excludeNode
     */
    @Schema(description = "The Node instance to be excluded from the connectivity route.")
    @Valid
    public List<TapiTopologyNodeRef> getExcludeNode() {
        return excludeNode;
    }

    public void setExcludeNode(List<TapiTopologyNodeRef> excludeNode) {
        this.excludeNode = excludeNode;
    }

    /**
     * Sets the single preferred layer, replacing any earlier value; null clears it.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint preferredTransportLayer(TapiCommonLayerProtocolName preferredTransportLayer) {
        this.preferredTransportLayer = preferredTransportLayer;
        return this;
    }

    /**
     * soft constraint requested by client to indicate the layer(s) of transport connection that it prefers to carry the service. This could be same as the service layer or one of the supported server layers&lt;br /&gt;This is derived from the Signal rate &lt;br /&gt;If Signal rate is DSR then preferred-transport-layer is 'DIGITAL_OTN' &lt;br/&gt;If Signal rate is ODU then preferred-transport-layer is'PHOTONIC_MEDIA' 
     * @return preferredTransportLayer
     */
    @Schema(description = "soft constraint requested by client to indicate the layer(s) of transport connection that it prefers to carry the service. This could be same as the service layer or one of the supported server layers<br />This is derived from the Signal rate <br />If Signal rate is DSR then preferred-transport-layer is 'DIGITAL_OTN' <br/>If Signal rate is ODU then preferred-transport-layer is'PHOTONIC_MEDIA' ")
    @Valid
    public TapiCommonLayerProtocolName getPreferredTransportLayer() {
        // Returns the stored value or null; validation cascades into it through the @Valid on this
        // getter.
        return preferredTransportLayer;
    }

    public void setPreferredTransportLayer(TapiCommonLayerProtocolName preferredTransportLayer) {
        this.preferredTransportLayer = preferredTransportLayer;
    }

    /**
     * Chaining setter for the excluded NEP-and-partition list; the list is kept by reference.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint excludeNepAndPartition(List<TapiPathComputationNepAndPartition> excludeNepAndPartition) {
        this.excludeNepAndPartition = excludeNepAndPartition;
        return this;
    }

    public TapiConnectivityConnectivityserviceTopologyConstraint addExcludeNepAndPartitionItem(TapiPathComputationNepAndPartition excludeNepAndPartitionItem) {
        // Lazily creates the list so the exclude-nep-and-partition key is absent until an item is
        // added.
        if (this.excludeNepAndPartition == null) {
            this.excludeNepAndPartition = new ArrayList<>();
        }
        this.excludeNepAndPartition.add(excludeNepAndPartitionItem);
        return this;
    }

    /**
     * none
     * @return excludeNepAndPartition
     */
    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationNepAndPartition> getExcludeNepAndPartition() {
        return excludeNepAndPartition;
    }

    public void setExcludeNepAndPartition(List<TapiPathComputationNepAndPartition> excludeNepAndPartition) {
        this.excludeNepAndPartition = excludeNepAndPartition;
    }

    /**
     * Stores the weight unchecked. For example, constraintWeight(-1) and constraintWeight(0) are
     * both accepted, with opposite meanings per the getter's description.
     */
    public TapiConnectivityConnectivityserviceTopologyConstraint constraintWeight(Integer constraintWeight) {
        this.constraintWeight = constraintWeight;
        return this;
    }

    /**
     * Zero and positive values: zero means 'strongly required to be included', +1 means 'less strongly required to be included', etc.                  For example the work/intended route will be calculated considering the topologies which weights are lowest (but not negative).                  Negative values: -1 means 'strongly required to be excluded', -2 means 'less strongly required to be excluded', etc.
     * @return constraintWeight
     */
    @Schema(description = "Zero and positive values: zero means 'strongly required to be included', +1 means 'less strongly required to be included', etc.                  For example the work/intended route will be calculated considering the topologies which weights are lowest (but not negative).                  Negative values: -1 means 'strongly required to be excluded', -2 means 'less strongly required to be excluded', etc.")
    public Integer getConstraintWeight() {
        // Returns null when unset, so compare weights only after a null check. For example, with
        // weights 0 and 2, the 0 ranks as the more strongly required inclusion.
        return constraintWeight;
    }

    public void setConstraintWeight(Integer constraintWeight) {
        this.constraintWeight = constraintWeight;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing an object with itself returns true at once, skipping all seventeen field
        // comparisons.
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals an instance of this exact
        // class, even with identical fields. A null argument returns false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiConnectivityConnectivityserviceTopologyConstraint tapiConnectivityConnectivityserviceTopologyConstraint = (TapiConnectivityConnectivityserviceTopologyConstraint) o;
        // Objects.equals compares each field null-safely. Lists compare element by element in
        // order, so [a, b] and [b, a] differ, and a null list differs from an empty one.
        // super.equals runs last, only when all own fields match.
        return Objects.equals(this.includeNode, tapiConnectivityConnectivityserviceTopologyConstraint.includeNode) &&
                Objects.equals(this.excludeTopology, tapiConnectivityConnectivityserviceTopologyConstraint.excludeTopology) &&
                Objects.equals(this.excludeLink, tapiConnectivityConnectivityserviceTopologyConstraint.excludeLink) &&
                Objects.equals(this.excludeLinkAndPartition, tapiConnectivityConnectivityserviceTopologyConstraint.excludeLinkAndPartition) &&
                Objects.equals(this.excludePath, tapiConnectivityConnectivityserviceTopologyConstraint.excludePath) &&
                Objects.equals(this.includeTopology, tapiConnectivityConnectivityserviceTopologyConstraint.includeTopology) &&
                Objects.equals(this.includePath, tapiConnectivityConnectivityserviceTopologyConstraint.includePath) &&
                Objects.equals(this.excludeNodeEdgePoint, tapiConnectivityConnectivityserviceTopologyConstraint.excludeNodeEdgePoint) &&
                Objects.equals(this.includeNepAndPartition, tapiConnectivityConnectivityserviceTopologyConstraint.includeNepAndPartition) &&
                Objects.equals(this.includeNodeEdgePoint, tapiConnectivityConnectivityserviceTopologyConstraint.includeNodeEdgePoint) &&
                Objects.equals(this.includeLinkAndPartition, tapiConnectivityConnectivityserviceTopologyConstraint.includeLinkAndPartition) &&
                Objects.equals(this.explicitRoute, tapiConnectivityConnectivityserviceTopologyConstraint.explicitRoute) &&
                Objects.equals(this.includeLink, tapiConnectivityConnectivityserviceTopologyConstraint.includeLink) &&
                Objects.equals(this.excludeNode, tapiConnectivityConnectivityserviceTopologyConstraint.excludeNode) &&
                Objects.equals(this.preferredTransportLayer, tapiConnectivityConnectivityserviceTopologyConstraint.preferredTransportLayer) &&
                Objects.equals(this.excludeNepAndPartition, tapiConnectivityConnectivityserviceTopologyConstraint.excludeNepAndPartition) &&
                Objects.equals(this.constraintWeight, tapiConnectivityConnectivityserviceTopologyConstraint.constraintWeight) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields plus super.hashCode(), which keeps it consistent with
        // equals. Null fields contribute zero. Changing a list after putting this object in a
        // HashSet changes its hash.
        return Objects.hash(includeNode, excludeTopology, excludeLink, excludeLinkAndPartition, excludePath, includeTopology, includePath, excludeNodeEdgePoint, includeNepAndPartition, includeNodeEdgePoint, includeLinkAndPartition, explicitRoute, includeLink, excludeNode, preferredTransportLayer, excludeNepAndPartition, constraintWeight, super.hashCode());
    }

    @Override
    public String toString() {
        // Builds a multi-line description with one line per field, in the same order as hashCode.
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiConnectivityConnectivityserviceTopologyConstraint {\n");
        // Superclass text comes first, indented through toIndentedString so its own multi-line
        // output lines up under this class's header.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        // Each field is passed through toIndentedString so that nested objects with multi-line
        // toString output stay indented. Null fields print as null.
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
        // explicitRoute prints as true, false or null, which shows whether the flag was ever set.
        sb.append("    explicitRoute: ").append(toIndentedString(explicitRoute)).append("\n");
        sb.append("    includeLink: ").append(toIndentedString(includeLink)).append("\n");
        sb.append("    excludeNode: ").append(toIndentedString(excludeNode)).append("\n");
        sb.append("    preferredTransportLayer: ").append(toIndentedString(preferredTransportLayer)).append("\n");
        sb.append("    excludeNepAndPartition: ").append(toIndentedString(excludeNepAndPartition)).append("\n");
        sb.append("    constraintWeight: ").append(toIndentedString(constraintWeight)).append("\n");
        // Closes the block opened by the class header with no trailing newline, so an enclosing
        // toIndentedString call indents nothing after it.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the text null instead of throwing NullPointerException from
        // o.toString().
        if (o == null) {
            return "null";
        }
        // Inserts four spaces after every newline but not before the first line. For example,
        // "class A {\n    x: 1\n}" becomes "class A {\n        x: 1\n    }", nesting it one level
        // deeper.
        return o.toString().replace("\n", "\n    ");
    }

}
