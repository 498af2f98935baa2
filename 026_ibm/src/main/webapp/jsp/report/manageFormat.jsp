<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The format of a scheduled report (report.ManageFormatSaveAction): its name, file format and locale. --%>
<h2><lms:lmsMessage key="reports.manage.format"/></h2>
<%@ include file="manageTabs.jspf" %>
<lms:lmsForm action="/manageFormatSave.do">
<p><lms:lmsMessage key="reports.schedule.name"/> <lms:lmsText property="name"/></p>
<p><lms:lmsMessage key="reports.format.file"/>
  <lms:lmsSelect property="format"><lms:lmsOptions property="formatValues" labelProperty="formatLabels"/></lms:lmsSelect></p>
<p><lms:lmsMessage key="reports.format.locale"/>
  <lms:lmsSelect property="locale"><lms:lmsOptions property="localeValues" labelProperty="localeLabels"/></lms:lmsSelect></p>
<button type="submit" name="userEvent" value="save"><lms:lmsMessage key="save"/></button>
</lms:lmsForm>
