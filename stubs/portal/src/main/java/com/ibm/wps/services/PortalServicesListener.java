/* Stand-in for the portal server's service registry (no public artifact): as the portal starts the
   services of its service configuration when it starts, this listener starts those of the class path
   resource services.properties (lines "<service name> = <implementation class>", started in the
   order of the file) when the web application starts, and ends them when it stops. A service is
   started by its init(com.ibm.wps.util.Properties), or by its constructor where it has none; it is
   ended by its destroy(), or by dispose() for a Disposable. */
package com.ibm.wps.services;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import com.ibm.portal.Disposable;
import com.ibm.wps.util.Properties;

public class PortalServicesListener implements ServletContextListener {
    private static final Logger s_log = Logger.getLogger(PortalServicesListener.class.getName());

    /** The services started, in the order they started. */
    private static final List<Object> s_services = new ArrayList<Object>();

    public void contextInitialized(ServletContextEvent event) {
        start(Thread.currentThread().getContextClassLoader());
    }

    public void contextDestroyed(ServletContextEvent event) {
        stop();
    }

    /** Starts the services that the services.properties files of the class loader name. */
    public static synchronized void start(ClassLoader loader) {
        try {
            Enumeration<URL> configs = loader.getResources("services.properties");
            while (configs.hasMoreElements()) {
                InputStream in = configs.nextElement().openStream();
                try {
                    BufferedReader lines = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                        int eq = line.indexOf('=');
                        if (eq > 0 && !line.trim().startsWith("#")) {
                            startService(loader, line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                        }
                    }
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            s_log.log(Level.SEVERE, "Cannot read the portal's service configuration", e);
        }
    }

    private static void startService(ClassLoader loader, String name, String className) {
        try {
            Object service = Class.forName(className, true, loader).getConstructor().newInstance();
            Method init = findMethod(service, "init", Properties.class);
            if (init != null) {
                init.invoke(service, new Properties());
            }
            s_services.add(service);
            s_log.fine("Started portal service " + name);
        } catch (Throwable e) {
            s_log.log(Level.SEVERE, "Cannot start the portal service " + name + " (" + className + ")", e);
        }
    }

    /** Ends the services in the reverse order of their start. */
    public static synchronized void stop() {
        for (int i = s_services.size() - 1; i >= 0; i--) {
            Object service = s_services.get(i);
            try {
                if (service instanceof Disposable) {
                    ((Disposable) service).dispose();
                } else {
                    Method destroy = findMethod(service, "destroy");
                    if (destroy != null) {
                        destroy.invoke(service);
                    }
                }
            } catch (Throwable e) {
                s_log.log(Level.WARNING, "Cannot end the portal service " + service.getClass().getName(), e);
            }
        }
        s_services.clear();
    }

    private static Method findMethod(Object service, String name, Class... parameterTypes) {
        try {
            return service.getClass().getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
