/*
 * Stand-in for the desktop mail client's Java API (lotus.domino, Notes.jar): one item (field) of a
 * document.
 */
package lotus.domino;

public interface Item extends Base
{
}
