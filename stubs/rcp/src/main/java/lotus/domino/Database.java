/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): the called members of
 * a database.
 */
package lotus.domino;

/**
 * Declares only the called members and three of the access levels; the lotus.domino Database
 * interface also defines others, such as ACL_READER and ACL_EDITOR.
 */
public interface Database extends Base
{
    public View getView(String name) throws NotesException;

    public DocumentCollection search(String formula) throws NotesException;

    public boolean isOpen() throws NotesException;

    public boolean open() throws NotesException;

    public boolean isPrivateAddressBook() throws NotesException;

    public Document getDocumentByUNID(String unid) throws NotesException;

    /** access levels, from none to full control */
    public static final int ACL_NOACCESS = 0;

    public static final int ACL_AUTHOR = 3;

    public static final int ACL_MANAGER = 6;

    public ACL getACL() throws NotesException;

    public DocumentCollection getAllDocuments() throws NotesException;

    public void grantAccess(String name, int level) throws NotesException;

    public void revokeAccess(String name) throws NotesException;

    public void remove() throws NotesException;

    public void setTitle(String title) throws NotesException;

    public void updateFTIndex(boolean create) throws NotesException;

    public Database createFromTemplate(String server, String path, boolean inherit) throws NotesException;
}
