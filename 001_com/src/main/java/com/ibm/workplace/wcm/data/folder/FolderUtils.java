package com.ibm.workplace.wcm.data.folder;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryFolderStructure;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * A utility class with routines related to folders.
 */
public class FolderUtils
    {
    private Logger s_log = WCMLogger.getLogger(FolderUtils.class);

    // This is a map where the key (lower cased English) is a preset folder name
    // or path. The value (lower cased English) is the folder path relative to
    // its library root.
    //
    private static HashMap<String, String> s_predefinedFolderNames2Paths = new HashMap<String, String>(
            12);

    /**
     * Keys are both bare names and library-relative paths. Values are the path the preset folder
     * must have under its library root, e.g. "actions" maps to "workflow/actions". Everything is
     * lower-cased with English rules, so the keys do not depend on the default locale.
     */
    static
        {
        s_predefinedFolderNames2Paths.put("Content".toLowerCase(Locale.ENGLISH),
                "Content".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Workflow".toLowerCase(Locale.ENGLISH),
                "Workflow".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Workflows".toLowerCase(Locale.ENGLISH),
                "Workflow/Workflows".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Actions".toLowerCase(Locale.ENGLISH),
                "Workflow/Actions".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Stages".toLowerCase(Locale.ENGLISH),
                "Workflow/Stages".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Components".toLowerCase(Locale.ENGLISH),
                "Components".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Taxonomies".toLowerCase(Locale.ENGLISH),
                "Taxonomies".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Authoring Templates".toLowerCase(Locale.ENGLISH),
                "Authoring Templates".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Presentation Templates".toLowerCase(Locale.ENGLISH),
                "Presentation Templates".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Project".toLowerCase(Locale.ENGLISH),
                "Project".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("System".toLowerCase(Locale.ENGLISH),
                "System".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Workflow/Workflows".toLowerCase(Locale.ENGLISH),
                "Workflow/Workflows".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Workflow/Actions".toLowerCase(Locale.ENGLISH),
                "Workflow/Actions".toLowerCase(Locale.ENGLISH));
        s_predefinedFolderNames2Paths.put("Workflow/Stages".toLowerCase(Locale.ENGLISH),
                "Workflow/Stages".toLowerCase(Locale.ENGLISH));
        }

    /**
     * Determines whether this folder is a 'Pre-set Folder'
     * @param folderParent The parent folder
     * @param folderName A folder name 
     * @return true this folder is a preset folder; false otherwise
     */
    public boolean isPresetFolder(final String folderParent, final String folderName)
        {

        boolean result = false;

        // Look up the expected path for this folder name, then compare it with
        // the folder's path relative to the library root.
        String folderKey = folderName.toLowerCase();
        // folderName must not be null. A name with no entry in the map is never preset, and no
        // repository lookup is made.
        final String presetFolderPath = s_predefinedFolderNames2Paths.get(folderKey);
        if (presetFolderPath != null)
            {
            final com.selmevio.pluto.renderer.WorkspaceRetriever wks = DefaultWorkspaceRetriever.get();

            final String absPath = ServiceLayerManager.getCoreQueries().getAbsPath(wks, folderParent, true);
            if (absPath != null)
                {
                // Skips "/contentRoot/" and then finds the slash after the library segment.
                // Example: for "/contentRoot/lib1/workflow/actions", startInx is 12 + 1 = 13,
                // pathInx is 17, and relPath is "workflow/actions".
                final int startInx = "/contentRoot".length() + 1;
                int pathInx = absPath.indexOf("/", startInx);
                // pathInx is -1 when nothing follows the library segment, so a path at library
                // level is never matched.
                if (pathInx > 1)
                    {
                    final String relPath = absPath.substring(pathInx + 1);
                    if (presetFolderPath.equalsIgnoreCase(relPath))
                        result = true;
                    }
                }
            }
        return result;
        }

    /*
     * Determines whether items of the given class can be saved into a folder
     */
    public boolean canSaveInFolder(final Class clazz)
        {
        boolean result = false;

        Class ctype = clazz;

        // check if the specified object class can be saved in this location
        //
        if (Template.class.isAssignableFrom(ctype))
            {
            result = true;
            }
        else if (Style.class.isAssignableFrom(ctype))
            {
            result = true;
            }
        else if (Cmpnt.class.isAssignableFrom(ctype))
            {
            result = true;
            }
        return result;
        }

    /*
     * Determines whether the given item can be saved into a folder
     */

    public boolean canSaveInFolder(final Controllable controllable)
        {
        boolean result = false;

        IdentityReference ref = controllable.extractReference();

        // An item without a reference cannot be saved into a folder.
        if (ref != null)
            {
            final Class clazz = ref.getTypeClass();
            result = canSaveInFolder(clazz);
            }

        return result;
        }

    /**
     * Updates classification property for all pre-set folders in all libraries
     * @return int The total count of updated folders
     * @throws RepositoryException
     */
    public int updateAllLibrariesPresetFolderClassification() throws RepositoryException
        {
        String mn = "updateAllLibrariesPresetFolderClassification ";
        int count = 0;
        final Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager()
                .getSystemWorkspace();

        final LibraryService libSvc = WCMServiceManager
                .getService(LibraryService.class);

        // Each library's folders are saved node by node. The result is the sum over all libraries.
        for (final Library lib : libSvc.getAllLibraries(systemWorkspace))
            {
            count += updateLibraryPresetFolderClassification(systemWorkspace, lib, true);
            }
        if (s_log.isLoggable(Level.FINEST))
            {
            s_log.finest(mn + "updated: " + count);
            }
        return count;
        }

    /**
     * Updates classification property for all pre-set folders in this library
     * @param systemWorkspace Workspace
     * @param library Library
     * @return int The total count of updated folders
     * @throws RepositoryException
     */
    public int updateLibraryPresetFolderClassification(final Workspace systemWorkspace,
                                                       final Library library)
            throws RepositoryException
        {
        // Defaults to saving each node as soon as it is updated.
        return updateLibraryPresetFolderClassification(systemWorkspace, library, true);
        }

    /**
     * Updates classification property for all pre-set folders in this library
     * @param systemWorkspace Workspace
     * @param library Library
     * @param saveEachNode true to save each node separately
     * @return int The total count of updated folders
     * @throws RepositoryException
     */
    public int updateLibraryPresetFolderClassification(final Workspace systemWorkspace,
                                                       final Library library,
                                                       final boolean saveEachNode)
            throws RepositoryException
        {
        String mn = "updateLibraryPresetFolderClassification ";
        int count = 0;

        if (s_log.isLoggable(Level.FINEST))
            {
            s_log.finest(mn + "library: " + library + " saving each node: " + saveEachNode);
            }

        RepositoryService repSvs = WCMServiceManager
                .getService(RepositoryService.class);

        // The library id is used as the UUID of its repository node.
        Node libraryNode = repSvs.getNodeByUUID(library.getId());

        // UI control folders are handled before library folders. The count is the sum of both
        // passes.
        count = processFolders(libraryNode, LibraryFolderStructure.getUIControlFolders(),
                systemWorkspace, saveEachNode);

        count = count
                + processFolders(libraryNode, LibraryFolderStructure.getLibraryFolders(),
                        systemWorkspace, saveEachNode);

        if (s_log.isLoggable(Level.FINEST))
            {
            s_log.finest(mn + "updated: " + count);
            }
        return count;
        }

    /**
     * Process folders and sets the necessary classification values
     * @param libraryNode
     * @param folders
     * @param systemWorkspace
     * @param saveEachNode
     * @return the count of folders which have been updated
     * @throws RepositoryException
     */
    private int processFolders(Node libraryNode,
                               LibraryFolderStructure.Folder[] folders,
                               Workspace systemWorkspace,
                               boolean saveEachNode) throws RepositoryException
        {
        int count = 0;

        Node curFolderNode = null;

        RepositoryService repSvs = WCMServiceManager
                .getService(RepositoryService.class);

        String libAbsPath = libraryNode.getPath() + "/";

        String curFullPath;
        for (int i = 0; i < folders.length; i++)
            {
            // ensure root folders exist
            //
            LibraryServiceUtils.ensureFolder(libraryNode, folders[i]);

            curFullPath = libAbsPath + folders[i].getPath();

            // process root folders first
            //
            curFolderNode = repSvs.getNodeByAbsPath(systemWorkspace, curFullPath);

            count = count + setFolderClassification(curFolderNode, folders[i], saveEachNode);
            // process the child folders if any
            //
            final List children = folders[i].getChildren();
            // Only one level of children is handled. Grandchildren are not visited.
            if ((children != null) && !children.isEmpty())
                {
                Node childNode = null;
                Iterator iter = children.iterator();

                LibraryFolderStructure.Folder child = null;
                while (iter.hasNext())
                    {
                    child = (LibraryFolderStructure.Folder) iter.next();

                    // Child paths are joined to the library path, not to the parent's path, so
                    // getPath() is taken as relative to the library.
                    curFullPath = libAbsPath + child.getPath();

                    // process the child folder
                    //
                    childNode = repSvs.getNodeByAbsPath(systemWorkspace, curFullPath);

                    count = count + setFolderClassification(childNode, child, saveEachNode);
                    }
                }
            }
        return count;
        }

    /**
     * Returns 1 if the node was updated and 0 otherwise. An update happens when the classification
     * is missing or is not "Preset Folder", or when the name is missing or empty.
     */
    private int setFolderClassification(Node curFolderNode,
                                        LibraryFolderStructure.Folder folder,
                                        boolean saveEachNode)
            throws RepositoryException
        {

        int count = 0;

        String mn = "setFolderClassification ";

        boolean update = false;

        // Is classification set?
        //
        if (!curFolderNode.hasProperty("ibmcontentwcm:classification"))
            {
            update = true;
            }
        else
            {
            // Is classification set as "Preset Folder" and the name property is set too?
            //
            Property prop = curFolderNode.getProperty("ibmcontentwcm:classification");
            if (prop.hasValue() && "Preset Folder".equals(prop.getString()))
                {
                if (curFolderNode.hasProperty("ibmcontentwcm:name"))
                    {
                    Property nameProp = curFolderNode.getProperty("ibmcontentwcm:name");

                    if (!nameProp.hasValue() || nameProp.getString().equals(""))
                        {
                        update = true;
                        }
                    }
                else
                    {
                    update = true;
                    }
                }
            else
                {
                update = true;
                }
            }
        if (update)
            {
            // The name, title and label are all overwritten with the folder path, even where they
            // already held values.
            curFolderNode.setProperty("ibmcontentwcm:classification", "Preset Folder");
            curFolderNode.setProperty("ibmcontentwcm:name", folder.getPath());
            curFolderNode.setProperty("icm:title", folder.getPath());
            curFolderNode.setProperty("icm:label", folder.getPath());

            String[] sDocTypes = folder.getDocumentTypesAsStringArray();
            if (sDocTypes != null && sDocTypes.length > 0)
                {

                // Skip the property where the repository does not allow setting it
                //
                try
                    {
                    // If this throws, the error is logged at FINEST only. The other properties
                    // stay set, and the node is still saved and counted.
                    curFolderNode.setProperty("ibmcontentwcm:docTypes", sDocTypes,
                            PropertyType.STRING);
                    }
                catch (Exception e)
                    {
                    s_log.finest("Skipped 'ibmcontentwcm:docTypes' as it does not exist in the JCR");
                    }
                }

            // When saveEachNode is false, the changes stay pending in the session until the caller
            // saves them.
            if (saveEachNode)
                {
                curFolderNode.save();
                }
            // The folder is counted whether or not it was saved here.
            count++;
            if (s_log.isLoggable(Level.FINEST))
                {
                s_log.finest(mn + "classification is updated for folder: "
                        + curFolderNode.getPath());
                }
            }
        return count;
        }

    }
