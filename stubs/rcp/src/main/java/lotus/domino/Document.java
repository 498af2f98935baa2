/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): the called members of
 * a document.
 */
package lotus.domino;

import java.util.Vector;

public interface Document extends Base
{
    public Vector getItemValue(String name) throws NotesException;

    public Item replaceItemValue(String name, Object value) throws NotesException;

    public boolean save(boolean force, boolean makeResponse) throws NotesException;

    public String getItemValueString(String name) throws NotesException;

    public EmbeddedObject getAttachment(String fileName) throws NotesException;

    public boolean hasItem(String name) throws NotesException;

    public boolean remove(boolean force) throws NotesException;
}
