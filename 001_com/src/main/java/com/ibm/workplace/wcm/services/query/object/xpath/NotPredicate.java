/*
 * Negates any expression by wrapping its rendering in not(...). The property passed up is null,
 * because the operand carries its own.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class NotPredicate extends Predicate
{
    protected Expression m_expression;
    public NotPredicate(Expression expression)
    {
        super(null);
        m_expression = expression;
    }

    @Override
    public StringBuilder append(StringBuilder buffer)
    {
       buffer.append("not(");
       m_expression.append(buffer);
       buffer.append(")");
       return buffer;
    }
    
    @Override
    public String getName()
    {
        return "not predicate";
    }
}
