// Part of the stand-in SIP Servlet 1.1 container (see SipContainer): the servlet container calls
// it when a web application starts; when the application has WEB-INF/sip.xml, it starts the SIP
// side beside the HTTP side, on the address of the system properties sip.host (127.0.0.1 when
// unset) and sip.port (5060 when unset), and stops it with the application.
package local.build.sip;

import java.io.InputStream;
import java.util.Set;

import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class SipContainerInitializer implements ServletContainerInitializer {

	public void onStartup(Set classes, ServletContext context) throws ServletException {
		InputStream sipXml = context.getResourceAsStream("/WEB-INF/sip.xml");
		if (sipXml == null) {
			return;
		}
		try {
			context.addListener(new SipContainer(context, sipXml, System.getProperty("sip.host", "127.0.0.1"),
					Integer.getInteger("sip.port", 5060).intValue()));
		} catch (Exception e) {
			throw new ServletException("Can not read WEB-INF/sip.xml: " + e.getMessage(), e);
		} finally {
			try {
				sipXml.close();
			} catch (java.io.IOException e) {
			}
		}
	}
}
