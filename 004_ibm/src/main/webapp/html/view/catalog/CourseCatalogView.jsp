<%-- The course catalog: the search (text and type) posted to the page code, the categories of the current level and
     the courses in the chosen category or found, each leading to its details --%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<f:loadBundle basename="nls.CourseCatalogPortletResource" var="msg"/>
<h:form id="form1">
  <h:messages/>
  <h:selectOneMenu id="courseCat" value="#{pc_CourseCatalogView.courseCat}">
    <f:selectItem itemValue="any" itemLabel="any"/><f:selectItem itemValue="cName" itemLabel="cName"/><f:selectItem itemValue="cNumber" itemLabel="cNumber"/>
  </h:selectOneMenu>
  <h:inputText id="courseInput" value="#{pc_CourseCatalogView.courseInput}"/>
  <h:commandButton id="search" value="#{msg.search}" action="#{pc_CourseCatalogView.courseSearchBtnAction}"/>
</h:form>
<h:dataTable id="categories" value="#{courseCatalogCategoryHandler.model}" var="category">
  <h:column><h:outputLink value="?categoryId=#{category.categoryId}&categoryName=#{category.categoryName}"><h:outputText value="#{category.categoryName}"/></h:outputLink></h:column>
</h:dataTable>
<h:form id="sortForm">
  <f:verbatim><input type="hidden" name="sortHide" value="true"/></f:verbatim>
  <h:commandButton id="sort" value="#{courseCatalogHandler.sortBy == courseCatalogHandler.sortByName ? msg.sortByType : msg.sortByName}" action="#{pc_CourseCatalogView.sortAction}"/>
</h:form>
<h:dataTable id="courses" value="#{courseCatalogHandler.model}" var="course">
  <h:column><h:outputLink value="?catalogEntryOid=#{course.oid}&courseType=#{course.courseTypeNoPrint}"><h:outputText value="#{course.title}"/></h:outputLink></h:column>
  <h:column><h:outputText value="#{course.code}"/></h:column>
  <h:column><h:outputText value="#{course.courseType}"/></h:column>
  <h:column><h:outputText value="#{course.description}"/></h:column>
</h:dataTable>
</f:view>
