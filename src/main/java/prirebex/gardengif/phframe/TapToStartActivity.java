/*
 * Shows the launch screen. It saves the screen size, asks for storage and camera permission,
 * starts GetCardService, loads third-party ads when a constant allows, and opens
 * Mountain_FirstActivity on tap. Three AsyncTasks post the app's package name to ad endpoints and
 * parse JSON lists of promoted apps into AdData lists. Each task's completion calls showAd, which
 * builds a four-column grid only from the start list and the success flag that the start fetch
 * sets. Tapping a grid item posts a click count and hands the package to AppRater.openStore, and a
 * first-launch flag gates a one-time download-count post.
 */
package prirebex.gardengif.phframe;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class TapToStartActivity extends Activity {
    /**
     * Request code sent with the combined storage and camera request; onRequestPermissionsResult
     * only handles results carrying this value.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    TextView txt_privacyPolicy;
    RecyclerView ad_recycle_view;
    LinearLayout lin_see_all;
    private Activity activity;
    public static final String HOST_URL = "http://adservice.example/prank_adservice/";
    /**
     * Boolean key in the package-named preferences file, not the default preferences; absent or
     * false means this is the first launch.
     */
    private static String INSTALL_PREF = "install_pref_mp_firetext";
    LinearLayout btnTapToStart;
    private FirstReceiver firstReceiver;
    /**
     * Intent action that FirstReceiver filters on; any broadcast with this action finishes this
     * activity.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    private Context mContext;
    SharedPreferences preferences;
    /**
     * These lists are filled on worker threads by the matching fetch methods. Entries are only
     * appended, never cleared, so each list holds at most one server response for this activity
     * instance.
     */
    ArrayList<AdData> arrAdDataStart = new ArrayList<AdData>();
    ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();
    ArrayList<AdData> arrAdDataInterstitial = new ArrayList<AdData>();
    /**
     * Status from the start-list fetch; showAd treats 1 as ads available.
     */
    int success = 0;
    /**
     * Raw body of the latest counter post, overwritten by updateCounter and updateDownloadCounter.
     */
    String result = "";
    TextView txt_nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostartactivity);

        mContext = this;
        activity = this;

        // Default preferences receive the screen size; the install flag lives in a separate
        // package-named file.
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Get screen height and width.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Pixel size of the default display at creation, for example 1080 wide by 1920 high,
        // stored under the screenWidth and screenHeight keys.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("screenWidth", width);
        edit.putInt("screenHeight", height);
        // commit writes synchronously, so the values are saved before onCreate continues.
        edit.commit();

        //Runtime permission
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // Started on every creation of this activity; calling startService on an already running
        // service just delivers another start command.
        Intent service1 = new Intent(mContext, GetCardService.class);
        mContext.startService(service1);

        // The native ad and the StartApp ad load only when this flag is set; the server-fed grid
        // is fetched regardless.
        if (PrireBex_Const.isActive_adMob==true) {

            NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.native_adView);

            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);

            StartAppSDK.init(this, PrireBex_Const.STARTAPP_AD_PUB_ID, true);
            StartAppAd.showAd(this);
        }

        /*call to content view method */
        setContentView();
    }

    /**
     * Binds the start button, registers FirstReceiver and launches the background tasks. It must
     * run after the layout is set, because it looks up lin_start. It should also run only once per
     * instance: each call registers a new receiver, while onDestroy unregisters just the last one.
     */
    private void setContentView() {


        btnTapToStart = (LinearLayout) findViewById(R.id.lin_start);


        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TapToStartActivity.this, Mountain_FirstActivity.class);
                // With CLEAR_TOP, if Mountain_FirstActivity is already in the task, the activities
                // above it are removed instead of stacking another copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new FirstReceiver();
        // Registered here and unregistered in onDestroy; the pair must stay balanced, or
        // unregisterReceiver throws.
        registerReceiver(firstReceiver, filter);

        // checkNewInstall returns false only on the first launch, so the download counter is
        // posted once until the app's preferences are cleared.
        if (!checkNewInstall()) {
            new UpdateDownloadCounter().execute();
        }

        // Since API 11, AsyncTask.execute uses one serial executor by default, so these fetches
        // run in order: download counter if queued, then start, exit and interstitial. The start
        // fetch has therefore set success before any showAd call reads it.
        new AdDataStartFetch().execute();
        new AdDataExitFetch().execute();
        new AdDataInterstitialFetch().execute();
        // Called on each creation right after the tasks are queued; it runs on the UI thread
        // without waiting for them.
        AppRater.rateNow(mContext);
    }

    /**
     * Reads and sets the first-launch flag in one call. Example: on a fresh install it reads the
     * default false, writes true and returns false; on the next launch it reads true and returns
     * true.
     */
    private boolean checkNewInstall() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        boolean install_pref = sharedPreferences.getBoolean(INSTALL_PREF, false);

        if (!install_pref) {
            // If not launched before, save to shared preferences.
            sharedPreferences.edit().putBoolean(INSTALL_PREF, true).commit();
        }

        return install_pref;
    }

    private void callWhenAdNotVisible() {


    }

    /**
     * Rebuilds the ad area from scratch on the UI thread. It is called from each fetch task's
     * onPostExecute, so up to three times per launch. Only success, written solely by
     * getAdDataStart, and arrAdDataStart decide visibility; the exit and interstitial lists are
     * never shown here.
     */
    private void showAd() {
        boolean isAdVisible = false;

        // success stays 0 if the start fetch failed before reading the status or if the server
        // sent a status other than 1, so isAdVisible stays false. Example: success 1 with zero
        // entries also yields false.
        if (success == 1) {
            if (arrAdDataStart.size() > 0) {
                isAdVisible = true;
            } else {
                isAdVisible = false;
            }
        }


        if (isAdVisible) {
            RelativeLayout adView = (RelativeLayout) findViewById(R.id.adView);
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = li.inflate(R.layout.adview_layout, null);
            // removeAllViews before addView keeps repeated calls from stacking several copies of
            // the panel.
            adView.removeAllViews();
            adView.addView(view);

            txt_privacyPolicy = (TextView) view.findViewById(R.id.txt_start_privacy);
            // The constant is parsed as HTML, so any markup in it renders as styled text; the
            // click listener below opens the policy screen.
            Spanned Text = Html.fromHtml(PrireBex_Const.PRIVACY_POLICY1);
            txt_privacyPolicy.setText(Text);
            txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, Privacy_Policy_activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            // The see-all row opens the same policy screen as the text above it.
            lin_see_all = (LinearLayout) view.findViewById(R.id.lin_see_all);
            lin_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, Privacy_Policy_activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            ad_recycle_view = (RecyclerView) view.findViewById(R.id.ad_recycle_view);
            ad_recycle_view.setHasFixedSize(true);
            // A frozen layout ignores scroll gestures, so the grid stays as first laid out.
            // setHasFixedSize lets adapter changes skip resizing the RecyclerView itself.
            ad_recycle_view.setLayoutFrozen(true);
            // Four columns filled row by row; for example, 10 entries take three rows of 4, 4 and
            // 2.
            GridLayoutManager llm = new GridLayoutManager(this, 4);
            llm.setOrientation(GridLayoutManager.VERTICAL);
            ad_recycle_view.setLayoutManager(llm);

            // The adapter receives the same list object, not a copy, so its item count follows
            // arrAdDataStart.
            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdDataStart);
            ad_recycle_view.setAdapter(adViewAdapter);

            ItemClickSupport.addTo(ad_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // position indexes arrAdDataStart directly, which matches the adapter because
                    // both use one list.
                    gotoAppStore(arrAdDataStart.get(position).getApp_name(), arrAdDataStart.get(position).getPackage_name());

                }
            });


        } else {
            callWhenAdNotVisible();
        }
    }

    /**
     * Runs on a worker thread from AdDataStartFetch. It posts packagename as a form field, expects
     * JSON with success and a data array of app_name, package_name and app_icon, and appends one
     * AdData per entry. Network, protocol and JSON errors are caught silently: for example, if the
     * third entry lacks app_icon, the first two stay in the list.
     */
    private void getAdDataStart() {

        String adurl = "http://adservice.example/prank_adservice/getad.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        List<NameValuePair> nameValuePairs;

        try {
            // 3 is only the initial capacity; a single pair is added.
            nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            // Encodes the body as application/x-www-form-urlencoded, as in packagename followed by
            // this app's package name.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            // Assigns the field, not a local, so that showAd can read it. getInt throws if the key
            // is missing, which jumps to the catch with success unchanged.
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataStart.add(adData);
                    // A static setter called through the instance: it points AdData's shared start
                    // list at this activity's list, so AdData.getArrAdDataStart returns the same
                    // object. Each iteration repeats it with the same reference.
                    adData.setArrAdDataStart(arrAdDataStart);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Same request and parsing as getAdDataStart against the exit endpoint. Here success is a
     * local that hides the field, so this fetch never changes what showAd sees. Entries go to
     * arrAdDataExit, and AdData's static exit list is pointed at it.
     */
    private void getAdDataExit() {

        String adurl = "http://adservice.example/prank_adservice/getadexit.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        List<NameValuePair> nameValuePairs;

        try {
            nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            int success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataExit.add(adData);
                    adData.setArrAdDataExit(arrAdDataExit);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Interstitial counterpart of getAdDataExit; 11 is only an initial capacity, and one pair is
     * added.
     */
    private void getAdDataInterstitial() {

        String adurl = "http://adservice.example/prank_adservice/getadinterstitial.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        List<NameValuePair> nameValuePairs;

        try {
            nameValuePairs = new ArrayList<NameValuePair>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            int success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");
                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataInterstitial.add(adData);
                    // After the first entry, AdData.getArrAdDataInterstitial returns this
                    // activity's list; an empty or failed response leaves the static list on its
                    // previous object.
                    adData.setArrAdDataInterstitial(arrAdDataInterstitial);
                }
            }
        } catch (ClientProtocolException e) {
        } catch (IOException | JSONException e) {
        }
    }

    /**
     * Posts a click record: this app's package, the tapped package and adtype 1. It runs on a
     * worker via UpdateCounter, keeps the body in result and swallows network errors, so a tap
     * never waits on this call or fails because of it.
     */
    private void updateCounter(String clickedpackagename) {

        String adurl = "http://adservice.example/prank_adservice/updatecount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        List<NameValuePair> nameValuePairs;

        try {
            nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedpackagename));
            nameValuePairs.add(new BasicNameValuePair("adtype", "1"));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());

            this.result = result;
            Log.i("Response : ", "" + result);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Posts this app's package to the download-count endpoint; it is reached only through
     * UpdateDownloadCounter on the first launch, as gated by checkNewInstall.
     */
    private void updateDownloadCounter() {

        String adurl = "http://adservice.example/prank_adservice/updatedownloadcount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        List<NameValuePair> nameValuePairs;

        try {
            nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
           httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());

            this.result = result;
            Log.i("Response : ", "" + result);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }


    /**
     * Queues the click report and opens the store without waiting; the counter post runs on its
     * own worker, so the store opens even if the post fails.
     */
    private void gotoAppStore(final String appname, final String packagename) {

        new UpdateCounter().execute(packagename);

        AppRater.openStore(mContext, packagename);

    }

    /**
     * super is not called, so back never finishes this activity by itself. The StartApp hook runs
     * first, then AdViewExitActivity is started on top.
     */
    @Override
    public void onBackPressed() {
        /**startApp back press start*/
        StartAppAd.onBackPressed(this);
        /**startApp back press end*/
        Intent intent = new Intent(mContext, AdViewExitActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in the no-argument setContentView.
        unregisterReceiver(firstReceiver);
    }

    /**
     * Finishes the enclosing activity when an ACTION_CLOSE broadcast arrives. As a non-static
     * inner class, its finish call targets that activity instance, and onReceive runs on the main
     * thread.
     */
    class FirstReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            String action = intent.getAction();
            if (action.equals(ACTION_CLOSE)) {
                finish();
            }
        }
    }

    /**
     * Runs getAdDataStart off the UI thread, then calls showAd on the UI thread. This is the order
     * showAd needs: success and arrAdDataStart are filled before the panel is built.
     */
    private class AdDataStartFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdDataStart();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }

    /**
     * Calls showAd after the exit fetch as well; showAd ignores the exit list, so this only
     * redraws the start grid with what the start fetch produced.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdDataExit();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }

    /**
     * Works like AdDataExitFetch for the interstitial list; its onPostExecute also redraws the
     * start grid.
     */
    private class AdDataInterstitialFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdDataInterstitial();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }

    /**
     * Takes the tapped package as its only parameter; doInBackground reads index 0, so execute
     * must be given one string.
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... clickedpackagename) {
            updateCounter(clickedpackagename[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * One-shot task for the first-launch download post; it does no UI work afterward.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... input) {
            updateDownloadCounter();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Holds one promoted app's name, package and icon address. The string fields start empty, so
     * getters return an empty string rather than null until set. The three static lists are
     * class-wide and, once a fetch adds an entry, refer to the activity's own lists rather than
     * copies.
     */
    public static class AdData {
        String app_name = "";
        String package_name = "";
        String app_icon = "";

        /**
         * Static, so shared by every AdData and every activity instance; the last fetch to run its
         * setter decides which list these refer to.
         */
        public static ArrayList<AdData> arrAdDataStart = new ArrayList<AdData>();
        public static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<AdData>();
        public static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();

        public static ArrayList<AdData> getArrAdDataInterstitial() {
            return arrAdDataInterstitial;
        }

        public static void setArrAdDataInterstitial(ArrayList<AdData> arrAdDataInterstitial) {
            AdData.arrAdDataInterstitial = arrAdDataInterstitial;
        }

        public static ArrayList<AdData> getArrAdDataStart() {
            return arrAdDataStart;
        }

        public static void setArrAdDataStart(ArrayList<AdData> arrAdDataStart) {
            AdData.arrAdDataStart = arrAdDataStart;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }

        public static ArrayList<AdData> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdDataExit) {
            AdData.arrAdDataExit = arrAdDataExit;
        }
    }


    /**
     * Binds AdData entries into adview_listitem cells, with the icon loaded by Picasso from
     * app_icon and the name at 12sp. It reads the list it was given by reference, so count and
     * content follow that list.
     */
    public static class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {
        int layoutResourceId;
        ArrayList<AdData> data = new ArrayList<AdData>();
        Context context;

        /**
         * Gives an adapter with zero items; context stays null.
         */
        public AdViewAdapter() {
        }

        public AdViewAdapter(Context context, ArrayList<AdData> data) {

            this.data = data;
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem, parent, false);
            AdViewHolderView viewHolder = new AdViewHolderView(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            // The RecyclerView passes positions below getItemCount, that is, below data.size().
            AdData adData = data.get(position);
            // Picasso loads the icon asynchronously and sets it on the cell's image view when
            // ready.
            Picasso.with(context).load(adData.getApp_icon()).into(holder.appicon);
            holder.appname.setText(adData.getApp_name());
            holder.appname.setTextSize(12);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


    /**
     * Returns true only when both storage and camera are granted, so the request is shown when
     * either is denied.
     */
    private boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, CAMERA);

        return (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * Asks for both permissions in one system dialog; the results return to
     * onRequestPermissionsResult with request code 1, in this array order.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Index 0 is storage and index 1 is camera, matching the order in requestPermission; both must
     * be granted for the branch to be taken.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {


                }

                break;
        }
    }
}
