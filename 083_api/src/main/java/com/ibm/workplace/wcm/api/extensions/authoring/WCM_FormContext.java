package com.ibm.workplace.wcm.api.extensions.authoring;

import com.ibm.workplace.wcm.api.Document;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>
 * {@code WCM_FormContext} is an implementation of {@link FormContext}
 * holding the current {@link Document} and whether the form is read-only.
 * </p>
 */
public class WCM_FormContext implements FormContext {

   /**
    * Current document
    */
   private Document        m_document;
   
   /**
    * true if the document itself is new, false otherwise.
    */
   private boolean         m_isNew         = false;
   
   /**
    * true if the form is read-only, false otherwise.
    */
   private boolean         m_isFormReadOnly = false;

   /**
    * Join point descriptors shared by all instances. They are set once in the static block, and
    * every accessor passes one to Factory.makeJP.
    */
   private static JoinPoint.StaticPart s_documentStaticPart;
   private static JoinPoint.StaticPart s_isFormReadOnlyStaticPart;
   private static JoinPoint.StaticPart s_isNewStaticPart;

   static {
      // This must run before any accessor is called, or makeJP would get null static parts.
      initJoinPoints();
   }

   /**
    * Construct a form context object
    * @param p_document it's the current document
    * @param p_isFormReadOnly The flag to hold if the document is read only.
    */
   public WCM_FormContext(Document p_document, boolean p_isFormReadOnly) 
   {
      m_document = p_document;
      // The new state is read once, here, so later changes to the document are not seen by
      // isNew(). A null p_document throws NullPointerException.
      m_isNew = p_document.isNew();
      m_isFormReadOnly = p_isFormReadOnly;
   } // WCM_FormContext()


   /**
    * Return current document object.
    *
    * @return Document.
    */
   public Document document()
   {
      // Each call builds a fresh join point that carries this object as both this and target.
      JoinPoint point = Factory.makeJP(s_documentStaticPart, this, this);
      // Route through the workspace aspect unless already inside its control flow
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         // Neither cflow counter is active, so the aspect's around advice wraps the call. The
         // closure holds this object and the join point, so that proceeding runs documentBody.
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] state = new Object[2];
         state[0] = this;
         state[1] = point;
         return (Document) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_FormContext$AjcClosure1(state),
               point);
      }
      // The call is already inside the aspect's control flow, so the body runs directly and the
      // advice is not entered again.
      return documentBody(this, point);
   } // document()

   
   /**
    * Is this document ({@link #document()}) a new Document?
    * @return Return true if the document ({@link #document()}) is a 
    * new document.
    */
   public boolean isNew()
   {
      JoinPoint point = Factory.makeJP(s_isNewStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] state = new Object[2];
         state[0] = this;
         state[1] = point;
         // The advice returns Object, so the boxed Boolean from the closure is unboxed here.
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_FormContext$AjcClosure5(state),
               point));
      }
      return isNewBody(this, point);
   } // isNew()

   /**
    * Is the form read-only?
    * 
    * @return true if the Form is Read Only. 
    */
   public boolean isFormReadOnly()
   {
      JoinPoint point = Factory.makeJP(s_isFormReadOnlyStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] state = new Object[2];
         state[0] = this;
         state[1] = point;
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_FormContext$AjcClosure3(state),
               point));
      }
      return isFormReadOnlyBody(this, point);
   }

   static final Document documentBody(WCM_FormContext context, JoinPoint point) {
      // Counter 0 stays raised while the field is read, so nested API calls skip the advice. The
      // finally keeps the count balanced if anything throws.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return context.m_document;
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final boolean isFormReadOnlyBody(WCM_FormContext context, JoinPoint point) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return context.m_isFormReadOnly;
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final boolean isNewBody(WCM_FormContext context, JoinPoint point) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return context.m_isNew;
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * The method names and return types in these signatures must match the real methods, since the
    * aspect can read them from the join point.
    */
   private static void initJoinPoints() {
      Factory factory = new Factory("WCM_FormContext.java", WCM_FormContext.class);
      s_documentStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "document", "com.ibm.workplace.wcm.api.extensions.authoring.WCM_FormContext",
            "", "", "", "com.ibm.workplace.wcm.api.Document"), 48);
      s_isFormReadOnlyStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "isFormReadOnly",
            "com.ibm.workplace.wcm.api.extensions.authoring.WCM_FormContext", "", "", "", "boolean"), 54);
      s_isNewStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "isNew", "com.ibm.workplace.wcm.api.extensions.authoring.WCM_FormContext",
            "", "", "", "boolean"), 60);
   }

} // class WCM_FormContext
