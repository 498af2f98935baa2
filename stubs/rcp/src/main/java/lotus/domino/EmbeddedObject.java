/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): a file attached to a
 * document.
 */
package lotus.domino;

public interface EmbeddedObject extends Base
{
    public static final int EMBED_ATTACHMENT = 1454;

    public int getType() throws NotesException;

    public String getName() throws NotesException;

    public String getSource() throws NotesException;

    public int getFileSize() throws NotesException;

    public void extractFile(String path) throws NotesException;
}
