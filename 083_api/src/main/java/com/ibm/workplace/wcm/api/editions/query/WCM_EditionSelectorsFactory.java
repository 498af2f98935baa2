/*
 * Supplies EditionSelector objects for edition queries, each built from one argument: an identity,
 * a name, a name pattern, several names, or a creation date or edition identity used as a bound.
 * Every public method first builds an AspectJ join point from a static part prepared once at class
 * initialization. Unless one of the workspace aspect's two control-flow counters is already
 * active, the method then hands a closure holding the instance, argument and join point to the
 * aspect's around advice; otherwise it calls the matching static body directly. Each body raises
 * counter 0 while it constructs its result and lowers it in a finally block, so a nested call into
 * these methods takes the direct path. init creates an instance through the private constructor
 * and registers it with EditionSelectors.
 */
package com.ibm.workplace.wcm.api.editions.query;

import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.editions.Edition;
import com.ibm.workplace.wcm.services.editions.query.CreatedBefore;
import com.ibm.workplace.wcm.services.editions.query.CreatedBeforeId;
import com.ibm.workplace.wcm.services.editions.query.CreatedSince;
import com.ibm.workplace.wcm.services.editions.query.CreatedSinceId;
import com.ibm.workplace.wcm.services.editions.query.IdEquals;
import com.ibm.workplace.wcm.services.editions.query.NameEquals;
import com.ibm.workplace.wcm.services.editions.query.NameIn;
import com.ibm.workplace.wcm.services.editions.query.NameLike;

import java.util.Collection;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WCM_EditionSelectorsFactory implements EditionSelectors.Factory
{
	/**
	 * One static part per public method, each filled once by initStaticParts and reused by every
	 * call to build that call's join point; each stays null until the static initializer has run.
	 */
	private static JoinPoint.StaticPart initPart;
	private static JoinPoint.StaticPart idEqualsPart;
	private static JoinPoint.StaticPart nameEqualsPart;
	private static JoinPoint.StaticPart nameLikePart;
	private static JoinPoint.StaticPart nameInArrayPart;
	private static JoinPoint.StaticPart nameInCollectionPart;
	private static JoinPoint.StaticPart createdBeforeDatePart;
	private static JoinPoint.StaticPart createdSinceDatePart;
	private static JoinPoint.StaticPart createdBeforeIdPart;
	private static JoinPoint.StaticPart createdSinceIdPart;

	/**
	 * Runs when the class is initialized, so the static parts exist before any method builds a
	 * join point from them.
	 */
	static
	{
		initStaticParts();
	}

	/**
	 * Installs a new instance of this factory as the EditionSelectors factory.
	 */
	public static void init()
	{
		// Passes null for both this and target because init is static.
		JoinPoint point = Factory.makeJP(initPart, null, null);
		// Route through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			// When the aspect proceeds, InitClosure.run calls initBody; the return below keeps
			// initBody from running a second time on this path.
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$InitClosure(new Object[] { point }), point);
			return;
		}
		initBody(point);
	}

	/**
	 * Private, so instances come only from initBody.
	 */
	private WCM_EditionSelectorsFactory()
	{
	}

	/***********************************************************
	 * EditionSelectors Factory Implementation
	 **********************************************************/
	@Override
	public EditionSelector idEquals(Identity<Edition> p_id)
	{
		// Both this and target are this instance; p_id becomes the join point's single argument.
		JoinPoint point = Factory.makeJP(idEqualsPart, this, this, p_id);
		// Counter 0 is raised by every body below; counter 1 also forces the direct path when it
		// is active.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The state order (instance, argument, join point) is what IdEqualsClosure.run casts
			// back, so changing either side alone throws ClassCastException there.
			return (EditionSelector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$IdEqualsClosure(new Object[] { this, p_id, point }), point);
		}
		// Direct path, taken when either counter is active, such as while a body holds counter 0.
		return idEqualsBody(this, p_id, point);
	}

	@Override
	public EditionSelector nameEquals(String p_name)
	{
		JoinPoint point = Factory.makeJP(nameEqualsPart, this, this, p_name);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSelector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$NameEqualsClosure(new Object[] { this, p_name, point }), point);
		}
		return nameEqualsBody(this, p_name, point);
	}

	@Override
	public EditionSelector nameLike(String p_name)
	{
		JoinPoint point = Factory.makeJP(nameLikePart, this, this, p_name);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSelector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$NameLikeClosure(new Object[] { this, p_name, point }), point);
		}
		return nameLikeBody(this, p_name, point);
	}

	public EditionSelector nameIn(String... p_names)
	{
		// The casts to Object pick the single-argument makeJP overload, so the whole String[] is
		// recorded as one argument; without them the array would match the Object[] overload and
		// each name would count as a separate argument.
		JoinPoint point = Factory.makeJP(nameInArrayPart, (Object) this, (Object) this, (Object) p_names);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSelector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$NameInArrayClosure(new Object[] { this, p_names, point }), point);
		}
		return nameInArrayBody(this, p_names, point);
	}

	public EditionSelector nameIn(Collection<String> p_names)
	{
		// The collection is recorded as given; its conversion to an array happens only in the
		// body.
		JoinPoint point = Factory.makeJP(nameInCollectionPart, this, this, p_names);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSelector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$NameInCollectionClosure(new Object[] { this, p_names, point }), point);
		}
		return nameInCollectionBody(this, p_names, point);
	}

	@Override
	public EditionSelector createdBefore(Date p_createdDate)
	{
		JoinPoint point = Factory.makeJP(createdBeforeDatePart, this, this, p_createdDate);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSelector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$CreatedBeforeDateClosure(new Object[] { this, p_createdDate, point }), point);
		}
		return createdBeforeDateBody(this, p_createdDate, point);
	}

	@Override
	public EditionSelector createdSince(Date p_createdDate)
	{
		JoinPoint point = Factory.makeJP(createdSinceDatePart, this, this, p_createdDate);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSelector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$CreatedSinceDateClosure(new Object[] { this, p_createdDate, point }), point);
		}
		return createdSinceDateBody(this, p_createdDate, point);
	}

	@Override
	public EditionSelector createdBefore(Identity<Edition> p_editionId)
	{
		// A separate static part from the Date overload, so the join point reports which
		// createdBefore was called.
		JoinPoint point = Factory.makeJP(createdBeforeIdPart, this, this, p_editionId);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSelector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$CreatedBeforeIdClosure(new Object[] { this, p_editionId, point }), point);
		}
		return createdBeforeIdBody(this, p_editionId, point);
	}

	@Override
	public EditionSelector createdSince(Identity<Edition> p_editionId)
	{
		JoinPoint point = Factory.makeJP(createdSinceIdPart, this, this, p_editionId);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (EditionSelector) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_EditionSelectorsFactory$CreatedSinceIdClosure(new Object[] { this, p_editionId, point }), point);
		}
		return createdSinceIdBody(this, p_editionId, point);
	}

	static final void initBody(JoinPoint point)
	{
		// Counter 0 is raised around the constructor and again around setFactory, and each time it
		// is lowered in finally, so the count returns to its prior value even if that step throws;
		// while it is raised, calls into these methods take the direct path.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		WCM_EditionSelectorsFactory factory;
		try
		{
			factory = new WCM_EditionSelectorsFactory();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Reached only after construction succeeded; if the constructor throws, nothing is
			// registered.
			EditionSelectors.setFactory(factory);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * The selector depends only on p_id; the instance and join point are passed through from the
	 * caller.
	 */
	static final EditionSelector idEqualsBody(WCM_EditionSelectorsFactory self, Identity p_id, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return new IdEquals(p_id);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final EditionSelector nameEqualsBody(WCM_EditionSelectorsFactory self, String p_name, JoinPoint point)
	{
		// Wraps the single name in a one-element array before raising the counter, so
		// nameEquals("a") passes {"a"} to NameEquals, and a null name gives {null} rather than an
		// empty array.
		String[] names = { p_name };
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return new NameEquals(names);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final EditionSelector nameLikeBody(WCM_EditionSelectorsFactory self, String p_name, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The pattern string goes to NameLike unchanged.
			return new NameLike(p_name);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final EditionSelector nameInArrayBody(WCM_EditionSelectorsFactory self, String[] p_names, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The array is handed over as given: nameIn() with no names passes an empty array, and
			// nameIn((String[]) null) passes null.
			return new NameIn(p_names);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final EditionSelector nameInCollectionBody(WCM_EditionSelectorsFactory self, Collection p_names, JoinPoint point)
	{
		// Zero-length String[] template for ArrayUtils.toArray.
		String[] template = new String[0];
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		Object[] array;
		try
		{
			// The conversion gets its own raised-counter block, which is lowered before the cast
			// below.
			array = ArrayUtils.toArray(p_names, template);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// The cast needs the returned array's runtime type to be String[]; an Object[] would throw
		// ClassCastException here, after the counter has already been lowered.
		String[] names = (String[]) array;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Ends in the same NameIn constructor as the varargs overload.
			return new NameIn(names);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Like the other bodies, raises counter 0 only around the selector's constructor.
	 */
	static final EditionSelector createdBeforeDateBody(WCM_EditionSelectorsFactory self, Date p_createdDate, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return new CreatedBefore(p_createdDate);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final EditionSelector createdSinceDateBody(WCM_EditionSelectorsFactory self, Date p_createdDate, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return new CreatedSince(p_createdDate);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * The identity-bound variants pass the edition identity to CreatedBeforeId or CreatedSinceId
	 * instead of a date.
	 */
	static final EditionSelector createdBeforeIdBody(WCM_EditionSelectorsFactory self, Identity p_editionId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return new CreatedBeforeId(p_editionId);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	static final EditionSelector createdSinceIdBody(WCM_EditionSelectorsFactory self, Identity p_editionId, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return new CreatedSinceId(p_editionId);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	private static void initStaticParts()
	{
		// The file name and class given here label every static part this factory makes.
		Factory factory = new Factory("WCM_EditionSelectorsFactory.java", WCM_EditionSelectorsFactory.class);
		// Each part pairs the join-point kind with a method signature given as strings: modifiers,
		// name, declaring type, parameter types, parameter names, exception types and return type.
		// These strings must match the real method, since the join point reports them.
		initPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("9", "init",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory", "", "", "", "void"), 42);
		idEqualsPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "idEquals",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory",
				"com.ibm.workplace.wcm.api.Identity", "p_id", "",
				"com.ibm.workplace.wcm.api.editions.query.EditionSelector"), 63);
		nameEqualsPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "nameEquals",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory", "java.lang.String", "p_name",
				"", "com.ibm.workplace.wcm.api.editions.query.EditionSelector"), 74);
		nameLikePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "nameLike",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory", "java.lang.String", "p_name",
				"", "com.ibm.workplace.wcm.api.editions.query.EditionSelector"), 85);
		// The parameter type is written as Class.getName gives it for String[], which tells this
		// overload apart from the Collection one below.
		nameInArrayPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("81", "nameIn",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory", "[Ljava.lang.String;",
				"p_names", "", "com.ibm.workplace.wcm.api.editions.query.EditionSelector"), 96);
		nameInCollectionPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "nameIn",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory", "java.util.Collection",
				"p_names", "", "com.ibm.workplace.wcm.api.editions.query.EditionSelector"), 107);
		createdBeforeDatePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createdBefore",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory", "java.util.Date",
				"p_createdDate", "", "com.ibm.workplace.wcm.api.editions.query.EditionSelector"), 120);
		createdSinceDatePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createdSince",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory", "java.util.Date",
				"p_createdDate", "", "com.ibm.workplace.wcm.api.editions.query.EditionSelector"), 133);
		// The identity overloads share their names with the Date ones; only the parameter type and
		// parameter name strings differ.
		createdBeforeIdPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createdBefore",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory",
				"com.ibm.workplace.wcm.api.Identity", "p_editionId", "",
				"com.ibm.workplace.wcm.api.editions.query.EditionSelector"), 146);
		createdSinceIdPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createdSince",
				"com.ibm.workplace.wcm.api.editions.query.WCM_EditionSelectorsFactory",
				"com.ibm.workplace.wcm.api.Identity", "p_editionId", "",
				"com.ibm.workplace.wcm.api.editions.query.EditionSelector"), 159);
	}
}
