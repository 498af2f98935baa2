package com.ibm.workplace.wcm.services.query.object.xpath;

/**
 * Base class for relational expressions.
 */
public abstract class RelationalExpression extends Expression {
}
