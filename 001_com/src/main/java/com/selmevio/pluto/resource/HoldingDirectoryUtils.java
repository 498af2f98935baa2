/*
 * Maps library and file names onto files under one holding directory, and stores, fetches and
 * deletes them there. Each method that takes a name builds the path as holding root, then
 * lower-cased library name, then file name. It passes the resulting File through
 * isInsideHoldingDir before touching the disk, so names with .. segments or links that resolve
 * outside the root are refused with null, false or an IOException. The root path is read once when
 * the class loads and is shared by all calls. The class holds no other state and cannot be
 * instantiated.
 */
package com.selmevio.pluto.resource;

import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.transfer.PlutoDeleteFiles;
import com.selmevio.util.StreamUtils;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

/**
 * Utility API for holding resources in a holding directory on the file system,
 * with one sub directory per library.
 */
public class HoldingDirectoryUtils {
    /**
     * Resolved once at class load, so a later change to the transfer.holdingPath property is not
     * seen until the class is loaded again.
     */
    private static final String s_holdingDirPath = Pluto.getPathProperty("transfer.holdingPath", new File(WCMConfig.getWCMHome()), null).toString();
    private static final Logger s_log = WCMLogger.getLogger(HoldingDirectoryUtils.class);
    private static final String CLASS_NAME = HoldingDirectoryUtils.class.getSimpleName();

    private HoldingDirectoryUtils() {
    }

    /**
     * Compares canonical paths, so . and .. segments and symbolic links are resolved before the
     * check; if either path cannot be resolved the answer is false and the caller refuses the
     * operation.
     */
    private static boolean isInsideHoldingDir(File p_file) {
        try {
            String base = new File(s_holdingDirPath).getCanonicalPath();
            String target = p_file.getCanonicalPath();
            // The trailing separator stops a sibling from matching, e.g. base /data/hold must not
            // accept /data/holdings/x, which starts with /data/hold but not with /data/hold/.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * @param p_filename the file name
     * @param p_libName  the library name
     * @return File an instance of the File object for the file in the library's holding directory,
     *         or null if either argument is null or empty or the file lies outside the holding directory
     */
    public static File retrieveImageFileFromHoldingDir(String p_filename, String p_libName) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(CLASS_NAME, "retrieveImageFileFromHoldingDir", new Object[]{p_filename, p_libName});
        }

        File file = null;

        // Null or empty arguments skip all file system work and return null.
        if (p_filename != null && !p_filename.equals("") &&
                p_libName != null && !p_libName.equals("")) {
            // Only the library name is lower-cased; e.g. library Docs and file A.png give
            // <root>/docs/A.png.
            String dimMapPedMRPath = s_holdingDirPath + File.separator + p_libName.toLowerCase();
            String imagePath = dimMapPedMRPath + File.separator + p_filename;
            file = new File(imagePath);
            // Only containment is checked; the returned File may not exist.
            if (!isInsideHoldingDir(file)) {
                file = null;
            }
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(HoldingDirectoryUtils.class.toString(), "retrieveImageFileFromHoldingDir(String, String)");
            s_log.finest("returning: " + (file == null ? null : file.getPath()));
        }

        return file;
    }

    public static String saveResourceToHoldingDir(
            InputStream ins,
            String p_filename,
            String p_libName,
            CRC32 checksum) throws IOException {
        // With a null library the file is written straight into the holding root.
        String imageHoldingDir = s_holdingDirPath;

        if (p_libName != null) {
            imageHoldingDir = s_holdingDirPath + File.separator +
                    p_libName.toLowerCase();
        }

        String imagePath = imageHoldingDir + File.separator + p_filename;

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST,
                    "saveToImageHoldingDir: p_filename " + p_filename
                    + ", imageHoldingDir " + imageHoldingDir
                    + ", imagePath " + imagePath);
        }

        // The returned path is the string as built, not the canonical one checked here.
        File file = new File(imagePath);
        if (!isInsideHoldingDir(file)) {
            throw new IOException("Path is outside the holding directory: " + imagePath);
        }
        // The mkdirs result is ignored; if the directory cannot be made, the FileOutputStream
        // constructor throws.
        file.getParentFile().mkdirs();

        // Copy the stream to the target file
        FileOutputStream fos = new FileOutputStream(file);

        // When a checksum is given, it is updated with the copied bytes; the output stream is
        // closed on success and failure alike, while the input stream is left for the caller.
        try {
            if (checksum == null) {
                StreamUtils.copyStream(ins, fos, 4096);
            } else {
                StreamUtils.copyStream(ins, fos, 4096, checksum);
            }
            fos.flush();
        } finally {
            fos.close();
        }
        return imagePath;
    }

    public static boolean removeResourcesFromHoldingDir(String resourceName) {
        // The whole name is lower-cased and taken as one path under the root; a null name throws
        // NullPointerException.
        String imagePath = s_holdingDirPath + File.separator + resourceName.toLowerCase();
        File f = new File(imagePath);

        if (!isInsideHoldingDir(f)) {
            return false;
        }

        // Children are deleted depth-first so the directory is empty when f.delete runs; the first
        // failing child stops the walk and returns false, leaving the rest in place.
        if (f.exists()) {
            if (f.isDirectory()) {
                String[] children = f.list();

                for (int i = 0; i < children.length; i++) {
                    boolean success = removeFileFromHoldingDir(new File(f, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // Also false when nothing exists at the path.
        return f.delete();
    }

    private static boolean removeFileFromHoldingDir(File f) {
        // Rechecking each child means a link inside the tree that resolves outside the root aborts
        // the delete instead of following it.
        if (!isInsideHoldingDir(f)) {
            return false;
        }
        if (f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                if (!removeFileFromHoldingDir(new File(f, children[i]))) {
                    return false;
                }
            }
        }
        return f.delete();
    }

    /**
     * Method to remove files from the image holding directory
     *
     * @param p_libName  String Library name
     * @param p_filename String Filename
     * @return boolean
     */
    public static boolean removeResourcesFromHoldingDir(String p_libName, String p_filename) {
        String dimMapPedMRPath = s_holdingDirPath + File.separator + p_libName.toLowerCase();
        String imagePath = dimMapPedMRPath + File.separator + p_filename;
        File imageFile = new File(imagePath);
        File imageDir = new File(dimMapPedMRPath);
        // Both the file and its library directory must lie inside the root.
        if (!isInsideHoldingDir(imageFile) || !isInsideHoldingDir(imageDir)) {
            return false;
        }
        boolean deleteFlg = imageFile.delete();
        // Removes the library directory only if the deleted file left it empty; its result does
        // not affect the return value, which reports the file delete alone.
        imageDir.delete();

        return deleteFlg;
    }

    /**
     * This method will take the incoming InputStream and
     * copy it to the library's directory in the holding directory.
     *
     * @param ins        InputStream the source stream
     * @param p_filename String the target name of the file
     * @param p_libName  String the pdm library
     */
    public static void getResourceFromHoldingDir(
            InputStream ins,
            String p_filename,
            String p_libName) throws IOException {
        // Writes the stream into the library directory as saveResourceToHoldingDir does, without a
        // checksum, and requires a non-null library name.
        String imageHoldingDir = s_holdingDirPath + File.separator +
                p_libName.toLowerCase();
        String imagePath = imageHoldingDir + File.separator + p_filename;

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST,
                    "saveToImageHoldingDir: p_filename " + p_filename
                    + ", imageHoldingDir " + imageHoldingDir
                    + ", imagePath " + imagePath);
        }

        File file = new File(imagePath);
        if (!isInsideHoldingDir(file)) {
            throw new IOException("Path is outside the holding directory: " + imagePath);
        }
        file.getParentFile().mkdirs();

        // Copy the stream to the target file
        FileOutputStream fos =
                new FileOutputStream(file);
        StreamUtils.copyStream(ins, fos);
        fos.flush();

        fos.close();
    }

    /**
     * Method for deleting the holding directory of a specific library
     *
     * @param library String Library Name
     */
    public static void deleteImageHoldingDir(String library) {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(CLASS_NAME, "deleteImageHoldingDir(String)", new Object[]{library});
        }

        if (library != null && !library.equals("")) {
            String path = s_holdingDirPath + File.separator + library.toLowerCase();

            File dir = new File(path);
            // Only an existing directory inside the root is handed to PlutoDeleteFiles.
            if (dir.exists() && dir.isDirectory() && isInsideHoldingDir(dir)) {
                PlutoDeleteFiles.deleteFolder(path);
            }
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(CLASS_NAME, "deleteImageHoldingDir(String)");
        }
    }

    public static void deleteAllHoldingDirs() {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.entering(CLASS_NAME, "deleteAllHoldingDirs()");
        }

        // No containment check is needed because the target is the configured root itself.
        File holdingDir = new File(s_holdingDirPath);
        if (holdingDir.exists() && holdingDir.isDirectory()) {
            PlutoDeleteFiles.deleteFiles(s_holdingDirPath);
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.exiting(CLASS_NAME, "deleteAllHoldingDirs()");
        }
    }
}
