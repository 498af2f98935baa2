package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.util.ConfigSource;
import com.ibm.workplace.util.Factory;
import com.ibm.workplace.util.logging.Debug;

public class SmtpClientFactory extends Factory {
  /**
   * The resolved class is kept in the static field, so class$ runs only once.
   */
  private static final Debug s_debug = Debug.factory(((SmtpClientFactory.class$com$ibm$workplace$net$smtp$client$SmtpClientFactory != null)?SmtpClientFactory.class$com$ibm$workplace$net$smtp$client$SmtpClientFactory:(SmtpClientFactory.class$com$ibm$workplace$net$smtp$client$SmtpClientFactory = class$("com.ibm.workplace.net.smtp.client.SmtpClientFactory"))).getName());
  private static SmtpClientFactory s_factory = new SmtpClientFactory();
  private static ConfigSource s_config = null;

  private SmtpClientFactory() {
    super("mailbox.smtpclient", "com.ibm.workplace.net.smtp.client.SimpleSmtpClient");
  }

  /**
   * Must run before get(true), since the SimpleSmtpClient constructor reads getConfig() and would
   * otherwise get null.
   */
  public static void initialize(ConfigSource config) {
    s_config = config;
  }

  /**
   * true always builds a SimpleSmtpClient. false returns whatever getRaw builds for
   * "mailbox.smtpclient".
   */
  public static SmtpClient get(boolean queued) {
	s_debug.println("Calling Constructor");
  	if(queued) {
  	  s_debug.println("Building simple client");
  	  return new SimpleSmtpClient();
  	}else {
  	  s_debug.println("Building other client");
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
  static Class class$(String s) {
  	// Turns ClassNotFoundException into an unchecked NoClassDefFoundError.
  	try {
  		return Class.forName(s);
  	} catch(ClassNotFoundException _ex) {
  		throw new NoClassDefFoundError(_ex.getMessage());
  	}
  }
  
  static Class class$com$ibm$workplace$net$smtp$client$SmtpClientFactory; /* synthetic field */

}
