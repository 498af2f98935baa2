package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.services.IService;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;

import java.util.List;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartService;

/**
 * Interface to the controller that drives directory lookups.
 * 
 * Contains methods to:
 * 
 * <ul>
 * <li>Set pop-up parameters (width, location)</li>
 * <li>Set the current string being looked up.</li>
 * <li>Set the current directory result matches.</li>
 * <li>Query the current selection.</li>
 * </ul>
 */
public interface IQueryListController
{
  /**
   * Hides the pop-up.
   * 
   */
  void hidePopUp();

  /**
   * Closes the pop-up. If clearSelection is
   * set, clears the selection. Otherwise, the
   * selection is retained.
   *
   * @param clearSelection whether to clear the selection or not.
   */
  void closePopUp(boolean clearSelection);

  /**
   * Closes the pop-up. Selection is <b>not</b> cleared.
   * 
   */
  void closePopUp();
  
  /**
   * Fired when a selection is made on the 
   * directory query list.
   * 
   * @param selectedItem the item that was clicked on to indicate the user wants to search the directory.
   */
  void directorySearchSelected(Object selectedItem);

  /**
   * Launches a query with the given parameters. This should cause
   * the drop-down to appear, if it's not already visible, and show the
   * query results.
   * 
   * @param nameFragment string to do the directory search on.
   * @param clearPreviousSelection whether to clear previous selection.
   * @param offset the number of possible matches for the given string that have been skipped.
   * @param identityType
   *          the identity type used as a filter for the query. Set to null to
   *          specify the base identity type.
   * @param showPopUpOnEmpty whether to show the popup even if there are no results.
   * @param popUpOptions the PopUp options
   */
  public void setNameFragment(String nameFragment, boolean clearPreviousSelection, 
      int offset, String identityType, boolean showPopUpOnEmpty, TypeaheadOptions popUpOptions);

  /**
   * Creates and sets the given popup. This should be called explicitly
   * if a subclass wants to use a custom window instead of the default 
   * window. Should be called with <code>TypeaheadOptions#getInitialQSDimensions</code> 
   * initialized to the dimensions of the desired pop-up.
   * 
   * @param popUpOptions provides options on how to display the window.
   */
  public void makePopUp(TypeaheadOptions popUpOptions);
  
  /**
   * Sets the given popup. This should be called explicitly
   * if a subclass wants to use a custom window instead of the default 
   * window. 
   *  
   * @param companyDirectory the company directory the pop-up is made for.
   * @param usesDefaultPopUp whether or not the default pop-up is being used. This changed the way colors are handled.
   */
  void makePopUp(String companyDirectory, boolean usesDefaultPopUp);

  /**
   * Returns the current text in the default company
   * directory field.
   * 
   */
  public String getSearchText();

  /**
   * Sets the location of the settings button, so that the
   * pop-up can be positioned correctly.
   * 
   * @param popUpTopLeft the left corner of the field user is editing.
   * @param height height of the field user is editing.
   */
  public void setPosition(Point popUpTopLeft, int height);

  /**
   * Called to execute the given selection possibly force launching an email window.
   * 
   * @param numberOfSelectionsLeft the number of possible choices that still could be chosen. 0 means there is only one choice.
   * @param currentSelection the current selection made.
   *
   * @see IPopupSelectionActionHandler 
   */
  public boolean checkSelection(int numberOfSelectionsLeft, Object currentSelection);

  /**
   * Called to execute the given selection possibly force launching an email window.
   * 
   * @param numberOfSelectionsLeft number of possible choices left. 0 means there is only one choice.
   * @param currentSelection the current selection made.
   * @param fromExitFocus
   *          whether launching an email window should cause the email window to
   *          react differently to losing focus.
   *
   * @see IPopupSelectionActionHandler 
   */
  public boolean checkSelection(int numberOfSelectionsLeft, Object currentSelection, boolean fromExitFocus);

  /**
   * Called to display the search results and update the status of the search.
   * 
   */
  public void showDirectorySearchResult();

  /**
   * Returns the pop-up window that was made by
   * {@link #makePopUp(TypeaheadOptions)}
   * or created by default by the controller.
   * 
   * @return shell containing pop-up.
   */
  public Shell getPopup();

  /**
   * Returns the current selection.
   * 
   * @return the selection that user made or null if they canceled
   *         the lookup.
   */
  public Object getCurrentSelection();

  /**
   * Attempts to set the current selection on the result list. This will have
   * no effect if the parameter is not an element of the list.
   * 
   * @param row row to select.
   */
  public void setSelection(int row);

  /**
   * Returns the workbench window this plug-in controller is in.
   * 
   * @return shell of the workbench window.
   */
  public Shell getWorkbenchShell();

  /**
   * Provides access to the workbench service so that listeners can be added to
   * it.
   * 
   * @return <code>IPartService</code> of the workbench.
   */
  public IPartService getWorkbenchPartService();

  /**
   * Returns true if popup is visible.
   * 
   * @return whether popup visible.
   */
  public boolean isVisible();

  /**
   * Sets the results of the query for the other services.
   * 
   * @param serviceQueryResults the results of the query. Order should match that of
   *          {@link ITypeaheadService}
   */
  public void setServiceQueryResults(ServiceQueryResult[] serviceQueryResults, boolean bSearch);

  /**
   * Returns a list of the string results of the query for the other services.
   * 
   * @return the results of the query for the other services. Order matches
   *         {@link ITypeaheadService}
   */
  public ServiceQueryResult[] getServiceQueryResults();

  /**
   * Returns true if the local lookup is empty.
   * 
   * @return whether the local lookup is empty.
   */
  public boolean isLocalLookupEmpty();

  /**
   * Returns the parent shell we're supposed to position our window relative to.
   * 
   * @return parent shell.
   */
  public Shell getParent();
  
  /**
   * Sets the parent of the shell that we're supposed to position our window relative to.
   * 
   * @param parent parent shell.
   */
  public void setParent(Shell parent);

  /**
   * Returns location where top left corner of the side window should be.
   * 
   * @return location of top left corner of side window that should be displayed.
   */
  public Point getLocationForSideWindow();
  
  /**
   * Set whether or not the first selection should be highlighted.
   * 
   * @param isSelected whether or not first result should be selected.
   */
  public void setInitialSelection(boolean isSelected);

  /**
   * Searches the indicated directory given the name fragment.
   * 
   * @param typeaheadService directory server to query.
   * @param offset the number of possible matches for the given string that have been skipped.
   * @param showPopup whether to show the popup while searching.
   * @param clearPreviousSelection whether to clear the previous selection or not.
   */
  public void searchDirectory(IService typeaheadService, int offset, boolean showPopup, boolean clearPreviousSelection);

  /**
   * @return all services being queried.
   */
  public ITypeaheadService[] getServices();
  
  /**
   * @return all local services being queried.
   */
  public List getLocalServices();
  
  /**
   * Cleans up controller.
   * 
   */
  public void dispose();
  
  /**
   * Scrolls down the list to move higher-rated matches into view. 
   * 
   * @param blockAmount number of items to scroll down.
   */
  public void scrollDown(int blockAmount);
  
  /**
   * Scrolls up the list to move lower-rated matches into view. 
   * 
   * @param blockAmount number of items to scroll up.
   */
  public void scrollUp(int blockAmount);
}
