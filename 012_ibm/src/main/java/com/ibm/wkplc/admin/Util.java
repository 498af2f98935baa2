package com.ibm.wkplc.admin;

import com.ibm.websphere.models.config.rolebasedauthz.AuthorizationTableExt;
import com.ibm.websphere.models.config.rolebasedauthz.RoleAssignmentExt;
import com.ibm.websphere.models.config.rolebasedauthz.SecurityRoleExt;
import com.ibm.websphere.models.config.rolebasedauthz.UserExt;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpaceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Functions to check those administration authorised 
 */
public class Util {

	/**
	 * Compared with String.equals, so the role name in the table must match this case and spelling
	 * exactly.
	 */
	private static final String ROLE_ADMIN = "administrator";

	/**
	 * Only static methods; the private constructor stops instances being made.
	 */
	private Util(){
		
	}

	/**
	 * Check if the user is administratively authorised.
	 * @param userName
	 * @param repository
	 * @return true if the user has the administrator role
	 */
	public static boolean isAdmin (String userName, Repository repository) {
				
		// Any failure while reading the table is printed to stderr and the user is treated as not
		// an administrator. This includes a missing session attribute or an element that is not an
		// authorization table.
		try {
			AuthorizationTableExt atx = getAuthTable(repository);
			return isRoleAdmin(userName, atx);			
		} catch (WorkSpaceException we) {
			we.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return false;	
	}
	
	/**
	 * Check if the user is administratively authorised.
	 * @param userName
	 * @param session
	 * @return true if the user has the administrator role
	 */
	public static boolean isAdmin (String userName, HttpSession session) {
				
		// Same rule as the Repository overload: any failure gives false.
		try {
			AuthorizationTableExt atx = getAuthTable(session);
			return isRoleAdmin(userName, atx);			
		} catch (WorkSpaceException we) {
			we.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return false;	
	}	

	/**
	 * Map the roles to users and look for the ROLE_ADMIN role.
	 * @param sessionUsr
	 * @param atx the AuthorizationTableExt
	 * @return true if found
	 */
	public static boolean isRoleAdmin (String sessionUsr, AuthorizationTableExt atx) {

		// A null table means no roles are known, so the answer is false.
		if ( atx != null ) {
			
			List authorizations = atx.getAuthorizations();
			// Maps each user name to every role name assigned to it. A user listed under two
			// assignments gets both roles, and repeated roles are kept.
			HashMap userRoles = new HashMap();
			
			RoleAssignmentExt roleAssignment;	
			Iterator itr = authorizations.iterator();
			while ( itr.hasNext() ) {
				roleAssignment = (RoleAssignmentExt)itr.next();
				if (roleAssignment != null) {
					SecurityRoleExt role = roleAssignment.getRole();
					List userList = roleAssignment.getUsers();
					List roleList;
					Iterator itr2 = userList.iterator();
					while ( itr2.hasNext() ) {
						UserExt user = (UserExt) itr2.next();
						roleList = (List) userRoles.get(user.getName());
						if ( roleList == null ) {
							 roleList = new ArrayList();
							 userRoles.put(user.getName(), roleList);
						}
						roleList.add(role.getRoleName());
					}
				}
			}
			
			// Lookup is by exact user name; a user absent from every assignment gets false.
			List roleList = (List) userRoles.get(sessionUsr);
			if ( roleList == null )
				return false;
			String roleNames[] = {};
			roleNames = (String []) roleList.toArray(roleNames);
				
			for ( int i = 0; i < roleNames.length; i++ ) {
				if ( roleNames[i].equals(ROLE_ADMIN) )
					return true;
			}
		}
		
		return false;	
	}
	
	/**
	 * find and return the AuthTable 
	 * @param session
	 * @return the "domain" authorization table, or the last one read
	 * @throws WorkSpaceException
	 * @throws Exception
	 */
	private static AuthorizationTableExt getAuthTable(HttpSession session) throws WorkSpaceException, Exception{
		
		String resourceName = "admin-authz.xml"; 
		
		AuthorizationTableExt  atx = null;
   		// The cell context must already be stored in the session under "currentCellContext".
   		RepositoryContext cellContext = (RepositoryContext)session.getAttribute("currentCellContext");
   		// The document is extracted into the context before the resource set loads it by the same
   		// relative URI.
   		cellContext.extract(resourceName, false);
   		Resource xmiresource = cellContext.getResourceSet().getResource(URI.createURI(resourceName), true);
   		EList ext = xmiresource.getContents();  
   		
   		// Every content element is cast to AuthorizationTableExt. Empty contents leave atx null,
   		// which isRoleAdmin turns into false.
   		Iterator itr = ext.iterator();
		while ( itr.hasNext() ) {
			atx = (AuthorizationTableExt)itr.next();
			if ( atx.getContext().equals("domain") ) {
				break;
			}
		}	
		return atx;
	}
	/**
	 * find and return the AuthTable
	 * @param repository
	 * @return the "domain" authorization table, or the last one read
	 * @throws WorkSpaceException
	 * @throws Exception
	 */
	private static AuthorizationTableExt getAuthTable(Repository repository) throws WorkSpaceException, Exception{

		String resourceName = "admin-authz.xml";

		AuthorizationTableExt  atx = null;
   		ConfigRoot cr = repository.getConfigRoot();
   		Resource xmiresource = cr.getResource(0, resourceName);
   		EList ext = xmiresource.getContents();

   		// Same selection rule as the session overload.
   		Iterator itr = ext.iterator();
		while ( itr.hasNext() ) {
			atx = (AuthorizationTableExt)itr.next();
			if ( atx.getContext().equals("domain") ) {
				break;
			}
		}
		return atx;
	}
	
}
