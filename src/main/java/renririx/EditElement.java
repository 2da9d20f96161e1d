/*
 * Holds a drawing together with either an element or a furniture item; its undo and redo both
 * leave the drawing unchanged.
 */
package renririx;

public class EditElement implements Change
{
  private Rajzlap rajz;
  private Element elem;
  private Furniture furn;

  public EditElement( Rajzlap rajz, Element akt )
  {
    this.rajz = rajz;
    this.elem = akt;
    furn = null;
  }

  public EditElement( Rajzlap rajz, Furniture akt )
  {
    this.rajz = rajz;
    this.elem = null;
    this.furn = akt;
  }

  public void redo()
  {
  }

  public void undo()
  {
  }

}
