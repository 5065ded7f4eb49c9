/*
 * Shows a swipeable pager of 44 illustrated cards and plays the narration clip that belongs to the
 * current card. onCreate wires the views, builds a thumbnail strip of the cards, loops background
 * music and starts a worker thread; that thread fills the page list and posts LOAD_COMPLETE to the
 * handler, which attaches the adapter on the main thread. The field currentId, set on every page
 * change, is shared by the progress bar and by every routine that builds an audio file name. A
 * touch is mapped into an 800x480 space, and one of four regions picks which clip of the page
 * plays. onDestroy stops and releases all four players and the ad view.
 */
package com.er.tong.dongwu.h;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.er.tong.dongwu.h.ContentPageAdapter.IPageAdapterListener;
import com.er.tong.dongwu.h.extra.LoseWeight;
import com.er.tong.dongwu.h.extra.LoseWeight_Handler;
import com.er.tong.dongwu.h.extra.NetworkDetector;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONObject;
import org.xml.sax.XMLReader;

@SuppressLint("NewApi")
public class ContentPage extends Activity {

	ContentPageAdapter mAdapter;
	ViewPager mViewPager;
	ImageView ivNavBar;
	String currentfilename;
	ProgressDialog progressDialog;
	AdView adView;
	int screenWidth;
	/**
	 * Number of cards. It sets how many thumbnails are built, how many page names getlist makes
	 * and how many segments updateNavBar draws.
	 */
	int count = 44;
	// 播放声音的 imageview
	private ImageView img_speaker;
	MediaPlayer mediaPlayer;// 播放声音的MediaPlayer

	/**
	 * DEFAULT_WIDTH and DEFAULT_HEIGHT define the reference space that displayXY scales raw touch
	 * points into before testing its hit regions.
	 */
	public static final int DEFAULT_WIDTH = 800;
	public static final int DEFAULT_HEIGHT = 480;
	private static final int LOAD_START = 0;
	private static final int LOAD_COMPLETE = 1;

	private ImageView img_selectmenu;
	private ImageView btn_test;
	private ImageView btn_left;
	private ImageView btn_right;
	private TextView tv_title;
	private int pageIndex;

	// 底部卡片选择菜单
	LinearLayout seleceLinear;

	/**
	 * Zero-based index of the shown card, kept in 0..list.size()-1 by onPageSelected. Adding 1
	 * gives the number used in asset names such as page1_3cn.
	 */
	int currentId = 0;
	private Animation scale_Animaition = null;

	MediaPlayer mediaPlayer1 = null;
	MediaPlayer mediaPlayer2 = null;
	MediaPlayer mediaPlayer_bg = null;

	private List<LoseWeight> loseWeightInfo;

	private LoseWeight loseWeight;

	private String currentSpeankerFilename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contentpage);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// The ad banner is only created and added when a network is detected, so adView stays null
		// otherwise and onDestroy checks for that.
		if(NetworkDetector.detect(this)){
			RelativeLayout rlMain = (RelativeLayout)findViewById(R.id.lay_baidu);
			AdSettings.setKey(new String[]{"baidu","中国"});
	        String adPlaceID = "YOUR_AD_PLACE_ID";

	        adView = new AdView(this, adPlaceID);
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
		ivNavBar = (ImageView) findViewById(R.id.contentpage_nav_bar);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mViewPager = (ViewPager) findViewById(R.id.contentpager);
		
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				
				// Taking the modulo keeps currentId inside the page list. For example, index 5
				// gives currentId 5 and the clip date/page6_3cn.ogg. list is only assigned by the
				// loader thread, but pages exist only after LOAD_COMPLETE sets the adapter, so
				// list is set by then.
				currentId = index % (list.size());
				
				updateNavBar();
				int fileindex = currentId + 1;
				String curr_file_name = "page" + String.valueOf(fileindex) + "_3cn";
				
				try {
					AssetFileDescriptor fileDescriptor = (getAssets()
							.openFd("date/"+curr_file_name+ ".ogg"));

					// All three clip players are reset first, so the clip of a previous page or
					// touch region stops before the new one starts.
					mediaPlayer1.reset();
					mediaPlayer2.reset();
					mediaPlayer.reset();
					mediaPlayer1.setDataSource(fileDescriptor.getFileDescriptor(),
							fileDescriptor.getStartOffset(), fileDescriptor
									.getLength());
					// The descriptor can be closed as soon as setDataSource returns, because the
					// player keeps its own reference to the file.
					fileDescriptor.close();
					mediaPlayer1.prepare();// 准备播放
					mediaPlayer1.start();// 开始播放

					mediaPlayer1.setOnCompletionListener(new OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									
								}
							});

				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		initsoundbtn();
		btn_test = (ImageView) findViewById(R.id.btn_test);
		btn_test.setOnClickListener(new clickLinstner());

		btn_left = (ImageView) findViewById(R.id.img_prev);
		btn_right = (ImageView) findViewById(R.id.img_next);
		btn_left.setOnClickListener(new clickLinstner());
		btn_right.setOnClickListener(new clickLinstner());

		// Builds the thumbnail strip before the page list exists. Each thumbnail's view id is its
		// page index, which cardsListener uses later.
		initseleceMenusouce();		
		
		Log.d("moon", "111111111111111111");
		
		progressDialog = new ProgressDialog(this);		
		progressDialog.setMessage("数据加载中...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条样式
		progressDialog.show();
		Log.d("moon", "Thread.currentThread().getId() =" + Thread.currentThread().getId());
		Log.d("moon", "2222222222222222");

		// The worker waits 3000 ms, so the spinner stays up for at least that long. It then builds
		// the page names off the main thread and hands control to the handler, which is the only
		// place the adapter is created.
		new Thread(new Runnable() {			
			@Override
			public void run() {
				try {					
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				list = getlist();
				Log.d("moon", "Thread.currentThread().getId()2 =" + Thread.currentThread().getId());
				handler.sendEmptyMessage(LOAD_COMPLETE);
			}
		}).start();
		
		Log.d("moon", "333333333333333333333");

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer1 = new MediaPlayer();
		mediaPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer2 = new MediaPlayer();
		mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer_bg = new MediaPlayer();
		mediaPlayer_bg.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// The player made just above is reset and released, then replaced by MediaPlayer.create,
		// which returns a player that is already prepared. That is why start can follow at once
		// without calling prepare.
		mediaPlayer_bg.reset();
		mediaPlayer_bg.release();
		mediaPlayer_bg = MediaPlayer.create(this, R.raw.bg_media);
		mediaPlayer_bg.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer_bg.start(); // 开始播放背景音乐
		mediaPlayer_bg.setOnCompletionListener(new OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Restarting in the completion callback makes the background track loop for as
				// long as the activity lives.
				mp.start(); // 循环播放
			}
		});

		
		Toast.makeText(this, "卡片可以滑动进入下一张！", Toast.LENGTH_LONG).show();
					
	}

	/**
	 * 初始化底部 卡片介绍
	 */
	private void initseleceMenusouce() {
		seleceLinear = (LinearLayout) findViewById(R.id.Lin_selece_menu);

		// For i = 0..43 this loads photo b(i+1).jpg through the class loader under com/date/, so
		// the first card uses b1.jpg.
		for (int i = 0; i < count; i++) {
			ImageView cardImage = new ImageView(this);
			cardImage.setId(i);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inSampleSize = 1;
			int imageindex = i + 1;
			String img_name = "b" + imageindex;

			// copy(..., true) returns mutable bitmaps. The mask must be mutable because it becomes
			// the Canvas target below.
			Bitmap photoBitmap = BitmapFactory.decodeStream(
					super.getClass().getClassLoader()
							.getResourceAsStream("com/date/" + img_name + ".jpg"), null,
					options).copy(Bitmap.Config.RGB_565, true);
			Bitmap maskBitmap = BitmapFactory.decodeStream(super.getClass()
					.getClassLoader().getResourceAsStream("com/date/mask135.png"),
					null, options).copy(Bitmap.Config.ARGB_8888, true);
			Bitmap frameBitmap = BitmapFactory.decodeStream(super.getClass()
					.getClassLoader().getResourceAsStream("com/date/frame135.png"),
					null, options).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(maskBitmap); // 新建画布
			// 建立画笔
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setFilterBitmap(false);
			// SRC_IN keeps photo pixels only where the mask is opaque, which clips the photo to
			// the mask's shape. The frame is then drawn normally over the result.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(photoBitmap, 0, 0, paint); // 画位图
			paint.setXfermode(null); // 取消混合模式
			canvas.drawBitmap(frameBitmap, 0, 0, paint);
			// 设置cardImage显示的图片
			cardImage.setImageBitmap(maskBitmap);

			seleceLinear.addView(cardImage);

			cardImage.setOnClickListener(new cardsListener());

		}

	}

	/**
	 * Handles a tap on a thumbnail. It pulses the thumbnail with the shared scale animation and
	 * jumps the pager to the page whose index equals the view id.
	 */
	class cardsListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// 点击事件
			view.startAnimation(scale_Animaition);

			ViewPagerGoTo(view.getId());
			// Only the playsound player is reset here. The page change itself goes through
			// onPageSelected, which resets the clip players and plays the new page's clip.
			mediaPlayer.reset();

		}
	}

	/**
	 * 跳转到参数指定的页面
	 */
	private void ViewPagerGoTo(int id) {

		// setCurrentItem fires onPageSelected only when the page actually changes, so tapping the
		// thumbnail of the shown card replays nothing.
		mViewPager.setCurrentItem(id);
	}

	/**
	 * 初始化 按钮 scale_Animaition
	 */
	private void initsoundbtn() {
		// Grows the view to 130% around its own centre over 600 ms. The one instance is shared by
		// every thumbnail.
		scale_Animaition = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale_Animaition.setDuration(600);

		img_selectmenu = (ImageView) findViewById(R.id.select_nemu);
		img_selectmenu.setOnClickListener(new clickLinstner());

	}

	/**
	 * Fades the button from opaque to invisible while it turns twice (720 degrees) around its
	 * centre, over 3000 ms in total.
	 */
	public void animationToSmall(Button button) {
		// 表示透明度的变化，0为完全透明，1为完全不透明
		AnimationSet animationSet = new AnimationSet(false); // 动画集合
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		// 变化率逐渐减小
		alphaAnimation.setInterpolator(new DecelerateInterpolator());
		// 在指定的中心点，以指定角度旋转（从页面上看，若角度为正是顺时针旋转，旋转角度为负数为逆时针旋转）。角度的旋转是根据中心点，及向量的一个变化来实现的。
		RotateAnimation rotateAnimation = new RotateAnimation(0f, +720f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// 变化率逐渐增大
		rotateAnimation.setInterpolator(new AccelerateInterpolator());
		animationSet.addAnimation(alphaAnimation); // 添加透明动画
		animationSet.addAnimation(rotateAnimation); // 添加旋转动画
		animationSet.setDuration(3000); // 设定动画时长
		animationSet.setStartOffset(1); // 延迟1毫秒开始
		button.startAnimation(animationSet); // 按钮执行动画效果
	}

	/**
	 * Toggles the thumbnail strip, and the menu icon shows up while the strip is visible and down
	 * while it is hidden.
	 */
	private void showselectCardMenu() {

		if (seleceLinear.getVisibility() == View.GONE) {
			img_selectmenu.setImageDrawable(getResources().getDrawable(
					R.drawable.up));
			seleceLinear.setVisibility(View.VISIBLE);
		}

		else {
			img_selectmenu.setImageDrawable(getResources().getDrawable(
					R.drawable.down));

			seleceLinear.setVisibility(View.GONE);
		}

	}

	/**
	 * Picks a file prefix from type: 1 gives a, 2 gives b and 3 gives c, followed by the page
	 * number. With currentId 0 and type 2, it plays date/b1.mp3. Any other type leaves the name
	 * null, so the path becomes date/null.mp3 and the open failure is printed as an IOException.
	 */
	private void playsound(int type) {

		int fileindex = currentId+1;

		String curr_file_name;
		switch (type) {
		case 1:
			curr_file_name = "a" + String.valueOf(fileindex);
			break;
		case 2:
			curr_file_name = "b" + String.valueOf(fileindex);
			break;
		case 3:
			curr_file_name = "c" + String.valueOf(fileindex);
			break;
		default:
			curr_file_name = null;
			break;
		}

		mediaPlayer1.reset();
		mediaPlayer2.reset();
		try {

			AssetFileDescriptor fileDescriptor = (getAssets()
					.openFd("date/" + curr_file_name + ".mp3"));

			mediaPlayer.reset();
			mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
					fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			mediaPlayer.prepare();// 准备播放
			mediaPlayer.start();// 开始播放
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将图片或文本 数据 放进list 在动态生成每个页面
	 * 
	 * @return 每个页面的名称
	 */
	private List<String> getlist() {
		// Produces a1 through a44, one name per page. The adapter receives this list, and its size
		// bounds currentId.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			list.add("a" + (i + 1));
		}
		return list;
	}

	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		// Converts dp to pixels, rounding to the nearest pixel. At density 1.5, 10 dp gives 15.5,
		// which truncates to 15.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Redraws the progress bar as count equal segments, with segments 0..currentId red and the
	 * rest cyan. If the view is 880 px wide, blockWidth is 20 and currentId 2 colours x 0..59 red.
	 * Each rect stops one pixel short of the next, which leaves a thin gap, and any width left
	 * over by the integer division stays unpainted.
	 */
	private void updateNavBar() {
		Bitmap bitmap = Bitmap.createBitmap(ivNavBar.getWidth(), dip2px(10.0f),
				Bitmap.Config.ARGB_8888);
		int blockWidth = ivNavBar.getWidth() / count;
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF00FFFF);

		for (int i = 0; i < count; i++) {
			canvas.drawRect(blockWidth * i, 0, blockWidth * (i + 1) - 1,
					dip2px(10.0f), paint);
		}
		for (int i = 0; i <= currentId; i++) {
			paint.setColor(0xFFFF0000);
			canvas.drawRect(blockWidth * i, 0, blockWidth * (i + 1) - 1,
					dip2px(10.0f), paint);
		}

		ivNavBar.setImageBitmap(bitmap);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Window focus arrives after layout, so ivNavBar has a real width by the time the bitmap
		// is sized from it here.
		updateNavBar();
	}

	class clickLinstner implements OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			// Every button shares this listener and is told apart by view id. arrowScroll below
			// moves the pager one page, which in turn fires onPageSelected.
			case R.id.select_nemu: // show or gone layout of selece card
				showselectCardMenu();

				break;

			case R.id.img_prev:
				mViewPager.arrowScroll(View.FOCUS_BACKWARD);
				break;

			case R.id.img_next:
				mViewPager.arrowScroll(View.FOCUS_FORWARD);
				break;

			default:
				break;
			}
		}
	}

	private void SetLoseWeightInfo(String filename) {
		// Replaces loseWeightInfo with the records parsed from the named resource.
		loseWeightInfo = getData(filename); // 得到数据
	}

	private List<LoseWeight> getData(String filename) {

		return parse("com/baby/learn/english/alphabet/date"
				+ filename);
	}

	/**
	 * Parses an XML resource from the class path with SAX. LoseWeight_Handler adds records to
	 * weightInfo as it reads. Any exception is printed, and the records gathered so far are still
	 * returned, so a failed parse yields a partial or empty list rather than null.
	 */
	private List<LoseWeight> parse(String path) {
		// 使用sax方式
		// 创建解析工厂
		SAXParserFactory factory = SAXParserFactory.newInstance();
		List<LoseWeight> weightInfo = new ArrayList<LoseWeight>();
		try {
			// 得到资源流和解析器
			InputStream mis = getClassLoader().getResourceAsStream(path);
			SAXParser parser = factory.newSAXParser();
			// 得到读取器
			XMLReader reader = parser.getXMLReader();
			// 设置内容处理器
			LoseWeight_Handler weightHandler = new LoseWeight_Handler(weightInfo);
			reader.setContentHandler(weightHandler);
			// 读取资源文件
			parser.parse(mis, weightHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weightInfo;
	}

	protected void onDestroy() {
		super.onDestroy();
		Log.d("moon", "onDestroy");
		// Each player is stopped before release, and each null check covers a player that was
		// never created.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		if (mediaPlayer1 != null) {
			mediaPlayer1.stop();
			mediaPlayer1.release();
		}
		if (mediaPlayer2 != null) {
			mediaPlayer2.stop();
			mediaPlayer2.release();
		}
		if (mediaPlayer_bg != null) {
			mediaPlayer_bg.stop();
			mediaPlayer_bg.release();
		}		
		
		if(adView != null){
			adView.destroy();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back finishes the activity directly, and the event is not passed to the superclass.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return false;

		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume, so the analytics session covers only the
		// time in the foreground.
		MobclickAgent.onPause(this);
		if(progressDialog !=null || progressDialog.isShowing()){			
			progressDialog.dismiss();
			progressDialog.cancel();	
		}				
	}
	
	public boolean dispatchTouchEvent(android.view.MotionEvent event) {  	 
		Log.d("moon", "dispatchTouchEvent");
		// Only the first finger-down of a gesture triggers audio. The event is still passed to
		// super, so the pager keeps receiving swipes.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Log.d("moon", "event.getX() ="+ event.getX());
			Log.d("moon", "event.getY() ="+ event.getY());
			displayXY(event.getX(), event.getY());
		}
		return super.dispatchTouchEvent(event);
	}

	private void displayXY(float x, float y) {
		WindowManager wm = getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Scales the raw touch point into 800x480 space. On a 1280x720 screen, a touch at (400,
		// 200) maps to (250, 133.3).
		float point_x = DEFAULT_WIDTH * x / width;
		float point_y = DEFAULT_HEIGHT * y / height;
		// The regions are checked in order and the first match wins. The point (250, 133.3) fails
		// this y<123 test and falls into the next region, which plays page(n)_2cn.ogg. A point
		// outside all four regions plays nothing.
		if (point_x > 157 && point_y > 65 && point_x < 470 && point_y < 123) {

			int fileindex = currentId + 1;
			String curr_file_name = "page" + String.valueOf(fileindex) + "_1cn";
			try {
				AssetFileDescriptor fileDescriptor = (getAssets()
						.openFd("date/"+curr_file_name+ ".ogg"));

				mediaPlayer1.reset();
				mediaPlayer2.reset();
				mediaPlayer.reset();
				mediaPlayer1.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(), fileDescriptor
								.getLength());
				fileDescriptor.close();
				mediaPlayer1.prepare();// 准备播放
				mediaPlayer1.start();// 开始播放

				mediaPlayer1.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								
							}
						});

			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (point_x > 154 && point_y > 129 && point_x < 474
				&& point_y < 405) {

			int fileindex = currentId + 1;
			String curr_file_name = "page" + String.valueOf(fileindex) + "_2cn";
			try {
				AssetFileDescriptor fileDescriptor = (getAssets()
						.openFd("date/"+curr_file_name+ ".ogg"));

				mediaPlayer1.reset();
				mediaPlayer2.reset();
				mediaPlayer.reset();
				mediaPlayer1.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(), fileDescriptor
								.getLength());
				fileDescriptor.close();
				mediaPlayer1.prepare();// 准备播放
				mediaPlayer1.start();// 开始播放

				mediaPlayer1.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {

							}
						});

			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (point_x > 474 && point_y > 66 && point_x < 639
				&& point_y < 218) {
			int fileindex = currentId + 1;
			String curr_file_name = "page"
					+ String.valueOf(fileindex) + "_3cn";
			try {
				AssetFileDescriptor fileDescriptor = (getAssets()
						.openFd("date/"+curr_file_name+ ".ogg"));

				mediaPlayer1.reset();
				mediaPlayer2.reset();
				mediaPlayer.reset();
				mediaPlayer1.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(), fileDescriptor
								.getLength());
				fileDescriptor.close();
				mediaPlayer1.prepare();// 准备播放
				mediaPlayer1.start();// 开始播放

				mediaPlayer1.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								
							}
						});

			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (point_x > 475 && point_y > 222 && point_x < 640
				&& point_y < 402) {

			int fileindex = currentId + 1;
			String curr_file_name = "page" + String.valueOf(fileindex) + "_4cn";
			try {
				AssetFileDescriptor fileDescriptor = (getAssets()
						.openFd("date/"+curr_file_name+ ".ogg"));

				mediaPlayer1.reset();
				mediaPlayer2.reset();
				mediaPlayer.reset();
				mediaPlayer1.setDataSource(fileDescriptor.getFileDescriptor(),
						fileDescriptor.getStartOffset(), fileDescriptor
								.getLength());
				fileDescriptor.close();
				mediaPlayer1.prepare();// 准备播放
				mediaPlayer1.start();// 开始播放

				mediaPlayer1.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								
							}
						});

			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	
	@Override
	protected void onResume() {
		
		// Landscape is requested before super.onResume() so the page resumes already in
		// landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void onConfigurationChanged(Configuration newConfig)	 {
		// Any exception raised here is swallowed. In landscape the landscape request is repeated,
		// and portrait has no handling.
		try
		{
		super.onConfigurationChanged(newConfig);

		if	(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else	if	(this.getResources().getConfiguration().orientation	==Configuration.ORIENTATION_PORTRAIT)
		{	
		}
		}
		catch(Exception	ex)	
		{
		}
	}

	/**
	 * The handler is created with the activity on the main thread, so handleMessage runs there.
	 * That lets the worker thread's LOAD_COMPLETE safely create the adapter and attach it to the
	 * pager.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case LOAD_START:	
				
				Log.d("moon", "LOAD_START");
				if (progressDialog != null && !progressDialog.isShowing()) {
					Log.d("moon", "progressDialogprogressDialog");
					progressDialog.show();
				}
				break;
			case LOAD_COMPLETE:
				// The adapter gets the screen width and the page names. Its play callback only
				// logs here, so page audio comes from the pager listener and from touches.
				mAdapter = new ContentPageAdapter(ContentPage.this,screenWidth, list, new IPageAdapterListener() {											
						@Override
						public void play(String filename) {
							Log.d("moon", "cick play");
						}
					});
				mViewPager.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();		
				
				if (progressDialog != null || progressDialog.isShowing()) {					
					progressDialog.cancel();
					progressDialog.dismiss();
				}
				break;
			}
		}
	};
	
	/**
	 * Stays null until the loader thread assigns it, and it is read by the handler and by
	 * onPageSelected.
	 */
	List<String> list;
	int speakernum =0;
	
	
	
}
