package com.ibm.workplace.wcm.services.query.object.selector;

import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.query.object.AtomicSelector;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 *  Resolves to a query with a single predicate/expression.
 */
public class SimpleXPathSelector extends AtomicSelector implements XPathSelector
{

    /**
     *  The expression used by this selector.
     */
    @XmlTransient
    protected Expression m_predicate;

    /**
     * Null identities are skipped, so the result can be shorter than the input; a null array
     * throws.
     */
    protected static String[] identitiesToUuids(Identity... identities) {
        final List<String> result = new ArrayList<String>(identities.length);
        for (final Identity identity : identities) {
            if (identity != null)
                result.add(identity.getID());
        }

        return ArrayUtils.toArray(result, new String[]{});
    }

    /**
     *  Creates a selector whose predicate is built lazily by createPredicate().
     */
    protected SimpleXPathSelector()
    {
    }

    /**
     *  Creates a selector for the given predicate.
     */
    public SimpleXPathSelector(Predicate expression)
    {
        m_predicate = expression;
    }

    /**
     * Builds the predicate on the first call and caches it; if createPredicate returns null, it is
     * called again next time.
     */
    public final Expression getPredicate()
    {
        if (m_predicate == null)
        {
            m_predicate = createPredicate();
        }
        return m_predicate;
    }

    /**
     *  Subclasses must override this method or m_predicate must be set.
     */
    protected Expression createPredicate()
    {
        return Predicate.NONE;
    }

    public boolean requiresPredicate() {
        return true;
    }

    /**
     * Builds a fresh predicate from createPredicate rather than using m_predicate, so a predicate
     * given to the constructor is not shown.
     */
    public String toString()
    {
        return createPredicate().toString();
    }

}
