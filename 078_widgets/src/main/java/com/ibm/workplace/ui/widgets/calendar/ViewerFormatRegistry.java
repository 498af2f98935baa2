package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.workplace.ui.widgets.dnd.AbstractDragSourceAdapterProvider;
import com.ibm.workplace.ui.widgets.dnd.AbstractViewerDropAdapterProvider;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;

/**
 * This class defines the extension of SCalendar TimeSlotViewerFormat
 */
public class ViewerFormatRegistry {

	/**
	 * All state is static. The descriptor map is built from the extension registry the first time
	 * any method needs it.
	 */
	private static final Logger _logger = Logger.getLogger(ViewerFormatRegistry.class.getName());

	private static final String DEFAULT_VIEWERFORMAT_ID = "timeslots"; //$NON-NLS-1$

	private static final String EXTENSION_POINT_ID = "com.ibm.rcp.pim.ui.widgets.viewerFormat"; //$NON-NLS-1$

	private static final String FORMAT_ATTRIBUTE_ID = "id"; //$NON-NLS-1$

	private static final String FORMAT_ATTRIBUTE_NAME = "name"; //$NON-NLS-1$

	private static final String FORMAT_ATTRIBUTE_SUPPORTSIDESHELF = "supportSideShelf"; //$NON-NLS-1$

	private static final String DRAGSOURCEADAPTERPROVIDER_ATTRIBUTE = "dragSourceAdapterProvider"; //$NON-NLS-1$

	private static final String DRAGSOURCEADAPTERPROVIDER_ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$

	private static final String DROPADAPTERPROVIDER_ATTRIBUTE = "dropAdapterProvider"; //$NON-NLS-1$

	private static final String DROPADAPTERPROVIDER_ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$

	private static final String PRESENTATION_ATTRIBUTE = "presentation"; //$NON-NLS-1$

	private static final String PRESENTATION_ATTRIBUTE_CLASS = "class"; //$NON-NLS-1$

	private static final String PRESENTATION_ATTRIBUTE_LAYOUT = "layout"; //$NON-NLS-1$

	private static final String ONE_DAY_LAYOUT = "oneday"; //$NON-NLS-1$

	private static final String TWO_DAY_LAYOUT = "twoday"; //$NON-NLS-1$

	private static final String ONE_WORK_WEEK_LAYOUT = "oneworkweek"; //$NON-NLS-1$

	private static final String ONE_WEEK_LAYOUT = "oneweek"; //$NON-NLS-1$

	private static final String ONE_MONTH_LAYOUT = "onemonth"; //$NON-NLS-1$

	private static final String WEEKLY_PLANNER_LAYOUT = "weeklyplanner"; //$NON-NLS-1$

	/**
	 * Built once and never refreshed, so extensions added later are not picked up.
	 */
	private static Map<String, ViewerFormatDescriptor> _descriptorMap;

	/**
	 * Creates the drag source adapter provider object given a format ID.
	 * 
	 * @param formatID The format identifier that identify a time slot viewer format.
	 * @return Return the drag source adapter provider object.
	 * @throws CoreException If the object can't be created.
	 */
	public static AbstractDragSourceAdapterProvider createDragSourceAdapterProvider(String formatID) throws CoreException {
		AbstractDragSourceAdapterProvider dsap = null;
		// An unknown format, a format without a drag source child, or an object of another type
		// all give null. CoreException from instantiation is passed to the caller.
		if (hasDescriptor(formatID)) {
			ViewerFormatDescriptor descriptor = getDescriptorMap().get(formatID);
			IConfigurationElement config = descriptor.getDragSourceAdapterProviderConfig();
			if (config == null)
				return null;
			Object extension = config.createExecutableExtension(DRAGSOURCEADAPTERPROVIDER_ATTRIBUTE_CLASS);
			if (extension instanceof AbstractDragSourceAdapterProvider) {
				dsap = (AbstractDragSourceAdapterProvider) extension;
			}
		}
		return dsap;
	}

	/**
	 * Creates the drop adapter provider object given a format ID.
	 * 
	 * @param formatID The format identifier that identify a time slot viewer format.
	 * @return Returns the drop adapter provider object.
	 * @throws CoreException If the object can't be created.
	 */
	public static AbstractViewerDropAdapterProvider createDropAdapterProvider(String formatID) throws CoreException {
		AbstractViewerDropAdapterProvider dadp = null;
		// Same rules as the drag source: an unknown format, a missing child or a wrong type gives
		// null.
		if (hasDescriptor(formatID)) {
			ViewerFormatDescriptor descriptor = getDescriptorMap().get(formatID);
			IConfigurationElement config = descriptor.getDropAdapterProviderConfig();
			if (config == null)
				return null;
			Object extension = config.createExecutableExtension(DROPADAPTERPROVIDER_ATTRIBUTE_CLASS);
			if (extension instanceof AbstractViewerDropAdapterProvider) {
				dadp = (AbstractViewerDropAdapterProvider) extension;
			}
		}
		return dadp;
	}

	/**
	 * Creates the presentation object based on viewer format ID and layout. If none is found, return null.
	 * 
	 * @param parent The SCalendar to which the presentation will belong.
	 * @param date The effective date for this presentation.
	 * @param formatID The format identifier that identify a time slot viewer format.
	 * @param layout The layout in which the presentation will appear.
	 * @return the created presentation.
	 * @throws CoreException If the presentation object is not created.
	 */
	public static ICalendarPresentation createPresentation(SCalendar parent, Date date, String formatID, CalendarDisplayMode layout)
			throws CoreException {
		ICalendarPresentation presentation = null;
		if (hasDescriptor(formatID)) {
			ViewerFormatDescriptor descriptor = getDescriptorMap().get(formatID);
			if (descriptor.hasPresentationConfig(layout)) {
				IConfigurationElement config = descriptor.getPresentationConfig(layout);
				// A new object is created on every call.
				Object extension = config.createExecutableExtension(PRESENTATION_ATTRIBUTE_CLASS);
				if (extension instanceof ICalendarPresentation) {
					presentation = (ICalendarPresentation) extension;
					// The presentation is fully set up for the parent and date before it is
					// returned. Failures inside setup propagate.
					presentation.createPresentation(parent, date);
				}
			}
		}
		return presentation;
	}

	/**
	 * Returns all viewer format descriptors.
	 * 
	 * @return Returns all viewer format descriptors.
	 */
	public static ViewerFormatDescriptor[] getDescriptors() {
		Collection<ViewerFormatDescriptor> collection = getDescriptorMap().values();
		// Order follows HashMap iteration and is unspecified.
		return collection.toArray(new ViewerFormatDescriptor[collection.size()]);
	}

	/**
	 * Returns the default format.
	 * 
	 * @return Returns the descriptor of the default format, which is 'timeslots', or null if it is not registered.
	 */
	public static ViewerFormatDescriptor getDefault() {
		// Returns null when no extension registers the "timeslots" id.
		return getDescriptorMap().get(DEFAULT_VIEWERFORMAT_ID);
	}

	/**
	 * Return the descriptor of the specific format id.
	 * 
	 * @param formatID The format identifier that identify a time slot viewer format.
	 * @return Returns the descriptor of format id or null if there is no such format.
	 */
	public static ViewerFormatDescriptor getDescriptor(String formatID) {
		ViewerFormatDescriptor desc = null;
		if (hasDescriptor(formatID)) {
			desc = getDescriptorMap().get(formatID);
		}
		return desc;
	}

	/**
	 * Returns whether a layout of a presentation has been defined for this format ID.
	 * 
	 * @param formatID The format identifier.
	 * @param layout The layout in which the presentation will appear.
	 * @return Whether a layout exist for this ID.
	 */
	public static boolean hasPresentation(String formatID, CalendarDisplayMode layout) {
		boolean result = false;
		if (hasDescriptor(formatID)) {
			ViewerFormatDescriptor descriptor = getDescriptor(formatID);
			result = descriptor.hasPresentationConfig(layout);
		}
		return result;
	}

	/**
	 * Whether a layout of a presentation has been defined for this format ID.
	 * 
	 * @see #hasPresentation(String, CalendarDisplayMode)
	 */
	public static boolean hasPresentation(String formatID, String layout) {
		// A layout string that is not recognised maps to null. Null layouts are never stored, so
		// the result is false.
		return hasPresentation(formatID, layoutToCalendarDisplayMode(layout));
	}

	private static boolean hasDescriptor(String formatID) {
		return getDescriptorMap().containsKey(formatID);
	}

	private static Map<String, ViewerFormatDescriptor> getDescriptorMap() {
		// Lazy initialisation without synchronisation. Concurrent first calls may each build a
		// map, and the last one assigned wins.
		if (_descriptorMap == null) {
			_descriptorMap = initDescriptorMap();
		}

		return _descriptorMap;
	}

	/**
	 * Initializes the format descriptor map
	 * 
	 * @return The calendar format descriptor map.
	 */
	private static Map<String, ViewerFormatDescriptor> initDescriptorMap() {
		_logger.log(Level.FINEST, "initCalendarDescriptorMap"); //$NON-NLS-1$

		Map<String, ViewerFormatDescriptor> descMap = new HashMap<String, ViewerFormatDescriptor>();
		IExtension[] extensions = Platform.getExtensionRegistry().getExtensionPoint(EXTENSION_POINT_ID).getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] formats = extensions[i].getConfigurationElements();
			if (formats != null) {
				for (int j = 0; j < formats.length; j++) {
					String formatID = formats[j].getAttribute(FORMAT_ATTRIBUTE_ID);
					String formatName = formats[j].getAttribute(FORMAT_ATTRIBUTE_NAME);
					String supportSideShelf = formats[j].getAttribute(FORMAT_ATTRIBUTE_SUPPORTSIDESHELF);
					// A missing attribute means false. Any value other than "true", in any letter
					// case, is also false.
					boolean isSupportSideShelf = supportSideShelf != null && Boolean.valueOf(supportSideShelf).booleanValue();
					ViewerFormatDescriptor viewerFormatDesc = new ViewerFormatDescriptor(formatID, formatName, isSupportSideShelf);

					_logger.log(Level.FINEST,
							new StringBuilder("format id: ").append(formatID).append(", name:").append(formatName) //$NON-NLS-1$ //$NON-NLS-2$ 
									.append(", supportSideshelf:").append(isSupportSideShelf).toString()); //$NON-NLS-1$

					// Handle the dragSourceAdapterProvider
					IConfigurationElement[] dragSourceElement = formats[j].getChildren(DRAGSOURCEADAPTERPROVIDER_ATTRIBUTE);
					// Exactly one child is required. Zero children, or more than one, leave the
					// config null, so the matching create method returns null.
					if (dragSourceElement != null && dragSourceElement.length == 1) {
						viewerFormatDesc.setDragSourceAdapterProviderConfig(dragSourceElement[0]);
					}
					// Handle the dropAdapterProvider
					IConfigurationElement[] dropElement = formats[j].getChildren(DROPADAPTERPROVIDER_ATTRIBUTE);
					if (dropElement != null && dropElement.length == 1) {
						viewerFormatDesc.setDropAdapterProviderConfig(dropElement[0]);
					}

					// Handle the presentation classes.
					IConfigurationElement[] presentationConfs = formats[j].getChildren(PRESENTATION_ATTRIBUTE);
					for (int k = 0; k < presentationConfs.length; k++) {
						String strLayout = presentationConfs[k].getAttribute(PRESENTATION_ATTRIBUTE_LAYOUT);
						CalendarDisplayMode layout = layoutToCalendarDisplayMode(strLayout);
						if (layout != null) { // if a non-valid layout has been created in the config, ignore it.
							viewerFormatDesc.addPresentationConfig(layout, presentationConfs[k]);
						}
					}

					// A later format with the same id replaces an earlier one, so extension order
					// decides which wins. A format without an id is stored under a null key.
					descMap.put(formatID, viewerFormatDesc);
				}
			}
		}

		return descMap;
	}

	/**
	 * Resolves the input to an accurate layout value.
	 * 
	 * @param layout The layout in which the presentation will appear.
	 * @return The verified layout value.
	 */
	private static CalendarDisplayMode layoutToCalendarDisplayMode(String layout) {
		// Matching is exact and case-sensitive. Null or unknown strings give null.
		CalendarDisplayMode result = null;

		if (layout != null) {
			if (layout.equals(ONE_DAY_LAYOUT)) {
				result = CalendarDisplayMode.ONE_DAY;
			} else if (layout.equals(TWO_DAY_LAYOUT)) {
				result = CalendarDisplayMode.TWO_DAY;
			} else if (layout.equals(ONE_WORK_WEEK_LAYOUT)) {
				result = CalendarDisplayMode.ONE_WORKWEEK;
			} else if (layout.equals(ONE_WEEK_LAYOUT)) {
				result = CalendarDisplayMode.ONE_WEEK;
			} else if (layout.equals(ONE_MONTH_LAYOUT)) {
				result = CalendarDisplayMode.ONE_MONTH;
			} else if (layout.equals(WEEKLY_PLANNER_LAYOUT)) {
				result = CalendarDisplayMode.WEEKLY_PLANNER;
			}
		}

		return result;
	}
}
