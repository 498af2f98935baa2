/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;

import java.io.Serializable;

/** Takes a submitted form's value into a component, validates it and tells it the form was updated. */
public interface IFormUpdateCallback extends Serializable {
    void setCurrentValue(TriggerContext context);

    boolean validate(TriggerContext context, AWInputComponent component);

    void formUpdated(TriggerContext context);
}
