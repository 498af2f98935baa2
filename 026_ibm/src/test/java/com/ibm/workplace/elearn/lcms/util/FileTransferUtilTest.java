/*
 * Runs a fake FTP server on a loopback port to check that FileTransferUtil, when it cannot open a
 * secured session, sends nothing over a plain connection. The server thread closes its first
 * accepted connection at once. On the second connection it greets with 220 and answers every line
 * with 530 while recording the line. The test expects a FileTransferException whose message starts
 * with the unreachable-server text, and an empty record.
 */
package com.ibm.workplace.elearn.lcms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.ibm.jsse.IBMJSSEProvider;

/**
 * The content server's FTP transfers go over FTPS.
 */
public class FileTransferUtilTest
{
    @Test
    public void serverThatRefusesTlsGetsNoLoginInPlainText() throws Exception
    {
        // the vendor's JSSE provider, which the server's Java runtime has installed
        Security.addProvider(new IBMJSSEProvider());
        // Port 0 lets the system pick a free port, read back through getLocalPort; 5 is the
        // backlog.
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        final List received = Collections.synchronizedList(new ArrayList());
        Thread ftpServer = new Thread()
        {
            public void run()
            {
                try
                {
                    // The first connection is closed without any reply, so a client that opens it
                    // for TLS gets no handshake.
                    server.accept().close(); // no TLS
                    Socket plain = server.accept();
                    OutputStream out = plain.getOutputStream();
                    out.write("220 ready\r\n".getBytes("US-ASCII"));
                    BufferedReader in = new BufferedReader(new InputStreamReader(plain.getInputStream(), "US-ASCII"));
                    // Each line the client sends is recorded before the 530 reply, so a user name
                    // or password sent in plain text would make received non-empty.
                    for (String line; (line = in.readLine()) != null;)
                    {
                        received.add(line);
                        out.write("530 not logged in\r\n".getBytes("US-ASCII"));
                    }
                }
                catch (IOException e)
                {
                }
            }
        };
        // Daemon, so a thread still blocked in accept or readLine cannot keep the JVM alive after
        // the test.
        ftpServer.setDaemon(true);
        ftpServer.start();
        try
        {
            FileTransferUtil.getInstance().downloadFromFtpLocation("127.0.0.1:" + server.getLocalPort(), "author",
                "secret", "course.zip", new File("target"));
            fail();
        }
        catch (FileTransferException e)
        {
            assertTrue(e.getMessage(), e.getMessage().startsWith("The FTP server 127.0.0.1 could not be reached"));
        }
        finally
        {
            // Closing the socket makes a pending accept throw, which the thread's empty catch
            // absorbs.
            server.close();
        }
        // received is a synchronized list because the server thread adds to it while this thread
        // compares it.
        assertEquals(new ArrayList(), received);
    }
}
