/*
 * Stand-in for the JDK's old internal JPEG codec (com.sun.image.codec.jpeg), which current JDKs no
 * longer have. Only the member the applet calls; the encoding itself is done by javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec
{
  public static JPEGImageEncoder createJPEGEncoder( OutputStream out )
  {
    return new JPEGImageEncoder( out );
  }
}
