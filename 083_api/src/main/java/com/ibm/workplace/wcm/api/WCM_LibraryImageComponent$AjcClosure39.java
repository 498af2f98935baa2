/*
 * Lets the around advice proceed into getDigitalAssetInfo; run unpacks the component and join
 * point in the order getDigitalAssetInfo packs them and returns the body's IDigitalAsset.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure39 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure39(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		JoinPoint thisJoinPoint = (JoinPoint) state[1];
		{
			return WCM_LibraryImageComponent.getDigitalAssetInfo_aroundBody38(component, thisJoinPoint);
		}
	}

}
