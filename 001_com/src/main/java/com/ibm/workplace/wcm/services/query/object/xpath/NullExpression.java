/*
 * Is an empty expression that renders nothing and acts as the identity for and/or. NULL.and(a)
 * returns a itself, two or more operands get a fresh group, and no operands return this instance.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

import com.ibm.workplace.wcm.api.query.Operator;

public class NullExpression extends Expression
{

    protected NullExpression()
    {

    }

    @Override
    public String getName()
    {
        return "Null";
    }

    @Override
    public Expression and(Expression... expressions)
    {
        switch (expressions.length)
        {
            case 0:
                return this;
            case 1:
                return expressions[0];
            default:
                // Builds the group from the operands alone, so the empty expression never becomes
                // a child.
                return new Group(Operator.AND).and(expressions);
        }
    }

    @Override
    public Expression or(Expression... expressions)
    {
        switch (expressions.length)
        {
            case 0:
                return this;
            case 1:
                return expressions[0];
            default:
                return new Group(Operator.OR).or(expressions);
        }
    }

    @Override
    public StringBuilder append(StringBuilder buffer)
    {
        return buffer;
    }

}
