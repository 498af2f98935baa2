/*
 * Holds a java.net.URI and a DocumentId and exposes them through the RestURI getters and toString,
 * with every call routed through WCMAPIWorkspaceAspect. Each public method builds a JoinPoint from
 * a static part prepared in ajc$preClinit. When neither of the aspect's two cflow counters is
 * active, the method hands a closure to the aspect's around advice. Otherwise it calls the
 * matching static aroundBody method directly. The body methods raise cflowCounter$0 while they
 * run, so an advised call made from inside a body finds the counter set and skips the aspect.
 */
package com.ibm.workplace.wcm.api.identity;

import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;

import java.net.URI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WCM_RestURI implements RestURI
{
	/** URI */
	private URI m_uri;

	/** DocumentId */
	private DocumentId<?> m_docId;

	/**
	 * Static join-point descriptors for getURI, getDocumentId and toString in that order, assigned
	 * once by ajc$preClinit while the class initialises.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	private static JoinPoint.StaticPart ajc$tjp_1;

	private static JoinPoint.StaticPart ajc$tjp_2;

	/**
	 * Must finish before any instance method runs, because each one passes its descriptor to
	 * Factory.makeJP.
	 */
	static
	{
		ajc$preClinit();
	}

	/**
	 * Keeps both references as given, without a null check; a null value comes back unchanged from
	 * the getter and appears as null in toString.
	 */
	public WCM_RestURI(URI p_uri, DocumentId<?> p_docId)
	{
		this.m_uri = p_uri;
		this.m_docId = p_docId;
	}

	@Override
	public URI getURI()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		// Route through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// Slot 0 holds the target and slot 1 the join point; the closure's run casts them back
			// in exactly this order.
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			return (URI) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RestURI$AjcClosure1(os), point);
		}
		// Already inside the aspect's control flow, so the body runs directly and the advice is
		// not applied a second time.
		return getURI_aroundBody0(this, point);
	}

	@Override
	public DocumentId<?> getDocumentId()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		// Route through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			return (DocumentId<?>) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RestURI$AjcClosure3(os), point);
		}
		return getDocumentId_aroundBody2(this, point);
	}

	@Override
	public String toString()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		// Route through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RestURI$AjcClosure5(os), point);
		}
		return toString_aroundBody4(this, point);
	}

	static final URI getURI_aroundBody0(WCM_RestURI ajc$this, JoinPoint point)
	{
		// The counter is raised before the read and lowered in finally, so it returns to its
		// earlier value even if the body throws.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return ajc$this.m_uri;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final DocumentId getDocumentId_aroundBody2(WCM_RestURI ajc$this, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return ajc$this.m_docId;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Each append runs inside its own inc/dec pair, keeping the counter raised for every step; for
	 * example, a URI of /x and a document id printing as D give WCM_RestURI [m_uri=/x, m_docId=D].
	 */
	static final String toString_aroundBody4(WCM_RestURI ajc$this, JoinPoint point)
	{
		StringBuilder sb;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			sb = new StringBuilder("WCM_RestURI [m_uri=");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		URI uri;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			uri = ajc$this.m_uri;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			sb = sb.append(uri);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			sb = sb.append(", m_docId=");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		DocumentId docId;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			docId = ajc$this.m_docId;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			sb = sb.append(docId);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			sb = sb.append("]");
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return sb.toString();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Builds the method-execution static parts for getURI, getDocumentId and toString, which the
	 * public methods need before they can make a join point.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("WCM_RestURI.java", WCM_RestURI.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getURI", "com.ibm.workplace.wcm.api.identity.WCM_RestURI", "", "", "",
						"java.net.URI"), 47);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDocumentId", "com.ibm.workplace.wcm.api.identity.WCM_RestURI", "", "",
						"", "com.ibm.workplace.wcm.api.DocumentId"), 56);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.identity.WCM_RestURI", "", "", "",
						"java.lang.String"), 62);
	}

}
