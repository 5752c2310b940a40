/*
 * Shows a list of fonts fetched from a remote service, leaves out fonts already saved on external
 * storage, and puts a banner ad in the layout. onCreateView inflates the layout and checks
 * connectivity, then either posts the request through getFonts or shows the no-connection panel;
 * the retry button repeats that check. The answer arrives in the inner AsynchronouseData handler.
 * It hides the spinner, parses the JSON with Gson, filters the list against the fonts folder and
 * hands what is left to OnlineFonListAdapter. The handler reaches the views through fields set in
 * onCreateView, so those fields must be assigned before getFonts runs.
 */
package quaritor.com.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import quaritor.com.adapter.OnlineFonListAdapter;
import quaritor.com.util.ConnectionDetector;
import quaritor.com.util.font.Font;
import quaritor.com.util.font.FontFile;

public class OnlineFontFragment extends Fragment {
    View view;
    ArrayList<FontFile> fontFiles=new ArrayList<>();
    private Gson gson = new Gson();
    private RecyclerView recyclerView;
    private GridLayoutManager mLayoutManager;
    /**
     * Static, so the last connectivity result is shared by every instance of this fragment. It
     * stays null until onCreateView first runs, then is rewritten there and on each retry.
     */
    public static Boolean conn=null;
    ConnectionDetector detectorconn;
    RelativeLayout relativeLayout;
    Button retry;
    ProgressBar progressBar;
    private TextView textView;
    private AdView adView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.localstickerfragment,container,false);
        recyclerView=(RecyclerView)view.findViewById(R.id.localrecyclerview);
        relativeLayout=(RelativeLayout)view.findViewById(R.id.noconnection_layout);
        retry=(Button)view.findViewById(R.id.retry);
        progressBar=(ProgressBar)view.findViewById(R.id.progressBar);
        detectorconn=new ConnectionDetector(getActivity());
        // This result decides below whether the request is sent at once or the no-connection panel
        // is shown instead.
        conn=detectorconn.isConnectingToInternet();
        textView=(TextView)view.findViewById(R.id.nomoredata);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Large and extra-large screens get the taller banner. The ad is added and starts loading
        // whatever the connection state.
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
            getFonts();

        }else {
            relativeLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Retry repeats the startup check with a fresh detector. Each check that succeeds sends a
        // new request.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detectorconn=new ConnectionDetector(getActivity());
                conn=detectorconn.isConnectingToInternet();
                if (conn==true){
                    relativeLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getFonts();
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
        // The banner belongs to this view and is released with it, since onCreateView builds a new
        // one each time.
        adView.destroy();
        super.onDestroyView();
    }
    /**
     * Masks the size bits out of screenLayout and compares them with the large bucket, so both
     * large and extra-large screens count as tablets and small and normal screens do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * A new client is made for each call, with a 60 000 ms (one minute) timeout. The token goes as
     * a form field of the POST, and the answer goes to a new AsynchronouseData.
     */
    private void getFonts() {
        RequestParams requestParams = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);
        requestParams.put("secrettoken", "YOUR_SECRET_TOKEN");
        client.post("https://keyboard-api.example/Emoji-Keyboard/Api_emoji_keyboard/get_font_list", requestParams, new AsynchronouseData());
    }
    /**
     * An inner, non-static handler, so its callbacks can use this fragment's views and Gson
     * instance. The spinner shown in onStart is hidden again by both success and failure.
     */
    class AsynchronouseData extends AsyncHttpResponseHandler{

        @Override
        public void onStart() {
            super.onStart();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            String response = new String(bytes);
            // Hidden before the activity check, so the spinner stops even when the result is
            // thrown away.
            progressBar.setVisibility(View.GONE);
            // The answer can arrive after the user has left the screen, with nothing to show it in.
            if (getActivity() == null) {
                return;
            }
            Log.d("TAG", "homedata :" + response);
            Font fontList = gson.fromJson(new String(bytes), Font.class);
            ArrayList<FontFile> arrayList=new ArrayList<>();
            arrayList= fontList.getInfo();
            // Fonts that are already saved sit in a fonts folder under the package name on
            // external storage. The list is filtered only if that folder exists.
            File filepath = Environment.getExternalStorageDirectory();
            File file_dir = new File(filepath.getAbsolutePath()+ "/"+getActivity().getPackageName() +"/fonts/");
            if (file_dir.exists()){
                // drop fonts that are already downloaded
                File listoffile[]=file_dir.listFiles();
                for (int k=0;k<arrayList.size();k++){
                    for (int j=0;j<listoffile.length;j++){
                        // A file counts as the font when its name up to the first dot equals the
                        // font name, ignoring case: "Roboto.ttf" gives "Roboto", which matches
                        // "roboto". After a removal, k steps back so the entry that moved into
                        // slot k is checked next. The inner loop stops because that font is gone.
                        if (listoffile[j].getName().split("\\.")[0].equalsIgnoreCase(arrayList.get(k).getKeyboard_font_name())){
                            arrayList.remove(k);
                            k--;
                            break;
                        }
                    }
                }
            }
            OnlineFonListAdapter fontListAdpater=new OnlineFonListAdapter(getActivity(),arrayList);
            recyclerView.setAdapter(fontListAdpater);
            // Whether the server sent nothing or every font is already saved, the empty list shows
            // the no-more-data text.
            if (arrayList.size()==0){
                textView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // Any failed or timed-out request brings back the no-connection panel so the user can
            // press retry.
            progressBar.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
