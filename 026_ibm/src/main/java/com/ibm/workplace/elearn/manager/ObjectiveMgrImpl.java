/*
 * Persists and queries learning objectives, the per-user objective records, and the maps that link
 * local objectives to global ones, all through the inherited persistence manager mPM. Saves run
 * from createOrUpdate* to update* to mPM.saveObject. The createOrUpdate methods look the bean up
 * first, mark it new or existing, take an oid from the tracking generator when one is missing, and
 * choose a default modified state; the update methods stamp that state and save. Most finders
 * build Criteria over table metadata that initializeConstants caches once in static fields. Batch
 * state updates rewrite MODIFIED_STATE for up to mBatchInElts oids per statement.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.DuplicateKeyException;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ObjectiveMapBean;
import com.ibm.workplace.elearn.model.ObjectiveTextBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.module.ScoStructureModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implements ObjectiveMgr on top of BaseManager. The cached table metadata is static and shared by
 * every instance, while mMaxRecords, the module and the oid generator belong to each instance.
 */
public class ObjectiveMgrImpl extends BaseManager implements ObjectiveMgr 
{
    private static LogMgr _logger = ManagerLogMgr.get();

    /**
     * Resolved by service name in init.
     */
    private ScoStructureModule mScoStructureModule;

    /**
     * Largest number of oids placed in one IN list by updateObjectiveState and
     * updateUserObjectiveState. A list of 120 beans runs as three updates carrying 50, 50 and 20
     * oids.
     */
    private static int mBatchInElts = 50;       

    /**
     * Source of new oids for objectives and user objectives that reach the create path without
     * one; it stays null until init runs.
     */
    private TrackingOIDGenerator mTrackingOIDGenerator = null;

    /**
     * Guard for initializeConstants. It is static, so the table metadata is loaded once and then
     * shared by all instances.
     */
    private static boolean mConstAvailable = false;
    /**
     * TableInfo caches used to name columns in Criteria. They are only filled after
     * initializeConstants has run, which is why each finder that reads them calls it first.
     */
    private static TableInfo mObjectiveTableInformation;
    private static TableInfo mUserObjectiveTableInformation;
    private static TableInfo mObjectiveMapTableInformation;
    private static TableInfo mMetadataTreeTableInformation;

    /**
     * Row cap for the two findModifiedAndCreated queries, changeable per instance through
     * setMaxRecords.
     */
    private int mMaxRecords = 100;

    /**
     * Does no setup. init must be called before use, because it fills the module and oid generator
     * fields that the create paths depend on.
     */
    public ObjectiveMgrImpl()
    {
    
    }   
    
    /**
     * Calls super.init first so the inherited state is ready, then resolves the structure module
     * by its qualified name and takes the generator from TrackingOIDGenerator.getInstance.
     */
    public void init() throws Exception
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "init");

        super.init();        
        mScoStructureModule = (ScoStructureModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ScoStructureModule");
        mTrackingOIDGenerator = TrackingOIDGenerator.getInstance();

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "init");
    }

    /**
     * Stamps the modified state on the bean and saves it. Callers such as createOrUpdateObjective
     * set the bean's new flag and dirty bits beforehand. A null state becomes 0 here, unlike
     * updateUserObjective, which defaults to 2.
     */
    public void updateObjective(ObjectiveBean objective, Short modifiedState)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateObjective",
                    new Object[] {objective, modifiedState});

        if ( modifiedState == null)
        {
            // 0 is neither of the values that findModifiedAndCreatedObjectives selects, so an
            // objective saved with a null state drops out of that query.
            objective.setModifiedState((short) 0);
        }
        else
        {
            objective.setModifiedState(modifiedState);
        }
        
        try
        {
            mPM.saveObject(objective);
        }
        catch(DuplicateKeyException dex)
        {
            // Rethrown unchanged and without logging. This catch comes before the SQLException
            // handler, so a duplicate key never produces an err_objective_save entry.
            throw dex;
        }
        catch(SQLException excp)
        {
            if(_logger.isErrorEnabled()){
                // Builds one multi-line message parameter that lists the bean's key fields, so the
                // failing row can be identified from the log alone.
                Object[] msgParam = new Object[]{
                    new StringBuffer().append("oid = ").append(objective.getOid()).append("\n")
                        .append("modified state = ").append(objective.getModifiedState()).append("\n")
                        .append("objective id = ").append(objective.getObjId()).append("\n")
                        .append("metadata tree oid = ").append(objective.getMetadataTreeOid()).append("\n")
                        .append("primary = ").append(objective.getIsPrimary()).append("\n")
                        .append("satisfied by measure = ").append(objective.getSatisfiedByMeasure()).append("\n")
                        .append("minimum score = ").append(objective.getMinSatisfiedMeasure()).toString()
                };
                       
                
                _logger.error("err_objective_save", "Other", msgParam, excp);
            }
            
            // Rethrown after logging so the caller still receives the original failure.
            throw excp;
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateObjective");
    }

    /**
     * Saves a mixed list by dispatching on each element's runtime type. Each matched bean is
     * marked fully dirty before it goes through its createOrUpdate method. A null list does
     * nothing. Null elements and elements of other types are skipped because instanceof is false
     * for them. Objectives and user objectives receive the same modifiedState; maps take no state.
     */
    public void updateObjective(List rooted, Short modifiedState)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateObjective",
                    new Object[] {rooted, modifiedState});

        if(rooted != null){
            Iterator iter = rooted.iterator();
            while(iter.hasNext()){
                Object bean = iter.next();
                if(bean instanceof ObjectiveBean){
                    ObjectiveBean objBean = (ObjectiveBean)bean;
                    objBean.setAllBitsDirty();
                    createOrUpdateObjective(objBean, modifiedState);
                }else if (bean instanceof UserObjectiveBean){
                    UserObjectiveBean userObjBean = (UserObjectiveBean)bean;
                    userObjBean.setAllBitsDirty();
                    createOrUpdateUserObjective(userObjBean, modifiedState);
                }else if (bean instanceof ObjectiveMapBean){
                    ObjectiveMapBean objmapbean = (ObjectiveMapBean)bean;
                    objmapbean.setAllBitsDirty();
                    createOrUpdateObjectiveMap(objmapbean);
                }
            }
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateObjective");
    }
    
    /**
     * Follows the same pattern as updateObjective but has no separate duplicate-key branch, so any
     * SQLException is logged as err_user_objective_save before it is rethrown.
     */
    public void updateUserObjective(UserObjectiveBean userObjective, Short modifiedState)
    throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateUserObjective",
                    new Object[] {userObjective, modifiedState});

        if ( modifiedState == null)
        {
            // 2 is one of the values that findModifiedAndCreatedUserObjectives selects, so a user
            // objective saved without an explicit state is picked up by that query.
            userObjective.setModifiedState((short) 2);
        }
        else
        {
            userObjective.setModifiedState(modifiedState);
        }
        
        try
        {
            mPM.saveObject(userObjective);
        }
        catch(SQLException excp)
        {
            if(_logger.isErrorEnabled()){
                Object[] msgParam = new Object[]{
                    new StringBuffer().append("oid = ").append(userObjective.getOid()).append("\n")
                        .append("modified state = ").append(userObjective.getModifiedState()).append("\n")
                        .append("objective oid = ").append(userObjective.getObjectiveOid()).append("\n")
                        .append("user oid = ").append(userObjective.getUserOid()).append("\n")
                        .append("enrollment oid = ").append(userObjective.getEnrollmentOid()).append("\n")
                        .append("satisfied = ").append(userObjective.getIsSatisfied()).append("\n")
                        .append("normalized score = ").append(userObjective.getNormalizedScore()).append("\n")
                        .append("raw score = ").append(userObjective.getRawScore()).append("\n")
                        .append("max score = ").append(userObjective.getMaxScore()).append("\n")
                        .append("min score = ").append(userObjective.getMinScore()).append("\n")
                        .append("runtime status = ").append(userObjective.getRuntimeStatus()).toString()
                };

                _logger.error("err_user_objective_save", "Other", msgParam, excp);
            }
            
            throw excp;
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateUserObjective");
    }

    /**
     * A map with no oid is treated as a fresh insert and marked new and fully dirty. Otherwise it
     * is saved with whatever new flag the caller set. No oid is generated here, unlike the
     * objective and user objective create paths.
     */
    public void updateObjectiveMap(ObjectiveMapBean objective)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateObjectiveMap",
                    new Object[] {objective});

        if(objective.getOid() == null){
            objective.setNew(true);
            objective.setAllBitsDirty();
        }

        mPM.saveObject(objective);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateObjectiveMap");
    }
    
    /**
     * Primary-key lookup. createOrUpdateObjective treats a null result as an objective that is not
     * stored yet.
     */
    public ObjectiveBean findObjectiveByOid(String oid)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveByOid",
                    new Object[] {oid});

        ObjectiveBean retObj = (ObjectiveBean)mPM.findByKey(ObjectiveBean.class, oid);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveByOid");

        return (retObj);
    }
    
    /**
     * Primary-key lookup used by createOrUpdateObjectiveMap to choose between the insert and
     * update paths.
     */
    public ObjectiveMapBean findObjectiveMapByOid(String oid)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveMapByOid",
                    new Object[] {oid});

        ObjectiveMapBean retObj = (ObjectiveMapBean)mPM.findByKey(ObjectiveMapBean.class, oid);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveMapByOid");

        return (retObj);
    }

    /**
     * Selects the objectives whose METADATA_TREE_OID is in the given collection and loads them
     * with their associations. Objectives tied to a tree node are the local ones; the global
     * finders in this class test METADATA_TREE_OID IS NULL instead.
     */
    public List findLocalObjectivesByMetaDataTreeOids(Collection metaDataTreeOids)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findLocalObjectivesByMetaDataTreeOids",
                    new Object[] {metaDataTreeOids});

        // Table metadata is read directly here rather than through initializeConstants, so this
        // finder does not depend on the static cache.
        TableInfo objTable = mPM.getTableInfo(ObjectiveBean.class);        
        Criteria c = new Criteria();
        c.addElement(objTable.getColumn("METADATA_TREE_OID"),
                " IN ",
                metaDataTreeOids);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findLocalObjectivesByMetaDataTreeOids");
        
        return mPM.getRecursiveFullAssociation(ObjectiveBean.class, c, null);
    }
    
    /**
     * Returns every map row whose local side is one of the given objective oids, loaded with its
     * associations.
     */
    public List findObjectiveMapsByLocalObjectiveOids(Collection localObjectiveOids)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveMapsByLocalObjectiveOids",
                    new Object[] {localObjectiveOids});

        TableInfo objTable = mPM.getTableInfo(ObjectiveMapBean.class);        
        Criteria c = new Criteria();
        c.addElement(objTable.getColumn("LOCAL_OBJECTIVE_OID"),
                " IN ",
                localObjectiveOids);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveMapsByLocalObjectiveOids");
        
        return mPM.getRecursiveFullAssociation(ObjectiveMapBean.class, c, null);
    }

    /**
     * Lists the objectives attached to one tree node, with no row cap.
     */
    public List findObjectiveByMetaDataTreeOid(String metaDataTreeOid)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveByMetaDataTreeOid",
                    new Object[] {metaDataTreeOid});

        initializeConstants();
        SQLQuery query = null;
        Criteria criteria = new Criteria();

        criteria.addElement(mObjectiveTableInformation.getColumn("METADATA_TREE_OID"),
                            "=",
                            metaDataTreeOid);
        query = new SQLQuery(criteria);
        List list = mPM.getListOfObjects(ObjectiveBean.class, query);
        if(list.isEmpty()){
            // An empty result becomes null here and in several other finders, so callers must test
            // for null rather than call isEmpty.
            list = null;
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveByMetaDataTreeOid");

        return list;
    }

    /**
     * Looks up one objective by node and OBJ_ID. It returns null when nothing matches and also
     * when two or more rows match, because only a result of exactly one row is returned.
     */
    public ObjectiveBean findObjectiveByMetaDataTreeOidAndObjectiveID(String metaDataTreeOid, String objId)
        throws MappingException, SQLException 
    {
        ObjectiveBean rtnVal = null;

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl",
                               "findObjectiveByMetaDataTreeOidAndObjectiveID",
                               new Object[] {metaDataTreeOid, objId});

        initializeConstants();
        SQLQuery query = null;
        Criteria criteria = new Criteria();
        query = new SQLQuery(criteria);

        criteria.addElement(mObjectiveTableInformation.getColumn("METADATA_TREE_OID"),
                            "=", 
                            metaDataTreeOid);
        criteria.addElement(mObjectiveTableInformation.getColumn("OBJ_ID"),
                            "=",
                            objId);
        // Only the objective table's columns are selected into the beans.
        query.addSelect(mObjectiveTableInformation);

        List list = mPM.getListOfObjects(ObjectiveBean.class, query);
        if(list != null)
        {
            if( list.size() == 1 )
            {
                rtnVal = (ObjectiveBean)list.get(0);
            }
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl",
                              "findObjectiveByMetaDataTreeOidAndObjectiveID");

        return rtnVal;
    }
    
    /**
     * Primary-key lookup. createOrUpdateUserObjective tries it first, before the lookups by
     * enrollment or by user.
     */
    public UserObjectiveBean findUserObjectiveByOid(String oid)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByOid",
                    new Object[] {oid});

        UserObjectiveBean retObj = (UserObjectiveBean)mPM.findByKey(UserObjectiveBean.class, oid);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByOid");

        return (retObj);
    }
        
    /**
     * Returns all objectives in the given MODIFIED_STATE with no row cap, or null when none match.
     * The findModifiedAndCreated variant differs by matching two states and capping the rows.
     */
    public List findObjectiveByModifiedState(int state)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveByModifiedState",
                    new Object[] {new Integer(state)});

        initializeConstants();
        SQLQuery query = null;
        Criteria criteria = new Criteria();

        criteria.addElement(mObjectiveTableInformation.getColumn("MODIFIED_STATE"),
                            "=", 
                            state);
        query = new SQLQuery(criteria);
        List list = mPM.getListOfObjects(ObjectiveBean.class, query);
        if(list.isEmpty()){
            list = null;
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveByModifiedState");

        return list;
    }

    /**
     * Counterpart of findObjectiveByModifiedState for user objective rows, with the same null on
     * an empty result.
     */
    public List findUserObjectiveByModifiedState(int state)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByModifiedState",
                    new Object[] {new Integer(state)});

        initializeConstants();
        SQLQuery query = null;
        Criteria criteria = new Criteria();

        criteria.addElement(mUserObjectiveTableInformation.getColumn("MODIFIED_STATE"),
                            "=", 
                            state);
        query = new SQLQuery(criteria);
        List list = mPM.getListOfObjects(UserObjectiveBean.class, query);
        if(list.isEmpty()){
            list = null;
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByModifiedState");

        return list;
    }


    /**
     * Joins user objectives to objectives on OBJECTIVE_OID = OID and keeps the rows for this user
     * whose objective has a null METADATA_TREE_OID, that is, a global objective. Only user
     * objective columns are selected, so the joined rows map back to UserObjectiveBean. Returns
     * null when nothing matches.
     */
    public List findUserObjectiesReferencingGlobalObjectivesByUserOid( String userOid)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiesReferencingGlobalObjectivesByUserOid",new Object[] {userOid});

        initializeConstants();
        SQLQuery query = null;
        Criteria criteria = new Criteria();

        criteria.addElement(mUserObjectiveTableInformation.getColumn("USER_OID"),
                            "=", 
                            userOid);
        
        criteria.addElement(mUserObjectiveTableInformation.getColumn("OBJECTIVE_OID"),
                            "=", 
                            mObjectiveTableInformation.getColumn("OID"));
        
        // IS NULL takes no value, so the two-argument form of addElement is used.
        criteria.addElement(mObjectiveTableInformation.getColumn("METADATA_TREE_OID"),
                            " IS NULL");

        query = new SQLQuery(criteria);
        
        query.addSelect(mUserObjectiveTableInformation);
         
        List list = mPM.getListOfObjects(UserObjectiveBean.class, query);
        if(list.isEmpty()){
            list = null;
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiesReferencingGlobalObjectivesByUserOid");

        return list;
    }
    
    /**
     * Joins user objectives to their objectives and returns the objective rows for the enrollment
     * argument, which is bound to an IN comparison on ENROLLMENT_OID. Only objective columns are
     * selected. Returns null when nothing matches.
     */
    public List findObjectivesByEnrollmentOid(String enrollmentOidEliminator)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectivesByEnrollmentOid",
                    new Object[] {enrollmentOidEliminator});

        initializeConstants();
        SQLQuery query = null;
        Criteria criteria = new Criteria();

        criteria.addElement(mUserObjectiveTableInformation.getColumn("ENROLLMENT_OID"),
                            " IN ", 
                            enrollmentOidEliminator);
        criteria.addElement(mUserObjectiveTableInformation.getColumn("OBJECTIVE_OID"),
                            "=",
                            mObjectiveTableInformation.getColumn("OID"));
        query = new SQLQuery(criteria);
        query.addSelect(mObjectiveTableInformation);
        List list = mPM.getListOfObjects(ObjectiveBean.class, query);

        if(list.isEmpty()){
            list = null;
        }

        if(_logger.isTraceEntryExitEnabled()){
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectivesByEnrollmentOid");
        }
        
        return list;
    }
    

    /**
     * Finds the global objectives mapped to the local objectives of the given metadata tree nodes.
     * 
     * @param metadataTreeOidInStrVec
     * @return List
     * @throws MappingException
     * @throws SQLException
     */    
    public List findGlobalObjectivesForTree(Collection metadataTreeOidInStrVec)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findGlobalObjectivesForTree",
                    new Object[] {metadataTreeOidInStrVec});
        
        // The objective table plays two roles. objTable is the global side, joined through
        // GLOBAL_OBJECTIVE_OID. objTableCopy is the local side, joined through LOCAL_OBJECTIVE_OID
        // and restricted to the given tree nodes. newCopy supplies a second TableInfo for the same
        // table, so each role has its own columns to reference in the criteria.
        TableInfo objTable = mPM.getTableInfo(ObjectiveBean.class);
        TableInfo objMapTable = mPM.getTableInfo(ObjectiveMapBean.class);        
        TableInfo objTableCopy = objTable.newCopy();
 
        Criteria c = new Criteria();
        
        c.addElement(objTable.getColumn("OID"),
                    "=",
                    objMapTable.getColumn("GLOBAL_OBJECTIVE_OID"));
        
        c.addElement(objMapTable.getColumn("LOCAL_OBJECTIVE_OID"),
                "=",
                objTableCopy.getColumn("OID"));

        c.addElement(objTableCopy.getColumn("METADATA_TREE_OID"),
                    " IN ",
                    metadataTreeOidInStrVec);
        
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findGlobalObjectivesForTree");
        
        return mPM.getRecursiveFullAssociation(ObjectiveBean.class, c, null);
    }

    /**
     * Chooses between insert and update by looking the oid up in the store, and returns true only
     * on the insert path. An existing objective is saved with the caller's state, where null
     * becomes 0, and each of its texts goes through createOrUpdateObjectiveText. A new one gets an
     * oid if it lacks one and defaults to state 1, and all of its texts are inserted. So a null
     * modifiedState yields 1 for a new objective but 0 for a stored one.
     */
    public boolean createOrUpdateObjective(ObjectiveBean objective, Short modifiedState)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "createOrUpdateObjective",
                    new Object[] {objective, modifiedState });

        boolean isCreate = false;
        ObjectiveBean found = findObjectiveByOid(objective.getOid());
        if(found != null){
            // Marks the bean as existing even when the caller built it fresh, so the save applies
            // to the stored row instead of inserting one.
            objective.setNew(false);
            updateObjective(objective, modifiedState);
            //update texts using data from bean
            List list = objective.getObjectiveTexts();
            if(list != null){
                Iterator iter = list.iterator();
                while(iter.hasNext()){
                    ObjectiveTextBean text = (ObjectiveTextBean)iter.next();
                    createOrUpdateObjectiveText(text);
                }
            }
        }else{
            objective.setNew(true);
            objective.setAllBitsDirty();
            if(objective.getOid() == null){
                // An oid is generated only when missing, so a caller-supplied oid that is not yet
                // stored becomes the new row's key.
                objective.setOid(mTrackingOIDGenerator.getNextOID(ObjectiveBean.class));
            }
            if(modifiedState == null ){
                // 1 is one of the states that findModifiedAndCreatedObjectives selects, so a newly
                // created objective is picked up there.
                modifiedState = new Short((short) 1);
            }
            updateObjective(objective, modifiedState);
            //save to table using data from bean
            List list = objective.getObjectiveTexts();
            if(list != null){
                Iterator iter = list.iterator();
                while(iter.hasNext()){
                    ObjectiveTextBean text = (ObjectiveTextBean)iter.next();
                    // The texts of a new objective are all marked new and inserted, without the
                    // per-text lookup that the update branch performs.
                    text.setNew(true);
                    text.setAllBitsDirty();
                    mPM.saveObject(text);
                }
            }
            
            isCreate = true;
        }
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "createOrUpdateObjective");
        
        return isCreate;
    }

    /**
     * Looks the text up by oid. A missing text is inserted from the given bean. An existing one is
     * refreshed from the bean through updateBean, and then the loaded instance is saved, not the
     * argument.
     */
    private void createOrUpdateObjectiveText(ObjectiveTextBean text) 
    throws MappingException, SQLException 
    {                
    
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "createOrUpdateObjectiveText",
                    new Object[] {text});
        
        ObjectiveTextBean found = findObjectiveTextByOid(text.getOid());
        if(found == null){
            text.setNew(true);
            text.setAllBitsDirty();
            mPM.saveObject(text);
        }else{
            found.updateBean(text);
            mPM.saveObject(found);
        }
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "createOrUpdateObjectiveText");
    }
    
    /**
     * Primary-key lookup that lets createOrUpdateObjectiveText choose between insert and update.
     */
    public ObjectiveTextBean findObjectiveTextByOid(String oid)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveTextByOid",
                    new Object[] {oid});
        
        ObjectiveTextBean text = (ObjectiveTextBean) mPM.findByKey(ObjectiveTextBean.class, oid);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectiveTextByOid");

        return text;
    }
    
    /**
     * Finds an existing row in up to two steps: first by oid, then, if absent, by enrollment and
     * objective when the bean has a non-empty enrollment oid, or otherwise by user and objective.
     * Returns true only when a new row is created. For example, a bean with an unknown oid X,
     * enrollment E and objective O, where a row Y is stored for (E, O), takes oid Y and is saved
     * as an update.
     */
    public boolean createOrUpdateUserObjective(UserObjectiveBean userObjective, Short modifiedState)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "createOrUpdateUserObjective",
                    new Object[] {userObjective, modifiedState});

        boolean isCreate = false;
        UserObjectiveBean found = findUserObjectiveByOid(userObjective.getOid());
        if(found == null){
            String enrollmentOid = userObjective.getEnrollmentOid();
            // An empty enrollment oid is treated the same as null, so the lookup falls back to the
            // user and objective pair.
            if(enrollmentOid != null && !enrollmentOid.equals("")){
                found = findUserObjectiveByEnrollmentOidAndObjectiveOid(
                        userObjective.getEnrollmentOid(), userObjective.getObjectiveOid());
            }else{
                found = findUserObjectiveByUserOidAndObjectiveOid(
                    userObjective.getUserOid(), userObjective.getObjectiveOid());
            }
        }
        if(found == null){
            userObjective.setNew(true);
            userObjective.setAllBitsDirty();
            if(userObjective.getOid() == null){
                userObjective.setOid(mTrackingOIDGenerator.getNextOID(UserObjectiveBean.class));
            }
            if(modifiedState == null ){
                modifiedState = new Short((short) 1);
            }
            isCreate = true;       
        }else{
            // Copying the stored oid makes the save hit the matched row even when the match came
            // from the enrollment or user lookup rather than from the oid.
            userObjective.setOid(found.getOid());
            userObjective.setNew(false);
        }
        
        // Both branches save through updateUserObjective. A null modifiedState can only reach it
        // on the update path, where it becomes 2, because the create path has already set it to 1.
        updateUserObjective(userObjective, modifiedState);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "createOrUpdateUserObjective");
        
        return isCreate;
    }

    /**
     * Looks the map up by oid and saves it through updateObjectiveMap, marking it new and fully
     * dirty when it is not found. Returns true on the create path. No oid is generated, so a new
     * map keeps whatever oid the caller set.
     */
    public boolean createOrUpdateObjectiveMap(ObjectiveMapBean objective)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "createOrUpdateObjectiveMap",
                    new Object[] {objective});

        boolean isCreate = false;
        ObjectiveMapBean found = findObjectiveMapByOid(objective.getOid());
        if(found != null){
            objective.setNew(false);
            updateObjectiveMap(objective);
        }else{
            objective.setNew(true);
            objective.setAllBitsDirty();
            updateObjectiveMap(objective);
            isCreate = true;
        }
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "createOrUpdateObjectiveMap");
        
        return isCreate;
    }
    
    /**
     * Loads the user objectives associated with the given objective through the persistence
     * manager's association lookup.
     */
    private List getAssociatedUserObjectiveForObjective(ObjectiveBean objective) 
    throws MappingException, SQLException  
    {
    	return mPM.getAssociatedObjects(UserObjectiveBean.class, objective);        
    }

    /**
     * Attaches the objective's user objective rows to the bean; a null bean is left alone.
     */
    private void loadObjectiveBean(ObjectiveBean objective) 
    throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "loadObjectiveBean",
            new Object[] {objective});
        
        if(objective != null){
            objective.setUserObjectives(getAssociatedUserObjectiveForObjective(objective));
        }
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "loadObjectiveBean");
    }

    /**
     * Fills the static TableInfo cache on first use and sets the flag last. If getTableInfo
     * throws, the flag stays false and the next call tries again.
     */
    private void initializeConstants() 
    throws MappingException 
    {
        if(mConstAvailable) {
            return;
        }
        mObjectiveTableInformation = mPM.getTableInfo(ObjectiveBean.class);
        mUserObjectiveTableInformation = mPM.getTableInfo(UserObjectiveBean.class);
        mObjectiveMapTableInformation = mPM.getTableInfo(ObjectiveMapBean.class);
        mMetadataTreeTableInformation = mPM.getTableInfo(MetaDataTreeNodeBean.class);
        mConstAvailable = true;
    }

    /**
     * Depth-first walk that appends every descendant of parent, but not parent itself, to col in
     * pre-order, so a child is added before its own children. For a root with children A and B,
     * where A has a child A1, col receives A, A1, B.
     */
    private void getAllMetaDataTreeNodes(MetaDataTreeNodeHelper parent, Collection col){
        MetaDataTreeNodeHelper helper = null;
        List children = parent.getChildren();
        Iterator iter = children.iterator();
        while(iter.hasNext()){
            helper = (MetaDataTreeNodeHelper)iter.next();
            if(helper != null){
                col.add(helper);
            }
            getAllMetaDataTreeNodes(helper, col);
        }
    }
    
    /**
     * Joins user objectives to objectives and returns the objective rows for one enrollment and
     * one tree node. The list is returned as mPM gives it, with no conversion of an empty result
     * to null, unlike findObjectivesByEnrollmentOid.
     */
    public List findObjectivesByEnrollmentOidAndNodeOid(String enrollmentOidEliminatorOne, String nodeOid)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectivesByEnrollmentOidAndNodeOid",
                    new Object[] {enrollmentOidEliminatorOne, nodeOid});

        initializeConstants();
        
        Criteria critOne = new Criteria();
        critOne.addElement(mUserObjectiveTableInformation.getColumn("ENROLLMENT_OID"),
                            "=", 
                            enrollmentOidEliminatorOne);
        
        critOne.addElement(mObjectiveTableInformation.getColumn("METADATA_TREE_OID"),
                            "=", 
                            nodeOid);
     
        critOne.addElement(mUserObjectiveTableInformation.getColumn("OBJECTIVE_OID"),
                            "=", 
                            mObjectiveTableInformation.getColumn("OID"));  
        SQLQuery query = new SQLQuery(critOne);
        query.addSelect(mObjectiveTableInformation);
        List ret = mPM.getListOfObjects(ObjectiveBean.class, query);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectivesByEnrollmentOidAndNodeOid");

        return ret;
    }
    
    /**
     * Uses the same join and filters as findObjectivesByEnrollmentOidAndNodeOid but selects the
     * user objective columns, giving the enrollment's records for that node's objectives.
     */
    public List findUserObjectiveByEnrollmentOidAndNodeOid (String enrollmentOidEliminatorOne, String nodeOid)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByEnrollmentOidAndNodeOid",
                    new Object[] {enrollmentOidEliminatorOne, nodeOid});
        
        initializeConstants();
        
        Criteria c = new Criteria();
        c.addElement(mUserObjectiveTableInformation.getColumn("ENROLLMENT_OID"),
                "=", 
                enrollmentOidEliminatorOne);

        c.addElement(mObjectiveTableInformation.getColumn("METADATA_TREE_OID"),
                "=", 
                nodeOid);

        c.addElement(mUserObjectiveTableInformation.getColumn("OBJECTIVE_OID"),
                "=",
                mObjectiveTableInformation.getColumn("OID")); 

        SQLQuery query = new SQLQuery(c);
        query.addSelect(mUserObjectiveTableInformation);
        
        List ret = mPM.getListOfObjects(UserObjectiveBean.class, query);
            
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByEnrollmentOidAndNodeOid");

        return ret;
    }
    
    /**
     * Returns the first user objective for the user and objective pair, or null when the list is
     * null or empty. No ordering is set, so when several rows match, the row returned is whichever
     * the query yields first.
     */
    public UserObjectiveBean findUserObjectiveByUserOidAndObjectiveOid(String userOid, String objectiveOid)
    throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByUserOidAndObjectiveOid",
            new Object[] {userOid, objectiveOid});

        initializeConstants();
                
        Criteria critOne = new Criteria();
        critOne.addElement(mUserObjectiveTableInformation.getColumn("USER_OID"),
                            "=", 
                            userOid);

        critOne.addElement(mUserObjectiveTableInformation.getColumn("OBJECTIVE_OID"),
                            "=", 
                            objectiveOid);

        SQLQuery query = new SQLQuery(critOne);
        query.addSelect(mUserObjectiveTableInformation);

        List ret = mPM.getListOfObjects(UserObjectiveBean.class, query);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByUserOidAndObjectiveOid");
        
        return (ret == null || ret.isEmpty()) ? null : (UserObjectiveBean)ret.get(0);
    }

    /**
     * Enrollment-based counterpart of findUserObjectiveByUserOidAndObjectiveOid.
     * createOrUpdateUserObjective prefers it whenever the bean carries a non-empty enrollment oid.
     */
    public UserObjectiveBean findUserObjectiveByEnrollmentOidAndObjectiveOid(String enrollmentOidEliminatorOne, String objectiveOidEliminatorTwo)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByEnrollmentOidAndObjectiveOid",
                    new Object[] {enrollmentOidEliminatorOne, objectiveOidEliminatorTwo});

        initializeConstants();
        
        Criteria critOne = new Criteria();
        critOne.addElement(mUserObjectiveTableInformation.getColumn("ENROLLMENT_OID"),
                            "=", 
                            enrollmentOidEliminatorOne);

        critOne.addElement(mUserObjectiveTableInformation.getColumn("OBJECTIVE_OID"),
                "=", 
                objectiveOidEliminatorTwo);

        SQLQuery query = new SQLQuery(critOne);
        query.addSelect(mUserObjectiveTableInformation);
        List ret = mPM.getListOfObjects(UserObjectiveBean.class, query);

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectiveByEnrollmentOidAndObjectiveOid");
        
        return (ret == null || ret.isEmpty()) ? null : (UserObjectiveBean)ret.get(0);
    }

    /**
     * Returns all user objectives of one enrollment, with the list passed through from mPM without
     * null conversion.
     */
    public List findUserObjectivesByEnrollmentOid(String enrollmentOidEliminator)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectivesByEnrollmentOid",
        new Object[] {enrollmentOidEliminator});
        
        initializeConstants();

        Criteria critOne = new Criteria();
        critOne.addElement(mUserObjectiveTableInformation.getColumn("ENROLLMENT_OID"),
                            "=", 
                            enrollmentOidEliminator);

        SQLQuery query = new SQLQuery(critOne);
        query.addSelect(mUserObjectiveTableInformation);
        List ret = mPM.getListOfObjects(UserObjectiveBean.class, query);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectivesByEnrollmentOid");

        return ret;
    }
    
    /**
     * Three-way join: local objectives restricted to the given oids, through the map table, to a
     * copy of the objective table that stands for the global side. Only global objectives in the
     * given state are kept, and only the copy's columns are selected. For example, if local L1
     * maps to G1 in state 1 and to G2 in state 0, a call with state 1 returns [G1].
     */
    public List findGlobalObjectivesByLocalObjectiveOidsAndModifiedState (Collection localObjectiveOids, int state)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findGlobalObjectivesByLocalObjectiveOidsAndModifiedState",
                    new Object[] {localObjectiveOids, new Integer(state)});

        initializeConstants();
        
        TableInfo globalTable = mObjectiveTableInformation.newCopy();
        Criteria critOne = new Criteria();
        critOne.addElement(mObjectiveTableInformation.getColumn("OID"),
                            " IN ", 
                            localObjectiveOids);
        critOne.addElement(mObjectiveTableInformation.getColumn("OID"),
                            "=", 
                            mObjectiveMapTableInformation.getColumn("LOCAL_OBJECTIVE_OID"));
        critOne.addElement(globalTable.getColumn("OID"),
                "=", 
                mObjectiveMapTableInformation.getColumn("GLOBAL_OBJECTIVE_OID"));
        critOne.addElement(globalTable.getColumn("MODIFIED_STATE"),
                "=", 
                state);

        SQLQuery query = new SQLQuery(critOne);
        query.addSelect(globalTable);
        List ret = mPM.getListOfObjects(ObjectiveBean.class, query);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findGlobalObjectivesByLocalObjectiveOidsAndModifiedState");
        
        return ret;

    }

    /**
     * Narrows the given oids to the objectives currently in the given state.
     */
    public List findObjectivesByObjectiveOidsAndModifiedState (Collection objectiveOids, int state)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectivesByObjectiveOidsAndModifiedState",
                    new Object[] {objectiveOids, new Integer(state)});

        initializeConstants();
        
        Criteria critOne = new Criteria();
        critOne.addElement(mObjectiveTableInformation.getColumn("OID"),
                            " IN ", 
                            objectiveOids);
        critOne.addElement(mObjectiveTableInformation.getColumn("MODIFIED_STATE"),
                "=", 
                state);

        SQLQuery query = new SQLQuery(critOne);
        query.addSelect(mObjectiveTableInformation);
        List ret = mPM.getListOfObjects(ObjectiveBean.class, query);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findObjectivesByObjectiveOidsAndModifiedState");
        
        return ret;

    }
    
    /**
     * Returns every user objective row whose objective is one of the given oids, across all users
     * and enrollments.
     */
    public List findUserObjectivesByObjectiveOids(Collection objectiveOids)
        throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectivesByObjectiveOids",
                    new Object[] {objectiveOids});
        
        initializeConstants();

        Criteria critOne = new Criteria();
        critOne.addElement(mUserObjectiveTableInformation.getColumn("OBJECTIVE_OID"),
                            " IN ", 
                            objectiveOids);

        SQLQuery query = new SQLQuery(critOne);
        query.addSelect(mUserObjectiveTableInformation);
        List ret = mPM.getListOfObjects(UserObjectiveBean.class, query);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findUserObjectivesByObjectiveOids");

        return ret;
    }    
    
    /**
     * Global objectives are the rows with a null METADATA_TREE_OID; this finder matches them by
     * OBJ_ID. Unlike most methods here, it writes no trace entries.
     */
    public List findGlobalObjectivesByObjectiveId(String objId)
    throws MappingException, SQLException 
    {
        initializeConstants();
        Criteria crit = new Criteria();
        ColumnInfo metaDataOidColumnInfo = mObjectiveTableInformation.getColumn("METADATA_TREE_OID");
        ColumnInfo objIdColumnInfo = mObjectiveTableInformation.getColumn("OBJ_ID");
        crit.addElement(metaDataOidColumnInfo, " IS NULL");
        crit.addElement(objIdColumnInfo, "=", objId);
        
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(mObjectiveTableInformation);
        
        List list=  mPM.getListOfObjects(ObjectiveBean.class, query);
        return list;
    }

    /**
     * Deletes every user objective row of the enrollment in one criteria-based call, rather than
     * bean by bean.
     */
    public void deleteUserObjectivesByEnrollmentOid(String enrollmentOid)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "deleteUserObjectivesByEnrollmentOid",
                    new Object[] {enrollmentOid});
        
        initializeConstants();
        
        Criteria criteria = new Criteria();
        criteria.addElement(mUserObjectiveTableInformation.getColumn("ENROLLMENT_OID"),
                            "=", 
                            enrollmentOid);

        mPM.deleteObjects(mUserObjectiveTableInformation, criteria);
        
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "deleteUserObjectivesByEnrollmentOid");
    }

    /**
     * Sets MODIFIED_STATE on the rows of the given objectives, reusing one SQLUpdate for batches
     * of up to mBatchInElts oids. An empty list runs no update. A null list throws as soon as
     * iterator() is called.
     */
    public void updateObjectiveState(List objectives, Short state)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateObjectiveState",
                    new Object[] {objectives, state});

        TableInfo objTable = mPM.getTableInfo(ObjectiveBean.class);
        SQLUpdate update = new SQLUpdate();
        update.addElement(objTable.getColumn("MODIFIED_STATE"), state);

        Criteria criteria = new Criteria();
        List objectiveOids = new ArrayList();
        criteria.addElement(objTable.getColumn("OID"),
                            " IN ",
                            objectiveOids);
        update.setCriteria(criteria);

        // The criteria holds the oid list, so refilling it reuses the update for each batch
        Iterator iter = objectives.iterator();
        while(iter.hasNext())
        {
            int count = 0;
            objectiveOids.clear();
            // Post-increment compares the old count, so each batch takes at most mBatchInElts
            // beans. With the default 50 and 51 objectives, the first pass takes 50 and the second
            // takes 1.
            while((count++ < mBatchInElts) && iter.hasNext())
            {
                ObjectiveBean bean = (ObjectiveBean)iter.next();
                objectiveOids.add(bean.getOid());
            }

            mPM.executeUpdate(update);
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateObjectiveState");
    }

    /**
     * Mirror of updateObjectiveState for user objective rows, with the same batching through one
     * reused update whose oid list is refilled for each batch.
     */
    public void updateUserObjectiveState(List userObjectives, Short state)
        throws MappingException, SQLException
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateUserObjectiveState",
                    new Object[] {userObjectives, state});

        TableInfo userObjectiveTable = mPM.getTableInfo(UserObjectiveBean.class);
        SQLUpdate update = new SQLUpdate();
        update.addElement(userObjectiveTable.getColumn("MODIFIED_STATE"), state);

        Criteria criteria = new Criteria();
        List userObjectiveOids = new ArrayList();
        criteria.addElement(userObjectiveTable.getColumn("OID"),
                            " IN ",
                            userObjectiveOids);
        update.setCriteria(criteria);

        Iterator iter = userObjectives.iterator();
        while(iter.hasNext())
        {
            int count = 0;
            // Cleared at the start of each batch so that oids from the previous run are not
            // updated again.
            userObjectiveOids.clear();
            while((count++ < mBatchInElts) && iter.hasNext())
            {
                UserObjectiveBean bean = (UserObjectiveBean)iter.next();
                userObjectiveOids.add(bean.getOid());
            }

            mPM.executeUpdate(update);
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "updateUserObjectiveState");
    }

    /**
     * Returns up to mMaxRecords objectives whose MODIFIED_STATE is 1 or 2, the two tests being
     * joined by addOrOperator, or null when none match. With the default cap of 100 and 250
     * qualifying rows, a call returns 100 of them.
     */
    public List findModifiedAndCreatedObjectives() throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findModifiedAndCreatedObjectives");

        initializeConstants();
        SQLQuery query = null;
        Criteria criteria = new Criteria();

        criteria.addElement(mObjectiveTableInformation.getColumn("MODIFIED_STATE"),
                            "=", 
                (short) 1);
        criteria.addOrOperator();
        criteria.addElement(mObjectiveTableInformation.getColumn("MODIFIED_STATE"),
                "=",
   (short) 2);           
        query = new SQLQuery(criteria);
        query.setMaxRows(mMaxRecords);
        List list = mPM.getListOfObjects(ObjectiveBean.class, query);
        if(list.isEmpty()){
            list = null;
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findModifiedAndCreatedObjectives");

        return list;
    }
    
    /**
     * Same two-state query with the same row cap, run against the user objective table. Returns
     * null when no rows match.
     */
    public List findModifiedAndCreatedUserObjectives() throws MappingException, SQLException 
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findModifiedAndCreatedUserObjectives");

        initializeConstants();
        SQLQuery query = null;
        Criteria criteria = new Criteria();

        criteria.addElement(mUserObjectiveTableInformation.getColumn("MODIFIED_STATE"),
                            "=", 
                (short) 1);
        criteria.addOrOperator();
        criteria.addElement(mUserObjectiveTableInformation.getColumn("MODIFIED_STATE"),
                "=",
   (short) 2);           
        query = new SQLQuery(criteria);
        query.setMaxRows(mMaxRecords);
        List list = mPM.getListOfObjects(UserObjectiveBean.class, query);
        if(list.isEmpty()){
            list = null;
        }

        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.manager.ObjectiveMgrImpl", "findModifiedAndCreatedUserObjectives");

        return list;
    }

    /**
     * Changes the row cap for both findModifiedAndCreated queries on this instance only, because
     * mMaxRecords is not static.
     */
    public void setMaxRecords(int maxRecords) {
        mMaxRecords = maxRecords;
    }
}
