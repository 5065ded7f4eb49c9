/*
 * Builds the main menu screen from the MainMenuparamter table. initItems creates one image button
 * per row, scaling its position and size from the 800x480 design to the real display. The first
 * four buttons open the study, test, memory and more-products screens with a popup transition. The
 * back key and the options menu's exit item both show a confirmation dialog that finishes the
 * activity only on confirm. onResume and onPause report to MobclickAgent.
 */
package com.er.tong.dongwu.h;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.umeng.analytics.MobclickAgent;

public class MainMenu extends Activity implements MenuItem.OnMenuItemClickListener {

	// 菜单选项容器
	private ImageView[] view;

	// 布局容器
	private RelativeLayout rLayout;

	// 菜单图标
	private ImageView Img_study;// 学习
	private ImageView Img_test;// 测试
	private ImageView Img_Memory;// 记忆
	private ImageView Img_more;// 更多

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initItems sets the layout and fills the Img_ fields, so it must run before the click
		// listeners below are attached.
		initItems();

		AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");

		Img_study.setOnClickListener(new imgStudyLinstener());
		Img_test.setOnClickListener(new imgTestLinstener());
		Img_Memory.setOnClickListener(new imgMemoryLinstener());
		Img_more.setOnClickListener(new imgMoreLinstener());
	}

	private void initItems() {

		setContentView(R.layout.mainmenu);
		/* 获得实例 */
		rLayout = (RelativeLayout) findViewById(R.id.mainmenu_lay);
		/* 获得实际窗口大小 */
		WindowManager wm = this.getWindowManager();
		// These are the full display size in pixels; each table value below is scaled by
		// real/design size.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		/* 生成界面按钮选项 */
		int number = MainMenuparamter.MAIN_MENU_ITEM.length;
		int i;
		view = new ImageView[number];
		// Each row is read as left, top, width and height in design pixels, then a drawable and an
		// id. On 1280x720 the first row becomes width 265*1280/800=424, height 198*720/480=297,
		// left 214 and top 55. Multiplying before dividing keeps the integer math from truncating
		// early.
		for (i = 0; i < number; i++) {
			view[i] = new ImageView(this);
			/* 设定Margin属性 */
			// Margin属性必须在RelativeLayout容器中有效
			ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
					MainMenuparamter.MAIN_MENU_ITEM[i][2] * width / MainMenuparamter.DEFAULT_WIDTH,
					MainMenuparamter.MAIN_MENU_ITEM[i][3] * height / MainMenuparamter.DEFAULT_HEIGHT);
			mp.setMargins(MainMenuparamter.MAIN_MENU_ITEM[i][0] * width / MainMenuparamter.DEFAULT_WIDTH,
					MainMenuparamter.MAIN_MENU_ITEM[i][1] * height / MainMenuparamter.DEFAULT_HEIGHT, 0, 0);
			/* 设定图像 */
			view[i].setBackgroundDrawable(getResources().getDrawable(MainMenuparamter.MAIN_MENU_ITEM[i][4]));
			/* 所有视图加一起 */
			view[i].setLayoutParams(new RelativeLayout.LayoutParams(mp));
			/* 添加视图 */
			rLayout.addView(view[i]);
			/* 设定Id */
			MainMenuparamter.SelectID = MainMenuparamter.MAIN_MENU_ITEM[i][5];
			// SelectID is overwritten on each pass, so after the loop it holds the last row's id.
			view[i].setId(MainMenuparamter.SelectID);

		}
		/* 获取各个按钮实例 */
		Img_study = view[0];
		Img_test = view[1];
		Img_Memory = view[2];
		Img_more = view[3];
	}

	private void exitDialog() {
		new AlertDialog.Builder(this).setTitle("确定要退出儿童识动物？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", null).create().show();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.shelfpagemenu, menu);
		// Both items route to onMenuItemClick below.
		menu.findItem(R.id.about).setOnMenuItemClickListener(this);
		menu.findItem(R.id.exit).setOnMenuItemClickListener(this);
		return super.onCreateOptionsMenu(menu);
	}

	private void showAboutDia() {
		new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle("关于")
				.setMessage(R.string.info).setPositiveButton("确定", null).show();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.about:
			showAboutDia();
			break;
		case R.id.exit:
			exitDialog();
			break;
		}
		// Returning false leaves the click unconsumed, so the normal menu handling still runs
		// afterwards.
		return false;
	}

	/**
	 * In each listener, overridePendingTransition comes right after startActivity so the popup
	 * animation applies to that launch.
	 */
	public class imgStudyLinstener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent_study = new Intent(MainMenu.this, ContentPage.class);
			startActivity(intent_study);
			overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
		}
	}

	public class imgTestLinstener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent_test = new Intent(MainMenu.this, Test.class);
			startActivity(intent_test);
			overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
		}
	}

	public class imgMemoryLinstener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent_memory = new Intent(MainMenu.this,
					MemoryGame.class);
			startActivity(intent_memory);
			overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
		}
	}

	public class imgMoreLinstener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent more = new Intent(MainMenu.this, MoreProducts.class);
			startActivity(more);
			overridePendingTransition(R.anim.popup_enter, R.anim.popup_exit);
		}

	}

	/* 返回键处理 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet;

		switch (keyCode) {
		// super is skipped for the back key, so the default back handling does not finish the
		// activity; only the dialog's confirm button does.
		case KeyEvent.KEYCODE_BACK:
			exitDialog();
			bRet = false;
			break;
		default:
			bRet = super.onKeyDown(keyCode, event);
			break;
		}
		return bRet;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
