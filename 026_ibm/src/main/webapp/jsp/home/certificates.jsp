<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The certificates the learner is working towards or renewing (home.CertificatesAction), with their
     courses and the learner's progress in each. --%>
<% List certificateList = (List) request.getAttribute("certificates"); String noElementsKey = "certificates.noCertificates"; %>
<%@ include file="certificateList.jspf" %>
