package com.ibm.workplace.wcm.services.query.object.selector;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Negated single-keyword form. One keyword gives an equality on ibmcontentwcm:keywords wrapped in
 * a NotPredicate.
 */
@XmlRootElement()
public class KeywordNotEquals extends KeywordNotIn
{
    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
    @SuppressWarnings("unused")
	private KeywordNotEquals()
    {
        super();
    }

    /**
     * Constructs the selector with the keyword.
     * 
     * @param keyword
     *            the keyword.
     */
    public KeywordNotEquals(String keyword)
    {
        super(keyword);
    }
}
