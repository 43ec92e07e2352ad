import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the program through its window as GradationAppl.main builds it, with the
 * shipped filelist.txt: category "Shapes" (ball.png 100x100 on black, block.png 90x70 on white)
 * and category "Peaks" (triangle.png).
 */
public class GradationApplTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so files() sees only
     * what that test saved.
     */
    @Rule
    public TemporaryFolder m_Temp = new TemporaryFolder();

    /**
     * Filled from whatever thread throws, the event thread included, and read by the test thread,
     * hence a synchronized Vector; stop fails the test unless it is empty.
     */
    private final List<Throwable> m_Uncaught = new Vector<>();
    private GradationAppl m_App;
    private CDesignPanel m_Panel;

    /**
     * Hands each shown event out at once, as when the event thread wins the race with the
     * constructor: a parameter tab shown before its data is bound throws in start. Pushed once,
     * before any window exists, so that no focus event is left between two queues.
     */
    @BeforeClass
    public static void eagerShownEvents() {
        // The pushed queue stays in place for the rest of the run, so the windows of every later
        // test in this class get their shown events dispatched on the posting thread too.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new EagerQueue());
    }

    @Before
    public void start() throws Exception {
        // Exceptions from listeners on the event thread reach this handler instead of only being
        // printed, so stop can fail the test on them.
        Thread.setDefaultUncaughtExceptionHandler((thread, exp) -> m_Uncaught.add(exp));
        m_App = new GradationAppl();
        m_App.setVisible(true);
        // The design panel is private, so it is read by reflection like every other control below.
        m_Panel = (CDesignPanel) field(m_App, "m_DesignPanel");
        // An empty task waits until every event queued by construction and setVisible has been
        // handled, so tests start from a settled window.
        onEdt(() -> { });
    }

    @After
    public void stop() throws Exception {
        // Flushes pending events before dispose, so that an exception they throw is recorded
        // before the check below.
        onEdt(() -> { });
        m_App.dispose();
        assertTrue(m_Uncaught.toString(), m_Uncaught.isEmpty());
    }

    @Test
    public void startOpensDesignPanelAndSevenViewTabs() {
        // The design panel comes first, then one tab per store size; cmbStoreSize index n later
        // refers to tab n + 1, so 6 is "200x".
        JTabbedPane tabs = (JTabbedPane) field(m_App, "m_tabTab");
        List<String> titles = new ArrayList<>();
        for (int cnt = 0; cnt < tabs.getTabCount(); cnt++) titles.add(tabs.getTitleAt(cnt));
        assertEquals(Arrays.asList("Design panel", "40x", "50x", "60x", "100x", "120x", "150x", "200x"), titles);
    }

    @Test
    public void fileListFillsCategoriesAndFilesOfTheChosenCategory() throws Exception {
        assertEquals(Arrays.asList("Shapes", "Peaks"), items("m_cmbCategory"));
        assertEquals(Arrays.asList("images/ball.png", "images/block.png"), items("m_cmbFileList"));
        // Choosing the second category refills the file combo with that category's files only.
        select("m_cmbCategory", 1);
        assertEquals(Arrays.asList("images/triangle.png"), items("m_cmbFileList"));
    }

    @Test
    public void fileListSkipsLinesUpToTheMarkerAndFilesBeforeAnyCategory() throws Exception {
        // Lines before the marker line are skipped, so "+Early" and early.png vanish; orphan.png
        // follows the marker but no category, so it is dropped; the "!" line and the empty line
        // add no entry.
        File list = m_Temp.newFile("list.txt");
        Files.write(list.toPath(), Arrays.asList("+Early", "*early.png", "NGHTYUAPSLDKFLTYUTTSDFHGYUUII",
                "*orphan.png", "! comment", "+A", "*a.png", "", "+B", "*b.png"));
        // Cleared first, because fGetFileList appends to the list already read from filelist.txt
        // at startup.
        Vector filelist = (Vector) field(m_App, "m_FileList");
        filelist.clear();
        // fGetFileList is private and takes the list's path, so it is called by reflection.
        Method read = GradationAppl.class.getDeclaredMethod("fGetFileList", String.class);
        read.setAccessible(true);
        read.invoke(m_App, list.getPath());
        assertEquals("[a.png, b.png]", filelist.toString());
        // The entry for b.png carries the category of the "+B" line above it.
        assertEquals("B", ((CFileListData) filelist.get(1)).m_Category);
    }

    @Test
    public void drawTintsTheImageAndReplacesTheGroundByTheBackColor() throws Exception {
        // block.png is 90x70 on white, so the white-transparency mode acts on its ground.
        select("m_cmbFileList", 1);
        click(m_Panel, "m_radbTRWhite");
        setParam(1, "m_tbBase", "100");
        click(m_Panel, "m_btnDraw");
        // Auto resize takes the image's own size; centering puts image (45, 35) at (100, 100).
        assertEquals("90", text(m_Panel, "m_tbWidth"));
        assertEquals("70", text(m_Panel, "m_tbHeight"));
        // Red is raised by the base of 100: 0x40 + 100 = 0xa4; green and blue stay as in the
        // image.
        assertColor(0x40 + 100, 0xa0, 0x40, palet().getRGB(100, 100));
        // Palet (60, 70) is image (5, 5), on the white ground, which the white mode replaces by
        // the back color, black at start.
        assertEquals(0x000000, palet().getRGB(60, 70) & 0xffffff);

        click(m_Panel, "m_radbTRNone");
        click(m_Panel, "m_btnDraw");
        // With no transparency the ground stays white; red 255 + 100 is held at 255.
        assertEquals(0xffffff, palet().getRGB(60, 70) & 0xffffff);
    }

    @Test
    public void applyWritesTheChannelParametersAndRedraws() throws Exception {
        click(m_Panel, "m_btnDraw");
        // Default drawing of ball.png, centred, gives this colour at the palet's middle.
        assertColor(0xe0, 0x40, 0x20, palet().getRGB(100, 100));
        setParam(3, "m_tbBase", "50");
        // Apply on the blue tab alone redraws, so no Draw click is needed: 0x20 + 50 = 0x52.
        assertColor(0xe0, 0x40, 0x20 + 50, palet().getRGB(100, 100));
    }

    @Test
    public void gradFilterRulesForClampCyclicTurnLinkAndTransparency() {
        // The filter reads the design object on each call, so flags changed below after the filter
        // is built act on the next filterRGB.
        CDesignData design = new CDesignData();
        design.m_intTransparent = CDesignData.TRMODE_NONE;
        for (CHRGBParamData param : design.m_HRGBParamData) param.m_fEnable = false;
        design.m_HRGBParamData[1].m_fEnable = true;
        design.m_HRGBParamData[1].m_intBase = 300;
        CGradFilter filter = new CGradFilter(design);
        // Red 0 + 300 is held at 0xff; disabled green and blue pass through unchanged.
        assertEquals(0xffff2030, filter.filterRGB(0, 0, 0xff002030));
        design.m_fRGBCyclic = true;
        // Cyclic wraps instead: 300 - 256 = 44 = 0x2c.
        assertEquals(0xff2c2030, filter.filterRGB(0, 0, 0xff002030));
        design.m_fRGBTurn = true;
        // With turn on as well, 44 comes out as 255 - 44 = 211 = 0xd3.
        assertEquals(0xffd32030, filter.filterRGB(0, 0, 0xff002030));

        // Red X step 10 at scale 0.06: 100 * 0.6 * 0.3 = 18 at x 100; linked, G and B follow red.
        design.m_fRGBCyclic = false;
        design.m_HRGBParamData[1].m_intBase = 0;
        design.m_HRGBParamData[1].m_intXStep = 10;
        design.m_HRGBParamData[1].m_intXStepB = 2;
        // Green and blue are enabled but have zero parameters, so without the link they stay 0.
        design.m_HRGBParamData[2].m_fEnable = true;
        design.m_HRGBParamData[3].m_fEnable = true;
        assertEquals(0xff120000, filter.filterRGB(100, 5, 0xff000000));
        design.m_fRGBLink = true;
        assertEquals(0xff121212, filter.filterRGB(100, 5, 0xff000000));

        design.m_BackColor = Color.blue;
        design.m_intTransparent = CDesignData.TRMODE_BLACK;
        // Near black counts as black here, and the whole pixel, alpha included, becomes the back
        // color.
        assertEquals(Color.blue.getRGB(), filter.filterRGB(100, 5, 0xff070707));
        design.m_intTransparent = CDesignData.TRMODE_WHITE;
        assertEquals(Color.blue.getRGB(), filter.filterRGB(100, 5, 0xfff0f5ff));
    }

    @Test
    public void drawShowsThePaletSizeInUse() throws Exception {
        // Auto resize starts on, so this click turns it off and the typed 300x300 is used.
        click(m_Panel, "m_chkbAutoResize");
        setText(m_Panel, "m_tbWidth", "300");
        setText(m_Panel, "m_tbHeight", "300");
        click(m_Panel, "m_btnDraw");
        assertEquals("300", text(m_Panel, "m_tbPWidth"));
        assertEquals("300", text(m_Panel, "m_tbPHeight"));
    }

    @Test
    public void backColorOkSetsTheGroundAndCancelKeepsIt() throws Exception {
        // (5, 5) lies outside the 100x100 ball centred in the 200x200 palet, so it shows the back
        // color.
        answerColorDialog(Color.green, "m_btnOK");
        click(m_Panel, "m_btnDraw");
        assertEquals(0x00ff00, palet().getRGB(5, 5) & 0xffffff);

        answerColorDialog(Color.red, "m_btnCancel");
        click(m_Panel, "m_btnDraw");
        assertEquals(0x00ff00, palet().getRGB(5, 5) & 0xffffff);
        // Store with the default size and sections fills cell 0 of the first size tab, which keeps
        // the green ground.
        click(m_Panel, "m_btnStore");
        assertEquals(0x00ff00, pixels(cell(0, 0).getImage()).getRGB(5, 5) & 0xffffff);
    }

    @Test
    public void colorDialogMainOpensAtUsableSizeAndEndsWhenClosed() throws Exception {
        // Runs the dialog's own main in a second JVM with the same java and classpath, so its
        // ending of the process can be checked without ending this one.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), ColorDialogMain.class.getName())
                .redirectErrorStream(true).start();
        try {
            assertTrue("the program did not end", process.waitFor(60, TimeUnit.SECONDS));
            String out = new String(process.getInputStream().readAllBytes());
            // Output from both streams is in the message, so a failing run shows its stack trace.
            assertEquals(out, 0, process.exitValue());
            assertTrue(out, out.contains("552x370"));
        } finally {
            // Kills the child if an assertion failed before it ended; after a normal exit it has
            // no effect.
            process.destroyForcibly();
        }
    }

    @Test
    public void storePutsThePaletIntoTheChosenCellOfTheChosenSize() throws Exception {
        click(m_Panel, "m_btnDraw");
        // Store size 6 is the 200x tab; section X 1 picks that tab's second cell.
        select("m_cmbStoreSize", 6);
        select("m_cmbSectionX", 1);
        click(m_Panel, "m_btnStore");
        assertArrayEquals(rgbs(palet()), rgbs(pixels(cell(6, 1).getImage())));
        // Only the chosen cell is filled: not the first cell of the same size, nor the same cell
        // of another size.
        assertEquals(null, cell(6, 0).getImage());
        assertEquals(null, cell(0, 1).getImage());
    }

    @Test
    public void restoreBringsBackTheStoredFileOptionsSizesParametersAndDrawing() throws Exception {
        select("m_cmbFileList", 1);
        // Both clicks toggle the options off, so the typed 60x50 sets the drawing size.
        click(m_Panel, "m_chkbAutoResize");
        click(m_Panel, "m_chkbCentering");
        setText(m_Panel, "m_tbWidth", "60");
        setText(m_Panel, "m_tbHeight", "50");
        setParam(1, "m_tbBase", "100");
        select("m_cmbStoreSize", 6);
        click(m_Panel, "m_btnStore");
        int[] stored = rgbs(palet());

        select("m_cmbFileList", 0);
        setParam(1, "m_tbBase", "0");
        // Restore reads the cell chosen by the store combos, still size 6, cell 0, and brings back
        // file, fields and drawing.
        click(m_Panel, "m_btnRestore");
        assertEquals("images/block.png", selected("m_cmbFileList"));
        assertEquals("100", text(params()[1], "m_tbBase"));
        assertEquals("60", text(m_Panel, "m_tbWidth"));
        assertArrayEquals(stored, rgbs(palet()));

        select("m_cmbCategory", 1);
        // The stored category is restored too, and with it the stored file rather than the
        // category's first file.
        click(m_Panel, "m_btnRestore");
        assertEquals("Shapes", selected("m_cmbCategory"));
        assertEquals("images/block.png", selected("m_cmbFileList"));
        assertArrayEquals(stored, rgbs(palet()));
        // A category chosen by hand after a restore selects its first file again.
        select("m_cmbCategory", 1);
        select("m_cmbCategory", 0);
        assertEquals("images/ball.png", selected("m_cmbFileList"));
    }

    @Test
    public void saveJpegWritesThePaletAsPngOrJpeg() throws Exception {
        click(m_Panel, "m_btnDraw");
        select("m_cmbKind", 0);
        // Kind 0 saves as PNG, and the chosen name's extension is replaced, so pic.x becomes
        // pic.PNG.
        saveAs("m_btnSaveJpeg", new File(m_Temp.getRoot(), "pic.x"));
        assertArrayEquals(rgbs(palet()), rgbs(ImageIO.read(new File(m_Temp.getRoot(), "pic.PNG"))));

        select("m_cmbKind", 4);
        saveAs("m_btnSaveJpeg", new File(m_Temp.getRoot(), "pic.x"));
        byte[] jpeg = Files.readAllBytes(new File(m_Temp.getRoot(), "pic.JPG").toPath());
        // A JPEG file starts with bytes 0xff 0xd8.
        assertArrayEquals(new byte[] { (byte) 0xff, (byte) 0xd8 }, Arrays.copyOf(jpeg, 2));
        assertEquals(200, ImageIO.read(new File(m_Temp.getRoot(), "pic.JPG")).getWidth());

        // On a full disk the failed write reaches the event thread instead of passing as saved.
        Files.createSymbolicLink(new File(m_Temp.getRoot(), "full.JPG").toPath(), new File("/dev/full").toPath());
        saveAs("m_btnSaveJpeg", new File(m_Temp.getRoot(), "full.x"));
        onEdt(() -> { });
        // The single recorded exception is removed, so stop's empty check still passes.
        assertEquals(1, m_Uncaught.size());
        assertTrue(m_Uncaught.remove(0) instanceof UncheckedIOException);
    }

    @Test
    public void saveJpegCategoryWritesEachFilledCellOfTheChosenSize() throws Exception {
        click(m_Panel, "m_btnDraw");
        click(m_Panel, "m_btnStore");
        // Second store goes to section X 2, Y 1 of the same 40x size; the file names below are
        // those the save forms for the two cells.
        select("m_cmbSectionX", 2);
        select("m_cmbSectionY", 1);
        click(m_Panel, "m_btnStore");
        select("m_cmbKind", 0);
        saveAs("m_btnSaveJpegCategory", new File(m_Temp.getRoot(), "cat.x"));
        assertEquals(Arrays.asList("cat1000.PNG", "cat1017.PNG"), files());
        // Size index 0 is 40x, so each saved cell is 40 pixels wide.
        assertEquals(40, ImageIO.read(new File(m_Temp.getRoot(), "cat1017.PNG")).getWidth());
    }

    @Test
    public void saveJpegAllNamesEachSizesFilesWithItsOwnLabel() throws Exception {
        click(m_Panel, "m_btnDraw");
        click(m_Panel, "m_btnStore");
        select("m_cmbStoreSize", 6);
        click(m_Panel, "m_btnStore");
        select("m_cmbStoreSize", 0);
        saveAs("m_btnSaveJpegAll", new File(m_Temp.getRoot(), "all.x"));
        // Each size's files carry its own label: 40x for size 0, 200x for size 6.
        assertEquals(Arrays.asList("all200x1000.JPG", "all40x1000.JPG"), files());
        assertEquals(40, ImageIO.read(new File(m_Temp.getRoot(), "all40x1000.JPG")).getWidth());
        assertEquals(200, ImageIO.read(new File(m_Temp.getRoot(), "all200x1000.JPG")).getWidth());
    }

    /** Opens the colour dialog alone, as its main does, and answers it with Cancel. */
    public static class ColorDialogMain {
        /**
         * A second thread waits for the dialog, prints its content size and presses Cancel, while
         * main runs the dialog as it does alone.
         */
        public static void main(String[] args) {
            new Thread(() -> {
                CColorDialog dlg = showing(CColorDialog.class);
                System.out.println(dlg.getContentPane().getWidth() + "x" + dlg.getContentPane().getHeight());
                // The click is posted to the event thread, where Swing controls are used.
                SwingUtilities.invokeLater(() -> ((AbstractButton) field(dlg, "m_btnCancel")).doClick());
            }).start();
            CColorDialog.main(args);
        }
    }

    private static class EagerQueue extends EventQueue {
        @Override
        public void postEvent(AWTEvent evt) {
            // Dispatching on the posting thread makes a shown listener run inside setVisible,
            // before the constructor returns.
            if (evt.getID() == ComponentEvent.COMPONENT_SHOWN) dispatchEvent(evt);
            else super.postEvent(evt);
        }
    }

    private void answerColorDialog(Color color, String button) throws Exception {
        // Sets the chooser's colour first, then presses the named dialog button, OK or Cancel.
        answer("m_btnBackColor", CColorDialog.class, dlg -> {
            ((JColorChooser) field(dlg, "m_ColorChooser")).setColor(color);
            ((AbstractButton) field(dlg, button)).doClick();
        });
    }

    private void saveAs(String button, File file) throws Exception {
        answer(button, JFileChooser.class, chooser -> {
            // Approving closes the chooser as if the user had picked this file.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Presses a button that opens a modal dialog, and answers the dialog from this thread. */
    private <T> void answer(String button, Class<T> type, Consumer<T> reply) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // invokeLater, not invokeAndWait, because doClick blocks inside the modal dialog until it
        // closes, while its nested event loop still runs the reply below.
        SwingUtilities.invokeLater(() -> {
            try {
                ((AbstractButton) field(m_Panel, button)).doClick();
            } finally {
                // Counted down in finally, so a failing click ends the wait at once instead of
                // after the timeout.
                done.countDown();
            }
        });
        T dialog = showing(type);
        onEdt(() -> reply.accept(dialog));
        // The latch falls only when the button's action has returned after the dialog closed.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static <T> T showing(Class<T> type) {
        // Polls up to 200 times with 50 ms pauses, about 10 s, and returns the first match in a
        // showing window.
        for (int tries = 0; tries < 200; tries++) {
            for (Window window : Window.getWindows()) {
                T found = window.isShowing() ? find(window, type) : null;
                if (found != null) return found;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException exp) {
                // An interrupt stops the polling and ends in the same failure.
                break;
            }
        }
        throw new AssertionError("no showing " + type.getName());
    }

    private static <T> T find(Component component, Class<T> type) {
        // Depth-first, the component itself checked before its children.
        if (type.isInstance(component)) return type.cast(component);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class, not its superclasses, so the field
            // must be declared there.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException exp) {
            // Reflection failures become unchecked errors so the helper can be used inside
            // lambdas.
            throw new AssertionError(exp);
        }
    }

    private static void onEdt(Runnable runnable) throws Exception {
        // Blocks until the task has run on the event thread; an exception it throws comes back
        // wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(runnable);
    }

    private static void click(Object owner, String button) throws Exception {
        onEdt(() -> ((AbstractButton) field(owner, button)).doClick());
    }

    private static void setText(Object owner, String name, String value) throws Exception {
        onEdt(() -> ((JTextField) field(owner, name)).setText(value));
    }

    private static String text(Object owner, String name) {
        return ((JTextField) field(owner, name)).getText();
    }

    /** Sets one field of a channel tab (0 H, 1 red, 2 green, 3 blue) and presses its Apply. */
    private void setParam(int hrgb, String name, String value) throws Exception {
        setText(params()[hrgb], name, value);
        click(params()[hrgb], "m_btnApply");
    }

    private CHRGBParamPanel[] params() {
        return (CHRGBParamPanel[]) field(m_Panel, "m_HRGBParamPanel");
    }

    private void select(String combo, int index) throws Exception {
        onEdt(() -> ((JComboBox) field(m_Panel, combo)).setSelectedIndex(index));
    }

    private String selected(String combo) {
        return String.valueOf(((JComboBox) field(m_Panel, combo)).getSelectedItem());
    }

    private List<String> items(String combo) {
        JComboBox box = (JComboBox) field(m_Panel, combo);
        List<String> items = new ArrayList<>();
        for (int cnt = 0; cnt < box.getItemCount(); cnt++) items.add(String.valueOf(box.getItemAt(cnt)));
        return items;
    }

    private CViewPalet cell(int size, int index) {
        CViewPanel[] views = (CViewPanel[]) field(m_Panel, "m_ViewPanel");
        // Each store size has its own view panel, whose children are the cells in order.
        return (CViewPalet) views[size].getComponent(index);
    }

    private List<String> files() {
        String[] names = m_Temp.getRoot().list();
        // Sorted, since File.list gives no set order.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    private BufferedImage palet() {
        return pixels(((CDesignPalet) field(m_Panel, "m_DesignPalet")).getImage());
    }

    private static BufferedImage pixels(Image image) {
        assertNotNull(image);
        // Drawing into an INT_RGB copy gives getRGB a uniform image of any source type and drops
        // alpha.
        BufferedImage copy = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        copy.getGraphics().drawImage(image, 0, 0, null);
        return copy;
    }

    private static int[] rgbs(BufferedImage image) {
        // Row-major pixels with the image width as scan size, so two images compare equal only if
        // sizes and pixels match.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    /** The hue step turns each pixel through HSB and back, which may move a channel by one. */
    private static void assertColor(int red, int green, int blue, int rgb) {
        Color color = new Color(rgb);
        String msg = Integer.toHexString(rgb);
        // Each channel may differ by up to 2 from the expected value.
        assertTrue(msg, Math.abs(color.getRed() - red) <= 2);
        assertTrue(msg, Math.abs(color.getGreen() - green) <= 2);
        assertTrue(msg, Math.abs(color.getBlue() - blue) <= 2);
    }
}
