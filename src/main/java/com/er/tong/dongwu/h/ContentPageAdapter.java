/*
 * Shows a list of named pictures in a ViewPager, one page per list entry. instantiateItem builds
 * each page as an ImageView: it loads the entry's JPEG from the classpath, clips it to a mask
 * image, draws a frame image on top and adds the view to the pager. currentFile is overwritten
 * with the name of each page as it is built. The dp/px helpers use the display density of the
 * stored context.
 */
package com.er.tong.dongwu.h;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ContentPageAdapter extends PagerAdapter {
	private Context mContext;
	private AnimationSet mAnimationSet;
	private int screenWidth;
	private List<String> FileList;
	String currentFile;

	private IPageAdapterListener listener;

	public interface IPageAdapterListener {
		void play(String fileName);
	}

	public ContentPageAdapter(Context ctx, int width, List<String> fileList,
			IPageAdapterListener l) {
		mContext = ctx;
		screenWidth = width;
		FileList = fileList;
		listener = l;
	}

	/**
	 * Returning POSITION_NONE marks every existing page as gone on notifyDataSetChanged, so the
	 * pager rebuilds all of them.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}

	@Override
	public void finishUpdate(View view) {

	}

	@Override
	public int getCount() {
		return FileList.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		// Keeps the index inside the list: with 5 files, position 7 maps to 2.
		position = position % FileList.size();
		currentFile = FileList.get(position);
		final ImageView imageView = new ImageView(mContext);

		// The padding is 3% of the screen width, then treated as dp: width 720 gives 21.6, which
		// is 43 px at density 2.
		float padding = screenWidth * 0.03f;
		imageView.setPadding(dip2px(padding), 0, dip2px(padding), dip2px(60f));
		imageView.setTag(currentFile);

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		opt.inSampleSize = 1;
		// 获取资源图片
		Log.d("moon", "currentFile" + currentFile);
		InputStream photoStream = super.getClass().getClassLoader()
				.getResourceAsStream("com/date/" + currentFile + ".jpg");
		// The photo is copied to a mutable RGB_565 bitmap, which has no alpha channel.
		Bitmap photoBitmap = BitmapFactory.decodeStream(photoStream, null, opt).copy(
				Bitmap.Config.RGB_565, true);

		InputStream maskStream = super.getClass().getClassLoader()
				.getResourceAsStream("com/date/mask646.png");
		InputStream frameStream = super.getClass().getClassLoader()
				.getResourceAsStream("com/date/frame646.png");
		Bitmap maskBitmap = BitmapFactory.decodeStream(maskStream, null, opt).copy(
				Bitmap.Config.ARGB_8888, true);
		Bitmap frameBitmap = BitmapFactory.decodeStream(frameStream, null, opt).copy(
				Bitmap.Config.ARGB_8888, true);
		try {
			photoStream.close();
			maskStream.close();
			frameStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The canvas draws into the mask bitmap itself, so the masked and framed result replaces
		// the mask and becomes the page image.
		Canvas canvas = new Canvas(maskBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(false);
		// SRC_IN keeps photo pixels only where the mask is opaque. Both bitmaps are drawn unscaled
		// at 0,0, so the photo and the frame line up with the mask's top-left corner.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(photoBitmap, 0, 0, paint);
		// Without this reset the frame would also be clipped by SRC_IN instead of being painted
		// over the result.
		paint.setXfermode(null); // 回复一般模式
		canvas.drawBitmap(frameBitmap, 0, 0, paint);
		imageView.setImageBitmap(maskBitmap);
		imageView.setSoundEffectsEnabled(false);
		((ViewPager) view).addView(imageView, 0);

		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its own ImageView.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View view) {

	}

	public int px2dip(float pxValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest int, e.g. 45 px at density 2 gives 23.
		return (int) (pxValue / scale + 0.5f);
	}

	public int dip2px(float dipValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		// At density 1.5, dip2px(10) gives 15.5, which truncates to 15.
		return (int) (dipValue * scale + 0.5);
	}
}
