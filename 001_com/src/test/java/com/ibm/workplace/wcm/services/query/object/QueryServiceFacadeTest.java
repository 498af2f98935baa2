/*
 * Checks the XPath that the query facade builds with and without a project scope. A project
 * "project-1" is registered with the render service, in which item "home" has the draft "draft-1"
 * in place of "published-1". A query for libraries is converted twice. Unscoped, the XPath must
 * not mention `projectUuid`. Scoped, it must select the project's drafts and the published items,
 * excluding "published-1". tearDown deregisters the project and destroys the services.
 */
package com.ibm.workplace.wcm.services.query.object;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.api.Project;
import com.ibm.workplace.wcm.api.Library;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.object.interpreter.QueryInterpreter;
import com.ibm.workplace.wcm.services.query.object.selector.TypeIn;
import com.ibm.workplace.wcm.services.render.ProjectRenderInfo;
import com.ibm.workplace.wcm.services.render.RenderService;

import org.junit.After;
import org.junit.Test;

/**
 * Builds the XPath of queries run in a scope.
 */
public class QueryServiceFacadeTest
{
    @After
    public void tearDown()
    {
        ((RenderService) WCMServiceManager.getService(RenderService.class)).deregisterProject();
        WCMServiceManager.destroy();
    }

    @Test
    public void projectScopeSelectsTheProjectsDraftsAndThePublishedItemsTheyDoNotReplace() throws Exception
    {
        // Set before any query is built.
        QueryInterpreter.setTestMode(true);
        // The project's items are known from the registered project, so no repository is asked.
        ProjectRenderInfo info = new ProjectRenderInfo("project-1");
        info.addItem("home", "draft-1", "published-1", "/lib/home", false);
        ((RenderService) WCMServiceManager.getService(RenderService.class)).registerProject(info);

        QueryObject query = new QueryObject();
        // A query for libraries keeps the system library, so the XPath needs no id of it.
        query.addSelector(new TypeIn(new Class[] {Library.class}));

        String unscoped = new QueryServiceFacade().toXPath(query, false).toString();
        String scoped = new QueryServiceFacade(new ProjectQueryScope(
                new IdentityReference<Project>("project-1", Project.class))).toXPath(query, false).toString();

        assertFalse(unscoped, unscoped.contains("projectUuid"));
        // A draft (status 0) is selected only if it belongs to project-1.
        assertTrue(scoped, scoped.contains("(@ibmcontentwcm:workflowStatus = 0 )and(@ibmcontentwcm:projectUuid = 'project-1')"));
        // A published item (status 1) is selected unless the project replaces it: "published-1" is
        // left out because "draft-1" stands in for it.
        assertTrue(scoped, scoped.contains("(@ibmcontentwcm:workflowStatus = 1 )and not(@jcr:uuid = 'published-1')"));
    }
}
