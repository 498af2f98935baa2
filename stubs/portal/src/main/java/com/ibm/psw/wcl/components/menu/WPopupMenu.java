/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.menu;
import java.awt.ComponentOrientation;
import com.ibm.psw.wcl.core.trigger.TriggerFactory;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import java.util.Map;
import java.util.List;
import java.util.Iterator;
import java.util.HashMap;
import java.util.ArrayList;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.CommandEvent;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;

/** A popup menu. */
public class WPopupMenu extends WContainer {

    /** The layout of the menu's fields: in a form of the page, or in a form of its own. */
    protected EFormLayout layout_ = new EFormLayout(this);

    private IMenuModel model;
    private String modelScope;
    private String modelScopeId;
    private boolean inForm;
    private boolean dirty;
    private boolean destroyed;
    private final List listeners = new ArrayList();

    /** Sets the menu model, kept in the component ("comp") or under an id of another scope. */
    public void setModel(IMenuModel model, String scope, String scopeId) {
        this.model = model;
        this.modelScope = scope;
        this.modelScopeId = scopeId;
        dirty = true;
    }

    public IMenuModel getModel() {
        return model;
    }

    public boolean isInForm() {
        return inForm;
    }

    public void setInForm(boolean inForm) {
        this.inForm = inForm;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    public void addCommandListener(ICommandListener listener) {
        listeners.add(listener);
    }

    public void addCommandListener(ICommandListener listener, String scope, String scopeId) {
        listeners.add(listener);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    /** Tells the menu's listeners of a chosen command. */
    public void fireCommand(CommandEvent event) {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ((ICommandListener) i.next()).commandPerformed(event);
        }
    }

    /** The fields of the menu, each under a name; a command of a field is the menu's command. */
    public class EFormLayout extends WContainer implements ICommandListener {
        private final Map fields = new HashMap();

        public EFormLayout(WPopupMenu menu) {
            this(menu, false);
        }

        protected EFormLayout(WPopupMenu menu, boolean inForm) {
        }

        public void add(WTextEntry field, String name) {
            fields.put(name, field);
            add(field);
        }

        public void commandPerformed(CommandEvent event) {
            fireCommand(event);
        }
    }

    private String description;
    private ComponentOrientation componentOrientation = ComponentOrientation.UNKNOWN;

    /** The field that carries the menu's command, kept in the menu's layout. */
    private final WTextEntry commandField = new WTextEntry();

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ComponentOrientation getComponentOrientation() {
        return componentOrientation;
    }

    public void setComponentOrientation(ComponentOrientation componentOrientation) {
        this.componentOrientation = componentOrientation;
    }

    /** @return the field whose commands are the menu's commands */
    public AWInputComponent getInputComponent() {
        return commandField;
    }

    /** @return the form that holds the menu, or null */
    public WForm getForm() {
        for (WComponent c = getParent(); c != null; c = c.getParent()) {
            if (c instanceof WForm) {
                return (WForm) c;
            }
        }
        return null;
    }

    /** @return the trigger of a command of the menu; its listeners are the menu's */
    public ITrigger getTrigger(TriggerFactory factory, String command) {
        if (!commandField.getListeners().hasNext()) {
            commandField.addCommandListener(layout_);
        }
        return factory.getTrigger(commandField, command);
    }

    /** @return the container that holds the menu, or null */
    public WContainer getParent() {
        WComponent parent = super.getParent();
        return parent instanceof WContainer ? (WContainer) parent : null;
    }
}
