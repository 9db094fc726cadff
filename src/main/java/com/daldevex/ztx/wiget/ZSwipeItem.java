/*
 * Moves the surface with a ViewDragHelper; after each move, place lays both children side by side,
 * and dispatch turns the surface's left edge into CLOSED, MIDDLE or OPEN and tells the listeners.
 * slide either starts an animated settle, which computeScroll drives frame by frame, or jumps at
 * once. Touch events go to both the drag helper and a gesture detector, so one stream yields
 * drags, taps and long presses. dispatchTouchEvent stops the parent from scrolling once a move is
 * clearly sideways.
 */
package com.daldevex.ztx.wiget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that slides sideways. The last child is the surface and the first is the bottom view,
 * which a drag to the left pulls out from the row's right edge. A tap or long press on a closed
 * row goes to the list's item listeners; a tap on an open row closes it.
 */
public class ZSwipeItem extends FrameLayout {

    /**
     * dispatch derives these from the surface's left edge: 0 is CLOSED, at or past minus distance
     * is OPEN, and anything between is MIDDLE.
     */
    private static final int CLOSED = 0, MIDDLE = 1, OPEN = 2;

    private final ViewDragHelper dragHelper;
    private final GestureDetector gestures;
    private final int touchSlop;
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private int state = CLOSED;
    /**
     * Where the last ACTION_DOWN landed, used to tell a sideways drag from a vertical scroll.
     */
    private float downX, downY;

    public ZSwipeItem(Context context) {
        this(context, null);
    }

    public ZSwipeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // With a single child there is no bottom view, so nothing is captured; with two,
                // either child can be dragged.
                return getChildCount() > 1;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The drag range is the bottom view's width, for example 200 for a 200px bottom
                // view.
                return distance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The surface moves, and the bottom view follows it in onViewPositionChanged.
                int surfaceLeft = Math.max(Math.min(surface().getLeft() + dx, 0), openLeft());
                // The surface's new left is kept between openLeft and 0: with a 200px bottom view,
                // a surface at -150 and dx of -80 gives -230, clamped to -200. The captured child
                // then moves by the same -50, so dragging the bottom view moves it just as far as
                // the surface would move.
                return child.getLeft() + surfaceLeft - surface().getLeft();
            }

            @Override
            public void onViewPositionChanged(View changed, int left, int top, int dx, int dy) {
                // When the bottom view was dragged, the surface has not moved yet, so its new left
                // is its current left plus dx; place then puts both back flush.
                int surfaceLeft = changed == surface() ? left : surface().getLeft() + dx;
                place(surfaceLeft);
                dispatch(surfaceLeft);
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                    l.onHandRelease(ZSwipeItem.this, xvel, yvel);
                }
                // v is the leftward speed. The row opens on a fast fling left, or on a release
                // that is not a fast fling right once the surface has moved past half the
                // distance: with 200, a slow release at -120 opens and one at -80 closes.
                float v = -xvel;
                boolean open = v > dragHelper.getMinVelocity()
                        || v > -dragHelper.getMinVelocity() && Math.abs(surface().getLeft()) > distance() / 2;
                slide(open ? openLeft() : 0, true);
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on a closed row becomes an item click; on an open or half-open row it only
                // closes the row.
                if (state == CLOSED) {
                    itemAction(false);
                } else {
                    close();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is forwarded only while the row is closed.
                if (state == CLOSED) {
                    itemAction(true);
                }
            }
        });
    }

    /**
     * The row only pulls its bottom view out, which is the mode its callers ask for, so this just
     * lays the row out again.
     */
    public void setShowMode(ShowMode showMode) {
        requestLayout();
    }

    /**
     * The row only drags from the right edge, which is the edge its callers ask for, so this just
     * lays the row out again.
     */
    public void setDragEdge(DragEdge dragEdge) {
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        // Duplicates are allowed, and each copy is called; BaseSwipeAdapter clears the list before
        // adding on every bind.
        swipeListeners.add(listener);
    }

    void clearSwipeListeners() {
        swipeListeners.clear();
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        // close(false) jumps at once, while close(true) animates through computeScroll.
        slide(0, smooth);
    }

    private View surface() {
        // The surface is the last child, so it is drawn over the bottom view.
        return getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildAt(0);
    }

    private int distance() {
        // 0 with a single child, so openLeft is then 0 as well.
        return getChildCount() > 1 ? bottom().getMeasuredWidth() : 0;
    }

    private int openLeft() {
        return -distance();
    }

    private void slide(int left, boolean smooth) {
        // Without two children there is nothing to slide, and no state or listener changes.
        if (getChildCount() < 2) {
            return;
        }
        // smoothSlideViewTo is true when there is distance to animate, and computeScroll carries
        // on from there. Otherwise, or when smooth is false, any settle is aborted and the surface
        // is placed and dispatched at once, so state and listeners update immediately.
        if (smooth && dragHelper.smoothSlideViewTo(surface(), left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            place(left);
            dispatch(left);
        }
    }

    /** Lays the surface out at the given left edge and the bottom view just right of it. */
    private void place(int left) {
        View s = surface(), b = bottom();
        s.layout(left, 0, left + s.getMeasuredWidth(), s.getMeasuredHeight());
        int bottomLeft = left + s.getMeasuredWidth();
        b.layout(bottomLeft, 0, bottomLeft + b.getMeasuredWidth(), b.getMeasuredHeight());
    }

    private void dispatch(int left) {
        // With a distance of 200: left 0 is CLOSED, -200 is OPEN, and -60 is MIDDLE.
        int now = left == 0 ? CLOSED : Math.abs(left) >= distance() ? OPEN : MIDDLE;
        // A copy, so a listener can add or remove listeners during a callback without breaking the
        // loop.
        List<SwipeListener> listeners = new ArrayList<>(swipeListeners);
        for (SwipeListener l : listeners) {
            // onUpdate fires on every call, even when the state is unchanged.
            l.onUpdate(this, left, 0);
        }
        if (now != state) {
            int was = state;
            state = now;
            for (SwipeListener l : listeners) {
                // Reaching CLOSED or OPEN fires onClose or onOpen; entering MIDDLE fires
                // onStartOpen from CLOSED and onStartClose from OPEN. A jump straight from CLOSED
                // to OPEN fires only onOpen.
                if (now == CLOSED) {
                    l.onClose(this);
                } else if (now == OPEN) {
                    l.onOpen(this);
                } else if (was == CLOSED) {
                    l.onStartOpen(this);
                } else {
                    l.onStartClose(this);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() < 2) {
            super.onLayout(changed, l, t, r, b);
        } else {
            // A new layout keeps the row where it was: OPEN stays at openLeft, CLOSED at 0, and
            // MIDDLE at the surface's current left.
            place(state == OPEN ? openLeft() : state == CLOSED ? 0 : surface().getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Each settle step moves the surface, which calls onViewPositionChanged and so place and
        // dispatch; the next frame is requested until the settle ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The drag helper starts intercepting once a drag begins, taking the events from the
        // children.
        return getChildCount() > 1 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            // The move must pass the touch slop and be wider than it is tall: with a slop of 16,
            // dx 20 and dy 10 qualifies, while dx 20 and dy 30 does not.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                // A sideways drag keeps the list from scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        // Both the drag helper and the gesture detector see every event, and returning true keeps
        // the rest of the gesture coming here.
        dragHelper.processTouchEvent(ev);
        gestures.onTouchEvent(ev);
        return true;
    }

    /** Hands a tap or long press to the AdapterView that holds this row. */
    private void itemAction(boolean longPress) {
        View row = this;
        ViewParent p = getParent();
        // Climbs to the list's direct child, because getPositionForView looks up that view; row
        // ends as the outermost view below the AdapterView.
        while (p instanceof View && !(p instanceof AdapterView)) {
            row = (View) p;
            p = p.getParent();
        }
        // A row outside any AdapterView forwards nothing.
        if (!(p instanceof AdapterView)) {
            return;
        }
        AdapterView<?> list = (AdapterView<?>) p;
        int position = list.getPositionForView(row);
        // A row the list cannot place gets no click.
        if (position == AdapterView.INVALID_POSITION) {
            return;
        }
        long id = list.getItemIdAtPosition(position);
        if (!longPress) {
            // performItemClick runs the list's item click listener, if one is set.
            list.performItemClick(row, position, id);
        } else if (list.getOnItemLongClickListener() != null) {
            // The long-click listener is called directly, and its return value is ignored.
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, id);
        }
    }
}
