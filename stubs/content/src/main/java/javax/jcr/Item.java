/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: written from its callers, called members only. */
package javax.jcr;

public interface Item {
    String getPath() throws RepositoryException;

    String getName() throws RepositoryException;

    Node getParent() throws RepositoryException;

    Item getAncestor(int depth) throws RepositoryException;

    int getDepth() throws RepositoryException;

    void save() throws RepositoryException;
}
