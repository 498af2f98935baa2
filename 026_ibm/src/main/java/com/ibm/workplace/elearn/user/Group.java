package com.ibm.workplace.elearn.user;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class to represent a group in ID Manager.
 * 
 * Use this class to get group attributes.  To get a list of members in a group, 
 * users can call:
 * {@link com.ibm.workplace.elearn.module.group.GroupModule#getGroupMembers getGroupMembers}
 * 
 * @see com.ibm.workplace.elearn.module.group.GroupModule
 * 
 */
public class Group implements Serializable {
   
   /**
    * Fixed so that serialized Groups stay readable as long as the fields are unchanged.
    */
   private static final long serialVersionUID = 8550919727569582023L;

   private String mDistinguishedName = null;
   private Map    mAttributes = null;
   private Map mMembers = null;

   /**
    * Class constructor
    * 
    * @param dn - distinguished name
    * @param attributes - hashmap of attribute names and values
    */
   public Group(String dn, Map attributes)
   {
      mDistinguishedName = dn;
      // With null attributes both maps stay null: getAttribute returns null, isMember returns
      // false, and iterator() returns an empty iterator.
      if(attributes != null) {
         mAttributes = attributes;
         // The "Member" value must be a Map keyed by lower-case member DN. iterator() returns its
         // values, each of which must be a String.
         mMembers = (Map)attributes.get("Member");
      }
   }
   
   /**
    * Returns a list of string values - used a convenience method for getting 
    * group attributes. Each of the attribute getter and list methods could 
    * be called by the caller, by one of these methods provides a general 
    * method for attribute retrieval.
    * 
    * @param name - name of attribute to retrieve
    * @return list of string values for attribute - note if attribute contains a string
    * it will return in a list as well.
    */      
   public List getAttribute(String name) {
      List values = null;
      if (mAttributes != null && name != null && name.length() > 0) {
         // Returns null for a null or empty name or a missing attribute. A value that is not a
         // List fails the cast.
         values = (List)mAttributes.get(name);
   }

      return values;
   }

   /**
    * Retrieve the group's common name
    * @return group's common name
    */
   
   public String getCommonName()
   {
      String commonName = null;
      
      List commonNames = getCommonNames();
      if (commonNames != null && !commonNames.isEmpty()) {
         // Takes only the first value, in the order the stored list holds them.
         commonName = (String)commonNames.get(0);
      }
      
      return commonName;
   }

   /**
    * Retrieve a list of the group's common names
    * @return - group's common names in a list
    */   
 
   public List getCommonNames()
   {
      return getAttribute("CommonName");
   }

   /**
    * Retrieve the group's description
    * @return - group's description
    */   
   public String getDescription()
   {
      String description = null;
      
      List descriptions = getDescriptions();
      if (descriptions != null && !descriptions.isEmpty()) {
         description = (String)descriptions.get(0);
      }
      
      return description;
   }

   /**
    * Retrieve a list of the group's descriptions
    * @return - group's descriptions in a list
    */       
   public List getDescriptions()
   {
      return getAttribute("Description");
   }

   /**
    * Retrieve the group's distinguished name
    * @return - group's distinguished name
    */   
   public String getDistinguishedName()
   {
      return mDistinguishedName;
   }

	/**
	 * Get the user group's owner
	 * @return group's owner
	 */
	public String getOwner() {
		String owner = null;
		List  owners = getOwners();
		
		if(owners != null && !owners.isEmpty()) {
			owner = (String)owners.get(0);
		}
		
		return owner;
	}

   /**
    * Retrieve a list of the group's owners
    * @return - group's owners in a list
    */   
   public List getOwners()
   {
      return getAttribute("Owner");
   }

	/**
	 * Check to see if a user is a member of this group
	 * @param user
	 * @return true is user is a member of this group
	 */
	public boolean isMember(User user)
   {
	   boolean isMember = false;

	   // check user distinguished name (trim blanks and comma characters if included)
	   String userKey = user.getDistinguishedName().trim();
	   if (userKey.length() > 0 && userKey.charAt(userKey.length() - 1) == ',') {
		   userKey = userKey.substring(0, userKey.length() - 1);
	   }
	   
	   // check against group members
	   if (mMembers != null && userKey != null && userKey.length() > 0) {
		   // Only the user side is lowered; membership therefore matches only if the map keys are
		   // already lower-case.
		   userKey = userKey.toLowerCase(); // all keys are stored in lower case in mMember
		   isMember = mMembers.containsKey(userKey);
	   }
	   
	   return isMember;
   }
   
   /**
    * Return an iterator to allow retrieval of the user members of the group
	* @see com.ibm.workplace.elearn.module.group.GroupModule#getGroupMembers getGroupMembers
    * @return group iterator
    */      
   public GroupIterator iterator()
   {
      // Iterates over the member map's values, not its DN keys.
      return new GroupIteratorImpl((mMembers != null ? mMembers : Collections.EMPTY_MAP).values());
   }

   
}
