<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- Unenrollment, outcome (UnenrollConfirmAction). --%>
<%@ include file="unenrollSelected.jspf" %>
