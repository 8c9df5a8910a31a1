/*
 * Holds one TapiCommonNameAndValue under the key name, plus a prefix string that is kept out of
 * JSON handling and out of the schema. Serialization is handed to
 * TapiCustomNameAndValueWrapperSerializer through @JsonSerialize. equals, hashCode and toString
 * use name alone, so two wrappers that differ only in prefix compare equal and print the same.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.TapiCustomNameAndValueWrapperSerializer;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated 
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@JsonSerialize(using = TapiCustomNameAndValueWrapperSerializer.class)
public class TapiCommonNameAndValueWrapper  {
  

  @JsonProperty("name")
  private TapiCommonNameAndValue name = null;

  /**
   * Text pieces read only by toString.
   */
  final String classDeclaration = "class TapiCommonNameAndValueWrapper {";
  final String constantPart =     "    name: ";

  /**
   * Ignored by Jackson and hidden from the schema; it is not part of equals or hashCode, so
   * changing it does not move an instance within a hash set or map.
   */
  @JsonIgnore
  private String prefix;

  /**
   * Fluent counterpart of setName, returning this for chaining.
   */
  public TapiCommonNameAndValueWrapper name(TapiCommonNameAndValue name) {
    this.name = name;
    return this;
  }

  /**
   * Get name
   * @return name
  **/
  @Schema(description = "")
  @Valid
   public TapiCommonNameAndValue getName() {
    return name;
  }
  public void setName(TapiCommonNameAndValue name) {
    this.name = name;
  }

  /**
   * Get prefix
   * @return prefix
   **/
  @Schema(hidden = true)
  public String getPrefix() {
    return prefix;
  }
  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }





  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiCommonNameAndValueWrapper tapiCommonNameAndValueWrapper = (TapiCommonNameAndValueWrapper) o;
    return Objects.equals(this.name, tapiCommonNameAndValueWrapper.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name);
  }

  @Override
  public String toString() {


    // Concatenates header, name line and closing brace into one stream joined by newlines; the
    // name's own text is appended without indentation, and a null name prints as name: null.
    Stream<String> stream = Stream.of(classDeclaration);      
        stream = Stream.concat(stream, Stream.of(constantPart + name));
        final String closingBrace="}";
        stream = Stream.concat(stream, Stream.of(closingBrace));
        String result = stream.collect(Collectors.joining("\n"));


    return result;
  }
}
