<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/lms.tld" prefix="lms" %>
<%-- The report wizard's format step (report.RunFormatAction): the file format and the locale of the
     report, then run it now or go on to schedule it. --%>
<h2><lms:lmsMessage key="reports.run.format"/></h2>
<lms:lmsForm action="/runFormat.do">
<p><lms:lmsMessage key="reports.format.file"/>
  <lms:lmsSelect property="format"><lms:lmsOptions property="formatValues" labelProperty="formatLabels"/></lms:lmsSelect></p>
<p><lms:lmsMessage key="reports.format.locale"/>
  <lms:lmsSelect property="locale"><lms:lmsOptions property="localeValues" labelProperty="localeLabels"/></lms:lmsSelect></p>
<button type="submit" name="userEvent" value="run"><lms:lmsMessage key="reports.run.now"/></button>
<button type="submit" name="userEvent" value="schedule"><lms:lmsMessage key="reports.run.schedule"/></button>
</lms:lmsForm>
