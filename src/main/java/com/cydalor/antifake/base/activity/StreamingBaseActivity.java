/*
 * Base activity for screens with a title bar and a container that holds a back stack of
 * StreamingBaseFragment. Subclasses must call init once their layout is set, because every
 * title-bar method uses the views it looks up. The left button and the back key take the same
 * path: they notify the left listener and then call removeFragment, which pops one fragment or
 * finishes the activity when at most one entry is left. addFragment replaces the fragment in the
 * container given by getFragmentContentId, with an optional custom animation, and uses the
 * fragment's simple class name as both tag and back-stack name. isBack records whether the latest
 * navigation was forward or backward.
 */
package com.cydalor.antifake.base.activity;

import android.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.fragment.StreamingBaseFragment;
import com.cydalor.antifake.constant.Constants;
import com.cydalor.antifake.utils.ActivityUtil;
import com.cydalor.antifake.utils.Utils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class StreamingBaseActivity extends RxAppCompatActivity implements View.OnClickListener {
    private Button mBtnBack;
    private Button mBtnRight;
    private TextView mTvTitle;
    private LinearLayout mLiTitle;
    private LinearLayout mLlRoot;
    /**
     * Set true by removeFragment and false by addFragmentImp, so it tells whether the latest stack
     * change was a removal.
     */
    private boolean isBack;

    @Override
    public void onBackPressed() {
        // Back handling is routed through removeFragment, so the fragment stack decides whether a
        // fragment is popped or the activity is finished.
        if (mOnLeftClickListener != null) {
            mOnLeftClickListener.onBackClick();
        }
        removeFragment();
    }

    /**
     * Must run after a layout with ll_root, ll_title, bn_left, tv_title and bn_right is set; until
     * then every title-bar setter dereferences null fields.
     */
    protected void init() {
        mLlRoot = findViewById(R.id.ll_root);
        mLiTitle = findViewById(R.id.ll_title);
        mBtnBack = findViewById(R.id.bn_left);
        mBtnBack.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnRight = findViewById(R.id.bn_right);
        mBtnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id, and only bn_left and bn_right register this activity
        // as their listener.
        switch (v.getId()) {
            case R.id.bn_left:
                if (mOnLeftClickListener != null) {
                    mOnLeftClickListener.onBackClick();
                }
                removeFragment();
                break;
            case R.id.bn_right:
                if (mOnRightClickListener != null) {
                    mOnRightClickListener.onRightClick();
                }
                break;
        }
    }

    /**
     * 隐藏头部
     */
    public void hideTitleBar() {
        // Hides only the ll_title row, while mLlRoot stays visible with its background.
        mLiTitle.setVisibility(View.GONE);
    }

    /**
     * 获取左键
     */
    public Button getBtnBack() {
        return mBtnBack;
    }

    public void setToolBarBg(int resosurceId) {
        // Turns a color resource id into a color value, while setToolBarBackgroundResource passes
        // a drawable or color resource id straight to the view.
        mLlRoot.setBackgroundColor(getResources().getColor(resosurceId));
    }

    public void setToolBarBackgroundResource(int resosurceId) {
        mLlRoot.setBackgroundResource(resosurceId);
    }

    public void setTitleVisibility(int state) {
        // Takes View.VISIBLE, INVISIBLE or GONE and applies it to the whole root row, not only to
        // the title text.
        mLlRoot.setVisibility(state);
    }

    public LinearLayout getLlRoot() {
        return mLlRoot;
    }

    public void setLeftVisibility(int state) {
        mBtnBack.setVisibility(state);
    }


    /**
     * 设置右键是否可见
     */
    public void setRightVisibility(int state) {
        mBtnRight.setVisibility(state);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置左键内容
     */
    public void setLeftText(String str) {
        setLeftTextIcon(str, 0);
    }

    /**
     * 设置左键为图片
     */
    public void setLeftIcon(int id) {
        setLeftTextIcon(null, id);
    }

    /**
     * 设置左键文字和图片
     */
    public void setLeftTextIcon(String str, int id) {
        //设置左键不显示任何图片和文字
        mBtnBack.setText("");
        // Clears both text and drawable first, so each call fully replaces the earlier state; for
        // example setLeftIcon(id) leaves an icon and empty text even if the button had text
        // before.
        mBtnBack.setCompoundDrawables(null, null, null, null);
        // An empty or null str leaves the text blank, and id 0 leaves no drawable; the drawable
        // goes in the start (left) slot.
        if (!TextUtils.isEmpty(str)) {
            mBtnBack.setText(str);
        }
        if (id != 0) {
            mBtnBack.setCompoundDrawables(Utils.getTitleDrawable(id), null, null, null);
        }
    }

    public void setRightText(String str) {

    }

    /**
     * 设置右键为图标
     */
    public void setRightIcon(int id) {
        setRightTextIcon(null, id);
    }

    /**
     * 设置右键文字和图标
     */
    public void setRightTextIcon(String str, int id) {
        //设置右键不显示任何图片和文字
        mBtnRight.setText("");
        // Same reset-then-set order as setLeftTextIcon, but the drawable goes in the end (right)
        // slot, after the text.
        mBtnRight.setCompoundDrawables(null, null, null, null);
        if (!TextUtils.isEmpty(str))
            mBtnRight.setText(str);
        if (id != 0) {
            mBtnRight.setCompoundDrawables(null, null, Utils.getTitleDrawable(id), null);
        }
    }


    private OnRightClickListener mOnRightClickListener;
    private OnLeftClickListener mOnLeftClickListener;

    public void setRightOnClick(OnRightClickListener onRightClickListener) {
        mOnRightClickListener = onRightClickListener;
    }

    public Button getmBtnRight() {
        return mBtnRight;
    }

    public void setLeftOnClick(OnLeftClickListener onLeftClickListener) {
        mOnLeftClickListener = onLeftClickListener;
    }

    /**
     * Package-private, unlike OnLeftClickListener, so only classes in this package can implement
     * it.
     */
    interface OnRightClickListener {
        void onRightClick();
    }

    public interface OnLeftClickListener {
        void onBackClick();
    }

    public boolean isBack() {
        return isBack;
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    public void addFragment(StreamingBaseFragment fragment) {
        // Uses Constants.NOT as the style; the switch in addFragmentImp sets an animation only for
        // the eight SwitchAnimation values, and any other value adds none.
        addFragmentImp(fragment, Constants.NOT);
    }

    public void addFragment(StreamingBaseFragment fragment, @SwitchAnimation int transitionStyle) {
        addFragmentImp(fragment, transitionStyle);
    }

    private void addFragmentImp(StreamingBaseFragment fragment, @SwitchAnimation int transitionStyle) {
        // Compares the fragment found under this class name with the same instance, so re-adding
        // that instance does nothing; a new instance of the same class passes and pushes another
        // entry with the same name.
        if (getFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) != fragment) {
            setBack(false);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Custom animations have to be set on the transaction before replace, because they
            // apply only to operations added after them.
            switch (transitionStyle) {
                case SwitchAnimation.SCALEX:
                    this.transitionScaleX(transaction);
                    break;
                case SwitchAnimation.SCALEY:
                    this.transitionScaleY(transaction);
                    break;
                case SwitchAnimation.SCALEXY:
                    this.transitionScaleXY(transaction);
                    break;
                case SwitchAnimation.FADE:
                    this.transitionFade(transaction);
                    break;
                case SwitchAnimation.FLIP_HORIZONTAL:
                    this.transitionFlipHorizontal(transaction);
                    break;
                case SwitchAnimation.FLIP_VERTICAL:
                    this.transitionFlipVertical(transaction);
                    break;
                case SwitchAnimation.SLIDE_VERTICAL:
                    this.transitionSlideVertical(transaction);
                    break;
                case SwitchAnimation.SLIDE_HORIZONTAL:
                    this.transitionSlideHorizontal(transaction);
                    break;
                default:
                    break;
            }
            // replace removes whatever the container holds; commitAllowingStateLoss lets this run
            // even after the state has been saved, and such a change may then be lost if the
            // activity is restored.
            transaction.replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName()).
                    addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    public void removeFragment() {
        setBack(true);
        // With two entries, the pop shows the first fragment again; with one or none, popping
        // would leave the container empty, so the current activity is finished through
        // ActivityUtil instead.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            ActivityUtil.getInstance().finishCurrentActivity();
        }
    }

    private void transitionScaleX(FragmentTransaction transaction) {
        // setCustomAnimations takes enter, exit, popEnter and popExit; the scale and fade styles
        // reuse one pair for both push and pop.
        transaction.setCustomAnimations(R.animator.scalex_enter, R.animator.scalex_exit, R.animator.scalex_enter, R.animator.scalex_exit);
    }

    private void transitionScaleY(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.animator.scaley_enter, R.animator.scaley_exit, R.animator.scaley_enter, R.animator.scaley_exit);
    }

    private void transitionScaleXY(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.animator.scalexy_enter, R.animator.scalexy_exit, R.animator.scalexy_enter, R.animator.scalexy_exit);
    }

    private void transitionFade(FragmentTransaction transaction) {
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
    }

    private void transitionFlipHorizontal(FragmentTransaction transaction) {
        // The flip and slide styles use mirrored right and left animators, so popping runs the
        // movement in the opposite direction from pushing.
        transaction.setCustomAnimations(R.animator.card_flip_horizontal_right_in, R.animator.card_flip_horizontal_left_out, R.animator.card_flip_horizontal_left_in, R.animator.card_flip_horizontal_right_out);
    }

    private void transitionFlipVertical(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.animator.card_flip_vertical_right_in, R.animator.card_flip_vertical_left_out, R.animator.card_flip_vertical_left_in, R.animator.card_flip_vertical_right_out);
    }

    private void transitionSlideVertical(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.animator.slide_fragment_vertical_right_in, R.animator.slide_fragment_vertical_left_out, R.animator.slide_fragment_vertical_left_in, R.animator.slide_fragment_vertical_right_out);
    }

    private void transitionSlideHorizontal(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.animator.slide_fragment_horizontal_right_in, R.animator.slide_fragment_horizontal_left_out, R.animator.slide_fragment_horizontal_left_in, R.animator.slide_fragment_horizontal_right_out);
    }

    /**
     * the transition style you want to use
     */
    @IntDef({
            // SOURCE retention means the annotation only lets lint check that an int argument is
            // one of these eight constants; nothing of it remains at run time.
            SwitchAnimation.SCALEX,
            SwitchAnimation.SCALEY,
            SwitchAnimation.SCALEXY,
            SwitchAnimation.FADE,
            SwitchAnimation.FLIP_HORIZONTAL,
            SwitchAnimation.FLIP_VERTICAL,
            SwitchAnimation.SLIDE_VERTICAL,
            SwitchAnimation.SLIDE_HORIZONTAL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchAnimation {
        int SCALEX = 0;
        int SCALEY = 1;
        int SCALEXY = 2;
        int FADE = 3;
        int FLIP_HORIZONTAL = 4;
        int FLIP_VERTICAL = 5;
        int SLIDE_VERTICAL = 6;
        int SLIDE_HORIZONTAL = 7;
    }

    /**
     * the id of this activity`s content
     */
    protected abstract int getContentViewId();

    /**
     * the id of fragment`s container
     */
    protected abstract int getFragmentContentId();

}
