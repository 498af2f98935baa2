/*
 * Represents a user profile as an XML element with an Id attribute and Name, Description and
 * Assigned child values, and converts between it and UserProfileBean. The UserProfileBean
 * constructor fills Id, Name and Description from the bean and sets Assigned to false, while
 * getUserProfileBean copies only Id, Name and Description back. Validation checks Name for
 * creation, and Id and Name for updates.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.UserProfileBean;

/**
 * Identifies a profile. 
 */
public class ProfileElement extends BaseElement {
   private static final long serialVersionUID = 1L;

   public static final String ELEMENT_PROFILES        = "Profiles";
   public static final String ELEMENT_PROFILECOURSES  = "ProfileCourses";
   public static final String ELEMENT_REQUIRED        = "RequiredCourses";
   public static final String ELEMENT_RECOMMENDED     = "RecommendedCourses";
   public static final String ELEMENT_PROFILE = "Profile";

   private static final String PROFILE_ID          = "Id";
   private static final String PROFILE_NAME        = "Name";
   private static final String PROFILE_DESCRIPTION = "Description";
   private static final String PROFILE_ASSIGNED    = "Assigned";

   //----------
   public void validateForCreate() throws XmlElement.IllegalXmlArgumentException {
      checkField(0, PROFILE_NAME);
   }
   /**
    * Adds an Id check ahead of the Name check that validateForCreate also makes.
    */
   public void validateForUpdate(UserProfileBean up) throws XmlElement.IllegalXmlArgumentException {
      checkField(0, PROFILE_ID);
      checkField(1, PROFILE_NAME);
   }

   // Constructor begin
   public ProfileElement() {
      super();

      super.changeLocalName(ELEMENT_PROFILE);
      super.addAttribute(PROFILE_ID, java.lang.String.class);
      super.addElement(PROFILE_NAME, String.class);
      super.addElement(PROFILE_DESCRIPTION, String.class);
      super.addElement(PROFILE_ASSIGNED, Boolean.class);
   }
   // Constructor end

   //----------
   public ProfileElement(UserProfileBean up) { 
      this();

      setId(up.getOid());
      // Name and description go through notnull before they are stored, while the oid is stored
      // exactly as the bean returns it.
      setName(notnull(up.getName()));
      setDescription(notnull(up.getDescription()));
      setAssigned(false);
   }   

   public UserProfileBean getUserProfileBean() {
      UserProfileBean up = new UserProfileBean();
      up.setOid(getId());
      up.setName(getName());
      up.setDescription(getDescription());
      return up;
   }
   
   //----------
   public String getId() {
      return (String) super.basicGet(PROFILE_ID, 0);
   }
   public void setId(String id) {
      super.basicSet(PROFILE_ID, 0, id);
      }

   //----------
   public String getName() {
      return (String) super.basicGet(PROFILE_NAME, 0);
   }
   public void setName(String name) {
      super.basicSet(PROFILE_NAME, 0, name);
   }

   //----------
   public String getDescription() {
      return (String) super.basicGet(PROFILE_DESCRIPTION, 0);
      }
   public void setDescription(String d) {
      super.basicSet(PROFILE_DESCRIPTION, 0, d);
      }
   
   //----------
   public boolean getAssigned() {
      // If no Assigned value is stored and basicGet yields null, booleanValue throws
      // NullPointerException; the UserProfileBean constructor avoids this by storing false.
      Boolean result = (Boolean) super.basicGet(PROFILE_ASSIGNED, 0);
      return result.booleanValue();
      }   
   public void setAssigned(boolean assign) {
      // Boxed to Boolean because the constructor registered this slot with Boolean.class.
      Boolean b = new Boolean(assign);
      super.basicSet(PROFILE_ASSIGNED, 0, b);
      }
   }
