/*
 * Builds the learning-history view for one request. It reads the chosen filter from the request
 * data context and fetches the user's completed certificates, courses or curriculums for the
 * request locale from the completed-items service. The results are published as a list in the
 * session under learningHistoryObjects. For the chosen filter it also keeps a table model in the
 * session under that filter's own key, reusing it across requests and resizing it to the row
 * count. Service errors are shown to the user as a warning or a generic exception and logged with
 * the portlet's display name.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.CompletedLobsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.CompletedLobsServiceDelegateFactory;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class LearningHistoryController
  extends ControllerSupport implements Controller
{
  private static final int NUM_CERTIFICATE_COLUMNS = 5;
  private static final int NUM_COURSE_COLUMNS = 4;
  private static final int NUM_CURRICULUM_COLUMNS = 2;
  private static LogMgr _logger;
  public static final String INFO_RETRIEVING_LEARNING_HISTORY = "info_retrieving_learning_history";
  public static final String ERROR_RETRIEVING_LEARNING_HISTORY = "err_retrieving_learning_history";

  /**
   * Runs once per request as the Tiles controller. The filter decides which one of the three
   * service calls is made and which session table model is created or resized.
   */
  public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext)
    throws ServletException, IOException
  {
    RequestDataContext rdc = RequestDataContext.getInstance(request);

    CompletedLobsServiceDelegate service = (CompletedLobsServiceDelegate)CompletedLobsServiceDelegateFactory.INSTANCE.create();

    ArrayList learningHistoryList = null;
    String locale = request.getLocale().toString();

    PortletUtil.getLtpaToken(request);

    CompletedCurriculum[] curriculums = (CompletedCurriculum[])null;
    CompletedCourse[] courses = (CompletedCourse[])null;
    CompletedCertificate[] certificates = (CompletedCertificate[])null;
    boolean serviceCallHasFailed = false;

    // When no filter is set, completedCourses is chosen and stored back into the context, so later
    // reads of the context see the default.
    String lhFilterBy = (String)rdc.getData("filter");

    String portletName = PortletUtil.getDisplayName(request);
    if (lhFilterBy == null)
    {
      lhFilterBy = "completedCourses";
      rdc.setData("filter", lhFilterBy);
    }
    else
    {
      // An explicit filter is copied into a new form bean placed in the request as
      // learningHistoryForm; the default case adds no such attribute.
      LearningHistoryForm lhForm = new LearningHistoryForm();
      lhForm.setFilter(lhFilterBy);
      request.setAttribute("learningHistoryForm", lhForm);
    }

    int lhObjectsSize = 0;
    try
    {
      // Each branch follows the same steps: fetch by locale, turn a null result into an empty
      // array, copy it into a list, then size the table model. A filter matching none of the three
      // leaves the list null.
      if ("completedCertificates".equals(lhFilterBy))
      {
        DefaultExtendedTableModel model = (DefaultExtendedTableModel)request.getSession().getAttribute("learningHistoryCertsTable");

        certificates = service.getCompletedCertificates(locale);
        // A null from the service is treated as no rows, so the list and the model get size 0
        // instead of failing on length.
        if (certificates == null) {
          certificates = new CompletedCertificate[0];
        }
        List learningHistoryCertList = new ArrayList();
        for (int i = 0; i < certificates.length; i++) {
          learningHistoryCertList.add(certificates[i]);
        }
        lhObjectsSize = learningHistoryCertList.size();

        // An existing session model is only resized; a new one gets 5 columns. For example, 3
        // certificates give a model of 3 rows by 5 columns.
        if (model == null)
          model = new DefaultExtendedTableModel(lhObjectsSize, 5);
        else {
          model.setRowCount(lhObjectsSize);
        }
        learningHistoryList = (ArrayList)learningHistoryCertList;

        request.getSession().setAttribute("learningHistoryCertsTable", model);
      }
      else if ("completedCourses".equals(lhFilterBy))
      {
        DefaultExtendedTableModel model = (DefaultExtendedTableModel)request.getSession().getAttribute("learningHistoryCoursesTable");

        courses = service.getCompletedCourses(locale);
        if (courses == null) {
          courses = new CompletedCourse[0];
        }
        List learningHistoryCourseList = new ArrayList();
        for (int i = 0; i < courses.length; i++) {
          learningHistoryCourseList.add(courses[i]);
        }
        lhObjectsSize = learningHistoryCourseList.size();

        // Same as certificates but with 4 columns: 3 completed courses produce a model of 3 rows
        // by 4 columns.
        if (model == null)
          model = new DefaultExtendedTableModel(lhObjectsSize, 4);
        else {
          model.setRowCount(lhObjectsSize);
        }
        learningHistoryList = (ArrayList)learningHistoryCourseList;

        request.getSession().setAttribute("learningHistoryCoursesTable", model);
      }
      else if ("completedCurriculums".equals(lhFilterBy))
      {
        DefaultExtendedTableModel model = (DefaultExtendedTableModel)request.getSession().getAttribute("learningHistoryCurrsTable");

        curriculums = service.getCompletedCurriculums(locale);
        if (curriculums == null) {
          curriculums = new CompletedCurriculum[0];
        }
        List learningHistoryCurrList = new ArrayList();
        for (int i = 0; i < curriculums.length; i++) {
          learningHistoryCurrList.add(curriculums[i]);
        }
        lhObjectsSize = learningHistoryCurrList.size();

        // Curriculum tables get 2 columns.
        if (model == null)
          model = new DefaultExtendedTableModel(lhObjectsSize, 2);
        else {
          model.setRowCount(lhObjectsSize);
        }
        learningHistoryList = (ArrayList)learningHistoryCurrList;

        request.getSession().setAttribute("learningHistoryCurrsTable", model);
      }

    }
    catch (LmsServiceException lex)
    {
      // An LmsServiceException's localized message is shown as a warning; any other throwable is
      // reported under the error.generic key.
      serviceCallHasFailed = true;
      PortletUtil.displayWarning(request, lex.getLocalizedMessage());
    }
    catch (Throwable e)
    {
      serviceCallHasFailed = true;
      PortletUtil.displayException(request, "error.generic", e);
    }

    // Logging happens once, after either catch path, with the portlet display name as the message
    // argument.
    if ((serviceCallHasFailed) && 
      (_logger.isErrorEnabled())) {
      _logger.error("err_retrieving_learning_history", "Configure", new Object[] { portletName });
    }

    // Runs even after a failure. If the failure came before the list was assigned, the session
    // entry is replaced with null.
    request.getSession().setAttribute("learningHistoryObjects", learningHistoryList);
  }

  /**
   * The logger is obtained once when the class loads; perform writes to it only when error logging
   * is enabled.
   */
  static
  {
    _logger = Log.get(AnnouncementsController.class);
  }
}
