/*
 * Drives the battery graphic's animation. A flash ImageView pulses its alpha without end. The
 * LhBatteryView level either animates up from 0 to the stored level or is set directly. The order
 * of calls is setLevel, then init, then start. start and end do nothing before init. end stops the
 * set and restores the flash to full opacity.
 */
package evrarel.app.lock.applock.fingerprint.views;

import a.a.a.a.a.LhBatteryView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class LhBatteryViewHelp {

    private AnimatorSet mAnimatorSet;
    private LhBatteryView mBatteryView;
    /**
     * Read only inside init, so changing it after init does not change the animation already
     * built.
     */
    private float level;
    private ImageView flash;

    public LhBatteryViewHelp(LhBatteryView mBatteryView, ImageView flash) {
        this.mBatteryView = mBatteryView;
        this.flash = flash;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void start() {
        if (this.mAnimatorSet != null) {
            this.mAnimatorSet.start();
        }
    }

    public void init(boolean needAnim) {
        initWithAnimation(needAnim);
    }

    private void initWithAnimation(boolean needAnim) {
        List<Animator> animators = new ArrayList<Animator>();

        // The "alpha" property drives ImageView.setAlpha(int) on the 0–255 scale, fading from
        // fully opaque to 50.
        ObjectAnimator flashAlphaAnim = ObjectAnimator.ofInt(this.flash, "alpha", 255, 50);
        flashAlphaAnim.setRepeatCount(ValueAnimator.INFINITE);
        // With infinite REVERSE repeats the value swings 255→50→255, each leg taking 2000 ms.
        flashAlphaAnim.setRepeatMode(ValueAnimator.REVERSE);
        flashAlphaAnim.setDuration(2000);
        animators.add(flashAlphaAnim);

        if (needAnim) {
            // Level
            ObjectAnimator levelAnim = ObjectAnimator.ofFloat(this.mBatteryView, "level", 0f, this.level);
            levelAnim.setDuration(5000);
            levelAnim.setInterpolator(new DecelerateInterpolator());
            animators.add(levelAnim);
        } else {
            this.mBatteryView.setLevel(this.level);
        }
        this.mAnimatorSet = new AnimatorSet();
        // The flash animator repeats forever, so the set never finishes on its own and end() must
        // be called to stop it.
        this.mAnimatorSet.playTogether(animators);
    }

    public void end() {
        if (this.mAnimatorSet != null) {
            this.mAnimatorSet.end();
            // Resets the alpha to fully opaque wherever the pulse was when it stopped.
            this.flash.setAlpha(255);
        }
    }
}
