/*
 * Builds the main window: a tabbed pane holding the design panel, plus one CViewPanel tab for each
 * PALET row. The constructor reads filelist.txt into category and path entries before
 * initUserComponents passes them to the design panel. The design panel also receives every view
 * panel. Closing the window ends the process.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class GradationAppl extends JFrame
{
	public GradationAppl()
	{
		initComponents();
		fGetFileList("filelist.txt");
		initUserComponents();
	}

	private void initComponents()
	{
		m_tabTab = new JTabbedPane();
		m_DesignPanel = new CDesignPanel();		
		// With no layout manager, the tab pane appears only through its explicit setBounds.
		getContentPane().setLayout(null);

		setTitle("SGradation processer");
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});
		
		m_tabTab.addTab("Design panel",m_DesignPanel);		
		
		getContentPane().add(m_tabTab);
		m_tabTab.setBounds(16, 16, 760, 570);
			
		// The size set by pack is later replaced by setSize(800,630) in initUserComponents.
		pack();
	}

	final void exitForm(WindowEvent evt)
	{
		System.exit(0);
	}
	
	private void initUserComponents()
	{
		if(m_FileList != null) m_DesignPanel.setFileList(m_FileList);

		// Builds one tab per PALET row.
		for(int viewcnt=0;viewcnt<CViewPanel.PALET.length;viewcnt++)
		{
			m_ViewPanel[viewcnt] = new CViewPanel(CViewPanel.PALET[viewcnt][0],CViewPanel.PALET[viewcnt][1],CViewPanel.PALET[viewcnt][2]);
			// Tab titles come from the cell size, for example "40x" for the first row.
			m_tabTab.addTab(String.valueOf(CViewPanel.PALET[viewcnt][0])+"x",m_ViewPanel[viewcnt]);
		}

		m_DesignPanel.setViewPanel(m_ViewPanel);
		setSize(800,630);
		setLocation(50,50);
	}

	/**
	 * A missing or unreadable file leaves m_FileList empty. A file without the marker line also
	 * yields no entries, because the first loop reads it to the end.
	 */
	private void fGetFileList(String strfilepath)
	{
		InputStream 		is = null;		
		BufferedReader 	ds = null;		
		String				buf = "";
		
		try
		{		
			File file = new File(strfilepath);
			if(file == null) return;			
			is = new FileInputStream(file);
			ds = new BufferedReader(new InputStreamReader(is));
		}catch(IOException exp)
		{
			// FileNotFoundException is an IOException, so a missing file ends here quietly.
			return;
		}
		
		try
		{		
			// skip everything up to the marker line
			while(( buf = ds.readLine() ) != null)
			{		
				if(buf.indexOf("NGHTYUAPSLDKFLTYUTTSDFHGYUUII")==-1) continue;
				break;
			}
			
			CFileListData filelistdata = null;
			String 		   category = null;
			
			// '!' comment, '+' category name, '*' file path in the current category
			while(( buf = ds.readLine() ) != null)
			{
				if(buf.length() == 0) continue;
				if(buf.charAt(0) == '!') continue;
				if(buf.charAt(0) == '+')
				{
					category = buf.substring(1);
					continue;
				}
				// For example, the lines "+Red" then "*a.jpg" add an entry with path "a.jpg" in
				// category "Red". A '*' line before any '+' line is dropped, and lines starting
				// with any other character are ignored.
				if(buf.charAt(0) == '*' && category != null)
				{					
					filelistdata = new CFileListData();					
					filelistdata.m_FilePath = buf.substring(1);
					filelistdata.m_Category = category;					
					m_FileList.addElement(filelistdata);
					continue;
				}			
			}
		}catch(IOException exp)
		{
		}

		// A read error partway through keeps the entries already added.
		try{ is.close(); }catch(IOException exp){}
	}
	
	public static void main(String args[])
	{
		new GradationAppl().show();
	}

	/**
	 * Filled only by fGetFileList, in file order.
	 */
	private Vector	 	m_FileList = new Vector();
	private CViewPanel[] m_ViewPanel = new CViewPanel[CViewPanel.PALET.length];
	private CDesignPanel m_DesignPanel;
	private JTabbedPane  m_tabTab;
}
