/*
 * Selects items by the icm:creator property, matching any of a list of creator names. It gives
 * InSelector the name count and both predicate forms. InSelector then picks Predicate.NONE for no
 * names, equality for one and an in-list for several. Names come from the varargs constructor or
 * from repeated creator elements read by JAXB.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class CreatorIn extends InSelector
{
    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	@SuppressWarnings("unused")
	private CreatorIn()
    {
    }

    /**
     * Constructs the selector with the creators.
     * 
     * @param creators
     *            the creators.
     */
    public CreatorIn(String... creators)
    {
        // The caller's array reference is kept as it is, so later changes to that array show up in
        // the predicate.
        m_creators = creators;
    }

    @Override
    protected int length()
    {
        // A null array, as left by JAXB with no creator elements, counts as zero names, so
        // InSelector returns Predicate.NONE.
        return m_creators == null ? 0 : m_creators.length;
    }

    @Override
    protected InPredicate createInPredicate()
    {
        return new InPredicate("icm:creator", m_creators);
    }

    @Override
    protected EqualsPredicate createEqualsPredicate()
    {
        // InSelector calls this only when length() is 1, so index 0 always exists here.
        return new EqualsPredicate("icm:creator", m_creators[0]);
    }

    @XmlElement(name = "creator")
    private String[] m_creators;
}
