/*
 * Lets the around advice proceed into setDigitalAssetInfo; state must hold the component in slot
 * 0, the IDigitalAsset argument in slot 1 and the join point in slot 2, matching
 * setDigitalAssetInfo's packing; run returns null.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure43 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure43(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		IDigitalAsset p_daInfo =  (IDigitalAsset) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		{
			WCM_LibraryImageComponent.setDigitalAssetInfo_aroundBody42(component, p_daInfo, thisJoinPoint);
			return null;
		}
	}

}
