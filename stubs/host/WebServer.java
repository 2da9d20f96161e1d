/*
 * Stand-in for the web server the applet is loaded from and its /cgi-bin/save.pl script, which are
 * not part of this project. It listens on localhost port 80, serves the files of the folder given
 * first (web/) by GET, and answers POST /cgi-bin/save.pl the way the save script must: the body is
 * the file name followed at once by a JPEG, which is stored as <name>.jpg in the folder given
 * second, and the answer is Ok; a body with no JPEG in it is answered Error.
 */
package host;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebServer
{
  public static void main( String[] args ) throws IOException
  {
    start( new File( args[ 0 ] ), new File( args.length > 1 ? args[ 1 ] : "." ) );
  }

  public static HttpServer start( final File web, final File out ) throws IOException
  {
    HttpServer server = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress( ), 80 ), 0 );
    server.createContext( "/", ex -> {
      File f = new File( web, ex.getRequestURI( ).getPath( ) );
      if ( f.isFile( ) )
        answer( ex, 200, Files.readAllBytes( f.toPath( ) ) );
      else
        answer( ex, 404, "Not found\n".getBytes( ) );
    } );
    server.createContext( "/cgi-bin/save.pl", ex -> {
      byte[] body = ex.getRequestBody( ).readAllBytes( );
      int i = 0;
      while ( i + 1 < body.length && !( body[ i ] == (byte) 0xFF && body[ i + 1 ] == (byte) 0xD8 ) )
        i++;
      if ( i + 1 >= body.length )
      {
        answer( ex, 200, "Error\n".getBytes( ) );
        return;
      }
      String name = new String( body, 0, i );
      Files.write( new File( out, name + ".jpg" ).toPath( ), Arrays.copyOfRange( body, i, body.length ) );
      answer( ex, 200, "Ok\n".getBytes( ) );
    } );
    server.start( );
    return server;
  }

  private static void answer( HttpExchange ex, int code, byte[] data ) throws IOException
  {
    ex.sendResponseHeaders( code, data.length );
    OutputStream os = ex.getResponseBody( );
    os.write( data );
    os.close( );
  }
}
