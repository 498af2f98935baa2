/*
 * Drives the client side of an SMTP exchange over one socket: resolve a domain to mail hosts,
 * connect, read the greeting and say hello, then send MAIL FROM, RCPT TO and DATA, and close.
 * Public calls are meant to run in the order init, start, addRecipient for each recipient, send,
 * and terminate. Each of these turns the internal SmtpResponseException into an SmtpResponse
 * carrying the code and reply text. Subclasses supply the socket and the session steps through
 * connect, initSession, startSession and endSession, and they use the protected send and reply
 * helpers. The socket, streams, line buffer and the server's DSN and SIZE support are per-instance
 * state, while the MX cache is shared by all instances.
 */
package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.net.smtp.SmtpAddress;
import com.ibm.workplace.net.smtp.SmtpDsnNotify;
import com.ibm.workplace.net.smtp.SmtpDsnRet;
import com.ibm.workplace.net.smtp.SmtpInputStream;
import com.ibm.workplace.net.smtp.SmtpLogger;
import com.ibm.workplace.util.Assert;
import com.ibm.workplace.util.ByteString;
import com.ibm.workplace.util.ConfigSource;
import com.ibm.workplace.util.StreamUtil;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.logging.Debug;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Implements base SMTP functionality
 */
public abstract class BaseSmtpClient implements SmtpClient
{
  private static final Debug s_debug = Debug.factory(BaseSmtpClient.class.getName());
  private static final LogMgr s_logger = SmtpLogger.get();

  /**
   * Expected reply codes. getReplyLine matches them as a prefix of each reply line, so "250"
   * accepts both "250 OK" and "250-SIZE".
   */
  protected static final ByteString RESPONSE_220 = ByteString.copyString("220");
  protected static final ByteString RESPONSE_221 = ByteString.copyString("221");
  protected static final ByteString RESPONSE_250 = ByteString.copyString("250");
  protected static final ByteString RESPONSE_354 = ByteString.copyString("354");

  private static final int MX_CACHE_SIZE = 256;
  private static final int Bad_DOMAIN_CACHE_SIZE = 256;

  /**
   * Shared by every instance and created by the first constructor call. tryDomainServers reads MX
   * maps from it and records the domains it cannot reach.
   */
  private static MxCache s_mxCache = null;

  private ConfigSource _config = null;
  private boolean _connected = false;
  private Socket _socket = null;
  private SmtpInputStream _input = null;
  private SmtpOutputStream _output = null;
  /**
   * Reused for every reply line read through the instance overload of getReplyLine.
   */
  private byte[] _buffer = SmtpInputStream.newLineBuffer();
  
  private boolean _extSmtp = false;
  /**
   * Set only by digestExtensions after a successful EHLO reply, and never reset. They decide
   * whether NOTIFY and SIZE parameters are appended to commands.
   */
  private boolean _dsnSupported = false;
  private boolean _sizeSupported = false;
  /**
   * Text of the last connection failure, either the server reply or the exception text. It stays
   * empty until a connect attempt fails.
   */
  private String _failString = "";

  /**
   * Provide connection parameters.
   */
  public BaseSmtpClient(ConfigSource sc)
  {
    _config = sc;
    Assert.it(_config != null, "SmtpClient has not been initialized");

    // Created lazily on the first construction.
    if (s_mxCache == null)
      s_mxCache = new MxCache(MX_CACHE_SIZE, Bad_DOMAIN_CACHE_SIZE);
  }

  /**
   * Returns configuration source.
   */
  protected ConfigSource getConfig()
  {
    return _config;
  }

  /**
   * Sets failure string.
   */
  private void setFailure(String fail)
  {
    _failString = fail;
  }

  /**
   * Returns failure string.
   */
  public String getFailure()
  {
    return _failString;
  }

  /**
   * Initializes a SMTP server as a suitable recipient.
   */
  public SmtpResponse init(String domain) throws java.net.UnknownHostException
  {
    try
    {
      // A failed host lookup on the direct-connect path propagates as UnknownHostException.
      // initSession runs only when some host accepted the connection.
      if (getConnected(domain) == true)
        initSession(_socket);
    }
    catch (SmtpResponseException e)
    {
      // A rejected greeting or hello becomes a response carrying the server's code and reply line.
      return new SmtpResponse(e.getCode(), e.getResponse());
    }

    // _connected is false here when no host could be reached, and that is reported as IO_ERROR.
    // getFailure gives the reason.
    if (_connected)
      return SmtpResponse.OK;
    else
      return new SmtpResponse(SmtpResponse.IO_ERROR, null);
  }

  /**
   * Starts a session.
   */
  public SmtpResponse start(String sender, String envId, SmtpDsnRet dsnRet, long size)
  {
    try
    {
      startSession();
      sendMailFrom(sender, size);
    }
    catch (SmtpResponseException e)
    {
      return new SmtpResponse(e.getCode(), e.getResponse());
    }
    return SmtpResponse.OK;
  }

  /**
   * Adds a recipient.
   */
  public SmtpResponse addRecipient(SmtpAddress addr, SmtpDsnNotify dsn, String orcpt,
                                   String szCharset)
  {
    try
    {
      sendRcptTo(addr, dsn);
    }
    catch (SmtpResponseException e)
    {
      return new SmtpResponse(e.getCode(), e.getResponse());
    }
    return SmtpResponse.OK;
  }

  /**
   * Sends the data.
   */
  public SmtpResponse send(InputStream stream)
  {
    try
    {
      sendData(stream);
    }
    catch (SmtpResponseException e)
    {
      return new SmtpResponse(e.getCode(), e.getResponse());
    }
    return SmtpResponse.OK;
  }

  /**
   * Terminates the session.
   */
  public void terminate()
  {
    try
    {
      // An orderly endSession is attempted only when streams exist, which means after a successful
      // connect. A refused end is logged and ignored.
      if (_output != null)
      {
        try
        {
          endSession();
        }
        catch (SmtpResponseException e)
        {
          if (s_logger.isTraceDebugEnabled())
            s_logger.traceDebug(getClass().getName(), "", "SMTP response exception:" + e.getCode());
        }
      }
    }
    finally
    {
      // Runs even if endSession throws an unchecked exception, so the socket is released on every
      // path.
      closeConnection();
    }
  }

  /**
   * Connects to a host.
   */
  protected abstract Socket connect(String host, int port) throws Exception;

  /**
   * Ends the session.
   */
  protected abstract void endSession() throws SmtpResponseException;

  /**
   * Starts the session.
   */
  protected abstract void startSession() throws SmtpResponseException;

  /**
   * Initializes the session.
   */
  protected abstract void initSession(Socket socket) throws SmtpResponseException;

  /**
   * Is DSN supported.
   */
  private boolean isDsnSupported()
  {
    return _dsnSupported;
  }

  /**
   * Is size supported.
   */
  private boolean isSizeSupported()
  {
    return _sizeSupported;
  }

  /**
   * Close connection.
   */
  private final void closeConnection()
  {
    // Closes the streams before the socket and nulls every field, so a later connect attempt
    // starts from a clean state. Errors from closing the socket are swallowed.
    StreamUtil.close(_input);
    _input = null;
    StreamUtil.close(_output);
    _output = null;
    try
    {
      if (_socket != null)
        _socket.close();
    }
    catch (java.io.IOException e)
    {}
    _socket = null;
    _connected = false;
  }

  /**
   * Read a line.
   */
  private static ByteString readLine(SmtpInputStream in, byte[] buffer) throws java.io.IOException
  {
    // The length returned by readLine marks how much of the buffer holds the current line.
    return ByteString.wrapString(buffer, in.readLine(buffer));
  }

  /**
   * Get a reply line.
   */
  private static void getReplyLine(SmtpInputStream input, byte[] buffer, ByteString expcode,
                                   ArrayList resps) throws SmtpResponseException
  {
    try
    {
      ByteString resp;
      // In multi-line SMTP replies every line except the last has '-' right after the code, for
      // example "250-DSN" followed by "250 OK". The loop keeps reading until the fourth byte is
      // anything else.
      do
      {
        resp = readLine(input, buffer);
        // if there is trace debug being done log the info
        if (s_logger.isTraceDebugEnabled())
        {
          s_logger.traceDebug("BaseSmtpClient", "", "SMTP Response = " + resp);
          s_debug.println("SMTP Response:" + resp);
        }
        // Any line that does not start with the expected code aborts the whole reply. The
        // exception parses the code from that line, so "550 No such user" gives 550.
        if (!resp.startsWith(expcode))
          throw new SmtpResponseException(resp);
        // Keeps one String per line so that sendHello can scan the advertised extensions
        // afterwards.
        if (resps != null)
          resps.add(resp.toString());
      }
      while (resp.getByte(3) == (byte) '-');
    }
    catch (final java.io.InterruptedIOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug("BaseSmtpClient", "", "SMTP Timeout", e);
      throw new SmtpResponseException(SmtpResponse.IO_TIMEOUT);
    }
    catch (final java.io.IOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug("BaseSmtpClient", "", "SMTP IO Error", e);
      throw new SmtpResponseException(SmtpResponse.IO_ERROR);
    }
  }

  /**
   * Get a reply line.
   */
  protected void getReplyLine(ByteString expcode, ArrayList resps) throws SmtpResponseException
  {
    // Reads from this connection's stream into the shared line buffer, so it needs a prior
    // successful connect.
    getReplyLine(_input, _buffer, expcode, resps);
  }

  /**
   * Get a reply line.
   */
  protected void getReplyLine(ByteString expcode) throws SmtpResponseException
  {
    getReplyLine(expcode, null);
  }

  /**
   * Evaluate extensions.
   */
  private void digestExtensions(ArrayList exts)
  {
    for (final Iterator itor = exts.iterator(); itor.hasNext();)
    {
      // substring(4) strips the code and its separator. For example "250-SIZE 35882577" becomes
      // "SIZE 35882577", which sets size support.
      final String ext = ((String) itor.next()).substring(4);
      if (ext.startsWith("DSN"))
        _dsnSupported = true;
      if (ext.startsWith("SIZE"))
        _sizeSupported = true;
    }
  }

  /**
   * Connect to socket
   */
  private boolean connectSocket(String domain) throws UnknownHostException,
                                              SmtpResponseException
  {
    // The port is fixed at 25.
    final int port = 25;
    boolean result = false;
    try
    {
      _socket = connect(domain, port);
      _input = new SmtpInputStream(_socket.getInputStream());
      _output = new SmtpOutputStream(_socket.getOutputStream(), _config);
      // The greeting timeout defaults to 5 * 60 * 1000 = 300000 ms. It is set after the streams
      // are built and before initSession reads the greeting.
      _socket.setSoTimeout(_config.getInt("smtp.client.greeting.timeout", 5 * 60 * 1000));
      result = true;
      _connected = true;
    }
    catch (final UnknownHostException e)
    {
      // Rethrown so the caller learns that the host name could not be resolved.
      if (s_logger.isTraceDebugEnabled())
      {
        e.printStackTrace();
        s_logger.traceDebug(getClass().getName(), "", "SMTP UnknownHostException exception:"
                                                      + e.toString());
      }
      _connected = false;
      throw e;
    }
    catch (final SmtpResponseException e)
    {
      if (s_logger.isTraceDebugEnabled())
      {
        e.printStackTrace();
        s_logger.traceDebug(getClass().getName(), "", "SMTP response exception:" + e.getCode());
      }
      _connected = false;
      setFailure(e.getResponse().toString());
      // Only codes of 500 and above propagate. Lower codes make this method return false, so the
      // caller moves on to the next host.
      if (e.getCode() >= 500)
        throw e;
    }
    catch (final Exception e)
    {
      if (s_logger.isTraceDebugEnabled())
      {
        e.printStackTrace();
        s_logger.traceDebug(getClass().getName(), "", "SMTP exception:" + e.toString());
      }
      _connected = false;
      // Any other failure, such as a refused connection, is recorded and reported as false.
      setFailure(e.toString());
    }
    finally
    {
      // Closes whatever was half-opened on every failing path, including the rethrow of codes of
      // 500 and above.
      if (!_connected)
        closeConnection();
    }
    return result;
  }

  /**
   * Try talking to each of the domain servers
   */
  private boolean tryDomainServers(String domain) throws UnknownHostException,
                                                 SmtpResponseException
  {
    if (s_logger.isTraceDebugEnabled())
      s_logger.traceDebug(getClass().getName(), "", "Entering tryDomainServers");

    int connectedSessionCount = 0;

    if (s_logger.isTraceDebugEnabled())
      s_logger.traceDebug(getClass().getName(), "", "Connecting to domain:" + domain);

    // Get MXMap from cache
    MxMap mxmap = s_mxCache.getMX(domain);

    // With no MX entries, the domain name itself is tried as the host. This path neither catches
    // UnknownHostException nor records the domain as unreachable.
    if (mxmap == null || mxmap.isEmpty())
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "MX map is empty:" + domain);
      return connectSocket(domain);
    }

    TreeMap mxHosts;
    mxHosts = mxmap.getSMTPServers();
    // TreeMap keys iterate in ascending order, so hosts grouped under lower keys are tried first.
    Iterator hostsItor = mxHosts.keySet().iterator();

    // Try talking to each of the mail servers until one connects.
    boolean foundServer = false;
    // A successful connectSocket sets _connected, so the outer loop stops after the first host
    // that connects.
    while (!_connected && hostsItor.hasNext())
    {
      ArrayList arrSmtpServ = (ArrayList) mxHosts.get(hostsItor.next());
      for (int k = 0; k < arrSmtpServ.size(); k++)
      {

        // A reply of 500 or above throws out of here, leaving later hosts untried and the domain
        // unrecorded. An unknown host is recorded as the failure and the next host is tried.
        try
        {
          foundServer = connectSocket((String) arrSmtpServ.get(k));
        }
        catch (final UnknownHostException e)
        {
          foundServer = false;
          setFailure(e.toString());
        }
        if (foundServer)
        {
          connectedSessionCount++;
          break;
        }
      }
    }
    // A count of zero means every listed host failed without a reply of 500 or above.
    if (connectedSessionCount == 0)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "Adding " + domain
                                                      + " to Unreachable Cache");
      s_mxCache.addUnreachableDomain(domain);
    }

    return (connectedSessionCount > 0) ? true : false;
  }

  /**
   * Connect to domain.
   */
  private boolean getConnected(String domain) throws UnknownHostException, SmtpResponseException
  {
    boolean serverFound = false;

    serverFound = tryDomainServers(domain);

    if (serverFound)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "Connected to domain:" + domain);
      return true;
    }
    else
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "Failed to connect to domain:" + domain);
      return false;
    }
  }

  /**
   * Send a quit.
   */
  protected void sendQuit() throws SmtpResponseException
  {
    try
    {
      _output.outQUIT();
      getReplyLine(RESPONSE_221);
    }
    catch (java.io.IOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP IO Error: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_ERROR);
    }
  }

  /**
   * Send a quit.
   */
  protected static void sendQuit(Socket sock) throws SmtpResponseException
  {
    try
    {
      s_debug.println("sendQuit");
      // Builds fresh streams on the given socket, so it works on a connection this instance does
      // not own and touches none of its fields.
      SmtpInputStream input = new SmtpInputStream(sock.getInputStream());
      SmtpOutputStream output = new SmtpOutputStream(sock.getOutputStream(), null);
      s_debug.println("sendQuit2");
      output.outQUIT();
      s_debug.println("sendQuit3");
      getReplyLine(input, SmtpInputStream.newLineBuffer(), RESPONSE_221, null);
      s_debug.println("sendQuit4");
    }
    catch (java.io.IOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug("BaseSmtpClient", "", "SMTP IO Error: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_ERROR);
    }
  }

  /**
   * Send a rset.
   */
  protected void sendRset() throws SmtpResponseException
  {
    try
    {
      _output.outRSET();
      getReplyLine(RESPONSE_250);
    }
    catch (java.io.IOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP IO Error: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_ERROR);
    }
  }

  /**
   * Send a hello.
   */
  protected void sendHello() throws SmtpResponseException
  {
    ArrayList resps = new ArrayList();
    try
    {
      // EHLO is tried first. Any failure reading its reply, whether a non-250 code or an I/O
      // error, switches to HELO.
      boolean sendHelo = false;
      _output.outEHLO();
      // The timeout applies from after the command is written until its reply is read.
      _socket.setSoTimeout(_config.getInt("smtp.client.ehlo.timeout",
                                          5 * 60 * 1000));
      try
      {
        getReplyLine(RESPONSE_250, resps);
      }
      catch (SmtpResponseException e) 
      {
        sendHelo = true;
      }

      if (sendHelo)
      {
        // We want to send HELO after EHLO fail
        _output.outHELO();
        // HELO yields no extension list, so the DSN and SIZE flags keep their previous values.
        getReplyLine(RESPONSE_250);
      }
      else
      {
        // Extensions are scanned only from a complete 250 EHLO reply.
        digestExtensions(resps);
      }
    }
    catch (java.io.InterruptedIOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP Timeout: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_TIMEOUT);
    }
    catch (java.io.IOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP IO Error: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_ERROR);
    }
  }

  /**
   * Send mail from.
   */
  private void sendMailFrom(String sender, long size) throws SmtpResponseException
  {
    try
    {
      // The reply is read under whatever socket timeout the previous step left in place.
      _output.outMAIL_FROM(sender, buildSizeRequest(size));
      getReplyLine(RESPONSE_250);
    }
    catch (java.io.InterruptedIOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP Timeout: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_TIMEOUT);
    }
    catch (java.io.IOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP IO Error: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_ERROR);
    }
  }

  /**
   * Build the optional notify option NOTIFY=[SUCC][,FAIL][,TRANS][,DELAY][,NONE]. If not supported,
   * log it to see it would have been sent.
   */
  private String buildDsnRequest(SmtpDsnNotify dsn)
  {
    String req = "";
    // The parameter starts with a space so it can be appended directly after the address.
    if (isDsnSupported())
      req = " NOTIFY=" + dsn.toString();
    else if (s_debug.enabled())
      s_debug.println("DSN not supported by server. Would have sent:" + dsn.toString());
    return req;
  }

  /**
   * Build the optional SIZE option. SIZE=size. If not supported, don't send anything
   */
  private String buildSizeRequest(long size)
  {
    String req = "";
    // For example, a size of 1024 gives " SIZE=1024". Without SIZE support the empty string leaves
    // MAIL FROM unchanged.
    if (isSizeSupported())
      req = " SIZE=" + size;
    return req;
  }

  /**
   * Send rcpt to.
   */
  private void sendRcptTo(SmtpAddress addr, SmtpDsnNotify dsn) throws SmtpResponseException
  {
    try
    {
      _output.outRCPT_TO(addr, buildDsnRequest(dsn));
      // The default is 300000 ms, applied before the reply is read.
      _socket.setSoTimeout(_config.getInt("smtp.client.rcpt.timeout",
                                          5 * 60 * 1000));
      getReplyLine(RESPONSE_250);
    }
    catch (java.io.InterruptedIOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP Timeout: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_TIMEOUT);
    }
    catch (java.io.IOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP IO Error: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_ERROR);
    }
  }

  /**
   * Send the data.
   */
  private void sendData(InputStream data) throws SmtpResponseException
  {
    try
    {
      _output.outDATA();
      // By default waits up to 2 * 60 * 1000 = 120000 ms for the 354 go-ahead before any message
      // bytes are sent.
      _socket.setSoTimeout(_config.getInt("smtp.client.data.354.timeout",
                                          2 * 60 * 1000));
      getReplyLine(RESPONSE_354);
      // The body is streamed only after the 354 reply, then closed with the end-of-data marker.
      _output.outIPStream(data);
      _output.outEND_OF_DATA();
      // Final acceptance gets a longer default of 10 * 60 * 1000 = 600000 ms, since the server may
      // process the whole message first.
      _socket.setSoTimeout(_config.getInt("smtp.client.data.250.timeout",
                                          10 * 60 * 1000));
      getReplyLine(RESPONSE_250);
    }
    catch (java.io.InterruptedIOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP Timeout: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_TIMEOUT);
    }
    catch (java.io.IOException e)
    {
      if (s_logger.isTraceDebugEnabled())
        s_logger.traceDebug(getClass().getName(), "", "SMTP IO Error: " + e.getMessage());
      throw new SmtpResponseException(SmtpResponse.IO_ERROR);
    }
  }

  /**
   * SmtpResponseException.
   */
  final static class SmtpResponseException extends ProductException
  {
    private int _code;
    private ByteString _resp;

    public SmtpResponseException(ByteString resp)
    {
      super(resp.toString());
      _resp = resp;
      // The code is taken from the first three characters of the reply line.
      String smtpCode = resp.subBlock(0, 3).toString();
      try
      {
        _code = Integer.parseInt(smtpCode);
      }
      catch (Exception e)
      {
        // A non-numeric prefix falls back to the fixed code 30003.
        _code = 30003;
      }

    }

    /**
     * Used for local failures such as IO_ERROR or IO_TIMEOUT. The response text is empty rather
     * than null.
     */
    public SmtpResponseException(int code)
    {
      _code = code;
      _resp = ByteString.copyString("");
    }

    public int getCode()
    {
      return _code;
    }

    public ByteString getResponse()
    {
      return _resp;
    }
  }

}
