/*
 * Loads the Axis server from the web application's server-config.wsdd. For each API, it compares
 * the method names declared by the Java interface with the operation names of the deployed
 * service, and requires the service to have a request handler. It then checks that each value in
 * webservicemappings.properties is a /services/ path whose remainder names a deployed service.
 */
package com.ibm.workplace.elearn.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.server.AxisServer;
import org.junit.Test;

/**
 * The SOAP engine's deployment of the API: each endpoint answers the operations of its API
 * interface, and the names the controller maps requests to are deployed.
 */
public class SoapDeploymentTest
{
    /**
     * Each name X stands for the service LMSXAPI and the interface
     * com.ibm.workplace.elearn.api.LMSXAPI; for example, Roster gives LMSRosterAPI.
     */
    private static final String[] APIS = { "Announcement", "Calendar", "CourseCatalog", "Enrollment",
        "MasterCatalog", "Profile", "Resource", "Results", "Roster", "StudentCatalog", "User", "Version" };

    /**
     * Names are gathered in a TreeSet, so the comparison ignores order and an overloaded method
     * counts only once.
     */
    private static TreeSet operations(SOAPService service) throws Exception
    {
        TreeSet names = new TreeSet();
        for (Iterator it = service.getInitializedServiceDesc(null).getOperations().iterator(); it.hasNext();)
            names.add(((OperationDesc) it.next()).getName());
        return names;
    }

    /**
     * getDeclaredMethods takes only the methods declared on the interface itself, not those it
     * inherits.
     */
    private static TreeSet methods(Class api)
    {
        TreeSet names = new TreeSet();
        Method[] methods = api.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++)
            names.add(methods[i].getName());
        return names;
    }

    @Test
    public void endpointsOfferTheOperationsOfTheirInterfaces() throws Exception
    {
        AxisServer server = new AxisServer(new FileProvider("src/main/webapp/WEB-INF/server-config.wsdd"));
        for (int i = 0; i < APIS.length; i++)
        {
            SOAPService service = server.getService("LMS" + APIS[i] + "API");
            assertEquals(APIS[i], methods(Class.forName("com.ibm.workplace.elearn.api.LMS" + APIS[i] + "API")),
                operations(service));
            assertNotNull(service.getRequestHandler());
        }
        SOAPService skills = server.getService("SkillsImportAPI");
        // The skills service follows its own naming and lives in the skillsimport package.
        assertEquals(methods(Class.forName("com.ibm.workplace.elearn.skillsimport.SkillsImportAPI")), operations(skills));

        // every mapped request goes to a deployed endpoint
        java.util.Properties mappings = new java.util.Properties();
        mappings.load(getClass().getResourceAsStream("/webservicemappings.properties"));
        for (Iterator it = mappings.values().iterator(); it.hasNext();)
        {
            String url = (String) it.next();
            assertTrue(url, url.startsWith("/services/"));
            // For example, /services/LMSRosterAPI leaves LMSRosterAPI, which must be a deployed
            // service name.
            assertNotNull(url, server.getService(url.substring("/services/".length())));
        }
    }
}
