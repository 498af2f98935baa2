/* Stand-in for the application server's trace service: messages are looked up in the component's bundle
   (the key itself when missing), formatted with their arguments and written to standard output. */
package com.ibm.ejs.ras;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Tr {
    public static TraceComponent register(Class c, String group, String bundleName) {
        return new TraceComponent(c.getName(), bundleName);
    }

    public static void info(TraceComponent tc, String key) {
        write(tc, "I", key, null, null);
    }

    public static void info(TraceComponent tc, String key, Object[] args) {
        write(tc, "I", key, args, null);
    }

    public static void error(TraceComponent tc, String key, Throwable t) {
        write(tc, "E", key, null, t);
    }

    private static void write(TraceComponent tc, String type, String key, Object[] args, Throwable t) {
        String text = key;
        try {
            text = ResourceBundle.getBundle(tc.getBundleName()).getString(key);
        } catch (MissingResourceException e) {
            // the key stands for the text
        }
        if (args != null)
            text = MessageFormat.format(text, args);
        System.out.println(tc.getName() + " " + type + " " + text);
        if (t != null)
            t.printStackTrace(System.out);
    }
}
