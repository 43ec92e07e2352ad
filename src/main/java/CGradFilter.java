/*
 * Recolors an image pixel by pixel into positional gradients driven by the design data it is
 * given. filterRGB first swaps near-black or near-white pixels for the background color, depending
 * on the transparency mode. It then walks the channels H, R, G, B in order: filterRGBSub1 turns
 * the pixel position into a warped point, optionally measured from a center, and filterRGBSub2
 * turns that point into a hue shift or a channel increment. H runs first and seeds the three RGB
 * values that the later channels add to.
 */
import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class CGradFilter extends RGBImageFilter {
    
    CDesignData m_DesignData;    
    
    public CGradFilter ( CDesignData designdata) {
        // The gradient depends on x and y, so palette entries can't be filtered once for the whole
        // image; this setting makes filterRGB run for every pixel.
        canFilterIndexColorModel = false;
        m_DesignData = designdata;            
    }    

    /**
     * For H the result is a hue offset: base 10, XStep 5 and step index 2 (0.09) give xval 0.45,
     * so at x 100 the shift is 0.5 + 0.45 = 0.95. For R, G and B it is an increment: base 0, XStep
     * 10 and index 2 (0.06) give 18 at x 100.
     */
    private float filterRGBSub2( float x, float y, int hrgb ) {
 
        float base = 0, xval = 0, yval = 0;

        base = m_DesignData.m_HRGBParamData[hrgb].m_intBase ;
        xval = m_DesignData.m_HRGBParamData[hrgb].m_intXStep 
               * m_DesignData.m_HRGBParamData[hrgb].getXStepB( hrgb );
        yval = m_DesignData.m_HRGBParamData[hrgb].m_intYStep 
               * m_DesignData.m_HRGBParamData[hrgb].getYStepB( hrgb );

        if ( hrgb == CHRGBParamData.HRGBPARAM_H ) { 
            return base * 0.05f  +  x * xval * 0.01f  +  y * yval * 0.01f ;                 
        } else { 
            return base + x * xval * 0.3f  +  y * yval * 0.3f ;                 
        }   
    }

    /**
     * Pattern 0, or any value outside 1 to 4, keeps the raw position.
     */
    private CFloatPoint filterRGBSub1( int x, int y, CHRGBParamData hrgb ) {
        
        CFloatPoint pos = new CFloatPoint ( x, y );  
        
        switch ( hrgb.m_intCalcPattern )  {          
            // 연산 파턴 
            case 1:
                pos.x = (float)Math.sqrt ( x * y );
                pos.y = (float)Math.sqrt ( y * x );
                break;
            case 2:
                pos.x = (float)Math.pow ( x, 2 );
                pos.y = (float)Math.pow ( y, 2 );
                break;       
            case 3:
                pos.x = (float)Math.pow ( 1.005, Math.abs ( x - y ) );
                pos.y = (float)Math.pow ( 1.005, Math.abs ( y - x ) );
                break;
            case 4:
                pos.x = (float)Math.pow ( x, 0.2d );
                pos.y = (float)Math.pow ( y, 0.2d );                
                break;
            default:
                break;
        }            
        
        // 센터가 설정 되어 있으면 
        if ( hrgb.m_intXCenter != 0 ) {
            // A non-zero center is a percentage of the design size, truncated to int: width 200
            // and XCenter 50 give 100, so pos.x becomes the distance |100 - x|.
            pos.x = Math.abs( (int)( (float)( m_DesignData.m_intWidth ) * hrgb.m_intXCenter * 0.01 ) 
                                   - pos.x );
        }
        
        if ( hrgb.m_intYCenter != 0 ) {
            pos.y = Math.abs( (int)( (float)( m_DesignData.m_intHeight ) * hrgb.m_intYCenter * 0.01 ) 
                                   - pos.y );
        }        
        
        return pos;
    }      
    
    public int filterRGB( int x, int y, int rgb ) { 
               
        int[] rgbs = new int[3] ;        
        
        
        // 투명 항목 처리 
        switch ( m_DesignData.m_intTransparent ) {
            // BLACK
            case CDesignData.TRMODE_BLACK:
                // A pixel counts as black when each channel is below 8; in WHITE mode it counts as
                // white when each channel is 240 or above.
                if ( ( rgb & 0x00f8f8f8 ) == 0x00000000 )
                    return m_DesignData.m_BackColor.getRGB();                    
                break;            
                
            // WHITE
            case CDesignData.TRMODE_WHITE:
                if ( ( rgb & 0x00f0f0f0 ) == 0x00f0f0f0 )
                    return m_DesignData.m_BackColor.getRGB();                
                break;            
            default:
                break;
        }                

        // 체크    
        for ( int intHRGB = 0; intHRGB < CHRGBParamData.HRGBPARAM ;intHRGB++ ) {     
            
           // 위치 계산    
           float colorelement;
            
           // A disabled H channel still seeds rgbs with the source color; a disabled R, G or B
           // channel leaves its value as seeded.
           if ( !m_DesignData.m_HRGBParamData[intHRGB].m_fEnable ) {
               if ( intHRGB == CHRGBParamData.HRGBPARAM_H ) {                                  
                    Color rgbcolor =  new Color ( rgb );                   
                    rgbs[0] = rgbcolor.getRed();
                    rgbs[1] = rgbcolor.getGreen();
                    rgbs[2] = rgbcolor.getBlue();                    
               }              
           } else {               
                // RGB 링크 모드일 때는 모두 Red 파라미터에 의존한다.
                CFloatPoint hrgbpos;
                // Linked R, G and B take both position and value from the Red parameters, but each
                // still keeps its own enable flag.
                if ( m_DesignData.m_fRGBLink && intHRGB != CHRGBParamData.HRGBPARAM_H ) {
                    hrgbpos = filterRGBSub1( x, y, m_DesignData.m_HRGBParamData[CHRGBParamData.HRGBPARAM_R] );
                    colorelement = filterRGBSub2 ( hrgbpos.x, hrgbpos.y, CHRGBParamData.HRGBPARAM_R );
                } else {                    
                    hrgbpos = filterRGBSub1( x, y, m_DesignData.m_HRGBParamData[intHRGB] ); 
                    colorelement = filterRGBSub2 ( hrgbpos.x, hrgbpos.y, intHRGB );                   
                }

                if ( intHRGB == CHRGBParamData.HRGBPARAM_H ) { 
                    float hsb[] = { 0.0f, 0.0f, 0.0f };                      

                    Color.RGBtoHSB ( ( rgb & 0x00ff0000 ) >> 16, ( rgb & 0x0000ff00 ) >> 8,   rgb & 0x000000ff, hsb );

                    if ( m_DesignData.m_fHAddition ) {
                        // Color.getHSBColor uses only the fractional part of the hue, so hue sums
                        // wrap around.
                        hsb[0] += colorelement;
                    } else {
                        hsb[0] = colorelement;    
                    }
                    Color rgbcolor =  Color.getHSBColor( hsb[0], hsb[1], hsb[2] );                   
                    
                    rgbs[0] = rgbcolor.getRed();
                    rgbs[1] = rgbcolor.getGreen();
                    rgbs[2] = rgbcolor.getBlue();                    
                } else {
                    // Channels R, G and B have indexes 1 to 3, which map to rgbs 0 to 2.
                    rgbs[intHRGB - 1] += (int)colorelement;   
                
                    // Calc Cyclic 
                    if( !m_DesignData.m_fRGBCyclic ) {
                            if( rgbs[intHRGB - 1] > 255) rgbs[intHRGB - 1] = 255;
                            if( rgbs[intHRGB - 1] < 0  ) rgbs[intHRGB - 1] = 0;
                    } else {                                                                        
                        if( !m_DesignData.m_fRGBTurn ) {
                            // Wrapping keeps the low byte: 300 becomes 44 and -20 becomes 236.
                            rgbs[intHRGB - 1] &= 0xff ; 
                        } else {
                            // Turn mode mirrors every other 256 band: 300 has bit 0x100 set, so it
                            // becomes 255 - 44 = 211, and -20 becomes 255 - 236 = 19.
                            if ( ( rgbs[intHRGB - 1] & 0x100 ) == 0 ) {     
                                rgbs[intHRGB - 1] = rgbs[intHRGB - 1] & 0xff ;
                            } else {
                                rgbs[intHRGB - 1] = 255 - ( rgbs[intHRGB - 1] & 0xff );
                            }
                        }                        
                    }                  
                }
           }         
        }
        
        // Every rgbs value is in 0..255 here, as new Color requires; the source pixel's alpha is
        // kept in place of the new color's opaque one.
        return ( rgb & 0xff000000 ) | ( new Color( rgbs[0], rgbs[1], rgbs[2] ).getRGB() & 0x00ffffff );        
    }
}
