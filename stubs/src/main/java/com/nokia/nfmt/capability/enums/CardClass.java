// Stand-in for the host library's card classes: the kind of a card type as the card catalog records it.
package com.nokia.nfmt.capability.enums;

public enum CardClass {
    Transponder,
    MultiTransponder,
    Multi10GSwitchponder,
    SwitchTransponder,
    Beyond100GSwitchponder,
    PhotonicAggregatingTransponder,
    UplinkCard,
    Photonic,
    Other
}
