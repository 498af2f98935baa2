/*
 * Supplies one fixed user name and password for any resource asked about. Both are read once, at
 * construction, from the prerender service's properties.
 */
package com.selmevio.cacher.authentication;

import com.selmevio.cacher.PrerenderService;
import com.ibm.ISecurityUtilityImpl.PasswordUtil;
import com.ibm.workplace.wcm.api.prerender.PrerenderAuthenticationCredentials;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DefaultPrerenderPropertiesCredentials implements PrerenderAuthenticationCredentials {

    protected static Logger s_log = WCMLogger.getLogger(DefaultPrerenderPropertiesCredentials.class);
    String m_userName = null;
    String m_password = null;
    public DefaultPrerenderPropertiesCredentials(){
        try {
            PrerenderService service =WCMServiceManager.getService(PrerenderService.class);
            Map properties = service.getServiceProperties();
            m_userName = (String) properties.get("prerender.default.authenticator.credentials.username");
            m_password = (String) properties.get("prerender.default.authenticator.credentials.password");

            // The stored password may be encoded. It is replaced by PasswordUtil's decoded form
            // when decoding returns a value or the stored value names a valid crypto algorithm;
            // otherwise it is kept as read.
            if (m_password != null) {
                String newPassword = PasswordUtil.passwordDecode(m_password);
                if ((newPassword != null) || (PasswordUtil.isValidCryptoAlgorithm(PasswordUtil.getCryptoAlgorithm(m_password)))) {
                  m_password = newPassword;
                }
            }
        } catch (Exception e) {
            // Any failure, such as the service lookup failing, is logged and leaves the fields as
            // they were, possibly null, so callers then receive null credentials.
            s_log.log(Level.SEVERE,e.getMessage(),e);
        }
    }

    /**
     * @see com.ibm.workplace.wcm.api.prerender.PrerenderAuthenticationCredentials#getPassword(java.lang.String, java.lang.String)
     */
    public String getPassword(String resource, String userName) {
        // Both arguments are ignored; every resource and user get the same password.
        return m_password;
    }

    /**
     * @see com.ibm.workplace.wcm.api.prerender.PrerenderAuthenticationCredentials#getUserName(java.lang.String)
     */
    public String getUserName(String resource) {
        return m_userName;
    }

}
