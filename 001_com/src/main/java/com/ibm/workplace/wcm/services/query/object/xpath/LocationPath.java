/*
 * Is a sequence of location steps written back to back with no separators. Each step supplies its
 * own axis text, and steps are added through addChildren, so sentinel expressions are dropped.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class LocationPath extends Expression
{

    public void addStep(Expression expression)
    {
        this.addChildren(expression);
    }

    @Override
    public String getName()
    {
        return "location path";
    }

    public StringBuilder append(StringBuilder buffer)
    {
        for (Expression expression : getChildren())
        {
            expression.append(buffer);
        }
        return buffer;
    }

}
