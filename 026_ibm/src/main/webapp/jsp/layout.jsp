<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.navigation.NavigationControllerBean" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The page of the learning server: the tabs of the modules the user may use, the breadcrumb of the
     selected navigation item, the trails of its module and the page of its content (navigation.xml). --%>
<% NavigationControllerBean nav = (NavigationControllerBean) request.getAttribute(NavigationControllerBean.NC_BEAN_NAME); %>
<html>
<head><title><%= JspUtil.getFacade(request).getString(request, "application.title") %></title></head>
<body>
<div id="user"><lms:formatName><lms:getUserName name="user" property="firstName" type="first"/><lms:getUserName name="user" property="lastName" type="last"/></lms:formatName> <a href="<%= request.getContextPath() %>/popup.do?popupNav=system/prefs.jsp" target="prefs"><%= JspUtil.getFacade(request).getString(request, "prefs.title") %></a> <a href="<%= request.getContextPath() %>/about.do" target="about"><%= JspUtil.getFacade(request).getString(request, "about.title") %></a> <a href="<%= request.getContextPath() %>/logout.do"><%= JspUtil.getFacade(request).getString(request, "logout") %></a></div>
<ul id="tabs">
<lms:tabs>
  <li<%= "true".equals(pageContext.getAttribute("current")) ? " class=\"current\"" : "" %>><a href="<%= request.getContextPath() + nav.getItemHRef((String) pageContext.getAttribute("href")) %>"><%= JspUtil.getFacade(request).getString(request, (String) pageContext.getAttribute("label")) %></a></li>
</lms:tabs>
</ul>
<div id="breadcrumb"><lms:breadCrumb/></div>
<ul id="trails">
<% String navKey = com.ibm.workplace.elearn.navigation.NavigationUtil.getNavKey(request);
   com.ibm.workplace.elearn.navigation.NavigationItem module = navKey == null ? null : nav.getSelectedItem(navKey.split("\\.")[0]);
   for (java.util.Iterator it = module == null ? java.util.Collections.EMPTY_LIST.iterator() : nav.getAvailableNavItems(module); it.hasNext();) {
     com.ibm.workplace.elearn.navigation.NavigationItem trail = (com.ibm.workplace.elearn.navigation.NavigationItem) it.next();
     if (trail.getContent() != null) { %><li><a href="<%= request.getContextPath() + nav.getItemHRef(trail) %>"><%= JspUtil.getFacade(request).getString(request, trail.getLabel()) %></a></li><% }
   } %>
</ul>
<lms:navUtil id="contentPage" property="contentPage"/>
<div id="content">
<% String contentPage = (String) pageContext.getAttribute("contentPage");
   if (contentPage != null) { %><jsp:include page="<%= contentPage %>"/><% } %>
</div>
</body>
</html>
