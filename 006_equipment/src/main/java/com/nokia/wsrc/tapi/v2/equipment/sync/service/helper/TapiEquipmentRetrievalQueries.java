/*
 * Builds, and caches on first use, the SQL text that synchronises network elements, equipment,
 * equipment holders and access ports with the uuid mapper tables, and that answers per-object
 * lookups for notification handling. Spring creates the bean only when the tapiVersion property
 * equals Tapi251 or is absent. Each getter builds its statement once, stores it in a matching
 * field, and returns that same string on every later call, so no call order is needed. The
 * statements use named parameters such as :neid, :uuid or :displayname, which the caller must
 * bind. The SQL uses Oracle functions and syntax (listagg, regexp_substr with connect by level on
 * dual, nvl, regexp_like).
 */
package com.nokia.wsrc.tapi.v2.equipment.sync.service.helper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;


/**
 * The bean exists only under the Tapi251 profile or when no tapiVersion is set at all, so with
 * another tapiVersion value nothing here is available for injection.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiEquipmentRetrievalQueries {

	/**
	 * Used only for entry messages at debug level; the isDebugEnabled guards skip building those
	 * messages when debug is off.
	 */
	private static final Logger log = LoggerFactory.getLogger(TapiEquipmentRetrievalQueries.class);
	
    /**
     * Each String field below caches one statement: it is null until its getter first runs and
     * holds the same text from then on. A field and its getter need not share the same spelling,
     * so check which field a getter reads before editing it.
     */
    private String getAllDeviceDetails;
	
	private String getDeviceDeletionQuery;
	
    private String getAllEquipmentDetails;
	
	private			 String getEquipmentHolderDeletionQuery;
	
	private			 String getAccessPortDeletionQuery;
	
    private String getAllEquipmentHolderDetails;
	
	private			 String getEquipmentDeletionQuery;
	
    private String getAllAccessPortDetails;
	
    private String getAccessPortUuidDetail;
	
    private String getAllContentHolderDetails;
	
    private String getEquipmentDetails;
	
    private String getEquipmentAccessPortDetailsForNotification;
	
    private String getDeviceDetailsForNotification;
	
    private String getEquipmentHolderDetailsForNotification;
	
    private String getEquipmentDetailsForNotification;
	
    private		 String getEquipIdForEquipment;
	
    private		 String getEquipIdForEquipmentHolder;
	
    private		  String getNeDetailsForDevice;
	
    private		String getEquipmentDetailsForDevice;
	
    private		 String getAccessPortDetailsForDevice;
	
    /**
     * The four fields from here down to the device deletion hold deletes keyed on a single :uuid,
     * unlike the earlier deletes keyed on an identifier list.
     */
    private		 String getAccessPortDeleteQuery;
	
    private		String getEquipmetDeleteQuery;
	
    private		 String getEquipmetHolderDeletionQuery;
	
    private		 String getEqmDeviceDeletionQuery;
	
    private 	 String getEquipmentTypeQuery;
	
    private		String getOCSEquipmentDetailsForNotification;
	
    private		String getOCSEquipmentForNotification;
	
	private 		String getEquipmentReferenceObjectsForNotification;
	
	/**
	 * Read and filled by getEquipmentForNotification, not by a getter with the same spelling.
	 */
	private 		String getEquipmentObjectsForNotification;

	/**
	 * Read and filled by getDeviceEquipmentDetailsForEquipHolderNotification.
	 */
	private		String getDeviceEquipmentDetailsForEquipmentHolderNotification;
	
    /**
     * Lists every NE with its device uuid; the left join keeps NEs that have no mapper row yet,
     * and those come back with a null uuid. The identifier is neid, a bar, then emldomid-neid, so
     * neid 12 in domain 3 gives "12|3-12".
     */
    public String getAllDeviceDetailsQuery()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get device details....");
        }
        if(getAllDeviceDetails == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("select ne.neid||'|'||ne.emldomid||'-'||ne.neid as identifier, devmap.uuid from ason_ne ne   ");
	        queryBuilder.append("left join tapi_device_uuid_fdn_mapper devmap on devmap.identifier = ne.neid  ");
			// Drops NEs whose productname is the external-network value, so those never get a
			// device row.
			queryBuilder.append("where ne.productname != 'External Network' ");
			getAllDeviceDetails = queryBuilder.toString();
        }
		
        return getAllDeviceDetails;
    }
	
	/**
	 * Removes device mapper rows for a caller-supplied list bound to :identifiersToBeDeleted; the
	 * identifiers are NE ids, the same values the device query joins on.
	 */
	public String getDeviceDeletionQuery()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get device deletion query....");
        }
        if(getDeviceDeletionQuery == null)
        {
			getDeviceDeletionQuery = "delete from tapi_device_uuid_fdn_mapper where identifier in (:identifiersToBeDeleted)";
        }
		
        return getDeviceDeletionQuery;
    }
    
    /**
     * Selects equipment to sync for one NE or for all of them. Two branches are combined with
     * union, which also removes rows repeated across them. Each row carries the equipment uuid
     * (null when not yet mapped), the device uuid as parent_uuid, and emldomid-equipid as
     * uuididentifier, for example domain 3 and equipid 450 give "3-450".
     */
    public String getAllEquipmentDetailsQuery()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get equipment details....");
        }
        if(getAllEquipmentDetails == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("                                     select distinct eq.equipid as identifier,equipmapper.uuid as uuid, devmapper.uuid as parent_uuid, eq.displayname as name, ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t n.emldomid||'-'||eq.equipid as uuididentifier, devmapper.identifier as ne_id  from  tapi_device_uuid_fdn_mapper devmapper join");
	        // Only devices already in the device mapper are considered, so the device sync has to
	        // run first for new NEs to show up here.
	        queryBuilder.append("\t\t\t                         sna_equipment eq on  eq.neid=devmapper.identifier  and eq.equiptype=6");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t join ason_ne n on n.neid=eq.neid ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t and n.model <> 'BBOX_NE' ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t left join tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid ");
	        // An inner join on the attribute table: equipment with no attribute rows is never
	        // returned by this branch.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t join sna_equipattribute ea on eq.equipid=ea.equipid ");
	        queryBuilder.append("\t\t\t\t\t\t             where eq.displayname not like '%NO-EQUIP-%' and ");
	        // A null :neid makes the second arm yield 1 for every row, so all NEs are scanned;
	        // with :neid 5 a row of NE 7 gets 0 and is dropped.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t case when :neid is not null and devmapper.identifier = :neid then 1 ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t when :neid is null then 1 else 0 end = 1 and ");
	        // A type-6 row passes when at least one of its attribute rows matches an arm; for
	        // example actualtype UNPLUGGED alone yields 0, but the same item with provisionedtype
	        // set to another value yields 1 through that row.
	        queryBuilder.append("\t\t\t                         case");
	        queryBuilder.append("\t\t\t                         when (ea.attributename ='expectedEquipmentType' and ea.attributevalue!='Auto' ) then 1");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t when (ea.attributename = 'installedObjectType' and n.model !='1830PSD' and ea.attributevalue!=' ' ) then 1");
	        queryBuilder.append("\t\t\t                         when (ea.attributename = 'actualtype' and ea.attributevalue!='UNPLUGGED') then 1 ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t when (ea.attributename = 'provisionedtype' and ea.attributevalue!='NOTAPPL' and ea.attributevalue!='FIXED' and ea.attributevalue!='PORTGP' and  ea.attributevalue!='NO-EQUIP') then 1");
	        queryBuilder.append("\t\t\t                         else 0");
	        queryBuilder.append("\t\t\t                         end=1");
	        // Second branch covers equiptype 2 and 4; eqq is the parent of a type-4 item, used
	        // only to test the parent's cpktype.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t union ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t select distinct eq.equipid as identifier, equipmapper.uuid as uuid, devmapper.uuid as parent_uuid, eq.displayname as name,\t");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t n.emldomid||'-'||eq.equipid as uuididentifier, devmapper.identifier as ne_id  from tapi_device_uuid_fdn_mapper devmapper ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t join sna_equipment eq on  eq.neid=devmapper.identifier and eq.equiptype in (2,4)  ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t join ason_ne n on n.neid=eq.neid\t");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t and n.model <> 'BBOX_NE' ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t left join tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid  ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t left join sna_equipment eqq on  eqq.equipid=eq.parentid and eq.equiptype =4  ");
	        // regexp_like drops any name containing either substring anywhere, not only as a
	        // prefix.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t where not regexp_like(eq.displayname,'NO-EQUIP-|YCABLE') and     ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t case when :neid is not null and devmapper.identifier = :neid then 1 ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t when :neid is null then 1 else 0 end = 1");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t and ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t case ");
	        // For the first pair of models a row is kept only when the parent card's cpktype is
	        // outside the comma list bound to :ExcludeL2Cards; nvl makes a missing parent or null
	        // cpktype compare as 0.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t when n.model in ('1830PSS_32','1830PSS') ");
	        // The regexp_substr with connect by level turns the comma string into one row per
	        // entry, for example "A,B" becomes the rows A and B.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t and nvl(eqq.cpktype,0) not in (select regexp_substr(:ExcludeL2Cards ,'[^,]+', 1, level) from dual ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t connect by regexp_substr(:ExcludeL2Cards , '[^,]+', 1, level) is not null) ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t then 1 ");
	        // Models not listed in either arm get 0 and contribute nothing from this branch.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t when n.model in ('1830PSS_4','1830PSD','Wavelite','1830PSI_M','1830ONE_Hub','NetconfNE', '1830GX4x', '1830GX3x') then 1 ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t else 0 ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t end=1");
			getAllEquipmentDetails = queryBuilder.toString();
        }
		
        return getAllEquipmentDetails;
    }
	
	 /**
	  * Selects holders to sync: children of type 3, 4 or 6 whose parent is a type 2 or 4 item that
	  * already has an equipment uuid. parent_uuid is that parent's equipment uuid and uuid is the
	  * holder's own uuid, null when not mapped yet.
	  */
	 public String getAllEquipmentHolderDetailsQuery()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get equipment holder details....");
        }
        if(getAllEquipmentHolderDetails == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        // The CTE fixes the set of allowed parent ids once; the where clause tests each
	        // child's parentid against it.
	        queryBuilder.append("                        with equipid_list as (select distinct equipid from sna_equipment eq where eq.equiptype in (2,4))   ");
	        queryBuilder.append("\t\t\t\t\t\tselect eq.equipid as identifier, equipholdermapper.uuid as uuid, equipmapper.uuid as parent_uuid, eq.displayname as name,    ");
	        queryBuilder.append("\t\t\t\t\t\tn.emldomid||'-'||eq.equipid as uuididentifier    ");
	        queryBuilder.append("\t\t\t\t\t\tfrom sna_equipment eq   ");
	        // The inner join requires the parent to be in the equipment mapper, so equipment must
	        // be synced before its holders can appear.
	        queryBuilder.append("\t\t\t\t\t\tjoin tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.parentid and eq.equiptype in (3,4,6)   ");
	        queryBuilder.append("\t\t\t\t\t\tleft join tapi_equipment_holder_uuid_fdn_mapper equipholdermapper on equipholdermapper.identifier = eq.equipid   ");
	        queryBuilder.append("\t\t\t\t\t\tjoin ason_ne n on n.neid=eq.neid\t\t");
	        queryBuilder.append("\t\t\t\t\t\twhere eq.parentid in (select equipid from equipid_list)  and eq.displayName not like 'YCABLE%'  ");
	        // Any item whose own cpktype is FIXED is excluded from the holders.
	        queryBuilder.append("\t\t\t\t\t\t and eq.equipid not in(select equipid from sna_equipment where cpktype='FIXED') and ");
	        queryBuilder.append("\t\t\t\t\t\tcase when :neid is not null and eq.neid = :neid then 1 ");
	        queryBuilder.append("\t\t\t\t\t\twhen :neid is null then 1 else 0 end = 1 ");
	        // Rows come back grouped by parent id, so all holders of one equipment are adjacent.
	        queryBuilder.append("\t\t\t\t\t\torder by eq.parentid");
			getAllEquipmentHolderDetails = queryBuilder.toString();
        }
        return getAllEquipmentHolderDetails;
    }
    
    /**
     * Removes equipment mapper rows by the identifier list bound to :identifiersToBeDeleted.
     */
    public String getEquipmentDeletionQuery()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Equipment deletion query....");
        }
        if(getEquipmentDeletionQuery == null)
        {
			getEquipmentDeletionQuery = "delete from tapi_equipment_uuid_fdn_mapper where identifier in (:identifiersToBeDeleted)";
        }
		
        return getEquipmentDeletionQuery;
    }

	/**
	 * Removes holder mapper rows by the identifier list bound to :identifiersToBeDeleted.
	 */
	public String getEquipmentHolderDeletionQuery()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Equipment holder deletion query....");
        }
        if(getEquipmentHolderDeletionQuery == null)
        {
			getEquipmentHolderDeletionQuery = "delete from tapi_equipment_holder_uuid_fdn_mapper where identifier in (:identifiersToBeDeleted)";
        }
		
        return getEquipmentHolderDeletionQuery;
    }
	
	/**
	 * Removes access port mapper rows by the identifier list bound to :identifiersToBeDeleted; the
	 * identifiers are tp ids.
	 */
	public String getAccessPortDeletionQuery()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get access port deletion query....");
        }
        if(getAccessPortDeletionQuery == null)
        {
			getAccessPortDeletionQuery = "delete from tapi_access_port_uuid_fdn_mapper where identifier in (:identifiersToBeDeleted)";
        }
        return getAccessPortDeletionQuery;
    }
	
	/**
	 * Finds access ports (tp rows of tptype 0) for one NE or all NEs and picks the equipment each
	 * port belongs to. prev_equip_ref is the equipment reference already stored for the port and
	 * equip_ref the newly matched equipment uuid, so the caller can compare them.
	 */
	public String getAllAccesPortDetailsQuery()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Access port details....");
        }
        if(getAllAccessPortDetails == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("                                      with filteredtp as( select distinct tp.tpid,tp.tpnativename,tp.slotinfo,node.neid as nprcomponentneid,node.model,devmapper.uuid as parent_uuid,portmapper.uuid as uuid,");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  portmapper.equipmentref as prev_equip_ref from ason_ne node ");
	        // tp rows link to the NE through wdmnodehandle, not neid.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  join tp tp on tp.neid=node.wdmnodehandle and tp.tptype = 0 ");
	        // Tracing the join and the where clause: state 1 is always kept, state 0 only when its
	        // group has grouptype 14, state 2 never, and other states are kept even without such a
	        // group.
	        queryBuilder.append("                                     left join tpgroup tpg on tpg.tpgroupid = tp.tpgroupid and tpg.grouptype=14 and  ");
	        queryBuilder.append("                                     case when tp.tpstate=1 then 1");
	        queryBuilder.append("                                      when tp.tpstate = 0 then");
	        queryBuilder.append("                                          case when tpg.grouptype is not null then 1 else 0 end");
	        queryBuilder.append("                                      else 0");
	        queryBuilder.append("                                      end = 1");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  AND tp.tpstate = case when tpg.tpgroupid is not null then tp.tpstate else 1 END");
	        // Only ports of NEs already in the device mapper are returned.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  join tapi_device_uuid_fdn_mapper devmapper on devmapper.identifier = node.neid");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  left join tapi_access_port_uuid_fdn_mapper portmapper on portmapper.identifier = tp.tpid ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  where case when :neid is not null and node.neid = :neid then 1  ");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  when :neid is null then 1 else 0 end = 1");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  AND CASE WHEN tpg.TPGROUPID IS NOT NULL THEN 1");
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  when tpg.TPGROUPID IS NULL AND tp.TPSTATE not in (0,2) THEN 1 ELSE 0 END=1");
	        // tmp_info lists the NEs that own at least one type-4 item; the last matching rule
	        // below uses it.
	        queryBuilder.append("\t\t\t\t\t\t\t\t\t  ),tmp_info as (select distinct neid from sna_equipment where equiptype=4)");
	        queryBuilder.append("\t\t\t                             select tp.tpid as identifier,  ");
	        queryBuilder.append("\t\t\t                             tp.uuid as uuid, tp.parent_uuid as parent_uuid, equipmapper.uuid as equip_ref, tp.tpid as uuididentifier,tp.prev_equip_ref as prev_equip_ref,");
	        queryBuilder.append("             tp.tpnativename,eq.displayname,eq.equiptype,tp.model,tp.slotinfo");
	        queryBuilder.append("\t\t\t                             from filteredtp tp     ");
	        queryBuilder.append("\t\t\t                             join sna_equipment eq on eq.neid = tp.nprcomponentneid and ");
	        // The rules are tried in order and the first true arm decides: exact name match,
	        // name-suffix match for the first model family, shelf match for slots 71 and 72,
	        // slot-path match for type 4, then type 2 on NEs with no type-4 items.
	        queryBuilder.append("\t\t\t                             case");
	        queryBuilder.append("\t\t\t                             when eq.displayname=tp.tpnativename then 1");
	        // The suffix is everything after the first hyphen of the port name, so "X-1-2-3" must
	        // match equipment named ending in "-1-2-3".
	        queryBuilder.append("\t\t\t                             when tp.model like '1830ONE%' and eq.displayname like '%-'|| substr(tp.tpnativename, instr(tp.tpnativename, '-') + 1) then 1");
	        queryBuilder.append("\t\t\t                             when (tp.slotinfo like '%/71%' or tp.slotinfo like '%/72%') and eq.equiptype = 2 and ");
	        // For slotinfo "2/71" the text before the slash is "2", so equipment must be named
	        // like "SHELF-1-2" for that one model or like "SHELF-2" otherwise.
	        queryBuilder.append("             case when tp.model = '1830PSS' and  eq.displayname like ('SHELF-1-' || SUBSTR(tp.slotinfo,1,INSTR(tp.slotinfo, '/')-1)) then 1");
	        queryBuilder.append("             when eq.displayname like ('SHELF-' || SUBSTR(tp.slotinfo,1,INSTR(tp.slotinfo, '/')-1)) then 1");
	        queryBuilder.append("             else 0 end =1 then 1");
	        // Slashes become hyphens, so slotinfo "1/5/3" matches type-4 equipment whose name ends
	        // in "-1-5-3".
	        queryBuilder.append("\t\t\t                             when eq.equiptype = 4 and eq.displayname like ('%-' || REPLACE(tp.slotinfo, '/', '-'))then 1");
	        queryBuilder.append("\t\t\t                             when not exists (select 1 from tmp_info t where t.neid=eq.neid) and eq.equiptype = 2 and eq.displayname like eq.displayname then 1 ");
	        queryBuilder.append("\t\t\t                             else 0");
	        queryBuilder.append("\t\t\t                             end =1");
	        // The matched equipment must already have a uuid; ports whose equipment is not yet
	        // mapped are dropped.
	        queryBuilder.append("\t\t\t                             join tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid    ");
	        queryBuilder.append("\t\t\t                             where  ");
	        queryBuilder.append("\t\t\t                             eq.displayname not like 'YCABLE%'");
			getAllAccessPortDetails = queryBuilder.toString();
        }
		
        return getAllAccessPortDetails;
    }
	
	/**
	 * Fetches card, group and naming details for one tp bound to :tpid. The NE join is limited to
	 * a single model, so the three node columns are null for ports on other models; the
	 * tpparameters join takes only parameter 797.
	 */
	public String getAccessPortUuidDetail()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Access Port Uuid detail....");
        }
        if(getAccessPortUuidDetail == null)
        {
			getAccessPortUuidDetail = "select tp.tpnativename,tp.tpcardname as cardname,node.userlabel as Wavelite_Name,node.licencetype as Wavelite_Type,tpparam.networkparametervalue as Wavelite_Mode\r\n" + 
					",tpgroup.grouptype from tp tp  \r\n" + 
					"left join ason_ne node on node.wdmnodehandle=tp.neid and node.model='Wavelite' \r\n" + 
					"left join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797 \r\n" + 
					"left join tpgroup tpgroup on tpgroup.tpgroupid=tp.tpgroupid\r\n" + 
					"where tp.tptype = 0 and tp.tpid = :tpid ";
        }
        return getAccessPortUuidDetail;
    }
	
	/**
	 * Lists the type-3 children of the equipment bound to :equipid with their holder uuids; the
	 * left join returns a null UUID for children not yet in the holder mapper, and the alias tp
	 * here names the holder mapper.
	 */
	public String getAllContentHolderDetails()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get All Content Holder Details....");
        }
        if(getAllContentHolderDetails == null)
        {
			getAllContentHolderDetails = "select eq.displayname as DISPLAYNAME,tp.uuid as UUID from sna_equipment eq left join tapi_equipment_holder_uuid_fdn_mapper tp on eq.equipid=tp.identifier where eq.parentid = :equipid and eq.equiptype =3";
        }
        return getAllContentHolderDetails;
    }
	
	/**
	 * Returns one row for the equipment bound to :equipid with its selected attributes and its
	 * holders. The inner query builds, per attribute row, a comma list of
	 * "holderUuid=holderName=equipmentUuid" entries; the outer query folds the attribute rows into
	 * one "name=value" comma list such as "actualtype=A,provisionedtype=B".
	 */
	public String getEquipmentDetails()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Equipment Details....");
        }
        if(getEquipmentDetails == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("            select distinct equipmentAttributes.equiptype as EQUIPTYPE,equipmentAttributes.equipid as EQUIPID,   ");
	        queryBuilder.append("            equipmentAttributes.displayname as DISPLAYNAME,   ");
	        queryBuilder.append("            equipmentAttributes.holder_uuid as HOLDERUUID,   ");
	        queryBuilder.append("            listagg(equipmentAttributes.attributename ||'='|| equipmentAttributes.attributevalue , ',')   ");
	        queryBuilder.append("            within group (order by equipmentAttributes.equipid) as EQUIPATTRIBUTE,equipmentAttributes.sitename as IPADDRESS,equipmentAttributes.uuid as EQUIPMENTUUID ,equipmentAttributes.latitude,equipmentAttributes.longitude,equipmentAttributes.neid AS NEID ");
	        queryBuilder.append("            from (select distinct ea.attributename,ea.attributevalue,eq.equiptype,eq.equipid,eq.displayname,listagg(eq_holder_mapper.uuid ||'='|| eq_holder_mapper.EQUIPNAME|| '=' || eh_mapper.uuid , ',')    ");
	        queryBuilder.append("            within group (order by eq_holder_mapper.uuid) as holder_uuid,ne.sitename,eq_mapper.uuid,ne.latitude,ne.longitude,eq.neid from    ");
	        queryBuilder.append("            ason_ne ne join sna_equipment eq on ne.neid=eq.neid   ");
	        queryBuilder.append("            left join sna_equipattribute ea on eq.equipid=ea.equipid   ");
	        // The equipment itself must be in the equipment mapper, otherwise no row is returned.
	        queryBuilder.append("            join tapi_equipment_uuid_fdn_mapper eq_mapper on eq_mapper.identifier = eq.equipid   ");
	        queryBuilder.append("            left join tapi_equipment_holder_uuid_fdn_mapper eq_holder_mapper on eq_holder_mapper.parentuuid = eq_mapper.uuid  ");
	        queryBuilder.append("            left join sna_equipment eqq on eqq.parentid= eq_holder_mapper.identifier and eqq.equiptype=4  ");
	        queryBuilder.append("            left join sna_equipment eqqq on eqqq.equipid=eq_holder_mapper.identifier and eqqq.equiptype=6 ");
	        // The third part of each holder entry is the equipment uuid of a type-4 child of the
	        // holder, or of the holder itself when it is type 6; it is empty when neither is
	        // mapped.
	        queryBuilder.append("            left join tapi_equipment_uuid_fdn_mapper eh_mapper on eh_mapper.identifier = eqq.equipid or eh_mapper.identifier=eqqq.equipid ");
	        queryBuilder.append("            where eq.equipid= :equipid");
	        // :attributename is a comma list of attribute names; because this test is in the where
	        // clause, equipment with none of those attributes returns no row despite the left
	        // join.
	        queryBuilder.append("            and ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level)    ");
	        queryBuilder.append("            from dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null)   ");
	        queryBuilder.append("            group by ea.attributename,ea.attributevalue,eq.equiptype,eq.equipid,eq.displayname,ne.sitename,eq_mapper.uuid,ne.latitude,ne.longitude,eq.neid)   ");
	        queryBuilder.append("            equipmentAttributes   ");
	        queryBuilder.append("            group by equipmentAttributes.equiptype,equipmentAttributes.equipid,equipmentAttributes.displayname,equipmentAttributes.holder_uuid,equipmentAttributes.sitename,equipmentAttributes.uuid,equipmentAttributes.latitude,equipmentAttributes.longitude, equipmentAttributes.neid ");
			getEquipmentDetails = queryBuilder.toString();
        }
        return getEquipmentDetails;
    }
	
	/**
	 * Resolves one tp bound to :tpid to its device and the equipment it sits on, for
	 * notifications. Both branches are combined with union; the second covers ports in slots 71
	 * and 72 that belong to a shelf.
	 */
	public String getEquipmentAccessPortDetailsForNotification()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Equipment Access Port Detail For Notification....");
        }
        if(getEquipmentAccessPortDetailsForNotification == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        // :eqname must be bound to the port name; the CTE holds mapped equipment of that name,
	        // so a port already mapped as its own equipment is treated differently below.
	        queryBuilder.append("\t\t with equips as(select PARENTUUID, EQUIPNAME from tapi_equipment_uuid_fdn_mapper where equipname=:eqname) ");
	        queryBuilder.append("\t\t select distinct tp.tpid as IDENTIFIER,tp.tpnativename as TPNATIVENAME,weq.cardname as CARDNAME, devmapper.uuid as DEVICEUUID, equipmapper.uuid as EQUIPMENTUUID,");
	        queryBuilder.append("\t\t node.userlabel as Wavelite_Name,node.licencetype as Wavelite_Type,tpparam.networkparametervalue as Wavelite_Mode,tpgroup.grouptype");
			queryBuilder.append("\t\t from tp tp ");
			queryBuilder.append("\t\t join wdm.equipment weq on weq.equipid = tp.equipid  ");
			queryBuilder.append("\t\t join ason_ne node on node.wdmnodehandle = tp.neid  ");
			queryBuilder.append("\t\t join tapi_device_uuid_fdn_mapper devmapper on devmapper.identifier = node.neid   ");
			queryBuilder.append("\t\t left join equips on (devmapper.uuid=equips.PARENTUUID and equips.EQUIPNAME = tp.tpnativename) ");
			// The equiptype to join is chosen per candidate row: 6 when the names match; 2 when
			// the NE has no type-4 items and the port name has no mapped equipment; 4 when only
			// the latter holds; otherwise null, which matches nothing.
			queryBuilder.append("\t\t join sna_equipment eq on eq.neid = node.neid and eq.equiptype= ");
			queryBuilder.append("\t\t case ");
			queryBuilder.append("\t\t when tp.tpnativename=eq.displayname then 6 ");
			queryBuilder.append("\t\t when (((select count(*) from sna_equipment where equiptype = 4 and neid = eq.neid) <= 0) and equips.EQUIPNAME is null) then 2  ");
			queryBuilder.append("\t\t when equips.EQUIPNAME is null then 4 end ");
			queryBuilder.append("\t\t join tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid");
			queryBuilder.append("\t\t left join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797");
			queryBuilder.append("\t\t left join tpgroup tpgroup on tpgroup.tpgroupid=tp.tpgroupid");
			queryBuilder.append("\t\t where ");
			queryBuilder.append("\t\t tp.tptype =0 and tp.tpid=:tpid and eq.displayname not like 'YCABLE%'   ");
			// The second name test keeps type 6 only with the exact port name, keeps every type 2
			// candidate, and for type 4 needs the name to end in the hyphenated slot path.
			queryBuilder.append("\t\t and eq.displayname like ");
			queryBuilder.append("\t\t case ");
			queryBuilder.append("\t\t when eq.equiptype=6 then tp.tpnativename ");
			queryBuilder.append("\t\t when eq.equiptype = 2 then eq.displayname ");
			queryBuilder.append("\t\t else  ('%-' || REPLACE(tp.slotinfo, '/', '-'))  ");
			queryBuilder.append("\t\t end");
	    	queryBuilder.append("\t\t AND CASE WHEN tpgroup.TPGROUPID IS NOT NULL THEN 1");
	    	// Without a tp group, ports in state 2 are dropped; any other state passes.
	    	queryBuilder.append("\t\t when tpgroup.TPGROUPID IS NULL AND tp.TPSTATE !=2 THEN 1 ELSE 0 END=1");
	        queryBuilder.append("\t\t union");
	        queryBuilder.append("\t\tselect distinct tp.tpid as IDENTIFIER,tp.tpnativename as TPNATIVENAME,weq.cardname as CARDNAME, devmapper.uuid as DEVICEUUID, equipmapper.uuid as EQUIPMENTUUID,");
	        queryBuilder.append("\t\tnode.userlabel as Wavelite_Name,node.licencetype as Wavelite_Type,tpparam.networkparametervalue as Wavelite_Mode,tpgroup.grouptype");
			queryBuilder.append("\t\tfrom tp tp     ");
			queryBuilder.append("\t\tjoin wdm.equipment weq on weq.equipid = tp.equipid    ");
			queryBuilder.append("\t\tjoin ason_ne node on node.wdmnodehandle = tp.neid and node.model <> 'BBOX_NE'");
			queryBuilder.append("\t\tjoin sna_equipment eq on eq.neid = node.neid and eq.equiptype=2");
			queryBuilder.append("\t\tjoin tapi_device_uuid_fdn_mapper devmapper on devmapper.identifier = node.neid  ");
			queryBuilder.append("\t\tjoin tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid");
			queryBuilder.append("\t\tleft join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797");
			queryBuilder.append("\t\tleft join tpgroup tpgroup on tpgroup.tpgroupid=tp.tpgroupid");
			// For slotinfo "3/72" the text before the slash gives the pattern "SHELF-3", so the
			// shelf's type-2 equipment is returned.
			queryBuilder.append("\t\twhere tp.tptype =0 and tp.tpid=:tpid and eq.displayname like ('SHELF-' || SUBSTR(tp.slotinfo,1,INSTR(tp.slotinfo, '/')-1)) and   ");
			queryBuilder.append("\t\tcase  ");
			queryBuilder.append("\t\twhen tp.slotinfo like '%/71%' then 1  ");
			queryBuilder.append("\t\twhen tp.slotinfo like '%/72%' then 1  ");
			queryBuilder.append("\t\telse 0   ");
			queryBuilder.append("\t\tend=1");
			getEquipmentAccessPortDetailsForNotification = queryBuilder.toString();
        }
        return getEquipmentAccessPortDetailsForNotification;
    }
	
	 /**
	  * Fetches state and addressing columns of the NE bound to :neid; NEs of the excluded model
	  * return nothing.
	  */
	 public String getDeviceDetailsForNotification()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Device Detail For Notification....");
        }
        if(getDeviceDetailsForNotification == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("select n.neid as NEID,n.emlnetype as NE_TYPE,n.ipaddress as IP,n.CREATIONDATE as CREATION_TIME, n.SUPERVISIONSTATE, n.COMMUNICATIONSTATE, n.CONFDOWNLDST, n.USERLABEL as NE_NAME from ason_ne n  ");
			queryBuilder.append("where n.model <> 'BBOX_NE'   ");
	        queryBuilder.append(" and neid=:neid  ");
	        getDeviceDetailsForNotification = queryBuilder.toString();
        }
        return getDeviceDetailsForNotification;
    }
	
	/**
	 * Finds the type 3 or 6 item with :displayname on NE :neid. UUID and PARENTUUID come from the
	 * mapper row of the item's child, EQUIPMENTUUID and DEVICEUUID from the mapper row of its
	 * parent; the inner join on the parent means an unmapped parent yields no row.
	 */
	public String getEquipmentHolderDetailsForNotification()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Equipment Holder Detail For Notification....");
        }
        if(getEquipmentHolderDetailsForNotification == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("            select eq.equipid as EQUIPID,eq.equiptype as EQUIPTYPE,equipmentmapper.uuid as UUID, n.emldomid||'-'||eq.equipid as uuididentifier,equipmentmapper.parentuuid as PARENTUUID,eq.displayname as DISPLAYNAME,emapper.uuid as EQUIPMENTUUID,emapper.parentuuid as DEVICEUUID from ");
	        queryBuilder.append("\t\t\tsna_equipment eq  left join tapi_equipment_uuid_fdn_mapper equipmentmapper on ");
	        // The scalar subquery picks the child of this item; when there is no child, UUID and
	        // PARENTUUID are null.
	        queryBuilder.append("\t\t\tequipmentmapper.identifier =(select equip.equipid from sna_equipment equip where equip.parentid=eq.equipid) ");
	        queryBuilder.append("\t\t\tjoin tapi_equipment_uuid_fdn_mapper emapper on eq.parentid=emapper.identifier ");
	        queryBuilder.append("\t\t\tleft join ason_ne n on n.neid = eq.neid ");
	        queryBuilder.append("\t\t\tand n.model <> 'BBOX_NE' ");
	        queryBuilder.append("\t\t\twhere  eq.neid= :neid and eq.displayname= :displayname and eq.equiptype in (3,6)");
			getEquipmentHolderDetailsForNotification = queryBuilder.toString();
        }
        return getEquipmentHolderDetailsForNotification;
    }
	
	/**
	 * Fetches the type 2, 4 or 6 item with :displayname on NE :neid, with its chosen attributes
	 * folded into one "name=value" list, its device uuid and its location columns.
	 */
	public String getEquipmentDetailsForNotification()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Equipment Detail For Notification....");
        }
        if(getEquipmentDetailsForNotification == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("\t\tselect  ne.sitename as IPADDRESS,eq.equipid as EQUIPID, n.emldomid||'-'||eq.equipid as uuididentifier, eq.equiptype as EQUIPTYPE,device.uuid as DEVICEUUID,eq.displayname as DISPLAYNAME,listagg(ea.attributename ||'='|| ea.attributevalue , ',')    ");
	        queryBuilder.append("\t\twithin group (order by ea.equipid) as EQUIPATTRIBUTE ,n.latitude,n.longitude from ason_ne ne   ");
	        queryBuilder.append("\t\tinner join sna_equipment eq on ne.neid=eq.neid   ");
	        queryBuilder.append("\t\tleft join sna_equipattribute ea on ea.equipid=eq.equipid  ");
	        queryBuilder.append("\t\tleft join tapi_device_uuid_fdn_mapper device on device.identifier=eq.neid ");
	        queryBuilder.append("\t\tleft join ason_ne n on n.neid = eq.neid ");
			queryBuilder.append("\t\tand n.model <> 'BBOX_NE' ");
	        // The attribute filter sits in the where clause, so an item with none of the names in
	        // :attributename returns no row.
	        queryBuilder.append("\t\twhere eq.neid= :neid and eq.displayname= :displayname and eq.equiptype in (2,4,6) and ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level)      ");
	        queryBuilder.append("\t\tfrom dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null)   ");
	        // Every non-aggregated column, including the computed uuididentifier expression, must
	        // be in the group by for listagg to work.
	        queryBuilder.append("\t\tgroup by ne.sitename,eq.equipid,n.emldomid||'-'||eq.equipid,eq.equiptype,device.uuid,eq.displayname,n.latitude,n.longitude");
	        getEquipmentDetailsForNotification = queryBuilder.toString();
        }
        return getEquipmentDetailsForNotification;
    }
	
	/**
	 * Looks up the mapped equipment with :displayname under the device of NE :neid; the EQUIPID
	 * column carries the equipment's uuid and IDENTIFIER its mapper identifier.
	 */
	public String getEquipIdForEquipment()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get EquipId For Equipment....");
        }
        if(getEquipIdForEquipment == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("select eq.uuid as EQUIPID,eq.identifier as IDENTIFIER from tapi_device_uuid_fdn_mapper device_mapper join tapi_equipment_uuid_fdn_mapper eq ");
	        queryBuilder.append("on device_mapper.uuid=eq.parentuuid ");
	        queryBuilder.append("where device_mapper.identifier =:neid and eq.equipname=:displayname ");
			getEquipIdForEquipment = queryBuilder.toString();
        }
        return getEquipIdForEquipment;
    }
	
	/**
	 * Reverse lookup from a device uuid bound to :uuid to its NE; the where clause on the mapper
	 * makes a mapper row required even though the join is a left join.
	 */
	public String getNeDetailsForDevice()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Ne Details For Device....");
        }
        if(getNeDetailsForDevice == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("select ne.userlabel as NE_NAME,ne.neid as NEID,ne.emlnetype as NE_TYPE,ne.ipaddress as IP,ne.CREATIONDATE as CREATION_TIME, ");
	        queryBuilder.append("ne.supervisionstate as SUPERVISIONSTATE, ne.communicationstate as COMMUNICATIONSTATE, ne.CONFDOWNLDST as DOWNLOADDISABLESTATE\t");
	        queryBuilder.append("from ason_ne ne left join tapi_device_uuid_fdn_mapper devicemapper ");
	        queryBuilder.append("on ne.neid=devicemapper.identifier ");
	        queryBuilder.append("where devicemapper.uuid =:uuid ");
			getNeDetailsForDevice = queryBuilder.toString();
        }
        return getNeDetailsForDevice;
    }
	
	/**
	 * Same structure and columns as getEquipmentDetails but filtered by :neid, so it returns one
	 * row per mapped equipment of that NE that has at least one attribute named in :attributename.
	 */
	public String getEquipmentDetailsForDevice()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Equipment Details For Device....");
        }
        if(getEquipmentDetailsForDevice == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("\t\t\tselect distinct equipmentAttributes.equipid as EQUIPID,equipmentAttributes.equiptype as EQUIPTYPE,   ");
	        queryBuilder.append("\t\t\tequipmentAttributes.displayname as DISPLAYNAME,   ");
	        queryBuilder.append("\t\t\tequipmentAttributes.holder_uuid as HOLDERUUID,   ");
	        queryBuilder.append("\t\t\tlistagg(equipmentAttributes.attributename ||'='|| equipmentAttributes.attributevalue , ',')   ");
	        queryBuilder.append("\t\t\twithin group (order by equipmentAttributes.equipid) as EQUIPATTRIBUTE,equipmentAttributes.sitename as IPADDRESS,equipmentAttributes.uuid as EQUIPMENTUUID,equipmentAttributes.latitude,equipmentAttributes.longitude,equipmentAttributes.neid AS NEID   ");
	        queryBuilder.append("\t\t\tfrom (select distinct ea.attributename,ea.attributevalue,eq.equiptype,eq.equipid,eq.displayname,listagg(eq_holder_mapper.uuid ||'='|| eq_holder_mapper.equipname || '=' || eh_mapper.uuid , ',')    ");
	        queryBuilder.append("\t\t\twithin group (order by eq_holder_mapper.uuid) as holder_uuid,ne.sitename,eq_mapper.uuid,ne.latitude,ne.longitude,eq.neid from    ");
	        queryBuilder.append("\t\t\tason_ne ne join sna_equipment eq on ne.neid=eq.neid   ");
	        queryBuilder.append("\t\t\tleft join sna_equipattribute ea on eq.equipid=ea.equipid   ");
	        queryBuilder.append("\t\t\tjoin tapi_equipment_uuid_fdn_mapper eq_mapper on eq_mapper.identifier = eq.equipid   ");
	        queryBuilder.append("\t\t\tleft join tapi_equipment_holder_uuid_fdn_mapper eq_holder_mapper on eq_holder_mapper.parentuuid = eq_mapper.uuid  ");
	        queryBuilder.append("\t\t\tleft join sna_equipment eqq on eqq.parentid= eq_holder_mapper.identifier and eqq.equiptype=4  ");
	        queryBuilder.append("\t\t\tleft join sna_equipment eqqq on eqqq.equipid=eq_holder_mapper.identifier and eqqq.equiptype=6 ");
	        queryBuilder.append("\t\t\tleft join tapi_equipment_uuid_fdn_mapper eh_mapper on eh_mapper.identifier = eqq.equipid or eh_mapper.identifier=eqqq.equipid   ");
	        queryBuilder.append("\t\t\twhere eq.neid= :neid  and ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level)    ");
	        queryBuilder.append("\t\t\tfrom dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null)   ");
	        queryBuilder.append("\t\t\tgroup by ea.attributename,ea.attributevalue,eq.equiptype,eq.equipid,eq.displayname,ne.sitename,eq_mapper.uuid,ne.latitude,ne.longitude,eq.neid)   ");
	        queryBuilder.append("\t\t\tequipmentAttributes   ");
	        queryBuilder.append("\t\t\tgroup by equipmentAttributes.equipid,equipmentAttributes.equiptype,equipmentAttributes.displayname,equipmentAttributes.holder_uuid,equipmentAttributes.sitename,equipmentAttributes.uuid,equipmentAttributes.latitude,equipmentAttributes.longitude,equipmentAttributes.neid \t\t\t\t\t\t");
			getEquipmentDetailsForDevice = queryBuilder.toString();
        }
        return getEquipmentDetailsForDevice;
    }
	
	
	 /**
	  * Lists every mapped access port whose parent device uuid equals :uuid; the inner join skips
	  * ports without a mapper row, and the stored equipmentref comes back as EQUIPMENTUUID.
	  */
	 public String getAccessPortDetailsForDevice()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get Access Port Details For Device....");
        }
        if(getAccessPortDetailsForDevice == null)
        {
	        StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("\tselect tp.tpid as identifier, tp.tpnativename as displayname,tp.tpcardname as cardname, ");
	        queryBuilder.append("\tmapper.uuid as ACCESSPORTUUID,mapper.parentuuid as DEVICEUUID,mapper.equipmentref as EQUIPMENTUUID");
	        queryBuilder.append("\t,node.userlabel as Wavelite_Name,node.licencetype as Wavelite_Type,tpparam.networkparametervalue as Wavelite_Mode");
			queryBuilder.append("\t ,tpgroup.grouptype from tp tp  ");
			queryBuilder.append("\t inner join tapi_access_port_uuid_fdn_mapper mapper on mapper.identifier=tp.tpid");
			queryBuilder.append("\tleft join ason_ne node on node.wdmnodehandle=tp.neid and node.model='Wavelite'");
			queryBuilder.append("\tleft join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797");
			queryBuilder.append("\tleft join tpgroup tpgroup on tpgroup.tpgroupid=tp.tpgroupid");
			queryBuilder.append("\twhere mapper.parentuuid=:uuid ");
			getAccessPortDetailsForDevice = queryBuilder.toString();
        }
        return getAccessPortDetailsForDevice;
    }
	
	/**
	 * Returns the holder identifier for holders named :displayname that have a mapped parent
	 * equipment; the name alone is matched, so holders with that name on several devices all come
	 * back.
	 */
	public String getEquipIdForEquipmentHolder()
    {
        if (log.isDebugEnabled())
        {
            log.debug("Get EquipId For Equipment Holder....");
        }
        if(getEquipIdForEquipmentHolder == null)
        {
        	StringBuilder queryBuilder = new StringBuilder();
	        queryBuilder.append("select eqHolder.identifier as EQUIPID from tapi_equipment_uuid_fdn_mapper equip join tapi_equipment_holder_uuid_fdn_mapper eqHolder ");
	        queryBuilder.append("on equip.uuid=eqHolder.parentuuid ");
	        queryBuilder.append("where eqHolder.equipname=:displayname ");
        	getEquipIdForEquipmentHolder = queryBuilder.toString();
        }
        return getEquipIdForEquipmentHolder;
    }
	
	/**
	 * Deletes one access port mapper row by uuid; unlike the getters above, these single-uuid
	 * deletes log nothing.
	 */
	public String getAccessPortDeleteQuery() {
		if(getAccessPortDeleteQuery == null)
		{
			getAccessPortDeleteQuery="delete from tapi_access_port_uuid_fdn_mapper where uuid =:uuid";
		}
		 return getAccessPortDeleteQuery;
	}
	
	/**
	 * Deletes one equipment mapper row by uuid.
	 */
	public String getEquipmetDeleteQuery() {
		if(getEquipmetDeleteQuery==null)
		{
			getEquipmetDeleteQuery="delete from tapi_equipment_uuid_fdn_mapper where uuid =:uuid";
		}
		return getEquipmetDeleteQuery;
	}
	
	/**
	 * Deletes one holder mapper row by uuid.
	 */
	public String getEquipmetHolderDeletionQuery() {
		
		if(getEquipmetHolderDeletionQuery==null)
		{
			getEquipmetHolderDeletionQuery="delete from tapi_equipment_holder_uuid_fdn_mapper where uuid =:uuid";
		}
		return getEquipmetHolderDeletionQuery;
	}
	
/**
 * Deletes one device mapper row by uuid.
 */
public String getEqmDeviceDeletionQuery() {
		
		if(getEqmDeviceDeletionQuery==null)
		{
			getEqmDeviceDeletionQuery="delete from tapi_device_uuid_fdn_mapper where uuid =:uuid";
		}
		return getEqmDeviceDeletionQuery;
	}

/**
 * Returns the raw equiptype for the item named :displayname on NE :neid, with no mapper join, so
 * it works for items not yet synced.
 */
public String getEquipmentTypeQuery() {
	
	if(getEquipmentTypeQuery==null)
	{
		getEquipmentTypeQuery="select equiptype from sna_equipment where neid=:neid and displayname=:displayname";
	}
	return getEquipmentTypeQuery;
}

/**
 * Fetches one item by :neid and :displayname with a readable type label: 4 becomes
 * EQUIPMENT_HOLDER, 6 EQUIPMENT_PORT_HOLDER, and 2, any other value or null becomes EQUIPMENT.
 * EQUIPMENTUUID is the mapper uuid of the item's parent, and the device must be mapped for a row
 * to appear.
 */
public String getOCSEquipmentDetailsForNotification()
{
    if (log.isDebugEnabled())
    {
        log.debug("Get OCS Equipment Detail For Notification....");
    }
    if(getOCSEquipmentDetailsForNotification == null)
    {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("\t\tselect ason.sitename as IPADDRESS,ason.latitude,ason.longitude,eq.equipid as EQUIPID,eq.parentid as PARENTID,eq.displayname as DISPLAYNAME,");
        queryBuilder.append("\t\tcase when eq.equiptype is not null and eq.equiptype=4 then 'EQUIPMENT_HOLDER' ");
        queryBuilder.append("\t\twhen eq.equiptype is not null and eq.equiptype=2 then 'EQUIPMENT'");
        queryBuilder.append("\t\twhen eq.equiptype is not null and eq.equiptype=6 then 'EQUIPMENT_PORT_HOLDER'");
        queryBuilder.append("\t\telse 'EQUIPMENT' end as EQUIPTYPE,");
        queryBuilder.append("\t\teq.equiptype,device.uuid as DEVICEUUID,eq_mapper.uuid as EQUIPMENTUUID,eq.cpktype as CPKTYPE, ason.emldomid||'-'||eq.equipid as uuididentifier,");
        queryBuilder.append("       listagg(ea.attributename ||'='|| ea.attributevalue , ',') within group (order by ea.equipid) as EQUIPATTRIBUTE ");
        queryBuilder.append("       from sna_equipment eq ");
        queryBuilder.append("\t\tjoin ason_ne ason on eq.neid=ason.neid");
        queryBuilder.append("\t\tjoin tapi_device_uuid_fdn_mapper device on device.identifier=eq.neid");
        queryBuilder.append("\t\tleft join tapi_equipment_uuid_fdn_mapper eq_mapper on eq_mapper.identifier=eq.parentid");
        queryBuilder.append("       left join sna_equipattribute ea on ea.equipid=eq.equipid ");
        // Here the attribute filter is part of the left join, so an item with none of the listed
        // attributes still returns a row, with an empty attribute list.
        queryBuilder.append("       and ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level) ");
        queryBuilder.append("       from dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null) ");
        queryBuilder.append("\t\twhere eq.neid=:neid and eq.displayname=:displayname");
        queryBuilder.append("       group BY ason.sitename, ason.latitude,ason.longitude,eq.equipid, eq.parentid,eq.displayname, eq.equiptype, ");
        queryBuilder.append("       device.uuid, eq_mapper.uuid,eq.cpktype, ason.emldomid||'-'||eq.equipid");
        getOCSEquipmentDetailsForNotification = queryBuilder.toString();
    }
    return getOCSEquipmentDetailsForNotification;
}

/**
 * Returns one row per actualtype or provisionedtype attribute of the item bound to :equipId, each
 * labelled with the same type mapping as the query above; an item with neither attribute returns
 * nothing.
 */
public String getOCSEquipmentForNotification()
{
    if (log.isDebugEnabled())
    {
        log.debug("Get OCS Equipment Detail For Notification....");
    }
    if(getOCSEquipmentForNotification == null)
    {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("\tselect eq.displayname as DISPLAYNAME,eqattribute.attributename as NAME,eqattribute.attributevalue as VALUE,");
        queryBuilder.append("\tcase when eq.equiptype is not null and eq.equiptype=4 then 'EQUIPMENT_HOLDER' ");
        queryBuilder.append("\twhen eq.equiptype is not null and eq.equiptype=2 then 'EQUIPMENT'");
        queryBuilder.append("\twhen eq.equiptype is not null and eq.equiptype=6 then 'EQUIPMENT_PORT_HOLDER'");
        queryBuilder.append("\telse 'EQUIPMENT' end as EQUIPTYPE");
        queryBuilder.append("\tfrom sna_equipment eq join sna_equipattribute eqattribute on eq.equipid=eqattribute.equipid where eq.equipid=:equipId and eqattribute.attributename in ('actualtype','provisionedtype')");
        getOCSEquipmentForNotification = queryBuilder.toString();
    }
    return getOCSEquipmentForNotification;
}

/**
 * For the equipment named :displayname under the device of NE :neid, returns its uuid, its
 * equiptype, a sorted comma list of holder uuids whose parent is this equipment, and a list of
 * holder uuids stored under the same identifier as the equipment.
 */
public String getEquipmentReferenceObjectsForNotification() {
	if (log.isDebugEnabled())
    {
        log.debug("Get Equipment reference objects For Notification....");
    }
	if(getEquipmentReferenceObjectsForNotification == null)
    {
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("            select eq.uuid as EQUIPMENTUUID,seq.equiptype, ");
		queryBuilder.append("            LISTAGG( eq_h1.uuid, ',') WITHIN GROUP (ORDER BY eq_h1.uuid) as EQUIPMENT_HOLDER_UUID, ");
		queryBuilder.append("            LISTAGG( eq_h2.uuid, ',') WITHIN GROUP (ORDER BY eq_h2.uuid) as XFP_EQUIPMENT_HOLDER_UUID ");
		queryBuilder.append("            from tapi_equipment_uuid_fdn_mapper eq ");
		// The inner join needs the equipment to still exist in sna_equipment;
		// getEquipmentForNotification drops that join.
		queryBuilder.append("            join sna_equipment seq on seq.equipid=eq.identifier");
		queryBuilder.append("            left join TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER eq_h1 on eq_h1.parentuuid = eq.uuid ");
		queryBuilder.append("            left join tapi_device_uuid_fdn_mapper device_mapper on device_mapper.uuid = eq.parentuuid ");
		queryBuilder.append("            left join TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER eq_h2 on eq_h2.identifier = eq.identifier ");
		// The where test on device_mapper makes that left join act as a required match.
		queryBuilder.append("            where device_mapper.identifier = :neid and eq.equipname= :displayname  ");
		queryBuilder.append("            group by eq.uuid,seq.equiptype");
		getEquipmentReferenceObjectsForNotification = queryBuilder.toString();
    }
	return getEquipmentReferenceObjectsForNotification;
}

/**
 * Same columns as the query above, with equiptype always null, and without the sna_equipment join,
 * so it still returns the mapper rows of equipment that no longer exists in sna_equipment.
 */
public String getEquipmentForNotification() {
	if (log.isDebugEnabled())
    {
        log.debug("Get Equipment reference objects For Notification....");
    }
	if(getEquipmentObjectsForNotification == null)
    {
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("            select eq.uuid as EQUIPMENTUUID,null as equiptype, ");
		queryBuilder.append("            LISTAGG( eq_h1.uuid, ',') WITHIN GROUP (ORDER BY eq_h1.uuid) as EQUIPMENT_HOLDER_UUID, ");
		queryBuilder.append("            LISTAGG( eq_h2.uuid, ',') WITHIN GROUP (ORDER BY eq_h2.uuid) as XFP_EQUIPMENT_HOLDER_UUID ");
		queryBuilder.append("            from tapi_equipment_uuid_fdn_mapper eq ");
		queryBuilder.append("            left join TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER eq_h1 on eq_h1.parentuuid = eq.uuid ");
		queryBuilder.append("            left join tapi_device_uuid_fdn_mapper device_mapper on device_mapper.uuid = eq.parentuuid ");
		queryBuilder.append("            left join TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER eq_h2 on eq_h2.identifier = eq.identifier ");
		queryBuilder.append("            where device_mapper.identifier = :neid and eq.equipname= :displayname  ");
		queryBuilder.append("            group by eq.uuid");
		getEquipmentObjectsForNotification = queryBuilder.toString();
    }
	return getEquipmentObjectsForNotification;
}

/**
 * Maps the holder identifier bound to :id to its holder uuid, its parent equipment uuid, and that
 * equipment's parent uuid returned as deviceuuid; a holder whose parent equipment is not mapped
 * returns nothing.
 */
public String getDeviceEquipmentDetailsForEquipHolderNotification() {
	
	if (log.isDebugEnabled())
    {
        log.debug("Get Equipment Holder Details For Notification....");
    }
	if(getDeviceEquipmentDetailsForEquipmentHolderNotification == null)
    {
	    StringBuilder queryBuilder = new StringBuilder();
	    queryBuilder.append("            select equipment.parentuuid as deviceuuid, equipment.uuid as equipmentuuid, holder.uuid as holderuuid ");
	    queryBuilder.append("            from tapi_equipment_holder_uuid_fdn_mapper holder ");
	    queryBuilder.append("            join tapi_equipment_uuid_fdn_mapper equipment on holder.parentuuid = equipment.uuid where holder.identifier = :id");
	    getDeviceEquipmentDetailsForEquipmentHolderNotification = queryBuilder.toString();
	}
	return getDeviceEquipmentDetailsForEquipmentHolderNotification;
}

}
