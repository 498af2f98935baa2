/*
 * Builds an equality predicate with no value, so the inherited rendering writes isNull(@prop).
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class IsNullPredicate extends EqualsPredicate
{

    public IsNullPredicate(String prop)
    {
        super(prop);
    }

    @Override
    public String getName()
    {
        return "isNull";
    }

}
