package com.ibm.workplace.typeahead.people;

import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.ui.IPopupLabelProvider;
import com.ibm.workplace.typeahead.ui.ITypeaheadWindowManager;
import com.ibm.workplace.typeahead.ui.QueryListController;
import com.ibm.workplace.typeahead.ui.TypeaheadOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Typeahead controller for a preset list of e-mail addresses.
 *
 */
public class EmailTypeaheadController extends QueryListController implements IEmailTypeaheadController {

	/**
	 * The maximum number of entries in the popup window.
	 */
	private static final int		MAX_LIST_SIZE		= 20;

	/**
	 * The label provider associated with this controller.
	 */
	private EmailTypeaheadLabelProvider	_labelProvider	= null;
	
	/**
	 * No local services. A new empty list is returned on every call.
	 */
	@Override
	public List getLocalServices() {
		return new ArrayList();
	}

	/**
	 * Initializes the typeahead controller
	 */
	public EmailTypeaheadController(ITypeaheadWindowManager manager) {
		super(manager);
	}

	/**
	 * 
	 * @param data
	 */
	@Override
	public void setEmails(final List data) {
		// Stores the caller's list reference itself, so later changes to that list are seen by the
		// controller.
		this.data = data;
	}

	/**
	 * 
	 * @param nameFragment
	 * @param exact
	 * @param classes
	 * @param type
	 * @param disamb
	 * @param options
	 */
	@Override
	public void setNameFragment(String nameFragment, boolean exact, int classes, String type, boolean disamb,
	        TypeaheadOptions options) {
		// Only the fragment is used; the exact, classes, type, disamb and options arguments are
		// ignored.
		this.setSearchText(nameFragment);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.ui.QueryListController#getSelectabilityProvider()
	 */
	@Override
	protected IPopupLabelProvider getSelectabilityProvider() {
		// Created lazily. getObjectComparator returns this same field, so it is null until this
		// method has run once.
		if (null == _labelProvider) {
			_labelProvider = new EmailTypeaheadLabelProvider();
		}

		return _labelProvider;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.ui.QueryListController#getObjectComparator()
	 */
	@Override
	protected Comparator getObjectComparator() {
		// Returns null if getSelectabilityProvider has not yet been called.
		return _labelProvider;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.ui.QueryListController#getMaxListSize()
	 */
	@Override
	protected int getMaxListSize() {
		// limit the entries to 20 in our menu
		return MAX_LIST_SIZE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.ui.QueryListController#handleMenuDetect(java.lang.Object)
	 */
	@Override
	protected void handleMenuDetect(Object element) {
		// DO NOTHING
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.ui.QueryListController#handleSelection(java.lang.Object)
	 */
	@Override
	protected void handleSelection(Object element) {
		// DO NOTHING
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.ui.QueryListController#getData(java.lang.String, boolean, int, java.lang.String,
	 * boolean, com.ibm.workplace.typeahead.ui.TypeaheadOptions)
	 */
	@Override
	protected Object[] getData(String searchText, boolean doInitialHover, int maxResults, String sType,
	        boolean bUseMRUList, TypeaheadOptions options) {
		// data is already set
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.ui.QueryListController#showHoverInfo(org.eclipse.swt.graphics.Point,
	 * java.lang.Object)
	 */
	@Override
	protected void showHoverInfo(Point cursorLocation, Object element) {
		// DO NOTHING
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.ui.QueryListController#hideHoverInfo()
	 */
	@Override
	protected void hideHoverInfo() {
		// DO NOTHING
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.typeahead.ui.QueryListController#calculateWidgetBoundsInDisplayCoords()
	 */
	@Override
	protected Rectangle calculateWidgetBoundsInDisplayCoords() {

		// Bounds start at the widget location and are searchTextHeight tall; only the width
		// depends on text direction.
		Rectangle rect = null;

		Rectangle widgetRect = display.getClientArea();

		// Calculate maxPopupWidth
		if (style == SWT.LEFT_TO_RIGHT) {
			Point theLocation = getLocation();
			// Left to right, the width reaches the client area's right edge less 5 px, e.g. width
			// 1280 and x 300 give 975.
			rect = new Rectangle(theLocation.x, theLocation.y, widgetRect.width - theLocation.x - 5, searchTextHeight);
		} else {
			Point theLocation = getLocation();
			// Right to left, the width is the room left of the location less 5 px, e.g. x 300
			// gives 295.
			rect = new Rectangle(theLocation.x, theLocation.y, theLocation.x - 5, searchTextHeight);
		}
		return rect;
	}

	/**
	 * No remote search is done; only the preset list is matched.
	 */
	@Override
	protected void searchRemotelyAndShowResults(String searchText, int maxResults, String sType) {
		// do nothing.
	}

	@Override
	public ITypeaheadService[] getServices() {
		// No services, so nothing is queried.
		return new ITypeaheadService[0];
	}
}
