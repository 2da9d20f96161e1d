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

/**
 * A single-leaf door is drawn as a threshold line, a swing arc and the leaf, with widths kept in
 * pixels at 60 px per metre. dir is ±π/2 and picks the side of the wall the leaf swings to. side
 * picks the hinge end: BAL hinges at ptStart and JOBB at ptEnd.
 */
@SuppressWarnings("serial")
public class SimpleDoor extends Door {
    
    private static final boolean JOBB = true;
    private static final boolean BAL = false;
    
    
    private double dir=Math.PI/2;  //PI/2 rad:(90 fok) alapbol felfele nyilik az egyszarnyu ajto
    private boolean side=BAL;
    /**
     * Offered widths are in cm, and realsize holds the chosen one in pixels. For example, 90 cm
     * becomes 90*60/100 = 54 px.
     */
    private int []iSizes={70,90,130,180}; 
    
    private int realsize;
    private int akt_size_index = 0;
    
    private boolean bejarat=false;

    public SimpleDoor(Point p, Wall ref){
        super(p,ref);
        rect=new Rectangle();
        CLASS_TYPE=CLASS_TYPE_SIMPLE_DOOR;
        // This relies on super(p,ref) having set ptCenter. ptStart and ptEnd must exist before
        // SetCenterPoint, because it writes into them.
        realsize=iSizes[akt_size_index]*UNIT_/100;
        ptStart=new Point(ptCenter.x-realsize/2, ptCenter.y);
        ptEnd=new Point(ptCenter.x+realsize/2, ptCenter.y);
        SetCenterPoint(p);            
        
    }
    
    /**
     * Takes a width in cm, converted with integer division: 75 cm gives 45 px, but 71 cm gives 42
     * px and later reads back as 70. Only the end points move here. The stored door path is
     * rebuilt only by SetCenterPoint, and rect also by draw.
     */
    public void SetSize(int size) {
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
            // The old Point is passed as the destination, so the result is rounded to whole pixels
            // and returned as that same object, which keeps the cast valid.
            ptStart=(Point)tr.transform(p1,ptStart);
            ptEnd=(Point)tr.transform(p2,ptEnd);                       
        }
    }
    
    /**
     * Returns the internal array itself, so changing an entry also changes what GetSizeIndex
     * matches.
     */
    public int [] GetSizes(){
        return iSizes;
    }
    
    /**
     * Converts pixels back to cm with integer division and returns the index of the matching
     * entry, or -1 if there is none.
     */
    public int GetSizeIndex(){        
        for (int i=0; i<iSizes.length; i++) {
            if (realsize*100/UNIT_==iSizes[i])
                return i;
        }
        
        return -1;
    }
    
    /**
     * Hit test over the whole swing square. The end rotated about ptStart by -dir and the start
     * rotated about ptEnd by +dir give the far corners. With ptStart (0,0), ptEnd (54,0) and dir
     * π/2 the corners are (0,-54) and (54,-54), above the wall on screen.
     */
    public boolean isElementPoint(Point p) {
        Point2D p1=new Point();
        Point2D p2=new Point();                        
        
        AffineTransform tr1=AffineTransform.getRotateInstance(-dir,ptStart.getX(),ptStart.getY());
        AffineTransform tr2=AffineTransform.getRotateInstance(dir,ptEnd.getX(),ptEnd.getY());
        
        p1 = tr1.transform(ptEnd,p1);
        p2 = tr2.transform(ptStart,p2);
        
        GeneralPath path = new GeneralPath(); 
        path.moveTo(ptStart.x,ptStart.y);             
        path.lineTo(ptEnd.x,ptEnd.y);               
        path.lineTo((float)p2.getX(),(float)p2.getY());
        path.lineTo((float)p1.getX(),(float)p1.getY());               
        path.lineTo(ptStart.x,ptStart.y);        
                
        if (path.contains(p))
            return true;
        
        // The small box catches points lying on the outline, which contains may count as outside.
        if (path.intersects(p.x-1,p.y-1,2,2))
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
            
        // This replaces every hint on g2, and the stroke and colour set below also stay on g2
        // after draw returns.
        g2.setRenderingHints(hints);             
        
        BasicStroke b=new BasicStroke(2.0f);
        g2.setStroke(b);        
        
        if (selected)
            g2.setColor(Color.RED);
        else
            g2.setColor(Color.BLACK);
        
        // transforms
        AffineTransform tr=AffineTransform.getRotateInstance(-dir,ptStart.getX(),ptStart.getY());
        AffineTransform tr2=AffineTransform.getRotateInstance(dir,ptEnd.getX(),ptEnd.getY());
        
        
        Point2D ptResult=new Point();
        Point2D ct=new Point();
        // ptResult becomes the free end of the open leaf and ct the far corner of the swing
        // square. With ct as the control point, the quadratic arc only approximates the quarter
        // circle the leaf sweeps.
        QuadCurve2D.Double iv=new QuadCurve2D.Double();
        
        // ha a nyilas a bal oldalon osszehajthato
         if (side==BAL) {

             // kiszamolja az aktualis iv vegenek koordinatait
             ptResult=tr.transform(ptEnd,ptResult);
             // meghatarozza a masik vegpont koordinatait
             ct=tr2.transform(ptStart,ct);    

             // a kovetkezo reszlet az iv allasat szamolja ki                
             // elso 2 koordinata az iv egyik feleje, masodik 2 a masik vege                
             // a kovetkezo megoldasnal feltetelezem, hogy az iv a masik oldalra
             // majdnem meeri a gorbe tervezi tavolsagot, viszont merolegesen mast
             // ugy hatarozhatjuk meg, ahogy alent nyil-al latszik, ahol a masik
             // pontot szamolja ki es ebbol hozzuk letre a gorbet                
             iv=new QuadCurve2D.Double(ptEnd.getX(),ptEnd.getY(),ct.getX(),ct.getY(),
                                                           ptResult.getX(),ptResult.getY());                
        }
        // ha jobb oldali az ajto
        else {                               
            side=JOBB;
            if (JOBB!=BAL) {                    
                // kiszamolja az aktualis iv vegenek koordinatait   
                ptResult=tr2.transform(ptStart,ptResult);
                // meghatarozza a masik vegpont koordinatait
                ct=tr.transform(ptEnd,ct);

                // a kovetkezo reszlet az iv allasat szamolja ki                
                // elso 2 koordinata az iv egyik feleje, masodik 2 a masik vege                
                // a kovetkezo megoldasnal feltetelezem, hogy az iv a masik oldalra
                // majdnem meeri a gorbe tervezi tavolsagot, viszont merolegesen mast
                // ugy hatarozhatjuk meg, ahogy alent nyil-al latszik, ahol a masik
                // pontot szamolja ki es ebbol hozzuk letre a gorbet                
                iv=new QuadCurve2D.Double(ptResult.getX(),ptResult.getY(),ct.getX(),ct.getY(),
                                                           ptStart.getX(),ptStart.getY());                
            }
        }                
        
        // This is the same outline that SetCenterPoint stores in door, so the two constructions
        // must be kept in step.
        GeneralPath ajto=new GeneralPath();
        ajto.append(new Line2D.Double(ptStart,ptEnd),true);
        ajto.append(iv,true);
        ajto.append(new Line2D.Double(ptStart,ptResult),true);
        
        ajto.closePath();
        
        // rect follows the last draw, even while the door is hidden.
        rect=ajto.getBounds();                
        
        if (visible) {
            g2.draw(ajto);
            // Filling white after the outline hides whatever was painted under the swing area and
            // covers the inner half of the 2 px stroke.
            g2.setColor(Color.WHITE);
            g2.fill(ajto);
            g2.setColor(Color.BLACK);
            
            // ha bejarati ajto, akkor rajzol egy nyilat
            if (bejarat) {
                // The arrow runs from the centre halfway toward the middle of the far edge. With
                // the square above, ct (54,-54) and ptResult (0,-54) give (27,-54), and halfway
                // from centre (27,0) gives (27,-27). The cast applies to the sum before the
                // integer halving.
                int x=(int)(ct.getX()+ptResult.getX())/2;
                int y=(int)(ct.getY()+ptResult.getY())/2;                
                x=(ptCenter.x+x)/2;
                y=(ptCenter.y+y)/2;
                paintArrow(g2,ptCenter.x,ptCenter.y,x,y,selected);               
            }
            
            if (selected) {
                // ---------------TAVOLSAG-----------------------------
                double x1=ptStart.getX();
                double y1=ptStart.getY();
                double x2=ptEnd.getX();
                double y2=ptEnd.getY();
                
                // pixelbol vissza cm-be
                int relativesize=realsize*100/UNIT_;
    
                // The width is converted back to cm and shown 5 px right of and above the
                // midpoint.
                g2.drawString(relativesize + " cm", (int)(x2+x1)/2+5, (int)(y2+y1)/2-5);
                
            }
        }
        
    }
    
    /**
     * Draws a shaft to the tip (x1,y1) and two barbs from a point 80% along it, pushed sideways by
     * 20% of its length. For a delta of (0,-27) the barbs start at (x0-5,y0-21) and (x0+5,y0-21).
     * Stroke 4 and the colour stay set on g.
     */
    private void paintArrow(Graphics2D g,int x0,int y0,int x1, int y1,boolean selected) {
        
        if (selected)
            g.setColor(Color.RED);
        else        
            g.setColor(Color.BLACK);
        
        BasicStroke bs=new BasicStroke(4, BasicStroke.CAP_ROUND,
                                                        BasicStroke.JOIN_MITER);
        g.setStroke(bs);
                        
        int deltaX = x1 - x0;
        int deltaY = y1 - y0;
        double frac = 0.2;     // How big should the barbs be?  Value between 0 and 1.  
   
        // Draw stem of arrow.  
        g.drawLine(x0, y0, x1, y1);
        // Draw barbs of arrow.  
        g.drawLine (x0+(int)((1-frac)*deltaX + frac*deltaY),
                        y0+(int)((1-frac)*deltaY - frac*deltaX), x1, y1);
        g.drawLine (x0+(int)((1-frac)*deltaX - frac*deltaY),
                        y0+(int)((1-frac)*deltaY + frac*deltaX), x1, y1);   
    }
    
    /**
     * Always true, because door widths are not range-checked the way wall lengths are.
     */
    public boolean IsTrueSize() {
        return true;
    }
    
    public void setBejarat(boolean be) {
        bejarat=be;
    }
    
    
    
    /**
     * Requires owner_ref. dir is chosen by the side of the wall p lies on, and side by the end p
     * is nearer, with a tie going to BAL. Only the fields change; door and rect keep the old shape
     * until SetCenterPoint or draw runs.
     */
    public void SetDirection(Point p) {
        
        // ha vizszintes a fal
        if (owner_ref.GetAngle()==0) {
            // Screen y grows downward, so this means p is above or level with the wall, and the
            // door opens upward.
            if (ptCenter.y>=p.y)
                dir=Math.PI/2;
                    
            else {            
                dir=-Math.PI/2;                    
            }
        }        
        // ha fuggoleges a fal
        else if (owner_ref.GetAngle()==Math.PI/2) {            
            if (p.x<=ptCenter.x) {
                dir=Math.PI/2;                    
            }
            
            else {            
                dir=-Math.PI/2;                    
            }            
        }
        // ha -fuggoleges a fal
        else if (owner_ref.GetAngle()==-Math.PI/2) {            
            if (p.x<=ptCenter.x) {
                dir=-Math.PI/2;                    
            }
            
            else {            
                dir=Math.PI/2;                    
            }            
        }
        // ha dolt a fal
        else {
            // Reached for any angle other than exactly 0 or ±π/2. Rotating p by +ang about the
            // centre undoes the door's -ang turn, so the horizontal test applies. For exactly 0 or
            // ±π/2 it would pick the same dir as the branches above.
            double ang=owner_ref.GetAngle();
            // a pontokat visszaforgatja az eggyel alacsonyabb szintu reteg szoget figyelembe veve 
            AffineTransform tr=AffineTransform.getRotateInstance(ang,ptCenter.getX(),ptCenter.getY()); 
            Point2D ptResult=new Point();
            ptResult=tr.transform(p,ptResult);
            
            if (ptCenter.y>=ptResult.getY())
                dir=Math.PI/2;
                    
            else {            
                dir=-Math.PI/2;                    
            }
        }
        
        // Distances are measured to the rotated end points, so the hinge goes to the end nearer p.
        double dstart=ptStart.distance(p);
        double dend=ptEnd.distance(p);
                
        if (dstart<=dend)            
            side=BAL;            
        else
            side=JOBB;
        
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
    
    /**
     * Stores the caller's Point itself and places the ends around it along the owner wall. It then
     * rebuilds the door outline and rect from the current dir and side.
     */
    public void SetCenterPoint(Point p) {
        ptCenter=p;
        
        // ha az ajto a foszinten van ertelemszeruen egy bazinagy szint eseten a 0 a szoge forgasnak
        if (owner_ref==null) {            
            ptStart.setLocation(p.x-this.realsize/2, p.y);
            ptEnd.setLocation(p.x+this.realsize/2, p.y);            
        }            
        else {
            // a pontokat visszaforgatja az eggyel alacsonyabb szintu reteg szoget figyelembe veve 
            AffineTransform tr=AffineTransform.getRotateInstance(-owner_ref.GetAngle(),p.x,p.y);                                        
            // The wall angle counts upward as positive while screen y grows downward, so rotating
            // by its negative lays the span along the wall.
            Point2D p1=new Point(p.x-realsize/2, p.y);
            Point2D p2=new Point(p.x+realsize/2, p.y);            
            ptStart=(Point)tr.transform(p1,ptStart);
            ptEnd=(Point)tr.transform(p2,ptEnd);                       
        }
                
        // transforms
        AffineTransform tr=AffineTransform.getRotateInstance(-dir,ptStart.getX(),ptStart.getY());
        AffineTransform tr2=AffineTransform.getRotateInstance(dir,ptEnd.getX(),ptEnd.getY());
        
        
        Point2D ptResult=new Point();
        Point2D ct=new Point();
        QuadCurve2D.Double iv=new QuadCurve2D.Double();
        
        // ha a nyilas a bal oldalon osszehajthato
         if (side==BAL) {

             // kiszamolja az aktualis iv vegenek koordinatait
             ptResult=tr.transform(ptEnd,ptResult);
             // meghatarozza a masik vegpont koordinatait
             ct=tr2.transform(ptStart,ct);    

             // a kovetkezo reszlet az iv allasat szamolja ki                
             // elso 2 koordinata az iv egyik feleje, masodik 2 a masik vege                
             // a kovetkezo megoldasnal feltetelezem, hogy az iv a masik oldalra
             // majdnem meeri a gorbe tervezi tavolsagot, viszont merolegesen mast
             // ugy hatarozhatjuk meg, ahogy alent nyil-al latszik, ahol a masik
             // pontot szamolja ki es ebbol hozzuk letre a gorbet                
             iv=new QuadCurve2D.Double(ptEnd.getX(),ptEnd.getY(),ct.getX(),ct.getY(),
                                                           ptResult.getX(),ptResult.getY());                
        }
        // ha jobb oldali az ajto
        else {                               
            side=JOBB;
            if (JOBB!=BAL) {                    
                // kiszamolja az aktualis iv vegenek koordinatait   
                ptResult=tr2.transform(ptStart,ptResult);
                // meghatarozza a masik vegpont koordinatait
                ct=tr.transform(ptEnd,ct);

                // a kovetkezo reszlet az iv allasat szamolja ki                
                // elso 2 koordinata az iv egyik feleje, masodik 2 a masik vege                
                // a kovetkezo megoldasnal feltetelezem, hogy az iv a masik oldalra
                // majdnem meeri a gorbe tervezi tavolsagot, viszont merolegesen mast
                // ugy hatarozhatjuk meg, ahogy alent nyil-al latszik, ahol a masik
                // pontot szamolja ki es ebbol hozzuk letre a gorbet                
                iv=new QuadCurve2D.Double(ptResult.getX(),ptResult.getY(),ct.getX(),ct.getY(),
                                                           ptStart.getX(),ptStart.getY());                
            }
        }                
        
        door=new GeneralPath();
        door.append(new Line2D.Double(ptStart,ptEnd),true);
        door.append(iv,true);
        door.append(new Line2D.Double(ptStart,ptResult),true);
        
        door.closePath();
        
        rect=door.getBounds();
        
    }
    
}
