<%@ include file="common.jspf" %>
<%-- Popup: the server of a kind (selectServer.do, type of server): the servers registered, the one chosen
     (post=true, its oid) closes the popup and submits the page that opened it. --%>
<html><body>
<lms:lmsForm action="/selectServer">
  <%@ include file="errors.jspf" %>
  <input type="hidden" name="post" value="true"/>
  <% if (request.getParameter("type") != null) { %><input type="hidden" name="type" value="<%= v(request.getParameter("type")) %>"/><% } %>
  <table id="servers">
  <% List servers = (List) org.apache.struts.util.PropertyUtils.getProperty(request.getAttribute("org.apache.struts.taglib.html.BEAN"), "servers");
     for (int i = 0; servers != null && i < servers.size(); i++) { Object s = servers.get(i); %>
    <tr><td><lms:lmsRadio property="serverId" value="<%= p(s, \"oid\") %>"/></td><td><%= p(s, "serverId") %></td><td><%= p(s, "description") %></td><td><%= p(s, "baseUrl") %></td></tr>
  <% } %>
  </table>
  <button type="submit"><%= t(request, "button.select") %></button>
</lms:lmsForm>
</body></html>
