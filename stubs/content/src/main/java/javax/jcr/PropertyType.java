/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: the JCR property types. Called members only. */
package javax.jcr;

public final class PropertyType {
    public static final int STRING = 1;

    public static final int BINARY = 2;

    public static final int LONG = 3;

    public static final int DOUBLE = 4;

    public static final int DATE = 5;

    public static final int BOOLEAN = 6;

    /** A link to an item by its path. */
    public static final int SOFTLINK = 7;

    /** A reference to a node by its UUID, as the repository's callers read and write one. */
    public static final int PATH = 8;

    public static final int REFERENCE = 9;

    /** The name of the property type, as the repository writes it. */
    public static String nameFromValue(int type) {
        switch (type) {
        case STRING: return "String";
        case BINARY: return "Binary";
        case LONG: return "Long";
        case DOUBLE: return "Double";
        case DATE: return "Date";
        case BOOLEAN: return "Boolean";
        case SOFTLINK: return "SoftLink";
        case PATH: return "Path";
        case REFERENCE: return "Reference";
        default: throw new IllegalArgumentException("Unknown property type: " + type);
        }
    }

    /** The property type with the name that nameFromValue gives. */
    public static int valueFromName(String name) {
        for (int type = STRING; type <= REFERENCE; type++) {
            if (nameFromValue(type).equals(name)) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown property type: " + name);
    }

    private PropertyType() {
    }
}
