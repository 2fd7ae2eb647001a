/*
 * Draws one day of recordings as a wide horizontal strip that scrolls inside
 * TimeBarHorizontalScrollView. That scroll view supplies screenWidth and drives zooming through
 * viewWidth, rightValue, lastWidth and ratio. updateLayout, setZoom and onMeasure derive the
 * geometry: the 24 hours span from leftValue to rightValue, with half a screen of margin at each
 * end, and mHourWidth is that span divided by 24. setData stores device recordings grouped by
 * type, cloud recordings and the day's limits. onDraw turns each recording into a FileSegment
 * rectangle, paints device segments and then cloud segments, and overlays time labels, borders and
 * ticks. Zoom changes go to every registered ZoomListener.
 */
package com.hikvision.hikconnect.playui.base.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.hikconnect.utils.Utils;
import com.hikvision.hikconnect.ysplayer.api.model.playback.IPlaybackFile;
import com.hikvision.hikconnect.ysplayer.api.model.playback.PlayCloudFile;
import com.hikvision.hikconnect.ysplayer.api.model.playback.RemoteFileInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CommonHelpers;
import unnamed.Logger2;
import unnamed.R;
import unnamed.SegmentComparator;

/**
 * 时间条
 */
public class RemoteFileTimeBar extends View {
    /** 时间条的最大宽度 **/
    public int maxWidth;
    /** 时间条的最小宽度 **/
    public int minWidth;
    /** 时间条的默认宽度 **/
    public int defaultWidth;
    /** 后台管理link集合 **/
    public Map<Integer, List<RemoteFileInfo>> fileMap;
    /** 云存储link集合 **/
    public List<PlayCloudFile> cloudFiles;
    /**
     * Fill paints for recording segments; onDraw picks one per segment from its map key, and the
     * constructor sets each colour.
     */
    public final Paint meterPaint = new Paint();
    public final Paint carPaint = new Paint();
    public final Paint circlePaint = new Paint();
    public final Paint alarmPaint = new Paint();
    /**
     * x coordinates of the day span: startLimitTime maps to leftValue, and a time 8.64E7 ms after
     * it maps to rightValue.
     */
    public int leftValue;
    public int rightValue;
    public final Paint linePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public float viewWidth; // 当前控件的宽度
    public float lastWidth; // 控件上次放缩开始时的宽度
    /**
     * Half of screenWidth, used as the empty margin before leftValue and after rightValue, so at
     * scroll 0 the day start sits at the middle of a screen-wide viewport.
     */
    public float halfWidth;
    public float screenWidth; // 实时屏幕的宽度
    /**
     * Width of one hour, (viewWidth - screenWidth) / 24, equal to (rightValue - leftValue) / 24 up
     * to rounding; kept current by updateLayout and onMeasure.
     */
    public float mHourWidth;
    /**
     * Drawing height, taken from the height measure spec in onMeasure; before any measure pass
     * getMeasuredHeight gives 0.
     */
    public float height;
    public final Paint transparentPaint = new Paint();
    public final Paint textPaint = new Paint();
    /**
     * Limits of the shown day, set by setData; every x position is measured from startLimitTime,
     * while endLimitTime only clips recordings that run past it.
     */
    public Calendar startLimitTime;
    public Calendar endLimitTime;
    public Context context;
    /**
     * viewWidth divided by defaultWidth, recomputed in onMeasure; 1 means the default width of 7
     * screens, and the value sets how densely onDraw labels and ticks the bar.
     */
    public float scale = 1;
    /** 当前显示比例 **/
    public float ratio = 7;
    /**
     * Labels built once in the constructor: 289 entries at 5-minute steps, so index i is i * 5
     * minutes after midnight and index 288 formats as 00:00 again.
     */
    public ArrayList<String> tt;
    public boolean isPortrait = true;

    public RemoteFileTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoteFileTimeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // After clear(), the calendar's instant formats as 00:00, because the calendar and the
        // formatter both use the default time zone.
        final Calendar calendar = Calendar.getInstance();
        calendar.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        tt = new ArrayList<String>(289);
        for (int i = 0; i <= 288; i++) {
            String formatTime = sdf.format(calendar.getTime());
            tt.add(formatTime);
            calendar.add(Calendar.MINUTE, 5);
        }

        meterPaint.setColor(this.context.getResources().getColor(R.color.playback_time_line_timing));
        carPaint.setColor(this.context.getResources().getColor(R.color.playback_time_line_person));
        circlePaint.setColor(this.context.getResources().getColor(R.color.playback_time_line_car));
        // 绘制时间点的颜色
        linePaint.setColor(this.context.getResources().getColor(R.color.remotefile_point_color));

        // 绘制边界的颜色
        borderPaint.setColor(this.context.getResources().getColor(R.color.remotefile_line_color));
        alarmPaint.setColor(this.context.getResources().getColor(R.color.playback_time_line_alarm));
        transparentPaint.setColor(this.context.getResources().getColor(R.color.transparent));
        textPaint.setColor(this.context.getResources().getColor(R.color.remotefile_point_color));
        textPaint.setStrokeWidth(Utils.dp2px(context, 2));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(Utils.dp2px(context, 10));
        // Nothing is measured yet and screenWidth is still 0, so height and every width come out 0
        // here; real values arrive when TimeBarHorizontalScrollView.onMeasure assigns screenWidth
        // and calls updateLayout again.
        height = getMeasuredHeight();
        updateLayout();
    }

    public float getLastWidth() {
        return lastWidth;
    }

    public float getScreenWidth() {
        // 取真实屏幕宽度
        return screenWidth;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    /** 更新布局 **/
    public final void updateLayout() {
        // The two orientations differ only in label colour and size and in isPortrait; both set
        // the limits to 2, 7 and 49 screen widths.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            maxWidth = (int) (49 * screenWidth);
            minWidth = (int) (2f * screenWidth);
            defaultWidth = (int) (7f * screenWidth);
            textPaint.setColor(context.getResources().getColor(R.color.white));
            textPaint.setTextSize(Utils.dp2px(context, 15));
            // 应用初始化时
            if (viewWidth == 0) {
                if (ratio > 0) {
                    viewWidth = screenWidth * ratio;
                } else {
                    viewWidth = defaultWidth;
                }
            } else {
                // An existing width is rebuilt from ratio, so an orientation change keeps the same
                // number of screen widths rather than the same pixel width.
                viewWidth = screenWidth * ratio;
            }
            isPortrait = false;
        } else {
            maxWidth = (int) (49 * screenWidth);
            minWidth = (int) (2f * screenWidth);
            defaultWidth = (int) (7f * screenWidth);
            textPaint.setColor(context.getResources().getColor(R.color.remotefile_text_color));
            textPaint.setTextSize(Utils.dp2px(context, 13));
            if (viewWidth == 0) {
                if (ratio > 0) {
                    viewWidth = screenWidth * ratio;
                } else {
                    viewWidth = defaultWidth;
                }
            } else {
                viewWidth = screenWidth * ratio;
            }
            isPortrait = true;
        }

        // Example: screenWidth 1080 and ratio 7 give viewWidth 7560, halfWidth 540, leftValue 540,
        // rightValue 7560 - 540 = 7020 and mHourWidth (7560 - 1080) / 24 = 270.
        halfWidth = screenWidth / 2;

        // left 已经等于控件宽度的一半
        leftValue = (int) halfWidth;

        rightValue = (int) (viewWidth - halfWidth);
        mHourWidth = (viewWidth - screenWidth) / 24;
    }

    // 通知放缩
    public final void dispatchZoom(float ratio) {
        // Calls the listeners in registration order; setZoom and the pinch handling in
        // TimeBarHorizontalScrollView both report through here.
        for (ZoomListener listener : zoomListeners) {
            listener.onZoomChanged(ratio);
        }
    }

    public interface ZoomListener {
        /**
         * 参数为当前TimeBar的放缩比例
         */
        void onZoomChanged(float ratio);
    }

    /**
     * Public and unsynchronised; onZoomChanged must not add or remove entries, because
     * dispatchZoom walks the list with a for-each loop.
     */
    public final List<ZoomListener> zoomListeners = new ArrayList<ZoomListener>();

    /**
     * 设置时间条数据
     * 
     */
    public final void setData(Map<Integer, List<RemoteFileInfo>> linkFileMap, List<PlayCloudFile> cloudFileMap,
            Calendar start, Calendar stop) {
        // Only references are stored, so later changes to the passed map or lists appear on the
        // next draw; postInvalidate may be called off the UI thread.
        this.fileMap = linkFileMap;
        this.cloudFiles = cloudFileMap;
        this.startLimitTime = start;
        this.endLimitTime = stop;
        postInvalidate();
    }

    /**
     * One rectangle to paint, holding its bounds, its paint, the map key as type, and a level
     * taken from typeLevels.
     */
    public static class FileSegment {
        public static final Map<Integer, Integer> typeLevels = new HashMap<Integer, Integer>();
        static {
            typeLevels.put(0, 1);
            typeLevels.put(1, 2);
            typeLevels.put(2, 3);
            typeLevels.put(3, 5);
            typeLevels.put(4, 10);
        }

        public int type;
        public int level;
        public Rect bounds;
        public Paint paint;

        public FileSegment(IPlaybackFile file, int type, Rect bounds, Paint paint) {
            super();
            this.type = type;
            this.bounds = bounds;
            this.paint = paint;
            Integer lvl = typeLevels.get(type);
            // A key missing from typeLevels yields null, and unboxing null would throw, so unknown
            // types such as 7 get level 1.
            this.level = lvl == null ? 1 : lvl;
        }

    }

    /**
     * Rebuilds all segment rectangles on every call, then paints segments, labels, borders and
     * ticks in that order, so later layers cover earlier ones. If fileMap or cloudFiles has
     * entries, startLimitTime and endLimitTime must already be set, because they are read without
     * a null check.
     */
    @Override
    public void onDraw(Canvas canvas) {
        final int top = 0;
        final int bottom = (int) height;
        List<FileSegment> fileSegs = null;
        if (fileMap != null && fileMap.size() > 0) {
            fileSegs = new ArrayList<FileSegment>();
            Set<Map.Entry<Integer, List<RemoteFileInfo>>> linkFileMapEntrySet = fileMap.entrySet();
            if (linkFileMapEntrySet.size() > 0) {
                for (Map.Entry<Integer, List<RemoteFileInfo>> entry : linkFileMapEntrySet) {
                    final int type = entry.getKey();
                    List<RemoteFileInfo> fileInfoSet = entry.getValue();
                    // offset carries the previous right edge within one type's list, so each left
                    // edge is pushed to at least that value and segments of one type never
                    // overlap; it restarts at leftValue for each map entry.
                    int offset = leftValue;
                    float bigLeftValue = rightValue - leftValue;
                    for (int i = 0; i < fileInfoSet.size(); i++) {
                        RemoteFileInfo remoteFileInfo = fileInfoSet.get(i);
                        Calendar startTime = remoteFileInfo.getStartTime();
                        Calendar stopTime = remoteFileInfo.getStopTime();
                        Rect rectf = new Rect();
                        rectf.top = top;
                        rectf.bottom = bottom;
                        long startTimeMillis = startLimitTime.getTimeInMillis();
                        long stopTimeMillis = endLimitTime.getTimeInMillis();
                        // 录像开始时间早于或等于时间条开始时间
                        if (startTime.getTimeInMillis() <= startTimeMillis) {
                            rectf.left = Math.max(offset, leftValue);
                        } else {
                            float diff = startTime.getTimeInMillis() - startTimeMillis;
                            // Example with leftValue 540 and bigLeftValue 6480: a start 2.16E7 ms
                            // after startLimitTime gives 540 + 2.16E7 * 6480 / 8.64E7 = 540 + 1620
                            // = 2160.
                            rectf.left = Math.max(offset, leftValue + (int) ((diff * bigLeftValue) / 8.64E7F));
                        }
                        // 录像结束时间晚于时间条结束时间
                        if (stopTime.getTimeInMillis() > stopTimeMillis) {
                            // A recording past endLimitTime is cut at rightValue, and Math.max
                            // keeps right at or after left, so no width is negative.
                            rectf.right = Math.max(rectf.left, rightValue);
                        } else {
                            float diff = stopTime.getTimeInMillis() - startTimeMillis;
                            rectf.right = Math.max(rectf.left, leftValue + (int) ((diff * bigLeftValue) / 8.64E7F));
                        }
                        offset = rectf.right;
                        Paint paint;
                        // person
                        if (type == 4) {
                            paint = carPaint;
                        }
                        // car
                        else if (type == 3) {
                            paint = this.circlePaint;
                        }
                        // alarm
                        else if (type == 2) {
                            paint = alarmPaint;
                        }
                        // timing
                        else if (type == 1) {
                            paint = meterPaint;
                        }
                        else{
                            // Keys other than 1 to 4 fall back to the recording's own file type: 1
                            // gets meterPaint and any other value gets alarmPaint.
                            if(remoteFileInfo.getFileType() != 1){
                                paint = alarmPaint;
                            }else{
                                paint = meterPaint;
                            }
                        }
                        fileSegs.add(new FileSegment(remoteFileInfo, type, rectf, paint));
                    }
                }
                // Segments are painted in list order, so the order SegmentComparator sets decides
                // which overlapping segment ends up on top.
                Collections.sort(fileSegs, new SegmentComparator(this));
            }
        }

        final int segsnapHeight = (int) height;
        List<FileSegment> cloudSegs = null;
        // Cloud recordings get type 0 and alarmPaint and are mapped against startLimitTime in the
        // same way, but with no offset carry, so neighbouring cloud segments may overlap.
        if (cloudFiles != null) {
            int cloudCount;
            if ((cloudCount = cloudFiles.size()) > 0) {
                cloudSegs = new ArrayList<RemoteFileTimeBar.FileSegment>(cloudCount);
                float BigLeftValue = rightValue - leftValue;
                for (int i = 0; i < cloudCount; i++) {
                    PlayCloudFile cloudFile = cloudFiles.get(i);

                    long startTimeMillis = cloudFile.getStartMillis();
                    long stopTimeMillis = cloudFile.getStopMillis();
                    Rect rectf = new Rect();
                    rectf.top = top;
                    rectf.bottom = segsnapHeight;

                    long startMillis = startLimitTime.getTimeInMillis();
                    long stopMillis = endLimitTime.getTimeInMillis();

                    if (startTimeMillis <= startMillis) {
                        rectf.left = leftValue;
                    } else {
                        float diff = startTimeMillis - startMillis;
                        rectf.left = leftValue + (int) ((diff * BigLeftValue) / 8.64E7F);
                    }

                    if (stopTimeMillis > stopMillis) {
                        rectf.right = rightValue;
                    } else {
                        float diff = stopTimeMillis - startMillis;
                        rectf.right = leftValue + (int) ((diff * BigLeftValue) / 8.64E7F);
                    }

                    cloudSegs.add(new FileSegment(cloudFile, 0, rectf, alarmPaint));
                }
            }
        }

        // With no segments, a transparent rectangle spans the full width instead; labels, borders
        // and ticks are drawn either way.
        if ((fileSegs == null || fileSegs.isEmpty()) && (cloudSegs == null || cloudSegs.isEmpty())) {
            canvas.drawRect(0, top, viewWidth, height, transparentPaint);
        } else {
            // Device segments are painted first and cloud segments over them.
            if (fileSegs != null && !fileSegs.isEmpty()) {
                for (int i = 0; i < fileSegs.size(); i++) {
                    FileSegment seg = fileSegs.get(i);
                    canvas.drawRect(seg.bounds, seg.paint);
                }
            }
            if (cloudSegs != null && !cloudSegs.isEmpty()) {
                for (int i = 0; i < cloudSegs.size(); i++) {
                    FileSegment seg = cloudSegs.get(i);
                    canvas.drawRect(seg.bounds, seg.paint);
                }
            }
        }

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float centerY = getMeasuredHeight() / 2;
        // Centres the text vertically: ascent is negative, so with ascent -30 and descent 8 the
        // baseline sits (30 - 8) / 2 = 11 px below centre.
        final float baseline = centerY + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
        int divide = 0;
        if (isPortrait) {
            // Every label is drawn divide pixels left of its tick position; landscape uses the
            // larger shift along with its larger text.
            divide = Utils.dp2px(context, 16);
        } else {
            divide = Utils.dp2px(context, 19);
        }

        for (int i = 0; i <= 288; i++) {
            // scale picks the label step: above 5 every label (5 min), 3 to 5 every 3rd (15 min),
            // 2 to 3 every 6th (30 min), below 0.4 every 72nd (6 h), 0.4 to 0.5 every 48th (4 h),
            // 0.5 to 0.8 every 24th (2 h), otherwise every 12th (hourly), which is what the
            // default scale of 1 gets.
            if (scale > 5) {
                String text = tt.get(i);
                float startSpan = halfWidth - divide;
                // Label i sits at i * mHourWidth / 12 + halfWidth - divide, twelve per hour; with
                // mHourWidth 270, label 12 (01:00) lands at 810 - divide.
                canvas.drawText(text, mHourWidth / 12 * i + startSpan, baseline, textPaint);
            } else if (scale > 3 && scale < 5) {
                if (i % 3 == 0) {
                    String text = tt.get(i);
                    float startSpan = halfWidth - divide;
                    canvas.drawText(text, mHourWidth / 12 * i + startSpan, baseline, textPaint);
                }
            } else if (scale > 2 && scale < 3) {
                if (i % 6 == 0) {
                    String text = tt.get(i);
                    float startSpan = halfWidth - divide;
                    canvas.drawText(text, mHourWidth / 12 * i + startSpan, baseline, textPaint);
                }
            } else if (scale < 0.4) {
                if (i % 72 == 0) {
                    String text = tt.get(i);
                    float startSpan = halfWidth - divide;
                    canvas.drawText(text, mHourWidth / 12 * i + startSpan, baseline, textPaint);
                }
            } else if (scale > 0.4 && scale < 0.5) {
                if (i % 48 == 0) {
                    String text = tt.get(i);
                    float startSpan = halfWidth - divide;
                    canvas.drawText(text, mHourWidth / 12 * i + startSpan, baseline, textPaint);
                }
            } else if (scale > 0.5 && scale < 0.8){
                if (i % 24 == 0) {
                    String text = tt.get(i);
                    float startSpan = halfWidth - divide;
                    canvas.drawText(text, mHourWidth / 12 * i + startSpan, baseline, textPaint);
                }
            } else {
                if (i % 12 == 0) {
                    String text = tt.get(i);
                    float startSpan = halfWidth - divide;
                    canvas.drawText(text, mHourWidth / 12 * i + startSpan, baseline, textPaint);
                }
            }

        }

        // The borders run from leftValue - halfWidth to rightValue + halfWidth, about 0 to
        // viewWidth, so they cover the margins as well.
        borderPaint.setStrokeWidth(Utils.dp2px(context, 1));
        // 绘制上边界
        canvas.drawLine(leftValue - halfWidth, 0, rightValue + halfWidth, 0, borderPaint);
        // 绘制下边界
        canvas.drawLine(leftValue-halfWidth, getMeasuredHeight(), rightValue+halfWidth, getMeasuredHeight(), borderPaint);
        // Hour ticks are 8 dp and minor ticks 4 dp tall, all hanging from the top edge.
        int maxLineHeight = Utils.dp2px(context, 8);
        int minLineHeight = Utils.dp2px(context, 4);
        float startX = 0;
        linePaint.setStrokeWidth(Utils.dp2px(context, 1));

        float minStartX = 0;

        // Draws 25 hour ticks at halfWidth + i * mHourWidth for i from 0 to 24, the last marking
        // the day's end; only the first 24 hours get minor ticks.
        for (int i = 0; i < 25; i++) {
            startX = i * mHourWidth + halfWidth;
            canvas.drawLine(startX, 0, startX, maxLineHeight, linePaint);
            if (i < 24) {
                for (int j = 0; j <= 3; j++) {
                    // j 0 gets no short tick of its own but still anchors the extra ticks drawn
                    // below.
                    minStartX = CommonHelpers.scaleDivideOffset(mHourWidth, j, 4.0f, startX);
                    if (j != 0) {
                        canvas.drawLine(minStartX, top, minStartX, minLineHeight, linePaint);
                    }
                    // Above scale 5, two more short ticks go mHourWidth / 12 and mHourWidth / 6
                    // past each position, the spacing of one and two 5-minute labels.
                    if (scale > 5f) {
                        canvas.drawLine(minStartX + mHourWidth / 12, top, minStartX + mHourWidth / 12, minLineHeight, linePaint);
                        canvas.drawLine(minStartX + mHourWidth / 6, top, minStartX + mHourWidth / 6, minLineHeight, linePaint);
                    }
                }
            }
        }
        // Reports only the last tick positions computed, plus the current widths, once per draw.
        Logger2.logDebug("bugfind", "drawTimePoint startX : " + startX + " minStartX : " + minStartX + " mHourWidth : "
                + mHourWidth + " viewWidth : " + viewWidth);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The measured width comes from viewWidth, not from the spec, so the bar is as wide as the
        // zoom dictates; the height follows the spec's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec); // 高度

        height = heightSize;
        // setZoom and the pinch handling both call requestLayout, and this is where they get
        // mHourWidth and scale updated for the new width.
        mHourWidth = (viewWidth - screenWidth) / 24;
        // 更新控件尺寸
        scale = (float) viewWidth / defaultWidth;
        RemoteFileTimeBar.this.setMeasuredDimension((int) viewWidth, (int) height);
    }

    // 放缩功能
    public void setZoom(float zoom) {
        // Clamped to 2–49 screen widths, the same bounds as minWidth and maxWidth. Listeners get
        // the clamped ratio.
        if (zoom > 49) {
            this.ratio = 49;
        } else if (zoom < 2) {
            this.ratio = 2;
        } else {
            this.ratio = zoom;
        }
        // halfWidth and leftValue stay as they are because screenWidth has not changed;
        // requestLayout reruns onMeasure, which refreshes mHourWidth and scale before the next
        // draw.
        this.viewWidth = screenWidth * this.ratio;
        this.rightValue = (int) (this.viewWidth - halfWidth);
        this.requestLayout();
        this.dispatchZoom(this.ratio);
    }
}
