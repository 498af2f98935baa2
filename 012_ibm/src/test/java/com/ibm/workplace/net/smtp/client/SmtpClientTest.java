/*
 * Runs SimpleSmtpClient against a scripted SMTP server thread on a loopback ephemeral port, then
 * checks the commands it sent and the responses it returned. The factory is configured to make a
 * LoopbackClient. Its connect keeps the requested host but swaps port 25 for the test server's
 * port, which newClient stores in a static field before init connects. The server greets,
 * advertises DSN and SIZE on EHLO, gives a chosen reply to RCPT and takes message text up to the
 * lone dot. It records every received line, and any failure, for the assertions.
 */
package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.net.smtp.SmtpAddress;
import com.ibm.workplace.net.smtp.SmtpDsnNotify;
import com.ibm.workplace.net.smtp.SmtpDsnRet;
import com.ibm.workplace.util.PropertiesConfigSource;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The SMTP client sends a message to a server on this machine, which answers as an SMTP server
 * would and records what it was sent.
 */
public class SmtpClientTest
{
    /** The client of the factory's kind, connected to the test server's port. */
    public static class LoopbackClient extends SimpleSmtpClient
    {
        /**
         * One value is shared by all instances, and each newClient call overwrites it; it must be
         * set before init opens the connection.
         */
        static int s_port;

        protected Socket connect(String host, int port) throws Exception
        {
            // The client must ask for port 25, the standard SMTP port; any other port fails the
            // test from inside connect.
            assertEquals(25, port);
            return new Socket(InetAddress.getByName(host), s_port);
        }
    }

    private static class Server extends Thread
    {
        final ServerSocket socket;
        final List received = new ArrayList();
        final String rcptReply;

        Server(String rcptReply) throws Exception
        {
            this.rcptReply = rcptReply;
            // Port 0 lets the system pick a free port, which newClient reads back through
            // getLocalPort.
            socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
            socket.setSoTimeout(10000);
            start();
        }

        public void run()
        {
            try
            {
                Socket s = socket.accept();
                // Both accept and reads time out after 10 seconds, so a client that stops talking
                // ends the thread instead of leaving join to wait.
                s.setSoTimeout(10000);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ASCII"));
                OutputStream out = s.getOutputStream();
                reply(out, "220 test ready");
                String line;
                while ((line = in.readLine()) != null)
                {
                    received.add(line);
                    String cmd = line.toUpperCase();
                    if (cmd.startsWith("EHLO"))
                        reply(out, "250-test greets you\r\n250-DSN\r\n250 SIZE 10000");
                    else if (cmd.startsWith("RCPT"))
                        reply(out, rcptReply);
                    else if (cmd.startsWith("DATA"))
                    {
                        reply(out, "354 go ahead");
                        // Lines between DATA and the lone dot are recorded exactly as sent, so
                        // dot-stuffed lines keep their extra dot; the dot itself is recorded after
                        // the loop.
                        while (!(line = in.readLine()).equals("."))
                            received.add(line);
                        received.add(line);
                        reply(out, "250 queued");
                    }
                    else if (cmd.startsWith("QUIT"))
                    {
                        reply(out, "221 bye");
                        break;
                    }
                    else
                        reply(out, "250 OK");
                }
                s.close();
            }
            catch (Exception e)
            {
                // Any exception, such as readLine returning null inside DATA, is stored as a line
                // so that the assertion messages print it.
                received.add("server failed: " + e);
            }
        }

        private void reply(OutputStream out, String text) throws Exception
        {
            out.write((text + "\r\n").getBytes("ASCII"));
            out.flush();
        }
    }

    private SmtpClient newClient(Server server)
    {
        Properties props = new Properties();
        // The factory reads this property to choose the client class, and both the factory and
        // MxMap are initialized from the same properties.
        props.setProperty("mailbox.smtpclient", LoopbackClient.class.getName());
        PropertiesConfigSource config = new PropertiesConfigSource(props);
        SmtpClientFactory.initialize(config);
        MxMap.initialize(config);
        LoopbackClient.s_port = server.socket.getLocalPort();
        return new LoopbackClient();
    }

    @Test
    public void messageIsSentWithItsEnvelope() throws Exception
    {
        Server server = new Server("250 OK");
        SmtpClient client = newClient(server);

        assertEquals(SmtpResponse.OK, client.init("127.0.0.1"));
        assertEquals(SmtpResponse.OK, client.start("a@sender.test", null, SmtpDsnRet.HDRS, 12));
        assertEquals(SmtpResponse.OK, client.addRecipient(new SmtpAddress("<b@rcpt.test>"), SmtpDsnNotify.FAILURE, null, null));
        // The body line ".dot" must go out dot-stuffed as "..dot", which is checked below.
        assertEquals(SmtpResponse.OK, client.send(new ByteArrayInputStream("Subject: hi\r\n\r\n.dot\r\n".getBytes("ASCII"))));
        client.terminate();
        server.join(10000);

        List got = server.received;
        assertTrue(got.toString(), ((String) got.get(0)).startsWith("EHLO "));
        // The expected MAIL line carries the SIZE of 12 passed to start; the test fixes its exact
        // text.
        assertEquals("MAIL FROM: <a@sender.test> SIZE=12", got.get(1));
        assertEquals("RCPT TO: <b@rcpt.test> NOTIFY=FAILURE", got.get(2));
        assertEquals("DATA", got.get(3));
        assertTrue(got.toString(), got.contains("..dot"));
        assertEquals("QUIT", got.get(got.size() - 1));
    }

    @Test
    public void refusedRecipientGivesTheServersReply() throws Exception
    {
        Server server = new Server("550 no such user");
        SmtpClient client = newClient(server);
        client.init("127.0.0.1");
        client.start("a@sender.test", null, SmtpDsnRet.FULL, 0);

        // The address has no angle brackets, and the server's 550 refusal must come back as the
        // response code.
        SmtpResponse response = client.addRecipient(new SmtpAddress("nobody@rcpt.test"), SmtpDsnNotify.NEVER, null, null);
        client.terminate();
        server.join(10000);

        assertEquals(550, response.getCode());
    }

    @Test
    public void bodyThatFailsToReadIsNotReportedAsSent() throws Exception
    {
        Server server = new Server("250 OK");
        SmtpClient client = newClient(server);
        client.init("127.0.0.1");
        client.start("a@sender.test", null, SmtpDsnRet.HDRS, 0);
        client.addRecipient(new SmtpAddress("<b@rcpt.test>"), SmtpDsnNotify.FAILURE, null, null);

        final InputStream text = new ByteArrayInputStream("Subject: hi\r\n".getBytes("ASCII"));
        // The stream yields the header line and then throws instead of signalling end of stream,
        // so send must report IO_ERROR, not success.
        SmtpResponse response = client.send(new InputStream()
        {
            public int read() throws IOException
            {
                int c = text.read();
                if (c == -1)
                    throw new IOException("read failed");
                return c;
            }
        });

        assertEquals(SmtpResponse.IO_ERROR, response.getCode());
    }
}
