/*
 * Binds a short-text element to its ShortTextPropertyTemplate, stored in the parent's
 * text-template slot, and validates a short-text component by passing its text and title to that
 * template.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ShortTextCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

public class ShortTextElementTemplate extends TextElementTemplate {
	
	public ShortTextElementTemplate() {}
	
	public ShortTextElementTemplate(PersistencyConstructorArgument persistencyConstructorArgument) {
        super(persistencyConstructorArgument);
    }
	
	public ShortTextPropertyTemplate getShortTextTemplate() {
		return (ShortTextPropertyTemplate)super.getTextTemplate();
	}
	
	public void setShortTextTemplate(ShortTextPropertyTemplate template) {
		super.setTextTemplate(template);
	}
	
	@Override
	public MessageContainer validate(TemplatedControllable parent, Cmpnt cmpnt, Locale locale) {
	    
		// The component must be a ShortTextCmpnt and the stored template a
		// ShortTextPropertyTemplate, or the casts fail.
		ShortTextCmpnt shortTextCmpnt = (ShortTextCmpnt) cmpnt;
		
		return getShortTextTemplate().validate(shortTextCmpnt.getText(), shortTextCmpnt.getCmpntTitle(), locale);

	}

}
