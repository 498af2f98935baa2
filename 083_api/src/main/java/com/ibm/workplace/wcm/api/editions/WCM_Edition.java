/*
 * Presents stored edition data as an Edition: every public method goes through the around advice
 * of WCMAPIWorkspaceAspect unless the call is already inside a flow the aspect tracks, and
 * otherwise runs a static body that reads editionData. The bodies raise cflow counter 0 while they
 * run, so calls they make to other advised methods, such as compareTo and equals calling
 * getIdentity, go straight to their bodies instead of entering the advice again. Identity,
 * equality, ordering and hashing all rest on the edition id held by the nested EditionIdentity,
 * which orders ids numerically. Version listings are wrapped in iterators bound to editionService,
 * and the creator is looked up under doPrivileged.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.um.Principal;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.Version;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.exceptions.EditionException;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.api.query.PageIterator;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.services.editions.EditionData;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * An edition as the API hands it out: a view of the edition data the editions service returned,
 * bound to the edition service that loaded it.
 */
public class WCM_Edition implements Edition, Localized, Comparable<Edition>
{
    /** Logger for this class */
    private static final Logger s_log = Logger.getLogger(WCM_Edition.class.getName());

    /** The edition service this edition was loaded through; its workspace wraps the versions */
    final EditionServiceImpl editionService;

    /** The stored data of this edition */
    final EditionData editionData;

    /**
     * Static join point parts, one per public method in declaration order, from tjp_0 for getId to
     * tjp_14 for hashCode; makeJP pairs one of them with the current object and arguments on every
     * call.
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

    static
    {
        // Fills the join point parts when the class initializes, so they are set before any
        // instance method can build a join point from them.
        ajc$preClinit();
    }

    /**
     * Keeps both references as given with no null check; a null editionData makes each body fail
     * with a NullPointerException, and a null editionService is passed on to the version
     * iterators.
     */
    public WCM_Edition(EditionServiceImpl p_editionService, EditionData p_editionData)
    {
        editionService = p_editionService;
        editionData = p_editionData;
    }

    public String getId()
    {
        // Each public method follows this shape: build a join point for the call, then either hand
        // a closure over the body to the aspect's around advice or call the body directly. The
        // direct path is taken when cflow counter 0 or 1 is valid, for instance while another body
        // of this class is running, so nested calls are not advised twice.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The closure carries this object and the join point; the advice decides when the body
            // runs and returns its result as an Object, which is cast back to the declared type.
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure1(new Object[] { this, point }), point);
        }
        // Direct path: the body runs without advice, with the same join point object passed along.
        return getId_aroundBody0(this, point);
    }

    public Identity<Edition> getIdentity()
    {
        // getIdentity is the basis of compareTo, equals and hashCode, so when it is called from
        // those bodies it skips the advice.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Identity<Edition>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure3(new Object[] { this, point }), point);
        }
        return getIdentity_aroundBody2(this, point);
    }

    public String getName()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure5(new Object[] { this, point }), point);
        }
        return getName_aroundBody4(this, point);
    }

    public String getTitle(Locale p_locale)
    {
        // The locale is recorded in the join point and also packed into the closure, so the advice
        // and the body see the same argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, p_locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure7(new Object[] { this, p_locale, point }), point);
        }
        return getTitle_aroundBody6(this, p_locale, point);
    }

    public String getDescription(Locale p_locale)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, p_locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure9(new Object[] { this, p_locale, point }), point);
        }
        return getDescription_aroundBody8(this, p_locale, point);
    }

    public ListModel<Locale> getLocales()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (ListModel<Locale>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure11(new Object[] { this, point }), point);
        }
        return getLocales_aroundBody10(this, point);
    }

    /**
     * Returns the same value as getCreated; both bodies read editionData.getCreated().
     */
    public Date getCreationDate()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Date) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure13(new Object[] { this, point }), point);
        }
        return getCreationDate_aroundBody12(this, point);
    }

    public Date getCreated()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Date) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure15(new Object[] { this, point }), point);
        }
        return getCreated_aroundBody14(this, point);
    }

    public Date getLastModified()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Date) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure17(new Object[] { this, point }), point);
        }
        return getLastModified_aroundBody16(this, point);
    }

    /**
     * @return the principal of the user that created the edition, or null when the user cannot be
     *         found
     */
    public Principal getCreator()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (Principal) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure19(new Object[] { this, point }), point);
        }
        return getCreator_aroundBody18(this, point);
    }

    public int compareTo(Edition p_other)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, p_other);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // The advice returns an Object, so Conversions.intValue unboxes it to the int result;
            // equals and hashCode unbox their results the same way.
            return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure21(new Object[] { this, p_other, point }), point));
        }
        return compareTo_aroundBody20(this, p_other, point);
    }

    /**
     * @return the item versions held by the edition
     */
    public ResultIterator<Version> getVersions() throws EditionException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (ResultIterator<Version>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure23(new Object[] { this, point }), point);
        }
        return getVersions_aroundBody22(this, point);
    }

    /**
     * @return the item versions held by the edition, in pages of the given size starting at the
     *         given page (numbered from 1)
     */
    public PageIterator<Version> getVersions(int p_resultsPerPage, int p_firstPage) throws EditionException
    {
        // The two int arguments are boxed with Conversions.intObject because join points and
        // closures carry arguments as Objects; on the direct path the body receives the original
        // ints.
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, Conversions.intObject(p_resultsPerPage), Conversions.intObject(p_firstPage));
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return (PageIterator<Version>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure25(new Object[] { this, Conversions.intObject(p_resultsPerPage), Conversions.intObject(p_firstPage), point }), point);
        }
        return getVersions_aroundBody24(this, p_resultsPerPage, p_firstPage, point);
    }

    public boolean equals(Object p_other)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, p_other);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure27(new Object[] { this, p_other, point }), point));
        }
        return equals_aroundBody26(this, p_other, point);
    }

    public int hashCode()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$AjcClosure29(new Object[] { this, point }), point));
        }
        return hashCode_aroundBody28(this, point);
    }

    //===========================================================================
    // Bodies, run directly or through the aspect's closures. Each raises counter 0 so that the
    // advised methods they reach run their bodies directly.

    static final String getId_aroundBody0(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        // Raising counter 0 marks this body's control flow, so advised methods it reaches on this
        // class or EditionIdentity run their bodies directly.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.editionData.getId();
        }
        finally
        {
            // Lowering the counter in finally keeps increments and decrements paired even when the
            // body throws; a missed decrement would leave later calls bypassing the advice.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Identity<Edition> getIdentity_aroundBody2(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A new identity object is made on each call, so two results for the same edition are
            // equal by id but are not the same reference.
            return new EditionIdentity(ajc$this.editionData.getId());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getName_aroundBody4(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.editionData.getName();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getTitle_aroundBody6(WCM_Edition ajc$this, Locale p_locale, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.editionData.getTitle(p_locale);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getDescription_aroundBody8(WCM_Edition ajc$this, Locale p_locale, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.editionData.getDescription(p_locale);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final ListModel<Locale> getLocales_aroundBody10(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The list from editionData is captured and not copied here; every iterator the
            // returned model hands out walks that same list.
            final List<Locale> locales = ajc$this.editionData.getLocales();
            return new ListModel<Locale>()
            {
                public Iterator<Locale> iterator()
                {
                    return locales.iterator();
                }
            };
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Date getCreationDate_aroundBody12(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.editionData.getCreated();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Date getCreated_aroundBody14(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.editionData.getCreated();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Date getLastModified_aroundBody16(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.editionData.getLastModified();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The creator's name is resolved to a principal through the user management service, with
     * this code's own permissions.
     */
    static final Principal getCreator_aroundBody18(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // CreatorPrincipalAction runs with this class's own permissions; a
            // PrivilegedActionException from it wraps the checked exception the action threw.
            PrincipalInformation creator = AccessController.doPrivileged(new CreatorPrincipalAction(ajc$this));
            // A null lookup result means no creator information and is returned as a null
            // principal rather than dereferenced.
            return creator == null ? null : creator.getPrincipal();
        }
        catch (PrivilegedActionException e)
        {
            // Lookup failures are not passed to the caller: the wrapped exception is logged only
            // when FINE is enabled, and the method returns null just as for a missing user.
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "The creator of edition " + ajc$this.editionData.getId() + " could not be found", e.getException());
            }
            return null;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final int compareTo_aroundBody20(WCM_Edition ajc$this, Edition p_other, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Ordering is by edition id through EditionIdentity, so p_other's identity must hold a
            // numeric id; for ids 9 and 10 the result is negative. A null p_other throws a
            // NullPointerException.
            return ajc$this.getIdentity().compareTo(p_other.getIdentity());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final ResultIterator<Version> getVersions_aroundBody22(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The versions from editionData are wrapped in an iterator given editionService, so
            // they stay bound to the service that loaded this edition.
            return new WCM_VersionIterator(ajc$this.editionService, ajc$this.editionData.getVersions());
        }
        catch (WCMException e)
        {
            // A WCMException becomes an EditionException keeping its message and cause; rethrow
            // lets this checked exception leave a body whose closure cannot declare it.
            throw WCM_Edition.<RuntimeException>rethrow(new EditionException(e.getMessage(), e));
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final PageIterator<Version> getVersions_aroundBody24(WCM_Edition ajc$this, int p_resultsPerPage, int p_firstPage, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Page size and first page pass through unchecked; any limits on them are left to
            // WCM_VersionPageIterator.
            return new WCM_VersionPageIterator(ajc$this.editionService, ajc$this.editionData.getVersions(), p_resultsPerPage, p_firstPage);
        }
        catch (WCMException e)
        {
            throw WCM_Edition.<RuntimeException>rethrow(new EditionException(e.getMessage(), e));
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final boolean equals_aroundBody26(WCM_Edition ajc$this, Object p_other, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Any Edition with an equal identity counts as equal, whatever its class; null and
            // objects that are not editions fail the instanceof test and give false.
            return p_other instanceof Edition && ajc$this.getIdentity().equals(((Edition) p_other).getIdentity());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final int hashCode_aroundBody28(WCM_Edition ajc$this, JoinPoint thisJoinPoint)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Hashing the identity keeps hashCode consistent with equals, since both rest on the
            // id, and the identity's hash is the id string's hash.
            return ajc$this.getIdentity().hashCode();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Throws a checked exception from a body that the closures' run cannot declare.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site and the cast is not checked at run
        // time, so any Throwable, checked or not, leaves without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(...), as the method
        // never returns normally.
        throw (T) thrown;
    }

    private static void ajc$preClinit()
    {
        // Builds the method signatures behind the join point parts, one per public method of
        // WCM_Edition, naming each method, its parameter types and names, declared exceptions and
        // return type.
        Factory factory = new Factory("WCM_Edition.java", WCM_Edition.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getId", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "", "java.lang.String"), 72);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getIdentity", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "", "com.ibm.workplace.wcm.api.Identity"), 82);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "", "java.lang.String"), 92);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTitle", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "java.util.Locale", "p_locale", "", "java.lang.String"), 102);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDescription", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "java.util.Locale", "p_locale", "", "java.lang.String"), 112);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocales", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "", "com.ibm.portal.ListModel"), 122);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCreationDate", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "", "java.util.Date"), 132);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCreated", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "", "java.util.Date"), 142);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLastModified", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "", "java.util.Date"), 152);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCreator", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "", "com.ibm.portal.um.Principal"), 166);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "compareTo", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "com.ibm.workplace.wcm.api.editions.Edition", "p_other", "", "int"), 176);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVersions", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "com.ibm.workplace.wcm.api.exceptions.EditionException", "com.ibm.workplace.wcm.api.query.ResultIterator"), 189);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getVersions", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "int:int", "p_resultsPerPage:p_firstPage", "com.ibm.workplace.wcm.api.exceptions.EditionException", "com.ibm.workplace.wcm.api.query.PageIterator"), 203);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "equals", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "java.lang.Object", "p_other", "", "boolean"), 213);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hashCode", "com.ibm.workplace.wcm.api.editions.WCM_Edition", "", "", "", "int"), 223);
    }

    /**
     * The identity of an edition: its numeric id as a string.
     */
    public static class EditionIdentity implements Identity<Edition>
    {
        /**
         * The edition id as a string; equality, hashing, ordering and toString all read it.
         */
        private final String m_id;

        private static JoinPoint.StaticPart ajc$tjp_0;
        private static JoinPoint.StaticPart ajc$tjp_1;
        private static JoinPoint.StaticPart ajc$tjp_2;
        private static JoinPoint.StaticPart ajc$tjp_3;
        private static JoinPoint.StaticPart ajc$tjp_4;
        private static JoinPoint.StaticPart ajc$tjp_5;

        static
        {
            ajc$preClinit();
        }

        /**
         * Package-private, so identities are made inside this package as getIdentity does; the id
         * is stored without checks.
         */
        EditionIdentity(String p_id)
        {
            m_id = p_id;
        }

        public String getID()
        {
            // EditionIdentity methods use the same wrapper shape and counters as the outer class,
            // so an identity compared or hashed from inside an edition body is not advised again.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
            {
                return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$EditionIdentity$AjcClosure1(new Object[] { this, point }), point);
            }
            return getID_aroundBody0(this, point);
        }

        public Class<Edition> getTypeClass()
        {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
            {
                return (Class<Edition>) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$EditionIdentity$AjcClosure3(new Object[] { this, point }), point);
            }
            return getTypeClass_aroundBody2(this, point);
        }

        public boolean equals(Object p_other)
        {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, p_other);
            if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
            {
                return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$EditionIdentity$AjcClosure5(new Object[] { this, p_other, point }), point));
            }
            return equals_aroundBody4(this, p_other, point);
        }

        public int hashCode()
        {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
            if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
            {
                return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$EditionIdentity$AjcClosure7(new Object[] { this, point }), point));
            }
            return hashCode_aroundBody6(this, point);
        }

        /**
         * Takes Object rather than Identity; the body casts the argument to Identity, so any other
         * type throws ClassCastException.
         */
        public int compareTo(Object p_other)
        {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, p_other);
            if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
            {
                return Conversions.intValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$EditionIdentity$AjcClosure9(new Object[] { this, p_other, point }), point));
            }
            return compareTo_aroundBody8(this, p_other, point);
        }

        public String toString()
        {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
            if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
            {
                return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_Edition$EditionIdentity$AjcClosure11(new Object[] { this, point }), point);
            }
            return toString_aroundBody10(this, point);
        }

        static final String getID_aroundBody0(EditionIdentity ajc$this, JoinPoint thisJoinPoint)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                return ajc$this.m_id;
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        static final Class<Edition> getTypeClass_aroundBody2(EditionIdentity ajc$this, JoinPoint thisJoinPoint)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                // Reports Edition.class, which equals uses to tell edition identities apart from
                // identities of other types.
                return Edition.class;
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        /**
         * Equal to any edition identity with the same id.
         */
        static final boolean equals_aroundBody4(EditionIdentity ajc$this, Object p_other, JoinPoint thisJoinPoint)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                // The other object may be any Identity implementation, as long as its type class
                // is Edition and its id string matches this one; a null m_id would throw here.
                return p_other instanceof Identity
                       && Edition.class.equals(((Identity) p_other).getTypeClass())
                       && ajc$this.m_id.equals(((Identity) p_other).getID());
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        static final int hashCode_aroundBody6(EditionIdentity ajc$this, JoinPoint thisJoinPoint)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                // Uses the id's String hash to agree with equals, which compares ids with
                // String.equals.
                return ajc$this.m_id.hashCode();
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        /**
         * Edition ids are numbers given out in the order the editions were created, so identities
         * compare by their numeric value.
         */
        static final int compareTo_aroundBody8(EditionIdentity ajc$this, Object p_other, JoinPoint thisJoinPoint)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                // Both ids are parsed as long values, so for 9 and 10 the result is negative,
                // whereas comparing the strings would put 10 first; an id that is not a number
                // throws NumberFormatException.
                return Long.valueOf(ajc$this.m_id).compareTo(Long.valueOf(((Identity) p_other).getID()));
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        static final String toString_aroundBody10(EditionIdentity ajc$this, JoinPoint thisJoinPoint)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                // Gives the bare id, the same string getID returns.
                return ajc$this.m_id;
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        private static void ajc$preClinit()
        {
            // Same setup as the outer class, for the six public methods of EditionIdentity.
            Factory factory = new Factory("WCM_Edition.java", EditionIdentity.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getID", "com.ibm.workplace.wcm.api.editions.WCM_Edition$EditionIdentity", "", "", "", "java.lang.String"), 466);
            ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTypeClass", "com.ibm.workplace.wcm.api.editions.WCM_Edition$EditionIdentity", "", "", "", "java.lang.Class"), 476);
            ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "equals", "com.ibm.workplace.wcm.api.editions.WCM_Edition$EditionIdentity", "java.lang.Object", "p_other", "", "boolean"), 486);
            ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hashCode", "com.ibm.workplace.wcm.api.editions.WCM_Edition$EditionIdentity", "", "", "", "int"), 496);
            ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "compareTo", "com.ibm.workplace.wcm.api.editions.WCM_Edition$EditionIdentity", "java.lang.Object", "p_other", "", "int"), 506);
            ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.editions.WCM_Edition$EditionIdentity", "", "", "", "java.lang.String"), 516);
        }
    }
}
