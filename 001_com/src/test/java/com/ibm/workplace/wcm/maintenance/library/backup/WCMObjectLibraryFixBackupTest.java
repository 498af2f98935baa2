/*
 * Backs up the stored objects named in a fix package while the server connection is running, and
 * checks how a failed read is reported. The class binds once before all tests and unbinds after
 * them. The test takes a workflow from the system workspace and writes a fix jar that marks it for
 * update by UUID. It then makes reading that node throw by installing a spied workspace manager in
 * `ServiceLayerManager`. `processLibrary` is expected to throw, and the listener is expected to
 * receive exactly one completed event with status FAILED and an error message.
 */
package com.ibm.workplace.wcm.maintenance.library.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.spy;

import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorCompletedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorListener;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStartedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStatusEvent;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Backing up the stored objects that a fix package updates, on the started server.
 */
public class WCMObjectLibraryFixBackupTest
{
    /**
     * Gives each test a new directory that is deleted afterwards, so the fixed name "fix.jar"
     * cannot clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception
    {
        // Binding runs before the `Connect` instance is obtained, once for the whole class.
        ConnectStartTest.bind();
        Connect.getInstance();
    }

    @AfterClass
    public static void stop()
    {
        ConnectStartTest.unbind();
    }

    /** A fix package that updates the stored object with the UUID. */
    private File fixPackage(String p_uuid) throws Exception
    {
        // The per-entry attributes are keyed by the jar entry name "Workflows/wf.xml", and the jar
        // holds an entry of that same name. This pairs the update action and the UUID with the
        // file.
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        Attributes update = new Attributes();
        update.putValue("wcmlibrary_action", "update");
        update.putValue("wcmobject_uuid", p_uuid);
        manifest.getEntries().put("Workflows/wf.xml", update);
        File fix = folder.newFile("fix.jar");
        // `JarOutputStream` writes the manifest first. Closing it also closes the underlying file
        // stream.
        JarOutputStream out = new JarOutputStream(new FileOutputStream(fix), manifest);
        out.putNextEntry(new JarEntry("Workflows/wf.xml"));
        out.write("<workflow/>".getBytes("UTF-8"));
        out.close();
        return fix;
    }

    @Test
    public void aBackupEndedByAnUnreadableObjectIsReportedAsFailed() throws Exception
    {
        WorkspaceManager workspaces = ServiceLayerManager.getWorkspaceManager();
        Workspace system = spy(workspaces.getSystemWorkspace());
        // Takes the UUID of the first workflow the query returns. The test cannot run if the
        // system workspace holds no workflow.
        String uuid = system.getQueryManager().createQuery("//element(*, ibmcontentwcm:workflow)", 1).execute()
            .nextQueryResult().getNode().getUUID();
        // Only lookups of this one UUID throw; every other call on the spy reaches the real
        // workspace.
        doThrow(new RepositoryException("read failed")).when(system).getNodeByUuid(uuid);
        WorkspaceManager failing = spy(workspaces);
        // The spied manager hands out the failing workspace and otherwise behaves as the real one.
        doReturn(system).when(failing).getSystemWorkspace();

        // Declared final so the anonymous listener can add to it.
        final List<WCMObjectLibraryProcessorCompletedEvent> completed = new ArrayList<WCMObjectLibraryProcessorCompletedEvent>();
        WCMObjectLibraryFixBackup backup = new WCMObjectLibraryFixBackup();
        backup.addWCMObjectLibraryProcessorListener(new WCMObjectLibraryProcessorListener()
        {
            public void started(WCMObjectLibraryProcessorStartedEvent p_event)
            {
            }

            public void status(WCMObjectLibraryProcessorStatusEvent p_event)
            {
            }

            public void completed(WCMObjectLibraryProcessorCompletedEvent p_event)
            {
                completed.add(p_event);
            }
        });
        backup.setUpdateJarFile(fixPackage(uuid).getPath());
        // The failing manager is installed only around `processLibrary`. The `finally` block puts
        // the real one back even when the backup does not fail.
        ServiceLayerManager.setWorkspaceManager(failing);
        try
        {
            backup.processLibrary();
            fail("the backup did not fail");
        }
        catch (WCMObjectLibraryProcessorException e)
        {
            // expected
        }
        finally
        {
            ServiceLayerManager.setWorkspaceManager(workspaces);
        }

        // Exactly one completed event is expected, even though `processLibrary` ended by throwing.
        assertEquals(1, completed.size());
        assertEquals(WCMObjectLibraryProcessorCompletedEvent.FAILED, completed.get(0).getStatus());
        assertNotNull(completed.get(0).getErrorMessage());
    }
}
