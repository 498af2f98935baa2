/*
 * Renders a test of a property against the JCR boolean functions. The output is "@prop =
 * jcr:true()" or "@prop = jcr:false()", chosen by the flag given at construction.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class BooleanPredicate extends Predicate
{
    protected boolean m_value;
    
    private final static String JCR_TRUE = "jcr:true()";
    private final static String JCR_FALSE = "jcr:false()";
    
    public BooleanPredicate(String property, boolean value)
    {
        super(property);
        m_value = value;
    }

    @Override
    public StringBuilder append(StringBuilder buffer)
    {
       // For property "isDraft" and a false value, this writes "@isDraft = jcr:false()".
       buffer.append("@");
       buffer.append(property);
       buffer.append(" = ");
       if (m_value)
           buffer.append(JCR_TRUE);
       else
           buffer.append(JCR_FALSE);
       return buffer;
    }
    
    @Override
    public String getName()
    {
        return "boolean predicate";
    }
}
