/*
 * Stand-in for the browser's applet runner, which these machines lack. It does the host's part
 * only: an AppletStub and AppletContext for the applet (code base URL from the first argument,
 * default http://localhost/, parameters from name=value arguments, images through the Toolkit),
 * a window for it, then init() from this thread (not the event thread) and start().
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;

import renririx.RenririxJapplet;

public class AppletHost implements AppletStub, AppletContext
{
  private URL codeBase;
  private Map<String, String> params = new HashMap<String, String>( );
  private Applet applet;

  public static void main( String[] args ) throws Exception
  {
    AppletHost host = new AppletHost( );
    host.codeBase = new URL( "http://localhost/" );
    for ( String arg : args )
    {
      int eq = arg.indexOf( '=' );
      if ( eq > 0 )
        host.params.put( arg.substring( 0, eq ), arg.substring( eq + 1 ) );
      else
        host.codeBase = new URL( arg );
    }

    RenririxJapplet applet = new RenririxJapplet( );
    host.applet = applet;
    applet.setStub( host );
    JFrame frame = new JFrame( "Renririx" );
    frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    frame.getContentPane( ).add( applet );
    frame.setSize( 800, 650 );
    frame.setVisible( true );
    applet.init( );
    applet.start( );
    frame.validate( );
  }

  public boolean isActive( )
  {
    return true;
  }

  public URL getDocumentBase( )
  {
    return codeBase;
  }

  public URL getCodeBase( )
  {
    return codeBase;
  }

  public String getParameter( String name )
  {
    return params.get( name );
  }

  public AppletContext getAppletContext( )
  {
    return this;
  }

  public void appletResize( int width, int height )
  {
  }

  public AudioClip getAudioClip( URL url )
  {
    return null;
  }

  public Image getImage( URL url )
  {
    return Toolkit.getDefaultToolkit( ).getImage( url );
  }

  public Applet getApplet( String name )
  {
    return null;
  }

  public Enumeration<Applet> getApplets( )
  {
    return Collections.enumeration( Collections.singletonList( applet ) );
  }

  public void showDocument( URL url )
  {
  }

  public void showDocument( URL url, String target )
  {
  }

  public void showStatus( String status )
  {
  }

  public void setStream( String key, InputStream stream )
  {
  }

  public InputStream getStream( String key )
  {
    return null;
  }

  public Iterator<String> getStreamKeys( )
  {
    return Collections.emptyIterator( );
  }
}
