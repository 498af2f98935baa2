package com.ibm.workplace.wcm.services.query.object.selector;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Selects items carrying none of the given keywords. An empty or null list gives Predicate.NONE
 * rather than a negated predicate.
 */
@XmlRootElement()
public class KeywordNotIn extends KeywordIn
{
    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
    @SuppressWarnings("unused")
	private KeywordNotIn()
    {
        super();
    }

    /**
     * Constructs the selector with the keywords.
     * 
     * @param keywords
     *            the keywords.
     */
    public KeywordNotIn(String... keywords)
    {
        super(keywords);
    }

    @Override
    protected boolean negatePredicate()
    {
        return true;
    }
}
