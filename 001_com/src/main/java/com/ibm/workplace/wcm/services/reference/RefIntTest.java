/*
 * Walks stored objects of a fixed list of types, optionally limited to one library, and prints to
 * a PrintWriter the references that the referential integrity service reports for each one. The
 * static doit entry points and the testAll and testClass overloads all funnel into
 * testClass(Class, boolean), which iterates the content service for that type and hands each
 * object to testInstance. testInstance(String, boolean) reaches the same method after resolving a
 * UUID string to an object. testInstance puts References into debug mode for one lookup and clears
 * it in a finally block. With verbose set, every reference is listed, and the clear and replace
 * flags, set through the setters before testing, decide whether each reference's modifier is
 * exercised or only its properties are printed.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.ContentSpotCmpnt;
import com.selmevio.pluto.cmpnt.FEDCmpnt;
import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.HTMLCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.UsernameCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.reference.modifier.ReferenceModifier;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import javax.jcr.Node;

public class RefIntTest
{
    ContentService cs;
    /**
     * Built once in the constructor and used only for the content iterators in testClass; both
     * testInstance methods build their own local context instead.
     */
    AccessContext ac;
    ReferentialIntegrityService ris;
    PrintWriter pw;
    /**
     * Library to restrict iteration to; null selects the iterator call that takes no library name.
     */
    private String m_libName;
    /**
     * Both flags default to false and the static doit methods never set them, so clear and replace
     * testing happens only on an instance configured through the setters.
     */
    private boolean m_testClear = false;
    private boolean m_testReplace = false;

    /**
     * Types visited, in this order, by testAll; each one is passed as the type argument to the
     * content service iterator.
     */
    private static Class[] classes =
    {
        SiteArea.class,
        Content.class,
        PDMCmpnt.class,
        FEDCmpnt.class,
        FileResourceCmpnt.class,
        HTMLCmpnt.class,
        ImageResourceCmpnt.class,
        InlineEditCmpnt.class,
        JSPCmpnt.class,
        LinkCmpnt.class,
        MenuCmpnt.class,
        NavigatorCmpnt.class,
        ContentSpotCmpnt.class,
        ArrayCmpnt.class,
        TaxonomyCmpnt.class,
        TextCmpnt.class,
        UsernameCmpnt.class,
        Workflow.class,
        WorkflowAction.class,
        WorkflowStage.class,
        Template.class,
        Style.class,
        Taxonomy.class,
        Category.class,
        PlutoSyndicatorImpl.class,
        PlutoSubscriber.class
    };

    /**
     * Tests every listed type; an exception that escapes testAll is reported as one line, with the
     * stack trace added only when verbose is set.
     */
    public static void doit(
        PrintWriter pw,
        boolean verbose,
        String libName )
    {
        RefIntTest rit = new RefIntTest( pw, libName );
        try
        {
            rit.testAll( verbose );
        }
        catch ( Exception ex )
        {
            pw.println( "Exception: " + ex.getMessage() );
            if ( verbose )
            {
                ex.printStackTrace( pw );
            }
        }
    }

    /**
     * Loads the class by name first and returns after a single message if it cannot be found, then
     * tests just that type with the same exception reporting as the other doit.
     */
    public static void doit(
        PrintWriter pw,
        boolean verbose,
        String className,
        String libName )
    {
        Class c;

        try
        {
            c = Class.forName( className );
        }
        catch ( ClassNotFoundException cnfex )
        {
            pw.println( "Class not found: " + className );
            return;
        }

        RefIntTest rit = new RefIntTest( pw, libName );
        try
        {
            rit.testClass( c, verbose );
        }
        catch ( Exception ex )
        {
            pw.println( "Exception: " + ex.getMessage() );
            if ( verbose )
            {
                ex.printStackTrace( pw );
            }
        }
    }

    /**
     * Looks up the services once per instance; only the integrity service lookup is guarded, and
     * if it throws WCMServiceUnavailableException the stack trace goes to the writer and ris keeps
     * its default null.
     */
    public RefIntTest(
        PrintWriter pw,
        String libName )
    {
        this.pw = pw;
        m_libName = libName;

        cs = WCMServiceManager.getService( ContentService.class );
        UserManagementService ums = WCMServiceManager.getService( UserManagementService.class );
        // Context built from the current principal, used by testClass to iterate objects of each
        // type.
        ac = new AccessContext( ums.getCurrentPrincipalInfo(), 2 );
        try
        {
            ris = WCMServiceManager.getService( ReferentialIntegrityService.class );
        }
        catch ( WCMServiceUnavailableException e )
        {
            e.printStackTrace( pw );
        }
    }

    public void testAll()
    {
        testAll( false );
    }

    /**
     * Each type is handled on its own; testInstance catches its own exceptions, so a failing
     * object does not stop the remaining types.
     */
    public void testAll( boolean verbose )
    {
        for ( int i = 0; i < classes.length; i++ )
        {
            testClass( classes[i], verbose );
        }
    }

    public void testClass( String className )
    {
        testClass( className, false );
    }

    public void testClass( String className, boolean verbose )
    {
        Class theClass;

        try
        {
            theClass = Class.forName( className );
        }
        catch ( ClassNotFoundException e )
        {
            pw.println( "Class not found: " + className );
            return;
        }

        testClass( theClass, verbose );
    }

    public void testClass( Class clazz )
    {
        testClass( clazz, false );
    }

    /**
     * Prints an opening banner always, a closing banner only when at least one object was found,
     * and a blank line either way; a type with no objects therefore yields just the opening line
     * and a blank line.
     */
    public void testClass( Class clazz, boolean verbose )
    {
        Iterator it;
        Controllable control;
        boolean foundOne = false;

        pw.println( "=====> Class: " + clazz.getName() );

        // Chooses between the two iterator overloads depending on whether a library name was given
        // at construction.
        if ( m_libName == null )
        {
            it = cs.iterator( ac, clazz );
        }
        else
        {
            it = cs.iterator( ac, m_libName, clazz );
        }

        while ( it.hasNext() )
        {
            foundOne = true;

            // The iterator is raw, so each element is cast to Controllable before it is tested.
            control = (Controllable)it.next();

            testInstance( control, verbose );
        }

        if ( foundOne )
        {
            pw.println( "<===== Class: " + clazz.getName() );
        }

        pw.println();
    }

    /**
     * Fetches the references to and from the given object through the integrity service and always
     * ends by printing the total and accessible counts; verbose adds one numbered entry per
     * reference.
     */
    public void testInstance(
        Controllable control,
        boolean verbose )
    {
        pw.println( "   -----> UUID     = " + control.extractReference().getID() +
                    ", name = " + control.getName() );

        // pass this on to References class to aid debugging
        References.setDebugMode( pw, doTestClear(), doTestReplace() );

        try
        {
            References refs;

            // A fresh context is built from the current principal on each call; it, not the field
            // ac, is used both for the lookup and to resolve each referer below.
            AccessContext ac =
                new AccessContext( WCMServiceManager.getService( UserManagementService.class ).getCurrentPrincipalInfo(),
                                   1 );
            refs = ris.getReferences( control.extractReference(), ac );

            if ( verbose )
            {
                pw.println( "   -----> Iterating through references" );
                Iterator i = refs.getReferences().iterator();
                AbstractControllableReference ref;
                Controllable referer;
                // Zero-based index printed in front of each listed reference.
                int num = 0;
                ReferenceModifier rm;
                StringBuilder sb = new StringBuilder();

                while ( i.hasNext() )
                {
                    ref = (AbstractControllableReference)i.next();
                    referer = ref.getReferer( ac );
                    sb.setLength( 0 );
                    sb.append( "   " );
                    sb.append( num++ );
                    sb.append( ")" );
                    // Pads the prefix to ten characters so names line up; index 3 gives "   3)" of
                    // five characters plus five spaces, index 123 gives seven characters plus
                    // three spaces.
                    while ( sb.length() < 10 )
                    {
                        sb.append( " " );
                    }
                    sb.append( "name=" );
                    sb.append( referer.getName() );
                    sb.append( ", class=" );
                    sb.append( referer.getClass() );
                    pw.println( sb.toString() );

                    // With either test flag on, the reference's modifier is exercised instead of
                    // printing its descriptive properties.
                    if ( doTestClear() || doTestReplace() )
                    {
                        // The referer is the subject of both operations, and doReplace also
                        // receives it as the replacement.
                        Controllable subject = referer;

                        rm = ref.getReferenceModifier();
                        // A null modifier skips both operations; it is reported as expected only
                        // for an UnmodifiableReference.
                        if ( rm == null )
                        {
                            if ( ref instanceof UnmodifiableReference )
                            {
                                pw.println( "          ----- refMod chain is null, okay for UnmodifiableReference" );
                            }
                            else
                            {
                                pw.println( "          ##### DOH!!! refMod chain is null" );
                            }
                        }
                        else
                        {
                            // When both flags are set, clear is attempted first and replace
                            // follows on the same reference and referer.
                            if ( doTestClear() )
                            {
                                // Stays false if doClear throws, so the closing line then reports
                                // false.
                                boolean cleared = false;

                                pw.println( "          ----> doClear" );
                                try
                                {
                                    cleared = rm.doClear( ref, subject );
                                }
                                catch (Exception ex)
                                {
                                    // Only SelmevioException carries an FFDC dump set; other
                                    // exceptions are just printed, and the replace path adds
                                    // nothing.
                                    if (ex instanceof SelmevioException)
                                    {
                                        ((SelmevioException)ex).getObjectsToDumpInFFDC().addAll(new HashSet<Object>(Arrays.asList(ref,
                                        verbose, i, refs, ris, control, ac, referer)));
                                    }
                                    pw.println( "           #### Exception caught: " + ex.getMessage() );
                                }
                                pw.println( "          <---- doClear returned " + cleared );
                            }

                            if ( doTestReplace() )
                            {
                                // Stays false if doReplace throws, so the closing line then
                                // reports false.
                                boolean replaced = false;

                                pw.println( "          ----> doReplace" );
                                try
                                {
                                    replaced = rm.doReplace( ref, subject, referer );
                                }
                                catch (Exception ex)
                                {
                                    pw.println( "           #### Exception caught: " + ex.getMessage() );
                                }
                                pw.println( "          <---- doReplace returned " + replaced );
                            }
                        }

                        pw.println();
                    }
                    else
                    {
                        // Without test flags, prints the reference's properties; every localized
                        // string below uses the JVM default locale.
                        sb.setLength( 0 );
                        sb.append( "          isClearable=" );
                        sb.append( ref.isClearable() );
                        sb.append( ", isReplaceable=" );
                        sb.append( ref.isReplaceable() );
                        pw.println( sb.toString() );

                        sb.setLength( 0 );
                        if ( ref.isReplaceable() )
                        {
                            sb.append( "          valid replacements:\n" );
                            // This local array shadows the static classes field inside the block.
                            Class[] classes = ref.getValidReplacementClasses();
                            for ( int j = 0; j < classes.length; j++ )
                            {
                                sb.append( "             " );
                                sb.append( classes[j].getName() );
                                sb.append( "\n" );
                            }
                            // Each class line already ends in a newline, so println leaves a blank
                            // line after the list.
                            pw.println( sb.toString() );
                            sb.setLength( 0 );
                        }

                        sb.append( "          displayName=" );
                        sb.append( ref.getDisplayName( java.util.Locale.getDefault() ) );
                        sb.append( ", desc=" );
                        sb.append( ref.getDescription( java.util.Locale.getDefault() ) );
                        pw.println( sb.toString() );

                        sb.setLength( 0 );
                        // Referer and referee lines give the UUID of each end of the reference
                        // together with its library name.
                        sb.append( "          referer UUID=" );
                        sb.append( ref.getRefererID().getID() );
                        sb.append( ", library=" );
                        sb.append( ref.getRefererLibraryName( java.util.Locale.getDefault() ) );
                        pw.println( sb.toString() );

                        sb.setLength( 0 );
                        sb.append( "          referee UUID=" );
                        sb.append( ref.getRefereeID().getID() );
                        sb.append( ", library=" );
                        sb.append( ref.getRefereeLibraryName( java.util.Locale.getDefault() ) );
                        pw.println( sb.toString() );
                    }
                }
            }

            // Printed for every object, verbose or not, once the lookup and any listing finish
            // without an exception.
            pw.println( "   -----> counts: total=" + refs.getTotalReferenceCount() +
                            ", accessible=" + refs.getAccessibleReferenceCount() );
        }
        catch ( Exception e )
        {
            // Any failure in the lookup or listing, including one from resolving a referer, ends
            // this object's output here and skips the counts line.
            pw.println( "      *********> Exception in References <*********" );
            if ( verbose )
            {
                e.printStackTrace( pw );
            }
        }
        finally
        {
            // pass this on to References class to aid debugging
            References.clearDebugMode();
        }

        // Blank line separating this object's output from the next.
        pw.println();
    }

    /**
     * Resolves a UUID string to an object: finds the repository node, maps it to its content
     * class, builds an identity reference from the UUID and class name, fetches it with a context
     * from the current principal, then delegates to the other testInstance.
     */
    public void testInstance(
        String uuidStr,
        boolean verbose )
    {
        Class c;
        Node n;

        AccessContext ac =
            new AccessContext( WCMServiceManager.getService( UserManagementService.class ).getCurrentPrincipalInfo(),
                               2 );
        try
        {
            n = WCMServiceManager.getService( RepositoryService.class ).getNodeByUUID( uuidStr );

            // The class name is needed because the identity reference is built from both the UUID
            // and the class name.
            c = DataLayerManager.getTransformerUtils().getWCMClassForNode(n);

            IdentityReference uuid =
                new IdentityReference( uuidStr, c.getName() );
            Controllable control =
                WCMServiceManager.getService( ContentService.class ).get(ac, uuid );

            testInstance( control, verbose );
        }
        catch ( Exception ex )
        {
            pw.println( "Exception: " + ex.getMessage() );
            if ( verbose )
            {
                ex.printStackTrace( pw );
            }
        }
    }

    public boolean doTestClear()
    {
        return m_testClear;
    }

    /**
     * Read for each reference during the verbose listing, so it only changes output when verbose
     * is set; its value is also passed to References debug mode on every testInstance call.
     */
    public void setTestClear(
        boolean b )
    {
        m_testClear = b;
    }

    public boolean doTestReplace()
    {
        return m_testReplace;
    }

    /**
     * Same as the clear flag: effective only in verbose listings and also passed to References
     * debug mode.
     */
    public void setTestReplace(
        boolean b )
    {
        m_testReplace = b;
    }
  
}
