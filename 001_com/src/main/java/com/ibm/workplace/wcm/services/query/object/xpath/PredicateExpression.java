package com.ibm.workplace.wcm.services.query.object.xpath;

import com.ibm.workplace.wcm.api.query.Operator;

/**
 * Expression for a predicate, such as in x/y[predicate] or
 * x/[predicate].
 */
public class PredicateExpression extends Group {
    public PredicateExpression(Expression expression) {
        super(getOperator(expression)); // copy the operator of a group expression
        if (expression instanceof Group)
            addChildren(expression.getChildren());
        else
            addChild(expression);
    }
    
    /*
     * Propagate 'and' expression up to operators in this predicate.
     */
    @Override
    public Expression and(Expression... expressions) {
        // When the predicate is still empty and one OR group is anded in, adopt its operator and
        // children directly, giving a flat OR predicate instead of an AND holding a single OR
        // group.
        if (AndingOrToEmptyExpression(expressions)) {
            m_operator = Operator.OR;
            addChildren(expressions[0].getChildren()); //then use the 'or' children directly.
        } else
            if (m_operator == Operator.AND)
                addChildren(expressions);
            else {
                // Move the current children into a nested group with the old operator so
                // precedence holds. For example, predicate a or b anded with c becomes AND(OR(a,
                // b), c).
                Group group = new Group(m_operator);
                group.addChildren(getChildren());
                
                clearChildren();
                m_operator = Operator.AND;
                addChild(group);
                addChildren(expressions);
            }
        return this;
    }
    
    private boolean AndingOrToEmptyExpression(Expression[] expressions) {
        return getChildren().size() == 0 && 
               expressions.length == 1 &&
               expressions[0] instanceof Group &&
               ((Group)expressions[0]).m_operator == Operator.OR;
    }

    /*
     * Propagate 'or' expression up to operators in this predicate.
     */
    @Override
    public Expression or(Expression... expressions) {
        if (m_operator == Operator.OR)
            addChildren(expressions);
        else {
            // Mirror of and(): predicate a and b ored with c becomes OR(AND(a, b), c).
            Group group = new Group(m_operator);
            group.addChildren(getChildren());
            
            clearChildren();
            m_operator = Operator.OR;
            addChild(group);
            addChildren(expressions);
        }
        return this;
    }
    
    /*
     * Get operator if expression is a group, else assume AND.
     */
    private static Operator getOperator(Expression expression) {
        return expression instanceof Group ? ((Group)expression).m_operator : Operator.AND;
    }

    @Override
    public String getName() {
        return "predicate expression";
    }

    @Override
    protected boolean parenthesize() {
        // An empty predicate writes nothing, not even brackets.
        return getChildren().size() > 0;
    }
    
    @Override
    protected String getLeftParenthesis() {
        return "[";
    }
    
    @Override
    protected String getRightParenthesis() {
        return "]";
    }
}
