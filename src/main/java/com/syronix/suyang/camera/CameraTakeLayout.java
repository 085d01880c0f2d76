/*
 * Provides a bar of one to three selectable int modes, made of a draggable selector, up to three
 * buttons and three text labels. Callers must call setModeAndTitles first, because the styling,
 * selection and touch code all read the modes array it stores. A mode can change through a button
 * tap, a label tap, a drag that snaps to the nearest button on release, or setModeValue. Each of
 * these updates currentIndex, slides the selector with a translationX animation and then notifies
 * the listener. Button taps, label taps and setModeValue calls are ignored while the animating
 * flag is set during a slide.
 */
package com.syronix.suyang.camera;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syronix.suyang.lib_base_photo_camera.R;

import java.util.ArrayList;
import java.util.List;

public class CameraTakeLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Buttons for the active modes, in mode order. updateModeViews rebuilds this list, so list
     * index i refers to modes[i], and snapping and selection depend on that mapping.
     */
    private List<ImageView> modeViews = new ArrayList<>();
    /**
     * The three labels in left-to-right slot order. The list is filled only in initViews, so in
     * the left-aligned two-mode layout the label index is one higher than the mode index.
     */
    private List<TextView> modeTextViews = new ArrayList<>();
    private Context context;
    /**
     * Mode values stored by setModes. The field is null until setModeAndTitles runs, and many
     * methods read it without a null check.
     */
    private int[] modes;
    private RelativeLayout bgButtonLayout;
    private View leftTwoButtonView;
    private View rightTwoButtonView;
    private View multiModeBgView;
    private ImageView leftButton;
    private ImageView centerButton;
    private ImageView rightButton;

    /**
     * The sliding selector. Its translationX is its offset from its laid-out position, and its tag
     * holds the mode value it currently shows.
     */
    private ImageView dragTouchView;
    private TextView modeOneView;
    private TextView modeTwoView;
    private TextView modeThreeView;

    /**
     * Half the selector's width, refreshed on every layout pass and zero before the first one.
     * isDragOutOfBounds uses it to compute the drag limits.
     */
    private int halfDragWidth;
    /**
     * Screen x of the last move that was applied. A rejected move does not advance it.
     */
    private float lastRawX;
    /**
     * The press position and press time are used on release to tell a tap from a drag.
     */
    private float downRawX;
    private long downTime;

    private OnModeChangeListener modeChangeListener;
    /**
     * When true, the next mode change still restyles the labels and retags the selector but skips
     * the listener, then the flag clears itself.
     */
    private boolean skipNextCallback;
    /**
     * Only matters for two modes. True puts them on the left and center buttons and starts on mode
     * 1. False puts them on the center and right buttons and starts on mode 0.
     */
    private boolean rightAligned;
    /**
     * Set while a selector slide runs. onClick, the label listener and setModeValue return early
     * while it is set.
     */
    private boolean animating;

    public CameraTakeLayout(Context context) {
        this(context, null);
    }

    public CameraTakeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout into this view and caches the children. The labels are added to the list
     * in the order one, two, three, which is the slot order updateTextStyles indexes by.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.camera_change_layout, this, true);
        bgButtonLayout = view.findViewById(R.id.bg_button_layout);
        leftTwoButtonView = view.findViewById(R.id.two_button_view_left);
        rightTwoButtonView = view.findViewById(R.id.two_button_view_right);
        multiModeBgView = view.findViewById(R.id.multi_mode_bg_view);
        leftButton = view.findViewById(R.id.button_left);
        centerButton = view.findViewById(R.id.button_center);
        rightButton = view.findViewById(R.id.button_right);
        dragTouchView = view.findViewById(R.id.drag_touch_view);
        modeOneView = view.findViewById(R.id.camera_take_photo_type_one);
        modeTwoView = view.findViewById(R.id.camera_take_photo_type_two);
        modeThreeView = view.findViewById(R.id.camera_take_photo_type_three);
        modeTextViews.add(modeOneView);
        modeTextViews.add(modeTwoView);
        modeTextViews.add(modeThreeView);
    }

    /**
     * Chooses which labels show, so they sit above the buttons that updateModeViews assigned, and
     * which label looks selected. The default selectedIndex 1 highlights the middle label, where a
     * single title or the starting mode of the other layouts appears. The left-aligned two-mode
     * layout passes 0 instead, which updateTextStyles shifts to label two.
     */
    private void setTitles(String... titles) {
        if (titles == null || (titles.length < 0 || titles.length > 3)) {
            throw new RuntimeException("crash on CameraTakeLayout setMode method, do not apply more than three modes");
        }
        int selectedIndex = 1;
        if (titles.length == 2) {
            if (!rightAligned) {
                selectedIndex = 0;
            }
        }
        updateTextStyles(selectedIndex);

        switch (titles.length) {
            // A single title goes on the middle label. The outer labels are hidden but still take
            // up space, and this case sets no click listeners.
            case 1: {
                modeOneView.setVisibility(View.INVISIBLE);
                modeTwoView.setVisibility(View.VISIBLE);
                modeThreeView.setVisibility(View.INVISIBLE);
                modeTwoView.setText(titles[0]);

            } break;
            case 2: {
                // Right-aligned titles go on labels one and two, above the left and center
                // buttons. Otherwise they go on labels two and three, above the center and right
                // buttons.
                if (rightAligned) {
                    modeOneView.setVisibility(View.VISIBLE);
                    modeThreeView.setVisibility(View.INVISIBLE);
                    modeOneView.setText(titles[0]);
                    modeTwoView.setText(titles[1]);
                    modeOneView.setOnClickListener(modeClickListener);
                } else {
                    modeOneView.setVisibility(View.INVISIBLE);
                    modeThreeView.setVisibility(View.VISIBLE);
                    modeTwoView.setText(titles[0]);
                    modeThreeView.setText(titles[1]);
                    modeThreeView.setOnClickListener(modeClickListener);
                }
                modeTwoView.setVisibility(View.VISIBLE);
                modeTwoView.setOnClickListener(modeClickListener);
            }break;
            case 3: {
                modeOneView.setVisibility(View.VISIBLE);
                modeTwoView.setVisibility(View.VISIBLE);
                modeThreeView.setVisibility(View.VISIBLE);
                modeOneView.setText(titles[0]);
                modeTwoView.setText(titles[1]);
                modeThreeView.setText(titles[2]);
                modeOneView.setOnClickListener(modeClickListener);
                modeTwoView.setOnClickListener(modeClickListener);
                modeThreeView.setOnClickListener(modeClickListener);
            }
            break;
        }
    }

    /**
     * selectedIndex is a mode index. The selected label gets 13sp bold text in color c2_1 and the
     * others 12sp normal text in c2_3. For example, modes {3,8} left-aligned with selectedIndex 1
     * makes only label three bold.
     */
    private void updateTextStyles(int selectedIndex) {
        for (int i = 0; i < modeTextViews.size(); i++) {
            TextView textView = modeTextViews.get(i);
            boolean selected = false;
            if (modes.length == 2 && !rightAligned) {
                if (i - 1 == selectedIndex) {
                    selected = true;
                }
            } else {
                if (selectedIndex == i) {
                    selected = true;
                }
            }

            if (selected) {
                textView.setTextSize(13);
                textView.setTextColor(ContextCompat.getColor(context ,R.color.c2_1));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTextSize(12);
                textView.setTextColor(ContextCompat.getColor(context, R.color.c2_3));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * The order of steps matters. rightAligned must be set before setModes uses it to assign
     * buttons, and setModes must run before setTitles because updateTextStyles reads the modes
     * array.
     */
    public void setModeAndTitles(int[] modes, String[] titles, boolean rightAligned) {
        this.rightAligned = rightAligned;
        setModes(modes);
        setTitles(titles);
    }

    /**
     * Uses the left-aligned layout, so a two-mode set starts on mode 0.
     */
    public void setModeAndTitles(int[] modes, String[] titles) {
        setModeAndTitles(modes, titles, false);
    }

    /**
     * Throws a RuntimeException for null, empty or longer-than-three input. Otherwise it stores
     * the caller's array itself, then rebuilds the button mapping and the layout.
     */
    private void setModes(int... modes) {
        if (modes == null || (modes.length < 1 || modes.length > 3)) {
            throw new RuntimeException("crash on CameraTakeLayout setMode method, do not apply more than three modes");
        }
        this.modes = modes;
        updateModeViews();
        setupLayoutForModes(modes);
    }

    public void setModeChangedListener(OnModeChangeListener listener) {
        this.modeChangeListener = listener;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it also affect lookups here.
     */
    public int[] getModes() {
        return modes;
    }

    /**
     * Tags each used button with its mode value, lists the buttons in mode order and resets
     * currentIndex to the mode on the center button. For example, modes {2,5} right-aligned gives
     * left button 2, center button 5 and currentIndex 1.
     */
    private void updateModeViews() {
        modeViews.clear();
        if (modes.length == 2) {
            if (rightAligned) {
                leftButton.setTag(modes[0]);
                centerButton.setTag(modes[1]);
                modeViews.add(leftButton);
                modeViews.add(centerButton);
                dragTouchView.setTag(modes[1]);
                currentIndex = 1;
            } else {
                centerButton.setTag(modes[0]);
                rightButton.setTag(modes[1]);
                modeViews.add(centerButton);
                modeViews.add(rightButton);
                dragTouchView.setTag(modes[0]);
                currentIndex = 0;
            }
        } else if (modes.length == 3) {
            leftButton.setTag(modes[0]);
            centerButton.setTag(modes[1]);
            rightButton.setTag(modes[2]);
            modeViews.add(leftButton);
            modeViews.add(centerButton);
            modeViews.add(rightButton);
            dragTouchView.setTag(modes[1]);
            currentIndex = 1;
        } else if (modes.length == 1) {
            currentIndex = 0;
            modeViews.add(centerButton);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read after super.onLayout, so the selector's width is the one set by this layout pass.
        halfDragWidth = dragTouchView.getWidth() / 2;
    }

    /**
     * Shows the background pieces for the mode count and wires the listeners. It always marks the
     * center button selected, which matches the starting currentIndex in every layout.
     */
    private void setupLayoutForModes(int[] modes) {
        centerButton.setSelected(true);
        switch (modes.length) {
            // A single mode has no track. The selector only reports taps through onModeClicked and
            // cannot be dragged.
            case 1: {
                leftTwoButtonView.setVisibility(View.GONE);
                rightTwoButtonView.setVisibility(View.GONE);
                multiModeBgView.setVisibility(View.GONE);
                bgButtonLayout.setVisibility(View.GONE);
                dragTouchView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyModeClicked();
                    }
                });
                dragTouchView.setOnTouchListener(null);
            } break;
            case 2: {
                // Right-aligned two modes use the left and center buttons. addRule with 0 removes
                // the opposite alignment, so the center button pins to the parent's right edge.
                if (rightAligned) {
                    leftTwoButtonView.setVisibility(View.GONE);
                    rightTwoButtonView.setVisibility(View.VISIBLE);
                    bgButtonLayout.setVisibility(VISIBLE);
                    leftButton.setVisibility(VISIBLE);
                    rightButton.setVisibility(GONE);
                    leftButton.setOnClickListener(this);
                    rightButton.setOnClickListener(null);
                    ((RelativeLayout.LayoutParams) centerButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    ((RelativeLayout.LayoutParams) centerButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                } else {
                    // The mirror image of the right-aligned case: the center button pins left and
                    // the right button carries the second mode.
                    leftTwoButtonView.setVisibility(View.VISIBLE);
                    rightTwoButtonView.setVisibility(View.GONE);
                    bgButtonLayout.setVisibility(VISIBLE);
                    leftButton.setVisibility(GONE);
                    rightButton.setVisibility(VISIBLE);
                    rightButton.setOnClickListener(this);
                    leftButton.setOnClickListener(null);
                    ((RelativeLayout.LayoutParams) centerButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    ((RelativeLayout.LayoutParams) centerButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                }
                multiModeBgView.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.VISIBLE);
                dragTouchView.setOnTouchListener(dragTouchListener);
                centerButton.setOnClickListener(this);
            } break;
            // With three modes, every button responds to clicks and the selector can be dragged
            // across the whole track.
            case 3: {
                leftTwoButtonView.setVisibility(View.GONE);
                rightTwoButtonView.setVisibility(View.GONE);
                multiModeBgView.setVisibility(View.VISIBLE);
                bgButtonLayout.setVisibility(View.VISIBLE);
                dragTouchView.setOnTouchListener(dragTouchListener);
                leftButton.setOnClickListener(this);
                centerButton.setOnClickListener(this);
                rightButton.setOnClickListener(this);
            } break;
        }
    }

    /**
     * Taps on the already-selected button are ignored. The loop deselects every button while
     * recording the index of the old selection as previousIndex and the tapped button's index as
     * currentIndex. The slide then runs from the old slot to the new one before the listener hears
     * of the new mode.
     */
    @Override
    public void onClick(View v) {
        if (animating) {
            return;
        }
        if (v instanceof ImageView) {
            if (!((ImageView) v).isSelected()) {
                for (int i = 0; i < modeViews.size(); i++) {
                    ImageView current = modeViews.get(i);
                    if (current.isSelected()) {
                        previousIndex = i;
                    }
                    if (current.getId() == v.getId()) {
                        currentIndex = i;
                    }
                    modeViews.get(i).setSelected(false);
                }
                v.setSelected(true);
                animateToMode(previousIndex, currentIndex);
                notifyModeChanged();
            }
        }
    }

    /**
     * Maps each label to a mode index, using the same slot shift as updateTextStyles. In the
     * left-aligned two-mode layout, label two is mode 0 and label three is mode 1; in the other
     * layouts, label i is mode i.
     */
    private View.OnClickListener modeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (animating) {
                return;
            }
            int id = v.getId();
            if (id == R.id.camera_take_photo_type_one) {
                selectMode(0);
            } else if (id == R.id.camera_take_photo_type_two) {
                if (modes.length == 2) {
                    selectMode(rightAligned ? 1 : 0);
                } else {
                    selectMode(1);
                }
            } else if (id == R.id.camera_take_photo_type_three) {
                if (modes.length == 2 && !rightAligned) {
                    selectMode(1);
                } else {
                    selectMode(2);
                }
            }
        }
    };

    private View.OnTouchListener dragTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean sendClick = false;
            switch (event.getAction()) {
                // Returning true claims the gesture, so the later move and up events reach this
                // listener.
                case MotionEvent.ACTION_DOWN: {
                    downRawX = event.getRawX();
                    lastRawX = downRawX;
                    downTime = SystemClock.uptimeMillis();
                    dragTouchView.setBackgroundResource(R.drawable.middle_button_bg_pressed);

                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    float x = event.getRawX();
                    // The delta is measured from the last applied position and truncated to whole
                    // pixels. A move that would cross a bound is dropped without advancing
                    // lastRawX, so the selector stops short of that bound.
                    int deltaX = (int) (x - lastRawX);
                    if (!isDragOutOfBounds(deltaX)) {
                        dragBy(deltaX);
                        lastRawX = x;
                    }
                } break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragTouchView.setBackgroundResource(R.drawable.middle_button_bg_normal);
                    // A release within 100 ms and under 8 raw pixels of the press counts as a tap.
                    // It reports onModeClicked only if the selector's tag equals the current mode
                    // and a listener is set. Anything else, including a tap with no listener,
                    // snaps to the nearest button.
                    if (SystemClock.uptimeMillis() - downTime < 100 && Math.abs(event.getRawX() - downRawX) < 8) {
                        if ((int)dragTouchView.getTag() == getCurrentModeValue() && modeChangeListener != null) {
                            sendClick = true;
                        }
                    }
                    if (sendClick) {
                        notifyModeClicked();
                    } else {
                        snapToNearestMode();
                    }
            }
            return false;
        }
    };

    /**
     * If the user dragged the bar out of bounds don't let them drag any more that direction.
     *
     * @param deltaX  the amount the mode selector changed during drag
     */
    private boolean isDragOutOfBounds(float deltaX) {
        // The allowed translation range depends on the layout. For example, with width 600 and
        // halfDragWidth 50, three modes allow -250 to 250, right-aligned two modes allow -250 to
        // 0, and left-aligned two modes allow 0 to 250.
        boolean outOfLeft = dragTouchView.getTranslationX() + deltaX > getWidth() / 2 - halfDragWidth;
        boolean outOfRight = false;
        if (modes.length == 2) {
            if (rightAligned) {
                outOfLeft = dragTouchView.getTranslationX() + deltaX < halfDragWidth - getWidth() / 2;
                outOfRight = dragTouchView.getTranslationX() + deltaX > 0;
            } else {
                outOfRight = dragTouchView.getTranslationX() + deltaX < 0;
            }
        } else if (modes.length == 3) {
            outOfRight = dragTouchView.getTranslationX() + deltaX < halfDragWidth - getWidth() / 2;
        }
        if (!(outOfLeft || outOfRight)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Return selector mode to the closest mode when done dragging.
     */
    private void snapToNearestMode() {
        if (modes.length < 2) {
            return;
        }

        // snapX is the selector's current visual left edge, in its parent's coordinates.
        int snapX = (int) (dragTouchView.getLeft() + dragTouchView.getTranslationX());
        int snapToOffset;
        // -100 means no candidate yet. The first visible button always takes the slot, and a later
        // button replaces it only when strictly closer, so ties go to the lower mode index.
        int minimum = -100;
        int selectedIndex = 0;
        View closestView = null;
        for (int i = 0; i < modeViews.size(); i++) {
            View v = modeViews.get(i);
            if (v.getVisibility() == View.GONE) {
                continue;
            }
            int offset = getViewOffset(v);
            if (minimum < 0) {
                minimum = Math.abs(offset - snapX);
            } else if (Math.abs(offset - snapX) < minimum) {
                minimum = Math.abs(offset - snapX);
            } else {
                continue;
            }
            selectedIndex = i;
            closestView = v;
        }
        // For example, button offsets 0, 200 and 400 with snapX 70 give distances 70, 130 and 330,
        // so mode 0 wins and the selector slides by -70.
        snapToOffset = getViewOffset(closestView);
        // Slides first and notifies only if the chosen mode differs. It then resyncs the buttons'
        // selected state even when the mode is unchanged.
        animateDrag(snapToOffset - snapX, 100);
        if (selectedIndex != currentIndex) {
            currentIndex = selectedIndex;
            notifyModeChanged();
        }
        updateSelectedState(selectedIndex);
    }

    /**
     * Deselects every mode button and selects the one at selectedIndex. It does nothing when there
     * are fewer than two modes.
     */
    private void updateSelectedState(int selectedIndex) {
        if (modes.length < 2) {
            return;
        }
        if (modeViews == null || modeViews.size() == 0 || modeViews.size() < selectedIndex - 1) {
            return;
        }
        for (int i = 0; i < modeViews.size(); i++) {
            modeViews.get(i).setSelected(false);
        }
        modeViews.get(selectedIndex).setSelected(true);
    }

    /**
     * animateToMode needs the old index, so the slide starts before currentIndex changes, and
     * notifyModeChanged then reads the new index. Choosing the current index does nothing.
     */
    private void selectMode(int index) {
        int oldIndex = currentIndex;
        if (index != oldIndex) {
            animateToMode(oldIndex, index);
            currentIndex = index;
            notifyModeChanged();
            updateSelectedState(index);
        }
    }

    /**
     * Picks the last index that holds the mode, and a value not in modes falls back to index 0.
     * For example, with modes {5,7,5}, mode 5 picks index 2 and mode 9 picks index 0.
     */
    public void setModeValue(int mode) {
        if (animating) {
            return;
        }
        int index = 0;
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == mode){
                index = i;
            }
        }
        selectMode(index);
    }

    /**
     * Slide the mode selector from one mode position to another.
     * @param oldIndex index of the mode the selector starts at
     * @param newIndex index of the mode the selector moves to
     */
    private void animateToMode(int oldIndex, int newIndex) {
        float width = getOffsetBetween(oldIndex, newIndex);
        animateDrag(width, 200);
    }

    /**
     * Returns how far the selector must travel along x. With three modes it uses bgButtonLayout's
     * children by index, so their child order must match the mode order. With two modes only the
     * direction matters, and moving to a lower index always targets mode 0's button. For example,
     * left-aligned with the center button at left 0 and the right button at left 200, going from 0
     * to 1 returns 200.
     */
    private float getOffsetBetween(int oldIndex, int newIndex) {
        int fromOffset;
        int toOffset;
        if (modes.length == 3) {
            fromOffset = bgButtonLayout.getChildAt(oldIndex).getLeft();
            toOffset = bgButtonLayout.getChildAt(newIndex).getLeft();

        } else {
            if (rightAligned) {
                fromOffset = (oldIndex > newIndex ? centerButton : leftButton).getLeft();
                toOffset = (oldIndex > newIndex ? leftButton : centerButton).getLeft();
            } else {
                fromOffset = (oldIndex > newIndex ? rightButton : centerButton).getLeft();
                toOffset = (oldIndex > newIndex ? centerButton : rightButton).getLeft();
            }
        }
        return toOffset - fromOffset;
    }

    /**
     * Animates translationX from its current value by width, taking the duration from the distance
     * at 0.56 ms per pixel, so 200 px lasts 112 ms. The animating flag stays set from start until
     * the animation ends or is cancelled.
     */
    private void animateDrag(float width, long duration) {
        float oldTranslation = dragTouchView.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(dragTouchView, "translationX", oldTranslation, oldTranslation + width);
        animator.setDuration((long) Math.abs(width * 0.560000f));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Moves the selector immediately, with no animation and no bounds check, so callers must check
     * the bounds first.
     */
    private void dragBy(float x) {
        float oldTranslation = dragTouchView.getTranslationX();
        dragTouchView.setTranslationX(oldTranslation + x);
    }

    /**
     * Gives a button's x for snapping. Two-mode offsets add bgButtonLayout's left, three-mode
     * offsets use the button's left alone, and a null view or a single mode gives 0.
     */
    private int getViewOffset(View v) {
        if (v == null || modes.length < 2) {
            return 0;
        } else if (modes.length == 2) {
            return v.getLeft() + bgButtonLayout.getLeft();
        } else {
            return v.getLeft();
        }
    }

    /**
     * Index into modes of the selected mode, not the mode value itself.
     */
    int currentIndex = 0;
    /**
     * Written only by onClick, where it marks the slot a slide starts from.
     */
    int previousIndex = 0;

    /**
     * Restyles the labels and retags the selector before the callback, even when the callback is
     * skipped, so the touch listener's tap check compares against the new mode.
     */
    private void notifyModeChanged() {
        if (modes.length < 2) {
            return;
        }
        updateTextStyles(currentIndex);
        dragTouchView.setTag(getCurrentModeValue());

        if (skipNextCallback) {
            skipNextCallback = false;
            return;
        }

        if (modeChangeListener != null) {
            modeChangeListener.onModeChanged(getCurrentModeValue());
        }
    }

    /**
     * Fires for a tap on the selector while it shows the current mode, or for any selector tap in
     * the single-mode layout.
     */
    private void notifyModeClicked() {
        if (modeChangeListener != null) {
            modeChangeListener.onModeClicked(getCurrentModeValue());
        }
    }

    /**
     * An out-of-range index falls back to the first mode. For example, modes {4,6} with
     * currentIndex 2 gives 4.
     */
    private int getCurrentModeValue() {
        return currentIndex < modes.length ? modes[currentIndex] : modes[0];
    }

    public void clearModeChangeListener() {
        if (modeChangeListener != null) {
            modeChangeListener = null;
        }
    }

    /**
     * Both callbacks receive values taken from the modes array, not indices.
     */
    public interface OnModeChangeListener {
        void onModeChanged(int newMode);
        void onModeClicked(int currentMode);
    }

    /** The shutter button in the middle. */
    public View getTakeView() {
        return centerButton;
    }

    /**
     * Only drops the listener.
     */
    public void release() {
        clearModeChangeListener();
    }
}
