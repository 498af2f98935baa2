package com.ibm.wkplc.presence.configuration.jmx;

import com.ibm.wkplc.presence.util.logging.PresenceLogging;

import java.lang.management.ManagementFactory;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.management.MBeanNotificationInfo;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

/**
 * Sends presence server alerts as JMX notifications of the MBean
 * com.ibm.wkplc.presence:type=PresenceJMXManager in the platform MBean server, so a management
 * console can listen to them. The notification type is "presence.alert." plus the level name.
 */
public class PresenceJMXManager extends NotificationBroadcasterSupport implements PresenceJMXManagerMBean {

	private static final String CLASS_NAME = PresenceJMXManager.class.getName();

	public static final String OBJECT_NAME = "com.ibm.wkplc.presence:type=PresenceJMXManager";

	private static PresenceJMXManager _instance = null;

	private long _sequence = 0;

	private PresenceJMXManager() {
	}

	public static synchronized PresenceJMXManager getInstance() {
		if (_instance == null) {
			_instance = new PresenceJMXManager();
			try {
				ManagementFactory.getPlatformMBeanServer().registerMBean(_instance, new ObjectName(OBJECT_NAME));
			} catch (Exception e) {
				PresenceLogging.log(Level.FINE, CLASS_NAME, "Can not register {0}, {1}", new Object[] { OBJECT_NAME, e.getMessage() });
			}
		}
		return _instance;
	}

	/**
	 * Sends one alert.
	 * 
	 * @param level severity of the alert
	 * @param key key of the message in the presence messages bundle, or the text itself
	 * @param params values of the message's {0}, {1}...
	 * @param source the component the alert is about
	 * @param className the class that sends it
	 */
	public void sendMessage(Level level, String key, Object[] params, String source, String className) {
		String text = key;
		try {
			text = ResourceBundle.getBundle(PresenceLogging.BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			// not a key, the message is the text itself
		}
		if (params != null && params.length > 0) {
			text = MessageFormat.format(text, params);
		}
		Notification notification;
		synchronized (this) {
			notification = new Notification("presence.alert." + level.getName(), source, ++_sequence,
					System.currentTimeMillis(), text);
		}
		notification.setUserData(className);
		sendNotification(notification);
	}

	public MBeanNotificationInfo[] getNotificationInfo() {
		return new MBeanNotificationInfo[] { new MBeanNotificationInfo(new String[] { "presence.alert.SEVERE",
				"presence.alert.WARNING", "presence.alert.INFO" }, Notification.class.getName(), "Presence server alerts") };
	}
}
