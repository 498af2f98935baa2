/* Stand-in for the content repository server's JCR implementation (no public artifact): credentials that
   come from a portal user. Called members only. */
package com.ibm.icm.jcr;

import javax.jcr.Credentials;

public interface WPSCredentials extends Credentials {
}
