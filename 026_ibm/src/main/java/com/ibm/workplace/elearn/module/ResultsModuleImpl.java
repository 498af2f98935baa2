/*
 * Gathers learner results for the e-learning module and writes result and attempt updates back
 * through the progress update service. `init` resolves every manager and module it needs from the
 * `ServiceLocator`. The read methods combine enrollments, masters, metadata trees, progress
 * records and user objectives. They return them as helper objects or paged row sets, keyed mostly
 * by metadata tree oid. Public entry points usually run a method check first. They wrap
 * lower-level failures in `SystemBusinessException` with localized messages. `getDetailedResults`
 * is the shared core behind `getEnrollmentResults` and branches on the master type.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.manager.MastersMgr;
import com.ibm.workplace.elearn.manager.ObjectiveMgr;
import com.ibm.workplace.elearn.manager.ProgressMgr;
import com.ibm.workplace.elearn.manager.ResultsMgr;
import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.ResultsActivityHelper;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.model.ResultsPrerequisiteHelper;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.user.UserSystemBusinessException;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResultsModuleImpl extends BaseModule
    implements com.ibm.workplace.elearn.module.ResultsModule
{
    /**
     * Logger shared by every instance; it also supplies the localized error message strings used
     * when wrapping exceptions.
     */
    private static LogMgr _logger = ModuleLogMgr.get();

    /**
     * Service references below stay unset until `init` runs, so every lookup method depends on
     * `init` having been called first.
     */
    private com.ibm.workplace.elearn.manager.ProgressMgr mProgressMgr;
    private com.ibm.workplace.elearn.manager.ObjectiveMgr mObjectiveMgr;
    private ResultsMgr mResultsMgr;
    private MastersMgr mMastersMgr;
    private EnrollmentMgr mEnrollmentMgr;
    private CatalogEntryMgr mCatalogEntryMgr;
    private EnrollmentModule mEnrollmentModule;
    private UserModule mUserModule;
    private ScoStructureModule mScoStructureModule;
    private MastersModule mMastersModule;
    /**
     * Used only by the write paths (`setAttempt`, `setResult`), which delegate all persistence to
     * it.
     */
    private ProgressUpdateModule mProgressUpdateModule = null;

    public ResultsModuleImpl()
    {
    }

    public void init()
        throws Exception
    {
        // Base initialisation runs before the service lookups, so anything `BaseModule` sets up,
        // such as the method checker, is ready first.
        super.init();
        // Some services are resolved through their `SERVICE_NAME` constant and others through a
        // literal class-name string; both forms must match the names under which the services were
        // registered.
        mProgressMgr    = (ProgressMgr)   ServiceLocator.getService( ProgressMgr.SERVICE_NAME );
        mObjectiveMgr   = (ObjectiveMgr)  ServiceLocator.getService( ObjectiveMgr.SERVICE_NAME );
        mResultsMgr     = (ResultsMgr)    ServiceLocator.getService( ResultsMgr.SERVICE_NAME );
        mMastersMgr     = (MastersMgr) 
        ServiceLocator.getService("com.ibm.workplace.elearn.manager.MastersMgr");        
        mEnrollmentMgr     = (EnrollmentMgr) 
        ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");        
        mCatalogEntryMgr     = (CatalogEntryMgr) 
        ServiceLocator.getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");        
        mEnrollmentModule = (EnrollmentModule) 
        ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");        
        mUserModule = (UserModule)
        ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");        
        mScoStructureModule = (ScoStructureModule)
        ServiceLocator.getService("com.ibm.workplace.elearn.module.ScoStructureModule");        
        mMastersModule = (MastersModule) 
        ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");        
        mProgressUpdateModule = (ProgressUpdateModule)
                                ServiceLocator.getService( ProgressUpdateModule.SERVICE_NAME );
    }

    public PageIterator getTopLevelResultsForCourse(String enrollableOid,
                                                    String locale )
        throws MethodCheckException, SystemBusinessException
    {
        //Check permissions before entering....      
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResultsModuleImpl.getTopLevelResultsForCourse");
        // Declared outside the try so the patched iterator can be returned after the exception
        // handling.
        PageIterator piIn;
        try {
            // Rows come back from the enrollment module as pages of `ValueList` objects whose rows
            // are `Object` arrays.
            piIn = mEnrollmentModule.findTopLevelResultsByEnrollableOid(enrollableOid, locale);
            // Page size is lifted to `Integer.MAX_VALUE` before walking the pages, so the loop
            // below sees the rows in as few pages as the iterator allows.
            piIn.setMaxSize(Integer.MAX_VALUE);
            while (piIn.hasNextPage()) {
                // The `IS_SATISFIED` value in each row array is overwritten in place. The caller
                // therefore reads the computed status through the same `PageIterator`.
                ValueList traversalValueList = (ValueList)piIn.getNextPage();
                List result = traversalValueList.getValues();
                Iterator i = result.iterator();
                while (i.hasNext()) {
                    Object [] columnValues = (Object [])i.next();
                    // The column index is looked up by name for every row, so the code does not
                    // rely on a fixed column position.
                    int isSatisfiedColumn = traversalValueList.findColumn("IS_SATISFIED");
                    Boolean isSatisfied = (Boolean)columnValues[isSatisfiedColumn];
                    if (isSatisfied == null) {
                        //
                        // No satisfied status is stored, so calculate it here
                        // from the normalized score when satisfied by measure.
                        //
                        Boolean satisfiedByMeasure = (Boolean)columnValues[traversalValueList.findColumn("SATISFIED_BY_MEASURE")];
                        // Measure-based status applies only when `SATISFIED_BY_MEASURE` is present
                        // and true; otherwise the user-objective branch below is used.
                        if (satisfiedByMeasure != null && satisfiedByMeasure.booleanValue()) {
                            Double score = (Double)columnValues[traversalValueList.findColumn("NORMALIZED_SCORE")];
                            // With no normalized score, `isSatisfied` stays null and null is
                            // written back, so the row still has no status.
                            if (score != null) {
                                Double minSatisfiedMeasure = (Double)columnValues[traversalValueList.findColumn("MIN_SATISFIED_MEASURE")];
                                // A missing threshold defaults to 1.0. For example, score 0.8 with
                                // no threshold compares below 1.0 and yields FALSE, while score
                                // 0.8 with threshold 0.7 yields TRUE.
                                if (minSatisfiedMeasure == null) {
                                    minSatisfiedMeasure = new Double(1.0);
                                }
                                // The comparison is inclusive, so a score exactly equal to the
                                // threshold counts as satisfied.
                                if (score.compareTo(minSatisfiedMeasure) >= 0) {
                                    isSatisfied = Boolean.TRUE;
                                } else {
                                    isSatisfied = Boolean.FALSE;
                                }
                            }
                            columnValues[isSatisfiedColumn] = isSatisfied;
                        }
                        else {
                            //
                            // Check for a user objective.
                            //
                            UserObjectiveBean uob =
                                mEnrollmentMgr.findGlobalUserObjectiveForEnrollment((String)columnValues[0]);
                            // When no global user objective exists, the row keeps its null status.
                            if (uob != null) {
                                // We have a user objective, go grab the status.
                                columnValues[isSatisfiedColumn] = uob.getIsSatisfied();
                            }
                        }
                    }
                }
            }
            // Resets the iterator's page position after the walk above has consumed its pages, so
            // the caller does not start iterating from the end.
            piIn.setCurrentPageNum(-1);
        } catch (Exception e) {
            // Any failure during lookup or row patching, including cast errors on unexpected
            // column types, is reported as a single `SystemBusinessException`.
            throw new SystemBusinessException(_logger.getString("err_NLSID_RES_GET_FAILURE"),
                                              _logger.getString("err_general_exceptionid163"), e);
        }
        
        return piIn;
    }

    public PageIterator getTopLevelResultsForUser(User user, String locale )
        throws MethodCheckException, SystemBusinessException
    {
        // Passing a null `Integer` means the page size is left as the enrollment module set it.
        return getTopLevelResultsForUser(user,locale,(Integer)null);
    }
    
    public PageIterator getTopLevelResultsForUser(User user, String locale, int maxrow)
        throws MethodCheckException, SystemBusinessException
    {
        // The `int` limit is boxed so it reaches the private overload, where it is applied through
        // `setMaxSize`.
        return getTopLevelResultsForUser(user, locale, new Integer(maxrow));
    }

    /**
     * Without a user the thread's user is used and no method check is done.
     */
    private PageIterator getTopLevelResultsForUser(User user, String locale, Integer maxrow)
        throws MethodCheckException, SystemBusinessException
    {
        // Only an explicit user triggers the permission check. A null user is replaced by the
        // calling thread's user.
        if (user != null) {
            getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResultsModuleImpl.getTopLevelResultsForUser");
        } else {
            user = mUserModule.getThreadContext();
        }
        
        // The partition check runs for both explicit and thread-context users, and it happens
        // before any data is read.
        if (mUserModule.isUserInSamePartition(user) == false) {
            throw new UserSystemBusinessException(
                _logger.getString("err_partition_violation"));
        }
        
        PageIterator piIn;
        try {
            piIn = mEnrollmentModule.findTopLevelResultsByUser(user, locale);
            // The row limit is applied only when one was given; a null `maxrow` leaves the
            // iterator's default size.
            if (maxrow != null) piIn.setMaxSize(maxrow.intValue());
        } catch (Exception e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_RES_GET_FAILURE"),
                                              _logger.getString("err_general_exceptionid162"), e);
        }
        
        return piIn;
    }

    /**
     * Gathers the master's metadata tree, the progress, the top-level
     * user objective and the enrollment for the given enrollment.
     * If anything fails, it will throw an exception.
     */
    public ResultsHelper getTopLevelResultsForEnrollment(String ID)
        throws MethodCheckException, SystemBusinessException
    {
        // Permission is checked before any lookup.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResultsModuleImpl.getTopLevelResultsForEnrollment");
        
        // Get the name of the course + metadatatree 
        MasterBean  course = null;
        MetaDataTreeNodeHelper mdth = null;
        ProgressBean pb = null;
        List ub_list = null;
        UserObjectiveBean ub = null;
        EnrollmentBean eb = null;
        
        try 
        {
            // If no master is found, the following `getMetadataTreeOid` call fails and is wrapped
            // by the catch below like any other error.
            course = mMastersModule.findMasterByEnrollmentOid(ID);        
            // The metadata tree root is used both to build the node helper and as the key for the
            // progress and objective lookups below.
            mdth = mScoStructureModule.getMetaDataTreeNode(course.getMetadataTreeOid(), 
            															   true, true, true);
            pb = mProgressMgr.findProgressStructureByEnrollmentOidAndMetaDataTreeOid( course.getMetadataTreeOid(),
                                                                                      ID                          );            
            // Only the first top-level user objective is kept. An empty list leaves `ub` null, and
            // `ResultsHelper` receives that null.
            ub_list = mResultsMgr.findTopLevelUserObjectivesByNodeOidEnrollmentOid(course.getMetadataTreeOid(), ID,true);
            if (!ub_list.isEmpty())
            	ub = (UserObjectiveBean) ub_list.get(0);
            //get the start time , completion time and attempt information from enrollmentbean
            eb = mEnrollmentMgr.findEnrollmentByOID(ID);
        } 
        catch (Exception e) 
        {
            throw new SystemBusinessException(_logger.getString("err_NLSID_RES_GET_FAILURE"),
                    _logger.getString("err_general_exceptionid162"), e);
        }
        
        // The constructor order is enrollment, metadata node, progress, user objective.
        return new ResultsHelper( eb , mdth , pb , ub);
    }

	 /**
	  * Performs no method check of its own. It passes the metadata tree oid first and the
	  * enrollment oid second, the same order the progress manager method takes.
	  */
	 public ProgressBean findProgressStructureByEnrollmentOidAndMetaDataTreeOid(String  metaDataTreeOid,String enrollmentOid)throws MethodCheckException, SystemBusinessException
   {
	   ProgressBean progbean = null;
	   try
	   {
		   // Only `SQLException` and `MappingException` are converted. Runtime exceptions from the
		   // manager propagate unchanged.
		   progbean = mProgressMgr.findProgressStructureByEnrollmentOidAndMetaDataTreeOid(metaDataTreeOid,enrollmentOid);
	   }
	   catch (SQLException e)
		{
			throw new SystemBusinessException ("", e);
		}
		catch (MappingException e)
		{
			throw new SystemBusinessException ("", e);
		}	   
	   return progbean;
   }

	/**
	 * Returns the first top-level user objective for the tree and enrollment, or null when the
	 * list is empty. Like the method above, it has no permission check.
	 */
	public UserObjectiveBean findTopLevelPrimaryUserObjective(String  metaDataTreeOid,String enrollmentOid)throws 
	MethodCheckException, SystemBusinessException
	{
			UserObjectiveBean ub = null;
		  try
			{
		
				List ub_list = mResultsMgr.findTopLevelUserObjectivesByNodeOidEnrollmentOid(metaDataTreeOid, enrollmentOid,true);
				if (!ub_list.isEmpty())
                	ub = (UserObjectiveBean) ub_list.get(0);
			
			}
			catch (SQLException e)
			{
				throw new SystemBusinessException ("", e);
			}
			catch (MappingException e)
			{
				throw new SystemBusinessException ("", e);
			}			
		return ub;
	}

    
    /**
     * Does the same lookups as getTopLevelResultsForEnrollment().
     */
    public ResultsHelper getTopLevelResultsForEnrollmentWithoutMetaData(String enrollmentOid) 
            throws MethodCheckException, SystemBusinessException
    {
    	// Uses the same method-check name as `getTopLevelResultsForEnrollment`, so one permission
    	// covers both entry points.
    	getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResultsModuleImpl.getTopLevelResultsForEnrollment");
    	
    	// Get the main course and the parent node of the metadata tree
    	MasterBean  course = null;
    	MetaDataTreeNodeHelper mdth = null;
    	ProgressBean pb = null;
    	List ub_list = null;
    	UserObjectiveBean ub = null;
    	EnrollmentBean eb = null;
    	
    	try 
    	{
    		course = mMastersModule.findMasterByEnrollmentOid(enrollmentOid);        
    		mdth = mScoStructureModule.getMetaDataTreeNode(course.getMetadataTreeOid(), 
                                                                               true, true, true);
    		pb = mProgressMgr.findProgressStructureByEnrollmentOidAndMetaDataTreeOid( course.getMetadataTreeOid(),
                                                                                          enrollmentOid         );            
    		ub_list = mResultsMgr.findTopLevelUserObjectivesByNodeOidEnrollmentOid(course.getMetadataTreeOid(), 
                                                                                   enrollmentOid,true);
    		// As in the other enrollment lookup, only the first user objective is used.
    		if (!ub_list.isEmpty()) {
                ub = (UserObjectiveBean) ub_list.get(0);
    		}
    		//get the start time , completion time and attempt information from enrollmentbean
    		eb = mEnrollmentMgr.findEnrollmentByOID(enrollmentOid);
    	} 
    	catch (Exception e) 
    	{
    		throw new SystemBusinessException(_logger.getString("err_NLSID_RES_GET_FAILURE"),
    				_logger.getString("err_general_exceptionid162"), e);
    	}
    	
    	return new ResultsHelper( eb , mdth , pb , ub);
    } 
   
    public ResultsPrerequisiteHelper getRollupResultsForPrerequisites( String userOid,
                                                                      List masterOids ) 
            throws MethodCheckException, SystemBusinessException
    {
        // Permission is checked once for the whole batch of master oids.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResultsModuleImpl.getRollupResultsForPrerequisites");

        try {
            // Create mapping table for course root objective oids to course metadatatree oids
            ValueList masterRootObjectives = mResultsMgr.getMasterRootObjectiveCrossReference( masterOids );
            
            // Fetch progress, user objectives for all enrollments rolled into this result
            List userobjectives = mResultsMgr.findTopLevelUserObjectivesByMasterOidUserOid( userOid,
                                                                                             masterOids );
            // Progress and user objectives are fetched for all requested masters at once and then
            // sorted into per-root-objective groups here.
            List progresses = mResultsMgr.findTopLevelProgressByMasterOidUserOid( userOid,
                                                                                   masterOids );

            
            //  Generate hashes to associate the records in the ValueList with the appropriate entries in the other 2 lists
            Map masterTreeOids = new HashMap();
            Map rootObjectiveOids = new HashMap();
            
            // Two lookup tables share the root objective oid as their value: one from tree oid and
            // one from objective oid. Both link records back to the course they belong to.
            while ( masterRootObjectives.next() ) {
                String   rootObjectiveOid = masterRootObjectives.getString( 0 );
                String   metadataTreeOid  = masterRootObjectives.getString( 1 );
                String   objectiveOid     = masterRootObjectives.getString( 2 );
                
                // A tree oid or objective oid that appears in several rows keeps only the root
                // objective oid from the last such row.
                masterTreeOids.put( metadataTreeOid, rootObjectiveOid );
                rootObjectiveOids.put( objectiveOid, rootObjectiveOid );
            }
            
            Map objectives = new HashMap();
            for ( Iterator it = userobjectives.iterator(); it.hasNext(); ) {
                UserObjectiveBean userobj = (UserObjectiveBean) it.next();
                
                // User objectives are keyed by root objective oid, so only one survives per course
                // and the last one iterated wins. An objective oid missing from the
                // cross-reference yields a null key.
                objectives.put((String) rootObjectiveOids.get( userobj.getObjectiveOid() ), userobj );
            }
            
            //  For the following hash, the key will be a root objective oid, while the value will be a list
            //  of progress records.  This is a many to one relationship, but one where we will need
            //  to deal with all records for a given root objective.
            Map progress = new HashMap();
            // Unlike user objectives, progress records are grouped into lists, because several
            // metadata trees can map to the same root objective.
            for ( Iterator it = progresses.iterator(); it.hasNext(); ) {
                ProgressBean progbean = (ProgressBean) it.next();
                String       mdt_oid  = progbean.getMetadataTreeOid();

                // A progress record whose tree oid is not in the cross-reference gets a null key.
                // `HashMap` accepts that, so such records collect in a null-keyed bucket.
                String       objectiveOid = (String) masterTreeOids.get( mdt_oid );
                List         bucket       = (List) progress.get( objectiveOid );
 

                // The bucket is created on first use. For example, two records with trees T1 and
                // T2 that both map to R end up together in the list under R.
                if ( bucket == null ) {
                    bucket = new ArrayList();
                    progress.put( objectiveOid, bucket );
                }

                bucket.add( progbean );
            }

            // The helper receives the original master oid list along with both grouped maps.
            return new ResultsPrerequisiteHelper( masterOids, progress, objectives );
        }
        catch (Exception e) {
            // Failures in any of the three queries or in the map building are reported under one
            // error id.
            throw new SystemBusinessException(_logger.getString("err_NLSID_RES_GET_FAILURE"),
                    _logger.getString("err_general_exceptionid165"), e);
        }
    }

    /**
     * Walks the metadata tree depth-first from `curnode` and adds each node's primary objective to
     * `objectives`, keyed by objective oid. Recursion depth equals the tree depth.
     */
    private void gatherObjectives ( MetaDataTreeNodeHelper curnode, Map objectives )
    {
        ObjectiveBean objbean = null;

        // The loop condition stops at the first primary objective, so a node with several primary
        // objectives contributes only the first one in list order.
        for ( Iterator i = curnode.getObjectives().iterator(); ( i.hasNext() ) && ( objbean == null ); ) {
            ObjectiveBean cur = (ObjectiveBean) i.next();
            
            if ( cur.getIsPrimary() ) {
                objbean = cur;
            }
        }

        // Nodes without a primary objective add nothing, but their children are still visited.
        if ( objbean != null ) {
            objectives.put( objbean.getOid(), objbean );
        }

        for ( Iterator it = curnode.getChildren().iterator(); it.hasNext(); ) {
            MetaDataTreeNodeHelper curchild = (MetaDataTreeNodeHelper) it.next();
            gatherObjectives( curchild, objectives );
        }
        
    }

    /**
     * Builds a tree plus progress and user-objective maps keyed by metadata tree oid for one
     * enrollment. How it gets them depends on the master type: 1 course, 2 curriculum, 3
     * certificate. `useRenew` matters only for certificates.
     */
    private ResultsActivityHelper getDetailedResults( String enrollmentOid, boolean useRenew ) 
            throws SystemBusinessException
    {
        try {
            MasterBean master = mMastersMgr.findMasterByEnrollmentOid( enrollmentOid );
            EnrollmentBean enrollment = mEnrollmentMgr.findEnrollmentByOID( enrollmentOid );
                
            MetaDataTreeNodeHelper root = null;
            List objectivebeans = null;
            Map objectives = null;
            List userobjectives = null;
            List progresses = null;

            // For course masters `objectives` is filled directly. For curriculum and certificate
            // masters a flat `objectivebeans` list is loaded instead and filtered for primaries
            // further down.
            switch (master.getType() ) {
                case 1: // course
                    // A course loads its own metadata tree, and its objectives are found by
                    // walking that tree.
                    root = mMastersModule.loadCourseMasterMetaDataTree(master.getMetadataTreeOid());
                    objectives = new HashMap();

                    //  We have to recurse through the metadata tree to gather the objectdata beans.
                    gatherObjectives ( root, objectives );

                    userobjectives = mObjectiveMgr.findUserObjectivesByEnrollmentOid( enrollmentOid );
                    progresses = mProgressMgr.findProgressStructureByEnrollmentOid( enrollmentOid );
                    
                    break;

                case 2: // curriculum
                    // Curriculum and certificate masters are loaded while bypassing the ACL and
                    // cast to their helper types, so the master type must match the helper class.
                    root = ((CurriculumMasterHelper) mMastersModule.findMasterBypassAcl( master.getOid())).getCourseTree();
                    objectivebeans = mResultsMgr.findCurriculumObjectivesByTree( root, true );

                    userobjectives = mResultsMgr.findCurriculumUserObjectivesByTreeEnrollmentOid(
                                                 root, enrollmentOid, true );
                    // Curriculum progress is looked up by the enrollment's user rather than by the
                    // enrollment, unlike the course branch.
                    progresses = mResultsMgr.findCurriculumProgressByTreeUserOid( root, 
                                                                                  enrollment.getUserOid() );
                    
                    break;

                case 3: // certificate
                    CertificateMasterHelper certcourse = 
                        (CertificateMasterHelper) mMastersModule.findMasterBypassAcl( master.getOid());

                    // The renewal flag chooses between the renewal course tree and the normal
                    // course tree. The objective, user-objective and progress lookups then all use
                    // the chosen tree.
                    if ( useRenew ) {
                        root = certcourse.getRenewCourseTree();
                    }
                    else {
                        root = certcourse.getCourseTree();
                    }
                    objectivebeans = mResultsMgr.findCurriculumObjectivesByTree( root, true );

                    userobjectives = mResultsMgr.findCurriculumUserObjectivesByTreeEnrollmentOid(root, enrollmentOid, true );

                    progresses = mResultsMgr.findCurriculumProgressByTreeUserOid( root, enrollment.getUserOid() );
                    
                    break;
            }

            //  Now we're ready to construct the hashmaps of progress and user objectives.
            if ( ( objectives == null ) && ( objectivebeans != null ) ) {
                objectives = new HashMap();
                for ( Iterator it = objectivebeans.iterator(); it.hasNext(); ) {
                    ObjectiveBean curobj = (ObjectiveBean) it.next();
                    if ( curobj.getIsPrimary() ) {
                        objectives.put( curobj.getOid(), curobj );
                    }
                }
            }
            
            // Non-course results are first gathered into this single map, then split into progress
            // and objective maps by `populateResultsMaps` below.
            ResultsHashMap map = new ResultsHashMap();

            // For course masters, we want separate hashmaps for the progress and the objectives
            Map     progmap = new HashMap();
            Map     objmap  = new HashMap();
            
            if ( userobjectives != null ) {
                for ( Iterator it = userobjectives.iterator(); it.hasNext(); ) {
                    UserObjectiveBean objbean = (UserObjectiveBean) it.next();
                    // Each user objective is tied to its primary objective so it can be keyed by
                    // that objective's metadata tree oid. User objectives without a matching
                    // primary objective are dropped.
                    ObjectiveBean obj2bean = (ObjectiveBean) objectives.get( objbean.getObjectiveOid());
                    
                    if ( ( objbean != null ) && ( obj2bean != null ) ) {
                        // Course results go straight into the separate objective map, while other
                        // types go into the combined map. In both cases a later entry for the same
                        // tree oid replaces an earlier one.
                        if ( master.getType() == 1 ) {
                            objmap.put( obj2bean.getMetadataTreeOid(), objbean );
                        }
                        else {
                            map.put( obj2bean.getMetadataTreeOid(), objbean );
                        }
                    }
                }
            }

            if ( progresses != null ) {
                for ( Iterator it = progresses.iterator(); it.hasNext(); ) {
                    ProgressBean pbean = (ProgressBean) it.next();
                    // Progress records follow the same split: keyed by tree oid into `progmap` for
                    // courses, or into the combined map otherwise.
                    if ( master.getType() == 1 ) {
                        progmap.put( pbean.getMetadataTreeOid(), pbean );
                    }
                    else {
                        map.put( pbean.getMetadataTreeOid(), pbean );
                    }
                }
            }

            // For curriculum and certificate masters the maps are recreated empty and filled by
            // `populateResultsMaps` from the combined map, using the master oid and the renewal
            // flag.
            if ( master.getType() != 1 ) {
                progmap = new HashMap();
                objmap  = new HashMap();

                map.populateResultsMaps( progmap, objmap, master.getOid(), useRenew );
            }
            
            return new ResultsActivityHelper( root, progmap, objmap );
        }
        catch ( Exception e ) {
            // Every failure in the lookups or map building surfaces as a `SystemBusinessException`
            // with its own error id.
            throw new SystemBusinessException( _logger.getString( "err_NLSID_RES_GET_FAILURE"),
                                               _logger.getString( "err_general_exceptionid166"), e );
        }
    }
    

    /** 
     * Returns the overall results for this user/enrollment that fulfilled the given enrollment.
     */
    public ResultsEnrollmentHelper getEnrollmentResults(String ID)
        throws MethodCheckException, SystemBusinessException
    {
        return getEnrollmentResults( ID, false );
    }

    /** 
     * Returns the overall results for this user/enrollment that fulfilled the given enrollment.
     */
    public ResultsEnrollmentHelper getEnrollmentResults(String ID, boolean useRenew )
        throws MethodCheckException, SystemBusinessException
    {
        // This path performs no method check of its own; `getDetailedResults` also loads the
        // enrollment, and it is loaded again below for the returned helper.
        ResultsActivityHelper details = getDetailedResults( ID, useRenew );
        EnrollmentBean enrollment = null;
        User user = null;

        try {
            enrollment = mEnrollmentMgr.findEnrollmentByOID( ID );
            // The enrollment's user is resolved through the unchecked user lookup so that it can
            // be attached to the result.
            user = mUserModule.getUserByOid_unchecked( enrollment.getUserOid());
        }
        catch ( Exception e ) {
            throw new SystemBusinessException( _logger.getString( "err_NLSID_RES_GET_FAILURE"),
                                               _logger.getString( "err_general_exceptionid167"), e );
        }

        // The detailed tree and maps are repackaged together with the user and enrollment.
        return new ResultsEnrollmentHelper( details.getRoot(),
                                            details.getProgressMap(),
                                            details.getUserObjectiveMap(),
                                            user, enrollment );
    }   
        
    /**
     * Returns the overall results for this user/enrollment that fulfilled the given enrollment.
     */
    public ResultsEnrollmentHelper getRemoteEnrollmentResults(String enrollmentoid)
        throws MethodCheckException, SystemBusinessException
    {
        // Permission is checked before any lookup.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResultsModuleImpl.getRemoteEnrollmentResults");
        User user = null;
        EnrollmentBean eb = null;
        MetaDataTreeNodeHelper mdt = null;
        Map progmap = null;
        Map uomap = null;

        try {
            // The course is reached through a chain: enrollment, then catalog entry, then master,
            // then metadata tree. A missing link causes an exception that the general catch
            // reports.
            eb = mEnrollmentMgr.findEnrollmentByOID(enrollmentoid);

            //
            // Get the course
            //

            CatalogEntryBean catbean = mCatalogEntryMgr.findCatalogEntryByOid( eb.getCatalogentryOid(),
                                                                               CatalogEntryBean.Options.NONE );

            MasterBean     course   = mMastersMgr.findMasterByOid( catbean.getMasterOid());
            mdt = mMastersModule.loadCourseMasterMetaDataTree(course.getMetadataTreeOid());


            //
            //  We need the progress, keyed by that metadatatree
            // 
            progmap = new HashMap();
            // Progress is keyed by metadata tree oid; when two records share a tree oid, the later
            // one replaces the earlier.
            List tmpprog = mProgressMgr.findProgressStructureByEnrollmentOid(enrollmentoid);
            if ( tmpprog != null ) {
                for ( Iterator it = tmpprog.iterator(); it.hasNext(); ) {
                    ProgressBean pbean = (ProgressBean) it.next();
                    String metadataTreeOid = pbean.getMetadataTreeOid();
                    progmap.put( metadataTreeOid, pbean );
                }
            }

            //
            // We need the user objective, this is keyed by that objective.
            // We also need the objectives to get to the metadatatree.
            //
            List uobjs = mObjectiveMgr.findUserObjectivesByEnrollmentOid( enrollmentoid );
            Map  objectives = new HashMap();

            // Only primary objectives are indexed. They act as the bridge from a user objective's
            // objective oid to a metadata tree oid.
            List tmpobj = mObjectiveMgr.findObjectivesByEnrollmentOid( enrollmentoid );
            for ( Iterator it = tmpobj.iterator(); it.hasNext(); ) {
                ObjectiveBean objbean = (ObjectiveBean) it.next();
                if ( objbean.getIsPrimary() ) {
                    objectives.put( objbean.getOid(), objbean );
                }
            }

            // Key the user objectives by the metadatatree of their primary objective
            uomap = new HashMap();
            for ( Iterator it = uobjs.iterator(); it.hasNext(); ) {
                UserObjectiveBean uobj      = (UserObjectiveBean) it.next();
                ObjectiveBean     objective = (ObjectiveBean) objectives.get( uobj.getObjectiveOid() );

                // User objectives whose objective is not a primary one for this enrollment are
                // left out of the map.
                if ( objective != null ) {
                    uomap.put( objective.getMetadataTreeOid(), uobj );
                }
            }
            
            user = mUserModule.getUserByOid_unchecked( eb.getUserOid());
        }
        catch (SQLException e) {
            throw new SystemBusinessException( _logger.getString( "err_NLSID_REQUEST_COURSE_DATA_FAILURE"), 
                                               e );
        }
        catch (MappingException e) {
            throw new SystemBusinessException( _logger.getString( "err_NLSID_REQUEST_COURSE_DATA_FAILURE"), 
                                               e );
        }
        catch (Exception e) {
            // All other failures are reported with the remote-get message.
            throw new SystemBusinessException(_logger.getString("err_NLSID_RES_REMGET_FAILURE"),
                                              _logger.getString("err_general_exceptionid163"), e);
        }
        return new ResultsEnrollmentHelper( mdt, progmap, uomap, user, eb );
    }

    public void setAttempt(String enrollmentOid, AttemptBean attempt)
            throws MethodCheckException, SystemBusinessException
    {
        // Permission is checked before saving.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResultsModuleImpl.setAttempt");
        
        try {
            List attlist = new ArrayList();
            // The single attempt is wrapped in a list because the progress update module saves
            // attempts as lists.
            attlist.add( attempt );
            

            // The `Short` value 4 is passed through unchanged; `setResult` passes the same value.
            mProgressUpdateModule.saveAttemptList( enrollmentOid, attlist, new Short((short) 4) );
        }
        catch ( Exception e ) {
            // A `SystemBusinessException` from the save is rethrown as is, so it is not wrapped
            // twice. Only other exceptions are wrapped.
            if ( e instanceof SystemBusinessException ) {
                throw (SystemBusinessException) e;
            }

            throw new SystemBusinessException( _logger.getString( "err_NLSID_RES_REMSET_FAILURE"),
                                               _logger.getString( "err_NLSID_RES_REMSET_FAILURE"), e );
        }
    }


    public void setResult(ResultsHelper result)
        throws MethodCheckException, SystemBusinessException
    {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ResultsModuleImpl.setResult");

        
        /**
         *  Populate normalized score
         */
        try {       
            // The normalized score is computed from the min, max and raw scores and stored on the
            // helper before its beans are read for saving.
            result.setNormalizedScore(ResultsUtil.getNormalizedScore(result.getMinScore(), result.getMaxScore(), result.getRawScore()));
            
            // Populate the list of items to update in the database: progress, attempt, user objective
            List     lProgress = null;
            List     lAttempts = null;
            List     lUserObjectives = null;
            
            // Each list stays null when its bean is absent, so the save call receives null rather
            // than an empty list for any missing part.
            ProgressBean progressBean = result.getProgressBean();
            if (progressBean != null) {
                lProgress = new ArrayList();
                lProgress.add(progressBean);
            }
            
            AttemptBean attemptBean = result.getLatestAttempt();
            // An attempt is saved only when it is marked dirty; an unchanged latest attempt is not
            // written.
            if (attemptBean != null && attemptBean.isDirty()) {
                lAttempts = new ArrayList();
                lAttempts.add(attemptBean);
            }
            UserObjectiveBean uobean = result.getUserObjectiveBean();

            if ( uobean != null ) {
                lUserObjectives = new ArrayList();
                lUserObjectives.add( uobean );
            }

            // Progress, attempts and user objectives fill their slots in the save call. The three
            // null arguments leave the other slots empty.
            mProgressUpdateModule.saveProgressData( result.getEnrollmentOid(), lProgress, lAttempts, null, null, null, lUserObjectives, new Short( (short) 4 ));
        }
        catch ( Exception e ) {
            // As in `setAttempt`, existing `SystemBusinessException`s pass through unchanged and
            // other failures get the remote-set message.
            if ( e instanceof SystemBusinessException ) {
                throw (SystemBusinessException) e;
            }

            throw new SystemBusinessException( _logger.getString( "err_NLSID_RES_REMSET_FAILURE"),
                                               _logger.getString( "err_NLSID_RES_REMSET_FAILURE"), e );
        }
    }

    /**
     * Has no method check. Mapping and SQL failures are wrapped with different error ids so the
     * two causes can be told apart.
     */
    public ValueList findLatestAttempt(String enrollmentOid) throws SystemBusinessException
    {
        try {
            return mProgressMgr.findLatestAttempt(enrollmentOid);            
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_RES_GET_FAILURE"),
                    _logger.getString("err_general_exceptionid168"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_RES_GET_FAILURE"),
                    _logger.getString("err_general_exceptionid169"), e);
        }    
    }

    /**
     * Uses the same error ids as `findLatestAttempt` and returns whatever the progress manager
     * returns for the progress oid.
     */
    public AttemptBean findLatestAttemptByProgressOid(String progressOid) throws SystemBusinessException
    {
        AttemptBean attempt = null;
        
        try {
            attempt = mProgressMgr.findLatestAttemptByProgressOid(progressOid); 
            return attempt;
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_RES_GET_FAILURE"),
                    _logger.getString("err_general_exceptionid168"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_NLSID_RES_GET_FAILURE"),
                    _logger.getString("err_general_exceptionid169"), e);
        }    
    }
}
