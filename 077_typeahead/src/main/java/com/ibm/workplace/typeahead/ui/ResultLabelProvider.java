package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.ITypeaheadService;
import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.strings.Messages;

import java.util.Comparator;

import org.eclipse.swt.graphics.Image;

/**
 * 
 * Provides content for the query results
 * in the pop-up.
 *
 */
public class ResultLabelProvider 
implements IPopupLabelProvider, Comparator
{
  /**
   * Constant that the implementation should return to indicate
   * that an icon should be all white.
   * 
   * @see #getSecondaryImage(Object, int, int)
   */
  public static final int ICON_STYLE_WHITE = 1;
  
  /**
   * Constant that the implementation should return to indicate
   * that an icon should be all dark.
   * 
   * @see #getSecondaryImage(Object, int, int)
   */
  public static final int ICON_STYLE_DARK = 2;
  
  /**
   * Constant that the implementation should return to indicate
   * that an icon should be all black.
   * 
   * @see #getSecondaryImage(Object, int, int)
   */
  public static final int ICON_STYLE_BLACK = 3;
  
  /**
   * Returns <code>true</code> that an item is selectable. Must be implemented
   * for implementing {@link com.ibm.workplace.typeahead.ui.IPopupLabelProvider}.
   * @param element
   * 
   * @return true if it is.
   */
  public boolean isSelectable(Object element) {return true;}
  
  /**
   * Returns an empty String.
   * 
   * @param element
   * 
   * @return ""
   */
  public String getMatchingText(Object element)
  {
    // Always empty, so no part of a result is marked as matching text.
    return "";
  }
  
  /**
   * Returns the String representation of the query result.
   * The String must be in the subclass's implementation.
   * 
   * @param element to get text for.
   * 
   * @return the selection.
   */
  public String getPrimaryLabel(Object element)
  {
    // Any element that is not a ServiceQueryResult, including null, gets this default name.
    String serviceText = Messages.defaultServiceName;
    if (element instanceof ServiceQueryResult)
    {
      ServiceQueryResult sqr = (ServiceQueryResult)element;
      serviceText = sqr.getResult();      
    }
    
    return serviceText;
  }
  
  /**
   * Returns an empty secondary label.
   * 
   * @param element element to get label for.
   * 
   * @return ""
   */
  public String getSecondaryLabel(Object element)
  {
    return "";
  }

  /**
   * Returns an empty tool-tip text.
   *
   * @param element item to get tool tip for.
   * 
   * @return ""
   */
  public String getToolTipText(Object element)
  {
    return "";
  }
  
  /**
   * Returns the image relevant to the current service. 
   * Must be Implemented for {@link IPopupLabelProvider}.
   * 
   * @param element element to get image for.
   * 
   * @return image to draw.
   */
  public Image getImage(Object element)
  {
    Image image = null;
    
    // The branch is left empty on purpose, so this method always returns null.
    if (element instanceof ITypeaheadService)
    {
      // service images are not shown
    }
    
    return image;
  }
  
  /**
   * Returns the image relevant to the current service. 
   * Must be Implemented for {@link IPopupLabelProvider}.
   * @param element element to get image for.
   * @param orientation
   * @param iconStyle should be one of the ICON_STYLE_* constants.
   * 
   * 
   * @return image to draw.
   */
  
  public Image getSecondaryImage(Object element, int orientation, int iconStyle)
  {
    Image image = null;
    
    // Empty for the same reason as in getImage; the orientation and icon style have no effect.
    if (element instanceof ITypeaheadService)
    {
      // service images are not shown
    }
    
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
   * Compares the text of the two query results.
   * 
   */
  public int compare(Object o1, Object o2)
  {
    int result = 0;
    // Any pair where one side is not a ServiceQueryResult compares as equal.
    if (o1 instanceof ServiceQueryResult && o2 instanceof ServiceQueryResult)
    {
      ServiceQueryResult q1 = (ServiceQueryResult)o1;
      ServiceQueryResult q2 = (ServiceQueryResult)o2;
      // Uses String.compareTo, which is case-sensitive and compares UTF-16 code units, so "Z"
      // sorts before "a".
      result = q1.getResult().compareTo(q2.getResult());
    }
    
    return result;
  }
  
  public String getAccessibleName(Object element)
  {
    // The secondary label is always empty, so a primary label of "Sales" gives "Sales " with a
    // trailing space.
    return getPrimaryLabel(element) + " " + getSecondaryLabel(element);
  }
}
