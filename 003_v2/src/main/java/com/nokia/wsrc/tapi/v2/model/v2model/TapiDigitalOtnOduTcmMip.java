package com.nokia.wsrc.tapi.v2.model.v2model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;

@Validated
public class TapiDigitalOtnOduTcmMip {
  @JsonProperty("codirectional")
  private Boolean codirectional = false;

  @JsonProperty("position-sequence")
  private Integer positionSequence = null;

  /**
   * Any Integer is accepted for both tcmLevel and positionSequence, including null and negative
   * values. This class checks no range.
   */
  @JsonProperty("tcm-level")
  private Integer tcmLevel = null;

  @JsonProperty("odu-tcm-mip-status")
  private TapiDigitalOtnOduTcmMipStatus oduTcmMipStatus = null;

  @JsonProperty("otn-oam-common")
  private TapiDigitalOtnOtnOamCommon otnOamCommon = null;

  public TapiDigitalOtnOduTcmMip codirectional(Boolean codirectional) {
    this.codirectional = codirectional;
    return this;
  }

   /**
   * This attribute specifies the directionality of the ODU MIP with respect to the associated ODU CEP. The value of TRUE means that the (half MIP/sink part of the) ODU MIP receives the same signal direction as the sink part of the ODU CEP. The Source part behaves similarly. This attribute is meaningful only on objects instantiated under ODU CEP, and at least one among ODU CEP and the subordinate object is bidirectional.
   * @return codirectional
  **/
  @Schema(description = "This attribute specifies the directionality of the ODU MIP with respect to the associated ODU CEP. The value of TRUE means that the (half MIP/sink part of the) ODU MIP receives the same signal direction as the sink part of the ODU CEP. The Source part behaves similarly. This attribute is meaningful only on objects instantiated under ODU CEP, and at least one among ODU CEP and the subordinate object is bidirectional.")
  public Boolean isCodirectional() {
    // This is a boxed Boolean, which is null after setCodirectional(null). Check it before
    // unboxing.
    return codirectional;
  }

  public void setCodirectional(Boolean codirectional) {
    this.codirectional = codirectional;
  }

  public TapiDigitalOtnOduTcmMip positionSequence(Integer positionSequence) {
    this.positionSequence = positionSequence;
    return this;
  }

  @Schema(description = "none")
  public Integer getPositionSequence() {
    return positionSequence;
  }

  public void setPositionSequence(Integer positionSequence) {
    this.positionSequence = positionSequence;
  }

  public TapiDigitalOtnOduTcmMip tcmLevel(Integer tcmLevel) {
    this.tcmLevel = tcmLevel;
    return this;
  }

  @Schema(description = "none")
  public Integer getTcmLevel() {
    return tcmLevel;
  }

  public void setTcmLevel(Integer tcmLevel) {
    this.tcmLevel = tcmLevel;
  }

  public TapiDigitalOtnOduTcmMip oduTcmMipStatus(TapiDigitalOtnOduTcmMipStatus oduTcmMipStatus) {
    this.oduTcmMipStatus = oduTcmMipStatus;
    return this;
  }

   /**
   * Get oduTcmMipStatus
   * @return oduTcmMipStatus
  **/
  @Schema(description = "")
      @Valid
    public TapiDigitalOtnOduTcmMipStatus getOduTcmMipStatus() {
    // The @Valid on this getter cascades validation into the status object only when it is
    // non-null.
    return oduTcmMipStatus;
  }

  public void setOduTcmMipStatus(TapiDigitalOtnOduTcmMipStatus oduTcmMipStatus) {
    this.oduTcmMipStatus = oduTcmMipStatus;
  }

  public TapiDigitalOtnOduTcmMip otnOamCommon(TapiDigitalOtnOtnOamCommon otnOamCommon) {
    this.otnOamCommon = otnOamCommon;
    return this;
  }

   /**
   * Get otnOamCommon
   * @return otnOamCommon
  **/
  @Schema(description = "")
      @Valid
    public TapiDigitalOtnOtnOamCommon getOtnOamCommon() {
    return otnOamCommon;
  }

  public void setOtnOamCommon(TapiDigitalOtnOtnOamCommon otnOamCommon) {
    this.otnOamCommon = otnOamCommon;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TapiDigitalOtnOduTcmMip tapiDigitalOtnOduTcmMip = (TapiDigitalOtnOduTcmMip) o;
    // All five fields take part in equality, so a default false codirectional and an explicit null
    // make otherwise identical MIPs unequal.
    return Objects.equals(this.codirectional, tapiDigitalOtnOduTcmMip.codirectional) &&
        Objects.equals(this.positionSequence, tapiDigitalOtnOduTcmMip.positionSequence) &&
        Objects.equals(this.tcmLevel, tapiDigitalOtnOduTcmMip.tcmLevel) &&
        Objects.equals(this.oduTcmMipStatus, tapiDigitalOtnOduTcmMip.oduTcmMipStatus) &&
        Objects.equals(this.otnOamCommon, tapiDigitalOtnOduTcmMip.otnOamCommon);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal MIPs always produce equal hash codes.
    return Objects.hash(codirectional, positionSequence, tcmLevel, oduTcmMipStatus, otnOamCommon);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TapiDigitalOtnOduTcmMip {\n");
    
    sb.append("    codirectional: ").append(toIndentedString(codirectional)).append("\n");
    sb.append("    positionSequence: ").append(toIndentedString(positionSequence)).append("\n");
    sb.append("    tcmLevel: ").append(toIndentedString(tcmLevel)).append("\n");
    sb.append("    oduTcmMipStatus: ").append(toIndentedString(oduTcmMipStatus)).append("\n");
    sb.append("    otnOamCommon: ").append(toIndentedString(otnOamCommon)).append("\n");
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
