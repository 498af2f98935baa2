package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action selects the type of catalog entry to be created, places the required wizard onto the session,
 * and directs the user to the appropriate master selection screen for the entry type
 */
public class SelectCatalogEntryTypeAction extends LMSAction
{
    /**
     * Name of Course entry type.
     */
    public static final String TYPE_COURSE = "course";

    /**
     * Name of Curriculum entry type.
     */
    public static final String TYPE_CURRICULUM = "curriculum";

    /**
     * Name of Certificate entry type.
     */
    public static final String TYPE_CERTIFICATE = "certificate";

    /**
     * The main action logic, executed from LMSAction
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws MethodCheckException, IOException, ServletException, ServiceException,
        SystemBusinessException
    {
        // Creates the wizard for the chosen entry type and puts it in the session under "wizard",
        // replacing any wizard already there. It also loads the first page of root folder contents
        // into the wizard for master selection.
        String navKey;

        // default nav key, replaced below for a known entry type
        navKey = "catalog";
        SelectCatalogEntryTypeForm lForm = (SelectCatalogEntryTypeForm)form;

        String type = lForm.getEntryType();
        HttpSession session = request.getSession();

        if ((type != null) && (type.length() > 0))
        {
            if (type.equals(TYPE_COURSE))
            {
                // Create a CreateCourseWizard, and place it onto the session
                CreateCourseWizard wiz = new CreateCourseWizard();
                session.setAttribute("wizard", wiz);

                // set the starting search scope, which in this case, is tree root
                // so set the current node in the wizard, and perform the search
                // for folder contents.
                CatalogModule catalogModule = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);

                // The three branches differ only in the wizard class, the second filter value and
                // the navigation key. The first filter value is always 0.
                List filters = new ArrayList();
                filters.add(new Integer(0));
                filters.add(new Integer(1));
                PageIterator contentsPaged = getFolderContentsPaged(catalogModule, filters, request);
                // put the results into the iterator facilitator
                JspUtil.initializePageIterator(request, contentsPaged);
                // set the result iterator into the wizard
                wiz.setMasterPages(contentsPaged);
                // The trail starts at the tree root, matching the search scope above.
                wiz.setMasterParentTrail(catalogModule.getPathToRoot(0, null));

                navKey = "catalog.createEntry.courseEntry";
            }
            else if (type.equals(TYPE_CURRICULUM))
            {
                // Create a CreateCurriculumWizard, and place it onto the session
                CreateCurriculumWizard wiz = new CreateCurriculumWizard();
                session.setAttribute("wizard", wiz);

                // set the starting search scope, which in this case, is tree root
                // so set the current node in the wizard, and perform the search
                // for folder contents.
                CatalogModule catalogModule = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);

                List filters = new ArrayList();
                filters.add(new Integer(0));
                filters.add(new Integer(2));
                PageIterator contentsPaged = getFolderContentsPaged(catalogModule, filters, request);
                // put the results into the iterator facilitator
                JspUtil.initializePageIterator(request, contentsPaged);
                // set the result iterator into the wizard
                wiz.setMasterPages(contentsPaged);
                wiz.setMasterParentTrail(catalogModule.getPathToRoot(0, null));

                navKey = "catalog.createEntry.curriculumEntry";
            }
            else if (type.equals(TYPE_CERTIFICATE))
            {
                // Create a CreateCertificateWizard, and place it onto the session
                CreateCertificateWizard wiz = new CreateCertificateWizard();
                session.setAttribute("wizard", wiz);

                // set the starting search scope, which in this case, is tree root
                // so set the current node in the wizard, and perform the search
                // for folder contents.
                CatalogModule catalogModule = (CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);

                List filters = new ArrayList();
                filters.add(new Integer(0));
                filters.add(new Integer(3));
                PageIterator contentsPaged = getFolderContentsPaged(catalogModule, filters, request);
                // put the results into the iterator facilitator
                JspUtil.initializePageIterator(request, contentsPaged);
                // set the result iterator into the wizard
                wiz.setMasterPages(contentsPaged);
                wiz.setMasterParentTrail(catalogModule.getPathToRoot(0, null));

                navKey = "catalog.createEntry.certificateEntry";
            }
        }
        request.setAttribute("nav", navKey);
        return (mapping.findForward("success"));
    }

    /*
     * Just a convenience method used by the action to perform a paged folder search
     */
    private PageIterator getFolderContentsPaged(CatalogModule catalogModule, List filters, HttpServletRequest request)
        throws MethodCheckException, SystemBusinessException
    {
        return catalogModule.getFolderContentsPaged(0, null, filters, 100, true, true, JspUtil
            .getLanguageAsString(request));
    }
}
