package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Stand-in for the lucky wheel library's view: draws one slice per item under a fixed pointer at
 * the top, and turns to a target slot. Slot index runs from 1, so slot index is item index - 1.
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LuckyItem> data = new ArrayList<>();
    private int round;
    private float angle;
    private LuckyRoundItemSelectedListener listener;

    /**
     * Reads none of the library's lkw attributes, so colours, cursor and centre image come only
     * from the code shown here.
     */
    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        this.data = data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns round full turns plus the angle that brings slot index under the pointer, then tells
     * the listener.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / data.size();
        float target = angle - angle % 360 + 360 * round + (360 - (index - 1) * sweep) % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, target);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float sweep = 360f / data.size();
        RectF oval = new RectF(0, 0, 2 * r, 2 * r);
        paint.setTextSize(r / 8);
        canvas.save();
        canvas.rotate(angle, r, r);
        for (int i = 0; i < data.size(); i++) {
            LuckyItem item = data.get(i);
            // Item i is centred at the top when the wheel stands at angle 0.
            float start = -90 - sweep / 2 + i * sweep;
            paint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            paint.setColor(Color.BLACK);
            canvas.drawText(item.text, r + cos * r * 0.8f, r + sin * r * 0.8f + r / 24, paint);
            if (item.icon != null) {
                float x = r + cos * r * 0.55f;
                float y = r + sin * r * 0.55f;
                float s = r / 10;
                canvas.drawBitmap(item.icon, null, new RectF(x - s, y - s, x + s, y + s), null);
            }
        }
        canvas.restore();
        Path pointer = new Path();
        pointer.moveTo(r - r / 12, 0);
        pointer.lineTo(r + r / 12, 0);
        pointer.lineTo(r, r / 6);
        pointer.close();
        paint.setColor(Color.RED);
        canvas.drawPath(pointer, paint);
    }
}
