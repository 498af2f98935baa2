/*
 * Writes SMTP command lines to the wrapped stream as ASCII bytes, and copies message data with any
 * dot that starts a line doubled. The constructor stores smtp.local.host in a symbol table used by
 * a MacroEngine, and HELO and EHLO expand ${HOST} through it. Each out method writes straight to
 * the wrapped stream and logs the command text when trace or debug logging is on. The class keeps
 * no protocol state, so callers must send commands in a valid order, and nothing here flushes the
 * stream.
 */
package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.net.smtp.SmtpAddress;
import com.ibm.workplace.net.smtp.SmtpLogger;
import com.ibm.workplace.util.ByteString;
import com.ibm.workplace.util.ConfigSource;
import com.ibm.workplace.util.MacroEngine;
import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.StreamUtil;
import com.ibm.workplace.util.logging.Debug;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class SmtpOutputStream extends FilterOutputStream {
    private static final LogMgr s_logger = SmtpLogger.get();
    /**
     * The debug channel is named after this class; the Class object is looked up once and kept in
     * smtpOutputStreamClass.
     */
    private static final Debug s_debug = Debug.factory(((SmtpOutputStream.smtpOutputStreamClass != null) ? SmtpOutputStream.smtpOutputStreamClass : (SmtpOutputStream.smtpOutputStreamClass = loadClass("com.ibm.workplace.net.smtp.client.SmtpOutputStream"))).getName());
    private static final String RESOURCE_BUNDLE_NAME = "com.ibm.workplace.net.smtp.smtp";
    private static final ResourceBundleHelper _BUNDLEHELPER = new ResourceBundleHelper("com.ibm.workplace.net.smtp.smtp");
    public static final String ASCII_ENCODING = "ASCII";
    public static final ByteString HELO = ByteString.copyString("HELO ");
    public static final ByteString EHLO = ByteString.copyString("EHLO ");
    public static final ByteString MAIL_FROM = ByteString.copyString("MAIL FROM: ");
    public static final ByteString RSET = ByteString.copyString("RSET");
    public static final ByteString QUIT = ByteString.copyString("QUIT");
    public static final ByteString HELP = ByteString.copyString("HELP");
    public static final ByteString VRFY = ByteString.copyString("VRFY");
    public static final ByteString EXPN = ByteString.copyString("EXPN");
    public static final ByteString VERB = ByteString.copyString("VERB");
    /**
     * Includes the opening angle bracket; outRCPT_TO writes GREATER_THAN after the address to
     * close it.
     */
    public static final ByteString RCPT_TO = ByteString.copyString("RCPT TO: <");
    public static final ByteString DATA = ByteString.copyString("DATA");
    public static final ByteString RCPT = ByteString.copyString("RCPT ");
    public static final ByteString NOOP = ByteString.copyString("NOOP");
    /**
     * Only the dot; outEND_OF_DATA puts a CRLF on each side of it.
     */
    public static final ByteString END_OF_DATA = ByteString.copyString(".");
    public static final ByteString GREATER_THAN = ByteString.copyString(">");
    public static final ByteString CRLF = ByteString.copyString("\r\n");
    public static final String MACRO_HOST = "${HOST}";
    /**
     * Has no leading space and no CRLF, so outSIZE writes only a fragment of a command line.
     */
    private static final ByteString SIZE = ByteString.copyString("SIZE=");
    private static final ByteString MIME = ByteString.copyString("8BITMIME");
    private static final ByteString DSN = ByteString.copyString("DSN");
    static ByteString _extensions[] =
        {
            MIME, DSN, SIZE };
    /**
     * Maps HOST to the local host name; the constructor fills it in and builds the macro engine
     * over it.
     */
    Properties _symbols = new Properties();
    MacroEngine _macroEngine;
    long _size;

    /**
     * String.getBytes with the ASCII charset writes '?' for any character it cannot map. An
     * unsupported charset becomes an Error with a bundle message, so no caller has to declare the
     * checked exception.
     */
    private static byte[] toAscii(String s) {
        try {
            return s.getBytes(ASCII_ENCODING);
        } catch (UnsupportedEncodingException uncodingexception) {
            throw new Error(_BUNDLEHELPER.getString("err.smtpclinet.need.ascii"));
        }
    }

    /**
     * Expands the macro against _symbols and returns it as ASCII bytes; for example "${HOST}"
     * becomes the configured host name. A bad macro throws an Error.
     */
    public byte[] expandMacro(String macro) {
        try {
            return toAscii(_macroEngine.expand(macro));
        } catch (MacroEngine.InvalidMacroException e) {
            throw new Error(_BUNDLEHELPER.getString("err.smtpclinet.invalid.macro"));
        }
    }

    /**
     * Checked before any log string is built, so the string concatenation is skipped when both
     * logs are off.
     */
    private static final boolean isLogging() {
        return s_logger.isTraceDebugEnabled() || s_debug.enabled();
    }

    /**
     * Sends the same "Smtp Command:" text to both the trace logger and the debug channel.
     */
    private void logCommand(String msg) {
        StringBuffer buf = new StringBuffer();
        buf.append("Smtp Command:");
        buf.append(msg);

        String str = buf.toString();
        s_logger.traceDebug(str);

        s_debug.println(str);
    }

    /**
     * Joins the two parts with one space, for example "Smtp Command:HELO  mx1", where HELO already
     * ends in a space.
     */
    private void logCommand(String msg1, String msg2) {
        StringBuffer buf = new StringBuffer();
        buf.append("Smtp Command:");
        buf.append(msg1);
        buf.append(" ");
        buf.append(msg2);

        String str = buf.toString();
        s_logger.traceDebug(str);

        s_debug.println(str);
    }

    //${HOST}
    private String getHost() {
        String hostName = "";
        try {
            // Returns the configured name, or "(unspecified)" when none was set.
            hostName = _macroEngine.expand(MACRO_HOST);
        } catch (MacroEngine.InvalidMacroException e) {
            throw new Error(_BUNDLEHELPER.getString("err.smtpclinet.invalid.macro"));
        }
        return hostName;
    }

    /**
     * With smtp.local.host set to mx1, this writes "HELO mx1\r\n".
     */
    public void outHELO() throws IOException {
        String hostName = getHost();
        out.write(HELO.getBytes());
        out.write(toAscii(hostName));
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(HELO.toString(), hostName);
        }
    }

    public void outEHLO() throws IOException {
        String hostName = getHost();
        out.write(EHLO.getBytes());
        out.write(toAscii(hostName));
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(EHLO.toString(), hostName);
        }
    }

    /**
     * A sender is wrapped in angle brackets unless it already starts with "<"; for example "a@b"
     * becomes "MAIL FROM: <a@b>". args follows with no separator, so it must bring its own leading
     * space, and it must not be null, because toAscii calls getBytes on it.
     */
    public void outMAIL_FROM(String senderAddr, String args) throws IOException {
        String sender =
            senderAddr.startsWith("<") ? senderAddr : ("<" + senderAddr + ">");

        out.write(MAIL_FROM.getBytes());
        out.write(toAscii(sender));
        out.write(toAscii(args));
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(
                "" + MAIL_FROM + sender + args);
        }

    }
    public void outCRLF() throws IOException {
        out.write(CRLF.getBytes());
    }
    /**
     * Writes "SIZE=" and the number, for example "SIZE=1024", with no space before it and no CRLF
     * after it; the caller adds both.
     */
    public void outSIZE(long size) throws IOException {
        out.write(SIZE.getBytes());
        out.write(Long.toString(size).getBytes());

        if (isLogging()) {
            logCommand("" + SIZE + size);
        }
    }

    /**
     * Produces "RCPT TO: <addr>" plus args and CRLF. The address is written from its ByteString
     * bytes, without toAscii; args needs the same leading space as in outMAIL_FROM.
     */
    public void outRCPT_TO(SmtpAddress address, String args) throws IOException {
        out.write(RCPT_TO.getBytes());
        out.write(address.toByteString().getBytes());
        out.write(GREATER_THAN.getBytes());
        out.write(toAscii(args));
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(
                ""
                    + RCPT_TO
                    + address.toString()
                    + GREATER_THAN
                    + args);
        }
    }

    public void outRSET() throws IOException {
        out.write(RSET.getBytes());
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(RSET.toString());
        }
    }

    public void outQUIT() throws IOException {
        out.write(QUIT.getBytes());
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(QUIT.toString());
        }
    }

    public void outVRFY(String address) throws IOException {
        out.write(VRFY.getBytes());
        out.write(toAscii(address));
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(
                ""
                    + VRFY
                    + address);
        }
    }

    public void outEXPN(String aPath) throws IOException {
        out.write(EXPN.getBytes());
        out.write(toAscii(aPath));
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(
                ""
                    + EXPN
                    + aPath);
        }
    }

    public void outVERB() throws IOException {
        out.write(VERB.getBytes());
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(VERB.toString());
        }
    }

    public void outDATA() throws IOException {
        out.write(DATA.getBytes());
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(DATA.toString());
        }
    }

    public void outRCPT() throws IOException {
        out.write(RCPT.getBytes());
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(RCPT.toString());
        }
    }

    /**
     * The leading CRLF ends the last data line, so data that already ends in CRLF is followed by
     * one empty line before the dot.
     */
    public void outEND_OF_DATA() throws IOException {
        out.write(CRLF.getBytes());
        out.write(END_OF_DATA.getBytes());
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(END_OF_DATA.toString());
        }
    }

    public void outNOOP() throws IOException {
        out.write(NOOP.getBytes());
        out.write(CRLF.getBytes());

        if (isLogging()) {
            logCommand(NOOP.toString());
        }
    }

    // copies the message data, doubling a '.' that starts a line
    public void outIPStream(InputStream iStream) throws IOException {
        // 46 is '.' and 10 is LF. Example: "a\n.b" is sent as "a\n..b". The first byte is never
        // stuffed because the flag starts false. Line endings pass unchanged, and read or write
        // errors end the copy and are passed on to the caller. The input is always closed.
        int d = 0;
        boolean stuffNextDot = false;

        try {
            while ((d = iStream.read()) != -1) {
                // The extra dot is written here, and the original dot is written below, giving
                // two.
                if ((stuffNextDot) && (d == 46)) {
                    out.write(46);
                    stuffNextDot = false;
                } else if (d == 10) {
                    stuffNextDot = true;
                } else
                    stuffNextDot = false;
                out.write(d);
            }
        } finally {
            StreamUtil.close(iStream);
        }
    }
    /**
     * A missing or empty smtp.local.host becomes "(unspecified)" before the macro engine is built,
     * so getHost always has a value to expand.
     */
    public SmtpOutputStream(OutputStream oStream, ConfigSource config) {
        super(oStream);
        String hostName = config.getString("smtp.local.host");
        if ((hostName == null) || (hostName.length() == 0))
            hostName = "(unspecified)";
        _symbols.setProperty("HOST", hostName);
        _macroEngine = new MacroEngine(_symbols);
    }
    // wrapper for class.forName which throws nice errors:
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Holds the Class object for the s_debug initializer; it stays null until that initializer
     * runs.
     */
    static Class smtpOutputStreamClass; /* synthetic field */

}
