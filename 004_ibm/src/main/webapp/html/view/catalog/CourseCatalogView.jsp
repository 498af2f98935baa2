<%-- The course catalog: the basic search (text and type) or the advanced one (rows of conditions) posted to the page
     code, the categories of the current level and the courses in the chosen category or found, each leading to its
     details --%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<f:loadBundle basename="nls.CourseCatalogPortletResource" var="msg"/>
<h:form id="form1">
  <h:messages/>
  <h:panelGroup rendered="#{pc_CourseCatalogView.basicSearch}">
  <h:selectOneMenu id="courseCat" value="#{pc_CourseCatalogView.courseCat}">
    <f:selectItem itemValue="any" itemLabel="#{msg.allAttributes}"/><f:selectItem itemValue="cName" itemLabel="#{msg.courseName}"/><f:selectItem itemValue="cNumber" itemLabel="#{msg.courseId}"/>
  </h:selectOneMenu>
  <h:inputText id="courseInput" value="#{pc_CourseCatalogView.courseInput}"/>
  <h:commandButton id="search" value="#{msg.search}" action="#{pc_CourseCatalogView.courseSearchBtnAction}"/>
  <h:commandLink id="advancedSearchLink" action="#{pc_CourseCatalogView.advancedSearchLinkAction}"><h:outputText value="#{msg.advancedSearch}"/></h:commandLink>
  </h:panelGroup>
  <h:panelGroup rendered="#{pc_CourseCatalogView.advancedSearch}">
  <h:dataTable id="conditions" value="#{pc_SearchByCourse.allAdvCourseBeans}" var="condition" rows="3">
    <h:column><h:selectOneMenu id="category" value="#{condition.category}"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{pc_SearchByCourse.kwAdvCourseSearchOptions}"/></h:selectOneMenu></h:column>
    <h:column><h:selectOneMenu id="criteria" value="#{condition.criteria}"><f:selectItems value="#{pc_SearchByCourse.selectionCriteria}"/></h:selectOneMenu></h:column>
    <h:column><h:inputText id="searchItem" value="#{condition.searchItem}"/></h:column>
    <h:column><h:inputText id="date" value="#{condition.date}"><f:convertDateTime pattern="yyyy-MM-dd"/></h:inputText></h:column>
    <h:column><h:selectOneMenu id="selectedType" value="#{condition.selectedType}"><f:selectItems value="#{pc_SearchByCourse.typeOptions}"/></h:selectOneMenu></h:column>
  </h:dataTable>
  <h:commandButton id="btnSubmitAdvSearch" value="#{msg.search}" action="#{pc_SearchByCourse.advCourseSearchBtnAction}"/>
  <h:commandLink id="basicSearchLink" action="#{pc_CourseCatalogView.basicSearchLinkAction}"><h:outputText value="#{msg.basicSearch}"/></h:commandLink>
  </h:panelGroup>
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
