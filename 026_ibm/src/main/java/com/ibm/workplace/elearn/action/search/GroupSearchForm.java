/*
 * Holds the four text fields of a group search form: group name, owner, organization and
 * organizational unit. GroupSearchComponent reads them and turns each non-empty one into a search
 * criterion. Each field starts null, which that component treats as not filled in.
 */
package com.ibm.workplace.elearn.action.search;

public class GroupSearchForm extends BaseSearchForm {

	private static final long serialVersionUID = 1L;

	private String mGroupName = null;
	private String mOwner = null;
	private String mOrganization = null;
	private String mOrganizationalUnit = null;

	public GroupSearchForm() {

	};

	public String getGroupName() {
		return mGroupName;
	}
	public void setGroupName(String name) {
		mGroupName = name;
	}
	public String getOwner() {
		return mOwner;
	}
	public void setOwner(String owner) {
		mOwner = owner;
	}
	public String getOrganization() {
		return mOrganization;
	}
	public void setOrganization(String org) {
		mOrganization = org;
	}
	public String getOrganizationalUnit() {
		return mOrganizationalUnit;
	}
	public void setOrganizationalUnit(String ou) {
		mOrganizationalUnit = ou;
	}
	
}
