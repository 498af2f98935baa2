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
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action performs the functionality associated with adding
 * announcements.
 * @param pForm The Action Form (SettingsAnnouncementForm).
 * @param pRequest The HTTP Request.
 * @param pResponse The HTTP Response.
 * @return Where to go next.
 * @exception ServiceException if a service locator or service problem occurs.
 * @exception MethodCheckException if a the user is not permitted to perform
 *                                 the operation.
 * @throws SQLException if SQL cannot be parsed
 * @throws MappingException if mapping cannot be performed
 */
public final class AnnouncementAddAction
    extends LMSAction
    implements ActionConstants
{
    /**
     * Add popup flow: "save" validates and creates, "cancel" closes the popup, and any other
     * event, including none, redisplays it.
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

        // Not only are Announcements tied to the Settings pages, they also
        // have a popup for editing and adding new ones.  The "popup" name and
        // actions and functionality are getting lumped together even though
        // they are really separate specifications and implementations.  My
        // apologies to anyone who cares in the future.

        // Create a reference to the Add Announcement form, so that we can operate
        // on it in order to pick up and interpret form information.
        SettingsAnnouncementForm announcementForm = 
            (SettingsAnnouncementForm)pForm;

        // Retrieve the user event from the form, and use it to determine what
        // action to take based on specific types of events.  If the user event
        // is empty, then the user has just pressed the Add Announcement
        // button, and we should display a pop up where they can enter the
        // details of the new announcement.
        String userEvent = announcementForm.getUserEvent();

        // Get the services that we need access to.
        announcementService = (AnnouncementsModule)
            ServiceLocator.getService(AnnouncementsModule.SERVICE_NAME);

        if (null != announcementService)
        {
            // Event names are compared case-sensitively, so "Save" would not match.
            if ( (null != userEvent) && (userEvent.equals("save")) )
            {
                // User has entered the details of the new announcement, we
                // need to retrieve them from the pop up form, validate them,
                // and create a new announcement.  After this has been
                // completed, we will need to close the pop up and forward the
                // user back to the list page.

                // First retrieve all the necessary information from the
                // form.
                Announcement announ = new Announcement();
                
                // Retrieve the announcement text from AnnouncementForm.
                String annText = announcementForm.getAnnouncement_Text();
                announ.setAnnouncementText(annText);

                String annLang = announcementForm.getLanguage();
                announ.setLang(annLang);

                // Retrieve the match type 
                String matchStr = announcementForm.getMatchType();
                // The match type arrives as text; a null or non-numeric value makes
                // Integer.parseInt throw NumberFormatException, which is not caught here. For
                // example, "2" becomes 2.
                int ntype =
                    (Integer.parseInt(matchStr));
                announ.setMatchType(ntype);

                // Retrieve the match string from AnnouncementForm.
                String match = announcementForm.getMatch_String();
                announ.setMatchString(match);

                // validate runs only after every field has been set, so it checks the complete
                // announcement.
                Hashtable errors = announ.validate();
                // Only an empty error table counts as valid, and the announcement is created only
                // in that case.
                if(errors.size() == 0)
                {
                   
                    // At this point all the validation has been completed,
                    // both for syntax and for existence.  It is now safe to
                    // add the new announcement.
                    announcementService.createAnnouncement(announ);

                    // We must now close the popup.
                    forward = pMapping.findForward( "closePopup" );
                }          
                else
                {
                    
                    // On errors nothing is saved and forward stays null, so the popup is shown
                    // again with these messages.
                    announcementForm.setErrorList(errors);
                }
            }
            else if ( (null != userEvent) && (userEvent.equals("cancel")) )
            {
                // User clicked cancel from the pop up.  They don't want to
                // create an announcement after all.  We must now close the
                // popup without doing anything.
                forward = pMapping.findForward( "closePopup" );
            }
        }

        // Reached on validation errors, on an unrecognised or missing event, and when the service
        // cannot be located.
        if (null == forward)
        {
            // Return back to the same pop up with any error messages
            // that are necessary.
            forward = pMapping.findForward( "success" );
        }

        return forward;
    }

}
