package com.ibm.workplace.elearn.api.beans;

import java.util.List;

/**
 * Contains a list of profile.  
 */
public class ProfilesElement
   extends BaseElement
   {
   private static final long serialVersionUID = 1L;

   /**
    * The wrapper element holding a list of Profile children.
    */
   public static final String ELEMENT_PROFILES        = "Profiles";

   // Constructor begin
   public ProfilesElement()
      {
      super();

      super.changeLocalName(ELEMENT_PROFILES);

      // Children are registered under ProfileElement's name constant, with -1 as in
      // ProfileCategoriesElement.
      addElement(ProfileElement.ELEMENT_PROFILE, ProfileElement.class, -1);
      }
   // Constructor end

   // ======== Profile operations ========
   /**
    * Get one element from the Profile list at position index.
    * @param index position of element to be retrieved
    * @return a ProfileElement
   */
   public ProfileElement getProfileCategoryElement(int index)
      {
      // Index-based read of the Profile children. getProfileElement() returns them all as an
      // array.
      return (ProfileElement) super.basicGet(ProfileElement.ELEMENT_PROFILE, index);
      }
   /**
    * Set the element at position index to the specified element
    * @param index position of the element in the list to be set
    * @param elem Profile
   */
   public void setProfileElement(int index, ProfileElement elem)
      {
      super.basicSet(ProfileElement.ELEMENT_PROFILE, index, elem);
      }

   /**
    * Return all Profile elements as a list.
    * @return an array of ProfileElements
   */
   public ProfileElement[] getProfileElement()
      {
      // The array is sized from the stored list so basicToArray has a target of matching length.
      // An empty list gives a zero-length target.
      List list          = super.basicGet(ProfileElement.ELEMENT_PROFILE);
      ProfileElement[] dummyArray = new ProfileElement[list.size()];
      return(ProfileElement[]) super.basicToArray(list, dummyArray);
      }

   /**
    * Set an array of Profiles to be the Profile elements
    * of this element.
    * @param array array of ProfileElements
   */
   public void setProfileElement(ProfileElement[] array) {
      super.basicSet(ProfileElement.ELEMENT_PROFILE, super.basicToList(array));
   }

   /**
    * Returns number of Profiles in this element.
    * @return number of Profiles.
   */
   public int getProfileElementCount() {
      return super.basicGet(ProfileElement.ELEMENT_PROFILE).size();
      }

   /**
    * Append a new element to the list of Profiles.
    * @param Profile a ProfileElement
   */
   public void appendElement(ProfileElement Profile) {
      // The new child is added to the list returned by basicGet, and that list is then stored
      // back. This way the append holds whether the stored list or a copy was returned.
      List list = super.basicGet(ProfileElement.ELEMENT_PROFILE);
      list.add(Profile);
      super.basicSet(ProfileElement.ELEMENT_PROFILE, list);
      }
   }
