package com.ibm.workplace.typeahead.people;

import com.ibm.rcp.realtime.livenames.LiveName;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.ui.IQueryListController;

/**
 * Controller interface for people typeahead.
 */
public interface IPersonTypeaheadController extends IQueryListController {
	/**
	 * Called with the person chosen from the result popup.
	 */
	public void handlePersonSelection(IPerson selectedPerson);

	public LiveName getLiveName(String id);

	/**
	 * @return object of current selection
	 */
	public Object getCurrentSelection();

	/**
	 * close the popup result window so when the next name is typed, the previous window does not show.
	 */
	public void closePopUp();
	
	/**
	 * close the popup result window
	 * @param includePersonList 
	 */
	public void closePopUp(boolean includePersonList);
	
	/**
	 * Supplies the results to display. The flag controls whether a livename controller is added to
	 * them.
	 */
	public void setServiceQueryResults(ServiceQueryResult[] results, boolean addLivenameController);

	/**
	 * Sets the boolean to indicate to create a livename list and add the domain flag
	 * @param createLivenameListAndAddDomain
	 */
	public void createLivenameListAndAddDomain(boolean createLivenameListAndAddDomain);
	
	/**
	 * Reports whether the business card is currently active.
	 */
	public boolean isBizCardActive();
}
