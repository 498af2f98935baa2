package com.ibm.workplace.elearn.action.search;

import java.util.List;

public interface UserSearchWizard
  extends PopupWizard
{
  /**
   * Gets the UserSearchComponent associated with this wizard.
   *
   * @return The UserSearchComponent object, or <code>null</code> if no component
   * has yet been obtained.
   */
  abstract UserSearchComponent getUserSearchComponent();

  /**
   * Sets or resets the UserSearchComponent associated with this wizard.
   *
   * @param userSearchComponent The new component.
   */
  abstract void setUserSearchComponent(UserSearchComponent userSearchComponent);

  /**
   * Returns the user or users selected through this wizard.  This is a list
   * of user objects.
   */
  List getSelectedUsers();

  /**
   * Sets the user or users selected through this wizard.  This is a list
   * of user objects.
   */
  void setSelectedUsers(List mSelectedUsers);

  /**
   * Returns the search identifier calling to SearchUserAction
   * to communicate with the client.
   * For example
   * <a href="javascript:document.userSearchForm.action='/lms/SearchUser?searchId=contactOid';document.userSearchForm.submit()">
   */
  String getSearchId();

  /**
   * Sets the search identifier calling to SearchUserAction
   * to communicate with the client.
   * For example
   * <a href="javascript:document.userSearchForm.action='/lms/SearchUser?searchId=contactOid';document.userSearchForm.submit()">
   */
  void setSearchId(String mSearchId);

}
