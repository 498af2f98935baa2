package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.ZoneBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Manages zones stored with the OID, LANG, NAME and DESCRIPTION columns.
 */
public interface ZoneMgr
{
	static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.ZoneMgr";

	public static final String COL_OID = "OID";
	public static final String COL_LANG = "LANG";
	public static final String COL_NAME = "NAME";
	public static final String COL_DESCRIPTION = "DESCRIPTION";
	
	/**
	 * Creates a Zone  
	 * @param zoneBean the Zone to create
	 */
	public void createZone(ZoneBean zoneBean)
	throws MappingException, SQLException;
	
	/**
	 * Deletes a Zone where its oid = zoneOid
	 * @param zoneOid the zone oid
	 */
	public void deleteZoneByOID(String zoneOid)
	throws MappingException, SQLException;
	
	/**
	 * Updates a Zone where its oid = zoneBean.oid()
	 * @param zoneBean the zoneBean
	 */
	public void updateZone(ZoneBean zoneBean)
	throws MappingException, SQLException;

	
	/**
	 * Finds a Zone where its oid = zoneOid
	 * @param zoneOid the zone oid
	 * @return ZoneBean bean
	 */
	public ZoneBean findZoneByOID(String zoneOid)
	throws MappingException, SQLException;
	
	/**
	 * Returns every zone; the implementation sorts the list by name.
	 */
	public List findAllZones()
	throws SQLException, MappingException;
}
