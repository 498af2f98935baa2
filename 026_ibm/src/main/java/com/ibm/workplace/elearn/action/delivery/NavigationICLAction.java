/*
 * Resolves the enrollment, course tree and tree node to open, then starts the course with a choice
 * request. A course number and item identifier come from the dsLaunchParams session map or the
 * request. The enrollment and SCO structure modules turn them into ids, and the enrollment is
 * recorded back into that map as enrollmentID. After the activity tree state is reset and
 * initialize succeeds, the course root becomes current and the choice goes to the node, unless the
 * frame is only reloading.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.ScoStructureModule;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.sequencing.navigationprocess.NavigationRequest;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Launches an activity located either by course number and item identifier or,
 * when neither is given, by the current delivery context.
 */
public class NavigationICLAction extends NavigationInitializationAction {
	/**
	 * Both modules are cached in static fields for all later requests once found. A failed lookup
	 * is logged and leaves the field null, so each later request retries it.
	 */
	private static EnrollmentModule _enrollmentModule = null;
	private static ScoStructureModule _scoStructureModule = null;
  
    protected ActionForward doPerform(
       ActionMapping mapping, 
       ActionForm form, 
       HttpServletRequest request, 
       HttpServletResponse response)
       throws DeliveryException
    {
       HttpDeliveryContext deliveryContext = getDeliveryContext(request);
	   HttpSession session = request.getSession();
	   User user = deliveryContext.getUser();
	   // Once this map in the session holds a course number or item identifier, its values win and request parameters are ignored.
	   Map dsLaunchParams = (Map)session.getAttribute("dsLaunchParams");
	   String enrollmentId = null, courseNodeId = null, courseNumber = null, itemIdentifier = null, nodeId = null;
	   // For example, if the session map holds only itemIdentifier, courseNumber becomes null from
	   // the map and any courseNumber request parameter is not read.
	   if (dsLaunchParams != null && (dsLaunchParams.containsKey("courseNumber") || dsLaunchParams.containsKey("itemIdentifier")))
       {
		   courseNumber = (String)dsLaunchParams.get("courseNumber");
    	   itemIdentifier = (String)dsLaunchParams.get("itemIdentifier");
       }
	   else
	   {
		   courseNumber = request.getParameter("courseNumber");
    	   itemIdentifier = request.getParameter("itemIdentifier");
	   }
	   if (_enrollmentModule == null)
	   {
		   try
		   {
			   _enrollmentModule = (EnrollmentModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
		   }
		   catch (ServiceException e)
		   {
			   LOGGER.log(Level.SEVERE, "err_req_service_not_avail", EnrollmentModule.class.getName());
		   }
	   }
	   if (_scoStructureModule == null)
	   {
		   try
		   {
			   _scoStructureModule = (ScoStructureModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ScoStructureModule");
		   }
		   catch (ServiceException e)
		   {
			   LOGGER.log(Level.SEVERE, "err_req_service_not_avail", ScoStructureModule.class.getName());
		   }
	   }
	   if (dsLaunchParams == null)
	   {
		   // The map is created on first use and stored in the session, so the enrollmentID put
		   // below is kept for later requests.
		   dsLaunchParams = new HashMap(3);
		   session.setAttribute("dsLaunchParams", dsLaunchParams);
	   }

       // If the course number option has not been set, we can assume we're being launched the normal way.
       if (courseNumber == null && itemIdentifier == null)
       {
    	   dsLaunchParams.put("enrollmentID", deliveryContext.getEnrollmentID());
		   courseNodeId = deliveryContext.getCourseNodeID();
		   nodeId = deliveryContext.getDisplayRootNodeID();
       }
       else
       {
    	   try
    	   {
    		   // A null result leaves courseNodeId and nodeId null; once initialization succeeds,
    		   // this yields the error.sequencing.choose message instead of a launch.
    		   EnrollmentBean enrollment = _enrollmentModule.findEnrollmentByCourseNumberAndUserId(courseNumber, user.getUserId());
    		   if (enrollment != null)
    		   {
    			   enrollmentId = enrollment.getOid();
    			   dsLaunchParams.put("enrollmentID", enrollmentId);
				   courseNodeId = _enrollmentModule.findMetadataTreeByEnrollmentOid(enrollmentId);
				   nodeId = _scoStructureModule.findMetadataTreeOidByTreeAndItemIdentifier(courseNodeId, itemIdentifier);
    		   }
    	   }
    	   catch (Exception e)
    	   {
    		   // Any failure while resolving ids is logged and not rethrown. The request continues
    		   // with whatever ids were set before the failure, and a null id ends in the choose
    		   // error below.
    		   LOGGER.log(Level.SEVERE, "err_activ_no_launch", e);
    	   }
       }

	   // The tree state is reset before initialize runs; if initialize returns false, no
	   // navigation happens and the success forward is still returned.
	   deliveryContext.initializeActivityTreeState();
	   if (initialize(request, false))
	   {
	      // On a frame reload no choice is sent and incrementTimesAccessed is not called.
	      if (!isReloadingFrame(deliveryContext))
	      {
			 if (courseNodeId != null && nodeId != null)
			 {
				// The new-window flag is set only when both ids are known, and it stays set even
				// if the choice below fails.
				deliveryContext.setForceLaunchInNewWindow(true);
				try 
				{
					// The course root node becomes the current activity before the choice request
					// for nodeId; incrementTimesAccessed runs only if that request did not throw.
					deliveryContext.setCurrentActivity(deliveryContext.getActivityTreeNode(courseNodeId));
					handleNavigationRequest(deliveryContext, NavigationRequest.TYPE_CHOICE, nodeId);
					incrementTimesAccessed(deliveryContext);
				} 
				catch (SequencingException e) 
				{
					addErrorMessage(deliveryContext, deliveryContext.getSequencingErrorKey(NavigationRequest.TYPE_CHOICE, e.getErrorType()));
				}
			 }
			 else
			 {
				addErrorMessage(deliveryContext, "error.sequencing.choose");
			 }
	      }
	   }
       return(mapping.findForward("success"));
    }
}
