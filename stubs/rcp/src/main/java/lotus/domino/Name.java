/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): a user name, in its
 * canonical form ("CN=Ann Lee/O=Acme") and as an Internet address.
 */
package lotus.domino;

public interface Name extends Base
{
    public String getCanonical() throws NotesException;

    /** the RFC 821 address of the name, or "" when it has none */
    public String getAddr821() throws NotesException;
}
