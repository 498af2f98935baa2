/*
 * Joins its children with a single AND or OR operator. The constructor rejects NOT, because NOT
 * takes one operand. and/or with the group's own operator add operands to the group in place,
 * while the other operator wraps it in a new group. Adding a child that is a group with the same
 * operator merges that child's children instead, which keeps trees flat. Rendering puts the
 * operator text between children and wraps in parentheses only when there are at least two
 * children.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

import com.ibm.workplace.wcm.api.query.Operator;

import java.util.Iterator;

/**
 * Internal group expression
 */
public class Group extends Expression
{

    /**
     * Holds the joining operator. Its toString text is written between children.
     */
    public Operator m_operator;

    /**
     * The constructor takes an operator, which must be from com.ibm.workplace.wcm.api.query.Operator
     * 
     * @param operator
     *            One of the following:
     *            <ul>
     *            <li>Operator.AND, Operator.OR - Boolean expressions
     *            </ul>
     */
    public Group(Operator operator)
    {
        // A NOT has only one operand and cannot be represented as a group.
        if (operator.equals(Operator.NOT)) 
        {
            throw new IllegalArgumentException("Operator 'Not' not supported. Use the NotPredicate instead.");
        }
        m_operator = operator;
    }

    // Operands joined with this group's own operator are added to this group directly
    @Override
    public Expression and(Expression... expressions)
    {
        // Changes this group and returns it, rather than building a new one.
        if (m_operator == Operator.AND)
        {
            addChildren(expressions);
            return this;
        }
        else
        {
            // For a different operator, Expression.and builds a new AND group holding this group
            // as one operand.
            return super.and(expressions);
        }
        
    }

    @Override
    public Expression or(Expression... expressions)
    {
        if (m_operator == Operator.OR)
        {
            addChildren(expressions);
            return this;
        }
        else
        {
            return super.or(expressions);
        }
    }

    protected void addChildren(Iterable<? extends Expression> children)
    {
        for (Expression child : children)
        {
            // Adds a child as is unless it is a Group with the same operator. In that case its
            // children are lifted in, so (a and b) added to an AND group gives a, b.
            if (!(child instanceof Group) || !(((Group)child).m_operator==m_operator))
            {
                super.addChild(child);
            }
            else
            {
                // Goes through Expression.addChildren, so sentinel children are still filtered,
                // and a lifted child's own groups are not flattened again.
                super.addChildren(child.getChildren());
            }
        }
    }

    @Override
    public String getName()
    {
        return "group by " + m_operator.toString();
    }

    @Override
    public StringBuilder append(StringBuilder buffer)
    {
        // One child renders bare and an empty group renders nothing. For example, children x, y
        // under OR give "(x" + " op " + "y)".
        boolean subGroup = parenthesize();
        if (subGroup)
            buffer.append(getLeftParenthesis());

        for (Iterator<Expression> iterator = getChildren().iterator(); iterator.hasNext();)
        {
            Expression expression = iterator.next();
            expression.append(buffer);
            if (iterator.hasNext())
            {
                buffer.append(" ");
                buffer.append(m_operator.toString());
                buffer.append(" ");
            }
        }

        if (subGroup)
            buffer.append(getRightParenthesis());

        return buffer;
    }

    /**
     * This hook and the two parenthesis hooks below can be overridden by subclasses to change
     * bracketing.
     */
    protected boolean parenthesize()
    {
        return getChildren().size() > 1;
    }

    protected String getLeftParenthesis()
    {
        return "(";
    }

    protected String getRightParenthesis()
    {
        return ")";
    }

}
