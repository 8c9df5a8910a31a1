package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * TAPI TAPI-COMMON PM identity.
 */
@Schema(
        description = "PM",
        example = "PM_VOA_INPUT",
        oneOf = {
                Pm_VOA_INPUT.class,
                Pm_DELAY_FRAME_COUNT.class,
                Pm_FEC_PRE_FEC_BER.class,
                Pm_FEC_UNCORRECTABLE_BITS.class,
                Pm_VOA_OUTPUT.class,
                Pm_FEC_CORRECTED_BYTES.class,
                Pm_DIFF_GROUP_DELAY.class,
                Pm_OPT_TOTAL_PWR_OUTPUT.class,
                Pm_FEC_CORRECTED_ERRORS.class,
                Pm_FEC_UNCORRECTABLE_BYTES.class,
                Pm_OPT_TOTAL_PWR_INPUT.class,
                Pm_FEC_UNCORRECTABLE_BLOCKS.class,
                Pm_FEC_UNCORRECTED_CODEWORDS.class,
                Pm_FEC_CORRECTED_BITS.class,
                Pm_OPT_GAIN.class,
                Pm_SES.class,
                Pm_FEC_CORRECTABLE_BLOCKS.class,
                Pm_FEC_CORRECTED_CODEWORDS.class,
                Pm_BBE.class,
                Pm_UAS.class,
                Pm_FEC_POST_FEC_BER.class,
                Pm_OPT_TILT.class,
                Pm_FREQ_OFFS.class,
                Pm_POL_MODE_DISP.class,
                Pm_OPT_PWR_SPECTR_DENS_INPUT.class,
                Pm_FEC_UNCORRECTABLE_WORDS.class,
                Pm_OPT_PWR_SPECTR_DENS_OUTPUT.class,
                Pm_FEC_SYMBOL_ERRORS.class,
                Pm_CHROM_DISP.class,
        }
)
public interface TapiCommonPm extends TapiCommonDc {
}
