/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): a view of a database.
 */
package lotus.domino;

public interface View extends Base
{
    public String getNotesURL() throws NotesException;
}
