/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;

import javax.servlet.http.HttpServletRequest;

/** The browser that sent the request, told from its User-Agent header. */
public class DeviceContext {
    private final String userAgent;

    public DeviceContext(HttpServletRequest request) {
        String agent = request == null ? null : request.getHeader("User-Agent");
        userAgent = agent == null ? "" : agent;
    }

    public String getBrowserVendor() {
        if (userAgent.indexOf("MSIE") >= 0 || userAgent.indexOf("Trident") >= 0) {
            return "Microsoft Internet Explorer";
        }
        return "Netscape Navigator";
    }
}
