/*
 * Matches items by their icm:title property against one or more titles. One array feeds a count,
 * an in-list predicate builder and a single-value equals predicate builder.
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TitleIn extends InSelector {

    private static Logger s_log;

    static 
    {
        s_log = WCMLogger.getLogger(TitleIn.class);
    }

    /**
     * The titles the items will have.
     */
    @XmlElement(name = "title")
    protected String[] m_titles;

    /**
     * No-argument constructor for JAXB; m_titles is then filled from the repeated "title"
     * elements.
     */
    private TitleIn() {
    }

    public TitleIn(String...titles)
    {
        m_titles = titles;
    }

    /**
     * A null array counts as zero, so emptiness can be tested with one check.
     */
    protected int length() {
        return m_titles == null ? 0 : m_titles.length;
    }

    protected InPredicate createInPredicate() {
        return new InPredicate("icm:title", m_titles);
    }

    /**
     * Reads only index zero, so it needs at least one title; with {"A","B"} it compares against
     * "A" alone.
     */
    protected EqualsPredicate createEqualsPredicate() {
        return new EqualsPredicate("icm:title", m_titles[0]);
    }

}
