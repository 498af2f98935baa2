/*
 * When the delivery context names a course node, loads data for the course tools email page and
 * puts it on the request: the catalog entry's instructors go under "offeringInstructors" and, only
 * if the course's collaboration settings allow student email, the enrolled students go under
 * "offeringStudents" as User objects holding just a display name and email address. Module
 * services are looked up once into static fields shared by every request. Any exception stops the
 * loading silently, and the "success" forward is returned in every case.
 */
package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CollaborationBean;
import com.ibm.workplace.elearn.module.CollaborationModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ToolEmailAction extends DeliveryAction
{
    /**
     * @param mapping
     *        The ActionMapping used to select this instance.
     * @param form
     *        The optional ActionForm bean for this request (if any).
     * @param request
     *        The HTTP request we are processing.
     * @param response
     *        The HTTP response we are creating.
     * @return the forward to follow
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        {            
        HttpDeliveryContext dc = getDeliveryContext(request);
        FrameContext fc = getFrameContext(request);

        String nodeID = dc.getCourseNodeID();

        // Set before the node check, so the tools frame is marked as the action frame even when
        // nothing is loaded.
        fc.setActionFrame("courseTools");

        // With no course node ID, no request attributes are set and the page is still forwarded.
        if (nodeID != null)
            {
            try
                {
                // These fields are static, so the first request that reaches this point fills them
                // and later requests reuse the looked-up services.
                if(mResourceModule == null){
                    mResourceModule = 
                        (ResourceModule)ServiceLocator.getService(
                                            "com.ibm.workplace.elearn.module.ResourceModule"); }
                if(mOfferingsModule == null){
                    mOfferingsModule = 
                            (OfferingsModule)ServiceLocator.getService(
                                "com.ibm.workplace.elearn.module.OfferingsModule");
                    }
                if(_collaborationModule == null){
                    _collaborationModule = (CollaborationModule)ServiceLocator.getService(CollaborationModule.SERVICE_NAME);
                    }

                String catalogEntryID = dc.getCatalogEntryID();
				String schedOffId = dc.getScheduledOfferingID();
				
        		List instructorList = null;
	            // The lookup bypasses ACL checks; if it throws, the catch below skips everything
	            // after it, including addNodeToDeliveryContext.
	            instructorList = mOfferingsModule.findCatalogEntryByOidBypassAcl(catalogEntryID,
	                    CatalogEntryHelper.Options.NONE).getInstructors();
				if (instructorList != null) {
					request.setAttribute("offeringInstructors", instructorList);
	            }		

				// find out if email is allowed
				String refId;
				// A scheduled offering ID wins when present and non-empty; for example an empty
				// string "" falls back to the catalog entry ID.
				if (schedOffId != null && schedOffId.length()!=0)
					refId = schedOffId;
				else
					refId = catalogEntryID;
				CollaborationBean collabBean = _collaborationModule.findCollaborationBeanByReferenceID(refId);
				// A missing collaboration bean counts as email not allowed, so no student list is
				// built or stored.
				if (collabBean!=null && collabBean.getAllowStudentEmail())
				{
                	EnrollmentModule emodule =
                        (EnrollmentModule)ServiceLocator.getService(
                            "com.ibm.workplace.elearn.module.EnrollmentModule");
	                
                	// get a PageIterator over the list of all students in this offering
        			PageIterator piUsers = 
            			emodule.findStudentsInCourseByUserCriteria(null, null, null, catalogEntryID);

					List studentList = new ArrayList();
					// Resets the iterator's page position before the loop walks it with
					// hasNextPage and getNextPage.
					piUsers.setCurrentPageNum(-1);
					while (piUsers.hasNextPage()) {
						RowSet rowSet = piUsers.getNextPage();
						while (rowSet.next()) {
							// Each row becomes a new User filled only from the COMMON_NAME and
							// EMAIL_ADDRESS columns.
							User aUser = new User();
							aUser.setDisplayName(rowSet.getString("COMMON_NAME"));
							aUser.setEmailAddress(rowSet.getString("EMAIL_ADDRESS"));
							studentList.add(aUser);
						}
					}				

	                if (studentList != null) {
						request.setAttribute("offeringStudents", studentList);
	                }
                }
				
                // Reached only when every lookup above succeeded without throwing.
                addNodeToDeliveryContext(dc, nodeID);
                }
            catch (Exception e)
                {
                // do nothing.
                }
            }
        return mapping.findForward("success");
    }

    /**
     * @return false.
     */
    protected boolean needsActivityTree(HttpDeliveryContext deliveryContext) 
    {
        return false;
    }

	/**
	 * Static and shared by all instances of this action, so the values are set at most once per
	 * lookup path.
	 */
	private static ResourceModule mResourceModule = null;
    private static OfferingsModule mOfferingsModule = null;
    private static CollaborationModule _collaborationModule = null;
    
}
