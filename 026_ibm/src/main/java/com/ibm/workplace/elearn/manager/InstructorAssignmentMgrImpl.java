/*
 * Stores, deletes and looks up instructor assignment rows through the persistence manager mPM
 * inherited from BaseManager, and builds the SQL for the paged course lists an instructor sees.
 * The single-row methods hand the bean or OID straight to mPM. The query methods build Criteria
 * and SQLQuery trees from table and column metadata. initConsts resolves that metadata once into
 * static fields shared by every instance. init calls initConsts, and each course-info finder calls
 * it again before using those fields. Bean classes are loaded by name on first use and cached in
 * the static Class fields at the end of the class.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.icu.util.GregorianCalendar;
import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.SQLElement;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.CatalogConst;
import com.ibm.workplace.elearn.model.InstructorAssignmentBean;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Every table and column handle lives in a static field, so the first successful initConsts call
 * serves all instances of this manager.
 */
public class InstructorAssignmentMgrImpl extends BaseManager implements
		InstructorAssignmentMgr {

	/**
	 * Used only for entry and exit tracing; each call is guarded by isTraceEntryExitEnabled so the
	 * argument arrays are built only when tracing is on.
	 */
	private static LogMgr _logger = ManagerLogMgr.get();
	/**
	 * Becomes true only as the last step of initConsts, so a lookup that throws leaves it false
	 * and the next call redoes the whole initialization.
	 */
	private static boolean _available;
	/**
	 * Instructor assignment table. The course-info queries add it under alias I1, which the raw
	 * coalesce expression in ciINAS_OfferingID refers to by name.
	 */
	private static TableInfo TABLEINFO;
	private static TableInfo ET_TABLEINFO;

	// col in Instr
	private static ColumnInfo OID;
	/**
	 * An assignment row points at an offering, or only at a catalog entry when OFFERING_OID is
	 * null; the finders below treat these two cases apart.
	 */
	private static ColumnInfo INSTRUCTOR_OID;
	private static ColumnInfo OFFERING_OID;
	private static ColumnInfo CATALOGENTRY_OID;

	// cols shared across queries
	private static ColumnInfo ciINAS_OfferingID;

	// tables for analytics query
	private static TableInfo tiCatalogEntry, tiCatalogEntryText, tiServer,
			tiInstructor;

	/**
	 * Created with newCopy in initConsts, so its columns can be joined apart from tiServer's in
	 * the same query.
	 */
	private static TableInfo tiServer2; // second server alias for the discussion server

	// Analytics table info
	private static TableInfo tiOffering, tiBooking, tiRoom, tiLocation,
			tiCollaboration, tiLVCSession;

	// Offering and CatalogEntry
	private static ColumnInfo ciOffering_Oid, ciOffering_Status,
			ciOffering_CatalogentryOid, ciOffering_Startdate,
			ciOffering_Enddate;
	/**
	 * Catalog entry columns; OID is joined to the assignment's CATALOGENTRY_OID, and STATUS is
	 * compared with CatalogConst.STATUS_AVAILABLE in the course-info finders.
	 */
	private static ColumnInfo ciCatalogEntry_Oid, ciCatalogEntry_Type,
			ciCatalogEntry_Delivery_Medium, ciCatalogEntry_Has_Content,
			ciCatalogEntry_Code, ciCatalogEntry_IsSchedulable;
	private static ColumnInfo ciCatalogEntry_Expiredate, ciCatalogEntry_Lang;
	private static ColumnInfo ciCatalogEntry_ServerId,
			ciCatalogEntry_Status;
	/**
	 * Catalog text columns; LANG is the column the language-preference predicates compare, and
	 * CATALOGENTRY_OID joins each text row to its entry.
	 */
	private static ColumnInfo ciCatalogEntryText_Lang,
			ciCatalogEntryText_CatalogentryOid, ciCatalogEntryText_Title;
	private static ColumnInfo ciServer_ServerId, ciServer_BaseUrl;
	/**
	 * Columns of the copied server table; BASE_URL is selected as DISCUSSION_SERVER_URL.
	 */
	private static ColumnInfo ciServer2_ServerId, ciServer2_BaseUrl;
	// Booking, Room, Location
	private static ColumnInfo ciBooking_Oid, ciBooking_OfferingOid,
			ciBooking_RoomOid;
	/**
	 * Room and location are reached only through the booking's ROOM_OID, so they stay null for
	 * offerings with no booking.
	 */
	private static ColumnInfo ciRoom_Oid, ciRoom_Name, ciRoom_LocationOid;
	private static ColumnInfo ciLocation_Oid, ciLocation_City;
	// Collaboration
	private static ColumnInfo ciCollaboration_RefOid,
			ciCollaboration_DiscussionUrl, ciCollaboration_DiscussionFileName,
			ciCollaboration_DiscussionType,
			ciCollaboration_DiscussionServerId;
	// LVCSession
	private static ColumnInfo ciLVCSession_OfferingOid,
			ciLVCSession_InstructorUrl;
	/**
	 * Literal column "1", used as the select list of the NOT EXISTS subqueries, where only whether
	 * a row exists matters.
	 */
	private static ColumnInfo ciCTXT_ONE;
	/**
	 * USER_OID and OID of the instructor table, used by the by-user finder to go from a user to
	 * the instructor rows it owns.
	 */
	private static ColumnInfo ciInstructor_UserOid;
	private static ColumnInfo ciInstructor_InsOid;

	// Analytics table info for Instructors
	private static TableInfo tiInstructorAssignment, tiRepeatingCalendar,
			tiStaticCalendar;
	/**
	 * Used only in the calendar outer joins of findCourseInfoFromInstAssignment.
	 */
	private static ColumnInfo ciInstructorAssignment_InstructorOid,
			ciLVCSession_Oid;
	/**
	 * Start times from the repeating and static calendar tables, selected as repeat_start_time and
	 * static_start_time.
	 */
	private static ColumnInfo ciRepeatingCalendar_SchedulableEventRefOid,
			ciRepeatingCalendar_StartTime;
	private static ColumnInfo ciStaticCalendar_SchedulableEventRefOid,
			ciStaticCalendar_SchedulableRefOid, ciStaticCalendar_StartTime;

	/**
	 * Resolves each table and column handle exactly once and returns at once after that. Order
	 * matters within it: a table must be resolved before its columns are read, and tiServer before
	 * newCopy is called on it. Throws MappingException from the metadata lookups, leaving
	 * _available false.
	 */
	private void initConsts() throws MappingException {
		if (_available)
			return;

		// Each ternary loads the bean class on first use and stores it in its static field, so
		// later lookups skip Class.forName.
		TABLEINFO = mPM
				.getTableInfo(instructorAssignmentBeanClass == null ? (instructorAssignmentBeanClass = loadClass("com.ibm.workplace.elearn.model.InstructorAssignmentBean"))
						: instructorAssignmentBeanClass);

		ET_TABLEINFO = mPM
				.getTableInfo(enrollableTextBeanClass == null ? (enrollableTextBeanClass = loadClass("com.ibm.workplace.elearn.model.EnrollableTextBean"))
						: enrollableTextBeanClass);

		// Column handles of TABLEINFO. The queries use them without an alias, while the coalesce
		// below spells out I1 directly.
		OID = TABLEINFO.getColumn("OID");
		INSTRUCTOR_OID = TABLEINFO.getColumn("INSTRUCTOR_OID");
		OFFERING_OID = TABLEINFO.getColumn("OFFERING_OID");
		CATALOGENTRY_OID = TABLEINFO.getColumn("CATALOGENTRY_OID");

		// offering oid, or the catalog entry oid when there is no offering
		String coalesce = mPM.getDatabase().nvl("I1.OFFERING_OID",
				"I1.CATALOGENTRY_OID");
		// A raw SQL expression from the database's nvl, so it resolves only in queries that add
		// TABLEINFO as I1. Example: a row with OFFERING_OID null and CATALOGENTRY_OID CE1 yields
		// CE1, so collaboration rows whose REF_OID is the catalog entry are joined instead of ones
		// for an offering.
		ciINAS_OfferingID = new ColumnInfo(TABLEINFO, coalesce, Types.CHAR);

		tiCatalogEntry = mPM
				.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean"))
						: catalogEntryBeanClass);
		tiCatalogEntryText = mPM
				.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean"))
						: catalogEntryTextBeanClass);
		tiServer = mPM
				.getTableInfo(serverBeanClass == null ? (serverBeanClass = loadClass("com.ibm.workplace.elearn.serverlocator.ServerBean"))
						: serverBeanClass);
		// Must come after tiServer is resolved; the copy gives the discussion-server join its own
		// column handles.
		tiServer2 = tiServer.newCopy();
		tiOffering = mPM.getTableInfo(offeringBeanClass == null ? (offeringBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingBean"))
				: offeringBeanClass);
		tiBooking = mPM.getTableInfo(bookingBeanClass == null ? (bookingBeanClass = loadClass("com.ibm.workplace.elearn.model.BookingBean"))
				: bookingBeanClass);
		tiRoom = mPM.getTableInfo(roomBeanClass == null ? (roomBeanClass = loadClass("com.ibm.workplace.elearn.model.RoomBean"))
				: roomBeanClass);
		tiLocation = mPM
				.getTableInfo(locationBeanClass == null ? (locationBeanClass = loadClass("com.ibm.workplace.elearn.model.LocationBean"))
						: locationBeanClass);
		tiCollaboration = mPM
				.getTableInfo(collaborationBeanClass == null ? (collaborationBeanClass = loadClass("com.ibm.workplace.elearn.model.CollaborationBean"))
						: collaborationBeanClass);
		// Taken from the LmmConst singleton rather than looked up through mPM like the other
		// tables.
		tiLVCSession = LmmConst.getInstance().tiLVCSession;
		tiInstructor = mPM
				.getTableInfo(instructorBeanClass == null ? (instructorBeanClass = loadClass("com.ibm.workplace.elearn.model.InstructorBean"))
						: instructorBeanClass);

		// Offering
		ciOffering_Oid = tiOffering.getColumn("OID");
		ciOffering_Status = tiOffering.getColumn("STATUS");
		ciOffering_CatalogentryOid = tiOffering.getColumn("CATALOGENTRY_OID");
		ciOffering_Startdate = tiOffering.getColumn("STARTDATE");
		ciOffering_Enddate = tiOffering.getColumn("ENDDATE");

		ciCatalogEntry_Oid = tiCatalogEntry.getColumn("OID");
		ciCatalogEntry_Code = tiCatalogEntry.getColumn("CODE");
		ciCatalogEntry_IsSchedulable = tiCatalogEntry.getColumn("IS_SCHEDULABLE");
		ciCatalogEntry_Expiredate = tiCatalogEntry.getColumn("EXPIREDATE");
		ciCatalogEntry_Lang = tiCatalogEntry.getColumn("LANG");
		ciCatalogEntry_ServerId = tiCatalogEntry.getColumn("SERVER_ID");
		ciCatalogEntry_Status = tiCatalogEntry.getColumn("STATUS");
		ciCatalogEntry_Type = tiCatalogEntry.getColumn("TYPE");
		ciCatalogEntry_Delivery_Medium = tiCatalogEntry.getColumn("DELIVERY_MEDIUM");
		ciCatalogEntry_Has_Content = tiCatalogEntry.getColumn("HAS_CONTENT");

		ciCatalogEntryText_Lang = tiCatalogEntryText.getColumn("LANG");
		ciCatalogEntryText_CatalogentryOid = tiCatalogEntryText.getColumn("CATALOGENTRY_OID");
		ciCatalogEntryText_Title = tiCatalogEntryText.getColumn("TITLE");

		ciServer_ServerId = tiServer.getColumn("SERVER_ID");
		ciServer_BaseUrl = tiServer.getColumn("BASE_URL");
		ciServer2_ServerId = tiServer2.getColumn("SERVER_ID");
		ciServer2_BaseUrl = tiServer2.getColumn("BASE_URL");

		ciBooking_Oid = tiBooking.getColumn("OID");
		ciBooking_OfferingOid = tiBooking.getColumn("OFFERING_OID");
		ciBooking_RoomOid = tiBooking.getColumn("ROOM_OID");

		ciRoom_Oid = tiRoom.getColumn("OID");
		ciRoom_Name = tiRoom.getColumn("NAME");
		ciRoom_LocationOid = tiRoom.getColumn("LOCATION_OID");

		ciLocation_Oid = tiLocation.getColumn("OID");
		ciLocation_City = tiLocation.getColumn("CITY");

		ciCollaboration_RefOid = tiCollaboration.getColumn("REF_OID");
		ciCollaboration_DiscussionUrl = tiCollaboration.getColumn("DISCUSSION_URL");
		ciCollaboration_DiscussionFileName = tiCollaboration.getColumn("DISCUSSION_FILE_NAME");
		ciCollaboration_DiscussionType = tiCollaboration.getColumn("DISCUSSION_TYPE");
		ciCollaboration_DiscussionServerId = tiCollaboration.getColumn("DISCUSSION_SERVER_ID");

		ciLVCSession_OfferingOid = tiLVCSession.getColumn("OFFERING_OID");
		ciLVCSession_InstructorUrl = tiLVCSession.getColumn("INSTRUCTOR_URL");

		// Bound to the catalog text table so the NOT EXISTS subqueries can select it from their
		// own FROM clause.
		ciCTXT_ONE = new ColumnInfo(tiCatalogEntryText, "1", Types.INTEGER);
		
		// Instructor analytics
		ciInstructor_UserOid = tiInstructor.getColumn("USER_OID");
		ciInstructor_InsOid = tiInstructor.getColumn("OID");

		tiStaticCalendar = mPM.getTableInfo(calendarElementBeanClass == null ? (calendarElementBeanClass = loadClass("com.ibm.workplace.elearn.model.CalendarElementBean"))
				: calendarElementBeanClass);
		tiRepeatingCalendar = mPM.getTableInfo(repeatingCalElementBeanClass == null ? (repeatingCalElementBeanClass = loadClass("com.ibm.workplace.elearn.model.RepeatingCalElementBean"))
				: repeatingCalElementBeanClass);
		// Resolved from the same bean class as TABLEINFO; its INSTRUCTOR_OID feeds the static
		// calendar join.
		tiInstructorAssignment = mPM.getTableInfo(instructorAssignmentBeanClass == null ? (instructorAssignmentBeanClass = loadClass("com.ibm.workplace.elearn.model.InstructorAssignmentBean"))
				: instructorAssignmentBeanClass);

		ciInstructorAssignment_InstructorOid = tiInstructorAssignment.getColumn("INSTRUCTOR_OID");
		ciLVCSession_Oid = tiLVCSession.getColumn("OID");
		ciRepeatingCalendar_SchedulableEventRefOid = tiRepeatingCalendar.getColumn("SCHEDULABLE_EVENT_REF_OID");
		ciRepeatingCalendar_StartTime = tiRepeatingCalendar.getColumn("START_TIME");
		ciStaticCalendar_SchedulableEventRefOid = tiStaticCalendar.getColumn("SCHEDULABLE_EVENT_REF_OID");
		ciStaticCalendar_SchedulableRefOid = tiStaticCalendar.getColumn("SCHEDULABLE_REF_OID");
		ciStaticCalendar_StartTime = tiStaticCalendar.getColumn("START_TIME");


		// Set last, so partially filled metadata is never treated as ready.
		_available = true;
	}

	// ------------------------------------------------------------------
	// init
	// ------------------------------------------------------------------
	public void init() throws Exception {
		// Runs the base initialization before initConsts, which reads mPM and fills the static
		// metadata.
		super.init();
		initConsts();
	}


	/**
	 * Uses the same mPM.saveObject call as updateInstructorAssignment; nothing here distinguishes
	 * insert from update.
	 */
	public void createInstructorAssignment(InstructorAssignmentBean instr)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "createInstructorAssignment",
					new Object[] { instr });
		}

		mPM.saveObject(instr);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "createInstructorAssignment");
		}
	}

	/**
	 * Deletes by primary key; the bean class is loaded lazily so the call works even before
	 * initConsts has run.
	 */
	public void deleteInstructorAssignmentByOID(String oid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "deleteInstructorAssignmentByOID",
					new Object[] { oid });
		}
		mPM.deleteByOID(instructorAssignmentBeanClass == null ? (instructorAssignmentBeanClass = loadClass("com.ibm.workplace.elearn.model.InstructorAssignmentBean"))
						: instructorAssignmentBeanClass, oid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "deleteInstructorAssignmentByOID");
		}
	}

	/**
	 * Same persistence call as createInstructorAssignment.
	 */
	public void updateInstructorAssignment(InstructorAssignmentBean instr)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "updateInstructorAssignment",
					new Object[] { instr });
		}

		mPM.saveObject(instr);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "updateInstructorAssignment");
		}
	}

	/**
	 * Looks the row up by key through mPM.findByKey and casts the result; what comes back when no
	 * row matches is decided by mPM.
	 */
	public InstructorAssignmentBean findInstructorAssignmentByOID(String oid)
			throws MappingException, SQLException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl",
					"findInstructorAssignmentByOID", new Object[] { oid });
		}
		InstructorAssignmentBean instr = (InstructorAssignmentBean) mPM.findByKey(instructorAssignmentBeanClass == null ? (instructorAssignmentBeanClass = loadClass("com.ibm.workplace.elearn.model.InstructorAssignmentBean"))
						: instructorAssignmentBeanClass, oid);

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "findInstructorAssignmentByOID");
		}

		return instr;
	}

	/**
	 * Reads the static columns set by initConsts without calling it, so init must have run first.
	 * offeringOid wins when given. Only when it is null are catalog-level assignments matched.
	 * Example: (CE1, OF1) returns instructors assigned to OF1 and ignores CE1. (CE1, null) returns
	 * instructors assigned to CE1 whose OFFERING_OID is null. No DISTINCT is added, so an
	 * instructor assigned twice appears twice.
	 */
	public List findInstructorOidsByOfferingOidOrCatOid(String catOid,
			String offeringOid) throws MappingException, SQLException {

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "findInstructorOidsByOfferingOidOrCatOid",
					new Object[] { catOid, offeringOid });
		}
		
		List list;
		SQLQuery query = new SQLQuery();
		query.addSelect(INSTRUCTOR_OID);

		Criteria crit = new Criteria();
		// Offering-level match; catOid is not used in this branch.
		if (offeringOid != null) {
			crit.addElement(OFFERING_OID, "=", offeringOid);
		} else {
			crit.addElement(CATALOGENTRY_OID, "=", catOid);
			// Excludes assignments tied to an offering of the same catalog entry, so only
			// catalog-level rows are returned.
			crit.addElement(OFFERING_OID, " IS NULL");
		}
		query.setCriteria(crit);

		list = mPM.getListOfValues(query).getValues();
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "findInstructorOidsByOfferingOidOrCatOid");
		}
		return list;
	}

	/**
	 * Lists the courses of one instructor OID with one row per assignment. Each row carries the
	 * catalog text in the best language available and the server, discussion, offering, booking
	 * room, location, LVC session and calendar start times. Catalog entries must be available, and
	 * offerings must end inside the viewable window or have no end date. The result is ordered by
	 * offering start date, then title.
	 */
	public PageIterator findCourseInfoFromInstAssignment(String instrOid,
			String lang) throws MappingException, SQLException 
	{
		initConsts();

		//*********************************************************************
		//	Build where predicate
		//*********************************************************************
		Criteria allCrit = new Criteria();  
			
		//======= select from Instr Analytics ==============
		allCrit.addElement(INSTRUCTOR_OID, "=", instrOid);
		// Two-column addElement forms a join condition between the assignment's catalog entry and
		// the catalog entry row.
		allCrit.addElement(CATALOGENTRY_OID, ciCatalogEntry_Oid);
		allCrit.addElement(ciCatalogEntry_Status, "=", CatalogConst.STATUS_AVAILABLE);
		// get 'last viewable days for results'
		String lastVwblSet = SettingsManager.getInstance().getSetting("instructor@resultsViewableFor");
		// Default window of 7 days; a missing or non-numeric setting makes parseInt throw, and the
		// catch keeps 7.
		int daysCnt = 7;
		try {
			daysCnt = Integer.parseInt(lastVwblSet);
		} catch (Exception e) {}
		GregorianCalendar otherday = new GregorianCalendar(); 
		// With daysCnt 7 the cutoff is seven days before now; a negative setting such as -3 moves
		// the cutoff three days into the future.
		otherday.add(GregorianCalendar.DAY_OF_MONTH, (-1 * daysCnt)); // go back daysCnt days
		Timestamp lastVwblTime = new Timestamp(otherday.getTime().getTime());
		
		// Offering is outer joined, so catalog-level assignments have a null end date and pass
		// through the IS NULL branch.
		Criteria enddatecrit = new Criteria();
		enddatecrit.addElement(ciOffering_Enddate, ">", lastVwblTime);
		enddatecrit.addOrOperator();
		enddatecrit.addElement(ciOffering_Enddate, " IS NULL");
		allCrit.addElement(enddatecrit);

		// The returned element is kept so each NOT EXISTS subquery can reuse it and stay
		// correlated to the outer catalog entry.
		SQLElement joinCTToCTXT = allCrit.addElement(ciCatalogEntry_Oid, ciCatalogEntryText_CatalogentryOid);

		// Builds an OR of len+1 branches, one per language level. Example with languages A then B
		// (len 2): branch 0 matches text in A. Branch 1 matches text in B and NOT EXISTS text in
		// A. Branch 2 matches text in the entry's own LANG and NOT EXISTS text in B or A. Each
		// entry thus keeps text only at its most preferred available level.
		allCrit.addOperator(" AND (");	// <begin subquery (1)
			//get all text rows that equal the preferred/fallback locales
			
			List langList = LocaleUtil.getLanguagesToMatch(lang);
			
			int len = langList.size();
			// Runs len+1 times; the extra pass with i equal to len compares against the catalog
			// entry's own LANG instead of a list element.
			for (int i = 0; i <= len; i++) {		//<=, so can include cat entry row
				allCrit.addElement(ciCatalogEntryText_Lang, "=",
						i == len ? ciCatalogEntry_Lang : langList.get(i));
				
				//Add a subquery to exclude entries that have text in a more preferred language
				if (i > 0) {
					Criteria subquery2crit = new Criteria();
					SQLQuery  subquery2 = new SQLQuery(subquery2crit);
					subquery2.addSelect(ciCTXT_ONE);
					// The subquery names its own FROM table K and, with setUseOwnFromClause, does
					// not take tables from the outer query.
					subquery2.addFrom(tiCatalogEntryText, "K");
					subquery2.setUseOwnFromClause(true);

					subquery2crit.addElement(joinCTToCTXT);
					subquery2crit.addOperator (" AND (");
					// Lists every language more preferred than level i. ORs go between terms only,
					// since the one for j equal to 0 is skipped, so the group never ends in a
					// dangling OR.
					for (int j = i-1; j >= 0; j--) {
						subquery2crit.addElement(ciCatalogEntryText_Lang, "=", langList.get(j));
						if (j != 0)
							subquery2crit.addOrOperator();
					}
					subquery2crit.addOperator (")");
					allCrit.addOperator (" AND NOT EXISTS (");
					allCrit.addElement(subquery2);
					allCrit.addOperator (")");
				}
				
				// OR separates branches; none follows the last one, so the parenthesis closed
				// below wraps a complete expression.
				if (i < len)
					allCrit.addOrOperator();
			}									// <end subquery (1)
		// Closes the group opened before the loop; without it the ORs inside would bind with the
		// AND conditions outside.
		allCrit.addOperator (")");
		
		///////////////////////////////////////////////////////////////////////
		//	Build the big query
		///////////////////////////////////////////////////////////////////
		
		SQLQuery fullquery = new SQLQuery(allCrit);	// uses the where predicate built above

				
		//******pull in optional left joins*******
		fullquery.addOuterJoin((short) 2, ciCatalogEntry_ServerId, ciServer_ServerId);	// my server id
		// Joins on the offering OID, or the catalog entry OID when there is none, so both kinds of
		// assignment can find their collaboration row.
		fullquery.addOuterJoin((short) 2, ciINAS_OfferingID, "=", ciCollaboration_RefOid);	// collaboration tool url
		// Uses the copied server table, keeping this join apart from the catalog entry's server
		// join.
		fullquery.addOuterJoin((short) 2, ciCollaboration_DiscussionServerId, ciServer2_ServerId);	// collaboration tool server name
		fullquery.addOuterJoin((short) 2, OFFERING_OID, ciOffering_Oid);
		// Booking, LVC session and offering are all keyed by OFFERING_OID and come back null for
		// catalog-level assignments.
		fullquery.addOuterJoin((short) 2, OFFERING_OID, ciBooking_OfferingOid);	// for booking, lvc, room, & location
		fullquery.addOuterJoin((short) 2, OFFERING_OID, ciLVCSession_OfferingOid);
		// Calendar joins appear only in this finder; the static calendar is matched on both the
		// instructor and the LVC session, the repeating calendar on the booking.
		fullquery.addOuterJoin((short) 2, ciInstructorAssignment_InstructorOid, ciStaticCalendar_SchedulableRefOid);
		fullquery.addOuterJoin((short) 2, ciLVCSession_Oid, ciStaticCalendar_SchedulableEventRefOid);
		fullquery.addOuterJoin((short) 2, ciBooking_Oid, ciRepeatingCalendar_SchedulableEventRefOid);
		fullquery.addOuterJoin((short) 2, ciBooking_RoomOid, ciRoom_Oid);
		fullquery.addOuterJoin((short) 2, ciRoom_LocationOid, ciLocation_Oid);

		// Adds the assignment table under the alias I1 that the coalesce expression in
		// ciINAS_OfferingID names directly.
		fullquery.addFrom(TABLEINFO, "I1");
		
		// Select order fixes the positions used by the ORDER BY below: 1 OID, 2 title, 3 code, 4
		// catalog entry OID, 5 IS_SCHEDULABLE, 6 offering OID, 7 expire date, 8 start date.
		fullquery.addDistinctSelect(OID);
		fullquery.addSelect(ciCatalogEntryText_Title);
		fullquery.addSelect(ciCatalogEntry_Code);
		fullquery.addSelect(CATALOGENTRY_OID);
		fullquery.addSelect(ciCatalogEntry_IsSchedulable);
		fullquery.addSelect(OFFERING_OID);
		fullquery.addSelect(ciCatalogEntry_Expiredate);
		fullquery.addSelect(ciOffering_Startdate);
		fullquery.addSelect(ciOffering_Enddate);
		fullquery.addSelect(tiOffering.getColumn("CITY"));
		fullquery.addSelect(tiOffering.getColumn("STATE"));
		fullquery.addSelect(ciServer_BaseUrl);
		fullquery.addSelect(ciCollaboration_DiscussionUrl);
		fullquery.addSelect(ciCollaboration_DiscussionFileName);
		fullquery.addSelect(ciCollaboration_DiscussionType); 
		fullquery.addSelect(ciCollaboration_DiscussionServerId);
		fullquery.addSelect(ciServer2_BaseUrl, "DISCUSSION_SERVER_URL");
		fullquery.addSelect(ciCollaboration_DiscussionServerId);
		fullquery.addSelect(ciLocation_City, "BOOKED_CITY");
		fullquery.addSelect(ciRoom_Name, "ROOM_NAME");
		fullquery.addSelect(ciLVCSession_InstructorUrl);
		fullquery.addSelect(ciCatalogEntry_Delivery_Medium);
		fullquery.addSelect(ciCatalogEntry_Has_Content);
		fullquery.addSelect(ciCatalogEntry_Type);
		fullquery.addSelect(ciCatalogEntry_Status);
		fullquery.addSelect(ciCatalogEntry_Lang);
		fullquery.addSelect(ciStaticCalendar_StartTime, "static_start_time");
		fullquery.addSelect(ciRepeatingCalendar_StartTime, "repeat_start_time");

 		fullquery.addOrderBy(new Integer(8));	// column # for ciOffering_Startdate
		fullquery.addOrderBy(new Integer(2));	// column # for ciCatalogEntryText_Title
		
		// The paged list is returned as the PageIterator the interface declares, after toCacheAll
		// has been called on it.
		PagedList resultSet = mPM.getPagedList(fullquery, 10, 100);
		resultSet.toCacheAll();
	
		return resultSet;
	}

	/**
	 * findCourseInfoFromInstAssignmentByUser()
	 * @param user the user to base our query upon
	 * @param lang the user's locale
	 * @return list of courses in which the user is the instructor
	 */
	public PageIterator findCourseInfoFromInstAssignmentByUser(User user, String lang) throws MappingException,
			SQLException {
		// Same course listing as findCourseInfoFromInstAssignment, but keyed by a user instead of
		// an instructor OID, so user must not be null. The user is matched to instructor rows
		// through the instructor table. The calendar joins are left out, and delivery medium,
		// content flag and type come early in the select list.
		initConsts();

		//*********************************************************************
		//	Build where predicate
		//*********************************************************************
		Criteria allCrit = new Criteria();  
			
		//======= select from Instructor table that matches User
		allCrit.addElement(ciInstructor_UserOid, "=", user.getOid());
		// Ties each assignment to an instructor row owned by the user; a user with several
		// instructor rows gets the assignments of all of them.
		allCrit.addElement(INSTRUCTOR_OID, "=", ciInstructor_InsOid);
		allCrit.addElement(CATALOGENTRY_OID, ciCatalogEntry_Oid);
		allCrit.addElement(ciCatalogEntry_Status, "=", CatalogConst.STATUS_AVAILABLE);
		// get 'last viewable days for results'
		String lastVwblSet = SettingsManager.getInstance().getSetting(
				"instructor@resultsViewableFor");
		// Same window calculation as in findCourseInfoFromInstAssignment: default 7 days, kept
		// when the setting is missing or not a number.
		int daysCnt = 7;
		try {
			daysCnt = Integer.parseInt(lastVwblSet);
		} catch (Exception e) {
		}
		GregorianCalendar otherday = new GregorianCalendar();
		otherday.add(GregorianCalendar.DAY_OF_MONTH, (-1 * daysCnt));
		Timestamp lastVwblTime = new Timestamp(otherday.getTime().getTime());
		Criteria enddatecrit = new Criteria();
		enddatecrit.addElement(ciOffering_Enddate, ">", lastVwblTime);
		enddatecrit.addOrOperator();
		enddatecrit.addElement(ciOffering_Enddate, " IS NULL");
		allCrit.addElement(enddatecrit);

		// Kept for reuse inside the correlated NOT EXISTS subqueries, as in the instructor-OID
		// finder.
		SQLElement joinCTToCTXT = allCrit.addElement(ciCatalogEntry_Oid, ciCatalogEntryText_CatalogentryOid);

		allCrit.addOperator(" AND (");	// <begin subquery (1)
			//get all text rows that equal the preferred/fallback locales
			
			List langList = LocaleUtil.getLanguagesToMatch(lang);
			
			int len = langList.size();
			for (int i = 0; i <= len; i++) {		//<=, so can include cat entry row
				// final iteration is used for checking that there are
				// no translations available for user's locale, forming an OR'd query
				// as a second block
				allCrit.addElement(ciCatalogEntryText_Lang, "=",
						i == len ? ciCatalogEntry_Lang : langList.get(i));
				
				//Add a subquery to exclude entries that have text in a more preferred language
				if (i > 0) {
					Criteria subquery2crit = new Criteria();
					SQLQuery  subquery2 = new SQLQuery(subquery2crit);
					subquery2.addSelect(ciCTXT_ONE);
					subquery2.addFrom(tiCatalogEntryText, "K");
					subquery2.setUseOwnFromClause(true);

					subquery2crit.addElement(joinCTToCTXT);
					subquery2crit.addOperator (" AND (");
					for (int j = i-1; j >= 0; j--) {
						subquery2crit.addElement(ciCatalogEntryText_Lang, "=", langList.get(j));
						if (j != 0)
							subquery2crit.addOrOperator();
					}
					subquery2crit.addOperator (")");
					allCrit.addOperator (" AND NOT EXISTS (");
					allCrit.addElement(subquery2);
					allCrit.addOperator (")");
				}
				
				if (i < len)
					allCrit.addOrOperator();
			}									// <end subquery (1)
		allCrit.addOperator (")");
		
		///////////////////////////////////////////////////////////////////////
		//	Build the big query
		///////////////////////////////////////////////////////////////////
		
		SQLQuery fullquery = new SQLQuery(allCrit);	// uses the where predicate built above

				
		//******pull in optional left joins*******
		fullquery.addOuterJoin((short) 2, ciCatalogEntry_ServerId, ciServer_ServerId);	// my server id
		// Depends on the I1 alias added below through addFrom.
		fullquery.addOuterJoin((short) 2, ciINAS_OfferingID, "=", ciCollaboration_RefOid);	// collaboration tool url
		fullquery.addOuterJoin((short) 2, ciCollaboration_DiscussionServerId, ciServer2_ServerId);	// collaboration tool server name
		fullquery.addOuterJoin((short) 2, OFFERING_OID, ciOffering_Oid);
		fullquery.addOuterJoin((short) 2, OFFERING_OID, ciBooking_OfferingOid);	// for booking, lvc, room, & location
		fullquery.addOuterJoin((short) 2, OFFERING_OID, ciLVCSession_OfferingOid);
		// Room and location hang off the booking join above, so without a booking both stay null.
		fullquery.addOuterJoin((short) 2, ciBooking_RoomOid, ciRoom_Oid);
		fullquery.addOuterJoin((short) 2, ciRoom_LocationOid, ciLocation_Oid);

		// instructor assignment table
		fullquery.addFrom(TABLEINFO, "I1");
		
		fullquery.addDistinctSelect(OID);
		fullquery.addSelect(ciCatalogEntryText_Title);
		fullquery.addSelect(ciCatalogEntry_Code);
		fullquery.addSelect(ciCatalogEntry_Delivery_Medium);
		fullquery.addSelect(ciCatalogEntry_Has_Content);
		fullquery.addSelect(ciCatalogEntry_Type);
		fullquery.addSelect(CATALOGENTRY_OID);
		fullquery.addSelect(ciCatalogEntry_IsSchedulable);

		fullquery.addSelect(OFFERING_OID);
		fullquery.addSelect(ciCatalogEntry_Expiredate);

		fullquery.addSelect(ciOffering_Startdate);
		fullquery.addSelect(ciOffering_Enddate);
		fullquery.addSelect(tiOffering.getColumn("CITY"));
		fullquery.addSelect(tiOffering.getColumn("STATE"));
		fullquery.addSelect(ciServer_BaseUrl);
		fullquery.addSelect(ciCollaboration_DiscussionUrl);
		fullquery.addSelect(ciCollaboration_DiscussionFileName);
		fullquery.addSelect(ciCollaboration_DiscussionType); 
		fullquery.addSelect(ciCollaboration_DiscussionServerId);
		fullquery.addSelect(ciServer2_BaseUrl, "DISCUSSION_SERVER_URL");
		fullquery.addSelect(ciCollaboration_DiscussionServerId);
		fullquery.addSelect(ciLocation_City, "BOOKED_CITY");
		fullquery.addSelect(ciRoom_Name, "ROOM_NAME");
		fullquery.addSelect(ciLVCSession_InstructorUrl);
		fullquery.addSelect(ciCatalogEntry_Lang);

  		// Orders by the eighth select column, then by the second, the title.
  		fullquery.addOrderBy(new Integer(8));	// column # in the select list
		fullquery.addOrderBy(new Integer(2));	// column # in the select list
		
		PagedList resultSet = mPM.getPagedList(fullquery, 10, 100);
		resultSet.toCacheAll();
	
		return resultSet;

	}

	/**
	 * Builds one UNION of two chains of queries over local table handles rather than the static
	 * ones. One chain covers catalog-level assignments and the other offering-level ones. Each
	 * chain has len+1 levels for language preference, linked by UNION. Discussion data comes from
	 * a derived table built from collaboration joined to server. There is no end-date window and
	 * no catalog status filter here. Rows are ordered by IS_SCHEDULABLE, then by enddate
	 * descending.
	 */
	public PageIterator findCourseInfoFromInstAssignment2(String instrOId, String lang)
			throws MappingException, SQLException 
	{
		initConsts();
	
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "findCourseInfoFromInstAssignment2",
					new Object[] { instrOId, lang });
		}
		//*********************************************************************
		//	create tab copies to isolate discussion bean queries/tablereferences from main entry query
		//*********************************************************************

		TableInfo tiCE = mPM.getTableInfo(catalogEntryBeanClass == null ? (catalogEntryBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryBean"))
				: catalogEntryBeanClass);
		TableInfo tiCT = mPM
				.getTableInfo(catalogEntryTextBeanClass == null ? (catalogEntryTextBeanClass = loadClass("com.ibm.workplace.elearn.model.CatalogEntryTextBean"))
						: catalogEntryTextBeanClass);
		TableInfo tiSVR = mPM
				.getTableInfo(serverBeanClass == null ? (serverBeanClass = loadClass("com.ibm.workplace.elearn.serverlocator.ServerBean"))
						: serverBeanClass);
		TableInfo tiOFF = mPM
				.getTableInfo(offeringBeanClass == null ? (offeringBeanClass = loadClass("com.ibm.workplace.elearn.model.OfferingBean"))
						: offeringBeanClass);

		// T1 columns come from the offering table, which only the offering chain adds to its FROM
		// list.
		ColumnInfo ciT1_OFF_OID = tiOFF.getColumn("OID");
		ColumnInfo ciT1_OFF_STATUS = tiOFF.getColumn("STATUS");
		ColumnInfo ciT1_OFF_CENTRY_OID = tiOFF.getColumn("CATALOGENTRY_OID");
		ColumnInfo ciT1_OFF_ENDDATE = tiOFF.getColumn("ENDDATE");
		ColumnInfo ciT1_OFF_STARTDATE = tiOFF.getColumn("STARTDATE");

		ColumnInfo ciT0_CENTRY_OID = tiCE.getColumn("OID");
		ColumnInfo ciT0_CENTRY_IS_SCHEDULABLE = tiCE.getColumn("IS_SCHEDULABLE");
		ColumnInfo ciT0_CENTRY_EXPIREDATE = tiCE.getColumn("EXPIREDATE");
		ColumnInfo ciT2_CTEXT_LANG = tiCT.getColumn("LANG");
		ColumnInfo ciT0_CENTRY_SERVER_ID = tiCE.getColumn("SERVER_ID");
		ColumnInfo ciT2_CTEXT_CENTRY_OID = tiCT.getColumn("CATALOGENTRY_OID");
		ColumnInfo ciT0_CENTRY_LANG = tiCE.getColumn("LANG");
		// Despite its name this handle is the TITLE column of the text table, and it is the first
		// select column of every level.
		ColumnInfo ciT2_CTEXT_CODE = tiCT.getColumn("TITLE");
		ColumnInfo ciT0_CENTRY_CODE = tiCE.getColumn("CODE");

		// Local copy that hides the static ciCTXT_ONE; here the literal is bound to the catalog
		// entry table.
		ColumnInfo ciCTXT_ONE = new ColumnInfo(tiCE, "1", Types.INTEGER);

		ColumnInfo ciT3_SVR_SERVER_ID = tiSVR.getColumn("SERVER_ID");
		ColumnInfo ciT3_SVR_URL = tiSVR.getColumn("BASE_URL");
		// information about DISCUSSION FILE, ID, NAME

		TableInfo tiCB = mPM
				.getTableInfo(collaborationBeanClass == null ? (collaborationBeanClass = loadClass("com.ibm.workplace.elearn.model.CollaborationBean"))
						: collaborationBeanClass);

		// Collaboration rows outer joined to their discussion server, so a row with no server
		// still keeps its discussion data with a null BASE_URL.
		SQLQuery trjoinQuery = new SQLQuery();
		
		trjoinQuery.addOuterJoin((short) 2, tiCB.getColumn("DISCUSSION_SERVER_ID"),
				"=", ciT3_SVR_SERVER_ID);	// discussion server
		
		trjoinQuery.addSelect(tiCB.getColumn("REF_OID"));
		trjoinQuery.addSelect(tiCB.getColumn("DISCUSSION_URL"));
		trjoinQuery.addSelect(tiCB.getColumn("DISCUSSION_FILE_NAME"));
		trjoinQuery.addSelect(tiCB.getColumn("DISCUSSION_TYPE"));
		trjoinQuery.addSelect(tiCB.getColumn("DISCUSSION_SERVER_ID"));
		trjoinQuery.addSelect(tiSVR.getColumn("BASE_URL"));

		// Wraps the query as a table so its columns can be selected and joined under the alias
		// disc.
		TableInfo tiOUTER = new TableInfo(trjoinQuery);
		ColumnInfo ciT4_CB_REF_OID = tiOUTER.getColumn("REF_OID");
		ColumnInfo ciT4_CB_SVR_URL = tiOUTER.getColumn("BASE_URL");
		ColumnInfo ciT4_CB_URL = tiOUTER.getColumn("DISCUSSION_URL");
		ColumnInfo ciT4_CB_FILE_NAME = tiOUTER.getColumn("DISCUSSION_FILE_NAME");
		ColumnInfo ciT4_CB_TYPE = tiOUTER.getColumn("DISCUSSION_TYPE");
		ColumnInfo ciT4_CB_SERVER_ID = tiOUTER.getColumn("DISCUSSION_SERVER_ID");
		//*********************************************************************

		//*********************************************************************
		//	Build the catalog entry and the offering queries
		//*********************************************************************
		Criteria subCrit;
		SQLQuery[] subquerycatq, subqueryoffq;

		Object I1_ITEM2 = null;

		List languagesToMatch = LocaleUtil.getLanguagesToMatch(lang);
		int len = languagesToMatch.size();
		ArrayList[] termsSublist;
		// One entry per level. Example with languages A, B, C: termsSublist[0] is [A], [1] is [A,
		// B] and [2] is [A, B, C]. Level i excludes text found in termsSublist[i-1], the languages
		// more preferred than its own.
		termsSublist = new ArrayList[len];

		for (int i = 0; i < len; i++) {
			termsSublist[i] = new ArrayList();
		}
		
		// termsSublist[j] holds the languages 0..j
		for (int i=0; i<len;i++) {
			for(int j=i;j<len;j++){
				String langItem =(String)languagesToMatch.get(i);
				termsSublist[j].add(langItem);
			}
		}
		
		Object[] subquerycatqstr = null;
		// len+1 slots: one per listed language plus the final level for the catalog entry's own
		// language.
		subquerycatq = new SQLQuery[len+1];
		subqueryoffq = new SQLQuery[len+1];

		// Walks from the last level down, so level i+1 is already built when level i appends it.
		// Example with len 2: level 2 has no union, level 1 unions level 2, and level 0 unions
		// level 1. Slot 0 of each array then heads its whole chain.
		for (int i = len; i >= 0; i--) {
			/////////////////////////////////////////////////////////////////
			// built bottom up: each level is chained to the next one
			// by a UNION
			/////////////////////////////////////////////////////////////////

			subCrit = new Criteria();
			Criteria subCritOffq= new Criteria();

			// catalog query: assignment without offering
			subCritOffq.addElement(subCrit.addElement(INSTRUCTOR_OID, "=", instrOId));
			subCrit.addElement(CATALOGENTRY_OID, "=", ciT0_CENTRY_OID);
			
			// offering query: offering row must exist, belong to the catalog entry and not be deleted
			subCritOffq.addElement(OFFERING_OID, "=", ciT1_OFF_OID);
			// Splits the two chains: catalog rows need a null offering, offering rows a non-null
			// one that matches an offering row of the same catalog entry.
			subCrit.addElement(OFFERING_OID, " IS NULL");
			subCritOffq.addElement(OFFERING_OID, " IS NOT NULL");
			subCritOffq.addElement(ciT1_OFF_STATUS, "<>", 7);
			subCritOffq.addElement(ciT1_OFF_CENTRY_OID, "=", ciT0_CENTRY_OID);

			// Shared by both chains and the NOT EXISTS subquery, so the subquery checks text of
			// the outer row's catalog entry.
			SQLElement joinCEToCT = subCrit.addElement(ciT0_CENTRY_OID, "=", ciT2_CTEXT_CENTRY_OID);
			subCritOffq.addElement(joinCEToCT);

			// The extra last level matches text written in the catalog entry's own language.
			if (i == len) {
				// last series: text in the catalog entry's own language
				subCritOffq.addElement(subCrit.addElement(ciT2_CTEXT_LANG, "=", ciT0_CENTRY_LANG));
			} else {
				// text in the i-th preferred language
				subCritOffq.addElement(subCrit.addElement(ciT2_CTEXT_LANG, "=", (String) languagesToMatch.get(i)));
			}
			
			// Level 0 is the most preferred language and needs no exclusion.
			if (i > 0) {
				// exclude entries that have text in a more preferred language
				Criteria subquerycrit = new Criteria();
				subquerycrit.addElement(joinCEToCT);
				// Example with languages A, B, C at level 2: LANG IN (A, B), so a C row survives
				// only when neither A nor B text exists.
				subquerycrit.addElement(ciT2_CTEXT_LANG, " IN ", termsSublist[i-1]);
				SQLQuery  subquery = new SQLQuery(subquerycrit);
				subquery.addSelect(ciCTXT_ONE);
				subquery.addFrom(tiCT, "cattext1");
				subquery.setUseOwnFromClause(true);

				subCrit.addOperator (" AND NOT EXISTS (");
				subCritOffq.addOperator (" AND NOT EXISTS (");

				subCrit.addElement(subquery);				
				subCritOffq.addElement(subquery);
				subCrit.addOperator (" ) ");
				subCritOffq.addOperator (" ) ");
			}

			subquerycatq[i] = new SQLQuery();
			subquerycatq[i].setUseOwnFromClause(true);
			// Both chains name the same aliases; the offering chain adds offr as well.
			subquerycatq[i].addFrom(TABLEINFO, "instr");
			subquerycatq[i].addFrom(tiCE, "ce");
			subquerycatq[i].addFrom(tiCT, "ct");
			subquerycatq[i].addFrom(tiSVR, "srv");
			subquerycatq[i].addFrom(tiOUTER, "disc");			
			
			subqueryoffq[i] = new SQLQuery();
			subqueryoffq[i].setUseOwnFromClause(true);			
			subqueryoffq[i].addFrom(TABLEINFO, "instr");
			subqueryoffq[i].addFrom(tiCE, "ce");
			subqueryoffq[i].addFrom(tiCT, "ct");
			subqueryoffq[i].addFrom(tiSVR, "srv");
			subqueryoffq[i].addFrom(tiOUTER, "disc");
			subqueryoffq[i].addFrom(tiOFF, "offr");

			subquerycatq[i].addOuterJoin((short) 2, ciT0_CENTRY_SERVER_ID, "=", ciT3_SVR_SERVER_ID);	// my server id
			subqueryoffq[i].addOuterJoin((short) 2, ciT0_CENTRY_SERVER_ID, "=", ciT3_SVR_SERVER_ID);	// my server id

			// Catalog rows take discussion data keyed by the catalog entry, offering rows by the
			// offering.
			subquerycatq[i].addOuterJoin((short) 2, CATALOGENTRY_OID, "=", ciT4_CB_REF_OID);	// my collaboration tool
			subqueryoffq[i].addOuterJoin((short) 2, OFFERING_OID, "=", ciT4_CB_REF_OID);	// my collaboration tool

			subquerycatq[i].addSelect(ciT2_CTEXT_CODE);
			subqueryoffq[i].addSelect(ciT2_CTEXT_CODE);

			subquerycatq[i].addSelect(ciT0_CENTRY_CODE);
			subqueryoffq[i].addSelect(ciT0_CENTRY_CODE);

			subquerycatq[i].addSelect(CATALOGENTRY_OID);
			subqueryoffq[i].addSelect(CATALOGENTRY_OID);

			subquerycatq[i].addSelect(ciT0_CENTRY_IS_SCHEDULABLE);
			subqueryoffq[i].addSelect(ciT0_CENTRY_IS_SCHEDULABLE);
			
			subquerycatq[i].addSelect(OFFERING_OID);
			subqueryoffq[i].addSelect(OFFERING_OID);

			// Catalog rows have no offering dates, so the entry's EXPIREDATE fills both enddate
			// and startdate. Both chains then select the same number of columns in the same order,
			// which UNION requires.
			subquerycatq[i].addSelect(ciT0_CENTRY_EXPIREDATE, "enddate");
			subqueryoffq[i].addSelect(ciT1_OFF_ENDDATE, "enddate");

			subquerycatq[i].addSelect(OID);
			subqueryoffq[i].addSelect(OID);

			subquerycatq[i].addSelect(ciT3_SVR_URL);
			subqueryoffq[i].addSelect(ciT3_SVR_URL);

			subquerycatq[i].addSelect(ciT4_CB_URL);
			subqueryoffq[i].addSelect(ciT4_CB_URL);

			subquerycatq[i].addSelect(ciT4_CB_FILE_NAME);
			subqueryoffq[i].addSelect(ciT4_CB_FILE_NAME);

			subquerycatq[i].addSelect(ciT4_CB_TYPE);
			subqueryoffq[i].addSelect(ciT4_CB_TYPE);

			subquerycatq[i].addSelect(ciT4_CB_SERVER_ID);
			subqueryoffq[i].addSelect(ciT4_CB_SERVER_ID);

			subquerycatq[i].addSelect(ciT4_CB_SVR_URL, "discussion_server_url");
			subqueryoffq[i].addSelect(ciT4_CB_SVR_URL, "discussion_server_url");

			subquerycatq[i].addSelect(ciT0_CENTRY_EXPIREDATE, "startdate");
			subqueryoffq[i].addSelect(ciT1_OFF_STARTDATE, "startdate");
		
			subquerycatq[i].setCriteria(subCrit);
			subqueryoffq[i].setCriteria(subCritOffq);
			
			// Appends the already-built lower level through UNION after the criteria are set, so
			// each level's query text ends with the next level.
			if (i < len) { // skipped on the first pass, there is no lower level yet
				subCrit.addOperator(Criteria.UNION);
				subCritOffq.addOperator(Criteria.UNION);
				subCrit.addElement(subquerycatq[i+1]);
				subCritOffq.addElement(subqueryoffq[i+1]);
			}
		}

		// Joins the head of the catalog chain to the head of the offering chain, so the final
		// query is all catalog levels followed by all offering levels.
		subquerycatq[0].getCriteria().addOperator(Criteria.UNION);
		subquerycatq[0].getCriteria().addElement(subqueryoffq[0]);
		
		// Positions refer to the shared select list: 4 is IS_SCHEDULABLE and 6 is enddate.
		subquerycatq[0].addOrderBy(new Integer(4));
		subquerycatq[0].addOrderByDescending(new Integer(6));
		
		PagedList resultSet = mPM.getPagedList(subquerycatq[0], 10, 100);
		resultSet.toCacheAll();

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.manager.InstructorAssignmentMgrImpl", "findCourseInfoFromInstAssignment2");
		}

		return resultSet;

	}
	/**
	 * Rethrows a missing class as NoClassDefFoundError with the original cause. Being an Error, it
	 * needs no throws clause in the ternaries that call this method.
	 */
	static final Class loadClass(final String className) {
		  try {
		    return Class.forName(className); 
		  } catch (ClassNotFoundException e) {
		    throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		  }
		}	
	
	/**
	 * Each field stays null until a ternary elsewhere in this class loads the class by name and
	 * stores it here.
	 */
	private static Class instructorAssignmentBeanClass;
	private static Class enrollableTextBeanClass;
	private static Class catalogEntryBeanClass;
	private static Class catalogEntryTextBeanClass;
	private static Class serverBeanClass;
	private static Class offeringBeanClass;
	private static Class bookingBeanClass;
	private static Class roomBeanClass;
	private static Class locationBeanClass;
	private static Class collaborationBeanClass;
	private static Class instructorBeanClass;
	private static Class calendarElementBeanClass;
	private static Class repeatingCalElementBeanClass;
}
