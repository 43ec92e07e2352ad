import java.util.EventObject;

/**
 * a event object indicating the paramchange  
 *
 * @see CParamChangeEventListener CParamChangeEventListener interface
*/

public class CParamChangeEvent extends EventObject {

    /**
     * Creates a new instance of CParamChangeEvent
     * @param source source
     */
    public CParamChangeEvent( Object source ) {
        // The shown sender passes the CHRGBParamPanel whose Apply was pressed as the source.
        super( source );
    }

}
