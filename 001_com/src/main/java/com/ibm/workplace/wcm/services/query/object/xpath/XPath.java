/*
 * Holds a path's location steps in order plus at most one sort expression, and renders the steps
 * one after another followed by the sort clause.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class XPath extends Expression {
    
    private SortExpression m_sort;

    @Override
    public void addChild(Expression expression) {
        // Only location steps are accepted; anything else throws IllegalArgumentException.
        if (expression instanceof LocationStep)
            addStep((LocationStep)expression);
        else
            throw new IllegalArgumentException("expected LocationStep but got " + expression.getClass().getSimpleName());
    }
    
    public void addStep(LocationStep step) {
        // Calls the parent method directly, because the overridden addChild would route back here.
        super.addChild(step);
    }

    @Override
    public String getName() {
        return "xpath query";
    }  
    
    public void addSortExpression(SortExpression sort) {
        // A later call replaces any earlier sort expression.
        m_sort = sort;
    }
    
    @Override
    public StringBuilder append(StringBuilder buffer) {
        // No separator is written between steps here.
        for (Expression expression : getChildren())
            expression.append(buffer);
        if (m_sort != null)
            m_sort.append(buffer);
        return buffer;
    }
}
