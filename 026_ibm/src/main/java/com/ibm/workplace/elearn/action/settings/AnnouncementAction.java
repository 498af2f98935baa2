package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.Announcement;
import com.ibm.workplace.elearn.module.AnnouncementsModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action performs the functionality associated with viewing
 * announcements.
 */
public final class AnnouncementAction extends LMSAction
    implements ActionConstants
{


    /**
     * Performs the specific portion of the action for viewing the list of 
     * current announcements.
     * 
     * @param pMapping The action mapping.
     * @param pForm The Action Form (SettingsAnnouncementForm).
     * @param pRequest The HTTP Request.
     * @param pResponse The HTTP Response.
     * @return Where to go next.
     * @exception ServiceException if a service locator or service problem occurs.
     * @exception MethodCheckException if a the user is not permitted to perform
     *                                 the operation.
     * @throws SQLException if SQL cannot be executed
     * @throws MappingException if query produces a mapping exception
     */
    protected ActionForward doPerform(ActionMapping pMapping,
                                      ActionForm pForm,
                                      HttpServletRequest pRequest,
                                      HttpServletResponse pResponse)
        throws ServiceException, MethodCheckException, SQLException, 
               MappingException
    {
        // Initialize return values to the defaults that should be used
        // unless we have reason to change the behavior in some way.
        ActionForward forward = null;
        AnnouncementsModule announcementService = null;

        // Create a reference to the Settings form, so that we can operate
        // on it in order to pick up and interpret form information.
        SettingsAnnouncementForm announcementsForm = 
            (SettingsAnnouncementForm)pForm;

        // Retrieve the user event from the form, and use it to determine what
        // action to take based on specific types of events.  If the user event
        // is empty, then the user has just pressed the view Announcements
        // button, and we should display a list of current announcements.
        String userEvent = announcementsForm.getUserEvent();

        // Get the services that we need access to.
        announcementService = (AnnouncementsModule)
            ServiceLocator.getService(AnnouncementsModule.SERVICE_NAME);

        // If the service cannot be located, neither the form list nor the nav attribute is set,
        // but the request still forwards to success.
        if (null != announcementService)
        {
            // The match is case-sensitive on the literal event name. Any other non-null event
            // falls through both branches and only forwards.
            if ( (null != userEvent) && (userEvent.equals("continue")) )
            {
                // User pressed the continue button, take them back to the default
                // specification - in this case to go back to the Settings page.
                pRequest.setAttribute( "nav", "settings" );
            }
            else if (null == userEvent)
            {
                // Just loading the page for the first time, populate the form
                // with the current list of announcements.  Then forward to the
                // list page.

                // Retrieve all the Announcements and populate the form.
                Collection anns =
                    announcementService.findAnnouncements();  
                // A new list is built on every first load, so the form does not carry helpers over
                // from an earlier request.
                ArrayList annList = new ArrayList();
                // A null collection from findAnnouncements leaves the form with an empty list
                // rather than null.
                if (null != anns)
                {
                    for (Iterator it = anns.iterator(); it.hasNext();)
                    {
                        // Each helper looks up its match type label in the request's language as
                        // it is built.
                        AnnouncementHelper annhlpr =
                            new AnnouncementHelper( (Announcement)it.next(),
                                                    pRequest );
                        annList.add(annhlpr);
                    }
                }
                announcementsForm.setAnnouncements(annList);

                // This nav value selects the announcement list view; the continue branch sets
                // "settings" instead.
                pRequest.setAttribute( "nav",
                                       "settings.Announcement" );
            }
        }

        // Always return the same place.
        forward = pMapping.findForward("success");
        // Both the continue path and the first-load path end at the same "success" forward; only
        // the nav attribute tells them apart.
        return forward;
    }

}
