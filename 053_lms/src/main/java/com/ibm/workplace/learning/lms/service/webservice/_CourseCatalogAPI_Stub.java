/*
 * Routes every CourseCatalogAPI call either through the ORB as a request to a remote object, or
 * straight to a servant running in the same process. Each method runs one loop. On the remote path
 * it writes the arguments, invokes, reads the reply, and turns user-exception replies into the two
 * declared LMS exceptions by matching their repository id. On the local path it gets the servant
 * through _servant_preinvoke, copies arguments and results so they behave as if passed by value,
 * and releases the servant in finally. A RemarshalException or a null servant object restarts the
 * loop, and CORBA system exceptions become RemoteException. The static Class fields are shared by
 * all methods and filled on first use through class$.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import java.rmi.UnexpectedException;

public class _CourseCatalogAPI_Stub extends javax.rmi.CORBA.Stub implements com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI
{
  /**
   * The only repository id this proxy reports through _ids. The ORB compares it with the target
   * object's type when narrowing or checking a reference, so it must name the CourseCatalogAPI
   * interface that the class implements.
   */
  private static final java.lang.String _type_ids[] = new String[] {"RMI:com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI:0000000000000000"};

  // Lazily resolved classes used for value (de)serialization
  static java.lang.Class stringClass;
  static java.lang.Class courseDetailClass;
  static java.lang.Class serviceExceptionClass;
  static java.lang.Class securityExceptionClass;
  /**
   * Unlike the other cached classes, this one is never used to read or write a value. Every
   * local-path call passes it to _servant_preinvoke as the type the servant must support, and each
   * servant is then cast to that interface.
   */
  static java.lang.Class catalogApiClass;
  static java.lang.Class certificateDetailClass;
  static java.lang.Class curriculumDetailClass;
  static java.lang.Class categoryArrayClass;
  static java.lang.Class courseDetailsResponseClass;
  static java.lang.Class offeringArrayClass;
  static java.lang.Class searchRequestClass;
  static java.lang.Class searchResponseClass;
  /**
   * Array classes are resolved from JVM binary names: "[Ljava.lang.String;" is String[] and "[Z"
   * is boolean[]. The same naming is used for the Offering, Category, CustomField and Course array
   * fields.
   */
  static java.lang.Class stringArrayClass;
  static java.lang.Class booleanArrayClass;
  static java.lang.Class seedlistResponseClass;
  static java.lang.Class customFieldArrayClass;
  static java.lang.Class courseArrayClass;
  
  /**
   * Returns the single-entry id array above; the ORB calls this rather than user code.
   */
  public java.lang.String[] _ids() { return _type_ids; }
  
  /**
   * write_value takes a Serializable, and the String[] parameter is only known to it as Object
   * after this indirection. Every Java array implements Serializable, so the cast cannot fail, and
   * a null array passes through as null.
   */
  private java.io.Serializable castArray(java.lang.Object obj) {
    return (java.io.Serializable)obj;
  }
  
  /**
   * Resolves a class by name for the lazy field caches. Each caller writes the pattern "field !=
   * null ? field : (field = class$(name))", so the lookup runs only while the field is still null.
   */
  static java.lang.Class class$(java.lang.String className) {
    try {
      return java.lang.Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException e) {
      // Converting to an unchecked error lets class$ be called inside expressions without a try
      // block. If the class is missing, NoClassDefFoundError escapes every catch in the calling
      // method, because it is neither a CORBA exception nor caught there; only the finally blocks
      // still run.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
  /**
   * Sends an array of offering ids and returns a boolean array computed by the server. Both
   * directions travel as value types, using the String[] and boolean[] classes. This code never
   * compares the length or order of the result with the input. On a user-exception reply
   * LmsServiceException is tested before LmsSecurityException.
   */
  public boolean[] filterOfferingOids(java.lang.String[] arg0) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    // The loop repeats only on RemarshalException or when no local servant can be obtained. Every
    // other path returns or throws, so the method sets no retry limit of its own.
    while (true) {
      // Util.isLocal asks the ORB whether the target servant lives in this process. The test is
      // repeated on every pass, so a retry can move from the local branch to the remote one or
      // back.
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          // Declared outside the inner try so that finally can release whichever reply stream was
          // obtained. It is still null when the failure happens before any reply or exception
          // stream is assigned, and _releaseReply accepts null.
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            // The true argument tells the ORB a reply is expected. The cast to the CORBA 2.3
            // stream is needed because write_value for value types is declared on that class, not
            // on the base OutputStream.
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("filterOfferingOids",true);
            // The array is written as a value type under its exact class, so the receiving side
            // can rebuild a String[]. A null array is written as a null value, not rejected here.
            $out.write_value(castArray(arg0),((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = class$("[Ljava.lang.String;"))));
            // _invoke sends the request and waits for the reply. A user-exception reply arrives as
            // ApplicationException, and an ORB request to resend arrives as RemarshalException;
            // both are handled below.
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // The read must match the server's write in type and order. The reply body here is one
            // boolean[] value, read with the cached boolean array class.
            boolean $result[] = (boolean[])$in.read_value(((booleanArrayClass != null) ? booleanArrayClass : (booleanArrayClass = class$("[Z"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            // For a user exception the stream begins with the exception's repository id string,
            // followed by the marshaled exception value. The id must be read first to know which
            // class to read next.
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            // Exact string equality decides the match. An id with any other spelling or version
            // suffix skips both tests and reaches UnexpectedException below.
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
            // Because the two ids are distinct strings, the order of these tests never changes
            // which exception is raised. Other methods test the security id first with the same
            // outcome.
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
            // An unrecognised id becomes UnexpectedException with the id as its message. That
            // class is a RemoteException, so callers still receive a declared exception type.
            throw new java.rmi.UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            // Retries the whole call: locality is checked again and the request is rebuilt from
            // the unchanged arg0. The finally below still runs before the next pass.
            continue;
          } finally {
            // Runs on every exit of the inner try: return, throw or continue. This hands the
            // current reply stream back to the ORB before the method leaves or retries.
            _releaseReply($in);
          }
        } catch (org.omg.CORBA.SystemException $ex) {
          // Converts CORBA system exceptions, such as a communication failure or a missing object,
          // into the matching java.rmi RemoteException subtype. This outer catch also covers
          // system exceptions raised while writing the request or reading the reply.
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        // _servant_preinvoke returns a ServantObject whose servant field holds the in-process
        // implementation. The method name and expected interface let the ORB decide whether a
        // local call is allowed.
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("filterOfferingOids",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        // Null means the servant cannot be called in-process right now. Continuing sends control
        // back to the isLocal test, which may now choose the remote path.
        if ($so == null)
          continue; 
        try {
          // The caller's array is copied through the ORB before the servant sees it. Changes the
          // servant makes to its copy cannot reach the caller's array, just as on the remote path.
          java.lang.String[] arg0_copy = (java.lang.String[])javax.rmi.CORBA.Util.copyObject(arg0, _orb());
          // The servant's result is copied before it is returned, so the caller and the servant
          // never hold the same boolean array.
          boolean[] $result = (boolean[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).filterOfferingOids(arg0_copy), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          // Every Throwable from the servant is copied with the same ORB before its type is
          // checked. The caller therefore receives an exception object separate from the
          // servant's.
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          // Declared exceptions are rethrown as their own type, matching what the remote path
          // produces for the same failure.
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          // Anything undeclared, such as runtime exceptions, errors or other checked exceptions,
          // goes through wrapException. The exception it returns is thrown in place of the
          // original.
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          // Pairs with the _servant_preinvoke above after every return or throw. It does not run
          // on the continue taken when the servant object is null, because that continue comes
          // before this try.
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes one string and returns an Offering array. Both the id tests and the instanceof tests
   * here check LmsSecurityException first, matching the order of the throws clause. Apart from the
   * argument and result types, the flow is the same as filterOfferingOids.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.Offering[] getAllScheduledOfferings(java.lang.String arg0) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getAllScheduledOfferings",true);
            // Strings are sent with write_value and the String class rather than write_string.
            // They therefore travel as value types, and a null argument can be represented.
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // Offering[] is read using its binary array name. offeringArrayClass is filled here on
            // the first call and reused after that.
            com.ibm.workplace.learning.lms.data.coursecatalog.Offering $result[] = (com.ibm.workplace.learning.lms.data.coursecatalog.Offering[])$in.read_value(((offeringArrayClass != null) ? offeringArrayClass : (offeringArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Offering;"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            // The imported UnexpectedException is the same class as the fully qualified
            // java.rmi.UnexpectedException thrown by filterOfferingOids.
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            // A remarshal request from the ORB restarts the loop. The string argument is simply
            // written again on the next pass.
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        // The method name given to _servant_preinvoke must match the operation being called,
        // because the ORB may use it to decide whether a local call is permitted.
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getAllScheduledOfferings",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // Only the result is copied on this path. The String argument is passed to the servant
          // as is, because String objects are immutable and sharing one cannot change the caller's
          // data.
          com.ibm.workplace.learning.lms.data.coursecatalog.Offering[] $result = (com.ibm.workplace.learning.lms.data.coursecatalog.Offering[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getAllScheduledOfferings(arg0), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          // The copied exception, not the original, is what the instanceof tests below inspect and
          // what gets thrown.
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          // Reached for any failure other than the two LMS exceptions, including a
          // ClassCastException if the servant does not implement the interface.
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes two strings and returns one CertificateDetail read as a single value. The exception
   * tests check LmsServiceException first, matching the throws clause.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail getCertificateDetails(java.lang.String arg0, java.lang.String arg1) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getCertificateDetails",true);
            // Arguments are written in declaration order, and the server reads them back in that
            // order. Swapping these two writes would swap arg0 and arg1 on the server.
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $out.write_value(arg1,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // certificateDetailClass stays null until the first successful reply of this method
            // and is then reused by later calls.
            com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail)$in.read_value(((certificateDetailClass != null) ? certificateDetailClass : (certificateDetailClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            // A reply stream that cannot be read for the id raises a CORBA system exception. The
            // outer catch maps it to RemoteException, and finally still releases the stream.
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            // Also releases the exception stream stored in $in by the ApplicationException
            // handler, since that handler replaces the null with the exception's input stream.
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        // Local path for the same operation. Its two string arguments need no copying because
        // String is immutable.
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getCertificateDetails",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // Only the returned CertificateDetail is copied through the ORB. Changes the caller
          // makes to it therefore do not reach the servant's object.
          com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CertificateDetail)javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getCertificateDetails(arg0, arg1), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          // The wrapped exception is thrown from inside the try, so _servant_postinvoke in the
          // finally still runs first.
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes two strings and returns a CourseDetail. It has the same shape as getCertificateDetails,
   * and courseDetailClass is the only class field used by no other method.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail getCourseDetails(java.lang.String arg0, java.lang.String arg1) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getCourseDetails",true);
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $out.write_value(arg1,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // If the CourseDetail class cannot be loaded, class$ throws NoClassDefFoundError. That
            // error is not a CORBA exception, so neither catch handles it, and it reaches the
            // caller unchanged after finally releases $in.
            com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail)$in.read_value(((courseDetailClass != null) ? courseDetailClass : (courseDetailClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            // The id is read as a plain string, while every argument and result in this method
            // uses value types. The two encodings are kept apart in exception replies.
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          // mapSystemException returns the RemoteException instead of throwing it, which is why
          // the result is thrown explicitly here.
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getCourseDetails",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // The servant is cast to CourseCatalogAPI. A failed cast would throw inside this try and
          // go through the copy and wrapException path below.
          com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetail)javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getCourseDetails(arg0, arg1), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          // wrapException is given the copy, so the wrapped exception does not point at the
          // servant's original Throwable.
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes two strings and returns a Course array. Course comes from the common data package,
   * unlike the catalog types returned by the neighbouring methods.
   */
  public com.ibm.workplace.learning.lms.data.common.Course[] getCoursesImTeaching(java.lang.String arg0, java.lang.String arg1) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            // The operation name sent to the server must match the remote method exactly. A typo
            // would make the server reject the request, and the client would see a mapped system
            // exception.
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getCoursesImTeaching",true);
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $out.write_value(arg1,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // courseArrayClass is used only by this method, so its first call pays the
            // Class.forName cost.
            com.ibm.workplace.learning.lms.data.common.Course $result[] = (com.ibm.workplace.learning.lms.data.common.Course[])$in.read_value(((courseArrayClass != null) ? courseArrayClass : (courseArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            // Both known ids are tested before this fallback. An exception type added to the
            // server interface would land here until a matching test is added.
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getCoursesImTeaching",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // The servant's Course array is copied before returning. The caller may change the array
          // or its elements without affecting what the servant holds.
          com.ibm.workplace.learning.lms.data.common.Course[] $result = (com.ibm.workplace.learning.lms.data.common.Course[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getCoursesImTeaching(arg0, arg1), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          // The copy is made even for declared LMS exceptions, so their fields are separate from
          // the servant's instance.
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes two strings and returns a CurriculumDetail. The flow matches getCourseDetails, including
   * LmsServiceException being tested first.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail getCurriculumDetails(java.lang.String arg0, java.lang.String arg1) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getCurriculumDetails",true);
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $out.write_value(arg1,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // curriculumDetailClass caches the reply type on its first use here.
            com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail)$in.read_value(((curriculumDetailClass != null) ? curriculumDetailClass : (curriculumDetailClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            // A stream that ends before the id string raises a CORBA system exception, which the
            // outer catch maps to a RemoteException.
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          // The outer try wraps the whole remote branch, so system exceptions from _request, from
          // the writes and from _invoke all end here.
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getCurriculumDetails",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // The result is copied and the two string arguments are not, following the same rule as
          // the other string-only methods.
          com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CurriculumDetail)javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getCurriculumDetails(arg0, arg1), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          // wrapException turns undeclared failures into an exception the caller can receive,
          // keeping the throws clause accurate.
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes no arguments and returns a CustomField array. Since nothing is written, the request
   * stream is kept as the base OutputStream. The reply stream is still cast to the 2.3 type
   * because read_value is needed.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[] getCustomFields() throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            // _request alone builds the request header. With no arguments, the stream goes
            // straight to _invoke.
            org.omg.CORBA.portable.OutputStream $out = _request("getCustomFields",true);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // The reply body is one CustomField array value; customFieldArrayClass is cached here
            // on its first use.
            com.ibm.workplace.learning.lms.data.coursecatalog.CustomField $result[] = (com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[])$in.read_value(((customFieldArrayClass != null) ? customFieldArrayClass : (customFieldArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.CustomField;"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          // The same mapping applies when the ORB fails before any reply arrives, for example
          // while sending a request that has no arguments.
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getCustomFields",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // With no arguments, only the result needs copying to keep caller and servant separate.
          com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[] $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CustomField[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getCustomFields(), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          // Any exception other than the two LMS types is converted by wrapException before it
          // leaves the method.
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes one string and returns a Category array. LmsSecurityException is tested before
   * LmsServiceException, as in the other offering-catalog methods.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.Category[] getOfferingCatalogRootCategories(java.lang.String arg0) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getOfferingCatalogRootCategories",true);
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // categoryArrayClass is shared with getOfferingCatalogSubCategories, so whichever of
            // the two runs first resolves it for both.
            com.ibm.workplace.learning.lms.data.coursecatalog.Category $result[] = (com.ibm.workplace.learning.lms.data.coursecatalog.Category[])$in.read_value(((categoryArrayClass != null) ? categoryArrayClass : (categoryArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            // Matching is on the repository id, not on the Java class name. The id path differs
            // from the class's package name.
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            // The unmatched id goes into the exception message, which keeps the server's id
            // visible to whoever handles the RemoteException.
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getOfferingCatalogRootCategories",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // The single string argument is passed as is, and only the Category array result is
          // copied.
          com.ibm.workplace.learning.lms.data.coursecatalog.Category[] $result = (com.ibm.workplace.learning.lms.data.coursecatalog.Category[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getOfferingCatalogRootCategories(arg0), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          // wrapException receives the copied exception, as on every other local path in this
          // class.
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes one string and returns a CourseDetailsResponse, a single value and not an array.
   * courseDetailsResponseClass is shared with getOfferingCatalogSubCategoryCourses.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse getOfferingCatalogRootCourses(java.lang.String arg0) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getOfferingCatalogRootCourses",true);
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // The reply holds exactly one value. Any further data in the reply is never read
            // before the stream is released.
            com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse)$in.read_value(((courseDetailsResponseClass != null) ? courseDetailsResponseClass : (courseDetailsResponseClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            // The security id is tested first here. Because the ids differ, the outcome matches
            // the methods that test the service id first.
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            // Even when the reply is read successfully and returned, finally runs after the return
            // value is computed, so the stream is released before the caller continues.
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getOfferingCatalogRootCourses",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // The response object is copied before returning, so the caller never shares it with the
          // servant.
          com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse)javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getOfferingCatalogRootCourses(arg0), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes two strings and returns a Category array. It differs from
   * getOfferingCatalogRootCategories only in its second argument and operation name.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.Category[] getOfferingCatalogSubCategories(java.lang.String arg0, java.lang.String arg1) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getOfferingCatalogSubCategories",true);
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            // The second string follows the first in the request body, and the server relies on
            // that order to tell its two parameters apart.
            $out.write_value(arg1,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // Uses the same cached Category array class as the root-category method.
            com.ibm.workplace.learning.lms.data.coursecatalog.Category $result[] = (com.ibm.workplace.learning.lms.data.coursecatalog.Category[])$in.read_value(((categoryArrayClass != null) ? categoryArrayClass : (categoryArrayClass = class$("[Lcom.ibm.workplace.learning.lms.data.coursecatalog.Category;"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getOfferingCatalogSubCategories",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // Two string arguments go to the servant without copying, and the Category array result
          // is copied.
          com.ibm.workplace.learning.lms.data.coursecatalog.Category[] $result = (com.ibm.workplace.learning.lms.data.coursecatalog.Category[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getOfferingCatalogSubCategories(arg0, arg1), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes two strings and returns a CourseDetailsResponse. It has the same shape as
   * getOfferingCatalogSubCategories but returns the response type used by
   * getOfferingCatalogRootCourses.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse getOfferingCatalogSubCategoryCourses(java.lang.String arg0, java.lang.String arg1) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getOfferingCatalogSubCategoryCourses",true);
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $out.write_value(arg1,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // Reuses courseDetailsResponseClass, which may already have been resolved by
            // getOfferingCatalogRootCourses.
            com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse)$in.read_value(((courseDetailsResponseClass != null) ? courseDetailsResponseClass : (courseDetailsResponseClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            // A remarshal restarts the loop. Since finally has already released $in, each pass
            // starts with a fresh null stream.
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getOfferingCatalogSubCategoryCourses",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // The CourseDetailsResponse result is copied and the string arguments are passed through
          // unchanged.
          com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.CourseDetailsResponse)javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getOfferingCatalogSubCategoryCourses(arg0, arg1), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes two ints and returns a SeedlistResponse. The ints are primitives, so no class lookup is
   * needed to send them, and the request stays a base OutputStream.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse getSeedlistEvents(int arg0, int arg1) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA.portable.OutputStream $out = _request("getSeedlistEvents",true);
            // A Java int maps to the 32-bit CORBA long, which is why write_long is used here. The
            // two values are written in parameter order.
            $out.write_long(arg0);
            $out.write_long(arg1);
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // The reply is read as a value type using seedlistResponseClass, which only this
            // method uses.
            com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse)$in.read_value(((seedlistResponseClass != null) ? seedlistResponseClass : (seedlistResponseClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        // Local path: the two ints need no copy, because Java already passes primitives by value.
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("getSeedlistEvents",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // Only the SeedlistResponse object returned by the servant is copied.
          com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.SeedlistResponse)javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).getSeedlistEvents(arg0, arg1), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes one string and returns a primitive boolean. The remote path reads it with read_boolean,
   * since primitives are not sent as value types.
   */
  public boolean isCourseInstructor(java.lang.String arg0) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("isCourseInstructor",true);
            $out.write_value(arg0,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            // The reply body is the bare boolean, with no value header, so no Class object is
            // involved.
            boolean $result = $in.read_boolean();
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("isCourseInstructor",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // The result is returned without copyObject, because a primitive boolean cannot be
          // shared. The string argument is also passed as is.
          boolean $result = ((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).isCourseInstructor(arg0);
          return $result;
        } catch (java.lang.Throwable $ex) {
          // Exceptions are still copied even though the result is not, so declared exceptions
          // reach the caller as separate objects.
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes no arguments and returns nothing. Success means _invoke returned without throwing;
   * failures arrive only as exceptions.
   */
  public void rebuildCatalogSearchIndex() throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            // With nothing to write, the request stays a base OutputStream.
            org.omg.CORBA.portable.OutputStream $out = _request("rebuildCatalogSearchIndex",true);
            // Nothing is read from the reply on success. The stream _invoke returns is not
            // assigned to $in.
            _invoke($out);
            // Returns once _invoke completes. The finally below still runs, with $in still null on
            // this path.
            return;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("rebuildCatalogSearchIndex",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          ((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).rebuildCatalogSearchIndex();
          // A void servant method leaves nothing to copy, so returning right after the call is
          // enough.
          return;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes no arguments and returns nothing, with the same flow as rebuildCatalogSearchIndex. The
   * two methods differ only in the operation name sent and the servant method called.
   */
  public void rebuildSeedlistIndex() throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA.portable.OutputStream $out = _request("rebuildSeedlistIndex",true);
            // Completion without an exception is the only success signal; the reply carries no
            // data this method reads.
            _invoke($out);
            return;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("rebuildSeedlistIndex",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        // A null servant object leads to another pass of the loop, which may then send the call
        // through the ORB.
        if ($so == null)
          continue; 
        try {
          ((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).rebuildSeedlistIndex();
          // The method returns as soon as the servant method finishes, and finally then releases
          // the servant.
          return;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          // Undeclared failures from rebuilding on the servant side are wrapped the same way as in
          // every other method.
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Sends a SearchRequest value and returns a SearchResponse. On the local path the request is
   * copied first, so changes the servant makes to it are never visible to the caller.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse searchCatalog(com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest arg0) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("searchCatalog",true);
            // The request object is written as a value type, so the server rebuilds its own
            // instance from the stream rather than receiving a reference.
            $out.write_value(arg0,((searchRequestClass != null) ? searchRequestClass : (searchRequestClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse)$in.read_value(((searchResponseClass != null) ? searchResponseClass : (searchResponseClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("searchCatalog",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // Copying the request on the local path matches the remote path, where the server can
          // only ever see a separate copy.
          com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest arg0_copy = (com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest)javax.rmi.CORBA.Util.copyObject(arg0, _orb());
          // The response is copied as well, so the caller and the servant end up with separate
          // SearchResponse objects.
          com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse)javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).searchCatalog(arg0_copy), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Takes a SearchRequest and a string, and returns a SearchResponse. On the local path both
   * arguments are copied in one copyObjects call instead of separate copyObject calls.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse searchCatalogByInstructor(com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest arg0, java.lang.String arg1) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("searchCatalogByInstructor",true);
            // The request value goes first and the string second; the server reads them in the
            // same order.
            $out.write_value(arg0,((searchRequestClass != null) ? searchRequestClass : (searchRequestClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest"))));
            // The string uses the cached String class, like every string argument in this class.
            $out.write_value(arg1,((stringClass != null) ? stringClass : (stringClass = class$("java.lang.String"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse)$in.read_value(((searchResponseClass != null) ? searchResponseClass : (searchResponseClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("searchCatalogByInstructor",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // The arguments are gathered into one array in parameter order, so that a single copy
          // step handles both.
          java.lang.Object[] __o = {
              arg0, arg1
            };
          // Util.copyObjects copies all parameters together, keeping any sharing between them as
          // it would appear after marshaling. Separate copyObject calls would not preserve that.
          java.lang.Object[] copies = javax.rmi.CORBA.Util.copyObjects(__o, _orb());
          int __index = 0;
          // Copies come back in the same order as __o. The index picks them up in that order:
          // copies[0] becomes arg0_copy, then copies[1] becomes arg1_copy.
          com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest arg0_copy = (com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest)copies[__index++];
          java.lang.String arg1_copy = (java.lang.String)copies[__index++];
          // The servant is called with the copies, and its SearchResponse is copied again before
          // being returned.
          com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse)javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).searchCatalogByInstructor(arg0_copy, arg1_copy), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
  
  /**
   * Sends a SearchRequest and returns a SearchResponse, with the same flow as searchCatalog but a
   * different operation name and servant method.
   */
  public com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse searchMasters(com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest arg0) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, java.rmi.RemoteException {
    while (true) {
      if (!javax.rmi.CORBA.Util.isLocal(this)) {
        try {
          org.omg.CORBA_2_3.portable.InputStream $in = null;
          try {
            org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("searchMasters",true);
            // The request is written once per pass of the loop, so after a remarshal the current
            // state of the caller's request object is sent again.
            $out.write_value(arg0,((searchRequestClass != null) ? searchRequestClass : (searchRequestClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest"))));
            $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
            com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse)$in.read_value(((searchResponseClass != null) ? searchResponseClass : (searchResponseClass = class$("com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse"))));
            return $result;
          } catch (org.omg.CORBA.portable.ApplicationException $ex) {
            $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
            java.lang.String $_id = $in.read_string();
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null) ? serviceExceptionClass : (serviceExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
            if ($_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
              throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null) ? securityExceptionClass : (securityExceptionClass = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))); 
            throw new UnexpectedException($_id);
          } catch (org.omg.CORBA.portable.RemarshalException $rm) {
            continue;
          } finally {
            _releaseReply($in);
          } 
        } catch (org.omg.CORBA.SystemException $ex) {
          throw javax.rmi.CORBA.Util.mapSystemException($ex);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("searchMasters",((catalogApiClass != null) ? catalogApiClass : (catalogApiClass = class$("com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI"))));
        if ($so == null)
          continue; 
        try {
          // Copying the request keeps the servant from changing the caller's object during the
          // search.
          com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest arg0_copy = (com.ibm.workplace.learning.lms.data.coursecatalog.SearchRequest)javax.rmi.CORBA.Util.copyObject(arg0, _orb());
          // The response copy means later changes by the caller do not reach the servant's result.
          com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse $result = (com.ibm.workplace.learning.lms.data.coursecatalog.SearchResponse)javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.CourseCatalogAPI)$so.servant).searchMasters(arg0_copy), _orb());
          return $result;
        } catch (java.lang.Throwable $ex) {
          java.lang.Throwable $ex_copy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject($ex, _orb());
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$ex_copy; 
          if ($ex_copy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$ex_copy; 
          // As in the other methods, wrapException handles everything that is not one of the two
          // LMS exceptions.
          throw javax.rmi.CORBA.Util.wrapException($ex_copy);
        } finally {
          _servant_postinvoke($so);
        } 
      } 
    }
  }
}
