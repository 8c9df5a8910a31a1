/*
 * Fills in the resilience-route data of each connectivity route in place, marking which route is
 * current and setting its priority. When the switch control list is null, is empty, or has any
 * entry without switches, states come from the local id alone: "work" is current with priority 1,
 * and "protect" is not current with priority 2. Otherwise, the selected-route ids from every
 * switch are collected, and each route whose id is among them is current. The bean exists only
 * when the tapiVersion property is Tapi251 or absent.
 */
package com.nokia.wsrc.tapi.v2.connectivity.utils;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRouteRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiConnectivityRouteUtil {

  private final static Logger logger = LoggerFactory.getLogger(TapiConnectivityRouteUtil.class);

  /**
   * Returns nothing and changes the given routes. aInDepthEnum must be non-null because it is
   * decremented first.
   */
  public void prepareResilienceRoutePacForRoutes(List<TapiConnectivityRoute> routes,
      List<TapiConnectivitySwitchControl> switchControl, TapiObjectDepthEnumType aInDepthEnum) {

    logger.debug("Inside prepareResilienceRoutePacForRoutes. Routes:({}), SwitchControl:({})",
        routes, switchControl);
    // The route depth is one below the requested depth. If that depth is invalid, the routes are
    // left untouched.
    TapiObjectDepthEnumType lRouteDepthEnum = aInDepthEnum.decrement();
    if (lRouteDepthEnum.isInvalid()) {
      return;
    }
    if (routes == null || routes.isEmpty()) {
      return;
    }
    // A single entry with a null or empty switch list among several good ones is enough to send
    // all routes down the local-id path.
    if (switchControl == null
        || (switchControl.isEmpty() || !switchControl.stream()
            .allMatch(sc -> (sc.getSwitch() != null && !sc.getSwitch().isEmpty())))) {
      for (TapiConnectivityRoute routeInfo : routes) {
        TapiConnectivityResilienceRoute resilienceRoute = new TapiConnectivityResilienceRoute();
        // Local ids are compared ignoring case. A route that is neither work nor protect gets no
        // resilience route on this path, and a null local id throws.
        if (routeInfo.getLocalId().equalsIgnoreCase("work")) {

          // At DEPTH_1 or below, work and protect still receive a resilience route, but it has no
          // priority or state.
          if (lRouteDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            resilienceRoute.setPriority(1);
            resilienceRoute.setRouteState("ROUTE_STATE_CURRENT");
          }
          routeInfo.setResilienceRoute(resilienceRoute);

        } else if (routeInfo.getLocalId().equalsIgnoreCase("protect")) {
          if (lRouteDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            resilienceRoute.setPriority(2);
            resilienceRoute.setRouteState("ROUTE_STATE_NOT_CURRENT");
          }
          routeInfo.setResilienceRoute(resilienceRoute);
        }
      }

    } else {

      // Every switch control carries switches, so the route state follows the selected routes.
      getResilienceRoutePacForReroutedConnection(routes, switchControl);
    }

  }

  /**
   * Unlike the local-id path, this one ignores depth and sets priority and state on every route,
   * whatever its local id.
   */
  private void getResilienceRoutePacForReroutedConnection(List<TapiConnectivityRoute> routes,
      List<TapiConnectivitySwitchControl> switchControl) {

    logger.trace("Inside getResilienceRoutePacForReroutedConnection. Routes : ({}), SwitchControl : ({})",
        routes, switchControl);
    TapiConnectivityResilienceRoute resilienceRoute = new TapiConnectivityResilienceRoute();
    // Map Key : "activeRoute", Value : local ids of all selected routes.
    Map<String, List<String>> activeRouteInfo = new HashMap<>();
    // All selected-route ids from every switch go into one list under the single key
    // "activeRoute". putIfAbsent creates the list for the first id, and each later id is appended
    // to it, duplicates included. Null route refs are skipped.
    switchControl.stream().forEach(switchctrl -> {
      if (switchctrl.getSwitch() != null && !switchctrl.getSwitch().isEmpty()) {
        switchctrl.getSwitch().stream()
            .forEach(switchRef -> {
              for (TapiConnectivityRouteRef routeRef : switchRef.getSelectedRoute()) {

                if (routeRef != null) {
                  List<String> list = new ArrayList<>(4);
                  list.add(routeRef.getRouteLocalId());

                  List<String> existingList = null;
                  if ((existingList =
                      activeRouteInfo.putIfAbsent("activeRoute", list)) != null) {

                    existingList.add(routeRef.getRouteLocalId());
                  }
                }
              }
            });
      }
    });

    for (TapiConnectivityRoute routeInfo : routes) {
      logger.debug("RouteInfo : {}, Selected RouteInfo : {}", routeInfo.getLocalId(),
          activeRouteInfo.get("activeRoute"));
      resilienceRoute = new TapiConnectivityResilienceRoute();

      // Example: with selected ids ["protect"], work gets priority 1 and ROUTE_STATE_NOT_CURRENT,
      // while protect gets priority 2 and ROUTE_STATE_CURRENT.
      if (isCurrentActiveRoute(activeRouteInfo, routeInfo.getLocalId())) {
        resilienceRoute.setPriority(routeInfo.getLocalId().equalsIgnoreCase("work") ? 1 : 2);
        resilienceRoute.setRouteState("ROUTE_STATE_CURRENT");
        routeInfo.setResilienceRoute(resilienceRoute);

      } else {
        resilienceRoute.setRouteState("ROUTE_STATE_NOT_CURRENT");
        if (routeInfo.getLocalId().equalsIgnoreCase("work")) {
          resilienceRoute.setPriority(1);
        } else {
          resilienceRoute.setPriority(2);
        }
        routeInfo.setResilienceRoute(resilienceRoute);
      }
      logger.debug("ResilienceRoutePac : {}", routeInfo.getResilienceRoute());
    }
  }

  private boolean isCurrentActiveRoute(Map<String, List<String>> activeRouteInfo, String route) {

    // An empty map, meaning no route was selected, or a blank route id leaves the route not
    // current. Matching ignores case.
    if (activeRouteInfo != null && (!activeRouteInfo.isEmpty() && StringUtils.hasText(route))) {
      return (activeRouteInfo.get("activeRoute").stream()
          .anyMatch(predicate -> predicate.equalsIgnoreCase(route)));
    }
    return false;
  }
}
