<%@ include file="common.jspf" %>
<%-- The offerings of a course of the learner's catalog (studentOfferings.do, subMode courseOfferings): the
     available ones with their dates and place, enrolling in one (userEvent enroll with its id), or, when full, joining or
     leaving its wait list (joinWaitList, leaveWaitList). --%>
<% com.ibm.workplace.elearn.action.catalog.StudentOfferingsWizard wizard = (com.ibm.workplace.elearn.action.catalog.StudentOfferingsWizard) session.getAttribute("wizard");
   com.ibm.workplace.elearn.model.CatalogEntryHelper entry = wizard.getCatalogEntry();
   entry.setUserPrefLang(JspUtil.getLanguageAsString(request)); %>
<lms:displayBusinessException/>
<h2><%= v(entry.getTitle()) %></h2>
<table id="offerings">
<% List offerings = wizard.getOfferings();
   for (int i = 0; offerings != null && i < offerings.size(); i++) {
     com.ibm.workplace.elearn.model.OfferingHelper offering = (com.ibm.workplace.elearn.model.OfferingHelper) offerings.get(i);
     pageContext.setAttribute("offering", offering); %>
  <tr><td><lms:formatDate name="offering" property="startdate"/> - <lms:formatDate name="offering" property="enddate"/></td>
    <td><%= v(offering.getLocationName()) %> <%= v(offering.getCity()) %></td>
    <td><% if (offering.getBooleanData() && offering.getIntData() == 4) { %><a href="<%= u(request, "/studentOfferings") %>?userEvent=enroll&amp;expandID=<%= v(offering.getOid()) %>"><%= t(request, "studentCatalog.enroll") %></a><% }
      else if (offering.getBooleanData()) { String event = offering.getIntData() == 2 ? "joinWaitList" : "leaveWaitList"; %><a href="<%= u(request, "/studentOfferings") %>?userEvent=<%= event %>&amp;expandID=<%= v(offering.getOid()) %>&amp;subMode=courseOfferings"><%= t(request, offering.getIntData() == 2 ? "enroll.action.joinWaitList" : "button.leaveWaitList") %></a><% } %></td></tr>
<% } %>
</table>
