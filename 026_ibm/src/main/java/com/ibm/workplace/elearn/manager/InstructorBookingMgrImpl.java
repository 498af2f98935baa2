/*
 * Builds, saves and reads instructor bookings and answers the scheduling questions an instructor
 * view needs, all through the inherited persistence manager mPM, which maps rows to model beans.
 * The simple methods save, delete or fetch one row or one filtered table. The larger finders
 * assemble multi-table SQL from Criteria and SQLQuery objects, chaining one query per case with
 * UNION into a single paged result. Two of them also pick catalog text in the best-matching
 * language for a locale. init must run before findServerIdsByAssignmentAndBooking, because that
 * method reads the constants held in mC.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.SQLElement;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.BookingBean;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryTextBean;
import com.ibm.workplace.elearn.model.InstructorAssignmentBean;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorBookingBean;
import com.ibm.workplace.elearn.model.InstructorBookingDsBean;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.model.VCSessionBean;
import com.ibm.workplace.elearn.settings.VCSettings;
import com.ibm.workplace.elearn.util.BaseManager;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no per-call state beyond mC, so each finder builds its own Criteria and SQLQuery objects
 * on every call.
 */
public class InstructorBookingMgrImpl extends BaseManager implements InstructorBookingMgr
{
   /**
    * Shared by all instances. Every public method except findServerIdsByAssignmentAndBooking
    * brackets its work with traceEntry and traceExit when entry/exit tracing is enabled.
    */
   private static LogMgr _logger = ManagerLogMgr.get();
   /**
    * Stays null until init runs. Only findServerIdsByAssignmentAndBooking reads it, taking the
    * virtual classroom session table from it.
    */
   private LmmConst mC;
   
    public void init() throws Exception {
        // The base manager's setup runs before the constants singleton is cached.
        super.init();
        
        mC = LmmConst.getInstance();
    }
    
    public void createInstructorBooking(InstructorBookingBean booking)
    throws MappingException, SQLException
    {
        // The guard keeps the argument array from being built when tracing is off; the same
        // pattern repeats in the methods below.
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "createInstructorBooking", 
                new Object[] {booking}
            );
        }

        // Uses the same saveObject call as updateInstructorBooking, so whether a row is inserted
        // or updated is decided by the persistence manager, not here.
        mPM.saveObject(booking);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "createInstructorBooking"
            );
        }
    }
    
    public void deleteInstructorBookingByOID(String instructorBookingOID)
    throws MappingException, SQLException 
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "deleteInstructorBookingByOID",
                new Object[] {instructorBookingOID}
            );
        }
        
        // Removes only the instructor-booking row for this OID; the booking it points to is left
        // alone by this method.
        mPM.deleteByOID(InstructorBookingBean.class, instructorBookingOID);
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "deleteInstructorBookingByOID"
            );
        }
    }

    public void updateInstructorBooking(InstructorBookingBean bean)
    throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "updateInstructorBooking", 
                new Object[] {bean}
            );
        }
        
        // Identical persistence call to createInstructorBooking.
        mPM.saveObject(bean);
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "updateInstructorBooking"
            );
        }
    }
    
    public InstructorBookingBean findInstructorBookingByOID(String instructorBookingOID)
    throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "findInstructorBookingByOID",
                new Object[] {instructorBookingOID}
            );
        }
        
        // The OID is the lookup key, and the generic result is cast back to the bean type.
        InstructorBookingBean bean = (InstructorBookingBean)mPM.findByKey(
                InstructorBookingBean.class, instructorBookingOID);
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "findInstructorBookingByOID"
            );
        }
        
        return bean;
    }


    public List findInstructorBKByBKOID(String bookingOID)
    throws SQLException, MappingException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "findInstructorBKByBKOID",
                new Object[] {bookingOID}
            );
       }
       
        // Table metadata comes from the bean's mapping, so the column name used below must match
        // that mapping.
        TableInfo tiInstructorBooking = mPM.getTableInfo(InstructorBookingBean.class);
      
        SQLQuery sqlQ = new SQLQuery();
        // Selects every column of the instructor booking table so each row can be mapped to an
        // InstructorBookingBean.
        sqlQ.addSelect(tiInstructorBooking);

        Criteria c = new Criteria();
        // One booking can have several instructors, which is why a list is returned rather than
        // one bean.
        c.addElement(tiInstructorBooking.getColumn("BOOKING_OID"),"=",bookingOID);
        sqlQ.setCriteria(c);
        
        List instructorBK = mPM.getListOfObjects(InstructorBookingBean.class,sqlQ);
   
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "findInstructorBKByBKOID"
            );
       }

        return instructorBK;

    }

    public List findInstructorsBookedForOfferingOid(String offeringOid)
    throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "findInstructorBookingsByOfferingOid",
                new Object[] {offeringOid}
            );
        }
        
        // Fetches the singleton directly instead of using mC, so this method does not depend on
        // init having run.
        LmmConst c = LmmConst.getInstance();
        
        TableInfo instructor = c.tiInstructor;
        
        ColumnInfo oci = c.ciInstructor_Oid;
        
        ColumnInfo ibi = c.ciInstructorBooking_InstructorOid;
        
        ColumnInfo bbi = c.ciInstructorBooking_BookingOid;
        
        ColumnInfo bi = c.ciBooking_Oid;
        
        ColumnInfo bbj = c.ciBooking_OfferingOid;

        Criteria cr = new Criteria();

        // Two-argument addElement calls join column to column: instructor to instructor booking,
        // then instructor booking to booking, before filtering bookings by the offering.
        cr.addElement(oci, ibi);
        cr.addElement(bbi, bi);
        cr.addElement(bbj, "=", offeringOid);

        SQLQuery sqlQ = new SQLQuery(cr);
        
        // Only the instructor table's columns are selected, so each row maps to an InstructorBean.
        sqlQ.addSelect(instructor);

        List instructorentries = mPM.getListOfObjects(InstructorBean.class,sqlQ);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "findInstructorBookingsByOfferingOid"
            );
       }

        // Callers get null, not an empty list, when no instructor is booked, so they must check
        // for null.
        if (instructorentries.isEmpty()) {
            return null;
        }
        return instructorentries;
    
    }
    
    public boolean isUserInstructorForOffering(String userOid, 
    String offeringOid)
    throws SQLException, MappingException 
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "isUserInstructorForOffering", 
                new Object[] {userOid, offeringOid}
            );
       }
        
        // This table carries both the offering and the instructor OID, so one table answers the
        // question without joins.
        TableInfo tiSchBkDs = mPM.getTableInfo(InstructorBookingDsBean.class);
        
        // initialize result
        boolean isInstructor = false;
        
        // if one of args is null, the result stays false
        if (userOid != null && offeringOid != null) {
            // create SQL query which selects all instructor bookings
            // for a given user and offering - if found, true is returned.  
            Criteria criteria = new Criteria();
            criteria.addElement(tiSchBkDs.getColumn("OFFERING_OID"), "=", offeringOid);
            criteria.addElement(tiSchBkDs.getColumn("INSTRUCTOR_OID"), "=", userOid);
            
            SQLQuery query = new SQLQuery(criteria);
            
            // Only whether any row comes back matters; the rows themselves are not read.
            List results = mPM.getListOfObjects(InstructorBookingDsBean.class, query);
            
            if (!results.isEmpty()) {
                isInstructor = true;
            }
        }
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "isUserInstructorForOffering"
            );
       }
       
       return isInstructor;
    }
    
    /**
     * Returns the classroom bookings of one instructor with location, room, calendar and catalog
     * text, choosing the text's language from the locale's fallback list.
     */
    public PageIterator findBookingInfoFromInstBooking(String instOid, String locale)
    throws SQLException, MappingException 
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "findBookingInfoFromInstBooking",
                new Object[] {instOid, locale}
            );
       }
        
       TableInfo instructBookTable = mPM.getTableInfo(InstructorBookingBean.class);
    
       TableInfo bookingTable = mPM.getTableInfo(BookingBean.class);
    
       TableInfo locationTable = mPM.getTableInfo(LocationBean.class);
    
       TableInfo roomTable = mPM.getTableInfo(RoomBean.class);
    
       TableInfo calTable = mPM.getTableInfo(RepeatingCalElementBean.class);

       TableInfo catEntryTable = mPM.getTableInfo(CatalogEntryBean.class);
      
       TableInfo catEntryText = mPM.getTableInfo(CatalogEntryTextBean.class);
      
       TableInfo offerTable = mPM.getTableInfo(OfferingBean.class);
       
       // These columns are created once and shared by all of the per-language queries built below.
       ColumnInfo offerCatEntryOid = offerTable.getColumn("CATALOGENTRY_OID");
       ColumnInfo catEntryOid = catEntryTable.getColumn("OID");
       ColumnInfo catEntryLang = catEntryTable.getColumn("LANG");
       ColumnInfo catEntryText2Lang = catEntryText.getColumn("LANG");
       // Stands for the constant 1 in the select list; the NOT EXISTS subquery needs only a row to
       // exist, not any of its columns.
       ColumnInfo catEntryFrom = new ColumnInfo(catEntryTable, "1", Types.INTEGER);

       List langPairs = null;
       int n = 0;
    
       SQLQuery [] displayQuery = null;
 
       Criteria cr = null;

       // The languages are in preference order, and query myN below matches langPairs[myN].
       langPairs = LocaleUtil.getLanguagesToMatch(locale);
       
       n = langPairs.size();
       
       // One query per preferred language, plus index n as a last fallback to the catalog entry's
       // own LANG.
       displayQuery = new SQLQuery[n + 1];
       
       // Holds only the first n slots, one per language; langsArray[k] will hold the first k+1
       // preferred languages.
       ArrayList[] langsArray = new ArrayList[n];
 
       // init the array
       for (int x = 0; x < n; x++) {
           langsArray[x] = new ArrayList();
       }
       
       // set the values
       for (int x = 0; x < n; x++) {
           // Language x is added to every slot from x onward. For example, with languages [A, B],
           // langsArray[0] becomes [A] and langsArray[1] becomes [A, B].
           for (int y = x; y < n; y++) {
               String langPair = (String)langPairs.get(x);
               langsArray[y].add(langPair);
           }
       }
       
       // construct query 
       for (int myN = n; myN >= 0; myN--) {
            // The loop runs from n down to 0 so that displayQuery[myN + 1] already exists when
            // query myN unions it in.
            cr = new Criteria();
    
            // The joins chain instructor booking, booking, room, location, repeating calendar
            // element and offering, so that each row is one booking's scheduled room use.
            cr.addElement(instructBookTable.getColumn("INSTRUCTOR_OID"), "=", instOid);
                            
            cr.addElement(instructBookTable.getColumn("BOOKING_OID"), "=", bookingTable.getColumn("OID"));
    
            cr.addElement(bookingTable.getColumn("ROOM_OID"), "=", roomTable.getColumn("OID"));
    
            cr.addElement(roomTable.getColumn("LOCATION_OID"), "=",locationTable.getColumn("OID"));
    
            cr.addElement(roomTable.getColumn("OID"), "=", calTable.getColumn("SCHEDULABLE_REF_OID"));
    
            cr.addElement(bookingTable.getColumn("OID"), "=", calTable.getColumn("SCHEDULABLE_EVENT_REF_OID"));
    
            cr.addElement(offerTable.getColumn("OID"), "=", bookingTable.getColumn("OFFERING_OID"));
            // Offerings with status 7 are left out of this listing; findCompletedCourses keeps
            // only that status.
            cr.addElement(offerTable.getColumn("STATUS"), "<>", new Integer(7));
            cr.addElement(offerCatEntryOid, "=", catEntryOid);
            // The returned join element is kept so the NOT EXISTS subquery can reuse the same
            // catalog-entry-to-text condition.
            SQLElement add1 = cr.addElement(catEntryOid, "=",catEntryText.getColumn("catalogentry_oid"));

            // Add text to each record
            if (myN == n) {
                // The fallback query takes the text in the catalog entry's own language.
                cr.addElement(catEntryText2Lang, "=", catEntryLang);
            } else {
                // Query myN takes the text in the myN-th preferred language.
                cr.addElement(catEntryText2Lang, "=", (String)langPairs.get(myN));
            }
    
            // if it's not the last, add that not exists
            if (myN > 0) {
                // Query 0 gets no exclusion, so text in the first choice is always taken when it
                // exists.
                Criteria subCrit = new Criteria();
                subCrit.addElement(add1);
                // langsArray[myN - 1] holds the first myN languages, so query myN applies only
                // when no better-ranked text exists. With [A, B], query 1 needs no A text and
                // query 2 needs neither A nor B text.
                subCrit.addElement(catEntryText2Lang, " IN ", langsArray[myN - 1]);
                SQLQuery subQuery = new SQLQuery(subCrit);
    
                // select(row >= 1)
                subQuery.addSelect(catEntryFrom);
                // The subquery's text table gets its own alias, cattext1, apart from the outer ct.
                subQuery.addFrom(catEntryText, "cattext1");
    
                // create the query string
                subQuery.setUseOwnFromClause(true);
            
                // add this to the overall criteria
                cr.addOperator(" AND NOT EXISTS (");
                // The subquery goes between the operator strings, so the criteria text reads AND
                // NOT EXISTS ( ... ).
                cr.addElement(subQuery);
                cr.addOperator(" ) ");
            }
    
            // Each query names its own FROM list with aliases, because the tables come from
            // several beans.
            displayQuery[myN] = new SQLQuery();
            displayQuery[myN].setUseOwnFromClause(true);
            // The four tables are selected whole and in this order, so the result column positions
            // depend on these tables' column counts.
            displayQuery[myN].addSelect(locationTable);
            displayQuery[myN].addSelect(roomTable);
            displayQuery[myN].addSelect(calTable);
            displayQuery[myN].addSelect(catEntryText);
            displayQuery[myN].addFrom(catEntryText, "ct");
            displayQuery[myN].addFrom(offerTable, "ofr");
            displayQuery[myN].addFrom(catEntryTable, "ce");
            displayQuery[myN].addFrom(instructBookTable, "ib");
            displayQuery[myN].addFrom(bookingTable, "bk");
            displayQuery[myN].addFrom(locationTable, "lo");
            displayQuery[myN].addFrom(roomTable, "rm");
            displayQuery[myN].addFrom(calTable, "ca");
            displayQuery[myN].setCriteria(cr);
    
            // Every query except the last appends the next one with UNION. With n = 2,
            // displayQuery[0] runs as query 0 UNION query 1 UNION query 2.
            if ( myN < n) {
               cr.addOperator(Criteria.UNION);
               cr.addElement(displayQuery[myN + 1]);
             }
        }
        
        // order by result column 46
        displayQuery[0].addOrderBy(new Integer(46));

        // The cast requires getPagedList to return a PagedList; the whole result is then put in
        // its cache.
        PageIterator instructors = mPM.getPagedList(displayQuery[0], 10, 100);
        ((PagedList)instructors).toCacheAll();
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                "findBookingInfoFromInstBooking"
            );
       }
       
       return instructors;
    }
    
    /**
     * Lists the upcoming virtual classroom sessions of one instructor, one query per configured
     * session table, united into one paged result.
     */
    public PageIterator findLVCInfoFromInstBooking(String instOid, String locale)
        throws SQLException, MappingException {

        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceEntry(
                            "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                            "findLVCInfoFromInstBooking", new Object[] {
                                    instOid, locale });
        }

        TableInfo instructBookTable = mPM.getTableInfo(InstructorBookingBean.class);
        TableInfo callElementTable = mPM.getTableInfo(CalendarElementBean.class);
        TableInfo catEntryTable = mPM.getTableInfo(CatalogEntryBean.class);
        TableInfo offerTable = mPM.getTableInfo(OfferingBean.class);
        // Offering, catalog entry and calendar columns are shared by all per-table queries; only
        // the session columns change per table.
        ColumnInfo offeringOidCol = offerTable.getColumn("OID");
        ColumnInfo ciOfferingCatalogEntryOid = offerTable.getColumn("CATALOGENTRY_OID");
        ColumnInfo catalogEntryOid = catEntryTable.getColumn("OID");
        ColumnInfo catalogEntryCode = catEntryTable.getColumn("CODE");
        ColumnInfo startTime = callElementTable.getColumn("START_TIME");
        ColumnInfo endTime = callElementTable.getColumn("END_TIME");
        ColumnInfo icStatus = offerTable.getColumn("STATUS");
        
        int n = 0;
        
        // Each entry is the TableInfo of one virtual classroom session table, and each gets its
        // own query.
        List vcList = VCSettings.getAllVirtualClassroomSessionTables();
        n = vcList.size();

        SQLQuery[] displayQuery = null;

        Criteria cr = null;

        // One query per session table, with no language fallback slot this time.
        displayQuery = new SQLQuery[n];

        // Runs from the last table down so that query myN + 1 exists before query myN unions it
        // in.
        for(int myN = n - 1; myN >= 0; myN--) {
            // Session columns are read per table, so every session table must have these column
            // names.
            TableInfo lvcSessionTable = (TableInfo)vcList.get(myN);
            ColumnInfo maintenanceUrl = lvcSessionTable.getColumn("MAINTENANCE_URL");
            ColumnInfo instructUrl = lvcSessionTable.getColumn("INSTRUCTOR_URL");
            ColumnInfo lvcSessionOid = lvcSessionTable.getColumn("OID");
            ColumnInfo lvcSessionTitle = lvcSessionTable.getColumn("NAME");
            ColumnInfo lvcSessionDesc = lvcSessionTable.getColumn("DESCRIPTION");
            
            cr = new Criteria();

            // instructorOid in instructorbookingTable = supplied OID
            cr.addElement(instructBookTable.getColumn("INSTRUCTOR_OID"), "=",
                    instOid);

            // The session row stands in for the booking, matched on its OID.
            cr.addElement(instructBookTable.getColumn("BOOKING_OID"), "=",
                    lvcSessionTable.getColumn("OID"));

            // The calendar element links to the session through both its offering OID and its
            // event OID.
            cr.addElement(lvcSessionTable.getColumn("OFFERING_OID"), "=",
                    callElementTable.getColumn("SCHEDULABLE_REF_OID"));

            cr.addElement(lvcSessionTable.getColumn("OID"), "=",
                    callElementTable.getColumn("SCHEDULABLE_EVENT_REF_OID"));

            // end_time > dbSystemTime
            cr.addElement(endTime, ">",mPM.getDBSystemTime());

            // add in rule to check if offering in current & bookings exist
            cr.addElement(offerTable.getColumn("OID"), "=",lvcSessionTable.getColumn("OFFERING_OID"));
            
            // skip offerings with status 7
            cr.addElement(offerTable.getColumn("STATUS"), "<>", new Integer(7));
            
            // match offerings to catalogentries
            cr.addElement(ciOfferingCatalogEntryOid, "=", catalogEntryOid);

            // The select order is the same for every table so the UNIONed rows line up column by
            // column.
            displayQuery[myN] = new SQLQuery();

            displayQuery[myN].setUseOwnFromClause(true);

            displayQuery[myN].addSelect(maintenanceUrl);

            displayQuery[myN].addSelect(instructUrl);

            displayQuery[myN].addSelect(lvcSessionOid, "lvcsession_oid");

            displayQuery[myN].addSelect(offeringOidCol, "offering_oid");

            displayQuery[myN].addSelect(catalogEntryOid, "catalogentry_oid");
            
            // catalog entry code
            displayQuery[myN].addSelect(catalogEntryCode);
            
            // Start and end time come from the calendar element; the end-time filter keeps only
            // sessions that have not yet ended by database time.
            displayQuery[myN].addSelect(startTime);

            displayQuery[myN].addSelect(endTime);
            
            // offering status
            displayQuery[myN].addSelect(icStatus);
            
            // Session name and description come last, as the 10th and 11th result columns.
            displayQuery[myN].addSelect(lvcSessionTitle);
            
            displayQuery[myN].addSelect(lvcSessionDesc);

            // FROM aliases are the same for each session table, with lv standing for whichever
            // table this query covers.
            displayQuery[myN].addFrom(instructBookTable, "ib");

            displayQuery[myN].addFrom(lvcSessionTable, "lv");

            displayQuery[myN].addFrom(callElementTable, "ca");
            
            displayQuery[myN].addFrom(offerTable, "ofr");
            
            displayQuery[myN].addFrom(catEntryTable, "ce");

            displayQuery[myN].setCriteria(cr);

            // Every query but the last appends the next, so displayQuery[0] covers all session
            // tables.
            if(myN < n - 1) {
                cr.addOperator(Criteria.UNION);
                cr.addElement(displayQuery[myN + 1]);
            }
        }
        
        // Order by catalogentry code.
        displayQuery[0].addOrderBy(new Integer(6));

        // As in findBookingInfoFromInstBooking, the result must be a PagedList for the cast that
        // follows.
        PageIterator vcInfo = mPM.getPagedList(displayQuery[0], 10, 100);

        ((PagedList)vcInfo).toCacheAll();

        if(_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceExit(
                            "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                            "findLVCInfoFromInstBooking");
        }

        return vcInfo;

    }

    /**
     * Lists the offerings with status 7 that the instructor was booked on, through classroom
     * bookings or virtual sessions, with catalog title and code in the best-matching language.
     */
    public PageIterator findCompletedCourses(java.lang.String instOid, java.lang.String locale)
        throws SQLException, MappingException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceEntry(
                            "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                            "findCompletedCourses", new Object[] { instOid, locale });
        }

        // Get completed courses from scheduled components
        TableInfo instructBookTable = mPM.getTableInfo(InstructorBookingBean.class);
        // The first query selects the booking rows linked to the instructor through instructor
        // bookings.
        TableInfo bookingTable = mPM.getTableInfo(BookingBean.class);
        SQLQuery sqlQuery = new SQLQuery();
        sqlQuery.addSelect(bookingTable);
        Criteria criteria = new Criteria();
        criteria.addElement(instructBookTable.getColumn("INSTRUCTOR_OID"), "=", instOid);
        criteria.addElement(instructBookTable.getColumn("BOOKING_OID"), "=", bookingTable.getColumn("OID"));
        sqlQuery.setCriteria(criteria);
        List bookings = mPM.getListOfObjects(BookingBean.class, sqlQuery);

        // Use a list of offering oids so duplicates can be
        // eliminated easily. The oids identify the completed courses.
        List offeringList = new ArrayList();
        // Keeps each offering OID once, in first-seen order.
        Iterator it = bookings.iterator();
        while (it.hasNext()) {
            BookingBean bk = (BookingBean) it.next();
            if (!offeringList.contains(bk.getOfferingOid())) {
                offeringList.add(bk.getOfferingOid());
            }
        }

        // Get completed courses from virtual classroom sessions
        addOfferingOidsFromVirtualClassroomSessions(offeringList, instructBookTable, instOid);

        // Get all the information needed, based on the offerings found
        // Build "offeringinfo" table with the corresponding course info
        TableInfo catEntryTable = mPM.getTableInfo(CatalogEntryBean.class);
        TableInfo catEntryText = mPM.getTableInfo(CatalogEntryTextBean.class);
        TableInfo offerTable = mPM.getTableInfo(OfferingBean.class);
        PagedList offeringinfo = null;
        ColumnInfo offerCatEntryOid = offerTable.getColumn("CATALOGENTRY_OID");        
        ColumnInfo catEntryOid = catEntryTable.getColumn("OID");
        ColumnInfo catEntryLang = catEntryTable.getColumn("LANG");
        ColumnInfo catEntryCode = catEntryTable.getColumn("CODE");
        ColumnInfo catEntryTitle = catEntryText.getColumn("TITLE");
        ColumnInfo catEntryText2CatEntry = catEntryText.getColumn("CATALOGENTRY_OID");
        ColumnInfo catEntryText2Lang = catEntryText.getColumn("LANG");
        ColumnInfo catEntryFrom = new ColumnInfo(catEntryTable, "1", Types.INTEGER);
             
        // With no offerings, an IN clause over an empty list is avoided, and a query that returns
        // no rows is run so a PagedList is still returned.
        if (offeringList.size() == 0) {
            // Get all offering info excluding text labels
            // Criteria always fails since offerTable.getColumn("OID") IS NULL
            criteria.addElement(offerTable.getColumn("OID"), " IS NULL");
            // This branch extends the criteria and query from the first booking lookup, so the
            // instructor join and booking columns stay in them.
            criteria.addElement(offerCatEntryOid, "=", catEntryOid);
            criteria.addElement(catEntryOid, "=", catEntryText2CatEntry);
            sqlQuery.addSelect(catEntryTitle);
            sqlQuery.addSelect(catEntryCode);
            sqlQuery.addSelect(offerTable);
            sqlQuery.setCriteria(criteria);
            // Unlike the other branch, this one does not call toCacheAll.
            offeringinfo = mPM.getPagedList(sqlQuery, 10, 100);
        } else {
            SQLQuery [] inner = null;
            ArrayList [] lst = null;        
            // The same language fallback as in findBookingInfoFromInstBooking: n preferred
            // languages plus the entry's own LANG, with lst[k] holding the first k+1 languages.
            List langPairs = LocaleUtil.getLanguagesToMatch(locale);
            int n = langPairs.size();
            inner = new SQLQuery[n + 1];
            lst = new ArrayList[n];
            
            // init the array
            for (int x = 0; x < n; x++) {
                lst[x] = new ArrayList();
            }

            // set the values
            for (int x = 0; x < n; x++) {
                for (int y = x; y < n; y++) {
                    String langPair = (String)langPairs.get(x);
                    lst[y].add(langPair);
                }
            }

            // construct query
            for (int myN = n; myN >= 0; myN--) {
                 // A fresh Criteria object is built for each language query, replacing the one
                 // reused from the booking lookup.
                 criteria = new Criteria();
                 // Restricts the query to the offerings collected from bookings and sessions.
                 criteria.addElement(offerTable.getColumn("OID"), " IN ", offeringList);
                 criteria.addElement(offerTable.getColumn("STATUS"), "=", new Integer(7));
                 criteria.addElement(offerCatEntryOid, "=", catEntryOid);
                 // Kept so the NOT EXISTS subquery can repeat this join.
                 SQLElement add1 = criteria.addElement(catEntryOid, "=",catEntryText2CatEntry);

                 // Add text to each record
                 if (myN == n) {
                     // The last query falls back to the catalog entry's own language.
                     criteria.addElement(catEntryText2Lang, "=", catEntryLang);
                 } else {
                     criteria.addElement(catEntryText2Lang, "=", (String)langPairs.get(myN));
                 }
                 
                 // if it's not the last, add that not exists
                 if (myN > 0) {
                     // Query myN applies only when no text exists in the first myN preferred
                     // languages, held in lst[myN - 1].
                     Criteria where = new Criteria();
                     where.addElement(add1);
                     where.addElement(catEntryText2Lang, " IN ", lst[myN - 1]);
                     SQLQuery fromQuery = new SQLQuery(where);
                     
                     // select(row >= 1)
                     fromQuery.addSelect(catEntryFrom);
                     // The subquery's own alias keeps its text table apart from the outer a_3.
                     fromQuery.addFrom(catEntryText, "cattext1");

                     // create the query string
                     fromQuery.setUseOwnFromClause(true);

                     // add this to the overall criteria
                     criteria.addOperator(" AND NOT EXISTS (");
                     criteria.addElement(fromQuery);
                     criteria.addOperator(" ) ");
                 }

                 // Title and code come first, then every offering column, so result positions
                 // depend on the offering table's column layout.
                 inner[myN] = new SQLQuery();
                 inner[myN].setUseOwnFromClause(true);
                 inner[myN].addFrom(offerTable, "a_1");
                 inner[myN].addFrom(catEntryTable, "a_2");
                 inner[myN].addFrom(catEntryText, "a_3");
                 inner[myN].addSelect(catEntryTitle);
                 inner[myN].addSelect(catEntryCode);
                 inner[myN].addSelect(offerTable);
                 inner[myN].setCriteria(criteria);

                 // Chains the queries so that inner[0] unions all n + 1 of them.
                 if (myN < n) {
                     criteria.addOperator(Criteria.UNION);
                     criteria.addElement(inner[myN + 1]);
                 }
            }
    
            // order descending by result column 9
            inner[0].addOrderByDescending(new Integer(9));
            // The descending sort is by result position 9, which counts from the title and code
            // columns at the front.
            offeringinfo = mPM.getPagedList(inner[0], 10, 100);
            offeringinfo.toCacheAll();
        }
        
        if (_logger.isTraceEntryExitEnabled()) {
            _logger
                    .traceExit(
                            "com.ibm.workplace.elearn.manager.InstructorBookingMgrImpl",
                            "findCompletedCourses");
        }

        // Both branches produce a PagedList, which is returned as a PageIterator.
        return (PageIterator)offeringinfo;

    }

    /**
     * Adds to the caller's list, in place, the offering OIDs of every virtual classroom session
     * the instructor is booked on.
     */
    private void addOfferingOidsFromVirtualClassroomSessions(List offeringList, TableInfo instructBookTable, String instOid)
    throws MappingException, SQLException {
        // Collect the offering oids of all virtual classroom sessions booked for this instructor
        Iterator vcIt = VCSettings.getAllSessionBeanClasses().iterator();
        
        // Each configured session bean class is queried separately, because each maps to its own
        // table.
        while (vcIt.hasNext()) {
            Class vcClass = (Class) vcIt.next();
            TableInfo vcTable = mPM.getTableInfo(vcClass);
            SQLQuery sqlQuery = new SQLQuery();
            sqlQuery.addSelect(vcTable);
            Criteria criteria = new Criteria();
            criteria.addElement(instructBookTable.getColumn("INSTRUCTOR_OID"), "=", instOid);
            // The session OID plays the part of the booking OID in the instructor booking table.
            criteria.addElement(instructBookTable.getColumn("BOOKING_OID"), "=", vcTable.getColumn("OID"));
            sqlQuery.setCriteria(criteria);
            // Rows map to the session class itself, and the loop below casts each one to
            // VCSessionBean, so every configured class must be one.
            List sessions = mPM.getListOfObjects(vcClass, sqlQuery);

            // Use a list of offering oids so duplicates can be
            // eliminated easily. The oids identify the completed courses.
            Iterator it = sessions.iterator();
            while (it.hasNext()) {
                VCSessionBean session = (VCSessionBean) it.next();
                // The contains check runs against the caller's list, so OIDs already gathered from
                // classroom bookings are not added again.
                if (!offeringList.contains(session.getOfferingOid())) {
                    offeringList.add(session.getOfferingOid());
                }
            }
        }
    }
        
        /**
         * Returns all the server ids that are related to courses
         * which are bound to this instructor through instructor
         * bookings or instructor assignments
         */
        public List findServerIdsByAssignmentAndBooking(String instructorOid)
        throws SQLException, MappingException
        {
            // find the classroom bookings
            Criteria c = new Criteria();
            
            // find the virtual classroom bookings
            Criteria c2 = new Criteria();
            
            // select all from the instructorassignment table
            Criteria c3 = new Criteria();
            
            // query for classroom bookings
            SQLQuery sqlQ = new SQLQuery(c);
            
            // query for virtual classroom sessions
            SQLQuery sqlQ2 = new SQLQuery(c2); 
            
            // query for instructor assignment bookings
            SQLQuery sqlQ3 = new SQLQuery(c3);
            
            // set the use own from clause so we can use multiple tables
            sqlQ.setUseOwnFromClause(true);
            // All three queries list their tables themselves, so the aliases given to addFrom are
            // used.
            sqlQ2.setUseOwnFromClause(true);
            sqlQ3.setUseOwnFromClause(true);
            
            // get all the table infos
            TableInfo booking = mPM.getTableInfo(BookingBean.class);
            TableInfo instructorbooking = mPM.getTableInfo(InstructorBookingBean.class);
            // Read from mC, so init must have run before this method.
            TableInfo virtualsession = mC.tiLVCSession;
            TableInfo catalog = mPM.getTableInfo(CatalogEntryBean.class);
            TableInfo offering = mPM.getTableInfo(OfferingBean.class);
            TableInfo instructorassignment = mPM.getTableInfo(InstructorAssignmentBean.class);
            
            // get all the needed column infos
            ColumnInfo oid = offering.getColumn("OID");
            // The offering's catalog entry column links classroom and virtual bookings to the
            // catalog entry that holds SERVER_ID.
            ColumnInfo catOid = offering.getColumn("CATALOGENTRY_OID");
            ColumnInfo catalogOid = catalog.getColumn("OID");
            ColumnInfo serverId = catalog.getColumn("SERVER_ID");
            
            // Classroom path: offering, catalog, booking and instructor booking.
            sqlQ.addFrom(offering, "offr");
            sqlQ.addFrom(catalog, "cat");
            sqlQ.addFrom(booking, "booking");
            sqlQ.addFrom(instructorbooking, "ib");
            // Virtual path: the session table takes the booking's place.
            sqlQ2.addFrom(offering, "offr");
            sqlQ2.addFrom(catalog, "cat");
            sqlQ2.addFrom(virtualsession, "lvc");
            sqlQ2.addFrom(instructorbooking, "ib");
            // The assignment path links the instructor straight to a catalog entry, with no
            // offering.
            sqlQ3.addFrom(catalog, "cat");
            sqlQ3.addFrom(instructorassignment, "ia");
            
            // selects server ids from instructorbooking
            sqlQ.addSelect(serverId);
            
            // selects server ids from virtual session
            sqlQ2.addSelect(serverId);
            
            //selects server ids from instructorassignment
            sqlQ3.addSelect(serverId);
            
            // Instructor booking, then booking, then offering, then catalog entry.
            c.addElement(instructorbooking.getColumn("INSTRUCTOR_OID"), "=", instructorOid);
            c.addElement(instructorbooking.getColumn("BOOKING_OID"), "=", booking.getColumn("OID"));
            c.addElement(oid, "=", booking.getColumn("OFFERING_OID"));
            c.addElement(catOid, "=", catalogOid);
            
            // Same chain as the classroom query, with the session row in the booking's place.
            c2.addElement(instructorbooking.getColumn("INSTRUCTOR_OID"), "=", instructorOid);
            c2.addElement(instructorbooking.getColumn("BOOKING_OID"), "=", virtualsession.getColumn("OID"));
            c2.addElement(oid, "=", virtualsession.getColumn("OFFERING_OID"));
            c2.addElement(catOid, "=", catalogOid);
            
            // Assignments name the catalog entry directly.
            c3.addElement(instructorassignment.getColumn("INSTRUCTOR_OID"), "=", instructorOid);
            c3.addElement(instructorassignment.getColumn("CATALOGENTRY_OID"), "=", catalogOid);
            
            // The chain is built from the inside out: query 2 absorbs query 3, then query 1
            // absorbs query 2, giving query 1 UNION query 2 UNION query 3.
            c2.addOperator(Criteria.UNION);
            c2.addElement(sqlQ3);
            
            c.addOperator(Criteria.UNION);
            c.addElement(sqlQ2);
            
            PageIterator localServerList = mPM.getPagedList(sqlQ, 10, 100);
            
            // Returns the SERVER_ID values as a plain list instead of mapped beans.
            return mPM.getListOfValues(sqlQ).getValues();
        
    } 
}
