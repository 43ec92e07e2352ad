/*
 * Lays out a grid of CViewPalet cells with absolute positions and sends design data and images to
 * a cell chosen by column and row. The cells sit in one row-major array at index
 * sectiony*m_XCount+sectionx. saveCategory writes the image of each filled cell to its own
 * numbered file. PALET lists the cell size and grid dimensions that callers pick from.
 */
import java.awt.Image;

import javax.swing.JPanel;

public class CViewPanel extends JPanel
{
	public CViewPanel(int size,int xcount,int ycount)
	{
		m_Size = size;
		m_XCount = xcount;
		m_YCount = ycount;
	
		initComponents();
		initUserComponents();
	}

	private void initComponents()
	{
		// A null layout lets setBounds in initUserComponents place each cell exactly.
		setLayout(null);
	}

	public void initUserComponents()
	{
		m_ViewPalet = new CViewPalet[m_XCount*m_YCount];
		
		for(int ycnt=0;ycnt<m_YCount;ycnt++)
		{
			for(int xcnt=0;xcnt<m_XCount;xcnt++)
			{
				m_ViewPalet[ycnt*m_XCount+xcnt] = new CViewPalet();
				add(m_ViewPalet[ycnt*m_XCount+xcnt]);
				// Cells start 40 pixels from the left and 30 from the top. With size 50, the cell
				// at column 2, row 1 sits at (140, 80).
				m_ViewPalet[ycnt*m_XCount+xcnt].setBounds(40+xcnt*m_Size,30+ycnt*m_Size,m_Size,m_Size);        
			}
		}
	}	
	
	public void setDesignData(int sectionx,int sectiony,CDesignData designdata,Image image)
	{
		if(m_ViewPalet == null) return;
		// Row-major index: with 12 columns, section (3,2) is 2*12+3 = 27. Any index at or past the
		// array length makes the call do nothing.
		if(sectiony*m_XCount+sectionx >= m_ViewPalet.length) return;		
		if(m_ViewPalet[sectiony*m_XCount+sectionx] == null) return;
		
		try
		{
			m_ViewPalet[sectiony*m_XCount+sectionx].setDesignData((CDesignData)designdata.clone(),image);
		}catch(CloneNotSupportedException exp)
		{
		}
		
	}
	public CDesignData getDesignData(int sectionx,int sectiony)
	{
		if(m_ViewPalet == null) return null;
		if(sectiony*m_XCount+sectionx >= m_ViewPalet.length) return null;
		if(m_ViewPalet[sectiony*m_XCount+sectionx] == null) return null;
		
		return m_ViewPalet[sectiony*m_XCount+sectionx].getDesignData();
	}
	
	/**
	 * intKind picks the format: 0 is PNG, 1 to 4 are JPEG at quality 1, 0.8, 0.6 and 0.4. Any
	 * other value writes nothing.
	 */
	public void saveCategory(String strFileName,int intKind)
	{
		for(int ycnt=0;ycnt<m_YCount;ycnt++)
		{
			for(int xcnt=0;xcnt<m_XCount;xcnt++)
			{				
				// file names are numbered from 1000 by palette index
				String strFileNumber = String.valueOf((ycnt*m_XCount+xcnt)+1000);
				// Cells that never received an image return null here and are skipped, so no file
				// is written for them.
				Image img = m_ViewPalet[ycnt*m_XCount+xcnt].getImage();

				if(img != null)
				{
					switch(intKind)
					{
					
					case 0:
						// The file name is the prefix plus the cell number plus the extension. For
						// example, prefix "cat" and cell 0 give "cat1000.PNG".
						CJpegSaver.saveJpeg(strFileName + strFileNumber +".PNG","PNG",img,1f,this);
						break;
					case 1:
						CJpegSaver.saveJpeg(strFileName + strFileNumber +".JPG","JPG",img,1f,this);
						break;			
					case 2:
						CJpegSaver.saveJpeg(strFileName + strFileNumber +".JPG","JPG",img,0.8f,this);
						break;
					case 3:
						CJpegSaver.saveJpeg(strFileName + strFileNumber +".JPG","JPG",img,0.6f,this);
						break;
					case 4:
						CJpegSaver.saveJpeg(strFileName + strFileNumber +".JPG","JPG",img,0.4f,this);
						break;
					}
				}
				
			}
		}
	}
	
	
	
	// {cell size, columns, rows}
	public static final int PALET[][] = {{40,15,11},{50,12,8},{60,10,7},{100,6,4},{120,5,3},{150,4,3},{200,3,2}};
	
	/**
	 * One cell per grid position, filled by initUserComponents.
	 */
	private CViewPalet []m_ViewPalet = null;
	
	private int m_Size    = 0; 
	private int m_XCount = 0;
	private int m_YCount = 0;	
}
