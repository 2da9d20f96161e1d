/*
 * Records the addition of one drawing object: undo removes it from the Rajzlap and redo adds it
 * again. Each instance carries one of an element, a furniture item or a text, depending on the
 * constructor used.
 */
package renririx;

public class NewElement implements Change
{
  private Rajzlap rajz;
  private Element elem;
  private Furniture furn;
  private Text text;

  public NewElement( Rajzlap rajz, Element akt )
  {
    this.rajz = rajz;
    this.elem = akt;
  }

  public NewElement( Rajzlap rajz, Furniture akt )
  {
    this.rajz = rajz;
    this.furn = akt;
  }

  public NewElement( Rajzlap rajz, Text akt )
  {
    this.rajz = rajz;
    this.text = akt;
  }

  public void undo()
  {
    // Only Wall, CurveWall and Door elements are handled here; an element of any other type passes
    // through undo and redo with no effect.
    if ( elem != null )
    {
      if ( elem instanceof Wall )
        rajz.remove( (Wall) elem );

      if ( elem instanceof CurveWall )
        rajz.remove( (CurveWall) elem );

      if ( elem instanceof Door )
        rajz.remove( (Door) elem );
    }

    if ( furn != null )
    {
      rajz.remove( furn );
    }

    if ( text != null )
    {
      rajz.remove( text );
    }
  }

  public void redo()
  {
    if ( elem != null )
    {
      if ( elem instanceof Wall )
        rajz.add( (Wall) elem );

      if ( elem instanceof CurveWall )
        rajz.add( (CurveWall) elem );

      if ( elem instanceof Door )
        rajz.add( (Door) elem );
    }

    if ( furn != null )
    {
      rajz.add( furn );
    }

    if ( text != null )
    {
      rajz.add( text );
    }
  }

}
