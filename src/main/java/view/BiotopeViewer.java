/*
 * Main Swing window that shows a running biotope as a zoomed grid of coloured cells, a pie chart
 * with a turn label, a table of per-type counts, and turn controls. The window observes a Biotope.
 * Each update() either rebuilds the table for a new biotope or only refreshes its numbers, then
 * repaints the grid. The flags isRunning and firstTime decide which happens: choosing New Biotope
 * clears isRunning, so the next update wipes the old labels and pie chart and builds new ones. The
 * static finchColors map is filled during that rebuild and is then read when the cells are
 * painted.
 */
package view;

import controller.Controller;
import controller.InitializerDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.biotope.Biotope;
import model.biotope.SpecificAnimalType;
import model.finch.FinchType;

public class BiotopeViewer extends JFrame implements Observer {
	
	private static final int WINDOW_WIDTH=800;
	private static final int WINDOW_HEIGHT=700;
	/**
	 * Screen size is read once, at construction, and is used to centre both this frame and the
	 * new-biotope dialog.
	 */
	private Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
	private static final long serialVersionUID = 1L;
	/**
	 * When isRunning is false, update() treats the biotope as new and sets firstTime. The
	 * firstTime block then builds the table, picks the zoom and clears the flag.
	 */
	private boolean firstTime=true;
	private boolean isRunning=false;
	private AreaPanel ap;
	/**
	 * Size of the black placeholder grid shown before any biotope exists.
	 */
	private static final int XDEF=300,YDEF=300;
	//the 5 categories are:
	//finchtype,
	//	 population,
	//	 born,
	//	 died from old age,
	//	 and died from ticks
	private static final int CATEGORIES=5; 
	/**
	 * These values are grid columns in the stats panel and also indexes into statLabels and the
	 * total arrays. update() walks statLabels with x counting up from 0, so the list order must
	 * match these numbers.
	 */
	private static final int FINCHTYPE=0,POPULATION=1,BORN=2,DIED_FROM_AGE=3,DIED_FROM_TICKS=4;
	/**
	 * One list per column. Each list holds one label per animal type, in getSpecificAnimalTypes
	 * order, followed by one totals label.
	 */
	private ArrayList<LinkedList<JLabel>> statLabels;
	/**
	 * Static, so it is shared by every viewer. It is filled in update() with one colour per finch
	 * type met, and is handed to the pie chart.
	 */
	private static final Map<FinchType,Color> finchColors=
		new HashMap<FinchType,Color>();
	private JPanel stats;
	private GridBagConstraints gbcStats;
	private Controller controller;
	private JPanel chart;
	private PieChart pieChart;
	private JLabel turnCount;
	private JSpinner xTurns;
	private JButton advanceXTurns;
	private JToggleButton startPause;
	
	public BiotopeViewer (Controller c) {
		super("Galapagos");
		// Closing the window disposes it, and the windowClosed callback that follows then exits
		// the process.
		this.addWindowListener(new mainWindowAdapter());
		controller=c;
		statLabels=new ArrayList<LinkedList<JLabel>>(CATEGORIES);
		for (int i=0;i<CATEGORIES;i++) statLabels.add(new LinkedList<JLabel>());
		//make a menu
		JMenuBar menu=new JMenuBar();
		JMenu btmenu=new JMenu("File");
		btmenu.addMenuListener(controller);
		JMenuItem newbt=new JMenuItem("New Biotope");
		JMenuItem quitbt=new JMenuItem("Quit");
		// selfActionListener matches this command to open the new-biotope dialog.
		newbt.setActionCommand("new");
		newbt.addActionListener(new selfActionListener());
		quitbt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// showConfirmDialog returns 0 (YES_OPTION) only when Yes is chosen; No or closing
				// the dialog leaves the program running.
				if (JOptionPane.showConfirmDialog(BiotopeViewer.this
						,"Really quit?","Close the Biotope",
						JOptionPane.YES_NO_OPTION)==0) {
					BiotopeViewer.this.dispose();
					System.exit(0);
				}
			}
		});
		btmenu.add(newbt);
		btmenu.add(quitbt);
		menu.add(btmenu);
		this.setJMenuBar(menu);
		//make it look OK
		this.setSize(WINDOW_WIDTH,WINDOW_HEIGHT);
		this.setMinimumSize(new Dimension(WINDOW_WIDTH,WINDOW_HEIGHT));
		// Centres the frame; for example, a 1920x1080 screen and an 800x700 window give the
		// location (560,190).
		this.setLocation((d.width-this.getWidth())/2,(d.height-this.getHeight())/2);
		this.setVisible(true);
		//set the default 2x2 layout and panel views
		GridBagLayout gbTop=new GridBagLayout();
		// The one gbcTop is reused for all four panels, so settings carry over. Image goes
		// top-left and chart top-right. Stats goes in row 1 spanning two columns, and buttons go
		// in row 3, keeping gridwidth 2 and weightx 1.0 from the earlier steps.
		this.setLayout(gbTop);
		GridBagConstraints gbcTop=new GridBagConstraints();
		JPanel image=new JPanel();
		chart=new JPanel();
		stats=new JPanel();
		JPanel buttons=new JPanel();
		gbcTop.gridx=0;
		gbcTop.gridy=0;
		gbcTop.insets=new Insets(10,10,10,10);
		gbcTop.fill=GridBagConstraints.BOTH;
		this.add(image,gbcTop);
		gbcTop.weightx=1.0;
		gbcTop.gridx=1;
		gbcTop.insets=new Insets(10,0,10,10);
		this.add(chart,gbcTop);
		gbcTop.weighty=1.0;
		gbcTop.gridx=0;
		gbcTop.gridy=1;
		gbcTop.gridwidth=2;
		gbcTop.insets=new Insets(0,10,2,10);
		this.add(stats,gbcTop);
		gbcTop.weighty=0;
		gbcTop.gridy=3;
		this.add(buttons,gbcTop);
		//add a border to see the boundaries
		Border b=BorderFactory.createEtchedBorder();
		image.setBorder(b);
		chart.setBorder(b);
		stats.setBorder(b);
		buttons.setBorder(b);
		//add the view panel, ready to receive clearing commands
		ap=new AreaPanel();
		// Zoom 1 and all-black pixels give an empty 300x300 area until the first biotope arrives.
		// Pixels are set first and update() is called after, the same order used in update()
		// below.
		ap.reset(XDEF,YDEF,1);
		for (int x=0;x<XDEF;x++)
			for (int y=0;y<YDEF;y++)
				ap.pixel(x, y, Color.BLACK);
		ap.update();
		image.add(ap, gbcTop);
		//set up the chart panel
		GridBagLayout gbChart=new GridBagLayout();
		GridBagConstraints gbcChart=new GridBagConstraints();
		chart.setLayout(gbChart);
		Dimension chartDim=new Dimension(350,300);
		chart.setPreferredSize(chartDim);
		chart.setMinimumSize(chartDim);
		
		pieChart=new PieChart(finchColors);
		// The pie chart gets its own GridBagLayout so the turn label can be anchored to its
		// lower-left corner.
		pieChart.setLayout(gbChart);
		gbcChart.fill=GridBagConstraints.BOTH;
		gbcChart.weightx=1.0; gbcChart.weighty=1.0;
		chart.add(pieChart,gbcChart);		
		//Enter turn count label
		gbcChart.anchor=GridBagConstraints.LAST_LINE_START;
		gbcChart.fill=GridBagConstraints.HORIZONTAL;
		gbcChart.insets=new Insets(0,3,3,3);
		turnCount=new JLabel("Turn:");
		pieChart.add(turnCount,gbcChart);
		
		//Enter population title panel
		GridBagLayout gbStats=new GridBagLayout();
		gbcStats=new GridBagConstraints();
		stats.setLayout(gbStats);
		Font titleFont=new Font("SansSerif",Font.BOLD,14);
		JLabel title=new JLabel("Finches");
		title.setFont(titleFont);
		gbcStats.anchor=GridBagConstraints.FIRST_LINE_START;
		gbcStats.weightx=1.0;gbcStats.weighty=1.0;
		// Header columns use the same constants as the data labels placed later with
		// gbcStats.gridx=x, so each header sits above its values.
		gbcStats.gridx=FINCHTYPE;gbcStats.gridy=0;
		gbcStats.insets=new Insets(0,3,3,3);
		stats.add(title,gbcStats);
		JLabel population=new JLabel("Population");
		population.setFont(titleFont);
		gbcStats.anchor=GridBagConstraints.PAGE_START;
		gbcStats.gridx=POPULATION;
		stats.add(population,gbcStats);
		JLabel born=new JLabel("Born");
		born.setFont(titleFont);
		gbcStats.gridx=BORN;
		stats.add(born,gbcStats);
		JLabel diedFromAge=new JLabel("Died from age");
		diedFromAge.setFont(titleFont);
		gbcStats.gridx=DIED_FROM_AGE;
		stats.add(diedFromAge,gbcStats);
		JLabel diedFromTicks=new JLabel("Died from ticks");
		diedFromTicks.setFont(titleFont);
		gbcStats.gridx=DIED_FROM_TICKS;
		stats.add(diedFromTicks,gbcStats);
		// gbcStats is a field that update() goes on using, so these insets, and weightx/weighty of
		// 1.0, also apply to every data label.
		gbcStats.insets=new Insets(2,2,2,2);
		
		//Enter buttons panel
		GridBagLayout gbButtons=new GridBagLayout();
		buttons.setLayout(gbButtons);
		GridBagConstraints gbcButtons=new GridBagConstraints();
		JLabel xTurnsLabel=new JLabel("Advance turns: ");
		// Starts at 0, bounded 0..1000, step 10.
		xTurns=new JSpinner(new SpinnerNumberModel(0, 0, 1000, 10));
		advanceXTurns=new JButton("Go");
		startPause=new JToggleButton(">>");

		// The Go button keeps its default action command, its text "Go", until the spinner first
		// changes. After that its command is the chosen count.
		xTurns.addChangeListener(new SpinnerListener());	
		advanceXTurns.addActionListener(controller);
		startPause.addActionListener(controller);
		// The Go button notifies the controller and also selfActionListener, whose non-"new"
		// branch selects the start/pause toggle.
		advanceXTurns.addActionListener(new selfActionListener());
		startPause.setActionCommand("toggle");
		Dimension d=new Dimension(80,20);
		xTurns.setPreferredSize(d);
		advanceXTurns.setPreferredSize(d);
		startPause.setPreferredSize(d);
		int placementX=0;
		gbcButtons.insets=new Insets(3,3,3,3);
		gbcButtons.anchor=GridBagConstraints.LINE_START;
		gbcButtons.gridx=placementX++;
		gbcButtons.gridy=0;
		buttons.add(xTurnsLabel, gbcButtons);
		gbcButtons.gridx=placementX++;
		gbcButtons.gridy=0;
		// All three turn controls stay disabled until New Biotope has been chosen once.
		xTurns.setEnabled(false);
		buttons.add(xTurns, gbcButtons);
		gbcButtons.gridx=placementX++;
		advanceXTurns.setEnabled(false);
		buttons.add(advanceXTurns,gbcButtons);
		gbcButtons.anchor=GridBagConstraints.LINE_END;
		gbcButtons.weightx=1.0;
		gbcButtons.gridx=placementX++;	
		startPause.setEnabled(false);
		buttons.add(startPause,gbcButtons);
		this.validate();
	}

	
	/** This is called whenever the Biotope has an updated observable - the entire
	 * Biotope, with its current information (which is the same as with its previous
	 * (except for population sizes, which may have changed).
	 */
	public void update(Observable o, Object info) {
		// o is the biotope with its animals and things...
		
		Biotope b=(Biotope)o;
		// Reached on the very first update and after New Biotope clears the flag. The labels of
		// the previous biotope are removed from the panel and their lists emptied, so the rebuild
		// below starts from empty columns.
		if (! isRunning){
			isRunning=true;
			//this is a new biotope. clear current sidebars
			for (LinkedList<JLabel> llj:statLabels) {
				for (JLabel l:llj)
					stats.remove(l);
				llj.clear();
			}
			pieChart.clear();
			firstTime=true;
			this.repaint();
		}
		if (firstTime){
			firstTime=false;
			// add pieChart to the list of Observables in b
			b.addObserver(pieChart);
			// update pieChart - this ensures that pieChart starts new 'Pie'
			// (although at this point, none of the parameters of pieChart have
			// real values - see below
			pieChart.update(b, null);
			
			//Auto-zoom small biotopes, no zoom above 150 squares
			int size=Math.max(b.XMAX, b.YMAX);
			int zoomFactor=0;
			if (size>150) {zoomFactor=1;
			} else if (size>100) {zoomFactor=2;
			} else if (size>75) {zoomFactor=3;
			} else if (size>60) {zoomFactor=4;
			} else zoomFactor=5;
			ap.reset(b.XMAX,b.YMAX,zoomFactor);

			Font totalFont=new Font("SansSerif",Font.BOLD,14);
			//finchType -position on screen in rows
			int x=0, y=0;
			// Length is CATEGORIES-1, but only index POPULATION is written and read in this block.
			int[] total=new int[statLabels.size()-1]; //minus finchtype itself
			// x walks columns through statLabels, and y counts rows from 1 because row 0 holds the
			// headers.
			for (LinkedList<JLabel> llj : statLabels) {
				// creates list labels for finchTypes, population, etc., and populates the sidebar
				// (adds them to the 'stats' JPanel)
				for (SpecificAnimalType t : b.getSpecificAnimalTypes()) {
					if (x==POPULATION) 	total[x]+=b.getPopulationSize(t);
					FinchType ft=(FinchType)t;
					String name;
					// Sets the display name and stores the type's colour in finchColors; the
					// border below and the cell painting further down both read that colour. An
					// unlisted type gets an empty name and no colour entry.
					switch(ft) {
						case SAMARITAN:name=" Samaritan ";
							finchColors.put(ft, Color.GREEN);
							break;
						case CHEATER:name=" Cheater ";
							finchColors.put(ft, Color.YELLOW);
							break;
						case RANDOM:name=" Random ";
							finchColors.put(ft, Color.GRAY);
							break;
						case TITFORTAT:name=" TitForTat ";
							finchColors.put(ft, Color.BLUE);
							break;
						case GRUMPY_OLD:name=" Grumpy Old ";
							finchColors.put(ft, Color.DARK_GRAY);
							break;
						case GRUDGER:name=" Grudger ";
							finchColors.put(ft, Color.ORANGE);
							break;
						case SUSPICIOUS_TITFORTAT:name=" Suspicious TitForTat ";
							finchColors.put(ft, Color.RED);
							break;
						case PROBING_TITFORTAT:name=" Probing TitForTat ";
							finchColors.put(ft, Color.PINK);
							break;
						case FLIPFLOPPER:name=" FlipFlopper ";
							finchColors.put(ft, Color.CYAN);
							break;
						case TRAUMA:name=" Trauma ";
							finchColors.put(ft, Color.MAGENTA);
							break;
						default: name="";
					}
					JLabel l;
					if (x==FINCHTYPE) {
						 l=new JLabel(name);
						 l.setBorder(BorderFactory.createLineBorder(
								 finchColors.get(ft),2));
					 }
					else if (x==POPULATION) l=new JLabel(String.valueOf(b.getPopulationSize(t)));
					else 	l=new JLabel("0");
					llj.add(l);
					// Numbers are right-aligned and names left-aligned.
					if (x!=FINCHTYPE) gbcStats.anchor=GridBagConstraints.EAST;
					else gbcStats.anchor=GridBagConstraints.WEST;
					gbcStats.gridx=x;
					gbcStats.gridy=++y;
					stats.add(l,gbcStats);
				}
				//add total
				gbcStats.gridy=++y;
				JLabel l;
					if (x==FINCHTYPE) {l=new JLabel("Totals:");
						l.setFont(totalFont);
						l.setForeground(Color.RED);
						llj.add(l);
						stats.add(l,gbcStats);
					}
					else if (x==POPULATION){					
						l=new JLabel(Integer.toString(total[x]));
						l.setForeground(Color.RED);					
						llj.add(l);
						stats.add(l,gbcStats);
					} else {
						l=new JLabel("0");
						l.setForeground(Color.RED);
						gbcStats.gridx=x;
						llj.add(l);
						stats.add(l,gbcStats);
					}
			y=0;
			x++;
			}
			// Resizes the window to fit the newly added labels.
			this.pack();
		}
		// write turn number in turnCount label
		turnCount.setText(new StringBuilder("Turn: ").append(
				Integer.toString(b.getTurnsCompleted())).toString());
		
		// Refresh pass, run on every update. y indexes each column list by type position, which
		// matches only while getSpecificAnimalTypes keeps the order it had when the labels were
		// built.
		int x=0,y=0;
		int[] total=new int[statLabels.size()];
		for (LinkedList<JLabel> llj : statLabels) {
			for (SpecificAnimalType t : b.getSpecificAnimalTypes()) {
				int num=0;
				// For the FINCHTYPE column num stays 0 and the names are left untouched.
				switch (x) {
				case POPULATION : num=b.getPopulationSize(t);
					break;
				case BORN : num=b.getBornLastTurn(t);
					break;
				case DIED_FROM_AGE : num=b.getDiedFromAgeLastTurn(t);
					break;
				case DIED_FROM_TICKS : num=b.getDiedFromTicksLastTurn(t);
					break;
				}
				if (x!=FINCHTYPE){
					llj.get(y).setText(String.valueOf(num));
					total[x]+=num;
				}
				y++;
			}
			// After n types, y equals n. The list holds n type labels plus the totals label, so
			// y+1==size points y at the totals; for example, 3 types give y=3, size 4, and get(3)
			// is the totals label.
			if (x!=FINCHTYPE&&y+1==llj.size()) {
				llj.get(y).setText(String.valueOf(total[x]));
			}
			y=0;
			x++;
		}
		
		// Each cell is painted black when empty, otherwise in its occupant's type colour, looked
		// up in finchColors.
		for (x=0;x<b.XMAX;x++)
			for (y=0;y<b.YMAX;y++){
				Color color;
				if(b.getAnimalOn(x, y)==null) color=Color.black;
				else {
					FinchType ft=(FinchType)b.getAnimalOn(x, y).getSpecificType();
					color=finchColors.get(ft);
				}
				ap.pixel(x, y, color);
			}
		// The grid shows the new pixels only after update() is called, once all cells are set.
		ap.update();
		this.validate();
	}
	
	/**
	 * Defines the adaptor that listens to the events of this
	 * viewer and updates accordingly
	 */
	private class selfActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// "new" comes only from the New Biotope menu item; any other event reaching here comes
			// from the Go button.
			if (e.getActionCommand()=="new") {
				// new biotope window, if biotope is running, pause it 
				if (isRunning) isRunning=false;
				//make a Dialogue box
				InitializerDialog id=new InitializerDialog(BiotopeViewer.this,controller);
				// display the new dialogue box - to get the new initializing info
				// to the controller 
				// after it generates the new Biotope, the /update method/ of this class
				// will be called (following the Observer pattern) and will be
				// integrated into this class
				id.pack();
				id.setResizable(false);
				id.setLocation((d.width-id.getWidth())/2,
								(d.height-id.getHeight())/2);
				id.setVisible(true);
				xTurns.setEnabled(true);
				advanceXTurns.setEnabled(true);
				startPause.setEnabled(true);
			} else {
				// A Go press marks the start/pause toggle as selected.
				startPause.setSelected(true);
			}
		}
	}
	
	private class SpinnerListener implements ChangeListener{
		public void stateChanged(ChangeEvent e){
			// SpinnerNumberModel built from ints yields Integer values, so the cast holds. For
			// example, a value of 30 sets the Go command to "30".
			int acmd=(Integer)((JSpinner)e.getSource()).getValue();
			advanceXTurns.setActionCommand(Integer.toString(acmd));
		}
	}
	
	 private class mainWindowAdapter extends WindowAdapter{
		 @Override
		public void windowClosing(WindowEvent e){
			Window w=e.getWindow();
			w.dispose();
		}
		 @Override
		public void windowClosed(WindowEvent e){
				System.exit(0);
		}
		}
}
