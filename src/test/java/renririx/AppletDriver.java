package renririx;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import host.AppletHost;

/**
 * Starts the applet through the stand-in host, as the README does, and drives its drawing area
 * with mouse events dispatched on the event thread.
 */
class AppletDriver
{
  static final int KFAL = 0, BFAL = 1, CFAL = 2, SZOVEG = 3, ABLAK = 4, SAJTO = 5, DAJTO = 6, BAJTO = 7, WC = 8, KAD = 13,
      ASSIST = 18, UNDO = 19, REDO = 20;

  static final List<Throwable> edtErrors = new ArrayList<Throwable>( );

  JFrame frame;
  RenririxJapplet applet;
  Rajzlap rajz;

  static AppletDriver start( String... args ) throws Exception
  {
    Thread.setDefaultUncaughtExceptionHandler( ( t, e ) -> edtErrors.add( e ) );
    List<Frame> before = Arrays.asList( Frame.getFrames( ) );
    AppletHost.main( args );
    AppletDriver d = new AppletDriver( );
    for ( Frame f : Frame.getFrames( ) )
      if ( !before.contains( f ) && f instanceof JFrame && ( (JFrame) f ).getContentPane( ).getComponentCount( ) > 0
        && ( (JFrame) f ).getContentPane( ).getComponent( 0 ) instanceof RenririxJapplet )
      {
        d.frame = (JFrame) f;
        d.applet = (RenririxJapplet) d.frame.getContentPane( ).getComponent( 0 );
      }
    d.rajz = (Rajzlap) get( d.applet, "rajzlap" );
    sync( );
    return d;
  }

  void close( ) throws Exception
  {
    EventQueue.invokeAndWait( ( ) -> frame.dispose( ) );
  }

  static Object get( Object o, String name ) throws Exception
  {
    Field f = o.getClass( ).getDeclaredField( name );
    f.setAccessible( true );
    return f.get( o );
  }

  Object get( String name ) throws Exception
  {
    return get( rajz, name );
  }

  List<?> list( String name ) throws Exception
  {
    return (List<?>) get( rajz, name );
  }

  AbstractButton button( int i ) throws Exception
  {
    return ( (AbstractButton[]) get( "buttons" ) )[ i ];
  }

  static void sync( ) throws Exception
  {
    EventQueue.invokeAndWait( ( ) -> { } );
  }

  /** Clicks a toolbar button. */
  void tool( int i ) throws Exception
  {
    AbstractButton b = button( i );
    EventQueue.invokeAndWait( ( ) -> b.doClick( 0 ) );
  }

  /** Clicks a menu item or button held in a field of the applet or the drawing area. */
  void choose( Object owner, String item ) throws Exception
  {
    AbstractButton b = (AbstractButton) get( owner, item );
    EventQueue.invokeAndWait( ( ) -> b.doClick( 0 ) );
  }

  void mouse( int id, int x, int y, int button, int count ) throws Exception
  {
    int mod = button == MouseEvent.BUTTON3 ? MouseEvent.BUTTON3_DOWN_MASK : MouseEvent.BUTTON1_DOWN_MASK;
    MouseEvent e = new MouseEvent( rajz, id, System.currentTimeMillis( ), mod, x, y, count, false, button );
    EventQueue.invokeAndWait( ( ) -> rajz.dispatchEvent( e ) );
  }

  void enter( int x, int y ) throws Exception
  {
    mouse( MouseEvent.MOUSE_ENTERED, x, y, MouseEvent.NOBUTTON, 0 );
  }

  void move( int x, int y ) throws Exception
  {
    mouse( MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON, 0 );
  }

  /** Press, release and click, as a user's click gives them. */
  void click( int x, int y, int button, int count ) throws Exception
  {
    mouse( MouseEvent.MOUSE_PRESSED, x, y, button, count );
    mouse( MouseEvent.MOUSE_RELEASED, x, y, button, count );
    mouse( MouseEvent.MOUSE_CLICKED, x, y, button, count );
  }

  void click( int x, int y ) throws Exception
  {
    click( x, y, MouseEvent.BUTTON1, 1 );
  }

  /** Press at the first point, drag through the others and release at the last one. */
  void drag( int... xy ) throws Exception
  {
    mouse( MouseEvent.MOUSE_PRESSED, xy[ 0 ], xy[ 1 ], MouseEvent.BUTTON1, 1 );
    for ( int i = 2; i < xy.length; i += 2 )
      mouse( MouseEvent.MOUSE_DRAGGED, xy[ i ], xy[ i + 1 ], MouseEvent.BUTTON1, 0 );
    mouse( MouseEvent.MOUSE_RELEASED, xy[ xy.length - 2 ], xy[ xy.length - 1 ], MouseEvent.BUTTON1, 1 );
  }

  /** Draws a wall with the given wall tool, which stays selected. */
  Wall wall( int tool, int x1, int y1, int x2, int y2 ) throws Exception
  {
    if ( !button( tool ).isSelected( ) )
      tool( tool );
    int n = list( "listWall" ).size( );
    drag( x1, y1, ( x1 + x2 ) / 2, ( y1 + y2 ) / 2, x2, y2 );
    tool( tool );
    List<?> walls = list( "listWall" );
    return walls.size( ) > n ? (Wall) walls.get( walls.size( ) - 1 ) : null;
  }

  /** Places an opening of the given tool with a click at (x, y). */
  Door door( int tool, int x, int y ) throws Exception
  {
    tool( tool );
    enter( x, y );
    move( x, y );
    int n = list( "listDoor" ).size( );
    click( x, y );
    List<?> doors = list( "listDoor" );
    return doors.size( ) > n ? (Door) doors.get( doors.size( ) - 1 ) : null;
  }
}
