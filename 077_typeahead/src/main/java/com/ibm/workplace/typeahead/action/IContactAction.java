/*
 * Lets an action receive the IPerson it should act on.
 */
package com.ibm.workplace.typeahead.action;

import com.ibm.workplace.typeahead.people.IPerson;

public interface IContactAction {

	void setPerson(IPerson person);
}
