/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;
import org.w3c.dom.Element;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

/** A text field. */
public class WTextEntry extends AWInputComponent {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public void reset() {
        text = "";
    }

    private boolean hidden;
    private boolean password;
    private int size;
    private int maxLength;

    public WTextEntry() {
    }

    public WTextEntry(String name, String text) {
        setName(name);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Object getCurrentValue() {
        return text;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isPassword() {
        return password;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    protected void render(HTMLDocumentFragmentWrapper document) {
        Element input = document.createElement("input");
        input.setAttribute("type", hidden ? "hidden" : password ? "password" : "text");
        if (getName() != null) {
            input.setAttribute("name", getName());
        }
        if (text != null) {
            input.setAttribute("value", text);
        }
        document.appendToContentFragment(input);
    }

    private String onChange;
    private String onFocus;

    public String getOnChange() {
        return onChange;
    }

    public void setOnChange(String onChange) {
        this.onChange = onChange;
    }

    public String getOnFocus() {
        return onFocus;
    }

    public void setOnFocus(String onFocus) {
        this.onFocus = onFocus;
    }
}
