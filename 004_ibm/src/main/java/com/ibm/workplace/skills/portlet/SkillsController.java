/*
 * Tiles controller that refreshes a session-held list of proficiency sets before a view is
 * rendered. It gets the skills service from SkillsServiceDelegateFactory, creates or reuses the
 * list model stored under SKILLS_PROFSET_TABLE, and adds one Option per set returned by
 * getAllProficiencySets. Service failures are logged and not rethrown, so the session keeps an
 * empty model and the request does not fail.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.PortletUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * Implements SkillsConst so that it can use its keys unqualified.
 */
public class SkillsController extends ControllerSupport implements Controller, SkillsConst {

    // The LMS' log manager for this class.
    //
    private static LogMgr _logger = Log.get(SkillsController.class);

    /**
     * Fills the session's proficiency set list model with all proficiency sets.
     */
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, 
                          ServletContext servletContext) throws ServletException {

        // getSession() creates a session if none exists, so the attribute lookups below always
        // have one to work with.
        HttpSession session = request.getSession();
        ProficiencySet proficiencySets[] = null;
        PortletUtil.getLtpaToken(request);

        SkillsServiceDelegate delegate = (SkillsServiceDelegate) (SkillsServiceDelegateFactory.INSTANCE
                .create());

        //init Proficiency Set List
        DefaultExtendedListModel proficiencySetListModel = null;
        // On the first request the new model is stored right away, so it is in the session even if
        // the service call below fails.
        if (session.getAttribute(SKILLS_PROFSET_TABLE) == null) {
            proficiencySetListModel = new DefaultExtendedListModel();
            session.setAttribute(SKILLS_PROFSET_TABLE, proficiencySetListModel);
        } else {
            proficiencySetListModel = (DefaultExtendedListModel) session
                    .getAttribute(SKILLS_PROFSET_TABLE);
            // Clearing before refilling stops sets from an earlier render from being listed twice.
            proficiencySetListModel.clear();
        }
        try {
            proficiencySets = delegate.getAllProficiencySets();
            // A null array from the service counts as no sets and leaves the model empty.
            if (proficiencySets != null) {
                for (int t = 0; t < proficiencySets.length; t++) {
                    ProficiencySet pset = proficiencySets[t];
                    proficiencySetListModel.addElement(new Option(pset.getOid(), pset
                            .getName()));
                }
            }
            // Stores the same object again; a model taken from the session is simply rebound to
            // its own attribute.
            session.setAttribute(SKILLS_PROFSET_TABLE, proficiencySetListModel);
        } catch (LmsSecurityException lms) {
            // Both exception types are logged with the same message and not rethrown; the view
            // then renders with an empty model, because the model was cleared or newly created
            // before the call.
            _logger.error("err_retrieving_rating",
                                      "Configure", new Object[] { "" });
        } catch (LmsServiceException de) {
            _logger.error("err_retrieving_rating",
                                      "Configure", new Object[] { "" });
        }
    }

}
