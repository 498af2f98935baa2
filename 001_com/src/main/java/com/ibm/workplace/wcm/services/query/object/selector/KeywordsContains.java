/*
 * Selects items by passing a list of keywords to a ContainsPredicate on ibmcontentwcm:keywords.
 * Unlike KeywordIn, it has no single-keyword case: every non-empty list goes to the same
 * predicate. A null or empty list yields Predicate.NONE.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.ContainsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class KeywordsContains extends SimpleXPathSelector
{
    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
    @SuppressWarnings("unused")
	private KeywordsContains()
    {
    }

    /**
     * Constructs the selector with the keywords.
     * 
     * @param keywords
     *            the keywords.
     */
    public KeywordsContains(String... keywords)
    {
        m_keywords = keywords;
    }

    @Override
    public Expression createPredicate()
    {
        // The null check runs first because JAXB can leave the field null. The <= 0 test then
        // catches an empty array.
        if (m_keywords == null || m_keywords.length <= 0)
        {
            return Predicate.NONE;
        }
        // The whole array is passed on even when it holds one entry, so {"news"} still builds a
        // ContainsPredicate.
        return new ContainsPredicate("ibmcontentwcm:keywords", m_keywords);
    }

    /**
     * JAXB fills this from repeated keyword elements through field access.
     */
    @XmlElement(name = "keyword")
    private String[] m_keywords;
}
