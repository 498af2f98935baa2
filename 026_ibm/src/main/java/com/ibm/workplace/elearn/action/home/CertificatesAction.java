/*
 * Builds the data for the student's certificates tab. The enrollment module returns current and
 * renewing certificate enrollments page by page. For each one, the code builds a discussion link
 * and loads the enrollment's results. Each result becomes either a minimum-set count string or an
 * LMSCourse. It then computes an expiry date from the enrollment date plus the maximum days to
 * complete. It appends an LMSCertificate, followed by that certificate's course Vector, to one
 * shared Vector, which goes on the request under "certificates" before forwarding to "success".
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.jsp.LMSCertificate;
import com.ibm.workplace.elearn.jsp.LMSCourse;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ResultsEnrollmentHelper;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResultsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * This action can be used to display the "Certificates" tab in the student's workplace
 *
 */
public class CertificatesAction extends LMSAction {

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        // Some services we will need
        EnrollmentModule enrollmentModule = (EnrollmentModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.EnrollmentModule");
        OfferingsModule offeringsModule = (OfferingsModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.OfferingsModule");
        ResultsModule resultsModule = (ResultsModule) ServiceLocator
                .getService(ResultsModule.SERVICE_NAME);

        // We need the user and his language
        User user = JspUtil.getUser(request);
        // Used inside the course loop to resolve each result's title in the user's language.
        String userLanguage = JspUtil.getLanguageAsString(request);

        // Create the vector to hold the certificates and their course lists
        Vector certificates = new Vector();

        // Find the user's enrollments in currently running certificates...
        // Note that this will include certs that are in the "renewing" state.
        PageIterator pageIt = enrollmentModule.findCurrentEnrolledAndRenewingCertificatesForUser(user,
                JspUtil.getLanguageAsString(request));
        // The outer loop walks pages and the inner loop walks rows within a page; each row is one
        // certificate enrollment and adds exactly two entries to certificates.
        while (pageIt.hasNextPage()) {
            RowSet results = pageIt.getNextPage();
            while (results.next()) {
                Vector courses = new Vector();

                // The enrollment oid keys the results lookup further down.
                String enrollOID = results.getString("oid");
                // Determine the discussion link for this cert
                String discussionType = results.getString("discussion_type");
                String discussionServerURL = results.getString("discussion_server_url");
                String discussionFilename = results.getString("discussion_file_name");
                String discussionURL = results.getString("discussion_url");
                // A trailing slash is ensured so the server URL and file name join into one path;
                // for example a server value "srv/d" with file name "f" becomes "srv/d/f".
                if (discussionServerURL != null) {
                    if (!discussionServerURL.endsWith("/")) {
                        discussionServerURL = discussionServerURL + "/";
                    }
                }
                // The link stays empty when the type is null or not 1 through 6; the same link is
                // passed to the certificate and to every course built from this row.
                String discussionLink = "";
                if (discussionType != null) {
                    // Types 1 and 2 join the server URL and file name, while types 3 through 6 all
                    // use the stored discussion URL as is; every link is a javascript call to
                    // openWindow, which the rendering page has to define.
                    if (discussionType.equals("1")
                            || discussionType.equals("2")) {
                        discussionLink = "javascript:openWindow('" + discussionServerURL + discussionFilename
                                + "')";
                    }
                    if (discussionType.equals("3")
                            || discussionType.equals("4")) {
                        discussionLink = "javascript:openWindow('" + discussionURL + "')";
                    }
                    if (discussionType.equals("5")) {
                        discussionLink = "javascript:openWindow('" + discussionURL + "')";
                    }
                    if (discussionType.equals("6")) {
                        discussionLink = "javascript:openWindow('" + discussionURL + "')";
                    }
                }

                // Get the results for the enrollment; state 3 is a renewing certificate
                ResultsEnrollmentHelper resultsResults;
                // The overload taking true is used only for state 3; every other state uses the
                // one-argument form.
                if (results.getInt("certificate_state") == 3) {
                    resultsResults = resultsModule.getEnrollmentResults(enrollOID, true);
                } else {
                    resultsResults = resultsModule.getEnrollmentResults(enrollOID);
                }

                // Now loop through and add the courses to the course vector.
                for (int i = 0; i < resultsResults.getNumEntries(); i++) {
                    // Each result becomes one element of courses, in result order, so the Vector
                    // can mix String and LMSCourse objects.
                    ResultsHelper resultsHelper = resultsResults.getResultsHelper(i);
                    MetaDataTreeNodeHelper treeHelper = resultsHelper.getMetaDataTreeNodeHelper();
                    // Group nodes contribute only their minimum set count as a String, so a
                    // minimum set of 2 is stored as "2" rather than as a course.
                    if (treeHelper instanceof GroupCurriculumTreeNodeHelper) {
                        GroupCurriculumTreeNodeHelper groupHelper = (GroupCurriculumTreeNodeHelper) treeHelper;
                        courses.add(groupHelper.getMinimumSet() + "");
                    } else {
                        String completionAmount = "";
                        // A null completion amount or satisfied flag becomes an empty string, so
                        // the course never receives null for either.
                        Double dCompletionAmount = resultsHelper.getCompletionAmount();
                        if (dCompletionAmount != null) {
                            completionAmount = dCompletionAmount.toString();
                        }
                        String isSatisfied = "";
                        Boolean bIsSatisfied = resultsHelper.getIsSatisfied();
                        if (bIsSatisfied != null) {
                            isSatisfied = bIsSatisfied.toString();
                        }
                        String deliveryMedium = "";
                        String courseCode = "";
                        // Delivery medium and course code come only from master nodes; other node
                        // types leave both as empty strings.
                        if (treeHelper instanceof MasterCurriculumTreeNodeHelper) {
                            MasterCurriculumTreeNodeHelper helper = (MasterCurriculumTreeNodeHelper) treeHelper;
                            BaseMasterHelper baseMasterHelper = helper.getMasterHelper();
                            deliveryMedium = String.valueOf(baseMasterHelper.getDeliveryMedium());
                            courseCode = baseMasterHelper.getCode();
                        }

                        // The third argument is true for results whose level is above 1 and false
                        // for level 1 or below.
                        LMSCourse course = new LMSCourse(resultsHelper.getTitle(userLanguage),
                                resultsHelper.getMetaDataTreeNodeHelper().getTreeNode().getRefOid(), (resultsHelper
                                        .getLevel() > 1), completionAmount, isSatisfied, courseCode,
                                discussionLink, deliveryMedium);
                        courses.add(course);
                    }
                }

                // Now we can work out the certification dates and create the certificate
                // and add it to the certificates vector.

                // Try to find the expiry date...
                Date enrollDate = results.getDate("enrollDate");
                int maxDaysToComplete = results.getInt("max_time_to_complete");

                // The long cast keeps the product from overflowing int: 30 days is
                // 30*24*60*60*1000 = 2,592,000,000 ms, above the int maximum of 2,147,483,647.
                // With an enroll date at time T, the expiry is T plus that many milliseconds.
                long expiryMillis = enrollDate.getTime() + ((long) maxDaysToComplete) * 24L * 60L * 60L * 1000L;
                Date expiryDate = new Date(expiryMillis);

                // Create and add the certificate
                LMSCertificate cert = new LMSCertificate(results.getString("title"), results
                        .getString("code"), results.getString("catalogentry_oid"), discussionLink,
                        expiryDate);
                // The certificate is added just before its course list, so every certificate is
                // immediately followed by its own Vector.
                certificates.add(cert);

                // Drop the first entry before adding the course list
                if (courses.size() > 0) {
                    courses.remove(0);
                }
                // When there were no results, an empty Vector is still added, which keeps every
                // certificate paired with a list.
                certificates.add(courses);
            }
        }

        // The forwarded page reads both attributes from this request, so they have to be set
        // before the forward is returned.
        request.setAttribute("certificates", certificates);
        request.setAttribute("nav", "studenthome.certificates");
        return (mapping.findForward("success"));
    }
}
