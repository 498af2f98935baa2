/*
 * Stores, updates, finds and deletes three kinds of scheduled-activity records: meetings,
 * instructor bookings and LVC sessions. Each method works through the inherited mPM object. Helper
 * objects passed in are turned into MeetingDsBean, InstructorBookingDsBean or LVCSessionDsBean
 * instances and handed to mPM.saveObject, both for new records and for changed ones. The
 * createOrUpdate methods first look a record up by its oid to decide which path to take. The list
 * finders filter on the OFFERING_OID or METADATA_TREE_OID column and return null instead of an
 * empty list when nothing matches. Every method wraps its work in trace entry and exit calls,
 * guarded by the same logger flag.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.InstructorBookingDsBean;
import com.ibm.workplace.elearn.model.InstructorBookingDsHelper;
import com.ibm.workplace.elearn.model.LVCSessionDsBean;
import com.ibm.workplace.elearn.model.LVCSessionDsHelper;
import com.ibm.workplace.elearn.model.MeetingDsBean;
import com.ibm.workplace.elearn.model.MeetingDsHelper;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * Class implementing the ScheduledActivitiesMgr interface.
 */
public class ScheduledActivitiesMgrImpl extends BaseManager implements ScheduledActivitiesMgr {

    /**
     * One logger shared by all instances. Each method checks isTraceEntryExitEnabled before
     * calling traceEntry, so the Object[] holding the arguments is only allocated when entry/exit
     * tracing is on.
     */
    private static LogMgr _logger = ManagerLogMgr.get();

	/**
	 * Get called on startup.
	 */
	public void init() throws Exception {
        // init does nothing of its own beyond delegating to BaseManager.init between the two trace
        // calls.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "init");
        }
		// If super.init throws, the exception propagates and the exit trace below is never
		// written.
		super.init();

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "init");
        }
	}

    /**
     * @see ScheduledActivitiesMgr#createScheduledActivities
     */
    public void createScheduledActivities(List scheduledActivitiesList) throws MappingException, SQLException {
        // The list may mix helper types; each element is saved on its own, in list order, through
        // the private create methods.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createScheduledActivities", new Object[]{scheduledActivitiesList});
        }

        // check if argument is valid
        if(scheduledActivitiesList != null && !scheduledActivitiesList.isEmpty()) {
            Iterator it = scheduledActivitiesList.iterator();

            // iterate over list and create the scheduled activities
            while(it.hasNext()) {
                // Elements are typed as Object, so anything may be in the list; elements that
                // match none of the three helper types are skipped without an error. For example,
                // a list [InstructorBookingDsHelper, String, MeetingDsHelper] produces two saves
                // and ignores the String.
                Object scheduledActivitiesHelper = it.next();

                // The instanceof checks are tried in this order, so an object that is an instance
                // of more than one helper type is stored only as the first one that matches. A
                // null element fails all three checks and is skipped.
                if(scheduledActivitiesHelper instanceof InstructorBookingDsHelper) {
                    // This method opens no transaction of its own. If a save throws partway
                    // through the list, the exception leaves the loop, and whether earlier saves
                    // remain depends on the caller's context.
                    createInstructorBookingDs((InstructorBookingDsHelper)scheduledActivitiesHelper);
                } else if(scheduledActivitiesHelper instanceof MeetingDsHelper) {
                    createMeetingDs((MeetingDsHelper)scheduledActivitiesHelper);
                } else if(scheduledActivitiesHelper instanceof LVCSessionDsHelper) {
                    createLVCSessionDs((LVCSessionDsHelper)scheduledActivitiesHelper);
                }
            }
        }

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createScheduledActivities");
        }
     }

    /**
     * @see ScheduledActivitiesMgr#deleteOldActivities
     */
    public void deleteOldActivities(String offeringOid) throws MappingException, SQLException {
        // Removes every meeting, instructor booking and LVC session row whose OFFERING_OID equals
        // the argument, by calling the three private delete methods.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "deleteOldActivities", new Object[]{offeringOid});
        }

        // delete all scheduled activities related this offering
        deleteMeetingDsByOfferingOid(offeringOid);
        // The deletes run one after another: meetings, then instructor bookings, then LVC
        // sessions. An exception from one stops the later ones, so a failure can leave some kinds
        // deleted and others not.
        deleteInstructorBookingDsByOfferingOid(offeringOid);
        deleteLVCSessionDsByOfferingOid(offeringOid);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "deleteOldActivities");
        }
    }

    /**
     * @see ScheduledActivitiesMgr#updateMeetingDs
     */
    public void updateMeetingDs(MeetingDsBean meetingDsBean) throws MappingException, SQLException {
        // Saves the bean exactly as given, without checking first that a row with its oid exists.
        // createOrUpdateMeetingDs calls this only after findMeetingDsByOid has returned the bean.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "updateMeetingDs", new Object[]{meetingDsBean});
        }

        // update MeetingDs
        mPM.saveObject(meetingDsBean);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "updateMeetingDs");
        }
    }

    /**
     * @see ScheduledActivitiesMgr#updateInstructorBookingDs
     */
    public void updateInstructorBookingDs(InstructorBookingDsBean instructorBookingDsBean) throws MappingException, SQLException {
        // Same pattern as updateMeetingDs: the caller's bean goes straight to saveObject.
        // createOrUpdateInstructorBookingDs uses it only for a bean it has just loaded by oid.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "updateInstructorBookingDs", new Object[]{instructorBookingDsBean});
        }

        // update InstructorBookingDs
        mPM.saveObject(instructorBookingDsBean);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "updateInstructorBookingDs");
        }
    }

    /**
     * @see ScheduledActivitiesMgr#updateLVCSessionDs
     */
    public void updateLVCSessionDs(LVCSessionDsBean lvcSessionDsBean) throws MappingException, SQLException {
        // Same pattern as the other two update methods. createOrUpdateLVCSessionDs uses it for a
        // loaded LVCSessionDsBean after updateBean has copied the helper's values onto it.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "updateLVCSessionDs", new Object[]{lvcSessionDsBean});
        }

        // update LVCSessionDs
        mPM.saveObject(lvcSessionDsBean);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "updateLVCSessionDs");
        }
    }

    /**
     * @see ScheduledActivitiesMgr#findMeetingDsByOid
     */
    public MeetingDsBean findMeetingDsByOid(String oid) throws MappingException, SQLException {
        // Looks the bean up by its key through mPM.findByKey with the bean class.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findMeetingDsByOid", new Object[]{oid});
        }

        // find the MeetingDsBean by primary key
        Object returnObject = mPM.findByKey(MeetingDsBean.class, oid);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findMeetingDsByOid");
        }

        // A null result passes through the cast unchanged. createOrUpdateMeetingDs reads null as
        // "no record with this oid yet" and takes the create path.
        return (MeetingDsBean)returnObject;
    }

    /**
     * @see ScheduledActivitiesMgr#findInstructorBookingDsByOid
     */
    public InstructorBookingDsBean findInstructorBookingDsByOid(String oid) throws MappingException, SQLException {
        // Same key lookup as findMeetingDsByOid, for InstructorBookingDsBean.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findInstructorBookingDsByOid", new Object[]{oid});
        }
        
        // find the InstructorBookingDsBean by primary key
        Object returnObject = mPM.findByKey(InstructorBookingDsBean.class, oid);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findInstructorBookingDsByOid");
        }

        // Null is returned as is; createOrUpdateInstructorBookingDs relies on that to choose
        // between creating and updating.
        return (InstructorBookingDsBean)returnObject;
    }

    /**
     * @see ScheduledActivitiesMgr#findLVCSessionDsByOid
     */
    public LVCSessionDsBean findLVCSessionDsByOid(String oid) throws MappingException, SQLException {
        // Same key lookup again, for LVCSessionDsBean.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findLVCSessionDsByOid", new Object[]{oid});
        }
        
        // find the LVCSessionDsBean by primary key
        Object returnObject = mPM.findByKey(LVCSessionDsBean.class, oid);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findLVCSessionDsByOid");
        }

        // A null result tells createOrUpdateLVCSessionDs to create a new record.
        return (LVCSessionDsBean)returnObject;
    }

    /**
     * @see ScheduledActivitiesMgr#createOrUpdateMeetingDs
     */
    public boolean createOrUpdateMeetingDs(MeetingDsHelper meetingDsHelper) throws MappingException, SQLException {
        // The helper must not be null, because getOid is called on it before any check.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createOrUpdateMeetingDs", new Object[]{meetingDsHelper});
        }

        // The return value reports which path ran: true when a new bean was built from the helper,
        // false when an existing bean was changed.
        boolean created = false;
        // The helper's oid alone decides the path. For oid "A" with no stored record, a new
        // MeetingDsBean(helper) is saved and true is returned. If "A" is found, the loaded bean
        // takes the helper's values and is saved, and false is returned.
        MeetingDsBean returnObject = findMeetingDsByOid(meetingDsHelper.getOid());

        if(returnObject==null) {
            created = true;
            // create MeetingDsBean
            createMeetingDs(meetingDsHelper);
        } else {
            // The helper's values are copied onto the loaded instance rather than a new bean being
            // built, so the object passed to updateMeetingDs is the one findByKey returned.
            returnObject.updateBean(meetingDsHelper);
            // update MeetingDsBean
            updateMeetingDs(returnObject);
        }

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createOrUpdateMeetingDs");
        }
        return created;
    }

    /**
     * @see ScheduledActivitiesMgr#createOrUpdateInstructorBookingDs
     */
    public boolean createOrUpdateInstructorBookingDs(InstructorBookingDsHelper instructorBookingDsHelper) throws MappingException, SQLException {
        // Same find, then create or update, flow as createOrUpdateMeetingDs. A null helper fails
        // at getOid.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createOrUpdateInstructorBookingDs", new Object[]{instructorBookingDsHelper});
        }

        boolean created = false;
        // The oid lookup sets the boolean result: no bean found means the record is created and
        // true is returned.
        InstructorBookingDsBean returnObject = findInstructorBookingDsByOid(instructorBookingDsHelper.getOid());

        if(returnObject==null) {
            created = true;
            // create InstructorBookingDs
            createInstructorBookingDs(instructorBookingDsHelper);
        } else {
            // The existing bean is changed in place by updateBean before it is saved through
            // updateInstructorBookingDs.
            returnObject.updateBean(instructorBookingDsHelper);
            // update InstructorBookingDs
            updateInstructorBookingDs(returnObject);
        }
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createOrUpdateInstructorBookingDs");
        }

        return created;
    }

    /**
     * @see ScheduledActivitiesMgr#createOrUpdateLVCSessionDs
     */
    public boolean createOrUpdateLVCSessionDs(LVCSessionDsHelper lVCSessionDsHelper) throws MappingException, SQLException {
        // Same find, then create or update, flow as the meeting and instructor booking variants.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createOrUpdateLVCSessionDs", new Object[]{lVCSessionDsHelper});
        }
        
        boolean created = false;
        // A null lookup result sends the helper to createLVCSessionDs; otherwise the loaded bean
        // is changed and saved.
        LVCSessionDsBean returnObject = findLVCSessionDsByOid(lVCSessionDsHelper.getOid());

        if(returnObject==null) {
            created = true;
            // create LVCSessionDs
            createLVCSessionDs(lVCSessionDsHelper);
        } else {
            returnObject.updateBean(lVCSessionDsHelper);
            // update LVCSessionDs
            updateLVCSessionDs(returnObject);
        }
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createOrUpdateLVCSessionDs");
        }

        return created;
    }

    /**
     * Creates the given MeetingDs.
     *
     * @param meetingDsHelper The helper object for the MeetingDs.
     */
    private void createMeetingDs(MeetingDsHelper meetingDsHelper) throws MappingException, SQLException {
        // This private method is reached from createScheduledActivities and from
        // createOrUpdateMeetingDs when no record has the helper's oid.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createMeetingDs", new Object[]{meetingDsHelper});
        }

        // The bean is built from the helper through MeetingDsBean's constructor, and the same
        // saveObject call used for updates stores it.
        MeetingDsBean meetingDsBean = new MeetingDsBean(meetingDsHelper);
        // save MeetingDsBean
        mPM.saveObject(meetingDsBean);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createMeetingDs");
        }
    }

    /**
     * Creates the given InstructorBookingDs.
     *
     * @param instructorBookingDsHelper The helper object for the InstructorBookingDs.
     */
    private void createInstructorBookingDs(InstructorBookingDsHelper instructorBookingDsHelper) throws MappingException, SQLException {
        // This private method is reached from createScheduledActivities and from
        // createOrUpdateInstructorBookingDs on its create path.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createInstructorBookingDs", new Object[]{instructorBookingDsHelper});
        }

        // InstructorBookingDsBean's constructor takes its values from the helper; nothing here
        // checks whether a record with the same oid already exists.
        InstructorBookingDsBean instructorBookingDsBean = new InstructorBookingDsBean(instructorBookingDsHelper);
        // save InstructorBookingDsBean
        mPM.saveObject(instructorBookingDsBean);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createInstructorBookingDs");
        }
    }

    /**
     * Creates the given LVCSessionDs.
     *
     * @param lvcSessionDsHelper The helper object for the LVCSessionDs.
     */
    private void createLVCSessionDs(LVCSessionDsHelper lvcSessionDsHelper) throws MappingException, SQLException {
        // This private method is reached from createScheduledActivities and from
        // createOrUpdateLVCSessionDs on its create path.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createLVCSessionDs", new Object[]{lvcSessionDsHelper});
        }

        // The bean is built from the helper and saved without any prior lookup, unlike the
        // createOrUpdate path.
        LVCSessionDsBean lvcSessionDsBean = new LVCSessionDsBean(lvcSessionDsHelper);
        // save LVCSessionDsBean
        mPM.saveObject(lvcSessionDsBean);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "createLVCSessionDs");
        }
    }

    /**
     * @see ScheduledActivitiesMgr#findLVCSessionDsByOfferingOid
     */
    public List findLVCSessionDsByOfferingOid(String offeringOid) throws MappingException, SQLException {
        // Builds a query from the LVCSessionDsBean table info with one equality condition on
        // OFFERING_OID, then asks mPM for the matching beans.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findLVCSessionDsByOfferingOid", new Object[]{offeringOid});
        }

        // find the LVCSessionDsBean by offeringOid
        TableInfo info = mPM.getTableInfo(LVCSessionDsBean.class);
        Criteria crit = new Criteria();
        // The column is looked up by name from the table info, so this string has to match the
        // column name that TableInfo knows for the bean.
        crit.addElement(info.getColumn("OFFERING_OID"), "=", offeringOid);
        SQLQuery query = new SQLQuery(crit);
        // addSelect(info) selects from the LVC session table described by info, and the same table
        // also supplies the filter column.
        query.addSelect(info);
        List returnVector = mPM.getListOfObjects(LVCSessionDsBean.class, query);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findLVCSessionDsByOfferingOid");
        }

        // check if something was found and return it
        if(returnVector.isEmpty()) {
            // An empty result becomes null, so callers must check for null before iterating; a
            // non-empty list is returned as received from getListOfObjects.
            return null;
        } else {
            return returnVector;
        }
    }

    /**
     * Delete all LVCSessionDs objects which are related to the given offering.
     *
     * @param offeringOid The oid of the offering.
     */
    private void deleteLVCSessionDsByOfferingOid(String offeringOid) throws MappingException, SQLException {
        // Deletes by criteria alone: no beans are loaded and no count of deleted rows is returned.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "deleteLVCSessionDsByOfferingOid", new Object[]{offeringOid});
        }

        // delete the LVCSessionDsBeans related to the given offeringOid
        TableInfo info = mPM.getTableInfo(LVCSessionDsBean.class);
        Criteria crit = new Criteria();
        // Only the OFFERING_OID equality is applied, so every LVC session row for the offering is
        // affected, whatever its metadata tree.
        crit.addElement(info.getColumn("OFFERING_OID"), "=", offeringOid);
        mPM.deleteObjects(info, crit);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "deleteLVCSessionDsByOfferingOid");
        }
    }

    /**
     * @see ScheduledActivitiesMgr#findInstructorBookingDsByOfferingOid
     */
    public List findInstructorBookingDsByOfferingOid(String offeringOid) throws MappingException, SQLException {
        // Same query pattern as findLVCSessionDsByOfferingOid, built against the
        // InstructorBookingDsBean table.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findInstructorBookingDsByOfferingOid", new Object[]{offeringOid});
        }

        // find the InstructorBookingDsBean by offeringOid
        TableInfo info = mPM.getTableInfo(InstructorBookingDsBean.class);
        Criteria crit = new Criteria();
        crit.addElement(info.getColumn("OFFERING_OID"), "=", offeringOid);
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(info);
        // The list returned by getListOfObjects is passed back unchanged unless it is empty.
        List returnVector = mPM.getListOfObjects(InstructorBookingDsBean.class, query);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findInstructorBookingDsByOfferingOid");
        }

        // check if something was found and return it
        if(returnVector.isEmpty()) {
            // No match gives null, not an empty list.
            return null;
        } else {
            return returnVector;
        }
    }

    /**
     * Delete all InstructorBookingDs objects which are related to the given offering.
     *
     * @param offeringOid The oid of the offering.
     */
    private void deleteInstructorBookingDsByOfferingOid(String offeringOid) throws MappingException, SQLException {
        // Same delete-by-criteria pattern as the LVC session delete; deleteOldActivities calls it
        // second.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "deleteInstructorBookingDsByOfferingOid", new Object[]{offeringOid});
        }

        // delete the InstructorBookingDsBeans related to the given offeringOid
        TableInfo info = mPM.getTableInfo(InstructorBookingDsBean.class);
        Criteria crit = new Criteria();
        // The single OFFERING_OID condition removes every instructor booking for the offering.
        crit.addElement(info.getColumn("OFFERING_OID"), "=", offeringOid);
        mPM.deleteObjects(info, crit);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "deleteInstructorBookingDsByOfferingOid");
        }
    }

    /**
     * @see ScheduledActivitiesMgr#findInstructorBookingDsByMetadataTreeAndOfferingOid
     */
    public List findInstructorBookingDsByMetadataTreeAndOfferingOid(String metadataTreeOid, String offeringOid) throws MappingException, SQLException {
        // Unlike the other finders, this one puts two equality elements into one Criteria:
        // METADATA_TREE_OID and OFFERING_OID.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findInstructorBookingDsByMetadataTreeAndOfferingOid", new Object[]{metadataTreeOid, offeringOid});
        }

        // find the InstructorBookingDsBean by metadataTreeOid and offeringOid
        TableInfo info = mPM.getTableInfo(InstructorBookingDsBean.class);
        Criteria crit = new Criteria();
        crit.addElement(info.getColumn("METADATA_TREE_OID"), "=", metadataTreeOid);
        // Both elements are added to the same Criteria object, which is then wrapped in one
        // SQLQuery.
        crit.addElement(info.getColumn("OFFERING_OID"), "=", offeringOid);
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(info);
        List returnVector = mPM.getListOfObjects(InstructorBookingDsBean.class, query);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findInstructorBookingDsByMetadataTreeAndOfferingOid");
        }

        // check if something was found and return it
        if(returnVector.isEmpty()) {
            // An empty result is turned into null, as in the other list finders.
            return null;
        } else {
            return returnVector;
        }
    }

    /**
     * @see ScheduledActivitiesMgr#findMeetingDsByOfferingOid
     */
    public List findMeetingDsByOfferingOid(String offeringOid) throws MappingException, SQLException {
        // Same OFFERING_OID query pattern, against the MeetingDsBean table.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findMeetingDsByOfferingOid", new Object[]{offeringOid});
        }

        // find the MeetingDsBean by offeringOid
        TableInfo info = mPM.getTableInfo(MeetingDsBean.class);
        Criteria crit = new Criteria();
        crit.addElement(info.getColumn("OFFERING_OID"), "=", offeringOid);
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(info);
        List returnVector = mPM.getListOfObjects(MeetingDsBean.class, query);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findMeetingDsByOfferingOid");
        }

        // check if something was found and return it
        if(returnVector.isEmpty()) {
            // Null signals that no meeting matched the offering.
            return null;
        } else {
            return returnVector;
        }
    }

    /**
     * Delete all MeetingDs objects which are related to the given offering.
     *
     * @param offeringOid The oid of the offering.
     */
    private void deleteMeetingDsByOfferingOid(String offeringOid) throws MappingException, SQLException {
        // deleteOldActivities calls this delete first. It uses the same delete-by-criteria
        // approach as the other two kinds.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "deleteMeetingDsByOfferingOid", new Object[]{offeringOid});
        }

        // delete the MeetingDsBeans related to the given offeringOid
        TableInfo info = mPM.getTableInfo(MeetingDsBean.class);
        Criteria crit = new Criteria();
        crit.addElement(info.getColumn("OFFERING_OID"), "=", offeringOid);
        // deleteObjects takes the table info and the criteria directly; no SQLQuery is built for
        // deletes.
        mPM.deleteObjects(info, crit);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "deleteMeetingDsByOfferingOid");
        }
    }

    /**
     * @see ScheduledActivitiesMgr#findLVCSessionDsByMetaDataTreeOid
     */
    public List findLVCSessionDsByMetaDataTreeOid(String metaDataTreeOid) throws MappingException, SQLException {
        // Filters LVC sessions on METADATA_TREE_OID only, so matches from any offering are
        // returned together.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findLVCSessionDsByMetaDataTreeOid", new Object[]{metaDataTreeOid});
        }
        // find the LVCSessionDsBean by metaDataTree
        TableInfo info = mPM.getTableInfo(LVCSessionDsBean.class);
        Criteria crit = new Criteria();
        crit.addElement(info.getColumn("METADATA_TREE_OID"), "=", metaDataTreeOid);
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(info);
        List returnVector = mPM.getListOfObjects(LVCSessionDsBean.class, query);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findLVCSessionDsByMetaDataTreeOid");
        }

        // check if something was found and return it
        if(returnVector.isEmpty()) {
            // No match gives null, which callers have to handle before using the list.
            return null;
        } else {
            return returnVector;
        }
    }

    /**
     * @see ScheduledActivitiesMgr#findInstructorBookingDsByMetaDataTreeOid
     */
    public List findInstructorBookingDsByMetaDataTreeOid(String metaDataTreeOid) throws MappingException, SQLException {
        // METADATA_TREE_OID equality only, against the instructor booking table.
        // findInstructorBookingDsByMetadataTreeAndOfferingOid narrows this further by offering.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findInstructorBookingDsByMetaDataTreeOid", new Object[]{metaDataTreeOid});
        }

        // find the InstructorBookingDsBean by metaDataTree
        TableInfo info = mPM.getTableInfo(InstructorBookingDsBean.class);
        Criteria crit = new Criteria();
        crit.addElement(info.getColumn("METADATA_TREE_OID"), "=", metaDataTreeOid);
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(info);
        List returnVector = mPM.getListOfObjects(InstructorBookingDsBean.class, query);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findInstructorBookingDsByMetaDataTreeOid");
        }

        // check if something was found and return it
        if(returnVector.isEmpty()) {
            // An empty list becomes null here as well.
            return null;
        } else {
            return returnVector;
        }
    }

    /**
     * @see ScheduledActivitiesMgr#findMeetingDsByMetaDataTreeOid
     */
    public List findMeetingDsByMetaDataTreeOid(String metaDataTreeOid) throws MappingException, SQLException {
        // Same METADATA_TREE_OID query, against the meeting table.
        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findMeetingDsByMetaDataTreeOid", new Object[]{metaDataTreeOid});
        }

        // find the MeetingDsBean by metaDataTree
        TableInfo info = mPM.getTableInfo(MeetingDsBean.class);
        Criteria crit = new Criteria();
        crit.addElement(info.getColumn("METADATA_TREE_OID"), "=", metaDataTreeOid);
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(info);
        List returnVector = mPM.getListOfObjects(MeetingDsBean.class, query);

        if(_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.manager.ScheduledActivitiesMgrImpl", "findMeetingDsByMetaDataTreeOid");
        }

        // check if something was found and return it
        if(returnVector.isEmpty()) {
            // Null is returned when no meeting belongs to the metadata tree; otherwise the list
            // comes back as given by getListOfObjects.
            return null;
        } else {
            return returnVector;
        }
    }
}
