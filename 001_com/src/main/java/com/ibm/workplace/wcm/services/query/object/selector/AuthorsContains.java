/*
 * Selects items whose icm:authors property contains the given authors.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.ContainsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AuthorsContains extends SimpleXPathSelector {
	
	@XmlElement(name="author")
	private String[] m_authors;
	
	private AuthorsContains() {
		
	}

	public AuthorsContains(final String... authors) {
		m_authors = authors;		
	}
	
	@Override
	public Expression createPredicate() {
		// A varargs call with no arguments gives an empty array, which is treated like null and
		// yields Predicate.NONE.
		if (m_authors != null && m_authors.length > 0)				
			return new ContainsPredicate("icm:authors", m_authors);
		
		return Predicate.NONE;
	}
	
}
