package com.selmevio.pluto.control;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.pluto.taxonomy.Taxonomy;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ServletModule;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Walks every object of each controllable type in the library and asks the subclass whether it
 * needs processing. In fix mode it saves the objects that do, and it tallies per-type counts for
 * the summary table.
 */
public abstract class AbstractControlProcessUtil extends PlutoUtilityModule implements ServletModule
{
    private static final Logger s_log = WCMLogger.getLogger(AbstractControlProcessUtil.class);

    /* Type of content controlled by this control - i.e. this control is
       applied to all implementers of a particular interface. If no particular
       interface is being worked with then this needs to be the base class of 
        all controllable objects. */
    public Collection m_controllableTypes;
    /* Track the number of attempts and successes to update controllable objects */
    private Hashtable m_notRequiredCount;
    private Hashtable m_requiredCount;
    private Hashtable m_successfulCount;
    private Hashtable m_evalCount;
    private int m_total;
    private int m_errors;

    @Override
    protected String getConfigurationKey()
    {
        return null;
    }
    
    /**
     * This method searches wcm for all controllables that there are a control for reported and if the
     * fix mode is set to true then fixes the controllable. If an CONTENT controllable is about to be
     * processed then so will the prototype of all Templates i.e. if a metadata value changes then the
     * template has to go live to propagate the value to the content.
     */
    @Override
	public void processUtility(PlutoRequestContext context) throws PlutoException, AuthorisationException, ReferentialIntegrityException
    {
        // Obtain list of types to process
        m_controllableTypes = getControllableTypeList(context, getControlClass());
        // The counter tables only exist once these resets have run, so they must come before any
        // increment. They also clear the counts from an earlier run on the same instance.
        resetErrorCount();
        resetTotalCount();
        resetEvalCounter();
        resetRequiresCounter();
        resetSuccessCounter();
        resetNotRequiredCounter();
        for (Iterator iterator = m_controllableTypes.iterator(); iterator.hasNext(); ) {
            Class clazz = (Class) iterator.next();

            // Objects are read with SYSTEM_ACCESS, not with the request context.
            Iterator objects = WCMServiceManager.getService(ContentService.class).iterator(
                    AccessContext.SYSTEM_ACCESS, m_libraryName, clazz);
            while (objects.hasNext())
            {
                Controllable controllable = (Controllable) objects.next();
                String name = controllable.getName();
                IdentityReference identityReference = controllable.extractReference();
                // The id is used only in log text, so a missing reference shows as "Unknown"
                // instead of failing.
                String id = identityReference == null?"Unknown":identityReference.getID();

                incrementTotalCount();
                incrementEvalCounter(clazz);
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER,"Processing Object (" + name + "," + id + ")");
                }

                // This is called in both modes, and the fix flag decides whether the object is
                // changed. A true result in fix mode makes this loop save the same object, so any
                // change has to be made on the object passed in.
                boolean require = processControl(controllable, isFixMode());
                // If processing content we need to check the prototypes of it's templates
                if (Template.class.equals(clazz) && m_controllableTypes.contains(Content.class)) {
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER,"Processing Template (" + name + ")");
                    }
                    // processPrototype runs even when require is already true, so in fix mode the
                    // prototype is still updated. Folding this into "require ||
                    // processPrototype(...)" would skip that call.
                    boolean prototypeRequire = processPrototype(((Template) controllable).getPrototype(), isFixMode());
                    require = require || prototypeRequire;
                }

                if (require) {
                    // The requires count grows in both modes. Success only grows when a save in
                    // fix mode returns true, so in fix mode each required object ends up as either
                    // a success or an error.
                    incrementRequiresCounter(clazz);
                    if (isFixMode()) {
                        try {
                            // A false result is counted as an error but not logged, unlike the
                            // exception below.
                            if (saveUpdatedControllable(controllable, m_library)) {
                                incrementSuccessCounter(clazz);
                                if (s_log.isLoggable(Level.FINER)) {
                                    s_log.log(Level.FINER,"Object ("+ name + "," + id + ") has been processed");
                                }
                            }else {
                                incrementErrorCount();
                            }  
                        } catch (RepositoryException e) {
                            // A failed save is logged and counted, and the loop carries on with
                            // the next object.
                            s_log.log(Level.SEVERE,ResourceBundleUtils.getFormattedString(
                                    "com.selmevio.util.misc51bundle",
                                "SERV_CANT_SAVE_CONTROLLABLE", new Object[] {
                                            controllable.extractReference()
                                    }));
                            incrementErrorCount();
                        }
                    }
                } else {
                    incrementNotRequiredCounter(clazz);
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER,"Object  (" + name + "," + id + ") does not require processing");
                    }
                }
            }

            /* When content is processed but templates are not, the template prototypes
             * still have to be processed */
            if (Content.class.equals(clazz) && !m_controllableTypes.contains(Template.class)) {
                // Content is listed but Template is not. Every template in the library is still
                // evaluated and counted under Template, so the summary gains a Template row.
                Iterator templates = WCMServiceManager.getService(ContentService.class).iterator(
                        AccessContext.SYSTEM_ACCESS, m_libraryName, Template.class);
                while (templates.hasNext()) {
                    // Setup to evaluate the prototype
                    Template template = (Template)templates.next();
                    Content content = (Content)template.getPrototype();
                    String name = template.getName();
                    incrementTotalCount();
                    incrementEvalCounter(Template.class);
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER,"Processing Template (" + name + ")");
                    }
                    // Prototype does not need updating.
                    if (!processPrototype(content, isFixMode())) {
                        incrementNotRequiredCounter(Template.class);
                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(Level.FINER,"Template  (" + name + ") does not require processing");
                        }
                    } else {
                        // Prototype needs updating.
                        incrementRequiresCounter(Template.class);
                        if (isFixMode()){
                            try {
                                // The template is saved, not the prototype taken from it.
                                if (saveUpdatedControllable(template, m_library)) {
                                    incrementSuccessCounter(Template.class);
                                    if (s_log.isLoggable(Level.FINER)) {
                                        s_log.log(Level.FINER,"Template (" + name + ") has been processed");
                                    }
                                } else {
                                    incrementErrorCount();
                                }
                            } catch (RepositoryException e) {
                                s_log.log(Level.SEVERE,ResourceBundleUtils.getFormattedString(
                                        "com.selmevio.util.misc51bundle",
                                        "SERV_CANT_SAVE_CONTROLLABLE", new Object[] {
                                            template.extractReference()
                                        }));
                                incrementErrorCount();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void displayUtilityResults()
    {
        // This must follow processUtility. Before that the counter tables are null, and reading
        // them throws.
        StringBuilder summary = generateSummaryTable(isFixMode());
        logInfoAndAddToResponse("");
        logInfoAndAddToResponse(ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement", "SUMMARY_INFO", m_locale));
        logInfoAndAddToResponse("");
        logInfoAndAddToResponse(summary.toString());
        logInfoAndAddToResponse("");
        logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.security.securitybundle",
                "SERV_MEMBER_FIXER_ERRORS_1", new Object[] {Long.valueOf(m_errors)}, m_locale));
        logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString("com.obvelix.connect.wmmcomms.usermanagement",
                "ITEMS_PROCESSED_1",
                new Object[] {Long.valueOf(m_total)}, m_locale));
    }
    
    /**
     * The control class used to pick which types are processed.
     */
    public abstract Class getControlClass();

    public abstract boolean processControl(Controllable controllable, boolean fix);

    /**
     * Receives a template's prototype. The return value and the fix flag follow the same rules as
     * processControl, but the template is what gets saved.
     */
    public abstract boolean processPrototype(Controllable controllable, boolean fix);


    /**
     * Increment the requested type's Success Counter by one
     * @param clazz the type's success count to be incremented
     */
    public void incrementSuccessCounter(Class clazz)
    {
        // Subtypes are folded into the key that the summary rows read.
        Class counterClass = resolveCounterClass(clazz);
        m_successfulCount.put(counterClass, getCounter(counterClass, m_successfulCount) + 1);
    }

    /**
     * Reset to zero the success counter of all types
     */
    public void resetSuccessCounter()
    {
        m_successfulCount = new Hashtable();
    }

    /**
     * Increment the requested objects Evaluated. This count should be incremented once for each Controllable
     * object that is processed.
     * @param clazz the class of the Controllabls object to be incremented.
     */
    public void incrementEvalCounter(Class clazz)
    {
        Class counterClass = resolveCounterClass(clazz);
        m_evalCount.put(counterClass, getCounter(counterClass, m_evalCount) + 1);
    }

    /**
     * Reset to zero the objects evaluated counter of all types.
     */
    public void resetEvalCounter()
    {
        m_evalCount = new Hashtable();
    }

    /**
     * Increment the requested type's Required Update Counter by one.
     * @param clazz the type's requires count to be incremented.
     */
    public void incrementRequiresCounter(Class clazz)
    {
        Class counterClass = resolveCounterClass(clazz);
        m_requiredCount.put(counterClass, getCounter(counterClass, m_requiredCount) + 1);
    }

    /**
     * Reset to zero the Required Update counter for all types.
     */
    public void resetRequiresCounter()
    {
        m_requiredCount = new Hashtable();
    }

    /**
     * Increment the requested type's Not Required Update Counter by one.
     *
     * @param clazz the type's not required to be incremented
     */
    public void incrementNotRequiredCounter(Class clazz)
    {
        Class counterClass = resolveCounterClass(clazz);
        m_notRequiredCount.put(counterClass, getCounter(counterClass, m_notRequiredCount) + 1);
    }

    /**
     * Reset to zero the Not Required Update counter for all types.
     */
    public void resetNotRequiredCounter()
    {
        m_notRequiredCount = new Hashtable();
    }

    /**
     * Get the counter count for the requested type from the provide counter
     * @param  clazz   the type of the counter being queried.
     * @param  counter the hash table of counts to use.
     * @return the count of the requested type as recorded in the provided counter.
     */
    public int getCounter(Class clazz, Hashtable counter) {
        // A type that was never incremented reads as 0. The table itself must not be null.
        int value = 0;
        Integer aInt = (Integer)counter.get(clazz);
        if (aInt != null) {
            value = aInt.intValue();
        }
        return value;
    }

    /**
     * Any subtype of Template, Cmpnt or WorkflowAction is counted under that base type, and the
     * first match wins. Every other class is counted under itself. For example, a subclass of
     * Cmpnt adds to the Component row, but a subclass of Content is only shown if the summary
     * lists that exact class.
     */
    public Class resolveCounterClass(Class clazz) {
        Class counterClass = clazz;
        if (Template.class.isAssignableFrom(clazz)) {
            counterClass = Template.class;
        } else if (Cmpnt.class.isAssignableFrom(clazz)) {
            counterClass = Cmpnt.class;
        } else if (WorkflowAction.class.isAssignableFrom(clazz)) {
            counterClass = WorkflowAction.class;
        }
        return counterClass;
    }

   protected void incrementErrorCount()
   {
      m_errors ++;
   }
   
   protected void incrementErrorCount(int errors)
   {
      m_errors += errors;
   }
   
   protected int getErrorCount()
   {
      return m_errors;
   }
   
   protected void resetErrorCount()
   {
      m_errors = 0;
   }
   
   protected void incrementTotalCount()
   {
      m_total ++;
   }
   
   protected int getTotalCount()
   {
      return m_total;
   }
   
   protected void resetTotalCount()
   {
      m_total = 0;
   }

    /**
     * The success column only appears in fix mode, because nothing is saved otherwise.
     */
    private StringBuilder generateSummaryTable(boolean updateType) {
        StringBuilder summaryTable = generateSummaryTable(true, "Objects Evaluated", true,
                "Requires Processing", true, "No Processing Required", updateType,
                "Successfully Processed");
        return summaryTable;
    }

    /**
     * Each flag turns one column on or off. Header cells are written as evaluated, not required,
     * requires, successful, not in parameter order. generateSummaryRow uses the same order so the
     * columns line up.
     */
    protected StringBuilder generateSummaryTable(boolean evaluated, String evaluatedStr, boolean requires, String requiresStr, boolean notrequired, String notrequireStr, boolean successful, String successStr){
        StringBuilder summaryTable = new StringBuilder();
        summaryTable.append("<STYLE TYPE='text/css'><BR>TD { font-family: monospace; font-size: 14 }<BR>H2 { font-size: large; color: blue }</STYLE>");
        summaryTable.append("<BR><BR><TABLE BORDER='0' CELLPADDING='1' CELLSPACING='1'>");
        // The spacer must span the header and every type row: 1 + 13 = 14 rows fits within 18.
        summaryTable.append("<TR><TD WIDTH='200' ROWSPAN='18'></TD>");
        if (evaluated){
            summaryTable.append("<TD></TD><TD WIDTH=100 ALIGN=CENTER>").append(evaluatedStr).append("</TD>");
        }
        if (notrequired){
            summaryTable.append("<TD WIDTH=100 ALIGN=CENTER>").append(notrequireStr).append("</TD>");
        }
        if (requires){
            summaryTable.append("<TD WIDTH=100 ALIGN=CENTER>").append(requiresStr).append("</TD>");
        }
        if (successful){
            summaryTable.append("<TD WIDTH=100 ALIGN=CENTER>").append(successStr).append("</TD>");
        }
        summaryTable.append("</TR>");
        // Only the types listed here appear in the summary. Counts kept under any other class are
        // never shown.
        generateSummaryRow(summaryTable,evaluated,requires,notrequired,successful,Content.class,"Content");
        generateSummaryRow(summaryTable,evaluated,requires,notrequired,successful,Style.class,"Style");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,Template.class, "Template");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,Taxonomy.class, "Taxonomy");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,Category.class, "Category");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,PortalPage.class, "Portal Page");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,SiteArea.class, "Site Area");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,Workflow.class, "Workflow");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,WorkflowStage.class, "Workflow Stage");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,WorkflowAction.class, "Workflow Action");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,Cmpnt.class, "Component");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,PlutoSubscriber.class, "Subscriber");
        generateSummaryRow(summaryTable,evaluated, requires, notrequired, successful,PlutoSyndicatorImpl.class, "Syndicator");
        summaryTable.append("</TABLE></CENTER>");
        return summaryTable;
    }

    private void generateSummaryRow(StringBuilder summaryTable,boolean evaluate,boolean requires,boolean notrequired,boolean successful, Class clazz, String type) {
        int evalCounter = getCounter(clazz, m_evalCount);
        // Types with nothing evaluated are left out. When the evaluated column is off, every type
        // row is written.
        if (evalCounter > 0 || !evaluate) {
            // Add generic Class name to summary
            if (evaluate){
                summaryTable.append("<TR><TD>").append(type).append(" Items</TD><TD ALIGN=CENTER>").append(evalCounter).append("</TD>");
            }
            if (notrequired){
                summaryTable.append("<TD ALIGN=CENTER>").append(
                        getCounter(clazz, m_notRequiredCount)).append("</TD>");
            }
            if (requires){
                summaryTable.append("<TD ALIGN=CENTER>").append(
                        getCounter(clazz, m_requiredCount)).append("</TD>");
            }
            if (successful){
                summaryTable.append("<TD ALIGN=CENTER>").append(
                        getCounter(clazz, m_successfulCount)).append("</TD>");
            }
            summaryTable.append("</TR>");
        }
    }
}
