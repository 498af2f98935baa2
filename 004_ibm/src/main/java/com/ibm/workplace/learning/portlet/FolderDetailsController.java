/*
 * Prepares the contents of one learning folder for display. perform reads the folder id from the
 * request data context and fetches the folder with its learning objects through the learning
 * folder service delegate in the request's locale. It puts the objects in a request list and sizes
 * a session table model to one row per object. Failures are shown through PortletUtil and logged
 * with the user's display name.
 */
package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.workplace.learning.lms.data.learningfolder.LearningObject;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.LearningFolderServiceDelegateFactory;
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

public class FolderDetailsController extends ControllerSupport implements Controller {
    private static LogMgr _logger = Log.get(FolderDetailsController.class);

    @Override
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext)
        throws ServletException, IOException {

        boolean hadError = false;

        try {
            String folderOid;
            RequestDataContext reqContext = RequestDataContext.getInstance(request);
            // The id comes from RequestDataContext, not from a request parameter.
            folderOid = (String) reqContext.getData("folderOid");
            // Invoke the LearningFolderServiceDelegate to get the folder's learning objects
            LearningFolderServiceDelegate delegate = (LearningFolderServiceDelegate) LearningFolderServiceDelegateFactory.INSTANCE.create();
            // Uses the locale of the request itself, while the enrollment controllers take it from
            // the portal preferences; a null folder result throws here and ends in the catch.
            LearningObject[] objects = delegate.getLearningFolderWithLearningObjects(folderOid, request.getLocale().toString()).getLearningObjects();
            if (objects == null) {
                objects = new LearningObject[0];
            }

            int count = objects.length;

            List lObjects = new ArrayList();
            for (int i = 0; i < objects.length; i++) {
                lObjects.add(objects[i]);
            }
            request.setAttribute("folderContents", lObjects);

            // A single "tableModel" key with five columns is used; when it already exists only its
            // row count changes, so 4 objects give 4 rows.
            if(request.getSession().getAttribute("tableModel")==null) {
                request.getSession().setAttribute("tableModel", new DefaultExtendedTableModel(count, 5));
            }
            else {
                ((DefaultExtendedTableModel)request.getSession().getAttribute("tableModel")).setRowCount(count);
            }
        }
        catch (Throwable aex) {
            hadError = true;
            PortletUtil.displayException(request, "error.generic", aex);
        }
        // Handle errors by writting it to the log file
        finally {
            // Checked in finally, and logs only when the catch has set the flag.
            if (hadError) {
                if (_logger.isErrorEnabled()) {
                    _logger.error("err_retrieving_learning_folder_content", "Configure", new Object[] { PortletUtil.getDisplayName(request) });
                }
            }
        }
    }

}
