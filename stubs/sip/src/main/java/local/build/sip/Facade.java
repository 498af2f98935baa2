// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): the javax.servlet.sip
// interfaces declare many more members than the presence application calls, so each container
// object is handed out as a proxy of its interfaces that calls the object's own public method
// of the same name and parameters. A member the object doesn't have is not supported here.
package local.build.sip;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class Facade implements InvocationHandler {

	private final Object _target;

	private Facade(Object target) {
		_target = target;
	}

	/**
	 * The proxy of target that implements the given interfaces.
	 */
	static Object of(Object target, Class[] interfaces) {
		return Proxy.newProxyInstance(interfaces[0].getClassLoader(), interfaces, new Facade(target));
	}

	/**
	 * The container object behind a proxy made by of, or the object itself.
	 */
	static Object target(Object o) {
		if (o != null && Proxy.isProxyClass(o.getClass()) && Proxy.getInvocationHandler(o) instanceof Facade) {
			return ((Facade) Proxy.getInvocationHandler(o))._target;
		}
		return o;
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		if (m.getName().equals("equals") && m.getParameterTypes().length == 1) {
			return Boolean.valueOf(_target == target(args[0]));
		}
		Method own;
		try {
			own = _target.getClass().getMethod(m.getName(), m.getParameterTypes());
		} catch (NoSuchMethodException e) {
			throw new UnsupportedOperationException(m.getDeclaringClass().getName() + "." + m.getName()
					+ " is not supported by the stand-in SIP container");
		}
		try {
			return own.invoke(_target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
