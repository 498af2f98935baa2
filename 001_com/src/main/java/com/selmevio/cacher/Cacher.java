package com.selmevio.cacher;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest;
import com.selmevio.pluto.renderer.BadPathInfoException;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.UserRetrievalException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.FileUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.messaging.topics.WebContentPrerenderMessage;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.jcr.SimpleCredentials;
import javax.jcr.Workspace;

/**
 * The Cacher class enumerates all pages in a Site Area hierarchy and caches
 * them.
 */
public class Cacher extends AbstractCacher
{
    /** Counter of Jcr operations within this Cacher instance. */
    private int  m_jcrOpCount;

    //==========================================================================
    //
    // Public Methods
    //
    //==========================================================================

    @Override
    public void cache() throws CacherException, CacherActiveException
    {
        final boolean DBG_LOG_FINER   = s_log.isLoggable(Level.FINER);
        final boolean DBG_LOG_FINEST  = s_log.isLoggable(Level.FINEST);

        if (DBG_LOG_FINER)
        {
            s_log.entering("Cacher", "cache");
        }

        // The current login. This will be the caller.
        Workspace sess = null;
        List oldFiles = null;
        ArrayList allFiles = new ArrayList();

        final String encSiteName = getSiteArea().getName();

        // Login
        final PrincipalInformation user = CacherModule.s_context.getUser();
        final UserManagementService userMgmtSvc = WCMServiceManager.getService(UserManagementService.class);
        // Anonymous users get an anonymous session. Anyone else logs in by distinguished name with
        // no password.
        if(userMgmtSvc.isAnonymousUser(user))
        {
            ServiceLayerManager.getWorkspaceManager().anonymousLogin();
        }
        else
        {
            final PrincipalInformation principal = user;
            final String userDN = principal.getDistinguishedName();
            final SimpleCredentials sc =new SimpleCredentials(userDN, null);
            ServiceLayerManager.getWorkspaceManager().login(sc, true, true);
        }
        // The login above is always matched by the logout in the outer finally, including when the
        // library lookup fails.
        try
        {
            /**
             * If no library is set in the query then use the default configured
             * library.
             */
            Library library = this.getLibrary();
            if(library == null)
            {
                library = WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(sess);
            }

            if(library == null)
            {
                /**
                 * If there is still no library then throw exception.
                 */
                final String searchStr = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "BASE_REF_LIBRARY_NOT_FOUND_1", new Object[]{WCMConfig.getString("defaultLibrary")});
                // The message names the configured default library because that was the last
                // lookup tried.
                throw new CacherException(searchStr);
            }
            // In the filesystem, the site will always be named in lowercase
            final String encLibraryName = library.getName().toLowerCase(Locale.ENGLISH);
            if (DBG_LOG_FINEST)
            {
                s_log.finest("Library being processed is " + encLibraryName);
            }

            boolean activated = false;
            try
            {
                if (CacherUtils.isMessagingEnabled())
                {
                    CacherUtils.getMessagingService()
                                .rendering(new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STARTING, library, getSiteArea(), MessagingConstants.PrerenderMessageType.CACHER));
                }

                PrerenderResourceIdsCollection collection = new PrerenderResourceIdsCollection();

                // Create directory to store pre-rendered site in.
                // The name of the directory should be the name of the site in
                // lowercase
                // but with the same spaces, dots, etc.
                String defaultEncoding = (String) Connect.getAppConfig().get("defaultencoding");
                if (DBG_LOG_FINER)
                {
                    s_log.log(Level.FINER, "Default Encoding: " + defaultEncoding);
                }

                // This is the site path relative to an output root, library first. For example,
                // "mylib" and "Home" give "mylib/Home" once each part is encoded for the file
                // system.
                final File allSiteDirsAreaFilePath = new File(CacherUtils.encodeFilePath(encLibraryName), CacherUtils.encodeFilePath(encSiteName));
                final String siteDirPath = allSiteDirsAreaFilePath.toString();

                // The active check and the setActive call are done under one lock so two
                // concurrent cache() calls on this instance cannot both start; the second gets
                // CacherActiveException. The throw is inside both try blocks, so the STOPPING
                // message and the logout still run.
                synchronized (this)
                {
                    // Refuse to start if this cacher is already active.
                    if (getStatus().isActive())
                    {
                        throw new CacherActiveException();
                    }

                    getStatus().setActive(true);
                    activated = true;
                }

                File siteDirectory = new File(getOutputDir(), siteDirPath);
                // Without overwrite, any earlier copy of the site under the output directory is
                // wiped and recreated, so the later swap moves only files written by this run.
                if (!m_overwriteExisting && siteDirectory.exists())
                {
                    FileUtils.deleteDir(siteDirectory);
                    siteDirectory.mkdirs();
                }

                if (!siteDirectory.exists())
                {
                    boolean rc = siteDirectory.mkdirs();

                    if (DBG_LOG_FINER)
                    {
                        s_log.log(Level.FINER, "Creating pre-rendering site directory " + siteDirectory.toString() + ", rc = " + rc);
                    }
                }

                // In swap mode the finished site is later renamed from the temp directory to
                // destDir/library/site. The library directory must already exist under the
                // destination, or that rename would have no parent to land in.
                if (!m_overwriteExisting)
                {
                    // If the user asked for a temporary
                    // cache, we must also create the library directory required
                    // by the site being processed.
                    File libDirName = new File(getDestDir(), CacherUtils.encodeFilePath(encLibraryName));
                    if (!libDirName.exists())
                    {
                        boolean rc = libDirName.mkdirs();

                        if (DBG_LOG_FINER)
                        {
                            s_log.log(Level.FINER, "Creating pre-rendering library directory " + libDirName.toString() + ", rc = " + rc);
                        }
                    }
                }// if(!m_overwriteExisting)

                // If the user is overwriting the latest
                // cache,
                // list all the files in the site area and keep for later
                // deletion of all old files.
                if (m_overwriteExisting)
                {
                    // This snapshot of the existing site files is compared after rendering with
                    // the files written in this run. Whatever was not rewritten gets deleted. It
                    // is taken only in overwrite mode, so oldFiles stays null otherwise. cleanUp
                    // reaches cleanPreRenderedSite only under the same condition.
                    oldFiles = CacherUtils.listFiles(siteDirectory);
                }

                if (s_log.isLoggable(Level.INFO))
                {
                    s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_EXTRACTING_SITE_1", new Object[] {siteDirPath}));
                }

                // Iterate through this Site and cache it.
                sess = ServiceLayerManager.getWorkspaceManager().getWorkspace();
                storePreRenderedContent(allFiles, encLibraryName, encSiteName, collection, defaultEncoding, siteDirectory, sess);

                // Now store all the prerendered resources created during the
                // pre-render operation
                CacherUtils.storePreRenderedResources(collection, (m_overwriteExisting) ? allFiles : null, siteDirectory, encSiteName, encLibraryName);

                cleanUp(oldFiles, allFiles, siteDirPath, encLibraryName);

                if (s_log.isLoggable(Level.INFO))
                {
                    s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_FINISHED_EXTRACTING_SITE_1", new Object[] {siteDirPath}));
                }

            }
            finally
            {
                // The status is cleared whenever this call set it active, however the steps above ended.
                if (activated)
                {
                    getStatus().reset();
                }
                if (CacherUtils.isMessagingEnabled())
                {
                    // This pairs with the STARTING message. It is sent whether caching finished,
                    // failed or was refused as already active.
                    CacherUtils.sendMessage(new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STOPPING, library.getLibrary(), getSiteArea(), MessagingConstants.PrerenderMessageType.CACHER));
                }
            }// finally
        }// try
        finally
        {
            // Release Cm API principal information.
            ServiceLayerManager.getWorkspaceManager().logout();
        }// finally

        if (DBG_LOG_FINER)
        {
            s_log.exiting("Cacher", "cache");
        }// if(DBG_LOG_FINER)
    }// cache()

    //==========================================================================
    //
    // Private Methods
    //
    //==========================================================================

    /**
     * Traverse the SiteArea hierarchy and cache each Page with the given
     * Workspace.
     *
     * @param siteAreaRef
     *            A Reference for the SiteArea we are currently crawling.
     * @param parentPath
     *            The Url path to the parentDir.
     * @param parentDir
     *            The Directory we are currently within. Represented by the
     *            SiteArea we are currently examining.
     * @param files
     *            A List where new files are to be stored so that they can be
     *            deleted later if this is a full cache.
     * @param collection
     *            A set of resources that need to be prerendered
     * @param siteName
     *            The current site name being processed
     * @param encoding
     *            The encoding used for page paths and files.
     * @param sess
     *            The current CM session.
     * @return The current CM session. This is usually the same session we
     *         obtained when this method was called, but it changes whenever
     *         the workspace is reloaded.
     *
     * @throws CacherException
     *             If any problem occurred during caching.
     *
     */
    private Workspace cacheDescendents(IdentityReference siteAreaRef, String parentPath, File parentDir, List<File> files,
            PrerenderResourceIdsCollection collection, String siteName, String encoding, Workspace sess) throws CacherException
    {
        final boolean DBG_LOG_FINER = s_log.isLoggable(Level.FINER);

        if (DBG_LOG_FINER)
        {
            s_log.entering("Cacher", "cacheDescendents");
        }

        // This may hand back a fresh workspace after a relogin, so it runs before the query that
        // uses sess.
        sess = countJcrOp(sess);

        // Get all descendents of the SiteArea we are transforming.
        final Iterator descendents = ServiceLayerManager.getCoreQueries().findSiteAreaChildren(sess, siteAreaRef, true, true, new IdentityReferenceTransformer(),
                WorkflowStatusSelector.selectPublishOnly());
        while (descendents.hasNext())
        {
            // If the user has notified us that no additional caching should be
            // done,
            // then get out of here.
            if (getStatus().stopPending())
            {
                return sess;
            }

            // Wait a certain amount of time before rendering any more pages...
            if (m_delay > 0)
            {
                try
                {
                    // m_delay is in milliseconds. Catching the InterruptedException clears the
                    // thread's interrupt status, so later delays still sleep.
                    Thread.sleep(m_delay);
                }
                catch (InterruptedException ex)
                {
                    s_log.finest("Delay was bigger than zero, so the Thread was put to sleep and an InterruptedException has been thrown");
                    // Carry on anyway...
                }
            }


            final IdentityReference key = (IdentityReference)descendents.next();
            final Class descendentClass = key.getTypeClass();
            // Problems with the return value from this method? Probably Library
            // should be enforced here....
            final String name = IdentityUtil.getNameForIdentity(sess, key);
            // Names become both URL segments and file names. A child without one aborts the whole
            // run rather than being skipped.
            if (name == null)
            {
                throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_COULDNT_FIND_NAME_PAGEID_1", new Object[] {key}));
            }

            // Send start message
            if (CacherUtils.isMessagingEnabled())
            {
                CacherUtils.sendMessage(new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STARTING, name, key));
            }

            // Depending on the class of the type... either check for existence
            // of
            // a directory, or get the file contents.
            if (SiteArea.class.isAssignableFrom(descendentClass))
            {
                // Must store as directory now...
                // Check if file already exists with same name.
                final File possibleFile = new File(parentDir, CacherUtils.encodeFilePath(name));
                // A directory of this name is kept, so an existing site area directory is reused.
                if (possibleFile.exists() && possibleFile.isFile())
                {
                    // Delete the file... no good to us any more.
                    possibleFile.delete();
                }

                // Make the directory.
                File newDir = new File(parentDir, CacherUtils.encodeFilePath(name));
                // A single-level mkdir is enough because parentDir already exists. It returns
                // false, harmlessly, when the directory is already there.
                newDir.mkdir();

                // Cache the page of this SiteArea
                String childPath = cachePage(parentPath, name, newDir, getDefaultContentName(), files, collection, siteName, encoding);

                // Retrieve and store all descendents of this SiteArea
                sess = cacheDescendents(key, childPath, newDir, files, collection, siteName, encoding, sess);
            }
            else
            {
                // See if there is already a directory with this name. If so,
                // delete it
                File possibleDir = new File(parentDir, CacherUtils.encodeFilePath(name));
                // Recursive delete, since a former site area directory may still hold pages and
                // subdirectories.
                if (possibleDir.exists() && possibleDir.isDirectory())
                {
                    FileUtils.deleteDir(possibleDir);
                }

                // Not a directory. Must be a Page. Don't waste time getting the
                // WebContent
                // as PageRenderer does that as well...
                // Write to <name of Page> in parent dir
                cachePage(parentPath, name, parentDir, name, files, collection, siteName, encoding);
            }// else

            // Send end message
            if (CacherUtils.isMessagingEnabled())
            {
                CacherUtils.sendMessage(new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STOPPING, name, key));
            }
        }
        if (DBG_LOG_FINER)
        {
            s_log.exiting("Cacher", "cacheDescendents");
        }// if(DBG_LOG_FINER)

        return sess;
    }

    /**
     * Render a Page to a String and store it in a file in the destination
     * directory, using the given contentDirName as a filename.
     *
     * @param parentPath
     *            The path to the parent Object (used to generate file path).
     * @param pageName
     *            The name of the Page object to write to file.
     * @param destDir
     *            The directory where the file should be stored.
     * @param contentDirName
     *            The name of the file under which the rendered page should be
     *            stored.
     * @param files
     *            A list where the files created are to be stored, so that they
     *            can be deleted later if they are not refreshed.
     * @param collection
     *            A set of resources that need to be prerendered
     * @param siteName
     *            The current site name being processed
     * @param encoding
     *            The encoding used for the page path and the file.
     * @return The updated parentPath. We actually render the Page so we know
     *         the full path to the Page, so we might as well return that for
     *         convenience.
     *
     * @see #cacheDescendents
     */
    private String cachePage(String parentPath, String pageName, File destDir, String contentDirName, List<File> files,
            PrerenderResourceIdsCollection collection, String siteName, String encoding)
    {
        final boolean DBG_LOG_FINER = s_log.isLoggable(Level.FINER);
        final boolean DBG_LOG_FINEST = s_log.isLoggable(Level.FINEST);

        if (DBG_LOG_FINER)
        {
            s_log.entering("Cacher", "cachePage");
        }// if(DBG_LOG_FINER)

        // This stays "" if encoding the page name fails, and that value becomes the parent path
        // for any children.
        String returnPath = "";

        try
        {
            // For example, parentPath "/mylib/Home" and page "About Us" give
            // "/mylib/Home/About+Us", since URLEncoder turns spaces into '+'.
            parentPath = parentPath + '/' + URLEncoder.encode(pageName, encoding);
            returnPath = parentPath;
            // renderPage logs rendering failures and returns null, so such a page is simply not
            // written. An IOException arrives here as CacherException, which is logged, and the
            // crawl goes on.
            final String pageString = Cacher.renderPage(getProcessingServletContext(), m_user, parentPath, collection, siteName);

            // Create the rendered page.
            if (pageString != null && pageString.length() > 0)
            {
                final File contentFile = new File(destDir, CacherUtils.encodeFilePath(contentDirName));

                // Empty or null output writes no file, so an earlier file at this path keeps its
                // old content unless the cleanup step deletes it.
                CacherUtils.writeFile(contentFile, pageString, encoding);

                if (DBG_LOG_FINEST)
                {
                    s_log.finest("Page with path " + parentPath + " being written to file system");
                }

                // Written files are recorded only in overwrite mode, the only mode that compares
                // them against oldFiles.
                if (m_overwriteExisting)
                {
                    files.add(contentFile);
                }// if(m_overwriteExisting)
            }// if(pageString != null && pageString.length() > 0)
            else
            {
                if (DBG_LOG_FINER)
                {
                    s_log.finest("Renderer returned nothing to write for page with path " + parentPath);
                }// if(DBG_LOG_FINER)
            }// else
        }
        catch (CacherException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "Exception occured while rendering page, but can continue: ", ex);
            }// if(s_log.isLoggable(WARNING))
        }
        catch (UnsupportedEncodingException ex)
        {
            // Something is wrong with the data entered... have to
            // continue...
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE, ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_DATA_INTEGRITY_ERROR_UNSUPPORTED_ENCODING"), ex);
            }// if(s_log.isLoggable(SEVERE))
        }// catch

        if (DBG_LOG_FINER)
        {
            s_log.exiting("Cacher", "cachePage");
        }// if(DBG_LOG_FINER)

        return returnPath;
    }

    /**
     * Render a Page to a String
     *
     * @param context
     *            The context to use when retrieving information.
     * @param user
     *            The user requesting that page.
     * @param pathInfo
     *            The path of the Page to render.
     * @param collection
     *            A set of resources that potentially need to be prerendered
     * @param siteName
     *            The current site name being processed
     * @return A String representation of the page that existed t the given
     *         pathInfo.
     *
     * @throws CacherException
     *             If the Page could not be rendered.
     */
    private static String renderPage(ServletContext context, PrincipalInformation user, String pathInfo,
            PrerenderResourceIdsCollection collection, String siteName) throws CacherException
    {
        final boolean DBG_LOG_FINER = s_log.isLoggable(Level.FINER);

        if (DBG_LOG_FINER)
        {
            s_log.log(Level.FINER, "Rendering page: " + pathInfo);
        }// if(DBG_LOG_FINER)

        String page = null;

        try
        {
            final WebAppUrl webAppUrl = new WebAppUrl(context.getRequestURIString(), context.getPath(), pathInfo);

            // The shared processing context is changed for each page. The renderer relies on the
            // path info set here, so renders on one context must not overlap.
            context.setPathInfo(pathInfo);

            // Inside a request, each page is rendered with a request of its own over the caching
            // run's, which keeps the attributes that the rendering sets away from the next page
            ServletContext pageContext = context;
            if (context.getHttpServletRequest() != null)
            {
                pageContext = new ExtendedCacherServletContext(new CacherRenderHttpServletRequest(context.getHttpServletRequest()),
                    context.getHttpServletResponse());
                pageContext.setPath(context.getPath());
                pageContext.setRequestURIString(context.getRequestURIString());
                pageContext.setPathInfo(pathInfo);
            }

            try
            {
                page = PlutoRenderer.render(new CacherRenderContext(pageContext, webAppUrl, CacherContext.getAccessContext(), collection, siteName));
            }
            catch (AuthorisationException ex)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_COULD_NOT_RENDER_PAGE_1", new Object[] {ex.getMessage()}), ex);
                }// if(s_log.isLoggable(SEVERE))
            }// catch(AuthorisationException ex)
            catch (BadPathInfoException ex)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_COULD_NOT_RENDER_PAGE_1", new Object[] {ex.getMessage()}), ex);
                }// if(s_log.isLoggable(SEVERE))
            }// catch(BadPathInfoException ex)
            catch (RepositoryException ex)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_COULD_NOT_RENDER_PAGE_1", new Object[] {ex.getMessage()}), ex);
                }// if(s_log.isLoggable(SEVERE))
            }// catch(RepositoryException ex)
            catch (RenderException ex)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_COULD_NOT_RENDER_PAGE_1", new Object[] {ex.getMessage()}), ex);
                }// if(s_log.isLoggable(SEVERE))
            }// catch(RenderException ex)
            catch (ItemNotFoundException ex)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_COULD_NOT_RENDER_PAGE_1", new Object[] {ex.getMessage()}), ex);
                }// if(s_log.isLoggable(SEVERE))
            }// catch(ItemNotFoundException ex)
            catch (UserRetrievalException ex)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_COULD_NOT_RENDER_PAGE_1", new Object[] {ex.getMessage()}), ex);
                }// if(s_log.isLoggable(SEVERE))
            }// catch(UserRetrievalException ex)
        }// try
        catch (IOException ex)
        {
            // Only I/O failures become a CacherException. Every other render failure is logged and
            // yields null.
            throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_FAILED_RENDER_PAGE_FOR_PATH_INFO_1", new Object[] {pathInfo}), ex);
        }// catch

        if (DBG_LOG_FINER)
        {
            s_log.exiting("Cacher", "renderPage");
        }// if(DBG_LOG_FINER)

        return page;
    }

    /**
     * Store the pre-rendered content into the destination directory for the
     * current process.
     *
     * @param files
     *            A List where new files are to be stored so that they can be
     *            deleted later if this is a full cache.
     * @param libraryName
     *            The library name we are currently processing
     * @param siteName
     *            The site name we are currently processing.
     * @param collection
     *            A set of resources that potentially need to be prerendered
     * @param encoding
     *            The encoding used for the written files.
     * @param dest
     *            The directory within which we will store the pre-rendered
     *            content.
     * @param sess
     *            The current CM session.
     */
    private void storePreRenderedContent(List<File> files, String libraryName, String siteName, PrerenderResourceIdsCollection collection, String encoding, File dest,
            Workspace sess) throws CacherException
    {
        final boolean DBG_LOG_FINER = s_log.isLoggable(Level.FINER);
        final boolean DBG_LOG_FINEST = s_log.isLoggable(Level.FINEST);

        if (DBG_LOG_FINER)
        {
            s_log.log(Level.FINER, ResourceBundleUtils.getString("com.selmevio.servermisc", "SERV_REMOVING_ALL_FILES_FROM_TEMPDIR"));

            // Cannot remove the old files here as the swapPreRenderedSite()
            // function
            // will actually handle that... we just start writing as soon as
            // possible...
        }// if(DBG_LOG_FINER)

        // Get encoded site name in order to use in paths

        final String encSiteName = URLEncoder.encode(siteName);

        // For example, library "mylib" and site "Home Page" give "/mylib/Home+Page". This is the
        // launch page URL and the root path for every descendant.
        final String relativePageUrl = "/" + URLEncoder.encode(libraryName) + "/" + encSiteName;

        // First check if this site has a default Page defined. If so, render
        // it.
        if (getSiteArea().getDefaultContentIdRef() != null)
        {
            if (DBG_LOG_FINEST)
            {
                s_log.log(Level.FINEST, "Rendering site's launch page");
            }// if(DBG_LOG_FINEST)

            // Notify through messaging API (only if we try to render a launch
            // page)
            if (CacherUtils.isMessagingEnabled())
            {
                CacherUtils.sendMessage(new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STARTING, encSiteName, getSiteArea().extractReference()));
            }

            // The launch page is written at the site directory root under the default content
            // name. This is the same name a child site area's page gets inside its own directory.
            final String siteBeginning = Cacher.renderPage(getProcessingServletContext(), m_user, relativePageUrl, collection, encSiteName);

            // An empty launch page render writes nothing and is not recorded for cleanup.
            if (siteBeginning != null && siteBeginning.length() > 0)
            {
                final File destFile = new File(dest, getDefaultContentName());

                CacherUtils.writeFile(destFile, siteBeginning, encoding);

                if (m_overwriteExisting)
                {
                    files.add(destFile);
                }
            }// if (siteBeginning != null && siteBeginning.length() > 0)
            else
            {
                if (DBG_LOG_FINEST)
                {
                    s_log.log(Level.FINEST, "Site's launch page rendered to nothing.");
                }// if(DBG_LOG_FINEST)
            }

            // Notify through messaging API
            if (CacherUtils.isMessagingEnabled())
            {
                CacherUtils.sendMessage(new WebContentPrerenderMessage(MessagingConstants.SubsystemStatus.STOPPING, encSiteName, getSiteArea().extractReference()));
            }
        }// if(getSiteArea().getDefaultContentIdRef() != null)

        final LibraryService libService = WCMServiceManager.getService(LibraryService.class);
        // libraryName here is the lowercased library name built in cache(), not library.getName()
        // as stored.
        final Library lib = libService.getLibrary(sess, libraryName);

        if (lib == null)
        {
            throw new CacherException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.library.library", "LIBRARY_NOT_FOUND_1", new Object[] {libraryName}));
        }

        // Get the base reference for this site area

        final IdentityReference baseRef = ServiceLayerManager.getCoreQueries().getTopLevelSiteAreaIdentityReference(sess, lib, siteName);

        // With no top-level site area, only the launch page, if any, is cached.
        if(baseRef != null)
        {
            cacheDescendents(baseRef, relativePageUrl, dest, files, collection, encSiteName, encoding, sess);
        }

        if (DBG_LOG_FINER)
        {
            s_log.exiting("Cacher", "storePreRenderedContent");
        }// if(DBG_LOG_FINER)
    }

    /**
     * This makes the final decision for the run. If a stop was requested, nothing is swapped or
     * deleted. In swap mode the temp site replaces the live one. In overwrite mode, stale files
     * are removed.
     */
    private void cleanUp(List<File> oldFiles, List<File> allFiles, String siteDirPath, String encLibraryName)
    {
        final boolean DBG_LOG_FINER = s_log.isLoggable(Level.FINER);

        if (DBG_LOG_FINER)
        {
            s_log.entering("Cacher", "cleanUp");
        }

        // First, we see if we were asked to stop caching this site
        if (!getStatus().stopPending())
        {
            // If we weren't supposed to overwrite existing files, swap the
            // files
            // over (assuming that the whole thing succeeded)
            if (!m_overwriteExisting)
            {
                // Switch the new site with the old.
                swapPreRenderedSite(siteDirPath);
                // File.delete removes a directory only when it is empty. The temp library
                // directory therefore stays while other sites are still inside it.
                File libDir = new File(getTempDir(), CacherUtils.encodeFilePath(encLibraryName));
                libDir.delete();
            }// if(!m_overwriteExisting)
            else
            {
                // Deleting all old files that haven't been overwritten.
                cleanPreRenderedSite(oldFiles, allFiles);
            }// else
        }// if(!getStatus().stopPending())
        else
        {
            if (s_log.isLoggable(Level.INFO))
            {
                s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_CACHER_ASKED_STOP_CACHING_SITE_1", new Object[] {siteDirPath}));
            }// if(s_log.isLoggable(INFO))
        }// else

        if (DBG_LOG_FINER)
        {
            s_log.exiting("Cacher", "cleanUp");
        }
    }

    /**
     * Given an existing pre-rendered site directory and a temporary pre-render
     * directory, copy the latter over the former, backing up the current site
     * directory in the process.
     *
     * @param siteName
     *            The directory where the pre-rendered site is stored.
     */
    private void swapPreRenderedSite(String siteName)
    {
        final boolean DBG_LOG_FINER = s_log.isLoggable(Level.FINER);

        if (DBG_LOG_FINER)
        {
            s_log.entering("Cacher", "swapPreRenderedSite", siteName);
        }// if(DBG_LOG_FINER)

        // This holds the result of the second rename only; it is logged and not acted on.
        boolean rc = false;
        // Encode the site name in order for the file
        // to be acceptable to OS regardless of the site
        // name
        final String encSiteName = CacherUtils.encodeFilePath(siteName);

        // Assign the rename location. This will be where the current site dir
        // will be renamed to.
        final File renameLocationDir = new File(getDestDir(), encSiteName + getOldSiteSuffix());

        if (renameLocationDir.exists() && DBG_LOG_FINER)
        {
            s_log.log(Level.FINER, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_REMOVING_OLD_CACHE_DIR_1", new Object[] {renameLocationDir.toString()}));
        }// if (renameLocationDir.exists() && DBG_LOG_FINER)

        if (DBG_LOG_FINER)
        {
            s_log.log(Level.FINER, "Renaming current cache directory to old cache directory.");
        }// if(DBG_LOG_FINER)

        File currentSite = new File(getDestDir(), encSiteName);
        // On a first run there is no current site, so there is nothing to back up before the temp
        // copy is renamed into place.
        if (currentSite.exists())
        {
            try
            {
                FileUtils.renameDir(currentSite, renameLocationDir);
            }
            catch (IOException ex)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log.log(Level.WARNING, "Unable to rename current cache directory to old cache directory.", ex);
                }// if(s_log.isLoggable(WARNING))
            }
        }// if(currentSite.exists())

        // Now rename the temporary directory to the new current directory.
        if (DBG_LOG_FINER)
        {
            s_log.log(Level.FINER, "Renaming temp cache directory to current cache directory.");
        }// if(DBG_LOG_FINER)

        File newlyCreatedSite = new File(getTempDir(), encSiteName);
        try
        {
            // This runs after the current site has been moved to the backup location. A failure
            // here is only logged.
            rc = FileUtils.renameDir(newlyCreatedSite, currentSite);
        }
        catch (IOException ex)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE, "Unable to rename temp cache directory to current cache directory.", ex);
            }// if(s_log.isLoggable(SEVERE))
        }

        if (DBG_LOG_FINER)
        {
            s_log.log(Level.FINER, "Renaming temp cache directory to current cache directory. Temp directory = " + newlyCreatedSite.toString() + ", destination directory = "
                    + currentSite.toString() + ", rc = " + rc);

            s_log.exiting("Cacher", "swapPreRenderedSite", siteName);
        }// if(DBG_LOG_FINER)
    }

    /**
     * If the user has asked for a full export (overwrite existing), any files
     * in the existing site directory which haven't been overwritten should be
     * deleted. This method does that.
     *
     * @param oldFiles
     *            The List of files that were in the site directory before
     *            caching started.
     * @param allFiles
     *            The List of files that were written to the site directory
     *            during caching
     */
    private void cleanPreRenderedSite(List<File> oldFiles, List<File> allFiles)
    {
        final boolean DBG_LOG_FINER = s_log.isLoggable(Level.FINER);
        final boolean DBG_LOG_FINEST = s_log.isLoggable(Level.FINEST);

        if (DBG_LOG_FINER)
        {
            s_log.entering("Cacher", "cleanPrerenderedSite");
        }// if (DBG_LOG_FINER)

        // After removeAll, oldFiles holds only files that existed before the run and were not
        // rewritten during it. The match uses File.equals, which compares abstract paths, so both
        // lists must build their paths the same way.
        if (oldFiles.removeAll(allFiles) || !oldFiles.isEmpty())
        {
            // What remains here is the list of stale files still to delete.
            for (int i = 0; i < oldFiles.size(); i++)
            {
                File delFile = oldFiles.get(i);

                if (DBG_LOG_FINEST)
                {
                    s_log.log(Level.FINER, "Deleting file: " + delFile.toString());
                }

                delFile.delete();

                // Only the immediate parent is removed, and only once it is empty. Emptied
                // directories higher up are left in place.
                File parentDir = delFile.getParentFile();
                if (parentDir.isDirectory() && parentDir.listFiles().length == 0)
                {
                    if (DBG_LOG_FINER)
                    {
                        s_log.log(Level.FINER, "Deleting directory: " + parentDir.toString());
                    }// if(DBG_LOG_FINER)
                    parentDir.delete();
                }// if(parentDir.isDirectory())
            }
        }

        if (DBG_LOG_FINER)
        {
            s_log.exiting("Cacher", "cleanPrerenderedSite");
        }// if (DBG_LOG_FINER)
    }

    /**
     * Increment the JCR operation count and reload the workspace if the count
     * exceeds the hard coded acceptable number of calls.
     *
     * @param sess
     *            The Workspace to sanitize.
     */
    private Workspace countJcrOp(Workspace sess)
    {
        Workspace workspace = sess;
        m_jcrOpCount++;
        // Every cacheDescendents call counts as one JCR operation, and the eleventh call since the
        // last reset relogs in and sets the count back to 0. Callers must use the returned
        // workspace, because the one passed in may have been replaced.
        if(m_jcrOpCount > 10)
        {
            if(s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Cacher countJcrOp reloading workspace");
            }
            workspace = ServiceLayerManager.getWorkspaceManager().relogin();
            m_jcrOpCount = 0;
        }
        return workspace;
    }

}// Cacher
