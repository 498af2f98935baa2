<%@ include file="common.jspf" %>
<%-- How the master's pending update is taken (selectUpdateOptions.do): the master, the imported master
     that updates it, and the option (update all offerings, future ones, or discard the update). --%>
<lms:lmsForm action="/selectUpdateOptions">
  <%@ include file="errors.jspf" %>
  <h2><%= f(request, "title") %></h2>
  <p><%= f(request, "description") %> <%= f(request, "packageName") %> <%= f(request, "packageSize") %></p>
  <% if ("true".equals(f(request, "useImportedMaster"))) { %>
  <p><%= f(request, "importedMasterTitle") %> <%= f(request, "importedMasterDescription") %> <%= f(request, "importedMasterPackageName") %> <%= f(request, "importedMasterPackageSize") %></p>
  <% } %>
  <lms:lmsRadio property="updateOption" value="updateAll"/><%= t(request, "catalog.updateMaster.updateOptions.option.updateAllOfferings") %>
  <lms:lmsRadio property="updateOption" value="updateFuture"/><%= t(request, "catalog.updateMaster.updateOptions.option.updateFutureOfferings") %>
  <lms:lmsRadio property="updateOption" value="discardUpdate"/><%= t(request, "catalog.updateMaster.updateOptions.option.discardUpdate") %>
  <button type="submit"><%= t(request, "button.continue") %></button>
</lms:lmsForm>
