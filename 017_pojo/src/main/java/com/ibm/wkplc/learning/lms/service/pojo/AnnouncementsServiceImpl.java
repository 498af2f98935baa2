/*
 * Gets the current user's announcements from the announcements module and copies each one's text
 * into an array of service-layer Announcement objects.
 */
package com.ibm.wkplc.learning.lms.service.pojo;

import com.ibm.workplace.elearn.module.AnnouncementsModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.learning.lms.data.announcement.Announcement;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.service.pojo.AnnouncementsService;

import java.util.Collection;
import java.util.Iterator;

/**
 * A POJO implementation of the announcements service over the announcements module.
 */
public class AnnouncementsServiceImpl extends BaseServiceImpl implements AnnouncementsService {
  /**
   * Set by initServices through locateService; getMyAnnouncements needs it to be set before it
   * runs.
   */
  private AnnouncementsModule announcementsModule;

  public AnnouncementsServiceImpl() throws LmsServiceException {
    super();
  }

  protected void initServices() throws LmsServiceException {
    announcementsModule = (AnnouncementsModule) locateService(AnnouncementsModule.SERVICE_NAME);
  }

  /**
   * @return the announcements for the current user, in the module's order
   */
  public Announcement[] getMyAnnouncements() throws LmsServiceException, LmsSecurityException {
    User user = initialiseLmsApiCall();
    Collection announcements;
    try {
      announcements = announcementsModule.getAnnouncementsForUser(user);
    } catch (MethodCheckException e) {
      // A failed permission check reaches the caller as an LmsSecurityException that carries the
      // check's NLS id; other module errors are not caught here.
      throw new LmsSecurityException(e.getNLSID(), e);
    }
    // The array is sized from the collection, so an empty collection gives an empty array. Only
    // the text is copied, and i advances in the loop header together with the iterator.
    Announcement[] result = new Announcement[announcements.size()];
    int i = 0;
    for (Iterator iter = announcements.iterator(); iter.hasNext(); ++i) {
      com.ibm.workplace.elearn.model.Announcement bean = (com.ibm.workplace.elearn.model.Announcement) iter.next();
      result[i] = new Announcement();
      result[i].setText(bean.getAnnouncementText());
    }
    return result;
  }
}
