/*
 * Closure that lets the advice run setDigitalAssetInfoBody; slot zero holds the component, slot
 * one the IDigitalAsset, slot two the join point, and run returns null afterwards.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ImageComponent$AjcClosure45 extends AroundClosure {
			public WCM_ImageComponent$AjcClosure45(Object[] state) { super(state); }
			public Object run(Object[] ajc$args) { Object[] state = super.state;   WCM_ImageComponent.setDigitalAssetInfoBody(/*this=*/(WCM_ImageComponent) state[0], /*p_daInfo*/(IDigitalAsset) state[1], /*thisJoinPoint=*/(JoinPoint) state[2]); return null; }
		}
