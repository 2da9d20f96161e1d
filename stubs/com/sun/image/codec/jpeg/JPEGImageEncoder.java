/*
 * Stand-in for the JDK's old internal JPEG encoder (com.sun.image.codec.jpeg). It writes the image
 * as JPEG onto the stream given to JPEGCodec.createJPEGEncoder, through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder
{
  private OutputStream out;

  JPEGImageEncoder( OutputStream out )
  {
    this.out = out;
  }

  public void encode( BufferedImage bi ) throws IOException
  {
    if ( !ImageIO.write( bi, "jpeg", out ) )
      throw new IOException( "no JPEG writer" );
  }
}
