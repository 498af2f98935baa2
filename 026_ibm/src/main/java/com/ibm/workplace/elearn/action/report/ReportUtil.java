/*
 * Helpers for the report-running wizard. prepareFixedList fills the ReportWizard with the choices
 * for the current criterion step, chosen by the criterion's type string. The choices can be a
 * course activity tree, instructor groups, profiles, profile categories, instructor filters,
 * enrolled users or enrolled courses. Several steps depend on what was picked in the step before,
 * which getFirstPreviousOid and getUserOids read from the scheduled report's selections at index
 * currentStep - 1. The nav-key helpers build page keys from criterion types, and
 * initSelectionFromCriteria copies a criterion's settings into a selection bean.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ReportSelectionItemBean;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.reporter.ReportCriterionBean;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ReportUtil {
    public static String createNavKeyFromCriterion(ReportCriterionBean criterion) {
        return createNavKeyFromCriterion(criterion.getType());
    }

    /**
     * Prefixes the key with "reports.run.", so a criterion of type "singleProfile" maps to
     * "reports.run.singleProfile".
     */
    public static String createNavKeyFromCriterion(String key) {
        return new StringBuffer().append("reports.run.").append(key).toString();
    }

    /**
     * Does nothing without a current selection bean; a type that matches none of the branches also
     * leaves the wizard unchanged.
     */
    public static void prepareFixedList(HttpServletRequest req, ReportWizard wizard) throws Exception {

        ReportCriterionBean bean = wizard.getCurrentSelectionBean();
        if (bean == null) {
            return;
        }
        String type = bean.getType();
        if (type.equals("singleActivity")) {
            // prepare activity list
            //find the master helper
            String masterOid = getFirstPreviousOid(wizard);
            // The oid picked in the previous step may name either an offering or a catalog entry;
            // both are resolved to a catalog entry and then to its master, bypassing ACL checks.
            if (masterOid != null) {
                OfferingsModule offSrv = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
                CatalogEntryHelper catEntry = null;
                OfferingHelper offHelper = offSrv.findOfferingBypassAcl(masterOid);
                if (offHelper != null) {
                    //get masterOid from offering
                    catEntry = offSrv.findCatalogEntryBypassAcl(offHelper.getCatalogentryOid(), CatalogEntryHelper.Options.NONE);
                } else {
                    //this may be a catalogEntry
                    catEntry = offSrv.findCatalogEntryBypassAcl(masterOid, CatalogEntryHelper.Options.NONE);
                }

                // When no catalog entry is found, the current master helper is left as it was, so
                // the tree below is built from any master set earlier.
                if (catEntry != null) {
                    MastersModule mastMod = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
                    BaseMasterHelper master = mastMod.findMasterBypassAcl(catEntry);
                    // Only a MasterHelper is kept; null or any other BaseMasterHelper subtype
                    // clears the current master.
                    if (master != null && master instanceof MasterHelper) {
                        wizard.setCurrentMasterHelper((MasterHelper) master);
                    } else {
                        //unset it
                        wizard.setCurrentMasterHelper(null);
                    }
                }
            }
            // The activity tree follows the current master: it is loaded from the master's
            // metadata tree oid, or cleared when there is no master.
            MasterHelper mast = wizard.getCurrentMasterHelper();
            if (mast != null) {
                MastersModule mastSrv = (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");
                wizard.setCurrentActivityTree(mastSrv.loadCourseMasterMetaDataTree(mast.getMetadataTreeOid()));
            } else {
                wizard.setCurrentActivityTree(null);
            }

        } else if (type.equals("singleInstrGroup")
                || type.equals("multipleInstrGroup")) {
            // get list of instructor groups

            ResourceModule resSrv = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
            wizard.setAvailableObjectsList(resSrv.findAllInstructorGroups());

        } else if (type.equals("singleProfile") || type.equals("multipleProfile")) {
            // get list of profiles

            List profiles = new ArrayList(100);
            UserProfileModule profSrv = (UserProfileModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");
            //search with a wildcard to show all profiles
            profiles.addAll(profSrv.searchProfilesByName("*"));
            wizard.setAvailableObjectsList(profiles);

        } else if (type.equals("singleCategory")
                || type.equals("multipleCategory")) {
            // get list of profile categories
            UserProfileModule profSrv = (UserProfileModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");
            wizard.setAvailableObjectsList(profSrv.findAllProfileCategories());

        } else if (type.equals("singleInstructor")
                || type.equals("multipleInstructor")) {
            // get list of instructors

            ResourceModule resSrv = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
            // set zones, inst groups, and skills
            wizard.setAllInstructorGroups(resSrv.findAllInstructorGroups());
            // This step stores three filter lists (groups, skills and zones) instead of setting a
            // list of available objects.
            wizard.setAllSkills(resSrv.findAllSkills());
            wizard.setAllZones(resSrv.findAllZones());

        } else if (type.equals("singleEnrolledUser") || type.equals("multipleEnrolledUser")) {
            //get the offering oid
            String offOid = getFirstPreviousOid(wizard);

            // The offering oid comes from the previous step and is null when that step has no
            // selection.
            EnrollmentModule enrSrv = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
            //try scheduled users first
            PageIterator itr = enrSrv.findStudentsInScheduledOffering(offOid);
            int recs = itr.getNumRecs();
            // Scheduled offerings are queried first; the non-scheduled query is tried only when
            // that returns no records.
            if (recs == 0) {
                //probe non-scheduled
                itr = enrSrv.findStudentsInNonScheduledOffering(offOid);
                recs = itr.getNumRecs();
            }

            //list fits on the page
            itr.setPageSize(recs);
            // The page size was just set to the record count, so page 0 holds every student; for
            // example, 37 students give a single page of 37.
            itr.setCurrentPageNum(0);

            wizard.setAvailableObjectsPaged(itr);

        } else if (type.equals("singleEnrolledCourse") || type.equals("multipleEnrolledCourse")) {
            //get the user oid
            String userOid = getFirstPreviousOid(wizard);

            // These are all user oids picked in the previous step. With two or more, the
            // multi-user enrollment query is used; otherwise the first picked oid, or null when
            // none was picked, goes to the single-user path.
            ArrayList userOids = getUserOids(wizard);//get all user oids for multiple user case
            //If there's a single user, save some time by not using the other methods
            if (userOids.size() > 1) {
                //take care of multiple here
                EnrollmentModule enrSrv = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");

                // The request's language is passed as a string, followed by the same single-page
                // setup used for enrolled users.
                PageIterator itr = enrSrv.findCurrentAndCompletedEnrollmentsForUsers(userOids, JspUtil.getLanguageAsString(req), -1);
                //list fits on the page
                itr.setPageSize(itr.getNumRecs());
                itr.setCurrentPageNum(0);

                wizard.setAvailableObjectsPaged(itr);

            } else {

                //take care of singluar here
                UserModule userSrv = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
                //get the user
                User u = userSrv.getUserByOid_unchecked(userOid);

                // If the user oid matches no user, the wizard's available objects are not
                // replaced.
                if (u != null) {
                    //get the enrollements
                    EnrollmentModule enrSrv = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
                    PageIterator itr = enrSrv.findCurrentAndCompletedEnrollmentsForUser(u, JspUtil.getLanguageAsString(req), -1);
                    //list fits on the page
                    itr.setPageSize(itr.getNumRecs());
                    itr.setCurrentPageNum(0);

                    wizard.setAvailableObjectsPaged(itr);
                }
            }

        }
    }

    /**
     * Returns the pointer oid of the first item picked in the previous step; at step 2 it reads
     * selection index 1. Returns null at step 0, when the selection list is missing or has fewer
     * than step entries, or when that selection has no items.
     */
    private static String getFirstPreviousOid(ReportWizard wizard) {
        String ret = null;

        int step = wizard.getCurrentStep();
        if (step > 0) {
            List selection = wizard.getScheduledReport().getReportSelections();
            if (selection != null && selection.size() > step - 1) {
                ReportSelectionBean itemBean = (ReportSelectionBean) selection.get(step - 1);
                List items = itemBean.getReportSelectionItems();
                if (items != null && items.size() > 0) {
                    ReportSelectionItemBean item = (ReportSelectionItemBean) items.get(0);
                    ret = item.getPtrOid();
                }
            }

        }
        return ret;
    }

    /**
     * Copies the criterion's type, parameter and order into the selection's type, parameter and
     * display order.
     */
    public static final void initSelectionFromCriteria(ReportSelectionBean ret, ReportCriterionBean criteria) {

        ret.setSelectionType(criteria.getType());
        ret.setParameter(criteria.getParameter());
        ret.setDisplayOrder(criteria.getOrder());

    }

    /**
     * Uses the same lookup as getFirstPreviousOid but collects the pointer oid of every item in
     * the previous step's selection, in list order. Returns an empty list rather than null when
     * nothing qualifies.
     */
    private static ArrayList getUserOids(ReportWizard wizard) {
        ArrayList ret = new ArrayList();

        int step = wizard.getCurrentStep();
        if (step > 0) {
            List selection = wizard.getScheduledReport().getReportSelections();
            if (selection != null && selection.size() > step - 1) {
                ReportSelectionBean itemBean = (ReportSelectionBean) selection.get(step - 1);
                List items = itemBean.getReportSelectionItems();
                if (items != null && items.size() > 0) {
                    for (Iterator iter = items.iterator(); iter.hasNext();) {
                        ReportSelectionItemBean item = (ReportSelectionItemBean) iter.next();
                        ret.add(item.getPtrOid()); //get user oid
                    }
                }
            }

        }
        return ret;

    }

}
