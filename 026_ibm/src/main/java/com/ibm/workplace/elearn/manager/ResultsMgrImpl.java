package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A ResultsMgrImpl retrieves objective and progress results
 * from the database.
 */
public class ResultsMgrImpl extends BaseManager implements ResultsMgr {

    // Tree Manager
    private TreeManager mMetaDataTreeMgr;

    
    /*
     * Initialization, looks up the tree manager for the metadata tree nodes.
     */
    public void init() throws Exception {
    	// The cast fails with a ClassCastException if the service registered under this name is of
    	// another type. The base class is initialised before the lookup.
    	super.init();
    	TreeManagerFactory tmf = (TreeManagerFactory)
			ServiceLocator.getService(TreeManagerFactory.SERVICE_NAME);
        mMetaDataTreeMgr = tmf.getTreeManager(MetaDataTreeNodeBean.class);
    }
    
    /**
     * Retrieves a list of the top level objectives for
     * the specified metadata tree node and enrollment.
     *
     * @param nodeOid the oid of the metadata tree node.
     * @param enrollmentOid the enrollment oid of the user.
     * @param primary <code>true</code> select only the top level objectives;
     * <code>false</code> otherwise.
     *
     * @return list of top level UserObjectiveBeans.
     *
     * @exception com.ibm.workplace.db.persist.MappingException if a 
     * mapping exception occurs.
     * @exception java.sql.SQLException if a SQL exception occurs.
     */
    public List findTopLevelUserObjectivesByNodeOidEnrollmentOid(
									  String nodeOid, 
									  String enrollmentOid,
									  boolean primary)
	throws MappingException, SQLException
    {
		// Joins user objectives to objectives on the objective oid, keeping rows for one metadata
		// tree node and one enrollment. Only user-objective columns are selected, so the result
		// holds UserObjectiveBeans alone.
		TableInfo userObjTable = mPM.getTableInfo(UserObjectiveBean.class);
		TableInfo objTable = mPM.getTableInfo(ObjectiveBean.class);

		ColumnInfo userObjOidCol = userObjTable.getColumn("OBJECTIVE_OID");
		ColumnInfo userObjEnrOidCol = userObjTable.getColumn("ENROLLMENT_OID");
		ColumnInfo objOidCol = objTable.getColumn("OID");
		ColumnInfo objMetaDataTreeOidCol = objTable.getColumn("METADATA_TREE_OID");
		ColumnInfo objIsPrimaryCol = objTable.getColumn("IS_PRIMARY");

		Criteria crit = new Criteria();
		crit.addElement(objMetaDataTreeOidCol, "=", nodeOid);

		// With primary false no IS_PRIMARY condition is added, so every objective of the node
		// matches, not just the top level ones.
		if(primary)
			crit.addElement(objIsPrimaryCol, "=", new Boolean(true));
	
		// This column-to-column element is the join condition, not a value comparison. Without it
		// the two tables would form a cross product.
		crit.addElement(userObjOidCol, "=", objOidCol);
		crit.addElement(userObjEnrOidCol, "=", enrollmentOid);

		SQLQuery sql = new SQLQuery(crit);
		sql.addSelect(userObjTable);
    	
		return mPM.getListOfObjects(UserObjectiveBean.class, sql);
    }

    /**
     * Retrieves a list of the top level objectives for
     * the specified masters and user.
     *
     * @param userOid the oid of the user.
     * @param masterOidList list of master oids.
     *
     * @return list of top level UserObjectiveBeans.
     *
     * @exception com.ibm.workplace.db.persist.MappingException if a 
     * mapping exception occurs.
     * @exception java.sql.SQLException if a SQL exception occurs.
     */
    public List findTopLevelUserObjectivesByMasterOidUserOid(
									  String userOid, 
									  List masterOidList)
	throws MappingException, SQLException
    {
		// Links each master to objectives through the shared METADATA_TREE_OID. IS_PRIMARY is
		// always required here. Rows are filtered by USER_OID rather than by an enrollment, so
		// objectives the user holds under any enrollment are returned.
		TableInfo masterTable = mPM.getTableInfo(MasterBean.class);
		TableInfo userObjTable = mPM.getTableInfo(UserObjectiveBean.class);
		TableInfo objTable = mPM.getTableInfo(ObjectiveBean.class);

		ColumnInfo masterOidCol = masterTable.getColumn("OID");
		ColumnInfo masterMetaDataTreeOidCol = masterTable.getColumn("METADATA_TREE_OID");	

		ColumnInfo userObjOidCol = userObjTable.getColumn("OBJECTIVE_OID");
		ColumnInfo userObjUserOidCol = userObjTable.getColumn("USER_OID");


		ColumnInfo objOidCol = objTable.getColumn("OID");
		ColumnInfo objMetaDataTreeOidCol = objTable.getColumn("METADATA_TREE_OID");
		ColumnInfo objIsPrimaryCol = objTable.getColumn("IS_PRIMARY");

		Criteria crit = new Criteria();
		crit.addElement(masterOidCol, " IN ", masterOidList);
		crit.addElement(masterMetaDataTreeOidCol, "=", objMetaDataTreeOidCol);	
		crit.addElement(objIsPrimaryCol, "=",new Boolean(true));	
		crit.addElement(userObjOidCol, "=", objOidCol);
		crit.addElement(userObjUserOidCol, "=", userOid);

		SQLQuery sql = new SQLQuery(crit);
		sql.addSelect(userObjTable);
    	
		return mPM.getListOfObjects(UserObjectiveBean.class, sql);
    }

    /**
     * Retrieves a list of the top level progress for
     * the specified masters and user.
     *
     * @param userOid the oid of the user.
     * @param masterOidList list of master oids.
     *
     * @return list of top level ProgressBeans.
     *
     * @exception com.ibm.workplace.db.persist.MappingException if a 
     * mapping exception occurs.
     * @exception java.sql.SQLException if a SQL exception occurs.
     */
    public List findTopLevelProgressByMasterOidUserOid(String userOid, List masterOidList)
	throws MappingException, SQLException
    {
		// Join chain: master to catalog entry by MASTER_OID, catalog entry to enrollment by
		// CATALOGENTRY_OID, and enrollment to progress by ENROLLMENT_OID. Progress must also carry
		// the master's METADATA_TREE_OID, which keeps only progress recorded against the master's
		// own tree node.
		TableInfo masterTable = mPM.getTableInfo(MasterBean.class);
		TableInfo catalogEntryTable = mPM.getTableInfo(CatalogEntryBean.class);
		TableInfo progressTable = mPM.getTableInfo(ProgressBean.class);
		TableInfo enrollmentTable = mPM.getTableInfo(EnrollmentBean.class);

		ColumnInfo masterOidCol = masterTable.getColumn("OID");
		ColumnInfo masterMetaDataTreeOidCol = masterTable.getColumn("METADATA_TREE_OID");	

		ColumnInfo catalogEntryOidCol = catalogEntryTable.getColumn("OID");
		ColumnInfo catalogEntryMasterOidCol = catalogEntryTable.getColumn("MASTER_OID");	

		ColumnInfo progressMetaDataTreeOidCol = progressTable.getColumn("METADATA_TREE_OID");
		ColumnInfo progressEnrollmentOidCol = progressTable.getColumn("ENROLLMENT_OID");

		ColumnInfo enrollmentOidCol = enrollmentTable.getColumn("OID");
		ColumnInfo enrollmentUserOidCol = enrollmentTable.getColumn("USER_OID");
		ColumnInfo enrollmentCatalogEntryOidCol = enrollmentTable.getColumn("CATALOGENTRY_OID");

		Criteria crit = new Criteria();
		crit.addElement(masterOidCol, " IN ", masterOidList);
		crit.addElement(catalogEntryMasterOidCol, "=", masterOidCol);
		crit.addElement(enrollmentCatalogEntryOidCol, "=", catalogEntryOidCol);
		// Only this user's enrollments count. A master with several catalog entries the user is
		// enrolled in yields one progress row per matching enrollment.
		crit.addElement(enrollmentUserOidCol, "=", userOid);
		crit.addElement(progressMetaDataTreeOidCol, "=", masterMetaDataTreeOidCol);	
		crit.addElement(progressEnrollmentOidCol, "=", enrollmentOidCol);	

		SQLQuery sql = new SQLQuery(crit);
		sql.addSelect(progressTable);
    	
		return mPM.getListOfObjects(ProgressBean.class, sql);
    }


    /**
     * Retrieves a cross reference of the MASTER_OID,
     * METADATA_TREE_OID and OBJECTIVE_OID.
     *
     * @param masterOidList list of master oids.
     *
     * @return list of Value[] (Object) which contains MASTER_OID,
     * METADATA_TREE_OID and OBJECTIVE_OID in order.
     *
     * @exception com.ibm.workplace.db.persist.MappingException if a 
     * mapping exception occurs.
     * @exception java.sql.SQLException if a SQL exception occurs.
     */
    public ValueList getMasterRootObjectiveCrossReference(List masterOidList)
	throws MappingException, SQLException
    {
		// Builds a cross reference of each master, its tree node and that node's primary
		// objective. Because this is a join, a master whose tree node has no primary objective
		// yields no row at all.
		TableInfo masterTable = mPM.getTableInfo(MasterBean.class);
		TableInfo objTable = mPM.getTableInfo(ObjectiveBean.class);

		ColumnInfo masterOidCol = masterTable.getColumn("OID");
		ColumnInfo masterMetaDataTreeOidCol = masterTable.getColumn("METADATA_TREE_OID");	

		ColumnInfo objOidCol = objTable.getColumn("OID");
		ColumnInfo objMetaDataTreeOidCol = objTable.getColumn("METADATA_TREE_OID");
		ColumnInfo objIsPrimaryCol = objTable.getColumn("IS_PRIMARY");

		Criteria crit = new Criteria();
		crit.addElement(masterOidCol, " IN ", masterOidList);
		crit.addElement(masterMetaDataTreeOidCol, "=", objMetaDataTreeOidCol);	
		crit.addElement(objIsPrimaryCol, "=",new Boolean(true));	

		SQLQuery sql = new SQLQuery(crit);
		// The select order fixes the positions in each returned Value[]: 0 MASTER_OID, 1
		// METADATA_TREE_OID, 2 OBJECTIVE_OID. The javadoc promises this order, so reordering these
		// three lines changes what callers read by index.
		sql.addSelect(masterOidCol);
		sql.addSelect(masterMetaDataTreeOidCol);
		sql.addSelect(objOidCol);
    	
		return mPM.getListOfValues(sql);
    }

    /**
     * Gathers all the refOids of the nodes in
     * the metadata tree.
     *
     * @param nodeHelper MetaDataTreeNodeHelper that represents
     * the root node.
     * @param c Collection of Strings to which the refOids are added.
     */
    private void gatherRefOids(MetaDataTreeNodeHelper nodeHelper, Collection c)
    {	
		// Get the refOid.
		String refOid = nodeHelper.getTreeNode().getRefOid();
		// skip null and empty refOids
		if (refOid != null && !refOid.equals("")){
			// Null and empty refOids are left out because the collection becomes an IN list of
			// master oids. Duplicates are kept. The order is depth-first pre-order, with each
			// parent before its children.
			c.add(refOid); 
		}
		// Add the refOids of all the child nodes
		List nodeHelperChildren = nodeHelper.getChildren();
		// Recursion depth equals the tree depth. getChildren must return a list (empty for a
		// leaf), never null, or the iterator call throws.
		for(Iterator it = nodeHelperChildren.iterator(); it.hasNext();) {
			MetaDataTreeNodeHelper nodeHelperChild = (MetaDataTreeNodeHelper)it.next();
			gatherRefOids(nodeHelperChild, c);
		}    	
    }    

    /**
     * Retrieves a list of the user objectives for
     * the specified metadata tree and enrollment.
     *
     * @param nodeHelper MetaDataTreeNodeHelper that represents the root node.
     * @param enrOid the oid of the enrollment.
     * @param primary only top level objectives.
     * @return list of UserObjectiveBeans.
     *
     * @exception com.ibm.workplace.db.persist.MappingException if a 
     * mapping exception occurs.
     * @exception java.sql.SQLException if a SQL exception occurs.
     */
    public List findCurriculumUserObjectivesByTreeEnrollmentOid(
																MetaDataTreeNodeHelper nodeHelper, 
																String enrOid,
																boolean primary)
	throws MappingException, SQLException {
	
		TableInfo masterTable = mPM.getTableInfo(MasterBean.class);
		TableInfo userObjTable = mPM.getTableInfo(UserObjectiveBean.class);
		TableInfo objTable = mPM.getTableInfo(ObjectiveBean.class);
		TableInfo enrollmentTable = mPM.getTableInfo(EnrollmentBean.class);

		ColumnInfo masterOidCol = masterTable.getColumn("OID");
		ColumnInfo masterMetaDataTreeOidCol = masterTable.getColumn("METADATA_TREE_OID");	

		ColumnInfo userObjOidCol = userObjTable.getColumn("OBJECTIVE_OID");
		ColumnInfo userObjUserOidCol = userObjTable.getColumn("USER_OID");

		ColumnInfo objOidCol = objTable.getColumn("OID");
		ColumnInfo objMetaDataTreeOidCol = objTable.getColumn("METADATA_TREE_OID");
		ColumnInfo objIsPrimaryCol = objTable.getColumn("IS_PRIMARY");

		ColumnInfo enrollmentOidCol = enrollmentTable.getColumn("OID");
		ColumnInfo enrollmentUserOidCol = enrollmentTable.getColumn("USER_OID");


		// gather the refOids of the tree
		Collection c = new ArrayList();
		// A node's refOid is matched against the master OID, so only nodes that refer to a master
		// contribute rows. If no node has a refOid, the IN list is empty.
		gatherRefOids(nodeHelper, c);
	
		Criteria crit = new Criteria();
		crit.addElement(masterOidCol, " IN ", c);
		crit.addElement(masterMetaDataTreeOidCol, "=", objMetaDataTreeOidCol);	
		
		if(primary)
			crit.addElement(objIsPrimaryCol, "=", new Boolean(true));

		crit.addElement(userObjOidCol, "=", objOidCol);
		// User objectives are tied to the enrollment through USER_OID, not ENROLLMENT_OID. enrOid
		// only identifies the user, so objectives recorded under that user's other enrollments
		// also match.
		crit.addElement(userObjUserOidCol, "=", enrollmentUserOidCol);

		crit.addElement(enrollmentOidCol, "=", enrOid);

		SQLQuery sql = new SQLQuery(crit);
		sql.addSelect(userObjTable);
    	
		return mPM.getListOfObjects(UserObjectiveBean.class, sql);
    }

    /**
     * Retrieves a list of the objectives for
     * the specified metadata tree.
     *
     * @param nodeHelper MetaDataTreeNodeHelper that represents the root node.
     * @param primary only top level objectives.
     * @return list of ObjectiveBeans.
     *
     * @exception com.ibm.workplace.db.persist.MappingException if a 
     * mapping exception occurs.
     * @exception java.sql.SQLException if a SQL exception occurs.
     */
    public List findCurriculumObjectivesByTree(MetaDataTreeNodeHelper nodeHelper, 
											   boolean primary)
	throws MappingException, SQLException {
	
		TableInfo masterTable = mPM.getTableInfo(MasterBean.class);
		TableInfo objTable = mPM.getTableInfo(ObjectiveBean.class);

		ColumnInfo masterOidCol = masterTable.getColumn("OID");
		ColumnInfo masterMetaDataTreeOidCol = masterTable.getColumn("METADATA_TREE_OID");	

		ColumnInfo objMetaDataTreeOidCol = objTable.getColumn("METADATA_TREE_OID");
		ColumnInfo objIsPrimaryCol = objTable.getColumn("IS_PRIMARY");

		// gather the refOids of the tree
		Collection c = new ArrayList();
		// Collect the refOids of all the nodes in the metadata tree.
		gatherRefOids(nodeHelper, c);

		// Uses the same master selection as the user variant but has no user or enrollment join,
		// so the result is the objective rows themselves.
		Criteria crit = new Criteria();
		crit.addElement(masterOidCol, " IN ", c);
		crit.addElement(masterMetaDataTreeOidCol, "=", objMetaDataTreeOidCol);	
		
		if(primary)
			crit.addElement(objIsPrimaryCol, "=", new Boolean(true));

		SQLQuery sql = new SQLQuery(crit);
		sql.addSelect(objTable);
    	
		return mPM.getListOfObjects(ObjectiveBean.class, sql);
    }

    /**
     * Retrieves a list of the progress for
     * the specified metadata tree and user.
     *
     * @param nodeHelper MetaDataTreeNodeHelper that represents the root node.
     * @param userOid the oid of the user.
     *
     * @return list of ProgressBeans.
     *
     * @exception com.ibm.workplace.db.persist.MappingException if a 
     * mapping exception occurs.
     * @exception java.sql.SQLException if a SQL exception occurs.
     */
    public List findCurriculumProgressByTreeUserOid(MetaDataTreeNodeHelper nodeHelper,
													String userOid)
	throws MappingException, SQLException
    {
		TableInfo masterTable = mPM.getTableInfo(MasterBean.class);
		TableInfo progressTable = mPM.getTableInfo(ProgressBean.class);
		TableInfo enrollmentTable = mPM.getTableInfo(EnrollmentBean.class);

		ColumnInfo masterOidCol = masterTable.getColumn("OID");
		ColumnInfo masterMetaDataTreeOidCol = masterTable.getColumn("METADATA_TREE_OID");	

		ColumnInfo progressMetaDataTreeOidCol = progressTable.getColumn("METADATA_TREE_OID");
		ColumnInfo progressEnrollmentOidCol = progressTable.getColumn("ENROLLMENT_OID");

		ColumnInfo enrollmentOidCol = enrollmentTable.getColumn("OID");
		ColumnInfo enrollmentUserOidCol = enrollmentTable.getColumn("USER_OID");

		// gather the refOids of the tree
		Collection c = new ArrayList();
		gatherRefOids(nodeHelper, c);

		Criteria crit = new Criteria();
		crit.addElement(masterOidCol, " IN ", c);
		// Progress is matched to a master by tree oid and to the user through enrollment. Unlike
		// the top level query there is no catalog entry join, so progress under any of the user's
		// enrollments with that tree oid is returned.
		crit.addElement(masterMetaDataTreeOidCol, "=", progressMetaDataTreeOidCol);	
		crit.addElement(progressEnrollmentOidCol, "=", enrollmentOidCol);	
		crit.addElement(enrollmentUserOidCol, "=", userOid);

		SQLQuery sql = new SQLQuery(crit);
		sql.addSelect(progressTable);
    	
		return mPM.getListOfObjects(ProgressBean.class, sql);
    }

    /**
     * Gathers all the oids of the nodes in
     * the metadata tree.
     *
     * @param nodeHelper MetaDataTreeNodeHelper that represents
     * the root node.
     * @param c Collection of Strings to which the oids are added.
     */
    private void gatherOids(MetaDataTreeNodeHelper nodeHelper, Collection c)
    {	
		// Get the root node.
		String rootOid = nodeHelper.getTreeNode().getOid();
		// Unlike gatherRefOids, every node is added with no null or empty check: the root first,
		// then its children depth-first.
		c.add(rootOid);

		// Add the oids of all the child nodes 
		List nodeHelperChildren = nodeHelper.getChildren();
		for(Iterator it = nodeHelperChildren.iterator(); it.hasNext();) {
			MetaDataTreeNodeHelper nodeHelperChild = (MetaDataTreeNodeHelper)it.next();
			gatherOids(nodeHelperChild, c);
		}    	
    }    
}
