/**
 * Holds one channel's gradient settings; every field is primitive, so the shallow clone is a full
 * copy. HRGBPARAM_H to HRGBPARAM_B index the channel arrays and the STEPBH rows, and the step-base
 * index picks a column from 0 to 4: getXStepB(HRGBPARAM_H) with m_intXStepB 2 returns 0.09. An
 * index outside those ranges throws ArrayIndexOutOfBoundsException.
 */
public class CHRGBParamData implements Cloneable {

    public float getXStepB ( int intHRGB ) {
        return STEPBH[intHRGB][m_intXStepB];
    }

    public float getYStepB ( int intHRGB ) {
        return STEPBH[intHRGB][m_intYStepB];
    }
    
    public Object clone() throws CloneNotSupportedException {
        return super.clone ();
    }

    public boolean m_fEnable = true;
    public int m_intCalcPattern = 0;            
    public int m_intXStep = 0, m_intYStep = 0, m_intBase = 0;    
    public int m_intXCenter = 0, m_intXStepB = 0;            
    public int m_intYCenter = 0, m_intYStepB = 0;            
    
    // For RGB Select Mode    
     public static final int HRGBPARAM_H = 0; 
     public static final int HRGBPARAM_R = 1;
     public static final int HRGBPARAM_G = 2;
     public static final int HRGBPARAM_B = 3;
     public static final int HRGBPARAM   = 4;    
     
     public static final String[] HRGBTITLE = { "H ( HSB )", "Red", "Green", "Blue" } ;
    
    private static final float STEPBH[][] = { { 0.005f, 0.03f, 0.09f, 0.3f, 0.7f }, 
                                              { 0.008f, 0.03f, 0.06f, 0.1f, 0.3f }, 
                                              { 0.008f, 0.03f, 0.06f, 0.1f, 0.3f }, 
                                              { 0.008f, 0.03f, 0.06f, 0.1f, 0.3f } };
}
