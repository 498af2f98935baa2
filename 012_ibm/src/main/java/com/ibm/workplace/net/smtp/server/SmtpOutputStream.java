package com.ibm.workplace.net.smtp.server;

import com.ibm.workplace.net.smtp.SmtpLogger;
import com.ibm.workplace.util.ByteBlock;
import com.ibm.workplace.util.ByteString;
import com.ibm.workplace.util.ByteStringFragment;
import com.ibm.workplace.util.MacroEngine;
import com.ibm.workplace.util.exception.ResourceFailureException;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * This class implements Smtp responses.  It wraps the output stream
 * of the connection.
 */

public class SmtpOutputStream extends FilterOutputStream {

	/**  The Logger */
	private static final LogMgr _logger = SmtpLogger.get();

	// constants

	static final String ASCII_ENCODING = "ASCII";

	// Various prefixes for the Smtp 250 response
	static final ByteString TWOFIFTY_PREFIX = ByteString.copyString("250");
	static final ByteString GREETS = ByteString.copyString(" greets ");
	static final ByteString CONTINUED = ByteString.copyString("-");
	static final ByteString NOTCONTINUED = ByteString.copyString(" ");
	static final ByteString CRLF = ByteString.copyString("\r\n");

	// This is NOT passed through the macro engine,
	// to avoid needless calls to it
	static final ByteString OK_250 = ByteString.copyString("250 OK");

	// Macro templates expanded by the macro engine
	static final String MACRO_220 = "220 ${SERVER} ${SERVICE} Ready";
	static final String MACRO_221 = "221 ${SERVER} closing channel";
	static final String MACRO_250_GREETING
		= "${SERVER} Hello ${CLIENT}";
	static final String MACRO_211 = "211 ${STATUS}";
	static final String MACRO_214 = "214 ${HELP}";
	static final String MACRO_421 = "421 ${SERVER}"
		+ " Service not available, closing transmission channel.";

	static final ByteString STAT_235
		= ByteString.copyString("235 Authentication sucessful");
	static final ByteString STAT_252
		= ByteString.copyString("252 Cannot VRFY user;"
				+ " but will accept message and attempt delivery");
	static final ByteString STAT_334
		= ByteString.copyString("334 Authenticate");
	static final ByteString STAT_354
		= ByteString.copyString("354 Start mail input; end with <CRLF>.<CRLF>");

	static final String MACRO_450
		= "450 Requested mail action not taken: ${REASON}";
	static final ByteString STAT_451
		= ByteString.copyString
		("451 Requested action aborted: local error in processing");
	static final ByteString STAT_452
		= ByteString.copyString("452 Requested action not taken: "
				+ "insufficient system storage");

	static final ByteString STAT_500
		= ByteString.copyString("500 Syntax error, command unrecognized");
	static final ByteString STAT_501
		= ByteString.copyString("501 Syntax error in parameters or arguments");
	static final ByteString STAT_502
		= ByteString.copyString("502 Command not implemented");
	static final ByteString STAT_503
		= ByteString.copyString("503 Bad sequence of command");
	static final ByteString STAT_504
		= ByteString.copyString("504 Command parameter not implemented");
	static final ByteString STAT_530
		= ByteString.copyString("530 Authentication required");
	static final ByteString STAT_535
		= ByteString.copyString("535 Authentication failed");

	static final String MACRO_550
		= "550 Action not taken: ${REASON}";
	static final String MACRO_551
		="551 User not local; please try ${FORWARDPATH}";
	static final ByteString STAT_552
		= ByteString.copyString("552 Requested mail action aborted: "
								+ "exceeded storage allocation");
	static final String MACRO_553
		="553 Requested mail action not taken: ${REASON}";
	static final ByteString STAT_554
		= ByteString.copyString("554 Transaction failed");


	// ESMTP keywords //
	private static final ByteString SIZE = ByteString.copyString("SIZE");
	private static final ByteString DSN = ByteString.copyString("DSN");
	private static final ByteString AUTH =
		ByteString.copyString("AUTH PLAIN LOGIN");

	// This array is used to list all the extensionsNonAnnon supported by
	// the server.  We do not list 8BITMIME.
	/**
	 * This is the list of non-annonymous Ehlo extensions supported by this
	 * implementation of SMTP
	 */
	static ByteString[] _extensionsNonAnnon =
	{
		AUTH, // Require Authentication
		DSN,  // Delivery Status Notification
		SIZE, // Maximum size is specified
	};

	/**
	 * This is the list of annonymous Ehlo extensions supported by this
	 * implementation of SMTP
	 */
	static ByteString[] _extensionsAnnon =
	{
		DSN,  // Delivery Status Notification
		SIZE, // Maximum size is specified
	};

	/**
	 * There are macro symbols specific to this SMTP implementation.
	 */
	private Properties _symbols = new Properties();

	/**
	 * This is used to do the macro manipulation
	 */
	private MacroEngine _macroEngine;
	
	/**
	 * The server context
	 */
	private SmtpProtocolContext _context;
	
	// constructor
	/**
	 * @param out
	 */
	public SmtpOutputStream(OutputStream out, SmtpProtocolContext context) {
		super (out);

		// Properties rejects null values, so getServerDesc and getService must not return null
		// here. SERVER and SERVICE are set once and kept for the life of the stream.
		_symbols.setProperty("SERVER", context.getServerDesc());
		_symbols.setProperty("SERVICE", context.getService());

		// The engine is built over the same table that setClient and the respondNNN methods later
		// update with CLIENT, STATUS, HELP, REASON and FORWARDPATH.
		_macroEngine = new MacroEngine(_symbols);

		_context = context;
	}

	/**
	 * The platform always supports ASCII, so the catch is not reached in practice. Characters
	 * outside ASCII become '?' rather than causing a failure.
	 */
	private static byte[] toAscii(String str) {
		try {
			return str.getBytes(ASCII_ENCODING);
		} catch (UnsupportedEncodingException e) {
			// should never happen
			throw new ResourceFailureException();
		}
	}

	/**
	* Write the 250 and the necessary "-" or " " without anything following it.
	*/
	private void out250(boolean continuedResponse) throws IOException {
		// This writes the prefix only. '250-' marks a line that more lines of the same reply
		// follow, and '250 ' marks the final line. The prefix is not logged.
		out.write(TWOFIFTY_PREFIX.getBytes());
		if (continuedResponse) {
			out.write(CONTINUED.getBytes());
		} else {
			out.write(NOTCONTINUED.getBytes());
		}
	}

		// used to decide whether to log
	private static final boolean isLogging() {
		return _logger.isTraceDebugEnabled();
	}

	private final void log(String msg) {
        _logger.traceDebug(this.getClass().getName(), "",
							"Smtp Response:" + msg);
	}

	private final void log(byte[] msg) {
         log(ByteBlock.wrapBlock(msg).toString());
	}

	/**
	 * A template the engine rejects surfaces as an unchecked ResourceFailureException, not as an
	 * IOException.
	 */
	private byte[] expandMacro(String input) {
		try {
			return toAscii(_macroEngine.expand(input));
		} catch (MacroEngine.InvalidMacroException e) {
			throw new ResourceFailureException();
		}
	}

	/**
	 * Write a message and log it.
	 *
	 * @param data a buffer of the data to write
	 * @throws an IOException if one shows up
	 */
	private void writeAndLog(byte[] data) throws IOException {
		// The line is logged before it is written, so a failed write still leaves it in the trace.
		// The CR LF that each caller writes afterwards is never logged.
		if (isLogging()) {
			log(data);
		}
		out.write(data);
	}


// Level 1 Smtp commands /// 

	/**
	* SMTP output level 1 service initialization (usually on initial connect)
	*/
	public void respondSmtpInit() throws IOException {
		writeAndLog(expandMacro(MACRO_220));
		out.write(CRLF.getBytes());
	}

	/**
	* SMTP output level 1 service termination (usually after a QUIT)
	*/
	public void respondSmtpTerm() {
		// This never throws. A write failure is dropped, so callers can send the 221 even when the
		// peer may already have closed.
		try {
			writeAndLog(expandMacro(MACRO_221));
			out.write(CRLF.getBytes());
		} catch (IOException ex) {
			// do not log, since this is called often when remote end closed
		}
	}
	
	public void respondOK() throws IOException {
		writeAndLog(OK_250.getBytes());
		out.write(CRLF.getBytes());
	}

// Level2 commands

	/**
	 * This is the string that we allow the
	 * client to set for us.  If it is never
	 * set, then the value is "unknown"
	 * @param client
	 */
	private void setClient(String client) {
		// Properties rejects null, so a HELO or EHLO without an argument greets "unknown". The
		// value stays until the next HELO or EHLO.
		if (client != null) {
			_symbols.setProperty("CLIENT", client);
		} else {
			_symbols.setProperty("CLIENT", "unknown");
		}
	}

	public void respondHelo(String client) throws IOException {
		// Order matters here. The '250 ' prefix goes out first without being logged, and CLIENT
		// must be stored before the greeting template that uses it is expanded.
		out250(false);					// output prefix
		setClient(client);
		writeAndLog(expandMacro(MACRO_250_GREETING));
		out.write(CRLF.getBytes());		// end the response
	}


	/**
	* This is an odd method since one must output multiple lines.
	*/
	public void respondEhlo(String client) throws IOException {

		setClient(client);
		ByteString[] exts;

			// See if we are looking for an annoymous user or not.
			// If we are, we now choose the list of Ehlo responses
			// to give back to the client.
		if (_context.getRequireAuthentication()) {
			exts = _extensionsNonAnnon;
		} else {
			exts = _extensionsAnnon;
		}

		// Output the first line.  If there are extensions, it is
		// continued by further lines.
		// The greeting bytes are kept so that we can log them
		// if TRACE is enabled
		int length = exts.length;

        // With at least one extension the greeting line starts with '250-' and more lines follow.
        // With none it is the single final '250 ' line.
        out250( length > 0 );
		byte[] lineBytes = expandMacro(MACRO_250_GREETING);
		out.write(lineBytes);								// server hello
		out.write(CRLF.getBytes());		// end the response
		if ( length > 0 ) {
			if (isLogging()) log("250-" + ByteBlock.wrapBlock(lineBytes));
		} else {
			if (isLogging()) log("250 " + ByteBlock.wrapBlock(lineBytes));
		}

		//	Output one line per ESMTP extension
		for (int i = 0; i < length; i++) {

			ByteString ext = exts[i];

			// Only the last extension gets '250 '. For example, with authentication required and a
			// max size of 10485760 the reply is: 250-greeting, 250-AUTH PLAIN LOGIN, 250-DSN, 250
			// SIZE 10485760.
			out250 (i != length - 1);

			out.write(ext.getBytes());						// output ESMTP option

			// various formatting options are also available per extension
			long size = _context.getMaxSize();
			// The limit is appended only when it is positive. Zero or a negative value advertises
			// a bare SIZE keyword.
			if ( ext.matchIgnoreCase(SIZE) && (size > 0)) {
				// Want for example "<SP>12345678"
				StringBuffer sb = new StringBuffer(16);
				sb.append(' ');
				sb.append(size);
				out.write(toAscii(sb.toString()));
			}

			// Log the line with its continuation prefix
			if (i != length - 1) {
				// The traced line shows the keyword only, without the size suffix.
				if (isLogging()) 
					log("250-"+ ext);
			} else {
				if (isLogging())
					log("250 "+ ext);
			}
			out.write(CRLF.getBytes());
		}
	}

	/**
	 * Note, we don't enforce that it be ascii.
	 * @param status status - may be an empty String or null
	 */
	public void respond211(String status) throws IOException {
		// Properties rejects null, hence the empty default. Characters outside ASCII are sent as
		// '?' by toAscii.
		if (status == null) {
			status = "";
		}
		_symbols.setProperty("STATUS", status);


		writeAndLog(expandMacro(MACRO_211));
		out.write(CRLF.getBytes());
	}

	/**
	 * Note, we don't enforce that it be ascii.
	 * May be an empty string or null.
	 * @param help help
	 */
	public void respond214(String help) throws IOException {
		// Null becomes an empty string because Properties rejects null values.
		if (help == null) {
			help = "";
		}
		_symbols.setProperty("HELP", help);

		writeAndLog(expandMacro(MACRO_214));
		out.write(CRLF.getBytes());
	}

	public void respond421() throws IOException {
		writeAndLog(expandMacro(MACRO_421));
		out.write(CRLF.getBytes());
	}

	public void respond235() throws IOException {
		writeAndLog(STAT_235.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond252() throws IOException {
		writeAndLog(STAT_252.getBytes());
		out.write(CRLF.getBytes());
	}


	// Sends a 334 response without a challenge.
	public void respond334() throws IOException {
		writeAndLog(STAT_334.getBytes());
		out.write(CRLF.getBytes());
	}

	// We allow the user to give the challenge too.
	public void respond334(String b64Challenge) throws IOException {

		// This reply is built without the macro engine, so the challenge goes out exactly as given
		// after '334 '.
		ByteString res = ByteString.copyString("334 ");

		res.append(b64Challenge);
		writeAndLog(res.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond354() throws IOException {
		writeAndLog(STAT_354.getBytes());
		out.write(CRLF.getBytes());
	}

	/** This should never be called unless an unspecified mailbox error
	 * occurs.
	 */
	public void respond450() throws IOException {
		// Nothing here sets REASON. The reply carries whatever respond550 or respond553 stored
		// last on this stream.
		writeAndLog(expandMacro(MACRO_450));
		out.write(CRLF.getBytes());
	}


	public void respond451() throws IOException {
		writeAndLog(STAT_451.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond452() throws IOException {
		writeAndLog(STAT_452.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond500() throws IOException {
		writeAndLog(STAT_500.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond501() throws IOException {
		writeAndLog(STAT_501.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond502() throws IOException {
		writeAndLog(STAT_502.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond503() throws IOException {
		writeAndLog(STAT_503.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond504() throws IOException {
		writeAndLog(STAT_504.getBytes());
		out.write(CRLF.getBytes());
	}
	public void respond530() throws IOException {
		writeAndLog(STAT_530.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond535() throws IOException {
		writeAndLog(STAT_535.getBytes());
		out.write(CRLF.getBytes());
	}

	/**
	 * REASON stays in the shared table after this reply and is reused by respond450.
	 */
	public void respond550(java.lang.String reason) throws IOException {
		if (reason == null) {
			reason = "";
		}
		_symbols.setProperty("REASON", reason);
		writeAndLog(expandMacro(MACRO_550));
		out.write(CRLF.getBytes());
	}

	public void respond551(String forwardpath) throws IOException {
		// Null becomes an empty string because Properties rejects null values.
		if (forwardpath == null) {
			forwardpath = "";
		}
		_symbols.setProperty("FORWARDPATH", forwardpath);

		writeAndLog(expandMacro(MACRO_551));
		out.write(CRLF.getBytes());
	}

	public void respond552() throws IOException {
		writeAndLog(STAT_552.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond553(String reason) throws IOException {
		if (reason == null) {
			reason = "";
		}
		_symbols.setProperty("REASON", reason);
		writeAndLog(expandMacro(MACRO_553));
		out.write(CRLF.getBytes());
	}

	public void respond554() throws IOException {
		writeAndLog(STAT_554.getBytes());
		out.write(CRLF.getBytes());
	}

	public void respond(SmtpProtocolException ex) throws IOException {
		int code = ex.getCode();
		// Codes without a case here, such as 220 or 999, are answered as 451. Only 550, 551 and
		// 553 pass on the exception's reason; 450 does not use it.
		switch (code) {
			case 421:
				respond421(); break;
			case 450:
				respond450(); break;
			case 451:
				respond451(); break;
			case 452:
				respond452(); break;
				
			case 500:
				respond500(); break;
			case 501:
				respond501(); break;
			case 502:
				respond502(); break;
			case 503:
				respond503(); break;
			case 504:
				respond504(); break;

			case 530:
				respond530(); break;

			case 535:
				respond535(); break;

			case 550:
				respond550(ex.getReason()); break;
				
			case 551:
				respond551(ex.getReason()); break;

			case 552:
				respond552(); break;
				
			case 553:
				respond553(ex.getReason()); break;

			case 554:
				respond554(); break;

			default:
System.out.println("Code = " + code);				
				respond451(); break;
		}
	}


	// general mechanism to send off an arbitrary response
	public void respond(int code, String str) throws IOException {
		// This path bypasses both the macro engine and the trace. For example, code 250 with a
		// null str sends '250 ' followed by CR LF.
		if (str == null) {
			str = "";
		}
		// Want for example "<code> <SP><str><CRLF>" where NO CR in str is allowed
		// and it is responsibility of caller not to include it.

		StringBuffer sb = new StringBuffer(200);
		sb.append(code);
		sb.append(' ');
		sb.append(str);

		ByteBlock res = ByteString.copyString(sb.toString());

		out.write(res.getBytes());
		out.write(CRLF.getBytes());
	}

}
