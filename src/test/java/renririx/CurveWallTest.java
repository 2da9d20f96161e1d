package renririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.List;

import org.junit.jupiter.api.Test;

class CurveWallTest extends AppletCase
{
  @Test
  void curveWallIsDrawnBentAndTooShortIsDropped( ) throws Exception
  {
    d.tool( AppletDriver.CFAL );
    d.drag( 100, 300, 150, 300, 250, 300 );
    d.drag( 100, 400, 110, 400 );
    d.tool( AppletDriver.CFAL );
    List<?> walls = d.list( "listCurveWall" );
    assertEquals( 1, walls.size( ) );
    CurveWall w = (CurveWall) walls.get( 0 );
    // a new curved wall bows out by half its chord
    assertEquals( new Point( 175, 225 ), w.GetC( ) );

    d.click( 175, 225 );
    assertTrue( w.IsSelected( ) );
    d.drag( 175, 225, 180, 260, 190, 280 );
    assertEquals( new Point( 190, 280 ), w.GetC( ) );
    assertTrue( w.isElementPoint( new Point( 190, 280 ) ) );
    assertTrue( w.isElementPoint( new Point( 100, 300 ) ) );
    assertTrue( w.isElementPoint( new Point( 250, 300 ) ) );

    // moving an end keeps the bow: C keeps its shares along and across the chord
    d.click( 190, 280 );
    d.drag( 250, 300, 280, 310, 310, 305 );
    assertEquals( new Point( 310, 300 ), w.GetEnd( ) );
    assertEquals( new Point( 226, 272 ), w.GetC( ) );
  }
}
