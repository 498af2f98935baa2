<%@ page contentType="text/html; charset=UTF-8"
    import="com.ibm.wkplc.presence.configuration.SystemConfiguration,com.ibm.workplace.presence.monitor.LoginUtil,com.ibm.workplace.presence.monitor.MonitorUtil" %>
<%-- The system configuration form, which posts its fields to HandleSystemConfiguration. It is for
     the administrator: the server runs in admin mode (system property ps.monitor.admin, the
     password) and the session has logged in; otherwise the values are only shown. Nothing reads
     enable-authorization back, so its field starts at false. --%>
<%!
    private static String select(String name, boolean value, boolean edit) {
        if (!edit) {
            return String.valueOf(value);
        }
        return "<select name=\"" + name + "\"><option" + (value ? " selected" : "") + ">true</option><option"
                + (value ? "" : " selected") + ">false</option></select>";
    }

    private static String text(String name, Object value, boolean edit) {
        String shown = value == null ? "" : MonitorUtil.prepareXML2HTML(value.toString()).replaceAll("\"", "&quot;");
        return edit ? "<input type=\"text\" name=\"" + name + "\" value=\"" + shown + "\"/>" : shown;
    }
%>
<%
    LoginUtil login = LoginUtil.getInstance();
    boolean edit = login.isAdminMode() && login.isLoggedIn(request);
    SystemConfiguration cfg = SystemConfiguration.getInstance();
%>
<html>
<head><title>System Configuration</title></head>
<body>
<p><%= MonitorUtil.getCurrentHost() %> <%= MonitorUtil.getCurrentTime() %></p>
<% if (login.isAdminMode() && !edit) { %>
<form method="post" action="systemCfgForm.jsp">
<p>Password <input type="password" name="PASSWORD"/> <input type="submit" value="Login"/></p>
</form>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/HandleSystemConfiguration">
<table>
<tr><td>Enable-authorization</td><td><%= select("Enable-authorization", false, edit) %></td></tr>
<tr><td>Usage-records-for-publish</td><td><%= select("Usage-records-for-publish", cfg.isPublishChargable(), edit) %></td></tr>
<tr><td>Usage-records-for-subscribe</td><td><%= select("Usage-records-for-subscribe", cfg.isSubscribeChargable(), edit) %></td></tr>
<tr><td>Usage-records-for-notify</td><td><%= select("Usage-records-for-notify", cfg.isNotifyChargable(), edit) %></td></tr>
<tr><td>Default-Subscribe-Expiration</td><td><%= text("Default-Subscribe-Expiration", new Integer(cfg.getDefaultSubscribeExpiration()), edit) %></td></tr>
<tr><td>Default-Subscribe-Maximum-Expiration</td><td><%= text("Default-Subscribe-Maximum-Expiration", new Integer(cfg.getDefaultSubscribeMaximumExpiration()), edit) %></td></tr>
<tr><td>Default-Subscribe-Minimum-Expiration</td><td><%= text("Default-Subscribe-Minimum-Expiration", new Integer(cfg.getDefaultSubscribeMinimumExpiration()), edit) %></td></tr>
<tr><td>Default-Publish-Expiration</td><td><%= text("Default-Publish-Expiration", new Integer(cfg.getDefaultPublishExpiration()), edit) %></td></tr>
<tr><td>Default-Publish-Maximum-Expiration</td><td><%= text("Default-Publish-Maximum-Expiration", new Integer(cfg.getDefaultPublishMaximumExpiration()), edit) %></td></tr>
<tr><td>Default-Publish-Minimum-Expiration</td><td><%= text("Default-Publish-Minimum-Expiration", new Integer(cfg.getDefaultPublishMinimumExpiration()), edit) %></td></tr>
<tr><td>Enable-xProvider</td><td><%= select("Enable-xProvider", cfg.isXProviderEnabled(), edit) %></td></tr>
<tr><td>GLMS-configuration-sip-address</td><td><%= text("GLMS-configuration-sip-address", cfg.getGlmsConfiguarionSipAdderss(), edit) %></td></tr>
<tr><td>GLMS-configuration-user</td><td><%= text("GLMS-configuration-user", cfg.getGlmsConfiguarionUser(), edit) %></td></tr>
<tr><td>GLMS-configuration-password</td><td><%= edit ? "<input type=\"password\" name=\"GLMS-configuration-password\" value=\""
        + text("", cfg.getGlmsConfiguarionPassword(), false) + "\"/>" : "****" %></td></tr>
<tr><td>SCSCF-Configuration-Sip-Address</td><td><%= text("SCSCF-Configuration-Sip-Address", cfg.getSCSCFConfigurationSipAddress(), edit) %></td></tr>
<tr><td>asserted-identity</td><td><%= text("asserted-identity", cfg.getAssertedIdentity(), edit) %></td></tr>
</table>
<% if (edit) { %><p><input type="submit" value="Store"/></p><% } %>
</form>
</body>
</html>
