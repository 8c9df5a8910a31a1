// Stand-in for the host library's card capability provider: answers what the card catalog knows about a
// card type in an NE context.
package com.nokia.nfmt.capability.intfc;

import com.nokia.nfmt.capability.model.CardContext;

public interface CardCapabilityProvider {

    boolean isCardCapabilityDefined(CardContext aInContext);

    CardStaticCapability getCardStaticCapability(CardContext aInContext);

    boolean isADD4Card(String aInCardName);
}
