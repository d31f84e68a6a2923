/*
 * Static helpers that start or stop view animations: a twinkle loaded from resources, and an
 * endless spin about the view's own centre, either at one turn per second or at a period the
 * caller gives.
 */
package com.zendenix.common.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zendenix.common.AppContext;
import com.zendenix.common.R;

public class AnimationUtil {
    public static void clearAnimation(ImageView imageView) {
        // Picks up whatever animation the view holds, such as one set by the rotation helpers
        // below; cancel stops it but leaves it attached to the view.
        Animation animation = imageView.getAnimation();

        if (animation != null)
            animation.cancel();
    }

    public static void startTwinkle(View view){
        // Loaded with the shared application context, so each call builds a new animation
        // instance.
        Animation twinkle = AnimationUtils.loadAnimation(AppContext.context, R.anim.twinkle);
        view.startAnimation(twinkle);
    }

    /**
     * A pivot of 0.5 relative to self is the view's centre, so a 40px-wide icon turns about x=20;
     * each turn restarts at 0 degrees until cancelled.
     */
    public static void startRotation(ImageView imageView) {
        //设置旋转动画
        RotateAnimation rotationAnimation = new RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        imageView.setAnimation(rotationAnimation);
        //动画的执行事件
        rotationAnimation.setDuration(1000);
        //设置重复次数
        rotationAnimation.setRepeatCount(Animation.INFINITE);
        //开始执行
        imageView.startAnimation(rotationAnimation);
    }

    /**
     * Same spin as startRotation, but one full turn takes the given duration in milliseconds.
     */
    public static void startRotationWithDuration(ImageView imageView, long duration) {
        //设置旋转动画
        RotateAnimation rotationAnimation = new RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        imageView.setAnimation(rotationAnimation);
        //动画的执行事件
        rotationAnimation.setDuration(duration);
        //设置重复次数
        rotationAnimation.setRepeatCount(Animation.INFINITE);
        //开始执行
        imageView.startAnimation(rotationAnimation);
    }
}
