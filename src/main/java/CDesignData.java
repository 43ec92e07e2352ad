/*
 * Holds one design's settings: one CHRGBParamData per channel (H, R, G, B), the background color,
 * mode flags, output sizes and the base image. The constructor fills every channel slot, and clone
 * deep-copies the channel array and the background color.
 */
import java.awt.Color;
import java.awt.Image;

public class CDesignData implements Cloneable {

    /** Creates new CDesignData */
    public CDesignData() {
        for (int cnt = 0;cnt < CHRGBParamData.HRGBPARAM;cnt++) {
            m_HRGBParamData[cnt] = new CHRGBParamData ();
        }
    }

    public Object clone() throws CloneNotSupportedException {
        CDesignData retValue = ( CDesignData )super.clone ();
        
        retValue.m_HRGBParamData = new CHRGBParamData[CHRGBParamData.HRGBPARAM];
        for (int intHRGB = 0;intHRGB < CHRGBParamData.HRGBPARAM;intHRGB++) {
            retValue.m_HRGBParamData[intHRGB] = ( CHRGBParamData )(m_HRGBParamData[intHRGB].clone ());
        }
        // The file list and, through super.clone, the base image stay shared between the copy and
        // the original.
        retValue.m_FileList = m_FileList;
        retValue.m_BackColor = new Color( m_BackColor.getRGB() );
        
        return retValue;
    }

    public CHRGBParamData m_HRGBParamData[] = new CHRGBParamData[CHRGBParamData.HRGBPARAM];
    public Color m_BackColor = Color.black;
    public boolean m_fHAddition = true;    
    public boolean m_fRGBCyclic = false;
    public boolean m_fRGBLink = false;
    public boolean m_fRGBTurn = false;    
    public boolean m_fCentering = false;
    /**
     * One of the TRMODE constants below, which decides which source pixels the filter replaces
     * with the background color.
     */
    public int  m_intTransparent = TRMODE_BLACK;
    
    public int m_intHeight = 200;
    public int m_intWidth = 200;
    public int m_intPHeight = 200;
    public int m_intPWidth = 200;
    
    public CFileListData m_FileList = new CFileListData ();
    public Image m_imgBase = null;
    
    public static final int TRMODE_BLACK = 0;
    public static final int TRMODE_WHITE = 1;
    public static final int TRMODE_NONE = 2;
}
