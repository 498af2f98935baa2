package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.EntrySearchComponent;
import com.ibm.workplace.elearn.lcms.distribution.ContentServerModule;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.ContentServerHelper;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.RequirementComparator;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.ItemAccessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This is the main ManageCatalog action. It invokes the appropriate methods of the module layer based on the
 * course/curriculum/certificate operation specified by the form.
 */
public class CatalogOfferingsAction extends ManageCatalogAction {

  /**
   * Constant identifying the subMode for user selected courseDetails func.
   */
  public static final String SUBMODE_COURSE_DETAILS = "courseDetails";

  /**
   * Constant identifying the subMode for user selected courseOfferings func.
   */
  public static final String SUBMODE_COURSE_OFFERINGS = "courseOfferings";

  /**
   * Constant identifying the subMode for user selected courseOfferingsView func.
   */
  public static final String SUBMODE_COURSE_OFFERINGS_VIEW = "courseOfferingsView";

  /**
   * Constant identifying the subMode for user selected coursePrereqs func.
   */
  public static final String SUBMODE_COURSE_PREREQS = "coursePrereqs";

  /**
   * Constant identifying the subMode for user selected courseScheduleOutline func.
   */
  public static final String SUBMODE_COURSE_SCHEDULE_OUTLINE = "courseScheduleOutline";

  /**
   * Constant identifying the subMode for user selected courseManage func.
   */
  public static final String SUBMODE_COURSE_MANAGE = "courseManage";

  /**
   * Constant identifying the subMode for user selected folderDetails func.
   */
  public static final String SUBMODE_FOLDER_DETAILS = "folderDetails";

  /**
   * Constant identifying the subMode for user selected folderAcl func.
   */
  public static final String SUBMODE_FOLDER_ACL = "folderAcl";

  /**
   * Constant identifying the subMode for user selected curriculumDetails func.
   */
  public static final String SUBMODE_CURRICULUM_DETAILS = "curriculumDetails";

  /**
   * Constant identifying the subMode for user selected curriculumPrereqs func.
   */
  public static final String SUBMODE_CURRICULUM_PREREQS = "curriculumPrereqs";

  /**
   * Constant identifying the subMode for user selected curriculumCourseList func.
   */
  public static final String SUBMODE_CURRICULUM_COURSELIST = "curriculumCourseList";

  /**
   * Constant identifying the subMode for user selected curriculumAcl func.
   */
  public static final String SUBMODE_CURRICULUM_ACL = "curriculumAcl";

  /**
   * Constant identifying the subMode for user selected certificateDetails func.
   */
  public static final String SUBMODE_CERTIFICATE_DETAILS = "certificateDetails";

  /**
   * Constant identifying the subMode for user selected certificatePrereqs func.
   */
  public static final String SUBMODE_CERTIFICATE_PREREQS = "certificatePrereqs";

  /**
   * Constant identifying the subMode for user selected certificateCourseList func.
   */
  public static final String SUBMODE_CERTIFICATE_COURSELIST = "certificateCourseList";

  /**
   * Constant identifying the subMode for user selected certificateAcl func.
   */
  public static final String SUBMODE_CERTIFICATE_ACL = "certificateAcl";

  /**
   * Constant identifying the subMode for user selected certificateSetRenewal func.
   */
  public static final String SUBMODE_CERTIFICATE_SETRENEWAL = "certificateSetRenewal";

  public static final String SHOW_OFFERING_DATE_ALL = "showOfferingDateAll";
  public static final String SHOW_OFFERING_DATE_ABS_RANGE = "showOfferingDateAbsRange";
  public static final String SHOW_OFFERING_DATE_RELATIVE_TODAY = "showOfferingDateRelativeToday";
  public static final String SHOW_OFFERING_DATE_RELATIVE_SPEC_RANGE = "showOfferingDateRelativeSpecRange";
  public static final String SHOW_OFFERING_LOCATION_ALL = "showOfferingLocationAll";
  public static final String SHOW_OFFERING_LOCATION_SPEC = "showOfferingLocationSpec";

  /**
   * Returns the default navigation key.
   */
  protected String getDefaultNavKey() {
    return "catalog.manageOfferings";
  }

  /**
   * Reuses the session wizard only when it is a CatalogOfferingsWizard. Otherwise a new one
   * replaces the session attribute "wizard", discarding a wizard of any other kind.
   */
  protected CatalogWizard getCatalogWizard(HttpServletRequest request) {
    CatalogOfferingsWizard wizard = null;
    Object object = getWizard(request);
    if ((object != null) && (object instanceof CatalogOfferingsWizard)) {
      wizard = (CatalogOfferingsWizard) object;
    } else {
      wizard = new CatalogOfferingsWizard();
      HttpSession session = request.getSession();
      session.setAttribute("wizard", wizard);
    }
    return wizard;
  }

  /**
   * Returns the search component.
   * 
   * @return BaseSearchComponent the search component
   */
  protected BaseSearchComponent getSearchComponent() {
    return new EntrySearchComponent();
  }

  /**
   * Handles a delete event.
   * 
   * @param form the <code>CatalogTreeForm</code> associated with this request
   * @param wizard the <code>CatalogWizard</code> associated with this request
   * @param request the <code>HttpServletRequest</code> for this request
   */
  protected void handleDeleteEvent(CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest request)
      throws MethodCheckException, ServiceException, SystemBusinessException, ApplicationBusinessException {
    String selectedNodeOid = wizard.getSelectedNodeOid();
    String parentFolderID = wizard.getParentFolderID();
    // get the type of the object being deleted - Course,
    // Curriculum or Certificate
    int type = form.getType();

    // With a null or empty selected node oid nothing is deleted and no nav key is set.
    if ((null != selectedNodeOid && selectedNodeOid.length() != 0)) {
      int selectedNodeType = wizard.getSelectedNodeType();
      CatalogModule catalogModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);

      // node type 0 is a folder
      if (0 == selectedNodeType) {
        try {
          int catalogID = wizard.getCatalog();
          catalogModule.checkAccess(catalogID, selectedNodeOid, 200, "handleDeleteEvent",
              true);

          deleteFolder(selectedNodeOid, wizard, request);
        } catch (AccessControlException ace) {
          request.setAttribute("nav", "catalog.manageOfferings.folderDetails");
          throw ace;
        } catch (ApplicationBusinessException abe) {
          request.setAttribute("nav", "catalog.manageOfferings.folderDetails");
          throw abe;
        }
      } else {
        CatalogOfferingsWizard coWizard = (CatalogOfferingsWizard) wizard;
        CatalogEntryHelper catalogEntry = coWizard.getCatalogEntry();
        // The parent folder from the wizard is set on the entry before it is passed to the delete.
        catalogEntry.setParentFolderId(parentFolderID);
        try {
          deleteCatalogEntry(catalogEntry, type);
          // On success the browse view is rebuilt from the same form and wizard.
          handleBrowseEvent(form, wizard, request);
        } catch (AccessControlException ace) {
          // On failure the copy flags are recomputed and the read-only details page for the
          // entry's type is selected, so the error renders on that page.
          setOfferingAttributes(type, catalogEntry, request);
          String readOnlyNavKey = getReadOnlyNavKey(catalogEntry);
          request.setAttribute("nav", readOnlyNavKey);
          throw ace;
        } catch (ItemAccessException iae) {
          setOfferingAttributes(type, catalogEntry, request);
          String readOnlyNavKey = getReadOnlyNavKey(catalogEntry);
          request.setAttribute("nav", readOnlyNavKey);
          throw iae;
        } catch (ApplicationBusinessException abe) {
          setOfferingAttributes(type, catalogEntry, request);
          String readOnlyNavKey = getReadOnlyNavKey(catalogEntry);
          request.setAttribute("nav", readOnlyNavKey);
          throw abe;
        }
      }
    }
  }

  // type 2 is a curriculum, type 3 a certificate
  private String getReadOnlyNavKey(CatalogEntryHelper catalogEntry) {
    // Any type other than 2 or 3, including 1, maps to the course details page.
    String navKey = "catalog.manageOfferings.courseDetails";
    if (2 == catalogEntry.getType()) {
      navKey = "catalog.manageOfferings.curriculumDetails";
    } else if (3 == catalogEntry.getType()) {
      navKey = "catalog.manageOfferings.certificateDetails";
    }
    return navKey;
  }

  /**
   * Handles a change folder event.
   * 
   * @param form the <code>CatalogTreeForm</code> associated with this request
   * @param wizard the <code>CatalogWizard</code> associated with this request
   * @param request the <code>HttpServletRequest</code> for this request
   */
  protected void handleChangeEvent(CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest request)
      throws MethodCheckException, ServiceException, SystemBusinessException {
    super.handleChangeEvent(form, wizard, request);
    // Searchable custom fields for domain 2 are loaded only for advanced search. The form must
    // then be a CatalogOfferingsTreeForm.
    if (wizard.getAdvancedSearch()) {
      List customFields = ((CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule"))
          .findSearchableCustomFields(CustomFieldConst.DOMAIN_CATALOGENTYRY);
      CatalogOfferingsTreeForm coForm = (CatalogOfferingsTreeForm) form;
      coForm.setSearchableCustomFields(customFields);
    }
  }

  /**
   * Handles a search event.
   * 
   * @param form the <code>CatalogTreeForm</code> associated with this request
   * @param wizard the <code>CatalogWizard</code> associated with this request
   * @param request the <code>HttpServletRequest</code> for this request
   */
  protected void handleSearchEvent(CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest request)
      throws Exception {
    super.handleSearchEvent(form, wizard, request);
    if (wizard.getAdvancedSearch()) {
      List customFields = ((CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule"))
          .findSearchableCustomFields(CustomFieldConst.DOMAIN_CATALOGENTYRY);
      CatalogOfferingsTreeForm coForm = (CatalogOfferingsTreeForm) form;
      coForm.setSearchableCustomFields(customFields);
    }
  }

  /**
   * Handles a limit offerings event.
   * 
   * @param form the <code>CatalogTreeForm</code> associated with this request
   * @param wizard the <code>CatalogWizard</code> associated with this request
   * @param request the <code>HttpServletRequest</code> for this request
   */
  protected boolean handleLimitOfferingsEvent(CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest request)
      throws MethodCheckException, ServiceException, SystemBusinessException {
    CatalogLimitOfferingsForm limitOfferingsForm = (CatalogLimitOfferingsForm) form;
    boolean valid = true;

    Hashtable errorList = limitOfferingsForm.validateForm();
    // On validation errors the wizard's offerings are left untouched and false is returned. The
    // nav key is set in both cases.
    if (0 < errorList.size()) {
      limitOfferingsForm.setErrorList(errorList);
      valid = false;
    } else {

      CatalogOfferingsWizard offeringsWizard = (CatalogOfferingsWizard) wizard;
      CatalogEntryHelper helper = (CatalogEntryHelper) offeringsWizard.getSelectedNode();

      // With no selected entry the offerings are unchanged, yet the result stays true.
      if (null != helper) {
        OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator
            .getService("com.ibm.workplace.elearn.module.OfferingsModule");

        List offerings = offeringsModule.findLimitedOfferingsByCatalogEntry(helper.getOid(),
            limitOfferingsForm);

        offeringsWizard.setOfferings(offerings);
      }
    }

    request.setAttribute("nav", "catalog.manageOfferings.courseOfferings");

    return valid;
  }

  /**
   * Handles an unregister catalog entry event.
   * 
   * @param form the <code>CatalogTreeForm</code> associated with this request
   * @param wizard the <code>CatalogWizard</code> associated with this request
   * @param request the <code>HttpServletRequest</code> for this request
   */
  protected void handleUnregisterEvent(CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest request)
      throws MethodCheckException, ServiceException, SystemBusinessException {
    try {
      unregisterCatalogEntry((CatalogOfferingsWizard) wizard);
    } catch (AccessControlException ace) {
      request.setAttribute("nav", "catalog.manageOfferings.courseDetails");
      throw ace;
    }
  }

  /**
   * Handles an edit event.
   * 
   * @param form the <code>CatalogTreeForm</code> associated with this request
   * @param wizard the <code>CatalogWizard</code> associated with this request
   * @param request the <code>HttpServletRequest</code> for this request
   */
  protected void handleEditEvent(CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest request)
      throws MethodCheckException, ServiceException, SystemBusinessException {
    String navKey = null;
    CatalogModule catalogModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
    CustomFieldModule customFieldModule = (CustomFieldModule) ServiceLocator
        .getService("com.ibm.workplace.elearn.module.CustomFieldModule");

    String subMode = form.getSubMode();
    Object selectedNode = wizard.getSelectedNode();
    CatalogOfferingsWizard coWizard = null;

    if (subMode.equalsIgnoreCase(SUBMODE_FOLDER_DETAILS)) {
      try {
        // Folder edit access is checked with catalog type 1 and level 200.
        catalogModule.checkAccess(1, ((Folder) selectedNode).getOid(),
            200, "handleEditEvent", true);
        navKey = "catalog.manageOfferings.fdEdit";
      } catch (AccessControlException ace) {
        request.setAttribute("nav", "catalog.manageOfferings.folderDetails");
        throw ace;
      }
    } else if (subMode.equalsIgnoreCase(SUBMODE_COURSE_DETAILS)) {
      checkEditAccess((CatalogEntryHelper) selectedNode, "catalog.manageOfferings.courseDetails", request);

      // Content server lists are filled only when the wizard is a CatalogOfferingsWizard; other
      // wizards still reach the edit page.
      if (wizard instanceof CatalogOfferingsWizard) {
        coWizard = (CatalogOfferingsWizard) wizard;
        ContentServerModule contentModule = (ContentServerModule) ServiceLocator
            .getService(ContentServerModule.SERVICE_NAME);
        List contentServers = contentModule.getAllContentServers();
        List contentServerOids = new ArrayList(contentServers.size());
        List contentServerNames = new ArrayList(contentServers.size());

        String selectAContentServerLabel = JspUtil.getFacade(request).getString(request,
            "settings.content.label.selectAContentServer");

        contentServerOids.add("");
        contentServerNames.add(selectAContentServerLabel);

        for (Iterator it = contentServers.iterator(); it.hasNext(); ) {
          ContentServerHelper helper = (ContentServerHelper) it.next();
          String oid = helper.getOid();
          contentServerOids.add(oid);
          final StringBuffer name = new StringBuffer();
          // Each display name has the form "name - description".
          name.append(helper.getName()).append(" - ").append(helper.getDescription());
          contentServerNames.add(name.toString());
        }

        // set lists for select menu on the jsp to read
        coWizard.setContentServerOids(contentServerOids);
        coWizard.setContentServerNames(contentServerNames);

      }
      navKey = "catalog.manageOfferings.cdEdit";
    } else if (subMode.equalsIgnoreCase(SUBMODE_COURSE_OFFERINGS)) {
      checkEditAccess((CatalogEntryHelper) selectedNode, "catalog.manageOfferings.courseOfferings", request);
      coWizard = (CatalogOfferingsWizard) wizard;
      // This must run before initializeNewOffering, which only builds the requirement list when
      // master requirements are non-null.
      initializeMasterRequirements(coWizard);
      initializeNewOffering(coWizard);
      // New offerings get the custom fields of domain 4, the same domain the selection event reads
      // for an existing offering.
      coWizard.setOfferingCustomFields(
          customFieldModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_OFFERING));
      navKey = "catalog.manageOfferings.coEdit";
    } else if (subMode.equalsIgnoreCase(SUBMODE_COURSE_OFFERINGS_VIEW)) {
      checkEditAccess((CatalogEntryHelper) selectedNode, "catalog.manageOfferings.courseOfferings", request);
      navKey = "catalog.manageOfferings.coEdit";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CURRICULUM_DETAILS)) {
      checkEditAccess((CatalogEntryHelper) selectedNode, "catalog.manageOfferings.curriculumDetails", request);
      navKey = "catalog.manageOfferings.curriculumDEdit";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CERTIFICATE_DETAILS)) {
      checkEditAccess((CatalogEntryHelper) selectedNode, "catalog.manageOfferings.certificateDetails", request);
      navKey = "catalog.manageOfferings.certificateDEdit";
    }
    // If no sub-mode matches, the nav attribute is set to null.
    request.setAttribute("nav", navKey);
  }

  /**
   * Ensures that the user has edit access to the specified course.
   * 
   * If the user does not have access, then the nav attribute is set to the given key and the
   * AccessControlException is thrown. If the user does have access, then nothing happens and execution
   * continues as normal.
   */
  private void checkEditAccess(CatalogEntryHelper helper, String navKey, HttpServletRequest request)
      throws MethodCheckException, AccessControlException, ServiceException {
    // Edit access is granted at either of two levels. Catalog-level access is checked first, then
    // the entry's item access list with level 300. Only when both fail is the nav key set and the
    // original AccessControlException rethrown; the ItemAccessException is dropped.
    try {
      // check for edit access of the master OR catalog entry
      CatalogModule catalogModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
      catalogModule.checkAccess(1, helper.getOid(),
          200, "checkEditAccess", false);
    } catch (AccessControlException ace) {

      try {
        OfferingsModule offeringModule = (OfferingsModule) ServiceLocator
            .getService("com.ibm.workplace.elearn.module.OfferingsModule");
        offeringModule.checkItemAccess(helper.getItemAccessBeans(), 300,
            helper.getOid());
      } catch (ItemAccessException ie) {
        // no luck, user does not have edit access
        request.setAttribute("nav", navKey);

        throw ace;
      }
    }
  }

  /**
   * Handles a navigation event.
   * 
   * @param form the <code>CatalogTreeForm</code> associated with this request
   * @param wizard the <code>CatalogWizard</code> associated with this request
   * @param request the <code>HttpServletRequest</code> for this request
   */
  protected void handleNavigationEvent(CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest request)
      throws MethodCheckException, ServiceException, SystemBusinessException {

    String navKey = null;
    String subMode = form.getSubMode();
    CatalogEntryHelper helper;
    CatalogOfferingsWizard coWizard;

    if (subMode.equalsIgnoreCase(SUBMODE_COURSE_DETAILS)) {
      Object selectedNode = wizard.getSelectedNode();
      // A selected node that is not a CatalogEntryHelper skips the attribute setup, but the course
      // details page is still chosen.
      if (selectedNode instanceof CatalogEntryHelper) {
        helper = (CatalogEntryHelper) selectedNode;

        EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
            .getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        // The hasEnrollments attribute is set only when the count is positive; otherwise it is
        // absent, not "false".
        if (enrollmentModule.getEnrollmentCount(helper.getOid(), null) > 0) {
          request.setAttribute("hasEnrollments", "true");
        }

        setOfferingAttributes(form.getType(), helper, request);
        setContentServerOnWizard(wizard, helper);
      }
      navKey = "catalog.manageOfferings.courseDetails";
    } else if (subMode.equalsIgnoreCase(SUBMODE_COURSE_OFFERINGS)) {
      coWizard = (CatalogOfferingsWizard) wizard;
      CatalogEntryHelper courseEntry = (CatalogEntryHelper) coWizard.getSelectedNode();

      if (null != courseEntry) {
        OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator
            .getService("com.ibm.workplace.elearn.module.OfferingsModule");
        List offering = offeringsModule.findOfferingsByCatalogEntry(courseEntry.getOid());

        // need to order past offerings at end of list of offerings
        // sorting algorithm begin
        // get current time with minute resolution
        try {
          // Offerings are reordered so that past ones come last. Those ending before a cutoff
          // about one minute before midnight at the start of the database's current date count as
          // past. For example, with database time 14:37 on the 10th, the cutoff is about 23:59:00
          // on the 9th. An offering ending 23:58 on the 9th is past; one ending 08:00 on the 10th
          // is not.
          Calendar c = Calendar.getInstance();
          // The cutoff is taken from the database clock, not the JVM clock, so it is on the same
          // clock as the stored end dates.
          Date time = PMSettings.getPersistenceModule().getDBSystemTime();
          c.setTime(time);

          Calendar now = Calendar.getInstance();

          now.set(Calendar.YEAR, c.get(Calendar.YEAR));
          now.set(Calendar.MONTH, c.get(Calendar.MONTH));
          now.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
          now.set(Calendar.HOUR_OF_DAY, 0);
          now.set(Calendar.MINUTE, 0);
          now.set(Calendar.SECOND, 0);
          now.add(Calendar.MINUTE, -1);

          Date today = now.getTime();

          List offeringList = new ArrayList(offering.size());
          boolean pastDue = false;
          // create offeringList where future dates are first
          for (int i = 0; i < offering.size(); i++) {
            OfferingHelper offHelper = (OfferingHelper) offering.get(i);
            Timestamp enddateTs = offHelper.getEnddate();
            pastDue = (((enddateTs != null) && (enddateTs.before(today))) ? true : false);
            if (!pastDue) {
              offeringList.add(offHelper);
            }
          }
          // now append past due dates
          for (int i = offering.size() - 1; i >= 0; i--) {
            OfferingHelper offHelper = (OfferingHelper) offering.get(i);
            Timestamp enddateTs = offHelper.getEnddate();
            pastDue = (((enddateTs != null) && (enddateTs.before(today))) ? true : false);
            if (pastDue) {
              offeringList.add(offHelper);
            }
          }
          // set list
          coWizard.setOfferings(offeringList);
        } catch (Exception e) {
        }
        // sorting algorithm end

        MastersModule mastersModule = (MastersModule) ServiceLocator
            .getService("com.ibm.workplace.elearn.module.MastersModule");
        MasterHelper masterHelper = (MasterHelper) mastersModule
            .findMasterBypassAcl(courseEntry.getMasterOid());
        // status 2 is registered
        if ((courseEntry.getStatus() == 2)
            && (masterHelper != null) && masterHelper.getRegistered()
            && (masterHelper.getStatus() == 2)) {
          coWizard.setDisplayNewOfferingButton(true);
        } else {
          coWizard.setDisplayNewOfferingButton(false);
        }
      }
      navKey = "catalog.manageOfferings.courseOfferings";
    } else if (subMode.equalsIgnoreCase(SUBMODE_COURSE_OFFERINGS_VIEW)) {
      navKey = "catalog.manageOfferings.coView";
    } else if (subMode.equalsIgnoreCase(SUBMODE_COURSE_PREREQS)) {
      navKey = "catalog.manageOfferings.coursePrereqs";
    } else if (subMode.equalsIgnoreCase(SUBMODE_COURSE_SCHEDULE_OUTLINE)) {
      coWizard = (CatalogOfferingsWizard) wizard;
      initializeMasterRequirements(coWizard);
      navKey = "catalog.manageOfferings.courseScheduleOutline";
    } else if (subMode.equalsIgnoreCase(SUBMODE_COURSE_MANAGE)) {
      CatalogEntryHelper catalogEntry = (CatalogEntryHelper) wizard.getSelectedNode();
      CatalogModule catalogModule = null;
      // A failed access check does not stop navigation to the manage page; it only turns off
      // managing the item access list. On success the flag is left as the wizard already holds it.
      try {
        catalogModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
        catalogModule.checkAccess(1, catalogEntry.getOid(),
            200, "handleNavigationEvent", false);
      } catch (AccessControlException ace) {
        coWizard = (CatalogOfferingsWizard) wizard;
        coWizard.setCanManageItemAccessList(false);
      }
      navKey = "catalog.manageOfferings.courseManage";
    } else if (subMode.equalsIgnoreCase(SUBMODE_FOLDER_DETAILS)) {
      navKey = "catalog.manageOfferings.folderDetails";
    } else if (subMode.equalsIgnoreCase(SUBMODE_FOLDER_ACL)) {
      navKey = "catalog.manageOfferings.folderAcl";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CURRICULUM_DETAILS)) {
      Object selectedNode = wizard.getSelectedNode();
      if (selectedNode instanceof CatalogEntryHelper) {
        helper = (CatalogEntryHelper) selectedNode;
        setOfferingAttributes(form.getType(), helper, request);
      }
      navKey = "catalog.manageOfferings.curriculumDetails";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CURRICULUM_PREREQS)) {
      navKey = "catalog.manageOfferings.curriculumPrereqs";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CURRICULUM_COURSELIST)) {
      navKey = "catalog.manageOfferings.curriculumCourseList";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CURRICULUM_ACL)) {
      navKey = "catalog.manageOfferings.curriculumAcl";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CERTIFICATE_DETAILS)) {
      Object selectedNode = wizard.getSelectedNode();
      if (selectedNode instanceof CatalogEntryHelper) {
        helper = (CatalogEntryHelper) selectedNode;
        setOfferingAttributes(form.getType(), helper, request);
      }
      navKey = "catalog.manageOfferings.certificateDetails";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CERTIFICATE_PREREQS)) {
      navKey = "catalog.manageOfferings.certificatePrereqs";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CERTIFICATE_COURSELIST)) {
      navKey = "catalog.manageOfferings.certificateCourseList";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CERTIFICATE_ACL)) {
      navKey = "catalog.manageOfferings.certificateAcl";
    } else if (subMode.equalsIgnoreCase(SUBMODE_CERTIFICATE_SETRENEWAL)) {
      navKey = "catalog.manageOfferings.certificateSetRenewal";
    }
    request.setAttribute("nav", navKey);
  }

  /**
   * Handles a selection event.
   * 
   * @param form the <code>CatalogTreeForm</code> associated with this request
   * @param wizard the <code>CatalogWizard</code> associated with this request
   * @param request the <code>HttpServletRequest</code> for this request
   */
  protected void handleSelectionEvent(CatalogTreeForm form, CatalogWizard wizard, HttpServletRequest request)
      throws MethodCheckException, ServiceException, SystemBusinessException {
    String navKey = null;
    CatalogEntryHelper helper;
    OfferingHelper offeringHelper;
    BaseMasterHelper masterHelper;
    int type = form.getType();
    String expandID = form.getExpandID();
    String subMode = form.getSubMode();

    CatalogOfferingsWizard coWizard = (CatalogOfferingsWizard) wizard;
    OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
    CatalogModule catalogModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);

    if (subMode.equalsIgnoreCase(SUBMODE_COURSE_OFFERINGS)) {
      offeringHelper = offeringsModule.findOfferingByOid(expandID);
      ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
      CustomFieldModule customFieldModule = (CustomFieldModule) ServiceLocator
          .getService("com.ibm.workplace.elearn.module.CustomFieldModule");
      // Booking and virtual-classroom conflicts are flagged on the offering before its bookings
      // and sessions are merged and sorted below.
      resourceModule.flagBookingConflicts(offeringHelper);

      VCModule vcModule = (VCModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule");
      vcModule.flagVCSessionConflicts(offeringHelper);

      List tmpList = new ArrayList(10);
      tmpList.addAll(offeringHelper.getBookingHelpers());
      tmpList.addAll(offeringHelper.getLVCSessionHelpers());

      // sort returns a new list, so tmpList and the offering's own lists keep their order.
      List allRequirements = sort(tmpList);
      coWizard.setOffering(offeringHelper);
      coWizard.setAllRequirementHelpers(allRequirements);
      List customFields = customFieldModule.findCustomFieldsByRefOid(offeringHelper.getOid(),
          CustomFieldConst.DOMAIN_OFFERING);
      coWizard.setOfferingCustomFields(customFields);
      navKey = "catalog.manageOfferings.coView";
    } else if (type == 0) {
      Folder folder = catalogModule.getFolder(1, expandID);
      coWizard.setSelectedNode(folder);
      navKey = "catalog.manageOfferings.folderDetails";
    } else {
      CatalogEntryHelper catWriteable = offeringsModule.findCatalogEntryByOid(expandID,
          CatalogEntryHelper.Options.SAVABLE);

      if (catWriteable instanceof CatalogEntryHelper) {
        helper = catWriteable;
        EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
            .getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        // Enrollments are counted only against the next offerings when any exist, stopping at the
        // first offering with enrollments. Enrollments in offerings not in that list are then not
        // counted. With no next offerings, the count covers the whole entry, passing a null
        // offering oid.
        List offerings = offeringsModule.findNextOfferingsByCatalogEntry(helper.getOid());
        // The flag starts at "false" and becomes "true" once any enrollment is found.
        helper.setHasEnrollments("false");
        if (offerings.size() > 0) {
          for (int i = 0; i < offerings.size(); i++) {
            if (offerings.get(i) instanceof OfferingHelper) {
              String oid = ((OfferingHelper) offerings.get(i)).getOfferingOid();
              if (enrollmentModule.getEnrollmentCount(helper.getOid(), oid) > 0) {
                helper.setHasEnrollments("true");
                break;
              }
            }
          }
        } else if (enrollmentModule.getEnrollmentCount(helper.getOid(), null) > 0) {
          helper.setHasEnrollments("true");
        }

        helper.setOfferingType(type);
        setOfferingAttributes(type, helper, request);
        setContentServerOnWizard(wizard, helper);
      }

      // The node is stored even if the lookup returned null, and the master is looked up for it
      // without an instanceof guard.
      coWizard.setSelectedNode(catWriteable);
      MastersModule mastersModule = (MastersModule) ServiceLocator
          .getService("com.ibm.workplace.elearn.module.MastersModule");
      masterHelper = mastersModule.findMasterBypassAcl(catWriteable);
      coWizard.setCurrentMaster(masterHelper);
      // master types: 1 course, 2 curriculum, 3 certificate
      switch (masterHelper.getType()) {
        case 1:
          navKey = "catalog.manageOfferings.courseDetails";
          break;
        case 2:
          navKey = "catalog.manageOfferings.curriculumDetails";
          break;
        case 3:
          navKey = "catalog.manageOfferings.certificateDetails";
          break;
      }
    }
    request.setAttribute("nav", navKey);
  }

  /**
   * Sorts the specified list.
   * 
   * @return List the Sorted list
   */
  protected static List sort(List listToSort) {
    // The input list is copied, so the caller's list is not reordered. Collections.sort is stable,
    // so requirements that compare equal keep their relative order.
    ArrayList sortedList = new ArrayList(listToSort);
    Collections.sort(sortedList, new RequirementComparator());
    return sortedList;

  }

  /**
   * Determines if this catalog entry has existing copies or not.
   * 
   * @param catalogEntryHelper the <code>CatalogEntryHelper</code>
   * @return boolean<code>true</code> if this catalog entry has existing copies, <code>false</code> if it does
   *         not
   */
  private boolean hasCopies(CatalogEntryHelper catalogEntryHelper)
      throws MethodCheckException, ServiceException, SystemBusinessException {
    CatalogEntryBean catalogEntryBean = catalogEntryHelper.getCatalogEntryBean();
    OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
    return offeringsModule.hasCopies(catalogEntryBean.getOid());
  }

  /**
   * Sets the offering-related attributes on the catalog entry helper: whether it has copies (types 1, 2, 3) or
   * whether it is a copy itself (types 4, 5, 6).
   * 
   * @param type the type (COURSE, COURSECOPY, etc.)
   * @param catalogEntryHelper the <code>CatalogEntryHelper</code>
   * @param request the HTTP request object
   */
  private void setOfferingAttributes(int type, CatalogEntryHelper catalogEntryHelper,
      HttpServletRequest request)
      throws MethodCheckException, ServiceException, SystemBusinessException {

    // Types 1 to 3 always get hasCopies set to "true" or "false". Types 4 to 6 get isCopy "true".
    // Any other type leaves both untouched, and isCopy is never set to "false" here.
    if ((type == 1) || (type == 3)
        || (type == 2)) {
      boolean bool = hasCopies(catalogEntryHelper);
      if (bool) {
        catalogEntryHelper.setHasCopies("true");
      } else {
        catalogEntryHelper.setHasCopies("false");
      }
    } else if ((type == 4)
      || (type == 6)
      || (type == 5)) {
      catalogEntryHelper.setIsCopy("true");
    }
  }

  private void deleteCatalogEntry(CatalogEntryHelper catalogEntryHelper, int type)
      throws MethodCheckException, ServiceException, SystemBusinessException,
      ApplicationBusinessException {
    // A null entry is a no-op.
    if (null != catalogEntryHelper) {
      OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator
          .getService("com.ibm.workplace.elearn.module.OfferingsModule");
      offeringsModule.deleteCatalogEntry(catalogEntryHelper, type);
    }
  }

  private void unregisterCatalogEntry(CatalogOfferingsWizard wizard)
      throws MethodCheckException, ServiceException, SystemBusinessException {
    CatalogEntryHelper catalogEntryHelper = wizard.getCatalogEntry();
    if (null != catalogEntryHelper) {
      CatalogModule catalogModule = (CatalogModule) ServiceLocator.getService(CatalogModule.SERVICE_NAME);
      // The type passed is the entry's own, not the form's type as in deleteCatalogEntry.
      catalogModule.unregisterCatalogEntry(catalogEntryHelper, catalogEntryHelper.getType());
    }
  }

  private void initializeMasterRequirements(CatalogOfferingsWizard offeringsWizard)
      throws MethodCheckException, SystemBusinessException, ServiceException {
    CatalogEntryHelper courseEntry = (CatalogEntryHelper) offeringsWizard.getSelectedNode();
    String masterOid = courseEntry.getMasterOid();
    MastersModule mastersModule = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
    // The master is read with findMasterBypassAcl, so the requirements load without an ACL check
    // on the master.
    MasterHelper master = (MasterHelper) mastersModule.findMasterBypassAcl(masterOid);
    offeringsWizard.setMasterRequirements(master.getRequirements());
  }

  private void initializeNewOffering(CatalogOfferingsWizard offeringsWizard)
      throws MethodCheckException, ServiceException, SystemBusinessException {
    CatalogEntryHelper entryHelper = (CatalogEntryHelper) offeringsWizard.getSelectedNode();

    OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");

    OfferingHelper offering = offeringsModule.getNewOffering(entryHelper.getOid());
    if (offeringsWizard.getMasterRequirements() != null) {
      ArrayList allRequirements = new ArrayList(30);
      allRequirements.addAll(offering.getBookingHelpers());
      allRequirements.addAll(offering.getLVCSessionHelpers());
      offeringsWizard.setAllRequirementHelpers(allRequirements);

    }
    // set the min and max enroll limits on the offering
    offering.setEnrollmax(entryHelper.getEnrollmax());
    offering.setEnrollmin(entryHelper.getEnrollmin());

    offeringsWizard.setOffering(offering);

  }

  private void setContentServerOnWizard(CatalogWizard wizard, CatalogEntryHelper helper)
      throws ServiceException, SystemBusinessException {
    // Only a CatalogEntryDetailsWizard holds a content server. When the entry has no content
    // server oid, the wizard's current one is left unchanged.
    if (wizard instanceof CatalogEntryDetailsWizard) {
      CatalogEntryDetailsWizard coWizard = (CatalogEntryDetailsWizard) wizard;
      if (helper.getContentServerOid() != null) {
        ContentServerModule contentModule = (ContentServerModule) ServiceLocator
            .getService(ContentServerModule.SERVICE_NAME);

        // save the content server in the wizard
        ContentServerHelper contServHelper = null;
        contServHelper = contentModule.getContentServerHelperByContentServerOid(helper.getContentServerOid());

        coWizard.setContentServer(contServHelper.getContentServerBean());
      }
    }
  }
}
