package com.ibm.workplace.util.portal.taglib;

import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.tags.core.form.WButtonTag;

import javax.servlet.jsp.JspException;

/**
 * WButtonTag that also passes image URL, alt text and style class to the button as named
 * attributes.
 */
public class LwpWButtonTag extends WButtonTag
{
  protected String  _imageURL;
  protected String  _imageAltText;
  protected String  _styleClass;
  
  protected void setWButtonAttributes(WButton button) throws JspException
  {
    // The superclass attributes go first. These three are set even when null.
    super.setWButtonAttributes(button);
    button.setAttribute( "imageURL", _imageURL );
    button.setAttribute( "imageAltText",  _imageAltText );
    button.setAttribute( "styleClass", _styleClass );
  }


  /**
   * Set the URL of the image to be used or null for no image.
   *
   * @param imageURL The URL of the image to be used.
   */
  public void setImageURL( String imageURL ) 
  {
    _imageURL = imageURL;
  }
  
  /**
   * Set the text to be used on the button if there is an image.  Null for no alt text is used and empty string for no text.
   *
   * @param imageAltText The text to be used on button if there is an image.
   */
  public void setImageAltText( String imageAltText )
  {
    _imageAltText = imageAltText;
  }
  
  /**
   * Sets the style class name applied to this button.
   * 
   * @param styleClass Style class name applied to this button.
   */
  public  void setStyleClass( String styleClass )
  {
    _styleClass = styleClass;
  }
  
}
