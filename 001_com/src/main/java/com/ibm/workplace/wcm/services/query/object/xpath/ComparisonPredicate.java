/*
 * Renders a single binary comparison "@property op value". The operator symbol comes from the
 * nested enum, and the value is stored already formatted. String values are quoted, while int
 * values are written bare. Subclasses reuse the property and operator but supply their own value
 * text or rendering.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class ComparisonPredicate extends Predicate
{
    public enum Operator
    {
        /**
         * Each constant keeps its XPath symbol and writes it straight into the caller's buffer.
         */
        EQUAL("="), NOT_EQUAL("!="), LESS_THAN("<"), GREATER_THAN(">"), LESS_EQUAL("<="), GREATER_EQUAL(">=");
        
        private String m_operator; 
        
        Operator(String operator) 
        {
            m_operator = operator;
        }
        
        public StringBuilder append(StringBuilder buffer) 
        {
            return buffer.append(m_operator);
        }
    }

    protected StringBuilder m_value;
    protected Operator m_operator;
    
    public ComparisonPredicate(String property, Operator operator, String value)
    {
        super(property);
        // Quotes the value and doubles embedded single quotes, so "it's" becomes 'it''s'. A null
        // value is appended by StringBuilder as the text null, giving 'null'.
        m_value = new StringBuilder("'").append(value == null ? null : value.replace("'", "''")).append("'");
        m_operator = operator;
    }
    
    public ComparisonPredicate(String property, Operator operator, int value)
    {
        super(property);
        // Numeric values stay unquoted, so a LESS_THAN test with 10 renders as "@prop < 10".
        m_value = new StringBuilder(Integer.toString(value));
        m_operator = operator;
    }

    @Override
    public StringBuilder append(StringBuilder buffer)
    {
       // Spaces surround the operator. For example, "@title = 'News'".
       buffer.append("@");
       buffer.append(property);
       buffer.append(" ");
       m_operator.append(buffer);
       buffer.append(" ");
       buffer.append(m_value);
       return buffer;
    }
    
    @Override
    public String getName()
    {
        return "comparison predicate";
    }
}
