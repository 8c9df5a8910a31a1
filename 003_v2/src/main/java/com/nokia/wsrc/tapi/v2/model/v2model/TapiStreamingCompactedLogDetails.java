package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import org.springframework.validation.annotation.Validated;

/**
 * All four settings are strings because each may hold either a number or a keyword such as
 * 'NOT_APPLICABLE' or 'FOREVER'. Code reading them must test for a keyword before parsing a
 * number. Units differ by field, as their descriptions state: maxCompactionLag is in seconds,
 * while compactionDelay and tombstoneRetention are in minutes. Without a class-level JsonInclude,
 * null values follow the mapper's setting.
 */
@Validated
public class TapiStreamingCompactedLogDetails   {
  /**
   * Defaults give the loosest behaviour: no added compaction lag, no head-segment hold, records
   * available for compaction at once, and tombstones kept for ever. They apply to new instances
   * and to JSON that omits the property.
   */
  @JsonProperty("max-compaction-lag")
  private String maxCompactionLag = "NOT_APPLICABLE";

  @JsonProperty("max-allowed-segment-roll-delay")
  private String maxAllowedSegmentRollDelay = "NOT_APPLICABLE";

  /**
   * Worked example: with compactionDelay "10" and maxCompactionLag "30", a record becomes eligible
   * after 10 minutes and is expected to be compacted within 30 seconds after that, so by 10
   * minutes 30 seconds.
   */
  @JsonProperty("compaction-delay")
  private String compactionDelay = "0";

  /**
   * 'FOREVER' keeps tombstones indefinitely. A numeric value such as "1440" would drop a tombstone
   * 1440 minutes (one day) after it was logged; after that, no record of the removed item remains.
   */
  @JsonProperty("tombstone-retention")
  private String tombstoneRetention = "FOREVER";

  /**
   * Every setter here stores any string, including null or an unknown keyword. Format and range
   * are not checked.
   */
  public TapiStreamingCompactedLogDetails maxCompactionLag(String maxCompactionLag) {
    this.maxCompactionLag = maxCompactionLag;
    return this;
  }

  /**
   * The maximum delay, in seconds, beyond the defined compaction delay for compaction processing to take place.                  May be 'NOT_APPLICABLE' if compaction is essentially immediate (i.e., there is negligible delay).                  CONDITION: Mandatory where not default.
   * @return maxCompactionLag
   **/
  @Schema(description = "The maximum delay, in seconds, beyond the defined compaction delay for compaction processing to take place.                  May be 'NOT_APPLICABLE' if compaction is essentially immediate (i.e., there is negligible delay).                  CONDITION: Mandatory where not default.")
  
    public String getMaxCompactionLag() {
    return maxCompactionLag;
  }

  public void setMaxCompactionLag(String maxCompactionLag) {
    this.maxCompactionLag = maxCompactionLag;
  }

  public TapiStreamingCompactedLogDetails maxAllowedSegmentRollDelay(String maxAllowedSegmentRollDelay) {
    this.maxAllowedSegmentRollDelay = maxAllowedSegmentRollDelay;
    return this;
  }

  /**
   * The maximum time the log head segment can be allowed to be not made available for compaction.                  Applicable where the log is segmented, and the head segment is not available for compaction.                  The setting influences the compaction behavior and may cause a delay before compaction that is much greater than the defined compaction delay.                  Time in seconds.                  Can be 'FOREVER'.                   Can be 'NOT_APPLICABLE' (which indicates that compaction can act on the head segment).                  CONDITION: Mandatory if log is segmented in such a way that the active head segment is not available for compaction.
   * @return maxAllowedSegmentRollDelay
   **/
  @Schema(description = "The maximum time the log head segment can be allowed to be not made available for compaction.                  Applicable where the log is segmented, and the head segment is not available for compaction.                  The setting influences the compaction behavior and may cause a delay before compaction that is much greater than the defined compaction delay.                  Time in seconds.                  Can be 'FOREVER'.                   Can be 'NOT_APPLICABLE' (which indicates that compaction can act on the head segment).                  CONDITION: Mandatory if log is segmented in such a way that the active head segment is not available for compaction.")
  
    public String getMaxAllowedSegmentRollDelay() {
    return maxAllowedSegmentRollDelay;
  }

  public void setMaxAllowedSegmentRollDelay(String maxAllowedSegmentRollDelay) {
    this.maxAllowedSegmentRollDelay = maxAllowedSegmentRollDelay;
  }

  /**
   * Default "0" means records may be compacted immediately after logging. This is a string, so "0"
   * and "00" are distinct values.
   */
  public TapiStreamingCompactedLogDetails compactionDelay(String compactionDelay) {
    this.compactionDelay = compactionDelay;
    return this;
  }

  /**
   * Time in minutes.                   The delay between logging the record and making the record available for compaction.                  This provides an adjustment to the essential Compaction strategy such that there may be several distinct records for the same thing in the where those records are not older than the Compaction Delay.                  Can be adjusted by an administrator (via a separate view) through the life of the stream.                  CONDITION: Mandatory where not default.
   * @return compactionDelay
   **/
  @Schema(description = "Time in minutes.                   The delay between logging the record and making the record available for compaction.                  This provides an adjustment to the essential Compaction strategy such that there may be several distinct records for the same thing in the where those records are not older than the Compaction Delay.                  Can be adjusted by an administrator (via a separate view) through the life of the stream.                  CONDITION: Mandatory where not default.")
  
    public String getCompactionDelay() {
    return compactionDelay;
  }

  public void setCompactionDelay(String compactionDelay) {
    this.compactionDelay = compactionDelay;
  }

  public TapiStreamingCompactedLogDetails tombstoneRetention(String tombstoneRetention) {
    this.tombstoneRetention = tombstoneRetention;
    return this;
  }

  /**
   * Time in minutes.                  The time period for which a Tombstone record will be held in the log from when it was logged.                   This provides an adjustment to the essential Compaction strategy such that after the tombstoneRetention period there will be no records about a particular thing that existed but no longer exists.                  Tombstone retention overrides recordRetention for Tombstones.                  Key word 'FOREVER' means that Tombstone records will never be removed from the log.                  Can be adjusted by an administrator (via a separate view) through the life of the stream.                  CONDITION: Mandatory where not default.
   * @return tombstoneRetention
   **/
  @Schema(description = "Time in minutes.                  The time period for which a Tombstone record will be held in the log from when it was logged.                   This provides an adjustment to the essential Compaction strategy such that after the tombstoneRetention period there will be no records about a particular thing that existed but no longer exists.                  Tombstone retention overrides recordRetention for Tombstones.                  Key word 'FOREVER' means that Tombstone records will never be removed from the log.                  Can be adjusted by an administrator (via a separate view) through the life of the stream.                  CONDITION: Mandatory where not default.")
  
    public String getTombstoneRetention() {
    return tombstoneRetention;
  }

  public void setTombstoneRetention(String tombstoneRetention) {
    this.tombstoneRetention = tombstoneRetention;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiStreamingCompactedLogDetails tapiStreamingCompactedLogDetails = (TapiStreamingCompactedLogDetails) o;
    // Strings are compared exactly, so "forever" and "FOREVER" are different settings, as are
    // numbers written differently.
    return Objects.equals(maxCompactionLag, tapiStreamingCompactedLogDetails.maxCompactionLag) &&
        Objects.equals(maxAllowedSegmentRollDelay, tapiStreamingCompactedLogDetails.maxAllowedSegmentRollDelay) &&
        Objects.equals(compactionDelay, tapiStreamingCompactedLogDetails.compactionDelay) &&
        Objects.equals(tombstoneRetention, tapiStreamingCompactedLogDetails.tombstoneRetention);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields as equals, keeping the two consistent.
    return Objects.hash(maxCompactionLag, maxAllowedSegmentRollDelay, compactionDelay, tombstoneRetention);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiStreamingCompactedLogDetails {\n");
    
    sb.append("    maxCompactionLag: ").append(toIndentedString(maxCompactionLag)).append("\n");
    sb.append("    maxAllowedSegmentRollDelay: ").append(toIndentedString(maxAllowedSegmentRollDelay)).append("\n");
    sb.append("    compactionDelay: ").append(toIndentedString(compactionDelay)).append("\n");
    sb.append("    tombstoneRetention: ").append(toIndentedString(tombstoneRetention)).append("\n");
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
