/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): an object backed by
 * the mail client, whose native memory recycle frees.
 */
package lotus.domino;

public interface Base
{
    public void recycle() throws NotesException;
}
