/*
 * The relative path is joined to the Retrofit base URL; a null key drops the query parameter
 * entirely.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The ads-config server's one call: the ad settings for the app the key names. */
public interface AdsApi {
    @GET("ads-settings")
    Call<AdsSettings> getAdsSettings(@Query("key") String key);
}
