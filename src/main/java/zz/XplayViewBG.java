/*
 * Shows a cached background image as soon as it is constructed. It reads old_image1.jpg first,
 * then image1.jpg, and falls back to the background_gradient drawable when neither exists or an
 * Exception is thrown. Calling the public loadImage again redraws from whatever files are present
 * at that moment.
 */
package zz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quinzao.vu.R;

import java.io.File;

/**
 * Same as XplayView but uses image1 files and the background_gradient drawable.
 */
public class XplayViewBG extends ImageView {
    /**
     * The context and view of this instance, which loadImage updates.
     */
    public Context mContext;
    /**
     * Every constructor sets this to this view, so all image updates land on the view itself.
     */
    private ImageView mImageView;

    public XplayViewBG(Context context) {
        super(context);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public XplayViewBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public XplayViewBG(Context context, AttributeSet attrs, int defStyleAttr) {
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
            File oldFile = new File(cacheDir, "old_image1.jpg");
            File downloadedFile = new File(cacheDir, "image1.jpg");

            // If both files exist, only old_image1.jpg is shown, and image1.jpg is ignored until
            // it is gone.
            if (oldFile.exists()) {
                Bitmap myBitmap = BitmapFactory
                        .decodeFile(oldFile.toString());
                mImageView.setImageBitmap(myBitmap);
            } else if (downloadedFile.exists()) {
                // BitmapFactory.decodeFile yields null when the file cannot be decoded, so a
                // corrupt image1.jpg leaves the view blank instead of showing the gradient.
                Bitmap myBitmap = BitmapFactory
                        .decodeFile(downloadedFile.toString());
                mImageView.setImageBitmap(myBitmap);
            } else {
                // No cached file exists, for example on a first run before any download, so the
                // bundled gradient is used.
                mImageView.setImageResource(R.drawable.background_gradient);
            }
        } catch (Exception e) {
            // Errors such as OutOfMemoryError are not Exceptions and are not caught by this block.
            mImageView
                    .setImageResource(R.drawable.background_gradient);
        }
    }

}
