package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryHelper;

/**
 * Identifies a profile category.
*/
public class ProfileCategoryElement extends BaseElement {

   private static final long serialVersionUID = 1L;
   /**
    * Holds the same string as ProfileCategoriesElement.ELEMENT_PROFILE_CATEGORIES, so the two must
    * be kept in step.
    */
   public static final String ELEMENT_PROFILECATEGORIES = "ProfileCategories";
   public static final String ELEMENT_PROFILECATEGORY = "ProfileCategory";
   private static final String CATEGORY_ID = "Id";
   private static final String CATEGORY_NAME = "Name";
   private static final String CATEGORY_DESCRIPTION = "Description";
   
   // Constructor begin
   /**
    * Constructor.
   */
   public ProfileCategoryElement() {
      super();

      super.changeLocalName(ELEMENT_PROFILECATEGORY);
      // Id is an attribute, while Name and Description are child elements. The accessors below use
      // these same strings at position 0.
      super.addAttribute(CATEGORY_ID, java.lang.String.class);
      super.addElement(CATEGORY_NAME, String.class);
      super.addElement(CATEGORY_DESCRIPTION, String.class);
   }
   // Constructor end

   // UserProfileCategoryBean constructor
   //----------
   /**
    * A constructor that uses a UserProfileCategoryBean to initialise this element.
    * @param ub a UserProfileCategoryBean
    */
   public ProfileCategoryElement(UserProfileCategoryBean ub) { 
      // this() must run first so Id, Name and Description are registered before the setters store
      // into them.
      this();

      setId(ub.getOid());
      // Name and Description pass through notnull but Id does not, so the bean's oid is stored
      // exactly as given.
      setName(notnull(ub.getName()));
      setDescription(notnull(ub.getDescription()));
   }   
   // UserProfileCategoryBean constructor

   //----------
   /**
    * A constructor that uses a UserProfileCategoryBean to initialise this element.
    * @param ub a UserProfileCategoryBean
    * @param dummy boolean used to make the method-signature unique
    */
   public ProfileCategoryElement(UserProfileCategoryBean ub,boolean dummy) { 
      // The boolean only gives this constructor a distinct signature. It initialises the element
      // the same way as the one-argument form.
      this();

      setId(ub.getOid());
      setName(notnull(ub.getName()));
      setDescription(notnull(ub.getDescription()));
   }   
   // UserProfileCategoryBean constructor

   //----------
   /**
   * A constructor that uses a UserProfileCategoryHelper to initialise this element.
   * @param pc a UserProfileCategoryHelper
   */
   public ProfileCategoryElement(UserProfileCategoryHelper pc) { 
      this();
      
      setId(pc.getOid());
      setName(notnull(pc.getName()));
      setDescription(notnull(pc.getDescription()));
   }   
   // UserProfileCategoryHelper constructor

   //----------

   public void validateForCreate() throws XmlElement.IllegalXmlArgumentException {
      // A create needs only a Name, checked at position 0.
      checkField(0, CATEGORY_NAME);
   }

   /**
    * An update needs both Id and Name, checked in that order at positions 0 and 1.
    */
   public void validateForUpdate(UserProfileCategoryHelper pc) throws XmlElement.IllegalXmlArgumentException {
      checkField(0, CATEGORY_ID);
      checkField(1, CATEGORY_NAME);
   }
   
   //----------
   public UserProfileCategoryHelper getUserProfileCategoryHelper() {
      // A new helper is built on each call from the current Id, Name and Description. Later setter
      // calls on this element do not reach a helper already returned.
      UserProfileCategoryHelper result = new UserProfileCategoryHelper();

      result.setOid(getId());
      result.setName(getName());
      result.setDescription(getDescription());
   
      return result;
   }

   //----------
   public String getId() {
      return (String) super.basicGet(CATEGORY_ID,0);
   }
   /**
    * Sets the value of Id attribute.
    *
    * @param id the new value of Id attribute.
    */
   public void setId(String id) {
      super.basicSet(CATEGORY_ID, 0, id);
      }
   //----------
   public String getName() {
      return (String) super.basicGet(CATEGORY_NAME, 0);
   }
   public void setName(String name) {
      super.basicSet(CATEGORY_NAME, 0, name);
   }

   //----------
   public String getDescription() {
      return (String) super.basicGet(CATEGORY_DESCRIPTION, 0);
      }
   public void setDescription(String description) {
      super.basicSet(CATEGORY_DESCRIPTION, 0, description);
      }
   }
