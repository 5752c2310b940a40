/*
 * Lists downloadable fonts with preview images. Tapping a row's download area starts an AsyncTask
 * that saves the font to a fonts folder under the app's package name on external storage. The file
 * is named after the font's keyboard name plus the extension taken from its name. While the task
 * runs, the row at index pos shows a spinner. When the task succeeds, the font is removed from the
 * list, the static DownloadedFont callback fires, and all rows rebind; when it fails, the font
 * stays listed.
 */
package quaritor.com.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.util.font.FontFile;

/**
 * Holds the caller's list object itself, and successful downloads remove entries from it.
 */
public class OnlineFonListAdapter extends RecyclerView.Adapter<OnlineFonListAdapter.ViewHolder> {
    private ArrayList<FontFile> mItems;
    private LayoutInflater mInflater;
    Activity activity;
    /**
     * This field is static, so every adapter instance shares it. onPostExecute calls it without a
     * null check, so it must be set before any download succeeds.
     */
    public static DownloadedFont downloadedFont;
    /**
     * Index of the row that shows the spinner, or -1 for none. Only one index is tracked, so a
     * second tap overwrites it; each task keeps its own font.
     */
    int pos = -1;


    public OnlineFonListAdapter(Activity activity, ArrayList<FontFile> mItems) {
        // Replaces the calling thread's StrictMode policy with one that permits all operations,
        // and that policy holds for the thread after the adapter is built.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        mInflater = LayoutInflater.from(activity);
        this.mItems = mItems;
        this.activity = activity;

    }

    /**
     * Being static, this replaces the callback for all adapters at once.
     */
    public static void setDownloadedInterface(DownloadedFont f) {
        downloadedFont = f;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.onlinefont_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {


        Glide.with(activity).load(mItems.get(position).getKeyboard_font_image()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.font_image);

        // Only the download area starts a download, and each bind replaces the listener on a
        // recycled holder.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos must be set before the task starts. The task keeps the font at pos for the
                // file name and for the removal afterwards.
                pos = position;
                new DownloadFileFromURL().execute(mItems.get(position).getKeyboard_font_url());
            }
        });

        // Only the row whose index equals pos shows the spinner. For example, tapping row 2 sets
        // pos to 2, so row 2 shows the spinner and every other row shows the download icon.
        if (pos != -1 && pos == position) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.download.setVisibility(View.GONE);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.download.setVisibility(View.VISIBLE);
        }


    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView font_image, download;
        RelativeLayout relativeLayout;
        ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);

            font_image = (ImageView) view.findViewById(R.id.font_image);
            download = (ImageView) view.findViewById(R.id.download);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.download_font_file);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    /**
     * The font is captured when the task is constructed, which happens in the click after pos is
     * set. A later tap that changes pos therefore does not change which font this task names or
     * removes.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        FontFile font = mItems.get(pos);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the download and rebinds the rows so the spinner
            // appears at pos.
            notifyDataSetChanged();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                // The bytes come from a second stream opened through url.openStream; the first
                // connection supplies only the length.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                File filepath = Environment.getExternalStorageDirectory();
                // Each mkdir creates a single level, so the package folder is made before the
                // fonts folder inside it.
                File file_dir = new File(filepath.getAbsolutePath() + "/"
                        + activity.getPackageName() + "/");
                if (!file_dir.exists()) {
                    file_dir.mkdir();
                }

                File file_dir1 = new File(filepath.getAbsolutePath() + "/"
                        + activity.getPackageName() + "/fonts/");
                if (!file_dir1.exists()) {
                    file_dir1.mkdir();
                }

                String name = font.getname();
                String fileName = "";

                // The extension is the text after the last dot. If there is no dot, lastIndexOf is
                // -1 and substring(0) returns the whole name. For example, a name of "x.ttf" with
                // keyboard name "Bold" gives the file "Bold.ttf".
                int lastIndexOf = name.lastIndexOf(".");
                String extension = name.substring(lastIndexOf + 1);

                fileName = font.getKeyboard_font_name() + "." + extension;
                System.out.println("Image name " + extension + "    " + fileName);

                File f = new File(file_dir1.getPath() + "/" + fileName);
                // The canonical path must lie inside the fonts folder. A keyboard name containing
                // "../" resolves outside it and is rejected before anything is written.
                if (!f.getCanonicalPath().startsWith(file_dir1.getCanonicalPath() + File.separator)) {
                    input.close();
                    throw new IOException("Invalid font file name: " + fileName);
                }
                OutputStream output = null;
                // When the file already exists, nothing is read, output stays null, and the file
                // name is still returned as a success.
                if (!f.exists())   // here you know if the file is already there and will not download again
                {
                    Log.d("TAG", "doInBackground: " + file_dir1.getPath());
                    output = new FileOutputStream(file_dir1.getPath() + "/" + fileName);
                    byte data[] = new byte[1024];
                    long total = 0;
                    try {
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            // publishing the progress....
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        }
                    } catch (Exception e) {
                        // A partial file would pass as downloaded next time, so it is removed.
                        output.close();
                        f.delete();
                        input.close();
                        throw e;
                    }
                }
                // Errors while closing are ignored, so a completed copy still counts as a success.
                try {

                    if (output != null) {
                        output.flush();
                        output.close();
                    }
                    input.close();
                } catch (Exception ignored) {
                }
                // Asks the media scanner to index the saved file.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                activity.sendBroadcast(mediaScanIntent);
                return fileName;


            } catch (Exception e) {
                // Errors are logged and null is returned, so onPostExecute keeps the font listed.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
        }

        /**
         * After completing background task **
         */
        @Override
        protected void onPostExecute(String file_url) {

            // doInBackground returns null when the download failed: the font then stays listed and
            // its row shows the download icon again.
            pos = -1;
            if (file_url != null) {
                // The font is removed by object rather than by index, so the right entry goes even
                // if positions have shifted since the tap.
                mItems.remove(font);
                downloadedFont.downloadedFont();
            }
            notifyDataSetChanged();
        }

    }

    /**
     * The callback fires once after each successful download, after the font has been removed from
     * the list.
     */
    public interface DownloadedFont {
        void downloadedFont();
    }
}
