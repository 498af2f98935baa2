/*
 * Packs a directory tree into a zip stream and unpacks a zip stream into a directory. Compression
 * walks the folder recursively and names each file entry by its path relative to the top folder.
 * Each level of the walk writes through its own ZipWriter, but all levels feed the same
 * ZipOutputStream. Extraction reads entries one at a time, rejects any whose name resolves outside
 * the target folder, creates the parent folders and then copies the bytes of each file entry in
 * fixed-size chunks.
 */
package com.selmevio.util;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static Logger s_log = WCMLogger.getLogger(ZipUtils.class);
    /**
     * Chunk size in bytes for each read during extraction, and the buffer size of each output file
     * stream.
     */
    private static int BUFF = 2048;

    private static final String NON_WIN_FILE_SEPARATOR = "/"; //$NON-NLS-1$
    private static final String WIN_FILE_SEPARATOR = "\\"; //$NON-NLS-1$

    

    /**
     * Zips the contents of the folder, not the folder itself, into the given stream. Closing the
     * ZipOutputStream finishes the archive and also closes the caller's stream.
     */
    public static void compressFolderToOutputStream(
            File folderToCompress,
            OutputStream fileOutputStream) throws IOException {

        ZipOutputStream dest = new ZipOutputStream(new BufferedOutputStream(
                fileOutputStream));
        compressFolderToZipOutputStream(folderToCompress.getPath(),
                folderToCompress, dest);
        dest.close();
    }

    /**
     * folderToCompress must be a directory, because File.list returns null for anything else.
     * baseFolderName must be a leading part of its path so that entry names can be cut relative to
     * it.
     */
    public static void compressFolderToZipOutputStream(
            String baseFolderName,
            File folderToCompress,
            ZipOutputStream zipOutput) throws IOException {

        String[] contentsOfDirectory = folderToCompress.list();

        s_log.log(Level.FINE,
                "compressing : " + folderToCompress + " with length ..."
                        + contentsOfDirectory.length);
        ZipWriter zipWriter = new ZipWriter(zipOutput);
        for (int j = 0; j < contentsOfDirectory.length; j++) {
            File additionFile = new File(folderToCompress.getPath(),
                    contentsOfDirectory[j]);
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "File " + additionFile.toString()
                        + " exists: " + additionFile.exists());
            }
            // The recursion keeps the original base name, so nested files get names relative to
            // the top folder. A folder that holds no files adds nothing to the archive.
            if (additionFile.isDirectory()) {
                // this is a directory, so recuse the exploding
                // process
                compressFolderToZipOutputStream(baseFolderName, additionFile,
                        zipOutput);
            } else {
                // Drops the base path and the separator after it. For example, base /tmp/site and
                // file /tmp/site/css/a.css give the entry name css/a.css.
                String baseFile = additionFile.getPath().substring(
                        baseFolderName.length() + 1);

                // Processing elements
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "adding file: " + baseFile);
                }
                // This is a single file entry
                ZipEntry zipAddition = new ZipEntry(baseFile);
                FileInputStream fileInputStream = new FileInputStream(
                        additionFile);

                // ZipWriter reads the whole file into a byte array and then writes it as one
                // entry.
                zipWriter.writeEntry(zipAddition, fileInputStream);
                fileInputStream.close();
            }
        }
    }

    /**
     * Extracts all entries of the zip stream into the target folder.
     * 
     * @param f_targetFolder
     *            the target folder that the entries should be extracted to.
     * 
     * @throws IOException
     *             thrown if reading the zip stream or writing the files fails.
     */
    public static void explodeZipInputStreamToFolder(InputStream zipFileInputStream, File f_targetFolder)
            throws IOException {
        BufferedOutputStream bufferedOutputStream = null;

        FileOutputStream fileOutputStream = null;
        /*
         * get a list of files from the zip file
         */
        ZipEntry zipLayoutFile = null;
        NoCrcZipInputStream noCrcZipInputStream = null;
        try {
            noCrcZipInputStream = new NoCrcZipInputStream(
                    new BufferedInputStream(zipFileInputStream));
            while ((zipLayoutFile = noCrcZipInputStream.getNextEntry()) != null) {
                String path = zipLayoutFile.getName();
                // normalise separators if the name has no platform separator
                if (path.indexOf(File.separatorChar) < 0) {
                    path = path.replace(NON_WIN_FILE_SEPARATOR, File.separator);
                    path = path.replace(WIN_FILE_SEPARATOR, File.separator);
                }

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "extracting entry " + path);
                }
                int n;
                byte[] data = new byte[BUFF];
                String folderToFilePath = f_targetFolder.getPath()
                        + File.separator + path;

                // reject entries that would be written outside the target folder
                String entryFilePath = f_targetFolder.getPath() + File.separator + zipLayoutFile.getName();
                // Canonical paths resolve .. segments, so target /out with entry ../x gives /x.
                // That path lacks the prefix /out/, so extraction stops with an IOException, and
                // any entries already written stay on disk.
                if (!new File(entryFilePath).getCanonicalPath().startsWith(
                        f_targetFolder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry is outside of the target folder: " + zipLayoutFile.getName());
                }

                // The parent folder is everything before the last separator: /out/css/a.css gives
                // /out/css, and a folder entry css/ gives /out/css itself.
                File folderToFile = new File(folderToFilePath.substring(0,
                        folderToFilePath.lastIndexOf(File.separator)));

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "folderToFilePath "
                            + folderToFile.getPath());
                }

                // create the parent folders if they do not exist yet
                if (!folderToFile.exists()) {
                    // If mkdirs cannot create the folder, opening the file below throws
                    // FileNotFoundException.
                    folderToFile.mkdirs();
                }

                // a directory entry only needs its folder, which was created above
                if (zipLayoutFile.isDirectory()) {
                    continue;
                }

                try {
                    // Opens the file by its raw entry name and replaces any existing file with
                    // that name.
                    fileOutputStream = new FileOutputStream(f_targetFolder
                            .getPath()
                            + File.separator + zipLayoutFile.getName());
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream,
                            BUFF);
                    while ((n = noCrcZipInputStream.read(data, 0, BUFF)) != -1) {
                        bufferedOutputStream.write(data, 0, n);
                    }
                } finally {
                    // Closing the buffered stream also closes the file stream, so the second close
                    // has no further effect.
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    }

                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
            }
        } finally {
            // Runs both when the loop ends normally and on any exception, including the rejection
            // above.
            if (noCrcZipInputStream != null) {
                noCrcZipInputStream.close();
            }
        }
    }

}
