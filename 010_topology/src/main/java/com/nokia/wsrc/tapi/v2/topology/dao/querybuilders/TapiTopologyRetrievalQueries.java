package com.nokia.wsrc.tapi.v2.topology.dao.querybuilders;

/**
 * A class containing string-based queries for retrieving the header data for multiple TAPI Topology nodes.
 */
public class TapiTopologyRetrievalQueries {
    /**
     * Cached query texts, built on the first call and reused afterwards. As in the single-node
     * queries, the build is unsynchronized but always yields an equal string.
     */
    private static String tapiTopologySubNodesQuery;
    private static String tapiTopologyEqmDataQuery;
    private static String tapiTopologyWaveliteModeQuery;

    /**
     * Builds query for retrieving sub-nodes. This is first-step query designed to fetch data regarding the basic
     * equipment instances (that is, the shelves and cards) that are associated with the defined TAPI Topology nodes.
     *
     * Fetches the following data: uuid, FDN, subnodeid, neid, card state, shelf state, communication state of the NE
     * the elements are located on, configuration download status of the NE, supervision state of the NE. Moreover, it
     * selects the virtual PHOTONIC nodes, with null card and shelf states.
     *
     * @return                  String with complete query.
     */
    public static String getTapiTopologySubNodesQuery(){
        if(tapiTopologySubNodesQuery==null){
            final StringBuilder lQueryBuilder = new StringBuilder();
            // Both CTEs must return the same number and order of columns for the union below. The
            // photonic branch fills the two state columns with null to match.
            lQueryBuilder.append("             with CARDS_AND_SHELVES as ");
            lQueryBuilder.append("             ( ");
            lQueryBuilder.append("               select tnode.fdn, tnode.uuid, tnode.subnodeid, tnode.neid, ");
            lQueryBuilder.append("                      attr1.attributevalue as cardState, ");
            lQueryBuilder.append("                      attr2.attributevalue as shelfState, ");
            lQueryBuilder.append("                      asn.communicationstate, ");
            lQueryBuilder.append("                      asn.confdownldst, ");
            lQueryBuilder.append("                      asn.supervisionstate ");
            lQueryBuilder.append("               from tapi_node_uuid_fdn_mapper tnode ");
            lQueryBuilder.append("               join ason_ne asn on asn.neid = tnode.neid ");
            lQueryBuilder.append("               left join sna_equipment eq on eq.neid = asn.neid ");
            lQueryBuilder.append("               left join sna_equipattribute attr1 on attr1.equipid = eq.equipid ");
            lQueryBuilder.append("                    and attr1.attributename ='primaryState' ");
            lQueryBuilder.append("               left join sna_equipattribute attr2 on attr2.equipid = eq.equipid ");
            lQueryBuilder.append("                    and attr2.attributename ='pst' ");
            // Matches each node to its own equipment by FDN. Example: neid 12 and equipaid 1-3
            // give 'n12-1-3'. Photonic nodes, whose FDN ends in PHOTONIC, come from the second CTE
            // instead.
            lQueryBuilder.append("               where tnode.fdn = 'n' || asn.neid || '-' || eq.equipaid ");
            lQueryBuilder.append("             ), ");
            lQueryBuilder.append("             PHOTONIC_NODES as ");
            lQueryBuilder.append("             ( ");
            lQueryBuilder.append("               select tnode.fdn, tnode.uuid, tnode.subnodeid, tnode.neid, ");
            lQueryBuilder.append("                      null as cardState, ");
            lQueryBuilder.append("                      null as shelfState, ");
            lQueryBuilder.append("                      asn.communicationstate, ");
            lQueryBuilder.append("                      asn.confdownldst, ");
            lQueryBuilder.append("                      asn.supervisionstate ");
            lQueryBuilder.append("               from tapi_node_uuid_fdn_mapper tnode ");
            lQueryBuilder.append("               join ason_ne asn on asn.neid = tnode.neid ");
            lQueryBuilder.append("               where tnode.fdn = 'n' || asn.neid || '-' || 'PHOTONIC' ");
            lQueryBuilder.append("             ) ");
            lQueryBuilder.append("             select * from CARDS_AND_SHELVES ");
            // Union, not union all, so identical rows from either branch are returned only once.
            lQueryBuilder.append("             union ");
            lQueryBuilder.append("             select * from PHOTONIC_NODES ");
            // Ordinal 4 is neid in the select list (fdn, uuid, subnodeid, neid). Adding or
            // reordering columns changes the sort key.
            lQueryBuilder.append("             order by 4 ");
            tapiTopologySubNodesQuery = lQueryBuilder.toString();
        }
        return tapiTopologySubNodesQuery;
    }

    /**
     * Builds query for retrieving the non-TAPI equipment's data from the database. This is a second-step query used to
     * populate the available equipment data into the TAPI Topology nodes that have been already fetched by the
     * TapiTopologyRetrievalQueries.getTapiTopologySubNodesQuery method. The nodes are restricted to the uuids held in
     * the top_temp_string table.
     *
     * Formed query retrieves this data: UUID, FDN, neid, equipment state, NE communication state, NE user label,
     * display name and NE model for cards and shelves, and the same data with null equipment state and the display
     * name 'PHOTONIC' for virtual photonic objects.
     *
     * @return        String with complete field-population query
     */
    public static String getTapiTopologyEqmDataQuery(){
        if(tapiTopologyEqmDataQuery==null){
            final StringBuilder lBuilder = new StringBuilder(1000);

            lBuilder.append("  with CARDS_AND_SHELVES as  ");
            lBuilder.append("  (  ");
            lBuilder.append("    select tnode.fdn, tnode.uuid, tnode.neid,  ");
            lBuilder.append("       attr.attributevalue as eqmState,  ");
            lBuilder.append("       asn.communicationstate as neState, asn.userlabel as neName ,eq.displayname, asn.model ");
            lBuilder.append("    from tapi_node_uuid_fdn_mapper tnode  ");
            // Limits the result to uuids stored in top_temp_string.name before execution. If that
            // table is empty, the query returns no rows.
            lBuilder.append("    join top_temp_string tts ON tts.name=tnode.uuid  ");
            lBuilder.append("    join ason_ne asn on asn.neid = tnode.neid  ");
            lBuilder.append("    join sna_equipment eq on eq.equipid = tnode.equipid  ");
            // Type 4 takes primaryState and type 2 takes pst. Other types keep the row with a null
            // eqmState.
            lBuilder.append("    left join sna_equipattribute attr on attr.equipid = eq.equipid and  ");
            lBuilder.append("        case  ");
            lBuilder.append("           when eq.equiptype = 4 and attr.attributename = 'primaryState' then 1  ");
            lBuilder.append("           when eq.equiptype = 2 and attr.attributename = 'pst' then 1  ");
            lBuilder.append("           else 0  ");
            lBuilder.append("        end = 1  ");
            lBuilder.append("  ),  ");
            lBuilder.append("  PHOTONIC_NODES as  ");
            lBuilder.append("  (  ");
            lBuilder.append("    select tnode.fdn, tnode.uuid, tnode.neid,  ");
            lBuilder.append("       null as eqmState,  ");
            lBuilder.append("       asn.communicationstate as neState, asn.userlabel as neName,'PHOTONIC' as displayname,asn.model  ");
            lBuilder.append("    from tapi_node_uuid_fdn_mapper tnode  ");
            lBuilder.append("    join top_temp_string tts ON tts.name=tnode.uuid  ");
            lBuilder.append("    join ason_ne asn on asn.neid = tnode.neid  ");
            lBuilder.append("    where tnode.fdn = 'n' || asn.neid || '-' || 'PHOTONIC'  ");
            lBuilder.append("  )  ");

            // Both branches list fdn, uuid, neid, eqmState, neState, neName, displayname, model in
            // this order, as the union requires.
            lBuilder.append("  select * from CARDS_AND_SHELVES  ");
            lBuilder.append("  union  ");
            lBuilder.append("  select * from PHOTONIC_NODES  ");

            // Ordinal 3 is neid here (fdn, uuid, neid), unlike ordinal 4 in the sub-node query.
            lBuilder.append("  order by 3  ");

            tapiTopologyEqmDataQuery = lBuilder.toString();
        }

        return tapiTopologyEqmDataQuery;
    }

    /**
     * Builds query that returns the system mode of all Wavelite NEs, with NE name and software version.
     *
     * @return        String with complete wavelite mode query
     */
    public static String getTapiTopologyWaveliteModeQuery(){
        if(tapiTopologyWaveliteModeQuery==null) {
            StringBuilder lQueryBuilder = new StringBuilder();

            // There is no uuid filter, so this returns the mode of every Wavelite NE. It gives one
            // row per type-2 equipment carrying slmSysMode, so an NE with several such equipments
            // appears more than once.
            lQueryBuilder.append("	select n.userlabel as neName,  n.softwareversion as version, sequip.attributevalue from ason_ne n	");
            lQueryBuilder.append("	join sna_equipment seq on seq.neid = n.neid		");
            lQueryBuilder.append("	join sna_equipattribute sequip on sequip.equipid = seq.equipid	");

            lQueryBuilder.append("	where n.model = 'Wavelite' and seq.equiptype = '2' and sequip.attributename = 'slmSysMode'	");

            tapiTopologyWaveliteModeQuery = lQueryBuilder.toString();
        }

        return tapiTopologyWaveliteModeQuery;
    }
}
