/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar). A session runs inside
 * the native mail client, which this host does not hold: every session request fails the way
 * Notes.jar does when the client is not initialised, and the callers take their error path. Where
 * the in-memory mail/database server (local.build.mailserver.MailServer) has been started, sessions
 * are on it.
 */
package lotus.domino;

import local.build.mailserver.MailServer;

public class NotesFactory
{
    public static Session createSession() throws NotesException
    {
        if (MailServer.isStarted())
        {
            return MailServer.createSession();
        }
        throw new NotesException(NotesError.NOTES_ERR_NOTES_NOT_INIT, "The desktop mail client is not running in this process"); //$NON-NLS-1$
    }

    public static Session createSessionWithFullAccess() throws NotesException
    {
        return createSession();
    }
}
