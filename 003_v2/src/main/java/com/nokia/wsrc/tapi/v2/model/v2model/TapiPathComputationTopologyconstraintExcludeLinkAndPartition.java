/*
 * A field-less model type, so every instance is equal to every other of this exact class and
 * hashes and prints the same.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * A link and partition excluded by a path computation service topology constraint.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiPathComputationTopologyconstraintExcludeLinkAndPartition {

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // With no fields, passing the class check is enough for two objects to be equal.
    return true;
  }

  @Override
  public int hashCode() {
    // Objects.hash() with nothing to hash returns 1 for every instance, consistent with equals.
    return Objects.hash();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiPathComputationTopologyconstraintExcludeLinkAndPartition {\n");
    sb.append("}");
    return sb.toString();
  }
}
