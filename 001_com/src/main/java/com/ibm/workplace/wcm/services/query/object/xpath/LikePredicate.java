/*
 * Renders a jcr:like pattern match of a property against a string. Single quotes in the pattern
 * are doubled. When nocase is set, processLowerCase wraps the text in fn:lower-case(...). For
 * example, ("title", "O'%") renders as jcr:like(@title,'O''%').
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class LikePredicate extends Predicate
{
    
    protected String m_value;
    protected boolean m_nocase;
    
    public LikePredicate(String property, String value)
    {
        this(property, value, false);
    }
    
    public LikePredicate(String property, String value, boolean nocase)
    {
        super(property);
        m_value = value;
        m_nocase = nocase;
    }

    @Override
    public StringBuilder append(StringBuilder buffer)
    {
       buffer.append("jcr:like(");
       // The "@" is prefixed before wrapping, so the case-insensitive form reads
       // fn:lower-case(@title).
       buffer.append(processLowerCase("@"+property));
       buffer.append(",'");
       buffer.append(processLowerCase(m_value == null ? null : m_value.replace("'", "''")));
       buffer.append("')");
       return buffer;
    }
    
    @Override
    public String getName()
    {
        return "like predicate";
    }
    
    /**
     * Returns the input unchanged unless nocase is set.
     */
    private String processLowerCase(String input)
    {
        StringBuilder ret = new StringBuilder(input);
        if (m_nocase)
        {
             ret = new StringBuilder("fn:lower-case(");
             ret.append(input);
             ret.append(')');
        }
        return ret.toString();
    }
}
