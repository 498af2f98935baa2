/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;

import java.io.Serializable;

/** Checks the value submitted for a component. */
public interface IValidator extends Serializable {
    boolean validate(TriggerContext context, WComponent component, Object value);
}
