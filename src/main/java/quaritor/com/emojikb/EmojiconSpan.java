/*
 * Draws an emoji as a square image of a given side length, taken by resource id from the Resources
 * passed in, which may belong to a package other than mContext's.
 */
package quaritor.com.emojikb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Span to replace text with Emojicon pictures
 */
class EmojiconSpan extends DynamicDrawableSpan {
    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    Resources resources;
    private Drawable mDrawable;

    public EmojiconSpan(Context context, int resourceId, int size,Resources resources) {
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        this.resources=resources;
    }

    @Override
    public Drawable getDrawable() {
        // The drawable is loaded and sized once and then reused; if loading throws, null is
        // returned and the next call tries again.
        if (mDrawable == null) {
            try {
                mDrawable = resources.getDrawable(mResourceId);
                mDrawable.setBounds(0, 0, mSize, mSize);
            } catch (Exception e) {
            }
        }
        return mDrawable;
    }
}
