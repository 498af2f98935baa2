/*
 * Builds a predicate that matches items the given approvers may approve, as an OR of five branches
 * over the approvalRequired, owners, authors and creator properties. A null or empty approver list
 * yields Predicate.NONE.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.query.Operator;
import com.ibm.workplace.wcm.services.query.object.xpath.ContainsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.Group;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ApproversContains extends SimpleXPathSelector {
	
	/**
	 * JAXB writes each array entry as its own approver element and needs the private no-argument
	 * constructor to create instances.
	 */
	@XmlElement(name="approver")
	private String[] m_approvers;
	
	private ApproversContains() {
		
	}
	
	public ApproversContains(final String... approvers) {
		m_approvers = approvers;		
	}

	@Override
	public Expression createPredicate() {
		// The branches, in order: approvalRequired contains all_auth_portal_users; owner_user
		// together with an approver among owners; author_user together with an approver among
		// authors; creator_user together with an approver as creator; or an approver named in
		// approvalRequired directly.
		if (m_approvers != null && m_approvers.length > 0)
		{
			Group groupOr = new Group(Operator.OR);
			ContainsPredicate allAuthenticatedUsers = new ContainsPredicate("ibmcontentwcm:approvalRequired", new String[]{"all_auth_portal_users"});
			groupOr.or(allAuthenticatedUsers);
	
			Group groupAnd = new Group(Operator.AND);
			ContainsPredicate ownerRequired = new ContainsPredicate("ibmcontentwcm:approvalRequired", new String[]{"owner_user"});
			groupAnd.and(ownerRequired);
			ContainsPredicate owners = new ContainsPredicate("icm:owners", m_approvers);
			groupAnd.and(owners);
			groupOr.or(groupAnd);
			
			// groupAnd is reassigned to a fresh Group for each branch, because groupOr already
			// holds the previous one.
			groupAnd = new Group(Operator.AND);
			ContainsPredicate authorRequired = new ContainsPredicate("ibmcontentwcm:approvalRequired", new String[]{"author_user"});
			groupAnd.and(authorRequired);
			ContainsPredicate authors = new ContainsPredicate("icm:authors", m_approvers);
			groupAnd.and(authors);
			groupOr.or(groupAnd);
			
			groupAnd = new Group(Operator.AND);
			ContainsPredicate creatorRequired = new ContainsPredicate("ibmcontentwcm:approvalRequired", new String[]{"creator_user"});
			groupAnd.and(creatorRequired);
			ContainsPredicate creator = new ContainsPredicate("icm:creator", m_approvers);
			groupAnd.and(creator);
			groupOr.or(groupAnd);
			
			ContainsPredicate contains = new ContainsPredicate("ibmcontentwcm:approvalRequired", m_approvers);
			groupOr.or(contains);
			return groupOr;
		}
		return Predicate.NONE;
	}

}
