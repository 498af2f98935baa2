/*
 * Action narrowed to EntryContainer of any type; process is redeclared with that parameter type.
 */
package com.ibm.workplace.wcm.eventlog.action;

import com.ibm.workplace.wcm.domain.Action;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;

public interface EntryAction extends Action<EntryContainer<?>> {
	
	public void process(EntryContainer<?> t);

}
