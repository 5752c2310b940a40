/*
 * Shows the detail screen for a sticker category already stored on the device. init reads the
 * category id, name, description and image url from intent extras, fills the header, and loads the
 * header image with Glide from a stored base URL or a fixed fallback prefix. It then turns every
 * file in the category's external storage folder into a grid item through StickerImageAdapter. The
 * download button is fixed in a disabled "DOWNLOADED" state. onCreate runs init before click
 * because click attaches listeners to views that init looks up.
 */
package quaritor.com.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.adapter.StickerImageAdapter;
import quaritor.com.object.Preference;
import quaritor.com.util.sticker.OnlineStickerDetailInfo;

public class LocalStickerDetailactivity extends AppCompatActivity {
    private Toolbar toolbar;
    ImageView imageView;
    GridView gridview;
    Button download_button;
    String cat_id, stiker_name, sticker_desc, stiker_url;
    TextView stick_name, sticker_detail;
    private Gson gson = new Gson();
    /**
     * Filled from the files of the category folder in init before it is handed to the adapter;
     * each entry carries only an absolute file path.
     */
    ArrayList<OnlineStickerDetailInfo> onlineStickerInfos = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_category);
        init();
        click();
    }

    private void click() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "fgsaf", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void init() {
        // Missing extras come back as null, which the "" + concatenations below show as the text
        // "null"; cat_id also names the folder read further down.
        cat_id = getIntent().getStringExtra("cat_id");
        stiker_name = getIntent().getStringExtra("name");
        sticker_desc = getIntent().getStringExtra("desc");
        stiker_url = getIntent().getStringExtra("url");
        toolbar = (Toolbar) findViewById(R.id.sticker_toolbar);
        setSupportActionBar(toolbar);
        // The serializable extra is cast and logged only; nothing else in this class reads it.
        objets stickerObject = (objets) getIntent().getSerializableExtra("arrau");
        Log.d("TAG", "init: " + stickerObject);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Detail");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        imageView = (ImageView) findViewById(R.id.sticket_icon);
        stick_name = (TextView) findViewById(R.id.sticker_info_name);
        stick_name.setText("" + stiker_name);
        sticker_detail = (TextView) findViewById(R.id.sticker_into_txt);
        download_button = (Button) findViewById(R.id.sticker_download);
        sticker_detail.setText("" + sticker_desc);
        // A disabled button receives no click events, so the listener set in click() does not fire
        // on normal taps while this state holds.
        download_button.setText("DOWNLOADED");
        download_button.setEnabled(false);
        download_button.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.expanbablelistview));
        gridview = (GridView) findViewById(R.id.particular_sticker);


        // When the "imagepath" preference is null or empty, a fixed prefix is used; otherwise the
        // stored prefix is joined directly to the sticker url, so a base "B/" and url "c.png" give
        // "B/c.png" and no separator is added between them.
        String imagePath = Preference.getImageBaseUrl(getApplicationContext(), "imagepath");
        if (imagePath == null || imagePath.equalsIgnoreCase("")) {
            try {
                // thumbnail(0.5f) shows a half-size preview first, and DiskCacheStrategy.ALL keeps
                // the image in the disk cache; any exception in this branch is swallowed, and only
                // the other branch sets a placeholder.
                Glide.with(getApplicationContext()).load("http://sticker-host.example/sticker/uploads/" + stiker_url).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            } catch (Exception e) {

            }
        } else {
            //By Glide
            Glide.with(getApplicationContext()).load(imagePath + stiker_url).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.blue).into(imageView);
        }

        File extStore = Environment.getExternalStorageDirectory();
        // The folder is <external storage>/<package name>/stickers/<cat_id>/, so category "7" is
        // read from .../stickers/7/; when the folder does not exist the list stays empty and the
        // grid shows nothing.
        File file_dir = new File(extStore.getAbsolutePath() + "/" + getPackageName() + "/stickers/" + cat_id + "/");
        if (file_dir.exists()) {
            File[] listoffile = file_dir.listFiles();
            for (int i = 0; i < listoffile.length; i++) {
                OnlineStickerDetailInfo stickerDetailInfo = new OnlineStickerDetailInfo();
                stickerDetailInfo.setImg_url(listoffile[i].getAbsolutePath());
                Log.d("TAG", "onCreateView....: " + listoffile[i].getName());
                onlineStickerInfos.add(stickerDetailInfo);
            }
        }
        // The adapter receives the list after it has been filled, so no change notification is
        // needed.
        StickerImageAdapter stickerImageAdapter = new StickerImageAdapter(this, onlineStickerInfos, true);
        gridview.setAdapter(stickerImageAdapter);


    }
}
