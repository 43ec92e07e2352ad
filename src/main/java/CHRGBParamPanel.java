/*
 * Edits one CHRGBParamData in place. setHRGBParamData stores the object itself, not a copy, and
 * fRedisplay copies its fields into the check box, combo boxes and text fields; showing the panel
 * repeats that refresh. Apply parses the widgets back into the same object, then notifies every
 * registered CParamChangeEventListener with an event whose source is this panel. setHRGBParamData
 * must be called before the panel is shown or Apply is pressed, since both dereference the data
 * object.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * @see CParamChangeEventListener CParamChangeEventListener interface
 * @see CParamChangeEvent CParamChangeEvent event object
 */
public class CHRGBParamPanel extends JPanel {
    
    /**
     * build the parameter panel, and initialize.
     */
    public CHRGBParamPanel() {
        // initComponents creates the widgets that fRedisplay and the Apply handler later read and
        // write.
        initComponents (); 
        initUserComponents ();
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        m_chkbEnable = new JCheckBox();
        jLabel2 = new JLabel();
        m_cmbCalcPattern = new JComboBox<>();
        m_cmbXStep = new JComboBox<>();
        m_cmbYStep = new JComboBox<>();
        jLabel3 = new JLabel();
        m_tbBase = new JTextField();
        m_tbXStep = new JTextField();
        m_tbYStep = new JTextField();
        m_tbXCenter = new JTextField();
        m_tbYCenter = new JTextField();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        m_btnApply = new JButton();

        // With a null layout each widget keeps the bounds set on it, so moving one means editing
        // its setBounds call.
        setLayout(null);

        // Reloading on componentShown makes the widgets reflect any changes made to the shared
        // data object while the panel was hidden.
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        m_chkbEnable.setText(" Enable");
        add(m_chkbEnable);
        m_chkbEnable.setBounds(24, 16, 128, 23);

        jLabel2.setText("Calc pattern");
        add(jLabel2);
        jLabel2.setBounds(188, 48, 128, 15);

        // The selected index, 0 to 3, is what gets stored as the calculation pattern, not the
        // shown label.
        m_cmbCalcPattern.setModel(new DefaultComboBoxModel<>(new String[]{"1", "2", "3", "4"}));
        add(m_cmbCalcPattern);
        m_cmbCalcPattern.setBounds(188, 68, 64, 21);

        m_cmbXStep.setModel(new DefaultComboBoxModel<>(new String[]{"Very low", "Low", "Middle", "High", "Very high"}));
        // Index 2 is the Middle step base; the step combos' indexes 0 to 4 select a STEPBH column.
        m_cmbXStep.setSelectedIndex(2);
        add(m_cmbXStep);
        m_cmbXStep.setBounds(84, 128, 84, 21);

        m_cmbYStep.setModel(new DefaultComboBoxModel<>(new String[]{"Very low", "Low", "Middle", "High", "Very high"}));
        m_cmbYStep.setSelectedIndex(2);
        add(m_cmbYStep);
        m_cmbYStep.setBounds(84, 184, 84, 21);

        jLabel3.setText("Base ( 0 - 255 )");
        add(jLabel3);
        jLabel3.setBounds(28, 48, 120, 15);

        m_tbBase.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        m_tbBase.setText("0");
        add(m_tbBase);
        m_tbBase.setBounds(28, 68, 48, 21);

        m_tbXStep.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        m_tbXStep.setText("0");
        add(m_tbXStep);
        m_tbXStep.setBounds(28, 128, 48, 21);

        m_tbYStep.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        m_tbYStep.setText("0");
        add(m_tbYStep);
        m_tbYStep.setBounds(28, 184, 48, 21);

        m_tbXCenter.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        m_tbXCenter.setText("0");
        add(m_tbXCenter);
        m_tbXCenter.setBounds(188, 128, 48, 21);

        m_tbYCenter.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        m_tbYCenter.setText("0");
        add(m_tbYCenter);
        m_tbYCenter.setBounds(188, 184, 48, 21);

        jLabel7.setText("X Step ( 1 - 99 )");
        add(jLabel7);
        jLabel7.setBounds(28, 108, 132, 15);

        jLabel8.setText("Y Step ( 1 - 99 )");
        add(jLabel8);
        jLabel8.setBounds(28, 164, 128, 15);

        jLabel1.setText("X Center ( 0 - 200 )");
        add(jLabel1);
        jLabel1.setBounds(188, 108, 140, 15);

        jLabel4.setText("Y Center ( 0 - 200 )");
        add(jLabel4);
        jLabel4.setBounds(188, 164, 136, 15);

        m_btnApply.setText("Apply");
        m_btnApply.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnApplyActionPerformed(evt);
            }
        });

        add(m_btnApply);
        m_btnApply.setBounds(248, 12, 80, 25);

    }
    // </editor-fold>//GEN-END:initComponents
    
    final void formComponentShown(ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
        fRedisplay ();
    }//GEN-LAST:event_formComponentShown
    
    private void m_btnApplyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnApplyActionPerformed
        
        // getSelectedObjects returns null when the box is unchecked, so this is true only when it
        // is checked.
        m_HRGBParamData.m_fEnable = ( m_chkbEnable.getSelectedObjects () != null );                
        
        m_HRGBParamData.m_intCalcPattern = m_cmbCalcPattern.getSelectedIndex ();               
        
        m_HRGBParamData.m_intXStepB = m_cmbXStep.getSelectedIndex ();        
        m_HRGBParamData.m_intYStepB = m_cmbYStep.getSelectedIndex ();        
        // Text that is not an integer makes Integer.valueOf throw NumberFormatException; fields
        // assigned before that keep their new values, and no event is sent. Values are stored as
        // typed, and the ranges shown in the labels are not enforced.
        m_HRGBParamData.m_intXStep = Integer.valueOf( m_tbXStep.getText() ).intValue ();        
        m_HRGBParamData.m_intYStep = Integer.valueOf( m_tbYStep.getText() ).intValue ();    
        
        m_HRGBParamData.m_intXCenter = Integer.valueOf( m_tbXCenter.getText() ).intValue ();
        m_HRGBParamData.m_intYCenter = Integer.valueOf( m_tbYCenter.getText() ).intValue ();
        m_HRGBParamData.m_intBase = Integer.valueOf( m_tbBase.getText() ).intValue ();        

        // Listeners run synchronously on the event thread after every field has been written, so
        // they can read the complete new settings.
        sendParamChangeEvent ( new CParamChangeEvent ( this ) );
    }//GEN-LAST:event_m_btnApplyActionPerformed
    
    private void initUserComponents() {
        // The 320 by 240 bounds fit the absolute widget positions set in initComponents.
        setBounds(0, 0, 320, 240);
    }
    
    public void setHRGBParamData ( CHRGBParamData hrgbparamdata ) {
        // The panel writes straight into this object, so the caller sees edits as soon as Apply is
        // pressed.
        m_HRGBParamData = hrgbparamdata;
        fRedisplay ();
    }
    
    private void fRedisplay () {
        m_chkbEnable.setSelected ( m_HRGBParamData.m_fEnable );
        
        // A pattern above 3, or a step index above 4, makes setSelectedIndex throw
        // IllegalArgumentException.
        m_cmbCalcPattern.setSelectedIndex( m_HRGBParamData.m_intCalcPattern );
                         
        m_cmbXStep.setSelectedIndex( m_HRGBParamData.m_intXStepB );                                  
        m_cmbYStep.setSelectedIndex( m_HRGBParamData.m_intYStepB );           
                       
        m_tbXStep.setText ( String.valueOf( m_HRGBParamData.m_intXStep ) );                                  
        m_tbYStep.setText ( String.valueOf( m_HRGBParamData.m_intYStep ) );                                
        
        m_tbXCenter.setText ( String.valueOf( m_HRGBParamData.m_intXCenter ) );                                   
        m_tbYCenter.setText ( String.valueOf( m_HRGBParamData.m_intYCenter ) );                                       
        
        m_tbBase.setText ( String.valueOf( m_HRGBParamData.m_intBase ) );                                       
    }
    
    /**
     * Duplicates are allowed: a listener added twice is called twice per Apply, and each removal
     * takes out only one entry.
     */
    public void addParamChangeEventListener ( CParamChangeEventListener listener ) {
        listeners_.addElement ( listener );
    }
    
    public void removeParamChangeEventListener ( CParamChangeEventListener listener ) {
        listeners_.removeElement ( listener );
    }    
    
    /**
     * Signal paramchange listener
    */
    public void sendParamChangeEvent ( CParamChangeEvent evt ) {
        // Dispatching from a copy lets a listener add or remove listeners during paramChange
        // without disturbing this loop; such changes take effect from the next event.
        Vector listeners = ( Vector )listeners_.clone ();
        Enumeration enumeration = listeners.elements ();
        
        while ( enumeration.hasMoreElements () ) {
            CParamChangeEventListener listener = ( CParamChangeEventListener )enumeration.nextElement ();
            listener.paramChange ( evt );            
        }
    }
    
    // the listeners
    private Vector listeners_ = new Vector();    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JButton m_btnApply;
    private JCheckBox m_chkbEnable;
    private JComboBox m_cmbCalcPattern;
    private JComboBox m_cmbXStep;
    private JComboBox m_cmbYStep;
    private JTextField m_tbBase;
    private JTextField m_tbXCenter;
    private JTextField m_tbXStep;
    private JTextField m_tbYCenter;
    private JTextField m_tbYStep;
    // End of variables declaration//GEN-END:variables
    
    private CHRGBParamData m_HRGBParamData = null;
}
