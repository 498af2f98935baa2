/*
 * Base for a client that wraps its ClientContext in a Task around a RequestExecutable and runs it
 * either on the calling thread or through a platform WorkManager. A subclass supplies
 * assembleContext, which each process method calls only when no context is set yet, and each
 * process call replaces the previous task. beginRequest and endRequest bracket a request with
 * timed log lines, and endRequest also notifies the Connect instance and warns when a configured
 * duration is exceeded. checkFor401Response reruns an unauthorised request using a login query
 * read from the application config.
 */
package com.obvelix.connect;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.WorkManager;
import com.obvelix.connect.business.ClientContext;
import com.obvelix.connect.business.Interpretor;
import com.obvelix.connect.business.RequestContext;
import com.obvelix.connect.connector.http.HttpMethod;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.dispatcher.Task;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.utils.LoggingWorkListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ConnectClient
{
    /**
     * Filled from Connect.getInstance() in the constructor; endRequest calls its endRequest on
     * every use.
     */
    protected Connect m_connectServer= null;
    protected ClientContext m_ur = null;
    /**
     * Written by beginRequest, while endRequest takes its start time as a parameter instead of
     * reading this field.
     */
    protected long m_startTime = 0;

    /**
     * These two start as UNKNOWN values and are read only to build the "interface.method" label in
     * the begin and end log lines.
     */
    protected ClientInterface m_interface = ClientInterface.INTERFACE_UNKNOWN;
    protected HttpMethod m_method = HttpMethod.METHOD_UNKNOWN;
    /**
     * Replaced on each processSynchronous or processAsynchronous call; getTask returns the most
     * recent one.
     */
    protected Task m_task = null;

    // Time in milliseconds. If we take longer than this to handle a request
    // log that fact with a WARNING message
    public static long m_responseTimeWarningThreshold =
        WCMConfig.getInt(
            "connect.responseTimeWarningThreshold",
            -1);

    private Object m_source = null;

    private static Logger s_log =
            WCMLogger.getLogger(ConnectClient.class, ConnectBundleKeyConstants.BUNDLE_NAME);

    /**
     * Its return value is ignored, and createRequestTask reads m_ur, so an implementation has to
     * store the context through setContext or setClientContext for the task to receive it.
     */
    public abstract ClientContext assembleContext()
                throws Exception;

    public ConnectClient()
    {
        m_connectServer = Connect.getInstance();
    }

    public void setContext(ClientContext ur)
    {
        m_ur = ur;
    }

    public ClientContext getContext()
    {
        return m_ur;
    }

    public void setMethod(HttpMethod method)
    {
        m_method = method;
    }

    public void setInterface(ClientInterface interface1)
    {
        m_interface = interface1;
    }

    /**
     * The task runs on the calling thread, so its result is available when run() returns; a result
     * that is not a ConnectResponse makes the cast throw ClassCastException.
     */
    public ConnectResponse processSynchronous()
        throws Exception
    {
        if (getContext() == null)
            assembleContext();
        createRequestTask();
        m_task.setSynchronous(true);
        m_task.run();

        return (ConnectResponse)m_task.getResult();
    }

    /**
     * Hands the task to the WorkManager and returns without waiting, so the returned Task is the
     * caller's only handle on the outcome.
     */
    public Task processAsynchronous()
        throws Exception
    {
        if (getContext() == null)
            assembleContext();
        createRequestTask();
        m_task.setSynchronous(false);

        WorkManager wm = Connect.getWorkManager("Connect Client");
        LoggingWorkListener l = new LoggingWorkListener();
        wm.startWork(m_task,Long.MAX_VALUE,l);

        return m_task;
    }

    public Task getTask()
    {
        return m_task;
    }

    private void createRequestTask()
    {
        // The current m_ur reference is passed in, so a later setContext with a different object
        // does not change what this task holds.
        m_task = new Task(new RequestExecutable(m_ur));
    }

    /**
     * Records and returns the current time, which callers pass back as endRequest's startTime; the
     * date formatting and message are built only when FINER is enabled.
     */
    public long beginRequest(String uniqueId)
    {
        m_startTime = System.currentTimeMillis();
        if (s_log.isLoggable(Level.FINER))
        {
            DateFormat df =
                DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM,
                    DateFormat.LONG);
            String inTime = df.format(new Date(m_startTime));
            String sReq =
                m_interface + "." + m_method;
            s_log.log(
                Level.FINER,
                ResourceBundleUtils.getFormattedString(
                    ConnectBundleKeyConstants.BUNDLE_NAME,
                    ConnectBundleKeyConstants.FRAM_START_OF_REQUEST_3,
                    new Object[] {
                        inTime,
                        sReq,
                        uniqueId }));
        }
        return m_startTime;
    }

    /**
     * The Connect instance is notified first, then elapsed time is taken from the startTime
     * argument: a start of 1000 and a current time of 1750 give timeTaken 750.
     */
    public long endRequest(String uniqueId, long startTime, boolean fSentCookies)
    {
      m_connectServer.endRequest();
      long outTime = System.currentTimeMillis();
      long timeTaken = outTime - startTime;
      // Logged at FINE, a level above beginRequest's FINER, so an end line can appear without its
      // matching begin line.
      if (s_log.isLoggable(Level.FINE))
      {
        DateFormat df =
            DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM,
                DateFormat.LONG );
            String outTimeStr = df.format(new Date(outTime));
            String sReq =
                m_interface + "." + m_method;
            s_log.log(
                Level.FINE,
                ResourceBundleUtils.getFormattedString(
                    ConnectBundleKeyConstants.BUNDLE_NAME,
                    ConnectBundleKeyConstants.FRAM_END_OF_REQUEST_4,
                    new Object[] {
                        outTimeStr,
                        sReq,
                        uniqueId,
                        String.valueOf(timeTaken)
                    }));
      }

      // Check real response times against an optional threshold
      // configured in application properties
      if(m_responseTimeWarningThreshold > 0 && timeTaken > m_responseTimeWarningThreshold)
      {
          // With a threshold of 500 and timeTaken 750 this INFO line is written; the default of
          // -1, or any value of 0 or less, turns the check off.
          s_log.log(
                  Level.INFO,
                  "WARNING: Request [" + uniqueId + "] took longer than configured warning level [" + m_responseTimeWarningThreshold + "], actual response time [" + timeTaken + "]");
      }

      return outTime;
    }

    /*
     * On a 401 response, replace the request with the configured login query
     * and run it through the business logic again. The original response is
     * kept if the retry fails with a 500.
     */
    protected HttpResponse checkFor401Response(ClientContext ur,HttpResponse rsp)
    {
      HttpResponse rspNew = null;
      // Any code other than unauthorised returns rsp unchanged and leaves the context untouched.
      if (rsp.getResponseCode() == HttpResponse.HTTP_RESPONSE_UNAUTHORISED) {
        // This replaces the request inside ur, so the caller's context holds the login query
        // afterwards even when the original response ends up being returned.
        updateWithLoginQuery(ur);
        rspNew = Connect.getModuleManager().launchBusiness(ur);
        // A 500 from the retry keeps the original 401 response; any other retry code, including
        // another 401, becomes the result.
        if (rspNew.getResponseCode() == HttpResponse.HTTP_RESPONSE_INTERNAL_SERVER_ERROR)
        {
          rspNew = rsp;
        }
        else
        {
          rsp = rspNew;
        }
      }
      return rsp;
    }

    /**
     * An alias with no '=' is looked up as a key in AliasDictionary, while one containing '=' is
     * parsed directly as a query string; for example "login" goes through the dictionary and
     * "action=login" does not. If LoginAlias is null or the dictionary lookup returns null, the
     * request is left as it was.
     */
    private void updateWithLoginQuery(RequestContext clientContext)
    {
        String sLoginAlias = null;
        // Set the configured login details into the request
        Config bizLogicConfig = Connect.getAppConfig().getChild("BusinessLogic");
        sLoginAlias = bizLogicConfig.getString("LoginAlias");
        if (sLoginAlias != null)
        {
          //check to see if it looks like an alias, ie does NOT look like a querystring, ie has no '='
          if (sLoginAlias.indexOf('=') <=  -1)
          {
            Config cDict = Connect.getAppConfig().getChild("AliasDictionary");
            // Without an AliasDictionary the alias text itself is parsed as the query string.
            if (cDict != null)
            {
              sLoginAlias = cDict.getString(sLoginAlias);
            }
          }
          if (sLoginAlias != null)
          {
            clientContext.setRequest(Interpretor.queryStringParse(sLoginAlias));
          }
        }
    }

    /**
     * Writes the same field as setContext, so either setter supplies the context that the process
     * methods use.
     */
    protected void setClientContext(ClientContext ur)
    {
      m_ur = ur;
    }

    public ClientContext getClientContext()
    {
      return(m_ur);
    }

    public Object getSource()
    {
        return m_source;
    }

    public void setSource(Object object)
    {
        m_source = object;
    }
}
