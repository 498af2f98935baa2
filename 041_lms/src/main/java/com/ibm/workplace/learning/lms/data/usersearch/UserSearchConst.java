/*
 * Gathers the user search category names as string constants, where each value is the category
 * text itself, for example CAT_EMAIL holds "EmailAddress", so code comparing categories must use
 * these exact strings even where they differ from the constant names.
 */
package com.ibm.workplace.learning.lms.data.usersearch;

public class UserSearchConst{
	public final static String CAT_FIRSTNAME = "FirstName";	
	public final static String CAT_LASTNAME = "LastName";
	public final static String CAT_USERID = "UserId";
	public final static String CAT_COMMONNAME = "CommonName";
	public final static String CAT_CITY = "City";		
	public final static String CAT_STATE = "State";		
	public final static String CAT_COUNTRY= "Country";
	public final static String CAT_PHONENUMBER = "PhoneNumber";
	public final static String CAT_EMAIL = "EmailAddress";	
	public final static String CAT_ORGANIZATION = "Organization";	
	/**
	 * The values are spelled out in full even where the constant names are shortened, as with
	 * CAT_DEPARTMENTNO holding "DepartmentNumber" and CAT_DISPNAME holding "DisplayName".
	 */
	public final static String CAT_DEPARTMENTNO = "DepartmentNumber";
	public final static String CAT_ROLE = "Role";		
	/**
	 * JobDesp and SkillDesp keep the shortened spelling in their values too, not only in the
	 * constant names.
	 */
	public final static String CAT_JOBDESP = "JobDesp";		
	public final static String CAT_SKILLDESP = "SkillDesp";
	public final static String CAT_SEARCHALL = "SearchAll";
	public final static String CAT_BUSINESSCAT = "BusinessCategory";
	public final static String CAT_DESCRIPTION = "Description";
	public final static String CAT_DISPNAME = "DisplayName";
	public final static String CAT_EMPLOYEENUMBER = "EmployeeNumber";
	public final static String CAT_EMPLOYEETYPE = "EmployeeType";
	public final static String CAT_INITIALS = "Initials";
	public final static String CAT_LDAPID = "LdapId";
	public final static String CAT_ORGUNIT = "OrganizationalUnit";
	public final static String CAT_TITLE = "Title";	
	
	
}
