package com.ibm.workplace.elearn.module;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.manager.BookingMgr;
import com.ibm.workplace.elearn.manager.CalElementRefMgr;
import com.ibm.workplace.elearn.manager.CalendarElementMgr;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.EquipmentRequestMgr;
import com.ibm.workplace.elearn.manager.InstructorMgr;
import com.ibm.workplace.elearn.manager.RepeatingCalElementMgr;
import com.ibm.workplace.elearn.manager.VCSessionMgr;
import com.ibm.workplace.elearn.model.AbstractCalendarEntry;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.model.CalendarElementRefBean;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CalendarUIModuleImpl extends BaseModule implements CalendarUIModule
{
    private static LogMgr _logger = ModuleLogMgr.get();
    private static CalendarElementMgr mCalElementMgr;
    private static RepeatingCalElementMgr mRepCalElementMgr;
    private static CalElementRefMgr mCalElementRefMgr;
    private static BookingMgr mBookingMgr;
    private static VCSessionMgr mVCMgr;
    private static InstructorMgr mInstructorMgr;
    private static UserMgr mUserMgr;
    private static EquipmentRequestMgr mEquipmentRequestMgr;
    private static CatalogEntryMgr mCatalogEntryMgr;
    /**
     * Looks up the managers used by this module
     * 
     * @throws Exception
     */
    public void init() throws Exception
    {
        super.init();
        mCalElementMgr = (CalendarElementMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.CalendarElementMgr");
        mRepCalElementMgr = (RepeatingCalElementMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.RepeatingCalElementMgr");
        mCalElementRefMgr = (CalElementRefMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.CalElementRefMgr");
        mBookingMgr = (BookingMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.BookingMgr");
        mVCMgr = (VCSessionMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.VCSessionMgr");
        mInstructorMgr = (InstructorMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.InstructorMgr");
        mUserMgr = (UserMgr) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
        mEquipmentRequestMgr = (EquipmentRequestMgr) ServiceLocator
                .getService(EquipmentRequestMgr.SERVICE_NAME);
        mCatalogEntryMgr = (CatalogEntryMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");

    }


    // add calendarEntry to database
    protected void addCalendarEntry(AbstractCalendarEntry entry) throws SQLException,
            MappingException
    {
        // add entry for element, repeating element, or element reference
        if (entry instanceof CalendarElementBean)
        {
            mCalElementMgr.createCalElement((CalendarElementBean) entry);
        }
        else if (entry instanceof RepeatingCalElementBean)
        {
            mRepCalElementMgr.createRepCalElement((RepeatingCalElementBean) entry);
        }
        else if (entry instanceof CalendarElementRefBean)
        {
            mCalElementRefMgr.createCalElementRef((CalendarElementRefBean) entry);
        }

    }

    protected void removeCalendarEntry(AbstractCalendarEntry entry) throws SQLException,
            MappingException
    {
        // remove entry for element, repeating element, or element reference
        if (entry instanceof CalendarElementBean)
        {
            mCalElementMgr.deleteCalElementByOID(entry.getOid());
        }
        else if (entry instanceof RepeatingCalElementBean)
        {
            mRepCalElementMgr.deleteRepCalElementByOID(entry.getOid());
        }
        else if (entry instanceof CalendarElementRefBean)
        {
            mCalElementRefMgr.deleteCalElementRefByOID(entry.getOid());
        }

    }


    protected void removeCalendarEntries(List entryRefs) throws SQLException, MappingException
    {
        for (AbstractCalendarEntry entry : (List<AbstractCalendarEntry>) entryRefs)
        {
            removeCalendarEntry(entry);
        }
    }


    /*
     * This method adds an AbstractCalendarEntry to the calendar
     * Preconditions:
     * - Must have OID
     * - Must have title, and start and end time
     * Conflicts are not checked, so double booking is allowed
     * 
     * @param entry The calendar entry to add
     * @return void
     */
    public void scheduleNonLearningEvent(AbstractCalendarEntry entry) throws MethodCheckException,
            SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.CalendarUIModuleImpl", // $NON-NLS-0$
                    "scheduleNonLearningEvent", new Object[] { entry }); // $NON-NLS-0$

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CalendarUIModuleImpl.scheduleNonLearningEvent");

        try
        {
            // conflicts are allowed to be double booked
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                        "scheduleNonLearningEvent"); // $NON-NLS-0$

            addCalendarEntry(entry);

            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                        "scheduleNonLearningEvent"); // $NON-NLS-0$

        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_CREATION_FAILURE"), _logger
                    .getString("err_general_exceptionid35"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_CREATION_FAILURE"), _logger
                    .getString("err_general_exceptionid36"), se); // $NON-NLS-0$
        }
    }


    /*
     * Deletes the calendar entry with the given OID, if one is found.
     * 
     * @param OID The OID of the CalendarEntry to remove
     */
    public void removeNonLearningEventByOID(String OID) throws MethodCheckException,
            SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "removeNonLearningEventByOID", new Object[] { OID }); // $NON-NLS-0$

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CalendarUIModuleImpl.removeNonLearningEventByOID");

        try
        {
            // remove entry from one of the three managers
            AbstractCalendarEntry entry = findCalendarEntryByOID(OID);
            if (entry != null)
            {
                removeCalendarEntry(entry);
            }
        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
                    .getString("err_general_exceptionid37"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_DELETION_FAILURE"), _logger
                    .getString("err_general_exceptionid38"), se); // $NON-NLS-0$
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "removeNonLearningEventByOID"); // $NON-NLS-0$

    }


    /*
     * This method returns a AbstractCalendarEntry (CalElementBean, RepElementBean or
     * CalElementRefBean) given an OID
     * 
     * @param OID The OID of the requested CalendarEntry
     * @return AbstractCalendarEntry
     */
    public AbstractCalendarEntry findCalendarEntryByOID(String OID) throws MethodCheckException,
            SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "findCalendarEntryByOID", new Object[] { OID }); // $NON-NLS-0$

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CalendarUIModuleImpl.findCalendarEntryByOID");

        try
        {
            CalendarElementBean element = mCalElementMgr.findCalElementByOID(OID);
            if (element != null)
            {
                return element;
            }

            RepeatingCalElementBean repCalElement = mRepCalElementMgr.findRepCalElementByOID(OID);
            if (repCalElement != null)
            {
                return repCalElement;
            }

            CalendarElementRefBean elementRef = mCalElementRefMgr.findCalElementRefByOID(OID);
            if (elementRef != null)
            {
                return elementRef;
            }

        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
                    .getString("err_general_exceptionid39"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_LOOKUP_FAILURE"), _logger
                    .getString("err_general_exceptionid40"), se); // $NON-NLS-0$
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "findCalendarEntryByOID"); // $NON-NLS-0$
        // success, find returns null if not found
        return null;
    }


    // Check if entries conflict in interval
    private boolean findConfictsBetweenBasics(CalendarElementBean firstEntry,
            CalendarElementBean secondEntry)
    {

        if ((firstEntry.getStartTime().compareTo(secondEntry.getEndTime()) < 0)
                && (firstEntry.getEndTime().compareTo(secondEntry.getStartTime()) > 0))
        {
            // if first booking starts before second booking ends and first booking ends
            // after second booking starts
            return true;
        }
        return false;
    }

    protected Date addDays(Date date, int numDays)
    {
        Calendar universalCalendar = CalendarStore.getUniversalCalendar();
        universalCalendar.setTime(date);
        universalCalendar.add(Calendar.DAY_OF_YEAR, numDays);
        Date updatedDate = universalCalendar.getTime();
        return updatedDate;
    }

    // loops through repeating entry to check if conflicts between entry and one element in
    // repeating entry
    private boolean findConfictsBetweenBasicAndRepeating(CalendarElementBean element,
            RepeatingCalElementBean repElement)
    {
        boolean conflictFound = false;
        Date repStart = repElement.getStartTime();
        // convert from gmt to Universal Calendar time
        Calendar repStartCal = CalendarStore.getUniversalCalendar();
        repStartCal.setTime(repStart);

        Date repEnd = repElement.getEndTime();
        // convert from gmt to Universal Calendar time
        Calendar repEndCal = CalendarStore.getUniversalCalendar();
        repEndCal.setTime(repEnd);

        // check for conflicts in full range
        if ((element.getStartTime().compareTo(repEnd) < 0)
                && (element.getEndTime().compareTo(repStart) > 0))
        {// if first booking starts before second booking ends and first booking ends
         // after second booking starts
            // go through the repeating events
            int numEvents = 0;
            int duration = repElement.getDuration();
            // set time to end time for each iteration so only need to check for conflicts with
            // dates
            repStartCal.set(Calendar.HOUR_OF_DAY, repEndCal.get(Calendar.HOUR_OF_DAY));
            repStartCal.set(Calendar.MINUTE, repEndCal.get(Calendar.MINUTE));

            Date repStartTime = repStartCal.getTime();

            while (numEvents < duration)
            {
                if (conflictFound)
                { // if found any conflicts, break out
                    break;
                }
                else if ((element.getStartTime().compareTo(repStartTime) < 0)
                        && (element.getEndTime().compareTo(repStart) > 0))
                {// if first booking starts before second booking ends and first booking
                 // ends after second booking starts
                    // conflict found
                    conflictFound = true;
                    break;
                }
                // add date for next event
                repStart = addDays(repStart, repElement.getFrequency());

                repStartTime = addDays(repStartTime, repElement.getFrequency());
                numEvents++;
            }
        } // end if ()
        return conflictFound;

    }

    private int getDayDiff(Date d1, Date d2)
    {
        return Math.round((d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24));

    }


    // loops through repeating entry to check if conflicts between entries (loop through the one
    // with the shorter duration)
    private boolean findConfictsBetweenRepeatings(RepeatingCalElementBean smaller,
            RepeatingCalElementBean larger)
    {
        if ((smaller.getStartTime().compareTo(larger.getEndTime()) < 0)
                && (smaller.getEndTime().compareTo(larger.getStartTime()) > 0))
        {// if first booking starts before second booking ends and first booking ends
         // after second booking starts
            if (smaller.getDuration() < larger.getDuration())
            {
                // go through smaller repeating objects and check these against larger repeating
                List subEntries = smaller.getCalendarElements();
                for (CalendarElementBean calBean : (List<CalendarElementBean>) subEntries)
                {
                    if (findConfictsBetweenBasicAndRepeating(calBean, larger))
                    {
                        return true;
                    }
                }

            }
            else
            {
                List subEntries = larger.getCalendarElements();
                for (CalendarElementBean calBean : (List<CalendarElementBean>) subEntries)
                {
                    if (findConfictsBetweenBasicAndRepeating(calBean, smaller))
                    {
                        return true;
                    }
                }

            }
        }

        return false;

    }

    private boolean findConfictsBetweenBasicAndRef(CalendarElementBean basic,
            CalendarElementRefBean ref) throws SQLException, MappingException
    {
        AbstractCalendarEntry refBean = getRefBean(ref);
        if (refBean instanceof CalendarElementBean)
        {
            return findConfictsBetweenBasics(basic, (CalendarElementBean) refBean);
        }
        else if (refBean instanceof RepeatingCalElementBean)
        {
            return findConfictsBetweenBasicAndRepeating(basic, (RepeatingCalElementBean) refBean);
        }

        return false;
    }

    private boolean findConfictsBetweenRepAndRef(RepeatingCalElementBean rep,
            CalendarElementRefBean ref) throws SQLException, MappingException
    {
        AbstractCalendarEntry refBean = getRefBean(ref);
        if (refBean instanceof CalendarElementBean)
        {
            return findConfictsBetweenBasicAndRepeating((CalendarElementBean) refBean, rep);
        }
        else if (refBean instanceof RepeatingCalElementBean)
        {
            return findConfictsBetweenRepeatings(rep, (RepeatingCalElementBean) refBean);
        }

        return false;
    }

    private boolean findConfictsBetweenRefs(CalendarElementRefBean refOne,
            CalendarElementRefBean refTwo) throws SQLException, MappingException
    {
        AbstractCalendarEntry refBean = getRefBean(refTwo);
        if (refBean instanceof CalendarElementBean)
        {
            return findConfictsBetweenBasicAndRef((CalendarElementBean) refBean, refTwo);
        }
        else if (refBean instanceof RepeatingCalElementBean)
        {
            return findConfictsBetweenRepAndRef((RepeatingCalElementBean) refBean, refTwo);
        }

        return false;
    }

    // interval intersection of element in range
    private boolean findConflictsForBasic(CalendarElementBean element) throws SQLException,
            MappingException
    {
        String schedRefOID = element.getSchedulableRefOid();
        String schedEventRefOID = element.getSchedulableEventRefOid();
        Date start = element.getStartTime();
        Date end = element.getEndTime();
        // get list of conflits for elements
        List confElementList = mCalElementMgr.findCalElementByRange(schedRefOID, schedEventRefOID,
                start, end);
        if (confElementList.size() != 0)
        {
            return true;
        }

        // get list of other repeating objects that conflict
        List<RepeatingCalElementBean> confRepList = mRepCalElementMgr.findRepCalElementByRange(
                schedRefOID, schedEventRefOID, start, end);
        for (RepeatingCalElementBean repElement : confRepList)
        {
            if (findConfictsBetweenBasicAndRepeating(element, repElement))
            {
                return true;
            }
        }

        // get list of other conflicting element refs
        List confElementRefList = mCalElementRefMgr.findCalElementByRange(schedRefOID, start, end);
        if (confElementRefList.size() != 0)
        {
            return true;
        }

        // get list of conflting repeating element refs
        List<RepeatingCalElementBean> confRepRefList = mCalElementRefMgr
                .findRepCalElementByRange(schedRefOID, start, end);
        for (RepeatingCalElementBean repRef : confRepRefList)
        {
            if (findConfictsBetweenBasicAndRepeating(element, repRef))
            {
                return true;
            }
        }
        return false;
    }


    // loops through repeating entry to check if conflicts for anything else in db (other repeating
    // or basic)
    private boolean findConfictsForRepeating(RepeatingCalElementBean repeating) throws SQLException,
            MappingException
    {
        String schedRefOID = repeating.getSchedulableRefOid();
        String schedEventRefOID = repeating.getSchedulableEventRefOid();
        Date start = repeating.getStartTime();
        Date end = repeating.getEndTime();

        // get list of conflits for elements
        // check all elems between repeating start and end
        List conflictList = mCalElementMgr.findCalElementByRange(schedRefOID, schedEventRefOID,
                start, end);
        for (CalendarElementBean element : (List<CalendarElementBean>) conflictList)
        {
            if (findConfictsBetweenBasicAndRepeating(element, repeating))
            {
                return true;
            }
        }
        // get list of other repeatings that conflict
        // check other reps to see if conflict
        List<RepeatingCalElementBean> confRepList = mRepCalElementMgr.findRepCalElementByRange(
                schedRefOID, schedEventRefOID, start, end);
        for (RepeatingCalElementBean rep : confRepList)
        {
            if (findConfictsBetweenRepeatings(rep, repeating))
            {
                return true;
            }
        }

        // get list of other conflicting basicElement Refs
        // see if this refersTo actually conflicts
        List confBasicElementRefList = mCalElementRefMgr.findCalElementByRange(schedRefOID, start,
                end);
        for (CalendarElementBean element : (List<CalendarElementBean>) confBasicElementRefList)
        {
            if (findConfictsBetweenBasicAndRepeating(element, repeating))
            {
                return true;
            }
        }

        // get list of conflicting repeating element refs
        // see if refersTo conflicts actually exist
        List<RepeatingCalElementBean> confRepRefList = mCalElementRefMgr
                .findRepCalElementByRange(schedRefOID, start, end);
        for (RepeatingCalElementBean rep : confRepRefList)
        {
            if (findConfictsBetweenRepeatings(rep, repeating))
            {
                return true;
            }
        }

        return false;
    }

    // return cal element bean given refers to type and oid from ref bean. Null if not found.
    private AbstractCalendarEntry getRefBean(CalendarElementRefBean refer) throws SQLException,
            MappingException
    {
        if (refer.getRefersToType().equals("ELEMENT")) //$NON-NLS-0$
        {
            return mCalElementMgr.findCalElementByOID(refer.getRefersToRefOid());
        }
        else if (refer.getRefersToType().equals("REPEATING")) //$NON-NLS-0$
        {
            return mRepCalElementMgr.findRepCalElementByOID(refer.getRefersToRefOid());
        }
        else
        {
            return null;
        }

    }

    // used to fill in information on get entry and get offering entry
    // locale is used to fill in offering related information on the manager level
    protected List getCalendarEntriesFromOid(String supOID, Date start, Date finish, String locale)
            throws SQLException, MappingException
    {

        // check calelements, repetings, and calRefs
        // get all occurences between start end end from repetings
        // null as second argument because account reference cannot have a repeating account
        // reference
        List aggCalendarEntriesList = new ArrayList();

        // get calendarElements for offeringOids
        List calEntries = mCalElementMgr.findCalElementByRange(supOID, null, start, finish);
        if (calEntries.size() != 0)
        {
            aggCalendarEntriesList.addAll(calEntries);
        }

        // get repetingEntries
        List repEntries = null;
        List bookingOIDs = new ArrayList();
        repEntries = mRepCalElementMgr.findRepCalElementByRange(supOID, null, start, finish);

        for (RepeatingCalElementBean rep : (List<RepeatingCalElementBean>) repEntries)
        {
            String schedEventID = rep.getSchedulableEventRefOid();
            if (!bookingOIDs.contains(schedEventID))
                bookingOIDs.add(schedEventID);
        }

        ValueList equipmentValueList = mEquipmentRequestMgr
                .findEquipmentRequestsByBookingOIDs(bookingOIDs);
        HashMap requestStatus = new HashMap();
        HashMap equipmentReqCompleted = new HashMap();
        while (equipmentValueList.next())
        {
            String oid = equipmentValueList.getString(0);
            String bookingOid = equipmentValueList.getString(1);
            boolean completed = equipmentValueList.getBoolean(2);
            requestStatus.put(bookingOid, new Boolean(true));
            equipmentReqCompleted.put(bookingOid, new Boolean(completed));

        }

        for (RepeatingCalElementBean rep : (List<RepeatingCalElementBean>) repEntries)
        {
            String schedEventID = rep.getSchedulableEventRefOid();
            if (requestStatus.containsKey(schedEventID))
            {

                rep.setHasEquipmentReq(true);
                rep.setEquipmentReqCompleted((Boolean) equipmentReqCompleted.get(schedEventID));
            }
            else
            {
                rep.setHasEquipmentReq(false);
            }

        }

        if (repEntries.size() != 0)
        {
            aggCalendarEntriesList.addAll(repEntries);
        }

        // get calendarElmentRefEntries
        List calElementRefEntries = mCalElementRefMgr.findCalElementByRange(supOID, start, finish);
        if (calElementRefEntries.size() != 0)
        {
            aggCalendarEntriesList.addAll(calElementRefEntries);
        }

        // get repEntries
        List repElementRefEntries = mCalElementRefMgr.findRepCalElementByRange(supOID, start,
                finish);
        if (repElementRefEntries.size() != 0)
        {
            aggCalendarEntriesList.addAll(repElementRefEntries);
        }

        // now create hash mapping for all other pieces of data needed
        // need booking, catalog, and offering data
        // need vcsession, offering, and deployment data

        List schedEventBookingRefOIDs = new ArrayList();
        List schedEventVCRefOIDs = new ArrayList();
        // create list of schedEventOIDs
        for (AbstractCalendarEntry entry : (List<AbstractCalendarEntry>) aggCalendarEntriesList)
        {
            if (entry.getSchedulableEventType().equals("BOOKING"))
            {
                String oid = entry.getSchedulableEventRefOid();
                if (!schedEventBookingRefOIDs.contains(oid))
                {
                    schedEventBookingRefOIDs.add(oid);
                }
            }
            else if (entry.getSchedulableEventType().equals("LVCSESSION"))
            {
                String oid = entry.getSchedulableEventRefOid();
                if (!schedEventVCRefOIDs.contains(oid))
                {
                    schedEventVCRefOIDs.add(oid);
                }
            }
        }

        // get catalog information for booking
        ValueList catalogOIDList = mBookingMgr
                .findCatalogEntryOidsByBookingOids(schedEventBookingRefOIDs);

        HashMap catRef = new HashMap();
        HashMap roomName = new HashMap();
        HashMap roomOid = new HashMap();
        HashMap locationTitle = new HashMap();
        HashMap locationCityTitle = new HashMap();

        List catOids = new ArrayList();
        while (catalogOIDList.next())
        {
            String catOid = catalogOIDList.getString(0);
            String bOid = catalogOIDList.getString(1);
            String rOid = catalogOIDList.getString(2);
            String room = catalogOIDList.getString(3);
            String locationName = catalogOIDList.getString(4);
            String locationCity=catalogOIDList.getString(5);
            if(locationCity==null){
                locationCity="";
            }
           
            
            if ((rOid != null) && !rOid.equals(""))
            {
                roomOid.put(bOid, new Boolean(true));
                roomName.put(bOid, room);
                locationTitle.put(bOid, locationName);
                locationCityTitle.put(bOid, locationCity);
            }
           
            catRef.put(bOid, catOid);
            if (!catOids.contains(catOid))
            {
                catOids.add(catOid);
            }
        }

 
        // fill in offerings to module entry objects
        ValueList offeringOIDList = mBookingMgr
                .findOfferingOidsByBookingOids(schedEventBookingRefOIDs);
       
        HashMap offRef = new HashMap();
        while (offeringOIDList.next())
        {
            String offOid = offeringOIDList.getString(0);
            String bOid = offeringOIDList.getString(1);
            offRef.put(bOid, offOid);
        }

        // get catalog information for vcsessions
        ValueList vcCatalogOIDList = mVCMgr.findCatalogEntryOidsByVCOids(schedEventVCRefOIDs);
        while (vcCatalogOIDList.next())
        {
            String catOid = vcCatalogOIDList.getString(0);
            String vcOid = vcCatalogOIDList.getString(3);
            catRef.put(vcOid, catOid);
            if (!catOids.contains(catOid))
            {
                catOids.add(catOid);
            }
        }

        // get offering title and description
        HashMap offeringTitle = new HashMap();
        HashMap offeringDesc = new HashMap();
        HashMap deliveryType = new HashMap();
        HashMap hasContent = new HashMap();
        ValueList catInfoList = mCatalogEntryMgr.findCatInfoByCriteria(catOids, locale);
        if (catInfoList != null)
        {

            while (catInfoList.next())
            {
                String catRefOid = catInfoList.getString(0);
                // offering title=5
                String oTitle = catInfoList.getString(5);
                if (oTitle == null)
                {
                    oTitle = "";
                }
                // offering description=6
                String oDescription = catInfoList.getString(6);
                if (oDescription == null)
                {
                    oDescription = "";
                }
                // delivery medium=7
                int deliveryNum = catInfoList.getInt(7);
                // has content = 8
                boolean hasContentBoolean = catInfoList.getBoolean(8);
               
                offeringTitle.put(catRefOid, oTitle);
                offeringDesc.put(catRefOid, oDescription);
                deliveryType.put(catRefOid, new Integer(deliveryNum));
                hasContent.put(catRefOid, new Boolean(hasContentBoolean));
            }
        }

        // need to fill in offering information for vcSessions
        ValueList offEnrVCList = mVCMgr.findCatalogEntryOidsByVCOids(schedEventVCRefOIDs);
        HashMap offeringOid = new HashMap();
        HashMap VCInstructorURL = new HashMap();
        HashMap VCStudentURL = new HashMap();
        HashMap deployStatus = new HashMap();
        HashMap VCBaseURL = new HashMap();
        while (offEnrVCList.next())
        {
            String vcOid = offEnrVCList.getString(3);
            String offeringOidV = offEnrVCList.getString(1);
            String instrURL = offEnrVCList.getString(5);
            String studentURL = offEnrVCList.getString(6);
            int status = offEnrVCList.getInt(2);
            String baseURL = offEnrVCList.getString(4);
            offeringOid.put(vcOid, offeringOidV);
            VCInstructorURL.put(vcOid, instrURL);
            VCStudentURL.put(vcOid, studentURL);
            deployStatus.put(vcOid, new Integer(status));
            VCBaseURL.put(vcOid, baseURL);
        }

        // now fill in data for all aggCalendarEntry Objects if applicable
        // title, description childStartTime, and childEndTime attributes are set already
        for (AbstractCalendarEntry entry : (List<AbstractCalendarEntry>) aggCalendarEntriesList)
        {

            String eOid = entry.getSchedulableEventRefOid();
            String catOid = (String) catRef.get(eOid);
            String oTitle = (String) offeringTitle.get(catOid);
            String oDesc = (String) offeringDesc.get(catOid);
            Integer deliveryT = (Integer) deliveryType.get(catOid);
            int deliveryTypeInt;
            if (deliveryT != null)
            {
                deliveryTypeInt = deliveryT.intValue();
            }
            else
            {
                deliveryTypeInt = 0;
            }

            Boolean hasContentBoolean = (Boolean) hasContent.get(catOid);
            boolean masterHasContent;
            if (hasContentBoolean != null)
            {
                masterHasContent = hasContentBoolean.booleanValue();
            }
            else
            {
                masterHasContent = false;
            }
            entry.setOfferingTitle(oTitle);
            entry.setOfferingDescription(oDesc);
            entry.setDeliveryMedium(deliveryTypeInt);
            // alternate content
            entry.setMasterHasContent(masterHasContent);

            if (entry.getSchedulableEventType().equals("LVCSESSION"))
            {
                String offOid = (String) offeringOid.get(eOid);
                String instrURL = (String) VCInstructorURL.get(eOid);
                String studURL = (String) VCStudentURL.get(eOid);
                Integer depStatus = (Integer) deployStatus.get(eOid);
                String baseURL = (String) VCBaseURL.get(eOid);
                entry.setOfferingOid(offOid);
                entry.setInstructorURL(instrURL);
                entry.setStudentURL(studURL);
                entry.setDeployStatus(depStatus);
                entry.setBaseURL(baseURL);
            }
            else if (entry.getSchedulableEventType().equals("BOOKING"))
            {
                String offOid = (String) offRef.get(eOid);
                entry.setOfferingOid(offOid);

                if (roomOid.get(eOid) != null)
                {

                    entry.setHasRoom(true);
                    entry.setRoom(((String) roomName.get(eOid)));
                    entry.setLocation(((String) locationTitle.get(eOid)));
                    entry.setCity(((String) locationCityTitle.get(eOid)));
                }
            }
        }

        // now put all entries together
        // no need to order here
        List allEntries = new ArrayList();
        // get elements
        for (CalendarElementBean element : (List<CalendarElementBean>) calEntries)
        {
            // format for display

            if (element.getTitle() == null)
            {
                element.setTitle("");
            }

            if (element.getDescription() == null)
            {
                element.setDescription("");
            }
            if (element.getOfferingTitle() == null)
            {
                element.setOfferingTitle("");
            }
            if (element.getOfferingDescription() == null)
            {
                element.setOfferingDescription("");
            }

            // convert data to timezone of browser
            Date starttimegmt = element.dateConverter((element.getStartTime().getTime()));
            element.setStartTime(null);
            element.setStartTime(starttimegmt);

        }
        allEntries.addAll(calEntries);
        // get repeatings
        for (RepeatingCalElementBean element : (List<RepeatingCalElementBean>) repEntries)
        {
            // format for display
            if (element.getTitle() == null)
            {
                element.setTitle("");
            }

            if (element.getDescription() == null)
            {
                element.setDescription("");
            }
            if (element.getOfferingTitle() == null)
            {
                element.setOfferingTitle("");
            }
            if (element.getOfferingDescription() == null)
            {
                element.setOfferingDescription("");
            }

            // add the occurences in range

            List occurenceList = element.getCalendarElements(start, finish);
            if (occurenceList.size() != 0)
            {
                allEntries.addAll(occurenceList);
            }
        }

        // get element refs
        for (CalendarElementBean element : (List<CalendarElementBean>) calElementRefEntries)
        {
            // format for display
            if (element.getTitle() == null)
            {
                element.setTitle("");
            }

            if (element.getDescription() == null)
            {
                element.setDescription("");
            }
            if (element.getOfferingTitle() == null)
            {
                element.setOfferingTitle("");
            }
            if (element.getOfferingDescription() == null)
            {
                element.setOfferingDescription("");
            }

        }
        allEntries.addAll(calElementRefEntries);
        // get repeating refs (also get for each occurence)
        for (RepeatingCalElementBean repElement : (List<RepeatingCalElementBean>) repElementRefEntries)
        {
            // format for display
            if (repElement.getTitle() == null)
            {
                repElement.setTitle("");
            }

            if (repElement.getDescription() == null)
            {
                repElement.setDescription("");
            }
            if (repElement.getOfferingTitle() == null)
            {
                repElement.setOfferingTitle("");
            }
            if (repElement.getOfferingDescription() == null)
            {
                repElement.setOfferingDescription("");
            }

            // add the occurences in range

            List occurenceList = repElement.getCalendarElements(start, finish);
            if (occurenceList.size() != 0)
            {
                allEntries.addAll(occurenceList);
            }

        }

        return allEntries;
    }


    private void fillInEnrollmentOid(List allCalendarEntriesList, String userOID)
            throws MappingException, SQLException
    {

        List schedEventOIDList = new ArrayList();

        for (AbstractCalendarEntry entry : (List<AbstractCalendarEntry>) allCalendarEntriesList)
        {
            if (entry.getSchedulableEventType().equals("LVCSESSION"))
            {
                String oid = entry.getSchedulableEventRefOid();
                if (!schedEventOIDList.contains(oid))
                {
                    schedEventOIDList.add(oid);
                }
            }
        }
        HashMap vcEventEnrOid = new HashMap();

        ValueList vcEventEnrList = mVCMgr.findVCOidAndEnrOidMapping(schedEventOIDList, userOID);
        while (vcEventEnrList.next())
        {
            String vcSession = vcEventEnrList.getString(0);
            String enrOid = vcEventEnrList.getString(1);
            vcEventEnrOid.put(vcSession, enrOid);
        }

        for (AbstractCalendarEntry entry : (List<AbstractCalendarEntry>) allCalendarEntriesList)
        {
            if (entry.getSchedulableEventType().equals("LVCSESSION"))
            {
                String vcOid = entry.getSchedulableEventRefOid();
                String enrOid = (String) vcEventEnrOid.get(vcOid);
                entry.setEnrollmentOid(enrOid);

            }
        }

    }

    /*
     * This method returns all AbstractCalendarEntries for a provided AccountRef OID between
     * start and finish
     * Will return Entries sorted
     * 
     * @param userOID The OID of the user or instructor the entries are schedule for
     * @param start The start date to find Entries after
     * @param finish The finish date to find Entries before for non repeating events.
     * @param locale Locale used to look up the offering information
     * @return the sorted calendar entries
     */
    public List getCalendarEntries(String userOID, Date start, Date finish, String locale)
            throws MethodCheckException, SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "getCalendarEntries", new Object[] { userOID, start, finish, locale }); // $NON-NLS-0$

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CalendarUIModuleImpl.getCalendarEntries");

        try
        {

            // use helper function to get entries from calendar database
            List allEntriesForOid = getCalendarEntriesFromOid(userOID, start, finish, locale);

            UserBean userBean = mUserMgr.findUserByOid(userOID);
            // check if object is an instructor
            InstructorBean instructorBean = mInstructorMgr.findInstructorByOID(userOID);
            if (userBean != null)
            {
                fillInEnrollmentOid(allEntriesForOid, userOID);
                // if the session is for a regular user, get the instructor related to the
                // userbean
                InstructorBean instructorByUser = mInstructorMgr
                        .findInstructorByUserOid(userOID);

                // get either vc sessions or bookings from instructor oid
                if (instructorByUser != null)
                {
                    List instructorCalendarEntries = getCalendarEntriesFromOid(
                            instructorByUser.getOid(), start, finish, locale);
                    allEntriesForOid.addAll(instructorCalendarEntries);
                }
            }
            // was an instructor not a user, retrieve this instructors user oid, and get userOid's
            // calendar entries out
            else if (instructorBean != null)
            {
                List StudentEntries = null;
                if (instructorBean.getUserOid() != null)
                {
                    StudentEntries = getCalendarEntriesFromOid(instructorBean.getUserOid(), start,
                            finish, locale);
                }

                // check if student entries are null. If so just supply instructor entries, else add
                // these entries
                if (StudentEntries != null)
                {
                    fillInEnrollmentOid(StudentEntries, instructorBean.getUserOid());
                    allEntriesForOid.addAll(StudentEntries);
                }

            }

            Collections.sort(allEntriesForOid);

            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                        "getCalendarEntries"); // $NON-NLS-0$

            return allEntriesForOid;
        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_GETENTRIES_FAILURE"), _logger
                    .getString("err_general_exceptionid41"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_GETENTRIES_FAILURE"), _logger
                    .getString("err_general_exceptionid42"), se); // $NON-NLS-0$
        }

    }


    public List getOfferingCalendarEntries(String offOid, Date start, Date finish, String locale)
            throws MethodCheckException, SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "getOfferingCalendarEntries", new Object[] { offOid, start, finish, locale }); // $NON-NLS-0$

        try
        {

            // use helper function to get entries from calendar database
            List allEntriesForOid = getCalendarEntriesFromOid(offOid, start, finish, locale);
            Collections.sort(allEntriesForOid);
            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                        "getOfferingCalendarEntries"); // $NON-NLS-0$

            return allEntriesForOid;
        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_GETENTRIES_FAILURE"), _logger
                    .getString("err_general_exceptionid40"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_GETENTRIES_FAILURE"), _logger
                    .getString("err_general_exceptionid41"), se); // $NON-NLS-0$
        }

    }

    /*
     * This method returns just calendar entries for an instructor, from the instructor's
     * id (using the user OID to determine an instructors id)
     * Will return entries sorted
     * 
     * @param userOID The OID user the entries are schedule for
     * @param start The start date to find the next entry after
     * @param finish The end date to find an Entry before (does not apply to repeating events)
     * @param locale Locale used to look up the offering information
     */

    public List getInstructorCalEntries(String userOID, Date start, Date finish, String locale)
            throws MethodCheckException, SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "getInstructorCalEntries", new Object[] { userOID, start, finish, locale }); // $NON-NLS-0$

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CalendarUIModuleImpl.getInstructorCalEntries");

        List instructorCalendarEntries = new ArrayList();

        try
        {
            // check if object is an instructor
            InstructorBean instructorBean = mInstructorMgr.findInstructorByUserOid(userOID);
            if (instructorBean != null)
            {
                userOID = instructorBean.getOid();
            }

            List calEntries = mCalElementMgr.findCalElementByRange(userOID, null, start, finish);

            
            if (calEntries.size() != 0)
            {
                instructorCalendarEntries.addAll(calEntries);
            }

            List repEntries = mRepCalElementMgr.findRepCalElementByRange(userOID, null, start,
                    finish);
            if (repEntries.size() != 0)
            {
                instructorCalendarEntries.addAll(repEntries);
            }

            // now create hash mapping for all other pieces of data needed
            // need booking, catalog, and offering data
            // need vcsession, offering, and deployment data

            List schedEventBookingRefOIDs = new ArrayList();
            List schedEventVCRefOIDs = new ArrayList();
            // create list of schedEventOIDs
            for (AbstractCalendarEntry entry : (List<AbstractCalendarEntry>) instructorCalendarEntries)
            {
                if (entry.getSchedulableEventType().equals("BOOKING"))
                {
                    String oid = entry.getSchedulableEventRefOid();
                    if (!schedEventBookingRefOIDs.contains(oid))
                    {
                        schedEventBookingRefOIDs.add(oid);
                    }
                }
                else if (entry.getSchedulableEventType().equals("LVCSESSION"))
                {
                    String oid = entry.getSchedulableEventRefOid();
                    if (!schedEventVCRefOIDs.contains(oid))
                    {
                        schedEventVCRefOIDs.add(oid);
                    }
                }
            }

            // get catalog information for booking
            ValueList catalogOIDList = mBookingMgr
                    .findCatalogEntryOidsByBookingOids(schedEventBookingRefOIDs);

            HashMap catRef = new HashMap();
            HashMap roomOid = new HashMap();
        
           
            
            List catOids = new ArrayList();
            while (catalogOIDList.next())
            {
                String catOid = catalogOIDList.getString(0);
                String bOid = catalogOIDList.getString(1);
                String rOid = catalogOIDList.getString(2);
               
                if ((rOid != null) && !rOid.equals(""))
                {
                    roomOid.put(bOid, new Boolean(true));
                  
                }
                
                catRef.put(bOid, catOid);
                if (!catOids.contains(catOid))
                {
                    catOids.add(catOid);
                }
            }

            // get catalog information for vcsessions
            ValueList vcCatalogOIDList = mVCMgr.findCatalogEntryOidsByVCOids(schedEventVCRefOIDs);
            while (vcCatalogOIDList.next())
            {
                String catOid = vcCatalogOIDList.getString(0);
                String vcOid = vcCatalogOIDList.getString(3);
                catRef.put(vcOid, catOid);
                if (!catOids.contains(catOid))
                {
                    catOids.add(catOid);
                }
            }

            // get offering title and description
            HashMap offeringTitle = new HashMap();
            HashMap offeringDesc = new HashMap();
            HashMap deliveryType = new HashMap();
            HashMap hasContent = new HashMap();
            ValueList catInfoList = mCatalogEntryMgr.findCatInfoByCriteria(catOids, locale);
            if (catInfoList != null)
            {

                while (catInfoList.next())
                {
                    String catRefOid = catInfoList.getString(0);
                    // offering title=5
                    String oTitle = catInfoList.getString(5);
                    if (oTitle == null)
                    {
                        oTitle = "";
                    }
                    // offering description=6
                    String oDescription = catInfoList.getString(6);
                    if (oDescription == null)
                    {
                        oDescription = "";
                    }
                    // delivery medium=7
                    int deliveryNum = catInfoList.getInt(7);
                    // has content = 8
                    boolean hasContentBoolean = catInfoList.getBoolean(8);
                  

                    offeringTitle.put(catRefOid, oTitle);
                    offeringDesc.put(catRefOid, oDescription);
                    deliveryType.put(catRefOid, new Integer(deliveryNum));
                    hasContent.put(catRefOid, new Boolean(hasContentBoolean));
                }
            }

            // need to fill in offering information for vcSessions
            ValueList offEnrVCList = mVCMgr.findCatalogEntryOidsByVCOids(schedEventVCRefOIDs);
            HashMap offeringOid = new HashMap();
            HashMap VCInstructorURL = new HashMap();
            HashMap deployStatus = new HashMap();
            HashMap VCBaseURL = new HashMap();
            while (offEnrVCList.next())
            {
                String vcOid = offEnrVCList.getString(3);
                String offeringOidV = offEnrVCList.getString(1);
                String instrURL = offEnrVCList.getString(5);
                String studentURL = offEnrVCList.getString(6);
                int status = offEnrVCList.getInt(2);
                String baseURL = offEnrVCList.getString(4);
                offeringOid.put(vcOid, offeringOidV);
                VCInstructorURL.put(vcOid, instrURL);
               
                deployStatus.put(vcOid, new Integer(status));
                VCBaseURL.put(vcOid, baseURL);
                
            }

            for (AbstractCalendarEntry entry : (List<AbstractCalendarEntry>) instructorCalendarEntries)
            {

                String eOid = entry.getSchedulableEventRefOid();
                String catOid = (String) catRef.get(eOid);
                String oTitle = (String) offeringTitle.get(catOid);
                String oDesc = (String) offeringDesc.get(catOid);
                Integer deliveryT = (Integer) deliveryType.get(catOid);
                int deliveryTypeInt;
                if (deliveryT != null)
                {
                    deliveryTypeInt = deliveryT.intValue();
                }
                else
                {
                    deliveryTypeInt = 0;
                }

                Boolean hasContentBoolean = (Boolean) hasContent.get(catOid);
                boolean masterHasContent;
                if (hasContentBoolean != null)
                {
                    masterHasContent = hasContentBoolean.booleanValue();
                }
                else
                {
                    masterHasContent = false;
                }
                entry.setOfferingTitle(oTitle);
                entry.setOfferingDescription(oDesc);
                entry.setDeliveryMedium(deliveryTypeInt);
                // alternate content
                entry.setMasterHasContent(masterHasContent);

                if (entry.getSchedulableEventType().equals("LVCSESSION"))
                {
                    String offOid = (String) offeringOid.get(eOid);
                    String instrURL = (String) VCInstructorURL.get(eOid);
                  
                    Integer depStatus = (Integer) deployStatus.get(eOid);
                    String baseURL = (String) VCBaseURL.get(eOid);
                    entry.setOfferingOid(offOid);
                    entry.setInstructorURL(instrURL);
                    entry.setDeployStatus(depStatus);
                    entry.setBaseURL(baseURL);
                   
                }
                else if (entry.getSchedulableEventType().equals("BOOKING"))
                {
                    if (roomOid.get(eOid) != null)
                    {

                        entry.setHasRoom(true);
                    }
                }
            }

            // now put all entries together
            List allEntries = new ArrayList();
            // get calendar elements
            for (CalendarElementBean element : (List<CalendarElementBean>) calEntries)
            {
                // format for display

                if (element.getTitle() == null)
                {
                    element.setTitle("");
                }

                if (element.getDescription() == null)
                {
                    element.setDescription("");
                }
                if (element.getOfferingTitle() == null)
                {
                    element.setOfferingTitle("");
                }
                if (element.getOfferingDescription() == null)
                {
                    element.setOfferingDescription("");
                }

                // convert data to timezone of browser
                Date starttimegmt = element.dateConverter((element.getStartTime().getTime()));
                element.setStartTime(null);
                element.setStartTime(starttimegmt);
                
            }
            allEntries.addAll(calEntries);
            // get repeatings
            for (RepeatingCalElementBean element : (List<RepeatingCalElementBean>) repEntries)
            {
                // format for display
                if (element.getTitle() == null)
                {
                    element.setTitle("");
                }

                if (element.getDescription() == null)
                {
                    element.setDescription("");
                }
                if (element.getOfferingTitle() == null)
                {
                    element.setOfferingTitle("");
                }
                if (element.getOfferingDescription() == null)
                {
                    element.setOfferingDescription("");
                }

                // add the occurences in range

                List occurenceList = element.getCalendarElements(start, finish);
                if (occurenceList.size() != 0)
                {
                    allEntries.addAll(occurenceList);
                }

            }

            Collections.sort(allEntries);

            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                        "getInstructorCalEntries"); // $NON-NLS-0$

            return allEntries;
        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_GETENTRIES_FAILURE"), _logger
                    .getString("err_general_exceptionid43"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_GETENTRIES_FAILURE"), _logger
                    .getString("err_general_exceptionid44"), se); // $NON-NLS-0$
        }

    }


    private boolean findConflictsByOid(AbstractCalendarEntry entry) throws SQLException,
            MappingException
    {
        boolean found = false;
        // check entry for element, repeating element, or element reference
        if (entry instanceof CalendarElementBean)
        {
            found = findConflictsForBasic((CalendarElementBean) entry);
        }
        else if (entry instanceof RepeatingCalElementBean)
        {
            found = findConfictsForRepeating((RepeatingCalElementBean) entry);
        }
        else if (entry instanceof CalendarElementRefBean)
        {
            AbstractCalendarEntry refBean = getRefBean((CalendarElementRefBean) entry);
            if (refBean instanceof CalendarElementBean)
            {
                found = findConflictsForBasic((CalendarElementBean) refBean);
            }
            else if (refBean instanceof RepeatingCalElementBean)
            {
                found = findConfictsForRepeating((RepeatingCalElementBean) refBean);
            }
        }

        return found;
    }

    public boolean findNonLearningEventConflicts(AbstractCalendarEntry entry)
            throws MethodCheckException, SystemBusinessException
    {

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CalendarUIModuleImpl.findNonLearningEventConflicts");
        boolean found = false;
        List conflictList = new ArrayList();

        try
        {
            if (entry instanceof CalendarElementBean)
            {
                conflictList.addAll(getConflictsForBasic((CalendarElementBean) entry));
            }
            else if (entry instanceof RepeatingCalElementBean)
            {
                conflictList.addAll(getConfictsForRepeating((RepeatingCalElementBean) entry));
            }

            Iterator i = conflictList.iterator();
            while (i.hasNext() && !found)
            {
                AbstractCalendarEntry newEntry = (AbstractCalendarEntry) i.next();
                if (newEntry.getSchedulableEventType().equals("NONLEARNING"))
                {
                    found = true;
                }
            }

        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_FINDCONFLICTS_FAILURE"), _logger
                    .getString("err_general_exceptionid45"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_FINDCONFLICTS_FAILURE"), _logger
                    .getString("err_general_exceptionid46"), se); // $NON-NLS-0$
        }
        return found;

    }

    /*
     * This method checks whether the given entry conflicts with other calendar entries of its
     * schedulable, and also of the related user or instructor.
     * 
     * @param entry The calendar entry to check
     * @return true if a conflict was found
     */
    public boolean findConflicts(AbstractCalendarEntry entry) throws MethodCheckException,
            SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "findConflicts", new Object[] { entry }); // $NON-NLS-0$

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CalendarUIModuleImpl.findConflicts");

        try
        {
            // set boolean to true if return boolean is true for either oid
            boolean found = false;

            found = findConflictsByOid(entry);
            if (found)
            {
                if (_logger.isTraceEntryExitEnabled())
                    _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                            "findConflicts"); // $NON-NLS-0$


                return true;
            }
            else
            {
                String oid = entry.getSchedulableRefOid();
                UserBean userBean = mUserMgr.findUserByOid(oid);
                // check if object is an instructor
                InstructorBean instructorBean = mInstructorMgr.findInstructorByOID(oid);
                if (userBean != null)
                {
                    // if the session is for a regular user, get the instructor related to
                    // the userbean
                    InstructorBean instructorByUser = mInstructorMgr
                            .findInstructorByUserOid(oid);

                    if (instructorByUser != null)
                    {
                        entry.setSchedulableRefOid(instructorByUser.getOid());
                        found = findConflictsByOid(entry);
                    }

                }
                else if (instructorBean != null)
                {
                    // ow, get userOid, and check for conflicts off this bean
                    if (instructorBean.getUserOid() != null)
                    {
                        entry.setSchedulableRefOid(instructorBean.getUserOid());
                        found = findConflictsByOid(entry);
                    }

                }

                // switch oid back (in case planning on using again)
                entry.setSchedulableRefOid(oid);
                if (_logger.isTraceEntryExitEnabled())
                    _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                            "findConflicts"); // $NON-NLS-0$

                return found;
            }

        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_FINDCONFLICTS_FAILURE"), _logger
                    .getString("err_general_exceptionid44"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_FINDCONFLICTS_FAILURE"), _logger
                    .getString("err_general_exceptionid45"), se); // $NON-NLS-0$
        }
    }

    // loops through to check if conflicts for anything else in db (other repeating or basic)
    private List getConflictsForBasic(CalendarElementBean element) throws SQLException,
            MappingException
    {
        ArrayList conflictsList = new ArrayList(100);

        String schedRefOID = element.getSchedulableRefOid();
        String schedEventRefOID = element.getSchedulableEventRefOid();
        Date start = element.getStartTime();
        Date end = element.getEndTime();
        // get list of conflits for elements
        List<CalendarElementBean> confElementList = mCalElementMgr.findCalElementByRange(
                schedRefOID, schedEventRefOID, start, end);
        if (confElementList.size() != 0)
        {
            conflictsList.addAll(confElementList);
        }
        // get list of other repeating objects that conflict
        List<RepeatingCalElementBean> confRepList = mRepCalElementMgr.findRepCalElementByRange(
                schedRefOID, schedEventRefOID, start, end);
        for (RepeatingCalElementBean repElement : confRepList)
        {
            if (findConfictsBetweenBasicAndRepeating(element, repElement))
            {
                conflictsList.add(repElement);
            }
        }

        // get list of other conflicting element refs
        List<CalendarElementRefBean> elementRefList = mCalElementRefMgr.findElementRefByBasicRange(
                schedRefOID, start, end);
        if (elementRefList.size() != 0)
        {
            conflictsList.addAll(elementRefList);
        }

        // get list of conflting repeating element refs
        List<CalendarElementRefBean> repRefList = mCalElementRefMgr.findElementRefByRepRange(
                schedRefOID, start, end);
        for (CalendarElementRefBean repRef : repRefList)
        {
            if (findConfictsBetweenBasicAndRef(element, repRef))
            {
                conflictsList.add(repRef);
            }
        }

        return conflictsList;
    }

    // loops through repeating entry to check if conflicts for anything else in db (other repeating
    // or basic)
    @SuppressWarnings("unchecked")
	private List getConfictsForRepeating(RepeatingCalElementBean repeating) throws SQLException,
            MappingException
    {
        ArrayList conflictsList = new ArrayList(100);
        String schedRefOID = repeating.getSchedulableRefOid();
        String schedEventRefOID = repeating.getSchedulableEventRefOid();
        Date start = repeating.getStartTime();
        Date end = repeating.getEndTime();

        // get list of conflits for elements
        // check all elems between repeating start and end
        List<CalendarElementBean> elementEntries = mCalElementMgr.findCalElementByRange(schedRefOID,
                schedEventRefOID, start, end);
        for (CalendarElementBean element : elementEntries)
        {
            if (findConfictsBetweenBasicAndRepeating(element, repeating))
            {
                conflictsList.add(element);
            }
        }

        // get list of other repeatings that conflict
        // check other reps to see if conflict
        List<RepeatingCalElementBean> repEntries = mRepCalElementMgr.findRepCalElementByRange(
                schedRefOID, schedEventRefOID, start, end);
        for (RepeatingCalElementBean rep : repEntries)
        {
            if (findConfictsBetweenRepeatings(rep, repeating))
            {
                conflictsList.add(rep);
            }
        }

        // get list of other conflicting basicElement Refs
        // see if this refersTo actually conflicts
        List<CalendarElementRefBean> basicRefs = mCalElementRefMgr.findElementRefByBasicRange(
                schedRefOID, start, end);
        for (CalendarElementRefBean ref : basicRefs)
        {
            if (findConfictsBetweenRepAndRef(repeating, ref))
            {
                conflictsList.add(ref);
            }
        }

        // get list of conflicting repeating element refs
        // see if refersTo conflicts actually exist
        List<CalendarElementRefBean> refReps = mCalElementRefMgr.findElementRefByRepRange(
                schedRefOID, start, end);
        for (CalendarElementRefBean ref : refReps)
        {
            if (findConfictsBetweenRepAndRef(repeating, ref))
            {
                conflictsList.add(ref);
            }
        }

        return conflictsList;
    }

    private List getConflictsByOid(AbstractCalendarEntry entry) throws SQLException,
            MappingException
    {
        List conflictList = new ArrayList();

        // check entry for element, repeating element, or element reference
        if (entry instanceof CalendarElementBean)
        {
            conflictList = getConflictsForBasic((CalendarElementBean) entry);
        }
        else if (entry instanceof RepeatingCalElementBean)
        {
            conflictList = getConfictsForRepeating((RepeatingCalElementBean) entry);
        }
        else if (entry instanceof CalendarElementRefBean)
        {
            AbstractCalendarEntry refBean = getRefBean((CalendarElementRefBean) entry);
            if (refBean instanceof CalendarElementBean)
            {
                conflictList = getConflictsForBasic((CalendarElementBean) refBean);
            }
            else if (refBean instanceof RepeatingCalElementBean)
            {
                conflictList = getConfictsForRepeating((RepeatingCalElementBean) refBean);
            }
        }

        return conflictList;
    }

    public List getConflicts(AbstractCalendarEntry entry) throws MethodCheckException,
            SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "getConflicts", new Object[] { entry }); // $NON-NLS-0$

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CalendarUIModuleImpl.getConflicts");

        try
        {
            List conflictList = getConflictsByOid(entry);

            String oid = entry.getSchedulableRefOid();
            // get list of conflicts
            UserBean userBean = mUserMgr.findUserByOid(oid);
            // check if object is an instructor
            InstructorBean instructorBean = mInstructorMgr.findInstructorByOID(oid);
            if (userBean != null)
            {
                // if the session is for a regular user, get the instructor related to the
                // userbean
                InstructorBean instructorByUser = mInstructorMgr.findInstructorByUserOid(oid);

                if (instructorByUser != null)
                {
                    entry.setSchedulableRefOid(instructorByUser.getOid());
                    conflictList.addAll(getConflictsByOid(entry));

                }

            }
            else if (instructorBean != null)
            {
                // ow, get userOid, and check for conflicts off this bean
                if (instructorBean.getUserOid() != null)
                {
                    entry.setSchedulableRefOid(instructorBean.getUserOid());
                    conflictList.addAll(getConflictsByOid(entry));
                }

            }

            // switch oid back (in case planning on using again)
            entry.setSchedulableRefOid(oid);

            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                        "getConflicts"); // $NON-NLS-0$

            return conflictList;
        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_FINDCONFLICTS_FAILURE"), _logger
                    .getString("err_general_exceptionid47"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_FINDCONFLICTS_FAILURE"), _logger
                    .getString("err_general_exceptionid48"), se); // $NON-NLS-0$
        }
    }

    /*
     * This method returns the activities for the given user OID between start and finish.
     * If no finish is given, ten years after start is used.
     * 
     * @param userOid The user OID to get the activities for
     * @param start The start date
     * @param finish The finish date, may be null
     * @param localeCode The locale used to pick the catalog entry text
     * @return the activities
     */
    public PageIterator getThisWeeksActivities(String userOid,
            Date start, Date finish, String localeCode) throws MethodCheckException,
            SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                    "getThisWeeksActivities", new Object[] { userOid, start, finish, localeCode }); // $NON-NLS-0$

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.CalendarUIModuleImpl.getThisWeeksActivities");

        try
        {
			//Calendar to check end;
			if(finish == null)
			{
				Calendar universalCalendar = CalendarStore.getUniversalCalendar();
				universalCalendar.setTime(start);
    	        universalCalendar.add(Calendar.YEAR, 10);
    	        finish = universalCalendar.getTime();
		    }
            PageIterator iter = mCalElementRefMgr.getThisWeeksActivities(userOid, start, finish,
                    localeCode);

            if (_logger.isTraceEntryExitEnabled())
                _logger.traceExit("com.ibm.workplace.elearn.module.CalendarUIModuleImpl",
                        "getThisWeeksActivities"); // $NON-NLS-0$

            return iter;
        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_GETENTRIES_FAILURE"), _logger
                    .getString("err_general_exceptionid284"), me); // $NON-NLS-0$
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger
                    .getString("err_NLSID_CALENDAR_GETENTRIES_FAILURE"), _logger
                    .getString("err_general_exceptionid285"), se); // $NON-NLS-0$
        }
    }
  



}
