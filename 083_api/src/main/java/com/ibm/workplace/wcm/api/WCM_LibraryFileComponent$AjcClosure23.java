/*
 * Lets the workspace aspect's around advice proceed to setDigitalAssetInfoBody with the component
 * and asset that setDigitalAssetInfo stored.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryFileComponent$AjcClosure23 extends AroundClosure{
	public WCM_LibraryFileComponent$AjcClosure23(Object[] args){
		super(args);
	}
	
	public Object run(Object[] args){
		Object[] state = (Object[])this.state;
		// The state holds three entries, so the join point sits at index 2, after the asset; the
		// body is void, so run returns null.
		WCM_LibraryFileComponent.setDigitalAssetInfoBody((WCM_LibraryFileComponent)state[0], (IDigitalAsset)state[1], (JoinPoint)state[2]);
		return null;
	}

}
