/*
 * Models a window placed on a wall. Its width is chosen from a table of centimetre sizes,
 * converted to pixels with UNIT_, and laid out as a segment centred on ptCenter and turned by the
 * owner wall's angle. SetCenterPoint and SetSize both rebuild ptStart and ptEnd from ptCenter and
 * realsize. draw and isElementPoint work only from those endpoints. Width and index are linked
 * through realsize, so GetSizeIndex recovers the table entry by converting back to centimetres.
 */
package renririx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

@SuppressWarnings("serial")
public class Window extends Door {
    
    private int []iSizes={60,80,100,120,150};
    private int realsize;
    /**
     * The default index 1 selects 80 cm.
     */
    private int akt_size_index = 1;
    
    public Window(Point p, Wall ref) {
        super(p,ref);
        // cm-bol pixelbe valt (60 pixel = 1 m)
        realsize=iSizes[akt_size_index]*UNIT_/100;
        rect=new Rectangle();
        ptStart=new Point(ptCenter.x-realsize/2, ptCenter.y);
        ptEnd=new Point(ptCenter.x+realsize/2, ptCenter.y);
        CLASS_TYPE=CLASS_TYPE_WINDOW;
    }
    
    public void SetCenterPoint(Point p) {
        ptCenter=p;
        
        
        // ha az ablak a foszinten van, a forgatas szoge 0
        if (owner_ref==null) {            
            ptStart.setLocation(p.x-this.realsize/2, p.y);
            ptEnd.setLocation(p.x+this.realsize/2, p.y);            
        }            
        else {
            // a pontokat visszaforgatja az eggyel alacsonyabb szintu reteg szoget figyelembe veve 
            AffineTransform tr=AffineTransform.getRotateInstance(-owner_ref.GetAngle(),p.x,p.y);
            // Without an owner the window lies horizontally. With one, the horizontal endpoints
            // are rotated about the centre by the negated owner angle. For centre (100,100),
            // realsize 60 and angle π/2, the point (70,100) becomes (100,130) and (130,100)
            // becomes (100,70). transform writes into the existing Point objects, which rounds the
            // coordinates to whole pixels.
            Point2D p1=new Point(p.x-realsize/2, p.y);
            Point2D p2=new Point(p.x+realsize/2, p.y);            
            ptStart=(Point)tr.transform(p1,ptStart);
            ptEnd=(Point)tr.transform(p2,ptEnd);                       
        }
    }
    
    
    public void SetSize(int size) {
        // cm-bol pixelbe valt (60 pixel = 1 m)
        realsize=size*UNIT_/100;
        if (owner_ref==null) {            
            ptStart.setLocation(ptCenter.x-this.realsize/2, ptCenter.y);
            ptEnd.setLocation(ptCenter.x+this.realsize/2, ptCenter.y);            
        }            
        else {
            // a pontokat visszaforgatja az eggyel alacsonyabb szintu reteg szoget figyelembe veve 
            AffineTransform tr=AffineTransform.getRotateInstance(-owner_ref.GetAngle(),ptCenter.x,ptCenter.y);                                        
            Point2D p1=new Point(ptCenter.x-realsize/2, ptCenter.y);
            Point2D p2=new Point(ptCenter.x+realsize/2, ptCenter.y);            
            ptStart=(Point)tr.transform(p1,ptStart);
            ptEnd=(Point)tr.transform(p2,ptEnd);                       
        }
    }
    
    public int [] GetSizes(){
        return iSizes;
    }
    
    public int GetSizeIndex(){        
        for (int i=0; i<iSizes.length; i++) {
            
            // The pixel width is converted back to centimetres and matched against the table.
            // After SetSize with a width that is not in the table, or whose conversion does not
            // return the same number, this gives -1.
            if (realsize*100/UNIT_==iSizes[i])
                return i;
        }
        
        return -1;
    }
    
    
    public boolean isElementPoint(Point p) {        
            // Hit tests use the same 10-pixel band as a wall, centred on the window's segment with
            // butt caps.
            BasicStroke bs=new BasicStroke(10,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
            Line2D.Float wall=new Line2D.Float(ptStart,ptEnd);  
            
            Shape shape=bs.createStrokedShape(wall);
            
            if (shape.contains(p))
                return true;
        
        return false;
    }
    
    public void draw(Graphics g) {
        
        Graphics2D g2=(Graphics2D) g;
        
        RenderingHints hints = 
            new RenderingHints(RenderingHints.KEY_ANTIALIASING, 
                               RenderingHints.VALUE_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_RENDERING, 
                  RenderingHints.VALUE_RENDER_QUALITY); 
            
        g2.setRenderingHints(hints);                
        
        BasicStroke b=new BasicStroke(4.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
        g2.setStroke(b);
        
        Line2D.Float line=new Line2D.Float(ptStart,ptEnd);
        // The window is drawn as the outline of a 4-pixel-wide band along the segment, traced with
        // a 2-pixel pen. The white fill is painted after the outline, so it covers the inner half
        // of that border.
        Shape ablak=b.createStrokedShape(line);
                
        BasicStroke bs=new BasicStroke(2.0f);
        g2.setStroke(bs);
        
        if (selected)
            g2.setColor(Color.RED);
        
        // The bounds are updated even when the window is not visible.
        rect=ablak.getBounds();
                
        if (visible) {
            g2.draw(ablak);
            g2.setColor(Color.WHITE);
            g2.fill(ablak);
            g2.setColor(Color.BLACK);
            
            if (selected) {

                // ---------------TAVOLSAG-----------------------------
                double x1=ptStart.getX();
                double y1=ptStart.getY();
                double x2=ptEnd.getX();
                double y2=ptEnd.getY();
                
                
                // pixelbol vissza cm-be
                int relativesize=realsize*100/UNIT_;
    
                g2.drawString(relativesize + "cm", (int)(x2+x1)/2, (int)(y2+y1)/2-5);
                
            }
        }
    }
    
    public boolean IsTrueSize() {
        return true;
    }   
    
    public void Move(Point p) { 
        //nem csinal semmi
    
    }
    
    public String [] GetSizesString() {
        String []ret=new String[iSizes.length];

        for (int i=0; i<iSizes.length; i++) {            
            ret[i] = iSizes[i] + " cm";
        }
        return ret;
    }
}
