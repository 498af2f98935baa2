package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.MembershipException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.MemberRoleVo;
import com.ibm.workplace.interfaces.value.RoleVo;

/**
 * @ejb.interface
 */
public interface MembershipLocal extends TransactionalLocal {

	/**
	 * Adds the members (array of MemberRoleVo) to this roles 
	 * entity.
	 * @param doi domain object identifier value object
	 * @param mrv array member role value object [memberid, memberType, roleName]
	 * @throws MembershipException
	 */
	public void addMembers(DomainObjectIdentifierVo doi, MemberRoleVo[] mrv) throws 
		MembershipException;
	
	/**
	 * Removes the members (array of MemberRoleVo) to this roles 
	 * entity.
	 * @param doi domain object identifier value object
	 * @param mrv array member role value object [memberid, memberType, roleName]
	 * @throws MembershipException
	 */
	public void removeMembers(DomainObjectIdentifierVo doi, MemberRoleVo[] mrv) throws 
		MembershipException;
		
	/**
	 * Gets the roles (collection of RoleVo) of this roles entity. 
	 * @param doi domain object identifier value object
	 * @return array of assignable roles
	 * @throws MembershipException 
	 */
	public RoleVo[] getRoles(DomainObjectIdentifierVo doi) throws
		MembershipException;

}
