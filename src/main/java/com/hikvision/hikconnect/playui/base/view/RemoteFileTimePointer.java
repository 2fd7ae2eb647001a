/*
 * Draws a fixed centre marker in colour c3 at half the measured width: a filled triangle pointing
 * down from the top edge, another pointing up from the bottom edge, and a 1 dp line joining them.
 */
package com.hikvision.hikconnect.playui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.hikconnect.utils.Utils;
import unnamed.R;


/**
 * 中间指针
 */
public class RemoteFileTimePointer extends View {

	public Context mContext;

	public RemoteFileTimePointer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;

	}

	@Override
	public void onDraw(Canvas canvas) {
		float middleLine = getMeasuredWidth() / 2;
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.c3));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		int roomRadius = Utils.dp2px(mContext, 6);
		Path path = new Path();
		// roomRadius / 2 is integer division; with roomRadius 18 px each triangle reaches 9 px to
		// either side and about 9 * 1.41 = 12.7 px deep.
		path.moveTo(middleLine - roomRadius / 2, 0);
		path.lineTo(middleLine, (float) (roomRadius / 2 * Math.sqrt(2)));
		path.lineTo(middleLine + roomRadius / 2, 0);
		path.close();
		canvas.drawPath(path, paint);

		Path path1 = new Path();
		path1.moveTo(middleLine - roomRadius / 2, getMeasuredHeight());
		path1.lineTo(middleLine, getMeasuredHeight() - (float) (roomRadius / 2 * Math.sqrt(2)));
		path1.lineTo(middleLine + roomRadius / 2, getMeasuredHeight());
		path1.close();
		canvas.drawPath(path1, paint);

		paint.setStrokeWidth(Utils.dp2px(mContext, 1));
		canvas.drawLine(middleLine, 0, middleLine, getMeasuredHeight(), paint);
	}

}
