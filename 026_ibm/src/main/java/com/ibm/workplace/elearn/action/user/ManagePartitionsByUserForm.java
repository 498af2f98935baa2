/*
 * Form for viewing partitions by user. On its first prepopulate it sets a locale-translated
 * attribute name on each partition helper held in the ManagePartitionsWizard, then publishes that
 * collection as the "partitions" request attribute.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class ManagePartitionsByUserForm extends ManagePartitionsForm  {

	private static final long serialVersionUID = 1L;

	public ManagePartitionsByUserForm()
	{
        super();
		mBeanName = PartitionBean.class;
	}

	private boolean mPrepopulated = false;
	
	public void prepopulate(HttpServletRequest request)
    {
        super.prepopulate(request);
        // The translation and the request attribute happen once per form instance. Later calls
        // still run the superclass prepopulate but leave "partitions" unset on that request.
        if(false == mPrepopulated)
        {
        	ManagePartitionsWizard wizard = (ManagePartitionsWizard) getWizard(request);
	        Collection partitionList = wizard.getHelpers();
            // A null helper collection skips translation but is still set as the attribute. An
            // attribute name missing from the map gets a null translated name.
            if( partitionList!=null )
            {
	            Locale locale = JspUtil.getLanguage(request);
	            I18nFacade facade = JspUtil.getFacade(request);
	            HashMap<String, String> attributeNames = facade.getPreferenceStoreInstance(locale).getPartitionAttributeNames();
	            
	            for( PartitionHelper helper : (Collection<PartitionHelper>) partitionList )
	            {
	            	String name = helper.getAttributeName();
	            	helper.setTranslatedAttributeName(attributeNames.get(name));
	            }
            }
            request.setAttribute("partitions", partitionList);
            mPrepopulated = true;
        }
    }
}
