/**
 * Mutable pair of float coordinates, zero unless given to the constructor.
 */
public class CFloatPoint {

    public CFloatPoint () {
    }
    
    public CFloatPoint (float ix, float iy) {
        x = ix; y = iy;
    }
    
    public float x = 0, y = 0;
}
