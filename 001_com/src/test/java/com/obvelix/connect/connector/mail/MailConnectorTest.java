/*
 * Sends mail through MailConnector to a local SMTP server and checks what arrives. Once per class,
 * the JNDI environment from ConnectStartTest is bound and Connect is started. Each test starts an
 * SMTP server on a free port at the host named by the defaultsmtpserver setting. It writes that
 * server's port into the defaultsmtpport setting just before sendMail. The listener records each
 * delivery as the recipient, a newline and the raw message, so assertions can check the recipient
 * with startsWith and the headers and body with contains.
 */
package com.obvelix.connect.connector.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.obvelix.connect.Connect;
import com.obvelix.connect.ConnectStartTest;
import com.obvelix.connect.data.TextMime;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.subethamail.smtp.helper.SimpleMessageListener;
import org.subethamail.smtp.server.SMTPServer;

/**
 * A mail sent through the mail connector, as workflow e-mail actions send it, reaches the SMTP server
 * of the shipped settings (on a free port of the same loopback host here).
 */
public class MailConnectorTest
{
    /**
     * bind must come before Connect.getInstance, because starting Connect looks up the bound
     * names.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        ConnectStartTest.bind();
        Connect.getInstance();
    }

    @AfterClass
    public static void stop()
    {
        // Reuses ConnectStartTest's teardown, which destroys the service manager and clears its
        // system properties.
        ConnectStartTest.unbind();
    }

    @Test
    public void deliversAMailToTheConfiguredServer() throws Exception
    {
        final List<String> received = new ArrayList<String>();
        // Binds to the host that the connector's settings name, so the connector reaches this
        // server. Port 0 takes a free port.
        SMTPServer server = SMTPServer.port(0).bindAddress(InetAddress.getByName(
            WCMConfig.getString("connect.connector.mailconnector.defaultsmtpserver"))).simpleMessageListener(new SimpleMessageListener()
        {
            public boolean accept(String p_from, String p_recipient)
            {
                // Accepts every sender and recipient, so any rejection would come from the
                // connector side.
                return true;
            }

            public void deliver(String p_from, String p_recipient, InputStream p_data) throws IOException
            {
                // Stores the recipient first, then the full message text.
                received.add(p_recipient + "\n" + new String(p_data.readAllBytes(), StandardCharsets.UTF_8));
            }
        }).build();
        server.start();
        try
        {
            // The allocated port is known only after start, so the setting is written here, before
            // sending.
            WCMConfig.setProperty("connect.connector.mailconnector.defaultsmtpport", String.valueOf(server.getPortAllocated()));
            MailRequestMessage message = new MailRequestMessage(MailMessageType.SEND_MAIL_MSG);
            message.setFrom("wpsadmin@example.com");
            message.setSubject("Item1 needs approval");
            message.addRecipient("author@example.com", "TO");
            TextMime text = new TextMime();
            text.load("Please review Item1".getBytes("UTF-8"));
            message.setContent(text);
            // The second argument is null here.
            new MailConnector().sendMail(message, null);
        }
        finally
        {
            server.stop();
        }
        // Exactly one delivery for the single valid recipient.
        assertEquals(1, received.size());
        assertTrue(received.get(0).startsWith("author@example.com"));
        assertTrue(received.get(0).contains("Subject: Item1 needs approval"));
        assertTrue(received.get(0).contains("Please review Item1"));
    }

    @Test
    public void skipsAToAddressThatDoesNotParseAndDeliversToTheOthers() throws Exception
    {
        List<String> received = new ArrayList<String>();
        SMTPServer server = recordingServer(received);
        try
        {
            MailRequestMessage message = approvalMail("Item1 needs approval");
            message.addRecipient("jane doe@example.com", "TO");
            send(server, message);
        }
        finally
        {
            server.stop();
        }
        assertEquals(1, received.size());
        assertTrue(received.get(0).startsWith("author@example.com"));
    }

    @Test
    public void deliversToTheServerOfTheCurrentSettings() throws Exception
    {
        List<String> first = new ArrayList<String>();
        List<String> second = new ArrayList<String>();
        SMTPServer one = recordingServer(first);
        // Two servers on different free ports. send rewrites the port setting before each call, so
        // each mail reaches its own server only if the connector reads the setting at send time.
        SMTPServer two = recordingServer(second);
        try
        {
            send(one, approvalMail("Item1 needs approval"));
            send(two, approvalMail("Item2 needs approval"));
        }
        finally
        {
            one.stop();
            two.stop();
        }
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertTrue(second.get(0).contains("Subject: Item2 needs approval"));
    }

    /**
     * Starts and returns a recording server. The caller must stop it.
     */
    private static SMTPServer recordingServer(final List<String> received) throws Exception
    {
        SMTPServer server = SMTPServer.port(0).bindAddress(InetAddress.getByName(
            WCMConfig.getString("connect.connector.mailconnector.defaultsmtpserver"))).simpleMessageListener(new SimpleMessageListener()
        {
            public boolean accept(String p_from, String p_recipient)
            {
                return true;
            }

            public void deliver(String p_from, String p_recipient, InputStream p_data) throws IOException
            {
                received.add(p_recipient + "\n" + new String(p_data.readAllBytes(), StandardCharsets.UTF_8));
            }
        }).build();
        server.start();
        return server;
    }

    private static MailRequestMessage approvalMail(String subject) throws Exception
    {
        MailRequestMessage message = new MailRequestMessage(MailMessageType.SEND_MAIL_MSG);
        message.setFrom("wpsadmin@example.com");
        message.setSubject(subject);
        message.addRecipient("author@example.com", "TO");
        TextMime text = new TextMime();
        text.load("Please review".getBytes("UTF-8"));
        message.setContent(text);
        return message;
    }

    /**
     * Points the port setting at this server, then sends.
     */
    private static void send(SMTPServer server, MailRequestMessage message) throws Exception
    {
        WCMConfig.setProperty("connect.connector.mailconnector.defaultsmtpport", String.valueOf(server.getPortAllocated()));
        new MailConnector().sendMail(message, null);
    }
}
