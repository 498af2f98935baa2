/*
 * Labels service entries by name: an IService gets its service name as the primary label, and any
 * other object falls back to the parent provider. Image, secondary label and secondary image are
 * always null.
 */
package com.ibm.workplace.typeahead.services;

import com.ibm.workplace.typeahead.ui.ResultLabelProvider;

import org.eclipse.swt.graphics.Image;

/**
 * Label provider for services: the primary label of a service is its name.
 */
public class ServiceTypeaheadLabelProvider extends ResultLabelProvider
{
	public Image getImage(Object object)
	{
		Image image= null;
		return image;
	}

    public String getSecondaryLabel(Object object)
	{
		String secondaryLabel= null;		
		return secondaryLabel;
	}

    public Image getSecondaryImage(Object object, int height, int width)
	{
		Image secondaryImage= null;
		return secondaryImage;
	}

	public String getPrimaryLabel(Object object)
	{
		String primaryLabel= null;
		
        // An IService with a null name yields a null label; the parent's rule is not applied to
        // it.
        if (object instanceof IService)
            primaryLabel= ((IService)object).getServiceName();
		else
			primaryLabel= super.getPrimaryLabel(object);

		return primaryLabel;
	}
}
