package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.services.IService;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides an interface for updating and interacting with generic TypeaheadPopUp's.
 *
 */
public interface ITypeaheadWindowManager
{
  
  /**
   * Returns the current instance of the typeahead controller being used.
   * 
   * @return controller in use or null if there is none.
   */
  public Object getTypeaheadControllerForSearch();
  
  /**
   * Closes the pop-up.
   * 
   */
  public void closePopUp();
  
  /**
   * Called to alert listeners the user clicked on the directory search button.
   * 
   * @param controller controller containing data.
   */
  public void directorySearchSelected(Object controller);
  
  /**
   * Returns the current selection.
   * 
   * @return current selection.
   */
  public Object getCurrentSelection();
  
  /**
   * Returns the current selection.
   * 
   * @return current selection.
   */
  public Object getCurrentSelectionForSearch();
  
  /**
   * Returns the current text in the default company
   * directory field.
   * 
   * @return current search text.
   */
  public String getSearchText();

  /**
   * Returns whether there are any local lookup matches available.
   * 
   * @return whether local lookup is empty.
   */
  public boolean isLocalLookupEmpty();
  
  /**
   * Returns whether the window is being shown.
   * 
   * @return whether window visible.
   */
  public boolean isVisible();
  
  /**
   * Generates a pop-up to show match results. If a previous
   * window has been generated, it should be disposed of.
   * 
   * @param popUpOptions information needed to construct popup.
   */
  public void makePopUp(TypeaheadOptions popUpOptions);
  
  /**
   * Updates the list of matches. If
   * <code>clearPreviousSelection</code> is set, the a previous selection should 
   * be cleared. If <code>currentSearchEntryText</code> is set to null, 
   * its value should not be updated.
   * 
   * @param currentSearchEntryText current string being looked up.
   * @param clearPreviousSelection whether to clear previous selection.
   * @param offset the number of possible matches for the given string that have been skipped.
   * @param identityType
   *          the identity type used as a filter for the query. Set to null to
   *          specify the base identity type.
   * @param showPopUpOnEmpty whether to show the popup even if there are no results.
   * @param popUpOptions information needed to construct popup.
   */
  public void setNameFragment(String currentSearchEntryText, boolean clearPreviousSelection, int offset,
      String identityType, boolean showPopUpOnEmpty, TypeaheadOptions popUpOptions);

  /**
   * Sets the location of the settings button. 
   * 
   * @param topLeft specifies the absolute position of the button being edited.
   * @param x x-coord of settings button.
   * @param y y-coord of settings button.
   */
  public void setPosition(Point topLeft, int x, int y);
  
  /**
   * Sets the selection to the given row.
   * 
   * @param rowDown how many rows down to set selection.
   */
  public void setSelection(int rowDown);
  
  /**
   * Updates the results of other service lookups.
   * 
   * @param bSearch whether to explicitly set other service query results.
   * @param otherServiceQueries results of queries for other services.
   */
  public void setServiceQueryResults(ServiceQueryResult[] otherServiceQueries, boolean bSearch);
  
  /**
   * Returns the results of other service lookups.
   * 
   * @return results of queries for other services.
   */
  public ServiceQueryResult[] getServiceQueryResults();
  
  /**
   * Shows the search results for that controller object.
   * 
   */
  public void showDirectorySearchResult();
  
  /**
   * Called when the mouse moves to a selection.
   * 
   * @param controller the controller of the new selection.
   */
  public void selectionChangedOnMouseMove(IQueryListController controller);
  
  /**
   * Called when the mouse enters the pop-up on a selection.
   * 
   * @param controller the controller of the new selection.
   */
  public void sameSelectionOnMouseEnter(IQueryListController controller);
  
  /**
   * Returns the parent shell of window we should position ourselves relative to.
   * 
   * @return parent shell.
   */
  public Shell getParent();
  
  /**
   * Sets the parent shell of window we should position ourselves relative to.
   * 
   * @param parent shell. 
   */
  public void setParent(Shell parent);
  
  /**
   * Searches the indicated directory given the name fragment.
   * 
   * @param typeaheadService directory server to query.
   * @param offset the number of possible matches for the given string that have been skipped.
   * @param showPopup whether to show the popup while searching.
   * @param clearPreviousSelection whether to clear the previous selection or not.
   */
  public void searchDirectory(IService typeaheadService, int offset, boolean showPopup, 
      boolean clearPreviousSelection);
  
  /**
   * Signals the receiving class to select the down arrow, if possible.
   * 
   */
  public void downArrowPressed();
  
  /**
   * Signals the receiving class to select the up arrow, if possible.
   * 
   */
  public void upArrowPressed();
  
  /**
   * Signals the receiving class to select the right arrow, if possible.
   * 
   * @return Whether right arrow worked.
   */
  public boolean rightArrowPressed();
  
  /**
   * Signals the receiving class to select the left arrow, if possible.
   * 
   * @return whether left arrow worked.
   */
  public boolean leftArrowPressed();
  
  /**
   * @return Whether an email window is open.
   */
  public boolean isEmailWindowOpen();
  
  /**
   * Signals the receiving class to select down on scroll, if possible.
   * 
   */
  public void scrollDownPressed();
  
  /**
   * Signals the receiving class to select up on scroll, if possible.
   * 
   */
  public void scrollUpPressed();
  
  /**
   * Called when the enter key is pressed and there are no matches.
   * 
   */
  public void onSelectNoResults();
  
  /**
   * Cleans out resources and state.
   * 
   */
  public void dispose();
  
  /**
   * Saves the current selection.
   * 
   * @param object the current selection.
   */
  public void setCurrentSelectionForSearch(Object object);
}
