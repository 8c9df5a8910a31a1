package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

/**
 * TapiStreamingSupportedStreamType
 */
@Validated

public class TapiStreamingSupportedStreamType extends TapiCommonGlobalClass  {
  /**
   * Four of the string fields start with fixed constant defaults, while the stream type name and
   * the segment size start as null. A property missing from incoming JSON keeps its default, and
   * an explicit JSON null replaces it.
   */
  @JsonProperty("log-storage-strategy")
  private String logStorageStrategy = "LOG_STORAGE_STRATEGY_COMPACTED";

  @JsonProperty("log-record-strategy")
  private String logRecordStrategy = "LOG_RECORD_STRATEGY_WHOLE_ENTITY";

  @JsonProperty("stream-type-name")
  private String streamTypeName = null;

  @JsonProperty("record-trigger")
  private String recordTrigger = "RECORD_TRIGGER_ON_CHANGE";

  /**
   * The segment size is held as a string, so no numeric range or unit is checked here.
   */
  @JsonProperty("segment-size")
  private String segmentSize = null;

  /**
   * Starts as null, not as an empty list. Callers reading it must handle null until a list is set
   * or an item is added.
   */
  @JsonProperty("stream-type-content")
  @Valid
  private List<String> streamTypeContent = null;

  /**
   * "FOREVER" is the default. The field is free text, so no check limits it to minutes, bytes or
   * that keyword.
   */
  @JsonProperty("record-retention")
  private String recordRetention = "FOREVER";

  public TapiStreamingSupportedStreamType logStorageStrategy(String logStorageStrategy) {
    this.logStorageStrategy = logStorageStrategy;
    return this;
  }

  /**
   * Indicates the storage characteristics of the log supporting the stream. 
                 CONDITION: Mandatory where not default.
   * @return logStorageStrategy
  **/
  @Schema(description = "Indicates the storage characteristics of the log supporting the stream.                  CONDITION: Mandatory where not default.")
  
    public String getLogStorageStrategy() {
    return logStorageStrategy;
  }

  public void setLogStorageStrategy(String logStorageStrategy) {
    this.logStorageStrategy = logStorageStrategy;
  }

  public TapiStreamingSupportedStreamType logRecordStrategy(String logRecordStrategy) {
    this.logRecordStrategy = logRecordStrategy;
    return this;
  }

  /**
   * Indicates the type of content of each log record. 
                 CONDITION: Mandatory where not default.
   * @return logRecordStrategy
  **/
  @Schema(description = "Indicates the type of content of each log record.                  CONDITION: Mandatory where not default.")
  
    public String getLogRecordStrategy() {
    return logRecordStrategy;
  }

  public void setLogRecordStrategy(String logRecordStrategy) {
    this.logRecordStrategy = logRecordStrategy;
  }

  public TapiStreamingSupportedStreamType streamTypeName(String streamTypeName) {
    this.streamTypeName = streamTypeName;
    return this;
  }

  /**
   * Name of the stream type. 
                 CONDITION: Mandatory where assisted human interpretation is required.
   * @return streamTypeName
  **/
  @Schema(description = "Name of the stream type.                  CONDITION: Mandatory where assisted human interpretation is required.")
  
    public String getStreamTypeName() {
    return streamTypeName;
  }

  public void setStreamTypeName(String streamTypeName) {
    this.streamTypeName = streamTypeName;
  }

  public TapiStreamingSupportedStreamType recordTrigger(String recordTrigger) {
    this.recordTrigger = recordTrigger;
    return this;
  }

  /**
   * Defines the trigger to log a record. 
                 CONDITION: Mandatory where not default.
   * @return recordTrigger
  **/
  @Schema(description = "Defines the trigger to log a record.                  CONDITION: Mandatory where not default.")
  
    public String getRecordTrigger() {
    return recordTrigger;
  }

  public void setRecordTrigger(String recordTrigger) {
    this.recordTrigger = recordTrigger;
  }

  public TapiStreamingSupportedStreamType segmentSize(String segmentSize) {
    this.segmentSize = segmentSize;
    return this;
  }

  /**
   * Size of sub-structuring of the log. 
                 CONDITION: Mandatory where log is segmented and segment size is considered relevant for client application usage.
   * @return segmentSize
  **/
  @Schema(description = "Size of sub-structuring of the log.                  CONDITION: Mandatory where log is segmented and segment size is considered relevant for client application usage.")
  
    public String getSegmentSize() {
    return segmentSize;
  }

  public void setSegmentSize(String segmentSize) {
    this.segmentSize = segmentSize;
  }

  /**
   * Keeps the caller's list reference rather than a copy. Later edits through either reference
   * affect both.
   */
  public TapiStreamingSupportedStreamType streamTypeContent(List<String> streamTypeContent) {
    this.streamTypeContent = streamTypeContent;
    return this;
  }

  /**
   * Appends to whatever list is currently held, so a list passed in earlier must accept additions.
   * An unmodifiable list throws on add.
   */
  public TapiStreamingSupportedStreamType addStreamTypeContentItem(String streamTypeContentItem) {
    // The ArrayList is created on the first add only, so an object never given an item still holds
    // null.
    if (this.streamTypeContent == null) {
      this.streamTypeContent = new ArrayList<>();
    }
    // Duplicates and null items are appended as given, with no filtering.
    this.streamTypeContent.add(streamTypeContentItem);
    return this;
  }

  /**
   * Identifies the classes that are supported through the stream. 
                  The list may be a subset of the classes within the context. 
                 CONDITION: Mandatory if the stream propagates TAPI entities. If not present a separate augment MUST explain stream content.
   * @return streamTypeContent
  **/
  @Schema(description = "Identifies the classes that are supported through the stream.                   The list may be a subset of the classes within the context.                  CONDITION: Mandatory if the stream propagates TAPI entities. If not present a separate augment MUST explain stream content.")
  
    public List<String> getStreamTypeContent() {
    // Returns the held list itself, or null if none was set or added.
    return streamTypeContent;
  }

  public void setStreamTypeContent(List<String> streamTypeContent) {
    this.streamTypeContent = streamTypeContent;
  }

  /**
   * Stores the value as given, with no parsing.
   */
  public TapiStreamingSupportedStreamType recordRetention(String recordRetention) {
    this.recordRetention = recordRetention;
    return this;
  }

  /**
   * Time in minutes. 
                 Statement of retention time and/or retention capacity in bytes. 
                 Key word 'FOREVER' means that records will never be removed from the log. 
                 May be overridden for particular cases of specific LogStorageStrategy (via augment). 
                 Applies to all record types in the stream unless overridden by another parameter (such as tombstone retention for a compacted log). 
                 CONDITION: Mandatory where not default.
   * @return recordRetention
  **/
  @Schema(description = "Time in minutes.                  Statement of retention time and/or retention capacity in bytes.                  Key word 'FOREVER' means that records will never be removed from the log.                  May be overridden for particular cases of specific LogStorageStrategy (via augment).                  Applies to all record types in the stream unless overridden by another parameter (such as tombstone retention for a compacted log).                  CONDITION: Mandatory where not default.")
  
    public String getRecordRetention() {
    return recordRetention;
  }

  public void setRecordRetention(String recordRetention) {
    this.recordRetention = recordRetention;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match, so a subclass instance, such as the stream-context variant, never equals
    // a base instance.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiStreamingSupportedStreamType tapiStreamingSupportedStreamType = (TapiStreamingSupportedStreamType) o;
    // List equality depends on order: ["a","b"] differs from ["b","a"]. A null list also differs
    // from an empty one.
    return Objects.equals(this.logStorageStrategy, tapiStreamingSupportedStreamType.logStorageStrategy) &&
        Objects.equals(this.logRecordStrategy, tapiStreamingSupportedStreamType.logRecordStrategy) &&
        Objects.equals(this.streamTypeName, tapiStreamingSupportedStreamType.streamTypeName) &&
        Objects.equals(this.recordTrigger, tapiStreamingSupportedStreamType.recordTrigger) &&
        Objects.equals(this.segmentSize, tapiStreamingSupportedStreamType.segmentSize) &&
        Objects.equals(this.streamTypeContent, tapiStreamingSupportedStreamType.streamTypeContent) &&
        Objects.equals(this.recordRetention, tapiStreamingSupportedStreamType.recordRetention) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // This mirrors equals, including super.hashCode(), so equal objects hash alike.
    return Objects.hash(logStorageStrategy, logRecordStrategy, streamTypeName, recordTrigger, segmentSize, streamTypeContent, recordRetention, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiStreamingSupportedStreamType {\n");
    // The inherited fields print first as a nested block, with their lines re-indented by four
    // spaces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    logStorageStrategy: ").append(toIndentedString(logStorageStrategy)).append("\n");
    sb.append("    logRecordStrategy: ").append(toIndentedString(logRecordStrategy)).append("\n");
    sb.append("    streamTypeName: ").append(toIndentedString(streamTypeName)).append("\n");
    sb.append("    recordTrigger: ").append(toIndentedString(recordTrigger)).append("\n");
    sb.append("    segmentSize: ").append(toIndentedString(segmentSize)).append("\n");
    // The list prints through its own toString, for example "[a, b]", or as "null" when unset.
    sb.append("    streamTypeContent: ").append(toIndentedString(streamTypeContent)).append("\n");
    sb.append("    recordRetention: ").append(toIndentedString(recordRetention)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
