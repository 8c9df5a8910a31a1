/*
 * Registers the power parameter channel handler when tapiVersion is Tapi251 or unset, using the
 * parent's behavior unchanged.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component(value="omsOtnPowerParameterChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsOtnPowerParameterChannelHandler extends AbstractOmsOtnPowerParameterChannelHandler {
	
}
