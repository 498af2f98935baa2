package com.ibm.workplace.wcm.services.library;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.LibraryProperties;
import com.ibm.workplace.wcm.domain.type.ControllableType;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * Joins the public library API with controllable, serializable and cloneable behaviour;
 * ControllableType is parameterised with Library itself.
 */
public interface Library extends com.ibm.workplace.wcm.api.Library, Controllable, Serializable, Cloneable, ControllableType<Library>
{

    /** Base locale. */
    public Locale getBaseLocale();

    public void setBaseLocale(Locale locale);

    /** Description of library. */
    public String getDescription();

    public void setDescription(String description);

    public String getName();

    public void setName(String name);

    public String getTitle();

    public void setTitle(String title);

    public String getTitle(Locale locale);

    /** Localized title. */
    public String getLocalizedTitle(Locale locale);

    public String getId();

    public void setId(String id);

    public String toString();

    /**
     * Implementations that override equals must also override hashCode so equal libraries return
     * equal hash codes.
     */
    public boolean equals(Object obj);

    public int hashCode();

    public String getAbsoluteNodePath();

    public void setAbsoluteNodePath(String absoluteNodePath);

    public Node getFolderNode(Workspace ws, String path);

    public Node getFolderNode(String path);

    public Node getFolderNode(Class<?> gathererClass);

    public String getAbsFolderPathForType(Class<?> type);

    /**
     * Returns nothing, so any result can only reach the caller through the builder passed in.
     */
    public void getAbsFolderPathForType(StringBuilder absFolderPathPrefix, Class<?> type);

    public String getTopLevelFolderNameForType(Class<?> clazz);

    public String getFolderNameForType(String typeClass);

    public String getFolderNameForType(Class<?> type);

    public int getLibraryDepth();

    public void setLibraryDepth(int libraryDepth);

    /**
     * Is deletion prohibited.
     * 
     * @return Returns the deletionProhibited.
     */
    public boolean isDeletionProhibited();

    /**
     * Set deletion prohibited.
     * 
     * @param deletionProhibited
     *            The deletionProhibited to set.
     */
    public void setDeletionProhibited(boolean deletionProhibited);

    /**
     * Is enabled.
     * 
     * @return Returns the enabled.
     */
    public boolean isEnabled();

    /**
     * Set enabled.
     * 
     * @param enabled
     *            The enabled to set.
     */
    public void setEnabled(boolean enabled);

    /**
     * Returns a map of properties.
     * 
     * @return the capability map
     */
    public Map<String, String> getCapabilities();

    public void setCapabilities(Map<String, String> capabilities);

    public void setLibraryNameTextProvider(String libraryNameTextProvider);

    public String getLibraryNameTextProvider();

    public void setLibraryNameTextProviderKey(String key);

    public String getLibraryNameTextProviderKey();

    /** Indicates if an ACL has been loaded for this Library, or not. */
    public boolean isACLLoaded();

    /** The names of the categories this library is a member of. */
    public String[] getCategories();

    /** The UUID of this library's parent folder. */
    public String getParentUUID();

    /**
     * Object.clone is protected, so this public redeclaration lets callers clone through the
     * interface.
     */
    public Object clone();

    public Map<String, String> getFolderIds();

    public void setFolderIds(Map<String, String> folderIds);

    public IdentityReference extractReference();

    /**
     * Members declared without a modifier are still public, as in any interface.
     */
    String getDeletedFolderId();

    String getFolderId(String folder);

    String getFolderId(Class<?> clazz);

    String getFolderIdForClassname(String className);

    Node getFolderNodeForClass(Class<?> clazz);
    
    String getPath();
    
    String getPath(String separator);

    Node getReadRestoreFolderNode();
    
    Library getLibrary();

    LibraryProperties getProperties();

    boolean isNew();
    
    String getGathererID(ItemGathererType itemGathererType);
}
