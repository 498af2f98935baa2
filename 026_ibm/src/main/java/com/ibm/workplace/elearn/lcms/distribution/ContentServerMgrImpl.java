package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.manager.BaseLmsMgr;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Persistence for content server rows, using the same timestamp rules as content locations.
 */
public class ContentServerMgrImpl extends BaseLmsMgr implements ContentServerMgr
{
    /** Content Server table information for reuse */
    private TableInfo mContentServerTableInfo = null;

    public void init()
        throws Exception
    {
        mPM = PMSettings.getPersistenceModule();

        super.init();

        // Fetched once after the base init and reused by the name lookup, so it must be set before
        // findContentServerByName is called.
        mContentServerTableInfo =
            mPM.getTableInfo(com.ibm.workplace.elearn.model.ContentServerBean.class);
    }

    public void createContentServer(ContentServerBean aContentServer)
        throws MappingException,
               SQLException
    {
        // One shared timestamp makes the create and update times of a new row identical.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        aContentServer.setUpdateTime(now);
        aContentServer.setCreateTime(now);

        //
        // save object
        mPM.saveObject(aContentServer);

    }

    public void updateContentServer(ContentServerBean aContentServer)
        throws MappingException,
               SQLException
    {
        // Clean beans are skipped, which also leaves their update time unchanged.
        if ( aContentServer.isDirty() )
        {
            aContentServer.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            mPM.saveObject(aContentServer);
        }
    }

    /**
     * Delete the Content Server based on the request OID.
     *
     * @param aOid The OID of the Content Server to delete.
     */
    public void deleteContentServer(String aOid)
        throws MappingException,
               SQLException
    {
        mPM.deleteByOID(com.ibm.workplace.elearn.model.ContentServerBean.class, aOid);
    }

    /**
     * Find the Content Server associated with the request OID.
     *
     * @param aOid The OID of the Content Server (expected to be unique).
     * @return The Content Server.
     */
    public ContentServerBean findContentServerByOid(String aOid)
        throws MappingException,
               SQLException
    {
        ContentServerBean csb = (ContentServerBean) mPM.findByKey( ContentServerBean.class, aOid );
        return (csb);
    }

    /**
     * Locates the Content Server associated with the request Name.
     *
     * @param aName The name to match
     */
    public ContentServerBean findContentServerByName(String aName)
        throws MappingException,
               SQLException
    {
        SQLQuery query = new SQLQuery ();

        Criteria criteria = new Criteria();
        // The column is resolved by the COL_NAME constant, so renaming that constant or the column
        // breaks this lookup.
        ColumnInfo column = mContentServerTableInfo.getColumn(ContentServerMgr.COL_NAME);
        criteria.addElement(column, "=", aName);

        query.setCriteria(criteria);
        query.addSelect(mContentServerTableInfo);

        // A null or empty result returns null rather than throwing an exception.
        List csbList = mPM.getListOfObjects(com.ibm.workplace.elearn.model.ContentServerBean.class, query);

        //
        // if search above does not return a value, return null
        if ( csbList == null || csbList.size() == 0 )
        {
            // no content server returned, return null
            return( null );
        }

        // With duplicate names only the first row returned is used; no ordering is set, so which
        // row that is depends on the database.
        ContentServerBean csb = (ContentServerBean) csbList.get(0) ;
        return( csb );
    }

    /**
     * Finds all of the Content Servers in the database
     *
     * @return A list of all Content Servers.
     */
    public List findAllContentServers()
        throws MappingException,
               SQLException
    {
        //
        // get the table info of the table
        TableInfo tiContentServers = mPM.getTableInfo(com.ibm.workplace.elearn.model.ContentServerBean.class);

        // find all content servers
        SQLQuery sql = new SQLQuery();
        // No criteria are added, so every content server row is returned.
        sql.addFrom (tiContentServers) ;

        return mPM.getListOfObjects( com.ibm.workplace.elearn.model.ContentServerBean.class, sql );
    }
}
