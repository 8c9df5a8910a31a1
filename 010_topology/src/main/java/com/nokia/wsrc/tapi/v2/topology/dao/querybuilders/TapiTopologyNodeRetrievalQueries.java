package com.nokia.wsrc.tapi.v2.topology.dao.querybuilders;

/**
 * A class containing string-based queries for retrieving the data of a single TAPI Topology node.
 */
public class TapiTopologyNodeRetrievalQueries {
    /**
     * Cached query texts. Each stays null until its getter first builds it, and the same string is
     * returned on every later call.
     */
    private static String retrieveSingleCardSubNodeQuery;
    private static String retrieveSinglePhotonicSubNodeQuery;
    private static String retrieveSingleCardEqmDataQuery;
    private static String retrieveSinglePhotonicEqmDataeQuery;
    private static String retrieveSingleWaveliteModeQuery;

    /**
     * Builds query for retrieving a sub-node. This query is designed to fetch data regarding the equipment instance
     * (shelf or card) that is associated with the TAPI node defined in the "tapi_node_uuid_fdn_mapper" table.
     * The node is selected by the ":uuid" parameter. The query text is built once and cached.
     *
     * Fetches the following data: uuid, FDN, subnodeid, neid, card state, shelf state, communication state of the NE
     * the element is located on, configuration download status of the NE, supervision state of the NE.
     *
     * @return                  String with complete query.
     */
    public static String getRetrieveSingleCardSubNodeQuery() {
        // Not synchronized, so concurrent first calls may each build the text. Every build
        // produces an equal string, so it does not matter which assignment lands last.
        if(retrieveSingleCardSubNodeQuery==null){
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select tnode.fdn, tnode.uuid, tnode.subnodeid, tnode.neid, ");
            queryBuilder.append("attr1.attributevalue as cardState, ");
            queryBuilder.append("attr2.attributevalue as shelfState, ");
            queryBuilder.append("asn.communicationstate, ");
            queryBuilder.append("asn.confdownldst, ");
            queryBuilder.append("asn.supervisionstate ");
            queryBuilder.append("from tapi_node_uuid_fdn_mapper tnode ");
            queryBuilder.append("join ason_ne asn on asn.neid = tnode.neid ");
            queryBuilder.append("join sna_equipment eq on eq.neid = asn.neid ");
            // Left joins keep the row when the equipment lacks a primaryState or pst attribute.
            // The missing state comes back as null instead of the node being dropped.
            queryBuilder.append("left join sna_equipattribute attr1 on attr1.equipid = eq.equipid ");
            queryBuilder.append("   and attr1.attributename ='primaryState' ");
            queryBuilder.append("left join sna_equipattribute attr2 on attr2.equipid = eq.equipid ");
            queryBuilder.append("   and attr2.attributename ='pst' ");
            // The neid join pairs the node with every equipment of its NE, and this FDN match
            // keeps only the one the node maps to. Example: neid 12 and equipaid 1-3 give
            // 'n12-1-3'.
            queryBuilder.append("where tnode.fdn = 'n' || asn.neid || '-' || eq.equipaid ");
            queryBuilder.append("and tnode.uuid = :uuid ");
            retrieveSingleCardSubNodeQuery = queryBuilder.toString();
        }
        return retrieveSingleCardSubNodeQuery;
    }

    /**
     * Returns the same query as getRetrieveSingleCardSubNodeQuery, which covers both cards and shelves.
     *
     * @return                  String with complete query.
     */
    public static String getRetrieveSingleShelfSubNodeQuery() {
        // Card and shelf callers share one cached text, so changing the card query also changes
        // shelf results.
        return getRetrieveSingleCardSubNodeQuery();
    }

    /**
     * Builds query for retrieving a sub-node. This query is designed to fetch data regarding the virtual photonic
     * equipment instance that is associated with the TAPI node defined in the "tapi_node_uuid_fdn_mapper" table.
     * The node is selected by the ":uuid" parameter. The query text is built once and cached.
     *
     * Fetches the following data: uuid, FDN, subnodeid, neid, null instead of card state, null instead of shelf state,
     * communication state of the NE the element is located on, configuration download status of the NE, supervision
     * state of the NE.
     *
     * @return                  String with complete query.
     */
    public static String getRetrieveSinglePhotonicSubNodeQuery() {
        if(retrieveSinglePhotonicSubNodeQuery==null){
            final StringBuilder lQueryBuilder = new StringBuilder();
            lQueryBuilder.append(" select tnode.fdn, tnode.uuid, tnode.subnodeid, tnode.neid, ");
            // The null columns give the result the same columns as the card/shelf query, so the
            // same row mapping can read both.
            lQueryBuilder.append("    null as cardState, ");
            lQueryBuilder.append("    null as shelfState, ");
            lQueryBuilder.append("    asn.communicationstate, ");
            lQueryBuilder.append("    asn.confdownldst, ");
            lQueryBuilder.append("    asn.supervisionstate ");
            lQueryBuilder.append(" from tapi_node_uuid_fdn_mapper tnode ");
            lQueryBuilder.append(" join ason_ne asn on asn.neid = tnode.neid ");
            // There is no equipment join here, because the FDN ends in the literal PHOTONIC
            // instead of an equipaid. Example: neid 12 gives 'n12-PHOTONIC'.
            lQueryBuilder.append(" where tnode.fdn = 'n' || asn.neid || '-' || 'PHOTONIC' ");
            lQueryBuilder.append("and tnode.uuid = :uuid ");
            retrieveSinglePhotonicSubNodeQuery = lQueryBuilder.toString();
        }
        return retrieveSinglePhotonicSubNodeQuery;
    }

    /**
     * Builds query for retrieving the non-TAPI equipment's data of a card or shelf from the database.
     * The node is selected by the ":uuid" parameter.
     * Formed query retrieves this data: UUID, FDN, neid, equipment state (primary state for cards, pst for shelves),
     * NE communication state, NE user label, equipment display name, NE model.
     *
     * @return        String with complete query
     */
    public static String getRetrieveSingleCardEqmDataQuery(){
        if(retrieveSingleCardEqmDataQuery==null){
            final StringBuilder lBuilder = new StringBuilder(1000);

            lBuilder.append("  select tnode.fdn, tnode.uuid, tnode.neid,  ");
            lBuilder.append("     attr.attributevalue as eqmState,  ");
            lBuilder.append("     asn.communicationstate as neState, asn.userlabel as neName,eq.displayname, asn.model  ");
            lBuilder.append("  from tapi_node_uuid_fdn_mapper tnode  ");
            lBuilder.append("  join ason_ne asn on asn.neid = tnode.neid  ");
            // Equipment is matched directly by the mapper's equipid, not by rebuilding the FDN as
            // in the sub-node query.
            lBuilder.append("  join sna_equipment eq on eq.equipid = tnode.equipid  ");
            lBuilder.append("  left join sna_equipattribute attr on attr.equipid = eq.equipid and  ");
            // Picks one attribute per equipment type: type 4 takes primaryState and type 2 takes
            // pst. Any other type matches no attribute, and the left join keeps the row with a
            // null eqmState.
            lBuilder.append("    case  ");
            lBuilder.append("      when eq.equiptype = 4 and attr.attributename = 'primaryState' then 1  ");
            lBuilder.append("      when eq.equiptype = 2 and attr.attributename = 'pst' then 1  ");
            lBuilder.append("      else 0  ");
            lBuilder.append("    end = 1  ");
            lBuilder.append("  where tnode.uuid = :uuid  ");

            retrieveSingleCardEqmDataQuery = lBuilder.toString();
        }
        return retrieveSingleCardEqmDataQuery;
    }


    /**
     * Returns the same query as getRetrieveSingleCardEqmDataQuery, which covers both cards and shelves.
     *
     * @return        String with complete query
     */
    public static String getRetrieveSingleShelfEqmDataQuery(){
        return getRetrieveSingleCardEqmDataQuery();
    }

    /**
     * Builds query for retrieving the non-TAPI equipment's data for a virtual photonic object from the database.
     * The node is selected by the ":uuid" parameter.
     * Formed query retrieves this data: UUID, FDN, neid, null instead of equipment state, NE communication state,
     * NE user label, photonic display name hardcoded to be 'PHOTONIC', NE model.
     *
     * @return        String with complete query
     */
    public static String getRetrieveSinglePhotonicEqmDataeQuery(){
        if(retrieveSinglePhotonicEqmDataeQuery==null) {
            final StringBuilder lQueryBuilder = new StringBuilder(500);
            lQueryBuilder.append("  select tnode.fdn, tnode.uuid, tnode.neid,  ");
            // The null state and the literal display name keep the columns in the same order as
            // the card/shelf data query.
            lQueryBuilder.append("     null as eqmState,   ");
            lQueryBuilder.append("     asn.communicationstate as neState, asn.userlabel as neName, 'PHOTONIC' as displayname,asn.model  ");
            lQueryBuilder.append("  from tapi_node_uuid_fdn_mapper tnode  ");
            lQueryBuilder.append("  join ason_ne asn on asn.neid = tnode.neid  ");
            lQueryBuilder.append("  where tnode.fdn = 'n' || asn.neid || '-' || 'PHOTONIC'  ");
            lQueryBuilder.append("     and tnode.uuid = :uuid  ");

            retrieveSinglePhotonicEqmDataeQuery = lQueryBuilder.toString();
        }
        return retrieveSinglePhotonicEqmDataeQuery;
    }

    /**
     * Builds query that returns wavelite system mode by passing the uuid of the equipment sub node
     *
     * @return        String with complete wavelite sub node query
     */
    public static String getRetrieveSingleWaveliteModeQuery(){
        if(retrieveSingleWaveliteModeQuery==null) {
            StringBuilder lQueryBuilder = new StringBuilder();
            // The node must itself be the type-2 equipment of a Wavelite NE carrying slmSysMode.
            // For any other node the result is empty.
            lQueryBuilder.append("	select n.userlabel as neName, n.softwareversion as version, sequip.attributevalue  from ason_ne n	");
            lQueryBuilder.append("	join sna_equipment seq on seq.neid = n.neid	");
            lQueryBuilder.append("	join sna_equipattribute sequip on sequip.equipid = seq.equipid	");
            lQueryBuilder.append("	join tapi_node_uuid_fdn_mapper tn on tn.equipid = seq.equipid	");
            lQueryBuilder.append("	where n.model = 'Wavelite' and seq.equiptype = '2' and sequip.attributename = 'slmSysMode'	");
            // The parameter is named :node_uuid, unlike :uuid in the other queries of this class,
            // so callers must bind this name.
            lQueryBuilder.append("	and tn.uuid = :node_uuid	");

            retrieveSingleWaveliteModeQuery = lQueryBuilder.toString();
        }
        return retrieveSingleWaveliteModeQuery;
    }


}
