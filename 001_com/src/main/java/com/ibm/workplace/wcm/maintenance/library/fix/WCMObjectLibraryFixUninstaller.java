/*
 * Reverses an earlier update by replaying its backup jar, which sits beside the update jar with a
 * backup_ prefix. processLibrary runs as admin and opens the backup in reverse name order. It
 * hands DELETE and UPDATE entries to installObject and queues ADD entries for deletion. It then
 * calls processQueuedObjects, saveWorkspace and finally processDeletes. Once the backup is opened,
 * the package is closed and notifyCompleted is sent whether the run succeeds or fails, with the
 * error message or null.
 */
package com.ibm.workplace.wcm.maintenance.library.fix;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WCMObjectLibraryFixUninstaller extends WCMObjectLibraryFixInstaller
{
    private static final Logger s_log = WCMLogger.getLogger(WCMObjectLibraryFixUninstaller.class);

    public WCMObjectLibraryFixUninstaller()
    {
        super();
    }

    /**
     * @param handler
     *            ObjectPersistenceHandler
     */
    public WCMObjectLibraryFixUninstaller(ObjectPersistenceHandler handler)
    {
        super(handler);
    }

    /**
     * @throws WCMObjectLibraryProcessorException
     */
    public void processLibrary() throws WCMObjectLibraryProcessorException
    {
        try
        {
            PACService pacs = WCMServiceManager.getService(PACService.class);
            // The whole uninstall runs inside this action, which pacs.runAsAdmin executes.
            PrivilegedAdminExceptionAction<Object> action = new PrivilegedAdminExceptionAction<Object>()
            {
                public Object runAsAdmin() throws Exception
                {
                    // Called before the try, so if it throws, notifyStarted and notifyCompleted
                    // are never sent.
                    verifyInputParameters();

                    String error = null;

                    try
                    {
                        // true selects the reversed order, so getUpdates yields entries from the
                        // highest name to the lowest.
                        m_fixPackage = new WCMObjectLibraryFixPackage(getBackupJarFileName(), true);

                        // check to see if they have changed the import hanlder
                        if (getPersistenceHandler() == null)
                            setPersistenceHandler(m_fixPackage);

                        notifyStarted(6);

                        m_systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

                        Iterator irt = m_fixPackage.getUpdates().iterator();
                        WCMObjectLibraryFixUpdate fixUpdate;
                        // ADD entries are gathered in the same reversed name order for
                        // processDeletes, for example b.xml before a.xml.
                        Set orderedDeleteSet = new TreeSet(new WCMObjectLibraryFixPackage.UninstallUpdateComparator());
                        while (irt.hasNext())
                        {
                            fixUpdate = (WCMObjectLibraryFixUpdate) irt.next();
                            if (fixUpdate.getAction() == WCMObjectLibraryFixUpdate.ACTION_DELETE
                                    || fixUpdate.getAction() == WCMObjectLibraryFixUpdate.ACTION_UPDATE)
                            {
                                installObject(fixUpdate);
                            }
                            else
                            {
                                if (fixUpdate.getAction() == WCMObjectLibraryFixUpdate.ACTION_ADD)
                                {
                                    orderedDeleteSet.add(fixUpdate);
                                    m_objectsToDelete.put(fixUpdate.getObjectUUID(), fixUpdate);
                                }
                                else
                                {
                                    // Entries whose action attribute is missing or unrecognised
                                    // are reported and left alone.
                                    if (!fixUpdate.isDirectory())
                                        notifyStatus(6,
                                                "Skipping entry " + fixUpdate.getName()
                                                        + " not sure what action to perform.");
                                }
                            }
                        }

                        // Queued objects are processed and the workspace saved before any delete
                        // runs.
                        processQueuedObjects();
                        saveWorkspace();

                        processDeletes(orderedDeleteSet);
                    }
                    catch (WCMObjectLibraryFixException e)
                    {
                        // The message is kept for notifyCompleted, and this exception type is
                        // rethrown without the SEVERE log used for other exceptions below.
                        error = e.getMessage();
                        throw new WCMObjectLibraryProcessorException(e.getMessage(), e);
                    }
                    catch (Exception e)
                    {
                        s_log.log(Level.SEVERE, e.getMessage(), e);
                        error = e.getMessage();
                        throw new WCMObjectLibraryProcessorException(e.getMessage(), e);
                    }
                    finally
                    {
                        // Runs on success and failure alike; nulling the field stops a later close
                        // of the same package.
                        if (m_fixPackage != null)
                        {
                            m_fixPackage.close();
                            m_fixPackage = null;
                        }
                        notifyCompleted(6, error);
                    }
                    return null;
                }
            };
            pacs.runAsAdmin(action);
        }
        catch (SelmevioException e)
        {
            // Exceptions of this type from runAsAdmin are logged only at FINE and not rethrown.
            s_log.log(Level.FINE, e.getMessage(), e);
        }
    }

    /**
     * Builds the backup path beside the update jar: /tmp/upd.jar gives /tmp/backup_upd.jar, and a
     * bare upd.jar gives backup_upd.jar.
     */
    String getBackupJarFileName()
    {
        File fixupFile = new File(m_fixUpdateJarFileName);
        File backupFile = new File(fixupFile.getParent(), "backup_" + fixupFile.getName());
        return backupFile.getPath();
    }
}
