/* Stand-in for the portal server's internal API (no public artifact): expands the variables of the
   application server, written ${NAME}, in a setting; a variable takes the system property of its name,
   else the environment variable, and one with neither stays as written. Also names the cluster the server
   is in. Called members only. */
package com.ibm.wps.services;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceHelper {

    private static final ServiceHelper s_instance = new ServiceHelper();

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    public static ServiceHelper getInstance() {
        return s_instance;
    }

    /** The cluster the server belongs to; null, as a server of the portal stand-in runs alone. */
    public String getClusterName() {
        return null;
    }

    public String expand(String text) {
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String value = System.getProperty(name);
            if (value == null) {
                value = System.getenv(name);
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
