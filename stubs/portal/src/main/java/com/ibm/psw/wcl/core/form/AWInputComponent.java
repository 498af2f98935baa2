/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;
import com.ibm.psw.wcl.core.trigger.TriggerFactory;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import java.util.Map;
import java.util.HashMap;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyChangeListener;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A form field: its name and the listeners to its commands. */
public abstract class AWInputComponent extends WComponent {
    private String name;
    private final List listeners = new ArrayList();

    public String getName() {
        return name;
    }

    public void addCommandListener(ICommandListener listener) {
        listeners.add(listener);
    }

    public void removeCommandListener(ICommandListener listener) {
        listeners.remove(listener);
    }

    public Iterator getListeners() {
        return listeners.iterator();
    }

    /** Sets the field back to its initial value. */
    public void reset() {
    }

    private final List validators = new ArrayList();
    private final PropertyChangeSupport propertyChanges = new PropertyChangeSupport(this);
    private final Map statusTexts = new HashMap();
    private int status;
    private boolean dirty;
    private boolean validated;
    private boolean layering;
    private String label;
    private Object defaultValue;

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public void addValidator(IValidator validator) {
        validators.add(validator);
    }

    public boolean hasValidators() {
        return !validators.isEmpty();
    }

    public Iterator getValidators() {
        return validators.iterator();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChanges.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        propertyChanges.addPropertyChangeListener(property, listener);
    }

    public void firePropertyChange(String property, Object oldValue, Object newValue) {
        propertyChanges.firePropertyChange(property, oldValue, newValue);
    }

    public void firePropertyChange(String property, int oldValue, int newValue) {
        propertyChanges.firePropertyChange(property, oldValue, newValue);
    }

    /** Sets or clears a status bit, such as 2 for an invalid value. */
    public void setStatus(int statusBit, boolean on) {
        status = on ? (status | statusBit) : (status & ~statusBit);
    }

    public boolean hasStatus(int statusBit) {
        return (status & statusBit) != 0;
    }

    public void setStatusText(String text, int statusBit) {
        statusTexts.put(new Integer(statusBit), text);
    }

    public String getStatusText(int statusBit) {
        return (String) statusTexts.get(new Integer(statusBit));
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /** Whether the component's popups are layered over the page. */
    public void setLayering(boolean layering) {
        this.layering = layering;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** @return whether the component is of the type, a WCL type code */
    public boolean isOfType(int type) {
        return false;
    }

    /** @return the value submitted or set */
    public Object getCurrentValue() {
        return null;
    }

    /** @return the callback that takes the submitted value in, or null */
    public IFormUpdateCallback getFormUpdateCallback() {
        return null;
    }

    /** @return whether a form holds the component */
    public boolean isInForm() {
        return getForm() != null;
    }

    public String getFormName() {
        WForm form = getForm();
        return form == null ? null : form.getName();
    }

    private WForm getForm() {
        for (WComponent c = getParent(); c != null; c = c.getParent()) {
            if (c instanceof WForm) {
                return (WForm) c;
            }
        }
        return null;
    }

    public static final int LABEL_LEFT = 0;
    public static final int LABEL_TOP = 1;

    private final List children = new ArrayList();
    private String description;
    private int labelPosition = LABEL_LEFT;
    private boolean labelVisible = true;
    private int tabIndex = -1;
    private String accessKey;
    private boolean readOnly;

    /** Adds a component that belongs to the field, such as its help. */
    public void addChildComponent(WComponent child) {
        children.add(child);
        child.setParent(this);
    }

    public WComponent getChildComponent(int index) {
        return (WComponent) children.get(index);
    }

    public int getChildComponentCount() {
        return children.size();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(int labelPosition) {
        this.labelPosition = labelPosition;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** @return the trigger of the field's command */
    public ITrigger getTrigger(TriggerFactory factory, String command) {
        return factory.getTrigger(this, command);
    }

    /** @return the URL a form of the field alone is submitted to */
    public String getFormURL(TriggerFactory factory) {
        return getTrigger(factory, "form").getURL(null, null);
    }
}
