package renririx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Each test gets a fresh applet from the program's start, and fails on any exception thrown on the
 * event thread.
 */
abstract class AppletCase
{
  AppletDriver d;

  String[] args( )
  {
    return new String[ 0 ];
  }

  @BeforeEach
  void startApplet( ) throws Exception
  {
    AppletDriver.edtErrors.clear( );
    d = AppletDriver.start( args( ) );
  }

  @AfterEach
  void closeApplet( ) throws Exception
  {
    d.close( );
    assertEquals( "[]", AppletDriver.edtErrors.toString( ) );
  }
}
