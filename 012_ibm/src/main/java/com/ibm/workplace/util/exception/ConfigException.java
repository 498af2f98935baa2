package com.ibm.workplace.util.exception;

/**
 * Raised when the configuration can't be read or set up.
 */
public class ConfigException extends ProductException {
   public ConfigException(String msg) {
      super(msg);
   }

   public ConfigException(String msg, Throwable cause) {
      super(msg, cause);
   }
}
