/*
 * Exercises the undo and redo buttons through the same mouse and menu steps a user takes, reading
 * the drawing's lists to see which step each click reverses or replays.
 */
package renririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class UndoTest extends AppletCase
{
  @Test
  void undoAndRedoACreationAndADeletion( ) throws Exception
  {
    Wall a = d.wall( AppletDriver.KFAL, 100, 100, 300, 100 );
    d.click( 200, 100, MouseEvent.BUTTON3, 1 );
    d.choose( d.rajz, "itemPopupElemDel" );
    List<?> walls = d.list( "listWall" );
    assertTrue( walls.isEmpty( ) );
    // Undo reverses the deletion first, then the creation; the two redos replay them in that
    // order, so the list ends empty.
    d.tool( AppletDriver.UNDO );
    assertEquals( Arrays.asList( a ), walls );
    d.tool( AppletDriver.UNDO );
    assertTrue( walls.isEmpty( ) );
    d.tool( AppletDriver.REDO );
    d.tool( AppletDriver.REDO );
    assertTrue( walls.isEmpty( ) );
    d.tool( AppletDriver.UNDO );
    assertEquals( Arrays.asList( a ), walls );
  }

  @Test
  void undoAfterNewUndoesTheNewDrawingOnly( ) throws Exception
  {
    d.wall( AppletDriver.KFAL, 100, 100, 300, 100 );
    d.wall( AppletDriver.KFAL, 100, 200, 300, 200 );
    d.choose( d.applet, "jMenuItemNew" );
    // After New both history buttons report selected; the next undo then takes back only the wall
    // drawn after New, not the two before.
    assertTrue( d.button( AppletDriver.UNDO ).isSelected( ) && d.button( AppletDriver.REDO ).isSelected( ) );
    d.wall( AppletDriver.KFAL, 100, 300, 300, 300 );
    d.tool( AppletDriver.UNDO );
    assertTrue( d.list( "listWall" ).isEmpty( ) );
  }

  @Test
  void aNewChangeOnAFullHistoryDropsTheUndoneOne( ) throws Exception
  {
    Wall a = d.wall( AppletDriver.KFAL, 100, 100, 300, 100 );
    d.wall( AppletDriver.KFAL, 100, 200, 300, 200 );
    d.wall( AppletDriver.KFAL, 100, 300, 300, 300 );
    d.tool( AppletDriver.UNDO );
    // Drawing after an undo drops the undone third wall: the two undos below remove dw and the
    // second wall, leaving a.
    Wall dw = d.wall( AppletDriver.KFAL, 100, 400, 300, 400 );
    d.tool( AppletDriver.UNDO );
    d.tool( AppletDriver.UNDO );
    List<?> walls = d.list( "listWall" );
    assertEquals( Arrays.asList( a ), walls );
    d.tool( AppletDriver.REDO );
    d.tool( AppletDriver.REDO );
    // Three redos bring back only the second wall and dw; the third wall undone earlier stays
    // gone, so the count is three.
    d.tool( AppletDriver.REDO );
    assertEquals( 3, walls.size( ) );
    assertTrue( walls.contains( dw ) );
  }

  @Test
  void fixtureDeletionIsUndone( ) throws Exception
  {
    d.tool( AppletDriver.WC );
    d.enter( 200, 200 );
    d.move( 200, 200 );
    d.click( 200, 200 );
    List<?> furn = d.list( "listFurniture" );
    Object wc = furn.get( 0 );
    d.click( 200, 200, MouseEvent.BUTTON3, 1 );
    d.choose( d.rajz, "itemPopupFurnDel" );
    assertTrue( furn.isEmpty( ) );
    d.tool( AppletDriver.UNDO );
    assertEquals( Arrays.asList( wc ), furn );
    d.tool( AppletDriver.REDO );
    assertTrue( furn.isEmpty( ) );
  }

  @Test
  void draggingTheStartOfADownwardWallKeepsItsDoor( ) throws Exception
  {
    Wall w = d.wall( AppletDriver.KFAL, 200, 100, 200, 300 );
    Door door = d.door( AppletDriver.SAJTO, 200, 200 );
    d.click( 200, 120 );
    assertTrue( w.IsSelected( ) );
    // The press 2 px below the start grabs it; the door keeps its place at (200, 200), now 120 px
    // from the new start instead of 100.
    d.drag( 200, 102, 200, 90, 200, 80 );
    assertEquals( new Point( 200, 80 ), w.GetStart( ) );
    assertEquals( Arrays.asList( door ), d.list( "listDoor" ) );
    assertEquals( new Point( 200, 200 ), door.GetCenterPoint( ) );
    assertFalse( w.IsSelected( ) );
  }
}
