package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * TapiStreamingDynamicStreamData
 */
@Validated


public class TapiStreamingDynamicStreamData   {
  /**
   * The JSON names are hyphenated and differ from the Java field names. Renaming a field is safe,
   * but editing the annotation value changes the wire format. All three fields start as null.
   */
  @JsonProperty("last-updated")
  private String lastUpdated = null;

  @JsonProperty("id-of-last-record-read-from-log")
  private String idOfLastRecordReadFromLog = null;

  @JsonProperty("id-of-last-record-written-to-log")
  private String idOfLastRecordWrittenToLog = null;

  /**
   * Fluent setter that returns this for chaining. It stores the value as given, with no format or
   * null check.
   */
  public TapiStreamingDynamicStreamData lastUpdated(String lastUpdated) {
    this.lastUpdated = lastUpdated;
    return this;
  }

  /**
   * The date/time when the values provided were recorded.
   * @return lastUpdated
  **/
  @Schema(description = "The date/time when the values provided were recorded.")
  
    public String getLastUpdated() {
    return lastUpdated;
  }

  public void setLastUpdated(String lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

  public TapiStreamingDynamicStreamData idOfLastRecordReadFromLog(String idOfLastRecordReadFromLog) {
    this.idOfLastRecordReadFromLog = idOfLastRecordReadFromLog;
    return this;
  }

  /**
   * The id/key of the last (most recent) record read from the log by the client stream. 
                 The analysis of this value needs to account for stream buffering in the comms layer. 
                 CONDITION: Mandatory where last record read is being recorded.
   * @return idOfLastRecordReadFromLog
  **/
  @Schema(description = "The id/key of the last (most recent) record read from the log by the client stream.                  The analysis of this value needs to account for stream buffering in the comms layer.                  CONDITION: Mandatory where last record read is being recorded.")
  
    public String getIdOfLastRecordReadFromLog() {
    return idOfLastRecordReadFromLog;
  }

  public void setIdOfLastRecordReadFromLog(String idOfLastRecordReadFromLog) {
    this.idOfLastRecordReadFromLog = idOfLastRecordReadFromLog;
  }

  public TapiStreamingDynamicStreamData idOfLastRecordWrittenToLog(String idOfLastRecordWrittenToLog) {
    this.idOfLastRecordWrittenToLog = idOfLastRecordWrittenToLog;
    return this;
  }

  /**
   * The id/key of the last (most recent) record written to the log. 
                 This is the same value for all clients of the stream. 
                 CONDITION: Mandatory where the most recent record written is being recorded.
   * @return idOfLastRecordWrittenToLog
  **/
  @Schema(description = "The id/key of the last (most recent) record written to the log.                   This is the same value for all clients of the stream.                  CONDITION: Mandatory where the most recent record written is being recorded.")
  
    public String getIdOfLastRecordWrittenToLog() {
    return idOfLastRecordWrittenToLog;
  }

  public void setIdOfLastRecordWrittenToLog(String idOfLastRecordWrittenToLog) {
    this.idOfLastRecordWrittenToLog = idOfLastRecordWrittenToLog;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // This compares getClass() rather than using instanceof, so an instance of any subclass is
    // never equal to an instance of this class. That keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiStreamingDynamicStreamData tapiStreamingDynamicStreamData = (TapiStreamingDynamicStreamData) o;
    // Objects.equals counts two nulls as equal, so two freshly built instances compare equal.
    return Objects.equals(this.lastUpdated, tapiStreamingDynamicStreamData.lastUpdated) &&
        Objects.equals(this.idOfLastRecordReadFromLog, tapiStreamingDynamicStreamData.idOfLastRecordReadFromLog) &&
        Objects.equals(this.idOfLastRecordWrittenToLog, tapiStreamingDynamicStreamData.idOfLastRecordWrittenToLog);
  }

  @Override
  public int hashCode() {
    // This hashes the same three fields equals compares. Keep both lists in step when adding a
    // field.
    return Objects.hash(lastUpdated, idOfLastRecordReadFromLog, idOfLastRecordWrittenToLog);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiStreamingDynamicStreamData {\n");
    
    sb.append("    lastUpdated: ").append(toIndentedString(lastUpdated)).append("\n");
    sb.append("    idOfLastRecordReadFromLog: ").append(toIndentedString(idOfLastRecordReadFromLog)).append("\n");
    sb.append("    idOfLastRecordWrittenToLog: ").append(toIndentedString(idOfLastRecordWrittenToLog)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the text "null" instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first. For example, "a\nb" becomes "a\n    b", so nested output
    // lines up under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
