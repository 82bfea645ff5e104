/*
 * Builds resultList from listItem in order, keeping the first station with each name and renaming
 * later repeats with a numeric suffix, while listNames tracks every name already used.
 */
package fm.radio.amradio.liveradio.radiostation.music.live.utils

import fm.radio.amradio.liveradio.radiostation.music.live.models.ItemRadio

class SortList(val listItem : ArrayList<ItemRadio>){
    val listNames = ArrayList<String>()
    val resultList = ArrayList<ItemRadio>()
    private fun addNewItem(it: ItemRadio, arrayList: ArrayList<String>,
                           arrayListNew: ArrayList<ItemRadio>, index: Int = 1){
        if (arrayList.contains(it.radio_name)){
            // Three stations named "Rock" become "Rock", "Rock 2" and "Rock 3"; the third one
            // recurses once after finding "Rock 2".
            if (arrayList.contains(it.radio_name+" ${index+1}"))
                addNewItem(it, arrayList, arrayListNew, index + 1)
            else {
                arrayList.add(it.radio_name+" ${index+1}")
                arrayListNew.add(it.changeName(it.radio_name+" ${index+1}"))
            }
        }
        else {
            arrayList.add(it.radio_name)
            arrayListNew.add(it)
        }
    }
    fun sortRepeatStation(){
        listItem.forEach {
            addNewItem(it, listNames, resultList)
        }
    }
}
