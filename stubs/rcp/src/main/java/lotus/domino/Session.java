/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): the called members of
 * a session.
 */
package lotus.domino;

public interface Session extends Base
{
    public Database getDatabase(String server, String path) throws NotesException;

    public DbDirectory getDbDirectory(String server) throws NotesException;

    public Name createName(String name) throws NotesException;

    public String getEnvironmentString(String name, boolean system) throws NotesException;

    public java.util.Vector getAddressBooks() throws NotesException;
}
