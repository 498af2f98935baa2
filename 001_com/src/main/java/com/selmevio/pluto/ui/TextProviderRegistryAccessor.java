package com.selmevio.pluto.ui;

/**
 * This utility class allows the TextProviderRegistry singleton
 * to be replaced from outside its package.
 */
public class TextProviderRegistryAccessor {
  
  /**
   * Set the TextProviderRegistry singleton for the JVM.
   *
   * @param p_registry TextProviderRegistry
   */
  static public void setTextProviderInstance(TextProviderRegistry p_registry) {
    // Lets code outside the package replace the registry. Passing null makes the next getInstance
    // build a new one.
    TextProviderRegistry.setInstance(p_registry);
  }
  
}
