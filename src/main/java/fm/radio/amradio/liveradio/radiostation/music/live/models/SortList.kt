/*
 * Gives each station a unique name: sortRepeatStation walks listItem in order and appends each
 * item, or a renamed one, to resultList, with listNames holding every name taken so far. Both
 * lists are fields, so a second call appends to the earlier results.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.models

class SortList(val listItem: ArrayList<ItemRadio>) {
    val listNames = ArrayList<String>()
    val resultList = ArrayList<ItemRadio>()

    private fun addNewItem(
        itemRadio: ItemRadio,
        list: ArrayList<String>,
        listItemRadio: ArrayList<ItemRadio>,
        count: Int = 1,
    ) {
        // Three stations named "Jazz" become "Jazz", "Jazz 2" and "Jazz 3". For the third, "Jazz
        // 2" is taken, so the call recurses with count 2 and adds "Jazz 3".
        if (list.contains(itemRadio.radio_name)) {
            if (list.contains("${itemRadio.radio_name} ${count + 1}")) {
                addNewItem(itemRadio, list, listItemRadio, count + 1)
            } else {
                list.add("${itemRadio.radio_name} ${count + 1}")
                listItemRadio.add(itemRadio.changeName("${itemRadio.radio_name} ${count + 1}"))
            }
        } else {
            list.add(itemRadio.radio_name)
            listItemRadio.add(itemRadio)
        }
    }

    fun sortRepeatStation() {
        listItem.forEach { item ->
            addNewItem(item, listNames, resultList)
        }
    }
}
