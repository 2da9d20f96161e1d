/*
 * Runs save and help against a local HTTP server on port 80 that serves web/ and stores uploads in
 * a temporary folder. The applet starts with its code base on localhost and filename=webtest, so a
 * save lands as webtest.jpg. One server is shared by all tests in the class; the refusal test
 * swaps it out and starts it again.
 */
package renririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import host.WebServer;

/** Save and Help through the stand-in web server on localhost, as the README starts them. */
class WebTest extends AppletCase
{
  static HttpServer server;
  static Path saved;

  @BeforeAll
  static void startServer( ) throws Exception
  {
    saved = Files.createTempDirectory( "saved" );
    server = WebServer.start( new File( "web" ), saved.toFile( ) );
  }

  @AfterAll
  static void stopServer( )
  {
    server.stop( 0 );
  }

  @Override
  String[] args( )
  {
    return new String[] { "http://localhost/", "filename=webtest" };
  }

  @Test
  void saveStoresTheDrawingAsJpeg( ) throws Exception
  {
    d.wall( AppletDriver.KFAL, 100, 200, 300, 200 );
    d.choose( d.applet, "jMenuItemSave" );
    BufferedImage img = ImageIO.read( saved.resolve( "webtest.jpg" ).toFile( ) );
    assertEquals( d.rajz.getWidth( ), img.getWidth( ) );
    assertEquals( d.rajz.getHeight( ), img.getHeight( ) );
    // The & 0xFF keeps the pixel's blue byte: under 60 on the wall line at y 200, over 230 on
    // blank space 150 px below.
    assertTrue( ( img.getRGB( 200, 200 ) & 0xFF ) < 60, "wall is dark" );
    assertTrue( ( img.getRGB( 200, 350 ) & 0xFF ) > 230, "background is white" );
  }

  @Test
  void aSaveTheServerRefusesIsReported( ) throws Exception
  {
    // The shared server holds port 80, so it must stop before a server that answers every save
    // with Error can bind there.
    server.stop( 0 );
    HttpServer refusing = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress( ), 80 ), 0 );
    refusing.createContext( "/cgi-bin/save.pl", ex -> {
      ex.getRequestBody( ).readAllBytes( );
      ex.sendResponseHeaders( 200, 6 );
      ex.getResponseBody( ).write( "Error\n".getBytes( ) );
      ex.close( );
    } );
    refusing.start( );
    try
    {
      AbstractButton save = (AbstractButton) AppletDriver.get( d.applet, "jMenuItemSave" );
      // invokeLater lets the save's message dialog stay open without holding this thread; the loop
      // then polls up to 200 times at 50 ms, 10 s, for a showing dialog.
      EventQueue.invokeLater( ( ) -> save.doClick( 0 ) );
      JDialog shown = null;
      for ( int i = 0; i < 200 && shown == null; i++, Thread.sleep( 50 ) )
        for ( Window w : Window.getWindows( ) )
          if ( w instanceof JDialog && w.isShowing( ) )
            shown = (JDialog) w;
      JOptionPane pane = (JOptionPane) shown.getContentPane( ).getComponent( 0 );
      assertEquals( "A rajz mentése nem sikerült.", pane.getMessage( ) );
      shown.dispose( );
    }
    finally
    {
      refusing.stop( 0 );
      // The shared server is started again for later tests whether or not the asserts passed.
      server = WebServer.start( new File( "web" ), saved.toFile( ) );
    }
  }

  @Test
  void helpShowsHelpText( ) throws Exception
  {
    d.choose( d.applet, "jMenuItemHelp" );
    // help.txt is read as ISO-8859-1 and rejoined with a newline after every line, the form the
    // help window is expected to hold; the Segítség check shows the accented letters decoded.
    String expected = String.join( "\n", Files.readAllLines( new File( "web/help.txt" ).toPath( ),
                                                             StandardCharsets.ISO_8859_1 ) ) + "\n";
    JFrame help = null;
    for ( Frame f : Frame.getFrames( ) )
      if ( f.isVisible( ) && "Help".equals( f.getTitle( ) ) )
        help = (JFrame) f;
    JTextArea ta = (JTextArea) ( (JScrollPane) help.getContentPane( ).getComponent( 0 ) ).getViewport( ).getView( );
    assertTrue( expected.contains( "Segítség" ) );
    assertEquals( expected, ta.getText( ) );
    help.dispose( );
  }
}
