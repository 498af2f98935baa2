package com.selmevio.pluto.control;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.control.visitor.Visitor;
import com.selmevio.pluto.util.Validateable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This abstract class provides basic functionallity common for
 * most of the controlables
 */
public abstract class AbstractControl implements XMLisable, Serializable, Validateable, DirtyWritable, Control
{
    // ===================================================================================
    // Constants
    // ===================================================================================

    private final static long serialVersionUID = 4858376402183313143L;



    static {
        // Runs once when the class loads, registering AbstractControl with the shared
        // ObjectBuilderFactory.
        ObjectBuilderFactory.getInstance().registerClass(AbstractControl.class);        
    }
    
    
    // ===================================================================================
    // Data
    // ===================================================================================

    private boolean m_validationRequired = true;
    /**
     * The logger is obtained under Control.class, so its level is set through that name.
     */
    private static final Logger s_log = WCMLogger.getLogger(Control.class);
    /**
     * New controls start dirty. Only setDirty(false), directly or through notifySaveComplete,
     * clears the flag.
     */
    private boolean m_isDirty = true;


    // ===================================================================================
    // Constructors, etc
    // ===================================================================================

    public AbstractControl()
    {

    }
    
    /**
     * Protected constructor taking the persistency marker argument to
     * distinguish it from the non argument constructor
     */
    protected AbstractControl(PersistencyConstructorArgument persistencyConstructorArgument)
    {

    }

    // ---- Interface ----

    /**
     * Determine if this control has been correctly initialized
     *
     * @return true if the control needs to be initialized
     */
    public boolean isValidationRequired()
    {
        // Starts true for every new control.
        return m_validationRequired;
    }


    /**
     * Control whether this control has been correctly initialized
     *
     * @param validate true if the control needs to be initialized
     */
    public void setValidationRequired(boolean validate)
    {
        m_validationRequired = validate;
    }


    /**
     * Make sure all parameters are correctly set and report
     * any problems.
     *
     * @param locale Current locale (not yet used)
     */

    public MessageContainer validate(Locale locale)
    {
        // Always an empty container, and the locale is ignored.
        return new MessageContainer();
    }

    /**
     * Gets a list of controllables that are implemented as inline controls in this control
     * 
     * @return list of controllables contained within this object 
     * 
     */
    public List<Controllable> getInlineControllables()
    {
        // A fresh empty list on every call, so the notify methods cascade to nothing by default.
        return  new ArrayList<Controllable> ();
    }
    
    /**
     * Prepare for save. Cascades the save notification to the inline controllables.
     *
     * This method is designed to be overridden by subclasses that need to cascade
     * save further.
     */
    public MessageContainer notifySave(Controllable subject)
    {

        MessageContainer message = new MessageContainer();
        Controllable contained;
        // The base getInlineControllables returns an empty list, so this loop does nothing unless
        // a subclass overrides it. Messages are merged in iteration order.
        for (Iterator<Controllable> c = getInlineControllables().iterator(); c.hasNext();){
            contained= c.next();
            message.addAll(contained.notifySave());
        }

        return message;
    }

    /**Prepare for save completion
     * 
     * Notifies all inline controllables and clears the dirty flag of this control.
     */

    public void notifySaveComplete(Controllable subject)
    {
        Controllable contained;
        for (Iterator<Controllable> c = getInlineControllables().iterator(); c.hasNext();){
            contained= c.next();
            contained.notifySaveComplete();
        }
        // The flag is cleared only after every inline controllable is notified. If one throws,
        // this control stays dirty.
        setDirty(false);

    }

    /**Notify deletion. Call the contained controllables to do the same
     */

    public MessageContainer notifyDelete(Controllable subject)
    {
        MessageContainer message = new MessageContainer();
        Controllable contained;
        for (Iterator<Controllable> c = getInlineControllables().iterator(); c.hasNext();){
            contained= c.next();
            message.addAll(contained.notifyDelete());
        }
        
        return message;
    }    
    
    

    /**
     * Populate the passed Collection with un-typed references.
     *
     * @param references
     */
    public void getReferences (List references)
    {

    }

    /**
     * @return True if object state is modified (dirty)
     */
    public boolean isDirty ()
    {
        return m_isDirty;
    }

    /**
     * Sets the object's dirty state
     *
     * @param dirty the new dirty state
     */
    public void setDirty (boolean dirty)
    {

        // The flag is set before any logging, so the log level never affects the stored state.
        m_isDirty = dirty;
        if (s_log.isLoggable(Level.FINEST)) {
            // print the top few stack calls
            StackTraceElement [] stacktrace = Thread.currentThread().getStackTrace();
            final int STACK_LOG_MAX_ELEMENTS = 7;
            s_log.finest("logging top "+STACK_LOG_MAX_ELEMENTS+" stack calls to setDirty");
            // Bounded by both seven and the trace length. The first entries are usually
            // getStackTrace and setDirty themselves.
            for (int i=0; i<STACK_LOG_MAX_ELEMENTS && i< stacktrace.length; i++) {
                StackTraceElement stackTraceElement = stacktrace[i];
                s_log.finest(i + ", " + stackTraceElement);
            }
        }
    }


    public String toString()
    {
        final String SEPARATOR = ", ";

        StringBuilder s = new StringBuilder(200);
        s.append("Control {validationReequired, isDirty} : ");
        s.append("{");
        s.append(m_validationRequired);
        s.append(SEPARATOR);
        s.append(m_isDirty);
        s.append("}");
        return s.toString();
    }


    // ====================== Visitor Support ===========================================

    /**
     *
     * @param visitor  Visitor to accept.
     */
    public void accept(Visitor visitor)
    {
        visitor.visit(this);
    }

}
