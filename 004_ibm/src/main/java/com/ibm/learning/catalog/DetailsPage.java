/*
 * Serves as the base backing bean for course-detail pages and runs enrol, withdraw and wait-list
 * join or leave operations through LMS service delegates. Each operation posts a global
 * FacesMessage and clears the error flag only on success. Its finally block then recomputes which
 * of the okay and error images renders, and copies the category id and name into request scope.
 * The details and offering beans are cached in fields and mirrored to the "#{details}" and
 * "#{offeringBean}" value bindings. setEnrollmentResult turns the service's enrollment errors into
 * one localized result message.
 */
package com.ibm.learning.catalog;

import com.ibm.learning.test.model.DetailsBean;
import com.ibm.learning.test.model.OfferingBean;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentError;
import com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegateFactory;
import com.ibm.workplace.learning.lms.workspace.WaitListServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.WaitListServiceDelegateFactory;

import java.util.Date;
import java.util.Iterator;

import javax.faces.application.FacesMessage;
import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.context.FacesContext;

public class DetailsPage extends CourseCatalogJSFBean {

	/** 
	 * Flag to indicate if there are errors
	 */
	protected boolean error = true;


	/**
	 * Course Category 
	 */
	protected String categoryName = "All"; //$NON-NLS-1$

	/**
	 * Course Category Id
	 */
	protected String categoryId = "0";

    /** 
     * Course details
     */
    protected DetailsBean details;

	/**
	 * The selected offering Oid
	 */
	protected String offeringOid;
	
	/** 
	 * The catalog entry Oid
	 */
	protected String catalogEntryOid;

	/** 
	 * The selected offering bean
	 */	
	protected OfferingBean offeringBean;
	
	protected HtmlGraphicImage okayBtn ;
	
	protected HtmlGraphicImage errorBtn ;
	
	
	/**
	 * Looks up the component by id in the view root only on the first call, then returns the
	 * cached reference.
	 */
	public HtmlGraphicImage getOkayBtn() {
		if(this.okayBtn == null) 
			this.okayBtn = (HtmlGraphicImage) findComponentInRoot("okayBtn"); //$NON-NLS-1$
		return this.okayBtn;
	}
	public HtmlGraphicImage getErrorBtn() {
		if(this.errorBtn == null) 
			this.errorBtn = (HtmlGraphicImage) findComponentInRoot("errorBtn"); //$NON-NLS-1$
		return this.errorBtn;
	}
	/**
	 * getMessages(null) yields only messages added without a client id, which is how every message
	 * in this class is added. The okay image therefore shows only when something was reported and
	 * no failure is flagged, so it is never rendered together with the error image.
	 */
	public void setOkayBtn(HtmlGraphicImage okayBtn) {
		this.okayBtn = okayBtn;
		FacesContext ctx = getFacesContext() ;
		Iterator msgs = ctx.getMessages(null) ;	
		okayBtn.setRendered(!this.error && msgs.hasNext()); 
	}
	
	/**
	 * Mirror of setOkayBtn: rendered when the flag still signals failure and at least one global
	 * message is queued.
	 */
	public void setErrorBtn(HtmlGraphicImage errorBtn) {
		this.errorBtn = errorBtn;
		FacesContext ctx = getFacesContext() ;
		Iterator msgs = ctx.getMessages(null) ;	
		errorBtn.setRendered(this.error && msgs.hasNext());
	}
	
	public String getCategoryId() {
		return this.categoryId;
	}

	/**
	 * Set CategoryId.
	 * @param String catId
	 */
	public void setCategoryId(String catId) {
		this.categoryId = catId;
	}

	public String getCategoryName() {
		return this.categoryName;
	}

	/**
	 * Set category name.
	 * @param String catName
	 */
	public void setCategoryName(String catName) {
		this.categoryName = catName;
	}
	/**
	 * Get catalog entry OID
	 * @return catalogEntryOid
	 */
	public String getCatalogEntryOid() {
		return this.catalogEntryOid;
	}
	
	/**
	 * Set the catalog entry OID
	 * @param catalogEntryOid
	 */
	public void setCatalogEntryOid(String catalogEntryOid) {
		this.catalogEntryOid = catalogEntryOid;
	}
	
	/**
	 * Get the offering OID
	 * @return the offeringOid
	 */
	public String getOfferingOid() {
		return this.offeringOid;
	}
	
	/**
	 * @param offeringOid
	 */
	public void setOfferingOid(String offeringOid) {
		this.offeringOid = offeringOid;
	}
	
	/**
	 * Returns the current date.
	 */
	public Date getCurrentDate() {
		// Builds a new Date on every call, so the value reflects the moment of evaluation.
		return new Date();
	}

	/**
     * Gets the <code>Details</code> bean.
	 * @return Details bean
	 */
	public DetailsBean getDetails() {
        // Resolves the managed bean through EL only when the field is empty. After the first call,
        // later changes to the binding are not seen through this getter.
        if(details == null) {
            details = (DetailsBean) getFacesContext().getApplication().createValueBinding("#{details}").getValue(getFacesContext());
        }
		return details;
	}

	/**
     * Sets the <code>Details</code> bean.
	 * @param details Set Details object.
	 */
	public void setDetails(DetailsBean details) {
		this.details = details;
		// The binding is cleared before the new bean is stored. The field is updated too, so
		// getDetails returns this object without another lookup.
		getFacesContext().getApplication().createValueBinding("#{details}").setValue(getFacesContext(), null);
		getFacesContext().getApplication().createValueBinding("#{details}").setValue(getFacesContext(), details);
	}

	/**
	 * Scans the errors in array order and keeps the first recognised failure. A null array means
	 * success. A null entry or null error type stops the scan and keeps whatever result is
	 * current. Unlisted types are skipped, and TYPE_SIMILAR_ENROLLED sets success but keeps
	 * scanning. Example: [SIMILAR_ENROLLED, OFFERING_FULL] ends with the offering-full error and
	 * isError true. An empty array or [null] returns the default-constructed message with isError
	 * false.
	 */
	private EnrolmentResultMessage setEnrollmentResult(EnrollmentError[] enrollmentErrors) {
		EnrolmentResultMessage result = new EnrolmentResultMessage();
		boolean isError = false;
		if (enrollmentErrors == null) {
			result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.success"), FacesMessage.SEVERITY_INFO); //$NON-NLS-1$
		}
		else {
			for (int index = 0; index < enrollmentErrors.length; index++) {
				EnrollmentError currError = enrollmentErrors[index];
				if (currError == null) {
					break;
				}
				
				UserEnrollmentErrorType currErrorType = currError.getErrorType();
				if (currErrorType == null) {
					break;
				}

				if (currErrorType == UserEnrollmentErrorType.TYPE_ALREADY_ENROLLED) {
					result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.error.alreadyEnrrrolled"), FacesMessage.SEVERITY_ERROR);  //$NON-NLS-1$
					isError = true;
					break;
				}
				else if ((currErrorType == UserEnrollmentErrorType.TYPE_AFTER_REGISTRATION_PERIOD)
					|| (currErrorType == UserEnrollmentErrorType.TYPE_BEFORE_REGISTRATION_PERIOD)) {
					result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.error.outRegPeriod"), FacesMessage.SEVERITY_ERROR);  //$NON-NLS-1$
					isError = true;
					break;
				}
				else if (currErrorType == UserEnrollmentErrorType.TYPE_CALENDAR_CONFLICT) {
					result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.error.calendarConflict"), FacesMessage.SEVERITY_ERROR);  //$NON-NLS-1$
					isError = true;
					break;
				}
				else if (currErrorType == UserEnrollmentErrorType.TYPE_NOT_ON_ENROLLED_LIST) {
					result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.error.noEnrollList"), FacesMessage.SEVERITY_ERROR);  //$NON-NLS-1$
					isError = true;
					break;
				}
				else if (currErrorType == UserEnrollmentErrorType.TYPE_PENDING_APPROVAL) {
					result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.error.pendingApproval"), FacesMessage.SEVERITY_ERROR);  //$NON-NLS-1$
					isError = true;
					break;
				}
				else if (currErrorType == UserEnrollmentErrorType.TYPE_PENDING_MANAGER_APPROVAL) {
					result = new EnrolmentResultMessage(getResourceBundle().getString("requiresManagerApproval"), FacesMessage.SEVERITY_ERROR);  //$NON-NLS-1$
					isError = true;
					break;
				}
				else if (currErrorType == UserEnrollmentErrorType.TYPE_OFFERING_FULL) {
					result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.error.offeringFull"), FacesMessage.SEVERITY_ERROR);  //$NON-NLS-1$
					isError = true;
					break;
				}
				else if (currErrorType == UserEnrollmentErrorType.TYPE_UNMET_PREREQUISITES) {
					// get list of unmet prereq coureOids
					// get prereq course titles
					// construct message with titles
					String[] prereqCourseOids = currError.getUnmetPrerequisites();
	
					// The delegate is created before the null check, even when there are no
					// prerequisite OIDs to look up.
					CourseCatalogServiceDelegate courseCatalogService = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE.create();					
					
	
					// The titles are not appended to this message; they go into the separate
					// prereqs field set below.
					result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.error.preReq")+" ", FacesMessage.SEVERITY_ERROR);  //$NON-NLS-1$//$NON-NLS-2$
					
					String prereqCourseTitles = ""; //$NON-NLS-1$
					if (prereqCourseOids != null) {
						try {
							for (int oidIndex = 0; oidIndex < prereqCourseOids.length; oidIndex++) {
								CourseDetail currPrereq = courseCatalogService.getCourseDetails(this.getLanguage(), prereqCourseOids[oidIndex]);
								String currPrereqTitle = ""; //$NON-NLS-1$
								if (currPrereq != null) {
									currPrereqTitle = currPrereq.getTitle();
								}
								// Each title is followed by ", ". A lookup that returns null still
								// adds an empty slot, so titles A, missing, B give "A, , B, ".
								prereqCourseTitles = prereqCourseTitles + currPrereqTitle + ", "; //$NON-NLS-1$
							}
							
							// set prereqs string in result message
							if (prereqCourseTitles.length() > 0) {
								result.setPrereqs(prereqCourseTitles.substring(0, prereqCourseTitles.length() - 2));
							}
						}
						catch (LmsServiceException lmsse) {
							// A lookup failure replaces the whole result, which discards any
							// prereqs already set; it is still flagged as an error below.
							result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.error"), FacesMessage.SEVERITY_ERROR); //$NON-NLS-1$
						}
					}
					// Unmet prerequisites count as an error even when the OID array is null and no
					// titles were collected.
					isError = true;
					break;
				}
				else if (currErrorType == UserEnrollmentErrorType.TYPE_UNKNOWN) {
					result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.error"), FacesMessage.SEVERITY_ERROR); //$NON-NLS-1$
					isError = true;
					break;
				}
				else if (currErrorType == UserEnrollmentErrorType.TYPE_SIMILAR_ENROLLED) {
					// No break here, so a later entry in the array can still override this
					// success.
					result = new EnrolmentResultMessage(getResourceBundle().getString("course.details.enroll.success"), FacesMessage.SEVERITY_INFO); //$NON-NLS-1$
				}
			}
		}	
		
		result.setError(isError);
		
		return result;
	}

	public void setOfferingBean(OfferingBean offeringBean) {
		this.offeringBean = offeringBean;

		// Passing null, as cancelAction does, empties the binding. The next getOfferingBean on a
		// fresh instance then resolves whatever the EL binding supplies.
		getFacesContext().getApplication().createValueBinding("#{offeringBean}").setValue(getFacesContext(), offeringBean); //$NON-NLS-1$
	}

	public OfferingBean getOfferingBean() {
        if(offeringBean == null) {
            offeringBean = (OfferingBean) getFacesContext().getApplication().createValueBinding("#{offeringBean}").getValue(getFacesContext());
        }
		return offeringBean;
	}


	/* CRUD operations */

	/**
	 * Withdraw from offering
	 * @param catalogEntryOid
	 * @param offeringOid
	 */
	protected void withdrawFromOffering(String catalogEntryOid, String offeringOid) {
		FacesContext ctx = FacesContext.getCurrentInstance() ;
		String resultStr = ""; //$NON-NLS-1$

		try {
			EnrollmentServiceDelegate enrollmentServiceDelegate = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE.create();

			// A false return means the withdrawal needs approval. The error message is posted and
			// the flag stays true.
			boolean isUnenrollApproved = enrollmentServiceDelegate.unEnrollInLearningObject(catalogEntryOid, offeringOid);  

			// Check if unenroll was approved
			if (!isUnenrollApproved) {
				resultStr = getResourceBundle().getString("course.details.unEnroll.error.approval"); //$NON-NLS-1$
				ctx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, resultStr, resultStr)) ;
			}
			else {  // successful unenroll
				resultStr = getResourceBundle().getString("course.details.unEnroll.success"); //$NON-NLS-1$
				ctx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, resultStr, resultStr)) ; 
				this.error = false;
			}
		}
		catch (LmsServiceException lmsse) {  // unexpected exception
			resultStr = getResourceBundle().getString("course.details.enroll.error.withdraw"); //$NON-NLS-1$
			ctx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, resultStr, resultStr)) ;
		}
		finally {
		    // Runs after success and after a service failure alike, so the images always reflect
		    // the latest outcome. The category id and name go back into request scope, where the
		    // OfferingDetails constructor reads them on the next request.
		    setErrorBtn(this.errorBtn);
		    //reset the buttons
		    setOkayBtn(this.okayBtn);
		    requestScope.put("CatId", this.categoryId); //$NON-NLS-1$
	    	requestScope.put("CatName", this.categoryName); //$NON-NLS-1$
		}
	}

	/**
	 * Join or leave a waiting list
	 * @param doJoin
	 * @param offeringOid
	 */
	protected void joinOrLeaveWaitList(boolean doJoin, String offeringOid) {
		FacesContext ctx = FacesContext.getCurrentInstance() ;
		String resultStr = ""; //$NON-NLS-1$
		String securityErrorStr = ""; //$NON-NLS-1$
		String serviceErrorStr = ""; //$NON-NLS-1$
		String[] offeringOids = new String[1];
		// Created outside the try, so an exception from the factory is not caught by the handlers
		// below.
		WaitListServiceDelegate waitListService = (WaitListServiceDelegate) WaitListServiceDelegateFactory.INSTANCE.create();
		
		try {			
			offeringOids[0] = offeringOid;

			// All message texts are chosen before the service call, so the catch blocks report the
			// text for this operation. Join uses the same key for security and service failures.
			if (doJoin) {
				resultStr = getResourceBundle().getString("course.details.join.success"); //$NON-NLS-1$
				securityErrorStr = getResourceBundle().getString("course.details.enroll.error.join"); //$NON-NLS-1$
				serviceErrorStr = getResourceBundle().getString("course.details.enroll.error.join"); //$NON-NLS-1$
				waitListService.addUserToWaitLists(null, offeringOids);
				// The cached details bean is updated only after the service call returns normally.
				// A thrown exception leaves it unchanged.
				this.getDetails().updateWaitListed(offeringOid, true);
				error = false;
			}
			else {
				resultStr = getResourceBundle().getString("course.details.unEnroll.success"); //$NON-NLS-1$
				securityErrorStr = getResourceBundle().getString("course.details.unEnroll.error.approval"); //$NON-NLS-1$
				serviceErrorStr = getResourceBundle().getString("course.details.enroll.error.withdraw"); //$NON-NLS-1$
				waitListService.removeUserFromWaitList(null, offeringOid);
				this.getDetails().updateWaitListed(offeringOid, false);
				error = false;	
			}

			// Success message
			ctx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, resultStr, resultStr)) ;
			
		}
		catch (LmsSecurityException lmsse) {  // unexpected exception
			ctx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, securityErrorStr, securityErrorStr )) ;
		}
		catch (LmsServiceException lmsse) {  // unexpected exception
			ctx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, serviceErrorStr, serviceErrorStr )) ;
		}
		finally {
		    setErrorBtn(this.errorBtn);
		    //reset the buttons
		    setOkayBtn(this.okayBtn);
	    	requestScope.put("CatId", this.categoryId); //$NON-NLS-1$
	    	requestScope.put("CatName", this.categoryName); //$NON-NLS-1$
		}
	}


	/**
	 * Enroll in an offering
	 * @param catalogEntryOid
	 * @param offeringOid
	 */
	protected void enrollInOffering(String catalogEntryOid, String offeringOid) {
		FacesContext ctx = FacesContext.getCurrentInstance() ;
		String resultStr = ""; //$NON-NLS-1$

		try {
			EnrollmentServiceDelegate enrollmentServiceDelegate = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE.create();

			// Translate the enrollment errors into a result message
			EnrolmentResultMessage result = this.setEnrollmentResult(enrollmentServiceDelegate.enrollInLearningObject(catalogEntryOid, offeringOid).getEnrollmentErrors());
											
			ctx.addMessage(null, new FacesMessage(result.getSeverity(), result.getMessage(), result.getMessage())) ;

			// Prerequisite titles are posted as a second, informational message after the main
			// result.
			if (result.getPrereqs() != null) {
				ctx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, result.getPrereqs(), result.getPrereqs() )) ;
			}

			// Only a non-error result clears the flag. An info result, such as a
			// TYPE_SIMILAR_ENROLLED entry, also counts as success.
			if (!result.isError()) {
				this.error = false;
			}
		}
		catch (LmsServiceException lmsse) {  // unexpected exception
			resultStr = getResourceBundle().getString("course.details.enroll.error"); //$NON-NLS-1$
			ctx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, resultStr, resultStr)) ;
		}
		finally {
		    setErrorBtn(this.errorBtn);
		    //reset the buttons
		    setOkayBtn(this.okayBtn);
		    requestScope.put("CatId", this.categoryId); //$NON-NLS-1$
		    requestScope.put("CatName", this.categoryName); //$NON-NLS-1$
		}
	}	
}
