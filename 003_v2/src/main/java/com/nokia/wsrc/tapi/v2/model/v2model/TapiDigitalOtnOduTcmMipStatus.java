/*
 * Defines no properties, so the three object methods reduce to constants: equality for any
 * instance of this exact class, a hash of 1 from Objects.hash with nothing passed, and a bare
 * class-name block.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * Status of an ODU TCM maintenance intermediate point.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TapiDigitalOtnOduTcmMipStatus  {

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOduTcmMipStatus {\n");
    sb.append("}");
    return sb.toString();
  }
}
