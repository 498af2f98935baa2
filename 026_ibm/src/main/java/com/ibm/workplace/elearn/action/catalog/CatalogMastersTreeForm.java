/*
 * Tree form for the manage-masters page; its prepopulate adds nothing to what CatalogTreeForm
 * already does.
 */
package com.ibm.workplace.elearn.action.catalog;

import javax.servlet.http.HttpServletRequest;

public class CatalogMastersTreeForm extends CatalogTreeForm
{
	private static final long serialVersionUID = 1L;

	public void prepopulate(HttpServletRequest request)
    {
        super.prepopulate(request);                
    }
}
