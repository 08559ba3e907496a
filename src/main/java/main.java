/*
 * Runs a touch-and-key bowling game as a full-screen MIDP canvas that also owns the shared
 * textures, sounds, ball, pins and high-score store. The constructor opens the record store, reads
 * the saved score, loads images, builds the game object, loads sounds and slices the font. Input
 * handlers and paint switch on GameScreen: menu input is handled here, and most other screens are
 * passed to the game object's Handle and Draw methods. Each paint ends with repaint(), so the
 * canvas keeps redrawing itself and advances logo to splash inside paint. High scores are kept as
 * one numeric text record in a record store.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class main extends Canvas implements Runnable
{
	MIDlet          mid;
    /**
     * Index 0 holds the co.wav player and index 1 the thrw.wav player; SoundPlay(1) is used when a
     * ball is thrown.
     */
    protected Player[] mPlayer;
	private RecordStore rs = null;
	static final String WIN_REC_STORE1 = "Bowling";
	boolean press_left= false;
	boolean press_right= false;
	/**
	 * Values for GameScreen, which picks what paint draws and where pointer and key events go.
	 */
	static final int 
		GameSplash		= 1, GameMenu 		= 2, GamePlay = 3, GameStart = 4,
	GameLoading	= 5,  GameHightScore = 6	,   GameHelp4play = 7,	GameHelp = 8,
	GameGoing2Over = 9,  GamePause = 10,	GameOver = 11,	 GameAbout	 = 12, GameLogo =13;
	boolean soundOn=true;
	/**
	 * mMenuSel runs 1 to 6 over the menu items when moving by keys; touch sets it to 0 when no
	 * item is selected.
	 */
	int GameScreen, splash_check, mHScore,
	mMenuSel = 1, mBScore[], strikes[];
	/**
	 * Screen size in pixels; positions stored as fractions such as mBall.x are multiplied by
	 * these.
	 */
	float 	TX = 320, TY = 240;
	final float y = 0.25f;
	game mGame;
	Display dis ;
	
	Image mTexMano,  mTex_Guli, mTex_GuliShadow, mTex_ScoreBord, mTex_Mano, mTex_Select,
	mTex_Strike, mTex_Spare, mTex_Gutter, mTex_Splash,  mTex_AboutTxt,
	mTex_HelpTxt, mTex_ViewScore, mTex_HighScore,mTex_pin, mTex_Gameover,
	mTex_Floor[],mTex_Font[], 
	mTex_Banner[], mTex_Star[], mTex_bowl[], mTex_Start[],
	mTex_GTuch[][], mTex_Hanger[], mTex_Sound[], mTex_Pause, mTex_Continue,
	mTex_Back, mTex_NewGame,  mTex_HelpIcn, mTex_Exit,
	mTex_Score, mTex_AbtUs, mTex_Arrow[],
	mTex_Splash1 ;
	
	Ball mBall;
	Guli mGuli[];
	Animation mAnimation[], mInfo, mSetting, mHanger;
	private int storedScore;

	/**
	 * Order matters: rs must be open before readFile, and TX/TY are set before the images and the
	 * game object that use screen size.
	 */
	public main( MIDlet midlet )
		throws IOException, RecordStoreNotOpenException, MediaException
	{
		mid = midlet;
		setFullScreenMode(true);
		openRecStore();
		TX = getWidth();
		TY = getHeight();
		mHScore = readFile();
		GameScreen = GameLogo;
			loadImage();
			mGame = new game(this);
			LoadSound();
				Loadfont();
				dis=	Display.getDisplay( mid ) ;
		
		Canvas test=new Canvas(){
			protected void paint(Graphics g){
			}
		};
		test.hasPointerEvents();
	}


	/**
	 * Loads every image through add, so any file that fails to load leaves a null entry rather
	 * than throwing, then creates the pin, ball and animation objects and resets them.
	 */
	void loadImage()
throws IOException
{
	mTexMano		 	 =  add("/mano.png");
	mTex_Splash = add("/bg.jpg");
	mTex_Select = add("/selectionbar.png");
	mTex_Splash1 =add("/splash1.jpg");
	mTex_Strike= add("/strike.png");
	mTex_Spare = add("/spare.png");
	mTex_Gutter=add("/gutter.png");
	mTex_Star=new Image[7];
	for(int i=0;i<mTex_Star.length;i++)
	{
		mTex_Star[i]=add("/star"+i+".png");
	} 
	mTex_ScoreBord = add("/scoreboard.png");

	mTex_Floor = new Image[3];
	mTex_Floor[0] = add("/floor0.png");
	mTex_Floor[1] = add("/floor1.png");

	mTex_AboutTxt = add("/aboutustext.png");
	mTex_HelpTxt=add("/helptext.png");
	mTex_ViewScore=add("/yourscore.png");
	mTex_HighScore=add("/highscore.png");
	mTex_Gameover=add("/gameover.png");
	mTex_Hanger=new Image[2];
	mTex_Hanger[0]=add("/hanger.png");
	mTex_Hanger[1]=add("/hangershadow.png");

	mTex_Start = new Image[2];
	mTex_Start[0] = add("/continue0.png");
	mTex_Start[1] = add("/continue1.png");

	mTex_pin = add("/pinboardcolor.png");
	// Twenty-two frames read from /vc0.png to /vc21.png.
	mTex_bowl=new Image[22];
	for(int i=0;i<mTex_bowl.length;i++)
	{
		mTex_bowl[i] = add("/vc"+i+".png");
	} 
	mTex_Guli = add("/pin/0.png");
	mTex_GuliShadow = add("/pin/shadow.png");

	mTex_NewGame=add("/newgame.png");
	mTex_HelpIcn=add("/help.png");
	mTex_Score=add("/score.png");
	mTex_Exit=add("/exit.png");
	mTex_AbtUs=add("/aboutus.png");

	mTex_Sound = new Image[2];
	mTex_Sound[0]=add("/soundon.png");
	mTex_Sound[1]=add("/soundoff.png");
	mTex_Back = add("/backarrow.png");
	mTex_Pause=add("/pause.png");
	mTex_Continue= add("/continue.png");

	// Arrow frames /arrow/0.png to /arrow/118.png; mGame.ArrCnt indexes this array when a ball is
	// thrown, so it must stay in 0 to 118.
	mTex_Arrow = new Image[119];
	for(int i=0; i<mTex_Arrow.length; i++)
	{
		mTex_Arrow[i] = add("/arrow/"+i+".png");
	}

	mGuli = new Guli[10];
	for(int i=0; i<mGuli.length; i++)
	{
		mGuli[i] = new Guli();
	}
	mBall = new Ball();

	mAnimation = new Animation[50];
	for(int i=0; i<mAnimation.length; i++)
	{
		mAnimation[i] = new Animation();
	}
	mInfo =new Animation();
	mSetting=new Animation();
	mHanger=new Animation();
	// Sixteen rows of five frames each; a failed rotation is swallowed and leaves that entry null.
	mTex_GTuch=new Image[16][5];
	// Thirty-five score slots; reset fills them with -1, and slot 30 is the value compared against
	// the high score.
	mBScore=new int[35];
	strikes=new int[15];
	for(int w=0;w<strikes.length;w++)
	{
		strikes[w]=0;
	}
	// pin touch frames; rows 2 to 14 (even) are rotated copies of the row before
	for(int s=0;s<mTex_GTuch.length;s++)
	{
		for(int j=0;j<mTex_GTuch[s].length;j++)
		{
			if(s==0)
			{
				mTex_GTuch[s][j]=add("/pin/a"+j+".png");      
			}
			if(s==1)
			{
				mTex_GTuch[s][j] = add("/pin/b"+j+".png");
			}
			if(s==2)
			{
				Image p=add("/pin/b"+j+".png");
				try
				{
					mTex_GTuch[s][j]=rotateImage(p,180);
				}catch (Exception e) {
				}
			}
			if(s==3)
			{
				mTex_GTuch[s][j] = add("/pin/c"+j+".png");
			}
			if(s==4)
			{
				try
				{
					Image	p=add("/pin/c"+j+".png");
					mTex_GTuch[s][j]=rotateImage(p,180);
				}catch (Exception e) {
				}
			}
			if(s==5)
			{
				mTex_GTuch[s][j] = add("/pin/d"+j+".png");
			}
			if(s==6)
			{
				try
				{
					Image	p=add("/pin/d"+j+".png");
					mTex_GTuch[s][j]=rotateImage(p,180);
				}catch (Exception e) {
				}
			}
			if(s==7)
			{
				mTex_GTuch[s][j] = add("/pin/e"+j+".png");
			}
			if(s==8)
			{
				try
				{
					Image	p=add("/pin/e"+j+".png");
					mTex_GTuch[s][j]=rotateImage(p,180);
				}catch (Exception e) {
				}
			}
			if(s==9)
			{
				mTex_GTuch[s][j] = add("/pin/f"+j+".png");
			}
			if(s==10)
			{
				try
				{
					Image	p=add("/pin/f"+j+".png");
					mTex_GTuch[s][j]=rotateImage(p,180);
				}catch (Exception e) {
				}
			}
			if(s==11)
			{
				mTex_GTuch[s][j] = add("/pin/g"+j+".png");
			}
			if(s==12)
			{
				try
				{
					Image	p=add("/pin/g"+j+".png");
					mTex_GTuch[s][j]=rotateImage(p,180);
				}catch (Exception e) {
				}
			}
			if(s==13)
			{
				mTex_GTuch[s][j] = add("/pin/h"+j+".png");
			}
			if(s==14)
			{
				Image	p=add("/pin/h"+j+".png");
				try
				{
					mTex_GTuch[s][j]=rotateImage(p,180);	
				}catch (Exception e) {
				}

			}
			if(s==15)
			{
				mTex_GTuch[s][j] = add("/pin/i"+j+".png");
			}

		}
	}
	// reset needs mBScore, strikes, mGuli, mBall and the animations created above, so it must run
	// last.
	reset();
}
/**
 * Any failure is swallowed, so an entry of mPlayer can be null; SoundPlay and SoundStop catch the
 * resulting exception.
 */
public void LoadSound()throws IOException, MediaException
{
	try
	{
		mPlayer=new Player[2];
		mPlayer[0]=Manager.createPlayer(getClass().getResourceAsStream("/co.wav"),"audio/x-wav");
		mPlayer[1]=Manager.createPlayer(getClass().getResourceAsStream("/thrw.wav"),"audio/x-wav");
	}catch (Exception e) {

	}
}
/**
 * Returns null instead of throwing when the resource is missing or unreadable.
 */
Image add(String ID)
{
	try
	{
		return Image.createImage(ID);
	}catch (Exception e) {
		return null;
	}
}

// Reponsible to Reset Some settings Of Game
void reset()
{
	// -1 marks a score slot with no value yet, so before any game mBScore[30] is -1 and the
	// high-score checks leave mHScore unchanged.
	for(int i=0;i<mBScore.length;i++)
	{
		mBScore[i]=-1;
	}
	for(int w=0;w<strikes.length;w++)
	{
		strikes[w]=0;
	}
	// Sets the ten pins in rows of 4, 3, 2 and 1 with fractional coordinates; for example pin 0
	// gets x 0.412 and pin 3 gets 0.412+0.056*3 = 0.580, all at y 0.310.
	for(int i=0; i<mGuli.length; i++)
	{
		if(i<4)
			mGuli[i].set(0.412f + 0.056f*(i-0), 0.310f, 0,0);
		else if(i<7)
			mGuli[i].set(0.440f + 0.056f*(i-4), 0.323f, 0,0);
		else if(i<9)
			mGuli[i].set(0.470f + 0.060f*(i-7), 0.333f, 0,0);
		else
			mGuli[i].set(0.495f + 0.070f*(i-9), 0.360f, 0,0);
	}
	// Ball starts centred horizontally near the bottom, at 90% of the screen height.
	mBall.set(0.5f,0.90f,0,0);
	mInfo.set(0.050000012f, 0.35f, 0,0,0);
	mSetting.set(0.95f, 0.35f, 0,0,0);
	mHanger.set(0.5f, 3f, 0,0.008f,0);
}
// pointer events: 0 = press, 1 = drag, 2 = release
protected void pointerDragged( int x, int y ) {
	switch(GameScreen)
	{
	// Only the play screen receives drag events.
	case GamePlay:mGame.HandleGame(1, x, y);break;
	default: break;
	}
}
public void pointerReleased(int x,int y){
	switch(GameScreen)
	{
	case GameMenu: HandleMenu(2, x, y);break;
	case GamePlay: mGame.HandleGame(2, x, y);break;
	case GameHightScore: mGame.HandleHighScore(2, x, y);break;
	case GameAbout: mGame.HandleAboutus(2, x, y);break;
	case GamePause: 	mGame.HandlePause(2, x, y);break;
	case GameOver:	mGame.HandleGameOver(2, x, y);break;
	case GameHelp:	mGame.HandleAboutus(2, x, y);break;
	default: break;
	}

}

public void pointerPressed(int x,int y)
{
	switch(GameScreen)
	{
	// A tap on the splash screen opens the menu with no item selected.
	case GameSplash: GameScreen=GameMenu;mMenuSel=0;break;
	case GameMenu: HandleMenu(0, x, y);break;
	case GamePlay: 
		mGame.HandleGame(0, x, y);	break;
	case GameHightScore: 
		mGame.HandleHighScore(0, x, y);	break;
	case GameAbout:	 	mGame.HandleAboutus(0, x, y);break;
	case GamePause:	mGame.HandlePause(0, x, y);break;
	case GameOver:	 	mGame.HandleGameOver(0, x, y);break;
	case GameHelp:mGame.HandleAboutus(0, x, y);	break;		
	default:break;
	}
}
/**
 * Schedules a repaint, then blocks the calling thread for one second.
 */
public void public_late() throws InterruptedException
{
	repaint();
	Thread.sleep(1000);
}
public void handle_menu( int pointer, int e1, int e2 )
throws IOException
{
}

// Returns true if the point lies strictly inside the rectangle
public boolean check_touch(int NSx,int NSy,int EWx,int EWy,int Tx,int Ty)
{
	// Edges are excluded: with EWx 10 and Tx 20, x 10 and x 30 give false and x 11 gives true.
	if(NSx>EWx && NSx<EWx+Tx)
	{
		if((NSy>EWy && NSy<EWy+Ty))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	else
	{ 
		return false;
	}
}

protected void keyReleased(int keyCode)
{
	getGameAction(keyCode);
}

protected void keyPressed( final int keyCode )
{
	int gameAction = getGameAction(keyCode);
	if(keyCode==103)
	{
		gameAction=FIRE;
	}
	if(keyCode==102)
	{
		gameAction=LEFT;
	}
	if(keyCode==104)
	{
		gameAction=RIGHT;
	}

	if(GameScreen==GameSplash)
	{
		GameScreen=GameMenu;
		return;
	}
	// right soft key: back to menu
	if(keyCode==-7)
	{
		// On these screens the right soft key returns to the menu; on every screen the selection
		// goes back to item 1.
		if( GameScreen==GamePause||	GameScreen==GameOver||
				GameScreen==GameHightScore|| GameScreen==GameAbout||
				GameScreen==GameHelp|| GameScreen==GamePlay)
		{
			GameScreen=GameMenu;
		}
		mMenuSel=1;
	}

	// left soft key: pause
	if(keyCode==-6)
	{
		if(GameScreen==GamePlay)
		{
			GameScreen=GamePause;
		}
	}
	switch (gameAction) {
	case UP:
	case KEY_NUM2:
		// Moving up from item 1 on the menu wraps to item 6; on other screens the value just
		// decreases and is reset after FIRE.
		mMenuSel--;
		if(GameScreen==GameMenu && mMenuSel<1)
		{
			mMenuSel=6;
		}
		break;

	case LEFT:
	case KEY_NUM4:

		if(GameScreen==GamePlay)
		{
			// Once the ball has been thrown (ballset), steering keys do nothing.
			if(mBall.ballset)
				return;
			mGame.ballCnt=0;
			// Steps 0.05 of the screen width and clamps at the lane edges, e.g. 0.30 becomes 0.25,
			// which is below 0.26, so it is set to 0.285.
			mBall.x -= 0.05f;
			if(mBall.x < 0.26)
				mBall.x = 0.285f;
		}break;

	case RIGHT:
	case KEY_NUM6:
		if(GameScreen==GamePlay)
		{
			if(mBall.ballset)
				return;
			mGame.ballCnt=0;
			mBall.x += 0.05f;
			if(mBall.x >0.74)
				mBall.x =  0.715f;
		}break;

	case DOWN:
	case KEY_NUM8:
		mMenuSel++;
		if(GameScreen==GameMenu && mMenuSel>6)
		{
			mMenuSel=1;
		}
		break;

	case FIRE:
	case KEY_NUM5:
		if(GameScreen==GamePlay)
		{
			if(mBall.ballset)
				return;
			// Aims from the ball's pixel position to a point derived from the current arrow
			// frame's size and index.
			final int x = (int) ((mBall.x*TX +	mTex_Arrow[mGame.ArrCnt].getWidth() / 3) - mGame.ArrCnt*0.550f);
			final int y = (int) (mBall.y*TY -	mTex_Arrow[mGame.ArrCnt].getHeight()/2);
			double ang=mGame.GetAngle(y-mBall.y*TY, x-mBall.x*TX);
			// Speed is always 0.025 screen fractions per step, split by the angle: angle 0 gives
			// vx 0 and vy -0.025, so the ball moves straight up the screen.
			mBall.vy=-Math.cos(ang)*0.025;
			mBall.vx=Math.sin(ang)*0.025;
			mHanger.y=0;
			mGame.ballCnt=0;
			// ballset locks steering and further throws, and rollNo counts this roll.
			mBall.ballset=true;
			mGame.rollNo++;
			SoundPlay(1);
			return;
		}
		if(GameScreen==GamePause)
		{
			GameScreen=GamePlay;
		}

		switch(mMenuSel)
		{
		case 1:
			switch(GameScreen)
			{
			case GameMenu:
				try
				{
					// A fresh game object is built for a new game from the menu; if construction
					// fails, the old object is kept and reset.
					mGame=new game(this);
				}catch(Exception E)
				{

				}
				mGame.gamereset();
				mGame.starReset(-100,-100);
				GameScreen=GamePlay;break;
			default:break;
			}break;

		case 2:
			switch(GameScreen)
			{
			case GameMenu:
				GameScreen=GameAbout;break;
			default:break;
			}break;

		case 3:
			switch(GameScreen)
			{
			case GameMenu:
				GameScreen=GameHelp;
				break;
			default:break;
			}break;
		case 4:
			switch(GameScreen)
			{
			case GameMenu:
				// Before showing the high-score screen, slot 30 is saved if it beats the stored
				// best.
				if(mHScore<mBScore[30]){
					mHScore=mBScore[30];
					HighScoreWrite(mBScore[30]+"");
				}
				GameScreen=GameHightScore;
				break;
			default:break;
			}break;
		case 5:
			switch(GameScreen)
			{
			case GameMenu:
				soundOn=!soundOn;
				break;
			default:break;
			}break;
		case 6:
			switch(GameScreen)
			{
			case GameMenu:
				mid.notifyDestroyed();
				break;
			default:break;
			}break;
		}

		// After FIRE the cursor returns to item 1, except on the sound item, so the sound can be
		// toggled repeatedly.
		if(GameScreen==GameMenu)
		{
			if(mMenuSel==5)
			{
				mMenuSel=5;
			}else
				mMenuSel=1;
		}else
		{
			mMenuSel=1;
		}

	}
}


void Draw_number(Graphics g,int no,int x,int y,boolean block)
{
	// Digits are drawn one glyph per character, centred at x, x+dx and so on; for 27, glyph 2 goes
	// at x and glyph 7 at x+dx.
	String strs = no+"";
	// Glyph 0's width is used as the spacing for every digit.
	float dx=mTex_Font[0].getWidth();
	if(block)
	{
		// In block mode the values 10, 0 and 11 each draw one special glyph, 10, 11 and 12, in
		// place of their digits.
		if(no==10)
		{
			g.drawImage(mTex_Font[10], x, y,Graphics.VCENTER|Graphics.HCENTER);
		}
		else if(no==0)
		{
			g.drawImage(mTex_Font[11], x, y,Graphics.VCENTER|Graphics.HCENTER);
		}
		else if(no==11)
		{
			g.drawImage(mTex_Font[12], x, y,Graphics.VCENTER|Graphics.HCENTER);
		}
		else
		{
			for(int i=0;i<strs.length(); i++)
			{
				// A minus sign gives a negative k and is skipped but still takes a slot, so -1
				// draws only the 1 at x+dx.
				int k=strs.charAt(i)-'0';
				if(k>=0 && k<mTex_Font.length)
					g.drawImage(mTex_Font[k], (int)(x+i*dx), y,Graphics.VCENTER|Graphics.HCENTER);

			}
		}
	}
	else
	{
		for(int i=0;i<strs.length(); i++)
		{
			int k=strs.charAt(i)-'0';
			if(k>=0 && k<mTex_Font.length)
				g.drawImage(mTex_Font[k], (int)(x+i*dx), y,Graphics.VCENTER|Graphics.HCENTER);

		}
	}
}


void Loadfont()
{
	// font.png is cut into 13 equal slices: 0 to 9 are digits and 10 to 12 are the special block
	// glyphs.
	mTex_Font=new Image[13];
	Image b=add("/font.png");//font
	for(int i=0;i<mTex_Font.length;i++)
	{
		// Slice width uses integer division, e.g. a 130 px sheet gives 10 px glyphs with slice 3
		// at x 30; any remainder pixels at the right are ignored.
		mTex_Font[i]=Image.createImage(b,(i*b.getWidth()/mTex_Font.length),0,(b.getWidth()/mTex_Font.length),b.getHeight()	,0);
	}

}
public void paint( Graphics g ) 
{
	g.setColor(0x00000000);
	g.fillRect( 0,0,getWidth(),getHeight());
	// GamePause draws the play screen too.
	switch(GameScreen)
	{
	case GameLogo:drawLogo(g);break;
	case GameSplash:		g.drawImage(mTex_Splash1, 0,0,Graphics.TOP|Graphics.LEFT);	break;			
	case GameMenu:mGame.DrawMenu(g);break;
	case GamePlay: 
	case GamePause:mGame.DrawGamePlay(g);break;
	case GameHightScore:mGame.DrawHighScore(g);break;
	case GameAbout:mGame.DrawAbt(g);break;
	case GameOver:mGame.DrawGameOver(g);break;
	case GameHelp:mGame.DrawHelp(g);break;
	default:break;
	}

	// logo -> splash hold -> game object creation, then frame delay
	try
	{	if(GameScreen==GameLogo){
		// The logo is shown for one frame, then the screen moves to the splash and starts its
		// hold.
		Thread.sleep(50); 	GameScreen=GameSplash;
		splash_check=0;}
	else if(splash_check==0)
	{
		// First splash frame: holds for 1.5 s before the splash can be left.
		Thread.sleep(1500); 
		splash_check=1;
	}
	else if(GameScreen==GameSplash)
	{
		try
		{
			// After the hold, each frame that still shows the splash builds a new game object, and
			// IOException is ignored.
			mGame=new game(this);
		}catch(IOException E)
		{

		}
		splash_check=1;
	}
	else
	{
		Thread.sleep(20); 
	}
	}catch(InterruptedException ie){}
	// Requesting the next frame from paint keeps the screen updating without a separate loop.
	repaint();
}

/**
 * Only triggers one repaint; paint keeps the redraw cycle going itself.
 */
public void run()
{
	try{
		Thread.sleep(0);
		repaint();
	}catch(InterruptedException ie)
	{

	}
}

public void drawLogo(Graphics g)
{
	g.setColor(0x00ffffff);
	g.fillRect( 0,0,getWidth(),getHeight());
	g.drawImage(mTexMano, getWidth()/2, getHeight()/2, Graphics.VCENTER|Graphics.HCENTER);	
}


public void move_up()
{
	switch(GameScreen)
	{
	case GamePlay:
		break;
	default:break;
	}

}
public void move_down()
{
	switch(GameScreen)
	{
	case GamePlay:
		break;
	default:break;
	}
}


// event 0 selects the touched item, event 2 activates it on release
boolean  HandleMenu(int event,int x,int y)
{
	// last lets a star effect start only when the touched item differs from the previous
	// selection.
	int last=mMenuSel;
	if(event==0)
	{
		mMenuSel=0;
		// The six items are right-aligned 30 px from the edge and stacked every NewGame height
		// plus 10 px from TY/5-15; with TY 320 and height 40, item 1 starts at 49 and item 3 at
		// 149. If areas overlap, the later test wins.
		if (mGame.CircRectsCollison(TX-mTex_NewGame.getWidth()-30,  TY/5-15,
				mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
				x,  y,  5))
		{
			mMenuSel=1;
			if(last!=mMenuSel)
				mGame.starReset((TX-mTex_NewGame.getWidth()-30)/TX,(TY/5-15)/TY);
		}
		if (mGame.CircRectsCollison(TX-mTex_AbtUs.getWidth()-30,  TY/5-15+mTex_NewGame.getHeight()+10,
				mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
				x,  y,  5))
		{
			mMenuSel=2;
			if(last!=mMenuSel)
				mGame.starReset((TX-mTex_AbtUs.getWidth()-30)/TX,(TY/5-15+mTex_NewGame.getHeight()+10)/TY);
		}
		if (mGame.CircRectsCollison(TX-mTex_HelpIcn.getWidth()-30,  TY/5-15+2*mTex_NewGame.getHeight()+20,
				mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
				x,  y,  5))
		{
			mMenuSel=3;	
			if(last!=mMenuSel)
				mGame.starReset((TX-mTex_NewGame.getWidth()-30)/TX,(TY/5-15+2*mTex_NewGame.getHeight()+20)/TY);
		}
		if (mGame.CircRectsCollison(TX-mTex_Score.getWidth()-30,  TY/5-15+3*mTex_NewGame.getHeight()+30,
				mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
				x,  y,  5))
		{
			mMenuSel=4;
			if(last!=mMenuSel)
				mGame.starReset((TX-mTex_Exit.getWidth()-30)/TX,(TY/5-15+3*mTex_NewGame.getHeight()+30)/TY);
		}
		if (mGame.CircRectsCollison(TX-mTex_Sound[0].getWidth()-30,  TY/5-15+4*mTex_NewGame.getHeight()+40,
				mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
				x,  y,  5))
		{
			mMenuSel=5;
			if(last!=mMenuSel)
				mGame.starReset((TX-mTex_Sound[0].getWidth()-30)/TX,(TY/5-15+4*mTex_Sound[0].getHeight()+40)/TY);
		}
		if (mGame.CircRectsCollison(TX-mTex_Exit.getWidth()-30,  TY/5-15+5*mTex_NewGame.getHeight()+50,
				mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
				x,  y,  5))
		{
			mMenuSel=6;	
			if(last!=mMenuSel)
				mGame.starReset((TX-mTex_Exit.getWidth()-30)/TX,(TY/5-15+5*mTex_NewGame.getHeight()+50)/TY);
		}
	}
	// On release, an item is activated only if the release point still hits the item chosen on
	// press.
	if(event==2)
	{
		switch(mMenuSel)
		{
		case 1:
			// Unlike the FIRE key path, touch start reuses the existing game object and only
			// resets it.
			if (mGame.CircRectsCollison(TX-mTex_NewGame.getWidth()-30,  TY/5-15,
					mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
					x,  y,  5))
			{
				mGame.gamereset();
				GameScreen=GamePlay;
			}break;
		case 2:
			if (mGame.CircRectsCollison(TX-mTex_AbtUs.getWidth()-30,  TY/5-15+mTex_NewGame.getHeight()+10,
					mTex_AbtUs.getWidth()/2,mTex_AbtUs.getHeight()/2,
					x,  y,  5))
			{
				GameScreen=GameAbout;

			}break;
		case 3:
			if (mGame.CircRectsCollison(TX-mTex_HelpIcn.getWidth()-30,  TY/5-15+2*mTex_NewGame.getHeight()+20,
					mTex_HelpIcn.getWidth()/2,mTex_HelpIcn.getHeight()/2,
					x,  y,  5))
			{
				GameScreen=GameHelp;
			}
			break;
		case 4:
			if (mGame.CircRectsCollison(TX-mTex_Score.getWidth()-30,  TY/5-15+3*mTex_NewGame.getHeight()+30,
					mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
					x,  y,  5))
			{
				if(mHScore<mBScore[30])
				{
					mHScore=mBScore[30];
					HighScoreWrite(mBScore[30]+"");
				}
				GameScreen=GameHightScore;
			}break;
		case 5:
			if (mGame.CircRectsCollison(TX-mTex_Sound[0].getWidth()-30,  TY/5-15+4*mTex_NewGame.getHeight()+40,
					mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
					x,  y,  5))
			{
				soundOn=!soundOn;
			}break;
		case 6:
			if (mGame.CircRectsCollison(TX-mTex_Exit.getWidth()-30,  TY/5-15+5*mTex_NewGame.getHeight()+50,
					mTex_NewGame.getWidth()/2,mTex_NewGame.getHeight()/2,
					x,  y,  5))
			{
				mid.notifyDestroyed();
			}break;
		}
		// The selection is cleared after every release, whether or not an item was activated.
		mMenuSel=0;
	}
	return true;
}


/**
 * Plays only while soundOn; a null or failing player is ignored.
 */
public void SoundPlay(int i)
{
	{
		try
		{
			if(soundOn)
				mPlayer[i].start();
		}catch (Exception e) {
		}
	}
}
/**
 * Stops regardless of soundOn; errors are swallowed.
 */
public void SoundStop(int i)
{
	{
		try
		{
			mPlayer[i].stop();
		}catch (Exception e) {
		}
	}
}
/**
 * Parses every record in order and keeps the last one that parses. If a record is not a number or
 * the store failed to open, the exception ends the loop and the previous storedScore is returned.
 * The buffer grows when a record is longer than 5 bytes.
 */
public int readFile()
{
	try
	{
		byte[] recData = new byte[5];
		int len;
		// Record IDs start at 1, and the loop reads up to getNumRecords.
		for (int i = 1; i <=rs.getNumRecords(); i++) 
		{ 
			if (rs.getRecordSize(i) > recData.length) {
				recData = new byte[rs.getRecordSize(i)]; 
			}

			len = rs.getRecord(i, recData, 0); 
			// Records are ASCII digits written by writeFile; only len bytes are parsed, so
			// leftover bytes from a longer earlier record don't matter.
			storedScore = Integer.parseInt(new String(recData, 0, len));

		}
	}
	catch (Exception e) {

	}

	return storedScore;
}

//************************** 
//write High score to record store
//************************** 
public void HighScoreWrite(String str)
{
	// str must be an integer string or parseInt throws NumberFormatException to the caller.
	int no=Integer.parseInt(str);
	// The store is rewritten only on a strictly higher score, so it holds a single record
	// afterward.
	if(no>readFile())
	{
		deleteFile();
		writeFile(no+"");
	}
}
public void openRecStore()
{
	try{

		// Creates the store if it doesn't exist; on failure rs stays null and readFile falls back
		// to storedScore.
		rs = RecordStore.openRecordStore(WIN_REC_STORE1, true); 

	}catch (Exception E) {
	}
}
/*****************************
 * Delete FILE Record Store
 ********************/
public void deleteFile()
{  
	// listRecordStores returns null when this suite has no stores, and in that case rs is left as
	// it is.
	String[] recordStores = RecordStore.listRecordStores();
	if( recordStores!=null )
	{
	try{
		// An open store can't be deleted, so rs is closed first and reopened below for writeFile.
		rs.closeRecordStore();
		RecordStore.deleteRecordStore(WIN_REC_STORE1);
	}
	catch( Exception e ) { 

	}
	// Reopening with create enabled gives writeFile an empty store to add to.
	openRecStore();
	}
}
/*****************************
 * Write File
 *****************************/

public void writeFile(String str)
{
	// Bytes use the default encoding; digits encode as single bytes, which readFile parses back.
	byte[] rec = str.getBytes();
	try
	{
		rs.addRecord(rec, 0, rec.length);
	}
	catch( Exception e ) { }
}


/**
 * Returns a horizontally mirrored copy of source.
 */
public Image flip(Image source){
	return Image.createImage(source, 0, 0, source.getWidth(),source.getHeight()
			, Sprite.TRANS_MIRROR);

}

/**
 * Rotates clockwise by 90 or 270 degrees; 0 returns the image, and any other angle is treated as
 * 180. Alpha is kept.
 */
public static Image rotateImage(final Image image,final int angle) 
{
	if (angle == 0)
	{ return image;
	}
	final int imageWidth = image.getWidth(); 
	final int imageHeight = image.getHeight();
	// Pixels are read one row at a time and scattered into a flat output buffer.
	final int row[] = new int[imageWidth];
	final int rotated[] = new int[imageWidth * imageHeight]; 
	int w;
	for (int i = 0; i < imageHeight; i++) 
	{
		image.getRGB(row, 0, imageWidth, 0, i, imageWidth, 1); 

		for (int j = 0; j < imageWidth; j++) {
			if (angle == 90)
			{
				// For 90 degrees, source row i, column j goes to output row j, column H-1-i; with
				// W 2 and H 3, pixel (0,0) lands at index 2.
				w = imageHeight - i - 1 + (j * imageHeight);
			} else if (angle == 270)
			{
				w = (imageHeight * (imageWidth - j - 1)) + i;
			} else {
				// For 180 degrees, the index is reversed: with W 2 and H 3, pixel (0,0) goes to
				// index 5, the last.
				w = (imageWidth * imageHeight)	- ((i * imageWidth) + j)	- 1;
			}
			
			rotated[w] = row[j];  
		}
	}
	if ((angle == 90) || (angle == 270))
	{
		
		// Quarter turns swap dimensions, so the output is H wide and W high.
		return Image.createRGBImage(rotated, imageHeight, imageWidth, true);
	
	}
	
	return Image.createRGBImage(rotated, imageWidth, imageHeight, true);
}
}
