<%@ page contentType="text/html; charset=UTF-8" %>
<%-- Closes the popup window once its action is done (forward closePopup). What a chooser popup leaves on
     the request as a name or oid (locationName, locationOid, vendorName, vendorOid) goes into the field of
     that name in the page that opened it. --%>
<html><body><script type="text/javascript">
<% for (java.util.Enumeration e = request.getAttributeNames(); e.hasMoreElements();) {
     String n = (String) e.nextElement(); Object v = request.getAttribute(n);
     if (v instanceof String && n.matches("\\w+(Oid|Name)")) { %>
if (window.opener) { var fs = window.opener.document.forms; for (var i = 0; i < fs.length; i++) if (fs[i]['<%= n %>']) fs[i]['<%= n %>'].value = '<%= ((String) v).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c") %>'; }
<% } } %>
window.close();
</script></body></html>
