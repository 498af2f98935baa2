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

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action performs the functionality associated with removing
 * announcements.
 * @param pForm The Action Form (SettingsAnnouncementForm).
 * @param pRequest The HTTP Request.
 * @param pResponse The HTTP Response.
 * @return Where to go next.
 * @exception ServiceException if a service locator or service problem occurs.
 * @exception MethodCheckException if a the user is not permitted to perform
 *                                 the operation.
 * @throws SQLException if SQL cannot be executed
 * @throws MappingException if mapping cannot be executed
 */
public final class AnnouncementRemoveAction
    extends LMSAction
    implements ActionConstants
{
    // Session attribute holding the announcement selected for removal
    private static final String SELECTED_ANNOUNCEMENT =
        AnnouncementRemoveAction.class.getName() + ".announcement";


    /**
     * Removal takes two requests. With no event, the announcement for the "oid" parameter is
     * loaded and stored in the session; a later "save" deletes whatever is stored there.
     */
    protected ActionForward doPerform( ActionMapping pMapping,
                                       ActionForm pForm,
                                       HttpServletRequest pRequest,
                                       HttpServletResponse pResponse )
        throws ServiceException, MethodCheckException, SQLException, 
               MappingException
    {
        // Initialize return values to the defaults that should be used
        // unless we have reason to change the behavior in some way.
        ActionForward forward = null;
        AnnouncementsModule announcementService = null;


        // Create a reference to the Add Announcement form, so that we can operate
        // on it in order to pick up and interpret form information.
        SettingsAnnouncementForm announcementForm = 
            (SettingsAnnouncementForm)pForm;

        // Retrieve the user event from the form, and use it to determine what
        // action to take based on specific types of events.  If the user event
        // is empty, then the user has just pressed the Remove Announcement
        // button, and we should display a pop up where they can confirm the
        // deletion of the announcement.
        String userEvent = announcementForm.getUserEvent();
        // The session carries the selection from the popup load to the confirming save. The key
        // includes this class's name, so it stays apart from the update action's selection.
        HttpSession session = pRequest.getSession();

        // Get the services that we need access to.
        announcementService = (AnnouncementsModule)
            ServiceLocator.getService(AnnouncementsModule.SERVICE_NAME);

        if (null != announcementService)
        {
            if ( (null != userEvent) && (userEvent.equals("save")) )
            {
                // User confirmed the removal from the popup.  Let's delete
                // the announcement.
                Announcement ann =
                    (Announcement) session.getAttribute(SELECTED_ANNOUNCEMENT);
                // With no stored announcement, for example a save with no prior load or a repeated
                // save, the popup closes and nothing is deleted.
                if (null != ann)
                {
                    announcementService.deleteAnnouncement(ann.getOid());
                    // Cleared after deletion so that a second save cannot delete again.
                    session.removeAttribute(SELECTED_ANNOUNCEMENT);
                }

                // We must now close the popup.
                forward = pMapping.findForward( "closePopup" );
            }
            else if ( (null != userEvent) && (userEvent.equals("cancel")) )
            {
                // User clicked cancel from the pop up.  They don't want to
                // delete the announcement after all.  We must now close the
                // popup without doing anything.
                forward = pMapping.findForward( "closePopup" );
            }
            else if (null == userEvent)
            {
                // Retrieve the selected Announcement from the database given
                // its key (OID).
                String oid = pRequest.getParameter("oid");
                Announcement ann =
                    announcementService.findAnnouncementByOID( oid );
                // Stored even when the oid matches nothing, which replaces any earlier selection
                // so that a later save deletes nothing.
                session.setAttribute(SELECTED_ANNOUNCEMENT, ann);
                
                // For an unknown oid the form is left unfilled and the popup still opens through
                // "success". The match type is shown as its label here, while the update action
                // keeps the numeric text.
                if (null != ann)
                {
                    // Need to populate the form with the chosen announcement's
                    // information to be displayed to the user.
                    // Translate the match type into its string equivalent.
                    announcementForm.setMatchType(
                    		announcementForm.getMatchTypeString(ann.getMatchType(), pRequest) );
                    announcementForm.setMatch_String(ann.getMatchString());
                    announcementForm.setAnnouncement_Text(ann.getAnnouncementText());
                    announcementForm.setLanguage(ann.getLang());
                }
            }
        }

        // Cancel does not clear the session entry; the next load overwrites it.
        if (null == forward)
        {
            // Return back to the same pop up with any error messages
            // that are necessary.
        	// link back to remove success page
            forward = pMapping.findForward( "success" );
        }

        return forward;
    }

}
