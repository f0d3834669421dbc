/*
 * Replacement for the guideview library, which no reachable registry serves: show() lays a dimmed
 * overlay over the activity with the target's area left clear and each component's view below the
 * target (above it when there is no room); a tap removes it and reports onDismiss.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * When true, a target that lies outside the window gets no highlight.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        builder.targetView.getLocationInWindow(location);
        int padding = builder.highTargetPadding;
        RectF target = new RectF(location[0] - padding, location[1] - padding,
                location[0] + builder.targetView.getWidth() + padding,
                location[1] + builder.targetView.getHeight() + padding);
        if (shouldCheckLocInWindow && !target.intersect(0, 0, decor.getWidth(), decor.getHeight())) {
            target.setEmpty();
        }
        final MaskView mask = new MaskView(activity, target, builder.highTargetCorner, builder.alpha);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each component's view is placed here by one fixed rule: at the target's left edge,
            // and below the target when the target ends in the upper half of the screen or has no
            // highlight, otherwise a quarter of the screen height above the target's top. The
            // library's own Component also declares an anchor, a fit position and x and y offsets
            // that decide where its view goes. This stub's interface has none of those, so any
            // placement they would give is not reproduced.
            params.leftMargin = (int) target.left;
            if (target.bottom < decor.getHeight() / 2f || target.isEmpty()) {
                params.topMargin = (int) target.bottom;
            } else {
                params.topMargin = Math.max(0, (int) target.top - decor.getHeight() / 4);
            }
            mask.addView(component.getView(inflater), params);
        }
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(decor, mask);
            }
        });
        decor.addView(mask, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShown();
    }

    private void dismiss(final ViewGroup decor, final View mask) {
        mask.setOnClickListener(null);
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                decor.removeView(mask);
                if (builder.listener != null) builder.listener.onDismiss();
            }
        };
        if (builder.exitAnimationId == 0) {
            remove.run();
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(mask.getContext(), builder.exitAnimationId);
        mask.startAnimation(animation);
        mask.postDelayed(remove, animation.getDuration());
    }

    /**
     * The dimmed layer with a rounded hole over the target.
     */
    private static class MaskView extends FrameLayout {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF target;
        private final int corner;

        MaskView(Context context, RectF target, int corner, int alpha) {
            super(context);
            this.target = target;
            this.corner = corner;
            paint.setColor(Color.argb(alpha, 0, 0, 0));
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!target.isEmpty()) path.addRoundRect(target, corner, corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }
}
