/*
 * Fetches a JSON configuration once in onCreate and fills the static ApiHelper lists with
 * AllHotlink entries. fetchAppData clears ApiHelper.appList and hotlinkList, sends a GET to
 * ApiHelper.apiUrl, stores ads_show_flag and keeps three arrays in fields. Parsing then runs as a
 * chain of ApiResponseParseTask instances: Cross_platform_data, then All_hotlink, then
 * Accountwise_App, each started from the previous task's onPostExecute. All three stages add to
 * appList, and only All_hotlink also fills hotlinkList. onBind returns null, so clients cannot
 * bind to the service.
 */
package com.galrinor.mobilenumberlocator.utills;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiHelper;
import com.sdk.ads.sdkData.AllHotlink;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class BgApiCallService extends Service {
    /**
     * Arrays from the last response, held in fields so that later parse stages started from
     * onPostExecute can reach them; they stay null until a response is parsed.
     */
    public JSONArray crossPlatformData,allHotlink,accountwiseApps;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Each time the service is created, the shared lists are reset and fetched again.
        fetchAppData();
    }

    public final void fetchAppData() {


        // Reset before the request so entries from an earlier run are not kept; anyone reading the
        // lists sees them empty until the parse stages add entries.
        ApiHelper.appList = new ArrayList<>();
        ApiHelper.hotlinkList = new ArrayList<>();

        HashMap<String, String> params = new HashMap<>();

        // The request carries an empty parameter map; the body arrives as a string in onResponse,
        // and a failure arrives as a VolleyError that is only logged.
        ApiHelper.sendRequest(this, Request.Method.GET, ApiHelper.apiUrl, params, new ApiHelper.ResponseListener() {
            @Override
            public void onError(VolleyError volleyError) {
                //handle error
                Log.e("TAG", "onErrorResponse: " + volleyError.getMessage());
            }

            @Override
            public void onResponse(String response) {
                //handle response
                if (response != null) {
                    try {
                        // A missing key among the four throws JSONException before the first stage
                        // starts, so no entries are added. ads_show_flag keeps its new value only
                        // if it was read before the failing key.
                        JSONObject jsonObject = new JSONObject(response);
                        ApiHelper.adsShowFlag = jsonObject.getString("ads_show_flag");
                        crossPlatformData = jsonObject.getJSONArray("Cross_platform_data");
                        allHotlink = jsonObject.getJSONArray("All_hotlink");
                        accountwiseApps = jsonObject.getJSONArray("Accountwise_App");


                        // Only the first stage is started here; each later stage is started by the
                        // previous one's onPostExecute.
                        new ApiResponseParseTask(crossPlatformData,"Cross_platform_data").execute();


                    } catch (JSONException e) {
                        Log.e("TAG", "JSONException: " + e.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Turns one JSON array into AllHotlink entries in the shared ApiHelper lists; type picks the
     * branch and the next stage.
     */
    public class ApiResponseParseTask extends AsyncTask<Object, Integer, String> {
        public JSONArray items;
        public String type;

        public ApiResponseParseTask(JSONArray items,String type) {
            this.items = items;
            this.type = type;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Object... params) {
            try {
                // A null array or an unrecognised type skips every branch and leaves the lists
                // unchanged, but onPostExecute still starts the next stage.
                if(items != null && type.equalsIgnoreCase("Cross_platform_data")) {



                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jObj = items.getJSONObject(i);
                        AllHotlink obj = new AllHotlink();
                        // getString throws on a missing key, in this branch and the two below. The
                        // outer catch then ends the stage: entries already added are kept and the
                        // rest of the array is skipped.
                        obj.setAppName(jObj.getString("AppName"));
                        obj.setPackageName(jObj.getString("PackageName"));
                        obj.setAId(jObj.getString("AId"));
                        obj.setDAId(jObj.getString("DAId"));
                        obj.setDownloads(jObj.getString("Downloads"));
                        obj.setViews(jObj.getString("Views"));
                        obj.setPromoBanner(jObj.getString("PromoBanner"));
                        obj.setLogo(jObj.getString("Logo"));
                        obj.setShortDescription(jObj.getString("ShortDiscription"));
                        obj.setPrimaryLogos(jObj.getString("PrimaryLogos"));
                        obj.setSsBanner(jObj.getString("ssbanner"));
                        obj.setIcon(jObj.getString("Icon"));

                        obj.setTId(jObj.getString("TId"));

                        // Each else-if calls randomInRange again, so a branch is taken only when
                        // its own fresh draw equals its index. For example, draws of 3 and then 1
                        // land on the second branch. If every draw misses, the final else gives
                        // the first color.
                        if (randomInRange(0, 4) == 0) {
                            obj.setColor("#77B13A");

                        } else if (randomInRange(0, 4) == 1) {
                            obj.setColor("#DE343A");

                        } else if (randomInRange(0, 4) == 2) {
                            obj.setColor("#FD9901");

                        } else if (randomInRange(0, 4) == 3) {
                            obj.setColor("#01BFAD");

                        } else if (randomInRange(0, 4) == 4) {
                            obj.setColor("#C734F9");

                        } else if (randomInRange(0, 4) == 5) {
                        obj.setColor("#21ACDB");
                    }
                        else {
                            obj.setColor("#77B13A");
                        }

                        // appList is static and is appended to here on the worker thread.
                        ApiHelper.appList.add(obj);
                    }
                }

                else if(items != null && type.equalsIgnoreCase("All_hotlink")) {

                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jObj = items.getJSONObject(i);
                        AllHotlink obj = new AllHotlink();
                        obj.setAppName(jObj.getString("AppName"));
                        obj.setPackageName(jObj.getString("PackageName"));
                        obj.setAId(jObj.getString("AId"));
                        obj.setDAId(jObj.getString("DAId"));
                        obj.setDownloads(jObj.getString("Downloads"));
                        obj.setViews(jObj.getString("Views"));
                        obj.setPromoBanner(jObj.getString("PromoBanner"));
                        obj.setLogo(jObj.getString("Logo"));
                        obj.setShortDescription(jObj.getString("ShortDiscription"));
                        obj.setPrimaryLogos(jObj.getString("PrimaryLogos"));
                        obj.setSsBanner(jObj.getString("ssbanner"));
                        obj.setIcon(jObj.getString("Icon"));
                        obj.setTId(jObj.getString("TId"));


                        if (randomInRange(0,4) == 0) {
                            obj.setColor("#77B13A");

                        } else if (randomInRange(0,4) == 1) {
                            obj.setColor("#DE343A");

                        } else if (randomInRange(0,4) == 2) {
                            obj.setColor("#FD9901");

                        } else if (randomInRange(0,4) == 3) {
                            obj.setColor("#01BFAD");

                        } else if (randomInRange(0,4) == 4) {
                            obj.setColor("#C734F9");

                        }  else if (randomInRange(0,4) == 5) {
                            obj.setColor("#21ACDB");

                        }else {
                            obj.setColor("#77B13A");
                        }

                        ApiHelper.appList.add(obj);
                        // All_hotlink entries go into both lists, with the same object in each.
                        ApiHelper.hotlinkList.add(obj);
                    }
                }




                else if(items != null && type.equalsIgnoreCase("Accountwise_App")) {

                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jObj = items.getJSONObject(i);
                        AllHotlink obj = new AllHotlink();
                        obj.setAppName(jObj.getString("AppName"));
                        obj.setPackageName(jObj.getString("PackageName"));
                        obj.setAId(jObj.getString("AId"));
                        obj.setDAId(jObj.getString("DAId"));
                        obj.setDownloads(jObj.getString("Downloads"));
                        obj.setViews(jObj.getString("Views"));
                        obj.setPromoBanner(jObj.getString("PromoBanner"));
                        obj.setLogo(jObj.getString("Logo"));
                        obj.setShortDescription(jObj.getString("ShortDiscription"));
                        obj.setPrimaryLogos(jObj.getString("PrimaryLogos"));
                        obj.setSsBanner(jObj.getString("ssbanner"));
                        obj.setIcon(jObj.getString("Icon"));
                        obj.setTId(jObj.getString("TId"));

                        if (randomInRange(0, 4) == 0) {
                            obj.setColor("#77B13A");

                        } else if (randomInRange(0, 4) == 1) {
                            obj.setColor("#DE343A");

                        } else if (randomInRange(0, 4) == 2) {
                            obj.setColor("#FD9901");

                        } else if (randomInRange(0, 4) == 3) {
                            obj.setColor("#01BFAD");

                        } else if (randomInRange(0, 4) == 4) {
                            obj.setColor("#C734F9");

                        } else if (randomInRange(0, 4) == 5) {
                            obj.setColor("#21ACDB");
                        } else {
                            obj.setColor("#77B13A");
                        }

                        // Accountwise entries go into appList only.
                        ApiHelper.appList.add(obj);
                    }
                }


            } catch (Exception e) {

                // Any failure in a stage is printed and a garbage collection is requested; the
                // method still returns null, so onPostExecute runs and the chain continues.
                e.printStackTrace();
                System.gc();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            // onPostExecute runs on the main thread after the background work finishes, so
            // starting the next task here keeps the stages strictly in order, and each stage sees
            // appList as the previous one left it. The Accountwise_App stage is last and starts
            // nothing.
            if(type.equalsIgnoreCase("Cross_platform_data")){
                new ApiResponseParseTask(allHotlink,"All_hotlink").execute();
            }
            else if(type.equalsIgnoreCase("All_hotlink")){
                new ApiResponseParseTask(accountwiseApps,"Accountwise_App").execute();
            }
            else if(type.equalsIgnoreCase("Accountwise_App")){

            }
        }
    }

    /**
     * Returns a uniform value from min to max inclusive: nextInt(max - min + 1) gives 0 to max -
     * min, and min is then added. For (0, 4) that is nextInt(5) + 0, one of 0 to 4. A new Random
     * is created on every call.
     */
    public final int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

}
