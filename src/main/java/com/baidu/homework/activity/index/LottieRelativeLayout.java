/*
 * A bottom-tab icon view that shows either a static image or a Lottie animation, plus a separate
 * to-top transition used by the first tab. setPosition picks the static icon from parallel arrays
 * by position and tablet flag, and preloads the Lottie composition only for position 0.
 * showTabAnim then chooses between the static icon and replaying the animation, and
 * setSelected(false) falls back to the static icon. setIconSlideToTop plays an entry or return
 * transition and records mCurrentSelectedStatus, which restoreIconSlideStatus and showTabAnim read
 * later. Animations only run on API 26 and above; removeResourceAt must run before setPosition for
 * the shifted indexes to apply.
 */
package com.baidu.homework.activity.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yayaxiezi.R;

public class LottieRelativeLayout extends RelativeLayout {

    /**
     * Passed to every PatchProxy.proxy call below; whenever the returned result reports
     * isSupported, the method returns early and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in init; when false, every path shows the static ImageView and no composition is
     * ever loaded.
     */
    private boolean isShowLottie = false;
    /**
     * IN_TOTOP and OUT_TOTOP are inputs to setIconSlideToTop, while the SELECTED_* and UNSELECTED
     * values are stored in mCurrentSelectedStatus and passed to restoreIconSlideStatus, so
     * OUT_TOTOP and SELECTED_DEFAULT sharing 1 never meet in one comparison.
     */
    public static final int IN_TOTOP = 0;
    public static final int OUT_TOTOP = 1;
    public static final int SELECTED_DEFAULT = 1;
    public static final int SELECTED_TOTOP = 2;
    public static final int UNSELECTED = 0;
    private ImageView mIv;
    private LottieAnimationView mLottie;
    private LottieAnimationView mLottie_totop;
    private Context mContext;
    private int mPosition;
    /**
     * One flag for the whole view, not per position; it turns true only inside the async
     * composition callback.
     */
    private boolean isLoadlottie;
    /**
     * Set when a selected tab replays its animation; restoreIconSlideStatus(SELECTED_DEFAULT)
     * needs it before showing the Lottie view instead of the static icon.
     */
    private boolean playedAnimation;
    /**
     * Phone icons indexed by tab position; kept parallel with mIconOrigalRess, mLotties and
     * mOrigalLotties, which removeResourceAt shrinks together so one index still picks matching
     * entries.
     */
    private int[] mIconRess = {
            R.drawable.common_icon_tab_entry,
            R.drawable.common_icon_tab_my_course,
            R.drawable.common_icon_tab_user
    };

    private int[] mIconOrigalRess = {
            R.drawable.common_icon_tab_entry,
            R.drawable.common_icon_tab_my_course,
            R.drawable.common_icon_tab_user
    };

    /**
     * Asset paths handed to LottieCompositionFactory.fromAsset, chosen over mOrigalLotties when
     * mIsTablet is false.
     */
    private String[] mLotties = {
            "anim/breakthough_bottombar/lottie_icon_tab_entry.json",
            "anim/breakthough_bottombar/lottie_icon_tab_course.json",
            "anim/breakthough_bottombar/lottie_icon_tab_user.json"
    };

    private String[] mOrigalLotties = {
            "anim/breakthough_bottombar/lottie_icon_tab_entry.json",
            "anim/breakthough_bottombar/lottie_icon_tab_course.json",
            "anim/breakthough_bottombar/lottie_icon_tab_user.json"
    };

    /**
     * Stays -1 until setIconSlideToTop or restoreIconSlideStatus stores a status; showTabAnim only
     * checks it for SELECTED_TOTOP.
     */
    private int mCurrentSelectedStatus = -1;
    private boolean mIsTablet;

    /**
     * All three constructors end in init, so the child views exist before any other method runs.
     */
    public LottieRelativeLayout(Context context) {
        super(context);
        init();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mContext = getContext();
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout.
        View contentView = inflate(getContext(), R.layout.breakthrough_index_lottie_layout, this);
        mIv = contentView.findViewById(zyb.okhttp.R.id.icon);
        mLottie = contentView.findViewById(R.id.lottie);
        mLottie_totop = contentView.findViewById(R.id.lottie_totop);
        isLoadlottie = false;
        isShowLottie = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * A position at or past the chosen array's length leaves the current image untouched; for
     * example, after removeResourceAt(1) the arrays hold two entries, so position 2 changes
     * nothing. Only position 0 preloads its composition here, and other tabs load it lazily
     * through showTabAnim.
     */
    public void setPosition(int position, boolean isTablet) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isTablet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 818, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mPosition = position;
        mIsTablet = isTablet;
        if (isTablet) {
            if (position < mIconOrigalRess.length) {
                mIv.setImageResource(mIconOrigalRess[position]);
            }
        } else {
            if (position < mIconRess.length) {
                mIv.setImageResource(mIconRess[position]);
            }
        }

        if (position == 0 && !isLoadlottie) {
            loadlottie(position);
        }
    }

    public void showTabAnim(boolean isSelected, int selectedPosition) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0), new Integer(selectedPosition)}, this, changeQuickRedirect, false, 819, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // While the first tab is in the to-top state, a tab event only reapplies the slide-to-top
        // icon and plays no tab animation.
        if (mPosition == 0 && mCurrentSelectedStatus == SELECTED_TOTOP) {
            restoreIconSlideStatus(SELECTED_TOTOP);
            return;
        }
        // Hidden first so a finished to-top transition never overlaps the tab icon.
        mLottie_totop.setVisibility(GONE);
        if (!isShowLottie) {
            mLottie.setVisibility(GONE);
            mIv.setVisibility(VISIBLE);
            return;
        }
        if (isSelected) {
            // The first selection before the composition arrives shows the static icon and starts
            // the load; a later call with the flag set plays the animation.
            if (!isLoadlottie) {
                mLottie.setVisibility(GONE);
                mIv.setVisibility(VISIBLE);
                loadlottie(selectedPosition);
            } else {
                playedAnimation = true;
                mIv.setVisibility(GONE);
                mLottie.setVisibility(VISIBLE);
                // Cancelling and resetting progress to 0 makes every reselection replay from the
                // first frame.
                if (mLottie.isAnimating()) {
                    mLottie.cancelAnimation();
                }
                mLottie.setProgress(0);
                mLottie.playAnimation();
            }
        } else {
            // When unselected, the Lottie view is shown even if its composition has not yet been
            // set.
            mLottie.setVisibility(VISIBLE);
            mIv.setVisibility(GONE);
            if (!isLoadlottie) {
                loadlottie(selectedPosition);
            }
        }
    }

    /**
     * Returns immediately below API 26; otherwise position must be a valid index into the chosen
     * path array.
     */
    private void loadlottie(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 820, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isShowLottie) {
            return;
        }
        String url = mIsTablet ? mOrigalLotties[position] : mLotties[position];
        // The listener only runs once the asset has been parsed; a failed load never reaches it,
        // so isLoadlottie stays false and later showTabAnim calls start the load again.
        LottieCompositionFactory.fromAsset(mContext, url).addListener(new LottieListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Object composition) {
                if (PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 830, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyComposition((LottieComposition) composition);
            }

            public void applyComposition(LottieComposition composition) {
                if (PatchProxy.proxy(new Object[]{composition}, this, changeQuickRedirect, false, 829, new Class[]{LottieComposition.class}, Void.TYPE).isSupported) {
                    return;
                }
                mLottie.setComposition(composition);
                // Set only after setComposition, so showTabAnim's play branch always has a
                // composition in place.
                isLoadlottie = true;
            }
        });
    }


    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 821, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Deselection stops any running animation and returns to the static icon; selection leaves
        // visibility to showTabAnim.
        if (!selected) {
            mIv.setVisibility(VISIBLE);
            if (mLottie.isAnimating()) {
                mLottie.cancelAnimation();
            }
            mLottie.setVisibility(GONE);
        }
        super.setSelected(selected);
    }


    public void setIconSlideToTop(int isInTop) {
        if (PatchProxy.proxy(new Object[]{new Integer(isInTop)}, this, changeQuickRedirect, false, 822, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any value other than IN_TOTOP stores SELECTED_DEFAULT, but only IN_TOTOP and OUT_TOTOP
        // change any views.
        mCurrentSelectedStatus = isInTop == IN_TOTOP ? SELECTED_TOTOP : SELECTED_DEFAULT;
        if (isInTop == IN_TOTOP) {
            if (isShowLottie) {
                mLottie_totop.setAnimation("anim/breakthough_bottombar/lottie_entry_totop.json");
                // Old listeners are removed before cancelling, so cancelling the previous
                // transition cannot fire its end handler and set the wrong icon.
                mLottie_totop.removeAllAnimatorListeners();
                if (mLottie_totop.isAnimating()) {
                    mLottie_totop.cancelAnimation();
                }
                mLottie_totop.setProgress(0);
                mLottie_totop.playAnimation();
                mLottie_totop.addAnimatorListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 831, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The swap waits for the animation to start, so the static icon stays
                        // visible while the new asset is set up.
                        mLottie_totop.setVisibility(VISIBLE);
                        mIv.setVisibility(GONE);
                        mLottie.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 832, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The transition ends on the static slide-to-top image, with both Lottie
                        // views hidden.
                        mIv.setImageResource(R.drawable.common_icon_tab_slide_to_top);
                        showImageViewIcon();
                    }
                });
            } else {
                // Without Lottie support the view jumps straight to the final to-top icon.
                mIv.setImageResource(R.drawable.common_icon_tab_slide_to_top);
                showImageViewIcon();
            }
        } else if (isInTop == OUT_TOTOP) {
            if (isShowLottie) {
                mLottie_totop.setAnimation("anim/breakthough_bottombar/lottie_entry_returntop.json");
                mLottie_totop.removeAllAnimatorListeners();
                if (mLottie_totop.isAnimating()) {
                    mLottie_totop.cancelAnimation();
                }
                mLottie_totop.setProgress(0);
                mLottie_totop.playAnimation();
                mLottie_totop.addAnimatorListener(new AnimatorListenerAdapter() {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 833, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mLottie_totop.setVisibility(VISIBLE);
                        mIv.setVisibility(GONE);
                        mLottie.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 834, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The return transition settles on the default entry icon.
                        mIv.setImageResource(R.drawable.common_icon_tab_entry);
                        showImageViewIcon();
                    }
                });
            } else {
                showImageViewIcon();
                mIv.setImageResource(R.drawable.common_icon_tab_entry);
            }
        }
    }

    /**
     * Hides both Lottie views and leaves only the static ImageView visible.
     */
    private void showImageViewIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mLottie_totop.setVisibility(GONE);
        mLottie.setVisibility(GONE);
        mIv.setVisibility(VISIBLE);
    }


    /**
     * Returns a new array one shorter, or the same array when it is null or the index is out of
     * range. For example, with {a,b,c} and index 1 the first copy takes a, the second copies c
     * into slot 1, giving {a,c}.
     */
    private int[] removeElement(int[] ress, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ress, new Integer(index)}, this, changeQuickRedirect, false, 824, new Class[]{int[].class, Integer.TYPE}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }

        if (ress == null || index < 0 || index >= ress.length) {
            return ress;
        }

        int[] newRess = new int[ress.length - 1];
        System.arraycopy(ress, 0, newRess, 0, index);
        System.arraycopy(ress, index + 1, newRess, index, ress.length - index - 1);
        return newRess;
    }

    private String[] removeElement(String[] ress, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ress, new Integer(index)}, this, changeQuickRedirect, false, 825, new Class[]{String[].class, Integer.TYPE}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }

        if (ress == null || index < 0 || index >= ress.length) {
            return ress;
        }

        String[] newRess = new String[ress.length - 1];
        System.arraycopy(ress, 0, newRess, 0, index);
        System.arraycopy(ress, index + 1, newRess, index, ress.length - index - 1);
        return newRess;
    }

    /**
     * Removes the same index from all four arrays, so every later position shifts down by one.
     */
    public void removeResourceAt(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 826, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mIconRess = removeElement(mIconRess, index);
        mIconOrigalRess = removeElement(mIconOrigalRess, index);
        mLotties = removeElement(mLotties, index);
        mOrigalLotties = removeElement(mOrigalLotties, index);
    }

    public void restoreIconSlideStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 827, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // UNSELECTED keeps the stored status and only hides the to-top view.
        if (status != UNSELECTED) {
            mCurrentSelectedStatus = status;
        }
        if (status == UNSELECTED) {
            mLottie_totop.setVisibility(GONE);
        } else if (status == SELECTED_TOTOP) {
            mIv.setImageResource(R.drawable.common_icon_tab_slide_to_top);
            showImageViewIcon();
        } else if (status == SELECTED_DEFAULT) {
            mLottie_totop.setVisibility(GONE);
            // The Lottie view is only reshown when a composition is loaded and has been played at
            // least once; otherwise the default entry icon is shown.
            if (isShowLottie && isLoadlottie && playedAnimation) {
                mIv.setVisibility(GONE);
                mLottie.setVisibility(VISIBLE);
            } else {
                mIv.setVisibility(VISIBLE);
                mIv.setImageResource(R.drawable.common_icon_tab_entry);
                mLottie.setVisibility(GONE);
            }
        }
    }
}
