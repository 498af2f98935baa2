/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): the databases of a
 * server.
 */
package lotus.domino;

public interface DbDirectory extends Base
{
    public Database openMailDatabase() throws NotesException;
}
