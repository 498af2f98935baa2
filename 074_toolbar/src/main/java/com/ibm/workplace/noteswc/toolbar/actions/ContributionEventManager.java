/*
 * One shared instance hands each PropertyChangeEvent to every listener registered at that moment,
 * synchronously in the firing thread.
 */
package com.ibm.workplace.noteswc.toolbar.actions;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Hands the property changes of the toolbar contributions (a control set shown or hidden...) to
 * the plug-in's listeners.
 */
public class ContributionEventManager {

	private static final ContributionEventManager s_instance = new ContributionEventManager();

	private final ListenerList _listeners = new ListenerList();

	private ContributionEventManager() {
	}

	public static ContributionEventManager getInstance() {
		return s_instance;
	}

	/**
	 * With the default ListenerList, adding a listener already present by equals is ignored.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		_listeners.add(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		_listeners.remove(listener);
	}

	public void firePropertyChange(PropertyChangeEvent event) {
		// getListeners gives a snapshot array, so a listener that adds or removes listeners during
		// propertyChange doesn't change this round of calls.
		Object[] listeners = _listeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((IPropertyChangeListener) listeners[i]).propertyChange(event);
		}
	}
}
