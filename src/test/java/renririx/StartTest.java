/*
 * Checks that a fresh start builds the toolbar, a visible drawing area and a compass.
 */
package renririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends AppletCase
{
  @Test
  void startShowsToolbarAndDrawingArea( ) throws Exception
  {
    // Indices 0 to 20 reach REDO, the highest driver constant; each icon is 40 px wide.
    for ( int i = 0; i < 21; i++ )
    {
      assertNotNull( d.button( i ).getIcon( ), "button " + i );
      assertEquals( 40, d.button( i ).getIcon( ).getIconWidth( ) );
    }
    assertTrue( d.rajz.isShowing( ) );
    assertTrue( d.rajz.getWidth( ) > 500 && d.rajz.getHeight( ) > 400 );
    assertNotNull( d.get( "compass" ) );
  }
}
