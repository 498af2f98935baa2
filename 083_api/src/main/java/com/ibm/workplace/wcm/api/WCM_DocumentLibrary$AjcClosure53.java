/*
 * Replays getPresetFolder_aroundBody52 with the library, the requested PresetFolderType and the
 * JoinPoint read from state slots 0 to 2.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure53 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure53(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getPresetFolder_aroundBody52((WCM_DocumentLibrary)state[0],(PresetFolderType)state[1],(org.aspectj.lang.JoinPoint)state[2]);
	}
}
