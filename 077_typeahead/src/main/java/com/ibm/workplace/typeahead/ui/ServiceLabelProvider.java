package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.strings.Messages;

import java.util.Comparator;

import org.eclipse.swt.graphics.Image;

/**
 * 
 * Provides content for the directory lookup services in the pop-up. Compares
 * services by their names.
 * 
 */
public class ServiceLabelProvider implements IPopupLabelProvider, Comparator
{
  /**
   * Returns <code>true</code> that an item is selectable. Must be implemented
   * for implementing {@link com.ibm.workplace.typeahead.ui.IPopupLabelProvider}.
   * @param element
   * 
   * @return true.
   */
  public boolean isSelectable(Object element)
  {
    return true;
  }

  /**
   * Returns an empty String.
   * 
   * @param element
   * 
   * @return ""
   */
  public String getMatchingText(Object element)
  {
    return "";
  }

  /**
   * Returns the String representation of the selection. The String must be in
   * the subclass's implementation.
   * 
   * @param element
   *                  to get text for.
   * 
   * @return the selection.
   */
  public String getPrimaryLabel(Object element)
  {
    // Any element that is not a service, including null, gets this default name.
    String serviceText = Messages.defaultDirectoryService;
    if (element instanceof ITypeaheadService)
    {
      ITypeaheadService service = (ITypeaheadService)element;
      serviceText = service.getServiceName();
    }

    return serviceText;
  }

  /**
   * Returns an empty secondary label.
   * 
   * @param element
   *                  element to get label for.
   * 
   * @return ""
   */
  public String getSecondaryLabel(Object element)
  {
    return "";
  }

  /**
   * Returns the search tool-tip text for a service.
   * 
   * @param element
   *                  item to get tool tip for.
   * 
   * @return text to display
   */
  public String getToolTipText(Object element)
  {
    String toolTip = "";
    if (element instanceof ITypeaheadService)
    {
      // The service name is added straight after the message text. No separator is inserted here.
      toolTip = Messages.search + ((ITypeaheadService)element).getServiceName();
    }
    return toolTip;
  }

  /**
   * Returns the image relevant to the current service. Must be Implemented for
   * {@link IPopupLabelProvider}.
   * 
   * @param element
   *                  element to get image for.
   * 
   * @return image to draw.
   */

  public Image getImage(Object element)
  {
    // Always returns null, so services are drawn without an icon.
    Image image = null;

    return image;
  }

  /**
   * Returns the image relevant to the current service. Must be Implemented for
   * {@link IPopupLabelProvider}.
   * 
   * @param element
   *                  element to get image for.
   * @param orientation
   * @param iconStyle
   *                  should be one of the ICON_STYLE_* constants.
   * 
   * 
   * @return image to draw.
   */

  public Image getSecondaryImage(Object element, int orientation, int iconStyle)
  {
    Image image = null;

    // Always null, whatever the orientation or icon style.
    return image;
  }

  /**
   * Does nothing.
   * 
   */
  public void dispose()
  {
    // nothing to do
  }

  /**
   * Compares the names of the two services.
   *  
   */
  public int compare(Object o1, Object o2)
  {
    int result = 0;
    // Any pair where one side is not a service compares as equal.
    if (o1 instanceof ITypeaheadService && o2 instanceof ITypeaheadService)
    {
      ITypeaheadService s1 = (ITypeaheadService)o1;
      ITypeaheadService s2 = (ITypeaheadService)o2;
      // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
      result = s1.getServiceName().compareTo(s2.getServiceName());
    }

    return result;
  }
  
  public String getAccessibleName(Object element)
  {
    // The secondary label is always empty, so the result ends with a trailing space.
    return getPrimaryLabel(element) + " " + getSecondaryLabel(element);
  }
}
