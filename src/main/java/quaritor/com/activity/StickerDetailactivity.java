/*
 * Shows one sticker category passed in through the launching Intent (id, name, description and
 * icon path), loads its icon with Glide, and posts the category id to the sticker API to fill a
 * grid with the category's stickers. The download button chains two background tasks: DownloadTask
 * saves the icon as <cat_id>.png under sticker_category/, then its onPostExecute starts
 * DownloadTaskForSticker, which saves each listed sticker under stickers/<cat_id>/. After a
 * successful run, the category is appended to the JSON list kept in Preference and both static
 * listeners are called. onlineStickerInfos is the shared state: the HTTP response handler fills it
 * and both tasks read it. Image URLs use the base path stored in Preference, or a fixed host when
 * none is stored.
 */
package quaritor.com.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import quaritor.com.R;
import quaritor.com.adapter.StickerImageAdapter;
import quaritor.com.object.Preference;
import quaritor.com.util.sticker.OnlineStickerDetail;
import quaritor.com.util.sticker.OnlineStickerDetailInfo;
import quaritor.com.util.sticker.OnlineStickerInfo;

public class StickerDetailactivity extends AppCompatActivity {

    private Gson gson = new Gson();

    ImageView imageView;
    TextView stick_name;
    TextView sticker_detail;
    Button download_button;

    GridView gridview;
    ProgressBar progressBar;
    private Toolbar toolbar;
    ArrayList<OnlineStickerDetailInfo> onlineStickerInfos = new ArrayList<>();
    public static DownloadedSticker downloadedSticker;
    String cat_id, stiker_name, stiker_url, sticker_desc;
    public static ChangeDownloadedSticker changeDownloadedSticker;
    /**
     * Gson cannot take List<OnlineStickerInfo>.class, so an anonymous TypeToken subclass captures
     * the full generic type for deserialising the stored sticker list.
     */
    Type arry_type = new TypeToken<List<OnlineStickerInfo>>() {
    }.getType();
    private ArrayList<OnlineStickerInfo> mItems = new ArrayList<>();

    /**
     * Listeners are held in static fields, so they outlive any single activity instance and must
     * be set before a download finishes, because DownloadTaskForSticker calls both without a
     * check.
     */
    public static void setDownloadedSticker(DownloadedSticker downloadedSticker1) {
        downloadedSticker = downloadedSticker1;
    }

    public static void setLocalDownloadedSticker(ChangeDownloadedSticker changeDownloadedSticker1) {
        changeDownloadedSticker = changeDownloadedSticker1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_category);

        // init must run before click and getStickers, because it assigns the toolbar, the button
        // and cat_id that they use.
        init();
        click();

        getStickers();
    }

    private void click() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is nothing to download until getStickers's response has listed a sticker.
                if (onlineStickerInfos.isEmpty()) {
                    return;
                }
                // The label stays on this text until DownloadTaskForSticker finishes, which sets
                // it either back to the download string or to Downloaded.
                download_button.setText("Downloading..");
                try {
                    Log.d("TAG", "init: sticker name" + stiker_name + "   " + stiker_url);
                    // The URL argument is not read; DownloadTask builds its URL from the
                    // stiker_url field.
                    new DownloadTask(stiker_name).execute(stiker_url);
                } catch (Exception e) {

                }
            }
        });
    }

    int count = 1;

    private void init() {
        // Each value comes from the launching Intent; cat_id names both the saved files and the
        // folder, and it is sent to the API.
        cat_id = getIntent().getStringExtra("cat_id");
        stiker_name = getIntent().getStringExtra("name");
        sticker_desc = getIntent().getStringExtra("desc");
        stiker_url = getIntent().getStringExtra("url");

        toolbar = findViewById(R.id.sticker_toolbar);
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        objets obj = (objets) getIntent().getSerializableExtra("arrau");
        Log.d("TAG", "init: " + obj);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Detail");

        // Status bar colouring needs API 21 (Lollipop), so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }

        imageView = findViewById(R.id.sticket_icon);

        stick_name = findViewById(R.id.sticker_info_name);
        stick_name.setText("" + stiker_name);

        sticker_detail = findViewById(R.id.sticker_into_txt);
        sticker_detail.setText("" + sticker_desc);

        download_button = findViewById(R.id.sticker_download);
        gridview = findViewById(R.id.particular_sticker);

        String imagpath = Preference.getImageBaseUrl(getApplicationContext(), "imagepath");

        // A non-empty stored base path is put in front of stiker_url; otherwise the fixed uploads
        // host is used, the same rule both download tasks follow.
        if (imagpath != null && !imagpath.equalsIgnoreCase("")) {

            // thumbnail(0.5f) shows a half-size load first, and DiskCacheStrategy.ALL caches both
            // the source and the resized image.
            Glide.with(getApplicationContext())
                    .load(imagpath + stiker_url)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.blue)
                    .into(imageView);
        } else {
            try {
                Glide.with(getApplicationContext())
                        .load("http://stickers.example/sticker/uploads/" + stiker_url)
                        .thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Canonical paths resolve ".." and links, and the trailing separator stops a sibling such as
     * stickers2 from matching base stickers. Example: base /x/stickers with child /x/stickers/7
     * gives true, while a cat_id of "../7" resolves to /x/7 and gives false.
     */
    private static boolean isWithinDirectory(File base, File child) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return child.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. Example: 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    private void getStickers() {

        RequestParams mrequestParam = new RequestParams();
        AsyncHttpClient httpClient = new AsyncHttpClient();
        // The timeout is in milliseconds, so 60 seconds.
        httpClient.setTimeout(60000);
        mrequestParam.put("cate_id", cat_id);
        // The response arrives in AsynchronouseData, which replaces onlineStickerInfos and fills
        // the grid.
        httpClient.post("http://stickers.example/sticker/Api_sticker/get_sticker", mrequestParam, new AsynchronouseData());

    }

    /**
     * Called after the stickers are saved and the category is recorded in Preference.
     */
    public interface DownloadedSticker {
        void stickerDownloaded();
    }

    public interface ChangeDownloadedSticker {
        void LocalstickerDownloaded();
    }

    /**
     * Saves the category icon, then hands off to DownloadTaskForSticker. The constructor argument
     * is not stored.
     */
    private class DownloadTask extends AsyncTask<String, Integer, Bitmap> {

        Bitmap bitmap = null;

        public DownloadTask(String stickerName) {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar stays visible through both tasks and is hidden only in
            // DownloadTaskForSticker.onPostExecute.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(String... sUrl) {

            Log.d("TAG", "DownloadTask: " + stiker_url + "   " + stiker_name);

            URL url;
            InputStream iStream = null;

            try {

                String imagpath = Preference.getImageBaseUrl(getApplicationContext(), "imagepath");

                if (imagpath == null || imagpath.equalsIgnoreCase("")) {
                    url = new URL("http://stickers.example/sticker/uploads/" + stiker_url);
                } else {
                    url = new URL(imagpath + stiker_url);
                }

                // Url Connection
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Connect
                connection.connect();
                // Input Stream
                iStream = connection.getInputStream();
                // Decode the stream into a bitmap
                bitmap = BitmapFactory.decodeStream(iStream);

                // Example: cat_id "7" gives 7.png, and a later download of the same category
                // overwrites it.
                String fullImageName = cat_id + ".png";
                File imagePath;

                File filepath = Environment.getExternalStorageDirectory();
                // Create a new folder in external storage
                File file_dir = new File(filepath.getAbsolutePath() + "/" + getPackageName() + "/" + "sticker_category/");
                if (!file_dir.exists()) {
                    file_dir.mkdirs();
                }
                // Create a name for the saved image
                imagePath = new File(file_dir.getPath() + "/" + fullImageName);
                // A cat_id containing separators or ".." could point outside sticker_category/, so
                // such a path aborts to the outer catch before anything is written.
                if (!isWithinDirectory(file_dir, imagePath)) {
                    throw new IOException("Invalid sticker file path");
                }
                Log.d("TAG", "doInBackground: " + file_dir.getAbsolutePath() + "   " + imagePath.getAbsolutePath());

                try {
                    OutputStream fout = new FileOutputStream(imagePath);
                    try {
                        // PNG is lossless, so the quality argument 85 is ignored by
                        // Bitmap.compress.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 85, fout);
                        fout.flush();
                    } finally {
                        fout.close();
                    }

                    // The media scanner broadcast makes the new file visible to gallery and media
                    // apps.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(imagePath);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                // A failure here is only logged; onPostExecute still starts the sticker download.
                Log.d("Exception while downloading url", e.toString());
            } finally {
                try {
                    // iStream is still null when the connection fails, so the close throws; the
                    // exception is caught and logged like any other close failure.
                    iStream.close();
                } catch (Exception e) {
                    Log.d("Background Task", e.toString());
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(final Bitmap result) {

            // Runs on the UI thread after the icon step, whether it succeeded or not.
            DownloadTaskForSticker task = new DownloadTaskForSticker();
            String imagpath = Preference.getImageBaseUrl(getApplicationContext(), "imagepath");

            if (imagpath == null || imagpath.equalsIgnoreCase("")) {
                // The download button starts this only once getStickers's response has listed at
                // least one entry. DownloadTaskForSticker ignores the URL passed here and walks
                // onlineStickerInfos itself.
                task.execute("http://stickers.example/sticker/uploads/" + onlineStickerInfos.get(0).getImg_url());
            } else {
                task.execute(imagpath + onlineStickerInfos.get(0).getImg_url());
            }

            Log.e("complete", "Download");

        }
    }


    /**
     * Fetches every entry of onlineStickerInfos in order into stickers/<cat_id>/. A failure on one
     * entry is logged and the loop moves on to the next; afterwards the button offers the download
     * again and nothing is recorded.
     */
    private class DownloadTaskForSticker extends AsyncTask<String, Integer, Bitmap> {

        Bitmap bitmap = null;
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... sUrl) {


            // Entries are fetched one by one in list order; the bitmap field keeps only the most
            // recently decoded image.
            for (int i = 0; i < onlineStickerInfos.size(); i++) {

                URL url;
                InputStream iStream = null;

                try {

                    String imagpath = Preference.getImageBaseUrl(getApplicationContext(), "imagepath");

                    if (imagpath == null || imagpath.equalsIgnoreCase("")) {
                        url = new URL("http://stickers.example/sticker/uploads/" + onlineStickerInfos.get(i).getImg_url());
                    } else {
                        url = new URL(imagpath + onlineStickerInfos.get(i).getImg_url());
                    }

                    // Url Connection
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Connect
                    connection.connect();
                    // Input Stream
                    iStream = connection.getInputStream();
                    // Decode the stream into a bitmap
                    bitmap = BitmapFactory.decodeStream(iStream);

                    // Example: cat_id "7" and i = 12 give 712.png, stored inside stickers/7/.
                    String fullImageName = cat_id + i + ".png";
                    File imagePath;

                    File filepath = Environment.getExternalStorageDirectory();
                    // Create a new folder in external storage
                    File file_dir = new File(filepath.getAbsolutePath() + "/" + getPackageName() + "/" + "stickers/");
                    if (!file_dir.exists()) {
                        file_dir.mkdirs();
                    }
                    // Create a sub-folder for this category
                    File file_dir1 = new File(filepath.getAbsolutePath() + "/" + getPackageName() + "/" + "stickers/" + cat_id + "/");
                    // Rejects a cat_id that would place the category folder outside stickers/.
                    if (!isWithinDirectory(file_dir, file_dir1)) {
                        throw new IOException("Invalid sticker folder path");
                    }
                    if (!file_dir1.exists()) {
                        // mkdir suffices here because stickers/ was created just above.
                        file_dir1.mkdir();
                    }
                    imagePath = new File(file_dir1.getPath() + "/" + fullImageName);
                    if (!isWithinDirectory(file_dir1, imagePath)) {
                        throw new IOException("Invalid sticker file path");
                    }

                    // An existing file is left as is, although its image has already been fetched
                    // and decoded.
                    if (!imagePath.exists()) {
                        Log.d("TAG", "onPostExecute: " + imagePath.getAbsolutePath());
                        File src = new File(getFilesDir().getAbsolutePath() + "/" + 3 + ".png");
                        Log.d("TAG", "onPostExecute: " + src.exists() + "----" + src.getAbsolutePath());

                        try {
                            OutputStream fout = new FileOutputStream(imagePath.toString());
                            try {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fout);
                                fout.flush();
                            } finally {
                                fout.close();
                            }

                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(imagePath);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    Log.d("Exception while downloading url", e.toString());
                    // Any error from building the URL, connecting, decoding or the path checks
                    // marks the whole run as failed, but the loop still goes on to the next entry.
                    failed = true;
                } finally {
                    try {
                        iStream.close();
                    } catch (Exception e) {
                        Log.d("Background Task", e.toString());
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(final Bitmap result) {
            // Hides the bar that DownloadTask.onPreExecute showed.
            progressBar.setVisibility(View.GONE);
            if (failed) {
                download_button.setText(R.string.download);
                return;
            }
            download_button.setText("Downloaded");
            download_button.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.expanbablelistview));

            // The stored JSON is read back as a list so this category can be appended and written
            // back.
            mItems = gson.fromJson(Preference.getStickerData(getApplicationContext()), arry_type);

            OnlineStickerInfo onlineStickerInfo = new OnlineStickerInfo();
            onlineStickerInfo.setCate_id(cat_id);
            onlineStickerInfo.setCate_name(stiker_name);
            onlineStickerInfo.setImg_url(stiker_url);
            try {
                // The catch also covers mItems being null, which Gson returns when there is no
                // stored string.
                mItems.add(onlineStickerInfo);
            } catch (Exception c) {
            }
            Preference.setStickerData(getApplicationContext(), gson.toJson(mItems));

            // The Preference list is written before the listeners run, so they can read the
            // updated data.
            downloadedSticker.stickerDownloaded();
            changeDownloadedSticker.LocalstickerDownloaded();
            count++;
        }
    }


    /**
     * Receives the get_sticker response for cat_id. It is the only place that fills
     * onlineStickerInfos, so the download button does nothing until a response has been parsed.
     */
    class AsynchronouseData extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            // new String(byte[]) decodes the body with the platform default charset.
            String response = new String(responseBody);
            Log.d("TAG", "homedata :" + response);

            OnlineStickerDetail stickerDetail = gson.fromJson(new String(responseBody), OnlineStickerDetail.class);
            // The field and the adapter get the same info list, so the grid and the download tasks
            // work from the same entries.
            onlineStickerInfos = stickerDetail.getInfo();
            StickerImageAdapter adapter = new StickerImageAdapter(StickerDetailactivity.this, stickerDetail.getInfo(), false);
            gridview.setAdapter(adapter);

        }

        /**
         * Nothing is done on failure, so the grid stays empty and onlineStickerInfos stays as it
         * was.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    }
}
