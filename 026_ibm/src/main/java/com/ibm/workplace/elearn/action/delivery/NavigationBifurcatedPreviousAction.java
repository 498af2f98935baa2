/*
 * Handles a previous request by first checking the current activity with doesExitCurrentActivity.
 * The request is then reported as an error, saved in the delivery context as a deferred previous
 * request, or handed to the parent previous handling.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NavigationBifurcatedPreviousAction extends NavigationPreviousAction  {
	
   protected ActionForward doPerform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response) 
   {
      ActionForward forward     = getActionForward(mapping, request, "frame");
	  HttpDeliveryContext deliveryContext = getDeliveryContext(request); 
      String errorKey = null;
	  boolean activityExists = false;
	     
	  try
	  {
		// Passes the code 40 and no target node; a thrown SequencingException is turned into an
		// error key for the previous request type.
		activityExists = doesExitCurrentActivity(deliveryContext, 40, null);
	  }
	  catch (SequencingException e)
	  {
		errorKey = deliveryContext.getSequencingErrorKey(NavigationRequest.TYPE_PREVIOUS, e.getErrorType());
	  }
		  
	  if (errorKey != null)
	  {
		addErrorMessage(deliveryContext, errorKey);
	  }
	  else if (activityExists)
	  {
		// Defer the previous request until the current activity has been exited.
		deliveryContext.setBifurcatedNavigationRequestType(NavigationRequest.TYPE_PREVIOUS);
	  }
	  else
		forward = super.doPerform(mapping, form, request, response);
	     
	  return(forward);      
   }   
}
