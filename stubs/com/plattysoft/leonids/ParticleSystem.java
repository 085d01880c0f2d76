// Stand-in for the Leonids particle library (com.plattysoft.leonids, no longer served by a registry):
// a one-shot burst of image views thrown from the emitter's centre across the angle range, turning,
// scaled, falling by the acceleration and fading over their time to live, then removed. Only the
// members that the red bag calls, under the library's own names.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private static final Random RANDOM = new Random();
    private final Activity activity;
    private final int maxParticles;
    private final int drawable;
    private final long timeToLive;
    private ViewGroup parent;
    private float speedMin;
    private float speedMax;
    private int angleMin;
    private int angleMax;
    private float rotationSpeed;
    private float scaleMin = 1f;
    private float scaleMax = 1f;
    private long fadeOut;
    private float acceleration;
    private int accelerationAngle;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = drawableRedId;
        this.timeToLive = timeToLive;
        this.parent = (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public ParticleSystem setParentViewGroup(ViewGroup viewGroup) {
        parent = viewGroup;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.angleMin = minAngle;
        this.angleMax = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** The scale range. */
    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        scaleMin = minScale;
        scaleMax = maxScale;
        return this;
    }

    /** The fade-out time at the end of each particle's life. */
    public ParticleSystem setFadeOut(long milliseconds) {
        fadeOut = milliseconds;
        return this;
    }

    /** Acceleration in px/ms² towards the angle (degrees). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /** Throws the particles at once from the emitter's centre. */
    public void oneShot(View emitter, int numParticles) {
        if (parent == null) {
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        float x = at[0] - origin[0] + emitter.getWidth() / 2f;
        float y = at[1] - origin[1] + emitter.getHeight() / 2f;
        double t = timeToLive;
        double ax = acceleration * Math.cos(Math.toRadians(accelerationAngle));
        double ay = acceleration * Math.sin(Math.toRadians(accelerationAngle));
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            ImageView particle = new ImageView(activity);
            particle.setImageResource(drawable);
            parent.addView(particle, new FrameLayout.LayoutParams(-2, -2));
            particle.setX(x);
            particle.setY(y);
            float scale = scaleMin + RANDOM.nextFloat() * (scaleMax - scaleMin);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            double speed = speedMin + RANDOM.nextFloat() * (speedMax - speedMin);
            double angle = Math.toRadians(angleMin + RANDOM.nextInt(Math.max(1, angleMax - angleMin + 1)));
            float toX = (float) (x + speed * Math.cos(angle) * t + ax * t * t / 2);
            float toY = (float) (y + speed * Math.sin(angle) * t + ay * t * t / 2);
            particle.animate().x(toX).y(toY).rotation((float) (rotationSpeed * t / 1000)).setDuration(timeToLive)
                    .withEndAction(() -> parent.removeView(particle)).start();
            particle.postDelayed(() -> particle.animate().alpha(0f).setDuration(fadeOut),
                    Math.max(0, timeToLive - fadeOut));
        }
    }
}
