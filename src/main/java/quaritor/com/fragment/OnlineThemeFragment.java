/*
 * Shows a two-column grid of keyboard themes fetched from a remote service, leaves out themes
 * whose package is installed, and opens the store page of a tapped theme. onCreateView reads the
 * installed applications once and checks connectivity before calling getThemes. The inner
 * AsynchronouseData handler parses the answer and compares each installed non-system package with
 * the theme list. For each match it starts a DownloadTask that saves the theme's preview image; it
 * then inserts banner rows and hands the list to OnlineThemeStoreAdapter. The same handler object
 * is the adapter's item click listener, so tap positions index into themeInfos as built there,
 * banner rows included.
 */
package quaritor.com.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import quaritor.com.R;
import quaritor.com.adapter.OnlineThemeStoreAdapter;
import quaritor.com.util.ConnectionDetector;
import quaritor.com.util.theme.Theme;
import quaritor.com.util.theme.ThemeInfo;

public class OnlineThemeFragment extends Fragment {
    View view;
    /**
     * The list behind the grid. It is cleared and refilled on each successful response, and tap
     * positions index into it.
     */
    ArrayList<ThemeInfo> themeInfos=new ArrayList<>();
    private Gson gson = new Gson();
    RecyclerView recyclerView;
    private GridLayoutManager mLayoutManager;
    ProgressBar progressBar;
    RelativeLayout relativeLayout;
    Button retry;
    /**
     * Static, so one connectivity result is shared by all instances of this fragment. The banner
     * insertion in onSuccess reads it as well.
     */
    public static Boolean conn=null;
    ConnectionDetector detectorconn;
    TextView textView;
    private List<ApplicationInfo> apps;
    private PackageManager pm;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.localstickerfragment,container,false);
        recyclerView=(RecyclerView)view.findViewById(R.id.localrecyclerview);
        progressBar=(ProgressBar)view.findViewById(R.id.progressBar);
        relativeLayout=(RelativeLayout)view.findViewById(R.id.noconnection_layout);
        retry=(Button)view.findViewById(R.id.retry);
        textView=(TextView)view.findViewById(R.id.nomoredata);
        detectorconn=new ConnectionDetector(getActivity());
        conn=detectorconn.isConnectingToInternet();
        // Two columns, so themes and banner rows are laid out in pairs.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // The installed-app list is taken once here, so apps installed later are only seen when
        // the view is created again.
        pm = getActivity().getPackageManager();
        apps = pm.getInstalledApplications(0);
        if (conn==true){
            relativeLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            getThemes();

        }else {
            relativeLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Retry repeats the connectivity check and sends a new theme request each time it
        // succeeds.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detectorconn=new ConnectionDetector(getActivity());
                conn=detectorconn.isConnectingToInternet();
                if (conn==true){
                    relativeLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getThemes();
                }else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    /**
     * One-minute timeout; the token is sent as a form field and the answer goes to a new
     * AsynchronouseData.
     */
    private void getThemes() {
        RequestParams requestParams = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        requestParams.put("secrettoken", "YOUR_SECRET_TOKEN");
        client.post("http://keyboard-api.example/Emoji-Keyboard/Api_emoji_keyboard/get_theme_list", requestParams, new AsynchronouseData());
    }
    /**
     * Also acts as the item click listener, which lets the click code read the same themeInfos
     * that this handler filled.
     */
    class AsynchronouseData extends AsyncHttpResponseHandler implements AdapterView.OnItemClickListener{

        @Override
        public void onStart() {
            super.onStart();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            progressBar.setVisibility(View.GONE);
            String response=new String(bytes);
            Log.d("TAG", "onlinetheme :"+response );
            Theme theme=gson.fromJson(new String(bytes),Theme.class);
            // Cleared first, so a retry replaces the earlier list instead of appending to it.
            themeInfos.clear();
            themeInfos.addAll(theme.getInfo());
            List<ApplicationInfo> totalapps=new ArrayList<>();
            // Updated system apps are set aside, other system apps are only logged, and every
            // remaining app is checked against the theme list by package name.
            for(ApplicationInfo packageInfo: apps) {
                // updated system app
                if ((packageInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    totalapps.add(packageInfo);

                } else if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    Log.d("TAG", "onCreateView: "+packageInfo.packageName);
// System application

                } else {
                    // installed theme apps: save their preview and drop them from the online list
                    totalapps.add(packageInfo);

                    // A probe that carries only the package name. Whether contains and indexOf
                    // find a theme depends on how ThemeInfo defines equality.
                    ThemeInfo themeInfo=new ThemeInfo();
                    themeInfo.setKeyboard_theme_package_name(packageInfo.packageName);
                    if (themeInfos.contains(themeInfo)){
                        if (themeInfos.indexOf(themeInfo)!=-1){
                            // The matched theme's image URL is fetched in the background and saved
                            // under its package name. The theme is then dropped from the online
                            // list.
                            new DownloadTask(themeInfos.get(themeInfos.indexOf(themeInfo)).getKeyboard_theme_package_name()).execute(themeInfos.get(themeInfos.indexOf(themeInfo)).getKeyboard_theme_image());

                            themeInfos.remove(themeInfo);
                            Log.d("TAG", "onSuccess: deleye");
                        }
                    }
                }
            }
            // insert a banner item every fifth position
            for (int k=0;k<themeInfos.size();k++){
                // Banner rows are added only when this class's last connectivity check succeeded.
                if (conn==true){
                    if (k%5==0){
                        ThemeInfo themeInfo=new ThemeInfo();
                        themeInfo.setIsBanner(2);
                        themeInfos.add(k,themeInfo);
                    }
                }
            }
            OnlineThemeStoreAdapter themeListAdapter=new OnlineThemeStoreAdapter(getActivity(),themeInfos);
            recyclerView.setAdapter(themeListAdapter);
            // Registered after the adapter is built so taps reach onItemClick below.
            themeListAdapter.setOnItemClickListener(this);
            // The no-more-data text is shown only when no themes and no banners remain.
            if (themeInfos.size()==0){
                textView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // Only the spinner is hidden. The grid and the no-connection panel keep the state they
            // had before the request.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Builds a market-scheme link from the package of the tapped row. If no app can
                // open it, ActivityNotFoundException is caught and the tap does nothing.
                i.setData(Uri.parse("market://details?id="
                        + themeInfos.get(position).getKeyboard_theme_package_name()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } catch (ActivityNotFoundException anfe) {}
        }
    }
    /**
     * Downloads one preview image, decodes it to a bitmap and saves it as a PNG named after the
     * theme's package. It is started with the image URL as its only argument.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Bitmap> {
        Bitmap bitmap=null;
        String packagename;

        public DownloadTask(String Packagename) {
            packagename=Packagename;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected Bitmap doInBackground(String... url) {

            // For storing data from web service
            InputStream iStream = null;
            try {
                URL url1 = new URL(url[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url1
                        .openConnection();
                urlConnection.connect();
                iStream = urlConnection.getInputStream();

                bitmap = BitmapFactory.decodeStream(iStream);
                String filename = packagename+".png";

                File filepath = Environment.getExternalStorageDirectory();
                // Previews go in a keyboardtheme folder under the package name on external
                // storage. The folder is created if it is missing.
                File file_dir = new File(filepath.getAbsolutePath()+ "/"+getActivity().getPackageName() +"/keyboardtheme/");
                if (!file_dir.exists()) {
                    file_dir.mkdirs();
                }
                File file = new File ( file_dir.getPath() +"/"+filename);
                // A file that already exists is kept, so a preview is written only the first time
                // its package is matched.
                if (!file.exists()) {
                    try{
                        OutputStream output = new FileOutputStream ( file );
                        try {
                            bitmap.compress ( Bitmap.CompressFormat.PNG, 85, output );
                            output.flush();
                        } finally {
                            output.close();
                        }
                        // After the write, a media scan broadcast is sent for the new file so it
                        // gets indexed.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        mediaScanIntent.setData(contentUri);
                        getActivity().sendBroadcast(mediaScanIntent);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                Log.d("Exception while downloading url", e.toString());
            } finally {
                try {
                    iStream.close();
                } catch (Exception e2) {
                    Log.d("Background Task", e2.toString());
                }
            }

            // The bitmap is returned whether or not the save succeeded. onPostExecute only logs
            // that the task finished.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {



            Log.e("complete","Download");

        }



    }
}
