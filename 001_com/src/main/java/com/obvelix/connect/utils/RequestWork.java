package com.obvelix.connect.utils;

import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ConnectTagContext;
import com.obvelix.connect.connector.http.HttpResponse;

import java.security.PrivilegedAction;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;

/**
 * The work item that runs the request of a Connect tag through the module
 * manager and keeps its response. Asynchronous work registers the session of
 * the request to the thread that runs it, and runs as the subject of the
 * requesting user when one is given.
 */
public class RequestWork extends AbstractWcmWork
{
    private static final long serialVersionUID = 1L;

    private static final Logger s_log = WCMLogger.getLogger(RequestWork.class);

    private transient ConnectTagContext m_context;
    private transient Subject m_subject;
    private final boolean m_synchronous;
    private String m_sessionId = null;
    private transient HttpResponse m_response = null;

    /**
     * @param context the context of the Connect tag request
     * @param subject the subject to run as, may be null
     * @param synchronous true if the work runs on the calling thread
     */
    public RequestWork(ConnectTagContext context, Subject subject, boolean synchronous)
    {
        super();
        m_context = context;
        m_subject = subject;
        m_synchronous = synchronous;
    }

    public void setSessionId(String sessionId)
    {
        m_sessionId = sessionId;
    }

    public String getSessionId()
    {
        return m_sessionId;
    }

    /**
     * @return the response of the request, or null until the work has run
     */
    public HttpResponse getResponse()
    {
        return m_response;
    }

    public ConnectTagContext getContext()
    {
        return m_context;
    }

    @Override
    public boolean isSynchronous()
    {
        return m_synchronous;
    }

    @Override
    protected void runWork()
    {
        boolean registered = false;
        if (!m_synchronous && m_sessionId != null)
        {
            Connect.getSessionMapper().registerSessionToThread(m_sessionId);
            registered = true;
        }

        try
        {
            if (m_subject != null)
            {
                WSSubject.doAs(m_subject, new PrivilegedAction<Object>()
                {
                    public Object run()
                    {
                        launch();
                        return null;
                    }
                });
            }
            else
            {
                launch();
            }
        }
        finally
        {
            if (registered)
            {
                Connect.getSessionMapper().unregisterSessionFromThread();
            }
        }
    }

    private void launch()
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.finer("RequestWork: launching Connect tag request " + m_context.getRequest());

        m_response = Connect.getModuleManager().launchBusiness(m_context);
    }
}
