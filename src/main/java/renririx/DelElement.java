/*
 * Records the deletion of one drawing object so it can be replayed: redo removes it from the
 * Rajzlap and undo adds it back. The object is a single element, a furniture item, or an element
 * together with an array of doors that are removed and restored along with it.
 */
package renririx;

public class DelElement implements Change
{
  private Rajzlap rajz;
  private Element elem;
  private Furniture furn;
  private Door[] doors;

  public DelElement( Rajzlap rajz, Element akt )
  {
    this.rajz = rajz;

    this.elem = akt;
  }

  public DelElement( Rajzlap rajz, Furniture akt )
  {
    this.rajz = rajz;
    this.furn = akt;
  }

  public DelElement( Rajzlap rajz, Element akt, Door[] doors )
  {
    this.rajz = rajz;

    this.elem = akt;
    this.doors = doors;
  }

  public void undo()
  {
    // Dispatch is by runtime type; an element of any other subtype is skipped by both methods.
    if ( elem != null )
    {
      if ( elem instanceof Wall )
        rajz.add( (Wall) elem );

      if ( elem instanceof CurveWall )
        rajz.add( (CurveWall) elem );

      if ( elem instanceof Door )
        rajz.add( (Door) elem );

      if ( elem instanceof Text )
        rajz.add( (Text) elem );
    }

    // The doors are re-added after the element, and redo removes them in the same order.
    if ( doors != null )
      for ( int i = 0; i < doors.length; i++ )
      {
        rajz.add( doors[ i ] );
      }

    if ( furn != null )
    {
      rajz.add( furn );
    }
  }

  public void redo()
  {
    if ( elem != null )
    {
      if ( elem instanceof Wall )
        rajz.remove( (Wall) elem );

      if ( elem instanceof CurveWall )
        rajz.remove( (CurveWall) elem );

      if ( elem instanceof Door )
        rajz.remove( (Door) elem );

      if ( elem instanceof Text )
        rajz.remove( (Text) elem );

    }

    if ( doors != null )
      for ( int i = 0; i < doors.length; i++ )
      {
        rajz.remove( doors[ i ] );
      }

    if ( furn != null )
    {
      rajz.remove( furn );
    }
  }

}
