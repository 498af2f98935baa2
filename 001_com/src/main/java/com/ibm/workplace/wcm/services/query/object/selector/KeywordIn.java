/*
 * Selects items whose ibmcontentwcm:keywords property matches any of a list of keywords. It gives
 * InSelector the keyword count and both predicate forms, and InSelector chooses Predicate.NONE,
 * equality or an in-list. Subclasses can make negatePredicate return true to exclude the keywords
 * instead, as KeywordNotIn does. Keywords come from the varargs constructor or from repeated JAXB
 * keyword elements.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class KeywordIn extends InSelector
{
    private static Logger s_log = WCMLogger.getLogger(KeywordIn.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	@SuppressWarnings("unused")
	private KeywordIn()
    {
    }

    /**
     * Constructs the selector with the keywords.
     * 
     * @param keywords
     *            the keywords.
     */
    public KeywordIn(String... keywords)
    {
        // The caller's array is kept by reference, not copied.
        m_keywords = keywords;
    }

    @Override
    protected int length()
    {
        // A null array counts as no keywords, so InSelector returns Predicate.NONE and neither
        // create method runs.
        return m_keywords == null ? 0 : m_keywords.length;
    }

    @Override
    protected InPredicate createInPredicate()
    {
        return new InPredicate("ibmcontentwcm:keywords", m_keywords);
    }

    @Override
    protected EqualsPredicate createEqualsPredicate()
    {
        // InSelector reaches this only when length() is 1, so element 0 is the only keyword.
        return new EqualsPredicate("ibmcontentwcm:keywords", m_keywords[0]);
    }

    /**
     * Uses the same element name as KeywordsContains, but here the values become an equality or
     * in-list test rather than a contains test.
     */
    @XmlElement(name = "keyword")
    private String[] m_keywords;
}
