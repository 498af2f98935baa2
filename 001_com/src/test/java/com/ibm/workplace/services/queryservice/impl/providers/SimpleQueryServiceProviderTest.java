/*
 * Binds the test environment once for the class with "author" as the current user. It reads the
 * UUID of /contentRoot through a system session, asks SimpleQueryServiceProvider for that node,
 * and checks its path and that its workspace is still valid once the call has returned.
 */
package com.ibm.workplace.services.queryservice.impl.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.icm.jcr.Repository;
import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.icm.jcr.Workspace;
import com.ibm.wps.um.PumaHomeImpl;
import com.obvelix.connect.ConnectStartTest;

import javax.jcr.Node;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Looking up nodes of the in-memory content repository as a user of the shipped users file.
 */
public class SimpleQueryServiceProviderTest
{
    @BeforeClass
    public static void bind() throws Exception
    {
        ConnectStartTest.bind();
        PumaHomeImpl.setCurrentUser(PumaHomeImpl.findUser("author"));
    }

    @AfterClass
    public static void unbind()
    {
        // The user is cleared before unbinding, the reverse of the order in bind.
        PumaHomeImpl.setCurrentUser(null);
        ConnectStartTest.unbind();
    }

    @Test
    public void foundNodeIsReadInASessionStillLoggedIn() throws Exception
    {
        Repository repository = RepositoryFactory.getRepository();
        String uuid = repository.login(repository.createSystemCredentials()).getWorkspace().getNodeByAbsPath("/contentRoot").getUUID();

        Node node = new SimpleQueryServiceProvider().getNode(uuid);

        assertEquals("/contentRoot", node.getPath());
        assertTrue(((Workspace) node.getWorkspace()).isValid());
        // The node's session is still logged in after the lookup, so the test logs it out itself.
        node.getWorkspace().getTicket().logout();
    }
}
