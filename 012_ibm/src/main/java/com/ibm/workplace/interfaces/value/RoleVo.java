/*
 * Identifies a role by its id and carries an optional array of per-language descriptors, both kept
 * through the inherited property calls. Equality, hashing and implies all compare ids ignoring
 * case.
 */
package com.ibm.workplace.interfaces.value;

public class RoleVo extends AbstractVo {
	
	static final long serialVersionUID = 1780380877432440885L;

	// ----------------------------------------------------------------------
	//              P R O P E R T Y  T Y P E S
	// ----------------------------------------------------------------------
	private static final String ATTRIB_ROLEID = "_roleId";
	private static final String ATTRIB_ROLEDESCRIPTORVOS = "_roleDescriptors";

	public boolean equals(Object role) {
		boolean isEqual = false;
		if (role instanceof RoleVo) {
			// The other role's id must be non-null, because equalsIgnoreCase is called on it;
			// "Admin" and "ADMIN" are equal.
			if (((RoleVo) role).getRoleId().equalsIgnoreCase(getRoleId())) {
				isEqual = true;
			}
		}
		return isEqual;
	}

	public int hashCode() {
		String id = getRoleId();
		int h = 0;
		// The null check sits in the loop condition, so a null id gives hash 0. Per-char case
		// folding keeps this consistent with the case-blind equals.
		for (int i = 0; id != null && i < id.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(id.charAt(i)));
		return h;
	}

	public boolean implies(RoleVo role) {
		// A role implies only a role with the same id ignoring case; no hierarchy is consulted.
		return equals(role);
	}

	// ----------------------------------------------------------------------
	//              P R O P E R T Y  A C C E S S O R S
	// ----------------------------------------------------------------------
	public RoleVo() {
		super();
	}
	
	public RoleVo(String roleName) {
		super();
		setRoleId(roleName);
	}
	
	public void setRoleId(final String value) {
		setPropertyString(ATTRIB_ROLEID, value);
	}
	
    public String getRoleId() {
		return getPropertyString(ATTRIB_ROLEID);
	}
	
	public boolean isRoleIdDirty() {
		return isPropertyDirty(ATTRIB_ROLEID);
	}
	
	public void setRoleDescriptors(RoleDescriptorVo[] roleDescriptorVos) {
		setProperty(ATTRIB_ROLEDESCRIPTORVOS, roleDescriptorVos);
	}
	
	public RoleDescriptorVo[] getRoleDescriptors() {
		return (RoleDescriptorVo[])getProperty(ATTRIB_ROLEDESCRIPTORVOS);
	}

	public boolean isRoleDescriptorsDirty() {
		return isPropertyDirty(ATTRIB_ROLEDESCRIPTORVOS);
	}
}
