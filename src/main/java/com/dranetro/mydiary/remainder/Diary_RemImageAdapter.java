/*
 * Supplies twelve fixed icons to a grid, one ImageView per position, reusing a view the grid hands
 * back instead of building a new one.
 */
package com.dranetro.mydiary.remainder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dranetro.mydiary.R;

public class Diary_RemImageAdapter extends BaseAdapter {
	private Context context;

	public Diary_RemImageAdapter(Context c) {
		context = c;

	}

	/**
	 * Order matters: the submenu's click handler maps each position to a screen by index, so
	 * position 10 opens the wedding list.
	 */
	public Integer[] img = { R.drawable.birthday_btn, R.drawable.billpay_btn,
			R.drawable.business_btn, R.drawable.dating_btn,
			R.drawable.babycare_btn, R.drawable.medicine_btn,
			R.drawable.movie_btn, R.drawable.party_icon,
			R.drawable.sports_btn, R.drawable.travel_btn, R.drawable.wedding_btn,
			R.drawable.vehicle_btn };

	public int getCount() {
		return img.length;
	}

	/**
	 * Returns null for every position, and getItemId returns 0; clicks are resolved by position
	 * alone.
	 */
	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View cView, ViewGroup parent) {
		ImageView imgView;

		// Only fresh views get the padding; a reused view keeps the padding set when it was built.
		if (cView == null) {
			imgView = new ImageView(context);
			imgView.setPadding(10, 10, 10, 10);
		} else {
			imgView = (ImageView) cView;
		}

		imgView.setImageResource(img[position]);
		return imgView;
	}
}
