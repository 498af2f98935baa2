package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.serverlocator.ServerMgr;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action performs the functionality associated with adding
 * collaboration servers.
 *
 * @input pForm = SettingsCollaborationAddOrUpdateForm
 * @input pRequest
 * @input pResponse
 * @return Where to go next.
 * @exception ServiceException if a service locator or service problem occurs.
 * @exception IOException if IOException occurs while handling request 
 * @exception ServerLocatorException if error with service locator
 * @exception ServletException if ServletException occurs while handling request 
 */
public final class CollaborationChatAddAction
    extends LMSAction
    implements ActionConstants
{
	/**
	 * Add popup events: "save" validates and creates a chat server, "test" checks only the URL,
	 * and "cancel" closes. Anything else redisplays the popup.
	 */
	protected ActionForward doPerform( ActionMapping pMapping,
                                     ActionForm pForm,
                                     HttpServletRequest pRequest,
                                     HttpServletResponse pResponse )
		throws IOException, ServletException, ServerLocatorException, 
         ServiceException
	{
	    // Initialize return values to the defaults that should be used
	    // unless we have reason to change the behavior in some way.
	    ActionForward forward = null;
	    ServerLocator serverService = null;
	    ServerMgr serverMgr = null;


	    // Not only are Collaboration Servers tied to the Settings pages,
	    // they also have a popup for editing and adding new ones.  The
	    // "popup" name and actions and functionality are getting lumped
	    // together even though they are really separate specifications
	    // and implementations.  This wouldn't be so bad except that
	    // they share the same pop up (so that is easier to keep them all
	    // together), and they share the same form.  Our apologies to
	    // anyone who cares in the future.

	    // Create a reference to the Add Collaboration form, so that we can operate
	    // on it in order to pick up and interpret form information.
	    SettingsCollaborationAddOrUpdateForm addForm =
	        (SettingsCollaborationAddOrUpdateForm)pForm;

	    // Retrieve the user event from the form, and use it to determine what
	    // action to take based on specific types of events.  If the user event
	    // is empty, then the user has just pressed the Add Collaboration
	    // button, and we should display a pop up where they can enter the
	    // details of the new collaboration server.
	    String userEvent = addForm.getUserEvent();


	    // Get the services that we need access to.
	    serverService = (ServerLocator)
	        ServiceLocator.getService(ServerLocator.SERVICE_NAME);

	    // ServerMgr performs the create. The locator is used for the URL test and is the only
	    // service checked for null below.
	    serverMgr = (ServerMgr)
	        ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");
	    if (null != serverService)
	    {
	        // New servers always get type 7 and services-secure false; only the URL, description
	        // and name come from the form.
	        if ( (null != userEvent) && (userEvent.equals("save")) )
	        {
	            // User has entered the details of the new server, we
	            // need to retrieve them from the pop up form, validate them,
	            // and create a new server.  After this has been
	            // completed, we will need to close the pop up and forward the
	            // user back to the list page.

	            // First retrieve all the necessary information from the
	            // form.
	            ServerBean sb = new ServerBean();

	           
	            // Retrieve The URL from the form.
	            sb.setBaseUrl(
                 addForm.getServerURL());

	            // Retrieve the desciption
	            sb.setDescription(
                addForm.getServerDesc());

	            // Retrieve the server name
	            sb.setServerId(
	                    addForm.getServerName());
	          
	            // Boolean (always the same when adding a server).
	            sb.setIsServicesSecure( false );

	            // And finally let's not forget the type (chat server).
	            sb.setServerType( 7 );

	            // With all of the bean data retrieved from the
	            // form, we can invoke its validate method to fill up a
	            // hashtable with error messages explaining what is wrong
	            // with the proposed entry.
	            Hashtable errors = sb.validate();
	            // The error table goes onto the form before the check, so the popup always
	            // reflects the latest validation.
	            addForm.setErrorList(errors);
	            // Only a null result from validate counts as passing. Otherwise forward stays null
	            // and the popup reopens with the errors.
	            if (null == errors)
	            {
	                // At this point all the validation has been completed,
	                // both for syntax and for existence.  It is now safe to
	                // add the new collaboration server.

	                // We must now close the popup.
	                forward =
	                    pMapping.findForward( "closePopup" );
	                // forward is already closePopup and changes only if create throws, so a
	                // successful create needs no further step.
	                try
                  {
	                   serverMgr.create(sb);
	              
                  }
                 catch (ApplicationBusinessException abe)
                 {
                     // display validation error message.
                     // re-direct to same page
                     pRequest.setAttribute("businessException", abe);
                     // A business rejection from the manager keeps the popup open and is exposed
                     // as the "businessException" request attribute.
                     forward = pMapping.findForward("success");
                 }	           
	            }
	        }
	        else if ( (null != userEvent) && (userEvent.equals("test")) )
	        {
	            // User pressed the test button in order to determine whether
	            // the URL is valid.  We should leave everything on the pop
	            // up alone, except that we dump some intelligent feedback
	            // into the DOM for the client side to handle.

	            ServerBean sb = new ServerBean();
              // Retrieve The URL from the form.
              sb.setBaseUrl(
                  addForm.getServerURL());

              // Retrieve the description
              sb.setDescription(
                  addForm.getServerDesc());

              // Retrieve the servername
              sb.setServerId(
                  addForm.getServerName());

              // Boolean (always the same when adding a server).
              sb.setIsServicesSecure( false );

	            // Type (chat server)
	            sb.setServerType( 7 );

	            // With all of the bean data retrieved from the form, we
	            // can invoke its validateURL method to establish whether
	            // it is pointing at alive server.
	            Hashtable errors =
	            	sb.validateURL( serverService, null, "serverURL" );
	            // A null result counts as a passed test. Testing never saves and never sets
	            // forward, so the popup is redisplayed with the result key.
	            if (null == errors)
	            {
	                pRequest.setAttribute( "URLTestResults",
	                                      "settings.testPass" );
	            }
	            else
	            {
	                pRequest.setAttribute( "URLTestResults",
	                                      "settings.testFail" );
	            }
	        }
	        else if ( (null != userEvent) && (userEvent.equals("cancel")) )
	        {
	            // User clicked cancel from the pop up.  They don't want to
	            // create a collaboration server after all.  We must now
	            // close the popup without doing anything.
	            forward = pMapping.findForward( "closePopup" );
	        }
	    }

	    // Reached on validation errors, the test event, unrecognised or missing events, and when
	    // the locator cannot be found.
	    if (null == forward)
	    {
	        // Return back to the same pop up with any error messages
	        // that are necessary.
	        forward = pMapping.findForward( "success" );
	    }

	    return forward;
	}

}
