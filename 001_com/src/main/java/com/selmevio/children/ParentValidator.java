package com.selmevio.children;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectTemplate;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Validates a folder for item creation by checking whether it's the preset parent, or in the case of folders, a
 * sub-folder of the preset parent for the item type.
 * 
 * Implemented as the strategy pattern, this class needs to know for each class of folder, the type to check against,
 * and what type-specific logic, if any, to apply for it.
 */
public abstract class ParentValidator {
    private static Logger                                     s_log              =
                                                                                     WCMLogger
                                                                                         .getLogger(ParentValidator.class);
    /**
     * Keys are exact classes and the map is filled only during class initialisation. Only subtypes
     * of Template, Cmpnt, WorkflowAction and ContentLink are folded onto a key by
     * getParentValidator.
     */
    private static Map<Class<? extends Controllable>, ParentValidator> s_parentValidators =
                                                                                     new HashMap<Class<? extends Controllable>, ParentValidator>();

    /**
     * Returns the validator for the item type specified.
     * 
     * @param p_itemType
     *            the {@link Controllable} type to check against
     * 
     * @return the parent validator it has matched
     */
    public static ParentValidator getParentValidator(Class<? extends Controllable> p_itemType) {
        // Checks run in order and the first match wins. Any other subtype, for example a Style
        // subclass, is looked up by its own class.
        Class<? extends Controllable> chosenController = p_itemType;
        if (Template.class.isAssignableFrom(p_itemType)) {
            chosenController = Template.class;
        } else if (Cmpnt.class.isAssignableFrom(p_itemType)) {
            chosenController = Cmpnt.class;
        } else if (WorkflowAction.class.isAssignableFrom(p_itemType)) {
            chosenController = WorkflowAction.class;
        } else if (ContentLink.class.isAssignableFrom(p_itemType)) {
            // ContentLinks should have the same parents as Content
            chosenController = Content.class;
        }

        // Null when the type has no registered key. checkValidParent treats that as an invalid
        // parent.
        return s_parentValidators.get(chosenController);
    }

    static {
        s_parentValidators.put(Template.class, new FolderSupportingParentValidator(Template.class));
        s_parentValidators.put(Style.class, new FolderSupportingParentValidator(Style.class));
        s_parentValidators.put(Cmpnt.class, new FolderSupportingParentValidator(Cmpnt.class));

        s_parentValidators.put(Content.class, new ContentParentValidator());
        s_parentValidators.put(SiteArea.class, new SiteAreaParentValidator());
        s_parentValidators.put(PortalPage.class, new PortalPageParentValidator());
        s_parentValidators.put(Category.class, new CategoryParentValidator());

        s_parentValidators.put(Taxonomy.class, new TaxonomyParentValidator());
        // A folder may be created in the Cmpnt, Template or Style preset folder, or in any folder
        // beneath one of them.
        s_parentValidators.put(Folder.class, new FolderSupportingParentValidator(Cmpnt.class, Template.class,
                Style.class));

        // Workflow and project item types may only be created directly in their own preset folder,
        // with no sub-folders.
        s_parentValidators.put(WorkflowAction.class, new PresetFolderOnlyParentValidator(WorkflowAction.class));
        s_parentValidators.put(WorkflowStage.class, new PresetFolderOnlyParentValidator(WorkflowStage.class));
        s_parentValidators.put(Workflow.class, new PresetFolderOnlyParentValidator(Workflow.class));

        s_parentValidators.put(Project.class, new PresetFolderOnlyParentValidator(Project.class));
        s_parentValidators.put(ProjectTemplate.class, new PresetFolderOnlyParentValidator(ProjectTemplate.class));
    }

    /**
     * Checks whether the requested parent is valid for the requested type. If not, throws an exception.
     * 
     * @param p_parentId
     *            the parent {@link IdentityReference} to check
     * @param p_itemType
     *            the {@link Controllable} type to check for
     * @throws RepositoryException
     *             If the folder is not a valid choice for creating that item type
     */
    public static void checkValidParent(IdentityReference p_parentId, Class<? extends Controllable> p_itemType)
        throws RepositoryException {
        boolean valid = false;
        // An unknown item type and a null parent both end in the same localized INVALID_PARENT_1
        // error.
        final ParentValidator parentValidator = getParentValidator(p_itemType);
        if (parentValidator != null) {
            valid = parentValidator.isValidParent(p_parentId);
        }

        if (!valid) {
            String errorText =
                ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.content.content", "INVALID_PARENT_1",
                    Locale.getDefault());
            throw new RepositoryException(errorText);
        }
    }

    /**
     * Returns whether the {@link IdentityReference} matches the desired item type
     * 
     * @param p_parentId
     *            the {@link IdentityReference} of the parent
     * @return <code>true</code> if the object matches the conditions
     */
    public abstract boolean isValidParent(IdentityReference p_parentId);

    // ----------------------------------------------------------------------

    private static class PresetFolderOnlyParentValidator extends ParentValidator {
        /**
         * Accepts only the library's preset folder for one item type.
         */
        private final Class<? extends Controllable> m_itemType;

        public PresetFolderOnlyParentValidator(Class<? extends Controllable> p_itemType) {
            m_itemType = p_itemType;
        }

        @Override
        public boolean isValidParent(IdentityReference p_parentId) {
            boolean valid = false;
            if (p_parentId != null) {
                // A null parent is rejected without looking up a library.
                valid = PresetFolderOnlyParentValidator.isPresetFolder(p_parentId, m_itemType);
            }
            return valid;
        }

        /**
         * Checks whether the {@link IdentityReference} provided is the preset folder from the top.
         * 
         * @param p_parentId
         *            the {@link IdentityReference} to check
         * @param p_type
         *            the {@link Controllable} type to check
         * @return <code>true</code> if p_parentId is the preset folder for the type
         */
        public static boolean isPresetFolder(IdentityReference p_parentId, Class<? extends Controllable> p_type) {
            boolean isPresetFolder = false;
            LibraryService contentServer = WCMServiceManager.getService(LibraryService.class);
            // Resolved against the current workspace. A parent outside any library is rejected.
            Library library =
                contentServer.getLibraryForID(ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_parentId);
            if (library != null) {
                String presetId = library.getFolderId(p_type);
                // Compares the parent's raw ID with the library's preset folder ID for this type.
                // No library means no preset folder.
                if (presetId != null && p_parentId.getID().equals(presetId)) {
                    // Explicit check of the JCR ID matches against the preset folder if of the requested type
                    isPresetFolder = true;
                    if (s_log.isLoggable(Level.FINEST)) {
                        String logStr =
                            "Parent " + p_parentId + " is valid for type " + p_type
                                + " because it is the preset folder for that type";
                        s_log.log(Level.FINEST, logStr);
                    }
                }
            }
            return isPresetFolder;
        }
    }

    // Accepts the preset folder of any of the given item types, or a folder beneath it
    private static class FolderSupportingParentValidator extends ParentValidator {
        /**
         * Also used for Folder, with several types. The parent is valid if any one type accepts
         * it.
         */
        private final Class<? extends Controllable>[] m_itemTypes;

        @SuppressWarnings("unchecked")
        public FolderSupportingParentValidator(Class<? extends Controllable>... p_itemTypes) {
            m_itemTypes = p_itemTypes;
        }

        @Override
        public boolean isValidParent(IdentityReference p_parentId) {
            boolean valid = false;
            if (p_parentId != null) {
                // Stops at the first accepting type. An empty type list leaves the result false.
                for (Class<? extends Controllable> aClass : m_itemTypes) {
                    valid = isPresetFolderOrSubFolder(p_parentId, aClass);
                    if (valid) {
                        break;
                    }
                }
            }
            return valid;
        }

        /**
         * Checks whether the {@link IdentityReference} provided is either the preset folder from the top, or if it is a
         * folder, if it is below the top level.
         * 
         * @param p_parentId
         *            the {@link IdentityReference} to check
         * @param p_type
         *            the {@link Controllable} type to check
         * @return <code>true</code> if p_parentId is the preset folder for the type OR if it is a folder of
         *         that type, and it is below the preset parent
         */
        private static boolean isPresetFolderOrSubFolder(IdentityReference p_parentId,
                                                         Class<? extends Controllable> p_type) {
            boolean isPresetFolderOrSubFolder = false;
            LibraryService contentServer = WCMServiceManager.getService(LibraryService.class);
            Library library =
                contentServer.getLibraryForID(ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_parentId);
            if (library != null) {
                String presetId = library.getFolderId(p_type);
                if (presetId != null) {
                    // The preset folder itself is accepted whatever its type class. The path check
                    // below applies only to other parents.
                    if (p_parentId.getID().equals(presetId)) {
                        // Explicit check of the JCR ID matches against the preset folder if of the requested type
                        isPresetFolderOrSubFolder = true;
                        if (s_log.isLoggable(Level.FINEST)) {
                            String logStr =
                                "Parent " + p_parentId + " is valid for type " + p_type
                                    + " because it is the preset folder for that type";
                            s_log.log(Level.FINEST, logStr);
                        }
                    } else {
                        Class<?> parentTypeClass = p_parentId.getTypeClass();
                        // Exact class match, so only plain Folder parents get the path check.
                        if (parentTypeClass.equals(Folder.class)) {
                            // Further checks can be made here as it's a folder
                            String presetPath = library.getAbsFolderPathForType(p_type);

                            // Get the repository path of the folder and compare it with the preset folder path
                            String containingFolderPath =
                                ServiceLayerManager
                                    .getCoreQueries()
                                    .getAbsPath(DefaultWorkspaceRetriever.get(), p_parentId.getID(),
                                        false);
                            // the path can be null
                            if (containingFolderPath != null) {
                                // A plain string prefix test: any folder whose absolute path
                                // begins with the preset folder's path passes, and so does the
                                // preset path itself.
                                if (containingFolderPath.startsWith(presetPath)) {
                                    // Parent is a sub folder of the preset folder
                                    isPresetFolderOrSubFolder = true;
                                    if (s_log.isLoggable(Level.FINEST)) {
                                        String logStr =
                                            "Parent " + p_parentId + " is valid for type " + p_type
                                                + " because it is a folder beneath the preset folder for that type";
                                        s_log.log(Level.FINEST, logStr);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return isPresetFolderOrSubFolder;
        }
    }

    /**
     * Content and ContentLink items need a SiteArea or PortalPage parent, matched by exact class.
     * Preset folders are not accepted and no library is consulted.
     */
    private static class ContentParentValidator extends ParentValidator {
        @Override
        public boolean isValidParent(IdentityReference p_parentId) {
            boolean isValidFolder = false;
            if (p_parentId != null) {
                Class<?> parentTypeClass = p_parentId.getTypeClass();
                if (SiteArea.class.equals(parentTypeClass) || PortalPage.class.equals(parentTypeClass)) {
                    isValidFolder = true;
                }
            }
            return isValidFolder;
        }
    }

    /**
     * A site area may sit under a site area or portal page, or directly in the SiteArea preset
     * folder.
     */
    private static class SiteAreaParentValidator extends ParentValidator {
        @Override
        public boolean isValidParent(IdentityReference p_parentId) {
            boolean isValidFolder = false;
            if (p_parentId != null) {
                Class<?> parentTypeClass = p_parentId.getTypeClass();
                if (SiteArea.class.equals(parentTypeClass) || PortalPage.class.equals(parentTypeClass)) {
                    isValidFolder = true;

                    if (s_log.isLoggable(Level.FINEST)) {
                        String logStr =
                            "Parent " + p_parentId + " is valid for a SiteArea because it is a SiteArea or a PortalPage";
                        s_log.log(Level.FINEST, logStr);
                    }
                } else {
                    // Check if it's the preset folder (otherwise, it's not good either way).
                    isValidFolder =
                        new PresetFolderOnlyParentValidator(SiteArea.class).isValidParent(p_parentId);
                }
            }
            return isValidFolder;
        }
    }

    /**
     * A portal page may sit only under another portal page or directly in the PortalPage preset
     * folder.
     */
    private static class PortalPageParentValidator extends ParentValidator {
        @Override
        public boolean isValidParent(IdentityReference p_parentId) {
            boolean isValidFolder = false;
            if (p_parentId != null) {
                Class<?> parentTypeClass = p_parentId.getTypeClass();
                if (PortalPage.class.equals(parentTypeClass)) {
                    isValidFolder = true;

                    if (s_log.isLoggable(Level.FINEST)) {
                        String logStr =
                            "Parent " + p_parentId + " is valid for a PortalPage because it is a PortalPage";
                        s_log.log(Level.FINEST, logStr);
                    }
                } else {
                    // Check if it's the preset folder (otherwise, it's not good either way).
                    isValidFolder =
                        new PresetFolderOnlyParentValidator(PortalPage.class).isValidParent(p_parentId);
                }
            }
            return isValidFolder;
        }
    }

    /**
     * Categories need a Taxonomy or Category parent, by exact class. There is no preset folder
     * case.
     */
    private static class CategoryParentValidator extends ParentValidator {
        @Override
        public boolean isValidParent(IdentityReference p_parentId) {
            boolean isValidFolder = false;
            if (p_parentId != null) {
                Class<?> parentTypeClass = p_parentId.getTypeClass();
                if (Taxonomy.class.equals(parentTypeClass) || Category.class.equals(parentTypeClass)) {
                    isValidFolder = true;

                    if (s_log.isLoggable(Level.FINEST)) {
                        String logStr =
                            "Parent " + p_parentId
                                + " is valid for a category because it is a taxonomy or category";
                        s_log.log(Level.FINEST, logStr);
                    }
                }
            }
            return isValidFolder;
        }
    }

    /**
     * Taxonomies may only be created directly in the Taxonomy preset folder. Sub-folders and other
     * items are rejected.
     */
    private static class TaxonomyParentValidator extends ParentValidator {
        @Override
        public boolean isValidParent(IdentityReference p_parentId) {
            boolean isValidFolder = false;
            if (p_parentId != null) {
                LibraryService contentServer = WCMServiceManager.getService(LibraryService.class);
                Library library =
                    contentServer.getLibraryForID(ServiceLayerManager.getWorkspaceManager().getWorkspace(), p_parentId);
                if (library != null) {
                    String presetFolderRefId = library.getFolderId(Taxonomy.class);
                    // A missing preset folder ID makes equals(null) false, so the parent is
                    // rejected.
                    if (p_parentId.getID().equals(presetFolderRefId)) {
                        isValidFolder = true;

                        if (s_log.isLoggable(Level.FINEST)) {
                            String logStr =
                                "Parent " + p_parentId + " is valid for a Taxonomy because it is a Categories preset folder";
                            s_log.log(Level.FINEST, logStr);
                        }
                    }
                }
            }
            return isValidFolder;
        }
    }

}
