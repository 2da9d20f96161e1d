/*
 * Models a two-leaf door as a segment from ptStart to ptEnd, centered on ptCenter, either
 * horizontal or turned to match the owning wall's angle. Its width comes from a fixed list in
 * centimeters and is converted to pixels with UNIT_, while dir records which side of the wall the
 * leaves swing to. draw builds the shape from these points and stores its bounds in rect, and
 * isElementPoint hit-tests the square swept on the swing side. SetDirection needs a non-null owner
 * wall.
 */
package renririx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.QuadCurve2D;

public class DoubleDoor extends Door
{
  /**
   * Swing side: π/2 opens the leaves toward smaller y for a horizontal door, and −π/2 toward
   * larger y.
   */
  private double dir = Math.PI / 2;

  private int[] iSizes = { 70, 100, 140, 160, 240 };

  private int realsize;

  private int akt_size_index = 1;

  public DoubleDoor( Point p, Wall ref )
  {
    super( p, ref );

    // The default 100 cm times 60 over 100 gives 60 pixels, so the endpoints sit 30 pixels either
    // side of the center.
    realsize = iSizes[ akt_size_index ] * UNIT_ / 100;

    ptStart = new Point( ptCenter.x - realsize / 2, ptCenter.y );
    ptEnd = new Point( ptCenter.x + realsize / 2, ptCenter.y );

    rect = new Rectangle();
    CLASS_TYPE = CLASS_TYPE_DOUBLE_DOOR;

  }

  @Override
  public void Move( Point p )
  {
  }

  @Override
  public void SetCenterPoint( Point p )
  {
    ptCenter = p;
    if ( owner_ref == null )
    {
      ptStart.setLocation( p.x - realsize / 2, p.y );
      ptEnd.setLocation( p.x + realsize / 2, p.y );
    }
    else
    {

      // The horizontal endpoints are turned by the negated wall angle about the new center and
      // written into the existing ptStart and ptEnd objects, rounded to whole pixels.
      AffineTransform tr = AffineTransform.getRotateInstance( -owner_ref.GetAngle(), p.x, p.y );
      Point2D p1 = new Point( p.x - realsize / 2, p.y );
      Point2D p2 = new Point( p.x + realsize / 2, p.y );
      ptStart = (Point) tr.transform( p1, ptStart );
      ptEnd = (Point) tr.transform( p2, ptEnd );
    }
  }

  @Override
  public void SetSize( int size )
  {
    // Converts centimeters to pixels with integer division; for example, 140 cm gives 84 pixels.
    realsize = size * UNIT_ / 100;
    if ( owner_ref == null )
    {
      ptStart.setLocation( ptCenter.x - realsize / 2, ptCenter.y );
      ptEnd.setLocation( ptCenter.x + realsize / 2, ptCenter.y );
    }
    else
    {
      AffineTransform tr = AffineTransform.getRotateInstance( -owner_ref.GetAngle(), ptCenter.x, ptCenter.y );
      Point2D p1 = new Point( ptCenter.x - realsize / 2, ptCenter.y );
      Point2D p2 = new Point( ptCenter.x + realsize / 2, ptCenter.y );
      ptStart = (Point) tr.transform( p1, ptStart );
      ptEnd = (Point) tr.transform( p2, ptEnd );
    }

  }

  @Override
  public int[] GetSizes()
  {
    // The array itself is returned, so writes by a caller change the offered sizes.
    return iSizes;
  }

  @Override
  public int GetSizeIndex()
  {
    // Converts the pixel width back to centimeters and looks it up. Every listed size round-trips
    // exactly; 71 cm becomes 42 pixels, reads back as 70 and returns index 0, while 75 cm gives 45
    // pixels, reads back as 75 and returns −1.
    for ( int i = 0; i < iSizes.length; i++ )
    {
      if ( ( realsize * 100 / UNIT_ ) == iSizes[ i ] )
        return i;
    }
    return -1;
  }

  @Override
  public boolean isElementPoint( Point p )
  {

    Point2D p1 = new Point();
    Point2D p2 = new Point();
    // The path is the square on the swing side: for ptStart (0,0), ptEnd (60,0) and dir π/2, p1 is
    // (0,−60) and p2 is (60,−60).
    AffineTransform tr1 = AffineTransform.getRotateInstance( -dir, ptStart.getX(), ptStart.getY() );

    AffineTransform tr2 = AffineTransform.getRotateInstance( dir, ptEnd.getX(), ptEnd.getY() );
    p1 = tr1.transform( ptEnd, p1 );
    p2 = tr2.transform( ptStart, p2 );

    GeneralPath path = new GeneralPath();

    path.moveTo( ptStart.x, ptStart.y );
    path.lineTo( ptEnd.x, ptEnd.y );
    path.lineTo( (float) p2.getX(), (float) p2.getY() );
    path.lineTo( (float) p1.getX(), (float) p1.getY() );
    path.lineTo( ptStart.x, ptStart.y );

    if ( path.contains( p ) )
      return true;

    // The 2×2 box around p also accepts points lying on the outline, which contains alone may
    // reject.
    if ( path.intersects( p.x - 1, p.y - 1, 2, 2 ) )
      return true;
    else
      return false;
  }

  @Override
  public void draw( Graphics g )
  {
    Graphics2D g2 = (Graphics2D) g;
    RenderingHints hints = new RenderingHints( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
    hints.put( RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY );
    // The hints, stroke width and final color stay set on the shared Graphics after this call.
    g2.setRenderingHints( hints );

    BasicStroke b = new BasicStroke( 3 );
    g2.setStroke( b );
    if ( selected )
    {
      g2.setColor( Color.RED );
    }
    else
    {
      g2.setColor( Color.BLACK );
    }
    // For ptStart (0,0), ptEnd (60,0) and dir π/2, the midpoint (30,0) turns to ptResult1 (0,−30)
    // and ptResult2 (60,−30), the open tip of each half-width leaf.
    AffineTransform tr1 = AffineTransform.getRotateInstance( -dir, ptStart.getX(), ptStart.getY() );

    AffineTransform tr2 = AffineTransform.getRotateInstance( dir, ptEnd.getX(), ptEnd.getY() );
    Point toRotate = new Point( ( ptStart.x + ptEnd.x ) / 2, ( ptStart.y + ptEnd.y ) / 2 );
    Point2D ptResult1 = new Point();

    ptResult1 = tr1.transform( toRotate, ptResult1 );
    Point2D ptResult2 = new Point();
    ptResult2 = tr2.transform( toRotate, ptResult2 );

    tr1 = AffineTransform.getRotateInstance( -dir, ptResult1.getX(), ptResult1.getY() );

    // ct, here (30,−30), is the shared control point, so each curve arcs from a leaf's open tip to
    // the midpoint where the closed leaves meet.
    Point2D ct = new Point();
    ct = tr1.transform( ptStart, ct );
    QuadCurve2D.Double iv1 = new QuadCurve2D.Double( ptResult1.getX(), ptResult1.getY(), ct.getX(), ct.getY(),
        toRotate.getX(), toRotate.getY() );

    QuadCurve2D.Double iv2 = new QuadCurve2D.Double( ptResult2.getX(), ptResult2.getY(), ct.getX(), ct.getY(),
        toRotate.getX(), toRotate.getY() );

    GeneralPath ajto1 = new GeneralPath();

    ajto1.append( new Line2D.Double( ptStart, ptResult1 ), true );
    ajto1.append( iv1, true );
    ajto1.append( new Line2D.Double( ptStart, toRotate ), true );
    ajto1.append( new Line2D.Double( ptEnd, ptResult2 ), true );
    ajto1.append( iv2, true );
    ajto1.append( new Line2D.Double( ptEnd, toRotate ), true );
    ajto1.closePath();

    // rect is refreshed on every draw, so GetRect reflects the most recent paint.
    rect = ajto1.getBounds();

    if ( visible )
    {
      // biztosan a belső fehér lesz
      g2.draw( ajto1 );
      g2.setColor( Color.WHITE );
      g2.fill( ajto1 );
      g2.setColor( Color.BLACK );

      if ( selected )
      {
        double x1 = ptStart.getX();
        double y1 = ptStart.getY();
        double x2 = ptEnd.getX();
        double y2 = ptEnd.getY();
        // Converts the width back to centimeters, so 60 pixels prints 100 cm, placed 5 pixels
        // above the midpoint.
        int relativesize = realsize * 100 / UNIT_;
        g2.drawString( relativesize + " cm", (int) ( x2 + x1 ) / 2, (int) ( y2 + y1 ) / 2 - 5 );
      }

    }

  }

  @Override
  public boolean IsTrueSize()
  {
    // Always true, so Element's 15 to 300 pixel length limits do not apply to this door.
    return true;
  }

  public void SetDirection( Point p )
  {

    // Angles are compared exactly; only 0, π/2 and −π/2 take these shortcut branches, which pick
    // the side from a plain y or x comparison with the center.
    if ( owner_ref.GetAngle() == 0.0 )
    {
      if ( ptCenter.y >= p.y )
      {
        dir = Math.PI / 2;
      }
      else
      {
        dir = -( Math.PI / 2 );
      }
    }
    else if ( owner_ref.GetAngle() == ( Math.PI / 2 ) )
    {
      if ( p.x <= ptCenter.x )
      {
        dir = Math.PI / 2;
      }
      else
      {
        dir = -( Math.PI / 2 );
      }
    }
    else if ( owner_ref.GetAngle() == -( Math.PI / 2 ) )
    {
      if ( p.x <= ptCenter.x )
      {
        dir = -Math.PI / 2;
      }
      else
      {
        dir = ( Math.PI / 2 );
      }
    }
    else
    {
      double ang = owner_ref.GetAngle();

      // For any other wall angle, rotating p by the wall angle about the center undoes the −angle
      // turn applied to the endpoints, so comparing y in that frame tells which side of the wall p
      // lies on.
      AffineTransform tr = AffineTransform.getRotateInstance( ang, ptCenter.getX(), ptCenter.getY() );
      Point2D ptResult = new Point();
      ptResult = tr.transform( p, ptResult );
      if ( ptCenter.y >= ptResult.getY() )
      {
        dir = Math.PI / 2;
      }
      else
      {
        dir = -( Math.PI / 2 );
      }

    }
  }

  @Override
  public String[] GetSizesString()
  {
    String ret[] = new String[ iSizes.length ];
    for ( int i = 0; i < iSizes.length; i++ )
    {
      // Produces labels such as 70 cm, in the same order as iSizes.
      ret[ i ] = iSizes[ i ] + " cm";
    }
    return ret;
  }

}
