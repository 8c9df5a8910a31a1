// Stand-in for the host library's client-capability view of one card type on one NE model and version.
package com.nokia.nfmt.capability.intfc;

import com.nokia.nfmt.capability.model.CardDescription;

public interface CardStaticCapability {

    CardDescription getCardDescription();
}
