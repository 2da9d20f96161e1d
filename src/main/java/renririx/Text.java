/*
 * Stores a string with an anchor point and draws it in bold 15-point Arial, with the anchor as the
 * start of the baseline. Hit tests use a rectangle estimated at 8 pixels per character wide and 12
 * pixels tall. Every setter rebuilds that rectangle, so hit testing follows the latest text and
 * position.
 */
package renririx;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class Text extends Element {
    
    private String text;
    private Point pos;
    private Rectangle rect;

    public Text(String text,Point p) {
        this.text=text;
        this.pos=p;
        // The box starts 12 pixels above pos because drawString treats pos as the baseline, so the
        // glyphs sit above it.
        rect=new Rectangle(pos.x,pos.y-12,text.length()*8,12);
    }
    
    public void setText(String text) {
        this.text=text;
        rect=new Rectangle(pos.x,pos.y-12,text.length()*8,12);
    }
    
    public void setPosition(Point p) {
        pos=p;
        rect=new Rectangle(pos.x,pos.y-12,text.length()*8,12);
    }
    
    public Point getPosition() {
        return pos;
    }
    
    public boolean isElementPoint(Point p) {
        if (rect.contains(p))
            return true;
        
        return false;
    }
    
    public String getText() {
        return text;
    }
    
    public void draw(Graphics g) {        
        if (text!=null) {
            Font f=g.getFont();
            g.setFont(new Font("Arial",Font.BOLD,15));
            g.drawString(text,pos.x,pos.y);
            g.setFont(f);
        }
    }
    

    
    public void Move(Point p) {
         //nem csinal semmi
    
     }
    
    
    
}
