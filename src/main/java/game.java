/*
 * Runs a touch-driven ten-pin bowling game on a MIDP Graphics canvas: touch handlers for each
 * screen, a per-frame simulation, per-roll scoring, and the drawing of every screen. All shared
 * state lives in the main object mGR: the ball, the ten mGuli pins, the mHanger bar, the star
 * particles, the mBScore cells, the strikes list and the current screen, with positions stored as
 * fractions of the screen size TX by TY. A throw starts in HandleGame, which gives the ball a
 * velocity and increments rollNo. DrawGamePlay then draws each frame and, while playing, calls
 * gameLogic, which moves the ball and pins and calls ballreset when the ball comes back. ballreset
 * scores the roll and starts the mHanger cycle (Img 1 to 7, then 0), which re-racks the pins and,
 * after the last roll, opens the game-over screen.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class  game{
	
	/**
	 * Owner of every object this class reads and writes: ball, pins, hanger, textures, score
	 * cells, current screen and menu selection.
	 */
	main mGR;
	/**
	 * Frame counter. gameLogic increments it once per frame, and the pause screen increments it
	 * twice per frame. ballreset zeroes it on a spare, so the spare banner lasts while it is below
	 * 50. Falling pins step their animation when it is a multiple of 4.
	 */
	int count=0;
	/**
	 * Index of the ball animation frame. It is zeroed on each throw, incremented by gameLogic and
	 * clamped in DrawGamePlay, so the roll animation plays once and then holds its last frame.
	 */
	int ballCnt=0;
	/**
	 * Picks which of the two start images shows, making the pause screen's start button blink.
	 */
	int blinkCount=0;
	boolean isPDown=false;
	float px,py;
	/**
	 * Set when a centre hit is recorded as a strike. While set, the even-roll scoring pass in
	 * ballreset is skipped and the hanger re-racks every pin. It is cleared when the hanger
	 * switches to state 6.
	 */
	boolean Strike=false;
	/**
	 * Set when a strike or spare lands in the tenth frame; it delays the game end until roll 21.
	 */
	boolean bonus=false;
	/**
	 * Reaches 20 after the tenth frame's second roll and 21 after its bonus roll; gameLogic ends
	 * the game at these values.
	 */
	int rollNo=0;
	
	/**
	 * Pins knocked over by the roll in progress; gameLogic counts them, and ballreset stores the
	 * count and then zeroes it.
	 */
	int pinsDown=0;
	int prevPinsDown=0;
	/**
	 * Current aiming-arrow image. It bounces between 0 and the last arrow image: arrowDir 0 counts
	 * down and arrowDir 1 counts up.
	 */
	int ArrCnt;
	int arrowDir;
	/**
	 * Grows from 0.1 toward 1.0 by 0.05 per drawn frame while the strike, spare or gutter banner
	 * is shown.
	 */
	float popupScale;
	/**
	 * Set by ballreset when a frame's two rolls total 10. The next first roll adds its pins to
	 * that frame's total and clears the flag.
	 */
	boolean spare=false;
	// One generator for the random helpers: new ones made in the same millisecond repeat values.
	Random mRand=new Random();
	
	
	/**
	 * Keeps only the reference to main; gamereset sets the turn state before play.
	 */
	game(main m) throws IOException
	{
		mGR = m;
		
	}
    // event: 0 = press, 1 = drag, 2 = release
    boolean HandleGame(int event, int x, int y)
    {
        // The selection from before this event lets the star burst fire only when a press picks a
        // different button than the current one.
        int last = mGR.mMenuSel;
        if (event == 0)
        {
            mGR.mMenuSel = 0;
             
             // Hit test in pixels. The pause button is centred at 5% of the width and 95% of the
             // height, uses half its width on both axes, and has a 2-pixel margin.
             if(CircRectsOverlap(0.050000012f * mGR.TX,
             		0.95f * mGR.TY,
             		mGR.mTex_Pause.getWidth()/2,
             		mGR.mTex_Pause.getWidth()/2,
             		x,y,2))
             {
             	// Selection 14 is pause and 15 is back. Any nonzero selection makes the rest of
             	// this handler skip the ball.
             	mGR.mMenuSel=14;
             	if(last != mGR.mMenuSel)
                     starReset(0.050000012f, 0.95f);
             }
             if(CircRectsOverlap(0.95f * mGR.TX,
              		0.95f * mGR.TY,
              		mGR.mTex_Pause.getWidth()/2,
              		mGR.mTex_Pause.getWidth()/2,
              		x,y,2))
              {  
                  mGR.mMenuSel=15;
                  if(last != mGR.mMenuSel)
                      starReset(0.95f, 0.95f);
              }
        }
        
        if (event == 2)
        {
            // A release acts only if it is still over the button that was pressed, so sliding off
            // the button cancels the action.
            switch (mGR.mMenuSel){
            	
            case 14:
            	if(CircRectsOverlap(0.050000012f * mGR.TX,
                		0.95f * mGR.TY,
                		mGR.mTex_Pause.getWidth()/2,
                		mGR.mTex_Pause.getWidth()/2,
                		x,y,2))
                	mGR.GameScreen=main.GamePause;
            	break;
            case 15:
            	if(CircRectsOverlap(0.95f * mGR.TX,
                		0.95f * mGR.TY,
                		mGR.mTex_Pause.getWidth()/2,
                		mGR.mTex_Pause.getWidth()/2,
                		x,y,2))
            		mGR.GameScreen=main.GameMenu;
            break;
            default:
                    break;
            }
            // Clearing the selection lets the next press start fresh. Returning here keeps this
            // release from also throwing the ball.
            if(mGR.mMenuSel !=0)
            {
                mGR.mMenuSel=0;
                return true;		
            }
        }
        // A drag that began on a button never reaches the ball code below.
        if(mGR.mMenuSel !=0)
    		return true;
        switch(event) 
        {
           case 0:
        		   if(mGR.mBall.x<0.26f)
        			   mGR.mBall.x=0.275f;
        		   if(mGR.mBall.x>1.24f)
        			   mGR.mBall.x=0.725f;
           		   mGR.mBall.collide=false;
                   // The press grabs the ball only within the ball image's half-size plus 1 pixel
                   // of its centre. The collide flag then gates both dragging and throwing.
                   if(CircRectsOverlap(mGR.mBall.x*mGR.TX,
      				 mGR.mBall.y*mGR.TY,
      				 mGR.mTex_bowl[0].getWidth()/2,
      				 mGR.mTex_bowl[0].getHeight()/2,
      				 x,y,1.0f)
                  	)
                   { mGR.mBall.collide=true;
                }
                   if(mGR.mBall.y<0.875f && mGR.mBall.y>0.975f)
                   {
                   	mGR.mBall.ballset=false;
                   }
                   
           break;
           case 1:
        	   // A drag moves the ball sideways only while it waits to be thrown and was grabbed.
        	   // The finger must be in the bottom fifth of the screen, and the result is clamped
        	   // to 0.275 to 0.725.
        	   if(mGR.mBall.ballset==false && mGR.mBall.collide==true)
                   {
                   		if(screen2worldY(y)>0.8f&&mGR.mBall.x>0.26f&&mGR.mBall.x<0.74f)
                      			 mGR.mBall.x=screen2worldX(x);
                   		if(mGR.mBall.x<0.26)
                   			 mGR.mBall.x=0.275f;
                   		if(mGR.mBall.x>0.74)
               			 mGR.mBall.x=0.725f;
                     // Leaves the switch so a drag never runs the release code below.
                     break;
                     
                     } else {
                         return true;
                     }
           case 2:
               // A release throws only if it ends more than a tenth of the screen height above the
               // ball. A shorter swipe leaves the ball in place for another try.
               if(mGR.mBall.ballset==false  && mGR.mBall.collide==true)
               {
                              	if(mGR.mBall.y>screen2worldY(y)+0.1f)
                  {
                	  // An upward swipe has negative dy, so GetAngle returns atan(dx/dy)+PI.
                	  // Cosine then gives the vertical share of a fixed 0.025 speed and sine the
                	  // horizontal share. For example, a swipe straight up gives an angle of PI,
                	  // so vy = 0.025 and vx = 0, and gameLogic then moves the ball up by 0.025 of
                	  // the height per frame.
                	  double ang=GetAngle(y - mGR.mBall.y*mGR.TY, x - mGR.mBall.x*mGR.TX);
                	  mGR.mBall.vy= -Math.cos(ang)*0.025;
                	  mGR.mBall.vx= Math.sin(ang)*0.025;
                      	mGR.mHanger.y=0.0f;
                      	ballCnt=0;
                      	// Blocks further drags and throws until ballset is cleared again.
                      	mGR.mBall.ballset=true;
                      	// rollNo counts rolls from 1. It indexes mBScore[rollNo-1] in ballreset
                      	// and decides odd (first) versus even (second) roll of a frame.
                      	rollNo++;
                            mGR.SoundPlay(1);
                   	}
                   break;
    			}
               else
                   return true;
           default:
                   break;
      }
		return true;
    }
    
    /**
     * Game-over screen handler: a press and a matching release on the bottom-right button return
     * to the menu.
     */
    boolean HandleGameOver(int event, int x, int y)
    {
        int last = mGR.mMenuSel;
        if (event == 0)
        {
            mGR.mMenuSel = 0;
            // Tolerance here is 5 pixels, wider than the 2-pixel margin used by the in-game
            // buttons.
            if(CircRectsCollison(0.95f * mGR.TX,
            		0.95f * mGR.TY,
            		mGR.mTex_Select.getWidth()/2,
            		mGR.mTex_Select.getHeight()/2,
            		x,y,5))
            {
            	mGR.mMenuSel=1;
            	if(last != mGR.mMenuSel)
					starReset(0.95f, 0.95f);
            }
        }
        if (event == 2)
        {
            switch (mGR.mMenuSel){
        
            case 1:
            	if(CircRectsCollison(0.95f * mGR.TX,
            			0.95f * mGR.TY,
            			mGR.mTex_Select.getWidth()/2,
            			mGR.mTex_Select.getHeight()/2,
            			x,y,5))
            	mGR.GameScreen=main.GameMenu;
            	break;
            default:
                    break;
            }
            mGR.mMenuSel=0;
        }
        return true;
    }
    /**
     * Pause screen handler: a release on the centred start button resumes play.
     */
    boolean HandlePause(int event, int x, int y)
    {
        int last = mGR.mMenuSel;
    	if (event == 0)
        {
    		mGR.mMenuSel = 0;
        	if(CircRectsCollison(mGR.TX/2,
        			0.75f * mGR.TY,
        			mGR.mTex_Start[0].getWidth()/2,
        			mGR.mTex_Start[0].getHeight()/2,
        			x,y,5))
        	{
        		mGR.mMenuSel=1;
        		if(last != mGR.mMenuSel)
					starReset(0.5f, 0.75f);
        	}
        }
        if (event == 2)
        {
        	switch (mGR.mMenuSel){
            case 1:
            	if(CircRectsCollison(mGR.TX/2.0f,
            			0.75f * mGR.TY,
            			mGR.mTex_Start[0].getWidth()/2,
            			mGR.mTex_Start[0].getHeight()/2,
            			x,y,5))
            	mGR.GameScreen=main.GamePlay;
            	break;
            default:
                    break;
            }
            mGR.mMenuSel=0;
        }
    	return true;
    }
    /**
     * High-score screen handler: a release on the bottom-right button returns to the menu.
     */
    boolean HandleHighScore(int event, int x, int y)
    {
    	int last = mGR.mMenuSel;
        if (event == 0)
        {
        	mGR.mMenuSel = 0;
            if(CircRectsCollison(0.95f * mGR.TX,
            		0.95f * mGR.TY,
            		mGR.mTex_Select.getWidth()/2,
            		mGR.mTex_Select.getHeight()/2,
            		x,y,5))
            {
            	mGR.mMenuSel=1;
            	if(last != mGR.mMenuSel)
					starReset(0.95f, 0.95f);
            }
        }
        if (event == 2)
        {
        	// The release counts only if the press began on the button and the release is still
        	// over it.
        	if(mGR.mMenuSel == 1)
        	{
              	if(CircRectsCollison(0.95f * mGR.TX,
                		0.95f * mGR.TY,
                		mGR.mTex_Select.getWidth()/2,
                		mGR.mTex_Select.getHeight()/2,
                		x,y,5))
              	mGR.GameScreen=main.GameMenu;
        	}
        	mGR.mMenuSel=0;
        }
    	return true;
    }
    
    
    boolean HandleHelp(int event, int x, int y)
    {
        return true;
    }
    
    /**
     * About screen handler. The release does not re-check the button area: once the press landed
     * on it, any release leaves for the menu.
     */
    boolean HandleAboutus(int event, int x, int y)
    {
        int last = mGR.mMenuSel;
        if (event == 0)
        {
        	mGR.mMenuSel = 0;
            if(CircRectsCollison(0.95f * mGR.TX,
                                 0.95f * mGR.TY,
                                 mGR.mTex_Select.getWidth()/2,
                                 mGR.mTex_Select.getHeight()/2,
                                 x,y,5))
            {
                mGR.mMenuSel=1;
            	if(last != mGR.mMenuSel)
					starReset(0.95f, 0.95f);
            }
        }
        if (event == 2)
        {
            switch (mGR.mMenuSel){
            case 1:
            	mGR.GameScreen=main.GameMenu;
            	break;
            default:
                    break;
            }
            mGR.mMenuSel=0;
        }
        return true;
    }

   
    
    /**
     * Starts a new game. mGR.reset handles the shared objects; the turn flags and counters return
     * to zero, and the arrow starts at its last image counting down.
     */
    void gamereset()
    {
    	mGR.reset();
    	isPDown=false;
    	bonus=false;
    	Strike = false;
    	rollNo=0;
    	prevPinsDown=0;
    	pinsDown=0;
    	spare=false;
    	arrowDir=0;
    	ArrCnt=mGR.mTex_Arrow.length-1;
    }
    /**
     * Scores the roll that just ended and starts the hanger cycle. gameLogic calls it once the
     * returning ball passes y 0.32. The throw has already incremented rollNo, so roll n writes
     * cell n-1. Cells 0 to 20 hold rolls, 21 to 30 hold running frame totals, and 31 is filled at
     * game end. A value of -1 marks an empty cell.
     */
    void ballreset()
    {
    	// The ball waits below the visible area (y 1.4) until the hanger cycle places it back at
    	// 0.90.
    	mGR.mBall.set(0.50f, 1.40f, 0.0f, 0.0f);
    	mGR.mBall.ballset=true;
    	// The roll cell gets the pin count, which is 10 for a strike on a full rack. A spare's
    	// second cell is overwritten with 11 below.
    	mGR.mBScore[rollNo-1] = pinsDown;
    	System.out.println("In Ball Reset");
    	int val=0,point;
    	arrowDir=0;
    	ArrCnt=mGR.mTex_Arrow.length-1;
    		// A spare is recognised on the second roll of a frame (even rollNo) when that roll
    		// and the previous roll add up to 10. For example, 7 then 3 on rolls 1 and 2 stores 11
    		// at index 1.
    		if(rollNo%2==0 && (prevPinsDown+pinsDown==10))
    		{
    			// A spare on roll 20, the tenth frame's second roll, earns the bonus roll.
    			if(rollNo>19)
    				bonus=true;
    			spare=true;
    			popupScale=0.1f;
    			count=0;
    			mGR.mBScore[rollNo-1] =11;
    		}
    		// prevPinsDown keeps this roll's pin count so the next roll can test for a spare and for a
    		// strike on the bonus roll.
    		prevPinsDown=pinsDown;
    		// Pending strikes are settled, and an open frame's total written, only at the end of a
    		// frame with no strike or bonus pending, or after roll 21. Example: a strike on roll
    		// 1, then 4 and 3 on rolls 3 and 4. At roll 4 the strike loop sets mBScore[21] = 10 +
    		// 4 + 3 = 17. The open-frame step then sets mBScore[22] = 3 + 4 + 17 = 24.
    		if((!Strike && !bonus && rollNo%2==0) || rollNo==21)
    			{
    			 // strikes holds the frame-total index of each pending strike, packed from the
    			 // front with 0 as the end marker. Each strike is scored as 10 for itself and each
    			 // later strike in the list (at most 30), plus the rolls after the last of them: the
    			 // frame's first roll, and this roll's pins only when no strike comes between.
    			 for(int i=0;i<mGR.strikes.length && mGR.strikes[i]!=0;i++)
    			 {
    				  point=0;
    				for(int j=i;j<mGR.strikes.length;j++)
    				{
    					if(mGR.strikes[j]!=0)
    					{
    						point=point+10;
    						continue;
    					}
    					val=0;
    					if(mGR.mBScore[mGR.strikes[i]-1]>0 && mGR.strikes[i]>21)
    					val=val+mGR.mBScore[mGR.strikes[i]-1];
    					
    					if(point > 29)
    					{
    						mGR.mBScore[mGR.strikes[i]]=30+val;
    					}else
    					{
    						if(mGR.mBScore[rollNo-2]>0)
    						val=val+mGR.mBScore[rollNo-2];
    						
    						mGR.mBScore[mGR.strikes[i]]=point+val+(point>10?0:pinsDown);
    					}
    					break;
    				}
    			 }
    			 // The strikes list is emptied after every settlement, so a strike waits only
    			 // until the next frame that closes here.
    			 for(int i=0;i<mGR.strikes.length;i++)
    				 mGR.strikes[i]=0;
    			
    			  // Open frame: its second roll plus its first roll, from cell rollNo-2, plus the
    			  // previous total.
    			  if(rollNo%2==0 && !spare)
    				 {
    					 val=0;
    					 // rollNo/2+20 maps the second roll to its frame-total cell. For example,
    					 // rollNo=2 gives 21 (frame 1) and rollNo=4 gives 22. The previous
    					 // frame's total is only added from frame 2 onward.
    					 if(rollNo/2+20>21)
    						  val=mGR.mBScore[rollNo/2+19];
    					 	
    					 mGR.mBScore[rollNo/2+20]=pinsDown+mGR.mBScore[rollNo-2]+val;
    				 }
    			  }
    			  else if(rollNo%2==1)
    			  {
    				  // The first roll after a spare completes the spare frame as 10 plus this
    				  // roll plus the total before it. For example, 7 and 3 on rolls 3 and 4, then
    				  // 5 on roll 5, gives mBScore[22] = 5 + 10 + mBScore[21].
    				  if(spare)
    				  {
    					  spare=false;
    					  val=0;
    					  	
    						 if(mGR.mBScore[rollNo/2+19]>0)
    							  val=val+mGR.mBScore[rollNo/2+19];
    					 mGR.mBScore[rollNo/2+20]=pinsDown+10+val;
    				  }
    			  }
    		
    		// After roll 21, each still-empty total among cells 28 to 30 becomes the cell before
    		// it plus 20, and cell 31 is set the same way. Because cell 31 is then no longer -1,
    		// this runs once. For example, with cell 27 at 150, the empty cells become 170, 190
    		// and 210.
    		if(rollNo>=21 && mGR.mBScore[31]==-1)
    		{
    			if(mGR.mBScore[28]==-1)
    				mGR.mBScore[28]=mGR.mBScore[27]+20;
    			if(mGR.mBScore[29]==-1)
    				mGR.mBScore[29]=mGR.mBScore[28]+20;
    			if(mGR.mBScore[30]==-1)
    				mGR.mBScore[30]=mGR.mBScore[29]+20;
    			mGR.mBScore[31]=mGR.mBScore[30]+20;
    		}
    		// Totals are capped at 300.
    		if(mGR.mBScore[31]>300)
    			mGR.mBScore[31]=300;
    		if(mGR.mBScore[30]>300)
    			mGR.mBScore[30]=300;
    		// Img 1 makes gameLogic lower the hanger from near the top until its y reaches 0.26,
    		// which begins the re-rack cycle.
    		mGR.mHanger.set(0.50f, 0.05f, 0.0f, 0.018f,1);
    		pinsDown=0;

    			// A strike on a frame's first roll skips its second roll, so the next throw is the
    			// next frame's odd first roll; for example, rollNo 1 becomes 2 and the next throw
    			// is roll 3. From roll 19 on, the tenth frame keeps its second roll.
    			if(rollNo%2==1 && Strike && rollNo<19)
    			{
    				rollNo++;
    			}
    }
    
    /**
     * Per-frame simulation, run only from DrawGamePlay while GameScreen is GamePlay.
     */
    void gameLogic()
    {
        count++;
        ballCnt++;
        // Once the ball passes y 0.3 it turns back. vy is zeroed here and then lowered by 0.02
        // each frame. Since y drops by vy, the ball accelerates back down the screen until it
        // passes 0.32 and ballreset scores the roll.
        if(mGR.mBall.y<0.3 && mGR.mBall.isDown==false)
            {
            mGR.mBall.isDown=true;
            mGR.mBall.vy=0.0f;
            }
    	// DrawGamePlay runs the same bounce while playing, so the arrow advances two images per
    	// drawn frame.
    	if(arrowDir==0)
    	{
    		ArrCnt--;
    		if(ArrCnt<=0)
    			arrowDir=1;
    	}else if(arrowDir==1)
    	{
    		ArrCnt++;
    		if(ArrCnt>=mGR.mTex_Arrow.length-1)
    			arrowDir=0;
    	}
        if(mGR.mBall.isDown)
            {
            mGR.mBall.vy-=0.02f;
            if(mGR.mBall.y>0.32)
                {
            	ballreset();
                }
            }
            // Pins and ball are compared in screen fractions: pin half-sizes and an eighth of the
            // ball image width are divided by TX and TY. A pin can be hit only while standing, the
            // ball is not in the gutter, and the ball is still moving up the lane.
            for(int i=0;i<mGR.mGuli.length;i++)
               {
                if(CircRectsOverlap(mGR.mGuli[i].x,
                                    mGR.mGuli[i].y,
                                    mGR.mTex_Guli.getWidth()/mGR.TX/2,
                                    mGR.mTex_Guli.getHeight()/mGR.TY/2,
                                    mGR.mBall.x,
                                    mGR.mBall.y,
                                   mGR.mTex_bowl[0].getWidth()/mGR.TX/8
                                   ) && mGR.mGuli[i].isTuch==0
                   && !mGR.mBall.tuch
                   && mGR.mBall.vy>0.00f)
                {
                	mGR.SoundPlay(0);
                    // About half of the hit pins get an upward toss (vy 0.035) and are marked to
                    // go back. Every hit pin drifts sideways away from the ball's side at a random
                    // speed of up to 0.03.
                    if(randomBoolean())
                    {
                        mGR.mGuli[i].vy=0.035f;
                        
                        mGR.mGuli[i].isGoback=1;
                    }
                    // count is 0 to 9 here; the pin keeps moving only while isTuch is below it.
                    mGR.mGuli[i].count=Math.abs(get_rand()%10);
                    mGR.mGuli[i].isTuch=1;
                    mGR.mGuli[i].AnimRow=Math.abs(get_rand()%mGR.mTex_GTuch.length);
                    if(mGR.mBall.x>mGR.mGuli[i].x)
                    {
                        mGR.mGuli[i].vx=randfloat()*0.03f;
                    }else{
                            mGR.mGuli[i].vx=-randfloat()*0.03f;
                            
                        }
                    // Only standing pins (isTuch 0) reach this line, so each pin is counted at
                    // most once per roll.
                    pinsDown++;
                    // to decide perfect center hit
                    	if(mGR.mBall.x>0.495f && mGR.mBall.x<0.505f)
                        {
                    		// A strike is only recorded on a first roll (odd rollNo) or on the
                    		// bonus roll after a full ten. It takes the first free slot in strikes.
                    		for(int j=0;j<mGR.strikes.length && (rollNo%2==1||(prevPinsDown==10 && rollNo==20));j++)
                    		{
                    			if(mGR.strikes[j]!=0)
                    				continue;
                    			// A strike from roll 19 on, in the tenth frame, earns the bonus
                    			// roll.
                    			if(rollNo>18)
                                    bonus=true;
                    			Strike=true;
                    			popupScale=0.1f;
                    			
                    			// Stores the frame-total index the strike belongs to. For example,
                    			// rollNo=1 gives 21 and rollNo=20 gives 30.
                    			mGR.strikes[j]=rollNo/2+21;
                    			if(rollNo%2==0)
                                {
                    				mGR.strikes[j]=rollNo/2+20;
                                }
                    			break;
                    		}
                        // knock down every pin still standing
                        for(int j=0;j<mGR.mGuli.length;j++)
                            {
                            if(mGR.mGuli[j].isTuch==0)
                                {
                            		pinsDown++;
                                if(randomBoolean())
                                    {
                                    mGR.mGuli[j].vy=0.035f;
                                   
                                    mGR.mGuli[j].isGoback=1;
                                    }
                                // Pins swept by a centre hit get count 1 to 4, a shorter fall than
                                // directly hit pins.
                                mGR.mGuli[j].count=Math.abs(get_rand() % 4+1);
                                mGR.mGuli[j].isTuch=1;
                                mGR.mGuli[j].AnimRow=Math.abs(get_rand()%mGR.mTex_GTuch.length);
                                if(mGR.mBall.x>mGR.mGuli[i].x)
                                    mGR.mGuli[j].vx=randfloat()*0.03f;
                                else
                                    mGR.mGuli[j].vx=-randfloat()*0.03f;
                                }

                            }
                        }

                    
                    
                    }
                // Hanger state 2 lifts the standing pins with it until they are above y 0.1, then
                // state 3 begins.
                if(mGR.mHanger.Img==2 && mGR.mGuli[i].isTuch==0)
                    {
                    if(mGR.mGuli[i].y>0.099999994f)
                        mGR.mGuli[i].y-=mGR.mHanger.vy;
                    else
                        mGR.mHanger.Img=3;// anmation end
                    }
                // State 6 lowers the standing pins again. When one reaches 0.34, the cycle moves
                // to state 7, the ball is placed ready at (0.50, 0.90), and all standing pins snap
                // to their rack spots based at 0.25.
                if(mGR.mHanger.Img==6 && mGR.mGuli[i].isTuch==0)
                    {
                    if(mGR.mGuli[i].y<0.33999999999999997)
                        mGR.mGuli[i].y+=mGR.mHanger.vy;
                    else
                        	{
                    			mGR.mHanger.Img=7;// anmation end
                        		mGR.mBall.set(0.50f, 0.90f, 0.0f, 0.0f);
                        
                        	for(int j=0;j<mGR.mGuli.length;j++)
                        	{
                                if(mGR.mGuli[j].isTuch==0)
                                {
                            	guliSet(0.25f, j);	
                                	
                                }
                            }
                        // Game end comes after roll 20 when no bonus was earned, or after bonus
                        // roll 21. The total in cell 30 replaces the high score only if larger.
                        if(
                    			
                    			(rollNo==20 && !bonus) ||rollNo==21)
                    	{
                    		 if(mGR.mHScore<mGR.mBScore[30]){
                    		     mGR.mHScore=mGR.mBScore[30];
                                 
                    		     // Stored as the decimal string of the total.
                    		     mGR.HighScoreWrite(""+mGR.mBScore[30]);
                             }
                          	  
                    		mGR.GameScreen=main.GameOver;
                    	}
                        }
                    }
                // State 4 gives each knocked pin not marked to go back an isTuch of 20. The fall
                // code below then parks such pins at y -11, above the screen.
                if(mGR.mHanger.Img==4 && mGR.mGuli[i].isTuch!=0
                   && mGR.mGuli[i].isGoback==0)
                    {
                    mGR.mGuli[i].isTuch=20;
                    if(mGR.mGuli[i].y<0.45f)
                        mGR.mGuli[i].y-=mGR.mHanger.vy;
                    else
                        {
                        mGR.mHanger.Img=5;
                        }
                    }
                // State 5 moves each knocked pin down by the hanger's step and marks it as going
                // back.
                if(mGR.mHanger.Img==5 &&mGR.mGuli[i].isTuch!=0 )
                    {
                        mGR.mGuli[i].isGoback=1;
                   mGR.mGuli[i].y+=mGR.mHanger.vy;
                    }

                // Fall animation for knocked pins. isTuch climbs toward 5 by one every 4 frames. y
                // changes while the pin is above 0.3525 and isTuch is below count, or while going
                // back. x drifts only inside 0.425 to 0.575. vy drops by 0.02 per frame: a 0.035
                // toss moves y by -0.035, then -0.015, then +0.005.
                if(mGR.mGuli[i].isTuch>0)
                    {
                    if(mGR.mGuli[i].isTuch<20)
                        {
                        if(mGR.mGuli[i].isTuch<5 && count % 4 == 0)
                            mGR.mGuli[i].isTuch++;
                        if(
                           (mGR.mGuli[i].y<0.35250002f  && mGR.mGuli[i].isTuch<mGR.mGuli[i].count)||mGR.mGuli[i].isGoback==1
                           )
                            mGR.mGuli[i].y-=mGR.mGuli[i].vy;
                        if((mGR.mGuli[i].x > 0.425f && mGR.mGuli[i].x < 0.575f) && mGR.mGuli[i].isTuch<mGR.mGuli[i].count)
                            mGR.mGuli[i].x+=mGR.mGuli[i].vx;
                        else
                            mGR.mGuli[i].isStop=1;
                        mGR.mGuli[i].vy-=0.02f;
                        }
                    else
                        mGR.mGuli[i].y=-11f;
                    // Tuched the pins and they are falling/////////////
                    }
                
            }



        // Hanger cycle: 1 lowers it to 0.26, 2 raises it with the standing pins, 3 lowers it
        // again, 4 and 5 raise it while knocked pins are cleared, 6 lowers it with the pins, and 7
        // raises it back to idle state 0.
        if(mGR.mHanger.Img==2)
            {
            mGR.mHanger.y-=mGR.mHanger.vy;
            if(mGR.mHanger.y<0.07499999f)
                mGR.mHanger.Img=3;
            }
        if(mGR.mHanger.Img==4||mGR.mHanger.Img==5||mGR.mHanger.Img ==7)
            {
            mGR.mHanger.y-=mGR.mHanger.vy;
            if(mGR.mHanger.y<0.07499999f){
            	if(mGR.mHanger.Img ==7)
            	{
            		mGR.mHanger.Img=0;
            	}
            	else if(mGR.mHanger.Img==4)
                    
                    mGR.mHanger.Img=5;
            	else{  mGR.mHanger.Img=6;
            		// The whole rack is rebuilt after a frame's second roll or a strike. After an
            		// open first roll, the standing pins keep their places.
            		if(rollNo%2==0 || Strike==true)
    	            {
    	            	for(int i=0;i<mGR.mGuli.length;i++)
    	            	 {
    	                    guliSet(0.07499999f, i); 
    	                }
    	            }
            	Strike=false;}
             
            }
            }
        if(mGR.mHanger.Img==1)
            {
            if(mGR.mHanger.y<0.26f)
                 mGR.mHanger.y+=mGR.mHanger.vy;
            else
					{mGR.mHanger.Img=2;
            }
            
            }
        if(mGR.mHanger.Img==3)
            {
            
                if(mGR.mHanger.y<0.26)
                    {
                    mGR.mHanger.y+=mGR.mHanger.vy;
                    }
                else
                    {
                    mGR.mHanger.Img=4;
					}
            
            }
        
            if(mGR.mHanger.Img==6)
            {
                mGR.mHanger.y+=mGR.mHanger.vy;
            }
            
            
            //Ball collision Rect
            if(LineCircleIntersection(
            		0.115,0.95f, 0.32,//1
                      0.45f, mGR.mBall.x, mGR.mBall.y,
                      0.06) &&   !mGR.mBall.tuch2
               )
            {
                mGR.mBall.tuch2=true;
                mGR.mBall.vx= 0.008f; // hitting edge
                
                
                mGR.mBall.vy = 0.022f;
                if(mGR.mBall.y > 0.46)
                    {
                    mGR.mBall.tuch=true;
                    popupScale=0.1f;
                    }
                
            }
            if(LineCircleIntersection(
            		0.9, 0.95f, 0.66f,//2
                      0.45f, mGR.mBall.x, mGR.mBall.y,
                      0.06)  && !mGR.mBall.tuch2
               )
            {
                mGR.mBall.tuch2=true;
                mGR.mBall.vx=-0.008f;
               
                mGR.mBall.vy = 0.022f;
                if(mGR.mBall.y>0.45)
                    {
                    mGR.mBall.tuch=true;
                    popupScale=0.1f;
                    }
                
            }
            // Position advances by velocity once per frame; y drops as vy is added, so positive vy
            // moves the ball up the lane.
            mGR.mBall.x+=mGR.mBall.vx;
            mGR.mBall.y-=mGR.mBall.vy;
        
        
        
        
        }
    /**
     * Draws each star particle, then moves it by its velocity. Nothing here stops them, so a burst
     * drifts off until starReset places the stars again.
     */
    void DrawAnimation(Graphics  g)
    {
    	for (int i = 0; i < mGR.mAnimation.length; i++)
        {
            g.drawImage(mGR.mTex_Star[(mGR.mAnimation[i].Img%mGR.mTex_Star.length)], (int)(mGR.mAnimation[i].x * mGR.TX), 
					  (int)(mGR.mAnimation[i].y * mGR.TY), Graphics.HCENTER|Graphics.VCENTER);  
            
                mGR.mAnimation[i].x += mGR.mAnimation[i].vx;
                mGR.mAnimation[i].y -= mGR.mAnimation[i].vy;

        }
    }
    
    
    
    /**
     * Draws the lane back to front for both the play and pause screens, then runs gameLogic only
     * while playing. Each frame therefore shows the state from before that frame's logic step.
     */
    void DrawGamePlay(Graphics  g)
    {
        // Holds the ball animation on its last image once it has played through.
        if(ballCnt>(mGR.mTex_bowl.length-1))
            ballCnt=mGR.mTex_bowl.length-1;
        if(mGR.GameScreen==main.GamePlay)
        {
        	if(arrowDir==0)
        	{
        		ArrCnt--;
        		if(ArrCnt<=0)
        			arrowDir=1;
        	}else if(arrowDir==1)
        	{
        		ArrCnt++;
        		if(ArrCnt>=mGR.mTex_Arrow.length-1)
        			arrowDir=0;
        	}
        }
        // Knocked pins falling down the screen (vy below 0) are drawn first, so the floor and
        // later images cover them.
        for(int i=0;i<mGR.mGuli.length;i++)
            {
            if(mGR.mGuli[i].isTuch>0 && mGR.mGuli[i].vy<0)
                {
                		if(mGR.GameScreen==main.GamePlay)
                		{
                			g.drawImage(mGR.mTex_GTuch[mGR.mGuli[i].AnimRow%mGR.mTex_GTuch.length][(mGR.mGuli[i].isTuch-1) % 5],
              			  (int)(mGR.mGuli[i].x * mGR.TX),
            			  (int)(mGR.mGuli[i].y * mGR.TY),
            			  Graphics.VCENTER|Graphics.HCENTER);
                		}
                }
            }
            // A returning ball (vy below 0) is drawn before the floor layers and appears behind
            // them.
            if(mGR.mBall.vy<0.00f)
                g.drawImage
                		(
                				mGR.mTex_bowl[ballCnt%mGR.mTex_bowl.length],
                				(int)(mGR.mBall.x*mGR.TX),
                				(int)(mGR.mBall.y*mGR.TY),
                				Graphics.VCENTER|Graphics.HCENTER
                	);
            g.drawImage
            		(
            				mGR.mTex_Hanger[0],
            				(int)(mGR.mHanger.x*mGR.TX),
            				(int)(mGR.mHanger.y*mGR.TY),
            				Graphics.VCENTER|Graphics.HCENTER
            		);
            g.drawImage
            		(
            				mGR.mTex_Floor[0],
            				0,
            				(int)mGR.TY-mGR.mTex_Floor[0].getHeight(),
            				Graphics.TOP|Graphics.LEFT
            		);
            // A gutter ball is drawn between the two floor layers.
            if(mGR.mBall.tuch)
                {
                g.drawImage
                		(
                				mGR.mTex_bowl[ballCnt%mGR.mTex_bowl.length],
                				(int)(mGR.mBall.x*mGR.TX),
                				(int)(mGR.mBall.y*mGR.TY),
                				Graphics.VCENTER|Graphics.HCENTER
                		);
                }
            g.drawImage
            		(
            				mGR.mTex_Floor[1],
            				0,
            				(int)mGR.TY-mGR.mTex_Floor[1].getHeight(),
            				Graphics.TOP|Graphics.LEFT
            		);

            // Standing pins get a shadow one pin height below them, except while the hanger lifts
            // or lowers them (states 2 and 6). Knocked pins that are not going back and are at
            // rest advance their animation row whenever isStop is a multiple of 4.
            for(int i=0;i<mGR.mGuli.length;i++)
                {
                if(mGR.mGuli[i].isTuch>0)
                    {
                    if(mGR.mGuli[i].isGoback==0 && mGR.mGuli[i].vy<=0f)
                        {
                    		 if(mGR.mGuli[i].isStop%4==0)
                    			 mGR.mGuli[i].AnimRow++;
                       
                        }
                    }
                else
                    {
                    if(mGR.mHanger.Img!=2 && mGR.mHanger.Img!=6)
                      g.drawImage
                      			(
                      					mGR.mTex_GuliShadow,
                      					(int)(mGR.mGuli[i].x*mGR.TX),
                      					(int)(mGR.mGuli[i].y*mGR.TY)+mGR.mTex_Guli.getHeight(),
                      					Graphics.VCENTER|Graphics.HCENTER
                      			);
                    }


                }
            for(int i=0;i<mGR.mGuli.length;i++)
                {
                if(mGR.mGuli[i].isTuch>0)
                    {
                    if(mGR.mGuli[i].isGoback==0 && mGR.mGuli[i].vy<=0f)
                    {
                    	if(mGR.GameScreen==main.GamePlay)
                    	{
                    		g.drawImage
                        	(
                        			mGR.mTex_GTuch[mGR.mGuli[i].AnimRow%mGR.mTex_GTuch.length][(mGR.mGuli[i].isTuch-1) % 5],
                        			(int)(mGR.mGuli[i].x * mGR.TX),
                        			(int)(mGR.mGuli[i].y * mGR.TY),
                        			Graphics.VCENTER|Graphics.HCENTER
                        	);
                    	}
                    }
                    }
                else
                    {
                    g.drawImage
                    		(
                    				mGR.mTex_Guli,
                    				(int)(mGR.mGuli[i].x*mGR.TX),
                    				(int)(mGR.mGuli[i].y*mGR.TY),
                    				Graphics.VCENTER|Graphics.HCENTER
                    		);
                      
                     
                    }


                }
            g.drawImage
            		(
            				mGR.mTex_Hanger[0],
            				(int)(mGR.mHanger.x*mGR.TX),
            				(int)(mGR.mHanger.y*mGR.TY),
            				Graphics.VCENTER|Graphics.HCENTER
            		);// on top of pins
            // Each standing pin also gets an icon at a fixed spot near the top-left, showing which
            // pins remain.
            for(int i=0;i<mGR.mGuli.length;i++)
            {
                if(mGR.mGuli[i].isTuch==0)
                    {
                    switch(i)
                        {
                        case 0: 
                        	g.drawImage
                        			(
                        					mGR.mTex_pin,
                        					(int)(0.08500001f*mGR.TX),
                        					(int)(0.2975f*mGR.TY),
                        					Graphics.VCENTER|Graphics.HCENTER
                        			);
                        	break;
                        case 1: 
                        	g.drawImage
                        			(
                        					mGR.mTex_pin,
                        					(int)(0.13100001f*mGR.TX),
                        					(int)(0.2975f*mGR.TY),
                        					Graphics.VCENTER|Graphics.HCENTER
                        			);
                        	break;
                        case 2: 
                        	g.drawImage
			        			(
			        					mGR.mTex_pin,
			        					(int)(0.174f*mGR.TX),
			        					(int)(0.2975f*mGR.TY),
			        					Graphics.VCENTER|Graphics.HCENTER
			        			);
			        	break;
                        case 3:
                        	g.drawImage
			        			(
			        					mGR.mTex_pin,
			        					(int)(0.220f*mGR.TX),
			        					(int)(0.2975f*mGR.TY),
			        					Graphics.VCENTER|Graphics.HCENTER
			        			);
                        	break;
                        case 4: 
                        	g.drawImage
			        			(
			        					mGR.mTex_pin,
			        					(int)(0.10749999999999998*mGR.TX),
			        					(int)(0.3250f*mGR.TY),
			        					Graphics.VCENTER|Graphics.HCENTER
			        			);
                        	break;
                        case 5: 
                        	g.drawImage
			        			(
			        					mGR.mTex_pin,
			        					(int)(0.15250000000000002*mGR.TX),
			        					(int)(0.3250f*mGR.TY),
			        					Graphics.VCENTER|Graphics.HCENTER
			        			);
                        	break;
                        case 6: 
                        	g.drawImage
			        			(
			        					mGR.mTex_pin,
			        					(int)(0.195*mGR.TX),
			        					(int)(0.3250f*mGR.TY),
			        					Graphics.VCENTER|Graphics.HCENTER
			        			);
                        	break;
                        case 7: 
                        	g.drawImage
			        			(
			        					mGR.mTex_pin,
			        					(int)(0.12900001f*mGR.TX),
			        					(int)(0.35500002f*mGR.TY),
			        					Graphics.VCENTER|Graphics.HCENTER
			        			);
                        		break;
                        case 8: 
                        	g.drawImage
			        			(
			        					mGR.mTex_pin,
			        					(int)(0.17199999f*mGR.TX),
			        					(int)(0.35500002f*mGR.TY),
			        					Graphics.VCENTER|Graphics.HCENTER
			        			);
                        		break;
                        case 9: 
                        	g.drawImage
			        			(
			        					mGR.mTex_pin,
			        					(int)(0.1525f*mGR.TX),
			        					(int)(0.385f*mGR.TY),
			        					Graphics.VCENTER|Graphics.HCENTER
			        			);
                        			break;
                        default:
                        	break;
                        }
                    }// draw pin if not tuched
            }
            g.drawImage
            		(
            				mGR.mTex_ScoreBord,
            				0,
            				0,
            				Graphics.TOP|Graphics.LEFT
            		);
            // A ball moving up the lane is drawn over the scoreboard. A ball with vy exactly 0 is
            // waiting, and while playing it gets the aiming arrow above it.
            if(mGR.mBall.vy>=0f &&
                    !mGR.mBall.tuch
                )
            {
            
        	if(mGR.mBall.vy!=0f)
        	{
        		 g.drawImage
                 		(
                 				mGR.mTex_bowl[ballCnt%mGR.mTex_bowl.length],
                 				(int)(mGR.mBall.x*mGR.TX),
                 				(int)(mGR.mBall.y*mGR.TY),
                 				Graphics.VCENTER|Graphics.HCENTER
                 		);
        	}
        	else{
        		if(
        					mGR.GameScreen==main.GamePlay)
        				g.drawImage
                    	(
                    	mGR.mTex_Arrow[ArrCnt],
                    	(int)(mGR.mBall.x*mGR.TX),
                        (int)(mGR.mBall.y*mGR.TY-mGR.mTex_Arrow[ArrCnt].getHeight()/2),
                        Graphics.VCENTER|Graphics.HCENTER);
        		g.drawImage
                ( 
                		mGR.mTex_bowl[0],
                		(int)(mGR.mBall.x*mGR.TX),
                		(int)(mGR.mBall.y*mGR.TY),
                		Graphics.VCENTER|Graphics.HCENTER);
        	}
            
        	}
            
            // Score cells: rolls 0 to 9 form the top row and rolls 10 to 19 the lower row, with
            // totals 21 to 25 and 26 to 30 beneath each. Roll 20 is drawn alone at 96% of the
            // width. Rolls step by 0.1 of the width; for example, roll 3 sits at (0.07 + 0.6) / 2
            // = 0.335.
            for(int i=0;i<10;i++)
            	{
            		if(mGR.mBScore[i]>=0)
                		mGR.Draw_number(g,
                		    
            		   mGR.mBScore[i],
            		  
                     (int)((0.06999999f+i *0.2f)/2*mGR.TX),
                     (int)(0.034999999999999976*mGR.TY),true
                     
            	);
            		
            		// Rolls 18 and 19 use their own spacing, starting from 0.55 with a step of
            		// 0.14 before halving.
            		if(mGR.mBScore[i+10]>=0)
                	{ if(i<8)
                			mGR.Draw_number(g,
            		   		mGR.mBScore[i+10],
            		   		(int)((0.06999999f+i * 0.2f)/2*mGR.TX),
            		   		(int)(0.15000000000000002*mGR.TY),true
                		);
                	else
	                	mGR.Draw_number(g,
	            		   		mGR.mBScore[i+10],
	                     (int)((0.55f+(i) * 0.14f)/2*mGR.TX),
	                     (int)(0.15000000000000002*mGR.TY),true
	                	);
                	}	
            		    if(mGR.mBScore[i+21]>=0)
            		    {
            		    	if(i<5)
            		    		mGR.Draw_number(g,
                     		   
                     		  mGR.mBScore[i+21],
                     		  (int)((0.185f+i *0.4f)/2*mGR.TX),
                     		  (int)(0.09999999999999998*mGR.TY),false
            		    			);
            		    	// Totals 26 to 30 restart at the left: i = 5 gives (-1.855 + 2.0) / 2
            		    	// = 0.0725 of the width.
            		    	if(i>=5)
            		    		mGR.Draw_number(g,
                     		   
                     		  mGR.mBScore[i+21],
                     		  (int)((-1.855f+i *0.4f)*mGR.TX)/2,
                     		  (int)(0.21500000000000002*mGR.TY),false
            		    			);
            		        }
            	}
            
            
            
    		 if(mGR.mBScore[20]>=0)
             	{
                	mGR.Draw_number(g,
 		    		   		mGR.mBScore[20],
 		    		   		(int)((0.96000004f)* mGR.TX),
 		    		   		(int)(0.15000000000000002*mGR.TY),
 		    		   		true
 	                	);
             	}	
            
            
            if(Strike)
            {
            	if(popupScale<1.0f)
            		popupScale+=0.05f;
                g.drawImage(
                		mGR.mTex_Strike,
                		(int)(mGR.TX/2),
                		(int)(mGR.TY/2),
                		Graphics.HCENTER|Graphics.VCENTER
                );
            }
            // The spare banner lasts while count is below 50, that is, about 50 logic frames after
            // ballreset zeroes it.
            if(spare)
            {
            	if(count<50)
            	{
                	if(popupScale<1.0f)
                        popupScale+=0.05f;
                	g.drawImage(
                			mGR.mTex_Spare,
                			(int)(mGR.TX/2),
                			(int)(mGR.TY/2),
                			Graphics.HCENTER|Graphics.VCENTER
                			
                );
            	}
            }
            if(mGR.mBall.tuch)
            {
            	if(popupScale<1.0f)
            		popupScale+=0.05f;
                g.drawImage(
                		mGR.mTex_Gutter,
                		(int)(mGR.TX/2),
                		(int)(mGR.TY/2),
                		Graphics.HCENTER|Graphics.VCENTER
                		
                );
            }
            
            // On pause, count rises by two per drawn frame and is tested between the steps, so
            // blinkCount changes every fifth frame and the start image alternates.
            if(mGR.GameScreen==main.GamePause)
            {
            	  count++;
                  if(count%5==0)
                  blinkCount++;
                	g.drawImage(
                		mGR.mTex_Start[blinkCount%2],
                		(int)(mGR.TX/2),
                		(int)(0.75f*mGR.TY),
                		Graphics.HCENTER|Graphics.VCENTER);
                	count++;
            }
            else
            { 
            	// Otherwise the pause image sits bottom-left and back bottom-right, matching the
            	// hit areas in HandleGame.
            	g.drawImage(
                		mGR.mTex_Pause,
                		mGR.mTex_Pause.getWidth()/2,
                		(int)(mGR.TY-mGR.mTex_Pause.getHeight()/2),
                		Graphics.HCENTER|Graphics.VCENTER);
                g.drawImage(
                		mGR.mTex_Back,
                		(int)(mGR.TX-mGR.mTex_Back.getWidth()/2),
                		(int)(mGR.TY-mGR.mTex_Back.getHeight()/2),
                		Graphics.HCENTER|Graphics.VCENTER);
            }
            
            
            DrawAnimation(g);
            if(mGR.GameScreen==main.GamePlay)
            {
            	gameLogic();
            }

   
    }
    
    
	/**
	 * Menu items stack at one x, starting at TY/5-15 and each one item height plus 10 pixels
	 * lower. The highlight for selection k (1 to 6) is drawn first, so the item lies on top of it.
	 * With 40-pixel items, selection 3 sits at TY/5-15+100.
	 */
	public void DrawMenu(Graphics g)
    {
        
		
              g.drawImage
              		(
              				mGR.mTex_Splash,
              				0,
              				0,
              				Graphics.LEFT|Graphics.TOP
              		);
            switch(mGR.mMenuSel)
            {
            case 1:
            	 g.drawImage
          		(
          				mGR.mTex_Select,
          				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
          				(int)(mGR.TY/5-15),
          				Graphics.VCENTER|Graphics.HCENTER
          		);
            	break;
            case 2:
           	 g.drawImage
         		(
         				mGR.mTex_Select,
         				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
         				(int)(mGR.TY/5-15+mGR.mTex_NewGame.getHeight()+10),
         				Graphics.VCENTER|Graphics.HCENTER
         		);
           	break;
            case 3:
          	 g.drawImage
        		(
        				mGR.mTex_Select,
        				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
        				(int)(mGR.TY/5-15+2*mGR.mTex_NewGame.getHeight()+20),
        				Graphics.VCENTER|Graphics.HCENTER
        		);
          	break;
            case 4:
           	 g.drawImage
         		(
         				mGR.mTex_Select,
         				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
         				(int)(mGR.TY/5-15+3*mGR.mTex_NewGame.getHeight()+30),
         				Graphics.VCENTER|Graphics.HCENTER
         		);
           	break;
            case 5:
         	 g.drawImage
       		(
       				mGR.mTex_Select,
       				(int)(mGR.TX-mGR.mTex_Exit.getWidth()-30),
       				(int)(mGR.TY/5-15+4*mGR.mTex_NewGame.getHeight()+40),
       				Graphics.VCENTER|Graphics.HCENTER
       		);
         	break;
            case 6:
           	 g.drawImage
         		(
         				mGR.mTex_Select,
         				(int)(mGR.TX-mGR.mTex_Exit.getWidth()-30),
         				(int)(mGR.TY/5-15+5*mGR.mTex_NewGame.getHeight()+50),
         				Graphics.VCENTER|Graphics.HCENTER
         		);
           	break;
            default:
            	break;
            }
            g.drawImage
      		(
      				mGR.mTex_NewGame,
      				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
      				(int)(mGR.TY/5-15),
      				Graphics.VCENTER|Graphics.HCENTER
      		);
            g.drawImage
      		(
      				mGR.mTex_AbtUs,
      				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
      				(int)(mGR.TY/5-15+mGR.mTex_NewGame.getHeight()+10),
      				Graphics.VCENTER|Graphics.HCENTER
      		);
            g.drawImage
      		(
      				mGR.mTex_HelpIcn,
      				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
      				(int)(mGR.TY/5-15+2*mGR.mTex_NewGame.getHeight()+20),
      				Graphics.VCENTER|Graphics.HCENTER
      		);
            g.drawImage
      		(
      				mGR.mTex_Score,
      				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
      				(int)(mGR.TY/5-15+3*mGR.mTex_NewGame.getHeight()+30),
      				Graphics.VCENTER|Graphics.HCENTER
      		);
            // The sound item shows image 0 when sound is on and image 1 when off.
            if(mGR.soundOn==true){
    		 g.drawImage
      		(
      				mGR.mTex_Sound[0],
      				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
      				(int)(mGR.TY/5-15+4*mGR.mTex_NewGame.getHeight()+40),
      				Graphics.VCENTER|Graphics.HCENTER
      		);
            }
            else
            {
           	 g.drawImage
         		(
         				mGR.mTex_Sound[1],
         				(int)(mGR.TX-mGR.mTex_NewGame.getWidth()-30),
         				(int)(mGR.TY/5-15+4*mGR.mTex_NewGame.getHeight()+40),
         				Graphics.VCENTER|Graphics.HCENTER
         		);
            }
            g.drawImage
     		(
     				mGR.mTex_Exit,
     				(int)(mGR.TX-mGR.mTex_Exit.getWidth()-30),
     				(int)(mGR.TY/5-15+5*mGR.mTex_NewGame.getHeight()+50),
     				Graphics.VCENTER|Graphics.HCENTER
     		); 
            DrawAnimation(g);

    }

    public void DrawHelp(Graphics g)
    {
		
		g.drawImage
      		(
      				mGR.mTex_Splash,
      				0,
      				0,
      				Graphics.LEFT|Graphics.TOP
      		);
     
		 // Help text is centred 12 pixels above the middle, with the back image in the
		 // bottom-right corner.
		 g.drawImage
   		(
   				mGR.mTex_HelpTxt,
   				(int)(mGR.TX/2),
   				(int)(mGR.TY/2)-12,
   				Graphics.VCENTER|Graphics.HCENTER
   		);
		 g.drawImage
 		(
 				mGR.mTex_Back,
 				(int)(mGR.TX-mGR.mTex_Back.getWidth()/2),
 				(int)(mGR.TY-mGR.mTex_Back.getHeight()/2),
 				Graphics.VCENTER|Graphics.HCENTER
 		);

    }

	public void DrawAbt(Graphics g)
    {

		g.drawImage
    		(
    				mGR.mTex_Splash,
    				0,
    				0,
    				Graphics.LEFT|Graphics.TOP
    		);
		 g.drawImage
   		(
   				mGR.mTex_AboutTxt,
   				(int)(mGR.TX/2),
   				(int)(mGR.TY/2),
   				Graphics.VCENTER|Graphics.HCENTER
   		);
		 g.drawImage
 		(
 				mGR.mTex_Back,
 				(int)(mGR.TX-mGR.mTex_Back.getWidth()/2),
 				(int)(mGR.TY-mGR.mTex_Back.getHeight()/2),
 				Graphics.VCENTER|Graphics.HCENTER
 		);

    }
	
	public void DrawHighScore(Graphics g)
    {

		g.drawImage
    		(
    				mGR.mTex_Splash,
    				0,
    				0,
    				Graphics.LEFT|Graphics.TOP
    		);
		 g.drawImage
   		(
   				mGR.mTex_HighScore,
   				(int)(mGR.TX/2),
   				(int)(mGR.TY/4),
   				Graphics.VCENTER|Graphics.HCENTER
   		);
		 g.drawImage
		 (
 				mGR.mTex_Back,
 				(int)(mGR.TX-mGR.mTex_Back.getWidth()/2),
 				(int)(mGR.TY-mGR.mTex_Back.getHeight()/2),
 				Graphics.VCENTER|Graphics.HCENTER
		 );
		 
		 /* ####	Draw High Score /	*/
		 
		 String s = mGR.mHScore+"";
		 // Centring estimates the text width as half the first font image's width per digit. For
		 // example, 3 digits with a 20-pixel image give 30 pixels, so drawing starts at TX/2-15.
		 int lenOfTxt = mGR.mTex_Font[0].getWidth() / 2 * s.length();
		 Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);

		 g.setColor(255,255,255);
		 g.drawString(s, (int)((mGR.TX/2)-(lenOfTxt/2)),(int) (mGR.TY/4 +50) , 0);

    }
	public void DrawGameOver(Graphics g)
    {

		
		 g.drawImage
       		(
       				mGR.mTex_Splash,
       				0,
       				0,
       				Graphics.LEFT|Graphics.TOP
       		);
		 g.drawImage
      		(
      				mGR.mTex_Gameover,
      				(int)(mGR.TX/2),
      				(int)(mGR.TY/4),
      				Graphics.VCENTER|Graphics.HCENTER
      		);
		 g.drawImage
		 (
		 		mGR.mTex_ViewScore,
		 		(int)(mGR.TX/2),
		 		(int)(mGR.TY/4)+50,
		 		Graphics.VCENTER|Graphics.HCENTER
		 );
		 g.drawImage
    		(
    				mGR.mTex_Back,
    				(int)(mGR.TX-mGR.mTex_Back.getWidth()/2),
    				(int)(mGR.TY-mGR.mTex_Back.getHeight()/2),
    				Graphics.VCENTER|Graphics.HCENTER
    		);
		 
		 /* ####	Draw Score On Game Over /	*/
		 
		 String s = mGR.mBScore[30]+"";
		 // The final total from cell 30 is centred the same way, 80 pixels below the
		 // quarter-height line.
		 int lenOfTxt = mGR.mTex_Font[0].getWidth() / 2 * s.length();
		 Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);

		 g.setColor(255,255,255);
		 g.drawString(s, (int)((mGR.TX/2)-(lenOfTxt/2)),(int) (mGR.TY/4 +80) , 0);

   }

    /**
     * Box test with the rectangle given by its top-left corner and full size; the circle is
     * treated as a square of side 2*radius. Integer halving rounds odd sizes down.
     */
    boolean intersectCircleRect(int centerX, int centerY,int radius, int RectX, int RectY, int RectDX, int RectDY)
    {		        
        
        if ( abs( centerX -(RectX+RectDX/2)) <=   RectDX/2+radius
            && abs(centerY -(RectY+RectDY/2)) <=    RectDY/2+radius)
        {
            return true;
        } 
        else
        {
            return false;
        }
        
    }
    
    int abs(int x)
    {
    	 // Integer.MIN_VALUE has no positive counterpart, so -x overflows and it is returned
    	 // unchanged.
    	 return(( x > 0) ? x : ( -x ));
    	
    }
    boolean cirInrSect( int x1, int y1, int r1, int x2, int y2,int r2)
    {
    
    	// Distance comes from the integer sqrt below, rounded down. Circles exactly at the sum of
    	// their radii do not count as overlapping.
    	int d=sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
    	
    	if(d<(r1+r2))
			return true;
		else return false;  
    }
       
    // math functions
    int get_rand()
    {
    	// Keeps the low 16 bits (0 to 65535), multiplies by 500 and shifts right 16, giving 0 to
    	// 499; 65535 gives 499. The product stays below 2^25, so it cannot overflow or turn
    	// negative.
    	return ((mRand.nextInt()&65535)*500)>>16;
    }
    float randfloat()
    {
    	return mRand.nextFloat();
    	
    }
    public boolean randomBoolean()
    {
        // nextInt() % 2 is -1, 0 or 1, and abs folds -1 into 1, so every odd draw gives true.
        int r = Math.abs(mRand.nextInt() % 2);
        if (r < 1)
            {
            return false;
            }
        else
            return true;
    }

    /**
     * Integer square root rounded down, found by trying i from 2. Inputs below 3, including 0 and
     * negatives, give 1. For example, 10 gives 3, because 16 exceeds 10 at i = 4.
     */
    int sqrt( int x)
    {
    	if(x<3) return 1;
    	for(int i=2;i<=x/2+1;i++)
    	{
    		if(x==i*i)
    			return i;
    		else if (x<i*i)
    			return  (i-1);
    	}
    	
    	return x;
    }
    
    
    /**
     * Callers pass half-width and half-height in CRDX and CRDY. A point counts as inside when it
     * lies within those half-sizes plus radius of the centre on both axes, edges included.
     */
    boolean CircRectsCollison( float CRX,//center x
    						   float CRY,//center y
    						   float CRDX,//rect w
    			               float CRDY,//rect h
    			               float centerX,
    			               float centerY,
    			               float radius)
    {		        
    if ( Math.abs( centerX -CRX) <=   CRDX+radius
           && Math.abs(centerY -CRY) <=    CRDY+radius)
       return true;
    
    else
       return false;
   
}
    /**
     * Same test in doubles: gameLogic uses it in screen fractions and the touch handlers use it in
     * pixels.
     */
    boolean CircRectsOverlap( double CRX,//center x
			   double CRY,//center y
			   double CRDX,//rect w
             double CRDY,//rect h
             double centerX,
             double centerY,
             double radius)
    {		        
    if ( Math.abs( centerX -CRX) <=   CRDX+radius
        && Math.abs(centerY -CRY) <=    CRDY+radius)
    return true;

    else
    return false;

}
    
    /**
     * dd is the length of AB times the perpendicular distance from C to the line through A and B,
     * so Dy is that distance. The line is unbounded, so C can count as touching beyond the
     * segment's ends. If A equals B, LAB is 0, the quotient is NaN and the result is false.
     */
    boolean LineCircleIntersection(
                                   double Ax,double Ay, //line
                                   double Bx,double By,
                                   double Cx,//cetre
                                   double Cy,
                                   double R)//radius
    {
        double Dy=0,LAB=0,dd=0;
        
        LAB=Math.sqrt((Bx-Ax)*(Bx-Ax)+(By-Ay)*(By-Ay));
        
        dd=(Bx-Ax)*(Ay-Cy)-(By-Ay)*(Ax-Cx);
        Dy=Math.abs(dd/LAB); 
        if(Dy<R)
            return true;
        else 
            return false;
    }
      
 
    /**
     * Puts pin i at its rack spot with zero velocity. Pins 0 to 3 form the farthest row, 4 to 6
     * the next, 7 and 8 the next, and 9 the front spot; y is the base the caller passes. For
     * example, i = 5 goes to x 0.496 and y + 0.073.
     */
    void guliSet(float y,int i)
        {
        if(i <4)
            mGR.mGuli[i].set(0.412f + 0.056f * (i - 0), y + 0.06f, 0.0f, 0.0f);
        else if (i < 7)
            mGR.mGuli[i].set(0.44f + 0.056f * (i - 4), y + 0.073f, 0.0f, 0.0f);
        else if(i<9){
            mGR.mGuli[i].set(0.47f+0.06f*(i-7), y+0.083f, 0.0f, 0.0f);
        	}
        else mGR.mGuli[i].set(0.495f+0.07f*(i-9), y+0.11f, 0.0f, 0.0f);
        }
    
    
    /**
     * Turns a pixel coordinate into the screen fraction used for ball and pin positions.
     */
    float screen2worldX(float v)
    {
        return v/mGR.TX;
    }
    float screen2worldY(float v)
    {
        return v/mGR.TY;
    }
    
    /**
     * Restarts every star at (x, y) in screen fractions. Each velocity component is 0.005 to 0.05
     * with a random sign, and each star gets a random image index.
     */
    public void starReset(float x, float y)
    {
        for (int i = 0; i < mGR.mAnimation.length; i++)
            mGR.mAnimation[i].set(x, y, randomBoolean() ? randRange(0.005f, 0.05f) : -randRange(0.005f, 0.05f), randomBoolean() ? randRange(0.005f, 0.05f) : -randRange(0.005f, 0.05f), Math.abs(get_rand() % mGR.mAnimation.length));

    }
    /**
     * time is the clock in milliseconds modulo 100, or the full clock when that is 0. get_rand() %
     * time gives a whole number n, and n % (end - start) + start lands in [start, end). For
     * example, n = 3 with range 0.005 to 0.05 gives 3 % 0.045 = 0.03, plus 0.005, which is 0.035.
     */
    public float randRange(float start, float end)
    {
        long time = System.currentTimeMillis();
        time = time % 100  % 1000; 
        float n = 2;
        if (time <= 0)
            time = System.currentTimeMillis();
        n = (time * randfloat());

        n = get_rand() % time;
        end = end - start;
        n = n % end;
        time = time / 10;

        n = n + start;

        return n;
    }
    /**
     * Returns an angle whose sine gives the horizontal share and whose cosine the vertical share
     * of a throw. dy of 0 gives plus or minus PI/2 by the sign of dx, and negative dy adds PI. For
     * example, dy = -100 and dx = 100 give -PI/4 + PI = 3PI/4, a throw up and to the right.
     */
    double GetAngle(double dy, double dx)
	{
		if(dy==0.0f)
		{
			if(dx >=0.0f)
				return  Math.PI/2;
			else
				return -Math.PI/2;
		}
		else if(dy>0)
		{
		
			return mMath.atan(dx/dy);
		}
		
		else
		{
		
			return mMath.atan(dx/dy)+Math.PI;
		}
		
	}
}
