/*
 * Runs a prompt view's entry animation, chosen from the JSON keys "transition" and
 * "nudgeAnimation", and its exit animation. applyAnimation must run first, because it stores the
 * transition name, duration and bounce distance that dismiss, animateSlide, setReverse and the
 * slide reset runnables read later. Entry is one of these: a fade with a looping bounce, a fade
 * alone, a bounce alone, a slide in, or a repeating shine sweep. Exit is a fade out or a slide
 * out, and both register this object so that onAnimationEnd forwards the saved dismiss key and
 * value to the callback.
 */
package io.evdezo.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.AppResources;
import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.prompts.AppContext;
import io.evdezo.prompts.DismissHandler;

@Instrumented
public final class PromptAnimator implements Animation.AnimationListener {

    /**
     * Only used by onAnimationEnd, which casts it to DismissHandler; the cast throws
     * ClassCastException if it is any other AnimationCallback.
     */
    public AnimationCallback callback;
    public int shineWidth;
    public String transitionType;
    public String nudgeType;
    /**
     * Milliseconds, set by applyAnimation; the slide reset runnables read it only when they run,
     * so a change before then alters the slide-back speed.
     */
    public int duration;
    public int verticalDistance = 0;
    public ObjectAnimator bounceAnimator;
    /**
     * Bounce direction flag: when true the bounce moves by the negated distance, so it goes
     * upward.
     */
    public boolean reverse;
    /**
     * Saved by dismiss so that onAnimationEnd can pass them on once the exit animation finishes.
     */
    public String dismissKey;
    public String dismissValue;

    public PromptAnimator(int shineWidth, AnimationCallback callback, boolean reverse) {
        this.shineWidth = shineWidth;
        this.callback = callback;
        this.reverse = reverse;
    }

    public final void applyAnimation(RelativeLayout promptView, CoreJSONObject data) {
        this.transitionType = data.optString("transition", "none");
        this.nudgeType = data.optString("nudgeAnimation", "none");
        if (this.transitionType.equals("none") && this.nudgeType.equals("none")) return;
        // An empty value also stops everything. For example, transition "" with nudge "bounce"
        // still returns here, before rel_inner is shown.
        if (this.transitionType == null || this.transitionType.isEmpty()) return;
        if (this.nudgeType == null || this.nudgeType.isEmpty()) return;
        View rel_inner = promptView.findViewById(AppResources.ViewIds.rel_inner);
        rel_inner.setVisibility(View.VISIBLE);
        AnimatorSet container = new AnimatorSet();
        // Default duration is 1200 ms for the shine nudge and 750 ms otherwise.
        this.duration = data.optInt("duration", this.nudgeType.equals("shine") ? 1200 : 750);
        this.verticalDistance = data.optInt("verticalDistance", 40);
        // Only this combined case reaches the AnimationLoopListener and the start call at the end;
        // every other branch starts its own animation, or none, and returns.
        if (transitionType.equals("fade-in-out")
            && nudgeType.equals("bounce")) {
            ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(rel_inner, "alpha", 0f, 1f);
            fadeInAnim.setDuration(duration);
            // With the default 40 px, reverse gives -40, so the bounce swings upward instead of
            // downward.
            float vertical_dis = reverse ? -verticalDistance : verticalDistance;
            // A single value animates from the current translationY to it; infinite repeats in
            // REVERSE mode swing it back and forth once per duration.
            this.bounceAnimator = ObjectAnimator.ofFloat(rel_inner, "translationY", vertical_dis);
            this.bounceAnimator.setDuration(duration);
            this.bounceAnimator.setRepeatCount(-1);
            this.bounceAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            this.bounceAnimator.setInterpolator(new LinearInterpolator());
            container.playSequentially(fadeInAnim, this.bounceAnimator);
            // AnimatorSet.setInterpolator applies to each child, so the bounce also gets this
            // interpolator in place of the linear one.
            container.setInterpolator(new AccelerateInterpolator());
        } else {
            if (transitionType.equals("fade-in-out")) {
                // This fades the whole promptView, not rel_inner, once and without looping.
                ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(promptView, "alpha", 0f, 1f);
                fadeInAnim.setDuration(duration);
                fadeInAnim.start();
                return;
            } else if (nudgeType.equals("bounce")) {
                float vertical_dis = reverse ? -verticalDistance : verticalDistance;
                this.bounceAnimator = ObjectAnimator.ofFloat(rel_inner, "translationY", vertical_dis);
                this.bounceAnimator.setRepeatCount(-1);
                this.bounceAnimator.setDuration(duration);
                this.bounceAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                container.playSequentially(this.bounceAnimator);
                container.setInterpolator(new AccelerateInterpolator());
                container.start();
                return;
            } else if (transitionType.contains("slide")) {
                animateSlide(promptView, true);
                return;
            } else if (this.nudgeType.equals("shine")) {
                View rlShine = promptView.
                    findViewById(AppResources.ViewIds.rel_inner).
                    findViewById(AppResources.ViewIds.prompt).
                    findViewById(AppResources.ViewIds.prompt_content_view).
                    findViewById(AppResources.ViewIds.shine);
                int shineAnimWidth = this.shineWidth;
                int animationDuration = this.duration;
                try {
                    rlShine.setVisibility(View.VISIBLE);
                    // Moves the shine horizontally from 180 px left of its place to shineWidth px
                    // right of it, restarting each cycle without end.
                    TranslateAnimation translateAnimation = new TranslateAnimation(-180.0F, shineAnimWidth, 0, 0);
                    translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    translateAnimation.setDuration(animationDuration);
                    translateAnimation.setRepeatMode(Animation.RESTART);
                    translateAnimation.setRepeatCount(Animation.INFINITE);
                    translateAnimation.setFillAfter(false);
                    rlShine.startAnimation(translateAnimation);
                    return;
                } catch (Exception e) {
                    HSLLogger.printStackTrace(e);
                }
                return;
            }
            // Any other pairing, such as transition "none" with an unknown nudge, shows rel_inner
            // and animates nothing.
            return;
        }
        container.addListener(new AnimationLoopListener());
        container.start();
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Runs for the exit animations that register this listener: the fade out in dismiss and
        // the slide out in animateSlide.
        if (this.callback != null) ((DismissHandler) this.callback).finishDismiss(this.dismissKey, this.dismissValue, true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    public final void dismiss(RelativeLayout promptView, String type, String dismissKey, String dismissValue) {
        HSLLogger.d("Dismissing with animation: " + this.transitionType);
        this.dismissKey = dismissKey;
        this.dismissValue = dismissValue;
        // Transitions other than fade or slide start no animation, so onAnimationEnd never runs
        // and finishDismiss is not reached from here.
        if (this.transitionType.equals("fade-in-out")) {
            Animation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
            fadeOutAnim.setDuration(this.duration);
            AnimationSet outSet = new AnimationSet(false);
            outSet.addAnimation(fadeOutAnim);
            outSet.setDetachWallpaper(true);
            outSet.setAnimationListener(this);
            promptView.startAnimation(outSet);
        } else if (transitionType.contains("slide")) {
            animateSlide(promptView, false);
        }
    }

    /**
     * When {@code reverse} is true the view is moved off-screen at once and then slid back into place;
     * otherwise it slides off-screen and the dismissal completes when the animation ends.
     */
    public final void animateSlide(RelativeLayout promptView, boolean reverse) {
        // Both stay at their defaults for an unrecognised slide name, which sends either switch
        // below to its default case.
        Runnable runnable = null;
        String direction = "";
        if (transitionType.equals("slide-from-top")) { runnable = new TopSlideResetRunnable(this, promptView); direction = "top"; }
        else if (transitionType.equals("slide-from-bottom")) { runnable = new BottomSlideResetRunnable(this, promptView); direction = "bottom"; }
        else if (transitionType.equals("slide-from-left")) { runnable = new LeftSlideResetRunnable(this, promptView); direction = "left"; }
        else if (transitionType.equals("slide-from-right")) { runnable = new RightSlideResetRunnable(this, promptView); direction = "right"; }

        // This parameter shadows the reverse field: here true means slide in and false means slide
        // out.
        if (reverse) {
            try {
                int deviceWidth = AppContext.context.getResources().getDisplayMetrics().widthPixels;
                int deviceHeight = AppContext.context.getResources().getDisplayMetrics().heightPixels;
                switch (direction) {
                    // Each case first jumps the view off-screen with duration 0, then its end
                    // action runs the matching reset runnable to slide back to translation 0.
                    case "top": {
                        float itemHeight = promptView.getHeight();
                        float itemY = promptView.getY();
                        // Height plus Y puts the bottom edge above the top: a 200 px view at Y 50
                        // moves by -250.
                        float total = itemHeight + itemY;
                        promptView.animate().translationY(total * -1).setDuration(0).withEndAction(runnable).start();
                        break;
                    }
                    case "bottom": {
                        float deviceY = deviceHeight;
                        float itemY = promptView.getY();
                        // Screen height minus Y pushes the top edge below the screen: with height
                        // 1920 and Y 1500 it moves by 420.
                        float total = deviceY - itemY;
                        promptView.animate().translationY(total).setDuration(0).withEndAction(runnable).start();
                        break;
                    }
                    case "left": {
                        float width = promptView.getWidth();
                        float itemX = promptView.getX();
                        // Width plus X places the right edge left of the origin, mirroring the top
                        // case horizontally.
                        float total = width + itemX;
                        promptView.animate().translationX(total * -1).setDuration(0).withEndAction(runnable).start();
                        break;
                    }
                    case "right": {
                        float deviceX = deviceWidth;
                        float itemX = promptView.getX();
                        // Screen width minus X pushes the left edge past the right side of the
                        // screen.
                        float total = deviceX - itemX;
                       promptView.animate().translationX(total).setDuration(0).withEndAction(runnable).start();
                        break;
                    }
                    default: throw new IllegalArgumentException("Invalid direction: " + direction);
                }
                return;
            } catch (Exception e1) {
                HSLLogger.printStackTrace(e1);
            }
            return;
        }
        try {
            Animation animation = null;
            long duration;
            int deviceWidth = AppContext.context.getResources().getDisplayMetrics().widthPixels;
            int deviceHeight = AppContext.context.getResources().getDisplayMetrics().heightPixels;
            // Slide out moves the view a full screen height or width in the named direction from
            // where it stands.
            switch (direction) {
                case "top": animation = new TranslateAnimation(0, 0, 0, -deviceHeight); break;
                case "bottom": animation = new TranslateAnimation(0, 0, 0, deviceHeight); break;
                case "left": animation = new TranslateAnimation(0, -deviceWidth, 0, 0); break;
                case "right": animation = new TranslateAnimation(0, deviceWidth, 0, 0); break;
                default: throw new IllegalArgumentException("Invalid direction: " + direction);
            }
            duration = this.duration;
            animation.setDuration(duration);
            animation.setAnimationListener(this);
            promptView.startAnimation(animation);
        } catch (Exception e) { HSLLogger.printStackTrace(e); }
        return;
    }

    /**
     * Only affects a bounce created by applyAnimation; slides take their own reverse argument.
     */
    public final void setReverse(boolean reverse) {
        this.reverse = reverse;
        if (this.bounceAnimator != null) {
            float vertical_dis = reverse ? -verticalDistance : verticalDistance;
            // Replaces the single target value, so the swing now runs toward the negated or
            // restored distance.
            this.bounceAnimator.setFloatValues(vertical_dis);
        }
    }
}
