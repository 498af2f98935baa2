/*
 * Starts a one-shot name server thread on the loopback address, points DnsLookup at it, and checks
 * both an MX answer and an error response code. The server reads one length-prefixed query over
 * TCP and answers with the query's own id and question. It adds one MX record only when its
 * response code is zero. If port 53 can't be bound, the test is skipped rather than failed.
 */
package com.ibm.workplace.net.dns;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assume;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * DNS over TCP against a name server on this machine (127.0.0.1, port 53), which answers one
 * query with an MX record or with a response code.
 */
public class DnsLookupTest
{
    /**
     * Serves exactly one connection and then closes both sockets; the rcode given at construction
     * decides whether an answer record is sent.
     */
    private static class NameServer extends Thread
    {
        final ServerSocket socket;
        final int rcode;

        NameServer(int rcode) throws IOException
        {
            this.rcode = rcode;
            socket = new ServerSocket(53, 1, InetAddress.getByName("127.0.0.1"));
            socket.setSoTimeout(10000);
            // Starting in the constructor means the socket is already listening before the test
            // calls lookup.
            start();
        }

        public void run()
        {
            try
            {
                Socket s = socket.accept();
                DataInputStream in = new DataInputStream(s.getInputStream());
                // DNS over TCP prefixes each message with a two-byte length, which is read here
                // before the message itself.
                byte[] query = new byte[in.readUnsignedShort()];
                in.readFully(query);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.write(query, 0, 2);                         // id
                out.writeShort(0x8180 | rcode);                 // response, recursion, rcode
                // The header counts follow in order: one question, one answer only on success, and
                // no authority or additional records.
                out.writeShort(1);
                out.writeShort(rcode == 0 ? 1 : 0);
                out.writeShort(0);
                out.writeShort(0);
                // The bytes after the 12-byte header are the question, echoed unchanged so that
                // the answer's name pointer finds it at offset 12.
                out.write(query, 12, query.length - 12);        // the question
                if (rcode == 0)
                {
                    // 0xC00C is a compressed name that points at offset 12, the question's name;
                    // type 15 (MX), class 1 (IN) and a TTL of 3600 seconds follow.
                    out.writeShort(0xC00C);                     // name of the question
                    out.writeShort(15);
                    out.writeShort(1);
                    out.writeInt(3600);
                    byte[] exchange = { 4, 'm', 'a', 'i', 'l', 4, 't', 'e', 's', 't', 0 };
                    // The data length counts the two-byte preference plus the encoded exchange
                    // name, 2 + 11 = 13; the labels 4 "mail" 4 "test" 0 read back as "mail.test".
                    out.writeShort(2 + exchange.length);
                    out.writeShort(10);
                    out.write(exchange);
                }
                DataOutputStream reply = new DataOutputStream(s.getOutputStream());
                // The reply gets the same two-byte length prefix as the query.
                reply.writeShort(bytes.size());
                reply.write(bytes.toByteArray());
                reply.flush();
                s.close();
                socket.close();
            }
            catch (IOException e)
            {
                // the lookup fails and says so
            }
        }
    }

    private static NameServer start(int rcode)
    {
        try
        {
            return new NameServer(rcode);
        }
        catch (IOException e)
        {
            // assumeNoException turns a failed bind, such as port 53 being in use or not
            // permitted, into a skipped test.
            Assume.assumeNoException(e);
            return null;
        }
    }

    @Test
    public void mailExchangerOfADomainIsLookedUp() throws Exception
    {
        NameServer server = start(0);
        DnsLookup lookup = new DnsLookup(new ArrayList(Arrays.asList(new String[] { "127.0.0.1" })));

        // Asks for the MX records (type 15, class 1) of "test"; the fake server answers with one
        // exchange of preference 10.
        DnsRecords records = lookup.lookup("test", 15, 1, 0);
        // Waits at most 10 seconds for the server thread to finish.
        server.join(10000);

        assertEquals(1, records.getMxRecords().size());
        MailExchanger mx = (MailExchanger) records.getMxRecords().get(0);
        assertEquals("mail.test", mx.getMx());
        assertEquals(10, mx.getPreference());
    }

    @Test
    public void errorResponseNamesItsCode() throws Exception
    {
        NameServer server = start(3);
        DnsLookup lookup = new DnsLookup(new ArrayList(Arrays.asList(new String[] { "127.0.0.1" })));

        try
        {
            lookup.lookup("nowhere.test", 15, 1, 0);
            fail("a name error is no answer");
        }
        catch (DnsException e)
        {
            // Response code 3 is a name error, and the message must begin by naming it together
            // with its code.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Name error (3)"));
        }
        server.join(10000);
    }
}
