import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Modal color picker; the caller reads getColor after show returns, since a modal show blocks
 * until the dialog is hidden.
 */
public class CColorDialog extends JDialog {
    
    /** Creates new form CColorDialog */
    public CColorDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel1 = new JPanel();
        m_ColorChooser = new JColorChooser();
        m_btnOK = new JButton();
        m_btnCancel = new JButton();

        // Closing from the window frame disposes without storing a choice, so m_Color is left as
        // it was, as with Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setLayout(null);
        // A null layout gives no preferred size, so pack takes this one: the chooser and the
        // buttons with a 16 pixel margin.
        jPanel1.setPreferredSize(new java.awt.Dimension(552, 370));

        jPanel1.add(m_ColorChooser);
        // Null layout, so these bounds fix each component's place and size.
        m_ColorChooser.setBounds(16, 16, 429, 338);

        m_btnOK.setText("OK");
        m_btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnOKActionPerformed(evt);
            }
        });

        jPanel1.add(m_btnOK);
        m_btnOK.setBounds(460, 68, 76, 25);

        m_btnCancel.setText("Cancel");
        m_btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btnCancelActionPerformed(evt);
            }
        });

        jPanel1.add(m_btnCancel);
        m_btnCancel.setBounds(460, 104, 76, 25);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        pack();
    }
    // </editor-fold>//GEN-END:initComponents
    
    private void m_btnCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnCancelActionPerformed
        // Hides without storing, so m_Color keeps whatever OK last stored, or null if OK was never
        // pressed.
        hide ();
    }//GEN-LAST:event_m_btnCancelActionPerformed
    
    private void m_btnOKActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btnOKActionPerformed
        // The choice is stored only on OK.
        m_Color = m_ColorChooser.getColor();
        hide ();
    }//GEN-LAST:event_m_btnOKActionPerformed
    
    /**
     * Null until OK has been pressed at least once.
     */
    public Color getColor () {
        return m_Color;
    }
    
    
    public static void main(String args[]) {
        // The modal show returns once OK, Cancel or the window frame has closed the dialog.
        new CColorDialog ( new JFrame(), true ).show ();
        System.exit (0);
    }
    
    private Color m_Color = null;
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel1;
    private JColorChooser m_ColorChooser;
    private JButton m_btnCancel;
    private JButton m_btnOK;
    // End of variables declaration//GEN-END:variables
    
}
