/*
 * Hands out SmtpClient instances and holds the ConfigSource that clients read through getConfig. A
 * queued request always builds a SimpleSmtpClient directly; any other request goes through the
 * shared Factory instance. Call initialize before get, because SimpleSmtpClient passes getConfig()
 * to its base constructor.
 */
package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.util.ConfigSource;
import com.ibm.workplace.util.Factory;
import com.ibm.workplace.util.logging.Debug;

public class SmtpClientFactory extends Factory {
  /**
   * The resolved class is kept in the static field, so loadClass runs only once.
   */
  private static final Debug s_debug = Debug.factory(((SmtpClientFactory.smtpClientFactoryClass != null)?SmtpClientFactory.smtpClientFactoryClass:(SmtpClientFactory.smtpClientFactoryClass = loadClass("com.ibm.workplace.net.smtp.client.SmtpClientFactory"))).getName());
  /**
   * One shared factory instance, built when the class loads.
   */
  private static SmtpClientFactory s_factory = new SmtpClientFactory();
  private static ConfigSource s_config = null;

  private SmtpClientFactory() {
    // Passes the Factory base a key and the SimpleSmtpClient class name.
    super("mailbox.smtpclient", "com.ibm.workplace.net.smtp.client.SimpleSmtpClient");
  }

  public static void initialize(ConfigSource config) {
    s_config = config;
  }

  public static SmtpClient get(boolean queued) {
	s_debug.println("Calling Constructor");
  	if(queued) {
  	  s_debug.println("Building simple client");
  	  return new SimpleSmtpClient();
  	}else {
  	  s_debug.println("Building other client");
  	  // The cast throws ClassCastException if getRaw returns an object that does not implement
  	  // SmtpClient.
  	  return (SmtpClient)s_factory.getRaw();
  	}
  }

  public static SmtpClient get() {
    return get(false);
  }

  public static ConfigSource getConfig() {
  	return s_config;
  }

  // wrapper for class.forName which throws nice errors:
  static Class loadClass(String className) {
  	try {
  		return Class.forName(className);
  	} catch(ClassNotFoundException e) {
  		// Turns the checked exception into an unchecked error, so the method can be called from a
  		// static field initializer.
  		throw new NoClassDefFoundError(e.getMessage());
  	}
  }
  
  static Class smtpClientFactoryClass; /* synthetic field */

}
