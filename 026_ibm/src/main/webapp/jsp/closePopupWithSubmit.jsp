<%@ page contentType="text/html; charset=UTF-8" %>
<%-- Closes the popup window and submits the form of the page that opened it, so that it shows the change
     (forward closePopupWithSubmit). --%>
<html><body><script type="text/javascript">
if (window.opener && window.opener.document.forms.length > 0) { window.opener.document.forms[0].submit(); }
window.close();
</script></body></html>
