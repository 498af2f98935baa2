/*
 * Adapts the inherited query list controller to a list of services. setServices stores the list in
 * the inherited data field, and labels and sorting come from one ServiceTypeaheadLabelProvider
 * that is created lazily. Most query, hover, selection and menu hooks are empty or return null or
 * empty values, so this controller supplies only the popup bounds, the search text and a list cap
 * of 20.
 */
package com.ibm.workplace.typeahead.services;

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
 * Query list controller whose data is a list of services.
 */
public class ServiceTypeaheadController extends QueryListController implements IServiceTypeaheadController
{
	/**
	 * Cap on list entries, handed to the base class through getMaxListSize.
	 */
	private static final int MAX_LIST_SIZE= 20;
	private ServiceTypeaheadLabelProvider _labelProvider= null;

	/**
	 * @param windowManager
	 */
	public ServiceTypeaheadController(ITypeaheadWindowManager windowManager)
	{
		super(windowManager);
	}

	public void setServices(List services)
	{
		// Stored as given, null included; the element type is not checked here.
		this.data= services;
	}

	protected Rectangle calculateWidgetBoundsInDisplayCoords()
	{
		Rectangle popupRectangle= null;
		Rectangle entireScreenRectangle= display.getClientArea();
		Point displayRelativeLocation= getLocation();

		// Left-to-right popups extend to 5 pixels short of the screen's right edge: a 1280-wide
		// client area with x at 300 gives width 975. Otherwise the width is x minus 5, so x at 300
		// gives 295.
		if (style == SWT.LEFT_TO_RIGHT)
			popupRectangle= new Rectangle(displayRelativeLocation.x, displayRelativeLocation.y, entireScreenRectangle.width - displayRelativeLocation.x - 5, searchTextHeight);
		else
			popupRectangle= new Rectangle(displayRelativeLocation.x, displayRelativeLocation.y, displayRelativeLocation.x -5, searchTextHeight);
		return popupRectangle;
	}

    protected void hideHoverInfo()
    {
    }

	public void setNameFragment(String inputNameFragment, boolean immediate, int mirror, String sourceName, boolean refreshCache)
	{
       // Only the fragment is used; immediate, mirror, sourceName and refreshCache are ignored.
       setSearchText(inputNameFragment);
	}
    
    protected void showHoverInfo(Point hoverControlDisplayLocation, Object currentlySelectedObject)
    {
    }

    protected IPopupLabelProvider getSelectabilityProvider()
    {
        // Created on first use and then reused, so getObjectComparator returns this same instance
        // once this method has run.
        if (_labelProvider == null)
            _labelProvider= new ServiceTypeaheadLabelProvider();            

        return _labelProvider;
    }

	protected void handleSelection(Object selectedItem)
	{
	}
    
    protected void handleMenuDetect(Object currentlySelectedObject)
    {
    }

	/**
	 * Returns null for every input; results do not come from this hook.
	 */
	protected Object[] getData(java.lang.String nameFragment, boolean includedefault, 
                               int mirror, java.lang.String sourceName, boolean refreshCache, 
                               TypeaheadOptions options)
	{
		return null;
	}

	protected void searchRemotelyAndShowResults(String currentName, int popupLocation, String sourceName)
	{
	}
    
	/**
	 * Always an empty array, whatever list setServices stored.
	 */
	public ITypeaheadService[] getServices()
	{
		return  new ITypeaheadService[0];
	}

    public List getLocalServices() 
    {
        return new ArrayList (); 
    }
    /**
     * just return. This is not used for service controller
     */
    public void showDirectorySearchResult()
    {
    }

	/**
	 * Returns the field directly, so it stays null until getSelectabilityProvider has created the
	 * provider.
	 */
	protected Comparator getObjectComparator()
	{
		return _labelProvider;
	}

    protected int getMaxListSize()
    {
        return MAX_LIST_SIZE;
    }
}
