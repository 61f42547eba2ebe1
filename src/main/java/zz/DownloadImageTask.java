package zz;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Saves the bytes of URL i as image<i>.jpg in the cache directory; a URL that fails is skipped.
 */
public class DownloadImageTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final String[] urls;

    public DownloadImageTask(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The index names the file: urls[0] becomes image0.jpg and urls[1] image1.jpg. Callers
        // depend on this order.
        for (int i = 0; i < urls.length; i++) {
            try (InputStream in = new URL(urls[i]).openStream()) {
                // Without REPLACE_EXISTING, an earlier download would make the copy throw, and the
                // URL would be skipped.
                Files.copy(in, new File(context.getCacheDir(), "image" + i + ".jpg").toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                // Nothing is written for this URL; the view shows its fallback.
            }
        }
        return null;
    }
}
