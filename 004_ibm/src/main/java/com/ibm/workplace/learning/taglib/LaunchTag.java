package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.portlet.LaunchButton;
import com.ibm.workplace.learning.portlet.LaunchLink;
import com.ibm.workplace.learning.portlet.LaunchOption;

import javax.servlet.jsp.JspException;

/**
 * This tag will output an appropriate launch link or button
 */
public class LaunchTag extends DisplayCourseAttributeTag {

    private static final long serialVersionUID = 1L;

    /**
     * TYPE_BUTTON is never compared; any type other than TYPE_LINK becomes a button.
     */
    private static final String TYPE_BUTTON = "button";
    private static final String TYPE_LINK = "link";
    
    private String _preview;
    private String _styleClass;
    private String _text;
    private String _type;
    
    /**
     * Renders a launch control for the course. It is a link when type is "link" in any case, and a
     * button otherwise, including when type is unset. Without a course, getDefaultOutput is
     * returned instead.
     */
    @Override
    public String getOutput() throws JspException {
        
        String text = "";
        
        Course course = this.getCourse();
        if (course != null) {
            
            LaunchOption option;

            if ((this.getType() != null) && (this.getType().equalsIgnoreCase(TYPE_LINK))) {
                option = new LaunchLink();
            } else {
                option = new LaunchButton();
            }
            
            // Apply any configuration settings
            option.setText(this.getText());
            // The preview, style class and text settings must be applied before constructOutput,
            // which builds the markup from them.
            option.setPreview(this.isPreview());
            option.setStyleClass(this.getStyleClass());

            // Construct the buttons based on the configuration settings
            text = option.constructOutput(course);
            
        } else {
            text = this.getDefaultOutput();
        }
        
        return text;
    }

    /**
     * @return Returns the preview.
     */
    public String getPreview() {
        return _preview;
    }
    
    /**
     * @return Returns the style class name.
     */
    public String getStyleClass() {
        return _styleClass;
    }

    /**
     * @return Returns the text.
     */
    public String getText() {
        return _text;
    }

    /**
     * @return Returns the type.
     */
    public String getType() {
        return _type;
    }

    /**
     * Used to determine whether we should configure the launch button/link for
     * preview.
     * 
     * @return True if we should configure for preview, otherwise false.
     */
    private boolean isPreview() {
        // Preview is true only for "true" in any case, and any other value, null included, means
        // false.
        return ((this.getPreview() != null) && (this.getPreview().equalsIgnoreCase(Boolean
                .toString(true))));
    }

    /**
     * @param isPreview The preview to set.
     */
    public void setPreview(String isPreview) {
        _preview = isPreview;
    }
    
    /**
     * @param styleClassName The style class name to set.
     */
    public void setStyleClass(String styleClassName) {
        _styleClass = styleClassName;
    }
    /**
     * @param text The text to set.
     */
    public void setText(String text) {
        _text = text;
    }
    
    /**
     * @param type The type to set.
     */
    public void setType(String type) {
        _type = type;
    }

}
