/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): readies the calling
 * thread for calls into the mail client, and releases it.
 */
package lotus.domino;

public class NotesThread extends Thread
{
    private static final ThreadLocal INITS = new ThreadLocal();

    public static void sinitThread()
    {
        Integer count = (Integer) INITS.get();
        INITS.set(new Integer(count == null ? 1 : count.intValue() + 1));
    }

    public static void stermThread()
    {
        Integer count = (Integer) INITS.get();
        if (count == null || count.intValue() <= 1)
        {
            INITS.remove();
        }
        else
        {
            INITS.set(new Integer(count.intValue() - 1));
        }
    }
}
