/*
 * Turns authentication events arriving over IPC into a shared login state and passes each change
 * on to registered state listeners. handleEvent drops events of any other type or without byte[]
 * data, parses the bytes with NotesAuthenticationEventReader, and switches on the first Integer of
 * the parsed result. Several codes call setCurrentState, which under syncObj moves the current
 * state into the previous slot and then notifies every listener while still holding that lock.
 * Other codes schedule a shared login or logout job, or, before an ID switch, close all tabs and
 * post a phase-two request back to the core.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.workplace.notes.ipc.common.requests.ExecuteCommandRequest;
import com.ibm.workplace.notes.ipc.listener.IpcEvent;
import com.ibm.workplace.notes.ipc.listener.IpcListener;
import com.ibm.workplace.notes.ipc.xml.parser.ParserException;
import com.ibm.workplace.notes.ipc.xml.util.XMLElement;
import com.ibm.workplace.notes.ipc.xml.util.XMLText;
import com.ibm.workplace.noteswc.CloseAllTabsJob;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NotesAuthenticationListener implements IpcListener {
    
    private final static String CLASSNAME = NotesAuthenticationListener.class.getName();
    private static Logger		_logger = SecurityPlugin.getLogger();
    /**
     * Starts as Unknown for each instance; reads and writes go through the accessors below, which
     * take syncObj.
     */
    private NotesAuthenticationState m_currentState = NotesAuthenticationState.STATE_Unknown;
    /**
     * Holds only one step of history, the state that the last setCurrentState replaced;
     * KPI_rsp_CANCEL restores it.
     */
    private NotesAuthenticationState m_prevState = NotesAuthenticationState.STATE_Unknown;
    /**
     * Static, so all instances share this one lock even though each instance has its own state
     * fields.
     */
    private static Object syncObj = new Object();
    
    /**
     * Holds NotesAuthenticationStateListener objects; add and remove rely on Vector's own locking,
     * not on syncObj.
     */
    private Vector m_Listeners = new Vector();
    
    /**
     * Created on the first successful password validation and reused afterwards, so every instance
     * schedules the same job object.
     */
    private static PlatformLoginJob loginJob = null;
    /**
     * Created on the first KPI_rsp_NEWFILE and reused in the same way as loginJob.
     */
    private static PlatformLogoutJob logoutJob = null;
    
    public void handleEvent(IpcEvent event)
    {
        // 61 is the authentication event
        if (event.type != 61)
        {
            if (_logger.isLoggable(Level.FINEST))
            {
                _logger.logp(Level.FINEST, CLASSNAME, "handleEvent", "Unknown event.. " + event.type);
            }
            return;
        }
        
        // instanceof is false for null, so events without data are skipped silently, with nothing
        // logged.
        if (event.data instanceof byte[] )
        {
            byte[] b = (byte[])event.data;
            
            if (_logger.isLoggable(Level.FINEST))
            {
                // An empty array is logged as a placeholder text; other bytes are decoded with the
                // platform default charset.
                String dataStr = (b.length > 0 ? new String(b) :  "BAD EVENT DATA!");
                _logger.logp(Level.FINEST, CLASSNAME, "handleEvent", "Authentication event :" + dataStr);
            }
    
            try
            {
                NotesAuthenticationEventReader nader = new NotesAuthenticationEventReader(new ByteArrayInputStream(b));
                nader.Parse();
                
                // Only the first element of the result is read, as the event code; an empty result
                // leaves the state untouched. The location may be null and is used only by
                // KPI_cmd_PREIDSWITCH.
                Vector result = (Vector)nader.getResultObject();
                String locationToSwitch = nader.getLocation();
                if (!result.isEmpty())
                {
                    Iterator i = result.iterator();
                    
                    int event_type = ((Integer)i.next()).intValue();
                    
                    switch (event_type)
                    {
                    // setup
                    case NotesAuthenticationEventCodes.SECURITY_EVENT_SETUP_INPROGRESS:
                        setCurrentState(NotesAuthenticationState.STATE_SetupInProgress);
                        break;
                        
                    // password / smartcard PIN requested
                    case NotesAuthenticationEventCodes.KPI_cmd_REQPASSWORD:
                        // fall through
                    case NotesAuthenticationEventCodes.KPI_cmd_REQSCPIN:
                        // A password or PIN request after a successful login leaves the state
                        // alone, so listeners never see LoginSuccess fall back to LoginInProgress.
                        // A repeated request while login is in progress keeps the previous state.
                        if (getCurrentState() != NotesAuthenticationState.STATE_LoginSuccess){
                            if (getCurrentState() != NotesAuthenticationState.STATE_LoginInProgress)
                                setCurrentState(NotesAuthenticationState.STATE_LoginInProgress);
                        }
                        else {
                            _logger.logp(Level.FINE, CLASSNAME, "handleEvent", "REQPASSWORD/REQSCPIN - Ignoring because state is already LoginSuccess!");
                        }
                        break;
                    // The login job is scheduled on every validation, even when the state was
                    // already LoginSuccess and listeners are not told again.
                    case NotesAuthenticationEventCodes.KPI_cmd_PWDVALIDATED:
                        if (getCurrentState() != NotesAuthenticationState.STATE_LoginSuccess)
                        {
                            setCurrentState(NotesAuthenticationState.STATE_LoginSuccess);
                        }
                        runLoginJob();
                        break;
                    case NotesAuthenticationEventCodes.KPI_cmd_REQNEWFILE:
                        // Puts the old state into the previous slot, so a later cancel can return
                        // to it.
                        setCurrentState(NotesAuthenticationState.STATE_SwitchIDInProgress);
                        break;
                        
                    // login or ID switch ended without success
                    case NotesAuthenticationEventCodes.KPI_rsp_CANCEL:
                        NotesAuthenticationState curState = getCurrentState();
                        // Example: LoginSuccess, then REQNEWFILE gives current SwitchIDInProgress
                        // and previous LoginSuccess; CANCEL then restores LoginSuccess and leaves
                        // SwitchIDInProgress as previous. A cancel in any other state does
                        // nothing.
                        if ((curState == NotesAuthenticationState.STATE_SwitchIDInProgress ) || (curState == NotesAuthenticationState.STATE_LoginInProgress))
                        {
                            setCurrentState( getPreviousState());
                        }
                        break;
                    // preswitch
                    case NotesAuthenticationEventCodes.KPI_cmd_PREIDSWITCH:
                        // A false result vetoes the switch; then no tabs are closed, nothing is
                        // posted and the state stays as it is. This case never changes the state.
                        if (SecurityPlugin.getDefault().getLoginService().preLogoutCheck())
                        {
                            if (_logger.isLoggable(Level.FINE))
                            {
                                _logger.logp(Level.FINE, CLASSNAME, "handleEvent", "PreSwitch ID occurred with location switch of {0} - Ignoring because state is already LoginSuccess!", new Object[] {locationToSwitch});
                            }
                            try {
                                // close all open tabs and wait for that to finish
                                CloseAllTabsJob job = new CloseAllTabsJob(
                                        "Close All Tabs"); //$NON-NLS-1$
                                job.schedule();
                                // join blocks this event thread until the tabs are closed, so the
                                // phase-two request below goes out only afterwards. If the wait is
                                // interrupted, it is logged and the request is still posted.
                                job.join();
                            } 
                            catch (InterruptedException e) 
                            {
                                _logger.logp(Level.WARNING, CLASSNAME, "handleEvent", SecurityPlugin.getResourceString("closeTabsException"), e);
                            }
                            
                            
                            if (locationToSwitch != null)
                            {
                                // Builds a request element with a switchtoloc child carrying the
                                // location name and phase 2.
                                XMLText masterRequest = new XMLText("request");
                                XMLElement message = masterRequest.addChild("switchtoloc");
                                message.addAttr("name", locationToSwitch);
                                message.addAttr("phase", "2");
    
                                String msg = masterRequest.toString();
                                SecurityPlugin.getDefault().getNotesService().postMessage(msg);
                            }
                            else
                            {
                                // no location given, let core continue with phase two
                                ExecuteCommandRequest exec_request = new ExecuteCommandRequest(1073872918);
                                // Sent when no location came with the event, so the core goes on
                                // with phase two in the same way.
                                exec_request.addParameter("phase" , "2"); //$NON-NLS-1$
                                String xmlreq = exec_request.toXmlString();
                                SecurityPlugin.getDefault().getNotesService().postMessage(xmlreq);
                            }
                        }
                        else
                        {
                            _logger.logp(Level.FINE, CLASSNAME, "handleEvent", "PreSwitchId was vetoed by a listener - Ignoring because state is already LoginSuccess");
                        }
                        break;
                        
                    case NotesAuthenticationEventCodes.SECURITY_EVENT_STARTUP_INPROGRESS:
                        setCurrentState(NotesAuthenticationState.STATE_StartupInProgress);
                        break;
                    // logout
                    case NotesAuthenticationEventCodes.KPI_rsp_NEWFILE:
                        if (logoutJob == null)
                        {
                            logoutJob = new PlatformLogoutJob(SecurityPlugin.getResourceString("NotesAuthenticationListener.LogoutJob"));
                        }
                        logoutJob.schedule();
                        break;
                    // Any other code is ignored.
                    default:
                    }
                }
            }
            catch (ParserException e)
            {
                _logger.logp(Level.SEVERE, CLASSNAME, "handleEvent", SecurityPlugin.getResourceString("NotesAuthenticationListener.xml_err") , e);
            }
        }
    }
    
    private void runLoginJob()
    {
        if (loginJob == null)
        {
            loginJob = new PlatformLoginJob(SecurityPlugin.getResourceString("NotesAuthenticationListener.LoginJob"));
        }
        loginJob.schedule();
    }
    
    /**
     * Returns the value under syncObj, but a caller that checks it and then calls setCurrentState
     * holds the lock only during each call.
     */
    public NotesAuthenticationState getCurrentState()
    {
        synchronized (syncObj)
        {
            return m_currentState;
        }
    }
    
    public NotesAuthenticationState getPreviousState()
    {
        synchronized (syncObj)
        {
            return m_prevState;
        }
    }
    
    /**
     * Always shifts and notifies, even when the new state equals the current one; setting the same
     * state twice makes previous equal current. Listeners run while syncObj is held, so other
     * threads that read the state wait until every listener returns.
     */
    public void setCurrentState(NotesAuthenticationState state)
    {
        synchronized (syncObj)
        {
            if (_logger.isLoggable(Level.FINER))
            {
                _logger.entering(CLASSNAME, "setCurrentState",
                        "Current State is " + m_currentState.toString() + '\n' +
                        "\t Previous State before change is " + m_prevState.toString()+ '\n' + 
                        "\t NEW State is " + state.toString());
                
            }
            
            // Must run before the next line, or the replaced state would be lost and previous
            // would equal the new state.
            m_prevState = m_currentState;
            m_currentState = state;
            
            sendStateChange(m_currentState);
            
            if (_logger.isLoggable(Level.FINER))
            {
                _logger.exiting(CLASSNAME, "setCurrentState",
                        "Current State is " + m_currentState.toString() + '\n' +
                        "\t previous State is " + m_prevState.toString());
                
            }
        }
    }
    
    
    /**
     * null is ignored. Adding the same listener twice makes it get each change twice.
     */
    public void addListener(NotesAuthenticationStateListener listener)
    {
        if (listener == null)
            return;
        m_Listeners.add(listener);
        
    }
    
    
    /**
     * Vector.remove drops only the first matching entry, so a listener added twice must be removed
     * twice.
     */
    public void removeListener(NotesAuthenticationStateListener listener)
    {
        if (listener == null)
            return;
        
        m_Listeners.remove(listener);
    }
    
    /**
     * Calls listeners in the order they were added. Listeners must not add or remove listeners
     * inside notifyStateChange, because the Vector iterator would then throw
     * ConcurrentModificationException. Null entries are skipped.
     */
    public void sendStateChange(NotesAuthenticationState newState)
    {
        if ((m_Listeners == null) || (m_Listeners.isEmpty()))
            return;
        
        NotesAuthenticationStateListener listener;
        for (Iterator i = m_Listeners.iterator(); i.hasNext();)
        {
            listener = (NotesAuthenticationStateListener) i.next();
            if (listener != null)
            {
                listener.notifyStateChange(newState);
            }
        }
    }	
}
