/*
 * Shows a country list in a RecyclerView, with the user's country moved to the top and one native
 * ad row inserted. The display list is built once at construction. It mixes CountryModelApi
 * entries with an Int marker. getItemViewType, nativeAdOnPos and onBindViewHolder all tell the two
 * kinds of row apart by type.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.adapters

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.CountryViewHolder
import fm.radio.amradio.liveradio.radiostation.music.live.adapters.holder.ViewHolderFactory
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi

class AdapterCountries(
    private val activity: Activity,
    val listCountry: ArrayList<CountryModelApi>,
    val callBackAction: CallBackAction,
    private val userCountry: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Computed only once, so later changes to listCountry don't reach the adapter. putUserCountry
     * reorders the caller's list in place.
     */
    val list = decorateWithNativeAds(putUserCountry(listCountry))

    interface CallBackAction {
        fun onCLick(item: String)
    }

    /**
     * Matches names trimmed and case-insensitively, so " france" finds "France", and moves the
     * first match to index 0. With no match, remove(null) changes nothing. Any exception yields an
     * empty list.
     */
    private fun putUserCountry(listCountry: ArrayList<CountryModelApi>): ArrayList<CountryModelApi> {
        return try {
            var item: CountryModelApi? = null
            for (country in listCountry) {
                if (country.name.lowercase().trim() == userCountry.lowercase().trim()) {
                    item = country
                    break
                }
            }
            listCountry.remove(item)
            item?.let { listCountry.add(0, it) }
            listCountry
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    private fun decorateWithNativeAds(listCountry: ArrayList<CountryModelApi>): ArrayList<Any> {
        return try {
            val decoratedList = ArrayList<Any>()
            // The marker goes in just before the country at index 6, so it lands at position 6 and
            // later countries shift down by one. For example, 10 countries give 11 rows with the
            // ad at 6. Lists of six or fewer countries get no ad.
            listCountry.forEachIndexed { index, country ->
                if (index == NATIVE_AD_FIRST_POS) {
                    decoratedList.add(TYPE_AD)
                }
                decoratedList.add(country)
            }
            decoratedList
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    fun nativeAdOnPos(pos: Int): Boolean {
        return try {
            // An out-of-range pos throws and is reported as false.
            list[pos] is Int
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Every viewType other than TYPE_COUNTRY gets a native ad holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_COUNTRY) {
            val viewHolderFactory = ViewHolderFactory(parent)
            viewHolderFactory.getCountry()
        } else {
            val viewHolderFactory = ViewHolderFactory(parent)
            viewHolderFactory.getNativeAd()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CountryViewHolder) {
            val item = list[position] as? CountryModelApi
            item?.let { holder.bindData(it, callBackAction) }
        } else if (holder is NativeAdViewHolder) {
            holder.bindData(activity)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun getItemViewType(position: Int): Int {
        return if (list[position] is CountryModelApi) TYPE_COUNTRY else TYPE_AD
    }

    companion object {
        const val TYPE_COUNTRY = 0
        const val NATIVE_AD_FIRST_POS = 6
        const val TYPE_AD = 1
    }
}
