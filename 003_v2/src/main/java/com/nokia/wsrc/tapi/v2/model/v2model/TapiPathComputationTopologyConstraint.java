/*
 * Holds the topology constraint of a path computation request as a mutable bean that Jackson reads
 * from and writes to JSON under the hyphenated names given in its @JsonProperty annotations.
 * Fourteen list-valued include and exclude constraints, plus an explicit-route flag, a preferred
 * transport layer and a constraint weight, each get the same four access paths. A fluent method
 * replaces the value and returns this, an add*Item method creates the list on first use and
 * appends to it, and a plain getter and setter are also provided. equals, hashCode and toString
 * cover all seventeen fields and then defer to the superclass for inherited state.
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
public class TapiPathComputationTopologyConstraint extends TapiCommonLocalClass {

    /**
     * Every list field starts as null rather than empty, so "never given" and "given but empty"
     * stay distinct; equals treats a null list and an empty list as different values.
     */
    @JsonProperty("include-node")
    @Valid
    private List<TapiTopologyNodeRef> includeNode = null;

    /**
     * Same lifecycle as includeNode: null until a setter, fluent method or addExcludeTopologyItem
     * supplies a list.
     */
    @JsonProperty("exclude-topology")
    @Valid
    private List<TapiTopologyTopologyRef> excludeTopology = null;

    @JsonProperty("exclude-link")
    @Valid
    private List<TapiTopologyLinkRef> excludeLink = null;

    @JsonProperty("exclude-link-and-partition")
    @Valid
    private List<TapiPathComputationLinkAndPartition> excludeLinkAndPartition = null;

    @JsonProperty("exclude-path")
    @Valid
    private List<TapiPathComputationPathRef> excludePath = null;

    @JsonProperty("include-topology")
    @Valid
    private List<TapiTopologyTopologyRef> includeTopology = null;

    @JsonProperty("include-path")
    @Valid
    private List<TapiPathComputationPathRef> includePath = null;

    @JsonProperty("exclude-node-edge-point")
    @Valid
    private List<TapiTopologyNodeEdgePointRef> excludeNodeEdgePoint = null;

    @JsonProperty("include-nep-and-partition")
    @Valid
    private List<TapiPathComputationNepAndPartition> includeNepAndPartition = null;

    @JsonProperty("include-node-edge-point")
    @Valid
    private List<TapiTopologyNodeEdgePointRef> includeNodeEdgePoint = null;

    @JsonProperty("include-link-and-partition")
    @Valid
    private List<TapiPathComputationLinkAndPartition> includeLinkAndPartition = null;

    /**
     * This is the only field with a non-null default. A new object, or one read from JSON that
     * omits "explicit-route", reports false, while an explicit JSON null or setExplicitRoute(null)
     * stores null.
     */
    @JsonProperty("explicit-route")
    private Boolean explicitRoute = false;

    @JsonProperty("include-link")
    @Valid
    private List<TapiTopologyLinkRef> includeLink = null;

    @JsonProperty("exclude-node")
    @Valid
    private List<TapiTopologyNodeRef> excludeNode = null;

    /**
     * A single value rather than a list, so it has no add*Item method and is only replaced whole;
     * it stays null unless set.
     */
    @JsonProperty("preferred-transport-layer")
    private TapiCommonLayerProtocolName preferredTransportLayer = null;

    @JsonProperty("exclude-nep-and-partition")
    @Valid
    private List<TapiPathComputationNepAndPartition> excludeNepAndPartition = null;

    /**
     * Kept as Integer so null can mean "no weight given"; no range check is made here, and any
     * int, negative ones included, is stored as passed.
     */
    @JsonProperty("constraint-weight")
    private Integer constraintWeight = null;

    /**
     * Stores the caller's list reference without copying. Later changes the caller makes to that
     * list show up in this object and the reverse, and passing null clears the constraint.
     */
    public TapiPathComputationTopologyConstraint includeNode(List<TapiTopologyNodeRef> includeNode) {
        this.includeNode = includeNode;
        return this;
    }

    /**
     * Creates the list lazily, so appending works on a fresh object. For example,
     * addIncludeNodeItem(a) then addIncludeNodeItem(b) on a new instance leaves [a, b]. If a list
     * was stored earlier through includeNode or setIncludeNode, the item goes into that same
     * caller-owned list, and an unmodifiable list would throw UnsupportedOperationException.
     */
    public TapiPathComputationTopologyConstraint addIncludeNodeItem(TapiTopologyNodeRef includeNodeItem) {
        if (this.includeNode == null) {
            // ArrayList keeps insertion order and accepts duplicates and null items, so adding the
            // same reference twice stores it twice; nothing here deduplicates.
            this.includeNode = new ArrayList<TapiTopologyNodeRef>();
        }
        // Returns this, so calls can be chained, for example new
        // TapiPathComputationTopologyConstraint().addIncludeNodeItem(a).addExcludeNodeItem(b).
        this.includeNode.add(includeNodeItem);
        return this;
    }

    /**
     * The Node instance to be included in the connectivity route.<br />Not supported
     *
     * @return includeNode
     **/
    @Schema(description = "The Node instance to be included in the connectivity route.<br />Not supported")
    @Valid
    public List<TapiTopologyNodeRef> getIncludeNode() {
        // Returns the live field, not a copy, and null when nothing was ever set; callers must
        // null-check before iterating, and mutating the result changes this object.
        return includeNode;
    }

    /**
     * Plain setter with the same effect as the fluent includeNode but without a return value,
     * which is the form bean tooling expects.
     */
    public void setIncludeNode(List<TapiTopologyNodeRef> includeNode) {
        this.includeNode = includeNode;
    }

    public TapiPathComputationTopologyConstraint excludeTopology(List<TapiTopologyTopologyRef> excludeTopology) {
        this.excludeTopology = excludeTopology;
        return this;
    }

    /**
     * Lazy creation as in addIncludeNodeItem; the new list is owned by this object, unlike one
     * passed to excludeTopology.
     */
    public TapiPathComputationTopologyConstraint addExcludeTopologyItem(TapiTopologyTopologyRef excludeTopologyItem) {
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
        return excludeTopology;
    }

    public void setExcludeTopology(List<TapiTopologyTopologyRef> excludeTopology) {
        this.excludeTopology = excludeTopology;
    }

    /**
     * Replaces any list built earlier through addExcludeLinkItem; items appended before this call
     * are not carried over.
     */
    public TapiPathComputationTopologyConstraint excludeLink(List<TapiTopologyLinkRef> excludeLink) {
        this.excludeLink = excludeLink;
        return this;
    }

    /**
     * Appends to whichever list is currently stored, so mixing excludeLink(list) and
     * addExcludeLinkItem writes into the caller's list.
     */
    public TapiPathComputationTopologyConstraint addExcludeLinkItem(TapiTopologyLinkRef excludeLinkItem) {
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
        return excludeLink;
    }

    public void setExcludeLink(List<TapiTopologyLinkRef> excludeLink) {
        this.excludeLink = excludeLink;
    }

    /**
     * The element type pairs a link with a partition, as distinct from the plain link references
     * held in excludeLink.
     */
    public TapiPathComputationTopologyConstraint excludeLinkAndPartition(List<TapiPathComputationLinkAndPartition> excludeLinkAndPartition) {
        this.excludeLinkAndPartition = excludeLinkAndPartition;
        return this;
    }

    public TapiPathComputationTopologyConstraint addExcludeLinkAndPartitionItem(TapiPathComputationLinkAndPartition excludeLinkAndPartitionItem) {
        if (this.excludeLinkAndPartition == null) {
            this.excludeLinkAndPartition = new ArrayList<TapiPathComputationLinkAndPartition>();
        }
        this.excludeLinkAndPartition.add(excludeLinkAndPartitionItem);
        return this;
    }

    /**
     * Not supported
     *
     * @return excludeLinkAndPartition
     **/
    @Schema(description = "Not supported")
    @Valid
    public List<TapiPathComputationLinkAndPartition> getExcludeLinkAndPartition() {
        return excludeLinkAndPartition;
    }

    public void setExcludeLinkAndPartition(List<TapiPathComputationLinkAndPartition> excludeLinkAndPartition) {
        this.excludeLinkAndPartition = excludeLinkAndPartition;
    }

    /**
     * Path references here and in includePath share one element type, so the same reference object
     * can appear in both lists; no cross-check between include and exclude lists is made anywhere
     * in this class.
     */
    public TapiPathComputationTopologyConstraint excludePath(List<TapiPathComputationPathRef> excludePath) {
        this.excludePath = excludePath;
        return this;
    }

    public TapiPathComputationTopologyConstraint addExcludePathItem(TapiPathComputationPathRef excludePathItem) {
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
        return excludePath;
    }

    public void setExcludePath(List<TapiPathComputationPathRef> excludePath) {
        this.excludePath = excludePath;
    }

    /**
     * Include and exclude lists are independent fields; setting one never clears or checks the
     * other.
     */
    public TapiPathComputationTopologyConstraint includeTopology(List<TapiTopologyTopologyRef> includeTopology) {
        this.includeTopology = includeTopology;
        return this;
    }

    public TapiPathComputationTopologyConstraint addIncludeTopologyItem(TapiTopologyTopologyRef includeTopologyItem) {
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

    public TapiPathComputationTopologyConstraint includePath(List<TapiPathComputationPathRef> includePath) {
        this.includePath = includePath;
        return this;
    }

    public TapiPathComputationTopologyConstraint addIncludePathItem(TapiPathComputationPathRef includePathItem) {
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
     * Node edge point references have their own include and exclude lists, separate from the
     * partition pairs kept in the NepAndPartition lists.
     */
    public TapiPathComputationTopologyConstraint excludeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> excludeNodeEdgePoint) {
        this.excludeNodeEdgePoint = excludeNodeEdgePoint;
        return this;
    }

    public TapiPathComputationTopologyConstraint addExcludeNodeEdgePointItem(TapiTopologyNodeEdgePointRef excludeNodeEdgePointItem) {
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

    public TapiPathComputationTopologyConstraint includeNepAndPartition(List<TapiPathComputationNepAndPartition> includeNepAndPartition) {
        this.includeNepAndPartition = includeNepAndPartition;
        return this;
    }

    public TapiPathComputationTopologyConstraint addIncludeNepAndPartitionItem(TapiPathComputationNepAndPartition includeNepAndPartitionItem) {
        if (this.includeNepAndPartition == null) {
            this.includeNepAndPartition = new ArrayList<TapiPathComputationNepAndPartition>();
        }
        this.includeNepAndPartition.add(includeNepAndPartitionItem);
        return this;
    }

    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationNepAndPartition> getIncludeNepAndPartition() {
        return includeNepAndPartition;
    }

    public void setIncludeNepAndPartition(List<TapiPathComputationNepAndPartition> includeNepAndPartition) {
        this.includeNepAndPartition = includeNepAndPartition;
    }

    public TapiPathComputationTopologyConstraint includeNodeEdgePoint(List<TapiTopologyNodeEdgePointRef> includeNodeEdgePoint) {
        this.includeNodeEdgePoint = includeNodeEdgePoint;
        return this;
    }

    /**
     * Lazy creation and append behave exactly as in addIncludeNodeItem.
     */
    public TapiPathComputationTopologyConstraint addIncludeNodeEdgePointItem(TapiTopologyNodeEdgePointRef includeNodeEdgePointItem) {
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
     * Same replace-by-reference rule as the other fluent list methods; null clears it.
     */
    public TapiPathComputationTopologyConstraint includeLinkAndPartition(List<TapiPathComputationLinkAndPartition> includeLinkAndPartition) {
        this.includeLinkAndPartition = includeLinkAndPartition;
        return this;
    }

    public TapiPathComputationTopologyConstraint addIncludeLinkAndPartitionItem(TapiPathComputationLinkAndPartition includeLinkAndPartitionItem) {
        if (this.includeLinkAndPartition == null) {
            this.includeLinkAndPartition = new ArrayList<TapiPathComputationLinkAndPartition>();
        }
        this.includeLinkAndPartition.add(includeLinkAndPartitionItem);
        return this;
    }

    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationLinkAndPartition> getIncludeLinkAndPartition() {
        return includeLinkAndPartition;
    }

    public void setIncludeLinkAndPartition(List<TapiPathComputationLinkAndPartition> includeLinkAndPartition) {
        this.includeLinkAndPartition = includeLinkAndPartition;
    }

    /**
     * Accepts null as well as true or false, which replaces the false default.
     */
    public TapiPathComputationTopologyConstraint explicitRoute(Boolean explicitRoute) {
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
        // Returns the Boolean wrapper, so a caller writing if (c.isExplicitRoute()) gets a
        // NullPointerException from unboxing when null was stored;
        // Boolean.TRUE.equals(c.isExplicitRoute()) avoids that.
        return explicitRoute;
    }

    public void setExplicitRoute(Boolean explicitRoute) {
        this.explicitRoute = explicitRoute;
    }

    /**
     * Replaces the include-link list; links already added through addIncludeLinkItem are dropped
     * with the old list.
     */
    public TapiPathComputationTopologyConstraint includeLink(List<TapiTopologyLinkRef> includeLink) {
        this.includeLink = includeLink;
        return this;
    }

    public TapiPathComputationTopologyConstraint addIncludeLinkItem(TapiTopologyLinkRef includeLinkItem) {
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
     * Node exclusion is kept apart from includeNode; an element present in both is stored as
     * given.
     */
    public TapiPathComputationTopologyConstraint excludeNode(List<TapiTopologyNodeRef> excludeNode) {
        this.excludeNode = excludeNode;
        return this;
    }

    public TapiPathComputationTopologyConstraint addExcludeNodeItem(TapiTopologyNodeRef excludeNodeItem) {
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
     * Replaces the single layer value; null removes the preference.
     */
    public TapiPathComputationTopologyConstraint preferredTransportLayer(TapiCommonLayerProtocolName preferredTransportLayer) {
        this.preferredTransportLayer = preferredTransportLayer;
        return this;
    }

    /**
     * Not supported
     *
     * @return preferredTransportLayer
     **/
    @Schema(description = "Not supported")
    @Valid
    public TapiCommonLayerProtocolName getPreferredTransportLayer() {
        // The getter carries @Valid although the field does not, so validation that works through
        // getters also descends into this value.
        return preferredTransportLayer;
    }

    public void setPreferredTransportLayer(TapiCommonLayerProtocolName preferredTransportLayer) {
        this.preferredTransportLayer = preferredTransportLayer;
    }

    public TapiPathComputationTopologyConstraint excludeNepAndPartition(List<TapiPathComputationNepAndPartition> excludeNepAndPartition) {
        this.excludeNepAndPartition = excludeNepAndPartition;
        return this;
    }

    public TapiPathComputationTopologyConstraint addExcludeNepAndPartitionItem(TapiPathComputationNepAndPartition excludeNepAndPartitionItem) {
        if (this.excludeNepAndPartition == null) {
            this.excludeNepAndPartition = new ArrayList<TapiPathComputationNepAndPartition>();
        }
        this.excludeNepAndPartition.add(excludeNepAndPartitionItem);
        return this;
    }

    @Schema(description = "none")
    @Valid
    public List<TapiPathComputationNepAndPartition> getExcludeNepAndPartition() {
        return excludeNepAndPartition;
    }

    public void setExcludeNepAndPartition(List<TapiPathComputationNepAndPartition> excludeNepAndPartition) {
        this.excludeNepAndPartition = excludeNepAndPartition;
    }

    /**
     * No clamping or validation, so values such as -1, 0 or Integer.MAX_VALUE are kept exactly as
     * given.
     */
    public TapiPathComputationTopologyConstraint constraintWeight(Integer constraintWeight) {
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
        // May return null when no weight was set, so unboxing to int without a check throws
        // NullPointerException.
        return constraintWeight;
    }

    public void setConstraintWeight(Integer constraintWeight) {
        this.constraintWeight = constraintWeight;
    }


    /**
     * Value equality over all seventeen fields plus the inherited state; hashCode at the end of
     * this class must list the same fields to stay consistent with it.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        // Identity shortcut: an object always equals itself without comparing any field.
        if (this == o) {
            return true;
        }
        // getClass comparison rather than instanceof means a subclass instance never equals a
        // base-class instance, which keeps equals symmetric when subclasses add fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TapiPathComputationTopologyConstraint tapiPathComputationTopologyConstraint = (TapiPathComputationTopologyConstraint) o;
        // Each field is compared with Objects.equals, which is null-safe. Lists compare element by
        // element in order, so [a, b] and [b, a] are unequal, as are null and []. The && chain
        // stops at the first mismatch, and super.equals is checked last, so inherited fields must
        // match too.
        return Objects.equals(this.includeNode, tapiPathComputationTopologyConstraint.includeNode) &&
                Objects.equals(this.excludeTopology, tapiPathComputationTopologyConstraint.excludeTopology) &&
                Objects.equals(this.excludeLink, tapiPathComputationTopologyConstraint.excludeLink) &&
                Objects.equals(this.excludeLinkAndPartition, tapiPathComputationTopologyConstraint.excludeLinkAndPartition) &&
                Objects.equals(this.excludePath, tapiPathComputationTopologyConstraint.excludePath) &&
                Objects.equals(this.includeTopology, tapiPathComputationTopologyConstraint.includeTopology) &&
                Objects.equals(this.includePath, tapiPathComputationTopologyConstraint.includePath) &&
                Objects.equals(this.excludeNodeEdgePoint, tapiPathComputationTopologyConstraint.excludeNodeEdgePoint) &&
                Objects.equals(this.includeNepAndPartition, tapiPathComputationTopologyConstraint.includeNepAndPartition) &&
                Objects.equals(this.includeNodeEdgePoint, tapiPathComputationTopologyConstraint.includeNodeEdgePoint) &&
                Objects.equals(this.includeLinkAndPartition, tapiPathComputationTopologyConstraint.includeLinkAndPartition) &&
                Objects.equals(this.explicitRoute, tapiPathComputationTopologyConstraint.explicitRoute) &&
                Objects.equals(this.includeLink, tapiPathComputationTopologyConstraint.includeLink) &&
                Objects.equals(this.excludeNode, tapiPathComputationTopologyConstraint.excludeNode) &&
                Objects.equals(this.preferredTransportLayer, tapiPathComputationTopologyConstraint.preferredTransportLayer) &&
                Objects.equals(this.excludeNepAndPartition, tapiPathComputationTopologyConstraint.excludeNepAndPartition) &&
                Objects.equals(this.constraintWeight, tapiPathComputationTopologyConstraint.constraintWeight) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields plus super.hashCode, so equal objects get equal hashes.
        // Lists hash by content, so changing a list after putting this object in a HashSet or as a
        // HashMap key changes its hash and the entry can no longer be found.
        return Objects.hash(includeNode, excludeTopology, excludeLink, excludeLinkAndPartition, excludePath, includeTopology, includePath, excludeNodeEdgePoint, includeNepAndPartition, includeNodeEdgePoint, includeLinkAndPartition, explicitRoute, includeLink, excludeNode, preferredTransportLayer, excludeNepAndPartition, constraintWeight, super.hashCode());
    }

    @Override
    public String toString() {

        // Builds a multi-line dump with one field per line, each nested value indented four spaces
        // by toIndentedString.
        StringBuilder sb = new StringBuilder();
        sb.append("class TapiPathComputationTopologyConstraint {\n");
        // Prints the superclass's toString first, indented the same way, so inherited fields
        // appear ahead of this class's own.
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
        // explicitRoute prints "false" by default, or "null" if it was cleared.
        sb.append("    explicitRoute: ").append(toIndentedString(explicitRoute)).append("\n");
        sb.append("    includeLink: ").append(toIndentedString(includeLink)).append("\n");
        sb.append("    excludeNode: ").append(toIndentedString(excludeNode)).append("\n");
        sb.append("    preferredTransportLayer: ").append(toIndentedString(preferredTransportLayer)).append("\n");
        sb.append("    excludeNepAndPartition: ").append(toIndentedString(excludeNepAndPartition)).append("\n");
        sb.append("    constraintWeight: ").append(toIndentedString(constraintWeight)).append("\n");
        sb.append("}");
        // The closing brace has no indent, so when this text is nested inside another object's
        // toString, that caller's toIndentedString shifts it into line.
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Without this guard o.toString() would throw NullPointerException; unset fields print as
        // the text "null" instead.
        if (o == null) {
            return "null";
        }
        // Only line breaks after the first get the four extra spaces, because the caller has
        // already written the indent and label for the first line. For example "a\nb" becomes "a\n
        // b", and a value with no line break is returned unchanged.
        return o.toString().replace("\n", "\n    ");
    }

}
