package com.ibm.workplace.elearn.api.beans;

import java.util.List;

/**
 * Contains a list of profile categories.
*/
public class ProfileCategoriesElement
   extends BaseElement
   {
   private static final long serialVersionUID = 1L;

   /**
    * The wrapper element holding a list of ProfileCategory children.
    */
   public static final String ELEMENT_PROFILE_CATEGORIES = "ProfileCategories";

   // Constructor begin
   public ProfileCategoriesElement()
      {
      super();

      super.changeLocalName(ELEMENT_PROFILE_CATEGORIES);

      // Children are registered under ProfileCategoryElement's name constant, so renaming that
      // constant renames the children here. They are registered with -1, as ProfilesElement does
      // for its Profile children.
      addElement(ProfileCategoryElement.ELEMENT_PROFILECATEGORY, ProfileCategoryElement.class, -1);
      }
   // Constructor end

   // ======== ProfileCategory operations ========
   /**
    * Get one element from the ProfileCategory list at position index.
    * @param index position of element to be retrieved
    * @return a ProfileCategoryElement
   */
   public ProfileCategoryElement getProfileCategoryElement(int index)
      {
      return (ProfileCategoryElement) super.basicGet(ProfileCategoryElement.ELEMENT_PROFILECATEGORY, index);
      }
   /**
    * Set the element at position index to the specified element
    * @param index position of the element in the list to be set
    * @param elem ProfileCategory
   */
   public void setProfileCategoryElement(int index, ProfileCategoryElement elem)
      {
      super.basicSet(ProfileCategoryElement.ELEMENT_PROFILECATEGORY, index, elem);
      }

   /**
    * Return all ProfileCategory elements as a list.
    * @return an array of ProfileCategoryElements
   */
   public ProfileCategoryElement[] getProfileCategoryElement()
      {
      // The array is sized from the stored list so basicToArray has a target of matching length.
      // An empty list gives a zero-length target.
      List list          = super.basicGet(ProfileCategoryElement.ELEMENT_PROFILECATEGORY);
      ProfileCategoryElement[] dummyArray = new ProfileCategoryElement[list.size()];
      return(ProfileCategoryElement[]) super.basicToArray(list, dummyArray);
      }

   /**
    * Set an array of ProfileCategories to be the ProfileCategory elements
    * of this element.
    * @param array array of ProfileCategoryElements
   */
   public void setProfileCategoryElement(ProfileCategoryElement[] array)
      {
      super.basicSet(ProfileCategoryElement.ELEMENT_PROFILECATEGORY, super.basicToList(array));
   }

   /**
    * Returns number of ProfileCategories in this element.
    * @return number of ProfileCategories.
   */
   public int getProfileCategoryElementCount()
      {
      return super.basicGet(ProfileCategoryElement.ELEMENT_PROFILECATEGORY).size();
      }

   /**
    * Append a new element to the list of ProfileCategories.
    * @param ProfileCategory a ProfileCategoryElement
   */
   public void appendElement(ProfileCategoryElement ProfileCategory)
      {
      // The new child is added to the list returned by basicGet, and that list is then stored
      // back. This way the append takes effect whether basicGet returned the stored list itself or
      // a copy.
      List list = super.basicGet(ProfileCategoryElement.ELEMENT_PROFILECATEGORY);
      list.add(ProfileCategory);
      super.basicSet(ProfileCategoryElement.ELEMENT_PROFILECATEGORY, list);
      }

   }
