package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail;
import com.ibm.workplace.learning.lms.data.coursecatalog.CourseGroupRequirement;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Controller for populating a request with data for a specified Certificate
 * detail page.
 * 
 */
public class CertificateDetailsController extends ControllerSupport implements Controller {

    /**
     * The number of columns in the 'Requirements' DefaultExtendedTableModel.
     */
    private static final int REQUIREMENTS_NUM_COLUMNS = 2;

    /**
     * The number of rows in the 'Certificate' DefaultExtendedTableModel.
     */
    private static final int CERTIFICATE_NUM_ROWS = 10;

    /**
     * The number of columns in the 'Certificate' DefaultExtendedTableModel.
     */
    private static final int CERTIFICATE_NUM_COLUMNS = 2;

    /**
     * Default constructor.
     */
    public CertificateDetailsController() {

        super();
    }

    /**
     * Populates a request with data for a specified Certificate detail page.
     * 
     * @param tileContext
     *            The Struts tiles context
     * @param request
     *            The HttpServletRequest instance describing the current HTTP
     *            request we are processing
     * @param response
     *            The HttpServletResponse instance describing the HTTP response
     *            we are creating
     * @param context
     *            The servlet context
     * @exception IOException
     *                if an input/output error has occurred
     * @exception ServletException
     *                if a servlet exception occurs
     */
    public void perform(ComponentContext tileContext, HttpServletRequest request,
            HttpServletResponse response, ServletContext context)
            throws ServletException, IOException {

        // Every failure, including a null certificate detail, is caught below and shown as a
        // message instead of propagating.
        try {
            // get the certificate id from the request data context
            String certificateId = (String) RequestDataContext.getInstance(request).getData(
                    "certificateId");
            // otherwise fall back to the offering id set on the request
            if (certificateId == null) {
                // certificateId may still be null here and is passed to the service as is.
                certificateId = (String) request.getAttribute("offeringId");
            }
            // get the details for the certificate 
            CourseCatalogServiceDelegate delegate = (CourseCatalogServiceDelegate) CourseCatalogServiceDelegateFactory.INSTANCE
                    .create();

            // The full locale string is sent, e.g. "en_US" for an English (US) request locale.
            CertificateDetail certificateDetail = delegate.getCertificateDetails(request.getLocale()
                    .toString(), certificateId);
            request.setAttribute("certificateDetails", certificateDetail);

            // determine the number of rows for the course list table model:
            // core requirements + for each group with courses (its courses + 1) + number of groups
            int numberOfCourseListRows = 0;

            // get the core requirements
            Course[] requirements = certificateDetail.getRequirements();
            // Null requirement or group arrays count as zero rows.
            if (requirements != null) {
                numberOfCourseListRows = numberOfCourseListRows + requirements.length;
            }

            // get the groups requirements
            CourseGroupRequirement[] groups = certificateDetail.getGroupRequirements();
            if (groups != null) {
                Course[] courses = null;
                for (int i = 0; i < groups.length; i++) {
                    courses = groups[i].getCourses();
                    if (courses != null) {
                        // A group without courses adds no rows here but still adds one row below.
                        numberOfCourseListRows = numberOfCourseListRows + courses.length
                                + 1;
                    }
                }
                // Example: 3 core courses and two groups of 2 and 4 courses give 3 + (2 + 1) + (4
                // + 1) + 2 = 13 rows.
                numberOfCourseListRows = numberOfCourseListRows + groups.length;
            }

            DefaultExtendedTableModel dtm = null;
            if (request.getSession().getAttribute("certificateTableModel") == null) {
                // The certificate table always has 10 rows by 2 columns, whatever the certificate
                // holds.
                dtm = new DefaultExtendedTableModel(CERTIFICATE_NUM_ROWS,
                        CERTIFICATE_NUM_COLUMNS);
                request.getSession().setAttribute("certificateTableModel", dtm);
            } else {
                dtm = (DefaultExtendedTableModel) request.getSession().getAttribute(
                        "certificateTableModel");
                // A reused model is set back to 10 rows in case it was resized.
                dtm.setRowCount(CERTIFICATE_NUM_ROWS);
            }
            request.getSession().setAttribute("certificateTableModel", dtm);
            // The variable is reused for the course list model below.
            dtm = null;

            if (request.getSession().getAttribute("certificateCourseListTableModel") == null) {
                dtm = new DefaultExtendedTableModel(numberOfCourseListRows,
                        REQUIREMENTS_NUM_COLUMNS);
                request.getSession().setAttribute("certificateCourseListTableModel", dtm);
            } else {
                dtm = (DefaultExtendedTableModel) request.getSession().getAttribute(
                        "certificateCourseListTableModel");
                // The cached model is resized on every request so rows from a previously viewed
                // certificate do not remain.
                dtm.setRowCount(numberOfCourseListRows);
            }
            request.getSession().setAttribute("certificateCourseListTableModel", dtm);

        } catch (LmsSecurityException e) {
            // Security and service failures show the raw exception message as a warning. Anything
            // else shows the generic error.
            PortletUtil.displayWarning(request, e.getMessage());

        } catch (LmsServiceException e) {
            PortletUtil.displayWarning(request, e.getMessage());
        } catch (Throwable e) {
            PortletUtil.displayException(request, "error.generic", e);
        }

    }

}
