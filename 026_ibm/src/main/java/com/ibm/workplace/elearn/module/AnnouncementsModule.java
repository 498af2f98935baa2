package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.Announcement;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * <code>AnnouncementsModule</code> is the interface for announcements service.
 * 
 *  
 */
public interface AnnouncementsModule
{
    /** Service name of this module */
    public static final String SERVICE_NAME = com.ibm.workplace.elearn.module.AnnouncementsModule.class
            .getName();

    /**
     * Create an announcement. The Status attribute of the Announcement is set to Active (
     * <code>A</code>).
     * 
     * @param the
     *            Announcement to create.
     */
    public void createAnnouncement(Announcement announcement) throws MethodCheckException,
            MappingException, SQLException;

    /**
     * Find all the active announcements, newest first.
     */
    public List findAnnouncements() throws MethodCheckException, MappingException, SQLException;

    /**
     * Find a specific announcement using it's OID.
     * 
     * @param announcementOID
     *            the OID of the announcement to search.
     * @return Announcement
     */
    public Announcement findAnnouncementByOID(String announcementOID) throws MethodCheckException,
            MappingException, SQLException;

    /**
     * Update an announcement.
     * 
     * @param the
     *            Announcement to be updated.
     */
    public void updateAnnouncement(Announcement announcement) throws MethodCheckException,
            MappingException, SQLException;

    /**
     * Delete an announcement. THis only changes the status of the announcement to inactive. The
     * actual announcement record is not deleted.
     * 
     * @param announcementOID
     */
    public void deleteAnnouncement(String announcementOID) throws MethodCheckException,
            MappingException, SQLException;

    /**
     * Returns the active announcements whose language is "*" or the user's preference and that the
     * match service accepts for this user. The result is a sorted set, so Announcement must be
     * comparable, and entries that compare equal collapse into one. Only MethodCheckException is
     * declared, so lookup failures are not reported to callers.
     */
    public Collection getAnnouncementsForUser(User user) throws MethodCheckException;
}
