/*
 * Runs a timed multiplication quiz in one full-screen Swing window. A start screen shows the
 * stored score history, and a play screen gives sixteen random products whose answers are typed on
 * an on-screen keypad. After End the answers are scored and the result is written to a per-user
 * text file. Layout is absolute on a 1366x768 design grid that adjustscreen scales to the display,
 * and widgets are shown or hidden only by changing their bounds. Button clicks go to
 * actionPerformed and label clicks to theMouseListener; both share the frame's fields, the inner
 * HistoryData reads and rewrites the file, and givehelp1 and givehelp2 run hint steps on
 * background threads.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

/**
 * Keeps every widget and all quiz state in fields, so the handlers, the inner listener, the hint
 * threads and HistoryData talk to each other only through them. Arrays that hold exercise data are
 * sized 21, but only slots 1 to 16 are filled and positioned, and index 0 is left out by most
 * loops.
 */
class NewFrame extends JFrame implements ActionListener {
    public static final String APP_ID = "Mtesting11";
    public final HistoryData history = new HistoryData();
    /**
     * Launch values read from system properties in the constructor. They are passed back unchanged
     * to AppLauncher.returnToEnLoaderAndExit each time the window hands control back.
     */
    private final int level;
    private final int case1;
    private final int page;
    private final int choice;
    private final int fromwhereLoader;
    private final int userId;
    /**
     * Relative history path built from the usr property: usr=7 gives MData11/history7.txt.
     * HistoryData adds the Files/ prefix and resolves the result through DataPaths.getDataFile.
     */
    String filenameSt;
    

    
    /**
     * Loads the history file into stdate, succ, sec and allrecords through the shared HistoryData
     * instance. If the file cannot be opened, an empty one is created instead.
     */
    public void readHistoryFile(){
        history.readhistoryfile();        
    } 

    /**
     * Shared scratch results. findtheposition writes xpos, ypos, xwidth and yheight, and
     * findIconsizes writes xIconWidth and yIconHeight. Callers must use them right after the call,
     * because the next call overwrites them. screenW and screenH come from adjustscreen.
     */
    int counter,fontSize,xpos,ypos,xwidth,yheight,xIconWidth,yIconHeight,screenW,screenH;
    /**
     * xpixel and ypixel are screen pixels per design unit of the 1366x768 grid, set by
     * adjustscreen. Until it runs they are 0, so every scaled size would come out as 0.
     */
    float xpixel,ypixel,ratio;
    /**
     * number[slot][1] and number[slot][2] are the two factors of an exercise, and theRezult holds
     * their product.
     */
    int[][] number=new int[21][3]; //all test exercises
    int[] theRezult=new int[21]; //correct results of the exercises
    int[] theAnswer=new int[21]; //all answers
    String[] theAnswerst=new String[21]; //all answers as strings
    
    int[] difficulty=new int[21]; //difficulty level of each exercise
    int[] oflevel=new int[4]; //number of chosen exercises per difficulty level 1-3
    /**
     * Number of exercises accepted so far. It is also the index of the last filled slot, since
     * each accepted pair is stored at number[allexercises].
     */
    int allexercises;
    /**
     * Hint mode chosen in mouseClicked. Mode 1 offers only go1b, mode 2 offers go1b and go2b
     * together, and mode 3 shows only go2b, in go1b's place.
     */
    int thehelp;
    String[] textofline=new String[11];
    boolean acceptchoice;
    /**
     * Set true when enter is pressed for a slot. It is cleared again when the learner clicks that
     * slot to edit it, and findthenextfreeposition looks for the first slot where it is false.
     */
    boolean[] isgivenanswer=new boolean[21];
    /**
     * True while answers may be typed. It is set by writeexercises and by any keypad click, and
     * cleared at End, which switches clicks on answers from editing to opening hints.
     */
    boolean issolving;
    /**
     * True until the first End in this window. While true, imagesrun shows the long instructions
     * before the exercises.
     */
    boolean firsttime;
    int ycoordinate,stage; //1-instructions 2- exercises 3-end
    String strDate;
    /**
     * Results of the last test: the count of correct slots out of 16, and the whole seconds from
     * the moment the exercises appeared until End.
     */
    int theSuccesses;
    int theSeconds;
    /**
     * History records, 1-based and filled by readRecords. Record k has its date text in stdate[k],
     * its successes in succ[k] and its seconds in sec[k]; sttime[k] holds the seconds formatted by
     * makesttime.
     */
    String[] stdate=new String[1000];
    int[] succ=new int[1000];
    int[] sec=new int[1000];
    String[] sttime=new String[1000];
    
    /**
     * allrecords is the number of lines read from the file. theFirst is the record number shown in
     * the top row of the history table, and the arrow labels move it by one.
     */
    int allrecords,theFirst;
    /**
     * Milliseconds from System.currentTimeMillis: time1 is taken when the exercises appear, time2
     * when End is pressed.
     */
    long time1,time2;
    /**
     * Hint step counter. givehelp sets it to -1, and each go1b or go2b click adds one before
     * starting the hint thread that reads it.
     */
    int gostep;
    /**
     * Digits typed per slot. thedigit[slot][1..3] holds them in typing order, with -1 meaning
     * empty, and alldigits[slot] counts them from 0 to 3.
     */
    int[][] thedigit=new int[17][4];
    int[] alldigits=new int[17];
    int[] digitsofcase=new int[150];
    /**
     * 1 while the start screen is shown and 2 during play. The window-closing listener switches on
     * it.
     */
    int fromwhere;
    /**
     * Slot that receives keypad input, from 1 to 16. The value 17 means no slot is open, and
     * keypad clicks are then ignored.
     */
    int postowrite;
    JButton playb, exitb, theendb,homeb,instructions1b,historyb,newhistoryb,exithelpb,gob,go1b,go2b;
    
    ImageIcon  unknownIcon,uparrowIcon,downarrowIcon,starIcon,arcIcon,unitarcIcon,backunitarcIcon;
    ImageIcon linenumberIcon,IconO,IconW,IconR,IconG,IconY,theendIcon,blueIcon,lightblueIcon,pinkIcon;
    ImageIcon redIcon,magentaIcon,aquaIcon,yellowIcon,greenIcon,enterIcon,tickIcon,nottickIcon;
    ImageIcon choiceIcon,byeIcon,exitinstructionsIcon,playIcon,homeIcon,instructionsIcon,instructionsIcon2;
    ImageIcon  chooseIcon,equalIcon,plusIcon ,numberlabelIcon,timesIcon,divideIcon;
    ImageIcon nullIconG,nullIconY,nullIconR,nullIconW,circleIcon,circleWIcon,circledotIcon,speakingIcon;
    ImageIcon notspeakingIcon,answersIcon,baseIcon,selectionIcon,goIcon,goIcon1;
    
    JLabel uparrowLabel,downarrowLabel,unitarcLabel[],arcLabel,starLabel[],
            linenumberLabel[],numberlinebaseLabel,numberlineLabel,verticallineLabel[],
            lineLabel[],instructionsLabel,operationPanelLabel[],
            textnumberLabel[][],texthistoryLabel[][],historyLabel[][],textoperLabel[],
            textequalLabel[],answerLabel[][],choiceLabel[],textchooseLabel,chooseLabel,selectionLabel,baseLabel,
            textbuttonLabel[],buttonLabel[],helpLabel[],texthelpLabel[],opLabel,op2Label,
            explainLabel[],explainPanelLabel[],explainLabel1,infoLabel1,
            infoLabel2,numbersLabel[],numsuccessLabel[],
            timesLabel,btimesLabel,speakingLabel,notspeakingLabel,circle1Label,circle2Label,
                    answersPanelLabel1,answersPanelLabel2, infoPanelLabel;
    JPanel textPanel, numberPanel[], numbersPanel[], explainPanel1, explain2Panel;
    JLabel backgroundPanelLabel,historyPanelLabel,divisionPanelLabel,wallPanelLabel,floorPanelLabel;
    /**
     * Answer text per slot as last built from the keypad. An empty string makes
     * findthenextfreeposition treat the slot as free.
     */
    String[] stofposition=new String[17];
    /**
     * areenabled tracks the keypad's enabled state. exerciseison is true from imagesrun until End;
     * together with issolving it decides whether a click on an answer edits it or opens a hint.
     */
    boolean areenabled,exerciseison,answerisgiven;
    boolean iscasesellected[]=new boolean[5];
    boolean hastakenhelp;
    /**
     * Reader shared with HistoryData: openfileRead sets it, and closefileRead closes it and sets
     * it back to null.
     */
    Scanner input;
    private Formatter output;

    /**
     * Builds every widget and adds it to the frame, then either hands control straight back
     * through AppLauncher or shows the start screen. Absent properties default to 0.
     * Integer.parseInt throws NumberFormatException if a property holds non-numeric text.
     */
    public NewFrame() {
        this.level = Integer.parseInt(System.getProperty("lvl", "0"));
        this.case1 = Integer.parseInt(System.getProperty("case", "0"));
        this.page = Integer.parseInt(System.getProperty("page", "0"));
        this.choice = Integer.parseInt(System.getProperty("choice", "0"));
        this.fromwhereLoader = Integer.parseInt(System.getProperty("fromwhereLoader", "0"));
        this.userId = Integer.parseInt(System.getProperty("usr", "0"));
        this.filenameSt = "MData11/history" + Integer.toString(this.userId) + ".txt";
    
    fromwhere=1;  // 1-choices 2-play
    
    // Closing is left to the listener. When fromwhere is 1 or 2 it hands control back through
    // AppLauncher and ignores any exception; for any other fromwhere value the window stays open.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener( new WindowAdapter() { public void windowClosing( WindowEvent evt ) {switch (fromwhere) {case 1: try { AppLauncher.returnToEnLoaderAndExit(Mtesting11.class, level, case1, page, choice, fromwhereLoader, userId); } catch (Exception ignored) { }  break; case 2:   try { AppLauncher.returnToEnLoaderAndExit(Mtesting11.class, level, case1, page, choice, fromwhereLoader, userId); } catch (Exception ignored) { }  break; }}});
    
    ratio=(float)768/1366;

        // Must run before the first findIconsizes or findtheposition call, because both multiply
        // by xpixel and ypixel.
        adjustscreen();
        
         
    
    for(int j=0;j<150;j++){
                 
    digitsofcase[j]=3;
    }
    
    for(int j=0;j<17;j++){
         alldigits[j]=0;             
    }
    
    setVisible( true );
    setSize( screenW,screenH );
    // With a null layout, each component appears only at the bounds it is given later. Components
    // that never get bounds keep zero size and cannot be seen.
    setLayout(null);
    // Each findIconsizes call sets the size used by the getScaledInstance calls that follow it, so
    // the order of these calls decides every icon's size. Here the two arrows get 60x40 design
    // units.
    findIconsizes(60,40);
    uparrowIcon =new ImageIcon(new ImageIcon("Files/Pic/uparrow.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));     
    downarrowIcon=new ImageIcon(new ImageIcon("Files/Pic/downarrow.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    
    findIconsizes(60,60);    
    starIcon=new ImageIcon(new ImageIcon("Files/Pic/star.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(80,26);
    unitarcIcon=new ImageIcon(new ImageIcon("Files/Pic/thearc.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    backunitarcIcon=new ImageIcon(new ImageIcon("Files/Pic/thebackarc.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
   
    // These colour images are scaled to 1400x800 design units, which is larger than the grid. A
    // label backed by one of them shows the part that fits inside the label's bounds.
    findIconsizes(1400,800);        
    blueIcon= new ImageIcon(new ImageIcon("Files/Pic/blue.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    lightblueIcon= new ImageIcon(new ImageIcon("Files/Pic/lightblue.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));    
    pinkIcon= new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    magentaIcon= new ImageIcon(new ImageIcon("Files/Pic/magenta.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    aquaIcon= new ImageIcon(new ImageIcon("Files/Pic/aqua.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    redIcon= new ImageIcon(new ImageIcon("Files/Pic/red.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    
    yellowIcon= new ImageIcon(new ImageIcon("Files/Pic/yellow.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    
    findIconsizes(35,35);
    tickIcon= new ImageIcon(new ImageIcon("Files/Pic/tick.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    nottickIcon= new ImageIcon(new ImageIcon("Files/Pic/nottick.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(120,30);
    choiceIcon=new ImageIcon(new ImageIcon("Files/Pic/tittle.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(150,30);
    chooseIcon=new ImageIcon(new ImageIcon("Files/Pic/answerpanel.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(60,55);
    goIcon=new ImageIcon(new ImageIcon("Files/Pic/go.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(1200,700);
    baseIcon =new ImageIcon(new ImageIcon("Files/Icons/labelsbase.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(50,40);
    unknownIcon=new ImageIcon(new ImageIcon("Files/Pic/help.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    exitinstructionsIcon=new ImageIcon(new ImageIcon("Files/Pic/exitinstructions2.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));

    goIcon1=new ImageIcon(new ImageIcon("Files/Pic/go.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(65,55);
    byeIcon =new ImageIcon(new ImageIcon("Files/Pic/bye.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    playIcon =new ImageIcon(new ImageIcon("Files/Pic/play.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    homeIcon =new ImageIcon(new ImageIcon("Files/Pic/home.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    theendIcon =new ImageIcon(new ImageIcon("Files/Pic/end2.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(60,50);
    instructionsIcon =new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(50,40);
    instructionsIcon2 =new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(35,30);
    plusIcon= new ImageIcon(new ImageIcon("Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    divideIcon= new ImageIcon(new ImageIcon("Files/Pic/div.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    timesIcon= new ImageIcon(new ImageIcon("Files/Pic/times.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    equalIcon= new ImageIcon(new ImageIcon("Files/Pic/equal.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(60,50);
    
    
    nullIconG=new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    nullIconY=new ImageIcon(new ImageIcon("Files/Pic/num1Y.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    nullIconR=new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    nullIconW=new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    
    findIconsizes(100,45);
    numberlabelIcon=new ImageIcon(new ImageIcon("Files/Pic/num2Y.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    
    findIconsizes(55,35);
        
    IconW = new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    IconO =new ImageIcon(new ImageIcon("Files/Pic/num1O.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    IconG =new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    IconR =new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(60,50);
    enterIcon= new ImageIcon(new ImageIcon("Files/Pic/enter.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(30,30);
    
    circleIcon= new ImageIcon(new ImageIcon("Files/Pic/circleB.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(30,30);
    circleWIcon= new ImageIcon(new ImageIcon("Files/Pic/circleW.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    circledotIcon= new ImageIcon(new ImageIcon("Files/Pic/circledot.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(50,50);
    speakingIcon= new ImageIcon(new ImageIcon("Files/Pic/speaking.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    notspeakingIcon= new ImageIcon(new ImageIcon("Files/Pic/notspeaking.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    findIconsizes(680,75);
    answersIcon= new ImageIcon(new ImageIcon("Files/Pic/answerpanel.gif").getImage().getScaledInstance(xIconWidth,yIconHeight, java.awt.Image.SCALE_SMOOTH));
    
    // gob, go1b and go2b all use goIcon1. The action handler tells them apart only by object
    // identity.
    playb=new JButton(playIcon);
    exitb = new JButton(byeIcon);
    exithelpb = new JButton(exitinstructionsIcon);
    gob = new JButton(goIcon1);
    go1b = new JButton(goIcon1);
    go2b= new JButton(goIcon1);
    theendb=new JButton(theendIcon);
    homeb=new JButton(homeIcon);
    instructions1b=new JButton(instructionsIcon);
    
    // Font sizes follow the horizontal scale. At xpixel 1.4055, 18 design units become a 25-pixel
    // font.
    int thisfontSize=(int)(18*xpixel);    
    historyb=new JButton("HISTORY");
    historyb.setFont(new Font("Serif", Font.PLAIN, thisfontSize));
    historyb.setForeground(Color.blue);
    historyb.addActionListener(this);
    newhistoryb=new JButton("CLEAR HISTORY");
    newhistoryb.setFont(new Font("Serif",Font.PLAIN, thisfontSize));
    newhistoryb.addActionListener(this);
    newhistoryb.setForeground(Color.blue);
    
    
    // Yellow strip behind each exercise row. Index 0 stays null.
    operationPanelLabel=new JLabel[21];    
        for(int i=1;i<21;i++){
            operationPanelLabel[i]=new JLabel(yellowIcon);
        }
    int the_fontSize=(int)(30*xpixel);    
    linenumberLabel=new JLabel[11];      
        for(int i=0;i<11;i++){
            linenumberLabel[i]=new JLabel();
            linenumberLabel[i].setForeground(Color.blue);
            linenumberLabel[i].setHorizontalAlignment(JLabel.CENTER);
            linenumberLabel[i].setVerticalAlignment(JLabel.CENTER);
            linenumberLabel[i].setFont(new Font("Serif", Font.BOLD, the_fontSize));        
            linenumberLabel[i].setText(Integer.toString(i));            
        }
        
    the_fontSize=(int)(36*xpixel);     
    // Columns of an exercise row: 1 is the first factor, 2 the second factor, 3 the typed answer
    // (clickable), and 4 the correct product shown after End.
    textnumberLabel = new JLabel[21][5];      
        for(int i=1;i<21;i++){
            for(int j=1;j<5;j++){
                textnumberLabel[i][j]=new JLabel();
                textnumberLabel[i][j].setForeground(Color.blue);            
                textnumberLabel[i][j].setHorizontalAlignment(JLabel.CENTER);                
                textnumberLabel[i][j].setVerticalAlignment(JLabel.CENTER);            
                textnumberLabel[i][j].setFont(new Font("Serif", Font.BOLD, the_fontSize));
            }            
        }  
        // History table of 10 rows by 3 columns (date, successes, time). Each text label sits over
        // a yellow icon label of the same bounds.
        historyLabel=new JLabel[11][4];texthistoryLabel=new JLabel[11][4];
        for(int i=1;i<11;i++){
            for(int j=1;j<4;j++){
                
                texthistoryLabel[i][j]=new JLabel();
                texthistoryLabel[i][j].setForeground(Color.blue);            
                texthistoryLabel[i][j].setHorizontalAlignment(JLabel.CENTER);                
                texthistoryLabel[i][j].setVerticalAlignment(JLabel.CENTER);            
                texthistoryLabel[i][j].setFont(new Font("Serif", Font.BOLD, the_fontSize));
                historyLabel[i][j]=new JLabel(yellowIcon);
            }            
        }  
    textoperLabel = new JLabel[21];      
        for(int i=1;i<21;i++){        
                textoperLabel[i]=new JLabel();
                textoperLabel[i].setForeground(Color.blue);
                textoperLabel[i].setHorizontalAlignment(JLabel.CENTER);
                textoperLabel[i].setVerticalAlignment(JLabel.CENTER);
                textoperLabel[i].setFont(new Font("Serif", Font.BOLD, the_fontSize));                
                textoperLabel[i].setText("x");            
        }
    textequalLabel = new JLabel[21];      
        for(int i=1;i<21;i++){                        
                textequalLabel[i]=new JLabel();
                textequalLabel[i].setForeground(Color.blue);            
                textequalLabel[i].setHorizontalAlignment(JLabel.CENTER);                
                textequalLabel[i].setVerticalAlignment(JLabel.CENTER);            
                textequalLabel[i].setFont(new Font("Serif", Font.BOLD, the_fontSize));                
                textequalLabel[i].setText("=");            
        }
    // answerLabel[i][1] sits behind the typed answer, and its icon marks state: IconG for the slot
    // being typed, IconO otherwise, and IconR for a wrong answer after End. answerLabel[i][2] sits
    // behind the correct product.
    answerLabel = new JLabel[21][3];      
        for(int i=1;i<21;i++){
            for(int j=1;j<3;j++){
                answerLabel[i][j]=new JLabel(IconO);
            }            
        }
    uparrowLabel=new JLabel(uparrowIcon);
    downarrowLabel=new JLabel(downarrowIcon);
    arcLabel = new JLabel();
    
    unitarcLabel=new JLabel[11];
    for(int i=0;i<11;i++){unitarcLabel[i]=new JLabel(unitarcIcon);}
    
    starLabel=new JLabel[3];
    for(int i=1;i<3;i++){starLabel[i]=new JLabel(starIcon);}
    verticallineLabel=new JLabel[11];
    for(int i=0;i<11;i++){verticallineLabel[i]=new JLabel(blueIcon);}
    
    numberlineLabel=new JLabel(blueIcon);
     numberlinebaseLabel=new JLabel(aquaIcon);
    instructionsLabel = new JLabel();
    lineLabel=new JLabel[11];
    for(int i=1;i<11;i++){
        lineLabel[i]=new JLabel();
        lineLabel[i].setFont(new Font("Serif", Font.BOLD, the_fontSize));
        lineLabel[i].setForeground(Color.blue);
        lineLabel[i].setHorizontalAlignment(JLabel.LEFT);        
        lineLabel[i].setVerticalAlignment(JLabel.CENTER);     
    }
   
    chooseLabel= new JLabel(chooseIcon);
    int the_fontSize3=(int)(20*xpixel); 
    textchooseLabel=new JLabel("\u00c5\u00d0\u00c9\u00cb\u00c5\u00ce\u00c5\u00d4\u00c5:");
    textchooseLabel.setForeground(Color.blue);
    textchooseLabel.setHorizontalAlignment(JLabel.CENTER);
    textchooseLabel.setVerticalAlignment(JLabel.CENTER);
    textchooseLabel.setFont(new Font("Serif", Font.BOLD,the_fontSize3));
    explain2Panel=new JPanel();
    explain2Panel.setSize((int)(280*xpixel),(int)(30*ypixel));            
    explain2Panel.setBackground(Color.pink);
    // Keypad cells 0 to 10. Cells 0 to 9 are digit keys whose text labels take the clicks, and
    // cell 10 is enter.
    buttonLabel=new JLabel[11];    
    textbuttonLabel=new JLabel[11];    
    int theFontSize=(int)(15*xpixel);
    for(int n=0;n<11;n++){        
        buttonLabel[n]=new JLabel();        
        textbuttonLabel[n]=new JLabel();
        textbuttonLabel[n].setFont(new Font("Serif", Font.BOLD,theFontSize));            
        textbuttonLabel[n].setForeground(Color.blue);                
        textbuttonLabel[n].setHorizontalAlignment(JLabel.CENTER);    
        textbuttonLabel[n].setVerticalAlignment(JLabel.CENTER);        
    } 
    buttonLabel[10]=new JLabel(enterIcon);
    speakingLabel=new JLabel(speakingIcon);
    notspeakingLabel=new JLabel(notspeakingIcon);
    circle2Label=new JLabel(circleWIcon);
    circle1Label=new JLabel(circledotIcon);
    helpLabel=new JLabel[21];    
    texthelpLabel=new JLabel[21]; 
    baseLabel=new JLabel(baseIcon);
    selectionLabel=new JLabel(selectionIcon);
    for(int i=0;i<21;i++){
        helpLabel[i]=new JLabel();
        texthelpLabel[i]=new JLabel();        
        }
    opLabel=new JLabel(timesIcon);
    op2Label=new JLabel(divideIcon);
    for(int i=0;i<21;i++){
        int fontSize1=(int)(40*xpixel);    
        texthelpLabel[i].setFont(new Font("Serif", Font.BOLD,fontSize1));  
        texthelpLabel[i].setForeground(Color.blue);                
        texthelpLabel[i].setHorizontalAlignment(JLabel.CENTER);    
        texthelpLabel[i].setVerticalAlignment(JLabel.CENTER);
    }
    
    backgroundPanelLabel=new JLabel();        
    historyPanelLabel=new JLabel();
    wallPanelLabel=new JLabel();
    floorPanelLabel=new JLabel();
    floorPanelLabel.setIcon(blueIcon);
    wallPanelLabel.setIcon(lightblueIcon);
    
    infoPanelLabel=new JLabel();
    infoLabel1=new JLabel();
    infoLabel2=new JLabel();
    infoPanelLabel.setIcon(pinkIcon);
    explainPanel1=new JPanel();
    explainPanel1.setSize((int)(300*xpixel),(int)(30*ypixel));
    explainPanel1.setBackground(Color.pink);
    int fontSizemw=(int)(22*xpixel);
    explainLabel=new JLabel[4];
    explainLabel1=new JLabel(".");
    explainLabel1.setFont(new Font("Serif", Font.BOLD,fontSizemw));  
    explainLabel1.setForeground(Color.blue);
    explainLabel1.setHorizontalAlignment(JLabel.LEFT);    
    explainLabel1.setVerticalAlignment(JLabel.CENTER);
    
    explainPanelLabel=new JLabel[4];
    for(int i=1;i<4;i++){explainPanelLabel[i]=new JLabel(magentaIcon);}       
    
    int fontSizemd=(int)(15*xpixel);        
    for(int i=1;i<4;i++){            
        explainLabel[i]=new JLabel("");
        explainLabel[i].setFont(new Font("Serif", Font.BOLD,fontSizemd));  
        explainLabel[i].setForeground(Color.blue);
        explainLabel[i].setHorizontalAlignment(JLabel.CENTER);    
        explainLabel[i].setVerticalAlignment(JLabel.CENTER);
    }
    timesLabel=new JLabel();
    timesLabel.setIcon(timesIcon);
    btimesLabel=new JLabel();
    btimesLabel.setIcon(timesIcon);
    
    //PANELS
    answersPanelLabel1=new JLabel(magentaIcon);
    answersPanelLabel2=new JLabel(answersIcon);
    
        // A container paints its earliest-added component on top. That is why text labels are
        // added before the icon labels behind them, and the full-screen background labels come
        // last. Moving an add call changes what covers what.
        for(int i=0;i<11;i++){add(unitarcLabel[i]);}
         add(arcLabel);
       for(int i=0;i<11;i++){add(verticallineLabel[i]);add(linenumberLabel[i]);}      
       add(numberlineLabel); add(numberlinebaseLabel);     
       
       add(exithelpb);exithelpb.addActionListener(this);
       add(gob);gob.addActionListener(this);
        for(int i=1;i<3;i++){add(starLabel[i]);}
        for(int i=1;i<11;i++){add(lineLabel[i]);}  
        add(instructionsLabel);
        // Each clickable label gets its own theMouseListener. Every instance reads and writes the
        // same outer fields, so any of them handles any source.
        for(int i=0;i<21;i++){add(texthelpLabel[i]);add(helpLabel[i]);texthelpLabel[i].addMouseListener(new theMouseListener());}
        add( opLabel);add( op2Label);   
        add(go1b);go1b.addActionListener(this);
        add(go2b);go2b.addActionListener(this);
        add(baseLabel);add(selectionLabel);  add(uparrowLabel); uparrowLabel.addMouseListener(new theMouseListener());
        add(downarrowLabel); downarrowLabel.addMouseListener(new theMouseListener());
        add(theendb);theendb.addActionListener(this);        
        add(playb); playb.addActionListener(this);
        add(exitb); exitb.addActionListener(this);        
        add(homeb); homeb.addActionListener(this);       
        add(instructions1b);instructions1b.addActionListener(this);
      for(int i=1;i<21;i++){for(int j=1;j<5;j++){add(textnumberLabel[i][j]);}
      textnumberLabel[i][3].addMouseListener(new theMouseListener());} 
      
      for(int i=1;i<21;i++){add(textoperLabel[i]);
                            add(textequalLabel[i]);        
      for(int j=1;j<3;j++){add(answerLabel[i][j]); 
          
          answerLabel[i][j].addMouseListener(new theMouseListener());}}  
      
      for(int i=1;i<21;i++){
          add(operationPanelLabel[i]);
         
      }
      
      for(int i=1;i<11;i++){
          for(int j=1;j<4;j++){
          add(texthistoryLabel[i][j]);
          add(historyLabel[i][j]);
      }
      }  
      
      add(speakingLabel);add(notspeakingLabel);
      add(circle1Label); circle1Label.addMouseListener(new theMouseListener());
      add(circle2Label); circle2Label.addMouseListener(new theMouseListener());
      
      add(btimesLabel);
      add(textchooseLabel);
      add(chooseLabel);
      for(int i=0;i<11;i++){
          add(textbuttonLabel[i]);add(buttonLabel[i]);textbuttonLabel[i].addMouseListener(new theMouseListener());}
     
      add(infoLabel1); add(infoLabel2);
      
        add(infoPanelLabel);add(historyb);add(newhistoryb);  
           
      
      for(int i=1;i<4;i++){add(explainLabel[i]);add(explainPanelLabel[i]);
                  
      }
              add(  explainLabel1); add(explainPanel1);
      add(backgroundPanelLabel);add(historyPanelLabel);
      add(answersPanelLabel1);add(answersPanelLabel2);
      add(wallPanelLabel);add(floorPanelLabel);
      
    
    firsttime=true;
    
    // Only fromwhereLoader 4 or 7 opens the quiz; any other value hands control straight back once
    // the window has been built. & between booleans evaluates both sides and gives the same result
    // as && here.
    if ( ((fromwhereLoader != 7)&(fromwhereLoader != 4)) ){
        try {
            AppLauncher.returnToEnLoaderAndExit(Mtesting11.class, level, case1, page, choice, fromwhereLoader, userId);
        } catch (Exception ignored) {
        }
    }
    else {

        // Start screen: the left half holds the quiz title and the Play and exit buttons, and the
        // right half holds the history controls.
        screenForChoices();  //CHOICES
        findtheposition(20, 5, 65, 55);
        playb.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(20, 70, 65, 55);
        exitb.setBounds(xpos, ypos, xwidth, yheight);
        
        historyb.setEnabled(true);
        playb.setEnabled(true);
        
    
    
    
    }
    }
   
    /**
     * Fits the largest 1366:768 rectangle into the screen, then keeps 96% of its height. A
     * 1920x1080 screen has ratio 0.5625, which is not below 0.5622, so the else branch runs. It
     * gives screenW 1920 and screenH (int)(0.5622*1920)=1079, then (int)(0.96*1079)=1035. That
     * makes xpixel 1.4056 and ypixel 1.3477.
     */
    public void adjustscreen(){
        ratio=(float)768/1366;
        //get screen dimensions    
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension d = toolkit.getScreenSize();    
    int actualw =d.width;
    int actualh=d.height;    
    float ratioactual=(float)actualh/actualw;
    float ratio16=(float)768/1366;
    // Screen wider than the design ratio, so height is the limit. For 2560x1080, screenW becomes
    // (int)(1.7786*1080)=1920 and screenH becomes (int)(0.96*1080)=1036.
    if(ratioactual<ratio16){        
    screenH=actualh;
    screenW=(int)((float)1366/768*screenH);
    screenH=(int)(0.96*screenH);
    xpixel=(float)screenW/1366;
    ypixel=(float)screenH/768;
    }
    else{
        screenW=actualw;
        screenH=(int)(ratio16*screenW);
        screenH=(int)(0.96*screenH);
    xpixel=(float)screenW/1366;
    ypixel=(float)screenH/768;
    }
    }
   
    /**
     * Removes the last typed digit at the current position, redraws what is left and stores it as
     * the answer. With no digits typed, nothing is removed. Only digits 1 and 2 are rebuilt here,
     * even though up to three can be entered.
     */
    public void deletedigit(){
    if(  alldigits[postowrite]>0){
        thedigit[postowrite][alldigits[postowrite]]=-1;
        alldigits[postowrite]=alldigits[postowrite]-1;  
    }  
    String num_answer="";
    for(int j=1;j<3;j++){
        if( thedigit[postowrite][j]>-1){
            num_answer=num_answer+Integer.toString( thedigit[postowrite][j]);
        }
    }  
    writenumber(num_answer);  
    stofposition[postowrite]=num_answer;
    theAnswerst[postowrite]=num_answer;
    // Integer.valueOf cannot parse empty text, so a slot with no digits left stores 0 instead.
    theAnswer[postowrite]=(alldigits[postowrite]>0)?Integer.valueOf(num_answer):0;
    }
   
    /**
     * Slot 0 has no label laid out, so nothing is written when postowrite is 0.
     */
    public void writenumber(String num_answer){
             if(postowrite>0){
                         textnumberLabel[postowrite][3].setText(num_answer);
             }             
    }
    // handle button event           
    @Override
    public void actionPerformed( ActionEvent event )
    {
        
    // Each source is tested with its own if, compared by identity, so only the branch for the
    // clicked button runs.
    if(event.getSource()==historyb){displayHistory();}
    if(event.getSource()==newhistoryb){
        // A fresh HistoryData opens a Formatter on the history file, which empties it.
        // Open-then-close therefore wipes every stored record, and the table is then hidden.
        HistoryData h=new HistoryData();
        h.openfile();h.closefile();
        clearHistoryDisplay();
    }
    // fromwhere 2 tells the close handler that play is in progress. screenForPlay then starts a
    // new test through imagesrun.
    if(event.getSource()==playb){fromwhere=2; clearScreenOfplay();screenForPlay();playb.setEnabled(false);    }    
    
    // Back to the start screen. The play-only buttons are shrunk to zero size so they disappear.
    if(event.getSource()==homeb){fromwhere=1; clearScreenOfplay();screenForChoices();
    homeb.setBounds(0, 0, 0, 0);theendb.setBounds(0, 0, 0, 0);instructions1b.setBounds(0, 0, 0, 0);}
    
    // Shows the text for the current stage: 1 gives the first-time instructions, 2 the short help,
    // 3 the results. The other buttons stay off until clearinstructions turns them back on.
    if(event.getSource()==instructions1b){instructions1b.setEnabled(false);
    exitb.setEnabled(false);theendb.setEnabled(false);homeb.setEnabled(false);playb.setEnabled(false);
    writeinstructions(stage);
    }    
    // Leaves the first-time instructions and shows the sixteen exercises, which also starts the
    // clock.
    if(event.getSource()==gob){        
        stage=2;
        clearinstructions();
        writeexercises();
        issolving=true;
            }
    
        // go1b and go2b are the two hint paths, and clicking one disables the other. Each click
        // moves gostep on by one and runs the next step on a new thread, so the step's
        // Thread.sleep pauses do not block the event thread.
        if(event.getSource()==go1b){
           go2b.setEnabled(false);
           gostep=gostep+1;
           givehelp1 theprogramm =new givehelp1();
           new Thread(theprogramm).start();
        }
       
        if(event.getSource()==go2b){
           go1b.setEnabled(false);
           gostep=gostep+1;
           givehelp2 theprogramm =new givehelp2();
           new Thread(theprogramm).start();
        }
            
       // End of a test. Everything but the exit-instructions button is switched off, then the
       // result is scored, saved and shown, and wrong slots are marked.
       if(event.getSource()==theendb){
           
           exerciseison=false;    
           gob.setEnabled(false);    
           theendb.setEnabled(false);
           exitb.setEnabled(false);
           instructions1b.setEnabled(false);
          
           playb.setEnabled(false);
           
           homeb.setEnabled(false);
           issolving=false;
          
           // Whole seconds since writeexercises, truncated: 125900 ms gives 125.
           time2=System.currentTimeMillis();
           theSeconds=(int)((time2-time1)/1000); //in seconds
          
           stage=3; 
           // The date, the count and theSeconds must be ready before Dealwritehistoryfile, which
           // writes them as the new record.
           finddateString();//find date
    	        findthesuccesses();    //find the successes
           Dealwritehistoryfile();//write results
           buttonsnotenabled();
           writeinstructions(3);
         // Once false, the next imagesrun skips the first-time instructions.
         firsttime=false; 
        // for each wrong answer find correct answer
        for(int i=1;i<17;i++){    
         // A slot is correct only when its value equals the product and its text is not "". Any
         // other slot gets IconR and shows the product in column 4 beside its answer.
         if( ((theAnswer[i]==theRezult[i])&(theAnswerst[i]!="")) ){}
        else{    
            // Slots 9 to 16 reuse rows 1 to 8 of the right column. Slot 11 gives row 3, so y =
            // -25+65*3 = 170 at x 1110.
            int row=i;
            if(i>8){row=i-8;}
                answerLabel[i][1].setIcon(IconR);
            //write answer     
            textnumberLabel[i][4].setText(Integer.toString(theRezult[i]));
             if(i<9){findtheposition(610,-25+65*row, 55, 35);}
             else{findtheposition(1110,-25+65*row, 55, 35);}
             textnumberLabel[i][4].setBounds(xpos, ypos, xwidth, yheight);  
             answerLabel[i][2].setBounds(xpos, ypos, xwidth, yheight);
             answerLabel[i][2].setIcon(IconO);
            }
        }
       }
       if(event.getSource()==exitb){
      
      try {
          AppLauncher.returnToEnLoaderAndExit(Mtesting11.class, level, case1, page, choice, fromwhereLoader, userId);
      } catch (Exception ignored) {}
     
       }
       
    if(event.getSource()==exithelpb){clearinstructions();}
    }       

    /**
     * Converts design units to pixels, truncating each value. At xpixel 1.4056 and ypixel 1.3477,
     * (20,5,65,55) gives xpos 28, ypos 6, xwidth 91 and yheight 74.
     */
    public void findtheposition(int x,int y,int xsize,int ysize){
    xpos=(int)(x*xpixel);
    ypos=(int)(y*ypixel);
    xwidth=(int)(xsize*xpixel);
    yheight=(int)(ysize*ypixel);
    }
    /**
     * Same scaling as findtheposition, but only for a size. The result feeds the next
     * getScaledInstance call.
     */
    public void findIconsizes(int xsize,int ysize){  
    xIconWidth=(int)(xsize*xpixel);
    yIconHeight=(int)(ysize*ypixel);
    }
    /**
     * Lays out two columns of eight rows. Slots 1 to 8 start at x 300 and slots 9 to 16 at x 800,
     * and row j sits at y = -25+65*j (40 for row 1, 495 for row 8). The strip behind a row starts
     * 5 units higher and is 45 tall.
     */
    public void writeexercises(){   
         for(int j=1;j<9;j++){
             findtheposition(300, -30+65*j, 300, 45);operationPanelLabel[j].setBounds(xpos, ypos, xwidth, yheight);          
         
          findtheposition(310, -25+65*j, 45, 35); textnumberLabel[j][1].setBounds(xpos, ypos, xwidth, yheight);
          findtheposition(365, -25+65*j, 45, 35); textoperLabel[j].setBounds(xpos, ypos, xwidth, yheight);          
        findtheposition(420, -25+65*j,45, 35); textnumberLabel[j][2].setBounds(xpos, ypos, xwidth, yheight); 
        findtheposition(475, -25+65*j, 45, 35);textequalLabel[j].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(530, -25+65*j, 55, 35);
        textnumberLabel[j][3].setBounds(xpos, ypos, xwidth, yheight);         
        answerLabel[j][1].setBounds(xpos, ypos, xwidth, yheight);
         }
    
            for(int j=1;j<9;j++){
                findtheposition(800, -30+65*j, 300, 45);
                operationPanelLabel[j+8].setBounds(xpos, ypos, xwidth, yheight);               
       
        findtheposition(810, -25+65*j, 45, 35); textnumberLabel[j+8][1].setBounds(xpos, ypos, xwidth, yheight);                  
        findtheposition(865, -25+65*j, 45, 35); textoperLabel[j+8].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(920,  -25+65*j,45, 35); textnumberLabel[j+8][2].setBounds(xpos, ypos, xwidth, yheight);   
        findtheposition(975, -25+65*j, 45, 35);textequalLabel[j+8].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(1030, -25+65*j, 55, 35);
        textnumberLabel[j+8][3].setBounds(xpos, ypos, xwidth, yheight);     
        answerLabel[j+8][1].setBounds(xpos, ypos, xwidth, yheight);
         }
    // Fills the factor columns from number. The typed-answer column starts empty because
    // clearScreenOfplay cleared it.
    for(int j=1;j<17;j++){for(int i=1;i<3;i++){
            textnumberLabel[j][i].setText(Integer.toString(number[j][i]));
     
        }}
    // The clock starts when the exercises appear, not when Play is pressed. The End branch later
    // turns it into theSeconds.
    time1=System.currentTimeMillis();
    gob.setEnabled(false);
    homeb.setEnabled(true);
    theendb.setEnabled(true);
    instructions1b.setEnabled(true);
    stage=2;
    buttonsenabled();
    // Typing begins at slot 1, which is marked with IconG.
    postowrite=1;
    answerLabel[1][1].setIcon(IconG);
    }
   
    /**
     * Tries to add the pair i x j as the next exercise. acceptchoice ends true only if the pair
     * passes every rule below, and only then is the pair stored.
     */
    public void findacceptchoice(int i,int j){
   acceptchoice=true;
   int level_set=1,toallevel_set=0;    
   int i1=1;
   // A pair equal, in the same order, to any accepted pair is rejected. 3x4 and 4x3 count as
   // different pairs.
   while((i1<allexercises+1)&acceptchoice){    
       if((i==number[i1][1])&(j==number[i1][2])){acceptchoice=false;}
       i1=i1+1;
   }
   // Difficulty starts at 3, and later tests overwrite earlier ones, so the last match wins. 2x4
   // gives 1, 5x5 gives 2, 5x8 gives 2 then 3, 6x3 gives 2, and 3x4 matches no test and stays 3.
   if(acceptchoice){
            level_set=3;
            if((i==2)&(j<6)){level_set=1;}
            if((i==3)&(j<4)){level_set=1;}    
            if((i==4)&(j<3)){level_set=1;}
            if((i==3)&(j>4)){level_set=2;}
            if((i==4)&(j>4)){level_set=2;}
            if((i==5)&(j>3)){level_set=2;}
            if((i==5)&(j>6)){level_set=3;}
            if((i==6)&(j>2)){level_set=2;}    
            if((i==6)&(j>4)){level_set=3;}            
   }
   // Counts factors equal to 1 in the new pair and in every accepted pair. A pair containing a 1
   // is rejected once that count exceeds one, so the set holds at most one factor 1, and 1x1 is
   // never accepted.
   toallevel_set=0;
   if(acceptchoice){
   if(i==1){toallevel_set=toallevel_set+1;}        
   if(j==1){toallevel_set=toallevel_set+1;}        
   if(allexercises>0){for(int k=1;k<allexercises+1;k++){
       if(number[k][1]==1){toallevel_set=toallevel_set+1;}
       if(number[k][2]==1){toallevel_set=toallevel_set+1;}     
   }    
   }       
   if( ((i==1)|(j==1))&(toallevel_set>1) ){acceptchoice=false;}
   }
   // Same rule for the factor 0: at most one 0 appears across the sixteen exercises.
   toallevel_set=0;
   if(acceptchoice){
   if(i==0){toallevel_set=toallevel_set+1;}        
   if(j==0){toallevel_set=toallevel_set+1;}        
   if(allexercises>0){for(int k=1;k<allexercises+1;k++){
       if(number[k][1]==0){toallevel_set=toallevel_set+1;}
       if(number[k][2]==0){toallevel_set=toallevel_set+1;}     
   }    
   }     
   if( ((i==0)|(j==0))&(toallevel_set>1) ){acceptchoice=false;}   
   }   
   // Caps per level: at most 4 exercises of level 1, 7 of level 2 and 8 of level 3.
   if((level_set==1)&((oflevel[1]+1)>4)){acceptchoice=false;} 
   if((level_set==2)&((oflevel[2]+1)>7)){acceptchoice=false;} 
   if((level_set==3)&((oflevel[3]+1)>8)){acceptchoice=false;} 
   
   //evaluate acceptchoice
   if(acceptchoice){
   allexercises=allexercises+1;
   number[allexercises][1]=i;
   number[allexercises][2]=j;
   theRezult[allexercises]=i*j;
   oflevel[level_set]=oflevel[level_set]+1;
   difficulty[allexercises]=level_set;  
       
   }
}

    /**
     * Clears slots 0 to 16 and the level counts, then draws pairs until sixteen are accepted.
     */
    public void defineexercise(){
    for(int i=0;i<17;i++){theRezult[i]=0;theAnswer[i]=0;theAnswerst[i]="";
    for(int j=1;j<3;j++){number[i][j]=0;}
    isgivenanswer[i]=false;}
    for(int j=1;j<4;j++){oflevel[j]=0;}
    allexercises=0;  
    // nextInt(5)+2 gives a first factor from 2 to 6, and nextInt(11) a second factor from 0 to 10.
    // A rejected draw is simply followed by a new one.
    Random r=new Random();
    
    while(allexercises<16){findacceptchoice(r.nextInt(5)+2,r.nextInt(11));
    }
    }
    
    /**
     * Scans slots 1 to 16 from the top and stops at the first slot not yet entered or holding
     * empty text; if there is none, postowrite becomes 17. With slots 1 to 3 entered and 4 open,
     * entering slot 4 moves on to 5.
     */
    public void findthenextfreeposition(){    int i=1; 
    postowrite=17;  boolean get=false;
         while((i<17)&(!get)){if((isgivenanswer[i]==false)|(stofposition[i]=="")){postowrite=i;get=true;}i++;}
    }
    
    /**
     * Fills textofline for writeinstructions. Case 1 is the first-time text, case 2 the short
     * help, and case 3 the score and time, which also recounts theSuccesses.
     */
    public void definetext(int where_from){
        switch(where_from){
            
         case 1: textofline[1]="These instructions are presented only  the first time."; 
                 textofline[2]="In order for the exercises to be presented, you have to click on the arrow button.";
                 textofline[3]="Next to the first exercise there will be a green position to write the answer. ";
                 textofline[4]="You will write the answer, at the green position, using the numbers, and at the end  ";
                 textofline[5]="you must click on the blue arc. ";
                 textofline[6]="When you answer an exercise, a new green position is presented  for the next ";
                 textofline[7]="answer.";
                 textofline[8]="If you want to correct an answer, click on it and it will change to  green.";
                 textofline[9]="When you finished all the exercises you should click on the 'END' button.";                 
        break;  
         case 2: textofline[1]="If you want to correct an answer, click on it and it will change to  green. "; 
                 textofline[2]="When you finished all the exercises you should click on the 'end' button.";                 
        break;
        case 3:findthesuccesses();
               textofline[1]="You have "+Integer.toString(theSuccesses)+" correct answers in 16 exercises"; 
               
               // theSeconds 125 gives "2 minutes and 5 seconds", and 61 gives "1  minute and  1
               // second". Under a minute, the minutes part is a single space.
               int minutes_record=theSeconds/60;
               int seconds_record=theSeconds%60;
               String st_minutes=Integer.toString(minutes_record)+" minutes and ";
               if(minutes_record==1){st_minutes="1  minute and  ";}
               if(minutes_record==0){st_minutes=" ";}
               String st_seconds=Integer.toString(seconds_record)+" seconds";
               if(seconds_record==1){st_seconds="1 second";}
               textofline[2]="time you needed "+st_minutes+st_seconds;
               textofline[3]="If you want to see a way you could work, click on a wrong red answer.";
               textofline[4]="If you want to do the test again, click on the first button when it is enabled.";
               textofline[5]="";
               textofline[6]="";
               
        }   
    }

    /**
     * Places the pink panel and the textofline lines for the given stage. The text must be set
     * first by definetext, because every case reads textofline.
     */
    public void writeinstructions(int where_from){
        definetext(where_from);
        switch(where_from){
         case 1: //present
             
           // Case 1: nine lines at y = 10+40*i, from 50 to 370, with gob shown and enabled to
           // continue to the exercises.
           findtheposition(200, 40, 1020, 460);
           instructionsLabel.setBounds(xpos, ypos, xwidth, yheight);
           instructionsLabel.setIcon(pinkIcon);  
           
            findtheposition(230, 440,50, 40);
           exithelpb.setBounds(xpos, ypos, xwidth, yheight); 
           findtheposition(290, 440,50, 40);
           
           gob.setBounds(xpos, ypos, xwidth, yheight);
           gob.setEnabled(true);
            
             
            
           int the_font=(int)(28*xpixel);
           int ystep=40;
            for(int i=1;i<10;i++){          
            findtheposition(220, 10+ystep*i, 1000, 40);  
            lineLabel[i].setFont(new Font("Serif", Font.BOLD,the_font)); 
            lineLabel[i].setText(textofline[i]);
             lineLabel[i].setBounds(xpos, ypos, xwidth, yheight);
            }
            break; //present
        case 2:   //Help
            
           findtheposition(200, 550, 1020, 160);
           instructionsLabel.setBounds(xpos, ypos, xwidth, yheight);
           instructionsLabel.setIcon(pinkIcon);
            
           findtheposition(230, 660,50, 40);
           exithelpb.setBounds(xpos, ypos, xwidth, yheight);
           
           the_font=(int)(28*xpixel);
           ystep=35;
            for(int i=1;i<3;i++){          
            findtheposition(230,  (520+ystep*i), 1000, 35);  
            lineLabel[i].setFont(new Font("Serif", Font.BOLD,the_font)); 
            lineLabel[i].setText(textofline[i]);
             lineLabel[i].setBounds(xpos, ypos, xwidth, yheight);
            }
            break;      
        case 3: //end
       
           findtheposition(200, 390, 1020, 340);
           instructionsLabel.setBounds(xpos, ypos, xwidth, yheight);
           instructionsLabel.setIcon(pinkIcon);
            
           findtheposition(240, 670,50, 40);
           exithelpb.setBounds(xpos, ypos, xwidth, yheight);
          
           the_font=(int)(28*xpixel);
           ystep=35;
            for(int i=1;i<2;i++){          
            findtheposition(240,  (400+ystep*(i-1)), 1000, 35);  
            lineLabel[i].setFont(new Font("Serif", Font.BOLD,the_font)); 
            lineLabel[i].setText(textofline[i]);
             lineLabel[i].setBounds(xpos, ypos, xwidth, yheight);
            }
            for(int i=2;i<3;i++){          
            findtheposition(240,  (400+ystep*(i-1)), 1000, 35);  
            lineLabel[i].setFont(new Font("Serif", Font.BOLD,the_font)); 
            lineLabel[i].setText(textofline[i]);
             lineLabel[i].setBounds(xpos, ypos, xwidth, yheight);
            }
            int ycoordinatelast=470; //where I start writing
            
             if(theSuccesses<16){
                 for(int i=1;i<3;i++){          
               ycoordinatelast=ycoordinatelast+35;      
            findtheposition(240, ycoordinatelast, 1000, 35);  
            lineLabel[i+2].setFont(new Font("Serif", Font.BOLD,the_font)); 
            lineLabel[i+2].setText(textofline[i+2]);
             lineLabel[i+2].setBounds(xpos, ypos, xwidth, yheight);
            }}
            findtheposition(240, ycoordinatelast+35, 1000, 35);  
            lineLabel[5].setFont(new Font("Serif", Font.BOLD,the_font)); 
            lineLabel[5].setText(textofline[5]);
             lineLabel[5].setBounds(xpos, ypos, xwidth, yheight);
             findtheposition(240, ycoordinatelast+70, 1000, 35);  
            lineLabel[6].setFont(new Font("Serif", Font.BOLD,the_font)); 
            lineLabel[6].setText(textofline[6]);
             lineLabel[6].setBounds(xpos, ypos, xwidth, yheight); 
             // More than 10 correct shows one star; more than 14 shows a second.
             if(theSuccesses>10){
                 findtheposition(900, 400, 60, 60);
                 starLabel[1].setBounds(xpos, ypos, xwidth, yheight);
             }
             if(theSuccesses>14){
                 findtheposition(970, 400, 60, 60);
                 starLabel[2].setBounds(xpos, ypos, xwidth, yheight);
             }            
            break;    
   
    }
    }

     /**
      * Turned on by writeexercises when typing may begin, and off during the first-time
      * instructions and after End.
      */
     public void buttonsenabled(){for(int i=0;i<11;i++){textbuttonLabel[i].setEnabled(true);}buttonLabel[10].setEnabled(true);areenabled=true;}
     public void buttonsnotenabled(){for(int i=0;i<11;i++){textbuttonLabel[i].setEnabled(false);}buttonLabel[10].setEnabled(false);areenabled=false;}
    
      /**
       * Lays out the hint panel for the slot in postowrite and places the Go buttons by thehelp.
       * Mode 2 puts go2b above go1b, and mode 3 moves go2b to go1b's place and shrinks go1b.
       */
      public void givehelp(){
            int the_Font_size=(int)(30*xpixel);
            for(int i=0;i<21;i++){texthelpLabel[i].setFont(new Font("Serif", Font.BOLD,the_Font_size)); 
                                  texthelpLabel[i].setHorizontalAlignment(JLabel.LEFT);         
                                  
                                 }
            findtheposition(180,10, 1070, 570);
            baseLabel.setBounds(xpos, ypos, xwidth, yheight);
             findtheposition(230, 520,50, 40);
            exithelpb.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(290, 520,50, 40);
            go1b.setBounds(xpos, ypos, xwidth, yheight); 
            if(thehelp==2){ findtheposition(290, 470,50, 40);
            go2b.setBounds(xpos, ypos, xwidth, yheight);  
            }
            if(thehelp==3){ findtheposition(290, 520,50, 40);
                go2b.setBounds(xpos, ypos, xwidth, yheight);  go1b.setBounds(0, 0, 0, 0);
            }
            findtheposition(350, 520,800, 40);
            
            texthelpLabel[10].setText("(click on the arrow if it is enabled)");
            if(thehelp==2){texthelpLabel[10].setText("(click on an arrow if it is enabled)");}
            texthelpLabel[10].setBounds(xpos, ypos, xwidth, yheight);
            // The hint text starts 30 units down. gostep -1 means the first Go click raises it to
            // 0, which shows only the header line.
            ycoordinate=30;
            gostep=-1;
            
          
      }
    
         /**
          * Hides every instruction, hint and number-line widget and turns the side buttons back
          * on.
          */
         public void clearinstructions(){   
             
             instructionsLabel.setBounds(0, 0, 0, 0);
             exithelpb.setBounds(0, 0, 0, 0);
             gob.setBounds(0, 0, 0, 0); 
             go1b.setBounds(0, 0, 0, 0); 
             go2b.setBounds(0, 0, 0, 0); 
             instructions1b.setEnabled(true);
             for(int i=1;i<11;i++){lineLabel[i].setBounds(0, 0, 0, 0);}
             exitb.setEnabled(true);
             baseLabel.setBounds(0, 0, 0, 0);
             for(int i=0;i<21;i++){ texthelpLabel[i].setBounds(0, 0, 0, 0);
                                    helpLabel[i].setBounds(0, 0, 0, 0);

             }
             for(int i=0;i<11;i++){
                    texthelpLabel[i].setBounds(0, 0, 0, 0);
                 verticallineLabel[i].setBounds(0, 0, 0, 0);
                 linenumberLabel[i].setBounds(0, 0, 0, 0);
                 unitarcLabel[i].setBounds(0, 0, 0, 0);
             }
             numberlinebaseLabel.setBounds(0, 0, 0, 0);
             numberlineLabel.setBounds(0, 0, 0, 0);
               arcLabel.setBounds(0, 0, 0, 0);
        go2b.setBounds(0, 0, 0, 0);
        // Play comes back only outside stage 2, and End only during it.
        if(stage!=2){playb.setEnabled(true);}
        homeb.setEnabled(true);exitb.setEnabled(true);
            instructions1b.setEnabled(true);if(stage==2){ theendb.setEnabled(true);}
             starLabel[1].setBounds(0, 0, 0, 0);
            starLabel[2].setBounds(0, 0, 0, 0);
             
             
         }
    
   
    
    /**
     * Today's date in the default time zone as day-month-year with dashes, kept as text for the
     * history record.
     */
    public void finddateString(){
    Date date = Calendar.getInstance().getTime();
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    strDate = dateFormat.format(date);
    
    }
    
    /**
     * Counts slots 1 to 16 whose value equals the product and whose text is not "". A blank answer
     * is 0 in theAnswer, so without the text test a blank answer to 3x0 would score.
     */
    public void findthesuccesses(){
    theSuccesses=0;
    for(int i=1;i<17;i++){
        if((theAnswer[i]==theRezult[i])&(theAnswerst[i]!="")){theSuccesses=theSuccesses+1;}
    }
    }
       
    /**
     * Starts a new test: resets the typed digits, lays out the keypad, draws exercises, and then
     * shows either the first-time instructions or the exercises directly.
     */
    public void imagesrun(){
    exerciseison=true;
    issolving=false;

    // The buffers must be cleared first. deletedigit treats -1 as empty, and a leftover count
    // would carry old digits into the new test.
    for(int i=0;i<17;i++){alldigits[i]=0;}
     for(int i=0;i<17;i++){thedigit[i][1]=-1;thedigit[i][2]=-1;thedigit[i][3]=-1;
                           stofposition[i]="";
     }
    for(int i=0;i<11;i++){
         int theFontSize2=(int)(44*xpixel);
        
        textbuttonLabel[i].setFont(new Font("Serif", Font.BOLD,theFontSize2));  
         
        // Key i sits at x = 345+65*i, so key 0 is at 345 and enter, key 10, at 995. Only keys 0 to
        // 9 get a text digit.
        buttonLabel[i].setIcon(nullIconY);if(i<10){textbuttonLabel[i].setText(Integer.toString(i));}
        findtheposition(345+i*65, 630, 60, 50);        
        buttonLabel[i].setBounds(xpos, ypos, xwidth, yheight);
        textbuttonLabel[i].setBounds(xpos, ypos, xwidth, yheight);
    }
    buttonLabel[10].setIcon(enterIcon);
    findtheposition(330, 620, 740, 70);
    answersPanelLabel1.setBounds(xpos, ypos, xwidth, yheight);
 
    // The exercises are drawn before either branch. writeexercises, called now or later from gob,
    // only displays them.
    defineexercise();
    theendb.setEnabled(false);
    exitb.setEnabled(false);
    // First run: stage 1, with the keypad and most buttons off until gob is pressed. Later runs go
    // straight to stage 2.
    if(firsttime){stage=1;
    instructions1b.setEnabled(false);
    homeb.setEnabled(false);
    buttonsnotenabled();
    writeinstructions(1);}
    else{
        stage=2;
        exitb.setEnabled(true);
        homeb.setEnabled(true);
        instructions1b.setEnabled(true);
        writeexercises();
        issolving=true;
    }
    }
    
    /**
     * Hides the history headers, rows, arrows and stars. Moving them to x -1000 keeps them off
     * screen even if a size is set later.
     */
    public void clearHistoryDisplay(){
        for(int i=1;i<4;i++){
            explainPanelLabel[i].setBounds(-1000,0,0,0); 
            explainLabel[i].setBounds(-1000,0,0,0); 
        }
        for(int i=1;i<11;i++){
            for(int j=1;j<4;j++){
                historyLabel[i][j].setBounds(-1000,0,0,0); 
                texthistoryLabel[i][j].setBounds(-1000,0,0,0); 
            }
        }
        uparrowLabel.setBounds(0,0, 0, 0); downarrowLabel.setBounds(0,0, 0, 0); 
        starLabel[1].setBounds(0,0, 0, 0); starLabel[2].setBounds(0,0, 0, 0); 
    
    }
      
    /**
     * Start screen: hides play and help widgets, colours the two halves, writes the title panel
     * and places the history buttons. clearHistoryDisplay runs again at the end, so the table only
     * appears after HISTORY is clicked.
     */
    public void screenForChoices(){
        clearHistoryDisplay();
        playb.setEnabled(true);
        for(int i=1;i<4;i++){explainPanelLabel[i].setBounds(0,0,0,0);explainLabel[i].setBounds(0,0, 0, 0);}
        explainPanel1.setBounds(-1000,0,0,0);
        explainLabel1.setBounds(-1000,0,0, 0);
        for(int i=0;i<11;i++){
                textbuttonLabel[i].setBounds(-1000,0,0, 0);
                buttonLabel[i].setBounds(-1000,0,0, 0);
            }
        for(int i=1;i<11;i++){
            for(int j=1;j<4;j++){
                historyLabel[i][j].setBounds(-1000,0,0, 0);
                texthistoryLabel[i][j].setBounds(-1000,0,0, 0);
            }
        }
        for(int i=0;i<21;i++){
                helpLabel[i].setBounds(-1000,0,0,0);
                texthelpLabel[i].setBounds(-1000,0,0, 0);
            }
        opLabel.setBounds(-1000,0,0,0);
        op2Label.setBounds(-1000,0,0, 0);
        
        // Left half blue and right half light blue. With screenW 1920 each half is 960 pixels
        // wide.
        backgroundPanelLabel.setBounds(0,0,screenW/2,screenH);backgroundPanelLabel.setIcon(blueIcon);   
        
       historyPanelLabel.setIcon(lightblueIcon);
       historyPanelLabel.setBounds(screenW/2,0,screenW/2,screenH);
        
       //information
       findtheposition(70, 160, 530, 80);
       infoPanelLabel.setBounds(xpos, ypos, xwidth, yheight);
       int thisfontSize2=(int)(22*xpixel);
    infoLabel1.setFont(new Font("Serif", Font.BOLD,thisfontSize2));  
    infoLabel1.setForeground(Color.blue);
    infoLabel1.setHorizontalAlignment(JLabel.CENTER); 
    infoLabel1.setVerticalAlignment(JLabel.CENTER);  
    infoLabel1.setText("MULTIPLES");
    
    infoLabel2.setFont(new Font("Serif", Font.BOLD,thisfontSize2));  
    infoLabel2.setForeground(Color.blue);
    infoLabel2.setHorizontalAlignment(JLabel.CENTER); 
    infoLabel2.setVerticalAlignment(JLabel.CENTER);  
    infoLabel2.setText("OF THE NUMBERS 2-6 (WITH 0-10)");
    
        findtheposition(70, 160, 530, 40);
        infoLabel1.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(70, 200, 530, 40);
        infoLabel2.setBounds(xpos, ypos, xwidth, yheight);
    
    findtheposition(700, 20, 170, 30);
    historyb.setBounds(xpos, ypos, xwidth, yheight);
    findtheposition(890, 20, 250, 30);
    newhistoryb.setBounds(xpos, ypos, xwidth, yheight);
    clearHistoryDisplay();
    }
       
    /**
     * Hides all sixteen exercise rows, clears the typed text, and sets every answer icon back to
     * IconO so the next test starts unmarked.
     */
    public void clearScreenOfplay(){
        for(int i=1;i<17;i++){
            operationPanelLabel[i].setBounds(0,0,0,0);
           textnumberLabel[i][1].setBounds(0,0,0,0);
           textoperLabel[i].setBounds(0,0,0, 0);
           textnumberLabel[i][2].setBounds(0,0,0,0);
           textequalLabel[i].setBounds(0,0, 0, 0);
           textnumberLabel[i][3].setBounds(0,0, 0, 0);
           textnumberLabel[i][3].setText("");
           answerLabel[i][1].setBounds(0,0,0,0);  answerLabel[i][1].setIcon(IconO);
           textnumberLabel[i][4].setBounds(0,0,0,0);
           answerLabel[i][2].setBounds(0,0, 0, 0);
        }
        starLabel[1].setBounds(0,0, 0, 0); starLabel[2].setBounds(0,0, 0, 0); 
    
    }
    
    /**
     * Hides the hint panel and its widgets, the exit-instructions button, gob and the stars.
     */
    public void clearhelp(){baseLabel.setBounds(0,0,0,0);selectionLabel.setBounds(0,0, 0, 0);
                              exithelpb.setBounds(0,0,0, 0);
                              gob.setBounds(0,0,0,0); 
                              for(int i=0;i<21;i++){
                               helpLabel[i].setBounds(-1000,0,0, 0);
                               texthelpLabel[i].setBounds(-1000,0,0, 0);
                       
        }
        starLabel[1].setBounds(0,0, 0, 0); starLabel[2].setBounds(0,0, 0, 0); 
}
 
    /**
     * Moves start-screen parts off to the left, fills the window with wall and floor, places Home,
     * Instructions and End in the left column, then starts a test.
     */
    public void screenForPlay(){
    clearHistoryDisplay();
    backgroundPanelLabel.setBounds(-3000,0,0, 0);
    historyPanelLabel.setBounds(-3000,0,0,0);
    historyb.setBounds(-400,0,0, 0);
    newhistoryb.setBounds(-400,0,0, 0);
    infoPanelLabel.setBounds(-3000,0,0,0);
    backgroundPanelLabel.setBounds(-1000,0,0, 0);
    historyPanelLabel.setBounds(-1000,0,0,0);
    infoLabel1.setBounds(-1000,0,0, 0);
    infoLabel2.setBounds(-1000,0,0, 0);    
    // The wall takes the top three quarters and the floor the rest. With screenH 1035 the wall is
    // 776 tall and the floor starts at 776 with height 258.
    wallPanelLabel.setBounds(0,0,screenW,(int)(0.75*screenH));    
    floorPanelLabel.setBounds(0,(int)(0.75*screenH),screenW,(int)(0.25*screenH));    
    
        findtheposition(20, 135, 65, 55);
        homeb.setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(20, 200, 65, 55);
        instructions1b.setBounds(xpos, ypos, xwidth, yheight);instructions1b.setEnabled(true);
        findtheposition(20, 265, 65, 55);
        theendb.setBounds(xpos, ypos, xwidth, yheight);theendb.setEnabled(true);
        imagesrun();
    }
    
    
     /**
      * Opening the Formatter creates the file if it is missing, or empties it if it exists.
      */
     public void initialiseHistory() {
        HistoryData s = new HistoryData();
        s.openfile();
        s.closefile();
    }
    
    /**
     * Rewrites the whole history with the new record at the end. The file must be read first,
     * because opening it for writing empties it. The old records are then written back from the
     * arrays, followed by the new one.
     */
    public void Dealwritehistoryfile(){
    //read into the input data 
        history.readhistoryfile();
        // A separate instance does the writing, so the shared history instance is used only for
        // reading.
        HistoryData s = new HistoryData();
        s.openfile();
    	for(int i=1;i<allrecords+1;i++){        
    	  s.addRecord(stdate[i],succ[i],sec[i]);                    
    	} 
        s.addRecord(strDate,theSuccesses,theSeconds);
        s.closefile();
    }
    /**
     * Formats each record's seconds for the table: 95 gives "1  m. and 35 s.", and 40 gives "40
     * s.".
     */
    public void makesttime(){
        for(int i=1;i<allrecords+1;i++){
            int aminutes=sec[i]/60;
            int aseconds=sec[i]%60;            
            String stminutes="",stseconds="";
            if(aminutes>0){stminutes=Integer.toString(aminutes)+"  m. and ";}                
            stseconds=Integer.toString(aseconds)+" s."; 
            sttime[i]=stminutes+stseconds;
        }           
    }
    /**
     * Reloads the file and shows at most the ten newest records under column headers, each row at
     * y = 70+50*k for k from 1 to 10.
     */
    public void displayHistory(){
        //read into the input data      
    history.readhistoryfile();        
        
        
        int fontSizemw=(int)(26*xpixel);        
        for(int i=1;i<11;i++){
            for(int j=1;j<4;j++){
            texthistoryLabel[i][j].setFont(new Font("Serif", Font.BOLD,fontSizemw));
        }
        }
        
        int fontSizemd=(int)(24*xpixel);            
        for(int i=1;i<4;i++){explainLabel[i].setFont(new Font("Serif", Font.BOLD,fontSizemd)); }
        
        explainLabel[1].setText("date");explainLabel[2].setText("succ. in 16 exercises");explainLabel[3].setText("time");
        
        makesttime();
        findtheposition(700, 70, 170, 40);
        explainLabel[1].setBounds(xpos, ypos, xwidth, yheight);
        explainPanelLabel[1].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(890, 70, 240, 40);
        explainLabel[2].setBounds(xpos, ypos, xwidth, yheight);
        explainPanelLabel[2].setBounds(xpos, ypos, xwidth, yheight);
        findtheposition(1150, 70, 180, 40);
        explainLabel[3].setBounds(xpos, ypos, xwidth, yheight);
        explainPanelLabel[3].setBounds(xpos, ypos, xwidth, yheight);
        
        int first_num=1,ystep=70,xstep=50;
        // With more than ten records the table starts at record allrecords-9. For 14 records that
        // shows records 5 to 14, with the up arrow off because the newest record is already
        // visible.
        if(allrecords>10){
            first_num=allrecords-9;
            findtheposition(940, 630, 40, 60);
            downarrowLabel.setBounds(xpos, ypos, xwidth, yheight);
            findtheposition(1040, 630, 40, 60);
            uparrowLabel.setBounds(xpos, ypos, xwidth, yheight);
            uparrowLabel.setEnabled(false);
            downarrowLabel.setEnabled(true);
        }
        theFirst=first_num;
        int theposition_in_the_small_array=0;
        for(int i=first_num;i<allrecords+1;i++){
            theposition_in_the_small_array=theposition_in_the_small_array+1;
            findtheposition(700, ystep+xstep*theposition_in_the_small_array, 170, 40);
            historyLabel[theposition_in_the_small_array][1].setBounds(xpos, ypos, xwidth, yheight);
            texthistoryLabel[theposition_in_the_small_array][1].setBounds(xpos, ypos, xwidth, yheight);texthistoryLabel[theposition_in_the_small_array][1].setText(stdate[i]);
            findtheposition(890, ystep+xstep*theposition_in_the_small_array, 240, 40);
            historyLabel[theposition_in_the_small_array][2].setBounds(xpos, ypos, xwidth, yheight);
            texthistoryLabel[theposition_in_the_small_array][2].setBounds(xpos, ypos, xwidth, yheight);texthistoryLabel[theposition_in_the_small_array][2].setText(Integer.toString(succ[i]));
            findtheposition(1150, ystep+xstep*theposition_in_the_small_array, 180, 40);
            historyLabel[theposition_in_the_small_array][3].setBounds(xpos, ypos, xwidth, yheight);
            texthistoryLabel[theposition_in_the_small_array][3].setBounds(xpos, ypos, xwidth, yheight);texthistoryLabel[theposition_in_the_small_array][3].setText(sttime[i]);   
        }
        
    }
    
    
    /**
     * Handles every label click: history scrolling, the two circle labels, selecting or opening
     * hints for answers, and keypad input. Only mouseClicked does anything.
     */
    class theMouseListener extends MouseInputAdapter {
    public theMouseListener(){}
    @Override
    public void mouseClicked(MouseEvent event){    
    // Shows records one older. With theFirst 5 the rows are rewritten from records 4 to 13 and
    // theFirst becomes 4; at 1 the down arrow is switched off.
    if(event.getSource()==downarrowLabel){
        int position_from_small_array=theFirst-1;
        if(theFirst>1){
            for(int i=1;i<11;i++){    
                texthistoryLabel[i][1].setText(stdate[position_from_small_array]);   
                texthistoryLabel[i][2].setText(Integer.toString(succ[position_from_small_array]));   
                texthistoryLabel[i][3].setText(sttime[position_from_small_array]);   
                position_from_small_array=position_from_small_array+1;
            }
            theFirst=theFirst-1;
            if(theFirst==allrecords-9){uparrowLabel.setEnabled(false);}
            else{uparrowLabel.setEnabled(true);}
            if(theFirst==1){
                downarrowLabel.setEnabled(false);}
            else{downarrowLabel.setEnabled(true);}
        }
    
    }
    // Shows records one newer. When theFirst reaches allrecords-9 the newest record is in the
    // bottom row and the up arrow is switched off.
    if(event.getSource()==uparrowLabel){   int position_from_small_array=theFirst;
        if(theFirst<allrecords-9){
            for(int i=1;i<11;i++){ position_from_small_array=position_from_small_array+1;              
                texthistoryLabel[i][1].setText(stdate[position_from_small_array]);                   
                texthistoryLabel[i][2].setText(Integer.toString(succ[position_from_small_array]));   
                texthistoryLabel[i][3].setText(sttime[position_from_small_array]);   
                
            }
            theFirst=theFirst+1;
            if(theFirst==allrecords-9){uparrowLabel.setEnabled(false);}
            else{uparrowLabel.setEnabled(true);}
            if(theFirst==1){
                downarrowLabel.setEnabled(false);}
            else{downarrowLabel.setEnabled(true);}
        }
}
    // The two circles act as one choice: clicking one gives it circledotIcon and gives the other
    // circleWIcon.
    if(event.getSource()==circle1Label){
        circle1Label.setIcon(circledotIcon);circle2Label.setIcon(circleWIcon);
    }
        if(event.getSource()==circle2Label){
        circle1Label.setIcon(circleWIcon);circle2Label.setIcon(circledotIcon); 
    }    
        
  // Clicks on a typed answer. While solving they edit answers, and after End they open a hint for
  // a wrong one.
  for(int j=1;j<17;j++){ 
      if(event.getSource()==textnumberLabel[j][3]){
          if(issolving){
                // Clicking the open slot removes its last digit. Clicking another slot closes the
                // current one as entered, opens the clicked one, and then also removes its last
                // digit, so a slot holding "24" becomes "2" when selected.
                if(j==postowrite){
                    deletedigit(); //canceldigit
                }
                else  {
                 answerLabel[postowrite][1].setIcon(IconO);          
                 isgivenanswer[postowrite]=true;
                 postowrite=j; //change position to write answers
                 isgivenanswer[postowrite]=false;
                 answerLabel[postowrite][1].setIcon(IconG);              
                 deletedigit(); //canceldigit
                
                }
               }
          // Hints open only after End (both flags false) and only for a slot that is wrong or
          // empty. postowrite is reused to tell the hint threads which slot to explain.
          if( (!exerciseison)&(!issolving)&((theAnswer[j]!=theRezult[j])|(theAnswerst[j]==""))){
            clearinstructions();
            ycoordinate=0;
            gostep=0;
            go1b.setEnabled(true);
            go2b.setEnabled(true);
                    
            playb.setEnabled(false);
            homeb.setEnabled(false);
            exitb.setEnabled(false);
            instructions1b.setEnabled(false);   
            exithelpb.setEnabled(true); 
            //decide help
            postowrite=j;           
              // A factor of 0, 1 or 10 gives mode 1 (one-line rule). Otherwise a first factor
              // above 2 gives mode 2 (shortcut or repeated addition), and a first factor of 2
              // gives mode 3 (repeated addition only). So 5x0 gives 1, 4x7 gives 2 and 2x7 gives
              // 3.
              if(    ( (number[j][1]==0)|(number[j][1]==1)|(number[j][1]==10) )
                    |( (number[j][2]==0)|(number[j][2]==1)|(number[j][2]==10) ) ){
                  thehelp=1;}
              else{
               if( ( number[j][1]>2 )){thehelp=2; }   
               else{thehelp=3;}
                   
              }
              
              
            givehelp(); 
          }
      }
  }
  
  // Digit input is accepted only while the keypad is enabled and a slot is open (17 is none).
  // buttonsenabled and buttonsnotenabled switch this flag together with the labels.
  if(areenabled&(postowrite<17)){
      // Keys 0 to 9 append a digit, and key 10 is enter. Any keypad click also sets issolving.
      for( int i=0;i<11;i++){ 
          if(event.getSource()==textbuttonLabel[i]){
            //add the digit to the answer at the current position
             issolving=true;
            int gotthenumber=0;
            // Digits after the third are dropped, but the value is still rebuilt and stored as
            // below.
            if(i<10 & alldigits[postowrite]<3){
               alldigits[postowrite]=alldigits[postowrite]+1;
               thedigit[postowrite][alldigits[postowrite]]=i; 
            }
            
         // Builds the value from the digits: 4 then 2 gives 42, and 1, 0, 5 gives 105.
         if(alldigits[postowrite]==1){gotthenumber=thedigit[postowrite][1];}
         if(alldigits[postowrite]==2){gotthenumber=10*thedigit[postowrite][1]+thedigit[postowrite][2];}   
         if(alldigits[postowrite]==3){gotthenumber=100*thedigit[postowrite][1]+10*thedigit[postowrite][2]+thedigit[postowrite][3];}
         String num_answer= Integer.toString(gotthenumber);
         // A two-digit answer starting with 0 keeps its zero in the text: 0 then 7 shows "07".
         if((alldigits[postowrite]==2)&(thedigit[postowrite][1]==0)){num_answer="0"+num_answer;}
         if(i<10){
                        
                         writenumber(num_answer);
                     
                     }
         stofposition[postowrite]=num_answer;
         // Stored on every key press, so a slot keeps its value even if enter is never pressed.
         // Integer.valueOf reads "07" as 7.
         theAnswer[postowrite]=Integer.valueOf(num_answer);
         theAnswerst[postowrite]=num_answer;
         
         // Enter closes the slot: its icon becomes IconO, it is marked entered, and the next free
         // slot, if any, becomes IconG and takes input.
         if(i==10){//IF is enter  
              answerLabel[postowrite][1].setIcon(IconO);  
              theAnswerst[postowrite]=num_answer;
              if(alldigits[postowrite]==0){theAnswerst[postowrite]="";}//nothing typed: no answer
                                      
              isgivenanswer[postowrite]=true;
              
              findthenextfreeposition();
              
              if(postowrite<17){//mark the next position to write
              answerLabel[postowrite][1].setIcon(IconG);          
              }
              
        }
                
            }        
          
          }
          }
           
    }

    /**
     * Empty overrides: only clicks are handled.
     */
    @Override
     public void mouseDragged(MouseEvent event)  {}
    @Override
     public void mousePressed(MouseEvent event)  {}
    @Override
     public void mouseReleased(MouseEvent event)  {}
    @Override
     public void mouseEntered(MouseEvent event)  {}
    @Override
     public void mouseExited(MouseEvent event)  {}
    
 }    
    
/**
 * Value holder for one history line. addRecord fills one and formats it at once.
 */
class HistoryRecord
{
 private String thedate;          // dates
 private int successes;                                                       // successes   
 private int seconds;                   // time in seconds
 
 public  HistoryRecord()         {this("",0,0);}
 
 
 public  HistoryRecord(String thedate1,int successes1,int seconds1)         
    {  
     setThedate(thedate1);
     setSuccesses(successes1);
     setSeconds( seconds1);      
    }         
 
 public void setThedate(String date1){thedate=date1;} 
 public String getThedate(){return thedate;}
 public void setSuccesses(int success1){successes=success1;}
 public int getSuccesses(){return successes;}
 public void setSeconds(int second1){seconds=second1;}
 public int getSeconds(){return seconds;}
}  // end class HistoryRecord  
    
    
/**
 * Inner class, so it uses the frame's filenameSt, the input scanner, the record arrays and
 * initialiseHistory directly. Writing uses its own Formatter; reading uses the frame's shared
 * input.
 */
class HistoryData {
    private Formatter output;

    /**
     * new Formatter(File) creates the file or empties an existing one. Returns 0 on success; on
     * any exception it returns 1 and leaves output null.
     */
    public int openfile() {
        try {
            File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
            output = new Formatter(dataFile);
            return 0;
        } catch (Exception e) {
            output = null;
            return 1;
        }
    }

    /**
     * Closing flushes what addRecord formatted. Setting output to null lets the method be called
     * again safely.
     */
    public void closefile() {
        if (output != null) {
            output.close();
            output = null;
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////// READS HISTORY
    
    public int openfileRead() {                
        // Returns 1 when the file is missing, leaving input null, and readhistoryfile then creates
        // the file.
        try {            
            File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
            input = new Scanner(dataFile, "UTF-8");
            return 0;
        } catch (FileNotFoundException e) {
            input = null;            
            return 1;
        }
    }       
    
    public void closefileRead() {
        if (input != null) {
            input.close();
            input = null;
        }
    }    
    
    /**
     * Reads all records if the file exists; otherwise it creates an empty file, leaving allrecords
     * and the arrays as they were.
     */
    public void readhistoryfile(){
    int ifreadrecords;                
        ifreadrecords=openfileRead();
        if(ifreadrecords==0){
            readRecords();
            closefileRead();            
            }//if
        else{            
             initialiseHistory();//makes file
        }
    } 
       /**
        * Each non-empty line is expected in the form addRecord writes: date, comma, successes,
        * comma, seconds. "<date>,12,95" gives stdate "<date>", succ 12 and sec 95 for that record
        * number. Records are numbered from 1 in file order.
        */
       public void readRecords() {        
        int record_number = 0;String readst_r = "";int stlength=0;
        while(input.hasNextLine()){
        record_number = record_number+1;
           
           readst_r = input.nextLine();    stlength=readst_r.length();       
           int m=0,n=0;
           
           // m marks the start of the current field and n scans for the next comma. After the
           // first loop, m points past the first comma, and the second loop ends past the second.
           if(stlength>0){
           boolean find1=false;
           while(find1==false){
           String thechar=readst_r.substring(n,n+1);
           if(thechar.equals(",")){find1=true;
                   String substringst1=readst_r.substring(m,n);
                   stdate[record_number]=substringst1;
                   m=n+1;
               }
               n=n+1;
           }
           find1=false;
           while(find1==false){
           String thechar=readst_r.substring(n,n+1);
           if(thechar.equals(",")){find1=true;
                   String substringst1=readst_r.substring(m,n);
                   succ[record_number]=Integer.parseInt(substringst1);
                   m=n+1;
               }
               n=n+1;
           }
            }
           // The seconds field is everything after the second comma, up to the end of the line.
           if(stlength>0){
                   String substringst_=readst_r.substring(m,stlength);                   
                   sec[record_number]=Integer.parseInt(substringst_);
               }
               
  
        } // end while
        // Every line read counts as a record. A file with no lines leaves stlength at 0 and
        // allrecords at 0, and initialiseHistory then rewrites it as an empty file.
        allrecords=record_number;
        if(stlength==0){
            initialiseHistory();
        }
        
    } // end method readRecords
    ///////////////////////////////////////
    public void addRecord(String date, int successesinexercises, int timespentinseconds) {   
        HistoryRecord record = new HistoryRecord(); // create record
        record.setThedate(date);
        record.setSuccesses(successesinexercises);
        record.setSeconds(timespentinseconds);                        
        output.format( "%s,%d,%d\n",
          record.getThedate(), record.getSuccesses(),record.getSeconds());                 
    } // end method addRecord
}/////////////////////////////////////// end class HistoryData 
    
    /**
     * Hint path shown by go1b. For a factor of 0, 1 or 10 it states the rule and the product in
     * one run; for a first factor of 3 to 6 it shows a shortcut in two steps. It reads gostep and
     * postowrite as set by the event handlers.
     */
    class givehelp1 implements Runnable{
    /**
     * Any exception, including an interrupted sleep, is caught and dropped at the end, so a failed
     * step just stops the hint.
     */
    public void run(){ try {
        
      
        int the_Font_size1=(int)(30*xpixel);
            for(int i=0;i<21;i++){texthelpLabel[i].setFont(new Font("Serif", Font.BOLD,the_Font_size1)); 
                                  texthelpLabel[i].setHorizontalAlignment(JLabel.LEFT);                                   
            }
       
                // The slot was stored in postowrite by the mouse handler before the hint panel
                // opened.
                int rez1=number[postowrite][1]; int rez2=number[postowrite][2];
                String fpart=Integer.toString(rez1);
               String spart=Integer.toString(rez2);
               String numbersst=fpart+" x "+spart+" = ";
               String reasonSt="",Rezultst="";
               
               findtheposition(230, 30, 1000, 40);
               texthelpLabel[1].setText(numbersst);
               texthelpLabel[1].setBounds(xpos, ypos, xwidth, yheight);
               
               
            // With gostep 0 only the header line above is shown, and the numbered steps follow on
            // later clicks. For 4x10 this step names the factor 10, then after 0.5 s states the
            // add-a-zero rule, then after 2 s shows "4 x 10 = 40". go1b is switched off, so there
            // is no further step.
            if(gostep==1){
                fpart=Integer.toString(rez1);
               spart=Integer.toString(rez2);
               numbersst=fpart+" x "+spart+" = ";
            // Picks the special factor to name. rez1 is checked first, and the pair 1 and 10 names
            // 1.
            if((rez1==0)|(rez2==0)|(rez1==1)|(rez2==1)|(rez1==10)|(rez2==10)){
             if(rez1==0|rez1==1|rez1==10){reasonSt=Integer.toString(rez1);}
             else{reasonSt=Integer.toString(rez2);}
             if (  (rez1==1)&(rez2==10) | (rez1==10)&(rez2==1) ){reasonSt="1";}
                                    
               String helpst2="When a factor of a  multiplication is "+reasonSt;
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[2].setText(helpst2);
               texthelpLabel[2].setBounds(xpos, ypos, xwidth, yheight);
               
                    go1b.setEnabled(false);       
                    exithelpb.setEnabled(false);
                      
           
               // exithelpb stays off during the pauses, so the panel cannot be closed while the
               // thread is still writing to it.
               Thread.sleep(500);
                if(rez1*rez2==0){reasonSt="the result of multiplication is 0";}
                 if(rez1*rez2!=0){
                if((rez1==1)|(rez2==1)){reasonSt="the result of multiplication is the other number";}
                else{reasonSt="to find the result we put 0 at the end of the other number";}
                }
               
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[3].setText(reasonSt);
               texthelpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
               Thread.sleep(2000);
               
               //add result
               fpart=Integer.toString(rez1);
               spart=Integer.toString(rez2);
               Rezultst=Integer.toString(rez1*rez2); 
              numbersst=fpart+" x "+spart+" = "+Rezultst;
                ycoordinate=ycoordinate+40;
               findtheposition(300, ycoordinate, 1000, 40);
               texthelpLabel[4].setText(numbersst);
               texthelpLabel[4].setBounds(xpos, ypos, xwidth, yheight);
               
              exithelpb.setEnabled(true);
                
                
                
                 }
            else{
             // Shortcut step 1, using the first factor: 3 and 4 start from 2 x n, 5 starts from 10
             // x n, and 6 starts from 5 x n. For 6x7 the second line reads "5 x 7 = 35".
             if(rez1==3){
               spart=Integer.toString(rez2);
               String helpst2="To multiply 3 by a number ";
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[2].setText(helpst2);
               texthelpLabel[2].setBounds(xpos, ypos, xwidth, yheight);
               Rezultst=Integer.toString(2*rez2);
               helpst2="we can multiply 2 by the number: 2 x "+spart+" = "+Rezultst;
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[3].setText(helpst2);
               texthelpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
             }
             if(rez1==4){
               spart=Integer.toString(rez2);
               String helpst2="To multiply 4 by a number";
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[2].setText(helpst2);
               texthelpLabel[2].setBounds(xpos, ypos, xwidth, yheight);
               Rezultst=Integer.toString(2*rez2);
               helpst2="we can multiply 2 by the number:  2 x "+spart+" = "+Rezultst;
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[3].setText(helpst2);
               texthelpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
             }
             if(rez1==5){
               spart=Integer.toString(rez2);
               String helpst2="To multiply 5 by a number ";
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[2].setText(helpst2);
               texthelpLabel[2].setBounds(xpos, ypos, xwidth, yheight);
               Rezultst=Integer.toString(10*rez2);
               helpst2="we can multiply 10 by the number:  10 x "+spart+" = "+Rezultst;
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[3].setText(helpst2);
               texthelpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
             }
             if(rez1==6){
               spart=Integer.toString(rez2);
               String andSt=Integer.toString(5*rez2)+" \u00ea\u00e1\u00e9 ";
               String helpst2="To multiply 6 by a number ";
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[2].setText(helpst2);
               texthelpLabel[2].setBounds(xpos, ypos, xwidth, yheight);
               Rezultst=Integer.toString(5*rez2);
               helpst2="we can multiply 5 by the number:  5 x "+spart+" = "+Rezultst;
               ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[3].setText(helpst2);
               texthelpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
             }
            }
            }
            
            
             // Shortcut step 2, shown after a 2 s pause. For 3x7 it gives "14 + 7", for 4x7 "2 x
             // 14", for 5x7 "70 : 2" and for 6x7 "35 + 7". go1b is switched off afterwards.
             if(gostep==2){
                 if(rez1==3){ 
               fpart=Integer.toString(rez2);
               Rezultst=Integer.toString(2*rez2);  
               String helpst2="and  "+"add the number to the result ";
                ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[4].setText(helpst2);
               texthelpLabel[4].setBounds(xpos, ypos, xwidth, yheight);
               
             go1b.setEnabled(false);          
                    exithelpb.setEnabled(false);
                    Thread.sleep(2000);
               Rezultst=Integer.toString(2*rez2);
               String reasonSt1=Rezultst+" + "+fpart;
               findtheposition(670, ycoordinate, 1000, 40);
               texthelpLabel[5].setText(reasonSt1);
               texthelpLabel[5].setBounds(xpos, ypos, xwidth, yheight);
              exithelpb.setEnabled(true);
              }
             if(rez1==4){
               String helpst2="and "+"then  multiply the result again by 2";
                ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[4].setText(helpst2);
               texthelpLabel[4].setBounds(xpos, ypos, xwidth, yheight);
               
                   go1b.setEnabled(false);       
                    exithelpb.setEnabled(false);
                    Thread.sleep(2000);
               Rezultst=Integer.toString(2*rez2); reasonSt=" 2 x "+Rezultst;
               ycoordinate=ycoordinate+40;
               findtheposition(670, ycoordinate, 1000, 40);
               texthelpLabel[5].setText(reasonSt);
               texthelpLabel[5].setBounds(xpos, ypos, xwidth, yheight);
               
              exithelpb.setEnabled(true);
                
                
                
              }
              
             if(rez1==5){
               String helpst2="and "+"then we divide the result by 2";
                ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[4].setText(helpst2);
               texthelpLabel[4].setBounds(xpos, ypos, xwidth, yheight);
               
                   go1b.setEnabled(false);       
                    exithelpb.setEnabled(false);
                    Thread.sleep(2000);
               Rezultst=Integer.toString(10*rez2); reasonSt=Rezultst +" : 2";
              
               findtheposition(680, ycoordinate, 1000, 40);
               texthelpLabel[5].setText(reasonSt);
               texthelpLabel[5].setBounds(xpos, ypos, xwidth, yheight);
               
              exithelpb.setEnabled(true);
                
                
                
              }  
             if(rez1==6){ 
                 
               fpart=Integer.toString(rez2);
               spart=Integer.toString(5*rez2); 
               String helpst2="and "+"add the number to the result";
                ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[4].setText(helpst2);
               texthelpLabel[4].setBounds(xpos, ypos, xwidth, yheight);
               
                   go1b.setEnabled(false);       
                    exithelpb.setEnabled(false);
                    Thread.sleep(2000);
               spart=Integer.toString(5*rez2); reasonSt=spart+" + "+fpart;
               findtheposition(670, ycoordinate, 1000, 40);
               texthelpLabel[5].setText(reasonSt);
               texthelpLabel[5].setBounds(xpos, ypos, xwidth, yheight);
              
              exithelpb.setEnabled(true);
                
                
                
              }   
             }
                 if(gostep==3){ fpart=Integer.toString(rez1);
               String index2st=Integer.toString(rez1-10); 
               spart=Integer.toString(rez2);
             String index3st=Integer.toString(rez1-10-rez2); 
             reasonSt=(fpart+" - "+spart+" = 10 +"+index2st+" - "+spart+" = "+"10 + "+index3st);             
               texthelpLabel[4].setText(reasonSt);
               
               
             go1b.setEnabled(false);
              
             
            }  
                        
            
        
        } catch (Exception e){}
        
     }//end run
    }//end givehelp1    
        
    /**
     * Hint path shown by go2b: it explains a x b as b added a times and animates the sum. When the
     * first factor is larger, it also suggests swapping the order.
     */
    class givehelp2 implements Runnable{
    public void run(){ try {
      
        int the_Font_size1=(int)(30*xpixel);
            for(int i=0;i<21;i++){texthelpLabel[i].setFont(new Font("Serif", Font.BOLD,the_Font_size1)); 
                                  texthelpLabel[i].setHorizontalAlignment(JLabel.LEFT);              
                                  
            }
                // The slot comes from postowrite, as in givehelp1. The same exception handling
                // ends the method.
                int rez1=number[postowrite][1]; int rez2=number[postowrite][2];
                String fpart=Integer.toString(rez1);
               String spart=Integer.toString(rez2);
               String numbersst=fpart+" x "+spart+" = ";
               String resultSt="",reasonSt="";
               findtheposition(230, 30, 1100, 40);
               texthelpLabel[1].setText(numbersst);
               texthelpLabel[1].setBounds(xpos, ypos, xwidth, yheight);
             
                findtheposition(310, 30, 50, 40); 
                helpLabel[20].setBounds(xpos, ypos, xwidth, yheight);
            // Step 1 states the plan, for 4x7 "To find the result we will add 4 times the number
            // 7". go2b stays on for the next step.
            if(gostep==1){
                reasonSt= "To find the result we will add "+fpart+" times the number "+spart;
                ycoordinate=ycoordinate+40;
                findtheposition(230, ycoordinate, 1000, 40);
                       texthelpLabel[2].setText(reasonSt);
                       texthelpLabel[2].setBounds(xpos, ypos, xwidth, yheight);
               
            }   
                    
               
               
               
               resultSt="";
               // Step 2 animates the sum, one addend per second, with the buttons off until it
               // ends.
               if(gostep==2){
                   
                   String stepst=fpart+" x "+spart+"=";
               resultSt="";
                ycoordinate=ycoordinate+40;
                findtheposition(230,  ycoordinate, 300, 40);
                       texthelpLabel[3].setText(numbersst);
                       texthelpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
                       exithelpb.setEnabled(false);
                      
                       go2b.setEnabled(false);
                       resultSt=" ";
                       // After each step, label 3 shows the sum so far, label 4 the step number,
                       // and label 5 the running total at x = 250+47*step. For 4x3 after step 2
                       // they read "4 x 3= 3 + 3 + ", "2" and "6".
                       for(int step=1;step<rez1+1;step++){
                           
                           fpart=Integer.toString(step);
                           spart=Integer.toString(step*rez2);                         
                           String interimresultSt="";     
                           if(step<rez1){ resultSt=resultSt+Integer.toString(rez2)+" + ";                          
                           }
                           if(step==rez1){ resultSt=resultSt+Integer.toString(rez2);  }
                           interimresultSt=stepst+resultSt;
                       
                       findtheposition(230, ycoordinate, 1000, 40);
                       texthelpLabel[3].setText(interimresultSt);
                       texthelpLabel[3].setBounds(xpos, ypos, xwidth, yheight);
                           findtheposition(230, ycoordinate+40, 50, 40);
                       texthelpLabel[4].setText(fpart);
                       texthelpLabel[4].setBounds(xpos, ypos, xwidth, yheight);
                       findtheposition(250+47*step, ycoordinate+40, 50, 40);
                       texthelpLabel[5].setText(spart);
                       texthelpLabel[5].setBounds(xpos, ypos, xwidth, yheight);
                                  
                       Thread.sleep(1000);
                      }
                       
             exithelpb.setEnabled(true);             
               // go2b comes back only when the first factor is larger, offering step 3. For 6x3 it
               // does; for 4x7 the hint ends here.
               if(rez1>rez2){go2b.setEnabled(true);}
              
             
            }
            
             // Step 3 suggests the swapped order, for 6x3 "3 x 6", and then switches go2b off for
             // good.
             if( (gostep==3) ){ 
                 fpart=Integer.toString(rez1);
               spart=Integer.toString(rez2);
                      reasonSt="Examine if it is better ";    
                      ycoordinate=ycoordinate+80;
                     findtheposition(230, ycoordinate, 1000, 40);
                     texthelpLabel[6].setText(reasonSt);
                     texthelpLabel[6].setBounds(xpos, ypos, xwidth, yheight);
                 reasonSt="to do the multiplication";             
                    ycoordinate=ycoordinate+40;
               findtheposition(230, ycoordinate, 1000, 40);
               texthelpLabel[7].setText(reasonSt);
               texthelpLabel[7].setBounds(xpos, ypos, xwidth, yheight);
                       reasonSt=spart+" x "+fpart;
                       ycoordinate=ycoordinate+40;
                       findtheposition(300, ycoordinate, 200, 40);
                       texthelpLabel[8].setText(reasonSt);
                       texthelpLabel[8].setBounds(xpos, ypos, xwidth, yheight);
                        
                       go2b.setEnabled(false);      
                      }
              
       } catch (Exception ex){}
            }//end run 
    }//end givehelp2 



}
