package com.ibm.workplace.ui.widgets.calendar;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * This Class stores the informations about a format of SCalendar TimeSlotViewer.
 */
public class ViewerFormatDescriptor {

	/**
	 * May be null when the extension omits the id attribute.
	 */
	private String _formatID;

	private String _formatName;

	/**
	 * Default to not support side shelf.
	 */
	private boolean _isSupportSideShelf = false;

	/**
	 * The drag source adapter provider configuration element. At ui.widget, we do not refer the user class directly, thus this element is not a instance.
	 */
	private IConfigurationElement _dragSourceAdapterProviderConfig;

	/**
	 * Stored as a configuration element rather than an instance. ViewerFormatRegistry creates a
	 * new object from it on each request.
	 */
	private IConfigurationElement _dropAdapterProviderConfig;

	/**
	 * Holds one configuration per display mode. It is created on first use, so a descriptor with
	 * no presentations costs no map.
	 */
	private Map<CalendarDisplayMode, IConfigurationElement> _presentationConfigMap;

	/**
	 * Hide the constructor
	 */
	ViewerFormatDescriptor(String id, String name, boolean supportSideShelf) {
		_formatID = id;
		_formatName = name;
		_isSupportSideShelf = supportSideShelf;
	}

	/**
	 * Get the format unique identifier.
	 * 
	 * @return The format identifier that identify a time slot viewer format.
	 */
	public String getFormatID() {
		return _formatID;
	}

	/**
	 * Get the format name.
	 * 
	 * @return The format name of this time slot viewer format.
	 */
	public String getFormatName() {
		return _formatName;
	}

	/**
	 * Check if this Viewer format support side shelf.
	 * 
	 * @return Whether the time slot viewer supports side shelf.
	 */
	public boolean isSupportSideShelf() {
		return _isSupportSideShelf;
	}

	/**
	 * Sets the drag source adapter provider configuration.
	 * 
	 * @param config The configuration element to be set.
	 */
	public void setDragSourceAdapterProviderConfig(IConfigurationElement config) {
		_dragSourceAdapterProviderConfig = config;
	}

	/**
	 * Returns the drag source adapter provider configuration.
	 * 
	 * @return Return the drag source adapter provider configuration.
	 */
	public IConfigurationElement getDragSourceAdapterProviderConfig() {
		return _dragSourceAdapterProviderConfig;
	}

	/**
	 * Sets the drop adapter provider configuration.
	 * 
	 * @param config The configuration to be set.
	 */
	public void setDropAdapterProviderConfig(IConfigurationElement config) {
		_dropAdapterProviderConfig = config;
	}

	/**
	 * Returns the drop adapter provider configuration.
	 * 
	 * @return Returns the drop adapter provider configuration.
	 */
	public IConfigurationElement getDropAdapterProviderConfig() {
		return _dropAdapterProviderConfig;
	}

	/**
	 * Adds the configuration element that describe a presentation class to the table.
	 * 
	 * @param layout The layout in which the presentation will appear.
	 * @param config The configuration element to be stored.
	 */
	public void addPresentationConfig(CalendarDisplayMode layout, IConfigurationElement config) {
		// A second configuration for the same layout replaces the first.
		getPresentationConfigMap().put(layout, config);
	}

	/**
	 * Returns the configuration element specified by the layout.
	 * 
	 * @param layout The layout in which the presentation will appear.
	 * @return Returns the presentation configuration specified by the layout.
	 */
	public IConfigurationElement getPresentationConfig(CalendarDisplayMode layout) {
		// Returns null when no configuration was added for the layout.
		return getPresentationConfigMap().get(layout);
	}

	/**
	 * Checks if a presentation has a presentation configuration specified by the layout.
	 * 
	 * @param layout The layout in which the presentation will appear.
	 * @return Returns true if the presentation configuration specified by the layout exists.
	 */
	public boolean hasPresentationConfig(CalendarDisplayMode layout) {
		return getPresentationConfigMap().containsKey(layout);
	}

	/**
	 * Gets the presentation configuration map.
	 * 
	 * @return Returns the presentation configuration map.
	 */
	private Map<CalendarDisplayMode, IConfigurationElement> getPresentationConfigMap() {
		// Creating the map here means callers never see a null map.
		if (_presentationConfigMap == null) {
			_presentationConfigMap = new HashMap<CalendarDisplayMode, IConfigurationElement>();
		}
		return _presentationConfigMap;
	}
}
