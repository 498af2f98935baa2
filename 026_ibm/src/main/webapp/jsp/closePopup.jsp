<%@ page contentType="text/html; charset=UTF-8" %>
<%-- Closes the popup window once its action is done (forward closePopup). --%>
<html><body><script type="text/javascript">window.close();</script></body></html>
