package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeDisplayIterator;
import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.DeliverySession;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.StaticTreeModule;
import com.ibm.workplace.elearn.delivery.UserProgress;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.sequencing.Activity;
import com.ibm.workplace.elearn.sequencing.SequencingException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.io.IOException;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Abstract base class for navigation actions that initialize the course
 * delivery environment.
 */
public abstract class NavigationInitializationAction extends NavigationAction
{
   //
   // Constants
   //
   
   /**
    * Request attribute that marks the current request as reloading the frame.
    */
   private static final String ATTRIBUTE_RELOADING_FRAME = 
      "reloading_frame";
   
   //
   // Class data
   //
   
   /** An instance of the EnrollmentModule service. */
   private static EnrollmentModule mEnrollmentModule = null;
   
   /** An instance of the OfferingsModule service. */
   private static OfferingsModule mOfferingsModule = null;
   
   /** An instance of the StaticTreeModule service. */
   private static StaticTreeModule mStaticTreeModule  = null;
  
   //
   // Methods
   //
   
   /**
    * Handles initialization that is required when entering the course
    * delivery environment.
    * <p>
    * On success:
    * <ul>
    * <li>the offering and catalog entry information is
    *     retrieved from the launch parameters and stored in the delivery
    *     context.
    * <li>the course node ID is stored in the delivery context.
    * <li>the display root node ID is stored in the delivery context.
    *     If no valid node is found in the launch parameters, it defaults to the
    *     course node.
    * </ul>
    * </p>
    * @param request The servlet request for the course zone.
    * @param bResuming <code>true</code> when resuming a course; <code>false</code>
    * otherwise.
    * @return <code>true</code> if nothing was found during initialization that 
    * would interfere with opening the delivery environment.
    */
   protected final boolean initialize(HttpServletRequest request, boolean bResuming)
   {
      boolean bOK = true;
      HttpDeliveryContext dCtx = getDeliveryContext(request);
      EnrollmentBean enrollBean = null;
      String strEnrollmentOID = null;
      String strCatelogEntryOID = null;
      String strCatalogCode = null;
      String strSchedOfferingOID = null;
      String strNodeOID = null;
      String strCourseNodeOID = null;
      boolean bForCredit = false;
      boolean bForPreview = false;
      
      //
      // Extract the launch parameters. They are either stored in the HTTP
      // session or passed as request parameters.
      //
      HttpSession appSession = request.getSession();
      Map<?,?> launchParams = (Map<?,?>)appSession.getAttribute("dsLaunchParams");
      
      // get user contains language and locale settings
      User user = dCtx.getUser();
      if (user != null && ! user.isAnonymous())
      {
         dCtx.setLanguage(LocaleUtil.createLocale(user.getLanguagePreference()));
         dCtx.setLocale(LocaleUtil.createLocale(user.getLocalePreference()));
      }
      
      if (launchParams != null)
      {
         strEnrollmentOID = (String)launchParams.get("enrollmentID");
         strCatelogEntryOID = (String)launchParams.get("catalogEntryID");
         strSchedOfferingOID = (String)launchParams.get("schedOfferingID");
         strNodeOID = (String)launchParams.get("nodeID");
         String strLaunchMode = (String)launchParams.get("launchMode");
         bForPreview = strLaunchMode != null && strLaunchMode.equalsIgnoreCase("preview");
         appSession.removeAttribute("dsLaunchParams");
      }
      else
      {
         strEnrollmentOID = request.getParameter("enrollmentID");
         strCatelogEntryOID = request.getParameter("catalogEntryID");
         strSchedOfferingOID = request.getParameter("schedOfferingID");
         strNodeOID = request.getParameter("nodeID");
         String strLaunchMode = request.getParameter("launchMode");
         bForPreview = strLaunchMode != null && strLaunchMode.equalsIgnoreCase("preview");
      }
      
      // Try to obtain the implementation of a particular service.
      if(mEnrollmentModule == null)
      {
         try
         {
            mEnrollmentModule = (EnrollmentModule)ServiceLocator.getService(EnrollmentModule.class.getName());
         }
         catch (ServiceException e)
         {
            LOGGER.log(Level.SEVERE, "err_req_service_not_avail", //$NON-NLS-1$
               EnrollmentModule.class.getName());
            bOK = false;
         }
      }
      if(mOfferingsModule == null)
      {
         try
         {
            mOfferingsModule = (OfferingsModule)ServiceLocator.getService(OfferingsModule.class.getName());
         }
         catch (ServiceException e)
         {
            LOGGER.log(Level.SEVERE, "err_req_service_not_avail", //$NON-NLS-1$
               OfferingsModule.class.getName());
            bOK = false;
         }
      }
      if(mStaticTreeModule == null)
      {
         try
         {
            mStaticTreeModule = (StaticTreeModule)ServiceLocator.getLocalService(StaticTreeModule.SERVICE_NAME);
         }
         catch (ServiceException e)
         {
            LOGGER.log(Level.SEVERE, "err_req_service_not_avail", //$NON-NLS-1$ 
               StaticTreeModule.SERVICE_NAME);
            bOK = false;
         }
      }
     
      if (bOK)
      {
         try
         {
            // Check for a changed session or whether the course needs to be resumed.
            if (resumeSession(dCtx, strEnrollmentOID, strCatelogEntryOID, strNodeOID, bForPreview))
            {
               strEnrollmentOID = dCtx.getEnrollmentID();
               strCatelogEntryOID = dCtx.getCatalogEntryID();
            }
            
            // Look up the enrollment, if any.
            if (strEnrollmentOID != null)
            {
               enrollBean = mEnrollmentModule.findEnrollmentByOID(strEnrollmentOID);
               if (enrollBean != null)
               {
                  strCatelogEntryOID = enrollBean.getCatalogentryOid();
                  strSchedOfferingOID = enrollBean.getOfferingOid();
                  if (user.getOid().equals(enrollBean.getUserOid()))
                  {
                     if (bForPreview)
                     {
                        strEnrollmentOID = null;
                        enrollBean = null;
                     }
                     else
                     {
                        bForCredit = enrollBean.getIsForCredit();
                     }
                  }
                  else
                  {
                     if (LOGGER.isLoggable(Level.SEVERE))
                     {
                        Object[] msgArgs = { strEnrollmentOID, user.getOid() };
                        LOGGER.log(Level.SEVERE, "err_Enroll_not_for_user", msgArgs); //$NON-NLS-1$
                     }
                     bOK = false;
                  }
               }
               else
               {
                  if (LOGGER.isLoggable(Level.SEVERE))
                  {
                     Object[] msgArgs = { strEnrollmentOID, user.getOid() }; 
                     LOGGER.log(Level.SEVERE, "err_enroll_not_found", msgArgs); //$NON-NLS-1$
                  }
                  bOK = false;
               }
            }
            
            if (bOK)
            {
               
               // Look up the catalog entry.
               CatalogEntryHelper catalogHlp = null;
               
               if (strCatelogEntryOID != null)
               {
                  catalogHlp = mOfferingsModule.findCatalogEntryByOidBypassAcl(strCatelogEntryOID,
                     new CatalogEntryHelper.Options(65536));
               }
               
               if (catalogHlp != null)
               {
                  // The catalog entry has been found, but does the content point
                  // to a valid activity tree?
                  if (catalogHlp.getDeploymentStatus() == 2)
                  {
                     strCourseNodeOID = catalogHlp.getMasterBean().getMetadataTreeOid();
                     if (mStaticTreeModule.getTreeNode(strCourseNodeOID, strCourseNodeOID) != null)
                     {
                        strCatalogCode = catalogHlp.getCode();
                     }
                     else
                     {
                        LOGGER.log(Level.SEVERE, "err_activity_tree_node_not_found", strCourseNodeOID); //$NON-NLS-1$
                        bOK = false;
                     }
                  }
                  else
                  {
                     // The course content has not been deployed.
                     LOGGER.log(Level.SEVERE, "err_offering_content_not_deployed", strCatelogEntryOID); //$NON-NLS-1$
                     bOK = false;
                  }
               }
               else
               {
                  // The catalog entry could not be found.
                  LOGGER.log(Level.SEVERE, "err_offering_not_found", strCatelogEntryOID); //$NON-NLS-1$
                  bOK = false;
               }
            }
         }
         catch (Exception exc)
         {
            // Any failure here prevents opening the delivery environment.
            bOK = false;
         }
      }
      
      if (bOK)
      {
         // Invalid or non-existent node IDs will cause the course root node to be
         // used instead.
         if (strNodeOID == null || mStaticTreeModule.getTreeNode(strNodeOID, strCourseNodeOID) == null)
         {
            strNodeOID = strCourseNodeOID;
         }
         
         dCtx.setCatalogEntryID(strCatelogEntryOID);
         dCtx.setScheduledOfferingID(strSchedOfferingOID);
         dCtx.setEnrollmentID(strEnrollmentOID);
         dCtx.setCourseNodeID(strCourseNodeOID);
         dCtx.setCourseCode(strCatalogCode);
         dCtx.setDisplayRootNodeID(strNodeOID);
         
         dCtx.setEnrolledUser(isUserEnrolled(dCtx));
         dCtx.setForCredit(bForCredit);
         dCtx.setInstructor(isUserInstructor(dCtx));
         dCtx.setForPreview(bForPreview);
            
            try
            {
               initializeActivityTree(dCtx);
            }
            catch (DeliveryException exc)
            {
               dCtx.initializeActivityTreeState();
               bOK = false;
            }
      }
      
      if (bOK)
      {
         DeliverySession.endExternalSessions(dCtx);
      }
      else 
      {
         addErrorMessage(dCtx, "error.sequencing.open.failed");
      }
      
      return bOK;
   }
   
   
   
   /**
    * Determines if the frame is being reloaded within the current request.
    * 
    * @param dCtx The current delivery context.
    * @return <code>true</code> if the frame is being reloaded;
    * <code>false</code> otherwise.
    */
   protected boolean isReloadingFrame(HttpDeliveryContext dCtx)
   {
      Boolean bReloadingFrame = 
         (Boolean)dCtx.getRequest().getAttribute(ATTRIBUTE_RELOADING_FRAME);
      return bReloadingFrame != null && bReloadingFrame.booleanValue();
   }
   
   /**
    * Determines if the user is enrolled in the offering. This method does not
    * verify the user status, but only checks whether an enrollment ID is set
    * in the delivery context.
    * 
    * @param dCtx The current delivery context.
    * @return <code>true</code> if an enrollment exists for the offering;
    * <code>false</code> otherwise.
    */
   private boolean isUserEnrolled(HttpDeliveryContext dCtx)
   {
      return dCtx.getEnrollmentID() != null;
   }
   
   /**
    * Determines if the user is one of the instructors for the offering.
    * @param dCtx The current delivery context.
    * @return <code>true</code> if the user is an instructor;
    * <code>false</code> otherwise.
    */
   private boolean isUserInstructor(HttpDeliveryContext dCtx)
   {
      boolean bInstructor = false;
      
      // If the user is not anonymous, check to see if he appears as an
      // instructor for the offering.
      User user = dCtx.getUser();
      if (! user.isAnonymous())
      {
         try
         {
            ResourceModule resModule = (ResourceModule)ServiceLocator.getService(ResourceModule.class.getName());
            bInstructor = resModule.isUserInstructorForOffering(user, 
               dCtx.getCatalogEntryID());
         }
         catch (Exception exc)
         {
         }
      }
      
      return bInstructor;
   }
 
   /**
    * Determines if this type of navigation action requires an activity tree.
    *
    * @param deliveryContext The delivery context.
    * @return <code>true</code> if the navigation requires an activity tree;
    * <code>false</code> otherwise.
    */
   protected boolean needsActivityTree(HttpDeliveryContext deliveryContext)
   {
      return false;
   }

   /**
    * Resume the session
    * 
    * @param dCtx the current delivery context
    * @param enrollmentID enrollment ID
    * @param catalogEntryID catalog entry ID
    * @param nodeOID node ID
    * @param forPreview preview mode
    * @return flag to indicate whether the session needs to be resumed
    */
   protected boolean resumeSession(HttpDeliveryContext dCtx, String enrollmentID, 
      String catalogEntryID, String nodeOID, boolean forPreview)
   {
      boolean resume = false;
      
      if (enrollmentID != null)
      {
         // reset activity tree if the enrollment ID is different
         String sessionEnrollmentId = dCtx.getEnrollmentID();
         if (sessionEnrollmentId != null &&  !sessionEnrollmentId.equals(enrollmentID))
         {
            dCtx.initializeActivityTreeState();          
         }
      }
      else
      {
         if (catalogEntryID != null)
         {
            // reset activity tree if the catalog entry ID is different
            String sessionCatalogEntryId = dCtx.getCatalogEntryID();
            if (sessionCatalogEntryId != null &&  !sessionCatalogEntryId.equals(catalogEntryID))
               dCtx.initializeActivityTreeState();          
         }
         else
         {
            if (nodeOID == null && !forPreview)
            {       
               setReloadingFrame(dCtx, true);
               resume = true;
            }
         }
      }
      
      return resume;
   }    
   
   protected void setReloadingFrame(HttpDeliveryContext dCtx, boolean reloadingFrame)
   {
      HttpServletRequest request = dCtx.getRequest();
      
      if (reloadingFrame)
      {
         // Mark the request as reloading the frame.
         request.setAttribute(ATTRIBUTE_RELOADING_FRAME, Boolean.TRUE);
      }
      else
      {
         request.removeAttribute(ATTRIBUTE_RELOADING_FRAME);
      }
   }
   


   /**
    * Handles a navigation request and afterwards makes sure that a current
    * activity and a selected node are set in the delivery context.
    */
   protected void handleNavigationRequest(HttpDeliveryContext dCtx,
      int requestType, String targetNode)
         throws SequencingException
            {
      try
      {
         super.handleNavigationRequest(dCtx, requestType, targetNode);
      }
      finally
      {
         // If no current activity is set, fall back to the display root node.
         if (dCtx.getCurrentActivity() == null)
         {
            dCtx.setCurrentActivity(
               dCtx.getActivityTreeNode(dCtx.getDisplayRootNodeID()));
         }
         
         if (dCtx.getSelectedNodeID() == null)
         {
            // Select the first node offered by the display iterator.
            ActivityTreeNode atn = null;
            ActivityTreeDisplayIterator it =
               new ActivityTreeDisplayIterator(dCtx, null);
            
            if (it.hasNext())
            {
               atn = (ActivityTreeNode)it.next();
               dCtx.setSelectedNodeID(atn.getID());
            }
         }
      }
            }
   
   /**
    * Begins a sequencing session. The session that an exit of the whole course ended (its root
    * left current and no longer active) gives way to a new one, and the activity whose attempt an
    * earlier session left suspended is the one to resume: a leaf, since every exit leaves the
    * clusters above the exited activity suspended.
    * 
    * @param dCtx The current delivery context.
    */
   protected final void beginSequencingSession(HttpDeliveryContext dCtx)
   {
      Activity current = dCtx.getCurrentActivity();
      if (current != null && current == dCtx.getRootActivity() && ! current.isActive())
      {
         dCtx.setCurrentActivity(null);
      }
      if (dCtx.getCurrentActivity() == null && dCtx.getSuspendedActivity() == null)
      {
         for (ListIterator it = dCtx.getPreorderTreeIterator(null, true); it.hasNext(); )
         {
            Activity activity = (Activity)it.next();
            if (activity.isLeafNode() && activity.isSuspended())
            {
               dCtx.setSuspendedActivity(activity);
            }
         }
      }
   }
   
   protected final void incrementTimesAccessed(HttpDeliveryContext dCtx)
   {                  
      // update the time accessed count
      ActivityTreeNode atn = dCtx.getActivityTreeNode(dCtx.getCourseNodeID());
      if (atn != null)
      {
         UserProgress up = atn.getUserProgress();
         if (up != null)
         {
            // increment the count
            up.setTimesAccessed(up.getTimesAccessed() + 1);
            try 
            {
               up.commit();
            }
            catch (IOException e)
            {
               LOGGER.log(Level.SEVERE, "err_NavigationICLAction_doPerform_prog_info_no_updateProgress", 
                  up.getOid()); 
            }
         }
      }      
   }
   
}
