/* Stand-in for the portal server's command that runs an action without access-control checks, on behalf
   of a user (no public artifact): the access control stand-in allows every check on this thread while the
   action runs. */
package com.ibm.wps.command.ac;

import com.ibm.portal.um.User;
import com.ibm.wps.ac.AccessControlImpl;
import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;

import java.security.PrivilegedExceptionAction;

public class ExecuteUnrestrictedCommand implements Command {

    private PrivilegedExceptionAction m_action;
    private User m_user;
    private boolean m_holdBackCacheClear;
    private Object m_result;
    private int m_status;

    public void setPrivilegedExceptionAction(PrivilegedExceptionAction action) {
        m_action = action;
    }

    public void setUser(User user) {
        m_user = user;
    }

    /** Whether the access-control caches are left to be cleared later. */
    public void setHoldBackCacheClear(boolean holdBack) {
        m_holdBackCacheClear = holdBack;
    }

    public void execute() throws CommandException {
        if (m_action == null) {
            throw new CommandException("No action to execute");
        }
        boolean unrestricted = AccessControlImpl.setUnrestricted(true);
        try {
            m_result = m_action.run();
            m_status = STATUS_OK;
        } catch (Exception e) {
            CommandException ce = new CommandException(e.getMessage());
            ce.initCause(e);
            throw ce;
        } finally {
            AccessControlImpl.setUnrestricted(unrestricted);
        }
    }

    /** What the action returned. */
    public Object getResult() {
        return m_result;
    }

    public boolean isReadyToCallExecute() {
        return m_action != null;
    }

    public int getExecuteStatus() {
        return m_status;
    }
}
