/*
 * Reads and changes enrollment rows, along with the catalog, master, user, certificate, objective
 * and session data joined to them. Each method assembles Criteria and SQLQuery objects from
 * inherited column descriptors and hands them to mPM, which returns beans, ValueLists or
 * PagedLists. initConsts builds a few shared static descriptors once, guarded by _available; init
 * calls it, and many query methods call it again first, so the descriptors exist even if init has
 * not run. Bean classes are resolved on first use by loadClass and kept in static fields. The
 * larger listings nest an inner query, wrap it in a TableInfo and join further tables onto its
 * columns in an outer query, and several of them load every page into the cache before returning.
 * Bulk methods delete enrollment rows or set their state to STATUS_UNENROLLED, and return the
 * affected row count.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.DomainObjectList;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.PersistenceManager;
import com.ibm.workplace.db.persist.SQLElement;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.UserObjectiveBean;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.VCSettings;
import com.ibm.workplace.elearn.user.PagedUserList;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every method reads mPM, mC and mCC, which are not declared here and so are inherited from
 * BaseLmsMgr or above. The static fields below are shared by all instances.
 */
public class EnrollmentMgrImpl extends BaseLmsMgr implements EnrollmentMgr
{
	/**
	 * Set by initConsts once the derived descriptors below exist. Being static, the first complete
	 * call on any instance serves every later one. A call that throws before the end leaves it
	 * false, so the next call rebuilds everything.
	 */
	protected static boolean _available = false;
	/**
	 * A second copy of the server table. It lets one query join the catalog entry's server (alias
	 * A) and the discussion server (alias D) without the two joins colliding.
	 */
	private static TableInfo  tiCollabServer;
	/**
	 * Server id rebound to tiCollabServer. A join on this column refers to the discussion server
	 * copy, not to the plain server table that the catalog entry joins.
	 */
	private static ColumnInfo ciCollabServer_ServerId;
	/**
	 * Base URL of the discussion server copy. The listings select it under the alias
	 * DISCUSSION_SERVER_URL.
	 */
	private static ColumnInfo ciCollabServer_BaseUrl;
	/**
	 * Computed column that yields the offering oid of alias E when set, else its catalog entry
	 * oid. It lets a query treat offering and catalog-level enrollments alike, but any query that
	 * uses it must list the enrollment table under alias E.
	 */
	private static ColumnInfo ciEnrollableOid;
	/**
	 * Literal column 1 on the catalog entry text table. It serves as the select list of NOT EXISTS
	 * subqueries, where only the existence of a row matters.
	 */
	private static ColumnInfo ciCTXTOne;
	/**
	 * COUNT(1) on the enrollment table, typed as INTEGER. It is selected by getEnrollmentCount and
	 * by the per-offering count query.
	 */
	private static ColumnInfo ciEnrollmentCount1;
	
	/**
	 * Cache of bean Class objects. Each starts null, is filled by loadClass the first time a
	 * method needs it, and is then reused through the conditional expression at every call site.
	 */
	static Class enrollmentBeanClass;
	static Class userBeanClass;
	static Class catalogEntryTextBeanClass;
	static Class userObjectiveBeanClass;
	static Class masterBeanClass;
	static Class catalogEntryBeanClass;
	static Class enrollableHelperBeanClass;
	static Class offeringBeanClass;
	static Class enrollableOfferingHelperBeanClass;
	
	/**
	 * Returns at once after the first complete run. The flag is set only after every descriptor is
	 * assigned, so a failure part-way is retried on the next call rather than leaving some fields
	 * null with the flag on.
	 */
	protected void initConsts() throws MappingException
	{
		if (_available)
            return;
		
		// shallowCopy gives a distinct table object, and newCopy binds each column to that object.
		// Without the copy the columns would still point at the original server table, and alias D
		// could not be told apart from alias A.
		tiCollabServer = mC.tiServer.shallowCopy();            
		ciCollabServer_ServerId = mC.ciServer_ServerId.newCopy(tiCollabServer);
		ciCollabServer_BaseUrl = mC.ciServer_BaseUrl.newCopy(tiCollabServer);
		// The expression is built through the database's nvl so it follows the SQL dialect in use.
		// An enrollment row with offering O1 and catalog entry C1 yields O1; one with a null
		// offering and catalog entry C1 yields C1.
		ciEnrollableOid = new ColumnInfo (mC.tiEnrollment, mPM.getDatabase().nvl("E."+mC.ciEnrollment_OfferingOid, "E."+mC.ciEnrollment_CatalogentryOid), 1);
		ciCTXTOne = new ColumnInfo (mC.tiCatalogEntryText, "1", 4);
		ciEnrollmentCount1 = new ColumnInfo(mC.tiEnrollment, "COUNT(1)", Types.INTEGER);
		
		_available = true;
	}
	
	public void init() throws Exception
	{
		// initConsts copies descriptors reached through mC and mPM, so it follows the base
		// initialisation.
		super.init();
		initConsts();
	}
	
	/**
	 * updateEnrollment calls the same saveObject; the two methods differ only in name, and mPM
	 * decides how the bean is written.
	 */
	public void createEnrollment(EnrollmentBean enrollment)
		throws MappingException, SQLException
	{
		mPM.saveObject(enrollment);
	}

	public void deleteEnrollmentByOID(String primKey)
		throws MappingException, SQLException
	{
		// Deletes one enrollment row by primary key. The class argument tells mPM which mapped
		// table to use; it is loaded and cached on first use.
		mPM.deleteByOID((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass),
						primKey);
	}

	public void updateEnrollment(EnrollmentBean enrollment)
		throws MappingException, SQLException
	{
		mPM.saveObject(enrollment);
	}

	public EnrollmentBean findEnrollmentByOID(String oid)
		throws MappingException, SQLException
	{
		// Plain lookup by key with no lock; findEnrollmentByOIDWithLock is the locking variant.
		return (EnrollmentBean)mPM.findByKey((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), oid);
	}
	
	public EnrollmentBean findEnrollmentByOIDWithLock(String oid) 
		throws MappingException, SQLException
	{
	       // The three-argument findByKey taking true exists only on the concrete
	       // PersistenceManager, so a lock is requested only when mPM is one. Any other
	       // implementation gets a plain lookup with no lock.
	       if (mPM instanceof PersistenceManager)
	       {
	           return (EnrollmentBean)((PersistenceManager)mPM).findByKey((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), oid, true);
	       }
	       else
	       {
	           return (EnrollmentBean)mPM.findByKey((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), oid);
	       }
	}
	
	/**
	 * Issues SELECT ... FOR UPDATE on the one enrollment row and discards the result. The
	 * database's row lock is the whole effect; it lasts until the caller's transaction ends, so it
	 * matters only inside a transaction.
	 */
	public void getLockOnEnrollment(String enrollmentOid) 
		throws MappingException, SQLException
	{
		SQLQuery sql = new SQLQuery();
		sql.addFrom(mC.tiEnrollment);
		sql.addSelect(mC.ciEnrollment_Oid);
		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciEnrollment_Oid, "=", enrollmentOid);
		sql.setCriteria(sqlc);
		sql.setForUpdate(true);
		mPM.getListOfValues(sql); 
	}
	  
	/**
	 * enrolledCriteria gets a null user here, so rows of every user are counted. The rows counted
	 * belong to the catalog entry oid and are in state ENROLLED or ENROLLING. They are limited to
	 * offeringOid, or to rows with no offering when offeringOid is null. Returns 0 if the query
	 * yields no row.
	 */
	public int getEnrollmentCount(String oid, String offeringOid)
		throws MappingException, SQLException
	{
		Criteria criteria = enrolledCriteria(null, oid, offeringOid, false);
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(ciEnrollmentCount1);
		
		ValueList vlist = mPM.getListOfValues(query);
		int count = 0;
		if (vlist.next())
			count = vlist.getInt(0);
		 
		return count;
	}

	/**
	 * True when at least one matching row exists. Only the state column is fetched, because only
	 * the number of rows matters.
	 */
	public boolean isUserEnrolled(String userOid, String oid, String offeringOid)
		throws MappingException, SQLException
	{
		Criteria criteria = enrolledCriteria(userOid, oid, offeringOid, false);
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(mC.ciEnrollment_State);
		
		ValueList vlist = mPM.getListOfValues(query);
		List enrolls = vlist.getValues();
		return (enrolls.size()>0);
	}

	/**
	 * The user's enrollment in state 100 or 101, or null; waitlisted enrollments are not included.
	 */
	public EnrollmentBean getEnrolledBean(String userOid, String oid, String offeringOid)
			throws MappingException, SQLException
	{
		return getEnrolledBean(userOid, oid, offeringOid, false);
	}

	/**
	 * With includeWaitlist true, enrolledCriteria adds no state condition at all, so an enrollment
	 * in any state can be returned. There is no ORDER BY, so when the user has several matching
	 * rows the database decides which comes first.
	 */
	public EnrollmentBean getEnrolledBean(String userOid, String oid, String offeringOid, boolean includeWaitlist)
			throws MappingException, SQLException
	{
		Criteria criteria = enrolledCriteria(userOid, oid, offeringOid, includeWaitlist);
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(mC.tiEnrollment);
		
		EnrollmentBean enroll = null;
		List enrolls = mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), query);
		if (enrolls.size()>0)
			enroll = (EnrollmentBean)enrolls.get(0); 
		
		return enroll;
	}
	
	 /**
	  * Joins enrollment to catalog entry by course code. It keeps ENROLLED or COMPLETED
	  * enrollments whose entry has deployment status 2 or 0, sorts by enroll date descending and
	  * takes the first row. The result is the most recent such enrollment, or null when nothing
	  * matches.
	  */
	 public EnrollmentBean getEnrolledBeanByCourseNumber(String userOid, String coursenum)
	        throws MappingException, SQLException
	    {
	        EnrollmentBean retEnr = null;
	        initConsts();
	        
	        Criteria sqlc = new Criteria();
	        sqlc.addElement(mC.ciEnrollment_UserOid, "=", userOid);
	        // Column-to-column comparison that acts as the join between enrollment and catalog
	        // entry.
	        sqlc.addElement(mC.ciEnrollment_CatalogentryOid, "=", mC.ciCatalogEntry_Oid);
	        sqlc.addElement(mC.ciEnrollment_State, " IN ",
	                        new Object[]{new Integer(EnrollmentBean.STATUS_ENROLLED), new Integer(EnrollmentBean.STATUS_COMPLETED)});
	        
	        sqlc.addElement(mC.ciCatalogEntry_Code, "=", coursenum);
	        sqlc.addElement(mC.ciCatalogEntry_DeploymentStatus, " IN ", new Object[] { new Integer(2), new Integer(0) });
	        
	        
	        SQLQuery sql = new SQLQuery(sqlc);
	        sql.addOrderByDescending(mC.ciEnrollment_Enrolldate);
	        sql.addSelect(mC.tiEnrollment);
	        
	        List enrollments = mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass),sql);

	        if(enrollments!=null&&enrollments.size()>0){
	            retEnr = (EnrollmentBean)enrollments.get(0);
	        }
	        return retEnr;
	    }
	

	/**
	 * A null states list means no state filter. A null userOid covers all users, and a null
	 * offeringOid restricts the result to enrollments without an offering (see
	 * userOfferingCriteria).
	 */
	public List findEnrollmentsByStates(String userOid, String oid, String offeringOid, List states)
			throws MappingException, SQLException 
	{
		Criteria criteria = userOfferingCriteria(userOid, oid, offeringOid);
		if (states != null)
			criteria.addElement(mC.ciEnrollment_State, " IN ", states);
		
		SQLQuery query = new SQLQuery(criteria);
		return mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), query);
	}	

	/**
	 * Lists the user's ENROLLED enrollments in other offerings of the same catalog entry. With
	 * offeringOid given, every offering except that one counts; with null, every row that has some
	 * offering counts.
	 */
	public List findSimilarEnrollments(String userOid, String catalogentryOid, String offeringOid)
		throws MappingException, SQLException
	{
		initConsts();
		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciEnrollment_UserOid, "=", userOid);
		sqlc.addElement(mC.ciEnrollment_CatalogentryOid, "=", catalogentryOid);
		if (offeringOid != null)
			sqlc.addElement(mC.ciEnrollment_OfferingOid, "<>", offeringOid);			
		else
			sqlc.addElement(mC.ciEnrollment_OfferingOid, " IS NOT NULL");			
		sqlc.addElement(mC.ciEnrollment_State, "=", EnrollmentBean.STATUS_ENROLLED);
			
		SQLQuery sql = new SQLQuery(sqlc);
		List enrollments = mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), sql);
		
		return enrollments;
	}

	/**
	 * A null oid drops the catalog entry filter, and a null offeringOid drops the offering filter.
	 * A given offeringOid is excluded with <>, which in SQL is not true for NULL offering oids, so
	 * catalog-level enrollments drop out too.
	 */
	public List findEnrollments(String userOid, String oid, String offeringOid)
			throws MappingException, SQLException 
	{
		initConsts();
		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciEnrollment_UserOid, "=", userOid);
		if (oid !=null)
			sqlc.addElement(mC.ciEnrollment_CatalogentryOid, "=", oid);
		if (offeringOid !=null)
			sqlc.addElement(mC.ciEnrollment_OfferingOid, "<>", offeringOid);	
			
		SQLQuery sql = new SQLQuery(sqlc);
		List enrollments = mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), sql);
		
		return enrollments;
	}

	// find the enrollments of a user in a catalog entry
	public List findEnrollments(String userOid, String oid ) throws MappingException, SQLException 
	{
		// No state or offering filter, so both catalog-level and offering enrollments in every
		// state are returned.
		initConsts();
		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciEnrollment_UserOid, "=", userOid);
		sqlc.addElement(mC.ciEnrollment_CatalogentryOid, "=", oid);
			
		SQLQuery sql = new SQLQuery(sqlc);
		List enrollments = mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), sql);
		
		return enrollments;
	}
	
	/**
	 * Runs two queries. The first finds the metadata tree node positions of the objective; the
	 * second finds the user's ENROLLED enrollments whose master is attached to one of the
	 * top-level prefixes of those positions. Returns enrollment oids rather than beans, and an
	 * empty list when the objective has no node.
	 */
	public List findActiveEnrollmentsByUserObjective(String userOid, String objectiveOid)
			throws MappingException, SQLException
	{
	    initConsts();
	    
	    // Get objective's metadata tree node
	    Criteria criteria1 = new Criteria();
	    criteria1.addElement(mCC.ciObjective_Oid, "=", objectiveOid);
	    // Two-column element that joins the objective to its metadata tree node.
	    criteria1.addElement(mCC.ciObjective_MetadataTreeOid, mCC.ciMetaDataTreeNode_Oid);
	    SQLQuery query1 = new SQLQuery(criteria1);
	    query1.addSelect(mCC.ciMetaDataTreeNode_Position);
	    ValueList vlist1 = mPM.getListOfValues(query1);
	    if (vlist1.size() == 0)
	    {
	        return new ArrayList(0);
	    }
	    
	    // Take the top-level part of each node position
	    Set nodes = new HashSet();
	    Iterator iter = vlist1.getValues().iterator();
	    while (iter.hasNext())
	    {
	        String position = (String)iter.next();
	        // Keeps the first LEVEL_CHARS characters, the top-level part of the position; were
	        // LEVEL_CHARS 3, position 001004 would give 001. The set drops duplicate prefixes. A
	        // position shorter than LEVEL_CHARS makes substring throw
	        // StringIndexOutOfBoundsException.
	        nodes.add(position.substring(0, TreeManagerCmtImpl.LEVEL_CHARS));
	    }
	    // Get enrollments for any of those nodes
	    Criteria criteria2 = new Criteria();
	    // The master's node position must equal one of the prefixes exactly. Only masters attached
	    // to the top-level node itself match, not masters deeper in its subtree.
	    criteria2.addElement(mCC.ciMetaDataTreeNode_Position, " IN ", nodes);
	    criteria2.addElement(mCC.ciMetaDataTreeNode_Oid, mC.ciMaster_MetadataTreeOid);
	    criteria2.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid);
	    criteria2.addElement(mC.ciEnrollment_CatalogentryOid, mC.ciCatalogEntry_Oid);
	    criteria2.addElement(mC.ciEnrollment_UserOid, "=", userOid);
	    criteria2.addElement(mC.ciEnrollment_State, "=", EnrollmentBean.STATUS_ENROLLED);
	    
	    SQLQuery query2 = new SQLQuery(criteria2);
	    query2.addSelect(mC.ciEnrollment_Oid);
	    ValueList vlist2 = mPM.getListOfValues(query2);
	    return vlist2.getValues();
	}
	
	
	/**
	 * Delegates with the literal state 100; findPendingEnrollmentsForUser does the same with state
	 * 1.
	 */
	public List findEnrollmentsForUser(String oid, boolean onlyOffering)
			throws MappingException, SQLException
	{
		return findEnrollmentsForUserByEnrollmentStatus(oid, onlyOffering, 100);
    }

	public List findPendingEnrollmentsForUser(String oid, boolean onlyOffering)
			throws MappingException, SQLException
	{
		return findEnrollmentsForUserByEnrollmentStatus(oid, onlyOffering, 1);
    }

	/**
	 * Returns the user's enrollments in exactly one state, skipping rows whose archive state is 2.
	 * onlyOffering keeps only enrollments tied to an offering.
	 */
	public List findEnrollmentsForUserByEnrollmentStatus(String oid, boolean onlyOffering, int status)
			throws MappingException, SQLException 
	{
		initConsts();
		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciEnrollment_UserOid, "=", oid);
		if (onlyOffering)
			sqlc.addElement(mC.ciEnrollment_OfferingOid, " IS NOT NULL");
		sqlc.addElement(mC.ciEnrollment_State, "=", status);
		sqlc.addElement(mC.ciEnrollment_ArchiveState, "<>", 2);
		return mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), new SQLQuery(sqlc));
	}
	
	/**
	 * courseOid is an offering oid when scheduled is true. Otherwise it is a catalog entry oid,
	 * and only enrollments without an offering count. The user join makes the result UserBeans,
	 * one per matching enrollment.
	 */
	public List findStudentsInCourseByEnrollmentStatus(String courseOid, boolean scheduled, int enrollmentStatus)
			throws MappingException, SQLException 
	{
		initConsts();
		Criteria sqlc = new Criteria();
		if (scheduled)
		{
			sqlc.addElement(mC.ciEnrollment_OfferingOid, "=", courseOid);
		}
		else
		{
			sqlc.addElement(mC.ciEnrollment_CatalogentryOid, "=", courseOid);
			sqlc.addElement(mC.ciEnrollment_OfferingOid, " IS NULL");
		}
		sqlc.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
		sqlc.addElement(mC.ciEnrollment_State, "=", enrollmentStatus);

		SQLQuery query = new SQLQuery(sqlc);
		return mPM.getListOfObjects((userBeanClass == null ? (userBeanClass = loadClass("com.ibm.workplace.elearn.model.UserBean")) : userBeanClass), query);
	}
	
	/**
	 * Builds two queries over the same conditions: one for completed enrollments without an
	 * offering, one for those with an offering. It unions them, outer joins the user's objective
	 * satisfaction onto the union, and returns the result paged and cached. A negative masterType
	 * means any master type.
	 */
	public PageIterator findCompletedCoursesForUser(User user, String lang, int masterType)
			throws MappingException, SQLException {
		initConsts();
		// c selects completions without an offering, subquery those with one; both share their elements
		Criteria c = new Criteria();
		Criteria subquery = new Criteria();
		// addElement returns the element it added, so each condition is placed in both c and
		// subquery. The two Criteria differ only in the offering IS NULL versus IS NOT NULL test.
		subquery.addElement(c.addElement(mC.ciEnrollment_UserOid, "=", user.getOid()));
		subquery.addElement(c.addElement(mC.ciEnrollment_CatalogentryOid, "=", mC.ciCatalogEntry_Oid));
		subquery.addElement(c.addElement(mC.ciEnrollment_State, "=", EnrollmentBean.STATUS_COMPLETED));
		c.addElement(mC.ciEnrollment_OfferingOid, " IS NULL");
		subquery.addElement(mC.ciEnrollment_OfferingOid, " IS NOT NULL");
		subquery.addElement(c.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid));
		if (masterType >= 0)
			subquery.addElement(c.addElement(mC.ciMaster_Type, "=", masterType));
		SQLElement joinElement = c.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
		subquery.addElement(joinElement);
		// Raw operator text that opens a parenthesis; the closing "))" further down ends it, so
		// the language test forms one AND-ed group.
		subquery.addOperator(c.addOperator(" AND ("));  
		
		// Use the text in the requested language, or the entry's own language
		// when no text in the requested language exists
		SQLElement langElem = c.addElement(mC.ciCatalogEntryText_Lang, "=", lang);
		subquery.addElement(langElem);
        c.addOrOperator();
        subquery.addOrOperator();
		// Since AND binds tighter than OR, the group reads: language = lang OR (text language =
		// entry language AND NOT EXISTS a text in lang). Example: for an entry in en with lang fr,
		// a French text row passes on its own; without one, the English row passes instead.
		subquery.addElement(c.addElement(mC.ciCatalogEntryText_Lang, mC.ciCatalogEntry_Lang));
	
		// Subquery over the text table under alias ct1 with its own FROM clause, built from the
		// same join and language elements. Its rows feed the NOT EXISTS test above.
		Criteria langCrit = new Criteria();
		langCrit.addElement(joinElement);
		langCrit.addElement(langElem);
		SQLQuery subQuery = new SQLQuery(langCrit);
		subQuery.addSelect(mC.ciCatalogEntryText_Lang);
		subQuery.addFrom(mC.tiCatalogEntryText, "ct1");
        subQuery.setUseOwnFromClause(true);
        subquery.addOperator(c.addOperator(" AND NOT EXISTS ("));
        c.addElement(subQuery);
        subquery.addElement(subQuery);
        subquery.addOperator(c.addOperator("))"));

		//SQLQuery for non scheduled offerings
		SQLQuery query = new SQLQuery(c);
		//SQLQuery for scheduled offerings
		SQLQuery scheduledQuery = new SQLQuery(subquery);
		  ColumnInfo ciCOid = mC.ciCatalogEntry_ServerId;
		  ColumnInfo ciSOid = mC.ciServer_ServerId;
          ColumnInfo ciMOid = mC.ciCertificate_MasterOid;
          // Server and certificate are outer joins in both queries. Completions without a server
          // or without a certificate still appear, with nulls in those columns.
          query.addOuterJoin((short) 2, ciCOid, "=", ciSOid);
          scheduledQuery.addOuterJoin((short) 2, ciCOid, "=", ciSOid);
	   	  // check if the certificate for this master exists
          query.addOuterJoin((short) 2, mC.ciMaster_Oid, "=", ciMOid);
          scheduledQuery.addOuterJoin((short) 2, mC.ciMaster_Oid, "=", ciMOid);

          // discussion details together with the discussion server url
          SQLQuery discussionQuery = new SQLQuery();
          // Discussion details and their server URL form a derived table. Wrapping it in a
          // TableInfo exposes its columns by select position 0 to 5, so the getColumn indices
          // below must follow the addSelect order.
          discussionQuery.addOuterJoin((short) 2, mC.ciCollaboration_DiscussionServerId, "=", ciSOid);
          discussionQuery.addSelect(mC.ciCollaboration_RefOid);
          discussionQuery.addSelect(mC.ciCollaboration_DiscussionUrl);
          discussionQuery.addSelect(mC.ciCollaboration_DiscussionFileName);
          discussionQuery.addSelect(mC.ciCollaboration_DiscussionType);
          discussionQuery.addSelect(mC.ciCollaboration_DiscussionServerId);
          discussionQuery.addSelect(mC.ciServer_BaseUrl);
          TableInfo discussionInfo = new TableInfo(discussionQuery);
          ColumnInfo ciDiscRefOid = discussionInfo.getColumn(0);
          ColumnInfo ciDiscUrl = discussionInfo.getColumn(1);
          ColumnInfo ciDiscFileName = discussionInfo.getColumn(2);
          ColumnInfo ciDiscType = discussionInfo.getColumn(3);
          ColumnInfo ciDiscServerId = discussionInfo.getColumn(4);
          ColumnInfo ciDiscServerUrl = discussionInfo.getColumn(5);
          // The non-scheduled query joins discussions by catalog entry oid and the scheduled query
          // by offering oid; both are outer joins.
          query.addOuterJoin((short) 2, mC.ciEnrollment_CatalogentryOid, ciDiscRefOid);
          scheduledQuery.addOuterJoin((short) 2, mC.ciEnrollment_OfferingOid, ciDiscRefOid);

          // Both queries select the same columns in the same order, which the UNION requires. A
          // column added to one must be added to the other at the same position.
          query.addSelect(mC.ciCatalogEntryText_Title);
          scheduledQuery.addSelect(mC.ciCatalogEntryText_Title);
          query.addSelect(mC.ciCatalogEntry_Code);
          scheduledQuery.addSelect(mC.ciCatalogEntry_Code);
          query.addSelect(mC.ciEnrollment_CatalogentryOid);
          scheduledQuery.addSelect(mC.ciEnrollment_CatalogentryOid);
          query.addSelect(mC.ciEnrollment_OfferingOid);
          scheduledQuery.addSelect(mC.ciEnrollment_OfferingOid);
          query.addSelect(mC.ciEnrollment_Oid);
          scheduledQuery.addSelect(mC.ciEnrollment_Oid);
          query.addSelect(mC.ciEnrollment_Onlinestate);
          scheduledQuery.addSelect(mC.ciEnrollment_Onlinestate);
          query.addSelect(mC.ciCertificate_AwardedOn, "datecomplete");
          scheduledQuery.addSelect(mC.ciCertificate_AwardedOn, "datecomplete");
          query.addSelect(mC.ciCertificate_ExpiresOn);
          scheduledQuery.addSelect(mC.ciCertificate_ExpiresOn);
          query.addSelect(mC.ciCertificate_State);
          scheduledQuery.addSelect(mC.ciCertificate_State);
          query.addSelect(mC.ciCertificate_Oid, "certificate_oid");
          scheduledQuery.addSelect(mC.ciCertificate_Oid, "certificate_oid");
          query.addSelect(mC.ciServer_BaseUrl);
          scheduledQuery.addSelect(mC.ciServer_BaseUrl);
          query.addSelect(mC.ciMaster_MetadataTreeOid);
          scheduledQuery.addSelect(mC.ciMaster_MetadataTreeOid);
          query.addSelect(ciDiscUrl);
          scheduledQuery.addSelect(ciDiscUrl);
          query.addSelect(ciDiscFileName);
          scheduledQuery.addSelect(ciDiscFileName);
          query.addSelect(ciDiscType);
          scheduledQuery.addSelect(ciDiscType);
          query.addSelect(ciDiscServerId);
          scheduledQuery.addSelect(ciDiscServerId);
          query.addSelect(ciDiscServerUrl, "discussion_server_url");
          scheduledQuery.addSelect(ciDiscServerUrl, "discussion_server_url");
          query.addFrom(mC.tiCatalogEntryText, "ct");
          scheduledQuery.addFrom(mC.tiCatalogEntryText, "ct");

          // Appending UNION and scheduledQuery to c, the criteria of query, turns query into the
          // non-scheduled rows UNION the scheduled rows.
          c.addOperator(Criteria.UNION);
          c.addElement(scheduledQuery);
	    // create the table so that we can refer to the columns of the union
	   	TableInfo metaqinfo6 = new TableInfo(query);
	    // Looked up by name among the union's columns; the objective join below matches on it.
	    ColumnInfo ciMetaM = metaqinfo6.getColumn("METADATA_TREE_OID");
	    // attach the user's objective satisfaction by metadata tree
	    ColumnInfo ciMetaU = mCC.ciUserObjective_IsSatisfied;
	    // Derived table holding the metadata tree oid and satisfied flag for the user's own
	    // objectives. It is outer joined, so courses with no objective record still appear with a
	    // null flag.
	    Criteria userObjECriteria = new Criteria();
	    userObjECriteria.addElement(mCC.ciUserObjective_UserOid, "=", user.getOid());
	    userObjECriteria.addElement(mCC.ciUserObjective_ObjectiveOid, mCC.ciObjective_Oid);
	    SQLQuery uobSql = new SQLQuery(userObjECriteria);
	    uobSql.addSelect(mCC.ciObjective_MetadataTreeOid);
	    uobSql.addSelect(ciMetaU);
	    TableInfo uInfo = new TableInfo(uobSql);
        ColumnInfo ciMetaUSatis = uInfo.getColumn(1);
	    SQLQuery modifyquery = new SQLQuery();		
	    modifyquery.addOuterJoin((short) 2, ciMetaM, uInfo.getColumn(0));
		modifyquery.addSelect(metaqinfo6);
		modifyquery.addSelect(ciMetaUSatis);
		// Sorts by the first column of the union, which is the title.
		modifyquery.addOrderBy(new Integer("1"));
		// Pages of 10 rows, with the record limit taken from PMSettings.
		PagedList allcourses = mPM.getPagedList(modifyquery, 10, PMSettings.getMaxRecordsPerPageIterator());
		// ensure that results are cached
		allcourses.toCacheAll();
		return allcourses;
	}
	// find the students enrolled in a scheduled offering
	public PageIterator findStudentsInScheduledOffering(String offeringOid)
			throws MappingException, SQLException {
		// Joins users and keeps enrollments in NOSHOW, ENROLLED, COMPLETED or INCOMPLETE. Each row
		// holds user oid, display name and enrollment state in that order, paged 10 at a time and
		// fully cached.
		initConsts();
		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciEnrollment_OfferingOid, "=", offeringOid);
		sqlc.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
		List states = new ArrayList(4);
		states.add(new Integer(EnrollmentBean.STATUS_NOSHOW));
		states.add(new Integer(EnrollmentBean.STATUS_ENROLLED));
		states.add(new Integer(EnrollmentBean.STATUS_COMPLETED));
		states.add(new Integer(EnrollmentBean.STATUS_INCOMPLETE));
		
		sqlc.addElement(mC.ciEnrollment_State, " IN ", states);
		
		SQLQuery q = new SQLQuery(sqlc);
		q.addSelect(mCC.ciUser_Oid);
		q.addSelect(mCC.ciUser_DisplayName);
		q.addSelect(mC.ciEnrollment_State);
		PagedList pl =  mPM.getPagedList(q,
                10,
                PMSettings.getMaxRecordsPerPageIterator());
		pl.toCacheAll();
		return pl;
	}
	
	/**
	 * Same as findStudentsInScheduledOffering, except that COMPLETED is left out of the states.
	 */
	public PageIterator findStudentsInScheduledUncompletedOffering(String offeringOid)
			throws MappingException, SQLException {
		initConsts();
		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciEnrollment_OfferingOid, "=", offeringOid);
		sqlc.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
		List states = new ArrayList(4);
		states.add(new Integer(EnrollmentBean.STATUS_NOSHOW));
		states.add(new Integer(EnrollmentBean.STATUS_ENROLLED));
		states.add(new Integer(EnrollmentBean.STATUS_INCOMPLETE));
		
		
		sqlc.addElement(mC.ciEnrollment_State, " IN ", states);
		
		SQLQuery q = new SQLQuery(sqlc);
		q.addSelect(mCC.ciUser_Oid);
		q.addSelect(mCC.ciUser_DisplayName);
		q.addSelect(mC.ciEnrollment_State);
		PagedList pl =  mPM.getPagedList(q,
                10,
                PMSettings.getMaxRecordsPerPageIterator());
		pl.toCacheAll();
		
		return pl;
	}
	// find the students enrolled in a catalog entry without offering
		public PageIterator findStudentsInNonScheduledOffering(String courseOid)
				throws MappingException, SQLException {
			// Catalog-level counterpart of findStudentsInScheduledOffering: the catalog entry must
			// match and the offering must be null. The states and row layout are the same.
			initConsts();
			Criteria sqlc = new Criteria();
			sqlc.addElement(mC.ciEnrollment_CatalogentryOid, "=", courseOid);
			sqlc.addElement(mC.ciEnrollment_OfferingOid, " IS NULL");
			sqlc.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
			List states = new ArrayList(4);
			states.add(new Integer(EnrollmentBean.STATUS_NOSHOW));
			states.add(new Integer(EnrollmentBean.STATUS_ENROLLED));
			states.add(new Integer(EnrollmentBean.STATUS_COMPLETED));
			states.add(new Integer(EnrollmentBean.STATUS_INCOMPLETE));
			
			sqlc.addElement(mC.ciEnrollment_State, " IN ", states);
			
			SQLQuery q = new SQLQuery(sqlc);
			q.addSelect(mCC.ciUser_Oid);
			q.addSelect(mCC.ciUser_DisplayName);
			q.addSelect(mC.ciEnrollment_State);
			PagedList pl =  mPM.getPagedList(q,
                    10,
                    PMSettings.getMaxRecordsPerPageIterator());
			pl.toCacheAll();
			
			return pl;
		}
		
		/**
		 * Same as findStudentsInNonScheduledOffering, but without COMPLETED.
		 */
		public PageIterator findStudentsInNonScheduledUncompletedOffering(String courseOid)
				throws MappingException, SQLException {
			initConsts();
			Criteria sqlc = new Criteria();
			sqlc.addElement(mC.ciEnrollment_CatalogentryOid, "=", courseOid);
			sqlc.addElement(mC.ciEnrollment_OfferingOid, " IS NULL");
			sqlc.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
			
			List states = new ArrayList(4);
			states.add(new Integer(EnrollmentBean.STATUS_NOSHOW));
			states.add(new Integer(EnrollmentBean.STATUS_ENROLLED));
			states.add(new Integer(EnrollmentBean.STATUS_INCOMPLETE));
			
			sqlc.addElement(mC.ciEnrollment_State, " IN ", states);
			
			SQLQuery q = new SQLQuery(sqlc);
			q.addSelect(mCC.ciUser_Oid);
			q.addSelect(mCC.ciUser_DisplayName);
			q.addSelect(mC.ciEnrollment_State);
			PagedList pl =  mPM.getPagedList(q,
                    10,
                    PMSettings.getMaxRecordsPerPageIterator());
			pl.toCacheAll();
			
			return pl;
		}
	// find users enrolled in a catalog entry
	public PageIterator findStudentsByCatalogEntry(String catalogOid)
			throws MappingException, SQLException {
		// Only ENROLLED enrollments are kept, with or without an offering, since no offering test
		// is added. PagedUserList is built from this criteria.
		initConsts();
		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciEnrollment_CatalogentryOid, "=", catalogOid);
		sqlc.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
		sqlc.addElement(mC.ciEnrollment_State, "=", EnrollmentBean.STATUS_ENROLLED);
		
		PagedUserList l = new PagedUserList(sqlc, null);
		l.toCacheAll();
		return l;
	}
	
	/**
	 * Counts the active enrollments per offering.
	 */
	public PageIterator getEnrollmentCountAndOfferingOids()
		throws MappingException, SQLException 
	{
		// Rows are (count, offering oid), grouped by offering, for ENROLLED enrollments that have
		// an offering. The conditions are added to whereClause after the query is built; the query
		// holds that same object, so they still apply. This list is returned without toCacheAll.
		initConsts();	
		Criteria whereClause = new Criteria();
		SQLQuery query = new SQLQuery(whereClause);
		query.addSelect(ciEnrollmentCount1);
		query.addSelect(mC.ciEnrollment_OfferingOid);
		whereClause.addElement(mC.ciEnrollment_OfferingOid, " IS NOT NULL");
        whereClause.addElement(mC.ciEnrollment_State, "=", EnrollmentBean.STATUS_ENROLLED);
    	query.addGroupBy(mC.ciEnrollment_OfferingOid);
    	return  mPM.getPagedList(query,
                10,
                PMSettings.getMaxRecordsPerPageIterator());
	}
	
	/**
	 * Finds the user's other enrollments in masters related to this one through the metadata tree.
	 * It first gets the tree positions of nodes referring to the enrollment's master, then runs a
	 * UNION of two lookups on their top-level prefixes. Returns an empty list when the master has
	 * no node.
	 */
	public List getRelatedEnrollments(EnrollmentBean en) throws MappingException, SQLException 
	{
		initConsts();	
		Criteria whereClause = new Criteria();
		whereClause.addElement(mC.ciCatalogEntry_Oid, "=", en.getCatalogentryOid());
		whereClause.addElement(mC.ciCatalogEntry_MasterOid, mCC.ciMetaDataTreeNode_RefOid);
		SQLQuery subquery = new SQLQuery(whereClause);
		ColumnInfo courseNodeColumn =mCC.ciMetaDataTreeNode_Position;
		subquery.addSelect(courseNodeColumn);
		
		
		ValueList vlist = mPM.getListOfValues(subquery);
		if (vlist.size() == 0)
		{
		    return new ArrayList(0);
		}
		
		// Take the top-level part of each node position
		Set nodes = new HashSet();
		Iterator iter = vlist.getValues().iterator();
		while (iter.hasNext())
		{
		    String position = (String)iter.next();
		    nodes.add(position.substring(0, TreeManagerCmtImpl.LEVEL_CHARS));
		}
		// enrollments in masters of those nodes
		Criteria criteria1 = new Criteria();
		// First branch: masters whose own metadata tree node position is one of the prefixes, with
		// master type other than 1, for the same user, excluding the given enrollment.
		criteria1.addElement(courseNodeColumn, " IN ", nodes);
		criteria1.addElement(mC.ciMaster_MetadataTreeOid, mCC.ciMetaDataTreeNode_Oid);
		//Criteria for master table	    
		criteria1.addElement(mC.ciMaster_Type, "<>", 1);
		 
		criteria1.addElement(mC.ciMaster_Oid, mC.ciCatalogEntry_MasterOid);
		
		criteria1.addElement(mC.ciCatalogEntry_Oid, mC.ciEnrollment_CatalogentryOid);
		
		criteria1.addElement(mC.ciEnrollment_UserOid, "=", en.getUserOid());
		
		criteria1.addElement(mC.ciEnrollment_Oid, "<>", en.getOid());

	       
		// enrollments in masters whose certificate renewal tree is one of those nodes
		Criteria criteria2 = new Criteria();
		// Second branch: masters whose certificate renewal tree root node has one of those
		// positions, with the same type, user and enrollment exclusions.
		criteria2.addElement(courseNodeColumn, " IN ", nodes);
		criteria2.addElement(mCC.ciMetaDataTreeNode_Oid, mC.ciCertificateMaster_RenewTreeRootOid);
		//Criteria for master table
		criteria2.addElement(mC.ciCertificateMaster_MasterOid, mC.ciMaster_Oid);
		criteria2.addElement(mC.ciMaster_Type, "<>", 1);
		 
		
		criteria2.addElement(mC.ciMaster_Oid, mC.ciCatalogEntry_MasterOid);
		
		criteria2.addElement(mC.ciCatalogEntry_Oid, mC.ciEnrollment_CatalogentryOid);
		
		criteria2.addElement(mC.ciEnrollment_UserOid, "=", en.getUserOid());
		
		criteria2.addElement(mC.ciEnrollment_Oid, "<>", en.getOid());
		
		// Appending UNION and the second query to criteria1 makes the final query the union of
		// both branches. Both branches select the whole enrollment table, so their columns line
		// up.
		criteria1.addOperator(Criteria.UNION);
		//Create a second query for union
		SQLQuery semiqualifiedQuery = new SQLQuery(criteria2);
		semiqualifiedQuery.addSelect(mC.tiEnrollment);
	    criteria1.addElement(semiqualifiedQuery);
		SQLQuery query = new SQLQuery(criteria1);
		query.addSelect(mC.tiEnrollment);
		// add tables again so that they are seen in the main query
		query.addFrom(mC.tiEnrollment, "enr_table");
		query.addFrom(mCC.tiMetaDataTreeNode, "meta_table");
		query.addFrom(mC.tiMaster, "mast_table");	    
		query.addFrom(mC.tiCatalogEntry, "catent_table");
		query.setUseOwnFromClause(true);
		return mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), query);
	}

	/**
	 * Every enrollment in the offering, in any state.
	 */
	public List getEnrollmentsForScheduledOffering(String offeringOid)
			throws MappingException, SQLException 
	{
		initConsts();
		Criteria criteria = new Criteria();
		criteria.addElement(mC.ciEnrollment_OfferingOid, "=", offeringOid);
		return  mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), new SQLQuery(criteria));
	}

	/**
	 * Every catalog-level enrollment (no offering) of the catalog entry, in any state.
	 */
	public List getEnrollmentsForNonscheduledOffering(String courseOid) throws MappingException, SQLException 
	{
		initConsts();
		Criteria criteria = new Criteria();
		criteria.addElement(mC.ciEnrollment_CatalogentryOid, "=", courseOid);
		criteria.addElement(mC.ciEnrollment_OfferingOid, " IS NULL");
		return mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), new SQLQuery(criteria));
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.EnrollmentMgr#getEnrolledOfferingInfo(java.lang.String)
	 * 
	 * Criteria to get following columns from Enrollment, CatalogEntry Table
	 * ciEnrollment_Oid,ciEnrollment_CatalogentryOid,ciEnrollment_OfferingOid, ciEnrollment_IsForCredit, 
	 */
	public ValueList getEnrolledOfferingInfo(String userOid) throws MappingException, SQLException {
		// Inner joins enrollment, catalog entry, master, server and master package, so an
		// enrollment whose entry has no server or package row is left out. Only the user's
		// ENROLLED enrollments in entries allowing disconnected use are kept. Each row holds
		// enrollment oid, catalog entry oid, offering oid, for-credit flag, master oid, metadata
		// tree oid, entry language, server base URL and package size, in that order.
		initConsts();
		Criteria criteria = new Criteria();
		criteria.addElement(mC.ciEnrollment_UserOid,"=", userOid);
		criteria.addElement(mC.ciEnrollment_State,"=", EnrollmentBean.STATUS_ENROLLED);
		criteria.addElement(mC.ciEnrollment_CatalogentryOid, mC.ciCatalogEntry_Oid);
		criteria.addElement(mC.ciMaster_Oid, mC.ciCatalogEntry_MasterOid);
		criteria.addElement(mC.ciCatalogEntry_ServerId, mC.ciServer_ServerId);
		criteria.addElement(mC.ciCatalogEntry_AllowDisconUse,"=", true);
		criteria.addElement(mC.ciMaster_Packageid, mC.ciMasterPackage_PackageId);
		criteria.addElement(mC.ciEnrollment_State,"=", EnrollmentBean.STATUS_ENROLLED);
		SQLQuery query = new SQLQuery(criteria);
		//Add SelectColumn
		query.addSelect(mC.ciEnrollment_Oid);
		query.addSelect(mC.ciEnrollment_CatalogentryOid);
		query.addSelect(mC.ciEnrollment_OfferingOid);
		query.addSelect(mC.ciEnrollment_IsForCredit);
		//Add select columns from master table
		query.addSelect(mC.ciMaster_Oid);
		query.addSelect(mC.ciMaster_MetadataTreeOid);
		//add select column from catalog table
		query.addSelect(mC.ciCatalogEntry_Lang);
		//Add select column from server table
		query.addSelect(mC.ciServer_BaseUrl);
		//Add Select Column for zip file size
		query.addSelect(mC.ciMasterPackage_PkgSize);
		
		return mPM.getListOfValues(query);
	}


	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.EnrollmentMgr#getAllCatalogText(java.lang.String)
	 */
	public List getAllCatalogText(String catalogOid) throws MappingException, SQLException {
		Criteria criteria = new Criteria();
		criteria.addElement(mC.ciCatalogEntryText_CatalogentryOid, "=", catalogOid);
		return mPM.getListOfObjects((catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean")) : catalogEntryTextBeanClass), new SQLQuery(criteria));
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.EnrollmentMgr#getUserEnrollmentsInMaster(java.lang.String, java.lang.String, boolean)
	 */
	public List getUserEnrollmentsInMaster(String userOid, String masterOid, boolean onlyEnrolled) throws MappingException, SQLException {
		// All of the user's enrollments in any catalog entry of the master; onlyEnrolled keeps
		// only the ENROLLED ones.
		initConsts();
		Criteria criteria =null;
		criteria = new Criteria();
		if (onlyEnrolled) 	
			criteria.addElement(mC.ciEnrollment_State,"=", EnrollmentBean.STATUS_ENROLLED);
		criteria.addElement(mC.ciEnrollment_UserOid, "=", userOid);
		criteria.addElement(mC.ciEnrollment_CatalogentryOid,mC.ciCatalogEntry_Oid);
		criteria.addElement(mC.ciCatalogEntry_MasterOid,"=", masterOid);
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(mC.tiEnrollment);
		
		return mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), query);	
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.manager.EnrollmentMgr#findStudentsEnrolledInMaster(java.lang.String)
	 * 
	 * PagedUserList
	 */
	public PageIterator findStudentsEnrolledInMaster(String masterOid) throws MappingException, SQLException {
		// Users with an ENROLLED enrollment in any catalog entry of the master. Unlike
		// findStudentsByCatalogEntry, the list is returned without toCacheAll.
		initConsts();
		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciEnrollment_State,"=", EnrollmentBean.STATUS_ENROLLED);
		sqlc.addElement(mC.ciEnrollment_CatalogentryOid,mC.ciCatalogEntry_Oid);
		sqlc.addElement(mC.ciCatalogEntry_MasterOid,"=", masterOid);
		sqlc.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
		
		return new PagedUserList(sqlc, null);
	}

	      
	      /**
	       * Appends enrollment and state conditions to the caller's ucrit, so the caller's object
	       * is changed and passing it again adds the conditions twice. scheduled chooses offering
	       * oid, or catalog oid with no offering. completedToo adds COMPLETED and INCOMPLETE to
	       * NOSHOW and ENROLLED.
	       */
	      public PageIterator findStudentsInCourseByUserCriteria(Criteria ucrit, String oid, boolean scheduled, boolean completedToo)
	              throws MappingException, SQLException
	      {
	         initConsts();
	         
	         // look up criteria for enrollments and any projection
	         if (scheduled)
	             ucrit.addElement(mC.ciEnrollment_OfferingOid, "=", oid);
	         else
	         {
	             ucrit.addElement(mC.ciEnrollment_CatalogentryOid, "=", oid);
	             ucrit.addElement(mC.ciEnrollment_OfferingOid, " IS NULL");
	         }
	         ucrit.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
	         
	         List states = new ArrayList(4);
	         states.add(new Integer(EnrollmentBean.STATUS_NOSHOW));
	         states.add(new Integer(EnrollmentBean.STATUS_ENROLLED));
	         
	         if (completedToo)
	         {
	             states.add(new Integer(EnrollmentBean.STATUS_COMPLETED));
	             states.add(new Integer(EnrollmentBean.STATUS_INCOMPLETE));
	         }
	         
	         ucrit.addElement(mC.ciEnrollment_State, " IN ", states);
	         
	         SQLQuery q = new SQLQuery(ucrit);
	         // add the select columns. These will be used for obtaining the
	         // student listing
	         q.addSelect(mCC.ciUser_CommonName);
	         q.addSelect(mCC.ciUser_DepartmentNumber);
	         q.addSelect(mCC.ciUser_Description);
	         q.addSelect(mCC.ciUser_DisplayName);
	         q.addSelect(mCC.ciUser_DistinguishedName);
	         q.addSelect(mCC.ciUser_EmailAddress);
	         q.addSelect(mC.ciEnrollment_Oid);
	         q.addSelect(mC.ciEnrollment_CompletedOn);
	         q.addSelect(mC.ciEnrollment_Enrolldate);
	         q.addSelect(mC.ciEnrollment_State);
	         q.addSelect(mCC.ciUser_FirstName);
	         q.addSelect(mCC.ciUser_LastName);
	         q.addSelect(mCC.ciUser_LdapId);
	         q.addSelect(mCC.ciUser_Oid);
	         q.addSelect(mCC.ciUser_Organization);
	         q.addSelect(mCC.ciUser_Title);
	         q.addSelect(mCC.ciUser_UserId);
	     
	         // Returned paged, without toCacheAll.
	         PagedList pl =  mPM.getPagedList(q,
	                     10,
	                     PMSettings.getMaxRecordsPerPageIterator());
	          return pl;
	      }
	
	/**
	 * Returns {code, title, description} for a catalog entry. Text rows are outer joined, so an
	 * entry without text still yields one row with null text columns. Every row sets the code, and
	 * a row in the entry's own language sets the default title and description. The first row
	 * whose language is in the locale's match list replaces them and returns at once.
	 */
	public String[] findCourseCodeAndTitleAndDesp(String courseOid, String locale)
	throws MappingException, SQLException
	{
		initConsts();
		
		Criteria criteria = new Criteria();
		criteria.addElement(mC.ciCatalogEntry_Oid, "=", courseOid);
		
		SQLQuery query = new SQLQuery(criteria);
		query.addOuterJoin((short) 2, mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
		query.addFrom(mC.tiCatalogEntry,"C");
		query.addFrom(mC.tiCatalogEntryText,"T");
		query.addSelect(mC.ciCatalogEntry_Code);
		query.addSelect(mC.ciCatalogEntryText_Title);
		query.addSelect(mC.ciCatalogEntryText_Description);
		query.addSelect(mC.ciCatalogEntryText_Lang);
		query.addSelect(mC.ciCatalogEntry_Lang);
	
		ValueList vlist = mPM.getListOfValues(query);
		List values = vlist.getValues();
	
		String[] returnString = {"","",""}; //code, title, description
		
		// Matching is row by row: the first row in query order whose language appears anywhere in
		// langs wins, not necessarily the one for the earliest language in langs. Example: with
		// rows en (the entry's language) and de, and de in langs, the de text is returned; with
		// neither in langs, the en text is.
		List langs = LocaleUtil.getLanguagesToMatch(locale);
		Iterator iter = values.iterator();
		while (iter.hasNext())
		{
		Object[] row =  (Object[]) iter.next();
		returnString[0] = (String) row[0];
		String catalogTextLang = (String) row[3];
		String catalogLang = (String) row[4];
		// equalsIgnoreCase(null) is false, so a null text language (no text row) never counts as
		// default or match, and the title and description stay empty.
		if (catalogLang != null && catalogLang.equalsIgnoreCase(catalogTextLang))
		{
		returnString[1] = (String) row[1]; // get default title
		returnString[2] = (String) row[2];
		}
		
		Iterator iterLangs = langs.iterator();
		while (iterLangs.hasNext())
		{
		String lang = (String) iterLangs.next();
		if (lang.equalsIgnoreCase(catalogTextLang))
		{
		returnString[1] = (String) row[1]; // get localized title
		returnString[2] = (String) row[2];
		return returnString;
		}
		}
	}
	
	return returnString;
}
	
	
	/**
	 * Same scheme as findCourseCodeAndTitleAndDesp, without the description. It returns {code,
	 * title}, taking the title from the first row matching the locale list, else from the
	 * entry-language row, else leaving it empty.
	 */
	public String[] findCourseCodeAndTitle(String CourseOid, String Locale)
    	   throws MappingException, SQLException
       {
           initConsts();
            //Query for all the titles of the course.
            Criteria criteria = new Criteria();
            criteria.addElement(mC.ciCatalogEntry_Oid, "=", CourseOid);
                
            SQLQuery query = new SQLQuery(criteria);
            query.addOuterJoin((short) 2, mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
            query.addFrom(mC.tiCatalogEntry,"C");
            query.addFrom(mC.tiCatalogEntryText,"T");
           
            query.addSelect(mC.ciCatalogEntry_Code);
            query.addSelect(mC.ciCatalogEntryText_Title);
            query.addSelect(mC.ciCatalogEntryText_Lang);
            query.addSelect(mC.ciCatalogEntry_Lang);
        
            ValueList vlist = mPM.getListOfValues(query);
            List values = vlist.getValues();
        
            String[] returnString = {"",""}; //course code , title
            
            List langs = LocaleUtil.getLanguagesToMatch(Locale);
            Iterator iter = values.iterator();
            while (iter.hasNext())
            {
                Object[] row =  (Object[]) iter.next();
                returnString[0] = (String) row[0];
                String catalogTextLang = (String) row[2];
                String catalogLang = (String) row[3];
                if (catalogLang != null && catalogLang.equalsIgnoreCase(catalogTextLang))
                {
                    returnString[1] = (String) row[1]; // get default title                   
                }
                
                Iterator iterLangs = langs.iterator();
                while (iterLangs.hasNext())
                {
                String lang = (String) iterLangs.next();
                    if (lang.equalsIgnoreCase(catalogTextLang))
                    {
                       
                        returnString[1] = (String) row[1]; // get localized title
                        return returnString;
                    }
                }
				
			}
			
            return returnString;
        
        }
    /**
     * Master version of the same lookup. It returns master code and title, choosing the title from
     * master text rows by the locale list, with the master's own language as fallback.
     */
    public String[] findMasterCodeAndTitle(String MasterOid, String Locale)
        throws MappingException, SQLException
    {
            initConsts();
            //Query for all the titles of the master.
            Criteria criteria = new Criteria();
            criteria.addElement(mC.ciMaster_Oid, "=", MasterOid);
                
            SQLQuery query = new SQLQuery(criteria);
            query.addOuterJoin((short) 2, mC.ciMaster_Oid, mC.ciMasterText_MasterOid);
			query.addFrom(mC.tiMaster,"M");
			query.addFrom(mC.tiMasterText,"T");
           
            query.addSelect(mC.ciMaster_Code);
            query.addSelect(mC.ciMasterText_Title);
            query.addSelect(mC.ciMasterText_Lang);
            query.addSelect(mC.ciMaster_Lang);
        
            ValueList vlist = mPM.getListOfValues(query);
            List values = vlist.getValues();
            
            List langs = LocaleUtil.getLanguagesToMatch(Locale);
            String[] returnString = {"",""}; //master code , title
			
            Iterator iter = values.iterator();
            while (iter.hasNext())
            {
                Object[] row =  (Object[]) iter.next();
                returnString[0] = (String) row[0];
                String masterTextLang = (String) row[2];
                String masterLang = (String) row[3];
                if (masterLang != null && masterLang.equalsIgnoreCase(masterTextLang))
                {
                    returnString[1] = (String) row[1]; // get default title                   
                }
                
                Iterator iterLangs = langs.iterator();
                while (iterLangs.hasNext())
                {
                String lang = (String) iterLangs.next();
                    if (lang.equalsIgnoreCase(masterTextLang))
                    {
                        returnString[1] = (String) row[1]; // get localized title
                        return returnString;
                    }
                }
			}
            return returnString;
        }

	/**
	 * Finds all enrollments that match the criteria and sorts using the columns specified
	 * @param crit The query to find the enrollments
	 * @param sortCols A list of ColumnInfo's to sort by
	 */
	public List findEnrollmentsByCriteria(Criteria crit, ColumnInfo[] sortCols)
		throws MappingException, SQLException
	{
		initConsts();
		// Sort columns are applied in array order, so the first one is the primary sort. A null or
		// empty array adds no ORDER BY.
		SQLQuery query = new SQLQuery();
		query.addSelect(mC.tiEnrollment);
		query.setCriteria(crit);
		
		if(sortCols != null && sortCols.length > 0 ) {
			for (int i =0; i< sortCols.length; i++) {
		        query.addOrderBy(sortCols[i]);
			}
		}
		return mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), query);
	}
	
	/**
	 * @see EnrollmentMgr#isMasterAnonymouslyAvailable(String)
	 */
	public boolean isMasterAnonymouslyAvailable(String masterOid) throws MappingException, SQLException {
		// True when at least one catalog entry of the master allows anonymous enrollment.
		Criteria criteria = new Criteria();			
		criteria.addElement(mC.ciCatalogEntry_MasterOid,"=", masterOid);
		criteria.addElement(mC.ciCatalogEntry_AllowAnonEnrollment,"=", true);
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(mC.ciCatalogEntry_AllowAnonEnrollment);		
		return (mPM.getListOfValues(query).size()>0);
	}

	/**
	 * @see EnrollmentMgr#getUserNameAndCourseTitle(String)
	 */
	public String[] getUserNameAndCourseTitle(String enrollmentOid) throws MappingException, SQLException {
		// Joins enrollment, user and catalog entry, and outer joins the text. A title in the
		// user's preferred language wins and stops the loop; otherwise the entry's own-language
		// title is kept. A user with no preference or no matching text gets that default title, or
		// an empty string.
		Criteria criteria = new Criteria();
		criteria.addElement(mC.ciEnrollment_Oid,"=", enrollmentOid);
		criteria.addElement(mC.ciEnrollment_UserOid,mCC.ciUser_Oid);
		criteria.addElement(mC.ciEnrollment_CatalogentryOid,mC.ciCatalogEntry_Oid);
		SQLQuery query = new SQLQuery(criteria);
		query.addOuterJoin((short) 2, mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
		query.addSelect(mCC.ciUser_DisplayName);
		query.addSelect(mC.ciCatalogEntryText_Title);
		query.addSelect(mC.ciCatalogEntryText_Lang);
		query.addSelect(mC.ciCatalogEntry_Lang);
		query.addSelect(mCC.ciUser_LanguagePreference);
		ValueList vlist = mPM.getListOfValues(query);
		List values = vlist.getValues();
		String[] returnString = {"",""}; //username, Course Title
	    
		Iterator iter = values.iterator();
		while (iter.hasNext())
		{
		    Object[] row =  (Object[]) iter.next();
		    returnString[0] = (String) row[0];
		    String catalogTextLang = (String) row[2];
		    String catalogLang = (String) row[3];
		    String userLang = (String) row[4];
		    
		    if (userLang != null && userLang.equalsIgnoreCase(catalogTextLang))
		    {
		    	returnString[1] = (String) row[1];
		    	break;
		    }
		    else	    
		    {
		    	if (catalogLang != null && catalogLang.equalsIgnoreCase(catalogTextLang))
			    {
			        returnString[1] = (String) row[1]; // get default title
			    }
		    }	
		}
		return returnString;
	}

	/**
	 * @see EnrollmentMgr#findServerIdsByUserEnrollment(String)
	 */
	public List findServerIdsByUserEnrollment(String userOid) throws MappingException, SQLException {
		
		// Distinct server ids of catalog entries in which the user has enrollments in any state.
		Criteria criteria = new Criteria();
		criteria.addElement(mC.ciEnrollment_UserOid, "=", userOid);
		criteria.addElement(mC.ciEnrollment_CatalogentryOid, mC.ciCatalogEntry_Oid);
		SQLQuery query = new SQLQuery(criteria);
		query.addDistinctSelect(mC.ciCatalogEntry_ServerId);
		ValueList vl = mPM.getListOfValues(query);
		
		List values = vl.getValues();
		for (int i=0; i< values.size();i++)
			if (values.get(i) == null) values.remove(i);
		return values;
	}
	
	/**
	 * Expects the enrollment to exist: values.get(0) on an empty result throws
	 * IndexOutOfBoundsException. A catalog entry without a server id yields null.
	 */
	public String findServerIdByEnrollment(String enrollmentOid) throws MappingException, SQLException {
		
		initConsts();
		Criteria criteria = new Criteria();
		criteria.addElement(mC.ciEnrollment_Oid, "=", enrollmentOid);
		criteria.addElement(mC.ciEnrollment_CatalogentryOid, mC.ciCatalogEntry_Oid);
		SQLQuery query = new SQLQuery(criteria);
		query.addDistinctSelect(mC.ciCatalogEntry_ServerId);
		ValueList vl = mPM.getListOfValues(query);
		List values = vl.getValues();
		
		return (String)values.get(0);
	}
	
	/**
	 * Removes the user's enrollment rows in every state and returns how many were deleted.
	 */
	public int deleteEnrollmentsForUser(String userOid)
			throws MappingException, SQLException 
	{
		Criteria crit = new Criteria();
		crit.addElement(mC.ciEnrollment_UserOid, "=", userOid);
		return mPM.deleteObjects(mC.tiEnrollment, crit);
	}

	/**
	 * Moves the user's enrollments that are pending approval, approved, enrolled or enrolling to
	 * UNENROLLED. Enrollments in other states, such as completed, are left as they are. Returns
	 * the number of rows updated.
	 */
	public int unenrollAllForUser(String userOid) throws MappingException, SQLException 
	{
		Criteria crit = new Criteria();
		crit.addElement(mC.ciEnrollment_UserOid, "=", userOid);
		crit.addElement(mC.ciEnrollment_State, " IN ", 
						new Object[]{new Integer(EnrollmentBean.STATUS_PENDING_APPROVAL),
									 new Integer(EnrollmentBean.STATUS_APPROVED),
									 new Integer(EnrollmentBean.STATUS_ENROLLED),
									 new Integer(EnrollmentBean.STATUS_ENROLLING)});
		SQLUpdate upd = new SQLUpdate(crit);
		upd.addElement(mC.ciEnrollment_State, new Integer(EnrollmentBean.STATUS_UNENROLLED));
		return mPM.executeUpdate(upd);
	}

	/**
	 * A null catOid drops the catalog filter, and a null offeringOid limits deletion to rows
	 * without an offering. So (C1, null) deletes the catalog-level rows of C1, (null, O1) deletes
	 * every row of O1, and (null, null) deletes every catalog-level row of every entry.
	 */
	public int deleteEnrollmentsToOffering(String catOid, String offeringOid)
			throws MappingException, SQLException 
	{
		Criteria crit = new Criteria();
		if(catOid != null)
			crit.addElement(mC.ciEnrollment_CatalogentryOid, "=", catOid);
		if(offeringOid != null)
			crit.addElement(mC.ciEnrollment_OfferingOid, "=", offeringOid);
		else
			crit.addElement(mC.ciEnrollment_OfferingOid, " IS NULL");
		
		return mPM.deleteObjects(mC.tiEnrollment, crit);
	}

	/**
	 * Same row selection as deleteEnrollmentsToOffering, but sets the state to UNENROLLED instead
	 * of deleting, whatever the prior state.
	 */
	public int unenrollAllFromOffering(String catOid, String offeringOid)
			throws MappingException, SQLException 
	{
		Criteria crit = new Criteria();
		if(catOid != null)
			crit.addElement(mC.ciEnrollment_CatalogentryOid, "=", catOid);
		if(offeringOid != null)
			crit.addElement(mC.ciEnrollment_OfferingOid, "=", offeringOid);
		else
			crit.addElement(mC.ciEnrollment_OfferingOid, " IS NULL");
	
		SQLUpdate upd = new SQLUpdate(crit);
		upd.addElement(mC.ciEnrollment_State, new Integer(EnrollmentBean.STATUS_UNENROLLED));
		return mPM.executeUpdate(upd);
	}

	/**
	 * Sets every enrollment of the catalog entry, with or without an offering, to UNENROLLED. With
	 * a null catOid no condition is added.
	 */
	public int unenrollAllFromCatalogEntry(String catOid)
			throws MappingException, SQLException 
	{
		Criteria crit = new Criteria();
		if(catOid != null)
			crit.addElement(mC.ciEnrollment_CatalogentryOid, "=", catOid);
		
		SQLUpdate upd = new SQLUpdate(crit);
		upd.addElement(mC.ciEnrollment_State, new Integer(EnrollmentBean.STATUS_UNENROLLED));
		return mPM.executeUpdate(upd);
	}

	/**
	 * Unenrolls every enrollment whose catalog entry belongs to the master, using an IN subquery
	 * of the master's catalog entry oids.
	 */
	public int unenrollAllFromMaster(String masterOid)
			throws MappingException, SQLException 
	{
		Criteria crit = new Criteria();
		crit.addElement(mC.ciCatalogEntry_MasterOid, "=", masterOid);
		
		SQLQuery subQuery = new SQLQuery(crit);
		subQuery.addSelect(mC.ciCatalogEntry_Oid);
		
		crit = new Criteria();
		crit.addElement(mC.ciEnrollment_CatalogentryOid, " IN ", subQuery);
	
		SQLUpdate upd = new SQLUpdate(crit);
		upd.addElement(mC.ciEnrollment_State, new Integer(EnrollmentBean.STATUS_UNENROLLED));
		return mPM.executeUpdate(upd);
	}
	
		
/**
 * Lists enrollments with catalog, master, certificate, progress, objective, session and discussion
 * data in one flat query. It covers one user, or usersGroupOid when user is null, and is ordered
 * by catalog entry code. enrollStates holds numeric Strings parsed into Integers, so a non-number
 * throws NumberFormatException. certStatePairs holds Integer[2] entries of {enrollment state,
 * certificate state}.
 */
public PageIterator findEnrollmentsForUser3(User user, 
			                                                                            String usersGroupOid,                                        
			            String locale, 
						int masterType,
						List enrollStates,
						ArrayList certStatePairs)
	throws MappingException, SQLException
	{
		Criteria crit=new Criteria();
		if(masterType>=0)
			crit.addElement(mC.ciMaster_Type, "=", masterType);
	
		if(user!=null)
			crit.addElement(mC.ciEnrollment_UserOid, "=", user.getOid());
		else 
			crit.addElement(mC.ciEnrollable_EnrollableOid, "=", usersGroupOid);
	
		if(enrollStates!=null&&enrollStates.size()>0){
			Iterator iter=enrollStates.iterator();
			ArrayList enrStatIntList=new ArrayList();
			while(iter.hasNext())
				enrStatIntList.add(new Integer((String)iter.next()));
			crit.addElement(mC.ciEnrollment_State, " IN ", enrStatIntList);
		}
		// Within each pair the non-null parts are joined by AND, and the pairs are joined by OR.
		// For example, pairs {5, null} and {null, 2} give state = 5 OR certificate state = 2,
		// added as one nested group.
		if(certStatePairs!=null&&certStatePairs.size()>0) {
			Criteria  stblkcrt = new Criteria();
			Iterator iter=certStatePairs.iterator();
			while(iter.hasNext())
		        {
				Integer[] stateTuple=(Integer[])iter.next();
			if (stateTuple[0] != null) {
				stblkcrt.addElement(mC.ciEnrollment_State, "=", stateTuple[0]);
			} 
			if (stateTuple[1] != null) {
			    stblkcrt.addElement(mC.ciCertificate_State, "=", stateTuple[1]);
			}
			if(iter.hasNext())
				stblkcrt.addOrOperator(); 
		        }
			crit.addElement(stblkcrt);
		}
	       
		crit.addElement(mC.ciEnrollment_Oid, mC.ciEnrollable_Oid);
		crit.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
		crit.addElement(mC.ciEnrollment_CatalogentryOid, mC.ciCatalogEntry_Oid);
		
		crit.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid);
		// get all the text entries that exist for this catalogentry
		crit.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
       
		// keep only the text in the best matching language, falling back to
		// the catalog entry's own language
		List langs = LocaleUtil.getLanguagesToMatch(locale);
	
		// The loop below runs once per language plus one extra pass (t == stlng) for the entry's
		// own language.
		int stlng = langs.size();
	
		Criteria orCrit = new Criteria();
		// Builds one OR branch per language. Branch t requires text language = langs[t], or the
		// entry language when t == stlng; for t > 0 it also requires that no text row of the entry
		// exists in any earlier language. With langs [fr, en] this reads fr OR (en AND no fr) OR
		// (entry language AND no en and no fr), so each entry keeps only its best-ranked text. An
		// empty langs list gives just the entry-language test.
		for(int t = 0; t<=stlng; t++){
			orCrit.addElement(mC.ciCatalogEntryText_Lang, "=", t == stlng?mC.ciCatalogEntry_Lang:langs.get(t));
			if(t>0){
				Criteria subStarQuery=new Criteria();
			    
				SQLQuery subQuery =  new  SQLQuery(subStarQuery);
				subQuery.addSelect(ciCTXTOne);
				subQuery.addFrom(mC.tiCatalogEntryText, "T1");
		        
				subQuery.setUseOwnFromClause(true);
				subStarQuery.addElement(mC.ciCatalogEntryText_CatalogentryOid, mC.ciCatalogEntry_Oid);
				subStarQuery.addOperator(Criteria.AND);
				subStarQuery.addOperator(Criteria.opLP);
				// Earlier languages are added from t-1 down to 0, joined by OR; the order does not
				// change the result.
				for (int w = t-1; w >=0; w--)
				{
			    
					subStarQuery.addElement(mC.ciCatalogEntryText_Lang, "=", langs.get(w));
					if (w!=0)
						subStarQuery.addOrOperator();
				}
				subStarQuery.addOperator(Criteria.opRP);
				// NOT EXISTS is emitted with raw operators around the subquery element, wrapped in
				// opLP and opRP.
				orCrit.addOperator(Criteria.AND);
				orCrit.addOperator(Criteria.NOT_EXISTS);
				orCrit.addOperator(Criteria.opLP);
				orCrit.addElement(subQuery);
				orCrit.addOperator(Criteria.opRP);
				}
				if (t<stlng)
					orCrit.addOrOperator();
			}
			crit.addElement(orCrit);
		SQLQuery sql_query = new SQLQuery(crit);
		// add the registration / outer join tables now
		sql_query.addOuterJoin((short) 2,mC.ciEnrollable_Oid,mCC.ciProgress_EnrollmentOid);
		sql_query.addOuterJoin((short) 2,mC.ciEnrollable_MetadataTreeOid,mCC.ciProgress_MetadataTreeOid);
		sql_query.addOuterJoin((short) 2,mC.ciEnrollable_Oid,mCC.ciUserObjective_EnrollmentOid);
		sql_query.addOuterJoin((short) 2,mC.ciEnrollable_ObjectiveOid,mCC.ciUserObjective_ObjectiveOid);
		sql_query.addOuterJoin((short) 2,mC.ciEnrollable_MasterOid,mC.ciCertificate_MasterOid);
		sql_query.addOuterJoin((short) 2,mC.ciEnrollable_UserOid,mC.ciCertificate_UserOid);
		sql_query.addOuterJoin((short) 2,mC.ciEnrollable_EnrollableOid,mC.ciLVCSession_OfferingOid);
		sql_query.addOuterJoin((short) 2,mC.ciEnrollable_EnrollableOid,mC.ciCollaboration_RefOid);
		// The discussion server is joined through the aliased copy, so it does not clash with the
		// catalog entry's server joined below.
		sql_query.addOuterJoin((short) 2,mC.ciCollaboration_DiscussionServerId,ciCollabServer_ServerId);
		sql_query.addOuterJoin((short) 2,mC.ciCatalogEntry_MasterOid,mC.ciCertificateMaster_MasterOid);
		sql_query.addOuterJoin((short) 2,mC.ciCatalogEntry_ServerId,mC.ciServer_ServerId);
		sql_query.addOuterJoin((short) 2,mC.ciMaster_MetadataTreeOid,mCC.ciObjective_MetadataTreeOid);
	
		sql_query.addSelect(mC.ciEnrollment_Oid);
		sql_query.addSelect(mC.ciEnrollment_Enrolldate);
		sql_query.addSelect(mC.ciEnrollment_OfferingOid);
		sql_query.addSelect(mC.ciEnrollment_CatalogentryOid);
		sql_query.addSelect(mC.ciEnrollment_Onlinestate);
		sql_query.addSelect(mC.ciEnrollment_State);
		sql_query.addSelect(mC.ciEnrollment_IsForCredit);
		sql_query.addSelect(mC.ciEnrollment_Source);
		sql_query.addSelect(mC.ciCollaboration_DiscussionType);
		sql_query.addSelect(mC.ciCollaboration_DiscussionServerId);
		sql_query.addSelect(mC.ciCollaboration_DiscussionFileName);
		sql_query.addSelect(mC.ciCollaboration_DiscussionUrl);
		sql_query.addSelect(mC.ciCatalogEntry_Code);
		sql_query.addSelect(mC.ciCatalogEntry_AllowDisconForceOnline);
		sql_query.addSelect(mC.ciCatalogEntry_Status);
		sql_query.addSelect(mC.ciCatalogEntry_DeploymentStatus);
		sql_query.addSelect(mC.ciCatalogEntry_DeliveryMedium);
		sql_query.addSelect(mC.ciCertificateMaster_MaxTimeToComplete);
        sql_query.addSelect(mC.ciCertificateMaster_IsRenewable);
		sql_query.addSelect(mC.ciCertificate_Oid,"CERTIFICATE_OID");
		sql_query.addSelect(mC.ciCertificate_AwardedOn,"DATECOMPLETE");
		sql_query.addSelect(mC.ciCertificate_ExpiresOn);
		sql_query.addSelect(mC.ciCertificate_State,"CERTIFICATE_STATE");
		sql_query.addSelect(mC.ciServer_BaseUrl);
		sql_query.addSelect(mCC.ciProgress_CompletionAmount);
		sql_query.addSelect(mCC.ciProgress_AttemptCount);
		sql_query.addSelect(mCC.ciProgress_Starttime);
		sql_query.addSelect(mCC.ciProgress_Duration);
		sql_query.addSelect(mC.ciCatalogEntryText_Title);
		sql_query.addSelect(ciCollabServer_BaseUrl,"DISCUSSION_SERVER_URL");
		sql_query.addSelect(mC.ciMaster_Type);
		sql_query.addSelect(mC.ciMaster_HasContent);
		sql_query.addSelect(mCC.ciUserObjective_NormalizedScore);
		sql_query.addSelect(mCC.ciUserObjective_IsSatisfied);
		sql_query.addSelect(mC.ciLVCSession_StudentUrl);
		sql_query.addSelect(mCC.ciUser_DisplayName);
		sql_query.addSelect(mCC.ciObjective_SatisfiedByMeasure);
		sql_query.addSelect(mCC.ciObjective_MinSatisfiedMeasure);
		sql_query.addOrderBy(mC.ciCatalogEntry_Code);
		// enrollment, enrollable, catalogentry, masters,
		// users, sessions, collaboration, servers, progress, certificate,
		// certificateMasters, objectives, user objectives and discussion servers
		sql_query.addFrom(mC.tiEnrollment, "E");
		sql_query.addFrom(mC.tiEnrollable, "B");
		sql_query.addFrom(mC.tiCatalogEntry, "C");
		sql_query.addFrom(mC.tiCatalogEntryText, "T");
		sql_query.addFrom(mC.tiMaster, "M");
		sql_query.addFrom(mCC.tiUser, "U");
		sql_query.addFrom(mC.tiLVCSession, "L");
		sql_query.addFrom(mC.tiCollaboration, "N");
		sql_query.addFrom(mC.tiServer, "A");
		sql_query.addFrom(tiCollabServer,"D");
		sql_query.addFrom(mCC.tiProgress, "P");
		sql_query.addFrom(mC.tiCertificate,"I");
		sql_query.addFrom(mC.tiCertificateMaster,"R");
		sql_query.addFrom(mCC.tiObjective, "O");
		sql_query.addFrom(mCC.tiUserObjective, "V");
			// Pages of 10 rows, with the record limit from PMSettings; all rows are cached before
			// returning.
			PagedList pl = mPM.getPagedList(sql_query,
					10,
					PMSettings.getMaxRecordsPerPageIterator());
						pl.toCacheAll();
			return pl;
	}

	
	public PageIterator findEnrollmentsForUser(User user, String enrollableOid,
    String locale,        
	int masterType,
	List enrollStates,
	ArrayList certStatePairs) 
throws MappingException, SQLException
    {
    	 // Passes the PMSettings record limit as reccnt.
    	 return findEnrollmentsForUser(user, enrollableOid, locale, masterType, enrollStates, certStatePairs,PMSettings.getMaxRecordsPerPageIterator());
    }
	  public PageIterator findEnrollmentsForUser(User user, String enrollableOid,
                                               String locale,
											   int masterType,
											   List enrollStates,
											   ArrayList certStatePairs,
											   int reccnt)
    throws MappingException, SQLException
    {
        // The session table comes from VCSettings. The query builder looks up its OFFERING_OID,
        // NAME and STUDENT_URL columns by name.
        TableInfo compositeSessionTable = VCSettings.getCompositeSessionTable();

        // generate the main query
        SQLQuery pl = buildFindEnrollmentsForUserQuery(user,
        											   enrollableOid,
        											   locale,
        											   masterType,
        											   enrollStates,
        											   certStatePairs,
        											   compositeSessionTable);

        // fire off the query
        PagedList results =  mPM.getPagedList(pl,
                10,
                reccnt);
        // ensure that results are cached
        results.toCacheAll();
        return results;
    }

	  /**
	   * Builds a two-level query without running it. The inner query G joins enrollment (E),
	   * catalog entry, text, master and user; it applies the user or enrollable, type, state and
	   * language filters and outer joins the objective. The outer query joins certificate,
	   * progress, user objective, session, collaboration, server and offering data onto G's
	   * columns, applies any certificate-state filter, and sorts by lower-case title.
	   */
	  private SQLQuery buildFindEnrollmentsForUserQuery(User user,
              String enrollableOid,
              String locale,
              int masterType,
              List enrollStates,
              ArrayList certStatePairs,
              TableInfo compositeSessionTable)
	  throws MappingException, SQLException
	  	{
		  	// session columns used in the outer query
		  	ColumnInfo ciOffOid = compositeSessionTable.getColumn("OFFERING_OID");
		  	ColumnInfo ciSessName = compositeSessionTable.getColumn("NAME");
		  	ColumnInfo ciOffURL = compositeSessionTable.getColumn("STUDENT_URL");


		  	Criteria crit=new Criteria();
		  	SQLQuery sql_query = new SQLQuery(crit);
		 	// With no user, every enrollment whose offering-or-catalog oid equals enrollableOid
		 	// matches, through ciEnrollableOid and alias E.
		 	if(user!=null)
		       crit.addElement(mC.ciEnrollment_UserOid, "=", user.getOid());
		    else
		      crit.addElement(ciEnrollableOid, "=", enrollableOid);
		    crit.addElement(mC.ciEnrollment_CatalogentryOid, mC.ciCatalogEntry_Oid);
			crit.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid);
			if(masterType>=0)
				crit.addElement(mC.ciMaster_Type, "=", masterType);
			if(enrollStates!=null&&enrollStates.size()>0){
		        Iterator iter=enrollStates.iterator();
		        ArrayList enrStatIntList=new ArrayList();
		        while(iter.hasNext()){
		                enrStatIntList.add(new Integer((String)iter.next()));
		        }
		        crit.addElement(mC.ciEnrollment_State, " IN ", enrStatIntList);
		    }
			
			// Only the enrollment-state half of each pair is applied here, because the certificate
			// table is joined only in the outer query, where the full pairs are applied again.
			if(certStatePairs!=null&&certStatePairs.size()>0) {
				Criteria  stblkcrt = new Criteria();
				Iterator iter=certStatePairs.iterator();
				while(iter.hasNext())
			        {
					Integer[] stateTuple=(Integer[])iter.next();
				if (stateTuple[0] != null) {
					stblkcrt.addElement(mC.ciEnrollment_State, "=", stateTuple[0]);
				} 
				if(iter.hasNext())
					stblkcrt.addOrOperator(); 
			        }
				if(!stblkcrt.isEmpty()) 
					crit.addElement(stblkcrt);
			}

		 	crit.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);

		    // only primary objectives, or masters without objective
		    Criteria searchConstraintsCrit=new Criteria();
		    // IsPrimary is null when the outer join finds no objective for the master. Masters
		    // without objectives therefore stay in the list, while masters with objectives
		    // contribute only their primary objective's rows.
		    searchConstraintsCrit.addElement(mCC.ciObjective_IsPrimary, "=", true);
		    searchConstraintsCrit.addOrOperator();
		    searchConstraintsCrit.addElement(mCC.ciObjective_IsPrimary, " IS NULL");
		    crit.addCritera(searchConstraintsCrit);
		    
		    // modify the criteria so that only those entries that have either
		    // exact match or for languageindependent entries, a match is used
		    crit.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
	        crit.addElement(getCatalogEntryTextCriteria(locale));

			sql_query.addOuterJoin((short) 2,mC.ciMaster_MetadataTreeOid,mCC.ciObjective_MetadataTreeOid);

			// The addSelect order fixes each column's position in G: OOID is 0, enroll date is 1,
			// and so on up to 29. The getColumn(n) calls below depend on these positions, so
			// adding or moving a select here means renumbering them.
			sql_query.addSelect(mCC.ciObjective_Oid, "OOID");
			sql_query.addSelect(mC.ciEnrollment_Enrolldate);
		 	sql_query.addSelect(mC.ciEnrollment_OfferingOid);
		 	sql_query.addSelect(mC.ciEnrollment_CatalogentryOid);
		    sql_query.addSelect(mC.ciEnrollment_Onlinestate);
		    sql_query.addSelect(mC.ciEnrollment_State);
		    sql_query.addSelect(mC.ciEnrollment_IsForCredit);
		    sql_query.addSelect(mC.ciEnrollment_Source);
			sql_query.addSelect(ciEnrollableOid, "EOID");
			sql_query.addSelect(mC.ciCatalogEntry_Code);
			sql_query.addSelect(mC.ciCatalogEntry_AllowDisconForceOnline);
			sql_query.addSelect(mC.ciCatalogEntry_Status);
			sql_query.addSelect(mC.ciCatalogEntry_DeploymentStatus);
			sql_query.addSelect(mC.ciCatalogEntry_DeliveryMedium);
			sql_query.addSelect(mC.ciCatalogEntry_ServerId);
			sql_query.addSelect(mC.ciMaster_Oid, "MOID");
			sql_query.addSelect(mC.ciMaster_MetadataTreeOid);
			sql_query.addSelect(mC.ciMaster_Type);
			sql_query.addSelect(mC.ciMaster_HasContent);
			sql_query.addSelect(mC.ciCatalogEntryText_Title);
			sql_query.addSelect(mCC.ciUser_DisplayName);
			sql_query.addSelect(mCC.ciUser_FirstNameLower);
			sql_query.addSelect(mCC.ciUser_Oid,	"UOID");
			sql_query.addSelect(mC.ciEnrollment_Oid);
			sql_query.addSelect(mC.ciCatalogEntryText_TitleLower);
			sql_query.addSelect(mCC.ciUser_LdapId);
			sql_query.addSelect(mC.ciEnrollment_CompletedOn);
			sql_query.addSelect(mC.ciMaster_IsSchedulable);
			sql_query.addSelect(mCC.ciObjective_SatisfiedByMeasure);
			sql_query.addSelect(mCC.ciObjective_MinSatisfiedMeasure);

			// enrollment, catalogentry, catalogentry text, masters, users
			sql_query.addFrom(mC.tiEnrollment, "E");
			sql_query.addFrom(mC.tiCatalogEntry, "C");
			sql_query.addFrom(mC.tiCatalogEntryText, "T");
			sql_query.addFrom(mC.tiMaster, "M");
			sql_query.addFrom(mCC.tiUser, "U");

			// Wraps the inner query as a derived table, whose columns getColumn resolves by alias
			// name or by select position.
			TableInfo sql_query_info = new TableInfo(sql_query);

			ColumnInfo ciOOID = sql_query_info.getColumn("OOID");
			ColumnInfo ciEDATE = sql_query_info.getColumn(1);
			ColumnInfo ciOOFFERING = sql_query_info.getColumn(2);
			ColumnInfo ciCEID = sql_query_info.getColumn(3);
			ColumnInfo ciEOSTATE = sql_query_info.getColumn(4);
			ColumnInfo ciESTATE = sql_query_info.getColumn(5);
			ColumnInfo ciEISCREDIT = sql_query_info.getColumn(6);
			ColumnInfo ciESOURCE = sql_query_info.getColumn(7);
			ColumnInfo ciEOID = sql_query_info.getColumn("EOID");
			ColumnInfo ciCEcode = sql_query_info.getColumn(9);
			ColumnInfo ciCEDisconForceOnline = sql_query_info.getColumn(10);
			ColumnInfo ciCEstatus = sql_query_info.getColumn(11);
			ColumnInfo ciCEdeployementStatus = sql_query_info.getColumn(12);
			ColumnInfo ciCEdeliveryMedium = sql_query_info.getColumn(13);
			ColumnInfo ciCEserverId = sql_query_info.getColumn(14);
			ColumnInfo ciMOid = sql_query_info.getColumn("MOID");
			ColumnInfo ciMmetadataTreeOid = sql_query_info.getColumn(16);
			ColumnInfo ciMtype = sql_query_info.getColumn(17);
			ColumnInfo ciMhasContent = sql_query_info.getColumn(18);
			ColumnInfo ciCETTitle = sql_query_info.getColumn(19);
			ColumnInfo ciUDisplayName = sql_query_info.getColumn(20);
			ColumnInfo ciUFirstName = sql_query_info.getColumn(21);
			ColumnInfo ciUOID = sql_query_info.getColumn("UOID");
			ColumnInfo ciEOid = sql_query_info.getColumn(23);
			ColumnInfo ciCETTitleLower = sql_query_info.getColumn(24);
			ColumnInfo ciULdapId = sql_query_info.getColumn(25);
			ColumnInfo ciECompletedOn = sql_query_info.getColumn(26);
			ColumnInfo ciMIsSchedulable = sql_query_info.getColumn(27);
			ColumnInfo ciOSatisfiedByMeasure = sql_query_info.getColumn(28);
			ColumnInfo ciOMinSatisfiedMeasure = sql_query_info.getColumn(29);

		 	// certificates
		 	//
		    Criteria certCrit = null;
		    // Rebuilds the pairs against G's state column and the certificate table, joining parts
		    // with AND and pairs with OR. certCrit stays null, leaving the outer query unfiltered,
		    // unless some pair carries a certificate state.
		    if (certStatePairs != null && certStatePairs.size() > 0)
		    {     Criteria stblkcrt = new Criteria();
		    	  boolean hasStates = false;
			      Iterator iter = certStatePairs.iterator();
			      while (iter.hasNext())
			      {
			          Integer[] stateTuple = (Integer[]) iter.next();
			          if (stateTuple[0] != null)
			          {
	                      stblkcrt.addElement(ciESTATE, "=", stateTuple[0]);
			          }
			          if (stateTuple[1] != null)
			          {
			              hasStates = true;
	                      stblkcrt.addElement(mC.ciCertificate_State, "=", stateTuple[1]);
			          }
			          if (iter.hasNext())
			          {
			          	stblkcrt.addOrOperator();
			          }
			      }
			      if (hasStates)
			      {
			          certCrit = new Criteria();
			          certCrit.addElement(stblkcrt);
			      }
			   }

		    // Outer query over G. The outer joins keep every inner row whether or not progress,
		    // certificate, session, discussion or offering rows exist. EOID is matched against
		    // both session and offering oids, so catalog-level enrollments simply find no such
		    // rows.
		    SQLQuery certs = new SQLQuery(certCrit);
		    // other tables that we are attaching to the previous query
		    certs.addOuterJoin((short) 3, mCC.ciProgress_EnrollmentOid, ciEOid);
		    certs.addOuterJoin((short) 3, mCC.ciProgress_MetadataTreeOid, ciMmetadataTreeOid);
		    certs.addOuterJoin((short) 2, ciMOid, mC.ciCertificateMaster_MasterOid);
		 	certs.addOuterJoin((short) 2, ciCEserverId, mC.ciServer_ServerId);
		 	certs.addOuterJoin((short) 2, ciEOID, mC.ciCollaboration_RefOid);
		    certs.addOuterJoin((short) 2, mC.ciCollaboration_DiscussionServerId, ciCollabServer_ServerId);
		    certs.addOuterJoin((short) 2, ciEOID, ciOffOid);
		 	certs.addOuterJoin((short) 2, ciOOID, mCC.ciUserObjective_ObjectiveOid);
		 	certs.addOuterJoin((short) 2, ciEOid, mCC.ciUserObjective_EnrollmentOid);
		    certs.addOuterJoin((short) 2,ciMOid,mC.ciCertificate_MasterOid);
		    certs.addOuterJoin((short) 2,ciUOID,mC.ciCertificate_UserOid);
		    certs.addOuterJoin((short) 2, ciEOID, mC.ciOffering_Oid);
		    

		 	// this should take care of everything required
		 	// including any certificate information

		    certs.addSelect(ciEOid);
		 	// The order of these selects and the aliases CERTIFICATE_OID, DATECOMPLETE,
		 	// CERTIFICATE_STATE and DISCUSSION_SERVER_URL define the shape of each result row.
		 	certs.addSelect(ciEDATE);
		 	certs.addSelect(ciOOFFERING);
		 	certs.addSelect(ciCEID);
		 	certs.addSelect(ciEOSTATE);
		 	certs.addSelect(ciESTATE);
		 	certs.addSelect(ciEISCREDIT);
		 	certs.addSelect(ciESOURCE);
		 	certs.addSelect((mC.ciCollaboration_DiscussionType));
		    certs.addSelect((mC.ciCollaboration_DiscussionServerId));
		    certs.addSelect((mC.ciCollaboration_DiscussionFileName));
		    certs.addSelect((mC.ciCollaboration_DiscussionUrl));
		    certs.addSelect((ciCEcode));
		    certs.addSelect(ciCEDisconForceOnline);
		    certs.addSelect(ciCEstatus);
		    certs.addSelect(ciCEdeployementStatus);
		    certs.addSelect(ciCEdeliveryMedium);
		    certs.addSelect(mC.ciCertificateMaster_MaxTimeToComplete);
		    certs.addSelect(mC.ciCertificateMaster_IsRenewable);
		    certs.addSelect(mC.ciCertificate_Oid,"CERTIFICATE_OID");
		    certs.addSelect(mC.ciCertificate_AwardedOn,"DATECOMPLETE");
		    certs.addSelect(mC.ciCertificate_ExpiresOn);
		    certs.addSelect(mC.ciCertificate_State,"CERTIFICATE_STATE");
		    certs.addSelect(mC.ciServer_BaseUrl);
		    certs.addSelect(mCC.ciProgress_CompletionAmount);
		    certs.addSelect(mCC.ciProgress_AttemptCount);
		    certs.addSelect(mCC.ciProgress_Starttime);
		    certs.addSelect(mCC.ciProgress_Duration);
		    certs.addSelect((ciCETTitle));
		    certs.addSelect((ciCollabServer_BaseUrl),"DISCUSSION_SERVER_URL");
		    certs.addSelect(ciMtype);
		    certs.addSelect(ciMhasContent);
		 	certs.addSelect(mCC.ciUserObjective_NormalizedScore);
		 	certs.addSelect(mCC.ciUserObjective_IsSatisfied);
		 	certs.addSelect(ciSessName);
		 	certs.addSelect(ciOffURL);
		 	certs.addSelect(ciUDisplayName);
		 	certs.addSelect(ciOSatisfiedByMeasure);
		 	certs.addSelect(ciOMinSatisfiedMeasure);
		 	certs.addSelect(mC.ciOffering_Startdate);
		 	certs.addSelect(ciUFirstName);
		 	certs.addSelect(ciCETTitleLower);
		 	certs.addSelect(mC.ciCollaboration_IsDiscussionNcs);
		 	certs.addSelect(mC.ciOffering_Enddate);
		 	certs.addSelect(ciUOID);
		 	certs.addSelect(ciULdapId);
		 	certs.addSelect(ciECompletedOn);
		 	certs.addSelect(mCC.ciProgress_Oid);
		 	certs.addSelect(mCC.ciProgress_Endtime);
		 	certs.addSelect(ciMIsSchedulable);
		 	certs.addSelect(mC.ciCertificateMaster_RenewTreeRootOid);

		 	// G is the inner query. The session table is added as L so that its NAME and
		 	// STUDENT_URL columns can be selected.
		 	certs.addFrom(sql_query_info, "G");

		 	// now attach the compositesessiontable again since we want to see this
		 	// in the final query
		 	certs.addFrom(compositeSessionTable, "L");
		 	certs.addFrom(mC.tiCollaboration, "N");
		 	certs.addFrom(mC.tiServer, "A");
		    certs.addFrom(tiCollabServer,"D");
		    certs.addFrom(mCC.tiProgress, "P");
		    certs.addFrom(mC.tiCertificate,"I");
		    certs.addFrom(mC.tiCertificateMaster,"R");
		    certs.addFrom(mCC.tiUserObjective,"V");
		    certs.addFrom(mC.tiOffering,"F");



		    certs.addOrderByAscending(ciCETTitleLower);
		   
			return certs;
		}

/**
 * Finds the global objective userobjective object for given enrollment oid
 * @param enrollOid
 * @return
 */
	public UserObjectiveBean findGlobalUserObjectiveForEnrollment(
			String enrollOid) throws MappingException, SQLException {
		// Follows the enrollable oid to its local objective, then the objective map to the global
		// objective, then the user objective for that global objective in this enrollment. Returns
		// the first such bean, or null.
		Criteria crit=new Criteria();
		crit.addElement(mC.ciEnrollable_Oid, "=", enrollOid);
		crit.addElement(mC.ciEnrollable_ObjectiveOid,mCC.ciObjectiveMap_LocalObjectiveOid);
		
		crit.addElement(mCC.ciObjectiveMap_GlobalObjectiveOid,mCC.ciUserObjective_ObjectiveOid);
		crit.addElement(mCC.ciUserObjective_EnrollmentOid, "=", enrollOid);
		SQLQuery sqq=new SQLQuery(crit);
		sqq.addSelect(mCC.tiUserObjective);
		List list=mPM.getListOfObjects((userObjectiveBeanClass == null ? (userObjectiveBeanClass = loadClass("com.ibm.workplace.elearn.model.UserObjectiveBean")) : userObjectiveBeanClass), sqq);
		if(list.size()>0){
			return (UserObjectiveBean) list.get(0); 
		}
		return null;
	}
	/**
	 * Finds the enrollments of the given users in a catalog entry, in batches of 500 users.
	 * @param users list of User objects
	 * @param catalogtOid catalog entry oid
	 * @param offeringOid offering oid, or null for the catalog entry itself
	 * @return map from user oid to {enrollment bean, Boolean active elsewhere}
	 */
	public HashMap findAllEnrollmentsForUsers(List users,String catalogtOid, String offeringOid) throws MappingException, SQLException
	{
		initConsts();
		HashMap studentsByOid=new HashMap();
		// the IN element gets a fresh value list for each batch
		ArrayList objs=new ArrayList();
		Criteria crit= new Criteria();
		crit.addElement(mC.ciEnrollment_CatalogentryOid,"=",catalogtOid);
		// Keeps the IN element so each batch can swap in a new value list through setValue without
		// rebuilding the criteria.
		SQLElement oidINParameterSQE=crit.addElement(mC.ciEnrollment_UserOid, " IN ", objs);
		int counter=0;
		Iterator it=users.iterator();
		while(it.hasNext()){
			objs.add(((User)it.next()).getOid());
			// Every 500 users the batch is queried and a fresh list is installed. For example,
			// 1200 users give queries of 500 and 500, then 200 after the loop. An empty users list
			// runs no query and returns an empty map.
			if(++counter==500){
					SQLQuery sql= new SQLQuery(crit);
					// offeringOid is not part of the query: all of the users' enrollments in the
					// catalog entry are fetched, and sorting by user oid groups each user's rows
					// for fillFoundMap.
					sql.addOrderBy(mC.ciEnrollment_UserOid);
					fillFoundMap(mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), sql),offeringOid,studentsByOid);
					counter=0;
					objs=new ArrayList();
					oidINParameterSQE.setValue(objs);
			}
		}
		if(counter>0){
			SQLQuery sql= new SQLQuery(crit);
			sql.addOrderBy(mC.ciEnrollment_UserOid);
			fillFoundMap(mPM.getListOfObjects((enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), sql),offeringOid,studentsByOid);
		}
	    return studentsByOid;
	}
	
	/**
	 * Walks rows sorted by user oid, treating each run of one user's rows as a group. For each
	 * group it keeps the last non-final enrollment in the requested offering (or, when offeringOid
	 * is null, without an offering). It also notes whether any other enrollment of that user has
	 * state 100. A map entry is written only when one of these two holds.
	 */
	private void fillFoundMap(List l,String offeringOid, HashMap w){
		Iterator ci=l.iterator();
		// Starts as an empty string so the first row always opens a group; notEmpty stops that
		// empty initial group from being written.
		String prev="";
		boolean notEmpty=false;
		boolean skip=false;
		EnrollmentBean prevEBN=null;
		
		if(offeringOid!=null){
			while(ci.hasNext()){
				EnrollmentBean ebn=(EnrollmentBean)ci.next();
				// A change of user oid closes the previous group: the group is stored if it found
				// a bean or set the flag, then the per-user state is reset.
				if(!prev.equals(ebn.getUserOid())){
					if(notEmpty&&(prevEBN!=null||skip)){
						//complete the work for good and start anew for next user
						w.put(prev, new Object[]{prevEBN,new Boolean(skip)});	
					}
					prev=ebn.getUserOid();
					skip=false;
					prevEBN=null;
					notEmpty=true;
				}
				//checks whether one has enrolled in the offering that is being asked for
				if(offeringOid.equals(ebn.getOfferingOid())){
					// Example: user U has rows O1 (not final) and O2 (state 100). Asked for O1, U
					// gets {O1 bean, TRUE}; asked for O3, U gets {null, TRUE}.
					if(!ebn.isFinalState())
						prevEBN=ebn;
				}
				else{
					//see if the enrollment is active
					if(ebn.getState()==100)
						skip=true;
				}
	
			}
		}
		else{
			while(ci.hasNext()){
				EnrollmentBean ebn=(EnrollmentBean)ci.next();
				if(!prev.equals(ebn.getUserOid())){
					if(notEmpty&&(prevEBN!=null||skip)){
						//complete the work for good and start anew for next user
						w.put(prev, new Object[]{prevEBN,new Boolean(skip)});	
					}
					prev=ebn.getUserOid();
					skip=false;
					prevEBN=null;
					notEmpty=true;
				}
				//checks whether one has enrolled in the catalogentry that is being asked for
				if(ebn.getOfferingOid()==null){
						if(!ebn.isFinalState())
							prevEBN=ebn;
				}
				else{
					//see if the enrollment is active
					if(ebn.getState()==100)
						skip=true;
				}
			}
		}
		// Stores the last group, which no later change of user would close.
		if(notEmpty&&(prevEBN!=null||skip)){
			w.put(prev, new Object[]{prevEBN,new Boolean(skip)});	
		}
	}

	
	/**
	 * Self-joins through copies of the enrollment and catalog entry tables. It goes from the given
	 * enrollment to its catalog entry and master, then to every catalog entry of that master, then
	 * to enrollments in those entries. Those enrollments must belong to a user holding a
	 * certificate for oidOfMasterBeingCompleted and be dated after that certificate's renewal
	 * start. Returns their oids; the given enrollment itself can be among them.
	 */
	public List findEnrollmentOidsForCoursesEnrolledInSinceCertificateRenewalStart(
			String oidOfMasterBeingCompleted, String oidOfEnrollment) 
				throws MappingException, SQLException
	{
           
            // The copies let the enrollment and catalog entry tables appear twice in one query
            // without their columns being confused with the originals.
            TableInfo sqlTableInfo = mC.tiEnrollment.shallowCopy();
            
            ColumnInfo ciNewEnrollmentOid = mC.ciEnrollment_Oid.newCopy(sqlTableInfo);
            ColumnInfo ciNewEnrollmentUserOid = mC.ciEnrollment_UserOid.newCopy(sqlTableInfo);
            ColumnInfo ciNewCatalogEntryOid = mC.ciEnrollment_CatalogentryOid.newCopy(sqlTableInfo);
            ColumnInfo ciNewEnrollDate = mC.ciEnrollment_Enrolldate.newCopy(sqlTableInfo);
            
            TableInfo sqlTableInfo1 = mC.tiCatalogEntry.shallowCopy();
            ColumnInfo ciNewCatalogOid = mC.ciCatalogEntry_Oid.newCopy(sqlTableInfo1);
            ColumnInfo ciNewCatalogMasterOid = mC.ciCatalogEntry_MasterOid.newCopy(sqlTableInfo1);
            
            Criteria whereClause = new Criteria();
            whereClause.addElement(mC.ciEnrollment_Oid, "=", oidOfEnrollment);
            whereClause.addElement(mC.ciEnrollment_CatalogentryOid, mC.ciCatalogEntry_Oid);
            whereClause.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid);
            whereClause.addElement(mC.ciMaster_Oid, ciNewCatalogMasterOid);
            
            whereClause.addElement(ciNewCatalogOid, ciNewCatalogEntryOid);
            whereClause.addElement(ciNewEnrollmentUserOid, mC.ciCertificate_UserOid);
            
            whereClause.addElement(mC.ciCertificate_MasterOid, "=", oidOfMasterBeingCompleted);
            
            whereClause.addElement(ciNewEnrollDate, ">", mC.ciCertificate_RenewalStartedOn);
        
            SQLQuery sql = new SQLQuery(whereClause);
            
            sql.addSelect(ciNewEnrollmentOid);
            ValueList vl = mPM.getListOfValues(sql);
            return vl.getValues();
	}
    /**
     * gets the metadatatreeoid for the master that corresponds to an enrollment
     * @param enid
     * @return
     * @throws MappingException
     * @throws SQLException
     */
	public String findMetadataTreeByEnrollmentOid(String enid)throws MappingException,SQLException{
		// Returns null for a null enid, or when the enrollment has no catalog entry or master row;
		// otherwise returns the master's metadata tree oid.
		MasterBean m=null;
		if(enid!=null){
	            Criteria newCrit = new Criteria();
	            newCrit.addElement(mC.ciEnrollment_CatalogentryOid, "=", mC.ciCatalogEntry_Oid);
	            newCrit.addElement(mC.ciCatalogEntry_MasterOid, "=", mC.ciMaster_Oid);
	            newCrit.addElement(mC.ciEnrollment_Oid, "=", enid);
	            
	            SQLQuery newSql = new SQLQuery(newCrit);
	            newSql.addSelect(mC.tiMaster);
	            List foundList = mPM.getListOfObjects((masterBeanClass == null ? (masterBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterBean")) : masterBeanClass), newSql);
	            if (foundList != null && foundList.size() > 0)
	            {
	            	m = (MasterBean)foundList.get(0);
	            }
		}
		String metadataTreeNodeOid=null;
		if(m != null)
	            metadataTreeNodeOid = m.getMetadataTreeOid();
		return metadataTreeNodeOid;
	}		 		 	
		 	
	/**
	 * Shared filter on user (all users when null), catalog entry, and offering. A null offeringOid
	 * means enrollments without an offering, not any offering.
	 */
	private Criteria userOfferingCriteria(String userOid, String catentOid, String offeringOid) throws MappingException
	{
		initConsts();
		Criteria criteria = new Criteria();
		if (userOid != null)
			criteria.addElement(mC.ciEnrollment_UserOid, "=", userOid);			
		
		criteria.addElement(mC.ciEnrollment_CatalogentryOid, "=", catentOid);
			
		if (offeringOid != null)
			criteria.addElement(mC.ciEnrollment_OfferingOid, "=", offeringOid);			
		else		
			criteria.addElement(mC.ciEnrollment_OfferingOid, " IS NULL");
		return criteria;
	}
	
	/**
	 * Adds state ENROLLED or ENROLLING unless includeWaitlist is true, in which case no state
	 * filter is added at all.
	 */
	private Criteria enrolledCriteria(String userOid, String oid, String offeringOid, boolean includeWaitlist) throws MappingException
	{
		Criteria criteria = userOfferingCriteria(userOid, oid, offeringOid);
		if (!includeWaitlist)
			criteria.addElement(mC.ciEnrollment_State, " IN ", new Object[] {new Integer(EnrollmentBean.STATUS_ENROLLED),
																	  new Integer(EnrollmentBean.STATUS_ENROLLING)});
		return criteria;

	}
	
	/**
	 * Builds a new list of APPROVED, ENROLLED, ENROLLING and PENDING_APPROVAL on each call.
	 */
	private List getActiveStates()
	{
		List activeStates = new ArrayList();
		activeStates.add(new Integer(EnrollmentBean.STATUS_APPROVED));
		activeStates.add(new Integer(EnrollmentBean.STATUS_ENROLLED));
		activeStates.add(new Integer(EnrollmentBean.STATUS_ENROLLING));
		activeStates.add(new Integer(EnrollmentBean.STATUS_PENDING_APPROVAL));
		return activeStates;
	}
	
	/**
	 * Joins catalog entry, enrollable helper, offering and enrollable offering helper for one
	 * offering. The Class array lists the bean types in the same order as the addSelect calls.
	 */
	public DomainObjectList getOfferingInfo(String offeringOid)
	throws SQLException, MappingException {

		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciCatalogEntry_Oid, mC.ciOffering_CatalogentryOid);
		sqlc.addElement(mC.ciEnrollableHelper_CatalogentryOid, mC.ciCatalogEntry_Oid);
  		sqlc.addElement(mC.ciOffering_CatalogentryOid,mC.ciCatalogEntry_Oid);
  		sqlc.addElement(mC.ciOffering_Oid, "=", offeringOid);
  		sqlc.addElement(mC.ciEnrollableOfferingHelper_OfferingOid, mC.ciOffering_Oid);
  		
		SQLQuery sql = new SQLQuery(sqlc);
		sql.addSelect(mC.tiCatalogEntry);
		sql.addSelect(mC.tiEnrollableHelper);
		sql.addSelect(mC.tiOffering);
		sql.addSelect(mC.tiEnrollableOfferingHelper);
	
		return mPM.getListOfObjects(new Class[]{catalogEntryBeanClass == null ? (catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, 
				enrollableHelperBeanClass == null ? (enrollableHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableHelperBean")) : enrollableHelperBeanClass,
				offeringBeanClass == null ? (offeringBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass,
				enrollableOfferingHelperBeanClass == null ? (enrollableOfferingHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean")) : enrollableOfferingHelperBeanClass}, 
				sql);

	}
	/**
	 * Catalog entry with its enrollable helper; the bean classes are listed in select order.
	 */
	public DomainObjectList getCatalogInfo(String catOid)
	throws SQLException, MappingException {

		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciCatalogEntry_Oid, "=", catOid);
		sqlc.addElement(mC.ciEnrollableHelper_CatalogentryOid, mC.ciCatalogEntry_Oid);
		
		SQLQuery sql = new SQLQuery(sqlc);
		sql.addSelect(mC.tiCatalogEntry);
		sql.addSelect(mC.tiEnrollableHelper);
		
		return mPM.getListOfObjects(new Class[]{catalogEntryBeanClass == null ? (catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, 
				enrollableHelperBeanClass == null ? (enrollableHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableHelperBean")): enrollableHelperBeanClass}, 
				sql);

	}
	
	/**
	 * Same as the single-entry getCatalogInfo, for a collection of catalog entry oids matched with
	 * IN.
	 */
	public DomainObjectList getCatalogInfo(Collection coll)
		throws SQLException, MappingException {

		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciCatalogEntry_Oid, " IN ", coll);
		sqlc.addElement(mC.ciEnrollableHelper_CatalogentryOid, mC.ciCatalogEntry_Oid);
		
		SQLQuery sql = new SQLQuery(sqlc);
		sql.addSelect(mC.tiCatalogEntry);
		sql.addSelect(mC.tiEnrollableHelper);
		
		return mPM.getListOfObjects(new Class[]{catalogEntryBeanClass == null ? (catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, 
				enrollableHelperBeanClass == null ? (enrollableHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableHelperBean")) : enrollableHelperBeanClass}, 
				sql);

	}
	
	/**
	 * Offering variant for a collection of offering oids, with the four bean classes in select
	 * order.
	 */
	public DomainObjectList getOfferingInfo(Collection coll)
		throws SQLException, MappingException {

		Criteria sqlc = new Criteria();
		sqlc.addElement(mC.ciCatalogEntry_Oid, mC.ciOffering_CatalogentryOid);
		sqlc.addElement(mC.ciEnrollableHelper_CatalogentryOid, mC.ciCatalogEntry_Oid);
		sqlc.addElement(mC.ciOffering_CatalogentryOid, mC.ciCatalogEntry_Oid);
		sqlc.addElement(mC.ciOffering_Oid, " IN ", coll);
		sqlc.addElement(mC.ciEnrollableOfferingHelper_OfferingOid, mC.ciOffering_Oid);
		
		SQLQuery sql = new SQLQuery(sqlc);
		sql.addSelect(mC.tiCatalogEntry);
		sql.addSelect(mC.tiEnrollableHelper);
		sql.addSelect(mC.tiOffering);
        sql.addSelect(mC.tiEnrollableOfferingHelper);
    
        return mPM.getListOfObjects(new Class[]{catalogEntryBeanClass == null ? (catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass, 
                enrollableHelperBeanClass == null ? (enrollableHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableHelperBean")) : enrollableHelperBeanClass,
                offeringBeanClass == null ? (offeringBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingBean")): offeringBeanClass,
                enrollableOfferingHelperBeanClass == null ? (enrollableOfferingHelperBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableOfferingHelperBean")): enrollableOfferingHelperBeanClass},
                sql);

        
    }
    
    /**
     * Sorts by enroll date descending and caps the result at one row, so the user's latest
     * enrollment in the offering is returned, or null.
     */
    public EnrollmentBean findEnrollmentForUserAndOffering(String activeOfferingOID, String userOID) throws MappingException, SQLException
    {
        SQLQuery query = new SQLQuery();
        query.addSelect(mC.tiEnrollment);
        Criteria crit = new Criteria();
        query.setCriteria(crit);
        crit.addElement(mC.ciEnrollment_OfferingOid, "=", activeOfferingOID);
        crit.addElement(mC.ciEnrollment_UserOid, "=", userOID);
        query.addOrderByDescending(mC.ciEnrollment_Enrolldate);
        query.setMaxRows(1); // only the most recent enrollment
        List enrollments = mPM.getListOfObjects ( (enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass), query);
        EnrollmentBean retEnr = null;
        if(enrollments.size()>0)
        {
        	retEnr = (EnrollmentBean)enrollments.get(0);
        }
        return retEnr;
    }
 
	/**
	 * Summary listing for several users, or for enrollableOid when userOids is null. The inner
	 * query has the same shape as in buildFindEnrollmentsForUserQuery, with positions 0 to 24
	 * here. The outer query does a DISTINCT select of offering oid, catalog entry oid, title and
	 * lower-case title, sorted by lower-case title, then paged and cached.
	 */
	public PageIterator findEnrollmentsForUsers( ArrayList userOids, 
             String enrollableOid,
             String locale,        
			 int masterType,
			 List enrollStates,
			 ArrayList certStatePairs) 
	    throws MappingException, SQLException
	{
		Criteria crit=new Criteria();
		SQLQuery sql_query = new SQLQuery(crit);
		
		// restrict to the given users; without users, to the given enrollable
		if (userOids!=null)
			crit.addElement(mC.ciEnrollment_UserOid, " IN ", userOids);
		else
			crit.addElement(ciEnrollableOid, "=", enrollableOid);
		
		// now set up the join of enrollment with its related catalogentry
		// and master objects
		crit.addElement(mC.ciEnrollment_CatalogentryOid, mC.ciCatalogEntry_Oid);
		crit.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid);
		// A negative masterType adds no type filter.
		if(masterType>=0)
			crit.addElement(mC.ciMaster_Type, "=", masterType);
		// Enrollment Status criteria
		if(enrollStates!=null&&enrollStates.size()>0){
		        Iterator iter=enrollStates.iterator();
		        ArrayList enrStatIntList=new ArrayList();
		        while(iter.hasNext()){
		                enrStatIntList.add(new Integer((String)iter.next()));
		        }
		        crit.addElement(mC.ciEnrollment_State, " IN ", enrStatIntList);
		    }
	
		// Add any enrollment state elements
		if(certStatePairs!=null&&certStatePairs.size()>0) 
		{
			Criteria  stblkcrt = new Criteria();
			Iterator iter=certStatePairs.iterator();
			while(iter.hasNext())
		        {
				Integer[] stateTuple=(Integer[])iter.next();
			if (stateTuple[0] != null) 
			{
				stblkcrt.addElement(mC.ciEnrollment_State, "=", stateTuple[0]);
			} 
			if(iter.hasNext())
				stblkcrt.addOrOperator(); 
		    }
			
			// insert a full criteria
			if(!stblkcrt.isEmpty()) 
				crit.addElement(stblkcrt);
		}
		crit.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
		crit.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
		// keep only the catalog entry text matching the locale
        crit.addElement(getCatalogEntryTextCriteria(locale));
		sql_query.addOuterJoin((short) 2,mC.ciMaster_MetadataTreeOid,mCC.ciObjective_MetadataTreeOid);
        sql_query.addSelect(mCC.ciObjective_Oid,"OOID");
		sql_query.addSelect(mC.ciEnrollment_Enrolldate);
	 	sql_query.addSelect(mC.ciEnrollment_OfferingOid);
	 	sql_query.addSelect(mC.ciEnrollment_CatalogentryOid);
	    sql_query.addSelect(mC.ciEnrollment_Onlinestate);
	    sql_query.addSelect(mC.ciEnrollment_State);
	    sql_query.addSelect(mC.ciEnrollment_IsForCredit);
	    sql_query.addSelect(mC.ciEnrollment_Source);
		sql_query.addSelect(ciEnrollableOid,"EOID");
		sql_query.addSelect(mC.ciCatalogEntry_Code);
		sql_query.addSelect(mC.ciCatalogEntry_AllowDisconForceOnline);
		sql_query.addSelect(mC.ciCatalogEntry_Status);
		sql_query.addSelect(mC.ciCatalogEntry_DeploymentStatus);
		sql_query.addSelect(mC.ciCatalogEntry_DeliveryMedium);
		sql_query.addSelect(mC.ciCatalogEntry_ServerId);
		sql_query.addSelect(mC.ciMaster_Oid, "MOID");
		sql_query.addSelect(mC.ciMaster_MetadataTreeOid);
		sql_query.addSelect(mC.ciMaster_Type);
		sql_query.addSelect(mC.ciMaster_HasContent);
		sql_query.addSelect(mC.ciCatalogEntryText_Title);
		sql_query.addSelect(mCC.ciUser_DisplayName);
		sql_query.addSelect(mCC.ciUser_FirstNameLower);
		sql_query.addSelect(mCC.ciUser_Oid,	"UOID");
		sql_query.addSelect(mC.ciEnrollment_Oid);
		sql_query.addSelect(mC.ciCatalogEntryText_TitleLower);
		// enrollment, catalogentry, catalogentry text, masters, users
		sql_query.addFrom(mC.tiEnrollment, "E");
		sql_query.addFrom(mC.tiCatalogEntry, "C");
		sql_query.addFrom(mC.tiCatalogEntryText, "T");
		sql_query.addFrom(mC.tiMaster, "M");
		sql_query.addFrom(mCC.tiUser, "U");
		
		// Inner query wrapped as G; the select order above fixes the getColumn positions 0 to 24.
		TableInfo sql_query_info = new TableInfo(sql_query);
		ColumnInfo ciOOID = sql_query_info.getColumn("OOID");
		ColumnInfo ciEDATE = sql_query_info.getColumn(1);
		ColumnInfo ciOOFFERING = sql_query_info.getColumn(2);
		ColumnInfo ciCEID = sql_query_info.getColumn(3);
		ColumnInfo ciEOSTATE = sql_query_info.getColumn(4);
		ColumnInfo ciESTATE = sql_query_info.getColumn(5);
		ColumnInfo ciEISCREDIT = sql_query_info.getColumn(6);
		ColumnInfo ciESOURCE = sql_query_info.getColumn(7);
		ColumnInfo ciEOID = sql_query_info.getColumn("EOID");
		ColumnInfo ciCEcode = sql_query_info.getColumn(9);
		ColumnInfo ciCEDisconForceOnline = sql_query_info.getColumn(10);
		ColumnInfo ciCEstatus = sql_query_info.getColumn(11);
		ColumnInfo ciCEdeployementStatus = sql_query_info.getColumn(12);
		ColumnInfo ciCEdeliveryMedium = sql_query_info.getColumn(13);
		ColumnInfo ciCEserverId = sql_query_info.getColumn(14);
		ColumnInfo ciMOid = sql_query_info.getColumn("MOID");
		ColumnInfo ciMmetadataTreeOid = sql_query_info.getColumn(16);
		ColumnInfo ciMtype = sql_query_info.getColumn(17);
		ColumnInfo ciMhasContent = sql_query_info.getColumn(18);
		ColumnInfo ciCETTitle = sql_query_info.getColumn(19);
		ColumnInfo ciUDisplayName = sql_query_info.getColumn(20);
		ColumnInfo ciUFirstName= sql_query_info.getColumn(21);
		ColumnInfo ciUOID = sql_query_info.getColumn("UOID");
		ColumnInfo ciEOid = sql_query_info.getColumn(23);
		ColumnInfo ciCETTitleLower = sql_query_info.getColumn(24);
		  // certificates
		
	    Criteria certCrit = null;
	    if (certStatePairs != null && certStatePairs.size() > 0)
	    {     Criteria stblkcrt = new Criteria();
		    	  boolean hasStates = false;
			      Iterator iter = certStatePairs.iterator();
			      while (iter.hasNext())
			      {
			          Integer[] stateTuple = (Integer[]) iter.next();
			          if (stateTuple[0] != null)
			          {
                      stblkcrt.addElement(ciESTATE, "=", stateTuple[0]);
			          }
			          if (stateTuple[1] != null)
			          {
			              hasStates = true;
                      stblkcrt.addElement(mC.ciCertificate_State, "=", stateTuple[1]);
			          }
			          if (iter.hasNext())
			          {
			          	stblkcrt.addOrOperator();
			          }
			      }
			      if (hasStates)
			      {
			          certCrit = new Criteria();
			          certCrit.addElement(stblkcrt);
			      }
			   }
		    // Outer joins can repeat a row of G, and the DISTINCT select collapses the repeats.
		    // certCrit filters on certificate state only when some pair carried one.
		    SQLQuery certs = new SQLQuery(certCrit);
		    // other tables that we are attaching to the previous query
		    certs.addOuterJoin((short) 2, ciMOid, mC.ciCertificateMaster_MasterOid);
		 	certs.addOuterJoin((short) 2, ciCEserverId, mC.ciServer_ServerId);
		 	certs.addOuterJoin((short) 2, ciEOID, mC.ciCollaboration_RefOid);
		    certs.addOuterJoin((short) 2, mC.ciCollaboration_DiscussionServerId, ciCollabServer_ServerId);
		    certs.addOuterJoin((short) 2, ciEOID, mC.ciLVCSession_OfferingOid);
		    certs.addOuterJoin((short) 2, ciMmetadataTreeOid, mCC.ciObjective_MetadataTreeOid);
		 	certs.addOuterJoin((short) 2, ciOOID, mCC.ciUserObjective_ObjectiveOid);
		 	certs.addOuterJoin((short) 2, ciEOid, mCC.ciUserObjective_EnrollmentOid);
		 	certs.addOuterJoin((short) 2, ciEOid, mCC.ciProgress_EnrollmentOid);
		 	certs.addOuterJoin((short) 2, ciMmetadataTreeOid, mCC.ciProgress_MetadataTreeOid);
		    certs.addOuterJoin((short) 2,ciMOid,mC.ciCertificate_MasterOid);
		    certs.addOuterJoin((short) 2,ciUOID,mC.ciCertificate_UserOid);
		    certs.addOuterJoin((short) 2, ciEOID, mC.ciOffering_Oid);
		    //added distinct key word on this query
		    certs.addDistinctSelect(ciOOFFERING);
		 	certs.addSelect(ciCEID);
		 	certs.addSelect(ciCETTitle);
		    certs.addSelect((ciCETTitleLower));
		 	certs.addFrom(sql_query_info, "G");
		 	// attach the session table and the other joined tables
		 	certs.addFrom(mC.tiLVCSession, "L");
		 	certs.addFrom(mC.tiCollaboration, "N");
		 	certs.addFrom(mC.tiServer, "A");
		    certs.addFrom(tiCollabServer,"D");
		    certs.addFrom(mCC.tiProgress, "P");
		    certs.addFrom(mC.tiCertificate,"I");
		    certs.addFrom(mC.tiCertificateMaster,"R");
		    certs.addFrom(mCC.tiObjective, "O");
		    certs.addFrom(mCC.tiUserObjective,"V");
		    certs.addFrom(mC.tiOffering,"F");
		    certs.addOrderBy(ciCETTitleLower);
			
			PagedList results =  mPM.getPagedList(certs,
					10,
					PMSettings.getMaxRecordsPerPageIterator());
			// ensure that results are cached
			results.toCacheAll();
			return results;	
	}
	

	/**
	 * Enrollments of a user in courses the given instructor is assigned to.
	 */
	public PageIterator findEnrollmentsForUserByInstructor(User user, 
			User instructor
			,                                       
            String locale, 
	int masterType,
	List enrollStates,
	ArrayList certStatePairs)
throws MappingException, SQLException
	{

		Criteria crit=new Criteria();
		SQLQuery sql_query = new SQLQuery(crit);
		
		// user must not be null, since its oid is read directly.
		crit.addElement(mC.ciEnrollment_UserOid, "=", user.getOid());
		crit.addElement(mC.ciEnrollment_CatalogentryOid, mC.ciCatalogEntry_Oid);
		crit.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid);
		if(masterType>=0)
			crit.addElement(mC.ciMaster_Type, "=", masterType);
		if(enrollStates!=null&&enrollStates.size()>0){
		        Iterator iter=enrollStates.iterator();
		        ArrayList enrStatIntList=new ArrayList();
		        while(iter.hasNext()){
		                enrStatIntList.add(new Integer((String)iter.next()));
		        }
		        crit.addElement(mC.ciEnrollment_State, " IN ", enrStatIntList);
		    }
		
		if(certStatePairs!=null&&certStatePairs.size()>0) {
			Criteria  stblkcrt = new Criteria();
			Iterator iter=certStatePairs.iterator();
			while(iter.hasNext())
		        {
				Integer[] stateTuple=(Integer[])iter.next();
				if (stateTuple[0] != null) {
					stblkcrt.addElement(mC.ciEnrollment_State, "=", stateTuple[0]);
				} 
				if(iter.hasNext())
					stblkcrt.addOrOperator(); 
		        }
			if(!stblkcrt.isEmpty()) 
				crit.addElement(stblkcrt);
		}
		

	       
		crit.addElement(mC.ciEnrollment_UserOid, mCC.ciUser_Oid);
		crit.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid);
       
       crit.addElement(getCatalogEntryTextCriteria(locale));
		sql_query.addOuterJoin((short) 2,mC.ciMaster_MetadataTreeOid,mCC.ciObjective_MetadataTreeOid);
        sql_query.addSelect(mCC.ciObjective_Oid,"OOID");
		sql_query.addSelect(mC.ciEnrollment_Enrolldate);
	 	sql_query.addSelect(mC.ciEnrollment_OfferingOid);
	 	sql_query.addSelect(mC.ciEnrollment_CatalogentryOid);
	    sql_query.addSelect(mC.ciEnrollment_Onlinestate);
	    sql_query.addSelect(mC.ciEnrollment_State);
	    sql_query.addSelect(mC.ciEnrollment_IsForCredit);
	    sql_query.addSelect(mC.ciEnrollment_Source);
		sql_query.addSelect(ciEnrollableOid, "EOID");
		sql_query.addSelect(mC.ciCatalogEntry_Code);
		sql_query.addSelect(mC.ciCatalogEntry_AllowDisconForceOnline);
		sql_query.addSelect(mC.ciCatalogEntry_Status);
		sql_query.addSelect(mC.ciCatalogEntry_DeploymentStatus);
		sql_query.addSelect(mC.ciCatalogEntry_DeliveryMedium);
		sql_query.addSelect(mC.ciCatalogEntry_ServerId);
		sql_query.addSelect(mC.ciMaster_Oid, "MOID");
		sql_query.addSelect(mC.ciMaster_MetadataTreeOid);
		sql_query.addSelect(mC.ciMaster_Type);
		sql_query.addSelect(mC.ciMaster_HasContent);
		sql_query.addSelect(mC.ciCatalogEntryText_Title);
		sql_query.addSelect(mCC.ciUser_DisplayName);
		sql_query.addSelect(mCC.ciUser_FirstNameLower);
		sql_query.addSelect(mCC.ciUser_Oid,	"UOID");
		sql_query.addSelect(mC.ciEnrollment_Oid);
		sql_query.addSelect(mC.ciCatalogEntryText_TitleLower);
		sql_query.addSelect(mCC.ciUser_LdapId);
		sql_query.addSelect(mC.ciEnrollment_CompletedOn);
		sql_query.addSelect(mC.ciMaster_IsSchedulable);
	
		sql_query.addFrom(mC.tiEnrollment, "E");
		sql_query.addFrom(mC.tiCatalogEntry, "C");
		sql_query.addFrom(mC.tiCatalogEntryText, "T");
		sql_query.addFrom(mC.tiMaster, "M");
		sql_query.addFrom(mCC.tiUser, "U");
		
		// Same inner/outer scheme as buildFindEnrollmentsForUserQuery, with positions 0 to 27 here
		// and the instructor tables INS and IA added to the outer query.
		TableInfo sql_query_info = new TableInfo(sql_query);
		ColumnInfo ciOOID = sql_query_info.getColumn("OOID");
		ColumnInfo ciEDATE = sql_query_info.getColumn(1);
		ColumnInfo ciOOFFERING = sql_query_info.getColumn(2);
		ColumnInfo ciCEID = sql_query_info.getColumn(3);
		ColumnInfo ciEOSTATE = sql_query_info.getColumn(4);
		ColumnInfo ciESTATE = sql_query_info.getColumn(5);
		ColumnInfo ciEISCREDIT = sql_query_info.getColumn(6);
		ColumnInfo ciESOURCE = sql_query_info.getColumn(7);
		ColumnInfo ciEOID = sql_query_info.getColumn("EOID");
		ColumnInfo ciCEcode = sql_query_info.getColumn(9);
		ColumnInfo ciCEDisconForceOnline = sql_query_info.getColumn(10);
		ColumnInfo ciCEstatus = sql_query_info.getColumn(11);
		ColumnInfo ciCEdeployementStatus = sql_query_info.getColumn(12);
		ColumnInfo ciCEdeliveryMedium = sql_query_info.getColumn(13);
		ColumnInfo ciCEserverId = sql_query_info.getColumn(14);
		ColumnInfo ciMOid = sql_query_info.getColumn("MOID");
		ColumnInfo ciMmetadataTreeOid = sql_query_info.getColumn(16);
		ColumnInfo ciMtype = sql_query_info.getColumn(17);
		ColumnInfo ciMhasContent = sql_query_info.getColumn(18);
		ColumnInfo ciCETTitle = sql_query_info.getColumn(19);
		ColumnInfo ciUDisplayName = sql_query_info.getColumn(20);
		ColumnInfo ciUFirstName = sql_query_info.getColumn(21);
		ColumnInfo ciUOID= sql_query_info.getColumn("UOID");
		ColumnInfo ciEOid = sql_query_info.getColumn(23);
		ColumnInfo ciCETTitleLower = sql_query_info.getColumn(24);
		ColumnInfo ciCUserUid = sql_query_info.getColumn(25);
		ColumnInfo ciEnrollmentCompletedOn = sql_query_info.getColumn(26);
		ColumnInfo masterIsSchedulable = sql_query_info.getColumn(27); 
		  // certificates
		
	    Criteria certCrit = null;
	    if (certStatePairs != null && certStatePairs.size() > 0)
	    {     Criteria stblkcrt = new Criteria();
		    	  boolean hasStates = false;
			      Iterator iter = certStatePairs.iterator();
			      while (iter.hasNext())
			      {
			          Integer[] stateTuple = (Integer[]) iter.next();
			          if (stateTuple[0] != null)
			          {
                      stblkcrt.addElement(ciESTATE, "=", stateTuple[0]);
			          }
			          if (stateTuple[1] != null)
			          {
			              hasStates = true;
                      stblkcrt.addElement(mC.ciCertificate_State, "=", stateTuple[1]);
			          }
			          if (iter.hasNext())
			          {
			          	stblkcrt.addOrOperator();
			          }
			      }
			      if (hasStates)
			      {
			          certCrit = new Criteria();
			          certCrit.addElement(stblkcrt);
			      }
			   }
		    
		    // session table joined in the outer query
			TableInfo transInfo = VCSettings.getCompositeSessionTable(); 
		    // Session columns are looked up by name on the composite session table.
		    ColumnInfo ciOOffering = transInfo.getColumn("OFFERING_OID");
		    ColumnInfo ciSname = transInfo.getColumn("NAME");
		    ColumnInfo ciSurl = transInfo.getColumn("STUDENT_URL");
		    
	        // the instructor is assigned to the offering or to the catalog entry
	        Criteria tablesCriteria = new Criteria();
	        // The instructor condition is applied in the outer query. The assignment's offering
	        // oid or catalog entry oid must equal EOID, and the assignment must belong to an
	        // instructor row whose user oid is the instructor's. certCrit is created when no
	        // certificate filter made one, so these conditions are always applied.
	        tablesCriteria.addElement(mC.ciInstructorAssignment_OfferingOid, "=", ciEOID);
	        tablesCriteria.addOrOperator();
	        tablesCriteria.addElement(mC.ciInstructorAssignment_CatalogentryOid, "=", ciEOID);
	       
	        if(certCrit==null){
	        	certCrit = new Criteria();
	        }
	        certCrit.addElement(mC.ciInstructor_UserOid, "=", instructor.getOid());
	        certCrit.addElement(mC.ciInstructorAssignment_InstructorOid, "=", mC.ciInstructor_Oid);	
	       
	    	certCrit.addElement(tablesCriteria);
	        SQLQuery certs = new SQLQuery(certCrit);
		    // other tables that we are attaching to the previous query
		    certs.addOuterJoin((short) 2, ciMOid, mC.ciCertificateMaster_MasterOid);
		 	certs.addOuterJoin((short) 2, ciCEserverId, mC.ciServer_ServerId);
		 	certs.addOuterJoin((short) 2, ciEOID, mC.ciCollaboration_RefOid);
		    certs.addOuterJoin((short) 2, mC.ciCollaboration_DiscussionServerId, ciCollabServer_ServerId);
		    certs.addOuterJoin((short) 2, ciEOID, ciOOffering);
		    certs.addOuterJoin((short) 2, ciMmetadataTreeOid, mCC.ciObjective_MetadataTreeOid);
		 	certs.addOuterJoin((short) 2, ciOOID, mCC.ciUserObjective_ObjectiveOid);
		 	certs.addOuterJoin((short) 2, ciEOid, mCC.ciUserObjective_EnrollmentOid);
		 	certs.addOuterJoin((short) 2, ciEOid, mCC.ciProgress_EnrollmentOid);
		 	certs.addOuterJoin((short) 2, ciMmetadataTreeOid, mCC.ciProgress_MetadataTreeOid);
		    certs.addOuterJoin((short) 2,ciMOid,mC.ciCertificate_MasterOid);
		    certs.addOuterJoin((short) 2,ciUOID,mC.ciCertificate_UserOid);
		    certs.addOuterJoin((short) 2, ciEOID, mC.ciOffering_Oid);
		    certs.addSelect(ciEOid);
		 	certs.addSelect(ciEDATE);
		 	certs.addSelect(ciOOFFERING);
		 	certs.addSelect(ciCEID);
		 	certs.addSelect(ciEOSTATE);
		 	certs.addSelect(ciESTATE);
		 	certs.addSelect(ciEISCREDIT);
		 	certs.addSelect(ciESOURCE);
		 	certs.addSelect((mC.ciCollaboration_DiscussionType));
		    certs.addSelect((mC.ciCollaboration_DiscussionServerId));
		    certs.addSelect((mC.ciCollaboration_DiscussionFileName));
		    certs.addSelect((mC.ciCollaboration_DiscussionUrl));
		    certs.addSelect((ciCEcode));
		    certs.addSelect(ciCEDisconForceOnline);
		    certs.addSelect(ciCEstatus);
		    certs.addSelect(ciCEdeployementStatus);
		    certs.addSelect(ciCEdeliveryMedium);
		    certs.addSelect(mC.ciCertificateMaster_MaxTimeToComplete);
		    certs.addSelect(mC.ciCertificateMaster_IsRenewable);
		    certs.addSelect(mC.ciCertificate_Oid,"CERTIFICATE_OID");
		    certs.addSelect(mC.ciCertificate_AwardedOn,"DATECOMPLETE");
		    certs.addSelect(mC.ciCertificate_ExpiresOn);
		    certs.addSelect(mC.ciCertificate_State,"CERTIFICATE_STATE");
		    certs.addSelect(mC.ciServer_BaseUrl);
		    certs.addSelect(mCC.ciProgress_CompletionAmount);
		    certs.addSelect(mCC.ciProgress_AttemptCount);
		    certs.addSelect(mCC.ciProgress_Starttime);
		    certs.addSelect(mCC.ciProgress_Duration);
		    certs.addSelect((ciCETTitle));
		    certs.addSelect((ciCollabServer_BaseUrl),"DISCUSSION_SERVER_URL");
		    certs.addSelect(ciMtype);
		    certs.addSelect(ciMhasContent);
		 	certs.addSelect(mCC.ciUserObjective_NormalizedScore);
		 	certs.addSelect(mCC.ciUserObjective_IsSatisfied);
		 	certs.addSelect(ciSname);
		 	certs.addSelect(ciSurl);
		 	certs.addSelect(ciUDisplayName);
		 	certs.addSelect(mCC.ciObjective_SatisfiedByMeasure);
		 	certs.addSelect(mCC.ciObjective_MinSatisfiedMeasure);
		 	certs.addSelect(mC.ciOffering_Startdate);
		 	certs.addSelect(ciUFirstName);
		 	certs.addSelect(ciCETTitleLower);
		 	certs.addSelect(mC.ciCollaboration_IsDiscussionNcs);
		 	certs.addSelect(mC.ciOffering_Enddate);
		 	certs.addSelect(ciUOID);	
		 	certs.addSelect(ciCUserUid);
		 	certs.addSelect(ciEnrollmentCompletedOn);
		 	certs.addSelect(mCC.ciProgress_Oid);
	     	certs.addSelect(mCC.ciProgress_Endtime);
	     	certs.addSelect(masterIsSchedulable);
	     	certs.addFrom(sql_query_info, "G");
	     	certs.addFrom(transInfo, "L");
		    certs.addFrom(mC.tiCollaboration, "N");
		    certs.addFrom(mC.tiServer, "A");
		    certs.addFrom(tiCollabServer,"D");
		    certs.addFrom(mCC.tiProgress, "P");
		    certs.addFrom(mC.tiCertificate,"I");
		    certs.addFrom(mC.tiCertificateMaster,"R");
		    certs.addFrom(mCC.tiObjective, "O");
		    certs.addFrom(mCC.tiUserObjective,"V");
		    certs.addFrom(mC.tiOffering, "F");
		    certs.addFrom(mC.tiInstructor, "INS");
		    certs.addFrom(mC.tiInstructorAssignment, "IA");
		    certs.addOrderBy(ciCETTitleLower);
			
			PagedList results =  mPM.getPagedList(certs,
					10,
					PMSettings.getMaxRecordsPerPageIterator());
			// ensure that results are cached
			results.toCacheAll();
			return results;	
	}

	/**
	 * Resolves a bean class by name. A missing class is rethrown as NoClassDefFoundError with the
	 * ClassNotFoundException as its cause, so callers need not declare a checked exception.
	 */
	static Class loadClass(String name)
	{
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
