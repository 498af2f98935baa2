/*
 * Selects items whose icm:lastModifier equals one of a list of user names. It keeps the names from
 * the varargs constructor or from JAXB lastModifier elements. createPredicate picks the form
 * itself: Predicate.NONE for no names, equality for one and an in-list for several. It does not
 * extend InSelector, so it has no negation hook.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class LastModifierIn extends SimpleXPathSelector
{
    private static Logger s_log = WCMLogger.getLogger(LastModifierIn.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	@SuppressWarnings("unused")
	private LastModifierIn()
    {
    }

    /**
     * Constructs the selector with the last modifiers.
     * 
     * @param lastModifiers
     *            the last modifiers.
     */
    public LastModifierIn(String... lastModifiers)
    {
        // The array is kept by reference. A null argument leaves the field null, which
        // createPredicate handles.
        m_lastModifiers = lastModifiers;
    }

    @Override
    public Expression createPredicate()
    {
    	// A missing or empty list produces Predicate.NONE, so index 0 is never read on an empty
    	// array.
    	if (m_lastModifiers == null || m_lastModifiers.length == 0)
    	{
    		return Predicate.NONE;
    	}
    	// One name, for example {"alice"}, becomes icm:lastModifier equal to that name rather than
    	// an in-list of one.
    	if (m_lastModifiers.length == 1)
    	{
    		return new EqualsPredicate("icm:lastModifier", m_lastModifiers[0]);
    	}
        // Two or more names become a single in-list predicate.
        return new InPredicate("icm:lastModifier", m_lastModifiers);
        
    }

    /**
     * JAXB fills this from repeated lastModifier elements. It stays null when there are none.
     */
    @XmlElement(name = "lastModifier")
    private String[] m_lastModifiers;
}
