/*
 * Adds nothing to LanguageDescriptorVo; its constructors forward locale, title and description to
 * the parent unchanged.
 */
package com.ibm.workplace.interfaces.value;

import java.util.Locale;

public class RoleDescriptorVo extends LanguageDescriptorVo {
	
	static final long serialVersionUID = -8133251382638735776L;

	public RoleDescriptorVo() {
		super();
	}
	
	public RoleDescriptorVo(Locale locale, String title, String description) {
		super(locale, title, description);
	}

}
