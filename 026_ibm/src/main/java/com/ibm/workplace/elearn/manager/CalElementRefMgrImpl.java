/*
 * Stores, loads and searches calendar-element reference rows through the persistence manager mPM,
 * and builds a paged weekly activity list for one user. Each reference points either to a single
 * calendar element or to a repeating one, so most finders run one query per kind and add the
 * second result to the first. The range finders keep rows whose start is before the range end and
 * whose end is after the range start. getThisWeeksActivities chains up to four SQL branches with
 * UNION, using shared constant columns that initConsts must create before any query uses them.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.model.CalendarElementRefBean;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.List;

public class CalElementRefMgrImpl extends BaseLmsMgr implements CalElementRefMgr
{
	private static LogMgr _logger = ManagerLogMgr.get();

	/**
	 * Static, so the constant columns below are built once per class, not once per manager
	 * instance; initConsts checks it and sets it last.
	 */
	private static boolean _constAvail = false;
	/**
	 * Each ColumnInfo below wraps a literal SQL expression tied to a table. It is selected as a
	 * constant column so that every UNION branch in getThisWeeksActivities returns the same number
	 * and order of columns.
	 */
	private static ColumnInfo student;
	private static ColumnInfo teacher;
	private static ColumnInfo fakeLocName;
	private static ColumnInfo fakeEnrOid;
	private static ColumnInfo fakeInstURL;
	private static ColumnInfo fakeStuURL;
	private static ColumnInfo lVC;
	private static ColumnInfo fakeDuration;
	private static ColumnInfo fakeFrequency;

	/**
	 * Calls super.init first so that mC, whose table infos the constants need, is ready before
	 * initConsts runs.
	 */
	public void init() throws Exception
	{
		super.init();
		initConsts();
	}

	/**
	 * Builds the literal select columns. It is also called from the query methods, so the
	 * constants exist even if init was not the first call.
	 */
	private void initConsts() throws MappingException
	{
		// Returns early once built, so repeated calls from init and from each weekly query cost
		// nothing.
		if (_constAvail) { return; }

		// The quoted strings mark each row's person type: student rows come from enrollments and
		// teacher rows from instructor bookings.
		student = new ColumnInfo(mC.tiLVCSession, "'STUDENT'", Types.VARCHAR);
		teacher = new ColumnInfo(mC.tiLVCSession, "'TEACHER'", Types.VARCHAR);
		fakeLocName = new ColumnInfo(mC.tiOffering, "''", Types.VARCHAR);
		fakeEnrOid = new ColumnInfo(mC.tiOffering, "''", Types.VARCHAR);
		fakeInstURL = new ColumnInfo(mC.tiOffering, "''", Types.VARCHAR);
		fakeStuURL = new ColumnInfo(mC.tiOffering, "''", Types.VARCHAR);
		lVC = new ColumnInfo(mC.tiLVCSession, "'LVC'", Types.VARCHAR);
		// Single calendar elements have no duration or frequency columns, so these zero INTEGER
		// constants fill those slots in the session branches.
		fakeDuration = new ColumnInfo(mC.tiCalendarElement,"0",Types.INTEGER);
		fakeFrequency = new ColumnInfo(mC.tiCalendarElement,"0",Types.INTEGER);

		// Set only after every constant is assigned, so an exception above leaves the flag false
		// and the next call tries again.
		_constAvail = true;
	}

	/**
	 * Persists a new reference through mPM.saveObject, the same call updateCalElementRef uses.
	 */
	public void createCalElementRef(CalendarElementRefBean pBean) throws MappingException, SQLException
	{
		mPM.saveObject(pBean);
	}

	public void deleteCalElementRefByOID(String oid) throws MappingException, SQLException
	{
		mPM.deleteByOID(CalendarElementRefBean.class, oid);
	}

	public void updateCalElementRef(CalendarElementRefBean pBean) throws MappingException, SQLException
	{
		mPM.saveObject(pBean);
	}

	/**
	 * Loads the reference by key and attaches the entry it points to. The refersToType must be
	 * non-null, because equals is called on it.
	 */
	public CalendarElementRefBean findCalElementRefByOID(String oid) throws MappingException, SQLException
	{
		CalendarElementRefBean bean = (CalendarElementRefBean)mPM.findByKey(CalendarElementRefBean.class, oid);
		AbstractCalendarEntry calEntry;
		// Only the exact value "ELEMENT" selects CalendarElementBean. Any other type value is
		// loaded as a RepeatingCalElementBean with the same refersToRefOid.
		if(bean.getRefersToType().equals("ELEMENT"))
			calEntry = (AbstractCalendarEntry)mPM.findByKey(CalendarElementBean.class, bean.getRefersToRefOid());
		else
			calEntry = (AbstractCalendarEntry)mPM.findByKey(RepeatingCalElementBean.class, bean.getRefersToRefOid());
		// Callers get the reference with its target entry already set, so they need not load it
		// again.
		bean.setRefCalBean(calEntry);
		return bean;
	}

	/**
	 * Returns every reference whose target, single or repeating, belongs to the given schedulable
	 * event. References to single elements come first, followed by references to repeating
	 * elements.
	 */
	public List findCalElementRefBySchedulableEventRefOID(String schedulableEventRefOid)
			throws MappingException, SQLException
	{
		//init base criteria
		Criteria select = new Criteria();

		//construct from clause
		select.addElement(mC.ciCalendarElementRef_RefersToRefOid, mC.ciCalendarElement_Oid);
		// The two-argument addElement above joins the reference to its single element; this
		// condition then filters on the element's event oid.
		select.addElement(mC.ciCalendarElement_SchedulableEventRefOid, "=", schedulableEventRefOid);

		//construct SQLQuery object
		SQLQuery sql = new SQLQuery(select);
		// Only the reference table's columns are selected, so mPM maps each row to a
		// CalendarElementRefBean.
		sql.addSelect(mC.tiCalendarElementRef);

		//query objects
		List results = mPM.getListOfObjects(CalendarElementRefBean.class, sql);

		//init base criteria
		select = new Criteria();

		//construct from clause
		select.addElement(mC.ciCalendarElementRef_RefersToRefOid, mC.ciRepeatingCalElement_Oid);
		// The second query repeats the first against the repeating-element table. Its rows are
		// appended to the first list, not merged, so duplicates are not removed.
		select.addElement(mC.ciRepeatingCalElement_SchedulableEventRefOid, "=", schedulableEventRefOid);

		//construct SQLQuery object
		sql = new SQLQuery(select);
		sql.addSelect(mC.tiCalendarElementRef);

		//query objects
		results.addAll(mPM.getListOfObjects(CalendarElementRefBean.class, sql));
		return results;
	}

	/**
	 * Same two-query pattern as above, but it filters on the reference's own schedulable oid
	 * rather than the target's event oid. That column lives on the reference table, so the same
	 * condition is used in both queries.
	 */
	public List findCalElementRefBySchedulableRefOID(String schedulableRefOid)
			throws MappingException, SQLException
	{
		//init base criteria
		Criteria select = new Criteria();

		//construct from clause
		select.addElement(mC.ciCalendarElementRef_RefersToRefOid, mC.ciCalendarElement_Oid);
		select.addElement(mC.ciCalendarElementRef_SchedulableRefOid, "=", schedulableRefOid);

		//construct SQLQuery object
		SQLQuery sql = new SQLQuery(select);
		sql.addSelect(mC.tiCalendarElementRef);

		//query objects
		List results = mPM.getListOfObjects(CalendarElementRefBean.class, sql);

		//init base criteria
		select = new Criteria();

		//construct from clause
		select.addElement(mC.ciCalendarElementRef_RefersToRefOid, mC.ciRepeatingCalElement_Oid);
		select.addElement(mC.ciCalendarElementRef_SchedulableRefOid, "=", schedulableRefOid);

		//construct SQLQuery object
		sql = new SQLQuery(select);
		sql.addSelect(mC.tiCalendarElementRef);

		//query objects
		results.addAll(mPM.getListOfObjects(CalendarElementRefBean.class, sql));
		return results;
	}



	/**
	 * Returns the single calendar elements (not references) of one schedulable that overlap the
	 * range. Both bounds are strict: for a range of 10:00–11:00, an element from 9:00 to 10:00 is
	 * excluded and one from 9:00 to 10:30 is included.
	 */
	public List findCalElementByRange(String schedulableRefOid, Date rangeStart, Date rangeEnd)
			throws MappingException, SQLException
	{
		//init base criteria
		Criteria select = new Criteria();

		//construct from clause
		select.addElement(mC.ciCalendarElementRef_RefersToRefOid, "=", mC.ciCalendarElement_Oid);
		// The reference table supplies the schedulable filter, while the element table supplies
		// the times and the selected columns.
		select.addElement(mC.ciCalendarElementRef_SchedulableRefOid, "=", schedulableRefOid);
		// starts before the end of the range
		select.addElement(mC.ciCalendarElement_StartTime, "<", rangeEnd);
		// ends after the start of the range
		select.addElement(mC.ciCalendarElement_EndTime, ">", rangeStart);

		//construct SQLQuery object
		SQLQuery sql = new SQLQuery(select);
		// Selecting the element table makes the rows map to CalendarElementBean.
		sql.addSelect(mC.tiCalendarElement);

		//query objects
		List results = mPM.getListOfObjects(CalendarElementBean.class, sql);
		return results;
	}

	/**
	 * Repeating-element counterpart of findCalElementByRange. It uses the same strict overlap test
	 * on the repeating element's StartTime and EndTime, and returns RepeatingCalElementBean rows.
	 */
	public List findRepCalElementByRange(String schedulableRefOid, Date rangeStart, Date rangeEnd)
			throws MappingException, SQLException
	{
		//init base criteria
		Criteria select = new Criteria();

		//construct from clause
		select.addElement(mC.ciCalendarElementRef_RefersToRefOid, mC.ciRepeatingCalElement_Oid);
		select.addElement(mC.ciCalendarElementRef_SchedulableRefOid, "=", schedulableRefOid);

		// overlaps the range
		select.addElement(mC.ciRepeatingCalElement_StartTime, "<", rangeEnd);
		// With the condition above, this forms the overlap test. An element whose end equals
		// rangeStart is not returned.
		select.addElement(mC.ciRepeatingCalElement_EndTime, ">", rangeStart);

		//construct SQLQuery object
		SQLQuery sql = new SQLQuery(select);
		sql.addSelect(mC.tiRepeatingCalElement);

		//query objects
		List results = mPM.getListOfObjects(RepeatingCalElementBean.class, sql);
		return results;
	}

	/**
	 * Filters exactly like findCalElementByRange but selects the reference table, so it returns
	 * the CalendarElementRefBean rows that point to overlapping single elements.
	 */
	public List findElementRefByBasicRange(String schedulableRefOid, Date rangeStart, Date rangeEnd)
			throws MappingException, SQLException
	{
		//init base criteria
		Criteria select = new Criteria();

		//construct from clause
		select.addElement(mC.ciCalendarElementRef_RefersToRefOid, mC.ciCalendarElement_Oid);
		select.addElement(mC.ciCalendarElementRef_SchedulableRefOid, "=", schedulableRefOid);
		select.addElement(mC.ciCalendarElement_StartTime, "<", rangeEnd);
		select.addElement(mC.ciCalendarElement_EndTime, ">", rangeStart);

		//construct SQLQuery object
		SQLQuery sql = new SQLQuery(select);
		// Selecting the reference table here, while filtering on element columns, is what makes
		// the result references instead of elements.
		sql.addSelect(mC.tiCalendarElementRef);

		//query objects
		List results = mPM.getListOfObjects(CalendarElementRefBean.class, sql);
		return results;
	}

	/**
	 * Returns the references that point to repeating elements overlapping the range, using the
	 * same strict bounds as findRepCalElementByRange.
	 */
	public List findElementRefByRepRange(String schedulableRefOid, Date rangeStart, Date rangeEnd)
			throws MappingException, SQLException
	{
		initConsts();
		//init base criteria
		Criteria select = new Criteria();

		//construct from clause
		select.addElement(mC.ciCalendarElementRef_RefersToRefOid, mC.ciRepeatingCalElement_Oid);
		select.addElement(mC.ciCalendarElementRef_SchedulableRefOid, "=", schedulableRefOid);
		select.addElement(mC.ciRepeatingCalElement_StartTime, "<", rangeEnd);
		select.addElement(mC.ciRepeatingCalElement_EndTime, ">", rangeStart);

		//construct SQLQuery object
		SQLQuery sql = new SQLQuery(select);
		sql.addSelect(mC.tiCalendarElementRef);

		//query objects
		List results = mPM.getListOfObjects(CalendarElementRefBean.class, sql);
		return results;
	}

	/**
	 * Looks up the reference of one schedulable for one event by matching both oids on the
	 * reference table.
	 */
	public CalendarElementRefBean findElementRefByStuOidAndEventOid(String schedulableRefOid , String schedulableEventRefOid)
			throws MappingException, SQLException {

		// 与えられたRefOidをもつCalendarElementRefBeanを取得する
		//init base criteria
		Criteria select = new Criteria();

		//construct from clause
		select.addElement(mC.ciCalendarElementRef_SchedulableRefOid, "=", schedulableRefOid);
		select.addElement(mC.ciCalendarElementRef_SchedulableEventRefOid, "=", schedulableEventRefOid);

		//construct SQLQuery object
		SQLQuery sql = new SQLQuery(select);
		sql.addSelect(mC.tiCalendarElementRef);

		//query objects
		List results = mPM.getListOfObjects(CalendarElementRefBean.class, sql);

		// Returns the first row when several match. No order is set, so which row comes first
		// depends on the database; with no match the result is null.
		if ( results.size() > 0 ){
			return (CalendarElementRefBean)results.get(0);
		}
		return null;
	}

	/**
	 * Builds one UNION query of the user's activities overlapping the range. The branches are
	 * enrolled bookings (sql), enrolled live sessions (sql0) and, for an instructor, taught
	 * bookings (sql3) and taught sessions (sql4). The result is sorted by start_date and paged.
	 */
	public PageIterator getThisWeeksActivities(String userOid, Date rangeStart, Date rangeEnd, String localeCode)
	throws MappingException, SQLException
	{
		initConsts();

		Criteria menuSelect;
		Criteria viewSelect;
		Criteria instBreakSelect = null;
		Criteria instViewSelect = null;
		PagedList results;
		SQLQuery sql0;

		// Retrieve blocks for student

		// init base criteria
		menuSelect = new Criteria();

		// Build view Query
		SQLQuery sql = new SQLQuery(menuSelect);
		// The branches must keep these 23 columns in the same order and with the same aliases. The
		// literal columns fill slots a branch has no real value for.
		sql.addSelect(student, "personType");
		sql.addSelect(mC.ciBooking_Oid, "oid");
		sql.addSelect(mC.ciOffering_Oid, "offeringOid");
		sql.addSelect(mC.ciEnrollment_Oid, "enrollmentOid");
		sql.addSelect(fakeInstURL, "instructorURL");
		sql.addSelect(fakeStuURL, "studentURL");
		sql.addSelect(mC.ciOffering_DeploymentStatus);
		sql.addSelect(mC.ciRoom_Name, "roomName");
		sql.addSelect(mC.ciLocation_Name, "locationName");
		sql.addSelect(mC.ciCatalogEntry_Oid);
		sql.addSelect(mC.ciCatalogEntry_Code);
		sql.addSelect(mC.ciCatalogEntryText_Title);
		sql.addSelect(mC.ciCatalogEntry_DeliveryMedium);
		sql.addSelect(mC.ciMaster_HasContent);
		// Bookings take title, times, duration and frequency from the repeating element. Start and
		// end time are each selected twice, as date and as time.
		sql.addSelect(mC.ciRepeatingCalElement_Title, "calendar_title");
		sql.addSelect(mC.ciRepeatingCalElement_Description);
		sql.addSelect(mC.ciBooking_Blocktype);
		sql.addSelect(mC.ciRepeatingCalElement_StartTime, "start_date");
		sql.addSelect(mC.ciRepeatingCalElement_EndTime, "end_date");
		sql.addSelect(mC.ciRepeatingCalElement_StartTime, "start_time");
		sql.addSelect(mC.ciRepeatingCalElement_EndTime, "end_time");
		sql.addSelect(mC.ciRepeatingCalElement_Duration);
		sql.addSelect(mC.ciRepeatingCalElement_Frequency);
		// Each branch supplies its own FROM list. The aliases belong to that branch only, so "L"
		// is Location here and CalendarElement in the session branches.
		sql.setUseOwnFromClause(true);
		sql.addFrom(mC.tiEnrollment, "E");
		sql.addFrom(mC.tiOffering, "O");
		sql.addFrom(mC.tiCatalogEntry, "C");
		sql.addFrom(mC.tiBooking, "B");
		sql.addFrom(mC.tiRepeatingCalElement, "R");
		sql.addFrom(mC.tiRoom, "M");
		sql.addFrom(mC.tiLocation, "L");
		sql.addFrom(mC.tiCatalogEntry, "Y");
		sql.addFrom(mC.tiCatalogEntryText, "T");
		sql.addFrom(mC.tiMaster, "A");

		viewSelect = new Criteria();
		sql0 = new SQLQuery(viewSelect);
		// Session branch: it takes times from the single calendar element and uses the server base
		// URL as the room name. Its criteria object viewSelect is built alongside menuSelect
		// below.
		sql0.addSelect(student, "personType");
		sql0.addSelect(mC.ciLVCSession_Oid, "oid");
		sql0.addSelect(mC.ciOffering_Oid, "offeringOid");
		sql0.addSelect(mC.ciEnrollment_Oid, "enrollmentOid");
		sql0.addSelect(fakeInstURL, "instructorURL");
		sql0.addSelect(mC.ciLVCSession_StudentUrl,"studentURL");
		sql0.addSelect(mC.ciOffering_DeploymentStatus);
		sql0.addSelect(mC.ciServer_BaseUrl, "roomName");
		sql0.addSelect(fakeLocName, "locationName");
		sql0.addSelect(mC.ciCatalogEntry_Oid);
		sql0.addSelect(mC.ciCatalogEntry_Code);
		sql0.addSelect(mC.ciCatalogEntryText_Title);
		sql0.addSelect(mC.ciCatalogEntry_DeliveryMedium);
		sql0.addSelect(mC.ciMaster_HasContent);
		sql0.addSelect(mC.ciCalendarElement_Title,"calendar_title");
		sql0.addSelect(mC.ciCalendarElement_Description);
		// Session rows have no booking block type, so the literal 'LVC' fills the blocktype
		// column.
		sql0.addSelect(lVC, "blocktype");
		sql0.addSelect(mC.ciCalendarElement_StartTime, "start_date");
		sql0.addSelect(mC.ciCalendarElement_EndTime, "end_date");
		sql0.addSelect(mC.ciCalendarElement_StartTime, "start_time");
		sql0.addSelect(mC.ciCalendarElement_EndTime, "end_time");
		// Zeros stand in for the duration and frequency that single elements lack.
		sql0.addSelect(fakeDuration,"duration");
		sql0.addSelect(fakeFrequency,"frequency");
		sql0.setUseOwnFromClause(true);
		sql0.addFrom(mC.tiEnrollment, "E");
		sql0.addFrom(mC.tiOffering, "O");
		sql0.addFrom(mC.tiCatalogEntry, "C");
		sql0.addFrom(mC.tiLVCSession, "V");
		sql0.addFrom(mC.tiCalendarElement, "L");
		sql0.addFrom(mC.tiCatalogEntryText, "T");
		sql0.addFrom(mC.tiServer, "S");
		sql0.addFrom(mC.tiMaster, "A");

		SQLQuery sql1 = null;

		// conditions shared by the booking query and the session query
		viewSelect.addElement(menuSelect.addElement(mC.ciEnrollment_UserOid, "=", userOid));
		viewSelect.addElement(menuSelect.addElement(mC.ciEnrollment_State, "=", 100));
		viewSelect.addElement(menuSelect.addElement(mC.ciEnrollment_OfferingOid, mC.ciOffering_Oid));
		// From here, conditions added to only one criteria object apply to that branch alone: the
		// booking branch joins Booking, Room and Location, and the session branch joins LVCSession
		// and Server.
		menuSelect.addElement(mC.ciOffering_Oid, mC.ciBooking_OfferingOid);
		viewSelect.addElement(mC.ciOffering_Oid, mC.ciLVCSession_OfferingOid);

		// Ties each calendar entry to this offering and to the specific booking or session through
		// the schedulable and event reference oids.
		menuSelect.addElement(mC.ciRepeatingCalElement_SchedulableRefOid, mC.ciOffering_Oid);
		viewSelect.addElement(mC.ciCalendarElement_SchedulableRefOid, mC.ciOffering_Oid);
		menuSelect.addElement(mC.ciRepeatingCalElement_SchedulableEventRefOid, mC.ciBooking_Oid);
		viewSelect.addElement(mC.ciCalendarElement_SchedulableEventRefOid, mC.ciLVCSession_Oid);
		// Bookings compare repeating StartDate and EndDate inclusively (<=, >=), while sessions
		// compare exact times strictly, so a booking touching the range edge is kept.
		menuSelect.addElement(mC.ciRepeatingCalElement_StartDate, "<=", rangeEnd);
		viewSelect.addElement(mC.ciCalendarElement_StartTime, "<",rangeEnd);
		menuSelect.addElement(mC.ciRepeatingCalElement_EndDate, ">=", rangeStart);
		viewSelect.addElement(mC.ciCalendarElement_EndTime, ">", rangeStart);
		// The Server join is needed only in the session branch, because its roomName column is
		// ciServer_BaseUrl.
		viewSelect.addElement(mC.ciCatalogEntry_ServerId, mC.ciServer_ServerId);
		menuSelect.addElement(mC.ciBooking_RoomOid, mC.ciRoom_Oid);
		menuSelect.addElement(mC.ciRoom_LocationOid, mC.ciLocation_Oid);
		viewSelect.addElement(menuSelect.addElement(mC.ciOffering_CatalogentryOid, mC.ciCatalogEntry_Oid));
		viewSelect.addElement(menuSelect.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid));
		// Get the entry text
		viewSelect.addElement(menuSelect.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid));
		// One locale criteria object is shared by every branch, so all rows carry catalog text for
		// the same locale.
		Criteria curLocale = getCatalogEntryTextCriteria(localeCode);
		menuSelect.addElement(curLocale);
		viewSelect.addElement(curLocale);

		//UNION 1つのSQLになる
		menuSelect.addOperator(Criteria.UNION);
		// Appending sql0 after the UNION operator makes the booking query and the session query
		// one SQL statement.
		menuSelect.addElement(sql0);
		//Retrieve all the blocks where he is a teacher

		//Check whether user is an instructor
		Criteria instCriteria = new Criteria();
		// Looks up instructor records for the user. The teacher branches are added only if at
		// least one exists.
		instCriteria.addElement(mC.ciInstructor_UserOid, "=", userOid);
		SQLQuery instQuery = new SQLQuery(instCriteria);
		List instructorList = mPM.getListOfObjects(InstructorBean.class,instQuery);
		// When several instructor records match, only the first one's oid is used.
		if (instructorList.size()!=0)
		{
			SQLQuery sql3 = null;
			SQLQuery sql4 = null;
			//user is an instructor
			String instructorOid = ((InstructorBean)instructorList.get(0)).getOid();

			// The teacher branches mirror the student ones, but start from InstructorBooking
			// instead of Enrollment, so they have no user or enrollment-state filter.
			instBreakSelect = new Criteria();
			sql3 = new SQLQuery(instBreakSelect);

			instViewSelect = new Criteria();
			sql4 = new SQLQuery(instViewSelect);

			// The nested call applies the instructor filter to both teacher branches.
			// InstructorBooking oid is then joined to Booking in one branch and to LVCSession in
			// the other.
			instViewSelect.addElement(instBreakSelect.addElement(mC.ciInstructorBooking_InstructorOid,"=",instructorOid));
			instBreakSelect.addElement(mC.ciInstructorBooking_Oid, mC.ciBooking_Oid);
			instViewSelect.addElement(mC.ciInstructorBooking_Oid, mC.ciLVCSession_Oid);
			instBreakSelect.addElement(mC.ciOffering_Oid,mC.ciBooking_OfferingOid);
			instViewSelect.addElement(mC.ciOffering_Oid,mC.ciLVCSession_OfferingOid);
			// Both teacher branches exclude offerings whose status is 7; the student branches have
			// no such filter.
			instViewSelect.addElement(instBreakSelect.addElement(mC.ciOffering_Status,"<>",7));
			// build the Criteria structure if user is an instructor
			instBreakSelect.addElement(mC.ciRepeatingCalElement_SchedulableRefOid, mC.ciOffering_Oid);
			instViewSelect.addElement(mC.ciCalendarElement_SchedulableRefOid, mC.ciOffering_Oid);

			instBreakSelect.addElement(mC.ciRepeatingCalElement_SchedulableEventRefOid, mC.ciBooking_Oid);
			instViewSelect.addElement(mC.ciCalendarElement_SchedulableEventRefOid, mC.ciLVCSession_Oid);

			instBreakSelect.addElement(mC.ciRepeatingCalElement_StartDate, "<=",rangeEnd);
			instViewSelect.addElement(mC.ciCalendarElement_StartTime, "<", rangeEnd);
			instBreakSelect.addElement(mC.ciRepeatingCalElement_EndDate, ">=", rangeStart);
			instViewSelect.addElement(mC.ciCalendarElement_EndTime, ">", rangeStart);
			instViewSelect.addElement(mC.ciCatalogEntry_ServerId, mC.ciServer_ServerId);
			instBreakSelect.addElement(mC.ciBooking_RoomOid, mC.ciRoom_Oid);
			instBreakSelect.addElement(mC.ciRoom_LocationOid, mC.ciLocation_Oid);
			instViewSelect.addElement(instBreakSelect.addElement(mC.ciOffering_CatalogentryOid, mC.ciCatalogEntry_Oid));
			instViewSelect.addElement(instBreakSelect.addElement(mC.ciCatalogEntry_MasterOid, mC.ciMaster_Oid));
			instViewSelect.addElement(instBreakSelect.addElement(mC.ciCatalogEntry_Oid, mC.ciCatalogEntryText_CatalogentryOid));
			instBreakSelect.addElement(curLocale);
			instViewSelect.addElement(curLocale);

			sql3.setUseOwnFromClause(true);
			sql3.addFrom(mC.tiInstructorBooking, "I");
			sql3.addFrom(mC.tiOffering, "O");
			sql3.addFrom(mC.tiCatalogEntry, "C");
			sql3.addFrom(mC.tiBooking, "B");
			sql3.addFrom(mC.tiRepeatingCalElement, "R");
			sql3.addFrom(mC.tiRoom, "M");
			sql3.addFrom(mC.tiLocation, "L");
			sql3.addFrom(mC.tiCatalogEntryText, "T");
			sql3.addFrom(mC.tiMaster, "A");

			sql4.setUseOwnFromClause(true);
			sql4.addFrom(mC.tiInstructorBooking, "I");
			sql4.addFrom(mC.tiOffering, "O");
			sql4.addFrom(mC.tiCatalogEntry, "C");
			sql4.addFrom(mC.tiLVCSession, "V");
			sql4.addFrom(mC.tiCalendarElement, "L");
			sql4.addFrom(mC.tiCatalogEntryText, "T");
			sql4.addFrom(mC.tiServer, "S");
			sql4.addFrom(mC.tiMaster, "A");

			// Teacher rows keep the same 23-column layout as the student rows, so the UNION
			// columns line up.
			sql3.addSelect(teacher, "personType");
			sql3.addSelect(mC.ciBooking_Oid, "oid");
			sql3.addSelect(mC.ciOffering_Oid, "offeringOid");
			// A teacher has no enrollment, so this column is the empty literal.
			sql3.addSelect(fakeEnrOid, "enrollmentOid");
			sql3.addSelect(fakeInstURL, "instructorURL");
			sql3.addSelect(fakeStuURL, "studentURL");
			sql3.addSelect(mC.ciOffering_DeploymentStatus);
			sql3.addSelect(mC.ciRoom_Name, "roomName");
			sql3.addSelect(mC.ciLocation_Name, "locationName");
			sql3.addSelect(mC.ciCatalogEntry_Oid);
			sql3.addSelect(mC.ciCatalogEntry_Code);
			sql3.addSelect(mC.ciCatalogEntryText_Title);
			sql3.addSelect(mC.ciCatalogEntry_DeliveryMedium);
			sql3.addSelect(mC.ciMaster_HasContent);
			sql3.addSelect(mC.ciRepeatingCalElement_Title, "calendar_title");
			sql3.addSelect(mC.ciRepeatingCalElement_Description);
			sql3.addSelect(mC.ciBooking_Blocktype);
			sql3.addSelect(mC.ciRepeatingCalElement_StartTime, "start_date");
			sql3.addSelect(mC.ciRepeatingCalElement_EndTime, "end_date");
			sql3.addSelect(mC.ciRepeatingCalElement_StartTime, "start_time");
			sql3.addSelect(mC.ciRepeatingCalElement_EndTime, "end_time");
			sql3.addSelect(mC.ciRepeatingCalElement_Duration);
			sql3.addSelect(mC.ciRepeatingCalElement_Frequency);

			sql4.addSelect(teacher, "personType");
			sql4.addSelect(mC.ciLVCSession_Oid, "oid");
			sql4.addSelect(mC.ciOffering_Oid, "offeringOid");
			sql4.addSelect(fakeEnrOid, "enrollmentOid");
			// Only teacher session rows fill instructorURL; student session rows fill studentURL
			// instead.
			sql4.addSelect(mC.ciLVCSession_InstructorUrl, "instructorURL");
			sql4.addSelect(fakeStuURL, "studentURL");
			sql4.addSelect(mC.ciOffering_DeploymentStatus);
			sql4.addSelect(mC.ciServer_BaseUrl, "roomName");
			sql4.addSelect(fakeLocName, "locationName");
			sql4.addSelect(mC.ciCatalogEntry_Oid);
			sql4.addSelect(mC.ciCatalogEntry_Code);
			sql4.addSelect(mC.ciCatalogEntryText_Title);
			sql4.addSelect(mC.ciCatalogEntry_DeliveryMedium);
			sql4.addSelect(mC.ciMaster_HasContent);
			sql4.addSelect(mC.ciCalendarElement_Title,"calendar_title");
			sql4.addSelect(mC.ciCalendarElement_Description);
			sql4.addSelect(lVC, "blocktype");
			sql4.addSelect(mC.ciCalendarElement_StartTime, "start_date");
			sql4.addSelect(mC.ciCalendarElement_EndTime, "end_date");
			sql4.addSelect(mC.ciCalendarElement_StartTime, "start_time");
			sql4.addSelect(mC.ciCalendarElement_EndTime, "end_time");
			sql4.addSelect(fakeDuration,"duration");
			sql4.addSelect(fakeFrequency,"frequency");

			// Chains the taught-session query onto the taught-booking query.
			instBreakSelect.addOperator(Criteria.UNION);
			instBreakSelect.addElement(sql4);

			// Attaching sql3 to viewSelect links the chain, so the whole statement becomes sql
			// UNION sql0 UNION sql3 UNION sql4.
			viewSelect.addOperator(Criteria.UNION);
			viewSelect.addElement(sql3);
		}
		// Column 18 is start_date in the shared select list (after 14 content and detail columns,
		// calendar_title, description and blocktype), so every row is ordered by start. Renumber
		// this if columns are added or reordered.
		sql.addOrderBy(new Integer(18));

		// The whole UNION runs as one paged query built from sql, which heads the chain.
		// toCacheAll is called before the list is returned.
		results = mPM.getPagedList(sql, 10, 100);
		results.toCacheAll();

		return results;
	}
}
