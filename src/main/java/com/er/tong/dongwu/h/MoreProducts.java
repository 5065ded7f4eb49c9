/*
 * Shows a grid of three other apps, each cell holding an icon and a name taken by position from
 * imgIds and nameIds. Tapping a cell opens the store page for the package name at that position.
 * The three arrays are parallel, and getCount uses only imgIds, so they must stay the same length.
 * The activity requests landscape on every resume and again when a configuration change reports
 * landscape.
 */
package com.er.tong.dongwu.h;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class MoreProducts extends Activity {
	private LayoutInflater inflater;
	private MyAdapter adapter;
	GridView mGridView;
	private Animation scale_Animaition = null;
	int[] imgIds = { R.drawable.share1, R.drawable.share2, R.drawable.share3 };
	int[] nameIds = { R.string.more_product1, R.string.more_product2,
			R.string.more_product3 };
	String package_names[] = { "com.ertong.guoshu", "com.er.tong.jiaotong",
			"com.moon.children.study.card",};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreproducts);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}

	private void init() {
		// Grows a view to 130% about its centre over 600 ms.
		scale_Animaition = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale_Animaition.setDuration(600);
		mGridView = (GridView) findViewById(R.id.gridview);
		adapter = new MyAdapter();
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent installIntent= new Intent(Intent.ACTION_VIEW);   
				// The grid position indexes package_names, matching the icon and name shown in
				// that cell.
				installIntent.setData(Uri.parse("market://details?id=" + package_names[position]));   
				// A device without an app store has no activity for the market: scheme.
				try {
					startActivity(installIntent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imgIds.length;
		}

		@Override
		public Object getItem(int position) {
			// The item is the cell's drawable resource id.
			return imgIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 填充布局
			View view = inflater.inflate(R.layout.grid_item, null);
			// 获取控件
			ImageView img_grid = (ImageView) view
					.findViewById(R.id.iv_gridview_item);
			TextView text_grid = (TextView) view
					.findViewById(R.id.tv_gridview_item);
			// 设置控件资源
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			opt.inSampleSize = 1;
			// The drawable is decoded and then copied into a mutable ARGB_8888 bitmap before it is
			// shown.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					imgIds[position], opt).copy(Bitmap.Config.ARGB_8888, true);

			img_grid.setImageBitmap(bitmap);
			text_grid.setText(nameIds[position]);
			return view;
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {

		// Any exception thrown while handling the change is caught and dropped.
		try {
			super.onConfigurationChanged(newConfig);
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

		} catch (Exception ex) {

		}

	}

	protected void onResume() {
		// Landscape is requested on every resume, before the superclass resume runs.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onResume();
	}
}
