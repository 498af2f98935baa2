/*
 * Wraps an HTTP request so that attribute writes and removals go to a map on this object, while
 * attribute reads fall back to the wrapped request; every other method shown passes straight to
 * the wrapped request. Each public method builds a join point from its static part. Unless either
 * of WCMAPIWorkspaceAspect's two cflow counters is valid, it hands the call to the aspect's around
 * advice with a closure over its arguments; otherwise it calls its static body. Each body raises
 * counter 0 and lowers it in finally. ajc$preClinit fills the static parts once, from the static
 * initializer.
 */
package com.ibm.workplace.wcm.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Request that a page is rendered with while it is cached. It wraps the request of the
 * caching run and keeps the attributes that the rendering sets to itself, so one rendering
 * leaves nothing on the wrapped request for the next; everything else is the wrapped request's.
 */
public class CacherRenderHttpServletRequest extends HttpServletRequestWrapper
{
    /** attributes set or removed (null value) on this request */
    private Map<String, Object> m_attributes = new HashMap<String, Object>();

    /**
     * There is one static part per public method, in declaration order from getAttribute (0) to
     * the two-argument startAsync (35). All are null until the static initializer calls
     * ajc$preClinit, and each public method passes only its own to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_27;
    private static JoinPoint.StaticPart ajc$tjp_28;
    private static JoinPoint.StaticPart ajc$tjp_29;
    private static JoinPoint.StaticPart ajc$tjp_30;
    private static JoinPoint.StaticPart ajc$tjp_31;
    private static JoinPoint.StaticPart ajc$tjp_32;
    private static JoinPoint.StaticPart ajc$tjp_33;
    private static JoinPoint.StaticPart ajc$tjp_34;
    private static JoinPoint.StaticPart ajc$tjp_35;

    /**
     * Wraps the given request.
     * @param request the request of the caching run
     */
    public CacherRenderHttpServletRequest(HttpServletRequest request)
    {
        // The bodies below reach the wrapped request only through getRequest(). The attribute map
        // starts empty, so at first every attribute read falls through to the wrapped request.
        super(request);
    }

    /**
     * Builds a join point holding this object and the name. Unless counter 0 or counter 1 of
     * WCMAPIWorkspaceAspect is valid, the call goes to the aspect's around advice with a closure
     * over this, the name and the join point, and the advice's result is returned; otherwise the
     * body runs directly. Every public method below follows this pattern with its own static part,
     * arguments and closure class.
     */
    public Object getAttribute(String name)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, name);
        // Each body raises counter 0 while it runs. A call reaching this check while a body of
        // this class is still running therefore finds that counter valid and takes the direct
        // path.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure1(new Object[] { this, name, joinPoint }), joinPoint);
        }
        // On the direct path the body gets the same join point, so the join point is built even
        // when the advice is skipped.
        return getAttribute_aroundBody0(this, name, joinPoint);
    }

    /**
     * Counter 0 is raised before the lookup and lowered in finally, so it stays balanced even when
     * the wrapped request throws. Example: after setAttribute("x", v) this returns v whatever the
     * wrapped request holds, and after removeAttribute("x") it returns null.
     */
    static final Object getAttribute_aroundBody0(CacherRenderHttpServletRequest request, String name, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A name set or removed on this request hides the wrapped request's attribute
            if (request.m_attributes.containsKey(name))
            {
                return request.m_attributes.get(name);
            }
            // Only names never passed to setAttribute or removeAttribute on this request reach the
            // wrapped request.
            return request.getRequest().getAttribute(name);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The join point carries no arguments, and the advice's Object result is cast back to an
     * enumeration of names.
     */
    public Enumeration<String> getAttributeNames()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Enumeration<String>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure3(new Object[] { this, joinPoint }), joinPoint);
        }
        return getAttributeNames_aroundBody2(this, joinPoint);
    }

    /**
     * Builds a fresh list: first this request's names with a non-null value, in the map's
     * iteration order, then the wrapped request's names that the map does not mention at all.
     * Example: map {a=1, b=null} over wrapped names a, b, c gives a then c. The null entry hides
     * b, and a is not listed twice.
     */
    static final Enumeration<String> getAttributeNames_aroundBody2(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A new Vector is made on each call, and its elements() supplies the Enumeration that
            // this method must return.
            Vector<String> names = new Vector<String>();
            for (Iterator<Map.Entry<String, Object>> it = request.m_attributes.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry<String, Object> entry = it.next();
                // A null value marks a removed or null-set name, which getAttribute reports as
                // absent, so it is left out here too.
                if (entry.getValue() != null)
                {
                    names.add(entry.getKey());
                }
            }
            // Wrapped names are read after this request's own, so names set here always come first
            // in the result.
            Enumeration<String> wrappedNames = request.getRequest().getAttributeNames();
            while (wrappedNames.hasMoreElements())
            {
                String name = wrappedNames.nextElement();
                // The check uses containsKey rather than get. A name with a null entry therefore
                // stays hidden instead of coming back from the wrapped request, and a name already
                // listed from the map is not added a second time.
                if (!request.m_attributes.containsKey(name))
                {
                    names.add(name);
                }
            }
            // The Vector belongs to this call alone, so attribute changes made after the return do
            // not alter an enumeration already handed out.
            return names.elements();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Void method: after the advice path it returns at once and skips the direct body call below;
     * the advice's result is ignored.
     */
    public void removeAttribute(String name)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure5(new Object[] { this, name, joinPoint }), joinPoint);
            return;
        }
        removeAttribute_aroundBody4(this, name, joinPoint);
    }

    /**
     * Even a name never set here gets a null entry. From then on getAttribute returns null and
     * getAttributeNames omits it, whatever the wrapped request holds now or later. Nothing is ever
     * deleted from the map.
     */
    static final void removeAttribute_aroundBody4(CacherRenderHttpServletRequest request, String name, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The wrapped request keeps its attribute; a null entry hides it from this request
            request.m_attributes.put(name, null);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Both name and value go into the join point, and into the closure array ahead of the join
     * point, in that order.
     */
    public void setAttribute(String name, Object value)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, name, value);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure7(new Object[] { this, name, value, joinPoint }), joinPoint);
            return;
        }
        setAttribute_aroundBody6(this, name, value, joinPoint);
    }

    /**
     * Writes only to this request's map. A same-named attribute on the wrapped request stays in
     * place and is merely hidden from reads through this wrapper.
     */
    static final void setAttribute_aroundBody6(CacherRenderHttpServletRequest request, String name, Object value, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A null value is stored as an entry, just as removeAttribute stores one. So
            // setAttribute(name, null) hides the name from getAttribute and getAttributeNames
            // exactly as removing it would.
            request.m_attributes.put(name, value);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * From here on the public methods only pass calls on. They share the dispatch above and differ
     * only in the static part used, the closure class, and how the advice's Object result is
     * turned back into the declared type.
     */
    public AsyncContext getAsyncContext()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (AsyncContext) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure9(new Object[] { this, joinPoint }), joinPoint);
        }
        return getAsyncContext_aroundBody8(this, joinPoint);
    }

    /**
     * Answers from the wrapped request; this wrapper keeps no async state of its own.
     */
    static final AsyncContext getAsyncContext_aroundBody8(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getAsyncContext();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The advice result is cast to String, so a result of another type would raise
     * ClassCastException here.
     */
    public String getCharacterEncoding()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure11(new Object[] { this, joinPoint }), joinPoint);
        }
        return getCharacterEncoding_aroundBody10(this, joinPoint);
    }

    /**
     * Reads the encoding from the wrapped request, which is also where setCharacterEncoding on
     * this wrapper writes.
     */
    static final String getCharacterEncoding_aroundBody10(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getCharacterEncoding();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Primitive result: on the advice path Conversions.intValue turns the Object back into an int,
     * while the direct path returns the body's int with no boxing.
     */
    public int getContentLength()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure13(new Object[] { this, joinPoint }), joinPoint));
        }
        return getContentLength_aroundBody12(this, joinPoint);
    }

    /**
     * The content length is the wrapped request's, and nothing done through this wrapper changes
     * it.
     */
    static final int getContentLength_aroundBody12(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getContentLength();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getContentType()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure15(new Object[] { this, joinPoint }), joinPoint);
        }
        return getContentType_aroundBody14(this, joinPoint);
    }

    /**
     * The content type is not tracked here; it is always the wrapped request's.
     */
    static final String getContentType_aroundBody14(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getContentType();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The advice result is cast to DispatcherType; the direct path returns the body's value as it
     * is.
     */
    public DispatcherType getDispatcherType()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (DispatcherType) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure17(new Object[] { this, joinPoint }), joinPoint);
        }
        return getDispatcherType_aroundBody16(this, joinPoint);
    }

    /**
     * Reports the wrapped request's dispatcher type; this wrapper holds none of its own.
     */
    static final DispatcherType getDispatcherType_aroundBody16(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getDispatcherType();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Declares IOException so that the failure its body passes on unchanged still fits this
     * signature, on either path.
     */
    public ServletInputStream getInputStream() throws IOException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (ServletInputStream) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure19(new Object[] { this, joinPoint }), joinPoint);
        }
        return getInputStream_aroundBody18(this, joinPoint);
    }

    /**
     * The body declares no checked exception, so an IOException from the wrapped request goes
     * through rethrow, which throws that same object. Callers see the original IOException, not a
     * RuntimeException wrapping it.
     */
    static final ServletInputStream getInputStream_aroundBody18(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getInputStream();
        }
        catch (IOException e)
        {
            // rethrow always throws, so this throw is never reached; it only lets the catch block
            // end under Java's flow rules.
            throw CacherRenderHttpServletRequest.<RuntimeException>rethrow(e);
        }
        finally
        {
            // finally also runs on the failure path, so counter 0 is lowered before the
            // IOException leaves the body.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getLocalAddr()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure21(new Object[] { this, joinPoint }), joinPoint);
        }
        return getLocalAddr_aroundBody20(this, joinPoint);
    }

    /**
     * The local address comes straight from the wrapped request; the wrapper adds nothing of its
     * own.
     */
    static final String getLocalAddr_aroundBody20(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getLocalAddr();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getLocalName()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure23(new Object[] { this, joinPoint }), joinPoint);
        }
        return getLocalName_aroundBody22(this, joinPoint);
    }

    /**
     * Delegates like getLocalAddr, so the local name is the wrapped request's.
     */
    static final String getLocalName_aroundBody22(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getLocalName();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Primitive int result, converted back with Conversions.intValue on the advice path, as in
     * getContentLength.
     */
    public int getLocalPort()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_12, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure25(new Object[] { this, joinPoint }), joinPoint));
        }
        return getLocalPort_aroundBody24(this, joinPoint);
    }

    /**
     * The local port is passed through from the wrapped request unchanged.
     */
    static final int getLocalPort_aroundBody24(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getLocalPort();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Locale is cast from the advice's Object; only the direct path skips the cast.
     */
    public Locale getLocale()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_13, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Locale) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure27(new Object[] { this, joinPoint }), joinPoint);
        }
        return getLocale_aroundBody26(this, joinPoint);
    }

    /**
     * The preferred locale is the wrapped request's, and attributes set through this wrapper do
     * not affect it.
     */
    static final Locale getLocale_aroundBody26(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getLocale();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The cast to Enumeration<Locale> is unchecked, so element types are not verified when the
     * advice's result is returned.
     */
    public Enumeration<Locale> getLocales()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_14, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Enumeration<Locale>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure29(new Object[] { this, joinPoint }), joinPoint);
        }
        return getLocales_aroundBody28(this, joinPoint);
    }

    /**
     * Returns the wrapped request's locale enumeration as given, unlike getAttributeNames, which
     * builds a fresh list.
     */
    static final Enumeration<Locale> getLocales_aroundBody28(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getLocales();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The parameter name goes into both the join point and the closure array.
     */
    public String getParameter(String name)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_15, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure31(new Object[] { this, name, joinPoint }), joinPoint);
        }
        return getParameter_aroundBody30(this, name, joinPoint);
    }

    /**
     * Parameters are not kept on this wrapper the way attributes are. Every parameter read goes to
     * the wrapped request, so all renderings through this wrapper see that request's parameters.
     */
    static final String getParameter_aroundBody30(CacherRenderHttpServletRequest request, String name, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getParameter(name);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The cast to Map<String, String[]> is unchecked, so a mismatched entry type would show up
     * only where an entry is used.
     */
    public Map<String, String[]> getParameterMap()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_16, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Map<String, String[]>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure33(new Object[] { this, joinPoint }), joinPoint);
        }
        return getParameterMap_aroundBody32(this, joinPoint);
    }

    /**
     * Returns the map the wrapped request gives; nothing is filtered or merged here, unlike
     * getAttributeNames.
     */
    static final Map<String, String[]> getParameterMap_aroundBody32(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getParameterMap();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public Enumeration<String> getParameterNames()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Enumeration<String>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure35(new Object[] { this, joinPoint }), joinPoint);
        }
        return getParameterNames_aroundBody34(this, joinPoint);
    }

    /**
     * Parameter names come from the wrapped request alone.
     */
    static final Enumeration<String> getParameterNames_aroundBody34(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getParameterNames();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The array cast raises ClassCastException if the advice returns some other type.
     */
    public String[] getParameterValues(String name)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, name);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure37(new Object[] { this, name, joinPoint }), joinPoint);
        }
        return getParameterValues_aroundBody36(this, name, joinPoint);
    }

    /**
     * The wrapped request's answer for the name is returned as it is, including for a name it does
     * not know.
     */
    static final String[] getParameterValues_aroundBody36(CacherRenderHttpServletRequest request, String name, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getParameterValues(name);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getProtocol()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_19, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure39(new Object[] { this, joinPoint }), joinPoint);
        }
        return getProtocol_aroundBody38(this, joinPoint);
    }

    /**
     * The protocol comes from the wrapped request unchanged.
     */
    static final String getProtocol_aroundBody38(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getProtocol();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Declares IOException for the same reason as getInputStream.
     */
    public BufferedReader getReader() throws IOException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (BufferedReader) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure41(new Object[] { this, joinPoint }), joinPoint);
        }
        return getReader_aroundBody40(this, joinPoint);
    }

    /**
     * As in getInputStream, an IOException from the wrapped request leaves unchanged through
     * rethrow, after finally has lowered counter 0.
     */
    static final BufferedReader getReader_aroundBody40(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getReader();
        }
        catch (IOException e)
        {
            throw CacherRenderHttpServletRequest.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The path goes into both the join point and the closure array.
     */
    public String getRealPath(String path)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this, path);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure43(new Object[] { this, path, joinPoint }), joinPoint);
        }
        return getRealPath_aroundBody42(this, path, joinPoint);
    }

    /**
     * The path is handed to the wrapped request unchanged; nothing is resolved here.
     */
    static final String getRealPath_aroundBody42(CacherRenderHttpServletRequest request, String path, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getRealPath(path);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getRemoteAddr()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_22, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure45(new Object[] { this, joinPoint }), joinPoint);
        }
        return getRemoteAddr_aroundBody44(this, joinPoint);
    }

    /**
     * The client address comes from the wrapped request.
     */
    static final String getRemoteAddr_aroundBody44(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getRemoteAddr();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getRemoteHost()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_23, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure47(new Object[] { this, joinPoint }), joinPoint);
        }
        return getRemoteHost_aroundBody46(this, joinPoint);
    }

    /**
     * The client host name comes from the wrapped request.
     */
    static final String getRemoteHost_aroundBody46(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getRemoteHost();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Conversions.intValue again turns the advice's result back into an int.
     */
    public int getRemotePort()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_24, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure49(new Object[] { this, joinPoint }), joinPoint));
        }
        return getRemotePort_aroundBody48(this, joinPoint);
    }

    /**
     * The client port comes from the wrapped request.
     */
    static final int getRemotePort_aroundBody48(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getRemotePort();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The path travels in the join point and the closure, and the advice's result is cast to
     * RequestDispatcher.
     */
    public RequestDispatcher getRequestDispatcher(String path)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_25, this, this, path);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (RequestDispatcher) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure51(new Object[] { this, path, joinPoint }), joinPoint);
        }
        return getRequestDispatcher_aroundBody50(this, path, joinPoint);
    }

    /**
     * The dispatcher comes from the wrapped request with the path unchanged, and this wrapper is
     * not passed to it.
     */
    static final RequestDispatcher getRequestDispatcher_aroundBody50(CacherRenderHttpServletRequest request, String path, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getRequestDispatcher(path);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getScheme()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_26, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure53(new Object[] { this, joinPoint }), joinPoint);
        }
        return getScheme_aroundBody52(this, joinPoint);
    }

    /**
     * The scheme comes from the wrapped request.
     */
    static final String getScheme_aroundBody52(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getScheme();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public String getServerName()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_27, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure55(new Object[] { this, joinPoint }), joinPoint);
        }
        return getServerName_aroundBody54(this, joinPoint);
    }

    /**
     * The server name comes from the wrapped request.
     */
    static final String getServerName_aroundBody54(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getServerName();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * int result: Conversions.intValue on the advice path, a plain return on the direct path.
     */
    public int getServerPort()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_28, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure57(new Object[] { this, joinPoint }), joinPoint));
        }
        return getServerPort_aroundBody56(this, joinPoint);
    }

    /**
     * The server port comes from the wrapped request.
     */
    static final int getServerPort_aroundBody56(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getServerPort();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The result is cast to ServletContext on the advice path.
     */
    public ServletContext getServletContext()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_29, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (ServletContext) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure59(new Object[] { this, joinPoint }), joinPoint);
        }
        return getServletContext_aroundBody58(this, joinPoint);
    }

    /**
     * The servlet context is the wrapped request's.
     */
    static final ServletContext getServletContext_aroundBody58(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().getServletContext();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Boolean result: Conversions.booleanValue turns the advice's Object back into a boolean.
     */
    public boolean isAsyncStarted()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_30, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure61(new Object[] { this, joinPoint }), joinPoint));
        }
        return isAsyncStarted_aroundBody60(this, joinPoint);
    }

    /**
     * Whether async processing has started is read from the wrapped request.
     */
    static final boolean isAsyncStarted_aroundBody60(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().isAsyncStarted();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Uses the same boolean conversion as isAsyncStarted.
     */
    public boolean isAsyncSupported()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_31, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure63(new Object[] { this, joinPoint }), joinPoint));
        }
        return isAsyncSupported_aroundBody62(this, joinPoint);
    }

    /**
     * Async support is the wrapped request's.
     */
    static final boolean isAsyncSupported_aroundBody62(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().isAsyncSupported();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    public boolean isSecure()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_32, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure65(new Object[] { this, joinPoint }), joinPoint));
        }
        return isSecure_aroundBody64(this, joinPoint);
    }

    /**
     * Whether the connection is secure is read from the wrapped request.
     */
    static final boolean isSecure_aroundBody64(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().isSecure();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Void method that declares UnsupportedEncodingException. On the advice path it returns once
     * the advice finishes, and the direct call is skipped.
     */
    public void setCharacterEncoding(String env) throws UnsupportedEncodingException
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_33, this, this, env);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure67(new Object[] { this, env, joinPoint }), joinPoint);
            return;
        }
        setCharacterEncoding_aroundBody66(this, env, joinPoint);
    }

    /**
     * The encoding is set on the wrapped request, not kept on this wrapper, so unlike an attribute
     * it stays visible through the wrapped request after this rendering.
     */
    static final void setCharacterEncoding_aroundBody66(CacherRenderHttpServletRequest request, String env, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            request.getRequest().setCharacterEncoding(env);
        }
        catch (UnsupportedEncodingException e)
        {
            // An UnsupportedEncodingException leaves unchanged through rethrow, matching the
            // exception that the public method declares.
            throw CacherRenderHttpServletRequest.<RuntimeException>rethrow(e);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * No-argument form: only this wrapper goes into the join point and the closure.
     */
    public AsyncContext startAsync()
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_34, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (AsyncContext) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure69(new Object[] { this, joinPoint }), joinPoint);
        }
        return startAsync_aroundBody68(this, joinPoint);
    }

    /**
     * startAsync is called on the wrapped request, and this wrapper is not among the arguments.
     */
    static final AsyncContext startAsync_aroundBody68(CacherRenderHttpServletRequest request, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().startAsync();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The request and the response both go into the join point, and into the closure array ahead
     * of the join point.
     */
    public AsyncContext startAsync(ServletRequest servletRequest, ServletResponse servletResponse)
    {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_35, this, this, servletRequest, servletResponse);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (AsyncContext) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CacherRenderHttpServletRequest$AjcClosure71(new Object[] { this, servletRequest, servletResponse, joinPoint }), joinPoint);
        }
        return startAsync_aroundBody70(this, servletRequest, servletResponse, joinPoint);
    }

    /**
     * The caller's request and response are passed as given to the wrapped request's startAsync.
     */
    static final AsyncContext startAsync_aroundBody70(CacherRenderHttpServletRequest request, ServletRequest servletRequest, ServletResponse servletResponse, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return request.getRequest().startAsync(servletRequest, servletResponse);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    // passes any failure on unchanged, as the closures' run cannot declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The unchecked cast to T does nothing at run time, so the original Throwable, checked or
        // not, is thrown as it is. The RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }

    /**
     * Creates one Factory for this class and fills all 36 static parts. Each is of kind
     * method-execution and carries the signature of the method that uses it: modifiers, name,
     * declaring class, parameter types and names, declared exceptions and return type.
     */
    private static void ajc$preClinit()
    {
        // The factory lives only inside this method; the static parts it makes are all that
        // remain.
        Factory factory = new Factory("CacherRenderHttpServletRequest.java", CacherRenderHttpServletRequest.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAttribute", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "java.lang.String", "name", "", "java.lang.Object"), 83);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAttributeNames", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.util.Enumeration"), 111);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeAttribute", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "java.lang.String", "name", "", "void"), 152);
        // Multiple parameters are joined with colons, as here and in the two-argument startAsync
        // entry, and an empty string means none.
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setAttribute", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "java.lang.String:java.lang.Object", "name:value", "", "void"), 177);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAsyncContext", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "javax.servlet.AsyncContext"), 201);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCharacterEncoding", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.lang.String"), 224);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getContentLength", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "int"), 247);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getContentType", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.lang.String"), 270);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDispatcherType", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "javax.servlet.DispatcherType"), 293);
        // Only getInputStream, getReader and setCharacterEncoding name a declared exception,
        // matching the checked exceptions their public methods declare.
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getInputStream", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "java.io.IOException", "javax.servlet.ServletInputStream"), 316);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocalAddr", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.lang.String"), 343);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocalName", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.lang.String"), 366);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocalPort", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "int"), 389);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocale", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.util.Locale"), 412);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocales", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.util.Enumeration"), 435);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParameter", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "java.lang.String", "name", "", "java.lang.String"), 458);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParameterMap", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.util.Map"), 481);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParameterNames", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.util.Enumeration"), 504);
        // The array return type is written in the JVM descriptor form for String[].
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParameterValues", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "java.lang.String", "name", "", "[Ljava.lang.String;"), 527);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProtocol", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.lang.String"), 550);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getReader", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "java.io.IOException", "java.io.BufferedReader"), 573);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRealPath", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "java.lang.String", "path", "", "java.lang.String"), 600);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRemoteAddr", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.lang.String"), 623);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRemoteHost", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.lang.String"), 646);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRemotePort", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "int"), 669);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRequestDispatcher", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "java.lang.String", "path", "", "javax.servlet.RequestDispatcher"), 692);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getScheme", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.lang.String"), 715);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getServerName", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "java.lang.String"), 738);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getServerPort", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "int"), 761);
        ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getServletContext", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "javax.servlet.ServletContext"), 784);
        ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isAsyncStarted", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "boolean"), 807);
        ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isAsyncSupported", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "boolean"), 830);
        ajc$tjp_32 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isSecure", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "boolean"), 853);
        ajc$tjp_33 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCharacterEncoding", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "java.lang.String", "env", "java.io.UnsupportedEncodingException", "void"), 876);
        ajc$tjp_34 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startAsync", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "", "", "", "javax.servlet.AsyncContext"), 904);
        // The two startAsync overloads get separate static parts, told apart by their parameter
        // lists.
        ajc$tjp_35 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startAsync", "com.ibm.workplace.wcm.api.CacherRenderHttpServletRequest", "javax.servlet.ServletRequest:javax.servlet.ServletResponse", "servletRequest:servletResponse", "", "javax.servlet.AsyncContext"), 927);
    }

    /**
     * Runs when the class is initialised, so every static part is set before any instance or
     * method can use it.
     */
    static
    {
        ajc$preClinit();
    }
}
