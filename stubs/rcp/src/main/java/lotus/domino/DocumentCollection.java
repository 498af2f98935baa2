/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): the documents a
 * search found.
 */
package lotus.domino;

public interface DocumentCollection extends Base
{
    public Document getFirstDocument() throws NotesException;

    public Document getNextDocument(Document doc) throws NotesException;

    public int getCount() throws NotesException;

    public Document getNthDocument(int n) throws NotesException;
}
