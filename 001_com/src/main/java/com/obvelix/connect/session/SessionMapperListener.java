package com.obvelix.connect.session;

import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.websphere.servlet.session.IBMSessionListener;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Session listener implementing the following interfaces: 
 * <ul>
 *      <li>{@link UserSessionEventListener}</li>
 *      <li>{@link HttpSessionListener}</li>
 *      <li>{@link IBMSessionListener}</li>
 * </ul>
 * <p>
 * This class lets the connect know when sessions are destroyed, time out or are
 * logged out of the portal.
 * 
 */
public class SessionMapperListener implements HttpSessionListener,
                                              UserSessionEventListener,
                                              IBMSessionListener
{

   private static final Logger s_log = WCMLogger.getLogger(SessionMapperListener.class);

   /** Ignored  */
   public void sessionCreated(HttpSessionEvent p_event)
   {
      /* do nothing */
   }

   /**
    * {@inheritDoc}
    * <p>
    * Called when a user session is destroyed, for example when the session is timed out.
    */
   public void sessionDestroyed(HttpSessionEvent p_event)
   {
      final HttpSession session = p_event.getSession();
      // A timeout may arrive here and through timedOut. The second removal finds no info, so no
      // cache is flushed twice.
      unregisterSession(session, "sessionDestroyed");
   }
   /**
    * This method will be triggered by portal when the user logs out, the logout event does
    * not pass the session. You must obtain the session from the {@link HttpServletRequest}
    * of the logout request.
    * 
    * @param p_request {@link HttpServletRequest} from where we obtain the session
    * that is being logged out of the portal.
    */
   public void end(HttpServletRequest p_request)
   {
      if (p_request != null) {
         // getSession(false) keeps a logout from creating a session; a request without one is
         // ignored.
         unregisterSession(p_request.getSession(false), "end");
      };
   }

   /** ignore */
   public void loginFailed(HttpServletRequest p_arg0, int p_arg1)
   {
      /* do nothing */
   }

   /** ignore*/
   public void start(HttpServletRequest p_arg0)
   {
      /* do nothing */
   }

   /**
    * Invoked when a session is timed out.
    */
   public void timedOut(HttpSession p_httpSession)
   {
      // Takes the same path as sessionDestroyed; the hint only labels log lines.
      unregisterSession(p_httpSession, "timedout");
   }

   /** ignore */
   public void sessionRemovedFromCache(String p_arg0)
   {
      /* do nothing */
   }   

   /**
    * Unregister a session give the session itself.
    */
   private final void unregisterSession(HttpSession p_session,
                                        String p_hint) {
      if (p_session != null) {
         // The mapper is keyed by session id, so only the id is passed on.
         final String sessionId = p_session.getId();
         unregisterSession(sessionId, p_hint);
      }
   }
   /**
    * Unregister a session give the sessionID.
    */
   private final void unregisterSession(String p_sessionId,
                                        String p_hint) {

      // This guards logging at FINER.
      final boolean logFinest = s_log.isLoggable(Level.FINER);

      if (logFinest) {
         s_log.log(Level.FINER, p_hint + ":: timedOut Event:: Unregistering Session with ID: " + p_sessionId);
      }

      // This runs on the thread delivering the event, so it also clears that thread's session
      // bindings and thread-local data, and may log out its workspace user.
      Connect.getSessionMapper().unregisterSession(p_sessionId);

      if (logFinest)
         s_log.log(Level.FINER, p_hint + ":: Session: " + p_sessionId + "unregistered.");
      
   }   
}
