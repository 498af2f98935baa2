/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A form: its fields are the components it holds. */
public class WForm extends WContainer {
    private String name;
    private String method = "POST";
    private String target;
    private String encType;
    private String onSubmit;
    private String onReset;
    private boolean formValidation;
    private boolean inputValidation;
    private final List validators = new ArrayList();
    private final List listeners = new ArrayList();
    private final PropertyChangeSupport propertyChanges = new PropertyChangeSupport(this);

    public String getName() {
        return name != null ? name : getID();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setEncType(String encType) {
        this.encType = encType;
    }

    public void setOnSubmit(String onSubmit) {
        this.onSubmit = onSubmit;
    }

    public void setOnReset(String onReset) {
        this.onReset = onReset;
    }

    public void setFormValidation(boolean formValidation) {
        this.formValidation = formValidation;
    }

    public void setInputValidation(boolean inputValidation) {
        this.inputValidation = inputValidation;
    }

    /** Adds a validator of the whole form, kept in the scope named (or in the component). */
    public void addValidator(IValidator validator, String scope, String scopeId) {
        validators.add(validator);
    }

    public void addCommandListener(ICommandListener listener, String scope, String scopeId) {
        listeners.add(listener);
    }

    public List getCommandListeners() {
        return listeners;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChanges.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        propertyChanges.addPropertyChangeListener(property, listener);
    }

    protected void render(HTMLDocumentFragmentWrapper document) {
        Element form = document.createElement("form");
        form.setAttribute("name", getName());
        form.setAttribute("method", method);
        if (target != null) {
            form.setAttribute("target", target);
        }
        if (encType != null) {
            form.setAttribute("enctype", encType);
        }
        if (onSubmit != null) {
            form.setAttribute("onsubmit", onSubmit);
        }
        if (onReset != null) {
            form.setAttribute("onreset", onReset);
        }
        // the fields rendered into the content go into the form
        Node content = document.getContentFragment();
        int before = content.getChildNodes().getLength();
        super.render(document);
        while (content.getChildNodes().getLength() > before) {
            form.appendChild(content.getChildNodes().item(before));
        }
        document.appendToContentFragment(form);
    }
}
