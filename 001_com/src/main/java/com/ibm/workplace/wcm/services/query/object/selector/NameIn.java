/*
 * Matches items by their ibmcontentwcm:name property against one or more names. One array feeds a
 * count, an in-list predicate builder and a single-value equals predicate builder.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class NameIn extends InSelector {

    /**
     * The names the items will have.
     */
    @XmlElement(name = "name")
    private String[] m_names;

    /**
     * No-argument constructor for JAXB; m_names is then filled from the repeated "name" elements.
     */
    private NameIn()
    {
    }

    public NameIn(String...names)
    {
        m_names = names;
    }

    /**
     * Counts the names and treats a null array as zero, so callers can test for emptiness with one
     * check.
     */
    protected int length()
    {
        return m_names == null ? 0 : m_names.length;
    }

    protected InPredicate createInPredicate()
    {
        return new InPredicate("ibmcontentwcm:name", m_names);
    }

    /**
     * Reads only index zero, so it needs at least one name; with {"a","b"} it builds a test
     * against "a" alone.
     */
    protected EqualsPredicate createEqualsPredicate()
    {
        return new EqualsPredicate("ibmcontentwcm:name", m_names[0]);
    }
}
