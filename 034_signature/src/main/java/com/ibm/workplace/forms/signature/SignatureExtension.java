package com.ibm.workplace.forms.signature;

import com.PureEdge.error.UWIException;
import com.PureEdge.ifx.Extension;
import com.PureEdge.ifx.ExtensionImplBase;
import com.PureEdge.ifx.IFX;

// Extension class to initialize the Signature function call libraries
public class SignatureExtension extends ExtensionImplBase implements Extension {

	/**
	 * Simple constructor
	 */
	public SignatureExtension() {
		super();
	}

	/**
	 *  extension initialize
	 */
	public void extensionInit(IFX ifxMan) throws UWIException {
		// The constructor registers the new object itself, so no reference needs to be kept.
		new SignatureFunctionCall(ifxMan);
	}
}
