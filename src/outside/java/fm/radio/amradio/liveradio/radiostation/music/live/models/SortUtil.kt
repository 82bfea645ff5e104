/*
 * Helpers that shape station and country lists for display: favorite checks, name search that
 * ignores case and separators, newest-first ordering by save time, circular next and previous
 * steps, and ad placeholder insertion. getAdapterList and sortMediaArrayWithAds read App.isPremium
 * when called, and checkFavorite and getAdapterList read the stored favorites from
 * PreferenceUtils. sortRecent passes its merged list to sortDataSave, which sorts in place and
 * returns that same list.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

import android.util.Log
import fm.radio.amradio.liveradio.radiostation.music.live.App
import fm.radio.amradio.liveradio.radiostation.music.live.api.models.CountryModelApi
import fm.radio.amradio.liveradio.radiostation.music.live.utils.PreferenceUtils

/**
 * With five stations, getAdapterList yields stations 0 to 2, the ad, then stations 3 and 4.
 */
const val FIRST_STATION_NATIVE_POSITION = 3

const val SECOND_STATION_NATIVE_POSITION = 10

/**
 * Null is never a favorite; otherwise membership uses ItemRadio's equals against the stored list.
 */
fun checkFavorite(item: ItemRadio?): Boolean {
    if (item == null) return false
    return PreferenceUtils.getFavoriteList().contains(item)
}

/**
 * Lets getAdapterList read storage once and check every row against the same list.
 */
fun checkFavorite(item: ItemRadio, listFavorites: List<ItemRadio>): Boolean {
    return listFavorites.contains(item)
}

/**
 * Lowercases both strings and strips separators, then tests for a substring. For example, "Rock
 * FM" and "k-f" become "rockfm" and "kf", so the result is true.
 */
fun String.equalsSearch(comparable: String): Boolean {
    val prepareSource = toLowerCase().stripSeparators()
    val prepareSearch = comparable.toLowerCase().stripSeparators()
    prepareSource.prepareToEquals()
    prepareSearch.prepareToEquals()
    return prepareSource.contains(prepareSearch)
}

fun String.prepareToEquals() {
    val replaceList = arrayOf(" ", "/", ",", ";", "-", "_")

    replaceList.forEach { replaceValue ->
        replace(replaceValue, "")
    }
}

/**
 * Reassigning result keeps each replacement, since String.replace returns a new string.
 */
private fun String.stripSeparators(): String {
    var result = this
    arrayOf(" ", "/", ",", ";", "-", "_").forEach { replaceValue ->
        result = result.replace(replaceValue, "")
    }
    return result
}

fun getAdItem(): ItemRadio = ItemRadio().setAdaptive(false, GeneralViewType.AD_BIG)

fun getAdapterList(
    listRadio: ArrayList<ItemRadio>,
    typeItem: GeneralViewType = GeneralViewType.ITEM_RADIO,
): ArrayList<ItemRadio> {
    // Favorites are read once and reused for every row.
    val favoriteList = PreferenceUtils.getFavoriteList()
    Log.d("tagDataList", "listAdapter 3 $listRadio")
    return ArrayList<ItemRadio>().apply {
        listRadio.forEachIndexed { index, itemRadio ->
            if (!App.isPremium()) {
                if (index == FIRST_STATION_NATIVE_POSITION) {
                    add(getAdItem())
                }
            }
            add(itemRadio.setAdaptive(checkFavorite(itemRadio, favoriteList), typeItem))
        }
    }
}

fun ArrayList<ItemRadio>.getById(id: String): ItemRadio? {
    return firstOrNull { it.radio_id == id }
}

fun ArrayList<ItemRadio>.getListName(): ArrayList<String> {
    val namesList = ArrayList<String>()
    for (item in this) {
        namesList.add(item.radio_name)
    }
    return namesList
}

fun List<CountryModelApi>.getListName(): java.util.ArrayList<String> {
    val namesList = ArrayList<String>()
    for (item in this) {
        namesList.add(item.name)
    }
    return namesList
}

/**
 * Filters rather than sorts: it keeps the items whose radio_name matches under equalsSearch, in
 * their original order.
 */
fun ArrayList<ItemRadio>.sortRadioList(
    searchPattern: String,
): ArrayList<ItemRadio> {
    val searchList = ArrayList<ItemRadio>()
    for (item in this) {
        val radioName = item.radio_name
        if (radioName.equalsSearch(searchPattern)) {
            searchList.add(item)
        }
    }
    return searchList
}

// Newest saved first; entries without a parsable save time count as 0
fun sortDataSave(list: ArrayList<ItemRadio>): ArrayList<ItemRadio> {
    list.apply {
        // Empty and single-item lists are returned untouched.
        if (list.size > 1) {
            sortWith(Comparator<ItemRadio> { o1, o2 ->
                val dataSaveO1 = try {
                    if (o1.dataSave != "") o1.dataSave.toLong() else 0L
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                val dataSaveO2 = try {
                    if (o2.dataSave != "") o2.dataSave.toLong() else 0L
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                // The swapped arguments give descending order: saves 200 and 100 come out as 200,
                // then 100.
                compareValues(dataSaveO2, dataSaveO1)
            })
        }
    }
    return list
}

fun ArrayList<ItemRadio>.sortGenre(
    currentGenre: GenreModel,
) {
}

/**
 * Country counterpart of sortRadioList, matching on name.
 */
fun java.util.ArrayList<CountryModelApi>.sortCountryList(
    searchPattern: String,
): java.util.ArrayList<CountryModelApi> {
    val searchList = ArrayList<CountryModelApi>()
    for (item in this) {
        val radioName = item.name
        if (radioName.equalsSearch(searchPattern)) {
            searchList.add(item)
        }
    }
    return searchList
}

/**
 * The output has remoteList's items and order. Each one takes dataSave from the local entry with
 * the same radio_id, and the list is then ordered newest first. The remote items themselves are
 * modified.
 */
fun sortRecent(
    localList: ArrayList<ItemRadio>,
    remoteList: ArrayList<ItemRadio>,
): java.util.ArrayList<ItemRadio> {
    val resultList = ArrayList<ItemRadio>()
    remoteList.forEach { radio ->
        var radioFromLocalList = localList.getById(radio.radio_id)
        // A station not found locally keeps its own dataSave.
        if (radioFromLocalList == null) radioFromLocalList = radio
        radio.dataSave = radioFromLocalList.dataSave
        resultList.add(radio)
    }
    return sortDataSave(resultList)
}

/**
 * Builds a new reversed list; the receiver stays unchanged.
 */
fun <T : Any> ArrayList<T>.reverseList(): ArrayList<T> {
    return ArrayList<T>().apply {
        for (item in this@reverseList.reversed()) {
            add(item)
        }
    }
}

/**
 * Steps forward in a circle, wrapping from the last item to the first. An absent currentItem has
 * index -1, so the first item is returned.
 */
fun <T> ArrayList<T>.getNext(
    currentItem: T,
): T {
    if (isEmpty()) return currentItem
    val nextIndex = indexOf(currentItem) + 1
    return if (nextIndex <= lastIndex) {
        this[nextIndex]
    } else {
        this[0]
    }
}

/**
 * Steps back in a circle, wrapping from the first item to the last. An absent currentItem gives
 * -2, so last() is returned.
 */
fun <T> ArrayList<T>.getPrevious(
    currentItem: T,
): T {
    if (isEmpty()) return currentItem
    val previousIndex = indexOf(currentItem) - 1
    return if (previousIndex >= 0) {
        this[previousIndex]
    } else {
        last()
    }
}

/**
 * The lists count as equal when their sizes match and the receiver contains comparable's first
 * element. No other elements are compared, and two empty lists are equal.
 */
fun <T : Any> ArrayList<T>.isEqual(
    comparable: ArrayList<T>,
): Boolean {
    return if (size != comparable.size) {
        false
    } else {
        if (comparable.size > 0) {
            contains(comparable[0])
        } else {
            true
        }
    }
}

/**
 * Premium users and PAGINATION updates get the receiver back. Otherwise a new list gets emptyItem
 * inserted before index firstPosition, which only happens if that index exists.
 */
fun <T> ArrayList<T>.sortMediaArrayWithAds(
    firstPosition: Int,
    secondPosition: Int,
    updateTask: UpdateTask,
    emptyItem: T,
): ArrayList<T> {
    if (App.isPremium()) return this
    return run {
        val resultList = ArrayList<T>()
        if (updateTask != UpdateTask.PAGINATION) {
            forEachIndexed { index, item ->
                if (index == firstPosition) {
                    resultList.add(emptyItem)
                }
                resultList.add(item)
            }
            resultList
        } else this
    }
}

/**
 * Keeps the receiver's order and drops any item not found in newList.
 */
fun java.util.ArrayList<ItemRadio>.sortAsStartList(
    newList: java.util.ArrayList<ItemRadio>,
): java.util.ArrayList<ItemRadio> {
    val resultList = java.util.ArrayList<ItemRadio>()
    forEach { item ->
        if (newList.contains(item)) resultList.add(item)
    }
    return resultList
}

fun getSortedLocalList() {
}

fun getUpdatePosition(listRadio: ArrayList<ItemRadio>): ArrayList<ItemRadio> {
    PreferenceUtils.getFavoriteList()
    return listRadio
}
