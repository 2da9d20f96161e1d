/*
 * A Swing drawing panel for floor plans where mouse gestures create, select, drag and delete
 * straight walls, curved walls, doors and windows, furniture images and text labels. Each kind of
 * element is kept in its own list and painted by paint. The toggle buttons handed to setButtons
 * pick the gesture. Previews (new_*) and drag targets (edit_*) are set by mousePressed or
 * mouseEntered, moved by mouseDragged or mouseMoved, and committed or discarded by mouseReleased
 * or mouseClicked. Placement snaps to straight-wall ends and lines through getClosestStickyPoint.
 * New elements and popup deletions are recorded as Change objects in a short undo list that doUndo
 * and doRedo walk, and setButtons, setFurnImages and setCompassImage must run before the panel
 * receives mouse events.
 */
package renririx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.layout.GroupLayout;

public class Rajzlap extends JPanel implements MouseListener, MouseMotionListener, ActionListener, KeyListener,
    ListSelectionListener
{
  /**
   * Pixel length that paint draws as the "1m" scale bar, so 60 pixels stand for one metre on the
   * drawing.
   */
  public static final int LEPTEK = 60; // egy m méretű hossz

  /**
   * Slots in furnImages; mouseEntered picks the slot that belongs to the selected furniture button
   * when it builds a preview.
   */
  private static final int NUM_IMAGE = 10;
  private static final int WC_IMG = 0;
  private static final int BIDE_IMG = 1;
  private static final int MOSDO_IMG = 2;
  private static final int SAROKKAD_IMG = 3;
  private static final int ZUHANY_IMG = 4;
  private static final int KAD_IMG = 5;
  private static final int MOSOGEP_IMG = 6;
  private static final int TUZHELY_IMG = 7;
  private static final int HUTO_IMG = 8;
  private static final int MOSOGATO_IMG = 9;

  /**
   * Slots in the buttons array given to setButtons; every slot up to REDO_BT is read by index, so
   * the array needs at least REDO_BT + 1 entries.
   */
  private static final int NUM_BUTTONS = 21;
  private static final int KFAL_BT = 0;
  private static final int BFAL_BT = 1;
  private static final int CFAL_BT = 2;
  private static final int SZOVEG_BT = 3;
  private static final int ABLAK_BT = 4;
  private static final int SAJTO_BT = 5;
  private static final int DAJTO_BT = 6;
  private static final int BAJTO_BT = 7;
  private static final int WC_BT = 8;
  private static final int BIDE_BT = 9;
  private static final int MOSDO_BT = 10;
  private static final int SAROKKAD_BT = 11;
  private static final int ZUHANY_BT = 12;
  private static final int KAD_BT = 13;
  private static final int MOSOGEP_BT = 14;
  private static final int TUZHELY_BT = 15;
  private static final int HUTO_BT = 16;
  private static final int MOSOGATO_BT = 17;
  private static final int ASSIST_BT = 18;
  private static final int UNDO_BT = 19;
  private static final int REDO_BT = 20;

  private static final int NUM_UNDO = 3;
  private boolean assist = true;

  /**
   * Supplied by setFurnImages and indexed by the *_IMG constants; it must be set before any
   * furniture button is used.
   */
  private Image [ ] furnImages;
  /**
   * Toolbar buttons whose selected state is the tool mode read by every mouse handler; for UNDO_BT
   * and REDO_BT, selected marks that nothing is left to undo or redo, as doUndo and doRedo set it.
   */
  private AbstractButton [ ] buttons;
  /**
   * Last button passed to setCurrentButton; committing a door or a piece of furniture deselects
   * it, which ends that tool.
   */
  private AbstractButton currentButton;

  /**
   * Delete/Cancel menu acting on aktText or on the door, wall or curve wall held in del_element.
   */
  private JPopupMenu popupElem;
  private JMenuItem itemPopupElemDel;
  private JMenuItem itemPopupElemCancel;

  /**
   * Rotate/Delete/Cancel menu acting on the furniture held in to_rotate.
   */
  private JPopupMenu popupFurn;
  private JMenuItem itemPopupFurnForgat;
  private JMenuItem itemPopupFurnDel;
  private JMenuItem itemPopupFurnCancel;
  /**
   * Each double click on a door or window refills it with a fresh lsAblak list of that element's
   * sizes.
   */
  private JPopupMenu popupResize;
  private JList lsAblak;

  /**
   * Label editor; textLocation is where a new label goes, or the existing label's position while
   * it is being edited.
   */
  private JPopupMenu popupText;
  private JTextField textfield;
  private JButton btPopupTextOk;
  private JButton btPopupTextCancel;
  private Point textLocation;

  /**
   * Label hit by the last mouseClicked; when it is non-null, Ok changes that label instead of
   * making a new one, and Delete removes it.
   */
  private Text aktText = null;
  private boolean updateText = false;

  /**
   * Committed elements in insertion order; hit tests return the first match in this order, and
   * paint draws in it.
   */
  private LinkedList<Wall> listWall;
  private LinkedList<CurveWall> listCurveWall;
  private LinkedList<Door> listDoor;
  private LinkedList<Furniture> listFurniture;
  private LinkedList<Text> listText;

  /**
   * new_* hold previews that are in no list yet and are painted last; edit_* hold the element
   * being dragged between mousePressed and mouseReleased.
   */
  private Wall     new_wall;
  private Wall     edit_wall;
  private CurveWall new_c_wall;
  private CurveWall edit_c_wall;
  private Door     new_door;
  private Door     edit_door;
  private Furniture new_furn;
  private Furniture edit_furn;
  /**
   * Created by setCompassImage; mousePressed and mouseMoved call it with no null check, so it must
   * exist before mouse input arrives.
   */
  private Compass compass;

  /**
   * del_element is the target of the right-click delete menu; to_rotate is the furniture under the
   * last click, used by popupFurn.
   */
  private Element del_element;
  private Furniture to_rotate;

  /**
   * Which handle of edit_wall is being dragged; mousePressed sets at most one of the pair, and
   * mouseReleased clears it.
   */
  private boolean edit_wall_start = false;
  private boolean edit_wall_end = false;
  private boolean edit_door_location = false;

  /**
   * Which handle of edit_c_wall is being dragged: start, end or control point; mousePressed sets
   * at most one, and mouseReleased clears it.
   */
  private boolean edit_c_wall_start = false;
  private boolean edit_c_wall_end = false;
  private boolean edit_c_wall_arc = false;

  // elforgatáshoz
  private double old_angle;
  /**
   * old_angle and siknegyed record the wall's angle and getSiknegyed result at press time;
   * mouseDragged measures door rotation against them.
   */
  private int siknegyed;
  private Point ptSrc;

  /**
   * Parallel lists: vectRotateDoor[i] is a door owned by the wall being edited, and vectSrc[i] is
   * a copy of its centre taken at press time. Each drag rotates from these fixed origins by the
   * total angle, so rounding errors do not pile up over many drag events.
   */
  private ArrayList<Point> vectSrc;
  private ArrayList<Door> vectRotateDoor;

  // elem mozgatása miatt
  private int offsetX = 0;
  /**
   * Grab offset between the pointer and the furniture position, so the piece does not jump to the
   * pointer. Example: furniture at (100,50) pressed at (110,60) gives an offset of (10,10);
   * dragging to (200,200) places it at (190,190).
   */
  private int offsetY = 0;

  // Undo miatt
  private LinkedList<Change>   listUndo;
  /**
   * Undo cursor: the number of listUndo entries currently applied, from 0 to listUndo.size();
   * entries at index and later can be redone. UNDO_LEN caps the list at three entries.
   */
  private int index = 0;
  private final int UNDO_LEN = 3;

  private Image compassImage;

  /**
   * True while the compass north handle is dragged, from mousePressed until mouseReleased.
   */
  private boolean set_north = false;
  private boolean proba = false;

  /**
   * Builds the popups and empty lists and registers this panel as its own mouse listener; the
   * buttons, images and compass come later from the setters.
   */
  public Rajzlap( )
  {
    initComponents( );

    popupResize = new JPopupMenu( );
    popupResize.addMouseListener( this );

    // PopupMenu elemekhez
    popupElem = new JPopupMenu( );
    itemPopupElemDel = new JMenuItem( "Töröl" );
    itemPopupElemCancel = new JMenuItem( "Mégse" );
    popupElem.add( itemPopupElemDel );
    popupElem.add( itemPopupElemCancel );
    itemPopupElemDel.addActionListener( this );
    itemPopupElemCancel.addActionListener( this );

    // PopupMenu Furniture-öknek
    popupFurn = new JPopupMenu( );
    itemPopupFurnForgat = new JMenuItem( "Forgat.." );
    itemPopupFurnDel = new JMenuItem( "Töröl.." );
    itemPopupFurnCancel = new JMenuItem( "Mégse" );
    popupFurn.add( itemPopupFurnForgat );
    popupFurn.add( itemPopupFurnDel );
    popupFurn.add( itemPopupFurnCancel );
    itemPopupFurnForgat.addActionListener( this );
    itemPopupFurnDel.addActionListener( this );
    itemPopupFurnCancel.addActionListener( this );
    // Mouse motion over popupFurn is also delivered to this panel's mouseMoved and mouseDragged.
    popupFurn.addMouseMotionListener( this );


    // PopupMenu szöveg
    popupText = new JPopupMenu( );
    // The text field sits on top, with Ok on the left and Cancel on the right.
    popupText.setLayout( new BorderLayout( ) );
    textfield = new JTextField( );
    textfield.setFocusable( true );
    textfield.addKeyListener( this );
    btPopupTextOk = new JButton( "Ok" );
    btPopupTextCancel = new JButton( "Mégse" );
    popupText.add( textfield, BorderLayout.PAGE_START );
    popupText.add( btPopupTextOk, BorderLayout.WEST );
    popupText.add( btPopupTextCancel, BorderLayout.EAST );
    btPopupTextOk.addActionListener( this );
    btPopupTextOk.addKeyListener( this );
    btPopupTextCancel.addActionListener( this );
    btPopupTextCancel.addKeyListener( this );

    listWall = new LinkedList<Wall>( );
    listCurveWall = new LinkedList<CurveWall>( );
    listDoor = new LinkedList<Door>( );
    listFurniture = new LinkedList<Furniture>( );
    listText = new LinkedList<Text>( );

    new_wall = null;
    new_door = null;
    new_furn = null;
    new_c_wall = null;

    edit_wall = null;
    edit_door = null;
    edit_furn = null;
    edit_c_wall = null;

    vectSrc = new ArrayList<Point>( );
    vectRotateDoor = new ArrayList<Door>( );

    addMouseMotionListener( this );
    addMouseListener( this );

    listUndo = new LinkedList<Change>( );
    index = 0;
  }

  /**
   * Selects UNDO_BT and REDO_BT because the history starts empty; doUndo and doRedo show the same
   * state when index and the list size are both 0.
   */
  public void setButtons( AbstractButton[ ] btns )
  {
    buttons = btns;
    buttons[ UNDO_BT ].setSelected( true );
    buttons[ REDO_BT ].setSelected( true );
  }

  public void setFurnImages( Image[ ] imgs )
  {
    furnImages = imgs;
  }

  /**
   * The compass handle starts at (350, 30) in panel pixels.
   */
  public void setCompassImage( Image com )
  {
    compass = new Compass( com, new Point( 350, 30 ) );
  }

  private void initComponents( )
  {
    // The preferred size is 400 by 300, and the panel can grow up to Short.MAX_VALUE in each
    // direction, using the GroupLayout of the jdesktop layout library.
    setBackground( new Color( 255, 255, 255 ) );

    GroupLayout layout = new GroupLayout( this );
    this.setLayout( layout );
    layout.setHorizontalGroup( layout.createParallelGroup( GroupLayout.LEADING )
                              .add( 0, 400, Short.MAX_VALUE ) );
    layout.setVerticalGroup( layout.createParallelGroup( GroupLayout.LEADING )
                            .add( 0, 300, Short.MAX_VALUE ) );
  }

  /**
   * Returns to an empty drawing: clears the element and undo lists, drops previews, drag and popup
   * targets, and puts the undo buttons back in the empty-history state; the compass stays as it
   * is.
   */
  public void reset( )
  {
    listCurveWall.clear( );
    listWall.clear( );
    listFurniture.clear( );
    listText.clear( );
    listDoor.clear( );
    listUndo.clear( );

    vectSrc.clear( );
    vectRotateDoor.clear( );

    new_wall = null;
    edit_wall = null;
    edit_wall_start = false;
    edit_wall_end = false;

    new_c_wall = null;
    edit_c_wall_end = false;
    edit_c_wall_start = false;
    edit_c_wall_arc = false;

    new_door = null;
    edit_door = null;

    new_furn = null;
    edit_furn = null;

    del_element = null;
    to_rotate = null;

    aktText = null;
    updateText = false;

    index = 0;
    buttons[ UNDO_BT ].setSelected( true );
    buttons[ REDO_BT ].setSelected( true );

    repaint( );
  }

  /**
   * When the newly pressed button is selected and is a tool rather than assist, undo or redo,
   * every other tool button is deselected so that only one tool is active. Assist, undo and redo
   * are never deselected here. Undo and redo then work as commands that step the history.
   */
  public void setCurrentButton( AbstractButton bt )
  {
    this.currentButton = bt;

    if( !buttons[ ASSIST_BT ].isSelected( ) )
      buttons[ ASSIST_BT ].isSelected( );

    // kikapcsoljuk az összesített kijelölést
    if( currentButton.isSelected( ) )
    {
      for( int i = 0; i < buttons.length; i++ )
      {
        if( ( buttons[ i ] != this.currentButton ) && ( buttons[ i ] != buttons[ ASSIST_BT ] )
          && ( buttons[ i ] != buttons[ REDO_BT ] ) && ( buttons[ i ] != buttons[ UNDO_BT ] ) 
          && ( this.currentButton != buttons[ ASSIST_BT ])
          && ( this.currentButton !=  buttons[ REDO_BT ] ) 
          && ( this.currentButton !=  buttons[ UNDO_BT ] ) )
        {
          buttons[ i ].setSelected( false );
        }
      }
    }
    
    if( this.currentButton == buttons[ UNDO_BT ] ) doUndo( );
    else if( this.currentButton == buttons[ REDO_BT ] ) doRedo( );
  }

  public void mouseClicked( MouseEvent e )
  {
    // With the text tool on, any click opens an empty label editor at the pointer and remembers
    // that point for the new label.
    if( buttons[ SZOVEG_BT ].isSelected( ) )
    {
      textfield.setText( "" );
      textfield.requestFocus( );
      popupText.show( this, e.getX( ), e.getY( ) );
      textLocation  = e.getPoint( );
    }

    // A click on an existing label reuses the editor: the left button edits its text at the
    // label's own position, and the right button opens the delete menu, where actionPerformed
    // removes aktText.
    aktText = isTextPoint( e.getPoint( ) );
    if( ( aktText != null ) && ( e.getButton( ) == MouseEvent.BUTTON1 ) )
    {
      textfield.setText( aktText.getText( ) );
      textfield.requestFocus( );
      popupText.show( this, e.getX( ), e.getY( ) );
      textLocation  = aktText.getPosition( );
      updateText = true;
    }
    else if( ( aktText != null ) && ( e.getButton( ) == MouseEvent.BUTTON3 ) )
      popupElem.show( this, e.getX( ), e.getY( ) );

    // to_rotate is overwritten on every click, so popupFurn only ever acts on the furniture under
    // the latest click.
    to_rotate = isFurniturePoint( e.getPoint( ) );
    if( ( to_rotate != null ) && ( e.getButton( ) == MouseEvent.BUTTON3 ) )
      popupFurn.show( this, e.getX( ), e.getY( ) );

    // Placing a pending door or window has three outcomes. If it lies wholly on a wall and
    // overlaps no other door, it is snapped, owned by that wall, added and recorded, and the tool
    // ends. If it overlaps a door, the preview is dropped but the tool stays on. If it is off a
    // wall or sticks out of it, the preview is dropped and the tool ends.
    if( new_door != null )
    {
      Wall temp = isWallPoint( e.getPoint( ) );
      if( temp != null )
      {
        // csak akkor szabad az ajtót lerakni, ha beleesik a falba
        if( temp.isElementPoint( new_door.GetStart( ) ) && temp.isElementPoint( new_door.GetEnd( ) ) )
        {
          if( !isInterSect( new_door ) )
          {
            new_door.SetOwnerRef( temp );
            new_door.SetCenterPoint( getClosestStickyPoint( e.getPoint( ) ) );
            listDoor.add( new_door );

            // Undo
            if( listUndo.size( ) < UNDO_LEN )
            {
              for( int i = listUndo.size( ); i > index; i-- )
                listUndo.removeLast( );
              listUndo.addLast( new NewElement( this, new_door ) );
              if( index < UNDO_LEN ) index++;
            }
            else
            {
              for( int i = listUndo.size( ); i > index; i-- )
                listUndo.removeLast( );
              if( listUndo.size( ) == UNDO_LEN ) listUndo.removeFirst( );
              listUndo.addLast( new NewElement( this, new_door ) );
              if( index < UNDO_LEN ) index++;
            }

            new_door = null;
            repaint( );
            currentButton.setSelected( false );
          }
          else
          {
            new_door = null;
            repaint( );
          }
        }
        else
        {
          new_door = null;
          repaint( );
          currentButton.setSelected( false );
        }
      }
      else
      {
        new_door = null;
        repaint( );
        currentButton.setSelected( false );
      }
    }

    // Pending furniture: a right click cancels both the preview and the tool, and a left click
    // commits it where mouseMoved last put it, using the same undo recording as for doors.
    if( new_furn != null )
    {
      if( e.getButton( ) == MouseEvent.BUTTON3 )
      {
        new_furn = null;
        edit_furn = null;
        repaint( );
        currentButton.setSelected( false );
      }
      else if( e.getButton( ) == MouseEvent.BUTTON1 )
      {
        listFurniture.add( new_furn );

        // Undo
        if( listUndo.size( ) < UNDO_LEN )
        {
          for( int i = listUndo.size( ); i > index; i-- )
            listUndo.removeLast( );
          listUndo.addLast( new NewElement( this, new_furn ) );
          if( index < UNDO_LEN ) index++;
        }
        else
        {
          for( int i = listUndo.size( ); i > index; i-- )
            listUndo.removeLast( );
          if( listUndo.size( ) == UNDO_LEN ) listUndo.removeFirst( );
          listUndo.addLast( new NewElement( this, new_furn ) );
          if( index < UNDO_LEN ) index++;
        }

        new_furn = null;
        edit_furn = null;
        repaint( );
        currentButton.setSelected( false );
      }
    }

    // Left button: the first door, else wall, else curve wall under the pointer toggles its
    // selection after every other selection is cleared, and the handler returns; a click on empty
    // space clears all selection.
    if( e.getButton( ) == MouseEvent.BUTTON1 )
    {
      if( ( e.getButton( ) == MouseEvent.BUTTON1 ) && ( e.getClickCount( ) == 2 ) )
      {
        // bal gomb 2x al átméretező menü megjelenítése
        edit_door = isDoorPoint( e.getPoint( ) );
        // A double click opens a size list for windows, single doors and double doors. The list
        // starts on the current size, and valueChanged applies the choice.
        if( edit_door != null )
          if( edit_door.CLASS_TYPE == Element.CLASS_TYPE_WINDOW )
          {
            lsAblak = new JList( edit_door.GetSizesString( ) );
            lsAblak.addListSelectionListener( this );
            lsAblak.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            lsAblak.addMouseListener( this );
            // Setting the index fires valueChanged, which is already registered, so the current
            // size is applied and popupResize hidden once before show opens it.
            lsAblak.setSelectedIndex( edit_door.GetSizeIndex( ) );
            popupResize.removeAll( );
            popupResize.add( lsAblak );
            popupResize.show( this, e.getX( ), e.getY( ) );
          }
          else if( edit_door.CLASS_TYPE == Element.CLASS_TYPE_SIMPLE_DOOR )
          {
            lsAblak = new JList( edit_door.GetSizesString( ) );
            lsAblak.addListSelectionListener( this );
            lsAblak.addMouseListener( this );
            lsAblak.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            lsAblak.setSelectedIndex( edit_door.GetSizeIndex( ) );
            popupResize.removeAll( );
            popupResize.add( lsAblak );
            popupResize.show( this, e.getX( ), e.getY( ) );
          }
          else if( edit_door.CLASS_TYPE == Element.CLASS_TYPE_DOUBLE_DOOR )
          {
            lsAblak = new JList( edit_door.GetSizesString( ) );
            lsAblak.addListSelectionListener( this );
            lsAblak.addMouseListener( this );
            lsAblak.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            lsAblak.setSelectedIndex( edit_door.GetSizeIndex( ) );
            popupResize.removeAll( );
            popupResize.add( lsAblak );
            popupResize.show( this, e.getX( ), e.getY( ) );
          }
      }

      // Selecting a door also sets a move cursor, because mousePressed lets only selected doors be
      // dragged.
      for( Door akt : listDoor )
      {
        if( akt.isElementPoint( e.getPoint( ) ) )
        {
          if( akt.IsSelected( ) )
          {
            deSelectAllWall( );
            deSelectAllDoor( );
            deSelectAllCurveWall( );
            akt.SetSelected( false );
            setCursor( new Cursor( Cursor.HAND_CURSOR ) );
            repaint( );
            return;
          }
          else if( !akt.IsSelected( ) )
          {
            deSelectAllWall( );
            deSelectAllDoor( );
            deSelectAllCurveWall( );
            akt.SetSelected( true );
            setCursor( new Cursor( Cursor.MOVE_CURSOR ) );
            repaint( );
            return;
          }
        }
      }

      for( Wall akt : listWall )
      {
        if( akt.isElementPoint( e.getPoint( ) ) )
        {
          if( akt.IsSelected( ) )
          {
            deSelectAllWall( );
            deSelectAllDoor( );
            deSelectAllCurveWall( );
            akt.SetSelected( false );
            repaint( );
            return;
          }
          else if( !akt.IsSelected( ) )
          {
            deSelectAllWall( );
            deSelectAllDoor( );
            deSelectAllCurveWall( );
            akt.SetSelected( true );
            repaint( );
            return;
          }
        }
      }

      for( CurveWall akt : listCurveWall )
      {
        if( akt.isElementPoint( e.getPoint( ) ) )
        {
          if( akt.IsSelected( ) )
          {
            deSelectAllWall( );
            deSelectAllDoor( );
            deSelectAllCurveWall( );
            akt.SetSelected( false );
            repaint( );
            return;
          }
          else if( !akt.IsSelected( ) )
          {
            deSelectAllWall( );
            deSelectAllDoor( );
            deSelectAllCurveWall( );
            akt.SetSelected( true );
            repaint( );
            return;
          }
        }
      }

      // ha a menüre kattintottak, akkor marad a sok kijelőlés
      if( e.getSource( ) != lsAblak )
      {
        deSelectAllWall( );
        deSelectAllDoor( );
        deSelectAllCurveWall( );
      }
    }

    // popupMenu-höz kell
    if( e.getButton( ) == MouseEvent.BUTTON3 )
    {
      del_element = isDoorPoint( e.getPoint( ) );
      if( del_element != null )
      {
        popupElem.show( this, e.getX( ), e.getY( ) );
        itemPopupElemCancel.requestFocus( true );
        return;
      }

      del_element = isWallPoint( e.getPoint( ) );
      if( del_element != null )
      {
        popupElem.show( this, e.getX( ), e.getY( ) );
        itemPopupElemCancel.requestFocus( true );
        return;
      }

      del_element = isCurveWallPoint( e.getPoint( ) );
      if( del_element != null )
      {
        popupElem.show( this, e.getX( ), e.getY( ) );
        itemPopupElemCancel.requestFocus( true );
        return;
      }
    }
  }

  /**
   * Shows again any previews hidden by mouseExited, then builds a fresh preview for the active
   * furniture, window or door tool at the entry point. Tool previews only come into being here, so
   * a tool shows nothing until the pointer enters the panel.
   */
  public void mouseEntered( MouseEvent e )
  {
    if( new_door != null )
    {
      new_door.setVisible( true );
      repaint( );
    }

    if( edit_door != null )
    {
      edit_door.setVisible( true );
      repaint( );
    }

    if( new_furn != null )
    {
      new_furn.setVisible( true );
      repaint( );
    }

    if( edit_furn != null )
    {
      edit_furn.setVisible( true );
      repaint( );
    }

    // Each furniture tool stops any wall drawing and builds a Furniture from its own image slot at
    // the pointer.
    if( buttons[ WC_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ WC_IMG ], e.getPoint( ) );
      repaint( );
    }
    else if( buttons[ BIDE_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ BIDE_IMG ], e.getPoint( ) );
      repaint( );
    }
    else if( buttons[ MOSDO_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ MOSDO_IMG ], e.getPoint( ) );
      repaint( );
    }
    else if( buttons[ SAROKKAD_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ SAROKKAD_IMG ], e.getPoint( ) );
      repaint( );
    }
    else if( buttons[ ZUHANY_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ ZUHANY_IMG ], e.getPoint( ) );
      repaint( );
    }
    else if( buttons[ KAD_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ KAD_IMG ], e.getPoint( ) );
      repaint( );
    }
    else if( buttons[ MOSOGEP_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ MOSOGEP_IMG ], e.getPoint( ) );
      repaint( );
    }
    else if( buttons[ TUZHELY_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ TUZHELY_IMG ], e.getPoint( ) );
      repaint( );
    }
    else if( buttons[ HUTO_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ HUTO_IMG ], e.getPoint( ) );
      repaint( );
    }
    else if( buttons[ MOSOGATO_BT ].isSelected( ) )
    {
      new_wall = null;
      new_c_wall = null;

      new_furn = new Furniture( furnImages[ MOSOGATO_IMG ], e.getPoint( ) );
      repaint( );
    }


    // Window and door tools build a preview with no owning wall, shown as selected; mouseMoved or
    // mouseClicked assign the wall once it hovers over or lands on one. BAJTO_BT builds a
    // SimpleDoor with setBejarat(true).
    if( buttons[ ABLAK_BT ].isSelected( ) )
    {
      new_door = new Window( e.getPoint( ), null );
      new_door.SetSelected( true );
      repaint( );
    }

    if( buttons[ SAJTO_BT ].isSelected( ) )
    {
      new_door = new SimpleDoor( e.getPoint( ), null );
      new_door.SetSelected( true );
      repaint( );
    }

    if( buttons[ DAJTO_BT ].isSelected( ) )
    {
      new_door = new DoubleDoor( e.getPoint( ), null );
      new_door.SetSelected( true );
      repaint( );
    }

    if( buttons[ BAJTO_BT ].isSelected( ) )
    {
      new_door = new SimpleDoor( e.getPoint( ), null );
      ( (SimpleDoor) new_door ).setBejarat( true );
      new_door.SetSelected( true );
      repaint( );
    }
  }

  /**
   * Hides previews and dragged elements while the pointer is outside the panel; the references are
   * kept, and mouseEntered shows them again.
   */
  public void mouseExited( MouseEvent e )
  {
    if( edit_furn != null )
    {
      edit_furn.setVisible( false );
      repaint( );
    }

    if( new_furn != null )
    {
      new_furn.setVisible( false );
      repaint( );
    }

    if( edit_door != null )
    {
      edit_door.setVisible( false );
      repaint( );
    }

    if( new_door != null )
    {
      new_door.setVisible( false );
      repaint( );
    }
  }

  /**
   * Decides what the coming drag will do. The checks run in order, and later ones can change state
   * set by earlier ones: compass handle, furniture grab, move of a selected door, end of a
   * selected wall, handle of a selected curve wall, and finally the start of a new wall or curve
   * wall when no edit flag is set.
   */
  public void mousePressed( MouseEvent e )
  {
    if( compass.isNorthPoint( e.getPoint( ) ) )
    {
      new_c_wall = null;
      new_wall = null;
      set_north = true;
    }

    // valami elemet szeretnénk átmozgatni?
    edit_furn = isFurniturePoint( e.getPoint( ) );
    // Grabbing furniture stores the pointer's offset from its position for mouseDragged and
    // mouseReleased.
    if( edit_furn != null )
    {
      offsetX = e.getX( ) - edit_furn.getX( );
      offsetY = e.getY( ) - edit_furn.getY( );
    }

    // valami ajtót szeretnénk elmozgatni
    edit_door = isDoorPoint( e.getPoint( ) );
    // Only a door already selected by a click can be dragged; an unselected door that is hit is
    // dropped, so the drag leaves it alone.
    if( edit_door != null )
      if( edit_door.IsSelected( ) )
      {
        edit_door_location = true;
        new_wall = null;
        new_c_wall = null;
      }
      else edit_door = null;

    // valamelyik falra mentünk rá?
    edit_wall = isWallPoint( e.getPoint( ) );
    // When a selected wall is grabbed at an end, its angle and quadrant are saved, along with
    // every door it owns and a copy of each door's centre, so mouseDragged can swing those doors
    // around the fixed end.
    if( edit_wall != null )
    {
      if( edit_wall.IsSelected( ) )
      {
        // IsEndPoint returns START_POINT or END_POINT, as in getClosestStickyPoint. Any other
        // value leaves the selected wall without an edit flag.
        if( edit_wall.IsEndPoint( e.getPoint( ) ) == Element.START_POINT )
        {
          // edit start szerkesztésnél foroghat az összes ajtó
          old_angle = edit_wall.GetAngle( );
          siknegyed = getSiknegyed( edit_wall );

          for( Door akt : listDoor )
          {
            if( akt.GetOwnerRef( ) == edit_wall )
            {
              ptSrc = akt.GetCenterPoint( );
              vectRotateDoor.add( akt );
              vectSrc.add( new Point( akt.GetCenterPoint( ) ) );
            }
          }
          edit_wall_start = true;
          edit_wall_end = false;
          new_wall = null;
          new_c_wall = null;
        }
        else if( edit_wall.IsEndPoint( e.getPoint( ) ) == Element.END_POINT )
        {
          old_angle = edit_wall.GetAngle( );
          siknegyed = getSiknegyed( edit_wall );

          for( Door akt : listDoor )
          {
            if( akt.GetOwnerRef( ) == edit_wall )
            {
              ptSrc = akt.GetCenterPoint( );
              vectRotateDoor.add( akt );
              vectSrc.add( new Point( akt.GetCenterPoint( ) ) );
            }
          }
          edit_wall_start = false;
          edit_wall_end = true;
          new_wall = null;
          new_c_wall = null;
        }
      }
      else edit_wall = null;
    }

    // valamelyik görbére mentünk rá?
    edit_c_wall = isCurveWallPoint( e.getPoint( ) );
    // A selected curve wall grabbed at its start or end moves that end; grabbed anywhere else, the
    // drag moves its control point through SetC.
    if( edit_c_wall != null )
      if( edit_c_wall.IsSelected( ) )
        if( edit_c_wall.IsEndPoint( e.getPoint( ) ) == Element.START_POINT )
        {
          edit_c_wall_start = true;
          edit_c_wall_end = false;
          edit_c_wall_arc = false;
          new_c_wall = null;
          new_wall = null;
        }
        else if( edit_c_wall.IsEndPoint( e.getPoint( ) ) == Element.END_POINT )
        {
          edit_c_wall_start = false;
          edit_c_wall_end = true;
          edit_c_wall_arc = false;
          new_c_wall = null;
          new_wall = null;
        }
        else
        {
          edit_c_wall_start = false;
          edit_c_wall_end = false;
          edit_c_wall_arc = true;
          new_c_wall = null;
          new_wall = null;
        }
      else edit_c_wall = null;

    // komplett új fal rajzolás megkezdése
    if( buttons[ KFAL_BT ].isSelected( ) && ( !edit_wall_start ) && ( !edit_wall_end ) )
    {
      if( e.getButton( ) == MouseEvent.BUTTON1 )
      {
        Point ptFrom = new Point( getClosestStickyPoint( e.getPoint( ) ) );
        new_wall = new Wall( ptFrom, e.getPoint( ) );
        new_wall.SetType( Wall.TYPE_KULSO );
        edit_wall = null;
      }
    }
    else if( buttons[ BFAL_BT ].isSelected( ) && ( !edit_wall_start ) && ( !edit_wall_end ) )
    {
      if( e.getButton( ) == MouseEvent.BUTTON1 )
      {
        Point ptFrom = new Point( getClosestStickyPoint( e.getPoint( ) ) );
        new_wall = new Wall( ptFrom, e.getPoint( ) );
        new_wall.SetType( Wall.TYPE_BELSO );
        edit_wall = null;
      }
    }

    // A new curve wall uses the same snapping and the TYPE_KULSO type.
    if( buttons[ CFAL_BT ].isSelected( ) && ( !edit_c_wall_start ) && ( !edit_c_wall_end ) && ( !edit_c_wall_arc ) )
    {
      if( e.getButton( ) == MouseEvent.BUTTON1 )
      {
        Point ptFrom = new Point( getClosestStickyPoint( e.getPoint( ) ) );
        new_c_wall = new CurveWall( ptFrom, e.getPoint( ) );
        new_c_wall.SetType( Wall.TYPE_KULSO );
        edit_wall = null;
      }
    }
  }

  /**
   * Finishes what mousePressed started. Committing a new wall or curve wall returns early, so the
   * edit stages further down only run when no new wall was committed.
   */
  public void mouseReleased( MouseEvent e )
  {
    if( set_north ) set_north = false;

    // ha valamelyik elemen megy valamilyen akció, akkor itt történik a lezárása
    if( edit_furn != null )
    {
      // Furniture settles at the pointer minus the grab offset, as in mouseDragged.
      Point p = new Point( e.getX( ) - offsetX, e.getY( ) - offsetY );
      edit_furn.setPosition( p );
      edit_furn = null;
    }

    if( edit_door != null )
    {
      edit_door.SetSelected( false );
      repaint( );
      edit_door = null;
    }

    // ha belelógna egy fal a másikba, akkor az NULL lesz
    // ha ráfogtunk volna egy magnesis pontra, akkor ezek legyenek a pontok
    Point ptTo = new Point( getClosestStickyPoint( e.getPoint( ) ) );

    // komplett új falak
    if( ( new_wall != null ) && ( new_wall.IsTrueSize( ) ) )
    {
      for( Wall akt : listWall )
        if( akt.isElementPoint( new_wall.GetStart( ) ) && akt.isElementPoint( new_wall.GetEnd( ) ) )
        {
          new_wall = null;
          repaint( );
          return;
        }

      new_wall.SetEnd( ptTo );
      new_wall.SetSelected( false );
      listWall.add( new_wall );

      // Undo
      if( listUndo.size( ) < UNDO_LEN )
      {
        for( int i = listUndo.size( ); i > index; i-- )
          listUndo.removeLast( );
        listUndo.addLast( new NewElement( this, new_wall ) );
        if( index < UNDO_LEN ) index++;
      }
      else
      {
        for( int i = listUndo.size( ); i > index; i-- )
          listUndo.removeLast( );
        if( listUndo.size( ) == UNDO_LEN ) listUndo.removeFirst( );
        listUndo.addLast( new NewElement( this, new_wall ) );
        if( index < UNDO_LEN ) index++;
      }

      buttons[ UNDO_BT ].setSelected( false );

      new_wall = null;
      repaint( );
      return;
    }
    else
    {
      new_wall = null;
      repaint( );
    }
    // komplett új görbe falak
    if( ( new_c_wall != null ) && ( new_c_wall.IsTrueSize( ) ) )
    {
      for( CurveWall akt : listCurveWall )
        if( akt.isElementPoint( new_c_wall.GetStart( ) ) && akt.isElementPoint( new_c_wall.GetEnd( ) )
          && akt.isElementPoint( new_c_wall.GetC( ) ) )
        {
          new_c_wall = null;
          repaint( );
          return;
        }

      new_c_wall.SetEnd( ptTo );
      new_c_wall.SetSelected( false );
      listCurveWall.add( new_c_wall );

      // Undo
      for( int i = listUndo.size( ); i > index; i-- )
        listUndo.removeLast( );
      if( listUndo.size( ) == UNDO_LEN ) listUndo.removeFirst( );
      listUndo.addLast( new NewElement( this, new_c_wall ) );
      if( index < UNDO_LEN ) index++;

      new_c_wall = null;
      repaint( );
      return;
    }
    else
    {
      new_c_wall = null;
      repaint( );
    }
    // falak mozgatása ( edit ) vége
    if( edit_wall != null )
    {
      if( edit_wall_start )
      {
        edit_wall.SetStart( ptTo );
        edit_wall.SetSelected( false );
        if( !edit_wall.IsTrueSize( ) )
          listWall.remove( edit_wall );
        edit_wall_start = false;
      }
      else if( edit_wall_end )
      {
        edit_wall.SetEnd( ptTo );
        edit_wall.SetSelected( false );
        if( !edit_wall.IsTrueSize( ) )
          listWall.remove( edit_wall );
        edit_wall_end = false;
      }
      vectSrc.clear( );

      // kitöröljük az ajtókat, ha nem esnek teljesen a falra
      for( int i = 0; i < vectRotateDoor.size( ); i++ )
      {
        Door temp = vectRotateDoor.get( i );
        if( !edit_wall.isElementPoint( temp.GetStart( ) ) || !edit_wall.isElementPoint( temp.GetEnd( ) ) )
        {
          vectRotateDoor.remove( temp );
          listDoor.remove( temp );
          i--;
        }
      }

      edit_wall = null;
      vectRotateDoor.clear( );
      repaint( );
    }

    // görbe falak edit vége
    if( edit_c_wall != null )
    {
      if( edit_c_wall_start )
      {
        edit_c_wall.SetStart( ptTo );
        edit_c_wall.SetSelected( false );
        if( !edit_c_wall.IsTrueSize( ) )
          listCurveWall.remove( edit_c_wall );
        edit_c_wall_start = false;
      }
      else if( edit_c_wall_end )
      {
        edit_c_wall.SetEnd( ptTo );
        edit_c_wall.SetSelected( false );
        if( !edit_c_wall.IsTrueSize( ) )
          listCurveWall.remove( edit_c_wall );
        edit_c_wall_end = false;
      }
      else if( edit_c_wall_arc )
      {
        edit_c_wall.SetC( ptTo );
        edit_c_wall.SetSelected( false );
        if( !edit_c_wall.IsTrueSize( ) )
          listCurveWall.remove( edit_c_wall );
        edit_c_wall_arc = false;
      }

      edit_c_wall = null;
      repaint( );
    }
  }

  /**
   * Continues whatever mousePressed began; the blocks are independent, and several clear new_wall
   * or new_c_wall so that a drag begun on a handle or on furniture does not also draw a wall.
   */
  public void mouseDragged( MouseEvent e )
  {
    if( set_north )
    {
      new_c_wall = null;
      new_wall = null;
      compass.setNorth( e.getPoint( ) );
      repaint( );
    }

    // ha valami falat mozgatunk, akkor hozzá tartozó ajtók is mozgatása, egyébként marad
    if( edit_wall != null )
    {
      // Element.SetAssist is a class-wide switch, set from the assist button before each geometry
      // change so that it follows the button's current state.
      if( buttons[ ASSIST_BT ].isSelected( ) )
        Element.SetAssist( true );
      else Element.SetAssist( false );

      if( edit_wall_start )
      {
        edit_wall.SetStart( e.getPoint( ) );

        // forgatás az ajtókkal
        double new_angle = edit_wall.GetAngle( );
        // Doors rotate about the fixed end point by old_angle minus new_angle, applied to their
        // press-time centres. If the start's x has crossed the end's x compared with the quadrant
        // at press time, π is added. Example: start (0,100) and end (50,0) give quadrant 1;
        // dragging the start to (80,100) makes start.x greater than end.x, so π is added. A
        // quadrant of -1 gets no correction.
        for( int i = 0; i < vectRotateDoor.size( ); i++ )
        {
          Door temp = vectRotateDoor.get( i );
          double dAngle = old_angle - new_angle;
          
          switch( siknegyed )
          {
            case 1:
              if( edit_wall.GetStart( ).x > edit_wall.GetEnd( ).x ) dAngle = dAngle + Math.PI;
              break;
            case 2:
              if( edit_wall.GetStart( ).x < edit_wall.GetEnd( ).x ) dAngle = dAngle + Math.PI;
              break;
            case 3:
              if( edit_wall.GetStart( ).x < edit_wall.GetEnd( ).x ) dAngle = dAngle + Math.PI;
              break;
            case 4:
              if( edit_wall.GetStart( ).x > edit_wall.GetEnd( ).x ) dAngle = dAngle + Math.PI;
              break;
            default:
              break;
          }
          AffineTransform tr = AffineTransform.getRotateInstance( dAngle, edit_wall.GetEnd( ).getX( ),
                                                                  edit_wall.GetEnd( ).getY( ) );
          // transform writes into the given Point, rounding to integers, and returns that same
          // object, which makes the cast to Point valid.
          Point2D ptDst = new Point( );
          ptDst = tr.transform( vectSrc.get( i ), ptDst );
          temp.SetCenterPoint( (Point) ptDst );
          // forgatás VÉGE
        }
      }
      else if( edit_wall_end )
      {
        // Mirror of the start case: the doors pivot around the wall's start point.
        edit_wall.SetEnd( e.getPoint( ) );

        // forgatás, ajtókkal
        double new_angle = edit_wall.GetAngle( );
        for( int i = 0; i < vectRotateDoor.size( ); i++ )
        {
          Door temp = vectRotateDoor.get( i );

          double dAngle = old_angle - new_angle;
          switch( siknegyed )
          {
            case 1:
              if( edit_wall.GetStart( ).x > edit_wall.GetEnd( ).x ) dAngle = dAngle + Math.PI;
              break;
            case 2:
              if( edit_wall.GetStart( ).x < edit_wall.GetEnd( ).x ) dAngle = dAngle + Math.PI;
              break;
            case 3:
              if( edit_wall.GetStart( ).x < edit_wall.GetEnd( ).x ) dAngle = dAngle + Math.PI;
              break;
            case 4:
              if( edit_wall.GetStart( ).x > edit_wall.GetEnd( ).x ) dAngle = dAngle + Math.PI;
              break;
            default:
              break;
          }
          AffineTransform tr = AffineTransform.getRotateInstance( dAngle, edit_wall.GetStart( ).getX( ),
                                                                  edit_wall.GetStart( ).getY( ) );
          Point2D ptDst = new Point( );
          ptDst = tr.transform( vectSrc.get( i ), ptDst );

          temp.SetCenterPoint( (Point) ptDst );
        }
        // forgatás VÉGE
      }

      repaint( );
    }

    // görbe edit
    if( edit_c_wall != null )
    {
      // felhasználó nem szeretne komplett falat rajzolni
      new_wall = null;

      if( buttons[ ASSIST_BT ].isSelected( ) )
        Element.SetAssist( true );
      else Element.SetAssist( false );

      // The chosen curve handle follows the raw pointer; snapping happens only on release.
      if( edit_c_wall_start )
        edit_c_wall.SetStart( e.getPoint( ) );
      else if( edit_c_wall_end )
        edit_c_wall.SetEnd( e.getPoint( ) );
      else if( edit_c_wall_arc )
        edit_c_wall.SetC( e.getPoint( ) );

      repaint( );
    }

    // komplett új fal rajzolás folyamatban
    if( new_wall != null )
    {
      if( buttons[ ASSIST_BT ].isSelected( ) )
        Element.SetAssist( true );
      else Element.SetAssist( false );

      // The new wall's end follows the raw pointer; mouseReleased snaps it with
      // getClosestStickyPoint.
      new_wall.SetEnd( e.getPoint( ) );
      repaint( );
    }

    // komplett új görbe fal rajzolás folyamatban
    if( new_c_wall != null )
    {
      if( buttons[ ASSIST_BT ].isSelected( ) )
        Element.SetAssist( true );
      else Element.SetAssist( false );

      new_c_wall.SetEnd( e.getPoint( ) );
      repaint( );
    }

    // valamilyen butorunkat mozgatjuk
    if( edit_furn != null )
    {
      new_wall = null;
      new_c_wall = null;

      Point p = new Point( e.getX( ) - offsetX, e.getY( ) - offsetY );
      edit_furn.setPosition( p );
      repaint( );
    }

    // valamilyen ajtót mozgatunk, kérjük meg, hogy ragadjon a falra
    if( edit_door != null )
    {
      // The pointer is projected onto the owner wall with GetPoint. The move is reverted if either
      // door end leaves the wall or the door reaches another door, so the door stops at the wall
      // ends and at its neighbours. The door must have an owner, since ref is dereferenced.
      Wall ref = edit_door.GetOwnerRef( );
      Point ptnew = ref.GetPoint( e.getPoint( ) );
      Point ptold = edit_door.GetCenterPoint( );
      edit_door.SetCenterPoint( ptnew );
      if( !ref.isElementPoint( edit_door.GetStart( ) ) )
        edit_door.SetCenterPoint( ptold );
      else if( !ref.isElementPoint( edit_door.GetEnd( ) ) )
        edit_door.SetCenterPoint( ptold );
      else if( isInterSect( edit_door ) )
        edit_door.SetCenterPoint( ptold );

      repaint( );
    }
  }

  /**
   * The cursor is chosen by the first match: text tool, compass handle, door, wall, curve wall,
   * furniture, otherwise default. Then previews are moved and selected doors are aimed.
   */
  public void mouseMoved( MouseEvent e )
  {
    // beállítjuk a cursor-t
    if( buttons[ SZOVEG_BT ].isSelected( ) )
      setCursor( new Cursor( Cursor.TEXT_CURSOR ) );
    else if( compass.isNorthPoint( e.getPoint( ) ) )
    {
      setCursor( new Cursor( Cursor.HAND_CURSOR ) );
    }
    else if( isDoorPoint( e.getPoint( ) ) != null )
    {
      Door temp = isDoorPoint( e.getPoint( ) );
      if( temp.IsSelected( ) )
        setCursor( new Cursor( Cursor.MOVE_CURSOR ) );
      else setCursor( new Cursor( Cursor.HAND_CURSOR ) );
    }
    else if( isWallPoint( e.getPoint( ) ) != null )
    {
      setCursor( new Cursor( Cursor.HAND_CURSOR ) );
      Wall temp = isWallPoint( e.getPoint( ) );
      // Over an end of a selected wall, which gives a nonzero IsEndPoint, the cursor becomes a
      // crosshair to show the end can be dragged.
      if( temp.IsEndPoint( e.getPoint( ) ) != 0 )
        if( temp.IsSelected( ) )
          setCursor( new Cursor( Cursor.CROSSHAIR_CURSOR ) );
    }
    else if( isCurveWallPoint( e.getPoint( ) ) != null )
    {
      setCursor( new Cursor( Cursor.MOVE_CURSOR ) );
      CurveWall temp = isCurveWallPoint( e.getPoint( ) );
      if( temp.IsEndPoint( e.getPoint( ) ) != 0 )
        if( temp.IsSelected( ) )
          setCursor( new Cursor( Cursor.CROSSHAIR_CURSOR ) );
    }
    else if( isFurniturePoint( e.getPoint( ) ) != null )
    {
      setCursor( new Cursor( Cursor.MOVE_CURSOR ) );
    }
    else
    {
      setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
    }

    if( new_furn != null )
    {
      // The furniture preview is centred on the pointer. Example: a 40 by 20 piece at pointer
      // (100,100) is placed at (80,90).
      int w = new_furn.getRect( ).width;
      int h = new_furn.getRect( ).height;
      new_furn.setPosition( new Point( e.getPoint( ).x - w / 2, e.getPoint( ).y - h / 2 ) );
      repaint( );
    }

    // beállítja az objektum pozícióját
    if( new_door != null )
    {
      // Off a wall, the door preview follows the raw pointer; over a wall, that wall becomes its
      // owner and it is snapped. The padded old rectangle is repainted before the move so the
      // previous drawing is cleared without repainting the whole panel.
      Wall temp = isWallPoint( e.getPoint( ) );
      if( temp == null )
      {
        Rectangle rect = new_door.GetRect( );
        repaint( rect.x - 20, rect.y - 20, rect.width + 70, rect.height + 40 );
        new_door.SetCenterPoint( e.getPoint( ) );
        rect = new_door.GetRect( );
      }
      else
      {
        Rectangle rect = new_door.GetRect( );
        repaint( rect.x - 20, rect.y - 20, rect.width + 60, rect.height + 40 );
        new_door.SetOwnerRef( temp );
        new_door.SetCenterPoint( getClosestStickyPoint( e.getPoint( ) ) );
        rect = new_door.GetRect( );
        repaint( rect.x, rect.y, rect.width, rect.height );
      }
    }

    // beállítja a nyitási irányokat
    for( Door akt : listDoor )
    {
      if( akt.CLASS_TYPE == Element.CLASS_TYPE_SIMPLE_DOOR )
      {
        if( akt.IsSelected( ) )
        {
          ( (SimpleDoor) akt ).SetDirection( e.getPoint( ) );
          repaint( );
        }
      }
      else if( akt.CLASS_TYPE == Element.CLASS_TYPE_DOUBLE_DOOR )
      {
        if( akt.IsSelected( ) )
        {
          ( (DoubleDoor) akt ).SetDirection( e.getPoint( ) );
          repaint( );
        }
      }
    }
  }

  /**
   * Dispatches popup buttons and menu items by comparing the event source.
   */
  public void actionPerformed( ActionEvent e )
  {
    if( e.getSource( ) == btPopupTextOk )
    {
      // Ok with no label being edited creates one at textLocation and records it for undo. An
      // edited label gets the new text with no undo entry, and empty text removes the label, also
      // with no undo entry.
      if( aktText == null )
      {
        Text new_text = new Text( textfield.getText( ), textLocation );
        listText.add( new_text );

        // Undo
        if( listUndo.size( ) < UNDO_LEN )
        {
          for( int i = listUndo.size( ); i > index; i-- )
            listUndo.removeLast( );
          listUndo.addLast( new NewElement( this, new_text ) );
          if( index < UNDO_LEN ) index++;
        }
        else
        {
          for( int i = listUndo.size( ); i > index; i-- )
            listUndo.removeLast( );
          if( listUndo.size( ) == UNDO_LEN ) listUndo.removeFirst( );
          listUndo.addLast( new NewElement( this, new_text ) );
          if( index < UNDO_LEN ) index++;
        }

        buttons[ SZOVEG_BT ].setSelected( false );
        popupText.setVisible( false );
        repaint( );
      }
      else if( textfield.getText( ).length( ) != 0 )
      {
        aktText.setText( textfield.getText( ) );
        buttons[ SZOVEG_BT ].setSelected( false );
        popupText.setVisible( false );
        repaint( );
        aktText = null;
      }
      else
      {
        // szöveget törlünk, mivel nulla karakter hosszúak
        listText.remove( aktText );
        popupText.setVisible( false );
        repaint( );
      }
    }

    if( e.getSource( ) == btPopupTextCancel )
    {
      buttons[ SZOVEG_BT ].setSelected( false );
      popupText.setVisible( false );
    }

    // Delete removes aktText, del_element, or both. For a wall, getDoors runs before delElement,
    // which also removes the wall's doors from listDoor, so the DelElement entry receives those
    // doors.
    if( e.getSource( ).equals( itemPopupElemDel ) )
    {
      popupElem.setVisible( false );
      if( aktText != null )
      {
        delElement( aktText );

        // Undo
        if( listUndo.size( ) < UNDO_LEN )
        {
          for( int i = listUndo.size( ); i > index; i-- )
            listUndo.removeLast( );
          listUndo.addLast( new DelElement( this, aktText ) );
          if( index < UNDO_LEN ) index++;
        }
        else
        {
          for( int i = listUndo.size( ); i > index; i-- )
            listUndo.removeLast( );
          if( listUndo.size( ) == UNDO_LEN ) listUndo.removeFirst( );
          listUndo.addLast( new DelElement( this, aktText ) );
          if( index < UNDO_LEN ) index++;
        }

        aktText = null;
      }

      if( del_element != null )
      {
        Door[] doors = null;
        if( del_element instanceof Wall )
          doors = getDoors( (Wall) del_element );

        //Undo
        if( listUndo.size( ) < UNDO_LEN )
        {
          for( int i = listUndo.size( ); i > index; i-- )
            listUndo.removeLast( );
          listUndo.addLast( new DelElement( this, del_element, doors ) );
          if( index < UNDO_LEN ) index++;
        }
        else
        {
          for( int i = listUndo.size( ); i > index; i-- )
            listUndo.removeLast( );
          if( listUndo.size( ) == UNDO_LEN ) listUndo.removeFirst( );
          listUndo.addLast( new DelElement( this, del_element, doors ) );
          if( index < UNDO_LEN ) index++;
        }

        delElement( del_element );
        del_element = null;
      }
      repaint( );
    }
    else if( e.getSource( ).equals( itemPopupElemCancel ) )
    {
      popupElem.setVisible( false );
      del_element = null;
    }


    // Rotating furniture records no undo entry.
    if( e.getSource( ) == itemPopupFurnForgat )
    {
      if( to_rotate != null )
      {
        to_rotate.rotate( );
        to_rotate = null;
      }
      repaint( );
    }

    // Deleting furniture uses the same undo steps as the other deletions.
    if( e.getSource( ) == itemPopupFurnDel )
    {
      if( to_rotate != null )
      {
        listFurniture.remove( to_rotate );

        // Undo
        for( int i = listUndo.size( ); i > index; i-- )
          listUndo.removeLast( );
        if( listUndo.size( ) == UNDO_LEN ) listUndo.removeFirst( );
        listUndo.addLast( new DelElement( this, to_rotate ) );
        if( index < UNDO_LEN ) index++;

        to_rotate = null;
      }
      repaint( );
    }

    if( e.getSource( ) == itemPopupFurnCancel )
    {
      to_rotate = null;
    }
  }

  public void keyPressed( KeyEvent e )
  {

  }

  public void keyReleased( KeyEvent e )
  {

  }

  public void keyTyped( KeyEvent e )
  {

  }

  public void valueChanged( ListSelectionEvent e )
  {
    // The local index is the row chosen in lsAblak, not the undo cursor field; it picks the
    // matching GetSizes value, so GetSizesString and GetSizes must list sizes in the same order.
    if( edit_door != null )
    {
      int index = lsAblak.getSelectedIndex( );
      int size = edit_door.GetSizes( )[ index ];
      edit_door.SetSize( size );
      popupResize.setVisible( false );
      repaint( );
    }
  }

  /**
   * Snaps p to the first straight wall in list order that it touches: to that wall's start or end
   * when p is on an end handle, otherwise to the wall point given by GetPoint. p is returned
   * unchanged when no wall is hit, and curve walls are never snapped to.
   */
  private Point getClosestStickyPoint( Point p )
  {
    for( Wall akt : listWall )
    {
      if( akt.IsEndPoint( p ) == Element.START_POINT )
        return akt.GetStart( );
      else if( akt.IsEndPoint( p ) == Element.END_POINT )
        return akt.GetEnd( );
      else if( akt.isElementPoint( p ) )
        return akt.GetPoint( p );
    }
    return p;
  }

  private void selectAllWall( )
  {
    for( Wall akt : listWall )
      akt.SetSelected( true );
    repaint( );
  }

  private void deSelectAllWall( )
  {
    for( Wall akt : listWall )
      akt.SetSelected( false );
    repaint( );
  }

  private void deSelectAllCurveWall( )
  {
    for( CurveWall akt : listCurveWall )
      akt.SetSelected( false );
    repaint( );
  }

  private void selectAllDoor( )
  {
    for( Door akt : listDoor )
      akt.SetSelected( true );
    repaint( );
  }

  private void deSelectAllDoor( )
  {
    for( Door akt : listDoor )
      akt.SetSelected( false );
    repaint( );
  }

  /**
   * Hit test returning the first wall in list order that contains p, or null; overlaps are settled
   * by insertion order, as in the other is*Point helpers.
   */
  private Wall isWallPoint( Point p )
  {
    for( Wall akt : listWall )
      if( akt.isElementPoint( p ) )
        return akt;

    return null;
  }

  private Text isTextPoint( Point p )
  {
    for( Text akt : listText )
      if( akt.isElementPoint( p ) )
      {
        return akt;
      }
    return null;
  }

  private CurveWall isCurveWallPoint( Point p )
  {
    for( CurveWall akt : listCurveWall )
      if( akt.isElementPoint( p ) )
        return akt;

    return null;
  }

  private Door isDoorPoint( Point p )
  {
    for( Door akt : listDoor )
      if( akt.isElementPoint( p ) )
        return akt;


    return null;
  }

  private Furniture isFurniturePoint( Point p )
  {
    for( Furniture akt : listFurniture )
      if( akt.IsElementPoint( p ) ) return akt;

    return null;
  }

  /**
   * True when either end or the centre of src lies inside another door.
   */
  private boolean isInterSect( Door src )
  {
    // Every other door is tested, and the door itself is skipped.
    for( Door akt : listDoor )
    {
      if( akt != src )
      {
        if( akt.isElementPoint( src.GetStart( ) ) ) return true;
        if( akt.isElementPoint( src.GetEnd( ) ) ) return true;
        if( akt.isElementPoint( src.GetCenterPoint( ) ) ) return true;
      }
    }
    return false;
  }

  /**
   * Public list edits with no repaint and no undo entry.
   */
  public void remove( Wall w )
  {
    listWall.remove( w );
  }

  public void remove( CurveWall w )
  {
    listCurveWall.remove( w );
  }

  public void remove( Door d )
  {
    listDoor.remove( d );
  }

  public void remove( Furniture f )
  {
    listFurniture.remove( f );
  }

  public void remove( Text t )
  {
    listText.remove( t );
  }

  public void add( Wall w )
  {
    listWall.add( w );
  }

  public void add( Door d )
  {
    listDoor.add( d );
  }

  public void add( CurveWall w )
  {
    listCurveWall.add( w );
  }

  public void add( Furniture f )
  {
    listFurniture.add( f );
  }

  public void add( Text t )
  {
    listText.add( t );
  }

  /**
   * Collects, in listDoor order, the doors whose owner equals w into a new array, which is empty
   * when there are none; every door in the list needs an owner because GetOwnerRef() is
   * dereferenced.
   */
  private Door[ ] getDoors( Wall w )
  {
    LinkedList<Door> list = new LinkedList<Door>( );
    for( Door akt : listDoor )
      if( akt.GetOwnerRef( ).equals( w ) )
        list.add( akt );

    Door[ ] ret = new Door[ list.size( ) ];
    for( int i = 0; i < list.size( ); i++ )
      ret[ i ] = list.get( i );
    return ret;
  }

  /**
   * Classifies the direction from start to end by the signs of the x and y differences in screen
   * coordinates, where y grows downward: 1 is up-right, 2 up-left, 3 down-left and 4 down-right.
   * It returns -1 when the wall is exactly horizontal or vertical. Example: start (0,100) and end
   * (50,0) make x rise and y fall, giving 1.
   */
  private int getSiknegyed( Wall w )
  {
    Point s = w.GetStart( );
    Point e = w.GetEnd( );

    if( ( s.x < e.x ) && ( s.y > e.y ) ) return 1;
    if( ( s.x > e.x ) && ( s.y > e.y ) ) return 2;
    if( ( s.x > e.x ) && ( s.y < e.y ) ) return 3;
    if( ( s.x < e.x ) && ( s.y < e.y ) ) return 4;

    return -1;
  }

  /**
   * Removes the element from the list for its type. Deleting a straight wall first removes every
   * door it owns, stepping i back after each removal. The CurveWall test comes before the
   * CLASS_TYPE wall case.
   */
  private void delElement( Element to_del )
  {
    if( to_del instanceof Door )
      listDoor.remove( to_del );
    else if( to_del instanceof CurveWall )
      listCurveWall.remove( to_del );
    else if( to_del instanceof Text )
      listText.remove( to_del );
    else if( to_del.CLASS_TYPE == Element.CLASS_TYPE_WALL )
    {
      for( int i = 0; i < listDoor.size( ); i++ )
      {
        Door temp = listDoor.get( i );
        if( temp.GetOwnerRef( ) == to_del )
        {
          listDoor.remove( temp );
          i--;
        }
      }
      listWall.remove( to_del );
    }
    repaint( );
  }

  // Undo Redo miatt
  private void doUndo( )
  {
    // Undoes the entry just before the cursor and moves the cursor back; the buttons then show
    // whether anything is left to undo or redo. Example: size 3 and index 3 undo entry 2, leaving
    // index 2, with neither button selected.
    if( ( listUndo.size( ) > 0 ) && ( index > 0 ) && ( index <= UNDO_LEN ) )
    {
      listUndo.get( index - 1 ).undo( );
      index--;
      repaint( );
    }
    if( index == 0 ) buttons[ UNDO_BT ].setSelected( true );
    else buttons[ UNDO_BT ].setSelected( false );

    if( index == listUndo.size( ) ) buttons[ REDO_BT ].setSelected( true );
    else buttons[ REDO_BT ].setSelected( false );
  }

  private void doRedo( )
  {
    // Redoes the entry at the cursor and moves it forward, then updates both buttons the same way
    // doUndo does.
    if( ( listUndo.size( ) > 0 ) && ( index < listUndo.size( ) ) )
    {
      listUndo.get( index ).redo( );
      index++;
      repaint( );
    }
    if( index == 0 ) buttons[ UNDO_BT ].setSelected( true );
    else buttons[ UNDO_BT ].setSelected( false );

    if( index == listUndo.size( ) ) buttons[ REDO_BT ].setSelected( true );
    else buttons[ REDO_BT ].setSelected( false );
  }

  /**
   * Draws from back to front: the scale bar 100 pixels in from the right edge, with its label near
   * the bar's middle, then the compass if set, unselected and then selected walls so that
   * selection draws on top, then doors, furniture and labels, and last the new wall, curve, door
   * and furniture previews.
   */
  @Override
  public void paint( Graphics g )
  {
    super.paint( g );

    // 1méter
    int sx = getWidth( ) - 100;
    g.drawLine( sx, 20, sx + LEPTEK, 20 );
    g.drawString( "1m", sx + 30 - 4, 19 );

    if( compass != null )
      compass.paint( g );

    // először a nem kiválasztott falakat rajzoljuk ki
    for( Wall akt : listWall )
      if( !akt.IsSelected( ) ) akt.draw( g );

    for( CurveWall akt : listCurveWall )
      if( !akt.IsSelected( ) ) akt.draw( g );

    for( Wall akt : listWall )
      if( akt.IsSelected( ) ) akt.draw( g );

    for( CurveWall akt : listCurveWall )
      if( akt.IsSelected( ) ) akt.draw( g );


    for( Door akt : listDoor )
      akt.draw( g );

    for( Furniture akt : listFurniture )
      akt.Paint( g );

    for( Text akt : listText )
      akt.draw( g );

    // rajzolja a még beépitésnél lévő objektumokat
    if( new_wall != null )
      new_wall.draw( g );

    if( new_c_wall != null )
      new_c_wall.draw( g );

    if( new_door != null )
      new_door.draw( g );

    if( new_furn != null )
      new_furn.Paint( g );
  }
}
