/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: a
   link to an item by its path; its string form is the path. */
package javax.jcr;

public class SoftLinkValue extends StringValue {

    public SoftLinkValue(String path) {
        super(path);
    }

    public int getType() {
        return PropertyType.SOFTLINK;
    }
}
