package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;

import java.io.Serializable;
import java.util.Locale;

/**
 * Interface that should be used as the base type for any
 * type of template that defining element entry for a template.
 * <p>
 * The <code>ElementTemplate</code> is used by a 
 * <code>TemplatedElement</code> to guide the actions performed 
 * on itself.
 */
public interface ElementTemplate
  extends Serializable, Cloneable
{
  /**
   * @return a copy of this <code>ElementTemplate</code> instance.
   * Cloning is a convenience to initially provide the needed
   * <code>PropertyTemplate</code> instances set with property
   * values based on the associated 
   * <code>PropertyDefinition</code>.
   */
  public Object clone();


  /**
   * Validates the entry data for this element.
   * @param object The templated object that contains the element instance.
   * @param elementInstance The element instance.
   * @param locale The locale used to extract string resources
   * associated with the template.
   * @return a <code>MessageContainer</code> containing <code>Messages</code>
   * with each error that is produced by performing the validate.
   * If no errors occurred, the <code>MessageContainer</code> will be empty.
   */
  public MessageContainer validate(TemplatedControllable object,
                                   Cmpnt elementInstance, 
                                   Locale locale);
  
  /**
   * Validate the current template.  This may be performed in
   * a modeless UI such that there is a possibility that the 
   * template may not be the same as when the entry data was
   * previously validated.  
   * @param object The templated object that contains the element instance.
   * @param elementInstance The element instance.
   * @param locale The locale used to extract string resources
   * associated with the template.
   * @return a <code>MessageContainer</code> that if contains errors,
   * indicates that the element so defined was not validated.  This can
   * indicate that this element instance is not valid for this element
   * template.
   */
  public MessageContainer validateTemplate(TemplatedControllable object,
                                           Cmpnt elementInstance,
                                           Locale locale);
  
  /**
   * Empties the template of the property templates it currently contains.
   * The implied properties will still exist but not as rendered editable 
   * properties.
   */
  public void clearTemplate();

}
