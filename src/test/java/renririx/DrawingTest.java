/*
 * Drives the drawing area as a user does: each test uses AppletDriver to pick tools, send mouse
 * events and click popup items on the event thread, then reads the drawing's private lists and
 * element fields to check the result. Walls, openings, fixtures, texts, the compass and the New
 * item are covered. Every opening here is placed on a wall drawn first in the same test. Each test
 * starts from a fresh applet, so nothing carries over between them.
 */
package renririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** The drawing jobs, driven with the tool buttons and the mouse as a user drives them. */
class DrawingTest extends AppletCase
{
  @Test
  void wallsAreDrawnWithinTheirLengthLimits( ) throws Exception
  {
    // Each wall tool gives its own type to the wall it draws, read back through GetType.
    Wall outer = d.wall( AppletDriver.KFAL, 100, 100, 300, 100 );
    assertEquals( Wall.TYPE_KULSO, outer.GetType( ) );
    // The drag runs 200 px across and 30 px down; the test expects assist to keep the larger x
    // change and give the end the start's y, so the end lands at (300, 200).
    Wall inner = d.wall( AppletDriver.BFAL, 100, 200, 300, 230 );
    assertEquals( Wall.TYPE_BELSO, inner.GetType( ) );
    // assist turns a slanted drag horizontal
    assertEquals( new Point( 300, 200 ), inner.GetEnd( ) );
    // under 0.5 m and over 20 m are dropped; exactly 0.5 m stays
    assertNull( d.wall( AppletDriver.KFAL, 100, 300, 128, 300 ) );
    // Taking 30 px as 0.5 m gives 60 px per metre, so 20 m is 1200 px: this 1210 px drag is over
    // it, the 28 px one above is under 30 px, and the 30 px one below is kept.
    assertNull( d.wall( AppletDriver.KFAL, 100, 300, 1310, 300 ) );
    assertTrue( d.wall( AppletDriver.KFAL, 100, 300, 130, 300 ) != null );
    assertFalse( outer.IsSelected( ) );
  }

  @Test
  void wallEndsSnapAndAWallOverAnotherIsDropped( ) throws Exception
  {
    Wall a = d.wall( AppletDriver.KFAL, 100, 100, 300, 100 );
    // The start (306, 104) lies 6 px right of and 4 px below a's end (300, 100); the test expects
    // it pulled onto that end.
    Wall b = d.wall( AppletDriver.KFAL, 306, 104, 306, 300 );
    assertEquals( a.GetEnd( ), b.GetStart( ) );
    // The end (304, 296) lies near b's end and is expected to join it, so the three walls meet end
    // to end.
    Wall c = d.wall( AppletDriver.KFAL, 150, 300, 304, 296 );
    assertEquals( b.GetEnd( ), c.GetEnd( ) );
    // A wall from x 150 to 250 on a's own line lies over a and is expected to be dropped, leaving
    // three walls.
    assertNull( d.wall( AppletDriver.KFAL, 150, 100, 250, 100 ) );
    assertEquals( 3, d.list( "listWall" ).size( ) );
  }

  @Test
  void assistOffKeepsAWallSlanted( ) throws Exception
  {
    // Assist is on at start, as the first test shows; one click turns it off, so the slanted end
    // (300, 160) is kept as dragged.
    d.tool( AppletDriver.ASSIST );
    Wall w = d.wall( AppletDriver.KFAL, 100, 100, 300, 160 );
    assertEquals( new Point( 300, 160 ), w.GetEnd( ) );
  }

  @Test
  void editingAWallEndTurnsItsDoorAndAShortWallIsRemoved( ) throws Exception
  {
    Wall w = d.wall( AppletDriver.KFAL, 100, 200, 400, 200 );
    Door door = d.door( AppletDriver.SAJTO, 300, 200 );
    d.click( 150, 200 );
    // The press 2 px from the end (400, 200) grabs it; assist then makes the wall vertical, giving
    // the end the start's x, 100, and the final y, 500.
    d.drag( 398, 200, 300, 400, 105, 500 );
    assertEquals( new Point( 100, 500 ), w.GetEnd( ) );
    // The door sat 200 px from the start; once the wall points down, it is expected 200 px along
    // it, at (100, 400).
    assertEquals( new Point( 100, 400 ), door.GetCenterPoint( ) );
    assertEquals( Arrays.asList( door ), d.list( "listDoor" ) );

    d.click( 100, 300 );
    // Dragging the end up to y 220 leaves a 20 px wall, under the 30 px least length, and the test
    // expects the wall and its door both removed.
    d.drag( 100, 498, 100, 300, 100, 220 );
    assertTrue( d.list( "listWall" ).isEmpty( ) );
    assertTrue( d.list( "listDoor" ).isEmpty( ) );
  }

  @Test
  void openingsArePlacedOnAWallOnly( ) throws Exception
  {
    d.wall( AppletDriver.KFAL, 100, 200, 600, 200 );
    // Clicked 3 px below the wall, the window is expected centred on the wall line.
    Door window = d.door( AppletDriver.ABLAK, 150, 203 );
    assertTrue( window instanceof Window );
    assertEquals( new Point( 150, 200 ), window.GetCenterPoint( ) );
    assertTrue( d.door( AppletDriver.SAJTO, 250, 200 ) instanceof SimpleDoor );
    Door dd = d.door( AppletDriver.DAJTO, 350, 200 );
    assertTrue( dd instanceof DoubleDoor );
    Door entrance = d.door( AppletDriver.BAJTO, 450, 200 );
    assertEquals( Boolean.TRUE, AppletDriver.get( entrance, "bejarat" ) );
    // off every wall, or over another opening, nothing is placed
    assertNull( d.door( AppletDriver.ABLAK, 150, 400 ) );
    // At x 370 the door would overlap the double door centred 20 px away at 350.
    assertNull( d.door( AppletDriver.SAJTO, 370, 200 ) );
    // Only 10 px from the wall's end at 600, the window is expected to be refused.
    assertNull( d.door( AppletDriver.ABLAK, 590, 200 ) );
    // a wider window over a door, with neither of its ends in the door
    assertNull( d.door( AppletDriver.ABLAK, 250, 200 ) );
    assertEquals( 4, d.list( "listDoor" ).size( ) );
  }

  @Test
  void anOpeningIsResizedSlidAndTurned( ) throws Exception
  {
    d.wall( AppletDriver.KFAL, 100, 200, 400, 200 );
    Door window = d.door( AppletDriver.ABLAK, 150, 200 );
    SimpleDoor door = (SimpleDoor) d.door( AppletDriver.SAJTO, 300, 200 );
    d.click( 300, 199 );
    // The first click selects the door 1 px above the wall; the double click then opens the size
    // list.
    d.click( 300, 199, MouseEvent.BUTTON1, 2 );
    JList<?> sizes = (JList<?>) d.get( "lsAblak" );
    assertEquals( Arrays.asList( "70 cm", "90 cm", "130 cm", "180 cm" ),
                  Arrays.asList( sizes.getModel( ).getElementAt( 0 ), sizes.getModel( ).getElementAt( 1 ),
                                 sizes.getModel( ).getElementAt( 2 ), sizes.getModel( ).getElementAt( 3 ) ) );
    EventQueue.invokeAndWait( ( ) -> sizes.setSelectedIndex( 1 ) );
    // Index 1 is 90 cm; at 60 px per metre that is 54 px, the span checked within 1 px.
    assertEquals( 54, door.GetStart( ).distance( door.GetEnd( ) ), 1 );

    // while selected, the mouse below the wall turns the swing down
    assertTrue( door.IsSelected( ) );
    // A plain move 60 px below the wall is enough to turn the swing of the selected door.
    d.move( 250, 260 );
    assertEquals( -Math.PI / 2, (Double) AppletDriver.get( door, "dir" ), 1e-9 );

    // a drag slides it along the wall, and not past the wall's end
    d.drag( 300, 205, 330, 215, 390, 190 );
    assertEquals( new Point( 330, 200 ), door.GetCenterPoint( ) );
    assertFalse( door.IsSelected( ) );

    // nor over the window, though neither of its ends would lie in it
    d.click( 330, 205 );
    // A slide onto the window is refused as a whole, so both openings keep their centres.
    d.drag( 330, 205, 150, 205 );
    assertEquals( new Point( 330, 200 ), door.GetCenterPoint( ) );
    assertEquals( new Point( 150, 200 ), window.GetCenterPoint( ) );
  }

  @Test
  void fixturesArePlacedMovedTurnedAndDeleted( ) throws Exception
  {
    d.tool( AppletDriver.KAD );
    d.enter( 200, 200 );
    d.move( 200, 200 );
    // A right click while the fixture tool is on places nothing and turns the tool off.
    d.click( 200, 200, MouseEvent.BUTTON3, 1 );
    List<?> furn = d.list( "listFurniture" );
    assertTrue( furn.isEmpty( ) );
    assertFalse( d.button( AppletDriver.KAD ).isSelected( ) );

    d.tool( AppletDriver.KAD );
    d.enter( 200, 200 );
    d.move( 200, 200 );
    d.click( 200, 200 );
    Furniture kad = (Furniture) furn.get( 0 );
    // The fixture is expected as a 42 by 102 rectangle centred on the click: 179 + 21 = 200 and
    // 149 + 51 = 200.
    assertEquals( new Rectangle( 179, 149, 42, 102 ), kad.getRect( ) );

    d.drag( 200, 200, 250, 220, 300, 250 );
    // The drag moves it by (100, 50), so getPosition, the rectangle's top-left corner, goes from
    // (179, 149) to (279, 199).
    assertEquals( new Point( 279, 199 ), kad.getPosition( ) );

    d.click( 300, 250, MouseEvent.BUTTON3, 1 );
    d.choose( d.rajz, "itemPopupFurnForgat" );
    // Turning swaps width and height about the same centre: 249 + 51 = 300 and 229 + 21 = 250.
    assertEquals( new Rectangle( 249, 229, 102, 42 ), kad.getRect( ) );

    d.click( 300, 250, MouseEvent.BUTTON3, 1 );
    d.choose( d.rajz, "itemPopupFurnDel" );
    assertTrue( furn.isEmpty( ) );
  }

  @Test
  void textsAreAddedEditedAndDeleted( ) throws Exception
  {
    JTextField field = (JTextField) d.get( "textfield" );
    d.tool( AppletDriver.SZOVEG );
    d.click( 100, 300 );
    EventQueue.invokeAndWait( ( ) -> field.setText( "Konyha" ) );
    d.choose( d.rajz, "btPopupTextOk" );
    List<?> texts = d.list( "listText" );
    Text t = (Text) texts.get( 0 );
    assertEquals( "Konyha", t.getText( ) );
    assertEquals( new Point( 100, 300 ), t.getPosition( ) );

    // A click 10 px right of and 5 px above the text hits it and loads its words into the field.
    d.click( 110, 295 );
    assertEquals( "Konyha", field.getText( ) );
    EventQueue.invokeAndWait( ( ) -> field.setText( "Nappali" ) );
    d.choose( d.rajz, "btPopupTextOk" );
    assertEquals( "Nappali", t.getText( ) );

    d.click( 110, 295 );
    // Confirming an empty field deletes the text instead of storing it.
    EventQueue.invokeAndWait( ( ) -> field.setText( "" ) );
    d.choose( d.rajz, "btPopupTextOk" );
    assertTrue( texts.isEmpty( ) );

    d.tool( AppletDriver.SZOVEG );
    d.click( 100, 400 );
    EventQueue.invokeAndWait( ( ) -> field.setText( "Hall" ) );
    d.choose( d.rajz, "btPopupTextOk" );
    d.click( 110, 395, MouseEvent.BUTTON3, 1 );
    d.choose( d.rajz, "itemPopupElemDel" );
    assertTrue( texts.isEmpty( ) );
  }

  @Test
  void deletingAWallDeletesItsDoors( ) throws Exception
  {
    Wall w = d.wall( AppletDriver.KFAL, 100, 200, 400, 200 );
    Wall other = d.wall( AppletDriver.KFAL, 100, 300, 400, 300 );
    d.door( AppletDriver.SAJTO, 200, 200 );
    d.door( AppletDriver.ABLAK, 300, 200 );
    Door kept = d.door( AppletDriver.ABLAK, 300, 300 );
    d.click( 150, 200, MouseEvent.BUTTON3, 1 );
    d.choose( d.rajz, "itemPopupElemDel" );
    assertEquals( Arrays.asList( other ), d.list( "listWall" ) );
    // Both openings on w go with it; the window on the other wall stays and keeps that wall as its
    // owner.
    assertEquals( Arrays.asList( kept ), d.list( "listDoor" ) );
    assertSame( other, kept.GetOwnerRef( ) );
    assertFalse( d.list( "listWall" ).contains( w ) );
  }

  @Test
  void compassTurnsByItsNorthHandle( ) throws Exception
  {
    Compass c = (Compass) d.get( "compass" );
    assertTrue( c.isNorthPoint( new Point( 350, 10 ) ) );
    // The press lands on the north handle, so the drag works the compass and starts no wall.
    d.drag( 350, 10, 370, 20, 380, 30 );
    assertEquals( 0.0, (Double) AppletDriver.get( c, "angle" ), 1e-9 );
    assertTrue( c.isNorthPoint( new Point( 370, 30 ) ) );
    assertTrue( d.list( "listWall" ).isEmpty( ) );
  }

  @Test
  void newClearsTheDrawing( ) throws Exception
  {
    d.wall( AppletDriver.KFAL, 100, 200, 400, 200 );
    d.door( AppletDriver.ABLAK, 300, 200 );
    d.tool( AppletDriver.CFAL );
    d.drag( 100, 400, 200, 400 );
    d.tool( AppletDriver.CFAL );
    d.tool( AppletDriver.WC );
    d.enter( 500, 400 );
    d.click( 500, 400 );
    JTextField field = (JTextField) d.get( "textfield" );
    d.tool( AppletDriver.SZOVEG );
    d.click( 100, 500 );
    EventQueue.invokeAndWait( ( ) -> field.setText( "Hall" ) );
    d.choose( d.rajz, "btPopupTextOk" );
    // Each of the five lists holds an element before New, so every check below tests a real clear.
    d.choose( d.applet, "jMenuItemNew" );
    for ( String l : new String[] { "listWall", "listDoor", "listCurveWall", "listFurniture", "listText" } )
      assertTrue( d.list( l ).isEmpty( ), l );
  }
}
