/*
 * Opens MainActivity and finishes itself during onCreate, so it shows no layout of its own. It
 * first starts a DownloadImageTask for two addresses built from Constants.
 */
package zz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quinzao.vu.MainActivity;
import com.quinzao.vu.parent.apps.Constants;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task is created and started before runapp finishes this activity, and it receives
        // this activity as its first argument.
        downImage();
        runapp();
    }

    public void runapp() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    public void downImage() {
        new DownloadImageTask(this, new String[]{
                Constants.lp().concat(Constants.lg()),
                Constants.lp().concat(Constants.bg())}).execute();
    }

}
