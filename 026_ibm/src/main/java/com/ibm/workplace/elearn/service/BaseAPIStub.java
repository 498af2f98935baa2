package com.ibm.workplace.elearn.service;

import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.Call;

/** abstract base class for all generated axis B2B stubs */
public abstract class BaseAPIStub
{
    // our logger
    private static LogMgr _logger = ServiceLogMgr.get();

    // a hand on this server locator for authentication purposes
    private static ServerLocator mServerLoc = null;

    // a hand on the user module for authentication 
    private static UserModule mUserModule = null;

    /** The authentication type in use for this object */
    protected int mAuthType;

    /** If this API is destined for a remote server, this is the destination server id */
    protected String mServerId;

    /** The URL for the service endpoint */
    protected URL mEndpoint;

    /**
     * Create a new java.xml.rpc.Call object.  Each
     * Stub implements this method.
     */
    protected abstract Call createCall() throws javax.xml.rpc.ServiceException;

    /**
     * Per-instance fields. Overlapping timings on one stub overwrite each other's start time.
     */
    private long startTime;
    private long endTime;
	
	/** Button to turn on and off performance tracing */
	public static boolean TRACE_PERFOMANCE = true;

    /**
     * MUST be called before any calls are made against the Stub.
     * For simplicity it throws the standard MalformedURLException.
     * @trace prereq
     * @pre endpoint != null
     * 
     */
    public void setEndpoint(String endpoint) throws MalformedURLException
    {
        // Throws MalformedURLException for a string that is not a valid URL.
        mEndpoint = new URL(endpoint);
    }

    /** 
     * USE internally for tracing and server to server communication
     * Set the eLearning ServerID of the remote Server that
     * this Stub is talking to
     * @trace entry,method
     * @pre serverName != null
     */
    public void setDestinationServerId(String serverName)
    {
        mServerId = serverName;
    }

    /**
     * Set the authentication mechanism for this remote API call.
     * Expected values are APIConst.AUTH_TYPE_SERVER_STRING and
     * APIConst.AUTH_TYPE_USERNAME_STRING
     * @trace entry,method
     * @pre authType != null
     */
    public void setAuthorizationType(String authType)
    {
        // Any value other than "USER" (in any case), including unknown strings, selects
        // server-to-server authentication.
        if (authType.equalsIgnoreCase(APIConst.AUTH_TYPE_USERNAME_STRING))
        {
            mAuthType = APIConst.AUTH_TYPE_USERNAME;
        }
        else
        {
            mAuthType = APIConst.AUTH_TYPE_SERVER;
        }
    }

    /**
     * Check the current authentication setting on this remote APi and set
     * the correct credentials on the axis Call object
     * @trace exit,method
     * @pre call != null
     */
    private void setUserCredentials(Call call) throws SystemBusinessException
    {
        // Looked up once and shared by all stubs. A lookup failure is retried on the next call.
        if (mUserModule == null)
        {
            try
            {
                mUserModule =
                    (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
            }
            catch (ServiceException se)
            {
                throw new SystemBusinessException(_logger.getString("err_REMOTESECURITYEXCEPTION"), se);
            }
        }

        User thread = mUserModule.getThreadContext();
        // Calls made with no thread user or an anonymous user are rejected rather than sent
        // without credentials.
        if (thread == null || thread.isAnonymous())
        {
            throw new SystemBusinessException(_logger.getString("err_RemoteUserNotAuthenticated"));
        }
        else
        {
            call.setProperty(Call.USERNAME_PROPERTY, thread.getUserId());
            // Sends the user's disconnected password, not an interactive one.
            call.setProperty(Call.PASSWORD_PROPERTY, thread.getDisconnectedPassword());
        }
    }

    /**
     * Check the current authentication setting on this remote APi and set
     * the correct credentials on the axis Call object
     * @trace exit,method
     * @pre call != null
     */
    private void setServerCredentials(Call call) throws SystemBusinessException
    {
        if (mServerLoc == null)
        {
            try
            {
                mServerLoc = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
            }
            catch (ServiceException se)
            {
                throw new SystemBusinessException(_logger.getString("err_REMOTESECURITYEXCEPTION"), se);
            }
        }

        // The credentials come from the server entry registered under mServerId. An unknown id
        // fails the call.
        ServerBean sb = mServerLoc.findServer(mServerId);
        if (sb == null)
        {
            throw new SystemBusinessException(_logger.getString("err_RemoteUserNotAuthenticated"));
        }
        else
        {
            call.setProperty(Call.USERNAME_PROPERTY, sb.getUsername());
            call.setProperty(Call.PASSWORD_PROPERTY, sb.getPassword());
        }
    }

    /**
     * Check the current authentication setting on this remote APi and set
     * the correct credentials on the axis Call object
     * @param call The call set the user credentials on
     * @exception SystemBusinessException There was a problem setting the credentials
     * @trace exit, method
     * @pre call != null
     */
    protected void setCredentials(Call call) throws SystemBusinessException
    {
        // check for local, if we call a service locally dont auth & authz
        if ((mAuthType == APIConst.AUTH_TYPE_SERVER) && (mServerId == null))
        {
            // Server auth with no destination id is treated as a local call, so no credentials are
            // set. mAuthType is 0 until setAuthorizationType runs. Zero matches neither constant,
            // so it goes to server credentials even without a server id.
            return;
        }
        else
        {
            if (mAuthType == APIConst.AUTH_TYPE_USERNAME)
            {
                setUserCredentials(call);
            }
            else
            {
                setServerCredentials(call);
            }
        }
    }

    protected void startTiming(String operationName)
    {
	    // When tracing is off, neither start nor end time is recorded.
	    if (! TRACE_PERFOMANCE) return;
		startTime = System.currentTimeMillis();
		if (_logger.isTraceDebugEnabled())
		{
			_logger.traceDebug("BaseAPIStub",
							   "startTiming",
							   _logger.getString("DebugMessageid9",
												 new Object[] { operationName, String.valueOf(startTime)}));			
		}
    }

    protected void endTiming(String operationName)
    {
	    if (! TRACE_PERFOMANCE) return;
		// Elapsed milliseconds; for example, start 1000 and end 1250 logs 250.
		endTime = System.currentTimeMillis();
		if (_logger.isTraceDebugEnabled())
		{
			_logger.traceDebug("BaseAPIStub",
							   "endTiming",
							   _logger.getString("DebugMessageid10",
												 new Object[] { operationName,
																String.valueOf((endTime - startTime))}));
			// The same elapsed time is logged again under a second message key.
			_logger.traceDebug("BaseAPIStub",
							   "endTiming",
							   _logger.getString("DebugMessageid8",
												 new Object[] { operationName, String.valueOf((endTime - startTime))}));
		}
    }


}
