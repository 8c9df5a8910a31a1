package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * Parameters of it strand joint
 */
@Validated

public class TapiEquipmentStrandJoint extends TapiCommonLocalClass  {
  /**
   * Defaults to "FLOW_DIRECTION_BOTH". Jackson only sets properties that are present in the JSON,
   * so a missing field keeps this default, while an explicit null replaces it with null.
   */
  @JsonProperty("applicable-to-flow-direction")
  private String applicableToFlowDirection = "FLOW_DIRECTION_BOTH";

  /**
   * Boxed, with a default of false. It can still be set to null, and unboxing isReflection() in a
   * boolean test then throws NullPointerException.
   */
  @JsonProperty("reflection")
  private Boolean reflection = false;

  @JsonProperty("to-abstract-strand")
  private TapiEquipmentAbstractStrandRef toAbstractStrand = null;

  public TapiEquipmentStrandJoint applicableToFlowDirection(String applicableToFlowDirection) {
    this.applicableToFlowDirection = applicableToFlowDirection;
    return this;
  }

  /**
   * The flow(s) to which the stated properties of this strand joint apply to.
                             CONDITION: Mandatory where not default
   * @return applicableToFlowDirection
  */
  @Schema(description = "The flow(s) to which the stated properties of this strand joint apply to.                  CONDITION: Mandatory where not default")


  public String getApplicableToFlowDirection() {
    return applicableToFlowDirection;
  }

  public void setApplicableToFlowDirection(String applicableToFlowDirection) {
    this.applicableToFlowDirection = applicableToFlowDirection;
  }

  public TapiEquipmentStrandJoint reflection(Boolean reflection) {
    this.reflection = reflection;
    return this;
  }

  /**
   * Indicates that this strand joint states properties of a reflection.
                            A reflection may be:
                            - normal flow where the light passes from a strand (to strand joint) and then back to the same strand
                            - contra flow where the light passes from the strand referenced in to abstract strand back to the same stand (that references the strand joint via to strand joint.
                            The strand referenced in to abstract strand is the same strand that referenced the strand joint.
                            The properties of the strand joint may apply to BOTH directions of reflection for the abstract strand.
                            CONDITION: Mandatory where not default
   * @return reflection
  */
  @Schema(description = "Indicates that this strand joint states properties of a reflection.                  A reflection may be:                  - normal flow where the light passes from a strand (to strand joint) and then back to the same strand                  - contra flow where the light passes from the strand referenced in to abstract strand back to the same stand (that references the strand joint via to strand joint.                  The strand referenced in to abstract strand is the same strand that referenced the strand joint.                  The properties of the strand joint may apply to BOTH directions of reflection for the abstract strand.                  CONDITION: Mandatory where not default")


  public Boolean isReflection() {
    return reflection;
  }

  public void setReflection(Boolean reflection) {
    this.reflection = reflection;
  }

  public TapiEquipmentStrandJoint toAbstractStrand(TapiEquipmentAbstractStrandRef toAbstractStrand) {
    this.toAbstractStrand = toAbstractStrand;
    return this;
  }

  /**
   * Get toAbstractStrand
   * @return toAbstractStrand
  */
  @Schema(description = "")

  @Valid

  public TapiEquipmentAbstractStrandRef getToAbstractStrand() {
    return toAbstractStrand;
  }

  public void setToAbstractStrand(TapiEquipmentAbstractStrandRef toAbstractStrand) {
    this.toAbstractStrand = toAbstractStrand;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiEquipmentStrandJoint tapiEquipmentStrandJoint = (TapiEquipmentStrandJoint) o;
    // Also requires super.equals(o) to hold, so the fields of TapiCommonLocalClass count too.
    // Because of the getClass() check, an instance never equals an instance of a subclass.
    return Objects.equals(this.applicableToFlowDirection, tapiEquipmentStrandJoint.applicableToFlowDirection) &&
        Objects.equals(this.reflection, tapiEquipmentStrandJoint.reflection) &&
        Objects.equals(this.toAbstractStrand, tapiEquipmentStrandJoint.toAbstractStrand) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes super.hashCode() so the hash code stays consistent with the super.equals call in
    // equals.
    return Objects.hash(applicableToFlowDirection, reflection, toAbstractStrand, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiEquipmentStrandJoint {\n");
    // The parent's text is printed first, indented as one nested block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    applicableToFlowDirection: ").append(toIndentedString(applicableToFlowDirection)).append("\n");
    sb.append("    reflection: ").append(toIndentedString(reflection)).append("\n");
    sb.append("    toAbstractStrand: ").append(toIndentedString(toAbstractStrand)).append("\n");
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
