package com.ibm.workplace.util.portal.taglib;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.tags.core.AWContainerTag;
import com.ibm.psw.wcl.tags.core.FoundationTag;
import com.ibm.psw.wcl.tags.core.ICommandListenerComponentTag;
import com.ibm.psw.wcl.tags.core.form.IValidatorComponentTag;
import com.ibm.wps.struts.common.PortletApiUtils;

import java.beans.PropertyChangeListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Form tag whose WForm is kept in the object scope and reused on later passes. Unless protection
 * is "false", it adds a hidden nonce field.
 */
public class LwpWformTag extends AWContainerTag
  implements ICommandListenerComponentTag, IValidatorComponentTag

{

  private String name = null;
  private String method = null;
  private String target = null;
  private String encType = null;
  private String onSubmit = null;
  private String onReset = null;
  private String formValidation = null;
  private String inputValidation = null;
  /**
   * True only when this tag instance created the form. Validators, listeners and style info are
   * applied only then, so a reused form does not collect them again.
   */
  private boolean formCreationTime = false;
  private WForm form = null;
  private boolean _protection = true;
  private String _protectionText;

  /**
   * @param encType The encType to set.
   */
  public void setEncType(String encType) {
    this.encType = encType;
  }

  /**
   * Only "false", ignoring case, turns protection off; any other value turns it on. A null
   * value throws NullPointerException.
   */
  public void setProtection(String protection) {
    this._protectionText = protection;
    this._protection = !protection.equalsIgnoreCase("false");
  }

  public String getProtection() {
    return this._protectionText;
  }

  /**
   * @param inputValidation The inputValidation to set.
   */
  public void setInputValidation(String inputValidation) {
    this.inputValidation = inputValidation;
  }

  /**
   * @param name The name to set.
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @param method The method to set.
   */
  public void setMethod(String method) {
    this.method = method;
  }

  /**
   * @param onReset The onReset to set.
   */
  public void setOnReset(String onReset) {
    this.onReset = onReset;
  }

  /**
   * @param onSubmit The onSubmit to set.
   */
  public void setOnSubmit(String onSubmit) {
    this.onSubmit = onSubmit;
  }

  /**
   * @param formValidation The formValidation to set.
   */
  public void setFormValidation(String formValidation) {
    this.formValidation = formValidation;
  }

  /**
   * @param target The target to set.
   */
  public void setTarget(String target) {
    this.target = target;
  }

  /**
   * Apply this tag's WFormTag-specific properties to a WForm component.
   * Subclasses that extend WForm should overide this method to add
   * their own properties to the component.
   *
   * @param form WForm component.
   */
  protected void setWFormAttributes( WForm form ) throws JspException
  {

    if (form != null) {
      if ( name != null ) {
        form.setName(name);
      }
      if ( method != null ) {
        form.setMethod(method);
      }
      if ( target != null ) {
        form.setTarget(target);
      }
      if ( encType != null ) {
        form.setEncType(encType);
      }
      if ( onReset != null ) {
        form.setOnReset(onReset);
      }
      if ( onSubmit != null ) {
        form.setOnSubmit(onSubmit);
      }

      if ( inputValidation != null ) {
       // Values other than "true" or "false" leave the form's own setting unchanged. The same
       // applies to formValidation below.
       if (inputValidation.toLowerCase().equals("true")) {
          form.setInputValidation(true);
       }
       else if(inputValidation.toLowerCase().equals("false")) {
        form.setInputValidation(false);
         }
      }
      if ( formValidation != null ) {
        if (formValidation.toLowerCase().equals("true")) {
          form.setFormValidation(true);
        }
        else if(formValidation.toLowerCase().equals("false")) {
        form.setFormValidation(false);
        }
      }
      // Container attributes are applied after the form-specific ones.
      super.setWContainerAttributes(form);
    }
  }

  /**
   * Start Input Form Tag.  Creates the WForm component and sets its attributes the first time the tag
   * is encountered and stores it in the object scope; on later passes the stored form is emptied and reused.
   *
   * @return Always returns EVAL_BODY_BUFFERED.
   */
  public int doStartTag() throws JspException
  {
    // The tag is only valid inside a FoundationTag.
    FoundationTag foundationTag = (FoundationTag)findAncestorWithClass(this, FoundationTag.class);
    if(foundationTag == null)
      throw new JspTagException("Error. WForm tag must be nested inside of a WFoundation tag");
    else {
      foundationTag.getObjectScope();
      form = (WForm)getComponentFromObjectScope();
      if (form == null) {
        formCreationTime = true;
        form = new WForm();
        // Attributes are applied only when the form is created. Changed attribute values on later
        // passes do not reach a stored form.
        setWFormAttributes(form);
        putComponentInObjectScope(form);
      }
      else {
        // A reused form is emptied so the body's components and markup are not added a second
        // time.
        formCreationTime = false;
        form.removeAll();
      }
      // Runs after removeAll on every pass, so the nonce field appears exactly once per render.
      processProtectionField(form);
    }
    // Buffered, so addWContentMarkup can turn the body text into form markup.
    return EVAL_BODY_BUFFERED;
  }

  public WComponent getComponent ()
  {
    return form;
  }


 protected void processProtectionField(final WForm form) throws JspException
   {

     if (this._protection) {
       HttpServletRequest httprequest = (HttpServletRequest)pageContext.getRequest();
       PortletRequest portletRequest = (PortletRequest)PortletApiUtils.getInstance().getPortletRequest(httprequest);
       // The field takes the session attribute's name, and the nonce stored under that name may be
       // null.
       String nonce = (String)portletRequest.getPortletSession().getAttribute("DangerousUrlProtectionNonce");

       WTextEntry inputText =
         new WTextEntry("DangerousUrlProtectionNonce",nonce);
       inputText.setHidden(true);
       form.add(inputText);
    }
   }

  
  

   /**
   * Called right after body is processed. Returns SKIP_BODY always.
   *
   * @return Always returns the value SKIP_BODY
   */
  public int doAfterBody()
  {
    return SKIP_BODY;
  }

  /**
   * Adds any buffered body content to the form and then adds the form to its enclosing container.
   *
   * @return Always returns the value EVAL_PAGE
   */
  public int doEndTag() throws JspException
  {
    // Pending body markup must be added before the form goes into its container.
    addWContentMarkup();
    if (! addComponentToContainer(form))
      throw new JspTagException("Error: WForm tag must be nested inside a container tag.  The top-most container tag must be a Foundation tag.");
    return EVAL_PAGE;
  }

  /**
   * Wraps any non-blank buffered body text into a WContentMarkup child and clears the buffer. It
   * runs before each child add, so markup and components keep their page order.
   */
  protected void addWContentMarkup()
  {
    FoundationTag foundationTag =
      (FoundationTag)findAncestorWithClass(this, FoundationTag.class);
    if(foundationTag == null) {
      String error = "Error. WForm tag must be nested inside of a WFoundation tag";
      System.out.println(error);
    }
    if (form == null) {
      formCreationTime = true;
      form = new WForm();
    }
    RenderingContext renderingContext = null;
    try {
      renderingContext = foundationTag.getRenderingContext();
    }
    catch (JspException jex) {
      System.out.println(jex.toString());
      jex.printStackTrace();
    }
    BodyContent bodyContent = getBodyContent();
    if (bodyContent == null) {
      // force execution down the place where we add components explicitly
    }
    else {
      String strippedBody = bodyContent.getString().trim();
      // A body that holds only whitespace adds nothing.
      if (strippedBody != null && ! strippedBody.equals(""))
        {
          WContentMarkup form_markup = new WContentMarkup();
          form_markup.setMarkup(bodyContent.getString(), renderingContext.getRendererInfo());
          // Clearing prevents the same text being added again on the next call from insertAt or
          // doEndTag.
          bodyContent.clearBody();
          form.add(form_markup);
        }
    }
  }
  public void addValidator(IValidator validator)
  {
    addValidator(validator, "comp", null);
  }
  public void addValidator(IValidator validator, String scope, String scopeId)
  {
    if ( form == null){
      formCreationTime = true;
      form = new WForm();
    }

    // Only applied during the pass that created the form.
    if (formCreationTime)
      form.addValidator(validator, scope, scopeId);
  }
  public void addCommandListener(ICommandListener listener)
  {
    addCommandListener(listener, "comp", null);
  }
  public void addCommandListener(ICommandListener listener, String scope, String scopeId)
  {
    if ( form == null){
      formCreationTime = true;
      form = new WForm();
    }

    if (formCreationTime)
      form.addCommandListener(listener, scope, scopeId);
  }
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if ( form == null){
      formCreationTime = true;
      form = new WForm();
    }

    if (formCreationTime)
      form.addPropertyChangeListener(listener);
  }
  public void addPropertyChangeListener(String property, PropertyChangeListener listener)
  {
    if ( form == null){
      formCreationTime = true;
      form = new WForm();
    }

    if (formCreationTime)
      form.addPropertyChangeListener(property, listener);
  }

  public void setStyleInfo(AStyleInfo styleInfo)
  {
    if ( form == null){
      formCreationTime = true;
      form = new WForm();
    }

    if (formCreationTime)
      form.setStyleInfo(styleInfo);
  }

  public void add(WComponent component)
  {
    // Passes -1 as the index to insertAt.
    insertAt(component, -1);
  }

  public void insertAt(WComponent component, int index)
  {
    if ( form == null){
      formCreationTime = true;
      form = new WForm();
    }
    // Flush pending markup first so it comes before this component.
    addWContentMarkup();
    form.add(component, index);
  }

}
