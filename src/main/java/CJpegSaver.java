/*
 * Writes an AWT Image to a file through ImageIO, using the first writer registered for the given
 * suffix, so the suffix decides the format. The image is first drawn into an opaque BufferedImage
 * of its own size. If no writer matches, nothing is written and no error is raised.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class CJpegSaver {

    // Save Image as JPEG.
    public static void saveJpeg( String strFileName, String strSuffix, Image img, float flQuality, ImageObserver imgobs ) {
        ImageOutputStream imgos = null;
        IOException ioexp = null;
        // The image must already be loaded: getWidth and getHeight return -1 otherwise, and
        // BufferedImage rejects sizes below 1 with IllegalArgumentException.
        BufferedImage bimg = new BufferedImage( img.getWidth(imgobs), img.getHeight(imgobs), BufferedImage.TYPE_INT_BGR );        
        Iterator itr = ImageIO.getImageWritersBySuffix( strSuffix );
        
        Graphics g = bimg.getGraphics();
        g.drawImage( img, 0, 0, imgobs );

        if ( itr.hasNext() ) {
            ImageWriter imgw = ( ImageWriter ) itr.next();

            try {
                imgos = ImageIO.createImageOutputStream( new File( strFileName ) );               
                imgw.setOutput( imgos );
                ImageWriteParam iwp = imgw.getDefaultWriteParam();

                if ( iwp.canWriteCompressed() ) {
                    iwp.setCompressionMode ( ImageWriteParam.MODE_EXPLICIT );
                    // The quality must lie between 0 and 1, or setCompressionQuality throws
                    // IllegalArgumentException.
                    iwp.setCompressionQuality( flQuality );
                }
               
                imgw.write( null, new IIOImage(bimg,null,null), iwp);
                imgos.close();
            } catch ( IOException exp ) {
                ioexp = exp;
            }
            
            try {
                // This close runs on both paths, so a stream that was opened before a failed write
                // is still released.
                if ( imgos != null ) {
                    imgos.close();
                }
            } catch ( IOException exp ) {
            }

            // A failed write, such as on a full disk, reaches the caller once the stream is closed.
            if ( ioexp != null ) throw new UncheckedIOException( ioexp );
        }
        
    }
}
