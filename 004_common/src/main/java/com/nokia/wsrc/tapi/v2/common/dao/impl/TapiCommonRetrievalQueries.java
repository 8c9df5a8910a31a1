/*
 * Builds and caches the SQL text that callers run against the topology, connection, TP and TAPI
 * UUID/FDN mapper tables; most statements read data and one is an UPDATE. Each public static
 * getter checks its own private static field, assembles the string on the first call, stores it,
 * and returns that same instance on every later call. The class never runs a statement or holds a
 * connection, so callers must bind the named placeholders such as :tpid, :connectionid or
 * :displayname. Each field is written by exactly one getter, so the getters share no state and can
 * be called in any order.
 */
package com.nokia.wsrc.tapi.v2.common.dao.impl;

public class TapiCommonRetrievalQueries {

    /**
     * Each field caches one query string and stays null until its getter first runs; this one is
     * filled by getTpDetailFromFdnQuery rather than by a getter of the same name.
     */
    private static String getCardNameFromFdn = null;
    /**
     * Filled by getPtpIdFromIdentifierQuery.
     */
    private static String getPtpIdFromFdn = null;
    /**
     * Filled by getNeIdFromConnectionId.
     */
    private static String getNeId = null;
    private static String getConnIdFromInvariantConnId = null;
    private static String getInvariantConnIdFromConnId = null;
    private static String getInvariantConnIdFromConnName = null;
    private static String getConnectionNameFromConnectionId = null;
    private static String getCardNameFromShelfSlotNrpNeId = null;
    /**
     * Filled by getCardDetailsFromTpId.
     */
    private static String getCardFromTpId = null;
    private static String getOtsConnectionId = null;
    /**
     * Filled by getNodeEdgePointDetail.
     */
    private static String getNodeEdgePointDetails = null;
    private static String getConnectionEndPointDetail = null;
    private static String getPmMonitoringData = null;
    /**
     * Filled by getCardNameFromTpid.
     */
    private static String getCardNameFromConnection = null;
    private static String getNprComponentIdFromNEName = null;
    private static String getEffectivRateFromConnectionId = null;
    private static String getConnectionInfoFromTrailId = null;
    /**
     * Filled by getNeIdFromNeNameQuery; getNeIdFromNeName keeps a near-identical query in its own
     * field.
     */
    private static String getNEID = null;

    private static String getDisplayNameForNode = null;
    /**
     * Filled by getEquipIdForCardorShelf.
     */
    private static String getNodeIdentifier = null;

    private static String getOmsOtsNEPDetails = null;
    private static String getNEPDetails = null;

    /**
     * Filled by getClientLinkDetailsForConnection.
     */
    private static String getLinkDetailsForConnection = null;
    private static String getMCConnectionDetails = null;
    private static String validatePortForDeletion = null;
    private static String validatePortForDeletionOfPhotonicCard = null;
    private static String emlDomId = null;

    private static String availableCapacity = null;
    private static String sipAvailableCapacity = null;
    private static String getEquipIdForEquipment = null;

    private static String nepAvailableCapacityList = null;
    private static String profileData = null;
    private static String getMCConnectionDetailsForOPSAPortectedAsonImplicitServer = null;
    private static String sipAvailableCapacityForIndividual  = null;
    private static String nepDetailsForIdentifier  = null;
    private static String updateAccessPortEquipmentRefUuid = null;
    private static String getCardNameAndNodeModelFromTpId = null;
    private static String dsrClientLcQuery=null;
    private static String getOpsConnectionId=null;
    private static String getTpIdNeIdFromLcc = null;
    private static String getNeIdFromNeName = null;
    private static String deviceRefList=null;
    private static String equipmentRefList=null;
    private static String cepRefList=null;
    private static String connectionRefList=null;
    private static String getTpGroupType= null;
    
    /**
     * The private constructor blocks instantiation from outside, so the class is used only through
     * its static getters.
     */
    private TapiCommonRetrievalQueries() {

    }

    /**
     * Returns the card names of TPs with tptype 0 or 2 whose native name ends with
     * shelf-slot-port, on the NE whose neid is :nprneid; the caller binds :shelf, :slot, :port and
     * :nprneid.
     */
    public static String getTpDetailFromFdnQuery() {

        // This is the lazy build: the string is assembled only on the first call, and later calls
        // return the cached instance. Every getter below follows the same pattern.
        if (getCardNameFromFdn == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select distinct t.tpcardname as cardname from tp t ");
            // The WHERE clause compares n.neid with :nprneid, so TP rows that have no matching
            // ason_ne row are dropped despite the left join.
            queryBuilder.append("left join ason_ne n on t.neid = n.wdmnodehandle ");
            // The pattern is '%' followed by '-shelf-slot-port'. With shelf 1, slot 3 and port 5
            // it becomes '%-1-3-5', which matches any native name ending in -1-3-5, such as
            // 'X-1-3-5'. DISTINCT returns each card name once.
            queryBuilder.append(
                    "where t.tpnativename like '%' || '-' || :shelf ||'-' ||:slot || '-' || :port and n.neid = :nprneid and t.tptype in (0,2)");
            getCardNameFromFdn = queryBuilder.toString();
        }
        return getCardNameFromFdn;
    }

    public static String getPtpIdFromIdentifierQuery() {

        if (getPtpIdFromFdn == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Returns the parent TP id when ptpid is set and the TP's own id otherwise. A row with
            // tpid 10 and ptpid 4 gives 4, and a row with tpid 10 and ptpid null gives 10. An
            // unknown :tpid returns no row.
            queryBuilder.append("select (case when t.ptpid is null then t.tpid else t.ptpid end) tpid from tp t where t.tpid = :tpid ");
            getPtpIdFromFdn = queryBuilder.toString();
        }
        return getPtpIdFromFdn;
    }

    public static String getTpGroupType() {

        if (getTpGroupType == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // This is an inner join, so a TP whose tpgroupid is null or has no tpgroup row yields
            // no group type.
            queryBuilder.append(" select tg.grouptype as grouptype from tp tp join tpgroup tg on tg.tpgroupid = tp.tpgroupid where tp.tpid = :tpid ");
            getTpGroupType = queryBuilder.toString();
        }
        return getTpGroupType;
    }
    
    public static String getNeIdFromConnectionId() {

        if (getNeId == null) {

            final StringBuilder queryBuilder = new StringBuilder();
            // Resolves the NE id on the sink side of a connection. nccomponent supplies the sink
            // NE handle, ason_ne maps that handle to its neid, and a second ason_ne join by neid
            // reads the value back. The left joins keep the connection row, with a null neid, when
            // no component or NE matches. A connection with several components yields several
            // rows.
            queryBuilder.append("select an.neid from networkconnection netcon ");
            queryBuilder.append("left join nccomponent nc on netcon.connectionid=nc.connectionid ");
            queryBuilder.append("left join ason_ne n on nc.sinkneid=n.wdmnodehandle ");
            queryBuilder.append("left join ason_ne an on  n.neid=an.neid ");
            queryBuilder.append("where netcon.connectionid = :connectionid");
            getNeId = queryBuilder.toString();
        }
        return getNeId;
    }

    public static String getConnIdFromInvariantConnid() {

        if (null == getConnIdFromInvariantConnId) {
            final StringBuilder queryBuilder = new StringBuilder();
            // DISTINCT collapses repeated connection ids, but more than one distinct id can still
            // come back for a single invariant id.
            queryBuilder.append("SELECT DISTINCT CONNECTIONID FROM NETWORKCONNECTION WHERE INVARIANTCONNID = :INVARIANTCONNID");
            getConnIdFromInvariantConnId = queryBuilder.toString();
        }

        return getConnIdFromInvariantConnId;
    }

    public static String getInvariantConnIdFromConnId() {

        if (null == getInvariantConnIdFromConnId) {
            final StringBuilder queryBuilder = new StringBuilder();
            // This is the inverse of getConnIdFromInvariantConnid; it is bound by :CONNECTIONID.
            queryBuilder.append("SELECT DISTINCT INVARIANTCONNID FROM NETWORKCONNECTION WHERE CONNECTIONID = :CONNECTIONID");
            getInvariantConnIdFromConnId = queryBuilder.toString();
        }

        return getInvariantConnIdFromConnId;
    }

    public static String getConnectionNameFromConnectionId() {

        if (null == getConnectionNameFromConnectionId) {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("SELECT CONNECTIONNAME FROM NETWORKCONNECTION WHERE CONNECTIONID = :CONNECTIONID");
            getConnectionNameFromConnectionId = queryBuilder.toString();
        }

        return getConnectionNameFromConnectionId;
    }

    public static String getEffectivRateFromConnectionId() {

        if (null == getEffectivRateFromConnectionId) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Returns the raw effectiverate text; getOtsConnectionId compares this column with the
            // literal 'OTS'.
            queryBuilder.append("SELECT EFFECTIVERATE FROM NETWORKCONNECTION WHERE CONNECTIONID = :CONNECTIONID");
            getEffectivRateFromConnectionId = queryBuilder.toString();
        }

        return getEffectivRateFromConnectionId;
    }

    public static String getCardNameFromShelfSlotNrpNeId() {

        if (null == getCardNameFromShelfSlotNrpNeId) {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select distinct t.tpcardname as cardname from tp t ");
            // The join condition pins the NE to :nodeid and also matches the TP's neid against
            // that NE's wdmnodehandle.
            queryBuilder.append("join ason_ne n on n.neid = :nodeid and n.wdmnodehandle = t.neid ");
            // Matches native names that start with :tpnativename. A prefix of 'X-1-3' matches
            // 'X-1-3-5' and also 'X-1-30-2', so how tightly this matches depends on the prefix the
            // caller binds.
            queryBuilder.append("where t.tpnativename like :tpnativename ||'%' ");
            getCardNameFromShelfSlotNrpNeId = queryBuilder.toString();
        }
        return getCardNameFromShelfSlotNrpNeId;
    }

    public static String getCardDetailsFromTpId() {

        if (null == getCardFromTpId) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Returns one row per TP id in the bound :tpid list. LISTAGG joins every classifier
            // category of the card with commas, for example 'A,B'. Grouping by tpid as well as
            // card name keeps separate rows for TPs on the same card. A card with no classifier
            // row gets a null category through the left join.
            queryBuilder.append("\t\t\tselect  t.tpcardname as cardname ,LISTAGG(classifier.cardcategory,',') cardcategory from tp t  ");
            queryBuilder.append("\t\t\tleft join tapi_card_classifier classifier on classifier.cardname=t.tpcardname where t.tpid in (:tpid) group by t.tpcardname,t.tpid ");
            getCardFromTpId = queryBuilder.toString();
        }

        return getCardFromTpId;
    }

    public static String getOtsConnectionId() {
        if (null == getOtsConnectionId) {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select nc.connectionid, nc.connectionname, nc.effectiverate, ");
            // The FDN is built from the connection id and the lower-cased rate: connection 42 with
            // rate 'OTS' gives 'link-nc42-ots'. The join repeats the same expression so that the
            // mapper row is found by that FDN. A missing mapper row leaves UUID null.
            queryBuilder.append("'link-nc'||nc.connectionid||'-'||lower(nc.effectiverate) as FDN, TAPILINK.UUID ");
            queryBuilder.append("from  networkconnection nc  inner join TOPOLOGICALLINK topolink on ");
            queryBuilder.append("topolink.NCID = nc.CONNECTIONID left join TAPI_LINK_UUID_FDN_MAPPER ");
            queryBuilder.append("tapilink on tapilink.fdn = 'link-nc'||nc.connectionid||'-'||lower(nc.effectiverate) ");
            // Only network connections of effective rate 'OTS' that are attached to the
            // topological link :OTSNPRCONNID are returned.
            queryBuilder.append("where topolink.NPRTLID = :OTSNPRCONNID and nc.effectiverate = 'OTS'");

            getOtsConnectionId = queryBuilder.toString();
        }
        return getOtsConnectionId;
    }

    public static String getOpsConnectionId() {
        if (null == getOpsConnectionId) {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" select nc.connectionid, nc.connectionname, ");
            // Builds the same 'link-nc' FDN as getOtsConnectionId, with two differences. It
            // matches the mapper by identifier against the connection id instead of by FDN. It
            // filters on connectionrate 20 and physicallink 2 instead of on effectiverate.
            queryBuilder.append(" 'link-nc'||nc.connectionid||'-'||lower(nc.effectiverate) as FDN, TAPILINK.UUID ");
            queryBuilder.append(" from networkconnection nc join topologicallink topolink on topolink.ncid = nc.connectionid ");
            queryBuilder.append(" left join TAPI_LINK_UUID_FDN_MAPPER  tapilink on tapilink.identifier = nc.connectionid ");
            queryBuilder.append(" where topolink.nprtlid =:OPSCONNID and nc.connectionrate = 20 and nc.physicallink = 2 ");

            getOpsConnectionId = queryBuilder.toString();
        }
        return getOpsConnectionId;
    }

    public static String getPmMonitoringData() {
        if (null == getPmMonitoringData) {
            final StringBuilder queryBuilder = new StringBuilder();

            // Pivots two parameters of one connection into a single row. DECODE yields the value
            // only on rows whose name equals the bound name and null on all others, and MAX keeps
            // the non-null one. With rows (A,'on') and (B,'1-2'), binding :collectionType=A and
            // :tpMonitoring=B gives PM_ENABLE 'on' and PM_MONITORING_PORTS '1-2'. A missing
            // parameter gives null, and having no rows at all still returns one row of nulls.
            queryBuilder.append("select max(decode(CONNECTIONPARAMETERNAME,:collectionType,CONNECTIONPARAMETERVALUE)) PM_ENABLE, ");
            queryBuilder.append("max(decode(CONNECTIONPARAMETERNAME,:tpMonitoring,CONNECTIONPARAMETERVALUE)) PM_MONITORING_PORTS ");
            queryBuilder.append("from connectionparameters where connectionid=:connectionId");

            getPmMonitoringData = queryBuilder.toString();
        }
        return getPmMonitoringData;
    }

    public static String getNodeEdgePointDetail() {
        if (getNodeEdgePointDetails == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // :listNep is compared with =, so each run looks up one NEP UUID. It returns that NEP
            // with its parent node UUID and the node's own parent. The left join keeps the NEP,
            // with null node columns, when no node row matches.
            queryBuilder.append("select nep.uuid as NEP_UUID,node.uuid as NODE_UUID,node.parentuuid as PARENTUUID from tapi_node_edge_point_uuid_fdn_mapper nep left join ");
            queryBuilder.append("tapi_node_uuid_fdn_mapper node on nep.parentuuid=node.uuid where nep.uuid = :listNep");

            getNodeEdgePointDetails = queryBuilder.toString();
        }
        return getNodeEdgePointDetails;
    }

    public static String getConnectionEndPointDetail() {
        if (getConnectionEndPointDetail == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // Walks from a CEP to its parent NEP and then to that NEP's parent node. NODE_UUID is
            // read from nep.parentuuid, so the node join only checks that the node exists. Because
            // the joins are inner, a CEP whose NEP or node mapper row is missing is dropped.
            queryBuilder.append("select connend.uuid as CEP_UUID,nep.uuid as NEP_UUID,nep.parentuuid as NODE_UUID from tapi_connection_endpoint_uuid_fdn_mapper connend ");
            queryBuilder.append("join tapi_node_edge_point_uuid_fdn_mapper nep on connend.parentuuid = nep.uuid join ");
            queryBuilder.append("tapi_node_uuid_fdn_mapper node on nep.parentuuid=node.uuid where connend.uuid = :listConnNep");

            getConnectionEndPointDetail = queryBuilder.toString();
        }
        return getConnectionEndPointDetail;
    }

    public static String getCardNameFromTpid() {
        if (getCardNameFromConnection == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // Reads only the card name; getCardNameAndNodeModelFromTpId returns the NE model and
            // classification as well.
            queryBuilder.append("select tp.tpcardname as cardname from tp tp where tpid = :tpid ");

            getCardNameFromConnection = queryBuilder.toString();
        }

        return getCardNameFromConnection;
    }

    public static String getNprComponentIdFromNEName() {
        if (getNprComponentIdFromNEName == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // Returns ason_ne.neid for a user label, whereas getNeIdFromNeNameQuery and
            // getNeIdFromNeName return wdmnodehandle for the same label.
            queryBuilder.append("select node.neid as nprcomponentneid from ason_ne node where node.userlabel=:name ");

            getNprComponentIdFromNEName = queryBuilder.toString();
        }

        return getNprComponentIdFromNEName;
    }

    public static String getConnectionInfoFromTrailId() {
        if (getConnectionInfoFromTrailId == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // Returns one pipe-separated string per trail, made of the end-to-end trail id, the
            // upper-cased layer rate name and the connection name. Trail 7 on layer 'och' named
            // 'ring-a' gives '7|OCH|ring-a'. The inner joins drop trails whose connection or rate
            // mapping is missing.
            queryBuilder.append("select asv.ENDTOENDOTNTRAILID || '|' || upper(lmap.layerratename) || '|' || nc.connectionname from ASON_ASONTRAIL_VIEW asv  ");
            queryBuilder.append("join networkconnection nc on nc.connectionid = asv.ENDTOENDOTNTRAILID  ");
            queryBuilder.append("join layerratemap lmap on lmap.layerratevalue = nc.connectionrate  ");
            queryBuilder.append("where TRAILID = :trailId  ");

            getConnectionInfoFromTrailId = queryBuilder.toString();
        }

        return getConnectionInfoFromTrailId;
    }

    public static String getNeIdFromNeNameQuery() {
        if (null == getNEID) {
            final StringBuilder queryBuilder = new StringBuilder();
            // The column is wdmnodehandle under the alias neid. This is the handle that tp.neid
            // and the nccomponent NE columns are matched against elsewhere in this class, not
            // ason_ne.neid.
            queryBuilder.append("select wdmnodehandle as neid from ason_ne where userlabel = :neName");
            getNEID = queryBuilder.toString();
        }
        return getNEID;
    }

    public static String getDisplayNameForNode() {
        if (getDisplayNameForNode == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Returns the display name of equipment on the TP's NE whose parent id belongs to
            // equipment displayed as :displayname. The subquery matches parent ids by display name
            // alone across sna_equipment.
            queryBuilder.append("select eq.displayname as DISPLAYNAME from tp tp join ason_ne node on node.wdmnodehandle = tp.neid    ");
            queryBuilder.append("join sna_equipment eq on eq.neid = node.neid and eq.parentid in (select eqm.equipid from sna_equipment eqm where eqm.displayname=:displayname)   ");
            queryBuilder.append("where tp.tpid=:tpId  ");
            getDisplayNameForNode = queryBuilder.toString();
        }
        return getDisplayNameForNode;
    }

    public static String getDsrClientLcQuery() {
        if (dsrClientLcQuery == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // The tpdetail CTE selects the child TPs of the two bound parents. endtype is 'atpid'
            // when the parent is :atpid and 'ztpid' otherwise. poolport is 'yes' when slotinfo
            // ends in '/71'. :atpid is bound at two places under the same name.
            queryBuilder.append("with tpdetail as (select tpid,ptpid,case when ptpid =:atpid then 'atpid' else 'ztpid' end as endtype, ");
            queryBuilder.append(" case when slotinfo like '%/71' then 'yes' else 'no' end as poolport from tp where ptpid IN (:atpid,:ztpid)) ,");
            queryBuilder.append(" sncdetail as (select tpd.tpid,tpd.ptpid,tpd.poolport,tpd.endtype, ");
            // clientporttpid is the sink only for a pool port that is the source of the
            // cross-connect; in every other case it is srctp. For snc (5 -> 9), pool port 5 gives
            // 9, while non-pool port 5 gives 5 itself.
            queryBuilder.append(" case when tpd.poolport='yes'and snc.srctp=tpd.tpid then snc.sinktp else snc.srctp end as clientporttpid ");
            // The right join keeps a child TP that has no cross-connect, with clientporttpid null.
            // The final inner join on tp then drops those rows, so only TPs whose client port
            // resolves to a real TP are returned, together with that port's parent id.
            queryBuilder.append(" from snccomponent snc right join tpdetail tpd on snc.srctp=tpd.tpid or snc.sinktp=tpd.tpid) ");
            queryBuilder.append(" select sncd.tpid,sncd.ptpid,sncd.poolport,sncd.endtype,sncd.clientporttpid,tp.ptpid as clientportptpid ");
            queryBuilder.append(" from tp tp inner join sncdetail sncd on sncd.clientporttpid=tp.tpid");
            dsrClientLcQuery = queryBuilder.toString();
        }
        return dsrClientLcQuery;
    }

    public static String getOmsOtsNEPDetails() {
        if (getOmsOtsNEPDetails == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // Returns the NE, card, rate, direction and model, plus three TPPARAMETERS values, for
            // the TP that :tpid resolves to. Each parameter has its own left-joined alias filtered
            // by parameter name, so a missing value leaves only its own column null. Several rows
            // under one name would multiply the output rows.
            queryBuilder.append("select tp.tpid,n.neid as NEID,tp.tpcardname as cardname,tparams1.NETWORKPARAMETERVALUE as admin_state,    ");
            queryBuilder.append("           tparams2.NETWORKPARAMETERVALUE as encapsulation,tp.effectiverate,tp.tpdirection,tparams3.NETWORKPARAMETERVALUE as TPPORTROLE,n.model as MODEL from tp tp  ");
            queryBuilder.append("           join ason_ne n on tp.neid=n.wdmnodehandle   ");
            // For this alias, rows with a null value are also skipped, so the encapsulation column
            // stays null instead of matching them.
            queryBuilder.append("           left join TPPARAMETERS tparams2 on (tp.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.networkparametervalue is not null)    ");
            queryBuilder.append("           left join TPPARAMETERS tparams1 on (tp.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in (426))  ");
            queryBuilder.append("           left join TPPARAMETERS tparams3 on (tp.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639))   ");
            // The subquery replaces a child TP with its parent. Binding a child whose ptpid is 4
            // reads TP 4, and binding a TP without a parent reads that TP itself.
            queryBuilder.append("           where tp.tpid in (select   ");
            queryBuilder.append("            case ");
            queryBuilder.append("            when tp.ptpid is not null then tp.ptpid  ");
            queryBuilder.append("            else tp.tpid end as tpid from tp tp ");
            queryBuilder.append("            where tp.tpid =:tpid ) ");

            getOmsOtsNEPDetails = queryBuilder.toString();

        }
        return getOmsOtsNEPDetails;
    }

    public static String getNEPDetails() {
        if (getNEPDetails == null) {

            final StringBuilder queryBuilder = new StringBuilder();

            // Applies the same parent resolution as getOmsOtsNEPDetails and adds the NE name, the
            // slot info and the value of parameter 1273. DISTINCT removes repeated rows coming
            // from the parameter join.
            queryBuilder.append("   select distinct tp.tpid,n.neid as NEID,tp.tpcardname as cardname,n.userlabel as NENAME,tpparam.networkparametervalue as NETWORKVALUE,tp.slotinfo as SLOTINFO,n.model as MODEL from tp tp ");
            queryBuilder.append("   join ason_ne n on tp.neid=n.wdmnodehandle");
            queryBuilder.append("   left join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=1273");
            queryBuilder.append("   where tp.tpid in (select case when tp.ptpid is not null then tp.ptpid else tp.tpid end as tpid from tp tp where tp.tpid =:tpid )");
            getNEPDetails = queryBuilder.toString();

        }
        return getNEPDetails;
    }

    public static String getEquipIdForCardorShelf() {
        if (getNodeIdentifier == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // uuididentifier joins emldomid and equipid with a dash: emldomid 3 and equipid 77
            // give '3-77'. getEquipIdForEquipment builds the same form.
            queryBuilder.append("select eq.equipid as EQUIPID , ne.emldomid||'-'||eq.equipid as uuididentifier from tp tp join  ");
            queryBuilder.append("ason_ne node on node.wdmnodehandle=tp.neid  ");
            // tp.neid holds the NE handle. The first ason_ne join maps it to neid, and this second
            // join by neid reaches the rows whose emldomid is read.
            queryBuilder.append("join ason_ne ne on ne.neid = node.neid  ");
            queryBuilder.append("join sna_equipment eq on eq.neid=ne.neid ");
            // Both binds are required. Equipment on that NE whose display name differs from
            // :displayname is filtered out.
            queryBuilder.append("where tp.tpid= :tpid and eq.displayname= :displayname ");
            getNodeIdentifier = queryBuilder.toString();
        }
        return getNodeIdentifier;
    }

    public static String getAvailableCapacity() {
        if (availableCapacity == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Returns capacity and layer for each link that has :tpid in any of its four endpoint
            // columns. The link identifier serves as both the utilization object id and the
            // network connection id, and objecttype 2 limits which link_utilization rows are used.
            queryBuilder.append("   select lu.availablecapacity as availablecapacity, upper(lmp.layerratename) as layerrate, nc.connectionid, nc.effectiverate from tapi_link_uuid_fdn_mapper li  ");
            queryBuilder.append("   join link_utilization lu on lu.objectid = li.identifier     ");
            queryBuilder.append("   join networkconnection nc on nc.connectionid = li.identifier    ");
            queryBuilder.append("   join layerratemap lmp on nc.connectionrate = lmp.layerratevalue     ");
            queryBuilder.append("   where :tpid in (li.atpid,li.ztpid,li.a1tpid,li.z1tpid) and lu.objecttype=2  ");
            // String.valueOf on the builder yields the same text as toString().
            availableCapacity = String.valueOf(queryBuilder);
        }
        return availableCapacity;
    }

    public static String getNepAvailableCapacityList() {
        if (nepAvailableCapacityList == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // This is the unfiltered form of getAvailableCapacity. It has no bind parameter and
            // returns one row per pair of TP and link where the TP is at any endpoint, so a TP on
            // three links yields three rows.
            queryBuilder.append("   select t.tpid as TPID, lu.availablecapacity as availablecapacity, upper(lmp.layerratename) as layerrate, nc.connectionid from tapi_link_uuid_fdn_mapper li  ");
            queryBuilder.append("   join link_utilization lu on lu.objectid = li.identifier     ");
            queryBuilder.append("   join networkconnection nc on nc.connectionid = li.identifier    ");
            queryBuilder.append("   join layerratemap lmp on nc.connectionrate = lmp.layerratevalue     ");
            queryBuilder.append("   join tp t on t.tpid in (li.atpid,li.ztpid,li.a1tpid,li.z1tpid)  ");
            queryBuilder.append("   where lu.objecttype=2 ");
            nepAvailableCapacityList = String.valueOf(queryBuilder);
        }
        return nepAvailableCapacityList;
    }

    public static String getSipAvailableCapacity() {
        if (sipAvailableCapacity == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("   select sip.uuid as sipuuid, lu.availablecapacity as availablecapacity,  ");
            queryBuilder.append("   upper(lmp.layerratename) as layerrate, nc.connectionid from tapi_link_uuid_fdn_mapper li        ");
            // Unlike getAvailableCapacity, this query excludes utilization rows whose
            // availablecapacity is -1, and it places the objecttype filter in the join.
            queryBuilder.append("   join link_utilization lu on lu.objectid = li.identifier and lu.objecttype=2 and lu.availablecapacity != -1      ");
            queryBuilder.append("   join networkconnection nc on nc.connectionid = li.identifier        ");
            queryBuilder.append("   join layerratemap lmp on nc.connectionrate = lmp.layerratevalue         ");
            // Each link yields one row for every SIP whose identifier equals one of the link's
            // four endpoint TP ids. There is no bind parameter, so all SIPs are covered.
            queryBuilder.append("   join tapi_service_interface_point_uuid_fdn_mapper sip on sip.identifier in  ");
            queryBuilder.append("   (li.atpid,li.ztpid,li.a1tpid,li.z1tpid)     ");
            sipAvailableCapacity = String.valueOf(queryBuilder);
        }
        return sipAvailableCapacity;
    }

    public static String getClientLinkDetailsForConnection() {
        if (getLinkDetailsForConnection == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // The first branch handles the connections in :connectionid whose rate is not 20. It
            // pairs the source and sink TP of each link connection component, and COALESCE uses
            // the parent TP id where one exists.
            queryBuilder.append("       select mclink.srctpid as ATPID,mclink.sinktpid as ZTPID, ");
            // When one connection has components of several rates between the same endpoint pair,
            // the rates are merged into a single comma list such as 'odu4,otu4', with DISTINCT
            // removing repeats.
            queryBuilder.append("       listagg(distinct mclink.layerrate , ',') within group (order by mclink.connectionid) as LAYERRATE ");
            queryBuilder.append("       ,mclink.connectionid,mclink.connectionname,tparams3.NETWORKPARAMETERVALUE AS CARDMODE from (select  ");
            queryBuilder.append("       distinct ");
            queryBuilder.append("       coalesce(src.ptpid,src.tpid) as SRCTPID, ");
            queryBuilder.append("       coalesce(sink.ptpid,sink.tpid) as SINKTPID, ");
            queryBuilder.append("       lmap.layerratename as LAYERRATE, ");
            queryBuilder.append("       nc.connectionid as CONNECTIONID, ");
            queryBuilder.append("       nc.connectionname as CONNECTIONNAME ");
            queryBuilder.append("       from lc lc ");
            queryBuilder.append("       join lcc lcc on lcc.lcid = lc.lcid ");
            queryBuilder.append("       join networkconnection nc on nc.connectionid = lc.ncid and nc.connectionrate != 20 ");
            queryBuilder.append("       join tp src on src.tpid = lcc.srctp ");
            queryBuilder.append("       join tp sink on sink.tpid = lcc.sinktp ");
            queryBuilder.append("       join layerratemap lmap on lmap.layerratevalue = lc.lcrate ");
            queryBuilder.append("       where lc.ncid in (:connectionid)) ");
            queryBuilder.append("       mclink ");
            queryBuilder.append("       LEFT JOIN tpparameters tparams3 ON ( ");
            // CARDMODE is parameter 797 taken from either endpoint. If the two ends carry
            // different values, the grouping returns one row per value.
            queryBuilder.append("       (mclink.SRCTPID = tparams3.TPID OR mclink.SINKTPID = tparams3.TPID) ");
            queryBuilder.append("       AND tparams3.PARAMETERNAME IN (797) AND tparams3.networkparametervalue IS NOT NULL)");
            queryBuilder.append("       group by mclink.srctpid,mclink.sinktpid,mclink.connectionid,mclink.connectionname,tparams3.NETWORKPARAMETERVALUE");

            // The second branch covers only connections of rate 20 with linktype 2. It takes the
            // endpoints from nccomponent and uses a fixed layer 'och', and it skips components
            // touching an NE whose productname is 'External Network'. Since the first branch
            // excludes rate 20, the two branches never return the same connection. Its column
            // order must match the first branch: ATPID, ZTPID, LAYERRATE, CONNECTIONID,
            // CONNECTIONNAME, CARDMODE.
            queryBuilder.append("\t\t\t\tunion \t");
            queryBuilder.append("\t\t\t\tselect nccomp.srctpid as ATPID, nccomp.sinktpid as ZTPID,'och' as LAYERRATE,  ");
            queryBuilder.append("\t\t\t\tnc.connectionid as CONNECTIONID ,\t");
            queryBuilder.append("       nc.connectionname as CONNECTIONNAME, tparams3.NETWORKPARAMETERVALUE AS CARDMODE ");
            queryBuilder.append("\t\t\t\tfrom networkconnection nc \t");
            queryBuilder.append("\t\t\t\tjoin nccomponent nccomp on nccomp.connectionid = nc.connectionid  \t");
            queryBuilder.append("\t\t\t\tjoin ason_ne n on (n.wdmnodehandle = nccomp.srcneid and n.productname != 'External Network') \t");
            queryBuilder.append("\t\t\t\tjoin ason_ne n1 on (n1.wdmnodehandle = nccomp.sinkneid and n1.productname != 'External Network') \t");
            queryBuilder.append("       LEFT JOIN tpparameters tparams3 ON ( ");
            queryBuilder.append("       (nccomp.SRCTPID = tparams3.TPID OR nccomp.SINKTPID = tparams3.TPID) ");
            queryBuilder.append("       AND tparams3.PARAMETERNAME IN (797) AND tparams3.networkparametervalue IS NOT NULL)");
            // The same :connectionid bind filters this branch with = and the first branch with IN.
            queryBuilder.append("\t\t\t\twhere nc.connectionrate = 20 and nc.linktype=2 and nc.connectionid = :connectionid \t");

            getLinkDetailsForConnection = queryBuilder.toString();
        }
        return getLinkDetailsForConnection;
    }

    public static String getEmlDomId() {
        if (emlDomId == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Uses the same double ason_ne join as getEquipIdForCardorShelf but returns only
            // emldomid.
            queryBuilder.append("select ne.emldomid as EMLDOMID from tp tp join  ");
            queryBuilder.append("ason_ne node on node.wdmnodehandle=tp.neid  ");
            queryBuilder.append("join ason_ne ne on ne.neid = node.neid  ");
            queryBuilder.append("where tp.tpid=:tpid ");
            emlDomId = queryBuilder.toString();
        }
        return emlDomId;
    }

    public static String getMCConnectionDetails() {
        if (getMCConnectionDetails == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // tp_list resolves :tpid to its parent TP id, or to itself when it has no parent.
            queryBuilder.append("        with tp_list as (select case  ");
            queryBuilder.append("        when tp.ptpid is null then tp.tpid else tp.ptpid end as TPID from tp tp ");
            queryBuilder.append("        where tp.tpid=:tpid), ");
            queryBuilder.append("        nc_tpid as( ");
            // nc_tpid takes the opposite end of each nccomponent that touches that TP on a
            // linktype 1 connection. For component 4 -> 8, TP 4 gives 8 and TP 8 gives 4.
            queryBuilder.append("         select distinct case when nc.sinktpid = tp.tpid then  nc.srctpid else nc.sinktpid end l0ptp  from tp_list tp join  ");
            queryBuilder.append("        nccomponent nc on (nc.srctpid=tp.tpid or nc.sinktpid =tp.tpid) ");
            queryBuilder.append("        join networkconnection nconn on nc.connectionid=nconn.connectionid and nconn.linktype=1 ) ");
            queryBuilder.append("         select distinct tp.tpid as TPID,tp.ptpid,tp.tpnativename,nep.uuid as NEP_UUID,nep.parentuuid as NODE_UUID, ");
            // CEP_FDN is assembled from the NE id, 'MC', tptype, the shelf and slot split from
            // slotinfo, and the port tail of the native name. For neid 5, tptype 2, slotinfo '1/3'
            // and native name 'X-1-3-L1' it gives
            // 'cepn5:MC:tptype-2:shelf-1:slot-3:card:lport-L1'; any tptype other than 2 gets
            // ':port-'.
            queryBuilder.append("        'cepn'||node.neid ||':'|| 'MC'||':tptype-'||tp.tptype||");
            queryBuilder.append("        ':shelf-' ||substr(tp.slotinfo,1, instr(tp.slotinfo, '/')-1) || ':slot-' ||    ");
            queryBuilder.append("         substr(tp.slotinfo,instr(tp.slotinfo, '/')+1) ||':card' || case when tp.tptype =2 then ':lport-' else ':port-' end ||    ");
            // INSTR with -1 searches backwards for '-1-3-', the slotinfo with dashes. Adding
            // length(slotinfo)+2 skips that whole marker, since replacing the one '/' and adding
            // two dashes makes it two characters longer than slotinfo. SUBSTR then returns what
            // follows, here 'L1'.
            queryBuilder.append("         substr(tp.tpnativename,instr(tp.tpnativename,'-' || REPLACE(tp.slotinfo,  '/',  '-' ) || '-',-1 )+length(tp .slotinfo)+2) CEP_FDN ");
            queryBuilder.append("         from  nc_tpid L0tp ");
            // Keeps only child TPs of those far-end ports that appear, as source or sink, in an
            // lcc row whose inuseconnectionid is :connectionId.
            queryBuilder.append("         join tp tp on tp.ptpid = L0tp.L0ptp ");
            queryBuilder.append("         join lcc lcc on (lcc.srctp = tp.tpid or lcc.sinktp = tp.tpid) and inuseconnectionid =:connectionId ");
            queryBuilder.append("         join ason_ne node on tp.neid=node.wdmnodehandle ");
            // The NEP is matched on either the parent id or the TP's own id, and only NEPs with
            // layerrate 'OCH' are used.
            queryBuilder.append("         join tapi_node_edge_point_uuid_fdn_mapper nep on ((tp.ptpid=nep.identifier and layerrate='OCH') or (tp.tpid=nep.identifier and layerrate='OCH')) ");

            getMCConnectionDetails = queryBuilder.toString();
        }
        return getMCConnectionDetails;
    }

    public static String getMCConnectionDetailsForOPSAPortectedAsonImplicitServer() {
        if (getMCConnectionDetailsForOPSAPortectedAsonImplicitServer == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // This variant of getMCConnectionDetails finds the far end with two UNIONed lookups,
            // one from the source side and one from the sink side, and it has no lcc filter.
            queryBuilder.append("                   with tp_list as (select case ");
            queryBuilder.append("                   when tp.ptpid is null then tp.tpid else tp.ptpid end as TPID from tp tp");
            queryBuilder.append("                   where tp.tpid=:tpid),");
            queryBuilder.append("                   nc_tpid as(");
            queryBuilder.append("                   select distinct nc.sinktpid from tp tp join ");
            // (select * from tp_list) is a scalar subquery. tp_list holds at most one row when
            // :tpid names a single TP. For an unknown TP it is empty, and then no component
            // matches.
            queryBuilder.append("                   nccomponent nc on nc.srctpid=(select * from tp_list)");
            queryBuilder.append("                   join networkconnection nconn on nc.connectionid=nconn.connectionid and nconn.linktype=1");
            queryBuilder.append("                   union");
            queryBuilder.append("                   select distinct nc.srctpid from tp tp join ");
            queryBuilder.append("                   nccomponent nc on nc.sinktpid=(select * from tp_list)");
            queryBuilder.append("                   join networkconnection nconn on nc.connectionid=nconn.connectionid and nconn.linktype=1 )");
            queryBuilder.append("                   select distinct tp.tpid as TPID,tp.ptpid,tp.tpnativename,nep.uuid as NEP_UUID,nep.parentuuid as NODE_UUID,");
            // CEP_FDN is built exactly as in getMCConnectionDetails; the worked example there
            // applies here too.
            queryBuilder.append("                   'cepn'||node.neid||':'|| 'MC'||':tptype-'||tp.tptype||':shelf-' ||substr(tp.slotinfo,1, instr(tp.slotinfo, '/')-1) || ':slot-' ||    ");
            queryBuilder.append("                    substr(tp.slotinfo,instr(tp.slotinfo, '/')+1) ||':card' || case when tp.tptype =2 then ':lport-' else ':port-' end ||    ");
            queryBuilder.append("                    substr(tp.tpnativename,instr(tp.tpnativename,'-' || REPLACE(tp.slotinfo,  '/',  '-' ) || '-',-1 )+length(tp .slotinfo)+2)CEP_FDN");
            queryBuilder.append("                   from tp tp");
            queryBuilder.append("                   join ason_ne node on tp.neid=node.wdmnodehandle");
            queryBuilder.append("                   join tapi_node_edge_point_uuid_fdn_mapper nep on ((tp.ptpid=nep.identifier and layerrate='OCH') or (tp.tpid=nep.identifier and layerrate='OCH'))");
            // This comparison needs nc_tpid to hold at most one far-end id. With none, no rows
            // come back; with two or more, the scalar subquery makes the statement fail.
            queryBuilder.append("                   where tp.ptpid=(select * from nc_tpid)");

            getMCConnectionDetailsForOPSAPortectedAsonImplicitServer = queryBuilder.toString();
        }
        return getMCConnectionDetailsForOPSAPortectedAsonImplicitServer;
    }

    public static String validatePortForDeletion() {
        if (validatePortForDeletion == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Counts the cep_eligible_ports rows with condition 'Path' whose card type matches the
            // TP's card. A card with no such row, or an unknown :tpid, gives 0.
            queryBuilder.append("select count(*) from tp tp ");
            queryBuilder.append("join cep_eligible_ports cep on tp.tpcardname=cep.cardtype ");
            queryBuilder.append("where tpid=:tpid and cep.condition='Path'");
            validatePortForDeletion = queryBuilder.toString();
        }
        return validatePortForDeletion;
    }

    public static String validatePortForDeletionOfPhotonicCard() {
        if (validatePortForDeletionOfPhotonicCard == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // Counts the eligible-port rows for the TP's card whose ctprate matches a potential
            // CTP of rate 230 served by that TP. TPs whose effective rate is 'OTS' are excluded.
            queryBuilder.append("  select count(*) from tp tp inner join potentialctpids ptp on tp.tpid=ptp.servertpid  ");
            // Wrapping both sides in commas turns INSTR into an exact, case-insensitive test for
            // list membership. PTPERATE 'a,b' with effective rate 'B' searches ',A,B,' for ',B,'
            // and finds it, while rate 'A2' would not match ',A,'.
            queryBuilder.append("  join cep_eligible_ports cep on (CEP.CARDTYPE=tp.tpcardname) and  ptp.ctprate=cep.ctprate and tp.EFFECTIVERATE != 'OTS' and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(tp.EFFECTIVERATE)||',') >0 )  ");
            queryBuilder.append("  where ptp.ctprate =230 and tp.tpid=:tpid  ");

            validatePortForDeletionOfPhotonicCard = queryBuilder.toString();
        }
        return validatePortForDeletionOfPhotonicCard;
    }

    public static String getEquipIdForEquipment() {
        if (getEquipIdForEquipment == null) {
            final StringBuilder queryBuilder = new StringBuilder();

            // Returns what getEquipIdForCardorShelf does, plus the equipment's NE id and the
            // mapper's equipment and parent device UUIDs. The left join leaves both UUIDs null for
            // equipment that has no mapper row.
            queryBuilder.append("       select eq.equipid as EQUIPID,eq.neid as NEID, ne.emldomid||'-'||eq.equipid as uuididentifier,equip.uuid as EQUIPMENTUUID, equip.parentuuid as DEVICEUUID from tp tp");
            queryBuilder.append("       join ason_ne node on node.wdmnodehandle = tp.neid");
            queryBuilder.append("       join ason_ne ne on ne.neid = node.neid ");
            queryBuilder.append("       join sna_equipment eq on eq.neid = ne.neid");
            queryBuilder.append("       left join tapi_equipment_uuid_fdn_mapper equip on equip.identifier=eq.equipid");
            queryBuilder.append("       where tp.tpid=:tpid and eq.displayname=:displayname");

            getEquipIdForEquipment = queryBuilder.toString();
        }
        return getEquipIdForEquipment;
    }

    public static String getProfileData() {
        if (profileData == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // otsig_count divides payloadrate by 100, so a payloadrate of 400 gives 4. noOfCarrier
            // comes from a second connectionparameters row of the same connection.
            queryBuilder.append(" \tselect nc.connectionid as connectionid,(lmp.payloadrate/100) as otsig_count,connparam1.connectionparametervalue as noOfCarrier from line_mode_profiles lmp ");
            // A profile is tied to a connection through that connection's 'ProfileId' parameter
            // value. The inner joins leave out any connection that lacks either the 'ProfileId' or
            // the 'noOfCarrier' parameter. There is no bind parameter, so every connection of rate
            // 100 or 101 is considered.
            queryBuilder.append(" \tjoin connectionparameters connparam on connparam.connectionparametername='ProfileId' and connparam.connectionparametervalue=lmp.linemodeprofileid ");
            queryBuilder.append(" \tjoin networkconnection nc on nc.connectionid=connparam.connectionid ");
            queryBuilder.append(" \tjoin  connectionparameters connparam1 on connparam1.connectionid=nc.connectionid and connparam1.connectionparametername='noOfCarrier' ");
            queryBuilder.append(" \twhere ( nc.connectionrate=101 or nc.connectionrate=100 )\t");
            profileData = String.valueOf(queryBuilder);
        }
        return profileData;
    }

    public static String getSipAvailableCapacityForIndividual() {
        if (sipAvailableCapacityForIndividual == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("   select sip.uuid as sipuuid, lu.availablecapacity as availablecapacity,  ");
            queryBuilder.append("   upper(lmp.layerratename) as layerrate, nc.connectionid from tapi_link_uuid_fdn_mapper li        ");
            queryBuilder.append("   join link_utilization lu on lu.objectid = li.identifier and lu.objecttype=2 and lu.availablecapacity != -1      ");
            queryBuilder.append("   join networkconnection nc on nc.connectionid = li.identifier        ");
            queryBuilder.append("   join layerratemap lmp on nc.connectionrate = lmp.layerratevalue         ");
            queryBuilder.append("   join tapi_service_interface_point_uuid_fdn_mapper sip on sip.identifier in  ");
            // This is the same as getSipAvailableCapacity, restricted to the SIP whose UUID is
            // :uuid.
            queryBuilder.append("   (li.atpid,li.ztpid,li.a1tpid,li.z1tpid) and sip.uuid =:uuid ");
            sipAvailableCapacityForIndividual = String.valueOf(queryBuilder);
        }
        return sipAvailableCapacityForIndividual;
    }

    public static String getNepDetailsForIdentifier() {
        if (nepDetailsForIdentifier == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // For each NEP of the TP, CEPLAYERRATENAME becomes a sorted, comma-joined list of the
            // card's eligible INPUTCONNERATE values when three conditions hold. The NEP layer must
            // be 'DSR', the TP must be a potential CTP server or have ifctps 0, and the
            // REGEXP_INSTR test on PTPERATE must pass. Otherwise CEPLAYERRATENAME is the NEP's own
            // layerrate.
            queryBuilder.append("        with filterednep as (select nepmap.uuid,nepmap.parentuuid, nepmap.layerrate,t.tpcardname as cardname, case when nepmap.layerrate = 'DSR' and (pots.servertpid is not null or cep_port.ifctps=0) and (REGEXP_INSTR(','||UPPER(cep_port.PTPERATE)||',',','|| 'OS|2' ||',') >0) then LISTAGG( cep_port.INPUTCONNERATE, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE)  ");
            queryBuilder.append("        else  nepmap.layerrate end as CEPLAYERRATENAME,node.model,tparams.NETWORKPARAMETERVALUE as PSDMODE,t.effectiverate,t.tpnativename as PORT_NAME ");
            queryBuilder.append("        from TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER nepmap ");
            // :tpid is bound here and again in the capconstrainedtp join, under the same name.
            queryBuilder.append("        join tp t on t.tpid = nepmap.identifier and nepmap.IDENTIFIER = :tpid");
            queryBuilder.append("        join ason_ne node on t.neid=node.wdmnodehandle");
            queryBuilder.append("        left join CEP_ELIGIBLE_PORTS  cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE  in (200,406, 9999) and condition = 'Path' ");
            queryBuilder.append("        left join potentialctpids pots on pots.servertpid=t.tpid");
            queryBuilder.append("        left join TPPARAMETERS tparams on (t.TPID = tparams.TPID AND tparams.PARAMETERNAME in(797))");
            // Including pots.servertpid, ifctps and PTPERATE in the grouping lets the CASE test
            // them. One NEP can therefore produce several filterednep rows, which the outer query
            // regroups.
            queryBuilder.append("        group by nepmap.uuid,nepmap.parentuuid, nepmap.layerrate,t.tpcardname,node.model,tparams.NETWORKPARAMETERVALUE,t.effectiverate,t.tpnativename,pots.servertpid,cep_port.ifctps,cep_port.PTPERATE )");
            // For a DSR NEP, each capconstrainedtp row contributes its signaltype when that type
            // appears in the comma list, compared case-insensitively. With CEPLAYERRATENAME 'A,B'
            // and signaltype 'b', ',A,B,' matches ',b,' and 'b' is kept.
            queryBuilder.append("        select distinct fnep.uuid,fnep.parentuuid, fnep.layerrate,fnep.cardname,LISTAGG(distinct CASE when caps_tp.availability is not null AND fnep.layerrate = 'DSR' and regexp_like(','||fnep.CEPLAYERRATENAME||',' , ','|| caps_tp.signaltype ||',','i') ");
            queryBuilder.append("        THEN caps_tp.signaltype ");
            // If no exact type matches but the list mentions FlexClientRate, that name is
            // contributed instead.
            queryBuilder.append("        when caps_tp.availability is not NULL AND fnep.layerrate = 'DSR' AND regexp_like(fnep.CEPLAYERRATENAME, 'FlexClientRate', 'i')  THEN 'FlexClientRate' ");
            // A null availability, or a NEP layer other than DSR, passes CEPLAYERRATENAME through
            // unchanged. The outer LISTAGG with DISTINCT then merges all contributions into one
            // string per NEP.
            queryBuilder.append("        when caps_tp.availability is NULL then fnep.CEPLAYERRATENAME ");
            queryBuilder.append("        WHEN fnep.layerrate <> 'DSR' THEN fnep.CEPLAYERRATENAME ");
            queryBuilder.append("        ELSE  ");
            queryBuilder.append("        '' END, ',') WITHIN GROUP (ORDER BY fnep.CEPLAYERRATENAME) as CEPLAYERRATENAME,fnep.model,fnep.PSDMODE,fnep.effectiverate,fnep.PORT_NAME from filterednep fnep");
            // The left join keeps the NEP when the TP has no constraint rows. In that case
            // availability is null and the third branch applies.
            queryBuilder.append("        left join capconstrainedtp caps_tp on caps_tp.tpid = :tpid  ");
            queryBuilder.append("        group by fnep.uuid,fnep.parentuuid, fnep.layerrate,fnep.cardname,fnep.model,fnep.PSDMODE,fnep.effectiverate,fnep.port_name");
            nepDetailsForIdentifier = String.valueOf(queryBuilder);
        }
        return nepDetailsForIdentifier;
    }

    public static String updateAccessPortEquipmentRefUuid() {
        if (updateAccessPortEquipmentRefUuid == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Sets the equipmentref of the access port with identifier :tpId to the mapper UUID of
            // the parent of equipment :equipid. The value comes from a scalar subquery: no match
            // writes null, and more than one distinct UUID makes the update fail.
            queryBuilder.append("update TAPI_ACCESS_PORT_UUID_FDN_MAPPER set equipmentref = ( ");
            queryBuilder.append("select distinct teq.uuid from sna_equipment seq  ");
            queryBuilder.append("join TAPI_EQUIPMENT_UUID_FDN_MAPPER teq on teq.identifier = seq.parentid ");
            queryBuilder.append("where seq.equipid = :equipid) ");
            queryBuilder.append("where identifier = :tpId ");
            updateAccessPortEquipmentRefUuid = String.valueOf(queryBuilder);
        }
        return updateAccessPortEquipmentRefUuid;
    }

    public static String getCardNameAndNodeModelFromTpId() {
        if (getCardNameAndNodeModelFromTpId == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Reads the card name together with the NE model and the TP classification, matched
            // through the NE handle.
            queryBuilder.append("select tp.tpcardname as cardName , n.model as MODEL, tp.classification AS CLASSIFICATION "
                    + " from tp tp join  ason_ne n on tp.neid = n.wdmnodehandle where tpid = :tpid ");
            getCardNameAndNodeModelFromTpId = queryBuilder.toString();
        }
        return getCardNameAndNodeModelFromTpId;
    }
    
    
    public static String getInvariantConnIdFromConnName() {

        if (null == getInvariantConnIdFromConnName) {

            // Performs the same lookup as getInvariantConnIdFromConnId, but keyed by connection
            // name. The string is assigned from a literal without a builder and is cached in the
            // same way.
            getInvariantConnIdFromConnName = "SELECT DISTINCT INVARIANTCONNID FROM NETWORKCONNECTION WHERE CONNECTIONNAME = :CONNECTIONNAME";
        }

        return getInvariantConnIdFromConnName;


    
    }

    public static String getTpIdNeIdFromLcc() {
        if (null == getTpIdNeIdFromLcc) {
            final StringBuilder queryBuilder = new StringBuilder();
            // DISTINCT applies to the whole row, not only to servertpid; the parentheses do not
            // limit it. The same server TP on two NEs, or under two native names, still appears
            // twice.
            queryBuilder.append(" select distinct(ctp.servertpid) as ptpid, t.neid, t.tpnativename from lcc l  ");
            queryBuilder.append(" join tp t on t.tpid in (l.srctp,l.sinktp) ");
            // Potential CTPs are matched against the TP's parent where one exists and against the
            // TP itself otherwise, through COALESCE.
            queryBuilder.append(" join potentialctpids ctp on ctp.servertpid=COALESCE(t.ptpid,t.tpid) ");
            queryBuilder.append(" join subnode sn on sn.subnodeid = ctp.subneid  ");
            // Only lcc rows used by :connectionid on a subnode layer other than 'L0' are kept. The
            // rows are sorted by NE handle, so the rows of each NE come out together.
            queryBuilder.append(" where l.inuseconnectionid = :connectionid and sn.layer != 'L0' order by t.neid ");
            getTpIdNeIdFromLcc = queryBuilder.toString();
        }
        return getTpIdNeIdFromLcc;
    }
    

    public static String getNeIdFromNeName() {

        if (null == getNeIdFromNeName) {
            // This matches getNeIdFromNeNameQuery, except that the column keeps its own name
            // wdmnodehandle and the bind name is :userlabel instead of :neName. Callers must read
            // and bind using these names.
            getNeIdFromNeName = "select wdmnodehandle from ason_ne where userlabel = :userlabel";

        } 
        return getNeIdFromNeName;
    }
    
    public static String getDeviceRefList() {
        if (deviceRefList == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Pairs each alarm id in temp_alarm_tapi_ref with the tapi_ref of the device mapper
            // row that has the same identifier, using only rows typed 'DEVICE'. There is no bind
            // parameter, and the three getters below repeat the pattern for other object types.
            queryBuilder.append(" SELECT d.tapi_ref, a.alarmid     \t   ");
            queryBuilder.append(" FROM tapi_device_uuid_fdn_mapper d   ");
            queryBuilder.append(" JOIN temp_alarm_tapi_ref a           ");
            queryBuilder.append(" ON a.identifier = d.identifier       ");
            queryBuilder.append(" WHERE a.objecttype='DEVICE'          ");

            deviceRefList = queryBuilder.toString();
        }
        return deviceRefList;
    }
    
    public static String getEquipmentRefList() {
        if (equipmentRefList == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Applies the same pairing to equipment-typed alarm rows, using the equipment mapper.
            queryBuilder.append(" SELECT e.tapi_ref, a.alarmid     \t      ");
            queryBuilder.append(" FROM tapi_equipment_uuid_fdn_mapper e      ");
            queryBuilder.append(" JOIN temp_alarm_tapi_ref a              ");
            queryBuilder.append(" ON a.identifier = e.identifier       \t  ");
            queryBuilder.append(" WHERE a.objecttype='EQUIPMENT'          ");

            equipmentRefList = queryBuilder.toString();
        }
        return equipmentRefList;
    }
    
    public static String getCepRefList() {
        if (cepRefList == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Applies the same pairing to connection-end-point-typed alarm rows, using the CEP
            // mapper.
            queryBuilder.append(" SELECT c.tapi_ref, a.alarmid     \t      \t\t\t ");
            queryBuilder.append(" FROM tapi_connection_endpoint_uuid_fdn_mapper c    ");
            queryBuilder.append(" JOIN temp_alarm_tapi_ref a              \t\t\t ");
            queryBuilder.append(" ON a.identifier = c.identifier                     ");
            queryBuilder.append(" WHERE a.objecttype='CONNECTION_END_POINT'          ");

            cepRefList = queryBuilder.toString();
        }
        return cepRefList;
    }
    
    public static String getConnectionRefList() {
        if (connectionRefList == null) {
            final StringBuilder queryBuilder = new StringBuilder();
            // Applies the same pairing to connection-typed alarm rows, using the connection
            // mapper.
            queryBuilder.append(" SELECT co.tapi_ref, a.alarmid     \t     ");
            queryBuilder.append(" FROM tapi_connection_uuid_fdn_mapper co    ");
            queryBuilder.append(" JOIN temp_alarm_tapi_ref a                 ");
            queryBuilder.append(" ON a.identifier = co.identifier        \t ");
            queryBuilder.append(" WHERE a.objecttype='CONNECTION'       \t ");

            connectionRefList = queryBuilder.toString();
        }
        return connectionRefList;
    }
}
