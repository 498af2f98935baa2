/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): the called members of
 * a database.
 */
package lotus.domino;

public interface Database extends Base
{
    public View getView(String name) throws NotesException;

    public DocumentCollection search(String formula) throws NotesException;

    public boolean isOpen() throws NotesException;

    public boolean open() throws NotesException;

    public boolean isPrivateAddressBook() throws NotesException;

    public Document getDocumentByUNID(String unid) throws NotesException;
}
