package com.ibm.workplace.util.portal.taglib;

import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.tags.core.form.WFormTag;
import com.ibm.wps.psw.renderers.WpsButtonRenderer;

import java.awt.ComponentOrientation;

import javax.servlet.jsp.JspWriter;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Renders one button through WpsButtonRenderer when the end tag is reached. The setters only
 * collect attribute values.
 */
public class LwpButtonTag extends LwpTag
{

  private boolean _isEnabled = true;
  private boolean _isVisible = true;
  private String _imageURL = null;
  private String _imageAltText = null;
  private String _styleClass = null;
  private String _id = null;
  private String _name = null;
  private String _description = null;
  private String _accessKey = null;
  private int _tabIndex = -1;
  private String _text = null;
  private ComponentOrientation _componentOrientation = ComponentOrientation.UNKNOWN;
  private String _action = null;
  private String _OnClick = null;
  private boolean _isSubmit = false;

  /**
   * Set the framework action for this control
   *
   * @param value The WCL action string for this control
   */
  public void setAction(String value) {
    _action = value;
  }

  public String getDebugInfo()
  {
    return "DurationPicker Tag";
  }

  /**
   * Picks up the component orientation stored on the portlet request, if any.
   */
  public int doStartTagImpl()
    throws LwpTagException
  {
    // The body is never evaluated.
    int retval = SKIP_BODY;
    PortletRequest portletReq = null;
    ComponentOrientation compOri = null;

 	// Precondition: the request must carry the portlet request under "javax.portlet.request".
 	// Without it, the next line throws NullPointerException.
 	portletReq = (PortletRequest)pageContext.getRequest().getAttribute("javax.portlet.request");
 		compOri = (ComponentOrientation)portletReq.getAttribute("LWPComponentOrientation");
		// Without a stored orientation, the button keeps ComponentOrientation.UNKNOWN.
		if (compOri != null){
			this.setComponentOrientation(compOri);
		}

    return retval;
  }
  /**
   * Renders the button, using the name of the enclosing form if there is one.
   */
  public int doEndTagImpl()
    throws LwpTagException
  {
    int retval = EVAL_PAGE;

    try {
      JspWriter out = pageContext.getOut();
      WpsButtonRenderer renderer = new WpsButtonRenderer();
      String formName = null;
      // A WCL form tag is checked first, then LwpWformTag. formName stays null when neither
      // encloses the button.
      WFormTag wFormTag = (WFormTag)findAncestorWithClass(this, WFormTag.class);
      
      if(wFormTag != null) {
        WForm wForm = (WForm)wFormTag.getComponent();
        formName = wForm.getName();
      }
      
      if(formName == null) {
        LwpWformTag lwpWformTag = (LwpWformTag)findAncestorWithClass(this, LwpWformTag.class);
        if(lwpWformTag != null) {
          WForm wForm = (WForm)lwpWformTag.getComponent();
          formName = wForm.getName();
        }
      }
      
      // Argument order matters to the renderer. formName, _id and _name may all be null here.
      if (_isVisible)
      renderer.renderAsButtonHelper(out, null, null, false, null, false, false, true, null, null, false, _text, _isEnabled, _styleClass,  _imageURL, _imageAltText, _componentOrientation, _action, _OnClick, pageContext, formName, _isSubmit, _tabIndex, _accessKey, _id, _name);
      retval = EVAL_PAGE;
    }
    catch (Exception x) {
      throw new LwpTagException(x);
    }
    return retval;
  }

  public void setAccessKey(String accessKey)
  {
    this._accessKey = accessKey;
  }

  public void setDescription(String description)
  {
    this._description = description;
  }

  public void setId(String id)
  {
    this._id = id;
  }

  public void setImageAltText(String imageAltText)
  {
    this._imageAltText = imageAltText;
  }

  public void setImageURL(String imageURL)
  {
    this._imageURL = imageURL;
  }

  public void setIsEnabled(String isEnabled)
  {
    // Only "true", ignoring case, enables the button. A null value throws NullPointerException.
    _isEnabled = (new String(isEnabled)).compareToIgnoreCase("true") == 0;
  }

  /**
   * Specify whether the button is also a submit button
   *
   * @param isSubmit "true" specifies this button is also a submit button and should cause a form submission
   *                 "false" specifies this button is not a submit button.  This is the default.
   */
  public void setIsSubmit(String isSubmit)
  {
    // Only "true", ignoring case, makes this a submit button. A null value throws
    // NullPointerException.
    _isSubmit = (new String(isSubmit)).compareToIgnoreCase("true") == 0;
  }

  public void setIsVisible(String isVisible)
  {
    _isVisible = (new String(isVisible)).compareToIgnoreCase("true") == 0;
  }

  public void setName(String name)
  {
    this._name = name;
  }


  public void setStyleClass(String styleClass)
  {
    this._styleClass = styleClass;
  }

  public void setTabIndex(String tabIndex)
  {
    try {
      // A non-numeric value leaves the previous tab index, which is -1 by default.
      _tabIndex = Integer.parseInt(tabIndex);
    }
    catch (NumberFormatException nfex) {}
  }

  public void setText(String text)
  {
    this._text = text;
  }

  public void setComponentOrientation( ComponentOrientation oriention )
  {
    _componentOrientation = oriention;
  }
  
  /**
   * Set the complete OnClick string for this control
   *
   * @param value The JavaScript string for the OnClick attribute of this control
   */
  public void setOnClick(String value) {
    _OnClick = value;
  }
  
}
