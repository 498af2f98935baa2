/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core.form;

import com.ibm.psw.wcl.core.form.IValidator;

/** A component tag that takes validators from the tags it holds. */
public interface IValidatorComponentTag {
    void addValidator(IValidator validator);
}
