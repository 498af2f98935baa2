/*
 * Checks that the skill search action turns a failing skills service into an error on the same
 * page, with no result saved in the session. The service is a Mockito mock returned by a test
 * factory. A system property names that factory before the class's tests run.
 */
package com.ibm.workplace.skills.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.learning.portlet.Mocks;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The skill search of the Skills portlet, over the skills service.
 */
public class SearchSkillsActionTest {

    /** The skills service of the test. */
    public static class Skills extends SkillsServiceDelegateFactory {
        /**
         * One mock for the whole class; each create() returns it.
         */
        static final SkillsServiceDelegate SERVICE = mock(SkillsServiceDelegate.class);

        public Delegate create() {
            return SERVICE;
        }
    }

    @BeforeClass
    public static void configure() {
        // Names the test factory under the key of the factory class.
        System.setProperty(SkillsServiceDelegateFactory.class.getName(), Skills.class.getName());
    }

    /** A search the service fails shows an error, not an empty result as if nothing matched. */
    @Test
    public void aFailedSearchShowsAnError() throws Exception {
        // Any criteria make the mocked search throw the service's exception.
        when(Skills.SERVICE.searchSkillsByCriteria(any(SearchSkillsCriteria.class))).thenThrow(new LmsServiceException("down"));
        HttpServletRequest request = Mocks.request(Mocks.session(), new HashMap());
        SearchSkillsForm form = new SearchSkillsForm();
        // A non-blank name gives the form a criterion, so the action goes on to call the service.
        form.setSearchSkillsName("java");
        ActionMapping mapping = new ActionMapping();
        mapping.addForwardConfig(new ActionForward("searchSkillsForward", "/searchSkills", false));

        assertEquals("/searchSkills", new SearchSkillsAction().execute(mapping, form, request, null).getPath());
        // No result in the session, because an empty list there would read as a search that
        // matched nothing.
        assertNull(request.getSession().getAttribute("searchSkillsResult"));
        // Exactly one message under the error property in the Struts errors stored in the request.
        assertEquals(1, ((ActionErrors) request.getAttribute(Globals.ERROR_KEY)).size("error"));
    }
}
