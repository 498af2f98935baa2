package com.ibm.workplace.wcm.services.query;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.ui.TextProviderUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.Workspace;
import com.ibm.portal.um.Principal;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.AbsPathCache;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;

public class CoreQueries {

    private Logger s_logger = WCMLogger.getLogger(CoreQueries.class);

    /**
     * Gets the path for the referenced item based on WCM's internal representation of
     * the hierarchy structure of the repository.
     *
     * This path will contain JCR identifiers for portions of the
     * path that point to draft items.
     *
     * @param webContentCentralWorkspace a WCM Workspace obtained from a WorkspaceRetriever.
     * @param reference The reference for which to generate the path.
     *
     * @return the path as a List of Strings, where each String is a path component
     * (portion between slashes in a absolute path). E.g. "/Library Name/Folder Title/foo.html"
     * would be returned as a list containing "Library Name", "Folder Title", and
     * "foo.html" (in that order). An empty list is returned if the repository lookup fails.
     * Callers wishing to provide a simplified version of the path with slashes
     * replacing the individual Strings can use getReferencePathAsString if
     * they wish.
     */

    public List<String> getReferencePath(javax.jcr.Workspace webContentCentralWorkspace, IdentityReference reference) {
        // get the reference object and return its path
        if (s_logger.isLoggable(Level.FINER))
            s_logger.entering("CoreQueries", "getReferencePath",
                    new Object[] { webContentCentralWorkspace, reference });
        // If the repository fails before a list is built, this empty list is returned and cannot
        // be added to. A failure part-way through the parent walk returns the components gathered
        // so far.
        List retVal = Collections.emptyList();
        try {
            // getNodeByUuid throws ItemNotFoundException, a RepositoryException, for an unknown
            // id. The catch below then returns retVal as it stands.
            Node referenced =
                    webContentCentralWorkspace.getNodeByUuid(DataLayerManager.getTransformerUtils().explodeIdentityReference(reference));
            String type = referenced.getProperty("jcr:nodeType").getString();
            String classification = null;
            if (referenced.hasProperty("ibmcontentwcm:classification"))
                classification = referenced.getProperty("ibmcontentwcm:classification").getString();

            boolean isWebFolder = type != null && type.equals("ibmcontentwcm:webFolder");
            boolean isPresetFolder =
                    classification != null
                            && classification.equals("Preset Folder");
            // handle reference to a document library
            if (isWebFolder && isPresetFolder) {
                // A preset web folder yields a one-element path holding only its library's name.
                LibraryService libSvc =
                        (LibraryService) WCMServiceManager.getService(LibraryService.class);
                Library lib = libSvc.getLibraryForNode(referenced);
                retVal = new ArrayList(1);
                retVal.add(lib.getName());
            }

            else {
                RenderService renderSvc =
                        (RenderService) WCMServiceManager.getService(RenderService.class);
                NodeIterator parents =
                        DataLayerManager.getJCRDataUtils().getParentsUpToWebFolder(referenced, true,
                                false, false);
                // Sized for one slot per parent plus one for the referenced item. JCR allows
                // getSize to return -1 when the size is unknown, which gives an initial capacity
                // of 0 and still works.
                retVal = new ArrayList((int) parents.getSize() + 1);
                boolean isFirst = true;
                while (parents.hasNext()) {
                    Node node = (Node) parents.nextNode();
                    String nodeName;

                    // Only the first parent is added by its icm:title. Every later parent, and the
                    // referenced item, goes through the draft-aware name resolution.
                    if (isFirst) {
                        nodeName = node.getProperty("icm:title").getString();
                        isFirst = false;
                        retVal.add(nodeName); // top folder is just title
                    } else {
                        if (renderSvc.isProjectRegistered()) {
                            resolveProjectNodePath(node, retVal);
                        } else { // not in a project, no need to lookup
                            resolveNodePath(node, retVal);
                        }
                    }
                    if (s_logger.isLoggable(Level.FINE))
                        s_logger.log(Level.FINE, "retVal is now: " + retVal);
                }

                // The referenced item is always appended last, after all of its parents.
                if (renderSvc.isProjectRegistered()) {
                    resolveProjectNodePath(referenced, retVal);
                } else { // not in a project, no need to lookup
                    resolveNodePath(referenced, retVal);
                }

            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        }
        if (s_logger.isLoggable(Level.FINER))
            s_logger.exiting("CoreQueries", "getReferencePath", retVal);
        return retVal;
    }
    /**
     * Adds the path segment for the node: its UUID if it's a draft, otherwise its name.
     */
    private void resolveNodePath(Node node, List<String> retVal) throws RepositoryException {
        String nodeName;
        // Status 0 marks a draft, which is named by UUID. A node without the status property gets
        // -1 and so uses its name.
        if(getWorkflowStatusForNode(node) == 0L){ // only use id if it's a draft otherwise use name
            nodeName = node.getUUID();
            retVal.add(nodeName);;
        }else
            retVal.add(getItemNodeName(node));
    }
    /**
     * Returns the workflow status of the node, or -1 if it has none.
     */
    private long getWorkflowStatusForNode(Node node) throws RepositoryException {
        long workflowStatus = -1;
        if(node.hasProperty("ibmcontentwcm:workflowStatus")){
            Property workflowStatusProp = node.getProperty("ibmcontentwcm:workflowStatus");
            if(workflowStatusProp != null){
                // getLong throws a RepositoryException if the value cannot be converted, and that
                // ends the caller's path building.
                workflowStatus = workflowStatusProp.getLong();
            }
        }
        return workflowStatus;
    }
    /**
     * Adds the path segment for the node when a project is registered. A draft with
     * a different looked-up item uses that item's name, otherwise its own UUID.
     */
    private void resolveProjectNodePath(Node node, List<String> retVal) throws RepositoryException {
        RenderService renderSvc = (RenderService) WCMServiceManager.getService(RenderService.class);
        String nodeName;
        if(getWorkflowStatusForNode(node) == 0L){
            String draftId = renderSvc.lookUpFromDraft(node.getUUID());
            // A null id, or one equal to the node's own UUID, is treated as an orphaned draft and
            // named by its own UUID.
            if(draftId != null && !draftId.equals(node.getUUID())){ // not an orphaned draft
                nodeName = getItemNodeName(DataLayerManager.getJCRDataUtils().getNodeByUUID(draftId));
            }else{
                nodeName = node.getUUID();
            }
            retVal.add(nodeName);;
        }else
            retVal.add(getItemNodeName(node));
    }
    /**
     * Returns the name property of the node, falling back to its title if it has no name.
     */
    private String getItemNodeName(Node node) throws RepositoryException {
        String nodeName = null;
        try{
            // JCR throws PathNotFoundException for a missing property. If icm:title is missing
            // too, that exception propagates to the caller.
            nodeName = node.getProperty("ibmcontentwcm:name").getString();
        }
        catch(PathNotFoundException e){
            if (s_logger.isLoggable(Level.FINE))
                s_logger.log(Level.FINE, "node :" + node.getUUID() + " does not have the property ibmcontentwcm:name. Using title instead");
            nodeName = node.getProperty("icm:title").getString();
        }
        return nodeName;
    }

    /**
    * Finds the title path for the passed in IdentityReference. This method will always return
    * a list of at least size of 1. Content links are included if the item is in a content
    * link enabled library.
    *
    * @param webContentCentralWorkspace
    *            a WCM Workspace obtained from a WorkspaceRetriever.
    * @param ref
    *            The IdentityReference for which to generate the paths.
    *
    * @return the path(s) as a List of Lists of Strings, the first for the item itself
    *         and one more for each content link found.
    */
    public List<List<String>> findReferenceTitlePaths(javax.jcr.Workspace webContentCentralWorkspace,
                                                      IdentityReference ref) {
        // Content links are included only when the item's library has them enabled. Preset folder
        // titles are not returned.
        return this.findReferenceTitlePaths(webContentCentralWorkspace, ref,
                                            LibraryServiceUtils.isInContentLinkEnabledLibrary(webContentCentralWorkspace,
                                                                                              ref.getID()),
                                            false, null);
    }

    /**
    * Finds the title path for the passed in IdentityReference. This method will always return
    * a list of at least size of 1.
    *
    * @param webContentCentralWorkspace
    *            a WCM Workspace obtained from a WorkspaceRetriever.
    * @param ref
    *            The IdentityReference for which to generate the paths.
    * @param bIncludeContentLinks
    *            whether to add the paths of the item's content links
    *
    * @return the path(s) as a List of Lists of Strings, the first for the item itself
    *         and one more for each content link found.
    */
    public List<List<String>> findReferenceTitlePaths(javax.jcr.Workspace webContentCentralWorkspace,
                                                      IdentityReference ref,
                                                      boolean bIncludeContentLinks) {
        return this.findReferenceTitlePaths(webContentCentralWorkspace, ref, bIncludeContentLinks, false, null);
    }

    /**
     * Finds the title path for the passed in IdentityReference. This method will always return
     * a list of at least size of 1.
     * 
     * NOTE: for preset folders, the Locale is needed to translate the display name.
     *
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param ref
     *            The IdentityReference for which to generate the paths.
     * @param bIncludeContentLinks
     *            whether to add the paths of the item's content links
     * @param returnTitle
     *            whether to include the title of preset folders
     * @param locale
     *            needed to load Locale specific preset folder translations
     * @return the path(s) as a List of Lists of Strings, the first for the item itself
     *         and one more for each content link found.
     */

    public List<List<String>> findReferenceTitlePaths(javax.jcr.Workspace webContentCentralWorkspace,
                                                      IdentityReference ref,
                                                      boolean bIncludeContentLinks,
                                                      boolean returnTitle, Locale locale) {
        List retVal = new ArrayList();

        // The item's own path is always the first entry, even when it is empty after a lookup
        // failure, so the result never has fewer than one entry.
        retVal.add(this.getReferenceTitlePath(webContentCentralWorkspace, ref, returnTitle, locale));

        // if allowed let's return the rest
        if (bIncludeContentLinks) {
            Iterator<IdentityReference> links = findContentLinkIds(webContentCentralWorkspace, ref);
            while (links.hasNext()) {
                IdentityReference link = (IdentityReference) links.next();
                retVal.add(this.getReferenceTitlePath(webContentCentralWorkspace, link, returnTitle, locale));
            }
        }

        return retVal;

    }

    /**
    * Gets the path for the referenced item based on WCM's internal representation of
    * the hierarchy structure and gets the title of each item on the path.
    *
    * @param webContentCentralWorkspace
    *            a WCM Workspace obtained from a WorkspaceRetriever.
    * @param reference
    *            The reference for which to generate the path.
    *
    * @return the path a List of Strings, where each String is a library, site area
    *         or content title. <strong>Separators are not included</strong> but
    *         callers may add them, or use getReferenceTitlePathAsString.
    */

    public List<String> getReferenceTitlePath(javax.jcr.Workspace webContentCentralWorkspace,
                                              IdentityReference reference) {
        return getReferenceTitlePath(webContentCentralWorkspace, reference, false, null);
    }
    /**
     * Gets the path for the referenced item based on WCM's internal representation of
     * the hierarchy structure and gets the title of each item on the path.
     * 
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param reference
     *            The reference for which to generate the path.
     * @param returnTitle
     *            Should Preset title be returned
     * @param productLocale
     *            required to fetch the Locale specific displayName for preset folders

     * @return the path a List of Strings, where each String is a library, site area,
     *         content or Preset title. <strong>Separators are not included</strong> but
     *         callers may add them, or use getReferenceTitlePathAsString.
     */

    public List<String> getReferenceTitlePath(javax.jcr.Workspace webContentCentralWorkspace,
                                              IdentityReference reference, boolean returnTitle,
                                              Locale productLocale) {
        return getReferenceTitlePath(webContentCentralWorkspace,
                                     DataLayerManager.getTransformerUtils().explodeIdentityReference(reference),
                                     returnTitle, productLocale);
    }

    
    /**
     * Gets the path for the referenced item based on WCM's internal representation of
     * the hierarchy structure and gets the title of each item on the path.
     *
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param uuid
     *            The UUID for which to generate the path.
     * @param returnPresetName
     *            Should Preset title be returned
     * @param productLocale
     *            required to fetch the Locale specific displayName for preset folders

     * @return the path a List of Strings, where each String is a library, site area,
     *         content or Preset title. <strong>Separators are not included</strong> but
     *         callers may add them, or use getReferenceTitlePathAsString.
     */

    public List<String> getReferenceTitlePath(javax.jcr.Workspace webContentCentralWorkspace,
                                              String uuid, boolean returnPresetName,
                                              Locale productLocale) {
        // get the reference object and return its path
        List retVal = new ArrayList();
        try {
            Node referenced = webContentCentralWorkspace.getNodeByUuid(uuid);

            String type = referenced.getNodeType().getName();
            // Walks up from the item, inserting each title at the front, until the content root or
            // a document library is reached, so the list reads from top to bottom.
            while (!"icm:contentRoot".equals(type)) {
                if ("ibmcontentwcm:webFolder".equals(type)) {
                    // getProperty throws PathNotFoundException when a web folder has no
                    // classification. That ends the walk through the catch below, and only the
                    // levels found so far are returned.
                    Property classification =
                            referenced.getProperty("ibmcontentwcm:classification");
                    if (classification != null &&
                        "Preset Folder".equals(classification.getString())) {
                        // Preset folders are left out of the path unless returnPresetName is set.
                        if (returnPresetName) {
                            String title = referenced.getProperty("icm:title").getString();
                            //Remove library from title
                            int index = title.lastIndexOf('/');
                            // For a title such as "Lib/Preset", only "Preset" is kept.
                            if (index > -1)
                                title = title.substring(index + 1);
                            if (s_logger.isLoggable(Level.FINEST))
                                s_logger.log(Level.FINEST, "Preset folder title: " + title);
                            // productLocale must be non-null when preset names are requested. Only
                            // a locale equal to Locale.ENGLISH, which is "en" with no country,
                            // skips translation. A null or empty translation keeps the
                            // untranslated title.
                            if (!productLocale.equals(Locale.ENGLISH)) {
                                String scopedTitle =
                                        IdentityUtils.getDisplayNameForPresetFolder(title,
                                                                                    productLocale);
                                if (scopedTitle != null && !scopedTitle.isEmpty())
                                    title = scopedTitle;
                            }
                            if (s_logger.isLoggable(Level.FINEST))
                                s_logger.log(Level.FINEST,
                                             "Preset folder translated title: " + title);
                            retVal.add(0, title);
                        }
                    } else {
                        retVal.add(0, TextProviderUtils.getLocalisedTitle(referenced,
                                                                          productLocale));
                    }
                } else if ("icm:documentLibrary".equals(type)) {
                    LibraryService libSvc =
                            (LibraryService) WCMServiceManager.getService(LibraryService.class);
                    Library lib = libSvc.getLibraryForNode(referenced);
                    // The system library's title is never added, and the walk always stops at the
                    // first library.
                    if (!lib.getId().equals(SystemLibraryUtils.getSystemLibrary().getId()))
                    	retVal.add(0, lib.getLocalizedTitle(productLocale));
                    break;
                } else
                    retVal.add(0, TextProviderUtils.getLocalisedTitle(referenced, productLocale));
                referenced = referenced.getParent();
                type = referenced.getNodeType().getName();
            }
            if (s_logger.isLoggable(Level.FINEST)) {
                s_logger.log(Level.FINEST, "Reference path for node "
                                           + (referenced != null ? referenced.getUUID() : null) +
                                           " is " +
                                           retVal);
            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        }
        return retVal;
    }
    /**
     * Return the name(s) of a referenced content item based on WCM's internal representation of
     * the hierarchy structure.
     *
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param uuid
     *            The UUID for which to generate the path.
     * @param returnPresetName
     *            Should Preset folder names be included
     * @return the path, as a List of Strings, where each String is a folder, library or
     *         content name. <strong>Separators are not included</strong> but callers
     *         may add them.
     */
    public List<String> getReferenceNamePath(javax.jcr.Workspace webContentCentralWorkspace,
                                             String uuid, boolean returnPresetName) {
        // get the reference object and return its path
        List retVal = new ArrayList();
        try {
            Node referenced = webContentCentralWorkspace.getNodeByUuid(uuid);

            String type = referenced.getNodeType().getName();
            while (!"icm:contentRoot".equals(type)) {
                // The name is read before the type is checked, so every node on the walk, the
                // library node included, must have ibmcontentwcm:name or icm:title.
                String nodeName = getItemNodeName(referenced);
                if ("ibmcontentwcm:webFolder".equals(type)) {
                    Property classification =
                            referenced.getProperty("ibmcontentwcm:classification");
                    if (classification != null &&
                        "Preset Folder".equals(classification.getString())) {
                        // When returnPresetName is false, nodeName becomes null and the preset
                        // folder is skipped by the null check below.
                        if (returnPresetName) {
                            //Remove library from name
                            int index = nodeName.lastIndexOf('/');
                            if (index > -1)
                                nodeName = nodeName.substring(index + 1);
                        } else
                            nodeName = null;
                    }
                } else if ("icm:documentLibrary".equals(type)) {
                    LibraryService libSvc =
                            (LibraryService) WCMServiceManager.getService(LibraryService.class);
                    Library lib = libSvc.getLibraryForNode(referenced);
                    // As in the title path, the system library is omitted and the walk stops at
                    // the first library.
                    if (!lib.getId().equals(SystemLibraryUtils.getSystemLibrary().getId()))
                        retVal.add(0, lib.getName());
                    break;
                }
                if (nodeName != null)
                    retVal.add(0, nodeName);
                referenced = referenced.getParent();
                type = referenced.getNodeType().getName();
            }
            if (s_logger.isLoggable(Level.FINEST)) {
                s_logger.log(Level.FINEST, "Reference name path for node "
                                           + (referenced != null ? referenced.getUUID() : null) +
                                           " is " +
                                           retVal);
            }
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        }
        return retVal;
    }
    public String getReferenceTitlePathAsString(javax.jcr.Workspace webContentCentralWorkspace,
                                                IdentityReference reference, String separator,
                                                Locale productLocale) {
        StringBuilder pathString = new StringBuilder();
        List<String> pathList =
            getReferenceTitlePath(webContentCentralWorkspace, reference, false, productLocale);
        // Each component is preceded by the separator: ["Lib", "Home"] with "/" gives "/Lib/Home",
        // and an empty list gives "".
        for (String folder : pathList) {
            pathString.append(separator).append(folder);
        }
        return pathString.toString();
    }
    /**
     * Gets the path as a string. It will take the List generated by getReferencePath
     * and concatenate each of its elements together, each preceded by the passed in separator.
     *
     * @param webContentCentralWorkspace
     *            a WCM Workspace obtained from a WorkspaceRetriever.
     * @param reference
     *            The reference for which to generate the path.
     * @param separator
     *            The separator to be inserted before each path component
     *            (portion of the path between slashes in a absolute path). E.g. "/Library Name/Folder Title/foo.html"
     *            would be returned if "/" is passed in as the separator
     * @return the path as a single string.
     */
    public String getReferencePathAsString(javax.jcr.Workspace webContentCentralWorkspace,
                                           IdentityReference reference, String separator) {
        // get the list of Strings
        StringBuilder pathString = new StringBuilder();

        // The components come from getReferencePath, so draft items may appear as UUIDs rather
        // than names.
        List<String> pathList  =
            getReferencePath(webContentCentralWorkspace, reference);

        // prefix each String with the separator
        for (String folder : pathList) {

            pathString.append(separator).append(folder);
        }

        return pathString.toString();
    }

    /**
     * Gets the Controllable items for the specified path. The first element of the
     * path is used to find the library; each following element yields the item at
     * that level of the site area hierarchy.
     */
    public Controllable[] resolvePath(WorkspaceRetriever workspaceRetriever,
                                      Principal accessor,
                                      boolean viewAll,
                                      List<String> path)
                            throws AuthorisationException, com.ibm.workplace.wcm.services.content.ItemNotFoundException {
        RenderService renderSvc = (RenderService) WCMServiceManager.getService(RenderService.class);
        // The first element of path names the library, so there is one absolute path per later
        // element. An empty path makes the size -1 and throws NegativeArraySizeException. A path
        // of one element yields an empty result.
        String[] absPaths = new String[path.size() - 1];
        if (s_logger.isLoggable(Level.FINE))
            s_logger.log(Level.FINE, "ResolvePath: The path list = " +  path);
        Library lib =
            LibraryServiceUtils.getLibraryForPath(viewAll,
                                                  accessor, path);

        if(renderSvc.isProjectRegistered()){
            resolveProjectPath(absPaths, path, lib);
        }else{
            StringBuilder absPath = new StringBuilder(150);

            if (s_logger.isLoggable(Level.FINE))
                s_logger.log(Level.FINE, "ResolvePath: The Library = " +  lib);
            lib.getAbsFolderPathForType(absPath, SiteArea.class);
            absPath.append('/');
            // and now that we know library, just use the names specified in list
            // to build up the absolute paths
            for (int i = 0; i < absPaths.length; i++) {
                // Names are lowercased with a fixed English locale so the paths do not vary with
                // the default locale. The builder keeps growing, so each entry extends the
                // previous one: for ["Lib", "Home", "News"] the entries are F/home and
                // F/home/news, F being the library's site area folder path.
                absPath.append(path.get(i + 1).toString().toLowerCase(Locale.ENGLISH));
                absPaths[i] = absPath.toString();
                absPath.append('/');
                if (s_logger.isLoggable(Level.FINE))
                    s_logger.log(Level.FINE, "ResolvePath: The abs path for " + i + "  = " +  absPaths[i]);
            }
        }

        // The result has one slot per absolute path, in the same order. A slot is null when its
        // item could not be found.
        return getControllablesForAbsPaths(workspaceRetriever, viewAll, absPaths);
    }
    /**
     * Fills absPaths with the absolute path for each level of the path. Below a new
     * draft, later levels use the draft's id instead of its name.
     */
    private void resolveProjectPath(String[] absPaths, List<String> path, Library lib) {
        RenderService renderSvc =
            (RenderService) WCMServiceManager.getService(RenderService.class);
        StringBuilder absPath = new StringBuilder(150);

        if (s_logger.isLoggable(Level.FINE))
            s_logger.log(Level.FINE, "resolveProjectPath: The Library = " +  lib);
        StringBuilder subsequentPath = null;
        lib.getAbsFolderPathForType(absPath, SiteArea.class);
        absPath.append('/');
        
        for (int i = 0; i < absPaths.length; i++) {
            // absPaths[i] is the shared prefix plus this level's lowercased name, but the prefix
            // carried to later levels may hold a draft id instead. For path ["Lib", "Home",
            // "News"] where "home" is a new draft with id X, absPaths becomes [F/home, F/X/news],
            // F being the library's site area folder path.
            subsequentPath = new StringBuilder(absPath.toString());
            String nameForThisLevel = path.get(i + 1).toLowerCase(Locale.ENGLISH);
            subsequentPath.append(nameForThisLevel);
            absPaths[i] = subsequentPath.toString();
            String id = renderSvc.getDraftIdForVirtualPath(absPaths[i]);
            if(id != null){ // it's a draft
                String stagingId = renderSvc.lookUpFromDraft(id);
                // A draft whose staging id differs from its own, ignoring case, keeps its name in
                // later levels. A null or equal staging id marks a new draft, and its id is used
                // for every later level instead.
                if(stagingId != null && !stagingId.equalsIgnoreCase(id)){ // it's been modified
                    absPath.append(nameForThisLevel);
                }else{
                    if (s_logger.isLoggable(Level.FINE))
                        s_logger.log(Level.FINE, "resolveProjectPath: It's a new draft so use id for subsequent path: " +  id);
                    absPath.append(id);
                }
            }else{
                absPath.append(nameForThisLevel);
            }
            
            absPath.append('/');
            
            if (s_logger.isLoggable(Level.FINE))
                s_logger.log(Level.FINE, "resolveProjectPath: The abs path for " + i + "  = " +  absPaths[i]);
        }
    }

    private Controllable[] getControllablesForAbsPaths(WorkspaceRetriever workspaceRetriever, boolean viewAll, String[] absPaths) {
        // Slots follow the order of absPaths, and any slot still null at the end means the item
        // was not found.
        Controllable[] returnVal = new Controllable[absPaths.length];
        RenderService renderSvc =
            (RenderService) WCMServiceManager.getService(RenderService.class);
        InternalContentService contentService =
            (InternalContentService) WCMServiceManager.getService(ContentService.class);
        List<String> absPathsNotInCache = new ArrayList<String>(absPaths.length);
        // Maps each id that is known but not cached to its slot in the result. If two paths
        // resolve to the same id, the later index replaces the earlier one, so only that slot is
        // filled by the bulk load.
        Map<String,Integer> idToIndexMap = new HashMap<String,Integer>(absPaths.length);

        // check the cache first.
        for(int i = 0; i < absPaths.length; i++){
            // The draft id for the virtual path is checked first. The absolute path cache is
            // consulted only when there is no draft id.
            String id = renderSvc.getDraftIdForVirtualPath(absPaths[i]);
            if(id == null){ // The absPaths variable may have human readable or uuid strings if library not enabled with draft view
                id = AbsPathCache.getID(absPaths[i]);
                if (id != null) {
                    // The cached id is resolved through any workflow reference before the content
                    // cache lookup, so the slot holds the target item. An id that resolves to null
                    // sends the path to the repository lookup below.
                    id = renderSvc.resolveReference(id);
                    returnVal[i] = contentService.getFromCache(id);
                }
                if(id == null)
                    absPathsNotInCache.add(absPaths[i]);
            }else{
                returnVal[i] = contentService.getFromCache(id);
            }
            // Only ids whose item is not already in the content cache are queued for the bulk load
            // by UUID.
            if(id != null && returnVal[i] == null)
                idToIndexMap.put(id, i);
        }

        // load the items whose ids are known but which are not cached
        if(!idToIndexMap.isEmpty()) {
            String[] ids = (String[]) idToIndexMap.keySet().toArray(new String[idToIndexMap.size()]);
            try {
                Iterator controllablesByUUID =
                    ((InternalContentService) WCMServiceManager.getService(ContentService.class)).getControllablesByUUID(workspaceRetriever,
                                                                     ids,
                                                                     !viewAll,
                                                                     false,
                                                                     false);
                while (controllablesByUUID.hasNext()) {
                    Controllable item = (Controllable) controllablesByUUID.next();
                    // Items are placed back by the id of their own reference, which must equal a
                    // key passed in ids. An id that is not a key makes get return null, and
                    // unboxing it with intValue throws NullPointerException.
                    returnVal[idToIndexMap.get(item.extractReference().getID()).intValue()] = item;
                }
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { e }));
            }
        }
        try {
            // look up the remaining paths in the repository
            if (!absPathsNotInCache.isEmpty()) {
                Workspace workspace = (Workspace) workspaceRetriever.getWorkspace(viewAll);
                Iterator<Node> itemsNotInCache =
                    ((RepositoryService) WCMServiceManager.getService(RepositoryService.class)).getNodesByAbsPath(workspace,
                                                                                                             (String[]) absPathsNotInCache.toArray(new String[absPathsNotInCache.size()]));
                // Each slot still null takes the next node from the iterator. This pairing holds
                // only while the repository returns nodes in the order of absPathsNotInCache and
                // every null slot belongs to that list. If the iterator runs dry, the path is
                // logged and its slot stays null.
                for (int i = 0; i < absPaths.length; ++i) {
                    if (returnVal[i] == null) {
                        if (itemsNotInCache.hasNext()) {
                            Node node = itemsNotInCache.next();
                            // The path is cached against the UUID found at that path before any
                            // workflow reference is followed. When the reference is followed, the
                            // target's own path is cached as well.
                            AbsPathCache.put(workspace, node.getPath(), node.getUUID());
                            String id = node.getUUID();
                            // if the retrieved UUID has a workflow reference, use
                            // the target of the reference instead.
                            if (renderSvc.containsReference(id)) {
                                node = workspace.getNodeByUuid(renderSvc.resolveReference(id));
                                AbsPathCache.put(workspace, node.getPath(), node.getUUID());
                            }
                            returnVal[i] = contentService.get(node, true);
                        } else {
                            s_logger.log(Level.FINE,
                                         ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { absPaths[i] }));
                        }
                    }

                }
            }
        } catch (UnsupportedRepositoryOperationException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        } catch (RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
            s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                            "REPOSITORY_RETRIEVAL_FAILED",
                                                                            new Object[] { e }));
        }
        return returnVal;
    }
    public Controllable getControllableForAbsPath(WorkspaceRetriever workspaceRetriever,
                                                  boolean viewAll,
                                                  String absPath) {
        // A cached id is used only if its item is still in the content cache. Otherwise the path
        // is read from the repository and the path cache is refreshed. Any repository failure
        // returns null.
        Controllable controllable = null;
        InternalContentService service = (InternalContentService)WCMServiceManager.getService(ContentService.class);
        String id = AbsPathCache.getID(absPath);
        if (id != null) {
            controllable = service.getFromCache(id);
        }
        if (controllable == null) {
            try {
                Workspace workspace = (Workspace) workspaceRetriever.getWorkspace(viewAll);
                Node item = ((RepositoryService) WCMServiceManager.getService(RepositoryService.class)).getNodeByAbsPath(workspace, absPath);
                controllable = service.get(item, true);
                AbsPathCache.put(workspace, item.getPath(), item.getUUID());
            } catch (UnsupportedRepositoryOperationException e) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { e }));
            } catch (RepositoryException e) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { e }));
            } catch (com.ibm.workplace.wcm.services.repository.RepositoryException e) {
                s_logger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.query.query",
                                                                                "REPOSITORY_RETRIEVAL_FAILED",
                                                                                new Object[] { e }));
            }
        }
        return controllable;
    }
}
