/*
 * Holds two optional lists of path references for a connectivity route: paths to exclude and
 * orphan paths to include. Each list starts null and is either replaced whole by its setter or
 * fluent method, or created on demand by its add*Item method. equals and hashCode compare both
 * lists, and toString prints them nested with indentation.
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
public class TapiPathComputationPathAsConstraint   {
  @JsonProperty("exclude-path")
  @Valid
    private List<TapiPathComputationPathRef> excludePath = null;

  @JsonProperty("include-orphan-path")
  @Valid
    private List<TapiPathComputationPathRef> includeOrphanPath = null;

  /**
   * Stores the caller's list reference without copying it, so later changes the caller makes to
   * that list show up here.
   */
  public TapiPathComputationPathAsConstraint excludePath(List<TapiPathComputationPathRef> excludePath) {
    this.excludePath = excludePath;
    return this;
  }

  /**
   * The first call replaces a null field with a new ArrayList, so after one call on a fresh object
   * the list holds exactly that item. A null item is accepted and stored.
   */
  public TapiPathComputationPathAsConstraint addExcludePathItem(TapiPathComputationPathRef excludePathItem) {
    if (this.excludePath == null) {
      this.excludePath = new ArrayList<>();
    }
    this.excludePath.add(excludePathItem);
    return this;
  }

    /**
     * The Path instance to be excluded from the connectivity route.
     * The type is generic UUID given read/write constraints, the Path is a readonly node.
     * @return excludePath
    **/
    @Schema(description = "The Path instance to be excluded from the connectivity route.                  The type is generic UUID given read/write constraints, the Path is a readonly node.")
      @Valid
    public List<TapiPathComputationPathRef> getExcludePath() {
    return excludePath;
  }

  public void setExcludePath(List<TapiPathComputationPathRef> excludePath) {
    this.excludePath = excludePath;
  }

  public TapiPathComputationPathAsConstraint includeOrphanPath(List<TapiPathComputationPathRef> includeOrphanPath) {
    this.includeOrphanPath = includeOrphanPath;
    return this;
  }

  /**
   * Same lazy creation as addExcludePathItem, but for includeOrphanPath.
   */
  public TapiPathComputationPathAsConstraint addIncludeOrphanPathItem(TapiPathComputationPathRef includeOrphanPathItem) {
    if (this.includeOrphanPath == null) {
      this.includeOrphanPath = new ArrayList<>();
    }
    this.includeOrphanPath.add(includeOrphanPathItem);
    return this;
  }

    /**
     * The Path instance to be followed by the connectivity route.
     * The type is generic UUID given read/write constraints, the Path is a readonly node.
     * @return includeOrphanPath
    **/
    @Schema(description = "The Path instance to be followed by the connectivity route.                  The type is generic UUID given read/write constraints, the Path is a readonly node.")
      @Valid
    public List<TapiPathComputationPathRef> getIncludeOrphanPath() {
    return includeOrphanPath;
  }

  public void setIncludeOrphanPath(List<TapiPathComputationPathRef> includeOrphanPath) {
    this.includeOrphanPath = includeOrphanPath;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiPathComputationPathAsConstraint tapiPathComputationPathAsConstraint = (TapiPathComputationPathAsConstraint) o;
    // List equality is element by element and depends on order, so the same references in a
    // different order are not equal.
    return Objects.equals(excludePath, tapiPathComputationPathAsConstraint.excludePath) &&
        Objects.equals(includeOrphanPath, tapiPathComputationPathAsConstraint.includeOrphanPath);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, which keeps the equals and hashCode
    // contract.
    return Objects.hash(excludePath, includeOrphanPath);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPathComputationPathAsConstraint {\n");
    
    // Each list goes through toIndentedString so the text of nested elements lines up under this
    // block.
    sb.append("    excludePath: ").append(toIndentedString(excludePath)).append("\n");
    sb.append("    includeOrphanPath: ").append(toIndentedString(includeOrphanPath)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Pushes each continuation line in by four spaces, so "[a\nb]" becomes "[a\n    b]" and the
    // first line is left alone.
    return o.toString().replace("\n", "\n    ");
  }
}
