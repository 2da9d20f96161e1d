/*
 * Represents a straight wall segment between ptStart and ptEnd. Its endpoints can be dragged with
 * optional snapping to horizontal or vertical, and its angle is kept for the labels and for
 * elements placed on it. Drawing picks the stroke from the wall type and selection and labels a
 * selected wall with its length in metres. Hit tests and nearest-point lookups work on the same
 * segment. Length limits are checked against UNIT_.
 */
package renririx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

public class Wall extends Element {
    
    private static final double MIN_SIZE=0.5; // 0.5m
    private static final double MAX_SIZE=20;  // 20m    
    
    public static final int TYPE_BELSO=4;
    public static final int TYPE_KULSO=8;
    
    public Wall(Point start,Point end){
        super(start,end);
        CLASS_TYPE=CLASS_TYPE_WALL;        
    }
   
    
    public void draw(Graphics g) {
        
        Graphics2D g2=(Graphics2D) g;
        RenderingHints hints = 
           new RenderingHints(RenderingHints.KEY_ANTIALIASING, 
                              RenderingHints.VALUE_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_RENDERING, 
                 RenderingHints.VALUE_RENDER_SPEED); 
            
        g2.setRenderingHints(hints);
        
        // a vonal vastagsaga a fal tipusatol, a vegzodese a kijelolestol fugg
        if (type==TYPE_BELSO && !selected) {
            BasicStroke bs=new BasicStroke(4,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER);
            g2.setStroke(bs);        
        }
        else if (type==TYPE_BELSO && selected) {
            BasicStroke bs=new BasicStroke(4,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
            g2.setStroke(bs);        
        }
        else if (type==TYPE_KULSO && !selected) {
            BasicStroke bs=new BasicStroke(8,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER);            
            g2.setStroke(bs);        
        }
        else if (type==TYPE_KULSO && selected) {
            BasicStroke bs=new BasicStroke(8,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
            g2.setStroke(bs);        
        }
        else {
            g2.setStroke(new BasicStroke());
        }
        
        
        Line2D.Float wall=new Line2D.Float(ptStart,ptEnd);
        
        if (selected)
            g2.setColor(Color.GRAY);
        else
            g2.setColor(Color.BLACK);
        
        g2.draw(wall);                                               
        
        BasicStroke bs=new BasicStroke();        
        g2.setStroke(bs);
        g2.setColor(Color.BLACK);
        
        // ha ki van jelolve
        if (selected) {           
            // ---------------TAVOLSAG-----------------------------
            double x1=ptStart.getX();
            double y1=ptStart.getY();
            double x2=ptEnd.getX();
            double y2=ptEnd.getY();
            // The label is the pixel length divided by UNIT_, rounded to whole centimetres, and
            // then printed in metres. A segment 2.5*UNIT_ pixels long gives 250 here and prints
            // "2.5 m"; a zero-length wall prints nothing.
            double dTav=Math.sqrt(Math.pow((x1-x2),2)+Math.pow((y1-y2),2));
            
            dTav=dTav/UNIT_;        
            dTav=Math.round(dTav*100.0);
            // cm-es az ertek
            
            // forgatas elotti allapot visszaforgatasa, hogy jol irja ki a szoveget
            g2.rotate(-angle,(x2+x1)/2,(y2+y1)/2);
                                        
            if (dTav!=0.0)
                g2.drawString(dTav/100 + " m", (int)(x2+x1)/2, (int)(y2+y1)/2-5);  
            
            g2.rotate(angle,(x2+x1)/2,(y2+y1)/2);
        }
        
    }
    
    public boolean isElementPoint(Point p) {        
            // A point hits the wall when it lies inside a 10-pixel band centred on the segment,
            // which is 5 pixels on each side. Butt caps mean the band does not reach past either
            // end.
            BasicStroke bs=new BasicStroke(10,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
            Line2D.Float wall=new Line2D.Float(ptStart,ptEnd);  
            
            Shape shape=bs.createStrokedShape(wall);
            
            if (shape.contains(p))
                return true;
        
        return false;
    }
    
    public void SetEnd(Point p) {
        
        double x1=ptStart.getX();
        double y1=ptStart.getY();
        double x2=p.getX();
        double y2=p.getY();
        
        // Screen y grows downward, so y1-y2 is negated to give a counter-clockwise angle, and atan
        // keeps it between -90° and 90°. With assist on, start (0,0) and p (100,-30) give
        // atan(0.3)≈16.7°, which snaps the end to (100,0) with angle 0. A vertical drag divides by
        // zero and gives ±90°. If p equals the start, the result is NaN, both tests fail, and the
        // wall takes the vertical branch.
        angle=Math.atan((y1-y2)/(x2-x1));
        
        if (assist) {
            if (Math.toDegrees(angle)<45 && Math.toDegrees(angle)>-45) {
                ptEnd.setLocation(p.getX(),ptStart.getY());
                angle=Math.toRadians(0);
            }
            else {
                ptEnd.setLocation(ptStart.getX(),p.getY());
                // An end below the start on screen is stored as -90° and an end above it as 90°,
                // matching the sign atan gives for upward slopes.
                if (ptStart.y<ptEnd.y) {
                    angle=Math.toRadians(-90);
                }                           
                else {
                    angle=Math.toRadians(90);                                
                }
            }            
        }
        else
            ptEnd=p;
        
    }
    
    public void SetStart(Point p) {
        
        double x1=ptEnd.getX();
        double y1=ptEnd.getY();
        double x2=p.getX();
        double y2=p.getY();
        
        // Uses the same slope and snapping rules as SetEnd, but the fixed point here is ptEnd and
        // the start is the one that moves.
        angle=Math.atan((y1-y2)/(x2-x1));
        
        if (assist) {
            if (Math.toDegrees(angle)<45 && Math.toDegrees(angle)>-45) {
                ptStart.setLocation(p.getX(),ptEnd.getY());
                angle=Math.toRadians(0);
            }
            else{
                ptStart.setLocation(ptEnd.getX(),p.getY());  
                // As in SetEnd, an end below the start on screen is stored as -90°.
                angle=Math.toRadians(ptStart.y<ptEnd.y ? -90 : 90);
            }
        }
        else
            ptStart=p;        
    }
    
    public Point GetPoint(Point p) {
      
      double x1=ptStart.getX();
      double y1=ptStart.getY();
      double x2=ptEnd.getX();
      double y2=ptEnd.getY();
      
      double px=p.getX();
      double py=p.getY();
      
      // u is the projection of p onto the wall as a fraction of its length, and outside 0..1 the
      // nearer end is returned. Start (0,0), end (100,0) and p (30,40) give u = 0.3 and the point
      // (30,0). A zero-length wall makes u NaN, which gives the start.
      double u=((px-x1)*(x2-x1)+(py-y1)*(y2-y1))/ (sqr(x2-x1) + sqr(y2-y1));
      
      // visszateritett pont   
      
      Point ret=new Point();
      
      // u exactly 1 falls through to the interpolation, which yields the end point itself; results
      // are rounded to whole pixels by Point.setLocation.
      if (u>1.0)
          ret.setLocation(x2,y2);
      else if (u<=0.0 || Double.isNaN(u))
          ret.setLocation(x1,y1);
      else
          ret.setLocation(x2*u+x1*(1-u), y2*u+y1*(1-u));
      
      return (ret);        
    }
    
    private static double sqr(double d) {        
        return d*d;
    }          

    public boolean IsTrueSize() {
        // Both bounds are inclusive, so a wall exactly MIN_SIZE*UNIT_ or MAX_SIZE*UNIT_ pixels
        // long still counts as valid.
        double size=Point2D.distance(ptStart.getX(),ptStart.getY(),
                                ptEnd.getX(),ptEnd.getY());
        
        // 60 pixel = 1 m; ha a fal a megengedett tartomanyon kivul esik, akkor hiba
        if (size<UNIT_*MIN_SIZE || size>UNIT_*MAX_SIZE)
            return(false);
        
        return true;                
    }
       
    public void Move(Point p) {
         //nem csinal semmi
    
     }
    
    
}
