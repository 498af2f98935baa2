/*
 * Static helpers that copy files and directory trees between the local filesystem and FTP servers,
 * delete them, and unpack zip archives. Each FTP operation opens its own session through
 * connectAndLogOn and disconnects in a finally block. Remote trees are walked by changing the
 * remote working directory into each subdirectory and back out, so the recursive helpers rely on
 * the session's current directory. Failures surface as FileTransferException with a message key
 * and parameters, and stray IOExceptions are wrapped as error.IOEXCEPTION. Zip entries are checked
 * by resolveZipEntry so that no entry resolves outside the target directory. The logger is the
 * only state the methods share.
 */
package com.ibm.learning.lcms.filetransfer.api;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FileTransferUtil {

    /**
     * Used only for a FINE trace when the upload base directory cannot be entered.
     */
    private static Logger _logger = Logger.getLogger(FileTransferUtil.class.getName());

    /**
     * Creates rootDir with its parents if needed, then makes a new uniquely named subdirectory
     * inside it. File.createTempFile needs a prefix of at least three characters and uses ".tmp"
     * when suffix is null.
     */
    public static File createUniqueDirectory(File rootDir, String prefix, String suffix)
            throws FileTransferException {
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            throw new FileTransferException("error.UNABLE_TO_CREATE", rootDir.getAbsolutePath());
        }
        File tmpDir = null;
        try {
            tmpDir = File.createTempFile(prefix, suffix, rootDir);
            // createTempFile picks a name no other call will be handed; deleting that file and
            // making a directory under the same name turns the name into a directory.
            tmpDir.delete();
            tmpDir.mkdirs();
        } catch (IOException e) {
            // tmpDir is still null here when createTempFile itself threw, so an empty path is
            // reported.
            throw new FileTransferException("error.UNABLE_TO_CREATE", 
                    tmpDir != null ? tmpDir.getAbsolutePath() : "", e);
        }
        return tmpDir;
    }

    /**
     * Deletes the whole tree at baseDir/directory, or at baseDir alone when directory is null or
     * empty; for example ("/data", "pkg1") removes /data/pkg1. canWrite is also false for a path
     * that does not exist, so a missing target raises DELETE_NOT_WRITEABLE.
     */
    public static void deleteFromFilesystemLocation(String baseDir, String directory)
            throws FileTransferException {
        File file;
        if (directory != null && !directory.equals("")) {
            file = new File(baseDir, directory);
        } else {
            file = new File(baseDir);
        }
        if (!file.canWrite()) {
            throw new FileTransferException("error.DELETE_NOT_WRITEABLE", file.getAbsolutePath());
        }
        deleteFileRecursively(file);
    }

    /**
     * Deletes one remote file at directory + "/" + fileName, for example "out" and "a.zip" give
     * "out/a.zip", resolved against the login directory unless directory starts with "/". The
     * error parameters are that path and the server reply followed by the host.
     */
    public static void deleteFromFtpLocation(String source, String user, String password,
            String directory, String fileName) throws FileTransferException {
        FTPClient ftpClient = null;
        try {
            ftpClient = connectAndLogOn(source, user, password);
            if (!ftpClient.deleteFile(new StringBuffer().append(directory).append("/").append(
                    fileName).toString())) {
                String ftpError = ftpClient.getReplyString();
                throw new FileTransferException(
                        "error.FTP_DELETE_FAILED",
                        new Object[] {
                                new StringBuffer().append(directory).append("/").append(fileName)
                                        .toString(),
                                new StringBuffer().append(ftpError).append(" ").append(source)
                                        .toString() });
            }
        } catch (IOException e) {
            // Only IOExceptions are wrapped here; a FileTransferException from connectAndLogOn is
            // not an IOException and passes through unchanged.
            throw new FileTransferException("error.IOEXCEPTION", e);
        } finally {
            // A failure while disconnecting is swallowed so it cannot replace the exception that
            // is already propagating.
            if (ftpClient != null) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * A local download is the same copy as uploadToFilesystemLocation with the roles swapped:
     * source is copied into destination under its own name.
     */
    public static void downloadFromFilesystemLocation(String source, File destination)
            throws FileTransferException {
        File src = new File(source);
        FileTransferUtil.uploadToFilesystemLocation(destination, src);
    }

    /**
     * Downloads each path in turn into destination, stopping with an exception at the first
     * failure; anything already copied stays on disk. Each path is split into a parent directory,
     * which is entered, and a last name, which is fetched, recursively if it is a directory.
     */
    public static void downloadFromFtpLocation(String source, String user, String password,
            List sourcePaths, File destination) throws FileTransferException {
        FTPClient ftpClient = null;
        try {
            String initialWorkingDir;
            ftpClient = connectAndLogOn(source, user, password);
            // Saved so that every path is resolved from the directory the server assigned at
            // login.
            initialWorkingDir = ftpClient.printWorkingDirectory();
            for (Iterator iterator = sourcePaths.iterator(); iterator.hasNext();) {
                String p;
                // Reset the working directory, just in case the ftp client is 
                // still positioned at a deep level from a previous iteration. 
                if (!ftpClient.printWorkingDirectory().equals(initialWorkingDir)) {
                    ftpClient.changeWorkingDirectory(initialWorkingDir);
                }
                p = (String) iterator.next();
                // Leading separators are stripped so each path is taken relative to the login
                // directory; for example "//courses/c1" becomes "courses/c1", with parent
                // "courses" and name "c1" split by the local platform's separator rules.
                while (p.startsWith("/") || p.startsWith("\\")) {
                    p = p.substring(1);
                }
                File fSourcePath = new File(p);
                String parent = fSourcePath.getParent();
                String name = fSourcePath.getName();
                // A bare name such as "c1" has no parent and is fetched from the initial
                // directory.
                if (parent != null && !"".equals(parent)) {
                    if (!ftpClient.changeWorkingDirectory(parent)) {
                        String ftpError = ftpClient.getReplyString();
                        throw new FileTransferException("error.FTP_CHDIR_FAILED", 
                                new Object[] {parent, source, ftpError});
                    }
                }
                // downloadRecursively returns false when a listing or a retrieve fails, and the
                // reply string then holds the server's reason.
                if (!downloadRecursively(ftpClient, name, destination)) {
                    String ftpError = ftpClient.getReplyString();
                    throw new FileTransferException("error.FTP_GET_FAILED",
                            new Object[] {name, source, ftpError});
                }

            }
        } catch (IOException e) {
            throw new FileTransferException("error.IOEXCEPTION", e);
        } finally {
            if (ftpClient != null) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Single-path form of the list variant.
     */
    public static void downloadFromFtpLocation(String source, String user, String password,
            String sourcePath, File destination) throws FileTransferException {
        List paths = new ArrayList(1);
        paths.add(sourcePath);
        downloadFromFtpLocation(source, user, password, paths, destination);
    }

    /**
     * Unpacks zipFile into destinationDir, or into the zip's own directory when destinationDir is
     * null. The target root must already exist; only the subdirectories the entries need are
     * created.
     */
    public static void extractZipFile(File zipFile, File destinationDir)
            throws FileTransferException {
        if (zipFile == null || !zipFile.exists()) {
            throw new FileTransferException(
                    "error.FILE_DOES_NOT_EXIST", zipFile.getAbsolutePath());
        }

        /*
         * Make sure target directory exists
         */
        File root = destinationDir;
        if (root == null) {
            root = zipFile.getParentFile();
        }

        if (!root.exists()) {
            throw new FileTransferException(
                    "error.FILE_DOES_NOT_EXIST", root.getAbsolutePath());
        }

        /*
         * Start extracting Zip
         */
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            ZipEntry zipEntry = null;
            // Entries are read in stream order. Parent directories are also created for file
            // entries, because an archive need not contain separate directory entries.
            while ((zipEntry = zis.getNextEntry()) != null) {
                if (zipEntry.isDirectory()) {
                    resolveZipEntry(root, zipEntry.getName()).mkdirs();
                } else {
                    OutputStream bos = null;

                    try {
                        // An entry that resolves outside root raises FileTransferException, which
                        // is not caught by the IOException handlers below and leaves the method
                        // directly.
                        File destFile = resolveZipEntry(root, zipEntry.getName());
                        File parentDirs = destFile.getParentFile();
                        if (!parentDirs.exists()) {
                            parentDirs.mkdirs();
                        }

                        bos = new FileOutputStream(destFile);

                        byte[] buf = new byte[1024];
                        int bytesRead = 0;
                        // read returns -1 at the end of the current entry rather than of the
                        // archive, so this loop copies exactly one entry; an existing file of that
                        // name is overwritten.
                        while ((bytesRead = zis.read(buf)) != -1) {
                            bos.write(buf, 0, bytesRead);
                        }
                    } catch (IOException e) {
                        // Write errors are reported with the entry name; errors from the archive
                        // stream itself go to the outer handlers, which report the zip file's
                        // name.
                        throw new FileTransferException("error.ZIP_EXTRACT", 
                                zipEntry != null? zipEntry.getName() : "", e);
                    } finally {
                        if (bos != null) {
                            // An IOException from this close is caught by the outer handler and
                            // reported against the zip file.
                            bos.close();
                        }
                    }
                }
            }
        } catch (ZipException e) {
            // ZipException is a subclass of IOException; it is listed separately but mapped to the
            // same error.
            throw new FileTransferException("error.ZIP_EXTRACT", 
                    zipFile != null? zipFile.getName() : "", e);
        } catch (IOException e) {
            throw new FileTransferException("error.ZIP_EXTRACT", 
                    zipFile != null? zipFile.getName() : "", e);
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    // Because this throws from a finally block, it replaces any exception already
                    // leaving the try.
                    throw new FileTransferException("error.ZIP_EXTRACT", 
                            zipFile != null ? zipFile.getName() : "", e);
                }
            }
        }
    }

    /**
     * Copies source, a file or a whole tree, into the destination directory under source's own
     * name, creating destination and its parents if missing; for example source /tmp/pkg holding
     * a.txt and destination /out give /out/pkg/a.txt. Existing files are overwritten.
     */
    public static void uploadToFilesystemLocation(File destination, File source)
            throws FileTransferException {
        if (!source.canRead()) {
            throw new FileTransferException("error.UPLOAD_NOT_READABLE", source.getAbsolutePath());
        }

        if (!destination.exists() && !destination.mkdirs()) {
            throw new FileTransferException("error.UPLOAD_NOT_CREATABLE", destination.getAbsolutePath());
        }
        if (!destination.isDirectory() || !destination.canWrite()) {
            throw new FileTransferException("error.UPLOAD_NOT_WRITEABLE", destination.getAbsolutePath());
        }

        if (source.isDirectory()) {
            File newDir = new File(destination, source.getName());
            // mkdir returns false when the directory already exists, so failure counts only if it
            // still does not exist afterwards; this lets a copy merge into an existing tree.
            boolean success = newDir.mkdir();
            if (!success && !newDir.exists()) {
                throw new FileTransferException("error.UPLOAD_NOT_CREATABLE", newDir.getAbsolutePath());
            }

            File[] contents = source.listFiles();
            for (int i = 0; i < contents.length; i++) {
                // Each child is copied by the same checks, so an unreadable child stops the copy
                // at that point with the earlier children already written.
                uploadToFilesystemLocation(newDir, contents[i]);
            }
        } else {
            InputStream in = null;
            OutputStream out = null;
            File destFile = new File(new StringBuffer().append(destination.getAbsolutePath()).append(
                    File.separator).append(source.getName()).toString());
            try {
                in = new FileInputStream(source);
                out = new FileOutputStream(destFile);
                byte[] buf = new byte[1024];
                int ch;
                // The loop stops once read reports no bytes; with a non-empty buffer that only
                // happens at end of file, where it returns -1.
                do {
                    ch = in.read(buf);
                    if (ch > 0) {
                        out.write(buf, 0, ch);
                    }
                } while (ch > 0);
            } catch (FileNotFoundException e) {
                // The FileNotFoundException may come from opening either stream, but it is always
                // reported with the destination path.
                throw new FileTransferException("error.UPLOAD_NOT_READABLE", destFile.getAbsolutePath(), e);
            } catch (IOException e) {
                throw new FileTransferException("error.IOEXCEPTION", e);
            } finally {
                // Each stream is closed in its own try, so a failure closing the input does not
                // stop the output from being closed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Uploads each local path into destBaseDir on the server. If destBaseDir cannot be entered,
     * its segments, split on "/" and "\\", are created and entered one by one. The tokenizer drops
     * a leading separator, so "/pub/in" then becomes "pub" and "in" created under the login
     * directory rather than the server root.
     */
    public static void uploadToFtpLocation(String destination, String user, String password,
            String destBaseDir, List sourcePath) throws FileTransferException {
        FTPClient ftpClient = null;
        try {
            boolean successChdir;
            ftpClient = connectAndLogOn(destination, user, password);
            successChdir = ftpClient.changeWorkingDirectory(destBaseDir);
            if (!successChdir) {
                // The reply string is only fetched when FINE logging is on.
                if (_logger.isLoggable(Level.FINE)){
                    String ftpError = ftpClient.getReplyString();
                    _logger.logp(Level.FINE, "FileTransferUtil", "uploadToFtpLocation", 
                            new StringBuffer().append("Error ").append(ftpError).append(
                            " changing remote directory; attempting to create destination path.")
                            .toString());
                }

                StringTokenizer st = new StringTokenizer(destBaseDir, "\\/");
                String pathPart = null;
                while (st.hasMoreTokens()) {
                    pathPart = st.nextToken();
                    // The makeDirectory result is ignored because it also fails when the segment
                    // already exists; whether the directory can be entered decides success.
                    ftpClient.makeDirectory(pathPart);
                    successChdir = ftpClient.changeWorkingDirectory(pathPart);
                    if (!successChdir) {
                        String ftpError = ftpClient.getReplyString();
                        throw new FileTransferException("error.FTP_CHDIR_FAILED", 
                                new Object[] {pathPart, destination, ftpError});
                    }
                }
            }

            // uploadRecursively always returns to the directory it started in after a directory,
            // so every path lands in the same remote base.
            for (Iterator iterator = sourcePath.iterator(); iterator.hasNext();) {
                String path = (String) iterator.next();
                File fSourcePath = new File(path);
                if (!uploadRecursively(ftpClient, fSourcePath)) {
                    String ftpError = ftpClient.getReplyString();
                    throw new FileTransferException("error.FTP_PUT_FAILED", new Object[] {
                            fSourcePath.getName(), destination, ftpError});
                }
            }
        } catch (IOException e) {
            throw new FileTransferException("error.IOEXCEPTION", e);
        } finally {
            if (ftpClient != null) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Single-path form of the list variant.
     */
    public static void uploadToFtpLocation(String destination, String user, String password,
            String destBaseDir, String sourcePath) throws FileTransferException {
        List paths = new ArrayList(1);
        paths.add(sourcePath);
        uploadToFtpLocation(destination, user, password, destBaseDir, paths);
    }

    /**
     * Opens an FTP session ready for transfers, in this order: timeouts, socket factory, connect,
     * greeting check, read timeout, login, passive mode, binary type. Both timeouts are 1000 * 2 *
     * 60 = 120000 ms, two minutes. setSoTimeout is applied only after connect, because it acts on
     * the open control socket.
     */
    private static FTPClient connectAndLogOn(String source, String user, String password)
            throws IOException, FileTransferException {
        FTPClient ftpClient = new FTPClient();
        int msToS = 1000;
        int xMinutes = 2;
        ftpClient.setDefaultTimeout(msToS * xMinutes * 60);
        try {
            // All sockets for this client, control and data, are created by this factory.
            ftpClient.setSocketFactory(new ApacheSecureSocketFactory());
            try {
                ftpClient.connect(source);
            } catch (SSLHandshakeException e) {
                throw new FileTransferException("error.FTP_CONNECT_FAILED", new Object[] {source,
                        e.getMessage()});
            }
        } catch (ConnectException e) {
            throw new FileTransferException("error.FTP_CONNECT_FAILED", new Object[] {source});
        }

        // A TCP connection can succeed while the server refuses service, so the greeting reply
        // must be a 2xx code.
        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
            String ftpError = ftpClient.getReplyString();
            throw new FileTransferException("error.FTP_CONNECT_FAILED", new Object[] {source,
                    ftpError});
        }
        ftpClient.setSoTimeout(msToS * xMinutes * 60);
        if (!ftpClient.login(user, password)) {
            String ftpError = ftpClient.getReplyString();
            throw new FileTransferException("error.FTP_LOGIN_FAILED", new Object[] {source, user,
                    ftpError});
        }
        // Passive mode makes the client open each data connection.
        ftpClient.enterLocalPassiveMode();
        // Binary type keeps bytes unchanged, which archives and other non-text files need.
        if (!ftpClient.setFileType(FTP.BINARY_FILE_TYPE)) {
            String ftpError = ftpClient.getReplyString();
            throw new FileTransferException("error.FTP_SET_TYPE", new Object[] {source, ftpError});
        }
        return ftpClient;
    }

    /**
     * Returns root/entryName only if its canonical path is root itself or lies under it; canonical
     * paths resolve ".." and symbolic links. For example, with root /out the entry "../etc/x"
     * gives /etc/x and is rejected. The separator appended to the prefix stops /out2/x from
     * matching /out.
     */
    private static File resolveZipEntry(File root, String entryName)
            throws IOException, FileTransferException {
        File destFile = new File(root, entryName);
        String rootPath = root.getCanonicalPath();
        String destPath = destFile.getCanonicalPath();
        String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
        if (!destPath.equals(rootPath) && !destPath.startsWith(rootPrefix)) {
            throw new FileTransferException("error.ZIP_EXTRACT", entryName);
        }
        return destFile;
    }

    /**
     * Children are deleted first because File.delete cannot remove a non-empty directory. The
     * result says only whether toDelete itself was removed.
     */
    private static boolean deleteFileRecursively(File toDelete) {
        if (toDelete.isDirectory()) {
            File[] entries = toDelete.listFiles();
            for (int c = 0; c < entries.length; c++) {
                deleteFileRecursively(entries[c]);
            }
        }
        return toDelete.delete();
    }

    /**
     * Fetches name from the current remote directory into destination, which must already exist. A
     * name that can be entered as a directory is mirrored as a local directory, its listing is
     * fetched recursively and the session moves back up; any other name is retrieved as a file.
     * Returns false when a listing or a retrieve fails.
     */
    private static boolean downloadRecursively(FTPClient ftpClient, String name, File destination)
            throws IOException, FileNotFoundException {
        if (!destination.exists()) {
            throw new FileNotFoundException(destination.getAbsolutePath());
        }
        if (ftpClient.changeWorkingDirectory(name)) {
            File newDestDir = new File(destination, name);

            if (newDestDir.exists() || newDestDir.mkdirs()) {
                // listNames returns null when the listing cannot be obtained, and that is reported
                // as a failed download.
                String[] names = ftpClient.listNames();
                if (names == null) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    if (!downloadRecursively(ftpClient, names[i], newDestDir)) {
                        return false;
                    }
                }
            } else {
                throw new FileNotFoundException(new StringBuffer().append(
                        "Permission Denied when creating ").append(newDestDir.getAbsolutePath())
                        .toString());
            }

            // Moving back up restores the caller's directory so the next sibling name resolves
            // correctly.
            ftpClient.changeToParentDirectory();
            return true;
        }

        File destFile = new File(destination, name);
        OutputStream out = new FileOutputStream(destFile);
        boolean successGet;
        try {
            successGet = ftpClient.retrieveFile(name, out);
        } finally {
            // The local file is closed in finally so its handle is released even if retrieveFile
            // throws.
            out.close();
        }
        if (successGet) {
            return true;
        }
        return false;
    }

    /**
     * Mirrors a local file or tree into the current remote directory under its own name, returning
     * false at the first remote operation that fails. After a directory the session moves back to
     * the directory it started in.
     */
    private static boolean uploadRecursively(FTPClient ftpClient, File sourceToUpload)
            throws IOException, FileNotFoundException {

        if (!sourceToUpload.exists()) {
            throw new FileNotFoundException(sourceToUpload.getAbsolutePath());
        }
        String name = sourceToUpload.getName();
        if (sourceToUpload.isDirectory()) {
            // Trying to enter the directory first lets an existing remote directory be reused and
            // merged into; it is created only when it cannot be entered.
            if (!ftpClient.changeWorkingDirectory(name)) {
                if (!ftpClient.makeDirectory(name)) {
                    return false;
                } else {
                    if (!ftpClient.changeWorkingDirectory(name)) {
                        return false;
                    }
                }
            }
            File[] contents = sourceToUpload.listFiles();
            for (int i = 0; i < contents.length; i++) {
                if (!uploadRecursively(ftpClient, contents[i])) {
                    return false;
                }
            }
            ftpClient.changeToParentDirectory();
        } else {
            InputStream in = new FileInputStream(sourceToUpload);
            boolean successPut;
            try {
                successPut = ftpClient.storeFile(name, in);
            } finally {
                // The input is closed in finally so the local file is released even if storeFile
                // throws.
                in.close();
            }
            if (!successPut) {
                return false;
            }
        }
        return true;
    }
}
