<%-- A course of the catalog or of an invitation: its details and offerings; an offering is chosen by its link and
     enrolled in, withdrawn from, or, when the course keeps a wait list, its wait list joined; a course without offerings
     is enrolled in as a whole; the course is added to a learning folder; back to the catalog --%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="/WEB-INF/tld/hx.tld" prefix="hx" %>
<f:view>
<f:loadBundle basename="nls.CourseCatalogPortletResource" var="msg"/>
<h:graphicImage id="okayBtn" binding="#{pc_CourseDetails.okayBtn}" url="/images/icons/Completed.gif"/>
<h:graphicImage id="errorBtn" binding="#{pc_CourseDetails.errorBtn}" url="/images/icons/Failed.gif"/>
<h:messages/>
<h2><h:graphicImage id="courseTypeIcon" binding="#{pc_CourseDetails.courseTypeIcon}"/> <h:outputText value="#{pc_CourseDetails.details.title}"/></h2>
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
  <hx:commandExButton id="enrollInOfferingBtn" binding="#{pc_CourseDetails.enrollInOfferingBtn}" value="#{msg.enroll}" action="#{pc_CourseDetails.enrollInOfferingBtnAction}"/>
  <h:commandButton id="withdrawFromOfferingBtn" value="#{msg.withdraw}" action="#{pc_CourseDetails.withdrawFromOfferingBtnAction}"/>
  <hx:commandExButton id="joinWaitListBtn" rendered="#{pc_CourseDetails.waitList}" value="#{msg.joinWaitList}" action="#{pc_CourseDetails.joinWaitListAction}"/>
  <hx:commandExButton id="btnCourseEnroll" binding="#{pc_CourseDetails.btnCourseEnroll}" value="#{msg.enrollInCourse}" action="#{pc_CourseDetails.enrollInCourseAction}"/>
  <h:commandButton id="btnCourseToFolder" value="#{msg.addToFolder}" action="#{pc_CourseDetails.addCourseToFolderAction}"/>
  <h:commandButton id="back" value="#{msg.back}" action="viewMainPage"/>
</h:form>
</f:view>
