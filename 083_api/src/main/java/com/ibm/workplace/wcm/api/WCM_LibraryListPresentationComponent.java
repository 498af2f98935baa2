/*
 * Exposes a library component's list presentation settings by forwarding each call to a
 * WCM_ListPresentation delegate: per-layout field definition, layouts, paging options, and the
 * no-results and leaf designs. The delegate is built from the component's controllable, and
 * setControllable rebinds it so that it follows a replaced controllable.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

public class WCM_LibraryListPresentationComponent extends WCM_EditableLibraryComponent 
											implements LibraryListPresentationComponent
{
	/**
	 * Null until getListPresentationDelegate or setControllable first runs. After that, every
	 * accessor works through this one instance.
	 */
	private WCM_ListPresentation m_listPresentation = null;

	// The delegate is created lazily on first use and then kept in the member.
	WCM_ListPresentation getListPresentationDelegate()
	{
		if (m_listPresentation == null)
			m_listPresentation = new WCM_ListPresentation(this.getControllable(), (FormatterCmpnt)this.getControllable());
		return m_listPresentation;
	}

	@Override
	void setControllable(Controllable cmpnt) throws IllegalTypeChangeException
	{
		// Super runs first. The delegate is then fetched, or created if absent, and rebound
		// explicitly, so an existing delegate does not keep the old controllable.
		super.setControllable(cmpnt);
		WCM_ListPresentation listPresentation = getListPresentationDelegate();
		listPresentation.setParentControllable(cmpnt);
		// Same cast as at creation, so the new controllable must also be a FormatterCmpnt.
		listPresentation.setFormatterCmpnt((FormatterCmpnt)cmpnt);
	}

    public boolean isDefiningAllFieldsPerLayout()
    {
        return getListPresentationDelegate().isDefiningAllFieldsPerLayout();
    }

	public void setDefiningAllFieldsPerLayout(boolean p_definingAllFieldsPerLayout)
    {
        getListPresentationDelegate().setDefiningAllFieldsPerLayout(p_definingAllFieldsPerLayout);
    }


    public ListLayoutContainer getLayouts()
    {
        return getListPresentationDelegate().getLayouts();
    }

	public void setLayouts(ListLayoutContainer p_layouts)
    {
        getListPresentationDelegate().setLayouts(p_layouts);
    }


    public ListPagingOptions getPagingOptions()
    {
        return getListPresentationDelegate().getPagingOptions();
    }


    public String getNoResultsDesign()
    {
        return getListPresentationDelegate().getNoResultsDesign();
    }

    /**
     * Any OperationFailedException from the delegate reaches the caller unchanged. The leaf design
     * setter behaves the same way.
     */
    public void setNoResultsDesign(String p_html) throws OperationFailedException
    {
        getListPresentationDelegate().setNoResultsDesign(p_html);
    }

    public boolean hasNoResultsDesign()
    {
        return getListPresentationDelegate().hasNoResultsDesign();
    }


    public String getLeafDesign()
    {
        return getListPresentationDelegate().getLeafDesign();
    }

    public void setLeafDesign(String p_html) throws OperationFailedException
    {
        getListPresentationDelegate().setLeafDesign(p_html);
    }

    public boolean hasLeafDesign()
    {
        return getListPresentationDelegate().hasLeafDesign();
    }
}
