/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): one entry of an
 * access control list. Its level is one of the Database.ACL_ levels.
 */
package lotus.domino;

public interface ACLEntry extends Base
{
    public static final int TYPE_PERSON = 1;

    public int getLevel() throws NotesException;

    public void setLevel(int level) throws NotesException;

    public void setName(String name) throws NotesException;

    public void setPerson(boolean person) throws NotesException;

    public void setUserType(int type) throws NotesException;
}
