/*
 * Stand-in for the desktop mail client host: the part of its native client bundle that registers
 * the XML messaging service, so the plug-ins find it under the IDispatcherService name, and then
 * sends the events of the client's start.
 */
package com.ibm.notes.ipc;

import com.ibm.workplace.notes.ipc.IDispatcherService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Registers the dispatcher service when the bundle starts (the native client has attached) and
 * withdraws it when the bundle stops.
 */
public class DispatcherActivator implements BundleActivator {

	private ServiceRegistration _registration;

	public void start(BundleContext context) throws Exception {
		NativeDispatcherService service = new NativeDispatcherService(context);
		_registration = context.registerService(IDispatcherService.class.getName(), service, null);
		service.attach();
	}

	public void stop(BundleContext context) throws Exception {
		if (_registration != null) {
			_registration.unregister();
			_registration = null;
		}
	}
}
