/*
 * Manages persisted calendar entries of three kinds: single elements (CalendarElementBean),
 * repeating elements (RepeatingCalElementBean) and per-student references that point at one of
 * those (CalendarElementRefBean). init must run first, because it fills the static manager fields
 * that every other method reads from ServiceLocator. Each public operation passes
 * getMethodChecker().doCheck, then calls the managers, and turns MappingException or SQLException
 * into a SystemBusinessException built from logger message keys. Creating or deleting an entry
 * whose schedulable type is OFFERING sends a CalendarEvent to every listener registered on this
 * instance. The student methods take an enrollment, find the offering's entries, and add or remove
 * one STUDENT reference per entry, sending an iCal notification for each.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.manager.BookingMgr;
import com.ibm.workplace.elearn.manager.CalElementRefMgr;
import com.ibm.workplace.elearn.manager.CalendarElementMgr;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.RepeatingCalElementMgr;
import com.ibm.workplace.elearn.manager.VCSessionMgr;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.model.CalendarElementRefBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Methods called here but not declared here, such as getMethodChecker, findConflicts,
 * getConflicts, removeCalendarEntry, findCalendarEntryByOID and the one-argument addCalendarEntry,
 * are inherited through CalendarUIModuleImpl.
 */
public class CalendarModuleImpl extends CalendarUIModuleImpl implements
		CalendarModule, ModuleConstants {

	/**
	 * Serves both for trace logging and as the source of localized message strings. Every
	 * exception in this class is built from two getString keys: a general failure message and a
	 * distinct exception id.
	 */
	private static LogMgr _logger = ModuleLogMgr.get();

	/**
	 * The manager and module fields are static, so all instances share them, and each call to init
	 * on any instance reassigns them for all. They are null until init has run.
	 */
	private static CalendarElementMgr mCalElementMgr;

	private static RepeatingCalElementMgr mRepCalElementMgr;

	private static CalElementRefMgr mCalElementRefMgr;

	/**
	 * Read only by the student calendar methods, to map booking oids to catalog entry oids.
	 */
	private static BookingMgr mBookingMgr;

	/**
	 * Read only by the student calendar methods, to map virtual classroom session oids to catalog
	 * entry oids.
	 */
	private static VCSessionMgr mVCSessionMgr;

	private static CatalogEntryMgr mCatalogEntryMgr;

	/**
	 * Resolves the enrolled user in removeStudentCalendar.
	 */
	private static UserModule mUserModule;

	private static ResourceModule mResourceModule;

	/**
	 * Sends the iCal notifications for each entry that a student is added to or removed from.
	 */
	private static NotificationAgent mNotificationAgent;

	private static SettingsModule mSettings;

	private static EnrollmentModule mEnrollment;
	
	private static VCModule mVCModule;

	/**
	 * Unlike the managers, listeners belong to each instance. The ArrayList allows duplicates and
	 * keeps insertion order, so a listener registered twice is notified twice per event. It has no
	 * synchronization, so registration should finish before events are fired.
	 */
	private List mCalListeners = new ArrayList(4);

	/**
	 * Each service is found by its registered name and cast to the expected interface. A name
	 * bound to a different type throws ClassCastException and leaves the later fields unassigned.
	 */
	public void init() throws Exception {

		// The parent initialization runs first, so if it fails, none of the fields in this class
		// are assigned.
		super.init();
		mCalElementMgr = (CalendarElementMgr) ServiceLocator
				.getService("com.ibm.workplace.elearn.manager.CalendarElementMgr");
		mRepCalElementMgr = (RepeatingCalElementMgr) ServiceLocator
				.getService("com.ibm.workplace.elearn.manager.RepeatingCalElementMgr");
		mCalElementRefMgr = (CalElementRefMgr) ServiceLocator
				.getService("com.ibm.workplace.elearn.manager.CalElementRefMgr");
		mBookingMgr = (BookingMgr) ServiceLocator
				.getService("com.ibm.workplace.elearn.manager.BookingMgr");
		mVCSessionMgr = (VCSessionMgr) ServiceLocator
				.getService("com.ibm.workplace.elearn.manager.VCSessionMgr");
		mUserModule = (UserModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.user.UserModule");
		mResourceModule = (ResourceModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.module.ResourceModule");
		mNotificationAgent = (NotificationAgent) ServiceLocator
				.getService("com.ibm.workplace.elearn.notification.NotificationAgent");
		mCatalogEntryMgr = (CatalogEntryMgr) ServiceLocator
				.getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");
		// SettingsModule is looked up through its SERVICE_NAME constant. The other services are
		// looked up by literal names.
		mSettings = (SettingsModule)ServiceLocator.getService(SettingsModule.SERVICE_NAME);
		mEnrollment = (EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
		mVCModule = (VCModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule");


	}

	/**
	 * Add a calendar entry to the persistent store. The implementation of this
	 * method will have to delegate the details of the implementation (such as
	 * determining the conflict and other similar objects) based on the subtype.
	 * 
	 * @param entry the calendar entry to save
	 * @param skipConflictCheck flag to disable conflict check
	 * @throws MethodCheckException
	 */

	public boolean addCalendarEntry(AbstractCalendarEntry entry,
			boolean skipConflictCheck) throws MethodCheckException,
			SystemBusinessException {
		// The guard keeps the Object array and the Boolean box from being built when entry/exit
		// tracing is off.
		if (_logger.isTraceEntryExitEnabled())
			_logger
					.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl", "addCalendarEntry", new Object[] {
							entry, new Boolean(skipConflictCheck) });

		// The permission check runs before any lookup or write. MethodCheckException is not caught
		// below, so it reaches the caller unwrapped.
		getMethodChecker().doCheck(
				"com.ibm.workplace.elearn.module.CalendarModuleImpl.addCalendarEntry");
		try {

			// When the conflict check is skipped, the entry is stored unconditionally and the
			// method always returns true.
			if (skipConflictCheck) {
				addCalendarEntry(entry);
				if (_logger.isTraceEntryExitEnabled())
					_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
							"addCalendarEntry");
				// Only OFFERING entries notify listeners. The constant-first equals gives false
				// for a null type instead of throwing. For example, the STUDENT references made by
				// addStudentCalendar never fire a create event.
				if ("OFFERING".equals(entry.getSchedulableType())) {
					CalendarEvent event = new CalendarEvent();
					event.setCalendarEntry(entry);
					event.setEventType("create");
					// Listeners run after the entry is persisted. If a listener throws
					// SystemBusinessException, it propagates even though the entry is already
					// saved.
					handleCalEvent(event);
				}

				return true;
			} else {
				// Need to do the conflict check before adding
				if (_logger.isTraceEntryExitEnabled())
					_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
							"addCalendarEntry");
				// When any conflict is found, nothing is stored, no event fires, and the caller
				// gets false.
				if (findConflicts(entry)) {
					// There are conflicts
					return false;
				} else {
					addCalendarEntry(entry);
					if (_logger.isTraceEntryExitEnabled())
						_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
								"addCalendarEntry");
					if ("OFFERING".equals(entry.getSchedulableType())) {
						CalendarEvent event = new CalendarEvent();
						event.setCalendarEntry(entry);
						event.setEventType("create");
						handleCalEvent(event);
					}
					return true;
				}
			}
		} catch (MappingException e) {
			// MappingException and SQLException share the creation-failure message but carry
			// different exception ids, so the log shows which kind of failure it was.
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_CREATION_FAILURE"), _logger
					.getString("err_general_exceptionid9"), e);
		} catch (SQLException e) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_CREATION_FAILURE"), _logger
					.getString("err_general_exceptionid10"), e);
		}
	}

	/**
	 * Picks the manager by the entry's runtime type. An entry of any other AbstractCalendarEntry
	 * subtype matches no branch, and nothing is written.
	 */
	private void updateCalendarEntry(AbstractCalendarEntry entry)
			throws SQLException, MappingException {
		if (entry instanceof CalendarElementBean) { // It's CalEvent
			mCalElementMgr
					.updateCalElement((CalendarElementBean) entry);
		} else if (entry instanceof RepeatingCalElementBean) { // It's
																// RepCalEvent
			mRepCalElementMgr
					.updateRepCalElement((RepeatingCalElementBean) entry);
		} else if (entry instanceof CalendarElementRefBean) { // It's
																// CalElementRef
			mCalElementRefMgr
					.updateCalElementRef((CalendarElementRefBean) entry);
		}
	}

	/**
	 * Update a calendar entry in the persistent store. The implementation of
	 * this method will have to delegate the details of the implementation (such
	 * as determining the conflict and other similar objects) based on the
	 * subtype.
	 * 
	 * @param entry the calendar entry to save
	 * @param skipConflictCheck flag to disable conflict check
	 *  
	 */
	public boolean updateCalendarEntry(AbstractCalendarEntry entry,
			boolean skipConflictCheck) throws MethodCheckException,
			SystemBusinessException {
		// Same tracing guard as in addCalendarEntry. The Boolean is built only when tracing is
		// enabled.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"updateCalendarEntry", new Object[] { entry,
							new Boolean(skipConflictCheck) });

		getMethodChecker().doCheck(
				"com.ibm.workplace.elearn.module.CalendarModuleImpl.updateCalendarEntry");
		try {

			// Skipping the conflict check writes the update directly and returns true. Updates
			// fire no CalendarEvent on any path, unlike creates and deletes of offering entries.
			if (skipConflictCheck) {
				updateCalendarEntry(entry);
				if (_logger.isTraceEntryExitEnabled())
					_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
							"updateCalendarEntry");
				return true;
			} else {
				// Need to do conflict checking before updating
				List conflicts = getConflicts(entry);
				// Two or more overlapping entries always reject the update, even if one of them is
				// the entry's own stored copy.
				if (conflicts.size() > 1) {
					if (_logger.isTraceEntryExitEnabled())
						_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
								"updateCalendarEntry");
					// there are conflicts in this case
					return false;
				} else if (conflicts.size() == 1) {
					// Check that if this calendar entry is a conflict, it
					// belongs to the same schedulable as the one being updated.
					// If it is the same event, then it's OK to update the event.
					AbstractCalendarEntry conflict = (AbstractCalendarEntry)conflicts.get(0);
					// A single conflict is allowed when it shares the entry's
					// schedulableEventRefOid. That covers an entry that overlaps only its own
					// earlier stored version, for example a session moved by one hour. A null
					// schedulableEventRefOid on the entry throws NullPointerException here.
					if (!entry.getSchedulableEventRefOid().equals(conflict.getSchedulableEventRefOid())) {
						// The conflict belongs to another event
						if (_logger.isTraceEntryExitEnabled())		
							_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
								"updateCalendarEntry");
						return false;
					}
					// are the same so update the event
					updateCalendarEntry(entry);
					if (_logger.isTraceEntryExitEnabled())
						_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
								"updateCalendarEntry");
					return true;
				} else {
					// With no conflicts at all, the update is written and true is returned.
					updateCalendarEntry(entry);
					if (_logger.isTraceEntryExitEnabled())
						_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
								"updateCalendarEntry");
					return true;
				}

			}
		} catch (MappingException e) {
			// The update failure message is paired with separate ids for mapping and SQL errors.
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_UPDATE_FAILURE"), _logger
					.getString("err_general_exceptionid11"), e);
		} catch (SQLException e) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_UPDATE_FAILURE"), _logger
					.getString("err_general_exceptionid12"), e);
		}
	}

	/**
	 * Remove a calendar entry from the persistent store. The implementation of
	 * this method will have to delegate the details of the implementation (such
	 * as determining the conflict and other similar objects) based on the
	 * subtype.
	 *  
	 */
	public void removeCalendarEntryByOID(String oid)
			throws MethodCheckException, SystemBusinessException {

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"removeCalendarEntryByOID", new Object[] { oid });

		// The check runs before the entry is loaded, so a caller without permission cannot learn
		// whether the oid exists.
		getMethodChecker().doCheck(
				"com.ibm.workplace.elearn.module.CalendarModuleImpl.removeCalendarEntryByOID");
		try {
			// The entry is loaded before it is removed, so its data is still at hand for the
			// delete event after the stored row is gone.
			AbstractCalendarEntry entry = findCalendarEntryByOID(oid);
			removeCalendarEntry(entry);
			// The schedulable type must be non-null here, because equals is called on it rather
			// than on the constant.
			if (entry.getSchedulableType().equals("OFFERING")) {
				CalendarEvent event = new CalendarEvent();
				event.setCalendarEntry(entry);
				event.setEventType("delete");
				handleCalEvent(event);
			}


		} catch (MappingException e) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
					.getString("err_general_exceptionid13"), e);
		} catch (SQLException e) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
					.getString("err_general_exceptionid14"), e);
		}
		// Reached only when removal succeeds, because every caught exception is rethrown.
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"removeCalendarEntryByOID");
	}

	/**
	 * helper method to delete a list of calendarEntries
	 *  
	 */
	private void deleteCalendarEntries(List list) throws SQLException, MappingException,
			SystemBusinessException {
		// Each entry is removed and then, if it is an OFFERING entry, announced as a delete before
		// the next entry is handled. Nothing in this loop undoes earlier removals if a later one
		// throws. An empty list does nothing.
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			AbstractCalendarEntry entry = (AbstractCalendarEntry) iter.next();
			removeCalendarEntry(entry);
			if (entry.getSchedulableType().equals("OFFERING")) {
				CalendarEvent event = new CalendarEvent();
				event.setCalendarEntry(entry);
				event.setEventType("delete");
				handleCalEvent(event);
			}
			
		}
	}

	/**
	 * Remove calendar entries from the persistent store based on the
	 * SchedulableEventRefOid
	 *  
	 */
	public void removeCalendarEntryBySchedulableEventRefOID(String oid)
			throws MethodCheckException, SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"removeCalendarEntryBySchedulableEventRefOID",
					new Object[] { oid });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.removeCalendarEntryBySchedulableEventRefOID");

		try {
			// The list comes from the public finder, which also returns CalendarElementRefBeans.
			// Removing by event oid therefore deletes the students' references to that event as
			// well, and the finder's own permission check also runs.
			List list = findCalendarEntryBySchedulableEventRefOID(oid);
			deleteCalendarEntries(list);

		} catch (MappingException e) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
					.getString("err_general_exceptionid15"), e);
		} catch (SQLException e) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
					.getString("err_general_exceptionid16"), e);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger
					.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
							"removeCalendarEntryBySchedulableEventRefOID");
	}

	/**
	 * Remove calendar entries from the persistent store based on the
	 * SchedulableRefOid
	 *  
	 */
	public void removeCalendarEntryBySchedulableRefOID(String oid)
			throws MethodCheckException, SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"removeCalendarEntryBySchedulableRefOID",
					new Object[] { oid });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.removeCalendarEntryBySchedulableRefOID");

		try {
			// This finder returns only elements and repeating elements. Student references store
			// the user oid as their schedulable ref oid, so an offering oid never matches them
			// here.
			List list = findCalendarEntryBySchedulableRefOID(oid);
			deleteCalendarEntries(list);
		} catch (MappingException e) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
					.getString("err_general_exceptionid14"), e);
		} catch (SQLException e) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
					.getString("err_general_exceptionid15"), e);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger
					.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
							"removeCalendarEntryBySchedulableRefOID");
	}

	/**
	 * Returns the list of abstract calendar entry with a particular
	 * SchedulableEventRefOID.
	 * 
	 * It looks for CalEvents and RepCalEvents that have the passed string as
	 * a value of schedulableEventRefOID.
	 *  
	 */
	public List findRoomInstructorCalBySchedulableEventRefOID(String oid)
			throws MethodCheckException, SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"findRoomInstructorCalBySchedulableEventRefOID",
					new Object[] { oid });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.findRoomInstructorCalBySchedulableEventRefOID");

		// Element results come before repeating ones. If neither manager finds a match, the result
		// is an empty list, never null.
		List list = new ArrayList();
		try {
			// Check for CalEvents
			List calElements = mCalElementMgr
					.findCalElementBySchedulableEventRefOID(oid);
			// The size test only skips adding an empty list, so the result is the same either way.
			if (calElements.size() != 0) {
				list.addAll(calElements);
			}
			// Check for RepCalEvents
			List repCalElements = mRepCalElementMgr
					.findRepCalElementBySchedulableEventRefOID(oid);
			if (repCalElements.size() != 0) {
				list.addAll(repCalElements);
			}
		} catch (MappingException me) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid17"), me);
		} catch (SQLException se) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid18"), se);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger
					.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
							"findRoomInstructorCalBySchedulableEventRefOID");

		return list;
	}

	/**
	 * Returns the list of abstract calendar entry with a particular
	 * SchedulableRefOID.
	 * 
	 * It looks for CalEvents and RepCalEvents that have the passed string as
	 * a value of schedulableRefOID.
	 *  
	 */
	public List findCalendarEntryBySchedulableRefOID(String oid)
			throws MethodCheckException, SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"findCalendarEntryBySchedulableRefOID", new Object[] { oid });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.findCalendarEntryBySchedulableRefOID");

		// Returns elements first, then repeating elements. An unmatched oid gives an empty list.
		List list = new ArrayList();
		try {
			// Check for CalEvents
			List calElements = mCalElementMgr.findCalElementBySchedulableRefOID(oid);
			if (calElements.size() != 0) {
				list.addAll(calElements);
			}
			
			// Check for RepCalEvents
			List repCalElements = mRepCalElementMgr.findRepCalElementBySchedulableRefOID(oid);
			if (repCalElements.size() != 0) {
				list.addAll(repCalElements);
			}
			
		} catch (MappingException me) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid19"), me);
		} catch (SQLException se) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid20"), se);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"findCalendarEntryBySchedulableRefOID");

		return list;
	}

	/**
	 * Returns a list of AbstractCalendarEntry with the matching
	 * schedulableEventRefOID.
	 * 
	 * In this case it also looks for CalItemRefs.
	 *  
	 */
	public List findCalendarEntryBySchedulableEventRefOID(String oid)
			throws MethodCheckException, SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"findCalendarEntryBySchedulableEventRefOID",
					new Object[] { oid });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.findCalendarEntryBySchedulableEventRefOID");

		// Three sources are merged in this order: elements, then repeating elements, then student
		// references, all matching the same event oid.
		List list = new ArrayList();
		try {
			// Check for CalEvents
			List calElements = mCalElementMgr
					.findCalElementBySchedulableEventRefOID(oid);
			if (calElements.size() != 0) {
				list.addAll(calElements);
			}
			// Check for RepCalEvents
			List repCalElements = mRepCalElementMgr
					.findRepCalElementBySchedulableEventRefOID(oid);
			if (repCalElements.size() != 0) {
				list.addAll(repCalElements);
			}
			// Check for CalRefs
			List calElementRefs = mCalElementRefMgr
					.findCalElementRefBySchedulableEventRefOID(oid);
			if (calElementRefs.size() != 0) {
				list.addAll(calElementRefs);
			}
		} catch (MappingException me) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid21"), me);
		} catch (SQLException se) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid22"), se);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger
					.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
							"findCalendarEntryBySchedulableEventRefOID");
		return list;
	}

	/**
	 * Returns the entry that an AbstractCalendarEntry refers to.
	 * 
	 * Could be a CalElement or a RepCalElement.
	 *  
	 */
	public AbstractCalendarEntry getReferencedBean(
			CalendarElementRefBean calItemRefBean) throws MethodCheckException,
			SystemBusinessException {

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl", "getReferencedBean",
					new Object[] { calItemRefBean });

		getMethodChecker().doCheck(
				"com.ibm.workplace.elearn.module.CalendarModuleImpl.getReferencedBean");

		try {
			// refersToType picks the manager. ELEMENT reads a single element and REPEATING reads a
			// repeating element, both by refersToRefOid as set in addStudentCalendar. A null
			// refersToType throws NullPointerException.
			if (calItemRefBean.getRefersToType().equals(
					"ELEMENT")) {
				return mCalElementMgr
						.findCalElementByOID(calItemRefBean.getRefersToRefOid());
			} else if (calItemRefBean.getRefersToType().equals(
					"REPEATING")) {
				return mRepCalElementMgr
						.findRepCalElementByOID(calItemRefBean.getRefersToRefOid());
			}
		} catch (MappingException me) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid23"), me);
		} catch (SQLException se) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid24"), se);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl", "getReferencedBean");
		// Reached only when refersToType is neither ELEMENT nor REPEATING, so such a reference
		// resolves to null.
		return null;
	}

	/**
	 * register the listener
	 *  
	 */
	public void addCalendarListener(CalendarListener listener) {
		// Registration needs no permission check and does not test for duplicates.
		mCalListeners.add(listener);
	}

	/**
	 * Listeners are called in the order they were registered. An exception from one listener stops
	 * the rest from being called. A listener that registers another listener during the loop
	 * causes the ArrayList iterator to throw ConcurrentModificationException.
	 */
	public void handleCalEvent(CalendarEvent event) throws SystemBusinessException {
		Iterator listeners = mCalListeners.iterator();
		while (listeners.hasNext()) {
			CalendarListener listener = (CalendarListener) listeners.next();
			listener.handleCalendarEvent(event);
		}
	}

	/**
	 * this method will return a (Repeating) Calendar Entry based on a booking
	 * OID reference
	 * 
	 * @param String:
	 *            booking oid
	 * @returns AbstractCalendarEntry
	 *  
	 */
	public AbstractCalendarEntry findCalendarEntryByBookingOID(String bookingOid)
			throws MethodCheckException, SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl", "findCalendarEntryByBookingOID",
					new Object[] { bookingOid });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.findCalendarEntryByBookingOID");
		AbstractCalendarEntry aCalendarEntry = null;
		try {
			// The booking oid is matched against the schedulableEventRefOid of repeating elements
			// only. The first match whose type is OFFERING is returned, and null is returned when
			// none matches.
			List list = mRepCalElementMgr
					.findRepCalElementBySchedulableEventRefOID(bookingOid);
			// The null guard allows the manager to return null instead of an empty list.
			if (null != list) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					AbstractCalendarEntry aTemp = (AbstractCalendarEntry) iter
							.next();
					if ("OFFERING".equals(aTemp
							.getSchedulableType())) {
						aCalendarEntry = aTemp;
						break;
					}
				}
			}
		} catch (MappingException mme) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid25"), mme);
		} catch (SQLException fe) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid26"), fe);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger
					.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
							"findCalendarEntryByBookingOID");
		return aCalendarEntry;
	}

	/**
	 * this method will return a Calendar Entry based on a lvc
	 * session OID reference
	 * 
	 * @param String:
	 *            lvc session oid
	 * @returns AbstractCalendarEntry
	 *  
	 */
	public AbstractCalendarEntry findCalendarEntryByLVCSessionOID(
			String lvcSessionOid) throws MethodCheckException,
			SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl", "findCalendarEntryByLVCSessionOID",
					new Object[] { lvcSessionOid });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.findCalendarEntryByLVCSessionOID");
		AbstractCalendarEntry aCalendarEntry = null;
		try {
			// Same search as findCalendarEntryByBookingOID, but over single elements, where
			// virtual classroom sessions are stored. It also returns the first OFFERING match, or
			// null.
			List list = mCalElementMgr
					.findCalElementBySchedulableEventRefOID(lvcSessionOid);
			if (null != list) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					AbstractCalendarEntry aTemp = (AbstractCalendarEntry) iter
							.next();
					if ("OFFERING".equals(aTemp
							.getSchedulableType())) {
						aCalendarEntry = aTemp;
						break;
					}
				}
			}
		} catch (MappingException mme) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid27"), mme);
		} catch (SQLException fe) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid28"), fe);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger
					.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
							"findCalendarEntryByLVCSessionOID");
		return aCalendarEntry;
	}

	/**
	 * this method will return a CalendarElementRefBean based on the
	 * schedulableEventRefOid and userOid.
	 * 
	 * @param String:
	 *            userOid
	 * @param String:
	 *            schedulableEventRefOid
	 * @returns CalendarElementRefBean
	 *  
	 */
	public CalendarElementRefBean findCalendarEntryByStuOidAndEventOid(
			String userOid, String schedulableEventRefOid)
			throws MethodCheckException, SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"findCalendarEntryByStuOidAndEventOid", new Object[] { userOid,
							schedulableEventRefOid });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.findCalendarEntryByStuOidAndEventOid");

		try {
			// The manager's result is returned as is. removeStudentCalendar treats null as meaning
			// that the student has no reference for the event.
			CalendarElementRefBean calElemRefBean = mCalElementRefMgr
					.findElementRefByStuOidAndEventOid(userOid, schedulableEventRefOid);
			if (_logger.isTraceEntryExitEnabled())
				_logger
						.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
								"findCalendarEntryByStuOidAndEventOid");
			return calElemRefBean;
		} catch (MappingException mme) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid29"), mme);
		} catch (SQLException fe) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
					.getString("err_general_exceptionid30"), fe);
		}
	}

	/**
	 * Runs in two passes over the offering's calendar entries. The first pass sorts event oids
	 * into bookings and sessions to build a map from event oid to catalog entry oid. The second
	 * pass creates one STUDENT reference per entry and sends an iCal.
	 */
	public void addStudentCalendar(EnrollmentBean enrollBean,
			User user, boolean skipConflictCheck
			) throws MethodCheckException,
			SystemBusinessException, ApplicationBusinessException {

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"addStudentCalendar", new Object[] { enrollBean,
							user, new Boolean(skipConflictCheck) });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.addStudentCalendar");

		try {
			// Collects the offering's elements and repeating elements. The call goes through the
			// public finder, so that method's permission check also applies.
			List calList = this
					.findCalendarEntryBySchedulableRefOID(enrollBean.getOfferingOid());
			List bookings = new ArrayList();
			List vcSessions = new ArrayList();
			for (Iterator iter = calList.iterator(); iter.hasNext();) {
				AbstractCalendarEntry calBean = (AbstractCalendarEntry) iter.next();
				String calItemOid = calBean.getSchedulableEventRefOid();

				// Single elements carry virtual classroom session oids. Every other entry is
				// treated as a repeating booking, so their event oids go to different managers.
				if (calBean instanceof CalendarElementBean) {
					//offering room/instructor schedule
					vcSessions.add(calItemOid);
				} else {
					//offering booking schedule
					bookings.add(calItemOid);
				}
			}
			//map the bookings and vc sessions to their catalog entries
			
			ValueList vl = mBookingMgr.findCatalogEntryOidsByBookingOids(bookings);
			// Maps each event oid to its catalog entry oid. In the booking rows, column 0 is the
			// catalog entry oid and column 1 the booking oid. For example, bookings B1 and B2
			// under catalog C1 give the map {B1: C1, B2: C1} and the list [C1]. A repeated key
			// keeps its last value.
			HashMap CatalogEntryOidMapper = new HashMap();
			List catalogEntryOidList = new ArrayList();
			while(vl.next()){
				String catalogEntryOid = vl.getString(0);
				CatalogEntryOidMapper.put(vl.getString(1), catalogEntryOid);
				// The contains test keeps catalogEntryOidList free of duplicates while preserving
				// first-seen order. Its cost grows quadratically with the number of rows.
				if(!catalogEntryOidList.contains(catalogEntryOid)) catalogEntryOidList.add(catalogEntryOid);
			}
			
			// Session rows carry the catalog entry oid in column 0 and the session oid in column
			// 3. They go into the same map as the bookings.
			vl = mVCSessionMgr.findCatalogEntryOidsByVCOids(vcSessions);
			while(vl.next()){
				String catalogEntryOid = vl.getString(0);
				CatalogEntryOidMapper.put(vl.getString(3), catalogEntryOid);
				if(!catalogEntryOidList.contains(catalogEntryOid)) catalogEntryOidList.add(catalogEntryOid);
			}
			
			// The second pass walks the same calList, so it creates one reference and sends one
			// iCal for every offering entry found.
			for (Iterator iterItem = calList.iterator(); iterItem.hasNext();) {
				AbstractCalendarEntry calBean = (AbstractCalendarEntry) iterItem
						.next();
				CalendarElementRefBean calRefBean = new CalendarElementRefBean();
				calRefBean.setSchedulableEventRefOid(calBean
						.getSchedulableEventRefOid());
				// The reference is keyed by the student's user oid rather than the offering oid.
				// This lets findCalendarEntryByStuOidAndEventOid find it later, and it keeps
				// offering-oid lookups from returning it.
				calRefBean.setSchedulableRefOid(enrollBean.getUserOid());
				// refersToRefOid holds the oid of the referenced entry. refersToType tells
				// getReferencedBean which manager to query for it.
				calRefBean.setRefersToRefOid(calBean.getOid());
				calRefBean.setSchedulableType("STUDENT");
				calRefBean.setSchedulableEventType(calBean.getSchedulableEventType());
				if (calBean instanceof CalendarElementBean) {
					calRefBean
							.setRefersToType("ELEMENT");
				} else {
					calRefBean
							.setRefersToType("REPEATING");
				}
				
  				// The public overload runs: it repeats the permission check for each reference and
  				// applies conflict detection unless skipConflictCheck is set. A STUDENT reference
  				// never fires a listener event. The iCal below is sent whatever boolean this call
  				// returns.
  				addCalendarEntry(calRefBean, skipConflictCheck);
  				String ceo = (String)CatalogEntryOidMapper.get(calBean.getSchedulableEventRefOid());
  				// The iCal describes the offering's entry, not the new reference, and goes to the
  				// user supplied by the caller. The code passed here is 1, while removal passes 3.
  				mNotificationAgent.sendIcal(calBean, 1, user, false);
			}

		} catch (SQLException fe) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_CREATION_FAILURE"), _logger
					.getString("err_general_exceptionid31"), fe);
		} catch (MappingException mme) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_CREATION_FAILURE"), _logger
					.getString("err_general_exceptionid30"), mme);
		} catch (SystemBusinessException sbe) {
			// A SystemBusinessException from an inner call, such as a lookup or listener failure,
			// is wrapped again under the creation failure message. MethodCheckException and
			// ApplicationBusinessException are not caught and propagate unchanged.
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_CREATION_FAILURE"), _logger
					.getString("err_general_exceptionid31"), sbe);
		} 

		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"addStudentCalendar");
	}

	/**
	 * Mirrors addStudentCalendar. It builds the same event-to-catalog mapping, then removes this
	 * student's reference to each of the offering's entries and sends an iCal for each.
	 */
	public void removeStudentCalendar(EnrollmentBean enrollBean)
			throws MethodCheckException, SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceEntry("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"removeStudentCalendar", new Object[] { enrollBean });
		getMethodChecker()
				.doCheck(
						"com.ibm.workplace.elearn.module.CalendarModuleImpl.removeStudentCalendar");

		try {
			List calList = this
					.findCalendarEntryBySchedulableRefOID(enrollBean.getOfferingOid());
			List bookings = new ArrayList();
			List vcSessions = new ArrayList();
			for (Iterator iter = calList.iterator(); iter.hasNext();) {
				AbstractCalendarEntry calBean = (AbstractCalendarEntry) iter.next();
				String calItemOid = calBean.getSchedulableEventRefOid();

				if (calBean instanceof CalendarElementBean) {
					//offering room/instructor schedule
					vcSessions.add(calItemOid);
				} else {
					//offering booking schedule
					bookings.add(calItemOid);
				}
			}
			
			//map the bookings and vc sessions to their catalog entries
			
			ValueList vl = mBookingMgr.findCatalogEntryOidsByBookingOids(bookings);
			HashMap CatalogEntryOidMapper = new HashMap();
			List catalogEntryOidList = new ArrayList();
			while(vl.next()){
				String catalogEntryOid = vl.getString(0);
				CatalogEntryOidMapper.put(vl.getString(1), catalogEntryOid);
				if(!catalogEntryOidList.contains(catalogEntryOid)) catalogEntryOidList.add(catalogEntryOid);
			}
			
			vl = mVCSessionMgr.findCatalogEntryOidsByVCOids(vcSessions);
			while(vl.next()){
				String catalogEntryOid = vl.getString(0);
				CatalogEntryOidMapper.put(vl.getString(3), catalogEntryOid);
				if(!catalogEntryOidList.contains(catalogEntryOid)) catalogEntryOidList.add(catalogEntryOid);
			}
			
			// The user is resolved once, before the loop, through the unchecked lookup. The same
			// User then goes to every iCal.
			String userOid = enrollBean.getUserOid();
			User user = mUserModule.getUserByOid_unchecked(userOid);
			
			for (Iterator iterItem = calList.iterator(); iterItem.hasNext();) {
				AbstractCalendarEntry calBean = (AbstractCalendarEntry) iterItem
						.next();
				// Each reference is found by the student's oid together with the event oid,
				// matching the keys that addStudentCalendar set on it.
				CalendarElementRefBean calRefBean = findCalendarEntryByStuOidAndEventOid(
						enrollBean.getUserOid(), calBean
								.getSchedulableEventRefOid());
				// Removal is skipped when the student has no reference for an event. The iCal
				// below is still sent for that entry.
				if (calRefBean != null) {
					// Only delete the calendar entry if the student's
					// reference entry exists
					removeCalendarEntry(calRefBean);
				}
				String ceo = (String)CatalogEntryOidMapper.get(calBean.getSchedulableEventRefOid());
				// The code passed here is 3, while creation passes 1, and the notification again
				// describes the offering's entry.
				mNotificationAgent.sendIcal(calBean, 3, user, false);
			}
		} catch (SystemBusinessException sbe) {
			// A SystemBusinessException from the finder calls is wrapped with the creation failure
			// key. Mapping and SQL failures use the deletion failure message with their own ids.
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_CREATION_FAILURE"), _logger
					.getString("err_general_exceptionid32"), sbe);
		} catch (MappingException mme) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
					.getString("err_general_exceptionid33"), mme);
		} catch (SQLException fe) {
			throw new SystemBusinessException(_logger
					.getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
					.getString("err_general_exceptionid34"), fe);
		}
		if (_logger.isTraceEntryExitEnabled())
			_logger.traceExit("com.ibm.workplace.elearn.module.CalendarModuleImpl",
					"removeStudentCalendar");
	}
}
