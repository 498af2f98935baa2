/*
 * Sorts a course's instructor oids into added, deleted or unmodified by comparing the current oid
 * list with the instructor oids of the old bookings. The three getters share one lazy pass:
 * whichever is called first fills all three collections. Later calls return those same
 * collections, so changes made afterwards to the constructor's lists are not seen.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.InstructorBookingBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Provides information about modifications made to the Instructors of some
 * WBTCourse object.
 */
public class InstructorChangeUtil {
	private List _currentInstructorOidList = null;
	private List _oldInstructorBookingBeans = null;
	private Collection _addedInstructorOids;
	private Collection _deletedInstructorOids;
	private Collection _unmodifiedInstructorOids;
	private boolean _processed = false;

	/**
	 * Both lists are kept by reference and read only on the first getter call; neither may be
	 * null, since the pass calls size() on both.
	 */
	public InstructorChangeUtil(List currentInstructorOidList,
			List oldInstructorBookingBeans) {
		_currentInstructorOidList = currentInstructorOidList;
		_oldInstructorBookingBeans = oldInstructorBookingBeans;
	}

	/**
	 * Example: current oids [A, B] and old bookings for A and C give added [B], unmodified {A} and
	 * deleted [C].
	 */
	private void processInstructorList() {
		if (_processed == false) {
			// This method is called if either getAddedInstructorOidList(),
			// getDeletedInstructorOidList(), or
			// getUnmodifiedInstructorOidList() is called, to calculate
			// what changes have been made to the Instructors of the Course.

			_processed = true;

			Collection unmodifiedOids = new HashSet(_currentInstructorOidList
					.size());
			Collection oldOids = new HashSet(_oldInstructorBookingBeans.size());
			for (Iterator it = _oldInstructorBookingBeans.iterator(); it
					.hasNext();) {
				InstructorBookingBean ibb = (InstructorBookingBean) it.next();
				oldOids.add(ibb.getInstructorOid());
			}

			List deletedOids = new ArrayList();
			List addedOids = new ArrayList();
			String oid;
			for (Iterator it = _currentInstructorOidList.iterator(); it
					.hasNext();) {
				// Current oids must be Strings; a new oid repeated in the list appears twice in
				// the added list, while the unmodified set keeps one copy.
				oid = (String) it.next();
				if (!oldOids.contains(oid))
					addedOids.add(oid);
				else
					unmodifiedOids.add(oid);
			}

			// Old oids come from a set, so an instructor with several old bookings is listed once
			// as deleted.
			for (Iterator it = oldOids.iterator(); it.hasNext();) {
				oid = (String) it.next();
				if (!unmodifiedOids.contains(oid)) {
					deletedOids.add(oid);
					unmodifiedOids.remove(oid);
				}
			}

			_addedInstructorOids = addedOids;
			_deletedInstructorOids = deletedOids;
			_unmodifiedInstructorOids = unmodifiedOids;
		}
	}

	public Collection getAddedInstructorOidList() {
		processInstructorList();
		return _addedInstructorOids;
	}

	public Collection getDeletedInstructorOidList() {
		processInstructorList();
		return _deletedInstructorOids;
	}

	public Collection getUnmodifiedInstructorOidList() {
		processInstructorList();
		return _unmodifiedInstructorOids;
	}
}
