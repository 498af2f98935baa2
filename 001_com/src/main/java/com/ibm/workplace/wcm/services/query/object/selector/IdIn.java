/*
 * Selects items whose jcr:uuid is one of a set of IDs. The IDs are given as strings, read from
 * JAXB id elements, or converted from Identity objects by identitiesToUuids. createPredicate makes
 * the choice itself, without InSelector: Predicate.NONE for no IDs, equality for one and an
 * in-list for several. It has no negation step.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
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
public class IdIn extends SimpleXPathSelector
{
    private static Logger s_log = WCMLogger.getLogger(IdIn.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	protected IdIn()
    {
    }

    /**
     * Constructs the selector with the identities.
     * 
     * @param identitys
     *            the identities.
     */
    public IdIn(Identity... identitys)
    {
        // A null varargs array leaves m_ids null, which createPredicate treats as having no IDs.
        if (identitys != null)
        {
        	m_ids = identitiesToUuids(identitys);
        }
    }

    /**
     * Constructs the selector with the IDs.
     * 
     * @param ids
     *            the IDs.
     */
    public IdIn(String... ids)
    {
        // The string array is stored as it is, with no copy and no null filtering.
        m_ids = ids;
    }

    @Override
    public Expression createPredicate()
    {
    	// This catches both a null array and an empty one, such as new IdIn(new String[0]).
    	if (m_ids == null || m_ids.length == 0)
    	{
    		return Predicate.NONE;
    	}
    	// A single ID gives a plain equality test instead of an in-list with one entry.
    	if (m_ids.length == 1)
    	{
    		return new EqualsPredicate("jcr:uuid", m_ids[0]);	
    	} 
        // Two or more IDs, for example {"a","b"}, go into one in-list predicate on jcr:uuid.
        return new InPredicate("jcr:uuid", m_ids);    	
    }

    /**
     * Holds the UUID strings. JAXB fills it from repeated id elements.
     */
    @XmlElement(name = "id")
    private String[] m_ids;
}
