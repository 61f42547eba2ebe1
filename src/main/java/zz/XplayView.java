/*
 * Shows an image from the app's cache directory as soon as it is constructed. It prefers
 * old_image0.jpg, then image0.jpg, and falls back to the home_logo drawable when neither exists or
 * loading throws. loadImage is public, so it can be called again after those files change to
 * refresh the picture.
 */
package zz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quinzao.vu.R;

import java.io.File;

public class XplayView extends ImageView {
    /**
     * The context and view of this instance, which loadImage updates.
     */
    public Context mContext;
    /**
     * Every constructor sets this to this view, so loadImage always draws into the view itself.
     */
    private ImageView mImageView;

    public XplayView(Context context) {
        super(context);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public XplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public XplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mImageView = this;
        init(context);
    }

    private void init(Context context) {
        loadImage();
    }

    public void loadImage() {
        try {
            File cacheDir = mContext.getCacheDir();
            File oldFile = new File(cacheDir, "old_image0.jpg");
            File downloadedFile = new File(cacheDir, "image0.jpg");

            // The old file wins whenever it exists. image0.jpg is read only when old_image0.jpg is
            // absent.
            if (oldFile.exists()) {
                // BitmapFactory.decodeFile returns null for an unreadable file, and
                // setImageBitmap(null) then leaves the view empty rather than showing the logo.
                Bitmap myBitmap = BitmapFactory
                        .decodeFile(oldFile.toString());
                mImageView.setImageBitmap(myBitmap);
            } else if (downloadedFile.exists()) {
                Bitmap myBitmap = BitmapFactory
                        .decodeFile(downloadedFile.toString());
                mImageView.setImageBitmap(myBitmap);
            } else {
                // Neither cache file exists, for example before any download, so the bundled logo
                // is used.
                mImageView.setImageResource(R.drawable.home_logo);
            }
        } catch (Exception e) {
            // This catches only Exceptions; Errors such as OutOfMemoryError from a large bitmap
            // are not caught here.
            mImageView.setImageResource(R.drawable.home_logo);
        }
    }

}
