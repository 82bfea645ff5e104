/*
 * Prepares station lists for display and offers search and navigation helpers for them.
 * getAdapterList copies the stations, marks each one's favorite state and view type, and inserts a
 * single ad item for non-premium users. The favorite checks use contains on the list from
 * PreferenceUtils, so they rely on ItemRadio's equals. The remaining functions filter countries
 * and stations by text, and step forward or back through a list with wrap-around.
 */
@file:JvmName("SortUtilKt")

package fm.radio.amradio.liveradio.radiostation.music.live.utils

import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType.AD_BIG
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType.AD_BIG_STATIC
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType.AD_SMALL
import fm.radio.amradio.liveradio.radiostation.music.live.models.GeneralViewType.ITEM_RADIO
import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio
import java.util.Locale

fun getAdapterList(
    listRadio: ArrayList<ItemRadio>,
    typeItem: GeneralViewType = ITEM_RADIO,
    withAds: Boolean = true,
): ArrayList<ItemRadio> {
    // Favorites are read once, so every station is checked against the same snapshot instead of
    // reading preferences once per item.
    val listFavorites = PreferenceUtils.getFavoriteList()

    val newList: ArrayList<ItemRadio> = arrayListOf()
    // The ad goes in only when index reaches 5, so lists of five or fewer stations get none. For
    // example, 8 stations yield 9 entries, with the ad placed just before the sixth station.
    listRadio.forEachIndexed { index, radio ->
        if (!App.isPremium() && index == 5 && withAds) newList.add(getAdItem())
        // Items that already carry an ad view type keep it, and every other item takes typeItem.
        when (radio.isAdByViewType()) {
            true -> newList.add(
                radio.setAdaptive(
                    checkFavorite(radio, listFavorites),
                    radio.viewType!!
                )
            )

            false -> newList.add(
                radio.setAdaptive(
                    checkFavorite(radio, listFavorites),
                    typeItem
                )
            )
        }

    }
    return newList
}

/**
 * The separate JVM name is needed because this extension compiles to the same JVM signature as the
 * top-level getAdapterList it calls.
 */
@JvmName("getAdapterListOf")
fun ArrayList<ItemRadio>.getAdapterList(typeItem: GeneralViewType = ITEM_RADIO, withAds: Boolean = true) =
    getAdapterList(this, typeItem, withAds)

fun ItemRadio.isAdByViewType(): Boolean {
    if (
        viewType == AD_BIG || viewType == AD_BIG_STATIC || viewType == AD_SMALL
    ) {
        return true
    }
    return false
}

/**
 * A blank ItemRadio marked AD_BIG and not favorite serves as the inserted ad entry.
 */
fun getAdItem(): ItemRadio {
    return ItemRadio().setAdaptive(
        false,
        AD_BIG,
     )
}

fun checkFavorite(item: ItemRadio, listFavorites: List<ItemRadio>): Boolean {
    return listFavorites.contains(item)
}

/**
 * Reads the favorite list from preferences on every call, and a null item counts as not favorite.
 */
fun checkFavorite(item: ItemRadio?): Boolean {
    if (item == null) return false
    return PreferenceUtils.getFavoriteList().contains(item)
}

/**
 * Renamed on the JVM for the same reason as getAdapterListOf: its signature matches
 * checkFavorite(ItemRadio?).
 */
@JvmName("checkFavoriteOf")
fun ItemRadio?.checkFavorite(): Boolean = checkFavorite(this)

/**
 * Compares the sizes, then checks only whether comparable's first element occurs in this list. For
 * example, [a, b] against [b, c] gives true, and two empty lists give true.
 */
fun <T> ArrayList<T>.isEqual(comparable: ArrayList<T>): Boolean {
    if (this.size == comparable.size) {
        if (comparable.size > 0) return this.contains(comparable[0])
        return true
    } else {
        return false
    }
}

/**
 * Despite the name, this filters and does not reorder: it keeps countries whose name contains the
 * pattern, ignoring case, in their original order. An empty pattern keeps them all.
 */
fun ArrayList<CountryModelApi>.sortCountryList(
    searchPattern: String,
): ArrayList<CountryModelApi> {
    val arrayList = arrayListOf<CountryModelApi>()
    this.forEach { countryItem ->
        if (countryItem.name.lowercase().contains(searchPattern.lowercase())) {
            arrayList.add(countryItem)
        }
    }
    return arrayList
}

fun ArrayList<ItemRadio>.sortRadioList(
    searchPattern: String,
): ArrayList<ItemRadio> {
    val arrayList = arrayListOf<ItemRadio>()
    this.forEach { radioItem ->

        val nameMatches = radioItem.radio_name.equalsSearch(searchPattern)
        if (nameMatches) arrayList.add(radioItem)
    }
    return arrayList
}

/**
 * Both sides are lowercased with the default locale and stripped of separators. For example,
 * "Jazz-FM 101" becomes "jazzfm101", so the query "jazz fm" (which becomes "jazzfm") matches it.
 */
fun String.equalsSearch(comparable: String): Boolean {
    val text = this.lowercase(Locale.getDefault()).prepareToEquals()
    val query = comparable.lowercase(Locale.getDefault()).prepareToEquals()
    return text.contains(query)
}

fun String.prepareToEquals(): String {
    var result = this
    // Each of these characters is removed entirely rather than replaced with a space.
    val symbols = arrayListOf(" ", "/", ",", ";", "-", "_")
    symbols.forEach {
        result = result.replace(it, "")
    }
    return result
}


/**
 * Wraps from the last item back to the first. If currentItem is not in the list, indexOf returns
 * -1, so the first item is returned; an empty list returns currentItem itself.
 */
fun <T> ArrayList<T>.getNext(currentItem: T): T {
    if (this.isEmpty()) return currentItem
    val index = indexOf(currentItem)
    val nextIndex = index + 1
    return if (nextIndex <= lastIndex) {
        this[nextIndex]
    } else {
        this[0]
    }
}

/**
 * Wraps from the first item to the last. A missing currentItem gives index -1, so previousIndex
 * becomes -2 and the last item is returned.
 */
fun <T> ArrayList<T>.getPrevious(currentItem: T): T {
    if (this.isEmpty()) return currentItem
    val index = indexOf(currentItem)
    val previousIndex = index - 1
    return if (previousIndex >= 0) {
        this[previousIndex]
    } else {
        last()
    }
}

/**
 * Returns a new reversed copy and leaves the receiver unchanged.
 */
fun <T> ArrayList<T>.reverseList(): ArrayList<T> {
    return indices.map { this[size - 1 - it] }.toCollection(ArrayList())
}
