<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The curricula the learner is enrolled in (home.CurriculumsAction), with their courses and the learner's
     progress in each. --%>
<% List certificateList = (List) request.getAttribute("curriculums"); String noElementsKey = "curriculums.noCurriculums"; %>
<%@ include file="certificateList.jspf" %>
