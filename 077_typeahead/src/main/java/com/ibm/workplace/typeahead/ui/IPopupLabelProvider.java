package com.ibm.workplace.typeahead.ui;

import org.eclipse.swt.graphics.Image;

/**
 * Supplies the labels, tooltip, matching text, images and accessible name that the list image
 * generators draw and select for each result object.
 */
public interface IPopupLabelProvider {
	public boolean isSelectable(Object object);
	public String getMatchingText(Object object);
	public String getPrimaryLabel(Object object);
	public String getSecondaryLabel(Object object);
	public String getToolTipText(Object object);
	
	/**
	 * Get the image
	 * @param object Target object
	 * @return Image 
	 */
	public Image getImage(Object object);

	/**
	 * Get the image with the defined size.
	 * @param object Target object
	 * @param imageSize requested image size
	 * @param iconType used to specify the icon type i.e. image for result list
	 * @return Image 
         */
	
	public Image getSecondaryImage(Object object, int imageSize, int iconType);
	public void dispose(); 
	public String getAccessibleName (Object obj);
}
