<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The learner's notifications (home.InitNotificationsAction, NotificationAction). --%>
<% String notificationAction = "/notification.do"; %>
<%@ include file="notificationList.jspf" %>
