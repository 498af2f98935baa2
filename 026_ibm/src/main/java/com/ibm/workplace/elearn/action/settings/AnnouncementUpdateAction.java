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
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action performs the functionality associated with updating
 * announcements.
 * @param pForm The Action Form (SettingsAnnouncementForm).
 * @param pRequest The HTTP Request.
 * @param pResponse The HTTP Response.
 * @return Where to go next.
 * @exception ServiceException if a service locator or service problem occurs.
 * @exception MethodCheckException if a the user is not permitted to perform
 *                                 the operation.
 * @exception SQLException if SQL cannot be executed
 * @exception MappingException if a mapping problem occurs
 */
public final class AnnouncementUpdateAction
    extends LMSAction
    implements ActionConstants
{
    // Session attribute holding the announcement selected for update.
    private static final String SELECTED_ANNOUNCEMENT =
        AnnouncementUpdateAction.class.getName() + ".announcement";


    /**
     * Update takes two requests. With no event, the announcement for "oid" is loaded into the
     * session and the form; "save" applies the form to that stored object and updates it.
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


        // Create a reference to the Update Announcement form, so that we can operate
        // on it in order to pick up and interpret form information.
        SettingsAnnouncementForm announcementForm = 
            (SettingsAnnouncementForm)pForm;

        // Retrieve the user event from the form, and use it to determine what
        // action to take based on specific types of events.  If the user event
        // is empty, then the user has just pressed the Update Announcement
        // button, and we should display a pop up where they can edit the
        // details of the selected announcement.
        String userEvent = announcementForm.getUserEvent();
        // The session key includes this class's name, which keeps this selection apart from the
        // remove action's.
        HttpSession session = pRequest.getSession();


        // Get the services that we need access to.
        announcementService = (AnnouncementsModule)
            ServiceLocator.getService(AnnouncementsModule.SERVICE_NAME);

        if (null != announcementService)
        {
            if ( (null != userEvent) && (userEvent.equals("save")) )
            {
                // User has modified the details of the existing announcement,
                // we need to validate them and update the announcement.
                Announcement ann =
                    (Announcement) session.getAttribute(SELECTED_ANNOUNCEMENT);
                if (null == ann)
                {
                    // Nothing is selected, so there is nothing to update.
                    return pMapping.findForward( "closePopup" );
                }

                // Form values are written onto the session object itself, so after a failed
                // validation those edits stay on it for the next save.
                ann.setAnnouncementText(
                    announcementForm.getAnnouncement_Text());

                // The form holds the numeric type as text, as set on load. A null or non-numeric
                // value makes parseInt throw NumberFormatException.
                ann.setMatchType(
                    Integer.parseInt(announcementForm.getMatchType()));
                
                ann.setMatchString(
                    announcementForm.getMatch_String());
                
                ann.setLang(
                		announcementForm.getLanguage());

                Hashtable errors = ann.validate();
                // Only an empty error table lets the update go ahead.
                if(errors.size() == 0)
                {
                 

                    // At this point all the validation has been completed,
                    // both for syntax and for existence.  It is now safe to
                    // update the announcement.
                    announcementService.updateAnnouncement(ann);
                    // Cleared only after a successful update; on validation errors the selection
                    // stays in place for the retry.
                    session.removeAttribute(SELECTED_ANNOUNCEMENT);

                    // We must now close the popup.
                    forward = pMapping.findForward( "closePopup" );                }
                else
                {
                    // forward stays null, so the popup is redisplayed with these errors.
                    announcementForm.setErrorList(errors);
                }
            }
            else if ( (null != userEvent) && (userEvent.equals("cancel")) )
            {
                // User clicked cancel from the pop up.  They don't want to
                // update the announcement after all.  We must now close the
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
                // Stored even when the oid matches nothing, replacing any previous selection.
                session.setAttribute(SELECTED_ANNOUNCEMENT, ann);
                
                // The match type is put back as its numeric string so that save can parse it
                // again. For example, 2 becomes "2".
                if (null != ann)
                {
                    // Need to populate the form with the chosen announcement's
                    // information to be displayed to the user.
                    announcementForm.setMatchType(Integer.toString(ann.getMatchType()));
                    announcementForm.setMatch_String(ann.getMatchString());
                    announcementForm.setAnnouncement_Text(ann.getAnnouncementText());
                    announcementForm.setLanguage(ann.getLang());
                }
            }
        }

        if (null == forward)
        {
            // Return back to the same pop up with any error messages
            // that are necessary.
            forward = pMapping.findForward( "success" );
        }

        return forward;
    }

}
