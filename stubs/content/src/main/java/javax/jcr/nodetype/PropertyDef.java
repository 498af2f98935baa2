/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: the
   definition of a property of a node type. */
package javax.jcr.nodetype;

public interface PropertyDef {
    String getName();

    boolean isMultiple();

    /** The JCR property type that values must have, a PropertyType constant. */
    int getRequiredType();
}
