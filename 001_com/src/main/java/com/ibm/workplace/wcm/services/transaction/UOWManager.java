package com.ibm.workplace.wcm.services.transaction;

/**
 * The UOWManager is the main point of entry for creating UnitOfWork's.  A UnitOfWork is a collection of TransactionSteps that 
 * will be executed at a single point in time, for example:
 * 
 *1) UnitOfWork.add( new InlineTransactionStep (new Callable() {
 *    public Object call() {
 *        ...work...
 *    }));  
 * 
 * The creation of UnitOfWork can be overridden by instantiating your
 * own UnitOfWorkService and setting it with setService.
 */
public class UOWManager
{
    private static UnitOfWorkService s_UnitOfWorkService;

    private final static UnitOfWorkService getService()
    {
    	if (s_UnitOfWorkService == null) { initializeUOWService(); }
    	return s_UnitOfWorkService;
    }
    
    /**
     * Creates the default UnitOfWorkService if none is set yet.
     */
    private synchronized static void initializeUOWService()
    {
    	if (s_UnitOfWorkService == null) s_UnitOfWorkService = new UnitOfWorkServiceImpl();
    }
    
    /**
     * Set the UnitOfWorkService used by the UOWManager.
     * @param svc the service to use
     */
    public static void setService(UnitOfWorkService svc)
    {
    	s_UnitOfWorkService = svc;   	
    }
    

    /**
     * Create a new UnitOfWork through the current service.
     * @return UnitOfWork that can be added to
     */
    public final static UnitOfWork createUnitOfWork()
    {
        return getService().createUnitOfWork();
    }
    
    /**
     * Create a new UnitOfWork for the system
     * @param useTransactions - not used; the service decides whether transactions are used
     * @return UnitOfWork that can be added to
     */
    public final static UnitOfWork createUnitOfWork(boolean useTransactions)
    {
        return getService().createUnitOfWork();
    }

}
