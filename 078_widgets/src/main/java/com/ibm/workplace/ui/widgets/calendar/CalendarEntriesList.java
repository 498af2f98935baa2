package com.ibm.workplace.ui.widgets.calendar;

import java.util.AbstractSequentialList;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * This private class is used to maintain a list of SCalendarEntry objects.
 * The internal list data structure is a list of arrays. Each array
 * is responsible for one day of calendar entries. The list is sorted
 * by date. The CalendarEntryListIterator class must be used on this
 * class.
 */
class CalendarEntriesList 
extends AbstractSequentialList
{
  /**
   * Each element is a ListNode holding all entries of one day, and insertNode keeps the nodes
   * ordered by day. A day has at most one node.
   */
  private LinkedList _list; //elements are of type ListNode

  
  @Override
public ListIterator listIterator (int index) {
      // The index counts entries across all day arrays in order, not ListNodes. It is resolved to
      // a node and an offset by the iterator constructor.
      return new CalendarEntryListIterator (index);
  }
  
  
  /**
   * This class is used as an node in a LinkedList linked list. It
   * maintains a date and a corresponding array of calendar entries
   * for that date.
   * The _entries member can be null
   */
  class ListNode 
  {
    final Date _date;
    ArrayList _entries = null;
    
    final long   _dayStart;
    final long   _dayEnd;

    ListNode (Date date, ArrayList entries)
    {
      // The Date is cloned so that later changes to the caller's object cannot move this node to
      // another day.
      _date    = (Date) date.clone();
      _entries = entries;
      
      CalendarHelper helper = CalendarHelper.getInstance();
      
      // The day bounds are computed once here and do not follow later changes to _date.
      _dayStart = helper.getBeginningOfDay (date);
      _dayEnd   = helper.getEndOfDay (date); 
    }
  }


  CalendarEntriesList(SCalendar sc){

      _list = new LinkedList();      
  }

  LinkedList getLinkedList(){ return _list; }
  
  ListIterator linkedListIterator(int index){
      return _list.listIterator(index);
  }

  private int _numOfEntries = 0;


  /**
   * This method returns the total number of entries in the list, not the
   * number of linked nodes.
   */
  public int size(){      
      // This counter is changed only by the iterator's add and remove. Changing a day array
      // obtained from getAll does not update it.
      return _numOfEntries;
  }




  /**
   * Return value is always true
   */
  public boolean add(Object obj){
      // The entry goes into the node for its start day, wherever that day falls, not at the end of
      // the list.
      ListIterator li = listIterator();
      ((CalendarEntryListIterator)li).add(obj, new Date( ((SCalendarEntry) obj).getStart()));
      return true;
  }

  /**
   * Moves the entry to the node of its start day, unless it is already there.
   * @param obj the SCalendarEntry to move
   */
  void move(Object obj){
      CalendarEntryListIterator li = (CalendarEntryListIterator) listIterator();      
      Object current = null;
      
      Date date = new Date(((SCalendarEntry)obj).getStart());
      // If the entry already sits in the node for its start day, nothing needs to move.
      ArrayList entries = getAll(date);
      
      int numEntries;
      if(entries != null && (numEntries = entries.size()) > 0)
        for(int i = 0; i < numEntries; i++){           
               if(obj.equals(entries.get(i)))
                 return;         
        }            
            
      // Only the first equal entry found is removed and re-added under its start day. If no equal
      // entry exists, nothing is added.
      while(li.hasNext()){    
          if(obj.equals(current = li.next())){
              li.remove();
              this.add(obj);
              break;
          }    
      }
  }

  /**
   * This method returns the number of non-timed calendar entries, excluding
   * tasks, that occur on the specified day.
   * @param date  the day (the time value is ignored)
   * @return      the number of non-timed calendar entries occurring on that day
   */
  int getNumNonTimed(Date date){
      CalendarEntryListIterator iter = (CalendarEntryListIterator) this.listIterator();
      int numNonTimed = 0;
      //this will get all SCalendarEntry objects associated with the date.
      ArrayList entries = iter.getAll(date);

      if(entries == null || entries.size() <= 0){
          return numNonTimed; //if null, return zero (of none).
      }
      
      
      for(int i = 0, n = entries.size(); i < n; i++)
        {
          SCalendarEntry entry = (SCalendarEntry)entries.get(i);

          // Don't count tasks or timed entries
          if(!entry.isTimed() && !entry.displayAsTask())
            {
              numNonTimed++;
            }
        }

      return numNonTimed;
  }

  /**
   * This method returns the number of tasks that occur on the
   * specified day.
   * @param date  the day (the time value is ignored)
   * @return      the number of tasks occurring on that day
   */
  int getNumTasks(Date date)
  {
    CalendarEntryListIterator iter = (CalendarEntryListIterator) this.listIterator();
    int numTasks = 0;
    //this will get all SCalendarEntry objects associated with the date.
    ArrayList entries = iter.getAll(date);

    if(entries == null || entries.size() <= 0){
        return numTasks; //if null, return zero (of none).
    }
    
    
    for(int i = 0, n = entries.size(); i < n; i++)
      {
        SCalendarEntry entry = (SCalendarEntry)entries.get(i);

        // count tasks but not timed entries
        if(!entry.isTimed() && entry.displayAsTask())
          {
            numTasks++;
          }
      }

    return numTasks;
  }

  /** 
   * Get all SCalendarEntry objects in the list.
   * @return      an ArrayList of all SCalendarEntry objects.
   *              The ArrayList can be empty. 
  */
  ArrayList getAll(){
      ArrayList arr = new ArrayList();
      CalendarEntryListIterator iter = (CalendarEntryListIterator) this.listIterator();
      while(iter.hasNext()){
          arr.add((SCalendarEntry)iter.next());
      }      
      return arr;
  }
  
  ArrayList getAll(Date date){
      // Returns the day's own array, or null when no node exists for that day. Changes to this
      // array act on the list but bypass the size counter.
      return  ((CalendarEntryListIterator) listIterator()).getAll(date);
  }


 
  /**
   * Return an array of SCalendarEntry corresponding to the date and source ID
   * @param date  The SCalendarEntry.getStart() and date must in the same day.
   * @param sourceId The SCalendarEntry.getDataSourceId()
   * @return An ArrayList of SCalendarEntry in the same day with the same sourceID
   */
  ArrayList getAll(Date date, String sourceId)
  {
    ArrayList matches = new ArrayList();
    ArrayList entries = getAll(date);

    if(entries != null)
    {
      String id;
      for(int i = 0; i < entries.size(); i++)
      {
        id = ((SCalendarEntry)entries.get(i)).getDataSourceId();
        // A null sourceId matches only entries whose source id is also null.
        if ((sourceId == null && id == null) ||
            (sourceId != null && sourceId.equals(id)))
        {
          matches.add(entries.get(i));
        }
      }
    }
    return matches;
  }



  private class CalendarEntryListIterator 
  implements ListIterator
  {

    private ListIterator  _listIterator;
    /**
     * The cursor is _totalIndex, the entries in the nodes before the current one, plus
     * _arrayIndex, the offset inside _currentArray. _lastIndex is the array offset of the last
     * returned entry, or -1 when set and remove are not allowed.
     */
    private ArrayList     _currentArray;   // to avoid cast in .hasNext(), .next()
    private int           _arrayIndex;
    private int           _totalIndex;
    private int           _lastIndex;
    private int           _currentLinkIndex;// this is the index of the link node in the outer LinkedList
    private ListNode      _currentNode = null; 
    

    CalendarEntryListIterator(){
        this(0);
    }

    /**
     * The constructor skips null arrays and adds up sizes until the index falls inside a node.
     * With day sizes 2 and 3, index 3 lands in the second node with _totalIndex 2 and _arrayIndex
     * 1.
     */
    CalendarEntryListIterator(int index){
        _listIterator = _list.listIterator();
        _currentArray = null;
        _totalIndex = 0;
        _lastIndex  = -1;

        while(_listIterator.hasNext()){
            _currentNode = (ListNode) _listIterator.next();
            _currentArray  = _currentNode._entries;
            if(_currentArray == null) continue;

            // check here if the index falls within this node
            if(index < (_totalIndex + _currentArray.size())){
                _arrayIndex = index - _totalIndex;
                // next() has already stepped past the node, so the node's own index is nextIndex()
                // - 1.
                _currentLinkIndex = Math.max(0, _listIterator.nextIndex() - 1);
                return;
            }
            else 
              _totalIndex += _currentArray.size(); 
        }

        // Past the end, _arrayIndex is measured from the start of the last array. With sizes 2 and
        // 3 and index 5, _arrayIndex becomes 3, the end of that array.
        int currentArraySize = 0;
        if(_currentArray != null) currentArraySize = _currentArray.size();
        _totalIndex -= currentArraySize;
        _arrayIndex = index - _totalIndex;

         _currentLinkIndex = Math.max(0, _listIterator.nextIndex() - 1);

        
    }


    public boolean hasNext(){
        if(_currentNode == null) return false;
        
        
        // When the current array runs out, the following node is looked at and then stepped back
        // over, so the outer iterator is left where it was.
        if(_arrayIndex < _currentArray.size()) return true;
        
        //check if current array is the last array in the linked list
        if(_listIterator.hasNext()){

            // we've reached the end of the array but
            // looks like the data has changed; the next() is at
            // the same linked node. It means that data have been
            // inserted in the current/last linked node.
            if(_listIterator.hasNext() && _listIterator.nextIndex() == getCurrentLinkIndex()) 
              _listIterator.next();
            
            if(!_listIterator.hasNext()) return false;
            ArrayList a = ((ListNode)_listIterator.next())._entries;
            _listIterator.previous();
            
            if(a != null && a.size() > 0) return true;
        }
        return false;        
    }



    public Object next(){

       // _currentNode is null for an empty list and after next() has run off the end.
       if(_currentNode == null) throw new NoSuchElementException();
       
        // we're somewhere within the current bulk of objects
        if(_currentArray != null && _arrayIndex < _currentArray.size()){
            _lastIndex = _arrayIndex;
            return _currentArray.get(_arrayIndex++);
        }

        // if we get here, we've reached the end of the current array
        // looks like the data has changed; the next() is at
        // the same linked node. It means that data have been
        // inserted in the current/last linked node.
        if(_listIterator.hasNext() && _listIterator.nextIndex() == getCurrentLinkIndex()){
          _listIterator.next();
        }
        // _totalIndex grows before the array switch so that nextIndex() stays a flat position.
        _totalIndex += _currentArray.size();

        if(_listIterator.hasNext()){
            _currentNode  = (ListNode) _listIterator.next();
            _currentArray = _currentNode._entries;
            _lastIndex = _arrayIndex = 0;

            // this keeps track of the Link that contains the array of objects
            // we're currently looking at
            setCurrentLinkIndex(_listIterator.nextIndex() - 1);
            // This relies on every node's array holding at least one entry. remove() drops nodes
            // whose arrays become empty.
            return _currentArray.get(_arrayIndex++);
        }
        else {
            // At the end this returns null instead of throwing, and any later next() throws
            // because _currentNode is now null.
            _currentNode = null;
            _currentArray = null;
            return _currentArray;
        }


    }


    public boolean hasPrevious(){
        
        // the cursor is somewhere within an array
        if(_arrayIndex > 0) return true;

        //check if current array is the first array in the linked list
        if(_listIterator.hasPrevious()){

            // we've reached the beginning of the array but
            // looks like the data has changed; the next() is at
            // the same linked node. It means that data have been
            // inserted in the current/last linked node.
            if(_listIterator.hasPrevious() && _listIterator.previousIndex() == getCurrentLinkIndex()){
              _listIterator.previous();
            }
            
            if(!_listIterator.hasPrevious()) return false;
            ArrayList a = ((ListNode)_listIterator.previous())._entries;
            _listIterator.next();
            
            if(a != null && a.size() > 0) return true;
        }
        
        return false;        
       
    }


    public Object previous(){

      // we're somewhere within the current bulk of objects
      // looks like the data has changed; the next() is at
      // the same linked node. It means that data have been
      // inserted in the current/last linked node.
      if(_listIterator.hasPrevious() &&
         _listIterator.previousIndex() == getCurrentLinkIndex()){
         _listIterator.previous();
      }

      if(_arrayIndex == 0 && !_listIterator.hasPrevious()){
          throw new NoSuchElementException();
      }

      if(_arrayIndex > 0){
        return _currentArray.get(_lastIndex = --_arrayIndex);
      }
      
      // Crossing to the previous day puts the cursor on that day's last entry.
      _currentArray = ((ListNode) _listIterator.previous())._entries;
      _totalIndex -= _currentArray.size();       
      _lastIndex = _arrayIndex = _currentArray.size() - 1;

      // this keeps track of the Link that contains the array of objects
      // we're currently looking at
      setCurrentLinkIndex(_listIterator.previousIndex() + 1);
      return _currentArray.get(_arrayIndex);
    }


    private int getCurrentLinkIndex(){  return _currentLinkIndex; }
    private void setCurrentLinkIndex(int i){ _currentLinkIndex = i; }
    
    /**
     * For example, _totalIndex 2 and _arrayIndex 1 give position 3.
     */
    public int nextIndex(){
        return _totalIndex + _arrayIndex;
    }

    public int previousIndex(){
        return _totalIndex + _arrayIndex - 1;
    }

    
    /**
     * Allowed once per next() or previous(). _lastIndex is reset afterwards, so a second call
     * throws IllegalStateException.
     */
    public void remove(){
        if(_lastIndex != -1  && _currentArray != null){
            _currentArray.remove(_lastIndex);

            _numOfEntries--;
            
            // This code relies on the hasXXX() implementations, handling the 
            // case when a linked node has been removed.
            // The test '_listIterator.hasNext()) ...' insures that
            // we'll be at the valid cursor position from one linked
            // style of iterator to another.
            if(_currentArray.isEmpty()){
                // An emptied day node is removed from the list. The cursor then moves to the start
                // of the next day, or else to the end of the previous one.
                _listIterator.remove();
                if(_listIterator.hasNext()){
                    _currentArray  = ((ListNode)_listIterator.next())._entries;
                    _arrayIndex = 0;
                } else if(_listIterator.hasPrevious()){
                    _currentArray  = ((ListNode)_listIterator.previous())._entries;
                    _arrayIndex = _currentArray.size() ;
                    _totalIndex -= _currentArray.size();
                    setCurrentLinkIndex(_listIterator.nextIndex());
                } else _currentArray = null;

            }
            else _arrayIndex--;

            _lastIndex = -1;         
        }
        else throw new IllegalStateException();
        
    }

    public void set(Object obj){
        if(_lastIndex != -1  && _currentArray != null){
            // The entry is replaced in place and stays under its current day even if its start has
            // changed. move() does the regrouping.
            _currentArray.set(_lastIndex, obj);
        } else throw new IllegalStateException();
    }

   

    
    public void add(Object obj){
        add(obj, new Date (((SCalendarEntry)obj).getStart()));
    }

    /**
     * Add an element on the specified day
     * @param obj element
     * @param date day 
     */

    public void add(Object obj, Date date){
        
        // The cursor position is ignored. The entry goes into the node for the given day, and that
        // node is created if it is missing.
        _currentArray = getAll(date);        
        if(_currentArray == null) {
            _currentArray = new ArrayList();            
            // The returned index is the position of the node for this day, found or newly
            // inserted.
            _currentLinkIndex = insertNode(new ListNode(date, _currentArray));
        }

        _currentArray.add(obj);
        _numOfEntries++;
        // After add, set and remove throw until next() or previous() is called again.
        _lastIndex  = -1;       
        _arrayIndex = _currentArray.size() - 1;     
    }

    /**
     * Test if two Date objects are on the same day. 
     * @param date
     * @param node
     * @return sameDay
     */
    private boolean isSameDay(Date date, ListNode node){

        return CalendarHelper.getInstance().isSameDay(date, node._date);
    }

    /**
     * Scan the list in search of an array of objects associated with the 
     * specified date.
     * @param date  the date to look for
     * @return arraylist that is associated with that date in the list, or
     *         null if none could be found.
     */
    public ArrayList getAll(Date date){
        // The search restarts from the first node on every call and repositions _listIterator and
        // _currentNode, so the iterator's place in the list changes.
        _listIterator = _list.listIterator(0);
        while(_listIterator.hasNext()){
            _currentNode  = (ListNode) _listIterator.next();
            if(isSameDay(date, _currentNode)){
                _currentArray = _currentNode._entries;
                return _currentArray;
            }
        }
        return null;        
    }

    /**
     * Scan the list in search of the ListNode associated with the date.
     * @param date  the date used for the search
     * @return The ListNode containing the arraylist associated with the date or null
     *         if none could be found.
     */
    public ListNode getNode(Date date){
        _listIterator = _list.listIterator(0);
        while(_listIterator.hasNext()){
            _currentNode  = (ListNode) _listIterator.next();
            if(isSameDay(date, _currentNode)){                              
                return _currentNode;
            }
        }
        return null;        
    }    
    

    /**
     * This method inserts the node into the linked list, keeping the list
     * sorted by day. Nothing is inserted if a node for that day already exists.
     * @param temp the node to insert
     * @return This method returns the linked node index
     */   
    int insertNode(ListNode temp){
        // The first and last nodes are checked before any scan. A day that already has a node is
        // never inserted twice; its index is returned instead.
        Date date = temp._date;
        int index = 0;
        
        CalendarHelper helper = CalendarHelper.getInstance(); 
          
        _listIterator = _list.listIterator(index);
        
        if(_list.isEmpty()){
            _list.add(temp);
            return index;
        }
        
        //-- add before the first one
        ListNode node = (ListNode) _list.getFirst();
        
        int result = helper.compareDays(date, node._date);
        
        if( result ==  CalendarHelper.BEFORE){
            _list.addFirst(temp);
            return index;
        } else if(result == CalendarHelper.SAME_DAY){
             return index;
        }
        
        //-add after the last one
        
        node = (ListNode) _list.getLast();

        result = helper.compareDays(date, node._date);
        
        if(result == CalendarHelper.AFTER){
            _list.addLast(temp);
            return _list.size() - 1;
        } else if(result == CalendarHelper.SAME_DAY){
            return _list.size() - 1;
        }
        

        //-- handle the rest
        
        _currentNode  = (ListNode) _listIterator.next();
        // Note the argument order: res compares the node's day against the new day, the reverse of
        // the checks above.
        int res = helper.compareDays(_currentNode._date, date);

        
        while(_listIterator.hasNext() && res == CalendarHelper.BEFORE){

            _currentNode  = (ListNode) _listIterator.next();
            res = helper.compareDays(_currentNode._date, date);

            if(res == CalendarHelper.AFTER){
               index = _listIterator.previousIndex();
               // The new node goes just before the first later day. previousIndex() is that later
               // node's position, since next() has just returned it.
               _list.add(index, temp);
               return index;
            }
            
        }
        // Reached when a node for the same day is found. Its index is returned and nothing is
        // inserted.
        return _listIterator.previousIndex();
               
    }    
 
 

  }



}
