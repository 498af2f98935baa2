package com.obvelix.connect.wmmcomms;

import com.selmevio.util.PersistencyConstructorArgument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents the WCM Version Admin virtual group.
 * 
 * 
 */
public final class VersionAdminGroupPrincipal extends PrincipalInformation
		implements PermanentPrincipal, VirtualPrincipal {

	/**
	 * Built as a group, not a user. Its id "wcm_version_admin_group_id" is the key
	 * VirtualUserManager stores it under.
	 */
	public VersionAdminGroupPrincipal() {
		super("wcm_version_admin_group", "wcm_version_admin_group_id");
		setDistinguishedName(UserManagementConstants.VERSION_ADMINISTRATORS_GROUP_COMMON_NAME);
		setGroup();
	}

	/**
	 * Private, so it can only be reached from this class or by reflection. It skips the DN and
	 * group setup done by the public constructor.
	 */
	private VersionAdminGroupPrincipal(
			PersistencyConstructorArgument a_persistencyConstructorArgument) {
		super(a_persistencyConstructorArgument);
	}

	/**
	 * Display name for this virtual group - the same as the DN.
	 */
	@Override
	public String getDisplayName() {
		// The display name equals the DN, so it is not localised.
		return getDistinguishedName();
	}

	/**
	 * @return An empty list as this is not a user.
	 */
	@Override
	public List getKeywords() {
		// A fresh list on every call, so callers may change it without affecting other callers.
		return new ArrayList(0);
	}

	/**
	 * @return An empty list as this is not a user.
	 */
	@Override
	public List getCategories() {
		return new ArrayList(0);
	}

	/**
	 * @return an empty map as this is not a user.
	 */
	@Override
	public Map getUserData() {
		return new HashMap(0);
	}

	/**
	 * Do nothing as this is not a user.
	 */
	@Override
	public void setUserData(Map a_map) {
	}

	/**
	 * Does nothing; this virtual group is not stored as a user.
	 */
	public void store() {
	}
}
