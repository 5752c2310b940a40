/*
 * Shows the sticker categories offered by a remote service, splits off the ones already saved on
 * external storage, and puts a banner ad in the layout. onCreateView checks connectivity, then
 * either calls getStickerCategories or shows the no-connection panel; the retry button repeats
 * that check. The inner AsynchronouseData handler parses the answer with Gson and moves every
 * category that has a folder into a local list. It stores that list through Preference, gives the
 * remaining categories to StickerListAdapter and passes the local list to the static
 * getLocalsticker listener. The listener is called only if it was set through setstickerInterface
 * before the response arrives.
 */
package quaritor.com.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

import quaritor.com.R;
import quaritor.com.adapter.StickerListAdapter;
import quaritor.com.object.Preference;
import quaritor.com.util.ConnectionDetector;
import quaritor.com.util.sticker.OnlineSticker;
import quaritor.com.util.sticker.OnlineStickerInfo;

public class OnlineStickerFragment extends Fragment {
    View view;
    /**
     * Static, so one connectivity result is shared by all instances of this fragment and rewritten
     * at view creation and on every retry.
     */
    public static Boolean conn=null;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    ConnectionDetector detectorconn;
    RelativeLayout relativeLayout;
    Button retry;
    private TextView textView;
    private Gson gson = new Gson();
    private AdView adView;
    /**
     * Because this field is static, one listener serves every instance of this fragment and stays
     * registered after any view is destroyed.
     */
    static getLocalsticker getLocalsticker;
    /**
     * Called after each successful response with the categories found on the device. The list may
     * be empty.
     */
    public interface getLocalsticker{
        void getlocalstickers(ArrayList<OnlineStickerInfo> arrayList);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.localstickerfragment,container,false);
        recyclerView=(RecyclerView)view.findViewById(R.id.localrecyclerview);
        recyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.feedback_bg));
        progressBar=(ProgressBar)view.findViewById(R.id.progressBar);
        textView=(TextView)view.findViewById(R.id.nomoredata);
        relativeLayout=(RelativeLayout)view.findViewById(R.id.noconnection_layout);
        retry=(Button)view.findViewById(R.id.retry);
        detectorconn = new ConnectionDetector(getActivity());
        // Decides below whether the category request is sent at once or the retry panel is shown.
        conn=detectorconn.isConnectingToInternet();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tablet-sized screens get the taller banner. The ad is added and loaded whether or not
        // there is a connection.
        if (isTablet(getActivity())){
            adView=new AdView(getActivity(),getResources().getString(R.string.banner_id), AdSize.BANNER_HEIGHT_90);

        }else {
            adView=new AdView(getActivity(),getResources().getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);

        }
        LinearLayout layout=(LinearLayout)view.findViewById(R.id.activityLayout);
        layout.addView(adView);
        adView.loadAd();
        if (conn==true){
            relativeLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            getStickerCategories();

        }else {
            relativeLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Retry checks the connection again with a new detector and sends a fresh request each
        // time the check succeeds.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detectorconn=new ConnectionDetector(getActivity());
                conn=detectorconn.isConnectingToInternet();
                if (conn==true){
                    relativeLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getStickerCategories();
                }else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }
    @Override
    public void onDestroyView() {
        // The banner was made for this view, so it is released here. The next onCreateView builds
        // another.
        adView.destroy();
        super.onDestroyView();
    }
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Replaces any earlier listener. Passing null stops the callback at the end of onSuccess.
     */
    public static void setstickerInterface(getLocalsticker getLocalsticker1){
        getLocalsticker=getLocalsticker1;
    }
    /**
     * Sends an empty form POST with a one-minute timeout to a new AsynchronouseData handler.
     */
    private void getStickerCategories() {
        RequestParams requestParams = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        client.post("http://keyboard-api.example/sticker/Api_sticker/get_sticker_category_list", requestParams, new AsynchronouseData());
    }
    class AsynchronouseData extends AsyncHttpResponseHandler{

        @Override
        public void onStart() {
            super.onStart();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            String response = new String(bytes);
            // The spinner is hidden before the activity check, so it stops even when the answer is
            // dropped.
            progressBar.setVisibility(View.GONE);
            // The answer can arrive after the user has left the screen, with nothing to show it in.
            if (getActivity() == null) {
                return;
            }
            Log.d("TAG", "homedata :" + response);
            ArrayList<OnlineStickerInfo> downloadedCategories = new ArrayList<>();
            OnlineSticker categories = gson.fromJson(new String(bytes), OnlineSticker.class);
            File filepath = Environment.getExternalStorageDirectory();
            // Saved categories are folders under stickers inside a directory named after the
            // package on external storage.
            File file_dir = new File(filepath.getAbsolutePath()+ "/"+getActivity().getPackageName() +"/stickers/");
            if (file_dir.exists()){
                // move already downloaded categories to the local list
                File fil[]=file_dir.listFiles();
                // Example: with folder entries "12" and "7" and online ids 7, 12 and 30,
                // categories 12 and 7 go to downloadedCategories and only 30 stays for the
                // adapter.
                for (int k=0;k<fil.length;k++){
                    for (int j=0;j<categories.getInfo().size();j++){
                        // A match is an entry name equal to the category id, ignoring case. The
                        // stored JSON is rewritten after each match, so it ends up holding the
                        // whole local list. If nothing matches, the stored data is left as it was.
                        if (fil[k].getName().equalsIgnoreCase(categories.getInfo().get(j).getCate_id())){
                            Log.d("TAG", "onSuccess: "+fil[k].getName());
                            downloadedCategories.add(categories.getInfo().get(j));
                            Preference.setStickerData(getActivity(),gson.toJson(downloadedCategories));
                            categories.getInfo().remove(j);
                        }
                    }
                }
            }
            try {
                StickerListAdapter stickerListAdapter=new StickerListAdapter(getActivity(),categories.getInfo());
                recyclerView.setAdapter(stickerListAdapter);
            }catch (Exception e){

            }
            // No categories left, whether none were sent or all are on the device, shows the
            // no-more-data text.
            if (categories.getInfo().size()==0){
                textView.setVisibility(View.VISIBLE);
            }
            // The listener receives the local list even when the stickers folder is missing and
            // the list is empty.
            if (getLocalsticker!=null){
                getLocalsticker.getlocalstickers(downloadedCategories);
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // A failed or timed-out request brings back the no-connection panel so retry can be
            // used.
            progressBar.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
