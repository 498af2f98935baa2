<%-- A course of the catalog or of an invitation: its details and offerings; an offering is chosen by its link and
     enrolled in by the page code --%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<f:view>
<f:loadBundle basename="nls.CourseCatalogPortletResource" var="msg"/>
<h:messages/>
<h2><h:outputText value="#{pc_CourseDetails.details.title}"/></h2>
<h:outputText value="#{pc_CourseDetails.details.code}"/>
<h:outputText value="#{pc_CourseDetails.details.description}"/>
<h:outputText value="#{pc_CourseDetails.details.enrollmentState}"/>
<h:dataTable id="tblOfferings" value="#{pc_CourseDetails.details.offerings}" var="offering">
  <h:column><h:outputLink value="?catalogEntryOid=#{offering.catalogEntryOid}&offeringOid=#{offering.offeringOid}&courseType=#{pc_CourseDetails.details.courseTypeNoPrint}"><h:outputText value="#{offering.startDate}"/></h:outputLink></h:column>
  <h:column><h:outputText value="#{offering.endDate}"/></h:column>
  <h:column><h:outputText value="#{offering.location}"/></h:column>
  <h:column><h:outputText value="#{offering.enrolled}"/></h:column>
</h:dataTable>
<h:form id="form3">
  <h:inputHidden id="catalogEntryOidBtn" binding="#{pc_CourseDetails.catalogEntryOidBtn}" value="#{pc_CourseDetails.details.oid}"/>
  <h:inputHidden id="offeringOidBtn" binding="#{pc_CourseDetails.offeringOidBtn}" value="#{pc_CourseDetails.details.offeringOid}"/>
  <h:outputText value="#{pc_CourseDetails.details.offeringOid}"/>
  <h:commandButton id="enrollInOfferingBtn" value="#{msg.enroll}" action="#{pc_CourseDetails.enrollInOfferingBtnAction}"/>
</h:form>
</f:view>
