/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): error codes of
 * NotesException.
 */
package lotus.domino;

public interface NotesError
{
    /** the mail client's native libraries are not loaded in this process */
    public static final int NOTES_ERR_NOTES_NOT_INIT = 4000;
}
