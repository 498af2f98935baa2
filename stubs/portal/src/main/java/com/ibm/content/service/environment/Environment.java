/* Stand-in for the portal document manager's content API (no public artifact): called members only. */
package com.ibm.content.service.environment;

import java.util.Locale;

public interface Environment {
    Locale getLocale();
}
