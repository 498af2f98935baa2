/*
 * Builds history query selectors by constructing the matching service selector class, with the
 * workspace aspect woven around each call. The selectors cover modified or created before or since
 * a date, and last modifier equal to a name or in a set. Each public method makes a join point
 * from a static part filled in during class initialization. It then either passes a closure
 * holding this factory, the argument and the join point to the aspect's around advice, or, when
 * either aspect cflow counter is already valid, calls the static Impl method directly. Impl
 * methods raise counter 0 while they run, so nested calls skip the advice.
 */
package com.ibm.workplace.wcm.api.query;

import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.services.query.object.selector.CreatedBefore;
import com.ibm.workplace.wcm.services.query.object.selector.CreatedSince;
import com.ibm.workplace.wcm.services.query.object.selector.LastModifierEquals;
import com.ibm.workplace.wcm.services.query.object.selector.LastModifierIn;
import com.ibm.workplace.wcm.services.query.object.selector.ModifiedBefore;
import com.ibm.workplace.wcm.services.query.object.selector.ModifiedSince;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Collection;
import java.util.Date;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implement the WCM specific factory class to create Selector objects.
 * 
 */
public class WCM_HistorySelectors implements HistorySelectors.Factory {
  private static final Logger s_log;

  static {
    s_log = WCMLogger.getLogger( WCM_HistorySelectors.class );
  }

  // Each public method runs the workspace aspect's around advice, unless the call
  // already lies within one of the aspect's tracked control flows.
  public Selector modifiedBefore(Date modifiedDate) {
      // The join point reuses the shared static part for this method and records this factory as
      // both this and target, with the date as its only argument; the static part must already be
      // set by class initialization.
      JoinPoint point = Factory.makeJP(modifiedBeforeSp, this, this, modifiedDate);
      // The advice runs only when neither counter is valid. A call made while either tracked flow
      // is active goes straight to the Impl method, so the advice is not applied again inside
      // itself.
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
          WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
          Object[] os = new Object[3];
          // The slot order must match the casts in the closure's run method: index 0 is the
          // factory, 1 the argument, 2 the join point. Reordering them makes run throw
          // ClassCastException.
          os[0] = this;os[1] = modifiedDate;os[2] = point;
          // If the advice proceeds, the closure's run calls modifiedBeforeImpl with the stored
          // state. Whatever the advice returns is cast to Selector, so it must be one.
          return (Selector)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new ModifiedBeforeClosure(os),point);
      } else {
          return modifiedBeforeImpl(this, modifiedDate, point);
      }
  }

  // The cflow counter marks the selector creation as running inside the API call.
  static final Selector modifiedBeforeImpl(WCM_HistorySelectors _self, Date modifiedDate, JoinPoint thisJoinPoint) {
      // The finally block keeps the counter balanced even when the constructor throws. A count
      // left raised would make later calls take the direct path and skip the advice.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();try{ return new ModifiedBefore( modifiedDate );
      }
      finally { WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec(); }
  }

  /**
   * Same dispatch as modifiedBefore, using the modifiedSince static part and ModifiedSinceClosure.
   */
  public Selector modifiedSince(Date modifiedDate) {
      JoinPoint point = Factory.makeJP(modifiedSinceSp, this, this, modifiedDate);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
          WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
          Object[] os = new Object[3];
          os[0] = this;os[1] = modifiedDate;os[2] = point;
          return (Selector)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new ModifiedSinceClosure(os),point);
      } else {
          return modifiedSinceImpl(this, modifiedDate, point);
      }
  }

  /**
   * Builds a ModifiedSince selector while counter 0 is raised.
   */
  static final Selector modifiedSinceImpl(WCM_HistorySelectors _self, Date modifiedDate, JoinPoint thisJoinPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();try{ return new ModifiedSince( modifiedDate );
      }
      finally { WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec(); }
  }

  /**
   * Same dispatch as modifiedBefore, using the createdBefore static part and CreatedBeforeClosure.
   */
  public Selector createdBefore(Date creation) {
      JoinPoint point = Factory.makeJP(createdBeforeSp, this, this, creation);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
          WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
          Object[] os = new Object[3];
          os[0] = this;os[1] = creation;os[2] = point;
          return (Selector)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CreatedBeforeClosure(os),point);
      } else {
          return createdBeforeImpl(this, creation, point);
      }
  }

  /**
   * Builds a CreatedBefore selector while counter 0 is raised.
   */
  static final Selector createdBeforeImpl(WCM_HistorySelectors _self, Date creation, JoinPoint thisJoinPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();try{ return new CreatedBefore( creation );
      }
      finally { WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec(); }
  }

  /**
   * Same dispatch as modifiedBefore, using the createdSince static part and CreatedSinceClosure.
   */
  public Selector createdSince(Date creation) {
      JoinPoint point = Factory.makeJP(createdSinceSp, this, this, creation);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
          WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
          Object[] os = new Object[3];
          os[0] = this;os[1] = creation;os[2] = point;
          return (Selector)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CreatedSinceClosure(os),point);
      } else {
          return createdSinceImpl(this, creation, point);
      }
  }

  /**
   * Builds a CreatedSince selector while counter 0 is raised.
   */
  static final Selector createdSinceImpl(WCM_HistorySelectors _self, Date creation, JoinPoint thisJoinPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();try{ return new CreatedSince( creation );
      }
      finally { WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec(); }
  }

  /**
   * Same dispatch as modifiedBefore, using the lastModifierEquals static part and
   * LastModifierEqualsClosure.
   */
  public Selector lastModifierEquals(String modifier) {
      JoinPoint point = Factory.makeJP(lastModifierEqualsSp, this, this, modifier);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
          WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
          Object[] os = new Object[3];
          os[0] = this;os[1] = modifier;os[2] = point;
          return (Selector)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new LastModifierEqualsClosure(os),point);
      } else {
          return lastModifierEqualsImpl(this, modifier, point);
      }
  }

  /**
   * Builds a LastModifierEquals selector for the single name while counter 0 is raised.
   */
  static final Selector lastModifierEqualsImpl(WCM_HistorySelectors _self, String modifier, JoinPoint thisJoinPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();try{ return new LastModifierEquals( modifier );
      }
      finally { WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec(); }
  }

  /**
   * The varargs parameter reaches the join point and closure as one String[] value. A call with no
   * arguments yields a zero-length array rather than null.
   */
  public Selector lastModifierIn(String ... modifiers) {
      // Passed as a single argument, not spread into the join point's argument list
      JoinPoint point = Factory.makeJP(lastModifierInArraySp, (Object) this, (Object) this, (Object) modifiers);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
          WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
          Object[] os = new Object[3];
          os[0] = this;os[1] = modifiers;os[2] = point;
          return (Selector)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new LastModifierInArrayClosure(os),point);
      } else {
          return lastModifierInArrayImpl(this, modifiers, point);
      }
  }

  /**
   * The array is handed to LastModifierIn just as the caller passed it.
   */
  static final Selector lastModifierInArrayImpl(WCM_HistorySelectors _self, String[] modifiers, JoinPoint thisJoinPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();try{ return new LastModifierIn( modifiers );
      }
      finally { WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec(); }
  }

  /**
   * Shares the LastModifierIn selector with the varargs overload, but has its own static part and
   * closure. The collection is turned into an array only inside the Impl method.
   */
  public Selector lastModifierIn(Collection<String> modifiers) {
      JoinPoint point = Factory.makeJP(lastModifierInCollectionSp, this, this, modifiers);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
          WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
          Object[] os = new Object[3];
          os[0] = this;os[1] = modifiers;os[2] = point;
          return (Selector)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new LastModifierInCollectionClosure(os),point);
      } else {
          return lastModifierInCollectionImpl(this, modifiers, point);
      }
  }

  /**
   * Conversion and construction each run in their own raised-counter block. For example, counter 0
   * goes 0 to 1 during toArray, back to 0, then 1 during the constructor and 0 again. The empty
   * String[] passed to toArray supplies the element type of the resulting array.
   */
  static final Selector lastModifierInCollectionImpl(WCM_HistorySelectors _self, Collection modifiers, JoinPoint thisJoinPoint) {
      String[] modifierArray;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();try{ modifierArray = ArrayUtils.toArray( modifiers, new String[ 0 ] );
      }
      finally { WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec(); }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();try{ return new LastModifierIn( modifierArray );
      }
      finally { WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec(); }
  }

  /**
   * Creates one static join point part per public method, each carrying the method name, declaring
   * type, parameter type and name, and Selector return type. makeJP attaches these to each call.
   */
  private static void initStaticParts() {
      Factory fact = new Factory("WCM_HistorySelectors.java", WCM_HistorySelectors.class);
      modifiedBeforeSp = fact.makeSJP("method-execution", fact.makeMethodSig("1", "modifiedBefore", "com.ibm.workplace.wcm.api.query.WCM_HistorySelectors", "java.util.Date", "modifiedDate", "", "com.ibm.workplace.wcm.api.query.Selector"), 40);
      modifiedSinceSp = fact.makeSJP("method-execution", fact.makeMethodSig("1", "modifiedSince", "com.ibm.workplace.wcm.api.query.WCM_HistorySelectors", "java.util.Date", "modifiedDate", "", "com.ibm.workplace.wcm.api.query.Selector"), 46);
      createdBeforeSp = fact.makeSJP("method-execution", fact.makeMethodSig("1", "createdBefore", "com.ibm.workplace.wcm.api.query.WCM_HistorySelectors", "java.util.Date", "creation", "", "com.ibm.workplace.wcm.api.query.Selector"), 52);
      createdSinceSp = fact.makeSJP("method-execution", fact.makeMethodSig("1", "createdSince", "com.ibm.workplace.wcm.api.query.WCM_HistorySelectors", "java.util.Date", "creation", "", "com.ibm.workplace.wcm.api.query.Selector"), 58);
      lastModifierEqualsSp = fact.makeSJP("method-execution", fact.makeMethodSig("1", "lastModifierEquals", "com.ibm.workplace.wcm.api.query.WCM_HistorySelectors", "java.lang.String", "modifier", "", "com.ibm.workplace.wcm.api.query.Selector"), 64);
      // The parameter type is given as the JVM name of String[], which keeps this signature
      // distinct from the Collection overload on the next line.
      lastModifierInArraySp = fact.makeSJP("method-execution", fact.makeMethodSig("81", "lastModifierIn", "com.ibm.workplace.wcm.api.query.WCM_HistorySelectors", "[Ljava.lang.String;", "modifiers", "", "com.ibm.workplace.wcm.api.query.Selector"), 70);
      lastModifierInCollectionSp = fact.makeSJP("method-execution", fact.makeMethodSig("1", "lastModifierIn", "com.ibm.workplace.wcm.api.query.WCM_HistorySelectors", "java.util.Collection", "modifiers", "", "com.ibm.workplace.wcm.api.query.Selector"), 76);
  }

  /**
   * Each of these seven fields holds the fixed description of one public method. They are null
   * until initStaticParts runs.
   */
  private static JoinPoint.StaticPart modifiedBeforeSp;

  private static JoinPoint.StaticPart modifiedSinceSp;

  private static JoinPoint.StaticPart createdBeforeSp;

  private static JoinPoint.StaticPart createdSinceSp;

  private static JoinPoint.StaticPart lastModifierEqualsSp;

  private static JoinPoint.StaticPart lastModifierInArraySp;

  private static JoinPoint.StaticPart lastModifierInCollectionSp;

  static {
      // Runs during class initialization, after the logger block, and assigns every static part
      // before a public method can read one in makeJP.
      initStaticParts();
  }
}
