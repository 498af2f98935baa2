/*
 * Template for selectors that match one property against a list of values. Subclasses report how
 * many values they hold and build the equality and in-list predicates, and createPredicate chooses
 * between them by that count. A subclass can override negatePredicate so the chosen predicate is
 * wrapped in NotPredicate.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.NotPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;

public abstract class InSelector extends SimpleXPathSelector
{
    protected abstract int length();

    @Override
    public Expression createPredicate()
    {
        int length = length();
        if (length == 0)
        {
            return Predicate.NONE;
        }
        // Exactly one value uses createEqualsPredicate, so subclasses may read index 0 without a
        // check. Three values, for example, take the in-list branch.
        Predicate predicate = (length == 1) ? createEqualsPredicate() : createInPredicate();
        // Negation is applied only after a real predicate exists. A negated selector with no
        // values still returns Predicate.NONE.
        if (negatePredicate())
        {
            predicate = new NotPredicate(predicate);
        }
        return predicate;
    };

    protected abstract InPredicate createInPredicate();

    protected abstract EqualsPredicate createEqualsPredicate();

    /**
     * The default is a positive match. KeywordNotIn overrides this to return true.
     */
    protected boolean negatePredicate()
    {
        return false;
    }
}
