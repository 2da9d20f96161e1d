package renririx;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

/**
 * 
 * A Door osztály feladata egy ajtó modellezése. Az osztály tartalmaz egy Point
 * típúsú változót, mely az ajtó középpontját adja meg. A középponttal
 * szemközti falhoz pedig referenciát tárol, hogy ismerjék, melyik falra
 * épül. A megjelenítésre egy GeneralPath típusú alakzatot használ mely
 * Rectangle-vel együtt létrejön, amikor bekerül az ajtó a rajzasztalra.
 */
public abstract class Door extends Element
{
  // Egy referenciát az ősf amelyre épült
  protected Wall owner_ref;

  // Téglalapot ami az ajtót belefoglalja
  protected Rectangle rect;

  // Nyomvonal mely kirajzolja az ajtó alakját.
  protected GeneralPath door;

  // Az ajtó középpontja
  protected Point ptCenter;

  /**
   * DoubleDoor still computes its geometry and rect while hidden and only skips painting.
   */
  protected boolean visible = true;

  /**
   * Konstruktor, mely inicializalja a középpontot, a Wall típusú referanciát
   * pedig. Paraméternek szükséges megkapni az ős referanciáját, hogy
   * ismerjék azt.
   * 
   * @param p
   *          A középpont
   * @param ref
   *          Referencia a faolhoz amire rápattan az ajtó
   */
  public Door( Point p, Wall ref )
  {
    // The point is stored by reference, so later changes to the caller's object move the door.
    owner_ref = ref;
    ptCenter = p;
  }

  /**
   * Beállítja az ajtó számára az ős referanciáját.
   * 
   * @param ref
   *          A fal típusú objektum referanciája amit neki jelenthet.
   */
  public void SetOwnerRef( Wall ref )
  {
    // Only swaps the reference. The endpoints keep their old orientation until SetCenterPoint or
    // SetSize runs again.
    owner_ref = ref;

  }

  /**
   * Visszaadja az ajtó középpontját.
   * 
   * @return Az ajtó középpontjának koordinátái.
   */
  public Point GetCenterPoint()
  {
    // Returns the live point, not a copy.
    return ptCenter;
  }

  /**
   * Visszaadja annak a falnak a referenciáját amelyre az ajtó rápattantak.
   * 
   * @return A fal típusú objektum referenciája amit neki jelenthet.
   */
  public Wall GetOwnerRef()
  {
    return owner_ref;
  }

  /**
   * Visszaadja az ajtó méretét definiáló téglalap-alakzatot.
   * 
   * @return Az ajtó méretét definiáló téglalap.
   */
  public Rectangle GetRect()
  {
    // DoubleDoor recomputes this rectangle on every draw, so before the first draw it is empty.
    return rect;
  }

  public void setVisible( boolean visible )
  {
    this.visible = visible;
  }

  public abstract void SetCenterPoint( Point p );

  /**
   * The size is in centimetres and is converted to pixels through UNIT_.
   */
  public abstract void SetSize( int size );

  public abstract int[] GetSizes();

  public abstract String[] GetSizesString();

  /**
   * Returns -1 when the current width is not in the size list.
   */
  public abstract int GetSizeIndex();

  @Override
  public abstract boolean isElementPoint( Point p );

  @Override
  public abstract void Move( Point p );

  @Override
  public abstract void draw( Graphics g );
}
