package com.selmevio.cacher;

import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.FileUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.messaging.MessagingConstants;
import com.ibm.workplace.wcm.messaging.topics.WebContentPrerenderMessage;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.messaging.MessagingService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.LazyResourceStreamer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for prerendering: the prerender messaging switch, reading and writing cached
 * files, mapping request paths to files under a write directory, and copying resources to disk.
 */
public class CacherUtils {
    public static String s_extension = ".html";

    public final static String SITE_DIR_PREFIX = "Site-";

    public final static String DELIM_URL = "/";

    private static Logger s_log = WCMLogger.getLogger(CacherUtils.class);

    /**
     * Null when the service lookup in the static initializer failed; getMessagingService then
     * returns null, while isMessagingEnabled and sendMessage treat it as disabled.
     */
    private static MessagingService s_messagingService = null;

    /** Initialize the cacher messaging service */
    static {
        try {
            // A failed lookup only logs a warning, so the class still loads and messaging counts
            // as disabled.
            s_messagingService = WCMServiceManager.getService(MessagingService.class);
        } catch (WCMServiceUnavailableException wsue) {
            s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.servermisc",
                            "SERV_CACHER_MISSING_MSG_SERVICE"), wsue);
        }
    }

    /**
     * Indicates whether the cacher messaging mechanism is enabled/disabled.
     * 
     * @return true if enabled, false otherwise
     */
    public static boolean isMessagingEnabled() {
        // Both checks are needed: the service can be missing entirely, or present with the
        // prerender topic switched off.
        return (s_messagingService != null && s_messagingService.isEnabled(MessagingConstants.TopicID.PRERENDER));
    }

    public static MessagingService getMessagingService() {
        return s_messagingService;
    }

    public static void sendMessage(WebContentPrerenderMessage message) {
        // A null message, or any message while messaging is disabled, is dropped without an error.
        if (isMessagingEnabled() && message != null) {
            s_messagingService.rendering(message);
        }
    }

    /**
     * Reads a file as a string.
     * 
     * @param file
     *            the path to the file
     * @return a string representation of the file
     */
    public static String readFile(File file) throws CacherException {
        try {
            // An IOException is rethrown as a CacherException naming the file, with the original
            // as its cause.
            return FileUtils.readFile(file);
        } catch (IOException e) {
            throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle",
                            "CANNOT_RETRIEVE_1", new Object[] { file }), e);
        }
    }

    /**
     * Reads a file as a byte[].
     * 
     * @param file
     *            the path to the file.
     * @return a byte[] representation of the file
     * @throws CacherException
     */
    public static byte[] readFileInBytes(File file) throws CacherException {
        try {
            return FileUtils.getBytes(file);
        } catch (IOException e) {
            throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle",
                            "CANNOT_RETRIEVE_1", new Object[] { file }), e);
        }
    }

    /**
     * Reads a file as a string using the provided encoding.
     * 
     * @param file
     *            the path to the file
     * @param encoding
     *            the encoding for this file
     * @return a string representation of the file
     */
    public static String readFile(File file, String encoding) throws CacherException {
        try {
            return FileUtils.readFile(file, encoding);
        } catch (IOException e) {
            throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle",
                            "CANNOT_RETRIEVE_1", new Object[] { file }), e);
        }
    }

    /**
     * Writes a string to a file.
     * 
     * @param file
     *            the path to the file
     * @param html
     *            the string to write to this file
     */
    public static void writeFile(File file, String html) throws CacherException {
        // Missing parent directories are created first. mkdirs returns false when they already
        // exist, and that result is ignored, so an existing tree is not an error.
        file.getParentFile().mkdirs();

        // rename the parent directory onto itself before writing
        file.getParentFile().renameTo(file.getParentFile());

        try {
            FileUtils.writeFile(file, html);
        } catch (IOException e) {
            throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "CANNOT_WRITE_1",
                            new Object[] { file }), e);
        }
    }

    /**
     * Writes a byte array to a file.
     */
    public static void writeFileInBytes(File file, byte[] html) throws CacherException {
        // Same directory handling and error wrapping as writeFile(File, String), for raw bytes.
        file.getParentFile().mkdirs();

        // rename the parent directory onto itself before writing
        file.getParentFile().renameTo(file.getParentFile());

        try {
            FileUtils.writeFile(file, html);
        } catch (IOException e) {
            throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "CANNOT_WRITE_1",
                            new Object[] { file }), e);
        }
    }

    /**
     * Streams a resource into a file.
     * 
     * @param file
     *            the file to write
     * @param value
     *            the streamer that writes the resource content
     * @throws CacherException
     */
    public static void writeFile(File file, LazyResourceStreamer value)
                                throws CacherException {
        // Same directory handling as the other writers. An IOException from opening, streaming,
        // flushing or closing becomes a CacherException naming the file.
        file.getParentFile().mkdirs();

        // rename the parent directory onto itself before writing
        file.getParentFile().renameTo(file.getParentFile());

        try {
            FileOutputStream fos = new FileOutputStream(file);
            if (fos != null) {
                value.writeTo(fos);
            }
            fos.flush();
            fos.close();

        } catch (IOException e) {
            throw new CacherException(ResourceBundleUtils.getFormattedString(
                            "com.selmevio.util.bundle", "CANNOT_WRITE_1",
                            new Object[]{file}), e);
        }

    }

    /**
     * Writes a string to a file using the provided encoding.
     * 
     * @param file
     *            the path to the file
     * @param html
     *            the string to write to this file
     * @param encoding
     *            the encoding to use when writing this file
     */
    public static void writeFile(File file, String html, String encoding) throws CacherException {
        // Same as writeFile(File, String), with the given encoding passed through to FileUtils.
        file.getParentFile().mkdirs();

        // rename the parent directory onto itself before writing
        file.getParentFile().renameTo(file.getParentFile());

        try {
            FileUtils.writeFile(file, html, encoding);
        } catch (IOException e) {
            throw new CacherException(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "CANNOT_WRITE_1",
                            new Object[] { file }), e);
        }
    }

    /**
     * Gets a List of all files contained including subdirectories contained in the directory.
     * 
     * @param dir
     *            the directory in which to list all files
     * @return a List of all the files contained in this directory.
     */
    public static List<File> listFiles(File dir) {
        // Recursive. Only non-directory entries are returned, so empty subdirectories add nothing.
        // dir must be a listable directory, because the result of listFiles is used without a null
        // check.
        List<File> files = new ArrayList<File>();

        File filesChildren[] = dir.listFiles();

        for (int i = 0; i < filesChildren.length; i++) {
            if (filesChildren[i].isDirectory()) {
                List<File> childFiles = listFiles(filesChildren[i]);
                files.addAll(childFiles);
            } else {
                files.add(filesChildren[i]);
            }
        }

        return files;
    }

    /**
     * Maps a request path to a file under dir. The first segment is lowercased, later segments are
     * URL-decoded, and spaces become '+'. The request's "id" parameter, if present, is added as
     * the last segment. Example: dir "/cache", path "/Site/my%20page", id "abc" gives
     * "/cache/site/my+page/abc". Throws IllegalArgumentException if the result leaves dir.
     */
    public static File generateFileHandle(final File dir, final String path, final ServletContext sl) {

        File baseFile = new File(dir.toString());
        // StringTokenizer skips empty tokens, so leading, trailing or doubled separators add no
        // empty segments.
        StringTokenizer st = new StringTokenizer(path, CGIUtils.URL_PATH_SEP_STR);

        // sl must carry a request; the id comes from its parameters.
        String id = sl.getRequest().getString("id");

        // the first path segment is lowercased, the rest are URL-decoded
        if (st.hasMoreTokens()) {
            String aPlutoPathName = st.nextToken();
            baseFile = new File(baseFile, encodeFilePath(aPlutoPathName.toLowerCase(Locale.ENGLISH)));
        }
        while (st.hasMoreTokens()) {
            String aPlutoPathName = st.nextToken();
            // URLDecoder turns '+' into a space and encodeFilePath turns it back, so "a+b" and
            // "a%20b" map to the same file. "%2F" decodes to a separator inside one segment.
            baseFile = new File(baseFile, encodeFilePath(URLDecoder.decode(aPlutoPathName)));
        }
        File genFile;
        // Without an id, the path itself names the file.
        if (id == null) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finer("id == null");
            }
            genFile = new File(baseFile.toString());
        } else {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finer("id != null");
            }
            genFile = new File(baseFile, encodeFilePath(id));
        }
        // Checked after decoding, because decoded segments or the id can contain ".." or
        // separators. Example: "/a/..%2F..%2Fetc" decodes to "a/../../etc" and is rejected.
        if (!isInsideDirectory(dir, genFile)) {
            throw new IllegalArgumentException("File path is outside of the directory " + dir + ": " + path);
        }
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finer("File on disk is... " + genFile);
            s_log.finer("File exists? " + genFile.exists());
        }

        return genFile;
    }

    private static boolean isInsideDirectory(File dir, File file) {
        // Both sides are made absolute and normalized so relative paths and ".." compare
        // correctly. Path.startsWith matches whole name elements, so "/cache2/x" is not inside
        // "/cache".
        Path base = dir.toPath().toAbsolutePath().normalize();
        Path target = file.toPath().toAbsolutePath().normalize();
        return target.startsWith(base);
    }

    public static Calendar getTime(String time) {
        // TODO the time needs to be parsed
        return Calendar.getInstance();
    }

    /**
     * Sets the default file extension for prerendered pages. The default extension is ".html".
     */
    public static void setExtension(String extension) {
        // A static field without synchronization: the change applies to every later caller in the
        // JVM.
        s_extension = extension;
    }

    /**
     * Only spaces are changed. Example: "my page" becomes "my+page". Every other character passes
     * through.
     */
    public static String encodeFilePath(String path) {

        // replace the spaces with '+'
        path = path.replace(' ', '+');

        return path;
    }

    /**
     * For every resource id and each of its MIME types, makes sure a file exists under
     * writeDirectory and collects current or written files into renderedResources, which may be
     * null to skip collecting. A repository or I/O failure is logged and the loop continues with
     * the next id.
     */
    public static void storePreRenderedResources(PrerenderResourceIdsCollection idsCollection,
                                                 List<File> renderedResources, File writeDirectory,
                                                 String filePathName, String defaultPrerenderEncoding) {

        for (String keyValue : idsCollection.keySet()) {
            try {
                ResourceCmpnt resourceCmpnt = ResourceUtils.getResourceForIdParts(
                                ServiceLayerManager.getWorkspaceManager().getWorkspace(), keyValue);
                Set<String> mimeTypes = idsCollection.get(keyValue);
                if (resourceCmpnt == null) {
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "resourceCmpnt not retrieved for idStr " + keyValue);
                    }
                } else {
                    for (String mimeType : mimeTypes) {
                        String relativePath = ResourceUtils.createPrerenderedRelativeResourceFilePath(resourceCmpnt,
                                        mimeType);
                        File writeFile = new File(writeDirectory, relativePath);
                        Set<File> newImgFiles = null;
                        // Three cases. A missing file is created and copied. A file that is
                        // non-empty and not older than the resource is only listed. Any other
                        // existing file (older, or zero length) is copied again.
                        if (!writeFile.exists()) {

                            // this is a new file; make sure any package directories have been created.
                            writeFile.getParentFile().mkdirs();

                            // createNewFile returns false if the file appeared since the exists
                            // check; in that case nothing is copied or listed here.
                            if (writeFile.createNewFile()) {
                                newImgFiles = ResourceUtils.copyResourceBytesToFile(resourceCmpnt, writeFile,
                                                mimeType);
                                if (s_log.isLoggable(Level.FINER)) {
                                    s_log.log(Level.FINER,
                                                    "File did not exist. Copying resource: ("
                                                                    + resourceCmpnt.getName()
                                                                    + ","
                                                                    + resourceCmpnt
                                                                                    .extractReference()
                                                                    + ")");
                                }
                            }

                        } else if (writeFile.exists()
                                        && resourceCmpnt.getLastModified() <= writeFile.lastModified()
                                        && writeFile.length() >= 1) {
                            // the file is up to date; nothing is copied, only the list is filled

                            // for HTML files the sibling files are added as well
                            if (renderedResources != null) {
                                // For HTML, every entry of the parent directory is added,
                                // including subdirectories and files from other resources in that
                                // directory.
                                if (mimeType != null && mimeType.equalsIgnoreCase("text/html")) {
                                    // add all sub pages from the file
                                    // TODO: ASSUMPTION HERE THAT THE HTML IS FOR OUR PRERENDERED CONTENT AND THAT THE
                                    // PAGES ARE ALL SIBLINGS!!!
                                    File dir = writeFile.getParentFile();
                                    // listFiles returns null on an I/O error or for a
                                    // non-directory; both are skipped.
                                    File[] files = dir.listFiles();
                                    if (files != null && files.length > 0) {
                                        renderedResources.addAll(Arrays.asList(files));
                                    }
                                } else {
                                    // add this content file to the list
                                    renderedResources.add(writeFile);
                                }
                            }
                        } else if (writeFile.exists()) {
                            // file already exists but is outdated or empty; update it with the most recent content.
                            newImgFiles = ResourceUtils.copyResourceBytesToFile(resourceCmpnt, writeFile, mimeType);
                            if (s_log.isLoggable(Level.FINER)) {
                                s_log.log(Level.FINER,
                                                "File exist, but needs to be updated. Copying resource: ("
                                                                + resourceCmpnt.getName()
                                                                + ","
                                                                + resourceCmpnt
                                                                                .extractReference()
                                                                + ")");
                            }
                        }
                        // Files reported by the copy are collected for both the create case and
                        // the update case.
                        if ((renderedResources != null) & (newImgFiles != null))
                            renderedResources.addAll(newImgFiles);
                    }

                }

            } catch (RepositoryException e) {
                // A lookup failure for one id does not stop the remaining ids.
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                                "SERV_CACHER_FAILED_RESOURCE_RETRIEVAL_1", new String[] { keyValue }), e);
            } catch (IOException e) {
                // The log names filePathName, not the failing resource id.
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                                "SERV_CACHER_FAILED_RESOURCE_WRITE_1", new String[] { filePathName }), e);
            }

        }

    }

    /**
     * Attempts to resolve the Controllable (Cmpnt in this case) for a known path.
     */
    final static Controllable findItemByPath(final String path) {
        // Returns the last element of the resolved path, or null when nothing resolves or any
        // exception occurs; a failure is logged as a warning.
        boolean debug = false;
        Controllable ctrl = null;
        String pathInfo = path;
        try {
            // mark the thread as rendering while the path is resolved
            PlutoRenderer.pushRenderingFlag(true);

            debug = s_log.isLoggable(Level.FINEST);
            // Dropping the leading slash keeps split from producing an empty first segment.
            // Example: "/site/page" becomes ["site", "page"].
            if (pathInfo.startsWith("/")) {
                pathInfo = pathInfo.substring(1);
            }
            // the path needs to be split into an array of strings
            String[] pathList = pathInfo.split("/");
            List<String> pathAsList = Arrays.asList(pathList);

            if (debug) {
                s_log.log(Level.FINEST, "The pathlist = " + pathAsList + ", the PathInfo = " + pathInfo);
            }
            WorkspaceRetriever wsRetriever = DefaultWorkspaceRetriever.get(true);

            Controllable[] ctrlAry = ServiceLayerManager.getCoreQueries().resolvePath(wsRetriever, null, true,
                            pathAsList);
            if (ctrlAry != null && ctrlAry.length > 0) {
                // The resolver returns one entry per resolved segment, and the last entry is the
                // item the full path names.
                ctrl = ctrlAry[ctrlAry.length - 1];
            }
        } catch (Exception e) {
            s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
                            "SERV_CACHER_MISSING_SITE_PATH_1", new String[] { pathInfo }), e);
        } finally {
            // Runs even when resolution throws, so every push of the rendering flag is matched by
            // a pop.
            PlutoRenderer.popRenderingFlag();
        }
        return ctrl;
    }
}
