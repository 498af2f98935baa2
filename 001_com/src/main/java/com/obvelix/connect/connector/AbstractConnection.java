package com.obvelix.connect.connector;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.dispatcher.Executable;
import com.obvelix.connect.dispatcher.ScheduledTask;
import com.obvelix.connect.utils.ConnectResponse;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p/>
 * Defines the interface for making a connection to a remote host.
 * </p>
 * <p/>
 * <p/>
 * There should be <em>NO public constructor</em> for this class or its subclasses, these classes should only be instantiated
 * through a <code>ConnectionManager</code>.
 * </p>
 */
public abstract class AbstractConnection implements Connection {

    /**
     * Sentinel stored in m_timeConnected while not connected. getLengthOfTimeConnected also
     * returns it in that state.
     */
    protected static final long NO_CONNECTION_TIME = -1L;

    private boolean m_connected = false;
    private Object m_connection = null;
    private long m_timeConnected = NO_CONNECTION_TIME;

    protected AbstractConnection() {
    }

    protected AbstractConnection(ConnectionParam param) {
        // With the no-arg constructor, m_param stays null. The host, port, user, password and
        // timeout accessors, toString and a real connect all dereference it.
        m_param = param;
    }

    private ConnectionParam m_param = null;
    private ScheduledTask m_disconnectScheduledTask = null;
    private int m_status = 0;
    private Exception m_lastException = null;

    private static final Logger s_log = WCMLogger.getLogger(AbstractConnection.class,
            "com.obvelix.connect.business.business");

    /**
     * Hook. Returning false makes connect() create the native object without connecting it to the
     * remote host.
     */
    protected boolean shouldActuallyConnect() {
        return true;
    }

    /**
     * Connects to the host specified in this objects's <code>ConnectionParam</code> with a username and password (if
     * neccessary).
     * <p/>
     * <p>
     * <p/>
     * Does nothing if the connection is already connected.
     *
     * @return <code>true</code> if the connection is connected as a result of this method, <code>false</code> if not.
     * @throws ConnectionException if this method is unsuccessfully made
     */
    public boolean connect() throws ConnectionException {
        // if the subclass doesn't need the contents enabled for the connection, then we don't create the internal connection
        return connect(shouldActuallyConnect());
    }

    /**
     * Connects to the host specified in this objects's <code>ConnectionParam</code> with a username and password (if
     * neccessary).
     * <p/>
     * <p>
     * <p/>
     * Does nothing if the connection is already connected.
     *
     * @param bInitConnTmp   if <code>true</code> the native connection is actually connected to the remote host; if
     *                       <code>false</code> only the native connection object is created.
     * @return <code>true</code> if the connection is connected as a result of this method, <code>false</code> if not.
     * @throws ConnectionException if this method is unsuccessfully made
     */
    public boolean connect(boolean bInitConnTmp) throws ConnectionException {
        // An existing connection is kept as it is: no new native object, no status change and no
        // timeout task.
        if (m_connected) {
            return m_connected;    // nothing to do.
        } else {
            try {
                // A native object made by an earlier connect(false) is reused. A new one is
                // created only when none is held.
                if (getNativeConnection() == null) {
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "AbstractConnect.T0023: Creating native connection...");
                    }
                    setNativeConnection(createNativeConnection());
                    setStatus(1); // internal
                    // connection created
                }

                if (bInitConnTmp) {
                    setStatus(2); // we're going for it
                    // Scheduled before nativeConnect so that a connect which hangs is
                    // force-disconnected when the timeout expires. It is cancelled as soon as
                    // nativeConnect returns.
                    createTimeoutTask(m_param);
                    nativeConnect();
                    cancelDisconnectScheduledTask();
                    // Marked connected only after nativeConnect returns. The connection time
                    // therefore starts at success, and a failure leaves m_connected false.
                    setConnected(true);
                    setStatus(3);
                }
            } catch (ConnectException e) {
                // very bad: if for some reason we couldn't connect, but were
                // left with a corrupted native connection, then make sure its
                // nulled
                setNativeConnection(null);
                // Both failure paths drop the native object so the next connect builds a fresh
                // one. They also cancel the timeout task so it cannot fire later. A
                // ConnectException is rethrown as is; any other exception is wrapped in one.
                cancelDisconnectScheduledTask();
                setConnected(false);
                setLastException(e);
                setStatus(-1);
                // rethrow
                throw e;
            } catch (Exception e) {
                // very bad: if for some reason we couldn't connect, but were
                // left with a corrupted native connection, then make sure its
                // nulled
                setNativeConnection(null);
                cancelDisconnectScheduledTask();
                setConnected(false);
                setLastException(e);
                setStatus(-1);
                // rethrow
                throw new ConnectException(ResourceBundleUtils.getString("com.obvelix.connect.connector.connector",
                        "FRAM_COULDNT_CONNECT_TO_REMOTE_HOST"), e);
            }
            // Returns false when bInitConnTmp was false: the native object exists but is not
            // connected.
            return m_connected;
        }
    }

    private void cancelDisconnectScheduledTask() {
        ScheduledTask scheduledTask = m_disconnectScheduledTask;
        if (scheduledTask != null) {
            scheduledTask.cancel();
        }
    }

    public boolean disconnect() throws ConnectionException {

        // When not connected there is nothing to do, and the result is true. If nativeDisconnect
        // fails, the native object and connected flag are left unchanged and status becomes -1.
        if (m_connected) {
            try {
                setStatus(10);
                nativeDisconnect();
                setConnected(false);
                setNativeConnection(null);
                setStatus(11);
            } catch (Exception e) {
                // problems
                setLastException(e);
                setStatus(-1);
                throw new DisconnectException(ResourceBundleUtils.getString("com.obvelix.connect.connector.connector",
                        "FRAM_COULDNT_DISCONNECT_FROM_REMOTE_HOST"), e);    // rethrow
            }
        }

        return !m_connected;
    }

    /**
     * Can be called at pretty much any state to kill the connection.
     */
    public boolean forceDisconnect() {
        // Makes no state check and throws no exception. The timeout task also calls this from the
        // scheduler.
        forceNativeDisconnect();
        setConnected(false);
        setNativeConnection(null);
        setStatus(11);
        return true;
    }

    public boolean isConnected() {
        return m_connected;
    }

    public Object getNativeConnection() {
        return m_connection;
    }

    public long getLengthOfTimeConnected() {
        long retval = NO_CONNECTION_TIME;
        // Example: connected at 1000 ms and now 4500 ms gives 3500. When not connected, the result
        // is -1.
        if (m_connected && (m_timeConnected > NO_CONNECTION_TIME)) {
            retval = System.currentTimeMillis() - m_timeConnected;
        }
        return retval;
    }

    public long getConnectionTime() {
        return m_timeConnected;
    }

    // Tests to see if the connection is still connected to the remote host,
    // returns false if not; extended implementations may override this method
    public boolean isAlive() {
        boolean retval = false;
        // A connection not marked connected is reported dead without calling testNativeConnection.
        // An exception from the test also counts as dead.
        if (isConnected()) {
            try {
                retval = testNativeConnection();
            } catch (Exception e) {
                // then we're dead
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "AbstractConnection.T0002: Exception caught whilst testing Connection ");
                }
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "", e);
                }

            }
        }
        if (!retval) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "AbstractConnection:  Invalid connection detected.");
            }
        }

        return retval;
    }

    public void validateAlive() throws ConnectionException {
        if (!isAlive()) {
            // A DisconnectException here propagates, and the reconnect is not attempted.
            disconnect();
            connect();    // try again
        }
    }

    // Set as a language binding, not part of the API interface, hence it's
    // protected
    protected void setConnected(boolean yes) {
        m_connected = yes;
        // Connecting stamps the current time. Disconnecting resets it to NO_CONNECTION_TIME.
        if (yes) {
            setConnectionTime(System.currentTimeMillis());
        } else {
            setConnectionTime(NO_CONNECTION_TIME);
        }
    }

    /**
     * Set when we become connected to track how long we've been connected for.
     *
     * @param time time in milliseconds logged when connected.
     */
    protected void setConnectionTime(long time) {
        m_timeConnected = time;
    }

    protected void setNativeConnection(Object obj) {
        m_connection = obj;
    }

    /**
     * Creates the internal implementation connection object (ie new <code>Socket</code>)
     *
     * @return the native connection, ready to connect to a remote host
     */
    protected abstract Object createNativeConnection() throws Exception;

    /**
     * Connect the native connection to the remote host as specified by the native connection.
     * <p/>
     * <p>
     * <p/>
     * <strong>Note</strong>: the timeout period should already be set on the native connection, before it reaches this
     * point.
     */
    protected abstract void nativeConnect() throws Exception;

    /**
     * Disconnect the native connection, if it exists
     */
    protected abstract void nativeDisconnect() throws Exception;

    /**
     * Test the native connection to see if it is still connected or not. If the connection is still OK then return
     * <code>true</code>, if not, then return <code>false</code>. If for whatever reason an exception is thrown, then this
     * should be interpreted as the connection being in an invalid state, and thus dead and disconnected. In that case the
     * test should throw an exception.
     */
    protected abstract boolean testNativeConnection() throws Exception;

    /**
     * Should be able to force the native connection to disconnect, no questions asked. This is used to help forcefully
     * disconnect and is specifically designed for connections that have exceeded the timeout and removed from the pool but
     * just haven't quite got around to closing their sockets and streams. Because we still need to manually close the
     * connection (it can't get close by the connection pool if it isn't in it any more...) this is cleans up for it - just
     * like a disconnect() but without any checks for where we're up in the system and it always cleans up and finishes
     * without warning.
     */
    protected abstract void forceNativeDisconnect();

    // - - - - - - - - - - - - - - - - - - - -
    // most Connections will need to implement message delivery - even it it is
    // by exception(pun semi intended).
    // - - - - - - - - - - - - - - - - - - - -
    public abstract ConnectResponse deliverMessage(Message msg) throws ConnectionException;

    // - - - - - - - - - - - - - - - - - - - -
    // some connections will require some information from the Connection
    // - - - - - - - - - - - - - - - - - - - -
    public String getHost() {
        return m_param.getHost();
    }

    public int getPort() {
        return m_param.getPort();
    }

    public String getUsername() {
        return m_param.getUsername();
    }

    public String getPassword() {
        return m_param.getPassword();
    }

    public ConnectionParam getConnectionParam() {
        return m_param;
    }

    public int getTimeout() {
        return m_param.getTimeout();
    }

    // - - - - - - - - - - - - - - - - - - - -
    // state information
    // - - - - - - - - - - - - - - - - - - - -
    public int getStatus() {
        return m_status;
    }

    protected void setStatus(int status) {
        m_status = status;
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "AbstractConnection.T0017: Status of connection set to " + getStatusMsg());
        }
    }

    public Exception getLastException() {
        return m_lastException;
    }

    protected void setLastException(Exception lastException) {
        m_lastException = lastException;
        if (m_lastException != null) {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "AbstractConnection.T0001: Exception received -->" + m_lastException);
            }
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "", m_lastException);
            }
        }
    }

    public String getStatusMsg() {
        return getStatusMsg(getStatus());
    }

    public String getStatusMsg(int status) {
        // Status codes set by this class: -1 failure, 0 new, 1 created, 2 connecting, 3 connected,
        // 10 disconnecting, 11 disconnected. Any other code gives an empty string.
        switch (status) {
            case -1:
                return "A fatal error has occurred.";
            case 0:
                return "New connection.";
            case 1:
                return "Internal connection created, but not connected.";
            case 2:
                return "Connecting.";
            case 3:
                return "Connected.";
            case 10:
                return "Disconnecting.";
            case 11:
                return "Disconnected.";
            default:
                return "";
        }
    }

    // Immediately after connecting, if there is a timeout period, set up a
    // scheduled timer task.
    protected void createTimeoutTask(ConnectionParam param) {
        // A timeout of zero or less schedules no task.
        if (param.getTimeout() <= 0) {
            return;
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "AbstractConnection.T0005: Using timeout period of " + param.getTimeout() + " seconds");
        }
        // the executable to perform the work
        Executable exe = new Executable() {
            public Object execute() throws Throwable {
                forceDisconnect();
                return null;
            }
        };
        // The field keeps the latest task so cancelDisconnectScheduledTask can stop it. The log
        // above reports the timeout in seconds.
        m_disconnectScheduledTask = new ScheduledTask(exe);
        m_disconnectScheduledTask.setOnceOnly(param.getTimeout());
        m_disconnectScheduledTask.setName(param.toString());
        // finally, add the task to the scheduler
        Connect.getScheduler().addTask(m_disconnectScheduledTask);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Requires m_param to be set. See the note at the constructor.
        sb.append(m_param.toString());

        sb.append("(");
        sb.append(getStatusMsg(m_status));
        sb.append(")");

        return sb.toString();
    }
}
