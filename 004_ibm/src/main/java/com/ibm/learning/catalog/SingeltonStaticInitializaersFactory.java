package com.ibm.learning.catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the page beans whose globalInit runs when a view is rendered without request beans
 * (see AbstractJSFBean.staticInit).
 */
public class SingeltonStaticInitializaersFactory {
	private static final SingeltonStaticInitializaersFactory INSTANCE = new SingeltonStaticInitializaersFactory();

	private final List initializers = new ArrayList();

	private SingeltonStaticInitializaersFactory() {
	}

	public static SingeltonStaticInitializaersFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the registered initializers; beans are added to this list
	 */
	public List getInitializers() {
		return initializers;
	}
}
