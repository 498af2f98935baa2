/*
 * Stores and looks up virtual-classroom session beans whose concrete classes come from VCSettings.
 * Create and update pass the bean straight to the persistence manager. Lookup by OID or offering
 * queries each registered session class in turn and loads each session with its instructor
 * bookings. The remaining finders build SQL joins and return raw column rows as ValueLists instead
 * of beans. init must run before any finder, because it sets the class list and the LmmConst
 * reference they read.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.model.VCSessionBean;
import com.ibm.workplace.elearn.settings.VCSettings;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VCSessionMgrImpl extends BaseManager implements VCSessionMgr {
	// logger
	private static LogMgr _logger = ManagerLogMgr.get();
	/**
	 * Holds Class objects for every session bean type. The finders iterate it in list order, so
	 * when two classes hold the same OID, the earlier one wins in findAnyByOid.
	 */
	private List mVCSessionClasses;
	/**
	 * LmmConst instance set in init; the join queries read the session table description from it.
	 */
	private LmmConst mC;

	public VCSessionMgrImpl() {
		super();
	}

	/**
	 * super.init() runs first, before the constants and class list are filled in.
	 */
	public void init() throws Exception {
		super.init();
		mC = LmmConst.getInstance();
		mVCSessionClasses = new ArrayList();
		addTypes();
	}

	private void addTypes() {
		mVCSessionClasses = VCSettings.getAllSessionBeanClasses();
	}

	/**
	 * Returns the field itself rather than a copy, so a caller that changes this list changes
	 * which classes every later lookup searches.
	 */
	public List getVCSessionTypes() {
		return mVCSessionClasses;
	}

	/**
	 * Identical to update: both hand the bean to saveObject, so only the traced method name tells
	 * them apart.
	 */
	public void create(VCSessionBean bean) throws MappingException, SQLException {

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "create", new Object[] { bean });
		}

		mPM.saveObject(bean);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "create");
		}
	}

	public void deleteByOid(String oid) throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "deleteByOid", new Object[] { oid });
		}

		deleteAnyByOid(oid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "deleteByOid");
		}
	}

	/**
	 * Looks the bean up first so that deleteObject gets an instance of its concrete session class.
	 * If no registered class holds the OID, findByOid yields null and that null is what gets
	 * passed on.
	 */
	private void deleteAnyByOid(String oid) throws MappingException, SQLException {
		VCSessionBean vcsbean = this.findByOid(oid);
		mPM.deleteObject(vcsbean);
	}

	public void update(VCSessionBean bean) throws MappingException, SQLException {

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "update", new Object[] { bean });
		}

		mPM.saveObject(bean);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "update");
		}
	}

	public VCSessionBean findByOid(String oid) throws MappingException, SQLException {
		VCSessionBean rtBean = null;

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "findByOid", new Object[] { oid });
		}

		rtBean = findAnyByOid(oid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "findByOid");
		}
		return rtBean;
	}

	/**
	 * Tries each class with an OID equality test and returns element 0 of the first non-empty
	 * result. Example: with classes [A, B] and the OID stored only in B's table, A's query returns
	 * an empty list, B's returns one bean, and that bean is returned. If nothing matches, the
	 * result is null.
	 */
	private VCSessionBean findAnyByOid(String oid) throws MappingException, SQLException {
		for (Iterator iter = mVCSessionClasses.iterator(); iter.hasNext();) {
			Class tmpBase = (Class) iter.next();
			TableInfo ti = mPM.getTableInfo(tmpBase);
			//Run another set of query to find all the instructor bookings for this session
			Criteria criteria = new Criteria();
			criteria.addElement(ti.getColumn("OID"), "=", oid);

			// The instructor-booking Class is resolved once by loadClass and cached in a static
			// field for later calls.
			List l = mPM.getFullAssociation(tmpBase, instructorBookingBeanClass == null ? (instructorBookingBeanClass = loadClass("com.ibm.workplace.elearn.model.InstructorBookingBean")) : instructorBookingBeanClass, criteria, null);
			if (l.size() > 0)
				return (VCSessionBean) l.get(0);
		}
		return null;
	}

	public List findListByOfferingOid(String offeringOid) throws MappingException, SQLException {
		List rtBeans = null;

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "findListByOfferingOid", new Object[] { offeringOid });
		}

		rtBeans = this.getAnyListByOfferingOid(offeringOid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "findListByOfferingOid");
		}
		return rtBeans;
	}

	/**
	 * Concatenates the matches from every class, in class order, so the result is an empty list,
	 * never null, when nothing matches.
	 */
	private List getAnyListByOfferingOid(String offeringOid) throws MappingException, SQLException {
		List rtBeans = new ArrayList();
		for (Iterator iter = mVCSessionClasses.iterator(); iter.hasNext();) {
			Class tmpBase = (Class) iter.next();
			TableInfo ti = mPM.getTableInfo(tmpBase);
			Criteria criteria = new Criteria();
			criteria.addElement(ti.getColumn("OFFERING_OID"), "=", offeringOid);

			rtBeans.addAll(mPM.getFullAssociation(tmpBase, instructorBookingBeanClass == null ? (instructorBookingBeanClass = loadClass("com.ibm.workplace.elearn.model.InstructorBookingBean")) : instructorBookingBeanClass, criteria, null));
		}
		return rtBeans;
	}

	public ValueList findCatalogEntryOidsByVCOids(List sessionOids) throws MappingException, SQLException {
		ValueList vl = null;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "findCatalogEntryOidsByVCOids", new Object[] { sessionOids });
		}

		vl = this.findAnyCatalogEntryOidsByVCOids(sessionOids);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "findCatalogEntryOidsByVCOids");
		}
		return vl;
	}

	/*SELECT catalogentry_base.OID,offering_base.OID, offering_base.DEPLOYMENT_STATUS, vcsession_base.OID, server_base.BASE_URL,
	 vcsession_base.INSTRUCTOR_URL, vcsession_base.STUDENT_URL

	FROM 
	    CORE_CATALOGENTRY_BASE catalogentry_base,
	    CORE_OFFERING_BASE offering_base, 
	    ELEARN_LVC_SESSION_BASE vcsession_base, 
	    CORE_SERVER_BASE server_base

	WHERE 
	    catalogentry_base.oid=offering_base.catalogentry_oid
	    AND offering_base.oid=vcsession_base.offering_oid
	    AND vcsession_base.oid IN('113d725f:1006cb7171a:-7f55')
	    AND catalogentry_base.server_id=server_base.server_id  */

	private ValueList findAnyCatalogEntryOidsByVCOids(List vcOids) throws MappingException, SQLException {

		// Table
		TableInfo ticatalogentry_base = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean")) : catalogEntryBeanClass);
		TableInfo tioffering_base = mPM.getTableInfo(offeringBeanClass == null ? (offeringBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass);
		// The session table comes from mC rather than from the registered classes, so this join
		// reads only that one table.
		TableInfo tivcsession_base = mC.tiLVCSession;
		TableInfo tiserver_base = mPM.getTableInfo(serverBeanClass == null ? (serverBeanClass = loadClass("com.ibm.workplace.elearn.serverlocator.ServerBean")) : serverBeanClass);
		// SQLQuery
		SQLQuery sq = new SQLQuery();
		// The select order fixes each row's layout: catalog entry OID, offering OID, deployment
		// status, session OID, server base URL, instructor URL, student URL.
		sq.addSelect(ticatalogentry_base.getColumn("OID"));
		sq.addSelect(tioffering_base.getColumn("OID"));
		sq.addSelect(tioffering_base.getColumn("DEPLOYMENT_STATUS"));
		sq.addSelect(tivcsession_base.getColumn("OID"));
		sq.addSelect(tiserver_base.getColumn("BASE_URL"));
		sq.addSelect(tivcsession_base.getColumn("INSTRUCTOR_URL"));
		sq.addSelect(tivcsession_base.getColumn("STUDENT_URL"));
		// Criteria
		Criteria criteria = new Criteria();
		criteria.addElement(ticatalogentry_base.getColumn("OID"), "=", tioffering_base.getColumn("CATALOGENTRY_OID"));
		criteria.addElement(tioffering_base.getColumn("OID"), "=", tivcsession_base.getColumn("OFFERING_OID"));
		// An empty IN list is not valid SQL, so an empty vcOids becomes an OID IS NULL test. This
		// keeps the query valid and returns no rows while stored session OIDs are set.
		if (vcOids.size() == 0) {
			criteria.addElement(tivcsession_base.getColumn("OID"), " IS NULL");
		} else {
			criteria.addElement(tivcsession_base.getColumn("OID"), " IN ", vcOids);
		}
		// Joins each catalog entry to its server row so the server base URL can be returned next
		// to the session URLs.
		criteria.addElement(ticatalogentry_base.getColumn("SERVER_ID"), "=", tiserver_base.getColumn("SERVER_ID"));
		sq.setCriteria(criteria);
		ValueList vl = mPM.getListOfValues(sq);

		return vl;
	}

	/*select
	vcsession.oid,
	enr.oid
	from		 
		ELEARN_LVC_SESSION_BASE vcsession,
		CORE_OFFERING_BASE offering,
		CORE_ENROLLMENT_BASE enr		 
		WHERE
		offering.oid=vcsession.offering_oid
		and vcsession.oid IN('113d725f:100628eb859:-7fa2')
		and offering.oid=enr.offering_oid
		and enr.user_oid='113d725f:10062b2d46b:-7ff2'
	*/

	public ValueList findVCOidAndEnrOidMapping(List vcOids, String ilearnUseroid) throws MappingException, SQLException {
		ValueList vl = null;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "findVCOidAndEnrOidMapping", new Object[] { vcOids, ilearnUseroid });
		}

		vl = this.findAnyVCOidAndEnrOidMapping(vcOids, ilearnUseroid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.VCSessionMgrImpl", "findVCOidAndEnrOidMapping");
		}
		return vl;
	}

	/**
	 * Each row pairs a session OID with an enrollment OID of the given user in that session's
	 * offering. If the user has two enrollments in one offering, that session appears in two rows.
	 */
	private ValueList findAnyVCOidAndEnrOidMapping(List vcOids, String ilearnUseroid) throws MappingException, SQLException {
		// Table
		TableInfo toffering_base = mPM.getTableInfo(offeringBeanClass == null ? (offeringBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingBean")) : offeringBeanClass);
		TableInfo tivcsession_base = mC.tiLVCSession;
		TableInfo tienrolment_base = mPM.getTableInfo(enrollmentBeanClass == null ? (enrollmentBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentBean")) : enrollmentBeanClass);

		// SQLQuery
		SQLQuery sq = new SQLQuery();
		sq.addSelect(tivcsession_base.getColumn("OID"));
		sq.addSelect(tienrolment_base.getColumn("OID"));
		// Criteria
		Criteria criteria = new Criteria();
		criteria.addElement(toffering_base.getColumn("OID"), "=", tivcsession_base.getColumn("OFFERING_OID"));
		// Same empty-list guard as in findAnyCatalogEntryOidsByVCOids, for the same reason.
		if (vcOids.size() == 0) {
			criteria.addElement(tivcsession_base.getColumn("OID"), " IS NULL");
		} else {
			criteria.addElement(tivcsession_base.getColumn("OID"), " IN ", vcOids);
		}
		criteria.addElement(toffering_base.getColumn("OID"), "=", tienrolment_base.getColumn("OFFERING_OID"));
		criteria.addElement(tienrolment_base.getColumn("USER_OID"), "=", ilearnUseroid);
		sq.setCriteria(criteria);
		ValueList vl = mPM.getListOfValues(sq);

		return vl;
	}

	/**
	 * Trace entry and exit are logged under the class name LVCSessionMgrImpl and the method name
	 * findLightweightListByOfferingOid, so search logs by those strings.
	 */
	public ValueList findLiteListByOfferingOid(String offeringOid) throws MappingException, SQLException {
	    ValueList vl = null;
	    if (_logger.isTraceEntryExitEnabled()) {
	      _logger.traceEntry("com.ibm.workplace.elearn.manager.LVCSessionMgrImpl", "findLightweightListByOfferingOid", new Object[] {
	        offeringOid
	      });
	    }
	    LmmConst c = LmmConst.getInstance();
	    TableInfo cr_1 = c.tiCalendarElementRef;
	    ColumnInfo cr_1_srOid = c.ciCalendarElementRef_SchedulableEventRefOid;
	    ColumnInfo cr_1_erOid = c.ciCalendarElementRef_RefersToRefOid;
	    SQLQuery sq = new SQLQuery();
	    sq.addSelect(c.ciLVCSession_Oid);
	    sq.addSelect(c.ciLVCSession_OfferingOid);
	    sq.addSelect(c.ciLVCSession_Name);
	    sq.addSelect(c.ciLVCSession_Description);
	    sq.addSelect(c.ciLVCSession_StudentUrl);
	    sq.addSelect(c.ciLVCSession_MaintenanceUrl);
	    sq.addSelect(c.ciLVCSession_InstructorUrl);
	    sq.addSelect(c.ciLVCSession_IsPreviewable);
	    sq.addSelect(c.ciCalendarElement_StartTime);
	    sq.addSelect(c.ciCalendarElement_EndTime);
	    // The calendar element ref table has no selected column, so it is added to FROM
	    // explicitly. It is the link that joins sessions to their calendar elements.
	    sq.addFrom(cr_1);
	    Criteria criteria = new Criteria();
	    // The two-argument addElement joins one column to another: session OID to the
	    // schedulable-event reference, and refers-to reference to calendar element OID. A session
	    // linked to several calendar elements yields one row per element.
	    criteria.addElement(c.ciLVCSession_Oid, cr_1_srOid);
	    criteria.addElement(cr_1_erOid, c.ciCalendarElement_Oid);
	    criteria.addElement(c.ciLVCSession_OfferingOid, "=", offeringOid);
	    sq.setCriteria(criteria);
	    vl = mPM.getListOfValues(sq);
	    if (_logger.isTraceEntryExitEnabled()) {
	      _logger.traceExit("com.ibm.workplace.elearn.manager.LVCSessionMgrImpl", "findLightweightListByOfferingOid");
	    }
	    return vl;
	  }

	/**
	 * Same columns and joins as findLiteListByOfferingOid. It also joins the session's requirement
	 * and keeps only requirements with the given metadata tree OID. Only offeringOid is written to
	 * the trace.
	 */
	public ValueList findLiteListByOfferingOidAndActivity(String offeringOid, String mdtoid) throws MappingException, SQLException {
		ValueList vl = null;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.LVCSessionMgrImpl", "findLightweightListByOfferingOid", new Object[] { offeringOid });
		}
		LmmConst c = LmmConst.getInstance();
		TableInfo cr_1 = c.tiCalendarElementRef;
		ColumnInfo cr_1_srOid = c.ciCalendarElementRef_SchedulableEventRefOid;
		ColumnInfo cr_1_erOid = c.ciCalendarElementRef_RefersToRefOid;
		SQLQuery sq = new SQLQuery();
		sq.addSelect(c.ciLVCSession_Oid);
		sq.addSelect(c.ciLVCSession_OfferingOid);
		sq.addSelect(c.ciLVCSession_Name);
		sq.addSelect(c.ciLVCSession_Description);
		sq.addSelect(c.ciLVCSession_StudentUrl);
		sq.addSelect(c.ciLVCSession_MaintenanceUrl);
		sq.addSelect(c.ciLVCSession_InstructorUrl);
		sq.addSelect(c.ciLVCSession_IsPreviewable);
		sq.addSelect(c.ciCalendarElement_StartTime);
		sq.addSelect(c.ciCalendarElement_EndTime);
		// Unlike findLiteListByOfferingOid, the link table is given the alias cr_1 here.
		sq.addFrom(cr_1, "cr_1");
		Criteria criteria = new Criteria();
		criteria.addElement(c.ciLVCSession_Oid, cr_1_srOid);
		criteria.addElement(cr_1_erOid, c.ciCalendarElement_Oid);
		// Joins each session to its requirement row so that the metadata tree filter below can
		// apply.
		criteria.addElement(c.ciLVCSession_VcRequirementOid, c.ciLVCRequirement_Oid);
		criteria.addElement(c.ciLVCSession_OfferingOid, "=", offeringOid);
		criteria.addElement(c.ciLVCRequirement_MetadatatreeOid, "=", mdtoid);
		sq.setCriteria(criteria);
		vl = mPM.getListOfValues(sq);
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.LVCSessionMgrImpl", "findLightweightListByOfferingOid");
		}
		return vl;
	}

	// Data classes
	static Class instructorBookingBeanClass;
	static Class catalogEntryBeanClass;
	static Class offeringBeanClass;
	static Class serverBeanClass;
	static Class enrollmentBeanClass;
	
	
	
	/**
	 * Wraps the checked ClassNotFoundException in a NoClassDefFoundError with the original as its
	 * cause, so the lazy-load expressions need no throws clause for it.
	 */
	static Class loadClass(String className) {
	    try {
	      return Class.forName(className);
	    } catch (ClassNotFoundException e) {
	      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
	    }
	  }
}
