/*
 * Fetches a list of GIF frames from a web endpoint each time the service is started and stores it
 * in the local frame table. onStart sets the context and database helper, then launches
 * PrefetchData_Frames, whose worker thread runs getFrames. getFrames needs context and dbHelper,
 * so it can only run after onStart has set them. The raw reply is also kept in the static
 * response1.
 */
package prirebex.gardengif.phframe;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

public class GetCardService extends Service {

    /**
     * Assigned in onStart, not the constructor, so it is null until the first start.
     */
    Context context;
    DbHelper dbHelper;

    SharedPreferences mpref;

    /**
     * The endpoint script name is appended to this base to form the request URL.
     */
    String str_base_url = "http://service.example/prank_adservice/";
    /**
     * Static, so it can be read without a service instance. It holds "blank" until the first HTTP
     * reply arrives, then each reply's body, even one that later fails JSON parsing.
     */
    public static String response1 = "blank";
    String str_sub = "";

    int db_count = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        Log.d("Start Second :: ", "Service");

        context = this;

        dbHelper = new DbHelper(context); // calling database helper class

        mpref = PreferenceManager.getDefaultSharedPreferences(context);

        // The HTTP call must not run on the main thread, so it is handed to the AsyncTask's
        // background thread.
        new PrefetchData_Frames().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the background step does work; the pre- and post-execute hooks add nothing to the
     * superclass behaviour.
     */
    private class PrefetchData_Frames extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            getFrames();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


        }

    }

    /**
     * Posts the package name and expects {"success": 1, "data": [{frame_id, image_url, hover_url},
     * ...]}. An empty table gets every entry inserted. A row count equal to the array length
     * updates rows by frame_id. Any other count inserts the entries past the stored row count.
     */
    private void getFrames() {

        HttpClient httpclient = new DefaultHttpClient();

        HttpPost httppost = new HttpPost(str_base_url + "get_all_gif_frames.php");

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    3);

            // The package name is the only form field sent.
            nameValuePairs.add(new BasicNameValuePair("package_name", context.getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            String result = EntityUtils.toString(httpclient.execute(httppost).getEntity());

            response1 = result;

            Log.i("Response : ", "" + result);

            // A body that is not a JSON object throws JSONException, which ends the method before
            // the database is touched.
            JSONObject jObj = new JSONObject(result);

            JSONArray jArrFrames = null;

            int success = jObj.getInt("success");
            // The count is read before success is checked, so the database is queried even when
            // the reply reports failure.
            int checkdata = dbHelper.checkData();

            // Any value other than 1 writes nothing and leaves jArrFrames null.
            if (success == 1) {

                jArrFrames = jObj.getJSONArray("data");

                if (checkdata == 0) {

                    // A missing key in any entry throws partway through, so the entries before it
                    // stay inserted.
                    for (int i = 0; i < jArrFrames.length(); i++) {

                        JSONObject obj = jArrFrames.getJSONObject(i);

                        int frame_id = obj.getInt("frame_id");
                        String image_url = obj
                                .getString("image_url");
                        String hover_url = obj
                                .getString("hover_url");


                        ContentValues assign_value = new ContentValues();
                        assign_value.put(
                                DbInfo.LOVE_GIF.FRAME_ID,
                                frame_id);
                        assign_value.put(
                                DbInfo.LOVE_GIF.IMAGE_URL,
                                image_url);
                        assign_value.put(
                                DbInfo.LOVE_GIF.HOVER_URL,
                                hover_url);


                        dbHelper.insertRecord(
                                DbInfo.LOVE_GIF.TABLE_FRAME,
                                assign_value);
                    }

                } else if (checkdata == jArrFrames.length()) {
                    // Each entry is matched to a stored row by frame_id, not by position. For
                    // example, 5 stored rows and 5 entries give 5 updates keyed on each entry's
                    // id.
                    for (int i = 0; i < jArrFrames.length(); i++) {

                        JSONObject obj = jArrFrames.getJSONObject(i);

                        int frame_id = obj.getInt("frame_id");
                        String image_url = obj
                                .getString("image_url");
                        String hover_url = obj
                                .getString("hover_url");


                        ContentValues assign_value = new ContentValues();
                        assign_value.put(
                                DbInfo.LOVE_GIF.FRAME_ID,
                                frame_id);
                        assign_value.put(
                                DbInfo.LOVE_GIF.IMAGE_URL,
                                image_url);
                        assign_value.put(
                                DbInfo.LOVE_GIF.HOVER_URL,
                                hover_url);


                        dbHelper.updateRecord(
                                DbInfo.LOVE_GIF.TABLE_FRAME,
                                assign_value, DbInfo.LOVE_GIF.FRAME_ID,
                                String.valueOf(frame_id));

                    }
                } else {
                    // The stored rows are the reply's first entries, so only the entries past
                    // them are inserted.
                    for (int i = checkdata; i < jArrFrames.length(); i++) {

                        JSONObject obj = jArrFrames.getJSONObject(i);

                        int frame_id = obj.getInt("frame_id");
                        String image_url = obj
                                .getString("image_url");
                        String hover_url = obj
                                .getString("hover_url");


                        ContentValues assign_value = new ContentValues();
                        assign_value.put(
                                DbInfo.LOVE_GIF.FRAME_ID,
                                frame_id);
                        assign_value.put(
                                DbInfo.LOVE_GIF.IMAGE_URL,
                                image_url);
                        assign_value.put(
                                DbInfo.LOVE_GIF.HOVER_URL,
                                hover_url);


                        dbHelper.insertRecord(
                                DbInfo.LOVE_GIF.TABLE_FRAME,
                                assign_value);

                    }
                }

            }

            // jArrFrames is still null here when success was not 1, so the size is logged only
            // after a successful reply.
            if (jArrFrames != null) {
                Log.i("Array Size : ", jArrFrames.length() + "");
            }

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {

        }

    }

}
