/*
 * Stores and queries prerequisite rows through the inherited persistence handle mPM. init must run
 * first: it fills the static TABLEINFO, which the master-oid finder, the reference rewrite and the
 * catalog-entry finder read to resolve column names; until then TABLEINFO is null and those
 * methods fail with a NullPointerException. Create, delete and key lookup go straight to mPM and
 * need no TABLEINFO. Most methods wrap their work in trace entry and exit calls guarded by
 * isTraceEntryExitEnabled.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.PrerequisiteBean;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

/**
 * PrerequisiteBean manager.
 */
public class PrerequisiteMgrImpl
        extends BaseManager
        implements PrerequisiteMgr {

    private static LogMgr _logger = ManagerLogMgr.get();

    /**
     * Static, so every instance shares it and each init call reassigns it.
     */
    private static TableInfo TABLEINFO;

    public PrerequisiteMgrImpl ()
    {
    }

    public void init () throws Exception
    {
        super.init();

        // super.init runs before mPM is asked for the PrerequisiteBean table metadata.
        TABLEINFO = mPM.getTableInfo(PrerequisiteBean.class);
    }

    
    /**
     * @see com.ibm.workplace.elearn.manager.PrerequisiteMgr#createPrerequisite(
     *      com.ibm.workplace.elearn.model.PrerequisiteBean)
     */
    public void createPrerequisite (PrerequisiteBean prereqBean)
            throws MappingException, SQLException
    {
        // The guard keeps the Object array of trace arguments from being built when tracing is
        // off.
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.PrerequisiteMgrImpl",
                               "createPrerequisite",
                               new Object[] {prereqBean});
        }

        mPM.saveObject(prereqBean);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.PrerequisiteMgrImpl",
                              "createPrerequisite");
        }
    }

    
    /**
     * @see com.ibm.workplace.elearn.manager.PrerequisiteMgr#deletePrerequisiteByOID(
     *      java.lang.String)
     */
    public void deletePrerequisiteByOID (String OID)
            throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.PrerequisiteMgrImpl",
                               "deletePrerequisiteByOID",
                               new Object[] {OID});
        }

        mPM.deleteByOID( PrerequisiteBean.class, OID );

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.PrerequisiteMgrImpl",
                              "deletePrerequisiteByOID");
        }
        
        return;
    }

    /**
     * @see com.ibm.workplace.elearn.manager.PrerequisiteMgr#findPrerequisiteByOID(
     *      java.lang.String)
     */
    public PrerequisiteBean findPrerequisiteByOID (String OID)
            throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.PrerequisiteMgrImpl",
                               "findPrerequisiteByOID",
                               new Object[] {OID});
        }

        Class beanClass = PrerequisiteBean.class;
        // findByKey returns Object, hence the cast to PrerequisiteBean.
        PrerequisiteBean findItem = (PrerequisiteBean)mPM.findByKey( beanClass, OID );

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.PrerequisiteMgrImpl",
                              "findPrerequisiteByOID");
        }
        
        return findItem;
    }

    /**
     * @see com.ibm.workplace.elearn.manager.PrerequisiteMgr#findPrerequisitesByMasterOID(
     *      java.lang.String)
     */
    public List findPrerequisitesByMasterOID (String masterOID)
            throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.PrerequisiteMgrImpl",
                               "findPrerequisitesByMasterOID",
                               new Object[] {masterOID});
        }

        // TABLEINFO resolves the MASTER_OID name to the mapped column; this line fails if init has
        // not run.
        ColumnInfo masterColumn = TABLEINFO.getColumn(COL_MASTER_OID);
        SQLQuery query = new SQLQuery();
        // Selects from the whole prerequisite TableInfo so each row maps back to a
        // PrerequisiteBean; no ordering is added.
        query.addSelect(TABLEINFO);
        Criteria where = new Criteria();
        where.addElement( masterColumn, "=", masterOID );
        query.setCriteria(where);

        List results = mPM.getListOfObjects(PrerequisiteBean.class, query);

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.PrerequisiteMgrImpl",
                              "findPrerequisitesByMasterOID");
        }

        return results;
    }

    /**
     * @see com.ibm.workplace.elearn.manager.PrerequisiteMgr#replaceReference(
     *      java.lang.String,java.lang.String)
     */
    public void replaceReference (String oldOID, String newOID)
            throws MappingException, SQLException
    {
        // Example: rows with REF_OID A, A and B, called with A and C, end as C, C and B; if no row
        // holds oldOID nothing changes.
        SQLUpdate update = new SQLUpdate();

        // set ref_oid = newOID where ref_oid = oldOID
        ColumnInfo refColumn = TABLEINFO.getColumn(COL_REF_OID);
        // The same column is both the SET target and the WHERE test, so only rows still holding
        // oldOID are rewritten.
        update.addElement(refColumn, newOID);
        Criteria where = new Criteria();
        where.addElement( refColumn, "=", oldOID );
        update.setCriteria(where);

        // run the update
        mPM.executeUpdate(update);

        return;
    }
    
    /**
     * @see com.ibm.workplace.elearn.manager.PrerequisiteMgr#findPrerequisitesByCatEntryOID(
         *      java.lang.String)
     */
    public List findPrerequisitesByCatEntryOID (String catEntryOID)
            throws MappingException, SQLException
    {
        // Catalog entry metadata is fetched on each call, unlike TABLEINFO, which init caches.
        TableInfo catEntryTableInfo = mPM.getTableInfo(CatalogEntryBean.class);
        ColumnInfo masterOIDColumn = TABLEINFO.getColumn(PrerequisiteMgr.COL_MASTER_OID);
        
        // Joins prerequisite MASTER_OID to the catalog entry's MASTER_OID and pins the entry to
        // catEntryOID. Example: entry E whose MASTER_OID is M returns every prerequisite with
        // MASTER_OID M.
        Criteria where = new Criteria();
        where.addElement( masterOIDColumn, "=", catEntryTableInfo.getColumn(PrerequisiteMgr.COL_MASTER_OID) );
        where.addElement( catEntryTableInfo.getColumn(PrerequisiteMgr.COL_OID), "=", catEntryOID );
        
        // Only prerequisite columns are selected, so the catalog entry table serves the filter
        // alone; it must have columns named OID and MASTER_OID, as the constants are applied to
        // it.
        SQLQuery query = new SQLQuery(where);
        query.addSelect(TABLEINFO);
        
        List results = mPM.getListOfObjects(PrerequisiteBean.class, query);
        return results;
    }
}
