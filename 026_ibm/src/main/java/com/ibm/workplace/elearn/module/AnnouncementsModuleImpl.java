package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.Announcement;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.MatchService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * <code>AnnouncementsModuleImpl</code> is an implementation of the service AnnouncementsModule.
 * Announcements are broadcasted to all users (Learners, Instructors, Managers and Administrators).
 * 
 *  
 */
public class AnnouncementsModuleImpl extends BaseModule implements AnnouncementsModule
{

    private static LogMgr _logger = ModuleLogMgr.get();

    private static final String CRDATE_COLUMN = "createdate";

    private static final String STATUS_COLUMN = "status";

    private static final String OID_COLUMN = "oid";

    // module that match user profile to targeted audience.
    private MatchService mMatchSvc;

    private PersistenceModule mPM;

    private List mAnnouncements;

    public void init() throws Exception
    {
        super.init();
        mMatchSvc = (MatchService) ServiceLocator.getService("com.ibm.workplace.elearn.user.MatchService");
        mPM = PMSettings.getPersistenceModule();
        // mPM must be set before this call because findAnnouncements reads it. findAnnouncements
        // runs no method check of its own, unlike the other public methods here. Any exception
        // here makes init fail.
        mAnnouncements = findAnnouncements();
    }

    /**
     * Create an announcement. The Status attribute of the Announcement is set to Active (
     * <code>A</code>).
     * 
     * @param the
     *            Announcement to create.
     * @throws SQLException
     * @throws MappingException
     * @throws MethodCheckException
     */
    public void createAnnouncement(Announcement announcement) throws MethodCheckException,
            MappingException, SQLException
    {
        mMethodChecker
                .doCheck("com.ibm.workplace.elearn.module.AnnouncementsModuleImpl.createAnnouncement");

        Calendar myCal = Calendar.getInstance();
        long now = myCal.getTime().getTime();

        announcement.setCreatedate(new Timestamp(now));
        // "A" marks an announcement active. findAnnouncements selects only "A", and
        // deleteAnnouncement writes "D", so these codes must stay in step.
        announcement.setStatus("A");
        mPM.saveObject(announcement);
    }

    /**
     * Find all the active announcements, newest first.
     */
    public List findAnnouncements() throws MethodCheckException, MappingException, SQLException
    {
        TableInfo ti = mPM.getTableInfo(Announcement.class);
        SQLQuery query = new SQLQuery(ti);
        ColumnInfo createdateCI = ti.getColumn(CRDATE_COLUMN);
        ColumnInfo statusCI = ti.getColumn(STATUS_COLUMN);

        Criteria criteria = new Criteria();
        criteria.addElement(statusCI, "=", "A");
        query.addOrderByDescending(createdateCI); // list in cre.date desc order
        query.setCriteria(criteria); // list all active

        return mPM.getListOfObjects(Announcement.class, query);
    }

    /**
     * Find a specific announcement using it's OID.
     * 
     * @param announcementOID
     *            the OID of the announcement to search.
     * @return Announcement
     */
    public Announcement findAnnouncementByOID(String announcementOID) throws MethodCheckException,
            MappingException, SQLException
    {
        mMethodChecker
                .doCheck("com.ibm.workplace.elearn.module.AnnouncementsModuleImpl.findAnnouncementByOID");
        return (Announcement) mPM.findByKey(Announcement.class, announcementOID);
    }

    /**
     * Update an announcement.
     * 
     * @param the
     *            Announcement to be updated.
     */
    public void updateAnnouncement(Announcement announcement) throws MethodCheckException,
            MappingException, SQLException
    {
        mMethodChecker
                .doCheck("com.ibm.workplace.elearn.module.AnnouncementsModuleImpl.updateAnnouncement");
        // Saves the object as passed. Status and create date are not reset, so an update can
        // change them.
        mPM.saveObject(announcement);
    }

    /**
     * Delete an announcement. THis only changes the status of the announcement to inactive. The
     * actual announcement record is not deleted.
     * 
     * @param announcementOID
     */
    public void deleteAnnouncement(String announcementOID) throws MethodCheckException,
            MappingException, SQLException
    {
        mMethodChecker
                .doCheck("com.ibm.workplace.elearn.module.AnnouncementsModuleImpl.deleteAnnouncement");

        TableInfo ti = mPM.getTableInfo(Announcement.class);
        SQLUpdate update = new SQLUpdate();

        ColumnInfo statusCI = ti.getColumn(STATUS_COLUMN);
        ColumnInfo oidCI = ti.getColumn(OID_COLUMN);
        // This is a soft delete: the row stays and only its status becomes "D". The cached list
        // drops the entry at the next refresh.
        update.addElement(statusCI, "D");

        Criteria criteria = new Criteria();
        criteria.addElement(oidCI, "=", announcementOID);
        update.setCriteria(criteria);
        mPM.executeUpdate(update);

    }

    public Collection getAnnouncementsForUser(User user) throws MethodCheckException
    {
        mMethodChecker
                .doCheck("com.ibm.workplace.elearn.module.AnnouncementsModuleImpl.getAnnouncementsForUser");

        List anns = new ArrayList();
        // Refresh the cached announcements; on failure the previous list is used
        try
        {
            mAnnouncements = this.findAnnouncements();
        }
        catch (Exception normalMay)
        {
        }

        // Copies the cached list so the filtering below works on its own snapshot.
        anns.addAll(mAnnouncements);

        // Filter the announcement that's not the default language of the user
        List filteredAnnouncements = new ArrayList();
        for (int i = 0; i < anns.size(); i++)
        {
            Announcement announcement = (Announcement) anns.get(i);
            // Every announcement needs a non-null language. "*" matches any user; any other value
            // must equal the user's preference exactly.
            if (announcement.getLang().equals("*")
                    || announcement.getLang().equals(user.getLanguagePreference()))
            {
                filteredAnnouncements.add(announcement);
            }
        }

        Collection sets = mMatchSvc.findMatches(filteredAnnouncements, user);
        // TreeSet sorts by Announcement's natural ordering. This replaces the newest-first order
        // from the query and drops elements that compare equal.
        TreeSet ts = new TreeSet(sets);
        return ts;
    }
}
