/*
 * Backs a JSF course-details page. The constructor reuses or builds a DetailsBean from
 * request-scope values and publishes it under #{details}, and beforeRenderResponse sends the user
 * to the main page when neither a category id nor a catalog entry oid is present. The action
 * methods (enroll, withdraw, join wait list, add to folder) call service delegates and queue
 * FacesMessages. On success they also update the details bean and the offerings handler. Their
 * finally blocks re-run the button setters, so confirm prompts and the okay/error images match the
 * new state, and they put the category id and name back into request scope. The shared error flag,
 * together with whether any global message is queued, decides which status image renders.
 */
package com.ibm.learning.catalog;

import com.ibm.learning.test.model.DetailsBean;
import com.ibm.learning.test.model.OfferingsHandler;
import com.ibm.workplace.learning.lms.data.common.EnrollmentStatus;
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

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Uses requestScope, requestParam, facesContext, getResourceBundle, getLanguage, getLocale and
 * findComponentInRoot without declaring them, so these come from CourseCatalogJSFBean.
 */
public class CourseDetails extends CourseCatalogJSFBean
{
    /**
     * Holds the page's DetailsBean. The constructor sets it from request scope or builds it;
     * otherwise getDetails resolves it lazily from #{details} on first use.
     */
    private DetailsBean details;

    /**
     * Resolved lazily from #{offeringsHandler}; the enroll and withdraw actions push the refreshed
     * offerings list into it after a status change.
     */
    private com.ibm.learning.test.model.OfferingsHandler offeringsHandler;
    protected javax.faces.component.html.HtmlForm form;

    /**
     * Starts true, and only the success branches of the action methods set it to false. Because
     * setOkayBtn and setErrorBtn combine it with the queued messages, a rejected enrollment (for
     * example an offering-full result) leaves it true, so the error image shows and the okay image
     * stays hidden.
     */
    private boolean error = true;

    /**
     * These defaults survive unless request scope supplies a non-empty CatName or CatId in the
     * constructor.
     */
    private String categoryName = "All";
    private String categoryId = "0";

    /**
     * Reads CatId and catalogEntryOid from request scope and acts only when both are null; if
     * either is present the page renders normally.
     */
    public void beforeRenderResponse()
    {
	String catId = (String) requestScope.get("CatId");
	String catalogEntryOid = (String) requestScope.get("catalogEntryOid");

	if (catId == null && catalogEntryOid == null)
	{
	    // Neither a category nor a catalog entry is known: go back to the main page.
	    UIViewRoot viewRoot = facesContext.getApplication().getViewHandler().createView(facesContext, "/");
	    // Installs a fresh view for "/" and calls renderResponse to skip the remaining lifecycle
	    // phases, then lets the navigation handler resolve the "viewMainPage" outcome with an
	    // empty from-action.
	    FacesContext.getCurrentInstance().setViewRoot(viewRoot);
	    FacesContext.getCurrentInstance().renderResponse();
	    FacesContext.getCurrentInstance().getApplication().getNavigationHandler().
		    handleNavigation(FacesContext.getCurrentInstance(), "", "viewMainPage");
	}
    }

    /**
     * Reuses a request-scoped detailsBean if one was passed in. Otherwise it builds one only when
     * both catalogEntryOid and courseType are present; offeringOid may be null. If neither case
     * applies, details stays null and getDetails later falls back to #{details}. Both branches
     * call setDetails, so components bound to #{details} see the same object this bean uses.
     */
    public CourseDetails()
    {
	Object detailsBean = requestScope.get("detailsBean");
	String catName = (String) requestScope.get("CatName");
	String catId = (String) requestScope.get("CatId");

	if (detailsBean != null)
	{
	    // A bean handed over by the previous page takes priority over rebuilding from the
	    // individual oid parameters.
	    details = (DetailsBean) detailsBean;
	    setDetails(details);
	}
	else
	{
	    String catalogEntryOid = (String) requestScope.get("catalogEntryOid");
	    String offeringOid = (String) requestScope.get("offeringOid");
	    String courseType = (String) requestScope.get("courseType");

	    // Build the details bean from the request-scoped parameters.
	    if ((catalogEntryOid != null) && (courseType != null))
	    {
		details = new DetailsBean();
		setDetails(details);
		// getDetails returns the field assigned just above, so the data is loaded into the bean
		// that is already published under #{details}, using the current language.
		getDetails().getDetails(getLanguage(), catalogEntryOid, courseType, offeringOid);
	    }
	}

	// An empty string is treated like null, so "" leaves the "All" and "0" defaults in place.
	if ((catName != null) && (catName.length() > 0))
	{
	    categoryName = catName;
	}

	if ((catId != null) && (catId.length() > 0))
	{
	    categoryId = catId;
	}
    }

    /**
     * Performs the same lookup as getForm3: both find the component with id form3 and cache it in
     * the form3 field.
     */
    public javax.faces.component.html.HtmlForm getForm()
    {
	if (form3 == null)
	{
	    form3 = (javax.faces.component.html.HtmlForm) findComponentInRoot("form3");
	}

	return form3;
    }

    /**
     * The first call evaluates the #{offeringsHandler} binding, which lets JSF create or locate
     * that bean; later calls return the cached reference.
     */
    public OfferingsHandler getOfferingsHandler()
    {
	if (offeringsHandler == null)
	{
	    offeringsHandler = (OfferingsHandler) getFacesContext().getApplication().createValueBinding("#{offeringsHandler}").getValue(getFacesContext());
	}

	return offeringsHandler;
    }

    /**
     * Falls back to the #{details} binding only when the constructor left the field null.
     */
    public DetailsBean getDetails()
    {
	if (details == null)
	{
	    details = (DetailsBean) getFacesContext().getApplication().createValueBinding("#{details}").getValue(getFacesContext());
	}

	return details;
    }

    /**
     * Writes the bean into the #{details} binding only; it does not assign the details field,
     * which is why the constructor sets the field itself before calling this.
     */
    public void setDetails(DetailsBean bean)
    {
	// Set this in faces context for components that bind to it.
	getFacesContext().getApplication().createValueBinding("#{details}").setValue(getFacesContext(), bean);
    }

    /**
     * Withdraws the user from the chosen offering. If the service returns false, an error message
     * is queued and error stays true. If it returns true, an info message is queued, error becomes
     * false, the offering's status is set to unenrolled and the offerings table is refreshed. A
     * service exception queues a withdraw-error message. The page stays in place in every case.
     */
    public String withdrawFromOfferingBtnAction()
    {
	FacesContext context = FacesContext.getCurrentInstance();
	context.getExternalContext().getRequestParameterMap();
	// The hidden inputs are bound through setCatalogEntryOidBtn and setOfferingOidBtn. When their
	// value is null, the oid of the currently displayed details is used instead.
	String catalogEntryOid = (String) catalogEntryOidBtn.getValue();
	String offeringOid = (String) offeringOidBtn.getValue();
	if (catalogEntryOid == null)
	{
	    catalogEntryOid = getDetails().getOid();
	}

	if (offeringOid == null)
	{
	    offeringOid = getDetails().getOfferingOid();
	}

	String outcome = "";
	try
	{
	    EnrollmentServiceDelegate enrollmentDelegate = (EnrollmentServiceDelegate)
		    EnrollmentServiceDelegateFactory.INSTANCE.create();

	    boolean success = enrollmentDelegate.unEnrollInLearningObject(catalogEntryOid,
		     offeringOid);

	    // A false result is reported with the approval error text rather than the generic withdraw
	    // error.
	    if (!success)
	    {
                    String errorMessage = getResourceBundle().getString("course.details.unEnroll.error.approval");
                    context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, errorMessage, errorMessage));
            }
            else
            {
                    String message = getResourceBundle().getString("course.details.unEnroll.success");
                    context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, message, message));
                    error = false;

                  // Update the enrollment status.
                  getDetails().updateEnrollmentStatus(EnrollmentStatus.STATUS_UNENROLLED, offeringOid);

                  // Copies the details bean's updated offerings into the handler so the offerings
                  // table shows the new status on this render.
                  getOfferingsHandler().setOfferings(getDetails().getOfferings());
            }
	}
	catch (LmsServiceException e)
	{
	    String message = getResourceBundle().getString("course.details.enroll.error.withdraw");
	    context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
	    return "";
	}
	finally
	{
	    // The finally block runs even after the early return in the catch. The error and okay
	    // image setters must run after the messages are queued, because they test the error flag
	    // and whether any global message exists. The enroll-button setters read
	    // isEnrolledInOffering after the status update.
	    setErrorBtn(errorBtn);
	    setOkayBtn(okayBtn);
	    setEnrollInOfferingBtn(enrollInOfferingBtn);
	    setBtnCourseEnroll(btnCourseEnroll);
	    // Carries the category id and name forward in request scope, so the next render sees the
	    // same values.
	    requestScope.put("CatId", categoryId);
	    requestScope.put("CatName", categoryName);
	}

	// Stay on the current page
	return outcome;
    }

    /**
     * Enrolls in the chosen offering, resolving the oids the same way as the withdraw action.
     * setEnrollmentResult turns the service's error array into one message with a severity. An
     * unmet-prerequisite title list, if any, is queued as a second info message. Only a non-error
     * result marks the offering enrolled and refreshes the offerings table.
     */
    public String enrollInOfferingBtnAction()
    {
	FacesContext context = FacesContext.getCurrentInstance();
	context.getExternalContext().getRequestParameterMap();
	String catalogEntryOid = (String) catalogEntryOidBtn.getValue();
	String offeringOid = (String) offeringOidBtn.getValue();
	if (catalogEntryOid == null)
	{
	    catalogEntryOid = getDetails().getOid();
	}

	if (offeringOid == null)
	{
	    offeringOid = getDetails().getOfferingOid();
	}

	String outcome = "";
	try
	{
	    EnrollmentServiceDelegate enrollmentDelegate = (EnrollmentServiceDelegate)
		    EnrollmentServiceDelegateFactory.INSTANCE.create();
	    EnrolmentResultMessage msg = setEnrollmentResult(enrollmentDelegate.enrollInLearningObject(catalogEntryOid,
		    offeringOid).getEnrollmentErrors());
	    context.addMessage(null, new FacesMessage(msg.getSeverity(), msg.getMessage(),
		    msg.getMessage()));
	    // Prerequisite titles are set only in the unmet-prerequisites case, and only when every
	    // title lookup succeeded.
	    if (msg.getPrereqs() != null)
	    {
		context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO,
			msg.getPrereqs(), msg.getPrereqs()));
	    }

            // A non-error result includes a null error array, the similar-enrolled case, and
            // arrays whose first entry is null or has an unrecognized type.
            if (!msg.isError())
            {
                  error = false;
                  // Update the enrollment status.
                  getDetails().updateEnrollmentStatus(EnrollmentStatus.STATUS_ENROLLED, offeringOid);
                  getOfferingsHandler().setOfferings(getDetails().getOfferings());
            }
	}
	catch (LmsServiceException e)
	{
	    String message = getResourceBundle().getString("course.details.enroll.error");
	    context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
	    return "";
	}
	finally
	{
	    setErrorBtn(errorBtn);
	    setOkayBtn(okayBtn);
	    setEnrollInOfferingBtn(enrollInOfferingBtn);
	    setBtnCourseEnroll(btnCourseEnroll);
	    requestScope.put("CatId", categoryId);
	    requestScope.put("CatName", categoryName);
	}

	// Stay on the current page
	return outcome;
    }

    /**
     * Maps an enrollment error array to one user message. A null array means success. Otherwise
     * entries are scanned in order: a null entry or null type ends the scan, and the first
     * recognized blocking type sets its error message and stops. Similar-enrolled sets a success
     * message but keeps scanning, so [SIMILAR_ENROLLED, OFFERING_FULL] ends as the offering-full
     * error with error true. [OFFERING_FULL, ALREADY_ENROLLED] yields only the offering-full
     * message. An empty array returns the no-arg message with error false.
     */
    private EnrolmentResultMessage setEnrollmentResult(EnrollmentError[] errors)
    {
	EnrolmentResultMessage emsg = new EnrolmentResultMessage();
	// This local flag shadows the field; only the returned message carries it, and callers decide
	// whether to clear the field.
	boolean error = false;

	if (errors == null)
	{
	    emsg = new EnrolmentResultMessage(
		    getResourceBundle().getString("course.details.enroll.success"),
		    FacesMessage.SEVERITY_INFO);
	}
	else
	{
	    for (int i = 0; i < errors.length; i++)
	    {
		EnrollmentError err = errors[i];

		// break rather than continue: everything after the first null entry is ignored.
		if (err == null)
		{
		    break;
		}

		UserEnrollmentErrorType errType = err.getErrorType();

		if (errType == null)
		{
		    break;
		}

		if (errType == UserEnrollmentErrorType.TYPE_ALREADY_ENROLLED)
		{
		    emsg = new EnrolmentResultMessage(
			    getResourceBundle().getString("course.details.enroll.error.alreadyEnrrrolled"),
			    FacesMessage.SEVERITY_ERROR);
		    error = true;
		    break;
		}

		// Both registration-window cases, after the period and before it, share one message.
		if (errType == UserEnrollmentErrorType.TYPE_AFTER_REGISTRATION_PERIOD ||
		    errType == UserEnrollmentErrorType.TYPE_BEFORE_REGISTRATION_PERIOD)
		{
		    emsg = new EnrolmentResultMessage(
			    getResourceBundle().getString("course.details.enroll.error.outRegPeriod"),
			    FacesMessage.SEVERITY_ERROR);
		    error = true;
		    break;
		}

		if (errType == UserEnrollmentErrorType.TYPE_CALENDAR_CONFLICT)
		{
		    emsg = new EnrolmentResultMessage(
			    getResourceBundle().getString("course.details.enroll.error.calendarConflict"),
			    FacesMessage.SEVERITY_ERROR);
		    error = true;
		    break;
		}

		if (errType == UserEnrollmentErrorType.TYPE_NOT_ON_ENROLLED_LIST)
		{
		    emsg = new EnrolmentResultMessage(
			    getResourceBundle().getString("course.details.enroll.error.noEnrollList"),
			    FacesMessage.SEVERITY_ERROR);
		    error = true;
		    break;
		}

		if (errType == UserEnrollmentErrorType.TYPE_PENDING_APPROVAL)
		{
		    emsg = new EnrolmentResultMessage(
			    getResourceBundle().getString("course.details.enroll.error.pendingApproval"),
			    FacesMessage.SEVERITY_ERROR);
		    error = true;
		    break;
		}

		if (errType == UserEnrollmentErrorType.TYPE_OFFERING_FULL)
		{
		    emsg = new EnrolmentResultMessage(
			    getResourceBundle().getString("course.details.enroll.error.offeringFull"),
			    FacesMessage.SEVERITY_ERROR);
		    error = true;
		    break;
		}

		// For unmet prerequisites, each prerequisite oid's title is looked up in the current
		// language and the titles are joined. Any service failure during the lookups replaces the
		// whole result with the generic enrollment error and no prerequisite list. The result is
		// marked as an error either way.
		if (errType == UserEnrollmentErrorType.TYPE_UNMET_PREREQUISITES)
		{
		    String[] prereqOids = err.getUnmetPrerequisites();

		    // get prereq titles for all the prereqs that were unmet.
		    CourseCatalogServiceDelegate delegate =
			    (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.
			    INSTANCE.create();

		    // The base text gets a trailing space appended before being stored.
		    emsg = new EnrolmentResultMessage((new StringBuffer(
			getResourceBundle().getString("course.details.enroll.error.preReq"))).
				append(" ").toString(),
			FacesMessage.SEVERITY_ERROR);

		    String preReqTitleList = "";

		    try
		    {
			for (int n = 0; n < prereqOids.length; n++)
			{
			    String prereqTitle = delegate.getCourseDetails(getLanguage(),
				    prereqOids[n]).getTitle();

			    preReqTitleList = (new StringBuffer(preReqTitleList)).
				    append(prereqTitle).append(", ").toString();
			}
			// Each title is appended with ", ", so the last two characters are dropped. For
			// example, titles "A" and "B" build "A, B, ", which becomes "A, B".
			emsg.setPrereqs(preReqTitleList.substring(0, preReqTitleList.length() - 2));
		    }
		    catch (LmsServiceException se)
		    {
			String msg = getResourceBundle().getString("course.details.enroll.error");
			emsg = new EnrolmentResultMessage(msg, FacesMessage.SEVERITY_ERROR);
		    }

		    error = true;
		    break;
		}

		if (errType == UserEnrollmentErrorType.TYPE_UNKNOWN)
		{
		    emsg = new EnrolmentResultMessage(
			    getResourceBundle().getString("course.details.enroll.error"),
			    FacesMessage.SEVERITY_ERROR);
		    error = true;
		    break;
		}

		// There is no break here, so a blocking error later in the array still replaces this
		// success message.
		if (errType == UserEnrollmentErrorType.TYPE_SIMILAR_ENROLLED)
		{
		    emsg = new EnrolmentResultMessage(
			    getResourceBundle().getString("course.details.enroll.success"),
			    FacesMessage.SEVERITY_INFO);
		}
	    }
	}

	// The no-arg message created at the top is returned unchanged when no branch matched. Its text
	// and severity come from the no-arg constructor.
	emsg.setError(error);
	return emsg;
    }

    /**
     * Works like enrollInOfferingBtnAction, but always takes the catalog entry oid and offering
     * oid from the details bean and never reads the hidden inputs.
     */
    public String enrollInCourseAction()
    {
	FacesContext context = FacesContext.getCurrentInstance();
	String outcome = "";
	try
	{
	    EnrollmentServiceDelegate enrollmentDelegate = (EnrollmentServiceDelegate)
		    EnrollmentServiceDelegateFactory.INSTANCE.create();
	    EnrolmentResultMessage msg = setEnrollmentResult(enrollmentDelegate.enrollInLearningObject(getDetails().getOid(),
		    getDetails().getOfferingOid()).getEnrollmentErrors());
	    context.addMessage(null, new FacesMessage(msg.getSeverity(), msg.getMessage(),
		    msg.getMessage()));
	    if (msg.getPrereqs() != null)
	    {
		context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO,
			msg.getPrereqs(), msg.getPrereqs()));
	    }

	    if (!msg.isError())
	    {
		  error = false;
		  // Update the enrollment status.
		  getDetails().updateEnrollmentStatus(EnrollmentStatus.STATUS_ENROLLED,
			  getDetails().getOfferingOid());
		  getOfferingsHandler().setOfferings(getDetails().getOfferings());
	    }
	}
	catch (LmsServiceException e)
	{
	    String message = getResourceBundle().getString("course.details.enroll.error");
	    context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
	    return "";
	}
	finally
	{
	    setErrorBtn(errorBtn);
	    setOkayBtn(okayBtn);
	    setEnrollInOfferingBtn(enrollInOfferingBtn);
	    setBtnCourseEnroll(btnCourseEnroll);
	    requestScope.put("CatId", categoryId);
	    requestScope.put("CatName", categoryName);
	}

	// Stay on the current page
	return outcome;
    }

    /**
     * Adds the user to the wait list of one offering, chosen from the hidden input or else the
     * displayed offering. On success it marks that offering wait-listed in the details bean and
     * queues an info message. Security and service exceptions both queue the same join-error
     * message.
     */
    public String joinWaitListAction()
    {
	FacesContext context = FacesContext.getCurrentInstance();
	String outcome = "";
	WaitListServiceDelegate delegate = (WaitListServiceDelegate)
		WaitListServiceDelegateFactory.INSTANCE.create();
	try
	{
	    // The delegate takes an array of offering oids; a single-element array wait-lists just
	    // this offering.
	    String[] offeringOids = new String[1];
	    String offeringOid = (String) offeringOidBtn.getValue();
	    if (offeringOid == null)
	    {
		offeringOid = getDetails().getOfferingOid();
	    }
	    offeringOids[0] = offeringOid;
	    delegate.addUserToWaitLists(null, offeringOids);
	    // Only runs after addUserToWaitLists returns normally, so a failed call leaves the
	    // wait-listed flag unchanged.
	    getDetails().updateWaitListed(offeringOid, true);
	    error = false;
	    String message = getResourceBundle().getString("course.details.join.success");
	    context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, message, message));
	}
	catch (LmsSecurityException e)
	{
	    String message = getResourceBundle().getString("course.details.enroll.error.join");
	    context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
	    return "";
	}
	catch (LmsServiceException e)
	{
	    String message = getResourceBundle().getString("course.details.enroll.error.join");
	    context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
	    return "";
	}
	finally
	{
	    setErrorBtn(errorBtn);
	    setOkayBtn(okayBtn);
	    setEnrollInOfferingBtn(enrollInOfferingBtn);
	    setBtnCourseEnroll(btnCourseEnroll);
	    requestScope.put("CatId", categoryId);
	    requestScope.put("CatName", categoryName);
	}

	// Stay on the current page
	return outcome;
    }

    /**
     * Puts forwardName, oid and course type into requestParam for the add-to-folder page. It
     * stores the category in request scope and returns the "addToFolder" navigation outcome; this
     * action queues no message.
     */
    public String addCourseToFolderAction()
    {
	// Parameters read by the add-to-folder page.
	requestParam.put("forwardName", "addToFolderPrepop");
	requestParam.put("oid", getDetails().getOid());
	requestParam.put("type", getDetails().getCourseTypeNoPrint());

	FacesContext context = FacesContext.getCurrentInstance();
	HttpServletResponse response = (HttpServletResponse) context.getExternalContext().getResponse();
	HttpServletRequest request = (HttpServletRequest) context.getExternalContext().getRequest();

	requestScope.put("CatId", categoryId);
	requestScope.put("CatName", categoryName);

	return "addToFolder";
    }

    /**
     * True only for a non-null, non-empty offerings list.
     */
    public boolean isOfferingsAvailable()
    {
	List offerings = getDetails().getOfferings();
	if ((offerings != null) && (offerings.size() > 0))
	{
	   return true;
	}
	else
	{
	   return false;
	}
    }


    /**
     * Three conditions must all hold. First, course types "2", "0" and "1" pass unconditionally,
     * and any other type passes only when offerings exist. Second, the enrollment state must be
     * unenrolled or unknown. Third, self-enrollment must be allowed. For example, type "3" with no
     * offerings returns false, while type "2" with no offerings, unenrolled and self-enrollable,
     * returns true.
     */
    public boolean isEnrollable()
    {
	boolean isEnrollable=false;
	String courseType = getDetails().getCourseTypeNoPrint();

	if ((((courseType.equals("4")) && isOfferingsAvailable()) || 
            (courseType.equals("2")) || 
            (courseType.equals("0")) || 
            (courseType.equals("1")) || 
            isOfferingsAvailable()) && 
            ((getDetails().getEnrollmentStateNoPrint() == EnrollmentStatus.STATUS_UNENROLLED) || 
            (getDetails().getEnrollmentStateNoPrint() == EnrollmentStatus.STATUS_UNKNOWN)) && 
            (getDetails().isSelfEnrollmentAllowed()))
	{
	    isEnrollable = true;
	}

	return isEnrollable;
    }

    /**
     * Looks only at the self-enrollment flag; enrollment state and offerings are not considered
     * here.
     */
    public boolean isEnrollableOffering()
    {
	return getDetails().isSelfEnrollmentAllowed();
    }

    public boolean isOffering()
    {
	return getDetails().isOffering();
    }

    public boolean isEnrolledInOffering()
    {
	return getDetails().isEnrolledInOffering();
    }

    /**
     * Shows the unenroll button only when the user is enrolled and the details bean reports the
     * course as unenrollable.
     */
    public boolean isUnenrollButtonDisplayed()
    {
	boolean isUnenrollable = false;

	if ((getDetails().getEnrollmentStateNoPrint() == EnrollmentStatus.STATUS_ENROLLED) && 
            (getDetails().isUnenrollable()))
	{
	    isUnenrollable = true;
	}

	return isUnenrollable;
    }

    public boolean isUnenrollable()
    {
	return getDetails().isUnenrollable();
    }

    public boolean isWaitList()
    {
        return getDetails().getHasWaitList();
    }

    /**
     * Called when JSF binds the component and again from each action's finally block. When the
     * user is already enrolled in the offering, it adds a confirm prompt with the localized
     * "confirmEnroll" text. For example, text "Sure?" gives "return confirm('Sure?');". Otherwise
     * it clears onclick so the button submits directly.
     */
    public void setBtnCourseEnroll(com.ibm.faces.component.html.HtmlCommandExButton button)
    {
	this.btnCourseEnroll = button;
	String conf = this.getResourceBundle().getString("confirmEnroll");

	if (isEnrolledInOffering())
	{
	    button.setOnclick(new StringBuffer("return confirm('").append(conf).append("');").toString());
	}
	else
	{
	    button.setOnclick(null);
	}
    }

    /**
     * Applies the same enrolled-dependent confirm logic as setBtnCourseEnroll, to the per-offering
     * enroll button.
     */
    public void setEnrollInOfferingBtn(com.ibm.faces.component.html.HtmlCommandExButton button)
    {
	this.enrollInOfferingBtn = button;
	String conf = this.getResourceBundle().getString("confirmEnroll");

	if (isEnrolledInOffering())
	{
	    button.setOnclick(new StringBuffer("return confirm('").append(conf).append("');").toString());
	}
	else
	{
	    button.setOnclick(null);
	}
    }

    /**
     * getMessages(null) iterates only messages queued without a client id, which is how every
     * action here queues them. The okay image shows when error is false and at least one such
     * message exists, for example after a successful withdraw.
     */
    public void setOkayBtn(javax.faces.component.html.HtmlGraphicImage img)
    {
	this.okayBtn = img;
	Iterator msgs = getFacesContext().getMessages(null);
	img.setRendered(!error && msgs.hasNext());
    }

    /**
     * Mirror of setOkayBtn: shown only when error is still true and a global message is queued.
     * With no messages, neither image renders.
     */
    public void setErrorBtn(javax.faces.component.html.HtmlGraphicImage img)
    {
	this.errorBtn = img;
	Iterator msgs = getFacesContext().getMessages(null);
	img.setRendered(error && msgs.hasNext());
    }

    /**
     * Chooses the image by course-type code: "5" Blended, "1" Certificate, "0" curriculum, "4"
     * VirtualClassroom, "3" PhysicalClassroom, "2" SelfPaced. Any other code sets an empty url.
     */
    public void setCourseTypeIcon(javax.faces.component.html.HtmlGraphicImage img)
    {
	this.courseTypeIcon = img;
	String courseType = getDetails().getCourseTypeNoPrint();

        String url = new String();

	if (courseType.equals("5"))
	{
            url = "/images/Blended.gif";
	}
	else if (courseType.equals("1"))
	{
            url = "/images/Certificate.gif";
	}
	else if (courseType.equals("0"))
	{
          url = "/images/curriculum.gif";
	}
	else if (courseType.equals("4"))
	{
          url = "/images/VirtualClassroom.gif";
	}
	else if (courseType.equals("3"))
	{
         url = "/images/PhysicalClassroom.gif";
        }
	else if (courseType.equals("2"))
	{
         url = "/images/SelfPaced.gif";
        }
        img.setUrl(url);
    }

    /**
     * The withdraw button always asks for confirmation with the localized "confirmUnEnroll" text,
     * whatever the enrollment state.
     */
    public void setWithdrawFromOfferingBtn(com.ibm.faces.component.html.HtmlCommandExButton button)
    {
	this.withdrawFromOfferingBtn = button;
	String conf = this.getResourceBundle().getString("confirmUnEnroll");
	button.setOnclick(new StringBuffer("return confirm('").append(conf).append("');").toString());
    }

    /**
     * The bound hidden input whose value the withdraw and enroll-offering actions read as the
     * catalog entry oid.
     */
    public void setCatalogEntryOidBtn(javax.faces.component.html.HtmlInputHidden hidden)
    {
	this.catalogEntryOidBtn = hidden;
    }

    /**
     * The bound hidden input that supplies the offering oid to the withdraw, enroll and wait-list
     * actions.
     */
    public void setOfferingOidBtn(javax.faces.component.html.HtmlInputHidden hidden)
    {
	this.offeringOidBtn = hidden;
    }

    /**
     * Uses the same unconditional unenroll confirmation as the withdraw button.
     */
    public void setBtnCourseUnenroll(com.ibm.faces.component.html.HtmlCommandExButton button)
    {
	this.btnCourseUnenroll = button;
	String conf = this.getResourceBundle().getString("confirmUnEnroll");
	button.setOnclick(new StringBuffer("return confirm('").append(conf).append("');").toString());
    }

    public String getCategoryId()
    {
	return categoryId;
    }

    /**
     * May be written by a JSF binding; whatever value it holds when an action finishes is put back
     * into request scope as CatId.
     */
    public void setCategoryId(String categoryId)
    {
	this.categoryId = categoryId;
    }

    public String getCategoryName()
    {
	return categoryName;
    }

    public void setCategoryName(String categoryName)
    {
	this.categoryName = categoryName;
    }

    protected HtmlPanelGrid gridBCrumbsCourseDetail;

    /**
     * Like the other component getters below, this searches the view root by id on first use and
     * caches the result; it searches again only while the field is still null.
     */
    public HtmlPanelGrid getGridBCrumbsCourseDetail()
    {
      if (gridBCrumbsCourseDetail == null) {
        gridBCrumbsCourseDetail = (HtmlPanelGrid) findComponentInRoot("gridBCrumbsCourseDetail");
      }
      return gridBCrumbsCourseDetail;
    }

    protected javax.faces.component.html.HtmlForm form3;


    /**
     * Shares the form3 field with getForm, so whichever runs first does the lookup.
     */
    public javax.faces.component.html.HtmlForm getForm3() {
      if (form3 == null) {
        form3 = (javax.faces.component.html.HtmlForm) findComponentInRoot("form3");
      }
      return form3;
    }

    protected com.ibm.faces.component.html.HtmlGraphicImageEx imgInvitationsIcon;

    public com.ibm.faces.component.html.HtmlGraphicImageEx getImgInvitationsIcon() {
      if (imgInvitationsIcon == null) {
        imgInvitationsIcon = (com.ibm.faces.component.html.HtmlGraphicImageEx) findComponentInRoot("imgInvitationsIcon");
      }
      return imgInvitationsIcon;
    }

    protected javax.faces.component.html.HtmlOutputText otxtMasterTitleText;

    public javax.faces.component.html.HtmlOutputText getOtxtMasterTitleText() {
      if (otxtMasterTitleText == null) {
        otxtMasterTitleText = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("otxtMasterTitleText");
      }
      return otxtMasterTitleText;
    }

    protected javax.faces.component.html.HtmlOutputText titleText;

    /**
     * Picks the page heading by course type: "1" uses certDetails, "0" uses curriculumDetails, and
     * every other code uses courseDetails. The result is a resource-bundle string, not the
     * titleText component.
     */
    public String getTitleText()
    {
        String courseType = getDetails().getCourseTypeNoPrint();
        String title = new String();

        if (courseType.equals("1"))
        {
            title = getResourceBundle().getString("certDetails");
        }
        else if (courseType.equals("0"))
        {
            title = getResourceBundle().getString("curriculumDetails");
        }
        else
        {
            title = getResourceBundle().getString("courseDetails");
        }
        return (title);
    }

    protected javax.faces.component.html.HtmlGraphicImage courseTypeIcon;

    public javax.faces.component.html.HtmlGraphicImage getCourseTypeIcon() {
      if (courseTypeIcon == null) {
        courseTypeIcon = (javax.faces.component.html.HtmlGraphicImage) findComponentInRoot("courseTypeIcon");
      }
      return courseTypeIcon;
    }

    protected javax.faces.component.html.HtmlDataTable tblCustomFields;


    public javax.faces.component.html.HtmlDataTable getTblCustomFields() {
      if (tblCustomFields == null) {
        tblCustomFields = (javax.faces.component.html.HtmlDataTable) findComponentInRoot("tblCustomFields");
      }
      return tblCustomFields;
    }

    protected javax.faces.component.UIColumn colCustomFieldName;

    public javax.faces.component.UIColumn getColCustomFieldName() {
      if (colCustomFieldName == null) {
        colCustomFieldName = (javax.faces.component.UIColumn) findComponentInRoot("colCustomFieldName");
      }
      return colCustomFieldName;
    }

    protected javax.faces.component.html.HtmlDataTable tblOfferings;

    public javax.faces.component.html.HtmlDataTable getTblOfferings() {
      if (tblOfferings == null) {
        tblOfferings = (javax.faces.component.html.HtmlDataTable) findComponentInRoot("tblOfferings");
      }
      return tblOfferings;
    }

    protected javax.faces.component.UIColumn colEnrolledImage;

    public javax.faces.component.UIColumn getColEnrolledImage() {
      if (colEnrolledImage == null) {
        colEnrolledImage = (javax.faces.component.UIColumn) findComponentInRoot("colEnrolledImage");
      }
      return colEnrolledImage;
    }

    protected com.ibm.faces.component.html.HtmlCommandExButton withdrawFromOfferingBtn;

    public com.ibm.faces.component.html.HtmlCommandExButton getWithdrawFromOfferingBtn() {
      if (withdrawFromOfferingBtn == null) {
        withdrawFromOfferingBtn = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("withdrawFromOfferingBtn");
      }
      return withdrawFromOfferingBtn;
    }

    /**
     * Cached reference to the hidden input that the actions read through
     * offeringOidBtn.getValue().
     */
    protected javax.faces.component.html.HtmlInputHidden offeringOidBtn;

    public javax.faces.component.html.HtmlInputHidden getOfferingOidBtn() {
      if (offeringOidBtn == null) {
        offeringOidBtn = (javax.faces.component.html.HtmlInputHidden) findComponentInRoot("offeringOidBtn");
      }
      return offeringOidBtn;
    }

    protected com.ibm.faces.component.html.HtmlCommandExButton enrollInOfferingBtn;

    public com.ibm.faces.component.html.HtmlCommandExButton getEnrollInOfferingBtn() {
      if (enrollInOfferingBtn == null) {
        enrollInOfferingBtn = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("enrollInOfferingBtn");
      }
      return enrollInOfferingBtn;
    }

    protected javax.faces.component.html.HtmlInputHidden offeringOidBtn2;

    public javax.faces.component.html.HtmlInputHidden getOfferingOidBtn2() {
      if (offeringOidBtn2 == null) {
        offeringOidBtn2 = (javax.faces.component.html.HtmlInputHidden) findComponentInRoot("offeringOidBtn2");
      }
      return offeringOidBtn2;
    }

    protected javax.faces.component.html.HtmlInputHidden offeringOidBtn3;

    public javax.faces.component.html.HtmlInputHidden getOfferingOidBtn3() {
      if (offeringOidBtn3 == null) {
        offeringOidBtn3 = (javax.faces.component.html.HtmlInputHidden) findComponentInRoot("offeringOidBtn3");
      }
      return offeringOidBtn3;
    }

    protected javax.faces.component.html.HtmlOutputText otxtStartDate;

    public javax.faces.component.html.HtmlOutputText getOtxtStartDate() {
      if (otxtStartDate == null) {
        otxtStartDate = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("otxtStartDate");
      }
      return otxtStartDate;
    }

    protected javax.faces.component.html.HtmlOutputText otxtStartReg;

    public javax.faces.component.html.HtmlOutputText getOtxtStartReg() {
      if (otxtStartReg == null) {
        otxtStartReg = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("otxtStartReg");
      }
      return otxtStartReg;
    }

    protected javax.faces.component.html.HtmlOutputText activitiesText;

    protected javax.faces.component.html.HtmlOutputText getActivitiesText() {
      if (activitiesText == null) {
        activitiesText = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("activitiesText");
      }
      return activitiesText;
    }

    protected javax.faces.component.html.HtmlOutputText discussionText;

    public javax.faces.component.html.HtmlOutputText getDiscussionText() {
      if (discussionText == null) {
        discussionText = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("discussionText");
      }
      return discussionText;
    }

    protected com.ibm.faces.component.html.HtmlScriptCollector scriptCollector3;

    public com.ibm.faces.component.html.HtmlScriptCollector getScriptCollector3() {
      if (scriptCollector3 == null) {
        scriptCollector3 = (com.ibm.faces.component.html.HtmlScriptCollector) findComponentInRoot("scriptCollector3");
      }
      return scriptCollector3;
    }

    protected com.ibm.faces.component.html.HtmlPanelBox boxMainTitleBox;

    public com.ibm.faces.component.html.HtmlPanelBox getBoxMainTitleBox() {
      if (boxMainTitleBox == null) {
        boxMainTitleBox = (com.ibm.faces.component.html.HtmlPanelBox) findComponentInRoot("boxMainTitleBox");
      }
      return boxMainTitleBox;
    }

    protected javax.faces.component.html.HtmlPanelGrid gridMainTitleGrid;

    public javax.faces.component.html.HtmlPanelGrid getGridMainTitleGrid() {
      if (gridMainTitleGrid == null) {
        gridMainTitleGrid = (javax.faces.component.html.HtmlPanelGrid) findComponentInRoot("gridMainTitleGrid");
      }
      return gridMainTitleGrid;
    }

    protected javax.faces.component.html.HtmlOutputText otxtHelpText;

    public javax.faces.component.html.HtmlOutputText getOtxtHelpText() {
      if (otxtHelpText == null) {
        otxtHelpText = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("otxtHelpText");
      }
      return otxtHelpText;
    }

    /**
     * Visibility of this image is recomputed by setOkayBtn each time an action finishes.
     */
    protected javax.faces.component.html.HtmlGraphicImage okayBtn;

    public javax.faces.component.html.HtmlGraphicImage getOkayBtn() {
      if (okayBtn == null) {
        okayBtn = (javax.faces.component.html.HtmlGraphicImage) findComponentInRoot("okayBtn");
      }
      return okayBtn;
    }

    /**
     * Visibility of this image is recomputed by setErrorBtn each time an action finishes.
     */
    protected javax.faces.component.html.HtmlGraphicImage errorBtn;

    public javax.faces.component.html.HtmlGraphicImage getErrorBtn() {
      if (errorBtn == null) {
        errorBtn = (javax.faces.component.html.HtmlGraphicImage) findComponentInRoot("errorBtn");
      }
      return errorBtn;
    }

    protected javax.faces.component.html.HtmlPanelGrid courseDetailGrid;

    public javax.faces.component.html.HtmlPanelGrid getCourseDetailGrid() {
      if (courseDetailGrid == null) {
        courseDetailGrid = (javax.faces.component.html.HtmlPanelGrid) findComponentInRoot("courseDetailGrid");
      }
      return courseDetailGrid;
    }

    protected javax.faces.component.html.HtmlOutputText otxtCourseName1;

    public javax.faces.component.html.HtmlOutputText getOtxtCourseName1() {
      if (otxtCourseName1 == null) {
        otxtCourseName1 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("otxtCourseName1");
      }
      return otxtCourseName1;
    }

    protected javax.faces.component.html.HtmlOutputText otxtCourseNumber3;

    public javax.faces.component.html.HtmlOutputText getOtxtCourseNumber3() {
      if (otxtCourseNumber3 == null) {
        otxtCourseNumber3 = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("otxtCourseNumber3");
      }
      return otxtCourseNumber3;
    }

    protected javax.faces.component.UIColumn colActionButtons;

    public javax.faces.component.UIColumn getColActionButtons() {
      if (colActionButtons == null) {
        colActionButtons = (javax.faces.component.UIColumn) findComponentInRoot("colActionButtons");
      }
      return colActionButtons;
    }

    /**
     * Cached reference to the hidden input that supplies the catalog entry oid to the offering
     * actions.
     */
    protected javax.faces.component.html.HtmlInputHidden catalogEntryOidBtn;

    public javax.faces.component.html.HtmlInputHidden getCatalogEntryOidBtn() {
      if (catalogEntryOidBtn == null) {
        catalogEntryOidBtn = (javax.faces.component.html.HtmlInputHidden) findComponentInRoot("catalogEntryOidBtn");
      }
      return catalogEntryOidBtn;
    }

    protected javax.faces.component.html.HtmlInputHidden catalogEntryOidBtn2;

    public javax.faces.component.html.HtmlInputHidden getCatalogEntryOidBtn2() {
      if (catalogEntryOidBtn2 == null) {
        catalogEntryOidBtn2 = (javax.faces.component.html.HtmlInputHidden) findComponentInRoot("catalogEntryOidBtn2");
      }
      return catalogEntryOidBtn2;
    }

    protected com.ibm.faces.component.html.HtmlCommandExButton joinWaitListBtn;

    public com.ibm.faces.component.html.HtmlCommandExButton getJoinWaitListBtn() {
      if (joinWaitListBtn == null) {
        joinWaitListBtn = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("joinWaitListBtn");
      }
      return joinWaitListBtn;
    }

    protected javax.faces.component.UIColumn colDateAndLocation;

    public javax.faces.component.UIColumn getColDateAndLocation() {
      if (colDateAndLocation == null) {
        colDateAndLocation = (javax.faces.component.UIColumn) findComponentInRoot("colDateAndLocation");
      }
      return colDateAndLocation;
    }

    protected javax.faces.component.html.HtmlOutputText otxtEndDate;

    public javax.faces.component.html.HtmlOutputText getOtxtEndDate() {
      if (otxtEndDate == null) {
        otxtEndDate = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("otxtEndDate");
      }
      return otxtEndDate;
    }

    protected javax.faces.component.html.HtmlOutputText otxtLocation;

    public javax.faces.component.html.HtmlOutputText getOtxtLocation() {
      if (otxtLocation == null) {
        otxtLocation = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("otxtLocation");
      }
      return otxtLocation;
    }

    protected javax.faces.component.UIColumn colEnrollmentDates;

    public javax.faces.component.UIColumn getColEnrollmentDates() {
      if (colEnrollmentDates == null) {
        colEnrollmentDates = (javax.faces.component.UIColumn) findComponentInRoot("colEnrollmentDates");
      }
      return colEnrollmentDates;
    }

    protected javax.faces.component.html.HtmlOutputText otxEndReg;

    public javax.faces.component.html.HtmlOutputText getOtxEndReg() {
      if (otxEndReg == null) {
        otxEndReg = (javax.faces.component.html.HtmlOutputText) findComponentInRoot("otxEndReg");
      }
      return otxEndReg;
    }

    protected javax.faces.component.UIColumn colActivities;

    public javax.faces.component.UIColumn getColActivities() {
      if (colActivities == null) {
        colActivities = (javax.faces.component.UIColumn) findComponentInRoot("colActivities");
      }
      return colActivities;
    }

    protected javax.faces.component.UIColumn colDiscussion;

    public javax.faces.component.UIColumn getColDiscussion() {
      if (colDiscussion == null) {
        colDiscussion = (javax.faces.component.UIColumn) findComponentInRoot("colDiscussion");
      }
      return colDiscussion;
    }

    /**
     * The course-level enroll button whose onclick confirm is reset by setBtnCourseEnroll after
     * each action.
     */
    protected com.ibm.faces.component.html.HtmlCommandExButton btnCourseEnroll;

    public com.ibm.faces.component.html.HtmlCommandExButton getBtnCourseEnroll() {
      if (btnCourseEnroll == null) {
        btnCourseEnroll = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("btnCourseEnroll");
      }
      return btnCourseEnroll;
    }

    protected com.ibm.faces.component.html.HtmlCommandExButton btnCourseUnenroll;

    public com.ibm.faces.component.html.HtmlCommandExButton getBtnCourseUnenroll() {
      if (btnCourseUnenroll == null) {
        btnCourseUnenroll = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("btnCourseUnenroll");
      }
      return btnCourseUnenroll;
    }

    protected com.ibm.faces.component.html.HtmlCommandExButton btnCourseToFolder;

    public com.ibm.faces.component.html.HtmlCommandExButton getBtnCourseToFolder() {
      if (btnCourseToFolder == null) {
        btnCourseToFolder = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("btnCourseToFolder");
      }
      return btnCourseToFolder;
    }

    protected com.ibm.faces.component.html.HtmlCommandExButton btnCoursePreview;

    public com.ibm.faces.component.html.HtmlCommandExButton getBtnCoursePreview() {
      if (btnCoursePreview == null) {
        btnCoursePreview = (com.ibm.faces.component.html.HtmlCommandExButton) findComponentInRoot("btnCoursePreview");
      }
      return btnCoursePreview;
    }

    /**
     * Renders the preview button only when the details bean has a non-empty preview url. Its label
     * comes from the nls.MyLearning bundle for the current locale, not from getResourceBundle.
     * Clicking opens the url in a new window; for example "/p" becomes "window.open('/p');".
     */
    public void setBtnCoursePreview(com.ibm.faces.component.html.HtmlCommandExButton button)
    {
	this.btnCoursePreview = button;
	String previewUrl = getDetails().getPreviewUrl();
	if((previewUrl != null) && (previewUrl.length() > 0))
	{
		ResourceBundle bundle = ResourceBundle.getBundle("nls.MyLearning", getLocale());
		button.setValue(bundle.getString("button.preview"));
		button.setRendered(true);
		button.setOnclick(new StringBuffer("window.open('").append(previewUrl).append("');").toString());
	}	
	else
	{
		button.setRendered(false);
	}
    }
    /**
     * True when the discussion url has at least one character.
     */
    public boolean isDiscussionShown()
    {
	return getDetails().getDiscussionUrl().length() > 0;
    }
    
    /**
     * Course type "3" never shows a duration. Every other type shows it only when the duration is
     * non-null and non-empty.
     */
    public boolean isDurationShown()
    {
	String duration = getDetails().getDuration();
	String courseType = getDetails().getCourseTypeNoPrint();
	if(courseType.equals("3"))
	{
	    return false;
	}	
	return ((duration != null) && (!duration.equals("")));
    }

    protected javax.faces.component.html.HtmlDataTable tblInstructors;

    /**
     * Lazily finds and caches the instructors table, in the same way as the other component
     * getters.
     */
    protected javax.faces.component.html.HtmlDataTable getTblInstructors() {
      if (tblInstructors == null) {
        tblInstructors = (javax.faces.component.html.HtmlDataTable) findComponentInRoot("tblInstructors");
      }
      return tblInstructors;
    }

    protected javax.faces.component.UIColumn colInstructors;

    protected javax.faces.component.UIColumn getColInstructors() {
      if (colInstructors == null) {
        colInstructors = (javax.faces.component.UIColumn) findComponentInRoot("colInstructors");
      }
      return colInstructors;
    }

    protected javax.faces.component.html.HtmlOutputFormat ofmtInstructorPersonTag;

    /**
     * Lazily finds and caches the instructor output-format component by id.
     */
    protected javax.faces.component.html.HtmlOutputFormat getOfmtInstructorPersonTag() {
      if (ofmtInstructorPersonTag == null) {
        ofmtInstructorPersonTag = (javax.faces.component.html.HtmlOutputFormat) findComponentInRoot("ofmtInstructorPersonTag");
      }
      return ofmtInstructorPersonTag;
    }
}
