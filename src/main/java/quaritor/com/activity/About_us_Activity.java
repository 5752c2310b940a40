/*
 * Shows an About screen whose toolbar back arrow and the system back key both close it with a
 * fade, and whose logo, app name and version are read at runtime from the PackageManager for this
 * app's own package. onCreate runs init before click, because click attaches a listener to the
 * toolbar that init looks up. The status bar is tinted only on Lollipop and later.
 */
package quaritor.com.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import quaritor.com.R;

public class About_us_Activity extends AppCompatActivity {
    ImageView logo;
    TextView app_name, version;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        init();
        click();
    }

    //To initialize
    public void init() {
        // The toolbar must be installed as the support action bar first so the following
        // getSupportActionBar calls can title it and show the up arrow.
        toolbar = (Toolbar) findViewById(R.id.about_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("About Us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        logo = (ImageView) findViewById(R.id.app_logo);
        PackageManager pm = this.getPackageManager();
        //To Get Application logo programatically
        try {
            // The icon is looked up by this app's own package name; if that lookup fails, the
            // catch shows the launcher mipmap so the logo is not left blank.
            Drawable d = pm.getApplicationIcon(this.getPackageName());
            logo.setImageDrawable(d);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            logo.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.ic_launcher));
        }
        app_name = (TextView) findViewById(R.id.app_name);
        version = (TextView) findViewById(R.id.version_name);

        // Both texts are set only when the version lookup succeeds; a NameNotFoundException leaves
        // both TextViews with whatever the layout defines.
        try {
            //version name of application in manifest file
            String versionname = this.getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            //To get application name
            String appname=getAppName(getApplicationContext(),getPackageName());
            app_name.setText(appname);
            // Concatenating with an empty string turns the version name into text even when it is
            // null, which then shows as "null".
            version.setText(""+versionname);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the display label of the given package's application, or an empty string when the
     * package is not found, because the exception is swallowed and result keeps its initial value.
     */
    public static String getAppName(Context ctx, String pkgName) {
        String result = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            result = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    /**
     * Relies on init having assigned toolbar; the arrow goes through onBackPressed so both back
     * paths get the same fade.
     */
    public void click() {
        //on tool bar back
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the fade replaces the default closing animation, and
        // finish makes sure the activity closes.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

}
