<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%-- Shown by lms:pageIterator for an empty list: the text of the key it names (request "textKey"). --%>
<% String textKey = (String) request.getAttribute("textKey"); %>
<tr><td class="noElements"><%= textKey == null ? "" : JspUtil.getFacade(request).getString(request, textKey) %></td></tr>
