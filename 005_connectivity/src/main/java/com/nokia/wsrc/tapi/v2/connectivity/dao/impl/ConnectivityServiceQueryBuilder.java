package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Builds the SQL queries for connectivity services, connection references and
 * ASON SNC details, caching each query after it is first built.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceQueryBuilder {

    private String asonSncDetails;
    private String connectivityServiceDetail;

    private String connectivityServiceConnectionRefist;

    private String connectivityServiceList;
    private String syncQueryForConnectivityService;
    private String syncQueryForConnection;
    private String syncQueryForLowerConnection;
    private String syncQueryForConnectionEndPointForNetworkConnection;
    private String syncQueryForConnectionEndPointForLowerConnection;
    private String syncQueryForConnectionEndPointForYcable;
    private String mcConnectionsAndCepQuery;
    private String mcConnectionsAndCepQueryForOtsigConnections;
    private String getMcConnectionsAndCepQueryForOtsigConnectionsForNotification;
    private String getConnectivityServiceDetailsForNotification;
    private String syncQueryForConnectionEndPointForENE;
    private String yCableForConnectivityServiceEndPoint;

    /**
     * Built once per instance and then reused; concurrent first calls may each build it, but they
     * produce identical text.
     */
    public String getConnectivityServiceListQuery() {
        if (connectivityServiceList == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // distinct collapses the duplicate rows produced when the left joins match several
            // rows.
            queryBuilder.append(" select distinct  ");
            // Without a matching mapper row, the fdn falls back to the generated form. For
            // example, invariant id 42 gives 'connservice-42'.
            queryBuilder.append("     case  when tapiCon.fdn = nc.connectionname then nc.connectionname ");
            queryBuilder.append("     when tapiCon.fdn = 'connservice'||'-'||nc.invariantconnid then 'connservice'||'-'||nc.invariantconnid ");
            queryBuilder.append("     else 'connservice'||'-'||nc.invariantconnid end as  Connectivity_service_fdn,   ");
            // Here otu rates are reported as PHOTONIC_MEDIA, while the connection-ref query
            // reports them as OCH. Rates matching no pattern, such as 'och', come back
            // upper-cased.
            queryBuilder.append(" \t(case when layermap.LAYERRATENAME like 'otu%' then 'PHOTONIC_MEDIA'  ");
            queryBuilder.append(" \twhen layermap.LAYERRATENAME like 'odu%' then 'ODU'  ");
            queryBuilder.append(" \twhen layermap.LAYERRATENAME like 'dsr%' then 'DSR'  ");
            queryBuilder.append(" \twhen layermap.LAYERRATENAME like 'otsigtu%' then 'OTSiA'  ");
            queryBuilder.append(" \telse upper(layermap.LAYERRATENAME)  ");
            queryBuilder.append(" \tEND) as LAYERRATENAME ,  ");
            queryBuilder.append(" \ttapiCon.uuid as Connectivity_service_uuid  ");
            queryBuilder.append(" \tfrom networkconnection nc  ");
            // The mapper row must match either the connection name or 'connservice-' plus the
            // invariant id. The CASE has no else, so other rows match nothing, and the uuid comes
            // back null.
            queryBuilder.append(" \tleft join Tapi_Connectivity_Service_Uuid_Fdn_Mapper tapiCon on tapiCon.fdn = ( ");
            queryBuilder.append("         case  when tapiCon.fdn = nc.connectionname then nc.connectionname ");
            queryBuilder.append("         when tapiCon.fdn = 'connservice'||'-'||nc.invariantconnid then 'connservice'||'-'||nc.invariantconnid ");
            queryBuilder.append("     end)  ");
            queryBuilder.append(" \tleft join layerratemap layermap on (nc.CONNECTIONRATE = layermap.layerratevalue)  ");
            queryBuilder.append(" \tleft join VIRTUALSERVERASSOC vassoc on vassoc.ASSOCIATEDCONNECTIONID = nc.connectionid  ");
            queryBuilder.append(" \tleft join nccomponent nccomp on nccomp.connectionid = nc.connectionid  ");
            // 'och' has no wildcard, so it matches only that exact rate name.
            queryBuilder.append(" \twhere nc.connectiontype  in (0,3) and (layermap.LAYERRATENAME like 'och' or layermap.LAYERRATENAME like 'odu%' or layermap.LAYERRATENAME like 'dsr%' or layermap.LAYERRATENAME like 'otu%' or layermap.LAYERRATENAME like 'otsigtu%')  ");
            queryBuilder.append(" \tand   ");
            // Drops connections that have any virtual-server association row, and those with a
            // null invariant id. The fallback fdn would need that id.
            queryBuilder.append(" \tcase  ");
            queryBuilder.append(" \twhen vassoc.ASSOCIATEDCONNECTIONID = nc.CONNECTIONID then 0  ");
            queryBuilder.append(" \twhen nc.invariantconnid is null then 0  ");
            queryBuilder.append(" \telse 1   ");
            queryBuilder.append(" \tend = 1   ");
            connectivityServiceList = String.valueOf(queryBuilder);
        }
        return connectivityServiceList;
    }

    public String getConnectivityServiceConnectionRefListQuery() {
        if (connectivityServiceConnectionRefist == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // For example, connection id 7 at rate 'odu2' gives 'connection-nc7-odu2'. The mapper
            // join on the next lines rebuilds the same text, so both expressions must stay
            // identical.
            queryBuilder.append("select distinct 'connection'||'-nc'||nc.connectionid  || '-' || layermap.LAYERRATENAME as Connection_fdn, ");
            queryBuilder.append("(case when layermap.LAYERRATENAME like 'otu%' then 'OCH' ");
            queryBuilder.append("when layermap.LAYERRATENAME like 'odu%' then 'ODU' ");
            queryBuilder.append("when layermap.LAYERRATENAME like 'dsr%' then 'DSR' ");
            queryBuilder.append("else upper(layermap.LAYERRATENAME) ");
            queryBuilder.append("END) as LAYERRATENAME , ");
            queryBuilder.append("tapiCon.uuid as Connection_uuid ");
            queryBuilder.append("from networkconnection nc ");
            queryBuilder.append("left join layerratemap layermap on (nc.CONNECTIONRATE = layermap.layerratevalue) ");
            queryBuilder.append("left join TAPI_CONNECTION_UUID_FDN_MAPPER tapiCon on (tapiCon.fdn = 'connection'||'-nc'||nc.connectionid  || '-' || layermap.LAYERRATENAME) ");
            queryBuilder.append("left join nccomponent nccomp on nccomp.connectionid = nc.connectionid ");
            queryBuilder.append("where nc.connectiontype  in (0,3) and (layermap.LAYERRATENAME like 'odu%' or layermap.LAYERRATENAME like 'dsr%' ");
            // 'oms' is an exact match, and otsigtu rates are not selected here.
            queryBuilder.append("or layermap.LAYERRATENAME like 'otu%' or layermap.LAYERRATENAME like 'oms') ");
            connectivityServiceConnectionRefist = String.valueOf(queryBuilder);
        }

        return connectivityServiceConnectionRefist;
    }
    
    public String getAsonSncDetailsQuery() {
        if (asonSncDetails == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" select asontrail.DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE, asontrail.DEFAULTPRIORITY, nc.DISPLAYPROTECTIONTYPE AS PROTECTIONTYPE, '' as REVERSIONMODE, asontrail.backuproute as BACKUPROUTE");
            queryBuilder.append(" from networkconnection nc ");
            // This is an inner join, so a connection without an ason_trail row yields no result.
            queryBuilder.append(" join ason_trail asontrail on asontrail.ENDTOENDOTNTRAILID = nc.CONNECTIONID");
            // The caller must bind the named parameter CONNECTIONID.
            queryBuilder.append(" where nc.CONNECTIONID = :CONNECTIONID");
            asonSncDetails = String.valueOf(queryBuilder);
        }
        return asonSncDetails;
    }
}
