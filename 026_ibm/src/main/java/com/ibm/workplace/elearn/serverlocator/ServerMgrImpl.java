/*
 * Keeps an in-memory map from server id to ServerBean, seeded once when the singleton is built
 * with every row whose status is "A", and also offers direct database queries through the
 * persistence module. Create, update and delete save to the database first and change the map only
 * after the save succeeds, so a failed save throws and leaves the cache as it was. Deletion is a
 * soft delete that sets status "D". Cache reads and writes are done inside blocks synchronized on
 * the map.
 */
package com.ibm.workplace.elearn.serverlocator;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.DuplicateKeyException;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.settings.PMSettings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of ServerMgr using an O/R layer
 */
public class ServerMgrImpl implements ServerMgr {

    private PersistenceModule mPM=null;
    /**
     * Keyed by server id; holds the active beans loaded at construction plus those created or
     * updated since.
     */
    private Map mServerMap=new HashMap();

    /**
     * These static column descriptors are filled in by the constructor, and every direct query
     * below builds its criteria from them.
     */
    private static TableInfo TABLEINFO;

    public static final String COL_SERVER_ID = "server_id";
    private static ColumnInfo SERVER_ID;
    public static final String COL_SERVER_TYPE = "server_type";
    private static ColumnInfo SERVER_TYPE;
    public static final String COL_STATUS = "status";
    private static ColumnInfo STATUS;

    private static ServerMgrImpl smInstance = null;

    /**
     * Any failure while reading table metadata or loading rows is wrapped in err_SVRINIT, so no
     * instance is produced and smInstance stays null for a later call.
     */
    private ServerMgrImpl() throws ServerLocatorException {
        mPM = PMSettings.getPersistenceModule();

        List beanList;
        try {
            TABLEINFO = mPM.getTableInfo(ServerBean.class);

            SERVER_ID = TABLEINFO.getColumn(COL_SERVER_ID);
            SERVER_TYPE = TABLEINFO.getColumn(COL_SERVER_TYPE);
            STATUS = TABLEINFO.getColumn(COL_STATUS);

            // Only active ("A") rows are loaded into the cache.
            SQLQuery query = new SQLQuery(TABLEINFO);
            Criteria qcrita = new Criteria();
            qcrita.addElement(STATUS, "=", "A");
            query.setCriteria(qcrita);
            beanList = mPM.getListOfObjects(ServerBean.class, query );
        }
        catch ( Exception e ) {
            throw new ServerLocatorException( "err_SVRINIT", e );
        }
        populateMap( beanList );
    }

    /**
     * Builds the instance on first call; later calls return it without reloading the cache from
     * the database.
     */
    public static ServerMgrImpl getInstance( ) throws ServerLocatorException
    {
        if ( smInstance == null )
            smInstance = new ServerMgrImpl();
        return smInstance;
    }

    /**
     * Builds a complete new map before taking the lock; if two beans share a server id, the later
     * one in list order wins.
     */
    private void populateMap( Collection serverList ) {
        Map newMap = new HashMap();
        for ( Iterator i = serverList.iterator(); i.hasNext(); ) {
            ServerBean bean = (ServerBean)i.next();
            newMap.put( bean.getServerId(), bean );
        }

        synchronized( mServerMap ) {
            mServerMap=newMap;
        }
    }

    public List findByTypeDirect(int nType)
        throws MappingException, SQLException {
        SQLQuery query = new SQLQuery();
        query.addSelect(TABLEINFO);
        Criteria qcrita = new Criteria();
        // Both criteria are added, so a server of the right type with status "D" is not returned.
        qcrita.addElement(SERVER_TYPE, "=", new Integer(nType));
        qcrita.addElement(STATUS, "=", "A");
        query.setCriteria(qcrita);
        return mPM.getListOfObjects(ServerBean.class, query );
    }

    public ServerBean findByIDDirect(String strId)
        throws MappingException, SQLException {
        SQLQuery query = new SQLQuery();
        query.addSelect(TABLEINFO);
        Criteria qcrita = new Criteria();
        qcrita.addElement(SERVER_ID, "=", strId);
        qcrita.addElement(STATUS, "=", "A");
        query.setCriteria(qcrita);
        List list = mPM.getListOfObjects(ServerBean.class, query );
        // An empty result gives null; if several active rows share the id, the first one returned
        // by the query is used.
        if (list.size() == 0)
            return null;

        return (ServerBean)list.get(0);
    }

    public ServerBean findServerByOIDDirect( String oid )
        throws MappingException, SQLException
    {
        // Unlike the other direct finders, no status criterion is applied here.
        return (ServerBean)mPM.findByKey( ServerBean.class,oid );
    }

    /**
     * Scans every cached bean, so cost grows with the cache size; the result is a new list, empty
     * when no type matches.
     */
    public List findByType( int nType ) {
        List list=new ArrayList();
        synchronized( mServerMap ) {
            for ( Iterator i=mServerMap.values().iterator(); i.hasNext(); ) {
                ServerBean bean = (ServerBean)(i.next());
                if ( bean.getServerType() == nType )
                    list.add( bean );
        }}
        return list;
    }

    public ServerBean findByID( String strId ) {
        ServerBean bean=null;
        synchronized( mServerMap ) {
            bean = (ServerBean)mServerMap.get( strId );
        }
        return bean;
    }

    public void create(ServerBean server)
        throws ServerLocatorException, ApplicationBusinessException {
        // The duplicate check looks only at the cache; a DuplicateKeyException from the store is
        // mapped to the same err_svrDuplicateName business error.
        if ( server.getServerId() == null )
            throw new ServerLocatorException( "err_SVRNULLID" );
        synchronized( mServerMap ) {
            if ( mServerMap.containsKey( server.getServerId() ) )
                throw new ApplicationBusinessException( "err_svrDuplicateName" );
        }
        try{
            // Setting "A" before saving makes the new row visible to the active-only queries and
            // to the cache on a later load.
            server.setStatus("A");
            mPM.saveObject(server );
        }
        catch (DuplicateKeyException dke){
            throw new ApplicationBusinessException( "err_svrDuplicateName");
        }
        catch( Exception e ) {
            throw new ServerLocatorException( "err_SVRADDFAIL", e );
        }
        synchronized( mServerMap ) {
            mServerMap.put( server.getServerId(), server );
        }
    }

    public void update(ServerBean server)
        throws ServerLocatorException, ApplicationBusinessException {
        // A null oid is rejected, so only a bean that already has an oid can be updated; the cache
        // entry under the bean's server id is then replaced.
        if( server.getServerId() == null )
            throw new ServerLocatorException( "err_SVRNULLID" );
        else if( server.getOid()==null )
            throw new ServerLocatorException("err_SVRNULLOID");
        try {
            mPM.saveObject( server );
        }
        catch( Exception e ) {
            throw new ServerLocatorException( "err_SVRUPDFAIL", e );
        }
        synchronized( mServerMap ) {
            mServerMap.put(server.getServerId(), server );
        }
     }

    /**
     * The bean to delete is looked up in the cache, so an id that is not cached fails with
     * err_SVREXIST even if a row exists.
     */
    public void deleteById( String strId ) throws ServerLocatorException {
        ServerBean bean=null;
        if ( strId == null )
            throw new ServerLocatorException( "err_SVRNULLID" );
        else {
            synchronized( mServerMap ) {
                bean = (ServerBean) mServerMap.get( strId );
            }
            if ( bean == null )
                throw new ServerLocatorException( "err_SVREXIST" );
        }
        try{
            // The row is kept with status "D"; active-only queries skip it, and it leaves the
            // cache only after the save succeeds.
            bean.setStatus("D");
            mPM.saveObject(bean);
        }
        catch(Exception e){
            throw new ServerLocatorException( "err_SVRREMFAIL",e );
        }
        synchronized( mServerMap ) {
            mServerMap.remove( bean.getServerId() );
        }
   }
}
