package com.ibm.workplace.learning.lms.service.pojo;

import com.ibm.workplace.learning.lms.workspace.AnnouncementsServiceDelegate;

/**
 * Service view for the announcements subsystem
 */
public interface AnnouncementsService extends AnnouncementsServiceDelegate {

}
