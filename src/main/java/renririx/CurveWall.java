package renririx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.QuadCurve2D;

/**
 * A curved wall from ptStart to ptEnd that passes through the point C. C is kept as its share
 * along the chord (u) and across it (v), the chord turned a quarter left on screen, so that moving
 * an end keeps the bow of the wall.
 */
public class CurveWall extends Element
{
  private double u = 0.5;
  private double v = 0.5;
  private Point ptC = new Point( );

  public CurveWall( Point start, Point end )
  {
    super( start, end );
    placeC( );
  }

  // C = start + u*(end-start) + v*(end-start turned a quarter left)
  private void placeC( )
  {
    double dx = ptEnd.getX( ) - ptStart.getX( );
    double dy = ptEnd.getY( ) - ptStart.getY( );
    ptC.setLocation( ptStart.getX( ) + u * dx + v * dy, ptStart.getY( ) + u * dy - v * dx );
  }

  public Point GetC( )
  {
    return ptC;
  }

  public void SetC( Point p )
  {
    double dx = ptEnd.getX( ) - ptStart.getX( );
    double dy = ptEnd.getY( ) - ptStart.getY( );
    double wx = p.getX( ) - ptStart.getX( );
    double wy = p.getY( ) - ptStart.getY( );
    double len2 = dx * dx + dy * dy;
    u = ( wx * dx + wy * dy ) / len2;
    v = ( wx * dy - wy * dx ) / len2;
    ptC.setLocation( p );
  }

  // Like Wall, assist snaps the chord horizontal or vertical: the moved end takes the other end's
  // y or x.
  private Point snap( Point end, Point other, Point p )
  {
    if ( !assist )
      return p;
    if ( Math.abs( p.getX( ) - other.getX( ) ) > Math.abs( p.getY( ) - other.getY( ) ) )
      end.setLocation( p.getX( ), other.getY( ) );
    else
      end.setLocation( other.getX( ), p.getY( ) );
    return end;
  }

  public void SetStart( Point p )
  {
    ptStart = snap( ptStart, ptEnd, p );
    placeC( );
  }

  public void SetEnd( Point p )
  {
    ptEnd = snap( ptEnd, ptStart, p );
    placeC( );
  }

  // The control point 2*C - midpoint makes the curve run through C.
  private QuadCurve2D getCurve( )
  {
    double cx = 2 * ptC.getX( ) - ( ptStart.getX( ) + ptEnd.getX( ) ) / 2;
    double cy = 2 * ptC.getY( ) - ( ptStart.getY( ) + ptEnd.getY( ) ) / 2;
    return new QuadCurve2D.Double( ptStart.getX( ), ptStart.getY( ), cx, cy, ptEnd.getX( ), ptEnd.getY( ) );
  }

  public boolean isElementPoint( Point p )
  {
    return new BasicStroke( 10 ).createStrokedShape( getCurve( ) ).contains( p );
  }

  public void draw( Graphics g )
  {
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
    // The type is the width: 4 px for an inner wall, 8 px for an outer one.
    g2.setStroke( new BasicStroke( type ) );
    g2.setColor( selected ? Color.GRAY : Color.BLACK );
    g2.draw( getCurve( ) );
    g2.setStroke( new BasicStroke( ) );
    g2.setColor( Color.BLACK );
  }

  public void Move( Point p )
  {
    //nem csinal semmi
  }
}
