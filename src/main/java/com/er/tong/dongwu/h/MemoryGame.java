/*
 * Runs one round of a card-matching memory game on a landscape Android screen, with a grid of
 * face-down cards, a countdown clock and a step counter. onCreate calls startNewGame. That method
 * reads the shared grid code from the App object, lays out the card views and shuffles values into
 * randomCardIdMapping. It also starts a one-second countdown thread, whose messages the handler
 * turns into clock digits or a failure dialog. Each card tap goes through cardClicked: the first
 * tap of a pair reveals a card, and the second reveals another, counts a step, tests for a match
 * and starts a two-second timer that turns unmatched cards back. Replaying, picking a level or
 * moving to the next or previous grid stores a grid code in App, starts a new instance of this
 * activity and finishes the current one.
 */
package com.er.tong.dongwu.h;

import static com.er.tong.dongwu.h.MemoryGameParameter.DEFAULT_HEIGHT;
import static com.er.tong.dongwu.h.MemoryGameParameter.DEFAULT_WIDTH;
import static com.er.tong.dongwu.h.MemoryGameParameter.GAME_MENU_ITEM_2x2;
import static com.er.tong.dongwu.h.MemoryGameParameter.GAME_MENU_ITEM_2x3;
import static com.er.tong.dongwu.h.MemoryGameParameter.GAME_MENU_ITEM_3x4;
import static com.er.tong.dongwu.h.MemoryGameParameter.GAME_MENU_ITEM_4x4;
import static com.er.tong.dongwu.h.MemoryGameParameter.GAME_MENU_ITEM_4x5;
import static com.er.tong.dongwu.h.MemoryGameParameter.GAME_MENU_ITEM_5x6;
import static com.er.tong.dongwu.h.MemoryGameParameter.GAME_TILE_ICON_COORDINATE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.er.tong.dongwu.h.extra.NetworkDetector;
import com.er.tong.dongwu.h.extra.SettingsValus;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Also serves as the click listener for every card view; the pause button has its own listener.
 */
public class MemoryGame extends Activity implements OnClickListener{

	/**
	 * Number of cards already matched and locked. It grows by two per match, and the game is won
	 * when it reaches countOfCards.
	 */
	private int cardsDiscovered = 0;
	/**
	 * Value behind each card, indexed by the card view's id. Two cards match when their values are
	 * equal, and value v shows picture b(v+1).jpg.
	 */
	private int[] randomCardIdMapping;
	/**
	 * Index of the first card of the current pair, or -1 when there is none;
	 * clearPreviouslyClickedCards skips an id of -1.
	 */
	private int click1CardId = -1;
	private int click2CardId = -1;
	/**
	 * 0 when the next tap starts a pair, 1 after the first tap of a pair.
	 */
	private int clickCount = 0;
	private Cards cards;
	/**
	 * Cards to match in this grid; startNewGame gives countOfButtons the same value.
	 */
	private int countOfCards;
	private int countOfButtons = 0;
	private ImageView[] cardButtons;
	private int secondsElapsed = 0;
	private CountDownTimer countDownTimer;
	/**
	 * Completed pairs of taps, shown as four digits by updateSteps.
	 */
	private int usersteps = 0;
	
	
	private ResultDialog mResultDialog;
	private gamepauseDialog gamePauseDialog;
	private RelativeLayout rLayout;
	private Button game_pause;
	private ImageView img_time,img_colon,img_steps;
	/**
	 * Clock digits from left to right: minute tens, minute units, second tens, second units.
	 */
	private ImageView[] time_num = new ImageView[4];
	/**
	 * Step digits from left to right: thousands, hundreds, tens, units.
	 */
	private ImageView[] step_num = new ImageView[4];
	/**
	 * Grid code read from App at start. The codes 22, 23, 34, 44, 45 and 56 select 4, 6, 12, 16,
	 * 20 and 30 cards.
	 */
	private int gameTypeSelected;
	/**
	 * Set once the last pair is matched, so later countdown messages, including the final 0,
	 * neither redraw the clock nor show the failure dialog.
	 */
	private boolean Game_Finish_state = false;

	/**
	 * Order matters here: startNewGame creates the views, including game_pause, so the pause
	 * listener can only be attached after it. The voice player is created before any tap can be
	 * processed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.memorygame);
		
	    this.startNewGame();
	    mediaPlayer1 = new MediaPlayer();
		mediaPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer_bg = new MediaPlayer();
		mediaPlayer_bg.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer_bg.reset();
		// create returns a new prepared player, replacing the one set up just above, which is
		// released first.
		mediaPlayer_bg.release();
		mediaPlayer_bg = MediaPlayer.create(MemoryGame.this, R.raw.bg_media);
		mediaPlayer_bg.setAudioStreamType(AudioManager.STREAM_MUSIC);
	    mediaPlayer_bg.start();
		// Restarting from the completion listener loops the background music for as long as the
		// activity lives; onDestroy stops and releases it.
		mediaPlayer_bg
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.start();
					}
				});
	    game_pause.setOnClickListener(new GamePauseLinstener());
		
	}
	
	/**
	 * Opens the pause dialog when the pause button is tapped.
	 */
	class GamePauseLinstener implements OnClickListener{

		@Override
		public void onClick(View v) {
			GamePauseDialog();
		}
	}
	
	/**
	 * Builds a new pause dialog on each pause. The level buttons go to passBtnLintener and the
	 * continue button only closes the dialog; touches outside and the back key can't dismiss it.
	 */
	private void GamePauseDialog(){
		((App)getApplicationContext()).GamePass = SettingsValus.getValusInt(getApplicationContext(), "gamepass", 1);
		gamePauseDialog = new gamepauseDialog(MemoryGame.this);
		gamePauseDialog.setButtonPass1(new passBtnLintener());
		gamePauseDialog.setButtonPass2(new passBtnLintener());
		gamePauseDialog.setButtonPass3(new passBtnLintener());
		gamePauseDialog.setButtonPass4(new passBtnLintener());
		gamePauseDialog.setButtonPass5(new passBtnLintener());
		gamePauseDialog.setButtonPass6(new passBtnLintener());
		gamePauseDialog.setButtonDisable(((App)getApplicationContext()).GamePass);
		// Continuing only closes the dialog. The countdown thread is never paused, so time keeps
		// running while the dialog is open, and at 0 the handler closes it itself.
		gamePauseDialog.setButtonGameContinue(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gamePauseDialog.cancel();
				
			}
		});
		WindowManager.LayoutParams layoutParams = gamePauseDialog.getWindow().getAttributes();
		// Blur is set on the game window behind the dialog, while the dialog window gets alpha 0.6
		// so the board shows through.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		layoutParams.alpha = 0.6f;
		gamePauseDialog.getWindow().setAttributes(layoutParams);
		
		gamePauseDialog.setCanceledOnTouchOutside(false);
		gamePauseDialog.setCancelable(false);
		gamePauseDialog.show();		
	}
	
	/**
	 * Handles every level button of the pause dialog. It maps the button id to a grid code, stores
	 * the code in App and relaunches the activity so that startNewGame builds that grid. An
	 * unknown id keeps the current code, which replays the same grid.
	 */
	class passBtnLintener implements OnClickListener{

		@Override
		public void onClick(View v) {
			gamePauseDialog.cancel();
			switch (v.getId()) {
			case R.id.btn_pass_1:
				((App)getApplicationContext()).gameSelected = 22;
				break;
			case R.id.btn_pass_2:
				((App)getApplicationContext()).gameSelected = 23;
				break;
			case R.id.btn_pass_3:
				((App)getApplicationContext()).gameSelected = 34;
				break;
			case R.id.btn_pass_4:
				((App)getApplicationContext()).gameSelected = 44;
				break;
			case R.id.btn_pass_5:
				((App)getApplicationContext()).gameSelected = 45;
				break;
			case R.id.btn_pass_6:
				((App)getApplicationContext()).gameSelected = 56;
				break;

			default:
				break;
			}
			// Starting a fresh instance and finishing this one resets all round state. onDestroy
			// then stops this instance's players and its countdown messages.
			Intent  intent  =  new Intent();
			intent.setClass(MemoryGame.this, MemoryGame.class);
			startActivity(intent);
			finish();
			
		}
		
	}
		
	/**
	 * The view id equals the card's index, set in prepareButtons, so it indexes cardButtons and
	 * randomCardIdMapping directly.
	 */
	public void onClick(View view) {
		cardClicked(view.getId());
	}
	
	/**
	 * Plays the voice clip of a revealed card. It is reset and reused for every reveal and
	 * released in onDestroy.
	 */
	MediaPlayer mediaPlayer1;

	/**
	 * Handles one card tap. The first branch runs on the first tap of a pair, and the second
	 * branch on a tap of a different card after that. Tapping the same card again plays the click
	 * sound but changes nothing else.
	 */
	private void cardClicked(int cardId) 
	{	
		// A new player for each tap, released when it finishes, so that rapid taps each get their
		// own sound.
		MediaPlayer sound = MediaPlayer.create(this, R.raw.clicked);
		sound.start();
		sound
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.stop();
						mp.release();
					}
				});

		if (this.clickCount == 0) 
		{
			// If the previous pair's two-second timer has not fired yet, its cards are turned back
			// at once. Cancelling the timer next keeps it from later turning back this new first
			// card.
			this.clearPreviouslyClickedCards();
			
			this.clickCount = 1;
			this.click1CardId = cardId;
			this.countDownTimer.cancel();
			
			// Values start at 0 while picture and voice files are numbered from 1, so value 0
			// loads b1.jpg and page1_3cn.ogg.
			int current_image_index = 1 + randomCardIdMapping[cardId] ;
			BitmapFactory.Options opts = new BitmapFactory.Options();
	        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        opts.inPurgeable = true;
	        opts.inInputShareable = true;
	        opts.inSampleSize = 1;
	        // The picture, mask and frame are read from the class path, not from the assets folder
	        // that the voice clip comes from.
	        InputStream is =this.getClass().getClassLoader().getResourceAsStream("com/date/b"+ current_image_index +".jpg");
	        // copy with true makes mutable bitmaps. The mask copy has to be mutable because the
	        // Canvas below draws the finished card into it.
	        Bitmap tile= BitmapFactory.decodeStream(is, null,opts).copy(Bitmap.Config.RGB_565, true);
	    	is = this.getClass().getClassLoader().getResourceAsStream("com/date/mask135.png");
	    	Bitmap
	    	mask = BitmapFactory.decodeStream(is, null, opts).copy(Bitmap.Config.ARGB_8888, true);
	    	
	    	is=this.getClass().getClassLoader().getResourceAsStream("com/date/frame135.png");
	    	Bitmap
	    	  frame = BitmapFactory.decodeStream(is, null, opts).copy(Bitmap.Config.ARGB_8888, true);
	    	
	        // Clip the card picture to the mask shape, then draw the frame over it
	        Canvas ca = new Canvas(mask);
	        
	        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	        p.setFilterBitmap(false);
	        p.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
	        ca.drawBitmap(tile, 0, 0, p);
	        p.setXfermode(null);
	        ca.drawBitmap(frame, 0, 0, p);
	        
	        
			cardButtons[cardId].setImageBitmap(mask);
			 // mediaPlayer1 is reset before each clip, so a new reveal cuts off the previous
			 // card's voice. Any failure is only printed, and the card stays revealed without
			 // sound.
			 try {
		            AssetFileDescriptor afd = getAssets().openFd(
		                    "date/page" + current_image_index + "_3cn.ogg");
		            mediaPlayer1.reset();
		            mediaPlayer1.setDataSource(afd.getFileDescriptor(),
		                    afd.getStartOffset(), afd.getLength());
		            afd.close();
		            mediaPlayer1.prepare();
		            mediaPlayer1.start();
		            
		        } catch (IllegalArgumentException e) {
		            e.printStackTrace();
		        } catch (IllegalStateException e) {
		            e.printStackTrace();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		}
		
		// The first branch has already set clickCount to 1 and click1CardId to this card, so only
		// the id check stops the first tap from also running as the second.
		if ((this.clickCount == 1) && (this.click1CardId != cardId)) 
		{
			this.clickCount = 0;
			this.click2CardId = cardId;
			// A step is one completed pair of taps, counted whether or not the cards match.
			this.usersteps++;
			
			int current_image_index = 1 + randomCardIdMapping[cardId] ;
			BitmapFactory.Options opts = new BitmapFactory.Options();
	        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        opts.inPurgeable = true;
	        opts.inInputShareable = true;
	        opts.inSampleSize = 1;
	        InputStream is =this.getClass().getClassLoader().getResourceAsStream("com/date/b"+ current_image_index +".jpg");
	        Bitmap tile= BitmapFactory.decodeStream(is, null,opts).copy(Bitmap.Config.RGB_565, true);
	    	is = this.getClass().getClassLoader().getResourceAsStream("com/date/mask135.png");
	    	Bitmap
	    	mask = BitmapFactory.decodeStream(is, null, opts).copy(Bitmap.Config.ARGB_8888, true);
	    	
	    	is=this.getClass().getClassLoader().getResourceAsStream("com/date/frame135.png");
	    	Bitmap
	    	  frame = BitmapFactory.decodeStream(is, null, opts).copy(Bitmap.Config.ARGB_8888, true);
	    	
	        // Same clip-and-frame drawing as on the first tap; the finished card ends up in mask.
	        Canvas ca = new Canvas(mask);
	        
	        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	        p.setFilterBitmap(false);
	        p.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
	        ca.drawBitmap(tile, 0, 0, p);
	        p.setXfermode(null);
	        ca.drawBitmap(frame, 0, 0, p);
	        cardButtons[cardId].setImageBitmap(mask);
	        
			this.updateSteps();

			// On a match, handleCorrectAnswer locks both cards and resets the pair ids to -1, so
			// the timer started next finds nothing to turn back.
			if(this.checkIfCardsMatch() == 1)
			{
				this.handleCorrectAnswer();
			}
			// Started on every second tap. After two seconds its onFinish turns unmatched cards
			// face down, unless the next first tap cancels it sooner and turns them back itself.
			this.countDownTimer.start();
			cardButtons[cardId].setImageBitmap(mask);
			try {
	            AssetFileDescriptor afd = getAssets().openFd(
	                    "date/page" + current_image_index + "_3cn.ogg");
	            mediaPlayer1.reset();
	            mediaPlayer1.setDataSource(afd.getFileDescriptor(),
	                    afd.getStartOffset(), afd.getLength());
	            afd.close();
	            mediaPlayer1.prepare();
	            mediaPlayer1.start();
	            
	        } catch (IllegalArgumentException e) {
	            e.printStackTrace();
	        } catch (IllegalStateException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
		}

	}
	
	/**
	 * Locks both matched cards against further taps and clears the pair ids. Example: in a 12-card
	 * grid the game ends on the sixth match, when cardsDiscovered reaches 12.
	 */
	private void handleCorrectAnswer()
	{
		this.cardButtons[this.click1CardId].setClickable(false);
		this.cardButtons[this.click2CardId].setClickable(false);
		this.click1CardId =-1;
		this.click2CardId = -1;
		this.cardsDiscovered += 2;
		if(this.cardsDiscovered == this.countOfCards)
		{
			this.finishGame();
		}
	}
	
	/**
	 * Win path. It marks the game finished so that the countdown handler stops acting, plays the
	 * win sound and shows a result dialog with replay, next-grid and previous-grid choices.
	 */
	private void finishGame()
	{
		Game_Finish_state = true;
		MediaPlayer sound = MediaPlayer.create(this, R.raw.winning);
		sound.start();
		sound
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.stop();
						mp.release();
					}
				});
	    	// Replay relaunches with the unchanged grid code; no choice on this dialog leaves the
	    	// current round running.
	    	mResultDialog = new ResultDialog(MemoryGame.this);
		    mResultDialog.setTitle(R.drawable.img_win);
		    // The largest grid has no next level and the smallest has no previous one, so those
		    // buttons are hidden.
		    if((((App)this.getApplicationContext()).gameSelected)==56){
		    	mResultDialog.hideNextButton();
		    }
		    if((((App)this.getApplicationContext()).gameSelected)==22){
		    	mResultDialog.hidePrevButton();
		    }
			mResultDialog.setReplayButton(new OnClickListener() {
				public void onClick(View v) {
					mResultDialog.cancel();
					Intent  intent  =  new Intent();
					intent.setClass(MemoryGame.this, MemoryGame.class);
					startActivity(intent);
					finish();
				}
			});
						
			// Next moves the grid code up the chain 22, 23, 34, 44, 45, 56. From 56 the code stays
			// the same, and that button is hidden there.
			mResultDialog.setNextButton(new OnClickListener() {
				public void onClick(View v) {
					mResultDialog.cancel();
					if(((App)getApplicationContext()).gameSelected==22){
						((App)getApplicationContext()).gameSelected = 23;
					}else if(((App)getApplicationContext()).gameSelected==23){
						((App)getApplicationContext()).gameSelected = 34;
					}else if(((App)getApplicationContext()).gameSelected==34){
						((App)getApplicationContext()).gameSelected = 44;
					}else if(((App)getApplicationContext()).gameSelected==44){
						((App)getApplicationContext()).gameSelected = 45;
					}else if(((App)getApplicationContext()).gameSelected==45){
						((App)getApplicationContext()).gameSelected = 56;
					}
					Intent  intent  =  new Intent();
					intent.setClass(MemoryGame.this, MemoryGame.class);
					startActivity(intent);
					finish();
				}
			});
			// Previous moves down the same chain; from 22 the code stays 22.
			mResultDialog.setPrevButton(new OnClickListener() {
				public void onClick(View v) {
					mResultDialog.cancel();
					if(((App)getApplicationContext()).gameSelected==23){
						((App)getApplicationContext()).gameSelected = 22;
					}else if(((App)getApplicationContext()).gameSelected==34){
						((App)getApplicationContext()).gameSelected = 23;
					}else if(((App)getApplicationContext()).gameSelected==44){
						((App)getApplicationContext()).gameSelected = 34;
					}else if(((App)getApplicationContext()).gameSelected==45){
						((App)getApplicationContext()).gameSelected = 44;
					}else if(((App)getApplicationContext()).gameSelected==56){
						((App)getApplicationContext()).gameSelected = 45;
					}
					Intent  intent  =  new Intent();
					intent.setClass(MemoryGame.this, MemoryGame.class);
					startActivity(intent);
					finish();
				}
			});
		    // Only its own buttons can close the dialog; touches outside and the back key are
		    // ignored.
		    mResultDialog.setCanceledOnTouchOutside(false);
		    mResultDialog.setCancelable(false);
		    mResultDialog.getWindow().setWindowAnimations(R.style.mystyle);
		    mResultDialog.show();
	}
	
	/**
	 * Returns 1 when both cards of the pair hold the same value, else 0. Both pair ids must be
	 * valid indexes, which holds because cardClicked calls this right after setting click2CardId.
	 */
	private int checkIfCardsMatch()
	{
		int result = 0;
		
		int card1Value = this.randomCardIdMapping[this.click1CardId];
		int card2Value = this.randomCardIdMapping[this.click2CardId];
		
		if(card1Value == card2Value)
		{
			result = 1;
		}
		
		return result;
	}
	/**
	 * Redraws the four step digits from usersteps. Example: 1234 gives thousands 1, hundred 234 /
	 * 100 = 2, tens 123 % 10 = 3 and unit 4. A count of 10000 or more gives a thousands value
	 * above 9, which matches no case and leaves that digit as it was.
	 */
	private void updateSteps(){
		int thousands=0,hundred=0,tens=0,unit=0;
		thousands = usersteps/1000;
		hundred = (usersteps%1000)/100;
		tens = ((usersteps/10)%10);
		unit = (usersteps%100)%10;
		 // Each switch maps a digit from 0 to 9 onto the matching time_ drawable; the step counter
		 // reuses the clock's digit images.
		 switch (thousands) {
		case 0:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
			break;
		case 1:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_1));
			break;
		case 2:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_2));
			break;
		case 3:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_3));
			break;
		case 4:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_4));
			break;
		case 5:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_5));
			break;
		case 6:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_6));
			break;
		case 7:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_7));
			break;
		case 8:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_8));
			break;
		case 9:
			this.step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_9));
			break;

		default:
			break;
		}
		 switch (hundred) {
			case 0:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
				break;
			case 1:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_1));
				break;
			case 2:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_2));
				break;
			case 3:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_3));
				break;
			case 4:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_4));
				break;
			case 5:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_5));
				break;
			case 6:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_6));
				break;
			case 7:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_7));
				break;
			case 8:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_8));
				break;
			case 9:
				this.step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_9));
				break;

			default:
				break;
			}
		 switch (tens) {
			case 0:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
				break;
			case 1:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_1));
				break;
			case 2:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_2));
				break;
			case 3:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_3));
				break;
			case 4:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_4));
				break;
			case 5:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_5));
				break;
			case 6:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_6));
				break;
			case 7:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_7));
				break;
			case 8:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_8));
				break;
			case 9:
				this.step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_9));
				break;

			default:
				break;
			}
		 switch (unit) {
			case 0:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
				break;
			case 1:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_1));
				break;
			case 2:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_2));
				break;
			case 3:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_3));
				break;
			case 4:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_4));
				break;
			case 5:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_5));
				break;
			case 6:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_6));
				break;
			case 7:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_7));
				break;
			case 8:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_8));
				break;
			case 9:
				this.step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_9));
				break;

			default:
				break;
			}
		 
	}

	/**
	 * Resets per-round state and builds the round in a fixed order: grid settings, views, shuffle,
	 * value mapping, flip-back timer, step display, then the countdown thread. createCardIdMapping
	 * must run before mapButtonsWithCards, which writes into the array it sizes.
	 */
	private void startNewGame()
	{
		Game_Finish_state = false;
		this.clickCount = 0;
		this.cardsDiscovered = 0;
		this.usersteps = 0;
		this.secondsElapsed = 0;
		this.click1CardId = -1;
		this.click2CardId = -1;
		// The grid code set by the menu, the pause dialog or a result dialog before this activity
		// was started.
		gameTypeSelected = ((App)this.getApplicationContext()).gameSelected;
		
		// Each grid sets its card count, its time limit in seconds and its level number. GamePass
		// is only ever raised here, so replaying an easier grid keeps the highest level reached.
		// Example: playing 34 with GamePass 5 leaves it at 5.
		if(gameTypeSelected == 22){
			this.countOfCards = 4;
			this.countOfButtons = 4;
			((App)getApplicationContext()).GameMaxTime = 20;
			if(((App)getApplicationContext()).GamePass<1){
				((App)getApplicationContext()).GamePass = 1;
			}
		}if(gameTypeSelected == 23){
			this.countOfCards = 6;
			this.countOfButtons = 6;
			((App)getApplicationContext()).GameMaxTime = 40;
			if(((App)getApplicationContext()).GamePass<2){
				((App)getApplicationContext()).GamePass = 2;
			}
		}if(gameTypeSelected == 34){
			this.countOfCards = 12;
			this.countOfButtons = 12;
			((App)getApplicationContext()).GameMaxTime = 70;
			if(((App)getApplicationContext()).GamePass<3){
				((App)getApplicationContext()).GamePass = 3;
			}
		}if(gameTypeSelected == 44){
			this.countOfCards = 16;
			this.countOfButtons = 16;
			((App)getApplicationContext()).GameMaxTime = 120;
			if(((App)getApplicationContext()).GamePass<4){
				((App)getApplicationContext()).GamePass = 4;
			}
		}if(gameTypeSelected == 45){
			((App)getApplicationContext()).GameMaxTime = 150;
			if(((App)getApplicationContext()).GamePass<5){
				((App)getApplicationContext()).GamePass = 5;
			}
			this.countOfCards = 20;
			this.countOfButtons = 20;
		}if(gameTypeSelected == 56){
			((App)getApplicationContext()).GameMaxTime = 180;
			if(((App)getApplicationContext()).GamePass<6){
				((App)getApplicationContext()).GamePass = 6;
			}
			this.countOfCards = 30;
			this.countOfButtons = 30;
		}
		
		// Saved under the same key that GamePauseDialog reads, so the reached level outlasts this
		// activity.
		SettingsValus.setValusInt(getApplicationContext(), "gamepass", ((App)getApplicationContext()).GamePass);
		this.prepareButtons();
		
		cards = new Cards();
		// Passed half the card count, for example 6 for 12 cards. mapButtonsWithCards then reads
		// the first countOfButtons entries of randomizedCards.
		cards.randomize(this.countOfCards / 2);
		this.createCardIdMapping();
		this.mapButtonsWithCards();
		this.prepareCountDownTimer();
		// usersteps is 0 here, so the step counter starts at 0000.
		this.updateSteps();
		// Sends the remaining seconds once per second; 0 means the time is up
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop sleeps before each send, so the first message comes one second after
				// the start. Example: with a limit of 20 the messages are 20, 19, down to 0, and
				// the last arrives after 21 seconds.
				for (int i = ((App)getApplicationContext()).GameMaxTime; i >= 0; i--) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// stopThread only suppresses the messages. After onDestroy sets it, the loop
					// keeps sleeping until it reaches 0.
					if (!stopThread) {
						MemoryGame.this.handler.sendEmptyMessage(i);
					}
				}
			}

		});
		mThread.start();

	}
	private Thread mThread;
	/**
	 * Set by onDestroy so that a finished activity gets no more countdown messages.
	 */
	boolean stopThread = false;
	/**
	 * Created on the main thread together with the activity, so messages from the countdown thread
	 * are handled on the main thread, where views may be changed. msg.what is the number of
	 * seconds left.
	 */
	@SuppressLint("HandlerLeak")
	@SuppressWarnings("deprecation")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Time is up. Unless the game was already won, an open pause dialog is closed and a
			// failure dialog offers replay and, except on the smallest grid, the previous grid.
			// Next is always hidden on failure.
			if (msg.what == 0) {
				if(!Game_Finish_state){
				if (gamePauseDialog != null && gamePauseDialog.isShowing()) {
					gamePauseDialog.cancel();
				}
				// The failure dialog has no next listener and its previous button moves down the
				// same grid chain as the win dialog's.
				mResultDialog = new ResultDialog(MemoryGame.this);
		    	mResultDialog.setTitle(R.drawable.img_fail);
		    	if((((App)getApplicationContext()).gameSelected)==22){
		    		mResultDialog.hidePrevButton();
		    	}
		    	mResultDialog.hideNextButton();
		    	mResultDialog.setReplayButton(new OnClickListener() {
		    		public void onClick(View v) {
		    			mResultDialog.cancel();
		    			Intent  intent  =  new Intent();
						intent.setClass(MemoryGame.this, MemoryGame.class);
						startActivity(intent);
						finish();
		    		}
		    	});
		    	mResultDialog.setPrevButton(new OnClickListener() {
					public void onClick(View v) {
						mResultDialog.cancel();
						if(((App)getApplicationContext()).gameSelected==23){
							((App)getApplicationContext()).gameSelected = 22;
						}else if(((App)getApplicationContext()).gameSelected==34){
							((App)getApplicationContext()).gameSelected = 23;
						}else if(((App)getApplicationContext()).gameSelected==44){
							((App)getApplicationContext()).gameSelected = 34;
						}else if(((App)getApplicationContext()).gameSelected==45){
							((App)getApplicationContext()).gameSelected = 44;
						}else if(((App)getApplicationContext()).gameSelected==56){
							((App)getApplicationContext()).gameSelected = 45;
						}
						Intent  intent  =  new Intent();
						intent.setClass(MemoryGame.this, MemoryGame.class);
						startActivity(intent);
						finish();
					}
				});
				mResultDialog.setCanceledOnTouchOutside(false);
				mResultDialog.setCancelable(false);
				mResultDialog.getWindow().setWindowAnimations(R.style.mystyle);
				mResultDialog.show();
				}
			} else {
				if(!Game_Finish_state){
				// Splits the seconds left into mm:ss digits. Example: 125 gives minute 2 and
				// second 5, shown as 0, 2, 0, 5.
				int seconds_left=msg.what;
				int minute=seconds_left/60;
				int second=seconds_left%60;
				int minute_units=minute%10;
				int minute_tens=minute/10;
				int second_units=second%10;
				int second_tens=second/10;
				// A minute_tens above 9, reached only with 6000 or more seconds, matches no case
				// and leaves that digit unchanged.
				switch (minute_tens) {
				case 0:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
					break;
				case 1:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_1));
					break;
				case 2:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_2));
					break;
				case 3:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_3));
					break;
				case 4:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_4));
					break;
				case 5:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_5));
					break;
				case 6:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_6));
					break;
				case 7:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_7));
					break;
				case 8:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_8));
					break;
				case 9:
					time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_9));
					break;

				default:
					break;
				}
					
				switch (minute_units) {
				case 0:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
					break;
				case 1:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_1));
					break;
				case 2:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_2));
					break;
				case 3:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_3));
					break;
				case 4:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_4));
					break;
				case 5:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_5));
					break;
				case 6:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_6));
					break;
				case 7:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_7));
					break;
				case 8:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_8));
					break;
				case 9:
					time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_9));
					break;

				default:
					break;
				}
				
				switch (second_tens) {
				case 0:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
					break;
				case 1:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_1));
					break;
				case 2:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_2));
					break;
				case 3:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_3));
					break;
				case 4:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_4));
					break;
				case 5:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_5));
					break;
				case 6:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_6));
					break;
				case 7:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_7));
					break;
				case 8:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_8));
					break;
				case 9:
					time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_9));
					break;

				default:
					break;
				}
					
				switch (second_units) {
				case 0:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
					break;
				case 1:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_1));
					break;
				case 2:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_2));
					break;
				case 3:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_3));
					break;
				case 4:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_4));
					break;
				case 5:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_5));
					break;
				case 6:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_6));
					break;
				case 7:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_7));
					break;
				case 8:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_8));
					break;
				case 9:
					time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_9));
					break;

				default:
					break;
				}
					
				}
			}
		}
	};
	/**
	 * Turns the last pair face down by drawing the tap image back through the same mask and frame.
	 * Ids of -1, set at start and after a match, are skipped, and that is what keeps matched cards
	 * face up.
	 */
	private void clearPreviouslyClickedCards()
	{
    	BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = 1;
        InputStream is =this.getClass().getClassLoader().getResourceAsStream("com/date/memory_tap.png");
        Bitmap tile= BitmapFactory.decodeStream(is, null,opts).copy(Bitmap.Config.RGB_565, true);
    	is = this.getClass().getClassLoader().getResourceAsStream("com/date/mask135.png");
    	Bitmap
    	mask = BitmapFactory.decodeStream(is, null, opts).copy(Bitmap.Config.ARGB_8888, true);
    	
    	is=this.getClass().getClassLoader().getResourceAsStream("com/date/frame135.png");
    	Bitmap
    	  frame = BitmapFactory.decodeStream(is, null, opts).copy(Bitmap.Config.ARGB_8888, true);
    	
        Canvas ca = new Canvas(mask);
        
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setFilterBitmap(false);
        // SRC_IN keeps the tile only where the mask is opaque, which gives it the mask's outline.
        // Clearing the mode before the frame lets the frame draw normally on top.
        p.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        ca.drawBitmap(tile, 0, 0, p);
        p.setXfermode(null);
        ca.drawBitmap(frame, 0, 0, p);
		
		if(click1CardId > -1)
		{
			this.cardButtons[click1CardId].setImageBitmap(mask);
		}
		if(click2CardId > -1)
		{
			this.cardButtons[click2CardId].setImageBitmap(mask);
		}
	}
	
	/**
	 * Runs when the two-second timer set up by prepareCountDownTimer finishes.
	 */
	private void secondClickTimerCompleted()
	{
		this.clearPreviouslyClickedCards();
	}
	
	/**
	 * A single two-second wait; onTick has nothing to do because only the end matters. cardClicked
	 * cancels it on each first tap and starts it on each second tap.
	 */
	private void prepareCountDownTimer()
	{
		countDownTimer = new CountDownTimer(2000, 2000) 
		{
			public void onTick(long millisUntilFinished) 
			{
			}

			public void onFinish() 
			{
				secondClickTimerCompleted();
		    }
		};
	}
	
	/**
	 * Copies the shuffled values into randomCardIdMapping by position, so the card view with id i
	 * gets entry i of randomizedCards. Each grid code copies exactly countOfButtons entries, so
	 * createCardIdMapping must already have sized the array.
	 */
	private void mapButtonsWithCards()
	{
		if(gameTypeSelected == 22){
			this.randomCardIdMapping[0] = cards.randomizedCards.get(0);
			this.randomCardIdMapping[1] = cards.randomizedCards.get(1);
			this.randomCardIdMapping[2] = cards.randomizedCards.get(2);
			this.randomCardIdMapping[3] = cards.randomizedCards.get(3);
		}
		if(gameTypeSelected == 23){
			this.randomCardIdMapping[0] = cards.randomizedCards.get(0);
			this.randomCardIdMapping[1] = cards.randomizedCards.get(1);
			this.randomCardIdMapping[2] = cards.randomizedCards.get(2);
			this.randomCardIdMapping[3] = cards.randomizedCards.get(3);
			this.randomCardIdMapping[4] = cards.randomizedCards.get(4);
			this.randomCardIdMapping[5] = cards.randomizedCards.get(5);
		}
		if(gameTypeSelected == 34){
			this.randomCardIdMapping[0] = cards.randomizedCards.get(0);
			this.randomCardIdMapping[1] = cards.randomizedCards.get(1);
			this.randomCardIdMapping[2] = cards.randomizedCards.get(2);
			this.randomCardIdMapping[3] = cards.randomizedCards.get(3);
			this.randomCardIdMapping[4] = cards.randomizedCards.get(4);
			this.randomCardIdMapping[5] = cards.randomizedCards.get(5);
			this.randomCardIdMapping[6] = cards.randomizedCards.get(6);
			this.randomCardIdMapping[7] = cards.randomizedCards.get(7);
			this.randomCardIdMapping[8] = cards.randomizedCards.get(8);
			this.randomCardIdMapping[9] = cards.randomizedCards.get(9);
			this.randomCardIdMapping[10] = cards.randomizedCards.get(10);
			this.randomCardIdMapping[11] = cards.randomizedCards.get(11);
		}
		if(gameTypeSelected == 44){
			this.randomCardIdMapping[0] = cards.randomizedCards.get(0);
			this.randomCardIdMapping[1] = cards.randomizedCards.get(1);
			this.randomCardIdMapping[2] = cards.randomizedCards.get(2);
			this.randomCardIdMapping[3] = cards.randomizedCards.get(3);
			this.randomCardIdMapping[4] = cards.randomizedCards.get(4);
			this.randomCardIdMapping[5] = cards.randomizedCards.get(5);
			this.randomCardIdMapping[6] = cards.randomizedCards.get(6);
			this.randomCardIdMapping[7] = cards.randomizedCards.get(7);
			this.randomCardIdMapping[8] = cards.randomizedCards.get(8);
			this.randomCardIdMapping[9] = cards.randomizedCards.get(9);
			this.randomCardIdMapping[10] = cards.randomizedCards.get(10);
			this.randomCardIdMapping[11] = cards.randomizedCards.get(11);
			this.randomCardIdMapping[12] = cards.randomizedCards.get(12);
			this.randomCardIdMapping[13] = cards.randomizedCards.get(13);
			this.randomCardIdMapping[14] = cards.randomizedCards.get(14);
			this.randomCardIdMapping[15] = cards.randomizedCards.get(15);
		}
		if(gameTypeSelected == 45){
			this.randomCardIdMapping[0] = cards.randomizedCards.get(0);
			this.randomCardIdMapping[1] = cards.randomizedCards.get(1);
			this.randomCardIdMapping[2] = cards.randomizedCards.get(2);
			this.randomCardIdMapping[3] = cards.randomizedCards.get(3);
			this.randomCardIdMapping[4] = cards.randomizedCards.get(4);
			this.randomCardIdMapping[5] = cards.randomizedCards.get(5);
			this.randomCardIdMapping[6] = cards.randomizedCards.get(6);
			this.randomCardIdMapping[7] = cards.randomizedCards.get(7);
			this.randomCardIdMapping[8] = cards.randomizedCards.get(8);
			this.randomCardIdMapping[9] = cards.randomizedCards.get(9);
			this.randomCardIdMapping[10] = cards.randomizedCards.get(10);
			this.randomCardIdMapping[11] = cards.randomizedCards.get(11);
			this.randomCardIdMapping[12] = cards.randomizedCards.get(12);
			this.randomCardIdMapping[13] = cards.randomizedCards.get(13);
			this.randomCardIdMapping[14] = cards.randomizedCards.get(14);
			this.randomCardIdMapping[15] = cards.randomizedCards.get(15);
			this.randomCardIdMapping[16] = cards.randomizedCards.get(16);
			this.randomCardIdMapping[17] = cards.randomizedCards.get(17);
			this.randomCardIdMapping[18] = cards.randomizedCards.get(18);
			this.randomCardIdMapping[19] = cards.randomizedCards.get(19);
		}
		if(gameTypeSelected == 56){
			this.randomCardIdMapping[0] = cards.randomizedCards.get(0);
			this.randomCardIdMapping[1] = cards.randomizedCards.get(1);
			this.randomCardIdMapping[2] = cards.randomizedCards.get(2);
			this.randomCardIdMapping[3] = cards.randomizedCards.get(3);
			this.randomCardIdMapping[4] = cards.randomizedCards.get(4);
			this.randomCardIdMapping[5] = cards.randomizedCards.get(5);
			this.randomCardIdMapping[6] = cards.randomizedCards.get(6);
			this.randomCardIdMapping[7] = cards.randomizedCards.get(7);
			this.randomCardIdMapping[8] = cards.randomizedCards.get(8);
			this.randomCardIdMapping[9] = cards.randomizedCards.get(9);
			this.randomCardIdMapping[10] = cards.randomizedCards.get(10);
			this.randomCardIdMapping[11] = cards.randomizedCards.get(11);
			this.randomCardIdMapping[12] = cards.randomizedCards.get(12);
			this.randomCardIdMapping[13] = cards.randomizedCards.get(13);
			this.randomCardIdMapping[14] = cards.randomizedCards.get(14);
			this.randomCardIdMapping[15] = cards.randomizedCards.get(15);
			this.randomCardIdMapping[16] = cards.randomizedCards.get(16);
			this.randomCardIdMapping[17] = cards.randomizedCards.get(17);
			this.randomCardIdMapping[18] = cards.randomizedCards.get(18);
			this.randomCardIdMapping[19] = cards.randomizedCards.get(19);
			this.randomCardIdMapping[20] = cards.randomizedCards.get(20);
			this.randomCardIdMapping[21] = cards.randomizedCards.get(21);
			this.randomCardIdMapping[22] = cards.randomizedCards.get(22);
			this.randomCardIdMapping[23] = cards.randomizedCards.get(23);
			this.randomCardIdMapping[24] = cards.randomizedCards.get(24);
			this.randomCardIdMapping[25] = cards.randomizedCards.get(25);
			this.randomCardIdMapping[26] = cards.randomizedCards.get(26);
			this.randomCardIdMapping[27] = cards.randomizedCards.get(27);
			this.randomCardIdMapping[28] = cards.randomizedCards.get(28);
			this.randomCardIdMapping[29] = cards.randomizedCards.get(29);
		}
	}
	
	/**
	 * Sizes the mapping array to the number of buttons.
	 */
	private void createCardIdMapping()
	{
		this.randomCardIdMapping = new int[this.countOfButtons];	
	}
	
	/**
	 * Adds every view of the screen to the layout in code: pause button, clock label and digits,
	 * colon, step label and digits, an ad box when a network is found, and one view per card. Each
	 * GAME_TILE_ICON_COORDINATE or GAME_MENU_ITEM row is read as left, top, width, height.
	 */
	private void prepareButtons(){
		rLayout = (RelativeLayout)this.findViewById(R.id.game_menu_laoyout);
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		
		// Positions are given for an 800x480 screen and scaled to the real size
		game_pause = new Button(this);
		// Multiplying before dividing keeps precision in integer math. On a screen 1.6 times the
		// default width, 100 scales to 160, whereas dividing first would truncate the ratio to 1
		// and give 100.
		MarginLayoutParams game_pause_btn = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[0][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[0][3]*height/DEFAULT_HEIGHT);
		game_pause_btn.setMargins(GAME_TILE_ICON_COORDINATE[0][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[0][1]*height/DEFAULT_HEIGHT, 0, 0);
		game_pause.setBackgroundDrawable(getResources().getDrawable(R.drawable.down));
		game_pause.setLayoutParams(new RelativeLayout.LayoutParams(game_pause_btn));
		rLayout.addView(game_pause);
		
		img_time = new ImageView(this);
		MarginLayoutParams img_game_time = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[1][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[1][3]*height/DEFAULT_HEIGHT);
		img_game_time.setMargins(GAME_TILE_ICON_COORDINATE[1][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[1][1]*height/DEFAULT_HEIGHT, 0, 0);
		img_time.setBackgroundDrawable(getResources().getDrawable(R.drawable.memory_time));
		img_time.setLayoutParams(new RelativeLayout.LayoutParams(img_game_time));
		rLayout.addView(img_time);
		
		// Rows 2, 3, 5 and 6 hold the clock digits and row 4 the colon, so the colon sits between
		// minutes and seconds.
		time_num[0] = new ImageView(this);
		MarginLayoutParams game_time_m1 = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[2][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[2][3]*height/DEFAULT_HEIGHT);
		game_time_m1.setMargins(GAME_TILE_ICON_COORDINATE[2][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[2][1]*height/DEFAULT_HEIGHT, 0, 0);
		time_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
		time_num[0].setLayoutParams(new RelativeLayout.LayoutParams(game_time_m1));
		rLayout.addView(time_num[0]);
		
		time_num[1] = new ImageView(this);
		MarginLayoutParams game_time_m2 = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[3][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[3][3]*height/DEFAULT_HEIGHT);
		game_time_m2.setMargins(GAME_TILE_ICON_COORDINATE[3][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[3][1]*height/DEFAULT_HEIGHT, 0, 0);
		time_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
		time_num[1].setLayoutParams(new RelativeLayout.LayoutParams(game_time_m2));
		rLayout.addView(time_num[1]);
		
		time_num[2] = new ImageView(this);
		MarginLayoutParams game_time_m3 = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[5][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[5][3]*height/DEFAULT_HEIGHT);
		game_time_m3.setMargins(GAME_TILE_ICON_COORDINATE[5][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[5][1]*height/DEFAULT_HEIGHT, 0, 0);
		time_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
		time_num[2].setLayoutParams(new RelativeLayout.LayoutParams(game_time_m3));
		rLayout.addView(time_num[2]);
		
		time_num[3] = new ImageView(this);
		MarginLayoutParams game_time_m4 = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[6][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[6][3]*height/DEFAULT_HEIGHT);
		game_time_m4.setMargins(GAME_TILE_ICON_COORDINATE[6][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[6][1]*height/DEFAULT_HEIGHT, 0, 0);
		time_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
		time_num[3].setLayoutParams(new RelativeLayout.LayoutParams(game_time_m4));
		rLayout.addView(time_num[3]);
		
		img_colon = new ImageView(this);
		MarginLayoutParams colon = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[4][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[4][3]*height/DEFAULT_HEIGHT);
		colon.setMargins(GAME_TILE_ICON_COORDINATE[4][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[4][1]*height/DEFAULT_HEIGHT, 0, 0);
		img_colon.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_colon));
		img_colon.setLayoutParams(new RelativeLayout.LayoutParams(colon));
		rLayout.addView(img_colon);
		
		// Rows 7 to 11 are the step label and its four digits; row 12 is the ad box.
		img_steps = new ImageView(this);
		MarginLayoutParams img_game_steps = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[7][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[7][3]*height/DEFAULT_HEIGHT);
		img_game_steps.setMargins(GAME_TILE_ICON_COORDINATE[7][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[7][1]*height/DEFAULT_HEIGHT, 0, 0);
		img_steps.setBackgroundDrawable(getResources().getDrawable(R.drawable.memory_step));
		img_steps.setLayoutParams(new RelativeLayout.LayoutParams(img_game_steps));
		rLayout.addView(img_steps);
		
		step_num[0] = new ImageView(this);
		MarginLayoutParams game_step_m1 = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[8][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[8][3]*height/DEFAULT_HEIGHT);
		game_step_m1.setMargins(GAME_TILE_ICON_COORDINATE[8][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[8][1]*height/DEFAULT_HEIGHT, 0, 0);
		step_num[0].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
		step_num[0].setLayoutParams(new RelativeLayout.LayoutParams(game_step_m1));
		rLayout.addView(step_num[0]);
		
		step_num[1] = new ImageView(this);
		MarginLayoutParams game_step_m2 = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[9][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[9][3]*height/DEFAULT_HEIGHT);
		game_step_m2.setMargins(GAME_TILE_ICON_COORDINATE[9][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[9][1]*height/DEFAULT_HEIGHT, 0, 0);
		step_num[1].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
		step_num[1].setLayoutParams(new RelativeLayout.LayoutParams(game_step_m2));
		rLayout.addView(step_num[1]);
		
		step_num[2] = new ImageView(this);
		MarginLayoutParams game_step_m3 = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[10][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[10][3]*height/DEFAULT_HEIGHT);
		game_step_m3.setMargins(GAME_TILE_ICON_COORDINATE[10][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[10][1]*height/DEFAULT_HEIGHT, 0, 0);
		step_num[2].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
		step_num[2].setLayoutParams(new RelativeLayout.LayoutParams(game_step_m3));
		rLayout.addView(step_num[2]);
		
		step_num[3] = new ImageView(this);
		MarginLayoutParams game_step_m4 = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[11][2]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[11][3]*height/DEFAULT_HEIGHT);
		game_step_m4.setMargins(GAME_TILE_ICON_COORDINATE[11][0]*width/DEFAULT_WIDTH, 
				GAME_TILE_ICON_COORDINATE[11][1]*height/DEFAULT_HEIGHT, 0, 0);
		step_num[3].setBackgroundDrawable(getResources().getDrawable(R.drawable.time_0));
		step_num[3].setLayoutParams(new RelativeLayout.LayoutParams(game_step_m4));
		rLayout.addView(step_num[3]);
		
		// The ad view is only created when a network is detected. Otherwise adView stays null,
		// which onDestroy checks before destroying it.
		if (NetworkDetector.detect(this)) {
			RelativeLayout rlMain = new RelativeLayout(this);
			AdSettings.setKey(new String[] { "baidu", "中国" });
			String adPlaceID = "YOUR_AD_PLACE_ID";
			adView = new AdView(this, adPlaceID);
			// All ad callbacks are empty; the ad is shown without any reaction to its events.
			adView.setListener(new AdViewListener() {

				public void onAdSwitch() {
				}

				public void onAdShow(JSONObject info) {
				}

				public void onAdReady(AdView adView) {
				}

				public void onAdFailed(String reason) {
				}

				public void onAdClick(JSONObject info) {
				}

			});
			rlMain.addView(adView);
			MarginLayoutParams ad_box = new MarginLayoutParams(GAME_TILE_ICON_COORDINATE[12][2] * width / DEFAULT_WIDTH, 
					GAME_TILE_ICON_COORDINATE[12][3] * height / DEFAULT_HEIGHT);
			ad_box.setMargins(GAME_TILE_ICON_COORDINATE[12][0] * width / DEFAULT_WIDTH,
					GAME_TILE_ICON_COORDINATE[12][1] * height / DEFAULT_HEIGHT, 0, 0);
			rlMain.setLayoutParams(new RelativeLayout.LayoutParams(ad_box));
			rLayout.addView(rlMain);
		}
	
		// One card view per card, placed from the grid's own position table. setId(i) makes the
		// view id the index that onClick passes to cardClicked.
		if(gameTypeSelected == 22){
			cardButtons = new ImageView[4];
			for (int i = 0; i < 4; i++) {
				cardButtons[i] = new ImageView(this);
				MarginLayoutParams game_btn = new MarginLayoutParams(GAME_MENU_ITEM_2x2[i][2]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_2x2[i][3]*height/DEFAULT_HEIGHT);
				game_btn.setMargins(GAME_MENU_ITEM_2x2[i][0]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_2x2[i][1]*height/DEFAULT_HEIGHT, 0, 0);
				cardButtons[i].setLayoutParams(new RelativeLayout.LayoutParams(game_btn));
				rLayout.addView(cardButtons[i]);
				cardButtons[i].setId(i);
			}
		}else if(gameTypeSelected == 23){
			cardButtons = new ImageView[6];
			for (int i = 0; i < 6; i++) {
				cardButtons[i] = new ImageView(this);
				MarginLayoutParams game_btn = new MarginLayoutParams(GAME_MENU_ITEM_2x3[i][2]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_2x3[i][3]*height/DEFAULT_HEIGHT);
				game_btn.setMargins(GAME_MENU_ITEM_2x3[i][0]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_2x3[i][1]*height/DEFAULT_HEIGHT, 0, 0);
				cardButtons[i].setLayoutParams(new RelativeLayout.LayoutParams(game_btn));
				rLayout.addView(cardButtons[i]);
				cardButtons[i].setId(i);
			}
		}else if(gameTypeSelected == 34){
			cardButtons = new ImageView[12];
			for (int i = 0; i < 12; i++) {
				cardButtons[i] = new ImageView(this);
				MarginLayoutParams game_btn = new MarginLayoutParams(GAME_MENU_ITEM_3x4[i][2]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_3x4[i][3]*height/DEFAULT_HEIGHT);
				game_btn.setMargins(GAME_MENU_ITEM_3x4[i][0]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_3x4[i][1]*height/DEFAULT_HEIGHT, 0, 0);
				cardButtons[i].setLayoutParams(new RelativeLayout.LayoutParams(game_btn));
				rLayout.addView(cardButtons[i]);
				cardButtons[i].setId(i);
			}
		}else if(gameTypeSelected == 44){
			cardButtons = new ImageView[16];
			for (int i = 0; i < 16; i++) {
				cardButtons[i] = new ImageView(this);
				MarginLayoutParams game_btn = new MarginLayoutParams(GAME_MENU_ITEM_4x4[i][2]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_4x4[i][3]*height/DEFAULT_HEIGHT);
				game_btn.setMargins(GAME_MENU_ITEM_4x4[i][0]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_4x4[i][1]*height/DEFAULT_HEIGHT, 0, 0);
				cardButtons[i].setLayoutParams(new RelativeLayout.LayoutParams(game_btn));
				rLayout.addView(cardButtons[i]);
				cardButtons[i].setId(i);
			}
		}else if(gameTypeSelected == 45){
			cardButtons = new ImageView[20];
			for (int i = 0; i < 20; i++) {
				cardButtons[i] = new ImageView(this);
				MarginLayoutParams game_btn = new MarginLayoutParams(GAME_MENU_ITEM_4x5[i][2]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_4x5[i][3]*height/DEFAULT_HEIGHT);
				game_btn.setMargins(GAME_MENU_ITEM_4x5[i][0]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_4x5[i][1]*height/DEFAULT_HEIGHT, 0, 0);
				cardButtons[i].setLayoutParams(new RelativeLayout.LayoutParams(game_btn));
				rLayout.addView(cardButtons[i]);
				cardButtons[i].setId(i);
			}
		}else if(gameTypeSelected == 56){
			cardButtons = new ImageView[30];
			for (int i = 0; i < 30; i++) {
				cardButtons[i] = new ImageView(this);
				MarginLayoutParams game_btn = new MarginLayoutParams(GAME_MENU_ITEM_5x6[i][2]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_5x6[i][3]*height/DEFAULT_HEIGHT);
				game_btn.setMargins(GAME_MENU_ITEM_5x6[i][0]*width/DEFAULT_WIDTH, GAME_MENU_ITEM_5x6[i][1]*height/DEFAULT_HEIGHT, 0, 0);
				cardButtons[i].setLayoutParams(new RelativeLayout.LayoutParams(game_btn));
				rLayout.addView(cardButtons[i]);
				cardButtons[i].setId(i);
			}
		}
		
		// Every card starts face down with the same masked, framed tap image that
		// clearPreviouslyClickedCards draws back. The three source bitmaps are decoded again for
		// each card.
		for (int j = 0; j < this.countOfButtons; j++) 
		{
			cardButtons[j].setOnClickListener(this);
			BitmapFactory.Options opts = new BitmapFactory.Options();
	        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        opts.inPurgeable = true;
	        opts.inInputShareable = true;
	        opts.inSampleSize = 1;
	        InputStream is =this.getClass().getClassLoader().getResourceAsStream("com/date/memory_tap.png");
	        Bitmap tile= BitmapFactory.decodeStream(is, null,opts).copy(Bitmap.Config.RGB_565, true);
	    	is = this.getClass().getClassLoader().getResourceAsStream("com/date/mask135.png");
	    	Bitmap
	    	mask = BitmapFactory.decodeStream(is, null, opts).copy(Bitmap.Config.ARGB_8888, true);
	    	
	    	is=this.getClass().getClassLoader().getResourceAsStream("com/date/frame135.png");
	    	Bitmap
	    	  frame = BitmapFactory.decodeStream(is, null, opts).copy(Bitmap.Config.ARGB_8888, true);
	    	
	        Canvas ca = new Canvas(mask);
	        
	        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	        p.setFilterBitmap(false);
	        p.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
	        ca.drawBitmap(tile, 0, 0, p);
	        p.setXfermode(null);
	        ca.drawBitmap(frame, 0, 0, p);
	        
			cardButtons[j].setImageBitmap(mask);
		}
	}
	
	/**
	 * Keeps the screen in landscape when the new configuration reports landscape; any exception
	 * here is caught and ignored.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig); 
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
			} 
		} catch (Exception e) {
		}
	}
	/**
	 * Logs the reached level, then reports the pause to the analytics agent.
	 */
	@Override
	protected void onPause() {
		
		Log.d("moon", "GamePass =" + ((App)getApplicationContext()).GamePass);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Landscape is requested on every resume, before the superclass call.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * The looping background music player, created and started in onCreate.
	 */
	MediaPlayer mediaPlayer_bg = null;
	AdView adView;

	
	/**
	 * Stops the countdown messages and releases the background player, the voice player and the ad
	 * view. The tap and win sound players release themselves when they finish playing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopThread = true;
		if (mediaPlayer_bg != null) {
			mediaPlayer_bg.stop();
			mediaPlayer_bg.release();
		}
		if(mediaPlayer1 != null)
		{
			mediaPlayer1.stop();
			mediaPlayer1.release();
		}
		if (adView!= null) {
			adView.destroy();
		}
	}
}
