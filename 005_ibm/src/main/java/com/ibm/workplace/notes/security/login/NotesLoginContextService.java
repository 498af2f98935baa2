/*
 * Login service that hands listener registration to the platform's shared login context and mainly
 * runs a pre-logout veto check. preLogoutCheck builds a fresh event and passes it to each listener
 * registered on that context, in order. Listeners of the extended interface are called directly,
 * and others are searched by reflection for a matching handler. Once any listener clears the
 * event's flag, no further listeners are notified and the check returns false.
 */
package com.ibm.workplace.notes.security.login;

import com.ibm.rcp.security.auth.SecurePlatform;
import com.ibm.rcp.security.auth.events.ILoginContextEventListener;
import com.ibm.rcp.security.auth.events.LoginContextEvent;
import com.ibm.rcp.security.auth.service.AbstractLoginService;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class NotesLoginContextService extends AbstractLoginService implements ILoginContextService2 {
    private static Logger logger = Logger.getLogger(NotesLoginContextService.class.getPackage().getName());

    @Override
    public void addListener(ILoginContextEventListener listener) {
        // Listeners are stored on the platform login context, which is the same list that
        // notifyPreLogoutCheck later iterates.
        SecurePlatform.getLoginContext().addListener(listener);
    }

    @Override
    public void removeListener(ILoginContextEventListener listener) {
        SecurePlatform.getLoginContext().removeListener(listener);
    }

    public LoginContext getLoginContext() throws LoginException {
        return null;
    }

    protected CallbackHandler getUiCallbackHandler() {
        return null;
    }

    protected boolean shouldAbort() {
        return false;
    }

    protected boolean shouldLogin() {
        return false;
    }

    public String getProviderId() {
        return null;
    }

    @Override
    public void login() throws LoginException {
    }

    @Override
    public void logout() throws LoginException {
    }

    /*
     * Notifies the listeners about impending logout. Returns boolean indicating whether logout can commence or abort.
     * Logout can commence only if every listener leaves event.doit set to true; otherwise it will abort.
     */
    private boolean notifyPreLogoutCheck(LoginContextEvent2 event) {
        AbstractLoginService lc = null;
        try {
            // A failed lookup, including a ClassCastException when the context is not an
            // AbstractLoginService, lands in the catch and returns the untouched flag, which is
            // true.
            lc = (AbstractLoginService) SecurePlatform.getLoginContext();
        } catch (Exception e) {
            // error looking up service... so proceed with logout
            return event.doit;
        }
        if (lc != null) {
            Iterator it = lc.getListeners().iterator();
            // The flag is part of the loop test, so after one listener vetoes, the listeners after
            // it are skipped.
            while (it.hasNext() && event.doit) {
                ILoginContextEventListener listener = (ILoginContextEventListener) it.next();
                try {
                    if (listener instanceof ILoginContextEventListener2) {
                        ((ILoginContextEventListener2) listener).handlePreLogoutCheck(event);
                        logger
                                .log(Level.WARNING,
                                        "Notifying Pre-logout listener: " + listener.toString());
                    } else {
                        // Other listeners are probed for a public handlePreLogoutCheck taking
                        // exactly LoginContextEvent, because getMethod matches parameter types
                        // exactly.
                        Class c = listener.getClass();
                        Class[] argType = { LoginContextEvent.class };

                        try {
                            Method m = c.getMethod("handlePreLogoutCheck", argType);
                            // The event passed here is a LoginContextEvent2, so a handler that
                            // reads the flag can still reach it by casting.
                            m.invoke(listener, new Object[] { event });
                            logger.log(Level.FINE, "Notifying Pre-logout listener: " + listener.toString());
                        } catch (java.lang.NoSuchMethodException ne) {
                        }
                    }
                } catch (Exception e) {
                    // Any exception a listener throws is logged and the loop moves on. This
                    // includes a reflective InvocationTargetException. The flag keeps whatever
                    // value the listener left.
                    logger.logp(Level.SEVERE, this.getClass().getName(), "notifyPreLogout", e.getLocalizedMessage(), e);
                }
            }
        }
        return event.doit;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.notes.security.login.ILoginContextService2#preLogoutCheck()
     */
    public boolean preLogoutCheck() {
        // Each call builds a new event with no subject or exception, so a veto from an earlier
        // check never carries over.
        return notifyPreLogoutCheck(new LoginContextEvent2(getConfigurationName(), LoginContextEvent2.MethodPreLogout,
                null, null));
    }

}
