/*
 * Feeds an SmtpProtocolHandler whole CRLF-terminated lines as byte arrays, then reads back what it
 * stored and what it replied. The Context hands out a single Envelope that is also its own data
 * sink, so the sender, recipients and message bytes land in fields the assertions read. Replies go
 * through an SmtpOutputStream into a byte buffer. startSmtpConversation runs first, so the
 * greeting is written and the output stream is in place before any command is fed.
 */
package com.ibm.workplace.net.smtp.server;

import com.ibm.workplace.util.ByteString;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The server side of an SMTP session fed line by line: the envelope gets the sender, the parsed
 * recipient and the message text.
 */
public class SmtpProtocolHandlerTest
{
    /**
     * Records the envelope in plain fields; the setters for size, DSN and body content ignore
     * their values, and abort does nothing.
     */
    private static class Envelope implements SmtpEnvelope, SmtpDataSink
    {
        String from;
        final List recipients = new ArrayList();
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        boolean done;

        public void setSize(long size) { }

        public void setDsnRet(DsnRet dsnRet) { }

        public void setDsnEnvid(ByteString dsnEnvid) { }

        public void setBodyContent(ByteString content) { }

        public SmtpEnvelope.Status setFrom(ByteString addr)
        {
            // Stores the sender exactly as the handler passes it; the first test shows it still
            // has its angle brackets.
            from = addr.toString();
            return SmtpEnvelope.Status.OK;
        }

        public SmtpEnvelope.Status addRecipient(SmtpRecipient rcpt)
        {
            // A recipient without a parsed address is refused with PERM_FAIL, and nothing is
            // recorded for it.
            if (rcpt.getAddress() == null)
                return SmtpEnvelope.Status.PERM_FAIL;
            recipients.add(rcpt.getAddress().toString());
            return SmtpEnvelope.Status.OK;
        }

        public SmtpDataSink getDataSink()
        {
            return this;
        }

        public SmtpDataSink.Status write(byte[] bytes, int length)
        {
            // Only the first length bytes of the array hold data, so only those are copied.
            data.write(bytes, 0, length);
            return SmtpDataSink.Status.OK;
        }

        public boolean done()
        {
            // Marks the message complete and accepts it by returning true.
            done = true;
            return true;
        }

        public void abort() { }
    }

    private static class Context implements SmtpProtocolContext
    {
        final Envelope envelope = new Envelope();

        /**
         * Returns the same envelope every time, so the test sees what every transaction stored.
         */
        public SmtpEnvelope newEnvelope() { return envelope; }

        public long getMaxSize() { return 100000; }

        public String getServerDesc() { return "server.test"; }

        public String getClientDesc() { return "client.test"; }

        public String getService() { return "ESMTP"; }

        public int getAllowableNoiseLevel() { return SmtpProtocolHandler.MIN_ALLOWABLE_NOISE_LEVEL; }

        /**
         * Authentication is not required, and every authentication attempt fails.
         */
        public boolean getRequireAuthentication() { return false; }

        public AuthStatus authenticatePlain(ByteString credentials) { return AuthStatus.AUTH_FAILED; }

        public AuthStatus authenticateLogin(ByteString user, ByteString passwd) { return AuthStatus.AUTH_FAILED; }

        public boolean isAuthenticated() { return false; }
    }

    private static void send(SmtpProtocolHandler handler, String line) throws Exception
    {
        // Appends CRLF, which ends each SMTP line, and passes the whole array length as the count
        // of valid bytes.
        byte[] bytes = (line + "\r\n").getBytes("ASCII");
        handler.handleSmtpInput(bytes, bytes.length);
    }

    @Test
    public void messageIsTakenIntoTheEnvelope() throws Exception
    {
        Context ctx = new Context();
        ByteArrayOutputStream replies = new ByteArrayOutputStream();
        SmtpProtocolHandler handler = new SmtpProtocolHandler(ctx);
        assertTrue(handler.startSmtpConversation(new SmtpOutputStream(replies, ctx)));

        send(handler, "EHLO client.test");
        send(handler, "MAIL FROM:<a@sender.test>");
        send(handler, "RCPT TO:<b@rcpt.test>");
        send(handler, "DATA");
        send(handler, "Subject: hi");
        send(handler, "");
        send(handler, "body");
        send(handler, ".");
        send(handler, "QUIT");

        assertEquals("<a@sender.test>", ctx.envelope.from);
        assertEquals("[b@rcpt.test]", ctx.envelope.recipients.toString());
        // The header, the blank line and the body must arrive with CRLF line endings.
        assertTrue(ctx.envelope.data.toString("ASCII"), ctx.envelope.data.toString("ASCII").indexOf("Subject: hi\r\n\r\nbody\r\n") >= 0);
        assertTrue(ctx.envelope.done);
        String text = replies.toString("ASCII");
        assertTrue(text, text.startsWith("220 "));
        // 354 is the go-ahead for DATA and 221 the reply to QUIT; both must appear after the
        // greeting.
        assertTrue(text, text.indexOf("354") > 0);
        assertTrue(text, text.indexOf("221") > 0);
    }

    @Test
    public void recipientWithoutAValidAddressIsRefused() throws Exception
    {
        Context ctx = new Context();
        ByteArrayOutputStream replies = new ByteArrayOutputStream();
        SmtpProtocolHandler handler = new SmtpProtocolHandler(ctx);
        handler.startSmtpConversation(new SmtpOutputStream(replies, ctx));

        send(handler, "HELO client.test");
        send(handler, "MAIL FROM:<a@sender.test>");
        // The space inside the address makes it invalid, so no recipient may be stored and the
        // last reply must be a 5xx refusal.
        send(handler, "RCPT TO:<b c@rcpt.test>");

        assertEquals(0, ctx.envelope.recipients.size());
        String text = replies.toString("ASCII");
        // Takes the last reply line: the text ends in CRLF, so the search starts three characters
        // before the end. For "A\r\nB\r\n" it finds the CRLF at index 1, and the last line starts
        // at 3 with "B".
        assertTrue(text, text.substring(text.lastIndexOf("\r\n", text.length() - 3) + 2).startsWith("5"));
    }

    @Test
    public void sizeThatIsNotANumberGets501() throws Exception
    {
        Context ctx = new Context();
        ByteArrayOutputStream replies = new ByteArrayOutputStream();
        SmtpProtocolHandler handler = new SmtpProtocolHandler(ctx);
        handler.startSmtpConversation(new SmtpOutputStream(replies, ctx));

        send(handler, "EHLO client.test");
        // SIZE must be a number; "ten" has to get 501, a syntax error in the parameters.
        send(handler, "MAIL FROM:<a@sender.test> SIZE=ten");

        String text = replies.toString("ASCII");
        assertTrue(text, text.substring(text.lastIndexOf("\r\n", text.length() - 3) + 2).startsWith("501"));
    }
}
