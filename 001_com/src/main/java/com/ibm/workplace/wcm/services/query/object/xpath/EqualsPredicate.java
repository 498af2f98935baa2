/*
 * Renders a property equality test whose quoting follows the value's runtime type. Strings are
 * quoted and escaped, Numbers are written bare, and a null value switches to an isNull(@prop)
 * test.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class EqualsPredicate extends Predicate
{

    /**
     * Is a String, a Number, or null. Only the protected constructor used by IsNullPredicate
     * leaves it null.
     */
    protected Object value;

    protected EqualsPredicate(String prop)
    {
        super(prop);
        value = null;
    }

    public EqualsPredicate(String prop, String value)
    {
        super(prop);
        this.value = value;
    }

    public EqualsPredicate(String prop, Number value)
    {
        super(prop);
        this.value = value;
    }

    @Override
    public String getName()
    {
        return "equals predicate";
    }

    @Override
    public StringBuilder append(StringBuilder sb)
    {
        if (value == null)
        {
            sb.append("isNull(@");
            sb.append(property);
            sb.append(")");
        }
        else
        {
            sb.append("@");
            sb.append(property);
            // These three appends bracket the value. For example, ("title", "O'Neil") yields
            // "@title = 'O''Neil'", while ("count", 5) yields "@count = 5".
            sb.append((value instanceof Number) ? " = " : " = '");
            sb.append((value instanceof String) ? ((String) value).replace("'", "''") : value);
            sb.append((value instanceof Number) ? "" : "'");
        }
        return sb;
    }

}
