/*
 * Draws a dimmed layer over the whole view with a transparent crop rectangle cut out of it, and
 * lets the user resize that rectangle by its four corners or move it by dragging near it.
 * onSizeChanged sets the starting cropRect from the view size. onTouchEvent turns corner drags
 * into setCropBounds calls, which enforce a minimum size, the view bounds and square mode, and it
 * passes other touches near the rectangle to a GestureDetector. While scanning, onDraw swaps the
 * round corner handles for corner brackets and a scan-line drawable whose top is scanLineY.
 * getCropRect hands the current rectangle out in whole pixels.
 */
package com.iflytek.readassistant.biz.ocr.ui.crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

/** 一个绘制透明取景框的View */
public class FrameOverlayView extends View {

    // Constants
    private static final int PRIMARY_COLOR = Color.parseColor("#0C9FFF");
    private static final int HANDLE_FILL_COLOR = Color.parseColor("#4D0C9FFF");
    private static final int SCAN_LINE_COLOR = Color.parseColor("#0CD8B0");

    public FrameOverlayView(Context context) {
        super(context);
        // A software layer gives the view its own bitmap, so the CLEAR paint in onDraw erases the
        // dim overlay inside cropRect to transparency rather than leaving black pixels; all three
        // constructors repeat this setup, so a change must be made in each.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.borderPaint.setColor(PRIMARY_COLOR);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(6F);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        initResources();
    }

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.borderPaint.setColor(PRIMARY_COLOR);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(6F);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        initResources();
    }

    public FrameOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.borderPaint.setColor(PRIMARY_COLOR);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(6F);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        initResources();

    }

    private GestureDetector gestureDetector;

    private boolean touchEnabled = true;

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initResources passes it to the GestureDetector.
     */
    private GestureDetector.SimpleOnGestureListener gesture_listener = new CropGestureListener(this);
    private boolean squareMode = false;


    private boolean scanning;
    private ValueAnimator scanAnimator;
    private Drawable scanLineDrawable;
    /**
     * Used in onDraw as the top of the scan-line drawable; nothing in this class assigns it, so it
     * changes only when other code in the package writes it.
     */
    float scanLineY;

    /**
     * These pixel defaults are replaced in initResources, except edgeInset, which stays 0 so the
     * rectangle may reach the view edges.
     */
    int edgeInset = 0;
    int scanInset = 20;
    int cornerRadius = 20;
    int strokeWidth = 2;
    int cornerLength = 70;
    int handleStrokeWidth = 4;
    private int overlayColor = Color.argb(128, 0, 0, 0);

    /**
     * This paint is shared by every drawing step, and its colour, width and style change
     * mid-frame, so each step sets what it needs before drawing.
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF touchRect = new RectF();
    /**
     * Crop rectangle in view pixels, stored as floats; code in the same package may read and
     * change it directly.
     */
    RectF cropRect = new RectF();

    public final Rect getCropRect() {
        // The casts truncate, so a left edge of 64.8 becomes 64.
        Rect rect = new Rect();
        rect.left = ((int) this.cropRect.left);
        rect.top = ((int) this.cropRect.top);
        rect.right = ((int) this.cropRect.right);
        rect.bottom = ((int) this.cropRect.bottom);
        return rect;
    }

    /**
     * Only affects later layouts and corner drags; a rectangle already laid out keeps its shape
     * until the next size change or corner drag squares it.
     */
    public final void enableSquare() {
        this.squareMode = true;
    }

    public final void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public final void startScanAnimation() {
        // Cancelling the previous animator first keeps two animators from running together after
        // repeated calls.
        if (this.scanAnimator != null) {
            this.scanAnimator.cancel();
        }
        this.scanning = true;
        // The inset grows with the rectangle: a scanInset of 30 with a 1600 px tall rectangle
        // gives a ratio of 2 and an inset of 60.
        int inset = (int) (this.scanInset * getScaleRatio());
        // The range is fixed at this point, so moving or resizing the rectangle during a scan does
        // not change where the line travels.
        this.scanAnimator = ValueAnimator.ofFloat(new float[]{scanTop(inset), scanBottom(inset)});
        this.scanAnimator.setInterpolator(new LinearInterpolator());
        this.scanAnimator.setDuration(2000L);
        // A repeat count of -1 is ValueAnimator.INFINITE and repeat mode 2 is REVERSE, so the
        // value sweeps down and back up, 2 seconds each way, until cancelled.
        this.scanAnimator.setRepeatCount(-1);
        this.scanAnimator.setRepeatMode(2);
        this.scanAnimator.addUpdateListener(new ScanLineUpdateListener(this));
        this.scanAnimator.start();
    }

    public final void stopScanAnimation() {
        this.scanning = false;
        if (this.scanAnimator != null) {
            this.scanAnimator.cancel();
        }
        invalidate();
    }

    private void initResources() {
        gestureDetector = new GestureDetector(getContext(), gesture_listener);

        cornerLength = DimensionUtils.dp2px(35.0);
        scanInset = DimensionUtils.dp2px(10.0);
        cornerRadius = DimensionUtils.dp2px(10.0);
        strokeWidth = DimensionUtils.dp2px(1.0);
        handleStrokeWidth = DimensionUtils.dp2px(2.0);

        Resources resources = getResources();
        scanLineDrawable = resources.getDrawable(R.drawable.ra_ic_ocr_scan_line);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // With width 1080 and height 1920, left is 64 (64.8 truncated), top is 96 and right is
        // 1016; every size change resets the rectangle and drops earlier drags.
        cropRect.left = ((int) (width * 0.06D));
        cropRect.top = ((int) (height * 0.05D));
        cropRect.right = (width - cropRect.left);
        if (squareMode) {
            // In square mode the bottom is set to top plus the rect width, for example
            // 96 + 952 = 1048, independent of the height.
            cropRect.bottom = cropRect.top + (cropRect.right - cropRect.left);
            return;
        }
        // Leaves a bottom margin of top plus 8 dp, for example 1920 - 96 - 24 = 1800 if 8 dp is 24
        // px.
        cropRect.bottom = (height - cropRect.top - DimensionUtils.dp2px(8.0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: dim the whole canvas, stroke the border, then CLEAR the interior, which
        // also erases the inner half of the border stroke.
        canvas.drawColor(overlayColor);
        borderPaint.setStrokeWidth((float) strokeWidth);
        borderPaint.setColor(PRIMARY_COLOR);
        canvas.drawRect(cropRect, borderPaint);
        canvas.drawRect(cropRect, clearPaint);
        if (scanning) {
            int inset = (int) (scanInset * getScaleRatio());
            // The line is as wide as the rectangle less the inset on each side, and its height
            // keeps the drawable's aspect ratio: a width of 912 with a 456 x 10 drawable gives 912
            // / 456 * 10 = 20 px.
            float scaleX = (cropRect.width() - (inset * 2));
            float scaleY = (float) scanLineDrawable.getIntrinsicHeight();
            Drawable drawable = scanLineDrawable;
            int left = (int) (scanLeft(inset));
            int top = (int) (scanLineY);
            int right = (int) (scanRight(inset));
            int bottom = (int) (scanLineY +
                    scaleX / (float) scanLineDrawable.getIntrinsicWidth() * scaleY);
            drawable.setBounds(left, top, right, bottom);
            scanLineDrawable.draw(canvas);
            borderPaint.setStrokeWidth((float) handleStrokeWidth);
            borderPaint.setColor(SCAN_LINE_COLOR);
            float cornerLen = cornerLength * getScaleRatio();
            inset = (int) (scanInset * getScaleRatio());

			// Each corner of the scan area gets two strokes from the same point, one horizontal
			// and one vertical, both pointing into the rectangle, forming an L.
			drawCornerLine(canvas, scanLeft(inset), scanTop(inset), (int) cornerLen, 0);
			drawCornerLine(canvas, scanLeft(inset), scanTop(inset), 0, (int) cornerLen);
			drawCornerLine(canvas, scanRight(inset), scanTop(inset), -(int) cornerLen, 0);
			drawCornerLine(canvas, scanRight(inset), scanTop(inset), 0, (int) cornerLen);
			drawCornerLine(canvas, scanRight(inset), scanBottom(inset), 0, -(int) cornerLen);
			drawCornerLine(canvas, scanRight(inset), scanBottom(inset), -(int) cornerLen, 0);
			drawCornerLine(canvas, scanLeft(inset), scanBottom(inset), (int) cornerLen, 0);
			drawCornerLine(canvas, scanLeft(inset), scanBottom(inset), 0, -(int) cornerLen);
			return;
        } else {
            borderPaint.setStrokeWidth((float) strokeWidth);
            borderPaint.setColor(PRIMARY_COLOR);
            // Each handle is a circle of cornerRadius centred on a crop corner, the same points
            // onTouchEvent tests for a press.
            drawCornerHandle(canvas, cropRect.left, cropRect.top, (float) cornerRadius);
            drawCornerHandle(canvas, cropRect.right, cropRect.top, (float) cornerRadius);
            drawCornerHandle(canvas, cropRect.left, cropRect.bottom, (float) cornerRadius);
            drawCornerHandle(canvas, cropRect.right, cropRect.bottom, (float) cornerRadius);
        }
    }

    /**
     * Takes the smaller of two limits, so the scan area's bottom is at least cornerRadius inside
     * the rectangle; bottom 1800, stroke 6, inset 20 and radius 30 give min(1777, 1770) = 1770.
     */
    private float scanBottom(int inset) {
        return Math.min((cropRect.bottom - (handleStrokeWidth / 2)) - inset,
                cropRect.bottom - cornerRadius);
    }

    private float scanTop(int inset) {
        return Math.max((cropRect.top + (handleStrokeWidth / 2)) + inset,
                cropRect.top + cornerRadius);
    }

    private float scanRight(int radius) {
        return Math.min((cropRect.right + (handleStrokeWidth / 2)) - radius,
                cropRect.right - cornerRadius);
    }

    private float scanLeft(int radius) {
        return Math.max((cropRect.left - (handleStrokeWidth / 2)) + radius,
                cropRect.left + cornerRadius);
    }

    private void drawCornerLine(Canvas canvas, float startX, float startY, int lengthX, int lengthY) {
        canvas.drawLine(startX, startY, startX + lengthX, startY + lengthY, borderPaint);
    }

    /**
     * Fills a translucent disc, then strokes its outline, leaving borderPaint in STROKE style with
     * PRIMARY_COLOR and handleStrokeWidth.
     */
    private void drawCornerHandle(Canvas canvas, float x, float y, float radius) {
        borderPaint.setStrokeWidth((float) handleStrokeWidth);
        borderPaint.setColor(HANDLE_FILL_COLOR);
        borderPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, borderPaint);
        borderPaint.setStrokeWidth((float) handleStrokeWidth);
        borderPaint.setColor(PRIMARY_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(x, y, radius, borderPaint);
    }

    /**
     * Corner being dragged: 1 top-left, 2 top-right, 3 bottom-right, 4 bottom-left, -1 none.
     */
    private int activeHandle = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        boolean handled = true;
        // With touch off, the view falls back to plain View handling, so neither the handles nor
        // the gesture detector react.
        if (!this.touchEnabled) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            // Action codes: 0 is DOWN, 1 is UP, 2 is MOVE and 3 is CANCEL.
            case 0:
                // A press grabs a corner when that corner lies within 35 dp of the finger on both
                // axes; corners are tested top-left, top-right, bottom-right, bottom-left, and the
                // first hit wins when a small rectangle puts two corners in range.
                float touchRadius = DimensionUtils.dp2px(this.getContext(), 35D);
                this.touchRect.set(event.getX() - touchRadius, event.getY() - touchRadius, event.getX() + touchRadius, event.getY() + touchRadius);
                if (this.touchRect.contains(this.cropRect.left, this.cropRect.top)) {
                    this.activeHandle = 1;
                    return true;
                }

                if (this.touchRect.contains(this.cropRect.right, this.cropRect.top)) {
                    this.activeHandle = 2;
                    return true;
                }

                if (this.touchRect.contains(this.cropRect.right, this.cropRect.bottom)) {
                    this.activeHandle = 3;
                    return true;
                }

                if (this.touchRect.contains(this.cropRect.left, this.cropRect.bottom)) {
                    this.activeHandle = 4;
                    return true;
                }

                handled = false;
                break;
            case 1:
            case 3:
                // No break: after the reset the MOVE branch finds no handle for -1, result stays
                // false, and the release still reaches the gesture detector if it falls inside the
                // area.
                this.activeHandle = -1;
            case 2:
                float newX, newY;
                switch (this.activeHandle) {
                    case 1:
                        // In square mode the corner follows whichever axis the finger moved
                        // further outward, and the other coordinate moves by the same amount; left
                        // 100, top 100 and a finger at (80, 90) give distances 20 and 10, so the
                        // corner goes to (80, 80).
                        if (this.squareMode) {
                            float xDistance = this.cropRect.left - event.getX();
                            float yDistance = this.cropRect.top - event.getY();
                            if (xDistance > yDistance) {
                                handled = true;
                            } else {
                                handled = false;
                            }

                            if (handled) {
                                newX = event.getX();
                                newY = this.cropRect.top - xDistance;
                            } else {
                                newX = this.cropRect.left - yDistance;
                                newY = event.getY();
                            }
                        } else {
                            newX = event.getX();
                            newY = event.getY();
                        }

                        setCropBounds(newX, newY, this.cropRect.right, this.cropRect.bottom);
                        result = true;
                        break;
                    case 2:
                        if (this.squareMode) {
                            float xDistance = event.getX() - this.cropRect.right;
                            float yDistance = this.cropRect.top - event.getY();
                            if (xDistance > yDistance) {
                                handled = true;
                            } else {
                                handled = false;
                            }

                            if (handled) {
                                newX = event.getX();
                                newY = this.cropRect.top - xDistance;
                            } else {
                                newX = this.cropRect.right + yDistance;
                                newY = event.getY();
                            }
                        } else {
                            newX = event.getX();
                            newY = event.getY();
                        }

                        setCropBounds(this.cropRect.left, newY, newX, this.cropRect.bottom);
                        result = true;
                        break;
                    case 3:
                        if (this.squareMode) {
                            float xDistance = event.getX() - this.cropRect.right;
                            float yDistance = event.getY() - this.cropRect.bottom;
                            if (xDistance > yDistance) {
                                handled = true;
                            } else {
                                handled = false;
                            }

                            if (handled) {
                                newX = event.getX();
                                newY = this.cropRect.bottom + xDistance;
                            } else {
                                newX = this.cropRect.right + yDistance;
                                newY = event.getY();
                            }
                        } else {
                            newX = event.getX();
                            newY = event.getY();
                        }

                        setCropBounds(this.cropRect.left, this.cropRect.top, newX, newY);
                        result = true;
                        break;
                    case 4:
                        if (this.squareMode) {
                            float xDistance = this.cropRect.left - event.getX();
                            float yDistance = event.getY() - this.cropRect.bottom;
                            if (xDistance > yDistance) {
                                handled = true;
                            } else {
                                handled = false;
                            }

                            if (handled) {
                                newX = event.getX();
                                newY = this.cropRect.bottom + xDistance;
                            } else {
                                newX = this.cropRect.left - yDistance;
                                newY = event.getY();
                            }
                        } else {
                            newX = event.getX();
                            newY = event.getY();
                        }

                        setCropBounds(newX, this.cropRect.top, this.cropRect.right, newY);
                        result = true;
                    default:
                }
        }

        // A press up to 60 px outside the rectangle still counts as on it.
        RectF cropAreaRect = new RectF(this.cropRect.left - 60F, this.cropRect.top - 60F,
                this.cropRect.right + 60F, this.cropRect.bottom + 60F);
        // Handle drags return true without reaching the detector; a touch outside the grown area
        // returns false, and for a DOWN that stops the rest of the gesture from reaching this
        // view.
        if (result || !cropAreaRect.contains(event.getX(), event.getY())) {
            return result;
        }

        gestureDetector.onTouchEvent(event);
        return true;
    }

    // Moves the crop rect by the scroll distance, keeping it inside the view
    void moveCropRect(float distanceX, float distanceY) {
        // Positive distances move the rectangle left or up, because it is offset by their
        // negatives; each axis is clamped only on the side it moves toward, so left 30 with
        // distanceX 50 clamps to 30 and the left edge lands on edgeInset 0.
        if (distanceX > 0F) {
            if (cropRect.left - distanceX < edgeInset) {
                distanceX = cropRect.left - edgeInset;
            }
        } else if (cropRect.right - distanceX > getWidth() - edgeInset) {
            distanceX = cropRect.right - getWidth() + edgeInset;
        }
        if (distanceY > 0F) {
            if (cropRect.top - distanceY < edgeInset) {
                distanceY = cropRect.top - edgeInset;
            }
        } else if (cropRect.bottom - distanceY > getHeight() - edgeInset) {
            distanceY = cropRect.bottom - getHeight() + edgeInset;
        }
        cropRect.offset(-distanceX, -distanceY);
        invalidate();
    }

    private void setCropBounds(float left, float top, float right, float bottom) {
        // The minimum side is 2.4 times scanInset plus cornerLength, for example (30 + 105) x 2.4
        // = 324 px; a drag that would go smaller keeps the old edges on that axis instead of
        // stopping at the limit.
        if (bottom - top < (float) ((scanInset + cornerLength) * 2.4D)) {
            top = cropRect.top;
            bottom = cropRect.bottom;
        }

        if (right - left < (float) ((scanInset + cornerLength) * 2.4D)) {
            left = cropRect.left;
            right = cropRect.right;
        }

        float maxLeft = Math.max((float) edgeInset, left);
        float maxTop = Math.max((float) edgeInset, top);
        float minRight = Math.min(getWidth() - edgeInset, right);
        float minBottom = Math.min(getHeight() - edgeInset, bottom);
        // Square mode trims the longer side to the shorter one while keeping left and top fixed,
        // so a 900 x 700 result has its right edge moved in to left + 700.
        if (squareMode) {
            float cropWidth = minRight - maxLeft;
            float cropHeight = minBottom - maxTop;
            if (cropWidth > cropHeight) {
                minRight = maxLeft + cropHeight;
            } else {
                minBottom = maxTop + cropWidth;
            }
        }

        cropRect.set(maxLeft, maxTop, minRight, minBottom);
        invalidate();
    }

    /**
     * Ratio of the rectangle height to 800 px: 1600 gives 2, 400 gives 0.5, and the ratio is 0
     * before the first layout.
     */
    private float getScaleRatio() {
        return cropRect.height() / 800F;
    }

}
