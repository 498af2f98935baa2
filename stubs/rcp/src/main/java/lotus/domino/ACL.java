/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): the access control
 * list of a database.
 */
package lotus.domino;

public interface ACL extends Base
{
    public ACLEntry getEntry(String name) throws NotesException;

    public ACLEntry createACLEntry(String name, int level) throws NotesException;

    public void save() throws NotesException;
}
