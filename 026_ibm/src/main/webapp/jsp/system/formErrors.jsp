<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.Iterator, java.util.Map, java.util.Collection" %>
<%@ page import="com.ibm.workplace.elearn.action.LMSActionForm" %>
<%@ page import="com.ibm.workplace.elearn.util.ValidationError" %>
<%@ page import="com.ibm.workplace.elearn.view.JspUtil" %>
<%-- Included inside an lms:lmsForm: the fields that the action found wrong in the form's error list,
     each with the texts of its errors (bundle ApplicationErrors). --%>
<% Object bean = request.getAttribute("org.apache.struts.taglib.html.BEAN");
   if (bean instanceof LMSActionForm && ((LMSActionForm) bean).hasErrors()) { %>
<ul class="formErrors">
<% for (Iterator it = ((LMSActionForm) bean).getErrorList().entrySet().iterator(); it.hasNext();) {
     Map.Entry e = (Map.Entry) it.next();
     Object errors = e.getValue();
     StringBuffer text = new StringBuffer();
     if (errors instanceof Collection) {
       for (Iterator et = ((Collection) errors).iterator(); et.hasNext();) {
         Object error = et.next();
         String id = error instanceof ValidationError ? ((ValidationError) error).getErrorId() : String.valueOf(error);
         text.append(' ').append(JspUtil.getFacade(request).getString(JspUtil.getLanguage(request), "ApplicationErrors", id));
       }
     } else {
       text.append(' ').append(JspUtil.getFacade(request).getString(JspUtil.getLanguage(request), "ApplicationErrors", String.valueOf(errors)));
     } %>
  <li><%= org.apache.struts.util.ResponseUtils.filter(e.getKey() + ":" + text) %></li>
<% } %>
</ul>
<% } %>
