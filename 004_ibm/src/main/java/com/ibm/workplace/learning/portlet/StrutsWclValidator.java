package com.ibm.workplace.learning.portlet;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.IValidator;

/**
 * A specialized validator which records all fields retrieved and stored in the current scope into the request.
 * 
 * This is done to provide users of the WCL a means to access property information about components that populate a Struts bean.
 * 
 * For a given component, its name is used to construct "WComponent_" & <component name> and stored in the request.
 * 
 * Notice one requirement, the component must be an AWInputComponent so we can get the name from it.
 */
public class StrutsWclValidator
  implements IValidator
{
  /** added for serialization */
  private static final long serialVersionUID = 8272106320653807048L;

  /**
   * Just record the component so users can access properties.
   */
  public boolean validate(TriggerContext tc, WComponent component, Object value)
  {  
    // Casting to an AWInputComponent creates a dependancy on WCL, if the structure of WComponents change a lot then 
    // the casting should occur only as needed at a later time.
    AWInputComponent awInput = (AWInputComponent)component;
    // Stored as "WComponent_" plus the component name, so a component named email is found under
    // "WComponent_email".
    tc.getRequest().setAttribute("WComponent_" + awInput.getName(), component);
    // Always passes, so this validator never blocks a submission. A component that is not an
    // AWInputComponent fails the cast above instead.
    return true;
  }
}
