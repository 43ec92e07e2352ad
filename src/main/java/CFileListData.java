/**
 * Pairs a file path with a category. clone builds a new object holding copies of both strings, and
 * toString returns the path alone.
 */
public class CFileListData implements Cloneable {
    
    /** Creates new CFileListData */
    public CFileListData () {
    }
    
    public Object clone () throws CloneNotSupportedException {
        CFileListData retValue = new CFileListData ();
        retValue.m_Category = new String( m_Category );
        retValue.m_FilePath = new String( m_FilePath );  
        return retValue; 
    }
    
    public String toString () {
        return m_FilePath;
    }
    
    public String m_FilePath = new String();
    
    public String m_Category = new String();
}
