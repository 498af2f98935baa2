/* Stand-in for the portal server's message code (com.ibm.wps.util.MessageCode, no public artifact):
   called members only. A message code names a key of a resource bundle; formatMessage formats the
   bundle's text for the locale. */
package com.ibm.wps.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class MessageCode {
    private final String messageId;
    private final String bundleName;
    private final String key;
    private final ClassLoader loader;

    public MessageCode(String messageId, String bundleName, String key, ClassLoader loader) {
        this.messageId = messageId;
        this.bundleName = bundleName;
        this.key = key;
        this.loader = loader;
    }

    public String formatMessage(Locale locale, Object[] args) {
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale, loader);
        MessageFormat format = new MessageFormat(bundle.getString(key), locale);
        return format.format(args == null ? new Object[0] : args);
    }

    public String toString() {
        return messageId + " " + bundleName + "/" + key;
    }
}
