/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): the error of a call
 * into the mail client, with its error code.
 */
package lotus.domino;

public class NotesException extends Exception
{
    public int id;

    public String text;

    public NotesException(int id, String text)
    {
        super(text);
        this.id = id;
        this.text = text;
    }
}
