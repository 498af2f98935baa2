/*
 * Renders its child expressions as alternatives separated by a vertical bar, with parentheses only
 * around two or more.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

import java.util.List;

/**
 * Expression for a union of alternatives, such as in "section | presentation".
 */
public class Union extends Expression {
    
    @Override
    public String getName() {
        return "union";
    }
    
    /*
     * Adds the expressions as alternatives of this union.
     */
    @Override
    public Expression or(Expression... expressions) {
        // Alternatives are added to this union's own children instead of nesting a new group, so
        // repeated or calls keep the list flat.
        addChildren(expressions);
        return this;
    }

    @Override
    public StringBuilder append(StringBuilder buffer) {
        List<Expression> children = getChildren();
        switch(children.size()) {
        // With no children nothing is written, and a single child is written bare.
        case 0: break;
        case 1: children.get(0).append(buffer); break;
        default:
            // Children a and b render as "(a | b)".
            buffer.append('(');
            boolean first = true;
            for (Expression expression : children) {
                if (!first)
                    buffer.append(" | ");
                else
                    first = false;
                expression.append(buffer);
            }
            buffer.append(')');
            break;
        }
        return buffer;
    }
}
