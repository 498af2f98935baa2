<%-- The folders to add a learning object to: the object of the link, and the folder chosen --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ page import="com.ibm.psw.wcl.core.form.DefaultExtendedListModel, com.ibm.psw.wcl.core.form.Option, com.ibm.workplace.learning.portlet.RequestDataContext, org.apache.struts.util.ResponseUtils" %>
<% RequestDataContext data = RequestDataContext.getInstance(request);
   DefaultExtendedListModel folders = (DefaultExtendedListModel) session.getAttribute("folderListKey2"); %>
<h2><bean:message key="view.myLearningFolders"/></h2>
<%@ include file="/WEB-INF/jsp/errors.jspf" %>
<lwp:form action="/addToFolder.do">
  <input type="hidden" name="oid" value="<%= ResponseUtils.filter((String) data.getData("oid")) %>"/>
  <input type="hidden" name="type" value="<%= ResponseUtils.filter((String) data.getData("type")) %>"/>
  <select name="addFolderSelect">
<% for (int i = 0; folders != null && i < folders.getSize(); i++) { Option folder = folders.getOption(i); %>
    <option value="<%= folder.getValue() %>"><%= ResponseUtils.filter(folder.getText()) %></option>
<% } %>
  </select>
  <html:submit><bean:message key="button.ok"/></html:submit>
</lwp:form>
