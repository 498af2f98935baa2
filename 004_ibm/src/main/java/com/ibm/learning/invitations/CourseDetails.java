/*
 * Backs a JSF course details page. On creation it takes a DetailsBean from request scope, or
 * builds and loads one, and publishes it under the #{details} binding; the page's getters then
 * derive what to show from that bean. The action methods enroll, unenroll or wait-list the user
 * through service delegates, queue a FacesMessage with the outcome, update the shared DetailsBean
 * and push its offerings into the OfferingsHandler. Each successful action clears one of the
 * showEnroll, showUnEnroll or hasWaitList flags, then re-runs the button setters so that confirm
 * dialogs, button visibility and the okay or error image follow the new state. Category id and
 * name are written back into request scope after every action so they stay available for the next
 * render.
 */
package com.ibm.learning.invitations;

import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.faces.component.html.HtmlScriptCollector;
import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.learning.catalog.EnrolmentResultMessage;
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
import javax.faces.component.UIColumn;
import javax.faces.component.UIViewRoot;
import javax.faces.component.html.HtmlDataTable;
import javax.faces.component.html.HtmlForm;
import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.component.html.HtmlInputHidden;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;

/**
 * Inherits requestScope, requestParam, facesContext, findComponentInRoot and the bundle, language
 * and locale lookups from its parent. The component fields declared at the bottom are resolved
 * lazily by id.
 */
public class CourseDetails extends CourseCatalogJSFBean {
    /**
     * Per-bean copy of the page's DetailsBean. The constructor sets it directly; otherwise
     * getDetails resolves it lazily from #{details}.
     */
    private DetailsBean details;

    /**
     * Cached #{offeringsHandler} bean. Actions hand it the refreshed offerings list after an
     * enrollment status change.
     */
    private OfferingsHandler offeringsHandler;

    // Class variables
    protected HtmlForm form;

    /**
     * Recomputed from scratch by isEnrollable on each call, so a value set through setEnrollable
     * only lasts until the next call.
     */
    protected boolean enrollable = false;

    /**
     * Written by isUnenrollButtonDisplayed, which clears it only when showUnEnroll is false.
     */
    protected boolean unenrollButtonDisplayed = false;

    protected boolean waitList = false;

    /**
     * Overwritten by isOfferingsAvailable on each call.
     */
    private boolean offeringsAvailable;

    /**
     * Cleared after a successful enroll, which makes isEnrollable return false. Together with the
     * other two flags it decides whether setOkayBtn or setErrorBtn shows its image.
     */
    private boolean showEnroll = true;

    /**
     * Cleared after a successful unenroll so that isUnenrollButtonDisplayed returns false.
     */
    private boolean showUnEnroll = true;

    /**
     * Cleared after joining a wait list. The two enroll button setters then hide their buttons
     * instead of setting a confirm dialog.
     */
    private boolean hasWaitList = true;

    /**
     * Defaults are kept when the request carries no non-empty CatName or CatId. Both values are
     * put back into request scope after every action.
     */
    private String categoryName = "All";

    private String categoryId = "0";

    /**
     * Redirects to the invitations main page when neither a category nor
     * a catalog entry was passed in the request.
     */
    public void beforeRenderResponse()
    {
        String catId = (String) this.requestScope.get("CatId");
        String catalogEntryOid = (String) this.requestScope.get("catalogEntryOid");
        // Acts only when both keys are missing; a request carrying just one of them renders
        // normally. The view is switched to "/", and renderResponse tells JSF to skip to
        // rendering. The navigation handler is then given the outcome redirecInvMainPage.
        if ( (catId == null) && (catalogEntryOid == null)) {
            UIViewRoot root = facesContext.getApplication().getViewHandler().createView(facesContext, "/");
            FacesContext.getCurrentInstance().setViewRoot(root);
            FacesContext.getCurrentInstance().renderResponse();
            FacesContext.getCurrentInstance().getApplication().getNavigationHandler().handleNavigation(FacesContext.getCurrentInstance(),"","redirecInvMainPage");
           
        }
    }

    /**
     * Runs once when the bean is created and reads the attributes already placed in request scope
     * for this request.
     */
    public CourseDetails() {
        Object bean = this.requestScope.get("detailsBean");
        String catName = (String) this.requestScope.get("CatName");
        String catId = (String) this.requestScope.get("CatId");
        // A DetailsBean already in request scope wins. It is stored in the field and republished
        // under #{details}.
        if (bean != null) {
            details = (DetailsBean) bean;
            setDetails(details);
        } else {
            String catalogEntryOid = (String) this.requestScope.get("catalogEntryOid");
            String offeringOid = (String) this.requestScope.get("offeringOid");
            String courseType = (String) this.requestScope.get("courseType");
            // Without one, a fresh bean is built only if both catalogEntryOid and courseType are
            // present; offeringOid may be null. The bean is published before getDetails loads it,
            // so the field and #{details} refer to the same object. If either key is missing,
            // details stays null and getDetails later falls back to the #{details} binding.
            if (catalogEntryOid != null && courseType != null) {
                details = new DetailsBean();
                setDetails(details);
                getDetails().getDetails(getLanguage(), catalogEntryOid,
                        courseType, offeringOid);
            }
        }

        // Empty strings count as missing, which keeps the defaults "All" and "0".
        if (catName != null && catName.length() > 0) {
            categoryName = catName;
        }

        if (catId != null && catId.length() > 0) {
            categoryId = catId;
        }
    }

    /**
     * Returns form3 as the page form.
     * @return HtmlForm
     */
    public HtmlForm getForm() {
        // Returns the same lazily found form3 component as getForm3; the protected form field is
        // not consulted.
        if (this.form3 == null) {
            this.form3 = (HtmlForm) findComponentInRoot("form3");
        }

        return this.form3;
    }

    /**
     * Method getOfferingsHandler.
     * @return OfferingsHandler
     */
    public OfferingsHandler getOfferingsHandler() {
        // Resolved once per bean through the #{offeringsHandler} expression and cached for later
        // calls.
        if (offeringsHandler == null)
            offeringsHandler = (OfferingsHandler) getFacesContext()
                    .getApplication().createValueBinding("#{offeringsHandler}")
                    .getValue(getFacesContext());
        return offeringsHandler;
    }

    /**
     * Method getDetails.
     * @return DetailsBean
     */
    public DetailsBean getDetails() {
        // Falls back to the #{details} expression only when the constructor left the field null,
        // and caches the result.
        if (details == null)
            details = (DetailsBean) getFacesContext().getApplication()
                    .createValueBinding("#{details}").getValue(
                            getFacesContext());
        return details;
    }

    /**
     * Method setDetails.
     * @param _details DetailsBean
     */
    public void setDetails(DetailsBean _details) {
        // Writes only through the #{details} binding and leaves the details field untouched. That
        // is why the constructor assigns the field itself before calling this.
        getFacesContext().getApplication().createValueBinding("#{details}")
                .setValue(getFacesContext(), _details);
    }

    // Action handlers

    /**
     * Unenroll from class.
     * @return String
     */
    public String withdrawFromOfferingBtnAction() {
        FacesContext context = FacesContext.getCurrentInstance();
        context.getExternalContext().getRequestParameterMap();

        // Hidden inputs on the form carry the catalog entry and offering oids of the row that was
        // clicked. When they are null, the page's own course and offering from DetailsBean are
        // used.
        String coid = (String) catalogEntryOidBtn.getValue();
        String ooid = (String) offeringOidBtn.getValue();
        if (coid == null)
            coid = getDetails().getOid();
        if (ooid == null)
            ooid = getDetails().getOfferingOid();

        try {
            // Delegate back to enrollment service to unlink user.
            EnrollmentServiceDelegate enrollService = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE
                    .create();
            boolean status = enrollService.unEnrollInLearningObject(coid, ooid);
            // A false result is reported with the approval error message and leaves showUnEnroll
            // and the stored enrollment status unchanged.
            if (!status) {
                String msg = getResourceBundle().getString(
                        "course.details.unEnroll.error.approval");
                context.addMessage(null, new FacesMessage(
                        FacesMessage.SEVERITY_ERROR, msg, msg));
            }
            else {
                String msg = getResourceBundle().getString(
                        "course.details.unEnroll.success");
                context.addMessage(null, new FacesMessage(
                        FacesMessage.SEVERITY_INFO, msg, msg));
                // On success the flag is cleared and the offering's status becomes unenrolled in
                // DetailsBean. The OfferingsHandler then gets the updated offerings list so the
                // table reflects the change.
                showUnEnroll = false;
                getDetails().updateEnrollmentStatus(EnrollmentStatus.STATUS_UNENROLLED, ooid);
                getOfferingsHandler().setOfferings(getDetails().getOfferings());
            }
        } catch (LmsServiceException e) {
            // A service failure queues the withdraw error. The early return still runs the finally
            // block.
            String msg = getResourceBundle().getString(
                    "course.details.enroll.error.withdraw");
            context.addMessage(null, new FacesMessage(
                    FacesMessage.SEVERITY_ERROR, msg, msg));
            return "";
        } finally {
            // Runs on every path, after the messages are queued. Re-invoking the setters
            // recomputes button visibility, confirm dialogs and which of the okay or error images
            // shows, using the updated flags and the messages now present.
            setErrorBtn(errorBtn);
            setOkayBtn(okayBtn);
            setEnrollInOfferingBtn(enrollInOfferingBtn);
            setBtnCourseEnroll(btnCourseEnroll);
            requestScope.put("CatId", categoryId);
            requestScope.put("CatName", categoryName);
        }
        // Success and failure both return an empty outcome, so the result reaches the user only
        // through the queued messages.
        return "";
    }

    /**
     * Enroll into class.
     * @return String
     */
    public String enrollInOfferingBtnAction() {
        FacesContext context = FacesContext.getCurrentInstance();
        context.getExternalContext().getRequestParameterMap();

        // Oids come from the hidden inputs first and then from DetailsBean, as in the withdraw
        // action.
        String coid = (String) catalogEntryOidBtn.getValue();
        String ooid = (String) offeringOidBtn.getValue();
        if (coid == null)
            coid = getDetails().getOid();
        if (ooid == null)
            ooid = getDetails().getOfferingOid();

        try {
            // Delegate back to enrollment service to link user.
            EnrollmentServiceDelegate enrollService = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE
                    .create();
            // setEnrollmentResult turns the service's enrollment errors into one result message,
            // which is queued whatever its severity.
            EnrolmentResultMessage errorMessage = setEnrollmentResult(enrollService
                    .enrollInLearningObject(coid, ooid).getEnrollmentErrors());

            context.addMessage(null, new FacesMessage(errorMessage
                    .getSeverity(), errorMessage.getMessage(), errorMessage
                    .getMessage()));

            // Titles of unmet prerequisites travel as a second, informational message.
            if (errorMessage.getPrereqs() != null) {
                context.addMessage(null, new FacesMessage(
                        FacesMessage.SEVERITY_INFO, errorMessage.getPrereqs(),
                        errorMessage.getPrereqs()));
            }

            // Only a result not flagged as an error marks the offering enrolled, clears showEnroll
            // and refreshes the offerings.
            if (!errorMessage.isError()) {
                showEnroll = false;
                getDetails().updateEnrollmentStatus(EnrollmentStatus.STATUS_ENROLLED, ooid);
                getOfferingsHandler().setOfferings(getDetails().getOfferings());
            }
        } catch (LmsServiceException e) {
            // Any LmsServiceException from the try block queues the generic enroll error. The
            // finally block still refreshes the buttons and category values.
            String msg = getResourceBundle().getString(
                    "course.details.enroll.error");
            context.addMessage(null, new FacesMessage(
                    FacesMessage.SEVERITY_ERROR, msg, msg));
            return "";
        } finally {
            setErrorBtn(errorBtn);
            setOkayBtn(okayBtn);
            setEnrollInOfferingBtn(enrollInOfferingBtn);
            setBtnCourseEnroll(btnCourseEnroll);
            requestScope.put("CatId", categoryId);
            requestScope.put("CatName", categoryName);
        }
        return "";
    }

    /**
     * Turns the service's EnrollmentError array into one EnrolmentResultMessage. A null array
     * means success. Otherwise entries are scanned in order, and the first recognized error type
     * decides the message, sets the error flag and ends the scan.
     */
    private EnrolmentResultMessage setEnrollmentResult(
            EnrollmentError[] errArray) {

        // The default from the no-argument constructor is returned for an empty array, or when the
        // scan stops at a null entry or null type before any match.
        EnrolmentResultMessage errorMessage = new EnrolmentResultMessage();
        boolean isError = false;

        if (errArray != null) {
            for (int i = 0; i < errArray.length; i++) {
                EnrollmentError enrollError = errArray[i];
                // A null entry or a null error type ends the whole scan rather than skipping to
                // the next entry.
                if (enrollError == null)
                    break;
                UserEnrollmentErrorType errType = enrollError.getErrorType();
                if (errType == null)
                    break;
                // Each error branch picks a bundle key, uses error severity, sets isError and
                // breaks, so later entries are ignored. A type with no branch here falls through
                // and the scan continues.
                if (errType == UserEnrollmentErrorType.TYPE_ALREADY_ENROLLED) {
                    errorMessage = new EnrolmentResultMessage(
                            getResourceBundle().getString(
                                    "course.details.enroll.error.alreadyEnrrrolled"),
                            FacesMessage.SEVERITY_ERROR);
                    isError = true;
                    break;
                } // if
                else if ((errType == UserEnrollmentErrorType.TYPE_AFTER_REGISTRATION_PERIOD)
                        || (errType == UserEnrollmentErrorType.TYPE_BEFORE_REGISTRATION_PERIOD)) {
                    errorMessage = new EnrolmentResultMessage(
                            getResourceBundle().getString(
                                    "course.details.enroll.error.outRegPeriod"),
                            FacesMessage.SEVERITY_ERROR);
                    isError = true;
                    break;
                } else if (errType == UserEnrollmentErrorType.TYPE_CALENDAR_CONFLICT) {
                    errorMessage = new EnrolmentResultMessage(
                            getResourceBundle().getString(
                                    "course.details.enroll.error.calendarConflict"),
                            FacesMessage.SEVERITY_ERROR);
                    isError = true;
                    break;
                } else if (errType == UserEnrollmentErrorType.TYPE_NOT_ON_ENROLLED_LIST) {
                    errorMessage = new EnrolmentResultMessage(
                            getResourceBundle().getString(
                                    "course.details.enroll.error.noEnrollList"),
                            FacesMessage.SEVERITY_ERROR);
                    isError = true;
                    break;
                } else if (errType == UserEnrollmentErrorType.TYPE_PENDING_APPROVAL) {
                    errorMessage = new EnrolmentResultMessage(
                            getResourceBundle().getString(
                                    "course.details.enroll.error.pendingApproval"),
                            FacesMessage.SEVERITY_ERROR);
                    isError = true;
                    break;
                } else if (errType == UserEnrollmentErrorType.TYPE_OFFERING_FULL) {
                    errorMessage = new EnrolmentResultMessage(
                            getResourceBundle().getString(
                                    "course.details.enroll.error.offeringFull"),
                            FacesMessage.SEVERITY_ERROR);
                    isError = true;
                    break;

                } else if (errType == UserEnrollmentErrorType.TYPE_UNMET_PREREQUISITES) {
                    // Unmet prerequisites arrive as oids. Each is looked up through the catalog
                    // delegate in the current language to get its title.
                    String[] unmetPrereq = enrollError.getUnmetPrerequisites();
                    CourseCatalogServiceDelegate delegate = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE
                            .create();
                    // The main message is the prerequisite text plus a trailing space; the titles
                    // go into the separate prereqs field.
                    errorMessage = new EnrolmentResultMessage(
                            new StringBuffer().append(
                                    getResourceBundle().getString(
                                            "course.details.enroll.error.preReq"))
                                    .append(" ").toString(),
                            FacesMessage.SEVERITY_ERROR);

                    String prereqsTitle = "";
                    try {
                        for (int j = 0; j < unmetPrereq.length; j++) {
                            //		Retrieve details for each prereq in turn
                            String title = delegate.getCourseDetails(
                                    getLanguage(), unmetPrereq[j]).getTitle();
                            // Appends "title, " for each entry. With titles A and B the string
                            // becomes "A, B, ", and the substring below trims the last two
                            // characters to give "A, B".
                            prereqsTitle = new StringBuffer().append(
                                    prereqsTitle).append(title).append(", ")
                                    .toString();
                        }
                        errorMessage.setPrereqs(prereqsTitle.substring(0,
                                prereqsTitle.length() - 2));
                    } catch (LmsServiceException e) {
                        // If any lookup fails, the whole result is replaced with the generic
                        // enroll error and no prereqs are set, but it is still flagged as an
                        // error.
                        errorMessage = new EnrolmentResultMessage(
                                getResourceBundle().getString(
                                        "course.details.enroll.error"),
                                FacesMessage.SEVERITY_ERROR);
                    }
                    isError = true;
                    break;
                } // if
                else if (errType == UserEnrollmentErrorType.TYPE_UNKNOWN) {
                    errorMessage = new EnrolmentResultMessage(
                            getResourceBundle().getString(
                                    "course.details.enroll.error"),
                            FacesMessage.SEVERITY_ERROR);
                    isError = true;
                    break;
                }
                // Always check warnings after errors.
                else if (errType == UserEnrollmentErrorType.TYPE_SIMILAR_ENROLLED) {
                    // A similar-enrollment warning sets a success message at info severity but
                    // does not break, so a later error entry still replaces it. An error entry
                    // earlier in the array has already ended the scan before this point.
                    errorMessage = new EnrolmentResultMessage(
                            getResourceBundle().getString(
                                    "course.details.enroll.success"),
                            FacesMessage.SEVERITY_INFO);

                } // else
            } // for
        } else {
            // A null array counts as a plain success with info severity.
            errorMessage = new EnrolmentResultMessage(getResourceBundle()
                    .getString("course.details.enroll.success"),
                    FacesMessage.SEVERITY_INFO);
        }
        // The flag is applied last, so every branch, including the prerequisite lookup fallback,
        // reports consistently. Callers test it to decide whether to update enrollment state.
        errorMessage.setError(isError);
        return errorMessage;
    }

    /**
     * Enrolls in the page's own course and offering from DetailsBean without reading the hidden
     * inputs. Otherwise it follows the same message, status and finally steps as
     * enrollInOfferingBtnAction.
     */
    public String enrollInCourseAction() {
        FacesContext context = FacesContext.getCurrentInstance();

        try {
            // Delegate back to enrollment service to link user.
            EnrollmentServiceDelegate enrollService = (EnrollmentServiceDelegate) EnrollmentServiceDelegateFactory.INSTANCE
                    .create();
            EnrolmentResultMessage errorMessage = setEnrollmentResult(enrollService
                    .enrollInLearningObject(getDetails().getOid(),
                            getDetails().getOfferingOid()).getEnrollmentErrors());

            context.addMessage(null, new FacesMessage(errorMessage
                    .getSeverity(), errorMessage.getMessage(), errorMessage
                    .getMessage()));

            if (errorMessage.getPrereqs() != null) {
                context.addMessage(null, new FacesMessage(
                        FacesMessage.SEVERITY_INFO, errorMessage.getPrereqs(),
                        errorMessage.getPrereqs()));
            }

            if (!errorMessage.isError()) {
                showEnroll = false;
                getDetails().updateEnrollmentStatus(EnrollmentStatus.STATUS_ENROLLED,
                        getDetails().getOfferingOid());
                getOfferingsHandler().setOfferings(getDetails().getOfferings());
            }
        } catch (LmsServiceException e) {
            String msg = getResourceBundle().getString(
                    "course.details.enroll.error");
            context.addMessage(null, new FacesMessage(
                    FacesMessage.SEVERITY_ERROR, msg, msg));
            return "";
        } finally {
            setErrorBtn(errorBtn);
            setOkayBtn(okayBtn);
            setEnrollInOfferingBtn(enrollInOfferingBtn);
            setBtnCourseEnroll(btnCourseEnroll);
            requestScope.put("CatId", categoryId);
            requestScope.put("CatName", categoryName);
        }
        return "";
    }

    /**
     * Action method joinWaitListAction
     * @return String
     */
    public String joinWaitListAction() {
        FacesContext context = FacesContext.getCurrentInstance();

        WaitListServiceDelegate delegate = (WaitListServiceDelegate) WaitListServiceDelegateFactory.INSTANCE
                .create();

        try {
            // The wait-list service takes an array of offering oids. Here it always holds exactly
            // one, from the hidden input or else from DetailsBean.
            String ooidArr[] = new String[1]; // Initialise.
            String ooid = (String) offeringOidBtn.getValue();
            if (ooid == null)
                ooid = getDetails().getOfferingOid();

            //			Fill in array
            ooidArr[0] = ooid;

            delegate.addUserToWaitLists(null, ooidArr);
            // On success the offering is updated in DetailsBean and hasWaitList is cleared. The
            // two enroll button setters in the finally block then hide their buttons, and
            // setOkayBtn can show its image.
            getDetails().updateWaitListed(ooid, false);
            hasWaitList = false;
            String msg = getResourceBundle().getString(
                    "course.details.join.success");
            context.addMessage(null, new FacesMessage(
                    FacesMessage.SEVERITY_INFO, msg, msg));

        } catch (LmsSecurityException e) {
            // Security and service failures get the same join error message and an empty outcome.
            String msg = getResourceBundle().getString(
                    "course.details.enroll.error.join");
            context.addMessage(null, new FacesMessage(
                    FacesMessage.SEVERITY_ERROR, msg, msg));
            return "";
        } catch (LmsServiceException e) {
            String msg = getResourceBundle().getString(
                    "course.details.enroll.error.join");
            context.addMessage(null, new FacesMessage(
                    FacesMessage.SEVERITY_ERROR, msg, msg));
            return "";
        } finally {
            setErrorBtn(errorBtn);
            setOkayBtn(okayBtn);
            setEnrollInOfferingBtn(enrollInOfferingBtn);
            setBtnCourseEnroll(btnCourseEnroll);
            requestScope.put("CatId", categoryId);
            requestScope.put("CatName", categoryName);
        }
        return "";
    }

    /**
     * Redirect to "Add To Folder" page for selected course.
     * @return String
     */
    public String addCourseToFolderAction() {
        // DetailsBean is handed on under the literal key "#{details}" in requestParam. The
        // category values are restored, and the addToFolder outcome is returned for navigation.
        requestParam.put("#{details}", getDetails());

        requestScope.put("CatId", categoryId);
        requestScope.put("CatName", categoryName);
        return "addToFolder";
    }

    // Class accessors

    /**
     * Determine if any offerings are available to display.
     */
    public boolean isOfferingsAvailable() {
        // Stores the answer in offeringsAvailable as well as returning it; a null or empty list
        // gives false.
        List offerings = getDetails().getOfferings();
        if (offerings != null && offerings.size() > 0)
            offeringsAvailable = true;
        else
            offeringsAvailable = false;
        return offeringsAvailable;
    }

    /**
     * Is course enrollable?
     * Includes special case for web classes - these
     * are not enrollable, but offerings may be.
     *
     * @return boolean
     */
    public boolean isEnrollable() {
        // Starts false on every call, so the result depends only on the current state.
        enrollable = false;
        String courseType = getDetails().getCourseTypeNoPrint();
        // The && binds tighter than ||, so the type test reads: (type 4 and offerings) or type 2,
        // 0 or 1, or any offerings. Example: type "3" with no offerings fails, type "3" with
        // offerings passes, and type "0" passes even with none. showEnroll must also be true. The
        // nested ifs then require an unenrolled or unknown state and self enrollment allowed.
        if (showEnroll
                && (courseType.equals("4") && isOfferingsAvailable()
                        || courseType.equals("2")
                        || courseType.equals("0")
                        || courseType.equals("1") || isOfferingsAvailable()))
            if (getDetails().getEnrollmentStateNoPrint() == EnrollmentStatus.STATUS_UNENROLLED
                    || getDetails().getEnrollmentStateNoPrint() == EnrollmentStatus.STATUS_UNKNOWN)
                if (getDetails().isSelfEnrollmentAllowed())
                    enrollable = true;
        return enrollable;
    }

    /**
     * Method isEnrollableOffering.
     * @return boolean
     */
    public boolean isEnrollableOffering() {
        return getDetails().isSelfEnrollmentAllowed();
    }

    /**
     * Method isOffering.
     * @return boolean
     */
    public boolean isOffering() {
        return getDetails().isOffering();
    }

    /**
     * Method isEnrolledInOffering.
     * @return boolean
     */
    public boolean isEnrolledInOffering() {
        return getDetails().isEnrolledInOffering();
    }

    /**
     * Method setEnrollable.
     * @param _enrollable boolean
     */
    public void setEnrollable(boolean _enrollable) {
        enrollable = _enrollable;
    }

    /**
     * Is this a course that can be unenrolled?
     * @return boolean
     */
    public boolean isUnenrollButtonDisplayed() {
        // When showUnEnroll is true but the user is not enrolled or cannot unenroll, the field
        // keeps its previous value instead of being set to false.
        if (showUnEnroll) {
            if (getDetails().getEnrollmentStateNoPrint() == EnrollmentStatus.STATUS_ENROLLED
                    && getDetails().isUnenrollable()) {
                unenrollButtonDisplayed = true;
            }
        } else {
            unenrollButtonDisplayed = false;
        }
        return unenrollButtonDisplayed;
    }

    /**
     * Method isUnenrollable.
     * @return boolean
     */
    public boolean isUnenrollable() {
        return getDetails().isUnenrollable();
    }

    /**
     * Method isEnrolled.
     * @return boolean
     */
    public boolean isEnrolled() {
        return getDetails().getEnrollmentStateNoPrint() == EnrollmentStatus.STATUS_ENROLLED;
    }

    /**
     * Method isWaitList.
     * @return boolean
     */
    public boolean isWaitList() {
        // Reads the DetailsBean's wait-list flag, not the hasWaitList field.
        return getDetails().getHasWaitList();
    }

    /**
     * @param button
     */
    public void setBtnCourseEnroll(HtmlCommandExButton button) {
        // JSF calls this when binding the component, and each action's finally block calls it
        // again, so it runs once more after every action with the updated flags.
        this.btnCourseEnroll = button;

        // While hasWaitList holds, a confirm dialog is attached only if the user is already
        // enrolled in an offering; otherwise any earlier onclick is cleared. The bundle text is
        // placed inside single quotes in the script as it stands.
        if (hasWaitList) {
            String message = getResourceBundle()
                    .getString("confirmEnroll");

            if (isEnrolledInOffering()) {
                button.setOnclick("return confirm('" + message + "');");
            } else
                button.setOnclick(null);

        } else {
            button.setRendered(false);
        }
    }

    /**
     * Same logic as setBtnCourseEnroll, applied to the offering enroll button.
     */
    public void setEnrollInOfferingBtn(HtmlCommandExButton button) {
        this.enrollInOfferingBtn = button;

        if (hasWaitList) {
            String message = getResourceBundle()
                    .getString("confirmEnroll");

            if (isEnrolledInOffering()) {
                button.setOnclick("return confirm('" + message + "');");
            } else
                button.setOnclick(null);

        } else {
            button.setRendered(false);
        }
    }

    /**
     * @param button
     */
    public void setOkayBtn(HtmlGraphicImage button) {
        this.okayBtn = button;

        // getMessages(null) yields only messages queued without a client id, which is how every
        // action here adds them. The okay image shows when an action has succeeded, meaning one of
        // the three flags was cleared, and there is a message to show.
        Iterator it = getFacesContext().getMessages(null);
        button.setRendered((!showEnroll || !showUnEnroll || !hasWaitList)
                && it.hasNext());
    }

    /**
     * @param button
     */
    public void setErrorBtn(HtmlGraphicImage button) {
        this.errorBtn = button;

        Iterator it = getFacesContext().getMessages(null);
        // The complement of the okay condition whenever messages exist: all three flags are still
        // true. Example: a failed enroll leaves showEnroll true, so the error image shows, while a
        // successful one clears it and the okay image shows instead. An unenroll refused for
        // approval also leaves the flags set, so it shows as an error.
        button.setRendered(showEnroll && showUnEnroll && hasWaitList
                && it.hasNext());

    }

    /**
     * @param button
     */
    public void setCourseTypeIcon(HtmlGraphicImage button) {
        this.courseTypeIcon = button;

        // Maps the DetailsBean's course type code to an icon path; codes other than 0 to 5 leave
        // the url an empty string.
        String courseType = getDetails().getCourseTypeNoPrint();
        String url = new String();
        if (courseType.equals("5")) // Blended
            url = "/images/Blended.gif";
        else if (courseType.equals("1")) // Certificate
            url = "/images/Certificate.gif";
        else if (courseType.equals("0")) // Curriculum
            url = "/images/curriculum.gif";
        else if (courseType.equals("4")) // Web class
            url = "/images/VirtualClassroom.gif";
        else if (courseType.equals("3")) // Class
            url = "/images/PhysicalClassroom.gif";
        else if (courseType.equals("2")) // SelfPaced
            url = "/images/SelfPaced.gif";

        button.setUrl(url);

    }

    /**
     * @param button
     */
    public void setWithdrawFromOfferingBtn(HtmlCommandExButton button) {
        this.withdrawFromOfferingBtn = button;

        // Always attaches the unenroll confirm dialog, unlike the enroll buttons, whose dialog
        // depends on state.
        String message = getResourceBundle().getString("confirmUnEnroll");
        button.setOnclick("return confirm('" + message + "');");
    }

    /**
     * @param comp
     */
    public void setCatalogEntryOidBtn(HtmlInputHidden comp) {
        // The hidden inputs stored here are what the offering actions read for the clicked row's
        // oids.
        this.catalogEntryOidBtn = comp;

    }

    /**
     * @param comp
     */
    public void setOfferingOidBtn(HtmlInputHidden comp) {
        this.offeringOidBtn = comp;

    }

    /**
     * @param button
     */
    public void setBtnCourseUnenroll(HtmlCommandExButton button) {
        this.btnCourseUnenroll = button;

        // Like setWithdrawFromOfferingBtn, this always attaches the unenroll confirm dialog.
        String message = getResourceBundle().getString("confirmUnEnroll");
        button.setOnclick("return confirm('" + message + "');");
    }

    /**
     * Returns the categoryId.
     * @return String
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Sets the categoryId.
     * @param categoryId The categoryId to set
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the categoryName.
     * @return String
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Sets the categoryName.
     * @param categoryName The categoryName to set
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    // Visual components

    //
    // Component accessor methods.
    //

    /**
     * Returns the gridBCrumbsCourseDetail.
     * @return HtmlPanelGrid
     */
    public HtmlPanelGrid getGridBCrumbsCourseDetail() {
        // Each component getter below looks up its component by id with findComponentInRoot the
        // first time and caches it in the matching protected field. A setter called by JSF or by
        // an action can replace the cached value.
        if (this.gridBCrumbsCourseDetail == null) {
            this.gridBCrumbsCourseDetail = (HtmlPanelGrid) findComponentInRoot("gridBCrumbsCourseDetail");
        }
        return this.gridBCrumbsCourseDetail;
    }

    public HtmlForm getForm3() {
        if (this.form3 == null) {
            this.form3 = (HtmlForm) findComponentInRoot("form3");
        }
        return this.form3;
    }

    public HtmlGraphicImageEx getImgInvitationsIcon() {
        if (this.imgInvitationsIcon == null) {
            this.imgInvitationsIcon = (HtmlGraphicImageEx) findComponentInRoot("imgInvitationsIcon");
        }
        return this.imgInvitationsIcon;
    }

    public HtmlOutputText getOtxtMasterTitleText() {
        if (this.otxtMasterTitleText == null) {
            this.otxtMasterTitleText = (HtmlOutputText) findComponentInRoot("otxtMasterTitleText");
        }
        return this.otxtMasterTitleText;
    }

    /**
     * Method getTitleText.
     * @return String
     */
    public String getTitleText() {
        String type = getDetails().getCourseTypeNoPrint();
        String title = new String();
        // Type "1" gets the certificate heading, "0" the curriculum heading, and every other code
        // the generic course heading.
        if (type.equals("1")) {
            title = getResourceBundle().getString("certDetails");
        } else if (type.equals("0")) {
            title = getResourceBundle().getString("curriculumDetails");
        } else {
            title = getResourceBundle().getString("courseDetails");
        }

        return title;
    }

    public HtmlGraphicImage getCourseTypeIcon() {
        if (this.courseTypeIcon == null) {
            this.courseTypeIcon = (HtmlGraphicImage) findComponentInRoot("courseTypeIcon");
        }
        return this.courseTypeIcon;
    }

    public HtmlDataTable getTblCustomFields() {
        if (this.tblCustomFields == null) {
            this.tblCustomFields = (HtmlDataTable) findComponentInRoot("tblCustomFields");
        }
        return this.tblCustomFields;
    }

    public UIColumn getColCustomFieldName() {
        if (this.colCustomFieldName == null) {
            this.colCustomFieldName = (UIColumn) findComponentInRoot("colCustomFieldName");
        }
        return this.colCustomFieldName;
    }

    public HtmlDataTable getTblOfferings() {
        if (this.tblOfferings == null) {
            this.tblOfferings = (HtmlDataTable) findComponentInRoot("tblOfferings");
        }
        return this.tblOfferings;
    }

    public UIColumn getColEnrolledImage() {
        if (this.colEnrolledImage == null) {
            this.colEnrolledImage = (UIColumn) findComponentInRoot("colEnrolledImage");
        }
        return this.colEnrolledImage;
    }

    public HtmlCommandExButton getWithdrawFromOfferingBtn() {
        if (this.withdrawFromOfferingBtn == null) {
            this.withdrawFromOfferingBtn = (HtmlCommandExButton) findComponentInRoot("withdrawFromOfferingBtn");
        }
        return this.withdrawFromOfferingBtn;
    }

    public HtmlInputHidden getOfferingOidBtn() {
        if (this.offeringOidBtn == null) {
            this.offeringOidBtn = (HtmlInputHidden) findComponentInRoot("offeringOidBtn");
        }
        return this.offeringOidBtn;
    }

    public HtmlCommandExButton getEnrollInOfferingBtn() {
        if (this.enrollInOfferingBtn == null) {
            this.enrollInOfferingBtn = (HtmlCommandExButton) findComponentInRoot("enrollInOfferingBtn");
        }
        return this.enrollInOfferingBtn;
    }

    public HtmlInputHidden getOfferingOidBtn2() {
        if (this.offeringOidBtn2 == null) {
            this.offeringOidBtn2 = (HtmlInputHidden) findComponentInRoot("offeringOidBtn2");
        }
        return this.offeringOidBtn2;
    }

    public HtmlInputHidden getOfferingOidBtn3() {
        if (this.offeringOidBtn3 == null) {
            this.offeringOidBtn3 = (HtmlInputHidden) findComponentInRoot("offeringOidBtn3");
        }
        return this.offeringOidBtn3;
    }

    public HtmlOutputText getOtxtStartDate() {
        if (this.otxtStartDate == null) {
            this.otxtStartDate = (HtmlOutputText) findComponentInRoot("otxtStartDate");
        }
        return this.otxtStartDate;
    }

    public HtmlOutputText getOtxtStartReg() {
        if (this.otxtStartReg == null) {
            this.otxtStartReg = (HtmlOutputText) findComponentInRoot("otxtStartReg");
        }
        return this.otxtStartReg;
    }

    protected HtmlOutputText getActivitiesText() {
        if (this.activitiesText == null) {
            this.activitiesText = (HtmlOutputText) findComponentInRoot("activitiesText");
        }
        return this.activitiesText;
    }

    public HtmlOutputText getDiscussionText() {
        if (this.discussionText == null) {
            this.discussionText = (HtmlOutputText) findComponentInRoot("discussionText");
        }
        return this.discussionText;
    }

    public HtmlScriptCollector getScriptCollector3() {
        if (this.scriptCollector3 == null) {
            this.scriptCollector3 = (HtmlScriptCollector) findComponentInRoot("scriptCollector3");
        }
        return this.scriptCollector3;
    }

    public HtmlPanelBox getBoxMainTitleBox() {
        if (this.boxMainTitleBox == null) {
            this.boxMainTitleBox = (HtmlPanelBox) findComponentInRoot("boxMainTitleBox");
        }
        return this.boxMainTitleBox;
    }

    public HtmlPanelGrid getGridMainTitleGrid() {
        if (this.gridMainTitleGrid == null) {
            this.gridMainTitleGrid = (HtmlPanelGrid) findComponentInRoot("gridMainTitleGrid");
        }
        return this.gridMainTitleGrid;
    }

    public HtmlOutputText getOtxtHelpText() {
        if (this.otxtHelpText == null) {
            this.otxtHelpText = (HtmlOutputText) findComponentInRoot("otxtHelpText");
        }
        return this.otxtHelpText;
    }

    public HtmlGraphicImage getOkayBtn() {
        if (this.okayBtn == null) {
            this.okayBtn = (HtmlGraphicImage) findComponentInRoot("okayBtn");
        }
        return this.okayBtn;
    }

    public HtmlGraphicImage getErrorBtn() {
        if (this.errorBtn == null) {
            this.errorBtn = (HtmlGraphicImage) findComponentInRoot("errorBtn");
        }
        return this.errorBtn;
    }

    public HtmlPanelGrid getCourseDetailGrid() {
        if (this.courseDetailGrid == null) {
            this.courseDetailGrid = (HtmlPanelGrid) findComponentInRoot("courseDetailGrid");
        }
        return this.courseDetailGrid;
    }

    public HtmlOutputText getOtxtCourseName1() {
        if (this.otxtCourseName1 == null) {
            this.otxtCourseName1 = (HtmlOutputText) findComponentInRoot("otxtCourseName1");
        }
        return this.otxtCourseName1;
    }

    public HtmlOutputText getOtxtCourseNumber3() {
        if (this.otxtCourseNumber3 == null) {
            this.otxtCourseNumber3 = (HtmlOutputText) findComponentInRoot("otxtCourseNumber3");
        }
        return this.otxtCourseNumber3;
    }

    public UIColumn getColActionButtons() {
        if (this.colActionButtons == null) {
            this.colActionButtons = (UIColumn) findComponentInRoot("colActionButtons");
        }
        return this.colActionButtons;
    }

    public HtmlInputHidden getCatalogEntryOidBtn() {
        if (this.catalogEntryOidBtn == null) {
            this.catalogEntryOidBtn = (HtmlInputHidden) findComponentInRoot("catalogEntryOidBtn");
        }
        return this.catalogEntryOidBtn;
    }

    public HtmlInputHidden getCatalogEntryOidBtn2() {
        if (this.catalogEntryOidBtn2 == null) {
            this.catalogEntryOidBtn2 = (HtmlInputHidden) findComponentInRoot("catalogEntryOidBtn2");
        }
        return this.catalogEntryOidBtn2;
    }

    public HtmlCommandExButton getJoinWaitListBtn() {
        if (this.joinWaitListBtn == null) {
            this.joinWaitListBtn = (HtmlCommandExButton) findComponentInRoot("joinWaitListBtn");
        }
        return this.joinWaitListBtn;
    }

    public UIColumn getColDateAndLocation() {
        if (this.colDateAndLocation == null) {
            this.colDateAndLocation = (UIColumn) findComponentInRoot("colDateAndLocation");
        }
        return this.colDateAndLocation;
    }

    public HtmlOutputText getOtxtEndDate() {
        if (this.otxtEndDate == null) {
            this.otxtEndDate = (HtmlOutputText) findComponentInRoot("otxtEndDate");
        }
        return this.otxtEndDate;
    }

    public HtmlOutputText getOtxtLocation() {
        if (this.otxtLocation == null) {
            this.otxtLocation = (HtmlOutputText) findComponentInRoot("otxtLocation");
        }
        return this.otxtLocation;
    }

    public UIColumn getColEnrollmentDates() {
        if (this.colEnrollmentDates == null) {
            this.colEnrollmentDates = (UIColumn) findComponentInRoot("colEnrollmentDates");
        }
        return this.colEnrollmentDates;
    }

    public HtmlOutputText getOtxEndReg() {
        if (this.otxEndReg == null) {
            this.otxEndReg = (HtmlOutputText) findComponentInRoot("otxEndReg");
        }
        return this.otxEndReg;
    }

    public UIColumn getColActivities() {
        if (this.colActivities == null) {
            this.colActivities = (UIColumn) findComponentInRoot("colActivities");
        }
        return this.colActivities;
    }

    public UIColumn getColDiscussion() {
        if (this.colDiscussion == null) {
            this.colDiscussion = (UIColumn) findComponentInRoot("colDiscussion");
        }
        return this.colDiscussion;
    }

    public HtmlCommandExButton getBtnCourseEnroll() {
        if (this.btnCourseEnroll == null) {
            this.btnCourseEnroll = (HtmlCommandExButton) findComponentInRoot("btnCourseEnroll");
        }
        return this.btnCourseEnroll;
    }

    public HtmlCommandExButton getBtnCourseUnenroll() {
        if (this.btnCourseUnenroll == null) {
            this.btnCourseUnenroll = (HtmlCommandExButton) findComponentInRoot("btnCourseUnenroll");
        }
        return this.btnCourseUnenroll;
    }

    public HtmlCommandExButton getBtnCourseToFolder() {
        if (this.btnCourseToFolder == null) {
            this.btnCourseToFolder = (HtmlCommandExButton) findComponentInRoot("btnCourseToFolder");
        }
        return this.btnCourseToFolder;
    }

    public HtmlCommandExButton getBtnCoursePreview() {
        if (this.btnCoursePreview == null) {
            this.btnCoursePreview = (HtmlCommandExButton) findComponentInRoot("btnCoursePreview");
        }
        return this.btnCoursePreview;
    }

    /**
     * @param button
     */
    public void setBtnCoursePreview(HtmlCommandExButton button) {
        this.btnCoursePreview = button;

        // Shown only when DetailsBean has a non-empty preview URL. The label comes from the
        // nls.MyLearning bundle for the current locale rather than getResourceBundle, and a click
        // opens the URL with window.open.
        String previewUrl = getDetails().getPreviewUrl();
        if (previewUrl != null && previewUrl.length() > 0) {
            ResourceBundle myBundle = ResourceBundle.getBundle(
                    "nls.MyLearning", getLocale());
            button.setValue(myBundle.getString("button.preview"));
            button.setRendered(true);
            button
                    .setOnclick(new StringBuffer()
                            .append("window.open('").append(previewUrl).append(
                                    "');").toString());
        } else {
            button.setRendered(false);
        }
    }

    /**
     * Method isDiscussionShown.
     * @return boolean
     */
    public boolean isDiscussionShown() {
        // Calls length() on the discussion URL directly, so DetailsBean must return a non-null
        // value.
        return (getDetails().getDiscussionUrl().length() > 0);
    }

    public boolean isDurationShown() {
        String duration = getDetails().getDuration();

        // A null or empty duration both hide the duration.
        return (duration != null && duration.length() > 0);
    }

    /**
     * Components bound to the page. Each is filled lazily by its getter or directly by JSF through
     * its setter.
     */
    protected HtmlPanelGrid gridBCrumbsCourseDetail;

    protected HtmlForm form3;

    protected HtmlGraphicImageEx imgInvitationsIcon;

    protected HtmlOutputText otxtMasterTitleText;

    protected HtmlOutputText titleText;

    protected HtmlGraphicImage courseTypeIcon;

    protected HtmlDataTable tblCustomFields;

    protected UIColumn colCustomFieldName;

    protected HtmlDataTable tblOfferings;

    protected UIColumn colEnrolledImage;

    protected HtmlCommandExButton withdrawFromOfferingBtn;

    /**
     * Read by the offering actions for the chosen offering oid; a null value means fall back to
     * DetailsBean.
     */
    protected HtmlInputHidden offeringOidBtn;

    protected HtmlCommandExButton enrollInOfferingBtn;

    protected HtmlInputHidden offeringOidBtn2;

    protected HtmlInputHidden offeringOidBtn3;

    protected HtmlOutputText otxtStartDate;

    protected HtmlOutputText otxtStartReg;

    protected HtmlOutputText activitiesText;

    protected HtmlOutputText discussionText;

    protected HtmlScriptCollector scriptCollector3;

    protected HtmlPanelBox boxMainTitleBox;

    protected HtmlPanelGrid gridMainTitleGrid;

    protected HtmlOutputText otxtHelpText;

    /**
     * The rendered state of both images is recomputed by their setters after each action.
     */
    protected HtmlGraphicImage okayBtn;

    protected HtmlGraphicImage errorBtn;

    protected HtmlPanelGrid courseDetailGrid;

    protected HtmlOutputText otxtCourseName1;

    protected HtmlOutputText otxtCourseNumber3;

    protected UIColumn colActionButtons;

    /**
     * Supplies the catalog entry oid to the offering enroll and withdraw actions.
     */
    protected HtmlInputHidden catalogEntryOidBtn;

    protected HtmlInputHidden catalogEntryOidBtn2;

    protected HtmlCommandExButton joinWaitListBtn;

    protected UIColumn colDateAndLocation;

    protected HtmlOutputText otxtEndDate;

    protected HtmlOutputText otxtLocation;

    protected UIColumn colEnrollmentDates;

    protected HtmlOutputText otxEndReg;

    protected UIColumn colActivities;

    protected UIColumn colDiscussion;

    /**
     * Hidden by setBtnCourseEnroll once hasWaitList is cleared.
     */
    protected HtmlCommandExButton btnCourseEnroll;

    protected HtmlCommandExButton btnCourseUnenroll;

    protected HtmlCommandExButton btnCourseToFolder;

    protected HtmlCommandExButton btnCoursePreview;

}
