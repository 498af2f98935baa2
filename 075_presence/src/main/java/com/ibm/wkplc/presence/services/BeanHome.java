package com.ibm.wkplc.presence.services;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.CreateException;
import javax.ejb.EJBException;

/**
 * The home of a presence engine bean, local or remote: its create() makes a new bean of the
 * bean class. WEB-INF/jetty-env.xml binds one per name that the engine and its clients look up.
 */
public class BeanHome implements InvocationHandler {

	private Class _beanClass;

	private BeanHome(Class beanClass) {
		_beanClass = beanClass;
	}

	/**
	 * @param homeInterface the home interface, e.g. PresenceServicesLocalHome
	 * @param beanClass an EngineBean that implements what the home's create() returns
	 * @return the home
	 */
	public static Object create(String homeInterface, String beanClass) throws ClassNotFoundException {
		ClassLoader loader = BeanHome.class.getClassLoader();
		return Proxy.newProxyInstance(loader, new Class[] { Class.forName(homeInterface, true, loader) },
				new BeanHome(Class.forName(beanClass, true, loader)));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (name.equals("create")) {
			EngineBean bean;
			try {
				bean = (EngineBean) _beanClass.newInstance();
			} catch (Exception e) {
				throw new CreateException(_beanClass.getName() + ": " + e);
			}
			bean.setHome(proxy);
			return bean;
		} else if (name.equals("remove")) {
			return null;
		} else if (name.equals("equals")) {
			return Boolean.valueOf(proxy == args[0]);
		} else if (name.equals("hashCode")) {
			return new Integer(System.identityHashCode(proxy));
		} else if (name.equals("toString")) {
			return "home of " + _beanClass.getName();
		}
		throw new EJBException(name + " is not supported by the home of " + _beanClass.getName());
	}
}
