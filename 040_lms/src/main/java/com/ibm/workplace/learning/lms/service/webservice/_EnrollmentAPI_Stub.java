/*
 * Acts as the client-side proxy for EnrollmentAPI over RMI-IIOP. Each interface method either
 * marshals its arguments into a CORBA request or, when the target lives in the same ORB, calls the
 * servant object directly. Every method runs in an endless loop that ends only by returning or
 * throwing. The remote branch starts over when the ORB raises RemarshalException, and the local
 * branch starts over when _servant_preinvoke yields no servant. Reply values are decoded with
 * read_value against Class objects that static fields cache on first use through loadClass. User
 * exceptions are picked out by repository id, CORBA system exceptions become RemoteExceptions, and
 * on the local branch every object result and every thrown exception is passed through
 * Util.copyObject.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField;
import com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;
import com.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;

import java.io.Serializable;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, which supplies the ORB operations used throughout (_request,
 * _invoke, _releaseReply, _servant_preinvoke, _servant_postinvoke, _orb). It implements
 * EnrollmentAPI, so callers hold it through the interface type. The same method call works whether
 * the servant is remote or colocated, and only the branch taken inside each method differs.
 */
public class _EnrollmentAPI_Stub
  extends Stub
  implements EnrollmentAPI
{
  /**
   * Single repository id reported by _ids. The ORB reads it to learn which interface this
   * reference claims to support, so editing the string changes the type the ORB sees for this
   * stub.
   */
  static private final String[] _type_ids = {
    "RMI:com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI:0000000000000000"
  };

  /**
   * Each static Class field below starts null and is filled by the first method that needs it,
   * always through the same test-then-loadClass expression. Because the fields are static, one
   * resolved Class then serves every method and every stub instance.
   */
  static Class stringClass;
  /**
   * Read type for the replies of getEnrolledCourses, getEnrolledCoursesForUser and
   * getEnrolledCoursesForUserByInstructor.
   */
  static Class enrolledCourseArrayClass;
  /**
   * Used only to decode the body of an ApplicationException reply whose id names the service
   * exception.
   */
  static Class lmsServiceExceptionClass;
  /**
   * Used only to decode the body of an ApplicationException reply whose id names the security
   * exception.
   */
  static Class lmsSecurityExceptionClass;
  /**
   * Expected servant type passed to _servant_preinvoke; it is the only one of these fields used on
   * the local branch.
   */
  static Class enrollmentAPIClass;
  /**
   * Read type shared by getEnrolledCertificates and getEnrolledCertificatesForUser.
   */
  static Class enrolledCertificateArrayClass;
  /**
   * Read type shared by getEnrolledCurriculums and getEnrolledCurriculumsForUser.
   */
  static Class enrolledCurriculumArrayClass;
  /**
   * Read type for the single result of enrollInLearningObject.
   */
  static Class enrollmentResultClass;
  /**
   * Shared by every String[] parameter; in enroll, for example, both arg0 and arg1 use this one
   * cached class.
   */
  static Class stringArrayClass;
  /**
   * Array form used by unEnrollUserFromCourses, distinct from the single-object class below it.
   */
  static Class unEnrollmentResultArrayClass;
  /**
   * Single-object form used by unEnrollUsersFromCourse.
   */
  static Class unEnrollmentResultClass;
  /**
   * Read type for the array results of enroll, enrollUserInCourses and enrollUsersInCourse.
   */
  static Class enrollmentResultArrayClass;
  /**
   * The three fields from here on are used only by searchEnrolledUsers, for its criteria argument,
   * sort-field argument and result.
   */
  static Class enrolledUserSearchCriteriaClass;
  static Class enrolledUserSortFieldClass;
  static Class enrolledUserSearchResultClass;
  /**
   * Used only by enroll, for its third argument.
   */
  static Class userEnrollmentErrorTypeArrayClass;

  /**
   * Hands back the static array itself rather than a copy, so a caller that wrote into it would
   * change the ids seen by every stub of this class.
   */
  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * Follows the pattern every method below repeats: choose the remote or local branch, marshal or
   * copy, call, then map exceptions. Its result is void, so the remote branch ignores the stream
   * _invoke returns, and the local branch returns straight after the servant call.
   */
  public void addUsersToNoShowList(String arg0, String[] arg1)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    // The loop has no exit test. A RemarshalException on the remote branch and a null
    // ServantObject on the local branch are the only ways to come round again.
    while (true)
    {
      // isLocal is evaluated afresh on every pass, so a retry may run on a different branch from
      // the first attempt.
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        // In this void method the success path never assigns _in, so only an ApplicationException
        // gives the finally block a reply stream to release.
        InputStream _in = null;
        try
        {
          // The inner try catches the two ORB signals tied to this attempt. The outer try converts
          // CORBA system exceptions and releases the reply whatever the outcome.
          try
          {
            // The operation name string selects which server operation runs. The true flag asks
            // for a response, which is what lets a user exception travel back to the client.
            OutputStream _out = (OutputStream) _request("addUsersToNoShowList", true);


            // Arguments are written in parameter order, and the receiving side reads them in that
            // same order, so swapping two writes would feed one parameter's bytes to another.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            // cast_array only retypes the String[] as Serializable to fit write_value. The Class
            // argument tells the stream which value type it is writing.
            _out.write_value(cast_array(arg1), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            // _invoke sends the request and waits for the reply. A normal reply returns, a user
            // exception arrives as ApplicationException, and RemarshalException asks for the whole
            // request to be rebuilt.
            _invoke(_out);
            return;
          } catch (ApplicationException ex) {
            // The exception reply begins with the exception's repository id string, followed by
            // its marshalled body, so reading the id first leaves the stream positioned at the
            // body.
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            // The id decides which Class read_value uses to decode the body. The two id strings
            // differ, so at most one branch can match and the testing order does not change the
            // outcome.
            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              // A reply carrying any other id ends as java.rmi.UnexpectedException with that id as
              // its message, because the method declares only these two checked exceptions besides
              // RemoteException.
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          // Any CORBA SystemException raised while building, sending or reading the request is
          // converted by mapSystemException into the corresponding java.rmi.RemoteException, which
          // the signature permits.
          throw Util.mapSystemException(ex);
        } finally {
          // Runs on return, on throw and on the RemarshalException retry alike. Any reply stream
          // is handed back to the ORB before the loop opens a fresh request.
          _releaseReply(_in);
        }
      }
      else
      {
        // Asks the ORB for the colocated servant for this operation, checked against the
        // EnrollmentAPI type. Each non-null result must be matched by _servant_postinvoke, which
        // the finally block below supplies.
        ServantObject _so = _servant_preinvoke("addUsersToNoShowList", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        // A null ServantObject means the servant cannot be used locally for this call. continue
        // restarts the loop and tests isLocal again; because this happens before the try, no
        // postinvoke is owed.
        if (_so == null) continue;
        try
        {
          // Both arguments are copied in one copyObjects call, so the servant receives values
          // rather than the caller's objects, as it would over the wire. Elements the servant
          // changes in the copied array never reach the caller's arg1.
          Object __arg_copy[] = Util.copyObjects(new Object[] { arg0, arg1 }, _orb());

          // The copies come back in the positions they were passed in, so index 0 holds the copy
          // of arg0 and index 1 the copy of arg1.
          String _arg0_copy = (String) __arg_copy[0];
          String[] _arg1_copy = (String[]) __arg_copy[1];
          ((EnrollmentAPI) _so.servant).addUsersToNoShowList(_arg0_copy, _arg1_copy);
          // The operation is void, so there is no result to copy back.
          return;
        } catch (Throwable ex)
        {
          // The thrown object is copied first, so the caller never receives the servant's own
          // exception instance. Declared types are then rethrown unchanged.
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          // Anything not declared, including RuntimeExceptions and Errors from the servant,
          // reaches Util.wrapException, which supplies the exception the client side throws.
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          // Releases what _servant_preinvoke acquired on both normal return and throw, keeping the
          // preinvoke/postinvoke pair balanced.
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Retypes an array reference as Serializable so it fits write_value's parameter type. No
   * conversion takes place, and a null array stays null after the cast.
   */
  private Serializable cast_array(Object obj)
  {
    return (Serializable)obj;
  }

  /**
   * Resolves a class by name through Class.forName, which uses the loader of this stub class.
   * Array classes are named in JVM form, for example "[Ljava.lang.String;" for String[].
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      // A missing class is rethrown as NoClassDefFoundError, which is an Error. Callers therefore
      // need no checked-exception handling, and the failure escapes the ApplicationException and
      // SystemException catches.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Sends three arrays and returns an EnrollmentResult array. It is the only method that marshals
   * a UserEnrollmentErrorType array.
   */
  public EnrollmentResult[] enroll(String[] arg0, String[] arg1, UserEnrollmentErrorType[] arg2)
    throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            // As in every method, the operation name must stay identical to the interface method
            // name the server dispatches on.
            OutputStream _out = (OutputStream) _request("enroll", true);


            // All three parameters are arrays, so each goes through cast_array. arg0 and arg1 both
            // resolve the same cached String[] class.
            _out.write_value(cast_array(arg0), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            _out.write_value(cast_array(arg1), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            // The third argument's class name is in JVM array form, naming an array whose elements
            // are UserEnrollmentErrorType.
            _out.write_value(cast_array(arg2), ((userEnrollmentErrorTypeArrayClass != null) ? userEnrollmentErrorTypeArrayClass : (userEnrollmentErrorTypeArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.UserEnrollmentErrorType;"))));
            // In non-void methods the reply stream from _invoke is kept in _in, so the result can
            // be read from it and the finally block can release it.
            _in = (InputStream) _invoke(_out);
            // The decoded value is cast to EnrollmentResult[]. A mismatch would throw
            // ClassCastException, which none of the catches here intercept, so it would pass to
            // the caller unchanged.
            EnrollmentResult[] _ret = (EnrollmentResult[]) _in.read_value(((enrollmentResultArrayClass != null) ? enrollmentResultArrayClass : (enrollmentResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            // This method tests the security id first. The ids are distinct, so the result is the
            // same as the service-first order used in other methods.
            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          // Same conversion as in every method: the CORBA system exception becomes the matching
          // RemoteException.
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        // Same preinvoke as elsewhere; only the operation name changes per method.
        ServantObject _so = _servant_preinvoke("enroll", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // All three arrays are copied together in one call.
          Object __arg_copy[] = Util.copyObjects(new Object[] { arg0, arg1, arg2 }, _orb());

          String[] _arg0_copy = (String[]) __arg_copy[0];
          String[] _arg1_copy = (String[]) __arg_copy[1];
          // The third copy is cast back to UserEnrollmentErrorType[], matching the position it was
          // placed in.
          UserEnrollmentErrorType[] _arg2_copy = (UserEnrollmentErrorType[]) __arg_copy[2];
          // Only the copies reach the servant; the caller's three arrays are never passed in.
          EnrollmentResult[] _ret = ((EnrollmentAPI) _so.servant).enroll(_arg0_copy, _arg1_copy, _arg2_copy);

          // The servant's result array is copied too, so caller and servant never hold the same
          // EnrollmentResult objects.
          return (EnrollmentResult[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          // Exception handling mirrors the remote branch, testing the security type first and then
          // the service type.
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          // Postinvoke runs whether the servant returned normally or threw.
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Takes two Strings and returns one EnrollmentResult rather than an array.
   */
  public EnrollmentResult enrollInLearningObject(String arg0, String arg1)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("enrollInLearningObject", true);


            // Both Strings are written as values with the cached String class, in parameter order.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(arg1, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _in = (InputStream) _invoke(_out);
            // Decodes a single EnrollmentResult with the non-array class.
            EnrollmentResult _ret = (EnrollmentResult) _in.read_value(((enrollmentResultClass != null) ? enrollmentResultClass : (enrollmentResultClass = loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult"))));

            // The reply stream in _in is released by the finally block after this return.
            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("enrollInLearningObject", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // The two Strings go to the servant without copyObjects. Strings are immutable, so
          // sharing them cannot let either side see changes made by the other.
          EnrollmentResult _ret = ((EnrollmentAPI) _so.servant).enrollInLearningObject(arg0, arg1);

          // Only the returned object is copied before it goes back to the caller.
          return (EnrollmentResult)Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          // Copying the exception keeps the servant's instance away from the caller, just as with
          // results.
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Mixes a String array, a String and a boolean, and returns an EnrollmentResult array.
   */
  public EnrollmentResult[] enrollUserInCourses(String[] arg0, String arg1, boolean arg2)
    throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("enrollUserInCourses", true);


            // The array comes first here, before the single String, matching the parameter order.
            _out.write_value(cast_array(arg0), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            _out.write_value(arg1, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            // write_boolean writes a bare boolean with no value header, so it needs no cached
            // Class. The reader must call read_boolean at this exact position.
            _out.write_boolean(arg2);
            _in = (InputStream) _invoke(_out);
            // Shares the cached EnrollmentResult[] class with enroll and enrollUsersInCourse.
            EnrollmentResult[] _ret = (EnrollmentResult[]) _in.read_value(((enrollmentResultArrayClass != null) ? enrollmentResultArrayClass : (enrollmentResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            // The security id is tested first, as in the other methods whose signatures list that
            // exception first.
            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("enrollUserInCourses", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // Only the two object arguments are copied. arg2 is a primitive boolean that Java
          // already passes by value; true stays true on both sides with no copy.
          Object __arg_copy[] = Util.copyObjects(new Object[] { arg0, arg1 }, _orb());

          String[] _arg0_copy = (String[]) __arg_copy[0];
          String _arg1_copy = (String) __arg_copy[1];
          // The copied array and String go to the servant together with the original boolean.
          EnrollmentResult[] _ret = ((EnrollmentAPI) _so.servant).enrollUserInCourses(_arg0_copy, _arg1_copy, arg2);

          // The result array is copied before being returned, as in enroll.
          return (EnrollmentResult[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          // The exception copy is tested against the declared types in the same order as the
          // remote branch.
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Mirror of enrollUserInCourses with the String and String[] swapped, so here the single String
   * comes first.
   */
  public EnrollmentResult[] enrollUsersInCourse(String arg0, String[] arg1, boolean arg2)
    throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("enrollUsersInCourse", true);


            // Write order follows the parameter list. A call ("x", {"a","b"}, false) writes a
            // String value "x", then a two-element String[] value, then one boolean.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(cast_array(arg1), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            // The boolean is written last and bare, after both value-typed arguments.
            _out.write_boolean(arg2);
            _in = (InputStream) _invoke(_out);
            // Shares the cached result class with enroll and enrollUserInCourses.
            EnrollmentResult[] _ret = (EnrollmentResult[]) _in.read_value(((enrollmentResultArrayClass != null) ? enrollmentResultArrayClass : (enrollmentResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrollmentResult;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("enrollUsersInCourse", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // The primitive arg2 is left out of the copied array because it needs no copy.
          Object __arg_copy[] = Util.copyObjects(new Object[] { arg0, arg1 }, _orb());

          // Index 0 is the single String and index 1 the array, the reverse of
          // enrollUserInCourses.
          String _arg0_copy = (String) __arg_copy[0];
          String[] _arg1_copy = (String[]) __arg_copy[1];
          // The servant receives the two copies and the original boolean.
          EnrollmentResult[] _ret = ((EnrollmentAPI) _so.servant).enrollUsersInCourse(_arg0_copy, _arg1_copy, arg2);

          // The result array is copied before being returned.
          return (EnrollmentResult[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Takes one String and returns an EnrolledCertificate array.
   */
  public EnrolledCertificate[] getEnrolledCertificates(String arg0)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("getEnrolledCertificates", true);


            // The single String is the only thing written before _invoke.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _in = (InputStream) _invoke(_out);
            // Decodes with the EnrolledCertificate[] class cached for both certificate methods.
            EnrolledCertificate[] _ret = (EnrolledCertificate[]) _in.read_value(((enrolledCertificateArrayClass != null) ? enrolledCertificateArrayClass : (enrolledCertificateArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            // The service id is tested first, matching the order in the signature's throws clause.
            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("getEnrolledCertificates", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // No argument copy is made, because the only parameter is an immutable String.
          EnrolledCertificate[] _ret = ((EnrollmentAPI) _so.servant).getEnrolledCertificates(arg0);

          // The returned array is copied so the servant's array stays private to the servant.
          return (EnrolledCertificate[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Has the same reply type as getEnrolledCertificates, with a second String written after the
   * first.
   */
  public EnrolledCertificate[] getEnrolledCertificatesForUser(String arg0, String arg1)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("getEnrolledCertificatesForUser", true);


            // arg0 is written first and arg1 second; the reply is then decoded as an
            // EnrolledCertificate array.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(arg1, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _in = (InputStream) _invoke(_out);
            // Reuses the EnrolledCertificate[] class already cached if getEnrolledCertificates ran
            // first.
            EnrolledCertificate[] _ret = (EnrolledCertificate[]) _in.read_value(((enrolledCertificateArrayClass != null) ? enrolledCertificateArrayClass : (enrolledCertificateArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("getEnrolledCertificatesForUser", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // Both Strings pass straight to the servant without copies.
          EnrolledCertificate[] _ret = ((EnrollmentAPI) _so.servant).getEnrolledCertificatesForUser(arg0, arg1);

          // Only the returned array is copied back to the caller.
          return (EnrolledCertificate[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Takes one String and returns an EnrolledCourse array.
   */
  public EnrolledCourse[] getEnrolledCourses(String arg0)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("getEnrolledCourses", true);


            // Writes the single String, then invokes.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _in = (InputStream) _invoke(_out);
            // The EnrolledCourse[] class cached here is shared with the two other course-listing
            // methods.
            EnrolledCourse[] _ret = (EnrolledCourse[]) _in.read_value(((enrolledCourseArrayClass != null) ? enrolledCourseArrayClass : (enrolledCourseArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("getEnrolledCourses", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // The String argument is passed directly because it is immutable.
          EnrolledCourse[] _ret = ((EnrollmentAPI) _so.servant).getEnrolledCourses(arg0);

          // The result array is copied before being returned.
          return (EnrolledCourse[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Takes two Strings and a boolean and returns an EnrolledCourse array.
   */
  public EnrolledCourse[] getEnrolledCoursesForUser(String arg0, String arg1, boolean arg2)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("getEnrolledCoursesForUser", true);


            // The two Strings go first as values, in parameter order.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(arg1, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            // Then comes the boolean, written bare, as in every method that takes one.
            _out.write_boolean(arg2);
            _in = (InputStream) _invoke(_out);
            // Decoded with the shared EnrolledCourse[] class.
            EnrolledCourse[] _ret = (EnrolledCourse[]) _in.read_value(((enrolledCourseArrayClass != null) ? enrolledCourseArrayClass : (enrolledCourseArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("getEnrolledCoursesForUser", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // Strings and the boolean go straight to the servant; only the returned array is copied,
          // on the next line.
          EnrolledCourse[] _ret = ((EnrollmentAPI) _so.servant).getEnrolledCoursesForUser(arg0, arg1, arg2);

          return (EnrolledCourse[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Marshals exactly like getEnrolledCoursesForUser; it differs only in the operation name sent
   * and the servant method called.
   */
  public EnrolledCourse[] getEnrolledCoursesForUserByInstructor(String arg0, String arg1, boolean arg2)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            // This name is what separates this call from getEnrolledCoursesForUser on the wire,
            // since the argument layout is identical.
            OutputStream _out = (OutputStream) _request("getEnrolledCoursesForUserByInstructor", true);


            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(arg1, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            // The boolean again follows the two Strings.
            _out.write_boolean(arg2);
            _in = (InputStream) _invoke(_out);
            EnrolledCourse[] _ret = (EnrolledCourse[]) _in.read_value(((enrolledCourseArrayClass != null) ? enrolledCourseArrayClass : (enrolledCourseArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("getEnrolledCoursesForUserByInstructor", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // The local branch calls the servant method of the same name with uncopied arguments.
          EnrolledCourse[] _ret = ((EnrollmentAPI) _so.servant).getEnrolledCoursesForUserByInstructor(arg0, arg1, arg2);

          // The result array is copied before being returned.
          return (EnrolledCourse[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Takes one String and returns an EnrolledCurriculum array.
   */
  public EnrolledCurriculum[] getEnrolledCurriculums(String arg0)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("getEnrolledCurriculums", true);


            // Writes the single String, then invokes.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _in = (InputStream) _invoke(_out);
            // The EnrolledCurriculum[] class is cached here and shared with
            // getEnrolledCurriculumsForUser.
            EnrolledCurriculum[] _ret = (EnrolledCurriculum[]) _in.read_value(((enrolledCurriculumArrayClass != null) ? enrolledCurriculumArrayClass : (enrolledCurriculumArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("getEnrolledCurriculums", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // The String goes straight to the servant, with no copy.
          EnrolledCurriculum[] _ret = ((EnrollmentAPI) _so.servant).getEnrolledCurriculums(arg0);

          // The result array is copied before being returned.
          return (EnrolledCurriculum[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Takes two Strings and returns an EnrolledCurriculum array.
   */
  public EnrolledCurriculum[] getEnrolledCurriculumsForUser(String arg0, String arg1)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("getEnrolledCurriculumsForUser", true);


            // arg0 is written first and arg1 second.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(arg1, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _in = (InputStream) _invoke(_out);
            // Reuses the cached EnrolledCurriculum[] class.
            EnrolledCurriculum[] _ret = (EnrolledCurriculum[]) _in.read_value(((enrolledCurriculumArrayClass != null) ? enrolledCurriculumArrayClass : (enrolledCurriculumArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("getEnrolledCurriculumsForUser", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // Both Strings pass to the servant as they are.
          EnrolledCurriculum[] _ret = ((EnrollmentAPI) _so.servant).getEnrolledCurriculumsForUser(arg0, arg1);

          // Only the returned array is copied.
          return (EnrolledCurriculum[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Counterpart of addUsersToNoShowList with identical marshalling; only the operation name and
   * the servant method differ.
   */
  public void removeUsersFromNoShowList(String arg0, String[] arg1)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("removeUsersFromNoShowList", true);


            // Writes a String, then a String[] through cast_array.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(cast_array(arg1), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            // The operation is void, so the returned reply stream is not kept and _in stays null
            // on success.
            _invoke(_out);
            // With no result to read, the method returns straight after _invoke.
            return;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("removeUsersFromNoShowList", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // The array argument is copied, so the servant cannot alter the caller's array.
          Object __arg_copy[] = Util.copyObjects(new Object[] { arg0, arg1 }, _orb());

          String _arg0_copy = (String) __arg_copy[0];
          // Index 1 holds the copied array.
          String[] _arg1_copy = (String[]) __arg_copy[1];
          ((EnrollmentAPI) _so.servant).removeUsersFromNoShowList(_arg0_copy, _arg1_copy);
          // The operation is void, so there is nothing to copy back.
          return;
        } catch (Throwable ex)
        {
          // Thrown exceptions are copied exactly as in the methods that return values.
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * A void operation with two String parameters, so neither branch copies arguments and neither
   * has a result; only a thrown exception is copied.
   */
  public void renewCertificate(String arg0, String arg1)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("renewCertificate", true);


            // Two Strings are written in parameter order.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(arg1, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            // Only success or an exception matters here; the reply carries no value to read.
            _invoke(_out);
            return;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("renewCertificate", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          ((EnrollmentAPI) _so.servant).renewCertificate(arg0, arg1);
          // Returns as soon as the servant call completes without throwing.
          return;
        } catch (Throwable ex)
        {
          // The servant's exception is copied before the declared types are tested.
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Has the largest parameter list: a String, a criteria object, a sort field, a String and a
   * boolean. It returns one EnrolledUserSearchResult.
   */
  public EnrolledUserSearchResult searchEnrolledUsers(String arg0, EnrolledUserSearchCriteria arg1, EnrolledUserSortField arg2, String arg3, boolean arg4)
    throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("searchEnrolledUsers", true);


            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            // The criteria object is written with its own cached class rather than through
            // cast_array.
            _out.write_value(arg1, ((enrolledUserSearchCriteriaClass != null) ? enrolledUserSearchCriteriaClass : (enrolledUserSearchCriteriaClass = loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchCriteria"))));
            // arg2 is cast to Serializable explicitly so it fits write_value's parameter type.
            _out.write_value((Serializable) arg2, ((enrolledUserSortFieldClass != null) ? enrolledUserSortFieldClass : (enrolledUserSortFieldClass = loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSortField"))));
            // The fourth argument is another String, written after the sort field.
            _out.write_value(arg3, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            // The boolean is written last, so five writes go out in parameter order.
            _out.write_boolean(arg4);
            _in = (InputStream) _invoke(_out);
            // Decodes one search result object, not an array.
            EnrolledUserSearchResult _ret = (EnrolledUserSearchResult) _in.read_value(((enrolledUserSearchResultClass != null) ? enrolledUserSearchResultClass : (enrolledUserSearchResultClass = loadClass("com.ibm.workplace.learning.lms.data.enrollment.EnrolledUserSearchResult"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            // The security id is tested first here as well.
            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("searchEnrolledUsers", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // The four object arguments are copied together. arg4, a boolean, is left out because
          // primitives already pass by value.
          Object __arg_copy[] = Util.copyObjects(new Object[] { arg0, arg1, arg2, arg3 }, _orb());

          String _arg0_copy = (String) __arg_copy[0];
          // Copies are cast back in the order they were put in: criteria at index 1, sort field at
          // 2 and String at 3.
          EnrolledUserSearchCriteria _arg1_copy = (EnrolledUserSearchCriteria) __arg_copy[1];
          EnrolledUserSortField _arg2_copy = (EnrolledUserSortField) __arg_copy[2];
          String _arg3_copy = (String) __arg_copy[3];
          // The servant receives the four copies and the original boolean.
          EnrolledUserSearchResult _ret = ((EnrollmentAPI) _so.servant).searchEnrolledUsers(_arg0_copy, _arg1_copy, _arg2_copy, _arg3_copy, arg4);

          // The search result is copied before being returned.
          return (EnrolledUserSearchResult)Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * The only method returning a primitive. The reply is read with read_boolean, and the local
   * branch returns the servant's boolean with no copy.
   */
  public boolean unEnrollInLearningObject(String arg0, String arg1)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("unEnrollInLearningObject", true);


            // Two Strings are written in parameter order.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(arg1, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _in = (InputStream) _invoke(_out);
            // read_boolean matches a bare boolean in the reply; no Class is needed, so none is
            // cached for it.
            boolean _ret = _in.read_boolean();

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("unEnrollInLearningObject", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // The Strings go straight to the servant.
          boolean _ret = ((EnrollmentAPI) _so.servant).unEnrollInLearningObject(arg0, arg1);

          // A primitive boolean needs no copyObject before being returned.
          return _ret;
        } catch (Throwable ex)
        {
          // Thrown exceptions are still copied even though the result is not.
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Takes a String array, a String and a boolean, and returns an UnEnrollmentResult array.
   */
  public UnEnrollmentResult[] unEnrollUserFromCourses(String[] arg0, String arg1, boolean arg2)
    throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("unEnrollUserFromCourses", true);


            // The array comes first, then the single String, then the boolean.
            _out.write_value(cast_array(arg0), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            _out.write_value(arg1, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_boolean(arg2);
            _in = (InputStream) _invoke(_out);
            // Decoded with the array class; unEnrollUsersFromCourse uses the single-object class
            // instead.
            UnEnrollmentResult[] _ret = (UnEnrollmentResult[]) _in.read_value(((unEnrollmentResultArrayClass != null) ? unEnrollmentResultArrayClass : (unEnrollmentResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult;"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("unEnrollUserFromCourses", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // Only the array and the String are copied; the boolean passes by value.
          Object __arg_copy[] = Util.copyObjects(new Object[] { arg0, arg1 }, _orb());

          String[] _arg0_copy = (String[]) __arg_copy[0];
          String _arg1_copy = (String) __arg_copy[1];
          // The servant receives the copies and the original boolean.
          UnEnrollmentResult[] _ret = ((EnrollmentAPI) _so.servant).unEnrollUserFromCourses(_arg0_copy, _arg1_copy, arg2);

          // The result array is copied before being returned.
          return (UnEnrollmentResult[])Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Returns one UnEnrollmentResult rather than an array, so it caches and reads the single-object
   * class.
   */
  public UnEnrollmentResult unEnrollUsersFromCourse(String arg0, String[] arg1, boolean arg2)
    throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    while (true)
    {
      if (!javax.rmi.CORBA.Util.isLocal(this))
      {
        InputStream _in = null;
        try
        {
          try
          {
            OutputStream _out = (OutputStream) _request("unEnrollUsersFromCourse", true);


            // The single String comes first here, then the array through cast_array.
            _out.write_value(arg0, ((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))));
            _out.write_value(cast_array(arg1), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
            // The boolean is written last.
            _out.write_boolean(arg2);
            _in = (InputStream) _invoke(_out);
            // Reading this reply with the array class instead would decode the wrong type, because
            // the two unenroll methods return different shapes.
            UnEnrollmentResult _ret = (UnEnrollmentResult) _in.read_value(((unEnrollmentResultClass != null) ? unEnrollmentResultClass : (unEnrollmentResultClass = loadClass("com.ibm.workplace.learning.lms.data.enrollment.UnEnrollmentResult"))));

            return _ret;
          } catch (ApplicationException ex) {
            _in = (InputStream) ex.getInputStream();
            String _id = _in.read_string();

            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) _in.read_value(((lmsSecurityExceptionClass != null) ? lmsSecurityExceptionClass : (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
            }if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) _in.read_value(((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
            }throw new java.rmi.UnexpectedException(_id);
          } catch (RemarshalException _ex) {
            // send the request again
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(_in);
        }
      }
      else
      {
        ServantObject _so = _servant_preinvoke("unEnrollUsersFromCourse", ((enrollmentAPIClass != null) ? enrollmentAPIClass : (enrollmentAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.EnrollmentAPI"))));
        if (_so == null) continue;
        try
        {
          // The String and the array are copied together, leaving the boolean out.
          Object __arg_copy[] = Util.copyObjects(new Object[] { arg0, arg1 }, _orb());

          String _arg0_copy = (String) __arg_copy[0];
          String[] _arg1_copy = (String[]) __arg_copy[1];
          // The servant receives both copies and the original boolean.
          UnEnrollmentResult _ret = ((EnrollmentAPI) _so.servant).unEnrollUsersFromCourse(_arg0_copy, _arg1_copy, arg2);

          // The single result is copied before being returned.
          return (UnEnrollmentResult)Util.copyObject(_ret, _orb());
        } catch (Throwable ex)
        {
          // The servant's exception is copied, then tested against the security type first, as on
          // the remote branch.
          Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException))
            throw ((com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy);
          if ((exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)) {
            throw ((com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy);
          }throw Util.wrapException(exCopy);
        } finally {
          // Balances _servant_preinvoke for the last operation as in all the others.
          _servant_postinvoke(_so);
        }
      }
    }
  }
}
