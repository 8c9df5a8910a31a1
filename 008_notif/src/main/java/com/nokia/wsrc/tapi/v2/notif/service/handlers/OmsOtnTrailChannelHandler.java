/*
 * Supplies the trail-specific settings that AbstractOmsConnectionHandler needs to turn messages
 * from the OTN trail event channel into TAPI notifications: the channel name, the object type and
 * the layer protocol. Both type methods return constants and never read the message, so every
 * trail event is reported the same way. The bean exists only when tapiVersion is Tapi251 or unset.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * 
 * Handler for OTN trail notification
 */
@Component("OmsOtnTrailChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsOtnTrailChannelHandler extends AbstractOmsConnectionHandler {

  @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
  @Autowired
  private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

  public OmsOtnTrailChannelHandler() {
    super();
  }

  @Override
  public String getEventChannelName() {
    return "/oms1350/events/otn/trail";
  }

  /* (non-Javadoc)
   * @see com.nokia.wsrc.tapi.v2.notif.service.handlers.AbstractOmsConnectionHandler#getNotificationObjectType(java.util.HashMap)
   */
  @Override
  protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
    // Trails are reported as connectivity services, whereas the SNC event handler reports SNCs as
    // connections.
    return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE;
  }

  /* (non-Javadoc)
   * @see com.nokia.wsrc.tapi.v2.notif.service.handlers.AbstractOmsConnectionHandler#getLayerProtocolName(java.util.HashMap)
   */
  @Override
  protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
    // No rate lookup is done here, so even a trail at a non-ODU rate is given DIGITAL_OTN.
    return TapiCommonLayerProtocolName.DIGITAL_OTN;
  }

}
