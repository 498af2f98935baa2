package com.ibm.workplace.typeahead.people;

import com.ibm.workplace.typeahead.ui.IQueryListController;

import java.util.List;

/**
 * Controller interface for e-mail typeahead.
 */
public interface IEmailTypeaheadController extends IQueryListController
{

	/**
	 * set the emails. This method sets the new email list.
	 * 
	 * @param newEmails
	 *            a list of IEmail objects
	 */
	public void setEmails(final List newEmails);

}
