/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: a
   reference to the node with the given UUID; its string form is the UUID. */
package javax.jcr;

public class ReferenceValue extends StringValue {

    public ReferenceValue(String uuid) {
        super(uuid);
    }

    public int getType() {
        return PropertyType.PATH;
    }
}
