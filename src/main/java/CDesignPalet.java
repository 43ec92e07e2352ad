/*
 * Renders a design preview. setDesignData runs the base image through CGradFilter, scales the
 * result to the design's width and height, and draws it over a 200 by 200 background fill, either
 * at the origin or centered. The composed image is kept, then painted by paintComponent and handed
 * out by getImage, which returns null until the first setDesignData.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.AreaAveragingScaleFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class CDesignPalet extends JPanel {
    
    /**
     * Creates new form CDesignPalet
     */
    public CDesignPalet() {
        initComponents ();
        initUserComponents ();
    }

    private void initComponents() {
        setLayout ( null  );

        setBorder( new EtchedBorder () );
    }

    private void initUserComponents() {
        setBounds(0, 0, 200, 200); 
    }

    public void setDesignData ( CDesignData designdata ) {
        m_DesignData = designdata;
        fDrawGraphics ();
    }
  
    private void fDrawGraphics () {
        // 원본이미지를 그레디션하여 표시 
        Image image  = m_DesignData.m_imgBase;
        Image fimage = null;
        
        // Preparing the image .... 
        MediaTracker mt = new MediaTracker( this );
        
        // Apply Filters                 
        ImageFilter imgFilter = new CGradFilter ( m_DesignData );
        // m_imgBase must be set before setDesignData is called, since its source feeds this filter
        // chain.
        fimage = createImage( new FilteredImageSource( image.getSource(), imgFilter ) );  
        
        // Resizing        
        AreaAveragingScaleFilter imgSZFilter = new AreaAveragingScaleFilter ( m_DesignData.m_intWidth, m_DesignData.m_intHeight );
        fimage = createImage ( new FilteredImageSource( fimage.getSource(), imgSZFilter ) );                 
        // Waiting on the tracker makes both filters finish, so fimage has its real size for the
        // centering below; an interrupt only ends the wait early.
        mt.addImage( fimage, 0 );
        try {
            mt.waitForAll ();
        } catch ( InterruptedException exp ) {
        }                        
        
        // compose background and centering....
        m_imgGrad = createImage(200,200);
        Graphics g = m_imgGrad.getGraphics ();            
        g.setColor ( m_DesignData.m_BackColor );  
        g.fillRect ( 0, 0, 200, 200 );            
        
        if ( m_DesignData.m_fCentering ) {            
            // Centers against the preview size, not the 200 square: with m_intPWidth 200 and a
            // scaled width of 120, the image starts at x 40.
            g.drawImage ( fimage, ( m_DesignData.m_intPWidth - fimage.getWidth( this ) ) / 2, ( m_DesignData.m_intPHeight - fimage.getHeight( this ) ) / 2, this );
        } else {
            g.drawImage ( fimage, 0, 0, this );
        }                                                  
        g.dispose ();
        
        repaint();    
    }
    
    public void paintComponent( Graphics g ) {
        if ( m_imgGrad != null )
            g.drawImage ( m_imgGrad, 0, 0, this );
    }
    
    public Image getImage() {
        return m_imgGrad;
    }
    
    private CDesignData m_DesignData = null;
    
    private Image m_imgGrad;
}
