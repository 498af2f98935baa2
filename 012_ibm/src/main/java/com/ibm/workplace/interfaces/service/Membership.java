package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.MembershipException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.MemberRoleVo;
import com.ibm.workplace.interfaces.value.RoleVo;

import java.rmi.RemoteException;

/**
 * @ejb.interface
 */
public interface Membership extends Transactional, ServiceEjb {

	/**
	 * Adds the members (array of MemberRoleVo) to this roles 
	 * entity.
	 * @param doi domain object identifier value object
	 * @param mrv array member role value object [memberid, memberType, roleName]
	 * @throws RemoteException
	 * @throws MembershipException
	 */
	public void addMembers(DomainObjectIdentifierVo doi, MemberRoleVo[] mrv) throws 
		RemoteException, MembershipException;
	
	/**
	 * Removes the members (array of MemberRoleVo) to this roles 
	 * entity.
	 * @param doi domain object identifier value object
	 * @param mrv array member role value object [memberid, memberType, roleName]
	 * @throws RemoteException
	 * @throws MembershipException
	 */
	public void removeMembers(DomainObjectIdentifierVo doi, MemberRoleVo[] mrv) throws 
		RemoteException, MembershipException;
		
	/**
	 * Gets the roles (collection of RoleVo) of this roles entity. 
	 * @param doi domain object identifier value object
	 * @return array of assignable roles
	 * @throws RemoteException
	 * @throws MembershipException 
	 */
	public RoleVo[] getRoles(DomainObjectIdentifierVo doi) throws 
		RemoteException, MembershipException;

}
