/*
 * Builds a value object for a requested data type by testing it against a fixed list of data
 * interfaces, in order, and creating the value class paired with the first match. Each interface
 * is loaded by name on first use and cached in a static field shared by all instances, so later
 * calls skip the lookup. Because the test is dataType.isAssignableFrom(candidate), a broad type
 * such as Object.class matches the first candidate and yields a CreateCriteriaVo. If no candidate
 * matches, null is returned.
 */
package com.ibm.workplace.util.xml;

import com.ibm.workplace.interfaces.value.CreateCriteriaVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.LanguageDescriptorVo;
import com.ibm.workplace.interfaces.value.MemberRoleVo;
import com.ibm.workplace.interfaces.value.PropertyDescriptionVo;
import com.ibm.workplace.interfaces.value.PropertyVo;
import com.ibm.workplace.interfaces.value.RoleDescriptorVo;
import com.ibm.workplace.interfaces.value.RoleVo;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;

public class ClbCmpXmlReaderFactoryCallback implements XmlReaderFactoryCallback {

  // Lazily resolved data interface classes.
  static Class createCriteriaClass;
  static Class domainObjectIdentifierClass;
  static Class languageDescriptorClass;
  static Class memberRoleClass;
  static Class propertyClass;
  static Class propertyDescriptionClass;
  static Class roleClass;
  static Class roleDescriptorClass;
  /**
   * Unlike the fields above, this one holds an interface from the com.ibm.websphere.wmm.datatype
   * package.
   */
  static Class memberIdentifierClass;

  /**
   * Creates a value object for the given data type.
   *
   * @param dataType the requested data type
   * @return the new value object, or null if the type is not supported
   */
  public Object newDataObject(Class dataType) {
    // Stays null when no branch matches; that null is the "unsupported" result.
    Object dobj = null;

    // Each condition fills its cache field on its first evaluation, and the chain stops at the
    // first match. Requesting Role, for example, loads and caches the six classes tested before
    // it, then matches roleClass; later interfaces stay unloaded until some call reaches them. If
    // a class is missing, its field stays null and the lookup is tried again on the next call.
    if (dataType.isAssignableFrom(
        createCriteriaClass == null
            ? (createCriteriaClass =
                classForName("com.ibm.workplace.interfaces.data.CreateCriteria"))
            : createCriteriaClass))
      dobj = new CreateCriteriaVo();
    else if (dataType.isAssignableFrom(
        domainObjectIdentifierClass == null
            ? (domainObjectIdentifierClass =
                classForName("com.ibm.workplace.interfaces.data.DomainObjectIdentifier"))
            : domainObjectIdentifierClass)) dobj = new DomainObjectIdentifierVo();
    else if (dataType.isAssignableFrom(
        languageDescriptorClass == null
            ? (languageDescriptorClass =
                classForName("com.ibm.workplace.interfaces.data.LanguageDescriptor"))
            : languageDescriptorClass)) dobj = new LanguageDescriptorVo();
    else if (dataType.isAssignableFrom(
        memberRoleClass == null
            ? (memberRoleClass = classForName("com.ibm.workplace.interfaces.data.MemberRole"))
            : memberRoleClass)) dobj = new MemberRoleVo();
    else if (dataType.isAssignableFrom(
        propertyClass == null
            ? (propertyClass = classForName("com.ibm.workplace.interfaces.data.Property"))
            : propertyClass)) dobj = new PropertyVo();
    else if (dataType.isAssignableFrom(
        propertyDescriptionClass == null
            ? (propertyDescriptionClass =
                classForName("com.ibm.workplace.interfaces.data.PropertyDescription"))
            : propertyDescriptionClass)) dobj = new PropertyDescriptionVo();
    else if (dataType.isAssignableFrom(
        roleClass == null
            ? (roleClass = classForName("com.ibm.workplace.interfaces.data.Role"))
            : roleClass)) dobj = new RoleVo();
    else if (dataType.isAssignableFrom(
        roleDescriptorClass == null
            ? (roleDescriptorClass =
                classForName("com.ibm.workplace.interfaces.data.RoleDescriptor"))
            : roleDescriptorClass)) dobj = new RoleDescriptorVo();
    else if (dataType.isAssignableFrom(
        memberIdentifierClass == null
            ? (memberIdentifierClass =
                classForName("com.ibm.websphere.wmm.datatype.MemberIdentifier"))
            : memberIdentifierClass)) dobj = MemberIdentifierFactory.getInstance();

    return dobj;
  }

  /**
   * Loads a class by name, turning a missing class into a NoClassDefFoundError.
   *
   * @param className the fully qualified class name
   * @return Class
   */
  static Class classForName(String className) {
    try {
      // The one-argument Class.forName resolves through this class's own class loader.
      return Class.forName(className);

    } catch (ClassNotFoundException e) {
      // Only the message is carried over, not the ClassNotFoundException as a cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
