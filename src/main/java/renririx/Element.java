package renririx;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

/**
 * 
 *         Az Element osztály definiálja a grafikus programunk legfontosabb
 *         objektumaként is felfogható grafikus elemet (görbe vagy egyenes fal).
 */
public abstract class Element
{
  // Az elem típusát meghatározó változó és konstansok.
  protected int type;
  /**
   * Subclasses assign one of the constants below. The int default 0 equals CLASS_TYPE_ELEMENT.
   */
  public int CLASS_TYPE;
  public static final int CLASS_TYPE_ELEMENT = 0;
  public static final int CLASS_TYPE_WALL = 1;
  public static final int CLASS_TYPE_SIMPLE_DOOR = 2;
  public static final int CLASS_TYPE_DOUBLE_DOOR = 3;
  public static final int CLASS_TYPE_WINDOW = 4;

  // Ha igaz, akkor a vonalhúzásnál az asszisztens aktiválva van.
  protected static boolean assist = true;

  // Az asszisztenshez szükséges változók
  protected static final int UNIT_ = 60; // 100 cm = 60 pixel

  // definiálja az egyenes elem kezdőpontját.
  protected Point ptStart;
  /**
   * Definiálja az egyenes elem kezdőpontját
   */
  protected static final int START_POINT = 1;
  /**
   * Definiálja az egyenes elem végpontját
   */
  protected static final int END_POINT = 2;

  /**
   * Length limits in pixels. With UNIT_ = 60, 15 px is 25 cm and 300 px is 500 cm.
   */
  private static final double MIN_SIZE = 15;
  private static final double MAX_SIZE = 300;

  // definiálja az egyenes elem végpontját.
  protected Point ptEnd;
  // definiálja, hogy a vonal ki van-e jelölve
  protected boolean selected;
  // Szöge a jobbra fekvő vízszintesszel
  protected double angle;

  // A pontos kijelöléshez szükséges sugár
  protected final double R = 10.0;

  /**
   * Alap konstruktor.
   */
  public Element()
  {

  }

  /**
   * 
   * A konstruktor létrehozza a grafikus elemet, és beállítja az elem
   * kezdőpontját és végpontát.
   * 
   * @param start
   *          A fal kezdőpontjának koordinátái.
   * @param end
   *          A fal végpontjának koordinátái.
   */
  public Element( Point start, Point end )
  {
    // New elements start out selected.
    selected = true;
    // Keeps the given points by reference, so callers must not reuse them for another element.
    ptStart = start;
    ptEnd = end;
  }

  /**
   * Bekapcsolja vagy kikapcsolja az asszisztenst.
   * 
   * @param assisted
   *          Ha igaz, akkor a vonalhúzásnál az asszisztens aktiválva van.
   */
  static public void SetAssist( boolean assisted )
  {
    // The flag is static, so it switches assistance for every element at once.
    assist = assisted;
  }

  /**
   * Visszaadja egy fal kezdőpontjának koordinátáit.
   * 
   * @return A kezdőpont koordinátáit.
   */
  public Point GetStart()
  {
    // Returns the live point, so changing it moves the element.
    return ptStart;
  }

  /**
   * Visszaadja egy fal végpontjának koordinátáit.
   * 
   * @return A végpont koordinátáit.
   */
  public Point GetEnd()
  {
    return ptEnd;
  }

  /**
   * Visszaadja az elem típusát.
   * 
   * @return Az elem típusát.
   */
  public int GetType()
  {
    return type;
  }

  /**
   * Visszaadja, hogy az elem ki van-e jelölve.
   * 
   * @return Logikai érték, mely megadja, hogy a vonal ki van-e jelölve vagy
   *         sem.
   */
  public boolean IsSelected()
  {
    return selected;
  }

  /**
   * Visszaadja a fal szögét.
   * 
   * @return A fal jobbra fekvő vízszintessel bezárt szöge radiánban.
   */
  public double GetAngle()
  {
    return angle;
  }

  public double GetSize()
  {
    // The length is in pixels. Multiply by 100 and divide by UNIT_ for centimetres.
    return Point2D.distance( ptStart.getX(), ptStart.getY(), ptEnd.getX(), ptEnd.getY() );
  }

  public boolean IsTrueSize()
  {
    double size = Point2D.distance( ptStart.getX(), ptStart.getY(), ptEnd.getX(), ptEnd.getY() );
    // Both bounds are inclusive, so exactly 15 or 300 px still counts as valid.
    if ( size < MIN_SIZE || size > MAX_SIZE )
    {
      return false;
    }
    return true;
  }

  /**
   * Beállítja az elem típusát.
   * 
   * @param type
   *          Az új típus.
   */
  public void SetType( int type )
  {
    this.type = type;
  }

  /**
   * Kijelöli az elemet.
   * 
   * @param select
   *          Logikai érték, hogy a vonal meg legyen-e jelölve.
   */
  public void SetSelected( boolean select )
  {
    selected = select;
  }

  public int IsEndPoint( Point p )
  {
    // Looks within R (10 px) of the clicked point. The start wins when both ends are in reach.
    // Returns 0 when neither end is.
    Ellipse2D kornyezet = new Ellipse2D.Double( p.getX() - R, p.getY() - R, 2 * R, 2 * R );
    if ( kornyezet.contains( GetStart() ) )
      return START_POINT;

    else if ( kornyezet.contains( GetEnd() ) )
      return END_POINT;

    return 0;
  }

  /**
   * Mozgat egy elemet. Az absztrakt osztály szintjén ez csak deklarációként
   * valósul meg, de a leszármaztatott osztályokban implementálva is van.
   * 
   * @param p
   *          A pont amelyhez képest mozgatjuk az elemet.
   */
  public abstract void Move( Point p );

  /**
   * Visszaadja, hogy egy adott pont rajta van-e az elemen.
   * 
   * @param p
   *          A vizsgálandó pont.
   * @return Logikai érték, amely megadja, hogy a pont rajta van-e az objektumon
   *         vagy nem.
   */
  public abstract boolean isElementPoint( Point p );

  /**
   * Kirajzolja az elemet. Az absztrakt osztály szintjén ez csak deklarációként
   * valósul meg, de a leszármaztatott osztályokban implementálva is van.
   * 
   * @param g
   *          Grafikus objektum
   */
  abstract public void draw( Graphics g );
}
