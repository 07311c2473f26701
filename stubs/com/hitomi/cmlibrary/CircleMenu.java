// Stand-in for CircleMenu (com.hitomi:circlemenu, not on Maven Central): a round main button that,
// when open, shows its sub-menu buttons on a circle around it. Tapping the main button opens or closes
// the menu; tapping a sub-menu button reports its index and closes the menu.
package com.hitomi.cmlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CircleMenu extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> subMenuColors = new ArrayList<>();
    private final List<Drawable> subMenuIcons = new ArrayList<>();
    private int mainMenuColor;
    private Drawable openMenuIcon;
    private Drawable closeMenuIcon;
    private boolean opened;
    private OnMenuSelectedListener onMenuSelectedListener;
    private OnMenuStatusChangeListener onMenuStatusChangeListener;

    public CircleMenu(Context context) {
        super(context);
    }

    public CircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleMenu setMainMenu(int mainMenuColor, int openMenuRes, int closeMenuRes) {
        this.mainMenuColor = mainMenuColor;
        this.openMenuIcon = getContext().getDrawable(openMenuRes);
        this.closeMenuIcon = getContext().getDrawable(closeMenuRes);
        invalidate();
        return this;
    }

    public CircleMenu addSubMenu(int menuColor, int menuRes) {
        subMenuColors.add(menuColor);
        subMenuIcons.add(getContext().getDrawable(menuRes));
        invalidate();
        return this;
    }

    public CircleMenu setOnMenuSelectedListener(OnMenuSelectedListener listener) {
        this.onMenuSelectedListener = listener;
        return this;
    }

    public CircleMenu setOnMenuStatusChangeListener(OnMenuStatusChangeListener listener) {
        this.onMenuStatusChangeListener = listener;
        return this;
    }

    /**
     * Opening and closing here switch state and call the listener straight away with no animation,
     * whereas the library animates the sub-menu buttons.
     */
    public void openMenu() {
        opened = true;
        invalidate();
        if (onMenuStatusChangeListener != null) onMenuStatusChangeListener.onMenuOpened();
    }

    public void closeMenu() {
        opened = false;
        invalidate();
        if (onMenuStatusChangeListener != null) onMenuStatusChangeListener.onMenuClosed();
    }

    private float buttonRadius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    private float orbitRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - buttonRadius() * 1.2f;
    }

    private float subMenuX(int index) {
        return getWidth() / 2f + orbitRadius() * (float) Math.cos(2 * Math.PI * index / subMenuIcons.size() - Math.PI / 2);
    }

    private float subMenuY(int index) {
        return getHeight() / 2f + orbitRadius() * (float) Math.sin(2 * Math.PI * index / subMenuIcons.size() - Math.PI / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (opened) {
            for (int i = 0; i < subMenuIcons.size(); i++) {
                drawButton(canvas, subMenuX(i), subMenuY(i), subMenuColors.get(i), subMenuIcons.get(i));
            }
        }
        drawButton(canvas, getWidth() / 2f, getHeight() / 2f, mainMenuColor, opened ? closeMenuIcon : openMenuIcon);
    }

    private void drawButton(Canvas canvas, float x, float y, int color, Drawable icon) {
        float r = buttonRadius();
        paint.setColor(color);
        canvas.drawCircle(x, y, r, paint);
        if (icon != null) {
            int half = (int) (r / 2);
            icon.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float r = buttonRadius();
        if (Math.hypot(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f) <= r) {
            if (opened) closeMenu();
            else openMenu();
            return true;
        }
        if (opened) {
            for (int i = 0; i < subMenuIcons.size(); i++) {
                if (Math.hypot(event.getX() - subMenuX(i), event.getY() - subMenuY(i)) <= r) {
                    if (onMenuSelectedListener != null) onMenuSelectedListener.onMenuSelected(i);
                    closeMenu();
                    return true;
                }
            }
        }
        return true;
    }
}
