-- Host database stand-in (H2, MODE=Oracle): Oracle built-ins H2 lacks and the host's stored functions,
-- implemented in stubs/src/main/java/standin/H2Functions.java.
CREATE ALIAS IF NOT EXISTS STANDIN_CSV_ROWS FOR "standin.H2Functions.csvRows";
CREATE ALIAS IF NOT EXISTS TO_NUMBER FOR "standin.H2Functions.toNumber";
CREATE ALIAS IF NOT EXISTS TO_CLOB FOR "standin.H2Functions.toClob";
CREATE ALIAS IF NOT EXISTS REGEXP_INSTR FOR "standin.H2Functions.regexpInstr";
CREATE ALIAS IF NOT EXISTS GETFDNFORPORTS FOR "standin.H2Functions.getFdnForPorts";
CREATE ALIAS IF NOT EXISTS GET_TAPI_LAYERRATE_V2 FOR "standin.H2Functions.getTapiLayerRateV2";
CREATE ALIAS IF NOT EXISTS TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS FOR "standin.H2Functions.layerRateForProtectedCards";
CREATE ALIAS IF NOT EXISTS ISFLEXGRIDCAPABLEOMS FOR "standin.H2Functions.isFlexGridCapableOms";
CREATE ALIAS IF NOT EXISTS TAPI_CONNECTIONLIST_IN_CONNECTIVITYSERVICE FOR "standin.H2Functions.connectionListInConnectivityService";
CREATE ALIAS IF NOT EXISTS TAPI_COROUTE_INCLUSIONEXCLUSION_FUNCTION FOR "standin.H2Functions.coRouteInclusionExclusion";
CREATE ALIAS IF NOT EXISTS TAPI_CONNECTIVITY_SERVICE_DETAILS_FUNCTION_V2 FOR "standin.H2Functions.connectivityServiceDetailsV2";
