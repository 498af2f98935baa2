/*
 * Carries out ZoneMgr by passing each call to the inherited persistence manager mPM, with zones
 * keyed by OID. Create and update both go through saveObject, and delete and lookup go by the
 * ZoneBean class plus the OID. findAllZones builds a query over the zone table sorted by name.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class ZoneMgrImpl extends BaseLmsMgr
                              implements ZoneMgr
{
    private static LogMgr _logger = ManagerLogMgr.get();

    /*
     * Initializes the Manager. 
     */    
    public void init()
		throws Exception
    {
		super.init();
    }	

    /**
     * Add (or update) a Zone.
     */
    public void createZone(ZoneBean zoneBean)
    throws MappingException,
           SQLException
    {
        mPM.saveObject(zoneBean);
    }

    /**
     * Delete a Zone
     */
    public void deleteZoneByOID(String zoneOid)
    throws MappingException,
           SQLException
    {
        mPM.deleteByOID(ZoneBean.class, zoneOid);
    }

    /**
     * Update a Zone
     */
    public void updateZone(ZoneBean zoneBean)
    throws MappingException,
           SQLException
    {
        mPM.saveObject(zoneBean);
    }

    /**
     * Find a Zone by OID
     */
    public ZoneBean findZoneByOID(String zoneOid)
    throws MappingException,
           SQLException
    {
        ZoneBean zoneBean = null;
        
        // The cast result replaces the null set just above.
        zoneBean = (ZoneBean)mPM.findByKey(ZoneBean.class, zoneOid);

        return zoneBean;
    }
    
    /**
     * Find all the zones
     */
    public List findAllZones()
    throws SQLException, MappingException
    {
    	// The query has no criteria, so every zone row is selected.
    	SQLQuery query = new SQLQuery();
    	query.addSelect(mC.tiZone);
    	// Zones come back in name order.
    	query.addOrderBy(mC.ciZone_Name);
    	
    	return mPM.getListOfObjects(ZoneBean.class, query);    	
    }    
}
