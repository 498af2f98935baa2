/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: written from its callers, called members only. */
package javax.jcr.nodetype;

public interface NodeType {
    String getName();

    PropertyDef[] getDeclaredPropertyDefs();

    PropertyDef[] getPropertyDefs();
}
