/*
 * Keeps a compass image centered on a fixed point, with a north handle half the image height from
 * that center. setNorth turns the needle toward a given point by computing an angle in degrees,
 * then rotating a reference point at the zero-degree position into the new north. paint draws the
 * image turned by that same angle, and isNorthPoint hit-tests the handle so a caller can start
 * dragging it.
 */
package renririx;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

public class Compass
{
  private final static int R = 5;
  private Image img;
  private Point2D center;
  private Point2D north;
  private Point2D ref_north;
  private double angle;

  public Compass( Image img, Point center )
  {
    this.img = img;
    this.center = new Point( center );
    if ( img == null ) System.out.println( "null" );
    // ref_north is the zero-degree position: right of the center, at the same distance as the
    // initial north, so rotating it by the angle lands on the handle.
    ref_north = new Point( center.x + img.getHeight( null ) / 2, center.y );
    north = new Point( center.x, center.y - img.getHeight( null ) / 2 );
    angle = 90;
  }

  public boolean isNorthPoint( Point p )
  {
    Ellipse2D kornyezet = new Ellipse2D.Double( north.getX() - R, north.getY() - R, 2 * R, 2 * R );

    if ( kornyezet.contains( p ) )
      return true;
    else return false;
  }

  public void paint( Graphics g )
  {
    AffineTransform tr = new AffineTransform();
    tr.translate( center.getX() - img.getWidth( null ) / 2, center.getY() - img.getHeight( null ) / 2 );

    // Turning by minus (angle − 90) degrees leaves angle 90 unrotated, and turns angle 180 a
    // quarter turn counterclockwise on screen; the pivot is offset from the image's middle by the
    // fixed amounts given.
    tr.rotate( -Math.toRadians( angle - 90 ), img.getWidth( null ) / 2 + 0.5, img.getHeight( null ) / 2 + 8.1 );

    Graphics2D g2 = (Graphics2D) g;
    RenderingHints hints = new RenderingHints( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
    hints.put( RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY );
    g2.setRenderingHints( hints );
    g2.drawImage( img, tr, null );
  }

  public void setNorth( Point p )
  {
    angle = getAngle( new Point2D.Double( center.getX(), center.getY() ), new Point2D.Double( p.getX(), p.getY() ) );
    double theta = Math.toRadians( angle );
    AffineTransform tr = AffineTransform.getRotateInstance( -theta, center.getX(), center.getY() );
    // Rotating by −theta is counterclockwise on screen because y grows downward; north is a Point,
    // so the result is rounded to whole pixels.
    north = tr.transform( ref_north, north );
  }

  private double getAngle( Point2D.Double o, Point2D.Double p )
  {
    // Gives the direction from o to p in degrees, counterclockwise on screen from the rightward
    // horizontal, from 0 to 360: with o at (0,0), p (10,−10) gives 45, (−10,−10) gives 135,
    // (−10,10) gives 225 and (10,10) gives 315. If p equals o, the last branch divides 0 by 0 and
    // returns NaN.
    if ( o.getX() < p.getX() && o.getY() == p.getY() )
      return 0.0;
    else if ( o.getX() < p.getX() && o.getY() > p.getY() )
      return -Math.toDegrees( ( Math.atan( ( p.y - o.y ) / ( p.x - o.x ) ) ) );
    else if ( o.getX() == p.getX() && o.getY() > p.getY() )
      return 90.0;
    else if ( o.getX() > p.getX() && o.getY() > p.getY() )
      return 180.0 - Math.toDegrees( ( Math.atan( ( p.y - o.y ) / ( p.x - o.x ) ) ) );
    else if ( o.getX() > p.getX() && o.getY() == p.getY() )
      return 180.0;
    else if ( o.getX() > p.getX() && o.getY() < p.getY() )
      return 180.0 - Math.toDegrees( ( Math.atan( ( p.y - o.y ) / ( p.x - o.x ) ) ) );
    else if ( o.getX() == p.getX() && o.getY() < p.getY() )
      return 270.0;
    else
      return 360.0 - Math.toDegrees( ( Math.atan( ( p.y - o.y ) / ( p.x - o.x ) ) ) );
  }
}
