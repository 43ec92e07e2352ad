import java.util.EventListener;

/**
 * The interface indicating the paramchange  
 *
 */
public interface CParamChangeEventListener extends EventListener {

    /**
     * Called when a parameter changes
     * @param evt The object indicating the param change
     */
    public void paramChange( CParamChangeEvent evt );

}
