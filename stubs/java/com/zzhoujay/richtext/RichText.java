// Stand-in for zzhoujay's RichText, which no registry serves: fromHtml(html).showBorder(..).autoPlay(..)
// .into(textView) renders the HTML into the TextView (HelpDetailActivity, TuWenActivity). Here through
// android.text.Html; <img> sources are loaded with Glide and the text is set again once an image arrives.
// Borders and GIF playback are not drawn (the flags are only recorded).
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class RichText {

    private final String html;
    private boolean showBorder;
    private boolean autoPlay;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public RichText showBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public RichText autoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Sets the rendered HTML on textView; images appear as they finish loading. */
    @SuppressWarnings("deprecation")
    public void into(final TextView textView) {
        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final ImageHolder holder = new ImageHolder();
                Glide.with(textView.getContext().getApplicationContext()).load(source).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                                holder.show(new BitmapDrawable(textView.getResources(), bitmap), textView);
                            }
                        });
                return holder;
            }
        }, null));
    }

    /** Empty placeholder for an image span until its bitmap arrives. */
    private static class ImageHolder extends Drawable {
        private Drawable image;

        void show(Drawable image, TextView textView) {
            int width = image.getIntrinsicWidth();
            int height = image.getIntrinsicHeight();
            // Scale a picture wider than the text area down to its width.
            int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (max > 0 && width > max) {
                height = height * max / width;
                width = max;
            }
            image.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            this.image = image;
            // Setting the same text again lays the spans out with the new size.
            textView.setText(textView.getText());
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
