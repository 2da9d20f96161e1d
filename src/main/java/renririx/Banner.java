package renririx;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * The panel at the top of the applet that paints the banner image.
 */
public class Banner extends JPanel
{
  private Image img;

  public void setImage( Image img )
  {
    this.img = img;
    repaint( );
  }

  @Override
  protected void paintComponent( Graphics g )
  {
    super.paintComponent( g );
    if ( img != null )
      g.drawImage( img, 0, 0, this );
  }
}
