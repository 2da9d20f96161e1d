/*
 * Builds a Swing applet for drawing a floor plan: a toolbar of twenty-one 40-pixel toggle buttons,
 * a File and Help strip, an image banner and a drawing panel, all placed with GroupLayout. The
 * furniture, banner and compass images are loaded through a MediaTracker on the init thread. The
 * components are then built on the event dispatch thread, and the drawing panel is handed the
 * furniture images, an array of all toggles indexed by the *_BT constants, and the compass image.
 * Each toggle's listener only tells the panel which button was pressed, so tool behaviour lives in
 * the panel. The File menu's New item resets the panel, and its Save item renders the panel to a
 * JPEG and posts it, after the file name, to a script on the code base's host; the Help item reads
 * help.txt from the code base into a new window. Within init the order is fixed: pictures first,
 * then components, then the button array, then the panel setters.
 */
package renririx;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * RenririxJapplet is used to draw floor plan and put furnitures there.
 */
public class RenririxJapplet extends JApplet {

    /** Number of furnitures. */
    private static final int NUM_IMAGE = 10;
    /** WC Image index. */
    private static final int WC_IMG = 0;
    /** Bidet image index. */
    private static final int BIDE_IMG = 1;
    /** Washbasin Image index. */
    private static final int MOSDO_IMG = 2;
    /** Cornerbath image index. */
    private static final int SAROKKAD_IMG = 3;
    /** Shower image index. */
    private static final int ZUHANY_IMG = 4;
    /** Bath tub image index. */
    private static final int KAD_IMG = 5;
    /** Washing machine image index. */
    private static final int MOSOGEP_IMG = 6;
    /** Oven image index. */
    private static final int TUZHELY_IMG = 7;
    /** Refrigerator image index. */
    private static final int HUTO_IMG = 8;
    /** Sink image index. */
    private static final int MOSOGATO_IMG = 9;
    /** Number of buttons. */
    private static final int NUM_BUTTONS = 21;
    /** External wall toggle button index. */
    private static final int KFAL_BT = 0;
    /** Internal wall toggle button index. */
    private static final int BFAL_BT = 1;
    /** Domed wall toggle button index. */
    private static final int CFAL_BT = 2;
    /** Text toggle button index. */
    private static final int SZOVEG_BT = 3;
    /** Windows toggle button index. */
    private static final int ABLAK_BT = 4;
    /** One leaved door toggle button index. */
    private static final int SAJTO_BT = 5;
    /** Double leaved door toggle button index. */
    private static final int DAJTO_BT = 6;
    /** Entrance door toggle button index. */
    private static final int BAJTO_BT = 7;
    /** Water closet toggle button index. */
    private static final int WC_BT = 8;
    /** Bidet toggle button index. */
    private static final int BIDE_BT = 9;
    /** Washbasin toggle button index. */
    private static final int MOSDO_BT = 10;
    /** Cornerbath toggle button index. */
    private static final int SAROKKAD_BT = 11;
    /** Shower toggle button index. */
    private static final int ZUHANY_BT = 12;
    /** Bathtub toggle button index. */
    private static final int KAD_BT = 13;
    /** Washing machine toggle button index. */
    private static final int MOSOGEP_BT = 14;
    /** Oven toggle button index. */
    private static final int TUZHELY_BT = 15;
    /** Refrigerator toggle button index. */
    private static final int HUTO_BT = 16;
    /** Sink toggle button index. */
    private static final int MOSOGATO_BT = 17;
    /** Assist toggle button index. */
    private static final int ASSIST_BT = 18;
    /** Undo toggle button index. */
    private static final int UNDO_BT = 19;
    /** Redo toggle button index. */
    private static final int REDO_BT = 20;
    /** Images of furnitures. */
    private Image[] butorok;
    /** Image of the banner. */
    private Image banner;
    /** Image of the compass. */
    private Image compass;
    /** Array of toggle buttons. */
    private AbstractButton[] buttons;
    /** Help pop-up menu. */
    private JPopupMenu popupHelp;
    /** MediaTracker of all the images. */
    private MediaTracker mt;
    /** Button of the "File" menu. */
    private javax.swing.JButton jButtonFile;
    /** Button of the "Help" menu. */
    private javax.swing.JButton jButtonHelp;
    /** Menu item of the new file. */
    private javax.swing.JMenuItem jMenuItemNew;
    /** Menu item of the save file. */
    private javax.swing.JMenuItem jMenuItemSave;
    /** Menu item of the cancel. */
    private javax.swing.JMenuItem jMenuItemCancel;
    /** Menu item of the help. */
    private javax.swing.JMenuItem jMenuItemHelp;
    /** Menu item of the cancel help. */
    private javax.swing.JMenuItem jMenuItemHelpCancel;
    /** Banner Panel of the applet. */
    private Banner jPanelBanner;
    /** Menu of the applet. */
    private javax.swing.JPanel jPanelMenu;
    /** Pop-up menu that appears when the File button is pressed. */
    private javax.swing.JPopupMenu jPopupMenuFile;
    /** Pop-up menu that appears when the Help button is pressed. */
    private javax.swing.JPopupMenu jPopupMenuHelp;
    /** Window toggle button. */
    private javax.swing.JToggleButton jToggleButtonAblak;
    /** Assist toggle button. */
    private javax.swing.JToggleButton jToggleButtonAssist;
    /** Entrance door toggle button. */
    private javax.swing.JToggleButton jToggleButtonBAjto;
    /** Internal wall toggle button. */
    private javax.swing.JToggleButton jToggleButtonBFal;
    /** Bidet toggle button. */
    private javax.swing.JToggleButton jToggleButtonBide;
    /** Domed wall toggle button. */
    private javax.swing.JToggleButton jToggleButtonCFal;
    /** Double leaved door toggle button. */
    private javax.swing.JToggleButton jToggleButtonDAjto;
    /** Refrigerator toggle button. */
    private javax.swing.JToggleButton jToggleButtonHuto;
    /** External wall toggle button. */
    private javax.swing.JToggleButton jToggleButtonKFal;
    /** Bathtub toggle button. */
    private javax.swing.JToggleButton jToggleButtonKad;
    /** Washbasin toggle button. */
    private javax.swing.JToggleButton jToggleButtonMosdo;
    /** Sink toggle button. */
    private javax.swing.JToggleButton jToggleButtonMosogato;
    /** Washing machine toggle button. */
    private javax.swing.JToggleButton jToggleButtonMosogep;
    /** Redo toggle button. */
    private javax.swing.JToggleButton jToggleButtonRedo;
    /** One leaved door toggle button. */
    private javax.swing.JToggleButton jToggleButtonSAjto;
    /** Cornerbath toggle button. */
    private javax.swing.JToggleButton jToggleButtonSarokkad;
    /** Text toggle button. */
    private javax.swing.JToggleButton jToggleButtonSzoveg;
    /** Oven toggle button. */
    private javax.swing.JToggleButton jToggleButtonTuzhely;
    /** Undo toggle button. */
    private javax.swing.JToggleButton jToggleButtonUndo;
    /** WC toggle button. */
    private javax.swing.JToggleButton jToggleButtonWc;
    /** Shower toggle button. */
    private javax.swing.JToggleButton jToggleButtonZuhany;
    /** Toolbar label, that contains the "MENÜ" word. */
    private javax.swing.JLabel labelMenu;
    /** Drawing area of the applet. */
    private Rajzlap rajzlap;
    /** Toolbar with the buttons. */
    private javax.swing.JPanel tools;

    /**
     * Initializes the fields of the applet, creates window to draw.
     */
    @Override
    public void init() {
        // The applet's size is set before anything is built, and the GroupLayouts below divide
        // these 800 by 650 pixels. The drawing panel takes whatever is left by the fixed-height
        // banner and menu strip and the fixed-width toolbar.
        setSize(800, 650);
        // Runs on the calling thread, outside the event dispatch thread, and blocks until the
        // images have loaded. It must come first because initComponents passes the banner image to
        // the banner panel, and the runnable below hands the furniture and compass images to the
        // drawing panel.
        initPictures();
        try {
            // invokeAndWait builds the Swing components on the event dispatch thread and makes
            // init wait until that is done, so the applet is assembled when init returns. If the
            // runnable throws, the exception arrives wrapped in an InvocationTargetException, is
            // printed by the catch below, and init returns normally with whatever part of the
            // interface had been built.
            EventQueue.invokeAndWait(new Runnable() {

                public void run() {
                    // Must run before initButtons and the three setters because it assigns every
                    // button field and creates the drawing panel. Until then those fields are
                    // null, so initButtons would fill the array with nulls and
                    // rajzlap.setFurnImages would throw a NullPointerException.
                    initComponents();
                    initButtons();
                    // The panel receives the very arrays this class holds, indexed by the *_IMG
                    // and *_BT constants. For all ten furniture kinds the button index is the
                    // image index plus 8: WC_IMG 0 pairs with WC_BT 8, and MOSOGATO_IMG 9 with
                    // MOSOGATO_BT 17. Renumbering one set of constants without the other breaks
                    // that offset.
                    rajzlap.setFurnImages(butorok);
                    rajzlap.setButtons(buttons);
                    rajzlap.setCompassImage(compass);
                }
            });
        } catch (Exception ex) {
            // Catches both the InterruptedException of an interrupted wait and the
            // InvocationTargetException carrying a failure from the runnable. Either one is only
            // printed, and no error reaches the applet container.
            ex.printStackTrace();
        }
    }

    /**
     * Loads images to the global properties.
     * @see MediaTracker
     */
    private void initPictures() {
        // pictures
        mt = new MediaTracker(this);
        // The array length is NUM_IMAGE, which matches the ten *_IMG indices 0 to 9 filled below.
        // Each slot is loaded from a classpath resource under /butorok through the applet's
        // getImage, which returns at once and leaves the actual loading to the tracker wait
        // further down.
        butorok = new Image[NUM_IMAGE];
        // getResource resolves the absolute path through the class loader, so these images are
        // read from the applet's packaged classes and not from the code base directory.
        compass = getImage(getClass().getResource("/compass/compass.png"));
        banner = getImage(this.getClass().getResource("/banner/banner.png"));
        butorok[WC_IMG] = getImage(this.getClass().getResource("/butorok/wc.png"));
        butorok[BIDE_IMG] = getImage(this.getClass().getResource("/butorok/bide.png"));
        butorok[MOSDO_IMG] = getImage(this.getClass().getResource("/butorok/mosdo.png"));
        butorok[SAROKKAD_IMG] = getImage(this.getClass().getResource("/butorok/sarokkad.png"));
        butorok[ZUHANY_IMG] = getImage(this.getClass().getResource("/butorok/zuhany.png"));
        butorok[KAD_IMG] = getImage(this.getClass().getResource("/butorok/kad.png"));
        butorok[MOSOGEP_IMG] = getImage(this.getClass().getResource("/butorok/mosogep.png"));
        butorok[TUZHELY_IMG] = getImage(this.getClass().getResource("/butorok/tuzhely.png"));
        butorok[HUTO_IMG] = getImage(this.getClass().getResource("/butorok/huto.png"));
        butorok[MOSOGATO_IMG] = getImage(this.getClass().getResource("/butorok/mosogato.png"));
        // The counter is declared outside the loop because its final value is reused as the next
        // tracker ID. With ten furniture images the loop gives them IDs 0 to 9 and leaves i at 10,
        // so the banner gets ID 10, the compass gets 11, and i ends at 12.
        int i;
        for (i = 0; i < butorok.length; i++) {
            mt.addImage(butorok[i], i);
        }
        mt.addImage(banner, i++);
        mt.addImage(compass, i++);
        try {
            // waitForAll blocks until every tracked image has either finished loading or failed,
            // so once it returns the loaded images have their full size. Because this runs before
            // the event dispatch work in init, no component exists yet while the images load.
            mt.waitForAll();
        } catch (InterruptedException e) {
            // If the wait is interrupted, some images may still be incomplete; the method only
            // prints the exception and returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Fills the array of buttons.
     * Every button has an index that defined in static final constants.
     * @see AbstractButton
     */
    private void initButtons() {
        // Builds the array handed to the drawing panel, in which each toggle sits at its *_BT
        // constant. NUM_BUTTONS is 21 and the constants run from 0 to 20 with no gap or repeat, so
        // every slot below is filled exactly once. A new button needs a new constant, a larger
        // NUM_BUTTONS and an assignment here, or its slot stays null.
        buttons = new AbstractButton[NUM_BUTTONS];
        buttons[KFAL_BT] = jToggleButtonKFal;
        buttons[BFAL_BT] = jToggleButtonBFal;
        buttons[CFAL_BT] = jToggleButtonCFal;
        buttons[SZOVEG_BT] = jToggleButtonSzoveg;
        buttons[ABLAK_BT] = jToggleButtonAblak;
        buttons[SAJTO_BT] = jToggleButtonSAjto;
        buttons[DAJTO_BT] = jToggleButtonDAjto;
        buttons[BAJTO_BT] = jToggleButtonBAjto;
        buttons[WC_BT] = jToggleButtonWc;
        buttons[BIDE_BT] = jToggleButtonBide;
        buttons[MOSDO_BT] = jToggleButtonMosdo;
        buttons[SAROKKAD_BT] = jToggleButtonSarokkad;
        buttons[ZUHANY_BT] = jToggleButtonZuhany;
        buttons[KAD_BT] = jToggleButtonKad;
        buttons[MOSOGEP_BT] = jToggleButtonMosogep;
        buttons[TUZHELY_BT] = jToggleButtonTuzhely;
        buttons[HUTO_BT] = jToggleButtonHuto;
        buttons[MOSOGATO_BT] = jToggleButtonMosogato;
        buttons[ASSIST_BT] = jToggleButtonAssist;
        buttons[UNDO_BT] = jToggleButtonUndo;
        buttons[REDO_BT] = jToggleButtonRedo;

    }

    /**
     * Fill the Applet with buttons, etc.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every field is created first and configured afterwards, because later lines refer to
        // other components before those components' own configuration blocks. Examples are the
        // popups calling setInvoker on jPanelMenu and the layouts adding buttons, and creating
        // everything up front keeps those references non-null.
        jPopupMenuFile = new javax.swing.JPopupMenu();
        jPopupMenuHelp = new javax.swing.JPopupMenu();
        jMenuItemNew = new javax.swing.JMenuItem();
        jMenuItemSave = new javax.swing.JMenuItem();
        jMenuItemCancel = new javax.swing.JMenuItem();
        jMenuItemHelp = new javax.swing.JMenuItem();
        jMenuItemHelpCancel = new javax.swing.JMenuItem();
        tools = new javax.swing.JPanel();
        jToggleButtonWc = new javax.swing.JToggleButton();
        jToggleButtonKad = new javax.swing.JToggleButton();
        jToggleButtonBFal = new javax.swing.JToggleButton();
        jToggleButtonCFal = new javax.swing.JToggleButton();
        jToggleButtonAblak = new javax.swing.JToggleButton();
        jToggleButtonSAjto = new javax.swing.JToggleButton();
        jToggleButtonDAjto = new javax.swing.JToggleButton();
        jToggleButtonBAjto = new javax.swing.JToggleButton();
        labelMenu = new javax.swing.JLabel();
        jToggleButtonTuzhely = new javax.swing.JToggleButton();
        jToggleButtonKFal = new javax.swing.JToggleButton();
        jToggleButtonMosdo = new javax.swing.JToggleButton();
        jToggleButtonMosogep = new javax.swing.JToggleButton();
        jToggleButtonHuto = new javax.swing.JToggleButton();
        jToggleButtonMosogato = new javax.swing.JToggleButton();
        jToggleButtonRedo = new javax.swing.JToggleButton();
        jToggleButtonUndo = new javax.swing.JToggleButton();
        jToggleButtonSzoveg = new javax.swing.JToggleButton();
        jToggleButtonSarokkad = new javax.swing.JToggleButton();
        jToggleButtonZuhany = new javax.swing.JToggleButton();
        jToggleButtonBide = new javax.swing.JToggleButton();
        jToggleButtonAssist = new javax.swing.JToggleButton();
        // The drawing panel starts as a fresh Rajzlap with no images or buttons; init supplies
        // those only after this method returns.
        rajzlap = new Rajzlap();
        jPanelMenu = new javax.swing.JPanel();
        jButtonFile = new javax.swing.JButton();
        jButtonHelp = new javax.swing.JButton();
        
        // setImage receives the banner already loaded by initPictures, and that field is null
        // until initPictures has run, which is why init calls it before building components.
        jPanelBanner = new Banner();
        jPanelBanner.setImage(banner);

        // This blue, RGB 62,136,206, with white text is repeated on both popups, all five popup
        // items, the toolbar, the menu strip and its two buttons. A colour change must be made at
        // each of these places.
        jPopupMenuFile.setBackground(new java.awt.Color(62, 136, 206));
        jPopupMenuFile.setForeground(new java.awt.Color(255, 255, 255));
        jPopupMenuFile.setBorder(null);
        jPopupMenuFile.setBorderPainted(false);
        // setInvoker ties the popup to the menu strip. The File and Help handlers also pass
        // jPanelMenu to show, which sets the invoker again.
        jPopupMenuFile.setInvoker(jPanelMenu);
        jPopupMenuFile.getAccessibleContext().setAccessibleParent(jPanelMenu);
        jPopupMenuHelp.setBackground(new java.awt.Color(62, 136, 206));
        jPopupMenuHelp.setForeground(new java.awt.Color(255, 255, 255));
        jPopupMenuHelp.setBorder(null);
        jPopupMenuHelp.setBorderPainted(false);
        jPopupMenuHelp.setInvoker(jPanelMenu);
        jPopupMenuHelp.getAccessibleContext().setAccessibleParent(jPanelMenu);
        jMenuItemNew.setBackground(new java.awt.Color(62, 136, 206));
        jMenuItemNew.setForeground(new java.awt.Color(255, 255, 255));
        jMenuItemNew.setText("Új");
        // The listener only forwards to a named handler method, the same pattern used for every
        // item and button in this method that has an action.
        jMenuItemNew.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemNewActionPerformed(evt);
            }
        });
        
        JMenuBar cbar = new JMenuBar();
        JMenu cmenu = new JMenu("Center menu");
        JMenuItem citem = new JMenuItem("item");
        cmenu.add(citem);
        cbar.add(cmenu);
        jPanelBanner.add(cbar, BorderLayout.CENTER);
        
        // Items appear in the popup in the order they are added: New, then Save, then the cancel
        // item.
        jPopupMenuFile.add(jMenuItemNew);
        jMenuItemSave.setBackground(new java.awt.Color(62, 136, 206));
        jMenuItemSave.setForeground(new java.awt.Color(255, 255, 255));
        jMenuItemSave.setText("Mentés");
        jMenuItemSave.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemSaveActionPerformed(evt);
            }
        });
        jPopupMenuFile.add(jMenuItemSave);
        // No action listener is attached to this item or to jMenuItemHelpCancel. Clicking a
        // JMenuItem inside a JPopupMenu still closes the popup through Swing's menu selection
        // handling, so in effect the item just dismisses the menu.
        jMenuItemCancel.setBackground(new java.awt.Color(62, 136, 206));
        jMenuItemCancel.setForeground(new java.awt.Color(255, 255, 255));
        jMenuItemCancel.setText("Mégse");
        jPopupMenuFile.add(jMenuItemCancel);
        jMenuItemHelp.setBackground(new java.awt.Color(62, 136, 206));
        jMenuItemHelp.setForeground(new java.awt.Color(255, 255, 255));
        jMenuItemHelp.setText("Segítség");
        jMenuItemHelp.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemHelpActionPerformed(evt);
            }
        });
        jPopupMenuHelp.add(jMenuItemHelp);
        jMenuItemHelpCancel.setBackground(new java.awt.Color(62, 136, 206));
        jMenuItemHelpCancel.setForeground(new java.awt.Color(255, 255, 255));
        jMenuItemHelpCancel.setText("Mégse");
        jPopupMenuHelp.add(jMenuItemHelpCancel);
        tools.setBackground(new java.awt.Color(62, 136, 206));
        tools.setAlignmentX(0.0F);
        tools.setAlignmentY(0.0F);
        // Each toggle follows the same pattern: an off icon through setIcon and an on icon through
        // setSelectedIcon, both read from /gombok on the classpath, no border, and equal minimum,
        // preferred and maximum sizes of 40 by 40 so the layout can neither stretch nor shrink it.
        // If a resource is missing, getResource returns null and the ImageIcon constructor throws
        // a NullPointerException, which aborts initComponents and surfaces in init's catch.
        jToggleButtonWc.setIcon(new ImageIcon(getClass().getResource("/gombok/wc_off.png")));
        jToggleButtonWc.setBorder(null);
        jToggleButtonWc.setBorderPainted(false);
        jToggleButtonWc.setMaximumSize(new Dimension(40, 40));
        jToggleButtonWc.setMinimumSize(new Dimension(40, 40));
        jToggleButtonWc.setPreferredSize(new Dimension(40, 40));
        // Swing shows the selected icon while the toggle is selected and the plain icon otherwise,
        // so these two images show which tool is on. This class creates no ButtonGroup, so
        // selecting one toggle does not by itself clear the others.
        jToggleButtonWc.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/wc_on.png")));
        jToggleButtonWc.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonWcActionPerformed(evt);
            }
        });
        jToggleButtonKad.setIcon(new ImageIcon(getClass().getResource("/gombok/kad_off.png")));
        jToggleButtonKad.setBorder(null);
        jToggleButtonKad.setBorderPainted(false);
        jToggleButtonKad.setMaximumSize(new Dimension(40, 40));
        jToggleButtonKad.setMinimumSize(new Dimension(40, 40));
        jToggleButtonKad.setPreferredSize(new Dimension(40, 40));
        jToggleButtonKad.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/kad_on.png")));
        jToggleButtonKad.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonKadActionPerformed(evt);
            }
        });
        // Unlike most toggles, this one also turns off content area filling and sets a zero
        // margin, so only its icon is painted, with no button background behind it.
        jToggleButtonBFal.setIcon(new ImageIcon(getClass().getResource("/gombok/fal_off.png")));
        jToggleButtonBFal.setAlignmentY(0.0F);
        jToggleButtonBFal.setBorder(null);
        jToggleButtonBFal.setBorderPainted(false);
        jToggleButtonBFal.setContentAreaFilled(false);
        jToggleButtonBFal.setMargin(new Insets(0, 0, 0, 0));
        jToggleButtonBFal.setMaximumSize(new Dimension(40, 40));
        jToggleButtonBFal.setMinimumSize(new Dimension(40, 40));
        jToggleButtonBFal.setPreferredSize(new Dimension(40, 40));
        jToggleButtonBFal.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/fal_on.png")));
        jToggleButtonBFal.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonBFalActionPerformed(evt);
            }
        });
        // This is the only toggle whose icons are GIF files; all the others use PNG.
        jToggleButtonCFal.setIcon(new ImageIcon(getClass().getResource("/gombok/cfal_off.gif")));
        jToggleButtonCFal.setBorder(null);
        jToggleButtonCFal.setBorderPainted(false);
        jToggleButtonCFal.setMaximumSize(new Dimension(40, 40));
        jToggleButtonCFal.setMinimumSize(new Dimension(40, 40));
        jToggleButtonCFal.setPreferredSize(new Dimension(40, 40));
        jToggleButtonCFal.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/cfal_on.gif")));
        jToggleButtonCFal.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonCFalActionPerformed(evt);
            }
        });
        jToggleButtonAblak.setIcon(new ImageIcon(getClass().getResource("/gombok/ablak_off.png")));
        jToggleButtonAblak.setBorder(null);
        jToggleButtonAblak.setBorderPainted(false);
        jToggleButtonAblak.setMaximumSize(new Dimension(40, 40));
        jToggleButtonAblak.setMinimumSize(new Dimension(40, 40));
        jToggleButtonAblak.setPreferredSize(new Dimension(40, 40));
        jToggleButtonAblak.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/ablak_on.png")));
        jToggleButtonAblak.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonAblakActionPerformed(evt);
            }
        });
        jToggleButtonSAjto.setIcon(new ImageIcon(getClass().getResource("/gombok/ajto_off.png")));
        jToggleButtonSAjto.setBorder(null);
        jToggleButtonSAjto.setBorderPainted(false);
        jToggleButtonSAjto.setMaximumSize(new Dimension(40, 40));
        jToggleButtonSAjto.setMinimumSize(new Dimension(40, 40));
        jToggleButtonSAjto.setPreferredSize(new Dimension(40, 40));
        jToggleButtonSAjto.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/ajto_on.png")));
        jToggleButtonSAjto.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonSAjtoActionPerformed(evt);
            }
        });
        jToggleButtonDAjto.setIcon(new ImageIcon(getClass().getResource("/gombok/duplaajto_off.png")));
        jToggleButtonDAjto.setBorder(null);
        jToggleButtonDAjto.setBorderPainted(false);
        jToggleButtonDAjto.setMaximumSize(new Dimension(40, 40));
        jToggleButtonDAjto.setMinimumSize(new Dimension(40, 40));
        jToggleButtonDAjto.setPreferredSize(new Dimension(40, 40));
        jToggleButtonDAjto.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/duplaajto_on.png")));
        jToggleButtonDAjto.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonDAjtoActionPerformed(evt);
            }
        });
        jToggleButtonBAjto.setIcon(new ImageIcon(getClass().getResource("/gombok/bejaratiajto_off.png")));
        jToggleButtonBAjto.setBorder(null);
        jToggleButtonBAjto.setBorderPainted(false);
        jToggleButtonBAjto.setMaximumSize(new Dimension(40, 40));
        jToggleButtonBAjto.setMinimumSize(new Dimension(40, 40));
        jToggleButtonBAjto.setPreferredSize(new Dimension(40, 40));
        jToggleButtonBAjto.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/bejaratiajto_on.png")));
        jToggleButtonBAjto.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonBAjtoActionPerformed(evt);
            }
        });
        labelMenu.setFont(new java.awt.Font("Arial", 0, 12));
        labelMenu.setForeground(new java.awt.Color(255, 255, 255));
        labelMenu.setHorizontalAlignment(SwingConstants.CENTER);
        labelMenu.setText("MENÜ");
        jToggleButtonTuzhely.setIcon(new ImageIcon(getClass().getResource("/gombok/suto_off.png")));
        jToggleButtonTuzhely.setBorder(null);
        jToggleButtonTuzhely.setBorderPainted(false);
        jToggleButtonTuzhely.setMaximumSize(new Dimension(40, 40));
        jToggleButtonTuzhely.setMinimumSize(new Dimension(40, 40));
        jToggleButtonTuzhely.setPreferredSize(new Dimension(40, 40));
        jToggleButtonTuzhely.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/suto_on.png")));
        jToggleButtonTuzhely.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonTuzhelyActionPerformed(evt);
            }
        });
        // Besides the selected icon, the on image is also set as the pressed icon, so it appears
        // as soon as the mouse goes down rather than only once the toggle becomes selected. This
        // toggle is also the only one that asks explicitly for double buffering.
        jToggleButtonKFal.setIcon(new ImageIcon(getClass().getResource("/gombok/fofal_off.png")));
        jToggleButtonKFal.setAlignmentY(0.0F);
        jToggleButtonKFal.setBorder(null);
        jToggleButtonKFal.setBorderPainted(false);
        jToggleButtonKFal.setDoubleBuffered(true);
        jToggleButtonKFal.setMargin(new Insets(0, 0, 0, 0));
        jToggleButtonKFal.setMaximumSize(new Dimension(40, 40));
        jToggleButtonKFal.setMinimumSize(new Dimension(40, 40));
        jToggleButtonKFal.setPreferredSize(new Dimension(40, 40));
        jToggleButtonKFal.setPressedIcon(new ImageIcon(getClass().getResource("/gombok/fofal_on.png")));
        jToggleButtonKFal.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/fofal_on.png")));
        jToggleButtonKFal.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonKFalActionPerformed(evt);
            }
        });
        jToggleButtonMosdo.setIcon(new ImageIcon(getClass().getResource("/gombok/mosdo_off.png")));
        jToggleButtonMosdo.setBorder(null);
        jToggleButtonMosdo.setBorderPainted(false);
        jToggleButtonMosdo.setMaximumSize(new Dimension(40, 40));
        jToggleButtonMosdo.setMinimumSize(new Dimension(40, 40));
        jToggleButtonMosdo.setPreferredSize(new Dimension(40, 40));
        jToggleButtonMosdo.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/mosdo_on.png")));
        jToggleButtonMosdo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonMosdoActionPerformed(evt);
            }
        });
        jToggleButtonMosogep.setIcon(new ImageIcon(getClass().getResource("/gombok/mosogep_off.png")));
        jToggleButtonMosogep.setBorder(null);
        jToggleButtonMosogep.setBorderPainted(false);
        jToggleButtonMosogep.setIconTextGap(0);
        // setInheritsPopupMenu(true) makes a right-click on this button use its parent's component
        // popup menu when it has none of its own. The same settings, together with an icon-text
        // gap of 0 and 14-pixel side margins, are repeated on jToggleButtonHuto.
        jToggleButtonMosogep.setInheritsPopupMenu(true);
        jToggleButtonMosogep.setMargin(new Insets(0, 14, 0, 14));
        jToggleButtonMosogep.setMaximumSize(new Dimension(40, 40));
        jToggleButtonMosogep.setMinimumSize(new Dimension(40, 40));
        jToggleButtonMosogep.setPreferredSize(new Dimension(40, 40));
        jToggleButtonMosogep.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/mosogep_on.png")));
        jToggleButtonMosogep.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonMosogepActionPerformed(evt);
            }
        });
        jToggleButtonHuto.setIcon(new ImageIcon(getClass().getResource("/gombok/huto_off.png")));
        jToggleButtonHuto.setBorder(null);
        jToggleButtonHuto.setBorderPainted(false);
        jToggleButtonHuto.setIconTextGap(0);
        jToggleButtonHuto.setInheritsPopupMenu(true);
        jToggleButtonHuto.setMargin(new Insets(0, 14, 0, 14));
        jToggleButtonHuto.setMaximumSize(new Dimension(40, 40));
        jToggleButtonHuto.setMinimumSize(new Dimension(40, 40));
        jToggleButtonHuto.setPreferredSize(new Dimension(40, 40));
        jToggleButtonHuto.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/huto_on.png")));
        jToggleButtonHuto.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonHutoActionPerformed(evt);
            }
        });
        jToggleButtonMosogato.setIcon(new ImageIcon(getClass().getResource("/gombok/mosogato_off.png")));
        jToggleButtonMosogato.setBorder(null);
        jToggleButtonMosogato.setBorderPainted(false);
        jToggleButtonMosogato.setMaximumSize(new Dimension(40, 40));
        jToggleButtonMosogato.setMinimumSize(new Dimension(40, 40));
        jToggleButtonMosogato.setPreferredSize(new Dimension(40, 40));
        jToggleButtonMosogato.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/mosogato_on.png")));
        jToggleButtonMosogato.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonMosogatoActionPerformed(evt);
            }
        });
        jToggleButtonRedo.setIcon(new ImageIcon(getClass().getResource("/gombok/redo_off.png")));
        jToggleButtonRedo.setBorder(null);
        jToggleButtonRedo.setBorderPainted(false);
        jToggleButtonRedo.setMaximumSize(new Dimension(40, 40));
        jToggleButtonRedo.setMinimumSize(new Dimension(40, 40));
        jToggleButtonRedo.setPreferredSize(new Dimension(40, 40));
        jToggleButtonRedo.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/redo_on.png")));
        jToggleButtonRedo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonRedoActionPerformed(evt);
            }
        });
        jToggleButtonUndo.setIcon(new ImageIcon(getClass().getResource("/gombok/undo_off.png")));
        jToggleButtonUndo.setBorder(null);
        jToggleButtonUndo.setBorderPainted(false);
        jToggleButtonUndo.setMaximumSize(new Dimension(40, 40));
        jToggleButtonUndo.setMinimumSize(new Dimension(40, 40));
        jToggleButtonUndo.setPreferredSize(new Dimension(40, 40));
        jToggleButtonUndo.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/undo_on.png")));
        jToggleButtonUndo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonUndoActionPerformed(evt);
            }
        });
        jToggleButtonSzoveg.setIcon(new ImageIcon(getClass().getResource("/gombok/szoveg_off.png")));
        jToggleButtonSzoveg.setBorder(null);
        jToggleButtonSzoveg.setBorderPainted(false);
        jToggleButtonSzoveg.setMaximumSize(new Dimension(40, 40));
        jToggleButtonSzoveg.setMinimumSize(new Dimension(40, 40));
        jToggleButtonSzoveg.setPreferredSize(new Dimension(40, 40));
        jToggleButtonSzoveg.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/szoveg_on.png")));
        jToggleButtonSzoveg.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonSzovegActionPerformed(evt);
            }
        });
        jToggleButtonSarokkad.setIcon(new ImageIcon(getClass().getResource("/gombok/sarokkad_off.png")));
        jToggleButtonSarokkad.setBorder(null);
        jToggleButtonSarokkad.setBorderPainted(false);
        jToggleButtonSarokkad.setMaximumSize(new Dimension(40, 40));
        jToggleButtonSarokkad.setMinimumSize(new Dimension(40, 40));
        jToggleButtonSarokkad.setPreferredSize(new Dimension(40, 40));
        jToggleButtonSarokkad.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/sarokkad_on.png")));
        jToggleButtonSarokkad.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonSarokkadActionPerformed(evt);
            }
        });
        jToggleButtonZuhany.setIcon(new ImageIcon(getClass().getResource("/gombok/zuhanyzo_off.png")));
        jToggleButtonZuhany.setBorder(null);
        jToggleButtonZuhany.setBorderPainted(false);
        jToggleButtonZuhany.setMaximumSize(new Dimension(40, 40));
        jToggleButtonZuhany.setMinimumSize(new Dimension(40, 40));
        jToggleButtonZuhany.setPreferredSize(new Dimension(40, 40));
        jToggleButtonZuhany.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/zuhanyzo_on.png")));
        jToggleButtonZuhany.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonZuhanyActionPerformed(evt);
            }
        });
        jToggleButtonBide.setIcon(new ImageIcon(getClass().getResource("/gombok/bide_off.png")));
        jToggleButtonBide.setBorder(null);
        jToggleButtonBide.setBorderPainted(false);
        jToggleButtonBide.setMaximumSize(new Dimension(40, 40));
        jToggleButtonBide.setMinimumSize(new Dimension(40, 40));
        jToggleButtonBide.setPreferredSize(new Dimension(40, 40));
        jToggleButtonBide.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/bide_on.png")));
        jToggleButtonBide.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonBideActionPerformed(evt);
            }
        });
        jToggleButtonAssist.setIcon(new ImageIcon(getClass().getResource("/gombok/kurzor_off.png")));
        // The assist toggle is the only one that starts selected, so its on icon shows at startup.
        // No setCurrentButton call is made for it during init; the panel first gets one when a
        // toggle is clicked.
        jToggleButtonAssist.setSelected(true);
        jToggleButtonAssist.setBorder(null);
        jToggleButtonAssist.setBorderPainted(false);
        jToggleButtonAssist.setMaximumSize(new Dimension(40, 40));
        jToggleButtonAssist.setMinimumSize(new Dimension(40, 40));
        jToggleButtonAssist.setPreferredSize(new Dimension(40, 40));
        jToggleButtonAssist.setSelectedIcon(new ImageIcon(getClass().getResource("/gombok/kurzor_on.png")));
        jToggleButtonAssist.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButtonAssistActionPerformed(evt);
            }
        });
        // Arranges the toolbar as two columns of 40-pixel buttons with no gap between them, so the
        // button columns span 80 pixels, and indents the label 25 pixels. Most pairs form
        // sequential groups, but the third-to-last entry stacks DAjto, Assist and Wc in a left
        // column and Bide and BAjto in a right one. That entry only sets their x positions, since
        // their rows come from the vertical group.
        org.jdesktop.layout.GroupLayout toolsLayout = new org.jdesktop.layout.GroupLayout(tools);
        tools.setLayout(toolsLayout);
        toolsLayout.setHorizontalGroup(
                toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(toolsLayout.createSequentialGroup().add(25, 25, 25).add(labelMenu))
                .add(toolsLayout.createSequentialGroup().add(jToggleButtonUndo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(jToggleButtonRedo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(toolsLayout.createSequentialGroup().add(jToggleButtonZuhany, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(jToggleButtonKad, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(toolsLayout.createSequentialGroup().add(jToggleButtonMosogep, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(jToggleButtonTuzhely, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(toolsLayout.createSequentialGroup().add(jToggleButtonKFal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(jToggleButtonBFal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(toolsLayout.createSequentialGroup().add(jToggleButtonMosdo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(jToggleButtonSarokkad, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(toolsLayout.createSequentialGroup().add(jToggleButtonHuto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(jToggleButtonMosogato, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(toolsLayout.createSequentialGroup()
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jToggleButtonDAjto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonAssist, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonWc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jToggleButtonBide, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonBAjto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(toolsLayout.createSequentialGroup().add(jToggleButtonCFal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(jToggleButtonSzoveg, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(toolsLayout.createSequentialGroup().add(jToggleButtonAblak, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(0, 0, 0).add(jToggleButtonSAjto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
        // Top to bottom: the label, preferring 51 pixels and free to grow, then rows separated by
        // the look and feel's related gap. The rows are KFal and BFal, CFal and Szoveg, Ablak and
        // SAjto, DAjto and BAjto, Wc and Bide, Mosdo and Sarokkad, Zuhany and Kad, Mosogep and
        // Tuzhely, Huto and Mosogato, Assist alone, then Undo and Redo. The label is the only
        // growable element, so extra toolbar height pushes the buttons down. Every button must be
        // in both groups, so moving one means editing both.
        toolsLayout.setVerticalGroup(
                toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(toolsLayout.createSequentialGroup().add(labelMenu, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonKFal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonBFal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonCFal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonSzoveg, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonAblak, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonSAjto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonDAjto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonBAjto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonWc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonBide, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonMosdo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonSarokkad, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonZuhany, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonKad, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonMosogep, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonTuzhely, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonHuto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonMosogato, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jToggleButtonAssist, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(toolsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jToggleButtonUndo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(jToggleButtonRedo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))));
        // The drawing panel's own layout holds only a gap with minimum 0, preference 546 by 557
        // and no upper bound. It just gives the panel a preferred size and lets the content pane
        // stretch it freely.
        org.jdesktop.layout.GroupLayout rajzlapLayout = new org.jdesktop.layout.GroupLayout(rajzlap);
        rajzlap.setLayout(rajzlapLayout);
        rajzlapLayout.setHorizontalGroup(
                rajzlapLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 546, Short.MAX_VALUE));
        rajzlapLayout.setVerticalGroup(
                rajzlapLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 557, Short.MAX_VALUE));
        jPanelMenu.setBackground(new java.awt.Color(62, 136, 206));
        jButtonFile.setBackground(new java.awt.Color(62, 136, 206));
        jButtonFile.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonFile.setForeground(new java.awt.Color(255, 255, 255));
        jButtonFile.setText("File");
        // A white line border replaces the look and feel's default button border on both
        // menu-strip buttons.
        jButtonFile.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
        jButtonFile.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFileActionPerformed(evt);
            }
        });
        jButtonHelp.setBackground(new java.awt.Color(62, 136, 206));
        jButtonHelp.setFont(new java.awt.Font("Arial", 0, 11));
        jButtonHelp.setForeground(new java.awt.Color(255, 255, 255));
        jButtonHelp.setText("Segítség");
        jButtonHelp.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
        jButtonHelp.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonHelpActionPerformed(evt);
            }
        });
        org.jdesktop.layout.GroupLayout jPanelMenuLayout = new org.jdesktop.layout.GroupLayout(jPanelMenu);
        jPanelMenu.setLayout(jPanelMenuLayout);
        // The strip puts File at 65 pixels and Help at 63 pixels with a related gap between them,
        // then a container gap that prefers 494 pixels and can grow. Both buttons therefore stay
        // at the left edge however wide the strip gets.
        jPanelMenuLayout.setHorizontalGroup(
                jPanelMenuLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanelMenuLayout.createSequentialGroup().add(jButtonFile, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 65, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jButtonHelp, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 63, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(494, Short.MAX_VALUE)));
        // Both buttons share one baseline row, so the strip is only as tall as the taller button.
        jPanelMenuLayout.setVerticalGroup(
                jPanelMenuLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanelMenuLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(jButtonFile).add(jButtonHelp)));
        jPanelBanner.setBackground(new java.awt.Color(204, 204, 255));
        org.jdesktop.layout.GroupLayout jPanelBannerLayout = new org.jdesktop.layout.GroupLayout(jPanelBanner);
        jPanelBanner.setLayout(jPanelBannerLayout);
        // The banner's layout gives it a preferred size of 628 by 71 and a minimum of 0 in each
        // direction. The content pane uses its preferred height, so it stays 71 pixels tall while
        // its width follows the applet.
        jPanelBannerLayout.setHorizontalGroup(
                jPanelBannerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 628, Short.MAX_VALUE));
        jPanelBannerLayout.setVerticalGroup(
                jPanelBannerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 71, Short.MAX_VALUE));
        // The content pane stacks the banner, the menu strip, and a lower row holding the toolbar
        // and drawing panel, with 2-pixel gaps between them. In the lower row only the drawing
        // panel grows horizontally. If the toolbar's preferred width is w, the panel starts 800 −
        // w − 4 pixels wide, the 4 being one 2-pixel gap before it and one after it.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup().add(tools, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(2, 2, 2).add(rajzlap, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(2, 2, 2))
                .add(2, jPanelBanner, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanelMenu, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Vertically the banner and menu strip keep their preferred heights, each followed by a
        // 2-pixel gap, and the remainder goes to the lower row. There the panel stretches with a
        // final 2-pixel gap under it, and the toolbar stretches to the full row height.
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup().add(jPanelBanner, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(2, 2, 2)
                .add(jPanelMenu, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(2, 2, 2)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup().add(rajzlap, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(2, 2, 2))
                .add(tools, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
    }//GEN-END:initComponents

    /**
     * Event handling function. Shows file menu.
     * @param evt
     */
    private void jButtonFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFileActionPerformed
        // The popup is placed in jPanelMenu's coordinates, 10 pixels right of the button's left
        // edge and directly under its bottom; a button at x 0, y 3 and 20 pixels tall opens it at
        // 10, 23. This works because the button is a direct child of jPanelMenu, so its getX and
        // getY are already in that panel's coordinates.
        int x = jButtonFile.getX() + 10;
        int y = jButtonFile.getY() + jButtonFile.getHeight();
        jPopupMenuFile.show(jPanelMenu, x, y);
    }//GEN-LAST:event_jButtonFileActionPerformed

    /**
     * Event handling function. Shows help menu.
     * @param evt
     */
    private void jButtonHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonHelpActionPerformed
        // Uses the same placement rule as the File popup, measured from the Help button, which
        // sits to the right of File, so this popup opens further right.
        int x = jButtonHelp.getX() + 10;
        int y = jButtonHelp.getY() + jButtonHelp.getHeight();
        jPopupMenuHelp.show(jPanelMenu, x, y);
    }//GEN-LAST:event_jButtonHelpActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonRedoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonRedoActionPerformed
        // Redo and Undo are toggles like the drawing tools and go through the same
        // setCurrentButton call. This class keeps no history of its own and does nothing else when
        // they are pressed.
        rajzlap.setCurrentButton(jToggleButtonRedo);
    }//GEN-LAST:event_jToggleButtonRedoActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonUndoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonUndoActionPerformed
        rajzlap.setCurrentButton(jToggleButtonUndo);
    }//GEN-LAST:event_jToggleButtonUndoActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonAssistActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonAssistActionPerformed
        // Clicking the already selected assist toggle deselects it, as with any JToggleButton, but
        // the handler still passes it to the panel. The panel therefore gets the same call whether
        // the toggle was just turned on or off.
        rajzlap.setCurrentButton(jToggleButtonAssist);
    }//GEN-LAST:event_jToggleButtonAssistActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonMosogatoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonMosogatoActionPerformed
        // The handler passes the button object, not its index; in the array given to the panel
        // through setButtons, this button sits at MOSOGATO_BT, index 17.
        rajzlap.setCurrentButton(jToggleButtonMosogato);
    }//GEN-LAST:event_jToggleButtonMosogatoActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonHutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonHutoActionPerformed
        rajzlap.setCurrentButton(jToggleButtonHuto);
    }//GEN-LAST:event_jToggleButtonHutoActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonTuzhelyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonTuzhelyActionPerformed
        rajzlap.setCurrentButton(jToggleButtonTuzhely);
    }//GEN-LAST:event_jToggleButtonTuzhelyActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonMosogepActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonMosogepActionPerformed
        rajzlap.setCurrentButton(jToggleButtonMosogep);
    }//GEN-LAST:event_jToggleButtonMosogepActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonKadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonKadActionPerformed
        rajzlap.setCurrentButton(jToggleButtonKad);
    }//GEN-LAST:event_jToggleButtonKadActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonZuhanyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonZuhanyActionPerformed
        rajzlap.setCurrentButton(jToggleButtonZuhany);
    }//GEN-LAST:event_jToggleButtonZuhanyActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonSarokkadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonSarokkadActionPerformed
        rajzlap.setCurrentButton(jToggleButtonSarokkad);
    }//GEN-LAST:event_jToggleButtonSarokkadActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonMosdoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonMosdoActionPerformed
        rajzlap.setCurrentButton(jToggleButtonMosdo);
    }//GEN-LAST:event_jToggleButtonMosdoActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonBideActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonBideActionPerformed
        rajzlap.setCurrentButton(jToggleButtonBide);
    }//GEN-LAST:event_jToggleButtonBideActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonWcActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonWcActionPerformed
        // This handler, like each of the other twenty toggle handlers, is a single forwarding
        // call. A new tool needs both a listener in initComponents and a handler of this form.
        rajzlap.setCurrentButton(jToggleButtonWc);
    }//GEN-LAST:event_jToggleButtonWcActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonBAjtoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonBAjtoActionPerformed
        rajzlap.setCurrentButton(jToggleButtonBAjto);
    }//GEN-LAST:event_jToggleButtonBAjtoActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonDAjtoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonDAjtoActionPerformed
        rajzlap.setCurrentButton(jToggleButtonDAjto);
    }//GEN-LAST:event_jToggleButtonDAjtoActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonSAjtoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonSAjtoActionPerformed
        rajzlap.setCurrentButton(jToggleButtonSAjto);
    }//GEN-LAST:event_jToggleButtonSAjtoActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonAblakActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonAblakActionPerformed
        rajzlap.setCurrentButton(jToggleButtonAblak);
    }//GEN-LAST:event_jToggleButtonAblakActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonSzovegActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonSzovegActionPerformed
        rajzlap.setCurrentButton(jToggleButtonSzoveg);
    }//GEN-LAST:event_jToggleButtonSzovegActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonCFalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonCFalActionPerformed
        rajzlap.setCurrentButton(jToggleButtonCFal);
    }//GEN-LAST:event_jToggleButtonCFalActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonBFalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonBFalActionPerformed
        rajzlap.setCurrentButton(jToggleButtonBFal);
    }//GEN-LAST:event_jToggleButtonBFalActionPerformed

    /**
     * Event handling function.
     * Passes the pressed button to the drawing area.
     * @param evt
     */
    private void jToggleButtonKFalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButtonKFalActionPerformed
        // KFal is index 0 in the buttons array and the top-left button of the toolbar, yet it
        // receives no handling beyond that of the other toggles.
        rajzlap.setCurrentButton(jToggleButtonKFal);
    }//GEN-LAST:event_jToggleButtonKFalActionPerformed

    /**
     * Event handling function.
     * Sends the file name and the drawing as a JPEG image to the server's save script.
     * @param evt
     */
    public void jMenuItemSaveActionPerformed(java.awt.event.ActionEvent evt) {
        String filename;
        // The file name comes from the page's filename parameter when present. Otherwise the fixed
        // name proba is used, so every save without the parameter sends that same name.
        if (getParameter("filename") != null) {
            filename = getParameter("filename");
        } else {
            filename = "proba";
        }
        // Only the host of the code base is reused; the scheme and path in the URL below are
        // fixed.
        String host = this.getCodeBase().getHost();
        try {
            // For a code base on host h, the request goes to /cgi-bin/save.pl on h, whatever
            // directory the applet was loaded from.
            URL url = new URL("http://" + host + "/cgi-bin/save.pl");
            URLConnection connection = url.openConnection();
            // setDoOutput(true) must precede getOutputStream, and for an HTTP connection writing a
            // body this way makes the request a POST.
            connection.setDoOutput(true);
            // The whole request body is built in this in-memory buffer before anything is sent. A
            // failure while rendering or encoding therefore aborts before the connection's output
            // stream is opened.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The name is written first, as bytes in the platform's default charset, and the JPEG
            // follows immediately with no separator or length between them. With the default name
            // proba, the first 5 bytes are the name and the JPEG data begins at offset 5.
            os.write(filename.getBytes());
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(os);
            // The image is exactly the panel's current size and has no alpha channel, since JPEG
            // carries none; a 546 by 557 panel gives 546 × 557 = 304,122 pixels. A width or height
            // of 0 makes this constructor throw IllegalArgumentException, which ends in the error
            // dialog below.
            BufferedImage towrite = new BufferedImage(rajzlap.getWidth(),
                    rajzlap.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = towrite.createGraphics();
            // paint draws the panel, with its children, into the off-screen image instead of onto
            // the screen. dispose then releases the graphics context once drawing is done.
            rajzlap.paint(g);
            g.dispose();
            // The encoder writes the JPEG into the same buffer right after the name bytes, using
            // the codec's default settings since no encode parameters are given.
            encoder.encode(towrite);
            // writeTo copies the whole buffer to the connection in one go. getOutputStream is what
            // opens the connection here, so network errors such as an unreachable host surface at
            // this line.
            os.writeTo(connection.getOutputStream());
            // getInputStream finishes the request and blocks until the server replies. This
            // handler runs on the event dispatch thread, so the applet does not respond to input
            // until the reply arrives.
            // The reply is closed however reading it ends. Any first line other than Ok, an
            // empty body included, means the drawing was not stored.
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream());
                 BufferedReader msg = new BufferedReader(in)) {
                String reply = msg.readLine();
                // Comparing from the literal keeps a null reply from throwing. The match ignores
                // case, so OK or ok also count, and since only the first line is read, anything
                // after it is ignored.
                if (!"Ok".equalsIgnoreCase(reply)) {
                    // The reply is put into the message, so an empty body yields the text save.pl:
                    // null in the printed stack trace.
                    throw new IOException("save.pl: " + reply);
                }
            }
        } catch (Exception ex) {
            // Any failure, whether in the network, the encoding or the reply, ends the save here.
            // It is printed to standard error, and the user is told that nothing was saved.
            ex.printStackTrace();
            // The dialog is modal and owned by the applet, so the user must close it before
            // continuing. The stack trace printed above is the only record of which step failed.
            JOptionPane.showMessageDialog(this, "A rajz mentése nem sikerült.", "Mentés",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Event handling function.
     * Resets the drawing area for a new drawing.
     * @param evt
     */
    private void jMenuItemNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemNewActionPerformed
        // New calls the panel's reset directly; no confirmation is asked and nothing is saved
        // first.
        rajzlap.reset();
    }//GEN-LAST:event_jMenuItemNewActionPerformed

    /**
     * Event handling function.
     * Shows the help file content in a window.
     * @param evt
     */
    public void jMenuItemHelpActionPerformed(java.awt.event.ActionEvent evt) {
        // Lines accumulate in this buffer, and whatever was read before a failure stays in it. The
        // window below therefore still opens, empty or with partial text, when help.txt cannot be
        // fully read.
        StringBuffer buf = new StringBuffer();
        try {
            // getCodeBase is the directory URL the applet was loaded from, ending in a slash, so
            // plain concatenation yields help.txt beside the applet. This file comes from there
            // and not from the classpath like the images.
            URL url = new URL(this.getCodeBase() + "help.txt");
            URLConnection conn = url.openConnection();
            conn.connect();
            // The read runs on the event dispatch thread, like the save, so the applet does not
            // respond to input until the whole file has arrived or the connection fails.
            DataInputStream data = new DataInputStream(new BufferedInputStream(conn.getInputStream()));
            String line;
            // readLine drops each line terminator, whether \n, \r or \r\n, and the append puts a
            // single \n back. The text area thus gets uniform line breaks and a trailing newline
            // after the last line.
            while ((line = data.readLine()) != null) {
                buf.append(line + "\n");
            }
            data.close();
        } catch (Exception e) {
            // Any failure, including a malformed URL or a missing file, is only printed; unlike
            // the save handler, no dialog is shown.
            e.printStackTrace();
        }
        // Each choice of the Help item opens a new frame. A JFrame's default close operation hides
        // it, and this method keeps no reference, so nothing here reuses or disposes earlier ones.
        JFrame frame = new JFrame("Help");
        JTextArea ta = new JTextArea(buf.toString());
        // setRows(100) sets the text area's preferred height to a hundred rows, much taller than
        // the 300-pixel frame. The scroll pane therefore shows a vertical scroll bar even for
        // short text.
        ta.setRows(100);
        JScrollPane sp = new JScrollPane(ta);
        // Being read-only, the help text can be selected and copied but not changed.
        ta.setEditable(false);
        frame.getContentPane().add(sp);
        frame.setSize(600, 300);
        // getLocation returns the panel's position inside its parent, while a frame's setLocation
        // takes screen coordinates. The window therefore opens that many pixels from the top-left
        // corner of the screen.
        frame.setLocation(rajzlap.getLocation());
        frame.setVisible(true);

    }

}
