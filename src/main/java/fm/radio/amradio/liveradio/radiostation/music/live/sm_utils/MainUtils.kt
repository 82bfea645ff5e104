/*
 * Looks up the user's country from an IP geolocation service as soon as an instance is built, and
 * saves it. The constructor starts an asynchronous Volley request. Its success callback parses the
 * JSON, sets userCountry and writes the country to the sh_latlng preferences.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.sm_utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import org.json.JSONException
import org.json.JSONObject

class MainUtils(context: Context){

    /**
     * Stays null until the request succeeds, so anything reading it right after construction sees
     * null.
     */
    var userCountry: String? = null
    val context = context
    var shLatLng: SharedPreferences = context.getSharedPreferences("sh_latlng", 0)

    init {
        getCountry()
    }

    private fun getCountry(){
        val stringRequest: StringRequest = StringRequest(
            "http://ip-api.com/json",
            Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    userCountry = jsonObject.getString("country")
                    Log.d("Tag", "user country = $userCountry")
                    // Keeps the first country ever stored under con: a missing key reads as the
                    // string null, and so does a stored literal null.
                    if(shLatLng.getString("con", "null") == "null"){
                        shLatLng.edit().putString("con", userCountry).apply()
                    }
                    Log.d("SDFKSJELF", "!!! $userCountry")
                    // local_country is overwritten on each successful lookup.
                    shLatLng.edit().putString("local_country", userCountry).apply()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            },
            // Lookup failures are ignored
            Response.ErrorListener { })

        val requestQueue: RequestQueue = Volley.newRequestQueue(context)
        // Waits up to 20000 ms for each attempt before retrying.
        stringRequest.setRetryPolicy(
            DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        requestQueue.add(stringRequest)
    }
}
