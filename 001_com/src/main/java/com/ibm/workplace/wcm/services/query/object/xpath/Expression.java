/*
 * Is the base node of an XPath expression tree. Each node owns an ordered child list, and and/or
 * wrap the receiver and its operands in a Group. addChild silently drops the sentinel empty
 * expressions, so callers can combine optional parts without checking for them. Rendering works by
 * each subclass appending its text to a shared StringBuilder, and toString drives this from an
 * empty buffer.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

import com.ibm.workplace.wcm.api.query.Operator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Internal represents an expression object
 */
public abstract class Expression
{

    /**
     * Is the live list returned by getChildren, so callers that change it change this node.
     */
    private List<Expression> m_children = new ArrayList<Expression>();

    /**
     * Is a shared empty expression. addChild discards it, and it acts as the identity for and/or.
     */
    public static final Expression NULL = new NullExpression();

    public int size()
    {
        return m_children.size();
    }

    public List<Expression> getChildren()
    {
        return m_children;
    }

    
    //
    // Create with AND
    public Expression and(Expression ... expressions)
    {
        // Adds this node first and then the operands to a new AND group. Group.and adds in place,
        // and Group flattens any operand that is already an AND group, so a.and(b.and(c)) gives
        // one group a, b, c.
        return new Group(Operator.AND).and(this).and(expressions);
    }
    
    //
    // Create with OR 
    public Expression or(Expression ... expressions)
    {
        return new Group(Operator.OR).or(this).or(expressions);
    }
    
    public final void addChildren(Expression ... expressions) 
    {
        // An empty varargs call returns at once. Otherwise the call goes to the Iterable overload,
        // which Group overrides to flatten.
        switch (expressions.length) 
        {
            case 0:
                return;
            default:
                addChildren(Arrays.asList(expressions));
        }
    }
    
    
    protected void addChildren(Iterable<? extends Expression> children)
    {
        for (Expression child : children)
        {
            addChild(child);
        }
    }
    
    public void addChild(Expression child)
    {
        // Compares by identity, so only the shared NULL and NONE instances are skipped, and a
        // skipped child leaves the list unchanged.
        if ((child != Predicate.NULL) && (child != Predicate.NONE) && (child != Expression.NULL))
            m_children.add(child);
    }

    protected void replaceChild(Expression oldChild, Expression newChild)
    {
        // indexOf uses equals, so the first equal child is replaced. A missing child throws
        // IllegalArgumentException and names both nodes.
        int i = m_children.indexOf(oldChild);
        if (i >= 0)
        {
            m_children.set(i, newChild);
        }
        else
        {
            throw new IllegalArgumentException("expression: " + oldChild.getName() + " - not a child of: "
                    + getName());
        }
    }

    public abstract String getName();

    public abstract StringBuilder append(StringBuilder buffer);

    /*
     * Utility trace method to render the expression as a String. {@inheritDoc}
     */
    public final String toString()
    {
        return append(new StringBuilder()).toString();
    }

    protected void clearChildren()
    {
        m_children.clear();
    }
}
