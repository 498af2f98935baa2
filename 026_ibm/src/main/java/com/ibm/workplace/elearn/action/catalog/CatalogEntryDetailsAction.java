package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.UserSearchWizard;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryLangBean;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Abstract action to provide common base for catalog entry create and update
 * actions, regardless of item type.
 */
public abstract class CatalogEntryDetailsAction extends LMSAction {

	// User search ids
	public static final String USR_SRCH_EMAIL_CONTACT = "userSearchEmailContact";
	public static final String MODERATOR_SEARCH = "userSearchModerator";

	public static final String USR_SRCH_ALLOWED_ATTENDEES = "userSearchAllowedAttendees";

	public static final String USR_SRCH_APPROVERS = "userSearchApprovers";

	// Event names
	public static final String EVENT_CLEAR_EMAIL_CONTACT = "clearEmailContact";
	public static final String EVENT_CLEAR_ADDITIONAL_MODERATOR = "clearAdditionalModerator";

	public static final String EVENT_CLEAR_CHAT_SERVER = "clearChatServer";
	public static final String EVENT_CLEAR_DLVRY_SERVER = "clearDelServer";
	public static final String EVENT_CLEAR_CONTENT_SERVER = "clearContentServer";
	public static final String EVENT_CLEAR_DSCN_SERVER = "clearDiscServer";
	public static final String EVENT_SELECT_DISCUSSION_VIEW = "change";

	// Discussion types
	public static final String TYPE_DDBFORALL = Integer.toString(1);
	public static final String TYPE_DDBFOREACH = Integer.toString(2);
	public static final String TYPE_URLFORALL = Integer.toString(3);
	public static final String TYPE_URLFOREACH = Integer.toString(4);
	public static final String TYPE_TEAMSPACEFORALL = Integer.toString(5);
	public static final String TYPE_TEAMSPACEFOREACH = Integer.toString(6);
	public static final String TYPE_NONE = Integer.toString(0);

	public static final String EVENT_REMOVE_INSTRUCTORS = "removeInstructors";
	public static final String EVENT_REMOVE_ALLOWED_ATTENDEES = "removeAllowedAttendees";
	public static final String EVENT_REMOVE_APPROVERS = "removeApprovers";

	public static final String MODERATOR_TYPE = "moderatorType";
	public static final String MODTYPE_INSTRUCTOR_IS_MODERATOR = "instructorIsMod";
	public static final String MODTYPE_ADDITIONAL_MODERATOR = "additionalModerator";

	protected ActionForward doPerform(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
	      final HttpServletResponse response)
	      throws MethodCheckException, IOException, ServletException, ServiceException, SystemBusinessException {

		CatalogEntryDetailsForm detailsForm = (CatalogEntryDetailsForm) form;
		CatalogEntryDetailsWizard wizard = (CatalogEntryDetailsWizard) getWizard(request);
		String userEvent = detailsForm.getUserEvent();
		String currentMode = getCurrentMode();
		String lang = JspUtil.getLanguageAsString(request);

		CatalogEntryHelper catalogEntryHelper = wizard.getCatalogEntry();

		if ("save".equals(userEvent) || "continue".equals(userEvent)) {
			// ==========================================================
			// save or next mode
			// ==========================================================

			boolean processValid = processForm(catalogEntryHelper, detailsForm, lang, request, true);
			if (processValid) {
				try {
					saveCatalogEntry(catalogEntryHelper);
					initNextMode(wizard, request);
					// The mode moves on only after both saveCatalogEntry and initNextMode succeed.
					// If the form is invalid, currentMode is left as is and the same screen shows
					// again with the form's error list.
					currentMode = getNextMode();
				} catch (ApplicationBusinessException abe) {
					// A business failure rolls the helper back and keeps the current screen. The
					// exception goes into the request for the page to show. It returns early, so
					// nav is set here as well.
					setRollbackOnly(catalogEntryHelper);
					request.setAttribute("businessException", abe);
					request.setAttribute("nav", currentMode);
					return mapping.findForward("success");
				}
			}

		} else {
			// ==========================================================
			// Process generic event
			// ==========================================================

			if (EVENT_SELECT_DISCUSSION_VIEW.equals(userEvent))
				handleDiscussionViewSelectionEvent(detailsForm);

			// Fill values into the bean - no need to validate, just update
			processForm(catalogEntryHelper, detailsForm, lang, request, false);

			// The update methods below run after processForm and only act when the wizard's
			// searchId or server selection matches them. The wizard must also implement
			// SelectServerWizard and UserSearchWizard, or the casts throw ClassCastException.
			if ("updateWizard".equals(userEvent)) {
				// Get user search results
				updateServerSelection((SelectServerWizard) wizard, detailsForm);
				updateCustomFields(catalogEntryHelper);
				updateEmailContact(catalogEntryHelper, (UserSearchWizard) wizard);
				updateModeratorName(detailsForm, catalogEntryHelper, (UserSearchWizard) wizard, request);

				updateAllowedAttendees(catalogEntryHelper, (UserSearchWizard) wizard);

				updateApprovers(catalogEntryHelper, (UserSearchWizard) wizard);

			} else {

				if (EVENT_REMOVE_INSTRUCTORS.equals(userEvent)) {
					clearRemovedInstructors(catalogEntryHelper, detailsForm);

				} else if (EVENT_REMOVE_APPROVERS.equals(userEvent)) {
					clearRemovedApprovers(catalogEntryHelper, detailsForm);

				} else if (EVENT_REMOVE_ALLOWED_ATTENDEES.equals(userEvent)) {
					clearRemovedAttendees(catalogEntryHelper, detailsForm);

				} else if (EVENT_CLEAR_EMAIL_CONTACT.equals(userEvent)) {
					// With the oid cleared, processCatalogEntryInput takes the typed email address
					// again on the next pass.
					catalogEntryHelper.setEmailContactOid(null);
					catalogEntryHelper.setEmailContactDisplayName("");

				} else if (EVENT_CLEAR_ADDITIONAL_MODERATOR.equals(userEvent)) {
					// This is the same object as detailsForm.
					CatalogEntryDetailsForm courseForm = (CatalogEntryDetailsForm) form;
					courseForm.setTeamSpaceModeratorDisplayName("");
					courseForm.setTeamSpaceModeratorUserOid(null);

				} else if (EVENT_CLEAR_CHAT_SERVER.equals(userEvent)) {
					// The wizard and the helper are both cleared. Otherwise updateServerSelection
					// would copy the old server back on the next updateWizard event.
					wizard.setChatServer(null);
					catalogEntryHelper.setChatServerId(null);

				} else if (EVENT_CLEAR_CONTENT_SERVER.equals(userEvent)) {
					wizard.setContentServer(null);
					catalogEntryHelper.setContentServerOid(null);

				} else if (EVENT_CLEAR_DSCN_SERVER.equals(userEvent)) {
					wizard.setDiscussionServer(null);
					catalogEntryHelper.setDiscussionDbServerId(null);

				}
			}
		}

		request.setAttribute("nav", currentMode);
		return mapping.findForward("success");
	}

	/**
	 * Get the mode to use for displaying screens (nav= parm)
	 */
	protected abstract String getNextMode();

	/**
	 * Get the current mode - used to restore mode if error occurs
	 */
	protected abstract String getCurrentMode();

	/**
	 * Store this catalog entry
	 */
	protected abstract void saveCatalogEntry(CatalogEntryHelper catalogEntryHelper)
	      throws MethodCheckException, ServiceException, SystemBusinessException, ApplicationBusinessException;

	/**
	 * Place the next mode into the wizard so this screen will display next
	 */
	protected abstract void initNextMode(Object wizard, HttpServletRequest request)
	      throws MethodCheckException, ServiceException, SystemBusinessException;

	// ========================================================================
	// Protected methods
	// ========================================================================

	/**
	 * Remove the approvers whose delete checkbox was checked.
	 * 
	 * @param catalogEntryHelper
	 *           catalog helper instance
	 * @param form
	 *           form containing delete approver elements
	 */
	protected void clearRemovedApprovers(CatalogEntryHelper catalogEntryHelper, CatalogEntryDetailsForm form) {
		// Matches are collected first and removed afterwards, because removing from existingList
		// while iterating it would throw ConcurrentModificationException. A null or empty oid
		// array changes nothing, and unknown oids are ignored.
		String[] oidList = form.getApproverOids();

		if ((null != oidList) && (oidList.length > 0)) {
			List existingList = catalogEntryHelper.getApproversAsUsers();
			int len = oidList.length;
			List deletedList = new ArrayList(len);
			for (int i = 0; i < len; i++) {
				for (Iterator iterator = existingList.iterator(); iterator.hasNext();) {
					User applicantUser = (User) iterator.next();
					if (oidList[i].equals(applicantUser.getOid())) {
						deletedList.add(applicantUser);
						break;
					}
				}
			}
			existingList.removeAll(deletedList);
		}
	}

	/**
	 * Remove the allowed attendees whose delete checkbox was checked.
	 * 
	 * @param catalogEntryHelper
	 *           catalog helper instance
	 * @param form
	 *           form containing delete allowed attendees elements
	 */
	protected void clearRemovedAttendees(CatalogEntryHelper catalogEntryHelper, CatalogEntryDetailsForm form) {

		// Same collect-then-remove rule as clearRemovedApprovers, on the allowed attendee list.
		String[] oidList = form.getAllowedAttendeeOids();

		if ((null != oidList) && (oidList.length > 0)) {
			List existingList = catalogEntryHelper.getAllowedAttendeesAsUsers();
			int len = oidList.length;
			List deletedList = new ArrayList(len);
			for (int i = 0; i < len; i++) {
				for (Iterator iterator = existingList.iterator(); iterator.hasNext();) {
					User allowedAttendeeUser = (User) iterator.next();
					if (oidList[i].equals(allowedAttendeeUser.getOid())) {
						deletedList.add(allowedAttendeeUser);
						break;
					}
				}
			}
			existingList.removeAll(deletedList);
		}
	}

	/**
	 * Remove the instructors whose delete checkbox was checked.
	 * 
	 * @param catalogEntryHelper
	 *           catalog helper instance
	 * @param form
	 *           form containing delete instructor elements
	 */
	protected void clearRemovedInstructors(CatalogEntryHelper catalogEntryHelper, CatalogEntryDetailsForm form) {
		// Same collect-then-remove rule, matching InstructorBean oids.
		String[] oidList = form.getInstructorOids();

		if ((null != oidList) && (oidList.length > 0)) {
			List existingList = catalogEntryHelper.getInstructors();
			int len = oidList.length;
			List deletedList = new ArrayList(len);
			for (int i = 0; i < len; i++) {
				for (Iterator iterator = existingList.iterator(); iterator.hasNext();) {
					InstructorBean instructor = (InstructorBean) iterator.next();
					if (oidList[i].equals(instructor.getOid())) {
						deletedList.add(instructor);
						break;
					}
				}
			}
			existingList.removeAll(deletedList);
		}
	}

	/**
	 * This method provides the CatalogEntry input processing that is common
	 * across Item types.
	 * 
	 * @param request
	 *           might need to refresh form for errors
	 * @param form
	 * @param bean
	 *           the bean to be filled in
	 */
	private void processCatalogEntryInput(CatalogEntryHelper bean,
	      CatalogEntryDetailsForm form, String lang, HttpServletRequest request) {

		bean.updateTitle(form.getTitle());
		bean.updateDescription(form.getDescription());

		I18nFacade facade = JspUtil.getFacade(request);

		bean.setStatus(form.getStatus());

		String keywords = form.getKeywords();

		// Keywords are rewritten only when the text differs from what was shown. A null keyword
		// field throws here and ends this section early.
		if (keywords.compareTo(form.getUnmodifiedKeywords()) != 0) { // keywords
																											// modified
																											// by
																											// user
			List keywordList = CatalogUtil.unDelimit(keywords, facade.getListSeparator(JspUtil.getLocale(request)));
			// A new entry, or one with no keyword language yet, takes the request language. An
			// existing entry keeps its keyword language.
			if (null == bean.getOid() || null == bean.getKeywordLang())
				// new item, add default language
				bean.replaceKeywords(keywordList, lang);
			else
				// modified item, keep current language
				bean.updateKeywords(keywordList);
		}

		// The language list is cut to one bean: the first existing bean, or a new one, set to the
		// form's language.
		if (!bean.getMasterHasContent()) {
			// Catalogs don't display by language, so update is only needed if
			// this is a new master

			// Make sure the active lang bean is the one being set
			ArrayList list = new ArrayList(1);
			CatalogEntryLangBean langBean = this.getActiveLangBean(bean.getCatalogEntryLangs());
			langBean.setLang(form.getLang());
			list.add(langBean);

			bean.setCatalogEntryLangs(list);
			bean.setDisplayLang(langBean.getLang());
		}

		String contentServer = form.getContentServer();
		// An empty selection is stored as null, not as an empty oid.
		if (contentServer != null && contentServer.length() == 0)
			contentServer = null;
		bean.setContentServerOid(contentServer);

		bean.setAllowAnonEnrollment(form.getAllowAnonymousEnrollment());
		bean.setAllowDisconUse(form.getAllowDisconnected());
		bean.setAllowDisconForceOnline(form.getAllowDisconnectedForceOnline());
		bean.setPreviewable(form.getPreviewable());

		// A typed email address is kept only when no contact user is chosen. Once a contact oid is
		// set, the typed address is cleared.
		if (null == bean.getEmailContactOid()) {
			String emailContactEmailAddr = form.getEmailContactEmailAddr();
			if (null != emailContactEmailAddr) {
				bean.setEmailContactEmailAddr(emailContactEmailAddr);
			}
		} else {
			bean.setEmailContactEmailAddr(null);
		}

		bean.setIsForCredit(form.getIsForCredit());

		try {
			// If the date cannot be built, the previous expire date is kept with no error.
			bean.setExpiredate(facade.getTimestamp(form.getExpireYear(), form.getExpireMonth(), form.getExpireDay()));

		} catch (Exception e) {
		}
	}

	/**
	 * Never returns null. A null or empty list gives a new bean that is not added to the list.
	 */
	public CatalogEntryLangBean getActiveLangBean(List catalogEntryLangs) {
		if (null != catalogEntryLangs && catalogEntryLangs.size() > 0) {
			return (CatalogEntryLangBean) catalogEntryLangs.get(0);
		}
		return new CatalogEntryLangBean();
	}

	/**
	 * This method provides the collaboration input processing.
	 * 
	 * @param request
	 * @param form
	 * @param bean
	 *           the bean to be filled in
	 */
	private void processCollaborationInput(CatalogEntryHelper bean, CatalogEntryDetailsForm form,
	      HttpServletRequest request) {

		String chatServerId = form.getChatServerId();
		if (chatServerId != null && chatServerId.length() == 0)
			chatServerId = null;
		bean.setChatServerId(chatServerId);

		// The discussion type is parsed with Integer.parseInt below. A blank or non-numeric value
		// throws there, and processForm swallows it, so the discussion and team space fields are
		// then left unchanged.
		bean.setAllowEmail(form.getAllowEmail());
		bean.setAllowStudentEmail(form.getAllowStudentEmail());

		// Discussion room
		int dType = Integer.parseInt(form.getSelectedDiscussionType());
		bean.setDiscussionType(dType);

		String discussionDbServerId = form.getDiscussionDbServerId();
		if (discussionDbServerId != null && discussionDbServerId.length() == 0)
			discussionDbServerId = null;
		bean.setDiscussionDbServerId(discussionDbServerId);

		bean.setDiscussionDbTitle(form.getDiscussionDbTitle());
		bean.setDiscussionDbFileName(form.getDiscussionDbFileName());
		bean.setDiscussionDbIndexing(form.getDiscussionDbIndexing());
		bean.setUseDiscussionDbTemplate(form.getUseDiscussionDbTemplate());
		bean.setDiscussionDbTemplate(form.getDiscussionDbTemplate());
		String discussionUrl = form.getDiscussionUrl();
		// A missing URL keeps the bean's earlier value, unlike the other discussion fields.
		if (discussionUrl != null)
			bean.setDiscussionUrl(discussionUrl);

		// Team Space
		bean.setCollaborationSpaceName(form.getTeamSpaceName());
		bean.setCollaborationSpaceDescription(form.getTeamSpaceDescription());
		bean.setCollaborationSpaceTemplate(form.getTeamSpaceTemplate());
		bean.setCollaborationSpaceLocale(JspUtil.getLanguage(request));
	}

	/**
	 * This method provides the CatalogEntry custom field input processing that
	 * is common across Item types.
	 * 
	 * @param request
	 * @param bean
	 *           the bean to be filled in
	 */
	private void processCustomFields(CatalogEntryHelper bean, HttpServletRequest request) {

		// Since this is an unknown number of fields, access the list of
		// configured fields and match them to the parameters

		for (java.util.Iterator iter = bean.getCustomFields().iterator(); iter.hasNext();) {

			CustomFieldHelper field = (CustomFieldHelper) iter.next();
			// Custom fields are read as "LMS_CF-" plus the field's parameter name. A missing
			// parameter passes null to setVal.
			String valString = request.getParameter("LMS_CF-"
			      + field.getParameterName());
			// f/w issue... request is not set for utf-8
			try {
				// Undoes a Latin-1 decode of UTF-8 input. Example: "é" is sent as bytes C3 A9,
				// read as the two chars "Ã©", turned back into C3 A9 by getBytes("ISO-8859-1"),
				// then decoded as UTF-8 to "é". If the request were already decoded as UTF-8, this
				// would garble non-ASCII text.
				if (valString != null)
					valString = new String(valString.getBytes("ISO-8859-1"), "UTF-8");
			} catch (UnsupportedEncodingException ex) {
			}
			field.setVal(valString, JspUtil.getLocale(request));
		}
	}

	/**
	 * This method provides the enrollment input processing.
	 * 
	 * @param bean
	 *           the bean to be filled in
	 * @param form
	 */
	private void processEnrollmentInput(CatalogEntryHelper bean, CatalogEntryDetailsForm form) {
		// Blank or non-numeric counts throw NumberFormatException, caught by processForm. A bad
		// min leaves max already updated and the flags below unchanged.
		bean.setEnrollmax(Integer.parseInt(form.getEnrollMaxString()));
		bean.setEnrollmin(Integer.parseInt(form.getEnrollMinString()));
		bean.setAllowselfenrollment(form.getAllowSelfEnrollment());
		bean.setAllowselfunenrollment(form.getAllowSelfUnEnrollment());
		bean.setRequiresmanagerapproval(form.getRequiresManagerApproval());
		bean.setRequiresapproverapproval(form.getRequiresApproverApproval());
		bean.setRequiresstudentoncanattendlist(form.getRequiresStudentOnCanAttendList());
		bean.setHaswaitlist(form.getHasWaitList());
	}

	/**
	 * This method process the form, filling values back to the bean, and
	 * validating the input if set.
	 */
	protected boolean processForm(CatalogEntryHelper bean, CatalogEntryDetailsForm form, String lang,
	      HttpServletRequest request, boolean doValidation) {

		boolean isValid = true;

		// ====================================================================
		// validate the form elements for basic validity of
		// input (missing, format, length, range)
		// ====================================================================

		isValid = validateForm(form, request);

		// ====================================================================
		// Get values from form fields
		// Need to handle possible missing fields in weird input cases
		// ====================================================================

		try {
			// Each section has its own try, so a failure in one section does not stop the others.
			// Inside a section, the first exception skips every later setter in it, and nothing is
			// reported. The result depends only on validateForm and validateBean.
			processCatalogEntryInput(bean, form, lang, request);
		} catch (Exception ex) {
		}

		try {
			processEnrollmentInput(bean, form);
		} catch (Exception ex) {
		}

		try {
			processCollaborationInput(bean, form, request);
		} catch (Exception ex) {
		}

		try {
			processCustomFields(bean, request);
		} catch (Exception ex) {
		}

		// ====================================================================
		// validate bean if this is a save event with validation required,
		// and no form validation errors have been detected.
		// ====================================================================

		if (doValidation && bean.getStatus() == 2 && isValid)
			isValid = validateBean(form, bean);

		// validateBean ran above only for validated events with status 2 and a form that passed
		// its checks. Any other status is saved after the form checks alone.
		return isValid;
	}

	/**
	 * If the user searched for Allowed Attendees to add, copy the results into
	 * the helper.
	 * 
	 * @param catalogEntryHelper
	 *           helper to store relevant search data into
	 * @param wizard
	 *           holds the search results
	 */
	protected void updateAllowedAttendees(CatalogEntryHelper catalogEntryHelper, UserSearchWizard wizard) {

		// New results whose oid is already present are dropped before the append. The search
		// results list itself is modified. Duplicates within the new results are not collapsed.
		if (USR_SRCH_ALLOWED_ATTENDEES.equals(wizard.getSearchId())) {
			List newAllowedAttendees = wizard.getUserSearchComponent().getResults();

			List existingAllowedAttendees = catalogEntryHelper.getAllowedAttendeesAsUsers();

			List duplicateEntryList = new ArrayList(newAllowedAttendees.size());

			for (Iterator iterator = newAllowedAttendees.iterator(); iterator.hasNext();) {
				User newAllowedAttendeeUser = (User) iterator.next();

				for (Iterator existingIterator = existingAllowedAttendees.iterator(); existingIterator.hasNext();) {
					User existingAllowedAttendeeUser = (User) existingIterator.next();

					if (existingAllowedAttendeeUser.getOid().equals(newAllowedAttendeeUser.getOid())) {
						duplicateEntryList.add(newAllowedAttendeeUser);
						break;
					}
				}
			}

			// reliable delete of any exact matches
			newAllowedAttendees.removeAll(duplicateEntryList);
			// add the remaining oids
			existingAllowedAttendees.addAll(newAllowedAttendees);

		} // end userSearch type test
	}

	/**
	 * If the user searched for Approvers to add, copy the results into the
	 * helper.
	 * 
	 * @param catalogEntryHelper
	 *           helper to store relevant search data into
	 * @param wizard
	 *           holds the search results
	 */
	protected void updateApprovers(CatalogEntryHelper catalogEntryHelper, UserSearchWizard wizard) {

		// Same oid de-duplication as updateAllowedAttendees, applied to approvers.
		if (USR_SRCH_APPROVERS.equals(wizard.getSearchId())) {
			List appplicantUsers = wizard.getUserSearchComponent().getResults();

			List approverUsers = catalogEntryHelper.getApproversAsUsers();

			List duplicateEntryList = new ArrayList(appplicantUsers.size());

			for (Iterator iterator = appplicantUsers.iterator(); iterator.hasNext();) {
				User applicantUser = (User) iterator.next();

				for (Iterator existingIterator = approverUsers.iterator(); existingIterator.hasNext();) {
					User approverUser = (User) existingIterator.next();

					if (approverUser.getOid().equals(applicantUser.getOid())) {
						duplicateEntryList.add(applicantUser);
						break;
					}
				}
			}

			// reliable delete of any exact matches
			appplicantUsers.removeAll(duplicateEntryList);
			// add the remaining oids
			approverUsers.addAll(appplicantUsers);

		} // end userSearch type test
	}

	/**
	 * If the user searched for the email contact, copy that result into the
	 * helper.
	 * 
	 * @param catalogEntryHelper
	 *           helper to store relevant search dat into
	 * @param wizard
	 *           holds the search results
	 */
	protected void updateEmailContact(CatalogEntryHelper catalogEntryHelper, UserSearchWizard wizard) {

		if (USR_SRCH_EMAIL_CONTACT.equals(wizard.getSearchId())) {
			List results = wizard.getUserSearchComponent().getResults();
			// Assumes at least one result, since an empty list throws IndexOutOfBoundsException.
			// Only the first user is used.
			User contact = (User) results.get(0);
			catalogEntryHelper.setEmailContactDisplayName(contact.getDisplayName());
			catalogEntryHelper.setEmailContactOid(contact.getOid());
		}
	}

	/**
	 * See if user performed a search for Additional Moderator
	 * 
	 * @param detailsForm
	 * @param catalogEntryHelper
	 * @param wizard
	 * @param request
	 */
	protected void updateModeratorName(CatalogEntryDetailsForm detailsForm, CatalogEntryHelper catalogEntryHelper,
	      UserSearchWizard wizard, HttpServletRequest request) {

		if (MODERATOR_SEARCH.equals(wizard.getSearchId())) {
			List results = wizard.getUserSearchComponent().getResults();
			// Only the first result is used. An empty result list throws.
			User user = (User) results.get(0);

			// Choosing a user switches the moderator type to additional moderator.
			detailsForm.setTeamSpaceModeratorType(MODTYPE_ADDITIONAL_MODERATOR);
			detailsForm.setTeamSpaceModeratorDisplayName(user.getDisplayName());
			catalogEntryHelper.addAdditionalCollaborationSpaceModerator(user.getOid());

			// User form values to initialize collab form items
			// Fill this in from the team space fields
			catalogEntryHelper.setCollaborationSpaceName(detailsForm.getTeamSpaceName());
			catalogEntryHelper.setCollaborationSpaceDescription(detailsForm.getTeamSpaceDescription());
			catalogEntryHelper.setCollaborationSpaceTemplate(detailsForm.getTeamSpaceTemplate());
			catalogEntryHelper.setCollaborationSpaceLocale(JspUtil.getLanguage(request));
		}
	}

	/**
	 * Load the defined custom fields into the item.
	 * 
	 * @param catalogEntryHelper
	 */
	protected void updateCustomFields(CatalogEntryHelper catalogEntryHelper)
	      throws MethodCheckException, ServiceException, SystemBusinessException {
		// get custom fields for catalog entry items
		// create or update case handled differently to preserve existing oids
		if (1 == catalogEntryHelper.getType()) {

			CustomFieldModule cfm = (CustomFieldModule) ServiceLocator
			      .getService("com.ibm.workplace.elearn.module.CustomFieldModule");

			List list = null;

			// A saved entry keeps its stored values, inactive ones included, merged into the
			// current definitions. A new entry gets the bare definitions.
			if (null != catalogEntryHelper.getOid() && !catalogEntryHelper.getCatalogEntryBean().isNew()) {
				list = mergeCustomFields(
				      cfm.findCustomFieldsByRefOidIncludingInactive(catalogEntryHelper.getOid(), CustomFieldConst.DOMAIN_CATALOGENTYRY),
				      cfm.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_CATALOGENTYRY));

			} else {
				list = cfm.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_CATALOGENTYRY);
			}

			catalogEntryHelper.replaceCustomFields(list);
		}
	}

	// merge the custom fields stored for the entry into the list of defined custom fields.
	private List mergeCustomFields(List catalogFields, List cfList) {

		// The result follows cfList for both order and membership, matched by oid. Example:
		// definitions A, B, C and stored B, D give A (definition), B (stored), C (definition). The
		// stored D is dropped because it is no longer defined.
		int len = cfList.size();
		List list = new ArrayList(len);

		// for each custom field in the list
		for (int i = 0; i < len; i++) {

			CustomFieldHelper cfHelper = (CustomFieldHelper) cfList.get(i);
			boolean entryFound = false;

			for (Iterator iter = catalogFields.iterator(); iter.hasNext();) {

				CustomFieldHelper returnHelper = (CustomFieldHelper) iter.next();
				if (cfHelper.getOid().equals(returnHelper.getOid())) {
					list.add(returnHelper);
					entryFound = true;
					break;
				}
			}

			// if there is no value stored in the catalog, use the basic helper
			// instance
			if (!entryFound) {
				list.add(cfHelper);
			}
		}

		return list;
	}

	/**
	 * Only non-null selections are copied, so an earlier form value survives when nothing is
	 * chosen. The content server is shown as "name - description". Chat and discussion servers use
	 * the server id for both the display and the value.
	 */
	protected void updateServerSelection(SelectServerWizard wizard, CatalogEntryDetailsForm form) {

		Object server = wizard.getContentServer();
		if (server != null) {
			ContentServerBean csb = (ContentServerBean) server;
			form.setContentServerDisplay(csb.getName() + " - " + csb.getDescription());
			form.setContentServer(csb.getOid());
		}

		// form field is stringId
		server = wizard.getChatServer();
		if (server != null) {
			ServerBean csb = (ServerBean) server;
			form.setChatServerIdDisplay(csb.getServerId());
			form.setChatServerId(csb.getServerId());
		}

		server = wizard.getDiscussionServer();
		if (server != null) {
			ServerBean csb = (ServerBean) server;
			form.setDiscussionDbServerIdDisplay(csb.getServerId());
			form.setDiscussionDbServerId(csb.getServerId());
		}
	}

	/**
	 * Has to run before processForm, which reads selectedDiscussionType and discussionDbServerId
	 * from the form into the bean. View 90 maps to TYPE_TEAMSPACEFORALL, view 91 maps to
	 * TYPE_DDBFORALL, and any other view maps to TYPE_NONE.
	 */
	private void handleDiscussionViewSelectionEvent(final CatalogEntryDetailsForm details) {

		// select type based on view type
		if (details.getSelectedDiscussionView() == 90) {
			details.setSelectedDiscussionType(Integer.toString(5));

		} else if (details.getSelectedDiscussionView() == 91) {
			details.setSelectedDiscussionType(Integer.toString(1));

		} else {
			details.setSelectedDiscussionType(Integer.toString(0));
		}

		// Make sure we don't save any stale dbid
		details.setDiscussionDbServerId(null);
		details.setDiscussionDbServerIdDisplay("");
	}

	/**
	 * Validate the bean and its custom fields.
	 * 
	 * Return true for success and false for failure.
	 */
	protected boolean validateBean(CatalogEntryDetailsForm form, CatalogEntryHelper bean) {
		boolean isValid = true;

		// Any entry in the returned table counts as a failure. Custom field errors are then added
		// to this same table.
		Hashtable errorResult = bean.validate();

		if (errorResult.size() > 0) {
			form.setErrorList(errorResult);
			isValid = false;
		}

		// validate the defined custom fields if any are defined
		java.util.List cfList = bean.getCustomFields();
		for (java.util.Iterator iter = cfList.iterator(); iter.hasNext();) {
			CustomFieldHelper helper = (CustomFieldHelper) iter.next();
			errorResult.putAll(helper.validateValue());
			// setErrorList is called only on the first failure. Later custom field errors are
			// added to that same Hashtable. Errors that share a key overwrite each other.
			if (errorResult.size() > 0 && isValid) {
				form.setErrorList(errorResult);
				isValid = false;
			}
		}

		return isValid;
	}

	/**
	 * Validate the form input. Return true if valid, otherwise false.
	 */
	protected boolean validateForm(CatalogEntryDetailsForm form, HttpServletRequest request) {
		boolean isValid = true;
		// Any entry in the result counts as invalid, and the whole table becomes the form's error
		// list.
		Hashtable result = form.validateInput();
		if (result.size() > 0) {
			form.setErrorList(result);
			isValid = false;
		}

		return isValid;
	}
}
