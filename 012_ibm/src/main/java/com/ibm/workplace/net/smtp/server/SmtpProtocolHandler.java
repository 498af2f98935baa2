/*
 * Runs the server side of one SMTP session as a state machine that is fed one input buffer at a
 * time. A session starts with startSmtpConversation, which sends the greeting and enables
 * commands, or with rejectSmtpConversation, which sends an error reply and enters ERR.
 * handleSmtpInput then routes each buffer by state. Command lines are tokenized and dispatched to
 * the on* handlers, message lines during DATA go to the envelope's data sink until the lone dot
 * line, and AUTH continuation lines go to the PLAIN or LOGIN steps. Rejections are thrown as
 * SmtpProtocolException and turned into replies by handleSmtpInput, and a noise counter ends the
 * session with SmtpClientException once it passes the context's limit. The open envelope,
 * recipient count, authentication flags and optional listeners persist across calls, and any
 * listener can veto a command by returning a response other than 250.
 */
package com.ibm.workplace.net.smtp.server;

import com.ibm.workplace.net.smtp.SmtpLogger;
import com.ibm.workplace.util.Assert;
import com.ibm.workplace.util.ByteBlock;
import com.ibm.workplace.util.ByteString;
import com.ibm.workplace.util.ByteStringFragment;
import com.ibm.workplace.util.ByteStringParser;
import com.ibm.workplace.util.EnumClass;
import com.ibm.workplace.util.logging.Debug;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class SmtpProtocolHandler
{
    private static final Debug _debug = Debug
        .factory(SmtpProtocolHandler.class.getName());
    private static final LogMgr _logger = SmtpLogger.get();
    
    /**
     * Floor applied to a positive configured noise limit in incNoise: a limit of 3 is raised to 8,
     * while a limit of 0 or less disables the check altogether.
     */
    public static final int MIN_ALLOWABLE_NOISE_LEVEL = 8;
    
    /**
     * Command keywords, compared case-insensitively after processFullCommandSet or
     * processErrCommandSet has picked a case by the first letter.
     */
    static final ByteString AUTH = ByteString.copyString("AUTH");
    static final ByteString RCPT = ByteString.copyString("RCPT");
    static final ByteString HELO = ByteString.copyString("HELO");
    static final ByteString EHLO = ByteString.copyString("EHLO");
    static final ByteString MAIL = ByteString.copyString("MAIL");
    static final ByteString NOOP = ByteString.copyString("NOOP");
    static final ByteString HELP = ByteString.copyString("HELP");
    static final ByteString RSET = ByteString.copyString("RSET");
    static final ByteString DATA = ByteString.copyString("DATA");
    static final ByteString EXPN = ByteString.copyString("EXPN");
    static final ByteString VRFY = ByteString.copyString("VRFY");
    static final ByteString QUIT = ByteString.copyString("QUIT");
    /**
     * During an AUTH PLAIN continuation, a line equal to this is answered 501 instead of being
     * checked as credentials.
     */
    static final ByteString ASTERIC = ByteString.copyString("*");
    static final ByteString FROM = ByteString.copyString("FROM");
    static final ByteString PLAIN = ByteString.copyString("PLAIN");
    static final ByteString LOGIN = ByteString.copyString("LOGIN");
    static final ByteString TO = ByteString.copyString("TO");
    /**
     * Matched as a separate token because onMail and onRcpt register ':' as an operator character
     * before parsing.
     */
    static final ByteString COLON = ByteString.copyString(":");
    /**
     * Checked by every extension parameter handler; the parameter sub-parsers register '=' as an
     * operator character, so it arrives as its own token.
     */
    static final ByteString EQUALS = ByteString.copyString("=");
    // extensions to MAIL command
    static final ByteString SIZE = ByteString.copyString("SIZE");
    // extensions to RCPT command
    static final ByteString NOTIFY = ByteString.copyString("NOTIFY");
    // extensions to MAIL command
    static final ByteString RET = ByteString.copyString("RET");
    /**
     * RET values accepted by handleRetExt; any other value is ignored without a reply.
     */
    static final ByteString FULL = ByteString.copyString("FULL");
    static final ByteString HDRS = ByteString.copyString("HDRS");
    /**
     * ORCPT is applied per recipient by handleOrcptExt, and ENVID per envelope by handleEnvidExt.
     */
    static final ByteString ORCPT = ByteString.copyString("ORCPT");
    static final ByteString ENVID = ByteString.copyString("ENVID");
    // optional body type parameter
    static final ByteString BODY = ByteString.copyString("BODY");
    
    /**
     * Three-byte end-of-data line. isEnd only matches a buffer of exactly this length, so a buffer
     * holding anything more is written to the sink instead.
     */
    static final ByteString END = ByteString.copyString(".\r\n");
    
    /**
     * Receives every reply. It stays null until startSmtpConversation or rejectSmtpConversation
     * stores it.
     */
    private SmtpOutputStream _out;
    /**
     * Selects how handleSmtpInput treats the next buffer; only CMD, DATA and AUTH lead to a
     * handler.
     */
    private State _state;
    /**
     * Last name given to EHLO or HELO. A greeting without an argument keeps the previous value,
     * which may still be null.
     */
    private String _clientName;
    private ByteString _from;
    /**
     * Set by EHLO and never cleared, even by a later HELO. It decides whether MAIL and RCPT
     * parameters are parsed or rejected with 501.
     */
    private boolean _extended;
    /**
     * Envelope opened by MAIL. It is null before that and after a completed DATA; a session reset
     * aborts it and sets it back to null.
     */
    private SmtpEnvelope _env;
    /**
     * Taken from the envelope when DATA is accepted; handleData writes every non-terminator line
     * to it.
     */
    private SmtpDataSink _sink;
    private SmtpProtocolContext _ctx;
    /**
     * Noisy commands and rejections counted by incNoise; it is reset only when the dot line ends
     * DATA.
     */
    private long _noiseCount;
    /**
     * Recipients accepted for the current envelope; DATA is refused with 503 while this is zero.
     */
    private int _recipientCount;
    /**
     * Set only by a successful AUTH and kept for the rest of the session, so a second AUTH gets
     * 503.
     */
    private boolean _authenticated;
    /**
     * Mechanism chosen by the most recent AUTH; handleAuth reads _authLogin to route continuation
     * lines.
     */
    private boolean _authPlain;
    private boolean _authLogin;
    /**
     * Login name held between the two AUTH LOGIN steps; a non-null value means the next AUTH line
     * is the password.
     */
    private ByteString _loginName;
    // Debugging code
    private long _start;
    /**
     * Both timestamps are set only when debug output is enabled, and they feed only the duration
     * messages.
     */
    private long _startData;
    /**
     * Null until addListener is called; each notifyCommand call is guarded by a null check on this
     * list.
     */
    private ArrayList _listeners;
    
    /*
     * Command identifiers passed when notifying listeners
     */
    private static final int DLIN_CMD = 0;
    /**
     * Together with DLIN_CMD, which is used for each DATA line, these ids pick the listener
     * callback inside notifyCommand; an unknown id aborts.
     */
    private static final int MAIL_CMD = 1;
    private static final int RCPT_CMD = 2;
    private static final int DATA_CMD = 3;
    private static final int QUIT_CMD = 4;
    private static final int EHLO_CMD = 5;
    private static final int HELO_CMD = 6;
    private static final int RSET_CMD = 7;
    private static final int HELP_CMD = 8;
    private static final int EXPN_CMD = 9;
    private static final int VRFY_CMD = 10;
    private static final int NOOP_CMD = 11;
    private static final int AUTH_CMD = 12;
    
    /**
     * Public constructor.
     */
    public SmtpProtocolHandler(SmtpProtocolContext context)
    {
        // Starts in INIT with no output stream. Input before a conversation is started matches no
        // state and returns false.
        _ctx = context;
        _out = null;
        _state = State.INIT;
        _clientName = null;
        _from = null;
        _extended = false;
        _env = null;
        _sink = null;
        _noiseCount = 0;
        _recipientCount = 0;
        _authenticated = false;
        _listeners = null;
        _authPlain = false;
        _authLogin = false;
        _loginName = null;
    }
    
    /**
     * Add a listener that is called when a protocol command is processed.
     *
     */
    public void addListener( SmtpProtocolListener listener )
    {
        // Created lazily, so sessions without listeners skip notification entirely.
        if ( _listeners == null )
        {
            _listeners = new ArrayList();
        }
        
        // Listeners are called in insertion order; adding the same listener twice makes it run
        // twice.
        _listeners.add( listener );
    }
    
    /**
     * 
     * @return true if the client greeted with EHLO
     */
    public boolean isExtendedSmtp()
    {
        return _extended;
    }
    
    /**
     * Start listening for SMTP conversation on an output stream.
     * By convention this output stream can be read to return responses
     * from this protocol handler.
     * @param out to use
     * @returns true if conversation started, false otherwise
     */
    public boolean startSmtpConversation(SmtpOutputStream out)
    {
        // Stored before the greeting is sent, so every later reply uses the same stream.
        _out = out;
        // Start time for the conversation duration printed on QUIT.
        if ( _debug.enabled() ) {
            _start = System.currentTimeMillis();
        }
        try {
            // If the greeting cannot be written, the state stays INIT and the handler never
            // accepts input.
            _out.respondSmtpInit();
        } catch (IOException ioe) {
            if (isTracing())
                trace("err.sessionInitFailed");
            return false;
        }
        // Commands are accepted only once the greeting has been written.
        _state = State.CMD;
        return true;
    }
    
    /**
     * Reject an SMTP conversation by sending an error response on the
     * output stream. Only QUIT is accepted afterwards.
     * @param out to use
     * @param errorCode error response code, at least 400
     * @param msg response text
     * @returns true if the response was sent, false otherwise
     */
    public boolean rejectSmtpConversation(SmtpOutputStream out, int errorCode, String msg )
    {
        // Codes below 400 abort here; a normal session goes through startSmtpConversation instead.
        Assert
            .it(
                errorCode >= 400,
                "Use standard start method for non error conditions");
        
        _out = out;
        if ( _debug.enabled() ) {
            _start = System.currentTimeMillis();
        }
        try {
            // ERR is set before the reply is written, so it holds even when the write fails and
            // false is returned.
            _state = State.ERR;
            _out.respond( errorCode, msg );
        } catch (IOException ioe) {
            if (isTracing())
                trace("err.sessionInitFailed");
            return false;
        }
        return true;
    }
    
    /**
     * Pass in bytes read off input stream.
     * Handler will parse and either respond successfully,
     * respond with an error, or throw an exception.
     * @param buffer contains bytes read
     * @param length number of bytes in buffer
     * @returns true if handled, false otherwise
     * @throws SmtpException if there was a problem
     */
    public boolean handleSmtpInput(byte[] buffer, int length)
        throws SmtpException
    {
        // Dispatches on the state. INIT, DONE and ERR match no branch, which leaves rc false,
        // resets the session and returns false.
        boolean rc = false;
        try {
            if (State.CMD == _state) {
                rc = parseCommand(buffer, length);
            } else if (State.DATA == _state) {
                rc = handleData(buffer, length);
            } else if (State.AUTH == _state) {
                rc = handleAuth(buffer, length);
            }
        } catch (SmtpProtocolException spe) {
            // A rejection becomes the reply it carries and counts as handled. Warnings leave the
            // state as it was, while protocolError has already set ERR.
            try {
                _out.respond( spe );
                rc = true;
            } catch (IOException ioe) {
                // A failure to send the rejection reply reaches the caller as an I/O error.
                throw new SmtpIOException(ioe);
            }
        } catch (SmtpClientException sce) {
            sessionReset();
            throw sce;
        }
        
        // A false result from a handler discards the open envelope as well.
        if ( false == rc ) {
            sessionReset();
        }
        return rc;
    }
    
    private static final boolean isTracing()
    {
        return _logger.isTraceDebugEnabled();
    }
    
    private static void trace(String msgKey)
    {
        _logger.traceDebug(msgKey);
    }
    
    private void sinkReset()
    {
        // The sink is only forgotten here; nothing is called on it.
        if (_sink != null) {
            _sink = null;
        }
    }
    
    private void envelopeReset()
    {
        // An open envelope is aborted before being dropped, and the recipient count is cleared so
        // that a new MAIL starts from zero.
        if (_env != null) {
            _env.abort();
            _env = null;
        }
        _recipientCount = 0;
    }
    
    private void sessionReset()
    {
        // Used by MAIL, EHLO, HELO and RSET, by fatal errors and by failed input. It leaves
        // authentication, the client name and the noise count alone.
        sinkReset();
        envelopeReset();
    }
    
    private void protocolError(int errorCode, String errorString)
        throws SmtpException
    {
        // Noise is counted first, so the noise-limit exception can take the place of the reply.
        // The session is then reset and moved to ERR, after which further input returns false.
        incNoise();
        sessionReset();
        _state = State.ERR;
        throw new SmtpProtocolException(errorCode, errorString);
    }

    private void protocolError(int errorCode)
        throws SmtpException
    {
        protocolError(errorCode, "Unspecified");
    }

    private void protocolWarning(int errorCode, String errorString)
        throws SmtpException
    {
        // Unlike protocolError, this keeps the envelope and the state, so the client can retry
        // within the same transaction.
        incNoise();
        throw new SmtpProtocolException(errorCode, errorString);
    }
    
    private void protocolWarning(int errorCode)
        throws SmtpException
    {
        protocolWarning(errorCode, "Unspecified");
    }
    
    private void protocolWarning(SmtpEnvelope.Status rc)
        throws SmtpException
    {
        // Maps an envelope status to a reply code: TEMP_FAIL gives 450, TEMP_SIZE_FAIL 452 and
        // PERM_SIZE_FAIL 552. Every other status, including OK, gives 550.
        if (SmtpEnvelope.Status.TEMP_FAIL == rc)
            protocolWarning(450);
        else if (SmtpEnvelope.Status.TEMP_SIZE_FAIL == rc)
            protocolWarning(452);
        else if (SmtpEnvelope.Status.PERM_SIZE_FAIL == rc)
            protocolWarning(552);
        else
            protocolWarning(550);
    }
    
    private boolean isEnd(byte[] buffer, int length)
    {
        // Example: a 3-byte buffer holding the dot line and CRLF matches. Two dots plus CRLF is 4
        // bytes and fails the length check before any bytes are compared.
        if (length == END.length()
            && ByteString.wrapString(buffer, length).match(END))
            return true;
        return false;
    }
    
    private void notifyCommand(
                               int command, 
                               String line)
        throws SmtpException
    {
        // Reached only after the caller has checked _listeners for null; listeners are asked in
        // list order.
        Iterator it = _listeners.iterator();
        SmtpResponse resp = null;
        while ( it.hasNext() )
        {
            SmtpProtocolListener listener = (SmtpProtocolListener) it.next();
            switch( command )
            {
                case DLIN_CMD:
                    resp = listener.onDataLine( line );
                    break;
                    
                case MAIL_CMD:
                    resp = listener.onMail( line );
                    break;
                    
                case RCPT_CMD:
                    resp = listener.onRcpt( line );
                    break;
                    
                case DATA_CMD:
                    resp = listener.onData();
                    break;
                    
                case QUIT_CMD:
                    resp = listener.onQuit();
                    break;
                    
                case EHLO_CMD:
                    resp = listener.onEhlo( line );
                    break;
                    
                case HELO_CMD:
                    resp = listener.onHelo( line );
                    break;
                    
                case RSET_CMD:
                    resp = listener.onRset();
                    break;
                    
                case HELP_CMD:
                    resp = listener.onHelp();
                    break;
                    
                case EXPN_CMD:
                    resp = listener.onExpn();
                    break;
                    
                case VRFY_CMD:
                    resp = listener.onVrfy();
                    break;
                    
                case NOOP_CMD:
                    resp = listener.onNoop();
                    break;
                    
                case AUTH_CMD:
                    resp = listener.onAuth( line );
                    break;
                    
                default:
                    Assert.abort( "Invalid command ID" );
            }
            
            // A null or 250 response lets the command go on. Any other code is thrown as a
            // warning, so later listeners are skipped and the command's own reply is never
            // written.
            if ( resp != null && resp.getCode() != 250 )
            {
                protocolWarning( resp.getCode(), resp.getReason() );
            }
                
        }
    }
    
    private boolean handleData(byte[] buffer, int length)
        throws SmtpException
    {
        boolean ok = false;
        boolean isEnd = false;
        // Listeners see every data line, including the terminator, before it is processed. A veto
        // therefore keeps the line out of the sink or keeps DATA open.
        if ( _listeners != null )
        {
            String line = ByteString.wrapString( buffer, length ).toString();
            notifyCommand( DLIN_CMD, line );
        }
        
        try {
            // Only the exact dot line ends DATA; every other buffer goes to the sink unchanged.
            if (isEnd(buffer, length)) {
                if ( _debug.enabled() )
                {
                    _debug
                        .println(
                            "Smtp Data took:"
                                + (System.currentTimeMillis() - _startData));
                    _startData = 0;
                }
                
                // Returns to CMD before the envelope is completed; a failed completion then moves
                // on to ERR through protocolError.
                _state = State.CMD;
                // done() returning true means the message was accepted: the envelope is released,
                // the noise count is cleared and 250 is sent. Otherwise 451 is raised as a fatal
                // error, and the session reset aborts the envelope.
                if (_env.done()) {
                    _env = null;
                    isEnd = true;
                    _noiseCount = 0;
                    _out.respondOK();
                } else {
                    _env.done();
                    isEnd = true;
                    _noiseCount = 0;
                    protocolError(451);
                }
            } else {
                // Sink statuses map to replies: MAIL_TOO_LARGE gives 552, SYSTEM_FAILURE 554, and
                // any other non-OK status 550 with the status text. Each is fatal and resets the
                // session.
                SmtpDataSink.Status rc = _sink.write(buffer, length);
                if (SmtpDataSink.Status.MAIL_TOO_LARGE == rc) {
                    protocolError(552);
                } else if (SmtpDataSink.Status.SYSTEM_FAILURE == rc) {
                    protocolError(554);
                } else if (rc != SmtpDataSink.Status.OK) {
                    protocolError(550, rc.toString());
                }
            }
            ok = true;
        } catch (IOException ioe) {
            // Once the terminator has been seen, an I/O failure marks the session DONE and still
            // returns true; before that, failures propagate as SmtpIOException.
            if (false == isEnd)
                throw new SmtpIOException(ioe);
            _state = State.DONE;
            ok = true;
        }
        return ok;
    }
    
    private void processFullCommandSet(
                                       ByteStringFragment op, 
                                       ByteStringParser parser)
        throws IOException, SmtpException
    {
        boolean rc = false;
        // Only the first byte is upper-cased to pick a case: 'm' (109) minus 32 gives 'M'. The
        // whole keyword is then compared case-insensitively, so "mAiL" reaches onMail.
        byte firstOp = op.getByte(0);
        if (firstOp >= 'a')
            firstOp -= ('a' - 'A');
        switch (firstOp) {
        case 'D':
            if (op.matchIgnoreCase(DATA)) {
                rc = true;
                onData(parser);
            }
            break;
        case 'E':
            if (op.matchIgnoreCase(EHLO)) {
                rc = true;
                onEhlo(parser);
            } else if (op.matchIgnoreCase(EXPN)) {
                rc = true;
                onExpn(parser);
            }
            break;
        case 'H':
            if (op.matchIgnoreCase(HELO)) {
                rc = true;
                onHelo(parser);
            } else if (op.matchIgnoreCase(HELP)) {
                rc = true;
                onHelp(parser);
            }
            break;
        case 'M':
            if (op.matchIgnoreCase(MAIL)) {
                rc = true;
                onMail(parser);
            }
            break;
        case 'N':
            if (op.matchIgnoreCase(NOOP)) {
                rc = true;
                onNoop(parser);
            }
            break;
        case 'Q':
            if (op.matchIgnoreCase(QUIT)) {
                rc = true;
                onQuit(parser);
            }
            break;
        case 'R':
            if (op.matchIgnoreCase(RCPT)) {
                rc = true;
                onRcpt(parser);
            } else if (op.matchIgnoreCase(RSET)) {
                rc = true;
                onRset(parser);
            }
            break;
        case 'V':
            if (op.matchIgnoreCase(VRFY)) {
                rc = true;
                onVrfy(parser);
            }
            break;
        case 'A':
            if (op.matchIgnoreCase(AUTH))
            {
                rc = true;
                onAuth(parser);
            }
            break;
        default:
            break;
        }
        // Unknown keywords, and known first letters without a matching keyword such as "MAIX", get
        // 500 without any change of state.
        if (false == rc )
            protocolWarning(500);
    }
    
    private void processErrCommandSet(
        ByteStringFragment op, ByteStringParser parser)
        throws IOException, SmtpException
    {
        boolean rc = false;
        // Chosen by parseCommand when the state is ERR. Only QUIT is dispatched; anything else is
        // a fatal 500 that resets the session again.
        byte firstOp = op.getByte(0);
        if (firstOp >= 'a')
            firstOp -= ('a' - 'A');
        switch (firstOp) {
        case 'Q':
            if (op.matchIgnoreCase(QUIT)) {
                rc = true;
                onQuit(parser);
            }
            break;
        default:
            break;
        }
        if (false == rc)
            protocolError(500);
    }
    
    private boolean parseCommand(byte[] buffer, int length)
        throws SmtpException
    {
        ByteString line = ByteString.wrapString(buffer, length);
        if ( _debug.enabled() )
        {
            String text = line.toString();
            // keep AUTH credentials out of the debug output
            if (text.regionMatches(true, 0, "AUTH", 0, 4))
                text = "AUTH ****";
            _debug
                .println("SMTP INPUT:" + text);
        }
        ByteStringParser parser = new ByteStringParser(line);
        // A blank line yields no token and is answered 500 as a warning.
        ByteStringFragment commandFragment = parser.nextToken();
        if (null == commandFragment) {
            protocolWarning(500);
            return true;
        }
        try {
            if (_state == State.ERR)
                processErrCommandSet(commandFragment, parser);
            else
                processFullCommandSet(commandFragment, parser);
            return true;
        } catch (IOException ioe) {
            throw new SmtpIOException(ioe);
        }
    }
    
    private void incNoise()
        throws SmtpClientException
    {
        // The count rises before the limit check. With a limit of 8 the ninth noisy event throws
        // SmtpClientException.Noise, and a limit of 0 or less never throws.
        _noiseCount += 1;

        /*
         * Enforce a minimum noise level whenever a limit is configured.
         */
        int allowableNoiseLevel = _ctx.getAllowableNoiseLevel();
        if ( allowableNoiseLevel > 0
            && allowableNoiseLevel < MIN_ALLOWABLE_NOISE_LEVEL )
        {
            allowableNoiseLevel = MIN_ALLOWABLE_NOISE_LEVEL;
        }

        if ( allowableNoiseLevel > 0
            && _noiseCount > allowableNoiseLevel )
        {
            throw new SmtpClientException.Noise();
        }
    }
    
    private void onEhlo(ByteStringParser parser)
        throws IOException, SmtpException
    {
        // Any open envelope is aborted first, so EHLO in mid-transaction starts over; EHLO itself
        // also counts as noise.
        sessionReset();
        incNoise();
        ByteBlock token = parser.nextToken();
        if (null != token) {
            _clientName = token.toString();
        }
        if ( _listeners != null )
            notifyCommand( EHLO_CMD, _clientName );

        _out.respondEhlo(_clientName);
        // Set only after the reply has been written, so a failed write leaves the session
        // non-extended.
        _extended = true;
    }
    
    private void onHelo(ByteStringParser parser)
        throws IOException, SmtpException
    {
        // Same as EHLO, except that _extended is left as it was.
        sessionReset();
        incNoise();
        ByteBlock token = parser.nextToken();
        if (null != token) {
            _clientName = token.toString();
        }
        if ( _listeners != null )
            notifyCommand( HELO_CMD, _clientName );
            
        _out.respondHelo(_clientName);
    }
    
    private void onRset(ByteStringParser parser) 
        throws IOException, SmtpException
    {
        // RSET with an argument is rejected before the reset happens, so the open envelope
        // survives the 501.
        ByteBlock token = parser.nextToken();
        if (null != token) {
            protocolWarning(501);
        }
        
        sessionReset();
        incNoise();
        
        if ( _listeners != null )
            notifyCommand( RSET_CMD, null );

        _out.respondOK();
    }
    
    private void onHelp(ByteStringParser parser)
        throws IOException, SmtpException
    {
        // HELP, EXPN and VRFY all count as noise and answer 502 after the listeners have run.
        incNoise();
        if ( _listeners != null )
            notifyCommand( HELP_CMD, null );
            
        // not much help..give them a stock message
        _out.respond502();
    }
    
    private void onExpn(ByteStringParser parser)
        throws IOException, SmtpException
    {
        incNoise();
        if ( _listeners != null )
            notifyCommand( EXPN_CMD, null );

        // do not give out any expansion information
        _out.respond502();
    }
    
    private void onVrfy(ByteStringParser parser)
        throws IOException, SmtpException
    {
        incNoise();
        if ( _listeners != null )
            notifyCommand( VRFY_CMD, null );
            
        // do not give out any verify information
        _out.respond502();
    }
    
    private void onNoop(ByteStringParser parser)
        throws IOException, SmtpException
    {
        // NOOP counts as noise too, so a client idling with NOOP eventually hits the limit; only a
        // finished DATA resets the count.
        incNoise();
        if ( _listeners != null )
            notifyCommand( NOOP_CMD, null );

        _out.respondOK();
    }
    
    private void handleSizeExt(ByteStringParser parser)
        throws IOException, SmtpException
    {
        // After the keyword, the handler expects '=' and then a value; a missing '=' or value is
        // answered 501.
        ByteBlock token = parser.nextToken();
        if (null == token || false == token.match(EQUALS)) {
            protocolWarning(501);
        }
        token = parser.nextToken();
        if (null == token) {
            protocolWarning(501);
        }
        long size = 0;
        try {
            // A value that Long.parseLong rejects, such as "12k", is answered 501.
            size = Long.parseLong(token.toString());
        } catch (NumberFormatException nfe) {
            protocolWarning(501);
        }
        // check vs. our rules
        long maxMessageSize = _ctx.getMaxSize();
        // A maximum of 0 or less means no limit. With a maximum of 1000, SIZE=2000 is refused with
        // 552 before the envelope sees it.
        if (maxMessageSize > 0 && size > maxMessageSize) {
            protocolWarning(552);
        }
        
        // Recorded on the envelope that onMail created just before parsing the parameters.
        _env.setSize(size);
    }
    
    private void handleRetExt(ByteStringParser parser)
        throws IOException, SmtpException
    {
        ByteBlock token = parser.nextToken();
        if (null == token || false == token.match(EQUALS)) {
            protocolWarning(501);
        }
        ByteStringFragment value = parser.nextToken();
        if (null == value) {
            protocolWarning(501);
        }
        SmtpEnvelope.DsnRet ret = null;
        // Only FULL and HDRS, in any case, are stored; any other value is dropped without an
        // error.
        if (value.matchIgnoreCase(FULL))
            ret = SmtpEnvelope.DsnRet.FULL;
        else if (value.matchIgnoreCase(HDRS))
            ret = SmtpEnvelope.DsnRet.HDRS;

        if (ret != null) {
            _env.setDsnRet(ret);
        }
    }
    
    private void handleEnvidExt(ByteStringParser parser)
        throws IOException, SmtpException
    {
        ByteBlock token = parser.nextToken();
        if (null == token || false == token.match(EQUALS)) {
            protocolWarning(501);
        }
        ByteStringFragment value = parser.nextToken();
        if (null == value) {
            protocolWarning(501);
        }
        
        // The envelope id is stored as given, without any further checking here.
        _env.setDsnEnvid(ByteString.copyString(value));
    }
    
    private void handleBodyExt(ByteStringParser parser)
        throws IOException, SmtpException
    {
        ByteBlock token = parser.nextToken();
        if (null == token || false == token.match(EQUALS)) {
            protocolWarning(501);
        }
            
        ByteStringFragment value = parser.nextToken();
        if (null == value) {
            protocolWarning(501);
        }
            
        // Any value is stored; no check against particular body types happens here.
        _env.setBodyContent(ByteString.copyString(value));
    }

    private void handleMailExtParams(ByteStringParser parser)
        throws IOException, SmtpException
    {
        // A sub-parser built from the command parser, with '=' as an operator character, splits
        // "SIZE=1000" into SIZE, '=' and 1000.
        ByteStringParser prs = new ByteStringParser(parser);
        prs.addOpChar('=');
        ByteStringFragment token;
        // Parameters may come in any order and may repeat. The first unknown keyword stops
        // processing with 501 and leaves earlier parameters applied.
        while (null != (token = prs.nextToken())) {
            if (token.matchIgnoreCase(SIZE)) {
                handleSizeExt(prs);
            } else if (token.matchIgnoreCase(RET)) {
                handleRetExt(prs);
            } else if (token.matchIgnoreCase(ENVID)) {
                handleEnvidExt(prs);
            } else if (token.matchIgnoreCase(BODY)) {
                handleBodyExt(prs);
            } else {
                // we do not support any others
                protocolWarning(501);
            }
        }
    }
    
    private void checkUnsupportedExt(ByteStringParser parser)
        throws IOException, SmtpException
    {
        ByteStringParser prs = new ByteStringParser(parser);
        ByteStringFragment token;
        // Without EHLO, any token after the address is rejected with 501 on the first loop pass.
        while (null != (token = prs.nextToken())) {
            protocolWarning(501);
        }
    }
    private void onMail(ByteStringParser parser)
        throws IOException, SmtpException
    {
        // Starting MAIL aborts any previous envelope, even when this command is then rejected.
        sessionReset();
        incNoise();
        ByteStringFragment token;

        // FROM command
        parser.addOpChar(':');
        // With ':' registered as an operator just above, "FROM:" splits into two tokens; '<' is
        // registered as a block character before the address is read.
        parser.addBlockChar('<');
        token = parser.nextToken();
        // Syntax is checked first (500), then the state (503), then authentication (530), so a
        // malformed line never reports the later errors.
        if (null == token || false == token.matchIgnoreCase(FROM)) {
            protocolWarning(500);
        }
        token = parser.nextToken();
        if (null == token || false == token.match(COLON)) {
            protocolWarning(500);
        }
            
        if (_state != State.CMD) {
            protocolWarning(503);
        }
            
        if (_ctx.getRequireAuthentication() && !_authenticated) {
            protocolWarning(530);
        }

        token = parser.nextToken();
        if (null == token) {
            protocolWarning(500);
        }
            
        // Bring up a new envelope
        _env = _ctx.newEnvelope();
        // A null envelope is not a client error: a plain SmtpException propagates out of
        // handleSmtpInput without any reply.
        if (_env == null)
            throw new SmtpException(_logger.getString("str.smtpserver.bad.envelope"));
        
        ByteString from = ByteString.copyString(token);
        // The sender is set before parameters are parsed, so SIZE and the others act on an
        // envelope that already has its sender.
        SmtpEnvelope.Status rc = _env.setFrom(from);
        if (SmtpEnvelope.Status.OK != rc) {
            // A refused sender aborts the new envelope before the status is mapped to a reply
            // code.
            sessionReset();
            protocolWarning(rc);
        }
            
        // Check extensions
        if (isExtendedSmtp()) {
            handleMailExtParams(parser);
        } else {
            checkUnsupportedExt(parser);
        }

        if ( _listeners != null )
            notifyCommand( MAIL_CMD, from.toString() );
            
        _out.respondOK();
    }
    
    private void handleNotifyExt(ByteStringParser parser, SmtpRecipient rcpt)
        throws IOException, SmtpException
    {
        ByteBlock token = parser.nextToken();
        if (null == token || false == token.match(EQUALS)) {
            protocolWarning(501);
        }
            
        ByteStringFragment value = parser.nextToken();
        if (null == value) {
            protocolWarning(501);
        }
            
        // NOTIFY and ORCPT values are handed to the recipient unparsed.
        rcpt.setDsnNotify(value);
    }
    
    private void handleOrcptExt(ByteStringParser parser, SmtpRecipient rcpt)
        throws IOException, SmtpException
    {
        ByteBlock token = parser.nextToken();
        if (null == token || false == token.match(EQUALS)) {
            protocolWarning(501);
        }
            
        ByteStringFragment value = parser.nextToken();
        if (null == value) {
            protocolWarning(501);
        }

        rcpt.setDsnORcpt(value);
    }
    
    private void handleRcptExtParams(
                                     ByteStringParser parser, 
                                     SmtpRecipient rcpt)
        throws IOException, SmtpException
    {
        // Uses the same '=' splitting as MAIL; only NOTIFY and ORCPT are known, and anything else
        // is answered 501.
        ByteStringParser prs = new ByteStringParser(parser);
        prs.addOpChar('=');
        ByteStringFragment token;
        while (null != (token = prs.nextToken())) {
            if (token.matchIgnoreCase(NOTIFY)) {
                handleNotifyExt(prs, rcpt);
            } else if (token.matchIgnoreCase(ORCPT)) {
                handleOrcptExt(prs, rcpt);
            } else {
                // other extensions not supported
                protocolWarning(501);
            }
        }
    }
    
    private void onRcpt(ByteStringParser parser)
        throws IOException, SmtpException
    {
        ByteStringFragment token;
        // TO command
        parser.addOpChar(':');
        parser.addBlockChar('<');
        // Unlike MAIL, RCPT does not reset the session, so recipients accumulate on the open
        // envelope.
        token = parser.nextToken();
        if (null == token || false == token.matchIgnoreCase(TO)) {
            protocolWarning(500);
        }
            
        token = parser.nextToken();
        if (null == token || false == token.match(COLON)) {
            protocolWarning(500);
        }
            
        // RCPT needs an envelope from an earlier MAIL; otherwise it gets 503.
        if (_env == null || _state != State.CMD) {
            protocolWarning(503);
        }
            
        if (_ctx.getRequireAuthentication() && !_authenticated) {
            protocolWarning(530);
        }
            
        token = parser.nextToken();
        if (null == token) {
            protocolWarning(500);
        }
            
        // The recipient is built and its parameters applied before the envelope sees it, so a bad
        // parameter adds nothing.
        SmtpRecipient rcpt = new SmtpRecipient(ByteString
            .copyString(token), _env);
        if (isExtendedSmtp()) {
            handleRcptExtParams(parser, rcpt);
        } else {
            checkUnsupportedExt(parser);
        }
        SmtpEnvelope.Status rc = _env.addRecipient(rcpt);
        if (SmtpEnvelope.Status.OK != rc) {
            protocolWarning(rc);
        }
            
        // Counted only after the envelope accepted the recipient; this count gates DATA.
        _recipientCount += 1;

        if ( _listeners != null )
            notifyCommand( RCPT_CMD, rcpt.getOriginalRecipient() );
        
        _out.respondOK();
    }
    
    private void onData(ByteStringParser parser)
        throws IOException, SmtpException
    {
        // Checks run in this order: envelope or state 503, authentication 530, trailing text 501,
        // no recipients 503.
        if (_env == null || _state != State.CMD) {
            protocolWarning(503);
        }
            
        if (_ctx.getRequireAuthentication() && !_authenticated) {
            protocolWarning(530);
        }
            
        ByteBlock trail = parser.nextToken();
        if (null != trail) {
            protocolWarning(501);
        }
            
        if (_recipientCount == 0) {
            protocolWarning(503);
        }
            
        if ( _debug.enabled() )
        {
            _startData = System.currentTimeMillis();
        }
        
        if ( _listeners != null )
            notifyCommand( DATA_CMD, null );
            
        // From here on, handleSmtpInput passes each buffer to handleData until the dot line
        // arrives.
        _sink = _env.getDataSink();
        _state = State.DATA;
        _out.respond354();
    }
    
    private void onQuit(ByteStringParser parser)
        throws SmtpException
    {
        // QUIT with arguments gets 501 and the session continues.
        ByteBlock trail = parser.nextToken();
        if (null != trail) {
            protocolWarning(501);
        }
        
        // DONE is set before the listeners and the reply run, so even after a listener veto isDone
        // is true and further input returns false.
        _state = State.DONE;
        if ( _debug.enabled() )
        {
            _debug.println(
                "Smtp Conversation took:"
                    + (System.currentTimeMillis() - _start));
        }
        if ( _listeners != null )
        {
            notifyCommand( QUIT_CMD, null );
        }
        
        _out.respondSmtpTerm();
    }
    
    /**
     * Auth command as follows:
     * auth-plain = "AUTH" LWSP "PLAIN" LWSP base64
     * AUTH LOGIN is accepted as well, with or without an initial response.
     */
    private void onAuth( ByteStringParser parser ) 
        throws IOException, SmtpException
    {
        // Only one successful authentication is allowed per session; a later AUTH gets 503.
        if ( _authenticated ) {
            protocolWarning(503);
        }
        ByteStringFragment authMechanism = parser.nextToken();
        
        if ( null == authMechanism ) {
            protocolWarning( 500 );
        }
        
        // Both flags are recomputed on every AUTH and read later by handleAuth to route
        // continuation lines.
        _authPlain = authMechanism.matchIgnoreCase( PLAIN );
        _authLogin = authMechanism.matchIgnoreCase( LOGIN );
        
        if ( !_authPlain && !_authLogin )
        {
            protocolWarning( 501 );
        }
            
            
        ByteStringFragment response = parser.nextToken();
        if ( null == response )
        {
            // Without an initial response, the handler enters AUTH state. LOGIN is sent a fixed
            // challenge text, and PLAIN gets the default 334 reply.
            _state = State.AUTH;
            if ( _authLogin )
                _out.respond334("VXNlcm5hbWU6");
            else
                _out.respond334();
        }
        else
        {
            if ( _authLogin )
            {
                // For LOGIN, an initial response is taken as the user name, so the next line is
                // read as the password.
                _state = State.AUTH;
                ByteBlock loginName = ByteBlock.copyBlock( response );
                handleAuthLoginName( loginName.getBytes(), loginName.length() );
            }
            else
            {
                // For PLAIN, the initial response is checked at once and the state stays CMD.
                ByteString initialResponse = ByteString.copyString( response );
                SmtpProtocolContext.AuthStatus status = _ctx.authenticatePlain( initialResponse );
                // Listeners run after the credentials were checked but before the result is
                // applied, so a veto leaves the session unauthenticated.
                if ( _listeners != null )
                    notifyCommand( AUTH_CMD, initialResponse.toString() );
                handleAuthenticationResponse( status );
            }
        }
    }
    
    private void 
    handleAuthenticationResponse( SmtpProtocolContext.AuthStatus status )
        throws IOException, SmtpException
    {
        // OK marks the session authenticated and sends 235. BAD_CREDENTIALS is answered 501 and
        // every other status 535, and both count as noise.
        if ( status == SmtpProtocolContext.AuthStatus.OK )
        {
            if ( _logger.isTraceDebugEnabled() )
            {
                _logger.traceDebug(getClass().getName(),"", "Authentication succeeded" );
            }
            _authenticated = true;
            _out.respond235();
        }
        else if ( status == SmtpProtocolContext.AuthStatus.BAD_CREDENTIALS )
        {
            protocolWarning(501);
        }
        else
        {
            protocolWarning(535);
        }
    }
    
    /**
     * Handle a base64 string following the initial AUTH PLAIN command. At this point
     * processing is just the same as an authentication in the auth line
     * @param buf bytes holding the base64 string
     * @param length number of bytes in buf
     * @return boolean if success
     */
    private boolean
    handleAuthPlain( byte[] buf, int length )
        throws SmtpException
    {
        try
        {
            // The state returns to CMD before any check, so every outcome here, including the 500
            // and 501 warnings, ends the AUTH exchange.
            _state = State.CMD;
            if ( length == 0 )
            {
                protocolWarning( 500 );
            }

            ByteString authName = ByteString.copyString( buf, 0, length );
            // A line equal to ASTERIC is refused with 501 instead of being checked.
            if ( authName.match(ASTERIC) )
            {
                _state = State.CMD;
                protocolWarning(501);
            }
            
            handleAuthenticationResponse( _ctx.authenticatePlain(authName) );

            return true;
        }
        catch( IOException ioe )
        {
            throw new SmtpIOException( ioe );
        }
    }
    
    private boolean handleAuthLoginName( byte[] buf, int length )
        throws SmtpException
    {
        try
        {
            // The state is left at AUTH here, so an empty line is answered 500 and the next line
            // is again taken as the name.
            if ( length == 0 )
            {
                protocolWarning( 500 );
            }

            ByteString base64string = ByteString.copyString( buf, 0, length );
            if ( base64string != null )
            {
                // Storing the name makes handleAuth treat the next line as the password; the
                // second 334 carries a fixed challenge text.
                _loginName = base64string;
                _out.respond334( "UGFzc3dvcmQ6" );
            }
            else
            {
                _out.respond500();
            }

            return true;
        }
        catch( IOException ioe )
        {
            throw new SmtpIOException( ioe );
        }
    }
    
    private boolean handleAuthLoginPassword( byte[] buf, int length )
        throws SmtpException
    {
        try
        {
            // The name is taken and cleared, and the state reset to CMD, before any check. A
            // failure here therefore ends the LOGIN exchange, and a new AUTH starts over.
            ByteString name = _loginName;
            _loginName = null;
            _state = State.CMD;
            if ( length == 0 )
            {
                protocolWarning( 500 );
            }

            ByteString password = ByteString.copyString( buf, 0, length );
            // Name and password are passed exactly as received; checking them is left to the
            // context.
            SmtpProtocolContext.AuthStatus status = _ctx.authenticateLogin( name, password );
            handleAuthenticationResponse( status );
            return true;
        }
        catch( IOException ioe )
        {
            throw new SmtpIOException( ioe );
        }
    }
    
    /**
     * Handle some data passed to the state machine
     * @param buf bytes read while in the AUTH state
     * @param length number of bytes in buf
     * @return true if handled
     */
    private boolean
    handleAuth( byte[] buf, int length )
        throws SmtpException
    {
        // Routing: LOGIN without a stored name reads the name, LOGIN with one reads the password,
        // and otherwise the line is treated as an AUTH PLAIN response.
        if ( _authLogin )
        {
            if ( _loginName == null )
            {
                return handleAuthLoginName( buf, length );
            }
            else
            {
                return handleAuthLoginPassword( buf, length );
            }
        }
        return handleAuthPlain( buf, length );
    }
    
    public boolean isDone()
    {
        // True after QUIT, or after an I/O failure on the reply to a finished message.
        return _state == State.DONE;
    }

    /**
     * Six states: INIT until the greeting, CMD for commands, DATA for message lines, AUTH for
     * authentication continuations, DONE after QUIT, and ERR after a rejection or fatal error.
     */
    private static class State extends com.ibm.workplace.util.Enum
    {
        /**
         * Names the enum family passed to each constant's constructor.
         */
        private static final EnumClass _class = new EnumClass(
            "SmtpProtocolHandler.State");

        public static final State INIT = new State("Initial");
        public static final State CMD = new State("Command");
        public static final State DATA = new State("Data");
        public static final State AUTH = new State("Auth");
        public static final State DONE = new State("Done");
        public static final State ERR = new State("Err");

        private State(String stateString)
        {
            super(_class, stateString);
        }
    }
}
