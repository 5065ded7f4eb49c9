/*
 * Runs a picture quiz screen. Each question plays a spoken prompt, then chains into a clip for
 * that question, and shows eight framed picture cards; one card, at a random slot, shows the
 * current question's picture. initItems builds every control from the Testparamter table,
 * InitSource hooks their taps to ActionListener, and init_answer_card draws the cards and records
 * the winning slot in Correct_Card_location. A card tap runs check_answer, which scores the tap,
 * plays a sound, opens a ResultDialog and redraws the score digits. The dialog's buttons and the
 * arrow controls move Current_Question_index, restart the prompt and redraw the cards. Three
 * long-lived players are shared by all these paths and released in onDestroy: mediaPlayer for the
 * prompt, mediaPlayer1 for the question clip, and mediaPlayer_bg for looping music.
 */
package com.er.tong.dongwu.h;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.er.tong.dongwu.h.extra.NetworkDetector;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONObject;

/**
 * All controls are created in code rather than found in the layout, so the view fields below are
 * aliases for fixed positions in the array that initItems builds.
 */
public class Test extends Activity {

	/**
	 * Highest question index. Current_Question_index wraps between 0 and 43 inclusive, and
	 * distractor picture numbers are drawn as a remainder mod 43 plus 1, so a change here affects
	 * both at once.
	 */
	private static int MAX_QUSETION_NUM = 43;

	/**
	 * Banner ad view. It stays null when no network was detected at startup, which is why
	 * onDestroy checks it before destroying it.
	 */
	AdView adView;

	private RelativeLayout rLayout;
	/**
	 * One ImageView per row of Testparamter.MAIN_MENU_ITEM, in table order; the named fields below
	 * point into fixed positions 0 to 20 of this array.
	 */
	private ImageView[] view;
	private ImageView img_speaker;
	private ImageView img_right;
	/**
	 * Digit images for the correct-answer count, thousands down to units, set by showAnswerNum;
	 * wrong_num1 to wrong_num4 do the same for the wrong count.
	 */
	private ImageView right_num1;
	private ImageView right_num2;
	private ImageView right_num3;
	private ImageView right_num4;
	private ImageView img_wrong;
	private ImageView wrong_num1;
	private ImageView wrong_num2;
	private ImageView wrong_num3;
	private ImageView wrong_num4;
	/**
	 * The eight answer cards, which are slots 0 to 7 in this order; Correct_Card_location and the
	 * argument of check_answer use the same slot numbering.
	 */
	private ImageView cc_1;
	private ImageView cc_2;
	private ImageView cc_3;
	private ImageView cc_4;
	private ImageView cc_5;
	private ImageView cc_6;
	private ImageView cc_7;
	private ImageView cc_8;
	private ImageView test_btn_left;
	private ImageView test_btn_right;
	/**
	 * Built once in InitSource and replayed on the speaker icon on every tap.
	 */
	private Animation scale_Animaition = null;

	/**
	 * Slot 0 to 7 of the card that shows the current question's picture; written by
	 * init_answer_card and compared in check_answer.
	 */
	private int Correct_Card_location = 0;
	/**
	 * Question being asked, from 0 to MAX_QUSETION_NUM. Question n uses picture b(n+1).jpg and
	 * clip page(n+1)_3cn.ogg. The completion listeners read this field when they fire, not when
	 * they are created.
	 */
	private int Current_Question_index = 0;
	/**
	 * Replaced by a new dialog on every card tap; the dialog's button handlers cancel whichever
	 * instance this field holds when they run.
	 */
	private ResultDialog mResultDialog;

	/**
	 * Plays the shared spoken prompt askani3. Every navigation path releases it and creates a
	 * fresh one, so no code should keep a reference to an older instance.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Reused for every per-question clip loaded from assets. It is reset and refilled each time
	 * rather than recreated.
	 */
	MediaPlayer mediaPlayer1 = null;
	/**
	 * Background music, restarted from its own completion listener so that it loops while the
	 * activity lives.
	 */
	MediaPlayer mediaPlayer_bg = null;

	/**
	 * Running totals for this activity instance only; nothing here saves or restores them.
	 * showAnswerNum shows them as four digits.
	 */
	private int Right_answer_num = 0;
	private int Wrong_answer_num = 0;

	/**
	 * Order matters here. initItems must run first, because InitSource and init_answer_card use
	 * the views it creates. mediaPlayer1 is also created before the prompt starts, so it exists by
	 * the time the prompt's completion listener uses it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initItems();
		InitSource();
		// Question 0 is shown first, matching the initial value of Current_Question_index.
		init_answer_card(0);

		mediaPlayer1 = new MediaPlayer();
		mediaPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);

		// MediaPlayer.create returns a player that is already prepared, so start can follow
		// without a prepare call.
		mediaPlayer = MediaPlayer.create(Test.this, R.raw.askani3);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.start();
		// When the prompt ends, the clip for question 1 is chained. At startup that is the same
		// file the later handlers build from Current_Question_index + 1 with the index at 0.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Builds the asset name, for example page1_3cn, which is then opened as
				// date/page1_3cn.ogg from the app's assets.
				String curr_file_name = "page"
						+ String.valueOf(1) + "_3cn";
				try {
					AssetFileDescriptor afd = getAssets().openFd(
							"date/" + curr_file_name + ".ogg");
					// reset returns the reused player to the idle state, the only state in which
					// setDataSource is accepted; without it, loading a second clip would throw
					// IllegalStateException.
					mediaPlayer1.reset();
					mediaPlayer1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
							afd.getLength());
					// The descriptor may be closed once setDataSource has returned, because the
					// player has already taken the offset and length it needs.
					afd.close();
					// prepare is synchronous, so it blocks the thread running this callback until
					// the clip is ready to play.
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
		});

		mediaPlayer_bg = new MediaPlayer();
		mediaPlayer_bg.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer_bg.reset();

		// This replaces the player built just above, released first, with one created from the
		// raw resource.
		mediaPlayer_bg.release();
		mediaPlayer_bg = MediaPlayer.create(Test.this, R.raw.bg_media);
		mediaPlayer_bg.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer_bg.start();
		// Restarting from the completion callback makes the music loop. A completed player stays
		// prepared, so start can be called on it again without a new prepare.
		mediaPlayer_bg.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.start();
			}
		});
	}

	/**
	 * Must run after initItems, because every view it touches comes from that method's array. Each
	 * control gets its own ActionListener, which holds no state and dispatches only on the tapped
	 * view's id.
	 */
	private void InitSource() {
		// Grows the view to 130 percent about its own centre over 600 ms. No fill-after is set, so
		// the view returns to its normal size when the pulse ends.
		scale_Animaition = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale_Animaition.setDuration(600);
		cc_1.setOnClickListener(new ActionListener());
		cc_2.setOnClickListener(new ActionListener());
		cc_3.setOnClickListener(new ActionListener());
		cc_4.setOnClickListener(new ActionListener());
		cc_5.setOnClickListener(new ActionListener());
		cc_6.setOnClickListener(new ActionListener());
		cc_7.setOnClickListener(new ActionListener());
		cc_8.setOnClickListener(new ActionListener());
		test_btn_left.setOnClickListener(new ActionListener());
		test_btn_right.setOnClickListener(new ActionListener());
		img_speaker.setOnClickListener(new ActionListener());

	}

	/**
	 * Fades a tapped card out while spinning it two full turns about its centre over 3 seconds.
	 * Passing false to AnimationSet lets each child keep its own interpolator, so the fade slows
	 * down while the spin speeds up. The duration set on the set applies to both children. No
	 * fill-after is set, so the card reappears when the animation ends.
	 */
	public void animationToSmall(ImageView view) {
		AnimationSet animationSet = new AnimationSet(false);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setInterpolator(new DecelerateInterpolator());

		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 720.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setInterpolator(new AccelerateInterpolator());

		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(rotateAnimation);

		animationSet.setDuration(3000);// 设置动画持续时间
		animationSet.setStartOffset(1);
		view.startAnimation(animationSet);
	}

	/**
	 * Replays the current question from the start: the shared prompt, then, through its completion
	 * listener, the clip for Current_Question_index. It also pulses the speaker icon. It changes
	 * neither the index nor the cards.
	 */
	private void Action_Speaker() {
		// The old player is released and then replaced by a newly created one. The completion
		// listener is attached to that new instance.
		mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(Test.this, R.raw.askani3);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Index 0 gives page1_3cn and index 5 gives page6_3cn. The index is read only when
				// the prompt finishes.
				String curr_file_name = "page"
						+ String.valueOf(Current_Question_index + 1) + "_3cn";
				try {
					AssetFileDescriptor afd = getAssets().openFd(
							"date/" + curr_file_name + ".ogg");
					mediaPlayer1.reset();
					mediaPlayer1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
							afd.getLength());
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
		});
		// The same animation object is restarted on each tap, so tapping during a pulse starts the
		// pulse over.
		img_speaker.startAnimation(scale_Animaition);
	}

	/**
	 * Shows each counter as four digit images. The number is split into thousands, hundreds, tens
	 * and units, and each digit 0 to 9 maps to img_0 to img_9. For 1234: 1234/1000 = 1,
	 * 1234%1000/100 = 2, 1234/10%10 = 3, 1234%100%10 = 4. A count of 10000 or more gives a
	 * thousands value of 10 or more, which matches no case, so that image keeps its previous
	 * picture.
	 */
	private void showAnswerNum() {
		int number;
		// Thousands digit. It is 0 for any count under 1000, so small counts show leading zeros;
		// for example, 7 appears as 0007.
		number = Right_answer_num / 1000;
		switch (number) {
		case 0:
			right_num1.setImageResource(R.drawable.img_0);
			break;
		case 1:
			right_num1.setImageResource(R.drawable.img_1);
			break;
		case 2:
			right_num1.setImageResource(R.drawable.img_2);
			break;
		case 3:
			right_num1.setImageResource(R.drawable.img_3);
			break;
		case 4:
			right_num1.setImageResource(R.drawable.img_4);
			break;
		case 5:
			right_num1.setImageResource(R.drawable.img_5);
			break;
		case 6:
			right_num1.setImageResource(R.drawable.img_6);
			break;
		case 7:
			right_num1.setImageResource(R.drawable.img_7);
			break;
		case 8:
			right_num1.setImageResource(R.drawable.img_8);
			break;
		case 9:
			right_num1.setImageResource(R.drawable.img_9);
			break;
		}

		int baiwei;
		// Hundreds digit: 1234 % 1000 = 234, and 234 / 100 = 2.
		baiwei = Right_answer_num % 1000 / 100;
		switch (baiwei) {
		case 0:
			right_num2.setImageResource(R.drawable.img_0);
			break;
		case 1:
			right_num2.setImageResource(R.drawable.img_1);
			break;
		case 2:
			right_num2.setImageResource(R.drawable.img_2);
			break;
		case 3:
			right_num2.setImageResource(R.drawable.img_3);
			break;
		case 4:
			right_num2.setImageResource(R.drawable.img_4);
			break;
		case 5:
			right_num2.setImageResource(R.drawable.img_5);
			break;
		case 6:
			right_num2.setImageResource(R.drawable.img_6);
			break;
		case 7:
			right_num2.setImageResource(R.drawable.img_7);
			break;
		case 8:
			right_num2.setImageResource(R.drawable.img_8);
			break;
		case 9:
			right_num2.setImageResource(R.drawable.img_9);
			break;
		}

		int shiwei;
		// Tens digit, found by dividing before taking the remainder; 57 gives 5 and 1205 gives 0.
		shiwei = Right_answer_num / 10 % 10;
		switch (shiwei) {
		case 0:
			right_num3.setImageResource(R.drawable.img_0);
			break;
		case 1:
			right_num3.setImageResource(R.drawable.img_1);
			break;
		case 2:
			right_num3.setImageResource(R.drawable.img_2);
			break;
		case 3:
			right_num3.setImageResource(R.drawable.img_3);
			break;
		case 4:
			right_num3.setImageResource(R.drawable.img_4);
			break;
		case 5:
			right_num3.setImageResource(R.drawable.img_5);
			break;
		case 6:
			right_num3.setImageResource(R.drawable.img_6);
			break;
		case 7:
			right_num3.setImageResource(R.drawable.img_7);
			break;
		case 8:
			right_num3.setImageResource(R.drawable.img_8);
			break;
		case 9:
			right_num3.setImageResource(R.drawable.img_9);
			break;
		}

		int gewei;
		// Taking % 100 and then % 10 equals taking % 10, so this is the units digit; 1205 gives 5.
		gewei = Right_answer_num % 100 % 10;
		switch (gewei) {
		case 0:
			right_num4.setImageResource(R.drawable.img_0);
			break;
		case 1:
			right_num4.setImageResource(R.drawable.img_1);
			break;
		case 2:
			right_num4.setImageResource(R.drawable.img_2);
			break;
		case 3:
			right_num4.setImageResource(R.drawable.img_3);
			break;
		case 4:
			right_num4.setImageResource(R.drawable.img_4);
			break;
		case 5:
			right_num4.setImageResource(R.drawable.img_5);
			break;
		case 6:
			right_num4.setImageResource(R.drawable.img_6);
			break;
		case 7:
			right_num4.setImageResource(R.drawable.img_7);
			break;
		case 8:
			right_num4.setImageResource(R.drawable.img_8);
			break;
		case 9:
			right_num4.setImageResource(R.drawable.img_9);
			break;
		}

		// The same four-digit split for the wrong-answer count, reusing the locals from above.
		number = Wrong_answer_num / 1000;
		switch (number) {
		case 0:
			wrong_num1.setImageResource(R.drawable.img_0);
			break;
		case 1:
			wrong_num1.setImageResource(R.drawable.img_1);
			break;
		case 2:
			wrong_num1.setImageResource(R.drawable.img_2);
			break;
		case 3:
			wrong_num1.setImageResource(R.drawable.img_3);
			break;
		case 4:
			wrong_num1.setImageResource(R.drawable.img_4);
			break;
		case 5:
			wrong_num1.setImageResource(R.drawable.img_5);
			break;
		case 6:
			wrong_num1.setImageResource(R.drawable.img_6);
			break;
		case 7:
			wrong_num1.setImageResource(R.drawable.img_7);
			break;
		case 8:
			wrong_num1.setImageResource(R.drawable.img_8);
			break;
		case 9:
			wrong_num1.setImageResource(R.drawable.img_9);
			break;
		}

		baiwei = Wrong_answer_num % 1000 / 100;
		switch (baiwei) {
		case 0:
			wrong_num2.setImageResource(R.drawable.img_0);
			break;
		case 1:
			wrong_num2.setImageResource(R.drawable.img_1);
			break;
		case 2:
			wrong_num2.setImageResource(R.drawable.img_2);
			break;
		case 3:
			wrong_num2.setImageResource(R.drawable.img_3);
			break;
		case 4:
			wrong_num2.setImageResource(R.drawable.img_4);
			break;
		case 5:
			wrong_num2.setImageResource(R.drawable.img_5);
			break;
		case 6:
			wrong_num2.setImageResource(R.drawable.img_6);
			break;
		case 7:
			wrong_num2.setImageResource(R.drawable.img_7);
			break;
		case 8:
			wrong_num2.setImageResource(R.drawable.img_8);
			break;
		case 9:
			wrong_num2.setImageResource(R.drawable.img_9);
			break;
		}

		shiwei = Wrong_answer_num / 10 % 10;
		switch (shiwei) {
		case 0:
			wrong_num3.setImageResource(R.drawable.img_0);
			break;
		case 1:
			wrong_num3.setImageResource(R.drawable.img_1);
			break;
		case 2:
			wrong_num3.setImageResource(R.drawable.img_2);
			break;
		case 3:
			wrong_num3.setImageResource(R.drawable.img_3);
			break;
		case 4:
			wrong_num3.setImageResource(R.drawable.img_4);
			break;
		case 5:
			wrong_num3.setImageResource(R.drawable.img_5);
			break;
		case 6:
			wrong_num3.setImageResource(R.drawable.img_6);
			break;
		case 7:
			wrong_num3.setImageResource(R.drawable.img_7);
			break;
		case 8:
			wrong_num3.setImageResource(R.drawable.img_8);
			break;
		case 9:
			wrong_num3.setImageResource(R.drawable.img_9);
			break;
		}

		gewei = Wrong_answer_num % 100 % 10;
		switch (gewei) {
		case 0:
			wrong_num4.setImageResource(R.drawable.img_0);
			break;
		case 1:
			wrong_num4.setImageResource(R.drawable.img_1);
			break;
		case 2:
			wrong_num4.setImageResource(R.drawable.img_2);
			break;
		case 3:
			wrong_num4.setImageResource(R.drawable.img_3);
			break;
		case 4:
			wrong_num4.setImageResource(R.drawable.img_4);
			break;
		case 5:
			wrong_num4.setImageResource(R.drawable.img_5);
			break;
		case 6:
			wrong_num4.setImageResource(R.drawable.img_6);
			break;
		case 7:
			wrong_num4.setImageResource(R.drawable.img_7);
			break;
		case 8:
			wrong_num4.setImageResource(R.drawable.img_8);
			break;
		case 9:
			wrong_num4.setImageResource(R.drawable.img_9);
			break;
		}
	}

	/**
	 * Routes taps by view id, so one class serves every control. The ids come from column 5 of the
	 * Testparamter table. These cases fire only if those ids are 0 for the speaker, 11 to 18 for
	 * the cards, and 19 and 20 for the arrows; any other id falls to default and does nothing.
	 */
	class ActionListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case 0:
				Action_Speaker();
				break;
			case 11:
				// Each card case starts the fade-and-spin on the tapped card and passes its slot
				// to check_answer. The slot is the id minus 11, so id 11 is slot 0 and id 18 is
				// slot 7.
				animationToSmall(cc_1);
				check_answer(0);
				break;
			case 12:
				animationToSmall(cc_2);
				check_answer(1);
				break;
			case 13:
				animationToSmall(cc_3);
				check_answer(2);
				break;
			case 14:
				animationToSmall(cc_4);
				check_answer(3);
				break;
			case 15:
				animationToSmall(cc_5);
				check_answer(4);
				break;
			case 16:
				animationToSmall(cc_6);
				check_answer(5);
				break;
			case 17:
				animationToSmall(cc_7);
				check_answer(6);
				break;
			case 18:
				animationToSmall(cc_8);
				check_answer(7);
				break;
			case 19:
				// Steps back with wraparound: from 0 the index becomes MAX_QUSETION_NUM, so the
				// order runs 0, 43, 42 and so on.
				Current_Question_index--;
				if (Current_Question_index < 0) {
					Current_Question_index = MAX_QUSETION_NUM;
				}
				// Releasing the old prompt first stops it, so a prompt that was still playing does
				// not go on to chain its clip after the switch.
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(Test.this, R.raw.askani3);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.start();
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						String curr_file_name = "page"
								+ String.valueOf(Current_Question_index + 1)
								+ "_3cn";
						try {
							AssetFileDescriptor afd = getAssets().openFd(
									"date/" + curr_file_name + ".ogg");
							mediaPlayer1.reset();
							mediaPlayer1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
									afd.getLength());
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
				});
				// Redraws all eight cards for the new index and picks a new winning slot.
				init_answer_card(Current_Question_index);
				break;
			case 20:
				// Steps forward with wraparound: from 43 the index returns to 0.
				Current_Question_index++;
				if (Current_Question_index > MAX_QUSETION_NUM) {
					Current_Question_index = 0;
				}
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(Test.this, R.raw.askani3);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.start();
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						String curr_file_name = "page"
								+ String.valueOf(Current_Question_index + 1)
								+ "_3cn";
						try {
							AssetFileDescriptor afd = getAssets().openFd(
									"date/" + curr_file_name + ".ogg");
							mediaPlayer1.reset();
							mediaPlayer1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
									afd.getLength());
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
				});
				init_answer_card(Current_Question_index);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Scores one card tap. It compares the tapped slot with Correct_Card_location, increments the
	 * matching counter and plays the yes or wrong sound. It then opens a new ResultDialog whose
	 * three buttons each restart the prompt, redraw the cards and close the dialog. The on-screen
	 * totals are refreshed only after the dialog is shown.
	 */
	private void check_answer(int ClickIndex) {
		// A new dialog is made on every tap, and the button handlers below cancel whatever
		// mResultDialog holds when they run.
		mResultDialog = new ResultDialog(this);
		// A slot match is the whole test. For example, tapping slot 3 when init_answer_card chose
		// 3 counts as right; any other slot counts as wrong.
		if (ClickIndex == Correct_Card_location) {
			mResultDialog.setTitle(R.drawable.result_right);
			Right_answer_num++;

			// Each answer creates a separate short-lived player; the completion listener stops
			// and releases it.
			MediaPlayer sound = MediaPlayer.create(this, R.raw.yes);
			sound.start();
			sound.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.stop();
					mp.release();
				}
			});
		} else {
			// The wrong branch mirrors the right one, with the other title image, counter and
			// sound.
			mResultDialog.setTitle(R.drawable.result_wrong);
			Wrong_answer_num++;

			MediaPlayer sound = MediaPlayer.create(this, R.raw.wrong);
			sound.start();
			sound.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.stop();
					mp.release();
				}
			});
		}

		// Next works like the right arrow: the index moves forward and wraps from 43 to 0, a fresh
		// prompt chains into the new clip, and new cards are drawn. Only then is the dialog
		// cancelled.
		mResultDialog.setNextButton(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Current_Question_index++;
				if (Current_Question_index > MAX_QUSETION_NUM) {
					Current_Question_index = 0;
				}
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(Test.this, R.raw.askani3);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.start();
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						String curr_file_name = "page"
								+ String.valueOf(Current_Question_index + 1)
								+ "_3cn";
						try {
							AssetFileDescriptor afd = getAssets().openFd(
									"date/" + curr_file_name + ".ogg");
							mediaPlayer1.reset();
							mediaPlayer1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
									afd.getLength());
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
				});
				init_answer_card(Current_Question_index);
				mResultDialog.cancel();
			}
		});
		// Prev works like the left arrow, wrapping from 0 to MAX_QUSETION_NUM, and then closes the
		// dialog.
		mResultDialog.setPrevButton(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Current_Question_index--;
				if (Current_Question_index < 0) {
					Current_Question_index = MAX_QUSETION_NUM;
				}
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(Test.this, R.raw.askani3);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.start();
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						String curr_file_name = "page"
								+ String.valueOf(Current_Question_index + 1)
								+ "_3cn";
						try {
							AssetFileDescriptor afd = getAssets().openFd(
									"date/" + curr_file_name + ".ogg");
							mediaPlayer1.reset();
							mediaPlayer1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
									afd.getLength());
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
				});
				init_answer_card(Current_Question_index);
				mResultDialog.cancel();
			}
		});
		// Replay keeps the same index, so the same question returns with its prompt and clip.
		// init_answer_card still reshuffles the winning slot and the distractor pictures.
		mResultDialog.setReplayButton(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Current_Question_index < 0) {
					Current_Question_index = MAX_QUSETION_NUM;
				}
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(Test.this, R.raw.askani3);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.start();
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						String curr_file_name = "page"
								+ String.valueOf(Current_Question_index + 1)
								+ "_3cn";
						try {
							AssetFileDescriptor afd = getAssets().openFd(
									"date/" + curr_file_name + ".ogg");
							mediaPlayer1.reset();
							mediaPlayer1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
									afd.getLength());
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
				});
				init_answer_card(Current_Question_index);
				mResultDialog.cancel();
			}
		});

		// Tapping outside the dialog does not dismiss it.
		mResultDialog.setCanceledOnTouchOutside(false);
		// Applies the mystyle window animations to the dialog's window before it is shown.
		mResultDialog.getWindow().setWindowAnimations(R.style.mystyle);
		mResultDialog.show();
		// Runs after show, so the updated totals are already on screen behind the dialog while it
		// is open.
		showAnswerNum();
	}

	/**
	 * Lays out the eight cards for question index. It picks a random slot for picture
	 * b(index+1).jpg and fills the other seven slots with different, randomly chosen pictures.
	 * Every card is built the same way: the picture is clipped to the shape of mask135.png, and
	 * frame135.png is drawn over it. The chosen slot is stored in Correct_Card_location for
	 * check_answer. Images are read with the class loader from com/date, not from res or assets.
	 */
	private void init_answer_card(int index) {
		Random rand = new Random();
		int randomint;
		// Math.abs of Integer.MIN_VALUE stays negative, but MIN_VALUE is a multiple of 8, so its
		// remainder is 0. The slot is therefore always 0 to 7.
		randomint = Math.abs(rand.nextInt()) % 8;
		Log.d("moon", "randomint  = " + randomint);

		// Picture numbers start at 1, so question 0 uses b1.jpg and question 42 uses b43.jpg.
		int card_index1 = index + 1;
		// Only the winning slot is drawn in this switch. The eight cases differ only in the slot
		// number they store and the card view they fill.
		switch (randomint) {
		case 0: {
			Correct_Card_location = 0;
			// ARGB_8888 keeps an alpha channel, which the mask step needs, and inSampleSize 1
			// decodes the image at full size.
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;
			InputStream is = null;

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index1 + ".jpg");
			// decodeStream returns an immutable bitmap. copy with true makes a mutable one, which
			// a Canvas needs as its target.
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			// The mask bitmap is the drawing target, so the finished card has the mask's size and
			// outline.
			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			// SRC_IN keeps the picture's pixels only where the mask has alpha and takes the mask's
			// alpha, so the picture is cut to the mask's shape and everything outside stays
			// transparent. Both bitmaps are drawn from the top-left, so the picture lines up with
			// the mask at 0,0.
			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			// With the xfermode cleared, the frame is drawn normally on top of the clipped picture
			// and covers its edge.
			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			// The composite replaces whatever this card showed for the previous question.
			cc_1.setImageBitmap(maskBmp);
			break;
		}
		case 1: {
			Correct_Card_location = 1;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;
			InputStream is = null;

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index1 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_2.setImageBitmap(maskBmp);
			break;
		}
		case 2: {
			Correct_Card_location = 2;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;
			InputStream is = null;

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index1 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_3.setImageBitmap(maskBmp);
			break;
		}
		case 3: {
			Correct_Card_location = 3;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;
			InputStream is = null;

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index1 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_4.setImageBitmap(maskBmp);
			break;
		}
		case 4: {
			Correct_Card_location = 4;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;
			InputStream is = null;

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index1 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_5.setImageBitmap(maskBmp);
			break;
		}
		case 5: {
			Correct_Card_location = 5;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;
			InputStream is = null;

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index1 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_6.setImageBitmap(maskBmp);
			break;
		}
		case 6: {
			Correct_Card_location = 6;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;
			InputStream is = null;

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index1 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_7.setImageBitmap(maskBmp);
			break;
		}
		case 7: {
			Correct_Card_location = 7;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;

			InputStream is = null;
			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index1 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_8.setImageBitmap(maskBmp);
			break;
		}
		}

		// Each variable holds the picture number drawn for one non-winning slot: card_index2 for
		// slot 0 up to card_index9 for slot 7. The variable for the winning slot is never assigned
		// and stays 0.
		int card_index2 = 0;
		int card_index3 = 0;
		int card_index4 = 0;
		int card_index5 = 0;
		int card_index6 = 0;
		int card_index7 = 0;
		int card_index8 = 0;

		// Slot 0 gets a distractor unless it holds the answer. The draw repeats until it differs
		// from the answer's picture number. For example, a draw of 100 gives 100 % 43 + 1 = 15,
		// and it is redrawn only if card_index1 is also 15.
		if (randomint != 0) {
			rand = new Random();
			do {
				card_index2 = Math.abs(rand.nextInt()) % MAX_QUSETION_NUM + 1;
			} while (card_index2 == card_index1);
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;

			InputStream is = null;
			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index2 + ".jpg");
			// The same mask-and-frame composite as for the winning card, using the distractor's
			// picture number.
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			// Overwrites slot 0's previous image; together with the winning card, this leaves all
			// eight slots set for the new question.
			cc_1.setImageBitmap(maskBmp);
		}
		// Slot 1 follows the same pattern and must also differ from slot 0's pick. Each later
		// block adds one more earlier pick to its exclusion list, so no two cards show the same
		// picture.
		if (randomint != 1) {
			rand = new Random();
			do {
				card_index3 = Math.abs(rand.nextInt()) % MAX_QUSETION_NUM + 1;
			} while (card_index3 == card_index1 || card_index3 == card_index2);
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;

			InputStream is = null;
			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index3 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_2.setImageBitmap(maskBmp);
		}
		// Slot 2 excludes the answer and the picks for slots 0 and 1.
		if (randomint != 2) {
			rand = new Random();
			do {
				card_index4 = Math.abs(rand.nextInt()) % MAX_QUSETION_NUM + 1;
			} while (card_index4 == card_index1 || card_index4 == card_index2
					|| card_index4 == card_index3);
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;

			InputStream is = null;
			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index4 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_3.setImageBitmap(maskBmp);
		}
		// Slot 3 excludes the answer and the picks for slots 0 to 2.
		if (randomint != 3) {
			rand = new Random();
			do {
				card_index5 = Math.abs(rand.nextInt()) % MAX_QUSETION_NUM + 1;
			} while (card_index5 == card_index1 || card_index5 == card_index2
					|| card_index5 == card_index3 || card_index5 == card_index4);
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;

			InputStream is = null;
			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index5 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_4.setImageBitmap(maskBmp);
		}
		// Slot 4 excludes the answer and the picks for slots 0 to 3.
		if (randomint != 4) {
			rand = new Random();
			do {
				card_index6 = Math.abs(rand.nextInt()) % MAX_QUSETION_NUM + 1;
			} while (card_index6 == card_index1 || card_index6 == card_index2
					|| card_index6 == card_index3 || card_index6 == card_index4
					|| card_index6 == card_index5);
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;

			InputStream is = null;
			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index6 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_5.setImageBitmap(maskBmp);
		}
		// Slot 5 excludes the answer and the picks for slots 0 to 4.
		if (randomint != 5) {
			rand = new Random();
			do {
				card_index7 = Math.abs(rand.nextInt()) % MAX_QUSETION_NUM + 1;
			} while (card_index7 == card_index1 || card_index7 == card_index2
					|| card_index7 == card_index3 || card_index7 == card_index4
					|| card_index7 == card_index5 || card_index7 == card_index6);
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;

			InputStream is = null;
			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index7 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_6.setImageBitmap(maskBmp);
		}
		// Slot 6 excludes the answer and the picks for slots 0 to 5.
		if (randomint != 6) {
			rand = new Random();
			do {
				card_index8 = Math.abs(rand.nextInt()) % MAX_QUSETION_NUM + 1;
			} while (card_index8 == card_index1 || card_index8 == card_index2
					|| card_index8 == card_index3 || card_index8 == card_index4
					|| card_index8 == card_index5 || card_index8 == card_index6
					|| card_index8 == card_index7);
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;

			InputStream is = null;
			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index8 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_7.setImageBitmap(maskBmp);
		}
		// Slot 7 is checked against the answer and all seven earlier variables, so the last card
		// also differs from every other card shown.
		if (randomint != 7) {
			int card_index9 = 0;
			rand = new Random();
			do {
				card_index9 = Math.abs(rand.nextInt()) % MAX_QUSETION_NUM + 1;
			} while (card_index9 == card_index1 || card_index9 == card_index2
					|| card_index9 == card_index3 || card_index9 == card_index4
					|| card_index9 == card_index5 || card_index9 == card_index6
					|| card_index9 == card_index7 || card_index9 == card_index8);
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
			decodeOptions.inSampleSize = 1;

			InputStream is = null;
			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/b" + card_index9 + ".jpg");
			Bitmap photoBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/mask135.png");
			Bitmap maskBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			is = super.getClass().getClassLoader()
					.getResourceAsStream("com/date/frame135.png");
			Bitmap frameBmp = BitmapFactory.decodeStream(is, null,
					decodeOptions).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBmp);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);

			PorterDuffXfermode mode = new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(mode);
			canvas.drawBitmap(photoBmp, 0, 0, paint);

			paint.setXfermode(null);
			canvas.drawBitmap(frameBmp, 0, 0, paint);

			cc_8.setImageBitmap(maskBmp);
		}
	}
	/**
	 * 初始化菜单项
	 */
	private void initItems() {
		// Builds the whole screen. The layout supplies only the container and the ad slot, and
		// every control is an ImageView made from one row of Testparamter.MAIN_MENU_ITEM. It must
		// run before the rest of onCreate, because InitSource, showAnswerNum and init_answer_card
		// use the field aliases set at its end. setContentView comes first so that findViewById
		// can find the layout's views.
		setContentView(R.layout.test);

		rLayout = (RelativeLayout) findViewById(R.id.test_lay);
		
		// The banner is added only when NetworkDetector.detect reports a connection; otherwise
		// adView stays null.
		if(NetworkDetector.detect(this))   //得到网络状态
		{
			RelativeLayout rlMain = (RelativeLayout) this.findViewById(R.id.lay_baidu);
			
			AdSettings.setKey(new String[] {"baidu", "中国" });  
			String adPlaceID="YOUR_AD_PLACE_ID";
			adView = new AdView(this, adPlaceID);
			// Every callback is empty, so ad events are ignored.
			adView.setListener(new AdViewListener() {
	            @Override
	            public void onAdSwitch() {
	            }

	            @Override
	            public void onAdShow(JSONObject info) {
	            }

	            @Override
	            public void onAdReady(AdView adView) {
	            }

	            @Override
	            public void onAdFailed(String reason) {
	            }

	            @Override
	            public void onAdClick(JSONObject info) {
	            }
	        }); 
			rlMain.addView(adView);
		}

		// Screen size in pixels, used to scale the table's design coordinates to this display.
		WindowManager wm = this.getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();

		int number = 0;
		number = Testparamter.MAIN_MENU_ITEM.length;
		view = new ImageView[number];
		for (int i = 0; i < number; i++) {
			view[i] = new ImageView(this);
			MarginLayoutParams mp;
			// Scales the row's design size to the screen: column 2 is the width and column 3 the
			// height. Each is multiplied before dividing by DEFAULT_WIDTH or DEFAULT_HEIGHT, so
			// integer division loses less. For example, on a screen twice DEFAULT_WIDTH wide, a
			// width of 100 becomes 200 pixels.
			mp = new MarginLayoutParams(Testparamter.MAIN_MENU_ITEM[i][2]
					* screenWidth / Testparamter.DEFAULT_WIDTH, Testparamter.MAIN_MENU_ITEM[i][3]
					* screenHeight / Testparamter.DEFAULT_HEIGHT);
			// Columns 0 and 1 are scaled the same way into left and top margins, which place each
			// view by its offset from the RelativeLayout's top-left corner.
			mp.setMargins(Testparamter.MAIN_MENU_ITEM[i][0] * screenWidth / Testparamter.DEFAULT_WIDTH,
					Testparamter.MAIN_MENU_ITEM[i][1] * screenHeight / Testparamter.DEFAULT_HEIGHT, 0, 0);
			// Column 4 is the image resource the view shows.
			view[i].setImageResource(Testparamter.MAIN_MENU_ITEM[i][4]);
			view[i].setLayoutParams(new RelativeLayout.LayoutParams(mp));
			rLayout.addView(view[i]);

			// Column 5 becomes the view id that ActionListener switches on. Because this runs for
			// every row, Testparamter.SelectID ends up holding the last row's id.
			Testparamter.SelectID = Testparamter.MAIN_MENU_ITEM[i][5];
			view[i].setId(Testparamter.SelectID);
		}

		// Fixed positions: the table must have at least 21 rows in this order: speaker, right
		// icon, four right digits, wrong icon, four wrong digits, eight cards, then the left and
		// right arrows.
		img_speaker = view[0];
		img_right = view[1];
		right_num1 = view[2];
		right_num2 = view[3];
		right_num3 = view[4];
		right_num4 = view[5];
		img_wrong = view[6];
		wrong_num1 = view[7];
		wrong_num2 = view[8];
		wrong_num3 = view[9];
		wrong_num4 = view[10];
		cc_1 = view[11];
		cc_2 = view[12];
		cc_3 = view[13];
		cc_4 = view[14];
		cc_5 = view[15];
		cc_6 = view[16];
		cc_7 = view[17];
		cc_8 = view[18];
		test_btn_left = view[19];
		test_btn_right = view[20];
	}
	

	/**
	 * Stops and releases the three shared players, then destroys the banner if one was made. The
	 * short answer-sound players are not tracked here; they release themselves when they complete.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		if (mediaPlayer1 != null) {
			mediaPlayer1.stop();
			mediaPlayer1.release();
		}
		
		if (mediaPlayer_bg != null) {
			mediaPlayer_bg.stop();
			mediaPlayer_bg.release();
		}
		// 销毁Banner广告
		if (adView != null) {
			adView.destroy();
		}
	}


	/**
	 * Reports the pause to MobclickAgent, pairing with the report made in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Requests landscape on every resume, before super.onResume, and then reports the resume to
	 * MobclickAgent.
	 */
	@Override
	protected void onResume() {
		// 强制转到横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	//用来设置横屏
	@Override
	public void onConfigurationChanged(Configuration config) {
		// Requests landscape again whenever the new configuration is landscape. Any exception
		// raised in this method is caught and dropped, so a failure here goes unreported.
		try {
			super.onConfigurationChanged(config);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				int orientation = this.getResources().getConfiguration().orientation;
			}
		} catch (Exception ex) {
		}
	}



}
