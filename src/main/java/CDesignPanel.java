/*
 * Builds an absolutely laid out Swing panel where a user picks a graphic by category and file,
 * sets object and palet sizes, transparency and parameter options, and draws the result on a
 * CDesignPalet. One CDesignData object, m_DesignData, is the shared state. fDrawProcess copies the
 * widget values into it and hands it to the palet, and fRestoreParam copies it back into the
 * widgets. Store and Restore move that data to and from a section of the view panel chosen by the
 * store size combo, and the save buttons write images through CJpegSaver or the view panels. The
 * list from setFileList and the array from setViewPanel must be supplied before these actions can
 * do their work.
 */
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JFileChooser;

public class CDesignPanel extends javax.swing.JPanel implements CParamChangeEventListener{


  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  /**
   * Drawing target; fDrawProcess passes m_DesignData to it, and Store and Save Jpeg read its
   * current image back.
   */
  private CDesignPalet m_DesignPalet;
  private javax.swing.JButton m_btnBackColor;
  private javax.swing.JButton m_btnDraw;
  private javax.swing.JButton m_btnRestore;
  private javax.swing.JButton m_btnSaveJpeg;
  private javax.swing.JButton m_btnSaveJpegAll;
  private javax.swing.JButton m_btnSaveJpegCategory;
  private javax.swing.JButton m_btnStore;
  private javax.swing.JCheckBox m_chkbAutoResize;
  private javax.swing.JCheckBox m_chkbCentering;
  private javax.swing.JCheckBox m_chkbHAddition;
  private javax.swing.JCheckBox m_chkbRGBCyclic;
  private javax.swing.JCheckBox m_chkbRGBLink;
  private javax.swing.JCheckBox m_chkbRGBTurn;
  private javax.swing.JComboBox m_cmbCategory;
  private javax.swing.JComboBox m_cmbFileList;
  private javax.swing.JComboBox m_cmbKind;
  private javax.swing.JComboBox m_cmbSectionX;
  private javax.swing.JComboBox m_cmbSectionY;
  /**
   * Its selected index picks both the row of CViewPanel.PALET that sizes the section combos and
   * the entry of m_ViewPanel used by Store, Restore and the save buttons.
   */
  private javax.swing.JComboBox m_cmbStoreSize;
  private javax.swing.JRadioButton m_radbTRBlack;
  private javax.swing.JRadioButton m_radbTRNone;
  private javax.swing.JRadioButton m_radbTRWhite;
  private javax.swing.ButtonGroup  m_radbgTransparent;
  private javax.swing.JTabbedPane  m_tabHRGBParam;
  private javax.swing.JTextField   m_tbHeight;
  private javax.swing.JTextField   m_tbPHeight;
  private javax.swing.JTextField   m_tbPWidth;
  private javax.swing.JTextField   m_tbWidth;
  /**
   * Vector of CFileListData exactly as passed to setFileList; categories are read from it in
   * order, and the file combo is refilled from it on each category change.
   */
  private Vector                   m_FileList;
  /**
   * Current design; replaced by a clone on Restore, otherwise the same object is updated by every
   * draw.
   */
  private CDesignData              m_DesignData;

  /**
   * initComponents must run first, because initUserComponents fills the store size and tab widgets
   * it creates.
   */
  public CDesignPanel(){    

     initComponents ();
     initUserComponents ();

  }


  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    m_radbgTransparent = new javax.swing.ButtonGroup();
    jLabel1 = new javax.swing.JLabel();
    m_cmbFileList = new javax.swing.JComboBox();
    jPanel2 = new javax.swing.JPanel();
    m_radbTRBlack = new javax.swing.JRadioButton();
    m_radbTRWhite = new javax.swing.JRadioButton();
    m_radbTRNone = new javax.swing.JRadioButton();
    m_btnBackColor = new javax.swing.JButton();
    jLabel3 = new javax.swing.JLabel();
    m_cmbStoreSize = new javax.swing.JComboBox();
    m_cmbSectionX = new javax.swing.JComboBox();
    jLabel4 = new javax.swing.JLabel();
    jLabel5 = new javax.swing.JLabel();
    m_tabHRGBParam = new javax.swing.JTabbedPane();
    jPanel3 = new javax.swing.JPanel();
    m_chkbRGBCyclic = new javax.swing.JCheckBox();
    m_chkbRGBTurn = new javax.swing.JCheckBox();
    m_chkbRGBLink = new javax.swing.JCheckBox();
    m_chkbHAddition = new javax.swing.JCheckBox();
    m_tbWidth = new javax.swing.JTextField();
    m_tbHeight = new javax.swing.JTextField();
    m_btnStore = new javax.swing.JButton();
    m_btnDraw = new javax.swing.JButton();
    m_cmbSectionY = new javax.swing.JComboBox();
    m_DesignPalet = new CDesignPalet();
    m_cmbCategory = new javax.swing.JComboBox();
    m_chkbCentering = new javax.swing.JCheckBox();
    m_btnRestore = new javax.swing.JButton();
    m_chkbAutoResize = new javax.swing.JCheckBox();
    m_tbPWidth = new javax.swing.JTextField();
    m_tbPHeight = new javax.swing.JTextField();
    jLabel6 = new javax.swing.JLabel();
    jLabel7 = new javax.swing.JLabel();
    m_btnSaveJpeg = new javax.swing.JButton();
    m_btnSaveJpegCategory = new javax.swing.JButton();
    m_btnSaveJpegAll = new javax.swing.JButton();
    m_cmbKind = new javax.swing.JComboBox();

    // With a null layout, each child is placed only by its setBounds call, so a new widget needs
    // explicit bounds or it stays invisible.
    setLayout(null);

    jLabel1.setText("Graphics select ( Category , Files )");
    add(jLabel1);
    jLabel1.setBounds(305, 25, 340, 15);

    m_cmbFileList.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        m_cmbFileListItemStateChanged(evt);
      }
    });

    add(m_cmbFileList);
    m_cmbFileList.setBounds(440, 45, 275, 21);

    jPanel2.setLayout(null);

    jPanel2.setBorder(new javax.swing.border.TitledBorder(null, " Transparent Color ", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
    // The button group keeps at most one of Black, White and None selected, and Black is the
    // starting choice; fDrawProcess reads these three buttons as the transparency mode.
    m_radbTRBlack.setSelected(true);
    m_radbTRBlack.setText(" Black");
    m_radbgTransparent.add(m_radbTRBlack);
    jPanel2.add(m_radbTRBlack);
    m_radbTRBlack.setBounds(15, 25, 70, 16);

    m_radbTRWhite.setText(" White");
    m_radbgTransparent.add(m_radbTRWhite);
    jPanel2.add(m_radbTRWhite);
    m_radbTRWhite.setBounds(85, 25, 70, 16);

    m_radbTRNone.setText(" None");
    m_radbgTransparent.add(m_radbTRNone);
    jPanel2.add(m_radbTRNone);
    m_radbTRNone.setBounds(155, 25, 70, 16);

    m_btnBackColor.setText("Back Color");
    m_btnBackColor.setMargin(new java.awt.Insets(2, 10, 2, 10));
    m_btnBackColor.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_btnBackColorActionPerformed(evt);
      }
    });

    jPanel2.add(m_btnBackColor);
    m_btnBackColor.setBounds(245, 20, 88, 20);

    add(jPanel2);
    jPanel2.setBounds(15, 305, 350, 55);

    jLabel3.setText("Size ( Width , Height )");
    add(jLabel3);
    jLabel3.setBounds(355, 80, 196, 15);

    // Seven size labels; the position of a label, not its text, is what selects the PALET row and
    // the view panel.
    m_cmbStoreSize.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "40x", "50x", "60x", "100x", "120x", "150x", "200x" }));
    m_cmbStoreSize.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_cmbStoreSizeActionPerformed(evt);
      }
    });

    // The item listener is the one that refills the X and Y section combos whenever the store size
    // selection changes.
    m_cmbStoreSize.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        m_cmbStoreSizeItemStateChanged(evt);
      }
    });

    add(m_cmbStoreSize);
    m_cmbStoreSize.setBounds(270, 195, 65, 21);

    add(m_cmbSectionX);
    m_cmbSectionX.setBounds(345, 195, 56, 21);

    jLabel4.setText("Store size");
    add(jLabel4);
    jLabel4.setBounds(270, 175, 72, 15);

    jLabel5.setText("Section X , Y");
    add(jLabel5);
    jLabel5.setBounds(345, 175, 120, 15);

    add(m_tabHRGBParam);
    m_tabHRGBParam.setBounds(380, 255, 344, 250);

    jPanel3.setLayout(null);

    jPanel3.setBorder(new javax.swing.border.TitledBorder(" Paramter Option "));
    m_chkbRGBCyclic.setText(" RGB Cyclic ( 255=255, 256=0, 257=1::512=0 )");
    jPanel3.add(m_chkbRGBCyclic);
    m_chkbRGBCyclic.setBounds(16, 56, 310, 23);

    m_chkbRGBTurn.setText(" RGB Turn ( 254=254, 255=255, 256=254::-1=1 )");
    jPanel3.add(m_chkbRGBTurn);
    m_chkbRGBTurn.setBounds(16, 76, 310, 24);

    m_chkbRGBLink.setText(" RGB R Parameter Link ( G = B = R )");
    jPanel3.add(m_chkbRGBLink);
    m_chkbRGBLink.setBounds(16, 100, 310, 23);

    // H addition, centering and auto resize start checked, so a first draw uses the image's own
    // size and centers it.
    m_chkbHAddition.setSelected(true);
    m_chkbHAddition.setText(" Addition H Element ");
    jPanel3.add(m_chkbHAddition);
    m_chkbHAddition.setBounds(16, 28, 310, 23);

    add(jPanel3);
    jPanel3.setBounds(15, 370, 350, 136);

    m_tbWidth.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    m_tbWidth.setText("200");
    add(m_tbWidth);
    m_tbWidth.setBounds(355, 100, 44, 21);

    m_tbHeight.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    m_tbHeight.setText("200");
    add(m_tbHeight);
    m_tbHeight.setBounds(410, 100, 44, 21);

    m_btnStore.setText("Store");
    m_btnStore.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_btnStoreActionPerformed(evt);
      }
    });

    add(m_btnStore);
    m_btnStore.setBounds(115, 270, 70, 25);

    m_btnDraw.setText("Draw");
    m_btnDraw.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_btnDrawActionPerformed(evt);
      }
    });

    add(m_btnDraw);
    m_btnDraw.setBounds(20, 270, 70, 25);

    add(m_cmbSectionY);
    m_cmbSectionY.setBounds(405, 195, 56, 21);

    // The palet is 200 by 200, matching the default 200 values in the object and palet size
    // fields.
    add(m_DesignPalet);
    m_DesignPalet.setBounds(35, 35, 200, 200);

    m_cmbCategory.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(java.awt.event.ItemEvent evt) {
        m_cmbCategoryItemStateChanged(evt);
      }
    });

    add(m_cmbCategory);
    m_cmbCategory.setBounds(305, 45, 125, 21);

    m_chkbCentering.setSelected(true);
    m_chkbCentering.setText(" Centering");
    add(m_chkbCentering);
    m_chkbCentering.setBounds(465, 125, 110, 20);

    m_btnRestore.setText("Restore");
    m_btnRestore.setMargin(new java.awt.Insets(2, 8, 2, 8));
    m_btnRestore.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_btnRestoreActionPerformed(evt);
      }
    });

    add(m_btnRestore);
    m_btnRestore.setBounds(190, 270, 70, 25);

    m_chkbAutoResize.setSelected(true);
    m_chkbAutoResize.setText(" Auto resize");
    add(m_chkbAutoResize);
    m_chkbAutoResize.setBounds(465, 100, 110, 20);

    m_tbPWidth.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    m_tbPWidth.setText("200");
    add(m_tbPWidth);
    m_tbPWidth.setBounds(355, 125, 44, 21);

    m_tbPHeight.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    m_tbPHeight.setText("200");
    add(m_tbPHeight);
    m_tbPHeight.setBounds(410, 125, 44, 21);

    jLabel6.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
    jLabel6.setText("Object size");
    add(jLabel6);
    jLabel6.setBounds(270, 100, 75, 20);

    jLabel7.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
    jLabel7.setText("Palet size");
    add(jLabel7);
    jLabel7.setBounds(270, 125, 75, 20);

    m_btnSaveJpeg.setText("Save Jpeg");
    m_btnSaveJpeg.setMargin(new java.awt.Insets(2, 8, 2, 8));
    m_btnSaveJpeg.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_btnSaveJpegActionPerformed(evt);
      }
    });

    add(m_btnSaveJpeg);
    m_btnSaveJpeg.setBounds(575, 175, 145, 20);

    m_btnSaveJpegCategory.setText("Save Jpeg category");
    m_btnSaveJpegCategory.setMargin(new java.awt.Insets(2, 8, 2, 8));
    m_btnSaveJpegCategory.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_btnSaveJpegCategoryActionPerformed(evt);
      }
    });

    add(m_btnSaveJpegCategory);
    m_btnSaveJpegCategory.setBounds(575, 195, 145, 20);

    m_btnSaveJpegAll.setText("Save Jpeg all");
    m_btnSaveJpegAll.setMargin(new java.awt.Insets(2, 8, 2, 8));
    m_btnSaveJpegAll.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_btnSaveJpegAllActionPerformed(evt);
      }
    });

    add(m_btnSaveJpegAll);
    m_btnSaveJpegAll.setBounds(575, 215, 145, 20);

    // Index 0 is PNG and indexes 1 to 4 are JPEG at falling quality; index 2 is the default, and
    // the save handlers act on the index only.
    m_cmbKind.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "PNG", "JPG-VH", "JPG-Hi", "JPG-Mi", "JPG-Lo" }));
    m_cmbKind.setSelectedIndex(2);
    add(m_cmbKind);
    m_cmbKind.setBounds(475, 195, 85, 21);

  }

  /**
   * Saves every view panel, one call per non-null entry of m_ViewPanel, after the user picks a
   * base file name; it does nothing if no image kind is selected or the dialog is cancelled.
   */
  private void m_btnSaveJpegAllActionPerformed(java.awt.event.ActionEvent evt) {
    int         intKind     = m_cmbKind.getSelectedIndex();
    int         intCategory = 0;

    if (intKind == -1) return;

    javax.swing.JFileChooser fc =new javax.swing.JFileChooser(); 
    if (fc.showSaveDialog(this)!= JFileChooser.APPROVE_OPTION) return;

    File    file     = fc.getSelectedFile();

    String  strFileName = file.getAbsolutePath();
    int     dotIndex;

    // strip the extension when the last dot belongs to the file name
    if ((dotIndex = strFileName.lastIndexOf('.')) != -1) {
        // The last forward slash is used, or the last backslash if there is none, so
        // "C:\img\pic.jpg" becomes "C:\img\pic", while "/tmp/a.b/pic" keeps its name because its
        // dot lies before the slash; a path with neither separator ends the method without saving.
        int     slashIndex     = strFileName.lastIndexOf('/');
        int   backslashIndex = strFileName.lastIndexOf('\\');

        if (slashIndex == -1) slashIndex = backslashIndex;

        if (slashIndex == -1   ) return;

        if (slashIndex <  dotIndex) {
	       strFileName = strFileName.substring (0, strFileName.lastIndexOf('.'));
        }
    }

    // Without view panels from setViewPanel there is nothing to save.
    if (m_ViewPanel == null) {
        return;
    }

    for (intCategory = 0; intCategory < m_ViewPanel.length; intCategory++) {
        if (m_ViewPanel[intCategory] == null) continue;

        // Each category gets its own store size label as suffix: "/tmp/pic" gives "/tmp/pic40x" for
        // the first view panel, "/tmp/pic50x" for the second.
        m_ViewPanel[intCategory].saveCategory (strFileName + m_cmbStoreSize.getItemAt (intCategory), intKind);
    }
  }

  /**
   * Saves only the view panel chosen by the store size combo, under the base name without a size
   * suffix, and passes the selected kind index to saveCategory.
   */
  private void m_btnSaveJpegCategoryActionPerformed(java.awt.event.ActionEvent evt) {
    int         intCategory = 0;
    int         intKind     = m_cmbKind.getSelectedIndex();

    if (intKind == -1) return;

    javax.swing.JFileChooser fc =new javax.swing.JFileChooser(); 
    if (fc.showSaveDialog(this)!= JFileChooser.APPROVE_OPTION) return;

    File   file = fc.getSelectedFile();

    String strFileName = file.getAbsolutePath();
    int   dotIndex;

    if ((dotIndex = strFileName.lastIndexOf('.')) != -1) {
        int  slashIndex     = strFileName.lastIndexOf('/');
        int  backslashIndex = strFileName.lastIndexOf('\\');

        if (slashIndex == -1) slashIndex = backslashIndex;

        if (slashIndex == -1   ) return;

        if (slashIndex <  dotIndex) {
	       strFileName = strFileName.substring (0, strFileName.lastIndexOf('.'));
        }
    }

    if (m_ViewPanel == null) return;

    // The store size index doubles as the view panel index here, as in Store and Restore.
    intCategory = m_cmbStoreSize.getSelectedIndex ();

    if (intCategory > m_ViewPanel.length) return;

    if (m_ViewPanel[intCategory] == null) return;

    m_ViewPanel[intCategory].saveCategory (strFileName, intKind);
  }

  /**
   * Saves the palet's current image once, under the stripped base name plus an extension chosen by
   * the kind combo.
   */
  private void m_btnSaveJpegActionPerformed(java.awt.event.ActionEvent evt) {
    javax.swing.JFileChooser fc = new javax.swing.JFileChooser(); 
    if (fc.showSaveDialog(this)!= JFileChooser.APPROVE_OPTION) return;

    File     file     = fc.getSelectedFile();

    String   strFileName = file.getAbsolutePath();
    int      dotIndex;

    if ((dotIndex = strFileName.lastIndexOf('.')) != -1) {
        int     slashIndex = strFileName.lastIndexOf('/');
        int     backslashIndex = strFileName.lastIndexOf('\\');

        if (slashIndex == -1) slashIndex = backslashIndex;

        if (slashIndex == -1) return;

        if (slashIndex <  dotIndex) {
               strFileName = strFileName.substring (0, strFileName.lastIndexOf('.'));
           
        }
    }

    // The image is whatever the palet holds now, so a change not yet drawn is not included.
    Image    img = m_DesignPalet.getImage ();

    // Kind 0 writes ".PNG" and kinds 1 to 4 write ".JPG", passing 1.0, 0.8, 0.6 and 0.4 as the
    // float argument; with no selection (index -1) no case matches and nothing is written.
    switch (m_cmbKind.getSelectedIndex ()) {
        case  0: // PNG
            CJpegSaver.saveJpeg (strFileName + ".PNG", "PNG", img, 1.0f, this);
            break;
        case  1:
            CJpegSaver.saveJpeg (strFileName + ".JPG", "JPG", img, 1.0f, this); 
            break;
        case  2:
            CJpegSaver.saveJpeg (strFileName + ".JPG", "JPG", img, 0.8f, this); 
            break;
        case  3:
            CJpegSaver.saveJpeg (strFileName + ".JPG", "JPG", img, 0.6f, this); 
            break;
        case  4:
            CJpegSaver.saveJpeg (strFileName + ".JPG", "JPG", img, 0.4f, this); 
            break;
    }
  }

  /**
   * A new file choice turns Auto resize and Centering back on, so the next draw takes the new
   * image's own width and height.
   */
  private void m_cmbFileListItemStateChanged(java.awt.event.ItemEvent evt) {
      m_chkbAutoResize.setSelected (true);
      m_chkbCentering .setSelected (true);
  }

  /**
   * Reads the design stored in the chosen X and Y section of the chosen view panel, puts it into
   * the widgets and redraws it.
   */
  private void m_btnRestoreActionPerformed(java.awt.event.ActionEvent evt) {
      if (m_ViewPanel == null) return;

      int    index = m_cmbStoreSize.getSelectedIndex ();

      if (index > m_ViewPanel.length) return;

      if (m_ViewPanel[index] == null) return;

      try {
          // Section combo indexes are zero based, so the item "1" is section 0.
          CDesignData designdata = m_ViewPanel[index].getDesignData (m_cmbSectionX.getSelectedIndex(), m_cmbSectionY.getSelectedIndex());

          // The stored data is cloned so that later draws change only the copy; if nothing is
          // stored, or cloning fails, m_DesignData stays as it was and is reloaded into the
          // widgets unchanged.
          if (designdata != null) {
             m_DesignData = (CDesignData)designdata.clone ();
          }
      }
      catch (CloneNotSupportedException exp) {
    
      }

      fRestoreParam ();

      fDrawProcess ();
  }

  /**
   * Refills the file combo with the entries of m_FileList whose category is the one selected, then
   * selects a file.
   */
  private void m_cmbCategoryItemStateChanged(java.awt.event.ItemEvent evt) {
      int intfilelist;
      String category = null;
      int    index    = m_cmbCategory.getSelectedIndex ();

      if (index == -1) return;

      m_cmbFileList.removeAllItems ();

      for (intfilelist = 0; intfilelist < m_FileList.size(); intfilelist++) {
          category = (String) m_cmbCategory.getSelectedItem();

          CFileListData filelistdata = (CFileListData) m_FileList.get(intfilelist);

          // This is a reference comparison; it matches because setFileList fills the category
          // combo with the very String objects held by the entries.
          if (filelistdata.m_Category == category) {
              m_cmbFileList.addItem (filelistdata);
          }
      }

      // During a restore the stored file is selected instead of the first one, so fRestoreParam
      // gets the stored file even though this handler runs inside its category change.
      if (m_fRestoreProcess) {
          m_cmbFileList.setSelectedItem (m_DesignData.m_FileList);
      }
      else {
          if (m_cmbFileList.getItemCount () != 0) m_cmbFileList.setSelectedIndex (0);
      }

      m_chkbAutoResize.setSelected (true);
      m_chkbCentering .setSelected (true);
  }

  /**
   * Draw just redraws from the widgets; redrawing also happens on any parameter tab change.
   */
  private void m_btnDrawActionPerformed(java.awt.event.ActionEvent evt){

      fDrawProcess ();
  }

  private void m_cmbStoreSizeActionPerformed(java.awt.event.ActionEvent evt) {
  }

  /**
   * Hands the current design and palet image to the view panel at the chosen section; with no view
   * panels it returns before doing anything.
   */
  private void m_btnStoreActionPerformed(java.awt.event.ActionEvent evt) {

      Image image = m_DesignPalet.getImage ();

      if (m_ViewPanel == null) return;

      int    index = m_cmbStoreSize.getSelectedIndex ();

      if (index > m_ViewPanel.length) return;

      if (m_ViewPanel[index] == null) return;

      // Stores a clone of m_DesignData, together with the palet image, in the chosen section, so
      // later draws leave it as stored; Restore clones it again when reading it back.
      m_ViewPanel[index].setDesignData (m_cmbSectionX.getSelectedIndex(), m_cmbSectionY.getSelectedIndex(), m_DesignData, image);
  }

  /**
   * Lets the user pick a background color in a CColorDialog owned by a new hidden Frame; the color
   * goes into m_DesignData and is seen on the next draw.
   */
  private void m_btnBackColorActionPerformed(java.awt.event.ActionEvent evt) {
      CColorDialog dlg = new CColorDialog (new Frame(), true);

      dlg.setSize(560,400);
      dlg.setLocationRelativeTo (this);
      dlg.setTitle ("Back Color");

      dlg.show();

      // A null color, such as when no color was chosen, leaves the current back color as it is.
      if (dlg.getColor() != null) m_DesignData.m_BackColor = dlg.getColor();

      // Disposing the hidden owner frame disposes the dialog it owns as well.
      dlg.getOwner ().dispose ();
  }

  /**
   * Runs once after initComponents: it fills the section combos, creates the design data and
   * builds one parameter tab per HRGB entry.
   */
  private void initUserComponents() {

     int  cnt;

     // toggle the selection so the section combos get filled
     m_cmbStoreSize.setSelectedIndex (1);
     // The combo already starts at index 0, so setting 0 alone would fire no item event; going
     // through 1 first makes the section combos fill for size 0.
     m_cmbStoreSize.setSelectedIndex (0);

     // Created after the combos and before the tabs, because each tab is bound to an entry of this
     // object.
     m_DesignData = new CDesignData ();

     // One panel per HRGBPARAM entry, each given the entry at the same index, titled from
     // HRGBTITLE and registered so its changes reach paramChange and redraw.
     for (cnt = 0; cnt < CHRGBParamData.HRGBPARAM; cnt++) {
         m_HRGBParamPanel[cnt] = new CHRGBParamPanel ();

	     m_HRGBParamPanel[cnt].setHRGBParamData (m_DesignData.m_HRGBParamData[cnt]);

	     m_tabHRGBParam.addTab (CHRGBParamData.HRGBTITLE[cnt], m_HRGBParamPanel[cnt]);

         m_HRGBParamPanel[cnt].addParamChangeEventListener (this);
     }
  }

  /**
   * Rebuilds the section combos for the selected store size from columns 1 and 2 of that size's
   * row in CViewPanel.PALET.
   */
  private void m_cmbStoreSizeItemStateChanged(java.awt.event.ItemEvent evt) {
      int     index = m_cmbStoreSize.getSelectedIndex ();
      int     cnt;

      if (index  == -1) return;

      m_cmbSectionX.removeAllItems ();
      m_cmbSectionY.removeAllItems ();

      // Items are labelled from 1, so if PALET[index][1] is 3 the X combo offers "1", "2" and "3",
      // and choosing "2" passes section 1.
      for (cnt = 0; cnt <  CViewPanel.PALET[index][1]; cnt++) {
        m_cmbSectionX.addItem (String.valueOf (cnt + 1));
      }
      for (cnt = 0; cnt <  CViewPanel.PALET[index][2]; cnt++) {
        m_cmbSectionY.addItem (String.valueOf (cnt + 1));
      }
  }

  /**
   * Keeps the given vector and builds the category combo from it; an empty vector is kept but
   * leaves both combos as they were.
   */
  public void setFileList (Vector filelist) {
      int intfilelist, intcategory;
      String category = null;

      m_FileList = filelist;

      if (m_FileList.size() == 0) return;

      intcategory = 0;

      m_cmbCategory.removeAllItems ();
      m_cmbFileList.removeAllItems ();

      for (intfilelist = 0; intfilelist < m_FileList.size(); intfilelist++) {
          CFileListData filelistdata = (CFileListData) m_FileList.get(intfilelist);

          // A category is added whenever an entry's category object differs from the previous
          // entry's, so the list must be grouped: categories A, A, B, A give the three items A, B,
          // A.
          if (filelistdata.m_Category != category) {
              category = filelistdata.m_Category;
              m_cmbCategory.insertItemAt (category, intcategory++);
          }
      }

      // Selecting the first category fires the category item handler, which fills the file combo
      // and selects its first file.
      if (m_cmbCategory.getItemCount () != 0) m_cmbCategory.setSelectedIndex (0);
  }

  /**
   * Copies every widget value into m_DesignData, loads the selected file's image, fixes the sizes
   * and hands the data to the palet, which then draws.
   */
  private void fDrawProcess () {
      // getSelectedObjects returns null for an unchecked box, so a non-null result means checked.
      m_DesignData.m_fCentering     = m_chkbCentering  .getSelectedObjects () != null;
      m_DesignData.m_fHAddition     = m_chkbHAddition  .getSelectedObjects () != null;
      m_DesignData.m_fRGBCyclic     = m_chkbRGBCyclic  .getSelectedObjects () != null;
      m_DesignData.m_fRGBLink       = m_chkbRGBLink    .getSelectedObjects () != null;
      m_DesignData.m_fRGBTurn       = m_chkbRGBTurn    .getSelectedObjects () != null;

      MediaTracker  mt = new MediaTracker(this);

      m_DesignData.m_FileList = (CFileListData) m_cmbFileList.getSelectedItem ();

      Toolkit tk = this.getToolkit();
      Image  image = tk.getImage(m_DesignData.m_FileList.m_FilePath);

      // Waiting for the image to load makes its width and height known; before loading, getWidth
      // and getHeight can return -1.
      mt.addImage(image, 0);

      try { mt.waitForAll();
      }
      catch(InterruptedException exp){;}

      // With Auto resize on, the object size fields take the image's own size, which is then
      // parsed below like a typed value.
      if (m_chkbAutoResize.getSelectedObjects () != null) {
          m_tbHeight.setText (String.valueOf (image.getHeight(this)));
          m_tbWidth .setText (String.valueOf (image.getWidth (this)));
      }

      m_DesignData.m_imgBase    = image;
      // 変換
      m_DesignData.m_intHeight  = Integer.valueOf (m_tbHeight.getText ()).intValue ();
      m_DesignData.m_intWidth   = Integer.valueOf (m_tbWidth.getText  ()).intValue ();
      m_DesignData.m_intPHeight = Integer.valueOf (m_tbPHeight.getText ()).intValue ();
      m_DesignData.m_intPWidth  = Integer.valueOf (m_tbPWidth.getText  ()).intValue ();

      // The palet is never smaller than the object: an object of 300 wide by 250 high with a palet
      // of 200 by 200 gives a palet of 300 by 250.
      if (m_DesignData.m_intPHeight < m_DesignData.m_intHeight) m_DesignData.m_intPHeight = m_DesignData.m_intHeight;
      if (m_DesignData.m_intPWidth  < m_DesignData.m_intWidth ) m_DesignData.m_intPWidth  = m_DesignData.m_intWidth ;

      // The palet size in use is written back after the clamp, so the fields show it.
      m_tbPHeight.setText (String.valueOf (m_DesignData.m_intPHeight));
      m_tbPWidth .setText (String.valueOf (m_DesignData.m_intPWidth));

      // The codes must match the mapping in fRestoreParam.
      if      (m_radbTRBlack.isSelected ()) m_DesignData.m_intTransparent = CDesignData.TRMODE_BLACK;
      else if (m_radbTRWhite.isSelected ()) m_DesignData.m_intTransparent = CDesignData.TRMODE_WHITE;
      else                                  m_DesignData.m_intTransparent = CDesignData.TRMODE_NONE;

      // The palet gets this same object, so changes made to m_DesignData later are shared with it
      // until a restore replaces m_DesignData with a clone.
      m_DesignPalet.setDesignData (m_DesignData);
  }

  /**
   * Puts m_DesignData back into every widget; Restore calls it and then draws from those widgets.
   */
  private void fRestoreParam () {
      m_fRestoreProcess = true;

      // Setting the category fires the category item handler while m_fRestoreProcess is true, so
      // the file list is rebuilt and the stored file is selected there; if the stored category is
      // already selected, no item event fires, so the stored file is selected here too. Both come
      // before the widgets below, since their handlers turn Auto resize and Centering on, and Auto
      // resize is turned off so that the stored sizes are drawn.
      m_cmbCategory .setSelectedItem (m_DesignData.m_FileList.m_Category);
      m_cmbFileList .setSelectedItem (m_DesignData.m_FileList);

      // The flag is cleared before the other widgets are set, so no other handler treats its work
      // as part of a restore.
      m_fRestoreProcess = false;
      m_chkbAutoResize .setSelected (false);

      m_chkbCentering  .setSelected (m_DesignData.m_fCentering);
      m_chkbHAddition  .setSelected (m_DesignData.m_fHAddition);
      m_chkbRGBCyclic  .setSelected (m_DesignData.m_fRGBCyclic);
      m_chkbRGBLink    .setSelected (m_DesignData.m_fRGBLink);
      m_chkbRGBTurn    .setSelected (m_DesignData.m_fRGBTurn);

      // Auto resize is now off, so these stored sizes are the ones the following draw uses instead
      // of the image's own size.
      m_tbHeight .setText (String.valueOf (m_DesignData.m_intHeight));
      m_tbWidth  .setText (String.valueOf (m_DesignData.m_intWidth));

      m_tbPHeight.setText (String.valueOf (m_DesignData.m_intPHeight));
      m_tbPWidth .setText (String.valueOf (m_DesignData.m_intPWidth));

      // Any code other than TRMODE_BLACK or TRMODE_WHITE selects None.
      if      (m_DesignData.m_intTransparent == CDesignData.TRMODE_BLACK) m_radbTRBlack.setSelected (true);
      else if (m_DesignData.m_intTransparent == CDesignData.TRMODE_WHITE) m_radbTRWhite.setSelected (true);
      else                                         m_radbTRNone .setSelected (true);

      // m_DesignData may now be a clone, so each tab is bound again to the entry of the restored
      // data at its index.
      for (int intHRGB = 0; intHRGB < CHRGBParamData.HRGBPARAM; intHRGB++) {
          m_HRGBParamPanel[intHRGB].setHRGBParamData (m_DesignData.m_HRGBParamData[intHRGB]);
      }
  }

  /**
   * The array must be indexed like the store size entries, since that combo's index selects the
   * view panel.
   */
  public void setViewPanel(CViewPanel[] viewpanel){

    m_ViewPanel = viewpanel;
  }

  public void actionPerformed( ActionEvent e)
  {

  }

  /**
   * Each parameter change in any tab triggers a full redraw with the current widget values.
   */
  public void paramChange( CParamChangeEvent evt )
  {
    fDrawProcess();   

  }

  /**
   * True only inside fRestoreParam while the category and file are being set, telling the category
   * handler to select the stored file.
   */
  private boolean        m_fRestoreProcess = false;

  /**
   * Sized from HRGBPARAM here and filled in initUserComponents, index for index with
   * m_DesignData.m_HRGBParamData.
   */
  private CHRGBParamPanel     [] m_HRGBParamPanel = new CHRGBParamPanel[CHRGBParamData.HRGBPARAM];

  private JApplet        m_Owner = null;

  /**
   * Stays null until setViewPanel is called; until then Store, Restore and both category saves
   * return without acting.
   */
  private CViewPanel []  m_ViewPanel = null;

}
