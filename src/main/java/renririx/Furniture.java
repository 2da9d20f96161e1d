/*
 * Places an image inside a rectangle whose top-left corner is its position, and tracks two marker
 * points, jobb and bal, both as int pairs and as Point objects kept in step. setPosition moves the
 * rectangle and shifts both markers by the same offset. rotate turns the rectangle, the markers
 * and the image pixels a quarter turn clockwise on screen about the rectangle's center.
 * Hit-testing and painting both use the rectangle directly.
 */
package renririx;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * 
 *         Felelõssége a berendezési tárgyak modellezése. Tulajdonsága a tárgy
 *         nagyba foglaló téglalap, valamint a megfelelõ kép.
 */
public class Furniture
{
	

	private Image img;
	private Rectangle rect;
	
	private int jobbX;
	private int jobbY;
	private int balX;
	private int balY;
	private boolean visible = true;
	private Point jobb = new Point();
	private Point bal = new Point();
	
	
	public Furniture(Image im, Point p )
	{
		img = im;
		rect = new Rectangle( p, new Dimension( img.getWidth( null ), img.getHeight( null ) ) );
		// jobb starts at the bottom-right corner of the image and bal at the bottom-left corner.
		balX = (int)rect.getMinX();
		balY = (int)rect.getMaxY();
		jobbX = (int)rect.getMaxX();
		jobbY = (int)rect.getMaxY();
		jobb.setLocation( rect.getMaxX(), rect.getMaxY() );
		bal.setLocation( rect.getMinX(), rect.getMaxY()	);
	
	}
	
	public void setPosition( Point p ) 
	{
		// Each marker's offset from the current top-left is taken before the move and reapplied
		// after it, so the markers travel with the rectangle.
		int j_dx = Math.abs( rect.x - jobbX );
		int j_dy = Math.abs(rect.y - jobbY );
		int b_dx = Math.abs(rect.x - balX );
		int b_dy = Math.abs(rect.y - balY );
		rect.setLocation( p );
		balX = rect.x + b_dx;
		balY = rect.y + b_dy;
		jobbX = rect.x + j_dx;
		jobbY = rect.y + j_dy;
		jobb.setLocation( rect.x + j_dx , rect.y + j_dy );
		bal.setLocation( rect.x + b_dx ,	 rect.y + b_dy );
	}
	
	public Point getPosition()
	{
		
		return rect.getLocation();
	}
	
	public int getX() 
	{
		return rect.x;
	}
	
	public int getY() 
	{
		return rect.y;
	}
	public Rectangle getRect()
	{
		return rect;
	}
	public int getMaxX()
	{
		return (int)rect.getMaxX();
	}
	
	public int getMinX()
	{
		return (int)rect.getMinX();
	}
	
	public int getMinY()
	{
		return (int)rect.getMinY();
	}
	
	public void rotate()
	{
		 int w = (int)rect.getWidth();
		 int h = (int)rect.getHeight();
		 int x = (int)rect.getX();
		 int y = (int)rect.getY();
		 // A turn by π/2 is clockwise on screen: for a 40×20 rectangle at (0,0), jobb (40,20)
		 // moves to (10,30) and bal (0,20) moves to (10,−10).
		 AffineTransform tr = AffineTransform.getRotateInstance( Math.PI/2, rect.getCenterX(), rect.getCenterY() );
		 Point2D p = new Point( jobbX, jobbY );
		 Point2D ered = new Point();
		 ered = tr.transform( p, ered );
		 jobbX = (int)ered.getX();
		 jobbY = (int)ered.getY();
		 p= new Point( balX, balY );
		 ered = tr.transform( p, ered );
		 balX = (int)ered.getX();
		 balY = (int)ered.getY();
		 jobb.setLocation( jobbX, jobbY );
		 bal.setLocation( balX, balY );
		 int[] pixels = new int[w * h];
		 // Swaps width and height around the same center, so 40×20 at (0,0) becomes 20×40 at
		 // (10,−10). This must run before the loops below reuse x and y as pixel indices.
		 rect.setRect( x+ (w-h)/2, y + (h-w)/2 , h, w );
	     PixelGrabber pg = new PixelGrabber( img, 0, 0, w, h, pixels, 0, w );
	     try 
	     {
	         // The image is replaced only when all of its pixels were grabbed.
	         if ( pg.grabPixels() && ( pg.status() & ImageObserver.ALLBITS  ) != 0 ) 
	         {
	         
	           int[] forgpontok = new int[w * h];
	           int i=0;

             // Each source column x, read from the bottom row up, becomes row x of the new h-wide
             // image, which is the same clockwise quarter turn the markers received.
             for ( x=0; x<w; x++) {
                 for ( y=h-1; y>=0; y--) {
                     forgpontok[i++] = pixels[x+y*w];
                 }
             }
             
			img = Toolkit.getDefaultToolkit().createImage(
            new MemoryImageSource(h,w,forgpontok,0,h));
	        
	        }
	    } 
	     
	     catch (Exception ex) 
	     {	        
	      ex.printStackTrace();
	     }
	        
	}
	public Point getJobb()
	{
		
		return jobb;
	}
	
	public Point getBal()
	{
		return bal;
	}

	public boolean IsElementPoint( Point p ) 
	{
		// The hit test covers the whole bounding rectangle, not just the image's visible pixels.
		return rect.contains( p );
		
	}
	
	public void setVisible( boolean visible )
	{
		this.visible = visible;
	}
	
	public void Paint( Graphics g ) 
	{	
		if(visible) g.drawImage( img, rect.x, rect.y, null );
	}

}
