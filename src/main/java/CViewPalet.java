/*
 * Holds one rendered preview cell. setDesignData keeps a copy of the design data and draws the
 * given image into an off-screen image sized to the panel's current bounds. paintComponent then
 * paints that copy, and getImage exposes it for saving.
 */
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class CViewPalet extends JPanel
{
	public CViewPalet()
	{
		initComponents();
		initUserComponents();
	}

	private void initComponents()
	{
		setLayout(new BorderLayout());
		setBorder(new EtchedBorder());
	}

	private void initUserComponents()
	{
	}
	
	public void setDesignData(CDesignData designdata,Image image)
	{
		try
		{
			m_DesignData = (CDesignData)designdata.clone();
		}catch(CloneNotSupportedException exp)
		{
		}
		
		// The buffer takes the panel's current width and height, so setBounds must run before this
		// call. An image larger than the panel is cropped at the right and bottom.
		m_imgGrad = createImage(getBounds().width,getBounds().height);
		Graphics g = m_imgGrad.getGraphics();
		g.drawImage(image,0,0,this);
		g.dispose();
	}
	public CDesignData getDesignData()
	{
		return m_DesignData;
	}
	
	
	public void paintComponent(Graphics g)
	{
		if(m_imgGrad != null)
			g.drawImage(m_imgGrad,0,0,this);
	}
	public Image getImage()
	{
		return m_imgGrad;
	}
	
	
	private CDesignData	m_DesignData = null;
	private Image 	m_imgGrad = null;
}
