/*
 * Checks FileTransferUtil against real files under a JUnit TemporaryFolder and against a small FTP
 * server on loopback port 21. JUnit makes the TemporaryFolder before each test and deletes it
 * after. The helpers build the inputs: write makes parent folders and a text file, read returns a
 * file as UTF-8, and zip packs one entry into package.zip. The local-copy, zip and error-message
 * tests call the utility's static methods directly and compare files or exact messages. The FTP
 * test runs a server thread that refuses TLS and records whatever a client sends afterwards.
 */
package com.ibm.learning.lcms.filetransfer.api;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class FileTransferUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File file, String text) throws IOException {
        // Missing parent folders are made first, so a nested name such as pages/p1.html can be
        // written in one call.
        file.getParentFile().mkdirs();
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private File zip(String entryName, String text) throws IOException {
        // TemporaryFolder.newFile throws when the name already exists, so zip can be called only
        // once per test.
        File zipFile = tmp.newFile("package.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        out.putNextEntry(new ZipEntry(entryName));
        out.write(text.getBytes("UTF-8"));
        out.closeEntry();
        out.close();
        return zipFile;
    }

    @Test
    public void copiesTreeToLocalFolderAndDeletesIt() throws Exception {
        File source = tmp.newFolder("course");
        write(new File(source, "index.html"), "start");
        write(new File(source, "pages/p1.html"), "page one");
        File root = tmp.newFolder("content");

        // The copy lands below target under the source folder's own name, course, as the paths
        // read below show.
        File target = FileTransferUtil.createUniqueDirectory(root, "imp", ".tmp");
        FileTransferUtil.downloadFromFilesystemLocation(source.getPath(), target);

        assertEquals("start", read(new File(target, "course/index.html")));
        assertEquals("page one", read(new File(target, "course/pages/p1.html")));

        // Only the named child is removed; the unique directory passed as location must stay.
        FileTransferUtil.deleteFromFilesystemLocation(target.getPath(), "course");
        assertFalse(new File(target, "course").exists());
        assertTrue(target.exists());
    }

    @Test
    public void extractsZipIntoFolder() throws Exception {
        File zipFile = zip("course/imsmanifest.xml", "<manifest/>");
        File dest = tmp.newFolder("unpacked");
        FileTransferUtil.extractZipFile(zipFile, dest);
        assertEquals("<manifest/>", read(new File(dest, "course/imsmanifest.xml")));
    }

    @Test
    public void zipEntryOutsideTheFolderIsRejected() throws Exception {
        File zipFile = zip("../escaped.txt", "x");
        File dest = tmp.newFolder("unpacked");
        try {
            FileTransferUtil.extractZipFile(zipFile, dest);
            fail();
        } catch (FileTransferException e) {
            assertEquals("Cannot extract ../escaped.txt from the zip file.", e.getMessage());
        }
        // dest is tmp/unpacked, so ../escaped.txt would resolve to escaped.txt in the temporary
        // root; its absence shows nothing was written before the entry was refused.
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }

    @Test
    public void missingSourceOrTargetIsReportedWithItsPath() throws Exception {
        File missing = new File(tmp.getRoot(), "absent");
        try {
            FileTransferUtil.uploadToFilesystemLocation(tmp.newFolder("dest"), missing);
            fail();
        } catch (FileTransferException e) {
            assertEquals("Cannot read " + missing.getAbsolutePath() + ".", e.getMessage());
        }
        try {
            FileTransferUtil.deleteFromFilesystemLocation(missing.getPath(), null);
            fail();
        } catch (FileTransferException e) {
            // Only the start of the message is fixed, so it may go on with a reason after the
            // path.
            assertTrue(e.getMessage().startsWith("Cannot delete " + missing.getAbsolutePath()));
        }
        try {
            // Here the zip exists and only the destination folder is missing.
            FileTransferUtil.extractZipFile(zip("a.txt", "a"), missing);
            fail();
        } catch (FileTransferException e) {
            assertEquals("The file " + missing.getAbsolutePath() + " does not exist.", e.getMessage());
        }
    }

    @Test
    public void serverThatRefusesTlsGetsNoLoginInPlainText() throws Exception {
        final ServerSocket server;
        try {
            // the FTP client connects to the standard port
            server = new ServerSocket(21, 5, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            // Port 21 may be taken or may need privileges; assumeNoException then skips the test
            // instead of failing it.
            Assume.assumeNoException(e);
            return;
        }
        // Written by the server thread and read by the test thread.
        final List received = Collections.synchronizedList(new ArrayList());
        Thread ftpServer = new Thread() {
            public void run() {
                try {
                    // The first connection is the client's TLS attempt, closed at once so its
                    // handshake fails.
                    server.accept().close(); // no TLS
                    // Any second connection would be a plain-text retry; it gets a greeting and a
                    // 530 reply to each line, and every line is recorded.
                    Socket plain = server.accept();
                    OutputStream out = plain.getOutputStream();
                    out.write("220 ready\r\n".getBytes("US-ASCII"));
                    BufferedReader in = new BufferedReader(new InputStreamReader(plain.getInputStream(), "US-ASCII"));
                    for (String line; (line = in.readLine()) != null;) {
                        received.add(line);
                        out.write("530 not logged in\r\n".getBytes("US-ASCII"));
                    }
                } catch (IOException e) {
                }
            }
        };
        // A daemon thread cannot keep the JVM alive while blocked in accept; closing the server
        // socket in finally also ends that accept with an IOException, which the thread ignores.
        ftpServer.setDaemon(true);
        ftpServer.start();
        try {
            FileTransferUtil.downloadFromFtpLocation("127.0.0.1", "author", "secret", "course.zip",
                    tmp.newFolder("download"));
            fail();
        } catch (FileTransferException e) {
            // The failure reason is passed as the assertion message, so an unexpected one shows in
            // the report.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot connect to the FTP server 127.0.0.1."));
        } finally {
            server.close();
        }
        // An empty list means no command, so neither user name nor password, reached the server in
        // plain text.
        assertEquals(new ArrayList(), received);
    }
}
